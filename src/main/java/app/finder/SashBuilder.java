/*
 * Sets up a sash shape inside its parent frame and attaches the opening-direction bar drawn over
 * it. setupSash first labels and places the target. By the frame's series WindowClass it then
 * either picks opening style, bar offset and visibility for the casement-type classes, or sets a
 * fixed offset for the sliding classes. It then builds the SashBar and finishes with
 * updateSashHeight, which sizes the bar by the session user's first system setting. Shape lookups
 * over the tool list go through SashQuery, using the predicate helpers at the end.
 */
package app.finder;

import android.graphics.PointF;

import app.model.AppConstants;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.Temp.SashBar;

import java.util.List;
import java.util.UUID;

import ui.component.BaseTool;
import ui.component.ComponentPillar;
import ui.component.ComponentSash;
import ui.component.DSashComponent;

import app.session.UserSession;

import app.frame.BaseShape;
import app.frame.DoorShape;
import app.frame.FrameShape;
import app.frame.TingPathBuilder;

public class SashBuilder {

    public static void setupSash(List<BaseTool> pillarTools, DoorShape target, PointF startPoint, PointF endPoint, String title, String subtitle, FrameShape parentFrame, int segmentTypeToCreate, int splitId) {
        target.topLabel = parentFrame.uuid;
        target.uuid = UUID.randomUUID().toString();
        // The label counts the other sashes in the tool list, with each DSashComponent shape
        // counting as two, plus one. Two other ComponentSash shapes and one other DSashComponent
        // give S5. The new uuid is set first so the predicates skip the target itself.
        target.bottomLabel = "S" + (SashQuery.countMatching(pillarTools, ComponentSash.class, shape -> isOtherSashA(target, shape)) + SashQuery.countMatching(pillarTools, DSashComponent.class, shape -> isOtherSashB(target, shape)) * 2 + 1);
        target.getGeometry().setTopLeft(startPoint);
        target.getGeometry().setBottomRight(endPoint);
        target.defaultTitle = title;
        target.defaultSubtitle = subtitle;
        target.leafCount = splitId;

        boolean visible = true;
        float offsetValue = 0;
        if (parentFrame.series.WindowClass == CommonData.WindowClass.平开窗.value || parentFrame.series.WindowClass == CommonData.WindowClass.平开门.value || parentFrame.series.WindowClass == CommonData.WindowClass.单开门.value || parentFrame.series.WindowClass == CommonData.WindowClass.纱窗.value) {
            if (parentFrame.series.WindowClass == CommonData.WindowClass.单开门.value && target.frameCount == CommonData.MKType.外框.value) {
                target.frameCount = CommonData.MKType.吊脚.value;
            }
            if (parentFrame.series.WindowClass == CommonData.WindowClass.纱窗.value) {
                target.lockType = CommonData.NetSashType.单扇.value;
            }
            // The bar starts at the vertical middle of the sash: a top of 100 and a height of 600
            // give 400.
            target.sashGap = target.getGeometry().getTopLeft().y + target.getGeometry().getRect().height() / 2;
            if (parentFrame.series.WindowClass != CommonData.WindowClass.单开门.value && splitId != CommonData.WindowClass.平开门.value) {
                target.hasSash = true;
            }
            target.panelCount = 2;
            target.linkType = 0;

            // 设置风向
            if (segmentTypeToCreate == -1) {
                // Compares the frame's horizontal midpoint with the sash. For a frame at x 0 with
                // width 1200, the midpoint is 600. A 600-wide sash at x 0 leaves 600, which is
                // more than its half width of 300, so it opens left. The same sash at x 600 leaves
                // 0, so it opens right.
                if ((parentFrame.getGeometry().getCorner().x + parentFrame.getGeometry().getRect().width() / 2 - target.getGeometry().getTopLeft().x) > target.getGeometry().getRect().width() / 2) {
                    target.blankFlag = CommonData.SashOpenStyle.左内开扇.value;
                } else {
                    target.blankFlag = CommonData.SashOpenStyle.右内开扇.value;
                }
            } else {
                target.blankFlag = segmentTypeToCreate;
            }
            if (target.blankFlag == CommonData.SashOpenStyle.左内开扇.value) {
                // Left-opening bars sit past the sash's right edge by minOffset, and right-opening
                // bars sit past its left edge by maxOffset. Other styles keep an offset of 0.
                offsetValue = target.getGeometry().getBottomRight().x + AppConstants.minOffset;
            } else if (target.blankFlag == CommonData.SashOpenStyle.右内开扇.value) {
                offsetValue = target.getGeometry().getTopLeft().x + AppConstants.maxOffset;
            }
            // Visibility becomes false only for the four hung styles 内上悬, 内下悬, 外上悬 and 外下悬. It
            // stays true for left and right styles and for classes outside this block.
            target.typeCode = 0;
            // 风向如果不是左右的，设置为不可见
            visible = (target.blankFlag != CommonData.SashOpenStyle.内上悬.value && target.blankFlag != CommonData.SashOpenStyle.内下悬.value && target.blankFlag != CommonData.SashOpenStyle.外上悬.value && target.blankFlag != CommonData.SashOpenStyle.外下悬.value);
        }
        // This test is separate from the block above. A sliding class sets panelCount and
        // linkType, and uses the sash's left edge plus offsetLimit as the offset.
        if (parentFrame.series.WindowClass == CommonData.WindowClass.推拉窗.value || parentFrame.series.WindowClass == CommonData.WindowClass.推拉门.value) {

            target.panelCount = 2;
            target.linkType = 0;
            offsetValue = target.getGeometry().getTopLeft().x + AppConstants.offsetLimit;
        }
        // 创建风向条属性
        SashBar sb = new SashBar();
        sb.SashId = target.uuid;
        sb.Visible = visible;
        sb.MFrameId = parentFrame.uuid;
        sb.X = offsetValue;
        sb.Y = target.sashGap;
        // The bar width is fixed at 20. Y is taken from sashGap, and the height is set by
        // updateSashHeight.
        sb.Width = 20f;
        target.sashBar = sb;

        // 计算风向条的显示规则
        updateSashHeight(pillarTools, target, parentFrame);
    }

