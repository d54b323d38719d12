package resources;

import com.renrerel.m3utester.R;

public final class StyleableAttrs {
    /**
     * The LinearProgressIndicator styleable: indeterminate animation type, then direction.
     */
    public static final int[] linearProgressIndicator = R.styleable.LinearProgressIndicator;
}
