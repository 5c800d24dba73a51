/*
 * Connects PerfilActivity to its layout in ButterKnife's pattern: the constructor looks up views
 * under a root view, assigns the two annotated fields and attaches seven click listeners that call
 * the matching activity methods, keeping each clicked view in a field. unbind reverses this once,
 * clearing the fields and detaching every listener so the views stop referencing the activity. The
 * balance, points and profile labels are not handled here; the activity finds them itself.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class PerfilActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private PerfilActivity target;

    /**
     * These view fields are kept only so unbind can detach the listeners set on them.
     */
    private View recargarDatosView;
    private View informacionDatosView;

    private View panelEncomiendaView;
    private View panelPrincipalView;
    private View panelCooperativasView;

    private View cardViewCompartirView;
    private View cardViewCerrarSessionView;


    public PerfilActivity_ViewBinding(PerfilActivity target) {
        // Uses the window's decor view as the root, so each id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public PerfilActivity_ViewBinding(final PerfilActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.plp_notificacion = Utils.findRequiredViewAsType(source, R.id.notificacion, "field 'plp_notificacion'", LinearLayout.class);
        target.txt_notificacion = Utils.findRequiredViewAsType(source, R.id.notificacion_txt, "field 'txt_notificacion'", TextView.class);

        recargarDatosView = Utils.findRequiredView(source, R.id.recargar_datos, "method 'datos_recargar'");
        // DebouncingOnClickListener ignores further clicks until a message it posts re-enables
        // them, so a fast double tap calls datos_recargar once and starts a single request.
        recargarDatosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.datos_recargar();
            }
        });

        informacionDatosView = Utils.findRequiredView(source, R.id.informacion_datos, "method 'startActividadInformacion'");
        informacionDatosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActividadInformacion();
            }
        });

        panelEncomiendaView = Utils.findRequiredView(source, R.id.panel_encomienda, "method 'accion_encomienda'");
        panelEncomiendaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_encomienda();
            }
        });

        panelPrincipalView = Utils.findRequiredView(source, R.id.panel_principal, "method 'accion_principal'");
        panelPrincipalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_principal();
            }
        });

        panelCooperativasView = Utils.findRequiredView(source, R.id.panel_cooperativas, "method 'accion_misboletos'");
        panelCooperativasView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accion_misboletos();
            }
        });

        cardViewCompartirView = Utils.findRequiredView(source, R.id.card_view_compartir, "method 'compartir_app'");
        cardViewCompartirView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.compartir_app();
            }
        });
        // The handler name differs from the view id, so renaming either side means updating both
        // the annotation in PerfilActivity and this lookup.
        cardViewCerrarSessionView = Utils.findRequiredView(source, R.id.card_view_cerrar_session, "method 'init_datos'");
        cardViewCerrarSessionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.init_datos();
            }
        });
    }

    @Override
    public void unbind() {
        PerfilActivity target = this.target;
        // A second unbind fails fast instead of touching the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so a repeat call is rejected even if a later step
        // throws.
        this.target = null;

        target.plp_notificacion = null;
        target.txt_notificacion = null;


        // The anonymous listeners capture target, so detaching them breaks the view-to-activity
        // reference that would otherwise outlive the binding.
        recargarDatosView.setOnClickListener(null);
        recargarDatosView = null;
        informacionDatosView.setOnClickListener(null);
        informacionDatosView = null;

        panelEncomiendaView.setOnClickListener(null);
        panelEncomiendaView = null;
        panelPrincipalView.setOnClickListener(null);
        panelPrincipalView = null;
        panelCooperativasView.setOnClickListener(null);
        panelCooperativasView = null;

        cardViewCompartirView.setOnClickListener(null);
        cardViewCompartirView = null;
        cardViewCerrarSessionView.setOnClickListener(null);
        cardViewCerrarSessionView = null;
    }
}
