/*
 * Shows a JsonArray of bus departures for one company as cards with terminals, departure time,
 * price, route, service, free seats and a logo. Binding adds the adapter's logo and empresa to
 * each JsonObject, so both callbacks get the departure together with its company. A tap on the
 * card goes to onItemClickRutas and a tap on the detalle view to onItemClickDetalleRutas. Both
 * pass tipo where the interface names a position.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.GlideApp;

public class RecyclerAdaptadorRutas extends RecyclerView.Adapter<RecyclerAdaptadorRutas.ViewHolder> implements View.OnClickListener {

    private JsonArray items;
    private Context context;
    public int tipo;
    /**
     * File name of the company logo; blanco.jpg selects a local drawable, and anything else is
     * fetched by URL. It must not be null, since onBindViewHolder calls equals on it.
     */
    private String logo;
    private String empresa;
    private OnItemClickListener onItemClickListener;



    public interface OnItemClickListener {

        void onItemClickRutas(View view, JsonObject ruta, int position);

        void onItemClickDetalleRutas(View view, JsonObject ruta, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public RecyclerAdaptadorRutas(JsonArray items, Context context,int tipo,String logo,String empresa) {
        this.items = items;
        this.context = context;
        this.tipo=tipo;
        this.logo=logo;
        this.empresa=empresa;
    }


    @Override
    public RecyclerAdaptadorRutas.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.car_view_rutas, viewGroup, false);
        RecyclerAdaptadorRutas.ViewHolder viewHolder = new RecyclerAdaptadorRutas.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorRutas.ViewHolder holder, int i) {

        final JsonObject json = items.get(i).getAsJsonObject();



        System.out.println("llegan los textos para la prueba");
        System.out.println(json);


        // These writes change the JsonObject held in items itself, so after binding the element
        // carries logo and empresa for every later reader.
        json.addProperty("logo",logo);
        json.addProperty("empresa",empresa);

        // A new listener is set on each bind, so the detail callback gets the JsonObject of the
        // current position and not one from a recycled holder's earlier bind.
        holder.detalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClickListener.onItemClickDetalleRutas(view, json,tipo);

            }
        });



        holder.txt_llegada.setText(json.get("lugar_destino").getAsString());
        holder.txt_salida.setText(json.get("lugar_origen").getAsString());
        holder.txt_horario.setText(json.get("hora_salida").getAsString());

        holder.txt_precio.setText(json.get("ru_pvp1").getAsString()+"$");

        // Texts shorter than 15 characters are shown as they are. Longer ones get a newline after
        // index 15: a 20-character route becomes 16 characters, a break and the last 4. A text of
        // exactly 15 characters has no index 15 and stays on one line.
        if(json.get("ru_via").getAsString().length()<15){
            holder.txt_via.setText("Via: "+json.get("ru_via").getAsString());
        }else{

            // Inserta un salto de linea tras el caracter 16 para textos largos
            String cadenaRetorno="";
            String cadenaNueva=json.get("ru_via").getAsString();
            String numSalto="\n";

            for (int j = 0; j < cadenaNueva.length(); j++) {
                cadenaRetorno+=cadenaNueva.charAt(j);
                if(j==15){


                    cadenaRetorno+=numSalto;
                }
            }



            holder.txt_via.setText("Via: "+cadenaRetorno);
        }

        holder.txt_servicio.setText("Serv: "+json.get("trp_desc").getAsString());
        holder.txt_asientos_ocupados.setText(""+json.get("num_disp").getAsInt()+"#");


        // The ring shows num_disp against bus_pasaj as its maximum; 12 of 40, for example, fills
        // it by 30 percent.
        holder.circularProgressBar.setProgress(json.get("num_disp").getAsFloat());
        holder.circularProgressBar.setProgressMax(json.get("bus_pasaj").getAsFloat());
        // Hidden first because holders are recycled; it is shown again only when selec exists and
        // is true, so a missing selec counts as unselected.
        holder.marca_select.setVisibility(View.GONE);
        if(json.get("selec")!=null && json.get("selec").getAsBoolean())
            holder.marca_select.setVisibility(View.VISIBLE);



        if(!logo.equals("blanco.jpg")    ){


                String url="https://www.plataforma.example/v2/"+logo;


                // --- Cargar imagen
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.add_ic) //imaen cuando no se pudo cargar
                        .dontTransform();

                // Glide loads asynchronously into the ImageView and shows add_ic if the download
                // fails; the url is the server's base path followed by logo.
                GlideApp.with(holder.imagen.getContext())
                        .load(url)
                        .apply(options)
                        .into(holder.imagen);


        }else{
            Drawable myDrawable = context.getResources().getDrawable(R.drawable.origen_ic);
            holder.imagen.setImageDrawable(myDrawable);
        }




        holder.itemView.setTag(json);

    }

    public void setFilter(JsonArray nuevoLista) {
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
        // Reads back the JsonObject tagged in onBindViewHolder, which already holds logo and
        // empresa. The listener must be set before any click, as there is no null check.
        onItemClickListener.onItemClickRutas(v, (JsonObject) v.getTag(),this.tipo);
    }

    /**
     * Recursos del layout
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Imagenes y layouts dentro de layout Card
         */
        TextView txt_llegada;
        TextView txt_salida;
        TextView txt_horario;
        TextView txt_asientos_ocupados;
        TextView txt_precio;
        TextView txt_servicio;
        ImageView imagen;
        TextView txt_via;
        TextView marca_select;
        TextView detalle;
        CircularProgressBar circularProgressBar;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }




    }
}
