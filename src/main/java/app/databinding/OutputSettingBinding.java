/*
 * Keeps final references to an output-setting row's switch and six labels: two name labels, two
 * parameter labels with a title for the second, and a count label. The constructor assigns each
 * one once from views the subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OutputSettingBinding extends ViewDataBinding {

    public final Switch swOutput;
    public final TextView tvCount;
    public final TextView tvName;
    public final TextView tvOtherName;
    public final TextView tvParam1;
    public final TextView tvParam2;
    public final TextView tvParam2Title;

    /**
     * Six TextView parameters run in a row, so argument order is the only thing tying each label
     * to its field.
     */
    public OutputSettingBinding(Object component, View view, int localFieldCount,
                                Switch swOutput,
                                TextView tvCount, TextView tvName, TextView tvOtherName, TextView tvParam1,
                                TextView tvParam2, TextView tvParam2Title) {
        super(component, view, localFieldCount);
        this.swOutput = swOutput;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvOtherName = tvOtherName;
        this.tvParam1 = tvParam1;
        this.tvParam2 = tvParam2;
        this.tvParam2Title = tvParam2Title;
    }
}
