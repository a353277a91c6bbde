/*
 * Shows a single-column list whose rows MyAdapter builds from the "id" string passed in the
 * fragment arguments. onCreateView reads the id, finds the RecyclerView and then calls getData,
 * which needs both.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.MyAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

public class CommonFragment extends Fragment {
    private String title;
    public String id;
    private RecyclerView ll_main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragView = inflater.inflate(R.layout.fragment_one, container, false);
        // Requires arguments carrying "id"; getArguments returns null for a fragment created
        // without them, and this call would then throw.
        id = getArguments().getString("id");
        findView(fragView);
        initAction();
        getData();
        return fragView;
    }

    private void findView(View view) {

        ll_main = view.findViewById(R.id.ll_main);
    }

    private void initAction() {

    }


    /**
     * Public, but it uses ll_main, so it works only after onCreateView has run findView. A
     * GridLayoutManager with one column lays the rows out as a vertical list, and the adapter gets
     * the application context and the id read from the arguments.
     */
    public void getData() {
        int numberOfColumns = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
        ll_main.setLayoutManager(gridLayoutManager);
        MyAdapter adapter = new MyAdapter(getActivity().getApplicationContext(), id);
        ll_main.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("id","id"+ Share.selected_tab);
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
