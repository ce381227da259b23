/*
 * Wraps a ListView as the content of a PopupWindow to show a menu of text rows, each optionally
 * with a left icon. setItems fills the list through an ArrayAdapter that inflates
 * R.layout.depande_item and writes each string into its R.id.text view. Item clicks are passed
 * straight on to that same list.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hb.hostital.chy.R;

/**
 * 下拉菜单：一列选项，可带图标
 */
public class MyPopupMenu extends PopupWindow {
	private ListView listView;

	public MyPopupMenu(Context context, int width, int height, boolean focusable) {
		super(new ListView(context), width, height, focusable);
		// The list built in the super call is read back from the content view, so setItems and the
		// click listener both reach that same instance.
		listView = (ListView) getContentView();
	}

	/**
	 * @param icons 选项图标，可为null
	 */
	public void setItems(final int[] icons, String[] items) {
		listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), R.layout.depande_item, R.id.text, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast holds only while R.id.text in depande_item is a TextView, which
				// ArrayAdapter also requires of the field id it is given.
				TextView view = (TextView) super.getView(position, convertView, parent);
				// When icons is given it is indexed by row position, so it needs at least as many
				// entries as items; a 0 entry leaves that row without a left drawable.
				if (icons != null) {
					view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
				}
				return view;
			}
		});
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
