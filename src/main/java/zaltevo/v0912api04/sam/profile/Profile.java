package zaltevo.v0912api04.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.MinihubInfo;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.SfpInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Instances of this class can be used to build a profile about a particular
 * Storage Array.
 * <p>
 * Specific sections can also be requested; they are taken from the complete
 * profile if it has already been built, otherwise they are built on their own.
 * <p>
 * Basically, this profile consists of the following sections
 * 
 *        Summary
 *        Controller
 *        Volume Group
 *        Volume 
 *        Repository
 *        Snapshot
 *        Mirror
 *        Volume Copy
 *        Missing Volume
 *        Drive
 *        Drive Channel
 *        Tray/Fcc/Esm/Battery status and details
 *        Partition Information
 *        
 */
public class Profile
{
	public static final String m_Indent             = "   ";
	public static final String m_LevelTwoIndent     = m_Indent   + m_Indent;
	public static final String m_LevelThreeIndent   = m_Indent   + m_Indent   + m_Indent;
	public static final String m_LevelFourIndent    = m_Indent   + m_Indent   + m_Indent   + m_Indent;
	public static final String m_LevelFiveIndent    = m_Indent   + m_Indent   + m_Indent   + m_Indent   + m_Indent;
	public static final String m_LevelSixIndent     = m_Indent   + m_Indent   + m_Indent   + m_Indent   + m_Indent   + m_Indent;
	public static final String m_NewLine            = System.getProperty( "line.separator" );

	public static final String SPACE                = " ";


	// Public Indentation Levels
	public static final int INDENT_LEVEL_0 = 0;
	public static final int INDENT_LEVEL_1 = 1;
	public static final int INDENT_LEVEL_2 = 2;
	public static final int INDENT_LEVEL_3 = 3;
	public static final int INDENT_LEVEL_4 = 4;
	public static final int INDENT_LEVEL_5 = 5;
	public static final int INDENT_LEVEL_6 = 6;

	// Some package values defined here
	final static int BLOCK_CONVERSION = 1024;
	final static int CONVERT_MS       = 1000;

	public static final int N_PORT_ONLY = 0x7e;
	public static final int SET_DURING_INITIALIZATION = 0x7f;
	public static final int NOT_APPLICABLE_ID = 0xff;

	// All the various drive states
	public static final byte DRIVE_OPTIMAL               = (byte) 1;
	public static final byte DRIVE_HOTSPARE              = (byte) 2;
	public static final byte DRIVE_ASSIGNED              = (byte) 4;
	public static final byte DRIVE_REPLACED              = (byte) 8;
	public static final byte DRIVE_BYPASSED              = (byte) 16;
	public static final byte DRIVE_UNRESPONSIVE          = (byte) 32;

	// Compiled drive states
	public static final byte DRIVE_UNASSIGNED_FAILED                  = (byte) 0x00;
	public static final byte DRIVE_UNASSIGNED_OPTIMAL                 = (byte) 0x01;
	public static final byte DRIVE_UNASSIGNED_BYPASSED                = (byte) 0x10;
	public static final byte DRIVE_HOTSPARE_STANDBY_FAILED            = (byte) 0x02;
	public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL           = (byte) 0x03;
	public static final byte DRIVE_ASSIGNED_FAILED                    = (byte) 0x04;
	public static final byte DRIVE_ASSIGNED_OPTIMAL                   = (byte) 0x05;
	public static final byte DRIVE_ASSIGNED_BYPASSED                  = (byte) 0x14;
	public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE            = (byte) 0x20;
	public static final byte DRIVE_ASSIGNED_UNRESPONSIVE              = (byte) 0x24;
	public static final byte DRIVE_HOTSPARE_INUSE_FAILED              = (byte) 0x06;
	public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL             = (byte) 0x07;
	public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED       = (byte) 0x12;
	public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED         = (byte) 0x16;

	// Summary table column counts and maximum widths
	static final int    SUMMARY_TABLE_INDENTATION   = 3;
	static final int    SUMMARY_VOL_COLUMNS         = 5;
	static final int [] SUMMARY_VOL_MAX_COLUMN_WIDTH =
	{
		30,
		30,
		30,
		30,
		30
	};

	static final int    SUMMARY_MISSING_VOL_COLUMNS     = 1;
	static final int [] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH =
	{
		150
	};

	static final int    SUMMARY_REP_COLUMNS       = 4;
	static final int [] SUMMARY_REP_MAX_COLUMN_WIDTH =
	{
		40,
		30,
		30,
		40
	};

