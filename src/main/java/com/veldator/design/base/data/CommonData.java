/*
 * Holds the integer code tables the app stores and exchanges. Every nested enum carries an
 * explicit int code in value, and some add a display name, a short title or a drawable id. Where a
 * search method exists, it streams values() through RxJava, keeps the first constant whose code or
 * text matches, and otherwise returns a fixed default, so an unknown code never throws but quietly
 * becomes that default. The source is synchronous, so blockingFirst completes on the calling
 * thread without waiting. Enums without a search method can only be mapped back by comparing
 * value, because ordinal() and the code differ in places.
 */
package com.veldator.design.base.data;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

/**
 * The app's fixed code tables, one nested enum each.
 */
public class CommonData {

    /**
     * Each constant carries an explicit code in value; here the codes match declaration order, 0 to 3.
     */
    public enum BitmapType {
            普通(0), 缩略(1), 横版下料(2), 横版九图(3);
            public int value;

            BitmapType(int v) {
                value = v;
            }
        }

    /**
     * The code in value, from 0 to 4, identifies a corner direction, and 正常 is 0.
     */
    public enum CornerDirection {
            正常(0), 左外(1), 右外(2), 左内(3), 右内(4);
            public int value;

            CornerDirection(int v) {
                value = v;
            }
        }

    /**
     * Use value, not ordinal(): RightAll has ordinal 8 but value 11.
     */
    public enum Direction {
            /**
             * Codes 0 to 11 each appear exactly once, but not in declaration order.
             */
            Nan(0),
            //靠近窗框
            Top(1),
            Right(2),
            Bottom(3),
            Left(4),
            //没有靠近窗框
            Bar(5),
            //全贴落地
            BottomAll(6),
            @Deprecated
            LeftAll(7),
            /**
             * Declared before AnyBlue, so values()[8] is RightAll, while the constant whose value
             * is 8 is AnyBlue, at ordinal 9.
             */
            RightAll(11),
            //任意蓝色玻璃
            AnyBlue(8),
            AnyH(9),
            AnyS(10);
            public int value;

            Direction(int v) {
                value = v;
            }
        }

    public enum FrameHoleType {
            四面封口(0), 左开口(1), 右开口(2), 两头开口(3);
            public int value;

            FrameHoleType(int v) {
                value = v;
            }

            /**
             * Compares each constant's value code with the argument; 四面封口 is passed to d.
             */
            public static FrameHoleType search(int value) {
                // For example, search(2) gives 右开口, while search(7) matches nothing and returns
                // 四面封口, the same result as a stored 0.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(四面封口);
            }
        }

    /**
     * The code in value identifies the direction; 左上 is 0 and 右上 is 1.
     */
    public enum KaikongDirection {
            左上(0), 右上(1), 左下(2), 右下(3);
            public int value;

            KaikongDirection(int v) {
                value = v;
            }
        }

    public enum LockStyle {
            无类型(0), 单锁槽(1), 嵌入式锁槽(2);
            public int value;

            LockStyle(int v) {
                value = v;
            }

            /**
             * Compares against value, not ordinal(); 无类型 is passed to d.
             */
            public static LockStyle search(int value) {
                // search(1) gives 单锁槽. An unknown code such as 5 gives 无类型, the same result as a
                // real 0, so a caller cannot tell the two apart.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(无类型);
            }
        }

    public enum MKType {
            外框(0), 小门槛(1), 大门槛(2), 吊脚(3);
            public int value;

            MKType(int v) {
                value = v;
            }

            public static MKType search(int value) {
                // search(3) gives 吊脚; an unknown code gives 外框, which is also code 0.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(外框);
            }
            /**
             * Matches the identifier from name(), such as "吊脚". A null argument never equals it.
             */
            public static MKType searchName(String value) {
                // Matching is exact on the identifier, so a name with surrounding spaces falls
                // back to 外框.
                return Observable.fromArray(values()).filter(s -> s.name().equals(value)).blockingFirst(外框);
            }
        }

    /**
     * value holds the stored code, from 无 at 0 to 三推 at 3.
     */
    public enum NetSashType {
            无(0), 单扇(1), 两推(2), 三推(3);
            public int value;

            NetSashType(int v) {
                value = v;
            }
        }

    /**
     * Codes are sparse (0-9, 201-205, 220-221 and 601), so never index by ordinal().
     */
    public enum Permission {

