/*
 * Copies the four text views of one row layout (date, state, event and place ids) into a
 * ViewHolder's fields and later clears them. Each lookup fails at once if its id is absent under
 * source or the view is not a TextView. unbind nulls the same four fields.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEncomiendasEstados$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorEncomiendasEstados.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorEncomiendasEstados$ViewHolder_ViewBinding(
      RecyclerAdaptadorEncomiendasEstados.ViewHolder target, View source) {
    this.target = target;

    target.txt_fecha = Utils.findRequiredViewAsType(source, R.id.enco_fecha, "field 'txt_fecha'", TextView.class);
    target.txt_estado = Utils.findRequiredViewAsType(source, R.id.enco_estado, "field 'txt_estado'", TextView.class);
    target.txt_evento = Utils.findRequiredViewAsType(source, R.id.enco_evento, "field 'txt_evento'", TextView.class);
    target.txt_lugar = Utils.findRequiredViewAsType(source, R.id.enco_lugar, "field 'txt_lugar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorEncomiendasEstados.ViewHolder target = this.target;
    // target is nulled before the fields, so any second call to unbind throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_fecha = null;
    target.txt_estado = null;
    target.txt_evento = null;
    target.txt_lugar = null;
  }
}
