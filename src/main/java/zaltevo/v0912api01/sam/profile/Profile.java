package zaltevo.v0912api01.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.MinihubInfo;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SfpInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.Vector;

public class Profile 
{

	public static final String	m_Indent				= "   ";
	public static final String	m_LevelTwoIndent		= m_Indent + m_Indent;
	public static final String	m_LevelThreeIndent		= m_LevelTwoIndent + m_Indent;
	public static final String	m_LevelFourIndent		= m_LevelThreeIndent + m_Indent;
	public static final String	m_LevelFiveIndent		= m_LevelFourIndent + m_Indent;
	public static final String	m_LevelSixIndent		= m_LevelFiveIndent + m_Indent;
	public static final String	m_NewLine				= System.getProperty( "line.separator" );

	public static final String 	SPACE 					= " ";
	
	public static final int INDENT_LEVEL_0 = 0;
	public static final int INDENT_LEVEL_1 = 1;
	public static final int INDENT_LEVEL_2 = 2;
	public static final int INDENT_LEVEL_3 = 3;
	public static final int INDENT_LEVEL_4 = 4;
	public static final int INDENT_LEVEL_5 = 5;
	public static final int INDENT_LEVEL_6 = 6;

	
	static final int BLOCK_CONVERSION = 1024;
	static final int CONVERT_MS = 1000;
	
	public static final int N_PORT_ONLY                               = 126;
	public static final int SET_DURING_INITIALIZATION                 = 127;
	public static final int NOT_APPLICABLE_ID                         = 255;
	
	
	public static final byte DRIVE_OPTIMAL                            = 0x01;
	public static final byte DRIVE_HOTSPARE                        	  = 0x02;
	public static final byte DRIVE_ASSIGNED                       	  = 0x04;
	public static final byte DRIVE_REPLACED                       	  = 0x08;
	public static final byte DRIVE_BYPASSED                        	  = 0x10;
	public static final byte DRIVE_UNRESPONSIVE                       = 0x20;
	
	public static final byte DRIVE_UNASSIGNED_FAILED                  = 0;
	public static final byte DRIVE_UNASSIGNED_OPTIMAL                 = (byte) (DRIVE_OPTIMAL | 0);
	public static final byte DRIVE_UNASSIGNED_BYPASSED                = DRIVE_BYPASSED;
	public static final byte DRIVE_HOTSPARE_STANDBY_FAILED            = DRIVE_HOTSPARE;
	public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL           = (byte) (DRIVE_HOTSPARE | DRIVE_OPTIMAL);
	public static final byte DRIVE_ASSIGNED_FAILED                    = DRIVE_ASSIGNED;
	public static final byte DRIVE_ASSIGNED_OPTIMAL                   = (byte) (DRIVE_ASSIGNED | DRIVE_OPTIMAL);
	public static final byte DRIVE_ASSIGNED_BYPASSED                  = (byte) (DRIVE_ASSIGNED | DRIVE_BYPASSED);
	public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE            = (byte) (DRIVE_UNRESPONSIVE | DRIVE_UNASSIGNED_FAILED);
	public static final byte DRIVE_ASSIGNED_UNRESPONSIVE              = (byte) (DRIVE_UNRESPONSIVE | DRIVE_ASSIGNED);
	public static final byte DRIVE_HOTSPARE_INUSE_FAILED              = (byte) (DRIVE_HOTSPARE | DRIVE_ASSIGNED);
	public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL             = (byte) (DRIVE_HOTSPARE | DRIVE_ASSIGNED | DRIVE_OPTIMAL);
	public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED       = (byte) (DRIVE_HOTSPARE | DRIVE_BYPASSED);
	public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED         = (byte) (DRIVE_HOTSPARE | DRIVE_ASSIGNED | DRIVE_BYPASSED);
	
	// Summary section table columns
	static final int SUMMARY_TABLE_INDENTATION = 3;

	// Volume
	static final int SUMMARY_VOL_COLUMNS = 5;
	static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH = {30, 30, 30, 30, 30};

	// Missing Volumes
	static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
	static final int[] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH = {150};
	
	// Snapshot Repositories
	static final int SUMMARY_REP_COLUMNS = 4;
	static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH = {40, 30, 30, 40};

