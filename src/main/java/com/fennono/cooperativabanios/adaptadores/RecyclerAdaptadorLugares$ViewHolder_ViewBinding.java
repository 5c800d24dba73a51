/*
 * Fills the three view fields of a RecyclerAdaptadorLugares.ViewHolder from an inflated place card
 * and sets them back to null in unbind.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorLugares$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorLugares.ViewHolder target;

  public RecyclerAdaptadorLugares$ViewHolder_ViewBinding(RecyclerAdaptadorLugares.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by layout id and fails if the id is missing or the view has
    // another type, so the card layout must hold all three views.
    target.TextConsulta = Utils.findRequiredViewAsType(source, R.id.nombre_lugar, "field 'TextConsulta'", TextView.class);
    target.pl_icono = Utils.findRequiredViewAsType(source, R.id.imagen_con, "field 'pl_icono'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_lugares, "field 'card'", CardView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorLugares.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextConsulta = null;
    target.pl_icono = null;
    target.card = null;
  }
}
