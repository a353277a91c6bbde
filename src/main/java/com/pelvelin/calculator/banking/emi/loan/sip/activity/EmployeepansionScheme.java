/*
 * Estimates a provident fund and pension outcome from a form. The user enters age, an opening EPF
 * balance, an EPS figure, a pay amount (epsPA) and an interest rate, and picks a retirement age
 * from a spinner whose choice is kept in tillage. Tapping calculate checks the age, stores it in
 * Share.Age and runs calculation. That method simulates each month up to the chosen age: it adds a
 * fixed contribution, accrues monthly interest and credits each year's interest in the month after
 * the year ends. The totals go as extras to EmployeepansionSchemeResultactiviy; if a required
 * input is zero, a toast names it instead.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class EmployeepansionScheme extends AppCompatActivity implements View.OnClickListener
{

	private EmployeepansionScheme activity;
	private EditText epsEPF, epsEPS, epsPA, epsIR, epsedtyour_age;
	private LinearLayout ly_calculate;
	private MaterialSpinner sp_age;
	private List<String> list;
	/**
	 * Matches the spinner's first item, so calculation has a retirement age even if the spinner is
	 * never touched.
	 */
	private String tillage = "59 Year";
	private boolean isvalue = true, value = false;
	private FirebaseAnalytics mFirebaseAnalytics;
	ImageView menuIcon, appCenterIcon, shareIcon;

	/**
	 * Fills the spinner with "59 Year" to "70 Year" and stores the picked string in tillage. list
	 * must already exist, so initView has to run first.
	 */
	private void addlist()
	{
		list.add("59 Year");
		list.add("60 Year");
		list.add("61 Year");
		list.add("62 Year");
		list.add("63 Year");
		list.add("64 Year");
		list.add("65 Year");
		list.add("66 Year");
		list.add("67 Year");
		list.add("68 Year");
		list.add("69 Year");
		list.add("70 Year");

		sp_age.setItems(list);
		sp_age.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item)
			{
				tillage = (String) list.get(position);
			}
		});

	}

	private AdView adView;



	int decimalScale = 4;
	/**
	 * HALF_UP is used only when dividing the three contribution products by Share.hundred.
	 */
	RoundingMode roundingMode = RoundingMode.HALF_UP;

	private void calculation()
	{
		// onClick calls this only after this same text has parsed and exceeded 17.
		int age = Integer.parseInt(epsedtyour_age.getText().toString());
		int tillagae = 0;
		// Starts at 1 and is replaced by the EPS entry if one is given. It then grows by 504 at
		// each year end within the first 468 months, and goes out as totaleps with its fraction
		// dropped by intValue.
		BigDecimal lEPFPEF = new BigDecimal(1);
		BigDecimal lepsEPF = new BigDecimal(0);
		BigDecimal lepsEPS = new BigDecimal(0);
		BigDecimal lepsPA = new BigDecimal(0);
		BigDecimal lepsIR = new BigDecimal(0);
		// An empty field leaves its value at zero instead of throwing. A zero EPF, pay or rate
		// then leads to the error toast, while a zero EPS is accepted.
		if (!epsEPF.getText().toString().equalsIgnoreCase(""))
		{
			lepsEPF = new BigDecimal(epsEPF.getText().toString());
		}
		if (!epsEPS.getText().toString().equalsIgnoreCase(""))
		{
			lepsEPS = new BigDecimal(epsEPS.getText().toString());
			lEPFPEF = new BigDecimal(epsEPS.getText().toString());
		}
		if (!epsPA.getText().toString().equalsIgnoreCase(""))
		{
			lepsPA = new BigDecimal(epsPA.getText().toString());
		}
		if (!epsIR.getText().toString().equalsIgnoreCase(""))
		{
			lepsIR = new BigDecimal(epsIR.getText().toString());
		}
		if (!tillage.toString().equalsIgnoreCase(""))
		{
			// Stripping the suffix turns "62 Year" into 62.
			tillagae = Integer.parseInt(tillage.replace(" Year", ""));
		}

		int lAgecounter = 0;
		int lnoofyear = 0;

		// Age 60 gives 5 and every other age first gets 1; then 61 to 70 override it (61→3, 62→4,
		// 63→5, 64→6, 65→7, 66→8, 67→10, 68→11, 69→12, 70→13). An age of 45 keeps 1, and only
		// noofyear uses this value.
		if (age == 60)
		{
			lnoofyear = 5;
		} else
		{
			lnoofyear = 1;
		}
		if (age == 61)
		{
			lnoofyear = 3;
		}
		if (age == 62)
		{
			lnoofyear = 4;
		}
		if (age == 63)
		{
			lnoofyear = 5;
		}
		if (age == 64)
		{
			lnoofyear = 6;
		}
		if (age == 65)
		{
			lnoofyear = 7;
		}
		if (age == 66)
		{
			lnoofyear = 8;
		}
		if (age == 67)
		{
			lnoofyear = 10;
		}
		if (age == 68)
		{
			lnoofyear = 11;
		}
		if (age == 69)
		{
			lnoofyear = 12;
		}
		if (age == 70)
		{
			lnoofyear = 13;
		}

		// EPF, pay, rate and retirement age must all be nonzero for the simulation to run; EPS is
		// not checked.
		if (lepsEPF.compareTo(Share.checkzero) != 0 && lepsPA.compareTo(Share.checkzero) != 0 && lepsIR.compareTo(Share.checkzero) != 0 && tillagae != 0)
		{
			BigDecimal employeeRate = new BigDecimal(12);
			// A BigDecimal built from a double keeps the double's full binary expansion, so
			// setScale(5, ROUND_UP) cuts it to five places and rounds any leftover digits upward.
			BigDecimal employerEpfRate = new BigDecimal(3.67).setScale(5, BigDecimal.ROUND_UP);
			BigDecimal employerEpsRate = new BigDecimal(8.33).setScale(5, BigDecimal.ROUND_UP);
			// ROUND_UP rounds extra digits away from zero. Example: PA 15000 gives
			// employeeContribution = 1800.00 and employerEpfContribution = 550.50.
			BigDecimal employeeContribution = new BigDecimal((lepsPA).multiply(employeeRate).divide(Share.hundred, roundingMode).setScale(2, BigDecimal.ROUND_UP).toString());
			BigDecimal employerEpfContribution = new BigDecimal((lepsPA).multiply(employerEpfRate).divide(Share.hundred, roundingMode).setScale(2, BigDecimal.ROUND_UP).toString());
			BigDecimal employerEpsContribution = new BigDecimal((lepsPA).multiply(employerEpsRate).divide(Share.hundred, roundingMode).setScale(2, BigDecimal.ROUND_UP).toString());
			// This is the monthly contribution for months 1 to 468: employee plus employer EPF
			// share, passed to Share.roundBigDecimal with 0 places. With the example above, the
			// sum is 2350.50 before rounding.
			BigDecimal lst_Net_Intrest = Share.roundBigDecimal(employeeContribution.add(employerEpfContribution), 0);
			// The contribution used after month 468 adds the employer EPS share and is kept at
			// five places.
			BigDecimal lst_Net_Intrest1 = employeeContribution.add(employerEpfContribution).add(employerEpsContribution).setScale(5, BigDecimal.ROUND_UP);
			BigDecimal finvalue = new BigDecimal(0);
			BigDecimal finalNet_Intrest1 = lst_Net_Intrest1;
			if (Integer.parseInt(tillage.replace(" Year", "")) != 0)
			{
				// If the age exceeds the chosen retirement age this is negative; for example, 65
				// with "59 Year" gives −6, the loop never runs and the money totals stay zero.
				lAgecounter = tillagae - Integer.parseInt(epsedtyour_age.getText().toString());
			} else
			{
				lAgecounter = 58 - Integer.parseInt(epsedtyour_age.getText().toString());
			}
			// Example: age 30 with "59 Year" gives lAgecounter 29, months 348, and
			// noofyear (29 − 1) × 12 = 336.
			int months = lAgecounter * 12;
			int noofyear = (lAgecounter - lnoofyear) * 12;

			// finvalue is the balance interest is charged on, and finalEPFamount is the balance
			// reported. priviousFINTR holds a finished year's interest until the next month
			// credits it, and yearIntrest sums the current year's monthly interest.
			BigDecimal priviousFINTR = new BigDecimal(0);
			BigDecimal yearIntrest = new BigDecimal(0);
			BigDecimal ttlAmount = new BigDecimal(0);
			BigDecimal ttlIntrest = new BigDecimal(0);
			BigDecimal epsfinalBal = new BigDecimal(0);
			BigDecimal finalEPFamount = lepsEPF;
			// yearEndMonth marks months 12, 24, … and yearStartMonth marks months 13, 25, …. Each
			// one moves on by 12 only when it matches, so both must start exactly at 12 and 13.
			long yearEndMonth = 12;
			long yearStartMonth = 13;
			// Grows by 216 per year end up to month 468 and by 720 per year end after that.
			int emprcontribution = 0;

			// up to month 468 the monthly contribution is lst_Net_Intrest, afterwards lst_Net_Intrest1;
			// the year's interest is credited in the month after each twelfth month
			for (int k = 1; k <= months; k++)
			{
				// Month 469 is reached only when more than 39 years remain; for example, 18
				// retiring at 70 gives 624 months.
				if (k <= 468)
				{
					// Month 1 seeds finvalue with the opening balance only, while its contribution
					// goes into finalEPFamount and ttlAmount. Its interest is divided to two
					// places with HALF_DOWN, where later months use three places with
					// MyShare.roundingModeb.
					if (k == 1)
					{
						if (lepsEPF != null)
						{
							finvalue = lepsEPF;
						}
						BigDecimal finalvalue = finvalue.multiply(lepsIR).divide(Share.twalhundred, 2, RoundingMode.HALF_DOWN).setScale(2, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode);
						yearIntrest = yearIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						ttlAmount = ttlAmount.add(lst_Net_Intrest.add(lepsEPF)).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
					} else if (k == yearEndMonth)
					{
						finvalue = finvalue.add(lst_Net_Intrest);
						BigDecimal finalvalue = finvalue.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode);
						priviousFINTR = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						yearIntrest = new BigDecimal(0);
						ttlAmount = ttlAmount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
						emprcontribution = emprcontribution + 216;
						lEPFPEF = lEPFPEF.add(new BigDecimal(504)).setScale(4, MyShare.roundingMode);
						yearEndMonth = yearEndMonth + 12;
					} else if (k == yearStartMonth)
					{
						BigDecimal newBalance = finvalue.add(lst_Net_Intrest);
						BigDecimal finalvalue = newBalance.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode).add(priviousFINTR).setScale(2, MyShare.roundingMode);
						finvalue = newBalance.add(priviousFINTR).setScale(2, MyShare.roundingMode);
						yearIntrest = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						ttlAmount = ttlAmount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
						yearStartMonth = yearStartMonth + 12;
					} else
					{
						finvalue = finvalue.add(lst_Net_Intrest);
						BigDecimal finalvalue = finvalue.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest).setScale(3, MyShare.roundingMode);
						yearIntrest = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						ttlAmount = ttlAmount.add(lst_Net_Intrest).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
					}
				} else
				{
					// Uses the same three cases with lst_Net_Intrest1, except that lEPFPEF no
					// longer grows.
					if (k == yearEndMonth)
					{
						finvalue = finvalue.add(lst_Net_Intrest1);
						BigDecimal finalvalue = finvalue.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest1).setScale(2, MyShare.roundingMode);
						priviousFINTR = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						yearIntrest = new BigDecimal(0);
						ttlAmount = ttlAmount.add(lst_Net_Intrest1).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
						emprcontribution = emprcontribution + 720;
						yearEndMonth = yearEndMonth + 12;
					} else if (k == yearStartMonth)
					{
						BigDecimal newBalance = finvalue.add(lst_Net_Intrest1);
						BigDecimal finalvalue = newBalance.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest1).setScale(2, MyShare.roundingMode).add(priviousFINTR).setScale(2, MyShare.roundingMode);
						finvalue = newBalance.add(priviousFINTR).setScale(2, MyShare.roundingMode);
						yearIntrest = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						ttlAmount = ttlAmount.add(lst_Net_Intrest1).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
						yearStartMonth = yearStartMonth + 12;
					} else
					{
						finvalue = finvalue.add(lst_Net_Intrest1);
						BigDecimal finalvalue = finvalue.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
						finalEPFamount = finalEPFamount.add(lst_Net_Intrest1).setScale(3, MyShare.roundingMode);
						yearIntrest = yearIntrest.add(finalvalue).setScale(3, MyShare.roundingMode);
						ttlAmount = ttlAmount.add(lst_Net_Intrest1).setScale(2, MyShare.roundingMode);
						ttlIntrest = ttlIntrest.add(finalvalue).setScale(2, MyShare.roundingMode);
						epsfinalBal = finalEPFamount.setScale(2, MyShare.roundingMode);
					}
				}
			}

			// BigDecimal values travel as Serializable extras, and Agecounter carries the month
			// count, not years.
			Intent intent = new Intent(activity, EmployeepansionSchemeResultactiviy.class);
			intent.putExtra("ttlamount", ttlAmount);
			intent.putExtra("ttlintrst", ttlIntrest);
			intent.putExtra("mamount", epsfinalBal);
			intent.putExtra("Net_Intrest", lst_Net_Intrest);
			// Charges 720 per remaining year, so 27 years gives 19440.
			intent.putExtra("empcontribution", (lAgecounter * 720));
			intent.putExtra("emprcontribution", emprcontribution);
			intent.putExtra("lepsIR", lepsIR);
			intent.putExtra("Agecounter", months);
			intent.putExtra("noofyear", noofyear);
			intent.putExtra("totaleps", lEPFPEF.intValue());
			intent.putExtra("lepsEPF", lepsEPF);

			intent.putExtra("finalNet_Intrest1", finalNet_Intrest1);
			GlobalData.nextScreen(intent, activity);
		}
		else
		{
			Toast toast;
			// Reports only the first zero input, checking EPF, then rate, then pay; any other
			// failure gets the general message.
			if (lepsEPF.compareTo(BigDecimal.ZERO) == 0)
			toast=Toast.makeText(activity, R.string.enter_epf, Toast.LENGTH_SHORT);
			else if(lepsIR.compareTo(BigDecimal.ZERO) == 0)
			toast=Toast.makeText(activity,"Intrest rate shouldn't be 0 !", Toast.LENGTH_SHORT);
			else if (lepsPA.compareTo(BigDecimal.ZERO) == 0)
			toast=Toast.makeText(activity, R.string.enter_DA, Toast.LENGTH_SHORT);
			else
			toast=Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

    private void initView()
    {
        epsedtyour_age = findViewById(R.id.epsedtyour_age);
        epsEPF = findViewById(R.id.epsEPF);
        epsEPS = findViewById(R.id.epsEPS);
        epsPA = findViewById(R.id.epsPA);
        epsIR = findViewById(R.id.epsIR);
        menuIcon = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        sp_age = findViewById(R.id.epssp_tillage);
        ly_calculate = findViewById(R.id.ly_calculate);

		// Created here because addlist, which runs next in onCreate, fills it.
		list = new ArrayList<>();
    }

    private void initViewAction()
    {
				ly_calculate.setOnClickListener(this);
				menuIcon.setOnClickListener(this);
				Share.dotvalidation(epsEPF);
			Share.dotvalidation(epsEPS);
			Share.dotvalidation(epsIR);
			Share.dotvalidation(epsPA);
		}

    @Override
    public void onClick(View view)
    {
	    switch (view.getId())
	    {
		    case R.id.ly_calculate:
			    {
			    	// Because of &&, parseInt runs only after util.validate passes; an age of 18
			    	// proceeds, while 17 shows the toast.
			    	if(util.validate(epsedtyour_age) && Integer.parseInt(epsedtyour_age.getText().toString()) > 17)
					{
						Share.Age = Integer.parseInt(epsedtyour_age.getText().toString());
		        calculation();
					}
			    	else
					{
						Toast.makeText(activity,"Please Enter Valid Age.!",Toast.LENGTH_SHORT).show();
					}
				}
				break;
				case R.id.img_menu:
				{
		      finish();
			  }
				break;
		  }
	  }

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_employeepansion_scheme);
			 activity = EmployeepansionScheme.this;
					mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
					// setContentView must come before any findViewById call. initView must also
					// run before addlist and initViewAction, which use the list and views it sets.
					initView();
					addlist();
					initViewAction();
		        GlobalData.LoadAppCenter(activity,appCenterIcon);
		        GlobalData.loadAdsBanner(activity,adView);
		        GlobalData.clickshareicon(activity,shareIcon);
    }
	    @Override
	    public void onResume() {//only changes for Share and appcenter
	        super.onResume();
	        // Runs on every resume, so the icon swap is redone each time the screen returns.
	        GlobalData.ReplaceAppCenterToShare(activity, appCenterIcon, shareIcon);
	    }

}
