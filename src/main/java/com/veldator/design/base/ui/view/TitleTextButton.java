/*
 * A vertical two-line label: an info line on top and a title line below. Each line is a centered,
 * full-width TextView with its own text, pixel size and colour. The constructor stores the
 * context, initAttrs reads XML attributes over the field defaults, and initView then creates and
 * adds both TextViews. Each setter updates the stored field and the matching view, so it needs
 * initView to have run. setTextColor and setTextSize act on the lower title line, while the info
 * setters act on the upper one.
 */
package com.veldator.design.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import com.veldator.design.R;
/**
 * 两行文字按钮
 */
public class TitleTextButton extends LinearLayout {

    /**
     * Kept so that initView can build the TextViews with it.
     */
    public final Context context;
    public TextView infoView; // 显示第一行文字（上）
    public TextView titleView; // 显示第二行文字（下）

    public String title = "";
    /**
     * Holds pixels: initView applies it straight to the paint.
     */
    public int titleTextSize = ConvertUtils.sp2px(16.0F);
    public int titleColor = Color.BLACK;

    public String info = "";
    public int infoTextSize = ConvertUtils.sp2px(16.0F);
    public int infoTextColor = Color.BLACK;

    public int backgroundColor = Color.WHITE;

    public TitleTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before initAttrs, which ends in initView and creates the TextViews with this
        // context.
        this.context = context;
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleTextButton);
            // getString yields null when the attribute is absent, which replaces the empty
            // default; the TextView then shows no text.
            title = typedArray.getString(R.styleable.TitleTextButton_title);
            titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleTextButton_titleSize, titleTextSize);
            titleColor = typedArray.getColor(R.styleable.TitleTextButton_titleColor, titleColor);

            info = typedArray.getString(R.styleable.TitleTextButton_info);
            infoTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleTextButton_infoSize, titleTextSize);
            infoTextColor = typedArray.getColor(R.styleable.TitleTextButton_infoColor, titleColor);

            backgroundColor = typedArray.getColor(R.styleable.TitleTextButton_background, backgroundColor);
            typedArray.recycle();
        }
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Goes through the overridden setBackgroundColor, so the field stays in sync with the
        // view.
        setBackgroundColor(backgroundColor);

        // 上部文字
        infoView = new TextView(context);
        infoView.setGravity(Gravity.CENTER);
        infoView.setText(info);
        // The size is set on the paint in pixels, bypassing TextView's unit conversion. The same
        // applies to the title; both size setters pass pixels without conversion.
        infoView.getPaint().setTextSize(infoTextSize);
        infoView.setTextColor(infoTextColor);
        LayoutParams infoParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added first, so the info text is the upper child of the vertical layout.
        addView(infoView, infoParams);

        // 下部文字
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        titleView.getPaint().setTextSize(titleTextSize);
        titleView.setTextColor(titleColor);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ConvertUtils.sp2px(4.0F); // 两行之间的间距
        addView(titleView, titleParams);
    }

    // 设置高度
    public void setHeight(int height) {
        // Keeps the parent's params with full width; LinearLayout params only when none are set.
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = height;
            this.setLayoutParams(params);
        }
    }

    // 设置上部文字
    public void setInfo(String text) {
        this.info = text;
        // Only the text and field change; the size and colour already applied stay as they are.
        infoView.setText(text);
    }

    // 设置下部文字
    public void setTitle(String text) {
        this.title = text;
        titleView.setText(text);
    }

    // 设置上部字体颜色
    public void setInfoTextColor(int color) {
        this.infoTextColor = color;
        // Affects only the upper info line; setTextColor handles the title below.
        infoView.setTextColor(color);
    }

    // 设置下部字体颜色
    public void setTextColor(int color) {
        this.titleColor = color;
        titleView.setTextColor(color);
    }

    // 设置上部字体大小
    public void setInfoTextSize(int size) {
        this.infoTextSize = size;
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    // 设置下部字体大小
    public void setTextSize(int size) {
        this.titleTextSize = size;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Records the colour so that backgroundColor reflects the last value set, including the
        // one applied in initView.
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }
}
