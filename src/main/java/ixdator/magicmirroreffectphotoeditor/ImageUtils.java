/*
 * Reads a picture file at reduced size and turns it upright from its EXIF orientation; the crop
 * screen calls decodeSampledBitmap first and passes its result to rotateBitmap.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Size of the last bitmap given to rotateBitmap, kept in static fields shared by all callers.
	 */
	static int bitmapWidth;
	static int bitmapHeight;
	/**
	 * Returns null if the file cannot be read. Note that the height comes before the width in
	 * the parameters.
	 */
	public static Bitmap decodeSampledBitmap (File file,
			int reqHeight, int reqWidth) {

		try {

			// First decode with inJustDecodeBounds=true to

			// check dimensions

			final BitmapFactory.Options option = new BitmapFactory.Options();

			// With this flag the decode only fills outWidth and outHeight and allocates no pixels.
			option.inJustDecodeBounds = true;

			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, option);
			boundsStream.close();

			// Calculate inSampleSize

			int inSampleSize = 1;

			// Doubles the factor while halving again still meets both targets: a 4000x3000 file
			// with reqWidth 1000 and reqHeight 700 goes 1, 2, 4 and stops, since 4000/4/2 = 500 <
			// 1000, so it decodes at about 1000x750.
			while (option.outWidth / inSampleSize / 2 >= reqWidth
					&& option.outHeight / inSampleSize / 2 >= reqHeight) {
				inSampleSize *= 2;
			}

			// Decode bitmap with inSampleSize set

			final BitmapFactory.Options bmpOption = new BitmapFactory.Options();

			bmpOption.inSampleSize = inSampleSize;

			FileInputStream stream = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(stream,
					null, bmpOption);
			stream.close();
			return bitmap;

		} catch (IOException e) {

			// Any IOException, such as a missing file, yields null rather than a bitmap.
			return null;

		}

	}

	public static Bitmap rotateBitmap (File file, Bitmap bp) {

		try {

			ExifInterface ei = new ExifInterface(file.getAbsolutePath());

			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			int angle = 0;
			switch (orientation) {

				case ExifInterface.ORIENTATION_NORMAL:

					angle = 1;

					break;

				case ExifInterface.ORIENTATION_ROTATE_90:

					angle = 90;

					break;

				case ExifInterface.ORIENTATION_ROTATE_270:

					angle = 270;

					break;

				case ExifInterface.ORIENTATION_ROTATE_180:

					angle = 180;

					break;

				default:

					break;

			}

			Matrix mat = new Matrix();

			bitmapWidth = bp.getWidth();

			bitmapHeight = bp.getHeight();

			// Only 90, 180 and 270 rotate; a normal or unknown orientation keeps the bitmap as
			// decoded.
			if ( angle > 1) {

				mat.preRotate(angle);

				// For 90 and 270 the result has its width and height swapped.
				bp = Bitmap.createBitmap(bp, 0, 0, bitmapWidth, bitmapHeight,
						mat, false);

			}

			// Both rotated and unrotated results leave as a mutable ARGB_8888 copy.
			bp = bp.copy(Bitmap.Config.ARGB_8888, true);

			return bp;
		} catch (IOException e) {

		}
		// Reached when the EXIF data cannot be read: the bitmap is returned unrotated.
		return bp;

	}

}
