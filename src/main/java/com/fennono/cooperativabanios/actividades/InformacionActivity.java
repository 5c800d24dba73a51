/*
 * Shows an information screen with two lists of logos and a set of contact cards. onCreate binds
 * the views with ButterKnife and reads the "navegacion" extra. It then starts an asynchronous
 * server request for the companies list, builds the payment-method list locally, and turns parts
 * of the message text into links. The contact cards are wired in InformacionActivity_ViewBinding,
 * and each one hands an intent to another app (browser, dialer, email chooser, social apps).
 * recargar and the back card both depend on the navegacion code: recargar passes it to the next
 * instance, and ir_atras uses it to choose which result to return before finishing.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.MainActivity;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.RecyclerAdaptadorEmpresas;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.util.Utils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Registers itself as the item-click listener for both logo adapters, but onItemClick is empty, so
 * tapping a logo does nothing.
 */
public class InformacionActivity  extends BaseActivity implements RecyclerAdaptadorEmpresas.OnItemClickListener {
    private AppController app;
    /**
     * Used as the Context for the adapters, the progress dialog, colors and intents, including
     * inside the anonymous Retrofit callback, where a bare this would refer to the callback.
     */
    private InformacionActivity activity = this;
    RecyclerAdaptadorEmpresas adaptadorempresas, adaptadorPagos;
    private ProgressDialog progressDialog;
    AutoLinkTextView textView;

    Toolbar toolbar;


    RecyclerView recyclerPagos;


    RecyclerView recyclerEmpresas;

