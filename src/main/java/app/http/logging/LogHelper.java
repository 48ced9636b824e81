package app.http.logging;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Combined calls alternate the tag prefix through one static index shared by all callers; any
 * priority other than Log.INFO is logged as WARNING.
 */
public class LogHelper {

    public static int separatorIndex;
    public static String[] separators = {". ", " ."};

    public static void log(int priority, String tag, String message, boolean combineTags) {
        String combinedTag;
        // alternate between the two separators on every combined entry
        if (combineTags) {
            separatorIndex ^= 1;
            combinedTag = separators[separatorIndex] + tag;
        } else {
            combinedTag = tag;
        }

        Logger logger = Logger.getLogger(combineTags ? combinedTag : tag);

        logger.log(priority != Log.INFO ? Level.WARNING : Level.INFO, message);
    }

}
