/*
 * Lists companies for a route search from a Gson JSON array. Each card shows the company name on
 * one or two lines, a selection image and the logo. onBindViewHolder reads emp_razons, selec and
 * emp_logo from the row's JSON object and stores that object as the row's tag. The adapter is
 * every row's click listener and passes the tagged object, with the construction-time tipo, to the
 * registered OnItemClickListener. setFilter replaces the list, and origen, destino and fecha_viaje
 * are not read here.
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

public class RecyclerAdaptadorEmpresasRutas extends RecyclerView.Adapter<RecyclerAdaptadorEmpresasRutas.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private JsonArray items;
    public int tipo;
    public String origen,destino,fecha_viaje;

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nombre_empresa)TextView txt_empresa;
        @BindView(R.id.nombre_empresa_1)TextView txt_empresa_1;
        @BindView(R.id.card_view_empresas)CardView card;

        @BindView(R.id.imagen_empresa)ImageView imagen;
        @BindView(R.id.marca_select)TextView txt_marca;
        @BindView(R.id.imagen_empresa_1)ImageView imagen1;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public RecyclerAdaptadorEmpresasRutas(JsonArray items, Context context, int tipo, String origen, String destino, String fecha_viaje)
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_empresa_rutas, parent,false);
        ViewHolder viewHolder =new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final JsonObject item = items.get(position).getAsJsonObject();


        // The name is upper-cased before splitting, so both lines show capitals, and splitting on
        // single spaces turns a double space into an empty word.
        String txt_completo=item.get("emp_razons").getAsString().toUpperCase();

        // Long company names are split across two lines
        String[] txt_explit=txt_completo.split(" ");
        // Up to three words stay on the first line with the second hidden; the other branch makes
        // the second line visible again because holders are reused.
        if(txt_explit.length<=3){
            holder.txt_empresa.setText(txt_completo);
            holder.txt_empresa_1.setVisibility(View.GONE);
        }else {
            holder.txt_empresa_1.setVisibility(View.VISIBLE);

            // Words at index 0 through length/2 go to the first line, so the first line takes the
            // extra word: with five words, numero_div is 2, giving three words and then two; with
            // four words, three and then one.
            int numero_div=txt_explit.length/2;
            String primero="";
            String segundo="";

            for(int j=0;j<txt_explit.length;j++){
                if(j<=numero_div){
                    // Each piece gains a leading space here, which trim removes when the text is
                    // set.
                    primero=primero+" "+txt_explit[j];
                }else{
                    segundo=segundo+" "+txt_explit[j];
                }

            }
            holder.txt_empresa.setText(primero.trim());
            holder.txt_empresa_1.setText(segundo.trim());
        }




        // A selec of 1 shows the select image, while any other value or a missing key shows
        // select_2; txt_marca is hidden in every case.
        if(item.get("selec")!=null){
            if(item.get("selec").getAsInt()==1){
                holder.txt_marca.setVisibility(View.GONE);
                holder.imagen1.setImageResource(R.drawable.select);
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.colorPrimaryBajo, typedValue, true);
            }else{
                holder.imagen1.setImageResource(R.drawable.select_2);

                holder.txt_marca.setVisibility(View.GONE);
            }

        }else {
            holder.imagen1.setImageResource(R.drawable.select_2);

            holder.txt_marca.setVisibility(View.GONE);
        }


        // Only the literal blanco.jpg skips the remote load; any other value, an empty one
        // included, is appended to the fixed asset host prefix.
        if ( !item.get("emp_logo").getAsString().equals("blanco.jpg")) {
            String url_imagen="https://www.assets-host.example/v2/"+item.get("emp_logo").getAsString();

            // add_ic replaces the logo when the download fails.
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
        // Needs setOnItemClickListener called first, and the cast relies on the JsonObject tag
        // stored during binding.
        onItemClickListener.onItemClick(v, (JsonObject) v.getTag(),tipo);
    }
    public interface OnItemClickListener{
        void onItemClick(View v,JsonObject item,int tipo);
    }
}