    /**
     * Replaced with a fresh array each time cargas_lista_pagos runs, so calling it again does not
     * append duplicate logos.
     */
    JsonArray listapagos = new JsonArray();
    /**
     * The values 10, 20 and 30 select a destination in navegacion(). It stays 0 when the launching
     * intent has no extra, and then the back card does nothing.
     */
    private int navegacion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion);
        // Must run before anything below touches recyclerPagos, recyclerEmpresas or textView,
        // because those fields are filled only by the binding and are null until then.
        ButterKnife.bind(this);
        load();
        navegacion = getIntent().getIntExtra("navegacion",0);
        // Returns at once while the request runs in the background, so the companies list fills in
        // later. The payment list on the next line is filled synchronously.
        empresas_datos();
        cargas_lista_pagos();
        textView.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_MENTION);

        // Matches whitespace followed by the whole word "Boletos", so " Boletos" in the message
        // below is drawn in the custom-mode color.
        textView.setCustomRegex("\\sBoletos\\b");
        textView.setMentionModeColor(ContextCompat.getColor(activity, R.color.azul));
        textView.setSelectedStateColor(ContextCompat.getColor(activity, R.color.azul));
        textView.setCustomModeColor(ContextCompat.getColor(activity, R.color.azul));
        try{
            // The text is set only after the modes, regex and colors are configured, since the
            // link spans are built from those settings when the text is applied. Any exception is
            // swallowed and the text is left unset.
            textView.setAutoLinkText("Puedes cambiar la fecha de viaje desde Boletos vendidos hasta 2 horas antes del viajee");}catch (Exception ex){}
    }


    /**
     * Builds a fixed list of 18 logo entries, each a JsonObject holding only an emp_logo URL. The
     * order of additions is the display order. The list goes into the same adapter type, with the
     * same constructor arguments, as the server's companies list.
     */
    public void cargas_lista_pagos(){
        listapagos = new JsonArray();
        JsonObject visa = new JsonObject();
        visa.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/visa.svg");
        listapagos.add(visa);

        JsonObject mastercard = new JsonObject();
        mastercard.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/mastercard.svg");
        listapagos.add(mastercard);

        JsonObject diners = new JsonObject();
        diners.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/dinners.png");
        listapagos.add(diners);

        JsonObject amex = new JsonObject();
        amex.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/amex.png");
        listapagos.add(amex);

        JsonObject discover = new JsonObject();
        discover.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/discover.png");
        listapagos.add(discover);

        JsonObject bancoPichincha = new JsonObject();
        bancoPichincha.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-pichincha.svg");
        listapagos.add(bancoPichincha);


        JsonObject bancoGuayaquil = new JsonObject();
        bancoGuayaquil.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-guayaquil.png");
        listapagos.add(bancoGuayaquil);


        JsonObject bancoLoja = new JsonObject();
        bancoLoja.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-loja.png");
        listapagos.add(bancoLoja);


        JsonObject bancoInternacional = new JsonObject();
        bancoInternacional.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-internacional.jpg");
        listapagos.add(bancoInternacional);


        JsonObject jep = new JsonObject();
        jep.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/jep.png");
        listapagos.add(jep);


        JsonObject bancoPacifico = new JsonObject();
        bancoPacifico.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-del-pacifico.png");
        listapagos.add(bancoPacifico);


        JsonObject produbanco = new JsonObject();
        produbanco.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/produbanco.png");
        listapagos.add(produbanco);


        JsonObject pichinchaVecino = new JsonObject();
        pichinchaVecino.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/pichinchavecino.svg");
        listapagos.add(pichinchaVecino);


        JsonObject bancoMachala = new JsonObject();
        bancoMachala.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/banco-machala.png");
        listapagos.add(bancoMachala);


        JsonObject jardinAzuayo = new JsonObject();
        jardinAzuayo.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/jardin-azuayo.png");
        listapagos.add(jardinAzuayo);


        JsonObject padreJulianLorente = new JsonObject();
        padreJulianLorente.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/padre-julian-lrente.png");
        listapagos.add(padreJulianLorente);


        JsonObject bgr = new JsonObject();
        bgr.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/bgr.png");
        listapagos.add(bgr);




        JsonObject prepagoPlus = new JsonObject();
        prepagoPlus.addProperty("emp_logo", "https://www.boletos.example/v2/static/img/prepago_plus.png");
        listapagos.add(prepagoPlus);


        // Setting the adapter last means the RecyclerView sees the complete array, with all 18
        // entries, in its first layout.
        adaptadorPagos = new RecyclerAdaptadorEmpresas(listapagos, activity,0,"","","");
        adaptadorPagos.setOnItemClickListener(this);
        recyclerPagos.setItemAnimator(new DefaultItemAnimator());
        recyclerPagos.setAdapter(adaptadorPagos);
    }



    public void ir_facebook(){
        try{

            Uri uri = Uri.parse("fb://page/100000000000000");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));}catch (Exception ex){
            nuevo_mensaje_exito("Algo salio mal", activity);
        }
    }



    /**
     * Restarts the screen. finish() only schedules destruction, so the startActivity call below
     * still runs. The new instance receives the same navegacion value, so it reloads the companies
     * from the server and keeps the same back destination.
     */
    public void recargar(){
        finish();
        try{
            Log.w("PASAJES_APP","Ir actividad encomiendad");
            Intent i = new Intent();
            i.putExtra("navegacion", navegacion);
            i.setClass(activity, InformacionActivity.class);
            activity.startActivity(i);
        }catch (Exception e){
            Log.e("PASAJES_APP","Ir actividad Encomiendas"+e);
        }
    }
    /**
     * Opens the website in whatever app handles http URLs. A failure to start it is reported with
     * the same generic message as the social links.
     */
    public void ir_fennono(){
        try{

            Uri uri = Uri.parse("http://www.desarrollo.example/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));}catch (Exception ex){
            nuevo_mensaje_exito("Algo salio mal", activity);
        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    public void llamar_daos() {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0990000000"));
        startActivity(i);
    }

    /**
     * Sends the user through a chooser to an app that can take a plain-text message, with the
     * recipient and subject filled in. The screen finishes as soon as the chooser has been
     * started. If no activity is found, only a toast appears and the screen stays open.
     */
    public void enviar_email (){

/* Create the Intent */
        String[] TO = {"contacto@boletos.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Productos Empresa Ejemplo");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");


        try {

            startActivity(Intent.createChooser(emailIntent, "Enviar email..."));
            finish();

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "No tienes clientes de email instalados.", Toast.LENGTH_SHORT).show();
        }

    }



    public void llamar_telefonos() {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:020000000"));
        startActivity(i);
    }

    public void llamar_whatsapp() {

        System.out.println("llama el metodo what sap");
        Intent sendIntent =new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("whatsapp://send?phone=" + "+593990000000" + "&text=" + "Saludos " ));

        startActivity(sendIntent);



    }


    /**
     * First targets the Instagram app directly with setPackage and the _u profile path. If the app
     * is missing, the ActivityNotFoundException branch opens the plain profile URL in a browser
     * instead. Any other exception shows a message, but an exception thrown inside the fallback
     * branch is not caught by the sibling catch.
     */
    public void ir_instagram(){
        try{

            Uri uri = Uri.parse("http://instagram.com/_u/cuenta_ejemplo");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);

            i.setPackage("com.instagram.android");

            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/cuenta_ejemplo")));
        }catch (Exception ex){

            nuevo_mensaje_exito("Algo salio mal", activity);
        }
    }
    public void ir_twitter(){
        Intent intent;
        try {
            activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=cuenta_ejemplo"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch(Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/cuenta_ejemplo"));
        }
        try{
            startActivity(intent);

        }catch (Exception e){
            nuevo_mensaje_exito("Algo salio mal", activity);
        }
    }

    /**
     * Does nothing when there is no connection, and the companies list then stays empty. Otherwise
     * it shows a progress dialog and asynchronously fetches the companies from the server's base
     * URL, with Gson turning the reply into a JsonObject. Both callbacks hide the dialog so it
     * does not stay on screen. A failed request leaves the list empty.
     */
    public void empresas_datos(){
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.boletos.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Rest.getEmpresas restGetEmpresas = retrofit.create(Rest.getEmpresas.class);
            Call<JsonObject> call = restGetEmpresas.getdata();
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesta(response);
                }
                @Override
                public void onFailure(Throwable t) {
                    Utils.hideProgressDialog(progressDialog);


                }
            });
        }

    }
    /**
     * Needs two checks to pass: the HTTP code and the "status" field inside the body must both be
     * 200. For example, {"status":200,"empresas":[{...},{...}]} shows two companies, while
     * {"status":500} leaves the list untouched. Errors while reading "empresas" or setting up the
     * adapter are printed and the list stays as it was.
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "LI8STA DE EMPRESAS "+response.raw()+"\nLISTA DE EMPRESAS: " + response.body());
        if (response.code() == 200) {
            JsonObject objeto = response.body();
            int code = objeto.get("status").getAsInt();
            if (code == 200) {
                try{
                    JsonArray array = new JsonArray();
                    array = objeto.getAsJsonArray("empresas");
                    adaptadorempresas = new RecyclerAdaptadorEmpresas(array, activity,0,"","","");
                    adaptadorempresas.setOnItemClickListener(this);
                    recyclerEmpresas.setItemAnimator(new DefaultItemAnimator());
                    recyclerEmpresas.setAdapter(adaptadorempresas);
                }catch (Exception ex){

                    System.out.println("error de datods "+ex);
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu first keeps its items from appearing twice if the menu is rebuilt on
        // the same Menu object.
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
     * Caches the application object the first time and leaves it unchanged on later calls. Any
     * exception is ignored, and app then stays null.
     */
    private void load() {
        try {
            if(app == null) {
                app = (AppController) getApplication();
            }

        }catch (Exception ex){

        }


    }
    public void ir_atras(){

        navegacion();

    }


    /**
     * Does not open PerfilActivity itself. It returns result code 1 with an intent naming that
     * class, for the activity that started this one for a result to act on, and then closes this
     * screen.
     */
    public void ir_perfil() {
        try {
            Intent i = new Intent();
            i.setClass(activity, PerfilActivity.class);
            setResult(1, i);
            finish();
        }catch (Exception error){}
    }

    /**
     * Same pattern as ir_perfil, but the result intent names MainActivity.
     */
    public void ir_boletos() {
        try {
            Intent i = new Intent();
            i.setClass(activity, MainActivity.class);
            setResult(1, i);
            finish();
        }catch (Exception error){}
    }

    /**
     * Same pattern as ir_perfil, but the result intent names CompraPasajesActivity.
     */
    public void ir_principal() {
        try {
            Intent i = new Intent();
            i.setClass(activity, CompraPasajesActivity.class);
            setResult(1, i);
            finish();
        }catch (Exception error){}
    }

    /**
     * Maps the navegacion code to a result-and-finish helper: 10 selects the profile, 20
     * MainActivity and 30 CompraPasajesActivity. Any other value, including the default 0, does
     * nothing and leaves this screen open.
     */
    public void navegacion() {

        if (navegacion == 10) {

            ir_perfil();

        } else if (navegacion == 20) {

            ir_boletos();

        } else if (navegacion == 30) {

            ir_principal();
        }

    }


    /**
     * Called by both adapters when a logo is tapped. The body is empty, so those taps have no
     * effect.
     */
    @Override
    public void onItemClick(View view, JsonObject item, int tipo) {

    }
}
