package zaltevo.v0914api00.sam.advanced.statecapture;

import zaltevo.v0914api00.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Class used to access localized strings and images.
 */
public class Resource extends SamResource
{
   //
   // Class variables.
   //
   /** The ResourceBundle containing all message strings */
   private static ResourceBundle m_Resource = null;

   /** Location of the ResourceBundle containing all message strings */
   private static final String LOCATION =
      "advanced/statecapture/StateCaptureStrings";

   //
   // Class methods.
   //
   /**
    * Protect the default constructor.
    */
   protected Resource()
   {
      super();
   }



   /**
    * Given the name or relative path or icon resource, this will retrieve the icon specified
    * by <code>iconPath</code>.  It assumes that the icon is in a package local to
    * <code>clazz</code>.
    *
    * @param clazz Class object used to find the package to retrieve the icon from.
    * @param iconPath Name or relative path of the icon.
    *
    * @return The icon given by <code>iconPath</code> or <code>null</code> if no icon could
    * be found.
    */
   public static Icon getIcon(Class clazz, String iconPath)
   {
      if (m_Resource == null)
         m_Resource = getResourceBundle(LOCATION);

      return(getIcon(clazz, iconPath, m_Resource));
   }



   /**
    * Retrieves a string associated with <code>key</code>.  If the key does not exist, an empty
    * string is returned.
    *
    * @param key The key to be used to obtain the string.
    *
    * @return The string associated with the key.
    */
   public static String getString(String key)
   {
      if (m_Resource == null)
         m_Resource = getResourceBundle(LOCATION);

      return(getString(key, m_Resource));
   }



   /**
    * Retrieves a character associated with <code>key</code>.  If the key does not exist, the
    * null terminator is returned.
    *
    * @param key The key to be used to obtain the string.
    *
    * @return The character associated with the key.
    */
   public static char getChar(String key)
   {
      if (m_Resource == null)
         m_Resource = getResourceBundle(LOCATION);

      return(getChar(key, m_Resource));
   }
}
