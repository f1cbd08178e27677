package app.blanking;

import java.util.List;

import app.session.Lists;

public final class ListFactory {

    public static List of(Object o1, Object o2) {
        return Lists.fromArray(new Object[]{o1, o2});
    }
}