	static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
	static final int [] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH =
	{
		40,
		40,
		40
	};

	static final int    SUMMARY_MIRROR_REP_COLUMNS  = 5;
	static final int [] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH =
	{
		40,
		30,
		30,
		30,
		30
	};

	static final int    SUMMARY_DRIVE_COLUMNS = 6;
	static final int [] SUMMARY_DRIVE_MAX_COLUMN_WIDTH =
	{
		30,
		30,
		30,
		30,
		30,
		30
	};

	static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
	static final int [] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH =
	{
		30,
		30,
		30
	};

	static final int SUMMARY_LUN_COLUMNS    = 5;
	static final int [] SUMMARY_LUN_MAX_COLUMN_WIDTH =
	{
		30,
		5,
		10,
		42,
		40
	};

	static final int SUMMARY_NVSRAM_COLUMNS = 3;
	static final int SUMMARY_NVSRAM_COLUMN_WIDTH [] =
	{
		20,
		10,
		55
	};

	static final int    INITIAL_SECTION_LENGTH = 1024;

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

	private static TrayProfile m_StaticTrayProfile = new TrayProfile();

	private StorageArrayFacade m_Facade;

	private static final int UNINITIALIZED_SECTION_INDEX = -1;

	// The entire profile
	private String m_ProfileString;

	// Section indexes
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
	 * Construct an Profile instance
	 */
	public Profile ( StorageArrayFacade staf )
	{
		m_Facade = staf;
		m_SummaryProfile = new SummaryProfile( m_Facade );
		m_ControllerProfile = new ControllerProfile( m_Facade );
		m_VolumeGroupProfile = new VolumeGroupProfile( m_Facade );
		m_VolumeProfile = new VolumeProfile( m_Facade );
		m_SnapshotRepositoryProfile= new SnapshotRepositoryProfile( m_Facade );
		m_MirrorRepositoryProfile = new MirrorRepositoryProfile( m_Facade );
		m_SnapshotProfile = new SnapshotProfile( m_Facade );
		m_MirrorProfile = new MirrorProfile( m_Facade );
		m_VolumeCopyProfile = new VolumeCopyProfile( m_Facade );
		m_MissingVolumeProfile = new MissingVolumeProfile( m_Facade );
		m_DriveProfile = new DriveProfile( m_Facade );
		m_TrayProfile = new TrayProfile( m_Facade );
		m_PartitionProfile = new PartitionProfile( m_Facade );
		m_DriveChannelProfile = new DriveChannelProfile( m_Facade );
	} // Profile()


	/**
	 * Build a profile string about the entire device
	 * <p>The profile is built once and cached; section boundaries are recorded as it is built
	 * @return Profile String
	 */
	public String getProfileString()
	{
		if ( m_ProfileString != null )
			return m_ProfileString;

		// Cache the host interface information
		getHostInterfaces();

		// Gather the repository utilization information
		getRepositoryUtilizationList();

		// Build the profile
		StringBuffer profile = new StringBuffer("");

		// Build summary profile
		m_SummarySectionStart = profile.length();    // Get index so that substrings can be done on this section once it's completed built
		m_SummaryProfile.buildSummarySection( profile );
		m_SummarySectionEnd = profile.length();

		// Build controller profile
		m_ControllerSectionStart = m_SummarySectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_ControllerProfile.buildControllerSection( profile );
		m_ControllerSectionEnd = profile.length();

		// Build volume group profile
		m_VolumeGroupSectionStart = m_ControllerSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_VolumeGroupProfile.buildVolumeGroupSection( profile );
		m_VolumeGroupSectionEnd = profile.length();

		// Build volume profile
		m_VolumeSectionStart = m_VolumeGroupSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_VolumeProfile.buildVolumeSection( profile );
		m_VolumeSectionEnd = profile.length();

		// Build Repository profile
		m_RepositorySectionStart = m_VolumeSectionEnd;    // Get index so that substrings can be done on this section once it's completed built

		// Build snapshot repository
		m_SnapshotRepositorySectionStart = m_RepositorySectionStart;    // Get index so that substrings can be done on this section once it's completed built
		m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( profile );
		m_SnapshotRepositorySectionEnd = profile.length();

		// Build mirror repository
		m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
		m_MirrorRepositoryProfile.buildMirrorRepositorySection( profile );
		m_MirrorRepositorySectionEnd = profile.length();

		m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

		// Build Snapshot profile
		m_SnapshotSectionStart = m_RepositorySectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_SnapshotProfile.buildSnapshotSection( profile );
		m_SnapshotSectionEnd = profile.length();

		// Build Mirror Profile
		m_MirrorSectionStart = m_SnapshotSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_MirrorProfile.buildMirrorSection( profile );
		m_MirrorSectionEnd = profile.length();

		// Build Volume Copy Profile
		m_VolumeCopySectionStart = m_MirrorSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_VolumeCopyProfile.buildVolumeCopySection( profile );
		m_VolumeCopySectionEnd = profile.length();

		// Build Missing Volume Profile
		m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_MissingVolumeProfile.buildMissingVolumeSection( profile );
		m_MissingVolumeSectionEnd = profile.length();

		// Build Drive Profile
		m_DriveSectionStart = m_MissingVolumeSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_DriveProfile.buildDriveSection( profile );
		m_DriveSectionEnd = profile.length();

		// Build Drive Channel Profile
		m_DriveChannelSectionStart = m_DriveSectionEnd;
		m_DriveChannelProfile.buildDriveChannelSection( profile );
		m_DriveChannelSectionEnd = profile.length();

		// Build Tray Profile
		m_TraySectionStart = m_DriveChannelSectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_TrayProfile.buildTraySection( profile );
		m_TraySectionEnd = profile.length();

		// Build Partition Profile
		m_PartitionSectionStart = m_TraySectionEnd;    // Get index so that substrings can be done on this section once it's completed built
		m_PartitionProfile.buildPartitionSection( profile );
		m_PartitionSectionEnd = profile.length();

		m_ProfileString = profile.toString();

		return m_ProfileString;
	} // getProfileString()


