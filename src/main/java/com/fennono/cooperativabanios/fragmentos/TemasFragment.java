/*
 * Shows the themes as a RecyclerView of colour samples built in code. A tap reaches onItemClick
 * through RecyclerAdaptadorTemas, which passes the chosen Temas id to the host and then closes the
 * dialog. onAttach requires the host to implement OnFragmentInteractionListener and throws
 * otherwise. ARG_PARAM1 is read into mParam1, but building the view does not use it.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorTemas;
import com.fennono.cooperativabanios.modelo.Temas;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with one colour sample per theme (blue, green, red). Tapping one hands its Temas id to
 * the activity, which stores and applies it. ARG_PARAM2 is the title.
 */
public class TemasFragment extends DialogFragment implements RecyclerAdaptadorTemas.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TemasFragment() {
        // Required empty public constructor
    }

    public static TemasFragment newInstance(int param1, String param2) {
        TemasFragment fragment = new TemasFragment();
        Bundle args = new Bundle();
        // Stored with putInt. getInt returns 0 when the key is absent, so mParam1 is 0 without
        // that argument.
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temas, container, false);
        // Requested before the dialog installs its content, since a window cannot request features
        // after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ((TextView) view.findViewById(R.id.titulo_temas)).setText(mParam2);
        List<Temas> temas = new ArrayList<>();
        // The first value is the id the host receives (1, 2 or 3); the second is a colour resource
        // id, not a colour value.
        temas.add(new Temas(1, R.color.colorPrimary));
        temas.add(new Temas(2, R.color.tema_verde));
        temas.add(new Temas(3, R.color.tema_rojo));
        RecyclerAdaptadorTemas adaptador = new RecyclerAdaptadorTemas(temas, getActivity());
        adaptador.setOnItemClickListener(this);
        ((RecyclerView) view.findViewById(R.id.recycler_temas)).setAdapter(adaptador);
        return view;
    }

    @Override
    public void onItemClick(View view, Temas tema) {
        if (mListener != null) {
            mListener.onFragmentInteraction(tema.getId());
        }
        dismiss();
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
        void onFragmentInteraction(int tema);
    }
}
