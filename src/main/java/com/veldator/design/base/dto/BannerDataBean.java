/*
 * Holds one banner slide: an image given either as a URL or as a resource ID, a title, and a view
 * type from the three constants, plus an optional video thumbnail and extra data. Static helpers
 * produce random colour strings, one per requested slot.
 */
package com.veldator.design.base.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerDataBean {

    public static final int VIEW_TYPE_IMAGE = 1;

    public static final int VIEW_TYPE_VIDEO = 2;

    public static final int VIEW_TYPE_TEXT = 3;

    public String imageUrl;
    /**
     * 视频图片
     */
    public String videoThumb;
    public Integer imageRes;
    public String title;
    /**
     * ViewType has source retention and no members, so it documents intent but does not restrict
     * which ints are assigned.
     */
    @ViewType
    public int viewType;
    /**
     * 额外的数据
     */
    public Object extra;

    /**
     * Each constructor sets only one image source; the other stays null.
     */
    public BannerDataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public BannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public static List<String> getColors(int count) {
        List<String> rtn = new ArrayList<>();
        // A count of zero or less returns an empty list.
        for (int i = 0; i < count; i++) {
            rtn.add(getRandColor());
        }
        return rtn;
    }

    /**
     * 返回十六进制的颜色字符串
     */
    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;

        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // Pads single hex digits so each channel has two: nextInt 10 gives "A", padded to "0A";
        // channels 10, 255 and 0 yield "#0AFF00".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {

    }
}
