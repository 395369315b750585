/*
 * Builds and shows Android alert dialogs. Each overload creates an AlertDialog.Builder on the
 * given context, sets a title, a message or custom view and an icon, wires the buttons and shows
 * the dialog at once. Only the first overload posts its work to the UI thread through the
 * activity's instance and checks the alerting flag. The others build on the calling thread, so
 * they rely on being called from the UI thread.
 */
package cs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cs.activity.CloudSearcherActivity;
import cs.activity.R;

public class CommonUtil
{
	/**
	 * Guards only the first overload. It is set before the dialog is posted and cleared by that
	 * dialog's Yes button or by cancelling it (Back or a tap outside), so until then further calls
	 * to that overload show nothing.
	 */
	static boolean alerting = false;

	public static void showAlertDialog(final Context context, final String title,
			final String message, final int icon)
	{
		
		if (!alerting){
			// The flag is set here, before the Runnable is queued, so a second call that arrives
			// before the dialog appears is already turned away.
			alerting = true;
			CloudSearcherActivity.getInstance().runOnUiThread(	new	Runnable(){
						public	void run() {
							AlertDialog.Builder	bld = new AlertDialog.Builder(context);
							
							bld.setTitle(title);
							bld.setMessage(message);
							// A zero icon falls back to the app icon; for example 0 gives
							// cloud_searcher_icon, while any nonzero resource id is used as given.
							bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);
				
							bld.setPositiveButton("Yes", 
									new	DialogInterface.OnClickListener() {
										public	void onClick(DialogInterface dialog, int item) {
											
											// A button click dismisses rather than cancels, so the
											// cancel listener does not run; the flag must also be
											// cleared here or this overload would stay blocked.
											alerting = false;
										}
									});
							bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									alerting = false;
								}
							});

							bld.show();
						}
					});
		}
	}

	public static void showAlertDialog(Context context, String title,
	        String message,int icon, View view)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(context);

		bld.setTitle(title);
		// Both the view and the message are set, so the dialog shows the text together with the
		// supplied view.
		bld.setView(view);
		bld.setMessage(message);
		bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);

		// A null listener leaves the button with no action beyond closing the dialog.
		bld.setPositiveButton("Yes", null);
		bld.show();
	}
	
	public static void showAlertDialog(Context context, String title,
			String message,int icon, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(context);

		bld.setTitle(title);
		bld.setMessage(message);
		bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);

		// The listener receives the dialog and the positive button's index when Yes is pressed.
		bld.setPositiveButton("Yes", listener);
		bld.show();
	}
	
	public static void showAlertDialog(Context context, String title,
			String message,int icon, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(context);

		bld.setTitle(title);
		bld.setMessage(message);
		bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);

		bld.setPositiveButton("Yes", positiveListener);
		bld.setNegativeButton("No", negativeListener);
		bld.show();
	}
	
	public static void showAlertDialog(Context context, String title,
			String message,int icon, 
			DialogInterface.OnClickListener positiveListener, String positiveString,
			DialogInterface.OnClickListener negativeListener, String negativeString)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(context);

		bld.setTitle(title);
		bld.setMessage(message);
		bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);

		bld.setPositiveButton(positiveString, positiveListener);
		bld.setNegativeButton(negativeString, negativeListener);
		bld.show();
	}
	
	public static void showAlertDialog(Context context, String title,
			String subtitle, String message,int icon, 
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener)
	{
		// The cast requires the root of alertlayout to be a LinearLayout; the two lookups below
		// expect its alertNumber and alertMessage ids, and the subtitle goes in the first.
		LinearLayout linear = (LinearLayout) View.inflate(context, R.layout.alertlayout, null);
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		
		bld.setTitle(title);
		bld.setView(linear);
		
		TextView alertNumber = (TextView)linear.findViewById(R.id.alertNumber);
		alertNumber.setText(subtitle);
		
		final TextView alertMessage = (TextView)linear.findViewById(R.id.alertMessage);
		alertMessage.setText(message);
		
		bld.setIcon(icon == 0 ? R.drawable.cloud_searcher_icon : icon);

		bld.setPositiveButton("Yes", positiveListener);
		bld.setNegativeButton("No", negativeListener);
		bld.show();
	}

	public static void showAlertDialog(Context context, String title,
		    String message,String[] array, int icon, DialogInterface.OnClickListener listener)
	{
		// Unlike the other overloads, there is no fallback for a zero icon, so 0 shows no icon.
		// Tapping a row passes its array index to the listener as the item argument.
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setIcon(icon)
		.setItems(array, listener)
		.setNegativeButton("No", null).show();
	}
	
	public static void showViewDialog(Context context,String title,int layout,String message,int icon){
		// The layout is inflated but none of its views are filled in, and both buttons only close
		// the dialog.
		LinearLayout linear = (LinearLayout) View.inflate(context, layout,
				null);
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setTitle(title);
		bld.setView(linear);
		bld.setMessage(message);
		bld.setIcon(icon==0?R.drawable.cloud_searcher_icon:icon);
		
		bld.setPositiveButton("Yes", null);
		bld.setNegativeButton("No", null);
		bld.show();
	}
	
	public static void showViewDialog(Context context,
			String title,
			View view,
			String message,
			int icon,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener){
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setTitle(title);
		// The caller owns the view and reads any input from it inside its own listeners.
		bld.setView(view);
		bld.setMessage(message);
		bld.setIcon(icon==0?R.drawable.cloud_searcher_icon:icon);
		
		bld.setPositiveButton("Yes", positiveListener);
		bld.setNegativeButton("No", negativeListener);
		bld.show();
	}
}
