/*
 * Inflates fragment_registrate and does nothing more in this class. It binds no views and calls no
 * method of its listener. onAttach throws unless the host implements
 * OnFragmentInteractionListener, and onDetach clears the stored reference.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

/**
 * The "REGISTRAR" tab of LoginActivity.setupViewPager. The activity is its
 * OnFragmentInteractionListener.
 */
public class RegistrateFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RegistrateFragment() {
        // Required empty public constructor
    }

    /**
     * The strings are kept in the argument bundle, which outlives recreation of the fragment;
     * onCreate copies them back into the fields.
     */
    public static RegistrateFragment newInstance(String param1, String param2) {
        RegistrateFragment fragment = new RegistrateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        return inflater.inflate(R.layout.fragment_registrate, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The reference is held only between onAttach and onDetach.
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteractionRegistrate(JsonObject persona);
    }
}
