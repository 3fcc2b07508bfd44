/*
 * Builds a storage array's text profile by handing each section to its own builder object, all
 * created in the constructor from one StorageArrayFacade and the StorageArrayInfo it returns.
 * getProfileString runs the builders in a fixed order into one TextDocumentWrapper, records where
 * each section's characters start and end, and caches the whole text. Each section getter then
 * cuts its section out of that cached text by those offsets; if the full profile has not been
 * built, it builds only that one section. The remaining methods pass single-object and summary
 * requests straight to the builders, and static indent and format helpers plus layout constants
 * are kept here at package level.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.BatteryInfo;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.LunMappingInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.shared.TextDocumentWrapper;

import java.text.MessageFormat;
import java.util.Vector;

/**
* This class builds the profile <br>
 */
public class Profile {
	/** Level one indent **/
	public static final String m_Indent = "   ";
	/**
	 * Each indent level adds three spaces to the one before it: m_Indent is 3 spaces, this is 6,
	 * and the levels go 9, 12, 15 and up to 18 for level six. appendIndentedString maps levels to
	 * these strings.
	 */
	public static final String m_LevelTwoIndent = "      ";
	public static final String m_LevelThreeIndent = "         ";
	public static final String m_LevelFourIndent = "            ";
	public static final String m_LevelFiveIndent = "               ";
	public static final String m_LevelSixIndent = "                  ";

	/** New line **/
	public static final String m_NewLine = System.getProperty("line.separator");
	public static final String SPACE = " ";
	/**
	 * These level numbers match the switch cases in both appendIndentedString overloads. Level 0
	 * adds no indent and each step adds three spaces.
	 */
	public static final int INDENT_LEVEL_0 = 0;
	public static final int INDENT_LEVEL_1 = 1;
	public static final int INDENT_LEVEL_2 = 2;
	public static final int INDENT_LEVEL_3 = 3;
	public static final int INDENT_LEVEL_4 = 4;
	public static final int INDENT_LEVEL_5 = 5;
	public static final int INDENT_LEVEL_6 = 6;
	/**
	 * 1024 also sets the starting capacity of the buffer in getDriveSectionString(int) and the
	 * value of INITIAL_SECTION_LENGTH below.
	 */
	static final int BLOCK_CONVERSION = 1024;
	static final int CONVERT_MS = 1000;
    public static final int N_PORT_ONLY = 126;
    public static final int SET_DURING_INITIALIZATION = 127;
    public static final int NOT_APPLICABLE_ID = 255;
    
	/**
	 * Each status flag is a distinct bit (0x01, 0x02, 0x04, 0x08, 0x10, 0x20), so the display
	 * values below can OR them together without overlap.
	 */
	public static final byte DRIVE_OPTIMAL                 = 0x01;
	public static final byte DRIVE_HOTSPARE                = 0x02;
	public static final byte DRIVE_ASSIGNED                = 0x04;
	public static final byte DRIVE_REPLACED                = 0x08;
	public static final byte DRIVE_BYPASSED                = 0x10;
	public static final byte DRIVE_UNRESPONSIVE            = 0x20;
    
    /* When Displaying the Drive Status, use the values below
     * which combine the status flags listed above
     */
    public static final byte DRIVE_UNASSIGNED_FAILED       = 0x00;
    /**
     * An unassigned drive with no other flag is optimal when only bit 0x01 is set, and failed when
     * no bit is set at all (0x00).
     */
    public static final byte DRIVE_UNASSIGNED_OPTIMAL      = (DRIVE_OPTIMAL);
    public static final byte DRIVE_UNASSIGNED_BYPASSED     = (DRIVE_BYPASSED);
    public static final byte DRIVE_HOTSPARE_STANDBY_FAILED = (DRIVE_HOTSPARE);
    /**
     * A hot spare on standby is 0x02; setting the optimal bit as well gives 0x02 | 0x01 = 0x03.
     */
    public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL= (DRIVE_HOTSPARE  | DRIVE_OPTIMAL);
    public static final byte DRIVE_ASSIGNED_FAILED         = (DRIVE_ASSIGNED);
    public static final byte DRIVE_ASSIGNED_OPTIMAL        = (DRIVE_ASSIGNED  | DRIVE_OPTIMAL);
    public static final byte DRIVE_ASSIGNED_BYPASSED       = (DRIVE_ASSIGNED  | DRIVE_BYPASSED);
    
    public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE = (DRIVE_UNRESPONSIVE);
    /**
     * Assigned and unresponsive gives 0x04 | 0x20 = 0x24, while an unassigned unresponsive drive
     * is 0x20 alone.
     */
    public static final byte DRIVE_ASSIGNED_UNRESPONSIVE   = (DRIVE_ASSIGNED  | DRIVE_UNRESPONSIVE);
    
