package com.telvonor.formulae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part of a start, as a phone does it when the icon is tapped: opens the manifest's
 * launcher activity, lets Splash's timer run out and prints the screen that opens then.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Uses the manifest's launcher intent, so whatever activity the manifest declares as
		// launcher is opened, not a fixed class.
		Activity splash = open(context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()));
		// Four seconds, one more than Splash's 3 s timer, so its delayed start has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		System.out.println(screen.getClass().getSimpleName());
		ListView list = find(screen.getWindow().getDecorView());
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView builds every row the adapter holds, not only the rows laid out on screen, so
			// the whole list is printed.
			View row = adapter.getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.FolderName)).getText());
		}
	}

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static ListView find(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = find(((ViewGroup) view).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}
}
