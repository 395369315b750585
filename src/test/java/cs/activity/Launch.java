/*
 * Starts the app the way a launcher would, under Robolectric, and prints the first screen's class
 * name and title followed by the text of each TextView in its content view. The activity class
 * comes from the manifest's launch intent, so this follows whichever activity the manifest marks
 * as launcher.
 */
package cs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: run with "mvn -q test -Dtest=Launch". Starts the manifest's launcher activity under
 * Robolectric as Android would and prints the screen and the text its views show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
		// the next line would then throw.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Stopping at visible() attaches the window, so the decor view and its content exist for
		// print.
		Activity activity = Robolectric.buildActivity(main, intent).create().start().resume().visible().get();
		System.out.println("On screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	/**
	 * Walks the views depth first: TextView subclasses such as EditText and Button print their
	 * text, groups recurse into their children in order, and other views print nothing.
	 */
	private static void print(View view)
	{
		if (view instanceof TextView)
		{
			System.out.println("  " + view.getClass().getSimpleName() + ": \"" + ((TextView) view).getText() + "\"");
		}
		else if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i));
		}
	}
}
