/*
 * Binds an order settings layout held in a scroll view to the view fields of
 * ParamSettingBaseBinding, with no data expressions. mapBindings fills a 21-slot array, with the
 * root at 0 and the twenty indexed views at 1 to 20. The constructor passes slots 1 to 20 to the
 * base, keeps slot 0 as scrollRoot, attaches the binding to the root and calls invalidateAll.
 * mDirtyFlags then reads non-zero, so hasPendingBindings is true, until the scheduled
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSettingsBinding2 extends ParamSettingBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Slots go in the order listed. First come three company switches, then four title text
        // and spinner pairs (4 and 5, 6 and 7, 8 and 9, 10 and 11), then the remark views, and
        // last the sign, date, designer and approval fields.
        viewIdIndex.put(com.veldator.design.R.id.swCompanyName, 1);
        viewIdIndex.put(com.veldator.design.R.id.swCompanyPhone, 2);
        viewIdIndex.put(com.veldator.design.R.id.swCompanyAddress, 3);
        viewIdIndex.put(com.veldator.design.R.id.tvOrderTitle1, 4);
        viewIdIndex.put(com.veldator.design.R.id.spOrderInfo1, 5);
        viewIdIndex.put(com.veldator.design.R.id.tvOrderTitle2, 6);
        viewIdIndex.put(com.veldator.design.R.id.spOrderInfo2, 7);
        viewIdIndex.put(com.veldator.design.R.id.tvOrderTitle3, 8);
        viewIdIndex.put(com.veldator.design.R.id.spOrderInfo3, 9);
        viewIdIndex.put(com.veldator.design.R.id.tvOrderTitle4, 10);
        viewIdIndex.put(com.veldator.design.R.id.spOrderInfo4, 11);
        viewIdIndex.put(com.veldator.design.R.id.etRemarkTitle, 12);
        viewIdIndex.put(com.veldator.design.R.id.swBarCode, 13);
        viewIdIndex.put(com.veldator.design.R.id.ivRemarkImage, 14);
        viewIdIndex.put(com.veldator.design.R.id.llRemarkContent, 15);
        viewIdIndex.put(com.veldator.design.R.id.etRemarkContent, 16);
        viewIdIndex.put(com.veldator.design.R.id.etCustomerSignTitle, 17);
        viewIdIndex.put(com.veldator.design.R.id.swShowDate, 18);
        viewIdIndex.put(com.veldator.design.R.id.etDesignerTitle, 19);
        viewIdIndex.put(com.veldator.design.R.id.etApprovalTitle, 20);
    }
    public final android.widget.ScrollView scrollRoot;

    public long mDirtyFlags = -1L;

    public OrderSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // Every index in viewIdIndex must stay below this count of 21, which is the twenty indexed
        // ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdIndex));
    }
    public OrderSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical order of layout id, so views with the same prefix group
        // together. The five EditTexts come first: etApprovalTitle (20), etCustomerSignTitle (17),
        // etDesignerTitle (19), etRemarkContent (16) and etRemarkTitle (12). After them come
        // ivRemarkImage, llRemarkContent, the four spinners, the five switches and the four title
        // texts.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.veldator.design.base.ui.view.Spinner) bindings[5]
            , (com.veldator.design.base.ui.view.Spinner) bindings[7]
            , (com.veldator.design.base.ui.view.Spinner) bindings[9]
            , (com.veldator.design.base.ui.view.Spinner) bindings[11]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
