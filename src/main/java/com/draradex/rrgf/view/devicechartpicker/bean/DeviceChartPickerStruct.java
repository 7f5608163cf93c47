/*
 * Holds the configuration a device chart picker works from: one list of type parameter descriptors
 * and one list of date parameter descriptors. Each PDescriptor groups TypeParam entries that share
 * a color index, a unit and a date parameter. Each TypeParam names a request parameter, its
 * localized display names and the DateAction list that sets how each x-axis variant is drawn. All
 * classes are plain holders whose constructors and setters store the given references as they are,
 * so lists and maps passed in stay shared with the caller.
 */
package com.draradex.rrgf.view.devicechartpicker.bean;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;

import java.util.List;
import java.util.Map;

/**
 * Top-level container; either list can be null, since neither the constructor nor the setters
 * check their arguments.
 */
public class DeviceChartPickerStruct {
    //模块参数描述
    private List<PDescriptor> typeParamDescriptors;
    //日期为参数描述
    private List<DDescriptor> dateParamdescriptors;

    public List<PDescriptor> getTypeParamDescriptors() {
        return typeParamDescriptors;
    }

    public void setTypeParamDescriptors(List<PDescriptor> typeParamDescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
    }

    public List<DDescriptor> getDateParamdescriptors() {
        return dateParamdescriptors;
    }

    public void setDateParamdescriptors(List<DDescriptor> dateParamdescriptors) {
        this.dateParamdescriptors = dateParamdescriptors;
    }

    public DeviceChartPickerStruct(List<PDescriptor> typeParamDescriptors, List<DDescriptor> dateParamdescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
        this.dateParamdescriptors = dateParamdescriptors;
    }

    //模块参数描述
    public static class PDescriptor {


        //模块名，字段
        private List<TypeParam> typeParams;
        //图示颜色资源id, 和unitKey对齐
        private int drawableColorResIndex;
        //数值单位key
        private int unitKey;
        //数值单位value
        private String unit;
        //日期参数描述
        private Type.PlantChartDate dateParam;

        public List<TypeParam> getTypeParams() {
            return typeParams;
        }

        public void setTypeParams(List<TypeParam> typeParams) {
            this.typeParams = typeParams;
        }

        public int getDrawableColorResIndex() {
            return drawableColorResIndex;
        }

        public void setDrawableColorResIndex(int drawableColorResIndex) {
            this.drawableColorResIndex = drawableColorResIndex;
        }

        public int getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Type.PlantChartDate getDateParam() {
            return dateParam;
        }

        public void setDateParam(Type.PlantChartDate dateParam) {
            this.dateParam = dateParam;
        }

        /**
         * Arguments are stored in the order given. drawableColorResIndex and unitKey are
         * independent ints here, so keeping them aligned is up to whoever builds the descriptor.
         */
        public PDescriptor(List<TypeParam> typeParams, int drawableColorResIndex, int unitKey, String unit, Type.PlantChartDate dateParam) {
            this.typeParams = typeParams;
            this.drawableColorResIndex = drawableColorResIndex;
            this.unitKey = unitKey;
            this.unit = unit;
            this.dateParam = dateParam;
        }

        /**
         * One chartable parameter: param is the name sent to the interface, and dateActions holds
         * its drawing variants. keyValueProtocolName and enableUnitConvert are stored as given and
         * read back through their own accessors.
         */
        public static class TypeParam {
            //参数名多语言
            private Map<String, String> showName;

            //接口参数名字
            private String param;

            //x轴方向表
            private List<DateAction> dateActions;

            public String getKeyValueProtocolName() {
                return keyValueProtocolName;
            }

            public void setKeyValueProtocolName(String keyValueProtocolName) {
                this.keyValueProtocolName = keyValueProtocolName;
            }

            /**
             * Declared after its accessors; it is set only through the constructor's last argument
             * or through setKeyValueProtocolName.
             */
            private String keyValueProtocolName;

