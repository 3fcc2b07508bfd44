/*
 * Holds the element names, attribute names, fixed attribute values and DTD text for the cumulative
 * drive and volume statistics XML, so each spelling lives in one place. Each name constant must
 * match its spelling in CUMULATIVE_STATISTICS_DTD_DECLARATION, or a document built from these
 * names will not satisfy the embedded DTD.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

/**
 * This interface holds XML constants and DTD strings 
 *  that are used while creating/parsing the Cumulative Performance Statistics XML
 */
public interface CumulativePerformanceStatisticsConstants {

	/**
	 * Declares UTF-8, so every byte written after it must actually be UTF-8 encoded.
	 */
	String XML_DECLARATION_UTF8_ENCODING 				=	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * Both error prefixes end in a colon and a space, so detail text can be appended to them
	 * directly.
	 */
	String CUMULATIVE_DRIVE_ERROR_PREFIX							= "Cumulative drive statistics : "; 
	String CUMULATIVE_VOLUME_ERROR_PREFIX =	  "Cumulative volume statistics : ";
	/**
	 * The {0} slot takes the internal DTD subset, and the root name here matches the root element
	 * declared below. If this string is used as a MessageFormat pattern, adding an apostrophe or a
	 * brace to it would change how it is parsed.
	 */
	String CUMULATIVE_STATISTICS_DOCTYPE_DECLARATION	=	"<!DOCTYPE CumulativeDriveVolumeStats [{0}]>";
	
	/**
	 * Built as one string in which each join between fragments depends on a space, and dropping
	 * that space would fuse two declarations or names. The root requires DriveStatBundleList and
	 * allows at most one VolumeStatBundleList. Each list needs one or more bundles, and each
	 * bundle one or more counter groups. Counter group children are declared as sequences, so a
	 * writer must emit every counter exactly once and in the listed order.
	 */
	String CUMULATIVE_STATISTICS_DTD_DECLARATION		=	"<!ELEMENT CumulativeDriveVolumeStats (DriveStatBundleList, VolumeStatBundleList?)> "
																+ "<!ATTLIST CumulativeDriveVolumeStats ArrayWWN CDATA #REQUIRED> "
																+ "<!ATTLIST CumulativeDriveVolumeStats ArrayUserLabel CDATA #REQUIRED> "
																+ "<!ATTLIST CumulativeDriveVolumeStats SYMbolAPIVersion CDATA #REQUIRED> "
																+ "<!ATTLIST CumulativeDriveVolumeStats RetrievedTime CDATA #REQUIRED> "
																+ "<!ELEMENT DriveStatBundleList (DriveStatBundle+)> "
																+ "<!ELEMENT VolumeStatBundleList (VolumeStatBundle+)> "
																
																+ "<!ELEMENT DriveStatBundle (DriveCounterGroup+)> "
																+ "<!ATTLIST DriveStatBundle WWN CDATA #REQUIRED> "
																+ "<!ATTLIST DriveStatBundle ObservationTime CDATA #REQUIRED> "
																+ "<!ELEMENT DriveCounterGroup"
																	 + " (readOps, readBytes, readTimeTotal, readTimeMax, "
																	 + "writeOps, writeBytes, writeTimeTotal, writeTimeMax, "
																	 + "otherOps, otherTimeTotal, otherTimeMax, idleTime, "
																	 + "recoveredErrors, unrecoveredErrors, timeouts, retriedIos, "
																	 + "readTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq "
																	 + ")> "
																+ "<!ATTLIST DriveCounterGroup BaseTime CDATA #REQUIRED> "
																+ "<!ATTLIST DriveCounterGroup Ctrl ( A | B ) \"A\"> "
																
