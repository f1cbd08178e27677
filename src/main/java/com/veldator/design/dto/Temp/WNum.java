/*
 * Plain holder of six public float positions. Every position starts at 0, so a position never set
 * reads as 0.
 */
package com.veldator.design.dto.Temp;

/**
 * One sash-count dimension line of an outer remark: where it starts and ends, measured from the
 * remark (R), from the base line (Base, 0 when not set) and at the second point (P2).
 * OuterRemark.AddWNum treats two numbers within 1 unit on these positions as the same.
 */
public class WNum {
    public float StartR;
    public float StartBase;
    public float EndR;
    public float EndBase;
    public float StartP2;
    public float EndP2;
}
