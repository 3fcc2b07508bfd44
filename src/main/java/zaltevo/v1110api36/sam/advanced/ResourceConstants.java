package zaltevo.v1110api36.sam.advanced;

interface ResourceConstants
{
	// Package-protected constants used to identify strings.  Since this is an
	// interface, the data value will become public and static.
	// All constants here should map to keys in the property file!
	// If they don't, remove them!!
	String PDFD_SELECT_DRIVES_TABLE_LABEL = "PDFD_SELECT_DRIVES_TABLE_LABEL";
	String PDFD_FINISH_CONFIRM_MSG_NO_RVM = "PDFD_FINISH_CONFIRM_MSG_NO_RVM";
	String COMPATIBLE_NVRAM_FILES = "COMPATIBLE_NVRAM_FILES";
}