																+ "<!ELEMENT VolumeStatBundle (VolumeCounterGroup+)> "
																+ "<!ATTLIST VolumeStatBundle WWN CDATA #REQUIRED> "
																+ "<!ATTLIST VolumeStatBundle UserLabel CDATA #REQUIRED> "
																+ "<!ATTLIST VolumeStatBundle VolumeType ( Standard | Thin | High_Level_Snap | High_Level_PitView | Access ) \"Standard\"> "
																+ "<!ATTLIST VolumeStatBundle ObservationTime CDATA #REQUIRED> "
																+ "<!ELEMENT VolumeCounterGroup"
																	 + " (readHitOps, readHitBytes, readHitTimeTotal, readHitTimeMax,"
																 	 + " readOps, readBytes, readTimeTotal, readTimeMax,"
																 	 + " writeHitOps, writeHitBytes, writeHitTimeTotal, writeHitTimeMax,"
																	 + " writeOps, writeBytes, writeTimeTotal, writeTimeMax,"
																 	 + " otherOps, otherTimeTotal, otherTimeMax, idleTime,"
																	 + " errRedundancyChkUnrecoveredReads, errRedundancyChkRecoveredReads, errRedundancyChkIndeterminateReads,"
																	 + " readHitTimeTotalSq, readTimeTotalSq, writeHitTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq,"
																	 + " flashCacheReadHitOps, flashCacheReadHitBytes, flashCacheReadHitTimeTotal, flashCacheReadHitTimeMax, flashCacheReadHitTimeTotalSq,"
																	 + " prefetchHitBytes, prefetchMissBytes"
																 + " )> "
																+ "<!ATTLIST VolumeCounterGroup BaseTime CDATA #REQUIRED> "
																+ "<!ATTLIST VolumeCounterGroup Ctrl ( A | B ) \"A\"> "
																+ "<!ATTLIST VolumeCounterGroup OwningCtrl ( yes | no ) \"yes\"> "
																+ "<!ATTLIST VolumeCounterGroup PreferredCtrl ( yes | no ) \"no\"> "
																+ "<!ELEMENT readHitOps (#PCDATA)> "
																+ "<!ELEMENT readHitBytes (#PCDATA)> "
																+ "<!ELEMENT readHitTimeTotal (#PCDATA)> "
																+ "<!ELEMENT readHitTimeMax (#PCDATA)> "
																+ "<!ELEMENT readOps (#PCDATA)> "
																+ "<!ELEMENT readBytes (#PCDATA)> "
																+ "<!ELEMENT readTimeTotal (#PCDATA)> "
																+ "<!ELEMENT readTimeMax (#PCDATA)> "
																+ "<!ELEMENT writeHitOps (#PCDATA)> "
																+ "<!ELEMENT writeHitBytes (#PCDATA)> "
																+ "<!ELEMENT writeHitTimeTotal (#PCDATA)> "
																+ "<!ELEMENT writeHitTimeMax (#PCDATA)> "
																+ "<!ELEMENT writeOps (#PCDATA)> "
																+ "<!ELEMENT writeBytes (#PCDATA)> "
																+ "<!ELEMENT writeTimeTotal (#PCDATA)> "
																+ "<!ELEMENT writeTimeMax (#PCDATA)> "
																+ "<!ELEMENT otherOps (#PCDATA)> "
																+ "<!ELEMENT otherTimeTotal (#PCDATA)> "
																+ "<!ELEMENT otherTimeMax (#PCDATA)> "
																+ "<!ELEMENT idleTime (#PCDATA)> "
																+ "<!ELEMENT errRedundancyChkUnrecoveredReads (#PCDATA)> "
																+ "<!ELEMENT errRedundancyChkRecoveredReads (#PCDATA)> "
																+ "<!ELEMENT errRedundancyChkIndeterminateReads (#PCDATA)> "
																+ "<!ELEMENT readHitTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT readTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT writeHitTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT writeTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT otherTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT flashCacheReadHitOps (#PCDATA)> "
																+ "<!ELEMENT flashCacheReadHitBytes (#PCDATA)> "
																+ "<!ELEMENT flashCacheReadHitTimeTotal (#PCDATA)> "
																+ "<!ELEMENT flashCacheReadHitTimeMax (#PCDATA)> "
																+ "<!ELEMENT flashCacheReadHitTimeTotalSq (#PCDATA)> "
																+ "<!ELEMENT prefetchHitBytes (#PCDATA)> "
																+ "<!ELEMENT prefetchMissBytes (#PCDATA)> "
																
