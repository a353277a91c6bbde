// Stand-in for com.intrusoft.sectionedrecyclerview.Section (not served here): a section of a
// sectioned list, which hands out its child items.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
