package zaltevo.v1153api1.sam.advanced;

interface ResourceConstants
{
    /**
     * Resource key for the Select Drives table label.
     */
    String PDFD_SELECT_DRIVES_TABLE_LABEL =
	"PDFD_SELECT_DRIVES_TABLE_LABEL";

    /**
     * Resource key for the finish confirmation message when there is no RVM.
     */
    String PDFD_FINISH_CONFIRM_MSG_NO_RVM =
	"PDFD_FINISH_CONFIRM_MSG_NO_RVM";

    /**
     * Resource key for the compatible NVRAM files description.
     */
    String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";

}
