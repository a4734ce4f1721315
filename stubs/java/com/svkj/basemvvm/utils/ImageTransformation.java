// Stands in for com.svkj.basemvvm.utils.ImageTransformation (base library, not served): a Glide
// transformation that rounds the image's corners by the given radius in dp.
package com.svkj.basemvvm.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageTransformation extends BitmapTransformation {
    private final int radiusDp;

    public ImageTransformation(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(radiusPx, 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ImageTransformation.class.getName().hashCode() + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ImageTransformation.class.getName() + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
