package zaltevo.v1120api13.sam.advanced;

/**
 * The interface containing resource keys used in this package.
 */
interface ResourceConstants
{
// Strings
String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";

String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";
}
