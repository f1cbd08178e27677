package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Series;

/**
 * Address screen showing an address pair, city, region and zip code separately.
 */
public interface AddressView extends Presenter {

   void showAddress(Series series);

   void showAddressPair(String address, String addressCode);

   void showCity(String city);

   void showRegion(String region);

   void showZipCode(String zipCode, String city, String region);
}
