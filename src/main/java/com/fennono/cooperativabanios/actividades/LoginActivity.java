/*
 * Runs the whole sign-in screen in one activity: login with ID and password, a two-step
 * registration form, registration from a Google or Facebook profile, and password recovery,
 * switching between them by showing and hiding layout panels. Every server call follows the same
 * pattern: check connectivity, show the shared progress dialog, enqueue a Retrofit request, hide
 * the dialog, then pass the response to a matching process method. Each process method first
 * requires HTTP 200 and then a body field estado. Asynchronous steps share state through the
 * JsonObject fields registro, referente, datosRegistrar, post, userinfo and authResponse, and
 * through the flags opc_redes, redes and cuenta_estado. Because of this, later steps read values
 * that earlier callbacks wrote.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennono.cooperativabanios.AppController;
import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.adaptadores.ViewpageAdapter;
import com.fennono.cooperativabanios.fragmentos.LoginFragment;
import com.fennono.cooperativabanios.fragmentos.RegistrateFragment;
import com.fennono.cooperativabanios.retrofit.Rest;
import com.fennono.cooperativabanios.servicios.AlarmReceiver;
import com.fennono.cooperativabanios.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The activity is the callback target for both fragment interfaces. Only the login callback
 * forwards anything; the registration callback has an empty body.
 */
public class LoginActivity extends BaseActivity implements LoginFragment.OnFragmentInteractionListener, RegistrateFragment.OnFragmentInteractionListener {
    /**
     * Keeps an explicit reference to the activity so the anonymous listeners and Retrofit
     * callbacks below can pass it as a Context without writing LoginActivity.this.
     */
    private LoginActivity activity = this;
    /**
     * Filled once by load(). onCreate reads the stored token from it, and each successful login or
     * registration writes the token, key and user into it.
     */
    private AppController app;
    /**
     * Static, so the instance built in the latest onCreate is the one both ingresar() and
     * handleSignInResult use.
     */
    static GoogleSignInClient mGoogleSignInClient;
    private ViewpageAdapter adapter;
    private Button mButtonFacebook;
    Button btnLogin;
    /**
     * Set from the login fields by fijarDatos. processRespuestaLogin and processRespuesta pass
     * them to AppController, so after a social login they hold whatever the last fijarDatos call
     * left, possibly nothing.
     */
    private String cedula, clave;
    /**
     * Becomes true once the social registration form has been loaded. cargarDatosComponentes and
     * processRespuestaBusqueda then target the _redes fields and the password-only path instead of
     * the plain registration form.
     */
    private boolean redes = false;
    private LoginManager loginManager;
    /**
     * Request body reused by login(); refcedruc and clave are overwritten on every call.
     */
    private JsonObject login = new JsonObject();
    /**
     * The chosen security question for slot 1. An empty JsonObject means the slot is unset, and
     * the preguntarepetida checks skip slots whose ps_pregunta is absent.
     */
    private JsonObject pregunta1 = new JsonObject();
    private JsonObject pregunta2 = new JsonObject();
    private JsonObject pregunta3 = new JsonObject();
    /**
     * Request body for the password registration. validarCampos replaces it with a fresh object on
     * every attempt and stores pai_codigo; terminarclave then adds clave, optionally
     * clave_verifica and extranjero, and the referente object.
     */
    private JsonObject datosRegistrar = new JsonObject();
    /**
     * Personal data typed into the password registration form (clp_movil, clp_email, clp_cedruc,
     * clp_nombre, clp_apelli). verificarCorreo reads its email, terminarclave nests it into
     * datosRegistrar, and servicio_registro_redes sends it when opc_redes is 2.
     */
    private JsonObject referente = new JsonObject();
    /**
     * The last account-status object returned by servicio_get_referente. validar_campos later
     * reads existe, activa and activaPsw from it to decide whether only a password is required.
     */
    private JsonObject ref_factedb = new JsonObject();

    EditText txt_registro_id;
    TextView txt_pais;
    TextView textView_pais_redes;
    EditText txt_registro_celular;
    EditText txt_registro_email;
    EditText txt_registro_nombre;
    EditText txt_registro_apellido;
    EditText txt_clave;

    EditText txt_registro_id_redes;
    EditText txt_registro_celular_redes;
    EditText txt_registro_email_redes;
    EditText txt_registro_nombre_redes;
    EditText txt_registro_apellido_redes;
    EditText txt_registro_clave_redes;

    /**
     * These layouts wrap the social-registration inputs. validar_campos sets their errors, and
     * componentesEnable enables or disables them together with the matching _redes EditTexts.
     */
    TextInputLayout textInputLayout_id, textInputLayout_apellido, textInputLayout_nombres, textInputLayout_movil, textInputLayout_email, textInputLayout_clave;

    TextInputLayout plp_correo;


    /**
     * Country picker row. It is visible only while componentesEnable(true) is in effect and is
     * hidden when an existing account locks the social form.
     */
    LinearLayout plp_paises;
    LinearLayout plp_registro_primera_parte;
    LinearLayout plp_registro_segunda_parte;
    EditText txclave, txtid;
    /**
     * Top-level panels for login, password registration and social registration. The flows move
     * between them purely by visibility.
     */
    LinearLayout plp_login, plp_registrar, plp_regustrar_redes;

    CheckBox checkBox_extranjero_redes;
    CheckBox checkBox_extranjero;

    /**
     * Password row of the social form. processRespuestaBusqueda shows it only when the entered ID
     * belongs to an existing, active account with a password; every reset hides it again.
     */
    LinearLayout plp_liner_clave;

    /**
     * Request code that onActivityResult uses to recognise the Google sign-in result. Any other
     * code is handed to one of the Facebook callback managers.
     */
    public final int RC_SIGN_IN = 10;
    private String pre1 = "", pre2 = "", pre3 = "";
    ProfilePictureView profilePictureView;
    private JsonObject registro = new JsonObject();
    private boolean extranjero = false;
    //0-registrar,1-clavemal,2-registrar redes,3-login
    private int cuenta_estado = 0;
    private String r_cedula;

    /**
     * Country list delivered by the security-questions service. Each element is an object with
     * pai_codigo and pai_descrip. It must be loaded before the country dialogs or getPais run,
     * because they iterate it directly.
     */
    private JsonArray lspaises;
    /**
     * Security-question objects keyed by ps_pregunta, loaded together with lspaises.
     * obtenerPregunta and cargarComponentePregunta3 iterate it.
     */
    private JsonArray lspreguntas;


    /**
     * onActivityResult forwards non-Google results here when opc_redes is 2, and to
     * callbackManager when opc_redes is 1.
     */
    private CallbackManager callbackManager1;
    private CallbackManager callbackManager;

    /**
     * Body posted to the social verification service, holding userinfo and loginstatus.
     * servicio_registro_redes later embeds the same object as dataloginredes.
     */
    JsonObject post = new JsonObject();


    /**
     * Authentication details of the social login. The Google path fills it; both paths wrap it in
     * loginstatus with status connected.
     */
    private JsonObject authResponse = new JsonObject();
    /**
     * Profile of the signed-in social account: id, name, apellido, nombre, email and tipo. tipo 1
     * comes from the Facebook path and 2 from Google. It is sent as the first argument of the
     * verification call and as tipo_redsocial at registration, and its names and email pre-fill
     * the social form.
     */
    private JsonObject userinfo = new JsonObject();


    /**
     * 1 by default and after cancelar(); 2 once registrar() has validated the password form. It
     * decides which Facebook callback manager receives results, what processRespuesta does on
     * estado 205, and which data servicio_registro_redes sends.
     */
    int opc_redes = 1;
    /**
     * One dialog field is shared by every request. Each call overwrites it, and both Retrofit
     * callbacks hide whichever dialog it holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Broadcast intent for AlarmReceiver, created in activarNotificacion with request code 133 and
     * scheduled by triggerAlarmManager.
     */
    private PendingIntent pendingIntent;
    private static final int ALARM_REQUEST_CODE = 133;


    int tipo_face = 0;


