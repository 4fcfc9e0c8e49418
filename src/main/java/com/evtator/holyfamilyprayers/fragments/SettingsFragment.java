/*
 * Lets the user pick one of five bundled fonts and a text size, previews both on a sample
 * TextView, and stores them in default SharedPreferences under "fontValue" and "fontSize", the
 * keys the prayer list fragments read on every row bind. onActivityCreated runs initComponents,
 * populate and setListeners in that order: populate needs the looked-up views, and because the
 * listeners are attached last, populate's setChecked and setProgress calls do not fire them. The
 * font index is written as soon as a radio button changes, while the size is kept in a field and
 * written only in onPause.
 */
package com.evtator.holyfamilyprayers.fragments;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtator.holyfamilyprayers.R;

public class SettingsFragment extends Fragment {

    /**
     * In order, these stand for font indices 0 to 4.
     */
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4,radioButton5;
    RadioGroup radioGroupFonts;
    /**
     * Loaded in populate to pick the checked button; the radio listener saves its own local value
     * and leaves this field unchanged.
     */
    int fontValue;
    /**
     * Shared by the seek bar listener, which updates it, and onPause, which saves it.
     */
    int fontSize;
    TextView txtFontSizeSample;

    private SeekBar fontSizeSeekBar = null;

    /**
     * Created once in populate and reused by the radio listener, so switching fonts does not load
     * the assets again.
     */
    Typeface type1,type2,type3,type4,type5;

    TextView app_version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_settings, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponents();
        populate();
        setListeners();
        getActivity().setTitle("Settings");
    }

    /**
     * Looks views up through the activity, so it must run after this fragment's layout is part of
     * the activity's view hierarchy.
     */
    private void initComponents() {
        txtFontSizeSample = getActivity().findViewById(R.id.txtFontSizeSample);
        fontSizeSeekBar = getActivity().findViewById(R.id.fontSizeSeekBar);
        app_version = getActivity().findViewById(R.id.app_version);
        radioGroupFonts = getActivity().findViewById(R.id.radioGroupFonts);
        radioButton1 = getActivity().findViewById(R.id.radioButton1);
        radioButton2 = getActivity().findViewById(R.id.radioButton2);
        radioButton3 = getActivity().findViewById(R.id.radioButton3);
        radioButton4 = getActivity().findViewById(R.id.radioButton4);
        radioButton5 = getActivity().findViewById(R.id.radioButton5);

    }

    private void populate() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The same defaults the list fragments use: font index 0 and 20 sp.
        fontValue = preferences.getInt("fontValue",0);
        fontSize = preferences.getInt("fontSize",20);

        type1 =  Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");
        radioButton1.setTypeface(type1);

        type2 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
        radioButton2.setTypeface(type2);

        type3 = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");
        radioButton3.setTypeface(type3);

        type4 = Typeface.createFromAsset(getActivity().getAssets(), "Dosis_medium.ttf");
        radioButton4.setTypeface(type4);

        type5 = Typeface.createFromAsset(getActivity().getAssets(), "LCALLIG.TTF");
        radioButton5.setTypeface(type5);

        // Checks the button for the saved index and previews that font; a value outside 0 to 4
        // checks nothing and leaves the sample's typeface unchanged.
        if(fontValue == 0){
            radioButton1.setChecked(true);
            txtFontSizeSample.setTypeface(type1);
        }else if(fontValue == 1){
            radioButton2.setChecked(true);
            txtFontSizeSample.setTypeface(type2);
        }else if(fontValue == 2){
            radioButton3.setChecked(true);
            txtFontSizeSample.setTypeface(type3);
        }else if(fontValue == 3){
            radioButton4.setChecked(true);
            txtFontSizeSample.setTypeface(type4);
        }else if(fontValue == 4){
            radioButton5.setChecked(true);
            txtFontSizeSample.setTypeface(type5);
        }

        // Every 10 seekbar steps add one point to the base size of 15
        int progress = (fontSize-15) * 10;

        // The saved default of 20 gives progress (20-15)*10 = 50, and 15 gives 0.
        fontSizeSeekBar.setProgress(progress);

        // Sample size in sp, matching the unit the list fragments use.
        txtFontSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        PackageInfo pInfo = null;
        try {
            // Reads this app's own package entry to get its versionName.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        // Shows the app name and, on a second line, "Version " followed by the version name.
        app_version.setText(getResources().getString(R.string.app_name)+"\nVersion "+version);

    }

    private void setListeners() {

        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the most recent progress reported to this listener.
            int progressChanged = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                progressChanged = progress;
                // The zero case gives the same 15 as the general formula. Integer division rounds
                // down, so progress 57 gives 57/10+15 = 20, and the size changes once every 10
                // steps.
                if(progressChanged == 0){

                    fontSize = 15;
                }else{

                    fontSize = (progressChanged/10)+15;
                }
                // Only the preview and the field change here; nothing is saved until onPause.
                txtFontSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Shown when the user lets go of the seek bar, reporting the size last set by
                // onProgressChanged.
                Toast.makeText(getActivity(),"Font Size :"+fontSize, Toast.LENGTH_SHORT).show();

            }
        });
        radioGroupFonts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Saves the choice at once, unlike the font size, so the lists see it even if
                // onPause is never reached.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                // Stays 0, the first font, if the checked id matches none of the five buttons.
                int fontVal = 0;


                if(checkedId == R.id.radioButton1){

                    fontVal = 0;
                    txtFontSizeSample.setTypeface(type1);

                }else if(checkedId == R.id.radioButton2){
                    fontVal = 1;
                    txtFontSizeSample.setTypeface(type2);

                }else if(checkedId == R.id.radioButton3){
                    fontVal = 2;
                    txtFontSizeSample.setTypeface(type3);
                }else if(checkedId == R.id.radioButton4){
                    fontVal = 3;
                    txtFontSizeSample.setTypeface(type4);
                }else if(checkedId == R.id.radioButton5){
                    fontVal = 4;
                    txtFontSizeSample.setTypeface(type5);
                }
                editor.putInt("fontValue", fontVal);
                // commit writes synchronously, so the value is stored before the callback returns.
                editor.commit();

            }
        });
    }
    /**
     * Saves the size last set by the seek bar, so list rows bound later use it; leaving the screen
     * without moving the bar writes back the loaded value.
     */
    public void onPause(){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fontSize", fontSize);
        editor.commit();

        super.onPause();

    }
}
