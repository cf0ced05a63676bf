/*
 * Launches the system camera so it writes a full-size photo into a timestamped .jpeg inside a
 * "ydh" folder, and keeps that file's path and Uri for the caller to read back once the result
 * arrives. takePicture builds the file with createImageFile, turns it into a Uri with getFileUri,
 * stores both in the shared instance's fields, and then starts the capture activity. getImagePath
 * and getImageUri return whatever the last successful takePicture call stored. Because one
 * instance is shared, a second takePicture before the first result is handled overwrites the
 * stored path.
 */
package com.elnora.ydh.hybrid.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraHelper{
	private static final String TAG = "CameraUtil";
	private static final String IMAGE_SUFFIX = ".jpeg";
	/**
	 * Set by takePicture just before the camera starts; null until a call manages to create a
	 * file.
	 */
	private String imagePath;
	private Uri imageUri;
	private CameraHelper(){

	}
	public String getImagePath() {
		return imagePath;
	}
	public Uri getImageUri() {
		return imageUri;
	}

	/**
	 * Holder idiom: the instance is created when SingletonHolder is first loaded, which happens on
	 * the first getInstance call.
	 */
	public static CameraHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private static class SingletonHolder {
		private static CameraHelper INSTANCE = new CameraHelper();
	}
	/**
	 * Does nothing if no activity can handle image capture or the file cannot be created;
	 * otherwise the result arrives in the activity's onActivityResult under requestCode.
	 */
	public void takePicture(Activity activity,int requestCode) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile(activity);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (photoFile != null) {
				imagePath = photoFile.getAbsolutePath();
				imageUri = getFileUri(photoFile,activity);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						imageUri);
				// The write grant lets the camera app write to the Uri passed as EXTRA_OUTPUT.
				takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// Below Lollipop, each app that can handle the intent is granted read and write
				// access to the Uri explicitly, rather than relying on the intent flag alone.
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
					List<ResolveInfo> resInfoList = activity.getApplicationContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
					for (ResolveInfo resolveInfo : resInfoList) {
						String packageName = resolveInfo.activityInfo.packageName;
						activity.getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
				}
				activity.startActivityForResult(takePictureIntent,requestCode);
			}
		}
	}
	/**
	 * Android 7.0 以后直接使用 Uri.fromFile(new File(path)) 会抛 FileUriExposedException，
	 * 因此用 FileProvider 来生成 Uri
	 *
	 * @param file
	 * @param context
	 * @return
	 */
	public static Uri getFileUri(File file,Context context){
		Uri imageUri;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N ){
			context = context.getApplicationContext();
			// The authority is the package name plus ".fileProvider", so it must match the
			// provider declared for the app, and that provider's paths must cover the file's
			// directory.
			imageUri = FileProvider.getUriForFile(context,context.getPackageName()+".fileProvider",file);
		}else{
			imageUri = Uri.fromFile(file);
		}
		return imageUri;
	}
	private File createImageFile(Context context) throws IOException {
		// Names have one-second resolution, so two captures within the same second get the same
		// file name.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault()).format(new Date());
		String imageFileName =  timeStamp
				+ IMAGE_SUFFIX;
		File storageDir;
		// Falls back to the app's external cache directory when shared storage is not mounted; when
		// that is unavailable too, IOException is thrown and no photo is taken.
		// Only the "ydh" folder is created here; the image file itself is not.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			storageDir = Environment.getExternalStorageDirectory();
		}else{
			storageDir = context.getExternalCacheDir();
		}
		if (storageDir == null) {
			throw new IOException("No external storage for the photo");
		}
		File ydhPath = new File(storageDir.getAbsolutePath() + "/ydh/");
		if (!ydhPath.exists()) {
			ydhPath.mkdirs();
		}
		return new File(ydhPath, imageFileName);
	}

}
