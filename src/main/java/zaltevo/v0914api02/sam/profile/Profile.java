/*
 * Builds a plain-text report of one storage array by handing each report section to its own
 * builder object. All builders are created once, from the same facade and the StorageArrayInfo
 * fetched from it. getProfileString appends every section in a fixed order into one
 * TextDocumentWrapper, records where each section starts and ends, and caches the text. Most
 * section getters then cut their text out of that cache, or build only their own section when no
 * full report exists yet, and keep the result. The remaining methods pass single-item requests to
 * a builder, and static helpers write indented, formatted lines.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.BatteryInfo;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.shared.TextDocumentWrapper;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Holds no array data of its own; everything comes through the builders and the facade given to
 * the constructor. Nothing in this class ever clears the cached strings, so repeat calls return
 * the text from the first build of each piece.
 */
public class Profile
{
    /**
     * Each indent level adds three spaces: level one is 3 spaces, level two 6, up to level six at
     * 18. appendIndentedString picks one of these strings by level.
     */
    public static final String m_Indent = "   ";
    public static final String m_LevelTwoIndent = "      ";
    public static final String m_LevelThreeIndent = "         ";
    public static final String m_LevelFourIndent = "            ";
    public static final String m_LevelFiveIndent = "               ";
    public static final String m_LevelSixIndent = "                  ";
    /**
     * Read once when the class loads. Every line written by the helpers at the end of this class
     * ends with it, so the report's line endings follow the running platform.
     */
    public static final String m_NewLine = System.getProperty("line.separator");
    public static final String SPACE = " ";

    /**
     * Levels understood by appendIndentedString. Any value above INDENT_LEVEL_6 gets a fixed
     * 21-space indent, and a negative value gets no indent at all.
     */
    public static final int INDENT_LEVEL_0 = 0;
    public static final int INDENT_LEVEL_1 = 1;
    public static final int INDENT_LEVEL_2 = 2;
    public static final int INDENT_LEVEL_3 = 3;
    public static final int INDENT_LEVEL_4 = 4;
    public static final int INDENT_LEVEL_5 = 5;
    public static final int INDENT_LEVEL_6 = 6;

    static final int BLOCK_CONVERSION = 1024;
    static final int CONVERT_MS       = 1000;

    public static final int N_PORT_ONLY = 126;
    public static final int SET_DURING_INITIALIZATION = 127;
    public static final int NOT_APPLICABLE_ID = 255;

    /**
     * Single-bit flags. The combined state values below are sums of distinct bits, so each sum
     * equals the bitwise OR of those flags and a state can be tested one bit at a time.
     */
    public static final byte DRIVE_OPTIMAL = 0x01;
    public static final byte DRIVE_HOTSPARE = 0x02;
    public static final byte DRIVE_ASSIGNED = 0x04;
    public static final byte DRIVE_REPLACED = 0x08;
    public static final byte DRIVE_BYPASSED = 0x10;
    public static final byte DRIVE_UNRESPONSIVE = 0x20;

    /**
     * With no flag bit set the value is 0x00. The optimal unassigned value 0x01 has only the
     * DRIVE_OPTIMAL bit.
     */
    public static final byte DRIVE_UNASSIGNED_FAILED   = 0x00;
    public static final byte DRIVE_UNASSIGNED_OPTIMAL  = 0x01;
    public static final byte DRIVE_UNASSIGNED_BYPASSED = DRIVE_BYPASSED;

    /**
     * 0x02 is the DRIVE_HOTSPARE bit alone and 0x03 adds DRIVE_OPTIMAL. In each failed/optimal
     * pair here (0x00/0x01, 0x02/0x03, 0x04/0x05, 0x06/0x07) the two values differ only in the
     * 0x01 bit.
     */
    public static final byte DRIVE_HOTSPARE_STANDBY_FAILED   = 0x02;
    public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL  = 0x03;

    public static final byte DRIVE_ASSIGNED_FAILED   = 0x04;
    public static final byte DRIVE_ASSIGNED_OPTIMAL  = 0x05;
    /**
     * 0x10 + 0x04 = 0x14. Adding byte constants gives an int constant, and because the result fits
     * in a byte it can initialize this byte field without a cast.
     */
    public static final byte DRIVE_ASSIGNED_BYPASSED = DRIVE_BYPASSED + DRIVE_ASSIGNED;

    public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE = DRIVE_UNRESPONSIVE;
    /**
     * 0x20 + 0x04 = 0x24, the unresponsive bit together with the assigned bit.
     */
    public static final byte DRIVE_ASSIGNED_UNRESPONSIVE   = DRIVE_UNRESPONSIVE + DRIVE_ASSIGNED;

