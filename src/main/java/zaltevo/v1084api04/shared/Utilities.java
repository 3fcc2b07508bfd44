package zaltevo.v1084api04.shared;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Static class that contains frequently used methods. They include string
 * manipulation functions and common error checking routines.
 *
 */
public class Utilities
{
  /**
   * Check to see the the string passed in is a valid name. This means that it
   * contains only letters, digits, underscores, dashes or pound symbol. This
   * method must not be confused with methods that check to see whether or not
   * a name has already been taken.
   *
   * @param name The name to check.
   * @return     True if it is a valid name.
   */
  public static boolean isNameValid(String name)
  {
    if (name.length() <= 0)
    {
      return false;
    }

    // Use the following VVV character class:
    //
    // a-z (Upper or Lower case Alphabet A through Z)
    // 0-9 (Digits zero through nine)
    // _   (Underscore, "_")
    // #   (Pound sign, "#")
    // -   (Dash, "-")

    return name.matches(ARRAY_NAME_REGEX);
  }

  /**
   * Returns a localized URL of an object provided it's name includes the extension
   * in a given context.  The context for a component is any resource defined
   * relative to the reference class.  When a reference class is not provided,
   * the path must be absolute starting from /zaltevo.
   * <br><br>
   * This call is equivalent to referenceClass.getResource(path+name) except that
   * the URL being searched for includes the locale information.  The format apppended
   * to the name parameter is the same format used by java properties files.
   * <br><br>
   * If the object is not found as a locale resource then a globalization object
   * is attempted. If no object can be found then a null is returned.
   *
   * @param name          the name of the file to be located
   * @param referenceClass the class to be used for locating the resource
   * @param path          the relative or absolute path of the resources
   * @return              the URL for the file
   */
  public static URL createLocalizedURL(String name, Class referenceClass, String path) {
    if (name == null) {
      return null;
    }
    if (referenceClass == null) {
      if (path == null || path.length() == 0) {
        Trace.println(79, "Utilities#createLocalizedURL: both reference and path cannot be null.");
        return null;
      }
      if (!path.startsWith(ZALTEVO)) {
        Trace.println(79, "Utilities#createLocalizedURL: path must be absolute starting from zaltevo when the referenceClass isn't specified.");
        return null;
      }
      referenceClass = Utilities.class;
    }

    URL result = null;

    // search for localized images associated to the object name
    if (isLocaleLanguageSupported()) {
      String origBase;
      String ext;
      int extIndex = name.lastIndexOf('.');
      if (extIndex != -1) {
        origBase = name.substring(0, extIndex);
        ext = name.substring(extIndex);
      } else {
        origBase = name;
        ext = "";
      }

      // search for the object based on a machine's locale
      List localizedNames = calculateLocalizedNames(origBase, Locale.getDefault());
      for (ListIterator i = localizedNames.listIterator(localizedNames.size());
           i.hasPrevious() && result == null; ) {
        result = referenceClass.getResource(path + (String)i.previous() + ext);
      }
    }

    if (result == null) {
      result = referenceClass.getResource(path + name);
    }
    return result;
  }

  /**
   * Returns a localized URL of an object if defined.
   * @see #createLocalizedURL
   */
  public static URL localizeURL(URL url) {
    String filename = url.getPath();
    int i = filename.lastIndexOf('/');
    return createLocalizedURL(filename.substring(i+1, filename.length()),
                              null,
                              filename.substring(filename.indexOf(ZALTEVO), i+1));
  }

  /**
   * Returns true if the current language supports localization.
   */
  public static boolean isLocaleLanguageSupported()
  {
    String language = Locale.getDefault().getLanguage();
    String country  = Locale.getDefault().getCountry();

    return (language.equals("ja") ||                           // Japanese
            language.equals("es") ||                           // Spanish
            (language.equals("zh") && (country.equals("CN") || country.equals("TW"))) || // Chinese
            language.equals("de") ||                           // German
            language.equals("fr") ||                           // French
            language.equals("tr") ||                           // Turkish
            language.equals("zh_CN"));                          // Chinese UTF-8
  }

  /**
   * The asian languages (ja,zh) are restricted on SuSE Linux.
   * @return true if the language is Japanese or Chinese and the OS is SuSE Linux
   */
  public static boolean isLanguageRestrictedOnPlatform()
  {
    String language = Locale.getDefault().getLanguage();
    if( System.getProperty("os.name").indexOf(LINUX) != -1 &&
        (language.equals("ja") || language.equals("zh")) ) /* Checking for SUSE Linux */
      {
        File f = new File(System.getProperty("file.separator") + ETC_PATH,SUSE_RELEASE_INFORMATION_FILE);
        if(f.exists())
          return true;
        else
          return false;
      }
    else
      return false;
  }

  /**
   * Increases any combo box size by 30 percent. This is necessary for translation.
   *
   * @param comboBox The combo box to be sized.
   */
  public static void setComboBoxSize(JComboBox comboBox)
  {
    /* Adjust the width by 30 percent. */
    Dimension s = comboBox.getPreferredSize();
    s.width = (int)(s.width * 1.3);
    comboBox.setMinimumSize(s);
    comboBox.setPreferredSize(s);
  }

