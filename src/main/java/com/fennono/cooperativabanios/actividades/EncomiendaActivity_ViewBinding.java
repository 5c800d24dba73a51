/*
 * Connects EncomiendaActivity to its layout through ButterKnife. The constructor looks up each
 * required view under one root and writes it into the activity's fields. It also wires five
 * clickable views to activity methods. unbind reverses both steps, so it must come after binding
 * and may run only once.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

/**
 * Binds EncomiendaActivity's @BindView fields and its search card (cardView, which nothing else
 * assigns), and routes the buttons to the handlers that nothing else calls.
 */
public class EncomiendaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target marks the binding as already cleared.
   */
  private EncomiendaActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners later.
   */
  private View buscarGuiaView;

  private View scannerQrView;

  private View panelPrincipalView;

  private View panelCooperativasView;

  private View panelPerfilView;

  /**
   * Uses the window's decor view as the root so that any id in the content layout can be found;
   * the activity's content view must already be set, or the lookups below fail.
   */
  public EncomiendaActivity_ViewBinding(EncomiendaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EncomiendaActivity_ViewBinding(final EncomiendaActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type;
    // the quoted text names the field in that error message.
    target.plp_notificacion = Utils.findRequiredViewAsType(source, R.id.plp_notificacion, "field 'plp_notificacion'", LinearLayout.class);
    target.txt_notificacion = Utils.findRequiredViewAsType(source, R.id.txt_notificacion, "field 'txt_notificacion'", TextView.class);
    target.txt_mn = Utils.findRequiredViewAsType(source, R.id.txt_mn, "field 'txt_mn'", TextView.class);
    target.plp_encomienda1 = Utils.findRequiredViewAsType(source, R.id.plp_encomienda1, "field 'plp_encomienda1'", LinearLayout.class);
    target.plp_encomienda2 = Utils.findRequiredViewAsType(source, R.id.plp_encomienda2, "field 'plp_encomienda2'", LinearLayout.class);
    target.txt_empresa = Utils.findRequiredViewAsType(source, R.id.txt_empresa, "field 'txt_empresa'", TextView.class);
    target.txt_estado = Utils.findRequiredViewAsType(source, R.id.txt_estado, "field 'txt_estado'", TextView.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.txt_numero, "field 'txt_numero'", TextView.class);
    target.txt_fecha_re = Utils.findRequiredViewAsType(source, R.id.txt_fecha_re, "field 'txt_fecha_re'", TextView.class);
    target.txt_fecha_en = Utils.findRequiredViewAsType(source, R.id.txt_fecha_en, "field 'txt_fecha_en'", TextView.class);
    target.txt_bus = Utils.findRequiredViewAsType(source, R.id.txt_bus, "field 'txt_bus'", TextView.class);
    target.txt_remitente = Utils.findRequiredViewAsType(source, R.id.txt_remitente, "field 'txt_remitente'", TextView.class);
    target.txt_destinatario = Utils.findRequiredViewAsType(source, R.id.txt_destinatario, "field 'txt_destinatario'", TextView.class);
    target.txt_origen = Utils.findRequiredViewAsType(source, R.id.txt_origen, "field 'txt_origen'", TextView.class);
    target.txt_destino = Utils.findRequiredViewAsType(source, R.id.txt_destino, "field 'txt_destino'", TextView.class);
    target.txt_contenido = Utils.findRequiredViewAsType(source, R.id.txt_contenido, "field 'txt_contenido'", TextView.class);
    // gestionar_paso() shows or hides cardView from onCreate on, so it must be bound here.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_buscar, "field 'cardView'", CardView.class);

    // The quoted "method" text names the handler in the error raised when this view is missing
    // from the layout.
    buscarGuiaView = Utils.findRequiredView(source, R.id.buscar_guia, "method 'datos'");
    // DebouncingOnClickListener ignores any tap that arrives before the main thread has run again,
    // so a double tap reaches datos() once. The guard is shared by every such listener, so
    // near-simultaneous taps on two of these buttons also collapse to one.
    buscarGuiaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datos();
      }
    });
    scannerQrView = Utils.findRequiredView(source, R.id.scanner_qr, "method 'scanner_qr'");
    scannerQrView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanner_qr();
      }
    });
    panelPrincipalView = Utils.findRequiredView(source, R.id.panel_principal, "method 'accion_principal'");
    panelPrincipalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_principal();
      }
    });
    panelCooperativasView = Utils.findRequiredView(source, R.id.panel_cooperativas, "method 'accion_mis_boletos'");
    panelCooperativasView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_mis_boletos();
      }
    });
    panelPerfilView = Utils.findRequiredView(source, R.id.panel_perfil, "method 'accion_perfil'");
    panelPerfilView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_perfil();
      }
    });
  }

  @Override
  public void unbind() {
    EncomiendaActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to views that belong to the
    // discarded layout.
    target.plp_notificacion = null;
    target.txt_notificacion = null;
    target.txt_mn = null;
    target.plp_encomienda1 = null;
    target.plp_encomienda2 = null;
    target.txt_empresa = null;
    target.txt_estado = null;
    target.txt_numero = null;
    target.txt_fecha_re = null;
    target.txt_fecha_en = null;
    target.txt_bus = null;
    target.txt_remitente = null;
    target.txt_destinatario = null;
    target.txt_origen = null;
    target.txt_destino = null;
    target.txt_contenido = null;
    target.cardView = null;

    // The listeners are anonymous classes that capture the activity, so they are removed to stop
    // the views from keeping it reachable.
    buscarGuiaView.setOnClickListener(null);
    buscarGuiaView = null;
    scannerQrView.setOnClickListener(null);
    scannerQrView = null;
    panelPrincipalView.setOnClickListener(null);
    panelPrincipalView = null;
    panelCooperativasView.setOnClickListener(null);
    panelCooperativasView = null;
    panelPerfilView.setOnClickListener(null);
    panelPerfilView = null;
  }
}
