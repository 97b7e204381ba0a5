/*
 * Robolectric test of the launch path. It resolves the launcher intent and checks that it targets
 * MainActivity with the app label and icon. It reads the splash attributes from that component's
 * manifest theme without starting it. Then it starts the activity and checks that AppTheme and its
 * primary color have taken over.
 */
package com.brineza.kingtruststaff;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsMainActivityInSplashThenAppTheme() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(pm).toString());
    assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);

    Resources.Theme splash = app.getResources().newTheme();
    // Applying the launch component's manifest theme to a fresh Theme exposes its splash
    // attributes before any activity exists.
    splash.applyStyle(pm.getActivityInfo(launch.getComponent(), 0).getThemeResource(), true);
    // With resolveRefs false, a reference attribute yields the referenced resource id, so it is
    // compared against R ids.
    assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground, false));
    assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon, false));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    // Here resolveRefs is true, so the reference is followed to the color value and compared with
    // getColor.
    assertEquals(app.getColor(R.color.colorPrimary), resolve(activity.getTheme(), android.R.attr.colorPrimary, true));
  }

  /**
   * Returns TypedValue.data, which holds a resource id for an unresolved reference or the final
   * value otherwise.
   */
  private static int resolve(Resources.Theme theme, int attr, boolean resolveRefs) {
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attr, value, resolveRefs);
    return value.data;
  }
}
