package zaltevo.v1140api12.sam.advanced;

/**
 * This interface contains constants that can be used to access resources.
 */
interface ResourceConstants
{
  public static final String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
  public static final String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";
  
  //ESM NVSRAM download
  public static final String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";

}
