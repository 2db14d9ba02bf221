package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Stand-in for the TakePhoto library (not served here), written from its callers: gets pictures
 * through the system's camera, gallery and crop screens ({@link TakePhotoImpl} does the work) and
 * reports them to a {@link TakeResultListener}. The activity must hand it its onActivityResult.
 */
public interface TakePhoto {

    /** Picks up to {@code limit} pictures from the gallery. */
    void onPickMultiple(int limit);

    /** Picks one picture from the gallery and crops it into {@code outPutUri}. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes a picture with the camera into {@code outPutUri}. */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a picture with the camera and crops it into {@code outPutUri}. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
