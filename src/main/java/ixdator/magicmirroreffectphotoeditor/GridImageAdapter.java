/*
 * Feeds a GridView one cell per file path, decoding that file into the cell's ImageView each time
 * the cell is bound.
 */
package ixdator.magicmirroreffectphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private Activity	activity;
    ArrayList<String> paths;
    private static LayoutInflater inflater = null;

    public GridImageAdapter(Activity context, ArrayList<String> paths) {
        activity = context;
        this.paths = paths;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        return paths.size();
    }

    /**
     * Returns the position, not the path; callers index their own list, as the grid screen's click
     * listener does.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)

    {

        // A recycled cell is reused as is; only a fresh one is inflated.
        if (convertView == null)

            convertView = inflater.inflate(R.layout.vibhavapps_grid_layout_pswm, null);

        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // Full-resolution decode on every bind; decodeFile gives null for a file it cannot read,
        // which leaves the cell blank.
        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position));

        // The size is in raw pixels, so the cell covers less of a denser screen.
        image.setLayoutParams(new RelativeLayout.LayoutParams(200,180));

        image.setScaleType(ImageView.ScaleType.FIT_XY);

        image.setPadding(5, 5, 5, 5);

        image.setImageBitmap(bmp);

        return convertView;

    }

}
