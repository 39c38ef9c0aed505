/*
 * Unit tests of the media library module against an in-memory media store. They check which kinds
 * getItems queries for a selector, which provider column feeds each result key and with what Java
 * type, and that thumbnails, album art and video frames come back as JPEG blobs, or null when
 * there is no picture. Rows are inserted through the app's content resolver via
 * ValtetiaExample.row, which stores every value as a string. Thumbnails and frames come from
 * Robolectric's media shadows.
 */
package com.valtetia.androidmedialibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video.VideoColumns;

import com.android.providers.media.MediaStoreProvider;
import com.valtetia.ValtetiaExample;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaStore;

@RunWith(RobolectricTestRunner.class)
public class WlAndroidMediaLibraryModuleTest {
	/**
	 * JUnit creates a new test instance for each method, so each test gets its own module.
	 */
	private final WlAndroidMediaLibraryModule module = new WlAndroidMediaLibraryModule();

	/**
	 * Goes through the application's resolver, so a provider for the URI's authority must be set
	 * up before the call.
	 */
	private static void insert(Uri uri, Object... columnsAndValues) {
		TiApplication.getInstance().getContentResolver().insert(uri, ValtetiaExample.row(columnsAndValues));
	}

	/**
	 * Returns the first row map under a kind key. It throws NullPointerException if the kind is
	 * absent, ClassCastException if its value is not an array, and ArrayIndexOutOfBoundsException
	 * if the array is empty.
	 */
	private static Map<?, ?> first(HashMap items, String kind) {
		return (Map<?, ?>) ((Object[]) items.get(kind))[0];
	}

	/**
	 * A JPEG stream begins with the start-of-image marker FF D8, so these two bytes distinguish
	 * JPEG from encodings such as PNG.
	 */
	private static void assertJpeg(TiBlob blob) {
		byte[] bytes = blob.getBytes();
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
	}

	@Test
	public void getItemsQueriesOnlyTheSelectedKinds() {
		// Only the media authority is registered, so the music content provider is missing in this
		// test.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Selector 1 yields the image keys and selector 3 the audio keys, each with its count; an
		// empty selector queries nothing.
		assertEquals(Set.of("images", "imagesCount", "audios", "audiosCount"),
				module.getItems(new Object[] {1, 3}).keySet());
		assertEquals(Set.of(), module.getItems(new Object[] {}).keySet());
		// Selector 0 covers all four kinds, with a list and a count for each, giving 8 keys.
		HashMap all = module.getItems(new Object[] {0});
		assertEquals(8, all.size());
		assertEquals(0, all.get("videosCount"));
		// No music app installed: its provider is missing and the list stays empty.
		assertEquals(0, all.get("playMusicAudiosCount"));
	}

