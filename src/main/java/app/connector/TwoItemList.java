package app.connector;

import java.util.List;

import common.ListFactory;

/** 用两个对象构造 List 的静态工厂 */
public final class TwoItemList {
    /**
     * Raw List of first then second, assigned unchecked by callers.
     */
    public static List asList(Object first, Object second) { return ListFactory.of(new Object[]{first, second}); }
}
