/*
 * Builds a text report describing a storage array by handing each section to its own sub-profile
 * object, all created over one shared StorageArrayFacade. It also holds constants and static
 * formatting helpers for those sub-profiles. getProfileString first collects host interfaces and
 * repository utilization. It then makes sure a thin-volume consumed-capacity map exists and gives
 * it to the volume, disk pool and volume group sub-profiles. Next it appends every section in a
 * fixed order into one TextDocumentWrapper, recording each section's start and end offsets, and
 * caches the result. The per-section getters later cut their text from that cache, or build the
 * section alone if the full profile does not exist yet.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ThinVolumeConsumedCapacity;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds one instance of each sub-profile, the full report text once it is built, and a cached
 * string with a start/end offset pair for every section. Methods named get...SectionString cache
 * their result. The get...ProfileFor, summary and schedule methods build fresh text on every call.
 */
public class Profile
{

    /**
     * Each indent level adds one more copy of this three-space unit, so level N is 3N spaces and
     * the seventh level is 21 spaces.
     */
    public static final String m_Indent = "   ";
    public static final String m_LevelTwoIndent = m_Indent + m_Indent;
    public static final String m_LevelThreeIndent = m_LevelTwoIndent + m_Indent;
    public static final String m_LevelFourIndent = m_LevelThreeIndent + m_Indent;
    public static final String m_LevelFiveIndent = m_LevelFourIndent + m_Indent;
    public static final String m_LevelSixIndent = m_LevelFiveIndent + m_Indent;
    public static final String m_LevelSevenIndent = m_LevelSixIndent + m_Indent;
    /**
     * Uses the JVM's platform line separator, so the report's line endings follow the host system
     * rather than being fixed to one style.
     */
    public static final String m_NewLine = System.getProperty("line.separator");

    public static final String SPACE = " ";
    public static final String DASH = "-";
    public static final int INDENT_LEVEL_0 = 0;
    public static final int INDENT_LEVEL_1 = 1;
    public static final int INDENT_LEVEL_2 = 2;
    public static final int INDENT_LEVEL_3 = 3;
    public static final int INDENT_LEVEL_4 = 4;
    public static final int INDENT_LEVEL_5 = 5;
    public static final int INDENT_LEVEL_6 = 6;

    static final int BLOCK_CONVERSION = 1024;
    static final int CONVERT_MS = 1000;

    /**
     * These identifier values are public for use by other classes and are not read anywhere in
     * this class's own methods.
     */
    public static final int N_PORT_ONLY = 126;
    public static final int SET_DURING_INITIALIZATION = 127;
    public static final int NOT_APPLICABLE_ID = 255;

    /**
     * The drive-state values match a base state plus added bits. Assigned is 4 (failed) or 5
     * (optimal), and adding 16 gives 20 (bypassed), 32 gives 36 (unresponsive), 64 gives 68
     * (removed) and 128 gives 132 (incompatible). All 21 values are distinct, and they are not
     * declared in numeric order.
     */
    public static final int DRIVE_UNASSIGNED_FAILED = 0;
    public static final int DRIVE_UNASSIGNED_OPTIMAL = 1;
    public static final int DRIVE_UNASSIGNED_BYPASSED = 16;
    public static final int DRIVE_HOTSPARE_STANDBY_FAILED = 2;
    public static final int DRIVE_HOTSPARE_STANDBY_OPTIMAL = 3;
    public static final int DRIVE_ASSIGNED_FAILED = 4;
    public static final int DRIVE_ASSIGNED_OPTIMAL = 5;
    public static final int DRIVE_ASSIGNED_BYPASSED = 20;
    public static final int DRIVE_ASSIGNED_REMOVED = 68;
    public static final int DRIVE_UNASSIGNED_UNRESPONSIVE = 32;
    public static final int DRIVE_ASSIGNED_UNRESPONSIVE = 36;
    public static final int DRIVE_HOTSPARE_INUSE_FAILED = 6;
    public static final int DRIVE_HOTSPARE_INUSE_OPTIMAL = 7;
    public static final int DRIVE_HOTSPARE_STANDBY_BYPASSED = 18;
    public static final int DRIVE_HOTSPARE_INUSE_BYPASSED = 22;
    public static final int DRIVE_HOTSPARE_INUSE_REMOVED = 70;
    public static final int DRIVE_HOTSPARE_STANDBY_REMOVED = 66;
    public static final int DRIVE_ASSIGNED_INCOMPATIBLE = 132;
    public static final int DRIVE_UNASSIGNED_INCOMPATIBLE = 128;
    public static final int DRIVE_HOTSPARE_INUSE_INCOMPATIBLE = 134;
    public static final int DRIVE_HOTSPARE_STANDBY_INCOMPATIBLE = 130;

    // Summary table constants
    static final int SUMMARY_TABLE_INDENTATION = 3;
    /**
     * Every width array below has exactly one entry per column of its table, so a column count and
     * its width array must be changed together. For example, there are 9 volume columns and 9
     * widths of 30.
     */
    static final int SUMMARY_VOL_COLUMNS = 9;
    static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH = new int[] { 30, 30, 30, 30, 30, 30, 30, 30, 30 };
    static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
    static final int SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH[] = new int[] { 150 };
    static final int SUMMARY_REP_COLUMNS = 4;
    static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH = new int[] { 40, 30, 30, 40 };
    static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
    static final int SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH[] = new int[] { 40, 40, 40 };

    static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
    static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH = new int[] { 40, 30, 30, 30, 30 };

    // Drive profile constants
    static final int SUMMARY_DRIVE_COLUMNS = 9;
    /**
     * The drive summary has nine columns; the fifth is capped at 7 characters and the seventh at
     * 18, and the rest at 30.
     */
    static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH = new int[] { 30, 30, 30, 30, 7, 30, 18, 30, 30 };
    static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
    static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH = new int[] { 30, 30, 30 };

    // Partition profile constants
    static final int SUMMARY_LUN_COLUMNS = 5;
    /**
     * The LUN table uses five columns, so this array has five widths in the same order as the
     * table's columns.
     */
    static final int SUMMARY_LUN_MAX_COLUMN_WIDTH[] = new int[] { 30, 5, 10, 42, 40 };
    static final int SUMMARY_NVSRAM_COLUMNS = 3;
    static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH = new int[] { 20, 10, 55 };

    /**
     * Starting capacity for the StringBuffer in getDriveSectionString(int); it sets only the
     * initial size, and the buffer still grows past 1024 characters as needed.
     */
    static final int INITIAL_SECTION_LENGTH = 1024;

