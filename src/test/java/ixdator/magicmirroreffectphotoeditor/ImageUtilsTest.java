/*
 * Checks ImageUtils against a 640x480 JPEG written to the external storage root.
 * decodeSampledBitmap must shrink it by a whole sample factor and answer null for a file that does
 * not exist. rotateBitmap must turn a bitmap passed in by the orientation saved in the file's
 * EXIF.
 */
package ixdator.magicmirroreffectphotoeditor;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
	/**
	 * Each test rewrites this file before using it, so neither depends on what the other left
	 * there.
	 */
	private final File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");

	@Test
	public void decodeSampledBitmapHalvesWhileBothSidesStayAtTheRequest() throws Exception {
		vibhavapps_MainActivityTest.writePicture(photo, Bitmap.CompressFormat.JPEG);
		// 640x480 for 150 wide: at 110 high 4 still leaves 160x120, at 240 high only 2 does.
		vibhavapps_cropviewTest.assertSize(160, 120, ImageUtils.decodeSampledBitmap(photo, 110, 150));
		vibhavapps_cropviewTest.assertSize(320, 240, ImageUtils.decodeSampledBitmap(photo, 240, 150));
		// A path with no file behind it yields null rather than an exception.
		assertNull(ImageUtils.decodeSampledBitmap(new File("missing.jpg"), 10, 10));
	}

	@Test
	public void rotateBitmapTurnsByTheExifOrientation() throws Exception {
		vibhavapps_MainActivityTest.writePicture(photo, Bitmap.CompressFormat.JPEG);
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		// The tag is saved into the file, while the bitmap handed to rotateBitmap below is a fresh
		// 640x480 one, so the 480x640 result shows the turn comes from the file's EXIF.
		exif.saveAttributes();
		Bitmap photoBitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		vibhavapps_cropviewTest.assertSize(480, 640, ImageUtils.rotateBitmap(photo, photoBitmap));
	}
}
