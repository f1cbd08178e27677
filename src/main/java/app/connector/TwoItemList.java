/*
 * Wraps two objects, in argument order, in a fixed-size array-backed list.
 */
package app.connector;

import java.util.List;

import java.util.Arrays;

/** 用两个对象构造 List 的静态工厂 */
public final class TwoItemList {
    public static List asList(Object first, Object second) { return Arrays.asList(new Object[]{first, second}); }
}
