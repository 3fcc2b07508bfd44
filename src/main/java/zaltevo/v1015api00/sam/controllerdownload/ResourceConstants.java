/*
 * Holds the lookup keys for this package's resource bundle. Each constant's value is its own name,
 * and Resource implements this interface, so the keys can be passed to its getString unqualified.
 */
package zaltevo.v1015api00.sam.controllerdownload;

interface ResourceConstants
{
   String MAIN_SCREEN_FIRMWARE_INTRO_TEXT =
                                  "MAIN_SCREEN_FIRMWARE_INTRO_TEXT";
   String MAIN_SCREEN_NVSRAM_INTRO_TEXT =
                                  "MAIN_SCREEN_NVSRAM_INTRO_TEXT";
   String CURRENT_FIRMWARE_VERSION =
                                  "CURRENT_FIRMWARE_VERSION";
   String CURRENT_NVSRAM_VERSION =
                                  "CURRENT_NVSRAM_VERSION";
   String CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE =
                                  "CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE";
}
