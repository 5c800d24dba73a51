/*
 * Wires InfoPagoActivity to its layout: it sets the plp_liner_anular field and attaches debounced
 * click handlers that call the five contact and exit methods. unbind detaches them all and clears
 * the references.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InfoPagoActivity_ViewBinding implements Unbinder {
  private InfoPagoActivity target;

  private View viewLlamar;

  private View viewMovil;

  private View viewTelefono;

  private View viewWatsapp;

  private View viewSalir;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public InfoPagoActivity_ViewBinding(InfoPagoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoPagoActivity_ViewBinding(final InfoPagoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once if its id is missing from the layout, naming the field
    // or method in the message.
    target.plp_liner_anular = Utils.findRequiredViewAsType(source, R.id.plp_anular, "field 'plp_liner_anular'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_view_llamar, "method 'llamar_daos'");
    viewLlamar = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_daos();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_movil, "method 'enviar_email'");
    viewMovil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviar_email();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_telefono, "method 'llamar_telefonos'");
    viewTelefono = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_telefonos();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_watsapp, "method 'llamar_whatsapp'");
    viewWatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_whatsapp();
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
  public void unbind() {
    InfoPagoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plp_liner_anular = null;

    viewLlamar.setOnClickListener(null);
    viewLlamar = null;
    viewMovil.setOnClickListener(null);
    viewMovil = null;
    viewTelefono.setOnClickListener(null);
    viewTelefono = null;
    viewWatsapp.setOnClickListener(null);
    viewWatsapp = null;
    viewSalir.setOnClickListener(null);
    viewSalir = null;
  }
}
