package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.renrerel.m3utester.R;

/**
 * What every progress indicator reads from its style: the track's corner radius and the
 * indicator colours (a colour, an array of colours, or the theme's primary colour).
 */
public abstract class BaseIndicatorView {
    public int trackCornerRadius;
    public int[] indicatorColors;

    public BaseIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        this.trackCornerRadius = typedArray.getDimensionPixelSize(R.styleable.BaseProgressIndicator_trackCornerRadius, 0);
        int colorsId = typedArray.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, 0);
        if (colorsId != 0 && "array".equals(context.getResources().getResourceTypeName(colorsId))) {
            this.indicatorColors = context.getResources().getIntArray(colorsId);
        } else if (typedArray.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
            this.indicatorColors = new int[]{typedArray.getColor(R.styleable.BaseProgressIndicator_indicatorColor, 0)};
        } else {
            this.indicatorColors = new int[]{MaterialColors.getColor(context, R.attr.colorPrimary, -1)};
        }
        typedArray.recycle();
    }

    /**
     * Throws IllegalArgumentException for a combination of attributes that can't be drawn.
     */
    public abstract void validateAttributes();
}
