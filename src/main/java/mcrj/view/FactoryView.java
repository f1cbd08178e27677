/*
 * Declares a Presenter and Presenter.Callback subtype receiving a Factory, or only its code or
 * name.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Factory;

public interface FactoryView extends Presenter, Presenter.Callback {

   void showFactory(Factory factory);

   void showFactoryCode(String code);

   void showFactoryName(String name);

}
