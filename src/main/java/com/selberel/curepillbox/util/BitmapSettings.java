package com.selberel.curepillbox.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.sync.SyncAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The app's pictures: a camera target file, the path of a picked image, a stored copy under
 * Pictures/CurePillBox/<member id>/<folder>/ (the paths SyncAdapter uploads and downloads), and
 * an image shown scaled down to its view.
 */
public class BitmapSettings {

    private static final String FILE_PROVIDER_AUTHORITY = "com.selberel.curepillbox.filesprovider";

    private String mFileLocation;
    private String mStoreImageName;

    /** A new empty file for the camera to write into; it becomes the file location. */
    public File createImageFile() throws IOException {
        File dir = new File(picturesDirectory(), SyncAdapter.MAIN_DIRECTORY_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        mFileLocation = image.getAbsolutePath();
        return image;
    }

    /** A content Uri that another app (the camera) may write the file through. */
    public Uri imageFileUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
    }

    /** The file path behind a picked image's Uri, or the Uri's own path when the provider has none. */
    public String getRealPathFromURI(Uri uri, Activity activity) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path != null ? path : uri.getPath();
    }

    public void setFileLocation(String fileLocation) {
        mFileLocation = fileLocation;
    }

    public String getFileLocation() {
        return mFileLocation;
    }

    /** Shows the image file, decoded no larger than the view needs. A missing file shows nothing. */
    public void setPic(ImageView imageView, String path) {
        if (path == null || !new File(path).isFile()) {
            imageView.setImageDrawable(null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int targetW = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels;
        int targetH = imageView.getHeight() > 0 ? imageView.getHeight() : imageView.getResources().getDisplayMetrics().heightPixels;
        int scale = 1;
        while (options.outWidth / (scale * 2) >= targetW && options.outHeight / (scale * 2) >= targetH) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Copies the image at sourcePath under a new name into Pictures/CurePillBox/<member id>/<folder>/;
     * getStoreImageName() then gives that name.
     */
    public void storeImage(String sourcePath, String folder, Context context) {
        String memberId = new CurePillboxPrefManager(context).getPatientDetail().get(CurePillboxPrefManager.PATIENT_ID);
        File dir = new File(picturesDirectory(), SyncAdapter.MAIN_DIRECTORY_NAME + "/" + memberId + "/" + folder);
        int dot = sourcePath.lastIndexOf('.');
        String extension = dot > sourcePath.lastIndexOf('/') ? sourcePath.substring(dot) : ".jpg";
        String name = "IMG_" + UUID.randomUUID().toString() + extension;
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = new FileInputStream(sourcePath);
            OutputStream out = null;
            try {
                out = new FileOutputStream(new File(dir, name));
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            mStoreImageName = name;
        } catch (IOException e) {
            e.printStackTrace();
            mStoreImageName = null;
        }
    }

    public String getStoreImageName() {
        return mStoreImageName;
    }

    public void deleteLocalStoreImage(String path, Context context) {
        new File(path).delete();
    }

    private static File picturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
}
