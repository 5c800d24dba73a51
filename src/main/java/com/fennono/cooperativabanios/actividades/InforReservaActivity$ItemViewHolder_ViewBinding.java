/*
 * Wires an ItemViewHolder's two text fields to the texto_info and texto_info_numero views found
 * under the row view it receives, and sets them back to null on unbind. The constructor runs
 * before unbind, and unbind works only once, because the second call finds target null and throws.
 */
package com.fennono.cooperativabanios.actividades;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennono.cooperativabanios.R;

public class InforReservaActivity$ItemViewHolder_ViewBinding implements Unbinder {
    private InforReservaActivity.ItemViewHolder target;

    @UiThread
    public InforReservaActivity$ItemViewHolder_ViewBinding(InforReservaActivity.ItemViewHolder target,
            View source) {
        this.target = target;

        target.txt_texto = Utils.findRequiredViewAsType(source, R.id.texto_info, "field 'txt_texto'", TextView.class);
        target.txt_numero = Utils.findRequiredViewAsType(source, R.id.texto_info_numero, "field 'txt_numero'", TextView.class);
    }

    @Override
    public void unbind() {
        InforReservaActivity.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_texto = null;
        target.txt_numero = null;
    }
}
