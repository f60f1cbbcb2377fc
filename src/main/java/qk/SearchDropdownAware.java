package qk;

import com.torlanix.staffboard.order.SearchDropdownView;

/** Content that knows the dropdown holding it. */
public interface SearchDropdownAware {
    void setISearchDropdownView(SearchDropdownView dropdownView);
}
