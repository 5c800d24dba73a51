package com.fennono.cooperativabanios.actividades;
import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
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
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Ticket purchase screen. It keeps the outbound and return dates as dd/MM/yyyy strings, the chosen
 * places and companies, and the billing data loaded from the REST service.
 */
public class CompraPasajesActivity extends BaseActivity
        implements LugaresFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorEmpresasRutas.OnItemClickListener,
        RecyclerAdaptadorRutas.OnItemClickListener,
        RecyclerAdaptadorAsientos.OnItemClickListener,
        RecyclerAdaptadorAsientosSelec.OnItemClickListener,
        InfoPagoFragment.OnFragmentInteractionListener,
        RegistrateFragment.OnFragmentInteractionListener,
        BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        RutaFragment.OnFragmentInteractionListener,
        RecyclerAdaptadorFechas.OnItemClickListener {
    /**
     * Kept so that anonymous callbacks can pass the activity as a Context.
     */
    private CompraPasajesActivity activity = this;
    private AppController app;


    private String fecha, origen, destino;

    TextView txtFecha, txtOrigen, txtDestino, txtFechaRetorno
            ,txt_fecha_viaje,txt_fecha_viaje_retorno,txt_usuario_cedula,txt_usuario_celular,txt_usuario_nombre,txt_usuario_apellido,txt_usuario_email;

    private DatePickerDialog datePickerDialog;
    /**
     * Today's date in dd/MM/yyyy. It is the lower bound for stepping the outbound date back.
     */
    private String fecha_actual = "";
    private String fecha_retorno;

    private JsonArray lsLugares = new JsonArray();
    private JsonArray lsLugaresDestino = new JsonArray();


    private JsonObject usuario = new JsonObject();


    private JsonObject empresaRetorno = new JsonObject();
    private JsonObject empresa = new JsonObject();
    private JsonArray formasPago= new JsonArray();

    private JsonArray lsservicio= new JsonArray();
    private JsonArray valservicio_emp = new JsonArray();
    private int tipoviaje = 1;
    private int tipo_valor_empresa;
    private JsonObject factura = new JsonObject();
    private JsonObject usuarioFactura = new JsonObject();
    private JsonObject articuloIda = new JsonObject();
    private  JsonObject articuloVuelta = new JsonObject();
    private boolean mostrar_mensaje = true;
    private String mensaje_retorno = "";

//SUMAR 1 DIA FECHA DE IDA

    public void sumarDiasIda() {

        // empresa starts as an empty object, so "temp_codigo" exists only after a company has been
        // chosen. Until then the date cannot move and a prompt is shown instead.
        if (empresa.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

            Date fecha_ida = null;
            Date fecha_retorno_temp = null;
            // Relies on fecha and fecha_retorno holding dd/MM/yyyy text, as set by
            // cargarFechaActual or the pickers. A parse failure is swallowed and leaves the Date
            // null.
            try {
                fecha_ida = df.parse(fecha);
            } catch (ParseException e) {
            }
            try {
                fecha_retorno_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }

            Date fecha_ida_suma = sumarRestarDiasFecha(fecha_ida, 1);

            fecha = df.format(fecha_ida_suma);
            String fecha_l = fechaLetras(fecha);
            txtFecha.setText(fecha_l);
            txt_fecha_viaje.setText(fecha_l);

            // Once the advanced outbound date reaches or passes the return date, the return is
            // pushed to the day after it. Outbound day 10 moves to day 11; a return on day 11 then
            // becomes day 12.
            int valor = fecha_ida_suma.compareTo(fecha_retorno_temp);
            if (valor == 1 || valor == 0) {
                fecha_retorno = df.format(sumarRestarDiasFecha(fecha_ida_suma, 1));

                fecha_l = fechaLetras(fecha_retorno);

                txtFechaRetorno.setText(fecha_l);
                txt_fecha_viaje_retorno.setText(fecha_l);
            }

            // Routes are reloaded for the new date with the same company and value type.
            getRutas(empresa.get("temp_codigo").getAsInt(), tipo_valor_empresa);
        } else {
            nuevo_mensaje_exito("Seleccione Empresa", activity);
        }


    }

    // sumar fecha retorno
    public void sumarDiasRetorno() {
        if (empresaRetorno.get("temp_codigo") != null) {
            Date fecha_retorno_temp = null;
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            try {
                fecha_retorno_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }
            fecha_retorno = df.format(sumarRestarDiasFecha(fecha_retorno_temp, 1));

            String fecha_l = fechaLetras(fecha_retorno);

            txtFechaRetorno.setText(fecha_l);
            txt_fecha_viaje_retorno.setText(fecha_l);

            getRutas(empresaRetorno.get("temp_codigo").getAsInt(), tipo_valor_empresa);
        } else {
            nuevo_mensaje_exito("Seleccione Empresa Retorno", activity);
        }
    }

// RESTAR FECHAS DE VUELTA
    public void restarDiasRetorno() {
        if (empresaRetorno.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Date fecha_retorno_temp = null;
            Date fecha_ida_temp = null;
            try {
                // Here fecha_ida_temp holds the parsed return date and fecha_retorno_temp holds
                // the outbound date, which is the reverse of what the names suggest.
                fecha_ida_temp = df.parse(fecha_retorno);
            } catch (ParseException e) {
            }
            try {
                fecha_retorno_temp = df.parse(fecha);
            } catch (ParseException e) {
            }

            Date fecha_ida_suma = sumarRestarDiasFecha(fecha_ida_temp, -1);

            int valor = fecha_retorno_temp.compareTo(fecha_ida_suma);

            // The return date moves back only while the outbound date stays strictly before the
            // result, so the return is always at least one day after the outbound. With outbound
            // on day 10 and return on day 12, the return moves to day 11; a second press is
            // refused.
            if (valor == -1) {
                fecha_retorno = df.format(fecha_ida_suma);


                String fecha_l = fechaLetras(fecha_retorno);

                txtFechaRetorno.setText(fecha_l);
                txt_fecha_viaje_retorno.setText(fecha_l);
                getRutas(empresaRetorno.get("temp_codigo").getAsInt(), tipo_valor_empresa);
            } else {
                nuevo_mensaje_exito("Fecha RETORNO no puede ser menor o igual a Fecha de IDA", activity);
            }
        } else {
            nuevo_mensaje_exito("Seleccione Empresa Retorno", activity);
        }
    }

    public void restarDiasIda() {
        if (empresa.get("temp_codigo") != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Date fecha_ida = null;
            Date fecha_actual_temp = null;
            try {
                fecha_ida = df.parse(fecha);
            } catch (ParseException e) {
            }
            try {
                fecha_actual_temp = df.parse(fecha_actual);
            } catch (ParseException e) {
            }

            int valor = fecha_ida.compareTo(fecha_actual_temp);
            // The outbound date steps back only while it is strictly after today, so it can never
            // be set earlier than fecha_actual.
            if (valor == 1) {
                fecha = df.format(sumarRestarDiasFecha(fecha_ida, -1));

                String fecha_l = fechaLetras(fecha);
                txtFecha.setText(fecha_l);
                txt_fecha_viaje.setText(fecha_l);
                getRutas(empresa.get("temp_codigo").getAsInt(), tipo_valor_empresa);
            } else {
                nuevo_mensaje_exito("No puede Buscar Fechas Anteriores a la Actual", activity);
            }
        } else {
            nuevo_mensaje_exito("Seleccione Empresa", activity);
        }
    }

    public void cargarFechaActual() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        fecha_actual = df.format(c.getTime());
        fecha = fecha_actual;
        Date fecha_fecha = null;
        try {
            // Today is formatted and then parsed again so that the Date sits at midnight. The
            // compareTo calls elsewhere compare dates parsed the same way, so equal days compare
            // as 0 instead of differing by the time of day.
            fecha_fecha = df.parse(fecha_actual);
        } catch (ParseException e) {
        }
        txtFecha.setText(fechaLetras(fecha));
        fecha_retorno = df.format(sumarRestarDiasFecha(fecha_fecha, 1));
        txtFechaRetorno.setText(fechaLetras(fecha_retorno));
    }


    public void initDatos() {

        // Empty strings mean "not chosen"; verificar_campos tests origen and destino against "".
        fecha = "";
        origen = "";
        destino = "";

    }

    public void cargar_fecha() {
        System.out.println("INGRESA AL METODO FECHA");
    }

    public void buscar() {
        if (verificar_campos()) {
            // When mostrar_mensaje is false, the search is replaced by a warning showing
            // mensaje_retorno.
            if (mostrar_mensaje) {
                getRutasEmpresa(0, true);
                cargarFormasPago();
            } else {
                nuevo_mensaje_peligro(mensaje_retorno, activity);

            }
        }
    }

    public void atras_horarios() {
        mostrar_paneles(2);
    }

    public void atras_empresa() {
        mostrar_paneles(1);

    }

    public void atras_empresas_retorno() {
        mostrar_paneles(2);
    }


    public void cambiar_colores_componente(LinearLayout componente) {

        componente.setBackgroundResource(R.drawable.panel_error);

    }

    public void cambiar_colores_componente(TextView componente) {
        componente.setTextColor(getResources()
                .getColor(R.color.bootstrap_brand_warning));
    }

    public boolean verificar_campos() {
        boolean retorno = true;
        String aux = "Seleccione";
        if (origen.equals("")) {
            cambiar_colores_componente(txtOrigen);
            aux += " ORIGEN ";
            retorno = false;

        }
        // "Seleccione" is 10 characters long, so " y " is appended exactly when ORIGEN was added.
        if (aux.length() > 10) {
            aux += " y ";

        }
        if (destino.equals("")) {
            cambiar_colores_componente(txtDestino);
            aux += " DESTINO ";
            retorno = false;
        }
        if (retorno == false) {

            nuevo_mensaje_peligro(aux, activity);
        }
        return retorno;

    }

    public String fechaLetras(String fecha) {
        SimpleDateFormat date = new SimpleDateFormat(
                "EEEE ',' dd 'de' MMMM 'de' yyyy", new Locale("ES"));

        System.out.println("FECHA NUMEROS");
        System.out.println(fecha);
        // Dashes are turned into slashes so that dd-MM-yyyy text also parses with the dd/MM/yyyy
        // pattern.
        fecha = fecha.replaceAll("-", "/");

        System.out.println(fecha);

        System.out.println("FWECHA NUMEROS");

        String fecha_letrs = date.format(Stringfecha(fecha));
        return fecha_letrs.toUpperCase();
    }

    /**
     * Returns null when the text does not match dd/MM/yyyy.
     */
    public Date Stringfecha(String Cadena_fecha) {

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(Cadena_fecha);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void seleccionarFecha() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int año = calendar.get(Calendar.YEAR);
        int mes = calendar.get(Calendar.MONTH);
        int dia = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int mes, int dia) {

                String strDia = dia + "";
                // DatePicker months are zero-based, hence the +1. Day and month are padded to two
                // digits to keep the dd/MM/yyyy form the parsers expect; day 5 of month index 2
                // gives "05/03".
                String strMes = (mes + 1) + "";
                if (dia < 10) {
                    strDia = "0" + dia;
                }
                if ((mes + 1) < 10) {
                    strMes = "0" + (mes + 1);
                }
                fecha = strDia + "/" + strMes + "/" + year;
                txtFecha.setText(fechaLetras(fecha));

                // Picking a new outbound date may invalidate the return date, so the return is
                // re-checked right after fecha changes.
                cambiofecharetorno();


            }
        }, año, mes, dia);

        // Blocks picking any outbound day earlier than today.
        datePickerDialog.getDatePicker().setMinDate(today.getTimeInMillis());
        datePickerDialog.show();
    }

    public void cambiofecharetorno() {

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        Date fecha_retorno_temp = null;
        Date fecha_ida = null;
        try {
            fecha_ida = df.parse(fecha);
        } catch (ParseException e) {
        }
        try {
            fecha_retorno_temp = df.parse(fecha_retorno);
        } catch (ParseException e) {
        }

        Date fecha_ida_suma = sumarRestarDiasFecha(fecha_ida, 1);

        int valor = fecha_retorno_temp.compareTo(fecha_ida_suma);
        // Keeps the return date at least one day after the outbound date. A return on or before
        // outbound plus one day is reset to exactly outbound plus one day.
        if (valor == -1 || valor == 0) {
            fecha_retorno = df.format(fecha_ida_suma);
            txtFechaRetorno.setText(fechaLetras(fecha_retorno));


        }
    }

    public void seleccionarFechaRetorno() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();


        try {
            calendar.setTime(sdf.parse(fecha_retorno));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        int año = calendar.get(Calendar.YEAR);
        int mes = calendar.get(Calendar.MONTH);
        int dia = calendar.get(Calendar.DAY_OF_MONTH);


        datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int mes, int dia) {

                String strDia = dia + "";
                String strMes = (mes + 1) + "";
                if (dia < 10) {
                    strDia = "0" + dia;
                }
                if ((mes + 1) < 10) {
                    strMes = "0" + (mes + 1);
                }
                fecha_retorno = strDia + "/" + strMes + "/" + year;
                txtFechaRetorno.setText(fechaLetras(fecha_retorno));


            }
        }, año, mes, dia);
        // The return picker cannot go earlier than the currently stored return date, because
        // calendar was set from fecha_retorno above.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    public void SeleccionarDestino() {

        selectLugar("DESTINO", 0, lsLugaresDestino);
    }

    public void SeleccionarOrigen() {

        selectLugar("ORIGEN", 1, lsLugares);
    }

    public void selectLugar(String tipo, int indice, JsonArray ls) {
        // Only the size of lsLugares decides whether the list opens, for either tipo.
        if (lsLugares.size() > 0) {
            String array = Utils.JsonArrayCadena(ls);
            FragmentManager fm = getSupportFragmentManager();
            LugaresFragment LugaresFragment = new LugaresFragment();

            // The instance built on the previous line is replaced by the one from newInstance.
            LugaresFragment = LugaresFragment.newInstance(array, tipo);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // Added over android.R.id.content so the place list covers the whole screen.
            fragmentTransaction.add(android.R.id.content, LugaresFragment,
                    "FullScreenFragment").commit();
        } else {
            nuevo_mensaje_peligro("No existen Datos Cargador", activity);
        }
    }


    private void cargarFormasPago() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getFormasPagos service = retrofit.create(Rest.getFormasPagos.class);

            Call<JsonObject> call = service.getdata(app.getToken());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaFormaPago(response);
                }

                @Override
                public void onFailure(Throwable t) {


                }
            });
        }
    }


    public void processRespuestaFormaPago(Response<JsonObject> response) {

        Log.v("PASAJES_SERVICIO", "datos formas de pagos nuevas: " + String.valueOf(response.code()) + "\n" + "datos formas de pagos nuevas: " + String.valueOf(response.body()));


        if (response.code() == 200) {
            JsonObject jsonObject = response.body();

            // Data is taken only when both the HTTP code and the body's "estado" field are 200.
            // Any other reply leaves formasPago, lsservicio and valservicio_emp unchanged.
            if (jsonObject.get("estado").getAsInt() == 200) {


                formasPago = jsonObject.getAsJsonArray("formas_pago");
                lsservicio = jsonObject.getAsJsonArray("valservicio");
                valservicio_emp = jsonObject.getAsJsonArray("valservicio_emp");
                System.out.println(valservicio_emp);
                System.out.println("*******************");
            }


        }

    }

    private void cargarServicioArticuloVenta(final int tipo) {

        if (Utils.isConnectingToInternet(activity)) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.getFormVentaArticulo service = retrofit.create(Rest.getFormVentaArticulo.class);

            JsonObject em;
            // tipo 0 selects the outbound company and any other value selects the return company.
            // The matching reply goes to articuloIda or articuloVuelta.
            if (tipo == 0) {
                em = empresa;

            } else {
                em = empresaRetorno;

            }

            Call<JsonObject> call = service.getdata(app.getToken(), em.get("temp_codigo").getAsInt(), "");

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaArticuloVenta(response, tipo);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    public void processRespuestaArticuloVenta(Response<JsonObject> response, int tipo) {
        Log.v("PASAJES_SERVICIO", "DATOS  ARTICULO EMPRESA: " + String.valueOf(response.code()) + "\n" + "body ARTICULO EMPRESA: " + String.valueOf(response.body()));

        if (response.code() == 200) {

            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 200) {
                if (tipo == 0) {

                    articuloIda = jsonObject;


                } else if (tipo == 1) {
                    articuloVuelta = jsonObject;
                }
            }


        }

    }

    private void cargarDatosUsuario() {

        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.service.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Rest.get_referenteUsuario service = retrofit.create(Rest.get_referenteUsuario.class);


            // Requires usuario to already hold "refcedruc"; without it, the request cannot be
            // built.
            final Call<JsonObject> call = service.getdata(app.getToken(), usuario.get("refcedruc").getAsString());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaUsuario(response);
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    public void processRespuestaUsuario(Response<JsonObject> response) {
        Log.v("PASAJES_SERVICIO", "DATOS USUARIO LOGEADO" + String.valueOf(response.code()) + "\n" + "USUARIO: " + String.valueOf(response.body()));
        if (response.code() == 200) {

            JsonObject jsonObject = response.body();
            if (jsonObject.get("estado").getAsInt() == 200) {
                usuarioFactura = jsonObject.getAsJsonObject("ref_factedb");

                // nombre_apellido overwrites "nombre" and "apellido" in usuarioFactura, so it must
                // run before the lines below read those keys; moving it after them would show and
                // bill the server's original values.
                nombre_apellido(usuarioFactura.get("refrazonsocial").getAsString());
                txt_usuario_apellido.setText(usuarioFactura.get("apellido").getAsString().trim());
                txt_usuario_nombre.setText(usuarioFactura.get("nombre").getAsString().trim()+" "+usuarioFactura.get("apellido").getAsString());
                txt_usuario_cedula.setText(usuarioFactura.get("refcedruc").getAsString());
                txt_usuario_celular.setText(usuarioFactura.get("refmovil").getAsString());
                txt_usuario_email.setText(usuarioFactura.get("refemail").getAsString());

                factura.addProperty("cuenta_estado", 3);
                factura.addProperty("clp_cedruc", usuarioFactura.get("refcedruc").getAsString());
                factura.addProperty("clp_direcc", "");
                factura.addProperty("clp_telefono", "");
                factura.addProperty("clp_email", usuarioFactura.get("refemail").getAsString());
                factura.addProperty("clp_auxemail", "");
                factura.addProperty("clp_movil", usuarioFactura.get("refmovil").getAsString());
                factura.addProperty("clp_auxmovil", "");
                factura.addProperty("clp_apelli", usuarioFactura.get("apellido").getAsString().trim());
                factura.addProperty("clp_nombre", usuarioFactura.get("nombre").getAsString().trim());
                factura.addProperty("apenom", "");
                factura.addProperty("clp_telefo", "");
                // tipo_referente is stored as a number when the validator supplies clp_tipoid, and
                // otherwise as the string "08".
                if (jsonObject.getAsJsonObject("validador").get("clp_tipoid") != null && !jsonObject.getAsJsonObject("validador").get("clp_tipoid").getAsString().equals("")) {
                    factura.addProperty("tipo_referente", jsonObject.getAsJsonObject("validador").get("clp_tipoid").getAsInt());
                }
                else {
                    factura.addProperty("tipo_referente", "08");
                }
                // The catch absorbs a missing validador or isValid entry. The isValid and
                // extranjero flags are added only when isValid is explicitly false.
                try {
                    if (jsonObject.getAsJsonObject("validador").get("isValid").getAsBoolean() == false) {
                        factura.addProperty("isValid", false);
                        factura.addProperty("extranjero", true);
                    }
                } catch (Exception ex) {

                }
            }


        }

    }
    /**
     * Splits a razón social on single spaces. With more than two words, the first two go to
     * apellido and the rest to nombre; otherwise only the first word goes to apellido. For "A B C
     * D" this gives apellido " A B" and nombre " C D"; for "A B" it gives " A" and " B". Each part
     * keeps a leading space, and consecutive spaces produce empty words that still count toward
     * the split.
     */
    public void nombre_apellido(String nombre){
        String apellido="";
        String nombellidos="";
        String []cadena=nombre.trim().split(" ");
        if(cadena.length>2){
            for(int i=0;i<cadena.length;i++){
                if(i<2){
                    apellido+=" "+cadena[i];
                }else {
                    nombellidos+=" "+cadena[i];
                }
            }
        }else {
            for(int i=0;i<cadena.length;i++){
                if(i<1){
                    apellido+=" "+cadena[i];
                }else {
                    nombellidos+=" "+cadena[i];
                }
            }

        }

        usuarioFactura.addProperty("nombre",nombellidos);
        usuarioFactura.addProperty("apellido",apellido);

    }
}
