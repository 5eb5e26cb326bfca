/*
 * Binds the downloads grid to activity.imagePaths and keeps the checked paths in activity.images,
 * which the options bar acts on. getView decodes each file at reduced size, tags the thumbnail and
 * the box with the path, and restores the box from the selection. A thumbnail tap opens
 * DownloadedImagesView with that path, and a box change updates the selection and the bar.
 */
package helpers;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.albelio.hero.telugu.jrntr.DownloadedImages;
import com.albelio.hero.telugu.jrntr.DownloadedImagesView;
import com.albelio.hero.telugu.jrntr.R;

/**
 * The downloaded files, each a small thumbnail that opens the file and a check box that selects it.
 */
public final class ImageGridAdapter extends BaseAdapter
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The decoder keeps every fourth pixel in each direction, so a 1080x1920 file decodes to
     * 270x480, a sixteenth of the pixels.
     */
    public static final int THUMBNAIL_SAMPLE_SIZE = 4;

    public final DownloadedImages activity;

    public ImageGridAdapter(final DownloadedImages activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public Object getItem(final int position) {
        return activity.imagePaths.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A cell the grid hands back is reused, so galleryitem is inflated only for cells that
        // have none yet.
        final View cell = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.galleryitem, parent, false);
        final String path = activity.imagePaths.get(position);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = THUMBNAIL_SAMPLE_SIZE;
        final ImageView thumb = (ImageView) cell.findViewById(R.id.thumbImage);
        // The file is decoded again on every getView call; decodeFile returns null for a file it
        // cannot decode, which leaves the thumbnail empty.
        thumb.setImageBitmap(BitmapFactory.decodeFile(path, options));
        thumb.setTag(path);
        thumb.setOnClickListener(this);
        final CheckBox box = (CheckBox) cell.findViewById(R.id.itemCheckBox);
        // A recycled cell must not report the check state of the path it showed before.
        box.setOnCheckedChangeListener(null);
        // The checked state comes from the selection, because a recycled box still holds the state
        // of its earlier path.
        box.setChecked(activity.images.contains(path));
        box.setTag(path);
        box.setOnCheckedChangeListener(this);
        return cell;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, DownloadedImagesView.class);
        intent.putExtra("downloadimage", (String) v.getTag());
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCheckedChanged(final CompoundButton box, final boolean checked) {
        if (checked) {
            // The tag is the path string set in getView, so the selection holds the same strings
            // as imagePaths; that is what lets the delete action's removeAll match them.
            activity.images.add(box.getTag());
        }
        else {
            activity.images.remove(box.getTag());
        }
        // Visibility is derived from the selection after every change: the first check shows the
        // bar, and unchecking the last box hides it.
        activity.findViewById(R.id.download_options)
                .setVisibility(activity.images.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
