/*
 * Looks up the Encomiendas row's company name text, card and logo image by id in the row view and
 * stores them in the holder; unbind clears the three fields.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEmpresasEncomiendas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorEmpresasEncomiendas.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorEmpresasEncomiendas$ViewHolder_ViewBinding(RecyclerAdaptadorEmpresasEncomiendas.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view found has a different type.
    target.txt_empresa = Utils.findRequiredViewAsType(source, R.id.empresa_encomienda, "field 'txt_empresa'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card_view_empresas, "field 'card'", CardView.class);
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_empresa, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorEmpresasEncomiendas.ViewHolder target = this.target;
    // Because the target is set to null on the first unbind, calling unbind again throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_empresa = null;
    target.card = null;
    target.imagen = null;
  }
}
