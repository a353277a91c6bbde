/*
 * Adapts a titled list of Child items to the Section interface of the sectioned RecyclerView
 * library.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.model;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

/**
 * Holds the information about the Parent.
 */
public class SectionHeader implements Section<Child> {
    String sectionText;
    List<Child> childList;

    public SectionHeader(List<Child> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    /**
     * Returns the same stored list as getChildList, with no copy, so setChildList or outside edits
     * to that list change what the library sees.
     */
    @Override
    public List<Child> getChildItems() {
        return childList;
    }

}
