/*
 * Connects a LoginActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches click listeners that
 * call the activity's handlers for login, registration, the "redes" registration panel, the
 * country fields and password recovery. Twelve views receive listeners, and each of them is also
 * kept in a private field here so that unbind can detach it later. Binding must happen after the
 * activity's layout is set, and unbind may run only once; it nulls the activity fields first, then
 * removes the listeners.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fennono.cooperativabanios.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind; unbind sets it to null and uses that
   * to reject a second call.
   */
  private LoginActivity target;

  /**
   * Views that carry click listeners are kept here because most of them (sign_in_button,
   * aceptar_redes, registrar and others) have no activity field at all, and unbind still has to
   * remove their listeners.
   */
  private View loginAppView;

  private View campoPaisesRedesView;

  private View signInButtonView;

  private View aceptarRedesView;

  private View cancelarRedesView;

  private View campoPaisesView;

  private View registrateAquiView;

  private View recuperarContrasenaView;

  private View mensajeRecuperarClaveView;

  private View registrarCancelarView;

  private View registrarView;

  private View registrarFinalView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws
   * IllegalStateException whose message names the field or method from the description string.
   * Because fields are assigned one at a time, a failure partway leaves the earlier fields and
   * listeners already set on the activity.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener, so it only ever holds the latest one; the
    // per-listener fields keep each reference.
    View view;
    target.plp_registrar = Utils.findRequiredViewAsType(source, R.id.app_registrar, "field 'plp_registrar'", LinearLayout.class);
    target.plp_login = Utils.findRequiredViewAsType(source, R.id.app_login, "field 'plp_login'", LinearLayout.class);
    target.plp_regustrar_redes = Utils.findRequiredViewAsType(source, R.id.app_registrar_redes, "field 'plp_regustrar_redes'", LinearLayout.class);
    target.checkBox_extranjero = Utils.findRequiredViewAsType(source, R.id.extrangero_registro, "field 'checkBox_extranjero'", CheckBox.class);
    target.checkBox_extranjero_redes = Utils.findRequiredViewAsType(source, R.id.extrangero_registro_redes, "field 'checkBox_extranjero_redes'", CheckBox.class);
    target.txtid = Utils.findRequiredViewAsType(source, R.id.login_usuario, "field 'txtid'", EditText.class);
    target.txclave = Utils.findRequiredViewAsType(source, R.id.login_clave, "field 'txclave'", EditText.class);
    // login_app serves both as the btnLogin field and as the trigger for login, so it is found
    // once, then cast to Button, and the same instance is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.login_app, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.login_app, "field 'btnLogin'", Button.class);
    loginAppView = view;
    // Debouncing listeners share one suppression window: after one fires, further clicks on any of
    // them are ignored until the main thread runs its next posted task, so a quick double tap
    // calls login once. The anonymous listener captures target, so the view keeps the activity
    // reachable until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.txt_registro_id = Utils.findRequiredViewAsType(source, R.id.registro_id, "field 'txt_registro_id'", EditText.class);
    target.txt_registro_id_redes = Utils.findRequiredViewAsType(source, R.id.registro_id_redes, "field 'txt_registro_id_redes'", EditText.class);
    target.txt_registro_nombre = Utils.findRequiredViewAsType(source, R.id.registro_nombre, "field 'txt_registro_nombre'", EditText.class);
    target.txt_registro_apellido = Utils.findRequiredViewAsType(source, R.id.registro_apellido, "field 'txt_registro_apellido'", EditText.class);
    target.txt_registro_celular = Utils.findRequiredViewAsType(source, R.id.registro_celular, "field 'txt_registro_celular'", EditText.class);
    target.txt_registro_email = Utils.findRequiredViewAsType(source, R.id.registro_imail, "field 'txt_registro_email'", EditText.class);
    target.txt_registro_nombre_redes = Utils.findRequiredViewAsType(source, R.id.registro_nombre_redes, "field 'txt_registro_nombre_redes'", EditText.class);
    target.txt_registro_apellido_redes = Utils.findRequiredViewAsType(source, R.id.registro_apellido_redes, "field 'txt_registro_apellido_redes'", EditText.class);
    target.txt_registro_celular_redes = Utils.findRequiredViewAsType(source, R.id.registro_celular_redes, "field 'txt_registro_celular_redes'", EditText.class);
    target.txt_registro_email_redes = Utils.findRequiredViewAsType(source, R.id.registro_imail_redes, "field 'txt_registro_email_redes'", EditText.class);
    target.txt_clave = Utils.findRequiredViewAsType(source, R.id.registro_clave, "field 'txt_clave'", EditText.class);
    target.plp_correo = Utils.findRequiredViewAsType(source, R.id.panel_correo, "field 'plp_correo'", TextInputLayout.class);
    target.textView_pais_redes = Utils.findRequiredViewAsType(source, R.id.pais_redes, "field 'textView_pais_redes'", TextView.class);
    target.textInputLayout_nombres = Utils.findRequiredViewAsType(source, R.id.nombre_redes_plp, "field 'textInputLayout_nombres'", TextInputLayout.class);
    // campo_paises_redes is bound as the plp_paises LinearLayout and opens abrir_opciones; it is
    // separate from campo_paises further down, which calls campo_paises and has no activity field.
    view = Utils.findRequiredView(source, R.id.campo_paises_redes, "field 'plp_paises' and method 'abrir_opciones'");
    target.plp_paises = Utils.castView(view, R.id.campo_paises_redes, "field 'plp_paises'", LinearLayout.class);
    campoPaisesRedesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abrir_opciones();
      }
    });
    target.textInputLayout_apellido = Utils.findRequiredViewAsType(source, R.id.apellido_redes_plp, "field 'textInputLayout_apellido'", TextInputLayout.class);
    target.textInputLayout_movil = Utils.findRequiredViewAsType(source, R.id.movil_redes_plp, "field 'textInputLayout_movil'", TextInputLayout.class);
    target.textInputLayout_email = Utils.findRequiredViewAsType(source, R.id.email_redes_plp, "field 'textInputLayout_email'", TextInputLayout.class);
    target.txt_registro_clave_redes = Utils.findRequiredViewAsType(source, R.id.registro_clave_redes, "field 'txt_registro_clave_redes'", EditText.class);
    target.textInputLayout_clave = Utils.findRequiredViewAsType(source, R.id.clave_redes_plp, "field 'textInputLayout_clave'", TextInputLayout.class);
    target.plp_liner_clave = Utils.findRequiredViewAsType(source, R.id.plp_clave_redes, "field 'plp_liner_clave'", LinearLayout.class);
    target.textInputLayout_id = Utils.findRequiredViewAsType(source, R.id.id_redes_plp, "field 'textInputLayout_id'", TextInputLayout.class);
    target.txt_pais = Utils.findRequiredViewAsType(source, R.id.pais, "field 'txt_pais'", TextView.class);
    target.plp_registro_segunda_parte = Utils.findRequiredViewAsType(source, R.id.registro_segunda_parte, "field 'plp_registro_segunda_parte'", LinearLayout.class);
    target.plp_registro_primera_parte = Utils.findRequiredViewAsType(source, R.id.registro_primera_parte, "field 'plp_registro_primera_parte'", LinearLayout.class);
    // From here on, views are bound only for their click handlers; the activity keeps no field for
    // them, so these listener fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'ingresar'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ingresar();
      }
    });
    view = Utils.findRequiredView(source, R.id.aceptar_redes, "method 'aceptar_redes'");
    aceptarRedesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aceptar_redes();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelar_redes, "method 'cancelar_redes'");
    cancelarRedesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelar_redes();
      }
    });
    view = Utils.findRequiredView(source, R.id.campo_paises, "method 'campo_paises'");
    campoPaisesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.campo_paises();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrate_aqui, "method 'cargarRegistro'");
    registrateAquiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cargarRegistro();
      }
    });
    view = Utils.findRequiredView(source, R.id.recuperar_contrasena, "method 'recuperarContrasena'");
    recuperarContrasenaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recuperarContrasena();
      }
    });
    // mensaje_recuperar_clave calls recuperarclave2, separately from recuperar_contrasena, which
    // calls recuperarContrasena; both ids must exist in the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.mensaje_recuperar_clave, "method 'recuperarclave2'");
    mensajeRecuperarClaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recuperarclave2();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrar_cancelar, "method 'cancelar'");
    registrarCancelarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelar();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrar, "method 'registrar'");
    registrarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrar();
      }
    });
    // The registrar_final id triggers cerrar1, not registrar; the id and the handler name differ,
    // so trace this button by id.
    view = Utils.findRequiredView(source, R.id.registrar_final, "method 'cerrar1'");
    registrarFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cerrar1();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so the released state is
    // recorded before any view is touched.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer refers to views of a layout that is
    // going away.
    target.plp_registrar = null;
    target.plp_login = null;
    target.plp_regustrar_redes = null;
    target.checkBox_extranjero = null;
    target.checkBox_extranjero_redes = null;
    target.txtid = null;
    target.txclave = null;
    target.btnLogin = null;
    target.txt_registro_id = null;
    target.txt_registro_id_redes = null;
    target.txt_registro_nombre = null;
    target.txt_registro_apellido = null;
    target.txt_registro_celular = null;
    target.txt_registro_email = null;
    target.txt_registro_nombre_redes = null;
    target.txt_registro_apellido_redes = null;
    target.txt_registro_celular_redes = null;
    target.txt_registro_email_redes = null;
    target.txt_clave = null;
    target.plp_correo = null;
    target.textView_pais_redes = null;
    target.textInputLayout_nombres = null;
    target.plp_paises = null;
    target.textInputLayout_apellido = null;
    target.textInputLayout_movil = null;
    target.textInputLayout_email = null;
    target.txt_registro_clave_redes = null;
    target.textInputLayout_clave = null;
    target.plp_liner_clave = null;
    target.textInputLayout_id = null;
    target.txt_pais = null;
    target.plp_registro_segunda_parte = null;
    target.plp_registro_primera_parte = null;

    // Removing each listener drops the activity reference captured by the anonymous listener, and
    // nulling the field lets this object release the view too. Each field is assumed non-null
    // here, which holds whenever the constructor completed.
    loginAppView.setOnClickListener(null);
    loginAppView = null;
    campoPaisesRedesView.setOnClickListener(null);
    campoPaisesRedesView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    aceptarRedesView.setOnClickListener(null);
    aceptarRedesView = null;
    cancelarRedesView.setOnClickListener(null);
    cancelarRedesView = null;
    campoPaisesView.setOnClickListener(null);
    campoPaisesView = null;
    registrateAquiView.setOnClickListener(null);
    registrateAquiView = null;
    recuperarContrasenaView.setOnClickListener(null);
    recuperarContrasenaView = null;
    mensajeRecuperarClaveView.setOnClickListener(null);
    mensajeRecuperarClaveView = null;
    registrarCancelarView.setOnClickListener(null);
    registrarCancelarView = null;
    registrarView.setOnClickListener(null);
    registrarView = null;
    registrarFinalView.setOnClickListener(null);
    registrarFinalView = null;
  }
}
