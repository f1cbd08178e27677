/*
 * Holds a remark's bounds and flags as public fields, plus a WNum list kept free of
 * near-duplicates.
 */
package com.veldator.design.dto.Temp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class OuterRemark {
    private final List<WNum> _WNums = new ArrayList<WNum>();

    // Adds the number only if no equivalent one (within 1 unit) is already stored
    public void AddWNum(WNum num) {
        // A stored entry matches if its StartR, or its nonzero StartBase, and its EndR, or its
        // nonzero EndBase, differ by under 1, and both P2 values do too; e.g. StartR 10 and 10.5
        // match.
        var flag = (Long) Observable.fromIterable(_WNums).filter(x -> {
            return (Math.abs(x.StartR - num.StartR) < 1
                    || x.StartBase != 0 && Math.abs(x.StartBase - num.StartBase) < 1)
                    && (Math.abs(x.EndR - num.EndR) < 1
                    || x.EndBase != 0 && Math.abs(x.EndBase - num.EndBase) < 1)
                    && Math.abs(x.StartP2 - num.StartP2) < 1
                    && Math.abs(x.EndP2 - num.EndP2) < 1;
        }).count().blockingGet();
        if (flag == 0) {
            _WNums.add(num);
        }
    }

    public float BottomYContainsRemark;
    public float TopYR, RightXR, BottomYR, LeftXR;
    public float BottomYGR, TopYGR;
    public float TopY = 99999, LeftX = 99999;
    public float BottomY;
    public float RightX;
    public int IsGroup = 0;
    public boolean HasBottomWall;
    public float size;

    /**
     * Returns the backing list itself, so adds through it skip AddWNum's check.
     */
    public List<WNum> WNums() {
        return _WNums;
    }


}
