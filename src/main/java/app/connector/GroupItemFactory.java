package app.connector;

import java.util.ArrayList;
import java.util.List;

import ui.component.BaseTool;
import ui.component.ComponentCircle;

import app.frame.SashPlanView;

/**
 * 分组模式工厂——把一组 BaseTool 放入一个 ComponentCircle 中。
 */
public class GroupItemFactory {

    /**
     * @param items 要分到同一组的元件列表
     * @param scale 未使用
     * @return 包含单个 ComponentCircle 的列表，内部存放原始 items；items 为空时返回空列表
     */
    public static List<ComponentCircle> createGroup(List<BaseTool> items, float scale) {
        // Empty input returns a new empty list and creates no circle.
        if (items.size() == 0) {
            return new ArrayList<>();
        }
        ComponentCircle circle = new ComponentCircle();
        ((SashPlanView) (circle.getShape())).items = items;
        return OneItemList.asList(circle);
    }
}
