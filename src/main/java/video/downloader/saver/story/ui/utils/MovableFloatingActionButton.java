package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating button the user can drag anywhere inside its parent; a touch that does not move is a
 * click.
 */
public class MovableFloatingActionButton extends FloatingActionButton {

    private final Drag drag;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        drag = new Drag(context);
        setOnTouchListener((v, event) -> {
            // The listener consumes the touch, so a tap reaches click listeners only through
            // performClick.
            if (drag.onTouch(event, v)) performClick();
            return true;
        });
    }

    /**
     * Moves views with the finger and tells a tap from a drag.
     */
    static final class Drag {
        private final int touchSlop;
        private float downX, downY, lastX, lastY;

        Drag(Context context) {
            // The slop is in pixels, scaled for the device.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Moves all views by the finger's movement, as far as the first one stays inside its
         * parent. Returns true when a touch ends within the touch slop of where it began: a tap.
         */
        boolean onTouch(MotionEvent event, View... views) {
            // Raw screen coordinates stay put while the view moves under the finger; view-relative
            // ones would shift with it.
            float x = event.getRawX(), y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    View first = views[0], parent = (View) first.getParent();
                    // The step is clamped so the first view stays inside its parent. With a parent
                    // 1000 wide and the view at x 900 and 80 wide, a 50 px move right becomes 20.
                    float dx = Math.max(-first.getX(), Math.min(parent.getWidth() - first.getX() - first.getWidth(), x - lastX));
                    float dy = Math.max(-first.getY(), Math.min(parent.getHeight() - first.getY() - first.getHeight(), y - lastY));
                    // All views move by the same clamped step, so they stay aligned; only the
                    // first is bounded.
                    for (View view : views) {
                        view.setX(view.getX() + dx);
                        view.setY(view.getY() + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Measured from where the touch began, so a drag that comes back to its start
                    // still counts as a tap.
                    return Math.hypot(x - downX, y - downY) < touchSlop;
            }
            // Also set on DOWN, so the first MOVE's step is measured from the touch-down point.
            lastX = x;
            lastY = y;
            return false;
        }
    }
}
