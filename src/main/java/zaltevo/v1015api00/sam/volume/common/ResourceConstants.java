package zaltevo.v1015api00.sam.volume.common;

/** This is the collection of string constants for resource items defined
 * in the properties file for this class.  This class is designed to 
 * be used internally by this package/class only. 
 */ 
  
interface ResourceConstants
{
	String ENABLED = "ENABLED";
  	
	String DISABLED = "DISABLED";

	String ICON_ENABLED = "ICON_ENABLED";

	String ICON_DISABLED = "ICON_DISABLED";
  	/** Key of the icon that is displayed for an optimal VolumeGroup. 
	 */
  	
	String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL"; 
}
