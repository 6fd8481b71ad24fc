package ixdator.magicmirroreffectphotoeditor;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's own shadow, which answers every Uri with a blank bitmap, so that the
 * real MediaStore.Images.Media.getBitmap reads the picked picture.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
}
