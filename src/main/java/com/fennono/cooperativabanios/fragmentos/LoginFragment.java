/*
 * Checks the two login fields and packs them for the host. The click handler bound by ButterKnife
 * reads both EditTexts, marks an empty one with an inline error and focus, and otherwise sends a
 * JsonObject to the host through OnFragmentInteractionListener. onAttach throws unless the host
 * implements that interface. onDetach clears the reference, so a click after detach sends nothing.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

/**
 * Login form of the "LOGIN" tab: ID and password. login() hands {"refcedruc", "clave"} to the
 * activity, which logs in with them.
 */
public class LoginFragment extends Fragment {
    @BindView(R.id.login_usuario)
    EditText txtid;
    @BindView(R.id.login_clave)
    EditText txclave;
    @BindView(R.id.login_app)
    Button btnLogin;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public LoginFragment() {
        // Required empty public constructor
    }

    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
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
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both fields are required; blanks are removed, as LoginActivity does with its own form.
     */
    @OnClick(R.id.login_app)
    public void login() {
        // Removes every space, not only the outer ones: "17 1234" becomes "171234". Tabs and other
        // whitespace stay.
        String cedula = txtid.getText().toString().replace(" ", "");
        String clave = txclave.getText().toString().replace(" ", "");
        // The ID is checked first; when both fields are empty, only the ID field shows an error.
        if (cedula.equals("")) {
            txtid.setError("Campo Obligatorio (Usuario/ID)");
            txtid.requestFocus();
            return;
        }
        if (clave.equals("")) {
            txclave.setError("Campo Obligatorio (Contraseña)");
            txclave.requestFocus();
            return;
        }
        JsonObject data = new JsonObject();
        // The host reads these two keys, refcedruc and clave.
        data.addProperty("refcedruc", cedula);
        data.addProperty("clave", clave);
        // The listener is null after onDetach, so a late click is dropped without notice.
        if (mListener != null) {
            mListener.onFragmentInteractionLogin(data);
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
        void onFragmentInteractionLogin(JsonObject data);
    }
}