	/**
	 * Return the Summary Section of the profile
	 */
	public String getSummarySectionString()
	{
		if ( m_SummarySection == null )
		{
			if ( m_ProfileString != null &&
					m_SummarySectionStart != -1 &&
					m_SummarySectionEnd   != -1 )
				m_SummarySection = m_ProfileString.substring( m_SummarySectionStart, m_SummarySectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SummaryProfile.buildSummarySection( section );
				m_SummarySection = section.toString();
			}
		}

		return m_SummarySection;
	} // getSummarySectionString()


	/**
	 * Return the Controller Section of the profile
	 */
	public String getControllerSectionString()
	{
		if ( m_ControllerSection == null )
		{
			if ( m_ProfileString != null &&
					m_ControllerSectionStart != -1 &&
					m_ControllerSectionEnd   != -1 )
				m_ControllerSection = m_ProfileString.substring( m_ControllerSectionStart, m_ControllerSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_ControllerProfile.buildControllerSection( section );
				m_ControllerSection = section.toString();
			}
		}

		return m_ControllerSection;
	} // getControllerSectionString()


	/**
	 * Return the Volume Group Section of the profile
	 */
	public String getVolumeGroupSectionString()
	{
		if ( m_VolumeGroupSection == null )
		{
			if ( m_ProfileString != null &&
					m_VolumeGroupSectionStart != -1 &&
					m_VolumeGroupSectionEnd   != -1 )
				m_VolumeGroupSection = m_ProfileString.substring( m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeGroupProfile.buildVolumeGroupSection( section );
				m_VolumeGroupSection = section.toString();
			}
		}

		return m_VolumeGroupSection;
	} // getVolumeGroupSectionString()


	/**
	 * Return the Volume Section of the profile
	 */
	public String getVolumeSectionString()
	{
		if ( m_VolumeSection == null )
		{
			if ( m_ProfileString != null &&
					m_VolumeSectionStart != -1 &&
					m_VolumeSectionEnd   != -1 )
				m_VolumeSection = m_ProfileString.substring( m_VolumeSectionStart, m_VolumeSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeProfile.buildVolumeSection( section );
				m_VolumeSection = section.toString();
			}
		}

		return m_VolumeSection;
	} // getVolumeSectionString()


	/**
	 * Return the Repository Section of the profile
	 */
	public String getRepositorySectionString()
	{
		// Build Snapshot Repositories
		if ( m_SnapshotRepositorySection == null )
		{
			if ( m_ProfileString != null &&
					m_SnapshotRepositorySectionStart != -1 &&
					m_SnapshotRepositorySectionEnd   != -1 )
				m_SnapshotRepositorySection = m_ProfileString.substring( m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( section );
				m_SnapshotRepositorySection = section.toString();
			}
		}

		// Build Mirror Repositories
		if ( m_MirrorRepositorySection == null )
		{
			if ( m_ProfileString != null &&
					m_MirrorRepositorySectionStart != -1 &&
					m_MirrorRepositorySectionEnd   != -1 )
				m_MirrorRepositorySection = m_ProfileString.substring( m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorRepositoryProfile.buildMirrorRepositorySection( section );
				m_MirrorRepositorySection = section.toString();
			}
		}

		m_RepositorySection = new StringBuffer().append( m_SnapshotRepositorySection ).append( m_MirrorRepositorySection ).toString();

		return m_RepositorySection;
	} // getRepositorySectionString()


