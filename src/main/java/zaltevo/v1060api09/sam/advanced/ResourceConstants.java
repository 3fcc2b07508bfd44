/*
 * Declares bundle key constants, each equal to its own name, that Resource shares with this
 * package by implementing the interface.
 */
package zaltevo.v1060api09.sam.advanced;

interface ResourceConstants
{

    // Prepare for Drive Firmware Download dialog
    String PDFD_SELECT_DRIVES_TABLE_LABEL     = "PDFD_SELECT_DRIVES_TABLE_LABEL";
    String PDFD_FINISH_CONFIRM_MSG_NO_RVM     = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";    
    String COMPATIBLE_NVRAM_FILES             = "COMPATIBLE_NVRAM_FILES";
}
