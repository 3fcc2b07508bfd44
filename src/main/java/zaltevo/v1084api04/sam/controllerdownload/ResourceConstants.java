package zaltevo.v1084api04.sam.controllerdownload;

/**
 * A set of resources used for controller firmware download.
 */
interface ResourceConstants
{
    /**
     * The key for the label of the introductory text for firmware upgrade on the main panel.
     */
    String MAIN_SCREEN_FIRMWARE_INTRO_TEXT = "MAIN_SCREEN_FIRMWARE_INTRO_TEXT";

    /**
     * The key for the label of the introductory text for nvsram upgrade on the main panel.
     */
    String MAIN_SCREEN_NVSRAM_INTRO_TEXT = "MAIN_SCREEN_NVSRAM_INTRO_TEXT";

    /**
     * The key for the current firmware version on the main panel.
     */
    String CURRENT_FIRMWARE_VERSION = "CURRENT_FIRMWARE_VERSION";

    /**
     * The key for the current nvsram version on the main panel.
     */
    String CURRENT_NVSRAM_VERSION = "CURRENT_NVSRAM_VERSION";

    /**
     * The key for the controller not optimal firmware nvsram download.
     */
    String CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE = "CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE";    

}  // End ResourceConstants.