																+ "<!ELEMENT recoveredErrors (#PCDATA)> "
																+ "<!ELEMENT unrecoveredErrors (#PCDATA)> "
																+ "<!ELEMENT timeouts (#PCDATA)> "
																+ "<!ELEMENT retriedIos (#PCDATA)>";


	
	/**
	 * Root element name and its four attributes, all declared #REQUIRED in the DTD.
	 */
	String CUMULATIVE_DRIVE_VOLUME_STATISTICS							=	"CumulativeDriveVolumeStats";
	String ARRAY_WWN 														=	"ArrayWWN";
	String ARRAY_USER_LABEL 												=	"ArrayUserLabel";
	String SYMBOL_API_VERSION 												=	"SYMbolAPIVersion";
	String CUMULATIVE_STATISTICS_RETRIEVED_TIME											=	"RetrievedTime";
	
	/**
	 * The drive list is mandatory under the root. The volume list may be left out, but when
	 * present it must hold at least one VolumeStatBundle.
	 */
	String CUMULATIVE_STATISTICS_DRIVE_STAT_BUNDLE_LIST								= "DriveStatBundleList";
	String CUMULATIVE_STATISTICS_VOLUME_STAT_BUNDLE_LIST								= "VolumeStatBundleList";

	/**
	 * WWN is a single attribute name shared by both bundle kinds, and it is required on each.
	 */
	String CUMULATIVE_STATISTICS_DRIVE_STAT_BUNDLE									= "DriveStatBundle";
	String CUMULATIVE_STATISTICS_VOLUME_STAT_BUNDLE									= "VolumeStatBundle";
	String WWN 																			= "WWN";

	/**
	 * UserLabel and VolumeType are declared only on VolumeStatBundle. VolumeType must be one of
	 * Standard, Thin, High_Level_Snap, High_Level_PitView or Access, and defaults to Standard.
	 * ObservationTime is required on both bundle kinds.
	 */
	String CUMULATIVE_STATISTICS_USER_LABEL											= "UserLabel";
	String CUMULATIVE_STATISTICS_VOLUME_TYPE											= "VolumeType";
	String CUMULATIVE_STATISTICS_OBSERVATION_TIME										= "ObservationTime"; 

	/**
	 * Each bundle holds one or more groups of its own kind only; a drive bundle cannot contain a
	 * volume group.
	 */
	String CUMULATIVE_STATISTICS_DRIVE_COUNTERGROUP									= "DriveCounterGroup";
	String CUMULATIVE_STATISTICS_VOLUME_COUNTERGROUP								= "VolumeCounterGroup";

	/**
	 * BaseTime is required on both group kinds. Ctrl allows only A or B and defaults to A when
	 * absent.
	 */
	String CUMULATIVE_STATISTICS_BASETIME												= "BaseTime"; 
	String CTRL 																		= "Ctrl";
	
	/**
	 * OwningCtrl and PreferredCtrl are declared only on VolumeCounterGroup and accept only the YES
	 * and NO values below. When absent, OwningCtrl counts as yes and PreferredCtrl as no.
	 */
	String OWNING_CTRL																	= "OwningCtrl";
	String PREFERRED_CTRL																= "PreferredCtrl";
	String YES																			= "yes";
	String NO
																						= "no";
	

