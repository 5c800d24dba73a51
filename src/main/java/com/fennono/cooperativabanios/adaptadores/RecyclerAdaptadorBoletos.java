/*
 * Fills ticket cards from a Gson JsonArray, one JsonObject per card. onBindViewHolder shows the
 * route, a formatted departure time, the bus, the payment method, the total and the company logo.
 * It shows the return section only when the item has temp_codigo_ret, and chooses between two
 * button groups by the adapter's tipo. Logos load through GlideApp from a fixed server base joined
 * to the item's logo path. Each floating button passes the item and tipo to the listener set with
 * setOnItemClickListener, which must be set before any tap; binding also writes a tipo property of
 * 1 or 2 into the item.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.util.GlideApp;
import com.fennono.cooperativabanios.util.Utils;

public class RecyclerAdaptadorBoletos extends RecyclerView.Adapter<RecyclerAdaptadorBoletos.ViewHolder> implements  View.OnClickListener{
    private JsonArray items;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * A value of 0 shows the expiry date and the btb_por_comprar group; any other value hides the
     * date and shows btb_comprado.
     */
    public int tipo;

    public RecyclerAdaptadorBoletos(JsonArray datos, Context con,int tipo){
        items = datos;
        context = con;
        this.tipo=tipo;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_boleto,parent,false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A missing tbo_destino, tbo_origen, tbo_fecsalida, tbo_numbus, ofp_descri or emp_logo
        // makes this method throw; tbo_fecexp is read only when tipo is 0.
        final JsonObject item = items.get(position).getAsJsonObject();
        if(tipo==0){
            // The raw value is set first so it stays visible if the formatting below throws,
            // because the catch leaves the text alone.
            holder.fecha_expira.setText("Fecha de Expiración: "+item.get("tbo_fecexp").getAsString());
            try {
                String fechCorta=item.get("tbo_fecexp").getAsString().trim();
                // Expects the date and time separated by a space; a value with no space yields one
                // element, dataFecha[1] throws, and the raw text remains.
                String[] dataFecha=fechCorta.split(" ");
                String nuevaFecha=Utils.fechaLetras(dataFecha[0],"es")+" "+dataFecha[1];
                holder.fecha_expira.setText("Fecha de Expiración: "+nuevaFecha);
            }catch (Exception exx){

            }
            holder.fecha_expira.setVisibility(View.VISIBLE);
            holder.btb_comprado.setVisibility(View.GONE);
            holder.btb_por_comprar.setVisibility(View.VISIBLE);
        }else{
            holder.btb_comprado.setVisibility(View.VISIBLE);
            holder.btb_por_comprar.setVisibility(View.GONE);
            holder.fecha_expira.setText("");
            holder.fecha_expira.setVisibility(View.GONE);
        }
        holder.txt_llegada.setText(item.get("tbo_destino").getAsString());
        holder.txt_salida.setText(item.get("tbo_origen").getAsString());
        // Same fallback as the expiry date: the raw value shows unless fechaLetras1 formats the
        // date part, which is then followed by two spaces and the time.
        holder.txt_horario.setText(""+item.get("tbo_fecsalida").getAsString());
        try {
            String fechCorta=item.get("tbo_fecsalida").getAsString().trim();
            String[] dataFecha=fechCorta.split(" ");
            String nuevaFecha=Utils.fechaLetras1(dataFecha[0],"es")+"  "+dataFecha[1];
            holder.txt_horario.setText(nuevaFecha.toString());
        }catch (Exception exx){

        }
        holder.txt_bus.setText(""+item.get("tbo_numbus").getAsString());



        // Only the presence of temp_codigo_ret selects the round trip; the *_ret keys and
        // emp_logo_ret are then read unchecked.
        if(item.get("temp_codigo_ret")!=null){
            holder.parteRetorno.setVisibility(View.VISIBLE);
            holder.txt_llegada_retorno.setText(item.get("tbo_destino_ret").getAsString());
            holder.txt_salida_retorno.setText(item.get("tbo_origen_ret").getAsString());
            holder.txt_horario_retorno.setText(""+item.get("tbo_fecsalida_ret").getAsString());
            try {
                String fechCorta1=item.get("tbo_fecsalida_ret").getAsString().trim();
                String[] dataFecha1=fechCorta1.split(" ");
                String nuevaFecha1=Utils.fechaLetras1(dataFecha1[0],"es")+"  "+dataFecha1[1];
                holder.txt_horario_retorno.setText(nuevaFecha1.toString());
            }catch (Exception exx){

            }
            holder.txt_bus_retono.setText(""+item.get("tbo_numbus_ret").getAsString());

            holder.txt_etiqueta_ida.setText("IDA");
            holder.txt_etiqueta_ida.setVisibility(View.GONE);
            // Stored in the item itself, so listener callbacks receive 2 for a round trip and 1
            // for a one-way ticket alongside the adapter's tipo.
            item.addProperty("tipo",2);

            // A failed load shows the add_ic drawable instead of the logo.
            String url="https://www.servidor.example/v2/"+item.get("emp_logo_ret").getAsString();
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.add_ic)
                    .dontTransform();
            GlideApp.with(holder.imagen_retono)
                    .load(url)
                    .apply(requestOptions)
                    .into((holder.imagen_retono));
        }else{
            holder.parteRetorno.setVisibility(View.GONE);
            holder.txt_etiqueta_ida.setText("SÓLO IDA");
            holder.txt_etiqueta_ida.setVisibility(View.GONE);
            item.addProperty("tipo",1);
        }



        holder.txt_formapago.setText(""+item.get("ofp_descri").getAsString());
        // Total precedence: tonl_valor, plus tonl_valor_ret when present, else valor. With none of
        // them the total text is cleared.
        if(item.get("tonl_valor")!=null){
            holder.txt_totalBoleto.setText("$"+item.get("tonl_valor").getAsString());
            if(item.get("tonl_valor_ret")!=null){
                // total of outbound and return, rounded to cents
                double divo=(item.get("tonl_valor").getAsDouble()+item.get("tonl_valor_ret").getAsDouble())*100;
                // Example: 0.1 and 0.2 add to 0.30000000000000004, times 100 rounds to 30, divided
                // by 100 gives 0.3, shown as "$0.3". A whole sum such as 10 + 5 shows "$15.0".
                double valor=(Math.round(divo))/100.00;
                holder.txt_totalBoleto.setText("$"+valor);
            }
        }else if(item.get("valor")!=null){
            holder.txt_totalBoleto.setText("$ "+item.get("valor").getAsString());
        }else{
            holder.txt_totalBoleto.setText("");
        }
        // emp_logo is read in every case, so each item needs it.
        String url="https://www.servidor.example/v2/"+item.get("emp_logo").getAsString();
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.add_ic)
                .dontTransform();
        GlideApp.with(holder.imagen)
                .load(url)
                .apply(requestOptions)
                .into((holder.imagen));

        // Listeners are re-registered on every bind so they report the item now shown. boton2
        // calls onItemClickBtn1 and boton1 calls onItemClickBtnEliminar; the other buttons call
        // the method with their own number.
        holder.boton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtn1(view, item,tipo);
            }
        });
        holder.boton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtn4(view, item,tipo);
            }
        });
        holder.boton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtn5(view, item,tipo);
            }
        });
        holder.boton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtn6(view, item,tipo);
            }
        });
        holder.boton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtn7(view, item,tipo);
            }
        });
        holder.boton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickBtnEliminar(view, item,tipo);
            }
        });

        // The short message is hidden on every bind, so a recycled card never keeps one visible.
        holder.txt_mensaje.setVisibility(View.GONE);

        System.out.println("llega el mensaje");
        JsonArray sriRespuesta=new JsonArray();
        System.out.println("****************");
        holder.txt_mensaje.setVisibility(View.GONE);



        // Lets code holding the card's view recover the JsonObject it shows.
        holder.itemView.setTag(item);
    }




    /**
     * Replaces the backing array with a new one holding listapais's elements and redraws every
     * card.
     */
    public void setFilter(JsonArray listapais){
        items = new JsonArray();
        items.addAll(listapais);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onClick(View view) {

    }

    /**
     * Each method receives the tapped button, the bound item with its tipo property already set by
     * binding, and the adapter's tipo.
     */
    public interface OnItemClickListener{
        void onItemClickBtn1(View view, JsonObject item,int tipo);
        void onItemClickBtn4(View view, JsonObject item,int tipo);
        void onItemClickBtn5(View view, JsonObject item,int tipo);
        void onItemClickBtn6(View view, JsonObject item,int tipo);
        void onItemClickBtn7(View view, JsonObject item,int tipo);
        void onItemClickBtnEliminar(View view, JsonObject item,int tipo);

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.terminal_llegada)
        TextView txt_llegada;
        @BindView(R.id.terminal_salida)
        TextView txt_salida;
        @BindView(R.id.horario)
        TextView txt_horario;
        @BindView(R.id.bus)
        TextView txt_bus;
        @BindView(R.id.fecha_expira)
        TextView fecha_expira;
        @BindView(R.id.boton_2)
        FloatingActionButton boton2;
        @BindView(R.id.boton_1)
        FloatingActionButton boton1;
        @BindView(R.id.boton_4)
        FloatingActionButton boton4;
        @BindView(R.id.boton_5)
        FloatingActionButton boton5;
        @BindView(R.id.boton_6)
        FloatingActionButton boton6;
        @BindView(R.id.boton_7)
        FloatingActionButton boton7;
        @BindView(R.id.btn_boleto_comprado)
        LinearLayout btb_comprado;
        @BindView(R.id.btn_boleto_por_comprar)
        LinearLayout btb_por_comprar;
        @BindView(R.id.icono_empresa_ida)
        ImageView imagen;

        @BindView(R.id.forma_pago)
        TextView txt_formapago;

        @BindView(R.id.total_boleto)
        TextView txt_totalBoleto;

        @BindView(R.id.icono_empresa_retorno)
        ImageView imagen_retono;


        @BindView(R.id.terminal_llegada_retorno)
        TextView txt_llegada_retorno;
        @BindView(R.id.terminal_salida_retorno)
        TextView txt_salida_retorno;
        @BindView(R.id.horario_retorno)
        TextView txt_horario_retorno;
        @BindView(R.id.bus_retorno)
        TextView txt_bus_retono;

        @BindView(R.id.boleto_parte_retorno)
        LinearLayout parteRetorno;
        @BindView(R.id.nombre_etiqueta_ida)
        TextView txt_etiqueta_ida;


        @BindView(R.id.mensaje_corto)
        TextView txt_mensaje;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
