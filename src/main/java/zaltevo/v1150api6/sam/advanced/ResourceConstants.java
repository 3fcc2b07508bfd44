/*
 * Names of keys in the advanced strings bundle, each equal to its own name, that Resource
 * inherits.
 */
package zaltevo.v1150api6.sam.advanced;

interface ResourceConstants {
	public static final String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
	public static final String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";
	public static final String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";
}
