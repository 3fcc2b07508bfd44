/*
 * Carries a request to show a popup menu: the component it comes from, the x and y position, and
 * an integer menu type. The constants list the type codes, with -1 for closing. Every field is
 * public and final and is set only in the constructor.
 */
package zaltevo.v0912api01.sam.util;

import java.awt.Component;
import java.util.EventObject;

public class LaunchPopupEvent extends EventObject {
	
	// All possible storage management popup menus
	public final static int POPUP_TYPE_CLOSE		 					= -1;
	
	// storage volume container popup menus
	public final static int POPUP_TYPE_STORAGE_ARRAY 					= 0;
	/**
	 * Codes 0 to 18 select which popup to show. The constructor does not check that a type is one
	 * of these values.
	 */
	public final static int POPUP_TYPE_VOLUME 		 					= 1;	
	public final static int POPUP_TYPE_DRIVE 		 					= 2;	
	public final static int POPUP_TYPE_CONTROLLER 						= 3;	
	public final static int POPUP_TYPE_VOLUME_GROUP	 					= 4;
	public final static int POPUP_TYPE_FREE_EXTENT	 					= 5;
	public final static int POPUP_TYPE_UNCONFIGURED	 					= 6;
	public final static int POPUP_TYPE_SNAPSHOT_VOLUME 					= 7;
	public final static int POPUP_TYPE_REPOSITORY_VOLUME 				= 8;
	public final static int POPUP_TYPE_STORAGE_ARRAY_MAPPING			= 9;
	public final static int POPUP_TYPE_REPOSITORY_GHOST_VOLUME			= 10;
	public final static int POPUP_TYPE_GHOST_VOLUME						= 11;
	
	public final static int POPUP_TYPE_MIRROR_PRIMARY_VOLUME			= 12;
	public final static int POPUP_TYPE_MIRROR_SECONDARY_LOCAL_VOLUME	= 13;
	public final static int POPUP_TYPE_MIRROR_SECONDARY_REMOTE_VOLUME	= 14;
	public final static int POPUP_TYPE_MIRROR_PRIMARY_GHOST_VOLUME		= 15;
	public final static int POPUP_TYPE_MIRROR_SECONDARY_GHOST_VOLUME	= 16;
	public final static int POPUP_TYPE_MIRROR_REPOSITORY_VOLUME			= 17;
	public final static int POPUP_TYPE_MIRROR_REPOSITORY_GHOST_VOLUME	= 18;
	
	/**
	 * Holds the same object as getSource(), but typed as a Component.
	 */
	public final Component m_Source;
	/**
	 * The position values are stored as given, with no conversion between coordinate spaces.
	 */
	public final int m_X;
	public final int m_Y;
	public final int m_Type;
	
	/**
	 * The superclass constructor rejects a null source, so a null component fails here before any
	 * field is set.
	 */
	public LaunchPopupEvent(Component source, int X, int Y, int type) {
		super(source);
		m_Source = source;
		m_X = X;
		m_Y = Y;
		m_Type = type;
	}
}
