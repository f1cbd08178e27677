/*
 * Prepares glass-order data and renders it to a PDF. filterProfiles normalises each profile's Tip
 * and groups profiles by WindowName. Within each group, it merges rows of the same type, colour
 * and size by summing their WinCount. getProfileName turns such a list into a PdfGlassBean with
 * totals scaled by the number of copies, sorts the rows and writes the file under
 * AppConfig.pdfDir. It returns the file's path, or an empty string when the export fails. Every
 * RxJava chain here runs synchronously through blockingGet or a direct subscribe.
 */
package app.blanking;

import android.text.TextUtils;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowProfile;
import com.veldator.design.dto.pdf.PdfGlassBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.base.ui.BasePresenter;

import app.config.AppConfig;
import app.session.UserSession;

import mcrj.view.ListItemView;
import mcrj.view.WindowProfileView;

import app.pdf.PdfExporter;

import app.format.MiscUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * 玻璃单 PDF 业务层实现，负责规格合并、导出路径和 PDF 生成。
 */
public class PdfGlassPresenter extends BasePresenter<ListItemView> implements WindowProfileView {

    public PdfGlassPresenter(ListItemView view) {
        super(view);
    }

    @Override
    public List<WindowProfile> filterProfiles(List<WindowProfile> profiles) {
        // normalizeTip must run before grouping, because both the merge key and the equality
        // filters read Tip. The input items are modified in place, not copied.
        return (List) Observable.fromIterable(profiles)
                .doOnNext(PdfGlassPresenter::normalizeTip)
                .toMultimap(PdfGlassPresenter::windowNameOf)
                .toObservable()
                .concatMap(PdfGlassPresenter::valuesOf)
                .map(PdfGlassPresenter::mergeProfiles)
                .flatMap(Observable::fromIterable)
                .toList()
                .blockingGet();
    }

    @Override
    public String getProfileName(List<WindowProfile> dataList, Order order, int orderListSize) {
        PdfGlassBean bean = new PdfGlassBean();
        bean.orderName = order.Number + "_" + order.Title + "_" + order.customer.getContact();
        // Keeps the first 10 characters of AddDate, i.e. the date part of a "yyyy-MM-dd HH:mm:ss"
        // string; shorter strings are used whole.
        bean.orderDate = (order.AddDate.length() > 10) ? order.AddDate.substring(0, 10) : order.AddDate;
        bean.designer = UserSession.current().getName();
        double total = (Double) Observable.fromIterable(dataList)
                .map(PdfGlassPresenter::profileArea)
                .reduce(0.0, PdfGlassPresenter::sumDouble).blockingGet();
        // Example: Area × WinCount summing to 3,000,000 with orderListSize 2 gives 3,000,000 /
        // 1000 / 1000 × 2 = 6, formatted to 4 decimal places with ㎡.
        bean.totalArea = MiscUtils.formatFloatScale((float) ((total / 1000. / 1000.) * orderListSize), 4) + "㎡";
        // Each row's WinCount × orderListSize, summed: rows with 2 and 3 pieces and 2 copies give
        // 10 块.
        int amount = (Integer) Observable.fromIterable(dataList).map(item -> profileCount(orderListSize, item))
                .reduce(0, PdfGlassPresenter::sumInteger).blockingGet();
        bean.glassCount = amount + "块";
        // The first comparator puts tips containing "固" first, then wider WidthL first. The second
        // sort by WindowName sets the final order, so the first order only survives among rows
        // with the same window name, relying on sorted keeping ties in their prior order.
        List<WindowProfile> sortTipList = (List) Observable.fromIterable(dataList).sorted((t1, t2) -> {
            boolean fixed1 = t1.Tip != null && t1.Tip.contains("固");
            boolean fixed2 = t2.Tip != null && t2.Tip.contains("固");
            if (fixed1 && !fixed2) return -1;
            if (!fixed1 && fixed2) return 1;
            return Double.compare(t2.WidthL, t1.WidthL);
        }).sorted((t1, t2) -> t1.WindowName.compareTo(t2.WindowName)).toList().blockingGet();
        bean.glassInfo = (List) Observable.fromIterable(sortTipList).map(item -> toGlassInfo(orderListSize, item)).toList().blockingGet();

        // The order title goes straight into the file name.
        String path = AppConfig.pdfDir + "玻璃单_" + order.Title + ".pdf";
        boolean success = PdfExporter.exportGlassPdf(path, bean);
        return success?path:"";
    }

    /**
     * 规格归一化：清理异形、缺角等标签，为后续聚合做准备。
     */
    private static void normalizeTip(WindowProfile item) throws Throwable {
        // Checks run in order, so "缺角" wins over a nonzero HeightS. For example, an empty tip
        // becomes 固, "(扇)" becomes 扇, "左缺角" becomes 固(缺角), and any other tip with HeightS 5
        // becomes 固(异形). Anything else stays unchanged.
        if (TextUtils.isEmpty(item.Tip)) {
            item.Tip = "固";
        } else if (item.Tip.equals("(扇)")) {
            item.Tip = "扇";
        } else if (item.Tip.contains("缺角")) {
            item.Tip = "固(缺角)";
        } else if (item.HeightS != 0) {
            item.Tip = "固(异形)";
        }
    }

