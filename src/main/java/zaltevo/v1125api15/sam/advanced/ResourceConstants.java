package zaltevo.v1125api15.sam.advanced;

/**
 * Constants for Advanced directory in SAM client package
 */
interface ResourceConstants 
{   
    String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
    
    String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";

    String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";
}
