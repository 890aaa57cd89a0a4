/*
 * Checks the launch path. The Robolectric application must be MyApplication's instance, and the
 * package's launch intent must name SplashActivity. The splash page built from that intent must
 * show mfiv_choumei and contain btn_splash_to_login.
 */
package com.app.choumei.hairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.choumei.hairstyle.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

    @Test
    public void launcherStartsSplashWithTheApplication() {
        assertSame(app(), MyApplication.getInstance());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.findViewById(R.id.mfiv_choumei).isShown());
        assertNotNull(splash.findViewById(R.id.btn_splash_to_login));
    }
}
