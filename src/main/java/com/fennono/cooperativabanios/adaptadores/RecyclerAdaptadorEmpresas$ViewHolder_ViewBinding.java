/*
 * Finds the Empresas row's logo image view by id and stores it in the holder; unbind nulls it once
 * and throws on a repeated call, since the stored target is cleared first.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEmpresas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorEmpresas.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorEmpresas$ViewHolder_ViewBinding(RecyclerAdaptadorEmpresas.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the row layout has no imagen_empresa view or that view is not an
    // ImageView.
    target.imagen = Utils.findRequiredViewAsType(source, R.id.imagen_empresa, "field 'imagen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorEmpresas.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagen = null;
  }
}
