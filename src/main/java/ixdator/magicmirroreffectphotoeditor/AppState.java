/*
 * Static fields shared by all screens of the process; for example, the home screen sets
 * selectedImageUri (null after a camera shot) and the crop screen reads it, then stores
 * sourceBitmap.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class AppState {
	public static Uri selectedImageUri;
	public static Bitmap sourceBitmap;
    public static String imagePath = "";
    public static float zoomScale = 1;
    public static int gridColumns = 9;
    public static boolean isReady = false;
    public static boolean isSelected = false;
	public static String filePath ;
	public static int quality = 30;
	public static Bitmap croppedImage;
	public static ArrayList<String> pathList;
}
