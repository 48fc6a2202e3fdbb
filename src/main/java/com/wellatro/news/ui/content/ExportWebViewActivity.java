/*
 * Opens an http or https link delivered in an intent's data URI inside the inherited web view.
 * handleIntent and onNewIntent both call parseUrl, which sets the inherited url and hasValidUrl
 * only for a URI with an http(s) scheme and a non-empty host. Every finish starts another screen:
 * the home screen when an account with a positive userId exists, otherwise the user guide. The
 * lifecycle overrides report each step to the NBS monitoring agent before calling super.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ToastUtil;
import unnamed.Account2;
import unnamed.UserManager;

@NBSInstrumented
public class ExportWebViewActivity extends HipuWebViewActivity implements TraceFieldInterface {

	/**
	 * Set by parseUrl once a usable link is found; nothing here sets it back to false.
	 */
	private boolean hasValidUrl = false;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		parseUrl(intent);
		// A new link is loaded only when it parsed as valid; unlike handleIntent, no toast or
		// finish happens here.
		if (hasValidUrl && !TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void finish() {
		if (isLoggedIn() ) {
			Intent intent = new Intent(this, NavibarHomeActivity.class);
			// CLEAR_TOP drops activities above an existing home screen instead of stacking a new
			// one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(this, UserGuideActivity.class);
			startActivity(intent);
		}

		super.finish();
	}

	private boolean isLoggedIn() {
		Account2 userInfo = UserManager.getInstance().getAccount();
		// A positive userId is what counts as logged in; a missing account or an id of 0 or less
		// does not.
		if (userInfo != null && userInfo.userId > 0) {
			return true;
		}

		return false;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent == null) {
			finish();
		}
		else {
		    // Exceptions from the base handling are printed and swallowed so the URL check below
		    // still runs.
		    try {
			super.handleIntent(intent);
		    } catch (Exception e) {
			e.printStackTrace();
		    }

			parseUrl(intent);

			if (!hasValidUrl) {
				ToastUtil.show("无效的链接地址!", false);

				finish();
			}
		}
	}

	/**
	 * 解析intent中的http/https地址
	 * @param intent
	 * */
	private void parseUrl(Intent intent) {
		try {
			Uri uri = intent.getData();
			if (uri == null) {
				return;
			}

			String scheme = uri.getScheme();
			// Scheme comparison ignores case, so HTTPS is accepted as well.
			if (TextUtils.isEmpty(scheme) || (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))) {
				return;
			}

			String host = uri.getHost();
			if (TextUtils.isEmpty(host)) {
				return;
			}

			url = uri.toString();
			hasValidUrl = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
