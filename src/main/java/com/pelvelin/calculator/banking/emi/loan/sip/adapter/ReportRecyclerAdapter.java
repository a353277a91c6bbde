/*
 * Binds each MonthlyPaymentRecord of a schedule to one report_item row: either four cells, or a
 * single line that closes a year. RecuringDepositeAdpter uses it unchanged.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;

import java.util.ArrayList;

/**
 * Rows of a report table: number, principal, interest and balance. A row whose principal is
 * "break" closes a year and shows only its balance text, such as "End of Year -1".
 */
public class ReportRecyclerAdapter extends RecyclerView.Adapter<ReportRecyclerAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, and the row count is read from it on each call, so
     * later changes show only when the adapter is told about them.
     */
    private ArrayList<MonthlyPaymentRecord> recordList;

    public ReportRecyclerAdapter(Context context, ArrayList<MonthlyPaymentRecord> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.report_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MonthlyPaymentRecord record = recordList.get(position);
        // The match ignores case, so "Break" also ends a year. A record with principal "break" and
        // balance "End of Year -1" hides the cells and shows only "End of Year -1".
        boolean yearEnd = "break".equalsIgnoreCase(record.getPrincipal());
        // Both visibilities are set on every bind, because holders are recycled; otherwise a
        // holder that last showed a year-end line would keep its cells hidden on an ordinary row.
        holder.ly_cells.setVisibility(yearEnd ? View.GONE : View.VISIBLE);
        holder.txt_year_end.setVisibility(yearEnd ? View.VISIBLE : View.GONE);
        holder.txt_year_end.setText(record.getBalance());
        // The cells are filled even on a year-end row, where they stay hidden.
        holder.txt_num.setText(record.getNum());
        holder.txt_principal.setText(record.getPrincipal());
        holder.txt_interest.setText(record.getInterest());
        holder.txt_balance.setText(record.getBalance());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_cells;
        TextView txt_num, txt_principal, txt_interest, txt_balance, txt_year_end;

        public MyViewHolder(View view) {
            super(view);
            ly_cells = view.findViewById(R.id.ly_cells);
            txt_num = view.findViewById(R.id.txt_num);
            txt_principal = view.findViewById(R.id.txt_principal);
            txt_interest = view.findViewById(R.id.txt_interest);
            txt_balance = view.findViewById(R.id.txt_balance);
            txt_year_end = view.findViewById(R.id.txt_year_end);
        }
    }
}
