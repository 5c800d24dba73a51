/*
 * Assigns the seat-number, passenger-name and id text views of a purchased-seat row to the
 * RecyclerAdaptadorAsientosCom ViewHolder. Each lookup is required and throws when its id is
 * absent. unbind nulls the three fields and the target.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorAsientosCom$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorAsientosCom.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorAsientosCom$ViewHolder_ViewBinding(RecyclerAdaptadorAsientosCom.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_asiento = Utils.findRequiredViewAsType(source, R.id.numero_asiento_selec, "field 'txt_asiento'", TextView.class);
    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.asiento_nombre, "field 'txt_nombre'", TextView.class);
    target.txt_id = Utils.findRequiredViewAsType(source, R.id.asiento_nombre_id, "field 'txt_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorAsientosCom.ViewHolder target = this.target;
    // Clearing target on the first call makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_asiento = null;
    target.txt_nombre = null;
    target.txt_id = null;
  }
}
