package zaltevo.v0912api02.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SfpInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Profile
 *
 * Class managing storage array profile retrieval.
 */
public class Profile
{
    // String constants for indentation formatting.
    public final static String m_Indent = "   ";
    public final static String m_LevelTwoIndent = m_Indent + m_Indent;
    public final static String m_LevelThreeIndent = m_LevelTwoIndent + m_Indent;
    public final static String m_LevelFourIndent = m_LevelThreeIndent + m_Indent;
    public final static String m_LevelFiveIndent = m_LevelFourIndent + m_Indent;
    public final static String m_LevelSixIndent = m_LevelFiveIndent + m_Indent;
    // Constant for the line break.
    public final static String m_NewLine = System.getProperty("line.separator");
	public final static String SPACE = " ";

    // Constants for indentation formatting functions.
    public final static int INDENT_LEVEL_0 = 0;
    public final static int INDENT_LEVEL_1 = 1;
    public final static int INDENT_LEVEL_2 = 2;
    public final static int INDENT_LEVEL_3 = 3;
    public final static int INDENT_LEVEL_4 = 4;
    public final static int INDENT_LEVEL_5 = 5;
    public final static int INDENT_LEVEL_6 = 6;

    static final int BLOCK_CONVERSION = 1024;
    static final int CONVERT_MS = 1000;

    public static final int N_PORT_ONLY = 0x7E;
    public static final int SET_DURING_INITIALIZATION = 0x7F;
    public static final int NOT_APPLICABLE_ID = 255;

    public static final byte DRIVE_OPTIMAL = 0x01;
    public static final byte DRIVE_HOTSPARE = 0x02;
    public static final byte DRIVE_ASSIGNED = 0x04;
    public static final byte DRIVE_REPLACED = 0x08;
    public static final byte DRIVE_BYPASSED = 0x10;
    public static final byte DRIVE_UNRESPONSIVE = 0x20;

    public static final byte DRIVE_UNASSIGNED_FAILED = 0x00;
    public static final byte DRIVE_UNASSIGNED_OPTIMAL = 0x01;
    public static final byte DRIVE_UNASSIGNED_BYPASSED = 0x10;
    public static final byte DRIVE_HOTSPARE_STANDBY_FAILED = 0x02;
    public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL = 0x03;
    public static final byte DRIVE_ASSIGNED_FAILED = 0x04;
    public static final byte DRIVE_ASSIGNED_OPTIMAL = 0x05;
    public static final byte DRIVE_ASSIGNED_BYPASSED = 0x14;
    public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE = 0x20;
    public static final byte DRIVE_ASSIGNED_UNRESPONSIVE = 0x24;
    public static final byte DRIVE_HOTSPARE_INUSE_FAILED = 0x06;
    public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL = 0x07;
    public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED = 0x12;
    public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED = 0x16;

    static final int SUMMARY_TABLE_INDENTATION = 3;
    static final int SUMMARY_VOL_COLUMNS = 5;
    static final int SUMMARY_VOL_MAX_COLUMN_WIDTH[] =
    {
        30, 30, 30, 30, 30
    };
    static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
    static final int SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH[] =
    {
        150
    };
    static final int SUMMARY_REP_COLUMNS = 4;
    static final int SUMMARY_REP_MAX_COLUMN_WIDTH[] =
    {
        40, 30, 30, 40
    };
    static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
    static final int SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH[] =
    {
        40, 40, 40
    };
    static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
    static final int SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH[] =
    {
        40, 30, 30, 30, 30
    };
    static final int SUMMARY_DRIVE_COLUMNS = 6;
    static final int SUMMARY_DRIVE_MAX_COLUMN_WIDTH[] =
    {
        30, 30, 30, 30, 30, 30
    };
    static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
    static final int SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH[] =
    {
        30, 30, 30
    };
    static final int SUMMARY_LUN_COLUMNS = 5;
    static final int SUMMARY_LUN_MAX_COLUMN_WIDTH[] =
    {
        30, 5, 10, 42, 40
    };
    static final int SUMMARY_NVSRAM_COLUMNS = 3;
    static final int SUMMARY_NVSRAM_COLUMN_WIDTH[] =
    {
        20, 10, 55
    };