	/**
	 * These twelve counters appear in both group kinds. In DriveCounterGroup they are the first
	 * twelve children in this order. In VolumeCounterGroup, readOps to readTimeMax follow the four
	 * read-hit counters, writeOps to writeTimeMax follow the four write-hit counters, and otherOps
	 * to idleTime come after the write block.
	 */
	String CUMULATIVE_STATISTICS_READ_OPS												= "readOps";
	String CUMULATIVE_STATISTICS_READ_BYTES												= "readBytes";
	String CUMULATIVE_STATISTICS_READ_TIME_TOTAL										= "readTimeTotal";
	String CUMULATIVE_STATISTICS_READ_TIME_MAX										    = "readTimeMax";
	String CUMULATIVE_STATISTICS_WRITE_OPS												= "writeOps";
	String CUMULATIVE_STATISTICS_WRITE_BYTES											= "writeBytes";
	String CUMULATIVE_STATISTICS_WRITE_TIME_TOTAL									    = "writeTimeTotal";
	String CUMULATIVE_STATISTICS_WRITE_TIME_MAX									    	= "writeTimeMax";
	String CUMULATIVE_STATISTICS_OTHER_OPS												= "otherOps";
	String CUMULATIVE_STATISTICS_OTHER_TIME_TOTAL										= "otherTimeTotal";
	String CUMULATIVE_STATISTICS_OTHER_TIME_MAX										    = "otherTimeMax";
	String CUMULATIVE_STATISTICS_IDLE_TIME												= "idleTime";
	
	
	/**
	 * Drive-only counters, placed in DriveCounterGroup after idleTime and before the three Sq
	 * totals.
	 */
	String CUMULATIVE_STATISTICS_RECOVERED_ERRORS										= "recoveredErrors";
	String CUMULATIVE_STATISTICS_UNRECOVERED_ERRORS									= "unrecoveredErrors";
	String CUMULATIVE_STATISTICS_TIME_OUTS												= "timeouts";
	String CUMULATIVE_STATISTICS_RETRIED_IOS											= "retriedIos";

	/**
	 * Used by both group kinds. In DriveCounterGroup these three close the sequence. In
	 * VolumeCounterGroup they are interleaved with the hit variants as readHitTimeTotalSq,
	 * readTimeTotalSq, writeHitTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq.
	 */
	String CUMULATIVE_STATISTICS_READ_TIME_TOTAL_SQ									= "readTimeTotalSq";
	String CUMULATIVE_STATISTICS_WRITE_TIME_TOTAL_SQ									= "writeTimeTotalSq";
	String CUMULATIVE_STATISTICS_OTHER_TIME_TOTAL_SQ									= "otherTimeTotalSq";
	
	/**
	 * Volume-only hit counters; each block of four comes directly before the matching plain read
	 * or write block.
	 */
	String CUMULATIVE_STATISTICS_READ_HIT_OPS 											= "readHitOps";
	String CUMULATIVE_STATISTICS_READ_HIT_BYTES 										= "readHitBytes";
	String CUMULATIVE_STATISTICS_READ_HIT_TIME_TOTAL 									= "readHitTimeTotal";
	String CUMULATIVE_STATISTICS_READ_HIT_TIME_MAX 										= "readHitTimeMax";
	String CUMULATIVE_STATISTICS_WRITE_HIT_OPS 											= "writeHitOps";
	String CUMULATIVE_STATISTICS_WRITE_HIT_BYTES 										= "writeHitBytes";
	String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_TOTAL 									= "writeHitTimeTotal";
	String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_MAX 									= "writeHitTimeMax";

	/**
	 * Volume-only, placed in VolumeCounterGroup right after idleTime and before the Sq totals.
	 */
	String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_UNRECOVERED_READS 					= "errRedundancyChkUnrecoveredReads";
	String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_RECOVERED_READS 					= "errRedundancyChkRecoveredReads";
	String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_INDETERMINATE_READS 				= "errRedundancyChkIndeterminateReads";
	
	/**
	 * Volume-only, following the interleaved Sq order described above.
	 */
	String CUMULATIVE_STATISTICS_READ_HIT_TIME_TOTAL_SQ 								= "readHitTimeTotalSq";
	String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_TOTAL_SQ 								= "writeHitTimeTotalSq";

	/**
	 * Volume-only and last in VolumeCounterGroup: the five flash cache counters in this order,
	 * then prefetchHitBytes and prefetchMissBytes closing the sequence.
	 */
	String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_OPS 								= "flashCacheReadHitOps";
	String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_BYTES 							= "flashCacheReadHitBytes";
	String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_TOTAL 						= "flashCacheReadHitTimeTotal";
	String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_MAX 							= "flashCacheReadHitTimeMax";
	String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_TOTAL_SQ 					= "flashCacheReadHitTimeTotalSq";
	String CUMULATIVE_STATISTICS_PREFETCH_HIT_BYTES 									= "prefetchHitBytes";
	String CUMULATIVE_STATISTICS_PREFETCH_MISS_BYTES 									= "prefetchMissBytes";
	
}
