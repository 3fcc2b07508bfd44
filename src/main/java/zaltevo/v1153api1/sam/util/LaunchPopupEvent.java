package zaltevo.v1153api1.sam.util;

import java.awt.Component;
import java.util.EventObject;

/**
This class is used to indicate that a popup menu should be launched.

*/
public class LaunchPopupEvent extends EventObject
{
	/** A popup event indicating that the popup should be closed. */
	public static final int POPUP_TYPE_CLOSE = -1;
	
	/** A popup event for the storage array. */
	public static final int POPUP_TYPE_STORAGE_ARRAY = 0;
	
	/** A popup event for a standard volume. */
	public static final int POPUP_TYPE_VOLUME = 1;
	
	/** A popup event for a drive. */
	public static final int POPUP_TYPE_DRIVE = 2;
	
	/** A popup event for a controller. */
	public static final int POPUP_TYPE_CONTROLLER = 3;
	
	/** A popup event for a volume group. */
	public static final int POPUP_TYPE_VOLUME_GROUP = 4;
	
	/** A popup event for a volume group organizer. */
	public static final int POPUP_TYPE_VOLUME_GROUP_ORGANIZER = 5;
	
	/** A popup event for free capacity. */
	public static final int POPUP_TYPE_FREE_EXTENT = 6;
	
	/** A popup event for unassigned drives. */
	public static final int POPUP_TYPE_UNCONFIGURED = 7;
	
	/** A popup event for a snapshot volume. */
	public static final int POPUP_TYPE_SNAPSHOT_VOLUME = 8;
	
	/** A popup event for a repository volume. */
	public static final int POPUP_TYPE_REPOSITORY_VOLUME = 9;
	
	/** A popup event for storage array mapping. */
	public static final int POPUP_TYPE_STORAGE_ARRAY_MAPPING = 10;
	
	/** A popup event for a repository ghost volume. */
	public static final int POPUP_TYPE_REPOSITORY_GHOST_VOLUME = 11;
	
	/** A popup event for a ghost volume. */
	public static final int POPUP_TYPE_GHOST_VOLUME = 12;
	
	/** A popup event for a mirror primary volume. */
	public static final int POPUP_TYPE_MIRROR_PRIMARY_VOLUME = 13;
	
	/** A popup event for a local mirror secondary volume. */
	public static final int POPUP_TYPE_MIRROR_SECONDARY_LOCAL_VOLUME = 14;

	/** A popup event for a remote mirror secondary volume. */
	public static final int POPUP_TYPE_MIRROR_SECONDARY_REMOTE_VOLUME = 15;	
	
	/** A popup event for a primary ghost volume. */
	public static final int POPUP_TYPE_MIRROR_PRIMARY_GHOST_VOLUME = 16;
	
	/** A popup event for a secondary ghost volume. */
	public static final int POPUP_TYPE_MIRROR_SECONDARY_GHOST_VOLUME = 17;
	
	/** A popup event for a remote mirror repository volume. */
	public static final int POPUP_TYPE_MIRROR_REPOSITORY_VOLUME = 18;		
	
	/** A popup event for a remote mirror repository ghost volume. */
	public static final int POPUP_TYPE_MIRROR_REPOSITORY_GHOST_VOLUME = 19;

	/** A popup event for a flash cache organizer.*/
	public static final int POPUP_TYPE_FLASH_CACHE_ORGANIZER = 20;
	
	/** A popup event for a flash cache .*/
	public static final int POPUP_TYPE_FLASH_CACHE = 21;
	
	/** A popup event for a DiskPoolOrganizer.*/	
	public static final int POPUP_TYPE_DISK_POOL_ORGANIZER = 22;
	
	/** A popup event for a DiskPool.*/	
	public static final int POPUP_TYPE_DISK_POOL = 23;
	
	/** A popup event for the PIT view group plus category.*/
	public static final int POPUP_TYPE_PIT_GROUP_CATEGORY = 24;
	
	/** A popup event for the PIT view group.*/
	public static final int POPUP_TYPE_PIT_GROUP = 25;

	/** A popup event for the PIT view image plus category.*/
	public static final int POPUP_TYPE_PIT_IMAGE_CATEGORY = 26;

	/** A popup event for the PIT view PIT.*/
	public static final int POPUP_TYPE_PIT = 27;

	/** A popup event for the PIT view member PIT.*/
	public static final int POPUP_TYPE_MEMBER_PIT = 28;

	/** A popup event for the PIT view volume plus category.*/
	public static final int POPUP_TYPE_PIT_VOLUME_CATEGORY = 29;

	/** A popup event for a PIT view.*/
	public static final int POPUP_TYPE_PIT_VIEW = 30;

	/** A popup event for a member PIT view.*/
	public static final int POPUP_TYPE_MEMBER_PIT_VIEW = 31;

	/** A popup event for the CG tree branch volumes plus category.*/
	public static final int POPUP_TYPE_CG_MEMBER_VOLUMES_CATEGORY = 32;

	/** A popup event for the PIT view Consistency Group tree branch for Snapshots.*/
	public static final int POPUP_TYPE_CG_PIT_IMAGE_CATEGORY = 33;

	/** A popup event for the PIT view Consistency Group tree branch for Pit Views.*/
	public static final int POPUP_TYPE_CG_PIT_VOLUME_CATEGORY = 34;

	/** A popup event for a concat volume member.*/
	public static final int POPUP_TYPE_CONCAT_VOLUME_MEMBER = 35;
	
	/** Popup for multiple selection on a DiskPool*/
	public static final int POPUP_TYPE_DISK_POOL_MULTISELECT = 36;
	
	/** A popup event for a Consistency Group Organizer.*/
	public static final int POPUP_TYPE_PIT_CONSISTENCY_GROUP_ORGANIZER = 37;
	
	/** A popup event for a Consistency Group.*/
	public static final int POPUP_TYPE_PIT_CONSISTENCY_GROUP = 38;
	
	/** A popup event for consistency group member volume. */
	public static final int POPUP_TYPE_CONSISTENCY_GROUP_MEMBER_VOLUME = 39;
		
	/** A popup event for a consistency group PIT.*/
	public static final int POPUP_TYPE_CONSISTENCY_GROUP_PIT = 40;
		
	/** A popup event for a consistency group PIT view.*/
	public static final int POPUP_TYPE_CONSISTENCY_GROUP_VIEW = 41;
	
	/** A popup event for an Asynch Mirror Organizer popup menu**/
	public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP_ORGANIZER = 42;
	
	/** A popup event for an Asynch Mirror Group **/
	public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP = 43;
	
	/** A popup event for an Asynch Mirror Group Member **/
	public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP_MEMBER = 44;
	
	/** Current x location of the popup (in screen frame of reference). */
	public final int m_X;
	
	/** Current y location of the popup (in screen frame of reference). */
	public final int m_Y;
	
	/** Specifies the type of popup (for the current tree). */
	public final int m_Type;
	
	/** The source of the event. */
	public final Component m_Source;
	
	/**
	@param source The source of this event.
	@param x The x location to place the top left corner of the popup at (specified in the screen's frame of reference).
	@param y The y location to place the top left corner of the popup at (specified in the screen's frame of reference).
	@param eventType Indicates the type of popup event that causes this event.
	*/
	public LaunchPopupEvent(Component source, int x, int y, int eventType)
	{
		super(source);
		m_Source = source;
		m_X = x;
		m_Y = y;
		m_Type = eventType;
	}
}
