/*
 * Supplies localized text, mnemonic characters, icons and a gigabyte capacity string for the
 * configuration screens, all through static methods that read one resource bundle. Whichever of
 * getIcon, getString or getChar runs first loads that bundle into the shared m_Resource field, and
 * the others reuse it. The string constants are the lookup keys. Only getString first waits on
 * waitForLock, and it can switch to an English lookup of the qualified bundle path when
 * isForcingEnglish is true; icon and character lookups always use the lazily loaded bundle.
 */
package zaltevo.v0970api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends zaltevo.v0970api01.sam.SamResource
{
  /**
   * Each key's value repeats its name exactly, and that string is what getString, getChar or
   * getIcon looks up in the ConfigStrings bundle, so changing a value without renaming the bundle
   * entry makes the lookup miss.
   */
  static final String OK =  "OK" ;
  static final String TRAY_LABEL_SEPARATOR =  "TRAY_LABEL_SEPARATOR" ;
  static final String CHANGE_TRAY_ID_CHANGE_BUTTON =  "CHANGE_TRAY_ID_CHANGE_BUTTON" ;
  static final String CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC =  "CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC" ;
  static final String CHANGE_TRAY_ID_INTRO_TEXT =  "CHANGE_TRAY_ID_INTRO_TEXT" ;
  static final String CHANGE_TRAY_ID_NEW_ID_TEXT =  "CHANGE_TRAY_ID_NEW_ID_TEXT" ;
  static final String TRAY_ID_HEADER =  "TRAY_ID_HEADER" ;
  static final String TRAY_TYPE_HEADER =  "TRAY_TYPE_HEADER" ;
  static final String CHANGE_TRAY_ID_TO_MNEMONIC =  "CHANGE_TRAY_ID_TO_MNEMONIC" ;
  static final String RESET_BATTERY_INTRO_TEXT =  "RESET_BATTERY_INTRO_TEXT" ;
  static final String RESET_BUTTON_TEXT =  "RESET_BUTTON_TEXT" ;
  static final String RESET_BATTERY_MESSAGE_BOX_TITLE =  "RESET_BATTERY_MESSAGE_BOX_TITLE" ;
  static final String RESET_BATTERY_MESSAGE_BOX_TEXT =  "RESET_BATTERY_MESSAGE_BOX_TEXT" ;
  static final String RESET_BATTERY_BATTERY_STRING =  "RESET_BATTERY_BATTERY_STRING" ;
  static final String RESET_BATTERY_BATTERY_STATUS_LABEL =  "RESET_BATTERY_BATTERY_STATUS_LABEL" ;
  static final String RESET_BATTERY_BATTERY_AGE_LABEL =  "RESET_BATTERY_BATTERY_AGE_LABEL" ;
  static final String RESET_BATTERY_BATTERY_REPLACEMENT_LABEL =  "RESET_BATTERY_BATTERY_REPLACEMENT_LABEL" ;
  static final String RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC =  "RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC" ;
  static final String RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC =  "RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC" ;
  static final String NET_SELECT_CONTROLLER_LABEL =  "NET_SELECT_CONTROLLER_LABEL" ;
  static final String NET_SELECT_CONTROLLER_LABEL_MNEMONIC =  "NET_SELECT_CONTROLLER_LABEL_MNEMONIC" ;
  static final String NET_CONFIRMATION_CAUTION_SIMPLICITY_MSG =  "NET_CONFIRMATION_CAUTION_SIMPLICITY_MSG" ;
  static final String NET_COMPLETE_NO_CHANGE_TEXT =  "NET_COMPLETE_NO_CHANGE_TEXT" ;
  static final String NET_COMPLETE_CHANGE_TEXT =  "NET_COMPLETE_CHANGE_TEXT" ;
  static final String NET_COMPLETE_TITLE =  "NET_COMPLETE_TITLE" ;
  static final String NET_ETHERNET_PORT_LABEL_MNEMONIC =  "NET_ETHERNET_PORT_LABEL_MNEMONIC" ;
  static final String NET_CHANGE_CONFIGURATION_SIMPLICITY =  "NET_CHANGE_CONFIGURATION_SIMPLICITY" ;
  static final String ICON_DRIVE_ASSIGNED_FAILED =  "ICON_DRIVE_ASSIGNED_FAILED" ;
  static final String ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION =  "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION" ;
  static final String ICON_DRIVE_ASSIGNED_OPTIMAL =  "ICON_DRIVE_ASSIGNED_OPTIMAL" ;
  static final String ICON_DRIVE_HOT_SPARE_INUSE_FAILED =  "ICON_DRIVE_HOT_SPARE_INUSE_FAILED" ;
  static final String ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION =  "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION" ;
  static final String ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL =  "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL" ;
  static final String ICON_DRIVE_HOT_SPARE_STDBY_FAILED =  "ICON_DRIVE_HOT_SPARE_STDBY_FAILED" ;
  static final String ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION =  "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION" ;
  static final String ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL =  "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL" ;
  static final String ICON_DRIVE_PROP_HOT_SPARE =  "ICON_DRIVE_PROP_HOT_SPARE" ;
  static final String ICON_DRIVE_REPLACED =  "ICON_DRIVE_REPLACED" ;
  static final String ICON_DRIVE_SLOT_EMPTY =  "ICON_DRIVE_SLOT_EMPTY" ;
  static final String ICON_DRIVE_UNASSIGNED_FAILED =  "ICON_DRIVE_UNASSIGNED_FAILED" ;
  static final String ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION =  "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION" ;
  static final String ICON_PROP_FAILED_SMALL =  "ICON_PROP_FAILED_SMALL" ;
  static final String ICON_PROP_NEEDS_ATTENTION_SMALL =  "ICON_PROP_NEEDS_ATTENTION_SMALL" ;
  static final String ICON_PROP_REPLACED_SMALL =  "ICON_PROP_REPLACED_SMALL" ;
  static final String ICON_UNASSIGNED_OPTIMAL_DRIVE =  "ICON_UNASSIGNED_OPTIMAL_DRIVE" ;
  static final String CONTROLLER_A_RADIO_MNEMONIC =  "CONTROLLER_A_RADIO_MNEMONIC" ;
  static final String CONTROLLER_B_RADIO_MNEMONIC =  "CONTROLLER_B_RADIO_MNEMONIC" ;
  static final String CONTROLLER_IN_SLOT =  "CONTROLLER_IN_SLOT" ;
  static final String CONTROLLER_IN_SLOT_MIXED =  "CONTROLLER_IN_SLOT_MIXED" ;
  static final String CONTROLLER_SLOT_RADIO =  "CONTROLLER_SLOT_RADIO" ;
  static final String CURRENT_OWNER =  "CURRENT_OWNER";
  static final String NOT_APPLICABLE = "NOT_APPLICABLE";
  
  static final String PREFERRED_PATH_LABEL =  "PREFERRED_PATH_LABEL" ;
  static final String NEW_CONTROLLER_PATH_LABEL = "NEW_CONTROLLER_PATH_LABEL";
  static final String CURRENT_OWNER_LABEL =  "CURRENT_OWNER_LABEL" ;

  static final String FUNCTION_NOT_AVAILABLE =  "FUNCTION_NOT_AVAILABLE" ;
  static final String FUNCTION_NOT_AVAILABLE_MESSAGE =  "FUNCTION_NOT_AVAILABLE_MESSAGE" ;
  static final String CHANGE_OWNER_CHANGE_BUTTON =  "CHANGE_OWNER_CHANGE_BUTTON" ;
  static final String CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC =  "CHANGE_OWNER_CHANGE_BUTTON_MNEMONIC" ;
  static final String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL =  "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL" ;
  static final String SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC =  "SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC" ;
  static final String CHANGE_OWNERSHIP_STARTED_MESSAGE =  "CHANGE_OWNERSHIP_STARTED_MESSAGE" ;
  static final String STARTED_TITLE =  "STARTED_TITLE" ;

  static final String REDISTRIBUTE_VOLUMES_INSTRUCTIONS = "REDISTRIBUTE_VOLUMES_INSTRUCTIONS";
  static final String REDISTRIBUTE_VOLUMES_COMPLETE_CARD_NAME = "REDISTRIBUTE_VOLUMES_COMPLETE_CARD_NAME";
  static final String REDISTRIBUTE_VOLUMES_FAILED_MESSAGE = "REDISTRIBUTE_VOLUMES_FAILED_MESSAGE";
  static final String REDISTRIBUTE_VOLUMES_COMPLETE_MESSAGE = "REDISTRIBUTE_VOLUMES_COMPLETE_MESSAGE";
  static final String REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_TITLE = "REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_TITLE";
  static final String REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_MESSAGE = "REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_MESSAGE";
  static final String REDISTRIBUTE_VOLUMES_PROGRESS_TITLE = "REDISTRIBUTE_VOLUMES_PROGRESS_TITLE";


  static final String CONTROLLER_ONLINE_NOTE_LABEL = "CONTROLLER_ONLINE_NOTE_LABEL";
  static final String CONTROLLER_ONLINE_COMBO_LABEL = "CONTROLLER_ONLINE_COMBO_LABEL";
  static final String CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC = "CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC";
  static final String CONTROLLER_ONLINE_RADIO_LABEL = "CONTROLLER_ONLINE_RADIO_LABEL";
  static final String CONTROLLER_ONLINE_ONLINE_RADIO = "CONTROLLER_ONLINE_ONLINE_RADIO";
  static final String CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC = "CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC";
  static final String CONTROLLER_ONLINE_OFFLINE_RADIO = "CONTROLLER_ONLINE_OFFLINE_RADIO";
  static final String CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC = "CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC";
  static final String CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION = "CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION";
  static final String CONTROLLER_ONLINE_LOCATION_ONLINE = "CONTROLLER_ONLINE_LOCATION_ONLINE";
  static final String CONTROLLER_ONLINE_LOCATION_OFFLINE = "CONTROLLER_ONLINE_LOCATION_OFFLINE";
  static final String CONTROLLER_ONLINE_SUMMARY_MESSAGE = "CONTROLLER_ONLINE_SUMMARY_MESSAGE";
  static final String CONTROLLER_ONLINE_COMPLETE_CARD_NAME = "CONTROLLER_ONLINE_COMPLETE_CARD_NAME";
  static final String CONTROLLER_ONLINE_UNAVAILABLE = "CONTROLLER_ONLINE_UNAVAILABLE";
  static final String CONTROLLER_ONLINE_UNAVAILABLE_TITLE = "CONTROLLER_ONLINE_UNAVAILABLE_TITLE";


  /**
   * Short bundle name passed to SamResource.getResourceBundle for the localized lookup; the
   * forced-English branch of getString uses RESOURCE_FILE_QUALIFIED instead.
   */
  private static String RESOURCE_FILE  = "configuration/ConfigStrings";
  private static String RESOURCE_FILE_QUALIFIED =  "devmgr/v0970api01/sam/configuration/ConfigStrings";
  /**
   * Class.getResource resolves this relative prefix against the package of the Class handed to
   * getIcon, not against this class's package.
   */
  private static String IMAGE_DIR = "images/";
  /**
   * Cached bundle shared by getIcon, getString and getChar; null until the first of them loads it.
   */
  private static ResourceBundle m_Resource;
  /**
   * Every member is static, so no instance is needed; the protected constructor still allows
   * subclasses.
   */
  protected Resource(){ }

  /**
   * Reads an image file name for KEY from the bundle and loads images/<name> as a resource
   * relative to CLASS. It returns null when the bundle value is empty or when no resource exists
   * at that path, and the second case is also written to the trace log, so callers must cope with
   * a null icon.
   */
  public static Icon getIcon(Class CLASS, String KEY )
  {
    Icon retval = null;

    if( m_Resource == null )
        m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);

    String imageFilename = SamResource.getString(KEY, m_Resource);
    // An empty value means the key names no image, so no resource lookup is tried and null is
    // returned.
    if ( imageFilename.length() > 0 )
    {
      URL url = CLASS.getResource( IMAGE_DIR + imageFilename );
      if ( null == url )
               Trace.println(8,"Call to getIcon() returned a null URL for" + KEY);
      else
        retval = new WorkaroundImageIcon( url );
    }

    return retval;
  }

  public static String getString( String KEY )
  {
    // Every string lookup waits here first, before either branch below runs.
    waitForLock();

    // In the forced-English branch the cached localized bundle is neither loaded nor read; the key
    // is resolved through getEnglishString against the qualified path.
    if (isForcingEnglish())
      return getEnglishString(KEY,RESOURCE_FILE_QUALIFIED);
    else
    {
        
      if( m_Resource == null )
        m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);

      return  SamResource.getString(KEY, m_Resource);
    }
  }

  /**
   * Unlike getString, this neither waits on waitForLock nor honours forced English, so characters
   * always come from the localized bundle.
   */
  public static char getChar( String KEY )
  {
    if( m_Resource == null )
        m_Resource = SamResource.getResourceBundle( RESOURCE_FILE);

    return  SamResource.getChar(KEY, m_Resource);
  }

  /**
   * Divides the byte count by 1024^3 and formats the result with the default locale's
   * NumberFormat, keeping 0 to 3 fraction digits and at least one integer digit, then appends the
   * GIGA_BYTES text. Example: 1610612736 bytes gives 1.5, printed "1.5" in an English locale;
   * 536870912 gives 0.5, printed "0.5" because of the one-digit minimum.
   */
  public static String createCapacityString(float bytes)
  {
    float givenGBytes = bytes/( 1024.0f*1024.0f*1024.0f);
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(3);
    nf.setMinimumFractionDigits(0);
    // Integer parts longer than ten digits keep only their lowest ten digits when formatted.
    nf.setMaximumIntegerDigits(10);
    nf.setMinimumIntegerDigits(1);
    // The unit goes through getString, so it follows the same lock wait and forced-English rule;
    // no separator is inserted, so any space before the unit has to be part of the bundle value.
    return  nf.format(givenGBytes) + Resource.getString("GIGA_BYTES");
  }
}
