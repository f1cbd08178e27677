/*
 * A settings-style row: an optional icon, a title that fills the middle, right-aligned one-line
 * info text, an info image, and either a chevron arrow or a switch. initAttributes copies XML
 * values into the public fields, and buildViews then creates the six children from them. The
 * setters update both the field and the matching child, so they can only be used after
 * construction. Pressing the row tints its background with the colour read from the
 * backgroundColor attribute at lower alpha. showSwitch swaps the arrow for the switch and tints
 * the checked thumb with the theme's colorPrimary.
 */
package com.veldator.design.base.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import androidx.core.graphics.ColorUtils;

import com.veldator.design.R;

public class PieceMenuView extends QMUIRoundLinearLayout {

    public String infoText = "";
    public String title = "";
    public boolean arrowVisible = true;
    /**
     * This default is 20sp converted to pixels; an XML value replaces it through getDimension,
     * also in pixels.
     */
    public float iconMargin = ConvertUtils.sp2px(20);
    public ImageView iconView = null;
    public ImageView arrowView = null;
    public ImageView infoImageView = null;
    public SwitchCompat switchView = null;
    public TextView titleView = null;
    public TextView infoView = null;
    public int iconRes = 0;
    public int titleColor = Color.BLACK;
    /**
     * titleSize and infoTextSize hold pixels after construction. Both the sp2px defaults and
     * getDimensionPixelSize give pixels, and buildViews puts them on the paint.
     */
    public int titleSize = ConvertUtils.sp2px(15f);
    public int infoTextColor = Color.GRAY;
    public int infoTextSize = ConvertUtils.sp2px(14f);
    /**
     * Read from the backgroundColor attribute and used only as the row's background tint in
     * buildViews. The switch thumb colour comes from setSwitchCheckedColor.
     */
    public int switchColor = Color.WHITE;


