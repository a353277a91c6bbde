package com.pelvelin.calculator.banking.emi.loan.sip.model;

import java.io.Serializable;

/**
 * A sub-category of CategoryModel.
 */
public class SubCatModel implements Serializable {
}