	/**
	 * Return the Snapshot Section of the profile
	 */
	public String getSnapshotSectionString()
	{
		if ( m_SnapshotSection == null )
		{
			if ( m_ProfileString != null &&
					m_SnapshotSectionStart != -1 &&
					m_SnapshotSectionEnd   != -1 )
				m_SnapshotSection = m_ProfileString.substring( m_SnapshotSectionStart, m_SnapshotSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotProfile.buildSnapshotSection( section );
				m_SnapshotSection = section.toString();
			}
		}

		return m_SnapshotSection;
	} // getSnapshotSectionString()


	/**
	 * Return the Mirror Section of the profile
	 */
	public String getMirrorSectionString()
	{
		if ( m_MirrorSection == null )
		{
			if ( m_ProfileString != null &&
					m_MirrorSectionStart != -1 &&
					m_MirrorSectionEnd   != -1 )
				m_MirrorSection = m_ProfileString.substring( m_MirrorSectionStart, m_MirrorSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorProfile.buildMirrorSection( section );
				m_MirrorSection = section.toString();
			}
		}

		return m_MirrorSection;
	} // getMirrorSectionString()


	/**
	 * Return the Volume Copy Section of the profile
	 */
	public String getVolumeCopySectionString()
	{
		if ( m_VolumeCopySection == null )
		{
			if ( m_ProfileString != null &&
					m_VolumeCopySectionStart != -1 &&
					m_VolumeCopySectionEnd   != -1 )
				m_VolumeCopySection = m_ProfileString.substring( m_VolumeCopySectionStart, m_VolumeCopySectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeCopyProfile.buildVolumeCopySection( section );
				m_VolumeCopySection = section.toString();
			}
		}

		return m_VolumeCopySection;
	} // getVolumeCopySectionString()


	/**
	 * Return the Missing Volume Section of the profile
	 */
	public String getMissingVolumeSectionString()
	{
		if ( m_MissingVolumeSection == null )
		{
			if ( m_ProfileString != null &&
					m_MissingVolumeSectionStart != -1 &&
					m_MissingVolumeSectionEnd   != -1 )
				m_MissingVolumeSection = m_ProfileString.substring( m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MissingVolumeProfile.buildMissingVolumeSection( section );
				m_MissingVolumeSection = section.toString();
			}
		}

		return m_MissingVolumeSection;
	} // getMissingVolumeSectionString()


	/**
	 * Return the Drive summary of the profile
	 */
	public String getDriveSummarySectionString( Vector driveList )
	{
		return m_DriveProfile.buildDriveSummary( driveList );
	} // getDriveSummarySectionString()


	/**
	 * Return the Drive summary of the profile
	 */
	public String getDriveSummarySectionString( int state )
	{
		return m_DriveProfile.buildDriveSummary( state );
	} // getDriveSummarySectionString()


	/**
	 * Return the Drive Summary Header 
	 */
	public String getDriveSummaryHeader()
	{
		return m_DriveProfile.buildDriveSummaryHeader();
	} // getDriveSummaryHeader()


	/**
	 * Return profile for drive 
	 */
	public String getDriveSummaryProfileFor( DriveInfo drive )
	{
		return m_DriveProfile.buildDriveSummaryProfileFor( drive );
	} // getDriveSummaryProfileFor()


	/**
	 * Return hot spare coverage summary
	 */
	public String getHotSpareCoverageSummary()
	{
		StringBuffer section = new StringBuffer();

		m_DriveProfile.appendHotSpareCoverage( section );

		return section.toString();
	} // getHotSpareCoverageSummary()


	/**
	 * Return the Drive Section of the profile
	 */
	public String getDriveSectionString()
	{
		if ( m_DriveSection == null )
		{
			if ( m_ProfileString != null &&
					m_DriveSectionStart != -1 &&
					m_DriveSectionEnd   != -1 )
				m_DriveSection = m_ProfileString.substring( m_DriveSectionStart, m_DriveSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveProfile.buildDriveSection( section );
				m_DriveSection = section.toString();
			}
		}

		return m_DriveSection;
	} // getDriveSectionString()


