/*
 * A horizontal title bar built from a bound layout. It holds a back area that triggers the hosting
 * Activity's back handling, a title, an optional right text and right icon, and a container to
 * which up to three extra buttons can be added. Field defaults apply first, then initAttrs
 * overrides them from XML, and initView pushes the values into the inflated views. Icon and text
 * buttons are recorded in bubbleViews, which enforces the three-button cap and backs both lookup
 * by tag and toggling of each icon's bubble. The add and find aliases at the end delegate to those
 * methods.
 */
package com.veldator.design.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import com.veldator.design.R;
import x7.TitleBarBinding;

/**
 * 自定义标题栏控件
 * 支持设置标题、返回按钮、可扩展的右侧按钮（图标按钮可带气泡）
 */
public class TitleBar extends LinearLayout {

    /**
     * initAttrs overwrites this with the attribute, which is null when the XML omits it. setTitle
     * is the path that maps null to an empty string.
     */
    public String title = "";
    /**
     * Holds pixels, not sp: initView applies it directly to the title's paint.
     */
    public int titleTextSize = ConvertUtils.sp2px(16.0F);
    public int titleColor = Color.BLACK;

    public boolean showBackButton = true;
    public boolean showRightText = false;
    public int backIconResId = R.drawable.back_icon;
    public int backgroundColor = Color.WHITE;

    public int rightIconResId = 0;
    public boolean showRightIcon = false;

    /**
     * Field initializers run after the LinearLayout constructor, so getContext() is available
     * here. Example: at density 2.0, toPx(50) = (int)(100 + 0.5) = 100.
     */
    public int barHeight = toPx(50.0F);

    public TitleBarBinding binding;

