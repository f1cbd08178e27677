/*
 * Snaps a movable item against its nearest neighbour and creates the splicing connector between
 * them. findSnapTarget picks the neighbour, widens it with findAlignedRect to every item sharing
 * its facing edge, and moves the item flush against that band. connect then puts a line strip
 * inside the touching edge and shrinks the item to leave room for it; trySnap chains the two
 * steps. adjustConnector later moves the connector's primary item back onto the line's corners.
 */
package app.connector;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.SplicingComponent;

import ui.component.Renderable;
import ui.component.Scalable;

import io.reactivex.rxjava3.core.Observable;

import app.crop.AngledLineShape;

public class ConnectorUtils {

    /**
     * The self bounds object returned here is edited in place and written back through setBounds,
     * so the item is moved only by that final call.
     */
    public static Renderable findSnapTarget(List<BaseTool> items, Scalable self) {
        RectF selfBounds = self.getBounds();

        Observable<BaseTool> allExceptSelf = Observable.fromIterable(items).filter(each -> each != self);
        // The second sort by top decides the order. EMPTY_ITEM seeds the fold, so the first real
        // candidate is always measured against an empty rect.
        Renderable target = allExceptSelf.ofType(Renderable.class)
            .sorted((d1, d2) -> Float.compare(d1.getBounds().left, d2.getBounds().left))
            .sorted((d1, d2) -> Float.compare(d1.getBounds().top, d2.getBounds().top))
            .reduce(EMPTY_ITEM, (current, next) -> {
                float[] dc = GeometryUtil.sideDistances(current.getBounds(), selfBounds);
                float[] dn = GeometryUtil.sideDistances(next.getBounds(), selfBounds);

                // Checks every other Renderable for a side distance from the candidate equal to
                // the candidate's facing side; any match blocks that candidate.
                boolean hasSimilarInBetween = Observable.fromIterable(items)
                    .filter(each -> each != self)
                    .ofType(Renderable.class)
                    .map(each -> each.getBounds())
                        .any(each -> GeometryUtil.sideDistances(next.getBounds(), each)[0] == dn[0]).blockingGet();

                // A candidate replaces the current pick only when its second distance entry is
                // strictly smaller, so the earlier item in sort order wins a tie.
                return (dc[1] > dn[1] && !hasSimilarInBetween) ? next : current;
            }).blockingGet();

        // Reaching here with EMPTY_ITEM means no candidate ever won, so nothing is moved and null
        // is returned.
        if (target != null && target != EMPTY_ITEM) {
            RectF targetBounds = target.getBounds();
            // the first entry is the side of the target that faces this item
            float[] distances = GeometryUtil.sideDistances(targetBounds, selfBounds);
            RectF aligned = findAlignedRect(items, targetBounds, (int) distances[0]);
            float side = distances[0];
            // Each branch puts one edge of self on the far edge of the aligned band and copies the
            // band's extent on the other axis; for side 1, self's right becomes the band's left
            // and its top and bottom match the band.
            if (side == 1.0F) {
                self.alignToY(aligned.top);
                selfBounds.right = aligned.left;
                selfBounds.top = aligned.top;
                selfBounds.bottom = aligned.bottom;
            } else if (side == 3.0F) {
                self.alignToY(aligned.top);
                selfBounds.left = aligned.right;
                selfBounds.top = aligned.top;
                selfBounds.bottom = aligned.bottom;
            } else if (side == 2.0F) {
                // Unlike the other three branches, this one does not call alignToY.
                selfBounds.bottom = aligned.top;
                selfBounds.left = aligned.left;
                selfBounds.right = aligned.right;
            } else if (side == 4.0F) {
                self.alignToY(aligned.bottom);
                selfBounds.top = aligned.bottom;
                selfBounds.left = aligned.left;
                selfBounds.right = aligned.right;
            }
            self.setBounds(selfBounds, false);
            return target;
        }
        return null;
    }

