/*
 * Tests the crop screen and its static helpers. With no gallery Uri it reads temp.jpg and its crop
 * button opens vibhavapps_next with the crop in both halves; with a Uri to a file that does not
 * exist it finishes and starts the main screen. scaleBitmap is traced with one factor per case,
 * and assertSize is shared with the other test classes.
 */
package ixdator.magicmirroreffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class vibhavapps_cropviewTest {
	@Test
	public void cropButtonOpensEditorWithCropInBothHalves() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// selectedImageUri is static and outlives each activity, so it is cleared to stop a Uri
		// left by another test from replacing temp.jpg.
		AppState.selectedImageUri = null;
		vibhavapps_MainActivityTest.writePicture(
				new File(Environment.getExternalStorageDirectory(), "temp.jpg"), Bitmap.CompressFormat.JPEG);
		vibhavapps_cropview crop = Robolectric.buildActivity(vibhavapps_cropview.class).setup().get();
		// CropImageView sizes its image view from inside onLayout, which Robolectric loses: lay out once more.
		crop.cropView.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();

		((ViewGroup) crop.cropView.getParent()).getChildAt(1).performClick();
		Intent editor = shadowOf(crop).getNextStartedActivity();
		assertEquals(vibhavapps_next.class.getName(), editor.getComponent().getClassName());
		vibhavapps_next next = Robolectric.buildActivity(vibhavapps_next.class, editor).setup().get();

		// croppedBitmap is static and is what reaches vibhavapps_next; assertSame shows both
		// halves hold this one object, not copies.
		Bitmap cropped = vibhavapps_cropview.croppedBitmap;
		vibhavapps_MainActivityTest.assertRedThenBlue(cropped);
		assertSame(cropped, ((BitmapDrawable) next.leftImageView.getDrawable()).getBitmap());
		assertSame(cropped, ((BitmapDrawable) next.rightImageView.getDrawable()).getBitmap());
	}

	@Test
	public void unreadableGalleryPictureGoesBackToMainScreen() {
		// Points at a file never written, so the picture cannot be read.
		AppState.selectedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "gone.jpg"));
		// Only create runs, since the screen finishes and starts the main screen during onCreate.
		vibhavapps_cropview crop = Robolectric.buildActivity(vibhavapps_cropview.class).create().get();
		assertTrue(crop.isFinishing());
		assertEquals(vibhavapps_MainActivity.class.getName(),
				shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scaleBitmapFitsTheWantedBoxCappingTheLongSide() {
		Bitmap landscape = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Bitmap portrait = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		// 400x300 into 100x200: min(100/400, 200/300) is 0.25, giving 100x75.
		assertSize(100, 75, vibhavapps_cropview.scaleBitmap(landscape, 100, 200));
		// Height limits here: 50/300 scales 400 to 66.67, and the width is cut to 66 rather than
		// rounded.
		assertSize(66, 50, vibhavapps_cropview.scaleBitmap(landscape, 100, 50));
		// 300x400 into 200x100: min(200/300, 100/400) is 0.25, giving 75x100.
		assertSize(75, 100, vibhavapps_cropview.scaleBitmap(portrait, 200, 100));
		// Width limits at 100/300, so 400 becomes 133.3, cut to 133.
		assertSize(100, 133, vibhavapps_cropview.scaleBitmap(portrait, 100, 200));
	}

	/**
	 * Checks both sides in one call; used by ImageUtilsTest and vibhavapps_nextTest too.
	 */
	static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}
}
