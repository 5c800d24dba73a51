/*
 * Shows one route's details in a dialog, from a JSON object whose text arrives as the first
 * argument and is parsed once in onCreate into ruta. onCreateView binds the views, opens the
 * detail pane and copies route fields into the text views. Tapping the route tab swaps which
 * scroll pane is visible, swaps the tab images and rebuilds the stop list from the route's
 * "lugares_paso" array. Tapping the exit control or releasing the back key dismisses the dialog.
 * The host context must implement OnFragmentInteractionListener, or attaching fails.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorMarcarRuta;
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.Utils;

public class RutaFragment extends DialogFragment implements RecyclerAdaptadorMarcarRuta.OnItemClickListener {

    @BindView(R.id.fre_empresa)
    TextView empresa;
    @BindView(R.id.fre_logo)
    ImageView logo;
    @BindView(R.id.fre_origen)
    TextView origen;
    @BindView(R.id.fre_destino)
    TextView destino;
    @BindView(R.id.fre_servicio)
    TextView servicio;
    @BindView(R.id.fre_precio)
    TextView precio;
    @BindView(R.id.fre_hora)
    TextView hora;
    @BindView(R.id.fre_bus)
    TextView bus;
    @BindView(R.id.fre_hora_llegada)
    TextView hora_llegada;
    @BindView(R.id.fre_terminal_salida)
    TextView terminal_salida;
    @BindView(R.id.fre_terminal_llegada)
    TextView terminal_llegada;
    @BindView(R.id.disponibles)
    TextView disponibles;
    @BindView(R.id.via)
    TextView via;
    @BindView(R.id.parte_detalle)
    TextView txt_parte_detalle;
    @BindView(R.id.parte_ruta)
    TextView txt_parte_ruta;


    @BindView(R.id.parte_ruta_plp)
    LinearLayout plp_parte_ruta;
    @BindView(R.id.parte_detalle_plp)
    LinearLayout plp_parte_detalle;


    //Componentes Scrolll y rootview
    @BindView(R.id.nestedscroll_detalle)
    NestedScrollView nestedScrollView_detalle;
    @BindView(R.id.nestedscroll_ruta)
    NestedScrollView nestedScrollView_ruta;

     //Toolbar
     Toolbar toolbar;
     //BOLETAS
    @BindView(R.id.recycler_rutas_dsetalle)
    RecyclerView recyclerBoletos;
    @BindView(R.id.mensaje_vacio_ruta)
    LinearLayout plp_datos_vacios;
    @BindView(R.id.penel_recycler_rutas)
    LinearLayout plp_datos_llenos;

    @BindView(R.id.imagen_detalle)
    ImageView imagen_detalle;
    @BindView(R.id.imagen_ruta)
    ImageView imagen_ruta;

    /**
     * Replaced in onCreate by the parsed argument; fijarDatops and cargar_datos read only from
     * this object, and onCreate runs before onCreateView, so both see the parsed route.
     */
    private JsonObject ruta = new JsonObject();
    private JsonArray lista = new JsonArray();
    RecyclerAdaptadorMarcarRuta adaptadorBoletos;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RutaFragment() {
        // Required empty public constructor
    }


    /**
     * param1 must be the text of a JSON object holding the route keys read in fijarDatops and
     * cargar_datos; both strings travel in the arguments Bundle, so they survive fragment
     * recreation.
     */
    public static RutaFragment newInstance(String param1, String param2) {
        RutaFragment fragment = new RutaFragment();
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

         ruta = Utils.cadenaJsonObjet(mParam1);
    }

    @OnClick(R.id.action_salir)
    public void salir_2() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view_ruta =inflater.inflate(R.layout.fragment_ruta, container, false);
        ButterKnife.bind(this,view_ruta);

        // The dialog opens on the detail pane; the route pane and its list stay hidden and unbuilt
        // until parte_ruta runs.
        nestedScrollView_detalle.setVisibility(View.VISIBLE);
        nestedScrollView_ruta.setVisibility(View.GONE);
        // Must follow ButterKnife.bind, because fijarDatops writes straight into the bound views.
        fijarDatops();
        ir_atras();

        return view_ruta;
    }

    //OPCION PARA IR ATRAS DEL FRAGMENTO:
    public void ir_atras() {
    }



    /**
     * Mirror of parte_ruta: the selected tab gets the select drawable and the other gets select_2,
     * so the two handlers must change together.
     */
    @OnClick(R.id.parte_detalle)
    public void parte_detalle() {
        nestedScrollView_detalle.setVisibility(View.VISIBLE);
        nestedScrollView_ruta.setVisibility(View.GONE);
        imagen_detalle.setImageResource(R.drawable.select);
        imagen_ruta.setImageResource(R.drawable.select_2);
    }

    @OnClick(R.id.parte_ruta)
    public void parte_ruta() {


        imagen_detalle.setImageResource(R.drawable.select_2);
        imagen_ruta.setImageResource(R.drawable.select);
        nestedScrollView_detalle.setVisibility(View.GONE);
        nestedScrollView_ruta.setVisibility(View.VISIBLE);

        // The adapter is rebuilt on every tap of the route tab rather than cached, so each tap
        // re-reads the array from ruta.
        cargar_datos();
    }

    public void cargar_datos() {
        lista = new JsonArray();
        // Gson returns null for an absent key and throws if the value is not an array, so the
        // route JSON must contain "lugares_paso" as an array for lista.size() below to work.
        lista = ruta.getAsJsonArray("lugares_paso");

        adaptadorBoletos = new RecyclerAdaptadorMarcarRuta(lista, getActivity(),1);
        // Item clicks come back to onItemClickEmpresa on this fragment.
        adaptadorBoletos.setOnItemClickListener(this);

        recyclerBoletos.setItemAnimator(new DefaultItemAnimator());
        recyclerBoletos.setAdapter(adaptadorBoletos);

        // A route with 3 stops shows the list panel and hides the empty message; an empty array
        // does the reverse.
        if (lista.size() > 0) {
            plp_datos_llenos.setVisibility(View.VISIBLE);
            plp_datos_vacios.setVisibility(View.GONE);

        } else {
            plp_datos_llenos.setVisibility(View.GONE);
            plp_datos_vacios.setVisibility(View.VISIBLE);
        }
    }



    @OnClick(R.id.panel)
    public void accion_principal_panel() {
    }

    public void salir() {
    }



    /**
     * Forwards the uri to the host only while attached; after onDetach clears mListener, this does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked once, when attaching; a host without the interface stops the attach
        // with a RuntimeException that names the context.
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

    public void fijarDatops() {

        // Each get(...) returns null for a missing key, so the route JSON must carry every key
        // read here with a value getAsString accepts, or filling the view throws.
        empresa.setText(ruta.get("empresa").getAsString());
        // The logo value is a relative path appended to a fixed server prefix.
        String primera_imagen = "https://www.servidor.example/v2/" + ruta.get("logo").getAsString();

        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .centerCrop()
                .error(R.drawable.add_ic)
                .dontTransform();

        // If the image fails to load, the add_ic drawable is shown in its place.
        GlideApp.with(logo).load(primera_imagen).apply(requestOptions).into(logo);

        origen.setText(ruta.get("lugar_origen").getAsString());
        destino.setText(ruta.get("lugar_destino").getAsString());
        servicio.setText(ruta.get("trp_desc").getAsString());
        // Suffixes are added for display: a departure of "08:30" shows as "08:30 H", and a price
        // of "2.50" on the next line shows as "$2.50".
        hora.setText(ruta.get("hora_salida").getAsString() + " H");
        precio.setText("$" + ruta.get("ru_pvp1").getAsString());
        bus.setText(ruta.get("bus_numero").getAsString());
        hora_llegada.setText(ruta.get("fecha_hora_llegada").getAsString());
        terminal_salida.setText(ruta.get("direcc_origen").getAsString());
        terminal_llegada.setText(ruta.get("direcc_destino").getAsString());
        disponibles.setText(ruta.get("num_disp").getAsString());
        via.setText(ruta.get("ru_via").getAsString());

    }

    @Override
    public void onItemClickEmpresa(View view, JsonObject parada, int id_perfil) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or its key listener would
        // receive no back-key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Reacting only to ACTION_UP means one back press dismisses once; returning true
                // consumes the event, and other keys fall through as false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    dismiss();
                    return true;
                }
                return false;
            }
        } );

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
