/*
 * Connects MainActivity's view fields to views found by id under a root view, and forwards clicks
 * on five views to the activity's handler methods. The constructor resolves each id in turn with
 * the Butter Knife Utils helpers, which throw if a view is missing or has the wrong class. Each
 * clickable view is also kept in a private field of this binder so unbind can detach its listener.
 * unbind then nulls every field it set and clears those listeners, and it may be called only once.
 */
package com.fennono.cooperativabanios;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cookizz.badge.core.BadgeManager;

/**
 * Holds a reference to the activity only between construction and unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Listener-bearing views are held here because the two card views and the parcel panel have no
   * matching field on the activity, and unbind still needs to reach them.
   */
  private View panelPerfilView;

  private View panelPrincipalView;

  private View cardViewReservasView;

  private View cardViewVendidosView;

  private View panelEncomiendaView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or the lookups will fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message if the id is absent or the view
    // is not of the given class.
    target.radioPendiente = Utils.findRequiredViewAsType(source, R.id.semegto_pendiente, "field 'radioPendiente'", RadioButton.class);
    target.radioComprados = Utils.findRequiredViewAsType(source, R.id.segmento_comprados, "field 'radioComprados'", RadioButton.class);
    target.imagen_vendidos = Utils.findRequiredViewAsType(source, R.id.imagen_vendido, "field 'imagen_vendidos'", ImageView.class);
    target.imagen_reservados = Utils.findRequiredViewAsType(source, R.id.imagen_reservado, "field 'imagen_reservados'", ImageView.class);
    target.txt_vendidos = Utils.findRequiredViewAsType(source, R.id.vendidos, "field 'txt_vendidos'", TextView.class);
    target.txt_reservados = Utils.findRequiredViewAsType(source, R.id.reservados, "field 'txt_reservados'", TextView.class);
    target.txt_informacion = Utils.findRequiredViewAsType(source, R.id.informacion_boletos, "field 'txt_informacion'", TextView.class);
    target.datosVacios = Utils.findRequiredViewAsType(source, R.id.mensaje_datos_vacios, "field 'datosVacios'", LinearLayout.class);
    target.titulo = Utils.findRequiredViewAsType(source, R.id.titulo_principal, "field 'titulo'", LinearLayout.class);
    target.recyclerBoletos = Utils.findRequiredViewAsType(source, R.id.recycler_boletos_compras, "field 'recyclerBoletos'", RecyclerView.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.badge_layout, "field 'manager'", BadgeManager.class);
    target.mensaje_vacios = Utils.findRequiredViewAsType(source, R.id.mensaje_vacio, "field 'mensaje_vacios'", TextView.class);
    target.img_datos_datos = Utils.findRequiredViewAsType(source, R.id.imagen_datos, "field 'img_datos_datos'", ImageView.class);
    target.plp_esconder = Utils.findRequiredViewAsType(source, R.id.esconder_panel, "field 'plp_esconder'", RelativeLayout.class);
    // One lookup serves both the field and the click handlers; castView then checks that the view
    // is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.panel_perfil, "field 'plp_perfil', method 'accion_perfil', and method 'accion_perfila'");
    target.plp_perfil = Utils.castView(view, R.id.panel_perfil, "field 'plp_perfil'", LinearLayout.class);
    panelPerfilView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap triggers the handlers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every click, accion_perfil first and then accion_perfila.
        target.accion_perfil();
        target.accion_perfila();
      }
    });
    target.imagen_perfil = Utils.findRequiredViewAsType(source, R.id.imagen_perfil, "field 'imagen_perfil'", ImageView.class);
    target.txt_perfil = Utils.findRequiredViewAsType(source, R.id.texto_perfil, "field 'txt_perfil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.panel_principal, "field 'plp_principal' and method 'accion_principal'");
    target.plp_principal = Utils.castView(view, R.id.panel_principal, "field 'plp_principal'", LinearLayout.class);
    panelPrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_principal();
      }
    });
    target.imagen_principal = Utils.findRequiredViewAsType(source, R.id.imagen_principal, "field 'imagen_principal'", ImageView.class);
    target.txt_principal = Utils.findRequiredViewAsType(source, R.id.texto_principal, "field 'txt_principal'", TextView.class);
    target.plp_mensaje = Utils.findRequiredViewAsType(source, R.id.plp_mensaje, "field 'plp_mensaje'", LinearLayout.class);
    // Only a listener is attached here, with no activity field, so the view is kept solely in
    // cardViewReservasView.
    view = Utils.findRequiredView(source, R.id.card_view_reservas, "method 'ir_segmento_pendientes'");
    cardViewReservasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_segmento_pendientes();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_vendidos, "method 'ir_segmento_comprados'");
    cardViewVendidosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_segmento_comprados();
      }
    });
    // Last binding; if R.id.panel_encomienda is missing, the constructor throws after the earlier
    // fields have already been assigned.
    view = Utils.findRequiredView(source, R.id.panel_encomienda, "method 'accion_encomienda'");
    panelEncomiendaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accion_encomienda();
      }
    });
  }

  /**
   * Reverses the constructor; nulling this.target before the other work makes a second call fail
   * fast instead of repeating it.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on an activity that no
    // longer has this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping the bound views reachable after
    // unbind.
    target.radioPendiente = null;
    target.radioComprados = null;
    target.imagen_vendidos = null;
    target.imagen_reservados = null;
    target.txt_vendidos = null;
    target.txt_reservados = null;
    target.txt_informacion = null;
    target.datosVacios = null;
    target.titulo = null;
    target.recyclerBoletos = null;
    target.manager = null;
    target.mensaje_vacios = null;
    target.img_datos_datos = null;
    target.plp_esconder = null;
    target.plp_perfil = null;
    target.imagen_perfil = null;
    target.txt_perfil = null;
    target.plp_principal = null;
    target.imagen_principal = null;
    target.txt_principal = null;
    target.plp_mensaje = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain, since every
    // listener captured the final target.
    panelPerfilView.setOnClickListener(null);
    panelPerfilView = null;
    panelPrincipalView.setOnClickListener(null);
    panelPrincipalView = null;
    cardViewReservasView.setOnClickListener(null);
    cardViewReservasView = null;
    cardViewVendidosView.setOnClickListener(null);
    cardViewVendidosView = null;
    panelEncomiendaView.setOnClickListener(null);
    panelEncomiendaView = null;
  }
}