    /**
     * 0x06 carries both the hot-spare and assigned bits but not DRIVE_OPTIMAL; the optimal value
     * 0x07 adds that bit.
     */
    public static final byte DRIVE_HOTSPARE_INUSE_FAILED   = 0x06;
    public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL  = 0x07;

    public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED = DRIVE_BYPASSED + DRIVE_HOTSPARE;
    /**
     * 0x10 + 0x02 + 0x04 = 0x16, combining the bypassed, hot-spare and assigned bits.
     */
    public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED   = DRIVE_BYPASSED + DRIVE_HOTSPARE + DRIVE_ASSIGNED;

    static final int SUMMARY_TABLE_INDENTATION = 3;

    /**
     * Each *_COLUMNS count equals the length of the width array that follows it (five entries
     * here). When changing either the count or the array, keep the two equal.
     */
    static final int SUMMARY_VOL_COLUMNS = 5;
    static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH =
    {30, 30, 30, 30, 30};

    static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
    static final int[] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH =
    {150};

    static final int SUMMARY_REP_COLUMNS = 4;
    static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH =
    {40, 30, 30, 40};

    static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
    static final int[] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH =
    {40, 40, 40};

    static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
    static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH =
    {40, 30, 30, 30, 30};

    static final int SUMMARY_DRIVE_COLUMNS = 6;
    static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH =
    {30, 30, 30, 30, 30, 30};

    static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
    static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH =
    {30, 30, 30};

    static final int SUMMARY_LUN_COLUMNS = 5;
    /**
     * Unlike the uniform 30-wide tables, the LUN widths vary from 5 to 42 per column, and their
     * order matches the column order.
     */
    static final int[] SUMMARY_LUN_MAX_COLUMN_WIDTH =
    {30, 5, 10, 42, 40};

    static final int SUMMARY_NVSRAM_COLUMNS = 3;
    /**
     * Three widths for the three NVSRAM columns; like the other tables in this group, this field
     * is package-private and only code in this package can read it.
     */
    static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH =
    {20, 10, 55};

    /**
     * Starting capacity for the StringBuffer in getDriveSectionString(int). The buffer grows past
     * it when needed, so this value affects only reallocation, never the output.
     */
    static final int INITIAL_SECTION_LENGTH = 1024;

    /**
     * One builder per report section. Each is created in the constructor and reused by the full
     * build, the section getters and the per-item methods.
     */
    private SummaryProfile m_SummaryProfile;
    private ControllerProfile m_ControllerProfile;
    private VolumeGroupProfile m_VolumeGroupProfile;
    private VolumeProfile m_VolumeProfile;
    private SnapshotRepositoryProfile m_SnapshotRepositoryProfile;
    private MirrorRepositoryProfile m_MirrorRepositoryProfile;
    private SnapshotProfile m_SnapshotProfile;
    private MirrorProfile m_MirrorProfile;
    private VolumeCopyProfile m_VolumeCopyProfile;
    private MissingVolumeProfile m_MissingVolumeProfile;
    private DriveProfile m_DriveProfile;
    private DriveChannelProfile m_DriveChannelProfile;
    private TrayProfile m_TrayProfile;
    private PartitionProfile m_PartitionProfile;

    private StorageArrayFacade m_Facade;

    /**
     * Marks an offset that has not been recorded yet. While either offset of a section still holds
     * this value, that section's getter builds the section on its own instead of slicing.
     */
    private static final int UNINITIALIZED_SECTION_INDEX = -1;

    /**
     * Full report text; it stays null until getProfileString finishes. It is assigned only at the
     * very end, so an Error escaping a builder (Errors are not caught there) leaves it null.
     */
    private String m_ProfileString;

    /**
     * Each section has a cached text plus start and end offsets into m_ProfileString, with the end
     * exclusive as substring expects. The same three-field pattern repeats for every section
     * below.
     */
    private String m_SummarySection;
    private int m_SummarySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_SummarySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_ControllerSection;
    private int m_ControllerSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_ControllerSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_VolumeGroupSection;
    private int m_VolumeGroupSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_VolumeGroupSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_VolumeSection;
    private int m_VolumeSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_VolumeSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_MirrorRepositorySection;
    private int m_MirrorRepositorySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_MirrorRepositorySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_SnapshotRepositorySection;
    private int m_SnapshotRepositorySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_SnapshotRepositorySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    /**
     * Covers both repository sections together: its start is set equal to the snapshot repository
     * start and its end to the mirror repository end.
     */
    private String m_RepositorySection;
    private int m_RepositorySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_RepositorySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_SnapshotSection;
    private int m_SnapshotSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_SnapshotSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_MirrorSection;
    private int m_MirrorSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_MirrorSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_VolumeCopySection;
    private int m_VolumeCopySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_VolumeCopySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_MissingVolumeSection;
    private int m_MissingVolumeSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_MissingVolumeSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_DriveSection;
    private int m_DriveSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_DriveSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_DriveChannelSection;
    private int m_DriveChannelSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_DriveChannelSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_TraySection;
    private int m_TraySectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_TraySectionEnd   = UNINITIALIZED_SECTION_INDEX;

