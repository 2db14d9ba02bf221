package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the TakePhoto library (not served here), written from its callers. It works through
 * the system's screens: the camera (MediaStore.ACTION_IMAGE_CAPTURE writing to the given file Uri),
 * the gallery (ACTION_PICK for one picture, ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE for several)
 * and the crop screen (com.android.camera.action.CROP with the CropOptions aspect, writing to the
 * given file Uri). The activity's onActivityResult must be handed on to {@link #onActivityResult},
 * which reports to the listener: takeSuccess with the local file path of each picture (a picture
 * the gallery gives as a content Uri is copied into the cache folder first), takeCancel when a
 * screen was backed out of, takeFail when no screen answers the intent or no file came back.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 7001;
    private static final int REQUEST_CAPTURE_CROP = 7002;
    private static final int REQUEST_PICK_CROP = 7003;
    private static final int REQUEST_PICK_MULTIPLE = 7004;
    private static final int REQUEST_CROP = 7005;

    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_CAPTURE_URI = "takephoto.captureUri";
    private static final String KEY_CROP_OPTIONS = "takephoto.cropOptions";
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_CROP);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        outUri = outPutUri;
        start(captureIntent(outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        // The camera writes beside the output file; the crop then writes the output file itself.
        File out = new File(outPutUri.getPath());
        captureUri = Uri.fromFile(new File(out.getParentFile(), "capture_" + out.getName()));
        start(captureIntent(captureUri), REQUEST_CAPTURE_CROP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP_OPTIONS);
            limit = savedInstanceState.getInt(KEY_LIMIT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
        outState.putSerializable(KEY_CROP_OPTIONS, cropOptions);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < REQUEST_CAPTURE || requestCode > REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
            case REQUEST_CROP:
                deliverFile(outUri);
                break;
            case REQUEST_CAPTURE_CROP:
                crop(captureUri);
                break;
            case REQUEST_PICK_CROP:
                if (data == null || data.getData() == null) {
                    fail("no picture picked");
                } else {
                    crop(data.getData());
                }
                break;
            case REQUEST_PICK_MULTIPLE:
                deliverPicked(data);
                break;
        }
    }

    /** The camera intent; the output Uri also goes in as ClipData with the grant flags, so the camera may write it. */
    private static Intent captureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", cropOptions.getAspectX());
            intent.putExtra("aspectY", cropOptions.getAspectY());
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CROP);
    }

    private void deliverFile(Uri uri) {
        if (uri == null || !new File(uri.getPath()).isFile()) {
            fail("no picture written to " + uri);
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(uri.getPath()));
        listener.takeSuccess(new TResult(images));
    }

    private void deliverPicked(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (int i = 0; i < uris.size() && i < limit; i++) {
            String path = toFilePath(uris.get(i), i);
            if (path == null) {
                fail("cannot read " + uris.get(i));
                return;
            }
            images.add(new TImage(path));
        }
        if (images.isEmpty()) {
            fail("no picture picked");
        } else {
            listener.takeSuccess(new TResult(images));
        }
    }

    /** The path of a file Uri, or of a copy in the cache folder of what a content Uri holds; null if unreadable. */
    private String toFilePath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("no app for " + intent.getAction());
        }
    }

    private void fail(String msg) {
        listener.takeFail(new TResult(new ArrayList<TImage>()), msg);
    }
}
