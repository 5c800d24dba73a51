package com.fennono.cooperativabanios.modelo;

/**
 * Entry of the side menu: its text and the id that picks its icon and action.
 */
public class Menu {

    private String nombreTema;
    private int id;

    public Menu(String nombreTema, int id) {
        this.nombreTema = nombreTema;
        this.id = id;
    }

    public String getNombreTema() {
        return nombreTema;
    }

    public int getId() {
        return id;
    }
}
