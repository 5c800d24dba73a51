/*
 * Shows a list of passengers in card rows, one row per JsonObject in a Gson JsonArray, with seat
 * number, passenger name and id text. onCreateViewHolder inflates the card layout and lets the
 * ViewHolder bind its views through ButterKnife. onBindViewHolder fills those views from the item
 * at that position. setFilter swaps in another list and redraws every row, and getItemCount
 * follows whichever array is current.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorVerPasajero extends RecyclerView.Adapter<RecyclerAdaptadorVerPasajero.ViewHolder> implements View.OnClickListener {
    private JsonArray items;

    public int asi;
    private OnItemClickListener onItemClickListener;
    public int tipo ;
    private Context context;
    public interface OnItemClickListener {
        void onItemClick(View v, JsonObject item,int position,String codigo_tasa);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Fields are package-private so the ViewBinding class can assign and clear them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_asiento;
        CardView asiento;

        TextView txt_nombre;

        TextView txt_id;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    public RecyclerAdaptadorVerPasajero(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context=context;
        this.tipo=tipo;
        this.asi=0;
    }

    @Override
    public RecyclerAdaptadorVerPasajero.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_ver_pasajero, parent, false);
        ViewHolder vh = new ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int  position) {
        // Each item must be an object holding string values under asb_numasiento, asb_pasajero and
        // asb_cedruc; a missing key makes get return null, and the call after it then throws.
        final JsonObject objeto = items.get(position).getAsJsonObject();

        holder.txt_asiento.setText(objeto.get("asb_numasiento").getAsString().trim());
        holder.txt_nombre.setText(objeto.get("asb_pasajero").getAsString().trim());
        holder.txt_id.setText(objeto.get("asb_cedruc").getAsString().trim());
        // The row view carries its JsonObject as its tag, so code holding only the view can
        // recover the item.
        holder.itemView.setTag(objeto);

    }

    public void setFilter(JsonArray objetosies) {
        // A new array container is built, but its elements are the same objects as in the
        // argument.
        items = new JsonArray();
        items.addAll(objetosies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {

    }
}