            //是否启动时间单位转换
            private boolean enableUnitConvert;


            public List<DateAction> getDateActions() {
                return dateActions;
            }

            public void setDateActions(List<DateAction> dateActions) {
                this.dateActions = dateActions;
            }

            /**
             * Drawing settings for one x-axis type of the parameter; a TypeParam keeps one
             * DateAction for each entry in its dateActions list.
             */
            public static class DateAction {
                public int getxAxisType() {
                    return xAxisType;
                }

                public void setxAxisType(int xAxisType) {
                    this.xAxisType = xAxisType;
                }

                //坐标轴的数据
                private int xAxisType;
                //图表类型
                private int chartType;
                //是否绘制图标的填充线
                private boolean enableFilled;
                //是否绘制圆点
                private boolean enableCircle;

                public int getChartType() {
                    return chartType;
                }

                public void setChartType(int chartType) {
                    this.chartType = chartType;
                }

                public boolean isEnableFilled() {
                    return enableFilled;
                }

                public void setEnableFilled(boolean enableFilled) {
                    this.enableFilled = enableFilled;
                }

                public boolean isEnableCircle() {
                    return enableCircle;
                }

                public void setEnableCircle(boolean enableCircle) {
                    this.enableCircle = enableCircle;
                }

                public int getOfflineJudged() {
                    return offlineJudged;
                }

                public void setOfflineJudged(int offlineJudged) {
                    this.offlineJudged = offlineJudged;
                }

                //离线判定
                private int offlineJudged;

                /**
                 * The argument order differs from the field order: xAxisType comes last, after
                 * offlineJudged. For example, new DateAction(1, true, false, 0, 2) gives chartType
                 * 1 and xAxisType 2.
                 */
                public DateAction(int chartType, boolean enableFilled, boolean enableCircle, int offlineJudged, int xAxisType) {
                    this.chartType = chartType;
                    this.enableFilled = enableFilled;
                    this.enableCircle = enableCircle;
                    this.offlineJudged = offlineJudged;
                    this.xAxisType = xAxisType;
                }
            }

            public Map<String, String> getShowName() {
                return showName;
            }

            public void setShowName(Map<String, String> showName) {
                this.showName = showName;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setEnableUnitConvert(boolean enableUnitConvert) {
                this.enableUnitConvert = enableUnitConvert;
            }

            public boolean isEnableUnitConvert() {
                return enableUnitConvert;
            }

            /**
             * Returns the display name picked from showName for the current language, using the
             * application context. Any code that turns a TypeParam into text therefore gets the
             * localized name rather than param.
             */
            @Override
            public String toString() {
                return DeviceChartUtil.parseShowNameWithLanEnv(MyApplication.getAppContext(), showName);
            }

            /**
             * The argument order (showName, param, dateActions, enableUnitConvert,
             * keyValueProtocolName) differs from the field declaration order, so match arguments
             * by name when calling it.
             */
            public TypeParam(Map<String, String> showName, String param, List<DateAction> dateActions, boolean enableUnitConvert, String keyValueProtocolName) {
                this.showName = showName;
                this.param = param;
                this.dateActions = dateActions;
                this.enableUnitConvert = enableUnitConvert;
                this.keyValueProtocolName = keyValueProtocolName;
            }
        }
    }


    /**
     * Describes one date choice: its localized display names together with the date parameter
     * value it carries.
     */
    public static class DDescriptor {
        private Map<String, String> showName;
        private Type.PlantChartDate dateParam;

        public Map<String, String> getShowName() {
            return showName;
        }

        public void setShowName(Map<String, String> showName) {
            this.showName = showName;
        }

        public Type.PlantChartDate getDateParam() {
            return dateParam;
        }

        public void setDateParam(Type.PlantChartDate dateParam) {
            this.dateParam = dateParam;
        }

        public DDescriptor(Map<String, String> showName, Type.PlantChartDate dateParam) {
            this.showName = showName;
            this.dateParam = dateParam;
        }
    }

}