	// Snapshot
	static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
	static final int[] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH = {40, 40, 40 };

	// Mirror Repositories
	static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
	static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH = {40, 30, 30, 30, 30};
	
	// Drives
	static final int SUMMARY_DRIVE_COLUMNS = 6;
	static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH = {30, 30, 30, 30, 30, 30};
	static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
	static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH = {30, 30, 30 };

	
	// Mappings
	static final int SUMMARY_LUN_COLUMNS = 5;
	static final int[] SUMMARY_LUN_MAX_COLUMN_WIDTH = {30, 5, 10, 42, 40};


	// NVSRAM Host Type
	static final int SUMMARY_NVSRAM_COLUMNS = 3;
	static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH = {20, 10, 55};

	// The buffer allocated for each of the sections.
	// Set this to an initial value upon construction and let it grow
	// as needed
	static final int INITIAL_SECTION_LENGTH = 1024;
	
	// Profile obects for the various sections
	private SummaryProfile                 m_SummaryProfile;
	private ControllerProfile              m_ControllerProfile;
	private VolumeGroupProfile             m_VolumeGroupProfile;
	private VolumeProfile                  m_VolumeProfile;
	private SnapshotRepositoryProfile      m_SnapshotRepositoryProfile;
	private MirrorRepositoryProfile	       m_MirrorRepositoryProfile;
	private SnapshotProfile                m_SnapshotProfile;
	private MirrorProfile                  m_MirrorProfile;
	private VolumeCopyProfile              m_VolumeCopyProfile;
	private MissingVolumeProfile           m_MissingVolumeProfile;
	private DriveProfile                   m_DriveProfile;
	private DriveChannelProfile			   m_DriveChannelProfile;
	private TrayProfile                    m_TrayProfile;
	private PartitionProfile               m_PartitionProfile;
	
	// This is the TrayProfile object used to call TrayProfile methods statically.  Do not use this
	// object to call instance methods.
	private static TrayProfile m_StaticTrayProfile = new TrayProfile();

	// internal reference to the facade
	private StorageArrayFacade             m_Facade;
	
	// constant indicating that a section has not been identified in the full profile string
	private static final int UNINITIALIZED_SECTION_INDEX = -1;
	
	// Strings to record overall profile and section information
	private String                         m_ProfileString;
	
	private String                         m_SummarySection;
	private int                            m_SummarySectionStart = -1;
	private int                            m_SummarySectionEnd = -1;
	
