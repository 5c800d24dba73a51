/*
 * Binds the reservation screen's views and click handlers to a RevervaActivity, and later releases
 * them. The constructor looks up each required view by id under a root view and stores it in the
 * matching activity field. It also hooks three views to activity methods through debouncing
 * listeners. It keeps its own references to those three views so unbind can detach their
 * listeners, then clears every field it set. unbind works once, and a second call throws.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.Button;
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

public class RevervaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RevervaActivity target;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners, which
   * hold the activity.
   */
  private View viewTransferencia;

  private View viewAyuda;

  private View viewSalir;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  @UiThread
  public RevervaActivity_ViewBinding(RevervaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevervaActivity_ViewBinding(final RevervaActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.parte_vista, "field 'nestedScrollView'", NestedScrollView.class);
    target.txt_referente = Utils.findRequiredViewAsType(source, R.id.referente, "field 'txt_referente'", TextView.class);
    target.txt_fecha_viaje = Utils.findRequiredViewAsType(source, R.id.fecha_viaje, "field 'txt_fecha_viaje'", TextView.class);
    target.txt_desde = Utils.findRequiredViewAsType(source, R.id.desde, "field 'txt_desde'", TextView.class);
    target.txt_empresa = Utils.findRequiredViewAsType(source, R.id.empresa, "field 'txt_empresa'", TextView.class);
    target.txt_referente_retorno = Utils.findRequiredViewAsType(source, R.id.referente_retorno, "field 'txt_referente_retorno'", TextView.class);
    target.txt_fecha_viaje_retorno = Utils.findRequiredViewAsType(source, R.id.fecha_viaje_retorno, "field 'txt_fecha_viaje_retorno'", TextView.class);
    target.txt_desde_retorno = Utils.findRequiredViewAsType(source, R.id.desde_retorno, "field 'txt_desde_retorno'", TextView.class);
    target.txt_empresa_retorno = Utils.findRequiredViewAsType(source, R.id.empresa_retorno, "field 'txt_empresa_retorno'", TextView.class);
    target.txt_precio_total = Utils.findRequiredViewAsType(source, R.id.precio_total, "field 'txt_precio_total'", TextView.class);
    target.plp_retorno = Utils.findRequiredViewAsType(source, R.id.plp_retorno, "field 'plp_retorno'", LinearLayout.class);
    target.txt_ida = Utils.findRequiredViewAsType(source, R.id.texto_ida, "field 'txt_ida'", TextView.class);
    target.cronometro = Utils.findRequiredViewAsType(source, R.id.titulo_cronometro, "field 'cronometro'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen, "field 'imagen'", ImageView.class);
    // The transfer button is both a field and a click target: the view is found once, cast to
    // Button for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ya_realize_transferencia, "field 'boton_ya_transferencia' and method 'transferencia'");
    target.boton_ya_transferencia = Utils.castView(view, R.id.ya_realize_transferencia, "field 'boton_ya_transferencia'", Button.class);
    viewTransferencia = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been dispatched, so
    // a quick double tap calls transferencia only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferencia();
      }
    });
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_reserva, "field 'txt_mensaje'", TextView.class);
    target.txtcuenta = Utils.findRequiredViewAsType(source, R.id.cuenta, "field 'txtcuenta'", TextView.class);
    target.txtbanco = Utils.findRequiredViewAsType(source, R.id.banco, "field 'txtbanco'", TextView.class);
    target.txtnombre = Utils.findRequiredViewAsType(source, R.id.nombre, "field 'txtnombre'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_texto, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.titulo_texto, "field 'textView'", TextView.class);
    target.plp_mivecino = Utils.findRequiredViewAsType(source, R.id.mivecino, "field 'plp_mivecino'", LinearLayout.class);
    target.plp_transferencia = Utils.findRequiredViewAsType(source, R.id.transferencia, "field 'plp_transferencia'", LinearLayout.class);
    target.txt_contrapartida = Utils.findRequiredViewAsType(source, R.id.codigo_contrapartida, "field 'txt_contrapartida'", TextView.class);
    // The help view only triggers necesito_ayuda; no activity field receives it, so this class
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.ayuda, "method 'necesito_ayuda'");
    viewAyuda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.necesito_ayuda();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_salir, "method 'salir'");
    viewSalir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salir();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still use
    // it while a second unbind hits the null check and throws.
    RevervaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so the activity keeps no view references
    // after unbinding.
    target.nestedScrollView = null;
    target.txt_referente = null;
    target.txt_fecha_viaje = null;
    target.txt_desde = null;
    target.txt_empresa = null;
    target.txt_referente_retorno = null;
    target.txt_fecha_viaje_retorno = null;
    target.txt_desde_retorno = null;
    target.txt_empresa_retorno = null;
    target.txt_precio_total = null;
    target.plp_retorno = null;
    target.txt_ida = null;
    target.cronometro = null;
    target.imagen = null;
    target.boton_ya_transferencia = null;
    target.txt_mensaje = null;
    target.txtcuenta = null;
    target.txtbanco = null;
    target.txtnombre = null;
    target.recyclerView = null;
    target.textView = null;
    target.plp_mivecino = null;
    target.plp_transferencia = null;
    target.txt_contrapartida = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, so leaving them would keep the activity reachable from the views.
    viewTransferencia.setOnClickListener(null);
    viewTransferencia = null;
    viewAyuda.setOnClickListener(null);
    viewAyuda = null;
    viewSalir.setOnClickListener(null);
    viewSalir = null;
  }
}
