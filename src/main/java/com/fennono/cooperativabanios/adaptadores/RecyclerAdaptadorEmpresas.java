/*
 * Lists companies from a Gson JSON array as cards showing each company's logo. The logo is loaded
 * with Glide from emp_logo, or replaced by a local placeholder when emp_logo is the literal
 * blanco.jpg. Every row's JSON object is stored as its view tag, and the adapter, as every row's
 * click listener, hands that object and the construction-time tipo to the registered
 * OnItemClickListener. origen, destino and fecha_viaje are stored but not read by this class, and
 * setFilter swaps in a new list and redraws all rows.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.GlideApp;

public class RecyclerAdaptadorEmpresas extends RecyclerView.Adapter<RecyclerAdaptadorEmpresas.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private JsonArray items;
    public int tipo;
    public String origen,destino,fecha_viaje;

    protected static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imagen_empresa)ImageView imagen;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public RecyclerAdaptadorEmpresas(JsonArray items, Context context, int tipo,String origen,String destino,String fecha_viaje)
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_cooperativas, parent,false);
        ViewHolder viewHolder =new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();

        String url="";

        // Any emp_logo other than blanco.jpg is loaded remotely; the key must be present, or get
        // returns null and the call throws.
        if ( !item.get("emp_logo").getAsString().equals("blanco.jpg")) {
            url = "https://www.assets-host.example/v2/" + item.get("emp_logo").getAsString();
            // A plain name such as logo.png is appended to the fixed asset host prefix, while a
            // value containing http is taken as the complete address and used unchanged.
            if(item.get("emp_logo").getAsString().contains("http")){
                url=item.get("emp_logo").getAsString();
            }
            System.out.println("llega la url para cargar la imagen");
            System.out.println(url);
            // add_ic is shown when the download fails, and dontTransform, coming after centerCrop,
            // clears the transformations set before it.
            RequestOptions options = new RequestOptions()
                    .centerCrop()

                    .error(R.drawable.add_ic)
                    .dontTransform();

            GlideApp
                    .with(holder.imagen.getContext())
                    .load(url)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.imagen);




        } else {
            // A logo load still pending for this recycled holder is cancelled, so it cannot replace the placeholder.
            GlideApp.with(holder.imagen.getContext()).clear(holder.imagen);
            // The placeholder also overwrites whatever logo this recycled holder showed for an
            // earlier row.
            Drawable placeholder = context.getResources().getDrawable(R.drawable.origen_ic);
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
        // The cast relies on onBindViewHolder having tagged the row with its JsonObject, and
        // setOnItemClickListener must have been called before the first click.
        onItemClickListener.onItemClick(v, (JsonObject) v.getTag(),tipo);
    }
    public interface OnItemClickListener{
        void onItemClick(View v,JsonObject item,int tipo);
    }
}
