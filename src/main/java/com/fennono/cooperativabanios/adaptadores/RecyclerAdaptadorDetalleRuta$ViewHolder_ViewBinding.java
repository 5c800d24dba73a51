/*
 * Looks up a DetalleRuta row's seat number text and seat card by id in the row view and stores
 * them in the holder, then clears both again on unbind.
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

public class RecyclerAdaptadorDetalleRuta$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorDetalleRuta.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorDetalleRuta$ViewHolder_ViewBinding(RecyclerAdaptadorDetalleRuta.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_asiento = Utils.findRequiredViewAsType(source, R.id.numero_asiento, "field 'txt_asiento'", TextView.class);
    target.asiento = Utils.findRequiredViewAsType(source, R.id.card_view_asientos, "field 'asiento'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorDetalleRuta.ViewHolder target = this.target;
    // The first unbind nulls the stored target, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_asiento = null;
    target.asiento = null;
  }
}
