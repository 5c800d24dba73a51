/*
 * Shows a List of Menu items as cards with each item's theme name and an icon picked by its id.
 * The adapter is the click listener of every card. It passes the Menu stored in the card's tag to
 * the registered OnItemClickListener.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.modelo.Menu;

import java.util.List;

public class RecyclerAdaptadorMenu extends RecyclerView.Adapter<RecyclerAdaptadorMenu.ViewHolder> implements View.OnClickListener {
    private List<Menu> items;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Menu item);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public RecyclerAdaptadorMenu(List<Menu> items, Context context) {
        System.out.println("LLEGA AL CONSTRUCTOR MENU ");
        this.items = items;
        this.context = context;
        System.out.println("LLEGA AL CONSTRUCTOR PASO ");

    }

    @Override
    public RecyclerAdaptadorMenu.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.car_view_menu, viewGroup, false);
        RecyclerAdaptadorMenu.ViewHolder viewHolder = new RecyclerAdaptadorMenu.ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerAdaptadorMenu.ViewHolder holder, int i) {
        Menu item = items.get(i);
        holder.txt_titulo.setText(item.getNombreTema());
        // Ids 1 to 6 each map to one drawable; for example, id 2 gets menu_cerrar_sesion. Any
        // other id sets no image, so a recycled holder keeps the icon it showed before, or the
        // layout's own.
        if(item.getId() == 1){
            holder.imagen.setImageResource(R.drawable.call_center);
        }else if(item.getId() == 2){
            holder.imagen.setImageResource(R.drawable.menu_cerrar_sesion);
        }else if(item.getId() == 3){
            holder.imagen.setImageResource(R.drawable.temas_icon);
        }else if(item.getId() == 4){
            holder.imagen.setImageResource(R.drawable.menu_ayuda_ic);
        }else if(item.getId() == 5){
            holder.imagen.setImageResource(R.drawable.menu_informacion);
        }else if(item.getId() == 6){
            holder.imagen.setImageResource(R.drawable.encominda);
        }
        // Stores the Menu itself so onClick can hand it back without looking up a position.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // Counts the list reference taken in the constructor, so changes made to it elsewhere need
        // a notify call before they appear.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if no listener was set before the click.
        onItemClickListener.onItemClick(v, (Menu) v.getTag());
    }

    protected static class ViewHolder extends  RecyclerView.ViewHolder{
        TextView txt_titulo;
        ImageView imagen;

        public ViewHolder(View view) {
            // ButterKnife.bind finds RecyclerAdaptadorMenu$ViewHolder_ViewBinding by this class's
            // name and fills txt_titulo and imagen from the card.
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
