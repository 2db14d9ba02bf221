package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library (not served here): told the position (in the list given
 * to setPages) of a banner page that was clicked.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