    public static final byte DRIVE_HOTSPARE_INUSE_FAILED   = (DRIVE_HOTSPARE  | DRIVE_ASSIGNED);
    /**
     * An in-use hot spare has both the hot-spare and assigned bits set: 0x02 | 0x04 = 0x06 when
     * failed, and 0x06 | 0x01 = 0x07 when optimal.
     */
    public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL  = (DRIVE_HOTSPARE  | DRIVE_ASSIGNED | DRIVE_OPTIMAL);
    
    public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED = (DRIVE_HOTSPARE  | DRIVE_BYPASSED);
    /**
     * 0x02 | 0x10 | 0x04 = 0x16. The unassigned bypassed hot spare just above is 0x02 | 0x10 =
     * 0x12.
     */
    public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED   = (DRIVE_HOTSPARE  | DRIVE_BYPASSED | DRIVE_ASSIGNED );
    
	/**
	 * Summary tables start at indent level three, which is nine spaces by the mapping in
	 * appendIndentedString.
	 */
	static final int SUMMARY_TABLE_INDENTATION = INDENT_LEVEL_3;

    /**
     * Each *_COLUMNS count is paired with a width array that has exactly that many entries (five
     * here). A column added or removed has to change both together.
     */
    static final int SUMMARY_VOL_COLUMNS         = 5;
    static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH =
    {                                           30,
                                                30,
                                                30,
                                                30,
                                                30};

    static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
    static final int[] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH =
    {                                           150};

    static final int SUMMARY_REP_COLUMNS         = 4;
    static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH =
    {                                           40,
                                                30,
                                                30,
                                                40};

    static final int SUMMARY_SNAPSHOT_COLUMNS    = 3;
    static final int[] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH =
    {                                           40,
                                                40,
                                                40};

    static final int SUMMARY_MIRROR_REP_COLUMNS  = 5;
    static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH =
    {                                           40,
                                                30,
                                                30,
                                                30,
                                                30};

    static final int SUMMARY_DRIVE_COLUMNS       = 6;
    static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH =
    {                                           30,
                                                30,
                                                30,
                                                30,
                                                30,
                                                30};

    static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
    static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH =
    {                                           30,
                                                30,
                                                30};
    
    static final int SUMMARY_LUN_COLUMNS         = 5;
    /**
     * The LUN summary uses uneven widths (30, 5, 10, 42 and 40, a total of 127). The other tables
     * use the same width for each of their columns.
     */
    static final int[] SUMMARY_LUN_MAX_COLUMN_WIDTH =
    {                                           30,
                                                5,
                                                10,
                                                42,
                                                40};

    static final int SUMMARY_NVSRAM_COLUMNS      = 3;
    /**
     * The NVSRAM table has three widths (20, 10, 55) to match SUMMARY_NVSRAM_COLUMNS.
     */
    static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH =
    {                                           20,
                                                10,
                                                55 };
                                                            
	/**
	 * Equals BLOCK_CONVERSION, so it is 1024 characters.
	 */
	static final int INITIAL_SECTION_LENGTH = BLOCK_CONVERSION;

	/**
	 * One builder per profile area. All are assigned once in the constructor, and the section
	 * getters and per-object methods delegate to them.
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
	/**
	 * The facade is kept so the builders share it. The constructor also reads the array info from
	 * it once.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Public constructor for Profile.
     * @param facade - the StorageArrayFacade for this profile
	 * 
	 * @precondition none
	 * @postcondition none
	 */
	public Profile(StorageArrayFacade facade) {
		// The facade is stored before anything reads it. A null facade fails at the
		// getStorageArrayInfo call on the next line.
		m_Facade = facade;
		
		// The array info is fetched once, and this same object is handed to the volume group,
		// volume, snapshot repository, mirror repository and mirror builders. The other builders
		// receive only the facade.
		StorageArrayInfo jal = m_Facade.getStorageArrayInfo();
		// The order of construction here does not affect the output; the order of sections in the
		// profile is fixed by getProfileString.
		m_SummaryProfile = new SummaryProfile(m_Facade);
		m_ControllerProfile = new ControllerProfile(m_Facade);
		m_VolumeGroupProfile = new VolumeGroupProfile(jal);
		m_VolumeProfile = new VolumeProfile(jal);
		m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile(m_Facade,
				jal);
		m_MirrorRepositoryProfile = new MirrorRepositoryProfile(jal);
		m_SnapshotProfile = new SnapshotProfile(m_Facade);
		m_MirrorProfile = new MirrorProfile(m_Facade, jal);
		m_VolumeCopyProfile = new VolumeCopyProfile(m_Facade);
		m_MissingVolumeProfile = new MissingVolumeProfile(m_Facade);
		m_DriveProfile = new DriveProfile(m_Facade);
		m_TrayProfile = new TrayProfile(m_Facade);
		m_PartitionProfile = new PartitionProfile(m_Facade);
		m_DriveChannelProfile = new DriveChannelProfile(m_Facade);
	}

