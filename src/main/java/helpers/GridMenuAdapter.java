/*
 * Shows one wallpaper list as a RecyclerView grid. Each bound cell carries its position as tag and
 * this adapter as click listener, so one listener serves every cell. A tap builds an intent by
 * mode: "puzzle" opens Puzzle with the position, and any other mode opens a viewer with the
 * position as "image" and the mode as "color".
 */
package helpers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.hero.telugu.jrntr.GridMenu;
import com.albelio.hero.telugu.jrntr.Puzzle;
import com.albelio.hero.telugu.jrntr.R;
import com.albelio.hero.telugu.jrntr.ViewGreetings;
import com.albelio.hero.telugu.jrntr.ViewWallpaper;

import java.util.ArrayList;

/**
 * Thumbnails of one wallpaper list. A tap opens the image in the screen of the mode.
 */
public final class GridMenuAdapter extends RecyclerView.Adapter<GridMenuAdapter.Holder> implements View.OnClickListener {

    public final GridMenu activity;
    public final ArrayList<Bitmap> images;
    public final String mode;

    public GridMenuAdapter(final GridMenu activity, final ArrayList<Bitmap> images, final String mode) {
        this.activity = activity;
        this.images = images;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself; the layout's root
        // must be an ImageView, since onBindViewHolder casts itemView to one.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridmenuitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        ((ImageView) holder.itemView).setImageBitmap(images.get(position));
        // The tag is set again on each bind, so a recycled cell reports the position it now shows,
        // not the one it first held.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onClick(final View v) {
        final int position = (Integer) v.getTag();
        final Intent intent;
        if (mode.equals("puzzle")) {
            intent = new Intent(activity, Puzzle.class);
            intent.putExtra("position", position);
        }
        else {
            // Only the exact string "greetings" picks ViewGreetings. For example, mode "bw" and a
            // tap on the third cell start ViewWallpaper with image 2 and color "bw".
            intent = new Intent(activity, mode.equals("greetings") ? ViewGreetings.class : ViewWallpaper.class);
            intent.putExtra("image", position);
            intent.putExtra("color", mode);
        }
        activity.startActivity(intent);
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public Holder(final View itemView) {
            super(itemView);
        }
    }
}
