package com.fennono.cooperativabanios.actividades;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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

/**
 * Bus ticket purchase screen, including totals, discounts, promotions, commissions
 * and coupon entry for the outbound and return trips.
 */
public class CompraPasajesActivity extends BaseActivity implements LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener, RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener, RecyclerAdaptadorAsientosSelec.OnItemClickListener, InfoPagoFragment.OnFragmentInteractionListener, RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, RutaFragment.OnFragmentInteractionListener , RecyclerAdaptadorFechas.OnItemClickListener  {

    private CompraPasajesActivity activity = this;

    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();

    private JsonObject frecuencia = new JsonObject();
    private JsonObject frecuenciaRetorno = new JsonObject();


    private JsonArray lsselec = new JsonArray();
    private JsonArray lsselecRetorno = new JsonArray();

    private int tipoviaje = 1;
    private JsonObject pagoSelect = new JsonObject();

    private JsonObject datosIda = new JsonObject();
    private JsonObject datosRetorno = new JsonObject();

    private JsonObject promocion = new JsonObject();
    private JsonObject promocionRetorno = new JsonObject();

    TextView txt_cupo_ida,txt_totales_descuento_ida_mensaje, txt_totales_descuento_ida_mensaje_peligro,
    txt_cupo_retorno, txt_totales_descuento_retorno_mensaje, txt_totales_descuento_retorno_mensaje_peligro;

    private JsonObject factura = new JsonObject();

    TextView totales_tasa_ida;
    TextView totales_tasa_retorno;
    LinearLayout plp_cupon_ida, plp_cupon_retorno, plp_descuentos, plp_descuento_ida, plp_descuento_retorno,
    plp_mensaje_retorno, plp_mensaje_retorno_peligro, plp_mensaje_ida, plp_mensaje_ida_peligro;
    LinearLayout datos_tasa_ida,datos_tasa_retorno;
    TextView txt_cantidad_servicios_informaticos,txt_total_servicios_informaticos;

    TextView total_factura;
    TextView puntos_ganados;
    TextView totales_comision_ida,totales_comision_retorno;

    TextView txt_total_descientos, txt_tatales_descuento, txt_tatales_descuento_retorno;


