/*
 * Shows a dialog listing places taken from a JSON string argument, lets the user filter them by
 * name through a toolbar search view, and reports the chosen place to the host activity. onCreate
 * parses the arguments, and onCreateView binds the views, sets tipo from the title and attaches a
 * RecyclerAdaptadorLugares. Opening and closing the search switches the list between one and two
 * grid columns and the adapter's tipo between 1 and 0. Query changes replace the adapter data with
 * a filtered array. Picking an item passes it and tipo to the host, then dismisses.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorLugares;
import com.fennono.cooperativabanios.util.Utils;

public class LugaresFragment extends DialogFragment  implements RecyclerAdaptadorLugares.OnItemClickListener,SearchView.OnQueryTextListener {
    /**
     * Argument keys: the place list as a JSON string, and the title text, which also decides tipo.
     */
    private static final String ARG_PARAM1 = "lsLugares";
    private static final String ARG_PARAM2 = "titulo";
 /**
  * Full, unfiltered place list; it stays empty when no arguments were set, and the search filter
  * starts from it.
  */
 private  JsonArray lsLugares = new JsonArray();
    RecyclerView recyclerLugares;
    Toolbar toolbar;
    TextView txtBusqueda;
    LinearLayout panel_pBusqueda;
    LinearLayout panel_titulo;

    TextView txt_titulo;
    private Menu menu;
    private String mParam1;
    private String mParam2;
/**
 * 0 when the title is ORIGEN, otherwise 1; sent back with the selected place.
 */
private int tipo=0;


    private OnFragmentInteractionListener mListener;
    private RecyclerAdaptadorLugares adaptadorLugares;
    @SuppressWarnings("unused")
    public static LugaresFragment newInstance(String lugares,String titulo) {
        LugaresFragment fragment = new LugaresFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, lugares);
        args.putString(ARG_PARAM2, titulo);

        fragment.setArguments(args);
        return fragment;
    }


