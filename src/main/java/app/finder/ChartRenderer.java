/*
 * Lays out and paints a diagram of a multi-panel sash on an Android Canvas, using the counts and
 * type codes held in a DoorShape. getTypeCode and getSpacing decide how many bar widths and how
 * many equal gaps share the width. getBarRects places the vertical bars, and getItemRects turns
 * the spaces between them into panel rectangles. Those rectangles feed the net grid, the ticks,
 * the bar outlines and the per-panel labels with arrows. drawChart builds each layer in item
 * coordinates, maps it through the label matrix when one is given, and paints the layers back to
 * front. The class keeps no fields, and its RxJava Observables run synchronously as plain loops,
 * so each helper has finished when it returns.
 */
package app.finder;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.veldator.design.base.dto.User;

import java.util.ArrayList;
import java.util.List;

import app.cache.AppCache;
import app.frame.AngleMarker;
import app.frame.DoorShape;
import ui.component.ComponentBorder;
import ui.component.ComponentSash;
import ui.component.ChartElement;

/**
 * Static-only helpers; calls share nothing but the DoorShape, Canvas and matrices passed in.
 */
public class ChartRenderer {

    /**
     * Returns the vertical bars between panels, left to right, each spanning the full height of
     * contentRect; panelCount 1 gives an empty list. Example: contentRect 0..340, barWidth 10,
     * three panels with sideLinkType 4. The inset rect is 10..330 and spacing is (320 - 2*10) / 3
     * = 100, so the bars sit at 110..120 and 220..230 and leave three panels 100 wide.
     */
    public static List<RectF> getBarRects(RectF contentRect, DoorShape shape, float barWidth) {
        RectF rect = new RectF(contentRect);
        rect.left += barWidth;
        rect.right -= barWidth;
        // Spacing is computed on the inset width, so the outer frame bars on both sides are
        // already out of the free width.
        float spacing = getSpacing(rect, shape, barWidth);
        List<RectF> barRects = new ArrayList<>();
        if (shape.panelCount == 1) {
            return barRects;
        }
        // The first bar follows one full gap from the inset left edge, and every later position is
        // measured from its right edge.
        RectF firstBar = new RectF(rect.left + spacing, rect.top, rect.left + spacing + barWidth, rect.bottom);
        barRects.add(firstBar);
        // Three panels with linkType 2 get only two bars, the second two gaps after the first, so
        // the middle panel is twice as wide; getSpacing divides by four here to match. Example:
        // inset width 320 and barWidth 10 give spacing 75 and panels of 75, 150 and 75.
        if (shape.panelCount == 3 && shape.linkType == 2) {
            barRects.add(new RectF(firstBar.right + spacing * 2, rect.top, firstBar.right + spacing * 2 + barWidth, rect.bottom));
        } else if ((shape.panelCount == 3 && shape.sideLinkType == 4) || shape.linkType == 10) {
            // Observable.range(1, n) emits 1..n, so panelCount - 2 more bars follow the first; two
            // panels give a count of zero and add nothing, while range rejects a negative count.
            // With no scheduler, subscribe() runs every placement before the list is returned.
            io.reactivex.rxjava3.core.Observable.range(1, shape.panelCount - 2).doAfterNext(i -> addSinglePosition(firstBar, spacing, barWidth, rect, barRects, i)).subscribe();
        } else if (shape.linkType == 20) {
            // Six-panel linkType 20 layout, where the second interior position is a pair of
            // touching bars.
            io.reactivex.rxjava3.core.Observable.range(1, shape.panelCount - 2).doAfterNext(i -> addDoublePosition(firstBar, spacing, barWidth, rect, barRects, i)).subscribe();
        } else {
            // Default layout: odd positions carry a pair of touching bars and even positions a
            // single bar.
            io.reactivex.rxjava3.core.Observable.range(1, shape.panelCount - 2).doAfterNext(i -> addStaggeredPosition(firstBar, spacing, barWidth, rect, barRects, i)).subscribe();
        }
        return barRects;
    }

    /**
     * Places the i-th interior bar of an evenly spaced row: i gaps and i - 1 earlier bar widths
     * past the first bar. The throws clause is allowed because the method runs inside an RxJava
     * Consumer, whose accept may throw Throwable.
     */
    private static void addSinglePosition(RectF firstBar, float spacing, float barWidth, RectF rect, List<RectF> barRects, Integer i) throws Throwable {
        float left = firstBar.right + spacing * i + (i - 1) * barWidth;
        barRects.add(new RectF(left, rect.top, left + barWidth, rect.bottom));
    }

    private static void addDoublePosition(RectF firstBar, float spacing, float barWidth, RectF rect, List<RectF> barRects, Integer i) throws Throwable {
        // Counts the bars before position i: i - 1 single ones, plus one more once the pair at i
        // == 2 lies behind. Example: i = 3 gives firstBar.right + 3*spacing + 3*barWidth.
        float left = firstBar.right + spacing * i + (i > 2 ? i : i - 1) * barWidth;
        RectF barRect = new RectF(left, rect.top, left + barWidth, rect.bottom);
        barRects.add(barRect);
        // The second bar of the pair starts exactly at the first one's right edge; getItemRects
        // drops the zero-width space between them.
        if (i == 2) {
            barRects.add(new RectF(barRect.right, rect.top, barRect.right + barWidth, rect.bottom));
        }
    }

