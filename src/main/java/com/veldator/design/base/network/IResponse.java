/*
 * Generic reply envelope: a Result code and Error text, with the payload as a string, one T, or a
 * list of T.
 */
package com.veldator.design.base.network;

import java.util.List;

public class IResponse<T> {
    public int       Result;
    public String    Error;
    public String    SingleValues;
    public T         ItemValues;
    public List<T>   ListValues;
}
