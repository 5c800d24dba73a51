/*
 * Wires InfoPagoFragment to its layout: it assigns the payment form title TextView to tituloforma
 * and routes clicks on the close view to cancelar. unbind clears the field and the click listener,
 * and throws if called twice.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InfoPagoFragment_ViewBinding implements Unbinder {
  private InfoPagoFragment target;

  private View view7f0a00c3;

  public InfoPagoFragment_ViewBinding(final InfoPagoFragment target, View source) {
    this.target = target;

    View view;
    target.tituloforma = Utils.findRequiredViewAsType(source, R.id.titulo_forma_pago, "field 'tituloforma'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cerrar_modal_informacion, "method 'cancelar'");
    // The close view is kept so that unbind can remove its listener after target is cleared.
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelar(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoPagoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tituloforma = null;

    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
  }
}
