/*
 * Exercises takePicture against a shadow package manager and a chosen storage state. The shared
 * CameraHelper from getInstance keeps the path and URI of its last photo, which the first test
 * reads back after each call. A camera must be registered with addCamera before any capture intent
 * starts. The photo goes to a ydh folder under external storage when it is mounted, and under the
 * external cache dir otherwise.
 */
package com.elnora.ydh.hybrid.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraHelperTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
	}

	/**
	 * Reports no external cache dir, so with storage unmounted there is nowhere left to put the
	 * photo.
	 */
	public static class NoExternalStorageActivity extends Activity {
		@Override
		public File getExternalCacheDir() {
			return null;
		}
	}

	private static void addCamera(Activity activity) {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		// Registers a resolver for the capture action, so the helper finds a camera to hand the
		// intent to.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
	}

	@Test
	public void takePictureHandsTheCameraAProviderUriForANewPhoto() throws Exception {
		addCamera(activity);
		CameraHelper helper = CameraHelper.getInstance();
		// The same helper runs once per storage state, and each call must replace the previously
		// stored path and URI.
		for (String state : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_UNMOUNTED}) {
			ShadowEnvironment.setExternalStorageState(state);
			helper.takePicture(activity, 1);
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
			assertEquals(1, started.requestCode);
			Uri uri = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			assertEquals(helper.getImageUri(), uri);
			// The output is a content URI from the app's file provider, not a file URI.
			assertEquals("content://com.elnora.ydh.agents.fileProvider", uri.getScheme() + "://" + uri.getAuthority());
			File photo = new File(helper.getImagePath());
			File storage = state.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : activity.getExternalCacheDir();
			// Canonical forms let the directories compare equal even when one path contains
			// symlinks or relative parts.
			assertEquals(new File(storage, "ydh").getCanonicalFile(), photo.getParentFile().getCanonicalFile());
			assertTrue(photo.getParentFile().isDirectory());
			// The directory must already exist, and the file name must be fourteen digits with a
			// .jpeg extension.
			assertTrue(photo.getName().matches("\\d{14}\\.jpeg"));
		}
	}

	@Test
	public void withNoStorageAtAllNothingIsStarted() {
		Activity noStorage = Robolectric.setupActivity(NoExternalStorageActivity.class);
		addCamera(noStorage);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		CameraHelper.getInstance().takePicture(noStorage, 1);
		assertNull(shadowOf(noStorage).getNextStartedActivityForResult());
	}

	@Test
	public void withoutACameraNothingIsStarted() {
		// This test never calls addCamera, so nothing resolves the capture intent and no activity
		// is started.
		CameraHelper.getInstance().takePicture(activity, 1);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
