/*
 * Lists a JSON array of records as cards with date, state, event and place text.
 * onCreateViewHolder inflates a card and registers the adapter as its click listener.
 * onBindViewHolder fills the four texts and stores the record as the card's tag. onClick returns
 * that tag, together with tipo, through onItemClickEstado. setFilter swaps the backing array and
 * redraws.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorEncomiendasEstados extends RecyclerView.Adapter<RecyclerAdaptadorEncomiendasEstados.ViewHolder> implements View.OnClickListener {

    /**
     * os items del recyclerView
     */
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public int asi = 0;


    public RecyclerAdaptadorEncomiendasEstados(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        asi = 0;
    }

    // Creamos nuestro ViewHolder, con los tipos de elementos a modificar
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_fecha;
        TextView txt_estado;
        TextView txt_evento;
        TextView txt_lugar;




        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    public interface OnItemClickListener {
        void onItemClickEstado(View view, JsonObject mItem, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerAdaptadorEncomiendasEstados.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Creamos una nueva vista
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_encomieda_estado, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Only one adapter-level listener exists; the tapped row is recovered from the view's tag,
        // not from the holder.
        v.setOnClickListener(this);
        return vh;
    }

    // Remplazamos el contenido de la vista
    @Override
    public void onBindViewHolder(RecyclerAdaptadorEncomiendasEstados.ViewHolder holder, int posicion) {
        // Elements must be objects with he_fecha, est_nombre, he_evento and lug_descri readable as
        // strings, or binding throws.
        final JsonElement elemento = items.get(posicion);
        JsonObject item = elemento.getAsJsonObject();
        holder.txt_fecha.setText(item.get("he_fecha").getAsString());
        holder.txt_estado.setText(item.get("est_nombre").getAsString());
        holder.txt_evento.setText(item.get("he_evento").getAsString());
        holder.txt_lugar.setText(item.get("lug_descri").getAsString());
        // Rewritten on each bind because holders are reused for other positions; onClick depends
        // on it.
        holder.itemView.setTag(item);

    }

    public void setFilter(JsonArray viajesList) {
        // Copies the references into a new array, so the caller's array can later grow or shrink
        // without affecting this list.
        items = new JsonArray();
        items.addAll(viajesList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // The position argument receives tipo, the constructor value, for every row.
        onItemClickListener.onItemClickEstado(view, (JsonObject) view.getTag(), tipo);

    }
}
