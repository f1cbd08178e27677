/*
 * Edits the price, stock and sales figures of a Goods item, plus two choices, stock and listing,
 * that are shown as text labels. onCreateView inflates the binding and calls fillForm, which wires
 * the label fields to popups and copies item into the form. applyData reads the form back into a
 * Goods, and hasNoChanges compares the form with item using the same conversions. Prices live in
 * item as whole cents and in the form as yuan. Each choice is stored as its index in stockOptions
 * or listingOptions, so the order of the label arrays is the stored encoding.
 */
package app.mall.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.binding.FourEditBinding;
import com.veldator.design.R;
import com.veldator.design.mall.dto.Goods;

import java.util.Arrays;

import app.format.MiscUtils;

public class GoodsFragment extends PageBase<Goods> {
    public FourEditBinding binding;
    /**
     * Indices 0 and 1 are the values saved in available, so reordering the labels changes what
     * stored values mean.
     */
    public final String[] stockOptions = new String[]{
        "无货", "有货",
    };
    public final String[] listingOptions = new String[]{
        "未上架", "已上架",
    };

    /**
     * The picked index is not kept here, because applyData recovers it by looking the shown label
     * up in listingOptions.
     */
    private void setListingText(int idx, String value) {
        binding.firstText.setText(value);
    }
    private void setStockText(int idx, String value) {
        binding.secondText.setText(value);
    }

    private void onStockClick(View view) {
        pickStock();
    }

    private void onListingClick(View view) {
        pickListing();
    }

    public final void pickListing() {
        showArrayPopup(listingOptions, binding.firstText, this::setListingText);
    }

    public final void pickStock() {
        showArrayPopup(stockOptions, binding.secondText, this::setStockText);
    }

    @SuppressLint("SetTextI18n")
    public final void fillForm() {
        binding.secondText.setOnClickListener(this::onStockClick);
        binding.firstText.setOnClickListener(this::onListingClick);

        if (null != item) {
            // Cents are divided by 100 for display, so a minSalePrice of 12990 gives 129.9, which
            // is then formatted with scale 2.
            binding.secondEditText.setText(MiscUtils.formatFloatScale(item.minSalePrice / 100f, 2));
            binding.firstEditText.setText(MiscUtils.formatFloatScale(item.maxLinePrice / 100f, 2));
            binding.fourthEditText.setText(item.spuStockQuantity + "");
            binding.thirdEditText.setText(item.soldNum + "");

            // available and isPutOnSale index the label arrays directly; a value outside them (such
            // as -1 when no choice was saved) leaves the label empty.
            if (item.available >= 0 && item.available < stockOptions.length) {
                binding.secondText.setText(stockOptions[item.available]);
            }
            if (item.isPutOnSale >= 0 && item.isPutOnSale < listingOptions.length) {
                binding.firstText.setText(listingOptions[item.isPutOnSale]);
            }
        }
    }

    @Override
    public void applyData(@NonNull Goods data) {
        // Rounded to the cent ("129.9" is 12990; a plain cast of the float gave 12989).
        data.minSalePrice = Math.round(100 * MiscUtils.parseFloat(binding.secondEditText.getText().toString()));
        data.maxLinePrice = Math.round(100 * MiscUtils.parseFloat(binding.firstEditText.getText().toString()));
        data.spuStockQuantity = MiscUtils.parseInt(binding.fourthEditText.getText().toString());
        data.soldNum = MiscUtils.parseInt(binding.thirdEditText.getText().toString());
        // indexOf turns the shown label back into its index. A label that is not in the array,
        // such as an untouched empty field, yields -1.
        data.available = Arrays.asList(stockOptions).indexOf(binding.secondText.getText().toString());
        data.isPutOnSale = Arrays.asList(listingOptions).indexOf(binding.firstText.getText().toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_goods_others, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // fillForm must run after binding is assigned, because it reaches every view through it.
        fillForm();

        return binding.getRoot();
    }

    @Override
    public boolean hasNoChanges() {
        // Each field is converted exactly as applyData converts it, so the result matches whether
        // saving would alter item. For example, typing 129.90 where 12990 is stored counts as
        // unchanged.
        var secondText = binding.secondEditText.getText().toString();
        var firstText = binding.firstEditText.getText().toString();
        var fourthText = binding.fourthEditText.getText().toString();
        var thirdText = binding.thirdEditText.getText().toString();
        var stock = Arrays.asList(stockOptions).indexOf(binding.secondText.getText().toString());
        var listing = Arrays.asList(listingOptions).indexOf(binding.firstText.getText().toString());
        // With no item, only the four edit fields count: any non-empty one is a change, and the
        // two labels are not checked.
        if (null == item) {
            if (!secondText.isEmpty()) {
                return false;
            }
            if (!firstText.isEmpty()) {
                return false;
            }
            if (!fourthText.isEmpty()) {
                return false;
            }
            if (!thirdText.isEmpty()) {
                return false;
            }
        }  else {
            // prices are stored in cents, the fields show them in yuan
            if (Math.round(100 * MiscUtils.parseFloat(secondText)) != item.minSalePrice) {
                return false;
            }
            if (Math.round(100 * MiscUtils.parseFloat(firstText)) != item.maxLinePrice) {
                return false;
            }
            if (MiscUtils.parseInt(fourthText) != item.spuStockQuantity) {
                return false;
            }
            if (MiscUtils.parseInt(thirdText) != item.soldNum) {
                return false;
            }
            if (stock != item.available) {
                return false;
            }
            if (listing != item.isPutOnSale) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean validateInput() {
        // No field is checked, so saving is never blocked here.
        return true;
    }

    /**
     * A null item puts the form in blank mode: fillForm leaves the fields empty and hasNoChanges
     * checks only for emptiness.
     */
    public GoodsFragment() {
        super(null);
    }

    public GoodsFragment(Goods item) {
        super(item);
    }
}
