/*
 * Queues song and video downloads through PRDownloader, keeps track of which posts are waiting,
 * running or part of a group download, and reports every state change to listeners registered per
 * post id and to the notification area. A public download call clones the media, picks a link by
 * quality and appends it to a static FIFO queue. When nothing is active,
 * downloadNextInQueueIfExists pops the next entry, checks storage and starts a PRDownloader task
 * whose callbacks drive updateListeners. On completion the media gets local file paths, is
 * inserted into the download database, is migrated to the media store and is counted toward any
 * group it belongs to. The lists, the queue and the context are static, so every instance shares
 * them, and only the first context given to a constructor is kept.
 */
package com.raldebex.app.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.downloader.Status;
import com.raldebex.app.controller.NotificationController;
import com.raldebex.app.controller.error.ErrorController;
import com.raldebex.app.controller.persist.PreferencesController;
import com.raldebex.app.database.download.DownloadDbManager;
import com.raldebex.app.dialogs.DialogStorageFull;
import com.raldebex.app.eventbus.EventBusEvent;
import com.raldebex.app.media_store_api.NVMediaStoreHelper;
import com.raldebex.app.objects.Album;
import com.raldebex.app.objects.SongMedia;
import com.raldebex.app.objects.VideoMedia;
import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.ImageLoaderUtility;
import com.raldebex.app.utils.StorageUtils;
import com.raldebex.app.utils.Utility;

