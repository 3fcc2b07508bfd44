package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class ProfileResource extends SamResource
{
   private static ResourceBundle m_Resource;



   /**
    * Constructs an instance of this class.
    */
   protected ProfileResource()
   {
      // nothing to do
   }




   /**
    * Get the icon with the given name.
    *
    * @param iconClass the class to load the image relative to.
    * @param iconName file name and path for the image file.
    *
    * @return the Icon
    **/
   public static Icon getIcon(Class iconClass, String iconName)
   {
      if (m_Resource == null)
      {
         m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
      }
      return SamResource.getIcon(iconClass, iconName, m_Resource);
   }



   /**
    * Gets the localized string with the given name.
    *
    * @param key name of the resource entry to get.
    *
    * @return value for the resource entry.
    */
   public static String getString(String key)
   {
      if (m_Resource == null)
      {
         m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
      }
      return SamResource.getString(key, m_Resource);
   }



   /**
    * Gets the localized char with the given name.
    *
    * @param key name of the resource entry to get.
    *
    * @return value for the resource entry.
    */
   public static char getChar(String key)
   {
      if (m_Resource == null)
      {
         m_Resource = SamResource.getResourceBundle("profile/ProfileStrings");
      }
      return SamResource.getChar(key, m_Resource);
   }
}
