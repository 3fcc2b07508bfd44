package zaltevo.v1152api2.sam.advanced;

interface ResourceConstants
{
   /**
    * Label that goes above the table with the selected drives in the
    * parallel drive download dialog.
    */
   public static final String PDFD_SELECT_DRIVES_TABLE_LABEL =
                              "PDFD_SELECT_DRIVES_TABLE_LABEL";

   /**
    * Confirmation message for the finish of the parallel drive download dialog
    * without RVM.
    */
   public static final String PDFD_FINISH_CONFIRM_MSG_NO_RVM =
                                   "PDFD_FINISH_CONFIRM_MSG_NO_RVM";

   /**
    * Text for compatible NVRAM files.
    */
   public static final String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";
}
