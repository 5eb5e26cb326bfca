package helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs where the media scanner put a downloaded image.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // Only logs the result; the path and uri are not kept.
        Log.i("ScanCompletedListener", "Scanned " + path + " -> " + uri);
    }
}
