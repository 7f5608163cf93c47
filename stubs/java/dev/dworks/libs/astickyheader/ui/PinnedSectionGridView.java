package dev.dworks.libs.astickyheader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for astickyheader's grid, which no registry serves: a grid whose section headers
 * (from SimpleSectionedGridAdapter) take whole rows.
 */
public class PinnedSectionGridView extends GridView {

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
