/*
 * Lists every entry in the MR.Mirror folder on external storage as an image grid under a banner
 * ad. Tapping a cell opens the single-image screen with that path in the "path" extra, and both
 * back routes lead to the home screen.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class vibhavapps_GridViewPhoto extends Activity {
	GridView gridView;
	/**
	 * The adapter reads this same list object, so a grid position indexes it directly.
	 */
	ArrayList<String> imagePaths ;
	GridImageAdapter adapter;
	ImageButton backButton;
	File folder;
	File[] files;
	private AdView adView;


	public void loadImages() {
		folder = new File(Environment.getExternalStorageDirectory(), "MR.Mirror");
		// A missing folder leaves the list empty and the grid shows no cells.
		if (folder.isDirectory()) {
			// listFiles returns every entry, so any file in the folder gets a cell.
			files = folder.listFiles();
			for (File file : files) {
				imagePaths.add(file.getAbsolutePath());
				Collections.sort(imagePaths);
				// The final order is descending by full path string, e.g. .../b.jpg before
				// .../a.jpg.
				Collections.sort(imagePaths, Collections.reverseOrder());
			}
		}
	}

	@Override
	public void onBackPressed() {
		final Intent intent = new Intent(this, vibhavapps_MainActivity.class);
		// These flags start the home screen in a fresh task, so nothing stays behind it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		finish();
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vibhavapps_activity_gridviewphoto_pswm);

		adView = new AdView(this, getResources().getString(R.string.fb_banner_mainapp), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();

		gridView = (GridView) findViewById(R.id.gridview);
		backButton = (ImageButton)findViewById(R.id.btnback);
		// The list must exist before loadImages, which appends to it.
		imagePaths = new ArrayList<String>();
		loadImages();
		adapter = new GridImageAdapter(vibhavapps_GridViewPhoto.this,imagePaths);
		gridView.setAdapter(adapter);
		backButton.setOnClickListener(new BackButtonListener());
		gridView.setOnItemClickListener(new GridItemClickListener());
	}
	class GridItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long id) {
			Intent intent = new Intent(vibhavapps_GridViewPhoto.this,vibhavapps_SaveImage.class);
			// pos matches the adapter index, which is the imagePaths index.
			intent.putExtra("path", imagePaths.get(pos));
			startActivity(intent);
		}

	}
	class BackButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			backButton.setImageResource(R.drawable.back_unpress);
			// Unlike onBackPressed, no flags are set here.
			Intent intent = new Intent(vibhavapps_GridViewPhoto.this,vibhavapps_MainActivity.class);
			finish();
			startActivity(intent);
		}

	}
}
