/*
 * Home screen: it shows a loading dialog while an interstitial ad loads, fills a native ad
 * container and offers camera, gallery and saved-work buttons. Camera shots go to tempFile and
 * gallery picks come back as a content Uri. onActivityResult sends either one to the crop screen,
 * using AppState.selectedImageUri to tell it which source to load, with null meaning the camera
 * file. The dialog closes on whichever comes first: the interstitial loading, two seconds after an
 * ad error, or five seconds after onCreate.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.io.File;

public class vibhavapps_MainActivity extends AppCompatActivity {

    /**
     * Created in loadInterstitialAd; onAdLoaded reads it back to check that the ad is ready before
     * showing it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Shown in onCreate and closed from three places: the five-second timer, the ad error handler
     * and onAdLoaded.
     */
    private ProgressDialog loadingDialog;
    private LinearLayout adContainer;
    private NativeAd nativeAd;

    private void loadInterstitialAd() {
        // The placement id comes from a string resource that the other interstitial screens also
        // use.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_mainapp));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // The delay keeps the dialog up for two seconds after a failed request instead of
                // closing it at once.
                new Handler().postDelayed(new Runnable() { // used to dismiss dialog box when error comes on ad call
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed

                if (interstitialAd != null && interstitialAd.isAdLoaded()) { //used for ad is loaded
                    // The dialog is closed first so it does not sit over the ad.
                    loadingDialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading runs asynchronously; results arrive only through the listener above.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }



    /**
     * Camera output file, set in onCreate; the crop screen rebuilds the same path with the same
     * storage check rather than reading this field.
     */
    public static File tempFile;

/**
 * Gallery Uri from the last pick, copied into AppState.selectedImageUri.
 */
Uri photoUri;
ImageButton cameraButton;

ImageButton myWorkButton;
ImageButton galleryButton;


    /**
     * Requests one native ad and renders it into nativeAdContainer once it loads; failures are
     * only logged and leave the container empty.
     */
    public void loadNativeAd(final Context context, final LinearLayout nativeAdContainer) {

        nativeAd = new NativeAd(context, context.getResources().getString(R.string.fb_native_mainapp));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad error callback

                Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                View adView = NativeAdView.render(context, nativeAd);
                float density = getResources().getDisplayMetrics().density; //for px to dp conversion
                // Converts 250 dp to pixels, rounding to nearest: density 2.0 gives 250*2+0.5 =
                // 500.5, cast to 500; density 1.5 gives 375.
                int viewHeight = (int) (250 * density + 0.5f); // height of 250 dp in pixels
                nativeAdContainer.addView(adView, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        viewHeight));

                Log.d("ok", "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // logged for native ad displayed
                Log.e("ok", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed picks are ignored, which leaves the home screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                // Request code 1 is the camera; clearing selectedImageUri makes the crop screen
                // load tempFile.
                case 1:
                    Intent intent = new Intent(this, vibhavapps_cropview.class); // Intent for cropview 
                    AppState.selectedImageUri = null;
                    startActivity(intent);
                    // The home screen is finished so it does not stay under the crop screen.
                    finish();
                    break;
                // Request code 2 is the gallery; the picked Uri comes from data.getData() and is
                // stored for the crop screen to load.
                case 2:
                    
                    // Logs the value left by the previous selection, before it is replaced below.
                    Log.d("hello", AppState.selectedImageUri + ""); //launches crop view on selection of photo from gallery
                    photoUri = data.getData();
                    AppState.selectedImageUri = photoUri;
                    Intent intent2 = new Intent(this, vibhavapps_cropview.class);
                    intent2.putExtra("isFromMain", true);
                    startActivity(intent2);
                    finish();
                    break;

                default:
                    break;
            }
        }
        
    }

    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibhavapps_activity_main);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        // Shown before the ad request so it is up while the interstitial loads.
        loadingDialog.show();


        // Adding Autostart interstitial
        new Handler().postDelayed(new Runnable() { // used be predefined time dialog box will be dismiss automatically
            public void run() {
                // Upper bound: the dialog goes away after five seconds even if no ad callback
                // arrives.
                loadingDialog.dismiss();
            }
        }, 5000);
        // Instantiate the interstitial ad and load the ad
        loadInterstitialAd();

        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // The native ad loads independently of the interstitial and does not touch the dialog.
        loadNativeAd(this, adContainer);
        
        cameraButton = (ImageButton) findViewById(R.id.btncamera);
        galleryButton = (ImageButton) findViewById(R.id.btngellary);
        myWorkButton = (ImageButton) findViewById(R.id.btnmywork);
        cameraButton.setOnClickListener(new CameraButtonListener());

        // Without mounted external storage, the app's private files directory is used.
        tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "temp.jpg")
                : new File(this.getFilesDir(), "temp.jpg");

        galleryButton.setOnClickListener(new GalleryButtonListener());
      
        
        myWorkButton.setOnClickListener(new GridButtonListener());
        // Shows the pressed image and opens the saved-work grid; unlike the camera and gallery
        // routes, this keeps the home screen in the back stack.
        myWorkButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(final View v) { //on click of my work button launches recent work gallery
            	
                myWorkButton.setImageResource(R.drawable.creation_press);
                Intent intent = new Intent(vibhavapps_MainActivity.this,vibhavapps_GridViewPhoto.class);
    			startActivity(intent);

            }

        });

    }
    class GridButtonListener implements View.OnClickListener{

    	@Override
    	public void onClick(View v) {

			// Opens the grid with no image change and without finishing this screen.
			Intent intent = new Intent(vibhavapps_MainActivity.this,vibhavapps_GridViewPhoto.class);
			startActivity(intent);
		}

}
    
    class GalleryButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
          
            galleryButton.setImageResource(R.drawable.gallery_press);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            // Limits the picker to image content.
            intent.setType("image/*");
            // Request code 2 selects the gallery branch in onActivityResult.
            startActivityForResult(intent, 2);
        }
  
}
    
    class CameraButtonListener implements View.OnClickListener{

    	@Override
    	public void onClick(View v) {
                      
            cameraButton.setImageResource(R.drawable.camera_press);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full picture to tempFile, which is why the
            // camera branch of onActivityResult ignores the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));

            // Request code 1 selects the camera branch.
            startActivityForResult(intent, 1);
    	}
    	
    }
}
