package zaltevo.v1080api06.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import zaltevo.trace.Trace;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * The <code>Utilities</code> class provides a method for localization of
 * arbitrary URLs, a method for validating names, and methods for
 * handing language restrictions on certain platforms.
 *
 */
public class Utilities {

    private static final String UTF8_ENCODING = "UTF-8";

    /** Prefix for jar resources */
    private static final String ZALTEVO = "/zaltevo";

    private static final String LINUX = "Linux";

    private static final String ETC_PATH = "etc";

    private static final String SUSE_RELEASE_INFORMATION_FILE
        = "SuSE-release";

    /**
     * Regular expression for array name validation: alphanumerics,
     * underscore, '#' and '-'.
     */
    private static final String ARRAY_NAME_REGEX = "[a-zA-Z0-9_#-]*";

    /**
     * Determines whether a String contains valid characters for an array
     * name.
     *
     * @param str  The name to check
     * @return str's validity
     */
    public static boolean isNameValid(String str) {
        if (str.length() <= 0) {
            return false;
        }
        return str.matches(ARRAY_NAME_REGEX);
    }

    /**
     * Returns a localized URL for a full or partial resource filename.
     * This routine may be used to localize any URL if the reference class and
     * path are provided.  For resources from the main jar file, referenceClass
     * may be null and the path provided must be an absolute path starting
     * from ZALTEVO.
     * <pre>
     *     For example,
     *
     *     URL url = Utilities.createLocalizedURL(
     *                   "not_optimal.html", null, "/zaltevo/help");
     * </pre>
     *
     * @param fileName         the unlocalized filename
     * @param referenceClass   the reference class, or null to use this class
     * @param path             the unlocalized path
     *
     * @return the localized URL, or null if not found
     */
    public static URL createLocalizedURL(String fileName, Class referenceClass, String path) {
        URL url = null;

        if(fileName == null) {
            return null;
        }

        if(referenceClass == null) {
            if(path == null || path.length() == 0) {
                Trace.println(79, "Utilities#createLocalizedURL: both reference and path cannot be null.");

                return null;
            }
            else if(!path.startsWith(ZALTEVO) ) {
                Trace.println(79, "Utilities#createLocalizedURL: path must be absolute starting from zaltevo when the referenceClass isn't specified.");

                return null;
            }
            else {
                referenceClass = Utilities.class;
            }
        }

        if(isLocaleLanguageSupported()) {
            String baseName = null;
            String suffix = null;
            List availableLanguages = null;
            ListIterator reverseIterator = null;
            int index = fileName.lastIndexOf('.');

            if(index != -1) {
                baseName = fileName.substring(0, index);
                suffix = fileName.substring(index);
            }
            else {
                baseName = fileName;
                suffix = "";
            }

            availableLanguages = calculateLocalizedNames(baseName, Locale.getDefault());
            reverseIterator = availableLanguages.listIterator(availableLanguages.size());

            while(reverseIterator.hasPrevious() && url == null) {
                url = referenceClass.getResource(path + (String) reverseIterator.previous() + suffix);
            }
        }

        if(url == null) {
            url = referenceClass.getResource(path + fileName);
        }

        return url;
    }

    /**
     * Returns a localized URL for a full .jar path.
     * This is a special case of createLocalizedURL where the entire jar path is
     * provided and neither reference class nor jar path is needed.
     *
     * @param url        the unlocalized URL
     * @return the localized URL or null if not found
     */
    public static URL localizeURL(URL url) {
        String path = url.getPath();
        int lastslash = path.lastIndexOf('/') + 1;
        return createLocalizedURL(path.substring(lastslash, path.length()),
                                  null,
                                  path.substring(path.indexOf(ZALTEVO), lastslash));
    }

