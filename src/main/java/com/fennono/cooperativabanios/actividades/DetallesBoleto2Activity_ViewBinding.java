/*
 * Looks up every view a ticket-detail activity needs from an inflated view tree, assigns each one
 * to a field on that activity, and connects seven click targets to no-argument methods on it.
 * Control flows one way: the constructor runs once after the layout exists and resolves each id
 * through Butterknife's Utils helpers, which throw when an id is absent or has the wrong type. The
 * only state shared between the constructor and unbind is the target reference and the seven
 * clickable views kept here. unbind reverses the work: it clears the activity's fields and
 * detaches the listeners. It must be called at most once.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vipulasri.ticketview.TicketView;
import com.fennono.cooperativabanios.R;

/**
 * Implements Butterknife's Unbinder, so whoever keeps this instance is expected to call unbind
 * when the views are torn down. The class holds nothing beyond the activity and the clickable
 * views.
 */
public class DetallesBoleto2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which sets it to null
   * and uses that null as the marker that the bindings were already cleared.
   */
  private DetallesBoleto2Activity target;

  /**
   * Each of these seven fields holds a view that received a click listener in the constructor, so
   * that unbind can remove those listeners later. Four of them, the activar and pasajeros views,
   * are never stored on the activity, so these fields are their only reference.
   */
  private View tasaIdaView;
  private View tasaRetornoView;
  private View activarRetornoView;
  private View activarIdaView;
  private View pasajerosRetornoView;
  private View pasajerosIdaView;
  private View btnAccionView;

  /**
   * Binds against the activity window's decor view, which contains the whole content tree. The
   * activity's layout must already be set, otherwise the first required lookup below throws.
   */
  public DetallesBoleto2Activity_ViewBinding(DetallesBoleto2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly, top to bottom. The first missing or mistyped id aborts
   * construction with an exception naming that field, leaving the fields before it assigned and
   * the ones after it untouched. The target parameter is final because the anonymous click
   * listeners capture it.
   */
  public DetallesBoleto2Activity_ViewBinding(final DetallesBoleto2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // The quoted description is used only in the error message when the id is missing or the view
    // is of another type.
    target.pnl_datos = Utils.findRequiredViewAsType(source, R.id.parte_datos, "field 'pnl_datos'", LinearLayout.class);
    // Views that are both fields and click targets are found untyped first, so a single lookup
    // serves both the cast into the field and the listener registration. The description names
    // both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_comprar_pasaje_det, "field 'btnAccion' and method 'operacionesBoletos'");
    target.btnAccion = Utils.castView(view, R.id.btn_comprar_pasaje_det, "field 'btnAccion'", Button.class);
    // Kept here as well as in target.btnAccion because unbind nulls the activity's field before it
    // detaches listeners, so it needs its own handle to the view.
    btnAccionView = view;
    // DebouncingOnClickListener forwards clicks to doClick but suppresses further clicks that
    // arrive in quick succession. A rapid double tap therefore runs operacionesBoletos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.operacionesBoletos();
      }
    });
    // From here to the end of the constructor, two patterns repeat: plain typed lookups for
    // display-only views, and an untyped lookup plus a listener for clickable ones. Each _retorno
    // field pairs with a similarly named field bound to its own id. Adding a field means adding
    // its lookup here and its reset in unbind.
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.detalle_titulo_ida, "field 'txt_titulo'", TextView.class);
    target.txt_titulo_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_titulo_retorno, "field 'txt_titulo_retorno'", TextView.class);
    target.txt_cedula = Utils.findRequiredViewAsType(source, R.id.detalle_cedula, "field 'txt_cedula'", TextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.detalle_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_movil = Utils.findRequiredViewAsType(source, R.id.detalle_movil, "field 'txt_movil'", TextView.class);
    target.txt_direccion = Utils.findRequiredViewAsType(source, R.id.detalle_direccion, "field 'txt_direccion'", TextView.class);
    target.txt_telefono = Utils.findRequiredViewAsType(source, R.id.detalle_telefono, "field 'txt_telefono'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.detalle_email, "field 'txt_email'", TextView.class);
    target.txt_fecha_expiracion = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_expiracion, "field 'txt_fecha_expiracion'", TextView.class);
    target.txt_fecha_registro = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_registro, "field 'txt_fecha_registro'", TextView.class);
    target.txt_fecha_salida = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_salida, "field 'txt_fecha_salida'", TextView.class);
    target.txt_lugar_destino = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_destino, "field 'txt_lugar_destino'", TextView.class);
    target.txt_lugar_destino1 = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_destino1, "field 'txt_lugar_destino1'", TextView.class);
    target.txt_lugar_origen = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_origen, "field 'txt_lugar_origen'", TextView.class);
    target.txt_lugar_origen1 = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_origen1, "field 'txt_lugar_origen1'", TextView.class);
    target.txt_precio_boleto = Utils.findRequiredViewAsType(source, R.id.detalle_precio_boleto, "field 'txt_precio_boleto'", TextView.class);
    target.txt_cantidad = Utils.findRequiredViewAsType(source, R.id.detalle_cantidad, "field 'txt_cantidad'", TextView.class);
    target.txt_via = Utils.findRequiredViewAsType(source, R.id.detalle_via, "field 'txt_via'", TextView.class);
    target.txt_servicio = Utils.findRequiredViewAsType(source, R.id.detalle_servicio, "field 'txt_servicio'", TextView.class);
    target.txt_unidad = Utils.findRequiredViewAsType(source, R.id.detalle_unidad, "field 'txt_unidad'", TextView.class);
    target.txt_asientos = Utils.findRequiredViewAsType(source, R.id.detalle_asientos, "field 'txt_asientos'", TextView.class);
    target.txt_codigo_boleto = Utils.findRequiredViewAsType(source, R.id.detalle_codigo_boleto, "field 'txt_codigo_boleto'", TextView.class);
    target.txt_codigo_boleto_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_codigo_boleto_retorno, "field 'txt_codigo_boleto_retorno'", TextView.class);
    target.txt_cedula_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_cedula_retorno, "field 'txt_cedula_retorno'", TextView.class);
    target.txt_nombre_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_nombre_retorno, "field 'txt_nombre_retorno'", TextView.class);
    target.txt_movil_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_movil_retorno, "field 'txt_movil_retorno'", TextView.class);
    target.txt_direccion_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_direccion_retorno, "field 'txt_direccion_retorno'", TextView.class);
    target.txt_telefono_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_telefono_retorno, "field 'txt_telefono_retorno'", TextView.class);
    target.txt_email_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_email_retorno, "field 'txt_email_retorno'", TextView.class);
    target.txt_fecha_expiracion_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_expiracion_retorno, "field 'txt_fecha_expiracion_retorno'", TextView.class);
    target.txt_fecha_registro_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_registro_retorno, "field 'txt_fecha_registro_retorno'", TextView.class);
    target.txt_fecha_salida_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_fecha_salida_retorno, "field 'txt_fecha_salida_retorno'", TextView.class);
    target.txt_lugar_destino_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_destino_retorno, "field 'txt_lugar_destino_retorno'", TextView.class);
    target.txt_lugar_destino_retorno1 = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_destino_retorno1, "field 'txt_lugar_destino_retorno1'", TextView.class);
    target.txt_lugar_origen_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_origen_retorno, "field 'txt_lugar_origen_retorno'", TextView.class);
    target.txt_lugar_origen_retorno1 = Utils.findRequiredViewAsType(source, R.id.detalle_lugar_origen_retorno1, "field 'txt_lugar_origen_retorno1'", TextView.class);
    target.txt_precio_boleto_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_precio_boleto_retorno, "field 'txt_precio_boleto_retorno'", TextView.class);
    target.txt_cantidad_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_cantidad_retorno, "field 'txt_cantidad_retorno'", TextView.class);
    target.txt_via_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_via_retorno, "field 'txt_via_retorno'", TextView.class);
    target.txt_servicio_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_servicio_retorno, "field 'txt_servicio_retorno'", TextView.class);
    target.txt_unidad_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_unidad_retorno, "field 'txt_unidad_retorno'", TextView.class);
    target.txt_asientos_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_asientos_retorno, "field 'txt_asientos_retorno'", TextView.class);
    target.txt_forma_depago = Utils.findRequiredViewAsType(source, R.id.detalle_forma_pago, "field 'txt_forma_depago'", TextView.class);
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.detalle_total, "field 'txt_total'", TextView.class);
    target.txt_puntos_ganados = Utils.findRequiredViewAsType(source, R.id.detalle_puntos, "field 'txt_puntos_ganados'", TextView.class);
    target.txt_comision = Utils.findRequiredViewAsType(source, R.id.detalle_comision, "field 'txt_comision'", TextView.class);
    target.txt_comision_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_comision_retorno, "field 'txt_comision_retorno'", TextView.class);
    // ImageView and LinearLayout lookups work the same way, with the class argument deciding the
    // cast. If a view's type in the layout changes without this class changing, construction
    // throws a cast error naming the field.
    target.imagen_ida = Utils.findRequiredViewAsType(source, R.id.imagen_ida, "field 'imagen_ida'", ImageView.class);
    target.imagen_retorno = Utils.findRequiredViewAsType(source, R.id.imagen_retorno, "field 'imagen_retorno'", ImageView.class);
    target.linerRetorno = Utils.findRequiredViewAsType(source, R.id.compra_retorno, "field 'linerRetorno'", LinearLayout.class);
    // TicketView comes from the ticketview library. The binding only locates and casts the view
    // and sets none of its properties.
    target.plp_contenedor_ida = Utils.findRequiredViewAsType(source, R.id.plp_ida, "field 'plp_contenedor_ida'", TicketView.class);
    target.plp_ida = Utils.findRequiredViewAsType(source, R.id.ida_plp, "field 'plp_ida'", LinearLayout.class);
    target.plp_retorno = Utils.findRequiredViewAsType(source, R.id.retorno_plp, "field 'plp_retorno'", LinearLayout.class);
    target.plp_liner_tap = Utils.findRequiredViewAsType(source, R.id.plp_tap, "field 'plp_liner_tap'", LinearLayout.class);
    target.valor_tasa_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_tasa_retorno, "field 'valor_tasa_retorno'", TextView.class);
    target.tasas_retorno = Utils.findRequiredViewAsType(source, R.id.tasas_retorno, "field 'tasas_retorno'", LinearLayout.class);
    // Same find, cast, remember and listen sequence as btnAccion. The click calls tasaida with no
    // arguments, so the handler has to read any state it needs from the activity's own fields.
    view = Utils.findRequiredView(source, R.id.tasa_ida, "field 'tasa_ida' and method 'tasaida'");
    target.tasa_ida = Utils.castView(view, R.id.tasa_ida, "field 'tasa_ida'", Button.class);
    tasaIdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tasaida();
      }
    });
    // Mirrors the tasa_ida binding for the tasa_retorno button, forwarding clicks to tasaretorno
    // and keeping the view in tasaRetornoView for unbind.
    view = Utils.findRequiredView(source, R.id.tasa_retorno, "field 'tasa_retorno' and method 'tasaretorno'");
    target.tasa_retorno = Utils.castView(view, R.id.tasa_retorno, "field 'tasa_retorno'", Button.class);
    tasaRetornoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tasaretorno();
      }
    });
    target.valor_tasa_ida = Utils.findRequiredViewAsType(source, R.id.detalle_tasa_ida, "field 'valor_tasa_ida'", TextView.class);
    target.tasas_ida = Utils.findRequiredViewAsType(source, R.id.tasas_ida, "field 'tasas_ida'", LinearLayout.class);
    target.linerexpira = Utils.findRequiredViewAsType(source, R.id.expira_ida, "field 'linerexpira'", LinearLayout.class);
    target.linerexpiraretorno = Utils.findRequiredViewAsType(source, R.id.expira_retorno, "field 'linerexpiraretorno'", LinearLayout.class);
    target.lnl_mensaje = Utils.findRequiredViewAsType(source, R.id.plp_mensaje, "field 'lnl_mensaje'", LinearLayout.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.txt_mesaje, "field 'txt_mensaje'", TextView.class);
    target.ln_direccion = Utils.findRequiredViewAsType(source, R.id.ln_direccion, "field 'ln_direccion'", LinearLayout.class);
    target.ln_email = Utils.findRequiredViewAsType(source, R.id.ln_email, "field 'ln_email'", LinearLayout.class);
    target.ln_fecha_registro = Utils.findRequiredViewAsType(source, R.id.ln_fecha_registro, "field 'ln_fecha_registro'", LinearLayout.class);
    target.ln_movil = Utils.findRequiredViewAsType(source, R.id.ln_movil, "field 'ln_movil'", LinearLayout.class);
    target.ln_telefono = Utils.findRequiredViewAsType(source, R.id.ln_telefono, "field 'ln_telefono'", LinearLayout.class);
    target.ln_direccion_retorno = Utils.findRequiredViewAsType(source, R.id.ln_direccion_retorno, "field 'ln_direccion_retorno'", LinearLayout.class);
    target.ln_email_retorno = Utils.findRequiredViewAsType(source, R.id.ln_email_retorno, "field 'ln_email_retorno'", LinearLayout.class);
    target.ln_fecha_registro_retorno = Utils.findRequiredViewAsType(source, R.id.ln_fecha_registro_retorno, "field 'ln_fecha_registro_retorno'", LinearLayout.class);
    target.ln_movil_retorno = Utils.findRequiredViewAsType(source, R.id.ln_movil_retorno, "field 'ln_movil_retorno'", LinearLayout.class);
    target.ln_telefono_retorno = Utils.findRequiredViewAsType(source, R.id.ln_telefono_retorno, "field 'ln_telefono_retorno'", LinearLayout.class);
    target.plp_descuento_ida = Utils.findRequiredViewAsType(source, R.id.descuento_ida, "field 'plp_descuento_ida'", LinearLayout.class);
    target.txt_detalles_descuento_ida = Utils.findRequiredViewAsType(source, R.id.detalle_descuento_ida, "field 'txt_detalles_descuento_ida'", TextView.class);
    target.plp_descuento_retorno = Utils.findRequiredViewAsType(source, R.id.descuento_retorno, "field 'plp_descuento_retorno'", LinearLayout.class);
    target.txt_detalles_descuento_retorno = Utils.findRequiredViewAsType(source, R.id.detalle_descuento_retorno, "field 'txt_detalles_descuento_retorno'", TextView.class);
    target.txt_titulo_1 = Utils.findRequiredViewAsType(source, R.id.titulo_actividad, "field 'txt_titulo_1'", TextView.class);
    // Both RecyclerViews are only located here. No adapter or layout manager is set, so everything
    // about their contents is left to the activity after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_asientos_ida, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewre = Utils.findRequiredViewAsType(source, R.id.recycler_asientos_retorno, "field 'recyclerViewre'", RecyclerView.class);
    target.liner_via_ida = Utils.findRequiredViewAsType(source, R.id.liner_via, "field 'liner_via_ida'", LinearLayout.class);
    target.cronometro = Utils.findRequiredViewAsType(source, R.id.titulo_cronometro, "field 'cronometro'", TextView.class);
    target.plp_cronometro = Utils.findRequiredViewAsType(source, R.id.plp_cronometro, "field 'plp_cronometro'", LinearLayout.class);
    // Click-only binding: findRequiredView is used without castView and nothing is written to the
    // activity, so this view survives only in activarRetornoView. The description names just the
    // method, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.activar_retorno, "method 'activar_retorno'");
    activarRetornoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.activar_retorno();
      }
    });
    // Same click-only pattern for activar_ida, whose view is held only in activarIdaView.
    view = Utils.findRequiredView(source, R.id.activar_ida, "method 'activar_ida'");
    activarIdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.activar_ida();
      }
    });
    // The two pasajeros views follow the same click-only pattern, forwarding to
    // ver_pasajeros_retorno and ver_pasajeros_ida respectively.
    view = Utils.findRequiredView(source, R.id.pasajeros_retorno, "method 'ver_pasajeros_retorno'");
    pasajerosRetornoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ver_pasajeros_retorno();
      }
    });
    view = Utils.findRequiredView(source, R.id.pasajeros_ida, "method 'ver_pasajeros_ida'");
    pasajerosIdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ver_pasajeros_ida();
      }
    });
  }

  /**
   * Releases every reference the constructor created so the activity is no longer reachable
   * through this binding. It may run at most once per instance.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the field can be cleared immediately while the local
    // still reaches the activity for the resets below.
    DetallesBoleto2Activity target = this.target;
    // A second call finds null here and throws instead of repeating the work on a binding that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field resets, so the instance already counts as unbound even if a later
    // step throws.
    this.target = null;

    // Resets each activity field the constructor assigned, in the same order. Any field added to
    // the constructor needs a matching line here, or its view stays referenced by the activity
    // after unbind.
    target.pnl_datos = null;
    target.btnAccion = null;
    target.txt_titulo = null;
    target.txt_titulo_retorno = null;
    target.txt_cedula = null;
    target.txt_nombre = null;
    target.txt_movil = null;
    target.txt_direccion = null;
    target.txt_telefono = null;
    target.txt_email = null;
    target.txt_fecha_expiracion = null;
    target.txt_fecha_registro = null;
    target.txt_fecha_salida = null;
    target.txt_lugar_destino = null;
    target.txt_lugar_destino1 = null;
    target.txt_lugar_origen = null;
    target.txt_lugar_origen1 = null;
    target.txt_precio_boleto = null;
    target.txt_cantidad = null;
    target.txt_via = null;
    target.txt_servicio = null;
    target.txt_unidad = null;
    target.txt_asientos = null;
    target.txt_codigo_boleto = null;
    target.txt_codigo_boleto_retorno = null;
    target.txt_cedula_retorno = null;
    target.txt_nombre_retorno = null;
    target.txt_movil_retorno = null;
    target.txt_direccion_retorno = null;
    target.txt_telefono_retorno = null;
    target.txt_email_retorno = null;
    target.txt_fecha_expiracion_retorno = null;
    target.txt_fecha_registro_retorno = null;
    target.txt_fecha_salida_retorno = null;
    target.txt_lugar_destino_retorno = null;
    target.txt_lugar_destino_retorno1 = null;
    target.txt_lugar_origen_retorno = null;
    target.txt_lugar_origen_retorno1 = null;
    target.txt_precio_boleto_retorno = null;
    target.txt_cantidad_retorno = null;
    target.txt_via_retorno = null;
    target.txt_servicio_retorno = null;
    target.txt_unidad_retorno = null;
    target.txt_asientos_retorno = null;
    target.txt_forma_depago = null;
    target.txt_total = null;
    target.txt_puntos_ganados = null;
    target.txt_comision = null;
    target.txt_comision_retorno = null;
    target.imagen_ida = null;
    target.imagen_retorno = null;
    target.linerRetorno = null;
    target.plp_contenedor_ida = null;
    target.plp_ida = null;
    target.plp_retorno = null;
    target.plp_liner_tap = null;
    target.valor_tasa_retorno = null;
    target.tasas_retorno = null;
    target.tasa_ida = null;
    target.tasa_retorno = null;
    target.valor_tasa_ida = null;
    target.tasas_ida = null;
    target.linerexpira = null;
    target.linerexpiraretorno = null;
    target.lnl_mensaje = null;
    target.txt_mensaje = null;
    target.ln_direccion = null;
    target.ln_email = null;
    target.ln_fecha_registro = null;
    target.ln_movil = null;
    target.ln_telefono = null;
    target.ln_direccion_retorno = null;
    target.ln_email_retorno = null;
    target.ln_fecha_registro_retorno = null;
    target.ln_movil_retorno = null;
    target.ln_telefono_retorno = null;
    target.plp_descuento_ida = null;
    target.txt_detalles_descuento_ida = null;
    target.plp_descuento_retorno = null;
    target.txt_detalles_descuento_retorno = null;
    target.txt_titulo_1 = null;
    target.recyclerView = null;
    target.recyclerViewre = null;
    target.liner_via_ida = null;
    target.cronometro = null;
    target.plp_cronometro = null;

    // Listeners are removed because each anonymous listener captured target. A view that kept its
    // listener would keep the activity reachable after unbind. The holder field is nulled right
    // after for the same reason.
    tasaIdaView.setOnClickListener(null);
    tasaIdaView = null;
    tasaRetornoView.setOnClickListener(null);
    tasaRetornoView = null;
    activarRetornoView.setOnClickListener(null);
    activarRetornoView = null;
    activarIdaView.setOnClickListener(null);
    activarIdaView = null;
    pasajerosRetornoView.setOnClickListener(null);
    pasajerosRetornoView = null;
    pasajerosIdaView.setOnClickListener(null);
    pasajerosIdaView = null;
    // btnAccion was bound first but is released last. The listener removals do not depend on one
    // another, so their order here does not matter.
    btnAccionView.setOnClickListener(null);
    btnAccionView = null;
  }
}
