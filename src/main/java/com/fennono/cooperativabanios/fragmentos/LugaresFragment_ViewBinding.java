/*
 * Assigns LugaresFragment's list, search text, search panel, title panel and title text fields
 * from the fragment layout by resource id, and nulls them again in unbind. Every lookup is
 * required, so a missing id or a view of another type stops binding with an exception. The
 * fragment reads these fields only after ButterKnife.bind has returned.
 */
package com.fennono.cooperativabanios.fragmentos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class LugaresFragment_ViewBinding implements Unbinder {
  private LugaresFragment target;

  public LugaresFragment_ViewBinding(LugaresFragment target, View source) {
    this.target = target;

    target.recyclerLugares = Utils.findRequiredViewAsType(source, R.id.recycler_lugares, "field 'recyclerLugares'", RecyclerView.class);
    target.txtBusqueda = Utils.findRequiredViewAsType(source, R.id.txt_busqueda, "field 'txtBusqueda'", TextView.class);
    target.panel_pBusqueda = Utils.findRequiredViewAsType(source, R.id.panel_busqueda, "field 'panel_pBusqueda'", LinearLayout.class);
    target.panel_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_lugar, "field 'panel_titulo'", LinearLayout.class);
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo_actividad, "field 'txt_titulo'", TextView.class);
  }

  @Override
  public void unbind() {
    LugaresFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLugares = null;
    target.txtBusqueda = null;
    target.panel_pBusqueda = null;
    target.panel_titulo = null;
    target.txt_titulo = null;
  }
}
