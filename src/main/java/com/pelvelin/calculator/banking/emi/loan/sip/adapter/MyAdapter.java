/*
 * Fills a RecyclerView with one row per entry of the static more-apps list; each row shows an
 * app's name, and a tap on it opens that app's link with ACTION_VIEW.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;

/**
 * The more-apps list: each app's name, and a tap opens its link. Every tab lists the same apps,
 * from GlobalData.more_apps_data.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    private Context context;

    public MyAdapter(Context context, String id) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is read from the static list on every call, so it follows whatever the list
        // holds; an empty list gives no rows.
        return GlobalData.more_apps_data.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.emi_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txt_heading.setText(GlobalData.more_apps_data.get(position).getName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_heading;

        public MyViewHolder(View view) {
            super(view);
            txt_heading = view.findViewById(R.id.txt_heading);
            // The listener sits on the whole row view, so a tap anywhere on the row opens the
            // link, not only a tap on the name.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives this holder's current place in the list, so the link opened
            // belongs to the same entry whose name onBindViewHolder put in the row.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalData.more_apps_data.get(getAdapterPosition()).app_link));
            // Android requires this flag when an activity is started from a context that is not an
            // Activity, and the adapter accepts any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
