/*
 * Holds typed, final references to the views of a company-info layout: three company edit fields,
 * a person-name field, a phone text, an avatar image and its container, and a title bar. A
 * subclass supplies the views through the constructor, which first forwards the component, root
 * and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class CompanyInfoBaseBinding extends ViewDataBinding {
    public final EditText companyAddressEdit;
    public final EditText companyNameEdit;
    public final EditText companyPhoneEdit;
    public final ImageView avatarImage;
    public final LinearLayout avatarLayout;
    public final EditText personNameEdit;
    public final TitleBar titleBar;
    public final TextView personPhoneText;

    /**
     * Each argument is stored unchanged in the field of the same name. The parameter order (avatar
     * first, person phone last) differs from the field order, so a subclass must follow this
     * signature, not the field list.
     */
    public CompanyInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, LinearLayout avatarLayout,
                                  TitleBar titleBar, EditText companyAddressEdit, EditText companyNameEdit, EditText companyPhoneEdit,
                                  EditText personNameEdit, TextView personPhoneText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarLayout = avatarLayout;
        this.titleBar = titleBar;
        this.companyAddressEdit = companyAddressEdit;
        this.companyNameEdit = companyNameEdit;
        this.companyPhoneEdit = companyPhoneEdit;
        this.personNameEdit = personNameEdit;
        this.personPhoneText = personPhoneText;
    }
}
