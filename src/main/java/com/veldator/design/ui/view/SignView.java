/*
 * Records finger strokes in one Path and redraws it with a round-capped black pen over a white
 * background. onTouchEvent extends the path, onDraw strokes it and clear resets it. getBitmap
 * renders the whole view, background included, into a new image.
 */
package com.veldator.design.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes on a white background; clear() wipes them.
 */
public class SignView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The pen is 4 dp wide, e.g. 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down starts a new sub-path, so separate strokes stay unconnected
                // within the same Path.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // Up, cancel and other actions add no point and skip the redraw, but still return true
            // so the event counts as consumed.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /** Removes the drawn signature. */
    public void clear() {
        path.reset();
        invalidate();
    }

    /** True while nothing has been drawn. */
    public boolean isEmpty() {
        return path.isEmpty();
    }

    /** The signature as drawn, on the white background. */
    public Bitmap getBitmap() {
        // Width and height are at least 1 because createBitmap rejects zero sizes, which the view
        // has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
