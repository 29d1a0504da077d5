/*
 * Saves pictures to local storage from two sources. A base64 data string is decoded to a bitmap
 * and handed to FileUtil. A web URL is downloaded through Glide on a background thread and copied
 * under the external storage directory. File names come from the current time in milliseconds. The
 * class also offers a plain byte-copy helper and a directory creator, each reporting success as a
 * boolean.
 */
package com.galronor.spainlandict.common.funs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.common.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class HtmlSavaPic {


    /**
     * 保存图片
     */
    public static boolean saveImg(String base64) {
        try {
            // Expects a data URL of the form header,payload and decodes only the part after the
            // comma. Input without a comma, or null input, throws, and the catch turns that into
            // false.
            String imgData = base64.split(",")[1];
            byte[] bytes = Base64.decode(imgData, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image format Android can
            // read, which leads to the failure toast below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                File file = FileUtil.saveBitmap2file(bitmap, System.currentTimeMillis() + ".jpg");
                if (file.exists()) {
                    return true;
                } else {
                    return false;
                }

            } else {
                ToastUtil.showMsg("保存失败");
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveHttpImg(String url, Activity mContext) {

        Observable.create((ObservableEmitter<File> e) -> {

            // The blocking get() runs on the io scheduler. Integer.MIN_VALUE for both sizes asks
            // Glide for the image at its original size, and the result is a file in Glide's cache.
            File file = Glide.with(mContext)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();


            e.onNext(file);
            e.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(file -> {


                    // The copy goes under a fixed folder in external storage and is named by the
                    // current time, so repeated saves get distinct names.
                    String filePath = Environment.getExternalStorageDirectory().getPath() + "/DemoStudio/" + System.currentTimeMillis() + ".jpg";

                    boolean result = FileUtils.copy(file.getAbsolutePath(), filePath);

                    //保存图片后发送广播通知更新数据库
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

                    // The subscriber runs on a new thread, so the toast is posted back to the UI
                    // thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showCustomToast(mContext, result ? "保存成功" : "保存失败");
                        }
                    });

                }, new Consumer<Throwable>() {
                    // A failed download is printed and the user sees the failure toast.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        mContext.runOnUiThread(() -> ToastUtil.showCustomToast(mContext, "保存失败"));
                    }
                });

    }


    /**
     * 复制文件
     */
    public static boolean copyFile(String oldFilePath, String newFilePath) {
        try {
            File oldFile = new File(oldFilePath);
            // Each of these checks logs its reason and returns false before any stream is opened,
            // so no target file is created for a missing, non-regular or unreadable source.
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            try (FileInputStream fileInputStream = new FileInputStream(
                    oldFilePath);                             //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newFilePath)) {
                // Copies in 1 KB chunks until read returns -1. The try-with-resources closes both
                // streams even if a write fails, and any exception ends in false.
                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    // 创建文件夹  格式（/a/....）
    public static boolean createDir(String destDirName) {
        File dir = new File(destDirName);
        // A directory that already exists returns false, so false does not mean the directory is
        // missing.
        if (dir.exists()) {// 判断目录是否存在
            System.out.println("创建目录失败，目标目录已存在！");
            return false;
        }
        if (!destDirName.endsWith(File.separator)) {// 结尾是否以"/"结束
            destDirName = destDirName + File.separator;
        }
        // mkdirs also creates any missing parent directories.
        if (dir.mkdirs()) {// 创建目标目录
            System.out.println("创建目录成功！" + destDirName);
            return true;
        } else {
            System.out.println("创建目录失败！");
            return false;
        }

    }

}
