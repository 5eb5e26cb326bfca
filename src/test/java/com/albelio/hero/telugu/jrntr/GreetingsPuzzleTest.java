/*
 * Robolectric tests of the greetings viewer and the puzzle. Both screens start from an intent made
 * by WallpaperViewerTest.openFromGrid and are driven with the touch and idle helpers of
 * MainActivityTest; the puzzle test checks the cut against PuzzlePieces' three by three grid and
 * its snap rule.
 */
package com.albelio.hero.telugu.jrntr;

import static com.albelio.hero.telugu.jrntr.MainActivityTest.idleFor;
import static com.albelio.hero.telugu.jrntr.MainActivityTest.touch;
import static com.albelio.hero.telugu.jrntr.WallpaperViewerTest.openFromGrid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreetingsPuzzleTest {

    @Test
    public void greetingsShowTheTextInTheFontAndShareThePageOnScreen() throws Exception {
        final ViewGreetings greetings = Robolectric.buildActivity(ViewGreetings.class, openFromGrid(7)).setup().get();
        assertEquals(1, greetings.pager.getCurrentItem());
        assertNotNull(((TextView) greetings.findViewById(R.id.greeting1)).getTypeface());
        greetings.findViewById(R.id.shareicon1).performClick();
        // A non-empty shared file shows that the share wrote the page's image before the chooser
        // opened.
        assertTrue(WallpaperViewerTest.sharedFile(greetings).length() > 0);
    }

    /** Drags a piece from where it lies to (x, y) and lets it go; returns where it stays. */
    static int[] dragPiece(final View piece, final int x, final int y) {
        final RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // Pressing at the piece's corner makes onTouch's drag offset zero, so the move puts the
        // corner at (x, y).
        touch(piece, MotionEvent.ACTION_DOWN, at.leftMargin, at.topMargin);
        touch(piece, MotionEvent.ACTION_MOVE, x, y);
        touch(piece, MotionEvent.ACTION_UP, x, y);
        // at is the same params object that onTouch edits, so its margins read after the release
        // give where the piece rests.
        return new int[]{at.leftMargin, at.topMargin};
    }

    @Test
    public void puzzleCutsThePictureAndOnlyAPieceDroppedNearItsPlaceSnapsAndLocks() throws Exception {
        final Puzzle puzzle = Robolectric.buildActivity(Puzzle.class, openFromGrid(6)).setup().get();
        idleFor(0);
        final View picture = puzzle.findViewById(R.id.puzzlepic);
        final RelativeLayout layout = puzzle.findViewById(R.id.imagerandomlayout);
        assertEquals(9, puzzle.pieceList.size());
        // Nine pieces and the picture give ten children; the picture is child 0, so children 1 and
        // 2 are pieces.
        assertEquals(10, layout.getChildCount());
        assertEquals(picture.getWidth() / 3, puzzle.pieceList.get(0).getWidth());
        final View near = layout.getChildAt(1);
        final View far = layout.getChildAt(2);
        final int[] home = (int[]) near.getTag();
        // Example: an offset of (5, -5) lies about 7.1 px from home, which is less than a quarter
        // of the piece's shorter side, so the piece snaps there.
        assertArrayEquals(home, dragPiece(near, home[0] + 5, home[1] - 5));
        // A snapped piece stays put.
        assertArrayEquals(home, dragPiece(near, 0, 0));
        final int[] farHome = (int[]) far.getTag();
        final int[] dropped = {farHome[0] + 60, farHome[1] + 60};
        // An offset of 60 px on both axes is about 84.9 px from home, beyond the snap distance, so
        // the piece stays where it was dropped and keeps its listener.
        assertArrayEquals(dropped, dragPiece(far, dropped[0], dropped[1]));
        // Because it is still draggable, the piece follows to (10, 20).
        assertArrayEquals(new int[]{10, 20}, dragPiece(far, 10, 20));
    }
}
