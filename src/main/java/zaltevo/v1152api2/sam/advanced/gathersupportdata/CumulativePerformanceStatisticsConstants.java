/*
 * Holds the XML pieces for cumulative drive and volume statistics: an XML declaration, a DOCTYPE
 * pattern, an internal DTD for the CumulativeDriveVolumeStats document, error message prefixes,
 * and the element, attribute and value names that the DTD declares. XML matches element and
 * attribute names to their declarations exactly and case-sensitively. So each name constant must
 * stay spelled exactly as the DTD spells it, or a document built from the constants no longer fits
 * its grammar. Implementing or importing the interface exposes all of them as static final
 * strings.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

/*
 * The constants interface defines all the constants to be used in cumulative performance statistics gathering
 * 
 */
public interface CumulativePerformanceStatisticsConstants {

	/**
	 * Declares UTF-8, so the bytes that follow this header must be encoded as UTF-8 for the
	 * declaration to be true.
	 */
	public static final String XML_DECLARATION_UTF8_ENCODING = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	
	/**
	 * One error prefix for the drive part and one for the volume part; each ends in a colon and a
	 * space so a message can follow directly.
	 */
	public static final String CUMULATIVE_DRIVE_ERROR_PREFIX = "Cumulative drive statistics : ";
	public static final String CUMULATIVE_VOLUME_ERROR_PREFIX = "Cumulative volume statistics : ";
	/**
	 * The {0} inside the square brackets is a MessageFormat placeholder in the internal subset
	 * position. The root name equals CUMULATIVE_DRIVE_VOLUME_STATISTICS and the root declared in
	 * CUMULATIVE_STATISTICS_DTD_DECLARATION. In MessageFormat a single quote in the pattern starts
	 * quoted text, so adding one changes the output.
	 */
	public static final String CUMULATIVE_STATISTICS_DOCTYPE_DECLARATION = "<!DOCTYPE CumulativeDriveVolumeStats [{0}]>";
	/**
	 * The root holds exactly one DriveStatBundleList and at most one VolumeStatBundleList, and all
	 * four root attributes are required. Each list needs at least one bundle, and each bundle
	 * needs at least one counter group. Counter group children are declared as sequences, so they
	 * must appear in the listed order; a volume group, for example, starts with four readHit
	 * elements before readOps. When omitted, Ctrl defaults to A, VolumeType to Standard,
	 * OwningCtrl to yes and PreferredCtrl to no.
	 */
	public static final String CUMULATIVE_STATISTICS_DTD_DECLARATION =  "<!ELEMENT CumulativeDriveVolumeStats (DriveStatBundleList, VolumeStatBundleList?)> " +
	"<!ATTLIST CumulativeDriveVolumeStats ArrayWWN CDATA #REQUIRED> " +
	"<!ATTLIST CumulativeDriveVolumeStats ArrayUserLabel CDATA #REQUIRED> " +
	"<!ATTLIST CumulativeDriveVolumeStats SYMbolAPIVersion CDATA #REQUIRED> " +
	"<!ATTLIST CumulativeDriveVolumeStats RetrievedTime CDATA #REQUIRED> " +
	"<!ELEMENT DriveStatBundleList (DriveStatBundle+)> " +
	"<!ELEMENT VolumeStatBundleList (VolumeStatBundle+)> " +
	"<!ELEMENT DriveStatBundle (DriveCounterGroup+)> " +
	"<!ATTLIST DriveStatBundle WWN CDATA #REQUIRED> " +
	"<!ATTLIST DriveStatBundle ObservationTime CDATA #REQUIRED> " +
	"<!ELEMENT DriveCounterGroup (readOps, readBytes, readTimeTotal, readTimeMax, writeOps, writeBytes, writeTimeTotal, writeTimeMax, " +
	"otherOps, otherTimeTotal, otherTimeMax, idleTime, recoveredErrors, unrecoveredErrors, timeouts, " +
	"retriedIos, readTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq )> " +
	"<!ATTLIST DriveCounterGroup BaseTime CDATA #REQUIRED> " +
	"<!ATTLIST DriveCounterGroup Ctrl ( A | B ) \"A\"> " +
	"<!ELEMENT VolumeStatBundle (VolumeCounterGroup+)> " +
	"<!ATTLIST VolumeStatBundle WWN CDATA #REQUIRED> " +
	"<!ATTLIST VolumeStatBundle UserLabel CDATA #REQUIRED> " +
	"<!ATTLIST VolumeStatBundle VolumeType ( Standard | Thin | High_Level_Snap | High_Level_PitView | Access ) \"Standard\"> " +
	"<!ATTLIST VolumeStatBundle ObservationTime CDATA #REQUIRED> " +
	"<!ELEMENT VolumeCounterGroup (readHitOps, readHitBytes, readHitTimeTotal, readHitTimeMax, " +
	"readOps, readBytes, readTimeTotal, readTimeMax, " +
	"writeHitOps, writeHitBytes, writeHitTimeTotal, writeHitTimeMax, " +
	"writeOps, writeBytes, writeTimeTotal, writeTimeMax, " +
	"otherOps, otherTimeTotal, otherTimeMax, idleTime, " +
	"errRedundancyChkUnrecoveredReads, errRedundancyChkRecoveredReads, errRedundancyChkIndeterminateReads, " +
	"readHitTimeTotalSq, readTimeTotalSq, writeHitTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq, " +
	"flashCacheReadHitOps, flashCacheReadHitBytes, flashCacheReadHitTimeTotal, flashCacheReadHitTimeMax, " +
	"flashCacheReadHitTimeTotalSq, prefetchHitBytes, prefetchMissBytes )> " +
	"<!ATTLIST VolumeCounterGroup BaseTime CDATA #REQUIRED> " +
	"<!ATTLIST VolumeCounterGroup Ctrl ( A | B ) \"A\"> " +
	"<!ATTLIST VolumeCounterGroup OwningCtrl ( yes | no ) \"yes\"> " +
	"<!ATTLIST VolumeCounterGroup PreferredCtrl ( yes | no ) \"no\"> " +
	"<!ELEMENT readHitOps (#PCDATA)> " +
	"<!ELEMENT readHitBytes (#PCDATA)> " +
	"<!ELEMENT readHitTimeTotal (#PCDATA)> " +
	"<!ELEMENT readHitTimeMax (#PCDATA)> " +
	"<!ELEMENT readOps (#PCDATA)> " +
	"<!ELEMENT readBytes (#PCDATA)> " +
	"<!ELEMENT readTimeTotal (#PCDATA)> " +
	"<!ELEMENT readTimeMax (#PCDATA)> " +
	"<!ELEMENT writeHitOps (#PCDATA)> " +
	"<!ELEMENT writeHitBytes (#PCDATA)> " +
	"<!ELEMENT writeHitTimeTotal (#PCDATA)> " +
	"<!ELEMENT writeHitTimeMax (#PCDATA)> " +
	"<!ELEMENT writeOps (#PCDATA)> " +
	"<!ELEMENT writeBytes (#PCDATA)> " +
	"<!ELEMENT writeTimeTotal (#PCDATA)> " +
	"<!ELEMENT writeTimeMax (#PCDATA)> " +
	"<!ELEMENT otherOps (#PCDATA)> " +
	"<!ELEMENT otherTimeTotal (#PCDATA)> " +
	"<!ELEMENT otherTimeMax (#PCDATA)> " +
	"<!ELEMENT idleTime (#PCDATA)> " +
	"<!ELEMENT errRedundancyChkUnrecoveredReads (#PCDATA)> " +
	"<!ELEMENT errRedundancyChkRecoveredReads (#PCDATA)> " +
	"<!ELEMENT errRedundancyChkIndeterminateReads (#PCDATA)> " +
	"<!ELEMENT readHitTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT readTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT writeHitTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT writeTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT otherTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT flashCacheReadHitOps (#PCDATA)> " +
	"<!ELEMENT flashCacheReadHitBytes (#PCDATA)> " +
	"<!ELEMENT flashCacheReadHitTimeTotal (#PCDATA)> " +
	"<!ELEMENT flashCacheReadHitTimeMax (#PCDATA)> " +
	"<!ELEMENT flashCacheReadHitTimeTotalSq (#PCDATA)> " +
	"<!ELEMENT prefetchHitBytes (#PCDATA)> " +
	"<!ELEMENT prefetchMissBytes (#PCDATA)> " +
	"<!ELEMENT recoveredErrors (#PCDATA)> " +
	"<!ELEMENT unrecoveredErrors (#PCDATA)> " +
	"<!ELEMENT timeouts (#PCDATA)> " +
	"<!ELEMENT retriedIos (#PCDATA)>";
	/**
	 * Root element name; it must equal the name in the DOCTYPE pattern and the root ELEMENT
	 * declaration.
	 */
	public static final String CUMULATIVE_DRIVE_VOLUME_STATISTICS = "CumulativeDriveVolumeStats";
	/**
	 * The four root attributes, each declared #REQUIRED, so a root without any one of them does
	 * not fit the DTD.
	 */
	public static final String ARRAY_WWN = "ArrayWWN";
	public static final String ARRAY_USER_LABEL = "ArrayUserLabel";
	public static final String SYMBOL_API_VERSION = "SYMbolAPIVersion";
	public static final String CUMULATIVE_STATISTICS_RETRIEVED_TIME = "RetrievedTime";
	/**
	 * The two list wrappers; by the DTD the drive list is mandatory and the volume list optional.
	 */
	public static final String CUMULATIVE_STATISTICS_DRIVE_STAT_BUNDLE_LIST = "DriveStatBundleList";
	public static final String CUMULATIVE_STATISTICS_VOLUME_STAT_BUNDLE_LIST = "VolumeStatBundleList";
	/**
	 * Each bundle requires WWN and ObservationTime, and a volume bundle also requires UserLabel.
	 */
	public static final String CUMULATIVE_STATISTICS_DRIVE_STAT_BUNDLE = "DriveStatBundle";
	public static final String CUMULATIVE_STATISTICS_VOLUME_STAT_BUNDLE = "VolumeStatBundle";
	/**
	 * One name serves the WWN attribute of both bundle kinds, so changing it renames both; the
	 * array's own WWN uses ArrayWWN instead.
	 */
	public static final String WWN = "WWN";
	public static final String CUMULATIVE_STATISTICS_USER_LABEL = "UserLabel";
	/**
	 * VolumeType accepts only Standard, Thin, High_Level_Snap, High_Level_PitView and Access. No
	 * constant here spells those values, so any value written must match the DTD's enumeration
	 * exactly.
	 */
	public static final String CUMULATIVE_STATISTICS_VOLUME_TYPE = "VolumeType";
	public static final String CUMULATIVE_STATISTICS_OBSERVATION_TIME = "ObservationTime";
	/**
	 * Counter group names; both groups require BaseTime and accept Ctrl.
	 */
	public static final String CUMULATIVE_STATISTICS_DRIVE_COUNTERGROUP = "DriveCounterGroup";
	public static final String CUMULATIVE_STATISTICS_VOLUME_COUNTERGROUP = "VolumeCounterGroup";
	public static final String CUMULATIVE_STATISTICS_BASETIME = "BaseTime";
	/**
	 * Ctrl takes only A or B; OwningCtrl and PreferredCtrl are declared only on
	 * VolumeCounterGroup.
	 */
	public static final String CTRL = "Ctrl";
	public static final String OWNING_CTRL = "OwningCtrl";
	public static final String PREFERRED_CTRL = "PreferredCtrl";
	/**
	 * The two values allowed for OwningCtrl and PreferredCtrl; any other text, including a change
	 * of case, does not match the enumeration.
	 */
	public static final String YES = "yes";
	public static final String NO = "no";
	/**
	 * From here through otherTimeTotalSq, the names follow the exact DriveCounterGroup sequence
	 * the DTD requires. A volume group reuses most of them, but in different positions.
	 */
	public static final String CUMULATIVE_STATISTICS_READ_OPS = "readOps";
	public static final String CUMULATIVE_STATISTICS_READ_BYTES = "readBytes";
	public static final String CUMULATIVE_STATISTICS_READ_TIME_TOTAL = "readTimeTotal";
	public static final String CUMULATIVE_STATISTICS_READ_TIME_MAX = "readTimeMax";
	public static final String CUMULATIVE_STATISTICS_WRITE_OPS = "writeOps";
	public static final String CUMULATIVE_STATISTICS_WRITE_BYTES = "writeBytes";
	public static final String CUMULATIVE_STATISTICS_WRITE_TIME_TOTAL = "writeTimeTotal";
	public static final String CUMULATIVE_STATISTICS_WRITE_TIME_MAX = "writeTimeMax";
	public static final String CUMULATIVE_STATISTICS_OTHER_OPS = "otherOps";
	public static final String CUMULATIVE_STATISTICS_OTHER_TIME_TOTAL = "otherTimeTotal";
	public static final String CUMULATIVE_STATISTICS_OTHER_TIME_MAX = "otherTimeMax";
	public static final String CUMULATIVE_STATISTICS_IDLE_TIME = "idleTime";
	/**
	 * recoveredErrors, unrecoveredErrors, timeouts and retriedIos are declared only for the drive
	 * group; a volume group has no such children.
	 */
	public static final String CUMULATIVE_STATISTICS_RECOVERED_ERRORS = "recoveredErrors";
	public static final String CUMULATIVE_STATISTICS_UNRECOVERED_ERRORS = "unrecoveredErrors";
	public static final String CUMULATIVE_STATISTICS_TIME_OUTS = "timeouts";
	public static final String CUMULATIVE_STATISTICS_RETRIED_IOS = "retriedIos";
	/**
	 * These three Sq names close the drive sequence. In the volume sequence they are interleaved
	 * with readHitTimeTotalSq and writeHitTimeTotalSq, after errRedundancyChkIndeterminateReads.
	 */
	public static final String CUMULATIVE_STATISTICS_READ_TIME_TOTAL_SQ = "readTimeTotalSq";
	public static final String CUMULATIVE_STATISTICS_WRITE_TIME_TOTAL_SQ = "writeTimeTotalSq";
	public static final String CUMULATIVE_STATISTICS_OTHER_TIME_TOTAL_SQ = "otherTimeTotalSq";
	/**
	 * The remaining names belong only to the volume group. In its sequence each hit block of four
	 * comes before its plain counterpart: readHitOps to readHitTimeMax precede readOps, and the
	 * writeHit names precede writeOps.
	 */
	public static final String CUMULATIVE_STATISTICS_READ_HIT_OPS = "readHitOps";
	public static final String CUMULATIVE_STATISTICS_READ_HIT_BYTES = "readHitBytes";
	public static final String CUMULATIVE_STATISTICS_READ_HIT_TIME_TOTAL = "readHitTimeTotal";
	public static final String CUMULATIVE_STATISTICS_READ_HIT_TIME_MAX = "readHitTimeMax";
	public static final String CUMULATIVE_STATISTICS_WRITE_HIT_OPS = "writeHitOps";
	public static final String CUMULATIVE_STATISTICS_WRITE_HIT_BYTES = "writeHitBytes";
	public static final String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_TOTAL = "writeHitTimeTotal";
	public static final String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_MAX = "writeHitTimeMax";
	/**
	 * The three redundancy-check counters follow idleTime in the volume sequence and come before
	 * the Sq elements.
	 */
	public static final String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_UNRECOVERED_READS = "errRedundancyChkUnrecoveredReads";
	public static final String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_RECOVERED_READS = "errRedundancyChkRecoveredReads";
	public static final String CUMULATIVE_STATISTICS_ERR_REDUNDANCY_CHK_INDETERMINATE_READS = "errRedundancyChkIndeterminateReads";
	public static final String CUMULATIVE_STATISTICS_READ_HIT_TIME_TOTAL_SQ = "readHitTimeTotalSq";
	public static final String CUMULATIVE_STATISTICS_WRITE_HIT_TIME_TOTAL_SQ = "writeHitTimeTotalSq";
	/**
	 * The flash cache names follow otherTimeTotalSq. prefetchHitBytes and then prefetchMissBytes
	 * close the volume sequence, so every volume group ends with prefetchMissBytes.
	 */
	public static final String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_OPS = "flashCacheReadHitOps";
	public static final String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_BYTES = "flashCacheReadHitBytes";
	public static final String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_TOTAL = "flashCacheReadHitTimeTotal";
	public static final String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_MAX = "flashCacheReadHitTimeMax";
	public static final String CUMULATIVE_STATISTICS_FLASH_CACHE_READ_HIT_TIME_TOTAL_SQ = "flashCacheReadHitTimeTotalSq";
	public static final String CUMULATIVE_STATISTICS_PREFETCH_HIT_BYTES = "prefetchHitBytes";
	public static final String CUMULATIVE_STATISTICS_PREFETCH_MISS_BYTES = "prefetchMissBytes";
}
