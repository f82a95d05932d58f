/*
 * Stores download records and moves finished ones from the active list to the completed list.
 * Active downloads are read oldest first and completed ones newest first, both ordered by creation
 * timestamp, and lookups search the active list before the completed one. setDownloadCompleted
 * does its move on a background job and then reports through OnSuccessOrErrorHandler.
 */
package video.downloader.saver.story.data.database;

import com.arasthel.asyncjob.AsyncJob;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.function.Predicate;

import video.downloader.saver.story.App;
import video.downloader.saver.story.comparators.DownloadModelComparator;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

/**
 * Active and completed downloads are kept as two separate JSON lists in preferences. Each change
 * reads the whole list, changes it and writes it back, holding the class lock so that changes
 * from several threads do not overwrite each other.
 */
public class DownloadsDAO {
    
    /**
     * The read, append and write run under the class lock; the record joins the active list
     * whatever its id, even if that id is already present.
     */
    public static synchronized void createDownloadLocally(DownloadModel download) {
        ArrayList<DownloadModel> list = DownloadsDAO.getActiveDownloads();
        list.add(download);
        DownloadsDAO.updateActiveDownloads(list);
    }

    /**
     * Overwrites the whole stored active list; it takes no lock itself, so callers that read the
     * list first hold the class lock around both steps.
     */
    public static void updateActiveDownloads(ArrayList<DownloadModel> items) {
        String json = HelpFuncs.Gson().toJson(items);
        Preferences.setValue(App.getContext(), "activeDownloads", json);
    }

    public static void updateCompleteDownloads(ArrayList<DownloadModel> items) {
        String json = HelpFuncs.Gson().toJson(items);
        Preferences.setValue(App.getContext(), "completeDownloads", json);
    }

    /**
     * Returns an empty list when nothing is stored; otherwise the parsed list sorted oldest first
     * by creation timestamp.
     */
    public static ArrayList<DownloadModel> getActiveDownloads() {
        ArrayList<DownloadModel> retArray = new ArrayList<>();
        String json = Preferences.getValue(App.getContext(), "activeDownloads", "");
        if(json.length() > 0) {
            Type listType = new TypeToken<ArrayList<DownloadModel>>(){}.getType();
            retArray = HelpFuncs.Gson().fromJson(json, listType);
        }
        retArray.sort(new DownloadModelComparator());
        return retArray;
    }

    /**
     * reversed() puts the newest first, e.g. timestamps 5, 9, 7 come back as 9, 7, 5.
     */
    public static ArrayList<DownloadModel> getCompletedDownloads() {
        ArrayList<DownloadModel> retArray = new ArrayList<>();
        String json = Preferences.getValue(App.getContext(), "completeDownloads", "");
        if(json.length() > 0) {
            Type listType = new TypeToken<ArrayList<DownloadModel>>(){}.getType();
            retArray = HelpFuncs.Gson().fromJson(json, listType);
        }
        retArray.sort(new DownloadModelComparator().reversed());
        return retArray;
    }

    /**
     * Returns the first match in the active list, then in the completed list, or null when neither
     * holds the id; both lists are read before searching.
     */
    public static DownloadModel getDownload(int download_id) {
        ArrayList<DownloadModel> activeDown = DownloadsDAO.getActiveDownloads();
        ArrayList<DownloadModel> completedDown = DownloadsDAO.getCompletedDownloads();
        for(DownloadModel model : activeDown) {
            if(model.getDownload_id() == download_id) return model;
        }
        for(DownloadModel model : completedDown) {
            if(model.getDownload_id() == download_id) return model;
        }
        return null;
    }

    /**
     * Replaces the first stored record whose id or creation timestamp matches and writes back only
     * that list, searching active downloads first. A model with id 0 matches nothing and is not
     * saved, and nothing is written when no record matches.
     */
    public static synchronized void updateDownload(DownloadModel model) {
        ArrayList<DownloadModel> activeDown = DownloadsDAO.getActiveDownloads();
        ArrayList<DownloadModel> completedDown = DownloadsDAO.getCompletedDownloads();
        ListIterator<DownloadModel> iterator = activeDown.listIterator();
        while (iterator.hasNext()) {
            DownloadModel next = iterator.next();
            if((next.getDownload_id() == model.getDownload_id() && model.getDownload_id() != 0) || (next.getCreateTimestamp() == model.getCreateTimestamp() && model.getDownload_id() != 0)) {
                iterator.set(model);
                updateActiveDownloads(activeDown);
                return;
            }
        }
        ListIterator<DownloadModel> completedIterator = completedDown.listIterator();
        while (completedIterator.hasNext()) {
            DownloadModel next = completedIterator.next();
            if((next.getDownload_id() == model.getDownload_id() && model.getDownload_id() != 0) || (next.getCreateTimestamp() == model.getCreateTimestamp() && model.getDownload_id() != 0)) {
                completedIterator.set(model);
                updateCompleteDownloads(completedDown);
                return;
            }
        }
    }

    /**
     * Removes every record with this id from both lists, writing a list back only when something
     * was removed from it.
     */
    public static synchronized void removeDownload(int download_id) {
        ArrayList<DownloadModel> list = DownloadsDAO.getActiveDownloads();
        if(list.removeIf(new Predicate<DownloadModel>() {
            @Override
            public boolean test(DownloadModel downloadModel) {
                return downloadModel.getDownload_id() == download_id;
            }
        })) {
            DownloadsDAO.updateActiveDownloads(list);
        }
        ArrayList<DownloadModel> completedList = DownloadsDAO.getCompletedDownloads();
        if(completedList.removeIf(new Predicate<DownloadModel>() {
            @Override
            public boolean test(DownloadModel downloadModel) {
                return downloadModel.getDownload_id() == download_id;
            }
        })) {
            DownloadsDAO.updateCompleteDownloads(completedList);
        }
    }

    /**
     * On a background job and under the class lock, each active record with the id is marked
     * complete, set to 100 percent, stamped with the current time and appended to the completed
     * list, then both lists are saved. onSuccess runs after the lock is released, on that
     * background thread, whether or not a record matched.
     */
    public static void setDownloadCompleted(int download_id, OnSuccessOrErrorHandler callback) {
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                synchronized (DownloadsDAO.class) {
                    int removeIndex = -1;
                    ArrayList<DownloadModel> list = DownloadsDAO.getActiveDownloads();
                    ArrayList<DownloadModel> list_finish = DownloadsDAO.getCompletedDownloads();
                    for(DownloadModel model : list) {
                        if(model.getDownload_id() == download_id) {
                            model.setCompleted(true);
                            model.setProgressInPercent(100);
                            model.setCompleteTime(HelpFuncs.getCurrentTimestamp());
                            list_finish.add(model);
                            // Only the last matching index is kept, so if the id occurs twice in
                            // the active list both copies reach the completed list while one stays
                            // active.
                            removeIndex = list.indexOf(model);
                        }
                    }
                    if(removeIndex >= 0) list.remove(removeIndex);
                    DownloadsDAO.updateActiveDownloads(list);
                    DownloadsDAO.updateCompleteDownloads(list_finish);
                }
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The largest id in either list. Returns 0 when both lists are empty.
     */
    public static int getLastDownloadId() {
        ArrayList<DownloadModel> list = DownloadsDAO.getActiveDownloads();
        ArrayList<DownloadModel> list_finish = DownloadsDAO.getCompletedDownloads();
        // addAll changes only the freshly read active list, not the stored data.
        list.addAll(list_finish);
        return list.stream().mapToInt(DownloadModel::getDownload_id).max().orElse(0);
    }
}
