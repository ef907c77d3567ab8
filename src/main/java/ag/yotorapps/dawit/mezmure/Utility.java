package ag.yotorapps.dawit.mezmure;

import android.content.Context;

/**
 * Keeps the reading theme chosen in the settings sheet, so that it lasts across restarts.
 */
public class Utility {
    private static final String PREFERENCES = "Utility";
    private static final String THEME = "theme";
    private static final int THEME_DEFAULT = 8;

    public static void setTheme(Context context, int theme) {
        context.getSharedPreferences(PREFERENCES, 0).edit().putInt(THEME, theme).apply();
    }

    public static int getTheme(Context context) {
        return context.getSharedPreferences(PREFERENCES, 0).getInt(THEME, THEME_DEFAULT);
    }
}