	/**
	 * Return the Drive Section of the profile
	 */
	public String getDriveSectionString( int driveState )
	{
		StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
		m_DriveProfile.buildDriveSection( section, driveState );
		return section.toString();
	} // getDriveSectionString()


	/**
	 * Return the Tray/Battery Section of the profile
	 */
	public String getTraySectionString()
	{
		if ( m_TraySection == null )
		{
			if ( m_ProfileString != null &&
					m_TraySectionStart != -1 &&
					m_TraySectionEnd   != -1 )
				m_TraySection = m_ProfileString.substring( m_TraySectionStart, m_TraySectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_TrayProfile.buildTraySection( section );
				m_TraySection = section.toString();
			}
		}

		return m_TraySection;
	} // getTraySectionString()


	/**
	 * Return the Partition Section of the profile
	 */
	public String getPartitionSectionString()
	{
		if ( m_PartitionSection == null )
		{
			if ( m_ProfileString != null &&
					m_PartitionSectionStart != -1 &&
					m_PartitionSectionEnd   != -1 )
				m_PartitionSection = m_ProfileString.substring( m_PartitionSectionStart, m_PartitionSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_PartitionProfile.buildPartitionSection( section );
				m_PartitionSection = section.toString();
			}
		}

		return m_PartitionSection;
	} // getPartitionSectionString()


	/**
	 * Return the Drive Channel Section of the profile
	 */
	public String getDriveChannelSectionString()
	{
		if ( m_DriveChannelSection == null )
		{
			if ( m_ProfileString != null &&
					m_DriveChannelSectionStart != -1 &&
					m_DriveChannelSectionEnd   != -1 )
				m_DriveChannelSection = m_ProfileString.substring( m_DriveChannelSectionStart, m_DriveChannelSectionEnd );
			else
			{
				StringBuffer section = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveChannelProfile.buildDriveChannelSection( section );
				m_DriveChannelSection = section.toString();
			}
		}

		return m_DriveChannelSection;
	} // getDriveChannelSectionString()


	/**
	 * Return the Topology description
	 */
	public String getTopologyString()
	{
		// Build the profile
		StringBuffer profile = new StringBuffer("");

		profile.append( m_PartitionProfile.getTopologyProfile() );
		profile.append( m_NewLine );
		profile.append( m_PartitionProfile.getNVSRAMHostTypeTable() );
		profile.append( m_NewLine );

		return profile.toString();
	} // getTopologyString()


	/**
	 * Gather the host interface information in the controller profile
	 */
	public void getHostInterfaces()
	{
		m_ControllerProfile.getHostInterfaces();

		return;
	} // getHostInterfaces()


	/**
	 * Gather the repository utilization information in the snapshot repository profile
	 */
	public void getRepositoryUtilizationList()
	{
		m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
	} // getRepositoryUtilizationList()


	/**
	 * Return appropriate battery information
	 * 
	 * @return full description of battery 
	 */
	public static Vector getBatteryPropertiesFor( BatteryInfo battery, StorageArrayInfo arrayInfo )
	{
		return TrayProfile.getBatteryPropertiesFor( battery, arrayInfo );
	} // getBatteryPropertiesFor()


	/**
	 * Return appropriate contoller information
	 *
	 * @param ControllerInfo
	 * @return full description of controller 
	 */
	public Vector getControllerPropertiesFor( ControllerInfo cinfo )
	{
		return m_ControllerProfile.getControllerPropertiesFor( cinfo );
	} // getControllerPropertiesFor()


	/**
	 * Return appropriate drive information
	 * 
	 * @param DriveInfo
	 * 
	 **/
	public static Vector getDrivePropertiesFor( DriveInfo driveInfo )
	{
		return DriveProfile.getDrivePropertiesFor( driveInfo );
	} // getDrivePropertiesFor()


	/**
	 * Return appropriate ESM information
	 * 
	 * @param EsmInfo
	 **/
	public static Vector getESMPropertiesFor( EsmInfo esmInfo, StorageArrayInfo arrayInfo )
	{
		return TrayProfile.getESMPropertiesFor( esmInfo, arrayInfo );
	} // getESMPropertiesFor()


	/**
	 * Return status description for component
	 *
	 * @param component type
	 * @param status code
	 */
	public static String getComponentStatusString( int type, int status )
	{
		return TrayProfile.getComponentStatusString( type, status );
	} // getComponentStatusString()