            效果图(0, "效果图"),
            下料图(1, "下料图"),
            玻璃单(2, "玻璃单"),
            优化下料(3, "优化下料"),
            订单结算(4, "订单结算"),
            成本核算(5, "成本核算"),
            单独输出(6, "单独输出"),
            财务统计(7, "财务统计"),
            配件统计(8, "配件统计"),
            组装单(9, "组装单"),

            /**
             * A gap follows code 9. The codes from here are 201 to 205, then 220 and 221, then 601
             * for 商城, so search(10) finds nothing and returns 效果图.
             */
            编辑系列(201, "允许编辑系列及参数"),
            编辑型材颜色(202, "允许编辑型材颜色、玻璃花色、玻璃规格"),
            删除(203, "允许删除订单"),

            系列只读(204, "系列只读"),
            花色只读(205, "花色只读"),
            允许查看全部客户(220, "允许查看全部客户"),
            实景效果图(221, "实景效果图"),
            商城(601, "商城");

            public int value;
            /**
             * The field and the inherited name() method coexist: name() still returns the
             * identifier, while this field holds the text, which differs from it for 编辑系列, 编辑型材颜色
             * and 删除.
             */
            public String name;

            Permission(int v, String n) {
                value = v;
                name = n;
            }

            public static Permission search(int value) {
                // An unknown code maps to 效果图, code 0, so a missing permission code looks exactly
                // like 效果图 to the caller.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(效果图);
            }

            /**
             * Matches the name text field, not name(). 编辑系列 matches "允许编辑系列及参数", not "编辑系列".
             */
            public static Permission search(String value) {
                // A null argument never matches, since s.name.equals(null) is false, so it also
                // returns 效果图.
                return Observable.fromArray(values()).filter(s -> s.name.equals(value)).blockingFirst(效果图);
            }
        }

    /**
     * value holds the code; None is 0 and Vertical is 3.
     */
    public enum SafeLanType {
            None(0),
            Horizontal_K(1),
            Horizontal(2),
            Vertical(3);

            public int value;

            SafeLanType(int v) {
                value = v;
            }
        }

    /**
     * Titles repeat: 厂家系列 and 系列名称 both give "系列". A title cannot identify an entry.
     */
    public enum SampleBottom {

            留空(0, "留空", ""),
            厂家系列(1, "厂家系列", "系列"),
            厂家名称(2, "厂家名称", "厂家"),
            系列名称(3, "系列名称", "系列"),
            型材颜色(4, "型材颜色", "颜色"),
            玻璃花色规格(5, "玻璃花色规格", "玻璃"),
            玻璃花色(6, "玻璃花色", "玻璃"),
            玻璃规格(7, "玻璃规格", "玻璃"),
            备注(8,"备注","备注"),
            门窗面积(9, "门窗面积", "面积"),
            配件(10,"配件","配件");

            public int value;
            public String name;
            /**
             * name repeats each identifier here, while title is the short label and can be shared;
             * 玻璃花色规格, 玻璃花色 and 玻璃规格 all give 玻璃.
             */
            public String title;

            SampleBottom(int v,String name,String title){
                value = v;
                this.name = name;
                this.title = title;
            }

            public static SampleBottom search(int value) {
                // search(10) gives 配件. Codes run from 0 to 10 without gaps, so 11 or a negative
                // code gives 留空.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(留空);
            }
            /**
             * Matches the name text, which here equals each constant's identifier.
             */
            public static SampleBottom search(String value) {
                // A null argument matches nothing and returns 留空, as an unknown name does.
                return Observable.fromArray(values()).filter(s -> s.name.equals(value)).blockingFirst(留空);
            }
        }

    /**
     * Titles repeat: 订单编号 and 订单名称 both give "订单". Look entries up by value or name.
     */
    public enum SampleRight {

            留空(0, "留空", ""),
            客户名称(1, "客户名称", "客户"),
            客户电话(2,"客户电话","电话"),
            客户地址(3,"客户地址","地址"),
            订单编号(4, "订单编号", "订单"),
            订单名称(5, "订单名称", "订单"),
            订单说明(6, "订单说明", "说明"),
            订单时间(7, "订单时间", "时间"),
            订单金额(8,"订单金额","金额"),
            订单定金(9,"订单定金","定金"),

            /**
             * Its title 面积 is also the title of SampleBottom.门窗面积, so titles do not separate the
             * two enums either.
             */
            门窗总面积(10,"门窗总面积","面积"),
            门窗总樘数(11,"门窗总樘数","樘数"),
            窗扇总数(12,"窗扇总数","扇数");

