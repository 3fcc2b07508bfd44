package zaltevo.v1153api1.sam.configuration.physicalview;

/**
 * Wrapper for string resources. Provides easy access to property classes.
 */
interface ResourceConstants {

   //Array name that is shown if the array name is unknown
   public static final String UNKNOWN_ARRAY_NAME = "UNKNOWN_ARRAY_NAME";

   /*
    * Names for the various drive types reported by the profile
    */
   public static final String PHYSICAL_DRIVE_TYPE_FIBRE = "PHYSICAL_DRIVE_TYPE_FIBRE";
   public static final String PHYSICAL_DRIVE_TYPE_SATA = "PHYSICAL_DRIVE_TYPE_SATA";
   public static final String PHYSICAL_DRIVE_TYPE_PATA = "PHYSICAL_DRIVE_TYPE_PATA";

   /*
    * Change ID dialog resource strings
    */
   public static final String CHANGE_TRAY_ID_CHANGE_BUTTON = "CHANGE_TRAY_ID_CHANGE_BUTTON";
   public static final String CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC = "CHANGE_TRAY_ID_CHANGE_BUTTON_MNEMONIC";
   public static final String CHANGE_TRAY_ID_INTRO_TEXT = "CHANGE_TRAY_ID_INTRO_TEXT";
   public static final String CHANGE_TRAY_ID_NEW_ID_TEXT = "CHANGE_TRAY_ID_NEW_ID_TEXT";
   public static final String TRAY_ID_HEADER = "TRAY_ID_HEADER";
   public static final String TRAY_TYPE_HEADER = "TRAY_TYPE_HEADER";
   public static final String CHANGE_TRAY_ID_TO_MNEMONIC = "CHANGE_TRAY_ID_TO_MNEMONIC";
   public static final String TRAY_LABEL_SEPARATOR = "TRAY_LABEL_SEPARATOR";

   /*
    * Icon resources needed for dynamically modifying drive icons based on drive state
    */
   public static final String ICON_DRIVE_PROP_HOT_SPARE = "ICON_DRIVE_PROP_HOT_SPARE";
   public static final String ICON_DRIVE_SLOT_EMPTY = "ICON_DRIVE_SLOT_EMPTY";
   public static final String ICON_PROP_FAILED_SMALL = "ICON_PROP_FAILED_SMALL";
   public static final String ICON_PROP_NEEDS_ATTENTION_SMALL = "ICON_PROP_NEEDS_ATTENTION_SMALL";
   public static final String ICON_PROP_REPLACED_SMALL = "ICON_PROP_REPLACED_SMALL";
}
