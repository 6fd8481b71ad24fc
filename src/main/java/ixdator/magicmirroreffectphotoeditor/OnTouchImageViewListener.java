package ixdator.magicmirroreffectphotoeditor;

/**
 * Told by vibhavapps_TouchImageViewState when its image matrix changes.
 */
public interface OnTouchImageViewListener {
	void onZoomChanged();
}
