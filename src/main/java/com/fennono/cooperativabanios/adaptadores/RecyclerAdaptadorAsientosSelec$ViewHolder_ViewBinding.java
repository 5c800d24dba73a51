/*
 * Connects a RecyclerAdaptadorAsientosSelec.ViewHolder to the six views of one seat row, and later
 * releases them. The constructor finds each view by resource id under the source view and stores
 * it in the holder. unbind nulls those same fields and the stored target, so it can run only once.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorAsientosSelec$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  private RecyclerAdaptadorAsientosSelec.ViewHolder target;

  @UiThread
  public RecyclerAdaptadorAsientosSelec$ViewHolder_ViewBinding(
      RecyclerAdaptadorAsientosSelec.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, and
    // the quoted field name appears in that error.
    target.txt_asiento = Utils.findRequiredViewAsType(source, R.id.numero_asiento_selec, "field 'txt_asiento'", TextView.class);
    target.asiento = Utils.findRequiredViewAsType(source, R.id.card_view_asientos, "field 'asiento'", CardView.class);
    target.plAsiento = Utils.findRequiredViewAsType(source, R.id.eliminar_asiento_delec, "field 'plAsiento'", LinearLayout.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.pasajero_id, "field 'id'", EditText.class);
    target.nombre = Utils.findRequiredViewAsType(source, R.id.pasajero_nombre, "field 'nombre'", EditText.class);
    target.extranjero = Utils.findRequiredViewAsType(source, R.id.extrangero_pasajero, "field 'extranjero'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdaptadorAsientosSelec.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_asiento = null;
    target.asiento = null;
    target.plAsiento = null;
    target.id = null;
    target.nombre = null;
    target.extranjero = null;
  }
}