	/**
	 * Stays null until getProfileString finishes. It serves both as the cache of the full text and
	 * as the signal the section getters check before slicing.
	 */
	private String m_ProfileString;
	private String m_SummarySection;
	/**
	 * Start and end are character offsets into m_ProfileString, -1 until getProfileString sets
	 * them. Each section's start equals the previous section's end, so the sections cover the text
	 * with no gaps.
	 */
	private int m_SummarySectionStart = -1;
	private int m_SummarySectionEnd = -1;

	private String m_ControllerSection;
	private int m_ControllerSectionStart = -1;
	private int m_ControllerSectionEnd = -1;

	private String m_VolumeGroupSection;
	private int m_VolumeGroupSectionStart = -1;
	private int m_VolumeGroupSectionEnd = -1;

	private String m_VolumeSection;
	private int m_VolumeSectionStart = -1;
	private int m_VolumeSectionEnd = -1;

	private String m_MirrorRepositorySection;
	private int m_MirrorRepositorySectionStart = -1;
	private int m_MirrorRepositorySectionEnd = -1;

	private String m_SnapshotRepositorySection;
	private int m_SnapshotRepositorySectionStart = -1;
	private int m_SnapshotRepositorySectionEnd = -1;

	/**
	 * The repository range spans the snapshot repository section followed by the mirror repository
	 * section, which are adjacent in the profile text.
	 */
	private String m_RepositorySection;
	private int m_RepositorySectionStart = -1;
	private int m_RepositorySectionEnd = -1;

	private String m_SnapshotSection;
	private int m_SnapshotSectionStart = -1;
	private int m_SnapshotSectionEnd = -1;

	private String m_MirrorSection;
	private int m_MirrorSectionStart = -1;
	private int m_MirrorSectionEnd = -1;

	private String m_VolumeCopySection;
	private int m_VolumeCopySectionStart = -1;
	private int m_VolumeCopySectionEnd = -1;

	private String m_MissingVolumeSection;
	private int m_MissingVolumeSectionStart = -1;
	private int m_MissingVolumeSectionEnd = -1;

	private String m_DriveSection;
	private int m_DriveSectionStart = -1;
	private int m_DriveSectionEnd = -1;

	private String m_DriveChannelSection;
	private int m_DriveChannelSectionStart = -1;
	private int m_DriveChannelSectionEnd = -1;

	private String m_TraySection;
	private int m_TraySectionStart = -1;
	private int m_TraySectionEnd = -1;

	private String m_PartitionSection;
	private int m_PartitionSectionStart = -1;
	private int m_PartitionSectionEnd = -1;

	/**
	 * Marks a start or end offset that getProfileString has not assigned yet.
	 */
	static final private int UNINITIALIZED_SECTION_INDEX = -1;