    static final int INITIAL_SECTION_LENGTH = 1024;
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

    // Constant to indicate that the byte offset of the beginning or end of a profile section hasn't
    // been initialized.
    private static final int UNINITIALIZED_SECTION_INDEX = -1;

    // Profile strings for the entire storage array and for individual sections.
    private String m_ProfileString;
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
     * Constructor.
     */
    public Profile( StorageArrayFacade facade )
    {
        m_Facade = facade;
        m_SummaryProfile = new SummaryProfile( facade );
        m_ControllerProfile = new ControllerProfile( facade );
        m_VolumeGroupProfile = new VolumeGroupProfile( facade );
        m_VolumeProfile = new VolumeProfile( facade );
		m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile( facade );
		m_MirrorRepositoryProfile = new MirrorRepositoryProfile( facade );
		m_SnapshotProfile = new SnapshotProfile( facade );
		m_MirrorProfile = new MirrorProfile( facade );
        m_VolumeCopyProfile = new VolumeCopyProfile( facade );
        m_MissingVolumeProfile = new MissingVolumeProfile( facade );
        m_DriveProfile = new DriveProfile( facade );
		m_TrayProfile = new TrayProfile( facade );
        m_PartitionProfile = new PartitionProfile( facade );
        m_DriveChannelProfile = new DriveChannelProfile( facade );
    }

    /**
     * Build and return a complete profile string.
     */
	public String getProfileString( )
    {

        // If a profile string has already been generated, return it. This is okay because we only
		// set m_ProfileString to a non-null value after the entire profile has been successfully built.
        if (m_ProfileString != null)
        {
            return m_ProfileString;
        }

        // Take care of the initialization first.
        getHostInterfaces();
		getRepositoryUtilizationList();

        StringBuffer profileBuffer = new StringBuffer("");

		// Summary.
		m_SummarySectionStart = profileBuffer.length();
        m_SummaryProfile.buildSummarySection( profileBuffer );
		m_SummarySectionEnd = profileBuffer.length();

		// Controllers.
		m_ControllerSectionStart = m_SummarySectionEnd;
        m_ControllerProfile.buildControllerSection( profileBuffer );
		m_ControllerSectionEnd = profileBuffer.length();

		// Volume groups.
		m_VolumeGroupSectionStart = m_ControllerSectionEnd;
        m_VolumeGroupProfile.buildVolumeGroupSection( profileBuffer );
		m_VolumeGroupSectionEnd = profileBuffer.length();

		// Volumes.
		m_VolumeSectionStart = m_VolumeGroupSectionEnd;
        m_VolumeProfile.buildVolumeSection( profileBuffer );
		m_VolumeSectionEnd = profileBuffer.length();

		// Repositories.
		m_RepositorySectionStart = m_VolumeSectionEnd;
		// Snapshot repositories.
		m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
        m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( profileBuffer );
		m_SnapshotRepositorySectionEnd = profileBuffer.length();
		// Mirror repositories.
		m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
		m_MirrorRepositoryProfile.buildMirrorRepositorySection( profileBuffer );
		m_MirrorRepositorySectionEnd = profileBuffer.length();
		m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

		// Snapshots.
		m_SnapshotSectionStart = m_RepositorySectionEnd;
        m_SnapshotProfile.buildSnapshotSection( profileBuffer );
		m_SnapshotSectionEnd = profileBuffer.length();

		// Mirrors.
		m_MirrorSectionStart = m_SnapshotSectionEnd;
        m_MirrorProfile.buildMirrorSection( profileBuffer );
		m_MirrorSectionEnd = profileBuffer.length();

		// Volume copies.
		m_VolumeCopySectionStart = m_MirrorSectionEnd;
		m_VolumeCopyProfile.buildVolumeCopySection( profileBuffer );
        m_VolumeCopySectionEnd = profileBuffer.length();

		// Missing volumes.
        m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;
        m_MissingVolumeProfile.buildMissingVolumeSection( profileBuffer );
        m_MissingVolumeSectionEnd = profileBuffer.length();

		// Drives.
		m_DriveSectionStart = m_MissingVolumeSectionEnd;
        m_DriveProfile.buildDriveSection( profileBuffer );
        m_DriveSectionEnd = profileBuffer.length();

		// Drive channels.
		m_DriveChannelSectionStart = m_DriveSectionEnd;
        m_DriveChannelProfile.buildDriveChannelSection( profileBuffer );
        m_DriveChannelSectionEnd = profileBuffer.length();

		// Trays.
		m_TraySectionStart = m_DriveChannelSectionEnd;
        m_TrayProfile.buildTraySection( profileBuffer );
        m_TraySectionEnd = profileBuffer.length();

		// Partitions.
		m_PartitionSectionStart = m_TraySectionEnd;
        m_PartitionProfile.buildPartitionSection( profileBuffer );
        m_PartitionSectionEnd = profileBuffer.length();

        m_ProfileString = profileBuffer.toString();

        return m_ProfileString;
    }