    /**
     * Empty-rect sentinel used as the fold seed. It is never valid, so trySnap and connect reject
     * it.
     */
    public static final Renderable EMPTY_ITEM = new Renderable() {
        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public RectF getBounds() {
            return new RectF();
        }

        @Override
        public String getId() {
            return "";
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public RectF getRect() {
            return new RectF();
        }

        @Override
        public Matrix getMatrix() {
            return null;
        }

        @Override
        public void setBounds(RectF rect, boolean record) {
        }
    };

    /**
     * Returns null when no target is found or either side is invalid.
     */
    public static SplicingComponent trySnap(List<BaseTool> items, Scalable self) {
        Renderable nearestBorderItem = findSnapTarget(items, self);

        if (nearestBorderItem != null && nearestBorderItem.isValid() && self.isValid()) {
            return connect(self, nearestBorderItem);
        }
        return null;
    }

    /**
     * Chooses the branch by which edge of self exactly touches the target. The last branch also
     * catches items that touch on no edge.
     */
    public static SplicingComponent connect(Scalable self, Renderable nearestBorderItem) {
        if (! nearestBorderItem.isValid()) {
            return null;
        }

        RectF after = nearestBorderItem.getBounds();
        RectF before = self.getBounds();

        SplicingComponent connector = null;

        if (before.top == after.bottom) {
            // The id order passed to the constructor flips between branches, so primary and
            // secondary depend on which item sits on which side.
            connector = new SplicingComponent(2, self.getId(), nearestBorderItem.getId());
            connector.setName(self.getName());
            AngledLineShape line = connector.getShape().getLine();

            line.setTopLeft(new PointF(before.left, before.top));
            line.setBottomRight(new PointF(before.right, before.bottom));

            before.top = line.getBottomRight().y;

        } else if (before.bottom == after.top) {
            connector = new SplicingComponent(2, nearestBorderItem.getId(), self.getId());
            connector.setName(self.getName());
            AngledLineShape line = connector.getShape().getLine();

            // The strip is line.getOffset() thick and lies inside self's bottom edge: with bottom
            // 200 and offset 10 it runs from y 190 to 200, and self then ends at the line's
            // top-left y.
            line.setTopLeft(new PointF(before.left, before.bottom - line.getOffset()));
            line.setBottomRight(new PointF(before.right, before.bottom));
            before.bottom = line.getTopLeft().y;

        } else if (before.left == after.right) {
            connector = new SplicingComponent(1, self.getId(), nearestBorderItem.getId());
            connector.setName(self.getName());
            AngledLineShape line = connector.getShape().getLine();

            line.setTopLeft(new PointF(before.left, before.top));
            line.setBottomRight(new PointF(before.right, before.bottom));

            before.left = line.getBottomRight().x;
        } else {
            connector = new SplicingComponent(1, nearestBorderItem.getId(), self.getId());
            connector.setName(self.getName());

            AngledLineShape line = connector.getShape().getLine();
            line.setTopLeft(new PointF(before.right - line.getOffset(), before.top));
            line.setBottomRight(new PointF(before.right, before.bottom));

            before.right = line.getTopLeft().x;
        }
        // Self is moved without the record flag, whereas adjustConnector passes true.
        self.setBounds(before, false);
        // A splicing belongs to a frame's parts, which are grouped by the frame's name: beside a
        // hole (self) it takes the frame's.
        if (!(self instanceof ComponentBorder)) {
            connector.setName(nearestBorderItem.getName());
        }

        return connector;
    }

    /**
     * Only the first Scalable whose id equals the connector's primary border is adjusted; the
     * others are ignored.
     */
    public static void adjustConnector(List<BaseTool> items, SplicingComponent connector) {
        List<Scalable> addjustable = Observable.fromIterable(items).ofType(Scalable.class)
                .filter(each -> isConnectedTo(connector, each))
                .toList().blockingGet();

        if (addjustable.size() == 0)
            return;

        Scalable item = addjustable.get(0);
        RectF bounds = item.getBounds();
        RectF connectorBounds = connector.getBounds();

        // If the item lies below or to the right of the connector, its top-left moves to the
        // line's top-left. Otherwise its bottom-right moves to the line's bottom-right.
        if ((bounds.top == connectorBounds.bottom) || (bounds.left == connectorBounds.right)) {
            bounds.left = connector.getShape().getLine().getTopLeft().x;
            bounds.top = connector.getShape().getLine().getTopLeft().y;
        }  else {
            bounds.right = connector.getShape().getLine().getBottomRight().x;
            bounds.bottom = connector.getShape().getLine().getBottomRight().y;
        }

        item.setBounds(bounds, true);
    }

    /**
     * The throws clause matches the RxJava 3 Predicate signature, which lets this method be used
     * as a filter.
     */
    private static boolean isConnectedTo(SplicingComponent connector, Scalable each) throws Throwable {
        return each.getId().equals(connector.getPrimaryBorder());
    }

    /**
     * Starts from bounds and unions every Renderable whose edge on the given side equals bounds'
     * same edge. For side 3 and a right edge of 100, every item whose right is 100 is merged in;
     * any other side value adds nothing.
     */
    public static RectF findAlignedRect(List<BaseTool> items, RectF bounds, int side) {
        return Observable.fromIterable(items).ofType(Renderable.class).map(Renderable::getBounds).filter(d -> {
            switch (side) {
                case 3: return d.right == bounds.right;
                case 1: return d.left == bounds.left;
                case 4: return d.bottom == bounds.bottom;
                case 2: return d.top == bounds.top;
                default: return false;
            }
        }).reduce(bounds, (current, next) -> GeometryUtil.union(current, next)).blockingGet();
    }
}
