/*
 * Shows the selected bus seats as editable rows backed directly by Gson JsonObjects in a
 * JsonArray. Each row has a seat number, passenger name and id fields, and an optional foreigner
 * checkbox. onBindViewHolder copies an object's values into a recycled row, then attaches
 * listeners that write the user's edits back into that same object, so the array holds the form's
 * state. The listener given to setOnItemClickListener hears about taps on a row's remove area and
 * about ids to validate after editing. The callbacks call it directly, so it must be set before
 * the user touches a row.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.R;

public class RecyclerAdaptadorAsientosSelec extends  RecyclerView.Adapter<RecyclerAdaptadorAsientosSelec.ViewHolder> implements  View.OnClickListener{
    /**
     * Every element must be a JsonObject with asb_numasiento, since binding reads that key without
     * a presence check.
     */
    private JsonArray items;
    private Context context;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    public int asi = 0;
    /**
     * Passed back unchanged as the tipo argument of both listener callbacks.
     */
    public int tipo;

    public RecyclerAdaptadorAsientosSelec(JsonArray datos, Context con, int tipo, Activity act){
        items = datos;
        context = con;
        activity=act;
        this.tipo=tipo;
        asi = 0;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_vew_asientos_selec,parent,false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void isKeyBoardShow(Activity activity) {

        System.out.println("Cierra teclado");
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every listener below captures this object and changes it in place, so edits land in the
        // element held by items.
        final JsonObject item = items.get(position).getAsJsonObject();
        holder.txt_asiento.setText(item.get("asb_numasiento").getAsString());
        // A seat number of "?" gets the asiento_ocupado_1 color and any other gets negro_bajo;
        // setting the color in both branches overwrites whatever color a recycled row still had.
        if(item.get("asb_numasiento").getAsString().equals("?")){
            holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.asiento_ocupado_1));
        }else{
            holder.txt_asiento.setTextColor(context.getResources().getColor(R.color.negro_bajo));
        }

        // Re-registered on each bind so the tap reports the item now shown; bandera is always the
        // empty string here.
        holder.plAsiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view,item,tipo,"");
            }
        });

        // A reused row still carries the watchers of the seat it showed before: they go first, so
        // neither the texts nor the checkbox set below reach that seat.
        holder.id.removeTextChangedListener(holder.idWatcher);
        holder.nombre.removeTextChangedListener(holder.nombreWatcher);
        holder.extranjero.setOnCheckedChangeListener(null);

        // Name and id show the item's values; a reused row is cleared when the item holds none.
        if(item.get("asb_pasajero")!=null && item.get("asb_pasajero").getAsString().length()>0){
            holder.nombre.setText(item.get("asb_pasajero").getAsString());
            holder.nombre.setTextColor(context.getResources().getColor(R.color.negro_bajo));
        }else{
            holder.nombre.setText("");
        }

        if(item.get("clp_cedruc")!=null && item.get("clp_cedruc").getAsString().length()>0){
            holder.id.setText(item.get("clp_cedruc").getAsString());
            holder.id.setTextColor(context.getResources().getColor(R.color.negro_bajo));

        }else{
            holder.id.setText("");
        }

        // The checkbox is shown only when ver_extranjero is true; when it is hidden, its checked
        // state is left untouched.
        if(item.get("ver_extranjero")!=null && item.get("ver_extranjero").getAsBoolean()){
            holder.extranjero.setVisibility(View.VISIBLE);
            if(item.get("extranjero")!=null && item.get("extranjero").getAsBoolean()){
               holder.extranjero.setChecked(true);
            }else{
                holder.extranjero.setChecked(false);
            }

        }else{
            holder.extranjero.setVisibility(View.GONE);
        }


        // Registered after setChecked above, so the state set during binding does not trigger this
        // listener or change the item.
        holder.extranjero.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                System.out.println("llega la parte de extrangeros");
                System.out.println(b);
                // Ticking stores extranjero true and also sets isValidDoc false; unticking only
                // stores extranjero false and leaves isValidDoc as it was.
                item.addProperty("extranjero",b);

                if(b){
                   item.addProperty("isValidDoc",false);
                }

            }
        });

        holder.id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only focus loss acts. Example: typing "1712" sets edito true; leaving the field
                // stores "1712", resets edito and asks the listener once; leaving again without
                // typing stores the text but makes no call.
                if(!b){
                    System.out.println("NO TIENE FOCO");
                    // The text is saved on every focus loss, whatever its length; only the
                    // validation callback is gated.
                    item.addProperty("clp_cedruc",holder.id.getText().toString());
                    if(item.get("clp_cedruc")!=null) {
                        // validate the id only once it was edited and has at least 4 characters
                        if (item.get("clp_cedruc").getAsString() != "" && item.get("clp_cedruc").getAsString().length() >= 4
                                && item.get("edito")!=null && item.get("edito").getAsBoolean()) {
                            // Reset before the callback, so a later focus loss without new typing
                            // does not ask for validation again.
                            item.addProperty("edito",false);
                            onItemClickListener.onItemClickID(item,tipo);
                        }else{
                            System.out.println("OTRA ACCION");
                        }
                    }
                }
            }
        });

        // Added after setText above, so binding's own text does not mark the id as edited; kept in
        // idWatcher so the next bind can remove it.
        holder.id.addTextChangedListener(holder.idWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("INGRESO A EDITAR EL NBUMERO DE CEDULA");
                // Any change, deletions included, marks the id as edited for the focus listener.
                item.addProperty("edito",true);
            }
        });

        holder.nombre.addTextChangedListener(holder.nombreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The name is written back only while the seat number shown in the row equals this
                // item's number.
                if (item.get("asb_numasiento").getAsString().equals(holder.txt_asiento.getText().toString())) {
                    item.addProperty("asb_pasajero",holder.nombre.getText().toString());
                }
            }
        });

        isKeyBoardShow(activity);

        // Lets code holding the row's view recover the JsonObject it shows.
        holder.itemView.setTag(item);
    }




    /**
     * Replaces the backing array with a new one holding listapais's elements and redraws every
     * row.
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
     * onItemClick fires on a tap of the remove area; onItemClickID fires when the id field loses
     * focus after an edit and holds at least four characters.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, JsonObject item,int tipo,String bandera);
        void onItemClickID(JsonObject item,int tipo);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.numero_asiento_selec)
        TextView txt_asiento;
        @BindView(R.id.card_view_asientos)
        CardView asiento;
        @BindView(R.id.eliminar_asiento_delec)
        LinearLayout plAsiento;
        @BindView(R.id.pasajero_id)
        EditText id;
        @BindView(R.id.pasajero_nombre)
        EditText nombre;
        @BindView(R.id.extrangero_pasajero)
        CheckBox extranjero;
        /**
         * The watchers attached at the last bind, kept so the next bind can detach them before it
         * loads another item.
         */
        TextWatcher idWatcher, nombreWatcher;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
