/*
 * Keeps the FragmentActivity passed to the constructor in a final field; nothing else is defined.
 */
package com.fennono.cooperativabanios.fragmentos;

import androidx.fragment.app.FragmentActivity;

public class BaseBackPressedListener{
    private final FragmentActivity activity;

    public BaseBackPressedListener(FragmentActivity activity){
        this.activity = activity;
    }

}
