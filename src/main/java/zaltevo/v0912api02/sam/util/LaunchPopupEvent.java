package zaltevo.v0912api02.sam.util;

import java.awt.Component;
import java.util.EventObject;

public class LaunchPopupEvent extends EventObject
{
   /** constant for the popup type close. */
   public static final int POPUP_TYPE_CLOSE = -1;

   /** constant for the popup type storage array. */
   public static final int POPUP_TYPE_STORAGE_ARRAY = 0;

   /** constant for the popup type volume. */
   public static final int POPUP_TYPE_VOLUME = 1;

   /** constant for the popup type drive. */
   public static final int POPUP_TYPE_DRIVE = 2;

   /** constant for the popup type controller. */
   public static final int POPUP_TYPE_CONTROLLER = 3;

   /** constant for the popup type volume group. */
   public static final int POPUP_TYPE_VOLUME_GROUP = 4;

   /** constant for the popup type free extent. */
   public static final int POPUP_TYPE_FREE_EXTENT = 5;

   /** constant for the popup type unconfigured. */
   public static final int POPUP_TYPE_UNCONFIGURED = 6;

   /** constant for the popup type snapshot volume. */
   public static final int POPUP_TYPE_SNAPSHOT_VOLUME = 7;
   
   /** constant for the popup type repository volume. */
   public static final int POPUP_TYPE_REPOSITORY_VOLUME = 8;
   
   /** constant for the popup type storage array mapping. */
   public static final int POPUP_TYPE_STORAGE_ARRAY_MAPPING = 9;

   /** constant for the popup type repository ghost volume. */
   public static final int POPUP_TYPE_REPOSITORY_GHOST_VOLUME = 10;
   
   /** constant for the popup type ghost volume. */
   public static final int POPUP_TYPE_GHOST_VOLUME = 11;
   
   /** constant for the popup type for the primary volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_PRIMARY_VOLUME = 12;

   /** constant for the popup type for the local secondary volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_SECONDARY_LOCAL_VOLUME = 13;

   /** constant for the popup type for the remote secondary volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_SECONDARY_REMOTE_VOLUME = 14;

   /** constant for the popup type for a primary ghost volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_PRIMARY_GHOST_VOLUME = 15;

   /** constant for the popup type for a secondary ghost volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_SECONDARY_GHOST_VOLUME = 16;
   
   /** constant for the popup type for a repository volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_REPOSITORY_VOLUME = 17;
   
   /** constant for the popup type for a repository ghost volume in a mirror. */
   public static final int POPUP_TYPE_MIRROR_REPOSITORY_GHOST_VOLUME = 18;
   
   /** The popup window x coordinate. */
   public final int m_X;

   /** The popup window y coordinate. */
   public final int m_Y;

   /** The type of popup needed. */
   public final int m_Type;

   /** the event source. */
   public final Component m_Source;
   

   /**
    * <!-- LaunchPopupEvent --> *
    * <p>
    *         The event constructor.
    * </p>
    * @param aSource     The source of the event.
    * @param aX          The x-coordinate of the source. 
    * @param aY          The y-coordinate of the source.
    * @param aType       The type of popup to be displayed.
    */
   public LaunchPopupEvent(Component aSource, int aX, int aY, int aType)
   {
      super(aSource);
      m_Source = aSource;
      m_X = aX;
      m_Y = aY;
      m_Type = aType;
   }

}
