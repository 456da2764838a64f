/*
 * Image view that a pinch zooms and a scroll pans once it is zoomed, with single taps sent to a
 * listener. Each touch goes first to a ScaleGestureDetector and then to a GestureDetector. The
 * first pinch copies the current fitted matrix, remembers the scale type it replaced, and switches
 * to MATRIX; scrolls then translate that matrix. Setting a new image through any of the three
 * setters restores the remembered scale type, so each new image is shown fitted again.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view zoomed by pinching and moved by dragging once zoomed. A single tap goes to the
 * OnRecyclerViewItemClickListener.
 */
public class MatrixImageView extends ImageView {

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix matrix = new Matrix();
    /**
     * The scale type in use before the first pinch; it stays null until a pinch and is cleared
     * again once restored.
     */
    private ScaleType fittedScaleType;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the GestureDetector go on to report scrolls and
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(MatrixImageView.this, getDrawable());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleType() == ScaleType.MATRIX) {
                    // distanceX and distanceY are the old position minus the new one, hence the
                    // negation: a finger moving 30 px right gives a distanceX of -30 and moves the
                    // image 30 px right.
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The fitted matrix is taken over on the first pinch of each image.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    fittedScaleType = getScaleType();
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = detector.getScaleFactor();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Restored before the new image is set, so ImageView fits the new drawable with the
        // original scale type instead of keeping the zoomed matrix.
        restoreFittedScaleType();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        restoreFittedScaleType();
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        restoreFittedScaleType();
        super.setImageURI(uri);
    }

    private void restoreFittedScaleType() {
        if (fittedScaleType != null) {
            // Leaving MATRIX makes ImageView compute its own fitted matrix again; the matrix field
            // is overwritten on the next pinch.
            setScaleType(fittedScaleType);
            fittedScaleType = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returning true takes the whole gesture and skips ImageView's own click handling,
        // so taps are reported only through the listener.
        return true;
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object o);
    }
}
