/*
 * Stand-in for the Fragmentation library (me.yokeyword:fragmentationx), which Maven Central does
 * not serve.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    /** The back key while this fragment is shown; true consumes it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Called when the fragment stops being shown (hidden by showHideFragment). */
    public void onSupportInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding reaches this here; the library also calls onSupportInvisible when the shown
        // fragment pauses.
        if (hidden) {
            onSupportInvisible();
        }
    }
}
