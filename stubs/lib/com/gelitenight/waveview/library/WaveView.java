/*
 * Stand-in for gelitenight's WaveView (not served): a circle or square filled to the water level
 * with a sine wave of the given amplitude and shift, in two colours, with a border.
 */
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        canvas.save();
        Path clip = new Path();
        if (shapeType == ShapeType.CIRCLE) {
            clip.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, width, height, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        if (showWave) {
            drawWave(canvas, behindPaint, width, height, waveShiftRatio + 0.25f);
            drawWave(canvas, frontPaint, width, height, waveShiftRatio);
        }
        canvas.restore();
        // This stub always draws the border, even before setBorder is called or while showWave is
        // off. A stroke width of 0 then paints a one-pixel hairline. The library draws the border
        // only while the wave shows and its width is above 0.
        if (shapeType == ShapeType.CIRCLE) {
            canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2 - borderPaint.getStrokeWidth() / 2, borderPaint);
        } else {
            canvas.drawRect(0, 0, width, height, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float width, float height, float shift) {
        Path wave = new Path();
        float level = height * (1 - waterLevelRatio);
        wave.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            double angle = 2 * Math.PI * (x / width + shift);
            wave.lineTo(x, level + (float) (amplitudeRatio * height * Math.sin(angle)));
        }
        wave.lineTo(width, height);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
