/*
 * Displays a JSON array of text records as cards, each showing its trimmed texto member. The
 * adapter inflates each card, makes itself the card's click listener and tags the card with its
 * record. A tap passes that record to onItemClickImportante. setFilter installs a new array and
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

public class RecyclerAdaptadorImportante extends RecyclerView.Adapter<RecyclerAdaptadorImportante.ViewHolder> implements View.OnClickListener {

    /**
     * os items del recyclerView
     */
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public int asi = 0;


    public RecyclerAdaptadorImportante(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        asi = 0;
    }


    // Creamos nuestro ViewHolder, con los tipos de elementos a modificar
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_importante;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    public interface OnItemClickListener {
        void onItemClickImportante(View view, JsonObject mItem, int position, String texto);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerAdaptadorImportante.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Creamos una nueva vista
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_importante, parent, false);
        RecyclerAdaptadorImportante.ViewHolder vh = new RecyclerAdaptadorImportante.ViewHolder(v);
        // Every card shares this adapter as listener; the tapped row is known only through the
        // view's tag.
        v.setOnClickListener(this);
        return vh;
    }

    // Remplazamos el contenido de la vista
    @Override
    public void onBindViewHolder(RecyclerAdaptadorImportante.ViewHolder holder, int posicion) {
        final JsonElement elemento = items.get(posicion);
        JsonObject item = elemento.getAsJsonObject();
        // Trimming affects only the shown text; the tagged record keeps the untrimmed value.
        holder.txt_importante.setText(item.get("texto").getAsString().trim());

        // The tag must be reset on each bind, since a recycled holder otherwise keeps the previous
        // row's record.
        holder.itemView.setTag(item);

    }

    public void setFilter(JsonArray viajesList) {
        // Copies the elements into a new array, so later growth or shrinkage of the caller's array
        // does not reach this list.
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
        // The position argument is always 1 and texto is always the empty string, whatever row was
        // tapped; a listener must be set first.
        onItemClickListener.onItemClickImportante(view, (JsonObject) view.getTag(), 1, "");

    }
}
