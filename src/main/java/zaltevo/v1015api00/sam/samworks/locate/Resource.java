package zaltevo.v1015api00.sam.samworks.locate;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides methods for gaining access to various
 * resources in the Locate subsystem of SAMWORKS.
 *
 * The standard programming rules for dealing with resources
 * MUST be strictly enforced to prevent deviations between
 * default library resources and those of subclasses.
 *
 * This class is strictly a 'static'-method resource class,
 * to retrieve any String||Character||Icon, use the available
 * methods with the ResourceConstants.
 */
final class Resource
   extends BaseResource
   implements ResourceConstants
{
   private static final   String    BUNDLE_NAME       = "devmgr/v1015api00/sam/samworks/locate/LocateStrings";
   private static final   String    IMAGE_PATH        = "";
   private static final   String    FULL_IMAGE_PATH   = getImagePath( ( Resource.resourceClass == null ) ? ( Resource.resourceClass = loadClass( "zaltevo.v1015api00.sam.samworks.locate.Resource" ) ) : Resource.resourceClass, IMAGE_PATH );
   static                 Class     resourceClass;

	/**
	 * Method to load the specified class and deliver it to the
	 * desired target, which is usually 'resourceClass'.
	 */
	static Class  loadClass(
		String  className )
	{
		try
       {
			return Class.forName( className );
		}
		catch ( ClassNotFoundException clfe )
       {
			throw new NoClassDefFoundError( clfe.getMessage() );
		} // End catch ClassNotFoundException.
	} // End loadClass.

   /**
    * The one and only constructor.
    */
   private Resource()
   {
   } // End Resource.

   /**
    * This method will load the appropriate String resource for
    * the provided resource constant.
    *
    * @param   stringConstant
    * @return   String
    */
   public static String   getString(
	   String   stringConstant )
   {
      return getString( stringConstant, BUNDLE_NAME );
   } // End getString.

   /**
    * This method will load the appropriate Icon resource for
    * the provided resource constant.
    *
    * @param   iconConstant
    * @return   javax.swing.ImageIcon
    */
   public static ImageIcon   getIcon(
	   String   iconConstant )
   {
      return getIcon( ( resourceClass == null ) ? ( resourceClass = loadClass( "zaltevo.v1015api00.sam.samworks.locate.Resource" ) ) : resourceClass, iconConstant, BUNDLE_NAME, FULL_IMAGE_PATH );
   } // End getIcon.

   /**
    * This method will load the appropriate Icon URL for
    * the provided resource constant.
    *
    * @param   iconConstant
    * @return   java.net.URL
    */
   public static URL   getIconURL(
	   String   iconConstant )
   {
      return getIconURL( ( resourceClass == null ) ? ( resourceClass = loadClass( "zaltevo.v1015api00.sam.samworks.locate.Resource" ) ) : resourceClass, iconConstant, BUNDLE_NAME, FULL_IMAGE_PATH, ( ( resourceClass == null ) ? ( resourceClass = loadClass( "zaltevo.v1015api00.sam.samworks.locate.Resource" ) ) : resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
   } // End getIconURL.

   /**
    * This method will load the appropriate Icon URL for
    * the provided resource constant.
    *
    * @param   memberClass      class in which the icon resides
    * @param   iconConstant
    * @return                   java.net.URL
    */
   public static URL   getIconURL(
	   Class    memberClass,
	   String   iconConstant )
   {
      return getIconURL( memberClass, iconConstant, BUNDLE_NAME, FULL_IMAGE_PATH, ( ( resourceClass == null ) ? ( resourceClass = loadClass( "zaltevo.v1015api00.sam.samworks.locate.Resource" ) ) : resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
   } // End getIconURL.

   /**
    * This method will load the appropriate class Icon resource for
    * the provided resource constant.
    *
    * @param   memberClass      class in which the icon resides
    * @param   iconConstant
    * @return                   javax.swing.ImageIcon
    */
   public static ImageIcon   getIcon(
	   Class    memberClass,
	   String   iconConstant )
   {
      return getIcon( memberClass, iconConstant, BUNDLE_NAME, FULL_IMAGE_PATH );
   } // End getIcon.

   /**
    * This method will load the appropriate char resource for
    * the provided resource constant.
    *
    * @param   charConstant
    * @return  char
    */
   public static char   getChar(
	   String   charConstant )
   {
      return getCharacter( charConstant, BUNDLE_NAME );
   } // End getChar.
} // End Resource.
