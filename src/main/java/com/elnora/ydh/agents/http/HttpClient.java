/*
 * Downloads a URL to a file on a shared cached thread pool and reports back through a Handler on
 * the main looper. The worker streams the body in 8 KB chunks. It posts the running byte total
 * after each chunk, then once more with done set, and finally posts either onSuccess or onError.
 * All posts go to the same main-thread queue, so every progress call reaches the callback before
 * the final one. A failure part-way through can still come after some progress calls.
 */
package com.elnora.ydh.agents.http;

import android.os.Handler;
import android.os.Looper;

import com.elnora.ydh.agents.data.bean.base.MResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client. Requests run on a background thread; callbacks come on the main thread.
 */
public class HttpClient {

	/**
	 * Applies separately to connecting and to each read. A slow but steady body therefore does not
	 * time out as long as every single read returns in time.
	 */
	private static final int TIMEOUT_MILLIS = 15000;

	private static final HttpClient instance = new HttpClient();

	/**
	 * A cached pool gives each concurrent download its own thread and reuses idle threads.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface DownloadCallback {
		void onResponse(MResponse response, int downloadId);

		void onError(int downloadId);

		void onProgress(long progress, boolean done, int downloadId);

		void onSuccess(File file, int downloadId);
	}

	public static HttpClient getInstance() {
		return instance;
	}

	/**
	 * Fetches url and writes its body to filePath. Any failure (bad URL, no connection, a status
	 * other than 2xx, a write error) ends in onError.
	 */
	public void download(final String url, final String filePath, final int downloadId, final DownloadCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final File file = new File(filePath);
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MILLIS);
					connection.setReadTimeout(TIMEOUT_MILLIS);
					try {
						int status = connection.getResponseCode();
						// A 404 or 500 becomes an exception here, so it reaches the same onError
						// path as network failures. This happens before the output file is opened,
						// so no file is created for a failed status.
						if (status < 200 || status >= 300) {
							throw new IOException("HTTP " + status + " for " + url);
						}
						InputStream input = connection.getInputStream();
						OutputStream output = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[8192];
							long total = 0;
							int read;
							while ((read = input.read(buffer)) != -1) {
								output.write(buffer, 0, read);
								total += read;
								postProgress(callback, total, false, downloadId);
							}
							postProgress(callback, total, true, downloadId);
						} finally {
							output.close();
							input.close();
						}
					} finally {
						// Runs even when the status check or the copy throws. The exception then
						// continues to the outer catch.
						connection.disconnect();
					}
					// Posted only after both streams are closed, so the file is fully written when
					// onSuccess receives it.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(file, downloadId);
						}
					});
				} catch (Exception e) {
					// The catch takes every Exception, not only IOException. A malformed URL or a
					// connection that is not HTTP also ends here, after any progress already
					// posted.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(downloadId);
						}
					});
				}
			}
		});
	}

	private void postProgress(final DownloadCallback callback, final long progress, final boolean done, final int downloadId) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onProgress(progress, done, downloadId);
			}
		});
	}
}
