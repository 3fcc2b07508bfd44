/*
 * Carries a popup request from a component: an X and Y position and a type code saying which kind
 * of popup is wanted. All fields are public and final, so they are set once in the constructor and
 * read directly.
 */
package zaltevo.v0912api03.sam.util;

import java.awt.Component;
import java.util.EventObject;

public class LaunchPopupEvent extends EventObject
{
	/**
	 * m_Type is meant to hold one of these codes; -1 asks for a close. The constructor does not
	 * check the code, so any int is accepted.
	 */
	public static final int POPUP_TYPE_CLOSE = -1;
	public static final int POPUP_TYPE_STORAGE_ARRAY = 0;
	public static final int POPUP_TYPE_VOLUME = 1;
	public static final int POPUP_TYPE_DRIVE = 2;
    public static final int POPUP_TYPE_CONTROLLER = 3;
	public static final int POPUP_TYPE_VOLUME_GROUP =	4;
    public static final int POPUP_TYPE_FREE_EXTENT = 5;
	public static final int POPUP_TYPE_UNCONFIGURED = 6;
	public static final int POPUP_TYPE_SNAPSHOT_VOLUME = 7;
	public static final int POPUP_TYPE_REPOSITORY_VOLUME = 8;
	public static final int POPUP_TYPE_STORAGE_ARRAY_MAPPING = 9;
	public static final int POPUP_TYPE_REPOSITORY_GHOST_VOLUME = 10;
	public static final int POPUP_TYPE_GHOST_VOLUME = 11;
	public static final int POPUP_TYPE_MIRROR_PRIMARY_VOLUME = 12;
	public static final int POPUP_TYPE_MIRROR_SECONDARY_LOCAL_VOLUME = 13;
	public static final int POPUP_TYPE_MIRROR_SECONDARY_REMOTE_VOLUME = 14;
	public static final int POPUP_TYPE_MIRROR_PRIMARY_GHOST_VOLUME = 15;
	public static final int POPUP_TYPE_MIRROR_SECONDARY_GHOST_VOLUME = 16;
	public static final int POPUP_TYPE_MIRROR_REPOSITORY_VOLUME = 17;
	public static final int POPUP_TYPE_MIRROR_REPOSITORY_GHOST_VOLUME = 18;

    public final int m_X;
	public final int m_Y;
	public final int m_Type;
	/**
	 * Holds the same object as getSource(), but typed as Component so readers need no cast.
	 */
	public final Component m_Source;

	/**
	 * EventObject rejects a null source with IllegalArgumentException.
	 */
	public LaunchPopupEvent(Component source, int X, int Y, int Type)
	{
		super(source);

		m_Source = source;
		m_X = X;
		m_Y = Y;
		m_Type = Type;

	} // constructor

} // LaunchPopupEvent
