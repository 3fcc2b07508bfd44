package zaltevo.v1080api06.sam.volume.common;

/**
 * This interface contains all the resource keys required by the classes in the current package.
 */
interface ResourceConstants
{
	String ENABLED = "ENABLED";
	String DISABLED = "DISABLED";
	String ICON_ENABLED = "ICON_ENABLED";
	String ICON_DISABLED = "ICON_DISABLED";
	String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL";
}
