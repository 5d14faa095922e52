/*
 * Full-width, wrap-height popup that lists downloaded local audio, grouped into directories,
 * through DownloadNewAdapter. The constructor looks up the RecyclerView and close button with
 * findViewById, attaches the adapter with a vertical LinearLayoutManager and expands every group.
 * setDirData later swaps in a new list and expands it again. Item clicks reported by the adapter
 * through OnDownloadedClickListener are forwarded unchanged to OnDirItemClickLister, and the close
 * button dismisses the popup.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.DownloadNewAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AudioLocalPlayDirPop extends BasePopupWindow implements
        View.OnClickListener, DownloadNewAdapter.OnDownloadedClickListener {

    private List<MultiItemEntity> dirDatas;
    /**
     * Final and created once in the constructor; setDirData reuses it instead of building a new
     * adapter.
     */
    private final DownloadNewAdapter downloadNewAdapter;
    private OnDirItemClickLister listener;

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> dirs) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);//自动定位
        if (dirDatas == null) dirDatas = new ArrayList<>();else dirDatas.clear();
        RecyclerView dirRecyclerView = (RecyclerView) findViewById(R.id.popup_audio_local_dir_recyclerView);
        TextView closeDirTv = (TextView) findViewById(R.id.close_local_audio_pop);
        closeDirTv.setOnClickListener(this);
        //设置适配器
        downloadNewAdapter = new DownloadNewAdapter(dirs);
        downloadNewAdapter.setOnDownloadedClickListener(this);
        dirRecyclerView.setAdapter(downloadNewAdapter);
        dirRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Expands all groups so that every directory's items are visible as soon as the popup
        // opens.
        downloadNewAdapter.expandAll();
    }

    public void setDirData(ArrayList<MultiItemEntity> dirs){
        downloadNewAdapter.setNewData(dirs);
        // Expansion is applied again because the new list replaces the one expanded in the
        // constructor.
        downloadNewAdapter.expandAll();
    }

    public void setOnDirItemClickLister(OnDirItemClickLister onDirItemClickLister) {
        this.listener = onDirItemClickLister;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_loacl_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        // Null means there is no separate tap-to-dismiss area.
        return null;
    }

    @Override
    public void addBrother(String url) {

    }

    @Override
    public void checkEvent() {

    }

    @Override
    public void removeBrother(String url) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_local_audio_pop){
            dismiss();
        }
    }

    @Override
    public void onDirDownloadedClick(boolean isDir, boolean isDownloadFile, int position, String url, String itemId, String title, String typeName, boolean isChildDir) {
        // All eight values pass through in the same order; the listener has no null check and must
        // be set before items are clicked.
        listener.onDirItemClick(isDir,isDownloadFile,position,url,itemId,title,typeName,isChildDir);
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isDir, boolean isDownloadFile, int position, String url, String itemId, String title, String typeName, boolean isChildDir);
    }
}
