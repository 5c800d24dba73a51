/*
 * Fragment whose whole job is returning the inflated fragment_second5 layout; onViewCreated only
 * delegates to Fragment.
 */
package com.fennono.cooperativabanios.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fennono.cooperativabanios.R;

public class Second5Fragment extends Fragment {

    /**
     * container supplies layout parameters, and false stops inflate from attaching the view, which
     * the fragment manager does itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second5, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
