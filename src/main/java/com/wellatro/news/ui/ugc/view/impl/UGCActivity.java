package com.wellatro.news.ui.ugc.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.JokeListPresenter;
import unnamed.JokeListView;
import unnamed.ToastUtil;
import unnamed.UGCAdapter;
import unnamed.UGCDeleteClickListener;
import unnamed.UGCScrollListener;
import unnamed.UserState;

/**
 * The user's own posts: loaded page by page as the list scrolls; in edit mode the chosen posts
 * can be deleted.
 */
public class UGCActivity extends HipuBaseAppCompatActivity implements JokeListView {
    private JokeListPresenter presenter;
    private RecyclerView recyclerView;
    private UGCAdapter adapter;
    private View loadingView;
    private TextView emptyView;
    private TextView editButton;
    private View deleteButton;

    public static JokeListPresenter getPresenter(UGCActivity activity) {
        return activity.presenter;
    }

    public static RecyclerView getRecyclerView(UGCActivity activity) {
        return activity.recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc);
        presenter = new JokeListPresenter(this);
        presenter.initView();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.ugc_list);
        loadingView = findViewById(R.id.ugc_loading);
        emptyView = (TextView) findViewById(R.id.ugc_empty);
        editButton = (TextView) findViewById(R.id.ugc_edit);
        deleteButton = findViewById(R.id.ugc_delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UGCAdapter(presenter.getModel(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new UGCScrollListener(this));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleEdit();
            }
        });
        deleteButton.setOnClickListener(new UGCDeleteClickListener(this));
        showEdit();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showUGCList(List<UserState> jokes) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUGCDeleteSuccess() {
        adapter.notifyDataSetChanged();
        showButtomCannotDelete();
    }

    @Override
    public void onUGCDeleteFail() {
        ToastUtil.show(R.string.ugc_delete_failed, false);
    }

    /** Whether any post is chosen for deletion. */
    @Override
    public boolean getLocalListState() {
        for (UserState item : getJokeCardList()) {
            if (item.getFavorite()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showButtomCanDelete() {
        deleteButton.setEnabled(true);
    }

    @Override
    public void showButtomCannotDelete() {
        deleteButton.setEnabled(false);
    }

    @Override
    public void showError() {
        emptyView.setText(R.string.ugc_load_failed);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNono() {
        emptyView.setText(R.string.ugc_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancel() {
        editButton.setText(R.string.ugc_cancel);
        deleteButton.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEdit() {
        editButton.setText(R.string.ugc_edit);
        deleteButton.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<UserState> getJokeCardList() {
        return presenter.getModel().getJokeList();
    }
}
