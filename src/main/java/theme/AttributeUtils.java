package theme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Material's theme enforcement: each check throws IllegalArgumentException when the context's
 * theme or the styled attributes don't meet what a Material component needs.
 */
public final class AttributeUtils {
    public static void checkTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        ThemeEnforcement.obtainStyledAttributes(context, set, new int[0], defStyleAttr, defStyleRes).recycle();
    }

    public static void checkStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] textAppearanceResIndices) {
        ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices).recycle();
    }
}
