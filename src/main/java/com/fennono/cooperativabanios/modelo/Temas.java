package com.fennono.cooperativabanios.modelo;

/**
 * A colour theme of the app: its id (what BaseActivity.cambiarTemaApp stores: 1 blue, 2 green,
 * 3 red) and the colour resource id of its primary colour.
 */
public class Temas {

    private int id;
    private int primaryColor;

    public Temas(int id, int primaryColor) {
        this.id = id;
        this.primaryColor = primaryColor;
    }

    public int getId() {
        return id;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
