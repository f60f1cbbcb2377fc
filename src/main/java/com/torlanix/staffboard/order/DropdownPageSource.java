package com.torlanix.staffboard.order;

import java.util.List;

import boardfilter.FilterItem;

/**
 * Where a dropdown, known by its view id, takes its choices and the current choice from.
 */
public interface DropdownPageSource {

    List<FilterItem> filtersOf(int dropdownId);

    FilterItem selectedFilterOf(int dropdownId);
}
