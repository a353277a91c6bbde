/*
 * RecyclerView adapter that shows each Child in the given list as an image and a name in a
 * recycler_section_child row, and reports taps to an ItemListner. Each holder sets itself as its
 * row's click listener. On a tap it reads its current adapter position, looks up the Child there
 * and passes both to the listener.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.model.Child;

import java.util.List;

public class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.MyViewHolder> {

    /**
     * Kept by reference, so changes made to the list elsewhere show only after the adapter is
     * notified.
     */
    private List<Child> childList;
    private Context context;
    public interface ItemListner {
        void onClick(int position, Child childItem);
    }
    /**
     * May be null, in which case the holder ignores taps.
     */
    ItemListner itemListener;

    public ChildItemAdapter(Context context, List<Child> childList, ItemListner itemListener) {
        this.context = context;
        this.childList = childList;
        this.itemListener = itemListener;
    }
    @Override
    public int getItemCount() {
        return childList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemText.setText(childList.get(position).getName());
        // The value from getImageDrawable is used as a drawable resource id.
        holder.itemImage.setImageResource(childList.get(position).getImageDrawable());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_section_child, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImage;
        TextView itemText;

        public MyViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.img_item);
            itemText =  view.findViewById(R.id.txt_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The same current adapter position is used both as the reported index and for the
            // list lookup, so the two always match.
            if (itemListener != null)
                itemListener.onClick(getAdapterPosition(), childList.get(getAdapterPosition()));
        }

    }
}