    public PieceMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PieceMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }


    public void showSwitch() {
        showSwitchChecked(false);
    }


    /**
     * The arrow becomes GONE, so it gives up its space to the switch. The thumb is re-tinted with
     * colorPrimary on every call, so a custom colour has to be set with setSwitchCheckedColor
     * after this.
     */
    public void showSwitchChecked(boolean checked) {
        arrowView.setVisibility(GONE);
        switchView.setChecked(checked);
        switchView.setVisibility(VISIBLE);
        setSwitchCheckedColor(getColorPrimary());
    }


    public ImageView getInfoImageView() {
        return infoImageView;
    }


    public TextView getInfoTextView() {
        return infoView;
    }


    public SwitchCompat getSwitch() {
        return switchView;
    }


    public void setArrowVisible(boolean isVisible) {
        arrowVisible = isVisible;
        // false gives INVISIBLE, which keeps the arrow's slot and its 20dp margin; showSwitch uses
        // GONE instead.
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setIcon(int resId) {
        iconRes = resId;
        // An id of 0 hides the icon and clears its image.
        iconView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        iconView.setImageResource(iconRes);
    }


    public void setInfoText(String text) {
        infoText = text;
        infoView.setText(infoText);
    }


    public void setInfoTextColor(int color) {
        infoTextColor = color;
        infoView.setTextColor(infoTextColor);
    }


    public void setInfoTextSize(int sizeSp) {
        infoTextSize = sizeSp;
        // This setter goes through TextView.setTextSize with the value in sp. The
        // XML size is set on the paint in pixels instead.
        infoView.setTextSize(infoTextSize);
    }


    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }


    public void setSwitchCheckedColor(int color) {
        // The first matching state wins: a checked switch takes the given colour, and an
        // unchecked, enabled one takes white. Putting checked first is what lets a checked,
        // enabled switch get the colour.
        ColorStateList checkedColorStateList = new ColorStateList(
                new int[][]
                        {
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_enabled}
                        },
                new int[]
                        {
                                color,
                                Color.WHITE
                        }
        );

        switchView.setThumbTintList(checkedColorStateList);
    }


    /**
     * Replaces any earlier listener. A null listener still installs a callback, and the static
     * helper then drops each change.
     */
    public void setSwitchListener(OnSwitchCheckedListener listener) {
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) ->
                notifySwitchChanged(listener, compoundButton, isChecked));
    }


    public void setText(String text) {
        title = text;
        titleView.setText(title);
    }


    public void setTextColor(int color) {
        titleColor = color;
        titleView.setTextColor(titleColor);
    }


    public void setTextSize(int sizeSp) {
        titleSize = sizeSp;
        // This goes through TextView.setTextSize, so the value is read as sp, unlike the pixel
        // size applied from XML.
        titleView.setTextSize(titleSize);
    }


    /**
     * Attributes missing from the XML keep the field defaults, except title and infoText, which
     * become null from getString.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PieceMenuView);

            iconRes = typedArray.getResourceId(R.styleable.PieceMenuView_icon, iconRes);
            title = typedArray.getString(R.styleable.PieceMenuView_text);
            titleSize = typedArray.getDimensionPixelSize(R.styleable.PieceMenuView_textSize, titleSize);
            titleColor = typedArray.getColor(R.styleable.PieceMenuView_textColor, titleColor);
            infoText = typedArray.getString(R.styleable.PieceMenuView_infoText);
            infoTextSize = typedArray.getDimensionPixelSize(R.styleable.PieceMenuView_infoTextSize, infoTextSize);
            infoTextColor = typedArray.getColor(R.styleable.PieceMenuView_infoTextColor, infoTextColor);
            arrowVisible = typedArray.getBoolean(R.styleable.PieceMenuView_arrowVisible, arrowVisible);
            // The backgroundColor attribute is stored in switchColor.
            switchColor = typedArray.getColor(R.styleable.PieceMenuView_backgroundColor, switchColor);
            iconMargin = typedArray.getDimension(R.styleable.PieceMenuView_iconMargin, iconMargin);
            typedArray.recycle();
        }

        buildViews();
    }


    /**
     * Each call adds six children in this order: icon, title, info text, info image, arrow,
     * switch. It then points the fields at the newest set, so it is meant to run once, from
     * initAttributes.
     */
    public final void buildViews() {
        // Pressed uses switchColor with its alpha set to 160 of 255, for example white becomes
        // 0xA0FFFFFF. Any other enabled state uses switchColor unchanged.
        ColorStateList backgroundColorStateList = new ColorStateList(
                new int[][]
                        {
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_enabled}
                        },
                new int[]
                        {
                                ColorUtils.setAlphaComponent(switchColor, 160),
                                switchColor
                        }
        );

        // 布局属性
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The white base colour gives the tint list a background to colour, so the visible colour
        // comes from the tint.
        setBackgroundColor(Color.WHITE);
        setBackgroundTintList(backgroundColorStateList);

        // 视图构建
        iconView = new ImageView(getContext());
        iconView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        iconView.setImageResource(iconRes);
        LayoutParams iconViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        iconViewLayoutParams.leftMargin = (int) iconMargin;
        addView(iconView, iconViewLayoutParams);

        titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.getPaint().setTextSize(titleSize);
        LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.leftMargin = ConvertUtils.dp2px(8);
        // Weight 1 lets the title take all the width left over, which pushes the info text, image,
        // arrow and switch to the right edge.
        textViewLayoutParams.weight = 1;
        addView(titleView, textViewLayoutParams);

        infoView = new TextView(getContext());
        infoView.setText(infoText);
        infoView.setTextColor(infoTextColor);
        infoView.getPaint().setTextSize(infoTextSize);
        infoView.setSingleLine(true);
        infoView.setGravity(Gravity.END);
        // With single-line mode, long info text is cut off at its end with an ellipsis.
        infoView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams switchTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        switchTextViewLayoutParams.leftMargin = ConvertUtils.dp2px(20);
        switchTextViewLayoutParams.rightMargin = ConvertUtils.dp2px(8);
        addView(infoView, switchTextViewLayoutParams);

        infoImageView = new ImageView(getContext());
        // The image matches the row height, minus 6dp top and bottom margins.
        LayoutParams infoImageViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        );

        infoImageViewParams.rightMargin = ConvertUtils.dp2px(10);
        infoImageViewParams.topMargin = ConvertUtils.dp2px(6);
        infoImageViewParams.bottomMargin = ConvertUtils.dp2px(6);
        addView(infoImageView, infoImageViewParams);

        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.arrow_icon);
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.INVISIBLE);
        LayoutParams arrowViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        arrowViewLayoutParams.rightMargin = ConvertUtils.dp2px(20);
        addView(arrowView, arrowViewLayoutParams);

        switchView = new SwitchCompat(getContext());
        // Stays hidden until showSwitch is called; it sits after the arrow.
        switchView.setVisibility(View.GONE);
        LayoutParams switchLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        switchLayoutParams.rightMargin = ConvertUtils.dp2px(10);
        addView(switchView, switchLayoutParams);
    }


    public static void notifySwitchChanged(OnSwitchCheckedListener listener, CompoundButton button,
                                           boolean isChecked) {
        // Only the checked state is forwarded; a null listener is ignored.
        if (listener != null) {
            listener.onCheckedChanged(isChecked);
        }
    }


    /**
     * Resolves colorPrimary from the current theme, following references. If the theme does not
     * define it, data stays 0, which is a transparent colour.
     */
    private int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }


    /**
     * 切换回调接口
     */
    public interface OnSwitchCheckedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
