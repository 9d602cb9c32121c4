package com.cs.layout;

import com.cs.overlay.AutoSizeText;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps sprites and text views by integer id and turns their grid coordinates into pixel bounds,
 * scaling by the scroll values divided by the base size.
 */
public class LayoutManager {

    protected Map<Integer, ReticleSprite> items = null;
    protected Map<Integer, AutoSizeText> views = null;
    private boolean dirty = false;
    private float baseWidth;
    private float baseHeight;
    private float scrollX;
    private float scrollY;

    private boolean reversed;


    /**
     * Only x, scaleX and the inset are used. With scaleX 10 and x 4 the left edge is 40.
     */
    private int computeLeft(float x, float y, float scaleX, float scaleY, float orientation) {
        return (int) (scaleX * x + orientation);
    }

    private int computeTop(float x, float y, float scaleX, float scaleY, float orientation, float orientation2) {
        return (int) (scaleY * y + orientation2);
    }

    /**
     * The inset is subtracted here but added on the left, so it shrinks the cell from both sides.
     * With scaleX 10 and x 4 the right edge is 50.
     */
    private int computeRight(float x, float y, float scaleX, float scaleY, float orientation) {
        return (int) (scaleX * (x + 1) - orientation);
    }

    /**
     * orientation2 is added to both top and bottom, so it moves the cell rather than shrinking it.
     */
    private int computeBottom(float x, float y, float scaleX, float scaleY, float orientation, float orientation2) {
        return (int) (scaleY * (y + 1) + orientation2);
    }

    /**
     * A zero baseHeight gives an infinite or NaN float, not an exception. With scrollY 300, roundP
     * 100 and baseHeight 100 the result is 2.
     */
    public float computeOffsetY(float roundP) {

        return ( scrollY - roundP)/baseHeight;
    }

    /**
     * The argument is ignored; only scrollX and baseWidth count.
     */
    public float computeOffsetX(int offsetAux) {

        return scrollX/baseWidth;
    }

    public LayoutManager(float baseWidth, float baseHeight) {
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.scrollX = 0;
        this.scrollY = 0;
        items = new HashMap<>();
        views = new HashMap<>();
        this.reversed = false;
    }

    public ReticleSprite getItem(Integer player) {
        return items.get(player);
    }

    /**
     * Throws NullPointerException when no sprite is stored for the id or when either Integer
     * argument is null.
     */
    public ReticleSprite layoutItem(Integer player, Integer facultative, Integer olDeslayout) {
        ReticleSprite sprite = items.get(player);
        float offsetX = computeOffsetX(facultative+olDeslayout);
        float offsetY = computeOffsetY(facultative+olDeslayout);
        sprite.getScale();
        sprite.getOffsetY();

        float left;
        float top;
        float right;
        float bottom;
        float paddingLeft = 0;

        float paddingTop = 0;
        // The orientation decides which sprite getters supply the grid position.
        if (isHorizontal()) {
            left = sprite.getScale();
            top = sprite.getOffsetY();
        }
        else
         {
            left = sprite.getRotation();
            top = sprite.getWidth();
        }
        right = left;
        bottom = top;

        int leftI = computeLeft(left, top, offsetX, offsetY, 0);
        int topI = computeTop(left, top, offsetX, offsetY, 0, facultative);
        int rightI = computeRight(right, bottom, offsetX, offsetY, 0);
        int bottomI = computeBottom(right, bottom, offsetX, offsetY, 0, facultative);
        int width = rightI - leftI;
        int height = bottomI - topI;
        // Pad the longer side so the cell becomes square
        if (height > width) {
            // Halving is integer division: width 40 and height 51 give paddingTop 5, which leaves
            // a 40 by 41 cell.
            if (sprite.isVisible())
                paddingTop = (height - width) / 2;
        }
        else  {
            if  (sprite.isActive()) {
                paddingLeft = (width - height) / 2;
            }
        }

        // Shifts by whole padded cells. Height 50, paddingTop 5 and a bound of 2 move the cell 90
        // px down.
        if (sprite.getTopBound() != 0) {
            int left1 = (height-(int)paddingTop) * sprite.getTopBound();
            topI = topI + left1;
            bottomI = bottomI + left1;
        }
        if (sprite.getLeftBound() != 0) {
            int topOffset = (width-(int)paddingLeft) * sprite.getLeftBound();
            leftI = leftI + topOffset;
            rightI = rightI + topOffset;
        }


      sprite.setBounds(leftI + (int) paddingLeft, topI + (int) paddingTop, rightI - (int) paddingLeft, bottomI - (int) paddingTop);
        return sprite;
    }

    /**
     * Throws NullPointerException for an unknown view id. setWidth and setHeight receive the right
     * and bottom edge coordinates.
     */
    public AutoSizeText layoutView(Integer viewId, Integer facultative) {
        AutoSizeText view = views.get(viewId);
        float offsetX = computeOffsetX(facultative);
        float offsetY = computeOffsetY(facultative);
        float f0 = 0;
        float left;
        float top;
        float right;
        float bottom;
        left = view.getRight();
        top = view.getBottom();
        right = left;
        bottom = top;
        int leftI = computeLeft(left, top, offsetX, offsetY, f0);
        int topI = computeTop(left, top, offsetX, offsetY, f0, facultative);
        int rightI = computeRight(right, bottom, offsetX, offsetY, f0);
        int bottomI = computeBottom(right, bottom, offsetX, offsetY, f0, facultative);
        view.setLeft(leftI);
        view.setWidth(rightI);
        view.setTop(topI);
        view.setHeight(bottomI);
        return view;
    }

    public void setScroll(float x, float y, boolean pagliacci) {
        this.scrollX = x;
        this.scrollY = y;
        this.reversed= pagliacci;
    }

    public void putItem(Integer player, ReticleSprite sprite) {
        items.put(player, sprite);
    }

    /**
     * Both scroll values must be strictly positive.
     */
    public boolean isScrollable() {
        return scrollX > 0 && scrollY > 0;
    }

    /**
     * The key set is a live view of the map, so later puts show through. Iteration order is
     * unspecified.
     */
    public Collection<Integer> getItemIds() {
        return this.items.keySet();
    }

    public Collection<Integer> getViewIds() {
        return this.views.keySet();
    }

    /**
     * Equal scroll values count as vertical.
     */
    public boolean isHorizontal() {
        return scrollX > scrollY;
    }
}
