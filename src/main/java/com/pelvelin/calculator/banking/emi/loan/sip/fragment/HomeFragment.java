/*
 * Hosts the home screen list. getInstance records the position both in the static Share.position
 * and in the fragment's arguments. onViewCreated then binds a RecyclerView, gives it a one-column
 * grid and a MyAdapter labelled "Home", and makes it visible. The title is only set and read
 * through its accessors.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.MyAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

public class HomeFragment extends Fragment {
    String title;
    private int position;

    private RecyclerView ll_main;

    public static Fragment getInstance(int position) {

     HomeFragment f = new HomeFragment();
        Bundle args = new Bundle();
        // Each call overwrites the static, so it holds the position of the most recently created
        // instance, not of each fragment.
        Share.position=position;
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_one, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_main = view.findViewById(R.id.ll_main);
        getData();
        setContentView();
    }

    private void setContentView() {
        ll_main.setVisibility(View.VISIBLE);

    }

    public void getData() {


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ll_main.setLayoutManager(gridLayoutManager);
        // The adapter gets the application context. getActivity must return non-null here, as it
        // does while the view is being created.
        MyAdapter myAdapter = new MyAdapter(getActivity().getApplicationContext(), "Home");
        ll_main.setAdapter(myAdapter);

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