	/**
	 * Return GBIC type or string
	 * 
	 * @param gbic type
	 */
	public static String getGBICTypeString( int gbicType )
	{
		return TrayProfile.getGBICTypeString( gbicType );
	} // getGBICTypeString()

	
	/**
	 * Return appropriate minihub profile
	 * 
	 * @param minihub
	 * @param arrayInfo
	 * @param trayNumber
	 */
	public static String getMinihubProfileFor( MinihubInfo minihub, StorageArrayInfo arrayInfo, int trayNumber )
	{
		return m_StaticTrayProfile.getMinihubProfileFor( minihub, arrayInfo, trayNumber );
	} // getMinihubProfileFor()


	/**
	 * Return profile for Base Volume Propety Vector
	 */
	public static Vector getVolumeBasePropertiesFor( VolumeInfo volume, StorageArrayInfo arrayInfo )
	{
		return VolumeProfile.getVolumeBasePropertiesFor( volume, arrayInfo );
	} // getVolumeBasePropertiesFor()


	/**
	 * Return profile for Volume Propety Vector
	 */
	public static Vector getAdditionalVolumePropertiesFor( VolumeInfo volume, StorageArrayInfo arrayInfo )
	{
		return VolumeProfile.getAdditionalVolumePropertiesFor( volume, arrayInfo );
	} // getAdditionalVolumePropertiesFor()


	/**
	 * Return SFP Status/Description 
	 * 
	 * @param SfpInfo sfp
	 * @param int type 
	 */
	public static String getSFPStatusFor( SfpInfo sfp, int type )
	{
		return TrayProfile.getSFPStatusFor( sfp, type );
	} // getSFPStatusFor()


	/**
	 * Return SFP Profile
	 * 
	 * @param SfpInfo sfp
	 * @param int type 
	 */
	public static String getSFPProfileFor( SfpInfo sfp, int type )
	{
		return TrayProfile.buildSFPProfileFor( sfp, type );
	} // getSFPProfileFor()


	/**
	 * Return profile for a snapshot
	 * 
	 * @param snap volume
	 * 
	 * @return profile for snapshot volume
	 */
	public static String getSnapshotProfileFor( SnapshotVolumeInfo snapshot )
	{
		return SnapshotProfile.buildSnapshotProfileFor( snapshot );
	} // getSnapshotProfileFor()


	/**
	 * Return tray's profile
	 * 
	 * @param tray info
	 * @return String profile
	 */
	public static String getTrayProfileFor( TrayInfo trayInfo, StorageArrayInfo arrayInfo )
	{
		return m_StaticTrayProfile.buildTrayProfileFor( trayInfo, arrayInfo );
	} // getTrayProfileFor()


	/**
	 * Return profile entire vg
	 * 
	 * @param VolumeGroupInfo vg
	 * 
	 * @return profile
	 */
	public String getVolumeGroupProfileFor( VolumeGroupInfo vg )
	{
		return m_VolumeGroupProfile.buildVolumeGroupProfileFor( vg );
	} // getVolumeGroupProfileFor()


	/**
	 * Return profile for a mirror repository
	 * 
	 * @param VolumeInfo base
	 * 
	 * @return Mirror repository profile
	 */
	public String getMirrorRepositoryProfileFor( VolumeInfo base )
	{
		return MirrorRepositoryProfile.buildMirrorRepositoryProfileFor( base, m_Facade.getStorageArrayInfo() );
	} // getMirrorRepositoryProfileFor()


	/**
	 * Return profile for an entire mirror group
	 * 
	 * @param serviceBroker that has profile for volume
	 * @param StorageArrayInfo target array 
	 *@param MirrorProxyVolumeInfo - mirror to be profiled 
	 */
	public String getMirrorProfileFor( ServiceBroker broker, StorageArrayInfo arrayInfo, MirrorProxyVolumeInfo proxy )
	{
		return m_MirrorProfile.buildMirrorProfileFor( broker, arrayInfo, proxy );
	} // getMirrorProfileFor()


	/**
	 * Return profile for a drive
	 * 
	 * @param Drive drive to be profiled
	 * 
	 * @return String describing drive
	 */
	public String getDriveProfileFor( DriveInfo driveInfo )
	{
		return m_DriveProfile.buildDriveProfileFor( driveInfo );
	} // getDriveProfileFor()


	/**
	 * Return profile for a missing volume
	 * 
	 * @param GhostVolumeInfo ghost that is missing
	 * 
	 * @return String describing missing volume
	 */
	public String getMissingVolumeProfileFor( GhostVolumeInfo ghost )
	{
		return MissingVolumeProfile.buildMissingVolumeProfileFor( ghost );
	} // getMissingVolumeProfileFor()