            public int value;
            public String name;
            public String title;

            SampleRight(int v,String name,String title){
                value = v;
                this.name = name;
                this.title = title;
            }

            public static SampleRight search(int value) {
                // Codes run from 0 to 12 without gaps; search(12) gives 窗扇总数 and search(13) gives
                // 留空.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(留空);
            }

            /**
             * Compares the name text; s.name.equals(null) is false, so a null argument never matches.
             */
            public static SampleRight search(String value) {
                return Observable.fromArray(values()).filter(s -> s.name.equals(value)).blockingFirst(留空);
            }
        }

    /**
     * value equals declaration order, 0 to 17, and each style has its own DefaultResValues resource id
     * in resId.
     */
    public enum SashOpenStyle {
            左内开扇(0, R.drawable.left_inward_sash),
            右内开扇(1, R.drawable.right_inward_sash),
            左内开下悬(2, R.drawable.left_inward_bottom_hung),
            右内开下悬(3, R.drawable.right_inward_bottom_hung),
            左内开上悬(4, R.drawable.left_inward_top_hung),
            右内开上悬(5, R.drawable.right_inward_top_hung),
            内上悬(6, R.drawable.inward_top_hung),
            内下悬(7, R.drawable.inward_bottom_hung),
            左外开扇(8, R.drawable.left_outward_sash),
            右外开扇(9, R.drawable.right_outward_sash),
            左外开下悬(10, R.drawable.left_outward_bottom_hung),
            右外开下悬(11, R.drawable.right_outward_bottom_hung),
            左外开上悬(12, R.drawable.left_outward_top_hung),
            右外开上悬(13, R.drawable.right_outward_top_hung),
            外上悬(14, R.drawable.outward_top_hung),
            外下悬(15, R.drawable.outward_bottom_hung),
            对开内开(16, R.drawable.double_inward),
            对开外开(17, R.drawable.double_outward);

            public int value;
            public int resId;

            SashOpenStyle(int v, int r) {
                value = v;
                resId = r;
            }

            /**
             * Compares value, so a code outside 0 to 17 matches no constant; 左内开扇 is passed to d.
             */
            public static SashOpenStyle search(int value) {
                // For example, search(9) gives 右外开扇 with right_outward_sash, and search(-1) gives
                // 左内开扇 with left_inward_sash, so a bad code still draws an image.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(左内开扇);
            }
        }

    /**
     * No search method here; codes 0 to 2 follow declaration order.
     */
    public enum SplicingType {//拼条类型
            拼条(0), 转角90(1), 转角135(2);
            public int value;

            SplicingType(int v) {
                value = v;
            }
        }

    /**
     * resId is not unique: 单扇留空 and 两扇 share slidingTwoSashes, and 三扇勾多 and 三扇光多 share
     * slidingThreeSashes. Map back by value only.
     */
    public enum TLCOpenType {//插色总扇类型
            单扇(0, R.drawable.sliding_single_sash), 单扇留空(1, R.drawable.sliding_two_sashes),
            两扇(2, R.drawable.sliding_two_sashes), 三扇勾多(3, R.drawable.sliding_three_sashes),
            三扇光多(4, R.drawable.sliding_three_sashes), 三扇中宽(5, R.drawable.sliding_three_sashes_wide_middle),
            四扇(6, R.drawable.sliding_four_sashes), 五扇(7, R.drawable.sliding_five_sashes),
            六扇(8, R.drawable.sliding_six_sashes), 三联动(9, R.drawable.sliding_three_linked),
            四联动(10, R.drawable.sliding_four_linked), 五联动(11, R.drawable.sliding_five_linked),
            六联动(12, R.drawable.sliding_six_linked), 六对碰(13, R.drawable.sliding_six_meeting);
            public int value;
            public int resId;

            TLCOpenType(int v, int r) {
                value = v;
                resId = r;
            }

            public static TLCOpenType search(int value) {
                // search(2) gives 两扇; an unknown code such as 14 gives 单扇 and its
                // sliding_single_sash drawable.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(单扇);
            }
        }

    public enum TLCType {//插色边封
            /**
             * Codes run from 0 to 8 in declaration order, so value equals ordinal() here, but only
             * while no constant is inserted or moved.
             */
            普通中柱(0), 左插板边封(1), 右插板边封(2), 双边封(3),
            固上滑(4), 固下滑(5), 上滑盖板(6), 下滑盖板(7), 上下滑(8);
            public int value;

