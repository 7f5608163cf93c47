/*
 * Flattens the wrapped items, section headers and blank fillers into one cell list. The list is
 * rebuilt on setSections and on each change the wrapped adapter reports. Headers and fillers take
 * the two view types after the wrapped ones.
 */
package dev.dworks.libs.astickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for astickyheader's adapter, which no registry serves. Wraps a grid adapter and puts a
 * header row before each section's first item: the header cell and empty cells fill whole rows
 * of the grid. getItem gives the wrapped item, or the Section for a header.
 */
public class SimpleSectionedGridAdapter extends BaseAdapter {

    public static class Section {
        final int firstPosition;
        final CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    /**
     * A cell: a wrapped item (position >= 0), a header (section) or an empty filler.
     */
    private static class Cell {
        final int position;
        final Section section;

        Cell(int position, Section section) {
            this.position = position;
            this.section = section;
        }
    }

    private final Context context;
    private final BaseAdapter adapter;
    private final int headerLayout;
    private final int headerLayoutId;
    private final int headerTextId;
    private GridView gridView;
    private Section[] sections = new Section[0];
    private final List<Cell> cells = new ArrayList<>();

    public SimpleSectionedGridAdapter(Context context, BaseAdapter adapter, int headerLayout, int headerLayoutId,
                                      int headerTextId) {
        this.context = context;
        this.adapter = adapter;
        this.headerLayout = headerLayout;
        this.headerLayoutId = headerLayoutId;
        this.headerTextId = headerTextId;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }
        });
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setSections(Section[] sections) {
        this.sections = sections;
        rebuild();
        notifyDataSetChanged();
    }

    private void rebuild() {
        cells.clear();
        // Columns are read at rebuild time, and one column is used until setGridView runs. With 3
        // columns and a section starting at item 2, the cells are items 0–1, one filler, the
        // header, two fillers, then item 2 at cell 6.
        int columns = gridView == null ? 1 : Math.max(1, gridView.getNumColumns());
        for (int p = 0; p < adapter.getCount(); p++) {
            for (Section s : sections) {
                if (s.firstPosition == p) {
                    while (cells.size() % columns != 0) {
                        cells.add(new Cell(-1, null));
                    }
                    cells.add(new Cell(-1, s));
                    while (cells.size() % columns != 0) {
                        cells.add(new Cell(-1, null));
                    }
                }
            }
            cells.add(new Cell(p, null));
        }
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        Cell cell = cells.get(position);
        return cell.position >= 0 ? adapter.getItem(cell.position) : cell.section;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return cells.get(position).position >= 0;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cell cell = cells.get(position);
        if (cell.position >= 0) {
            return adapter.getItemViewType(cell.position);
        }
        return adapter.getViewTypeCount() + (cell.section != null ? 0 : 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell = cells.get(position);
        if (cell.position >= 0) {
            return adapter.getView(cell.position, convertView, parent);
        }
        if (cell.section == null) {
            View filler = convertView != null ? convertView : new View(context);
            filler.setVisibility(View.INVISIBLE);
            return filler;
        }
        View header = convertView != null ? convertView : LayoutInflater.from(context).inflate(headerLayout, parent, false);
        View layout = header.findViewById(headerLayoutId);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        ((TextView) header.findViewById(headerTextId)).setText(cell.section.title);
        return header;
    }
}
