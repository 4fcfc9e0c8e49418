/*
 * Drives MainActivity under Robolectric by picking options-menu items through Start.select and
 * reading the screen that results. Each test builds a fresh activity in setUp and settles the main
 * looper, so the committed fragment is attached before any view is looked up. Rows are fetched
 * through row, which scrolls and lays out the list first. Saved choices are read back from the
 * default SharedPreferences.
 */
package com.evtator.holyfamilyprayers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives each screen through MainActivity and its options menu, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment commit in onCreate is queued, so the list exists only after the looper has
        // run.
        Start.settle();
    }

    @Test
    public void opensOnThePrayersWithHeadingOverPrayer() {
        assertEquals("Prayers To Holy Family", mActivity.getSupportActionBar().getTitle());
        assertEquals(5, list().getAdapter().getItemCount());
        View row = row(1);
        assertEquals("Prayer For Protection Of Family", text(row, R.id.txtHeader));
        assertTrue(text(row, R.id.txtTitle).startsWith("\t\t O Jesus, our most loving Redeemer!"));
    }

    @Test
    public void novenaShowsBannerThenItsTexts() {
        Start.select(mActivity, "Novena");

        assertEquals("Holy Family Novena", mActivity.getSupportActionBar().getTitle());
        assertEquals(5, list().getAdapter().getItemCount());
        // On the novena list, position 0 is a banner: its image is shown and its title text
        // hidden.
        View banner = row(0);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.imgAboutBanner).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.txtTitle).getVisibility());
        assertEquals("(Mention your favor).", text(row(2), R.id.txtTitle));
    }

    @Test
    public void chosenFaceIsSavedShownAndCheckedAgain() {
        Start.select(mActivity, "Settings");
        RadioButton third = mActivity.findViewById(R.id.radioButton3);
        third.performClick();

        // The default of -1 makes a missing key fail the check instead of matching.
        assertEquals(2, preferences().getInt("fontValue", -1));
        TextView sample = mActivity.findViewById(R.id.txtFontSizeSample);
        assertSame(third.getTypeface(), sample.getTypeface());

        Start.select(mActivity, "Prayers");
        assertEquals(sample.getTypeface(), ((TextView) row(1).findViewById(R.id.txtTitle)).getTypeface());
        // A new SettingsFragment is built here, so the checked button can only come from the saved
        // fontValue.
        Start.select(mActivity, "Settings");
        assertTrue(((RadioButton) mActivity.findViewById(R.id.radioButton3)).isChecked());
    }

    @Test
    public void chosenSizeIsToastedThenSavedOnLeaving() {
        Start.select(mActivity, "Settings");
        SeekBar bar = mActivity.findViewById(R.id.fontSizeSeekBar);
        assertEquals(50, bar.getProgress());
        bar.setProgress(57);
        // setProgress does not end a touch, so onStopTrackingTouch is called directly; that is
        // what raises the toast.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("Font Size :20", ShadowToast.getTextOfLatestToast());

        // No touch ends here, so 25 reaches preferences only when the settings screen is paused by
        // switching to Prayers.
        bar.setProgress(100);
        Start.select(mActivity, "Prayers");

        assertEquals(25, preferences().getInt("fontSize", -1));
        // getTextSize reports pixels, so 25 sp is converted with this display's metrics; 0.01
        // absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25,
                mActivity.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) row(1).findViewById(R.id.txtTitle)).getTextSize(), 0.01f);
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Start.select(mActivity, "Settings");
        assertEquals("Holy Family Prayers\nVersion 1.0", text(mActivity.getWindow().getDecorView(), R.id.app_version));
    }

    private RecyclerView list() {
        return mActivity.findViewById(R.id.recyclerHome);
    }

    /** Scrolls the list to the adapter position and returns the row laid out there. */
    private View row(int position) {
        list().scrollToPosition(position);
        // Without a layout pass, findViewHolderForAdapterPosition returns null for a position not
        // yet bound.
        Start.settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(mActivity);
    }
}