    /**
     * This recomputes the outbound totals and, when tipoviaje is 2, the return totals too. It
     * writes into datosIda, datosRetorno, factura, empresa and empresaRetorno. Every key read from
     * promocion and promocionRetorno must be present, even as JSON null. A missing key makes get
     * return null and the following call throw.
     */
    public void calcularTotales() {

        // This runs before any datosIda field is read here.
        mostrarTotalesIda();

        getDcto();

        double valdctoIda = 0, valdctoRetorno = 0;

        factura.addProperty("dt_total", Math.round((datosIda.get("dt_precio").getAsDouble()) * 100d) / 100d);

        double totalValor = datosIda.get("dt_precio").getAsDouble() + datosIda.get("total_tasas").getAsDouble();

        // A positive tonl_valdcto takes precedence. valdcto_serv is used only when tonl_valdcto is
        // zero or less.
        if (datosIda.get("tonl_valdcto").getAsDouble() > 0) {
            valdctoIda = datosIda.get("tonl_valdcto").getAsDouble();
        } else {
            valdctoIda = datosIda.get("valdcto_serv").getAsDouble();
        }


        // Both rows are hidden first so a discount shown by an earlier call does not linger.
        plp_descuento_ida.setVisibility(View.GONE);
        plp_descuentos.setVisibility(View.GONE);

        if (valdctoIda > 0) {
            plp_descuentos.setVisibility(View.VISIBLE);
            plp_descuento_ida.setVisibility(View.VISIBLE);
            txt_tatales_descuento.setText("$" + valdctoIda);
            txt_total_descientos.setText("$" + valdctoIda);
        } else {
            plp_descuento_ida.setVisibility(View.GONE);

        }

        plp_cupon_ida.setVisibility(View.GONE);

        // The coupon row shows when there is no promotion code, or when the promotion carries a
        // positive tcu_codigo. A promotion without a coupon code keeps it hidden.
        if(promocion.get("tpr_codigo").isJsonNull()) {
            plp_cupon_ida.setVisibility(View.VISIBLE);
        }else if(!promocion.get("tpr_codigo").isJsonNull() && !promocion.get("tcu_codigo").isJsonNull()){
            if(promocion.get("tcu_codigo").getAsInt() > 0 ) {
                plp_cupon_ida.setVisibility(View.VISIBLE);
            }
        }

        // The warning shows only when the promotion is marked as not applied, a coupon code is
        // present and msg is non-empty.
        plp_mensaje_ida_peligro.setVisibility(View.GONE);
        if(!promocion.get("aplica").isJsonNull()) {
            if(!promocion.get("aplica").getAsBoolean() && !promocion.get("tcu_codigo").isJsonNull()){
                if(!promocion.get("msg").isJsonNull() && !promocion.get("msg").getAsString().equals("")) {
                    plp_mensaje_ida_peligro.setVisibility(View.VISIBLE);
                    txt_totales_descuento_ida_mensaje_peligro.setText(promocion.get("msg").getAsString());
                }
            }
        }




        plp_mensaje_ida.setVisibility(View.GONE);
        // An applied promotion shows tpr_descri.promo. Otherwise pre_promo is shown if present and
        // not null. tpr_descri must be an object whenever tpr_codigo is set.
        if(!promocion.get("tpr_codigo").isJsonNull()) {
            if(!promocion.get("aplica").isJsonNull() && promocion.get("aplica").getAsBoolean()) {
                plp_mensaje_ida.setVisibility(View.VISIBLE);
                txt_totales_descuento_ida_mensaje.setText(promocion.getAsJsonObject("tpr_descri").get("promo").getAsString());
            }else{
                if(promocion.getAsJsonObject("tpr_descri").get("pre_promo")!=null){
                    if(!promocion.getAsJsonObject("tpr_descri").get("pre_promo").isJsonNull()){
                        plp_mensaje_ida.setVisibility(View.VISIBLE);
                        txt_totales_descuento_ida_mensaje.setText(promocion.getAsJsonObject("tpr_descri").get("pre_promo").getAsString());
                    }
                }
            }
        }




        // For example, a price of 10.00 plus 0.50 in taxes minus a 1.25 discount gives 9.25.
        double valor_final = Math.round((totalValor - valdctoIda) * 100d) / 100d;
        total_factura.setText("$"+valor_final);


        if (tipoviaje == 2) {

            mostrarTotalesRetorno();

            getDctoRetorno();

            plp_descuento_retorno.setVisibility(View.GONE);

            // The return discount counts only when tpr_tipoprom is above 2. Otherwise
            // valdctoRetorno stays 0, whatever datosRetorno carries.
            if(!promocionRetorno.get("tpr_tipoprom").isJsonNull()) {


                if (promocionRetorno.get("tpr_tipoprom").getAsInt() > 2) {
                    if (datosRetorno.get("tonl_valdcto").getAsDouble() > 0) {
                        valdctoRetorno = datosRetorno.get("tonl_valdcto").getAsDouble();
                    } else {
                        valdctoRetorno = datosRetorno.get("valdcto_serv").getAsDouble();
                    }
                    if (valdctoRetorno > 0) {
                        plp_descuento_retorno.setVisibility(View.VISIBLE);
                        txt_tatales_descuento_retorno.setText("$" + valdctoRetorno);

                        plp_descuentos.setVisibility(View.VISIBLE);
                        // The shared discount row shows the sum of both legs.
                        txt_total_descientos.setText("$" + (valdctoIda + valdctoRetorno));
                    } else {
                        plp_descuento_retorno.setVisibility(View.GONE);

                    }
                }
            }

            plp_cupon_retorno.setVisibility(View.GONE);
            // This follows the same visibility rules as the outbound coupon, warning and message
            // rows.
            if(promocionRetorno.get("tpr_codigo").isJsonNull()) {
                plp_cupon_retorno.setVisibility(View.VISIBLE);
            }else if(!promocionRetorno.get("tpr_codigo").isJsonNull() && !promocionRetorno.get("tcu_codigo").isJsonNull()){
                if(promocionRetorno.get("tcu_codigo").getAsInt() > 0 ) {
                    plp_cupon_retorno.setVisibility(View.VISIBLE);
                }
            }


            plp_mensaje_retorno_peligro.setVisibility(View.GONE);
            if(!promocionRetorno.get("aplica").isJsonNull()) {
                if(!promocionRetorno.get("aplica").getAsBoolean() && !promocionRetorno.get("tcu_codigo").isJsonNull()){
                    if(!promocionRetorno.get("msg").isJsonNull() && !promocionRetorno.get("msg").getAsString().equals("")) {
                        plp_mensaje_retorno_peligro.setVisibility(View.VISIBLE);
                        txt_totales_descuento_retorno_mensaje_peligro.setText(promocionRetorno.get("msg").getAsString());
                    }
                }
            }



            plp_mensaje_retorno.setVisibility(View.GONE);
            if(!promocionRetorno.get("tpr_codigo").isJsonNull()) {
                if(!promocionRetorno.get("aplica").isJsonNull() && promocionRetorno.get("aplica").getAsBoolean()) {
                    plp_mensaje_retorno.setVisibility(View.VISIBLE);
                    txt_totales_descuento_retorno_mensaje.setText(promocionRetorno.getAsJsonObject("tpr_descri").get("promo").getAsString());
                }else{
                    if(promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo")!=null){
                        if(!promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo").isJsonNull()){
                            plp_mensaje_retorno.setVisibility(View.VISIBLE);
                            txt_totales_descuento_retorno_mensaje.setText(promocionRetorno.getAsJsonObject("tpr_descri").get("pre_promo").getAsString());
                        }
                    }
                }
            }




            //factura total pagar
            valor_final = (datosIda.get("dt_precio").getAsDouble() + datosRetorno.get("dt_precio").getAsDouble() +
                    datosIda.get("total_tasas").getAsDouble() + datosRetorno.get("total_tasas").getAsDouble())
                    - (valdctoIda + valdctoRetorno);
            factura.addProperty("dt_total", Math.round(valor_final * 100d) / 100d);
            total_factura.setText("$"+factura.get("dt_total").getAsDouble());
        }



        //obtener puntos por compra
        factura.addProperty("total_puntos", 0);
        // Points start at 0 and are recalculated only when a payment method is selected.
        puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");

        double totalBoletos = 0;


        double comision = 0;

        // Commissions are computed only when the chosen payment method has an ofp_codigo.
        if (null != pagoSelect.get("ofp_codigo")) {

            String form = pagoSelect.get("ofp_comision").getAsString();

            // A template mentioning vse_valserv is swapped for the per-trip template when one is
            // present. The next steps then work on that variant.
            if (form.contains("vse_valserv") && pagoSelect.get("ofp_comision_ida") != null) {
                form = pagoSelect.get("ofp_comision_ida").getAsString();
            }


            //Calcular valor de boletos con pvp1
            int cantida_ida = lsselec.size();
            // Tickets are priced with ru_pvp1 times seats. For example, 2 seats at 4.50 give 9.0.
            totalBoletos = frecuencia.get("ru_pvp1").getAsDouble() * cantida_ida;

            datosIda.addProperty("subtotalNoCom", Math.round(totalBoletos * 100d) / 100d );

            // The template gets plain string substitution before evaluation. A double prints in
            // Java form, so two seats at 4.50 give "{cant}*{valor_boleto}" as "2*9.0". The
            // discount placed in {dcto} is the one already settled above for this leg.
            comision = calcularValor(form
                    .replace("{cant}", cantida_ida + "")
                    .replace("{valor_boleto}", totalBoletos + "")
                    .replace("{preciou}", frecuencia.get("ru_pvp1").getAsString())
                    .replace("{valor_tasa}", frecuencia.get("valor_tasa").getAsString())
                    .replace("{dcto}", "" + valdctoIda
                    ));


            // The commission is kept to six decimals for later sums, while emp_comision is rounded
            // to cents. For example, 0.3333333 is stored as 0.333333 and 0.33.
            datosIda.addProperty("comision", Math.round(comision * 1000000d) / 1000000d);

            System.out.println("datos de la comision:"+datosIda.get("comision").getAsDouble());

            empresa.addProperty("emp_comision", Math.round(datosIda.get("comision").getAsDouble() * 100d) / 100d);

            System.out.println("datos_empresa"+empresa.get("emp_comision").getAsDouble());

            //cargar informacion componete ida
            totales_comision_ida.setText(""+datosIda.get("comision").getAsDouble());
            // The quantity label is blanked.
            txt_cantidad_servicios_informaticos.setText("");
            txt_total_servicios_informaticos.setText("$" + datosIda.get("comision").getAsDouble());

            datosIda.addProperty("subtotal", totalBoletos + comision);

            // This overwrites total_tasas with valor_tasa times seats. The totals near the top of
            // this method were computed from whatever total_tasas held before this line.
            datosIda.addProperty("total_tasas", (frecuencia.get("valor_tasa").getAsDouble() * cantida_ida));
            System.out.println("llega la frecuencia tasa");
            System.out.println(frecuencia);

            if(frecuencia.get("valor_tasa").getAsDouble()>0){
                datos_tasa_ida.setVisibility(View.VISIBLE);
                double valorRedondeado = Math.round(datosIda.get("total_tasas").getAsDouble() * 100d) / 100d;
                totales_tasa_ida.setText("$"+valorRedondeado);

            }else{
                datos_tasa_ida.setVisibility(View.GONE);
            }
            // The subtotal is tickets plus commission plus taxes, rounded to six decimals. For
            // example, 9.0 + 0.5 + 1.0 = 10.5.
            datosIda.addProperty("subtotal", Math.round((datosIda.get("subtotal").getAsDouble() + datosIda.get("total_tasas").getAsDouble()) * 1000000d) / 1000000d);



            // This replaces the earlier dt_total with the commission-inclusive amount. For
            // example, 10.5 - 1.25 = 9.25.
            factura.addProperty("dt_total", Math.round((datosIda.get("subtotal").getAsDouble() - valdctoIda)* 100d) / 100d);

            // Points are based on the final outbound amount after the discount.
            datosIda.addProperty("tonl_puntos", calcularPuntos(factura.get("dt_total").getAsDouble()));
            factura.addProperty("total_puntos", datosIda.get("tonl_puntos").getAsDouble());

            total_factura.setText("$"+factura.get("dt_total").getAsDouble());

            puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");

            if (tipoviaje == 2) {
                // The template is read again from ofp_comision, because form may still hold the
                // outbound variant chosen above.
                form = pagoSelect.get("ofp_comision").getAsString();
                if (form.contains("vse_valserv") && pagoSelect.get("ofp_comision_ida") != null) {
                    form = pagoSelect.get("ofp_comision_retorno").getAsString();
                }



                //Calcular valor de boletos con pvp1
                int cantida_retorno = lsselecRetorno.size();
                // This repeats the outbound steps with the return frequency, seats and discount.
                totalBoletos = frecuenciaRetorno.get("ru_pvp1").getAsDouble() * cantida_retorno;

                datosRetorno.addProperty("subtotalNoCom", Math.round(totalBoletos * 100d) / 100d);

                comision = calcularValor(form
                        .replace("{cant}", cantida_retorno + "")
                        .replace("{valor_boleto}", totalBoletos + "")
                        .replace("{preciou}", frecuenciaRetorno.get("ru_pvp1").getAsString())
                        .replace("{valor_tasa}", frecuenciaRetorno.get("valor_tasa").getAsString())
                        .replace("{dcto}", "" + valdctoRetorno
                        ));

                datosRetorno.addProperty("comision", Math.round(comision * 1000000d) / 1000000d);
                empresaRetorno.addProperty("emp_comision", Math.round(datosRetorno.get("comision").getAsDouble() * 100d) / 100d);


                //cargar informacion componete retorno
                totales_comision_retorno.setText(""+datosRetorno.get("comision").getAsDouble());
                txt_cantidad_servicios_informaticos.setText("");
                try {

                    // The combined figure shown is both commissions rounded to cents.
                    double suma = Math.round((datosIda.get("comision").getAsDouble() + datosRetorno.get("comision").getAsDouble()) * 100d) / 100d;
                    txt_total_servicios_informaticos.setText("$" + suma);
                } catch (Exception e) {

                }

                datosRetorno.addProperty("subtotal", totalBoletos + comision);


                datosRetorno.addProperty("total_tasas", (frecuenciaRetorno.get("valor_tasa").getAsDouble() * cantida_retorno));

                if(frecuenciaRetorno.get("valor_tasa").getAsDouble()>0){
                    datos_tasa_retorno.setVisibility(View.VISIBLE);
                    double valorRedondeado = Math.round(datosRetorno.get("total_tasas").getAsDouble() * 100d) / 100d;
                    totales_tasa_retorno.setText("$"+valorRedondeado);

                }else{
                    datos_tasa_retorno.setVisibility(View.GONE);
                }

                datosRetorno.addProperty("subtotal", Math.round((datosRetorno.get("subtotal").getAsDouble() + datosRetorno.get("total_tasas").getAsDouble()) * 1000000d) / 1000000d);


                // The round-trip total is both subtotals minus both discounts. For example, 10.5 +
                // 8.0 - 1.25 - 0 = 17.25.
                valor_final = (datosIda.get("subtotal").getAsDouble() + datosRetorno.get("subtotal").getAsDouble()) - (valdctoRetorno + valdctoIda);

                // Return points come from the return subtotal rounded to cents, with no discount
                // subtracted.
                datosRetorno.addProperty("tonl_puntos", calcularPuntos(Math.round(datosRetorno.get("subtotal").getAsDouble() * 100d) / 100d));

                factura.addProperty("total_puntos", datosIda.get("tonl_puntos").getAsDouble() + datosRetorno.get("tonl_puntos").getAsDouble());
                factura.addProperty("dt_total", Math.round(valor_final * 100d) / 100d);

                total_factura.setText("$"+factura.get("dt_total").getAsDouble());
                puntos_ganados.setText("Usted ganó " + factura.get("total_puntos").getAsDouble() + " puntos plus");
            }

        } else {
            // With no payment method the commissions are zero, and the totals computed above
            // stand.
            datosIda.addProperty("comision", 0);
            totales_comision_ida.setText(""+datosIda.get("comision").getAsDouble());
            if (tipoviaje == 2) {
                datosRetorno.addProperty("comision", 0);
                totales_comision_retorno.setText(""+datosRetorno.get("comision").getAsDouble());
            }
        }


    }