    /**
     * Holds the container of every added button, icon or text, in the order added. Its size
     * enforces the three-button cap.
     */
    public final List<View> bubbleViews = new ArrayList<>();

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
            title = typedArray.getString(R.styleable.TitleBar_title);
            titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_titleSize, titleTextSize);
            titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, titleColor);
            // When these attributes are absent, the back button defaults to visible and the right
            // text and icon to hidden.
            showBackButton = typedArray.getBoolean(R.styleable.TitleBar_showBack, true);
            backIconResId = typedArray.getResourceId(R.styleable.TitleBar_backIcon, backIconResId);
            backgroundColor = typedArray.getColor(R.styleable.TitleBar_background, backgroundColor);
            showRightText = typedArray.getBoolean(R.styleable.TitleBar_showRightText, false);
            rightIconResId = typedArray.getResourceId(R.styleable.TitleBar_rightIcon, 0);
            showRightIcon = typedArray.getBoolean(R.styleable.TitleBar_showRightIcon, false);
            typedArray.recycle();
        }
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(backgroundColor);

        // Inflated after the background is set. Every binding access below and in the public
        // setters requires this step to have run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_title_bar, this, true);

        binding.backLayout.setOnClickListener(this::onBackClick);
        binding.backLayout.setVisibility(showBackButton ? VISIBLE : GONE);
        binding.backIcon.setImageResource(backIconResId);

        binding.titleText.setText(title);
        // Setting the size on the paint uses raw pixels and skips TextView's own size handling.
        binding.titleText.getPaint().setTextSize(titleTextSize);
        binding.titleText.setTextColor(titleColor);



        binding.rightText.setVisibility(showRightText ? VISIBLE : GONE);

        binding.titleIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
        binding.titleIcon.setImageResource(rightIconResId);
    }

    private void onBackClick(View view) {
        Context context = getContext();
        // Only an Activity context triggers back handling; with any other context the click does
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void setTitle(String text) {
        // Null is stored as an empty string, so getTitle does not return null after this call.
        if (text == null) text = "";
        this.title = text;
        binding.titleText.setText(text);
    }

    public void setTitleIcon(int resId) {
        binding.titleIcon.setImageResource(resId);
    }

    public void setTitleIconVisible(boolean visible) {
        binding.titleIcon.setVisibility(visible ? View.VISIBLE : GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to keep backgroundColor in step with the view; the call in initView also goes
        // through here.
        this.backgroundColor = color;
        super.setBackgroundColor(color);
    }

    /**
     * Sets the height on the existing layout params, or on new LinearLayout params of full width
     * if none are set. barHeight affects only buttons added after this call.
     */
    public void setHeight(int height) {
        this.barHeight = height;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * 添加图标按钮（气泡默认隐藏）
     *
     * @param icon 图标资源
     * @return 生成的 View
     */
    public View addIconButton(int icon) {
        return addBubbleIcon(icon, false);
    }

    /**
     * 添加带 tag 的图标按钮
     */
    public View addTaggedIconButton(int icon, String tag, boolean showBubble) {
        View view = addBubbleIcon(icon, showBubble);
        view.setTag(tag);
        return view;
    }

    /**
     * 添加一个带气泡的小图标
     *
     * @param iconResId 图标资源
     * @return 生成的 View
     */
    public View addBubbleIcon(int iconResId, boolean showBubble) {
        // Once three buttons, icon or text, exist, further calls return a new ImageView. That view
        // is neither added to the bar nor recorded, so it is never shown.
        if (bubbleViews.size() == 3) {
            return new ImageView(getContext());
        }
        ViewGroup container = new RelativeLayout(getContext());

        // 图标容器宽度为标题栏高度的 3/4
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(barHeight / 4 * 3, LayoutParams.MATCH_PARENT);
        // The width barHeight / 4 * 3 uses integer steps: a barHeight of 101 gives 25 * 3 = 75 px.
        // Each container is added before its children, so buttons appear in call order.
        binding.buttonContainer.addView(container, containerLp);

        // 主图标
        ImageView icon = new ImageView(getContext());
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
                (int) getContext().getResources().getDimension(R.dimen.iconSize),
                (int) getContext().getResources().getDimension(R.dimen.iconSize)
        );
        // Centred in its container, so the icon sits in the middle of the slot whatever the slot's
        // width.
        iconLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        icon.setImageResource(iconResId);
        container.addView(icon, iconLp);

        // 气泡
        View bubble = new TextView(getContext());
        bubble.setBackgroundResource(R.drawable.bubble);

        RelativeLayout.LayoutParams bubbleLp = new RelativeLayout.LayoutParams(
            (int) getContext().getResources().getDimension(R.dimen.bubbleSize),
            (int) getContext().getResources().getDimension(R.dimen.bubbleSize)
        );
        bubbleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        bubbleLp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        // The margins put the bubble's top and end edges 4 px beyond the icon's, assuming the
        // container is barHeight tall. Example with barHeight 100 and an iconSize of 48 px: width
        // 75, right margin (75 - 48) / 2 - 4 = 9, top margin (100 - 48) / 2 - 4 = 22.
        bubbleLp.rightMargin = (barHeight / 4 * 3 - (int) getContext().getResources().getDimension(R.dimen.iconSize)) / 2 - 4;
        bubbleLp.topMargin = (barHeight - (int) getContext().getResources().getDimension(R.dimen.iconSize)) / 2 - 4;

        container.addView(bubble, bubbleLp);

        bubble.setVisibility(showBubble ? VISIBLE : GONE);
        // setBubbleVisible searches the container's children for this "bubble" tag.
        bubble.setTag("bubble");

        // The container, not the icon, is recorded and returned, so tags set by
        // addTaggedIconButton sit on the container.
        bubbleViews.add(container);
        return container;
    }

    /**
     * 添加纯文本按钮
     */
    public View addTextButton(String text) {
        // Text buttons share the three-button cap with icon buttons; past the cap a detached
        // ImageView is returned.
        if (bubbleViews.size() == 3) {
            return new ImageView(getContext());
        }
        ViewGroup mContainer = new LinearLayout(getContext());

        LinearLayout.LayoutParams mContainerLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mContainerLp.gravity = Gravity.CENTER;
        // Text buttons get a 12 dp right margin through toPx; icon containers have none.
        mContainerLp.rightMargin = toPx(12.0F);
        binding.buttonContainer.addView(mContainer, mContainerLp);

        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        mContainer.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Text containers hold no child tagged "bubble", so setBubbleVisible leaves them
        // unchanged.
        bubbleViews.add(mContainer);
        return mContainer;
    }

    public final int toPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 通过 tag 获取按钮 View
     */
    public View findByTag(String tag) {
        for (View view : bubbleViews) {
            Object tagObj = view.getTag();
            // Compares the tag's toString and returns the first match in insertion order. It
            // returns null when nothing matches or no tag was set.
            if (tagObj != null && tagObj.toString().equals(tag)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 设置某个按钮的气泡显示状态
     *
     * @param view 按钮
     * @param show 是否显示
     */
    public void setBubbleVisible(View view, boolean show) {
        for (View v : bubbleViews) {
            // Matches by identity, so only a container returned by the add methods is affected;
            // any other view is ignored.
            if (v == view && v instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) v;
                int count = container.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = container.getChildAt(i);
                    if (child.getTag() != null && child.getTag().toString().equals("bubble")) {
                        child.setVisibility(show ? View.VISIBLE : GONE);
                    }
                }
            }
        }
    }

    // Names the screens use for the methods above.
    public View addMenuIcon(int icon) { return addIconButton(icon); }
    public View addMenu(int icon) { return addIconButton(icon); }
    public View addIcon(int icon) { return addIconButton(icon); }
    public View addRightIcon(int icon) { return addIconButton(icon); }
    public View setRightIcon(int icon) { return addIconButton(icon); }
    public View addMenuButton(int icon) { return addIconButton(icon); }
    public View addRightButton(int icon) { return addIconButton(icon); }
    public View addAction(int icon) { return addIconButton(icon); }
    public View addActionIcon(int icon) { return addIconButton(icon); }
    public View b(int icon) { return addIconButton(icon); }
    /**
     * The tagged aliases pass through to addTaggedIconButton, so the tag lands on the container
     * and the three-button cap still applies.
     */
    public View addBadgeIcon(int icon, String tag, boolean showBubble) { return addTaggedIconButton(icon, tag, showBubble); }
    public View addTaggedMenu(int icon, String tag, boolean showBubble) { return addTaggedIconButton(icon, tag, showBubble); }
    public View findIconByTag(String tag) { return findByTag(tag); }
    public View findMenu(String tag) { return findByTag(tag); }
    public void setBadgeVisible(View view, boolean show) { setBubbleVisible(view, show); }
}