	private String                         m_ControllerSection;
	private int                            m_ControllerSectionStart = -1;
	private int                            m_ControllerSectionEnd = -1;
	private String                         m_VolumeGroupSection;
	private int                            m_VolumeGroupSectionStart = -1;
	private int                            m_VolumeGroupSectionEnd = -1;
	private String                         m_VolumeSection;
	private int                            m_VolumeSectionStart = -1;
	private int                            m_VolumeSectionEnd = -1;
	private String						   m_MirrorRepositorySection;
	private int							   m_MirrorRepositorySectionStart = -1;
	private int 						   m_MirrorRepositorySectionEnd = -1;
	private String                         m_SnapshotRepositorySection;
	private int                            m_SnapshotRepositorySectionStart = -1;
	private int                            m_SnapshotRepositorySectionEnd = -1;
	private String                         m_RepositorySection;
	private int                            m_RepositorySectionStart = -1;
	private int                            m_RepositorySectionEnd = -1;
	private String                         m_SnapshotSection;
	private int                            m_SnapshotSectionStart = -1;
	private int                            m_SnapshotSectionEnd = -1;
	private String						   m_MirrorSection;
	private int							   m_MirrorSectionStart = -1;
	private int                            m_MirrorSectionEnd = -1;
	private String                         m_VolumeCopySection;
	private int                            m_VolumeCopySectionStart = -1;
	private int                            m_VolumeCopySectionEnd = -1;
	private String                         m_MissingVolumeSection;
	private int                            m_MissingVolumeSectionStart = -1;
	private int                            m_MissingVolumeSectionEnd = -1;
	private String                         m_DriveSection;
	private int                            m_DriveSectionStart = -1;
	private int                            m_DriveSectionEnd = -1;
	private String                         m_DriveChannelSection;
	private int                            m_DriveChannelSectionStart = -1;
	private int                            m_DriveChannelSectionEnd = -1;
	private String                         m_TraySection;
	private int                            m_TraySectionStart = -1;
	private int                            m_TraySectionEnd = -1;
	private String                         m_PartitionSection;
	private int                            m_PartitionSectionStart = -1;
	private int                            m_PartitionSectionEnd = -1;
	
	
	public Profile( StorageArrayFacade p_Facade ) {
		m_Facade                    = p_Facade;
		m_SummaryProfile            = new SummaryProfile( m_Facade );
		m_ControllerProfile         = new ControllerProfile( m_Facade );
		m_VolumeGroupProfile        = new VolumeGroupProfile( m_Facade ); 
		m_VolumeProfile             = new VolumeProfile( m_Facade );
		m_SnapshotRepositoryProfile = new SnapshotRepositoryProfile( m_Facade );
		m_MirrorRepositoryProfile	= new MirrorRepositoryProfile( m_Facade );
		m_SnapshotProfile           = new SnapshotProfile( m_Facade );
		m_MirrorProfile				= new MirrorProfile( m_Facade );
		m_VolumeCopyProfile         = new VolumeCopyProfile( m_Facade );
		m_MissingVolumeProfile      = new MissingVolumeProfile( m_Facade );
		m_DriveProfile              = new DriveProfile( m_Facade );
		m_TrayProfile               = new TrayProfile( m_Facade );
		m_PartitionProfile          = new PartitionProfile( m_Facade );
		m_DriveChannelProfile       = new DriveChannelProfile( m_Facade );
	}

	
	/**
	 * Returns the profile string for the entire profile.
	 * This method will detect if the string has already been generated
	 * and return a cached profile string in the event that the
	 * profile had already been requested.
	 * 
	 * As part of generation, it has the side effect of recording
	 * the start and end of each internal section
	 * (summary, volume, etc.)
	 * 
	 * For typical usage, the individual section profile string
	 * methods should be able to retrieve the profile without
	 * generating the overall profile first. However,
	 * if the profile has already been generated or is generated
	 * in the future, a cached value may be retrieved as an
	 * optimization.
	 * 
	 * @return String the profile string
	 */
	public String getProfileString() {
		if ( m_ProfileString != null )
			return m_ProfileString;
		
		getHostInterfaces();
		getRepositoryUtilizationList();

		StringBuffer sBuffer = new StringBuffer( "" );
		m_SummarySectionStart = sBuffer.length();
		m_SummaryProfile.buildSummarySection( sBuffer );
		m_SummarySectionEnd = sBuffer.length();
		
		m_ControllerSectionStart = m_SummarySectionEnd;
		m_ControllerProfile.buildControllerSection( sBuffer );
		m_ControllerSectionEnd = sBuffer.length(); 
		
		m_VolumeGroupSectionStart = m_ControllerSectionEnd;
		m_VolumeGroupProfile.buildVolumeGroupSection( sBuffer );
		m_VolumeGroupSectionEnd = sBuffer.length(); 
		
		m_VolumeSectionStart = m_VolumeGroupSectionEnd;
		m_VolumeProfile.buildVolumeSection( sBuffer );
		m_VolumeSectionEnd = sBuffer.length(); 
		
		m_RepositorySectionStart = m_VolumeSectionEnd;
		
		/*
		 * Build snapshot repositories
		 */
		m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
		m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( sBuffer );
		m_SnapshotRepositorySectionEnd = sBuffer.length(); 
		
		
		/*
		 * Build mirror repositories
		 */
		m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
		m_MirrorRepositoryProfile.buildMirrorRepositorySection( sBuffer );
		m_MirrorRepositorySectionEnd = sBuffer.length();
		
		m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

		
		m_SnapshotSectionStart = m_RepositorySectionEnd;
		m_SnapshotProfile.buildSnapshotSection( sBuffer );
		m_SnapshotSectionEnd = sBuffer.length();
		
		
		/*
		 * Build mirrors
		 */
		m_MirrorSectionStart = m_SnapshotSectionEnd;
		m_MirrorProfile.buildMirrorSection( sBuffer );
		m_MirrorSectionEnd = sBuffer.length(); 
		
		
		
		m_VolumeCopySectionStart = m_MirrorSectionEnd;
		m_VolumeCopyProfile.buildVolumeCopySection( sBuffer );
		m_VolumeCopySectionEnd = sBuffer.length(); 
		
		m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;
		m_MissingVolumeProfile.buildMissingVolumeSection( sBuffer );
		m_MissingVolumeSectionEnd = sBuffer.length(); 
		
		m_DriveSectionStart = m_MissingVolumeSectionEnd;
		m_DriveProfile.buildDriveSection( sBuffer );
		m_DriveSectionEnd = sBuffer.length(); 
		
		m_DriveChannelSectionStart = m_DriveSectionEnd;
		m_DriveChannelProfile.buildDriveChannelSection( sBuffer );
		m_DriveChannelSectionEnd = sBuffer.length();
		
		m_TraySectionStart = m_DriveChannelSectionEnd;
		m_TrayProfile.buildTraySection( sBuffer );
		m_TraySectionEnd = sBuffer.length(); 
		
		m_PartitionSectionStart = m_TraySectionEnd;
		m_PartitionProfile.buildPartitionSection( sBuffer );
		m_PartitionSectionEnd = sBuffer.length(); 
		
		m_ProfileString = sBuffer.toString();
		
		return m_ProfileString;
	}
	
