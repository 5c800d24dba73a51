/*
 * Shows a JSON array as a RecyclerView list of cards with quantity, weight and type text.
 * onCreateViewHolder inflates a card and makes the adapter its click listener. onBindViewHolder
 * writes the texts and tags the card with its JSON object. onClick hands that tagged object and
 * tipo to the registered listener. setFilter replaces the list and redraws every row.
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

public class RecyclerAdaptadorEncomiendasArticulos extends RecyclerView.Adapter<RecyclerAdaptadorEncomiendasArticulos.ViewHolder> implements View.OnClickListener {

    /**
     * os items del recyclerView
     */
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public int asi = 0;


    public RecyclerAdaptadorEncomiendasArticulos(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        asi = 0;
    }

    // Creamos nuestro ViewHolder, con los tipos de elementos a modificar
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_cantidad;
        TextView txt_peso;
        TextView txt_tipo;




        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    public interface OnItemClickListener {
        void onItemClickArticulos(View view, JsonObject mItem, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerAdaptadorEncomiendasArticulos.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Creamos una nueva vista
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_encomienda_articulo, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // This one adapter serves as listener for every card; it tells rows apart by the view's
        // tag, not by position.
        v.setOnClickListener(this);
        return vh;
    }

    // Remplazamos el contenido de la vista
    @Override
    public void onBindViewHolder(RecyclerAdaptadorEncomiendasArticulos.ViewHolder holder, int posicion) {
        // Each element must be a JSON object whose cantidad, dt_peso and tipo members can be read
        // as strings.
        final JsonElement elemento = items.get(posicion);
        JsonObject item = elemento.getAsJsonObject();
        holder.txt_cantidad.setText(item.get("cantidad").getAsString());
        holder.txt_peso.setText(item.get("dt_peso").getAsString());
        holder.txt_tipo.setText(item.get("tipo").getAsString());

        // Recycled holders move between positions, so the tag is rewritten on every bind to keep
        // clicks matched to the row on screen.
        holder.itemView.setTag(item);

    }

    public void setFilter(JsonArray viajesList) {
        // A new array holds the elements, so later additions or removals in the caller's array do
        // not change this list.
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
        // Reports tipo as the position argument; setOnItemClickListener must have been called
        // before the first tap.
        onItemClickListener.onItemClickArticulos(view, (JsonObject) view.getTag(), tipo);

    }
}
