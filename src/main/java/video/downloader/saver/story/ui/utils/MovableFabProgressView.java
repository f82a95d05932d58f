package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ring drawn over a floating button (the view just before it in its parent, as in fragment_tab).
 * show() sets an arc spinning round it as a progress sign. The ring takes the button's taps and
 * drags: dragging it, or passing it the button's touches through onTouch, moves both.
 */
public class MovableFabProgressView extends View implements View.OnTouchListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final MovableFloatingActionButton.Drag drag;
    private boolean spinning;

    public MovableFabProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, e.g. 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
        drag = new MovableFloatingActionButton.Drag(context);
        setOnTouchListener(this);
    }

    public void setArcColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        spinning = true;
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (ViewGroup) getParent();
        // The ring is always first, so drags are bounded by the ring. A forwarded touch moves the
        // button that passed it; the ring's own touch moves the view just before it, which must be
        // the button.
        if (drag.onTouch(event, this, v != this ? v : parent.getChildAt(parent.indexOfChild(this) - 1))) {
            performClick();
        }
        // Consuming every touch keeps the MOVE and UP events coming after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // One turn per 1500 ms: at uptime 375 ms the arc starts at 375*360/1500 = 90 degrees.
        float start = spinning ? SystemClock.uptimeMillis() * 360 / 1500 % 360 : 0;
        // Inset by the stroke width so the stroke is not clipped at the view's edges.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, start, spinning ? 270 : 360, false, paint);
        // Redraws every frame while spinning.
        if (spinning) postInvalidateOnAnimation();
    }
}