	/**
	 * Returns the profile string for the Summary section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * summary profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getSummarySectionString() {
		if ( m_SummarySection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_SummarySectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_SummarySectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_SummarySection = m_ProfileString.substring(m_SummarySectionStart, m_SummarySectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SummaryProfile.buildSummarySection( sBuffer );
				m_SummarySection = sBuffer.toString();
			}
		}
		return m_SummarySection;
	}
	
	/**
	 * Returns the profile string for the Controller section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * controller profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getControllerSectionString() {
		if ( m_ControllerSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_ControllerSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_ControllerSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_ControllerSection = m_ProfileString.substring(m_ControllerSectionStart, m_ControllerSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_ControllerProfile.buildControllerSection( sBuffer );
				m_ControllerSection = sBuffer.toString();
			}
		}
		return m_ControllerSection;
	}
	
	/**
	 * Returns the profile string for the Volume Group section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * volume group profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getVolumeGroupSectionString() {
		if ( m_VolumeGroupSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_VolumeGroupSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_VolumeGroupSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_VolumeGroupSection = m_ProfileString.substring(m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeGroupProfile.buildVolumeGroupSection( sBuffer );
				m_VolumeGroupSection = sBuffer.toString();
			}
		}
		return m_VolumeGroupSection;
	}
	
	/**
	 * Returns the profile string for the volume section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * volume profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getVolumeSectionString() {
		if ( m_VolumeSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_VolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_VolumeSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_VolumeSection = m_ProfileString.substring(m_VolumeSectionStart, m_VolumeSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeProfile.buildVolumeSection( sBuffer );
				m_VolumeSection = sBuffer.toString();
			}
		}
		return m_VolumeSection;
	}
	
	/**
	 * Returns the profile string for the snapshot and mirror repository sections.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024) for each section. Then it will build the
	 * repository profiles into these string buffers.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile strings out of the full profile
	 * string if the sections were already recorded
	 * in a previous call to getProfileString. 
	 * If they have not been, the sections
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getRepositorySectionString() {
		if ( m_SnapshotRepositorySection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_SnapshotRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_SnapshotRepositorySectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_SnapshotRepositorySection = m_ProfileString.substring(m_SnapshotRepositorySectionStart, 
						m_SnapshotRepositorySectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( sBuffer );
				m_SnapshotRepositorySection = sBuffer.toString();
			}
		}
		
		if ( m_MirrorRepositorySection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_MirrorRepositorySectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_MirrorRepositorySectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_MirrorRepositorySection = m_ProfileString.substring(m_MirrorRepositorySectionStart, 
						m_MirrorRepositorySectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorRepositoryProfile.buildMirrorRepositorySection( sBuffer );
				m_MirrorRepositorySection = sBuffer.toString();
			}
		}
		
		// combine the snapshot and mirror repository sections
		m_RepositorySection = (new StringBuffer())
							.append(m_SnapshotRepositorySection)
							.append(m_MirrorRepositorySection)
							.toString();
		
		
		return m_RepositorySection;
	}
	
	/**
	 * Returns the profile string for the snapshot section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * snapshot profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getSnapshotSectionString() {
		if ( m_SnapshotSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_SnapshotSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_SnapshotSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_SnapshotSection = m_ProfileString.substring(m_SnapshotSectionStart, m_SnapshotSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_SnapshotProfile.buildSnapshotSection( sBuffer );
				m_SnapshotSection = sBuffer.toString();
			}
		}
		return m_SnapshotSection;
	}
	
	/**
	 * Returns the profile string for the mirror section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * mirror profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getMirrorSectionString() {
		if ( m_MirrorSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_MirrorSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_MirrorSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_MirrorSection = m_ProfileString.substring(m_MirrorSectionStart, m_MirrorSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MirrorProfile.buildMirrorSection( sBuffer );
				m_MirrorSection = sBuffer.toString();
			}
		}
		return m_MirrorSection;
	}
	
	/**
	 * Returns the profile string for the Volume Copy section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * volume copy profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getVolumeCopySectionString() {
		if ( m_VolumeCopySection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_VolumeCopySectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_VolumeCopySectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_VolumeCopySection = m_ProfileString.substring(m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_VolumeCopyProfile.buildVolumeCopySection( sBuffer );
				m_VolumeCopySection = sBuffer.toString();
			}
		}
		return m_VolumeCopySection;
	}
	
	/**
	 * Returns the profile string for the missing volume section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * missing volume profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getMissingVolumeSectionString() {
		if ( m_MissingVolumeSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_MissingVolumeSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_MissingVolumeSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_MissingVolumeSection = m_ProfileString.substring(m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_MissingVolumeProfile.buildMissingVolumeSection( sBuffer );
				m_MissingVolumeSection = sBuffer.toString();
			}
		}
		return m_MissingVolumeSection;
	}
	
	/**
	 * Returns the drive summary section string as built by the drive profile object
	 * for the given drive VectorList.

	 * @return The drive summary string
	 */
	public String getDriveSummarySectionString(Vector p_DriveVector) {
		return m_DriveProfile.buildDriveSummary(p_DriveVector);
	}

