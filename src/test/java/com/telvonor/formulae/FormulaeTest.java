/*
 * Robolectric tests that drive the app's screens in the order a user would, from Splash through
 * Category and Items to ItemDescription, and check the database helper. The helpers chain those
 * launches: items() taps a row on a fresh Category, description() taps the first formula on Items,
 * and next() reads the intent the previous activity started, checks its target class and builds
 * that activity from it. The tests share static state: Category.mCategoryIdIs and
 * DatabaseFunctions.sCategoryName are read and set across them.
 */
package com.telvonor.formulae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonor.formulae.utils.DatabaseFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormulaeTest {

	@Test
	public void splashOpensCategoryAfterThreeSeconds() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling the main looper for three seconds lets the splash's delayed start run without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(splash, Category.class);
		assertTrue(splash.isFinishing());

		// Pressing back and destroying the splash before the delay runs out must leave nothing
		// started once the same three seconds pass.
		ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
		left.get().onBackPressed();
		left.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void categoryListsEveryCategoryWithItsPicture() {
		ListView list = category().findViewById(R.id.CategoryList);
		assertEquals(Arrays.asList("Algebra", "Geometry", "Trigonometry"), rows(list));
		// getChildCount counts only the rows laid out on screen, which is enough for these short
		// lists.
		for (int i = 0; i < list.getChildCount(); i++) {
			assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.CategoryImage)).getDrawable());
		}
	}

	@Test
	public void tappedCategoryListsJustItsFormulae() {
		// Position 1 is Geometry, since the categories come in the order Algebra, Geometry,
		// Trigonometry.
		Items items = items(1);
		assertEquals(Arrays.asList("Area of a circle", "Pythagorean theorem"),
				rows(items.findViewById(R.id.ItemList)));
	}

	@Test
	public void tappedFormulaShowsItsDescription() {
		ItemDescription description = description();
		assertEquals("Area of a circle", description.mItemNameText.getText().toString());
		assertEquals("Geometry", description.mItemType.getText().toString());
		assertNotNull(description.mItemImage.getDrawable());
		String html = shadowOf(description.mOpenUrl).getLastLoadDataWithBaseURL().data;
		// The assertion message is the whole HTML, so a failure shows what was loaded; the
		// entities are expected unexpanded.
		assertTrue(html, html.contains("A = &pi;r&sup2;"));
		assertEquals(View.VISIBLE, description.mProgressBar.getVisibility());
		// The test calls onPageFinished itself to stand for the page finishing; the URL argument
		// is not checked here.
		shadowOf(description.mOpenUrl).getWebViewClient().onPageFinished(description.mOpenUrl, "fake");
		assertEquals(View.GONE, description.mProgressBar.getVisibility());
	}

	@Test
	public void pictureZoomsAndTapCloses() {
		ItemDescription description = description();
		description.mItemImage.performClick();
		assertTrue(description.mDialog.isShowing());
		View image = description.mDialog.findViewById(R.id.Image);
		assertNotNull(image.getBackground());
		image.performClick();
		assertFalse(description.mDialog.isShowing());
	}

	@Test
	public void homeOpensCategoryAndFinishes() {
		Items items = items(0);
		items.findViewById(R.id.HomeButton).performClick();
		next(items, Category.class);
		assertTrue(items.isFinishing());

		ItemDescription description = description();
		description.mHomeBtn.performClick();
		next(description, Category.class);
		assertTrue(description.isFinishing());
	}

	@Test
	public void rateOpensMarketOrSaysThereIsNone() {
		Category category = category();
		category.findViewById(R.id.RatingButton).performClick();
		assertEquals("market://details?id=com.telvonor.formulae",
				shadowOf(category).getNextStartedActivity().getDataString());

		// With checkActivities on, a start that no activity can resolve fails, so the second click
		// must reach the toast branch; the toast text, leading space included, must match exactly.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		category.findViewById(R.id.RatingButton).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkLoadsInTheSameWebView() {
		WebView web = description().mOpenUrl;
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/proof"));
		assertEquals("https://example.org/proof", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void databaseKeepsAnExistingOneAndFailsAsAnError() {
		Context context = RuntimeEnvironment.getApplication();
		// The first construction builds the database from the asset; deleting category 3 directly
		// then proves the second construction reuses the file rather than rebuilding it, leaving
		// two names.
		new DatabaseFunctions(context);
		context.openOrCreateDatabase("formulae.db", 0, null).execSQL("DELETE FROM category WHERE id = 3");
		new DatabaseFunctions(context).fetchCategoryData();
		assertEquals(Arrays.asList("Algebra", "Geometry"), DatabaseFunctions.sCategoryName);

		context.deleteDatabase("formulae.db");
		// A directory at the database path makes creating the database fail.
		assertTrue(context.getDatabasePath("formulae.db").mkdirs());
		try {
			new DatabaseFunctions(context);
			throw new AssertionError("no error");
		} catch (Error e) {
			assertEquals("Unable to create database", e.getMessage());
		}
	}

	@Test
	public void categoryWithoutFormulaeGivesEmptyList() {
		// Setting the static id directly skips the category tap; id 99 matches no formulae, so the
		// list is empty.
		Category.mCategoryIdIs = "99";
		Items items = Robolectric.buildActivity(Items.class).setup().get();
		assertEquals(0, ((ListView) items.findViewById(R.id.ItemList)).getCount());
	}

	private static Category category() {
		return Robolectric.buildActivity(Category.class).setup().get();
	}

	private static Items items(int category) {
		Category from = category();
		tap(from.findViewById(R.id.CategoryList), category);
		return next(from, Items.class);
	}

	private static ItemDescription description() {
		Items from = items(1);
		tap(from.findViewById(R.id.ItemList), 0);
		return next(from, ItemDescription.class);
	}

	private static void tap(ListView list, int position) {
		// The row's position also serves as its id.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checks the target class before building, so a wrong screen fails here rather than later
		// with a confusing cast.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.FolderName)).getText().toString());
		}
		return names;
	}
}
