/*
 * Looks up the six views of an EmpresasRutas row by id and stores them in the holder: two name
 * lines, the card, the logo, the selection marker text and the selection image. unbind clears all
 * six.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEmpresasRutas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorEmpresasRutas.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorEmpresasRutas$ViewHolder_ViewBinding(
      final RecyclerAdaptadorEmpresasRutas.ViewHolder target, View source) {
    this.target = target;

    target.txt_empresa = Utils.findRequiredViewAsType(source, R.id.nombre_empresa, "field 'txt_empresa'", TextView.class);
    target.txt_empresa_1 = Utils.findRequiredViewAsType(source, R.id.nombre_empresa_1, "field 'txt_empresa_1'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_empresas, "field 'card'", CardView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_empresa, "field 'imagen'", ImageView.class);
    target.txt_marca = Utils.findRequiredViewAsType(source, R.id.marca_select, "field 'txt_marca'", TextView.class);
    target.imagen1 = Utils.findRequiredViewAsType(source, R.id.imagen_empresa_1, "field 'imagen1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorEmpresasRutas.ViewHolder target = this.target;
    // The first unbind nulls the stored target, so any later call throws rather than clearing an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_empresa = null;
    target.txt_empresa_1 = null;
    target.card = null;
    target.imagen = null;
    target.txt_marca = null;
    target.imagen1 = null;
  }
}
