/*
 * Binds the single TextView with id texto_importante into a ViewHolder's txt_importante field and
 * clears it on unbind. The lookup throws if the id is missing or the view is not a TextView.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorImportante$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorImportante.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorImportante$ViewHolder_ViewBinding(
      RecyclerAdaptadorImportante.ViewHolder target, View source) {
    this.target = target;

    target.txt_importante = Utils.findRequiredViewAsType(source, R.id.texto_importante, "field 'txt_importante'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorImportante.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_importante = null;
  }
}
