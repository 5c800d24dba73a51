/*
 * Shows a List of Temas as cards whose two swatches are colored from each theme, and reports the
 * tapped Temas to the OnItemClickListener. The card's root view is tagged with its Temas in
 * onBindViewHolder and read back in onClick.
 */
package com.fennono.cooperativabanios.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fennono.cooperativabanios.R;
import com.fennono.cooperativabanios.modelo.Temas;

import java.util.List;

public class RecyclerAdaptadorTemas extends RecyclerView.Adapter<RecyclerAdaptadorTemas.ViewHolder>
        implements View.OnClickListener{
    private List<Temas> items;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Temas tema);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public RecyclerAdaptadorTemas(List<Temas> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_temas, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter is the listener for every card, so clicks are told apart only by the tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Temas item = items.get(i);
        // getPrimaryColor yields a color resource id that is resolved through the Context's
        // resources; both swatches get the same primary color.
        holder.darkPrimary.setBackgroundColor(context.getResources().getColor(item.getPrimaryColor()));
        holder.toobar.setBackgroundColor(context.getResources().getColor(item.getPrimaryColor()));
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // Counts the list as passed to the constructor; the adapter keeps that reference and does
        // not copy it.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // There is no null check: setOnItemClickListener must run before a card is tapped.
        onItemClickListener.onItemClick(v, (Temas) v.getTag());
    }

    protected static class ViewHolder extends  RecyclerView.ViewHolder{
        TextView darkPrimary;

        TextView toobar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
