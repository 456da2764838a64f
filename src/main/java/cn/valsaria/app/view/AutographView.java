/*
 * Signature pad that records finger strokes. While a finger is down, the stroke lives in a Path
 * drawn live over a white backing bitmap; on lift it is drawn into that bitmap and the path is
 * cleared. A new blank bitmap is created each time the view gets a non-zero size, which drops
 * earlier strokes, so drawing and getBitMap depend on the view having been laid out. clear wipes
 * both the path and the bitmap.
 */
package cn.valsaria.app.view;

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
 * Signature pad: the finger's strokes are drawn in black onto a white bitmap of the view's size.
 */
public class AutographView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private float lastX;
    private float lastY;

    public AutographView(Context context) {
        this(context, null);
    }

    public AutographView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // A 4 dp stroke converted to pixels, for example 8 px at density 2.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height cannot back a bitmap, so the previous bitmap, or null, is kept.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move curves through the previous point to the midpoint between it and the
                // new point, which smooths the line; from (10,10) to (20,30) the segment ends at
                // (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is finished at the exact lift point and committed to the bitmap, and
                // the path is reset so onDraw does not draw it twice.
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        // Recorded for every action, so the first move after a down uses the down point as its
        // control point.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the gesture, so move and up events keep arriving.
        return true;
    }

    /**
     * Wipes the signature back to a blank white pad.
     */
    public void clear() {
        path.reset();
        if (bitmap != null) {
            bitmap.eraseColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * Returns the live bitmap rather than a copy; it is null before layout.
     */
    public Bitmap getBitMap() {
        return bitmap;
    }
}
