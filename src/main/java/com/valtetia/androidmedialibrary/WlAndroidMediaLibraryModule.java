/*
 * Exposes the device media store to JavaScript as a Titanium module. getItems takes a list of
 * media type codes and, for each requested kind, queries a content provider and turns every row
 * into a map of named fields, returning the arrays together with their counts. The thumbnail,
 * album art and frame methods each get a bitmap, compress it to JPEG at quality 100 and return the
 * bytes as a blob, or null when no image results. The module keeps no state between calls, and
 * every query goes through the application's content resolver.
 */
package com.valtetia.androidmedialibrary;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;

@Kroll.module
public class WlAndroidMediaLibraryModule extends KrollModule {
	
	// Standard Debugging variables
	private static final String LCAT = "WlAndroidMediaLibraryModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	public WlAndroidMediaLibraryModule() {
		super();
	}

	/**
	 * The application calls this at startup through reflection; it only logs.
	 */
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	/**
	 * Codes accepted in the list passed to getItems; MEDIA_TYPE_ALL selects every kind.
	 */
	public static final int MEDIA_TYPE_ALL = 0;
	public static final int MEDIA_TYPE_AUDIO = 3;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_PLAY_MUSIC_AUDIO = 4;
	public static final int MEDIA_TYPE_VIDEO = 2;	
	/**
	 * Kind codes for getImageThumbnail and getVideoThumbnail, which pass them straight to the
	 * media store thumbnail call.
	 */
	public static final int THUMBANIL_MICRO = 3;
	public static final int THUMBANIL_MINI = 1;
	
	/**
	 * Reads every image row on external storage. The projection order fixes the column indexes
	 * read below, so adding or reordering a column means updating each cur.get call.
	 */
	private Object[] getImages() {
		String[] projection = {
							    MediaStore.Images.ImageColumns._ID,
								MediaStore.Images.ImageColumns.DISPLAY_NAME,
								MediaStore.Images.ImageColumns.BUCKET_ID,
							    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
							    MediaStore.Images.ImageColumns.DATA,
							    MediaStore.Images.ImageColumns.DATE_TAKEN,
							    MediaStore.Images.ImageColumns.LATITUDE,
							    MediaStore.Images.ImageColumns.LONGITUDE,
							    MediaStore.Images.ImageColumns.MIME_TYPE,
							    MediaStore.Images.ImageColumns.SIZE,
							    MediaStore.Images.ImageColumns.ORIENTATION,
							    MediaStore.Images.ImageColumns.DESCRIPTION,
							    MediaStore.Images.ImageColumns.IS_PRIVATE,
							    MediaStore.Images.ImageColumns.PICASA_ID,
							    MediaStore.Images.ImageColumns.WIDTH,
							    MediaStore.Images.ImageColumns.HEIGHT,
								};
		
		// No selection or sort order is given, so every external image is returned.
		Cursor cur = TiApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , projection, null, null, null);
	    // The array is sized to the row count up front and filled by index, one map per row; zero
	    // rows give an empty array.
	    Object[] foldersList = new Object[cur.getCount()];
		Integer i = 0;
		// moveToFirst is false on an empty cursor, so the loop body never runs in that case.
		if (cur.moveToFirst()) {
		    do {
		        HashMap<String, Object> folder = new HashMap<String, Object>();
		        
		        // Indexes follow the projection: 0 is _ID, 10 is ORIENTATION and 15 is HEIGHT,
		        // with width and height read as strings.
		        folder.put("id", cur.getInt(0));
		        folder.put("displayName", cur.getString(1));
		        folder.put("bucketId", cur.getString(2));
		        folder.put("bucketDisplayName", cur.getString(3));
		        folder.put("data", cur.getString(4));
		        folder.put("dateTaken", cur.getLong(5));
		        folder.put("latitude", cur.getDouble(6));
		        folder.put("longitude", cur.getDouble(7));
		        folder.put("mimeType", cur.getString(8));
		        folder.put("size", cur.getInt(9));
		        folder.put("orientation", cur.getInt(10));
		        folder.put("description", cur.getString(11));
		        folder.put("isPrivate", cur.getInt(12));
		        folder.put("picasaId", cur.getString(13));
		        folder.put("width", cur.getString(14));
		        folder.put("height", cur.getString(15));
		        
		        foldersList[i] = folder;;
		        i++;
		    } while (cur.moveToNext());
		}
		cur.close();
		return foldersList;
	}
	
	/**
	 * Same scheme as getImages for videos. This projection has no ORIENTATION or PICASA_ID but
	 * adds category, duration, album and artist, so every index from 10 on differs from the image
	 * reader.
	 */
	private Object[] getVideos() {
		String[] projection = {
							    MediaStore.Video.VideoColumns._ID,
								MediaStore.Video.VideoColumns.DISPLAY_NAME,
								MediaStore.Video.VideoColumns.BUCKET_ID,
							    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
							    MediaStore.Video.VideoColumns.DATA,
							    MediaStore.Video.VideoColumns.DATE_TAKEN,
							    MediaStore.Video.VideoColumns.LATITUDE,
							    MediaStore.Video.VideoColumns.LONGITUDE,
							    MediaStore.Video.VideoColumns.MIME_TYPE,
							    MediaStore.Video.VideoColumns.SIZE,
							    MediaStore.Video.VideoColumns.DESCRIPTION,
							    MediaStore.Video.VideoColumns.IS_PRIVATE,
							    MediaStore.Video.VideoColumns.WIDTH,
							    MediaStore.Video.VideoColumns.HEIGHT,
							    MediaStore.Video.VideoColumns.CATEGORY,
							    MediaStore.Video.VideoColumns.DURATION,
							    MediaStore.Video.VideoColumns.ALBUM,
							    MediaStore.Video.VideoColumns.ARTIST,
								};
		
		Cursor cur = TiApplication.getInstance().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI , projection, null, null, null);
	    Object[] foldersList = new Object[cur.getCount()];
		Integer i = 0;
		if (cur.moveToFirst()) {
		    do {
		        HashMap<String, Object> folder = new HashMap<String, Object>();
		        
		        folder.put("id", cur.getInt(0));
		        folder.put("displayName", cur.getString(1));
		        folder.put("bucketId", cur.getString(2));
		        folder.put("bucketDisplayName", cur.getString(3));
		        folder.put("data", cur.getString(4));
		        folder.put("dateTaken", cur.getLong(5));
		        folder.put("latitude", cur.getDouble(6));
		        folder.put("longitude", cur.getDouble(7));
		        folder.put("mimeType", cur.getString(8));
		        folder.put("size", cur.getInt(9));
		        folder.put("description", cur.getString(10));
		        folder.put("isPrivate", cur.getInt(11));
		        folder.put("width", cur.getString(12));
		        folder.put("height", cur.getString(13));
		        folder.put("category", cur.getString(14));
		        folder.put("duration", cur.getInt(15));
		        folder.put("album", cur.getString(16));
		        folder.put("artist", cur.getString(17));
		        
		        foldersList[i] = folder;;
		        i++;
		    } while (cur.moveToNext());
		}
		cur.close();
		return foldersList;
	}
	
	/**
	 * Reads only the id, display name, artist and is-music flag of each audio row on external
	 * storage.
	 */
	private Object[] getAudios() {
		String[] projection = {	
								MediaStore.Audio.AudioColumns._ID,
								MediaStore.Audio.AudioColumns.DISPLAY_NAME,
								MediaStore.Audio.AudioColumns.ARTIST,
								MediaStore.Audio.AudioColumns.IS_MUSIC,
								};
		
		Cursor cur = TiApplication.getInstance().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI , projection, null, null, null);
	    Object[] foldersList = new Object[cur.getCount()];
		Integer i = 0;
		if (cur.moveToFirst()) {
		    do {
		        HashMap<String, Object> folder = new HashMap<String, Object>();
		        
		        folder.put("id", cur.getInt(0));
		        folder.put("displayName", cur.getString(1));
		        folder.put("artist", cur.getString(2));
		        folder.put("isMusic", cur.getInt(3));
		        
		        foldersList[i] = folder;;
		        i++;
		    } while (cur.moveToNext());
		}
		cur.close();
		return foldersList;
	}
	
	/**
	 * Queries the music app's provider by its content URI, using plain column names instead of
	 * MediaStore constants.
	 */
	private Object[] getPlayMusicAudios() {
		String[] projection = {	
								"_id",
								"title",
								"artist"
								};
		
		Cursor cur = TiApplication.getInstance().getContentResolver().query(Uri.parse("content://com.google.android.music.MusicContent/audio"), projection, null, null, null);
		// the provider is missing when Google Play Music is not installed
		if (cur == null) {
			return new Object[0];
		}
	    // When the provider exists, each row maps to id, title and artist in the same way as in
	    // the other readers.
	    Object[] foldersList = new Object[cur.getCount()];
		Integer i = 0;
		if (cur.moveToFirst()) {
		    do {
		        HashMap<String, Object> folder = new HashMap<String, Object>();
		        
		        folder.put("id", cur.getInt(0));
		        folder.put("title", cur.getString(1));
		        folder.put("artist", cur.getString(2));
		        
		        foldersList[i] = folder;;
		        i++;
		    } while (cur.moveToNext());
		}
		cur.close();
		return foldersList;
	}
	
	/**
	 * Each kind is added only if its code, or MEDIA_TYPE_ALL, is in media_list. For example, a
	 * list holding the IMAGE and VIDEO codes yields images, imagesCount, videos and videosCount,
	 * while an empty list yields an empty map.
	 */
	@Kroll.method
	public HashMap getItems(Object[] media_list) {
		
		System.gc();
		
		// Keys are present only for the requested kinds, and each list is paired with a count key
		// such as imagesCount.
		HashMap obj = new HashMap();
		// Each code is autoboxed to Integer and compared with equals, so a list element matches
		// only when it is an Integer of that value.
		if (Arrays.asList(media_list).contains(MEDIA_TYPE_IMAGE) || Arrays.asList(media_list).contains(MEDIA_TYPE_ALL)){
			Object[] imagesList = getImages();
			obj.put("images", imagesList);
			obj.put("imagesCount", imagesList.length);
		}
		
		if (Arrays.asList(media_list).contains(MEDIA_TYPE_VIDEO) || Arrays.asList(media_list).contains(MEDIA_TYPE_ALL)){
			Object[] videosList = getVideos();
			obj.put("videos", videosList);
			obj.put("videosCount", videosList.length);
		}
		
		if (Arrays.asList(media_list).contains(MEDIA_TYPE_AUDIO) || Arrays.asList(media_list).contains(MEDIA_TYPE_ALL)){
			Object[] audiosList = getAudios();
			obj.put("audios", audiosList);
			obj.put("audiosCount", audiosList.length);
		}
		
		// ALL also reads from the music provider, which gives an empty array and a count of 0 when
		// that provider is absent.
		if (Arrays.asList(media_list).contains(MEDIA_TYPE_PLAY_MUSIC_AUDIO) || Arrays.asList(media_list).contains(MEDIA_TYPE_ALL)){
			Object[] musicAudiosList = getPlayMusicAudios();
			obj.put("playMusicAudios", musicAudiosList);
			obj.put("playMusicAudiosCount", musicAudiosList.length);
		}
				
		return obj;
	}
	
	@Kroll.method
	public TiBlob getImageThumbnail(Long image_id, Integer type) {
		TiBlob objThumb = null;
		Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(TiApplication.getInstance().getContentResolver(), image_id, type, null); 
		// A missing thumbnail returns null to the caller rather than an empty blob.
		if (bm == null) return objThumb;
		ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
		// Quality 100 keeps the most detail and gives the largest JPEG; the stream's bytes become
		// the blob.
		bm.compress(Bitmap.CompressFormat.JPEG, 100 , stream);
		byte[] imageInByte = stream.toByteArray();
		objThumb = TiBlob.blobFromData(imageInByte);
		return objThumb;
	}
	
	@Kroll.method
	public TiBlob getVideoThumbnail(Long video_id, Integer type) {			
		TiBlob objThumb = null;
		Bitmap bm = MediaStore.Video.Thumbnails.getThumbnail(TiApplication.getInstance().getContentResolver(), video_id, type, null); 
		if (bm == null) return objThumb;
		ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
		bm.compress(Bitmap.CompressFormat.JPEG, 100 , stream);
		byte[] imageInByte = stream.toByteArray();
		objThumb = TiBlob.blobFromData(imageInByte);
		return objThumb;
	}
	
	@Kroll.method
	public TiBlob getAlbumArt(Long album_id) {
		TiBlob objThumb = null;
		try {
			final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
			// album_id is appended as the last path segment of the album art URI, so id 7 ends the
			// path in /7.
			Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, album_id);
            // Any exception, such as a FileNotFoundException when the album has no art, is
            // swallowed and null is returned.
            Bitmap bm = MediaStore.Images.Media.getBitmap(
               TiApplication.getInstance().getContentResolver(), albumArtUri);
			
            ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
			bm.compress(Bitmap.CompressFormat.JPEG, 100 , stream);
			byte[] imageInByte = stream.toByteArray();
			
			objThumb = TiBlob.blobFromData(imageInByte);
		}
		catch (Exception ex) {}			
		return objThumb;
	}
	
	@Kroll.method
	public TiBlob getImageAtTime(String path, Long timeMs) {
		TiBlob objThumb = null;
		MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
		try {
			mMMR.setDataSource(path);
			// getFrameAtTime takes microseconds, so the time in milliseconds is multiplied by 1000:
			// 1500 seeks to 1,500,000 µs, which is 1.5 s.
			Bitmap bm = mMMR.getFrameAtTime(timeMs * 1000);
			
            ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
			// If no frame can be read, bm is null, compress throws, and the catch leaves the
			// result null.
			bm.compress(Bitmap.CompressFormat.JPEG, 100 , stream);
			byte[] imageInByte = stream.toByteArray();
			
			objThumb = TiBlob.blobFromData(imageInByte);
		}
		catch (Exception ex) {}			
		finally {
			// The retriever is released on every path, and a failure while releasing is ignored so
			// the result is still returned.
			try { mMMR.release(); } catch (Exception ex) {}
		}
		return objThumb;
	}
}
