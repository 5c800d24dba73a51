/*
 * Looks up the two text views of one information row in the given row view and stores them on the
 * row holder. unbind clears those references, and a second call throws IllegalStateException
 * because the target has already been nulled.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InformacionPagosActivity$ItemViewHolder_ViewBinding implements Unbinder {
  private InformacionPagosActivity.ItemViewHolder target;

  public InformacionPagosActivity$ItemViewHolder_ViewBinding(
      InformacionPagosActivity.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout.
    target.txt_texto = Utils.findRequiredViewAsType(source, R.id.texto_info, "field 'txt_texto'", TextView.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.texto_info_numero, "field 'txt_numero'", TextView.class);
  }

  @Override
  public void unbind() {
    InformacionPagosActivity.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_texto = null;
    target.txt_numero = null;
  }
}
