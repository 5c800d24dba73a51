/*
 * Shows a JsonArray of places as cards with each element's lol_nombre and a padding style chosen
 * by tipo. Each card's root view is tagged with its JsonObject in onBindViewHolder. onClick is
 * registered by the adapter on every card; it reads that tag back and hands it to the
 * OnItemClickListener.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorLugares extends RecyclerView.Adapter<RecyclerAdaptadorLugares.ViewHolder> implements View.OnClickListener{
    private JsonArray items;
    private Context context;
    public int tipo;
    private OnItemClickListener onItemClickListener;



    public interface OnItemClickListener {

        void onItemClick(View view, JsonObject lugar, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public RecyclerAdaptadorLugares(JsonArray items, Context context,int tipo) {
        this.items = items;
        this.context = context;
        this.tipo=tipo;
    }


    @Override
    public RecyclerAdaptadorLugares.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_lugares, viewGroup, false);
        RecyclerAdaptadorLugares.ViewHolder viewHolder = new RecyclerAdaptadorLugares.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorLugares.ViewHolder holder, int i) {

        final JsonObject json = items.get(i).getAsJsonObject();


        holder.TextConsulta.setText(json.get("lol_nombre").getAsString());



        // tipo 0 pads all sides by 20; any other value pads left 10, top 20, right 2, bottom 20.
        // Both branches set the padding, so a recycled card never keeps the other style.
        if(tipo==0){
            holder.card.setContentPadding(20,20,20,20);
            holder.card.setRadius(15);
        }else{
            holder.card.setContentPadding(10,20,2,20);
            holder.card.setRadius(15);
        }



        holder.itemView.setTag(json);

    }

    public void setFilter(JsonArray nuevoLista) {
        // Puts nuevoLista's elements into a new array and redraws every card.
        items = new JsonArray();
        items.addAll(nuevoLista);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The position argument is always the constant 1, not the card's index.
        // onItemClickListener must be set before the first click, as it is called without a null
        // check.
        onItemClickListener.onItemClick(v, (JsonObject) v.getTag(),1);
    }

    /**
     * Recursos del layout
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView TextConsulta;

        LinearLayout pl_icono;

        CardView card;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
