/*
 * Connects CompraPasajesActivity to its inflated layout through direct id lookups. The constructor
 * goes through the layout ids one at a time. Plain views are only stored in the activity's
 * non-private fields. Clickable views are also kept in this object's own View fields and given a
 * debounced listener that calls a no-argument method on the activity. unbind later uses those kept
 * references to remove the listeners, after it has nulled the activity's fields and dropped the
 * target. The layout must already be on the activity, because a missing id stops the constructor
 * with an exception.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Binds the @BindView fields of CompraPasajesActivity to activity_compra_pasajes and attaches the
 * click handlers of the purchase steps (itinerary, schedules, seats, payment) and the bottom menu.
 * unbind() detaches them again.
 */
public class CompraPasajesActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; the constructor sets it and unbind resets it to null, which is how
     * unbind recognises a second call.
     */
    private CompraPasajesActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; the fourteen from radioIdaView
     * through plpCuponRetornoView also back an activity field, and the twenty from buscarView on
     * exist only for their click.
     */
    private View radioIdaView;
    private View radioRetornoView;
    private View txtIdaView;
    private View retornoNuevaView;
    private View txtIdaRetornoView;
    private View plpIdaView;
    private View plOrigenView;
    private View plDestinoView;
    private View plFechaView;
    private View plpRetornoView;
    private View parteAsientosSiguienteView;
    private View panelInfoFormaPagoView;
    private View plpCuponIdaView;
    private View plpCuponRetornoView;
    private View buscarView;
    /**
     * The four day-step views, for ida and retorno, each get a separate holder and a separate
     * handler on the activity.
     */
    private View restarDiasIdaView;
    private View sumarDiasIdaView;
    private View atrasEmpresaView;
    private View restarDiasRetornoView;
    private View sumarDiasRetornoView;
    private View atrasEmpresasRetornoView;
    private View atrasHorariosView;
    private View atrasAsientosView;
    private View atrasPagosView;
    private View verTerminosView;
    private View btnComprarView;
    private View limpiarView;
    private View salirView;
    private View llamarMovilView;
    private View llamarTelefonoView;
    private View llamarWhatsappView;
    private View panelCooperativasView;
    private View panelEncomiendaView;
    private View panelPerfilView;

    /**
     * Convenience form that binds against the window's decor view, so every id is searched in the
     * whole window tree.
     */
    public CompraPasajesActivity_ViewBinding(CompraPasajesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; it must already hold activity_compra_pasajes,
     * since each required lookup fails on an absent id.
     */
    public CompraPasajesActivity_ViewBinding(final CompraPasajesActivity target, View source) {
        this.target = target;

        // Reused holder for views that need both a field and a listener: each is found once as a
        // plain View, then cast into the field and wired, so the lookup is not repeated.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent, and fails the
        // cast when the view has another type; the quoted text only names the field in that error
        // message.
        target.txt_prueba = Utils.findRequiredViewAsType(source, R.id.txt_prueba, "field 'txt_prueba'", TextView.class);
        target.plp_notificacion = Utils.findRequiredViewAsType(source, R.id.plp_notificacion, "field 'plp_notificacion'", LinearLayout.class);
        target.txt_notificacion = Utils.findRequiredViewAsType(source, R.id.txt_notificacion, "field 'txt_notificacion'", TextView.class);
        // The field radioTipoViaje and its id radio_ida_retorno have different names; the binding
        // goes by the id.
        target.radioTipoViaje = Utils.findRequiredViewAsType(source, R.id.radio_ida_retorno, "field 'radioTipoViaje'", RadioGroup.class);
        // The description names both the field and the method, so the error for a missing view
        // mentions both uses of it.
        view = Utils.findRequiredView(source, R.id.radio_ida, "field 'radioIda' and method 'soloIda'");
        target.radioIda = Utils.castView(view, R.id.radio_ida, "field 'radioIda'", RadioButton.class);
        // Stored here so that unbind can later remove this listener even after the activity field
        // has been nulled.
        radioIdaView = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable post has
        // run, and that flag is shared by all these listeners, so a fast double tap on any two of
        // these views runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // radio_ida and txt_ida both call soloIda, so tapping the label has the same
                // effect as tapping the radio button.
                target.soloIda();
            }
        });
        // radio_retorno and txt_ida_retorno both call idayRetorno, the same pairing as the soloIda
        // views.
        view = Utils.findRequiredView(source, R.id.radio_retorno, "field 'radioRetorno' and method 'idayRetorno'");
        target.radioRetorno = Utils.castView(view, R.id.radio_retorno, "field 'radioRetorno'", RadioButton.class);
        radioRetornoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idayRetorno();
            }
        });
        // Plain lookups such as this one only fill the field; no listener is attached to them in
        // this class.
        target.recyclerLugares = Utils.findRequiredViewAsType(source, R.id.recyclerLugares, "field 'recyclerLugares'", RecyclerView.class);
        target.imagen_ida = Utils.findRequiredViewAsType(source, R.id.imagen_ida, "field 'imagen_ida'", ImageView.class);
        target.imagen_retorno = Utils.findRequiredViewAsType(source, R.id.imagen_retorno, "field 'imagen_retorno'", ImageView.class);
        // A TextView with its own click handler; it calls soloIda, the same method as radio_ida
        // above.
        view = Utils.findRequiredView(source, R.id.txt_ida, "field 'txt_ida' and method 'soloIda'");
        target.txt_ida = Utils.castView(view, R.id.txt_ida, "field 'txt_ida'", TextView.class);
        txtIdaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soloIda();
            }
        });
        // The three ida lines and the three retorno lines below are six separate required
        // TextViews, so the layout needs all six ids.
        target.ida_linea1 = Utils.findRequiredViewAsType(source, R.id.ida_linea1, "field 'ida_linea1'", TextView.class);
        target.ida_linea2 = Utils.findRequiredViewAsType(source, R.id.ida_linea2, "field 'ida_linea2'", TextView.class);
        target.ida_linea3 = Utils.findRequiredViewAsType(source, R.id.ida_linea3, "field 'ida_linea3'", TextView.class);
        target.retorno_linea1 = Utils.findRequiredViewAsType(source, R.id.retorno_linea1, "field 'retorno_linea1'", TextView.class);
        target.retorno_linea2 = Utils.findRequiredViewAsType(source, R.id.retorno_linea2, "field 'retorno_linea2'", TextView.class);
        target.retorno_linea3 = Utils.findRequiredViewAsType(source, R.id.retorno_linea3, "field 'retorno_linea3'", TextView.class);
        // retorno_nueva is a clickable LinearLayout whose tap calls detalles2, while plp_ida
        // further down calls detalles1.
        view = Utils.findRequiredView(source, R.id.retorno_nueva, "field 'retorno_nueva' and method 'detalles2'");
        target.retorno_nueva = Utils.castView(view, R.id.retorno_nueva, "field 'retorno_nueva'", LinearLayout.class);
        retornoNuevaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detalles2();
            }
        });
        target.txt_titulo_ida = Utils.findRequiredViewAsType(source, R.id.txt_titulo_ida, "field 'txt_titulo_ida'", TextView.class);
        // The TextView itself, not only the radio button, switches to the round-trip option
        // through idayRetorno.
        view = Utils.findRequiredView(source, R.id.txt_ida_retorno, "field 'txt_ida_retorno' and method 'idayRetorno'");
        target.txt_ida_retorno = Utils.castView(view, R.id.txt_ida_retorno, "field 'txt_ida_retorno'", TextView.class);
        txtIdaRetornoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idayRetorno();
            }
        });
        // Two date-strip RecyclerViews, one for ida and one for retorno; no adapter or layout
        // manager is set on them here.
        target.recyclerView_fechas_ida = Utils.findRequiredViewAsType(source, R.id.recyclerView_fechas_ida, "field 'recyclerView_fechas_ida'", RecyclerView.class);
        target.recyclerView_fechas_retorno = Utils.findRequiredViewAsType(source, R.id.recyclerView_fechas_retorno, "field 'recyclerView_fechas_retorno'", RecyclerView.class);
        target.puntos_ganados = Utils.findRequiredViewAsType(source, R.id.puntos_ganados, "field 'puntos_ganados'", TextView.class);
        // recyclerAsientosSelec and its Retorno twin are separate from recyclerAsientos and
        // recyclerAsientosRetorno bound further down; the four are kept apart only by their ids.
        target.recyclerAsientosSelec = Utils.findRequiredViewAsType(source, R.id.recyclerAsientosSelec, "field 'recyclerAsientosSelec'", RecyclerView.class);
        target.recyclerAsientosSelecRetorno = Utils.findRequiredViewAsType(source, R.id.recyclerAsientosSelecRetorno, "field 'recyclerAsientosSelecRetorno'", RecyclerView.class);
        target.txt_total_servicios_informaticos = Utils.findRequiredViewAsType(source, R.id.txt_total_servicios_informaticos, "field 'txt_total_servicios_informaticos'", TextView.class);
        target.txt_cantidad_servicios_informaticos = Utils.findRequiredViewAsType(source, R.id.txt_cantidad_servicios_informaticos, "field 'txt_cantidad_servicios_informaticos'", TextView.class);
        target.recyclerEmpresasRetorno = Utils.findRequiredViewAsType(source, R.id.recyclerEmpresasRetorno, "field 'recyclerEmpresasRetorno'", RecyclerView.class);
        target.txt_tatales_descuento_retorno = Utils.findRequiredViewAsType(source, R.id.txt_tatales_descuento_retorno, "field 'txt_tatales_descuento_retorno'", TextView.class);
        target.txt_tatales_descuento = Utils.findRequiredViewAsType(source, R.id.txt_tatales_descuento, "field 'txt_tatales_descuento'", TextView.class);
        target.txt_mensaje_canje = Utils.findRequiredViewAsType(source, R.id.txt_mensaje_canje, "field 'txt_mensaje_canje'", TextView.class);
        target.plp_mensaje_canje = Utils.findRequiredViewAsType(source, R.id.plp_mensaje_canje, "field 'plp_mensaje_canje'", LinearLayout.class);
        // Typed as RelativeLayout while its neighbours are LinearLayouts; if the layout element's
        // type changes, the field type must change too, or this cast fails at bind time.
        target.txt_pagos_retorno = Utils.findRequiredViewAsType(source, R.id.txt_pagos_retorno, "field 'txt_pagos_retorno'", RelativeLayout.class);
        target.plp_totales = Utils.findRequiredViewAsType(source, R.id.plp_totales, "field 'plp_totales'", LinearLayout.class);
        target.plp_totalesRetorno = Utils.findRequiredViewAsType(source, R.id.plp_totalesRetorno, "field 'plp_totalesRetorno'", LinearLayout.class);
        // Only plp_1, plp_3, plp_4 and plp_5 are bound in this group; a new view needs a field on
        // the activity, a lookup here and a matching null in unbind.
        target.plp_1 = Utils.findRequiredViewAsType(source, R.id.plp_1, "field 'plp_1'", LinearLayout.class);
        target.plp_3 = Utils.findRequiredViewAsType(source, R.id.plp_3, "field 'plp_3'", LinearLayout.class);
        target.plp_4 = Utils.findRequiredViewAsType(source, R.id.plp_4, "field 'plp_4'", LinearLayout.class);
        target.plp_5 = Utils.findRequiredViewAsType(source, R.id.plp_5, "field 'plp_5'", LinearLayout.class);
        // Tapping the plp_ida panel calls detalles1, which is a different handler from detalles2
        // on retorno_nueva.
        view = Utils.findRequiredView(source, R.id.plp_ida, "field 'plp_ida' and method 'detalles1'");
        target.plp_ida = Utils.castView(view, R.id.plp_ida, "field 'plp_ida'", LinearLayout.class);
        plpIdaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detalles1();
            }
        });
        target.txt_mensaje_retorno = Utils.findRequiredViewAsType(source, R.id.txt_mensaje_retorno, "field 'txt_mensaje_retorno'", TextView.class);
        // The field type is androidx NestedScrollView, so the layout must use that same class for
        // the cast to succeed.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.asiento_text = Utils.findRequiredViewAsType(source, R.id.asiento_text, "field 'asiento_text'", TextView.class);
        // Ida and retorno each get one seat TextView and one ImageView, bound as two separate
        // pairs.
        target.imagenAsiento = Utils.findRequiredViewAsType(source, R.id.imagenAsiento, "field 'imagenAsiento'", ImageView.class);
        target.asiento_textRetorno = Utils.findRequiredViewAsType(source, R.id.asiento_textRetorno, "field 'asiento_textRetorno'", TextView.class);
        target.imagenAsientoRetorno = Utils.findRequiredViewAsType(source, R.id.imagenAsientoRetorno, "field 'imagenAsientoRetorno'", ImageView.class);
        // menu_card and the five txt_usuario_* TextViews below are only located here; nothing in
        // this class writes into them.
        target.menu_card = Utils.findRequiredViewAsType(source, R.id.menu_card, "field 'menu_card'", CardView.class);
        target.txt_usuario_nombre = Utils.findRequiredViewAsType(source, R.id.txt_usuario_nombre, "field 'txt_usuario_nombre'", TextView.class);
        target.txt_usuario_apellido = Utils.findRequiredViewAsType(source, R.id.txt_usuario_apellido, "field 'txt_usuario_apellido'", TextView.class);
        target.txt_usuario_celular = Utils.findRequiredViewAsType(source, R.id.txt_usuario_celular, "field 'txt_usuario_celular'", TextView.class);
        target.txt_usuario_cedula = Utils.findRequiredViewAsType(source, R.id.txt_usuario_cedula, "field 'txt_usuario_cedula'", TextView.class);
        target.txt_usuario_email = Utils.findRequiredViewAsType(source, R.id.txt_usuario_email, "field 'txt_usuario_email'", TextView.class);
        // The terms CheckBox is bound as a field only; no checked-change listener is attached in
        // this class.
        target.cheTerminoscond = Utils.findRequiredViewAsType(source, R.id.cheTerminoscond, "field 'cheTerminoscond'", CheckBox.class);
        // The origin, destination and date panels react to a tap on the whole LinearLayout, and
        // each calls its own method: SeleccionarOrigen, SeleccionarDestino and seleccionarFecha.
        view = Utils.findRequiredView(source, R.id.plOrigen, "field 'plOrigen' and method 'SeleccionarOrigen'");
        target.plOrigen = Utils.castView(view, R.id.plOrigen, "field 'plOrigen'", LinearLayout.class);
        plOrigenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SeleccionarOrigen();
            }
        });
        // Handler names must match the activity's methods exactly, including the capital S here,
        // or this class no longer compiles.
        view = Utils.findRequiredView(source, R.id.plDestino, "field 'plDestino' and method 'SeleccionarDestino'");
        target.plDestino = Utils.castView(view, R.id.plDestino, "field 'plDestino'", LinearLayout.class);
        plDestinoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SeleccionarDestino();
            }
        });
        // seleccionarFecha starts in lowercase, unlike the two handlers above.
        view = Utils.findRequiredView(source, R.id.plFecha, "field 'plFecha' and method 'seleccionarFecha'");
        target.plFecha = Utils.castView(view, R.id.plFecha, "field 'plFecha'", LinearLayout.class);
        plFechaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seleccionarFecha();
            }
        });
        // txtOrigen, txtDestino, txtFecha and txtFechaRetorno are separate from txt_origen,
        // txt_destino and txt_fecha_viaje bound later; each of these fields has its own id.
        target.txtOrigen = Utils.findRequiredViewAsType(source, R.id.txtOrigen, "field 'txtOrigen'", TextView.class);
        target.txtDestino = Utils.findRequiredViewAsType(source, R.id.txtDestino, "field 'txtDestino'", TextView.class);
        target.txtFecha = Utils.findRequiredViewAsType(source, R.id.txtFecha, "field 'txtFecha'", TextView.class);
        target.txtFechaRetorno = Utils.findRequiredViewAsType(source, R.id.txtFechaRetorno, "field 'txtFechaRetorno'", TextView.class);
        // recyclerrutas and recyclerrutasRetorno are separate lists for the two legs, with no
        // adapter set here.
        target.recyclerrutas = Utils.findRequiredViewAsType(source, R.id.recyclerrutas, "field 'recyclerrutas'", RecyclerView.class);
        target.recyclerrutasRetorno = Utils.findRequiredViewAsType(source, R.id.recyclerrutasRetorno, "field 'recyclerrutasRetorno'", RecyclerView.class);
        target.plp_recycler_horarios = Utils.findRequiredViewAsType(source, R.id.plp_recycler_horarios, "field 'plp_recycler_horarios'", LinearLayout.class);
        target.plp_recycler_horarios_retorno = Utils.findRequiredViewAsType(source, R.id.plp_recycler_horarios_retorno, "field 'plp_recycler_horarios_retorno'", LinearLayout.class);
        target.plp_itinerario = Utils.findRequiredViewAsType(source, R.id.plp_itinerario, "field 'plp_itinerario'", LinearLayout.class);
        target.plp_mnensaje_itinerario = Utils.findRequiredViewAsType(source, R.id.plp_mnensaje_itinerario, "field 'plp_mnensaje_itinerario'", LinearLayout.class);
        target.plp__empresas_rutas = Utils.findRequiredViewAsType(source, R.id.plp__empresas_rutas, "field 'plp__empresas_rutas'", LinearLayout.class);
        // The return-date panel plp_retorno calls seleccionarFechaRetorno, in parallel with
        // plFecha's seleccionarFecha.
        view = Utils.findRequiredView(source, R.id.plp_retorno, "field 'plp_retorno' and method 'seleccionarFechaRetorno'");
        target.plp_retorno = Utils.castView(view, R.id.plp_retorno, "field 'plp_retorno'", LinearLayout.class);
        plpRetornoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seleccionarFechaRetorno();
            }
        });
        // card1, card2 and card_retorno are cast to androidx CardView, so the layout elements must
        // be of that class.
        target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
        target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
        target.card_retorno = Utils.findRequiredViewAsType(source, R.id.card_retorno, "field 'card_retorno'", CardView.class);
        // The two mensaje_vacio_ruta views are LinearLayouts while the two mensaje_vacio_orarios
        // views are TextViews, so neither can change element type in the layout without changing
        // its field type.
        target.mensaje_vacio_ruta = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio_ruta, "field 'mensaje_vacio_ruta'", LinearLayout.class);
        target.mensaje_vacio_ruta_retorno = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio_ruta_retorno, "field 'mensaje_vacio_ruta_retorno'", LinearLayout.class);
        target.mensaje_vacio_orarios = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio_orarios, "field 'mensaje_vacio_orarios'", TextView.class);
        target.mensaje_vacio_orarios_retorno = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio_orarios_retorno, "field 'mensaje_vacio_orarios_retorno'", TextView.class);
        target.txtNumeroHorarios = Utils.findRequiredViewAsType(source, R.id.txtNumeroHorarios, "field 'txtNumeroHorarios'", TextView.class);
        target.txtNumeroHorariosRetorno = Utils.findRequiredViewAsType(source, R.id.txtNumeroHorariosRetorno, "field 'txtNumeroHorariosRetorno'", TextView.class);
        target.txtNumeroEmpresas = Utils.findRequiredViewAsType(source, R.id.txtNumeroEmpresas, "field 'txtNumeroEmpresas'", TextView.class);
        target.txtNumeroEmpresasRetorno = Utils.findRequiredViewAsType(source, R.id.txtNumeroEmpresasRetorno, "field 'txtNumeroEmpresasRetorno'", TextView.class);
        target.plp_liner_tipo = Utils.findRequiredViewAsType(source, R.id.plp_liner_tipo, "field 'plp_liner_tipo'", LinearLayout.class);
        target.plp_asientos = Utils.findRequiredViewAsType(source, R.id.plp_asientos, "field 'plp_asientos'", LinearLayout.class);
        // recyclerAsientos and recyclerAsientosRetorno are the second pair of seat lists, distinct
        // from the Selec pair bound earlier.
        target.recyclerAsientos = Utils.findRequiredViewAsType(source, R.id.recyclerAsientos, "field 'recyclerAsientos'", RecyclerView.class);
        target.recyclerAsientosRetorno = Utils.findRequiredViewAsType(source, R.id.recyclerAsientosRetorno, "field 'recyclerAsientosRetorno'", RecyclerView.class);
        target.plp_pagos = Utils.findRequiredViewAsType(source, R.id.plp_pagos, "field 'plp_pagos'", LinearLayout.class);
        target.plp_liner_esconder = Utils.findRequiredViewAsType(source, R.id.plp_liner_esconder, "field 'plp_liner_esconder'", LinearLayout.class);
        // compo_pagos is cast to MaterialBetterSpinner from the betterspinner library, so the
        // layout element must be that same class.
        target.compo_pagos = Utils.findRequiredViewAsType(source, R.id.compo_pagos, "field 'compo_pagos'", MaterialBetterSpinner.class);
        target.txt_asiento_servicio = Utils.findRequiredViewAsType(source, R.id.txt_asiento_servicio, "field 'txt_asiento_servicio'", TextView.class);
        target.txt_asiento_valor = Utils.findRequiredViewAsType(source, R.id.txt_asiento_valor, "field 'txt_asiento_valor'", TextView.class);
        target.txt_asiento_servicio_retorno = Utils.findRequiredViewAsType(source, R.id.txt_asiento_servicio_retorno, "field 'txt_asiento_servicio_retorno'", TextView.class);
        target.txt_asiento_valor_retorno = Utils.findRequiredViewAsType(source, R.id.txt_asiento_valor_retorno, "field 'txt_asiento_valor_retorno'", TextView.class);
        // total_factura and the summary TextViews after it, through
        // txt_asiento_servicio_bus_retorno, are only located here and never written by this class.
        target.total_factura = Utils.findRequiredViewAsType(source, R.id.total_factura, "field 'total_factura'", TextView.class);
        target.txt_fecha_viaje = Utils.findRequiredViewAsType(source, R.id.txt_fecha_viaje, "field 'txt_fecha_viaje'", TextView.class);
        target.txt_origen = Utils.findRequiredViewAsType(source, R.id.txt_origen, "field 'txt_origen'", TextView.class);
        target.txt_destino = Utils.findRequiredViewAsType(source, R.id.txt_destino, "field 'txt_destino'", TextView.class);
        // txt_cupo_ida is bound with the ida summary, while its retorno counterpart
        // txt_cupo_retorno is the last field bound, after the coupon panels.
        target.txt_cupo_ida = Utils.findRequiredViewAsType(source, R.id.txt_cupo_ida, "field 'txt_cupo_ida'", TextView.class);
        target.txt_nueva_fecha_ida = Utils.findRequiredViewAsType(source, R.id.txt_nueva_fecha_ida, "field 'txt_nueva_fecha_ida'", TextView.class);
        target.txt_nueva_hora_ida = Utils.findRequiredViewAsType(source, R.id.txt_nueva_hora_ida, "field 'txt_nueva_hora_ida'", TextView.class);
        target.txt_asiento_servicio_bus = Utils.findRequiredViewAsType(source, R.id.txt_asiento_servicio_bus, "field 'txt_asiento_servicio_bus'", TextView.class);
        target.txt_fecha_viaje_retorno = Utils.findRequiredViewAsType(source, R.id.txt_fecha_viaje_retorno, "field 'txt_fecha_viaje_retorno'", TextView.class);
        target.txt_origen_retorno = Utils.findRequiredViewAsType(source, R.id.txt_origen_retorno, "field 'txt_origen_retorno'", TextView.class);
        target.txt_destino_retorno = Utils.findRequiredViewAsType(source, R.id.txt_destino_retorno, "field 'txt_destino_retorno'", TextView.class);
        target.txt_nueva_fecha_retorno = Utils.findRequiredViewAsType(source, R.id.txt_nueva_fecha_retorno, "field 'txt_nueva_fecha_retorno'", TextView.class);
        target.txt_nueva_hora_retorno = Utils.findRequiredViewAsType(source, R.id.txt_nueva_hora_retorno, "field 'txt_nueva_hora_retorno'", TextView.class);
        target.txt_asiento_servicio_bus_retorno = Utils.findRequiredViewAsType(source, R.id.txt_asiento_servicio_bus_retorno, "field 'txt_asiento_servicio_bus_retorno'", TextView.class);
        target.txt_total_descientos = Utils.findRequiredViewAsType(source, R.id.txt_total_descientos, "field 'txt_total_descientos'", TextView.class);
        // plp_info is bound between the two totals groups; each leg's totals consist of four
        // TextViews plus one datos_tasa LinearLayout.
        target.plp_info = Utils.findRequiredViewAsType(source, R.id.plp_info, "field 'plp_info'", LinearLayout.class);
        target.totales_precio_ida = Utils.findRequiredViewAsType(source, R.id.totales_precio_ida, "field 'totales_precio_ida'", TextView.class);
        target.totales_cantidad_ida = Utils.findRequiredViewAsType(source, R.id.totales_cantidad_ida, "field 'totales_cantidad_ida'", TextView.class);
        target.totales_comision_ida = Utils.findRequiredViewAsType(source, R.id.totales_comision_ida, "field 'totales_comision_ida'", TextView.class);
        target.totales_tasa_ida = Utils.findRequiredViewAsType(source, R.id.totales_tasa_ida, "field 'totales_tasa_ida'", TextView.class);
        target.datos_tasa_ida = Utils.findRequiredViewAsType(source, R.id.datos_tasa_ida, "field 'datos_tasa_ida'", LinearLayout.class);
        // The retorno totals repeat the ida set field for field: precio, cantidad, comision, tasa
        // and datos_tasa.
        target.totales_precio_retorno = Utils.findRequiredViewAsType(source, R.id.totales_precio_retorno, "field 'totales_precio_retorno'", TextView.class);
        target.totales_cantidad_retorno = Utils.findRequiredViewAsType(source, R.id.totales_cantidad_retorno, "field 'totales_cantidad_retorno'", TextView.class);
        target.totales_comision_retorno = Utils.findRequiredViewAsType(source, R.id.totales_comision_retorno, "field 'totales_comision_retorno'", TextView.class);
        target.totales_tasa_retorno = Utils.findRequiredViewAsType(source, R.id.totales_tasa_retorno, "field 'totales_tasa_retorno'", TextView.class);
        target.datos_tasa_retorno = Utils.findRequiredViewAsType(source, R.id.datos_tasa_retorno, "field 'datos_tasa_retorno'", LinearLayout.class);
        target.plp_descuentos = Utils.findRequiredViewAsType(source, R.id.plp_descuentos, "field 'plp_descuentos'", LinearLayout.class);
        // panle_asientos_retorno and the panle_pagos fields keep the spelling of their ids, so a
        // field and its id have to be renamed together.
        target.panle_asientos_retorno = Utils.findRequiredViewAsType(source, R.id.panle_asientos_retorno, "field 'panle_asientos_retorno'", LinearLayout.class);
        // parte_asientos_siguiente is the clickable panel that calls siguienteAsientos.
        view = Utils.findRequiredView(source, R.id.parte_asientos_siguiente, "field 'parte_asientos_siguiente' and method 'siguienteAsientos'");
        target.parte_asientos_siguiente = Utils.castView(view, R.id.parte_asientos_siguiente, "field 'parte_asientos_siguiente'", LinearLayout.class);
        parteAsientosSiguienteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.siguienteAsientos();
            }
        });
        // plp_formas_pago, plp_empresa, plp_empresa_retorno and the two panle_pagos_retorno panels
        // are plain LinearLayout lookups with no listener.
        target.plp_formas_pago = Utils.findRequiredViewAsType(source, R.id.plp_formas_pago, "field 'plp_formas_pago'", LinearLayout.class);
        target.plp_empresa = Utils.findRequiredViewAsType(source, R.id.plp_empresa, "field 'plp_empresa'", LinearLayout.class);
        target.plp_empresa_retorno = Utils.findRequiredViewAsType(source, R.id.plp_empresa_retorno, "field 'plp_empresa_retorno'", LinearLayout.class);
        target.panle_pagos_retorno = Utils.findRequiredViewAsType(source, R.id.panle_pagos_retorno, "field 'panle_pagos_retorno'", LinearLayout.class);
        target.panle_pagos_retorno_datos = Utils.findRequiredViewAsType(source, R.id.panle_pagos_retorno_datos, "field 'panle_pagos_retorno_datos'", LinearLayout.class);
        // The payment-info panel calls cargarInformacionPagos when tapped, while
        // textoInfoFormaPago just after it is only located.
        view = Utils.findRequiredView(source, R.id.panelInfoFormaPago, "field 'panelInfoFormaPago' and method 'cargarInformacionPagos'");
        target.panelInfoFormaPago = Utils.castView(view, R.id.panelInfoFormaPago, "field 'panelInfoFormaPago'", LinearLayout.class);
        panelInfoFormaPagoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cargarInformacionPagos();
            }
        });
        target.textoInfoFormaPago = Utils.findRequiredViewAsType(source, R.id.textoInfoFormaPago, "field 'textoInfoFormaPago'", TextView.class);
        // Each leg has a normal and a peligro message pair, each made of a LinearLayout and a
        // TextView, which gives eight views in all for ida and retorno.
        target.plp_mensaje_ida = Utils.findRequiredViewAsType(source, R.id.plp_mensaje_ida, "field 'plp_mensaje_ida'", LinearLayout.class);
        target.txt_totales_descuento_ida_mensaje_peligro = Utils.findRequiredViewAsType(source, R.id.txt_totales_descuento_ida_mensaje_peligro, "field 'txt_totales_descuento_ida_mensaje_peligro'", TextView.class);
        target.txt_totales_descuento_ida_mensaje = Utils.findRequiredViewAsType(source, R.id.txt_totales_descuento_ida_mensaje, "field 'txt_totales_descuento_ida_mensaje'", TextView.class);
        target.plp_mensaje_ida_peligro = Utils.findRequiredViewAsType(source, R.id.plp_mensaje_ida_peligro, "field 'plp_mensaje_ida_peligro'", LinearLayout.class);
        target.plp_mensaje_retorno = Utils.findRequiredViewAsType(source, R.id.plp_mensaje_retorno, "field 'plp_mensaje_retorno'", LinearLayout.class);
        target.plp_mensaje_retorno_peligro = Utils.findRequiredViewAsType(source, R.id.plp_mensaje_retorno_peligro, "field 'plp_mensaje_retorno_peligro'", LinearLayout.class);
        target.txt_totales_descuento_retorno_mensaje_peligro = Utils.findRequiredViewAsType(source, R.id.txt_totales_descuento_retorno_mensaje_peligro, "field 'txt_totales_descuento_retorno_mensaje_peligro'", TextView.class);
        target.txt_totales_descuento_retorno_mensaje = Utils.findRequiredViewAsType(source, R.id.txt_totales_descuento_retorno_mensaje, "field 'txt_totales_descuento_retorno_mensaje'", TextView.class);
        // The two plp_descuento panels are plain lookups; the coupon panels that follow are the
        // clickable ones.
        target.plp_descuento_ida = Utils.findRequiredViewAsType(source, R.id.plp_descuento_ida, "field 'plp_descuento_ida'", LinearLayout.class);
        target.plp_descuento_retorno = Utils.findRequiredViewAsType(source, R.id.plp_descuento_retorno, "field 'plp_descuento_retorno'", LinearLayout.class);
        // Coupon entry is separate per leg: plp_cupon_ida calls ingresarCupon and
        // plp_cupon_retorno calls ingresarCuponRetorno.
        view = Utils.findRequiredView(source, R.id.plp_cupon_ida, "field 'plp_cupon_ida' and method 'ingresarCupon'");
        target.plp_cupon_ida = Utils.castView(view, R.id.plp_cupon_ida, "field 'plp_cupon_ida'", LinearLayout.class);
        plpCuponIdaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ingresarCupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.plp_cupon_retorno, "field 'plp_cupon_retorno' and method 'ingresarCuponRetorno'");
        target.plp_cupon_retorno = Utils.castView(view, R.id.plp_cupon_retorno, "field 'plp_cupon_retorno'", LinearLayout.class);
        plpCuponRetornoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ingresarCuponRetorno();
            }
        });
        // The last field binding; the listener-only views come after it.
        target.txt_cupo_retorno = Utils.findRequiredViewAsType(source, R.id.txt_cupo_retorno, "field 'txt_cupo_retorno'", TextView.class);

        // Views that only carry a click handler; no activity field refers to them.
        buscarView = Utils.findRequiredView(source, R.id.buscar, "method 'buscar'");
        // From here on each found view goes straight into its holder field with no castView,
        // because nothing needs a typed reference to it.
        buscarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buscar();
            }
        });
        // restar_dias_ida and sumar_dias_ida call restarDiasIda and sumarDiasIda; the retorno pair
        // below has its own two handlers.
        restarDiasIdaView = Utils.findRequiredView(source, R.id.restar_dias_ida, "method 'restarDiasIda'");
        restarDiasIdaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restarDiasIda();
            }
        });
        sumarDiasIdaView = Utils.findRequiredView(source, R.id.sumar_dias_ida, "method 'sumarDiasIda'");
        sumarDiasIdaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sumarDiasIda();
            }
        });
        // The back views call atras_empresa, atras_empresas_retorno, atras_horarios, atrasAsientos
        // and atraspagos; the names mix naming styles, so they have to be copied exactly.
        atrasEmpresaView = Utils.findRequiredView(source, R.id.atras_empresa, "method 'atras_empresa'");
        atrasEmpresaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.atras_empresa();
            }
        });
        // Same pattern as the ida day-step pair, but wired to restarDiasRetorno and
        // sumarDiasRetorno.
        restarDiasRetornoView = Utils.findRequiredView(source, R.id.restar_dias_retorno, "method 'restarDiasRetorno'");
        restarDiasRetornoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restarDiasRetorno();
            }
        });
        sumarDiasRetornoView = Utils.findRequiredView(source, R.id.sumar_dias_retorno, "method 'sumarDiasRetorno'");
        sumarDiasRetornoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sumarDiasRetorno();
            }
        });
        atrasEmpresasRetornoView = Utils.findRequiredView(source, R.id.atras_empresas_retorno, "method 'atras_empresas_retorno'");
        atrasEmpresasRetornoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.atras_empresas_retorno();
            }
        });
        // atras_horarios has a single handler for the schedules step; there is no separate retorno
        // variant bound here.
        atrasHorariosView = Utils.findRequiredView(source, R.id.atras_horarios, "method 'atras_horarios'");
        atrasHorariosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.atras_horarios();
            }
        });
        atrasAsientosView = Utils.findRequiredView(source, R.id.atras_asientos, "method 'atrasAsientos'");
        atrasAsientosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.atrasAsientos();
            }
        });
        atrasPagosView = Utils.findRequiredView(source, R.id.atras_pagos, "method 'atraspagos'");
        atrasPagosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.atraspagos();
            }
        });
        // ver_terminos calls verTerminos; the terms CheckBox bound above has no handler in this
        // class.
        verTerminosView = Utils.findRequiredView(source, R.id.ver_terminos, "method 'verTerminos'");
        verTerminosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verTerminos();
            }
        });
        // The btn_comprar button calls crearReservaLogica; it is the handler name, not the id,
        // that decides what runs.
        btnComprarView = Utils.findRequiredView(source, R.id.btn_comprar, "method 'crearReservaLogica'");
        btnComprarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.crearReservaLogica();
            }
        });
        // limpiar and salir call limpiar_d and salir_d respectively.
        limpiarView = Utils.findRequiredView(source, R.id.limpiar, "method 'limpiar_d'");
        limpiarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limpiar_d();
            }
        });
        salirView = Utils.findRequiredView(source, R.id.salir, "method 'salir_d'");
        salirView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.salir_d();
            }
        });
        // Three contact views, each with its own handler: llamar_movil, llamar_telefono and
        // llamar_whatsapp.
        llamarMovilView = Utils.findRequiredView(source, R.id.llamar_movil, "method 'llamar_movil'");
        llamarMovilView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llamar_movil();
            }
        });
        llamarTelefonoView = Utils.findRequiredView(source, R.id.llamar_telefono, "method 'llamar_telefono'");
        llamarTelefonoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llamar_telefono();
            }
        });
        llamarWhatsappView = Utils.findRequiredView(source, R.id.llamar_whatsapp, "method 'llamar_whatsapp'");
        llamarWhatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llamar_whatsapp();
            }
        });
        // panel_cooperativas calls accion_mis_boletos, so its id and handler names differ; the
        // other two bottom panels call handlers named after their ids.
        panelCooperativasView = Utils.findRequiredView(source, R.id.panel_cooperativas, "method 'accion_mis_boletos'");
        panelCooperativasView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_mis_boletos();
            }
        });
        panelEncomiendaView = Utils.findRequiredView(source, R.id.panel_encomienda, "method 'accion_encomienda'");
        panelEncomiendaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_encomienda();
            }
        });
        // The last listener-only view; like the others, it is kept only so unbind can detach its
        // listener.
        panelPerfilView = Utils.findRequiredView(source, R.id.panel_perfil, "method 'accion_perfil'");
        panelPerfilView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_perfil();
            }
        });
    }

    /**
     * Clears the activity's references to its views, then detaches the listeners; each listener
     * captured the final target, so removing the listeners also stops the views from holding on to
     * the activity.
     */
    @Override
    public void unbind() {
        // Copied into a local because this.target is set to null before the fields are cleared.
        CompraPasajesActivity target = this.target;
        // A second call fails here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Plain and clickable fields alike are nulled on the activity, so the activity must not
        // use these views after unbind.
        target.txt_prueba = null;
        target.plp_notificacion = null;
        target.txt_notificacion = null;
        target.radioTipoViaje = null;
        target.radioIda = null;
        target.radioRetorno = null;
        target.recyclerLugares = null;
        target.imagen_ida = null;
        target.imagen_retorno = null;
        target.txt_ida = null;
        target.ida_linea1 = null;
        target.ida_linea2 = null;
        target.ida_linea3 = null;
        target.retorno_linea1 = null;
        target.retorno_linea2 = null;
        target.retorno_linea3 = null;
        target.retorno_nueva = null;
        target.txt_titulo_ida = null;
        target.txt_ida_retorno = null;
        target.recyclerView_fechas_ida = null;
        target.recyclerView_fechas_retorno = null;
        target.puntos_ganados = null;
        target.recyclerAsientosSelec = null;
        target.recyclerAsientosSelecRetorno = null;
        target.txt_total_servicios_informaticos = null;
        target.txt_cantidad_servicios_informaticos = null;
        target.recyclerEmpresasRetorno = null;
        target.txt_tatales_descuento_retorno = null;
        target.txt_tatales_descuento = null;
        target.txt_mensaje_canje = null;
        target.plp_mensaje_canje = null;
        target.txt_pagos_retorno = null;
        target.plp_totales = null;
        target.plp_totalesRetorno = null;
        target.plp_1 = null;
        target.plp_3 = null;
        target.plp_4 = null;
        target.plp_5 = null;
        target.plp_ida = null;
        target.txt_mensaje_retorno = null;
        target.scrollView = null;
        target.asiento_text = null;
        target.imagenAsiento = null;
        target.asiento_textRetorno = null;
        target.imagenAsientoRetorno = null;
        target.menu_card = null;
        target.txt_usuario_nombre = null;
        target.txt_usuario_apellido = null;
        target.txt_usuario_celular = null;
        target.txt_usuario_cedula = null;
        target.txt_usuario_email = null;
        target.cheTerminoscond = null;
        target.plOrigen = null;
        target.plDestino = null;
        target.plFecha = null;
        target.txtOrigen = null;
        target.txtDestino = null;
        target.txtFecha = null;
        target.txtFechaRetorno = null;
        target.recyclerrutas = null;
        target.recyclerrutasRetorno = null;
        target.plp_recycler_horarios = null;
        target.plp_recycler_horarios_retorno = null;
        target.plp_itinerario = null;
        target.plp_mnensaje_itinerario = null;
        target.plp__empresas_rutas = null;
        target.plp_retorno = null;
        target.card1 = null;
        target.card2 = null;
        target.card_retorno = null;
        target.mensaje_vacio_ruta = null;
        target.mensaje_vacio_ruta_retorno = null;
        target.mensaje_vacio_orarios = null;
        target.mensaje_vacio_orarios_retorno = null;
        target.txtNumeroHorarios = null;
        target.txtNumeroHorariosRetorno = null;
        target.txtNumeroEmpresas = null;
        target.txtNumeroEmpresasRetorno = null;
        target.plp_liner_tipo = null;
        target.plp_asientos = null;
        target.recyclerAsientos = null;
        target.recyclerAsientosRetorno = null;
        target.plp_pagos = null;
        target.plp_liner_esconder = null;
        // The spinner field is released like the others; this class removes no adapter or listener
        // from the spinner itself.
        target.compo_pagos = null;
        target.txt_asiento_servicio = null;
        target.txt_asiento_valor = null;
        target.txt_asiento_servicio_retorno = null;
        target.txt_asiento_valor_retorno = null;
        target.total_factura = null;
        target.txt_fecha_viaje = null;
        target.txt_origen = null;
        target.txt_destino = null;
        target.txt_cupo_ida = null;
        target.txt_nueva_fecha_ida = null;
        target.txt_nueva_hora_ida = null;
        target.txt_asiento_servicio_bus = null;
        target.txt_fecha_viaje_retorno = null;
        target.txt_origen_retorno = null;
        target.txt_destino_retorno = null;
        target.txt_nueva_fecha_retorno = null;
        target.txt_nueva_hora_retorno = null;
        target.txt_asiento_servicio_bus_retorno = null;
        target.txt_total_descientos = null;
        target.plp_info = null;
        target.totales_precio_ida = null;
        target.totales_cantidad_ida = null;
        target.totales_comision_ida = null;
        target.totales_tasa_ida = null;
        target.datos_tasa_ida = null;
        target.totales_precio_retorno = null;
        target.totales_cantidad_retorno = null;
        target.totales_comision_retorno = null;
        target.totales_tasa_retorno = null;
        target.datos_tasa_retorno = null;
        target.plp_descuentos = null;
        target.panle_asientos_retorno = null;
        // The clickable fields such as this one are nulled here with the plain ones, and their
        // listeners are removed further down through this binder's own View fields.
        target.parte_asientos_siguiente = null;
        target.plp_formas_pago = null;
        target.plp_empresa = null;
        target.plp_empresa_retorno = null;
        target.panle_pagos_retorno = null;
        target.panle_pagos_retorno_datos = null;
        target.panelInfoFormaPago = null;
        target.textoInfoFormaPago = null;
        target.plp_mensaje_ida = null;
        target.txt_totales_descuento_ida_mensaje_peligro = null;
        target.txt_totales_descuento_ida_mensaje = null;
        target.plp_mensaje_ida_peligro = null;
        target.plp_mensaje_retorno = null;
        target.plp_mensaje_retorno_peligro = null;
        target.txt_totales_descuento_retorno_mensaje_peligro = null;
        target.txt_totales_descuento_retorno_mensaje = null;
        target.plp_descuento_ida = null;
        target.plp_descuento_retorno = null;
        target.plp_cupon_ida = null;
        target.plp_cupon_retorno = null;
        target.txt_cupo_retorno = null;

        // Listener removal goes through this binder's own View fields, not the activity's fields
        // nulled above, which is why the clickable views were stored twice.
        radioIdaView.setOnClickListener(null);
        radioIdaView = null;
        radioRetornoView.setOnClickListener(null);
        radioRetornoView = null;
        txtIdaView.setOnClickListener(null);
        txtIdaView = null;
        retornoNuevaView.setOnClickListener(null);
        retornoNuevaView = null;
        txtIdaRetornoView.setOnClickListener(null);
        txtIdaRetornoView = null;
        plpIdaView.setOnClickListener(null);
        plpIdaView = null;
        plOrigenView.setOnClickListener(null);
        plOrigenView = null;
        plDestinoView.setOnClickListener(null);
        plDestinoView = null;
        plFechaView.setOnClickListener(null);
        plFechaView = null;
        plpRetornoView.setOnClickListener(null);
        plpRetornoView = null;
        parteAsientosSiguienteView.setOnClickListener(null);
        parteAsientosSiguienteView = null;
        panelInfoFormaPagoView.setOnClickListener(null);
        panelInfoFormaPagoView = null;
        plpCuponIdaView.setOnClickListener(null);
        plpCuponIdaView = null;
        plpCuponRetornoView.setOnClickListener(null);
        plpCuponRetornoView = null;
        // The listener-only views are released the same way, even though no activity field ever
        // held them.
        buscarView.setOnClickListener(null);
        buscarView = null;
        restarDiasIdaView.setOnClickListener(null);
        restarDiasIdaView = null;
        sumarDiasIdaView.setOnClickListener(null);
        sumarDiasIdaView = null;
        atrasEmpresaView.setOnClickListener(null);
        atrasEmpresaView = null;
        restarDiasRetornoView.setOnClickListener(null);
        restarDiasRetornoView = null;
        sumarDiasRetornoView.setOnClickListener(null);
        sumarDiasRetornoView = null;
        atrasEmpresasRetornoView.setOnClickListener(null);
        atrasEmpresasRetornoView = null;
        atrasHorariosView.setOnClickListener(null);
        atrasHorariosView = null;
        atrasAsientosView.setOnClickListener(null);
        atrasAsientosView = null;
        atrasPagosView.setOnClickListener(null);
        atrasPagosView = null;
        verTerminosView.setOnClickListener(null);
        verTerminosView = null;
        btnComprarView.setOnClickListener(null);
        btnComprarView = null;
        limpiarView.setOnClickListener(null);
        limpiarView = null;
        salirView.setOnClickListener(null);
        salirView = null;
        llamarMovilView.setOnClickListener(null);
        llamarMovilView = null;
        llamarTelefonoView.setOnClickListener(null);
        llamarTelefonoView = null;
        llamarWhatsappView.setOnClickListener(null);
        llamarWhatsappView = null;
        panelCooperativasView.setOnClickListener(null);
        panelCooperativasView = null;
        panelEncomiendaView.setOnClickListener(null);
        panelEncomiendaView = null;
        // A new clickable binding needs its own holder field, a lookup in the constructor and a
        // matching pair of lines here.
        panelPerfilView.setOnClickListener(null);
        panelPerfilView = null;
    }
}
