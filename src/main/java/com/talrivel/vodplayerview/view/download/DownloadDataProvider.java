/*
 * Keeps one process-wide list of the downloader's media and writes the whole list as JSON to
 * private SharedPreferences after each add or delete. The list is read back once, when the
 * singleton is first created. Entries are matched with AliyunDownloadMediaInfo.equals, so
 * re-adding known media replaces it in place.
 */
package com.talrivel.vodplayerview.view.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The media known to the downloader, kept across starts of the app.
 */
public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final SharedPreferences store;
    private final ArrayList<AliyunDownloadMediaInfo> infos;

    private DownloadDataProvider(Context context) {
        // The application context keeps the singleton from holding an activity.
        store = context.getApplicationContext().getSharedPreferences("alivc_download", Context.MODE_PRIVATE);
        // "[]" stands in when nothing has been saved yet.
        ArrayList<AliyunDownloadMediaInfo> saved = new Gson().fromJson(store.getString("infos", "[]"),
                new TypeToken<ArrayList<AliyunDownloadMediaInfo>>() {
                }.getType());
        // fromJson returns null for a stored JSON null, so this falls back to an empty list.
        infos = saved == null ? new ArrayList<>() : saved;
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (instance == null) {
            instance = new DownloadDataProvider(context);
        }
        return instance;
    }

    private void save() {
        store.edit().putString("infos", new Gson().toJson(infos)).apply();
    }

    public ArrayList<AliyunDownloadMediaInfo> getAllDownloadMediaInfo() {
        // Returns the live list. Changes made through it are stored only at the next add or
        // delete.
        return infos;
    }

    public boolean hasAdded(AliyunDownloadMediaInfo info) {
        return infos.contains(info);
    }

    /**
     * Adds the media, or records its new state when it is known already.
     */
    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        int index = infos.indexOf(info);
        if (index >= 0) {
            infos.set(index, info);
        } else {
            infos.add(info);
        }
        save();
    }

    public void deleteAllDownloadInfo(ArrayList<AlivcDownloadMediaInfo> deleted) {
        ArrayList<AliyunDownloadMediaInfo> media = new ArrayList<>();
        for (AlivcDownloadMediaInfo info : deleted) {
            media.add(info.getAliyunDownloadMediaInfo());
        }
        // Unwraps the view's rows into their media, then deletes those.
        deleteAllDownloadMediaInfo(media);
    }

    /**
     * Forgets the media and deletes their files.
     */
    public void deleteAllDownloadMediaInfo(ArrayList<AliyunDownloadMediaInfo> deleted) {
        for (AliyunDownloadMediaInfo info : deleted) {
            if (info.getSavePath() != null) {
                // The file is deleted only when a save path is set. The entry is removed either
                // way, and the store is written once, after the loop.
                new java.io.File(info.getSavePath()).delete();
            }
            infos.remove(info);
        }
        save();
    }
}
