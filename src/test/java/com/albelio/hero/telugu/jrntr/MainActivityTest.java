package com.albelio.hero.telugu.jrntr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity from its launcher intent, as a home screen would. */
    static MainActivity launch() throws Exception {
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void startsWithBackgroundAndEightMenuItems() throws Exception {
        final MainActivity main = launch();
        assertNotNull(main.backgroundLayout.getBackground());
        // the center button and 8 items
        assertEquals(9, main.circleMenu.getChildCount());
        assertNotNull(main.circleMenu.findViewById(R.id.cmic));
        assertTrue(main.circleMenu.getChildAt(1).getRight() > 0);
    }
}
