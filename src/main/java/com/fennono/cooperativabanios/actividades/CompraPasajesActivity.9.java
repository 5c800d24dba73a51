package com.fennono.cooperativabanios.actividades;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientos;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorAsientosSelec;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresasRutas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorFechas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorRutas;
import com.fennono.cooperativabanios.fragmentos.InfoPagoFragment;
import com.fennono.cooperativabanios.fragmentos.LugaresFragment;
import com.fennono.cooperativabanios.fragmentos.RegistrateFragment;
import com.fennono.cooperativabanios.fragmentos.RutaFragment;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Screen that steps through numbered panels (post 1 to 5) for a one-way trip (tipoviaje 1) or a
 * round trip (tipoviaje 2), keeping seats and payment data as Gson trees.
 */
public class CompraPasajesActivity extends BaseActivity
        implements
        LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener,
        RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener,
        RecyclerAdaptadorAsientosSelec.OnItemClickListener,
        InfoPagoFragment.OnFragmentInteractionListener,
        RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener,RecyclerAdaptadorFechas.OnItemClickListener

{
    /**
     * Kept so anonymous listeners and adapters can reach the activity without qualifying this.
     */
    private CompraPasajesActivity activity = this;

    CardView card_retorno;

    @BindView(R.id.retorno_nueva)
    LinearLayout  retorno_nueva;
    @BindView(R.id.txt_pagos_retorno)
    RelativeLayout txt_pagos_retorno;

    @BindView(R.id.panle_pagos_retorno)
    LinearLayout panle_pagos_retorno;

    @BindView(R.id.panle_pagos_retorno_datos)
    LinearLayout panle_pagos_retorno_datos;



    /**
     * Pulse effect: shrinks to half size and back over 500 ms. The text version takes 1500 ms and
     * the image version 50 ms.
     */
    protected void simpleAnimation(LinearLayout contenedor) {
        ViewAnimator
                .animate(contenedor)
                .thenAnimate(contenedor)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(500)
                .start();
    }

    protected void simpleAnimationtxt(TextView txt) {
        ViewAnimator
                .animate(txt)
                .thenAnimate(txt)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(1500)
                .start();
    }

    protected void simpleAnimationImagen(ImageView img) {

        ViewAnimator
                .animate(img)
                .thenAnimate(img)
                .scale(1, .5f, 1)
                .interpolator(new AccelerateInterpolator())
                .duration(50)
                .start();

    }

    @BindView(R.id.recyclerAsientos)
    RecyclerView recyclerAsientos;

    @BindView(R.id.recyclerAsientosSelec)
    RecyclerView recyclerAsientosSelec;

   @BindView(R.id.recyclerAsientosRetorno)
    RecyclerView recyclerAsientosRetorno;

   @BindView(R.id.recyclerAsientosSelecRetorno)
    RecyclerView recyclerAsientosSelecRetorno;



    private RecyclerAdaptadorAsientos adaptador;
    private RecyclerAdaptadorAsientos adaptadorRetorno;
    private RecyclerAdaptadorAsientosSelec adaptadorSelect;
    private RecyclerAdaptadorAsientosSelec adaptadorSelectRetono;




    public void cargarComponenteSelec(){
        // The 0 marks the outbound list. eliminarAsiento and onItemClick rely on 0 for outbound
        // and 1 for return.
        adaptadorSelect = new RecyclerAdaptadorAsientosSelec(lsselec, activity, 0,activity);
        adaptadorSelect.setOnItemClickListener(this);
        recyclerAsientosSelec.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the list scrolls with its parent. Size is not fixed because
        // seats are added and removed.
        recyclerAsientosSelec.setNestedScrollingEnabled(false);
        recyclerAsientosSelec.setHasFixedSize(false);
        recyclerAsientosSelec.setAdapter(adaptadorSelect);
    }

    public void cargarComponenteSelecRetorno(){
        // The 1 marks the return list, matching tipo 1 in eliminarAsiento.
        adaptadorSelectRetono = new RecyclerAdaptadorAsientosSelec(lsselecRetorno, activity, 1,activity);
        adaptadorSelectRetono.setOnItemClickListener(this);
        recyclerAsientosSelecRetorno.setItemAnimator(new DefaultItemAnimator());
        recyclerAsientosSelecRetorno.setNestedScrollingEnabled(false);
        recyclerAsientosSelecRetorno.setHasFixedSize(false);
        recyclerAsientosSelecRetorno.setAdapter(adaptadorSelectRetono);
    }

    private JsonObject empresaRetorno  = new JsonObject();
    private JsonObject empresa  = new JsonObject();
    private JsonObject frecuencia  = new JsonObject();
    private JsonObject frecuenciaRetorno  = new JsonObject();
    private JsonArray lsAsientos = new JsonArray();
    private JsonArray lsAsientosRetorno = new JsonArray();
    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();
    /**
     * Seat waiting for delete confirmation, one per direction. It is reset to an empty object once
     * removed.
     */
    private JsonObject asientoElimi= new JsonObject();
    private JsonObject asientoElimiRetorno= new JsonObject();

    /**
     * Applies the payment option whose ofp_descri equals valselect. There is no break, so every
     * matching entry is processed and with duplicate descriptions the last one wins. If nothing
     * matches, nothing changes.
     */
    public void selectFormaPago(String valselect){

        for (int i = 0;i<formasPago.size();i++){

            String dato =formasPago.get(i).getAsJsonObject().get("ofp_descri").getAsString();

            if(dato.equals(valselect)){

                // ofp_activo 0 is the usable case. Any other value clears the choice and shows
                // ofp_msginact.
                int activo =formasPago.get(i).getAsJsonObject().get("ofp_activo").getAsInt();

                if(activo==0){

                    String comision =formasPago.get(i).getAsJsonObject().get("ofp_comision").getAsString();

                    // Both directions start from the same template, and each gets its own
                    // {vse_valserv} value.
                    String comisionRetorno =formasPago.get(i).getAsJsonObject().get("ofp_comision").getAsString();

                    // La comision usa primero el valor de servicio de la empresa y, si no hay, el general
                    if(comision.contains("{vse_valserv}")){

                        // yaencnotro counts every matched range. The option is accepted only with
                        // exactly 1 match on a one-way trip or exactly 2 on a round trip. Ranges
                        // that overlap for one price count twice and make the option unavailable,
                        // even though the second replace finds no placeholder left.
                        int yaencnotro =0;
                        int yaenretorno =0;
                        boolean encontroo= false;

                        for (int p =0;p<valservicio_emp.size();p++){

                            if(valservicio_emp.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){

                                // The price range is inclusive at both ends. For example, ru_pvp1
                                // 5.00 matches vse_valini 5.00 with vse_valsup 10.00. Company rows
                                // must also match the temp_codigo of the chosen company.
                                if(frecuencia.get("ru_pvp1").getAsDouble()>=valservicio_emp.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                        && frecuencia.get("ru_pvp1").getAsDouble()<=valservicio_emp.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                ){
                                    if(empresa.get("temp_codigo").getAsInt()==valservicio_emp.get(p).getAsJsonObject().get("temp_codigo").getAsDouble()){
                                        yaencnotro =  yaencnotro+1;
                                        encontroo=true;
                                        comision =comision.replace("{vse_valserv}",valservicio_emp.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                        // Stored on the formasPago entry itself, which becomes
                                        // pagoSelect when the option is accepted.
                                        formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_ida", comision);
                                    }
                                }

                                // The return leg checks against frecuenciaRetorno and
                                // empresaRetorno instead of the outbound data.
                                if(tipoviaje==2){

                                    if(valservicio_emp.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()) {

                                        if (frecuenciaRetorno.get("ru_pvp1").getAsDouble() >= valservicio_emp.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                                && frecuenciaRetorno.get("ru_pvp1").getAsDouble() <= valservicio_emp.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                        ) {

                                            if(empresaRetorno.get("temp_codigo").getAsInt()==valservicio_emp.get(p).getAsJsonObject().get("temp_codigo").getAsDouble()){
                                                yaencnotro =  yaencnotro+1;
                                                // Marks the return leg as resolved so the general
                                                // list does not add a second return value.
                                                yaenretorno =1;
                                                comisionRetorno =comisionRetorno.replace("{vse_valserv}", valservicio_emp.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                                formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_retorno", comisionRetorno);
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        // General rows apply only to legs with no company match: encontroo gates
                        // the outbound leg and yaenretorno the return leg.
                        for (int p =0;p<lsservicio.size();p++){

                            if(!encontroo) {
                                if (lsservicio.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){

                                    if (frecuencia.get("ru_pvp1").getAsDouble() >= lsservicio.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                            && frecuencia.get("ru_pvp1").getAsDouble() <= lsservicio.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()
                                    ) {
                                        yaencnotro =  yaencnotro+1;
                                        comision =comision.replace("{vse_valserv}", lsservicio.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                        formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_ida", comision);
                                    }

                                }
                            }

                            if(tipoviaje==2){

                                if(yaenretorno==0) {

                                    if (lsservicio.get(p).getAsJsonObject().get("ofp_codigo").getAsInt()==formasPago.get(i).getAsJsonObject().get("ofp_codigo").getAsInt()){
                                        if (frecuenciaRetorno.get("ru_pvp1").getAsDouble() >= lsservicio.get(p).getAsJsonObject().get("vse_valini").getAsDouble()
                                                && frecuenciaRetorno.get("ru_pvp1").getAsDouble() <= lsservicio.get(p).getAsJsonObject().get("vse_valsup").getAsDouble()) {

                                                yaencnotro =  yaencnotro+1;
                                                comisionRetorno =comisionRetorno.replace("{vse_valserv}", lsservicio.get(p).getAsJsonObject().get("vse_valserv").getAsString());
                                                formasPago.get(i).getAsJsonObject().addProperty("ofp_comision_retorno", comisionRetorno);

                                        }
                                    }
                                }
                            }
                        }


                        if(tipoviaje==2){

                            if(yaencnotro==2){
                                pagoSelect = formasPago.get(i).getAsJsonObject();

                                // In the placeholder path the info panel is shown only when modo
                                // is 0. Without a placeholder it is always shown.
                                if(modo==0){
                                    panelInfoFormaPago.setVisibility(View.VISIBLE);
                                }
                                textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                                simpleAnimation(panelInfoFormaPago);
                                calcularTotales();
                            }else{
                                pagoSelect = new JsonObject();
                                panelInfoFormaPago.setVisibility(View.GONE);
                                // Clearing the field fires the TextWatcher again with the new
                                // text. calcularTotales runs on every outcome so the totals follow
                                // the cleared choice.
                                compo_pagos.setText("");
                                nuevo_mensaje_exito("¡ESTA FORMA DE PAGO NO ESTÁ DISPONIBLE POR EL MOMENTO, INTENTE MÁS TARDE!",activity);
                                calcularTotales();
                            }
                        }else{
                            if(tipoviaje==1 && yaencnotro==1){
                                pagoSelect = formasPago.get(i).getAsJsonObject();

                                if(modo==0){
                                    panelInfoFormaPago.setVisibility(View.VISIBLE);
                                }
                                textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                                simpleAnimation(panelInfoFormaPago);
                                calcularTotales();
                            }else{
                                pagoSelect = new JsonObject();
                                panelInfoFormaPago.setVisibility(View.GONE);
                                compo_pagos.setText("");
                                nuevo_mensaje_exito("¡ESTA FORMA DE PAGO NO ESTÁ DISPONIBLE POR EL MOMENTO, INTENTE MÁS TARDE!",activity);
                                calcularTotales();
                            }
                        }


                    }else{
                        pagoSelect = formasPago.get(i).getAsJsonObject();
                        panelInfoFormaPago.setVisibility(View.VISIBLE);
                        textoInfoFormaPago.setText(pagoSelect.get("ofp_notas").getAsString());
                        simpleAnimation(panelInfoFormaPago);
                        calcularTotales();
                    }
                }else{
                    pagoSelect = new JsonObject();
                    panelInfoFormaPago.setVisibility(View.GONE);
                    compo_pagos.setText("");
                    String mensaje = formasPago.get(i).getAsJsonObject().get("ofp_msginact").getAsString();
                    // A message of two characters or fewer is replaced by the generic text.
                    if(mensaje.length()>2){
                        nuevo_mensaje_exito(mensaje,activity);
                    }else{
                        nuevo_mensaje_exito("Forma de pago no disponible",activity);
                    }
                    calcularTotales();
                }

            }
        }

    }

    /**
     * Builds the dropdown only while no payment is chosen, that is, while pagoSelect lacks
     * ofp_codigo. An empty formasPago gives an empty dropdown.
     */
    public void cargarFormasPagoComponente(){
        if(pagoSelect.get("ofp_codigo")==null) {

            System.out.println("ENTRA PAGO NULO");
            panelInfoFormaPago.setVisibility(View.GONE);
            String[] SPINNERLIST = new String[formasPago.size()];
            for (int i = 0; i < formasPago.size(); i++) {
                String dato = formasPago.get(i).getAsJsonObject().get("ofp_descri").getAsString();
                SPINNERLIST[i] = dato;
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CompraPasajesActivity.this, android.R.layout.simple_dropdown_item_1line, SPINNERLIST);
            compo_pagos.setAdapter(arrayAdapter);
            compo_pagos.setText("");
            compo_pagos.setBottomTextSize(5);
            compo_pagos.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {



                }

                // Every edit, including a pick from the dropdown, reapplies the option named by
                // the current text.
                @Override
                public void afterTextChanged(Editable s) {

                    String valselect = CompraPasajesActivity.this.compo_pagos.getText().toString();
                    selectFormaPago(valselect);
                }
            });
        }
    }

    /**
     * Returns the description of the option whose code matches the ofp_codigo in boleto_o, or ""
     * when none matches; the last match wins. boleto_o must hold ofp_codigo whenever formasPago is
     * not empty.
     */
    public String nopforma(){
        String mensaje = "";

        for (int i = 0;i<formasPago.size();i++){
            JsonObject dato =formasPago.get(i).getAsJsonObject();

            if(dato.get("ofp_codigo").getAsInt()==boleto_o.get("ofp_codigo").getAsInt()){
                mensaje = dato.get("ofp_descri").getAsString();
            }
        }

        return mensaje;
    }

    /**
     * Moves from seat selection to payment panel 5. A round trip needs at least one seat in each
     * direction.
     */
    public void siguienteAsientos() {

        cargarFormasPagoComponente();

        if(tipoviaje==1) {

            if (lsselec.size() > 0) {

                cargarComponenteSelec();
                // The return list is built even for one-way trips. Its panels are hidden below.
                cargarComponenteSelecRetorno();

                mostrar_paneles(5);

                txt_pagos_retorno.setVisibility(View.GONE);
                card_retorno.setVisibility(View.GONE);
                retorno_nueva.setVisibility(View.GONE);
                panle_pagos_retorno.setVisibility(View.GONE);
                panle_pagos_retorno_datos.setVisibility(View.GONE);

                // In modo 1 the payment from boleto_o is preselected.
                if(modo==1){
                    selectFormaPago(nopforma());
                }


            } else {

                nuevo_mensaje_peligro("Seleccione Asientos", activity);
            }
        }else{

            if ( lsselec.size() > 0 && lsselecRetorno.size()> 0) {

             cargarComponenteSelec();
             cargarComponenteSelecRetorno();

            mostrar_paneles(5);

            txt_pagos_retorno.setVisibility(View.VISIBLE);
            card_retorno.setVisibility(View.VISIBLE);
            retorno_nueva.setVisibility(View.VISIBLE);
            panle_pagos_retorno.setVisibility(View.VISIBLE);
            panle_pagos_retorno_datos.setVisibility(View.VISIBLE);


           } else {
                // Both checks run. With both lists empty, two warnings show and focus ends on the
                // return seats.
                if (lsselec.size() == 0) {
                    nuevo_mensaje_peligro("Seleccione Asientos IDA", activity);
                    recyclerAsientos.requestFocus();
                }
                if (lsselecRetorno.size() == 0) {
                    nuevo_mensaje_peligro("Seleccione Asientos RETORNO", activity);
                    recyclerAsientosRetorno.requestFocus();
                }
            }
        }
    }

    /**
     * Goes back one step from the current panel. One-way trips skip panel 3 (return seats), so
     * panels 4 and 3 both lead to 2. At panel 1, modo 0 closes the whole task with finishAffinity.
     * Otherwise the activity returns result code 100 to its caller. Exceptions while finishing are
     * ignored.
     */
    public void gestionar_Navegacion(){

        if(tipoviaje==1) {

            if (post == 5) {

                mostrar_paneles(4);

            } else if (post == 4) {

                mostrar_paneles(2);

            } else if (post == 3) {

                mostrar_paneles(2);
            } else if (post == 2) {

                mostrar_paneles(1);

            } else if (post == 1) {

                if(modo==0) {

                    finishAffinity();
                }else{

                    try{
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        setResult(100, intent);
                        finish();
                    }catch (Exception e){

                    }

                }
            }
        }else if(tipoviaje==2){

            if(post == 5) {

                mostrar_paneles(4);

            }else  if(post==4) {

                mostrar_paneles(3);

            }else  if( post==3){

                mostrar_paneles(2);
            }else  if( post==2){

                mostrar_paneles(1);

            }else  if( post==1){

                if(modo==0) {

                    finishAffinity();
                }else{
                    try{
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        setResult(100, intent);
                        finish();
                    }catch (Exception e){

                    }
                }
            }
        }


    }

    /**
     * Back from the payment step to the seat panels. Round trips land on panel 3, one-way trips on
     * panel 2.
     */
    public void atrasAsientos() {

        if(tipoviaje==1) {


                mostrar_paneles(2);

        }else{

                mostrar_paneles(3);


        }
    }

    /**
     * gestionar_Navegacion runs first, then panel 4 is shown in both cases, overriding the panel
     * it picked. At panel 1 the activity is already finishing.
     */
    public void atraspagos() {

        gestionar_Navegacion();
        if(tipoviaje==1) {


                mostrar_paneles(4);


        }else{

            mostrar_paneles(4);


        }
    }


    /**
     * Unmarks seat pos in the outbound bus map so it can be picked again. Every entry with that
     * number is unmarked.
     */
    public void modificarListaBus(int pos) {

        for (int i = 0; i < lsAsientos.size(); i++) {

            if (lsAsientos.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() == pos) {

                lsAsientos.get(i).getAsJsonObject().addProperty("selec", false);

            }

        }

    }


    public void modificarListaBusRetorno(int pos) {

        for (int i = 0; i < lsAsientosRetorno.size(); i++) {

            if (lsAsientosRetorno.get(i).getAsJsonObject().get("asb_numasiento").getAsInt() == pos) {

                lsAsientosRetorno.get(i).getAsJsonObject().addProperty("selec", false);

            }

        }

    }

        /**
         * tipo 0 removes the pending outbound seat and 1 the pending return seat. Any other value
         * only recalculates totals and checks the lists. The seat number is read before the holder
         * is reset. remove drops the first element equal to the held seat.
         */
        public void eliminarAsiento(int tipo){
          System.out.println("NUMERO PARA Eliminar ASIENTO");
          System.out.println(tipo);
          System.out.println("NUMERO PARA ELIMINAR ASIENTO");
        if(tipo==0) {

            lsselec.remove(asientoElimi);
            nuevo_mensaje_exito("Asiento de IDA "+asientoElimi.get("asb_numasiento").getAsString()+" Eliminado",activity);
            modificarListaBus(asientoElimi.get("asb_numasiento").getAsInt());
            asientoElimi =new JsonObject();

            verificar_mostrar_panel();

            if (adaptadorSelect != null) {

                adaptadorSelect.notifyDataSetChanged();
            }

            // adaptador and adaptadorRetorno are not null-checked, so they must be set before any
            // seat is deleted.
            adaptador.notifyDataSetChanged();

        }else if(tipo==1){

            lsselecRetorno.remove(asientoElimiRetorno);
            nuevo_mensaje_exito("Asiento de RETORNO "+asientoElimiRetorno.get("asb_numasiento").getAsString()+" Eliminado",activity);
            modificarListaBusRetorno(asientoElimiRetorno.get("asb_numasiento").getAsInt());
            asientoElimiRetorno = new JsonObject();

            verificar_mostrar_panelRetorno();

            if (adaptadorSelectRetono != null) {

                adaptadorSelectRetono.notifyDataSetChanged();
            }

            adaptadorRetorno.notifyDataSetChanged();

        }

        calcularTotales();

         // An empty list sends the user back to panel 4 to pick seats. One-way trips check only
         // the outbound list.
         if(lsselec.size()==0){
             mostrar_paneles(4);
         }

         if(tipoviaje==2) {
           if(lsselecRetorno.size()==0){
             mostrar_paneles(4);
            }
         }
        }


    /**
     * pos is the direction (0 or 1) and is passed on to eliminarAsiento. The dialog is not
     * cancelable, so only its buttons close it.
     */
    private void mensajeConfirmacionEliminarAsiento(int pos) {

        LayoutInflater layoutinflater = LayoutInflater.from(activity);
        View mesaje_bienvenida_dos = layoutinflater.inflate(R.layout.mensaje_confimacion, null);
        AlertDialog.Builder alerta = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle1Pregunta);
        alerta.setView(mesaje_bienvenida_dos);

        TextView txt = mesaje_bienvenida_dos.findViewById(R.id.mensaje_pantalla);
        txt.setText("¡Se perderá la información del pasajero!");

        alerta.setCancelable(false)
                .setPositiveButton("ELIMIMAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       eliminarAsiento(pos);

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int Id) {

                        dialog.cancel();
                    }
                });
        AlertDialog d = alerta.create();
        d.show();
    }

    /**
     * Holds the seat until the user confirms. A second request for the same direction before
     * confirming replaces it. Any tipo other than 0 goes to the return holder.
     */
    public void eliminarAsientoMensaje(int tipo,JsonObject datos){

        if(tipo==0){
            asientoElimi= datos;
        }else{
            asientoElimiRetorno= datos;
        }

        mensajeConfirmacionEliminarAsiento(tipo);
    }

    @Override
    public void onItemClick(View view, JsonObject obj, int pos,String valor) {

        // pos is used as the direction flag that was given when the selected-seat adapters were
        // built.
        this.eliminarAsientoMensaje(pos,obj);
    }


    @Override
    public void onItemClickID(JsonObject obj, int pos) {

        // Clears the passenger name before the lookup.
        obj.addProperty("asb_pasajero","");

        buscarReferentePasajeroEmpresa(obj,pos);

        System.out.println("PASAJERO ACTIVIDAD");
        System.out.println(obj);
        System.out.println("==================");

    }

    public void animacion(LinearLayout retorno_nueva) {

        Animation fadeInAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
    }

    public void animacioImagen(ImageView imagen) {
        Animation fadeInAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);
    }


    @BindView(R.id.panelInfoFormaPago)
    LinearLayout panelInfoFormaPago;

    @BindView(R.id.textoInfoFormaPago)
    TextView textoInfoFormaPago;

    private JsonArray formasPago =  new JsonArray();

    @BindView(R.id.compo_pagos)
    MaterialBetterSpinner compo_pagos;

    private int tipoviaje = 1;

    /**
     * The chosen payment entry. An empty object means none is chosen, which is tested through
     * ofp_codigo.
     */
    private JsonObject pagoSelect = new JsonObject();

    private JsonArray lsservicio = new JsonArray();
    private JsonArray valservicio_emp = new JsonArray();

    /**
     * Current panel, from 1 to 5.
     */
    private int post = 1;
    private int modo = 0;
    private JsonObject boleto_o = new JsonObject();



}