    /**
     * Shared trace channel for this class. Section and collection failures in getProfileString are
     * written here at SEVERE with a stack trace, and a failed consumed-capacity build is written
     * at WARNING.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(56);

    /**
     * Each sub-profile is created once in the constructor and reused by both the full build and
     * the per-section getters, so any state a sub-profile keeps carries over between those calls.
     */
    private SummaryProfile m_SummaryProfile;
    /**
     * Uses the same type as m_VolumeGroupProfile but is a separate instance. It is driven through
     * addDiskPoolReport, while the other one uses addVolumeGroupReport.
     */
    private VolumeGroupProfile m_DiskPoolProfile;
    private VolumeGroupProfile m_VolumeGroupProfile;
    private VolumeProfile m_VolumeProfile;
    private MissingVolumeProfile m_MissingVolumeProfile;
    private FlashCacheProfile m_FlashCacheProfile;
    private LogicalHierarchyProfile m_LogicalHierarchyProfile;
    private VolumeCopyProfile m_VolumeCopyProfile;
    private PiTGroupProfile m_PiTGroupProfile;
    /**
     * A second PiTGroupProfile, constructed with the flag true instead of false. It produces the
     * consistency group member volume section and the isCg paths of getPiTGroupProfile.
     */
    private PiTGroupProfile m_CgMemberVolumeProfile;
    private PiTProfile m_PiTProfile;
    private PITViewProfile m_PiTViewProfile;
    private ConsistencyGroupProfile m_ConsistencyGroupProfile;
    private MirrorProfile m_MirrorProfile;
    private MirrorRepositoryProfile m_MirrorRepositoryProfile;
    private SnapshotProfile m_SnapshotProfile;
    private SnapshotRepositoryProfile m_SnapshotRepositoryProfile;
    private AsyncMirrorGroupProfile m_AsyncMirrorGroupProfile;
    private AsyncMirrorGroupMemberProfile m_AsyncMirrorGroupMemberProfile;
    private ControllerProfile m_ControllerProfile;
    private DriveProfile m_DriveProfile;
    private DriveChannelProfile m_DriveChannelProfile;
    private TrayProfile m_TrayProfile;
    private PartitionProfile m_PartitionProfile;
    /**
     * Renders the concat volume member section, the repository volume section and
     * getRepositoryVolumeProfile. The field name is used as it stands.
     */
    private ConcatVolumeMemberProfile m_ConcatVolMemberPropfile;
    private StorageArrayFacade m_Facade;

    // Constant used to indicate that a start/end index has not yet been
    // initialized
    private static final int UNINITIALIZED_SECTION_INDEX = -1;

    /**
     * Null until getProfileString finishes. After that it is returned as is by every later
     * getProfileString call, so the report is never regenerated for this instance.
     */
    private String m_ProfileString;

    /**
     * Each section keeps a lazily filled text field and a half-open [start, end) range of
     * character offsets into m_ProfileString, set during the full build. The start is inclusive
     * and the end exclusive, as String.substring expects.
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
     * This range is opened at the snapshot repository start and closed at the mirror repository
     * end. It therefore spans the snapshot repository, concat volume member and mirror repository
     * sections, in that order.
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

    /**
     * No method in this class assigns these offsets, so they keep UNINITIALIZED_SECTION_INDEX.
     */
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
     * Maps thin volumes to their consumed capacity. It is null until setConsumedCapacityCache is
     * called or getProfileString builds it, and it is shared by reference with three sub-profiles.
     */
    private Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> m_ConsumedCapacityMap;

    /**
     * Only stores the facade and builds the sub-profiles; no array data is read here. Collection
     * starts when a report method is first called.
     */
    public Profile(StorageArrayFacade f)
    {

        m_Facade = f;

        m_SummaryProfile = new SummaryProfile(m_Facade);
        m_DiskPoolProfile = new VolumeGroupProfile(m_Facade);
        m_VolumeProfile = new VolumeProfile(m_Facade);
        m_VolumeGroupProfile = new VolumeGroupProfile(m_Facade);
        m_FlashCacheProfile = new FlashCacheProfile(m_Facade);
        m_MissingVolumeProfile = new MissingVolumeProfile(m_Facade);
        m_LogicalHierarchyProfile = new LogicalHierarchyProfile(m_Facade);
        m_VolumeCopyProfile = new VolumeCopyProfile(m_Facade);
        // The boolean separates the plain PiT group renderer (false) from the consistency group
        // member renderer (true) below.
        m_PiTGroupProfile = new PiTGroupProfile(m_Facade, false );
        m_CgMemberVolumeProfile = new PiTGroupProfile(m_Facade, true);
        m_PiTProfile = new PiTProfile(m_Facade);
        m_PiTViewProfile = new PITViewProfile(m_Facade);
        m_ConsistencyGroupProfile = new ConsistencyGroupProfile(m_Facade);
        m_MirrorProfile = new MirrorProfile(m_Facade);
        m_MirrorRepositoryProfile = new MirrorRepositoryProfile(m_Facade);
        m_SnapshotProfile = new SnapshotProfile(m_Facade);
        m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile(m_Facade);
        m_AsyncMirrorGroupProfile = new AsyncMirrorGroupProfile(m_Facade);
        m_AsyncMirrorGroupMemberProfile = new AsyncMirrorGroupMemberProfile(m_Facade);
        m_ControllerProfile = new ControllerProfile(m_Facade);
        m_DriveProfile = new DriveProfile(m_Facade);
        m_DriveChannelProfile = new DriveChannelProfile(m_Facade);
        m_TrayProfile = new TrayProfile(m_Facade);
        m_PartitionProfile = new PartitionProfile(m_Facade);
        m_ConcatVolMemberPropfile = new ConcatVolumeMemberProfile(m_Facade);

    }

    /**
     * Stores the map and passes the same reference to the volume, disk pool and volume group
     * sub-profiles; other sub-profiles do not receive it. Text that is already cached is not
     * rebuilt, so the map must be set before the report or section is first generated for it to
     * take effect.
     */
    public void setConsumedCapacityCache(Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consCapacityMap)
    {
        m_ConsumedCapacityMap = consCapacityMap;
        m_VolumeProfile.setConsumedCapacityMap(m_ConsumedCapacityMap);
        m_DiskPoolProfile.setConsumedCapacityMap(m_ConsumedCapacityMap);
        m_VolumeGroupProfile.setConsumedCapacityMap(m_ConsumedCapacityMap);
    }