	/************************************************************************
	 * Storage Array Profile: This method returns the Storage Array's profile
	 * string. It builds the profile string once, remembers where each
	 * section starts and ends, and returns the entire string.
	 * 
	 * return - Profile string
	 ***********************************************************************/
	public String getProfileString() {
		//check to see the profile string already exists 
        if (m_ProfileString != null) {
            // After the first build, the cached text is returned as is, so changes to the array
            // made after that call do not show up in later results.
            return m_ProfileString;
        }
        //Each call to build a sub section is enclosed in a try..catch so
        //that a failure in a single section does not keep the rest of the
        //profile from being returned.

        //Collect the host interfaces before building the sections.
        try {
            // Runs before any section is built, so the controller builder has collected host
            // interfaces by the time the controller section is written.
            getHostInterfaces();
        } catch (Exception e) {
            // Every failure in this method is only traced, and only when trace category 79 is
            // enabled. Otherwise it is dropped silently and the build moves on.
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, host interfaces: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }

        //Collect the repository utilization list before building the sections.
        try {
            // The snapshot repository builder collects its utilization list here, ahead of the
            // snapshot repository section that follows later.
            getRepositoryUtilizationList();
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, repository utilization list: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }

		// All sections are written into this one document, so document lengths taken between the
		// builder calls are valid character indices into the final string.
		TextDocumentWrapper profileText = new TextDocumentWrapper();

        // The length is taken before the builder runs and again after it. For example, if the
        // summary appends 1200 characters, its range is 0 to 1200 and the controller section then
        // starts at 1200.
        m_SummarySectionStart = profileText.getContents().length();
        try {
            m_SummaryProfile.addSummaryReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, summary section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        // Taken even when the builder threw, so any text it appended before failing stays in the
        // profile and falls inside this section's range.
        m_SummarySectionEnd = profileText.getContents().length();

        // Reusing the previous end instead of re-reading the length gives the same value, because
        // nothing is appended between the two steps.
        m_ControllerSectionStart = m_SummarySectionEnd;
        try {
            m_ControllerProfile.buildControllerSection(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, controller section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_ControllerSectionEnd = profileText.getContents().length();

        m_VolumeGroupSectionStart = m_ControllerSectionEnd;
        try {
            m_VolumeGroupProfile.addVolumeGroupReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, volume group section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_VolumeGroupSectionEnd = profileText.getContents().length();

        m_VolumeSectionStart = m_VolumeGroupSectionEnd;
        try {
            m_VolumeProfile.addVolumeReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                   "Exception in profile data collection, volume section: " + 
                   e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_VolumeSectionEnd = profileText.getContents().length();

        m_RepositorySectionStart = m_VolumeSectionEnd;
        m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
        try {
                m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, snapshot repository section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_SnapshotRepositorySectionEnd = profileText.getContents().length();

        m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
        try {
            m_MirrorRepositoryProfile.addMirrorRepositoryReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, mirror repository section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_MirrorRepositorySectionEnd = profileText.getContents().length();
        // Since the mirror repository section starts where the snapshot repository section ends,
        // this range holds exactly the two parts in order.
        m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

        // The snapshot section follows the whole repository range, not just the mirror repository
        // part, though both end at the same offset.
        m_SnapshotSectionStart = m_RepositorySectionEnd;
        try {
            m_SnapshotProfile.addSnapshotReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, snapshot report section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_SnapshotSectionEnd = profileText.getContents().length();

        m_MirrorSectionStart = m_SnapshotSectionEnd;
        try {
            m_MirrorProfile.addMirrorReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, mirror report section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_MirrorSectionEnd = profileText.getContents().length();

        m_VolumeCopySectionStart = m_MirrorSectionEnd;
        try {
            m_VolumeCopyProfile.addVolumeCopyReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, volume copy section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_VolumeCopySectionEnd = profileText.getContents().length();

        m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;
        try {
            m_MissingVolumeProfile.addMissingVolumeReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, missing volume section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_MissingVolumeSectionEnd = profileText.getContents().length();

        m_DriveSectionStart = m_MissingVolumeSectionEnd;
        try {
            m_DriveProfile.buildDriveSection(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, drive section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_DriveSectionEnd = profileText.getContents().length();

        m_DriveChannelSectionStart = m_DriveSectionEnd;
        try {
            m_DriveChannelProfile.addDriveChannelSection(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, drive channel section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_DriveChannelSectionEnd = profileText.getContents().length();

        m_TraySectionStart = m_DriveChannelSectionEnd;
        try {
            m_TrayProfile.addTrayReport(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, tray report section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_TraySectionEnd = profileText.getContents().length();

        // The partition section is built last, so its end equals the full length of the text
        // converted on the next step.
        m_PartitionSectionStart = m_TraySectionEnd;
        try {
            m_PartitionProfile.addPartitionSection(profileText);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, 
                    "Exception in profile data collection, partition mapping section: " + 
                    e.toString());
                Trace.printStackTrace(79, e);
            }
        }
        m_PartitionSectionEnd = profileText.getContents().length();

		// The offsets are set before this assignment, so once m_ProfileString is non-null every
		// start and end has been assigned.
		m_ProfileString = profileText.getContents().toString();

		return m_ProfileString;
	}
    /********************************************************************
     * getSummarySectionString This method returns the summary
     * section.
     *
     * @return String of Summary Section
     * 
     *******************************************************************/
    public String getSummarySectionString() {
		// The section is cached on first use. If the full profile exists, the section is sliced
		// out of it by offsets; otherwise only this section is built. Unlike getProfileString, the
		// build in the else branch has no try/catch, so a builder exception reaches the caller. A
		// section built this way stays cached even after the full profile is built later.
		if (m_SummarySection == null) {
			if (m_ProfileString != null &&
				m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_SummarySectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_SummarySection = m_ProfileString.substring(
					m_SummarySectionStart, m_SummarySectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_SummaryProfile.addSummaryReport(profileText);
				m_SummarySection = profileText.getContents().toString();
			}
		}
		return m_SummarySection;
    }

    /********************************************************************
     * getControllerSectionString This method returns the controller
     * section.
     *
     * @return String of Controller Section
     * 
     *******************************************************************/
    public String getControllerSectionString() {
		// Follows the same pattern as the summary getter: slice from the cached profile when
		// available, otherwise build only the controller section, uncaught and cached.
		if (m_ControllerSection == null) {
			if (m_ProfileString != null &&
				m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_ControllerSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_ControllerSection = m_ProfileString.substring(
					m_ControllerSectionStart, m_ControllerSectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_ControllerProfile.buildControllerSection(profileText);
				m_ControllerSection = profileText.getContents().toString();
			}
		}
		return m_ControllerSection;
    }

    /********************************************************************
     * getVolumeGroupSectionString This method returns
     * the volumeGroups section.
     *
     * @return String of Volume Group Section
     * 
     *******************************************************************/
    public String getVolumeGroupSectionString() {
		// Slices the volume group range when the full profile exists, otherwise builds only the
		// volume group report into a new document.
		if (m_VolumeGroupSection == null) {
			if (m_ProfileString != null &&
				m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeGroupSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_VolumeGroupSection = m_ProfileString.substring(
					m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_VolumeGroupProfile.addVolumeGroupReport(
					profileText);
				m_VolumeGroupSection = profileText.getContents().toString();
			}
		}
		return m_VolumeGroupSection;
    }

    /********************************************************************
     * getVolumeSectionString This method returns
     * the volumes section.
     *
     * @return String of Volume Section
     * 
     *******************************************************************/
    public String getVolumeSectionString() {
		// Either the slice between the volume offsets or a standalone volume report. The result is
		// cached either way.
		if (m_VolumeSection == null) {
			if (m_ProfileString != null &&
				m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_VolumeSection = m_ProfileString.substring(
					m_VolumeSectionStart, m_VolumeSectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_VolumeProfile.addVolumeReport(profileText);
				m_VolumeSection = profileText.getContents().toString();
			}
		}
		return m_VolumeSection;
    }

    /********************************************************************
     * getRepositorySectionString This method returns
     * the repositories section (snapshot and mirror repositories).
     *
     * @return String of Repository Section
     * 
     *******************************************************************/
    public String getRepositorySectionString() {
		// Each half is cached separately, using the same slice-or-build choice as the other
		// getters. The concatenation below runs on every call and overwrites m_RepositorySection.
		// With the full profile built, it equals the text from the repository start to the
		// repository end, because the two halves are adjacent.
		if (m_SnapshotRepositorySection == null) {
			if (m_ProfileString != null &&
				m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_SnapshotRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_SnapshotRepositorySection = m_ProfileString.substring(
					m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd);
			} else {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(profileText);
				m_SnapshotRepositorySection=profileText.getContents().toString();
			}
		}
		// Checked independently of the snapshot half, so one half may be sliced while the other
		// was built on its own earlier.
		if (m_MirrorRepositorySection == null) {
			if (m_ProfileString != null &&
				m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MirrorRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_MirrorRepositorySection = m_ProfileString.substring(
					m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd);
			} else {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_MirrorRepositoryProfile.addMirrorRepositoryReport(profileText);
				m_MirrorRepositorySection = profileText.getContents().toString();
			}
		}
		m_RepositorySection = m_SnapshotRepositorySection + 
			m_MirrorRepositorySection;
		return m_RepositorySection;
    }

    /********************************************************************
     * getSnapshotSectionString This method returns the data section
     * containing the information for snapshot volume(s)
     * 
     * @return String of SnapshotVolume data profile section
     * 
     *******************************************************************/
    public String getSnapshotSectionString() {
		// Slices the snapshot range or builds only the snapshot report. Builder exceptions
		// propagate on the build path.
		if (m_SnapshotSection == null) {
			if (m_ProfileString != null &&
				m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_SnapshotSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_SnapshotSection = m_ProfileString.substring(
					m_SnapshotSectionStart, m_SnapshotSectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_SnapshotProfile.addSnapshotReport(profileText);
				m_SnapshotSection = profileText.getContents().toString();
			}
		}
		return m_SnapshotSection;
    }

    /********************************************************************
     * getMirrorSectionString This method returns the data section
     * containing the information for mirror volume(s)
     * 
     * @return String of Mirror data profile section
     * 
     *******************************************************************/
    public String getMirrorSectionString() {
		// Slices the mirror range or builds only the mirror report, and caches the result.
		if (m_MirrorSection == null) {
			if (m_ProfileString != null &&
				m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MirrorSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_MirrorSection = m_ProfileString.substring(
					m_MirrorSectionStart, m_MirrorSectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_MirrorProfile.addMirrorReport(profileText);
				m_MirrorSection = profileText.getContents().toString();
			}
		}
		return m_MirrorSection;
    }

   /********************************************************************
     * getVolumeCopySectionString This method returns the data section
     * containing the information for volume copies
     * 
     * @return String of VolumeCopy data profile section
     * 
     *******************************************************************/
    public String getVolumeCopySectionString() {
		// Slices the volume copy range or builds only the volume copy report, and caches the
		// result.
		if (m_VolumeCopySection == null) {
			if (m_ProfileString != null &&
				m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeCopySectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_VolumeCopySection = m_ProfileString.substring(
					m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_VolumeCopyProfile.addVolumeCopyReport(profileText);
				m_VolumeCopySection = profileText.getContents().toString();
			}
		}
		return m_VolumeCopySection;
    }

    /********************************************************************
     * getMissingVolumeSectionString returns the section of the profile 
     * describing missing volumes (if any)
     * 
     * @return String of MissingVolume data profile section
     * 
     *******************************************************************/
    public String getMissingVolumeSectionString() {
		// Slices the missing volume range or builds only that report. An empty section still
		// caches a non-null string, so the builder is not called again.
		if (m_MissingVolumeSection == null) {
			if (m_ProfileString != null &&
				m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MissingVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_MissingVolumeSection = m_ProfileString.substring(
					m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
			} else  {
				TextDocumentWrapper profileText =
					new TextDocumentWrapper();
				m_MissingVolumeProfile.addMissingVolumeReport(profileText);
				m_MissingVolumeSection = profileText.getContents().toString();
			}
		}
		return m_MissingVolumeSection;
    }

   /********************************************************************
     * getDriveSummarySectionString This method builds the drive summary
     * for the given drives.
     * 
     * @return String of Drive summary
     * 
     *******************************************************************/
    public String getDriveSummarySectionString(Vector driveInfoVector) {
        // The summary overloads below are not cached and do not touch the profile offsets; each
        // call asks the drive builder again.
        return m_DriveProfile.buildDriveSummary(driveInfoVector);
    }

    public String getDriveSummarySectionString(int failureSet) {
        return m_DriveProfile.buildDriveSummary(failureSet);
    }

    public String getDriveSummaryHeader() {
        return m_DriveProfile.buildDriveSummaryHeader();
    }

    public String getDriveSummaryProfileFor(DriveInfo drive) {
        return m_DriveProfile.buildDriveSummaryProfileFor(drive);
    }

    /**
     * The drive builder appends the coverage text into this fresh buffer, which is then returned
     * as a string.
     */
    public String getHotSpareCoverageSummary() {
        StringBuffer hotSpareCoverageSummary = new StringBuffer();
		m_DriveProfile.appendHotSpareCoverage(hotSpareCoverageSummary);
        return hotSpareCoverageSummary.toString();
    }
    
	/********************************************************************
	 * getDriveSectionString This method returns the drive section.
	 * 
	 * @precondition none
	 * @postcondition none
	 * 
	 * @return String of Drive Section
	 * 
	 *******************************************************************/
	public String getDriveSectionString() {
		// Slices the drive range from the cached profile or builds only the drive section. Either
		// way the result is cached.
		if (m_DriveSection == null) {
			if (m_ProfileString != null &&
				m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_DriveSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_DriveSection = m_ProfileString.substring(
					m_DriveSectionStart, m_DriveSectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_DriveProfile.buildDriveSection(profileText);
				m_DriveSection = profileText.getContents().toString();
			}
		}
		return m_DriveSection;
	}

    /********************************************************************
     * getDriveSectionString This method builds the drive section for
     * a selected group of drives
     * 
     * @return String of Drive Section
     * 
     *******************************************************************/
    public String getDriveSectionString(int failureSet) {
        // Unlike the full drive section, this filtered version is built on every call into a
        // 1024-character buffer and is never cached.
        StringBuffer driveSection = new StringBuffer(BLOCK_CONVERSION);
        m_DriveProfile.buildDriveSection(driveSection, failureSet);
        return driveSection.toString();
    }

	/********************************************************************
	 * getTraySectionString This method returns the tray section.
	 * 
	 * @precondition none
	 * @postcondition none
	 * 
	 * @return String of Tray Section
	 * 
	 *******************************************************************/
	public String getTraySectionString() {
		// Slices the tray range or builds only the tray report, and caches the result.
		if (m_TraySection == null) {
			if (m_ProfileString != null &&
				m_TraySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_TraySectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_TraySection = m_ProfileString.substring(
					m_TraySectionStart, m_TraySectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_TrayProfile.addTrayReport(profileText);
				m_TraySection = profileText.getContents().toString();
			}
		}
		return m_TraySection;
	}

	/********************************************************************
	 * getPartitionSectionString This method returns the partition section.
	 * 
	 * @precondition none
	 * @postcondition none
	 * 
	 * @return String of Partition Section
	 * 
	 *******************************************************************/
	public String getPartitionSectionString() {
		// The partition section is the last range in the profile. It is sliced from there or built
		// alone.
		if (m_PartitionSection == null) {
			if (m_ProfileString != null &&
				m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_PartitionSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_PartitionSection = m_ProfileString.substring(
					m_PartitionSectionStart, m_PartitionSectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_PartitionProfile.addPartitionSection(profileText);
				m_PartitionSection = profileText.getContents().toString();
			}
		}
		return m_PartitionSection;
	}

	/********************************************************************
	 * getDriveChannelSectionString This method returns the drive channel section.
	 * 
	 * @precondition none
	 * @postcondition none
	 * 
	 * @return String of Drive Channel Section
	 * 
	 *******************************************************************/
	public String getDriveChannelSectionString() {
		// Slices the drive channel range or builds only that section, and caches the result.
		if (m_DriveChannelSection == null) {
			if (m_ProfileString != null &&
				m_DriveChannelSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_DriveChannelSectionEnd != UNINITIALIZED_SECTION_INDEX) {
				m_DriveChannelSection = m_ProfileString.substring(
					m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
			} else  {
				TextDocumentWrapper profileText = new TextDocumentWrapper();
				m_DriveChannelProfile.addDriveChannelSection(profileText);
				m_DriveChannelSection = profileText.getContents().toString();
			}
		}
		return m_DriveChannelSection;
	}

    /********************************************************************
     * getTopologyString This method builds the topology and NVSRAM
     * host type tables.
     *
     * @return String of Topology Section
     * 
     *******************************************************************/
    public String getTopologyString() {
		// Not part of getProfileString and not cached. It writes the topology table, a blank line,
		// the NVSRAM host type table and another blank line.
		TextDocumentWrapper profileText = new TextDocumentWrapper();
		m_PartitionProfile.addTopologyProfile(profileText);
		profileText.addNewLine();
		m_PartitionProfile.addNVSRAMHostTypeTable(profileText);
		profileText.addNewLine();
		return profileText.getContents().toString();
    }
    
    /********************************************************************
     * getHostInterfaces collects the host interfaces through the
     * controller profile.
     * 
     *******************************************************************/
    public void getHostInterfaces() {
        // getProfileString calls this before building sections. It returns nothing, so any result
        // stays inside the controller builder.
        m_ControllerProfile.getHostInterfaces();
    }

    /********************************************************************
     * getRepositoryUtilizationList collects the repository utilization
     * list through the snapshot repository profile.
     * 
     *******************************************************************/
    public void getRepositoryUtilizationList() {
    	// getProfileString also calls this before building sections. As with host interfaces, any
    	// result stays in the builder.
    	m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
    }

    /********************************************************************
     * getBatteryPropertiesFor
     *
     * @return Vector of battery properties
     * 
     *******************************************************************/
    public static Vector getBatteryPropertiesFor(BatteryInfo battery,
    	StorageArrayInfo jal) {
		// Static, so it needs no Profile instance; it passes straight to the tray builder's static
		// method.
		return TrayProfile.getBatteryPropertiesFor(battery, jal);
    }

    public static String getSnapshotProfileFor(SnapshotVolumeInfo snapshot) {
		// Also static, calling the snapshot builder's static method for one snapshot volume.
		return SnapshotProfile.buildSnapshotProfileFor(snapshot);
    }
    
    public String getVolumeGroupProfileFor(VolumeGroupInfo volumeGroup) {
    	// The per-object methods that follow each write into a new document on every call. None of
    	// them is cached or stored in the section fields.
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
		m_VolumeGroupProfile.addVolumeGroupReportFor(volumeGroup,profileText);
		return profileText.getContents().toString();
    }
    public String getDriveProfileFor(DriveInfo drive) {
        return m_DriveProfile.buildDriveProfileFor(drive);
    }
    public String getControllerProfileFor(ControllerInfo controller) {
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
    	m_ControllerProfile.addControllerProfileFor(controller, profileText);
    	return profileText.getContents().toString();
    }
    public String getControllerSummary(ControllerInfo controller) {
    	return m_ControllerProfile.buildControllerSummaryFor(controller);
    }
    public String getVolumeCopyProfileFor(VolumeCopyInfo volumeCopy) {
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
		m_VolumeCopyProfile.addVolumeCopyReportFor(profileText, volumeCopy);
		return profileText.getContents().toString();
    }

    public String getSnapshotRepositoryProfileFor(VolumeInfo volume) {
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
		m_SnapshotRepositoryProfile.addSnapshotRepositoryReportFor(profileText,
			volume);
		return profileText.getContents().toString();
    }

    public String getVolumeProfileFor(VolumeInfo volume) {
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
		// Passes true as the third argument to the volume builder for this single volume.
		m_VolumeProfile.addVolumeReportFor(profileText, volume, true);
		return profileText.getContents().toString();
    }

    public String getLunMappingSummary(LunMappingInfo[] lunMappings, boolean noLunsToPrint) {
    	TextDocumentWrapper profileText = new TextDocumentWrapper();
		m_PartitionProfile.addPartitionSummarySection(lunMappings,
			noLunsToPrint, profileText);
		return profileText.getContents().toString();
    }

    public String getVolumeSummary(VolumeInfo[] volumes) {
		return m_VolumeProfile.buildVolumeSummarySection(volumes);
    }
     public String getMissingVolumeSummary() {
		// The builder is called with null, and the result is returned without caching.
		return m_MissingVolumeProfile.buildMissingVolumeSummarySection(null);
    }
    public String getVolumeCopySummary() {
		return m_VolumeCopyProfile.buildVolumeCopySummarySection(null);
    }
    public String getMirrorSummary() {
		return m_MirrorProfile.buildMirrorSummarySection(null);
    }
    public String getMirrorRepositorySummary() {
		return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection(null);
    }
    public String getVolumeSummaryHeaders() {
		// The header builders give only the column heading text, for callers that assemble summary
		// rows themselves.
		return m_VolumeProfile.buildVolumeSummaryHeader();
    }
    public String getSnapshotRepositorySummaryHeaders() {
		return m_SnapshotRepositoryProfile.
			buildSnapshotRepositoryVolumeSummaryHeader();
	}
    public String getSnapshotSummaryHeaders() {
		return m_SnapshotProfile.
			buildSnapshotVolumeSummaryHeader();
	}
	/**
	 * One summary row for a single volume; the table header comes from getVolumeSummaryHeaders.
	 */
	public String getVolumeSummaryFor(VolumeInfo volume) {
		return m_VolumeProfile.buildVolumeSummaryFor(volume);
	}
	public String getSnapshotSummaryFor(SnapshotVolumeInfo snapshot) {
		return m_SnapshotProfile.buildSnapshotSummaryFor(snapshot);
	}
	public String getSnapshotRepositorySummaryFor(VolumeInfo volume) {
		return m_SnapshotRepositoryProfile.
			buildSnapshotRepositorySummaryFor(volume);
	}
	/**
	 * Builds a snapshot summary section for just the given snapshots, not for every snapshot on
	 * the array.
	 */
	public String getSnapshotSummary(SnapshotVolumeInfo[] snapshots) {
		return m_SnapshotProfile.buildSnapshotSummarySection(snapshots);
	}
	public String getSnapshotRepositorySummary(VolumeInfo[] volumes) {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection(volumes);
	}

    /********************************************************************
     *  getNVSRAMHostTypeTable This method returns the table of host types
     *  from the current NVSRAM
     *
     * @return String of NVSRAM host type table
     * 
     *******************************************************************/
    public String getNVSRAMHostTypeTable() {
        // Returned straight from the partition builder. getTopologyString instead writes the same
        // kind of table into a document with blank lines.
        return m_PartitionProfile.getNVSRAMHostTypeTable();
    }

	public String getHeaderText(StorageArrayInfo jal) {
		// Uses the array info passed in here, not the one the constructor fetched from the facade.
		return m_SummaryProfile.getHeaderText(jal);
	}

    public static boolean isTrayLabelValid(TrayInfo trayInfo, StorageArrayInfo jal) {
        // A static pass-through, so callers can check a tray label without building a Profile.
        return TrayProfile.isTrayLabelValid(trayInfo, jal);
    }
 
    /**
     * Appends the indent for the level, then the text, then the platform line separator. Levels 0
     * to 6 give 0 to 18 spaces in steps of three, any level above 6 gets one fixed indent string,
     * and a negative level gets none. For example, level 2 and "Name" append six spaces, "Name",
     * then a newline.
     */
    static void appendIndentedString(StringBuffer sb, String stringToIndent,
        int   indentLevel) {
        switch (indentLevel) {
            case 0:
                break;
            case 1:
                sb.append(m_Indent);
                break;
            case 2:
                sb.append(m_LevelTwoIndent);
                break;
            case 3:
                sb.append(m_LevelThreeIndent);
                break;
            case 4:
                sb.append(m_LevelFourIndent);
                break;
            case 5:
                sb.append(m_LevelFiveIndent);
                break;
            case 6:
                sb.append(m_LevelSixIndent);
                break;
            default:
                // Levels above six all share this one string, so deeper nesting stops growing. A
                // negative level fails this test and is written with no indent.
                if (indentLevel > 6) {
                    sb.append("                     ");
                }
                break;
        }
        sb.append(stringToIndent);
        sb.append(m_NewLine);
    }
	
	/**
	 * Uses the same indent mapping as the overload above, but the line text comes from the mask
	 * and substitutions through appendFormattedString.
	 */
	static void appendIndentedString(StringBuffer sb, String mask, 
		Object[] substitutions, int indentLevel) {
		switch (indentLevel) {
            case 0:
                break;
            case 1:
                sb.append(m_Indent);
                break;
            case 2:
                sb.append(m_LevelTwoIndent);
                break;
            case 3:
                sb.append(m_LevelThreeIndent);
                break;
            case 4:
                sb.append(m_LevelFourIndent);
                break;
            case 5:
                sb.append(m_LevelFiveIndent);
                break;
            case 6:
                sb.append(m_LevelSixIndent);
                break;
            default:
                if (indentLevel > 6) {
                    sb.append("                     ");
                }
                break;
        }
		appendFormattedString(sb, mask, substitutions);
		sb.append(m_NewLine);
	}
    /**
     * With exactly one value and a mask ending in "{0}", the value is appended raw and
     * MessageFormat is skipped. That means quotes in the mask are kept literally and numbers are
     * not locale-grouped: "Size: {0}" with 12345 gives "Size: 12345". Any other shape goes through
     * MessageFormat. A null substitutions array throws at the length check.
     */
    static void appendFormattedString(StringBuffer sb, String mask, 
		Object[] substitutions) {
		if (substitutions.length == 1 && mask.endsWith("{0}")) {
			sb.append(mask);
			// Removes the three characters "{0}" that were just appended with the mask. This is
			// always possible because the mask ends with them.
			sb.setLength(sb.length() - 3);
			// Appended through StringBuffer.append(Object), which uses the value's string form, or
			// "null" for a null element.
			sb.append(substitutions[0]);
		} else {
			// MessageFormat replaces every placeholder, treats single quotes as quoting, and
			// formats numbers and dates for the default locale. For example, "{0} of {1}" with 3
			// and 10 gives "3 of 10".
			sb.append(MessageFormat.format(mask, substitutions));
		}
	}
}
