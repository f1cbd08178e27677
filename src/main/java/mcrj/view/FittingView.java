/*
 * Declares a Presenter subtype that clears, adds and updates titled Fitting entries and shows a
 * fitting's name, its rules text or an error.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Fitting;

public interface FittingView extends Presenter {

   void clearFittings();

   void addFitting(String title, Fitting fitting);

   void showFittingName(String name);

   void showFittingDetail(String name, String fittingRules);

   void updateFitting(String title, Fitting fitting);

   void showFittingError(String error);
}
