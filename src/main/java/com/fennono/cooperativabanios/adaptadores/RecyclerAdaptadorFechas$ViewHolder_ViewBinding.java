/*
 * Binds the parts of a date card to a ViewHolder. These are three TextViews for the day, day
 * number and month, a CardView, and the LinearLayout whose background the adapter switches for
 * selection. Each required lookup fails immediately on a missing id or the wrong class. unbind
 * nulls all five fields and may run only once per binding.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorFechas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorFechas.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorFechas$ViewHolder_ViewBinding(RecyclerAdaptadorFechas.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_dia = Utils.findRequiredViewAsType(source, R.id.fecha_dia, "field 'txt_dia'", TextView.class);
    target.txt_numero = Utils.findRequiredViewAsType(source, R.id.fecha_numero_dia, "field 'txt_numero'", TextView.class);
    target.txt_mmes = Utils.findRequiredViewAsType(source, R.id.fecha_mes, "field 'txt_mmes'", TextView.class);
    target.asiento = Utils.findRequiredViewAsType(source, R.id.card_view_asientos, "field 'asiento'", CardView.class);
    target.fecha = Utils.findRequiredViewAsType(source, R.id.parte_principal, "field 'fecha'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorFechas.ViewHolder target = this.target;
    // With target already null, a repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_dia = null;
    target.txt_numero = null;
    target.txt_mmes = null;
    target.asiento = null;
    target.fecha = null;
  }
}
