/*
 * Runs a gesture state machine across the intercept and touch callbacks. ACTION_DOWN records the
 * start point and the row under the finger, and a mostly horizontal move past the touch slop
 * switches to sliding. Later moves scroll that row's content, clamped to the delete view's width.
 * On release the row snaps open or shut around half that width, and an open row is remembered so
 * that the next down elsewhere closes it and swallows that gesture.
 */
package cn.valsaria.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.valsaria.app.R;

/**
 * RecyclerView whose rows slide left to reveal the row's delete view (id tv_delete), which the
 * row lays out just past its right edge. Only one row is open at a time; touching anywhere else
 * closes it first.
 */
public class SlideRecyclerView extends RecyclerView {

    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private View touchedRow;
    private View openRow;
    private boolean sliding;
    private boolean eatGesture;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns 0 when the row is null, has no tv_delete or has it GONE, and a width of 0 keeps
     * startSlide from ever starting a slide.
     */
    private int menuWidth(View row) {
        View menu = row == null ? null : row.findViewById(R.id.tv_delete);
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                sliding = false;
                eatGesture = false;
                touchedRow = findChildViewUnder(x, y);
                if (openRow != null) {
                    // A tap on the open row's delete view goes through to it.
                    boolean onMenu = touchedRow == openRow && x >= openRow.getRight() - menuWidth(openRow);
                    if (!onMenu) {
                        closeMenu();
                        eatGesture = true;
                        // Returning true takes the gesture away from the row under the finger, and
                        // eatGesture then makes onTouchEvent swallow every event up to ACTION_UP
                        // or CANCEL.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean startSlide(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        // Example with a slop of 16: a move with dx 20 and dy 5 starts sliding, while dx 20 and dy
        // 25 does not, which leaves vertical scrolling to the list.
        if (!sliding && menuWidth(touchedRow) > 0 && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
            sliding = true;
            // lastX is reset here so the first scroll step counts from where sliding began, not
            // from the down point, and the row does not jump by the slop distance.
            lastX = e.getX();
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (eatGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                eatGesture = false;
            }
            return true;
        }
        if (sliding) {
            int width = menuWidth(touchedRow);
            if (action == MotionEvent.ACTION_MOVE) {
                // Moving left makes lastX minus x positive: scrollX 40 with the finger going from
                // 300 to 280 gives 60, which is then clamped to the range 0 to width.
                int scroll = touchedRow.getScrollX() + (int) (lastX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(width, scroll)), 0);
                lastX = e.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                sliding = false;
                // Example: with a 200-pixel delete view, a release at scrollX 120 opens it fully,
                // while 100 shuts it because the test is strictly greater than 100.
                if (touchedRow.getScrollX() > width / 2) {
                    touchedRow.scrollTo(width, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    openRow = null;
                }
            }
            return true;
        }
        // Rows that do not take the touch leave the whole gesture to this method.
        if (action == MotionEvent.ACTION_MOVE && startSlide(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Slides the open row, if any, back shut.
     */
    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }
}
