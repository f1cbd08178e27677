/*
 * Two callbacks through which the presenter delivers a series' template list and one template's
 * details.
 */
package contract;

import com.veldator.design.dto.Mould;

import java.util.List;

import app.base.ui.BaseView;

/**
 * The template list as its presenter sees it: the list, and the details of the picked template.
 */
public interface MouldView extends BaseView {
    void showMoulds(List<Mould> moulds);

    void showMouldDetails(Mould mould);
}
