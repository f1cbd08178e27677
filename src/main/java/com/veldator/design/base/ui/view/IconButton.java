/*
 * A vertical button that shows an icon above a text label; both children are created in code from
 * XML attributes. initAttributes reads the attributes, adds the two children and records the
 * view's background at that point as the default. The enabled, selected and click-toggle paths
 * then switch the background between that default, a disabled drawable and a selected drawable.
 * When the button is toggleable, the click wrapper installed by setOnClickListener flips the
 * selected flag before calling the caller's listener.
 */
package com.veldator.design.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldator.design.R;
public class IconButton extends LinearLayout {

    public TextView textView;
    public ImageView iconView;
    /**
     * Captured at the end of initAttributes and restored when the button is re-enabled or
     * deselected. If the XML set no background, it is null, and restoring it clears the
     * background.
     */
    public Drawable defaultBackground;
    /**
     * These three are pixel values: XML values come from getDimension, and setTextSize puts
     * textSize straight onto the paint.
     */
    public float textSize = 11f;
    public float iconSize = 22f;
    public float iconSpacing = 10f;
    public boolean toggleable = false;
    /**
     * Kept apart from View's own selected state. setSelected below does not call super, and
     * isSelected reads this field.
     */
    public boolean selected = false;


    public IconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }


    @Deprecated
    public ImageView getIcon() {
        return iconView;
    }


    public String getText() {
        return textView.getText().toString();
    }


    @Override
    public boolean isSelected() {
        return selected;
    }


    /**
     * Re-enabling restores the default background even if selected is true; the selected field
     * itself is left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            setBackground(defaultBackground);
        } else {
            setBackgroundResource(R.drawable.disabled_background);
        }
    }


    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }


    /**
     * Only stores the value. The label's top margin is set once from iconSpacing in
     * initAttributes.
     */
    public void setIconAndTextSpacing(int spacing) {
        iconSpacing = spacing;
    }


    /**
     * The wrapper toggles first, so the listener already sees the new selected value. A null
     * listener still installs the wrapper, and initAttributes relies on this to make toggling work
     * with no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener((v) -> {
            if (toggleable) {
                selected = !selected;
                if (selected) {
                    setBackgroundResource(R.drawable.selected_background);
                } else {
                    setBackground(defaultBackground);
                }
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }


    @Override
    public void setSelected(boolean value) {
        // Ignored while disabled, so the disabled background is not overwritten.
        if (!isEnabled()) {
            return;
        }

        selected = value;

        if (selected) {
            setBackgroundResource(R.drawable.selected_background);
        } else {
            setBackground(defaultBackground);
        }
    }


    public void setText(String text) {
        textView.setText(text);
    }


    public void setTextColor(int color) {
        textView.setTextColor(color);
    }


    public void setTextSize(float sizeSp) {
        textSize = sizeSp;
        // Set on the paint, so the value is used as pixels. TextView.setTextSize(float) would read
        // it as sp.
        textView.getPaint().setTextSize(textSize);
    }


    public void setTextVisibility(boolean state) {
        // false gives INVISIBLE rather than GONE, so the label keeps its space under the icon.
        int visibility = state ? View.VISIBLE : View.INVISIBLE;
        textView.setVisibility(visibility);
    }


    /**
     * Without attrs the text is empty, the icon id is 0 (no image) and the text colour is 0, which
     * is fully transparent. With attrs the defaults are white text and the alert icon.
     */
    public final void initAttributes(AttributeSet attrs) {
        String text = "";
        int iconRes = 0;
        int textColor = 0;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconButton);
            textColor = typedArray.getColor(R.styleable.IconButton_textColor, Color.WHITE);
            iconRes = typedArray.getResourceId(R.styleable.IconButton_icon, android.R.drawable.ic_dialog_alert);
            text = typedArray.getString(R.styleable.IconButton_text);
            textSize = typedArray.getDimension(R.styleable.IconButton_textSize, textSize);
            iconSize = typedArray.getDimension(R.styleable.IconButton_iconSize, iconSize);
            toggleable = typedArray.getBoolean(R.styleable.IconButton_selectable, false);
            iconSpacing = typedArray.getDimension(R.styleable.IconButton_spacing, iconSpacing);
            typedArray.recycle();
        }

        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageResource(iconRes);
        // The icon is a square iconSize pixels wide, cut to an int, for example 22.6 becomes 22.
        LayoutParams iconParams = new LayoutParams((int) iconSize, (int) iconSize);
        addView(iconView, iconParams);

        textView = new TextView(getContext());
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = (int) iconSpacing;
        addView(textView, textViewParams);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setIcon(iconRes);
        setText(text);
        setTextColor(textColor);
        setTextSize(textSize);

        // Read after super() has applied the XML background, so it holds that drawable.
        defaultBackground = getBackground();
        // 可切换选中状态时，点击即切换背景
        if (toggleable) {
            setOnClickListener(null);
        }
    }
}
