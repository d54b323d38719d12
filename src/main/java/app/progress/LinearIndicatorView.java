/*
 * Linear progress indicator view that reads its animation mode and direction from the linear
 * indicator style attributes and rejects combinations the contiguous animation cannot draw. The
 * constructor reads both values before calling validateAttributes, which depends on animationMode,
 * and derives isReversed from the direction.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renrerel.m3utester.R;

import resources.StyleableAttrs;
import theme.AttributeUtils;

public final class LinearIndicatorView extends BaseIndicatorView {
    public int animationMode;
    public int indicatorDirection;
    public boolean isReversed;

    public LinearIndicatorView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.linearProgressIndicatorStyle, com.renrerel.m3utester.R.style.Widget_MaterialComponents_LinearProgressIndicator);
        int defStyleAttr = com.renrerel.m3utester.R.attr.linearProgressIndicatorStyle;
        int[] attrs = StyleableAttrs.linearProgressIndicator;
        AttributeUtils.checkTheme(context, attributeSet, defStyleAttr, com.renrerel.m3utester.R.style.Widget_MaterialComponents_LinearProgressIndicator);
        AttributeUtils.checkStyledAttributes(context, attributeSet, attrs, defStyleAttr, com.renrerel.m3utester.R.style.Widget_MaterialComponents_LinearProgressIndicator, new int[0]);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, com.renrerel.m3utester.R.style.Widget_MaterialComponents_LinearProgressIndicator);
        // Index 0 is the animation mode with default 1, and index 1 is the direction with default
        // 0, following the order of StyleableAttrs.linearProgressIndicator; recycle returns the
        // array once both are read.
        this.animationMode = typedArray.getInt(0, 1);
        this.indicatorDirection = typedArray.getInt(1, 0);
        typedArray.recycle();
        this.validateAttributes();
        // Only direction 1 counts as reversed; 0 and any other value leave it false.
        boolean reversed = this.indicatorDirection == 1;
        this.isReversed = reversed;
    }

    @Override
    public void validateAttributes() {
        // Mode 0 needs a non-positive trackCornerRadius and at least 3 colors: radius 4 throws the
        // rounded-corners error, radius 0 with 2 colors throws the color error, and any other mode
        // skips both checks.
        if (this.animationMode == 0) {
            if (this.trackCornerRadius <= 0) {
                if (this.indicatorColors.length < 3) {
                    throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
                }
            } else {
                throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
            }
        }
    }
}
