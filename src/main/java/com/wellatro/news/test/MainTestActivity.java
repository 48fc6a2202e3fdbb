package com.wellatro.news.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.EditText;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ItemViewHolder;
import unnamed.MainRecyclerAdapter;
import unnamed.NetworkTypeLogTask;
import unnamed.PasswordDialogListener;
import unnamed.RecyclerItemClickHandler;
import unnamed.ScheduledCheckTask;
import unnamed.TestPageContract;
import unnamed.TestPagePresenter;
import unnamed.ToastUtil;

/**
 * The debug test page: TestPagePresenter's list of test entries, the ones after the secret entry
 * shown once the password is given. Token 1 runs the network type log every 10 s, token 2 the
 * night mode toggle every 6 s, until they are removed.
 */
public class MainTestActivity extends HipuBaseAppCompatActivity implements TestPageContract.View {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable networkTypeTask = new NetworkTypeLogTask();
    private static final Runnable nightModeTask = new ScheduledCheckTask();

    private TestPagePresenter presenter;
    private final List<String> itemList = new ArrayList<String>();
    private MainRecyclerAdapter<String> adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        new TestPagePresenter(this).init();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static MainRecyclerAdapter<String> getItemBinder(MainTestActivity activity) {
        return activity.adapter;
    }

    public static List<String> getItemList(MainTestActivity activity) {
        return activity.itemList;
    }

    public static MainRecyclerAdapter<String> getListAdapter(MainTestActivity activity) {
        return activity.adapter;
    }

    private static Runnable task(int token) {
        return token == 1 ? networkTypeTask : nightModeTask;
    }

    @Override
    public void setPresenter(TestPageContract.Presenter presenter) {
        this.presenter = (TestPagePresenter) presenter;
    }

    @Override
    public void removeCallbackProxy(int token) {
        handler.removeCallbacks(task(token));
    }

    @Override
    public void postDelayedProxy(int token, long delayTime) {
        handler.removeCallbacks(task(token));
        handler.postDelayed(task(token), delayTime);
    }

    @Override
    public void enterPassword(Iterator<String> passwordsToChallenge) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setView(input)
                .setPositiveButton(android.R.string.ok, new PasswordDialogListener(this, input, passwordsToChallenge))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void initRecyclerView(Map<String, String> data, ArrayList<String> data2) {
        itemList.clear();
        itemList.addAll(data2);
        adapter = new MainRecyclerAdapter<String>(itemList, this);
        final RecyclerItemClickHandler rebinder = new RecyclerItemClickHandler(this, data);
        adapter.setOnItemClickListener(new MainRecyclerAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(ItemViewHolder holder, Integer position) {
                rebinder.onItemClick(holder, position);
                presenter.onItemClick(holder, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void startActivityProxy(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message, true);
    }
}
