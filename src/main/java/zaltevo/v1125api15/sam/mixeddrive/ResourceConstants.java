package zaltevo.v1125api15.sam.mixeddrive;

/** Constants for keys into resource (strings) file. */
interface ResourceConstants 
{

   /**
    * Reason of header text for a case in which autoconfig is launched while one
    * or more embedded devices in the services area are waiting for user input.
    */
   String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_1";   
    
   /**
    * Suggested solution text for a case in which autoconfig is launched while one
    * or more embedded devices in the services area are waiting for user input.
    */
   String AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2 = "AUTOCFG_EMBEDDED_REQUEST_RECEIVED_2";
   
   /** Title of modal dialog reporting that autoconfig can't be launched. */
   String AUTOCFG_UNAVAILABLE_TITLE = "AUTOCFG_UNAVAILABLE_TITLE";
    
   /** Message in modal dialog reporting that autoconfig can't be launched. */
   String AUTOCFG_UNAVAILABLE = "AUTOCFG_UNAVAILABLE";
   
   String CHOOSE_CONFIGURATION_TITLE = "CHOOSE_CONFIGURATION_TITLE";
   
   String EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT = "EMBEDDED_CHOOSE_CONFIGURATION_CARD_TEXT";
   
   String AUTOCFG_VIEW_VOLUMES_LINK = "AUTOCFG_VIEW_VOLUMES_LINK";
   
   String AUTOCFG_CONFIGURE_HOSTS_LINK = "AUTOCFG_CONFIGURE_HOSTS_LINK";
   
   String AUTOCFG_MAP_VOLUMES_LINK = "AUTOCFG_MAP_VOLUMES_LINK";
   
   String CONFIGURATION_SUMMARY = "CONFIGURATION_SUMMARY";
   
   String CONFIGURATION_SUMMARY_MNEMONIC = "CONFIGURATION_SUMMARY_MNEMONIC";
   
   String AUTOCFG_STARTED = "AUTOCFG_STARTED";
}
