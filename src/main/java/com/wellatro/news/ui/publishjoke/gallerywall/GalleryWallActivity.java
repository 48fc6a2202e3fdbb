package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConfirmClickListener;
import unnamed.DownloadItem;
import unnamed.GalleryWallExitDialogListener;
import unnamed.FolderButtonClickListener;
import unnamed.FolderPopupWindow;
import unnamed.FolderSelectListener;
import unnamed.ImageScanRunnable;
import unnamed.ImageSource;
import unnamed.LocalPicAdapter;
import unnamed.GalleryFolderPopupDismissListener;
import unnamed.ScanResultHandler;
import unnamed.SelectCountListener;

/**
 * Picks up to "max_count" pictures on the device for a post. It opens on the folder with the
 * most pictures; the folder button switches folders. Confirming returns the chosen pictures as
 * "selected_pics".
 */
public class GalleryWallActivity extends HipuBaseAppCompatActivity {
    private final List<DownloadItem> folders = new ArrayList<>();
    private final Handler handler = new ScanResultHandler(this);
    private final FilenameFilter imageNameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            String lower = name.toLowerCase();
            return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
        }
    };
    private File currentFolder;
    private int largestCount;
    private GridView folderListView;
    private LocalPicAdapter adapter;
    private FolderPopupWindow folderPopup;
    private SimpleLoadingDialog loadingDialog;
    private TextView countText;
    private TextView folderButton;

    public static void launchGalleryWall(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, GalleryWallActivity.class);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_wall_activity);
        folderListView = (GridView) findViewById(R.id.galleryGrid);
        countText = (TextView) findViewById(R.id.galleryCount);
        folderButton = (TextView) findViewById(R.id.galleryFolder);
        adapter = new LocalPicAdapter(this, R.layout.item_gallerywall_pic, getIntent().getIntExtra("max_count", 9));
        adapter.setSelectListener(new SelectCountListener(this));
        folderListView.setAdapter(adapter);
        folderButton.setOnClickListener(new FolderButtonClickListener(this));
        findViewById(R.id.galleryConfirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.galleryBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleDialog);
        loadingDialog.show();
        new Thread(new ImageScanRunnable(this)).start();
    }

    /** A picture looked at full size (LargePicSelActivity) comes back chosen or not. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 513 || resultCode != RESULT_OK || data == null) {
            return;
        }
        ImageSource returned = data.getParcelableExtra("image");
        ImageSource shown = returned == null ? null : adapter.findPicByPath(returned.url);
        if (shown == null) {
            return;
        }
        if (returned.index != -1 && shown.index == -1) {
            adapter.select(shown);
        } else if (returned.index == -1 && shown.index != -1) {
            adapter.deselect(adapter.findSelectedByPath(shown.url));
        }
    }

    /** Leaving with pictures chosen asks first. */
    @Override
    public void onBackPressed() {
        if (adapter.getSelectedPics().isEmpty()) {
            super.onBackPressed();
            return;
        }
        new SimpleDialog.SimpleDialogBuilder().setMessage(getString(R.string.gallery_wall_exit))
                .setLeftText(getString(R.string.gallery_wall_exit_leave))
                .setRightText(getString(R.string.gallery_wall_exit_stay))
                .setListener(new GalleryWallExitDialogListener(this)).build(this).show();
    }

    public static void confirmSelection(GalleryWallActivity activity) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selected_pics", new ArrayList(activity.adapter.getSelectedPics()));
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Shows the pictures of the current folder. */
    public static void refreshGrid(GalleryWallActivity activity) {
        if (activity.currentFolder == null) {
            return;
        }
        String[] names = activity.currentFolder.list(activity.imageNameFilter);
        List<ImageSource> pictures = new ArrayList<>();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                pictures.add(new ImageSource(name));
            }
        }
        activity.adapter.setFolderPath(activity.currentFolder.getAbsolutePath());
        activity.adapter.replaceItems(pictures);
        activity.folderButton.setText(activity.currentFolder.getName());
    }

    public static void refreshFolders(GalleryWallActivity activity) {
        activity.folderPopup = null;
    }

    public static void showFolderPopup(GalleryWallActivity activity) {
        if (activity.folderPopup == null) {
            activity.folderPopup = new FolderPopupWindow(activity, activity.folders,
                    activity.currentFolder == null ? null : activity.currentFolder.getAbsolutePath());
            activity.folderPopup.setOnFolderSelectedListener(new FolderSelectListener(activity));
            activity.folderPopup.setOnDismissListener(new GalleryFolderPopupDismissListener(activity));
        }
        activity.folderButton.setSelected(true);
        activity.folderPopup.showAsDropDown(activity.folderButton);
    }

    public static void onPopupDismiss(GalleryWallActivity activity) {
        activity.folderButton.setSelected(false);
    }

    public static void setCurrentFolder(GalleryWallActivity activity, File folder) {
        activity.currentFolder = folder;
    }

    public static List<DownloadItem> getFolders(GalleryWallActivity activity) {
        return activity.folders;
    }

    public static FilenameFilter getImageNameFilter(GalleryWallActivity activity) {
        return activity.imageNameFilter;
    }

    public static int getLargestCount(GalleryWallActivity activity) {
        return activity.largestCount;
    }

    public static void setLargestCount(GalleryWallActivity activity, int count) {
        activity.largestCount = count;
    }

    public static Handler getHandler(GalleryWallActivity activity) {
        return activity.handler;
    }

    public static SimpleLoadingDialog getLoadingDialog(GalleryWallActivity activity) {
        return activity.loadingDialog;
    }

    public static GridView getFolderListView(GalleryWallActivity activity) {
        return activity.folderListView;
    }

    public static FolderPopupWindow getFolderPopup(GalleryWallActivity activity) {
        return activity.folderPopup;
    }

    public static TextView getCountText(GalleryWallActivity activity) {
        return activity.countText;
    }
}
