/*
 * Robolectric tests that check the app's packaged resources against what the code expects. They
 * check that every generated id maps back to its type and name, and they check the manifest label
 * and theme colour, the launcher icon background, the splash window layers, four values looked up
 * by name, and that a font and the logo load. Every test reads from one Resources object taken
 * from the Robolectric application, and no test depends on another.
 */
package com.lanvavan.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    // Each nested class of R, such as string or style, holds the ids of one resource type, so its
    // simple name must equal the type name the framework reports.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names that contain dots, such as a style named Theme.App.SplashScreen, become
        // underscores in the R field name, so the dots are mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void appIsLabelledAndThemed() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.style.AppTheme, info.theme);
    // The default of 0 passed to getColor is returned when the theme lacks colorPrimary, so the
    // assertion fails unless the resolved colour matches.
    TypedArray theme = app.obtainStyledAttributes(info.theme, new int[] {android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.getColor(0, 0));
  }

  @Test
  public void launcherIconIsAdaptiveOnIconBackground() {
    AdaptiveIconDrawable icon = (AdaptiveIconDrawable) res.getDrawable(R.mipmap.ic_launcher, null);
    assertEquals(res.getColor(R.color.iconBackground, null), ((ColorDrawable) icon.getBackground()).getColor());
  }

  @Test
  public void splashWindowIsLogoOnSplashBackground() {
    TypedArray theme = app.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.windowBackground});
    // Layer 0 must be a plain colour and layer 1 a bitmap. A different layer type makes a cast
    // throw, which fails the test.
    LayerDrawable splash = (LayerDrawable) theme.getDrawable(0);
    assertEquals(res.getColor(R.color.splashscreen_background, null), ((ColorDrawable) splash.getDrawable(0)).getColor());
    assertTrue(splash.getDrawable(1) instanceof BitmapDrawable);
  }

  @Test
  public void settingsReadByName() {
    String pkg = app.getPackageName();
    // getIdentifier returns 0 for an unknown name, and reading id 0 throws
    // Resources.NotFoundException, so a missing value fails the test.
    assertEquals(8081, res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", pkg)));
    assertEquals("localhost", res.getString(res.getIdentifier("react_native_dev_server_ip", "string", pkg)));
    assertEquals("1.0.0", res.getString(res.getIdentifier("expo_runtime_version", "string", pkg)));
    assertEquals("contain", res.getString(res.getIdentifier("expo_splash_screen_resize_mode", "string", pkg)));
  }

  @Test
  public void fontAndLogoLoad() throws Exception {
    // Opening and closing the stream only proves that the raw font resource exists and can be
    // opened.
    res.openRawResource(R.raw.node_modules_expo_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).close();
    assertTrue(res.getDrawable(R.drawable.assets_logodumuexpress, null) instanceof BitmapDrawable);
  }
}
