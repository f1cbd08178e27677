/*
 * Binds the print settings layout, rooted in a LinearLayoutCompat and free of data expressions, to
 * the fields of PrintSettingsBaseBinding. mapBindings walks the tree into a 21-slot array, with
 * the root at 0 and the twenty ids of viewIdIndex at 1 to 20. The constructor casts each slot into
 * its field, tags the root with this binding and calls invalidateAll. The dirty flags then stay at
 * 1, which makes hasPendingBindings true, until executeBindings sets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrintSettingsBinding extends PrintSettingsBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(com.veldator.design.R.id.topBar, 1);
        viewIdIndex.put(com.veldator.design.R.id.tvPagerSize, 2);
        viewIdIndex.put(com.veldator.design.R.id.swLogo, 3);
        viewIdIndex.put(com.veldator.design.R.id.swTitle, 4);
        viewIdIndex.put(com.veldator.design.R.id.etTitle, 5);
        viewIdIndex.put(com.veldator.design.R.id.swBarCode, 6);
        viewIdIndex.put(com.veldator.design.R.id.ivBarCode, 7);
        viewIdIndex.put(com.veldator.design.R.id.swOrderNo, 8);
        viewIdIndex.put(com.veldator.design.R.id.swOrderName, 9);
        viewIdIndex.put(com.veldator.design.R.id.swCustomerName, 10);
        viewIdIndex.put(com.veldator.design.R.id.swCustomerPhone, 11);
        viewIdIndex.put(com.veldator.design.R.id.swOrderTime, 12);
        viewIdIndex.put(com.veldator.design.R.id.swCurrentTime, 13);
        viewIdIndex.put(com.veldator.design.R.id.swRemark, 14);
        viewIdIndex.put(com.veldator.design.R.id.swArea, 15);
        viewIdIndex.put(com.veldator.design.R.id.swWeight, 16);
        viewIdIndex.put(com.veldator.design.R.id.swTotalPrice, 17);
        viewIdIndex.put(com.veldator.design.R.id.swPaid, 18);
        viewIdIndex.put(com.veldator.design.R.id.swUnpaid, 19);
        viewIdIndex.put(com.veldator.design.R.id.etRemark, 20);
    }
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public long mDirtyFlags = -1L;

    public PrintSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdIndex));
    }
    public PrintSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameters, which run in alphabetical order of layout id, so
        // the slots come out of sequence. Slot 20 (etRemark) becomes remarkEdit, slot 5 (etTitle)
        // becomes titleEdit, slot 7 (ivBarCode) becomes barCodeImage and slot 15 (swArea) becomes
        // areaSwitch. The list continues down to slot 16 (swWeight) as weightSwitch, then slot 1
        // as topBar and slot 2 (tvPagerSize) as pagerSizeText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[11]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[16]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's plain tag. setRootTag next stores this binding on the root so the
        // binding can be recovered from that view.
        this.rootLayout.setTag(null);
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
        // Reads the flags under the same lock that invalidateAll and executeBindings take, so a
        // call from another thread sees one of their writes in full.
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