    /**
     * This opens a coupon dialog for the outbound trip, prefilled with the current code. It can be
     * closed only through its buttons.
     */
    public void ingresarCupon(){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.ingresar_imput, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);

        alertDialogBuilder.setView(promptsView);

        final EditText cantidad = promptsView.findViewById(R.id.userInputDialog);
        cantidad.setText(txt_cupo_ida.getText().toString());
        cantidad.setSelection(cantidad.getText().length());

        TextView ctitulo = promptsView.findViewById(R.id.dialogo_numero_titulo);
        ctitulo.setText("Ingrese el código del cupón(VIAJE IDA)");

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input

                                String vcount = cantidad.getText().toString();

                                boolean validar = true;

                                // A code equal to the return coupon is rejected and the outbound
                                // field is cleared. The comparison is exact and case-sensitive.
                                // Any other input, including an empty one, is stored and passed
                                // on.
                                if(txt_cupo_retorno.getText().toString().length() > 0){
                                    if(vcount.equals(txt_cupo_retorno.getText().toString())){
                                        validar = false;
                                        nuevo_mensaje_peligro("No se puede usar el mismo cupón para los dos viajes",activity);
                                        txt_cupo_ida.setText("");
                                    }
                                }
                                if(validar){
                                    txt_cupo_ida.setText(vcount);
                                    // Type 1 marks the outbound trip.
                                    procesarCupon(vcount,1);
                                }


                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // The window resizes for the keyboard so the input stays visible.
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // show it
        alertDialog.show();
    }

    /**
     * This mirrors ingresarCupon for the return trip and rejects a code equal to the outbound
     * coupon.
     */
    public void ingresarCuponRetorno(){
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.ingresar_imput, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);

        alertDialogBuilder.setView(promptsView);

        final EditText cantidad = promptsView.findViewById(R.id.userInputDialog);
        cantidad.setText(txt_cupo_retorno.getText().toString());
        cantidad.setSelection(cantidad.getText().length());

        TextView ctitulo = promptsView.findViewById(R.id.dialogo_numero_titulo);
        ctitulo.setText("Ingrese el código del cupón(VIAJE RETORNO)");

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input

                                String vcount = cantidad.getText().toString();

                                boolean validar = true;

                                if(txt_cupo_ida.getText().toString().length() > 0){
                                    if(vcount.equals(txt_cupo_ida.getText().toString())){
                                        validar = false;
                                        nuevo_mensaje_peligro("No se puede usar el mismo cupón para los dos viajes",activity);
                                        txt_cupo_retorno.setText("");
                                    }
                                }

                                if(validar){
                                    txt_cupo_retorno.setText(vcount);
                                    // Type 2 marks the return trip.
                                    procesarCupon(vcount,2);
                                }

                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // show it
        alertDialog.show();
    }

}
