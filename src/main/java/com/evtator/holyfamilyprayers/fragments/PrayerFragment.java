/*
 * Shows four prayers to the Holy Family in a RecyclerView, with a banner image in row 0 and, in
 * each later row, a heading from headerArr above the prayer text from titlesArr at the same index.
 * onActivityCreated calls populate, which builds the inner adapter and binds it to recyclerHome,
 * and then sets the activity title and action bar colour. getItemCount uses titlesArr while each
 * bind indexes both arrays by the same position, so the two arrays must stay the same length and
 * in the same order. At each bind the font index and size are read from default SharedPreferences
 * as written by SettingsFragment, and both heading and text are styled with them.
 */
package com.evtator.holyfamilyprayers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtator.holyfamilyprayers.R;

/**
 * Fragment holding only the prayer list; its layout, adapter and lookup mirror the novena screen
 * but add a heading per row.
 */
public class PrayerFragment extends Fragment {
    /**
     * Filled in by populate through the activity's view hierarchy.
     */
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private HomeAdapter mAdapter;


    /**
     * No views exist yet here, so it only registers for options-menu callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the host dispatch options-menu events to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container.
        return inflater.inflate(R.layout.fragment_prayer, container, false);
    }


    /**
     * populate runs first, and it needs the fragment_prayer layout to be in place so recyclerHome
     * can be found through the activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        populate();

            // Sets the title and paints the action bar with colorPrimary; the cast needs the host
            // to be an AppCompatActivity.
            getActivity().setTitle("Prayers To Holy Family");
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
    }

    // First entry is a placeholder for the banner row
    String[] titlesArr = {"***",
            "\t\t O Jesus, our most loving Redeemer! You came to enlighten the world with Your teaching and example, and to live the greater part of Your life with Mary and Joseph in their home at Nazareth. Thus You sanctified the family that was to be an example to all Christian families. Graciously receive our family, which is dedicated and consecrated to You this day. Protect it; guard it and establish it in holy fear, in peace, and in the harmony of Christian charity. By conforming ourselves to the model of Your family, may we all without exception attain to eternal happiness."+"\n\n" +
            "\t\t Mary, Mother of Jesus and our Mother! By your intercession make this, our humble offering, acceptable to Jesus and obtain for us His grace and blessings. O St. Joseph, most holy guardian of Jesus and Mary! Assist us by your prayers in all our spiritual and temporal needs, so that we may be able to praise our Divine Saviour, Jesus, together with Mary and you for all eternity. Amen."+"\n",
            "\t\t Father in heaven, creator of all, you ordered the earth to bring forth life and crowned its goodness by creating the family of man. In history's moment when all was ready, you sent your Son to dwell in time, obedient to the laws of life in our world. Teach us the sanctity of human love, show us the value of family life, and help us to live in peace with all men that we may share in your life for ever. We ask this through Christ the Lord. Amen." + "\n",
            "\t\t O Jesus, only-begotten Son of the Eternal Father, well-beloved Son of the Blessed Virgin and foster Child of St. Joseph, we most fervently implore Thee, through Mary Thine ever-blessed Mother and St. Joseph Thy foster father, take our children under Thy special charge and enclose them in the love of Thy Sacred Heart."+"\n\n" +
                    "\t\t They are the children of Thy Father in Heaven, created after His own image; they are Thy possession, for Thou hast purchased them with Thy Precious Blood; they are temples of the Holy Ghost, who sanctified them in Baptism and implanted in their hearts the virtues of faith, hope and charity."+"\n\n" +
                    "\t\t O most loving Jesus, rule and guide them, that they may live according to the holy Catholic Faith, that they may not waver in their confidence in Thee and that they may ever remain faithful to Thy love."+"\n\n" +
                    "\t\t O Mary, Blessed Mother of Jesus, grant to our children a place in thy pure maternal heart! Spread over them thy protecting mantle when danger threatens their innocence; keep them firm when they are about to stray from the path of virtue; and should they have the misfortune of falling into mortal sin, oh, then raise them up again, reconcile them with thy Divine Son and restore them to Sanctifying Grace."+"\n\n" +
                    "\t\t And thou, O holy foster father St. Joseph, do not abandon our children! Protect them from the assaults of the wicked enemy and deliver them from all dangers of soul and body."+"\n\n" +
                    "\t\t O dear parents of the holy Child Jesus! Intercede for us parents also, that we may bring up our children in the love and fear of God and one day attain with them the Beatific Vision. Amen." ,
            "\t\t Jesus, our most loving redeemer, You came to enlighten the world " +
                    "with your teaching and example. You willed to spend the greater part of Your life\n" +
                    "in humble obedience to Mary and Joseph in the poor home of Nazareth.\n" +
                    "In this way, You sanctified that family, which was to be an example for all Christian families. Graciously accept our family, which we dedicate and consecrate to You this day.Be pleased to protect, guard, and keep it in holy fear, in peace, and in the harmony of Christian charity." +
                    "By conforming ourselves to the Divine model of Your family, may we attain to eternal happiness. Amen."};

    /**
     * Headings parallel to titlesArr: index 0 is empty to match the banner row, and index 3 heads
     * the children's prayer at titlesArr[3]. Adding a prayer means adding its heading at the same
     * index, or the bind goes past the end of this array.
     */
    String[] headerArr = {"","Prayer For Protection Of Family","Holy Family Feast Prayer", "Prayer To Holy Family For Children","Prayer for the Family"};

