/*
 * Copies the three text views of one row layout into a ViewHolder's fields and later clears them.
 * The constructor finds each view by id under source and, through ButterKnife's required lookup,
 * fails at once if a view is absent or is not a TextView; unbind nulls the same three fields.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEncomiendasArticulos$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorEncomiendasArticulos.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorEncomiendasArticulos$ViewHolder_ViewBinding(
      RecyclerAdaptadorEncomiendasArticulos.ViewHolder target, View source) {
    this.target = target;

    target.txt_cantidad = Utils.findRequiredViewAsType(source, R.id.enco_cantidad, "field 'txt_cantidad'", TextView.class);
    target.txt_peso = Utils.findRequiredViewAsType(source, R.id.enco_peso, "field 'txt_peso'", TextView.class);
    target.txt_tipo = Utils.findRequiredViewAsType(source, R.id.enco_tipo, "field 'txt_tipo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorEncomiendasArticulos.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_cantidad = null;
    target.txt_peso = null;
    target.txt_tipo = null;
  }
}
