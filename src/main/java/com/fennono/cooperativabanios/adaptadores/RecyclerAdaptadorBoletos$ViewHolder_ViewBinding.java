/*
 * Connects a RecyclerAdaptadorBoletos.ViewHolder to the views of one ticket card. These are the
 * outbound route, time and bus, an optional return section, payment and total texts, two company
 * logos, two button groups and six floating buttons. The constructor finds each view by resource
 * id under the source view and assigns it to the holder field of the same name. unbind nulls the
 * same fields and the stored target, so it must run at most once; after it, every bound view field
 * of the holder is null.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorBoletos$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already released
   * and any further unbind throws.
   */
  private RecyclerAdaptadorBoletos.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorBoletos$ViewHolder_ViewBinding(RecyclerAdaptadorBoletos.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the inflated layout or the view has
    // another type, so a layout mismatch surfaces here rather than as a null field during binding.
    // The quoted field name is what that error reports.
    target.txt_llegada = Utils.findRequiredViewAsType(source, R.id.terminal_llegada, "field 'txt_llegada'", TextView.class);
    target.txt_salida = Utils.findRequiredViewAsType(source, R.id.terminal_salida, "field 'txt_salida'", TextView.class);
    target.txt_horario = Utils.findRequiredViewAsType(source, R.id.horario, "field 'txt_horario'", TextView.class);
    target.txt_bus = Utils.findRequiredViewAsType(source, R.id.bus, "field 'txt_bus'", TextView.class);
    target.fecha_expira = Utils.findRequiredViewAsType(source, R.id.fecha_expira, "field 'fecha_expira'", TextView.class);
    // The floating buttons are looked up as FloatingActionButton; a plain button with these ids
    // would fail the type check.
    target.boton2 = Utils.findRequiredViewAsType(source, R.id.boton_2, "field 'boton2'", FloatingActionButton.class);
    target.boton1 = Utils.findRequiredViewAsType(source, R.id.boton_1, "field 'boton1'", FloatingActionButton.class);
    target.boton4 = Utils.findRequiredViewAsType(source, R.id.boton_4, "field 'boton4'", FloatingActionButton.class);
    target.boton5 = Utils.findRequiredViewAsType(source, R.id.boton_5, "field 'boton5'", FloatingActionButton.class);
    target.boton6 = Utils.findRequiredViewAsType(source, R.id.boton_6, "field 'boton6'", FloatingActionButton.class);
    target.boton7 = Utils.findRequiredViewAsType(source, R.id.boton_7, "field 'boton7'", FloatingActionButton.class);
    // These two containers are the button groups the adapter shows or hides according to its tipo.
    target.btb_comprado = Utils.findRequiredViewAsType(source, R.id.btn_boleto_comprado, "field 'btb_comprado'", LinearLayout.class);
    target.btb_por_comprar = Utils.findRequiredViewAsType(source, R.id.btn_boleto_por_comprar, "field 'btb_por_comprar'", LinearLayout.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.icono_empresa_ida, "field 'imagen'", ImageView.class);
    target.txt_formapago = Utils.findRequiredViewAsType(source, R.id.forma_pago, "field 'txt_formapago'", TextView.class);
    target.txt_totalBoleto = Utils.findRequiredViewAsType(source, R.id.total_boleto, "field 'txt_totalBoleto'", TextView.class);
    // The return-trip views are always looked up, even though the adapter hides parteRetorno for
    // one-way tickets, so the layout must contain them.
    target.imagen_retono = Utils.findRequiredViewAsType(source, R.id.icono_empresa_retorno, "field 'imagen_retono'", ImageView.class);
    target.txt_llegada_retorno = Utils.findRequiredViewAsType(source, R.id.terminal_llegada_retorno, "field 'txt_llegada_retorno'", TextView.class);
    target.txt_salida_retorno = Utils.findRequiredViewAsType(source, R.id.terminal_salida_retorno, "field 'txt_salida_retorno'", TextView.class);
    target.txt_horario_retorno = Utils.findRequiredViewAsType(source, R.id.horario_retorno, "field 'txt_horario_retorno'", TextView.class);
    target.txt_bus_retono = Utils.findRequiredViewAsType(source, R.id.bus_retorno, "field 'txt_bus_retono'", TextView.class);
    target.parteRetorno = Utils.findRequiredViewAsType(source, R.id.boleto_parte_retorno, "field 'parteRetorno'", LinearLayout.class);
    target.txt_etiqueta_ida = Utils.findRequiredViewAsType(source, R.id.nombre_etiqueta_ida, "field 'txt_etiqueta_ida'", TextView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje_corto, "field 'txt_mensaje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorBoletos.ViewHolder target = this.target;
    // Fails loudly if the bindings were already cleared, instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no references to its views.
    target.txt_llegada = null;
    target.txt_salida = null;
    target.txt_horario = null;
    target.txt_bus = null;
    target.fecha_expira = null;
    target.boton2 = null;
    target.boton1 = null;
    target.boton4 = null;
    target.boton5 = null;
    target.boton6 = null;
    target.boton7 = null;
    target.btb_comprado = null;
    target.btb_por_comprar = null;
    target.imagen = null;
    target.txt_formapago = null;
    target.txt_totalBoleto = null;
    target.imagen_retono = null;
    target.txt_llegada_retorno = null;
    target.txt_salida_retorno = null;
    target.txt_horario_retorno = null;
    target.txt_bus_retono = null;
    target.parteRetorno = null;
    target.txt_etiqueta_ida = null;
    target.txt_mensaje = null;
  }
}
