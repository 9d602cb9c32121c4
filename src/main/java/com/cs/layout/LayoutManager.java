/*
 * Holds sprites and auto-size text views keyed by integer id, together with a grid size and a view
 * size, and turns a grid cell into pixel bounds. setViewSize must be called before layout. Until
 * then both sizes are zero, every cell has zero size, and hasViewSize returns false. layoutItem
 * picks landscape or portrait coordinates through isHorizontal and scales them by the cell size.
 * It then squares the cell by padding its longer side and shifts it by the sprite's top and left
 * bound values before calling setBounds.
 */
package com.cs.layout;

import com.cs.overlay.AutoSizeText;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps sprites and text views by integer id and turns their grid coordinates into pixel bounds,
 * scaling by the view size divided by the grid size.
 */
public class LayoutManager {

    protected Map<Integer, ReticleSprite> items = null;
    protected Map<Integer, AutoSizeText> views = null;
    private boolean dirty = false;
    private float columns;
    private float rows;
    private float viewWidth;
    private float viewHeight;

    private boolean reversed;


    /**
     * Each of these four helpers uses only the coordinate and scale it needs and ignores the rest.
     * Inset pulls left and right toward each other, while top and bottom are offset by topMargin
     * instead.
     */
    private int computeLeft(float x, float y, float scaleX, float scaleY, float inset) {
        return (int) (scaleX * x + inset);
    }

    private int computeTop(float x, float y, float scaleX, float scaleY, float inset, float topMargin) {
        return (int) (scaleY * y + topMargin);
    }

    private int computeRight(float x, float y, float scaleX, float scaleY, float inset) {
        return (int) (scaleX * (x + 1) - inset);
    }

    /**
     * topMargin is added to both top and bottom, so it moves the cell rather than shrinking it.
     */
    private int computeBottom(float x, float y, float scaleX, float scaleY, float inset, float topMargin) {
        return (int) (scaleY * (y + 1) + topMargin);
    }

    /**
     * A zero row count gives an infinite or NaN float, not an exception. With viewHeight 300, margins
     * 100 and rows 100 the result is 2.
     */
    public float computeCellHeight(float margins) {

        return ( viewHeight - margins)/rows;
    }

    /**
     * The argument is ignored; only viewWidth and columns count.
     */
    public float computeCellWidth(int margins) {

        return viewWidth/columns;
    }

    public LayoutManager(float columns, float rows) {
        this.columns = columns;
        this.rows = rows;
        this.viewWidth = 0;
        this.viewHeight = 0;
        items = new HashMap<>();
        views = new HashMap<>();
        this.reversed = false;
    }

    public ReticleSprite getItem(Integer id) {
        return items.get(id);
    }

    /**
     * An id with no sprite gives null, and the first accessor call throws NullPointerException.
     * Example: a 400x600 view, a 4x4 grid and margins 50+50 give cells 100 wide and (600-100)/4 =
     * 125 high. The portrait cell at column 1, row 2 then has left 100, top 2*125+50 = 300, right
     * 200 and bottom 425.
     */
    public ReticleSprite layoutItem(Integer id, Integer topMargin, Integer bottomMargin) {
        ReticleSprite sprite = items.get(id);
        float cellWidth = computeCellWidth(topMargin+bottomMargin);
        float cellHeight = computeCellHeight(topMargin+bottomMargin);

        float left;
        float top;
        float paddingLeft = 0;

        float paddingTop = 0;
        if (isHorizontal()) {
            left = sprite.getLandscapeColumn();
            top = sprite.getLandscapeRow();
        }
        else
         {
            left = sprite.getPortraitColumn();
            top = sprite.getPortraitRow();
        }

        int leftI = computeLeft(left, top, cellWidth, cellHeight, 0);
        int topI = computeTop(left, top, cellWidth, cellHeight, 0, topMargin);
        int rightI = computeRight(left, top, cellWidth, cellHeight, 0);
        int bottomI = computeBottom(left, top, cellWidth, cellHeight, 0, topMargin);
        int width = rightI - leftI;
        int height = bottomI - topI;
        // Pad the longer side so the cell becomes square
        if (height > width) {
            // In the example, height 125 exceeds width 100, so a visible sprite gets paddingTop
            // (125-100)/2 = 12 by integer division. Tall cells are padded only when isVisible is
            // true, and wide or square cells only when isActive is true.
            if (sprite.isVisible())
                paddingTop = (height - width) / 2;
        }
        else  {
            if  (sprite.isActive()) {
                paddingLeft = (width - height) / 2;
            }
        }

        // The bound values act as whole-cell multipliers. A top bound of 1 moves both edges down
        // by height minus paddingTop, 125-12 = 113 in the example, and zero skips the shift.
        if (sprite.getTopBound() != 0) {
            int rowShift = (height-(int)paddingTop) * sprite.getTopBound();
            topI = topI + rowShift;
            bottomI = bottomI + rowShift;
        }
        if (sprite.getLeftBound() != 0) {
            int columnShift = (width-(int)paddingLeft) * sprite.getLeftBound();
            leftI = leftI + columnShift;
            rightI = rightI + columnShift;
        }


      // Padding comes off both sides after the shifts. The example ends at 100, 312, 200, 413, a
      // 100x101 box, because the truncation leaves the cell one pixel short of square.
      sprite.setBounds(leftI + (int) paddingLeft, topI + (int) paddingTop, rightI - (int) paddingLeft, bottomI - (int) paddingTop);
        return sprite;
    }

    /**
     * The view's current right and bottom are read as its grid column and row, and only topMargin
     * is taken off the height. The computed right and bottom edges are passed as they are to
     * setWidth and setHeight.
     */
    public AutoSizeText layoutView(Integer viewId, Integer topMargin) {
        AutoSizeText view = views.get(viewId);
        float cellWidth = computeCellWidth(topMargin);
        float cellHeight = computeCellHeight(topMargin);
        float inset = 0;
        float left;
        float top;
        left = view.getRight();
        top = view.getBottom();
        int leftI = computeLeft(left, top, cellWidth, cellHeight, inset);
        int topI = computeTop(left, top, cellWidth, cellHeight, inset, topMargin);
        int rightI = computeRight(left, top, cellWidth, cellHeight, inset);
        int bottomI = computeBottom(left, top, cellWidth, cellHeight, inset, topMargin);
        view.setLeft(leftI);
        view.setWidth(rightI);
        view.setTop(topI);
        view.setHeight(bottomI);
        return view;
    }

    /**
     * Nothing is recomputed here. The new sizes change isHorizontal and every cell size at the
     * next layout call.
     */
    public void setViewSize(float x, float y, boolean reversed) {
        this.viewWidth = x;
        this.viewHeight = y;
        this.reversed= reversed;
    }

    public void putItem(Integer id, ReticleSprite sprite) {
        items.put(id, sprite);
    }

    /**
     * Both sizes must be strictly positive.
     */
    public boolean hasViewSize() {
        return viewWidth > 0 && viewHeight > 0;
    }

    public Collection<Integer> getItemIds() {
        // Returns the map's live key set, so it reflects later putItem calls.
        return this.items.keySet();
    }

    public Collection<Integer> getViewIds() {
        return this.views.keySet();
    }

    /**
     * Equal sizes count as vertical.
     */
    public boolean isHorizontal() {
        return viewWidth > viewHeight;
    }
}
