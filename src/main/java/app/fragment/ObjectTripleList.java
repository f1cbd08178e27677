package app.fragment;

import java.util.List;

import app.util.ListFactory;

/**
 * Builds a list holding left, middle and right, in that order.
 */
public final class ObjectTripleList {
    public static List listOfThree(Object leftValue, Object middleValue, Object rightValue) {
        return ListFactory.listOf(new Object[]{leftValue, middleValue, rightValue});
    }
}