            TLCType(int v) {
                value = v;
            }

            /**
             * Matches value codes 0 to 8; 普通中柱 is passed to d.
             */
            public static TLCType search(int value) {
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(普通中柱);
            }
        }

    /**
     * 虚拟中柱 and 虚拟外框 carry codes 3 and 4, which are distinct from 中柱 and 外框.
     */
    public enum TingFrameType {//梃框类型
            中柱(0), 外框(1), 异形梃(2),
            /**
             * 门中横 takes code 5, after the two 虚拟 codes. There is no search method, so a code maps
             * back only by comparing value.
             */
            虚拟中柱(3), 虚拟外框(4),门中横(5);
            public int value;

            TingFrameType(int v) {
                value = v;
            }
        }

    public enum TingFullType {
            普通中柱(0), 全通长(1), 左或上通长(2),
            右或下通长(3), 假中柱(4);
            public int value;

            TingFullType(int v) {
                value = v;
            }

            /**
             * Compares value, not ordinal(); 普通中柱 is passed to d.
             */
            public static TingFullType search(int value) {
                // search(4) gives 假中柱; search(5) or a negative code gives 普通中柱, code 0.
                return Observable.fromArray(values()).filter(m -> m.value == value).blockingFirst(普通中柱);
            }
        }

    /**
     * 非缺角梃 is code 0, and the eight corner codes run from 1 to 8.
     */
    public enum TingQueJiaoType {//缺角类型
            /**
             * No search method; the codes equal declaration order, 0 to 8.
             */
            非缺角梃(0), 上左竖(1), 上左横(2), 上右竖(3), 上右横(4),
            下右竖(5), 下右横(6), 下左竖(7), 下左横(8);
            public int value;

            TingQueJiaoType(int v) {
                value = v;
            }
        }

    /**
     * Each shape has a distinct resId. Lookup goes by value, and 上弧无梃 is passed to d.
     */
    public enum TingSpecialType {//异形梃类型
            上弧无梃(0, R.drawable.arc_top_no_mullion), 上弧一梃(1, R.drawable.arc_top_one_mullion),
            三岔梃(2, R.drawable.three_way_mullion), 双弧三岔1(3, R.drawable.double_arc_three_way1),
            双弧三岔2(4, R.drawable.double_arc_three_way2), 外弧窗(5, R.drawable.outer_arc_window),
            内弧窗(6, R.drawable.inner_arc_window);
            public int value;
            public int resId;

            TingSpecialType(int v, int r) {
                value = v;
                resId = r;
            }

            public static TingSpecialType search(int value) {
                // search(6) gives 内弧窗 with inner_arc_window; a code of 7 or above gives 上弧无梃 and
                // its arc_top_no_mullion drawable.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(上弧无梃);
            }
        }

    public enum WindowClass {//门窗分类
            通用(0), 平开窗(1), 单开门(2), 平开门(3), 推拉窗(4), 推拉门(5),纱窗(6);
            public int value;

            WindowClass(int v) {
                value = v;
            }

            public static WindowClass search(int value) {
                // search(5) gives 推拉门; an unknown code gives 通用, code 0.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(通用);
            }
            /**
             * Matches the identifier from name(), such as "推拉门", not the numeric code.
             */
            public static WindowClass searchName(String value) {
                // An unmatched or null name also returns 通用, so searchName cannot report a miss
                // apart from a real 通用.
                return Observable.fromArray(values()).filter(s -> s.name().equals(value)).blockingFirst(通用);
            }
        }

    public enum XHStyle {
            无类型(0), 平下滑(1), 高下滑(2), 自粘下滑(3);
            public int value;

            XHStyle(int v) {
                value = v;
            }

            /**
             * Compares value; 无类型, code 0, is passed to d.
             */
            public static XHStyle search(int value) {
                // search(2) gives 高下滑; any code outside 0 to 3 gives 无类型.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(无类型);
            }
        }

    public enum YXStyle {
            无类型(0), 小压线(1), 方压线(2), 斜压线(3), 圆弧压线(4);
            public int value;

            YXStyle(int v) {
                value = v;
            }

            /**
             * Compares value; 无类型, code 0, is passed to d.
             */
            public static YXStyle search(int value) {
                // search(4) gives 圆弧压线; search(5) falls back to 无类型.
                return Observable.fromArray(values()).filter(s -> s.value == value).blockingFirst(无类型);
            }
        }
}
