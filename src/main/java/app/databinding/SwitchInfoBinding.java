/*
 * Holds a switch and seven text views as final fields, stored once by a subclass. No data is
 * bound, and callers read the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchInfoBinding extends ViewDataBinding {

    public final Switch switchView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    /**
     * The switch comes first, then the text views in order. Because the seven TextView arguments
     * share a type, misordering them compiles but assigns the wrong view to firstText through
     * seventhText.
     */
    public SwitchInfoBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, Switch switchView, TextView firstText,
                             TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
                             TextView sixthText,
                             TextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}
