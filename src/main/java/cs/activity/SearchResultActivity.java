/*
 * Shows web search results for one keyword in three stacked WebViews, one per site code, and lets
 * the user switch among them as tabs. onCreate wires up the views and runs the first search from
 * the "keyword" intent extra. Later searches come from the button or the keyboard action. Each
 * search builds one URL per site through ArchiveManager.getURI and hands it to a short worker
 * thread, which posts the load back to the main thread. Back navigation, the share action and
 * getView all act on whichever WebView is currently visible.
 */
package cs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cs.archive.ArchiveManager;
import cs.util.CloudSearcherWebView;
import cs.util.CommonUtil;

import java.util.List;

public class SearchResultActivity extends Activity{

	/**
	 * The site codes that getURI takes, as ArchiveManager names them.
	 */
	public final static int MEDIAFIRE = ArchiveManager.MEDIAFIRE;
	public final static int FOURSHARED = ArchiveManager.FOURSHARED;
	public final static int TORRENT = ArchiveManager.TORRENT;
	
	/**
	 * Held statically, so these always point at the views of the most recently created instance.
	 */
	private static WebView wv4shared;
	private static WebView wvMediafire;
	private static WebView wvTorrent;
	
	private static Button btnSearch;
	private static EditText etKeyword;
	private static ImageView btn4shared;
	private static ImageView btnMediafire;
	private static ImageView btnTorrent;	
	
	/**
	 * Set in onCreate so getInstance can hand this activity to the exit dialog; null until the
	 * first onCreate, and never cleared in this class.
	 */
	private static SearchResultActivity searchResultActivity;
	/**
	 * Replaced on every search; earlier threads are neither joined nor cancelled.
	 */
	private WebViewLoadURL fourSharedThread;
	private WebViewLoadURL mediafireThread;
	private WebViewLoadURL torrentThread;
	
	private InputMethodManager imm;
	
	public static SearchResultActivity getInstance() {
		return searchResultActivity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.searchresult);
		// Stored before any listener or dialog can call getInstance.
		searchResultActivity = this;
		btnSearch = (Button)findViewById(R.id.btnSearch);
		etKeyword = (EditText)findViewById(R.id.etKeyword);
		wv4shared = (WebView)findViewById(R.id.wv4shared);
		setWebView(wv4shared);
		wvMediafire = (WebView)findViewById(R.id.wvMediafire);
		setWebView(wvMediafire);
		wvTorrent = (WebView)findViewById(R.id.wvTorrent);
		setWebView(wvTorrent);
		btn4shared = (ImageView)findViewById(R.id.btn4shared);
		btnMediafire =(ImageView) findViewById(R.id.btnMediafire);
		btnTorrent = (ImageView)findViewById(R.id.btnTorrent);
		String keyword = getIntent().getStringExtra("keyword");
		etKeyword.setText(keyword);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The first search uses the extra as given, untrimmed, unlike later searches that go
		// through search().
		SearchKeyword(keyword);
		
		btnSearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				search();
			}
		});
		
		etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Next and Done keys both start a search; returning true consumes the action,
				// so the editor does no default handling of its own.
				if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE){
					search();
					return true;
				} else
					return false;
			}
		});
	}
	private void search()
	{
		// Closes the soft keyboard that was opened on the keyword field.
		imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);
		// Trims surrounding spaces, so "  cat " searches for "cat".
		String keyword = etKeyword.getText().toString().trim();
		SearchKeyword(keyword);
	}
	
	private void setWebView(WebView wv)
	{
		// Enables JavaScript and installs a CloudSearcherWebView client bound to the same view;
		// applied to each of the three result views.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new CloudSearcherWebView(wv));
	}
	
	/**
	 * Builds one URL per site code and starts a worker for each. Each worker only posts its load
	 * to the main thread, so the three pages load independently and in no fixed order.
	 */
	private void SearchKeyword(String keyword)
	{		
		fourSharedThread = new WebViewLoadURL(wv4shared,ArchiveManager.getURI(keyword, FOURSHARED));
		mediafireThread = new WebViewLoadURL(wvMediafire,ArchiveManager.getURI(keyword, MEDIAFIRE));
		torrentThread = new WebViewLoadURL(wvTorrent,ArchiveManager.getURI(keyword, TORRENT));
		
		fourSharedThread.start();
		mediafireThread.start();
		torrentThread.start();
	}
	
	/**
	 * Makes the first view visible and gives its tab image tab_bg1, while the other two get
	 * tab_bg2. Afterwards exactly one view is visible, which getView relies on.
	 */
	public void on4Shared(View v)
	{
		runOnUiThread(new Runnable() {
			public void run() {
		wv4shared.setVisibility(View.VISIBLE);
		wvMediafire.setVisibility(View.INVISIBLE);
		wvTorrent.setVisibility(View.INVISIBLE);
		btn4shared.setImageResource(R.drawable.tab_bg1);
		btnMediafire.setImageResource(R.drawable.tab_bg2);
		btnTorrent.setImageResource(R.drawable.tab_bg2);
			}
		});
	}
	
	/**
	 * Same pattern as on4Shared, selecting the second view.
	 */
	public void onMediafire(View v)
	{
		runOnUiThread(new Runnable() {
			public void run() {
				wv4shared.setVisibility(View.INVISIBLE);
				wvMediafire.setVisibility(View.VISIBLE);
				wvTorrent.setVisibility(View.INVISIBLE);
				btn4shared.setImageResource(R.drawable.tab_bg2);
				btnMediafire.setImageResource(R.drawable.tab_bg1);
				btnTorrent.setImageResource(R.drawable.tab_bg2);
			}
		});
	}
	
	/**
	 * Same pattern as on4Shared, selecting the third view.
	 */
	public void onTorrent(View v)
	{
		runOnUiThread(new Runnable() {
			public void run() {
				wv4shared.setVisibility(View.INVISIBLE);
				wvMediafire.setVisibility(View.INVISIBLE);
				wvTorrent.setVisibility(View.VISIBLE);
				btn4shared.setImageResource(R.drawable.tab_bg2);
				btnMediafire.setImageResource(R.drawable.tab_bg2);
				btnTorrent.setImageResource(R.drawable.tab_bg1);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.search_option_menu, menu);
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if(item.getItemId() == R.id.openFileBrowser) {		// open file browser
			Intent fileIntent = new Intent(this,FileListActivity.class);
			startActivity(fileIntent);
		} 
		else if(item.getItemId() == R.id.sendURL){	// send URL
			String[] email = {""};
			Intent it = new Intent(android.content.Intent.ACTION_SEND);
			
			// Looks for a mail handler among the ACTION_SEND targets by package or class name. If
			// several pass the test, the last one in the list wins; if none does, the intent stays
			// implicit and the system resolves it.
			PackageManager pm = this.getPackageManager();
			List<ResolveInfo> matches = pm.queryIntentActivities(it, 0);
			ResolveInfo best = null;
			for(final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail") )
					best = info;
			}
			if (best != null)
				it.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			
			it.putExtra(android.content.Intent.EXTRA_EMAIL, email);
			it.putExtra(android.content.Intent.EXTRA_SUBJECT,"[CloudSearch] Send URL");
			// The body is the keyword followed by " URL : " and the address of the page in the
			// visible tab.
			it.putExtra(android.content.Intent.EXTRA_TEXT, etKeyword.getText() + " URL : "+ getView().getUrl());
			it.setType("text/plain");
			
			startActivity(it);
			return true;
		}
		else if(item.getItemId() == R.id.exitApp) {		// exit app
			// Asks before exiting. The positive button finishes this activity and the
			// CloudSearcherActivity instance; the negative one only dismisses the dialog.
			CommonUtil.showAlertDialog(getInstance(), "CloudSearcher", "Want to exit the program?", 0, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getInstance().finish();
					CloudSearcherActivity.getInstance().finish();
				}
			}, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}
		// Reports every item as handled, including ids not matched above.
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Back first steps through the visible tab's history. The activity closes only when that
		// history is empty or no tab is visible.
		WebView view = getView();
		if(view != null && view.canGoBack()) {
			view.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Checks the views in a fixed order and returns the first visible one, or null when none is
	 * visible.
	 */
	public WebView getView(){
		if(wv4shared.getVisibility() == View.VISIBLE)
			return wv4shared;
		else if(wvMediafire.getVisibility() == View.VISIBLE)
			return wvMediafire;
		else if(wvTorrent.getVisibility() == View.VISIBLE)
			return wvTorrent;
		return null;
	}
	
	/**
	 * Carries one WebView and one URL; run does no work off the main thread beyond posting the
	 * load.
	 */
	private class WebViewLoadURL extends Thread
	
		{
			WebView wv;
			String url;
			public  WebViewLoadURL(WebView wv, String url)
			{
				this.wv = wv;
				this.url = url;
			}
		
			public void run()
			{
				// A WebView may only be used on the main thread, so the load is handed to it.
				runOnUiThread(new Runnable() {
					public void run() {
						wv.loadUrl(url);
					}
				});
			}
		}
}
