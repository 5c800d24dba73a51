/*
 * Lists the stops of a route, each card showing lug_descri and ru_timest from one JsonObject of
 * the array. A separator view is shown on every card except the last. Clicks go through the
 * adapter, which reads the tagged JsonObject and forwards it with tipo to the OnItemClickListener.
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
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorMarcarRuta extends RecyclerView.Adapter<RecyclerAdaptadorMarcarRuta.ViewHolder>
        implements View.OnClickListener {
    private JsonArray items;
    private Context context;
    public int tipo;
    public String origen;
    public String destino;
    public String fecha_viaje;

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClickEmpresa(View view, JsonObject parada, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }
    public RecyclerAdaptadorMarcarRuta(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        this.origen = origen;
        this.destino = destino;
        this.fecha_viaje = fecha_viaje;
    }


    @Override
    public RecyclerAdaptadorMarcarRuta.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_marcar_ruta, viewGroup, false);
        RecyclerAdaptadorMarcarRuta.ViewHolder viewHolder = new RecyclerAdaptadorMarcarRuta.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorMarcarRuta.ViewHolder holder, int i) {

        final JsonObject json = items.get(i).getAsJsonObject();

        holder.txt_nombre.setText(json.get("lug_descri").getAsString() );
        holder.txt_hora.setText(json.get("ru_timest").getAsString() );
        // Made visible first because holders are recycled: a holder last bound to the final stop
        // would otherwise keep its separator hidden. With 3 items, positions 0 and 1 show it and
        // position 2 hides it, since 2+1 equals 3.
        holder.vioew.setVisibility(View.VISIBLE);
        System.out.println(i);
        System.out.println(items.size());
        System.out.println("lista de informacion");

        if((i+1)==items.size()){

            holder.vioew.setVisibility(View.GONE);

        }



        // The tag is the only link between a clicked view and its stop; onClick casts it back to
        // JsonObject.
        holder.itemView.setTag(json);

    }

    public void setFilter(JsonArray nuevoLista) {
        // Replaces items with a new array of nuevoLista's elements and redraws, which also moves
        // the hidden separator to the new last card.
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
        // The third argument is tipo rather than a position; the listener must be set before any
        // click, or this throws NullPointerException.
        onItemClickListener.onItemClickEmpresa(v, (JsonObject) v.getTag(),this.tipo);
    }

    protected static class ViewHolder extends  RecyclerView.ViewHolder{

        /**
         * Imagenes y layouts dentro de layout Card
         */
        TextView txt_nombre;
        View vioew;
        TextView txt_hora;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
