/*
 * A search input with an optional category selector. The constructor inflates the bound layout and
 * attaches focus, text, clear, root-click and editor-action handlers to it. Every text edit goes
 * through onTextChanged. It toggles the clear button and sends the key to the category listener
 * while the category label is visible, and to the search listener otherwise. setCategories must
 * run before a category can be picked: it shows the label, selects the first entry and installs
 * the click that opens the popup. A pick in that popup updates currentCategory and notifies the
 * category listener.
 */
package com.veldator.design.base.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;

import app.widget.TextWatcherAdapter;

import java.util.List;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import com.veldator.design.R;
import x7.SearchBarBinding;

import io.reactivex.rxjava3.core.Observable;

public class SearchBar extends LinearLayout {

    /**
     * Holds the inflated view_search_bar views. It is assigned in initView, so it is non-null once
     * the constructor returns.
     */
    public SearchBarBinding binding;

    public SearchKeyChangeListener searchKeyListener;
    public CategoryKeyChangeListener categoryKeyListener;

    public QMUIPopup categoryPopup;
    /**
     * The category last selected, either by setCategories or by the popup. getCateGory exposes it
     * only while the category label is visible.
     */
    public Category2 currentCategory;

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflates the layout and attaches it to this view. Every handler below, and every public
        // method, relies on binding being set first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_search_bar, this, true);

        binding.searchInput.setOnFocusChangeListener(this::onFocusChange);
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter(this::onTextChanged));
        binding.clearButton.setOnClickListener(this::onClearClick);
        // Tapping anywhere on the root focuses the input and opens the keyboard through
        // onSearchBoxClick.
        binding.getRoot().setOnClickListener(this::onSearchBoxClick);
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    private void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the keyboard, whether the cause is the clear button, the DONE action
        // or anything else, so the other handlers only need to call clearFocus.
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(binding.searchInput);
        }
    }

    private void onTextChanged(Editable s) {
        // INVISIBLE, rather than GONE, keeps the clear button's space, so the input width does not
        // change as text appears or disappears.
        binding.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        // The category listener takes precedence while the category label is shown; otherwise the
        // search listener gets the key, and with neither listener set the change is not reported.
        // Example: after setCategories with two entries and both listeners set, typing "ab" calls
        // only onCategoryKeyChanged(first category, "ab").
        if (categoryKeyListener != null && binding.categoryText.getVisibility() == View.VISIBLE) {
            categoryKeyListener.onCategoryKeyChanged(getCateGory(), s.toString());
        }else if (searchKeyListener != null) {
            searchKeyListener.onSearchKeyChanged(s.toString());
        }
    }

    private void onClearClick(View view) {
        // setText fires onTextChanged, so listeners receive an empty key before focus is cleared.
        // Clearing focus then hides the keyboard through onFocusChange.
        binding.searchInput.setText("");
        binding.clearButton.setVisibility(View.INVISIBLE);
        binding.searchInput.clearFocus();
    }

    private void onSearchBoxClick(View view) {
        binding.searchInput.requestFocus();
        KeyboardUtils.showSoftInput(binding.searchInput);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On DONE, focus is cleared first, which hides the keyboard. The text is then emptied,
        // which again reports an empty key through onTextChanged.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.searchInput.clearFocus();
            binding.searchInput.setText("");
            binding.clearButton.setVisibility(View.INVISIBLE);
        }
        // Returning true for every action consumes it, so the input method's default handling
        // never runs.
        return true;
    }

    /**
     * Declared as throwing Throwable so it fits RxJava's Function as the mapper used in
     * setCategories.
     */
    public static String getCategoryName(Category2 category) throws Throwable {
        return category.name;
    }

    public Category2 getCateGory() {
        // Returns null whenever the category label is hidden, even if currentCategory was set
        // earlier.
        return binding.categoryText.getVisibility() == View.VISIBLE ?  currentCategory : null;
    }

    public String getText() {
        return binding.searchInput.getText().toString();
    }

    public void setHint(String hint) {
        // Null or empty hints are ignored, leaving the current hint in place.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        binding.searchInput.setHint(hint);
    }

    public void setCategories(List<Category2> categories) {
        // An empty list returns early, so the label and currentCategory stay as they were.
        if (categories.size() == 0) {
            return;
        }
        // Maps each category to its name in list order. The source is an in-memory list, so the
        // blocking call returns as soon as the list is built.
        List<String> categoryNames = Observable.fromIterable(categories).map(SearchBar::getCategoryName).toList().blockingGet();
        binding.categoryText.setVisibility(View.VISIBLE);
        currentCategory = categories.get(0);
        binding.categoryText.setText(categoryNames.get(0));
        // The click handler captures these two lists. A later call therefore replaces both the
        // names and the categories that the popup offers.
        binding.categoryText.setOnClickListener((v) -> showCategoryPopup(categoryNames, categories, v));
    }

    /**
     * Popup height grows with the count but stops at 6 rows: 3 categories give ConvertUtils.dp2px(150), 10 give
     * ConvertUtils.dp2px(300).
     */
    private void showCategoryPopup(List<String> categoryNames, List<Category2> categories, View anchorView) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.popup_item, categoryNames);
        categoryPopup = QMUIPopups
                .listPopup(
                        getContext(),
                        ConvertUtils.dp2px(250.0F),
                        ConvertUtils.dp2px(Math.min(categories.size(), 6) * 50),
                        adapter,
                       (parent, view, position, id) -> onCategoryItemSelected(categories, parent, view, position, id)
                )
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(binding.categoryText);
    }

    private void onCategoryItemSelected(List<Category2> categories, AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the popup stored by the latest showCategoryPopup. position indexes categories
        // directly because the adapter was built from the names in the same order.
        categoryPopup.dismiss();
        currentCategory = categories.get(position);
        binding.categoryText.setText(currentCategory.name);
        // The category listener gets the current text even when it is empty, and the search
        // listener is never called from here.
        if (categoryKeyListener != null) {
            categoryKeyListener.onCategoryKeyChanged(categories.get(position), getText());
        }
    }

    public void setOnSearchKeyChangeListener(SearchKeyChangeListener searchKeyListener) {
        this.searchKeyListener = searchKeyListener;
    }

    public void setOnCategoryKeyChangeListener(CategoryKeyChangeListener categoryKeyChangeListener) {
        this.categoryKeyListener = categoryKeyChangeListener;
    }

    public static interface SearchKeyChangeListener {
        void onSearchKeyChanged(String key);
    }

    public static interface CategoryKeyChangeListener {
        void onCategoryKeyChanged(Category2 category, String key);
    }

    public static class Category2 {
        public String name;
        public String code;
    }
}