	/**
	 * Return profile for a controller
	 * 
	 * @param ControllerInfo controller to be profiled
	 * 
	 * @return String describing controller
	 */
	public String getControllerProfileFor( ControllerInfo controllerInfo )
	{
		return m_ControllerProfile.buildControllerProfileFor( controllerInfo );
	} // getControllerProfileFor()


	/**
	 * Return Controller Summary
	 * 
	 * @param ControllerInfo controller to be profiled
	 * 
	 * @return String controller profile
	 */
	public String getControllerSummary( ControllerInfo controllerInfo )
	{
		return m_ControllerProfile.buildControllerSummaryFor( controllerInfo );
	} // getControllerSummary()


	/**
	 * Return profile for a volume copy
	 * 
	 * @param VolumeCopyInfo copy profile
	 * 
	 * @return profile for a volume copy
	 */
	public String getVolumeCopyProfileFor ( VolumeCopyInfo vinfo )
	{
		return m_VolumeCopyProfile.buildVolumeCopyProfileFor( vinfo );
	} // getVolumeCopyProfileFor()


	/**
	 * Return profile for a ssr
	 * 
	 * @param volume
	 * 
	 * @return profile for a snapshot repository
	 */
	public String getSnapshotRepositoryProfileFor ( VolumeInfo volume )
	{
		return m_SnapshotRepositoryProfile.buildSnapshotRepositoryProfileFor( volume );
	} // getSnapshotRepositoryProfileFor()


	/**
	 * Return complete volume profile
	 * 
	 * @param volume Info
	 * 
	 * @return profile for volume
	 */
	public String getVolumeProfileFor ( VolumeInfo volinfo )
	{
		return m_VolumeProfile.buildVolumeProfileFor( volinfo );
	} // getVolumeProfileFor()


	/**
	 * Return a summary for just the lun mapping
	 * 
	 * @param lunmappings
	 * 
	 * @return Summary section
	 */
	public String getLunMappingSummary( LunMappingInfo lunmappings[], boolean hostsInPartitions )
	{
		return m_PartitionProfile.buildPartitionSummarySection( lunmappings, hostsInPartitions );
	} // getLunMappingSummary()


	/**
	 * Return a summary for just the Volumes
	 * 
	 * @param volumes
	 * 
	 * @return Volume Summary section
	 */
	public String getVolumeSummary( VolumeInfo volinfo[] )
	{
		return m_VolumeProfile.buildVolumeSummarySection( volinfo );
	} // getVolumeSummary()


	/**
	 * Return a summary for just the Missing Volumes
	 * 
	 * @return Missing Volume Summary section
	 */
	public String getMissingVolumeSummary()
	{
		return m_MissingVolumeProfile.buildMissingVolumeSummarySection( null );
	} // getMissingVolumeSummary()


	/**
	 * Return a summary for just the Volume Copy
	 * 
	 * @return Volume Copy Summary section
	 */
	public String getVolumeCopySummary()
	{
		return m_VolumeCopyProfile.buildVolumeCopySummarySection( null );
	} // getVolumeCopySummary()


	/**
	 * Return a summary for just the Mirrors
	 * 
	 * @return Mirror Summary section
	 */
	public String getMirrorSummary()
	{
		return m_MirrorProfile.buildMirrorSummarySection( null );
	} // getMirrorSummary()


	/**
	 * Return a summary for just the Mirror Repositories
	 * 
	 * @return Mirror Repository Summary section
	 */
	public String getMirrorRepositorySummary()
	{
		return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection( null );
	} // getMirrorRepositorySummary()


	/**
	 * Return summary for just the volume headers
	 */
	public String getVolumeSummaryHeaders()
	{
		return m_VolumeProfile.buildVolumeSummaryHeader();
	} // getVolumeSummaryHeaders()


	/**
	 * Return summary for just the ssr headers
	 */
	public String getSnapshotRepositorySummaryHeaders()
	{
		return m_SnapshotRepositoryProfile.buildSnapshotRepositoryVolumeSummaryHeader();
	} // getSnapshotRepositorySummaryHeaders()


	/**
	 * Return headers for snapshot summary
	 * 
	 * @return headers for snapshot summary
	 */
	public String getSnapshotSummaryHeaders()
	{
		return m_SnapshotProfile.buildSnapshotVolumeSummaryHeader();
	} // getSnapshotSummaryHeaders()


	/**
	 * Return just the volume summary section
	 * 
	 * @param volume
	 * 
	 * @return Volume Summary Section
	 */
	public String getVolumeSummaryFor( VolumeInfo volume )
	{
		return m_VolumeProfile.buildVolumeSummaryFor( volume );
	} // getVolumeSummaryFor()