    public String getProfileString()
    {
        // Once built, the text is returned without contacting the array again, even if the array
        // has changed since.
        if (m_ProfileString != null)
        {

            return m_ProfileString;
        }

        // Gather host interfaces
        try
        {
            // Runs before any section is rendered. A failure is only logged, so the sections still
            // render with whatever the controller profile holds.
            getHostInterfaces();
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, host interfaces: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        try
        {
            // Like host interfaces, this runs ahead of the sections and only logs on failure.
            getRepositoryUtilizationList();
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, repository utilization list: "
                    + e.toString());

            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        // The map is built here only when no caller supplied one through setConsumedCapacityCache.
        // A supplied map is used unchanged.
        if( m_ConsumedCapacityMap == null ) {
            // Build it ourselves, if it hasn't been given to us.
            try
            {
                // Only ManagementOperationFailedException is caught here. A runtime exception from
                // this block is not caught and leaves getProfileString without caching anything.
                m_ConsumedCapacityMap = ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade, m_Facade.getStorageArrayInfo().getThinVolumeInfos() );
                // Routing through setConsumedCapacityCache passes the new map to the three
                // sub-profiles that read it before their sections render below.
                setConsumedCapacityCache( m_ConsumedCapacityMap ); // Push the cache to the sub-profiles.
            }
            catch (ManagementOperationFailedException e)
            {
                // If the build fails, the map stays null and the volume-related sections render
                // without it. The next getProfileString call does not retry, because the cached
                // text is returned first.
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
            }
        }

        // One document collects every section. Its content length before and after each
        // sub-profile call gives that section's offsets.
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();

        // The document starts empty here, so the summary normally begins at offset 0.
        m_SummarySectionStart = twDocWrapper.getContents().length();
        try
        {
            // Every section call is wrapped separately, so one failing section is logged and the
            // sections after it are still produced.
            m_SummaryProfile.addSummaryReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, summary section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        // Sampling the length after the try/catch means text a sub-profile appended before
        // throwing still counts as part of its section.
        m_SummarySectionEnd = twDocWrapper.getContents().length();

        // Each start is the previous section's end, so the sections tile the text with no gaps.
        // For example, a summary of 850 characters gives summary [0, 850). An empty disk pool
        // section then gives [850, 850), which substring turns into an empty string.
        m_DiskPoolSectionStart = m_SummarySectionEnd;
        try
        {
            m_DiskPoolProfile.addDiskPoolReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, disk pool section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_DiskPoolSectionEnd = twDocWrapper.getContents().length();

        // The volume group section reuses the disk pool offset as its start, so the order of these
        // blocks defines the layout; moving a block means moving its start assignment with it.
        m_VolumeGroupSectionStart = m_DiskPoolSectionEnd;
        try
        {
            m_VolumeGroupProfile.addVolumeGroupReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, volume group section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_VolumeGroupSectionEnd = twDocWrapper.getContents().length();

        m_VolumeSectionStart = m_VolumeGroupSectionEnd;
        try
        {
            m_VolumeProfile.addVolumeReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, volume section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_VolumeSectionEnd = twDocWrapper.getContents().length();

        m_MissingVolumeSectionStart = m_VolumeSectionEnd;
        try
        {
            m_MissingVolumeProfile.addMissingVolumeReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, missing volume section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_MissingVolumeSectionEnd = twDocWrapper.getContents().length();

        m_FlashCacheSectionStart = m_MissingVolumeSectionEnd;
        try
        {
            m_FlashCacheProfile.addFlashCacheReport( twDocWrapper );
        }
        catch ( Exception e )
        {
            TRACE_COMPONENT.println( Level.SEVERE, "Exception in profile data collection, flash cache section: "
                + e.toString() );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        }
        m_FlashCacheSectionEnd = twDocWrapper.getContents().length();

        // The logical hierarchy section sits between flash cache and volume copy in the document.
        // Its offsets must follow that position if the order changes.
        m_LogicalHierarchySectionStart = m_FlashCacheSectionEnd;
        try
        {
            m_LogicalHierarchyProfile.addLogicalHierarchyReport( twDocWrapper );
        }
        catch ( Exception e )
        {
            TRACE_COMPONENT.println( Level.SEVERE, "Exception in profile data collection, logical hierarchy section: "
                + e.toString() );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
        }
        m_LogicalHierarchySectionEnd = twDocWrapper.getContents().length();

        m_VolumeCopySectionStart = m_LogicalHierarchySectionEnd;
        try
        {
            m_VolumeCopyProfile.addVolumeCopyReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, volume copy section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_VolumeCopySectionEnd = twDocWrapper.getContents().length();

        /***************************************************************
         * PIT and PIT group
         **************************************************************/
        // PiT Group information
        m_PiTGroupSectionStart = m_VolumeCopySectionEnd;
        try
        {
            m_PiTGroupProfile.addPiTGroupsReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE,
                    "Exception in profile data collection, PiT Group report section: " + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_PiTGroupSectionEnd = twDocWrapper.getContents().length();

        // PiT information
        m_PiTSectionStart = m_PiTGroupSectionEnd;
        try
        {
            m_PiTProfile.addPiTReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, PiT report section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_PiTSectionEnd = twDocWrapper.getContents().length();

        // PiT View
        m_PiTViewSectionStart = m_PiTSectionEnd;
        try
        {
            m_PiTViewProfile.addPiTViewReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, PiT View report section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_PiTViewSectionEnd = twDocWrapper.getContents().length();

        // Consistency Group
        m_ConsistencyGroupSectionStart = m_PiTViewSectionEnd;
        try
        {
            m_ConsistencyGroupProfile.addConsistencyGroupsReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, ConsistencyGroup section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_ConsistencyGroupSectionEnd = twDocWrapper.getContents().length();

        // Consistency Group Member Volume
        m_CGMemberVolumeSectionStart = m_ConsistencyGroupSectionEnd;
        try
        {
            // Consistency group member volumes go through the second PiTGroupProfile instance
            // (built with true), using the same method as the plain PiT group section.
            m_CgMemberVolumeProfile.addPiTGroupsReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, ConsistencyGroup Member volume section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_CGMemberVolumeSectionEnd = twDocWrapper.getContents().length();

        /**
         * Async Mirroring begin
         */
        m_AsyncMirrorGroupSectionStart = m_CGMemberVolumeSectionEnd;
        try
        {
            m_AsyncMirrorGroupProfile.addMirrorGroupReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, Async Mirror Group section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_AsyncMirrorGroupSectionEnd = twDocWrapper.getContents().length();

        m_MirrorPairSectionStart = m_AsyncMirrorGroupSectionEnd;
        try
        {
            m_AsyncMirrorGroupMemberProfile.addMirrorPairReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, mirror pair section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_MirrorPairSectionEnd = twDocWrapper.getContents().length();

        m_MirrorSectionStart = m_MirrorPairSectionEnd;
        try
        {
            m_MirrorProfile.addMirrorReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, mirror report section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_MirrorSectionEnd = twDocWrapper.getContents().length();

        m_SnapshotSectionStart = m_MirrorSectionEnd;
        try
        {
            m_SnapshotProfile.addSnapshotReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, snapshot report section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_SnapshotSectionEnd = twDocWrapper.getContents().length();

        // The combined repository range opens here, at the same offset as the snapshot repository
        // section.
        m_RepositorySectionStart = m_SnapshotSectionEnd;
        m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
        try
        {
            m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, snapshot repository section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_SnapshotRepositorySectionEnd = twDocWrapper.getContents().length();

        // Concat volume
        m_ConcatVolumeMemberSectionStart = m_SnapshotRepositorySectionEnd;
        try
        {
            m_ConcatVolMemberPropfile.addConcatVolumeMemberReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, Repository volume section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_ConcatVolumeMemberSectionEnd = twDocWrapper.getContents().length();

        m_MirrorRepositorySectionStart = m_ConcatVolumeMemberSectionEnd;
        try
        {
            m_MirrorRepositoryProfile.addMirrorRepositoryReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, mirror repository section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_MirrorRepositorySectionEnd = twDocWrapper.getContents().length();
        // Closing the combined range at the mirror repository end makes it cover all three
        // repository-related sections.
        m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

        m_PartitionSectionStart = m_RepositorySectionEnd;
        try
        {
            m_PartitionProfile.addPartitionSection(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, partition mapping section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_PartitionSectionEnd = twDocWrapper.getContents().length();

        // The controller, drive, drive channel and tray sections come last, after the partition
        // mapping section.
        m_ControllerSectionStart = m_PartitionSectionEnd;
        try
        {
            m_ControllerProfile.buildControllerSection(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, controller section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_ControllerSectionEnd = twDocWrapper.getContents().length();

        // **************************DRIVE SECTION********************//

        m_DriveSectionStart = m_ControllerSectionEnd;
        try
        {
            m_DriveProfile.buildDriveSection(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, drive section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_DriveSectionEnd = twDocWrapper.getContents().length();

        m_DriveChannelSectionStart = m_DriveSectionEnd;
        try
        {
            m_DriveChannelProfile.addDriveChannelSection(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, drive channel section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_DriveChannelSectionEnd = twDocWrapper.getContents().length();

        m_TraySectionStart = m_DriveChannelSectionEnd;
        try
        {
            m_TrayProfile.addTrayReport(twDocWrapper);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Exception in profile data collection, tray report section: "
                    + e.toString());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        m_TraySectionEnd = twDocWrapper.getContents().length();
        // The text is copied out of the document only after the last section. Every offset
        // recorded above indexes into this string, and its being non-null marks the profile as
        // built.
        m_ProfileString = twDocWrapper.getContents().toString();

        return m_ProfileString;
    }

    /**
     * Returns the summary section, cached after the first call. If the full profile exists, the
     * text is cut from it by offset. Otherwise it is built alone in a fresh document. Unlike the
     * full build, an exception from the sub-profile is not caught here and reaches the caller.
     */
    public String getSummarySectionString()
    {
        if (m_SummarySection == null)
        {
            if ((m_ProfileString != null) && (m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_SummarySectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                // Both offsets come from the same build as m_ProfileString, so start <= end <=
                // length holds and substring does not throw.
                m_SummarySection = m_ProfileString.substring(m_SummarySectionStart, m_SummarySectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_SummaryProfile.addSummaryReport(twDocWrapper);
                // A section built on its own stays cached. A later full profile build does not
                // replace it with the slice from the profile text.
                m_SummarySection = twDocWrapper.getContents().toString();
            }
        }

        return m_SummarySection;
    }

    /**
     * Same lazy pattern as the summary getter. The standalone path calls buildControllerSection
     * without the getHostInterfaces step that getProfileString runs first.
     */
    public String getControllerSectionString()
    {
        if (m_ControllerSection == null)
        {
            if ((m_ProfileString != null) && (m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_ControllerSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_ControllerSection = m_ProfileString.substring(m_ControllerSectionStart, m_ControllerSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_ControllerProfile.buildControllerSection(twDocWrapper);
                m_ControllerSection = twDocWrapper.getContents().toString();
            }
        }

        return m_ControllerSection;
    }

    /**
     * Same lazy pattern. The standalone path uses the disk pool instance, which has a
     * consumed-capacity map only if setConsumedCapacityCache was called earlier; this getter never
     * builds the map.
     */
    public String getDiskPoolSectionString()
    {
        if (m_DiskPoolSection == null)
        {
            if ((m_ProfileString != null) && (m_DiskPoolSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_DiskPoolSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_DiskPoolSection = m_ProfileString.substring(m_DiskPoolSectionStart, m_DiskPoolSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_DiskPoolProfile.addDiskPoolReport(twDocWrapper);
                m_DiskPoolSection = twDocWrapper.getContents().toString();
            }
        }

        return m_DiskPoolSection;
    }

    /**
     * Same lazy pattern over the volume group sub-profile. As with disk pools, the
     * consumed-capacity map is present only if it was set earlier.
     */
    public String getVolumeGroupSectionString()
    {
        if (m_VolumeGroupSection == null)
        {
            if ((m_ProfileString != null) && (m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_VolumeGroupSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_VolumeGroupSection = m_ProfileString.substring(m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_VolumeGroupProfile.addVolumeGroupReport(twDocWrapper);
                m_VolumeGroupSection = twDocWrapper.getContents().toString();
            }
        }

        return m_VolumeGroupSection;
    }

    /**
     * Same lazy pattern for the flash cache section; the standalone path builds only this section
     * into its own document.
     */
    public String getFlashCacheSectionString()
    {
        if ( m_FlashCacheSection == null )
        {
            if ( ( m_ProfileString != null ) && ( m_FlashCacheSectionStart != UNINITIALIZED_SECTION_INDEX )
                && ( m_FlashCacheSectionEnd != UNINITIALIZED_SECTION_INDEX ) )
            {
                m_FlashCacheSection = m_ProfileString.substring( m_FlashCacheSectionStart, m_FlashCacheSectionEnd );
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_FlashCacheProfile.addFlashCacheReport( twDocWrapper );
                m_FlashCacheSection = twDocWrapper.getContents().toString();
            }
        }

        return m_FlashCacheSection;
    }

    /**
     * Same lazy pattern for the logical hierarchy section, which is cut from between the flash
     * cache and volume copy sections when the profile exists.
     */
    public String getLogicalHierarchySectionString()
    {
        if ( m_LogicalHierarchySection == null )
        {
            if ( ( m_ProfileString != null ) && ( m_LogicalHierarchySectionStart != UNINITIALIZED_SECTION_INDEX )
                && ( m_LogicalHierarchySectionEnd != UNINITIALIZED_SECTION_INDEX ) )
            {
                m_LogicalHierarchySection = m_ProfileString.substring( m_LogicalHierarchySectionStart,
                        m_LogicalHierarchySectionEnd );
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_LogicalHierarchyProfile.addLogicalHierarchyReport( twDocWrapper );
                m_LogicalHierarchySection = twDocWrapper.getContents().toString();
            }
        }

        return m_LogicalHierarchySection;
    }

    /**
     * Same lazy pattern over the volume sub-profile; the standalone path depends on a previously
     * set consumed-capacity map in the same way as the disk pool getter.
     */
    public String getVolumeSectionString()
    {
        if (m_VolumeSection == null)
        {
            if ((m_ProfileString != null) && (m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_VolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_VolumeSection = m_ProfileString.substring(m_VolumeSectionStart, m_VolumeSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_VolumeProfile.addVolumeReport(twDocWrapper);
                m_VolumeSection = twDocWrapper.getContents().toString();
            }
        }

        return m_VolumeSection;
    }

    /**
     * Fills three separate lazy caches and joins them in the order snapshot repository, mirror
     * repository, concat volume member. The joined string is rebuilt on every call, but each part
     * is computed once. This order differs from the layout in the full profile, so the result is
     * not a slice of the stored combined range.
     */
    public String getRepositorySectionString()
    {

        // Snapshot Repository Volumes
        if (m_SnapshotRepositorySection == null)
        {
            if ((m_ProfileString != null) && (m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_SnapshotRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_SnapshotRepositorySection = m_ProfileString.substring(m_SnapshotRepositorySectionStart,
                        m_SnapshotRepositorySectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(twDocWrapper);
                m_SnapshotRepositorySection = twDocWrapper.getContents().toString();
            }
        }

        // Mirror Repository volumes.
        if (m_MirrorRepositorySection == null)
        {
            if ((m_ProfileString != null) && (m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_MirrorRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_MirrorRepositorySection = m_ProfileString.substring(m_MirrorRepositorySectionStart,
                        m_MirrorRepositorySectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_MirrorRepositoryProfile.addMirrorRepositoryReport(twDocWrapper);
                m_MirrorRepositorySection = twDocWrapper.getContents().toString();
            }
        }

        // Concat Volumes
        if (m_ConcatVolumeMemberSection == null)
        {
            if ((m_ProfileString != null) && (m_ConcatVolumeMemberSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_ConcatVolumeMemberSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_ConcatVolumeMemberSection = m_ProfileString.substring(m_ConcatVolumeMemberSectionStart,
                        m_ConcatVolumeMemberSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_ConcatVolMemberPropfile.addConcatVolumeMemberReport(twDocWrapper);
                m_ConcatVolumeMemberSection = twDocWrapper.getContents().toString();
            }
        }

        // None of the three parts can be null at this point, because each is either a substring or
        // a toString result. The concatenation therefore never contains the text "null".
        m_RepositorySection = m_SnapshotRepositorySection + m_MirrorRepositorySection + m_ConcatVolumeMemberSection;
        return m_RepositorySection;
    }

    public String getSnapshotSectionString()
    {
        if (m_SnapshotSection == null)
        {
            if ((m_ProfileString != null) && (m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_SnapshotSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_SnapshotSection = m_ProfileString.substring(m_SnapshotSectionStart, m_SnapshotSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_SnapshotProfile.addSnapshotReport(twDocWrapper);
                m_SnapshotSection = twDocWrapper.getContents().toString();
            }
        }

        return m_SnapshotSection;
    }

    /**
     * The offsets used here are never set by the full build, so the first call always takes the
     * standalone path through the concat volume member sub-profile, and later calls return that
     * cached text.
     */
    public String getRepositoryVolumeSectionString()
    {
        if (m_RepositoryVolumeSection == null)
        {
            if ((m_ProfileString != null) && (m_RepositoryVolumeSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_RepositoryVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_RepositoryVolumeSection = m_ProfileString.substring(m_RepositoryVolumeSectionStart,
                        m_RepositoryVolumeSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_ConcatVolMemberPropfile.addConcatVolumeMemberReport(twDocWrapper);
                m_RepositoryVolumeSection = twDocWrapper.getContents().toString();
            }
        }

        return m_RepositoryVolumeSection;
    }

    /**
     * Same lazy pattern for the plain PiT group section, produced by the instance constructed with
     * false.
     */
    public String getPiTGroupSectionString()
    {
        if (m_PiTGroupSection == null)
        {
            if ((m_ProfileString != null) && (m_PiTGroupSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_PiTGroupSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_PiTGroupSection = m_ProfileString.substring(m_PiTGroupSectionStart, m_PiTGroupSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_PiTGroupProfile.addPiTGroupsReport(twDocWrapper);
                m_PiTGroupSection = twDocWrapper.getContents().toString();
            }
        }

        return m_PiTGroupSection;
    }

    /**
     * Same lazy pattern for consistency group member volumes, produced by the PiTGroupProfile
     * instance constructed with true.
     */
    public String getCgMemberVolumeSectionString()
    {
        if (m_CGMemberVolumeSection == null)
        {
            if ((m_ProfileString != null) && (m_CGMemberVolumeSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_CGMemberVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_CGMemberVolumeSection = m_ProfileString.substring(m_CGMemberVolumeSectionStart, m_CGMemberVolumeSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_CgMemberVolumeProfile.addPiTGroupsReport(twDocWrapper);
                m_CGMemberVolumeSection = twDocWrapper.getContents().toString();
            }
        }

        return m_CGMemberVolumeSection;
    }


    /**
     * Returns the PiT section (m_PiTSection) using the same cut-from-profile or build-alone logic.
     */
    public String getPiTImageSectionString()
    {
        if (m_PiTSection == null)
        {
            if ((m_ProfileString != null) && (m_PiTSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_PiTSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_PiTSection = m_ProfileString.substring(m_PiTSectionStart, m_PiTSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_PiTProfile.addPiTReport(twDocWrapper);
                m_PiTSection = twDocWrapper.getContents().toString();
            }
        }

        return m_PiTSection;
    }

    /**
     * Despite the method name, this returns the PiT view section kept in m_PiTViewSection.
     */
    public String getPiTVolumeSectionString()
    {
        if (m_PiTViewSection == null)
        {
            if ((m_ProfileString != null) && (m_PiTViewSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_PiTViewSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_PiTViewSection = m_ProfileString.substring(m_PiTViewSectionStart, m_PiTViewSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_PiTViewProfile.addPiTViewReport(twDocWrapper);
                m_PiTViewSection = twDocWrapper.getContents().toString();
            }
        }

        return m_PiTViewSection;
    }

    /**
     * Same lazy pattern for the mirror section, which sits after the mirror pair section in the
     * full profile.
     */
    public String getMirrorSectionString()
    {
        if (m_MirrorSection == null)
        {
            if ((m_ProfileString != null) && (m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_MirrorSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_MirrorSection = m_ProfileString.substring(m_MirrorSectionStart, m_MirrorSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_MirrorProfile.addMirrorReport(twDocWrapper);
                m_MirrorSection = twDocWrapper.getContents().toString();
            }
        }

        return m_MirrorSection;
    }

    /**
     * Same lazy pattern for the mirror pair section, produced by the async mirror group member
     * sub-profile.
     */
    public String getAsyncMirrorPairSectionString()
    {
        if (null == m_MirrorPairSection)
        {
            if ((m_ProfileString != null) && (m_MirrorPairSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_MirrorPairSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_MirrorPairSection = m_ProfileString.substring(m_MirrorPairSectionStart, m_MirrorPairSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_AsyncMirrorGroupMemberProfile.addMirrorPairReport(twDocWrapper);
                m_MirrorPairSection = twDocWrapper.getContents().toString();
            }
        }

        return m_MirrorPairSection;
    }

    /**
     * Same lazy pattern for the async mirror group section; both null checks are written with the
     * constant first, with the same meaning.
     */
    public String getAsyncMirrorGroupSectionString()
    {
        if (null == m_AsyncMirrorGroupSection)
        {
            if ((m_ProfileString != null) && (m_AsyncMirrorGroupSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_AsyncMirrorGroupSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_AsyncMirrorGroupSection = m_ProfileString.substring(m_AsyncMirrorGroupSectionStart,
                        m_AsyncMirrorGroupSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_AsyncMirrorGroupProfile.addMirrorGroupReport(twDocWrapper);
                m_AsyncMirrorGroupSection = twDocWrapper.getContents().toString();
            }
        }

        return m_AsyncMirrorGroupSection;
    }

    /**
     * Same lazy pattern for the volume copy section.
     */
    public String getVolumeCopySectionString()
    {
        if (m_VolumeCopySection == null)
        {
            if ((m_ProfileString != null) && (m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_VolumeCopySectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_VolumeCopySection = m_ProfileString.substring(m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_VolumeCopyProfile.addVolumeCopyReport(twDocWrapper);
                m_VolumeCopySection = twDocWrapper.getContents().toString();
            }
        }

        return m_VolumeCopySection;
    }

    /**
     * Same lazy pattern for the missing volume section.
     */
    public String getMissingVolumeSectionString()
    {
        if (m_MissingVolumeSection == null)
        {
            if ((m_ProfileString != null) && (m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_MissingVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_MissingVolumeSection = m_ProfileString.substring(m_MissingVolumeSectionStart,
                        m_MissingVolumeSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_MissingVolumeProfile.addMissingVolumeReport(twDocWrapper);
                m_MissingVolumeSection = twDocWrapper.getContents().toString();
            }
        }

        return m_MissingVolumeSection;
    }

    /**
     * The drive summary overloads are not cached. Each call asks the drive profile again, using
     * the given drives, drive type or media type.
     */
    public String getDriveSummarySectionString(Vector<DriveInfo> vDriveOps)
    {
        return m_DriveProfile.buildDriveSummary(vDriveOps);
    }

    public String getDriveSummarySectionString(int driveType)
    {
        return m_DriveProfile.buildDriveSummary(driveType);
    }

    public String getDriveSummarySectionByMediaTypeString(int mediaType)
    {
        return m_DriveProfile.buildDriveSummaryByMediaType(mediaType);
    }

    /**
     * The drive profile appends hot spare coverage into a fresh buffer, and only this text is
     * returned; nothing is cached.
     */
    public String getHotSpareCoverageSummary()
    {
        StringBuffer sStringBuffer = new StringBuffer();
        m_DriveProfile.appendHotSpareCoverage(sStringBuffer);
        return sStringBuffer.toString();
    }

    /**
     * Same lazy pattern for the full drive section, which the full profile builds through the
     * TextDocumentWrapper overload.
     */
    public String getDriveSectionString()
    {
        if (m_DriveSection == null)
        {
            if ((m_ProfileString != null) && (m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_DriveSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_DriveSection = m_ProfileString.substring(m_DriveSectionStart, m_DriveSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_DriveProfile.buildDriveSection(twDocWrapper);
                m_DriveSection = twDocWrapper.getContents().toString();
            }
        }

        return m_DriveSection;
    }

    /**
     * Not cached and never taken from the profile text. It uses the StringBuffer overload of
     * buildDriveSection with the given media type.
     */
    public String getDriveSectionString(int mediaType)
    {
        StringBuffer sDriveSection = new StringBuffer( INITIAL_SECTION_LENGTH );
        m_DriveProfile.buildDriveSection(sDriveSection, mediaType );
        return sDriveSection.toString();
    }

    /**
     * Same lazy pattern for the tray section, the last section in the full profile.
     */
    public String getTraySectionString()
    {
        if (m_TraySection == null)
        {
            if ((m_ProfileString != null) && (m_TraySectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_TraySectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_TraySection = m_ProfileString.substring(m_TraySectionStart, m_TraySectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_TrayProfile.addTrayReport(twDocWrapper);
                m_TraySection = twDocWrapper.getContents().toString();
            }
        }

        return m_TraySection;
    }

    /**
     * Same lazy pattern for the partition mapping section.
     */
    public String getPartitionSectionString()
    {
        if (m_PartitionSection == null)
        {
            if ((m_ProfileString != null) && (m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_PartitionSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_PartitionSection = m_ProfileString.substring(m_PartitionSectionStart, m_PartitionSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_PartitionProfile.addPartitionSection(twDocWrapper);
                m_PartitionSection = twDocWrapper.getContents().toString();
            }
        }

        return m_PartitionSection;
    }

    /**
     * Same lazy pattern for the drive channel section.
     */
    public String getDriveChannelSectionString()
    {
        if (m_DriveChannelSection == null)
        {
            if ((m_ProfileString != null) && (m_DriveChannelSectionStart != UNINITIALIZED_SECTION_INDEX)
                    && (m_DriveChannelSectionEnd != UNINITIALIZED_SECTION_INDEX))
            {
                m_DriveChannelSection = m_ProfileString.substring(m_DriveChannelSectionStart,
                        m_DriveChannelSectionEnd);
            }
            else
            {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_DriveChannelProfile.addDriveChannelSection(twDocWrapper);
                m_DriveChannelSection = twDocWrapper.getContents().toString();
            }
        }

        return m_DriveChannelSection;
    }

    /**
     * Not cached. It writes the topology profile, a line break, the NVSRAM host type table and a
     * final line break into one fresh document.
     */
    public String getTopologyString()
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_PartitionProfile.addTopologyProfile(twDocWrapper);
        twDocWrapper.addNewLine();
        m_PartitionProfile.addNVSRAMHostTypeTable(twDocWrapper);
        twDocWrapper.addNewLine();
        return twDocWrapper.getContents().toString();
    }

    /**
     * Returns nothing; its effect is whatever the controller profile keeps after the call.
     * getProfileString calls it before rendering the sections.
     */
    public void getHostInterfaces()
    {
        m_ControllerProfile.getHostInterfaces();
    }

    /**
     * Returns nothing; the snapshot repository profile keeps the result, and getProfileString
     * calls this before rendering the sections.
     */
    public void getRepositoryUtilizationList()
    {
        m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
    }

    /**
     * Generates the battery section of the profile.
     *
     * @param bBattery battery to create the profile for
     * @param info storage array information
     * @return a formatted profile for the battery specified
     */
    public static Vector getBatteryPropertiesFor(BatteryInfo bBattery, StorageArrayInfo info)
    {
        // Static delegate that needs no Profile instance; it returns the raw Vector built by
        // TrayProfile.
        return TrayProfile.getBatteryPropertiesFor(bBattery, info);
    }

    // **************************SNAPSHOT PROFILE SECTION---START********************//

    /**
     * Builds the snapshot profile for a given snapshot.
     * 
     * @param sInfo snapshot information to build the snapshot profile for
     * @return String containing the snapshot profile
     */
    public static String getSnapshotProfileFor(SnapshotVolumeInfo sInfo)
    {
        // Static delegate with no instance state, so the consumed-capacity map and the cached
        // sections play no part.
        return SnapshotProfile.buildSnapshotProfileFor(sInfo);
    }

    /**
     * Renders one flash cache into a fresh document; the result is not cached.
     */
    public String getFlashCacheProfileFor( FlashCacheInfo flashCache )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_FlashCacheProfile.addFlashCacheReportFor( flashCache, twDocWrapper );
        return twDocWrapper.getContents().toString();
    }

    /**
     * Uses the volume group instance, so a consumed-capacity map set earlier is available to it.
     */
    public String getVolumeGroupProfileFor( VolumeGroupInfo volGroup )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_VolumeGroupProfile.addVolumeGroupReportFor( volGroup, twDocWrapper );
        return twDocWrapper.getContents().toString();
    }

    // **************************SNAPSHOT PROFILE SECTION---END********************//

    // **************************DRIVE PROFILE SECTION---START********************//

    /**
     * Generates a drive profile.
     * 
     * @param driveInfo drive information
     * @return string representing the drive profile
     */
    public String getDriveProfileFor(DriveInfo driveInfo)
    {
        // The drive profile returns the string directly, so no document wrapper is needed here.
        return m_DriveProfile.buildDriveProfileFor(driveInfo);
    }

    public String getControllerProfileFor( ControllerInfo controller )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_ControllerProfile.addControllerProfileFor( controller, twDocWrapper );
        return twDocWrapper.getContents().toString();
    }

    /**
     * Returns the controller profile's summary string for one controller as is.
     */
    public String getControllerSummary( ControllerInfo controller )
    {
        return m_ControllerProfile.buildControllerSummaryFor( controller );
    }

    // **************************DRIVE PROFILE SECTION---END********************//

    public String getVolumeCopyProfileFor( VolumeCopyInfo vcInfo )
    {
        // The wrapper comes before the volume copy argument in this call, the reverse of
        // getFlashCacheProfileFor.
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_VolumeCopyProfile.addVolumeCopyReportFor( twDocWrapper, vcInfo );
        return twDocWrapper.getContents().toString();
    }

    /**
     * Builds a snapshot repository profile for the specified repository.
     *
     * @param repositoryVolume repository volume to create the profile for
     * @return formatted snapshot repository volume profile
     */
    public String getSnapshotRepositoryProfileFor( VolumeInfo repositoryVolume )
    {
        // Renders one repository volume into a fresh document; the result is not cached.
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_SnapshotRepositoryProfile.addSnapshotRepositoryReportFor( twDocWrapper, repositoryVolume );
        return twDocWrapper.getContents().toString();
    }

    /**
     * isSummary picks detail or summary rendering, and isCg picks the member-volume instance over
     * the plain PiT group instance. A null array falls back to the no-array overload, but an empty
     * non-null array still goes to the array overload.
     */
    public String getPiTGroupProfile( PITGroupInfo[] pitGroupInfos, boolean isSummary, boolean isCg )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        if( !isSummary ) {
            if( pitGroupInfos != null ) {
                if( isCg ){
                    m_CgMemberVolumeProfile.addPiTGroupsReport( twDocWrapper, pitGroupInfos );
                } else {
                    m_PiTGroupProfile.addPiTGroupsReport( twDocWrapper, pitGroupInfos );
                }
            } else {
                if( isCg ) {
                    m_CgMemberVolumeProfile.addPiTGroupsReport( twDocWrapper );
                } else {
                    m_PiTGroupProfile.addPiTGroupsReport( twDocWrapper );
                }
            }
        } else {
            if( pitGroupInfos != null ) {
                if( isCg ) {
                    m_CgMemberVolumeProfile.addPiTGroupsSummaryReport( twDocWrapper, pitGroupInfos );
                } else {
                    m_PiTGroupProfile.addPiTGroupsSummaryReport( twDocWrapper, pitGroupInfos );
                }
            } else {
                if( isCg ) {
                    m_CgMemberVolumeProfile.addPiTGroupsSummaryReport( twDocWrapper );
                } else {
                    m_PiTGroupProfile.addPiTGroupsSummaryReport( twDocWrapper );
                }
            }
        }

        return twDocWrapper.getContents().toString();
    }

    /**
     * Same four-way choice as getPiTGroupProfile without the isCg switch. A null array uses the
     * no-array overload.
     */
    public String getPiTProfile( PITInfo[] pitInfos, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        if( !isSummary ) {
            if( pitInfos != null ) {
                m_PiTProfile.addPiTReport( twDocWrapper, pitInfos );
            } else {
                m_PiTProfile.addPiTReport( twDocWrapper );
            }
        } else {
            if( pitInfos != null ) {
                m_PiTProfile.addPiTSummaryReport( twDocWrapper, pitInfos );
            } else {
                m_PiTProfile.addPiTSummaryReport( twDocWrapper );
            }
        }
        return twDocWrapper.getContents().toString();
    }

    /**
     * Only the summary path writes a header line from Resource before the rows. The detail path
     * starts directly with the consistency group report.
     */
    public String getConsistencyGroupProfile( PITConsistencyGroupInfo[] cgInfos, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();

        if( !isSummary ) {
            if( cgInfos != null ) {
                m_ConsistencyGroupProfile.addConsistencyGroupsReport( twDocWrapper, cgInfos );
            } else {
                m_ConsistencyGroupProfile.addConsistencyGroupsReport( twDocWrapper );
            }
        } else {
            twDocWrapper.addTextLine( Resource.getString( "CONSISTENCY_GROUP_SUMMARY_HEADER" ) );
            if( cgInfos != null ) {
                m_ConsistencyGroupProfile.addConsistencyGroupsSummaryReport( twDocWrapper, cgInfos );
            } else {
                m_ConsistencyGroupProfile.addConsistencyGroupsSummaryReport( twDocWrapper );
            }
        }

        return twDocWrapper.getContents().toString();
    }

    public String getLegacyRepositoryVolumeProfile( VolumeInfo[] repos, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        // With zero snapshot repositories, it returns the contents of a fresh wrapper with nothing
        // added, so neither heading is written.
        if( m_SnapshotRepositoryProfile.getNumberOfSnapshotRepositories() == 0 ) {
            return twDocWrapper.getContents().toString();
        }

        if( !isSummary ) {
            twDocWrapper.addTextLine( Resource.getString( "PROFILE_LEGACY_SNAPSHOT_REPOS_VOLUMES_DETAILS" ),
                8 );
            twDocWrapper.addNewLine();
            // Both null and empty arrays fall back to the overload that takes no repository list.
            if( repos != null && repos.length > 0 ) {
                m_SnapshotRepositoryProfile.addSnapshotRepositoryProfileReportFor( twDocWrapper, repos );
            } else {
                m_SnapshotRepositoryProfile.addSnapshotRepositoryReport( twDocWrapper );
            }
        } else {
            twDocWrapper.addTextLine( Resource.getString( "PROFILE_LEGACY_SNAPSHOT_REPOS_VOLUMES" ),
                8 );
            twDocWrapper.addNewLine();
            if( repos != null && repos.length > 0 ) {
                m_SnapshotRepositoryProfile.addSnapshotRepositorySummaryReportFor( twDocWrapper, repos );
            } else {
                m_SnapshotRepositoryProfile.addSnapshotRepositorySummaryReport( twDocWrapper );
            }
            // Only the summary path calls unindent after its rows; the detail path leaves the
            // wrapper's indentation as it is.
            twDocWrapper.unindent();
        }

        return twDocWrapper.getContents().toString();
    }

    public String getRepositoryVolumeProfile( List<VolumeInfo> repositoryVolumes, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        // With zero concat volumes, it returns the contents of the fresh wrapper, skipping both
        // the heading and the rows.
        if( m_ConcatVolMemberPropfile.getNumberOfConcatVolumes() == 0 ) {
            return twDocWrapper.getContents().toString();
        }

        if( !isSummary ) {
            // The detail path treats an empty list like null. The summary path below checks only
            // for null, so an empty list there still uses the list overload.
            if( repositoryVolumes != null && repositoryVolumes.size() > 0 ) {
                m_ConcatVolMemberPropfile.addConcatVolumeMemberReportFor( twDocWrapper, repositoryVolumes );
            } else {
                m_ConcatVolMemberPropfile.addConcatVolumeMemberReport( twDocWrapper );
            }
        } else {
            twDocWrapper.addTextLine( Resource.getString( "PROFILE_CONCAT_VOLUME" ), 8 );
            twDocWrapper.addNewLine();
            if( repositoryVolumes != null ) {
                m_ConcatVolMemberPropfile.addConcatVolumeMemberSummaryReport( twDocWrapper, repositoryVolumes );
            } else {
                m_ConcatVolMemberPropfile.addConcatVolumeMemberSummaryReport( twDocWrapper );
            }
        }

        return twDocWrapper.getContents().toString();
    }

    /**
     * A null array selects the no-array overload in both summary and detail mode; any non-null
     * array, even an empty one, is passed through.
     */
    public String getAsyncMirrorGroupProfile( AsyncMirrorGroupInfo[] mgInfos, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        if( isSummary ){
            if( null == mgInfos ){
                m_AsyncMirrorGroupProfile.addMirrorGroupSummaryReport( twDocWrapper );
            } else {
                m_AsyncMirrorGroupProfile.addMirrorGroupSummaryReport( twDocWrapper, mgInfos );
            }
        } else {
            if( null == mgInfos ) {
                m_AsyncMirrorGroupProfile.addMirrorGroupReport( twDocWrapper );
            } else {
                m_AsyncMirrorGroupProfile.addMirrorGroupReport( twDocWrapper, mgInfos );
            }
        }
        return twDocWrapper.getContents().toString();
    }

    /**
     * Same null-array fallback as getPiTProfile, applied to PiT views.
     */
    public String getPiTViewProfile( PITViewInfo[] pitViewInfos, boolean isSummary )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        if( !isSummary ) {
            if( pitViewInfos != null ) {
                m_PiTViewProfile.addPiTViewReport( twDocWrapper, pitViewInfos );
            } else {
                m_PiTViewProfile.addPiTViewReport( twDocWrapper );
            }
        } else {
            if( pitViewInfos != null ) {
                m_PiTViewProfile.addPiTViewSummaryReport( twDocWrapper, pitViewInfos );
            } else {
                m_PiTViewProfile.addPiTViewSummaryReport( twDocWrapper );
            }
        }
        return twDocWrapper.getContents().toString();
    }

    public String getVolumeProfileFor( VolumeInfo volume )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        // Always passes true to addVolumeReportFor for this single-volume profile.
        m_VolumeProfile.addVolumeReportFor( twDocWrapper, volume, true );
        return twDocWrapper.getContents().toString();
    }

    /**
     * Passes the mappings and the isTopology flag unchanged to the partition profile and returns
     * the document text.
     */
    public String getLunMappingSummary( LunMappingInfo[] mappings, boolean isTopology )
    {
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_PartitionProfile.addPartitionSummarySection( mappings, isTopology, twDocWrapper );

        return twDocWrapper.getContents().toString();
    }

    /**
     * Returns the volume profile's summary string for the given volumes; not cached.
     */
    public String getVolumeSummary( VolumeInfo[] volumes )
    {
        return m_VolumeProfile.buildVolumeSummarySection( volumes );
    }

    public String getMissingVolumeSummary()
    {
        // Passes null to the missing volume summary builder; this method takes no selection of its
        // own.
        return m_MissingVolumeProfile.buildMissingVolumeSummarySection( null );
    }

    public String getVolumeCopySummary()
    {
        // Passes null to the volume copy summary builder in the same way.
        return m_VolumeCopyProfile.buildVolumeCopySummarySection( null );
    }

    public String getMirrorSummary()
    {
        // The mirror summary is written into a fresh document and returned as text.
        TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
        m_MirrorProfile.addMirrorSummaryReport( twDocWrapper );
        return twDocWrapper.getContents().toString();
    }

    public String getMirrorRepositorySummary()
    {
        // Passes null to the mirror repository summary builder.
        return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection( null );
    }

    public String getSnapshotSummary( SnapshotVolumeInfo[] snapshots )
    {
        // Returns the snapshot profile's summary string for the given snapshots; not cached.
        return m_SnapshotProfile.buildSnapshotSummarySection( snapshots );
    }

    public String getSnapshotRepositorySummary( VolumeInfo[] repositories )
    {
        // Returns the snapshot repository profile's summary string for the given repositories; not
        // cached.
        return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection( repositories );
    }

    public String getNVSRAMHostTypeTable()
    {
        return m_PartitionProfile.getNVSRAMHostTypeTable();
    }

    public String getHeaderText( StorageArrayInfo info )
    {
        return m_SummaryProfile.getHeaderText( info );
    }

    /**
     * Static delegate to TrayProfile; it uses no state from this Profile.
     */
    public static boolean isTrayLabelValid( TrayInfo tray, StorageArrayInfo info ) {
        return TrayProfile.isTrayLabelValid( tray, info );
    }

    /***********************************************************************************************
     * 
     * Common formatting helpers used in profile implementations.
     * 
     **********************************************************************************************/

    static void appendIndentedString( StringBuffer sb, String sMsg, int indentLevel )
    {
        // Writes the indent prefix, then the message, then the platform line separator. Levels 0
        // to 6 use that many three-space units. Any level above 6 is capped at seven units (21
        // spaces), so level 9 gets 21 spaces. A negative level falls into default with the check
        // false and gets no indent.
        switch( indentLevel ) {
            case INDENT_LEVEL_0:    // Do nothing
                    break;
            case INDENT_LEVEL_1:    sb.append( m_Indent );
                    break;
            case INDENT_LEVEL_2:    sb.append( m_LevelTwoIndent );
                    break;
            case INDENT_LEVEL_3:    sb.append( m_LevelThreeIndent );
                    break;
            case INDENT_LEVEL_4:    sb.append( m_LevelFourIndent );
                    break;
            case INDENT_LEVEL_5:    sb.append( m_LevelFiveIndent );
                    break;
            case INDENT_LEVEL_6:    sb.append( m_LevelSixIndent );
                    break;
            default:
                if( indentLevel > INDENT_LEVEL_6 ) sb.append( m_LevelSevenIndent );
                    break;

        }
        sb.append( sMsg );
        sb.append( m_NewLine );
    }

    /**
     * Uses the same indent rules as the overload above, but the body comes from
     * appendFormattedString using the key and its arguments.
     */
    static void appendIndentedString( StringBuffer sb, String sKey, Object[] args, int indentLevel )
    {
        switch( indentLevel ) {
            case INDENT_LEVEL_0:    // Do nothing
                    break;
            case INDENT_LEVEL_1:    sb.append( m_Indent );
                    break;
            case INDENT_LEVEL_2:    sb.append( m_LevelTwoIndent );
                    break;
            case INDENT_LEVEL_3:    sb.append( m_LevelThreeIndent );
                    break;
            case INDENT_LEVEL_4:    sb.append( m_LevelFourIndent );
                    break;
            case INDENT_LEVEL_5:    sb.append( m_LevelFiveIndent );
                    break;
            case INDENT_LEVEL_6:    sb.append( m_LevelSixIndent );
                    break;
            default:
                if( indentLevel > INDENT_LEVEL_6 ) sb.append( m_LevelSevenIndent );
                    break;

        }
        appendFormattedString( sb, sKey, args );
        sb.append( m_NewLine );
    }

    /**
     * With exactly one argument and a key ending in "{0}", it appends the key, trims the
     * placeholder and appends the argument. For example, "Name: {0}" with "vol1" gives "Name:
     * vol1". Other cases go through MessageFormat.format. args must not be null, because its
     * length is read first.
     */
    static void appendFormattedString( StringBuffer sb, String sKey, Object[] args )
    {
        // The shortcut skips MessageFormat processing, so a number argument such as 1234 is
        // appended as "1234", not in locale form like "1,234". Apostrophes and any other
        // placeholders in the key are also left exactly as written.
        if( args.length == 1 && sKey.endsWith( "{0}" ) ) {
            // Common case of a single arg at the end of the message key:
            // replace the trailing "{0}" with the arg directly instead of
            // going through MessageFormat.format().
            sb.append( sKey );
            // Removes exactly the three characters "{0}" just appended. The endsWith check
            // guarantees they are the last three in the buffer.
            sb.setLength( sb.length() - 3 );
            sb.append( args[0] );
        } else {
            sb.append( MessageFormat.format( sKey, args ) );
        }
    }

    public static String getSnapshotScheduleProfileFor( ScheduleInstanceInfo instance )
    {
        // Static delegate that passes true to the snapshot schedule builder for this instance.
        return SnapshotProfile.buildSnapshotScheduleProfileFor( instance, true );
    }

    public String getPiTGroupScheduleProfile( PITGroupInfo[] pitGroups )
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();
        // A null array falls back to the no-array overload of addScheduleProfile. The result is
        // built fresh on every call.
        if( pitGroups != null )
            m_PiTGroupProfile.addScheduleProfile( doc, pitGroups );
        else
            m_PiTGroupProfile.addScheduleProfile( doc );

        return doc.getContents().toString();
    }

    /**
     * Same lazy pattern for the consistency group section, which is cut from between the PiT view
     * and member volume sections when the profile exists.
     */
    public String getConsistencyGroupSectionString()
    {
        if (m_ConsistencyGroupSection == null) {
            if( (m_ProfileString != null) &&
                (m_ConsistencyGroupSectionStart != UNINITIALIZED_SECTION_INDEX) &&
                (m_ConsistencyGroupSectionEnd != UNINITIALIZED_SECTION_INDEX) ) {
                m_ConsistencyGroupSection =
                        m_ProfileString.substring(m_ConsistencyGroupSectionStart,
                                                  m_ConsistencyGroupSectionEnd);
            } else {
                // Profile hasn't been built yet, so build the section from
                // scratch
                TextDocumentWrapper twDocWrapper = new TextDocumentWrapper();
                m_ConsistencyGroupProfile.addConsistencyGroupsReport( twDocWrapper );
                m_ConsistencyGroupSection = twDocWrapper.getContents().toString();
            }
        }

        return m_ConsistencyGroupSection;
    }

    public String getConsistencyGroupScheduleProfile( PITConsistencyGroupInfo[] cgs )
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();
        // Same null fallback as the PiT group schedule method, applied to consistency groups.
        if( cgs != null )
            m_ConsistencyGroupProfile.addScheduleProfile( doc, cgs );
        else
            m_ConsistencyGroupProfile.addScheduleProfile( doc );

        return doc.getContents().toString();
    }

    public String getScheduleProfileFor( ScheduleInstanceInfo schedule )
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();
        // The document is filled by the static ProfileUtil helper with the flag true; no
        // sub-profile instance is involved.
        ProfileUtil.buildScheduleProfileFor( schedule, doc, true );

        return doc.getContents().toString();
    }
}
