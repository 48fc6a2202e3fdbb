/*
 * Drives an app-ad download button through integer states, showing a label, an optional percentage
 * line and, when idle, a download icon. bind takes an AdItem and a tracker, corrects the item's
 * stored state against the device, and hands the result to updateProgress. updateProgress is the
 * one place that sets the label, the progress line, the icon, the text colour and the busy flag.
 * onClick acts on the current state: it starts a download, opens the installed app, or installs a
 * stored APK. Installing moves the button to 101, where InstallCheckHandler polls until the
 * package appears. updateProgress is public, so other callers can push new states through it too.
 */
package com.wellatro.ad.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.util.UUID;

import unnamed.AdActionHandler;
import unnamed.AdActionHelper;
import unnamed.AdItem;
import unnamed.AdPageManager;
import unnamed.AdReportTracker;
import unnamed.AdvertisementManager;
import unnamed.ApkInstaller;
import unnamed.FailedResetTask;
import unnamed.NightModePrefs;
import unnamed.WeakHandler;
import unnamed.WifiOnlyPolicy;

@NBSInstrumented
public class AdDownloadWithIconButton extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Install checks made since the last switch to 101; reset there and counted up by
	 * InstallCheckHandler.
	 */
	private int pendingCount = 0;
	
	TextView progressText;
	
	public TextView statusText;
	
	Drawable icon;
	
	private AdItem appInfo;
	
	private AdActionHandler downloadTask;
	
	private AdReportTracker callback;
	
	/**
	 * Current state code, written by updateProgress and also by bind and syncDownloadState.
	 */
	private int status = 0;
	
	/**
	 * True in states that ignore clicks; set at the end of updateProgress and checked in onClick.
	 */
	private boolean busy;
	
	@SuppressLint("HandlerLeak")
	private WeakHandler<AdDownloadWithIconButton> handler = new InstallCheckHandler(this);
	
	/**
	 * Posted on the status label 1000 ms after a failure; bind removes it, so a post made for a
	 * previous item is dropped on rebind.
	 */
	private Runnable failedResetTask = new FailedResetTask(this);

	/**
	 * While the button shows installing, checks every 6000 ms whether the app is installed; it
	 * gives up after 10 checks and offers the install again.
	 */
	static class InstallCheckHandler extends WeakHandler<AdDownloadWithIconButton> {

		InstallCheckHandler(AdDownloadWithIconButton owner) {
			super(owner);
		}

		@Override
		public void onMessageReceived(Message msg, AdDownloadWithIconButton owner) {
			// Stale messages are ignored once the state has left 101.
			if (owner.status != 101) {
				return;
			}
			if (AdActionHelper.isInstalled(owner.appInfo.getPackageName(), owner.getContext())) {
				owner.updateProgress(102, 100);
			} else if (++owner.pendingCount < 10) {
				sendEmptyMessageDelayed(0, 6000L);
			} else {
				owner.updateProgress(103, 100);
			}
		}
	}

	public AdDownloadWithIconButton(Context context) {
		super(context);
		initViews(context);
	}

	
	public AdDownloadWithIconButton(Context context,  AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	
	public AdDownloadWithIconButton(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	private void initViews(Context context){
		LayoutInflater.from(context).inflate(R.layout.ad_download_with_icon_btn, this);
		progressText = ((TextView) findViewById(R.id.download_process));
		statusText = ((TextView) findViewById(R.id.download_status));
		icon = getResources().getDrawable(R.drawable.ad_download_icon);
		statusText.setOnClickListener(this);
	}
	
	public void bind(AdItem item,AdReportTracker callback){

		this.callback = callback;
		this.appInfo = item;
		// An empty button text is replaced inside the item itself, so later binds and the state 0
		// and 102 labels reuse it.
		if(TextUtils.isEmpty(appInfo.buttonText)){
			appInfo.buttonText = statusText.getResources().getString(R.string.ad_download_default);
		}
		statusText.setText(appInfo.buttonText);
		// Must come before isWifiOnlyBlocked, which inspects this task.
		downloadTask = AdActionHandler.forAd(appInfo);
		status = 0;

		// Removes a failed-state reset that was posted for the previously bound item.
		statusText.removeCallbacks(failedResetTask);
		syncDownloadState(item);
		// 102: installed, 103: downloaded apk waiting for install
		if (AdActionHelper.isInstalled(item, statusText.getContext())) {
			item.setDownloadStatus(102);
			item.setProgress(100);
			status = item.getDownloadStatus();
		} else if (isWifiOnlyBlocked()) {
			if (item.getDownloadStatus() == 102) {
				item.setDownloadStatus(0);
				item.setProgress(0);
				status = item.getDownloadStatus();
			}
		} else if (!TextUtils.isEmpty(ApkInstaller.getApkPath(item))) {
			item.setDownloadStatus(103);
			item.setProgress(100);
			status = item.getDownloadStatus();
		}
		updateProgress(item.getDownloadStatus(), item.getProgress());
	}

	private void syncDownloadState(AdItem source) {
		// Only when the flag is on does AdPageManager's copy of this ad receive this item's
		// progress and state, with the status field following it.
		if (isWifiOnlyBlocked()) {
			AdItem ad = AdPageManager.getInstance().getAd(source.getAdId());
			if (ad != null && ad.getAdId() == source.getAdId()) {
				ad.setProgress(source.getProgress());
				ad.setDownloadStatus(source.getDownloadStatus());
				status = ad.getDownloadStatus();
			}
		}
	}

	private boolean isWifiOnlyBlocked() {
		// True when the manager is in debug mode or the task is a WifiOnlyPolicy that reports
		// wifi-only; either one is enough.
		boolean wifiOnly = AdvertisementManager.getInstance().isDebug();
		if (downloadTask instanceof WifiOnlyPolicy) {
			wifiOnly |= ((WifiOnlyPolicy) downloadTask).isWifiOnly();
		}
		return wifiOnly;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Tracked on every click, including clicks ignored below because the button is busy.
		callback.track();
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			// Every exit calls onClickEventExit to pair with the enter call at the top.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if (busy) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// May replace status with the shared ad's state before the dispatch below.
		syncDownloadState(appInfo);
		
		if (status == 16) {
			// A click on a failed download returns the button to idle rather than retrying;
			// progress -1 hides the percentage line.
			updateProgress(0, -1);
			NBSEventTraceEngine.onClickEventExit();
			return;
		} else if (status == 102) {
			AdActionHelper.markOpened(appInfo, true, null);
			AdActionHelper.reportClick(appInfo, null, null, UUID.randomUUID().toString());
			AdActionHandler.forAd(appInfo).handle(v.getContext());
			NBSEventTraceEngine.onClickEventExit();
			return;
		} else if (status == 103 || status == 8) {
			String apkPath = ApkInstaller.getApkPath(appInfo);
			if(!TextUtils.isEmpty(apkPath)){
				// Installing is handed to ApkInstaller and the button moves to 101, which starts
				// install polling; with no stored APK it falls back to idle.
				ApkInstaller.install(apkPath, statusText.getContext());
				updateProgress(101, 100);
			}else {
				updateProgress(0, 0);
			}
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// Only idle starts a download; any other state that gets this far changes nothing.
		if (status == 0) {
			AdActionHelper.reportClick(appInfo, null, null, UUID.randomUUID().toString());
			downloadTask.start(getContext());
		}
		
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public void updateProgress(Integer status,Integer progress){
		
        // The boxed parameters allow null, which is ignored; the comparisons below unbox them.
        if(status == null|| progress == null){
            return;
        }
        
        Log.d("AdvertisementLog", "onProgressChange : [status - " + status +
                                ", progress - " + progress +
                                ", time - " + System.currentTimeMillis() + "]");
        
        String text = statusText.getText().toString();
        final int duration = 1000;
        String titleText = "";
        // Shadows the field of the same name, which is why the view is reached through this
        // further down.
        String progressText = "";
        
        if(status == 4){
            
            titleText = statusText.getResources().getString(R.string.ad_download_to_continue);
            
            // A negative progress hides the percentage line. For example, updateProgress(4, 37)
            // shows the continue label with a 37% line.
            if(progress >= 0){
                progressText = "已下载" + progress + "%";
            }
            
        }else if(status == 16){
            
            titleText = statusText.getResources().getString(R.string.ad_download_failed);
            statusText.postDelayed(failedResetTask, duration);
            
        }else if(status == 1){
            
            titleText = statusText.getResources().getString(R.string.ad_download_pending);
            
        }else if(status == 0){
            
            titleText = appInfo.buttonText;
            
        }else if(status == 102){
            
            // Re-checks the device, so a 102 for an app that is no longer installed shows the
            // item's button text instead of the open label.
            if(AdActionHelper.isInstalled(appInfo.getPackageName(),statusText.getContext())){
                titleText = statusText.getResources().getString(R.string.ad_download_open);
            }else {
                titleText = appInfo.buttonText;
            }
            
        }else if(status == 101){
            
            titleText = statusText.getResources().getString(R.string.ad_download_installing);
            // Restarts the check counter and schedules the first check 6000 ms later.
            pendingCount = 0;
            handler.sendEmptyMessageDelayed(0, 6000L);
            
        }else if(status == 103 || status == 8){
        	
        	String apkPath = ApkInstaller.getApkPath(appInfo);
            if(TextUtils.isEmpty(apkPath)){
            	// With no stored APK the nested call sets every view for idle; the return keeps
            	// this call from overwriting status with 103 or 8.
            	updateProgress(0, -1);
            	return;
            }
        	
            titleText = statusText.getResources().getString(R.string.ad_download_install);
            
        }else {
            
            // Any code not listed above counts as downloading; for example, updateProgress(2, 45)
            // shows the pause label and a 45% line.
            if(progress >= 0){
                progressText = "下载中"+progress+"%";
            }
            
            titleText = getResources().getString(R.string.ad_download_to_pause);
        }
        
        // Stored before the views change, so InstallCheckHandler and onClick both see the new
        // state.
        this.status = status;
        
        if(!TextUtils.isEmpty(titleText)){
            // An empty title keeps the current label, and setText is skipped when the label is
            // unchanged.
            if(!text.equals(titleText)){
                statusText.setText(titleText);
            }
        }
        
        if(!TextUtils.isEmpty(progressText)){
            this.progressText.setVisibility(View.VISIBLE);
            this.progressText.setText(progressText);
        }else {
            this.progressText.setVisibility(View.GONE);
        }
        
        // The download icon appears only when idle; every other state clears it.
        if(status == 0){
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            statusText.setCompoundDrawables(icon, null, null, null);
        }else {
            icon.setBounds(0, 0, 0, 0);
            statusText.setCompoundDrawables(null, null, null, null);
        }
        
        // only these states accept clicks; the rest are shown greyed out
        if(status == 0
        		|| status == 102
        		|| status == 103
        		|| status == 16
        		|| status == 8){
        	busy = false;
        	statusText.setTextColor(getResources().getColor(R.color.blue_3e609e));
        }else {
        	busy = true;
        	// Busy states are greyed out, using the night colour when NightModePrefs reports night
        	// mode.
        	if(NightModePrefs.getInstance().isNightMode()){
        		statusText.setTextColor(getResources().getColor(R.color.divider_bg_nt));
        	}else {
        		statusText.setTextColor(getResources().getColor(R.color.divider_bg));
        	}
        }
		
	}

}
