package app.blanking;

import java.util.Arrays;
import java.util.List;

public final class ListFactory2 {

    /**
     * Wraps both arguments in an array for Arrays.asList and returns a raw List.
     */
    public static List listOf(Object a, Object b) {
        return Arrays.asList(new Object[]{a, b});
    }
}
