/*
 * Drives the saved-work grid and the saved-image screen under Robolectric, with JPEGs written into
 * MR.Mirror on mounted external storage. The grid test first checks that nothing is listed before
 * any save, then saves two files whose names differ only in their number and expects the larger
 * one first and a tap to pass the tapped path to vibhavapps_SaveImage. The other two tests open
 * that screen straight from a path extra and check its share intent and its yes/no delete dialog.
 */
package ixdator.magicmirroreffectphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** My work's grid and the saved-image screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class vibhavapps_GridViewPhotoTest {
	private final File folder = new File(Environment.getExternalStorageDirectory(), "MR.Mirror");
	/**
	 * The two names differ only in their number; newer's is larger, and the grid test expects it
	 * at index 0.
	 */
	private final File older = new File(folder, "Mirror_Effect1700000000000.jpg");
	private final File newer = new File(folder, "Mirror_Effect1800000000000.jpg");

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * mkdirs must run first because writePicture opens a FileOutputStream, which fails when the
	 * folder is missing.
	 */
	private void saveTwoPictures() throws Exception {
		folder.mkdirs();
		vibhavapps_MainActivityTest.writePicture(older, Bitmap.CompressFormat.JPEG);
		vibhavapps_MainActivityTest.writePicture(newer, Bitmap.CompressFormat.JPEG);
	}

	/**
	 * Builds the screen with the same path extra the grid sends on a tap, so these tests need no
	 * grid.
	 */
	private vibhavapps_SaveImage openSavedImage(File file) {
		Intent intent = new Intent().putExtra("path", file.getAbsolutePath());
		return Robolectric.buildActivity(vibhavapps_SaveImage.class, intent).setup().get();
	}

	@Test
	public void gridListsSavedFilesNewestFirstAndOpensTheTappedOne() throws Exception {
		// Built before saveTwoPictures, so the adapter must report zero items when nothing has
		// been saved.
		vibhavapps_GridViewPhoto empty = Robolectric.buildActivity(vibhavapps_GridViewPhoto.class).setup().get();
		assertEquals(0, empty.gridView.getAdapter().getCount());

		saveTwoPictures();
		vibhavapps_GridViewPhoto grid = Robolectric.buildActivity(vibhavapps_GridViewPhoto.class).setup().get();
		// Idling the main looper lets the grid lay out, so getChildCount counts cells actually
		// shown, not just adapter entries.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, grid.gridView.getChildCount());
		assertEquals(newer.getAbsolutePath(), grid.imagePaths.get(0));

		// Position 1 is the second entry in newest-first order, so the opened path must be the
		// older file; a null view works only because the handler goes by position.
		grid.gridView.performItemClick(null, 1, 1);
		Intent opened = shadowOf(grid).getNextStartedActivity();
		assertEquals(vibhavapps_SaveImage.class.getName(), opened.getComponent().getClassName());
		assertEquals(older.getAbsolutePath(), opened.getStringExtra("path"));
	}

	@Test
	public void shareSendsTheShownFile() throws Exception {
		saveTwoPictures();
		vibhavapps_SaveImage screen = openSavedImage(older);
		screen.shareButton.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesTheFileOnYesAndKeepsItOnNo() throws Exception {
		saveTwoPictures();
		vibhavapps_SaveImage screen = openSavedImage(newer);
		screen.deleteButton.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the dialog button left on the main looper before the file is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(newer.exists());

		// Each delete click builds a new dialog, which is taken as the latest one shown.
		screen.deleteButton.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(newer.exists());
		// After a confirmed delete the screen hands control back to the grid.
		assertEquals(vibhavapps_GridViewPhoto.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
