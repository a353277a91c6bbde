/*
 * Holds a child item's name, integer id and drawable resource id, with plain getters and setters.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.model;

public class Child
{
    int imageDrawable;
    String name;

    /**
     * Arguments come as name, id, imageDrawable, not in the order the fields are declared.
     */
    public Child(String name, int id,int imageDrawable) {
        this.name = name;
        this.id = id;
        this.imageDrawable = imageDrawable;
    }

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
