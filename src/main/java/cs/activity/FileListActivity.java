/*
 * Lists the files in the default download folder and opens a tapped file by its extension through
 * an ACTION_VIEW intent. A long press renames the file. The fileInfoList array is shared by the
 * adapter, the click handler and the rename dialog, and list positions index straight into it.
 * After a rename the array is reloaded and a new adapter is set. The options menu either goes back
 * to the search screen or exits; exiting finishes this activity, SearchResultActivity if it
 * exists, and CloudSearcherActivity.
 */
package cs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cs.file.FileInfo;
import cs.file.FileManager;
import cs.util.CommonUtil;

import java.io.File;

public class FileListActivity extends ListActivity {
    /**
     * Set in onCreate; the menu handlers use it to finish this activity.
     */
    private static FileListActivity fileListActivity;
    private TextView tvCurrentPath;
    private FileManager fm;
    /**
     * The list position is the index into this array, so it must match what the current adapter
     * shows.
     */
    private FileInfo[] fileInfoList;
    
    public static FileListActivity getInstance(){
    	return fileListActivity;
    }

    /**
     * Each call creates a new FileManager and replaces the array. The current adapter's item count
     * comes from the array it was built with, while getView reads this field, so a new adapter
     * must follow each reload.
     */
    private void setFileInfoList(){
    	fm    = new FileManager();
        fileInfoList = fm.getFileInfoList(FileManager.getDefaultDownloadPath());
    }

    /**
     * The array is loaded in the constructor, so it already exists when onCreate builds the first
     * adapter around it.
     */
    public FileListActivity() {
    	setFileInfoList();    	
	}
    
