/*
 * A text view that works as a drop-down: it shows the selected item's text with an arrow drawable
 * at its end, and opens a list popup of all items when clicked. Items come from the data XML
 * attribute or from one of the setData overloads. Each overload turns strings into SpinnerItem
 * objects with an empty value and ends in setDataBean, which selects index 0. Picking a popup row
 * calls select, which updates selectedIndex and the text and then notifies the listener.
 */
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
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

public class Spinner extends AppCompatTextView {

    public OnSpinnerSelectedListener listener;
    public QMUIPopup popup;

    /**
     * Falls back to spinner_arrow when the attribute is absent or no attributes are given.
     */
    public int arrowResId = R.drawable.spinner_arrow;
    /**
     * setDataBean stores the caller's list itself, so later changes to that list show up in the
     * popup on the next click.
     */
    public List<SpinnerItem> items = new ArrayList<>();

    /**
     * Index into items of the entry being shown. It starts at 0 and changes only through select.
     */
    public int selectedIndex = 0;

    public Spinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // The data array is read before recycle and applied after it. setData selects index 0,
            // but no listener can be set yet, so no callback fires during construction.
            TypedArray typedArray  = getContext().obtainStyledAttributes(attrs, R.styleable.Spinner);
            arrowResId = typedArray.getResourceId(R.styleable.Spinner_arrow, R.drawable.spinner_arrow);
            CharSequence[] sequence = typedArray.getTextArray(R.styleable.Spinner_data);
            typedArray.recycle();
            setData(sequence);
        }
        // Runs even without attrs, so a Spinner created in code still gets the default arrow.
        Drawable arrow = ContextCompat.getDrawable(getContext(), arrowResId);
        if (arrow != null) {
            // setCompoundDrawables needs explicit bounds; using the intrinsic size keeps the
            // drawable unscaled.
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            setCompoundDrawables(null, null, arrow, null);
        }
        // Only a zero padding is replaced: start becomes ConvertUtils.dp2px(2), end becomes ConvertUtils.dp2px(10). Nonzero
        // values are kept.
        setPadding(
                getPaddingStart() == 0 ? ConvertUtils.dp2px(2.0F) : getPaddingStart(),
                getPaddingTop(),
                getPaddingEnd() == 0 ? ConvertUtils.dp2px(10.0F) : getPaddingEnd(),
                getPaddingBottom()
        );
        setGravity(Gravity.CENTER);
        setOnClickListener(this::onSpinnerClick);


    }

    private void onSpinnerClick(android.view.View view) {
        showPopup();
    }

    public void setDataBean(List<SpinnerItem> data) {
        items = data;
        // An empty list leaves the previous text and selectedIndex as they were.
        if (data.size() > 0) {
            select(0);
        }
    }

    public void setData(List<String> data) {
        if (data == null) {
            return;
        }
        // Each string becomes a SpinnerItem with an empty value. The source is an in-memory list,
        // so the blocking call returns at once.
        setDataBean(Observable.fromIterable(data).map(Spinner::toBean).toList().blockingGet());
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
        // Converts each entry to a String and reuses the List<String> overload.
        setData(Observable.fromArray(data).map(CharSequence::toString).toList().blockingGet());
    }

    public List<SpinnerItem> getData() {
        return items;
    }

    public void select(int index) {
        if (items == null) {
            return;
        }
        // Indexes at or past the end are ignored. Example: with 3 items, select(3) changes
        // nothing, while select(2) shows the third text and notifies the listener with index 2.
        if (items.size() <= index) {
            return;
        }
        selectedIndex = index;
        setText(items.get(index).text);
        if (listener != null) {
            // The listener is called even when index equals the current selectedIndex.
            listener.onSelected(this, index, items.get(index).text);
        }
    }

    public void setArrow(@DrawableRes int resId) {
        arrowResId = resId;
        Drawable arrow = ContextCompat.getDrawable(getContext(), arrowResId);
        if (arrow != null) {
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            // Keeps the start, top and bottom drawables and swaps only the end slot. An
            // unresolvable resId leaves the old arrow in place but still stores the id.
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(drawables[0], drawables[1], arrow, drawables[3]);
        }
    }

    public void setOnSpinnerSelectedListener(OnSpinnerSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is rebuilt on every click from the current items. Height is min(n, 6) * 50
     * before ConvertUtils.dp2px: 2 items give 100, 9 give 300.
     */
    public final void showPopup() {
        if (items == null) {
            return;
        }
        // popup is reassigned on each click, so onPopupItemSelected dismisses the one opened last.
        List<String> data = Observable.fromIterable(items).map(Spinner::getItemText).toList().blockingGet();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.popup_item, data);
        popup = QMUIPopups
                .listPopup(
                        getContext(),
                        ConvertUtils.dp2px(250.0F),
                        ConvertUtils.dp2px(Math.min(items.size(), 6) * 50),
                        adapter,
                (parent, view, position, id) -> onPopupItemSelected(parent, view, position, id)
                )
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(this);
    }

    private void onPopupItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before select runs, so the listener is called after dismissal.
        popup.dismiss();
        select(position);
    }

    public static String getItemText(SpinnerItem spinnerItem) throws Throwable {
        return spinnerItem.text;
    }

    public static SpinnerItem toBean(String s) throws Throwable {
        return new SpinnerItem(s, "");
    }

    public SpinnerItem getSelectedBean() {
        // Reads the entry at selectedIndex; with the default index 0 this is the first item of the
        // current list.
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
