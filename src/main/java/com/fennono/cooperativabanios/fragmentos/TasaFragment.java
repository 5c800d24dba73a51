/*
 * Shows a list of rates one page at a time in a borderless dialog, from a JSON array whose text
 * arrives as the first argument. The pager's adapter is built from that array, and the "n de
 * total" counter follows the zero-based posicion. posicion is moved both by swipes, through
 * onPageSelected, and by the mas/menos buttons, which stay within 0..count-1 and show a custom
 * toast when asked to go past either end. The host context must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.Viewpage;
import com.fennono.cooperativabanios.util.Utils;

public class TasaFragment extends DialogFragment {
    @BindView(R.id.numero)
    TextView numero;
    @BindView(R.id.mas)
    LinearLayout mas;
    @BindView(R.id.menos)
    LinearLayout menos;

    /**
     * Filled in onCreate; its size sets the title count, and it feeds the Viewpage adapter.
     */
    private JsonArray ls= new JsonArray();

    Viewpage viewPagerAdapter;
    ViewPager viewPager;

    /**
     * Zero-based index of the page shown; the counter displays posicion + 1.
     */
    int posicion=0;

    TextView titulo;
    //Componentes TOAST
    View view;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public TasaFragment() {
        // Required empty public constructor
    }

    public static TasaFragment newInstance(String param1, String param2) {
        TasaFragment fragment = new TasaFragment();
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

        // Parsed once per onCreate, before onCreateView builds the title and adapter from it.
        ls=Utils. cadenaJsonArray(mParam1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tasa, container, false);

        ButterKnife.bind(this, rootView);
        // Runs in onCreateView, before the dialog's content is set, which Window.requestFeature
        // requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        viewPager = rootView.findViewById(R.id.viewPager);

        titulo = rootView.findViewById(R.id.titulo_tasas);
        // With 4 rates, the title reads "LISTA TASAS (4)".
        titulo.setText("LISTA TASAS ("+ls.size() +")");

        // Kept so mensajeAlerta can look up the toast container inside this layout later.
        view = rootView;

        viewPagerAdapter = new Viewpage(getActivity(), ls);
        viewPager.setAdapter(viewPagerAdapter);
        // A new adapter starts on page 0, so the counter first reads "1 de N".
        posicion = viewPager.getCurrentItem();
        int pagina = posicion + 1;
        numero.setText(pagina + " de " + viewPagerAdapter.getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only logs; paging state is updated in onPageSelected.
                System.out.println("se ejecuta 2 ");
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("se ejecuta 1 ");
                // Keeps posicion in step with swipes, so the buttons move on from the page the user
                // swiped to.
                posicion = position;
                // Swiping to index 2 of 5 shows "3 de 5".
                int pagina = viewPager.getCurrentItem() + 1;
                numero.setText(pagina + " de " + viewPagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("se ejecuta 3 ");
            }
        });

        return rootView;
    }

    @OnClick(R.id.mas)
    public void mas() {
        // With 4 pages and posicion 1, it moves to 2 and shows "3 de 4"; at posicion 3 the last
        // page is reached, so only the toast appears.
        if (posicion < viewPagerAdapter.getCount() - 1) {
            posicion++;
            viewPager.setCurrentItem(posicion);
            int pagina = viewPager.getCurrentItem() + 1;

            numero.setText(pagina + " de " + viewPagerAdapter.getCount());
        } else {
            mensajeAlerta(getActivity(), "No puede cambiar, esta en el final de las tasas");
        }
    }

    @OnClick(R.id.menos)
    public void menos() {
        // At posicion 0 nothing moves and the start-of-list toast is shown.
        if (posicion > 0) {
            posicion--;
            viewPager.setCurrentItem(posicion);
            int pagina = viewPager.getCurrentItem() + 1;

            numero.setText(pagina + " de " + viewPagerAdapter.getCount());
        } else {
            mensajeAlerta(getActivity(), "No puede cambiar, esta en el inicio de las tasas");
        }
    }

    public void mensajeAlerta(Context cx, String text){
        //Creamos el Custom toast
        LayoutInflater inflater = LayoutInflater.from(cx);
        // Depends on view having been set in onCreateView, so alerts can show only after the
        // layout exists.
        View v = inflater.inflate(R.layout.toast_avisos_alert,(ViewGroup) view.findViewById(R.id.toast_layout_avisos));

        TextView text_contenido = v.findViewById(R.id.text_mensaje);
        text_contenido.setText(text);

        Toast toast = new Toast(cx);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);

        int offsetX = 0;
        int offsetY = 50;
        // Placed at bottom centre, raised 50 pixels from the bottom edge.
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, offsetX, offsetY);
        toast.show();
    }

    @OnClick(R.id.salir_tasas)
    public void salir() {
        dismiss();
    }

    /**
     * Forwards the uri to the host only while attached; it does nothing after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is checked when attaching; without the interface, a RuntimeException that names
        // the context stops the attach.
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
