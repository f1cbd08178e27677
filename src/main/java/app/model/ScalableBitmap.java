/*
 * Mutable holder for one bitmap's placement: its size, offset, rotation, a type, four ordering
 * indices and a zoom mode from which getScale derives a factor.
 */
package app.model;

import com.veldator.design.base.data.CommonData.BitmapType;

public class ScalableBitmap{
    public float width;
    public float height;
    public float offsetX;
    public float offsetY;
    public float rotation;
    public BitmapType bitmapType;
    public int sortIndex;
    public int groupIndex;
    public int pageIndex;
    public int slotIndex;

    public int zoomMode;

    public ScalableBitmap() {
        bitmapType = BitmapType.普通;
        zoomMode = 0;
        sortIndex = 0;
        groupIndex = 0;
        pageIndex = 0;
        slotIndex = 0;

    }

    /**
     * Only zoomMode 1 gives 2.4; every other value, negative ones included, gives 1, so zoomMode 2
     * returns 1.
     */
    public float getScale() {
        if (zoomMode >= 0) {
            float s = 1f;
            if (zoomMode == 1){
                return s * 2.4f;
            }
            return s;
        }
        return 1;
    }
}
