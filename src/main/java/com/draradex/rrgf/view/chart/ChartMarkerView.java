/*
 * Draws the popup shown over a highlighted chart point, showing its value with the chart's unit
 * and, for line charts, a time label. The owning chart is kept so that refreshContent can read its
 * unit and date granularity. refreshContent also stores the selected entry, which getXOffset later
 * reads when draw places the marker.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.rrgf.constant.Type;

public class ChartMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tvDateTime;
    private Entry entity;
    private Chart mChart;

    public ChartMarkerView(Context context, int layoutResource, Chart mChart) {
        super(context, layoutResource);
        this.mChart = mChart;
        // The typeface is loaded from assets once per marker and applied to both text views.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/HelveticaNeueLTPro-Lt.otf");
        tvContent = (TextView) findViewById(R.id.tv_1);
        tvDateTime = (TextView) findViewById(R.id.tv_2);
        tvContent.setTypeface(tf);
        tvDateTime.setTypeface(tf);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Kept so getXOffset can tell whether the first point of the chart is highlighted.
        entity = e;

        if (mChart instanceof UltraLineChart) {

          // Only String entry data is used as the time label; otherwise the label keeps its
          // previous text.
          if(e.getData() instanceof String){
              String dateTime = (String) e.getData();
              tvDateTime.setText(dateTime);
          }
            tvDateTime.setTextColor(getResources().getColor(R.color.white));
            tvContent.setTextColor(getResources().getColor(R.color.white));
            // Values print with at most two decimals, e.g. 12.345 becomes "12.35" followed by the
            // chart's unit.
            tvContent.setText(FormatUtils.format("" + e.getVal(), "0.##")
                    + ((UltraLineChart) mChart).getUnitStr());

            // The time label is shown only for day and week charts, where each point has its own
            // time.
            if(((UltraLineChart) mChart).getDateKey() == Type.PlantChartDate.DAY
                    || ((UltraLineChart) mChart).getDateKey() == Type.PlantChartDate.WEEK){
                tvDateTime.setVisibility(View.VISIBLE);
            }else{
                tvDateTime.setVisibility(View.GONE);
            }
        } else if (mChart instanceof UltraBarChart) {
            tvContent.setTextColor(getResources().getColor(R.color.white));
            tvContent.setText(FormatUtils.format("" + e.getVal(), "0.##")
                    + ((UltraBarChart) mChart).getUnitStr());
            // Bar chart markers never show a time label.
            tvDateTime.setVisibility(View.GONE);
        }


    }

    @Override
    public int getXOffset(float xpos) {//设置整个控件展示位置
        // On a line chart the first point (x index 0) has the marker's left edge on the point
        // instead of its center, so it is not pushed left of the chart's start. Any other point
        // centers it, e.g. width 200 gives -100.
        if (null != entity && entity.getXIndex() == 0 && mChart instanceof UltraLineChart) {
            return 0;
        }
        return -(getWidth() / 2);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        float newX = posX + getXOffset((posX));
        // translate to the correct position and draw
        int i = getHeight() / 2 - 20;
        canvas.translate(newX, i);
        draw(canvas);
        // Undoing the translation leaves the canvas as it was for whatever the chart draws next.
        canvas.translate(-newX, -i);
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

}
