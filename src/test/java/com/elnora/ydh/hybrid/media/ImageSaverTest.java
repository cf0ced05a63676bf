/*
 * Tests ImageSaver against a local HTTP server that serves an 8 by 6 JPEG at /photo.jpg and a 404
 * for any other path. saveImage works in the background and reports only through log lines, so its
 * tests wait on those lines. saveBitmap and downloadBitmap are checked directly once they return.
 * Storage is marked mounted first so the public directories resolve.
 */
package com.elnora.ydh.hybrid.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {

	private HttpServer server;
	private byte[] jpeg;
	private ImageSaver saver;

	@Before
	public void setUp() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", image);
		jpeg = image.toByteArray();
		// Port 0 lets the system pick a free port, which url() reads back later.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = exchange.getRequestURI().getPath().equals("/photo.jpg");
				// A length of -1 sends the 404 with no body at all.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? jpeg.length : -1);
				try (OutputStream body = exchange.getResponseBody()) {
					if (found) {
						body.write(jpeg);
					}
				}
			}
		});
		server.start();
		saver = new ImageSaver(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main thread's callbacks until the app logs a line starting with prefix. */
	private static void awaitLog(String prefix) throws InterruptedException {
		// Polls up to 200 rounds 50 ms apart, about ten seconds in all. Each round first runs the
		// main looper's queued work so that posted callbacks get a chance to log.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				if (item.msg.startsWith(prefix)) {
					return;
				}
			}
			Thread.sleep(50);
		}
		fail("no log line " + prefix);
	}

	@Test
	public void saveImageDownloadsIntoDcimAndScansIt() throws Exception {
		saver.saveImage(url("/photo.jpg"), "a.jpg");
		// After the success line appears, the test expects the exact served bytes in DCIM and a
		// media scan of that path.
		awaitLog("图片保存到:");
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.jpg");
		assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
	}

	@Test
	public void saveImageFailuresEndInTheFailureLog() throws Exception {
		saver.saveImage(url("/missing.jpg"), "b.jpg");
		awaitLog("保存失败,请确保手机存储权限打开");
		// Clearing the log keeps the previous failure line from satisfying the next wait.
		ShadowLog.clear();
		// A socket opened on a free port and closed at once leaves a port where connections are
		// refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		saver.saveImage("http://127.0.0.1:" + closed.getLocalPort() + "/photo.jpg", "c.jpg");
		awaitLog("保存失败,请确保手机存储权限打开");
		ShadowLog.clear();
		// A file name containing .. must be rejected with its own log line instead of being
		// written outside the folder.
		saver.saveImage(url("/photo.jpg"), "../a.jpg");
		awaitLog("保存失败,文件名无效");
	}

	@Test
	public void saveBitmapWritesOnceInsideTheCameraFolder() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		saver.saveBitmap(bitmap, "pic", "/ydh");
		// The file lands in CAMERA_PATH plus the given subfolder, with .jpg added to the name.
		File saved = new File(JsActions.CAMERA_PATH + "/ydh", "pic.jpg");
		assertTrue(saved.length() > 0);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
		assertEquals(Uri.fromFile(saved), broadcasts.get(0).getData());
		// Saving the same name a second time shows a different toast, and the broadcast count
		// stays at one.
		saver.saveBitmap(bitmap, "pic", "/ydh");
		assertEquals("已经保存", ShadowToast.getTextOfLatestToast());
		assertEquals(1, broadcasts.size());
		// A folder or a name that climbs out of the camera folder must throw IOException.
		for (String[] escape : new String[][]{{"pic", "/../.."}, {"../pic", ""}}) {
			try {
				saver.saveBitmap(bitmap, escape[0], escape[1]);
				fail("saved outside the camera folder: " + escape[0] + escape[1]);
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void downloadBitmapDecodesAServedImage() throws Exception {
		// Unlike saveImage, downloadBitmap returns its decoded result directly, here the server's
		// 8 by 6 image.
		Bitmap bitmap = saver.downloadBitmap(url("/photo.jpg"));
		assertEquals(8, bitmap.getWidth());
		assertEquals(6, bitmap.getHeight());
	}
}
