package zaltevo.v1015api00.sam;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.Icon;

public class SamResource extends BaseResource
{
   // This is the fully qualified name of the resource class.
   private static final String RESOURCE_CLASS_QUALIFIED = "devmgr/v1015api00/sam/SamStrings";

   // Used by getGlobalIconURL (we want icons from here)
   static Class baseResourceClass;
   
   protected SamResource()
   {
   }
   
   /** Returns an Icon object.  This searches only for icons that reside in the same
   * package as the SamResource.  
   * @param classResIn Must be resource.class!
   * @param iconNameIn Name of the image file to be opened.
   * @return Icon that can be used with many display objects.
   */ 
   public static Icon getIcon( Class classResIn, String iconNameIn )
   {
      return getIcon( classResIn, iconNameIn, RESOURCE_CLASS_QUALIFIED, "" ); // Icons live in this base dir
   }
   
   /**
   * Retrieves global SAM image resources.  Use this only if you really need to use the URL
   * over the Icon.  Note that we must get the icon from the global location.
   * @param iconNameIn the name of the image file to be opened
   * @return URL of the Icon
   */
   public static URL getGlobalIconURL( String iconNameIn )
   {
      return getIconURL( ((baseResourceClass == null ) ? (baseResourceClass = classForName("zaltevo.v1015api00.shared.BaseResource")) : baseResourceClass), 
                         iconNameIn, "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
   }
   
   /** Get the String object given the specified key.
   * @param keyIn This is the String to retrieve from the SamStrings resource.
   * @return String object associated with key.
   */
   public static String getString( String keyIn )
   {
      return getString( keyIn, RESOURCE_CLASS_QUALIFIED );
   }
   
   static Class classForName( String nameIn )
   {
      try
      {
         return Class.forName( nameIn );  
      }
      catch( ClassNotFoundException exIn )
      {
         throw new NoClassDefFoundError( exIn.getMessage() );
      }
   }
}
