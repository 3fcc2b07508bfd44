package zaltevo.v1153api1.sam.controllerdownload;

interface ResourceConstants
{
    /** 
     * The main screen's introductory texts for firmware and NVSRAM. 
     */
    final static String MAIN_SCREEN_FIRMWARE_INTRO_TEXT = "MAIN_SCREEN_FIRMWARE_INTRO_TEXT";
    final static String MAIN_SCREEN_NVSRAM_INTRO_TEXT = "MAIN_SCREEN_NVSRAM_INTRO_TEXT";
    
    /** firmware and nvsram current version. */
    final static String CURRENT_FIRMWARE_VERSION = "CURRENT_FIRMWARE_VERSION";
    final static String CURRENT_NVSRAM_VERSION = "CURRENT_NVSRAM_VERSION";
    
    
    /**
     * Message to inform user that some controllers are not optimal.
     */
    final static String CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE = "CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE";

    
}
