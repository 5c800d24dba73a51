/*
 * Shows parcel-service companies from a Gson JSON array as cards with a name, a logo and a
 * background that marks selection. For each row, onBindViewHolder formats emp_razons, picks the
 * card color from selec, loads emp_logo through Glide or shows a bus placeholder, and tags the row
 * with its JSON object. The adapter is every row's click listener and forwards the tagged object,
 * with the construction-time tipo, to the registered OnItemClickListener. setFilter replaces the
 * rows and redraws.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.GlideApp;

public class RecyclerAdaptadorEmpresasEncomiendas extends RecyclerView.Adapter<RecyclerAdaptadorEmpresasEncomiendas.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private JsonArray items;
    public int tipo;
    public String origen,destino,fecha_viaje;

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_empresas)CardView card;

        @BindView(R.id.empresa_encomienda)TextView txt_empresa;
        @BindView(R.id.imagen_empresa)ImageView imagen;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public RecyclerAdaptadorEmpresasEncomiendas(JsonArray items, Context context, int tipo, String origen, String destino, String fecha_viaje)
    {
        this.items=items;
        this.context=context;
        this.tipo=tipo;
        this.origen=origen;
        this.destino=destino;
        this.fecha_viaje=fecha_viaje;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_encomiendas, parent,false);
        ViewHolder viewHolder =new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();



        System.out.println("llega la infoirmacion");
        System.out.println(item);

        String txt_completo=item.get("emp_razons").getAsString().toUpperCase();
        // Capitalize only the first letter of the company name
        String texto_arecortar = txt_completo.toLowerCase();
        // For example, EMPRESA DE TRANSPORTE becomes Empresa de transporte; an empty name makes
        // substring(0,1) throw, so emp_razons must be non-empty.
        String texto_recortado= texto_arecortar.substring(0,1).toUpperCase()+texto_arecortar.substring(1);
        holder.txt_empresa.setText(texto_recortado);
        // A missing selec key is treated the same as any value other than 1 and gives a white
        // card.
        if(item.get("selec")!=null){
            if(item.get("selec").getAsInt()==1){

                // colorPrimaryBajo is a theme attribute, so it is resolved against the current
                // theme, and typedValue.data then holds the resolved color.
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.colorPrimaryBajo, typedValue, true);
                holder.card.setCardBackgroundColor(typedValue.data);
            }else{
                // White is set explicitly because a recycled card may still carry the selected
                // color from an earlier row.
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
            }

        }else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.blanco));
        }


        // Any non-empty emp_logo is loaded from a logos folder under the asset host, for example
        // a.png from that folder; here no blanco.jpg check or http case is made.
        if (item.get("emp_logo").getAsString().length()>0) {
            String url_imagen="https://www.assets-host.example/v2/static/img/logos/"+item.get("emp_logo").getAsString();




            // add_ic appears if the download fails; no disk cache strategy is set, so Glide's
            // default applies.
            RequestOptions options = new RequestOptions()
                    .centerCrop()

                    .error(R.drawable.add_ic)
                    .dontTransform();

            GlideApp
                    .with(holder.imagen.getContext())
                    .load(url_imagen)
                    .apply(options)

                    .into(holder.imagen);




        } else {
            // A logo load still pending for this recycled holder is cancelled, so it cannot replace the placeholder.
            GlideApp.with(holder.imagen.getContext()).clear(holder.imagen);
            Drawable placeholder = context.getResources().getDrawable(R.drawable.bus_icono);
            holder.imagen.setImageDrawable(placeholder);
        }




        holder.itemView.setTag(item);






    }
    public void setFilter(JsonArray list){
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
        // setOnItemClickListener must have been called before the first click, and the tag read
        // here is the JsonObject stored during binding.
        onItemClickListener.onItemClick(v, (JsonObject) v.getTag(),tipo);
    }
    public interface OnItemClickListener{
        void onItemClick(View v,JsonObject item,int tipo);
    }
}
