/*
 * A screen with no layout of its own that launches the camera or the gallery, then turns the
 * returned picture into a small square JPEG avatar. onCreate picks the source from the state
 * extra, and any value other than take_photo means the gallery. onActivityResult resolves the
 * image URI, runs clip and always finishes. The camera writes straight to the photo file in the
 * app cache, which is why onCreate rebuilds that path before the result arrives.
 */
package com.app.choumei.hairstyle.view.mychoumei.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.app.choumei.hairstyle.util.SaveOrLoadImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 头像取图：state 为 "take_photo" 时拍照，"get_photo" 时从相册选；图片居中裁成正方形、缩到 SIZE，
 * 以 JPEG 字节数组放在 extra "bitmap" 里返回 RESULT_OK。取消则返回 RESULT_CANCELED、无数据。
 */
public class ClipPictureActivity extends Activity {

    private static final int TAKE_PHOTO = 1;
    private static final int GET_PHOTO = 2;
    /** 返回头像的边长（像素） */
    private static final int SIZE = 300;
    /**
     * A fixed temp file reused for every capture, so each photo overwrites the last one.
     */
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new File(SaveOrLoadImage.getCacheDirectory(this, "choumeicache"), "clip_temp.jpg");
        // Recreated while the camera or gallery was in front: its result is still to come.
        if (savedInstanceState != null) {
            return;
        }
        if ("take_photo".equals(getIntent().getStringExtra("state"))) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            startActivityForResult(i, TAKE_PHOTO);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, GET_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set first so that a non-OK result and a failed decode both end as a cancel with no data.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK) {
            try {
                // Camera results are read back from the file given as EXTRA_OUTPUT; gallery
                // results carry the picked URI in the intent.
                Uri uri = requestCode == TAKE_PHOTO ? Uri.fromFile(photo) : data.getData();
                setResult(RESULT_OK, new Intent().putExtra("bitmap", clip(uri)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** 按 SIZE 降采样读入，居中裁正方形，缩放后压成 JPEG */
    private byte[] clip(Uri uri) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(uri, opts);
        // The sample size comes from the short side: a 1200x1600 picture gives 1200/300 = 4 and
        // decodes at 300x400. When the short side is below 600, the factor stays 1.
        opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / SIZE);
        opts.inJustDecodeBounds = false;
        Bitmap src = decode(uri, opts);
        int side = Math.min(src.getWidth(), src.getHeight());
        // The offsets centre the crop on the long axis: for 300x400 the side is 300, x is 0 and y
        // is 50.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        Bitmap out = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        return bos.toByteArray();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }
}
