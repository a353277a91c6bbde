/*
 * RecyclerView adapter that lists plain strings as headings in emi_recycle_item rows and reports
 * which row was tapped. Each holder sets itself as its row's click listener and passes only the
 * adapter position to the ItemListener, so the caller maps that index back to its own list.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import java.util.List;

public class EmiRecyclerAdapter extends RecyclerView.Adapter<EmiRecyclerAdapter.MyViewHolder> {

    public interface ItemListener {
        void onItemClick(int position);
    }
    Context context;
    @NonNull
    List<String> items ;
    protected ItemListener itemListener;
    public EmiRecyclerAdapter(final Context context, final ItemListener itemListener, @NonNull final List<String> items) {
        this.context = context;
        this.itemListener = itemListener;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.headingText.setText(items.get(position));
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot set to false, since RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emi_recycle_item, parent, false);
        return new MyViewHolder(v);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView headingText;
        public MyViewHolder(View view) {
            super(view);
            headingText = view.findViewById(R.id.txt_heading);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A tap does nothing when no listener was supplied.
            if (itemListener != null)
                itemListener.onItemClick(getAdapterPosition());
        }
    }
}
