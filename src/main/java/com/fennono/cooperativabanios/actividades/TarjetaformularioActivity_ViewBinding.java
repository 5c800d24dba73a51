/*
 * Connects TarjetaformularioActivity's three form fields and its accept button to views in the
 * layout, and undoes this in unbind. The constructor looks up each view by id in the source view,
 * which is the window's decor view by default, and throws when an id is missing. The button gets a
 * debouncing click listener that calls aceptar_informacion.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class TarjetaformularioActivity_ViewBinding implements Unbinder {
  private TarjetaformularioActivity target;

  /**
   * Kept only so unbind can detach the accept button's listener.
   */
  private View view7f0a0039;

  @UiThread
  public TarjetaformularioActivity_ViewBinding(TarjetaformularioActivity target) {
    // The decor view is used so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TarjetaformularioActivity_ViewBinding(final TarjetaformularioActivity target, View source) {
    this.target = target;

    View view;
    target.edi_email = Utils.findRequiredViewAsType(source, R.id.tarjeta_email, "field 'edi_email'", EditText.class);
    target.edi_telefono = Utils.findRequiredViewAsType(source, R.id.tarjeta_telefono, "field 'edi_telefono'", EditText.class);
    target.edi_direccion = Utils.findRequiredViewAsType(source, R.id.tarjeta_direccion, "field 'edi_direccion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aceptar_informacion, "method 'aceptar_informacion'");
    view7f0a0039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aceptar_informacion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TarjetaformularioActivity target = this.target;
    // unbind works once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi_email = null;
    target.edi_telefono = null;
    target.edi_direccion = null;

    view7f0a0039.setOnClickListener(null);
    view7f0a0039 = null;
  }
}
