package com.veldator.design.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.l0_2;

import com.blankj.utilcode.util.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import compat.ResourceCompat;

import popup.Popup;
import popup.PopupBuilder;

import res.DefaultResValues;
import res.LayoutIds;
import res.StyleableAttrs;

import rx.Stream;

/**
 * Text view that opens a popup list of items when clicked. selectedIndex indexes items.
 */
public class Spinner extends l0_2 {

    public OnSpinnerSelectedListener listener;
    public Popup popup;

    public int arrowResId = DefaultResValues.spinnerArrow;
    public List<SpinnerItem> items = new ArrayList<>();

    public int selectedIndex = 0;

    public Spinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * XML data is applied during construction. setData selects item 0, but no listener can be set
     * yet, so nothing is notified.
     */
    public final void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray  = getContext().obtainStyledAttributes(attrs, StyleableAttrs.Spinner);
            arrowResId = typedArray.getResourceId(StyleableAttrs.Spinner_arrow, DefaultResValues.spinnerArrow);
            CharSequence[] sequence = typedArray.getTextArray(StyleableAttrs.Spinner_data);
            typedArray.recycle();
            setData(sequence);
        }
        Drawable arrow = ResourceCompat.getDrawable(getContext(), arrowResId);
        if (arrow != null) {
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            setCompoundDrawables(null, null, arrow, null);
        }
        // Only a zero padding is replaced: start becomes f_2.c(2), end becomes f_2.c(10). Nonzero
        // values are kept.
        setPadding(
                getPaddingStart() == 0 ? f_2.c(2.0F) : getPaddingStart(),
                getPaddingTop(),
                getPaddingEnd() == 0 ? f_2.c(10.0F) : getPaddingEnd(),
                getPaddingBottom()
        );
        setGravity(Gravity.CENTER);
        setOnClickListener(this::onSpinnerClick);


    }

    private void onSpinnerClick(android.view.View view) {
        showPopup();
    }

    /**
     * Keeps the given list itself. A non-empty list selects index 0 and notifies the listener. An
     * empty list keeps the old selectedIndex. A null list throws.
     */
    public void setDataBean(List<SpinnerItem> data) {
        items = data;
        if (data.size() > 0) {
            select(0);
        }
    }

    public void setData(List<String> data) {
        if (data == null) {
            return;
        }
        setDataBean(Stream.fromIterable(data).map(Spinner::toBean).toList().blockingGet());
    }

    public void setData(String[] data) {
        if (data == null) {
            return;
        }
        setData(Arrays.asList(data));
    }

    public void setData(CharSequence[] data) {
        if(data == null) {
            return;
        }
        setData(Stream.fromArray(data).map(CharSequence::toString).toList().blockingGet());
    }

    public List<SpinnerItem> getData() {
        return items;
    }

    /**
     * An index at or past the end is ignored. Re-selecting the current index still notifies the
     * listener.
     */
    public void select(int index) {
        if (items == null) {
            return;
        }
        if (items.size() <= index) {
            return;
        }
        selectedIndex = index;
        setText(items.get(index).text);
        if (listener != null) {
            listener.onSelected(this, index, items.get(index).text);
        }
    }

    public void setArrow(@DrawableRes int resId) {
        arrowResId = resId;
    }

    public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is rebuilt on every click from the current items. Height is min(n, 6) * 50
     * before f_2.c: 2 items give 100, 9 give 300.
     */
    public final void showPopup() {
        if (items == null) {
            return;
        }
        List<String> data = Stream.fromIterable(items).map(Spinner::getItemText).toList().blockingGet();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), LayoutIds.popupItem, data);
        popup = PopupBuilder
                .create(
                        getContext(),
                        f_2.c(250.0F),
                        f_2.c(Math.min(items.size(), 6) * 50),
                        adapter,
                (parent, view, position, id) -> onPopupItemSelected(parent, view, position, id)
                )
                .setDimAmount(0.6f)
                .setYGravity(3)
                .setXGravity(1)
                .setOutsideTouchable(true)
                .showAtAnchor(this);
    }

    /**
     * position indexes items because the adapter was built from them in the same order.
     */
    private void onPopupItemSelected(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        select(position);
    }

    public static String getItemText(SpinnerItem spinnerItem) throws Throwable {
        return spinnerItem.text;
    }

    /**
     * Items made from plain strings always have an empty value.
     */
    public static SpinnerItem toBean(String s) throws Throwable {
        return new SpinnerItem(s, "");
    }

    /**
     * Throws when items is empty.
     */
    public SpinnerItem getSelectedBean() {
        return items.get(selectedIndex);
    }

    public static class SpinnerItem {
        public String text;
        public String value;

        public SpinnerItem(String text, String value) {
            this.text = text;
            this.value = value;
        }
    }

    public static interface OnSpinnerSelectedListener {
        void onSelected(Spinner thizz, int index, String data);
    }
}
