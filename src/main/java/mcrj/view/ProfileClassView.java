/*
 * Declares a Presenter subtype receiving a ProfileClassU list, or a Series whose profiles are to
 * be shown.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;

import java.util.List;

public interface ProfileClassView extends Presenter {

   void showProfileClasses(List<ProfileClassU> list);

   void showSeriesProfiles(Series series);
}
