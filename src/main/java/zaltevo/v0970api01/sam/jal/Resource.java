/*
 * Gives the package access to the jal string bundle and its icons, layered over SamResource. The
 * bundle is loaded lazily by whichever accessor runs first, then kept in a static field that all
 * three accessors share. Icons are also cached by key in a static map. Only getString waits on the
 * inherited lock, and it can bypass the bundle to read English text from the fully qualified
 * resource file.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.v0970api01.sam.SamResource;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
   // Feature related resources
   public static final String FEATURE_SNAPSHOT                   = "FEATURE_SNAPSHOT";
   public static final String FEATURE_VOLUME_COPY                = "FEATURE_VOLUME_COPY";
   public static final String FEATURE_REMOTE_MIRRORING           = "FEATURE_REMOTE_MIRRORING";
   public static final String FEATURE_MIXED_DRIVE_TYPES          = "FEATURE_MIXED_DRIVE_TYPES";
   public static final String FEATURE_GOLD_KEY                   = "FEATURE_GOLD_KEY";
   public static final String FEATURE_MANAGEMENT_APP             = "FEATURE_MANAGEMENT_APP";
   public static final String FEATURE_SUPPORTED_DRIVE_TRAYS      = "FEATURE_SUPPORTED_DRIVE_TRAYS";
   public static final String FEATURE_SUPPORTED_DRIVES           = "FEATURE_SUPPORTED_DRIVES";
   public static final String FEATURE_TOTAL_VOLUMES              = "FEATURE_TOTAL_VOLUMES";
   public static final String FEATURE_VOLUMES_PER_PARTITION      = "FEATURE_VOLUMES_PER_PARTITION";
   public static final String FEATURE_DRIVE_TRAY_EXPANSION       = "FEATURE_DRIVE_TRAY_EXPANSION";
   public static final String FEATURE_STORAGE_PARTITIONING       = "FEATURE_STORAGE_PARTITIONING";
   public static final String FEATURE_PERFORMANCE_TIER           = "FEATURE_PERFORMANCE_TIER";
   public static final String FEATURE_SNAPSHOTS_PER_VOLUME       = "FEATURE_SNAPSHOTS_PER_VOLUME";
   public static final String FEATURE_TOTAL_NUMBER_OF_MIRRORS    = "FEATURE_TOTAL_NUMBER_OF_MIRRORS";
   public static final String FEATURE_TOTAL_NUMBER_OF_COPIES     = "FEATURE_TOTAL_NUMBER_OF_COPIES";
   public static final String FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS  = "FEATURE_TOTAL_NUMBER_OF_SNAPSHOTS";
   public static final String FEATURE_UNKNOWN                    = "FEATURE_UNKNOWN";
   
   // Storage Array Topology Resources
   public static final String TOPOLOGY_NOT_AVAILABLE             = "TOPOLOGY_NOT_AVAILABLE";
   
   /**
    * Short bundle name passed to SamResource.getResourceBundle; RESOURCE_FILE_QUALIFIED is the
    * full path, used only for the forced English lookup.
    */
   private static final String RESOURCE_NAME = "jal/InfoStrings";
   private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/jal/InfoStrings";
   
   // Bundle and icon cache are loaded lazily on first use
   private static ResourceBundle m_Resource = null;
   /**
    * Icon cache keyed by resource key alone, not by the class passed to getIcon, so the first
    * class used to load a key decides which icon is cached for it.
    */
   private static HashMap m_IconMap = new HashMap();
   

   /**
    * The class holds no instance state; callers use its static methods.
    */
   protected Resource()
   {
   }
   
   public static Icon getIcon(Class classObj, String key)
   {
      // First check if the icons are already loaded (already cached)
      Icon quickPicture = (Icon)m_IconMap.get(key);
      if (quickPicture != null)
         return quickPicture;
      
      // Else load them up now
      if (m_Resource == null)
         m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
      
      // On a cache miss the icon is resolved through SamResource with the loaded bundle and
      // stored, so later calls with the same key get the same object back.
      Icon picture = SamResource.getIcon(classObj, key, m_Resource);
      
      // Put it in the map so we can retrieve it again and again
      m_IconMap.put(key, picture);
      
      return picture;
   }
   
   public static String getString(String key)
   {
      waitForLock();
      // When English is forced, the bundle field is neither read nor loaded; the key is looked up
      // in the qualified resource file instead.
      if (isForcingEnglish())
         return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
      else
      {
         if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
         // The bundle is loaded here on first use if neither getIcon nor getChar has loaded it
         // yet.
         return SamResource.getString(key, m_Resource);
      }
   }
   
   public static char getChar(String key)
   {
      // Shares the lazily loaded bundle with the other accessors but, unlike getString, neither
      // waits on the lock nor honours forced English.
      if (m_Resource == null)
         m_Resource = SamResource.getResourceBundle(RESOURCE_NAME);
      
      return SamResource.getChar(key, m_Resource);
   }
}
