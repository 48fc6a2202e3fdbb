package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AddEntryClickListener;
import unnamed.ClearListClickListener;
import unnamed.FromDropdownTouchListener;
import unnamed.LocalDnsAdapter;
import unnamed.LocalDnsDropListener;
import unnamed.LocalDnsTable;
import unnamed.PresetItemClickListener;
import unnamed.RemoveEntryListener;
import unnamed.ToDropdownTouchListener;
import unnamed.ToggleFormClickListener;

/**
 * The local DNS test page (TestPagePresenter opens it): lists the table's entries, lets them be
 * dragged, swiped away, added from the form and saved back to the table.
 */
public class TestLocalDNSActivity extends HipuBaseAppCompatActivity {
    /** The process's local DNS table. */
    public static final LocalDnsTable dnsTable = new LocalDnsTable();
    /** Host suggestions of the form; the third one fills the form with its preset. */
    private static final String[] HOST_PRESETS = {"api.newsapp.example", "static.newsapp.example", "mp.newsapp.example"};

    public LocalDnsAdapter adapter;
    public AutoCompleteTextView fromHostView;
    public EditText fromPortView;
    public EditText fromProtocolView;
    public AutoCompleteTextView toHostView;
    public EditText toPortView;
    public EditText toProtocolView;
    public EditText expireView;
    public View formLayout;
    public Button toggleButton;
    public boolean formVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_local_dns);
        fromHostView = (AutoCompleteTextView) findViewById(R.id.local_dns_from_host);
        fromPortView = (EditText) findViewById(R.id.local_dns_from_port);
        fromProtocolView = (EditText) findViewById(R.id.local_dns_from_protocol);
        toHostView = (AutoCompleteTextView) findViewById(R.id.local_dns_to_host);
        toPortView = (EditText) findViewById(R.id.local_dns_to_port);
        toProtocolView = (EditText) findViewById(R.id.local_dns_to_protocol);
        expireView = (EditText) findViewById(R.id.local_dns_expire);
        formLayout = findViewById(R.id.local_dns_form);
        toggleButton = (Button) findViewById(R.id.local_dns_toggle);

        fromHostView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, HOST_PRESETS));
        toHostView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, HOST_PRESETS));
        fromHostView.setOnItemClickListener(new PresetItemClickListener(this));
        fromHostView.setOnTouchListener(new FromDropdownTouchListener(this));
        toHostView.setOnTouchListener(new ToDropdownTouchListener(this));
        toggleButton.setOnClickListener(new ToggleFormClickListener(this));
        findViewById(R.id.local_dns_add).setOnClickListener(new AddEntryClickListener(this));
        findViewById(R.id.local_dns_save).setOnClickListener(new ClearListClickListener(this));

        adapter = new LocalDnsAdapter(this, dnsTable);
        DragSortListView listView = (DragSortListView) findViewById(R.id.local_dns_list);
        listView.setAdapter(adapter);
        listView.setDropListener(new LocalDnsDropListener(this));
        listView.setRemoveListener(new RemoveEntryListener(this));
    }
}
