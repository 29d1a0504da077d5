package com.galronor.spainlandict.lt.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Shares a picture through the system share sheet.
 */
public class ShareUtils {

    /**
     * The bitmap is stored in the media store (this is why callers ask for the storage permission
     * first), and its content Uri is offered to the apps that accept images. title heads the share
     * sheet. Nothing happens when there is no bitmap or it can't be stored.
     */
    public static void shareImage(Context context, Bitmap bitmap, String title) {
        if (bitmap == null) {
            return;
        }
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), title);
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
