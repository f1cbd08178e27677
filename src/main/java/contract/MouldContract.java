/*
 * Loading a list takes the series id, loading details takes the template id, and deleting takes
 * the whole Mould object.
 */
package contract;

import com.veldator.design.dto.Mould;

import app.base.ui.Presenter;

/**
 * What the template list asks of its presenter: the templates of a series, one template's
 * details, and deleting one.
 */
public interface MouldContract extends Presenter {
    void loadMoulds(String seriesId);

    void loadMouldDetail(String mouldId);

    void removeMould(Mould mould);
}
