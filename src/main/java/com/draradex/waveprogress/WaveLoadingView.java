/*
 * onDraw rebuilds the sine-edged water path from progressValue on every draw, clips it to a
 * circle, then draws the border and centerTitle on top; both setters trigger a redraw.
 */
package com.draradex.waveprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with a wave: the progress value (0 to 100) is the empty part above the
 * water, so 0 shows it full. A title is drawn in the middle.
 */
public class WaveLoadingView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private int progressValue = 100;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.rgb(0x3D, 0x9B, 0xE9));
        borderPaint.setColor(Color.rgb(0x3D, 0x9B, 0xE9));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp in pixels; onDraw subtracts it from the radius so the border stays
        // inside the view.
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setShadowLayer(2, 0, 0, Color.DKGRAY);
    }

    public void setProgressValue(int progressValue) {
        // Clamped: 150 becomes 100 and -5 becomes 0.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - borderPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A value of 0 puts the water line at the circle's top and 100 at its bottom. Example: in
        // a 300×300 view with radius 138 and cy 150, progress 25 gives 150 - 138 + 69 = 81.
        float level = cy - radius + 2 * radius * progressValue / 100f;
        float amplitude = radius / 12;
        wave.reset();
        wave.moveTo(cx - radius, level);
        for (float x = -radius; x <= radius; x += 4) {
            // x / radius runs from -1 to 1, so the edge spans two sine periods across the
            // diameter, with an amplitude of radius / 12.
            wave.lineTo(cx + x, level + (float) (amplitude * Math.sin(x / radius * 2 * Math.PI)));
        }
        wave.lineTo(cx + radius, cy + radius);
        wave.lineTo(cx - radius, cy + radius);
        wave.close();
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawPath(wave, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
        // Subtracting half of descent + ascent (ascent is negative) lowers the baseline so the
        // text is centred vertically on cy.
        canvas.drawText(centerTitle, cx, cy - (titlePaint.descent() + titlePaint.ascent()) / 2, titlePaint);
    }
}
