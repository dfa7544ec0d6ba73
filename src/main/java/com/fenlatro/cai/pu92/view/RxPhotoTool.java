/*
 * Starts the camera or the gallery picker from a fragment under the request codes below, and turns
 * a returned image Uri back into a file path. For the camera, a MediaStore row is inserted first
 * and its Uri is kept in the static imageUriFromCamera, so the result handler can find the photo
 * there. That field is shared state: each capture overwrites it.
 */
package com.fenlatro.cai.pu92.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 拍照、从相册选图，以及把图片的 Uri 换成文件路径
 */
public class RxPhotoTool {
    /**
     * Request codes passed to startActivityForResult. A result handler compares requestCode
     * against them to tell which picker answered.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /**
     * 拍照时照片写入的位置
     */
    public static Uri imageUriFromCamera;
    /**
     * 系统裁剪（5003）结果的位置
     */
    public static Uri cropImageUri;

    public static void openCameraImage(Fragment fragment) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each capture its own display name, in the form
        // head_<millis>.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "head_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        imageUriFromCamera = fragment.getActivity().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        fragment.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /**
     * file:// 取其路径，content:// 查媒体库里的文件路径；查不到为 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path, so no media-store query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor and accepts a null cursor, which the check below
        // then skips.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // DATA is the only projected column, so it sits at index 0. Its value may itself
                // be null for a row with no file path.
                return cursor.getString(0);
            }
        }
        // Reached when the query gives no cursor or no row, the same result as for a null uri.
        return null;
    }
}
