/*
 * Builds a plain-text report of a storage array by running a fixed series of section builders
 * (summary, controllers, volume groups, volumes, repositories, snapshots, mirrors, volume copies,
 * missing volumes, drives, drive channels, trays, partitions) into one TextDocumentWrapper.
 * getProfileString records the character range each builder wrote and caches the whole text. The
 * per-section getters then cut their range out of that cached text, or, if the full profile has
 * never been built, run just that one builder into a fresh document and cache the result. Other
 * public methods pass single-object and summary requests straight to the matching builder, and
 * package-visible static helpers indent and format report lines.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.BatteryInfo;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.TextDocumentWrapper;

import java.text.MessageFormat;
import java.util.Vector;

public class Profile
{

	/**
	 * Each indent string is three spaces longer than the one before it: level one has 3 spaces,
	 * level two 6, and so on up to level seven with 21.
	 */
	public static final String m_Indent = "   ";
	public static final String m_LevelTwoIndent = "      ";
	public static final String m_LevelThreeIndent = "         ";
	public static final String m_LevelFourIndent = "            ";
	public static final String m_LevelFiveIndent = "               ";
	public static final String m_LevelSixIndent = "                  ";
	public static final String m_LevelSevenIndent = "                     ";
	/**
	 * The platform line separator, so report lines end with the host system's convention (for
	 * example "\r\n" on Windows and "\n" on Unix-like systems).
	 */
	public static final String m_NewLine = System.getProperty("line.separator");

	public static final String SPACE = " ";
	public static final String DASH = "-";


	/**
	 * Indent levels understood by appendIndentedString. Level 0 adds nothing, levels 1 to 6 select
	 * the matching indent string above, and any level above 6 is capped at the seven-level indent.
	 */
	public static final int INDENT_LEVEL_0 = 0;
	public static final int INDENT_LEVEL_1 = 1;
	public static final int INDENT_LEVEL_2 = 2;
	public static final int INDENT_LEVEL_3 = 3;
	public static final int INDENT_LEVEL_4 = 4;
	public static final int INDENT_LEVEL_5 = 5;
	public static final int INDENT_LEVEL_6 = 6;
	static final int BLOCK_CONVERSION = 1024;
	static final int CONVERT_MS = 1000;
	public static final int N_PORT_ONLY = 126;
	public static final int SET_DURING_INITIALIZATION = 127;
	public static final int NOT_APPLICABLE_ID = 255;
	public static final int DRIVE_UNASSIGNED_FAILED = 0x00;
	public static final int DRIVE_UNASSIGNED_OPTIMAL = 0x01;
	public static final int DRIVE_UNASSIGNED_BYPASSED = 0x10;
	public static final int DRIVE_HOTSPARE_STANDBY_FAILED = 0x02;
	public static final int DRIVE_HOTSPARE_STANDBY_OPTIMAL = 0x03;
	public static final int DRIVE_ASSIGNED_FAILED = 0x04;
	public static final int DRIVE_ASSIGNED_OPTIMAL = 0x05;
	public static final int DRIVE_ASSIGNED_BYPASSED = 0x14;
	public static final int DRIVE_ASSIGNED_REMOVED = 0x44;
	public static final int DRIVE_UNASSIGNED_UNRESPONSIVE = 0x20;
	public static final int DRIVE_ASSIGNED_UNRESPONSIVE = 0x24;
	public static final int DRIVE_HOTSPARE_INUSE_FAILED = 0x06;
	public static final int DRIVE_HOTSPARE_INUSE_OPTIMAL = 0x07;
	public static final int DRIVE_HOTSPARE_STANDBY_BYPASSED = 0x12;
	public static final int DRIVE_HOTSPARE_INUSE_BYPASSED = 0x16;
	public static final int DRIVE_HOTSPARE_INUSE_REMOVED = 0x46;
	public static final int DRIVE_HOTSPARE_STANDBY_REMOVED = 0x42;
	public static final int DRIVE_ASSIGNED_INCOMPATIBLE = 0x84;
	public static final int DRIVE_UNASSIGNED_INCOMPATIBLE = 0x80;


	public static final int DRIVE_HOTSPARE_INUSE_INCOMPATIBLE = 0x86;
	public static final int DRIVE_HOTSPARE_STANDBY_INCOMPATIBLE = 0x82;



	/**
	 * Each width array below has exactly as many entries as the column count paired with it, for
	 * example 9 widths for SUMMARY_DRIVE_COLUMNS. Keep each count and its array in step whenever
	 * one of them changes.
	 */
	static final int SUMMARY_TABLE_INDENTATION = 3;
	static final int SUMMARY_VOL_COLUMNS = 9;
	static final int SUMMARY_VOL_MAX_COLUMN_WIDTH[] = {30, 30, 30, 30, 30, 30, 30, 30, 30};

	static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
	static final int SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH[] = {150};

	static final int SUMMARY_REP_COLUMNS = 4;
	static final int SUMMARY_REP_MAX_COLUMN_WIDTH[] = {40, 30, 30, 40};

	static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
	static final int SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH[] = {40, 40, 40};


	static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
	static final int SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH[] = {40, 30, 30, 30, 30};

	static final int SUMMARY_DRIVE_COLUMNS = 9;
	static final int SUMMARY_DRIVE_MAX_COLUMN_WIDTH[] = {30, 30, 30, 30, 7, 30, 18, 30, 30};

	static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
	static final int SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH[] = {30, 30, 30};

	static final int SUMMARY_LUN_COLUMNS = 5;
	static final int SUMMARY_LUN_MAX_COLUMN_WIDTH[] = {30, 5, 10, 42, 40};

	static final int SUMMARY_NVSRAM_COLUMNS = 3;
	static final int SUMMARY_NVSRAM_COLUMN_WIDTH[] = {20, 10, 55};
	/**
	 * Starting capacity of the buffer used by getDriveSectionString(int). It is only an initial
	 * size, and the StringBuffer grows past it as needed.
	 */
	static final int INITIAL_SECTION_LENGTH = 1024;



	/**
	 * Section builders, each created once in the constructor and reused both by the full-profile
	 * build and by the single-section fallbacks.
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
	 * Marks an offset that has not been recorded yet. Real offsets come from document lengths, so
	 * they are never negative and cannot be mistaken for this value.
	 */
	private static final int UNINITIALIZED_SECTION_INDEX = -1;

	/**
	 * Full report text. It stays null until getProfileString finishes, and once set it is returned
	 * as is on every later call, so data fetched afterwards is never rendered into it.
	 */
	private String m_ProfileString;
	/**
	 * Each section has a cached string plus a start offset (inclusive) and an end offset
	 * (exclusive) into m_ProfileString, in the form String.substring expects. In the full build,
	 * each section's start is set to the previous section's end, so the ranges cover the text
	 * without gaps.
	 */
	private String m_SummarySection;
	private int m_SummarySectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_SummarySectionEnd = UNINITIALIZED_SECTION_INDEX;
	private String m_ControllerSection;
	private int m_ControllerSectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_ControllerSectionEnd = UNINITIALIZED_SECTION_INDEX;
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
	/**
	 * The combined repository range covers the snapshot repository range followed by the mirror
	 * repository range.
	 */
	private String m_RepositorySection;
	private int m_RepositorySectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_RepositorySectionEnd = UNINITIALIZED_SECTION_INDEX;
	private String m_SnapshotSection;
	private int m_SnapshotSectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_SnapshotSectionEnd = UNINITIALIZED_SECTION_INDEX;
	private String m_MirrorSection;
	private int m_MirrorSectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_MirrorSectionEnd = UNINITIALIZED_SECTION_INDEX;
	private String m_VolumeCopySection;
	private int m_VolumeCopySectionStart = UNINITIALIZED_SECTION_INDEX;
	private int m_VolumeCopySectionEnd = UNINITIALIZED_SECTION_INDEX;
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



	/**
	 * Fetches StorageArrayInfo once and gives that same object to the builders that take it
	 * (volume group, volume, mirror repository, mirror). The rest receive the facade. No report
	 * text is produced here; rendering happens only when a getter is called.
	 */
	public Profile( StorageArrayFacade facade )
	{
		m_Facade = facade;

		StorageArrayInfo storageArrayInfo = null;

		storageArrayInfo = m_Facade.getStorageArrayInfo();

		m_SummaryProfile = new SummaryProfile( m_Facade );
		m_ControllerProfile = new ControllerProfile( m_Facade );
		m_VolumeGroupProfile = new VolumeGroupProfile(storageArrayInfo);
		m_VolumeProfile = new VolumeProfile(storageArrayInfo);
		m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile( m_Facade );
		m_MirrorRepositoryProfile = new MirrorRepositoryProfile(storageArrayInfo);
		m_SnapshotProfile = new SnapshotProfile( m_Facade );
		m_MirrorProfile = new MirrorProfile(m_Facade, storageArrayInfo);
		m_VolumeCopyProfile = new VolumeCopyProfile( m_Facade );
		m_MissingVolumeProfile = new MissingVolumeProfile( m_Facade );
		m_DriveProfile = new DriveProfile( m_Facade );
		m_TrayProfile = new TrayProfile( m_Facade );
		m_PartitionProfile = new PartitionProfile( m_Facade );
		m_DriveChannelProfile = new DriveChannelProfile( m_Facade );
	}

	public String getProfileString()
	{
		// A completed profile is returned as is, so the data collection and rendering below run at
		// most once per Profile instance.
		if(m_ProfileString != null)
		{
			return m_ProfileString;
		}

		try
		{
			// A failure in this prefetch is only traced on trace channel 79. Rendering of every
			// section still goes ahead.
			getHostInterfaces();	// pull the host interfaces up front
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, host interfaces: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}


		try
		{
			// As with host interfaces, a failure is only traced, and the snapshot repository
			// section is still attempted later.
			getRepositoryUtilizationList();	// pull the snapshot repository information up front
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, repository utilization list: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}



		// Every offset is read from the document's current length, not assumed to start at 0.
		// Every later start and end is also taken from this same document, so all of them index
		// into the text at 479.
		TextDocumentWrapper profileDoc = new TextDocumentWrapper();

		// Each section below follows the same pattern: record the start, run the builder inside
		// its own try/catch, then record the end. An exception from one builder is traced and
		// skipped, so the builders after it still run.
		m_SummarySectionStart = profileDoc.getContents().length();
				// Summary section
		try
		{
			m_SummaryProfile.addSummaryReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, summary section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		// The end offset is read after the catch, so it covers any text the builder appended
		// before it threw. A failed section can therefore be empty or hold partial text. That end
		// then becomes the next section's start.
		m_SummarySectionEnd = profileDoc.getContents().length();
		m_ControllerSectionStart = m_SummarySectionEnd;
				// controller section
		try
		{
			m_ControllerProfile.buildControllerSection( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, controller section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_ControllerSectionEnd = profileDoc.getContents().length();
		m_VolumeGroupSectionStart = m_ControllerSectionEnd;
				// volume group section
		try
		{
			m_VolumeGroupProfile.addVolumeGroupReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, volume group section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_VolumeGroupSectionEnd = profileDoc.getContents().length();
		m_VolumeSectionStart = m_VolumeGroupSectionEnd;
				// volume section
		try
		{
			m_VolumeProfile.addVolumeReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, volume section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_VolumeSectionEnd = profileDoc.getContents().length();
		// The combined repository range opens at the same point as the snapshot repository
		// section, and at 341 it closes at the end of the mirror repository section.
		m_RepositorySectionStart = m_VolumeSectionEnd;
		m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
				// snapshot repository section
		try
		{
			m_SnapshotRepositoryProfile.addSnapshotRepositoryReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, snapshot repository section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_SnapshotRepositorySectionEnd = profileDoc.getContents().length();
		m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
				// mirror repository section
		try
		{
			m_MirrorRepositoryProfile.addMirrorRepositoryReport(profileDoc);
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, mirror repository section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_MirrorRepositorySectionEnd = profileDoc.getContents().length();
		// Closing the combined range here makes it enclose exactly the two repository sections,
		// with the snapshot section starting immediately after.
		m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;
		m_SnapshotSectionStart = m_RepositorySectionEnd;

				// snapshot section
		try
		{
			m_SnapshotProfile.addSnapshotReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, snapshot report section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_SnapshotSectionEnd = profileDoc.getContents().length();
		m_MirrorSectionStart = m_SnapshotSectionEnd;
				// mirror section
		try
		{
			m_MirrorProfile.addMirrorReport(profileDoc);
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, mirror report section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_MirrorSectionEnd = profileDoc.getContents().length();
		m_VolumeCopySectionStart = m_MirrorSectionEnd;
				// volume copy section
		try
		{
			m_VolumeCopyProfile.addVolumeCopyReport(profileDoc);
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, volume copy section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_VolumeCopySectionEnd = profileDoc.getContents().length();
		m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;
				// missing volume section
		try
		{
			m_MissingVolumeProfile.addMissingVolumeReport(profileDoc);
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, missing volume section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_MissingVolumeSectionEnd = profileDoc.getContents().length();
		m_DriveSectionStart = m_MissingVolumeSectionEnd;
				// drive section
		try
		{
			m_DriveProfile.buildDriveSection( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, drive section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_DriveSectionEnd = profileDoc.getContents().length();
		m_DriveChannelSectionStart = m_DriveSectionEnd;
				// drive channel section
		try
		{
			m_DriveChannelProfile.addDriveChannelSection( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, drive channel section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_DriveChannelSectionEnd = profileDoc.getContents().length();
		m_TraySectionStart = m_DriveChannelSectionEnd;
				// tray section
		try
		{
			m_TrayProfile.addTrayReport( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, tray report section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_TraySectionEnd = profileDoc.getContents().length();
		m_PartitionSectionStart = m_TraySectionEnd;
				// partition mapping section
		try
		{
			m_PartitionProfile.addPartitionSection( profileDoc );
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
						"Exception in profile data collection, partition mapping section: " + e.toString());
				Trace.printStackTrace(79, e);
			}
		}

		m_PartitionSectionEnd = profileDoc.getContents().length();
		// The single string that every recorded offset refers to. For example, if the summary
		// wrote 120 characters and the controller section 300, the controller range is 120 to 420.
		m_ProfileString = profileDoc.getContents().toString();
		return m_ProfileString;
	}

	/**
	 * The pattern shared by the section getters: return the cached section if there is one,
	 * otherwise cut it from the full profile if that has been built, otherwise build this section
	 * alone. The fallback sets neither m_ProfileString nor any offset. Unlike getProfileString it
	 * has no try/catch, so builder exceptions reach the caller. Once cached, the section string is
	 * kept even if the full profile is built later.
	 */
	public String getSummarySectionString()
	{
		if(m_SummarySection == null)
		{
			// When the full profile exists, both offsets for this section were already set by
			// getProfileString before m_ProfileString was assigned.
			if((m_ProfileString != null) &&
			   (m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_SummarySectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_SummarySection
					= m_ProfileString.substring(
						m_SummarySectionStart, m_SummarySectionEnd);
			}
			else
			{
				// A fresh document is used, so the result holds only this section's text, with
				// none of the other sections.
				TextDocumentWrapper profileDoc = new TextDocumentWrapper();

				m_SummaryProfile.addSummaryReport(profileDoc);
				m_SummarySection = profileDoc.getContents().toString();
			}
		}

		return m_SummarySection;
	}

	public String getControllerSectionString()
	{
		if(m_ControllerSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_ControllerSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_ControllerSection
					= m_ProfileString.substring(
						m_ControllerSectionStart, m_ControllerSectionEnd);
			}
			else
			{
				TextDocumentWrapper controllerDoc = new TextDocumentWrapper();

				m_ControllerProfile.buildControllerSection(controllerDoc);
				m_ControllerSection = controllerDoc.getContents().toString();
			}
		}

		return m_ControllerSection;
	}

	public String getVolumeGroupSectionString()
	{
		if(m_VolumeGroupSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_VolumeGroupSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_VolumeGroupSection
					= m_ProfileString.substring(
						m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_VolumeGroupProfile.addVolumeGroupReport(doc);
				m_VolumeGroupSection = doc.getContents().toString();
			}
		}

		return m_VolumeGroupSection;
	}

	public String getVolumeSectionString()
	{
		if(m_VolumeSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_VolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_VolumeSection
					= m_ProfileString.substring(
						m_VolumeSectionStart, m_VolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_VolumeProfile.addVolumeReport(doc);
				m_VolumeSection = doc.getContents().toString();
			}
		}

		return m_VolumeSection;
	}

	/**
	 * Joins the snapshot repository and mirror repository sections. Each half is cached and falls
	 * back independently. m_RepositorySection is reassigned on every call rather than read as a
	 * cache. When the full profile exists, the result equals the text between the combined
	 * repository offsets, because the first half's end is the second half's start.
	 */
	public String getRepositorySectionString()
	{


		if(m_SnapshotRepositorySection == null)
		{
			if((m_ProfileString != null) &&
			   (m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_SnapshotRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_SnapshotRepositorySection
					= m_ProfileString.substring(
						m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd);
			}
			else
			{
				TextDocumentWrapper profileDoc = new TextDocumentWrapper();

				m_SnapshotRepositoryProfile.addSnapshotRepositoryReport(profileDoc);
				m_SnapshotRepositorySection = profileDoc.getContents().toString();
			}
		}


		// This half is resolved even if the snapshot repository half came from a standalone build,
		// so the two halves can come from different sources.
		if(m_MirrorRepositorySection == null)
		{
			if((m_ProfileString != null) &&
			   (m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_MirrorRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_MirrorRepositorySection
					= m_ProfileString.substring(
						m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd);
			}
			else
			{
				TextDocumentWrapper profileDoc = new TextDocumentWrapper();

				m_MirrorRepositoryProfile.addMirrorRepositoryReport(profileDoc);
				m_MirrorRepositorySection = profileDoc.getContents().toString();
			}
		}

		// Plain string concatenation. A null half would appear as the text "null", but both
		// branches above assign a string from toString() or substring.
		m_RepositorySection = m_SnapshotRepositorySection + m_MirrorRepositorySection;

		return m_RepositorySection;
	}

	public String getSnapshotSectionString()
	{
		if(m_SnapshotSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_SnapshotSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_SnapshotSection
					= m_ProfileString.substring(
						m_SnapshotSectionStart, m_SnapshotSectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_SnapshotProfile.addSnapshotReport(doc);
				m_SnapshotSection = doc.getContents().toString();
			}
		}

		return m_SnapshotSection;
	}

	public String getMirrorSectionString()
	{
		if(m_MirrorSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_MirrorSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_MirrorSection
					= m_ProfileString.substring(
						m_MirrorSectionStart, m_MirrorSectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_MirrorProfile.addMirrorReport(doc);
				m_MirrorSection = doc.getContents().toString();
			}
		}

		return m_MirrorSection;
	}

	public String getVolumeCopySectionString()
	{
		if(m_VolumeCopySection == null)
		{
			if((m_ProfileString != null) &&
			   (m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_VolumeCopySectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_VolumeCopySection
					= m_ProfileString.substring(
						m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_VolumeCopyProfile.addVolumeCopyReport(doc);
				m_VolumeCopySection = doc.getContents().toString();
			}
		}

		return m_VolumeCopySection;
	}

	public String getMissingVolumeSectionString()
	{
		if(m_MissingVolumeSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_MissingVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_MissingVolumeSection
					= m_ProfileString.substring(
						m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
			}
			else
			{
				TextDocumentWrapper doc = new TextDocumentWrapper();
				m_MissingVolumeProfile.addMissingVolumeReport(doc);
				m_MissingVolumeSection = doc.getContents().toString();
			}
		}

		return m_MissingVolumeSection;
	}

	/**
	 * Drive summaries filtered by a list, a channel, or a media type are built fresh by
	 * DriveProfile on every call. They are neither cached nor cut from the full profile.
	 */
	public String getDriveSummarySectionString(Vector driveList)
	{
		return m_DriveProfile.buildDriveSummary(driveList);
	}
	public String getDriveSummarySectionString( int channelId )
	{
		return m_DriveProfile.buildDriveSummary(channelId);
	}
	public String getDriveSummarySectionByMediaTypeString( int mediaTypeMask )
	{
		return m_DriveProfile.buildDriveSummaryByMediaType( mediaTypeMask );
	}
	/**
	 * Hot spare coverage is appended into a new, empty buffer, so the result holds only that
	 * coverage text.
	 */
	public String getHotSpareCoverageSummary()
	{
		StringBuffer buffer = new StringBuffer();
		m_DriveProfile.appendHotSpareCoverage( buffer );
		return buffer.toString();
	}
	public String getDriveSectionString()
	{
		if(m_DriveSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_DriveSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_DriveSection
					= m_ProfileString.substring(
						m_DriveSectionStart, m_DriveSectionEnd);
			}
			else
			{
				TextDocumentWrapper driveDoc = new TextDocumentWrapper();

				m_DriveProfile.buildDriveSection( driveDoc );
				m_DriveSection = driveDoc.getContents().toString();
			}
		}

		return m_DriveSection;
	}

	/**
	 * The channel-filtered drive section is built on every call and is independent of the cached
	 * m_DriveSection.
	 */
	public String getDriveSectionString( int channelId )
	{
		StringBuffer driveBuf = new StringBuffer(INITIAL_SECTION_LENGTH);

		m_DriveProfile.buildDriveSection( driveBuf, channelId );

		return driveBuf.toString();
	}

	public String getTraySectionString()
	{
		if(m_TraySection == null)
		{
			if((m_ProfileString != null) &&
			   (m_TraySectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_TraySectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_TraySection
					= m_ProfileString.substring(
						m_TraySectionStart, m_TraySectionEnd);
			}
			else
			{
				TextDocumentWrapper trayReportDoc = new TextDocumentWrapper();

				m_TrayProfile.addTrayReport( trayReportDoc );
				m_TraySection = trayReportDoc.getContents().toString();
			}
		}

		return m_TraySection;
	}

	public String getPartitionSectionString()
	{
		if(m_PartitionSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_PartitionSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_PartitionSection
					= m_ProfileString.substring(
						m_PartitionSectionStart, m_PartitionSectionEnd);
			}
			else
			{
				TextDocumentWrapper partitionDoc = new TextDocumentWrapper();

				m_PartitionProfile.addPartitionSection( partitionDoc );
				m_PartitionSection = partitionDoc.getContents().toString();
			}
		}

		return m_PartitionSection;
	}


	public String getDriveChannelSectionString()
	{
		if(m_DriveChannelSection == null)
		{
			if((m_ProfileString != null) &&
			   (m_DriveChannelSectionStart != UNINITIALIZED_SECTION_INDEX) &&
			   (m_DriveChannelSectionEnd != UNINITIALIZED_SECTION_INDEX))
			{
				m_DriveChannelSection
					= m_ProfileString.substring(
						m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
			}
			else
			{
				TextDocumentWrapper drivechannelReportDoc = new TextDocumentWrapper();

				m_DriveChannelProfile.addDriveChannelSection( drivechannelReportDoc );
				m_DriveChannelSection = drivechannelReportDoc.getContents().toString();
			}
		}

		return m_DriveChannelSection;
	}

	/**
	 * Topology text is built fresh on each call: the topology profile, then a line break, then the
	 * NVSRAM host type table, then another line break. It is not cut from m_ProfileString.
	 */
	public String getTopologyString()
	{
		TextDocumentWrapper topologyDoc = new TextDocumentWrapper();

		m_PartitionProfile.addTopologyProfile( topologyDoc );
		topologyDoc.addNewLine();

		m_PartitionProfile.addNVSRAMHostTypeTable( topologyDoc );
		topologyDoc.addNewLine();

		return topologyDoc.getContents().toString();
	}
	/**
	 * Returns nothing; it only asks the controller builder to gather host interface data.
	 * getProfileString calls it before any section is rendered.
	 */
	public void getHostInterfaces()
	{
		m_ControllerProfile.getHostInterfaces();

	}
	/**
	 * Returns nothing; it only asks the snapshot repository builder to gather utilization data.
	 * getProfileString calls it before the sections are rendered.
	 */
	public void getRepositoryUtilizationList()
	{
		m_SnapshotRepositoryProfile.getRepositoryUtilizationList();

	}

	/**
	 * A static pass-through to TrayProfile, so it needs no Profile instance and no facade.
	 */
	public static Vector getBatteryPropertiesFor( BatteryInfo battery,
	                                              StorageArrayInfo storageArrayInfo )
	{
		return TrayProfile.getBatteryPropertiesFor(battery, storageArrayInfo);
	}

	public static String getSnapshotProfileFor( SnapshotVolumeInfo snapshotVolumeInfo )
	{
		return SnapshotProfile.buildSnapshotProfileFor( snapshotVolumeInfo );
	}
	/**
	 * The per-object reports below each render into a new document or string on every call.
	 * Nothing is cached and nothing is taken from the full profile.
	 */
	public String getVolumeGroupProfileFor( VolumeGroupInfo volumeGroupInfo)
	{
		TextDocumentWrapper profileDoc = new TextDocumentWrapper();

		m_VolumeGroupProfile.addVolumeGroupReportFor(volumeGroupInfo, profileDoc);
		return profileDoc.getContents().toString();
	}
	public String getDriveProfileFor( DriveInfo driveInfo)
	{
		return m_DriveProfile.buildDriveProfileFor(driveInfo);
	}
	public String getControllerProfileFor( ControllerInfo controllerInfo)
	{
		TextDocumentWrapper profileDoc = new TextDocumentWrapper();

		m_ControllerProfile.addControllerProfileFor(controllerInfo, profileDoc);

		return profileDoc.getContents().toString();
	}
	public String getControllerSummary(ControllerInfo controllerInfo)
	{
		return m_ControllerProfile.buildControllerSummaryFor(controllerInfo);
	}
	public String getVolumeCopyProfileFor( VolumeCopyInfo volumeCopyInfo)
	{
		TextDocumentWrapper volumeCopyDoc = new TextDocumentWrapper();

		m_VolumeCopyProfile.addVolumeCopyReportFor(volumeCopyDoc, volumeCopyInfo);
		return volumeCopyDoc.getContents().toString();
	}
	public String getSnapshotRepositoryProfileFor(VolumeInfo volumeInfo)
	{
		TextDocumentWrapper snapshotDoc = new TextDocumentWrapper();

		m_SnapshotRepositoryProfile.addSnapshotRepositoryReportFor( snapshotDoc, volumeInfo );
		return snapshotDoc.getContents().toString();
	}

	public String getVolumeProfileFor(VolumeInfo volumeInfo)
	{
		TextDocumentWrapper volumeDoc = new TextDocumentWrapper();

		m_VolumeProfile.addVolumeReportFor(volumeDoc, volumeInfo, true);
		return volumeDoc.getContents().toString();
	}
	public String getLunMappingSummary(LunMappingInfo lunMappingInfo[], boolean showHeader)
	{
		TextDocumentWrapper lunMappingDoc = new TextDocumentWrapper();

		m_PartitionProfile.addPartitionSummarySection(lunMappingInfo, showHeader, lunMappingDoc );
		return lunMappingDoc.getContents().toString();
	}
	public String getVolumeSummary(VolumeInfo volumeInfo[])
	{
		return m_VolumeProfile.buildVolumeSummarySection(volumeInfo);
	}
	/**
	 * Unlike getVolumeSummary and getSnapshotSummary, these summaries take no array from the
	 * caller and pass null to their builders.
	 */
	public String getMissingVolumeSummary()
	{
		return m_MissingVolumeProfile.buildMissingVolumeSummarySection(null);
	}
	public String getVolumeCopySummary()
	{
		return m_VolumeCopyProfile.buildVolumeCopySummarySection(null);
	}

	public String getMirrorSummary()
	{
		TextDocumentWrapper doc = new TextDocumentWrapper();
		m_MirrorProfile.addMirrorSummaryReport(doc);
		return doc.getContents().toString();
	}

	public String getMirrorRepositorySummary()
	{
		return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection(null);
	}

	public String getSnapshotSummary(SnapshotVolumeInfo volume[])
	{
		return m_SnapshotProfile.buildSnapshotSummarySection(volume);
	}
	public String getSnapshotRepositorySummary(VolumeInfo volumes[])
	{
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection(volumes);
	}
	public String getNVSRAMHostTypeTable()
	{
		return m_PartitionProfile.getNVSRAMHostTypeTable();
	}
	/**
	 * Header text and the timestamp come from the summary builder and are produced on each call.
	 */
	public String getHeaderText(StorageArrayInfo storageArrayInfo)
	{
		return m_SummaryProfile.getHeaderText(storageArrayInfo);

	}
	public String getProfileTimeStamp()
	{
		return m_SummaryProfile.getProfileTimeStamp();

	}
	/**
	 * A static pass-through to TrayProfile that needs no instance state.
	 */
	public static boolean isTrayLabelValid( TrayInfo trayInfo, StorageArrayInfo storageArrayInfo )
	{
		return TrayProfile.isTrayLabelValid(trayInfo, storageArrayInfo);

	}
	/**
	 * Appends one line: an indent chosen from indentLevel, then the text, then the platform line
	 * separator. Levels above 6 all get the 21-space level-seven indent. A negative level reaches
	 * the default branch, fails its check and gets no indent. For example, level 2 with "Name"
	 * appends six spaces, "Name" and a line separator.
	 */
	static void appendIndentedString( StringBuffer buffer, String text, int indentLevel )
	{
		switch( indentLevel )
		{
			case INDENT_LEVEL_0:
				// no indent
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
				{
					buffer.append(m_LevelSevenIndent);
				}
				break;
		}

		buffer.append(text);
		buffer.append(m_NewLine);
	}

	/**
	 * The same indent rules as the overload above, but the text is first expanded with args
	 * through appendFormattedString. For example, level 1, "Count: {0}" and {5} gives three
	 * spaces, "Count: 5" and a line separator.
	 */
	static void appendIndentedString( StringBuffer buffer, String text, Object args[], int indentLevel )
	{
		switch( indentLevel )
		{
			case INDENT_LEVEL_0:
				// no indent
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
				{
					buffer.append(m_LevelSevenIndent);
				}
				break;
		}

		appendFormattedString(buffer, text, args);
		buffer.append(m_NewLine);
	}

	/**
	 * Expands a MessageFormat-style pattern into buffer. args must not be null, because
	 * args.length is read first. In the shortcut path, everything before the trailing "{0}" is
	 * copied literally: single quotes and any other placeholders are left as they are, and the
	 * argument is appended with String.valueOf formatting. For example, "Drives: {0}" with Integer
	 * 1234 gives "Drives: 1234", whereas MessageFormat in a locale with grouping would give
	 * "Drives: 1,234".
	 */
	static void appendFormattedString(StringBuffer buffer, String text, Object args[])
	{
		// a single trailing "{0}" is replaced directly instead of going through MessageFormat
		if((args.length == 1) && (text.endsWith("{0}")))
		{
			buffer.append(text);
			// Removes exactly the three characters of "{0}" just appended, so the argument is
			// placed right where the placeholder was.
			buffer.setLength(buffer.length() - 3);
			buffer.append(args[0]);
		}
		else
		{
			// Every other case goes through MessageFormat. There, single quotes act as escapes,
			// and numbers and dates use the default locale's formats.
			buffer.append(MessageFormat.format(text, args));
		}

	}
	/**
	 * A static pass-through to SnapshotProfile that always passes true as the second argument and
	 * needs no Profile instance.
	 */
	public static String getSnapshotScheduleProfileFor(
		ScheduleInstanceInfo scheduledInstance )
	{
		return SnapshotProfile.buildSnapshotScheduleProfileFor( scheduledInstance,
															true );
	}

}