    /**
     * Walks only the direct children of the button, sets the text of the first TextView found and
     * returns. If no child is a TextView, the label stays unchanged.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(R.layout.activity_login);
        // Clears the question texts and restores opc_redes to 1, so every new instance starts in
        // plain social-login mode.
        pre1 = "";
        pre2 = "";
        pre3 = "";
        opc_redes = 1;
        ButterKnife.bind(this);

        // Must run before the token check below, which reads app.
        load();



        try {
            // For each signing certificate, hashes its bytes with SHA and logs the Base64 result.
            // Lookup or algorithm errors are caught and ignored so the screen still opens.
            PackageInfo info = getPackageManager().getPackageInfo("com.fennono.cooperativabanios", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", something);
                System.out.println("asdasd");
                System.out.println(something);
            }
        } catch (PackageManager.NameNotFoundException e1) {

        } catch (NoSuchAlgorithmException e) {

        }

        // A stored token longer than 5 characters counts as an active session and skips the login
        // panel. For example, an empty token (length 0) shows the login panel, while a 6-character
        // token opens CompraPasajesActivity at once.
        if (app.getToken().length() > 5) {
            startMainActivity();
        } else {
            initLogin();
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.fennono.cooperativabanios", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("YourKeyHash: ", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.d("YourKeyHash: ", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "your application package name",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }

        //Instancia para usar con google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Replaces the Google button's default label through setGooglePlusButtonText. This only
        // works because the button's label is one of its direct child TextViews.
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        setGooglePlusButtonText(signInButton, "USA TU CUENTA DE GOOGLE");
    }

    /**
     * Starts the Google account chooser. The result returns to onActivityResult under RC_SIGN_IN,
     * so mGoogleSignInClient must already have been built in onCreate.
     */
    public void ingresar() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Submits the social registration only when validar_campos accepts the form; otherwise
     * validar_campos has already shown the errors.
     */
    public void aceptar_redes() {

        if (validar_campos()) {
            servicio_registro_redes();
        }
    }

    /**
     * Has three outcomes. An ID of fewer than two non-blank characters is rejected. An ID edited
     * since the last lookup triggers a new lookup and returns false. Otherwise the form is checked
     * according to whether the last lookup found an active account. It returns true only when the
     * data needed by servicio_registro_redes has been copied into registro.
     */
    public boolean validar_campos() {
        // The trimmed ID must be at least 2 characters, so "7" fails and "07" passes.
        if (txt_registro_id_redes.getText().toString().trim().length() > 1) {
            textInputLayout_id.setErrorEnabled(false);
            System.out.println("llega el registro");
            System.out.println(registro);
            // editado is true while the ID differs from the last lookup. In that case the lookup
            // is started asynchronously and false is returned, so the user has to submit again
            // after processRespuestaBusqueda has refreshed ref_factedb.
            if (registro.get("editado").getAsBoolean()) {
                String id = txt_registro_id_redes.getText().toString().trim();
                registro.addProperty("id", id);
                cuenta_estado = 0;
                servicio_get_referente(id);
                registro.addProperty("editado", false);
            } else {
                boolean cuenta_registrada = false;
                // Before any lookup, ref_factedb is an empty object and get() yields null. The
                // catch then leaves cuenta_registrada false, which sends the user to the full-form
                // branch.
                try {
                    cuenta_registrada = ref_factedb.get("existe").getAsBoolean() && ref_factedb.get("activa").getAsBoolean() && ref_factedb.get("activaPsw").getAsBoolean();
                } catch (Exception e) {
                }
                if (cuenta_registrada) {
                    if (txt_registro_clave_redes.getText().toString().trim().length() > 0) {
                        textInputLayout_clave.setErrorEnabled(false);
                        // For an existing account only the password is needed. The country picker
                        // is hidden in that state, so pais is sent as 0.
                        registro.addProperty("pais", 0);
                        return true;
                    } else {
                        textInputLayout_clave.setError("Ingrese la clave de la cuenta");
                        txt_registro_clave_redes.setError("Ingrese la clave de la cuenta");

                    }
                } else {
                    // The raw ID text, untrimmed, becomes clp_cedruc for a new account.
                    registro.addProperty("clp_cedruc", txt_registro_id_redes.getText().toString());
                    // validar paises
                    if (textView_pais_redes.getText().toString().trim().length() > 0) {
                        // Translates the displayed country name back to its numeric code by exact
                        // match against pai_descrip in lspaises.
                        JsonObject datosPais = getPais(textView_pais_redes.getText().toString());
                        registro.addProperty("pais", datosPais.get("pai_codigo").getAsInt());
                        System.out.println("llega la informeacion dfasdasd");
                        System.out.println(textView_pais_redes.getText().toString());
                        System.out.println(registro);

                        // Fields are checked in the order mobile, email, names, surnames. Only the
                        // first empty one gets an error, and each accepted value is copied into
                        // registro before the next check.
                        if (txt_registro_celular_redes.getText().toString().trim().length() > 0) {
                            registro.addProperty("clp_movil", txt_registro_celular_redes.getText().toString());
                            textInputLayout_movil.setErrorEnabled(false);

                            if (txt_registro_email_redes.getText().toString().trim().length() > 0) {
                                registro.addProperty("clp_email", txt_registro_email_redes.getText().toString());
                                textInputLayout_email.setErrorEnabled(false);

                                if (txt_registro_nombre_redes.getText().toString().trim().length() > 0) {
                                    registro.addProperty("clp_nombre", txt_registro_nombre_redes.getText().toString());
                                    textInputLayout_nombres.setErrorEnabled(false);

                                    if (txt_registro_apellido_redes.getText().toString().trim().length() > 0) {
                                        registro.addProperty("clp_apelli", txt_registro_apellido_redes.getText().toString());
                                        textInputLayout_apellido.setErrorEnabled(false);

                                        return true;
                                    } else {
                                        txt_registro_apellido_redes.setError("Ingrese apellidos");
                                        textInputLayout_apellido.setError("Ingrese apellidos");
                                    }
                                } else {
                                    txt_registro_nombre_redes.setError("Ingrese nombres");
                                    textInputLayout_nombres.setError("Ingrese nombres");

                                }
                            } else {
                                txt_registro_email_redes.setError("Ingrese el email");
                                textInputLayout_email.setError("Ingrese el email");

                            }
                        } else {
                            textInputLayout_movil.setError("Ingrese el móvil");
                            txt_registro_celular_redes.setError("Ingrese el móvil");
                        }
                    } else {
                        // No country text was set, so nothing after this point is validated.
                        nuevo_mensaje_peligro("Seleccione un pais", activity);
                    }
                }

            }

        } else {
            txt_registro_id_redes.setError("Ingrese ID/CI/RUC/DNI/PASAPORTE");

            textInputLayout_id.setError("Ingrese ID/CI/RUC/DNI/PASAPORTE");
        }
        return false;
    }


