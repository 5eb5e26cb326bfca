package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albelio.hero.telugu.jrntr.Puzzle;
import com.albelio.hero.telugu.jrntr.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * The puzzle's work, picked by index. 4: cuts the picture as shown into GRID x GRID pieces, lays
 * them at random spots in the layout and lets the user drag them; a piece released close to its
 * own place snaps there and stays.
 */
public final class PuzzlePieces implements Runnable, View.OnTouchListener {

    /**
     * 3 gives 9 pieces; the puzzle test expects 9 bitmaps and 10 children in the layout.
     */
    public static final int GRID = 3;

    public final Puzzle puzzle;
    public final int index;
    public final RelativeLayout layout;
    // Offset of the touch from the dragged piece's corner
    public float dragX, dragY;

    public PuzzlePieces(final Puzzle puzzle, final int index, final RelativeLayout layout) {
        this.puzzle = puzzle;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void run() {
        switch (index) {
            case 4 :
                cutPieces();
                break;
        }
    }

    /**
     * Needs the picture and the layout already measured. nextInt throws when the layout is
     * narrower or shorter than one piece, because its bound is then zero or less.
     */
    private void cutPieces() {
        final ImageView picture = (ImageView) puzzle.findViewById(R.id.puzzlepic);
        // Scaling to the view's size makes bitmap pixels match layout pixels. A 300 x 450 view
        // gives 100 x 150 pieces.
        final Bitmap shown = Bitmap.createScaledBitmap(((BitmapDrawable) picture.getDrawable()).getBitmap(),
                picture.getWidth(), picture.getHeight(), true);
        // Integer division drops the remainder. A 301-pixel-wide picture gives 100-pixel pieces,
        // and its last pixel column lands in no piece.
        final int pieceWidth = shown.getWidth() / GRID;
        final int pieceHeight = shown.getHeight() / GRID;
        final Random random = new Random();
        // The picture stays faintly visible as a guide to where the pieces go.
        picture.setAlpha(0.3f);
        puzzle.pieceList = new ArrayList<Bitmap>();
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                final Bitmap piece = Bitmap.createBitmap(shown, col * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight);
                puzzle.pieceList.add(piece);
                final ImageView view = new ImageView(puzzle);
                view.setImageBitmap(piece);
                // The piece's own place
                view.setTag(new int[]{picture.getLeft() + col * pieceWidth, picture.getTop() + row * pieceHeight});
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                // A bound of width minus piece width plus one keeps the whole piece inside the
                // layout.
                params.leftMargin = random.nextInt(layout.getWidth() - pieceWidth + 1);
                params.topMargin = random.nextInt(layout.getHeight() - pieceHeight + 1);
                // One listener serves every piece, so dragX and dragY hold one drag at a time.
                view.setOnTouchListener(this);
                layout.addView(view, params);
            }
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN :
                // Keeps the grip offset so the piece does not jump to put its corner under the
                // finger. Only differences of raw coordinates are used, so the screen offset
                // cancels out.
                dragX = event.getRawX() - params.leftMargin;
                dragY = event.getRawY() - params.topMargin;
                // The dragged piece draws above the others.
                v.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE :
                params.leftMargin = (int) (event.getRawX() - dragX);
                params.topMargin = (int) (event.getRawY() - dragY);
                v.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP :
                final int[] home = (int[]) v.getTag();
                // Close means within a quarter of the piece's shorter side.
                if (Math.hypot(params.leftMargin - home[0], params.topMargin - home[1])
                        < Math.min(params.width, params.height) / 4f) {
                    params.leftMargin = home[0];
                    params.topMargin = home[1];
                    v.setLayoutParams(params);
                    // Dropping the listener locks the snapped piece; later drags leave it in
                    // place.
                    v.setOnTouchListener(null);
                }
                break;
        }
        // Every event is consumed so the view keeps getting MOVE and UP after DOWN.
        return true;
    }
}
