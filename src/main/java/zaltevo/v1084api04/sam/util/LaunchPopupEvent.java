/*
 * Carries a popup request: the component it came from, an x and y position, and an int code saying
 * which kind of popup. It is passed to LaunchPopupListener.performPopup. All four fields are
 * public and final, set once in the constructor.
 */
package zaltevo.v1084api04.sam.util;

import java.awt.Component;
import java.util.EventObject;

public class LaunchPopupEvent extends EventObject
{
    /**
     * This is the only negative code, kept apart from the kinds 0 to 44 that follow.
     */
    public static final int POPUP_TYPE_CLOSE = -1;
    /**
     * The codes run from 0 to 44 with no gaps, so a 45-entry array indexed by code covers every
     * kind.
     */
    public static final int POPUP_TYPE_STORAGE_ARRAY = 0;
    public static final int POPUP_TYPE_VOLUME = 1;
    public static final int POPUP_TYPE_DRIVE = 2;
    public static final int POPUP_TYPE_CONTROLLER = 3;
    public static final int POPUP_TYPE_VOLUME_GROUP = 4;
    public static final int POPUP_TYPE_VOLUME_GROUP_ORGANIZER = 5;
    public static final int POPUP_TYPE_FREE_EXTENT = 6;
    public static final int POPUP_TYPE_UNCONFIGURED = 7;
    public static final int POPUP_TYPE_SNAPSHOT_VOLUME = 8;
    public static final int POPUP_TYPE_REPOSITORY_VOLUME = 9;
    public static final int POPUP_TYPE_STORAGE_ARRAY_MAPPING = 10;
    public static final int POPUP_TYPE_REPOSITORY_GHOST_VOLUME = 11;
    public static final int POPUP_TYPE_GHOST_VOLUME = 12;
    public static final int POPUP_TYPE_MIRROR_PRIMARY_VOLUME = 13;
    public static final int POPUP_TYPE_MIRROR_SECONDARY_LOCAL_VOLUME = 14;
    public static final int POPUP_TYPE_MIRROR_SECONDARY_REMOTE_VOLUME = 15;
    public static final int POPUP_TYPE_MIRROR_PRIMARY_GHOST_VOLUME = 16;
    public static final int POPUP_TYPE_MIRROR_SECONDARY_GHOST_VOLUME = 17;
    public static final int POPUP_TYPE_MIRROR_REPOSITORY_VOLUME = 18;
    public static final int POPUP_TYPE_MIRROR_REPOSITORY_GHOST_VOLUME = 19;
    public static final int POPUP_TYPE_FLASH_CACHE_ORGANIZER = 20;
    public static final int POPUP_TYPE_FLASH_CACHE = 21;
    public static final int POPUP_TYPE_DISK_POOL_ORGANIZER = 22;
    public static final int POPUP_TYPE_DISK_POOL = 23;
    public static final int POPUP_TYPE_PIT_GROUP_CATEGORY = 24;
    public static final int POPUP_TYPE_PIT_GROUP = 25;
    public static final int POPUP_TYPE_PIT_IMAGE_CATEGORY = 26;
    public static final int POPUP_TYPE_PIT = 27;
    public static final int POPUP_TYPE_MEMBER_PIT = 28;
    public static final int POPUP_TYPE_PIT_VOLUME_CATEGORY = 29;
    public static final int POPUP_TYPE_PIT_VIEW = 30;
    public static final int POPUP_TYPE_MEMBER_PIT_VIEW = 31;
    //-------------------------------------------
    // consistency group tree menus
    //-------------------------------------------
    public static final int POPUP_TYPE_CG_MEMBER_VOLUMES_CATEGORY = 32;
    public static final int POPUP_TYPE_CG_PIT_IMAGE_CATEGORY = 33;
    public static final int POPUP_TYPE_CG_PIT_VOLUME_CATEGORY = 34;
    public static final int POPUP_TYPE_CONCAT_VOLUME_MEMBER = 35;

    public static final int POPUP_TYPE_DISK_POOL_MULTISELECT = 36;
    
    public static final int POPUP_TYPE_PIT_CONSISTENCY_GROUP_ORGANIZER = 37;
    public static final int POPUP_TYPE_PIT_CONSISTENCY_GROUP = 38;
    public static final int POPUP_TYPE_CONSISTENCY_GROUP_MEMBER_VOLUME = 39;
    public static final int POPUP_TYPE_CONSISTENCY_GROUP_PIT = 40;
    public static final int POPUP_TYPE_CONSISTENCY_GROUP_VIEW = 41;
    // asynchronous mirror group menus
    public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP_ORGANIZER = 42;
    public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP = 43;
    public static final int POPUP_TYPE_ASYNC_MIRROR_GROUP_MEMBER = 44;

    /**
     * Holds the position exactly as the caller passed it; the class neither checks it nor fixes
     * its origin.
     */
    public final int m_X;
    public final int m_Y;
    /**
     * Meant to hold one of the POPUP_TYPE_ codes, but any int is accepted.
     */
    public final int m_Type;
    /**
     * This is the same object as the inherited source, already typed as Component.
     */
    public final Component m_Source;

    public LaunchPopupEvent(Component p_Source, int p_X, int p_Y, int p_Type)
    {
        // EventObject throws IllegalArgumentException for a null source, so p_Source must be
        // non-null.
        super(p_Source);
        m_Source = p_Source;
        m_X = p_X;
        m_Y = p_Y;
        m_Type = p_Type;
    }
}