    /**
     * Leaves the social form and returns to the login panel. opc_redes and registro stay as they
     * were.
     */
    public void cancelar_redes() {

        plp_regustrar_redes.setVisibility(View.GONE);
        plp_registrar.setVisibility(View.GONE);
        plp_login.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a non-cancelable list dialog of country descriptions for the social form. A choice is
     * upper-cased and written to textView_pais_redes. lspaises must already be loaded.
     */
    public void abrir_opciones() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(mView);
        TextView btn = mView.findViewById(R.id.cabecera_alerdialog);
        btn.setText("SELECCIONE UN PAIS");
        // add a list
        final CharSequence[] items = new CharSequence[lspaises.size()];

        for (int i = 0; i < lspaises.size(); i++) {
            items[i] = lspaises.get(i).getAsJsonObject().get("pai_descrip").getAsString();
        }
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = items[which].toString();

                fijar_pais_seleccionado(text.toUpperCase());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Same dialog as abrir_opciones, but the choice goes to txt_pais in the password registration
     * form.
     */
    public void campo_paises() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.cabecera_alerdialogo, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(mView);
        TextView btn = mView.findViewById(R.id.cabecera_alerdialog);
        btn.setText("SELECCIONE UN PAIS");
        // add a list
        final CharSequence[] items = new CharSequence[lspaises.size()];

        for (int i = 0; i < lspaises.size(); i++) {
            items[i] = lspaises.get(i).getAsJsonObject().get("pai_descrip").getAsString();
        }
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = items[which].toString();

                fijar_pais_seleccionado2(text.toUpperCase());
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    public void fijar_pais_seleccionado(String pais) {
        textView_pais_redes.setText(pais);
    }

    public void fijar_pais_seleccionado2(String pais) {
        txt_pais.setText(pais);
    }


    /**
     * Requests first_name, last_name, email and id from the Graph API for the given token. The
     * callback builds userinfo with tipo 1 and the post body, then starts
     * servicio_verificar_red_social.
     */
    private void getUserProfile(final AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.d("TAG", object.toString());
                        // Email is optional: if the profile has none, getString throws, the
                        // exception is ignored and an empty string is sent.
                        String mail = "";
                        try {
                            // Obtenemos los datos
                            mail = object.getString("email");
                        } catch (Exception e) {

                        }
                        try {
                            // Obtenemos los datos
                            String nombre = object.getString("first_name");
                            // Missing name or id fields throw JSONException. The stack trace is
                            // printed and no verification request is sent.
                            String apellido = object.getString("last_name");
                            String id = object.getString("id");

                            String imageURL = "https://graph.facebook.com/"
                                    + id
                                    + "/picture?type=normal&redirect=false";

                            System.out.println("url de la imagen");
                            System.out.println(imageURL);


                            userinfo.addProperty("id", id);

                            // name is surname first. For example, nombre "N" and apellido "A" give
                            // "A N".
                            userinfo.addProperty("name", "" + apellido + " " + nombre);
                            userinfo.addProperty("apellido", apellido);
                            userinfo.addProperty("nombre", nombre);
                            userinfo.addProperty("email", mail);
                            userinfo.addProperty("tipo", 1);

                            // post and loginstatus are rebuilt around the shared authResponse,
                            // which this path does not fill itself.
                            post.add("userinfo", userinfo);
                            JsonObject loginstatus = new JsonObject();
                            loginstatus.add("authResponse", authResponse);
                            loginstatus.addProperty("status", "connected");
                            post.add("loginstatus", loginstatus);

                            servicio_verificar_red_social(post);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Aquí indicamos los campos que queremos consultar
        Bundle parameters = new Bundle();
        // Limits the Graph response to these four fields, the only ones the callback reads.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
        // The logout runs as soon as the request is queued, without waiting for its callback.
        LoginManager.getInstance().logOut();
    }


    public static Bitmap getFacebookProfilePicture(String userID) throws SocketException, SocketTimeoutException,
            MalformedURLException, IOException, Exception {
        String imageURL = "https://graph.facebook.com/" + userID
                + "/picture?type=large&redirect=false";
        URL facebookProfileUrl = new URL(imageURL);
        HttpURLConnection connection = (HttpURLConnection) facebookProfileUrl.openConnection();
        URL facebookProfilePictureUrl = new URL(connection.getHeaderField("Location"));

        return BitmapFactory.decodeStream((InputStream) new URL(imageURL)
                .getContent());
    }


    /**
     * RC_SIGN_IN results go to the Google handler. All other results go to a Facebook
     * CallbackManager chosen by opc_redes. For any other opc_redes value the result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            System.out.println("on result1");
            System.out.println(opc_redes);
            if (opc_redes == 1) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else if (opc_redes == 2) {
                callbackManager1.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    static GoogleSignInAccount account;

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; only its status code is
     * logged and nothing is sent. On success the account fills authResponse and userinfo (tipo 2),
     * the verification request starts, and the Google client is signed out.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount cuentaGoogle = completedTask.getResult(ApiException.class);
            if (cuentaGoogle != null) {
                // Kept in a static field so the account stays reachable after this method returns.
                account = cuentaGoogle;
                System.out.println("llega la informacionsssss");
                System.out.println(cuentaGoogle.zac());

                // The value from zab() is stored as accessToken, and the Google account id doubles
                // as userID.
                authResponse.addProperty("accessToken", account.zab());
                // The expiry fields are sent as 0 and signedRequest as empty, so the object
                // carries the same keys on every path.
                authResponse.addProperty("data_access_expiration_time", 0);
                authResponse.addProperty("expiresIn", 0);
                authResponse.addProperty("graphDomain", "Facebook");
                authResponse.addProperty("signedRequest", "");
                authResponse.addProperty("userID", account.getId());


                userinfo.addProperty("id", account.getId());
                userinfo.addProperty("name", account.getDisplayName());
                userinfo.addProperty("apellido", account.getFamilyName());
                userinfo.addProperty("nombre", account.getGivenName());
                userinfo.addProperty("email", account.getEmail());
                // tipo 2 marks Google. servicio_verificar_red_social sends it as its first
                // argument, and servicio_registro_redes sends it as tipo_redsocial.
                userinfo.addProperty("tipo", 2);

                post.add("userinfo", userinfo);
                JsonObject loginstatus = new JsonObject();
                loginstatus.add("authResponse", authResponse);
                loginstatus.addProperty("status", "connected");
                post.add("loginstatus", loginstatus);

                servicio_verificar_red_social(post);

                // Signs out after the request is queued. The empty completion listener ignores the
                // outcome.
                if (mGoogleSignInClient != null) {
                    mGoogleSignInClient.signOut()
                            .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                }
                            });
                }

            }

        } catch (ApiException e) {
            Log.w("LoginActivity", "signInResult:failed code=" + e.getStatusCode());
        }
    }


    /**
     * Creates the broadcast PendingIntent for AlarmReceiver with request code 133, then schedules
     * it 10 seconds ahead.
     */
    public void activarNotificacion() {
        Intent notifyIntent = new Intent(this, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE,
                notifyIntent,
                0);
        triggerAlarmManager(10);

    }

    /**
     * Adds alarmTriggerTime seconds to the current wall-clock time and sets a one-shot RTC_WAKEUP
     * alarm, which can wake the device. For example, 10 gives now plus 10 s. Setting it again with
     * the same PendingIntent replaces the earlier alarm.
     */
    public void triggerAlarmManager(int alarmTriggerTime) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, alarmTriggerTime);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Toast.makeText(this, "Alarm Set for " + alarmTriggerTime + " seconds.", Toast.LENGTH_SHORT).show();
    }


    // cargar login y no el viewpager
    public void initLogin() {
        // Shows only the login panel. Both registration panels are hidden, whatever state they
        // were in.
        plp_login.setVisibility(View.VISIBLE);
        plp_registrar.setVisibility(View.GONE);
        plp_regustrar_redes.setVisibility(View.GONE);

    }


    /**
     * finishAffinity closes this activity and the ones beneath it in the task, so Back leaves the
     * app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Cargar propiedades
     */

    private void load() {
        // Caches the Application object as AppController on first call only. A failed cast is
        // caught and ignored.
        try {
            if (app == null) {
                app = (AppController) getApplication();
            }

        } catch (Exception e) {

        }

    }



    public void cargarTab() {
        Log.i("CartaActivity", "Cargar los Tab y articulos en los fragmentos");

    }

    /**
     * Creates a pager adapter with a LOGIN tab and a REGISTRAR tab, each a fragment built with
     * empty arguments, and attaches it to the given ViewPager.
     */
    private void setupViewPager(ViewPager viewPager) {
        Log.i("CartaActivity", "Cargar tabs y fragmentos de categorias");
        adapter = new ViewpageAdapter(getSupportFragmentManager());

        new LoginFragment();
        adapter.addFrag(LoginFragment.newInstance("", ""), "LOGIN");
        new RegistrateFragment();
        adapter.addFrag(RegistrateFragment.newInstance("", ""), "REGISTRAR");
        viewPager.setAdapter(adapter);

    }

    /**
     * Envio de datos
     */

