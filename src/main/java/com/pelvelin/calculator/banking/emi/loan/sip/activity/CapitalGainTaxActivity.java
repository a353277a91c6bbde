/*
 * Collects one purchase and one sale of an asset, works out the capital gain, a tax figure and a
 * net profit, and hands them to CapitalGainTaxResultActivity. onCreate binds the views, fills the
 * asset-type spinner, sets both date labels to today, and wires the icons, date labels, spinner
 * and calculate button to one click handler. initView must run before initViewAction, because it
 * creates the list that initViewAction fills. The two date pickers write day-month-year text into
 * the labels, and onClick parses that text back with the same pattern, turns the two dates into a
 * whole-day count and, if the span is short enough, calls calcualtion. calcualtion branches on the
 * label held in type and opens the result screen through GlobalData.nextScreen with an Intent of
 * string-keyed extras.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CapitalGainTaxActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate and used as the Context for toasts, dialogs, intents and the
     * GlobalData calls, so it is null until onCreate runs.
     */
    private CapitalGainTaxActivity activity;
    private MaterialSpinner sp_type;
    private ImageView img_purchase_date, img_sold_date, img_menu;

    private EditText et_no_of_shares;
    private EditText et_purchase_price;
    private EditText et_purchase_expense;
    private EditText et_sold_price;
    private EditText et_sold_expense;
    /**
     * The purchase date lives only as this label's text: the picker writes it and onClick parses
     * it back, so the text format is the date's only storage.
     */
    private TextView txt_purchase_date;
    /**
     * Same role as txt_purchase_date for the sale date, written by opensecondcalandar.
     */
    private TextView txt_sold_date;
    private LinearLayout ly_calculate;
    /**
     * Holds the spinner labels in display order; it is created empty in initView and filled in
     * initViewAction, and the selection listener maps a position back to its label through it.
     */
    private List<String> list;
    /**
     * Starts as the first spinner label, so a calculation made without touching the spinner
     * follows the listed-shares rules. Its text must match a case label in calcualtion exactly;
     * any other string leaves that method with nothing to do.
     */
    private String type = "Shares (Listed)";
    private AdView adView;
    private ImageView iv_more_app, ic_share;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Looks up each view by id and creates the empty list; initViewAction and initViewListener
     * both use these fields, so this runs first.
     */
    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        img_purchase_date = findViewById(R.id.img_purchase_date);
        img_sold_date = findViewById(R.id.img_sold_date);
        sp_type = findViewById(R.id.sp_type);
        et_no_of_shares = findViewById(R.id.et_no_of_shares);
        et_purchase_price = findViewById(R.id.et_purchase_price);
        et_purchase_expense = findViewById(R.id.et_purchase_expense);
        et_sold_price = findViewById(R.id.et_sold_price);
        et_sold_expense = findViewById(R.id.et_sold_expense);
        txt_purchase_date = findViewById(R.id.txt_purchase_date);
        txt_sold_date = findViewById(R.id.txt_sold_date);
        ly_calculate = findViewById(R.id.ly_calculate);
        list = new ArrayList<>();
    }

    private void initViewAction() {
        // These labels double as keys: calcualtion switches on the same exact strings, so renaming
        // one here without changing the matching case there stops that asset type from producing
        // any result.
        list.add("Shares (Listed)");
        list.add("Shares (Not Listed)");
        list.add("Equity Mutual Funds");
        list.add("Debt Mutual Funds");
        list.add("Real Estate");
        list.add("Gold");
        list.add("Listed Bonds");
        list.add("Zero Coupon Bonds");
        sp_type.setItems(list);
        sp_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The label is read back from list by position rather than taken from item, so
                // list and the spinner's items must keep the same order.
                type = list.get(position);
            }
        });
        // Builds today's date in the same form the pickers write. Calendar.MONTH is zero-based,
        // hence month + 1, and only the month is padded: month index 2 on day 5 gives "5-03-"
        // followed by the year, and the unpadded day still parses under the "dd-MM-yyyy" pattern
        // used in onClick.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String today;
        if ((month + 1) < 10) {
            today = day + "-0" + (month + 1) + "-" + year;
        } else {
            today = day + "-" + (month + 1) + "-" + year;
        }
        // Both labels start at today, so pressing calculate straight away gives a zero-day span
        // and the short-term branch of whichever type is chosen.
        txt_purchase_date.setText(today);
        txt_sold_date.setText(today);
    }

    /**
     * All seven views route to the single onClick below, which tells them apart by view id; a date
     * label and its calendar icon open the same picker.
     */
    private void initViewListener() {
        img_menu.setOnClickListener(this);
        img_purchase_date.setOnClickListener(this);
        img_sold_date.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        sp_type.setOnClickListener(this);
        txt_purchase_date.setOnClickListener(this);
        txt_sold_date.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or every findViewById there returns null.
        setContentView(R.layout.activity_capital_gain_tax);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
        initViewAction();
        initViewListener();
        // These GlobalData calls come after initView so they receive the bound icons and banner
        // view rather than null fields.
        GlobalData.LoadAppCenter(activity, iv_more_app);

        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity, ic_share);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header menu icon acts as the back action.
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                // Three passes over the quantity and both prices, via util.validate (with
                // util.validatedot, which also keeps a lone "." out of the expenses),
                // util.validateNotZero and util.validateAboveZero. Failing the first pass shows
                // plese_enter_some_value; failing either later pass shows the zero message. Both
                // expense fields may be left empty or 0, and an empty one counts as 0.
                if (util.validate(et_no_of_shares) && util.validate(et_purchase_price)
                        && util.validate(et_sold_price) && util.validatedot(et_purchase_price) && util.validatedot(et_sold_price)
                        && util.validatedot(et_purchase_expense) && util.validatedot(et_sold_expense) && !txt_purchase_date.getText().toString().equalsIgnoreCase("") && !txt_sold_date.getText().toString().equalsIgnoreCase("")) {
                    if (util.validateNotZero(et_no_of_shares) && util.validateNotZero(et_purchase_price)
                            && util.validateNotZero(et_sold_price) && !txt_purchase_date.getText().toString().equalsIgnoreCase("") && !txt_sold_date.getText().toString().equalsIgnoreCase("")) {
                        if (util.validateAboveZero(et_no_of_shares) && util.validateAboveZero(et_purchase_price)
                                && util.validateAboveZero(et_sold_price) && !txt_purchase_date.getText().toString().equalsIgnoreCase("") && !txt_sold_date.getText().toString().equalsIgnoreCase("")) {

                            // This pattern matches the strings written by initViewAction and both
                            // pickers. Text that does not match throws ParseException, which is
                            // only printed below, so the tap then shows nothing at all.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            Date startDate;
                            Date endDate;
                            try {
                                startDate = sdf.parse(txt_purchase_date.getText().toString());
                                endDate = sdf.parse(txt_sold_date.getText().toString());

                                // whole days between the two dates
                                long dayDifference = Math.abs(startDate.getTime() - endDate.getTime());
                                // Math.abs makes the order of the two dates irrelevant, so a sale
                                // date before the purchase date gives the same count. The integer
                                // division drops any part of a day: 90,000,000 ms, which is 25
                                // hours, becomes 1.
                                long days = dayDifference / (24 * 60 * 60 * 1000);

                                BigDecimal dayCount = new BigDecimal(days);

                                BigDecimal daysInYear = new BigDecimal(365);
                                // Divides the day count by 365 to two decimals with
                                // MyShare.roundingModeb, then widens the result to four decimals;
                                // 730 days gives 2.00 and then 2.0000. This figure only gates the
                                // call below, and every tax rule in calcualtion tests the day
                                // count instead.
                                BigDecimal yearSpan = dayCount.divide(daysInYear, 2, MyShare.roundingModeb).setScale(4, MyShare.roundingMode);
                                Log.e("FGYTDFaD", "onClick: " + dayCount.divide(daysInYear, 2, MyShare.roundingModeb).setScale(4, MyShare.roundingMode));

                                // Only spans whose year count is at most Share.fifty reach
                                // calcualtion; any longer span shows the toast and nothing else.
                                // calcualtion receives the raw day count, not the year figure.
                                if (yearSpan.compareTo(Share.fifty) <= 0) {
                                    Log.e("dayDifference", String.valueOf(dayDifference));
                                    calcualtion(days, type);

                                } else {
                                    Toast.makeText(getApplicationContext(), "Please Select date between 50 years.!", Toast.LENGTH_LONG).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(activity, "Zero can't allow.!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Zero can't allow.!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_purchase_date:
                opencalandar();
                break;
            case R.id.img_sold_date:
                opensecondcalandar();
                break;

            case R.id.txt_purchase_date:
                opencalandar();
                break;
            case R.id.txt_sold_date:
                opensecondcalandar();
                break;
        }
    }

    /**
     * Hides the soft keyboard when a view holds focus, then opens a picker preset to today, not to
     * the date already shown, and writes the chosen purchase date back to txt_purchase_date. The
     * focus check matters because the window token is read from the focused view.
     */
    private void opencalandar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // show the picked date, month padded to two digits

                monthOfYear = monthOfYear + 1;

                // monthOfYear arrives zero-based, so after the + 1 it runs from 1 to 12. Months 10
                // to 12 already have two digits and the rest get a leading zero, so the picker's
                // index 8 is written as "-09-". The day stays unpadded, matching the form set in
                // initViewAction.
                if (monthOfYear >= 10 && monthOfYear <= 12) {
                    txt_purchase_date.setText(dayOfMonth + "-"
                            + monthOfYear + "-" + year);
                } else {
                    txt_purchase_date.setText(dayOfMonth + "-0" + monthOfYear
                            + "-" + year);
                }
            }
        }, year, month, day);
        dpd.show();
    }

    /**
     * Repeats opencalandar's steps, but its callback writes txt_sold_date. A change to the date
     * text format has to be made in both pickers, in initViewAction and in the pattern parsed in
     * onClick.
     */
    private void opensecondcalandar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // show the picked date, month padded to two digits

                monthOfYear = monthOfYear + 1;

                // Pads the sale month exactly as the purchase picker does, so both labels parse
                // under the same pattern.
                if (monthOfYear >= 10 && monthOfYear <= 12) {
                    txt_sold_date.setText(dayOfMonth + "-"
                            + monthOfYear + "-" + year);
                } else {
                    txt_sold_date.setText(dayOfMonth + "-0" + monthOfYear
                            + "-" + year);
                }
            }
        }, year, month, day);
        dpd.show();
    }

    /**
     * dayDifference is a whole-day count and shareType is one of the spinner labels. Each case
     * reads the quantity, prices and expenses as BigDecimals straight from their text. An empty
     * expense field becomes 0, and each branch ends by starting the result screen through
     * GlobalData.nextScreen.
     */
    private void calcualtion(long dayDifference, String shareType) {
        // num starts at -1 and stays there for a label not listed below. The second switch then
        // matches no case, so no screen opens and no message is shown.
        int num = -1;
        switch (shareType) {
            case "Shares (Listed)":
                num = 0;
                break;
            case "Shares (Not Listed)":
                num = 1;
                break;
            case "Equity Mutual Funds":
                num = 2;
                break;
            case "Debt Mutual Funds":
                num = 3;
                break;
            case "Real Estate":
                num = 4;
                break;
            case "Gold":
                num = 5;
                break;
            case "Listed Bonds":
                num = 6;
                break;
            case "Zero Coupon Bonds":
                num = 7;
                break;
        }

        // Every case works out the gain the same way. Cases differ in the day count that makes a
        // holding long term (365 for cases 0, 1, 2, 6 and 7, 730 for case 4, 1095 for cases 3 and
        // 5), in the rates, in where rounding is applied, and in whether the tax keys carry
        // numbers or text.
        switch (num) {

            case 0:
                // The long-term branch below compares the gain against this threshold.
                BigDecimal threshold_0 = new BigDecimal(100000);
                // Prices, like the quantity, are read from their text, so the gain keeps every
                // digit the user typed.
                BigDecimal sold_price_0 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_0 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_0 = new BigDecimal(et_no_of_shares.getText().toString());
                // An empty expense is kept at ZERO instead of being parsed, because new
                // BigDecimal("") throws NumberFormatException. The same guard appears in each
                // case.
                BigDecimal purchase_expense_0 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_0 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_0 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_0 = new BigDecimal(et_sold_expense.getText().toString());
                }
                // Gain = shares × (sale price − sale expense − purchase price − purchase expense),
                // so expenses count per unit. E.g. 10 × (120 − 2 − 100 − 3) = 150.000. A loss
                // is taxed as no gain: the tax is 0 and the net is the loss.
                BigDecimal capital_gain_amount_0 = no_of_shares_0.multiply(sold_price_0.subtract(sold_expense_0).subtract(purchase_price_0).subtract(purchase_expense_0)).setScale(3, MyShare.roundingMode);
                BigDecimal tax_amount_0 = new BigDecimal(0);
                BigDecimal net_profit_0 = capital_gain_amount_0;

                // A holding of exactly 365 days already counts as long term; 364 days is short
                // term.
                if (dayDifference >= 365) {
                    Log.e("type", "Long Term");

                    // Tax applies only when the gain is strictly above threshold_0, and then it is
                    // 10% of the whole gain, not of the excess. A gain of exactly 100000.000 pays
                    // nothing, while 150000.000 pays about 15000 and nets about 135000. At or
                    // below the threshold the tax stays 0 and net_profit_0 keeps the full gain.
                    int i = capital_gain_amount_0.compareTo(threshold_0);
                    if (i > 0) {
                        // new BigDecimal(0.1) holds the exact binary value of the double rather
                        // than 0.1, so the product has many decimals. setScale(3,
                        // MyShare.roundingMode) cuts it to three, and the last digit depends on
                        // that mode. max(ZERO) keeps a loss from producing a negative tax.
                        tax_amount_0 = capital_gain_amount_0.max(BigDecimal.ZERO).multiply(new BigDecimal(0.1)).setScale(3, MyShare.roundingMode);
                        net_profit_0 = capital_gain_amount_0.subtract(tax_amount_0).setScale(3, MyShare.roundingMode);
                    }
                    // The same tax value goes under both TaxableCapitalGainAmount and
                    // CapitalGainTaxAmount. The percentage is display text written separately from
                    // the rate used above, so changing a rate means changing both. BigDecimal
                    // values travel as Serializable extras.
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Shares (Listed)");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_0);
                    intent.putExtra("CapitalGainsTaxPercentage", "10%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_0);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_0);
                    intent.putExtra("NetProfit", net_profit_0);
                    GlobalData.nextScreen(intent, activity);
                } else {

                    // Short term has no threshold: 15% of any positive gain. A gain of 150.000
                    // gives a tax of about 22.5 and a net of about 127.5, and a loss gives 0 tax
                    // with the loss as the net.
                    tax_amount_0 = capital_gain_amount_0.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15)).setScale(3, MyShare.roundingMode);
                    net_profit_0 = capital_gain_amount_0.subtract(tax_amount_0).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Shares (Listed)");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_0);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_0);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_0);
                    intent.putExtra("NetProfit", net_profit_0);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 1:
                BigDecimal sold_price_1 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_1 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_1 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_1 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_1 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_1 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_1 = new BigDecimal(et_sold_expense.getText().toString());
                }
                // Unlike the other cases, the gain here and both net values in this case are not
                // set to scale 3. They reach the result screen with whatever scale the typed
                // figures give the product.
                BigDecimal capital_gain_amount_1 = no_of_shares_1.multiply(sold_price_1.subtract(sold_expense_1).subtract(purchase_price_1).subtract(purchase_expense_1));
                BigDecimal tax_amount_1 = new BigDecimal(0);

                BigDecimal net_profit_1 = capital_gain_amount_1;

                // Long term starts at 365 days and takes 20% of any positive gain with no
                // threshold; a gain of 1000 gives about 200 tax and about 800 net. The net
                // subtracts a scale-3 tax from an unscaled gain, so it takes the larger of the two
                // scales.
                if (dayDifference >= 365) {
                    tax_amount_1 = capital_gain_amount_1.max(BigDecimal.ZERO).multiply(new BigDecimal(0.2)).setScale(3, MyShare.roundingMode);
                    net_profit_1 = capital_gain_amount_1.subtract(tax_amount_1);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Shares (Not Listed)");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_1);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_1);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_1);
                    intent.putExtra("NetProfit", net_profit_1);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    Log.e("type", "Short Term");
                    Log.e("capital_gain_amount", "aDSADASD=--=-=-" + capital_gain_amount_1);
                    // Short term takes 15% of any positive gain, rounded to three decimals; the
                    // net again keeps the gain's own scale when that is larger.
                    tax_amount_1 = capital_gain_amount_1.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15)).setScale(3, MyShare.roundingMode);
                    Log.e("tax_amount", String.valueOf(tax_amount_1));
                    net_profit_1 = capital_gain_amount_1.subtract(tax_amount_1);
                    Log.e("tax_amount", "net_profit---" + net_profit_1);
                    Log.e("tax_amount", "capital_gain_amount--" + capital_gain_amount_1);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Shares (Not Listed)");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_1);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_1);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_1);
                    intent.putExtra("NetProfit", net_profit_1);
                    GlobalData.nextScreen(intent, activity);
                }
                break;

            case 2:
                // 100000.00 as a double is a whole number that a double represents exactly, so
                // this threshold compares the same as threshold_0 in the listed-shares case.
                BigDecimal threshold_2 = new BigDecimal(100000.00);
                BigDecimal sold_price_2 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_2 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_2 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_2 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_2 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_2 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_2 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_2 = no_of_shares_2.multiply(sold_price_2.subtract(sold_expense_2).subtract(purchase_price_2).subtract(purchase_expense_2)).setScale(3, MyShare.roundingMode);
                BigDecimal tax_amount_2 = new BigDecimal(0);
                BigDecimal net_profit_2 = capital_gain_amount_2;
                // From 365 days the rule is 10% of the whole gain, and only when the gain is
                // strictly above threshold_2. Below that day count it is 15% of any positive gain,
                // with both tax and net at three decimals.
                if (dayDifference >= 365) {
                    Log.e("type", "Long Term");
                    tax_amount_2 = new BigDecimal(0);
                    int i = capital_gain_amount_2.compareTo(threshold_2);

                    if (i > 0) {
                        tax_amount_2 = capital_gain_amount_2.max(BigDecimal.ZERO).multiply(new BigDecimal(0.10)).setScale(3, MyShare.roundingMode);
                        net_profit_2 = capital_gain_amount_2.subtract(tax_amount_2).setScale(3, MyShare.roundingMode);
                    }

                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);

                    intent.putExtra("type", "Equity Mutual Funds");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_2);
                    intent.putExtra("CapitalGainsTaxPercentage", "10%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_2);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_2);
                    intent.putExtra("NetProfit", net_profit_2);
                    GlobalData.nextScreen(intent, activity);

                } else {

                    Log.e("TAgt==-=-=>", "calcualtion: " + capital_gain_amount_2);
                    tax_amount_2 = capital_gain_amount_2.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15)).setScale(3, MyShare.roundingMode);
                    net_profit_2 = capital_gain_amount_2.subtract(tax_amount_2).setScale(3, MyShare.roundingMode);
                    Log.e("TAgt==-=-=>", "calcualtion: " + capital_gain_amount_2);
                    Log.e("TAgt==-=-=>", "tax_amount: " + tax_amount_2);
                    Log.e("TAgt==-=-=>", "net_profit: " + net_profit_2);

                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Equity Mutual Funds");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_2);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_2);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_2);
                    intent.putExtra("NetProfit", net_profit_2);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 3:
                BigDecimal sold_price_3 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_3 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_3 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_3 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_3 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_3 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_3 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_3 = no_of_shares_3.multiply(sold_price_3.subtract(sold_expense_3).subtract(purchase_price_3).subtract(purchase_expense_3)).setScale(3, MyShare.roundingMode);
                BigDecimal net_profit_3 = capital_gain_amount_3;
                // Debt funds need at least 1095 days to count as long term.
                if (dayDifference >= 1095) {
                    Log.e("type", "Long Term");
                    // Here setScale(3) is applied to the rate rather than the product. The tax
                    // therefore carries the gain's three decimals plus the rate's three, six in
                    // all, when it reaches the result screen; only the net below is brought back
                    // to three decimals.
                    BigDecimal tax_amount_3 = capital_gain_amount_3.max(BigDecimal.ZERO).multiply(new BigDecimal(0.20).setScale(3, MyShare.roundingMode));
                    BigDecimal long_term_net_profit_3 = capital_gain_amount_3.subtract(tax_amount_3).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Debt Mutual Funds");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_3);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_3);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_3);
                    intent.putExtra("NetProfit", long_term_net_profit_3);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    Log.e("type", "Short Term");
                    capital_gain_amount_3.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15).setScale(3, MyShare.roundingMode));
                    // The net profit sent in this branch is the gain itself, set to three
                    // decimals, with nothing subtracted from it.
                    net_profit_3 = net_profit_3.setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Debt Mutual Funds");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_3);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    // Short term sends text instead of amounts under the two tax keys, so the
                    // result screen receives a String under keys that carry a BigDecimal in the
                    // long-term branch, and it must handle both.
                    intent.putExtra("TaxableCapitalGainAmount", "As per Tax Slab");
                    intent.putExtra("CapitalGainTaxAmount", "As Per Tax Slab");
                    intent.putExtra("NetProfit", net_profit_3);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 4:
                BigDecimal sold_price_4 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_4 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_4 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_4 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_4 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_4 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_4 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_4 = no_of_shares_4.multiply(sold_price_4.subtract(sold_expense_4).subtract(purchase_price_4).subtract(purchase_expense_4)).setScale(3, MyShare.roundingMode);
                BigDecimal net_profit_4 = capital_gain_amount_4;
                // Real estate counts as long term from 730 days, with 20% of any positive gain as
                // the tax; the rate is scaled before multiplying, as in the debt-fund case.
                if (dayDifference >= 730) {
                    BigDecimal tax_amount_4 = capital_gain_amount_4.max(BigDecimal.ZERO).multiply(new BigDecimal(0.20).setScale(3, MyShare.roundingMode));
                    BigDecimal long_term_net_profit_4 = capital_gain_amount_4.subtract(tax_amount_4).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Real Estate");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_4);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_4);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_4);
                    intent.putExtra("NetProfit", long_term_net_profit_4);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    // Short term subtracts 15% of any positive gain from the net even though the
                    // tax keys carry only text. A gain of 1000.000 gives a net of about 850, and a
                    // loss passes through unchanged.
                    net_profit_4 = capital_gain_amount_4.subtract(capital_gain_amount_4.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15).setScale(3, MyShare.roundingMode)));
                    net_profit_4 = net_profit_4.setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Real Estate");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_4);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", "As per Tax Slab");
                    intent.putExtra("CapitalGainTaxAmount", "As Per Tax Slab");
                    intent.putExtra("NetProfit", net_profit_4);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 5:
                BigDecimal sold_price_5 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_5 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_5 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_5 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_5 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_5 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_5 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_5 = no_of_shares_5.multiply(sold_price_5.subtract(sold_expense_5).subtract(purchase_price_5).subtract(purchase_expense_5)).setScale(3, MyShare.roundingMode);
                BigDecimal net_profit_5 = capital_gain_amount_5;
                // Gold uses the same 1095-day line as debt funds and a 20% long-term rate on any
                // positive gain.
                if (dayDifference >= 1095) {
                    Log.e("type", "Long Term");
                    BigDecimal tax_amount_5 = capital_gain_amount_5.max(BigDecimal.ZERO).multiply(new BigDecimal(0.20).setScale(3, MyShare.roundingMode));
                    BigDecimal long_term_net_profit_5 = capital_gain_amount_5.subtract(tax_amount_5).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Gold");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_5);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_5);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_5);
                    intent.putExtra("NetProfit", long_term_net_profit_5);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    Log.e("type", "Short Term");
                    // As with real estate, the short-term net drops 15% of a positive gain while
                    // the tax keys get only the slab text.
                    net_profit_5 = capital_gain_amount_5.subtract(capital_gain_amount_5.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15).setScale(3, MyShare.roundingMode)));
                    net_profit_5 = net_profit_5.setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Gold");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_5);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", "As per Tax Slab");
                    intent.putExtra("CapitalGainTaxAmount", "As Per Tax Slab");
                    intent.putExtra("NetProfit", net_profit_5);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 6:
                BigDecimal sold_price_6 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_6 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_6 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_6 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_6 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_6 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_6 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_6 = no_of_shares_6.multiply(sold_price_6.subtract(sold_expense_6).subtract(purchase_price_6).subtract(purchase_expense_6)).setScale(3, MyShare.roundingMode);
                BigDecimal net_profit_6 = capital_gain_amount_6;
                // Listed bonds count as long term from 365 days and pay 20% of any positive gain,
                // with no threshold.
                if (dayDifference >= 365) {
                    Log.e("type", "Long Term");
                    BigDecimal tax_amount_6 = capital_gain_amount_6.max(BigDecimal.ZERO).multiply(new BigDecimal(0.20).setScale(3, MyShare.roundingMode));
                    BigDecimal long_term_net_profit_6 = capital_gain_amount_6.subtract(tax_amount_6).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Listed Bonds");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_6);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_6);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_6);
                    intent.putExtra("NetProfit", long_term_net_profit_6);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    Log.e("type", "Short Term");
                    // The short-term net is the gain less 15% of its positive part, set to three
                    // decimals.
                    net_profit_6 = capital_gain_amount_6.subtract(capital_gain_amount_6.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15).setScale(3, MyShare.roundingMode)));
                    net_profit_6 = net_profit_6.setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Listed Bonds");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_6);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", "As per Tax Slab");
                    intent.putExtra("CapitalGainTaxAmount", "As Per Tax Slab");
                    intent.putExtra("NetProfit", net_profit_6);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
            case 7:
                BigDecimal sold_price_7 = new BigDecimal(et_sold_price.getText().toString());
                BigDecimal purchase_price_7 = new BigDecimal(et_purchase_price.getText().toString());
                BigDecimal no_of_shares_7 = new BigDecimal(et_no_of_shares.getText().toString());
                BigDecimal purchase_expense_7 = BigDecimal.ZERO;
                if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
                    purchase_expense_7 = new BigDecimal(et_purchase_expense.getText().toString());
                }
                BigDecimal sold_expense_7 = BigDecimal.ZERO;

                if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
                    sold_expense_7 = new BigDecimal(et_sold_expense.getText().toString());
                }
                BigDecimal capital_gain_amount_7 = no_of_shares_7.multiply(sold_price_7.subtract(sold_expense_7).subtract(purchase_price_7).subtract(purchase_expense_7)).setScale(3, MyShare.roundingMode);
                BigDecimal net_profit_7 = capital_gain_amount_7;
                // Zero coupon bonds use the same 365-day line and 20% long-term rate as listed
                // bonds.
                if (dayDifference >= 365) {
                    Log.e("type", "Long Term");
                    BigDecimal tax_amount_7 = capital_gain_amount_7.max(BigDecimal.ZERO).multiply(new BigDecimal(0.20).setScale(3, MyShare.roundingMode));
                    BigDecimal long_term_net_profit_7 = capital_gain_amount_7.subtract(tax_amount_7).setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Zero Coupon Bonds");
                    intent.putExtra("CapitalGainType", "Long Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_7);
                    intent.putExtra("CapitalGainsTaxPercentage", "20%");
                    intent.putExtra("TaxableCapitalGainAmount", tax_amount_7);
                    intent.putExtra("CapitalGainTaxAmount", tax_amount_7);
                    intent.putExtra("NetProfit", long_term_net_profit_7);
                    GlobalData.nextScreen(intent, activity);
                } else {
                    // The short-term net drops 15% of a positive gain; a loss passes through as
                    // the net.
                    net_profit_7 = capital_gain_amount_7.subtract(capital_gain_amount_7.max(BigDecimal.ZERO).multiply(new BigDecimal(0.15).setScale(3, MyShare.roundingMode)));
                    net_profit_7 = net_profit_7.setScale(3, MyShare.roundingMode);
                    Intent intent = new Intent(activity, CapitalGainTaxResultActivity.class);
                    intent.putExtra("type", "Zero Coupon Bonds");
                    intent.putExtra("CapitalGainType", "Short Term");
                    intent.putExtra("CapitalGainAmount", capital_gain_amount_7);
                    intent.putExtra("CapitalGainsTaxPercentage", "15%");
                    intent.putExtra("TaxableCapitalGainAmount", "As per Tax Slab");
                    intent.putExtra("CapitalGainTaxAmount", "As Per Tax Slab");
                    intent.putExtra("NetProfit", net_profit_7);
                    GlobalData.nextScreen(intent, activity);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
