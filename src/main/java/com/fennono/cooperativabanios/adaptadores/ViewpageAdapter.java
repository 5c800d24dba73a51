/*
 * Keeps the pager's pages in two parallel lists, fragments and titles. addFrag appends to both, so
 * index i of each list always names the same page, and getCount reads the size of the fragment
 * list.
 */
package com.fennono.cooperativabanios.adaptadores;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments, each with the title of its tab.
 */
public class ViewpageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentos = new ArrayList<>();
    private final List<String> titulos = new ArrayList<>();

    public ViewpageAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Order of calls is the order of the tabs.
     */
    public void addFrag(Fragment fragmento, String titulo) {
        fragmentos.add(fragmento);
        titulos.add(titulo);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentos.get(position);
    }

    @Override
    public int getCount() {
        return fragmentos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos.get(position);
    }
}
