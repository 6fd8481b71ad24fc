/*
 * Shows one saved picture whose path arrives in the "path" extra, and lets the user share it,
 * delete it after a confirm dialog, or go back. As on the home screen, a loading dialog covers the
 * screen while an interstitial ad loads. It closes when the ad loads, two seconds after an ad
 * error, or five seconds after onCreate. The back key, the back button and a successful delete all
 * lead to the grid screen.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;

public class vibhavapps_SaveImage extends Activity {
/**
 * Set once in onCreate from the extra; share and delete both build their File from it, so they act
 * on the picture being shown.
 */
String imagePath;
ImageView imageView;
ImageButton shareButton;
ImageButton deleteButton;
ImageButton backButton;
    private InterstitialAd interstitialAd;
    /**
     * Closed by whichever of the timer, the error handler or onAdLoaded runs first.
     */
    private ProgressDialog loadingDialog;

    private void loadInterstitialAd() {
        // Same placement id as the home and crop screens.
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
                // Keeps the dialog up for two more seconds after a failed request.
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
                    // Closed before show so the dialog does not sit over the ad.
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
    
    @Override

    public void onBackPressed() {
    	final Intent intent = new Intent(this, vibhavapps_GridViewPhoto.class);
		// These flags start the grid in a fresh task, so no earlier screen stays behind it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		finish();
		startActivity(intent);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vibhavapps_activity_share_image);

        loadingDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();


        // Adding Autostart interstitial
        new Handler().postDelayed(new Runnable() { // used be predefined time dialog box will be dismiss automatically
            public void run() {
                // Upper bound of five seconds on the dialog, even if no ad callback arrives.
                loadingDialog.dismiss();
            }
        }, 5000);
        // Instantiate the interstitial ad and load the ad
        loadInterstitialAd();

		imageView=(ImageView)findViewById(R.id.imageviewsave);
		shareButton=(ImageButton)findViewById(R.id.shareid);
		deleteButton=(ImageButton)findViewById(R.id.deleteid);
		backButton = (ImageButton) findViewById(R.id.displaybackid);

		// Expects the "path" extra; getExtras() is null when the intent carries no extras.
		Bundle extras = getIntent().getExtras();
		imagePath = extras.getString("path");
		BitmapFactory.Options options = new BitmapFactory.Options();

		// Default options decode at full size; an unreadable path gives null and an empty
		// ImageView.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		imageView.setImageBitmap(bitmap);
		deleteButton.setOnClickListener(new DeleteButtonListener());
		shareButton.setOnClickListener(new View.OnClickListener() {

            @Override

			public void onClick(View v) {

                final File file = new File(imagePath);
       
            	System.out.print(file);
                Uri uri = Uri.fromFile(file);   

                

                final Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");

                intent.setType("image/*");

                intent.putExtra(Intent.EXTRA_STREAM, uri);
                

                // The chooser lets the user pick the target app each time; this screen stays open
                // underneath.
                startActivity(Intent.createChooser(intent, "Share Using")); 

            }
        });
		backButton.setOnClickListener(new View.OnClickListener() {
			

			@Override

			public void onClick(View v) {

				Intent intent = new Intent(vibhavapps_SaveImage.this,vibhavapps_GridViewPhoto.class);
				// No flags are set here, unlike onBackPressed.
				finish();
				startActivity(intent);

			}
		});
	}
	  /**
	   * Nothing is deleted on tap; the file goes only when YES is chosen in the dialog.
	   */
	  class DeleteButtonListener implements  View.OnClickListener{

			@Override
			public void onClick(View v) {
				AlertDialog.Builder tempBuilder = new AlertDialog.Builder(vibhavapps_SaveImage.this);
				tempBuilder.setTitle("Confirm Delete...");
				tempBuilder.setMessage("Are you sure you want delete this?");
				tempBuilder.setIcon(R.drawable.deletpress);                
				tempBuilder.setPositiveButton("YES", new ConfirmDeleteListener());
				tempBuilder.setNegativeButton("NO", new CancelDeleteListener());
				tempBuilder.show();
			}  
			
	        class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	        	@Override
	        	public void onClick(DialogInterface dialog, int which) {
	        		// Same path as the displayed picture.
	        		File file = new File(imagePath);   
	        		// A file that can't be removed keeps this screen open.
	        		if (!file.delete()) {
	        			Toast.makeText(getApplicationContext(), "Image not deleted", Toast.LENGTH_SHORT).show();
	        			return;
	        		}
	        		Toast.makeText(getApplicationContext(), "Delete Image From SD-Card", Toast.LENGTH_SHORT).show();
	        		// This screen is finished, so back from the grid does not return to the deleted image.
	        		finish();
	        		// The new grid rebuilds its list from the folder in onCreate, so the deleted
	        		// file no longer appears.
	        		startActivity(new Intent(vibhavapps_SaveImage.this,vibhavapps_GridViewPhoto.class));
	        	}
	        }
	        
	        class CancelDeleteListener implements DialogInterface.OnClickListener{

	        	@Override

	        	public void onClick(DialogInterface dialog, int which) {

	        		// Only closes the dialog; the file and this screen are left as they are.
	        		dialog.cancel();


	        	}

	        }

	  }

}