    private static void addStaggeredPosition(RectF firstBar, float spacing, float barWidth, RectF rect, List<RectF> barRects, Integer i) throws Throwable {
        // Each odd position before i added an extra bar, and i / 2 (integer division) counts them.
        // Example with six panels: i = 1 adds 0 widths, i = 2 adds 2, i = 3 adds 3 and i = 4 adds
        // 5, giving seven bars in all.
        float left = firstBar.right + spacing * i + (i - 1 + i / 2) * barWidth;
        RectF barRect = new RectF(left, rect.top, left + barWidth, rect.bottom);
        barRects.add(barRect);
        // Odd positions become a pair of touching bars, so a four-panel default layout yields
        // first bar, pair, single bar: four bars, which matches getTypeCode's 4.
        if (i % 2 == 1) {
            barRects.add(new RectF(barRect.right, rect.top, barRect.right + barWidth, rect.bottom));
        }
    }

    /**
     * Returns how many bar widths getSpacing subtracts from the free width, which in the layouts
     * traced equals the number of bars getBarRects places. For example, linkType 10 with 4 to 6
     * panels yields panelCount - 1, and six panels with linkType 20 yields 6. Counts outside 2..6
     * return 0.
     */
    public static int getTypeCode(DoorShape shape) {
        switch (shape.panelCount) {
            case 2:
                return 1;
            case 3:
                return shape.sideLinkType == 2 ? 3 : 2;
            case 4:
                return shape.linkType == 10 ? 3 : 4;
            case 5:
                return shape.linkType == 10 ? 4 : 6;
            case 6:
                switch (shape.linkType) {
                    case 10:
                        return 5;
                    case 20:
                        return 6;
                }
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Returns the panel rectangles: contentRect inset by barWidth on all four sides and cut at the
     * bars from getBarRects. Example: with bars at 110..120 and 220..230 inside 0..340, the edge
     * list 10, 110, 120, 220, 230, 330 pairs up into panels 10..110, 120..220 and 230..330.
     */
    public static List<RectF> getItemRects(DoorShape shape, RectF contentRect, float barWidth) {
        RectF rect = new RectF(contentRect.left + barWidth, contentRect.top + barWidth, contentRect.right - barWidth, contentRect.bottom - barWidth);
        // A single panel with blankFlag 1 covers about half the width: hingeCount 1 keeps the
        // right part, any other value the left. Example: inset width 100 and barWidth 10 give a
        // right part 55 wide or a left part 45 wide.
        if (shape.panelCount == 1 && shape.blankFlag == 1) {
            if (shape.hingeCount == 1) {
                rect.left += (rect.width() / 2) - barWidth / 2;
            } else {
                rect.right -= (rect.width() / 2) + barWidth / 2;
            }
            return List.of(rect);
        } else {
            // A single panel without blankFlag 1 has no bars, so the edge list holds just the two
            // inset edges and one full-width rectangle comes back.
            List<RectF> barRects = getBarRects(contentRect, shape, barWidth);
            // buffer(2) pairs each gap start with its gap end. A pair with equal values is the
            // zero-width space between two touching bars and is filtered out, so a double bar
            // yields no empty panel.
            return (List<RectF>) io.reactivex.rxjava3.core.Observable.fromIterable(barRects).flatMap(r -> io.reactivex.rxjava3.core.Observable.just(r.left, r.right)).
                    startWithItem(rect.left).concatWith(io.reactivex.rxjava3.core.Observable.just(rect.right)).buffer(2).
                    filter(l -> l.get(0).floatValue() != l.get(1).floatValue()).
                    map(l -> new RectF(l.get(0), rect.top, l.get(1), rect.bottom)).
                    toList().blockingGet();
        }
    }

    /**
     * Builds the small tick rectangles drawn at the sash-gap height, placed by link type, slot
     * count and panel count. Each tick is 2.4 scale units tall. A centred tick is 0.4 scale wide
     * around its x; a one-sided tick starts half a line width from a centre and extends 0.4 scale
     * to one side.
     */
    public static Path buildTicks(DoorShape shape, RectF contentRect, float lineWidth, Matrix zoomInMatrix) {
        Path path = new Path();
        Matrix zoomMatrix = shape.getZoomOutMatrix();
        // The tick height comes from shape.sashGap taken as a y value, passed through the shape's
        // zoom-out matrix and then through zoomInMatrix; only the resulting y is used.
        PointF p = shape.transformPoint(zoomMatrix, new PointF(0, shape.sashGap));
        p = shape.transformPoint(zoomInMatrix, p);
        float tick = p.y;
        // linkType 10 gets one tick at an outer edge: the left one when slotCount is 0, otherwise
        // the right.
        if (shape.linkType == 10) {
            float x;
            if (shape.slotCount == 0) {
                x = contentRect.left + lineWidth / 2;
            } else {
                x = contentRect.right - lineWidth / 2;
            }
            path.addPath(shape.buildRectPath(new RectF(x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
        } else {
            // linkType 20 gets ticks at both outer edges.
            if (shape.linkType == 20) {
                float x = lineWidth / 2;
                path.addPath(shape.buildRectPath(new RectF(contentRect.left + x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.left + x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                path.addPath(shape.buildRectPath(new RectF(contentRect.right - x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.right - x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
            } else {
                // With slotCount 0, the left tick is skipped only for the blank single panel with
                // hingeCount 1, which gets a right tick instead. Multi-panel shapes get both
                // edges, and four panels also get one at the centre. A plain single panel gets
                // only the left tick. A slotCount other than 0 or 1 adds no tick in this branch.
                if (shape.slotCount == 0) {
                    if (!(shape.blankFlag == 1 && shape.hingeCount == 1)) {
                        float x = lineWidth / 2;
                        path.addPath(shape.buildRectPath(new RectF(contentRect.left + x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.left + x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                    }
                    if (shape.panelCount > 1 || (shape.blankFlag == 1 && shape.hingeCount == 1)) {
                        float x = lineWidth / 2;
                        path.addPath(shape.buildRectPath(new RectF(contentRect.right - x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.right - x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                    }
                    if (shape.panelCount == 4) {
                        float x = lineWidth / 2;
                        path.addPath(shape.buildRectPath(new RectF(contentRect.centerX() + x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.centerX() + x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                    }
                } else if (shape.slotCount == 1) {
                    // With slotCount 1, a blank single panel with hingeCount 0 gets one centred
                    // tick just left of the middle; any other single panel gets a right-edge tick.
                    if (shape.panelCount == 1) {
                        if (shape.blankFlag == 1 && shape.hingeCount == 0) {
                            float x = lineWidth / 2;
                            path.addPath(shape.buildRectPath(new RectF(contentRect.centerX() - x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.centerX() - x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                        } else {
                            float x = lineWidth / 2;
                            path.addPath(shape.buildRectPath(new RectF(contentRect.right - x - shape.getScale() / 5, tick - shape.getScale() * 1.2f, contentRect.right - x + shape.getScale() / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                        }
                    } else if (shape.panelCount == 2) {
                        float x = lineWidth / 2;
                        // Two panels get one tick extending right from just past the centre line.
                        path.addPath(shape.buildRectPath(new RectF(contentRect.centerX() + x, tick - shape.getScale() * 1.2f, contentRect.centerX() + x + shape.getScale() * 2 / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                    } else if (shape.panelCount == 3) {
                        // Bars are recomputed here with the shape's scale as bar width, not
                        // lineWidth, so the tick positions follow that layout.
                        List<RectF> barRects = getBarRects(contentRect, shape, shape.getScale());
                        // sideLinkType 4 with linkType 0 puts two ticks facing inward: one right
                        // of the first bar, one left of the second. sideLinkType 2 gets only the
                        // first, and other three-panel shapes get none.
                        if (shape.sideLinkType == 4 && shape.linkType == 0) {
                            float x = lineWidth / 2;
                            path.addPath(shape.buildRectPath(new RectF(barRects.get(0).centerX() + x, tick - shape.getScale() * 1.2f, barRects.get(0).centerX() + x + shape.getScale() * 2 / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                            path.addPath(shape.buildRectPath(new RectF(barRects.get(1).centerX() - x - shape.getScale() * 2 / 5, tick - shape.getScale() * 1.2f, barRects.get(1).centerX() - x, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                        } else if (shape.sideLinkType == 2) {
                            float x = lineWidth / 2;
                            path.addPath(shape.buildRectPath(new RectF(barRects.get(0).centerX() + x, tick - shape.getScale() * 1.2f, barRects.get(0).centerX() + x + shape.getScale() * 2 / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                        }
                    } else {
                        List<RectF> barRects = getBarRects(contentRect, shape, shape.getScale());
                        // For four or more panels only bars at indices 0, 3, 6 and so on get a
                        // tick. Odd indices among them (3, 9, ...) tick left of the bar centre,
                        // even ones right of it.
                        io.reactivex.rxjava3.core.Observable.fromIterable(barRects).filter(r -> barRects.indexOf(r) % 3 == 0).doAfterNext(r -> {
                            if (barRects.indexOf(r) % 2 == 1) {
                                float x = lineWidth / 2;
                                path.addPath(shape.buildRectPath(new RectF(r.centerX() - x - shape.getScale() * 2 / 5, tick - shape.getScale() * 1.2f, r.centerX() - x, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                            } else {
                                float x = lineWidth / 2;
                                path.addPath(shape.buildRectPath(new RectF(r.centerX() + x, tick - shape.getScale() * 1.2f, r.centerX() + x + shape.getScale() * 2 / 5, tick + shape.getScale() * 1.2f), shape.getMatrix()));
                            }
                        }).subscribe();
                    }
                }
            }
        }
        return path;
    }

    /**
     * Builds four border strips of width barWidth around the item, or around half of it for a
     * blank single panel (left half for hingeCount 0, right half otherwise). With isCounter false
     * the strips are trapezoids meeting on 45-degree diagonals. With isCounter true the side
     * strips run the full height and the top and bottom strips fit between them.
     */
    public static Path buildHatch(DoorShape shape, RectF contentRect, float barWidth, boolean isCounter) {
        RectF rect = new RectF(contentRect);
        if (shape.panelCount == 1 && shape.blankFlag == 1) {
            rect = new RectF(shape.hingeCount == 0 ? contentRect.left : contentRect.right - contentRect.width() / 2,
                    contentRect.top, shape.hingeCount == 0 ? contentRect.left + contentRect.width() / 2 : contentRect.right, contentRect.bottom);
        }
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        // rLineTo is relative to the current point, so this reaches the inner corner (left +
        // barWidth, top + barWidth), or runs straight along the top edge when isCounter.
        path.rLineTo(barWidth, isCounter ? 0 : barWidth);
        path.lineTo(rect.left + barWidth, rect.bottom - (isCounter ? 0 : barWidth));
        path.lineTo(rect.left, rect.bottom);
        path.close();

        path.moveTo(rect.right, rect.top);
        path.lineTo(rect.right, rect.bottom);
        path.rLineTo(-barWidth, isCounter ? 0 : -barWidth);
        path.lineTo(rect.right - barWidth, rect.top + (isCounter ? 0 : barWidth));
        path.close();

        // In the top strip the outer edge runs to the full right corner when mitred, or stops
        // barWidth short so it does not overlap the side strip.
        path.moveTo(rect.right - barWidth, rect.top + barWidth);
        path.lineTo(rect.left + barWidth, rect.top + barWidth);
        path.rLineTo(isCounter ? 0 : -barWidth, -barWidth);
        path.lineTo(rect.right - (isCounter ? barWidth : 0), rect.top);
        path.close();

        path.moveTo(rect.left + barWidth, rect.bottom - barWidth);
        path.lineTo(rect.right - barWidth, rect.bottom - barWidth);
        path.rLineTo(isCounter ? 0 : barWidth, barWidth);
        path.lineTo(rect.left + (isCounter ? barWidth : 0), rect.bottom);
        path.close();

        return path;
    }

    /**
     * Returns one clockwise rectangle over the same area buildHatch frames: the whole item, or the
     * chosen half of a blank single panel. drawChart fills it as the background shade.
     */
    public static Path buildHalfRect(DoorShape shape, RectF contentRect) {
        RectF rect = new RectF(contentRect);
        if (shape.panelCount == 1 && shape.blankFlag == 1) {
            rect = new RectF(shape.hingeCount == 0 ? contentRect.left : contentRect.right - contentRect.width() / 2,
                    contentRect.top, shape.hingeCount == 0 ? contentRect.left + contentRect.width() / 2 : contentRect.right, contentRect.bottom);
        }
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        return path;
    }


    /**
     * Builds the net grid path over the chosen sash panels.
     *
     * @param padding spacing between the grid lines
     * @param gap     width of the bars between the panels
     * @param showNet whether the net covers the whole panel height
     */
    public static Path buildNetPath(DoorShape shape, RectF contentRect, float padding, float gap, boolean showNet) {
        // A shape with no sash or with only one panel gets an empty path, so no grid is drawn.
        Path path = new Path();
        if (!shape.hasSash) {
            return path;
        }
        if (shape.panelCount == 1) {
            return path;
        }
        // gap serves as the bar width, so the net panels match those from getItemRects. Each index
        // picked below must exist in that list, or get throws IndexOutOfBoundsException.
        List<RectF> items = getItemRects(shape, contentRect, gap);
        List<RectF> netRects;
        // linkType 10 nets the last two panels, and linkType 20 nets the four middle panels of
        // six.
        if (shape.linkType == 10) {
            netRects = List.of(items.get(shape.panelCount - 2), items.get(shape.panelCount - 1));
        } else if (shape.linkType == 20) {
            netRects = List.of(items.get(1), items.get(2), items.get(3), items.get(4));
        } else if (shape.panelCount == 2) {
            // gapCount picks the side: 1 selects the first panel, any other value the second.
            int i = shape.gapCount == 1 ? 0 : 1;
            netRects = List.of(items.get(i));
        } else if (shape.panelCount == 3) {
            // Three panels with linkType 2: gapCount 1 nets only the wide middle panel, otherwise
            // both outer panels.
            if (shape.linkType == 2) {
                if (shape.gapCount == 1) {
                    netRects = List.of(items.get(1));
                } else {
                    netRects = List.of(items.get(0), items.get(2));
                }
            } else if (shape.sideLinkType == 2) {
                int i = shape.gapCount == 1 ? 0 : 1;
                netRects = List.of(items.get(i));
            } else {
                int i = shape.gapCount == 1 ? 0 : 2;
                netRects = List.of(items.get(i));
            }
        } else {
            // Four or more panels: gapCount 1 nets panels 0 and 3, otherwise 1 and 2.
            if (shape.gapCount == 1) {
                netRects = List.of(items.get(0), items.get(3));
            } else {
                netRects = List.of(items.get(1), items.get(2));
            }
        }
        // padding becomes the grid spacing for buildGridLines, and every grid is appended to the
        // one path in panel order.
        io.reactivex.rxjava3.core.Observable.fromIterable(netRects).doAfterNext(r -> path.addPath(buildGridLines(r, padding, showNet))).subscribe();
        return path;
    }

    /**
     * Draws a square grid of lines spaced lineWidth apart over gridRect, or over only its top
     * third when fullLines is false. lineWidth is the spacing here and must be positive for the
     * line counts to hold.
     */
    public static Path buildGridLines(RectF gridRect, float lineWidth, boolean fullLines) {
        Path lines = new Path();
        RectF gridRectF = fullLines ? gridRect : new RectF(gridRect.left, gridRect.top, gridRect.right, gridRect.top + gridRect.height() / 3);
        // An inverted rectangle, for example a panel with negative width after insetting, yields
        // an empty path.
        if (gridRectF.left > gridRectF.right || gridRectF.top > gridRectF.bottom) {
            return lines;
        }
        //vertical lines
        io.reactivex.rxjava3.core.Observable.range(0, (int) Math.ceil((gridRectF.right - gridRectF.left) / lineWidth) + 1).doAfterNext(i -> {
            // Draws ceil(width / spacing) + 1 lines and clamps the last x to the right edge, so
            // both edges get a line. Example: width 25 and spacing 10 give 4 lines at offsets 0,
            // 10, 20 and 25 (clamped from 30); width 20 gives 3 lines at 0, 10 and 20.
            lines.moveTo(Math.min(gridRectF.left + i * lineWidth, gridRectF.right), gridRectF.top);
            lines.rLineTo(0, gridRectF.height());
        }).subscribe();

        //horizontal lines
        io.reactivex.rxjava3.core.Observable.range(0, (int) Math.ceil((gridRectF.bottom - gridRectF.top) / lineWidth) + 1).doAfterNext(j -> {
            // Horizontal lines follow the same count and clamping rule on the height.
            lines.moveTo(gridRectF.left, Math.min(gridRectF.top + j * lineWidth, gridRectF.bottom));
            lines.rLineTo(gridRectF.width(), 0);
        }).subscribe();

        return lines;
    }

    /**
     * Outlines every bar from getBarRects as a closed rectangle, alternating clockwise and
     * counter-clockwise winding by bar index.
     */
    public static Path buildBoxOutline(DoorShape shape, RectF contentRect, float lineWidth) {
        Path path = new Path();
        List<RectF> boxRects = getBarRects(contentRect, shape, lineWidth);
        io.reactivex.rxjava3.core.Observable.fromIterable(boxRects).doAfterNext(r -> path.addRect(r, boxRects.indexOf(r) % 2 == 0 ? Path.Direction.CW : Path.Direction.CCW))
                .subscribe();

        return path;
    }


    /**
     * Draws title centred horizontally in rect with its baseline at the vertical centre. An
     * optional subtitle goes above and a bottom title below, both at 0.7 of the text size, with an
     * optional arrow under them. Each path is built in rect coordinates and mapped through matrix
     * when it is not null, so drawTextOnPath lays the text along the mapped line. title must not
     * be null, since its length is read; empty or null subtitles are skipped.
     */
    public static void drawTitleWithArrow(Canvas canvas, RectF rect, String title, String subTitle, String bottomTitle, int arrow, Matrix matrix) {
        /*
         *The main title, centred in the rect
         */
        Rect titleBounds = new Rect();
        float titleCenterX = rect.left + rect.width() / 2;
        float titleTop = rect.top + rect.height() / 2;
        // A new AngleMarker supplies the text paint. The size cut further down affects only the
        // subtitle and bottom title, because the main title is drawn first.
        Paint textPaint = new AngleMarker().getTextPaint();
        Rect realBounds = new Rect();
        // The end index is exclusive, so length() measures the whole title.
        textPaint.getTextBounds(title, 0, title.length(), realBounds);
        Path textPath = new Path();
        // The path runs from half the measured width left of the centre to half right of it, so
        // the text along it is centred on titleCenterX.
        textPath.moveTo(titleCenterX - realBounds.width() / 2.0f, titleTop);
        textPath.lineTo(realBounds.width() / 2.0f + titleCenterX, titleTop);
        if (matrix != null) {
            textPath.transform(matrix);
        }
        canvas.drawTextOnPath(title, textPath, 0.0f, 0f, textPaint);

        /*
         *The secondary title above the main one, in one line
         */
        textPaint.setTextSize(textPaint.getTextSize() * 0.7f);
        if (!TextUtils.isEmpty(subTitle)) {
            Path subTitlePath = new Path();
            textPaint.getTextBounds(subTitle, 0, subTitle.length(), titleBounds);
            // The subtitle baseline sits half the main title's height, plus half its own height,
            // plus 10 units above the main baseline.
            subTitlePath.moveTo(titleCenterX - titleBounds.width() / 2.0f, titleTop - realBounds.height() / 2.0f - titleBounds.height() / 2.0f - 10);
            subTitlePath.lineTo(titleBounds.width() / 2.0f + titleCenterX, titleTop - realBounds.height() / 2.0f - titleBounds.height() / 2.0f - 10);
            if (matrix != null) {
                subTitlePath.transform(matrix);
            }
            canvas.drawTextOnPath(subTitle, subTitlePath, 0.0f, 0f, textPaint);
        }
        /*
         *The bottom title under the main one, in one line
         */
        if (!TextUtils.isEmpty(bottomTitle)) {
            Path bottomTitlePath = new Path();
            textPaint.getTextBounds(bottomTitle, 0, bottomTitle.length(), titleBounds);
            // The bottom title baseline sits the same two half-heights below the main baseline,
            // without the extra 10.
            bottomTitlePath.moveTo(titleCenterX - titleBounds.width() / 2.0f, titleTop + realBounds.height() / 2.0f + titleBounds.height() / 2.0f);
            bottomTitlePath.lineTo(titleBounds.width() / 2.0f + titleCenterX, titleTop + realBounds.height() / 2.0f + titleBounds.height() / 2.0f);
            if (matrix != null) {
                bottomTitlePath.transform(matrix);
            }
            textPaint.getTextBounds(bottomTitle, 0, bottomTitle.length(), titleBounds);
            canvas.drawTextOnPath(bottomTitle, bottomTitlePath, 0.0f, 0f, textPaint);
        }
        if (arrow != 0) {
            /*
             *Arrow
             */
            RectF arrowRect = new RectF();
            // The arrow box starts 1.5 title heights below the main baseline and is one title
            // height tall.
            arrowRect.top = titleTop + realBounds.height() * 1.5f;
            arrowRect.bottom = arrowRect.top + realBounds.height();
            // The box is up to four title heights wide around the centre, clamped to stay 10 units
            // inside rect on each side. Example: title height 20, centre 100 and rect 0..150 give
            // 60..140.
            arrowRect.left = Math.max(rect.left + 10, titleCenterX - realBounds.height() * 2);
            arrowRect.right = Math.min(rect.right - 10, titleCenterX + realBounds.height() * 2);
            Path arrowPath = new Path();
            // arrow -1 puts the head on the left end, and any other non-zero value puts it on the
            // right. Each head stroke moves half the box height along both axes.
            if (arrow == -1) {
                arrowPath.moveTo(arrowRect.left, arrowRect.centerY());
                arrowPath.lineTo(arrowRect.right, arrowRect.centerY());
                arrowPath.moveTo(arrowRect.left, arrowRect.centerY());
                arrowPath.rLineTo(arrowRect.height() / 2, -arrowRect.height() / 2);
                arrowPath.moveTo(arrowRect.left, arrowRect.centerY());
                arrowPath.rLineTo(arrowRect.height() / 2, arrowRect.height() / 2);
            } else {
                arrowPath.moveTo(arrowRect.right, arrowRect.centerY());
                arrowPath.lineTo(arrowRect.left, arrowRect.centerY());
                arrowPath.moveTo(arrowRect.right, arrowRect.centerY());
                arrowPath.rLineTo(-arrowRect.height() / 2, -arrowRect.height() / 2);
                arrowPath.moveTo(arrowRect.right, arrowRect.centerY());
                arrowPath.rLineTo(-arrowRect.height() / 2, arrowRect.height() / 2);
            }
            if (matrix != null) {
                arrowPath.transform(matrix);
            }
            canvas.drawPath(arrowPath, new AngleMarker().getStrokePaint());

        }
    }

    /**
     * Draws one label per panel, splitting each panel at the sash's valid type-1 elements so every
     * piece gets its own label. Panels come from getItemRects, arrows from getValues, and the
     * texts from the shape and AppCache.
     */
    public static void drawLabels(Canvas canvas, ComponentSash sash, RectF itemRect, float barWidth, Matrix labelMatrix, Matrix zoomMatrix) {
        DoorShape shape = sash.getShape();
        List<RectF> allRects = getItemRects(shape, itemRect, barWidth);
        // Only valid type-1 items split panels; drawTopMarks draws the same set.
        List<ChartElement> tops = (List<ChartElement>) io.reactivex.rxjava3.core.Observable.fromIterable(sash.getItems()).filter(item -> item.getType() == 1).filter(ChartElement::isValid).toList().blockingGet();
        List<List<RectF>> rectLists = (List<List<RectF>>) io.reactivex.rxjava3.core.Observable.fromIterable(allRects).
                map(r -> {
                    // Without splitting elements, each panel stays whole as a one-item list.
                    if (tops.size() == 0) {
                        return List.of(r);
                    }
                    // Each element value is mapped to view y through the shape's zoom-out matrix
                    // and zoomMatrix, and a band barWidth high centred on that y is cut out.
                    // Example: a panel from 0 to 300 with one element at y 150 and barWidth 10
                    // gives pieces 0..145 and 155..300. The edges follow the order of
                    // sash.getItems(), so pieces come out top to bottom when the values ascend in
                    // view y.
                    return (List<RectF>) io.reactivex.rxjava3.core.Observable.fromIterable(tops).
                            map(ChartElement::getValue).
                            //element position mapped to view coordinates
                            map(v -> shape.transformPoint(zoomMatrix, shape.transformPoint(shape.getZoomOutMatrix(), new PointF(0, v))).y).
                            flatMap(y -> io.reactivex.rxjava3.core.Observable.just(y - barWidth / 2, y + barWidth / 2)).
                            startWithItem(r.top).concatWith(io.reactivex.rxjava3.core.Observable.just(r.bottom)).buffer(2).
                            map(l -> new RectF(r.left, l.get(0), r.right, l.get(1))).
                            toList().blockingGet();
                }
        ).toList().blockingGet();
        // Once every S is removed, bottomLabel must parse as an integer, or parseInt throws
        // NumberFormatException. That number minus one is multiplied by ten and added to each
        // panel number. Example: "S3" gives 2, so panels read S21, S22 and so on.
        int seriesIndex = Integer.parseInt(shape.bottomLabel.replace("S", "")) - 1;
        // The subtitle and bottom title show only when the shape flags them as changed; otherwise
        // they stay empty and drawTitleWithArrow skips them.
        String subTitle = shape.isTitleChanged() ? AppCache.getGlassColorName(shape.defaultTitle) : "";
        String bottomTitle = shape.isSubtitleChanged() && !TextUtils.isEmpty(shape.defaultSubtitle) ? AppCache.getGlassTypeName(shape.defaultSubtitle) : "";
        List<Integer> arrows = getValues(shape);
        io.reactivex.rxjava3.core.Observable.fromIterable(rectLists).doAfterNext(
                l -> {
                    // The panel number is its position in rectLists plus one. getValues must give
                    // at least one arrow per panel, or get throws IndexOutOfBoundsException.
                    String sideLabel = "S" + (seriesIndex * 10 + (rectLists.indexOf(l) + 1));
                    int arrow = arrows.get(rectLists.indexOf(l));
                    // A split panel labels its pieces with _1, _2 and so on from the top, while a
                    // whole panel keeps the plain label. Every piece repeats the panel's arrow.
                    io.reactivex.rxjava3.core.Observable.fromIterable(l).doAfterNext(r -> drawTitleWithArrow(canvas, r, l.size() > 1 ? sideLabel + "_" + (l.indexOf(r) + 1) : sideLabel, subTitle, bottomTitle, arrow, labelMatrix)).subscribe();
                }
        ).subscribe();
    }

    /**
     * Has each valid type-1 element draw itself, passing the shape zoom and the given matrix.
     */
    public static void drawTopMarks(Canvas canvas, ComponentSash sash, Matrix labelMatrix, ComponentBorder border) {
        DoorShape shape = sash.getShape();
        // tiltState is 0 unless the shape is a single panel with a non-zero blankFlag; then it is
        // 1 for hingeCount 0 and 2 for any other value.
        int tiltState = shape.panelCount == 1 && shape.blankFlag != 0 ? (shape.hingeCount == 0 ? 1 : 2) : 0;

        io.reactivex.rxjava3.core.Observable.fromIterable(sash.getItems()).filter(item -> item.getType() == 1).
                filter(ChartElement::isValid).
                doAfterNext(e -> e.drawElement(canvas, shape.getZoom(), labelMatrix, border, tiltState)).
                subscribe();
    }

    /**
     * Same as drawTopMarks, but for valid type-2 elements.
     */
    public static void drawBottomMarks(Canvas canvas, ComponentSash sash, Matrix zoomMatrix, ComponentBorder border) {
        DoorShape shape = sash.getShape();
        int tiltState = shape.panelCount == 1 && shape.blankFlag != 0 ? (shape.hingeCount == 0 ? 1 : 2) : 0;

        io.reactivex.rxjava3.core.Observable.fromIterable(sash.getItems()).filter(item -> item.getType() == 2).
                filter(ChartElement::isValid).
                doAfterNext(e -> e.drawElement(canvas, shape.getZoom(), zoomMatrix, border, tiltState)).
                subscribe();
    }

    /**
     * Paints one sash item in a fixed order, each layer over the earlier ones: shade, net, top
     * marks, labels, bottom marks, hatch, bar boxes, ticks, then the optional outline. Paths are
     * built in itemRect coordinates and mapped through labelMatrix only when it is not null. The
     * marks receive the combined label and zoom matrix instead.
     */
    public static void drawChart(Canvas canvas, ComponentBorder border, ComponentSash sash, RectF itemRect, float barWidth, boolean isCounter, boolean outline, User.SystemSet set, Matrix labelMatrix, Matrix zoomMatrix) {
        DoorShape shape = sash.getShape();
        //half shade
        Path shadePath = buildHalfRect(shape, itemRect);
        if (labelMatrix != null) {
            shadePath.transform(labelMatrix);
        }
        // The shade is filled first so that it stays under the net and bars.
        canvas.drawPath(shadePath, new AngleMarker().getFillPaint());
        /*
         *The net over the sash panels
         */
        Path sashPath = buildNetPath(shape, itemRect, barWidth / 2, barWidth, set.ShowWholeNet);
        // The net uses half the bar width as grid spacing, and set.ShowWholeNet chooses a
        // full-height grid over one covering the top third.
        if (labelMatrix != null) {
            sashPath.transform(labelMatrix);
        }
        canvas.drawPath(sashPath, shape.getBorderPaint());
        /*
         *The top marks
         */
        Matrix zoomInMatrix = shape.getCombinedMatrix(labelMatrix, zoomMatrix);
        // Marks come before the hatch and bar boxes, so those later layers lie above them where
        // they overlap.
        drawTopMarks(canvas, sash, zoomInMatrix, border);
        /*
         *The label of each panel
         */
        drawLabels(canvas, sash, itemRect, barWidth, labelMatrix, zoomMatrix);

        /*
         * The bottom marks
         */
        zoomInMatrix = shape.getCombinedMatrix(labelMatrix, zoomMatrix);
        // The combined matrix is computed again from the same inputs before the bottom marks are
        // drawn.
        drawBottomMarks(canvas, sash, zoomInMatrix, border);

        /*
         * The hatch
         */
        Path hatchPath = buildHatch(shape, itemRect, barWidth, isCounter);
        if (labelMatrix != null) {
            hatchPath.transform(labelMatrix);
        }
        // The hatch, the boxes and the ticks are each filled first and then stroked with the
        // border paint, so the border shows over the fill.
        canvas.drawPath(hatchPath, shape.createFillPaint());
        canvas.drawPath(hatchPath, shape.getBorderPaint());
        /*
         * Alternating frames
         */
        Path boxPath = buildBoxOutline(shape, itemRect, barWidth);
        if (labelMatrix != null) {
            boxPath.transform(labelMatrix);
        }
        canvas.drawPath(boxPath, shape.createFillPaint());
        canvas.drawPath(boxPath, shape.getBorderPaint());

        /*
         * The ticks
         */
        Path tickPath = buildTicks(shape, itemRect, barWidth, zoomMatrix);
        // buildTicks takes the raw zoomMatrix only to place the tick height; labelMatrix is
        // applied afterwards, as for the other layers.
        if (labelMatrix != null) {
            tickPath.transform(labelMatrix);
        }
        canvas.drawPath(tickPath, shape.createSashPaint());
        canvas.drawPath(tickPath, shape.getBorderPaint());


        /*
         * The outline of the whole item.
         */
        if (outline) {
            // The outline covers the full itemRect, not the inset panels.
            Path rect = new Path();
            rect.addRect(itemRect, Path.Direction.CW);
            if (labelMatrix != null) {
                rect.transform(labelMatrix);
            }
            canvas.drawPath(rect, shape.createStrokeColorPaint());
        }

    }

    /**
     * Returns one arrow direction per panel, left to right: 1 draws a right-pointing arrow, -1 a
     * left-pointing one and 0 none. Shapes matching no branch, such as more than six panels
     * without linkType 10 or 20, get an empty list.
     */
    public static List<Integer> getValues(DoorShape shape) {
        List<Integer> arrows = new ArrayList<>();
        // linkType 10 points every panel the same way, chosen by slotCount.
        if (shape.linkType == 10) {
            arrows = (List<Integer>) io.reactivex.rxjava3.core.Observable.range(0, shape.panelCount).
                    map(i -> {
                        return shape.slotCount == 0 ? 1 : -1;
                    }).toList().blockingGet();
        } else if (shape.linkType == 20) {
            arrows = List.of(1, 1, 1, -1, -1, -1);
        } else if (shape.panelCount == 1) {
            arrows = List.of(-1);
        } else if (shape.panelCount == 2) {
            arrows = List.of(1, -1);
        } else if (shape.panelCount == 3) {
            if (shape.sideLinkType == 2) {
                arrows = List.of(1, -1, -1);
            } else {
                // Unless sideLinkType is 2, the middle panel of three gets no arrow.
                arrows = List.of(1, 0, -1);
            }
        } else if (shape.panelCount == 4) {
            arrows = List.of(1, -1, 1, -1);
        } else if (shape.panelCount == 5) {
            arrows = List.of(1, -1, 1, -1, -1);
        } else if (shape.panelCount == 6) {
            arrows = List.of(1, -1, 1, -1, 1, -1);
        }
        return arrows;
    }

    /**
     * Returns the width of one gap between bars: the free width left after getTypeCode bar widths,
     * divided by the number of gap units. rect is the area already inset by the outer frame bars.
     */
    public static float getSpacing(RectF rect, DoorShape shape, float barWidth) {
        /*
         * Free width left after the bars, shared among the panels.
         */
        int factor;
        // A blank single panel and the three-panel linkType 2 layout take one extra gap unit; in
        // the latter the middle panel spans two units.
        if ((shape.panelCount == 1 && shape.blankFlag == 1)
                || (shape.panelCount == 3 && shape.linkType == 2)) {
            factor = shape.panelCount + 1;
        } else {
            factor = shape.panelCount;
        }
        int typeCode = ChartRenderer.getTypeCode(shape);
        // Example: inset width 320, barWidth 10 and three panels with sideLinkType 4 give typeCode
        // 2 and (320 - 20) / 3 = 100. A blank single panel has typeCode 0, so its spacing is half
        // the width.
        return (rect.width() - typeCode * barWidth) / factor;
    }

}
