// Stand-in for Android-Image-Cropper (CropImage): cropping is a device here, so this asks for a cropper by intent
// (action ACTION_CROP, the source as data) and reads back only what the answer hands it (the cropped image as data,
// or an error).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final String ACTION_CROP = "com.theartofdev.edmodo.cropper.action.CROP";
    public static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The cropper's answer, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent(ACTION_CROP);

        ActivityBuilder(Uri source) {
            intent.setData(source);
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            intent.putExtra("fix_aspect_ratio", fix);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra("aspect_ratio_x", x).putExtra("aspect_ratio_y", y);
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            intent.putExtra("requested_width", width).putExtra("requested_height", height);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            try {
                // The library starts its own crop activity. Here an implicit intent goes out, and
                // on a device with no handler the call returns and no result ever comes.
                fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // no cropper on this device: no result
            }
        }

        public void start(Activity activity) {
            try {
                activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // no cropper on this device: no result
            }
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
