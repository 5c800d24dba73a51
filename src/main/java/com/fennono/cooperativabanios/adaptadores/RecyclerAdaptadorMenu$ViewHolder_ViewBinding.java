/*
 * Fills the title TextView and the ImageView of a RecyclerAdaptadorMenu.ViewHolder from an
 * inflated menu card and clears both in unbind.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorMenu$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorMenu.ViewHolder target;

  public RecyclerAdaptadorMenu$ViewHolder_ViewBinding(RecyclerAdaptadorMenu.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the card layout with the stated type, or the lookup fails when the
    // holder is created.
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_menu, "field 'txt_titulo'", TextView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_menu, "field 'imagen'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorMenu.ViewHolder target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo = null;
    target.imagen = null;
  }
}
