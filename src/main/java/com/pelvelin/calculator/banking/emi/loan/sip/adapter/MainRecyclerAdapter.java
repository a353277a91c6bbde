/*
 * Builds a vertical list of titled sections, each holding a three-column grid of calculator tiles,
 * and opens the right screen when a tile is tapped. Each section row gets its own inner
 * RecyclerView and a new ChildItemAdapter on every bind. This adapter is passed as the click
 * listener, so tile taps come back through onClick. onClick picks its target only by the Child's
 * numeric id. Some ids first require a connectivity check, and the map ids also require the maps
 * app to be installed.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.AdvancedEMIActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.AtalPensionActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.CapitalGainTaxActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.CompareEMIActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.CompoundInterestActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.EMICalculator;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.EmployeepansionScheme;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.EquityLinkedSavingActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.FixedDepositActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.GSTCalculationActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.GraturityScheameAcvtivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.IncomeTaxActivity1;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.InterestRatesActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.IntrestPlanActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.KishanVikasPatraActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.MonthlyIncome;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.MutualFundInfoActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.NationalPesionSystem;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.NationalSavingActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.PPFCalculationActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.PmJivanJyotiActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.PmSurakshaBimaActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.RecurringDepositActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.RecurringDepositActivityfixed;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SIPActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SavingInterestRateActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SeniorCitizenActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SimpleInterestActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SukanyaSamrudhiActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SystematicWithdrawalplanActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.TimeDepositeActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.VatCalculationActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.common.NetworkManager;
import com.pelvelin.calculator.banking.emi.loan.sip.model.Child;
import com.pelvelin.calculator.banking.emi.loan.sip.model.SectionHeader;

import java.util.List;

/**
 * Outer adapter with one row per SectionHeader, so row positions map directly onto indices of
 * sectionHeaders.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.SectionViewHolder> implements ChildItemAdapter.ItemListner
{

    /**
     * Used to inflate rows, build child adapters and launch screens. The intents get no
     * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    Context context;
    /**
     * The caller's list is held by reference, so later changes to it only appear once the adapter
     * is notified.
     */
    List<SectionHeader> sectionHeaders;

    public MainRecyclerAdapter(Context context, List<SectionHeader> sectionHeaders) {
        this.context = context;
        this.sectionHeaders = sectionHeaders;
    }

    @Override
    public int getItemCount() {
        return sectionHeaders.size();
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and the catch
     * turns that into false; any other outcome counts as installed.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position)
    {
        // The title comes from the header at the same position as the row being bound.
        holder.sectionTitle.setText(sectionHeaders.get(position).getSectionText());
        holder.childRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off so drags over the tiles move the outer list instead of
        // being taken by the inner grid.
        holder.childRecycler.setNestedScrollingEnabled(false);
        // A fresh three-column layout manager and adapter are set on every bind, because a
        // recycled holder may still show another section's grid. For example, a section with 7
        // children lays out as rows of 3, 3 and 1.
        GridLayoutManager childManager = new GridLayoutManager(context, 3);
        holder.childRecycler.setLayoutManager(childManager);
        // Passing this as the listener is what routes taps on this section's tiles to onClick
        // below.
        ChildItemAdapter itemAdapter = new ChildItemAdapter(context, sectionHeaders.get(position).getChildList(), this);
        holder.childRecycler.setAdapter(itemAdapter);
    }

    @Override
    @NonNull
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the XML root are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_section_header, parent, false);
        return new SectionViewHolder(view);
    }

    /**
     * Caches the title view and inner grid of one section row so that binds do not repeat
     * findViewById.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder
    {
        TextView sectionTitle;
        RecyclerView childRecycler;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.section_header);
            childRecycler = itemView.findViewById(R.id.rc_child);
        }
    }

    @Override
    public void onClick(int parentPosition, Child childItem) {
        // Dispatch depends only on the Child's id, so ids in the section data must stay aligned
        // with this table. An id with no matching case leaves the switch untouched and the tap
        // does nothing.
        switch (childItem.getId())
        {
            // Ids 0 to 14, 16 to 18 and 20 to 29 open a screen in this app directly, with no
            // precondition.
            case 0:
                context.startActivity(new Intent(context, EMICalculator.class));
                break;
            case 1:
                context.startActivity(new Intent(context, SimpleInterestActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, CompoundInterestActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, AdvancedEMIActivity.class));
                break;
            case 4:
                context.startActivity(new Intent(context, CompareEMIActivity.class));
                break;
            case 5:
                context.startActivity(new Intent(context, FixedDepositActivity.class));
                break;
            case 6:
                context.startActivity(new Intent(context, RecurringDepositActivity.class));
                break;
            case 7:
                context.startActivity(new Intent(context, PPFCalculationActivity.class));
                break;
            case 8:
                context.startActivity(new Intent(context, SukanyaSamrudhiActivity.class));
                break;
            case 9:
                context.startActivity(new Intent(context, SeniorCitizenActivity.class));
                break;
            case 10:
                context.startActivity(new Intent(context, KishanVikasPatraActivity.class));
                break;
            case 11:
                context.startActivity(new Intent(context, MonthlyIncome.class));
                break;

            case 12:
                context.startActivity(new Intent(context, RecurringDepositActivityfixed.class));
                break;

            case 13:
                context.startActivity(new Intent(context, NationalSavingActivity.class));
                break;

            case 14:

                context.startActivity(new Intent(context, TimeDepositeActivity.class));
                break;

            case 15:
                // Network-gated screen: it opens only when either NetworkManager check reports a
                // connection, otherwise the settings alert is shown instead. Ids 19, 33 and 34
                // follow the same pattern.
                if (NetworkManager.isInternetConnected(context) || NetworkManager.isWiFiConnected(context))
                {
                    context.startActivity(new Intent(context, MutualFundInfoActivity.class));
                }else
                {
                    NetworkManager.showInternetSettingsAlert(context);
                }
                break;
            case 16:
                context.startActivity(new Intent(context, EquityLinkedSavingActivity.class));
                break;
            case 17:
                context.startActivity(new Intent(context, SIPActivity.class));
                break;
            case 18:
                context.startActivity(new Intent(context, SystematicWithdrawalplanActivity.class));
                break;
            case 19:
                if (NetworkManager.isInternetConnected(context) || NetworkManager.isWiFiConnected(context))
                {
                    context.startActivity(new Intent(context, IntrestPlanActivity.class));
                }else
                {
                    NetworkManager.showInternetSettingsAlert(context);
                }
                break;

            case 20:
                context.startActivity(new Intent(context, NationalPesionSystem.class));
                break;
            case 21:
                context.startActivity(new Intent(context, EmployeepansionScheme.class));
                break;
            case 22:
                context.startActivity(new Intent(context, AtalPensionActivity.class));
                break;
            case 23:
                context.startActivity(new Intent(context, GraturityScheameAcvtivity.class));
                break;
            case 24:
                context.startActivity(new Intent(context, IncomeTaxActivity1.class));
                break;
            case 25:
                context.startActivity(new Intent(context, CapitalGainTaxActivity.class));
                break;
            case 26:
                context.startActivity(new Intent(context, GSTCalculationActivity.class));
                break;
            case 27:
                context.startActivity(new Intent(context, VatCalculationActivity.class));
                break;
            case 28:
                context.startActivity(new Intent(context, PmJivanJyotiActivity.class));
                break;
            case 29:
                context.startActivity(new Intent(context, PmSurakshaBimaActivity.class));
                break;
            case 30:
                // Two gates apply in order. First the maps app must be installed, else a short
                // toast appears. Then a connection must be reported, else the settings alert
                // appears. Ids 31 and 32 repeat this flow with other queries.
                if (isGoogleMapsInstalled())
                {
                    if (NetworkManager.isWiFiConnected(context)||NetworkManager.isInternetConnected(context))
                    {
                        StringBuilder mapUrl = new StringBuilder();
                        mapUrl.append("http://maps.google.com/maps?");
                        String source = "q=nearby+bank";
                        mapUrl.append(source);

                        String Destination_url = mapUrl.toString();
                        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Destination_url));
                        // setClassName pins the intent to the maps app's own activity instead of
                        // letting the system pick a handler, which is why the install check comes
                        // first.
                        i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity" );
                        context.startActivity(i);
                    }else
                    {
                        NetworkManager.showInternetSettingsAlert(context);
                    }

                } else
                {
                    Toast.makeText(context, "Google Maps Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 31:
                if (isGoogleMapsInstalled())
                {
                    if (NetworkManager.isWiFiConnected(context)||NetworkManager.isInternetConnected(context))
                    {
                        StringBuilder mapUrl = new StringBuilder();
                        mapUrl.append("http://maps.google.com/maps?");
                        // Same flow as id 30; only the search query differs.
                        String source = "q=atm";
                        mapUrl.append(source);

                        String Destination_url = mapUrl.toString();
                        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Destination_url));
                        i.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity" );
                        context.startActivity(i);
                    }else
                    {
                        NetworkManager.showInternetSettingsAlert(context);
                    }

                } else
                {
                    Toast.makeText(context, "Google Maps Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 32:
                if (isGoogleMapsInstalled()) {

                    if (NetworkManager.isWiFiConnected(context)||NetworkManager.isInternetConnected(context))
                    {
                        // Unlike ids 30 and 31, the launch for id 32 sits inside a catch-all. Any
                        // exception thrown while building or starting the intent leaves the user
                        // on the current screen with no message.
                        try
                        {
                            StringBuilder mapUrl = new StringBuilder();
                            mapUrl.append("http://maps.google.com/maps?");
                            String source = "q=finance";
                            mapUrl.append(source);

                            String Destination_url = mapUrl.toString();
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Destination_url));
                            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            context.startActivity(i);
                        } catch (Exception e)
                        {
                            // launch failures are silently ignored
                        }

                    }else
                    {
                        NetworkManager.showInternetSettingsAlert(context);
                    }

                } else {
                    Toast.makeText(context, "Google Maps Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 33:
                if (NetworkManager.isInternetConnected(context) || NetworkManager.isWiFiConnected(context))

                {
                    context.startActivity(new Intent(context, InterestRatesActivity.class));
                }   else
                {
                    NetworkManager.showInternetSettingsAlert(context);
                }
                break;
            case 34:
                if (NetworkManager.isInternetConnected(context) || NetworkManager.isWiFiConnected(context))
                {
                    context.startActivity(new Intent(context, SavingInterestRateActivity.class));
                } else
                {
                    NetworkManager.showInternetSettingsAlert(context);
                }
                break;
        }
    }
}