    private String m_PartitionSection;
    private int m_PartitionSectionStart = UNINITIALIZED_SECTION_INDEX;
    private int m_PartitionSectionEnd   = UNINITIALIZED_SECTION_INDEX;

    /**
     * Fetches StorageArrayInfo from the facade once and passes that same object to the builders
     * whose constructors take it; the facade itself goes to the rest. All fourteen builders are
     * created here, before any report text is requested.
     */
    public Profile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        m_SummaryProfile    = new SummaryProfile(m_Facade);
        m_ControllerProfile = new ControllerProfile(m_Facade);
        m_VolumeGroupProfile = new VolumeGroupProfile(saInfo);
        m_VolumeProfile      = new VolumeProfile(saInfo);
        m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile(m_Facade, saInfo);
        m_MirrorRepositoryProfile = new MirrorRepositoryProfile(saInfo);
        m_SnapshotProfile    = new SnapshotProfile(m_Facade);
        m_MirrorProfile      = new MirrorProfile(m_Facade, saInfo);
        m_VolumeCopyProfile  = new VolumeCopyProfile(m_Facade);
        m_MissingVolumeProfile = new MissingVolumeProfile(m_Facade);
        m_DriveProfile         = new DriveProfile(m_Facade);
        m_TrayProfile          = new TrayProfile(m_Facade);
        m_PartitionProfile     = new PartitionProfile(m_Facade);
        m_DriveChannelProfile = new DriveChannelProfile(m_Facade);
    }

    /**
     * Builds the whole report on the first call and returns the cached text on later calls. Each
     * step runs in its own try block, so a failing section is traced and skipped and the later
     * sections still follow. Whatever a failing builder appended before it threw stays in the
     * document and inside that section's offsets.
     */
    public String getProfileString()
    {
        // Once the profile string is set it is never rebuilt, so the offsets recorded below stay
        // consistent with it.
        if(m_ProfileString != null)
            return m_ProfileString;

        try
        {
            // Host interface and repository utilization data are collected before any text is
            // written. Each collection step has its own try block, so a failure in the first does
            // not prevent the second or the report.
            getHostInterfaces();
        }
        catch(Exception e)
        {
            // The isTracing check keeps the message and stack trace from being produced when that
            // trace level is off; in either case the exception is swallowed.
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, host interfaces: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        try
        {
            getRepositoryUtilizationList();
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, repository utilization list: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        // All sections share this one document, so every recorded offset is a running length of
        // its contents.
        TextDocumentWrapper profileDoc = new TextDocumentWrapper();

        //Summary
        m_SummarySectionStart = profileDoc.getContents().length();

        // The summary start offset set just above is read from the current length rather than
        // assumed to be zero, so the offsets stay right whatever a new wrapper already holds.
        try
        {
            m_SummaryProfile.addSummaryReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, summary section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        // Taken after the try block, so the end is recorded whether or not the section threw. The
        // next section's start is copied from it, since nothing is appended in between. For
        // example, if the summary ends at length 1200, the controller section runs from 1200 to
        // wherever the controller builder stops.
        m_SummarySectionEnd = profileDoc.getContents().length();

        //Controller
        m_ControllerSectionStart = m_SummarySectionEnd;

        try
        {
            m_ControllerProfile.buildControllerSection(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, controller section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_ControllerSectionEnd = profileDoc.getContents().length();

        //Volume Group
        m_VolumeGroupSectionStart = m_ControllerSectionEnd;

        try
        {
            m_VolumeGroupProfile.addVolumeGroupReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, volume group section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_VolumeGroupSectionEnd = profileDoc.getContents().length();

        //Volume Section
        m_VolumeSectionStart = m_VolumeGroupSectionEnd;

        try
        {
            m_VolumeProfile.addVolumeReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, volume section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_VolumeSectionEnd = profileDoc.getContents().length();

        //Repository Sections
        m_RepositorySectionStart = m_VolumeSectionEnd;

        //Snapshot Repositories
        m_SnapshotRepositorySectionStart = m_RepositorySectionStart;

        // Both repository sections append into the span opened just above, with snapshot
        // repositories first and mirror repositories directly after.
        try
        {
            m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, snapshot repository section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_SnapshotRepositorySectionEnd = profileDoc.getContents().length();

        //Mirror Repositories
        m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;

        try
        {
            m_MirrorRepositoryProfile.addMirrorRepositoryReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, mirror repository section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_MirrorRepositorySectionEnd = profileDoc.getContents().length();

        // Closing the span at the mirror repository end makes it cover both repository sections
        // back to back, with no gap between them.
        m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

        //Snapshot Section
        m_SnapshotSectionStart = m_RepositorySectionEnd;

        try
        {
            m_SnapshotProfile.addSnapshotReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, snapshot report section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_SnapshotSectionEnd = profileDoc.getContents().length();

        //Mirror Section
        m_MirrorSectionStart = m_SnapshotSectionEnd;

        try
        {
            m_MirrorProfile.addMirrorReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, mirror report section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_MirrorSectionEnd = profileDoc.getContents().length();

        // Volume copy text starts exactly where the mirror section ended, following the same
        // chaining of each start to the previous end.
        m_VolumeCopySectionStart = m_MirrorSectionEnd;

        try
        {
            m_VolumeCopyProfile.addVolumeCopyReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, volume copy section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_VolumeCopySectionEnd = profileDoc.getContents().length();

        //Missing volume section
        m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;

        try
        {
            m_MissingVolumeProfile.addMissingVolumeReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, missing volume section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_MissingVolumeSectionEnd = profileDoc.getContents().length();

        //Drive Section
        m_DriveSectionStart = m_MissingVolumeSectionEnd;

        try
        {
            m_DriveProfile.buildDriveSection(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, drive section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_DriveSectionEnd = profileDoc.getContents().length();

        // The drive channel section sits between the drive and tray sections in the full report.
        m_DriveChannelSectionStart = m_DriveSectionEnd;

        try
        {
            m_DriveChannelProfile.addDriveChannelSection(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, drive channel section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_DriveChannelSectionEnd = profileDoc.getContents().length();

        // The tray start copies the drive channel end, so the tray and partition sections remain
        // the last two in the report.
        m_TraySectionStart = m_DriveChannelSectionEnd;

        //Tray Section
        try
        {
            m_TrayProfile.addTrayReport(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, tray report section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_TraySectionEnd = profileDoc.getContents().length();

        //Lun Mapping Section
        m_PartitionSectionStart = m_TraySectionEnd;

        try
        {
            m_PartitionProfile.addPartitionSection(profileDoc);
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Exception in profile data collection, partition mapping section: " + e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        m_PartitionSectionEnd = profileDoc.getContents().length();

        // Converted once, after every section has run, so all recorded offsets index into this
        // exact string.
        m_ProfileString = profileDoc.getContents().toString();

        return m_ProfileString;
    }

    /**
     * Returns the summary text, cached after the first call. If this runs before getProfileString,
     * it builds the section on its own and keeps that copy. A later full build does not replace
     * it, so the two texts then come from separate builds.
     */
    public String getSummarySectionString()
    {
        if(m_SummarySection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_SummarySectionStart == UNINITIALIZED_SECTION_INDEX) || (m_SummarySectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                // A separate wrapper is used so that this standalone build never touches the
                // shared offsets or m_ProfileString.
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_SummaryProfile.addSummaryReport(sectionBuffer);

                m_SummarySection = sectionBuffer.getContents().toString();
            }
            else
            {
                // The offsets were recorded during the build that produced m_ProfileString, so the
                // slice is exactly the text the summary builder appended there.
                m_SummarySection = m_ProfileString.substring(m_SummarySectionStart, m_SummarySectionEnd);
            }
        }

        return m_SummarySection;
    }

    /**
     * Follows the same lazy pattern. After a full build in which the controller builder threw,
     * this returns the partial text left in the report rather than trying the section again.
     */
    public String getControllerSectionString()
    {
        if(m_ControllerSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_ControllerSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_ControllerSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_ControllerProfile.buildControllerSection(sectionBuffer);

                m_ControllerSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_ControllerSection = m_ProfileString.substring(m_ControllerSectionStart, m_ControllerSectionEnd);
            }
        }

        return m_ControllerSection;
    }

    /**
     * The volume group section is built from the StorageArrayInfo that the constructor fetched. It
     * is sliced from the full report when one exists, and cached either way.
     */
    public String getVolumeGroupSectionString()
    {
        if(m_VolumeGroupSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_VolumeGroupSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_VolumeGroupSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_VolumeGroupProfile.addVolumeGroupReport(sectionBuffer);

                m_VolumeGroupSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_VolumeGroupSection = m_ProfileString.substring(m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
            }
        }

        return m_VolumeGroupSection;
    }

    /**
     * The volume text is taken from the full report when that report is already cached. Otherwise
     * the volume section is built alone and kept for later calls.
     */
    public String getVolumeSectionString()
    {
        if(m_VolumeSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_VolumeSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_VolumeSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_VolumeProfile.addVolumeReport(sectionBuffer);

                m_VolumeSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_VolumeSection = m_ProfileString.substring(m_VolumeSectionStart, m_VolumeSectionEnd);
            }
        }

        return m_VolumeSection;
    }

    /**
     * Builds or slices each repository part separately and caches each part on its own. The two
     * parts are then joined on every call. After a full build, the joined text equals
     * m_ProfileString between the repository start and end, because the two parts are adjacent
     * there.
     */
    public String getRepositorySectionString()
    {
        //Snapshot Repository Section
        if(m_SnapshotRepositorySection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_SnapshotRepositorySectionStart == UNINITIALIZED_SECTION_INDEX) || (m_SnapshotRepositorySectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(sectionBuffer);

                m_SnapshotRepositorySection = sectionBuffer.getContents().toString();
            }
            else
            {
                // The slice covers only the snapshot repository part; the mirror repository part
                // is handled independently below, so one part can come from the full report while
                // the other was built alone.
                m_SnapshotRepositorySection = m_ProfileString.substring(m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd);
            }
        }

        //Mirror Repository Section
        if(m_MirrorRepositorySection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_MirrorRepositorySectionStart == UNINITIALIZED_SECTION_INDEX) || (m_MirrorRepositorySectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_MirrorRepositoryProfile.addMirrorRepositoryReport(sectionBuffer);

                m_MirrorRepositorySection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_MirrorRepositorySection = m_ProfileString.substring(m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd);
            }
        }

        // Reassigned on every call from the two cached parts, so it always matches them even when
        // one part was built separately.
        m_RepositorySection = m_SnapshotRepositorySection + m_MirrorRepositorySection;

        return m_RepositorySection;
    }

    /**
     * The snapshot section is cached after the first call, and it is sliced from the full report
     * whenever that report and both of its offsets are available.
     */
    public String getSnapshotSectionString()
    {
        if(m_SnapshotSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_SnapshotSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_SnapshotSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_SnapshotProfile.addSnapshotReport(sectionBuffer);

                m_SnapshotSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_SnapshotSection = m_ProfileString.substring(m_SnapshotSectionStart, m_SnapshotSectionEnd);
            }
        }

        return m_SnapshotSection;
    }

    /**
     * The mirror section is cached in the same way. Its text in the full report starts right where
     * the snapshot section ended.
     */
    public String getMirrorSectionString()
    {
        if(m_MirrorSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_MirrorSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_MirrorSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_MirrorProfile.addMirrorReport(sectionBuffer);

                m_MirrorSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_MirrorSection = m_ProfileString.substring(m_MirrorSectionStart, m_MirrorSectionEnd);
            }
        }

        return m_MirrorSection;
    }

    /**
     * The volume copy section follows the same slice-or-build rule and is kept after its first
     * computation.
     */
    public String getVolumeCopySectionString()
    {
        if(m_VolumeCopySection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_VolumeCopySectionStart == UNINITIALIZED_SECTION_INDEX) || (m_VolumeCopySectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_VolumeCopyProfile.addVolumeCopyReport(sectionBuffer);

                m_VolumeCopySection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_VolumeCopySection = m_ProfileString.substring(m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
            }
        }

        return m_VolumeCopySection;
    }

    /**
     * The missing volume text is sliced from the report, or built alone when no report exists yet,
     * and is kept after the first call.
     */
    public String getMissingVolumeSectionString()
    {
        if(m_MissingVolumeSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_MissingVolumeSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_MissingVolumeSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_MissingVolumeProfile.addMissingVolumeReport(sectionBuffer);

                m_MissingVolumeSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_MissingVolumeSection = m_ProfileString.substring(m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
            }
        }

        return m_MissingVolumeSection;
    }

    /**
     * None of the drive summary methods cache anything; every call asks DriveProfile to build
     * fresh text.
     */
    public String getDriveSummarySectionString(Vector trayList)
    {
       return m_DriveProfile.buildDriveSummary(trayList);
    }

    /**
     * Same summary, but selected by an option id; the id is passed to DriveProfile unchanged and
     * is not checked here.
     */
    public String getDriveSummarySectionString(int optionID)
    {
       return m_DriveProfile.buildDriveSummary(optionID);
    }

    public String getDriveSummaryHeader()
    {
        return m_DriveProfile.buildDriveSummaryHeader();
    }

    public String getDriveSummaryProfileFor(DriveInfo drive)
    {
        return m_DriveProfile.buildDriveSummaryProfileFor(drive);
    }

    /**
     * Collects hot-spare coverage into a fresh buffer on each call, so the text reflects whatever
     * DriveProfile reports at that moment.
     */
    public String getHotSpareCoverageSummary()
    {
        StringBuffer hotSpareBuffer = new StringBuffer();
        m_DriveProfile.appendHotSpareCoverage(hotSpareBuffer);
        return hotSpareBuffer.toString();
    }

    /**
     * The drive section is cached after its first computation, and it is sliced from the full
     * report when that report was built first.
     */
    public String getDriveSectionString()
    {
        //Drive Section
        if(m_DriveSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_DriveSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_DriveSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_DriveProfile.buildDriveSection(sectionBuffer);

                m_DriveSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_DriveSection = m_ProfileString.substring(m_DriveSectionStart, m_DriveSectionEnd);
            }
        }

        return m_DriveSection;
    }

    /**
     * Unlike the no-argument overload, this one writes into a plain StringBuffer and rebuilds on
     * every call. It never reads or fills the cached drive section.
     */
    public String getDriveSectionString(int optionID)
    {
        StringBuffer driveSummaryBuffer = new StringBuffer(INITIAL_SECTION_LENGTH);
        m_DriveProfile.buildDriveSection(driveSummaryBuffer, optionID);
        return driveSummaryBuffer.toString();
    }

    /**
     * The tray text is cached once it has been computed, and it comes from the full report
     * whenever that report is available.
     */
    public String getTraySectionString()
    {
        //Tray Section
        if(m_TraySection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_TraySectionStart == UNINITIALIZED_SECTION_INDEX) || (m_TraySectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_TrayProfile.addTrayReport(sectionBuffer);

                m_TraySection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_TraySection = m_ProfileString.substring(m_TraySectionStart, m_TraySectionEnd);
            }
        }

        return m_TraySection;
    }

    /**
     * The partition (LUN mapping) section is the last one in the full report, so its end offset
     * equals the report's full length.
     */
    public String getPartitionSectionString()
    {
        //Lun Mapping Section
        if(m_PartitionSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_PartitionSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_PartitionSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_PartitionProfile.addPartitionSection(sectionBuffer);

                m_PartitionSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_PartitionSection = m_ProfileString.substring(m_PartitionSectionStart, m_PartitionSectionEnd);
            }
        }

        return m_PartitionSection;
    }

    /**
     * The drive channel section follows the drive section in the full report and is cached after
     * the first call.
     */
    public String getDriveChannelSectionString()
    {
        if(m_DriveChannelSection == null)
        {
            //Use cached profile string to substring out the section if possible.  Otherwise,
            //request this section from the profile subcomponent.
            if((m_ProfileString == null) || (m_DriveChannelSectionStart == UNINITIALIZED_SECTION_INDEX) || (m_DriveChannelSectionEnd == UNINITIALIZED_SECTION_INDEX))
            {
                TextDocumentWrapper sectionBuffer = new TextDocumentWrapper();

                m_DriveChannelProfile.addDriveChannelSection(sectionBuffer);

                m_DriveChannelSection = sectionBuffer.getContents().toString();
            }
            else
            {
                m_DriveChannelSection = m_ProfileString.substring(m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
            }
        }

        return m_DriveChannelSection;
    }

    /**
     * Writes the topology profile and then the NVSRAM host type table, each followed by a new
     * line. Nothing is cached, so every call rebuilds both parts.
     */
    public String getTopologyString()
    {
        TextDocumentWrapper topologyDoc = new TextDocumentWrapper();

        m_PartitionProfile.addTopologyProfile(topologyDoc);

        topologyDoc.addNewLine();

        m_PartitionProfile.addNVSRAMHostTypeTable(topologyDoc);

        topologyDoc.addNewLine();

        return topologyDoc.getContents().toString();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //The following methods allow the profile data to be collected outside of the profile
    //building process.
    /////////////////////////////////////////////////////////////////////////////////////////////
    public void getHostInterfaces()
    {
        // Delegates to ControllerProfile. getProfileString calls this first, inside its own try
        // block, so a failure here never stops the report.
        m_ControllerProfile.getHostInterfaces();
    }

    public void getRepositoryUtilizationList()
    {
        // Delegates to SnapshotRepositoryProfile; getProfileString calls this second, also guarded
        // by its own try block.
        m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
    }

     /******************************************************************************************
     * Returns the properties of the specified battery.
     *
     * @param battery specifies the battery whose properties are to be fetched
     * @param saInfo the storage array the battery belongs to
     ******************************************************************************************/
    public static Vector getBatteryPropertiesFor(BatteryInfo battery, StorageArrayInfo saInfo)
    {
        // Static, so it can be used without a Profile instance; it passes both arguments straight
        // to TrayProfile.
        return TrayProfile.getBatteryPropertiesFor(battery, saInfo);
    }

    public static String getSnapshotProfileFor(SnapshotVolumeInfo snapshot)
    {
        // Static delegation to SnapshotProfile, needing no facade or instance.
        return SnapshotProfile.buildSnapshotProfileFor(snapshot);
    }

    public String getVolumeGroupProfileFor(VolumeGroupInfo volumeGroup)
    {
        // Each per-item method that writes into a document creates a fresh one, so nothing from
        // earlier calls or the full report leaks into the result.
        TextDocumentWrapper volumeGroupDoc = new TextDocumentWrapper();

        m_VolumeGroupProfile.addVolumeGroupReportFor(volumeGroup, volumeGroupDoc);

        return volumeGroupDoc.getContents().toString();
    }

    public String getDriveProfileFor(DriveInfo drive)
    {
        return m_DriveProfile.buildDriveProfileFor(drive);
    }

    public String getControllerProfileFor(ControllerInfo controller)
    {
        TextDocumentWrapper controllerDoc = new TextDocumentWrapper();

        // Writes only the given controller's profile into the new document and returns its text.
        m_ControllerProfile.addControllerProfileFor(controller,  controllerDoc);

        return controllerDoc.getContents().toString();
    }

    public String getControllerSummary(ControllerInfo controller)
    {
        // Returns the builder's string directly, without a document or caching.
        return m_ControllerProfile.buildControllerSummaryFor(controller);
    }
    public String getVolumeCopyProfileFor(VolumeCopyInfo volCopy)
    {
        TextDocumentWrapper volCopyDoc = new TextDocumentWrapper();

        // Note the argument order: the document comes first here, unlike the controller call above
        // where the item comes first.
        m_VolumeCopyProfile.addVolumeCopyReportFor(volCopyDoc, volCopy);

        return volCopyDoc.getContents().toString();
    }

    public String getSnapshotRepositoryProfileFor(VolumeInfo snapshotRepository)
    {
        TextDocumentWrapper snapshotRepositoryDoc = new TextDocumentWrapper();

        m_SnapshotRepositoryProfile.addSnapshotRepositoryReportFor(snapshotRepositoryDoc, snapshotRepository);

        return snapshotRepositoryDoc.getContents().toString();
    }

    public String getVolumeProfileFor(VolumeInfo volume)
    {
        TextDocumentWrapper volumeDoc = new TextDocumentWrapper();

        // The third argument is passed as the literal true; its effect is decided inside
        // VolumeProfile.
        m_VolumeProfile.addVolumeReportFor(volumeDoc, volume, true);

        return volumeDoc.getContents().toString();
    }

    public String getLunMappingSummary(LunMappingInfo[] lunMappings, boolean applyFilters)
    {
        TextDocumentWrapper lunMappingDoc = new TextDocumentWrapper();

        // The mappings and the applyFilters flag are passed through unchanged.
        m_PartitionProfile.addPartitionSummarySection(lunMappings, applyFilters, lunMappingDoc);

        return lunMappingDoc.getContents().toString();
    }

    public String getVolumeSummary(VolumeInfo[] volumes)
    {
        return m_VolumeProfile.buildVolumeSummarySection(volumes);
    }

    public String getMissingVolumeSummary()
    {
        // Passes null as the only argument. What a null argument selects is decided inside
        // MissingVolumeProfile, not here, and the same holds for the three summaries below.
        return m_MissingVolumeProfile.buildMissingVolumeSummarySection(null);
    }

    public String getVolumeCopySummary()
    {
        return m_VolumeCopyProfile.buildVolumeCopySummarySection(null);
    }

    public String getMirrorSummary()
    {
        return m_MirrorProfile.buildMirrorSummarySection(null);
    }

    public String getMirrorRepositorySummary()
    {
        return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection(null);
    }

    public String getVolumeSummaryHeaders()
    {
        return m_VolumeProfile.buildVolumeSummaryHeader();
    }

    public String getSnapshotRepositorySummaryHeaders()
    {
        return m_SnapshotRepositoryProfile.buildSnapshotRepositoryVolumeSummaryHeader();
    }

    public String getSnapshotSummaryHeaders()
    {
        return m_SnapshotProfile.buildSnapshotVolumeSummaryHeader();
    }

    public String getVolumeSummaryFor(VolumeInfo volume)
    {
        return m_VolumeProfile.buildVolumeSummaryFor(volume);
    }

    public String getSnapshotSummaryFor(SnapshotVolumeInfo snapshot)
    {
        return m_SnapshotProfile.buildSnapshotSummaryFor(snapshot);
    }

    public String getSnapshotRepositorySummaryFor(VolumeInfo repository)
    {
        return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummaryFor(repository);
    }

    public String getSnapshotSummary(SnapshotVolumeInfo[] snapshots)
    {
        return m_SnapshotProfile.buildSnapshotSummarySection(snapshots);
    }

    public String getSnapshotRepositorySummary(VolumeInfo[] snapshotRepositories)
    {
        return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection(snapshotRepositories);
    }

    public String getNVSRAMHostTypeTable()
    {
        return m_PartitionProfile.getNVSRAMHostTypeTable();
    }

    public String getHeaderText(StorageArrayInfo saInfo)
    {
        // Uses the StorageArrayInfo the caller passes, not the one fetched in the constructor.
        return m_SummaryProfile.getHeaderText(saInfo);
    }

    public static boolean isTrayLabelValid(TrayInfo trayInfo, StorageArrayInfo saInfo)
    {
        // Static pass-through to TrayProfile, so it is usable without an instance.
        return TrayProfile.isTrayLabelValid(trayInfo, saInfo);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //Helper methods used by profile building subcomponents
    /////////////////////////////////////////////////////////////////////////////////////////////
    static void appendIndentedString(StringBuffer buffer, String inputString, int indentLevel)
    {
        // Writes one line: the indent for the level, then the text, then the line separator. For
        // example, level 2 with "Name" appends six spaces, "Name" and the separator; level 9 gets
        // 21 spaces and level -1 gets none.
        switch(indentLevel)
        {
            case INDENT_LEVEL_0:
                break;
            case INDENT_LEVEL_1:
                buffer.append(m_Indent);
                break;
            case INDENT_LEVEL_2:
                buffer.append(m_LevelTwoIndent);
                break;
            case INDENT_LEVEL_3:
                buffer.append(m_LevelThreeIndent);
                break;
            case INDENT_LEVEL_4:
                buffer.append(m_LevelFourIndent);
                break;
            case INDENT_LEVEL_5:
                buffer.append(m_LevelFiveIndent);
                break;
            case INDENT_LEVEL_6:
                buffer.append(m_LevelSixIndent);
                break;
            default:
                // Levels above six all share one 21-space indent instead of growing further.
                // Negative levels reach this default too, fail the test, and append nothing.
                if(indentLevel > INDENT_LEVEL_6)
                    buffer.append(m_LevelSixIndent + m_Indent);
        }

        // The text is appended exactly as given, without being trimmed or formatted.
        buffer.append(inputString);
        buffer.append(m_NewLine);
    }

    /**
     * Indents exactly like the three-argument overload. The difference is that the text is filled
     * with arguments through appendFormattedString before the line separator is added.
     */
    static void appendIndentedString(StringBuffer buffer, String inputString, Object[] arguments, int indentLevel)
    {
       switch(indentLevel)
       {
           case INDENT_LEVEL_0:
               break;
           case INDENT_LEVEL_1:
               buffer.append(m_Indent);
               break;
           case INDENT_LEVEL_2:
               buffer.append(m_LevelTwoIndent);
               break;
           case INDENT_LEVEL_3:
               buffer.append(m_LevelThreeIndent);
               break;
           case INDENT_LEVEL_4:
                buffer.append(m_LevelFourIndent);
                break;
           case INDENT_LEVEL_5:
                buffer.append(m_LevelFiveIndent);
                break;
           case INDENT_LEVEL_6:
                buffer.append(m_LevelSixIndent);
                break;
           default:
               if(indentLevel > INDENT_LEVEL_6)
                   buffer.append(m_LevelSixIndent + m_Indent);
       }

       appendFormattedString(buffer, inputString, arguments);

       buffer.append(m_NewLine);
    }

    /**
     * Appends the pattern filled with its arguments, adding no line separator. If the arguments
     * array is null, the length check throws NullPointerException.
     */
    static void appendFormattedString(StringBuffer buffer, String inputString, Object[] arguments)
    {
        //Single trailing argument: substitute it directly instead of running MessageFormat
        if(arguments.length == 1 && inputString.endsWith("{0}"))
        {
            // Shortcut path: for example, "Status: {0}" with "Optimal" first appends "Status:
            // {0}", then trims three characters to leave "Status: ", and finally appends
            // "Optimal".
            buffer.append(inputString);
            // Removes exactly the three characters of the trailing "{0}". Any earlier "{0}" in the
            // same pattern stays as literal text on this path.
            buffer.setLength(buffer.length() - 3);
            // append(Object) goes through String.valueOf, so a null argument prints as "null". A
            // number prints without the grouping that MessageFormat would add, e.g. 12345 rather
            // than 12,345 in many locales. Apostrophes in the pattern are also kept as written
            // instead of being treated as quotes.
            buffer.append(arguments[0]);
        }
        else
            buffer.append(MessageFormat.format(inputString, arguments));

    }
}
