/*
 * Keeps app-wide state as key–value pairs in one private SharedPreferences file, "isyplus.data",
 * and logs three Application lifecycle callbacks to standard output. Each get/set pair wraps one
 * fixed key and passes it to four shared helpers, two for strings and two for ints. A string read
 * of an absent key gives "" and an int read gives 0, so a value that was never set looks the same
 * as one stored empty or zero. Writes use commit, so the value is on disk when a setter returns.
 * clearSharedPreferences and finishApp both wipe every key, and finishApp then ends the process.
 */
package com.fennono.cooperativabanios;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AppController extends Application {
    /**
     * Runs once per process before any activity is created; here it only prints a log line.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("oncreate Aplicacion");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.out.println("onLowMemory Aplicacion");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.out.println("onTerminate Aplicacion");
    }

    /**
     * Returns "" until set_empresasRutas has stored a value.
     */
    public String get_empresasRutas(){
        return getStringSharedPreferences("empresasRutas");
    }
    public void set_empresasRutas(String text){
        setStringSharedPreferences("empresasRutas", text);
    }

    public String get_config(){
        return getStringSharedPreferences("config");
    }
    public void set_config(String text){
        setStringSharedPreferences("config", text);
    }

    /**
     * The key string differs from the method name; changing "lol_origen" would leave earlier saved
     * values unreadable through this getter.
     */
    public String get_origen(){
        return getStringSharedPreferences("lol_origen");
    }
    public void set_origen(String text){
        setStringSharedPreferences("lol_origen", text);
    }

    public String get_destino(){
        return getStringSharedPreferences("lol_destino");
    }
    public void set_destino(String text){
        setStringSharedPreferences("lol_destino", text);
    }

    public String get_fecha(){
        return getStringSharedPreferences("fecha");
    }
    public void set_fecha(String text){
        setStringSharedPreferences("fecha", text);
    }

    public String get_rutas(){
        return getStringSharedPreferences("rutas");
    }
    public void set_rutas(String text){
        setStringSharedPreferences("rutas", text);
    }

    public String get_empresa(){
        return getStringSharedPreferences("empresa");
    }
    public void set_empresa(String text){
        setStringSharedPreferences("empresa", text);
    }

    /**
     * Stored under the singular key "asiento", so anything else reading this value must use that
     * exact spelling.
     */
    public String get_asientos(){
        return getStringSharedPreferences("asiento");
    }
    public void set_asientos(String text){
        setStringSharedPreferences("asiento", text);
    }

    public String get_frecuencia(){
        return getStringSharedPreferences("frecuencia");
    }
    public void set_frecuencia(String text){
        setStringSharedPreferences("frecuencia", text);
    }

    /**
     * Int value that reads as 0 when never set; "ctema" is a separate key from "theme" used by
     * getThemeApp.
     */
    public int getCambiarTema(){
        return getIntSharedPreferences("ctema");
    }
    public void setCambiarTema(int value){
        setIntSharedPreferences("ctema", value);
    }

    public String getToken(){
        return getStringSharedPreferences("token");
    }
    public void setToken(String text){
        setStringSharedPreferences("token", text);
    }

    /**
     * Reads the same "user" key that setuser writes, despite the different name suffix.
     */
    public String getUser_2(){
        return getStringSharedPreferences("user");
    }
    public void setuser(String text){
        setStringSharedPreferences("user", text);
    }

    public String getCla(){
        return getStringSharedPreferences("cla");
    }
    public void setCla(String text){
        setStringSharedPreferences("cla", text);
    }

    public String getFormasPagos(){
        return getStringSharedPreferences("formaspagos");
    }
    public void setFormasPagos(String text){
        setStringSharedPreferences("formaspagos", text);
    }

    public String get_datos_cosultas(){
        return getStringSharedPreferences("dat_consul");
    }
    public void set_datos_cosultas(String text){
        setStringSharedPreferences("dat_consul", text);
    }

    /**
     * Stored as an int, so reading "internet" through getStringSharedPreferences would throw
     * ClassCastException.
     */
    public int getInternet(){
        return getIntSharedPreferences("internet");
    }
    public void setInternet(int value){
        setIntSharedPreferences("internet", value);
    }



    public int get_tipo_usuario(){
        return getIntSharedPreferences("user_tipo");
    }
    public void set_tipo_usuario(int value){
        setIntSharedPreferences("user_tipo", value);
    }
    public int get_clp_codigo(){
        return getIntSharedPreferences("clp_codigo");
    }
    public void set_clp_codigo(int value){
        setIntSharedPreferences("clp_codigo", value);
    }
    public int get_numero_buses(){
        return getIntSharedPreferences("num_buses");
    }
    public void set_numero_buses(int value){
        setIntSharedPreferences("num_buses", value);
    }
    public String get_puntos(){
        return getStringSharedPreferences("puntos");
    }
    public void set_puntos(String text){
        setStringSharedPreferences("puntos", text);
    }
    public String get_saldo(){
        return getStringSharedPreferences("saldo");
    }
    public void set_saldo(String text){
        setStringSharedPreferences("saldo", text);
    }
    public String get_cla_user(){
        return  getStringSharedPreferences("cla_user");
    }
    public void set_cla_user(String text){
        setStringSharedPreferences("cla_user", text);
    }
    public String get_cla_id(){
        return  getStringSharedPreferences("cla_id");
    }
    public void set_cla_id(String text){
        setStringSharedPreferences("cla_id", text);
    }
    public int get_bus_codigo(){
        return  getIntSharedPreferences("bus_codigo");
    }
    public void set_bus_codigo(int value){
        setIntSharedPreferences("bus_codigo", value);
    }

    public String get_bus_nombre(){
        return getStringSharedPreferences("bus_nombre");
    }
    public void set_bus_nombre(String text){
        setStringSharedPreferences("bus_nombre", text);
    }

    public String get_unidad(){
        return getStringSharedPreferences("unidad");
    }
    public void set_unidad(String text){
        setStringSharedPreferences("unidad", text);
    }

    public int getThemeApp(){
        return getIntSharedPreferences("theme");
    }
    public void setThemeApp(int value){
        setIntSharedPreferences("theme", value);
    }


    /**
     * Shared write path for every string setter; the key passed in must not also be written as an
     * int elsewhere, or int reads of it will throw ClassCastException.
     */
    public void setStringSharedPreferences(String var, String text) {
        // Context.MODE_PRIVATE: only this app can read the file.
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(var, text); // Storing string
        // commit writes synchronously on the calling thread, so a getter called right after sees
        // the new value.
        editor.commit(); // commit changes
    }

    /**
     * Opens the same file by name on every call; "" is returned for an absent key.
     */
    public String getStringSharedPreferences(String var) {
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        return pref.getString(var, "");
    }

    /**
     * Returns 0 for an absent key; for example, getInternet() on a fresh install yields 0.
     */
    public int getIntSharedPreferences(String var) {
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        return pref.getInt(var, 0);
    }
    /**
     * Same synchronous commit as the string setter, but stores through putInt so only
     * getIntSharedPreferences can read the value back.
     */
    public void setIntSharedPreferences(String var, int text) {
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(var, text);
        editor.commit(); // commit changes
    }

    /**
     * Removes every key, including token, user and config, so each getter afterwards returns "" or
     * 0 until its setter is called again.
     */
    public void clearSharedPreferences() {
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit(); // commit changes
    }

    /**
     * Wipes all stored state first, so the next launch starts with every getter at its default.
     */
    public void finishApp(){
        SharedPreferences pref = this.getSharedPreferences("isyplus.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit(); // commit changes
        // Terminates the runtime with status 0 once the cleared preferences have been committed.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
