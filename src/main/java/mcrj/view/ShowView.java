/*
 * Declares a Presenter subtype with five no-argument load and show calls.
 */
package mcrj.view;

import app.base.ui.Presenter;

public interface ShowView extends Presenter {
   void loadBaseInfo();
   void showInitial();
   void showRemoved();
   void showSaved();
   void showRefresh();
}
