/*
 * Binds TasaFragment's counter and its two step buttons by id, and hooks click handlers for
 * stepping and exiting. A missing or mistyped view fails when binding, with the description string
 * naming the field. The three clickable views are kept so unbind can remove their debounced
 * listeners after clearing the fields, and a second unbind throws.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class TasaFragment_ViewBinding implements Unbinder {
  private TasaFragment target;

  private View viewMas;

  private View viewMenos;

  private View viewSalirTasas;

  @UiThread
  public TasaFragment_ViewBinding(final TasaFragment target, View source) {
    this.target = target;

    View view;
    target.numero = Utils.findRequiredViewAsType(source, R.id.numero, "field 'numero'", TextView.class);
    // The next-page button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.mas, "field 'mas' and method 'mas'");
    target.mas = Utils.castView(view, R.id.mas, "field 'mas'", LinearLayout.class);
    viewMas = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap advances one page, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mas();
      }
    });
    view = Utils.findRequiredView(source, R.id.menos, "field 'menos' and method 'menos'");
    target.menos = Utils.castView(view, R.id.menos, "field 'menos'", LinearLayout.class);
    viewMenos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menos();
      }
    });
    view = Utils.findRequiredView(source, R.id.salir_tasas, "method 'salir'");
    viewSalirTasas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salir();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TasaFragment target = this.target;
    // A null target means unbind already ran, and the call fails with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numero = null;
    target.mas = null;
    target.menos = null;

    viewMas.setOnClickListener(null);
    viewMas = null;
    viewMenos.setOnClickListener(null);
    viewMenos = null;
    viewSalirTasas.setOnClickListener(null);
    viewSalirTasas = null;
  }
}