    /**
     * Returns the summary section of the profile.
     */
    public String getSummarySectionString( )
    {
        if ( m_SummarySection == null )
        {
            if ( m_ProfileString != null && m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX &&
                m_SummarySectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
                m_SummarySection = m_ProfileString.substring(m_SummarySectionStart, m_SummarySectionEnd);
            }
            else
            {
                StringBuffer summaryBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
                m_SummaryProfile.buildSummarySection(summaryBuffer);
                m_SummarySection = summaryBuffer.toString();
            }
        }

        return m_SummarySection;
    }

    /**
     * Returns the controller section of the profile.
     */
	public String getControllerSectionString( )
    {
		if ( m_ControllerSection == null )
        {
			if ( m_ProfileString != null && m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_ControllerSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_ControllerSection = m_ProfileString.substring(m_ControllerSectionStart, m_ControllerSectionEnd);
            }
            else
            {
		        StringBuffer controllerBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_ControllerProfile.buildControllerSection(controllerBuffer);
				m_ControllerSection = controllerBuffer.toString();
            }
        }

		return m_ControllerSection;
    }

    /**
     * Returns the volume group section of the profile.
     */
	public String getVolumeGroupSectionString( )
    {
		if ( m_VolumeGroupSection == null )
        {
			if ( m_ProfileString != null && m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeGroupSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_VolumeGroupSection =
                    m_ProfileString.substring(m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
            }
            else
            {
		        StringBuffer volumeGroupBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeGroupProfile.buildVolumeGroupSection(volumeGroupBuffer);
				m_VolumeGroupSection = volumeGroupBuffer.toString();
            }
        }

		return m_VolumeGroupSection;
    }

    /**
     * Returns the volume section of the profile.
     */
	public String getVolumeSectionString( )
    {
		if ( m_VolumeSection == null )
        {
			if ( m_ProfileString != null && m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_VolumeSection =
                    m_ProfileString.substring(m_VolumeSectionStart, m_VolumeSectionEnd);
            }
            else
            {
		        StringBuffer volumeBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeProfile.buildVolumeSection(volumeBuffer);
				m_VolumeSection = volumeBuffer.toString();
            }
        }

		return m_VolumeSection;
    }

    /**
     * Returns the repository section of the profile. The snapshot repository section and the mirror
	 * repository section are appended together.
     */
	public String getRepositorySectionString( )
    {
		// Do the snapshot repositories first.
		if ( m_SnapshotRepositorySection == null )
        {
			if ( m_ProfileString != null && m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_SnapshotRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_SnapshotRepositorySection =
                    m_ProfileString.substring(m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd);
            }
            else
            {
		        StringBuffer repositoryBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotRepositoryProfile.buildSnapshotRepositorySection(repositoryBuffer);
				m_SnapshotRepositorySection = repositoryBuffer.toString();
            }
        }

		// Now the mirror repositories.
		if ( m_MirrorRepositorySection == null )
        {
			if ( m_ProfileString != null && m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MirrorRepositorySectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_MirrorRepositorySection =
                    m_ProfileString.substring(m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd);
            }
            else
            {
		        StringBuffer repositoryBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorRepositoryProfile.buildMirrorRepositorySection(repositoryBuffer);
				m_MirrorRepositorySection = repositoryBuffer.toString();
            }
        }

		// Combine the snapshot and mirror repository sections for the complete repository section.
		StringBuffer combinedRepositorySectionBuffer = new StringBuffer();
		combinedRepositorySectionBuffer.append( m_SnapshotRepositorySection );
		combinedRepositorySectionBuffer.append( m_MirrorRepositorySection );
		m_RepositorySection = combinedRepositorySectionBuffer.toString();

		return m_RepositorySection;
    }

    /**
     * Returns the snapshot section of the profile.
     */
	public String getSnapshotSectionString( )
    {
		if ( m_SnapshotSection == null )
        {
			if ( m_ProfileString != null && m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_SnapshotSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_SnapshotSection =
                    m_ProfileString.substring(m_SnapshotSectionStart, m_SnapshotSectionEnd);
            }
            else
            {
		        StringBuffer snapshotBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotProfile.buildSnapshotSection(snapshotBuffer);
				m_SnapshotSection = snapshotBuffer.toString();
            }
        }

		return m_SnapshotSection;
    }

    /**
     * Returns the mirror section of the profile.
     */
	public String getMirrorSectionString( )
    {
		if ( m_MirrorSection == null )
        {
			if ( m_ProfileString != null && m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MirrorSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_MirrorSection =
                    m_ProfileString.substring(m_MirrorSectionStart, m_MirrorSectionEnd);
            }
            else
            {
		        StringBuffer mirrorBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorProfile.buildMirrorSection(mirrorBuffer);
				m_MirrorSection = mirrorBuffer.toString();
            }
        }

		return m_MirrorSection;
    }

    /**
     * Returns the volume copy section of the profile.
     */
	public String getVolumeCopySectionString( )
    {
		if ( m_VolumeCopySection == null )
        {
			if ( m_ProfileString != null && m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_VolumeCopySectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_VolumeCopySection =
                    m_ProfileString.substring(m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
            }
            else
            {
		        StringBuffer volumeCopyBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeCopyProfile.buildVolumeCopySection(volumeCopyBuffer);
				m_VolumeCopySection = volumeCopyBuffer.toString();
            }
        }

		return m_VolumeCopySection;
    }

    /**
     * Returns the missing volume section of the profile.
     */
	public String getMissingVolumeSectionString( )
    {
		if ( m_MissingVolumeSection == null )
        {
			if ( m_ProfileString != null && m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_MissingVolumeSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_MissingVolumeSection =
                    m_ProfileString.substring(m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
            }
            else
            {
		        StringBuffer missingVolumeBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MissingVolumeProfile.buildMissingVolumeSection(missingVolumeBuffer);
				m_MissingVolumeSection = missingVolumeBuffer.toString();
            }
        }

		return m_MissingVolumeSection;
    }

    /**
     * Returns a string containing a summary of the specified drives.
     */
    public String getDriveSummarySectionString( Vector driveInfoList )
    {
        return m_DriveProfile.buildDriveSummary( driveInfoList );
    }

    /**
     * Returns a string containing a summary table of all of the drives in a tray.
     */
    public String getDriveSummarySectionString( int trayRef )
    {
        return m_DriveProfile.buildDriveSummary( trayRef );
    }

    /**
     * Returns a string containing drive summary table headers.
     */
    public String getDriveSummaryHeader( )
    {
        return m_DriveProfile.buildDriveSummaryHeader();
    }

    /**
     * Returns a row containing a drive summary.
     */
    public String getDriveSummaryProfileFor( DriveInfo driveInfo )
    {
        return m_DriveProfile.buildDriveSummaryProfileFor( driveInfo );
    }

    public String getHotSpareCoverageSummary( )
    {
        StringBuffer hotSpareBuffer = new StringBuffer();
        m_DriveProfile.appendHotSpareCoverage( hotSpareBuffer );
        return hotSpareBuffer.toString();
    }

    /**
     * Returns the drive section of the profile.
     */
	public String getDriveSectionString( )
    {
		if ( m_DriveSection == null )
        {
			if ( m_ProfileString != null && m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_DriveSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_DriveSection =
                    m_ProfileString.substring(m_DriveSectionStart, m_DriveSectionEnd);
            }
            else
            {
		        StringBuffer driveBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveProfile.buildDriveSection(driveBuffer);
				m_DriveSection = driveBuffer.toString();
            }
        }

		return m_DriveSection;
    }

    /**
     * Returns the profile for the specified drive tray.
     */
	public String getDriveSectionString( int trayRef )
    {
        StringBuffer driveBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
        m_DriveProfile.buildDriveSection( driveBuffer, trayRef );

        return driveBuffer.toString();
    }

    /**
     * Returns the tray section of the profile.
     */
	public String getTraySectionString( )
    {
		if ( m_TraySection == null )
        {
			if ( m_ProfileString != null && m_TraySectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_TraySectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_TraySection =
                    m_ProfileString.substring(m_TraySectionStart, m_TraySectionEnd);
            }
            else
            {
		        StringBuffer trayBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_TrayProfile.buildTraySection(trayBuffer);
				m_TraySection = trayBuffer.toString();
            }
        }

		return m_TraySection;
    }

     /**
     * Returns the partition summary section of the profile.
     */
	public String getPartitionSectionString( )
    {
		if ( m_PartitionSection == null )
        {
			if ( m_ProfileString != null && m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_PartitionSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_PartitionSection =
                    m_ProfileString.substring(m_PartitionSectionStart, m_PartitionSectionEnd);
            }
            else
            {
		        StringBuffer partitionBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_PartitionProfile.buildPartitionSection(partitionBuffer);
				m_PartitionSection = partitionBuffer.toString();
            }
        }

		return m_PartitionSection;
    }

    /**
     * Returns the drive channel section of the profile.
     */
	public String getDriveChannelSectionString( )
    {
		if ( m_DriveChannelSection == null )
        {
			if ( m_ProfileString != null && m_DriveChannelSectionStart != UNINITIALIZED_SECTION_INDEX &&
				m_DriveChannelSectionEnd != UNINITIALIZED_SECTION_INDEX )
            {
				m_DriveChannelSection =
                    m_ProfileString.substring(m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
            }
            else
            {
		        StringBuffer driveChannelBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveChannelProfile.buildDriveChannelSection(driveChannelBuffer);
				m_DriveChannelSection = driveChannelBuffer.toString();
            }
        }

		return m_DriveChannelSection;
    }

    public String getTopologyString( )
    {
        StringBuffer topologyBuffer = new StringBuffer("");

        topologyBuffer.append( m_PartitionProfile.getTopologyProfile() );
        topologyBuffer.append( m_NewLine );
        topologyBuffer.append( m_PartitionProfile.getNVSRAMHostTypeTable() );
        topologyBuffer.append( m_NewLine );
        return topologyBuffer.toString();
    }

    /**
     * Initialize the list of host interfaces.
     */
    public void getHostInterfaces( )
    {
        m_ControllerProfile.getHostInterfaces();
    }

    /**
     * Initialize the list of repository-to-volume utilization.
     */
    public void getRepositoryUtilizationList( )
    {
		m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
    }

    /**
     * Returns a list of all the battery properties for the specified battery.
     */
    public static Vector getBatteryPropertiesFor( BatteryInfo batteryInfo, StorageArrayInfo storageArrayInfo )
    {
        return TrayProfile.getBatteryPropertiesFor( batteryInfo, storageArrayInfo );
    }

    /**
     * Returns a list of all the controller properties for the specified controller.
     */
    public Vector getControllerPropertiesFor( ControllerInfo controllerInfo )
    {
        return m_ControllerProfile.getControllerPropertiesFor( controllerInfo );
    }

    /**
     * Returns a list of all the drive properties for the specified drive.
     */
    public static Vector getDrivePropertiesFor( DriveInfo driveInfo )
    {
        return DriveProfile.getDrivePropertiesFor( driveInfo );
    }

    /**
     * Returns a list of all the ESM properties for the specified ESM.
     */
    public static Vector getESMPropertiesFor( EsmInfo esmInfo, StorageArrayInfo storageArrayInfo  )
    {
        return TrayProfile.getESMPropertiesFor( esmInfo, storageArrayInfo );
    }

    /**
     * Return a component status string for the specified component type and status.
     */
    public static String getComponentStatusString( int componentType, int status )
    {
        return TrayProfile.getComponentStatusString( componentType, status );
    }

    /**
     * Returns a string describing the specified GBIC type.
     */
    public static String getGBICTypeString( int gbicType )
    {
        return TrayProfile.getGBICTypeString( gbicType );
    }

    /**
     * Returns a minihub profile for the specified mini-hub at the specified indentation level.
	 *
	 * @param minihubInfo the mini-hub on which to do the profile
	 * @param storageArrayInfo the storage array info
     * @param indentLevel the number of additional indentation levels
     */
    public static String getMinihubProfileFor( MinihubInfo minihubInfo, StorageArrayInfo storageArrayInfo,
		int indentLevel )
    {
        return m_StaticTrayProfile.getMinihubProfileFor( minihubInfo, storageArrayInfo, indentLevel );
    }

    /**
     * Returns a list of all the base properties for the specified volume.
     */
    public static Vector getVolumeBasePropertiesFor( VolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo )
    {
        return VolumeProfile.getVolumeBasePropertiesFor( volumeInfo, storageArrayInfo );
    }

    /**
     * Returns a list of all the additional properties for the specified volume.
     */
    public static Vector getAdditionalVolumePropertiesFor( VolumeInfo volumeInfo,
		StorageArrayInfo storageArrayInfo )
    {
        return VolumeProfile.getAdditionalVolumePropertiesFor( volumeInfo, storageArrayInfo );
    }

    /**
     * Returns the SFP status for the specified SFP at the specified indentation level.
     */
    public static String getSFPStatusFor( SfpInfo sfpInfo, int indentLevel )
    {
        return TrayProfile.getSFPStatusFor( sfpInfo, indentLevel );
    }

    /**
     * Returns the SFP profile for the specified SFP at the specified indentation level.
     */
    public static String getSFPProfileFor( SfpInfo sfpInfo, int indentLevel )
    {
        return TrayProfile.buildSFPProfileFor( sfpInfo, indentLevel );
    }

    /**
     * Returns the snapshot profile for the specified snapshot.
     */
    public static String getSnapshotProfileFor( SnapshotVolumeInfo snapshotVolumeInfo )
    {
		return SnapshotProfile.buildSnapshotProfileFor( snapshotVolumeInfo );
    }

    /**
     * Returns a tray profile for the specified tray.
     *
     */
    public static String getTrayProfileFor(  TrayInfo trayInfo, StorageArrayInfo storageArrayInfo )
    {
        return m_StaticTrayProfile.buildTrayProfileFor(  trayInfo, storageArrayInfo );
    }

    /**
     * Return a volume group profile.
     *
     */
    public String getVolumeGroupProfileFor( VolumeGroupInfo volumeGroupInfo )
    {
        return m_VolumeGroupProfile.buildVolumeGroupProfileFor( volumeGroupInfo );
    }

    /**
     * Return a volume mirror repository profile.
     *
     */
    public String getMirrorRepositoryProfileFor( VolumeInfo volumeInfo )
    {
        return MirrorRepositoryProfile.buildMirrorRepositoryProfileFor( volumeInfo, m_Facade.getStorageArrayInfo() );
    }

    /**
     * Return a mirror profile.
     *
     */
    public String getMirrorProfileFor( ServiceBroker serviceBroker, StorageArrayInfo storageArrayInfo,
		MirrorProxyVolumeInfo volumeInfo )
    {
		return m_MirrorProfile.buildMirrorProfileFor( serviceBroker, storageArrayInfo, volumeInfo );
    }

    /**
     * Returns a drive profile.
     *
     */
    public String getDriveProfileFor( DriveInfo driveInfo  )
    {
        return m_DriveProfile.buildDriveProfileFor( driveInfo );
    }

    /**
     * Returns a missing volume profile.
     *
     */
    public String getMissingVolumeProfileFor( GhostVolumeInfo ghostVolumeInfo )
    {
        return MissingVolumeProfile.buildMissingVolumeProfileFor( ghostVolumeInfo );
    }

    /**
     * Returns a controller profile for the specified controller.
     *
     */
    public String getControllerProfileFor( ControllerInfo controllerInfo )
    {
        return m_ControllerProfile.buildControllerProfileFor( controllerInfo );
    }

    /**
     * Returns a controller summary line for the specified controller.
     *
     */
    public String getControllerSummary( ControllerInfo controllerInfo )
    {
        return m_ControllerProfile.buildControllerSummaryFor( controllerInfo );
    }

    /**
     * Returns a volume copy profile.
     *
     */
    public String getVolumeCopyProfileFor( VolumeCopyInfo volumeCopyInfo )
    {
		return m_VolumeCopyProfile.buildVolumeCopyProfileFor( volumeCopyInfo );
    }

    /**
     * Returns a snapshot repository profile.
     *
     */
    public String getSnapshotRepositoryProfileFor( VolumeInfo volumeInfo )
    {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositoryProfileFor( volumeInfo );
    }

    /**
     * Returns a volume profile.
     *
     */
    public String getVolumeProfileFor( VolumeInfo volumeInfo )
    {
        return m_VolumeProfile.buildVolumeProfileFor( volumeInfo );
    }

    /**
     * Returns a partition summary for the storage array described by the specified partition list.
     *
     */
    public String getLunMappingSummary( LunMappingInfo partitionList[], boolean showNonVolumeRefs )
    {
        return m_PartitionProfile.buildPartitionSummarySection( partitionList, showNonVolumeRefs );
    }

    /**
     * Returns a volume summary for the storage array.
     *
     */
    public String getVolumeSummary( VolumeInfo volumeInfoArray[] )
    {
        // Build a volume summary for all of the specified volumes.
        return m_VolumeProfile.buildVolumeSummarySection( volumeInfoArray );
    }

    /**
     * Returns a summary of all missing volumes in the storage array.
     *
     */
    public String getMissingVolumeSummary( )
    {
        return m_MissingVolumeProfile.buildMissingVolumeSummarySection( null );
    }

    /**
     * Returns a summary of all volume copies.
     *
     */
    public String getVolumeCopySummary( )
    {
        return m_VolumeCopyProfile.buildVolumeCopySummarySection( null );
    }

    /**
     * Returns a summary of all mirrors.
     *
     */
    public String getMirrorSummary( )
    {
        return m_MirrorProfile.buildMirrorSummarySection( null );
    }

    /**
     * Returns a summary of all mirror repositories.
     *
     */
    public String getMirrorRepositorySummary( )
    {
        return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection( null );
    }

    /**
     * Returns all volume summary headers as a single string.
     *
     */
    public String getVolumeSummaryHeaders( )
    {
        return m_VolumeProfile.buildVolumeSummaryHeader();
    }

    /**
     * Returns all snapshot repository summary headers as a single string.
     *
     */
    public String getSnapshotRepositorySummaryHeaders( )
    {
        return m_SnapshotRepositoryProfile.buildSnapshotRepositoryVolumeSummaryHeader();
    }

    /**
     * Returns all snapshot summary headers as a single string.
     *
     */
    public String getSnapshotSummaryHeaders( )
    {
        return m_SnapshotProfile.buildSnapshotVolumeSummaryHeader();
    }

    /**
     * Returns a summary line for the volume of appropriate type.
     *
     */
    public String getVolumeSummaryFor( VolumeInfo volumeInfo )
    {
        return m_VolumeProfile.buildVolumeSummaryFor( volumeInfo );
    }

    /**
     * Returns a summary line for the snapshot.
     *
     */
    public String getSnapshotSummaryFor( SnapshotVolumeInfo snapshotInfo )
    {
        return m_SnapshotProfile.buildSnapshotSummaryFor( snapshotInfo );
    }

    /**
     * Returns a summary line for the repository.
     *
     */
    public String getSnapshotRepositorySummaryFor( VolumeInfo repositoryInfo )
    {
        return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummaryFor( repositoryInfo );
    }

    /**
     * Returns a snapshot summary for the storage array.
     *
     * @param snapshotArray Collection of snapshots in the storage array
     */
    public String getSnapshotSummary( SnapshotVolumeInfo snapshotArray[] )
    {
        // Build a Snapshot summary.
        return m_SnapshotProfile.buildSnapshotSummarySection( snapshotArray );
    }

    /**
     * Returns a snapshot repository summary for the storage array.
     *
     * @param repositoryArray Collection of repositories in the storage array
     */
    public String getSnapshotRepositorySummary( VolumeInfo repositoryArray[] )
    {
        // Build a Snapshot repository summary.
        return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection( repositoryArray );
    }

    /**
     * Returns the NVSRAM host type table.
     *
     */
    public String getNVSRAMHostTypeTable( )
    {
        return m_PartitionProfile.getNVSRAMHostTypeTable();
    }

    /**
     * Validate the label of the given tray.
     *
     */
    public static boolean isTrayLabelValid( TrayInfo trayInfo, StorageArrayInfo storageArrayInfo )
    {
        return TrayProfile.isTrayLabelValid( trayInfo, storageArrayInfo );
    }

    /*
    * Static function for appending an indented string to a string buffer.
    */
    static void appendIndentedString( StringBuffer stringBuffer, String string, int indentLevel )
    {
        switch ( indentLevel )
        {
            case INDENT_LEVEL_6:
                stringBuffer.append( m_LevelSixIndent );
                break;

            case INDENT_LEVEL_5:
                stringBuffer.append( m_LevelFiveIndent );
                break;

            case INDENT_LEVEL_4:
                stringBuffer.append( m_LevelFourIndent );
                break;

            case INDENT_LEVEL_3:
                stringBuffer.append( m_LevelThreeIndent );
                break;

            case INDENT_LEVEL_2:
                stringBuffer.append( m_LevelTwoIndent );
                break;

            case INDENT_LEVEL_1:
                stringBuffer.append( m_Indent );
                break;

            case INDENT_LEVEL_0:
                break;

            default:
                // Any deeper level gets one indent beyond level six.
                if ( indentLevel > INDENT_LEVEL_6 )
                {
                    stringBuffer.append( m_Indent );
                    stringBuffer.append( m_LevelSixIndent );
                }
             break;
        }

        stringBuffer.append( string );

        stringBuffer.append( m_NewLine );
    }

    /*
    * Static function for appending an indented string to a string buffer.
    */
    static void appendIndentedString( StringBuffer stringBuffer, String formatString, Object[] arguments,
		int indentLevel )
    {
        switch ( indentLevel )
        {
            case INDENT_LEVEL_6:
                stringBuffer.append( m_LevelSixIndent );
                break;

            case INDENT_LEVEL_5:
                stringBuffer.append( m_LevelFiveIndent );
                break;

            case INDENT_LEVEL_4:
                stringBuffer.append( m_LevelFourIndent );
                break;

            case INDENT_LEVEL_3:
                stringBuffer.append( m_LevelThreeIndent );
                break;

            case INDENT_LEVEL_2:
                stringBuffer.append( m_LevelTwoIndent );
                break;

            case INDENT_LEVEL_1:
                stringBuffer.append( m_Indent );
                break;

            case INDENT_LEVEL_0:
                break;

            default:
                // Any deeper level gets one indent beyond level six.
                if ( indentLevel > INDENT_LEVEL_6 )
                {
                    stringBuffer.append( m_Indent );
                    stringBuffer.append( m_LevelSixIndent );
                }
             break;
        }

        // A format string with a single argument that ends with "{0}" will have a shortcut taken to
        // speed up the formatting.
        appendFormattedString( stringBuffer, formatString, arguments );

        stringBuffer.append( m_NewLine );
    }

    /*
    * Static function for appending a formatted string to a string buffer.
    *
    * @param stringBuffer  The buffer to which the formatted string will be appended.
    * @param formatString   The format string
    * @param arguments      Sequence of arguments appended to the format string
    */
    static void appendFormattedString( StringBuffer stringBuffer, String formatString, Object[] arguments )
    {
        if ((arguments.length == 1) && formatString.endsWith("{0}"))
        {
            stringBuffer.append( formatString );
            stringBuffer.setLength(stringBuffer.length()-3);
            stringBuffer.append( arguments[0] );
        }
        else
        {
            stringBuffer.append( MessageFormat.format(formatString, arguments) );
        }
    }

    /**
     * Return the controller network properties.
     */
    public static Vector getControllerNetworkProperties( ControllerInfo controllerInfo )
    {
        return ControllerProfile.getControllerNetworkProperties( controllerInfo );
    }

    /**
     * Return a storage array header representing the storage array.
     *
     * @param arrayInfo  Information which represents the storage array
     */
    public String getHeaderText( StorageArrayInfo arrayInfo )
    {
        return m_SummaryProfile.getHeaderText( arrayInfo );
    }
}//class Profile
