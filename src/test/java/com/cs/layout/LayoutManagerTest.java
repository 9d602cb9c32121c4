/*
 * Checks where LayoutManager places a reticle sprite in both orientations, and the centring
 * arithmetic of AutoSizeText. The sprite gets a column and row per orientation and is put into a 9
 * by 9 grid under id 1. After each setViewSize it is laid out with a header height and a banner
 * height, and the placed square is probed through containsPoint.
 */
package com.cs.layout;

import static org.junit.Assert.*;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cs.overlay.AutoSizeText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutManagerTest {
    /** Whether the sprite covers (just inside) the given box and nothing just outside it. */
    private static boolean covers(ReticleSprite sprite, int left, int top, int right, int bottom) {
        // A point one pixel inside each of two opposite corners must hit and a point one pixel
        // past each edge must miss, which pins the box to within a pixel without reading the
        // sprite's bounds.
        return sprite.containsPoint(left + 1, top + 1) && sprite.containsPoint(right - 1, bottom - 1)
                && !sprite.containsPoint(left - 1, top + 1) && !sprite.containsPoint(right + 1, bottom - 1)
                && !sprite.containsPoint(left + 1, top - 1) && !sprite.containsPoint(right - 1, bottom + 1);
    }

    @Test
    public void spriteGetsASquareInItsGridCell() {
        ReticleSprite sprite = new ReticleSprite(null);
        // As FieldGlassesView places the camera sprite: column 8, row 3 in landscape (and the same in portrait).
        sprite.setPortraitColumn(8);
        sprite.setPortraitRow(3);
        sprite.setLandscapeColumn(8);
        sprite.setLandscapeRow(3);
        LayoutManager grid = new LayoutManager(9, 9);
        grid.putItem(1, sprite);

        // Landscape 900x450, 45 px header, 0 px banner: cells 100 x 45, the sprite squared to 45 in the middle.
        grid.setViewSize(900, 450, false);
        // Width over height chooses landscape.
        assertTrue(grid.isHorizontal());
        grid.layoutItem(1, 45, 0);
        // 900 / 9 = 100 wide and (450 - 45) / 9 = 45 tall. Column 8 spans 800 to 900, and a 45
        // square centred at 850 spans 827.5 to 872.5. Row 3 starts at 45 + 3 * 45 = 180.
        assertTrue(covers(sprite, 827, 180, 873, 225));

        // Portrait 450x990, 45 px header, 45 px banner: cells 50 x 100, squared to 50; column 8, row 3.
        grid.setViewSize(450, 990, false);
        assertFalse(grid.isHorizontal());
        grid.layoutItem(1, 45, 45);
        // 450 / 9 = 50 wide and (990 - 45 - 45) / 9 = 100 tall. Column 8 spans 400 to 450. Row 3
        // spans 345 to 445, and the 50 square centred in it spans 370 to 420.
        assertTrue(covers(sprite, 400, 370, 450, 420));
    }

    @Test
    public void textIsCentredInItsControl() {
        AutoSizeText text = new AutoSizeText();
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.getTextBounds("Zoom", 0, 4, bounds);
        // The expected values come from the same Paint measurement, so they hold whatever the font
        // metrics are: half the free width, truncated to int, across; half the free height under
        // the text bounds, down.
        assertEquals((int) ((200 - paint.measureText("Zoom")) / 2), text.centerTextX("Zoom", Typeface.DEFAULT, 12, 200));
        assertEquals((50 - bounds.height()) / 2, text.centerTextY("Zoom", Typeface.DEFAULT, 12, 50));
    }
}
