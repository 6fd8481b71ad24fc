package ixdator.magicmirroreffectphotoeditor;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is placed by its image matrix. Each change of that matrix is told to
 * the listener; setZoom copies another view's matrix without telling it, so two views that follow
 * each other do not call back and forth.
 */
public class vibhavapps_TouchImageViewState extends ImageView {
	private OnTouchImageViewListener touchImageViewListener;

	public vibhavapps_TouchImageViewState(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		touchImageViewListener = listener;
	}

	@Override
	public void setImageMatrix(Matrix matrix) {
		super.setImageMatrix(matrix);
		if (touchImageViewListener != null) {
			touchImageViewListener.onZoomChanged();
		}
	}

	public void setZoom(vibhavapps_TouchImageViewState other) {
		super.setImageMatrix(other.getImageMatrix());
	}
}