    public boolean verificarCampos() {
        // Reads the two login fields, passes both through limpiarVacios and rejects an empty ID
        // before an empty password. Each rejection shows a warning and returns false, so at most
        // one message appears.
        fijarDatos();
        cedula = limpiarVacios(cedula);
        clave = limpiarVacios(clave);
        if (cedula.equals("")) {
            nuevo_mensaje_peligro("Campo Obligatorio (Usuario/ID)", activity);
            Utils.hideKeyboard(activity, txtid);
            return false;
        }
        if (clave.equals("")) {
            System.out.println("campos false");
            nuevo_mensaje_peligro("Campo Obligatorio (Contraseña)", activity);
            txclave.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Copies the raw field texts into cedula and clave. processRespuestaRegistro also calls it
     * after filling the fields, so the values stored on login match the new account.
     */
    public void fijarDatos() {

        cedula = txtid.getText().toString();
        clave = txclave.getText().toString();


    }

    /**
     * Sends the login only after verificarCampos, which also refreshes cedula and clave, so the
     * body carries the same values that processRespuestaLogin later stores.
     */
    public void login() {
        if (verificarCampos()) {
            login.addProperty("refcedruc", cedula);
            login.addProperty("clave", clave);
            servicio_login(login);
        }
    }


    /**
     * Forwards the fragment's login body unchanged. Nothing here validates it, and it is not
     * copied into cedula or clave.
     */
    @Override
    public void onFragmentInteractionLogin(JsonObject data) {
        servicio_login(data);
    }

    private void servicio_login(JsonObject data) {
        // Without connectivity no request is made and only an alert is shown.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A new Retrofit instance is built for every call, using Gson conversion and the
            // client from getOkHttpClient. The local OkHttpClient.Builder is not passed to it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.login service = retrofit.create(Rest.login.class);

            Call<JsonObject> call = service.postdata(data);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    // The dialog is hidden first in both callbacks, so a crash in the process
                    // method cannot leave it on screen.
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaLogin(response);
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
     * A response counts as a login only when the HTTP code is 200 and the body's estado is also
     * 200. Another estado means wrong credentials, and any other HTTP code is reported as a
     * connection error.
     */
    public void processRespuestaLogin(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LOGIN: " + response.code() + "\nLOGIN: " + response.raw());

        // Aceptado
        if (response.code() == 200) {
            //Verificando la respuesta del login
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {

                // toString() on a Gson string element keeps the JSON quotes. A token xyz123, for
                // example, is stored as "xyz123" including the quotes, 8 characters.
                app.setToken(datosLogin.get("token").toString());
                app.setCla(clave);
                app.setuser(cedula);
                startMainActivity();

            } else {

                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }

    /**
     * Posts the post body to the verification service, passing userinfo.tipo ("1" or "2") as the
     * first argument. The result goes to processRespuesta.
     */
    private void servicio_verificar_red_social(JsonObject data) {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.verificar_facebook service = retrofit.create(Rest.verificar_facebook.class);

            Call<JsonObject> call = service.postdata(userinfo.get("tipo").getAsString(), data);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuesta(response);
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
     * Handles the verification answer. estado 205 means no linked account exists yet, and
     * opc_redes picks the follow-up. estado 200 logs in directly with the returned token; anything
     * else is shown as incorrect data.
     */
    public void processRespuesta(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS RED SOCIAL: " + response.code() + "\nRED SOCIAL: " + response.raw());

        // Aceptado
        if (response.code() == 200) {
            //Verificando la respuesta del login
            JsonObject datosLogin = response.body();

            if (datosLogin.get("estado").getAsInt() == 205) {

                System.out.println("llega la informacion segun seleccionada");
                System.out.println(opc_redes);
                // SE CREA UNA NUEVA CUENTA
                if (opc_redes == 1) {

                    // From the login screen, this loads countries and questions and opens the
                    // social registration form, pre-filled from userinfo.
                    servicio_redes_sociales();
                } else if (opc_redes == 2) {

                    // From the password registration form (opc_redes 2), this submits right away
                    // using datosRegistrar and referente instead of the social form.
                    servicio_registro_redes();
                }
            } else if (datosLogin.get("estado").getAsInt() == 200) {

                // Stores cedula and clave as last set by fijarDatos, which can be empty on a
                // purely social login.
                app.setToken(datosLogin.get("token").toString());
                app.setCla(clave);
                app.setuser(cedula);
                startMainActivity();

            } else {

                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    //Envio de args para recuperar contrasena

    private void servicio_recuperar_clave(JsonObject tosend) {
        // Posts the body built by recuperarDato2 ({"referente": {...}}) and passes the answer to
        // processRespuestarecuperar.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.recuperarclave service = retrofit.create(Rest.recuperarclave.class);

            Call<JsonObject> call = service.getdata(tosend);
            call.enqueue(new Callback<JsonObject>() {


                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {

                    Utils.hideProgressDialog(progressDialog);
                    processRespuestarecuperar(response);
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
     * On estado 200 the server's msg text is shown as a success message. Any other estado shows a
     * generic warning.
     */
    public void processRespuestarecuperar(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS recuperar clave: " + response.code() + "\nclave: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {

                nuevo_mensaje_exito(datosLogin.get("msg").getAsString(), activity);
            } else {

                nuevo_mensaje_peligro("Datos Incorrectos", activity);
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    //Envio de args para recuperar contrasena

    private void servicio_clave(String cedula) {
        // Looks up the account behind an ID for password recovery. The answer goes to
        // processRespuestaclave.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.resclave service = retrofit.create(Rest.resclave.class);

            Call<JsonObject> call = service.getdata(cedula);
            call.enqueue(new Callback<JsonObject>() {


                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {

                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaclave(response);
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
     * Recovery goes ahead only when ref_factedb reports existe, activaPsw and activa all true. For
     * example, existe and activa true but activaPsw false gives the "not registered" message. On
     * success the stored email and mobile are copied under both clp_ and clp_aux keys, and the
     * confirmation dialog opens.
     */
    public void processRespuestaclave(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS recuperar clave: " + response.code() + "\nclave: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            JsonObject r_factedb = new JsonObject();
            if (datosLogin.get("estado").getAsInt() == 200) {

                r_factedb = datosLogin.getAsJsonObject("ref_factedb");
                boolean cuenta_registrada = r_factedb.get("existe").getAsBoolean() && r_factedb.get("activaPsw").getAsBoolean() && r_factedb.get("activa").getAsBoolean();
                if (cuenta_registrada) {
                    // This local referente shadows the field, so the registration data in the
                    // field is left untouched.
                    JsonObject referente = new JsonObject();

                    referente.addProperty("existe", r_factedb.get("existe").getAsBoolean());

                    referente.addProperty("clp_cedruc", r_factedb.get("refcedruc").getAsString());

                    referente.addProperty("clp_email", r_factedb.get("refemail").getAsString());
                    referente.addProperty("clp_auxemail", r_factedb.get("refemail").getAsString());

                    referente.addProperty("clp_movil", r_factedb.get("refmovil").getAsString());
                    referente.addProperty("clp_auxmovil", r_factedb.get("refmovil").getAsString());

                    recuperarDato2(referente);

                } else {
                    nuevo_mensaje_peligro("Su usuario no se encuentra registrado, Por favor registrese", activity);

                }

            } else {

                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    /**
     * Opens CompraPasajesActivity with extra mensaje set to 1. This activity is not finished, and
     * a failure to start is only logged.
     */
    private void startMainActivity() {
        try {
            Log.w("PASAJES_APP", "Ir actividad MainActivity");
            Intent actividad = new Intent();
            actividad.putExtra("mensaje", 1);
            actividad.setClass(activity, CompraPasajesActivity.class);
            activity.startActivity(actividad);

        } catch (Exception e) {
            Log.e("PASAJES_APP", "Error al ir actividad MainActivity" + e);
        }


    }

    /**
     * Calls the same questions-and-countries service as servicio_preguntas_seguridad, but sends
     * the answer to processRespuestaRedesSociales to build the social form instead.
     */
    private void servicio_redes_sociales() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getPreguntasSeguridad service = retrofit.create(Rest.getPreguntasSeguridad.class);

            Call<JsonObject> call = service.getdata();
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaRedesSociales(response);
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
     * Resets the social form to a blank new account. editado is true, so the next submit forces a
     * lookup. Names and email come back from userinfo, mobile and country are cleared, and the
     * password row is hidden. The ID field itself is not written, so the ID watcher calling this
     * method does not trigger itself again.
     */
    public void init_cuenta_redes() {

        plp_login.setVisibility(View.GONE);
        plp_registrar.setVisibility(View.GONE);
        plp_regustrar_redes.setVisibility(View.VISIBLE);
        registro = new JsonObject();

        registro.addProperty("editado", true);

        registro.addProperty("existe", false);
        registro.addProperty("existe_ref_nac", false);
        registro.addProperty("extranjero", false);
        registro.addProperty("clp_nombre", "");

        registro.addProperty("clp_apelli", "");
        registro.addProperty("clp_telefo", "");
        registro.addProperty("clp_email", "");
        registro.addProperty("clp_auxemail", "");

        registro.addProperty("clp_movil", "");
        registro.addProperty("clp_auxmovil", "");

        registro.addProperty("clp_direcc", "");


        txt_registro_nombre_redes.setText(userinfo.get("nombre").getAsString());
        txt_registro_apellido_redes.setText(userinfo.get("apellido").getAsString());
        txt_registro_email_redes.setText(userinfo.get("email").getAsString());
        txt_registro_clave_redes.setText("");

        txt_registro_celular_redes.setText("");
        textView_pais_redes.setText("");

        checkBox_extranjero_redes.setVisibility(View.GONE);
        plp_liner_clave.setVisibility(View.GONE);
        componentesEnable(true);
        plp_liner_clave.setVisibility(View.GONE);
    }

    /**
     * Loads countries and questions, switches to the social panel, resets registro with editado
     * true, attaches the ID listeners and pre-fills the form from userinfo. A NullPointerException
     * anywhere in this setup becomes a "Datos Incorrectos" alert.
     */
    public void processRespuestaRedesSociales(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LLEGAN PREGUNTAS: " + response.code() + "\nLOGIN: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {
                try {
                    // From here on, lookups and cargarDatosComponentes target the _redes fields.
                    redes = true;
                    lspaises = datosLogin.getAsJsonArray("paises");
                    lspreguntas = datosLogin.getAsJsonArray("preseg");

                    plp_login.setVisibility(View.GONE);
                    plp_registrar.setVisibility(View.GONE);
                    plp_regustrar_redes.setVisibility(View.VISIBLE);
                    registro = new JsonObject();

                    registro.addProperty("editado", true);

                    registro.addProperty("existe", false);
                    registro.addProperty("existe_ref_nac", false);
                    registro.addProperty("extranjero", false);
                    registro.addProperty("clp_nombre", "");

                    registro.addProperty("clp_apelli", "");
                    registro.addProperty("clp_telefo", "");
                    registro.addProperty("clp_email", "");
                    registro.addProperty("clp_auxemail", "");

                    registro.addProperty("clp_movil", "");
                    registro.addProperty("clp_auxmovil", "");

                    registro.addProperty("clp_direcc", "");

                    // Attaches the ID watcher and focus listener to txt_registro_id_redes. Each
                    // call adds another listener.
                    eventosidredes();

                    System.out.println("lista de paises");
                    System.out.println(lspaises);


                    // CARGAR PAISES
                    System.out.println(lspaises);
                    for (int i = 0; i < lspaises.size(); i++) {

                        JsonObject pais = lspaises.get(i).getAsJsonObject();
                        // Preselects the country whose pai_codigo is 593. If several match, the
                        // last one wins; if none matches, the field keeps its previous text.
                        if (pais.get("pai_codigo").getAsInt() == 593) {
                            textView_pais_redes.setText(pais.get("pai_descrip").getAsString());
                        }

                    }

                    cargarEventoExtranjeroRedes();
                    txt_registro_nombre_redes.setText(userinfo.get("nombre").getAsString());
                    txt_registro_apellido_redes.setText(userinfo.get("apellido").getAsString());
                    txt_registro_id_redes.setText("");
                    txt_registro_email_redes.setText(userinfo.get("email").getAsString());
                    checkBox_extranjero_redes.setVisibility(View.GONE);
                    plp_liner_clave.setVisibility(View.GONE);
                    componentesEnable(true);
                    plp_liner_clave.setVisibility(View.GONE);


                } catch (NullPointerException e) {
                    mensajeAlerta(activity, "Datos Incorrectos");
                }

            } else {

                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    /**
     * Fetches countries and security questions for the password registration. The answer goes to
     * processRespuestaPreguntasSeguridad.
     */
    private void servicio_preguntas_seguridad() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getPreguntasSeguridad service = retrofit.create(Rest.getPreguntasSeguridad.class);

            Call<JsonObject> call = service.getdata();
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaPreguntasSeguridad(response);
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
     * Opens part one of the password registration with a fresh registro, preselects country code
     * 593, and attaches the ID, email and checkbox listeners. A NullPointerException during setup
     * is caught silently.
     */
    public void processRespuestaPreguntasSeguridad(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LLEGAN PREGUNTAS: " + response.code() + "\nLOGIN: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {
                try {

                    lspaises = datosLogin.getAsJsonArray("paises");
                    lspreguntas = datosLogin.getAsJsonArray("preseg");

                    plp_login.setVisibility(View.GONE);
                    plp_registrar.setVisibility(View.VISIBLE);
                    plp_registro_primera_parte.setVisibility(View.VISIBLE);
                    plp_registro_segunda_parte.setVisibility(View.GONE);

                    registro = new JsonObject();

                    // Starts with editado false. The lookup is driven by the focus listener from
                    // eventosid rather than by validar_campos.
                    registro.addProperty("editado", false);

                    registro.addProperty("existe", false);
                    registro.addProperty("existe_ref_nac", false);
                    registro.addProperty("extranjero", false);
                    registro.addProperty("clp_nombre", "");

                    registro.addProperty("clp_apelli", "");
                    registro.addProperty("clp_telefo", "");
                    registro.addProperty("clp_email", "");
                    registro.addProperty("clp_auxemail", "");

                    registro.addProperty("clp_movil", "");
                    registro.addProperty("clp_auxmovil", "");

                    registro.addProperty("clp_direcc", "");

                    System.out.println("lista de paises");
                    System.out.println(lspaises);


                    // CARGAR PAISES
                    System.out.println(lspaises);
                    for (int i = 0; i < lspaises.size(); i++) {

                        JsonObject pais = lspaises.get(i).getAsJsonObject();
                        if (pais.get("pai_codigo").getAsInt() == 593) {
                            txt_pais.setText(pais.get("pai_descrip").getAsString());
                        }

                    }

                    // Listeners are attached only after registro is rebuilt. They read the
                    // registro field at event time, so they always see the current object.
                    eventosid();
                    eventoCorreo();
                    verificar_clave();


                    cargarComponentePaises();
                    cargarEventoExtranjero();
                    checkBox_extranjero.setVisibility(View.GONE);
                } catch (NullPointerException e) {

                }

            } else {

                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    @Override
    public void onFragmentInteractionRegistrate(JsonObject data) {


    }


    /**
     * Copies names, mobile and email from registro into whichever form redes selects. The password
     * form also moves focus to its password field. Every key read here is created by the form
     * resets, so a reset must come before this call.
     */
    public void cargarDatosComponentes() {
        if (redes) {
            txt_registro_nombre_redes.setText(registro.get("clp_nombre").getAsString());
            txt_registro_apellido_redes.setText(registro.get("clp_apelli").getAsString());
            txt_registro_celular_redes.setText(registro.get("clp_movil").getAsString());
            txt_registro_email_redes.setText(registro.get("clp_email").getAsString());
        } else {
            txt_registro_nombre.setText(registro.get("clp_nombre").getAsString());
            txt_registro_apellido.setText(registro.get("clp_apelli").getAsString());
            txt_registro_celular.setText(registro.get("clp_movil").getAsString());
            txt_registro_email.setText(registro.get("clp_email").getAsString());
            txt_clave.requestFocus();
        }

    }

    /**
     * The ID is trimmed before sending. The result goes to processRespuestaBusqueda, which decides
     * between login, password-only and full registration.
     */
    private void servicio_get_referente(String cedula) {
        System.out.println("LLEGA LA CEDULA QUE SE ENVIARA");
        System.out.println(cedula);
        cedula = cedula.trim();
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.get_referenteUsuarioRegistro service = retrofit.create(Rest.get_referenteUsuarioRegistro.class);

            Call<JsonObject> call = service.getdata(cedula);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaBusqueda(response);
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
     * Copies a person record into registro and splits ref_nombre into surnames and names. With
     * more than two words, the first two are surnames; otherwise only the first is. The form is
     * refreshed in finally even if a field is missing.
     */
    public void copiarFromTreferenteToForm(JsonObject r_refere) {
        try {

            registro.addProperty("clp_cedruc", r_refere.get("ref_cedula").getAsString().trim());
            // separar nombres y apellidos

            String nombre = "";
            String apellido = "";
            // Worked example: "A B C D" gives apellido " A B" and nombre " C D", each with a
            // leading space. "A B" gives apellido " A" and nombre " B". A single word leaves
            // nombre empty.
            String[] parts = r_refere.get("ref_nombre").getAsString().trim().split(" ");

            if (parts.length > 2) {
                for (int i = 0; i < parts.length; i++) {
                    if (i < 2) {
                        apellido += (" " + parts[i]);
                    } else {
                        nombre += (" " + parts[i]);
                    }
                }
            } else {
                for (int i = 0; i < parts.length; i++) {
                    if (i < 1) {
                        apellido += (" " + parts[i]);
                    } else {
                        nombre += (" " + parts[i]);
                    }
                }
            }


            registro.addProperty("clp_nombre", nombre);
            registro.addProperty("clp_apelli", apellido);
            registro.addProperty("clp_movil", r_refere.get("ref_movil").getAsString());
            registro.addProperty("clp_auxmovil", r_refere.get("ref_movil").getAsString());
            registro.addProperty("clp_auxemail", r_refere.get("ref_email").getAsString());
            registro.addProperty("clp_email", r_refere.get("ref_email").getAsString());
        } catch (NullPointerException e) {

            System.out.println("NullPointerException ");

        } finally {
            System.out.println("llega a fijar datos 1");
            System.out.println(r_refere);
            // Runs even after a missing-field NullPointerException, so the form shows whatever
            // registro holds at that point.
            cargarDatosComponentes();
        }
    }

    /**
     * Copies an existing account's status, ID, email and mobile into registro. Each email and
     * mobile copy falls back to "" on any exception. refrazonsocial is then split into surnames
     * and names with the same two-word rule as copiarFromTreferenteToForm.
     */
    public void copiarFromRefFactedbToForm(JsonObject r_factedb) {

        try {
            registro.addProperty("existe", r_factedb.get("existe").getAsBoolean());

            registro.addProperty("clp_cedruc", r_factedb.get("refcedruc").getAsString());
            // refemail or refmovil may be absent or JSON null, so each copy is guarded on its own
            // and the others still run.
            try {
                registro.addProperty("clp_email", r_factedb.get("refemail").getAsString());
            } catch (Exception e) {
                registro.addProperty("clp_email", "");
            }
            try {
                registro.addProperty("clp_auxemail", r_factedb.get("refemail").getAsString());
            } catch (Exception e) {
                registro.addProperty("clp_auxemail", "");
            }


            try {
                registro.addProperty("clp_movil", r_factedb.get("refmovil").getAsString());
            } catch (Exception e) {
                registro.addProperty("clp_movil", "");
            }

            try {
                registro.addProperty("clp_auxmovil", r_factedb.get("refmovil").getAsString());
            } catch (Exception e) {
                registro.addProperty("clp_auxmovil", "");
            }


            // REFRAZONSOCIAL

            String nombre = "";
            String apellido = "";
            // Same rule as above: for example, "X Y Z" gives apellido " X Y" and nombre " Z".
            String[] parts = r_factedb.get("refrazonsocial").getAsString().trim().split(" ");
            if (parts.length > 2) {
                for (int i = 0; i < parts.length; i++) {
                    if (i < 2) {
                        apellido += (" " + parts[i]);
                    } else {
                        nombre += (" " + parts[i]);
                    }
                }
            } else {
                for (int i = 0; i < parts.length; i++) {
                    if (i < 1) {
                        apellido += (" " + parts[i]);
                    } else {
                        nombre += (" " + parts[i]);
                    }
                }
            }


            registro.addProperty("clp_nombre", nombre);
            registro.addProperty("clp_apelli", apellido);
        } catch (NullPointerException e) {

            System.out.println(r_factedb);

        } finally {
            // Refreshes the visible form even if the razon social part failed.
            cargarDatosComponentes();
        }
    }


    /**
     * Decision tree for an ID lookup. An invalid ID shows the extranjero checkbox and a warning.
     * An existing active account with a password leads to the password-only form (social) or back
     * to login (plain). An unknown ID triggers a person search. An existing account lacking
     * activation or password is copied into the form with cuenta_estado 1 or 2.
     */
    public void processRespuestaBusqueda(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "busqueda referente: " + response.code() + "\nbusqueda referente: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject data = response.body();
            // Any estado other than 200 ends the flow with an alert. Fields stay as they are.
            if (data.get("estado").getAsInt() == 200) {

                componentesEnable(true);
                plp_liner_clave.setVisibility(View.GONE);


                // The local copy is used for the checks below. The field gets the same object, so
                // validar_campos can read it on the next submit.
                JsonObject r_factedb = new JsonObject();

                r_factedb = data.getAsJsonObject("ref_factedb");
                ref_factedb = data.getAsJsonObject("ref_factedb");
                // VALIDAR QUE SEA UNA IDENTIFICACION valida CEDULA O RUC
                if (r_factedb.get("isValid").getAsBoolean()) {
                    // All three flags must be true. Otherwise the branches below tell a new ID
                    // (existe false) from an existing but incomplete account.
                    if (r_factedb.get("existe").getAsBoolean() && r_factedb.get("activa").getAsBoolean() && r_factedb.get("activaPsw").getAsBoolean()) {


                        // SI ES REDES SOCIALES SOLO PIDE LA CLAVE
                        if (redes) {
                            // Locks name, surname, mobile and email and hides the country row, so
                            // for this account only the password row shown below can be filled.
                            componentesEnable(false);
                            copiarFromRefFactedbToForm(r_factedb);
                            plp_liner_clave.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Marks the plain form as "already has a login". The user is sent to
                            // the login panel with the ID filled in and focus on the password.
                            cuenta_estado = 3;
                            nuevo_mensaje_peligro("UD ID:" + registro.get("id").getAsString() + " Ya tiene una cuenta Activa", activity);
                            plp_login.setVisibility(View.VISIBLE);
                            plp_registrar.setVisibility(View.GONE);
                            txtid.setText(registro.get("id").getAsString());
                            txclave.requestFocus();
                        }


                    } else if (!r_factedb.get("existe").getAsBoolean()) {
                        //CEDULA NUEVA BUSCAR EN TREFERENTE
                        cuenta_estado = 0;
                        // Searches person records with version "getreferente". The ID is the one
                        // the focus listener stored in registro before the lookup.
                        servicio_busqudaRef("getreferente", registro.get("id").getAsString());
                    } else {
                        // The account data is copied first, then cuenta_estado records what is
                        // missing. terminarclave sends clave_verifica only for states 0 and 1.
                        copiarFromRefFactedbToForm(r_factedb);
                        if (!r_factedb.get("activaPsw").getAsBoolean()) {
                            //CUENTA DESACTIVA FALTA CLAVE
                            cuenta_estado = 1;


                        } else {
                            // REDES
                            cuenta_estado = 2;
                            if (redes) {

                            } else {

                            }
                        }

                    }
                } else {
                    // The extranjero checkbox is only shown for invalid IDs, on whichever form
                    // redes selects.
                    if (redes) {
                        checkBox_extranjero_redes.setVisibility(View.VISIBLE);
                    } else {
                        checkBox_extranjero.setVisibility(View.VISIBLE);
                    }
                    // A marked extranjero checkbox suppresses the warning, so foreign IDs pass
                    // without an error message.
                    if (registro.get("extranjero").getAsBoolean()) {

                    } else {
                        nuevo_mensaje_peligro("CÉDULA O RUC NO VÁLIDO, O Marque la opción [EXTRANJERO]", activity);
                    }
                }


            } else {

                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }

    /**
     * Enables or disables the four social-form inputs with their layouts and shows the country row
     * only when enabled. It touches no field of the plain registration form.
     */
    public void componentesEnable(boolean options) {
        textInputLayout_nombres.setEnabled(options);
        txt_registro_nombre_redes.setEnabled(options);
        textInputLayout_apellido.setEnabled(options);
        txt_registro_apellido_redes.setEnabled(options);
        textInputLayout_movil.setEnabled(options);
        txt_registro_celular_redes.setEnabled(options);
        textInputLayout_email.setEnabled(options);
        txt_registro_email_redes.setEnabled(options);
        if (options) {
            plp_paises.setVisibility(View.VISIBLE);
        } else {
            plp_paises.setVisibility(View.GONE);
        }
    }

    /**
     * servicios busqueda
     */


    private void servicio_busqudaRef(String version, String cedula) {
        // Searches person records by ID. version is passed as the second service argument, and the
        // answer goes to processRespuestabusqudaRef.
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.getreferentebusqueda service = retrofit.create(Rest.getreferentebusqueda.class);

            Call<JsonObject> call = service.getdata(cedula, version);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {

                    Utils.hideProgressDialog(progressDialog);
                    processRespuestabusqudaRef(response);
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
     * On estado 200 with existe true, copies the found record into registro and the form. When
     * existe is false, only an info message is shown and the form keeps its current values.
     */
    public void processRespuestabusqudaRef(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS Servicio 2: " + response.code() + "\nServicio 2: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject data = response.body();
            if (data.get("estado").getAsInt() == 200) {
                if (data.get("existe").getAsBoolean()) {
                    registro.addProperty("existe", data.get("existe").getAsBoolean());
                    copiarFromTreferenteToForm(data.getAsJsonObject("treferente"));

                } else {
                    mensajeinfo(activity, "cliente no Registrado");

                }
            } else {

                mensajeAlerta(activity, "Datos Incorrectos");
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    /**
     * Registration starts by loading countries and questions; the form is shown only once they
     * arrive.
     */
    public void cargarRegistro() {
        servicio_preguntas_seguridad();
    }

    public void recuperarContrasena() {
        recuperarDato();
    }

    public void recuperarClave(String cedula) {
        servicio_clave(cedula);
    }

    /**
     * Relies on registro.id, which only the ID focus listeners set.
     */
    public void recuperarclave2() {
        recuperarClave(registro.get("id").getAsString().trim());
    }

    /**
     * Prompts for an ID, pre-filled from the login field when that is not blank. Aceptar with a
     * blank entry only warns, while a non-blank one starts the account lookup for recovery.
     */
    public void recuperarDato() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.imput_texto_dialogo, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity,
                R.style.MyAlertDialogStyle1);
        builder.setView(mView);
        final EditText cantidad = mView.findViewById(R.id.userInputDialog);
        TextView titulo = mView.findViewById(R.id.dialogo_numero_titulo);
        String id = txtid.getText().toString().trim();
        if (id.length() > 0) {
            cantidad.setText(id);
        } else {
            cantidad.setText("");
        }
        titulo.setText("RECUPERAR CONTRASEÑA");
        builder.setCancelable(false).setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String cedula = cantidad.getText().toString();
                // The trimmed value is what gets sent. Whitespace-only input counts as empty.
                if (cedula.trim().length() > 0) {
                    recuperarClave(cedula.trim());
                } else {
                    nuevo_mensaje_peligro("Ingrese ID/CED/RUC", activity);
                }
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // ajusta la ventana cuando aparece el teclado
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }

    /**
     * Asks for confirmation before sending a recovery password to the account's email, showing the
     * address masked. ENVIAR posts the referente wrapped as {"referente": ...}.
     */
    public void recuperarDato2(final JsonObject referente) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.imput_dialogo, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(mView);
        TextView mensaje = mView.findViewById(R.id.userInputDialog);
        TextView titulo = mView.findViewById(R.id.dialogo_numero_titulo);
        // ocultar parte del correo
        String[] partes = referente.get("clp_email").getAsString().split("@");
        // The email must contain "@" and a non-empty local part, since the first and last
        // characters of that part are read.
        String usuario = partes[0];
        String correo = usuario.charAt(0) + "******" + usuario.charAt(usuario.length() - 1) + "@" + partes[1];
        mensaje.setText("Enviar clave al correo " + correo);
        titulo.setText("CED/RUC: " + referente.get("clp_cedruc").getAsString());
        builder.setCancelable(false).setPositiveButton("ENVIAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JsonObject tosend = new JsonObject();
                tosend.add("referente", referente);
                servicio_recuperar_clave(tosend);
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // ajusta la ventana cuando aparece el teclado
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
    }


    /**
     * Any edit of the social ID marks it unverified and resets the form. Leaving the field starts
     * a lookup and clears editado, so a later submit does not look it up again.
     */
    public void eventosidredes() {
        txt_registro_id_redes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                registro.addProperty("editado", true);
                // Resetting on every keystroke hides the password row and unlocks the fields until
                // a new lookup decides otherwise.
                init_cuenta_redes();
            }
        });
        txt_registro_id_redes.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    // SERVICIO DE BUSQUEDSA DE CEDULA
                    String id = txt_registro_id_redes.getText().toString().trim();
                    registro.addProperty("id", id);
                    cuenta_estado = 0;
                    servicio_get_referente(id);
                    // editado is cleared right after the request is queued, not when its answer
                    // arrives.
                    registro.addProperty("editado", false);

                }

            }

        });

    }


    /**
     * Linear scan that returns the last entry whose pai_descrip equals the name exactly
     * (case-sensitive), or an empty object if there is no match.
     */
    public JsonObject getPais(String nombre) {
        JsonObject datos = new JsonObject();

        for (int i = 0; i < lspaises.size(); i++) {
            JsonObject aux = lspaises.get(i).getAsJsonObject();
            if (aux.get("pai_descrip").getAsString().equals(nombre)) {
                datos = aux;
            }
        }
        return datos;
    }


    public void cargarComponentePaises() {


    }


    public void cargarComponentePregunta3() {
        if (lspreguntas.size() > 0) {
            String[] listapregunta = new String[lspreguntas.size()];

            for (int i = 0; i < lspreguntas.size(); i++) {
                JsonObject aux = lspreguntas.get(i).getAsJsonObject();

                listapregunta[i] = aux.get("ps_pregunta").getAsString();

            }


            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, listapregunta);


        }
    }


    /**
     * Writes the checkbox state into the registro object current at click time.
     * processRespuestaBusqueda reads it to suppress the invalid-ID warning, and terminarclave
     * sends it.
     */
    public void cargarEventoExtranjero() {

        checkBox_extranjero.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                registro.addProperty("extranjero", isChecked);
            }
        });
    }


    /**
     * Same as cargarEventoExtranjero, but for the social form's checkbox.
     */
    public void cargarEventoExtranjeroRedes() {

        checkBox_extranjero_redes.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                registro.addProperty("extranjero", isChecked);
            }
        });
    }


    /**
     * Re-checks the email after every edit. Only a matching address is copied into
     * registro.clp_email; the field background shows whether the current text matches.
     */
    public void eventoCorreo() {
        txt_registro_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Pattern.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", s.toString())) {
                    registro.addProperty("clp_email", s.toString());
                    txt_registro_email.setBackgroundResource(R.drawable.panel_default_2);

                } else {
                    txt_registro_email.setBackgroundResource(R.drawable.panel_error);

                }
            }
        });

    }

    /**
     * Same listeners as eventosidredes for the plain form, except that an edit only sets editado
     * and does not reset the form.
     */
    public void eventosid() {
        txt_registro_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                registro.addProperty("editado", true);
            }
        });
        txt_registro_id.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    // SERVICIO DE BUSQUEDSA DE CEDULA
                    String id = txt_registro_id.getText().toString().trim();
                    registro.addProperty("id", id);
                    cuenta_estado = 0;
                    servicio_get_referente(id);
                    registro.addProperty("editado", false);

                }

            }

        });
    }


    /**
     * Returns the last question whose ps_pregunta text matches exactly, or an empty object if none
     * does.
     */
    public JsonObject obtenerPregunta(String ps_pregunta) {
        JsonObject pregunta = new JsonObject();
        for (int i = 0; i < lspreguntas.size(); i++) {
            JsonObject aux = lspreguntas.get(i).getAsJsonObject();
            if (aux.get("ps_pregunta").getAsString().equals(ps_pregunta)) {
                pregunta = aux;
            }
        }
        return pregunta;
    }

    /**
     * Returns true when the question is free, meaning slots 2 and 3 do not hold it. For example,
     * if slot 2 holds Q and person is Q, the result is false.
     */
    public boolean preguntarepetida1(String person) {
        boolean existe = true;
        if (pregunta2.get("ps_pregunta") != null) {
            if (pregunta2.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }
        if (pregunta3.get("ps_pregunta") != null) {
            if (pregunta3.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }

        return existe;
    }


    public boolean preguntarepetida2(String person) {
        boolean existe = true;
        if (pregunta1.get("ps_pregunta") != null) {
            if (pregunta1.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }
        if (pregunta3.get("ps_pregunta") != null) {
            if (pregunta3.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }

        return existe;
    }


    public boolean preguntarepetida3(String person) {
        boolean existe = true;
        if (pregunta2.get("ps_pregunta") != null) {
            if (pregunta2.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }
        if (pregunta1.get("ps_pregunta") != null) {
            if (pregunta1.get("ps_pregunta").getAsString().equals(person)) {
                existe = false;
            }
        }

        return existe;
    }


    /**
     * Stores the question for slot 1, 2 or 3 only if neither other slot uses it. A duplicate
     * empties the slot and alerts. Any other numero is ignored.
     */
    public void setPregunta(int numero, String ps_pregunta) {

        if (numero == 1) {
            if (preguntarepetida1(ps_pregunta)) {
                pregunta1 = obtenerPregunta(ps_pregunta);
            } else {
                pregunta1 = new JsonObject();
                mensajeAlerta(activity, "Las preguntas no pueden Repetirse");
            }


        } else if (numero == 2) {
            if (preguntarepetida2(ps_pregunta)) {
                pregunta2 = obtenerPregunta(ps_pregunta);
                System.out.println("si se registro");
            } else {
                pregunta2 = new JsonObject();
                mensajeAlerta(activity, "Las preguntas no pueden Repetirse");
                System.out.println("no paso");
            }


        } else if (numero == 3) {
            if (preguntarepetida3(ps_pregunta)) {
                pregunta3 = obtenerPregunta(ps_pregunta);
            } else {
                pregunta3 = new JsonObject();
                mensajeAlerta(activity, "Las preguntas no pueden Repetirse");
            }


        }


    }


    public void verificar_clave(){


    }

    /**
     * Accepts any mobile value, so the format branch in validarCampos never rejects.
     */
    public boolean verificarCelular(){

        return true;
    }
    /**
     * Checks the email that validarCampos copied into referente, not registro, and marks the field
     * accordingly. referente must already hold clp_email.
     */
    public boolean verificarCorreo() {
        boolean valido = false;
        if (Pattern.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", referente.get("clp_email").getAsString())) {
            txt_registro_email.setBackgroundResource(R.drawable.panel_default_2);
            valido = true;
        } else {
            txt_registro_email.setBackgroundResource(R.drawable.panel_error);
            txt_registro_email.requestFocus();

        }


        return valido;

    }

    /**
     * Validates the password registration in a fixed order: country, mobile, email, ID, names,
     * surnames, then email and mobile format. Each accepted value goes into referente. Only the
     * first failing check shows its message, and only full success returns true.
     */
    public boolean validarCampos() {

        // Both objects are rebuilt on every attempt, so values from an earlier failed attempt are
        // not carried over.
        datosRegistrar = new JsonObject();
        referente = new JsonObject();

        String pais = txt_pais.getText().toString();

        if (!pais.toString().equals("")) {
            JsonObject datosPais = getPais(pais);
            // The country text must match a pai_descrip entry; its pai_codigo is what registration
            // and opc_redes 2 social registration send.
            datosRegistrar.addProperty("pai_codigo", datosPais.get("pai_codigo").getAsInt());


            //Verificar que no este vacio

            if (txt_registro_celular.getText().toString().equals("") || txt_registro_celular.getText().toString().length() <= 0) {

                txt_registro_celular.requestFocus();
                nuevo_mensaje_peligro("Ingrese Móvil", activity);

            } else {

                //cargar movil y verificar su formato
                referente.addProperty("clp_movil", txt_registro_celular.getText().toString());

                if (txt_registro_email.getText().toString().equals("") || txt_registro_email.getText().toString().length() <= 0) {

                    txt_registro_email.requestFocus();
                    nuevo_mensaje_peligro("Ingrese Email", activity);

                } else {

                    referente.addProperty("clp_email", txt_registro_email.getText().toString());
                    if (txt_registro_id.getText().toString().equals("") || txt_registro_id.getText().toString().length() <= 0) {

                        txt_registro_id.requestFocus();
                        nuevo_mensaje_peligro("Ingrese ID", activity);

                    } else {
                        referente.addProperty("clp_cedruc", txt_registro_id.getText().toString());
                        if (txt_registro_nombre.getText().toString().equals("") || txt_registro_nombre.getText().toString().length() <= 0) {

                            txt_registro_nombre.requestFocus();
                            nuevo_mensaje_peligro("Ingrese Nombres", activity);

                        } else {
                            referente.addProperty("clp_nombre", txt_registro_nombre.getText().toString());

                            if (txt_registro_apellido.getText().toString().equals("") || txt_registro_apellido.getText().toString().length() <= 0) {

                                txt_registro_apellido.requestFocus();
                                nuevo_mensaje_peligro("Ingrese Apellidos", activity);

                            } else {

                                referente.addProperty("clp_apelli", txt_registro_apellido.getText().toString());

                                // Format checks run only after every field is filled.
                                if (verificarCorreo()) {
                                    if (verificarCelular()) {
                                        return true;

                                    } else {
                                        txt_registro_celular.requestFocus();
                                        nuevo_mensaje_peligro("CELULAR  No cumple Formato", activity);

                                    }

                                } else {
                                    txt_registro_email.requestFocus();
                                    nuevo_mensaje_peligro("Email No cumple Formato", activity);
                                }
                            }

                        }

                    }
                }
            }
        } else {
            nuevo_mensaje_peligro("Seleccione el Pais", activity);

        }
        return false;

    }


    /**
     * Accepts unconditionally; the chosen questions are never checked or added to the request.
     */
    public boolean procesarPreguntas() {
        return true;
    }


    /**
     * Resetting opc_redes to 1 stops a later social login from reusing the abandoned password-form
     * data.
     */
    public void cancelar() {
        opc_redes = 1;
        plp_login.setVisibility(View.VISIBLE);
        plp_registrar.setVisibility(View.GONE);
    }

    /**
     * On success, switches to part two (the password) and sets opc_redes to 2. From then on a
     * social verification answering 205 registers with datosRegistrar and referente.
     */
    public void registrar() {
        if (validarCampos()) {
            opc_redes = 2;
            plp_registro_primera_parte.setVisibility(View.GONE);
            plp_registro_segunda_parte.setVisibility(View.VISIBLE);
        }
    }

    public void cerrar1() {
        terminarclave();
    }

    /**
     * Requires a non-empty password. For cuenta_estado 0 or 1 it also sends clave_verifica equal
     * to the same text and the extranjero flag; for example, state 2 sends clave alone. It then
     * nests referente and submits.
     */
    public void terminarclave() {
        if (txt_clave.getText().toString().length() > 0) {

            datosRegistrar.addProperty("clave", txt_clave.getText().toString());
//cuenta_Estado 1- por que se requiere la clave verificada
            if (cuenta_estado == 1 || cuenta_estado == 0) {
                datosRegistrar.addProperty("clave_verifica", txt_clave.getText().toString());
                datosRegistrar.addProperty("extranjero", registro.get("extranjero").getAsBoolean());
            }


            if (procesarPreguntas()) {
                // datosRegistrar must still hold pai_codigo from validarCampos, since registrar()
                // only reaches this step after that validation succeeded.
                datosRegistrar.add("referente", referente);
                // registrar ciente
                servicio_registro();
            }


        } else {
            nuevo_mensaje_peligro("Ingrese la CONTRASEÑA ", activity);

        }
    }


    /**
     * Posts datosRegistrar to the registration service. The answer goes to
     * processRespuestaRegistro.
     */
    private void servicio_registro() {
        if (Utils.isConnectingToInternet(activity)) {
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            Rest.registrarUsuario service = retrofit.create(Rest.registrarUsuario.class);

            Call<JsonObject> call = service.getdata(datosRegistrar);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaRegistro(response);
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
     * After a successful registration the new ID and password are written into the login fields
     * and logged in at once. A failed estado shows "Fallo Registro" and leaves the form open.
     */
    public void processRespuestaRegistro(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "DATOS LOGIN: " + response.code() + "\nLOGIN: " + response.body() + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {


                nuevo_mensaje_exito("USUARIO REGISTRADO CON EXITO", activity);
                txtid.setText(datosRegistrar.getAsJsonObject("referente").get("clp_cedruc").getAsString());
                txclave.setText(datosRegistrar.get("clave").getAsString());
                // Refreshes cedula and clave from the fields just set, so processRespuestaLogin
                // stores the new account's values.
                fijarDatos();
                JsonObject login = new JsonObject();
                login.addProperty("refcedruc", datosRegistrar.getAsJsonObject("referente").get("clp_cedruc").getAsString());
                login.addProperty("clave", datosRegistrar.get("clave").getAsString());
                // Uses a local body, so the login field keeps whatever it held before.
                servicio_login(login);
                plp_login.setVisibility(View.VISIBLE);
                plp_registrar.setVisibility(View.GONE);

            } else {

                nuevo_mensaje_peligro("Fallo Registro", activity);
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }


    /**
     * Builds the social registration body: dataloginredes is the post used for verification, plus
     * tipo_redsocial. opc_redes 1 takes country and data from the social form in registro;
     * opc_redes 2 takes them from datosRegistrar and referente. The password comes from the social
     * form's password field in both cases.
     */
    private void servicio_registro_redes() {
        if (Utils.isConnectingToInternet(activity)) {

            JsonObject login = new JsonObject();
            login.add("dataloginredes", post);
            login.addProperty("tipo_redsocial", userinfo.get("tipo").getAsInt());


            if (opc_redes == 1) {
                System.out.println("llega la inforrrr111");
                System.out.println(registro);
                try {
                    // If pais is missing, the exception skips the rest of this branch and the
                    // request is still sent without pai_codigo, referente or clave.
                    login.addProperty("pai_codigo", registro.get("pais").getAsInt());

                    login.add("referente", registro);
                    login.addProperty("clave", txt_registro_clave_redes.getText().toString());
                } catch (Exception e) {

                }
            } else if (opc_redes == 2) {


                System.out.println("llega la inforrrr222");
                System.out.println(registro);
                System.out.println(referente);
                System.out.println(opc_redes);

                try {
                    // Requires that validarCampos has run, since pai_codigo only exists in
                    // datosRegistrar after it succeeds.
                    login.addProperty("pai_codigo", datosRegistrar.get("pai_codigo").getAsInt());
                    login.add("referente", referente);
                    login.addProperty("clave", txt_registro_clave_redes.getText().toString());
                } catch (Exception e) {

                }
            }

            System.out.println("informacion que se envia");
            progressDialog = Utils.showProgressDialog(activity, R.string.message_connect_server);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.servidor.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(activity))
                    .build();
            // The request body here is the local login object, not the login field.
            Rest.registrarRedes service = retrofit.create(Rest.registrarRedes.class);

            Call<JsonObject> call = service.getdata(login);
            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Response<JsonObject> response, Retrofit retrofit) {
                    Utils.hideProgressDialog(progressDialog);
                    processRespuestaRegistroredes(response);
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
     * On success the token is stored and user and key are cleared to empty strings, because no
     * password login backs this session. The main screen then opens.
     */
    public void processRespuestaRegistroredes(Response<JsonObject> response) {
        Log.v("PASAJES_APP", "registro datos redes" + response.code() + "\nregistro datos redes" + response.raw());

        // Aceptado
        if (response.code() == 200) {
            JsonObject datosLogin = response.body();
            if (datosLogin.get("estado").getAsInt() == 200) {

                // As in processRespuestaLogin, toString() keeps the JSON quotes around a string
                // token.
                app.setToken(datosLogin.get("token").toString());
                app.setCla("");
                app.setuser("");
                startMainActivity();

            } else {

                nuevo_mensaje_peligro("Fallo Registro", activity);
            }
        }
        else {
            mensajeAlerta(activity, "Error de conexión");
        }


    }




}