	/**
	 * Returns the drive summary section string as built by the drive profile object.
	 *
	 * @return The drive summary string
	 */
	public String getDriveSummarySectionString(int p_DriveType) {
		return m_DriveProfile.buildDriveSummary(p_DriveType);
	}

	/**
	 * Returns the drive summary section header string as built by the drive profile object.
	 *
	 * @return The drive summary header string
	 */
	public String getDriveSummaryHeader() {
		return m_DriveProfile.buildDriveSummaryHeader();
	}

	/**
	 * Returns the drive summary string for a single drive as built by the drive profile object.
	 *
	 * @return The drive summary string
	 */
	public String getDriveSummaryProfileFor(DriveInfo drive) {
		return m_DriveProfile.buildDriveSummaryProfileFor(drive);
	}

	/**
	 * Returns the hot spare coverage summary as built by the drive profile object.
	 *
	 * @return The hot spare coverage string
	 */
	public String getHotSpareCoverageSummary() {
		StringBuffer sBuffer = new StringBuffer();
		m_DriveProfile.appendHotSpareCoverage(sBuffer);
		return sBuffer.toString();
	}

	/**
	 * Returns the profile string for the drive section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * drive profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getDriveSectionString() {
		if ( m_DriveSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_DriveSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_DriveSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_DriveSection = m_ProfileString.substring(m_DriveSectionStart, m_DriveSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveProfile.buildDriveSection( sBuffer );
				m_DriveSection = sBuffer.toString();
			}
		}
		return m_DriveSection;
	}

	/**
	 * Returns the profile string for the drive section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * drive profile into this string buffer.
	 * 
	 * The section is always built anew and is not cached.
	 * 
	 * @return String - the section string.
	 */
	public String getDriveSectionString(int p_buffersToRemove) {
		StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
		
		m_DriveProfile.buildDriveSection( sBuffer, p_buffersToRemove );
		return sBuffer.toString();
	}

