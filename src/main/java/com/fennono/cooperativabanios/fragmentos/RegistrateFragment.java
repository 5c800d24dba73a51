package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

import java.util.regex.Pattern;

/**
 * Sign-up form of the "REGISTRAR" tab: ID, names, mobile, e-mail and password. registrar() hands
 * the person as {"clp_cedruc", "clp_nombre", "clp_apelli", "clp_movil", "clp_email", "clave"}
 * (the referente field names of the registration service) to the activity.
 */
public class RegistrateFragment extends Fragment {
    EditText txt_cedula;
    EditText txt_nombre;
    EditText txt_apellido;
    EditText txt_movil;
    EditText txt_email;
    EditText txt_clave;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RegistrateFragment() {
        // Required empty public constructor
    }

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
        View view = inflater.inflate(R.layout.fragment_registrate, container, false);
        txt_cedula = view.findViewById(R.id.registrate_cedula);
        txt_nombre = view.findViewById(R.id.registrate_nombre);
        txt_apellido = view.findViewById(R.id.registrate_apellido);
        txt_movil = view.findViewById(R.id.registrate_movil);
        txt_email = view.findViewById(R.id.registrate_email);
        txt_clave = view.findViewById(R.id.registrate_clave);
        view.findViewById(R.id.registrate_enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrar();
            }
        });
        return view;
    }

    /**
     * Every field is required; the e-mail is checked with the pattern LoginActivity uses.
     */
    public void registrar() {
        EditText[] campos = {txt_cedula, txt_nombre, txt_apellido, txt_movil, txt_email, txt_clave};
        for (EditText campo : campos) {
            if (campo.getText().toString().trim().equals("")) {
                campo.setError("Campo Obligatorio");
                campo.requestFocus();
                return;
            }
        }
        String email = txt_email.getText().toString().trim();
        if (!Pattern.compile("[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,3}$").matcher(email).matches()) {
            txt_email.setError("Email no válido");
            txt_email.requestFocus();
            return;
        }
        JsonObject persona = new JsonObject();
        persona.addProperty("clp_cedruc", txt_cedula.getText().toString().trim());
        persona.addProperty("clp_nombre", txt_nombre.getText().toString().trim());
        persona.addProperty("clp_apelli", txt_apellido.getText().toString().trim());
        persona.addProperty("clp_movil", txt_movil.getText().toString().trim());
        persona.addProperty("clp_email", email);
        persona.addProperty("clave", txt_clave.getText().toString());
        if (mListener != null) {
            mListener.onFragmentInteractionRegistrate(persona);
        }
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
        void onFragmentInteractionRegistrate(JsonObject persona);
    }
}