    /**
     * Adapter that reads titlesArr and headerArr from the enclosing fragment by row position.
     */
    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        Context mContext;

        public HomeAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates prayer_row_layout against the parent for layout parameters, leaving
            // attachment to RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.prayer_row_layout, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Builds the typeface anew on every bind, so rows bound after a settings change pick up
         * the new font and size.
         */
        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Defaults 0 and 20 are the same as in SettingsFragment and NovenaFragment, so the
            // screens agree when nothing is saved.
            int fontValue = preferences.getInt("fontValue", 0);
            int fontSize = preferences.getInt("fontSize", 20);
            Typeface type = null;
            // Indices 0 to 4 follow SettingsFragment's radio button order; a value outside that
            // range leaves type null.
            if (fontValue == 0) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");
            } else if (fontValue == 1) {
                type = Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular.ttf");
            } else if (fontValue == 2) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");

            } else if(fontValue == 3){
                type = Typeface.createFromAsset(getActivity().getAssets(),"Dosis_medium.ttf");
            }else if(fontValue == 4){
                type = Typeface.createFromAsset(getActivity().getAssets(),"LCALLIG.TTF");
            }

            // Row 0 is the banner only, with both text views hidden.
            if (position == 0) {

                holder.imgPrayerBanner.setVisibility(View.VISIBLE);
                holder.txtTitle.setVisibility(View.GONE);
                // The heading is hidden as well, since index 0 of headerArr is empty.
                holder.txtHeader.setVisibility(View.GONE);
            }
            else {
                // Recycled holders may arrive from the banner row, so every visibility is set
                // again here.
                holder.imgPrayerBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);
                // Text is sized in sp, so it also follows the system font-scale setting.
                holder.txtTitle.setTypeface(type);
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder.txtTitle.setText(titlesArr[position]);
                holder.txtHeader.setVisibility(View.VISIBLE);
                // The heading uses the same typeface and size as the prayer body, so they change
                // together with the settings.
                holder.txtHeader.setTypeface(type);
                holder.txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                // For position 2 this shows "Holy Family Feast Prayer" above the feast prayer in
                // titlesArr[2].
                holder.txtHeader.setText(headerArr[position]);

            }

        }

        @Override
        public int getItemCount() {
            // Five rows: the banner plus four prayers, taken from titlesArr's length.
            return titlesArr.length;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Body text of the prayer; hidden on row 0.
             */
            public TextView txtTitle;
            /**
             * Banner image; shown on row 0 only.
             */
            public ImageView imgPrayerBanner;
            /**
             * Heading over the prayer text, taken from headerArr.
             */
            public TextView txtHeader;


            /**
             * Looks the three views up once, so rebinding reuses them without further searches.
             */
            public ViewHolder(View v) {
                super(v);
                txtTitle = v.findViewById(R.id.txtTitle);
                imgPrayerBanner = v.findViewById(R.id.imgPrayerBanner);
                txtHeader = v.findViewById(R.id.txtHeader);
            }
        }
    }
    /**
     * Must run after the fragment's view exists, because recyclerHome is found through the
     * activity.
     */
    private void populate() {
        mAdapter = new HomeAdapter(getActivity());
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);

        // Tells RecyclerView that its own size may change as the adapter contents change.
        mRecyclerView.setHasFixedSize(false);
        // Vertical linear list, one prayer under another.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


}
