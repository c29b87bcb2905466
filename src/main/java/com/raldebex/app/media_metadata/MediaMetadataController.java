/*
 * Embeds a song's cover image and tag fields into its already-downloaded audio file with FFmpeg,
 * replacing the file in place. fetchMetadataAsync copies the file to a temporary ".mp3" sibling
 * and has the cover image saved as a temporary JPEG. Once the image path arrives, it deletes the
 * original and runs FFmpeg to write a tagged copy back to the original path. The nested FFmpeg
 * listener restores the original from the copy on failure and removes both temporary files on
 * finish, forwarding every event to the caller's optional listener.
 */
package com.raldebex.app.media_metadata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.Utility;

import ir.dranenix.mobile_ffmpeg_support.FFmpegHelper;
import ir.dranenix.mobile_ffmpeg_support.FFmpegHelperListener;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MediaMetadataController {
  private static final String TAG = "MediaMetadataController";
  
  private final Context context;
  private final SongMedia songMedia;
  
  /**
   * Holds the helper from the latest run and is replaced on each call.
   */
  private FFmpegHelper fFmpegHelper;
  
  public MediaMetadataController(Context context, SongMedia songMedia) {
    this.context = context;
    this.songMedia = songMedia;
  }
  
  public void fetchMetadataAsync() {
    fetchMetadataAsync(null);
  }
  
  /**
   * Returns silently, without notifying the listener, when context or song is missing, the link is
   * empty, the file does not exist, FFmpeg is unsupported, the copy did not appear, or an
   * exception is thrown.
   */
  public void fetchMetadataAsync(FFmpegHelperListener listener) {
    if (context == null || this.songMedia == null) {
      return;
    }
    // The link is treated as a local file path, so only songs already downloaded to this device
    // are processed.
    final String link = songMedia.getLQLink();
    if (TextUtils.isEmpty(link)) {
      return;
    }
    //	check for file is downloaded
    final File mainFile = new File(link);
    if (!mainFile.exists()) {
      return;
    }
    try {
      if (!FFmpegHelper.isSupported()) {
        return;
      }
      // The copy keeps the full original name plus ".mp3", e.g. "track.dat" becomes
      // "track.dat.mp3" in the same folder, and serves as FFmpeg's audio input.
      File tempFile = new File(mainFile.getParent(), mainFile.getName() + ".mp3");
      Utility.copyFile(mainFile, tempFile);
      if (!tempFile.exists()) {
        return;
      }
      // Runs once the cover is saved; an empty path means the image could not be loaded or
      // written.
      saveImageAsFileAndGetAbsolutePath(songMedia.getImageCoverLink(), imageAbsolutePath ->
      {
        if (TextUtils.isEmpty(imageAbsolutePath)) {
          tempFile.delete();
          if (listener != null) {
            listener.onFailure("Cover image unavailable");
            listener.onFinish();
          }
          return;
        }
        // The original is deleted only after the image is ready, because FFmpeg writes its output
        // to that same path; if the delete fails, the method stops and the temporary copy stays on
        // disk.
        if (!mainFile.delete()) {
          return;
        }

        Log.d(TAG, "fetchMetaData: flag-mainFile:\n" + mainFile.getAbsolutePath());
        Log.d(TAG, "fetchMetaData: flag-tempFile:\n" + tempFile.getAbsolutePath());
        Log.d(TAG, "fetchMetaData: flag-imageTemp:\n" + imageAbsolutePath);
        // Takes stream 0 of the audio copy and stream 1's first stream (the image), copies both
        // without re-encoding, writes ID3v2.3 tags, marks the image stream as the front cover, and
        // sets title, artist and album from the song.
        String[] command = new String[]{
            
            "-i",
            tempFile.getAbsolutePath(),
            
            "-i",
            imageAbsolutePath,
            
            "-map",
            "0:0",
            
            "-map",
            "1:0",
            
            "-c",
            "copy",
            "-id3v2_version",
            "3",
            "-metadata:s:v",
            "title=Album cover",
            "-metadata:s:v",
            "comment=Cover (front)",
            
            "-metadata",
            "title=" + songMedia.getMediaName(),
            
            "-metadata",
            "artist=" + songMedia.getArtistName(),
            
            "-metadata",
            "author=Raldebex",
            
            "-metadata",
            "publisher=Raldebex",
            
            "-metadata",
            "album=" + songMedia.getMediaName(),
            
            "-metadata",
            "album_artist=" + songMedia.getArtistName(),
            
            mainFile.getAbsolutePath()
        };
        
        fFmpegHelper = new FFmpegHelper(command, new FFmpegHelperListener() {
          @Override
          public void onSuccess(String message) {
            if (listener != null) {
              listener.onSuccess(message);
            }
          }
          
          @Override
          public void onProgress(String message, int generatedTime) {
            if (listener != null) {
              listener.onProgress(message, generatedTime);
            }
          }
          
          @Override
          public void onFailure(String message) {
            // Copies the untouched temporary file back to the original path so the song is not
            // lost; this has to happen before onFinish deletes that copy.
            Log.e("FFmpegHelperListener", "onFailure: " + message);
            try {
              Utility.copyFile(tempFile, mainFile);
            } catch (IOException e) {
              e.printStackTrace();
            }
            if (listener != null) {
              listener.onFailure(message);
            }
          }
          
          @Override
          public void onStart() {
            if (listener != null) {
              listener.onStart();
            }
          }
          
          @Override
          public void onFinish() {
            // Each cleanup step is wrapped separately so a failed temp-audio delete still lets the
            // image be removed and the caller be told.
            try {
              tempFile.delete();
            } catch (Exception e) {
              e.printStackTrace();
            }
            
            try {
              File tempImageFile = new File(imageAbsolutePath);
              if (tempImageFile.exists()) {
                tempImageFile.delete();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (listener != null) {
              listener.onFinish();
            }
          }
        });
        fFmpegHelper.execute();
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Saves into the song download folder under a millisecond-timestamp name, e.g.
   * "imgTemp1700000000000.jpg", then passes the path, or null if saving failed, to the consumer.
   */
  private void saveImageAsFileAndGetAbsolutePath(String link, StringConsumer stringConsumer) {
    File dir = Utility.getExternalApplicationSongDownloadDirectory(context);
    final String fileName = "imgTemp" + new Date().getTime() + ".jpg";
    
    File file = new File(dir, fileName);
    
    ImageLoaderUtility.loadImage(context, link, loadedBitmap ->
    {
      boolean saved = Utility.saveBitmapAsFile(loadedBitmap, file.getAbsolutePath());
      if (stringConsumer != null)
        stringConsumer.apply(saved ? file.getAbsolutePath() : null);
    });
  }
  
  private interface StringConsumer {
    void apply(String s);
  }
}
