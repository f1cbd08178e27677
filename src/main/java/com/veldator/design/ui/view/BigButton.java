/*
 * Draws a centred, clickable text view and, while a flag is set, a red dot over its normal
 * content. setBadgeVisible stores the flag. onDraw reads it after the text view has drawn itself,
 * so the dot lies on top.
 */
package com.veldator.design.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Large menu button of the home page: text with an icon above it (android:text and
 * android:drawableTop) and an optional red badge dot in the top right corner.
 */
public class BigButton extends AppCompatTextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeVisible;

    public BigButton(Context context) {
        this(context, null);
    }

    public BigButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        badgePaint.setColor(Color.RED);
    }

    /** Shows or hides the badge dot, e.g. for unread messages. */
    public void setBadgeVisible(boolean visible) {
        // Redrawing only on a real change avoids needless invalidate calls when the same state is
        // set again.
        if (badgeVisible != visible) {
            badgeVisible = visible;
            invalidate();
        }
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeVisible) {
            // The radius is 4 dp in pixels, e.g. 12 px at density 3. The centre sits two radii in
            // from the right padding edge and two radii down from the top padding edge. With no
            // padding, a 300 px wide view puts it at (276, 24).
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - getPaddingRight() - radius * 2, getPaddingTop() + radius * 2, radius, badgePaint);
        }
    }
}
