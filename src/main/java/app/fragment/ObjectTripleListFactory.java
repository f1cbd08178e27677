/*
 * Same as ObjectTripleList: three values in order, in a fixed-size, array-backed list that rejects
 * add and remove.
 */
package app.fragment;

import java.util.List;

import java.util.Arrays;

public final class ObjectTripleListFactory {
    public static List listOfThree(Object leftValue, Object middleValue, Object rightValue) {
        return Arrays.asList(new Object[]{leftValue, middleValue, rightValue});
    }
}
