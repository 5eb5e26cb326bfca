package base;

import helpers.WallpaperRepository;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base of every screen: loads the wallpaper lists before the first screen needs them.
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every screen created; load returns at once once the lists are filled.
        WallpaperRepository.load(this);
    }
}
