package zaltevo.v0960api00.sam.advanced.gathersupportdata;

import zaltevo.v0960api00.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{   
   /**
    * The resource bundle associated with this class.
    */
   private static ResourceBundle m_Resource;
   
   /** 
    * This is the location in the classpath hierarchy where the GatherSupportData resource bundles lay.
    */
   private static final String LOCATION = "advanced/gathersupportdata/GatherSupportDataStrings";

   /** 
    * This constructor is not used for anything except preventing instantiation.
    */
   protected Resource() { }

   /**
    * This is a convenience method to access icon resources associated with
    * the given class.
    */
   public static Icon getIcon(Class callingClass, String text)
   {
      // Resource string bundle.
      if (m_Resource == null)
         m_Resource = SamResource.getResourceBundle(LOCATION);
      return SamResource.getIcon(callingClass, text, m_Resource);
   }
   
   /** 
    * This is a convenience method to access internationalization string resources associated with this
    * GatherSupportData package&apos;s .properties file.
    */
   public static String getString(String text)
   {
      // Resource string bundle.
      if (m_Resource == null)
         m_Resource = SamResource.getResourceBundle(LOCATION);
      return SamResource.getString(text, m_Resource);
   }
   
   /** 
    * This is a convenience method to access internationalization character resources associated with this
    * GatherSupportData package&apos;s .properties file.
    */
   public static char getChar(String text)
   {
      if (m_Resource == null)
         m_Resource = SamResource.getResourceBundle(LOCATION);
      return SamResource.getChar(text, m_Resource);
   }
}
