package ixdator.magicmirroreffectphotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the cropped image as two halves, the left one turned about the Y axis to mirror the right,
 * in front of a blurred, masked copy of the same image. The mask buttons swap that frame, and the
 * done button saves a capture of the layout as a JPEG.
 */
public class vibhavapps_next extends Activity implements View.OnClickListener, View.OnTouchListener {
	ImageView shapeView;
	vibhavapps_TouchImageViewState leftImageView,rightImageView;
	ImageView backgroundView;
	ImageView originalImageView;
	ImageView blankView;
	ImageView firstMaskButton;
	ImageButton backButton;
	ImageButton doneButton;
	RelativeLayout masterLayout;
	FrameLayout saveFrameLayout;
	Bitmap maskBitmap,transparencyBitmap,blurredBitmap,originalBitmap;
	DisplayMetrics displayMetrics;
	private float startAngle = 0.0f;
	public static Bitmap screenshot;
	String folderName,filePath;
	private ProgressDialog adProgressDialog;
	public static Uri savedUri;
	private File saveDir;
	int displayWidth,displayHeight,screenWidth,screenHeight;
	boolean loaded=false;
	public static File savedFile;
	private float[] pointerCoords = null;
	private Matrix currentMatrix = new Matrix();
	private PointF midPoint = new PointF();
	private int touchMode = 0;
	private float currentAngle = 0.0f;
	private float startDistance = 1;
	private Matrix savedMatrix = new Matrix();
	private PointF startPoint = new PointF();
	private File scanFile;
	private InterstitialAd interstitialAd;
	private ProgressDialog saveProgressDialog;
	/**
	 * maskIds and transparencyIds are parallel arrays: index i of each belongs to button i+1, so
	 * both must keep the same length and order.
	 */
	public static int[] maskIds = { R.drawable.mask1,
		R.drawable.mask2, R.drawable.mask3,
		R.drawable.mask4, R.drawable.mask5,
		R.drawable.mask6, R.drawable.mask7,
		R.drawable.mask8,R.drawable.mask9,R.drawable.mask10, };