    /**
     * 根据规格生成稳定键，便于归并相同玻璃。
     */
    private static String profileKey(WindowProfile item) throws Throwable {
        // The parts are concatenated without separators. Items with equal keys count as the same
        // glass, and distinct keeps only the first of them.
        return item.Tip + item.Color + item.WidthL + item.HeightL + item.HeightS;
    }

    /**
     * 判断两项规格是否同类型，用于归并逻辑复用。
     */
    private static boolean sameTip(WindowProfile base, WindowProfile current) throws Throwable {
        return current.Tip.equals(base.Tip);
    }

    /**
     * 判断规格颜色是否一致。
     */
    private static boolean sameColor(WindowProfile base, WindowProfile current) throws Throwable {
        return current.Color.equals(base.Color);
    }

    /**
     * 判断规格宽度是否一致。
     */
    private static boolean sameWidth(WindowProfile base, WindowProfile current) throws Throwable {
        return current.WidthL == base.WidthL;
    }

    /**
     * 判断规格高度是否一致。
     */
    private static boolean sameHeight(WindowProfile base, WindowProfile current) throws Throwable {
        return current.HeightL == base.HeightL;
    }

    /**
     * 判断异形场景下另一个高度边是否一致。
     */
    private static boolean sameHeightSide(WindowProfile base, WindowProfile current) throws Throwable {
        return current.HeightS == base.HeightS;
    }

    /**
     * 同一窗名下按类型、颜色和尺寸去重，重复项的数量累加到保留项上。
     */
    private static List<WindowProfile> mergeProfiles(Collection<WindowProfile> profiles) throws Throwable {
        // distinct keeps the first profile of each key. When no key repeats, the deduplicated list
        // is returned as is.
        List<WindowProfile> list = (List) Observable.fromIterable(profiles).distinct(PdfGlassPresenter::profileKey).toList().blockingGet();
        int listSize = list.size();
        int profilesSize = profiles.size();
        if (profilesSize == listSize) return list;
        // After the kept items are removed, what remains in the group are the duplicates, each of
        // which is folded into its matching kept item. This alters the group collection produced
        // by toMultimap.
        profiles.removeAll(list);
        Observable.fromIterable(profiles).doAfterNext(item -> mergeProfile(list, item)).subscribe();
        return list;
    }

    private static void mergeProfile(List<WindowProfile> list, WindowProfile item) throws Throwable {
        // Matches on Tip, Color, WidthL, HeightL and HeightS, the same fields the key is built
        // from.
        WindowProfile first = (WindowProfile) Observable.fromIterable(list)
                .filter(value -> sameTip(item, value))
                .filter(value -> sameColor(item, value))
                .filter(value -> sameWidth(item, value))
                .filter(value -> sameHeight(item, value))
                .filter(value -> sameHeightSide(item, value)).blockingFirst();
        // Adds the duplicate's WinCount and copies the new total into Count, e.g. a kept 2 plus a
        // duplicate 3 leaves both fields at 5.
        first.Count = (first.WinCount += item.WinCount);
    }

    /**
     * 以窗名为单位分组。
     */
    private static String windowNameOf(WindowProfile item) throws Throwable {
        return item.WindowName;
    }

    private static ObservableSource<Collection<WindowProfile>> valuesOf(Map<String, Collection<WindowProfile>> value) throws Throwable {
        // Emits each window-name group in turn, so concatMap merges one group at a time.
        return Observable.fromIterable(value.values());
    }

    /**
     * 单项面积乘以数量。
     */
    private static Double profileArea(WindowProfile item) throws Throwable {
        // The total area uses the stored Area field, while the per-row area in toGlassInfo is
        // recomputed from WidthL × HeightL.
        return item.Area * item.WinCount;
    }

    private static Double sumDouble(Double a, Double b) throws Throwable {
        return a + b;
    }

    /**
     * 单项数量乘以份数，得到实际玻璃件数。
     */
    private static Integer profileCount(int orderListSize, WindowProfile item) throws Throwable {
        return item.WinCount * orderListSize;
    }

    private static Integer sumInteger(Integer a, Integer b) throws Throwable {
        return a + b;
    }

    /**
     * 将领域对象转换为 PDF Bean 所需的明细结构。
     */
    private static PdfGlassBean.GlassInfo toGlassInfo(int orderListSize, WindowProfile item) throws Throwable {
        PdfGlassBean.GlassInfo info = new PdfGlassBean.GlassInfo();
        info.number = item.WindowName;
        // Appends "(异形)" whenever HeightS is nonzero, whatever the Tip already says.
        info.type = item.Tip + ((item.HeightS != 0) ? "(异形)" : "");
        info.info = item.Color;
        info.width = MiscUtils.formatDoubleScale(item.WidthL, 1);
        info.height = MiscUtils.formatDoubleScale(item.HeightL, 1);
        info.count = item.WinCount * orderListSize + "";
        // Example: 1000 × 1500 with WinCount 2 and 3 copies gives 1000 × 1500 / 1000 / 1000 = 1.5,
        // then × 2 × 3 = 9, formatted to 4 decimal places.
        info.area = MiscUtils.formatDoubleScale(item.WidthL * item.HeightL / 1000 / 1000 * item.WinCount * orderListSize, 4);
        return info;
    }
}
