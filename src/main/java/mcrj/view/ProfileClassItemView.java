/*
 * Declares a BaseView that is an ItemCallback for ProfileClassU items, adding nothing else.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.ProfileClassU;

public interface ProfileClassItemView extends BaseView, BaseView.ItemCallback<ProfileClassU> {
}
