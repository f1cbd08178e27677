/*
 * Declares a Presenter subtype showing a Series, and a FittingAUser list with fitting group,
 * number and an int position.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.FittingAUser;

import java.util.List;

public interface FittingAUserView extends Presenter {

   void showSeries(Series series);

   void showFittingUsers(List<FittingAUser> users, String fittingGroup, String fittingNo, int pos);
}
