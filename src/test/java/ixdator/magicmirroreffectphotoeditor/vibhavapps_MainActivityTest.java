/*
 * Tests the home screen's three buttons and the path from a camera or gallery result to the crop
 * screen, each on a freshly built vibhavapps_MainActivity with external storage mounted.
 * writePicture, shared with the other test classes, makes a 640x480 picture red on the left half
 * and blue on the right, and assertRedThenBlue checks that split survived decoding and scaling.
 * The result tests hand receiveResult the intent the button started, then build the crop activity
 * from the intent home started in reply.
 */
package ixdator.magicmirroreffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class vibhavapps_MainActivityTest {
	private vibhavapps_MainActivity home;

	@Before
	public void startHome() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home = Robolectric.buildActivity(vibhavapps_MainActivity.class).setup().get();
	}

	/**
	 * Package-private and static so ImageUtilsTest, vibhavapps_GridViewPhotoTest and
	 * vibhavapps_cropviewTest write the same picture; the file's folder must already exist.
	 */
	static void writePicture(File file, Bitmap.CompressFormat format) throws Exception {
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		// x from 320 to 639 covers exactly the right half of 640, so the colour change sits at the
		// centre.
		for (int x = 320; x < 640; x++) {
			for (int y = 0; y < 480; y++) {
				picture.setPixel(x, y, Color.BLUE);
			}
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 95 only affects JPEG, as PNG is lossless; solid halves keep JPEG artefacts
			// near the centre line, away from the points assertRedThenBlue samples.
			picture.compress(format, 95, out);
		}
	}

	/**
	 * Builds the crop screen from the very intent home started, so any extras home put on it reach
	 * the crop screen as on a device.
	 */
	private vibhavapps_cropview openedCropScreen() {
		Intent crop = shadowOf(home).getNextStartedActivity();
		assertEquals(vibhavapps_cropview.class.getName(), crop.getComponent().getClassName());
		return Robolectric.buildActivity(vibhavapps_cropview.class, crop).setup().get();
	}

	@Test
	public void buttonsAskForCameraGalleryAndGrid() {
		home.cameraButton.performClick();
		IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is told to write into tempFile, the file the result handling later reads, as
		// cameraPhotoOpensCropScreenFittedToScreen shows.
		assertEquals(Uri.fromFile(vibhavapps_MainActivity.tempFile),
				camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Request codes 1 for camera and 2 for gallery tell the two results apart when they come
		// back.
		assertEquals(1, camera.requestCode);

		home.galleryButton.performClick();
		IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		assertEquals(2, gallery.requestCode);

		home.myWorkButton.performClick();
		assertEquals(vibhavapps_GridViewPhoto.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Clears the grid start so the null check below sees only what the cancelled result
		// started.
		shadowOf(home).clearNextStartedActivities();
		// A cancelled gallery pick with no data must neither finish home nor open another screen.
		shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void cameraPhotoOpensCropScreenFittedToScreen() throws Exception {
		home.cameraButton.performClick();
		IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		// The picture is written after the request and before the result, in the order a camera
		// app would fill EXTRA_OUTPUT.
		writePicture(vibhavapps_MainActivity.tempFile, Bitmap.CompressFormat.JPEG);

		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		vibhavapps_cropview crop = openedCropScreen();

		// 640x480 fitted into the 320x470 screen.
		assertEquals(320, crop.sourceBitmap.getWidth());
		// 640x480 scaled by 320/640 becomes 240 high, below 470, so the width sets the factor.
		assertEquals(240, crop.sourceBitmap.getHeight());
		assertRedThenBlue(crop.sourceBitmap);
	}

	@Test
	public void galleryPickOpensCropScreenOnPickedPicture() throws Exception {
		home.galleryButton.performClick();
		IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
		File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
		writePicture(picked, Bitmap.CompressFormat.PNG);

		// The picked picture's file Uri comes back as the result intent's data.
		shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		vibhavapps_cropview crop = openedCropScreen();

		// Only the width is checked: 640x480 fits to 320 wide, as in the camera test.
		assertEquals(320, crop.sourceBitmap.getWidth());
		assertRedThenBlue(crop.sourceBitmap);
	}

	/** The picture that writePicture makes: red on the left half, blue on the right. */
	static void assertRedThenBlue(Bitmap bitmap) {
		// Samples the middle row at a quarter and three quarters of the width, well inside each
		// half, so blur along the centre line cannot change the outcome.
		int left = bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
		int right = bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() / 2);
		// Limits of 200 and 50 allow for compression noise while still telling red from blue.
		assertTrue(Color.red(left) > 200 && Color.blue(left) < 50);
		assertTrue(Color.blue(right) > 200 && Color.red(right) < 50);
	}
}
