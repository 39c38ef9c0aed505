/*
 * Runnable demo as a JUnit test: it starts the app through its launcher activity and prints what
 * start-up registered. It then fills an in-memory media store and a stubbed bitmap, and calls the
 * media library module and the example view proxy one after another, printing each result to
 * standard output. Log output also goes to standard output, so the modules' debug lines appear
 * between the printed results.
 */
package com.valtetia;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.android.providers.media.MediaStoreProvider;
import com.valtetia.androidmedialibrary.ExampleProxy;
import com.valtetia.androidmedialibrary.WlAndroidMediaLibraryModule;

import java.util.Arrays;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * Starts the app as the launcher does and plays its JavaScript's part once:
 * mvn -q test -Dtest=ValtetiaExample
 */
@RunWith(RobolectricTestRunner.class)
public class ValtetiaExample {

	@Test
	public void run() {
		// Log routing is set before the activity starts so that start-up log lines are printed
		// too.
		ShadowLog.stream = System.out;
		ValtetiaActivity activity = Robolectric.buildActivity(ValtetiaActivity.class).setup().get();
		TiApplication app = TiApplication.getInstance();
		System.out.println("app: " + app.getAppInfo().getName() + " " + app.getAppInfo().getVersion());
		// The cast holds only while the runtime set at start-up is a V8Runtime; any other runtime
		// throws ClassCastException here.
		System.out.println("external modules: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules());
		System.out.println("module infos: " + KrollModule.getCustomModuleInfos());

		// The device's media store, with a few rows of its own.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Inserts go through the app's resolver to the provider registered above for the media
		// authority, and row turns every value into a string.
		ContentResolver resolver = app.getContentResolver();
		// The three content URIs have different paths, so images, videos and audio land in
		// separate tables of the provider.
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("_id", 1, "_display_name", "beach.jpg", "width", 640));
		resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row("_id", 2, "_display_name", "party.mp4", "duration", 9000));
		resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row("_id", 3, "_display_name", "song.mp3", "is_music", 1));
		// One 16x16 bitmap serves both as every thumbnail the media store shadow returns and as
		// the video's frame.
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		ShadowMediaStore.setStubBitmapForThumbnails(bitmap);
		// Frames are keyed in microseconds: 1,500,000 here is the 1500 ms passed to getImageAtTime
		// below.
		ShadowMediaMetadataRetriever.addFrame("/sdcard/party.mp4", 1_500_000L, bitmap);

		WlAndroidMediaLibraryModule media = new WlAndroidMediaLibraryModule();
		// Selector 0 asks for every kind; array values are lists of rows and are printed with
		// Arrays.toString, while counts print as they are.
		for (Map.Entry<?, ?> item : ((Map<?, ?>) media.getItems(new Object[] {0})).entrySet()) {
			Object value = item.getValue();
			System.out.println(item.getKey() + ": " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
		}
		// Ids 1 and 2 are the rows inserted above; the picture itself is the shadow's stub bitmap.
		System.out.println("image thumbnail: " + size(media.getImageThumbnail(1L, WlAndroidMediaLibraryModule.THUMBANIL_MINI)));
		System.out.println("video thumbnail: " + size(media.getVideoThumbnail(2L, WlAndroidMediaLibraryModule.THUMBANIL_MICRO)));
		System.out.println("album art: " + size(media.getAlbumArt(5L)));
		System.out.println("frame at 1500 ms: " + size(media.getImageAtTime("/sdcard/party.mp4", 1500L)));

		// handleCreationDict copies the options into the proxy's properties before createView
		// reads them, so with horizontal the layout printed below reports HORIZONTAL.
		ExampleProxy proxy = new ExampleProxy();
		proxy.setActivity(activity);
		KrollDict options = new KrollDict();
		options.put("layout", "horizontal");
		options.put("message", "hello from the example");
		proxy.handleCreationDict(options);
		TiUIView view = proxy.createView(activity);
		// The cast fails if the proxy's native view is anything other than a composite layout.
		TiCompositeLayout layout = (TiCompositeLayout) view.getNativeView();
		System.out.println("view: " + layout.getClass().getSimpleName() + " " + layout.getArrangement()
				+ ", fills width " + view.getLayoutParams().autoFillsWidth + ", height " + view.getLayoutParams().autoFillsHeight);
		System.out.println("message: " + proxy.getMessage());
		proxy.printMessage("printed once");
		proxy.setMessage("set once");
	}

	/** A media store row of the given columns and values. */
	public static ContentValues row(Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		// Arguments alternate column name and value, and each value is stored as String.valueOf,
		// so 640 becomes "640". An odd count throws ArrayIndexOutOfBoundsException at the last
		// name, and a non-String name throws ClassCastException.
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		}
		return values;
	}

	private static String size(TiBlob blob) {
		// Null means no picture was produced; otherwise the byte length is printed, e.g. "1234
		// bytes of JPEG". The JPEG label is assumed here, not checked.
		return blob == null ? "null" : blob.getBytes().length + " bytes of JPEG";
	}
}
