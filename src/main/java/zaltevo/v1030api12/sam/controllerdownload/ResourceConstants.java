/*
 * Bundle keys kept as constants whose values equal their names; Resource implements this
 * interface, so the names are in scope there without qualification.
 */
package zaltevo.v1030api12.sam.controllerdownload;

interface ResourceConstants
{

    public final static String MAIN_SCREEN_FIRMWARE_INTRO_TEXT = "MAIN_SCREEN_FIRMWARE_INTRO_TEXT";
    public final static String MAIN_SCREEN_NVSRAM_INTRO_TEXT = "MAIN_SCREEN_NVSRAM_INTRO_TEXT";
    public final static String CURRENT_FIRMWARE_VERSION = "CURRENT_FIRMWARE_VERSION";
    public final static String CURRENT_NVSRAM_VERSION = "CURRENT_NVSRAM_VERSION";
    public final static String CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE = "CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE";

}
