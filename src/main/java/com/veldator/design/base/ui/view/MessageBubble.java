/*
 * A badge text view that shows either an unread count or a plain dot, and starts hidden. setCount
 * hides it for counts below 1 and caps the shown text at "99+". reset shows an empty dot.
 * onMeasure sizes the view from the text field, not from TextView's own text, so changes must go
 * through updateText or reset, which keep the two in step.
 */
package com.veldator.design.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;

import com.veldator.design.R;
public class MessageBubble extends AppCompatTextView {

    /**
     * Drives onMeasure. Calling TextView.setText directly would change what is shown but not the
     * measured size.
     */
    public String text = "";


    public MessageBubble(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MessageBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }


    public void hide() {
        setVisibility(GONE);
    }


    public void reset() {
        text = "";
        setText(text);
        setVisibility(VISIBLE);
    }


    @SuppressLint ("SetTextI18n")
    public void setCount(int msgCount) {
        // Zero and negative counts hide the badge, for example setCount(0).
        if (msgCount < 1) {
            hide();
        } else {
            String countText = (msgCount > 99) ? "99+" : (msgCount + "");
            updateText(countText);
        }
    }


    public final void initAttributes(AttributeSet attrs) {
        setVisibility(GONE);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.message_bubble_background);
        setGravity(Gravity.CENTER);
    }


    public final void updateText(String newText) {
        text = newText;
        setText(text);
        setVisibility(VISIBLE);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = 0;
        int measuredHeight = 0;

        // 无文字时显示为小圆点，有文字时宽度随字数增加
        if (text.length() == 0) {
            measuredWidth = ConvertUtils.dp2px(12);
            measuredHeight = ConvertUtils.dp2px(12);
        } else {
            int textSize = (int) getTextSize() + ConvertUtils.dp2px(4);
            measuredHeight = textSize;
            measuredWidth = (int) (textSize * (1 + ((float) (text.length() - 1) / 2)));
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
