/*
 * A SeekBar drawn vertically. Width and height are swapped when it is measured and resized, and
 * the canvas is turned a quarter turn before the stock drawing. Touches are mapped from the y
 * coordinate, so the top gives the maximum and the bottom gives zero.
 */
package com.cs.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar
{

    protected void onDraw(Canvas c)
    {
        // Rotating by -90 makes the bar run upward. Shifting by minus the height then moves the
        // drawing back inside the view's bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    public VerticalSeekBar(Context context)
    {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec)
    {
        // The specs are passed swapped, so the superclass measures a horizontal bar whose length
        // matches the view's height. The result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldh, oldw);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled())
            return false;

        switch (event.getAction())
        {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            // For example, with max 100, height 400 and a touch at y 100, progress becomes 100 -
            // (int)(100 * 100 / 400) = 75.
            case MotionEvent.ACTION_MOVE:
                // No Need to differentiate between move and down since the thumb only
                // Goes down and up. In any case, getProgress will return the correct
                // value
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.i("Progress", getProgress() + "");
                // This re-runs the swapped size handling, so the bar is laid out again for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

        }
        // The method returns true for every action while enabled, so this view keeps the whole
        // gesture.
        return true;
    }

}