  /**
   * Converts a {@link java.lang.String} object to a UTF-8 encoded {@code byte} array.
   *
   * @param s  the {@link java.lang.String} object to be converted
   * @return   a UTF-8 encoded {@code byte} array
   * @throws   java.io.UnsupportedEncodingException
   */
  public
  static byte[] getUTF8EncodedBytes(String s) throws UnsupportedEncodingException
  {
    try {
      return s.getBytes(UTF8_ENCODING);
    }
    catch (UnsupportedEncodingException e) {
      Trace.println(79, "UnsupportedEncodingException caught when trying to encode string \""+s+"\" to UTF-8.");
      throw e;
    }
  }

  /**
   * Converts a UTF-8 encoded {@code byte} array to a {@link java.lang.String} object.
   *
   * @param bytes  a UTF-8 encoded {@code byte} array
   * @return       a {@link java.lang.String}, or an error string if the encoding is unsupported
   */
  public
  static String getStringFromUTF8EncodedBytes(byte bytes[])
  {
    try {
      return new String(bytes, UTF8_ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      Trace.println(79, "UnsupportedEncodingException caught when trying to decode UTF-8 bytes to string, \""+bytes+"\".");
      return SharedResource.getString("UNSUPPORTED_ENCODING_ERROR_STRING");
    }
  }

  /**
   * Returns the locale-specific candidate names for the base name,
   * from least to most specific.
   */
  private static List calculateLocalizedNames(String baseName, Locale locale) {
    List result = new ArrayList(3);

    // cache the locale variables for speed
    String language = locale.getLanguage();
    int languageLength = language.length();
    String country = locale.getCountry();
    int countryLength = country.length();
    String variant = locale.getVariant();
    int variantLength = variant.length();

    if (languageLength + countryLength + variantLength == 0) {
      //The locale is "", "", "" or default.
      return result;
    }
    StringBuffer temp = new StringBuffer(baseName);

    // append language
    temp.append('_');
    temp.append(language);
    if (languageLength > 0) {
      result.add(temp.toString());
    }

    // no more work?
    if (countryLength + variantLength == 0) {
      return result;
    }

    // append country
    temp.append('_');
    temp.append(country);
    if (countryLength > 0) {
      result.add(temp.toString());
    }

    // no more work?
    if (variantLength == 0) {
      return result;
    }

    // append variant
    temp.append('_');
    temp.append(variant);
    result.add(temp.toString());

    return result;
  }

  /**
   * Verifies if the Windows Look and Feel is being used without the XP theme.
   *
   * @return  True if the Windows Look and Feel runs in classic style.
   */
  public static boolean usingXPClassic() {
    boolean isXPClassic = false;
    Boolean isXPStyle = null;

    LookAndFeel curLAF = UIManager.getLookAndFeel();
    if (curLAF instanceof WindowsLookAndFeel) {
      if (!curLAF.getClass().getName().endsWith("WindowsClassicLookAndFeel")) {
        if (System.getProperty("swing.noxp") != null) {
          isXPClassic = true;
        } else {
          isXPStyle = (Boolean)Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
          if ((isXPStyle != null) && (!Boolean.TRUE.equals(isXPStyle))) {
            isXPClassic = true;
          }
        }
      }
    }

    return isXPClassic;
  }

  /**
   * Removes assorted HTML tags from a String. The result is in lower case.
   *
   * @param s The String with HTML tags.
   * @return  The String without tags.
   */
  public static String removeHtmlTags(String s)
  {
    String htmlFiltered = s.toLowerCase();

    /* These tags have a blank space after being deleted. */
    String[] blankTag = {"html", "body", "table", "br", "u", "b", "i"};

    for(int i = 0; i < blankTag.length; i++)
    {
      htmlFiltered = replaceHtmlTag(htmlFiltered, blankTag[i], " ");
    }

    /* These tags have a space and a comma after being deleted. */
    String[] newlineTag = {"td", "tr", "p"};

    for(int i = 0; i < newlineTag.length; i++)
    {
      htmlFiltered = replaceHtmlTag(htmlFiltered, newlineTag[i], " ,");
    }

    return htmlFiltered;
  }

  /**
   * Returns the Max number of Flash cache volumes.
   *
   * @return  MAX_FLASHCACHE_VOLUMES
   */
  public static int getMaxFlashCacheVolumes() {
    return MAX_FLASHCACHE_VOLUMES;
  }

  /**
   * Does the actual deletion of HTML tags using regular expressions.
   *
   * @param baseString  The String in which to search.
   * @param tag     The tag that will be deleted.
   * @param replace The String that will replace the tag.
   */
  private static String replaceHtmlTag(String baseString, String tag, String replace)
  {
    Pattern p = Pattern.compile("\\<" + tag + "\\>");
    Matcher m = p.matcher(baseString);
    String newString = m.replaceAll(replace);

    p = Pattern.compile("\\</" + tag + "\\>");
    m = p.matcher(newString);
    newString = m.replaceAll(replace);

    return newString;
  }

  /*- Private Constants ----------------------------------------------------*/
  private static final String UTF8_ENCODING          = "UTF-8";
  private static final String ZALTEVO                 = "/zaltevo";
  private static final String LINUX                  = "Linux";
  private static final String ETC_PATH               = "etc";
  private static final String SUSE_RELEASE_INFORMATION_FILE = "SuSE-release";
  /* Used by isNameValid to verify that a name matches/contains valid characters */
  private static final String ARRAY_NAME_REGEX = "[a-zA-Z0-9_#-]*";
  private static final String READER_COMMA_SPACE     = " ,";
  private static final String READER_SPACE           = " ";

  /**
   * The Max number of Flash Cache Volumes
   */
  private static final int MAX_FLASHCACHE_VOLUMES = 2;
}