    /**
     * Returns whether we are on a locale that is supported by the
     * UI (has translated resource bundles/help).
     * @return whether the current locale is supported
     */
    public static boolean isLocaleLanguageSupported() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        return language.equals("ja") || language.equals("es")
               || (language.equals("zh") && (country.equals("CN") || country.equals("TW")))
               || language.equals("de") || language.equals("fr")
               || language.equals("tr") || language.equals("zh_CN");
    }

    /**
     * Returns whether this configuration has a restriction on what language
     * should be used.  In particular, this method returns whether the current
     * locale's language is Japanese or Chinese on a SuSE Linux system.
     *
     * @return A boolean value indicating whether the current locale's language is restricted
     * on this platform
     */
    public static boolean isLanguageRestrictedOnPlatform() {
        String language = Locale.getDefault().getLanguage();

        if (System.getProperty("os.name").indexOf(LINUX) != -1) {
            if (language.equals("ja") || language.equals("zh")) {
                if (new File(System.getProperty("file.separator")+ETC_PATH, SUSE_RELEASE_INFORMATION_FILE).exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setComboBoxSize(JComboBox combo) {
        Dimension d = combo.getPreferredSize();
        d.width=(int) (d.width*1.3);
        combo.setMinimumSize(d);
        combo.setPreferredSize(d);
    }

    /**
     * UTF-8 encoded bytes helper function.
     *
     * @param theStr the String object which UTF-8 encoded bytes are required
     * @throws UnsupportedEncodingException an exception
     * @return the UTF-8 encoded bytes of the string provided
     */
    public static byte[] getUTF8EncodedBytes(String theStr) throws UnsupportedEncodingException {
        try {
            return theStr.getBytes(UTF8_ENCODING);
        }
        catch(UnsupportedEncodingException encodingEx) {
            Trace.println(79, "UnsupportedEncodingException caught when trying to encode string \"" + theStr + "\" to " + UTF8_ENCODING + ".");
            throw encodingEx;
        }
    }

    /**
     * String constructor helper function using UTF-8 encoded bytes.
     *
     * @param theBytes the UTF-8 encoded bytes
     * @return a String object constructed with the UTF-8 encoded bytes passed
     */
    public static String getStringFromUTF8EncodedBytes(byte[] theBytes) {
        try {
            return new String(theBytes, UTF8_ENCODING);
        }
        catch(UnsupportedEncodingException encodingEx) {
            Trace.println(79, "UnsupportedEncodingException caught when trying to decode " + UTF8_ENCODING + " bytes to string, \"" + theBytes + "\".");
            return SharedResource.getString("UNSUPPORTED_ENCODING_ERROR_STRING");
        }
    }

    /**
      * This method does the calculation of localized names without
      * checking for existence of resources.
      */
    private static List calculateLocalizedNames(String baseName, Locale locale) {
        ArrayList result = new ArrayList(3);

        String language = locale.getLanguage();
        int languageLength = language.length();
        String country = locale.getCountry();
        int countryLength = country.length();
        String variant = locale.getVariant();
        int variantLength = variant.length();

        // A simple trick to reduce the number of calls
        // to <code>append</code> that are called.
        if (languageLength + countryLength + variantLength == 0) {
            return result;
        }
        StringBuffer temp = new StringBuffer(baseName);
        temp.append('_');
        temp.append(language);
        if (languageLength > 0) {
            result.add(temp.toString());
        }

        // Make sure we have then full equivalent of new Locale(language) here.
        if (countryLength + variantLength == 0) {
            return result;
        }
        temp.append('_');
        temp.append(country);
        if (countryLength > 0) {
            result.add(temp.toString());
        }

        if (variantLength == 0) {
            return result;
        }
        temp.append('_');
        temp.append(variant);
        result.add(temp.toString());

        return result;
    }

    /**
     * Is the user looking at the classic style under the Windows
     * look-and-feel?  On Windows platforms only.
     *
     * Returns true when the Windows (not WindowsClassic) look-and-feel is
     * in use and either the swing.noxp system property is set or the XP
     * theme is reported as inactive.
     */
    public static boolean usingXPClassic() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        if (laf instanceof WindowsLookAndFeel &&
            !(laf.getClass().getName().endsWith("WindowsClassicLookAndFeel"))) {
            if (System.getProperty("swing.noxp") != null) {
                return true;
            }
            Boolean b = (Boolean) Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
            if (b != null && !Boolean.TRUE.equals(b)) {
                return true;
            }
        }
        return false;
    }

}
