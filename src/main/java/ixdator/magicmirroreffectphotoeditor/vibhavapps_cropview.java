package ixdator.magicmirroreffectphotoeditor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.IOException;

/**
 * Crop screen. It loads AppState.selectedImageUri when that is set, otherwise the camera temp
 * file. The crop is handed to vibhavapps_next through the static croppedBitmap.
 */
public class vibhavapps_cropview extends AppCompatActivity {

    Uri imageUri;

    private Uri emptyUri;

    private File tempFile;
    Bitmap sourceBitmap;
    CropImageView cropView;
    public static Bitmap croppedBitmap;
    /**
     * Fits the bitmap inside the wanted box while keeping its ratio, with integer division
     * truncating. For example, 4000x3000 into 1080x1920 gives 1080x810. A portrait 3000x4000 first
     * gets width 1440, which exceeds 1080, so it becomes 1080x1440. A zero-pixel side throws
     * ArithmeticException.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {  //scales the bitmap to fit the wanted size, keeping its aspect ratio

        int width = bitmap.getWidth();


        int height = bitmap.getHeight();


        int newwidth = width;


        int newheight = height;

        if(width>=height){

            newheight = (height*wantedWidth)/width;


            if(newheight>wantedHeight){

                // Fitting to the wanted width made the height too large, so the height is capped
                // and the width is scaled down to match.
                newwidth = (wantedWidth*wantedHeight)/newheight;

                newheight = wantedHeight;

            }


            else{

                newwidth = wantedWidth;

            }

        }


        else{

            newwidth = (width * wantedHeight)/height;


            if(newwidth > wantedWidth){

                // Fitting to the wanted height made the width too large, so the width is capped
                // and the height is scaled down to match.
                newheight = (wantedHeight * wantedWidth)/newwidth;


                newwidth = wantedWidth;

            }


            else{

                newheight = wantedHeight;

            }

        }

        return Bitmap.createScaledBitmap(bitmap, newwidth, newheight, true);  //image scaling
    }
  
    boolean isProcessing = false;
    Bitmap loadedBitmap;
    int screenWidth;
    int screenHeight;
    Boolean isCropping = false;
    Boolean isRotated = false;
    private InterstitialAd interstitialAd;
    private ProgressDialog loadingDialog;

    private void loadInterstitialAd() {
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

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }
    public Bitmap loadBitmap(Uri selectedImage) throws IOException {  //load bitmap of selected image

        return MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
    }
    public void doCropaction(View view) {
        
        // Stored in a static field for the next screen. This screen stays open underneath.
        croppedBitmap = cropView.getCroppedImage(); //cropping the image
        startActivity(new Intent(getApplicationContext(), vibhavapps_next.class)); //launches next activity after cropping

    }

    public void onBackPressed() {
       
        super.onBackPressed();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibhavapps_activity_cropview);

        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();


        // Adding Autostart interstitial
        new Handler().postDelayed(new Runnable() { // used be predefined time dialog box will be dismiss automatically
            public void run() {
                loadingDialog.dismiss();
            }
        }, 5000);
        // Instantiate the interstitial ad and load the ad
        loadInterstitialAd();

        emptyUri = new Uri.Builder().build();
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();  //display metrics for image
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        cropView = (CropImageView) findViewById(R.id.CropImageView1);

         // Set by the gallery branch of the main screen and cleared by its camera branch.
         if (AppState.selectedImageUri != null) {

            this.imageUri = AppState.selectedImageUri;
            try { //loading image from uri into bitmap  
                loadedBitmap =  loadBitmap(imageUri);                         

                loadedBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);

            } 
            

            catch (IOException e) {

                e.printStackTrace();
                // The picture can't be read: back to the main screen to pick another.
                Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                startActivity(new Intent(this, vibhavapps_MainActivity.class));
                finish();
                return;

            }

        }

        else{   //load image from camera

            // Must match the path the main screen gave the camera.
            tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())

                ? new File(Environment.getExternalStorageDirectory(), "temp.jpg")

                : new File(this.getFilesDir(), "temp.jpg");          

            // The height is passed before the width to match decodeSampledBitmap's parameter
            // order. Sampling keeps both sides at or above the screen size where possible.
            loadedBitmap = ImageUtils.decodeSampledBitmap(tempFile, screenHeight, screenWidth);

            loadedBitmap = ImageUtils.rotateBitmap(tempFile, loadedBitmap);  //rotate bitmap according to its EXIF orientation

            loadedBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        }

        // Scaled to fit within the screen size while keeping the ratio.
        sourceBitmap = scaleBitmap(loadedBitmap, screenWidth, screenHeight);

        // Holds the scaled source before any cropping.
        AppState.sourceBitmap = sourceBitmap;
        cropView.setImageBitmap(AppState.sourceBitmap);           
    }
  

}
