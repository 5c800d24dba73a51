/*
 * Assigns the seat-number text and its card in a seat row to the RecyclerAdaptadorAsientos
 * ViewHolder. Each lookup is required and throws if the id is missing from the row layout. unbind
 * clears both fields and can run only once.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorAsientos$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorAsientos.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorAsientos$ViewHolder_ViewBinding(RecyclerAdaptadorAsientos.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_asiento = Utils.findRequiredViewAsType(source, R.id.numero_asiento, "field 'txt_asiento'", TextView.class);
    target.asiento = Utils.findRequiredViewAsType(source, R.id.card_view_asientos, "field 'asiento'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorAsientos.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_asiento = null;
    target.asiento = null;
  }
}