	/**
	 * Return Snapshot Summary profile 
	 * 
	 * @param snapshot
	 * 
	 * @return Snapshot Summary Section
	 */
	public String getSnapshotSummaryFor( SnapshotVolumeInfo snapshot )
	{
		return m_SnapshotProfile.buildSnapshotSummaryFor( snapshot );
	} // getSnapshotSummaryFor()


	/**
	 * Return just the ssr summary section
	 * 
	 * @param volume
	 * 
	 * @return ssr Summary Section
	 */
	public String getSnapshotRepositorySummaryFor( VolumeInfo volume )
	{
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummaryFor( volume );
	} // getSnapshotRepositorySummaryFor()


	/**
	 * Return a summary for just the Snapshots
	 * 
	 * @return Snapshot Summary section
	 */
	public String getSnapshotSummary( SnapshotVolumeInfo[] snapshots )
	{
		return m_SnapshotProfile.buildSnapshotSummarySection( snapshots );
	} // getSnapshotSummary()


	/**
	 * Return a summary for just the ssr's
	 * 
	 * @return Snapshot Repository Summary section
	 */
	public String getSnapshotRepositorySummary( VolumeInfo[] volumes )
	{
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection( volumes );
	} // getSnapshotRepositorySummary()


	/**
	 * Return String describing host type index table
	 */
	public String getNVSRAMHostTypeTable()
	{
		return m_PartitionProfile.getNVSRAMHostTypeTable();
	} // getNVSRAMHostTypeTable()


	/**
	 * Return true if tray label is valid
	 * 
	 * @param tray
	 * 
	 * @return true is label is valid
	 */
	public static boolean isTrayLabelValid( TrayInfo tray, StorageArrayInfo sai )
	{
		return TrayProfile.isTrayLabelValid( tray, sai );
	} // isTrayLabelValid()


	/**
	 * Append a formated string to the given buffer
	 */
	static void appendIndentedString( StringBuffer buf, String string, int indentLevel )
	{
		switch ( indentLevel )
		{
		case 0:          break;
		case 1:          buf.append( m_Indent );         break;
		case 2:          buf.append( m_LevelTwoIndent );   break;
		case 3:          buf.append( m_LevelThreeIndent ); break;
		case 4:          buf.append( m_LevelFourIndent );  break;
		case 5:          buf.append( m_LevelFiveIndent );  break;
		case 6:          buf.append( m_LevelSixIndent );   break;
		default:
			if ( indentLevel > 6 )
				buf.append( "                     " );
			break;
		}
		buf.append( string );
		buf.append( m_NewLine );

		return;
	} // appendIndentedString()


	/**
	 * Append a formated string to the given buffer
	 */
	static void appendIndentedString( StringBuffer buf, String string, Object args[], int indentLevel )
	{
		switch ( indentLevel )
		{
		case 0:          break;
		case 1:          buf.append( m_Indent );         break;
		case 2:          buf.append( m_LevelTwoIndent );   break;
		case 3:          buf.append( m_LevelThreeIndent ); break;
		case 4:          buf.append( m_LevelFourIndent );  break;
		case 5:          buf.append( m_LevelFiveIndent );  break;
		case 6:          buf.append( m_LevelSixIndent );   break;
		default:
			if ( indentLevel > 6 )
				buf.append( "                     " );
			break;
		}

		appendFormattedString( buf, string, args );
		buf.append( m_NewLine );

		return;
	} // appendIndentedString()


	/**
	 * Append a formated string to the given buffer
	 */
	static void appendFormattedString( StringBuffer buf, String string, Object args[] )
	{
		// A single trailing "{0}" is replaced directly instead of going through MessageFormat
		if ( args.length == 1 && string.endsWith( "{0}" ) )
		{
			buf.append( string );
			buf.setLength( buf.length() - 3 );
			buf.append( args[0] );
		}
		else
			buf.append( MessageFormat.format( string, args ) );

		return;
	} // appendFormattedString()


	/**
	 * Return a vector containg all the names and value pairs for any configured controller network
	 */
	public static Vector getControllerNetworkProperties( ControllerInfo controllerInfo )
	{
		return ControllerProfile.getControllerNetworkProperties( controllerInfo );
	} // getControllerNetworkProperties()


	/**
	 * Returns the profile header
	 */
	public String getHeaderText( StorageArrayInfo info )
	{
		return m_SummaryProfile.getHeaderText( info );
	} // getHeaderText()

} // Profile
