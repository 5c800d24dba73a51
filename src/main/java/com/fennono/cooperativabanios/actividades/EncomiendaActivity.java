/*
 * Runs a two-step parcel-tracking screen: at paso 1 the company list and search entry are shown,
 * and at paso 2 the details of one shipment are shown. A guide number can be typed into a dialog,
 * which fijar_valor normalizes and valores_encomienda queries. It can also come from a scanned QR
 * whose last two path segments are sent by valores_encomienda_codigo. Both response handlers fill
 * the shared fields encomienda, historial and articulos, set paso to 2 and then call
 * gestionar_paso and mostrar_informacion_encomienda. The toolbar and back button step from paso 2
 * to 1 before leaving the screen, and onCreate also fetches a ticket count for a notification
 * badge.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresasEncomiendas;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEncomiendasArticulos;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEncomiendasEstados;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class EncomiendaActivity extends BaseActivity implements RecyclerAdaptadorEmpresasEncomiendas.OnItemClickListener,
        RecyclerAdaptadorEncomiendasArticulos.OnItemClickListener, RecyclerAdaptadorEncomiendasEstados.OnItemClickListener{

    /**
     * Self-reference used as the Context inside anonymous listeners and Retrofit callbacks, where
     * `this` would mean the inner object.
     */
    private EncomiendaActivity activity = this;
    /**
     * Filled by load(); it must be set before getReservas runs, because that method reads the
     * token from it.
     */
    private AppController app;
    private ProgressDialog progressDialog;
    CardView cardView;
    private RecyclerAdaptadorEmpresasEncomiendas adaptador;
    RecyclerAdaptadorEncomiendasArticulos adaptadorArt;
    RecyclerAdaptadorEncomiendasEstados adaptadorEstados;

    /**
     * Company list from the server; prcesarrespuestaempresas adds a "selec" flag (0 or 1) to each
     * element, and marcar_select and buscar_numero_guia read and write that flag.
     */
    private JsonArray empresas = new JsonArray();
    /**
     * Selected company, reset in buscar_numero_guia; mostrar_informacion_encomienda prefers its
     * "emp_razons" and falls back to the shipment's own value while this object is still empty.
     */
    private JsonObject empresa = new JsonObject();
    /**
     * Shipment header from the last successful lookup; it is read field by field in
     * mostrar_informacion_encomienda.
     */
    private JsonObject encomienda = new JsonObject();
    /**
     * Status history and item list from the last lookup; each is replaced before the non-empty
     * check, so it keeps the new array even when that check fails.
     */
    private JsonArray historial = new JsonArray();
    private JsonArray articulos = new JsonArray();
    /**
     * Normalized guide number from fijar_valor, stored after the lookup request has been enqueued.
     */
    private String numero;

    /**
     * Current step: 1 is the list panel and 2 is the detail panel; gestionar_paso, onBackPressed
     * and the toolbar listener act only on these two values.
     */
    int paso = 1;
    /**
     * Company code sent with typed guide numbers; the QR path builds its own company code from the
     * scanned text instead.
     */
    int emp_codigo=1038;

    /**
     * Badge views stay hidden from onCreate until processRespuestaReservas gets a count.
     */
    @BindView(R.id.plp_notificacion)
    LinearLayout plp_notificacion;
    @BindView(R.id.txt_notificacion)
    TextView txt_notificacion;
    @BindView(R.id.txt_mn)
    TextView txt_mn;

    @BindView(R.id.plp_encomienda1)
    LinearLayout plp_encomienda1;
    @BindView(R.id.plp_encomienda2)
    LinearLayout plp_encomienda2;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById before setSupportActionBar.
     */
    Toolbar toolbar;

    @BindView(R.id.txt_empresa)
    TextView txt_empresa;
    @BindView(R.id.txt_estado)
    TextView txt_estado;
    @BindView(R.id.txt_numero)
    TextView txt_numero;
    @BindView(R.id.txt_fecha_re)
    TextView txt_fecha_re;
    @BindView(R.id.txt_fecha_en)
    TextView txt_fecha_en;
    @BindView(R.id.txt_bus)
    TextView txt_bus;
    @BindView(R.id.txt_remitente)
    TextView txt_remitente;
    @BindView(R.id.txt_destinatario)
    TextView txt_destinatario;
    @BindView(R.id.txt_origen)
    TextView txt_origen;
    @BindView(R.id.txt_destino)
    TextView txt_destino;
    @BindView(R.id.txt_contenido)
    TextView txt_contenido;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so the bound views exist.
        setContentView(R.layout.activity_encomienda);
        this.toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar() below only returns the bar after this call.
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        txt_mn.setVisibility(View.GONE);
        plp_notificacion.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // gestionar_paso, called a few lines later, replaces this title with the paso 1 title.
        getSupportActionBar().setTitle("Rastrear Encomienda");
        toolbar.setContentInsetStartWithNavigation(0);
        // Runs before getReservas, which needs app for the token.
        load();
        paso = 1;
        gestionar_paso();
        // Installs the toolbar navigation listener after gestionar_paso has set the paso 1 icon.
        ir_atras();
        getReservas();
    }

    /**
     * Opens the guide-number dialog directly, without the company-selection check that
     * buscar_numero_guia performs.
     */
    public void datos() {
        llenar_numero_guia();
    }

    /**
     * Does nothing when offline, and failures are ignored, so in both cases the badge simply stays
     * hidden.
     */
    private void getReservas() {
        if (Utils.isConnectingToInternet(activity)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.isyplus.com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_reservas rest = retrofit.create(Rest.get_reservas.class);
            Call<JsonObject> call = rest.getdata(app.getToken());
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    processRespuestaReservas(response);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Shows the badge only on HTTP 200. A missing or non-string "nboletos" throws inside the try,
     * is swallowed, and leaves the badge hidden.
     */
    public void processRespuestaReservas(Response<JsonObject> response) {
        Log.v("PASAJES_ISYPLUS", "Registrar token: " + response.raw() + "\nRegistrar token: " + String.valueOf(response.body()));
        if (response.code() == 200) {
            try {
                JsonObject jsonObject = response.body();
                txt_notificacion.setText(jsonObject.get("nboletos").getAsString());
                plp_notificacion. setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        }
    }

    public void accion_perfil() {
        startMainActivityPerfil();
    }

    private void startMainActivityPerfil() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, PerfilActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad MainActivity" + e);
        }
    }

    public void accion_mis_boletos() {
        startMainActivityBoletos();
    }


    public void accion_principal() {
        comprar_boletos();
    }

    public void comprar_boletos() {
        try {
            Log.w("PASAJES_ISYPLUS", "Ir actividad Comprar Boleto");
            Intent intent = new Intent();
            intent.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad Comprar Boleto " + e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops repeated menu creation from adding duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_comprar_pasaje, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toolbar navigation: a non-empty fragment back stack is popped first. Otherwise paso 2
     * returns to the list, and paso 1 opens InformacionActivity for a result with request code 10.
     */
    public void ir_atras() {
        toolbar.setNavigationIcon(R.drawable.icono_info);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fragments on the back stack take priority over the paso steps.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    System.out.println("valor de paso");
                    System.out.println(paso);
                    if (paso == 2) {
                        paso = 1;
                        gestionar_paso();
                    } else if (paso == 1) {
                        try {
                            Intent intent = new Intent();
                            // That result comes back through onActivityResult. ZXing's parser
                            // returns null for request codes other than its scan code, so it is
                            // passed on to super.
                            intent.putExtra("navegacion", 10);
                            intent.setClass(activity, InformacionActivity.class);
                            startActivityForResult(intent, 10);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Follows the toolbar logic, except that at paso 1 it opens CompraPasajesActivity. super is
     * never called, so back never finishes this activity directly.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (paso == 2) {
                paso = 1;
                gestionar_paso();
            } else if (paso == 1) {
                startMainActivityPrincipal();
            }

        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    public void comprar_boletos1() {
        try {
            Log.w("PASAJES_ISYPLUS", "Ir actividad Comprar Boleto");
            Intent intent = new Intent();
            intent.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad Comprar Boleto " + e);
        }
    }


    /**
     * Starts CompraPasajesActivity, not MainActivity; this activity stays on the stack because
     * finish is not called.
     */
    private void startMainActivityPrincipal() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad MainActivity" + e);
        }
    }

    /**
     * Opens MainActivity, while this activity remains underneath it.
     */
    private void startMainActivityBoletos() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("PASAJES_ISYPLUS", "Error al ir actividad MainActivity" + e);
        }
    }


    /**
     * Shows exactly one of the two panels, and sets the title and navigation icon for the step.
     * Values of paso other than 1 and 2 leave the views as they are.
     */
    public void gestionar_paso() {
        if (paso == 1) {
            plp_encomienda1.setVisibility(View.VISIBLE);
            plp_encomienda2.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Encomiendas");
            toolbar.setNavigationIcon(R.drawable.icono_info);
            cardView.setVisibility(View.VISIBLE);
        } else if (paso == 2) {
            cardView.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Detalle encomienda");
            plp_encomienda1.setVisibility(View.GONE);
            plp_encomienda2.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.atras2_ic);
        }
    }

    /**
     * Casts and caches the Application object; any exception is swallowed and leaves app null.
     */
    private void load() {
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a progress dialog and requests the company list. Both callbacks hide the dialog. When
     * offline, only an alert is shown and no request is made.
     */
    private void cargar_empresas() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.isyplus.com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_empresas_encomiendas rest = retrofit.create(Rest.get_empresas_encomiendas.class);
            Call<JsonObject> call = rest.getdata();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // Processing runs before the dialog is hidden, so the list appears while the
                    // dialog is still being removed.
                    prcesarrespuestaempresas(response);
                    Utils.hideProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }


    /**
     * On HTTP 200, takes the "empresas" array and adds selec=0 to every element, because
     * onItemClick reads that flag with getAsInt and would fail if it were missing. Any other code
     * shows a connection alert.
     */
    public void prcesarrespuestaempresas(Response<JsonObject> response) {
        Log.v("PASAJES_ISYPLUS", "get datos empresa " + response.code() + "\nget datos empresa " + String.valueOf(response.body()));
        if (response.code() == 200) {
            empresas = response.body().getAsJsonArray("empresas");
            System.out.println("llega la lista de empresas");
            System.out.println(empresas);
            for(int i=0; i< empresas.size();i++){
                JsonObject jsonObject = empresas.get(i).getAsJsonObject();
                jsonObject.addProperty("selec", 0);
            }
            cargardatosEmpresas();
            System.out.println("==========================");
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }
    /**
     * Builds a new adapter over the current empresas array each time, with this activity as click
     * listener; later flag changes need notifyDataSetChanged on this adapter.
     */
    public void cargardatosEmpresas() {
        RecyclerView recyclerView = findViewById(R.id.recycler_empresas);
        adaptador = new RecyclerAdaptadorEmpresasEncomiendas(empresas, activity,0,"","","");
        adaptador.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptador);
    }

    /**
     * Sets selec to 1 on every company whose integer emp_codigo matches the clicked one, and to 0
     * on all others. For codes [5, 7, 9] and a click on 7, the flags become [0, 1, 0]; duplicate
     * codes would each get 1.
     */
    public void marcar_select(JsonObject jsonObject){
        for(int i = 0; i< empresas.size();i++) {
            if(empresas.get(i).getAsJsonObject().get("emp_codigo").getAsInt() == jsonObject.get("emp_codigo").getAsInt()){
                empresas.get(i).getAsJsonObject().addProperty("selec",1);
            } else {
                empresas.get(i).getAsJsonObject().addProperty("selec",0);
            }
        }
    }
    /**
     * Toggles a company. Clicking an unselected one selects it alone, refreshes the list and opens
     * the guide dialog through buscar_numero_guia. Clicking the selected one only clears its flag.
     */
    @Override
    public void onItemClick(View view, JsonObject item, int tipo) {
        System.out.println("llega la empresa");
        System.out.println(item);
        System.out.println("================");
        // The clicked object is the same element held in empresas, so changing its flag here
        // changes the list the adapter shows.
        if(item.get("selec").getAsInt()==0){
            marcar_select(item);
            adaptador.notifyDataSetChanged();
            buscar_numero_guia();
        }else{
            item.addProperty("selec",0);
            adaptador.notifyDataSetChanged();
        }
    }


    /**
     * Resets empresa, then keeps the last element whose selec is 1. With no selection it shows a
     * prompt instead of the dialog.
     */
    public void buscar_numero_guia(){
        empresa = new JsonObject();
        boolean encontro = false;
        for(int i = 0; i< empresas.size();i++) {
            if(empresas.get(i).getAsJsonObject().get("selec").getAsInt()==1){
                empresa = empresas.get(i).getAsJsonObject();
                encontro = true;
            }
        }
        if(encontro == true){
            llenar_numero_guia();
        } else {
            mensaje_Imformacion(activity,"Seleccione Empresa");
        }
    }
    /**
     * Builds a non-cancelable dialog with a number field and a fixed company label. "BUSCAR GUIA"
     * passes the raw text to fijar_valor, and Cancel only closes the dialog.
     */
    public void llenar_numero_guia() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View promptsView = inflater.inflate(R.layout.ingresar_numero_guia, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle1);
        alertDialogBuilder.setView(promptsView);
        final EditText campoNumero = promptsView.findViewById(R.id.imput_numero);
        // Places the cursor at the end of any prefilled text.
        campoNumero.setSelection(campoNumero.getText().length());
        TextView textoEmpresa = promptsView.findViewById(R.id.dialogo_numero_empresa);
        campoNumero.setSelection(campoNumero.length());
        textoEmpresa.setText("Cooperativa de transportes y turismo Baños");
        alertDialogBuilder.setCancelable(false).setPositiveButton("BUSCAR GUIA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // This local value shadows the numero field; the field is only assigned later,
                // inside fijar_valor.
                String numero = campoNumero.getText().toString();
                fijar_valor(numero);
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Resize mode lets the dialog shrink above the keyboard instead of being hidden by it.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        campoNumero.requestFocus();
        alertDialog.show();
    }

    // Rellena con ceros la tercera parte hasta 9 dígitos y quita los guiones
    public void fijar_valor(String numero){
        // Accepts only three dash-separated parts. For "001-002-1234", zero is 9-4=5, so the third
        // part becomes "000001234" and the result is "001002000001234". A third part of nine or
        // more characters gets no padding. Trailing empty parts are dropped by split, so
        // "001-002-" has two parts and is rejected.
        String[] numeros= numero.split("-");
        if(numeros.length==3){
            int zero = 9 - numeros[2].length();
            String numero_cero="";
            if(zero>0) {
                for (int i = 0; i < zero; i++) {
                    numero_cero += "0";
                }
            }
            String cadena = numeros[0]+"-"+numeros[1]+"-"+numero_cero+numeros[2];
            // Removing the dashes leaves the three parts joined directly, since the parts
            // themselves cannot contain dashes after the split.
            cadena = cadena.replaceAll("-","");
            System.out.println("llega el numero para enviar servicio");
            System.out.println(cadena);
            valores_encomienda(cadena);
            this.numero = cadena;
            System.out.println("====================================");
        } else {
            mensaje_Imformacion(activity,"Número de Guia Inconrrecto #"+numero);
        }
    }


    /**
     * Queries a shipment by the emp_codigo field and the normalized number, showing a progress
     * dialog that both callbacks hide. When offline, only an alert is shown.
     */
    private void  valores_encomienda(String cadena){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.isyplus.com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_datos_encomienda rest = retrofit.create(Rest.get_datos_encomienda.class);
            Call<JsonObject> call = rest.getdata(emp_codigo,cadena);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    prcesarrespuestavalores_encomienda(response);
                    Utils.hideProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }


    /**
     * Needs HTTP 200, then "estado" equal to 200 in the body, then non-empty "historial" and
     * "articulos"; only then does it switch to paso 2 and fill the detail views. Each failed check
     * shows its own message.
     */
    public void prcesarrespuestavalores_encomienda(Response<JsonObject> response) {
        Log.v("PASAJES_ISYPLUS", "valores encomiendas "+ response.code() + "\nvalores encomienda" + String.valueOf(response.body()));
        if (response.code() == 200) {
            JsonObject jsonObject = response.body();
            if(jsonObject.get("estado").getAsInt()==200){
                historial = jsonObject.getAsJsonArray("historial");
                articulos = jsonObject.getAsJsonArray("articulos");
                if(historial.size()>0 && articulos.size()>0){
                    encomienda = jsonObject.getAsJsonObject("encomienda");
                    // paso must be 2 before gestionar_paso runs, because that method decides which
                    // panel to show from paso.
                    paso = 2;
                    getSupportActionBar().setTitle("Detalle encomienda");
                    gestionar_paso();
                    mostrar_informacion_encomienda();
                } else {
                    mensaje_Imformacion(activity,"No se encontro la guia  en la cooperativa Baños");
                }
            } else {
                mensaje_Imformacion(activity,"No se encontro la guia  en la cooperativa Baños");
            }
        } else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }
    /**
     * Takes the company name from empresa when it has "emp_razons", as on the typed path after a
     * selection; otherwise it takes it from encomienda. Every field read here must be present and
     * non-null, or getAsString throws.
     */
    public void mostrar_informacion_encomienda(){

        if(empresa.get("emp_razons")!=null){
            txt_empresa.setText(empresa.get("emp_razons").getAsString());
        }else{
            txt_empresa.setText(encomienda.get("emp_razons").getAsString());
        }

        txt_estado.setText(encomienda.get("est_nombre").getAsString());
        txt_numero.setText(encomienda.get("comprobante").getAsString());
        txt_fecha_re.setText(encomienda.get("fecha").getAsString());
        txt_fecha_en.setText(encomienda.get("fecha_env").getAsString());
        txt_bus.setText(encomienda.get("bus_numero").getAsString());
        txt_remitente.setText(encomienda.get("rem_nombres").getAsString());
        txt_destinatario.setText(encomienda.get("dest_nombres").getAsString());
        txt_origen.setText(encomienda.get("origen").getAsString());
        txt_destino.setText(encomienda.get("destino").getAsString());
        txt_contenido.setText(encomienda.get("trn_observ").getAsString());
        // The lists are rebuilt after the header fields, using the arrays stored by whichever
        // response handler ran last.
        cargardatosdtArticulo();
        cargardatosdtEstado();
    }

    /**
     * Builds a new adapter over the current articulos array on every lookup, so the previous
     * shipment's items are replaced.
     */
    public void cargardatosdtArticulo() {
        RecyclerView recyclerView = findViewById(R.id.recycler_articulos);
        adaptadorArt = new RecyclerAdaptadorEncomiendasArticulos(articulos, activity,0);
        adaptadorArt.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorArt);
    }

    /**
     * Same as the items list, but over the historial array, shown in the status RecyclerView.
     */
    public void cargardatosdtEstado() {
        RecyclerView recyclerView = findViewById(R.id.recycler_estado);
        adaptadorEstados = new RecyclerAdaptadorEncomiendasEstados(historial, activity,0);
        adaptadorEstados.setOnItemClickListener(this);
        recyclerView.setAdapter(adaptadorEstados);
    }

    @Override
    public void onItemClickArticulos(View view, JsonObject item, int pos) {

    }

    /**
     * Launches a ZXing scan with ScannerActivity as the capture screen and passes a title extra;
     * the scanned text arrives in onActivityResult.
     */
    public void scanner_qr(){
        IntentIntegrator  integrator = new IntentIntegrator(this);
        integrator.addExtra("titulo","Código Guia");
        integrator.setCaptureActivity(ScannerActivity.class).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.out.println("llega_respuesta");
        // Returns null for results that are not scans, such as the request code 10 from
        // InformacionActivity; those go to super at the end.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null) {
            // Null contents mean the scan was cancelled.
            if(result.getContents() == null) {
                Toast.makeText(this, "Cancelo Escaneo", Toast.LENGTH_LONG).show();
            } else {
                String respuesta = result.getContents();
                try {
                    // Both marker words must appear. The last two '/' segments are then read as
                    // the company code and the transaction code. For text ending in "/1038/77",
                    // the request gets emp_codigo 1038 and trn_codigo 77.
                    if(respuesta.contains("isyplus") && respuesta.contains("encomiendas") ){
                        String [] arreglo= respuesta.split("/");
                        // This local value shadows the field; only the scanned value is used on
                        // this path.
                        String emp_codigo=arreglo[arreglo.length-2];
                        String trn_codigo = arreglo[arreglo.length-1];
                        System.out.println("llegan los campos de los atributos ");
                        System.out.println(emp_codigo);
                        System.out.println(trn_codigo);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("emp_codigo",Integer.parseInt(emp_codigo));
                        jsonObject.addProperty("trn_codigo",Integer.parseInt(trn_codigo));
                        // This is a substring test on the scanned text, so any company code whose
                        // digits contain "1038" is accepted.
                        if(emp_codigo.contains("1038")){
                            valores_encomienda_codigo(jsonObject);
                        }else{
                            nuevo_mensaje_peligro("QR incorrecto no corresponde a la COOPERATIVA DE TRANSPORTE Y TURISMO BAÑOS",activity);
                        }
                    }else {
                        nuevo_mensaje_peligro("QR incorrecto no corresponde a una encomienda Isyplus",activity);
                    }
                }catch (Exception e){
                    nuevo_mensaje_peligro("QR incorrecto no corresponde a una encomienda Isyplus",activity);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Sends the company and transaction codes as a JSON body, with the same progress-dialog and
     * offline handling as valores_encomienda.
     */
    private void  valores_encomienda_codigo(JsonObject guia){
        System.out.println("Json informacion que se envia");
        System.out.println(guia);
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.isyplus.com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_datos_encomienda_codigo rest = retrofit.create(Rest.get_datos_encomienda_codigo.class);
            Call<JsonObject> call = rest.getdata(guia);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    prcesarrespuestavalores_encomienda_codigo(response);
                    Utils.hideProgressDialog(progressDialog);
                }

                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);
                    mensajeAlerta(activity, "Error de Conexión");
                }
            });
        } else {
            mensajeAlerta(activity, "Verique que este conectado a una red");
        }
    }

    /**
     * Same success path as the typed lookup, but the title comes only from gestionar_paso. A body
     * "estado" other than 200 shows no message on this path.
     */
    public void prcesarrespuestavalores_encomienda_codigo(Response<JsonObject> response) {
        Log.v("PASAJES_ISYPLUS", "valores encomiendas codigo "+ response.code() + "\nvalores encomienda codigo" + String.valueOf(response.body()));
        if (response.code() == 200) {
            JsonObject jsonObject = response.body();
            if(jsonObject.get("estado").getAsInt()==200){
                historial = jsonObject.getAsJsonArray("historial");
                articulos = jsonObject.getAsJsonArray("articulos");
                if(historial.size()>0 && articulos.size()>0){
                    encomienda = jsonObject.getAsJsonObject("encomienda");
                    paso = 2;
                    gestionar_paso();
                    mostrar_informacion_encomienda();
                }else{
                    mensaje_Imformacion(activity,"No se encontro la guia ");
                }
            }
        }else {
            mensajeAlerta(activity, "Error de conexión");
        }
    }

    @Override
    public void onItemClickEstado(View view, JsonObject item, int pos) {

    }
}
