package app.connector;

import java.util.List;

import common.ListFactory;

/** 用单个对象构造 List 的静态工厂 */
public final class OneItemList {
    /**
     * Raw List holding only single, assigned to typed lists unchecked.
     */
    public static List asList(Object single) { return ListFactory.of(new Object[]{single}); }
}
