/*
 * Draws one line of text on a Canvas inside a box given by left, top, width and height. It either
 * centres the text in the box or first shrinks the text size until the text fits maxWidth. Every
 * instance shares one static Paint, and the centring helpers measure with whatever size that Paint
 * holds at the time. For this reason draw and drawScaled set the size before calling them.
 */
package com.cs.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class AutoSizeText
{
    private static Paint paint = new Paint();
    private float maxWidth;
    private float textSize;
    private String text;
    private boolean hasText;
    private float width;
    private float height;
    private float left;
    private float right;
    private float top;
    private float bottom;

    public float getLeft()
    {
        return left;
    }

    public int centerTextX(String text, Typeface tf, float textSize, int controlWidth)
    {
        int width = 0;


        // For example, a control width of 200 and a text measuring 80 give (200 - 80) / 2 = 60.
        // The cast truncates any half pixel.
        width = (int) ((controlWidth - paint.measureText(text)) / 2.0f);

        return width;
    }

    public void setLeft(float left)
    {
        this.left = left;
    }

    public void draw(Canvas canvas, float size)
    {
        if (canvas != null && hasText())
        {

            paint.setTextSize(size);

            int xpos = centerTextX(text, Typeface.DEFAULT, size, (int) (getWidth() - getLeft()));
            int ypos = centerTextY(text, Typeface.DEFAULT, size, (int) (getHeight() - getTop()));

            // The baseline sits half the text size below top, and the centring offset is then
            // added to it. With top 10 and size 20 the baseline is 20. If the control height is
            // 100 and the text bounds are 14 high, ypos is 43, so the text is drawn at y 63.
            int baseline = (int) (getTop() + (paint.getTextSize() / 2));
            canvas.drawText(text, getLeft() + xpos, baseline + ypos, paint);
        }
    }

    /**
     * Like draw, but at the size fitTextSize gives and with the text's left edge at left, so
     * several texts line up on one edge; only the vertical position is centred.
     */
    public void drawScaled(Canvas canvas, float left)
    {
        if (canvas != null && hasText())
        {
            paint.setTextSize(fitTextSize());

            int ypos = centerTextY(text, Typeface.DEFAULT, paint.getTextSize(), (int) (getHeight() - getTop()));

            int baseline = (int) (getTop() + (paint.getTextSize() / 2));
            canvas.drawText(text, left, baseline + ypos, paint);
        }
    }

    public float getWidth()
    {
        return width;
    }

    public int centerTextY(String text, Typeface tf, float textSize, int controlHeight)
    {
        int height = 0;

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // This is integer division, so an odd leftover of height drops its half pixel.
        height = (controlHeight - bounds.height()) / 2;

        return height;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }

    public float getHeight()
    {
        return height;
    }

    public void setHeight(float height)
    {
        this.height = height;
    }

    public float getTop()
    {
        return top;
    }

    public void setTop(float top)
    {
        this.top = top;
    }

    public float getRight()
    {
        return right;
    }

    public float getBottom()
    {
        return bottom;
    }

    public AutoSizeText()
    {
    }

    // Shrinks the stored text size until the text fits within maxWidth
    public float fitTextSize()
    {

        // If maxWidth is 0 or less, the stored size is returned unchanged. Otherwise the size
        // drops by 1 per pass, and the drop is kept in textSize, so later calls start from the
        // smaller size. Suppose the text measures 130 at size 30 and its width scales with size,
        // with maxWidth 120. Then sizes 29 and 28 still exceed 120, and 27 is returned.
        if (maxWidth > 0)
        {
            while (true)
            {
                paint.setTextSize(textSize);
                if (paint.measureText(text) > maxWidth)
                {
                    textSize -= 1.0f;
                } else
                {
                    break;
                }
            }
        }
        return textSize;
    }

    public boolean hasText()
    {
        return this.hasText;
    }
}
