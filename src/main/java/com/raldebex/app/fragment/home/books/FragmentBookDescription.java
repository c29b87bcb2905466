/*
 * Shows a book's description text in a single text view. The text goes from the factory into the
 * fragment's argument bundle, is read back in onCreate, and is applied when the view is built.
 */
package com.raldebex.app.fragment.home.books;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldebex.app.R;
import com.raldebex.app.customView.FragmentCustomized;

import ir.dranenix.logger.Log;

import java.util.Objects;

public class FragmentBookDescription extends FragmentCustomized {

    private static final String TAG = "FragmentBookDescription";
    private static final String KEY_TEXT = "KEY_TEXT";

    private TextView txtMain;

    /**
     * Stays null when the arguments are missing or reading them throws, and then the view keeps
     * its layout default.
     */
    private String text = null;

    /**
     * Putting the text in the arguments bundle rather than a field lets onCreate read it again
     * when the system recreates the fragment.
     */
    public static FragmentBookDescription getInstance(String text) {
        final FragmentBookDescription fragmentBookDescription=new FragmentBookDescription();
        Bundle bundle=new Bundle();
        bundle.putString(KEY_TEXT,text);
        fragmentBookDescription.setArguments(bundle);
        return fragmentBookDescription;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            text=Objects.requireNonNull(getArguments()).getString(KEY_TEXT);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initializeViews(inflater.inflate(R.layout.fragment_book_description, container, false));
    }


    private View initializeViews(View view) {
        Log.d(TAG, "initializeViews: flag-00");
        txtMain = view.findViewById(R.id.txtBookDescription);

        Log.d(TAG, "initializeViews: flag-01");
        // Null and empty strings both skip setText, so the layout's own text is left in place.
        if (!TextUtils.isEmpty(text)) {
            Log.d(TAG, "initializeViews: flag-02");
            txtMain.setText(text);
        }

        return view;
    }

}