	public static int[] transparencyIds = { R.drawable.tran1,
		R.drawable.tran2, R.drawable.tran3,
		R.drawable.tran4, R.drawable.tran5,
		R.drawable.tran6, R.drawable.tran7,
		R.drawable.tran8,R.drawable.tran9,R.drawable.tran10, };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.vibhavapps_activity_next);

		String sdState = Environment.getExternalStorageState();
		adProgressDialog = new ProgressDialog(vibhavapps_next.this,
				R.style.FbAdDialogStyle);

		
		adProgressDialog.setMessage("Loading Ads..");
		adProgressDialog.show();

		/** Dismisses adProgressDialog after a timeout */
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				adProgressDialog.dismiss();
			}
		};
		// Closes the ad dialog after 5 seconds even if the ad never loads or fails.
		handler.postDelayed(runnable, 5000);
		loadInterstitialAd();

		backButton = (ImageButton) findViewById(R.id.nextbackid);
		doneButton = (ImageButton) findViewById(R.id.nextdoneid);

		masterLayout = (RelativeLayout) findViewById(R.id.master);
		saveFrameLayout = (FrameLayout) findViewById(R.id.saveframelayout);
		if (Environment.MEDIA_MOUNTED.equals(sdState)) {
			scanFile = new File(Environment.getExternalStorageDirectory(), "scan1.jpg");
		} else {
			scanFile = new File(getFilesDir(), "scan1.jpg");
		}

		backgroundView = (ImageView) findViewById(R.id.bgimageview);
		displayMetrics = new DisplayMetrics();
		displayHeight = displayMetrics.heightPixels;
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		originalBitmap = vibhavapps_cropview.croppedBitmap;
		shapeView = (ImageView) findViewById(R.id.img_shape);
		originalImageView = (ImageView) findViewById(R.id.orinalimageid);
		leftImageView = (vibhavapps_TouchImageViewState) findViewById(R.id.leftImage);
		rightImageView = (vibhavapps_TouchImageViewState) findViewById(R.id.rightImage);
		// Sets the left view to -180 degrees about Y unless it is already there, which mirrors
		// it against the right view.
		leftImageView.setRotationY((leftImageView.getRotationY() == -180) ? 0 : -180);
		folderName="MR.Mirror";
		blankView = new ImageView(vibhavapps_next.this);

		backgroundView.setVisibility(View.VISIBLE);

		rightImageView.setImageBitmap(vibhavapps_cropview.croppedBitmap);
		blankView.setVisibility(View.VISIBLE);
		leftImageView.setImageBitmap(vibhavapps_cropview.croppedBitmap);

		leftImageView.setOnTouchImageViewListener(new LeftZoomListener());
		rightImageView.setOnTouchImageViewListener(new RightZoomListener());
		leftImageView.setOnTouchListener(this);
		rightImageView.setOnTouchListener(this);

		// folderName must be set before this call, because getSaveDirectory builds the folder
		// from it.
		saveDir = getSaveDirectory();

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		firstMaskButton = (ImageView) findViewById(R.id.button1);
		final ImageView maskImage2 = (ImageView) findViewById(R.id.button2);
		final ImageView maskImage3 = (ImageView) findViewById(R.id.button3);
		final ImageView maskImage4 = (ImageView) findViewById(R.id.button4);
		final ImageView maskImage5 = (ImageView) findViewById(R.id.button5);
		final ImageView maskImage6 = (ImageView) findViewById(R.id.button6);
		final ImageView maskImage7 = (ImageView) findViewById(R.id.button7);
		final ImageView maskImage8 = (ImageView) findViewById(R.id.button8);
		final ImageView maskImage9 = (ImageView) findViewById(R.id.button9);
		final ImageView maskImage10 = (ImageView) findViewById(R.id.button10);
		
		
		
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				doneButton.setImageResource(R.drawable.done_press);
				new SaveImageTask().execute();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				backButton.setImageResource(R.drawable.back_press);
				Intent mainIntent = new Intent(vibhavapps_next.this,vibhavapps_MainActivity.class);
				finish();
				startActivity(mainIntent);
				
			}
		});

		
		

		firstMaskButton.setOnClickListener(this);
		maskImage2.setOnClickListener(this);
		maskImage3.setOnClickListener(this);
		maskImage4.setOnClickListener(this);
		maskImage5.setOnClickListener(this);
		maskImage6.setOnClickListener(this);
		maskImage7.setOnClickListener(this);
		maskImage8.setOnClickListener(this);
		maskImage9.setOnClickListener(this);
		maskImage10.setOnClickListener(this);

		
		blankView.setVisibility(View.VISIBLE);

		maskBitmap = BitmapFactory.decodeResource(getResources(),
				maskIds[0]);
		transparencyBitmap = BitmapFactory.decodeResource(getResources(),
				transparencyIds[0]);

		// The frame layers are scaled to a displayWidth x displayWidth square with no
		// filtering. maskBitmaps draws them all at 0,0, so they must keep the same size.
		maskBitmap = Bitmap.createScaledBitmap(maskBitmap, displayWidth,
				displayWidth, false);
		transparencyBitmap = Bitmap.createScaledBitmap(transparencyBitmap,
				displayWidth, displayWidth, false);
		Bitmap backgroundImageResize = Bitmap.createScaledBitmap(
				vibhavapps_cropview.croppedBitmap, displayWidth, displayWidth, false);
		// blurredBitmap has to be set before maskBitmaps runs, because maskBitmaps reads the
		// field rather than a parameter.
		blurredBitmap = blurBitmap(backgroundImageResize, 25);

		backgroundView.setImageBitmap(maskBitmaps(maskBitmap,
				transparencyBitmap));
		backgroundView.bringToFront();
	}
	/**
	 * When the right view's zoom changes, the right view is handed to leftImageView.setZoom, so
	 * the left half follows it.
	 */
	class RightZoomListener implements OnTouchImageViewListener {
		
		public void onZoomChanged() {
			leftImageView.setZoom(rightImageView);
		}
	}

	/**
	 * The same in the other direction, so a zoom on either half is passed to the other.
	 */
	class LeftZoomListener implements OnTouchImageViewListener {
		
		public void onZoomChanged() {
			rightImageView.setZoom(leftImageView);
		}
	}

	/**
	 * Layers the blurred background, then the transparency overlay, then cuts with the mask.
	 * DST_OUT scales the destination alpha by (1 - mask alpha), so fully opaque mask pixels erase
	 * both layers beneath them. The mask must be drawn last for that cut to reach both layers. The
	 * result takes its size from maskBitmap.
	 */
	public Bitmap maskBitmaps(Bitmap maskBitmap, Bitmap transparencyBitmap) {

		Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(),
				maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawBitmap(blurredBitmap, 0, 0, null);
		canvas.drawBitmap(transparencyBitmap, 0, 0, null);
		canvas.drawBitmap(maskBitmap, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}

	public Bitmap captureScreen() {

		 Bitmap screenshot;
		 masterLayout.postInvalidate();
		 masterLayout.setDrawingCacheEnabled(true);
		 // The cache is read before destroyDrawingCache releases it.
		 masterLayout.buildDrawingCache();
		 screenshot = Bitmap.createBitmap(masterLayout.getDrawingCache());
		 masterLayout.destroyDrawingCache();
		 return screenshot;

	}

	public String buildFilePath() {
		return Environment.getExternalStorageDirectory()
				+ "/" + folderName + "/Mirror_Effect"
				+ System.currentTimeMillis()
				+ ".jpg";
	}

	// saveImage captures the layout, trims it and writes it to a new
	// file in the save folder, using JPG as the file format.

	private boolean saveImage() {

		// Create the folder in which the image is saved.
		saveDir = getSaveDirectory();

		// The millisecond timestamp gives each save its own file name, so earlier saves are kept.
		filePath = buildFilePath();
		savedFile = new File(filePath);

		if (savedFile.exists())
			savedFile.delete();

		try {

			screenshot = captureScreen();
			savedUri = Uri.parse("file://" + savedFile.getPath());
			screenshot = trimBitmap(screenshot);
			FileOutputStream out = new FileOutputStream(savedFile);

			// JPEG at quality 80. Any exception in capture, trim or writing makes this return
			// false.
			screenshot.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			MediaScannerConnection.scanFile(vibhavapps_next.this,
					new String[] { savedFile.getAbsolutePath() },
					new String[] { "image/jpg" }, null);

			// Let Android know we just saved a file and that it needs
			// to update its media database.
			scanMediaFile(savedFile);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// Rotation Angle

	private float rotationAngle(MotionEvent event) {
		// Angle of the line between the first two pointers,
		// converted from radians to degrees.
		float deltaX = (event.getX(0) - event.getX(1));
		float deltaY = (event.getY(0) - event.getY(1));

		double radians = Math.atan2(deltaY, deltaX);

		return (float) Math.toDegrees(radians);
	}

	// SaveImageTask executes our saveImage() method in a background thread.

	private class SaveImageTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			saveProgressDialog=new ProgressDialog(vibhavapps_next.this);
			saveProgressDialog.setInverseBackgroundForced(true);
			saveProgressDialog.setMessage("Progress......");
			saveProgressDialog.setCanceledOnTouchOutside(false);
			saveProgressDialog.setCancelable(false);
			saveProgressDialog.show();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return saveInBackground(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showSaveResult(result);

		}
		

		/**
		 * Hands the saved screenshot to onPostExecute, or null when saveImage failed.
		 */
		private Bitmap saveInBackground(Void... params){
			return saveImage() ? screenshot : null;

		}

		/**
		 * Runs on the UI thread after the save. On success it opens the result screen with filePath
		 * and then closes this activity; on failure it stays here and says so.
		 */
		private void showSaveResult(Bitmap result){

			// Force the media database to update itself with the picture just
			// saved so it shows up in the gallery.
			// Below API 19, a scan of the whole external storage is
			// requested instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(savedFile);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			} else {
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://"
								+ Environment.getExternalStorageDirectory())));
			}

			// Open the saved image screen with the path of the new file.

			if (result != null) {
				Intent saveImageIntent = new Intent(getApplicationContext(),vibhavapps_SaveImage.class);

				saveImageIntent.putExtra("path", filePath);

				startActivity(saveImageIntent);
				finish();
			}
			Toast.makeText(getApplicationContext(), result != null
					? "Image Saved in " + folderName + " Folder in sd card" : "Image not saved",
					Toast.LENGTH_LONG).show();
			saveProgressDialog.dismiss();
		}
	}

	// Scans the given file using media scanner, so that
	// it is available immediately from the gallery.

	private void scanMediaFile(File photo) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(photo);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	// Returns the directory where we save our image: folderName under
	// external storage, or the storage root if it can not be created.

	private File getSaveDirectory() {
		File file = Environment.getExternalStorageDirectory();

		if (file == null)
			return Environment.getExternalStorageDirectory();

		File saveDirectory = new File(file, folderName);

		if (!saveDirectory.exists() && !saveDirectory.mkdirs())
			return Environment.getExternalStorageDirectory();

		return saveDirectory;
	}

	// This method blurs a given bitmap by a radius clamped to (0, 25].

	private Bitmap blurBitmap(Bitmap bitmap, float radius) {
		// ScriptIntrinsicBlur accepts radii in (0, 25], so 0 becomes 0.1 and 40 becomes 25.
		if (radius <= 0)
			radius = 0.1f;
		else if (radius > 25)
			radius = 25.f;

		// Let's create an empty bitmap with the same size of the bitmap we want
		// to blur
		Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// Instantiate a new Renderscript
		RenderScript rs = RenderScript.create(this);

		// Create an Intrinsic Blur Script using the Renderscript
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));

		// Create the Allocations (in/out) with the Renderscript and the in/out
		// bitmaps
		Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

		// Set the radius of the blur
		blurScript.setRadius(radius);

		// Perform the Renderscript
		blurScript.setInput(allIn);
		blurScript.forEach(allOut);

		// Copy the final bitmap created by the out Allocation to the outBitmap
		allOut.copyTo(outBitmap);

		// After finishing everything, we destroy the Renderscript.
		rs.destroy();

		return outBitmap;
	}

	// Drag, pinch-zoom and three-finger rotation for the touched image view.

	public boolean onTouch(View v, MotionEvent event) {

		ImageView view = (ImageView) v;
		// Masking removes the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// whichever finger moved.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			// touchMode 1 is a one-finger drag, 2 is a two-finger zoom, and 0 is none. Gestures
			// start from a copy of the current matrix.
			savedMatrix.set(currentMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			pointerCoords = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);

			// Below 10 px between fingers the scale ratio is too unstable, so zoom mode is not
			// entered.
			if (startDistance > 10f) {
				savedMatrix.set(currentMatrix);
				computeMidPoint(midPoint, event);
				touchMode = 2;
			}

			// Coordinates of the first two pointers.
			pointerCoords = new float[4];

			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);

			startAngle = rotationAngle(event);

			break;

		case MotionEvent.ACTION_MOVE:

			if (touchMode == 2) {

				float dist = spacing(event);

				if (dist > 10f) {
					currentMatrix.set(savedMatrix);

					// Scale is measured against the distance at gesture start and applied to
					// savedMatrix, so it does not build up between moves. For example, fingers 200
					// px apart moving to 300 px give a scale of 1.5 around the midpoint.
					float scale = (dist / startDistance);
					currentMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}

				// Rotation only happens while exactly three pointers are down. The angle still
				// comes from the first two pointers.
				if (pointerCoords != null && event.getPointerCount() == 3) {
					currentAngle = rotationAngle(event);
					float[] values = new float[9];
					currentMatrix.getValues(values);
					float translateX = values[Matrix.MTRANS_X];
					float translateY = values[Matrix.MTRANS_Y];
					float scaleX = values[Matrix.MSCALE_X];
					// Rotate around the centre of the transformed image.
					currentMatrix.postRotate((currentAngle - startAngle),
							translateX + view.getWidth() / 2 * scaleX,
							translateY + view.getHeight() / 2 * scaleX);
					// This break skips the drag step below, so a rotation frame is not also
					// translated.
					break;
				}
			} else if (touchMode == 1) {
				// Otherwise, in a one-finger drag, the drag offset is applied to the saved matrix.
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			}
			break;

		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; a new ACTION_DOWN is needed to start again.
		case MotionEvent.ACTION_POINTER_UP:

			touchMode = 0;
			pointerCoords = null;
			break;
		}

		view.setImageMatrix(currentMatrix);
		return true; // indicate event was handled
	}

	// Computes the space between the first two fingers touching our screen.

	private float spacing(MotionEvent motionEvent) {

		// For example, fingers at (0,0) and (30,40) are 50 px apart.
		float x = motionEvent.getX(0) - motionEvent.getX(1);
		float y = motionEvent.getY(0) - motionEvent.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	// Computes the mid point between two fingers touching our screen.

	private void computeMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);

		// For example, (100,200) and (300,400) give a midpoint of (200,300).
		point.set((x / 2), (y / 2));
	}

	// Applies the mask that belongs to the tapped button.

	public void onClick(View v) {

		// Each case only decodes the pair for its index; the shared code after the switch scales,
		// blurs and composites it.
		switch (v.getId()) {
		case R.id.button1:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[0]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[0]);

			break;
		case R.id.button2:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[1]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[1]);

			maskBitmap = Bitmap.createScaledBitmap(maskBitmap, displayWidth,
					displayWidth, false);
			transparencyBitmap = Bitmap.createScaledBitmap(transparencyBitmap,
					displayWidth, displayWidth, false);
			Bitmap resizedBackground = Bitmap.createScaledBitmap(
					vibhavapps_cropview.croppedBitmap, displayWidth, displayWidth, false);
			blurredBitmap = blurBitmap(resizedBackground, 25);

			backgroundView.setImageBitmap(maskBitmaps(maskBitmap,
					transparencyBitmap));
			backgroundView.bringToFront();
			// The button2 case finishes the whole update inline, so it returns here to skip the
			// shared tail.
			return;
		case R.id.button3:

			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[2]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[2]);

			break;
		case R.id.button4:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[3]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[3]);

			break;
		case R.id.button5:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[4]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[4]);

			break;
		case R.id.button6:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[5]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[5]);

			break;
		case R.id.button7:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[6]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[6]);

			break;
		case R.id.button8:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[7]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[7]);

			break;
		case R.id.button9:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[8]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[8]);

			break;
		case R.id.button10:
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					maskIds[9]);

			transparencyBitmap = BitmapFactory.decodeResource(getResources(),
					transparencyIds[9]);

			break;
		default:
			// Unknown ids leave the current frame unchanged.
			return;
		}

		maskBitmap = Bitmap.createScaledBitmap(maskBitmap, displayWidth,
				displayWidth, false);
		transparencyBitmap = Bitmap.createScaledBitmap(transparencyBitmap,
				displayWidth, displayWidth, false);
		// The background is scaled and blurred again from croppedBitmap on every tap.
		Bitmap backgroundImageResize = Bitmap.createScaledBitmap(
				vibhavapps_cropview.croppedBitmap, displayWidth, displayWidth, false);
		blurredBitmap = blurBitmap(backgroundImageResize, 25);

		backgroundView.setImageBitmap(maskBitmaps(maskBitmap,transparencyBitmap));
		backgroundView.bringToFront();
	}

	// Crops the bitmap to the bounds of its non-transparent pixels; each scan
	// stops once a position with content has been found.
	public static Bitmap trimBitmap(Bitmap bitmap) {
		int i, j, width, height;

		height = bitmap.getHeight();
		width = bitmap.getWidth();

		int topY = -1, bottomY = -1, leftX = -1, rightX = -1;

		// Each bound uses -1 to mean "not found yet", so each outer loop stops at the first
		// index it records. Any pixel whose ARGB value is not 0 counts as content.
		for (i = 0; i < width && leftX == -1; i++) {
			for (j = 0; j < height; j++) {
				if (bitmap.getPixel(i, j) != 0) {
					leftX = i;
					break;
				}
			}
		}
		for (i = width - 1; i >= 0 && rightX == -1; i--) {
			for (j = 0; j < height; j++) {
				if (bitmap.getPixel(i, j) != 0) {
					rightX = i;
					break;
				}
			}
		}

		for (j = 0; j < height && topY == -1; j++) {
			for (i = 0; i < width; i++) {
				if (bitmap.getPixel(i, j) != 0) {
					topY = j;
					break;
				}
			}
		}
		for (j = height - 1; j >= 0 && bottomY == -1; j--) {
			for (i = 0; i < width; i++) {
				if (bitmap.getPixel(i, j) != 0) {
					bottomY = j;
					break;
				}
			}
		}

		// An all-zero bitmap leaves every bound at -1, so this asks for a region at -1 and
		// throws; saveImage catches that.
		return Bitmap.createBitmap(bitmap, leftX, topY, rightX - leftX + 1,bottomY - topY + 1);
	}

	 private void loadInterstitialAd() {
			interstitialAd = new InterstitialAd(this,
					getString(R.string.fb_interstitial_mainapp));
			InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
				 
				public void onInterstitialDisplayed(Ad ad) {
				}

				 
				public void onInterstitialDismissed(Ad ad) {

				}

				 
				public void onError(Ad ad, AdError adError) {
					// After a load error, the dialog closes 2 seconds later instead of waiting for
					// the 5 second timer.
					Log.i("ok", "onError:n " + adError.getErrorCode() + " "
							+ adError.getErrorMessage());
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						 
						public void run() {
							adProgressDialog.dismiss();

						}
					}, 2000);

				}

				 
				public void onAdLoaded(Ad ad) {
					// If the ad is not ready, nothing happens here, and the dialog is left to the
					// timers.
					if (interstitialAd != null && interstitialAd.isAdLoaded()) {
						adProgressDialog.dismiss();
						interstitialAd.show();

					}
				}

				 
				public void onAdClicked(Ad ad) {

				}

				 
				public void onLoggingImpression(Ad ad) {

				}
			};
			interstitialAd
					.loadAd(interstitialAd
							.buildLoadAdConfig()
							.withAdListener(interstitialAdListener)
							.build());
		}
}
