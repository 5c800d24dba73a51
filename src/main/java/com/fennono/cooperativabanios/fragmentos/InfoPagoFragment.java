/*
 * Parses the JSON text argument once in onCreate into ls, then builds the dialog body in code
 * inside onCreateView. For each entry it adds a bold title TextView and then one numbered TextView
 * per line of text, all to contenido_info_pago. The window has no title and a transparent
 * background, so only the layout's own shape shows. The close button dismisses the dialog.
 * onAttach throws unless the host implements OnFragmentInteractionListener, although the listener
 * is only stored and then cleared.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.Utils;

/**
 * Dialog with the help text of a payment method. ARG_PARAM1 is the service's texto_json array as
 * text (entries {tittle, texto, type}); ARG_PARAM2 is the method's name, shown as the title. Each
 * entry shows its title once, then its text split into numbered lines, as InfoPagoActivity does.
 */
public class InfoPagoFragment extends DialogFragment {
    @BindView(R.id.titulo_forma_pago)
    TextView tituloforma;

    private JsonArray ls = new JsonArray();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public InfoPagoFragment() {
        // Required empty public constructor
    }

    public static InfoPagoFragment newInstance(String param1, String param2) {
        InfoPagoFragment fragment = new InfoPagoFragment();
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
        // This runs even when there are no arguments, in which case Utils.cadenaJsonArray receives
        // null; whatever it returns becomes the list of entries.
        ls = Utils.cadenaJsonArray(mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_pago, container, false);
        ButterKnife.bind(this, view);
        // The feature is requested here, before the dialog installs its content, because a window
        // cannot request features after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tituloforma.setText(mParam2);
        LinearLayout contenido = view.findViewById(R.id.contenido_info_pago);
        for (int i = 0; i < ls.size(); i++) {
            // Each element must be a JSON object; getAsJsonObject throws for any other element.
            JsonObject item = ls.get(i).getAsJsonObject();
            // A missing key becomes "", and that part of the entry is then skipped below.
            String titulo = item.get("tittle") != null ? item.get("tittle").getAsString() : "";
            String texto = item.get("texto") != null ? item.get("texto").getAsString() : "";
            if (titulo.length() > 0) {
                TextView txtTitulo = new TextView(getActivity());
                txtTitulo.setText(titulo);
                txtTitulo.setTypeface(Typeface.DEFAULT_BOLD);
                txtTitulo.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Padding values are raw pixels, not dp.
                txtTitulo.setPadding(0, 16, 0, 8);
                contenido.addView(txtTitulo);
            }
            if (texto.length() > 0) {
                // Example: "Ir al banco\n Depositar" gives "1. Ir al banco" and "2. Depositar".
                // Numbering starts again at 1 for each entry, and trailing empty lines are dropped
                // by split.
                String[] lineas = texto.split("\\n");
                for (int j = 0; j < lineas.length; j++) {
                    TextView txtLinea = new TextView(getActivity());
                    txtLinea.setText((j + 1) + ". " + lineas[j].trim());
                    txtLinea.setTextColor(getResources().getColor(R.color.negro));
                    txtLinea.setPadding(0, 4, 0, 4);
                    contenido.addView(txtLinea);
                }
            }
        }
        return view;
    }

    @OnClick(R.id.cerrar_modal_informacion)
    public void cancelar(View view) {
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
        void onFragmentInteraction(Uri uri);
    }
}
