/*
 * Turns a JSON array of date records into date cards. Each card shows a shortened day name, the
 * day number and a month, all cut from one fecha string. Each record's select flag decides the
 * card's border, text colour and weight. The adapter is the click listener for every card and
 * passes the card's tagged record and tipo to onItemClickFechas. setFilter replaces the list and
 * redraws.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.graphics.Typeface;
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

public class RecyclerAdaptadorFechas extends RecyclerView.Adapter<RecyclerAdaptadorFechas.ViewHolder> implements View.OnClickListener {
    private JsonArray items;
    /**
     * Used to resolve the colour resources applied in onBindViewHolder.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    public int tipo;
    public int asi = 0;


    public RecyclerAdaptadorFechas(JsonArray items, Context context, int tipo) {
        this.items = items;
        this.context = context;
        this.tipo = tipo;
        asi = 0;
    }

    // Creamos nuestro ViewHolder, con los tipos de elementos a modificar
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_dia;
        TextView txt_numero;
        TextView txt_mmes;
        CardView asiento;
        LinearLayout fecha;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    public interface OnItemClickListener {
        void onItemClickFechas(View view, JsonObject mItem, int position);
    }

    public void setOnItemClickListener(final RecyclerAdaptadorFechas.OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerAdaptadorFechas.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Creamos una nueva vista
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_fechas, parent, false);
        RecyclerAdaptadorFechas.ViewHolder vh = new RecyclerAdaptadorFechas.ViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    // Remplazamos el contenido de la vista
    @Override
    public void onBindViewHolder(RecyclerAdaptadorFechas.ViewHolder holder, int posicion) {
        JsonObject item = items.get(posicion).getAsJsonObject();
        System.out.println(item);
        // fecha must read like "DAY, N DE MONTH". For "MIERCOLES, 5 DE SEPTIEMBRE", the split on
        // the comma gives "MIERCOLES" and " 5 DE SEPTIEMBRE".
        String txt = item.get("fecha").getAsString();
        String[] inicial = txt.split(",");
        String dia = inicial[0].trim();
        // Keeps the first four characters, "MIER" in the example; a day part shorter than four
        // characters throws.
        String dia1 = dia.substring(0, 4);
        holder.txt_dia.setText(dia1);
        // Splits on the upper-case literal "DE", giving " 5 " and " SEPTIEMBRE". Without a comma
        // or a "DE", the index 1 access throws.
        String[] fecha = inicial[1].split("DE");
        String dig = fecha[0].trim();
        holder.txt_numero.setText(dig);
        String mes = fecha[1].trim();
        // Months longer than five characters are cut, so "SEPTIEMBRE" shows as "SEPTI" while
        // "MAYO" stays whole.
        if (mes.length() > 5) {
            String meses = mes.substring(0, 5);
            holder.txt_mmes.setText(meses);
        } else {
            holder.txt_mmes.setText(mes);
        }
        // select must be a boolean member of every record. Both branches set background, colour
        // and typeface on all three texts, so a recycled card never keeps the other state.
        if (item.get("select").getAsBoolean()) {
            holder.fecha.setBackgroundResource(R.drawable.bordes_fecha_select);

            holder.txt_mmes.setTypeface(null, Typeface.BOLD);
            holder.txt_dia.setTypeface(null, Typeface.BOLD);
            holder.txt_numero.setTypeface(null, Typeface.BOLD);
            holder.txt_dia.setTextColor(context.getResources().getColor(R.color.negro));
            holder.txt_mmes.setTextColor(context.getResources().getColor(R.color.negro));
            holder.txt_numero.setTextColor(context.getResources().getColor(R.color.negro));


        } else {
            holder.fecha.setBackgroundResource(R.drawable.bordes_fecha);
            holder.txt_dia.setTextColor(context.getResources().getColor(R.color.default_color_1));
            holder.txt_mmes.setTextColor(context.getResources().getColor(R.color.default_color_1));
            holder.txt_numero.setTextColor(context.getResources().getColor(R.color.default_color_1));

            holder.txt_mmes.setTypeface(null, Typeface.NORMAL);
            holder.txt_dia.setTypeface(null, Typeface.NORMAL);
            holder.txt_numero.setTypeface(null, Typeface.NORMAL);


        }


        // The record itself becomes the tag that onClick forwards.
        holder.itemView.setTag(item);

    }

    public void setFilter(JsonArray viajesList) {
        // A fresh array is used, so later additions or removals in the caller's array do not alter
        // the shown list.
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
        // Passes tipo as the position argument; the listener must be set before any tap.
        onItemClickListener.onItemClickFechas(view, (JsonObject) view.getTag(), tipo);

    }
}
