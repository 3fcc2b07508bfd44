package zaltevo.v1050api07.sam.logicalviewtree;

/**
 * Constants used for accessing the icons and strings for the 
 * logical view tree classes.
 * <p>
 * The purpose of this interface is to expose fields to all classes that
 * implement this interface.  The classes do not require an object instance
 * to access the constants.
 * </p>
 */
interface ResourceConstants 
{
    /*
     * The generic path for the image locations.
     */
	static final String IMAGE_PATH = "../images/";
}
