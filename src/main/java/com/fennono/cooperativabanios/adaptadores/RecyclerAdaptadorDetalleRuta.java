/*
 * Shows a list of seats from a Gson JSON array, one card per element with its seat number. Each
 * bound row keeps its JSON object as the view tag. The adapter itself is the click listener of
 * every row, so a click reads that tag and passes it, with the tipo given at construction, to the
 * registered OnItemClickListener. setFilter replaces the whole list and redraws.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorDetalleRuta extends RecyclerView.Adapter<RecyclerAdaptadorDetalleRuta.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private JsonArray items;
    public int tipo;
    public int asi=0;

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.numero_asiento)
        TextView txt_asiento;
        @BindView(R.id.card_view_asientos)
        CardView asiento;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public RecyclerAdaptadorDetalleRuta(JsonArray items, Context context, int tipo)
    {
        this.items=items;
        this.context=context;
        this.tipo=tipo;
        this.asi=0;


    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public RecyclerAdaptadorDetalleRuta.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carview_asientos, parent,false);
        RecyclerAdaptadorDetalleRuta.ViewHolder viewHolder =new RecyclerAdaptadorDetalleRuta.ViewHolder(view);
        // One listener object serves every row, and onClick recovers which item was clicked from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorDetalleRuta.ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();
        // Each element must hold asb_numasiento, because a missing key makes get return null and
        // the call throws.
        holder.txt_asiento.setText(item.get("asb_numasiento").getAsString());





        holder.itemView.setTag(item);






    }
    public void setFilter(JsonArray list){
        // The adapter keeps its own array holding the elements of list, so a later add or remove
        // on the caller's array does not change the rows.
        items=new JsonArray();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onClick(View v) {
        onItemClickListener.onItemClickAsientos(v, (JsonObject) v.getTag(),tipo);
    }
    public interface OnItemClickListener{
        void onItemClickAsientos(View v,JsonObject item,int tipo);
    }
}
