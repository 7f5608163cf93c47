/*
 * Line data set whose x-index lookup accepts an entry within a fixed distance instead of requiring
 * an exact match. The allowed distance is set once in the constructor and used by the binary
 * search in getEntriesForXIndex, which returns either an empty list or a list with one entry.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class XFixedLineDataSet extends LineDataSet {

    /**
     * 此线在比较xIndex时允许的跳跃值
     */
    private int xIndexCompareSkip;
    public XFixedLineDataSet(List<Entry> yVals, String label,int xIndexCompareSkip) {
        super(yVals, label);
        this.xIndexCompareSkip=xIndexCompareSkip;
    }

    public int getxIndexCompareSkip() {
        return xIndexCompareSkip;
    }


    @Override
    public List<Entry> getEntriesForXIndex(int xIndex) {
        List<Entry> entries = new ArrayList<Entry>();
        int low = 0;
        int high = mYVals.size() - 1;

        // The binary search assumes mYVals is ordered by x index. An empty set starts with high =
        // -1 and returns an empty list.
        while (low <= high) {
            int m = (high + low) / 2;
            Entry entry = mYVals.get(m);

            if (Math.abs(xIndex - entry.getXIndex()) > xIndexCompareSkip) {
                if (xIndex > entry.getXIndex())
                    low = m + 1;
                else
                    high = m - 1;

            } else {

                entries.add(entry);
                // After a hit, the search scans toward xIndex and keeps only the last neighbour
                // still within tolerance. For example, with skip 2, xIndex 10 and x values 7, 9,
                // 11, 12, the hit at 9 moves to 11 and then 12, and 12 is returned.
                if (xIndex > entry.getXIndex()) {
                    while (m < high) {
                        if (Math.abs(xIndex - mYVals.get(++m).getXIndex()) <= xIndexCompareSkip) {
                            entries.clear();
                            entries.add(mYVals.get(m));
                        } else {
                            break;
                        }
                    }
                } else {
                    while (m > 0) {
                        if (Math.abs(xIndex - mYVals.get(m - 1).getXIndex()) <= xIndexCompareSkip) {
                            entries.clear();
                            entries.add(mYVals.get(m - 1));
                            m--;
                        } else {
                            break;
                        }
                    }
                }
                break;

            }
        }

        return entries;
    }
}
