/*
 * Parses the passenger array from the argument text once in onCreate and shows it in a
 * RecyclerView through RecyclerAdaptadorVerPasajero. The window has no title and a transparent
 * background, and the salir button dismisses the dialog. onAttach throws unless the host
 * implements OnFragmentInteractionListener, which is stored but never called here.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorVerPasajero;
import com.fennono.cooperativabanios.util.Utils;

/**
 * Dialog listing the passengers of one leg. ARG_PARAM1 is the leg's tbo_asientos array as text
 * (seat, passenger and ID of each); ARG_PARAM2 is the title ("VIAJE IDA", "VIAJE RETORNO").
 */
public class VerPasajeroFragment extends DialogFragment {

    private JsonArray ls = new JsonArray();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public VerPasajeroFragment() {
        // Required empty public constructor
    }

    public static VerPasajeroFragment newInstance(String param1, String param2) {
        VerPasajeroFragment fragment = new VerPasajeroFragment();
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
        // This runs even without arguments, in which case Utils.cadenaJsonArray receives null; the
        // array it returns is what the adapter shows.
        ls = Utils.cadenaJsonArray(mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ver_pasajero, container, false);
        // Requested before the dialog installs its content, because a window cannot request
        // features after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titulo = view.findViewById(R.id.titulo_ver_pasajero);
        titulo.setText(mParam2);
        RecyclerView recycler = view.findViewById(R.id.recycler_ver_pasajero);
        // The adapter gets the parsed array, the activity as context and a fixed 0 as its third
        // argument.
        recycler.setAdapter(new RecyclerAdaptadorVerPasajero(ls, getActivity(), 0));
        // Closing happens only here or through the dialog's own back or outside-tap handling; the
        // host is not notified.
        view.findViewById(R.id.salir_ver_pasajero).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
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
        void onFragmentInteraction(Uri uri);
    }
}
