/*
 * The app's main search screen. It takes a keyword from the text box, trims it, and starts
 * SearchResultActivity with the keyword in the "keyword" extra. A search starts from the button or
 * from the keyboard's Done action. The options menu opens FileListActivity or asks whether to
 * exit, and Back asks the same question. onCreate saves the running instance in a static field,
 * and getInstance hands it to the dialogs here and to FileListActivity's exit action, which
 * finishes it.
 */
package cs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cs.archive.ArchiveManager;
import cs.util.CommonUtil;

public class CloudSearcherActivity extends Activity {
	
	/**
	 * These constants repeat ArchiveManager's values, so code in this package can reach them
	 * through this class.
	 */
	public static final int MEDIAFIRE = ArchiveManager.MEDIAFIRE;
	public static final int FOURSHARED = ArchiveManager.FOURSHARED;
	public static final int TORRENT = ArchiveManager.TORRENT;
	
	private Button btnSearch;
	private EditText etKeyword;
	
	private InputMethodManager imm;
	/**
	 * Holds the instance from the most recent onCreate, and stays null until one runs;
	 * FileListActivity's exit action calls finish on it.
	 */
	private static CloudSearcherActivity cloudSearcherActivity;
	
	public static CloudSearcherActivity getInstance(){
		return cloudSearcherActivity;
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // This must be set before the menu or Back handlers run, because they pass getInstance()
        // to the dialog and call finish on it.
        cloudSearcherActivity = this;
        
        btnSearch = (Button)findViewById(R.id.btnSearch);
        etKeyword = (EditText)findViewById(R.id.etKeyword);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        btnSearch.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				search();
				
			}
        	
		});
        etKeyword.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the Done action starts a search; returning false for other actions leaves
				// them to the default handling.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					search();
					handled = true;
				}
				return handled;
			}
		});
        
    }
    
    
    
    /**
     * The keyboard is hidden before the next screen starts, and surrounding spaces are trimmed, so
     * "  song " is sent as "song"; an empty keyword is still sent.
     */
    private void search(){
    	
    	// hide soft keyboard
		imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);
		String keyword = etKeyword.getText().toString().trim();
		
		Intent searchintent = new Intent(CloudSearcherActivity.this, SearchResultActivity.class);
		searchintent.putExtra("keyword", keyword);
		startActivity(searchintent);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.layout.main_option_menu, menu);
    	// Returning true makes the inflated menu show.
    	return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.openFileBrowser){
			Intent fileIntent = new Intent(CloudSearcherActivity.this, FileListActivity.class);
			startActivity(fileIntent);
		}
		else if(item.getItemId() == R.id.exitApp){
			// The positive listener finishes this activity, and the negative one does nothing, so
			// that choice only closes the dialog.
			CommonUtil.showAlertDialog(
					CloudSearcherActivity.getInstance(), 
					"CloudSearcher", 
					"Want to exit the program?", 
            		0, 
            		new DialogInterface.OnClickListener() {				
						public void onClick(DialogInterface dialog, int which) {
							CloudSearcherActivity.getInstance().finish();
						}
			        } , new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
						}
					} );	
		}
		// Returns true for every item, including ids not handled above.
		return true;
	}
	
	/**
	 * Back no longer finishes the activity directly; it ends only when the exit is confirmed in
	 * the dialog.
	 */
	@Override
	  public void onBackPressed() {  

		CommonUtil.showAlertDialog(
				CloudSearcherActivity.getInstance(), 
				"CloudSearcher", 
				"Want to exit the program?", 
        		0, 
        		new DialogInterface.OnClickListener() {				
					public void onClick(DialogInterface dialog, int which) {
						CloudSearcherActivity.getInstance().finish();
					}
		        } , new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						
					}
				} );
   }  
    
}