	/**
	 * Returns the profile string for the tray section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * tray profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getTraySectionString() {
		if ( m_TraySection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_TraySectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_TraySectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_TraySection = m_ProfileString.substring(m_TraySectionStart, m_TraySectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_TrayProfile.buildTraySection( sBuffer );
				m_TraySection = sBuffer.toString();
			}
		}
		return m_TraySection;
	}
	
	/**
	 * Returns the profile string for the partitioning section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * partition profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getPartitionSectionString() {
		if ( m_PartitionSection == null ) {
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_PartitionSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_PartitionSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_PartitionSection = m_ProfileString.substring(m_PartitionSectionStart, m_PartitionSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_PartitionProfile.buildPartitionSection( sBuffer );
				m_PartitionSection = sBuffer.toString();
			}
		}
		return m_PartitionSection;
	}
	
	/**
	 * Returns the profile string for the drive channel section.
	 * This method will create a StringBuffer of 
	 * INITIAL_SECTION_LENGTH (1024). Then it will build the
	 * drive channel profile into this string buffer.
	 * 
	 * As an optimization, the method will try to cut
	 * the profile string out of the full profile
	 * string if the section was already recorded
	 * in a previous call to getProfileString. 
	 * If it has not been, the section
	 * will be built alone.
	 * 
	 * @return String - the section string.
	 */
	public String getDriveChannelSectionString() {
		if ( m_DriveChannelSection == null ) {
			
			// return the section as a substring if we already have the profile string
			if (m_ProfileString != null && 
				    m_DriveChannelSectionStart != UNINITIALIZED_SECTION_INDEX &&
				    m_DriveChannelSectionEnd		!= UNINITIALIZED_SECTION_INDEX) {
				m_DriveChannelSection = m_ProfileString.substring(m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
			} else {
				StringBuffer sBuffer = new StringBuffer( INITIAL_SECTION_LENGTH );
				m_DriveChannelProfile.buildDriveChannelSection( sBuffer );
				m_DriveChannelSection = sBuffer.toString();
			}
		}
		return m_DriveChannelSection;
	}
	
	public String getTopologyString() {
		
		
		StringBuffer sBuffer = new StringBuffer( "" );
		sBuffer.append( m_PartitionProfile.getTopologyProfile() );
		sBuffer.append( m_NewLine );
		
		/*
		 * TODO determine whether we want to print the NVSRAM host type
		 * as part of the default topology profile.
		 */
		sBuffer.append( m_PartitionProfile.getNVSRAMHostTypeTable() );
		sBuffer.append( m_NewLine );
		
		return sBuffer.toString();
	}
	
	public void getHostInterfaces() {
		m_ControllerProfile.getHostInterfaces();
	}

	public void getRepositoryUtilizationList() {
		m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
	}
	
	public static Vector getBatteryPropertiesFor( BatteryInfo p_battery, 
												  StorageArrayInfo p_Info) {
		return TrayProfile.getBatteryPropertiesFor(p_battery, p_Info);
	}
	
	public Vector getControllerPropertiesFor( ControllerInfo controller ) {
		return m_ControllerProfile.getControllerPropertiesFor(controller);
	}
	
	public static Vector getDrivePropertiesFor(DriveInfo p_Drive) {
		return DriveProfile.getDrivePropertiesFor(p_Drive);
	}
	
	public static Vector getESMPropertiesFor( EsmInfo p_esm, 
											  StorageArrayInfo p_Info) {
		return TrayProfile.getESMPropertiesFor(p_esm, p_Info);
	}
	
	public static String getComponentStatusString(int p_valueGvtGrp, int p_value) {
		return TrayProfile.getComponentStatusString(p_valueGvtGrp, p_value);
	}
	
	public static String getGBICTypeString(int gbicType) {
		return TrayProfile.getGBICTypeString(gbicType);
	}
	
	public static String getMinihubProfileFor(MinihubInfo p_minihub, 
											  StorageArrayInfo p_Info,
											  int indentLevel) {
		return m_StaticTrayProfile.getMinihubProfileFor(p_minihub, p_Info, indentLevel);
	}

	public static Vector getVolumeBasePropertiesFor( VolumeInfo volInfo, StorageArrayInfo p_Info) {
		return VolumeProfile.getVolumeBasePropertiesFor(volInfo, p_Info);
	}
	
	public static Vector getAdditionalVolumePropertiesFor( VolumeInfo volInfo, StorageArrayInfo p_Info) {
		return VolumeProfile.getAdditionalVolumePropertiesFor(volInfo, p_Info);
	}
	
	public static String getSFPStatusFor( SfpInfo p_SFP,
										  int indentLevel)	{
		return TrayProfile.getSFPStatusFor(p_SFP, indentLevel);
	}
	
	public static String getSFPProfileFor( SfpInfo p_SFP,
									       int indentLevel)	{
		return TrayProfile.buildSFPProfileFor(p_SFP, indentLevel);
	}
	
	public static String getSnapshotProfileFor(SnapshotVolumeInfo p_SnapshotVolume) {
		return SnapshotProfile.buildSnapshotProfileFor(p_SnapshotVolume);
	}
	
	public static String getTrayProfileFor(TrayInfo tray, StorageArrayInfo p_Info) {
		return m_StaticTrayProfile.buildTrayProfileFor(tray, p_Info);
	}
	
	public String getVolumeGroupProfileFor(VolumeGroupInfo volumeGroup) {
		return m_VolumeGroupProfile.buildVolumeGroupProfileFor(volumeGroup);
	}
	
	/*
	 * Can reference the static version since it does not use the facade.
	 * Provide the m_Facade information from the storage array info.
	 */
	public String getMirrorRepositoryProfileFor(VolumeInfo p_VolumeInfo) {
		return MirrorRepositoryProfile.buildMirrorRepositoryProfileFor(
				p_VolumeInfo, 
				m_Facade.getStorageArrayInfo());
	}
	
	public String getMirrorProfileFor(
			ServiceBroker broker, 
			StorageArrayInfo info,
			MirrorProxyVolumeInfo p_MirrorProxyVolumeInfo) {
		
		return m_MirrorProfile.buildMirrorProfileFor(
					broker, 
					info, 
					p_MirrorProxyVolumeInfo);
	}
	
	public String getDriveProfileFor(DriveInfo drive) {
		return m_DriveProfile.buildDriveProfileFor(drive);
	}
	
	public String getMissingVolumeProfileFor(GhostVolumeInfo ghost) {
		return MissingVolumeProfile.buildMissingVolumeProfileFor(ghost);
	}
	
	public String getControllerProfileFor(ControllerInfo controller) {
		return m_ControllerProfile.buildControllerProfileFor(controller);
	}

	public String getControllerSummary(ControllerInfo controller) {
		return m_ControllerProfile.buildControllerSummaryFor(controller);
	}
	
	public String getVolumeCopyProfileFor(VolumeCopyInfo volCopyPair) {
		return m_VolumeCopyProfile.buildVolumeCopyProfileFor(volCopyPair);
	}
	
	public String getSnapshotRepositoryProfileFor(VolumeInfo volume) {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositoryProfileFor(volume);
	}
	
	public String getVolumeProfileFor(VolumeInfo volume) {
		return m_VolumeProfile.buildVolumeProfileFor(volume);
	}
	
	public String getLunMappingSummary(LunMappingInfo[] mappings, boolean includeHeader) {
		return m_PartitionProfile.buildPartitionSummarySection(mappings, includeHeader);
	}
	
	public String getVolumeSummary( VolumeInfo[] volumes ) {
		return m_VolumeProfile.buildVolumeSummarySection(volumes);
	}
	
	public String getMissingVolumeSummary() {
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
		return m_VolumeProfile.buildVolumeSummaryHeader();
	}
	
	public String getSnapshotRepositorySummaryHeaders() {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositoryVolumeSummaryHeader();
	}
	
	public String getSnapshotSummaryHeaders() {
		return m_SnapshotProfile.buildSnapshotVolumeSummaryHeader();
	}
	
	public String getVolumeSummaryFor(VolumeInfo volume) {
		return m_VolumeProfile.buildVolumeSummaryFor(volume);
	}
	
	public String getSnapshotSummaryFor(SnapshotVolumeInfo volume) {
		return m_SnapshotProfile.buildSnapshotSummaryFor(volume);
	}
	
	public String getSnapshotRepositorySummaryFor(VolumeInfo volume) {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummaryFor(volume);
	}
	
	public String getSnapshotSummary(SnapshotVolumeInfo[] snapshots) {
		return m_SnapshotProfile.buildSnapshotSummarySection(snapshots);
	}
	
	public String getSnapshotRepositorySummary(VolumeInfo[] volumes) {
		return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection(volumes);
	}
	
	public String getNVSRAMHostTypeTable() {
		return m_PartitionProfile.getNVSRAMHostTypeTable();
	}
	
	public static boolean isTrayLabelValid( TrayInfo tray, StorageArrayInfo p_Info) {
		return TrayProfile.isTrayLabelValid(tray, p_Info );
	}
	
	
	static void appendIndentedString(StringBuffer sBuffer, String p_String, int p_IndentLevel) {
		switch (p_IndentLevel) {
		case INDENT_LEVEL_0 :
			break;
		case INDENT_LEVEL_1 :
			sBuffer.append(m_Indent);
			break;
		case INDENT_LEVEL_2 :
			sBuffer.append(m_LevelTwoIndent);
			break;
		case INDENT_LEVEL_3 :
			sBuffer.append(m_LevelThreeIndent);
			break;
		case INDENT_LEVEL_4 :
			sBuffer.append(m_LevelFourIndent);
			break;
		case INDENT_LEVEL_5 :
			sBuffer.append(m_LevelFiveIndent);
			break;
		case INDENT_LEVEL_6 :
			sBuffer.append(m_LevelSixIndent);
			break;
		default :
			if (p_IndentLevel > INDENT_LEVEL_6) {
				sBuffer.append(m_LevelSixIndent);
				sBuffer.append(m_Indent);
			}
			break;
		}
		sBuffer.append(p_String);
		sBuffer.append(m_NewLine);
	}
	
	static void appendIndentedString(StringBuffer sBuffer, String p_String, Object[] p_Objects, int p_IndentLevel) {
		switch (p_IndentLevel) {
		case INDENT_LEVEL_0 :
			break;
		case INDENT_LEVEL_1 :
			sBuffer.append(m_Indent);
			break;
		case INDENT_LEVEL_2 :
			sBuffer.append(m_LevelTwoIndent);
			break;
		case INDENT_LEVEL_3 :
			sBuffer.append(m_LevelThreeIndent);
			break;
		case INDENT_LEVEL_4 :
			sBuffer.append(m_LevelFourIndent);
			break;
		case INDENT_LEVEL_5 :
			sBuffer.append(m_LevelFiveIndent);
			break;
		case INDENT_LEVEL_6 :
			sBuffer.append(m_LevelSixIndent);
			break;
		default :
			if (p_IndentLevel > INDENT_LEVEL_6) {
				sBuffer.append(m_LevelSixIndent);
				sBuffer.append(m_Indent);
			}
			break;
		}
		appendFormattedString(sBuffer, p_String, p_Objects);
		sBuffer.append(m_NewLine);
	}
	
	/*
	 * Appends the formatted string, skipping MessageFormat when the
	 * pattern only ends with a single "{0}" placeholder.
	 */
	static void appendFormattedString(StringBuffer sBuffer, String p_FormattingString, Object[] p_Objects) {
	    /* Handle a single argument placeholder case in the input string. */
	    if (p_Objects.length == 1 && p_FormattingString.endsWith("{0}")) {
			sBuffer.append(p_FormattingString); 
			sBuffer.setLength(sBuffer.length() - "{0}".length());
			sBuffer.append(p_Objects[0]);
	    } else {
			/* All other cases use the MessageFormat logic. */
			sBuffer.append(MessageFormat.format(p_FormattingString,p_Objects));
	    }
	}
	
	public static Vector getControllerNetworkProperties(ControllerInfo p_controller) {
		return ControllerProfile.getControllerNetworkProperties(p_controller);
	}
	
	public String getHeaderText(StorageArrayInfo p_saInfo) {
		return m_SummaryProfile.getHeaderText(p_saInfo);
	}
	
}
