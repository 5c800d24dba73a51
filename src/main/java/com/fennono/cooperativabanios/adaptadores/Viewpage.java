/*
 * Supplies the pages of a ViewPager, one per JsonObject in the array; each page shows a passenger
 * name, a seat number and a QR code image. instantiateItem inflates a page, fills it from the item
 * at that position, adds it to the pager and returns the page view itself as the page key.
 * isViewFromObject matches pages by that identity, and destroyItem removes the same view.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.fennono.cooperativabanios.R;

public class Viewpage extends PagerAdapter{

    private Context context;
    private LayoutInflater layoutInflater;
    private JsonArray ls =  new JsonArray();

    public Viewpage(Context context,JsonArray ls) {
        this.context=context;
        this.ls=ls;
    }
    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public boolean isViewFromObject(View view,  Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the pager becomes its parent when addView runs below.
        View view=layoutInflater.inflate(R.layout.custom_layout,null);

        ImageView imageView=view.findViewById(R.id.imageView);
        JsonObject objeto  = ls.get(position).getAsJsonObject();
        System.out.println("LLEGA EL ARTICULO");
        System.out.println(objeto);
        System.out.println("=================");
        TextView txt_nombre_pasajero = view.findViewById(R.id.nombre_pasajero);
        TextView txt_tasa_asiento = view.findViewById(R.id.tasa_asiento);

        txt_nombre_pasajero.setText(objeto.get("asb_pasajero").getAsString());
        txt_tasa_asiento.setText(objeto.get("asb_numasiento").getAsString());

        // Each item needs string values under asb_pasajero, asb_numasiento and codigo_tasa; the
        // codigo_tasa text is what the QR code encodes.
        String text=objeto.get("codigo_tasa").getAsString();

        // QR code of the fee code
        MultiFormatWriter writer=new MultiFormatWriter();
        try {
            // Encodes the text into a 250 by 250 matrix, which BarcodeEncoder turns into a bitmap.
            BitMatrix matriz=writer.encode(text, BarcodeFormat.QR_CODE,250,250);
            BarcodeEncoder encoder=new BarcodeEncoder();
            Bitmap bitmap=encoder.createBitmap(matriz);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }



        // The container must be a ViewPager, since it is cast before the page is added.
        ViewPager vp=(ViewPager)container;
        vp.addView(view,0);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp=(ViewPager)container;
        View view=(View)object;
        vp.removeView(view);
    }


}
