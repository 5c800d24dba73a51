/*
 * Fills the two color swatch TextViews of a RecyclerAdaptadorTemas.ViewHolder from an inflated
 * theme card and sets them back to null in unbind.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorTemas$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdaptadorTemas.ViewHolder target;

  public RecyclerAdaptadorTemas$ViewHolder_ViewBinding(RecyclerAdaptadorTemas.ViewHolder target,
      View source) {
    this.target = target;

    target.darkPrimary = Utils.findRequiredViewAsType(source, R.id.darkPrimary, "field 'darkPrimary'", TextView.class);
    // The view with id primary goes into the field toobar; the adapter colors both swatches.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.primary, "field 'toobar'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerAdaptadorTemas.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.darkPrimary = null;
    target.toobar = null;
  }
}
