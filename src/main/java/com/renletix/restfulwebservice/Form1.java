/*
 * Shows a bundled HTML page, chosen by the launching intent, in a WebView beneath a banner ad, and
 * sends the action bar's home button back to StartForm.
 */
package com.renletix.restfulwebservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Form1 extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form1);
		AdView adView=findViewById(R.id.adView1);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		WebView mywebview = findViewById(R.id.webView1);
		// The intent must carry a "key" string of at least two characters: missing extras or key
		// throws a NullPointerException, and a shorter string makes the substring throw.
		String formString=getIntent().getExtras().getString("key");
		// The first two characters of the key name the bundled HTML page
		formString=formString.substring(0, 2);
		mywebview.loadUrl("file:///android_asset/"+formString+".html");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {	    
	    case android.R.id.home:
	            Intent upIntent = new Intent(this, StartForm.class);
	            NavUtils.navigateUpTo(this, upIntent);
	            return true;
	    default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