    /**
     * Does nothing unless the target has a sash bar and a parent is given. Modes 0 and 1 run the
     * bar from its Y down to the parent's opposite corner. Mode 3 runs it to the sash's own
     * bottom, less an allowance from the series. Any other mode leaves Height unchanged.
     */
    public static void updateSashHeight(List<BaseTool> tools, DoorShape target, FrameShape parent) {
        if (target.sashBar != null && parent != null) {
            // 初始时没有高度值，需要计算
            if (target.sashGap == 0) {
                target.sashGap = target.getGeometry().getTopLeft().y + target.getGeometry().getRect().height() / 2;
            }
            target.sashBar.Y = target.sashGap;
            int mode = ((User.SystemSet) UserSession.getUser().getSystemSets().get(0)).SashBarShowNum;
            if (mode == 0) {
                target.sashBar.Height = parent.getGeometry().getOppositeCorner().y - target.sashBar.Y;
            } else if (mode == 1) {
                target.sashBar.Height = parent.getGeometry().getOppositeCorner().y - target.sashBar.Y;
            } else if (mode == 3) {
                // Measures the distance from the bar to the sash bottom: a top of 100, a height of
                // 600 and a Y of 400 give 300.
                target.sashBar.Height = target.getGeometry().getRect().height() - (target.sashBar.Y - target.getGeometry().getTopLeft().y);
                // 最底部的一个方向线，有特殊的规则
                if (Math.abs(target.getGeometry().getBottomRight().y - parent.getGeometry().getOppositeCorner().y) < 0.1) {
                    target.sashBar.Height = target.sashBar.Height - parent.series.Param01;
                } else {
                    TingPathBuilder directPillar = SashQuery.findFirstPart(tools, ComponentPillar.class, e -> isPartOfFrame(target, e));
                    if (directPillar == null) {
                        // When no pillar is found, the unadjusted mode 3 height stays in place.
                        return;
                    }
                    if (directPillar.fullType == CommonData.TingFullType.假中柱.value) {
                        target.sashBar.Height = target.sashBar.Height - parent.series.Param38 / 2.0F;
                    } else if (directPillar.middleBar == 1) {
                        target.sashBar.Height = target.sashBar.Height - parent.series.Param02A / 2.0F;
                    } else {
                        target.sashBar.Height = target.sashBar.Height - parent.series.Param02 / 2.0F;
                    }
                }
            }
        }
    }

    /**
     * Declares Throwable to fit the RxJava Predicate used by SashQuery. It is true for every shape
     * except the target itself, compared by uuid.
     */
    public static boolean isOtherSashA(DoorShape target, BaseShape shape) throws Throwable {
        return !shape.uuid.equals(target.uuid);
    }

    public static boolean isOtherSashB(DoorShape target, BaseShape shape) throws Throwable {
        return !shape.uuid.equals(target.uuid);
    }

    /**
     * Matches a pillar of the target's parent frame, since topLabel holds the frame uuid. The
     * pillar's geometry mode must be 2, its start must lie within 0.5 of the sash bottom, and its
     * x span must cover the sash's left edge, ends included.
     */
    public static boolean isPartOfFrame(DoorShape target, TingPathBuilder e) throws Throwable {
        return target.topLabel.equals(e.titleText) && e.getGeometry().getMode() == 2 && Math.abs(e.getGeometry().getStartPoint().y - target.getGeometry().getBottomRight().y) < 0.5 && (target.getGeometry().getTopLeft().x >= e.getGeometry().getStartPoint().x && target.getGeometry().getTopLeft().x <= e.getGeometry().getEndPoint().x);
    }
}
