/*
 * Shows the Holy Family novena as a vertical RecyclerView list in which row 0 is a banner image
 * and each later row is one block of prayer text from titlesArr. Once the activity exists,
 * onActivityCreated calls populate, which builds the inner adapter and attaches it to the
 * recyclerHome list, and then sets the screen title and action bar colour. Every bind reads the
 * font index and text size that SettingsFragment stores in default SharedPreferences, so each row
 * uses the settings current at the time it is bound.
 */
package com.evtator.holyfamilyprayers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
 * Fragment whose whole content is the novena list; it keeps no state beyond the list, its layout
 * manager and its adapter.
 */
public class NovenaFragment extends Fragment {

    /**
     * Assigned in populate by looking the list up through the activity, not through this
     * fragment's own view.
     */
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private HomeAdapter mAdapter;


    /**
     * Runs before any view exists, so it only sets options-menu participation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the host to route options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container provide layout parameters without the fragment manager
        // adding the view twice.
        return inflater.inflate(R.layout.fragment_novena, container, false);
    }


    /**
     * Both steps need the activity: populate looks recyclerHome up through getActivity(), and the
     * title and action bar belong to the activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has built fragment_novena, the layout that holds recyclerHome.
        populate();

        // The cast assumes the host is an AppCompatActivity, which is what getSupportActionBar
        // needs.
        getActivity().setTitle("Holy Family Novena");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorPrimary)));

    }


    // First entry is a placeholder for the banner row
    String[] titlesArr = {"***",
            "\t\t Jesus, Mary, and Joseph, bless me and grant me the grace of loving Holy Church as I should, above every earthly thing, and of ever showing my love by deeds."
                    + "\n\n" +
                    "\t\t Jesus, Mary, and Joseph, bless me and grant me the grace of openly professing as I should, with courage and without human respect, the faith that I received as your gift in holy Baptism."
                    + "\n\n" +
                    "\t\t Jesus, Mary, and Joseph, bless me and grant me the grace of sharing as I should in the defense and propagation of the Faith when duty calls, whether by word or by the sacrifice of my possessions and my life."
                    + "\n\n" +
                    "\t\t Jesus, Mary, and Joseph, bless me and grant me the grace of loving my family and others in mutual charity as I should, and establish us in perfect harmony of thought, will, and action, under the rule and guidance of the shepherds of the Church."
                    + "\n\n" +
                    "\t\t Jesus, Mary, and Joseph, bless me and grant me the grace of conforming my life fully as I should to the commandments of God’s law and those of His Holy Church, so as to live always in that charity which they set forth."
                    + "\n\n" +
                    "\t\t Jesus, Mary, and Joseph, I ask in particular this special favor: " + "\n" ,
            "(Mention your favor).",
            "\t\t Most loving Jesus, by Your sublime and beautiful virtues of humility, obedience, poverty, modesty, charity, patience, and gentleness, You blessed with peace and happiness the family which You chose on earth. In Your mercy look upon my family. We belong to You, for we have received Your many blessings over many years and we entrust ourselves to Your loving care.Look upon my family in Your loving kindness, preserve us from danger, give us help in time of need, and grant us the grace to persevere to the end in imitation of Your holy Family, so that having revered You and loved You faithfully on earth, we may praise You eternally in heaven.Mary, dearest Mother, to your intercession we have recourse, knowing that your Divine Son will hear your prayers. Glorious patriarch, Saint Joseph, help us by your powerful prayers and offer our prayers to Jesus through Mary’s hands. Amen.",
            "Let us Pray : " + "\n" +
                    "\t\t Lord Jesus Christ, being subject to Mary and Joseph, You sanctified family life by Your beautiful virtues. Grant that we, with the help of Mary and Joseph, may be taught by the example of Your holy Family, and may after death enjoy its everlasting companionship."
                    + "Lord Jesus, help us ever to follow the example of Your holy Family, that in the hour of our death Your glorious Virgin Mother together with Saint Joseph may come to meet us, and we may be worthy to be received by You into the everlasting joys of heaven. You live and reign forever. Amen." + "\n"};


    /**
     * Adapter with one row per titlesArr entry; it reads the strings straight from the enclosing
     * fragment's array.
     */
    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
        Context mContext;

        public HomeAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout parameters, and RecyclerView attaches it itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.novena_row_layout, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Fetches preferences and builds the typeface on every bind, so a font change made in
         * SettingsFragment shows on rows bound afterwards.
         */
        @Override
        public void onBindViewHolder(HomeAdapter.ViewHolder holder, int position) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The defaults 0 and 20 match SettingsFragment, so with nothing saved the first font
            // at 20 sp is used.
            int fontValue = preferences.getInt("fontValue", 0);
            int fontSize = preferences.getInt("fontSize", 20);
            Typeface type = null;
            // Indices 0 to 4 follow the radio button order in SettingsFragment; any other stored
            // value leaves type null.
            if (fontValue == 0) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeue_Lt.ttf");
            } else if (fontValue == 1) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf");
            } else if (fontValue == 2) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "TektonPro-Bold.otf");

            } else if (fontValue == 3) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "Dosis_medium.ttf");
            } else if (fontValue == 4) {
                type = Typeface.createFromAsset(getActivity().getAssets(), "LCALLIG.TTF");
            }

            // Row 0 shows only the banner, and its "***" text is never displayed.
            if (position == 0) {

                holder.imgAboutBanner.setVisibility(View.VISIBLE);
                // Each branch sets both views' visibility because holders are recycled, and a
                // holder that last showed the banner may now be bound to a text row.
                holder.txtTitle.setVisibility(View.GONE);
            } else {
                holder.imgAboutBanner.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);

                holder.txtTitle.setTypeface(type);
                // Sizes are in sp, so the stored value also scales with the system font-size
                // setting.
                holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                // The position indexes titlesArr directly, so position 1 shows the first prayer
                // block.
                holder.txtTitle.setText(titlesArr[position]);
            }

        }

        @Override
        public int getItemCount() {
            // Counts the banner placeholder too, giving five rows: one banner and four text
            // blocks.
            return titlesArr.length;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            // each data item is just a string in this case
            public TextView txtTitle;
            /**
             * Visible only on row 0.
             */
            public ImageView imgAboutBanner;


            public ViewHolder(View v) {
                super(v);
                // Views are looked up once per holder and then reused on every rebind.
                txtTitle = v.findViewById(R.id.txtTitle);
                imgAboutBanner = v.findViewById(R.id.imgAboutBanner);

            }
        }
    }
    /**
     * Has to run after the fragment's view exists, because the list is looked up through the
     * activity.
     */
    private void populate() {
        mAdapter = new HomeAdapter(getActivity());
        mRecyclerView = getActivity().findViewById(R.id.recyclerHome);

        // Tells RecyclerView that its own size may change with the adapter contents.
        mRecyclerView.setHasFixedSize(false);
        // Vertical linear layout, one prayer block under another.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


}