import ir.dranenix.logger.Log;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager
{

    private static final String TAG = "DownloadManager";
    /**
     * Passed to listeners when no percentage applies: on start or resume, on cancel and on error.
     * calculatePercentage also returns it when more items remain than were expected.
     */
    private static final int PROGRESS_UNKNOWN = -1;

    // fixme: don't use negative number as percentage symbol. instead use another variable.
    private static final int PROGRESS_CANCEL = -85;
    /**
     * updateGroupListener treats exactly this value as DOWNLOADED, and finished single downloads
     * report it to their listeners.
     */
    private static final int PROGRESS_COMPLETED = 100;

    /**
     * Set by the first constructor call only. It is then shared by the static helpers for
     * notifications, database access and download directories.
     */
    private static Context context;

    /**
     * Linear search of the running downloads by post id. Returns the PRDownloader id that was
     * recorded when the task started, or DOWNLOAD_ID_UNKNOWN when the post has no running task.
     */
    private int getDownloadQueueId(MediaBase media)
    {
        for (int i = 0; i < downloadMediaBaseList.size(); i++)
        {
            Pair<Integer, MediaBase> pair = downloadMediaBaseList.get(i);
            if (pair.second.getPostId().equals(media.getPostId()))
            {
                return pair.first;
            }
        }
        return DOWNLOAD_ID_UNKNOWN;
    }

    /**
     * Receives the status, a percentage that may be PROGRESS_UNKNOWN or the negative cancel value,
     * and the post id the update is for.
     */
    public interface DownloadListener
    {
        void onDownloadStateChanged(DownloadManager.DownloadStatus downloadStatus, int downloadProgressPercentage,
                                    String postId);
    }

    public enum DownloadStatus
    {
        DOWNLOADED,
        DOWNLOADING,

        QUEUED,
        NONE
    }

    /**
     * Returned by getDownloadQueueId when no running entry matches the post id.
     */
    private static final int DOWNLOAD_ID_UNKNOWN = -1;

    /**
     * The context is stored only if none is held yet, but PRDownloader initialisation is attempted
     * on every construction.
     */
    public DownloadManager(Context context)
    {
        if (this.context == null)
        {
            this.context = context;
        }
        initializePRDownloader();
    }

    //get status of single MediaBase
    public DownloadStatus getDownloadStatus(MediaBase data)
    {
        Status downloadStatus;
        // Asks PRDownloader for the live state of the task first. Only QUEUED and RUNNING map
        // directly. Any other library status falls through to the local queue check and then the
        // database check, so a finished task whose row is stored reports DOWNLOADED.
        int id = getDownloadQueueId(data);
        if (id != DOWNLOAD_ID_UNKNOWN)
        {
            downloadStatus = PRDownloader.getStatus(id);

            switch (downloadStatus)
            {
                case QUEUED:
                    return DownloadStatus.QUEUED;

                case RUNNING:
                    return DownloadStatus.DOWNLOADING;

                default:
                    break;
            }
        }
        // Covers entries that are waiting in the local queue and have no PRDownloader id yet.
        if (isInQueue(data))
        {
            return DownloadStatus.QUEUED;
        }
        else if (new DownloadDbManager(context).isInDownloads(data))
        {
            return DownloadStatus.DOWNLOADED;
        }
        else
        {
            return DownloadStatus.NONE;
        }
    }

    /**
     * Looks only at waiting entries. The pair currently being downloaded has already been taken
     * off the queue, so it is found by isDownloading instead.
     */
    public boolean isInQueue(MediaBase mediaBase)
    {

        for (Pair<MediaBase, String> entry : downloadQueue)
        {
            if (entry.first.equalsByPostId(mediaBase))
            {
                return true;
            }
        }

        return false;
    }

    //get status of MediaGroup or list of SongMedia of that MediaGroup
    public DownloadStatus getDownloadStatus(MediaGroup group, List<SongMedia> songMediaList)
    {
        // Any in-progress entry for the group means DOWNLOADING, regardless of how many of its
        // sub-media are still pending.
        for (int i = 0; i < downloadMediaGroupList.size(); i++)
        {
            if (downloadMediaGroupList.get(i).first.equalsByPostId(group))
            {
                return DownloadStatus.DOWNLOADING;
            }
        }
        // Otherwise the database decides whether the group and the given songs are all stored.
        if (new DownloadDbManager(context).isInDownloadsWithSubMedias(group, songMediaList))
        {
            return DownloadStatus.DOWNLOADED;
        }
        else
        {
            return DownloadStatus.NONE;
        }
    }

    //bring and save last viewer for single MediaBase
    public void registerListenerForPostIdIfNotExits(String postId, DownloadManager.DownloadListener libbyInterface)
    {

        // An identical registration (same post id and the same listener instance by reference) is
        // removed and then appended again. The pair therefore appears once and moves to the end,
        // while one listener may still watch several post ids.
        for (int i = 0; i < listenerList.size(); i++)
        {
            if (listenerList.get(i).first.equals(postId) && listenerList.get(i).second == libbyInterface)
            {
                listenerList.remove(i);
                break;
            }
        }

        listenerList.add(new Pair(postId, libbyInterface));
    }

    //remove the viewer for MediaBase
    public void removeListener(DownloadManager.DownloadListener libbyInterface)
    {
        // Drops every registration of this instance, whatever the post id. i-- keeps the index on
        // the element that shifted into the removed slot.
        for (int i = 0; i < listenerList.size(); i++)
        {
            if (listenerList.get(i).second == libbyInterface)
            {
                listenerList.remove(i);
                i--;
            }
        }
    }

    /**
     * For DOWNLOADED, the stored copy is read back from the database to get a playable local URL
     * for the notification. Podcasts and songs are looked up separately, and a video URL is set
     * only when the stored video is local. Any exception is reported, not rethrown.
     */
    private static void updateNotification(MediaBase media, int downloadProgressPercentage,
                                           DownloadManager.DownloadStatus downloadStatus)
    {
        try
        {

            String mediaUrl = null;
            if (downloadStatus == DownloadStatus.DOWNLOADED)
            {
                DownloadDbManager dlMgr = new DownloadDbManager(context);
                if (media instanceof SongMedia)
                {
                    boolean isPodcast = ((SongMedia) media).isPodcast();
                    if (isPodcast)
                    {
                        mediaUrl = dlMgr.getPodcastMedia(media.getPostId())
                                        .getPlayableSongUrlAccordinglyOffline(
                                                ((SongMedia) media).getDownloadQuality());
                    }
                    else
                    {
                        mediaUrl = dlMgr.getSongMedia(media.getPostId())
                                        .getPlayableSongUrlAccordinglyOffline(
                                                ((SongMedia) media).getDownloadQuality());
                    }
                }
                else if (media instanceof VideoMedia)
                {
                    VideoMedia videoMedia = dlMgr.getVideoMedia(media.getPostId());
                    if (videoMedia.isLocal())
                    {
                        mediaUrl = videoMedia.getVideoUrlAccordinglyLocal(((VideoMedia) media).getDownloadQuality());
                    }
                }
            }

            if (downloadStatus == DownloadStatus.DOWNLOADING)
            {
                // Throttles progress notifications to multiples of 10. For example, 37 is skipped
                // and 40 is posted. PROGRESS_UNKNOWN is also skipped, because -1 % 10 is -1 in
                // Java.
                if (downloadProgressPercentage % 10 == 0)
                {
                    NotificationController
                            .createDownloadProgress(context, media, downloadProgressPercentage, downloadStatus,
                                    mediaUrl);
                }
            }
            else
            {
                // Every status other than DOWNLOADING is posted regardless of the percentage.
                NotificationController
                        .createDownloadProgress(context, media, downloadProgressPercentage, downloadStatus, mediaUrl);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ErrorController.reportError2Firebase(e, context);
        }
    }

    /**
     * Calls every listener registered for the post. On DOWNLOADED or NONE the registration is
     * removed right after its callback, and i-- compensates for the shift. Group bookkeeping runs
     * afterwards, once per call.
     */
    private void updateListeners(String postId, int downloadProgressPercentage, DownloadManager.DownloadStatus
            downloadStatus)
    {
        Log.d(TAG,
              "updateListeners: flag-postId:                       " + postId + "    downloadProgressPercentage: " +
              downloadProgressPercentage + "  DownloadStatus: " + downloadStatus.name());

        //Notify All Active Listerner For That PostId
        for (int i = 0; i < listenerList.size(); i++)
        {
            if (listenerList.get(i).first.equals(postId))
            {
                listenerList.get(i).second
                        .onDownloadStateChanged(downloadStatus, downloadProgressPercentage, postId);

                switch (downloadStatus)
                {
                    case DOWNLOADED:
                    case NONE:
                        try
                        {
                            listenerList.remove(listenerList.get(i));
                            i--;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }

            }
        }

        updateGroupListenerAndRemoveFromQueueIfFinished(postId, downloadStatus);

    }

    /**
     * NONE shrinks the expected counts of groups that contain the post. DOWNLOADED persists the
     * media and then records it in its group, in that order, because the group record needs the
     * inserted database id.
     */
    private void updateGroupListenerAndRemoveFromQueueIfFinished(
            String postId,
            DownloadManager.DownloadStatus downloadStatus)
    {
        //Remove From Queue, Insert to Db and Update SubDownloadMedias If It Exists
        switch (downloadStatus)
        {
            case NONE:
                updateGroupDownloadsSubDownloadCanceled(postId);
                break;

            case DOWNLOADED:
                // UNKNOWN_ID comes back when the post is no longer in the running list, for
                // example after a cancel has already removed it.
                long id = addNewDownloadedMediaFromDownloadListToDownloadDatabaseAndThenRemoveFromDownloadList(postId);
                Log.d(TAG,
                      "updateListeners: flag-id:   " + id);
                updateGroupDownloadsSubDownloadCompleted(postId, id);
                break;

            default:
                break;
        }
    }

    /**
     * For each group whose pending list holds the post: remove it, decrement the expected count
     * and recompute the percentage from what remains. Example: count 5 with 2 pending, one
     * cancelled, gives count 4 and 1 pending, so (4-1)/4 = 75. Count 2 with 1 pending gives count
     * 1 and 0 pending, which is 100 and drops the group. A count of 0 yields PROGRESS_CANCEL,
     * which updateGroupListener reports as NONE.
     */
    private static void updateGroupDownloadsSubDownloadCanceled(String postId)
    {

        for (int index = 0; index < downloadMediaGroupList.size(); index++)
        {
            List<MediaBase> mediaBaseList = downloadMediaGroupList.get(index).second;
            for (int indexMediaBase = 0; indexMediaBase < mediaBaseList.size(); indexMediaBase++)
            {
                if (mediaBaseList.get(indexMediaBase).equalsByPostId(postId))
                {
                    mediaBaseList.remove(mediaBaseList.get(indexMediaBase));
                    downloadMediaGroupList.get(index).first
                            .setDownloadMediaCount(downloadMediaGroupList.get(index).first.getDownloadMediaCount() - 1);
                    int percent = calculatePercentage(downloadMediaGroupList.get(index).first.getDownloadMediaCount(),
                                                      mediaBaseList.size());
                    updateGroupListener(downloadMediaGroupList.get(index).first.getPostId(), percent);

                    if (percent == 100)
                    {
                        downloadMediaGroupList.remove(index);
                    }
                }


            }


        }

    }

    /**
     * Links the stored media row to the group in the database, removes the post from the pending
     * list and reports (count - pending) / count. Example: count 4 leaving 3 pending reports 25.
     * The group entry is dropped once nothing is pending.
     */
    private static void updateGroupDownloadsSubDownloadCompleted(String postId, long databaseMediaId)
    {

        for (int i = 0; i < downloadMediaGroupList.size(); i++)
        {
            List<MediaBase> mediaBaseList = downloadMediaGroupList.get(i).second;
            for (int j = 0; j < mediaBaseList.size(); j++)
            {
                MediaBase mediaBase = mediaBaseList.get(j);
                if (mediaBase.equalsByPostId(postId))
                {
                    new DownloadDbManager(context).insertSongMediaWithIdForMediaGroup(databaseMediaId,
                                                                                      downloadMediaGroupList.get(i)
                                                                                              .first);

                    mediaBaseList
                            .remove(mediaBaseList.get(j));
                    int percent = calculatePercentage(downloadMediaGroupList.get(i).first.getDownloadMediaCount(),
                                                      mediaBaseList.size());
                    updateGroupListener(downloadMediaGroupList.get(i).first.getPostId(), percent);
                    if (mediaBaseList.size() == 0)
                    {
                        downloadMediaGroupList.remove(i);
                    }
                }


            }
        }

    }

    //notify the first listener registered for the given post id
    private static void updateGroupListener(String postId, int downloadProgressPercentage)
    {

        // The status is derived from the value: PROGRESS_COMPLETED gives DOWNLOADED,
        // PROGRESS_CANCEL gives NONE, and anything else, including PROGRESS_UNKNOWN, gives
        // DOWNLOADING. Only the first registration for the post id is called, and it is removed on
        // a terminal status.
        DownloadStatus downloadStatus;

        if (downloadProgressPercentage == PROGRESS_COMPLETED)
            downloadStatus = DownloadStatus.DOWNLOADED;
        else
            downloadStatus = DownloadStatus.DOWNLOADING;


        if (downloadProgressPercentage == PROGRESS_CANCEL)
            downloadStatus = DownloadStatus.NONE;


        for (int i = 0; i < listenerList.size(); i++)
        {
            if (listenerList.get(i).first.equals(postId))
            {
                listenerList.get(i).second
                        .onDownloadStateChanged(downloadStatus, downloadProgressPercentage, postId);

                if (downloadStatus.equals(DownloadStatus.DOWNLOADED) ||
                    downloadStatus.equals(DownloadStatus.NONE))
                {
                    listenerList.remove(listenerList.get(i));
                }

                return;
            }
        }

    }

    /**
     * Runs from updateListeners on DOWNLOADED. It finds the running entry, rewrites its links to
     * the local file, stores it and starts media-store migration. The owning group is looked up
     * here, before updateGroupDownloadsSubDownloadCompleted takes the post out of that group's
     * pending list.
     */
    private static long addNewDownloadedMediaFromDownloadListToDownloadDatabaseAndThenRemoveFromDownloadList(
            String postId)
    {

        Log.d(TAG,
              "addNewDownloadedMediaFromDownloadListToDownloadDatabaseAndThenRemoveFromDownloadList: flag-00");

        for (int index = 0; index < downloadMediaBaseList.size(); index++)
        {
            Log.d(TAG,
                  "addNewDownloadedMediaFromDownloadListToDownloadDatabaseAndThenRemoveFromDownloadList: flag-01");

            Pair<Integer, MediaBase> pair = downloadMediaBaseList.get(index);
            if (pair.second.equalsByPostId(postId))
            {
                Log.d(TAG,
                      "addNewDownloadedMediaFromDownloadListToDownloadDatabaseAndThenRemoveFromDownloadList: flag-02");

                MediaBase mediaBase = pair.second;
                // Must run before the insert so that the database row holds the local path instead
                // of the remote links.
                setDownloadUrlAsLinkAccordingly(mediaBase);

                long insertedId = new DownloadDbManager(context).insertMediaBase(mediaBase);

                // First group whose pending list still holds this post, or null for a standalone
                // download.
                MediaGroup mediaGroup = downloadMediaGroupList.stream()
                                                              .filter(entry -> entry.second.stream()
                                                                                           .anyMatch(media ->
                                                                                                     media.equalsByPostId(
                                                                                                             mediaBase)))
                                                              .map(targetNotNullEntry -> targetNotNullEntry.first)
                                                              .findFirst().orElse(null);
                // The DOWNLOADED notification is posted only after migration finishes, so it can
                // read the final stored location.
                NVMediaStoreHelper.getShared().migrateMediaAsync(context, mediaBase, mediaGroup,
                                                                 () -> updateNotification(mediaBase, 100,
                                                                                          DownloadStatus.DOWNLOADED));
                // Removing the pair ends isDownloading for this post, so the same media can be
                // queued again.
                downloadMediaBaseList.remove(pair);
                return insertedId;
            }
        }
        return UNKNOWN_ID;
    }

    /**
     * Mutates the media so that only the link field matching its download quality holds the
     * absolute local path, and the other fields become empty strings. Songs get both the streaming
     * and the download link fields. Returns the path, or null for other media types or an
     * unmatched quality. requireNonNull throws when the quality is null, because
     * generateDownloadFile returns null then.
     */
    private static String setDownloadUrlAsLinkAccordingly(MediaBase mediaBase)
    {
        if (mediaBase instanceof SongMedia)
        {
            SongMedia songMedia = (SongMedia) mediaBase;
            String path = Objects.requireNonNull(generateDownloadFile(mediaBase)).getAbsolutePath();

            switch (songMedia.getDownloadQuality())
            {
                case LQ:
                    songMedia.setHQLink("")
                             .setLQLink(path)
                             .setDownloadHqLink("")
                             .setDownloadLqLink(path);
                    return path;

                case HQ:
                    songMedia.setHQLink(path)
                             .setLQLink("")
                             .setDownloadHqLink(path)
                             .setDownloadLqLink("");
                    return path;

                default:
                    break;
            }
        }
        else if (mediaBase instanceof VideoMedia)
        {
            VideoMedia videoMedia = (VideoMedia) mediaBase;
            String path = Objects.requireNonNull(generateDownloadFile(mediaBase)).getAbsolutePath();

            switch (videoMedia.getDownloadQuality())
            {
                case P480:
                    videoMedia.setP480Link(path)
                              .setP720Link("")
                              .setP1080Link("");
                    return path;

                case P720:
                    videoMedia.setP480Link("")
                              .setP720Link(path)
                              .setP1080Link("");
                    return path;

                case P1080:
                    videoMedia.setP480Link("")
                              .setP720Link("")
                              .setP1080Link(path);
                    return path;

                default:
                    break;
            }

        }


        return null;
    }

    /**
     * Entries waiting to start, as media plus chosen URL, in FIFO order.
     */
    private static final Queue<Pair<MediaBase, String>> downloadQueue = new ArrayDeque<>();
    /**
     * The entry handed to downloadNow, or null when idle. Only one entry is started from the queue
     * at a time, and the next one starts from a terminal callback.
     */
    private static Pair<MediaBase, String> currentDownloadingPair;

    /**
     * Enqueues first. The download starts immediately only when idle; otherwise the completion,
     * cancel or error callback of the active task starts it later.
     */
    private void download(MediaBase mediaBase, String downloadUrl)
    {

        Log.d(TAG,
              "download_link: flag-00");

        downloadQueue.add(new Pair<>(mediaBase, downloadUrl));

        if (currentDownloadingPair == null)
        {
            Log.d(TAG,
                  "download_link: flag-01");
            downloadNextInQueueIfExists();
        }
    }

    /**
     * Clearing the current entry before the empty check records the idle state, so the next
     * download call starts at once. Every terminal path must call this, or the queue stops
     * advancing.
     */
    private void downloadNextInQueueIfExists()
    {
        Log.d(TAG, "downloadNextInQueueIfExists: flag-00");

        currentDownloadingPair = null;

        if (downloadQueue.size() == 0)
        {
            return;
        }

        currentDownloadingPair = downloadQueue.remove();
        downloadNow(currentDownloadingPair.first, currentDownloadingPair.second);
    }

    /**
     * Checks free storage asynchronously before starting. The PRDownloader id arrives through the
     * last start callback, and only then is the media added to downloadMediaBaseList.
     * isDownloading, cancel and completion lookups all rely on that list.
     */
    private void downloadNow(MediaBase media, String downloadUrl)
    {

        // Captured once for all the callbacks below.
        final String postId = media.getPostId();
        Log.d(TAG,
              "download_link: flag-path:\n" + Objects
                      .requireNonNull(generateDownloadDirectory(media)).getAbsolutePath());
        Log.d(TAG,
              "download_link: flag-name:\n" + generateDownloadFileName(media));
        Log.d(TAG,
              "download_link: flag-url:\n" + downloadUrl);

        Log.d(TAG,
              "downloadNow: flag-media_artistId:  " + media.getArtistId());


        StorageUtils.INSTANCE.isThereEnoughStorageForDownloadingAsync(downloadUrl, thereIsEnoughStorage -> {

            // When storage is short, a dialog is shown if a context exists, the item is cancelled
            // and the queue moves on. The dialog is wrapped in try because failures are reported
            // and must not stop the queue.
            if (!thereIsEnoughStorage)
            {
                try
                {
                    if (context != null)
                    {
                        DialogStorageFull dialog = new DialogStorageFull(context);
                        dialog.show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ErrorController.reportError2Firebase(e, context);
                }
                // The media has no running entry yet, so this cancel only reduces the expected
                // counts of any group waiting on it. The waiting queue no longer holds it.
                cancelDownload(media);
                downloadNextInQueueIfExists();
                return;
            }


            // The cover link becomes the image link before the media is stored on completion.
            media.setImageLink(media.getImageCoverLink());
            ImageLoaderUtility.loadImage(context, media.getImageCoverLink(), bitmap -> {
                Log.d(TAG, "onImageLoaded: flag-00");
            });

            // The file is written to the same directory and name that generateDownloadFile
            // rebuilds later, when the links are rewritten.
            PRDownloader.download(downloadUrl,
                                  Objects.requireNonNull(generateDownloadDirectory(media)).getAbsolutePath(),
                                  generateDownloadFileName(media))
                        .setPriority(Priority.LOW)
                        .buildAgent()
                        .setOnStartOrResumeListener(
                                () -> updateListeners(postId, PROGRESS_UNKNOWN, DownloadStatus.DOWNLOADING))
                        .setOnCancelListener(() -> {
                            // cancelDownload removes the running entry itself before asking
                            // PRDownloader to cancel. This path tells listeners and the
                            // notification, and the NONE status also shrinks group counts inside
                            // updateListeners.
                            updateListeners(postId, PROGRESS_UNKNOWN, DownloadStatus.NONE);
                            updateNotification(media, PROGRESS_UNKNOWN, DownloadStatus.NONE);
                            downloadNextInQueueIfExists();
                        })
                        .setOnProgressListener(progress -> {
                            // Each progress tick goes to listeners unthrottled. The notification
                            // side keeps only multiples of 10.
                            updateListeners(postId, Utility.calculatePercentage(progress),
                                            DownloadStatus.DOWNLOADING);
                            updateNotification(media, Utility.calculatePercentage(progress),
                                               DownloadStatus.DOWNLOADING);
                        })
                        .start(new com.downloader.OnDownloadListener()
                        {
                            @Override
                            public void onDownloadComplete()
                            {
                                // The event is posted before updateListeners stores the media and
                                // removes it from the running list.
                                EventBus.getDefault().post(
                                        new EventBusEvent(EventBusEvent.EventType.EVENT_NEW_MEDIA_DOWNLOADED,
                                                          media));

                                updateListeners(postId, PROGRESS_COMPLETED,
                                                DownloadStatus.DOWNLOADED);
                                downloadNextInQueueIfExists();
                            }

                            @Override
                            public void onError(com.downloader.Error error)
                            {
                                // Logging errors are caught so that the cleanup below always runs.
                                try
                                {
                                    Log.d(TAG, "onError: flag-isFromServer: " + error.isServerError());
                                    Log.d(TAG, "onError: flag-isFromConnection: " +
                                               error.isConnectionError());
                                    Log.d(TAG, "onError: flag-error:    ");
                                    Log.d(TAG, "onError: flag-error:\n" + error.getServerErrorMessage());
                                    error
                                            .getConnectionException().printStackTrace();
                                    Log.d(TAG, "onError: flag-error-responseCode:\n" +
                                               error.getResponseCode());
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // The running entry is removed before listeners hear NONE, so the
                                // post no longer counts as downloading. The NONE path then lowers
                                // the expected count of any group that held it.
                                downloadMediaBaseList.removeIf(pair -> pair.second.equalsByPostId(postId));
                                updateListeners(postId, PROGRESS_UNKNOWN,
                                                DownloadStatus.NONE);
                                downloadNextInQueueIfExists();
                            }
                        }, downloadId -> {
                            Log.d(TAG, "download_link: flag-downloadId:  " + downloadId);
                            Log.d(TAG, "download_link: flag-media:  " + GsonManager
                                    .gsonDefault.toJson(media));
                            // From here on, the post counts as downloading and can be cancelled
                            // through PRDownloader by this id.
                            downloadMediaBaseList.add(new Pair<>(downloadId, media));
                        });

        });

    }

    /**
     * Entry point for single media. Types other than SongMedia and VideoMedia are ignored.
     */
    public void download(MediaBase mediaBase)
    {
        if (mediaBase instanceof SongMedia)
        {
            download((SongMedia) mediaBase);
        }
        else if (mediaBase instanceof VideoMedia)
        {
            download((VideoMedia) mediaBase);
        }
    }

    /**
     * Works on a clone, so the quality and link changes made here and on completion do not touch
     * the caller's object. Media already running or waiting is skipped.
     */
    private void download(SongMedia suppliedCopy)
    {
        Log.d(TAG, "download_link: flag-00");
        Log.d(TAG, "download_link: flag-01_songMedia_artistId:  " + suppliedCopy.getArtistId());
        SongMedia songMedia = suppliedCopy.clone();
        if (isDownloading(songMedia))
        {
            return;
        }

        if (isInQueue(songMedia))
        {
            return;
        }

        Log.d(TAG, "download_link: flag-01");

        // fall back to the preferred song quality
        if (songMedia.getDownloadQuality() == null)
        {
            songMedia.setDownloadQuality(PreferencesController.getSongQuality(context));
        }

        // The streaming link is preferred, and the dedicated download link is the fallback when it
        // is empty. If both are empty for the chosen quality, nothing is queued.
        switch (songMedia.getDownloadQuality())
        {
            case LQ:
                Log.d(TAG, "download_link: flag-1.5");
                if (TextUtils.isEmpty(songMedia.getDownloadLqLink()) && TextUtils.isEmpty(songMedia.getLQLink()))
                {
                    return;
                }

                Log.d(TAG,
                      "download_link: flag-02");
                if (TextUtils.isEmpty(songMedia
                                              .getLQLink()))
                {
                    download(songMedia, songMedia.getDownloadLqLink());
                }
                else
                {
                    download(songMedia, songMedia.getLQLink());
                }
                break;

            case HQ:
                if (TextUtils.isEmpty(songMedia.getDownloadHqLink()) && TextUtils.isEmpty(songMedia.getHQLink()))
                {
                    return;
                }

                Log.d(TAG,
                      "download_link: flag-2.5");
                Log.d(TAG,
                      "download_link: flag-03");
                if (TextUtils.isEmpty(songMedia
                                              .getHQLink()))
                {
                    download(songMedia, songMedia.getDownloadHqLink());
                }
                else
                {
                    download(songMedia, songMedia.getHQLink());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Unlike songs, there is no preference fallback. A null quality, or an empty link for the
     * chosen quality, queues nothing.
     */
    private void download(VideoMedia suppliedCopy)
    {
        VideoMedia videoMedia = suppliedCopy.clone();

        if (isDownloading(videoMedia))
        {
            return;
        }
        if (isInQueue(videoMedia))
        {
            return;
        }

        if (videoMedia.getDownloadQuality() == null)
        {
            return;
        }

        switch (videoMedia.getDownloadQuality())
        {
            case P480:
                if (TextUtils.isEmpty(videoMedia.getP480Link()))
                {
                    return;
                } else download(videoMedia, videoMedia.getP480Link());
                break;

            case P720:
                if (TextUtils.isEmpty(videoMedia.getP720Link()))
                {
                    return;
                } else download(videoMedia, videoMedia.getP720Link());
                break;

            case P1080:
                if (TextUtils.isEmpty(videoMedia.getP1080Link()))
                {
                    return;
                } else download(videoMedia, videoMedia.getP1080Link());
                break;

            default:
                break;
        }


    }

    /**
     * Skips a group that is already in progress, then keeps only the songs the database does not
     * yet hold. Each kept song is forced to LQ with its download link as the LQ download link.
     * Albums also pass their image to each song's image and cover links.
     */
    public void download(MediaGroup mediaGroup, List<MediaBase> mediaList)
    {
        if (isDownloading(mediaGroup))
        {
            return;
        }

        //Cut All Medias That Downloaded Before
        Log.d(TAG,
              "download_link: flag-mediaList_size:  " + mediaList.size());

        List<SongMedia> filteredDownloadSongMediaList = new DownloadDbManager(context)
                .getFilteredDownloadSongMediaList(mediaGroup, mediaList);

        //Update LQ Link To DownloadLQ Link And Cover Link If Nessesarry
        for (SongMedia songMedia : filteredDownloadSongMediaList)
        {
            songMedia.setDownloadQuality(SongMedia.SongQuality.LQ)
                     .setDownloadLqLink(songMedia.getDownloadLink());
            if (mediaGroup instanceof Album)
            {
                Album album = ((Album) mediaGroup);
                songMedia.setImageLink(album.getImageLink())
                         .setImageCoverLink(album.getImageLink());
            }
        }

        Log.d(TAG,
              "download_link: flag-downloadList_size:  " + filteredDownloadSongMediaList.size());

        //Start Download
        downloadMediaGroupList.add(
                new Pair<>(mediaGroup.setDownloadMediaCount(filteredDownloadSongMediaList.size()),
                           new ArrayList<>(
                                   filteredDownloadSongMediaList)));


        // Each song goes through download(MediaBase), which clones it. The group's pending list
        // keeps the originals, so matching is always by post id.
        for (MediaBase media : filteredDownloadSongMediaList)
        {
            download(media);
        }
    }

    public void cancelDownload(MediaBase mediaBase)
    {
        cancelDownload(mediaBase.getPostId());
    }

    /**
     * A running item is cancelled in PRDownloader, removed from the running list, and its first
     * listener gets PROGRESS_CANCEL, which maps to NONE. Its group counts are adjusted later by
     * the cancel callback. A non-running item instead has its group counts decremented and is
     * removed from the waiting queue.
     */
    public void cancelDownload(String postId)
    {

        for (int i = 0; i < downloadMediaBaseList.size(); i++)
        {
            Pair<Integer, MediaBase> pair = downloadMediaBaseList.get(i);
            if (pair.second.equalsByPostId(postId))
            {
                PRDownloader.cancel(pair.first);
                downloadMediaBaseList.remove(i);
                updateGroupListener(postId, PROGRESS_CANCEL);
                return;
            }
        }

        // Each group holding the post loses it from its pending list, and its expected count drops
        // by one.
        for (Pair<MediaGroup, List<MediaBase>> group : downloadMediaGroupList)
        {
            for (MediaBase media : group.second)
            {
                if (media.equalsByPostId(postId))
                {
                    group.second.remove(media);
                    group.first.setDownloadMediaCount(group.first.getDownloadMediaCount() - 1);
                    break;
                }
            }
        }

        for (Pair<MediaBase, String> pair : downloadQueue)
        {
            if (pair.first.equalsByPostId(postId))
            {
                downloadQueue.remove(pair);
                updateGroupListener(postId, PROGRESS_CANCEL);
                break;
            }
        }
    }

    /**
     * Members are cancelled first, while the group entry still exists, so their group bookkeeping
     * finds it. The group entry is then dropped.
     */
    public void cancelDownload(MediaGroup mediaGroup, List<MediaBase> mediaList)
    {

        for (MediaBase media : mediaList)
        {
            cancelDownload(media);
        }

        for (int i = 0; i < downloadMediaGroupList.size(); i++)
        {
            if (downloadMediaGroupList.get(i).first.equalsByPostId(mediaGroup))
            {
                downloadMediaGroupList.remove(i);
                return;
            }
        }
    }

    /**
     * True only for items that already have a PRDownloader id. Waiting items are reported by
     * isInQueue.
     */
    public boolean isDownloading(MediaBase media)
    {
        for (int i = 0; i < downloadMediaBaseList.size(); i++)
        {
            if (downloadMediaBaseList.get(i).second.equalsByPostId(media))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True from the moment download(MediaGroup, List) registers the group until its pending list
     * empties or the group is cancelled.
     */
    public boolean isDownloading(MediaGroup mediaGroup)
    {
        for (int i = 0; i < downloadMediaGroupList.size(); i++)
        {
            if (downloadMediaGroupList.get(i).first.equalsByPostId(mediaGroup))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Running downloads as PRDownloader id paired with the media being stored.
     */
    private static final List<Pair<Integer, MediaBase>> downloadMediaBaseList = new ArrayList<>();
    /**
     * Active group downloads, each with the media still pending. The group's download count holds
     * the expected total.
     */
    private static final List<Pair<MediaGroup, List<MediaBase>>> downloadMediaGroupList = new ArrayList<>();
    /**
     * Listener registrations keyed by post id, kept in registration order. updateGroupListener
     * relies on that order to pick the first match.
     */
    private static final List<Pair<String, DownloadManager.DownloadListener>> listenerList = new ArrayList<>();


    // which means it has not downloaded yet and need to properly update.
    private static final long UNKNOWN_ID = -1;

    /**
     * Returns the completed share as a truncated percentage from the expected total and the
     * pending count. For example, total 3 with 1 pending gives (2/3)*100 = 66. A total of 0
     * returns PROGRESS_CANCEL, and a pending count above the total returns PROGRESS_UNKNOWN.
     */
    private static int calculatePercentage(int total, int remain)
    {

        if (total == 0)
            return PROGRESS_CANCEL;

        if (remain > total)
            return PROGRESS_UNKNOWN;

        return (int) (((float) (total - remain) / (float) total) * 100.0f);
    }

    /**
     * Initialisation failures are printed and ignored, so construction always succeeds.
     */
    private void initializePRDownloader()
    {
        try
        {
            PRDownloader.initialize(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Replaces slash, backslash and NUL with underscores so that a name part cannot add path
     * segments. Null stays null, which String.format then renders as the text "null".
     */
    private static String toFileNamePart(String value)
    {
        if (value == null)
        {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Builds "Artist - Title", adds _LQ for LQ songs or _480p, _720p or _1080p for videos, and
     * ends with .mp3 or .mp4. Podcasts, songs and videos each use their own directory. Example:
     * artist "A/B", title "Song", LQ gives "A_B - Song_LQ.mp3". It must stay in step with
     * generateDownloadDirectory and generateDownloadFileName, which name the file the downloader
     * writes.
     */
    private static File generateDownloadFile(MediaBase media)
    {
        if (media instanceof SongMedia)
        {
            SongMedia songMedia = (SongMedia) media;

            if (songMedia.getDownloadQuality() == null)
            {
                return null;
            }

            String fileName = String.format("%s - %s", toFileNamePart(songMedia.getArtistName()),
                                            toFileNamePart(songMedia.getMediaName()));
            switch (songMedia.getDownloadQuality())
            {
                case HQ:
                    break;

                case LQ:
                    fileName += "_LQ";
                    break;

                default:
                    break;
            }

            fileName += ".mp3";

            if (songMedia.isPodcast())
            {
                return new File(Utility.getExternalApplicationPodcastDownloadDirectory(context), fileName);
            }
            else
            {
                return new File(Utility.getExternalApplicationSongDownloadDirectory(context), fileName);
            }


        }
        else if (media instanceof VideoMedia)
        {
            VideoMedia videoMedia = (VideoMedia) media;

            if (videoMedia.getDownloadQuality() == null)
            {
                return null;
            }

            String fileName = String.format("%s - %s", toFileNamePart(videoMedia.getArtistName()),
                                            toFileNamePart(videoMedia.getMediaName()));
            switch (videoMedia.getDownloadQuality())
            {
                case P480:
                    fileName += "_480p";
                    break;

                case P720:
                    fileName += "_720p";
                    break;

                case P1080:
                    fileName += "_1080p";
                    break;

                default:
                    break;
            }

            fileName += ".mp4";

            return new File(Utility.getExternalApplicationVideoDownloadDirectory(context), fileName);

        }


        return null;
    }

    /**
     * Directory only, chosen by type and by the podcast flag. The quality is not needed, so it
     * never returns null for songs or videos.
     */
    private File generateDownloadDirectory(MediaBase media)
    {
        if (media instanceof SongMedia)
        {
            SongMedia songMedia = (SongMedia) media;

            if (songMedia.isPodcast())
            {
                return Utility.getExternalApplicationPodcastDownloadDirectory(context);
            }
            else
            {
                return Utility.getExternalApplicationSongDownloadDirectory(context);
            }
        }
        else if (media instanceof VideoMedia)
        {
            return Utility.getExternalApplicationVideoDownloadDirectory(context);
        }


        return null;
    }


    /**
     * The same name rules as generateDownloadFile, without the directory. Returns null when the
     * quality is unset or the type is neither song nor video.
     */
    public static String generateDownloadFileName(MediaBase media)
    {
        if (media instanceof SongMedia)
        {
            SongMedia songMedia = (SongMedia) media;

            if (songMedia.getDownloadQuality() == null)
            {
                return null;
            }

            String fileName = String.format("%s - %s", toFileNamePart(songMedia.getArtistName()),
                                            toFileNamePart(songMedia.getMediaName()));
            switch (songMedia.getDownloadQuality())
            {
                case HQ:
                    break;

                case LQ:
                    fileName += "_LQ";
                    break;

                default:
                    break;
            }

            fileName += ".mp3";


            return fileName;
        }
        else if (media instanceof VideoMedia)
        {
            VideoMedia videoMedia = (VideoMedia) media;

            if (videoMedia.getDownloadQuality() == null)
            {
                return null;
            }

            String fileName = String.format("%s - %s", toFileNamePart(videoMedia.getArtistName()),
                                            toFileNamePart(videoMedia.getMediaName()));
            switch (videoMedia.getDownloadQuality())
            {
                case P480:
                    fileName += "_480p";
                    break;

                case P720:
                    fileName += "_720p";
                    break;

                case P1080:
                    fileName += "_1080p";
                    break;

                default:
                    break;
            }

            fileName += ".mp4";


            return fileName;

        }
        return null;
    }

}
