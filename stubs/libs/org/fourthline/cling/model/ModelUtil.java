// Stand-in for Cling (not served): UPnP time strings (H+:MM:SS[.F]) to and from seconds.
package org.fourthline.cling.model;

public class ModelUtil {

    /** Whole seconds of "H+:MM:SS[.F+]"; empty, "NOT_IMPLEMENTED" or malformed text is 0. */
    public static long fromTimeString(String s) {
        // Null or malformed text gives 0 here, whereas Cling's ModelUtil throws for text without
        // three colon-separated parts.
        if (s == null) {
            return 0;
        }
        String[] parts = s.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            String sec = parts[2];
            int dot = sec.indexOf('.');
            long seconds = Long.parseLong(dot >= 0 ? sec.substring(0, dot) : sec);
            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toTimeString(long seconds) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
