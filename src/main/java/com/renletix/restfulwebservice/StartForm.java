/*
 * Shows the tourist_sites string array as a tappable list and, on a tap, starts Form1 with that
 * row's text in the "key" extra.
 */
package com.renletix.restfulwebservice;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class StartForm extends ListActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] sites=getResources().getStringArray(R.array.tourist_sites);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sites));
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, Form1.class);
		// The cast holds because the adapter is built only from the String array; Form1 reads this
		// extra under the same name.
		intent.putExtra("key", (String) l.getItemAtPosition(position));
		startActivity(intent);
	}
}