    /**
     * The cast needs the list adapter to be a FileItemAdapter, as set in onCreate and after a
     * rename.
     */
    public void notifyDataSetChanged(){
    	((FileItemAdapter)getListAdapter()).notifyDataSetChanged();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.layout.file_option_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	if(item.getItemId() == R.id.exitApp){
    		CommonUtil.showAlertDialog(
    				FileListActivity.getInstance(),
    				"CloudSearcher",
    				"Want to exit the program?", 
    				0, 
    				new DialogInterface.OnClickListener() {
    					
    					// The order is this screen, then the search results if that activity
    					// exists, then the main screen, so the whole chain closes.
    					public void onClick(DialogInterface dialog, int which) {
    						
    						FileListActivity.getInstance().finish();
    						if(SearchResultActivity.getInstance()!=null)
    							SearchResultActivity.getInstance().finish();
    						
    						CloudSearcherActivity.getInstance().finish();
    					}    					
    				}, 
    				new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}
					});
    	}
    	else if (item.getItemId() == R.id.goHome){
    		// Go Home finishes this screen and any search results but leaves CloudSearcherActivity
    		// running.
    		FileListActivity.getInstance().finish();
    		if(SearchResultActivity.getInstance()!=null)
    			SearchResultActivity.getInstance().finish();
    	}
    	return true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_list);
        // 使用自訂的ArrayAdapter來顯示檔案與目錄列表
        setListAdapter(new FileItemAdapter(this));

        fileListActivity = this;
        Toast.makeText(
        		this, 
        		"If you want to rename the file, long click", 
        		Toast.LENGTH_SHORT).show();
        
        tvCurrentPath = ((TextView) findViewById(R.id.selection));
        // Shows the folder whose contents fileInfoList holds.
        tvCurrentPath.setText(FileManager.getDefaultDownloadPath());
        tvCurrentPath.setBackgroundColor(Color.DKGRAY);
        
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The anonymous rename listener below needs a final copy of the position.
				final int itemPosition = position;
				
				LinearLayout mLinearlayout = (LinearLayout) View.inflate(
						FileListActivity.this, R.layout.rename, null);
		        // show() returns the dialog, which is kept so both buttons can dismiss it.
		        final AlertDialog dlgRename =
		            new AlertDialog.Builder(FileListActivity.this)
			        			.setIcon(R.drawable.cloud_searcher_icon)
		                        .setTitle("Insert New File Name")
		                        .setView(mLinearlayout)
		                        .show();
		        final Button btnRename = (Button) mLinearlayout.findViewById(R.id.btn_rename);
		        final Button btnCancel = (Button) mLinearlayout.findViewById(R.id.btn_cancel);
		        final EditText etNewFileName = 
		        	(EditText) mLinearlayout.findViewById(R.id.new_file_name);
		        
		        // The box starts with the current name, so the user edits it rather than typing it
		        // again.
		        etNewFileName.setText(fileInfoList[position].getFileName());
		        
		        btnRename.setOnClickListener(new View.OnClickListener() {

					// A return of 0 counts as success. The old path is the download folder, "/",
					// and the listed name, so "a.mp3" becomes the download path plus "/a.mp3"; the
					// new name is passed as typed, without trimming.
					public void onClick(View v) {
						// rename the selected file
						if( 0 == FileManager.renameTarget(
								FileManager.getDefaultDownloadPath()+"/"+fileInfoList[itemPosition].getFileName(),
								etNewFileName.getText().toString())){
							Toast.makeText(getBaseContext(), 
				        		"Rename is Successful", 
				        		Toast.LENGTH_SHORT).show();
						}
						else{
							Toast.makeText(getBaseContext(), 
					        		"Rename is Failed", 
					        		Toast.LENGTH_SHORT).show();
						}
						// reload the file list and hand the list an adapter around the new array
						setFileInfoList();
						// The list is rebuilt whether the rename succeeded or failed.
						setListAdapter(new FileItemAdapter(FileListActivity.this));
						
						dlgRename.dismiss();
					}
				});
		        btnCancel.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dlgRename.dismiss();
					}
				});
				
				// Returning true consumes the long press, so onListItemClick does not also fire
				// for it.
				return true;
			}
		});
    }
    
    
    /**
     * ListActivity的事件處理是透過onListItemClick來達成, v為目前選好目錄或檔案
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Extensions are compared with their leading dot, such as ".mp3".
        String selectedFileExt = fileInfoList[position].getFileExt();
        String selectedFileName = fileInfoList[position].getFileName();
        // The path is built the same way as in the rename handler.
        String path = FileManager.getDefaultDownloadPath()+"/"+selectedFileName;

        File file = new File(path);
       
        // The first matching branch wins, and matching ignores case, so ".MP3" plays as audio; an
        // extension in no branch, such as ".txt", does nothing on a tap.
        if (".mp3".equalsIgnoreCase(selectedFileExt) || ".m4a".equalsIgnoreCase(selectedFileExt)) {
            Intent i = new Intent();
            i.setAction(android.content.Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(file), "audio/*");
            startActivity(i);
        }
        else if(".pdf".equalsIgnoreCase(selectedFileExt)){
        	Intent pdfIntent = new Intent();
        	pdfIntent.setAction(android.content.Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // When no installed app handles the pdf intent, a toast appears instead of the
            // exception going further.
            try {
				startActivity(pdfIntent);
			} 
            catch (ActivityNotFoundException e) {
	      
	            Toast.makeText(this, "Sorry, couldn't find a pdf viewer",
	                    Toast.LENGTH_SHORT).show();
	        }
        }
        else if (".jpeg".equalsIgnoreCase(selectedFileExt) || ".jpg".equalsIgnoreCase(selectedFileExt) || ".png".equalsIgnoreCase(selectedFileExt) || ".gif".equalsIgnoreCase(selectedFileExt) || ".tiff".equalsIgnoreCase(selectedFileExt)) {
            Intent picIntent = new Intent();
            picIntent.setAction(android.content.Intent.ACTION_VIEW);
            picIntent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(picIntent);
        }
        else if (".m4v".equalsIgnoreCase(selectedFileExt) || ".3gp".equalsIgnoreCase(selectedFileExt) || ".wmv".equalsIgnoreCase(selectedFileExt) || ".mp4".equalsIgnoreCase(selectedFileExt) || ".ogg".equalsIgnoreCase(selectedFileExt)	|| ".avi".equalsIgnoreCase(selectedFileExt)){
        	Intent movieIntent = new Intent();
        	movieIntent.setAction(android.content.Intent.ACTION_VIEW);
        	movieIntent.setDataAndType(Uri.fromFile(file), "video/*");
        	startActivity(movieIntent);
        }
        else if (".apk".equalsIgnoreCase(selectedFileExt)){
        	Intent apkIntent = new Intent();
        	apkIntent.setAction(android.content.Intent.ACTION_VIEW);
        	apkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        	startActivity(apkIntent);
        }
    }

    /**
     * As an inner class, the adapter reads the outer fileInfoList field directly in getView.
     */
    class FileItemAdapter extends ArrayAdapter<FileInfo> {
        Activity context;

        /**
         * The array passed to super here fixes the item count until a new adapter replaces this
         * one.
         */
        public FileItemAdapter(Activity c) {
            // 呼叫父類別建構函數
            super(c, R.layout.file_item, fileInfoList);
            this.context = c;
        }

        /**
         * 必須覆寫getView()方法 convertView將會傳入上次被view過的View
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 取得目前View的Layout物件
            LayoutInflater inflater = context.getLayoutInflater();
            // Every call inflates a new row, and convertView is not reused.
            View itemView = inflater.inflate(R.layout.file_item, null);

            // 取得在xml檔中定義的名稱與icon
            TextView text = (TextView) itemView.findViewById(R.id.filelist_name);
            ImageView icon = (ImageView) itemView.findViewById(R.id.filelist_icon);
            
            // 設定filelist_name
            text.setText(fileInfoList[position].getFileName());
            // 設定filelist_icon，利用getIconResource判斷檔案類型來指定icon

            icon.setImageResource(getIconResource(fileInfoList[position].getFileExt()));
            return itemView;
        }

        /** 
         * 利用你指定的副檔名回傳對應的icon
         * <P>ex: .txt,.pdf</P>
         * @param fileExt
         * @return 若無支援則回傳R.drawable.x
         */
        private int getIconResource(String fileExt) {
            // Matching ignores case; an extension not listed here, including ones that
            // onListItemClick opens such as ".mp4" or ".jpg", gets R.drawable.x.
            if (".mp3".equalsIgnoreCase(fileExt)) {
                return R.drawable.music;
            } else if (".avi".equalsIgnoreCase(fileExt)) {
                return R.drawable.video;
            } else if (".pdf".equalsIgnoreCase(fileExt)) {
                return R.drawable.pdf;
            } 
            else if (".txt".equalsIgnoreCase(fileExt)){
                return R.drawable.note;
            }
            else if(".apk".equalsIgnoreCase(fileExt)){
            	return R.drawable.droid1;
            }
            else {
            	return R.drawable.x;
            }
        }
    }
}
