package com.wellatro.news.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Account2;
import unnamed.AvatarRefreshRunnable;
import unnamed.AvatarSourceListener;
import unnamed.LogoutCancelClickListener;
import unnamed.GlobalDataCache;
import unnamed.ProfileDialogListener;
import unnamed.ProfileActivityRunnable;
import unnamed.ProfileImageUploadListener;
import unnamed.ProfileImageUploadTask;
import unnamed.ProfileImageUtils;
import unnamed.ProfileLogoutClickListener;
import unnamed.ToastUtil;
import unnamed.WeiboHelper;

/**
 * The signed-in user's own profile settings: avatar, nickname, the Weibo binding and logging
 * out. Listeners and tasks elsewhere reach its views through the static helpers below.
 */
public class ProfilePageActivity extends BaseActivity {
    static final int REQUEST_PICK_PHOTO = 23456;
    static final int REQUEST_TAKE_PHOTO = 23457;

    /** The Weibo binding task while one runs; Weibo sign-in is not available here. */
    public Object weiboLogin;

    private ImageView avatarView;
    private TextView nameView;
    private TextView weiboView;
    private View loadingView;
    private final AvatarHandler avatarHandler = new AvatarHandler(this);

    /** Posts avatar refreshes to the main thread without keeping the activity alive. */
    public static class AvatarHandler extends Handler {
        private static final AtomicBoolean updating = new AtomicBoolean(false);
        private final WeakReference<ProfilePageActivity> activityRef;

        AvatarHandler(ProfilePageActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        public static WeakReference<ProfilePageActivity> getActivityRef(AvatarHandler handler) {
            return handler.activityRef;
        }

        public static AtomicBoolean getUpdatingFlag() {
            return updating;
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ProfilePageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page_activity);
        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        nameView = (TextView) findViewById(R.id.profile_nickname);
        weiboView = (TextView) findViewById(R.id.profile_weibo);
        loadingView = findViewById(R.id.profile_loading);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleSelectorDialog.SimpleSelectorDialogBuilder()
                        .addItems(getString(R.string.device_gallery), getString(R.string.device_camera))
                        .setListener(new AvatarSourceListener(ProfilePageActivity.this))
                        .build(ProfilePageActivity.this).show();
            }
        });
        weiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeiboHelper.isTokenValid(ProfilePageActivity.this)) {
                    new SimpleDialog.SimpleDialogBuilder().setMessage(getString(R.string.profile_unbind_weibo_tip))
                            .setLeftText(getString(R.string.account_quitdlg_continue))
                            .setRightText(getString(R.string.profile_unbind))
                            .setListener(new ProfileDialogListener(ProfilePageActivity.this))
                            .build(ProfilePageActivity.this).show();
                } else {
                    ToastUtil.show(R.string.bind_weibo_failed, false);
                }
            }
        });
        findViewById(R.id.profile_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ProfilePageActivity.this).setMessage(R.string.profile_logout_tip)
                        .setPositiveButton(R.string.profile_logout, new ProfileLogoutClickListener(ProfilePageActivity.this))
                        .setNegativeButton(R.string.account_quitdlg_continue, new LogoutCancelClickListener(ProfilePageActivity.this))
                        .show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        avatarHandler.post(new ProfileActivityRunnable(this));
    }

    public static void refreshProfile(ProfilePageActivity activity) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        updateName(activity, account == null ? null : account.nickname);
        activity.avatarHandler.post(new AvatarRefreshRunnable(activity.avatarHandler));
        refreshWeiboState(activity);
    }

    public static void refreshAvatar(ProfilePageActivity activity) {
        ProfileImageUtils.showProfileImage(activity.avatarView);
    }

    public static void updateName(ProfilePageActivity activity, String name) {
        activity.nameView.setText(name);
    }

    public static void refreshWeiboState(ProfilePageActivity activity) {
        activity.weiboView.setText(WeiboHelper.isTokenValid(activity) ? R.string.profile_weibo_bound : R.string.profile_weibo_unbound);
    }

    /** The Weibo token was removed: the binding row shows it. */
    public static void onAccountCleared(ProfilePageActivity activity) {
        refreshWeiboState(activity);
    }

    public static void updateBindViews(ProfilePageActivity activity) {
        refreshWeiboState(activity);
    }

    public static void onBindSucceeded(ProfilePageActivity activity) {
        activity.weiboLogin = null;
        refreshProfile(activity);
    }

    public static void handleLoginFinished(ProfilePageActivity activity) {
        hideLoading(activity);
    }

    public static void showLoading(ProfilePageActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(ProfilePageActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public static void takePhoto(ProfilePageActivity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    /** A taken or picked photo becomes the avatar file, which is uploaded as the new profile picture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String avatarPath = ProfileImageUtils.getAvatarPath();
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // with no output file named, the camera hands the photo back as a small bitmap
                FileOutputStream out = new FileOutputStream(avatarPath);
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                String picked = WmPublishWebActivity.pathOf(this, data.getData());
                if (picked == null) {
                    return;
                }
                ProfileImageUtils.copyFile(picked, avatarPath);
            } else {
                return;
            }
        } catch (IOException e) {
            ToastUtil.show(R.string.operation_fail, false);
            return;
        }
        new ProfileImageUploadTask(avatarPath, new ProfileImageUploadListener(this)).dispatch();
    }

    /** Logs the account out and closes the page. */
    public static void logout(ProfilePageActivity activity) {
        Account2.notifyLogout();
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
