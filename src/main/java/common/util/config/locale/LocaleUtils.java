package common.util.config.locale;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Locale helper shared by screens that apply the saved language before inflating.
 */
public class LocaleUtils {

    // sets the locale on config, then updates resources with the updated configuration
    public static void applyLocale(Configuration config, Locale locale, Resources resources, Configuration updated) {
        // The locale is set on config, but resources receive updated. Callers pass the same object
        // for the locale to take effect.
        config.setLocale(locale);
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }
}
