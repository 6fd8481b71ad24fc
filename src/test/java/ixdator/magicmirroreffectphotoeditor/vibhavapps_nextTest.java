/*
 * Tests the mirror editor vibhavapps_next, built fresh before each test from a 120x90 green bitmap
 * put in the static croppedBitmap that the crop screen normally fills. touch builds multi-pointer
 * MotionEvents so drags and pinches sent to one half can be checked against the image matrices of
 * both. Saving runs its AsyncTask inline, then the test checks either the JPEG under MR.Mirror and
 * the screen it opens, or the toast when the folder cannot be used. trimBitmap and maskBitmaps are
 * checked on small hand-made bitmaps.
 */
package ixdator.magicmirroreffectphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class vibhavapps_nextTest {
	private vibhavapps_next editor;

	@Before
	public void openEditor() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Set before the activity is built, since the editor shows croppedBitmap in its halves
		// once set up.
		vibhavapps_cropview.croppedBitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		vibhavapps_cropview.croppedBitmap.eraseColor(Color.GREEN);
		editor = Robolectric.buildActivity(vibhavapps_next.class).setup().get();
		// Runs what the editor posted during setup before any test touches it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch event whose pointers stand at the given x,y pairs. */
	private static MotionEvent touch(int action, float... xy) {
		// Two numbers per pointer, so three values make one pointer and the odd last one is
		// dropped.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			// Pointer ids follow their indices, 0, 1 and so on, so ids stay the same from one
			// event to the next.
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are the same instant; after the coords come meta state 0, button
		// state 0, precision 1 by 1, device 0, edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Returns the nine entries of the 3x3 matrix, read with Matrix.MSCALE_X, MTRANS_X and the
	 * other index constants.
	 */
	private static float[] values(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	@Test
	public void frameButtonRecomposesTheBackground() {
		editor.findViewById(R.id.button3).performClick();
		Bitmap background = ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap();
		// The frame image's own top-left pixel is the colour expected at the composed background's
		// corner.
		int frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.tran3).getPixel(0, 0);
		int width = background.getWidth();
		// The composed background must be square.
		assertEquals(width, background.getHeight());
		assertEquals(frame, background.getPixel(0, 0));
		// mask3 is an ellipse across the middle: the mirror shows through there.
		assertEquals(0, Color.alpha(background.getPixel(width / 2, width / 2)));
	}

	@Test
	public void dragOnOneHalfMovesBothInStep() {
		editor.rightImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		editor.rightImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		// Down at 10,10 and move to 40,30 make a 30,20 shift, which must show as the right
		// matrix's translation and match the left matrix exactly.
		float[] right = values(editor.rightImageView.getImageMatrix());
		assertEquals(30, right[Matrix.MTRANS_X], 0.01);
		assertEquals(20, right[Matrix.MTRANS_Y], 0.01);
		assertArrayEquals(right, values(editor.leftImageView.getImageMatrix()), 0.01f);
	}

	@Test
	public void pinchApartScalesBothHalves() {
		editor.leftImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// POINTER_DOWN for pointer index 1: the index is packed into the action's upper bits by
		// shifting by ACTION_POINTER_INDEX_SHIFT.
		editor.leftImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		// The fingers start 100 apart and move to 150 apart, so the scale is 150/100 = 1.5 on both
		// axes.
		editor.leftImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
		float[] left = values(editor.leftImageView.getImageMatrix());
		assertEquals(1.5, left[Matrix.MSCALE_X], 0.01);
		assertEquals(1.5, left[Matrix.MSCALE_Y], 0.01);
		// The right half must end with the same matrix as the left, though only the left was
		// touched.
		assertArrayEquals(left, values(editor.rightImageView.getImageMatrix()), 0.01f);
	}

	@Test
	public void doneSavesJpegAndOpensSavedImageScreen() throws Exception {
		// Runs AsyncTask work on the calling thread, so the save is done inside performClick;
		// idling then delivers what it posts back to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		editor.doneButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent saved = shadowOf(editor).getNextStartedActivity();
		assertEquals(vibhavapps_SaveImage.class.getName(), saved.getComponent().getClassName());
		File file = new File(saved.getStringExtra("path"));
		// Saved directly into MR.Mirror under external storage, the folder the saved-work grid
		// lists.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "MR.Mirror"), file.getParentFile());
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds JPEG data whatever its
		// name says.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
		assertTrue(BitmapFactory.decodeFile(file.getPath()).getWidth() > 0);
	}

	@Test
	public void failedSaveStaysOnTheEditorAndSaysSo() throws Exception {
		// A plain file stands where the save folder should be, so the JPEG cannot be written.
		File folder = new File(Environment.getExternalStorageDirectory(), "MR.Mirror");
		// delete clears a folder only if it is empty; createNewFile then puts a regular file at
		// that path.
		folder.delete();
		folder.createNewFile();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		editor.doneButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// When the save fails no screen is started.
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void trimBitmapCropsToTheContentBounds() {
		Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
		// A bitmap fresh from createBitmap is fully transparent, and trimBitmap throws
		// IllegalArgumentException on it.
		assertThrows(IllegalArgumentException.class, () -> vibhavapps_next.trimBitmap(bitmap));
		bitmap.setPixel(0, 0, Color.RED);
		bitmap.setPixel(6, 4, Color.RED);
		// Content at 0,0 and 6,4 gives inclusive bounds 0 to 6 by 0 to 4, so 7 wide and 5 high.
		vibhavapps_cropviewTest.assertSize(7, 5, vibhavapps_next.trimBitmap(bitmap));
	}

	@Test
	public void maskBitmapsCutsBothLayersWhereTheMaskIsOpaque() {
		// Made the same 4x4 size as the mask and the transparency layer.
		editor.blurredBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		editor.blurredBitmap.eraseColor(Color.RED);
		Bitmap transparency = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		transparency.eraseColor(Color.argb(128, 0, 0, 255));
		Bitmap mask = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Only pixel 1,1 is opaque in the mask; every other pixel stays transparent.
		mask.setPixel(1, 1, Color.BLACK);
		Bitmap result = editor.maskBitmaps(mask, transparency);
		// At 1,1, under the opaque mask pixel, alpha drops to 0; at 3,3, where the mask is
		// transparent, the result is fully opaque although the transparency layer there is only
		// half opaque.
		assertEquals(0, Color.alpha(result.getPixel(1, 1)));
		assertEquals(255, Color.alpha(result.getPixel(3, 3)));
	}
}
