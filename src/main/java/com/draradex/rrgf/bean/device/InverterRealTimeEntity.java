/*
 * Immutable group whose type, title and cell list are fixed at construction. Only the list is
 * exposed, and it is kept by reference, not copied.
 */
package com.draradex.rrgf.bean.device;

import java.util.List;

/**
 * One group of an inverter's real-time readings (its type and title) and the cells of its grid.
 */
public class InverterRealTimeEntity {

    private final int type;
    private final String title;
    /**
     * Returned as the same list object that was passed in, so changes made by the caller show
     * through this entity.
     */
    private final List<InverterRealTimeGridEntity> gridEntities;

    public InverterRealTimeEntity(int type, String title, List<InverterRealTimeGridEntity> gridEntities) {
        this.type = type;
        this.title = title;
        this.gridEntities = gridEntities;
    }

    public List<InverterRealTimeGridEntity> getGridEntities() {
        return gridEntities;
    }

    /**
     * A cell: a reading's name and its value with unit, or an icon (resId) in place of the value.
     */
    public static class InverterRealTimeGridEntity {
        private final int type;
        private final int row;
        private final int column;
        private final String title;
        private final String describe;
        private final boolean pic;
        private final int resId;
        /**
         * The only mutable field: it stays null until setParamKey is called after construction.
         */
        private String paramKey;

        /**
         * row and column give the cell's place in the grid. When pic is true the cell shows resId,
         * otherwise describe.
         */
        public InverterRealTimeGridEntity(int type, int row, int column, String title, String describe, boolean pic, int resId) {
            this.type = type;
            this.row = row;
            this.column = column;
            this.title = title;
            this.describe = describe;
            this.pic = pic;
            this.resId = resId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public boolean isPic() {
            return pic;
        }

        public int getResId() {
            return resId;
        }

        public String getParamKey() {
            return paramKey;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }
    }
}
