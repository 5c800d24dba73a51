/*
 * Binds two TextViews, with ids info_pado_nombre and info_pado_descri, into a ViewHolder and
 * clears them on unbind. Each required lookup throws on a missing id or on a view that is not a
 * TextView.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorInfoPagos$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorInfoPagos.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorInfoPagos$ViewHolder_ViewBinding(
      RecyclerAdaptadorInfoPagos.ViewHolder target, View source) {
    this.target = target;

    target.txt_nombre_pago = Utils.findRequiredViewAsType(source, R.id.info_pado_nombre, "field 'txt_nombre_pago'", TextView.class);
    target.txt_pago_descri = Utils.findRequiredViewAsType(source, R.id.info_pado_descri, "field 'txt_pago_descri'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorInfoPagos.ViewHolder target = this.target;
    // Because target is cleared first, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nombre_pago = null;
    target.txt_pago_descri = null;
  }
}
