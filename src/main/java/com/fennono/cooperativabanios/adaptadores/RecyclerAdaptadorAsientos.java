/*
 * Adapter that shows seats from a JSON array as cards and reports taps on them. onBindViewHolder
 * picks each seat's look from its fields and stores the seat JSON as the row's tag. onClick passes
 * that tag and the adapter's tipo to the listener registered through setOnItemClickListener.
 * setFilter swaps in a new list and redraws every row.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.annotation.SuppressLint;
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

public class RecyclerAdaptadorAsientos extends RecyclerView.Adapter<RecyclerAdaptadorAsientos.ViewHolder> implements  View.OnClickListener {
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Counted up on each bind and reset to 0 on reaching 4, so after each bind it reads 1, 2, 3, 0
     * in turn.
     */
    public int asi=0;
    /**
     * Fixed at construction and passed as the pos argument of onItemClickAsientos, in place of the
     * row position.
     */
    public int tipo;


    public interface OnItemClickListener {
        void onItemClickAsientos(View v, JsonObject datos, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public RecyclerAdaptadorAsientos(JsonArray items, Context context,int tipo) {
        this.items = items;
        this.context = context;
        this.tipo=tipo;
        this.asi=0;
    }

    @Override
    public RecyclerAdaptadorAsientos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.carview_asientos, parent, false);
        RecyclerAdaptadorAsientos.ViewHolder vh = new RecyclerAdaptadorAsientos.ViewHolder(v);
        // One adapter instance listens for all rows; the row's tag, set at bind time, tells which
        // seat was tapped.
        v.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerAdaptadorAsientos.ViewHolder holder, int position) {

        JsonObject value_carro = items.get(position).getAsJsonObject();
        asi+=1;


        // A seat number of 0 or less hides the card, leaving a gap in the grid.
        if(value_carro.get("asb_numasiento").getAsInt()>0){
            holder.asiento.setVisibility(View.VISIBLE);
        }else{
            holder.asiento.setVisibility(View.GONE);
        }

        // A missing or non-numeric "locked" leaves dispo at 0, so the seat is treated as not
        // locked.
        int dispo=0;
        try{
            dispo=value_carro.get("locked").getAsInt();
        }catch (Exception e){

        }

        // Unavailability takes precedence over a lock, and a lock takes precedence over selection.
        // For example, asi_disp true, locked 1 and selec true shows the seat as locked.
        if(!value_carro.get("asi_disp").getAsBoolean()){
            holder.txt_asiento.setBackground(context.getDrawable(R.drawable.asiento_ic_ocupado));
            holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.asiento_ocupado));
            holder.asiento.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
        }else{// si es que aun alguien lo bloqueo
            if(dispo==1) {
                holder.txt_asiento.setBackground(context.getDrawable(R.drawable.asiento_bloqueado));
                holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.default_color));
                holder.asiento.setCardBackgroundColor(context.getResources().getColor(R.color.defaul_android));
            }else{
                // si es que el cliente lo selecciono
                if(value_carro.get("selec").getAsBoolean()){
                    holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.asiento_seleccionado));
                    holder.txt_asiento.setBackground(context.getDrawable(R.drawable.asiento_seleccionado));
                    holder.asiento.setCardBackgroundColor(context.getResources().getColor(R.color.default_color_2));
                }else{
                    holder.asiento.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
                    holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.negro_bajo));
                    holder.txt_asiento.setBackground(context.getDrawable(R.drawable.asiento_ic));
                }

            }
        }

        holder.txt_asiento.setText(value_carro.get("asb_numasiento").getAsString());
        if(asi==4){
           asi=0;
        }
        // The tag is reset on every bind, so a recycled row reports its current seat.
        holder.itemView.setTag(value_carro);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setFilter(JsonArray newList) {
        // A new array holds newList's entries, so the adapter stops sharing the array it was given
        // earlier.
        items = new JsonArray();
        items.addAll(newList);
        notifyDataSetChanged();


    }

    @Override
    public void onClick(final View v) {

        // The third argument is always tipo, whichever row was tapped.
        onItemClickListener.onItemClickAsientos(v, (JsonObject) v.getTag(),tipo);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.numero_asiento)
        TextView txt_asiento;
        @BindView(R.id.card_view_asientos)
        CardView asiento;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
