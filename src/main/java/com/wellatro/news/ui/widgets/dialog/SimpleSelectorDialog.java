/*
 * Shows a tappable list of strings in a day or night layout and reports the chosen item through a
 * listener. The builder gathers items and the listener, and returns null if either is missing.
 * Since the constructor is private, the builder is the only way to get a dialog. onCreate binds an
 * inner adapter that reads the dialog's list, plus an item click listener built with this dialog.
 * The static getListener and getAdapter give code outside the class the private callback and
 * adapter.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightModePrefs;
import unnamed.SimpleSelectorItemClickListener;

public class SimpleSelectorDialog extends Dialog {
	public interface SelectorListener {
		/**
		 * 选择列表中一项
		 * @param dailog
		 * @param itemText 选中项的显示文本
		 */
		public void onItemSelected(Dialog dailog, String itemText);
		
	}

	public static class SimpleSelectorDialogBuilder {
		
		private SelectorListener listener;
		
		private List<String> items;

		public SimpleSelectorDialogBuilder() {
		}

		/**
		 * Accumulates across calls and keeps duplicates: addItems("A") then addItems("B", "A")
		 * gives A, B, A.
		 */
		public SimpleSelectorDialogBuilder addItems(String ... text) {
			if (items == null) {
				items = new ArrayList<String>();
			}
			for (String t : text) {
				items.add(t);
			}
			return this;
		}

		public SimpleSelectorDialogBuilder setListener(SelectorListener listener) {
			this.listener = listener;
			return this;
		}

		public SimpleSelectorDialog build(Context context) {
			// An empty list is refused just like a missing one, so a built dialog always has at
			// least one row.
			if (items == null || items.isEmpty() || listener == null) {
				return null;
			}

			SimpleSelectorDialog simpleDialog = new SimpleSelectorDialog(context);
			// The dialog keeps the builder's list object itself, not a copy, so later addItems
			// calls on the same builder change the dialog's rows.
			simpleDialog.items = items;
			simpleDialog.listener = listener;
			return simpleDialog;
		}
	}

	private SelectorListener listener;
	private List<String> items;
	private ListView listView;
	private ItemAdapter adapter;

	private SimpleSelectorDialog(Context context) {
		super(context, R.style.SimpleDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (NightModePrefs.getInstance().isNightMode()) {
			this.setContentView(R.layout.simple_selector_dialog_night);
		} else {
			this.setContentView(R.layout.simple_selector_dialog);
		}
		listView = (ListView)findViewById(R.id.lsv_choices);
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SimpleSelectorItemClickListener(this));
	}

	public static SelectorListener getListener(SimpleSelectorDialog dialog) {
		return dialog.listener;
	}

	public static ItemAdapter getAdapter(SimpleSelectorDialog dialog) {
		return dialog.adapter;
	}

	/**
	 * An inner class, so it reads the enclosing dialog's items. It is only created in onCreate.
	 */
	public class ItemAdapter extends BaseAdapter {
		private ItemAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getItemText(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}
		
		public String getItemText(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they do not follow an item if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItemText(position);
			// Inflates only when there is no recycled row, and rebinds recycled ones below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_selector_dialog_item,
																		parent, false);
			}
			TextView txvChoice = (TextView)convertView.findViewById(R.id.txv_choice);
			txvChoice.setText(item);
			// The colour is set on every bind, not only on inflate, so a recycled row always
			// matches the current night setting.
			if (NightModePrefs.getInstance().isNightMode()) {
				txvChoice.setTextColor(getContext().getResources().getColor(R.color.title_text_nt));
			} else {
				txvChoice.setTextColor(getContext().getResources().getColor(R.color.title_text));
			}
			return convertView;
		}
	}
	
}
