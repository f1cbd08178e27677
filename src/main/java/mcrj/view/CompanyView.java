/*
 * Declares a Presenter subtype that receives a company alone or with a User.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.User;

public interface CompanyView extends Presenter {
   void showCompanyUser(User.CompanyUser.Company company, User user);

   void showCompany(User.CompanyUser.Company company);
}
