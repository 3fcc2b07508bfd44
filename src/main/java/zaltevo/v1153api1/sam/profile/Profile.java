/*
 * Produces a storage array's text profile report. The constructor creates one section profiler per
 * report area over a shared StorageArrayFacade, and getProfileString runs them in a fixed order
 * into one TextDocumentWrapper, recording each section's start and end character offsets. The full
 * report is built once and cached. The per-section getters then cut their text out of it by those
 * offsets, or, if no full report exists, render just that section on their own and cache it.
 * Collection failures become messages on the CSB subset item status generator and trace output
 * rather than exceptions, and the remaining methods render smaller, uncached reports plus indented
 * line formatting for package code.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacity;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

//*****************************************************************************
public class Profile
{
	/**
	 * Each indent string is three spaces longer than the one before it: 3, 6, 9, 12, 15, 18 and 21
	 * spaces. appendIndentedString picks one by level number, so editing a string here changes
	 * that level's indent for every line written through that method.
	 */
	public static final String m_Indent = "   ";
	public static final String m_LevelTwoIndent = "      ";
	public static final String m_LevelThreeIndent = "         ";
	public static final String m_LevelFourIndent = "            ";
	public static final String m_LevelFiveIndent = "               ";
	public static final String m_LevelSixIndent = "                  ";
	public static final String m_LevelSevenIndent = "                     ";

	/**
	 * Read once when the class loads. appendIndentedString ends every line with it, and it is one
	 * character on some systems and two on others, so the length of text built with it depends on
	 * the platform.
	 */
	public static final String m_NewLine = System.getProperty("line.separator");
	public static final String SPACE = " ";
	public static final String DASH = "-";

	// Define constants for indent level and section of report
	// By using constants here rather than the indent strings themselves,
	// we can globally change indentation by changing the above strings
	public static final int INDENT_LEVEL_0 = 0;
	public static final int INDENT_LEVEL_1 = 1;
	public static final int INDENT_LEVEL_2 = 2;
	public static final int INDENT_LEVEL_3 = 3;
	public static final int INDENT_LEVEL_4 = 4;
	public static final int INDENT_LEVEL_5 = 5;
	/**
	 * INDENT_LEVEL_6 is the highest level with its own case in appendIndentedString; any larger
	 * level falls through to the seven-level indent string.
	 */
	public static final int INDENT_LEVEL_6 = 6;

	static final int BLOCK_CONVERSION = 1024;
	static final int CONVERT_MS = 1000;

	public static final int N_PORT_ONLY = 0x7E;
	public static final int SET_DURING_INITIALIZATION = 0x7F;
	public static final int NOT_APPLICABLE_ID = 0xFF;

	// Drive types/values for DriveProfile.buildDriveSummary(int driveType)
	/** Not in use */
	public static final int DRIVE_UNASSIGNED_FAILED = 0;
	/** Not in use */
	public static final int DRIVE_UNASSIGNED_OPTIMAL = 1;
	/** Not in use; multi-path failure */
	public static final int DRIVE_UNASSIGNED_BYPASSED = 16;
	/** Not in use; single data path failure */
	public static final int DRIVE_HOTSPARE_STANDBY_FAILED = 2;
	/** Not in use */
	public static final int DRIVE_HOTSPARE_STANDBY_OPTIMAL = 3;
	/** Assigned to a group or pool; failed */
	public static final int DRIVE_ASSIGNED_FAILED = 4;
	/** Assigned to a group or pool; inActive */
	public static final int DRIVE_ASSIGNED_OPTIMAL = 5;
	/** Assigned to a group or pool; multi-path failure */
	public static final int DRIVE_ASSIGNED_BYPASSED = 20;
	/** Assigned to a group or pool; marked as removed */
	public static final int DRIVE_ASSIGNED_REMOVED = 0x44;
	/** Drive is unassigned, not responding to requests from the controller */
	public static final int DRIVE_UNASSIGNED_UNRESPONSIVE = 0x20;
	/** Assigned to a group or pool; not responding to requests from the controller */
	public static final int DRIVE_ASSIGNED_UNRESPONSIVE = 0x24;
	/** Hot spare in use; failed */
	public static final int DRIVE_HOTSPARE_INUSE_FAILED = 6;
	/** Hot spare in use; inActive */
	public static final int DRIVE_HOTSPARE_INUSE_OPTIMAL = 7;
	/** Not in use; multi-path failure */
	public static final int DRIVE_HOTSPARE_STANDBY_BYPASSED = 18;
	/** Hot spare in use; multi-path failure */
	public static final int DRIVE_HOTSPARE_INUSE_BYPASSED = 22;
	/** Hot spare in use; marked as removed */
	public static final int DRIVE_HOTSPARE_INUSE_REMOVED = 0x46;
	/** Not in use; marked as removed */
	public static final int DRIVE_HOTSPARE_STANDBY_REMOVED = 0x42;
	/** Assigned to a group or pool; drive is incompatible with storage array. */
	public static final int DRIVE_ASSIGNED_INCOMPATIBLE = 0x84;
	/** Unassigned/Not optimal drive; drive is incompatible with storage array. */
	public static final int DRIVE_UNASSIGNED_INCOMPATIBLE = 0x80;
	/** Hot spare in use/Not optimal drive; drive is incompatible with storage array. */
	public static final int DRIVE_HOTSPARE_INUSE_INCOMPATIBLE = 0x86;
	/** Not in use/Not optimal drive; drive is incompatible with storage array. */
	public static final int DRIVE_HOTSPARE_STANDBY_INCOMPATIBLE = 0x82;

	// SUMMARY REPORT TABLE ID
	static final int SUMMARY_TABLE_INDENTATION = 3;

	// SUMMARY TABLE DIMENSIONS

	static final int SUMMARY_VOL_COLUMNS = 9;
	/**
	 * Each width array has exactly one entry per column in the count declared just above it (nine
	 * here), so adding or removing a column means changing both the count and the array together.
	 */
	static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH = { 30, 30, 30, 30, 30,
					30, 30, 30, 30 };

	static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
	static final int[] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH = { 150 };

	static final int SUMMARY_REP_COLUMNS = 4;
	/**
	 * Four entries matching SUMMARY_REP_COLUMNS; the first and last columns allow 40 characters,
	 * the middle two 30.
	 */
	static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH = { 40, 30, 30, 40 };

	static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
	static final int[] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH = { 40, 40, 40 };

	static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
	static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH = { 40, 30, 30,
					30, 30 };

	static final int SUMMARY_DRIVE_COLUMNS = 9;
	/**
	 * The drive table is the only one with uneven limits among its nine entries: column five is
	 * capped at 7 characters and column seven at 18, the rest at 30.
	 */
	static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH = { 30, 30, 30, 30, 7,
					30, 18, 30, 30 };

	static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
	static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH = { 30, 30,
					30 };

	static final int SUMMARY_LUN_COLUMNS = 5;
	/**
	 * Five entries matching SUMMARY_LUN_COLUMNS, with narrow second and third columns of 5 and 10
	 * characters.
	 */
	static final int[] SUMMARY_LUN_MAX_COLUMN_WIDTH = { 30, 5, 10, 42, 40 };

	static final int SUMMARY_NVSRAM_COLUMNS = 3;
	/**
	 * Three entries matching SUMMARY_NVSRAM_COLUMNS; together they span 20 + 10 + 55 = 85
	 * characters before any separators.
	 */
	static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH = { 20, 10, 55 };

	// Initial buffer capacity for a section
	static final int INITIAL_SECTION_LENGTH = 1024;

	/** Trace component for profile classes. */
	private static final TraceComponent TRACE_COMPONENT = Trace
					.getComponent(56);

	/**
	 * Section profilers, one per report area. All of them are created in the constructor over the
	 * same facade, and this class never reassigns them afterwards.
	 */
	private SummaryProfile m_SummaryProfile;

	/**
	 * Disk pools and volume groups use two separate VolumeGroupProfile instances. This one is only
	 * asked for addDiskPoolReport, while m_VolumeGroupProfile handles the volume group report and
	 * single-group reports.
	 */
	private VolumeGroupProfile m_DiskPoolProfile;

	private VolumeGroupProfile m_VolumeGroupProfile;

	private VolumeProfile m_VolumeProfile;

	private MissingVolumeProfile m_MissingVolumeProfile;

	private FlashCacheProfile m_FlashCacheProfile;

	private LogicalHierarchyProfile m_LogicalHierarchyProfile;

	private VolumeCopyProfile m_VolumeCopyProfile;
	// PiT group and CG member volume group profiles
	private PiTGroupProfile m_PiTGroupProfile;

	/**
	 * Second PiTGroupProfile, built with its flag set to true, that renders the consistency group
	 * member volume section. m_PiTGroupProfile is built with false, and getPiTGroupProfile chooses
	 * between the two by its isCgMemberVolume argument.
	 */
	private PiTGroupProfile m_CgMemberVolumeProfile;
	// PiT profile
	private PiTProfile m_PiTProfile;

	private PITViewProfile m_PiTViewProfile;

	private ConsistencyGroupProfile m_ConsistencyGroupProfile;
	// Mirror profile
	private MirrorProfile m_MirrorProfile;
	// Mirror repository profile
	private MirrorRepositoryProfile m_MirrorRepositoryProfile;
	// Snapshot profile
	private SnapshotProfile m_SnapshotProfile;
	// Snapshot repository profile
	private SnapshotRepositoryProfile m_SnapshotRepositoryProfile;

	// Asynchronous mirror group profile
	private AsyncMirrorGroupProfile m_AsyncMirrorGroupProfile;
	// Asynchronous mirror group member profile
	private AsyncMirrorGroupMemberProfile m_AsyncMirrorGroupMemberProfile;

	private ControllerProfile m_ControllerProfile;

	private DriveProfile m_DriveProfile;

	private DriveChannelProfile m_DriveChannelProfile;

	private TrayProfile m_TrayProfile;

	private PartitionProfile m_PartitionProfile;
	// Concat Volume Member profile

	private ConcatVolumeMemberProfile m_ConcatVolMemberPropfile;

	/**
	 * Kept so getProfileString can fetch the thin volume list and build the consumed capacity map;
	 * the profilers got their own reference when constructed.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Sentinel for a section offset that getProfileString has not recorded. A section getter falls
	 * back to rendering its section alone while either of its offsets still holds this value.
	 */
	private static final int UNINITIALIZED_SECTION_INDEX = -1;

	/**
	 * Whole report text. It stays null until getProfileString runs to the end; once set, every
	 * later getProfileString call returns it unchanged.
	 */
	private String m_ProfileString;

	/**
	 * Each section has a cached text plus start and end character offsets into m_ProfileString.
	 * getProfileString writes the offsets, and the matching getter fills the text lazily on first
	 * use.
	 */
	private String m_SummarySection;

	private int m_SummarySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_SummarySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_ControllerSection;

	private int m_ControllerSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_ControllerSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_FlashCacheSection;

	private int m_FlashCacheSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_FlashCacheSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_DiskPoolSection;

	private int m_DiskPoolSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_DiskPoolSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_VolumeGroupSection;

	private int m_VolumeGroupSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_VolumeGroupSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_VolumeSection;

	private int m_VolumeSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_VolumeSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_MirrorRepositorySection;

	private int m_MirrorRepositorySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_MirrorRepositorySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_SnapshotRepositorySection;

	private int m_SnapshotRepositorySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_SnapshotRepositorySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_ConcatVolumeMemberSection;

	private int m_ConcatVolumeMemberSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_ConcatVolumeMemberSectionEnd = UNINITIALIZED_SECTION_INDEX;

	/**
	 * Combined repository span. Its start equals the snapshot repository section's start and its
	 * end equals the mirror repository section's end, so it also covers the concat volume member
	 * section recorded between them.
	 */
	private String m_RepositorySection;

	private int m_RepositorySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_RepositorySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_SnapshotSection;

	private int m_SnapshotSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_SnapshotSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_PiTGroupSection;

	private int m_PiTGroupSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_PiTGroupSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_RepositoryVolumeSection;

	private int m_RepositoryVolumeSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_RepositoryVolumeSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_PiTSection;

	private int m_PiTSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_PiTSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_PiTViewSection;

	private int m_PiTViewSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_PiTViewSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_MirrorSection;

	private int m_MirrorSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_MirrorSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_AsyncMirrorGroupSection;

	private int m_AsyncMirrorGroupSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_AsyncMirrorGroupSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_MirrorPairSection;

	private int m_MirrorPairSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_MirrorPairSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_VolumeCopySection;

	private int m_VolumeCopySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_VolumeCopySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_ConsistencyGroupSection;

	private int m_ConsistencyGroupSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_ConsistencyGroupSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_CGMemberVolumeSection;

	private int m_CGMemberVolumeSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_CGMemberVolumeSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_MissingVolumeSection;

	private int m_MissingVolumeSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_MissingVolumeSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_DriveSection;

	private int m_DriveSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_DriveSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_DriveChannelSection;

	private int m_DriveChannelSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_DriveChannelSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_TraySection;

	private int m_TraySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_TraySectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_PartitionSection;

	private int m_PartitionSectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_PartitionSectionEnd = UNINITIALIZED_SECTION_INDEX;

	private String m_LogicalHierarchySection;

	private int m_LogicalHierarchySectionStart = UNINITIALIZED_SECTION_INDEX;

	private int m_LogicalHierarchySectionEnd = UNINITIALIZED_SECTION_INDEX;

	/**
	 * Thin volume to consumed capacity lookup shared with the volume, disk pool and volume group
	 * profilers. It is null until setConsumedCapacityCache is called or getProfileString builds
	 * it.
	 */
	private Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> m_ConsumedCapacityMap;

	/**
	 * Gathers collection failure messages and the any-success flag while getProfileString runs;
	 * callers read the outcome through getCSBSubsetItemStatusGenerator once the report is built.
	 */
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

	// ************************************************************************
	public Profile(StorageArrayFacade facade)
	{

		// Save off the storage array facade
		m_Facade = facade;
		// Create profilers for current storage array configuration
		m_SummaryProfile = new SummaryProfile(facade);
		m_DiskPoolProfile = new VolumeGroupProfile(facade);
		m_VolumeProfile = new VolumeProfile(facade);
		m_VolumeGroupProfile = new VolumeGroupProfile(facade);
		m_FlashCacheProfile = new FlashCacheProfile(facade);
		m_MissingVolumeProfile = new MissingVolumeProfile(facade);
		m_LogicalHierarchyProfile = new LogicalHierarchyProfile(facade);
		m_VolumeCopyProfile = new VolumeCopyProfile(facade);
		// The boolean separates the plain PiT group profiler (false) from the consistency group
		// member volume profiler (true); both are driven through the same PiTGroupProfile methods.
		m_PiTGroupProfile = new PiTGroupProfile(facade, false);
		m_CgMemberVolumeProfile = new PiTGroupProfile(facade, true);
		m_PiTProfile = new PiTProfile(facade);
		m_PiTViewProfile = new PITViewProfile(facade);
		m_ConsistencyGroupProfile = new ConsistencyGroupProfile(facade);
		m_MirrorProfile = new MirrorProfile(facade);
		m_MirrorRepositoryProfile = new MirrorRepositoryProfile(facade);
		m_SnapshotProfile = new SnapshotProfile(facade);
		m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile(facade);
		m_AsyncMirrorGroupProfile = new AsyncMirrorGroupProfile(facade);
		// m_Facade was assigned at the top of the constructor, so passing it here gives this
		// profiler the same facade object as all the others.
		m_AsyncMirrorGroupMemberProfile = new AsyncMirrorGroupMemberProfile(
						m_Facade);
		m_ControllerProfile = new ControllerProfile(facade);
		m_DriveProfile = new DriveProfile(facade);
		m_DriveChannelProfile = new DriveChannelProfile(facade);
		m_TrayProfile = new TrayProfile(facade);
		m_PartitionProfile = new PartitionProfile(facade);
		m_ConcatVolMemberPropfile = new ConcatVolumeMemberProfile(facade);
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

	} // end constructor

	/**
	 * Stores the map and hands the very same map to the volume, disk pool and volume group
	 * profilers, so their later reports look thin volume capacity up in it. Call this before
	 * reports are built for it to affect them. If null is passed, it is forwarded as is, and the
	 * next uncached getProfileString run builds its own map.
	 */
	public void setConsumedCapacityCache(
					Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> cache)
	{
		m_ConsumedCapacityMap = cache;

		m_VolumeProfile.setConsumedCapacityMap(cache);
		m_DiskPoolProfile.setConsumedCapacityMap(cache);
		m_VolumeGroupProfile.setConsumedCapacityMap(cache);
	}

	/***************************************************************************
	 * Get the CSB subset item status generator.
	 *
	 * @return CSB subset items generator.
	 */
	public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
	{
		return m_CSBItemStatusGenerator;
	}

	// ************************************************************************
	public String getProfileString()
	{
		// Only the first run that finishes does the work. Later calls return the stored text, so
		// changes on the array do not show up through this object's full report.
		if (null != m_ProfileString) // don't do it again
		{
			return m_ProfileString;
		}

		// Host interface and repository utilization data are gathered before any section is
		// written, each in its own try. A failure in either is recorded and traced, and the report
		// still goes on.
		try
		{
			getHostInterfaces();
		} catch (Exception e)
		{
			// The resource text is used as a MessageFormat pattern, with the exception's toString
			// as argument {0}; every section below records its failures the same way.
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource.getString(
											"HOST_INTERFACE_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, host interfaces: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}

		try
		{
			getRepositoryUtilizationList();
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"REPOSITORY_UTILIZATION_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, repository utilization list: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}

		// Build the thin volume consumed capacity map if there isn't one
		// already. We'll use this mapping to lookup individual volume
		// information, like the disk pool summary table, volume table.
		if (m_ConsumedCapacityMap == null)
		{
			// Only ManagementOperationFailedException is caught here. Any other exception from
			// fetching or casting the thin volume list leaves getProfileString without storing a
			// report, so the next call starts over.
			try
			{
				m_ConsumedCapacityMap = ProfileUtil
								.buildThinVolumeConsumedCapacityMap(m_Facade,
												(ThinVolumeInfo[]) m_Facade.getStorageArrayInfo()
																.getThinVolumeInfos());
				// Routing the new map through setConsumedCapacityCache hands it to the volume,
				// disk pool and volume group profilers before any of their sections below are
				// rendered.
				setConsumedCapacityCache(m_ConsumedCapacityMap);
			} catch (ManagementOperationFailedException e)
			{
				// This message carries the JAL return code value instead of the exception text. It
				// is traced at WARNING rather than SEVERE, and the map stays null.
				m_CSBItemStatusGenerator
								.addCollectionFailureMessage(MessageFormat
												.format(
																Resource.getString(
																				"THIN_VOLUME_CAPACITY_ERROR"),
																e.getJALReturnCode()
																				.getValue()));
				TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
			}
		}

		// All sections append into this one document. Each section's offsets are the content
		// length read just before and just after its profiler runs.
		TextDocumentWrapper document = new TextDocumentWrapper();

		// Summary Section
		m_SummarySectionStart = document.getContents().length();
		try
		{
			m_SummaryProfile.addSummaryReport(document);
			// Reached only when addSummaryReport returned normally. Any single section that
			// succeeds sets the any-success flag, and nothing in this method clears it after a
			// later failure.
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString("SUMMARY_PROFILE_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, summary section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		// The end is read whether or not the profiler threw, so a failed section still gets valid
		// offsets, covering whatever it appended before failing, possibly nothing.
		m_SummarySectionEnd = document.getContents().length();

		// collect the DiskPool data to a new section, DiskPool Section
		m_DiskPoolSectionStart = m_SummarySectionEnd;
		// Each start is copied from the previous section's end, so the sections tile the document
		// with no gaps. For example, if the summary ends at 4200 characters and the disk pool adds
		// 900, the disk pool spans 4200 to 5100 and the volume group section starts at 5100.
		try
		{
			m_DiskPoolProfile.addDiskPoolReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"DISKPOOL_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, disk pool section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_DiskPoolSectionEnd = document.getContents().length();

		// collect the VolumeGroup data to a new section, VolumeGroup Section
		m_VolumeGroupSectionStart = m_DiskPoolSectionEnd;
		try
		{
			// Uses the separate VolumeGroupProfile instance, so its output lands after the disk
			// pool text and the two sections can be cut apart.
			m_VolumeGroupProfile.addVolumeGroupReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"VOLUMEGROUP_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, volume group section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_VolumeGroupSectionEnd = document.getContents().length();

		// collect the Volume data to a new section, Volume Section
		m_VolumeSectionStart = m_VolumeGroupSectionEnd;
		try
		{
			// Renders with whatever consumed capacity map was handed to the volume profiler,
			// either by the caller or by the step above; if the map build failed in this run, no
			// map came from it.
			m_VolumeProfile.addVolumeReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"VOLUME_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, volume section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_VolumeSectionEnd = document.getContents().length();
		// collect the missing volume data to a new section,Missing Volume
		// Section
		m_MissingVolumeSectionStart = m_VolumeSectionEnd;
		try
		{
			// Missing volumes get their own section directly after the volume section rather than
			// being folded into it.
			m_MissingVolumeProfile.addMissingVolumeReport(document);

			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"MISSING_VOLUME_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, missing volume section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_MissingVolumeSectionEnd = document.getContents().length();
		// FlashCache Section
		m_FlashCacheSectionStart = m_MissingVolumeSectionEnd;
		try
		{
			m_FlashCacheProfile.addFlashCacheReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"FLASH_CACHE_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, flash cache section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_FlashCacheSectionEnd = document.getContents().length();
		// Logical Hierarchy Section
		m_LogicalHierarchySectionStart = m_FlashCacheSectionEnd;
		try
		{
			// The logical hierarchy section is written after the flash cache section and before
			// the volume copy section; its offsets depend only on the preceding end, not on what
			// the flash cache produced.
			m_LogicalHierarchyProfile.addLogicalHierarchyReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"LOGICAL_HIERARCHY_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, logical hierarchy section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_LogicalHierarchySectionEnd = document.getContents().length();
		// VolumeCopy section
		m_VolumeCopySectionStart = m_LogicalHierarchySectionEnd;
		try
		{
			m_VolumeCopyProfile.addVolumeCopyReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"VOLUME_COPY_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, volume copy section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_VolumeCopySectionEnd = document.getContents().length();
		// PiT Group Section
		m_PiTGroupSectionStart = m_VolumeCopySectionEnd;
		try
		{
			// Plain PiT group output; the consistency group member volume output uses the same
			// method on the other PiTGroupProfile further down.
			m_PiTGroupProfile.addPiTGroupsReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString("PG_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, PiT Group report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_PiTGroupSectionEnd = document.getContents().length();
		// PiT Image section
		m_PiTSectionStart = m_PiTGroupSectionEnd;
		try
		{
			m_PiTProfile.addPiTReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString("PIT_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, PiT report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_PiTSectionEnd = document.getContents().length();
		// PiT View section
		m_PiTViewSectionStart = m_PiTSectionEnd;
		try
		{
			// The PiT view section follows the PiT image section; getPiTVolumeSectionString serves
			// this span.
			m_PiTViewProfile.addPiTViewReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource.getString("PITVIEW_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, PiT View report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_PiTViewSectionEnd = document.getContents().length();
		// Consistency Group section
		m_ConsistencyGroupSectionStart = m_PiTViewSectionEnd;
		try
		{
			m_ConsistencyGroupProfile.addConsistencyGroupsReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource.getString("CG_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, ConsistencyGroup section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_ConsistencyGroupSectionEnd = document.getContents().length();
		m_CGMemberVolumeSectionStart = m_ConsistencyGroupSectionEnd;
		try
		{
			// Same addPiTGroupsReport call as the PiT group section, but on the profiler built
			// with true. It yields a separate member volume section right after the consistency
			// groups.
			m_CgMemberVolumeProfile.addPiTGroupsReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource.getString("CG_PG_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, ConsistencyGroup Member volume section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_CGMemberVolumeSectionEnd = document.getContents().length();

		m_AsyncMirrorGroupSectionStart = m_CGMemberVolumeSectionEnd;
		try
		{
			// The asynchronous mirror group section comes before its mirror pair section, and both
			// come before the synchronous mirror section.
			m_AsyncMirrorGroupProfile.addMirrorGroupReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"MIRROR_GROUP_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, Async Mirror Group section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_AsyncMirrorGroupSectionEnd = document.getContents().length();

		// Asynchronous mirror Pair section
		m_MirrorPairSectionStart = m_AsyncMirrorGroupSectionEnd;
		try
		{
			m_AsyncMirrorGroupMemberProfile.addMirrorPairReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"MIRROR_PAIR_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, mirror pair section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_MirrorPairSectionEnd = document.getContents().length();

		// Synchronous Mirror section
		m_MirrorSectionStart = m_MirrorPairSectionEnd;
		try
		{
			m_MirrorProfile.addMirrorReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"MIRROR_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, mirror report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_MirrorSectionEnd = document.getContents().length();
		// Snapshot Section
		m_SnapshotSectionStart = m_MirrorSectionEnd;
		try
		{
			m_SnapshotProfile.addSnapshotReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"SNAPSHOT_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, snapshot report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_SnapshotSectionEnd = document.getContents().length();
		// Snapshot repository section
		m_RepositorySectionStart = m_SnapshotSectionEnd;
		// The combined repository span and the snapshot repository section share this start; the
		// span is closed only after the mirror repository section below.
		m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
		try
		{
			m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"SNAPSHOT_REPOSITORY_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, snapshot repository section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_SnapshotRepositorySectionEnd = document.getContents().length();
		// Repository Member section
		m_ConcatVolumeMemberSectionStart = m_SnapshotRepositorySectionEnd;
		// The concat volume member section sits between the snapshot and mirror repository
		// sections, inside the combined repository span.
		try
		{
			m_ConcatVolMemberPropfile.addConcatVolumeMemberReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"CONCAT_VOLUME_MEMBER_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, Repository volume section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_ConcatVolumeMemberSectionEnd = document.getContents().length();
		// Mirror repository section
		m_MirrorRepositorySectionStart = m_ConcatVolumeMemberSectionEnd;
		try
		{
			m_MirrorRepositoryProfile.addMirrorRepositoryReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"MIRROR_REPOSITORY_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, mirror repository section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_MirrorRepositorySectionEnd = document.getContents().length();
		// Closing the combined span here makes it cover snapshot repository, concat volume member
		// and mirror repository text, in that document order.
		m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;
		// Partition section
		m_PartitionSectionStart = m_RepositorySectionEnd;
		try
		{
			// The partition section follows the repository span; unlike it, the controller, drive,
			// drive channel and tray sections after it come from build-style methods on their
			// profilers.
			m_PartitionProfile.addPartitionSection(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"PARTITION_SECTION_REPORT_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, partition mapping section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_PartitionSectionEnd = document.getContents().length();
		// Controller Section
		m_ControllerSectionStart = m_PartitionSectionEnd;
		try
		{
			m_ControllerProfile.buildControllerSection(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"CONTROLLER_INFO_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, controller section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_ControllerSectionEnd = document.getContents().length();
		// Drive Section
		m_DriveSectionStart = m_ControllerSectionEnd;
		try
		{
			m_DriveProfile.buildDriveSection(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(
											Resource.getString(
															"DRIVE_INFO_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, drive section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_DriveSectionEnd = document.getContents().length();
		// Drive Channel Section
		m_DriveChannelSectionStart = m_DriveSectionEnd;
		try
		{
			m_DriveChannelProfile.addDriveChannelSection(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource
											.getString(
															"DRIVE_CHANNEL_INFO_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, drive channel section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_DriveChannelSectionEnd = document.getContents().length();
		// Tray Section
		m_TraySectionStart = m_DriveChannelSectionEnd;
		try
		{
			// The tray section is the last one written, so its end offset equals the full document
			// length.
			m_TrayProfile.addTrayReport(document);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		} catch (Exception e)
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat
							.format(Resource.getString("TRAY_INFO_ERROR"),
											e.toString()));
			TRACE_COMPONENT
							.println(
											Level.SEVERE,
											"Exception in profile data collection, tray report section: "
															+ e.toString());
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		m_TraySectionEnd = document.getContents().length();

		// Stored only after every section has run. If an exception escaped earlier, this stays
		// null, the next call repeats the whole collection, and the offsets recorded so far are
		// overwritten.
		m_ProfileString = document.getContents().toString();
		return m_ProfileString;
	}

	/**
	 * Returns the summary text and caches it after the first call. With a full report present it
	 * is cut from m_ProfileString by the recorded offsets. Otherwise only the summary is rendered
	 * into a fresh document, and any exception from that rendering reaches the caller instead of
	 * becoming a collection failure message.
	 */
	public String getSummarySectionString()
	{
		String sectionText;
		if (null == m_SummarySection) // don't do it again
		{
			// The m_ProfileString check stops offsets from a run that did not finish from being
			// used; both offsets must also have been recorded.
			if (m_ProfileString != null
							&& m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_SummarySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_SummarySection = m_ProfileString.substring(
								m_SummarySectionStart, m_SummarySectionEnd);
			}
			else
			{
				// Once this standalone text is cached it is kept even if getProfileString runs
				// later, so the getter and the full report can hold text rendered at different
				// times.
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_SummaryProfile.addSummaryReport(document);
				m_SummarySection = document.getContents().toString();
			}
		}

		sectionText = m_SummarySection;

		return sectionText;
	}

	/**
	 * Same cut-or-render rule as the summary getter, applied to the controller span that
	 * getProfileString records after the partition section.
	 */
	public String getControllerSectionString()
	{
		String sectionText;
		if (null == m_ControllerSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_ControllerSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_ControllerSection = m_ProfileString.substring(
								m_ControllerSectionStart,
								m_ControllerSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_ControllerProfile.buildControllerSection(document);
				m_ControllerSection = document.getContents().toString();
			}
		}

		sectionText = m_ControllerSection;

		return sectionText;
	}

	/**
	 * Cuts only the disk pool span, which is written by m_DiskPoolProfile directly after the
	 * summary.
	 */
	public String getDiskPoolSectionString()
	{
		String sectionText;
		if (null == m_DiskPoolSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_DiskPoolSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_DiskPoolSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_DiskPoolSection = m_ProfileString.substring(
								m_DiskPoolSectionStart, m_DiskPoolSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_DiskPoolProfile.addDiskPoolReport(document);
				m_DiskPoolSection = document.getContents().toString();
			}

		}

		sectionText = m_DiskPoolSection;

		return sectionText;
	}

	// get Volume Group Section, without Disk Pool Section
	public String getVolumeGroupSectionString()
	{
		String sectionText;
		// The disk pool span comes just before this one and has its own getter, so this substring
		// holds only the volume group output.
		if (null == m_VolumeGroupSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_VolumeGroupSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_VolumeGroupSection = m_ProfileString.substring(
								m_VolumeGroupSectionStart,
								m_VolumeGroupSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_VolumeGroupProfile.addVolumeGroupReport(document);
				m_VolumeGroupSection = document.getContents().toString();
			}

		}

		sectionText = m_VolumeGroupSection;

		return sectionText;
	}

	// Get flashcache section
	public String getFlashCacheSectionString()
	{
		String sectionText;
		// Cached after the first call like the other section getters; the standalone path runs
		// addFlashCacheReport with no exception handling.
		if (null == m_FlashCacheSection)
		{
			if (m_ProfileString != null
							&& m_FlashCacheSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_FlashCacheSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_FlashCacheSection = m_ProfileString.substring(
								m_FlashCacheSectionStart,
								m_FlashCacheSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_FlashCacheProfile.addFlashCacheReport(document);
				m_FlashCacheSection = document.getContents().toString();
			}
		}
		sectionText = m_FlashCacheSection;
		return sectionText;
	}

	public String getLogicalHierarchySectionString()
	{
		String sectionText;
		if (null == m_LogicalHierarchySection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_LogicalHierarchySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_LogicalHierarchySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_LogicalHierarchySection = m_ProfileString.substring(
								m_LogicalHierarchySectionStart,
								m_LogicalHierarchySectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_LogicalHierarchyProfile.addLogicalHierarchyReport(document);
				m_LogicalHierarchySection = document.getContents().toString();
			}

		}

		sectionText = m_LogicalHierarchySection;

		return sectionText;
	}

	public String getVolumeSectionString()
	{
		String sectionText;
		if (null == m_VolumeSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_VolumeSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_VolumeSection = m_ProfileString.substring(
								m_VolumeSectionStart, m_VolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_VolumeProfile.addVolumeReport(document);
				m_VolumeSection = document.getContents().toString();
			}
		}

		sectionText = m_VolumeSection;

		return sectionText;
	}

	/**
	 * Assembles repository text from three parts cached separately: snapshot repository, mirror
	 * repository and concat volume member. Each part is cut from the full report or rendered alone
	 * by its own profiler. The joined string is rebuilt and stored in m_RepositorySection on every
	 * call.
	 */
	public String getRepositorySectionString()
	{
		String sectionText;
		if (null == m_SnapshotRepositorySection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_SnapshotRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_SnapshotRepositorySection = m_ProfileString.substring(
								m_SnapshotRepositorySectionStart,
								m_SnapshotRepositorySectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_SnapshotRepositoryProfile
								.addSnapshotRepositoryReport(document);
				m_SnapshotRepositorySection = document.getContents()
								.toString();
			}
		}

		if (null == m_MirrorRepositorySection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_MirrorRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_MirrorRepositorySection = m_ProfileString.substring(
								m_MirrorRepositorySectionStart,
								m_MirrorRepositorySectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_MirrorRepositoryProfile.addMirrorRepositoryReport(document);
				m_MirrorRepositorySection = document.getContents().toString();
			}

		}
		if (null == m_ConcatVolumeMemberSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_ConcatVolumeMemberSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_ConcatVolumeMemberSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_ConcatVolumeMemberSection = m_ProfileString.substring(
								m_ConcatVolumeMemberSectionStart,
								m_ConcatVolumeMemberSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_ConcatVolMemberPropfile
								.addConcatVolumeMemberReport(document);
				m_ConcatVolumeMemberSection = document.getContents().toString();
			}
		}

		// Joined in the order snapshot repository, mirror repository, concat volume member; a part
		// that rendered as empty text simply adds nothing.
		sectionText = m_RepositorySection = m_SnapshotRepositorySection
						+ m_MirrorRepositorySection
						+ m_ConcatVolumeMemberSection;

		return sectionText;
	}

	// Get Snapshot section
	public String getSnapshotSectionString()
	{
		String sectionText;
		if (null == m_SnapshotSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_SnapshotSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_SnapshotSection = m_ProfileString.substring(
								m_SnapshotSectionStart, m_SnapshotSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_SnapshotProfile.addSnapshotReport(document);
				m_SnapshotSection = document.getContents().toString();
			}
		}

		sectionText = m_SnapshotSection;

		return sectionText;
	}

	/**
	 * Renders concat volume member output through the same profiler as the concat part of
	 * getRepositorySectionString, but caches it in its own field, apart from
	 * m_ConcatVolumeMemberSection.
	 */
	public String getRepositoryVolumeSectionString()
	{
		String sectionText;
		if (null == m_RepositoryVolumeSection)
		{
			if (m_ProfileString != null
							&& m_RepositoryVolumeSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_RepositoryVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_RepositoryVolumeSection = m_ProfileString.substring(
								m_RepositoryVolumeSectionStart,
								m_RepositoryVolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_ConcatVolMemberPropfile
								.addConcatVolumeMemberReport(document);
				m_RepositoryVolumeSection = document.getContents().toString();
			}
		}

		sectionText = m_RepositoryVolumeSection;

		return sectionText;
	}

	public String getPiTGroupSectionString()
	{
		String sectionText;
		if (null == m_PiTGroupSection)
		{
			if (m_ProfileString != null
							&& m_PiTGroupSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_PiTGroupSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_PiTGroupSection = m_ProfileString.substring(
								m_PiTGroupSectionStart, m_PiTGroupSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_PiTGroupProfile.addPiTGroupsReport(document);
				m_PiTGroupSection = document.getContents().toString();
			}
		}

		sectionText = m_PiTGroupSection;

		return sectionText;
	}

	/**
	 * Serves the span written by m_CgMemberVolumeProfile, the PiTGroupProfile built with true.
	 */
	public String getCgMemberVolumeSectionString()
	{
		String sectionText;
		if (null == m_CGMemberVolumeSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_CGMemberVolumeSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_CGMemberVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_CGMemberVolumeSection = m_ProfileString.substring(
								m_CGMemberVolumeSectionStart,
								m_CGMemberVolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_CgMemberVolumeProfile.addPiTGroupsReport(document);
				m_CGMemberVolumeSection = document.getContents().toString();
			}

		}

		sectionText = m_CGMemberVolumeSection;

		return sectionText;
	}

	// Get Pit Image section
	public String getPiTImageSectionString()
	{
		String sectionText;
		if (null == m_PiTSection)
		{
			if (m_ProfileString != null
							&& m_PiTSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_PiTSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_PiTSection = m_ProfileString.substring(m_PiTSectionStart,
								m_PiTSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_PiTProfile.addPiTReport(document);
				m_PiTSection = document.getContents().toString();
			}
		}

		sectionText = m_PiTSection;

		return sectionText;
	}

	/**
	 * Serves the section produced by the PiT view profiler, using the PiT view offsets.
	 */
	public String getPiTVolumeSectionString()
	{
		String sectionText;
		if (null == m_PiTViewSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_PiTViewSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_PiTViewSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_PiTViewSection = m_ProfileString.substring(
								m_PiTViewSectionStart, m_PiTViewSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_PiTViewProfile.addPiTViewReport(document);
				m_PiTViewSection = document.getContents().toString();
			}
		}

		sectionText = m_PiTViewSection;

		return sectionText;
	}

	// Get Mirror section
	public String getMirrorSectionString()
	{
		String sectionText;
		if (null == m_MirrorSection)
		{
			if (m_ProfileString != null
							&& m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_MirrorSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_MirrorSection = m_ProfileString.substring(
								m_MirrorSectionStart, m_MirrorSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_MirrorProfile.addMirrorReport(document);
				m_MirrorSection = document.getContents().toString();
			}
		}

		sectionText = m_MirrorSection;

		return sectionText;
	}

	/**
	 * Mirror pair text comes from the asynchronous mirror group member profiler, not from the
	 * synchronous mirror profiler.
	 */
	public String getAsyncMirrorPairSectionString()
	{
		String sectionText;
		// Check if member variable m_MirrorPairSection is already defined
		if (null == m_MirrorPairSection)
		{
			if (m_ProfileString != null
							&& m_MirrorPairSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_MirrorPairSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_MirrorPairSection = m_ProfileString.substring(
								m_MirrorPairSectionStart,
								m_MirrorPairSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_AsyncMirrorGroupMemberProfile.addMirrorPairReport(document);
				m_MirrorPairSection = document.getContents().toString();
			}
		}

		sectionText = m_MirrorPairSection;

		return sectionText;
	}

	public String getAsyncMirrorGroupSectionString()
	{
		String sectionText;
		if (null == m_AsyncMirrorGroupSection)
		{
			if (m_ProfileString != null
							&& m_AsyncMirrorGroupSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_AsyncMirrorGroupSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_AsyncMirrorGroupSection = m_ProfileString.substring(
								m_AsyncMirrorGroupSectionStart,
								m_AsyncMirrorGroupSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_AsyncMirrorGroupProfile.addMirrorGroupReport(document);
				m_AsyncMirrorGroupSection = document.getContents().toString();
			}
		}
		sectionText = m_AsyncMirrorGroupSection;

		return sectionText;
	}

	// Get Volume Copy section
	public String getVolumeCopySectionString()
	{
		String sectionText;

		if (null == m_VolumeCopySection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_VolumeCopySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_VolumeCopySection = m_ProfileString.substring(
								m_VolumeCopySectionStart,
								m_VolumeCopySectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_VolumeCopyProfile.addVolumeCopyReport(document);
				m_VolumeCopySection = document.getContents().toString();
			}

		}

		sectionText = m_VolumeCopySection;

		return sectionText;
	}

	// Get missing Volume section
	public String getMissingVolumeSectionString()
	{
		String sectionText;
		if (null == m_MissingVolumeSection) // don't do it again
		{
			if (m_ProfileString != null
							&& m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_MissingVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_MissingVolumeSection = m_ProfileString.substring(
								m_MissingVolumeSectionStart,
								m_MissingVolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_MissingVolumeProfile.addMissingVolumeReport(document);
				m_MissingVolumeSection = document.getContents().toString();
			}
		}
		sectionText = m_MissingVolumeSection;

		return sectionText;
	}

	/**
	 * The drive summary methods are never cached. Each call has the drive profiler build fresh
	 * text, for a given drive list, a drive type value or a drive media type value.
	 */
	public String getDriveSummarySectionString(Vector<DriveInfo> drives)
	{

		String sectionText;
		sectionText = m_DriveProfile.buildDriveSummary(drives);

		return sectionText;
	}

	public String getDriveSummarySectionString(int driveType)
	{
		return m_DriveProfile.buildDriveSummary(driveType);
	}

	public String getDriveSummarySectionByMediaTypeString(int driveMediaType)
	{
		return m_DriveProfile
						.buildDriveSummaryByMediaType(driveMediaType);
	}

	/**
	 * A fresh StringBuffer per call, so the hot spare coverage text is rebuilt every time.
	 */
	public String getHotSpareCoverageSummary()
	{
		StringBuffer buffer = new StringBuffer();
		m_DriveProfile.appendHotSpareCoverage(buffer);
		return buffer.toString();
	}

	public String getDriveSectionString()
	{
		String sectionText;
		if (null == m_DriveSection)
		{
			if (m_ProfileString != null
							&& m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_DriveSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_DriveSection = m_ProfileString.substring(
								m_DriveSectionStart, m_DriveSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_DriveProfile.buildDriveSection(document);
				m_DriveSection = document.getContents().toString();
			}
		}

		sectionText = m_DriveSection;

		return sectionText;
	}

	/**
	 * Builds into a StringBuffer sized with INITIAL_SECTION_LENGTH (1024 characters) for one drive
	 * type. Unlike getDriveSectionString, it is never cached or cut from the full report.
	 */
	public String getDriveSectionString(int driveType)
	{
		StringBuffer tempString = new StringBuffer(INITIAL_SECTION_LENGTH);

		m_DriveProfile.buildDriveSection(tempString, driveType);

		return tempString.toString();
	}

	public String getTraySectionString()
	{
		String sectionText;
		if (null == m_TraySection)
		{
			if (m_ProfileString != null
							&& m_TraySectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_TraySectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_TraySection = m_ProfileString.substring(m_TraySectionStart,
								m_TraySectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_TrayProfile.addTrayReport(document);
				m_TraySection = document.getContents().toString();
			}
		}

		sectionText = m_TraySection;

		return sectionText;
	}

	// Get Partition section
	public String getPartitionSectionString()
	{
		String sectionText;
		if (null == m_PartitionSection)
		{
			if (m_ProfileString != null
							&& m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_PartitionSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_PartitionSection = m_ProfileString.substring(
								m_PartitionSectionStart,
								m_PartitionSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_PartitionProfile.addPartitionSection(document);
				m_PartitionSection = document.getContents().toString();
			}
		}

		sectionText = m_PartitionSection;

		return sectionText;
	}

	public String getDriveChannelSectionString()
	{
		String sectionText;
		if (null == m_DriveChannelSection)
		{
			// Compares against the literal -1, which is the value of UNINITIALIZED_SECTION_INDEX,
			// so this behaves like the other section getters.
			if ((m_ProfileString != null)
							&& (-1 != m_DriveChannelSectionStart)
							&& (-1 != m_DriveChannelSectionEnd))
			{
				m_DriveChannelSection = m_ProfileString.substring(
								m_DriveChannelSectionStart,
								m_DriveChannelSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_DriveChannelProfile.addDriveChannelSection(document);
				m_DriveChannelSection = document.getContents().toString();
			}
		}

		sectionText = m_DriveChannelSection;

		return sectionText;
	}

	/**
	 * Built fresh on every call: the topology profile, a blank line, the NVSRAM host type table
	 * and another blank line.
	 */
	public String getTopologyString()
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_PartitionProfile.addTopologyProfile(document);
		document.addNewLine();
		m_PartitionProfile.addNVSRAMHostTypeTable(document);
		document.addNewLine();
		return document.getContents().toString();
	}

	/**
	 * Returns nothing; it only asks the controller profiler to gather host I/O interface data.
	 * getProfileString calls it before any section and records its exceptions instead of throwing.
	 */
	public void getHostInterfaces()
	{
		m_ControllerProfile.getHostIoInterfaces();
	}

	/**
	 * Like getHostInterfaces, it is called from getProfileString ahead of the sections, with
	 * failures recorded as the repository utilization error.
	 */
	public void getRepositoryUtilizationList()
	{
		m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
	}

	/**
	 * Static pass-through to TrayProfile, so it needs no Profile instance or facade.
	 */
	public static Vector getBatteryPropertiesFor(BatteryInfo batteryInfo,
					StorageArrayInfo array)
	{
		return TrayProfile.getBatteryPropertiesFor(batteryInfo, array);
	}

	public static String getSnapshotProfileFor(SnapshotVolumeInfo snapshot)
	{
		return SnapshotProfile.buildSnapshotProfileFor(snapshot);
	}
    
    /**
     * The single-object report methods below render into a fresh document each call and cache
     * nothing; flash cache, volume group and controller detail go through TextDocumentWrapper.
     */
    public String getFlashCacheProfileFor(FlashCacheInfo flashCacheInfo)
    {
        TextDocumentWrapper document = new TextDocumentWrapper();
        m_FlashCacheProfile.addFlashCacheReportFor(flashCacheInfo, document);
        return document.getContents().toString();
    }

	public String getVolumeGroupProfileFor(VolumeGroupInfo group)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_VolumeGroupProfile.addVolumeGroupReportFor(group, document);
		return document.getContents().toString();

	}

	public String getDriveProfileFor(DriveInfo drive)
	{
		return m_DriveProfile.buildDriveProfileFor(drive);
	}

	/**
	 * The document-based detail report for one controller; getControllerSummary below returns the
	 * profiler's summary string directly instead.
	 */
	public String getControllerProfileFor(ControllerInfo controller)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_ControllerProfile.addControllerProfileFor(controller, document);
		return document.getContents().toString();
	}

	public String getControllerSummary(ControllerInfo controller)
	{
		return m_ControllerProfile.buildControllerSummaryFor(controller);
	}

	public String getVolumeCopyProfileFor(VolumeCopyInfo volumeCopyInfo)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_VolumeCopyProfile.addVolumeCopyReportFor(document, volumeCopyInfo);
		return document.getContents().toString();

	}

	public String getSnapshotRepositoryProfileFor(VolumeInfo snapshotRepository)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_SnapshotRepositoryProfile.addSnapshotRepositoryReportFor(document,
						snapshotRepository);
		return document.getContents().toString();

	}

	/**
	 * Chooses among eight renderings. isSummary picks summary or detail output, isCgMemberVolume
	 * picks the member volume profiler over the plain PiT group one, and a null array picks the
	 * overload without a list. For example, isSummary false, isCgMemberVolume true and null call
	 * m_CgMemberVolumeProfile.addPiTGroupsReport(document), the same call the full report uses for
	 * its member volume section.
	 */
	public String getPiTGroupProfile(PITGroupInfo[] pitGroupInfo,
					boolean isSummary, boolean isCgMemberVolume)
	{

		TextDocumentWrapper document = new TextDocumentWrapper();

		if (!isSummary)
		{
			if (null != pitGroupInfo)
			{
				if (isCgMemberVolume)
					m_CgMemberVolumeProfile.addPiTGroupsReport(document,
									pitGroupInfo);
				else
					m_PiTGroupProfile
									.addPiTGroupsReport(document, pitGroupInfo);
			}
			else
			{
				if (isCgMemberVolume)
					m_CgMemberVolumeProfile.addPiTGroupsReport(document);
				else
					m_PiTGroupProfile.addPiTGroupsReport(document);
			}
		}
		else
		{
			if (null != pitGroupInfo)
			{
				if (isCgMemberVolume)
					m_CgMemberVolumeProfile.addPiTGroupsSummaryReport(document,
									pitGroupInfo);
				else
					m_PiTGroupProfile.addPiTGroupsSummaryReport(document,
									pitGroupInfo);
			}
			else
			{
				if (isCgMemberVolume)
					m_CgMemberVolumeProfile.addPiTGroupsSummaryReport(document);
				else
					m_PiTGroupProfile.addPiTGroupsSummaryReport(document);
			}
		}

		return document.getContents().toString();
	}

	/**
	 * Only null selects the overloads without a list; an empty, non-null array is still passed to
	 * the list overloads.
	 */
	public String getPiTProfile(PITInfo[] pitInfo, boolean isSummary)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		if (!isSummary)
		{
			if (null != pitInfo)
			{
				m_PiTProfile.addPiTReport(document, pitInfo);
			}
			else
			{
				m_PiTProfile.addPiTReport(document);
			}
		}
		else
		{
			if (null != pitInfo)
			{
				m_PiTProfile.addPiTSummaryReport(document, pitInfo);
			}
			else
			{
				m_PiTProfile.addPiTSummaryReport(document);

			}
		}
		return document.getContents().toString();

	}

	/**
	 * In summary mode a header line from the resource bundle is written before the summary table;
	 * detail mode adds no header here.
	 */
	public String getConsistencyGroupProfile(
					PITConsistencyGroupInfo[] pitConsistencyGroupInfo,
					boolean isSummary)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		if (!isSummary)
		{
			if (null != pitConsistencyGroupInfo)
				m_ConsistencyGroupProfile.addConsistencyGroupsReport(document,
								pitConsistencyGroupInfo);
			else
				m_ConsistencyGroupProfile.addConsistencyGroupsReport(document);

		}
		else
		{
			document.addTextLine(Resource
							.getString("CONSISTENCY_GROUP_SUMMARY_HEADER"));
			if (null != pitConsistencyGroupInfo)
			{
				m_ConsistencyGroupProfile.addConsistencyGroupsSummaryReport(
								document, pitConsistencyGroupInfo);
			}
			else
			{
				m_ConsistencyGroupProfile
								.addConsistencyGroupsSummaryReport(document);
			}
		}
		return document.getContents().toString();
	}

	public String getLegacyRepositoryVolumeProfile(
					VolumeInfo[] volumeInfoList, boolean isSummary)
	{

		TextDocumentWrapper document = new TextDocumentWrapper();

		// With no snapshot repositories this returns the empty document's text before any heading
		// is written.
		if (m_SnapshotRepositoryProfile.getNumberOfSnapshotRepositories() == 0)
			return document.getContents().toString();

		if (!isSummary)
		{
			document.addTextLine(Resource
							.getString("PROFILE_LEGACY_SNAPSHOT_REPOS_VOLUMES_DETAILS"),
							8);
			document.addNewLine();
			// In detail mode a null or empty list falls back to the report over the profiler's own
			// repositories.
			if ((volumeInfoList != null) && (volumeInfoList.length > 0))
				m_SnapshotRepositoryProfile
								.addSnapshotRepositoryProfileReportFor(document,
												volumeInfoList);
			else
			{
				m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(
								document);

			}

		}
		else
		{
			document.addTextLine(Resource
							.getString("PROFILE_LEGACY_SNAPSHOT_REPOS_VOLUMES"),
							8);
			document.addNewLine();
			if ((volumeInfoList != null) && (volumeInfoList.length > 0))
				m_SnapshotRepositoryProfile
								.addSnapshotRepositorySummaryReportFor(document,
												volumeInfoList);
			else
			{
				m_SnapshotRepositoryProfile
								.addSnapshotRepositorySummaryReport(document);
			}
			// Only the summary path calls unindent after its output; the detail path leaves the
			// document as the heading and report left it.
			document.unindent();
		}

		return document.getContents().toString();
	}

	/**
	 * Returns empty text when there are no concat volumes. Detail mode falls back to the full
	 * member report for a null or empty list, but summary mode falls back only on null: an empty
	 * list still goes to the list overload.
	 */
	public String getRepositoryVolumeProfile(
					List<VolumeInfo> volumeInfoList, boolean isSummary)
	{

		TextDocumentWrapper document = new TextDocumentWrapper();

		if (m_ConcatVolMemberPropfile.getNumberOfConcatVolumes() == 0)
			return document.getContents().toString();

		if (!isSummary)
		{

			if ((volumeInfoList != null) && (volumeInfoList.size() > 0))
				m_ConcatVolMemberPropfile.addConcatVolumeMemberReportFor(
								document, volumeInfoList);
			else
			{
				m_ConcatVolMemberPropfile
								.addConcatVolumeMemberReport(document);

			}

		}
		else
		{
			document.addTextLine(
							Resource.getString("PROFILE_CONCAT_VOLUME"), 8);
			document.addNewLine();
			if (volumeInfoList != null)
				m_ConcatVolMemberPropfile.addConcatVolumeMemberSummaryReport(
								document, volumeInfoList);
			else
			{
				m_ConcatVolMemberPropfile
								.addConcatVolumeMemberSummaryReport(document);
			}

		}

		return document.getContents().toString();
	}

	/**
	 * A null array selects the overloads without a list in both modes; any non-null array, even an
	 * empty one, goes to the list overloads.
	 */
	public String getAsyncMirrorGroupProfile(
					AsyncMirrorGroupInfo[] asyncMirrorGroupInfos,
					boolean isSummary)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		// If summary/short is true, only add the summary table
		if (isSummary)
		{
			if (null == asyncMirrorGroupInfos)
			{
				m_AsyncMirrorGroupProfile.addMirrorGroupSummaryReport(document);
			}
			else
			{
				m_AsyncMirrorGroupProfile.addMirrorGroupSummaryReport(document,
								asyncMirrorGroupInfos);
			}
		}
		else
		{
			// Else, add the full report
			if (null == asyncMirrorGroupInfos)
			{
				// When no asyncMirrorGroupInfos are supplied, we'll assume
				// all Groups
				m_AsyncMirrorGroupProfile.addMirrorGroupReport(document);
			}
			else
			{
				m_AsyncMirrorGroupProfile.addMirrorGroupReport(document,
								asyncMirrorGroupInfos);
			}

		}

		return document.getContents().toString();
	}

	/**
	 * Same dispatch as getPiTProfile: isSummary picks the summary methods, and only a null array
	 * selects the overloads without a list.
	 */
	public String getPiTViewProfile(PITViewInfo[] pitViewInfo,
					boolean isSummary)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		if (!isSummary)
		{
			if (null != pitViewInfo)
				m_PiTViewProfile.addPiTViewReport(document, pitViewInfo);
			else
				m_PiTViewProfile.addPiTViewReport(document);
		}
		else
		{
			if (null != pitViewInfo)
				m_PiTViewProfile.addPiTViewSummaryReport(document, pitViewInfo);
			else
				m_PiTViewProfile.addPiTViewSummaryReport(document);
		}
		return document.getContents().toString();
	}

	public String getVolumeProfileFor(VolumeInfo volume)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();

		// Always passes true for includeGroupInReport, so callers of this method cannot turn that
		// part off.
		boolean includeGroupInReport = true;

		m_VolumeProfile.addVolumeReportFor(document, volume,
						includeGroupInReport);

		return document.getContents().toString();
	}

	/**
	 * allSummary is passed straight to addPartitionSummarySection along with the given mappings;
	 * the result is uncached.
	 */
	public String getLunMappingSummary(LunMappingInfo[] volumes,
					boolean allSummary)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_PartitionProfile.addPartitionSummarySection(volumes, allSummary,
						document);
		return document.getContents().toString();
	}

	public String getVolumeSummary(VolumeInfo[] volumes)
	{
		return m_VolumeProfile.buildVolumeSummarySection(volumes);
	}

	/**
	 * These summary methods pass null to their builders, and what null selects is decided inside
	 * each builder.
	 */
	public String getMissingVolumeSummary()
	{
		return m_MissingVolumeProfile.buildMissingVolumeSummarySection(null);
	}

	public String getVolumeCopySummary()
	{
		return m_VolumeCopyProfile.buildVolumeCopySummarySection(null);
	}

	/**
	 * Unlike the neighbouring summary methods, the mirror summary is rendered through a
	 * TextDocumentWrapper rather than returned as a built string.
	 */
	public String getMirrorSummary()
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		m_MirrorProfile.addMirrorSummaryReport(document);
		return document.getContents().toString();
	}

	public String getMirrorRepositorySummary()
	{
		return m_MirrorRepositoryProfile
						.buildMirrorRepositorySummarySection(null);
	}

	public String getSnapshotSummary(SnapshotVolumeInfo[] snapshots)
	{
		return m_SnapshotProfile.buildSnapshotSummarySection(snapshots);
	}

	public String getSnapshotRepositorySummary(VolumeInfo[] repositories)
	{
		return m_SnapshotRepositoryProfile
						.buildSnapshotRepositorySummarySection(repositories);
	}

	/**
	 * Generates the NVSRAM host type table for the Topology Profile
	 *
	 * @return the resulting NVSRAM host type table
	 */
	public String getNVSRAMHostTypeTable()
	{
		return m_PartitionProfile.getNVSRAMHostTypeTable();
	}

	public String getHeaderText(StorageArrayInfo saInfo)
	{
		return (m_SummaryProfile.getHeaderText(saInfo));
	}

	/**
	 * Check whether the label of the tray is valid
	 *
	 * @param tray
	 *            tray to be checked
	 * @param array
	 *            storagearray the tray belongs to
	 * @return true if valid, false otherwise
	 */
	public static boolean isTrayLabelValid(TrayInfo tray,
					StorageArrayInfo array)
	{
		return (TrayProfile.isTrayLabelValid(tray, array));
	}

	/**
	 * Writes one line: the indent chosen by numIndents, the text, then m_NewLine. Levels 0 to 6
	 * map to 0 to 18 spaces in steps of three, any level above 6 gets the 21-space indent, and a
	 * negative level gets no indent. For example, numIndents 2 and "Status" give six spaces,
	 * "Status" and the line separator.
	 */
	static void appendIndentedString(StringBuffer output, String stringToAdd,
					int numIndents)
	{
		switch (numIndents)
		{
			case INDENT_LEVEL_0:
				break;
			case INDENT_LEVEL_1:
				output.append(m_Indent);
				break;
			case INDENT_LEVEL_2:
				output.append(m_LevelTwoIndent);
				break;
			case INDENT_LEVEL_3:
				output.append(m_LevelThreeIndent);
				break;
			case INDENT_LEVEL_4:
				output.append(m_LevelFourIndent);
				break;
			case INDENT_LEVEL_5:
				output.append(m_LevelFiveIndent);
				break;
			case INDENT_LEVEL_6:
				output.append(m_LevelSixIndent);
				break;
			default:
				// The default branch is reached for negative levels and for levels above 6, and
				// only the latter get an indent.
				if (numIndents > INDENT_LEVEL_6)
					output.append(m_LevelSevenIndent);
		}
		output.append(stringToAdd);
		// add the newline:
		output.append(m_NewLine);
	} // end appendIndentedString

	/**
	 * Same indent rules as the plain overload. The text comes from appendFormattedString, so a
	 * single trailing {0} argument skips MessageFormat.
	 */
	static void appendIndentedString(StringBuffer output, String formatString,
					Object[] args, int numIndents)
	{
		switch (numIndents)
		{
			case INDENT_LEVEL_0:
				break;
			case INDENT_LEVEL_1:
				output.append(m_Indent);
				break;
			case INDENT_LEVEL_2:
				output.append(m_LevelTwoIndent);
				break;
			case INDENT_LEVEL_3:
				output.append(m_LevelThreeIndent);
				break;
			case INDENT_LEVEL_4:
				output.append(m_LevelFourIndent);
				break;
			case INDENT_LEVEL_5:
				output.append(m_LevelFiveIndent);
				break;
			case INDENT_LEVEL_6:
				output.append(m_LevelSixIndent);
				break;
			default:
				if (numIndents > INDENT_LEVEL_6)
					output.append(m_LevelSevenIndent);
		}
		appendFormattedString(output, formatString, args);
		// add the newline:
		output.append(m_NewLine);
	} // end appendIndentedString

	/**
	 * args must not be null, since its length is read first. All other cases go through
	 * MessageFormat, which applies its quoting rules and locale number formatting.
	 */
	static void appendFormattedString(StringBuffer appendBuffer,
					String formatString, Object[] args)
	{
		// A single argument at the end of the format string is appended
		// directly in place of the trailing "{0}" instead of using
		// MessageFormat.
		if (args.length == 1 && formatString.endsWith("{0}"))
		{
			// Appends the whole pattern, cuts the last three characters (the "{0}") back off the
			// buffer, then appends the argument's string form. For example, "Name: {0}" with 1234
			// gives "Name: 1234", where MessageFormat would give "Name: 1,234" in a locale that
			// groups thousands; quotes or braces earlier in the pattern stay as written.
			appendBuffer.append(formatString);
			appendBuffer.setLength(appendBuffer.length() - "{0}".length());
			appendBuffer.append(args[0]);
		}
		else
		{
			appendBuffer.append(MessageFormat.format(formatString, args));
		}
	}

	public static String getSnapshotScheduleProfileFor(
					ScheduleInstanceInfo schedule)
	{
		return SnapshotProfile.buildSnapshotScheduleProfileFor(schedule, true);
	}

	/**
	 * A null array selects addScheduleProfile without a list; otherwise only the given groups'
	 * schedules are rendered.
	 */
	public String getPiTGroupScheduleProfile(PITGroupInfo[] pitGroupInfo)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		if (null != pitGroupInfo)
			m_PiTGroupProfile.addScheduleProfile(document, pitGroupInfo);
		else
			m_PiTGroupProfile.addScheduleProfile(document);

		return document.getContents().toString();
	}

	/**
	 * Cut-or-render getter for the consistency group span, which getProfileString records between
	 * the PiT view and member volume sections.
	 */
	public String getConsistencyGroupSectionString()
	{
		String sectionText;
		if (null == m_ConsistencyGroupSection)
		{
			if (m_ProfileString != null
							&& m_ConsistencyGroupSectionStart != UNINITIALIZED_SECTION_INDEX
							&& m_ConsistencyGroupSectionEnd != UNINITIALIZED_SECTION_INDEX)
			{
				m_ConsistencyGroupSection = m_ProfileString.substring(
								m_ConsistencyGroupSectionStart,
								m_ConsistencyGroupSectionEnd);
			}
			else
			{
				TextDocumentWrapper document = new TextDocumentWrapper();
				m_ConsistencyGroupProfile.addConsistencyGroupsReport(document);
				m_ConsistencyGroupSection = document.getContents().toString();
			}
		}
		sectionText = m_ConsistencyGroupSection;
		return sectionText;
	}

	/**
	 * Like getPiTGroupScheduleProfile, a null list selects the overload without a list.
	 */
	public String getConsistencyGroupScheduleProfile(
					PITConsistencyGroupInfo[] pitConsistencyGroupInfoList)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		if (null != pitConsistencyGroupInfoList)
			m_ConsistencyGroupProfile.addScheduleProfile(document,
							pitConsistencyGroupInfoList);
		else
			m_ConsistencyGroupProfile.addScheduleProfile(document);
		return document.getContents().toString();
	}

	public String getScheduleProfileFor(ScheduleInstanceInfo scheduleInstanceInfo)
	{
		TextDocumentWrapper document = new TextDocumentWrapper();
		// Always passes true for addHeader, so the schedule text returned here always gets the
		// header that ProfileUtil writes.
		boolean addHeader = true;
		ProfileUtil.buildScheduleProfileFor(scheduleInstanceInfo, document,
						addHeader);
		return document.getContents().toString();
	}
}
