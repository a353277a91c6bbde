/*
 * Serializable record of a category with an id, an active flag and a name, all strings, plus a
 * list of SubCatModel children; the fields are public, so the accessors are optional.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {
    public String getId() {
        return id;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubCatModel> getSub_category() {
        return sub_category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }

    public String id;
    public String is_active;
    public String name;
    /**
     * Starts as an empty list, so getSub_category returns non-null unless null is set.
     */
    public ArrayList<SubCatModel> sub_category=new ArrayList<>();


}
