/*
 * Returns a fixed-size list of the two given objects in argument order.
 */
package app.connector;

import java.util.List;

import java.util.Arrays;

/** 用两个对象构造 List 的静态工厂 */
public final class TwoItemListB {
    public static List asListB(Object first, Object second) { return Arrays.asList(new Object[]{first, second}); }
}
