/*
 * Read-only list of purchased seats. Each JSON entry shows its "asb_numasiento" as the seat,
 * "asb_cedruc" as the id and "asb_pasajero" as the passenger, and the whole entry is stored as the
 * row's tag. setFilter replaces the items with a new array and redraws every row.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorAsientosCom extends RecyclerView.Adapter<RecyclerAdaptadorAsientosCom.ViewHolder> implements  View.OnClickListener {
    private Activity activity;
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int asi=0;
    public int tipo;


    public interface OnItemClickListener {
        void onItemClick(View v, JsonObject item, int pos,String tipo);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public RecyclerAdaptadorAsientosCom(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo=tipo;
        this.asi=0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_asientos_comprados, parent, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each entry needs all three keys with non-null values; getAsString on a missing key
        // throws during binding.
        JsonObject val = items.get(position).getAsJsonObject();

        holder.txt_asiento.setText(val.get("asb_numasiento").getAsString());
        holder.txt_id.setText(val.get("asb_cedruc").getAsString());
        holder.txt_nombre.setText(val.get("asb_pasajero").getAsString());
        System.out.println(val);

        // The whole seat JSON is kept on the row view for later reading.
        holder.itemView.setTag(val);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Copies newList's entries into a fresh array and notifies a full data change, since no
     * finer-grained change is known.
     */
    public void setFilter(JsonArray newList) {
        items = new JsonArray();
        items.addAll(newList);
        notifyDataSetChanged();


    }

    @Override
    public void onClick(final View v) {
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.numero_asiento_selec)
        TextView txt_asiento;
        @BindView(R.id.asiento_nombre)
        TextView txt_nombre;
        @BindView(R.id.asiento_nombre_id)
        TextView txt_id;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
