/*
 * Image view that a pinch zooms and a one-finger drag pans, while tracking whether the last touch
 * counts as a tap. Each event first goes to a ScaleGestureDetector, then to a switch that records
 * the down point, follows the last pointer position, and clears the tap flag on a second finger or
 * on movement beyond the touch slop. Zooming switches the view to matrix scaling, starting from
 * the current fitted matrix; only after that does dragging move the image. The event is finally
 * passed to ImageView so its click handling still runs.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Image view zoomed by pinching and moved by dragging. getIsCanClick tells whether the last
 * touch was a plain tap (no drag, no pinch), so a click handler can ignore the end of a zoom.
 */
public class EnhancedImageView extends ImageView {

    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    private boolean isCanClick = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private int touchSlop;

    public EnhancedImageView(Context context) {
        this(context, null);
    }

    public EnhancedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // On the first pinch the displayed matrix is copied before switching to MATRIX, so
                // the zoom starts from the current fitted view instead of jumping.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = detector.getScaleFactor();
                // Scales around the fingers' focus point: a factor of 1.1 at (200,300) keeps that
                // point fixed while the rest of the image grows by 10%.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isCanClick = true;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isCanClick = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last position is taken from a finger that stays, so the
                // next move does not jump by the distance between the fingers.
                int keepIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keepIndex);
                lastY = event.getY(keepIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from the down point, so jitter within the slop keeps the
                // touch a tap.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    isCanClick = false;
                }
                // Panning needs one finger, no pinch in progress, and a matrix already set up by
                // zooming; before any zoom, drags do nothing.
                if (event.getPointerCount() == 1 && !scaleGestureDetector.isInProgress() && getScaleType() == ScaleType.MATRIX) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the gesture coming here, while the super call still lets ImageView
        // process clicks.
        super.onTouchEvent(event);
        return true;
    }

    public boolean getIsCanClick() {
        return isCanClick;
    }
}
