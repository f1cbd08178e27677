/*
 * Builds a fixed-size, array-backed list containing only the given object.
 */
package app.connector;

import java.util.List;

import java.util.Arrays;

/** 用单个对象构造 List 的静态工厂 */
public final class OneItemListC {
    public static List asListC(Object single) { return Arrays.asList(new Object[]{single}); }
}
