/*
 * Fills the two TextViews and the plain View of a RecyclerAdaptadorMarcarRuta.ViewHolder from an
 * inflated route-stop card and sets them back to null in unbind.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorMarcarRuta$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorMarcarRuta.ViewHolder target;

  public RecyclerAdaptadorMarcarRuta$ViewHolder_ViewBinding(
      RecyclerAdaptadorMarcarRuta.ViewHolder target, View source) {
    this.target = target;

    target.txt_nombre = Utils.findRequiredViewAsType(source, R.id.nombre_ciudad, "field 'txt_nombre'", TextView.class);
    // view_id is fetched as a plain View with no type check, since the adapter only toggles its
    // visibility.
    target.vioew = Utils.findRequiredView(source, R.id.view_id, "field 'vioew'");
    target.txt_hora = Utils.findRequiredViewAsType(source, R.id.nombre_hora, "field 'txt_hora'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorMarcarRuta.ViewHolder target = this.target;
    // Unbinding twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nombre = null;
    target.vioew = null;
    target.txt_hora = null;
  }
}
