/*
 * Fetches images over the network and writes them into the device's photo folders so the gallery
 * can show them. downloadBitmap decodes a URL's content into a Bitmap, which saveBitmap can then
 * write as a JPEG below JsActions.CAMERA_PATH and announce to the media scanner. saveImage instead
 * hands a URL to HttpClient, which writes it into the public DCIM folder, and scans the file on
 * success. Both save paths use isWithin to reject names that would resolve outside their target
 * folder.
 */
package com.elnora.ydh.hybrid.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.http.HttpClient;
import com.elnora.ydh.agents.utils.simple.LogSwitch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 图片的下载和保存
 */

public class ImageSaver {
    /**
     * Created on the first getInstance call and reused after that, so a Context passed in a later
     * call is ignored.
     */
    private static ImageSaver instance = null;

    Context context;
    public ImageSaver(Context context) {
        this.context = context;
    }

    public static ImageSaver getInstance(Context context) {
        if (instance == null) {
            instance = new ImageSaver(context);
        }
        return instance;
    }

    /**
     * 下载
     * @param path
     * @return
     * @throws IOException
     */
    public Bitmap downloadBitmap(String path) throws IOException {
        // This is blocking network I/O, so it must run off the main thread; the result is null if
        // the stream cannot be decoded as an image.
        URL url = new URL(path);
        URLConnection conn = url.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            is.close();
        }
    }

    /**
     * 保存到相册
     * @param bitmap
     * @param picName
     * @param parentPath
     * @throws IOException
     */
    public void saveBitmap(Bitmap bitmap, String picName, String parentPath) throws IOException {
        // parentPath is appended as is, so it should begin with a separator; for example, "/shop"
        // gives CAMERA_PATH + "/shop".
        String pathImage = JsActions.CAMERA_PATH + parentPath;
        File file = new File(pathImage);
        File picFile = new File(pathImage, picName + ".jpg");
        // Both checks compare canonical paths. For example, parentPath "/../x" resolves to the
        // DCIM folder's "x" sibling of Camera and throws before anything is created.
        if (!isWithin(new File(JsActions.CAMERA_PATH), file) || !isWithin(file, picFile)) {
            throw new IOException("Invalid image path: " + picFile.getPath());
        }
        if (!file.exists()) {
            file.mkdirs();//创建父级文件路径
        }
        // An existing file with the same name is left untouched and only reported, so saving the
        // same picName twice never overwrites it.
        if (!picFile.exists()) {
            picFile.createNewFile();//创建文件
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(picFile));
            try {
                // Quality 90 on the JPEG scale of 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            scanMediaFile(picFile.getPath(), context.getApplicationContext());//通知系统相册刷新
            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "已经保存", Toast.LENGTH_LONG).show();
        }
    }
    public void saveImage(String url,String fileName){
        // Uses the fixed path /mnt/sdcard when shared storage is not mounted.
        String savePath =Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() : "/mnt/sdcard";
        Log.d("saveImage","saveImageFile: fileName:"+fileName+",SAVE_PATH:"+savePath);
        File folder =new File(savePath);
        File target = new File(folder, fileName);
        // Rejects fileName values that escape the folder; for example, "../x.jpg" resolves to
        // DCIM's parent and is logged, not downloaded.
        if (!isWithin(folder, target)) {
            LogSwitch.log("保存失败,文件名无效");
            return;
        }
        if (!folder.exists()){
            // mkdir creates only the last level of the path, unlike the mkdirs call in saveBitmap.
            folder.mkdir();
        }
        final String filePath =target.getAbsolutePath();

        // Only onError and onSuccess act; response and progress callbacks are ignored.
        HttpClient.getInstance().download(url,filePath,417,new HttpClient.DownloadCallback(){

            @Override
            public void onResponse(MResponse response, int downloadId) {

            }

            @Override
            public void onError(int downloadId) {
                LogSwitch.log("保存失败,请确保手机存储权限打开");

            }

            @Override
            public void onProgress(long progress, boolean done, int downloadId) {

            }

            @Override
            public void onSuccess(File file, int downloadId) {
                // Scans the file with the fixed MIME type image/jpeg, whatever format was actually
                // downloaded.
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, new String[]{"image/jpeg"}, null);
               LogSwitch.log("图片保存到:"+file.getParent()+"文件夹");
            }
        });

    }
    /**
     * Canonical paths resolve ".." and symbolic links. The separator suffix stops a sibling such
     * as /a/bc from matching base /a/b, while base itself still matches. Any IOException counts as
     * being outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(basePath) || path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Broadcasts a scan request for this single file so the gallery picks it up.
     */
    public void scanMediaFile(String filePath, Context context) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            scanIntent.setData(uri);
            context.sendBroadcast(scanIntent);

    }

}
