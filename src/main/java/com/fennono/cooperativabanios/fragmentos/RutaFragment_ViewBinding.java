/*
 * Wires RutaFragment's annotated fields to views in a given layout and attaches its click
 * handlers. Each field is looked up by id and cast to the field's type, and a missing or mistyped
 * view fails at once with the description string naming the field or method. Four views get
 * debounced click listeners that call the fragment's handlers, and those views are kept so unbind
 * can detach them. unbind clears every bound field and listener, and a second call throws because
 * target is already null.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RutaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard that turns a repeated unbind into an
   * IllegalStateException.
   */
  private RutaFragment target;

  /**
   * Each of these four view fields keeps a click-listener view so unbind can remove its listener
   * even where the fragment has no field for that view.
   */
  private View viewParteDetalle;

  private View viewParteRuta;

  private View viewPanel;

  private View viewActionSalir;

  @UiThread
  public RutaFragment_ViewBinding(final RutaFragment target, View source) {
    this.target = target;

    View view;
    target.empresa = Utils.findRequiredViewAsType(source, R.id.fre_empresa, "field 'empresa'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.fre_logo, "field 'logo'", ImageView.class);
    target.origen = Utils.findRequiredViewAsType(source, R.id.fre_origen, "field 'origen'", TextView.class);
    target.destino = Utils.findRequiredViewAsType(source, R.id.fre_destino, "field 'destino'", TextView.class);
    target.servicio = Utils.findRequiredViewAsType(source, R.id.fre_servicio, "field 'servicio'", TextView.class);
    target.precio = Utils.findRequiredViewAsType(source, R.id.fre_precio, "field 'precio'", TextView.class);
    target.hora = Utils.findRequiredViewAsType(source, R.id.fre_hora, "field 'hora'", TextView.class);
    target.bus = Utils.findRequiredViewAsType(source, R.id.fre_bus, "field 'bus'", TextView.class);
    target.hora_llegada = Utils.findRequiredViewAsType(source, R.id.fre_hora_llegada, "field 'hora_llegada'", TextView.class);
    target.terminal_salida = Utils.findRequiredViewAsType(source, R.id.fre_terminal_salida, "field 'terminal_salida'", TextView.class);
    target.terminal_llegada = Utils.findRequiredViewAsType(source, R.id.fre_terminal_llegada, "field 'terminal_llegada'", TextView.class);
    target.disponibles = Utils.findRequiredViewAsType(source, R.id.disponibles, "field 'disponibles'", TextView.class);
    target.via = Utils.findRequiredViewAsType(source, R.id.via, "field 'via'", TextView.class);
    // The detail tab is both a field and a click target, so it is found once as a View and then
    // cast, letting the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.parte_detalle, "field 'txt_parte_detalle' and method 'parte_detalle'");
    target.txt_parte_detalle = Utils.castView(view, R.id.parte_detalle, "field 'txt_parte_detalle'", TextView.class);
    viewParteDetalle = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a tab runs its
    // handler, and for the route tab the adapter rebuild, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parte_detalle();
      }
    });
    view = Utils.findRequiredView(source, R.id.parte_ruta, "field 'txt_parte_ruta' and method 'parte_ruta'");
    target.txt_parte_ruta = Utils.castView(view, R.id.parte_ruta, "field 'txt_parte_ruta'", TextView.class);
    viewParteRuta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parte_ruta();
      }
    });
    target.plp_parte_ruta = Utils.findRequiredViewAsType(source, R.id.parte_ruta_plp, "field 'plp_parte_ruta'", LinearLayout.class);
    target.plp_parte_detalle = Utils.findRequiredViewAsType(source, R.id.parte_detalle_plp, "field 'plp_parte_detalle'", LinearLayout.class);
    target.nestedScrollView_detalle = Utils.findRequiredViewAsType(source, R.id.nestedscroll_detalle, "field 'nestedScrollView_detalle'", NestedScrollView.class);
    target.nestedScrollView_ruta = Utils.findRequiredViewAsType(source, R.id.nestedscroll_ruta, "field 'nestedScrollView_ruta'", NestedScrollView.class);
    target.recyclerBoletos = Utils.findRequiredViewAsType(source, R.id.recycler_rutas_dsetalle, "field 'recyclerBoletos'", RecyclerView.class);
    target.plp_datos_vacios = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio_ruta, "field 'plp_datos_vacios'", LinearLayout.class);
    target.plp_datos_llenos = Utils.findRequiredViewAsType(source, R.id.penel_recycler_rutas, "field 'plp_datos_llenos'", LinearLayout.class);
    target.imagen_detalle = Utils.findRequiredViewAsType(source, R.id.imagen_detalle, "field 'imagen_detalle'", ImageView.class);
    target.imagen_ruta = Utils.findRequiredViewAsType(source, R.id.imagen_ruta, "field 'imagen_ruta'", ImageView.class);
    // The panel and the exit control are bound to methods only, with no fragment field, so only
    // the local view references keep them.
    view = Utils.findRequiredView(source, R.id.panel, "method 'accion_principal_panel'");
    viewPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_principal_panel();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_salir, "method 'salir_2'");
    viewActionSalir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salir_2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RutaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound fields are null, so any handler or method that touches a
    // view must not run after unbind.
    target.empresa = null;
    target.logo = null;
    target.origen = null;
    target.destino = null;
    target.servicio = null;
    target.precio = null;
    target.hora = null;
    target.bus = null;
    target.hora_llegada = null;
    target.terminal_salida = null;
    target.terminal_llegada = null;
    target.disponibles = null;
    target.via = null;
    target.txt_parte_detalle = null;
    target.txt_parte_ruta = null;
    target.plp_parte_ruta = null;
    target.plp_parte_detalle = null;
    target.nestedScrollView_detalle = null;
    target.nestedScrollView_ruta = null;
    target.recyclerBoletos = null;
    target.plp_datos_vacios = null;
    target.plp_datos_llenos = null;
    target.imagen_detalle = null;
    target.imagen_ruta = null;

    // Only these four views received listeners in the constructor, so clearing them detaches every
    // click callback into the fragment.
    viewParteDetalle.setOnClickListener(null);
    viewParteDetalle = null;
    viewParteRuta.setOnClickListener(null);
    viewParteRuta = null;
    viewPanel.setOnClickListener(null);
    viewPanel = null;
    viewActionSalir.setOnClickListener(null);
    viewActionSalir = null;
  }
}
