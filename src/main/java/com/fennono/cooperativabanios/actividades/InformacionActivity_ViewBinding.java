/*
 * Connects InformacionActivity to its layout, ButterKnife style. The constructor looks up three
 * views into the activity's fields and gives ten clickable views a debouncing listener, each of
 * which calls one activity method. It keeps every clicked view in a field so that unbind() can
 * later remove the listeners and clear the activity's fields. The activity's content view must
 * already be set, because every view is looked up from the window's decor view.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.fennono.cooperativabanios.R;

public class InformacionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is the signal that the bindings have already been
   * cleared.
   */
  private InformacionActivity target;

  /**
   * Each clicked view is kept only so unbind() can detach its listener. The field names come from
   * the resource ids.
   */
  private View view7f0a00af;

  private View view7f0a00ba;

  private View view7f0a00b0;

  private View view7f0a094a;

  private View view7f0a00bd;

  private View view7f0a00b1;

  private View view7f0a00b5;

  private View view7f0a00b8;

  private View view7f0a00bc;

  private View view7f0a04ac;

  @UiThread
  public InformacionActivity_ViewBinding(InformacionActivity target) {
    // Searches the whole window, so it works only after setContentView. A missing id makes the
    // lookups below throw instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformacionActivity_ViewBinding(final InformacionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error message.
    target.recyclerEmpresas = Utils.findRequiredViewAsType(source, R.id.recycler_empresas, "field 'recyclerEmpresas'", RecyclerView.class);
    target.recyclerPagos = Utils.findRequiredViewAsType(source, R.id.recycler_formas_pago, "field 'recyclerPagos'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mensaje1, "field 'textView'", AutoLinkTextView.class);
    view = Utils.findRequiredView(source, R.id.card_view_facebook, "method 'ir_facebook'");
    view7f0a00af = view;
    // Debouncing drops a repeat tap that comes before the last one is handled, so actions like
    // recargar or enviar_email do not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.recargar_datos, "method 'recargar'");
    view7f0a094a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recargar();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_web, "method 'ir_fennono'");
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_fennono();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_llamar, "method 'llamar_daos'");
    view7f0a00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_daos();
      }
    });
    // The card_view_movil card opens the email chooser, not a phone action.
    view = Utils.findRequiredView(source, R.id.card_view_movil, "method 'enviar_email'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviar_email();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_telefono, "method 'llamar_telefonos'");
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_telefonos();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_watsapp, "method 'llamar_whatsapp'");
    view7f0a00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_whatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_instagram, "method 'ir_instagram'");
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_instagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_twitter, "method 'ir_twitter'");
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_twitter();
      }
    });
    // The informacion_datos view acts as the back control: ir_atras returns a result according to
    // the navegacion code.
    view = Utils.findRequiredView(source, R.id.informacion_datos, "method 'ir_atras'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ir_atras();
      }
    });
  }

  /**
   * Calling this a second time throws, because target is already null. It nulls the three injected
   * activity fields first, then detaches each of the ten listeners so the views no longer hold
   * references to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformacionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerEmpresas = null;
    target.recyclerPagos = null;
    target.textView = null;

    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a094a.setOnClickListener(null);
    view7f0a094a = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a00bc.setOnClickListener(null);
    view7f0a00bc = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