	@Test
	public void getItemsMapsEachKeyFromItsColumn() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Both authorities are backed by the same provider class, and each keeps its own tables.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "com.google.android.music.MusicContent");
		// Every value reaches the store as a string, so the expected types below come from how the
		// module reads each column, not from these inserts.
		insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageColumns._ID, 7, ImageColumns.DISPLAY_NAME, "a.jpg",
				ImageColumns.BUCKET_ID, "b1", ImageColumns.BUCKET_DISPLAY_NAME, "Camera", ImageColumns.DATA, "/a.jpg",
				ImageColumns.DATE_TAKEN, 1000, ImageColumns.LATITUDE, 1.5, ImageColumns.LONGITUDE, 2.5,
				ImageColumns.MIME_TYPE, "image/jpeg", ImageColumns.SIZE, 300, ImageColumns.ORIENTATION, 90,
				ImageColumns.DESCRIPTION, "d", ImageColumns.IS_PRIVATE, 1, ImageColumns.PICASA_ID, "p",
				ImageColumns.WIDTH, 640, ImageColumns.HEIGHT, 480);
		insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoColumns._ID, 8, VideoColumns.DISPLAY_NAME, "v.mp4",
				VideoColumns.BUCKET_ID, "b2", VideoColumns.BUCKET_DISPLAY_NAME, "Movies", VideoColumns.DATA, "/v.mp4",
				VideoColumns.DATE_TAKEN, 2000, VideoColumns.LATITUDE, 3.5, VideoColumns.LONGITUDE, 4.5,
				VideoColumns.MIME_TYPE, "video/mp4", VideoColumns.SIZE, 900, VideoColumns.DESCRIPTION, "vd",
				VideoColumns.IS_PRIVATE, 0, VideoColumns.WIDTH, 1280, VideoColumns.HEIGHT, 720,
				VideoColumns.CATEGORY, "c", VideoColumns.DURATION, 5000, VideoColumns.ALBUM, "al",
				VideoColumns.ARTIST, "ar");
		insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AudioColumns._ID, 9, AudioColumns.DISPLAY_NAME, "s.mp3",
				AudioColumns.ARTIST, "singer", AudioColumns.IS_MUSIC, 1);
		insert(Uri.parse("content://com.google.android.music.MusicContent/audio"), "_id", 10, "title", "Song",
				"artist", "band");

		HashMap items = module.getItems(new Object[] {0});
		Map<?, ?> image = first(items, "images");
		// The expected types show how each column is read: id, size, orientation and isPrivate as
		// ints, dateTaken as a long, latitude and longitude as doubles, while width and height
		// stay strings.
		assertArrayEquals(new Object[] {7, "a.jpg", "b1", "Camera", "/a.jpg", 1000L, 1.5, 2.5, "image/jpeg", 300, 90,
				"d", 1, "p", "640", "480"}, new Object[] {image.get("id"), image.get("displayName"),
				image.get("bucketId"), image.get("bucketDisplayName"), image.get("data"), image.get("dateTaken"),
				image.get("latitude"), image.get("longitude"), image.get("mimeType"), image.get("size"),
				image.get("orientation"), image.get("description"), image.get("isPrivate"), image.get("picasaId"),
				image.get("width"), image.get("height")});
		Map<?, ?> video = first(items, "videos");
		// Videos follow the same pattern, with duration read as an int and width and height again
		// as strings.
		assertArrayEquals(new Object[] {8, "v.mp4", "b2", "Movies", "/v.mp4", 2000L, 3.5, 4.5, "video/mp4", 900, "vd",
				0, "1280", "720", "c", 5000, "al", "ar"}, new Object[] {video.get("id"), video.get("displayName"),
				video.get("bucketId"), video.get("bucketDisplayName"), video.get("data"), video.get("dateTaken"),
				video.get("latitude"), video.get("longitude"), video.get("mimeType"), video.get("size"),
				video.get("description"), video.get("isPrivate"), video.get("width"), video.get("height"),
				video.get("category"), video.get("duration"), video.get("album"), video.get("artist")});
		// Map.equals requires that audio rows carry exactly these four keys and music-app rows
		// exactly these three.
		assertEquals(Map.of("id", 9, "displayName", "s.mp3", "artist", "singer", "isMusic", 1), first(items, "audios"));
		assertEquals(Map.of("id", 10, "title", "Song", "artist", "band"), first(items, "playMusicAudios"));
		assertEquals(1, items.get("playMusicAudiosCount"));
	}

	@Test
	public void thumbnailsAndAlbumArtComeAsJpeg() {
		// No thumbnail for these ids yet: null, not a crash.
		assertNull(module.getImageThumbnail(7L, WlAndroidMediaLibraryModule.THUMBANIL_MINI));
		assertNull(module.getVideoThumbnail(8L, WlAndroidMediaLibraryModule.THUMBANIL_MICRO));
		// Once the shadow has a stub bitmap, the same ids yield a JPEG; the bitmap's size does not
		// matter.
		ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		assertJpeg(module.getImageThumbnail(7L, WlAndroidMediaLibraryModule.THUMBANIL_MINI));
		assertJpeg(module.getVideoThumbnail(8L, WlAndroidMediaLibraryModule.THUMBANIL_MICRO));
		// Album art comes back for id 3 even though no row was inserted, while a null id gives
		// null.
		assertJpeg(module.getAlbumArt(3L));
		assertNull(module.getAlbumArt(null));
	}

	@Test
	public void getImageAtTimeReadsMilliseconds() {
		// The frame is keyed at 1,500,000 microseconds: 1500 ms matches it, 1,500,000 ms finds no
		// frame at that time, and an unknown path gives null.
		ShadowMediaMetadataRetriever.addFrame("/v.mp4", 1_500_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		assertJpeg(module.getImageAtTime("/v.mp4", 1500L));
		assertNull(module.getImageAtTime("/v.mp4", 1_500_000L));
		assertNull(module.getImageAtTime("/missing.mp4", 1500L));
	}
}
