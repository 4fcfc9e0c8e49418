package com.evtator.holyfamilyprayers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.evtator.holyfamilyprayers.fragments.NovenaFragment;
import com.evtator.holyfamilyprayers.fragments.PrayerFragment;
import com.evtator.holyfamilyprayers.fragments.SettingsFragment;

/**
 * The launcher activity. It shows one screen at a time in R.id.container, opens on the prayers and
 * switches screens from its options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On re-creation the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {
            showFragment(new PrayerFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_prayers) {
            showFragment(new PrayerFragment());
        } else if (id == R.id.action_novena) {
            showFragment(new NovenaFragment());
        } else if (id == R.id.action_settings) {
            showFragment(new SettingsFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Replaces the fragment in the container. The old one is paused first, so SettingsFragment
     * saves the font size before a list binds its rows.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