private  boolean exit=false;

    /**
     * Shows the results panel with the count the adapter holds at that moment, then switches the
     * list to its search layout.
     */
    public void abrirBusqueda(){

        panel_pBusqueda.setVisibility(View.VISIBLE);
        if(adaptadorLugares!=null){
            txtBusqueda.setText("LUGAR DE "+mParam2+": Resultados de Busqueda ("+adaptadorLugares.getItemCount()+")");
        }else{
            txtBusqueda.setText("Cero resultados");
        }

        cargarDatosBusquieda();
    }
    public void cargarDatosBusquieda(){
        GridLayoutManager lograrlayout = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerLugares.setLayoutManager(lograrlayout);
        // Changes the adapter's mode flag and rebinds every row so the new value reaches the
        // visible items.
        adaptadorLugares.tipo=1;
        adaptadorLugares.notifyDataSetChanged();
    }

    public void cerrarBusquedaconten(){
        GridLayoutManager lograrlayout = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerLugares.setLayoutManager(lograrlayout);
    }

    /**
     * Reverses abrirBusqueda: mode 0, panel hidden, two-column grid. It does not restore the full
     * list; the search close callbacks do that after calling it.
     */
    public void  cerrarBusqueda(){
        adaptadorLugares.tipo=0;
        adaptadorLugares.notifyDataSetChanged();
        panel_pBusqueda.setVisibility(View.GONE);
        cerrarBusquedaconten();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LugaresFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, lsLugares keeps its empty array and mParam2 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            lsLugares = Utils.cadenaJsonArray(mParam1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        new Dialog(getActivity(), this.getTheme())
        {

            @Override
            public void onBackPressed()
            {
              dismiss();
            }

        };
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The root view must be focusable and focused to receive the key events that the listener
        // below handles.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Reacting only on ACTION_UP dismisses once per press instead of on both the down
                // and the up event.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    dismiss();
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lugares, container, false);




        toolbar = view.findViewById(R.id.toolbar_lugares);
        // The toolbar becomes the activity's action bar, so the menu inflated in
        // onCreateOptionsMenu appears on it.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.icono_primero);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar();

         // Needs a non-null titulo argument, as set through newInstance; exactly ORIGEN gives tipo
         // 0, and any other title gives 1.
         if(mParam2.equals("ORIGEN")){
        tipo=0;
         }else{
           tipo=1;
         }
        // Without this, the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
        // Binding must come before the lines below, which read panel_titulo, txt_titulo,
        // panel_pBusqueda and recyclerLugares.
        ButterKnife.bind(this, view);
        panel_titulo.setVisibility(View.GONE);
        txt_titulo.setText("Lugar de "+mParam2);
        panel_pBusqueda.setVisibility(View.GONE);
        cargar_lista_lugares();
        ir_atras();
        return view;
    }


    public void ir_atras(){
        toolbar.setNavigationIcon(R.drawable.icono_primero);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title area; the window feature has to be requested before the
        // dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    public void onButtonPressed(JsonObject objeto, int tip) {
        if (mListener != null) {
            System.out.println("ENVIA DATOS A LA ACTIVIDAD");
            mListener.onFragmentInteraction(objeto,tip);
        }
    }

    public void cargar_lista_lugares() {
        // The adapter starts in mode 0 with the full list, and its item clicks come back to
        // onItemClick.
        adaptadorLugares = new RecyclerAdaptadorLugares(lsLugares, getActivity(), 0);
        adaptadorLugares.setOnItemClickListener(this);
        recyclerLugares.setItemAnimator(new DefaultItemAnimator());
        recyclerLugares.setAdapter(adaptadorLugares);






    }
    public void atras(){
    }
    @Override
    public void onPause(){
        super.onPause();
        // Pausing, for example when the app goes to the background, closes the dialog.
        dismiss();

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other context makes
        // attaching fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {



             // Clears the items already in the menu, so only the items from menu_salir_fragment
             // are shown.
             menu.clear();



             inflater.inflate(R.menu.menu_salir_fragment, menu);

             MenuItem myActionMenuItem = menu.findItem(R.id.action_search);






        this.menu=menu;

        // The search item's action view must be an androidx SearchView, since it is cast to that
        // type.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        searchView.setOnQueryTextListener(this);

       searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                cerrarBusqueda();

                // Restores the full list after filtering; this is skipped when there are no
                // places.
                if(lsLugares.size()>0){
                    adaptadorLugares.setFilter(lsLugares);
                }
                // Returning false lets the SearchView go on with its own close handling.
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirBusqueda();
            }
        });

        // Expanding and collapsing the search item run the same open and close steps as the
        // SearchView callbacks; returning true lets the expand or collapse happen.
        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                abrirBusqueda();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                cerrarBusqueda();
                if(lsLugares.size()>0){
                    adaptadorLugares.setFilter(lsLugares);
                }
                return true;
            }
        });








    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The exit action closes the dialog, and the item is still passed to the superclass
        // afterwards.
        if (id == R.id.action_salir) {
            dismiss();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener makes onButtonPressed do nothing once the activity is no longer
        // attached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(JsonObject objeto, int tip);
    }

    @Override
    public void onItemClick(View v, JsonObject objeto, int i) {
        onButtonPressed(objeto,this.tipo);
        dismiss();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        System.out.println("se ejecuto onQueryTextSubmit");
        return  false;
    }

    /**
     * Case-insensitive substring match on each item's lol_nombre string, keeping the original
     * order. For example, the query "amb" keeps "AMBATO" and drops "QUITO". An empty query keeps
     * every item, since every string contains the empty string.
     */
    private  JsonArray filter(JsonArray ls,String busqueda){
        busqueda = busqueda.toLowerCase();
        JsonArray list = new JsonArray();
        for (int i = 0; i < ls.size(); i++) {


            String title = ls.get(i).getAsJsonObject().get("lol_nombre").getAsString().toLowerCase();

            if (title.contains(busqueda)) {
                list.add(ls.get(i).getAsJsonObject());
            }

        }

        return list;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        System.out.println("DEMO PARA BUSCAR EN LA LISTA");
        System.out.println("se ejecuto onQueryTextChange");
        // Filtering runs only when there are places; the count shown below then reflects the
        // filtered adapter data.
        if(lsLugares.size()>0){
            JsonArray ls = filter(lsLugares,s);
            adaptadorLugares.setFilter(ls);
        }

            if(adaptadorLugares!=null) {
                txtBusqueda.setText("LUGAR DE "+mParam2+" :Resultados de Busqueda (" + adaptadorLugares.getItemCount() + ")");
            }else{
                txtBusqueda.setText("Cero resultados");
            }


        // Returning false leaves the SearchView to its default handling of the text change.
        return false;
    }




}
