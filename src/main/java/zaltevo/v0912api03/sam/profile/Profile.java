package zaltevo.v0912api03.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.MinihubInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SfpInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * class: Profile helper class to build human readable profiles of the storage array
 *
 * Caches the section strings once built. Takes a section either from the already built full
 * profile or builds it anew through the section profiles of the held StorageArrayFacade.
 */
public class Profile
{
   public static final String m_Indent = "   ";
   public static final String m_LevelTwoIndent = "      ";
   public static final String m_LevelThreeIndent = "         ";
   public static final String m_LevelFourIndent = "            ";
   public static final String m_LevelFiveIndent = "               ";
   public static final String m_LevelSixIndent = "                  ";
   public static final String m_NewLine = System.getProperty( "line.separator" );

   public static final String SPACE = " ";
   public static final int INDENT_LEVEL_0 = 0;
   public static final int INDENT_LEVEL_1 = INDENT_LEVEL_0 + 1;
   public static final int INDENT_LEVEL_2 = INDENT_LEVEL_1 + 1;
   public static final int INDENT_LEVEL_3 = INDENT_LEVEL_2 + 1;
   public static final int INDENT_LEVEL_4 = INDENT_LEVEL_3 + 1;
   public static final int INDENT_LEVEL_5 = INDENT_LEVEL_4 + 1;
   public static final int INDENT_LEVEL_6 = INDENT_LEVEL_5 + 1;

   static final int BLOCK_CONVERSION = 1024;
   static final int CONVERT_MS = 1000;

   public static final int N_PORT_ONLY = 126;
   public static final int SET_DURING_INITIALIZATION = 127;
   public static final int NOT_APPLICABLE_ID = 0xff;

   public static final byte DRIVE_OPTIMAL = 0x01;
   public static final byte DRIVE_HOTSPARE = 0x02;
   public static final byte DRIVE_ASSIGNED = 0x04;
   public static final byte DRIVE_REPLACED = 0x08;
   public static final byte DRIVE_BYPASSED = 0x10;
   public static final byte DRIVE_UNRESPONSIVE = 0x20;

   public static final byte DRIVE_UNASSIGNED_FAILED = 0x00;
   public static final byte DRIVE_UNASSIGNED_OPTIMAL = DRIVE_OPTIMAL;
   public static final byte DRIVE_UNASSIGNED_BYPASSED = DRIVE_BYPASSED;

   public static final byte DRIVE_HOTSPARE_STANDBY_FAILED = DRIVE_HOTSPARE;
   public static final byte DRIVE_HOTSPARE_STANDBY_OPTIMAL = DRIVE_HOTSPARE | DRIVE_OPTIMAL;

   public static final byte DRIVE_ASSIGNED_FAILED = DRIVE_ASSIGNED;
   public static final byte DRIVE_ASSIGNED_OPTIMAL = DRIVE_ASSIGNED | DRIVE_OPTIMAL;
   public static final byte DRIVE_ASSIGNED_BYPASSED = DRIVE_ASSIGNED | DRIVE_BYPASSED;

   public static final byte DRIVE_UNASSIGNED_UNRESPONSIVE = DRIVE_UNRESPONSIVE;
   public static final byte DRIVE_ASSIGNED_UNRESPONSIVE = DRIVE_ASSIGNED | DRIVE_UNRESPONSIVE;

   public static final byte DRIVE_HOTSPARE_INUSE_FAILED = DRIVE_HOTSPARE | DRIVE_ASSIGNED;
   public static final byte DRIVE_HOTSPARE_INUSE_OPTIMAL = DRIVE_HOTSPARE | DRIVE_ASSIGNED | DRIVE_OPTIMAL;
   public static final byte DRIVE_HOTSPARE_UNASSIGNED_BYPASSED = DRIVE_HOTSPARE | DRIVE_BYPASSED;
   public static final byte DRIVE_HOTSPARE_ASSIGNED_BYPASSED = DRIVE_HOTSPARE | DRIVE_ASSIGNED | DRIVE_BYPASSED;

   static final int SUMMARY_TABLE_INDENTATION = 3;

   static final int SUMMARY_VOL_COLUMNS = 5;
   static final int[] SUMMARY_VOL_MAX_COLUMN_WIDTH = {30, 30, 30, 30, 30};

   static final int SUMMARY_MISSING_VOL_COLUMNS = 1;
   static final int[] SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH = {150};

   static final int SUMMARY_REP_COLUMNS = 4;
   static final int[] SUMMARY_REP_MAX_COLUMN_WIDTH = {40, 30, 30, 40};

   static final int SUMMARY_SNAPSHOT_COLUMNS = 3;
   static final int[] SUMMARY_SNAPSHOT_MAX_COLUMN_WIDTH = {40, 40, 40};

   static final int SUMMARY_MIRROR_REP_COLUMNS = 5;
   static final int[] SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH = {40, 30, 30, 30, 30};

   static final int SUMMARY_DRIVE_COLUMNS = 6;
   static final int[] SUMMARY_DRIVE_MAX_COLUMN_WIDTH = {30, 30, 30, 30, 30, 30};

   static final int SUMMARY_DRIVE_CHANNEL_COLUMNS = 3;
   static final int[] SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH = {30, 30, 30};

   static final int SUMMARY_LUN_COLUMNS = 5;
   static final int[] SUMMARY_LUN_MAX_COLUMN_WIDTH = {30, 5, 10, 42, 40};

   static final int SUMMARY_NVSRAM_COLUMNS = 3;
   static final int[] SUMMARY_NVSRAM_COLUMN_WIDTH = { 20, 10, 55 };

   static final int INITIAL_SECTION_LENGTH = 1024;

   // The following profiles build the sections returned by the getXXXSectionString() methods
   private SummaryProfile            m_SummaryProfile;
   private ControllerProfile         m_ControllerProfile;
   private VolumeGroupProfile        m_VolumeGroupProfile;
   private VolumeProfile             m_VolumeProfile;
   private SnapshotRepositoryProfile m_SnapshotRepositoryProfile;
   private MirrorRepositoryProfile   m_MirrorRepositoryProfile;
   private SnapshotProfile           m_SnapshotProfile;
   private MirrorProfile             m_MirrorProfile;
   private VolumeCopyProfile         m_VolumeCopyProfile;
   private MissingVolumeProfile      m_MissingVolumeProfile;
   private DriveProfile              m_DriveProfile;
   private DriveChannelProfile       m_DriveChannelProfile;
   private TrayProfile               m_TrayProfile;
   private PartitionProfile          m_PartitionProfile;
   private static TrayProfile        m_StaticTrayProfile = new TrayProfile();
   private StorageArrayFacade        m_Facade;

   private static final int UNINITIALIZED_SECTION_INDEX = -1;
   private String m_ProfileString;

   private String m_SummarySection;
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
 * Base constructor for the Profile, built on a StorageArrayFacade.
 *
 * @param StorageArrayFacade            storage array facade to acquire data for the build
 */
   public Profile(StorageArrayFacade Facade)
   {
      m_Facade                     = Facade;
      m_SummaryProfile             = new SummaryProfile(Facade);
      m_ControllerProfile          = new ControllerProfile(Facade);
      m_VolumeGroupProfile         = new VolumeGroupProfile(Facade);
      m_VolumeProfile              = new VolumeProfile(Facade);
      m_SnapshotRepositoryProfile   = new SnapshotRepositoryProfile(Facade);
      m_MirrorRepositoryProfile    = new MirrorRepositoryProfile(Facade);
      m_SnapshotProfile            = new SnapshotProfile(Facade);
      m_MirrorProfile              = new MirrorProfile(Facade);
      m_VolumeCopyProfile          = new VolumeCopyProfile(Facade);
      m_MissingVolumeProfile       = new MissingVolumeProfile(Facade);
      m_DriveProfile               = new DriveProfile(Facade);
      m_TrayProfile                = new TrayProfile(Facade);
      m_PartitionProfile           = new PartitionProfile(Facade);
      m_DriveChannelProfile        = new DriveChannelProfile(Facade);
   }


/**
 * Retrieve the profile string for the full array.
 *
 * @return String object containing the full array profile
 */
   public String getProfileString()
   {
      if (m_ProfileString != null)
         return m_ProfileString;

      getHostInterfaces();

      getRepositoryUtilizationList();

      StringBuffer sb = new StringBuffer("");

      m_SummarySectionStart = sb.length();
      m_SummaryProfile.buildSummarySection(sb);
      m_SummarySectionEnd = sb.length();

      m_ControllerSectionStart = m_SummarySectionEnd;
      m_ControllerProfile.buildControllerSection(sb);
      m_ControllerSectionEnd = sb.length();

      m_VolumeGroupSectionStart = m_ControllerSectionEnd;
      m_VolumeGroupProfile.buildVolumeGroupSection(sb);
      m_VolumeGroupSectionEnd = sb.length();

      m_VolumeSectionStart = m_VolumeGroupSectionEnd;
      m_VolumeProfile.buildVolumeSection(sb);
      m_VolumeSectionEnd = sb.length();

      // The repository section spans the snapshot repository and the mirror repository sections.

      m_RepositorySectionStart = m_VolumeSectionEnd;

      m_SnapshotRepositorySectionStart = m_RepositorySectionStart;
      m_SnapshotRepositoryProfile.buildSnapshotRepositorySection(sb);
      m_SnapshotRepositorySectionEnd = sb.length();

      m_MirrorRepositorySectionStart = m_SnapshotRepositorySectionEnd;
      m_MirrorRepositoryProfile.buildMirrorRepositorySection(sb);
      m_MirrorRepositorySectionEnd = sb.length();

      m_RepositorySectionEnd = m_MirrorRepositorySectionEnd;

      m_SnapshotSectionStart = m_RepositorySectionEnd;
      m_SnapshotProfile.buildSnapshotSection(sb);
      m_SnapshotSectionEnd = sb.length();

      m_MirrorSectionStart = m_SnapshotSectionEnd;
      m_MirrorProfile.buildMirrorSection(sb);
      m_MirrorSectionEnd = sb.length();

      m_VolumeCopySectionStart = m_MirrorSectionEnd;
      m_VolumeCopyProfile.buildVolumeCopySection(sb);
      m_VolumeCopySectionEnd = sb.length();

      m_MissingVolumeSectionStart = m_VolumeCopySectionEnd;
      m_MissingVolumeProfile.buildMissingVolumeSection(sb);
      m_MissingVolumeSectionEnd = sb.length();

      m_DriveSectionStart = m_MissingVolumeSectionEnd;
      m_DriveProfile.buildDriveSection(sb);
      m_DriveSectionEnd = sb.length();

      m_DriveChannelSectionStart = m_DriveSectionEnd;
      m_DriveChannelProfile.buildDriveChannelSection(sb);
      m_DriveChannelSectionEnd = sb.length();

      m_TraySectionStart = m_DriveChannelSectionEnd;
      m_TrayProfile.buildTraySection(sb);
      m_TraySectionEnd = sb.length();

      m_PartitionSectionStart = m_TraySectionEnd;
      m_PartitionProfile.buildPartitionSection(sb);
      m_PartitionSectionEnd = sb.length();

      m_ProfileString = sb.toString();
      return m_ProfileString;
   }

/**
 * Retrieve the summary section profile string.
 *
 * @return String object containing the summary section profile
 */
   public String getSummarySectionString()
   {
      if (m_SummarySection == null)
      {
         if (m_ProfileString == null || m_SummarySectionStart == UNINITIALIZED_SECTION_INDEX || m_SummarySectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_SummaryProfile.buildSummarySection( sb );
            m_SummarySection = sb.toString();
         }
         else
           m_SummarySection = m_ProfileString.substring(m_SummarySectionStart, m_SummarySectionEnd);
      }
      return m_SummarySection;
   }


/**
 * Retrieve the controller section profile string.
 *
 * @return String object containing the controller section profile
 */
   public String getControllerSectionString()
   {
      if (m_ControllerSection == null)
      {
         if (m_ProfileString == null || m_ControllerSectionStart == UNINITIALIZED_SECTION_INDEX || m_ControllerSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_ControllerProfile.buildControllerSection( sb );
            m_ControllerSection = sb.toString();
         }
         else
            m_ControllerSection = m_ProfileString.substring(m_ControllerSectionStart, m_ControllerSectionEnd);
      }
      return m_ControllerSection;
   }

/**
 * Retrieve the volume group section profile string.
 *
 * @return String object containing the volume group section profile
 */
   public String getVolumeGroupSectionString()
   {
      if (m_VolumeGroupSection == null)
      {
         if (m_ProfileString == null || m_VolumeGroupSectionStart == UNINITIALIZED_SECTION_INDEX || m_VolumeGroupSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
             StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_VolumeGroupProfile.buildVolumeGroupSection( sb );
            m_VolumeGroupSection = sb.toString();
         }
         else
            m_VolumeGroupSection = m_ProfileString.substring(m_VolumeGroupSectionStart, m_VolumeGroupSectionEnd);
      }
      return m_VolumeGroupSection;
   }

/**
 * Retrieve the volume section profile string.
 *
 * @return String object containing the volume section profile
 */
   public String getVolumeSectionString()
   {
      if (m_VolumeSection == null)
      {
         if (m_ProfileString == null || m_VolumeSectionStart == UNINITIALIZED_SECTION_INDEX || m_VolumeSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
             StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_VolumeProfile.buildVolumeSection( sb );
            m_VolumeSection = sb.toString();
         }
         else
            m_VolumeSection = m_ProfileString.substring(m_VolumeSectionStart, m_VolumeSectionEnd);
      }
      return m_VolumeSection;
   }

/**
 * Retrieve the repository & utilization section profile string.
 *
 * @return String object containing the snapshot and mirror repository utilization section profile
 */
   public String getRepositorySectionString()
   {
      if (m_SnapshotRepositorySection == null)
      {
         if (m_ProfileString == null || m_SnapshotRepositorySectionStart == UNINITIALIZED_SECTION_INDEX || m_SnapshotRepositorySectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
             StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_SnapshotRepositoryProfile.buildSnapshotRepositorySection( sb );
            m_SnapshotRepositorySection = sb.toString();
         }
         else
            m_SnapshotRepositorySection = m_ProfileString.substring(m_SnapshotRepositorySectionStart, m_SnapshotRepositorySectionEnd);
      }

      if (m_MirrorRepositorySection == null)
      {
         if (m_ProfileString == null || m_MirrorRepositorySectionStart == UNINITIALIZED_SECTION_INDEX || m_MirrorRepositorySectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
             StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
             m_MirrorRepositoryProfile.buildMirrorRepositorySection(sb);
            m_MirrorRepositorySection = sb.toString();
         }
         else
            m_MirrorRepositorySection = m_ProfileString.substring(m_MirrorRepositorySectionStart, m_MirrorRepositorySectionEnd);
      }

      m_RepositorySection = new StringBuffer().append(m_SnapshotRepositorySection).append(m_MirrorRepositorySection).toString();

      return m_RepositorySection;
   }

/**
 * Retrieve the snapshot section profile string.
 *
 * @return String object containing the snapshot section profile
 */
   public String getSnapshotSectionString()
   {
      if (m_SnapshotSection == null)
      {
         if (m_ProfileString == null || m_SnapshotSectionStart == UNINITIALIZED_SECTION_INDEX || m_SnapshotSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {

            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_SnapshotProfile.buildSnapshotSection(sb);
            m_SnapshotSection = sb.toString();
         }
         else
            m_SnapshotSection = m_ProfileString.substring(m_SnapshotSectionStart, m_SnapshotSectionEnd);
      }
      return m_SnapshotSection;
   }

/**
 * Retrieve the mirror section profile string.
 *
 * @return String object containing the mirror section profile
 */
   public String getMirrorSectionString()
   {
      if (m_MirrorSection == null)
      {
         if (m_ProfileString == null || m_MirrorSectionStart == UNINITIALIZED_SECTION_INDEX || m_MirrorSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_MirrorProfile.buildMirrorSection(sb);
            m_MirrorSection = sb.toString();
         }
         else
           m_MirrorSection = m_ProfileString.substring(m_MirrorSectionStart, m_MirrorSectionEnd);
      }
      return m_MirrorSection;
   }

/**
 * Retrieve the volume copy section profile string.
 *
 * @return String object containing the volume copy section profile
 */
   public String getVolumeCopySectionString()
   {
      if (m_VolumeCopySection == null)
      {
         if (m_ProfileString == null || m_VolumeCopySectionStart == UNINITIALIZED_SECTION_INDEX || m_VolumeCopySectionEnd == UNINITIALIZED_SECTION_INDEX)
        {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_VolumeCopyProfile.buildVolumeCopySection(sb);
            m_VolumeCopySection = sb.toString();
         }
         else
           m_VolumeCopySection = m_ProfileString.substring(m_VolumeCopySectionStart, m_VolumeCopySectionEnd);
      }
      return m_VolumeCopySection;
   }

/**
 * Retrieve the missing volume section profile string.
 *
 * @return String object containing the missing volume section profile
 */
   public String getMissingVolumeSectionString()
   {
      if (m_MissingVolumeSection == null)
      {
         if (m_ProfileString == null || m_MissingVolumeSectionStart == UNINITIALIZED_SECTION_INDEX || m_MissingVolumeSectionEnd == UNINITIALIZED_SECTION_INDEX)
        {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_MissingVolumeProfile.buildMissingVolumeSection(sb);
            m_MissingVolumeSection = sb.toString();
         }
         else
           m_MissingVolumeSection = m_ProfileString.substring(m_MissingVolumeSectionStart, m_MissingVolumeSectionEnd);
      }
      return m_MissingVolumeSection;
   }


/**
 * Create a string from the vector of drives trimmed for view in JTable.
 *
 * @param drives            vector of drive objects to read properties from
 *
 * @return String object containing the drive section string for this JTable
 */
   public String getDriveSummarySectionString(Vector drives)
   {
      return m_DriveProfile.buildDriveSummary(drives);
   }

/**
 * Create a string from the drive at index trimmed for view in JTable.
 *
 * @param index              int index of drive to retrieve from the facade
 * @return String object containing the drive section string for this JTable
 */
   public String getDriveSummarySectionString(int index)
   {
      return m_DriveProfile.buildDriveSummary(index);
   }

/**
 * Create a string of headings trimmed for view in JTable.
 *
 * @return String object containing headings to the drive section JTable
 */
   public String getDriveSummaryHeader()
   {
      return m_DriveProfile.buildDriveSummaryHeader();
   }

/**
 * For a given drive, get a brief summary of the drive.
 *
 * @param driveInfo          Drive to get summary list for
 * @return String containing the brief list of properties
 */
   public String getDriveSummaryProfileFor(DriveInfo driveInfo)
   {
      return m_DriveProfile.buildDriveSummaryProfileFor(driveInfo);
   }

/**
 * A succint string describing the current hot spare coverage.
 *
 * @return String object containing the hot spare coverage.
 */
   public String getHotSpareCoverageSummary()
   {
      StringBuffer sb = new StringBuffer();
      m_DriveProfile.appendHotSpareCoverage(sb);
      return sb.toString();
   }

/**
 * Retrieve the drive section profile string.
 *
 * @return String object containing the drive section profile
 */
   public String getDriveSectionString()
   {
      if (m_DriveSection == null)
      {
         if (m_ProfileString == null || m_DriveSectionStart == UNINITIALIZED_SECTION_INDEX || m_DriveSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_DriveProfile.buildDriveSection(sb);
            m_DriveSection = sb.toString();
         }
         else
            m_DriveSection = m_ProfileString.substring(m_DriveSectionStart, m_DriveSectionEnd);
      }
      return m_DriveSection;
   }

/**
 * Retrieve a drive section profile string.
 *
 * @return String object containing the drive section profile
 * @param index the index within the storage array's drive subsystem.
 */
   public String getDriveSectionString(int index)
   {
      StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
      m_DriveProfile.buildDriveSection(sb, index);
      return sb.toString();
   }

/**
 * Retrieve the tray section profile string.
 *
 * @return String object containing the tray section profile
 */
   public String getTraySectionString()
   {
      if (m_TraySection == null)
      {
         if (m_ProfileString == null || m_TraySectionStart == UNINITIALIZED_SECTION_INDEX || m_TraySectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_TrayProfile.buildTraySection(sb);
            m_TraySection = sb.toString();
         }
         else
          m_TraySection = m_ProfileString.substring(m_TraySectionStart, m_TraySectionEnd);
      }
      return m_TraySection;
   }

/**
 * Retrieve the partition section profile string.
 *
 * @return String object containing the partition section profile
 */
   public String getPartitionSectionString()
   {
      if (m_PartitionSection == null)
      {
         if (m_ProfileString == null || m_PartitionSectionStart == UNINITIALIZED_SECTION_INDEX || m_PartitionSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_PartitionProfile.buildPartitionSection(sb);
            m_PartitionSection = sb.toString();
         }
         else
          m_PartitionSection = m_ProfileString.substring(m_PartitionSectionStart, m_PartitionSectionEnd);
      }
      return m_PartitionSection;
   }

/**
 * Retrieve the drive channel statistics section profile string.
 *
 * @return String object containing the drive channel statistics section profile
 */
   public String getDriveChannelSectionString()
   {
      if (m_DriveChannelSection == null)
      {
         if (m_ProfileString == null || m_DriveChannelSectionStart == UNINITIALIZED_SECTION_INDEX || m_DriveChannelSectionEnd == UNINITIALIZED_SECTION_INDEX)
         {
            StringBuffer sb = new StringBuffer(INITIAL_SECTION_LENGTH);
            m_DriveChannelProfile.buildDriveChannelSection(sb);
            m_DriveChannelSection = sb.toString();
         }
         else
          m_DriveChannelSection = m_ProfileString.substring(m_DriveChannelSectionStart, m_DriveChannelSectionEnd);
      }
      return m_DriveChannelSection;
   }


/**
 * Retrieve the Topology Profile of the storage array.
 *
 * @return String object containing the topology of the storage array
 */
   public String getTopologyString()
   {
      StringBuffer sb = new StringBuffer("");
      sb.append(m_PartitionProfile.getTopologyProfile());
      sb.append(m_NewLine);
      sb.append(m_PartitionProfile.getNVSRAMHostTypeTable());
      sb.append(m_NewLine);
      return sb.toString();
   }

/**
 * Retrieve the host interfaces from controllers, necessary part of every profile.
 *
 */
   public void getHostInterfaces()
   {
      m_ControllerProfile.getHostInterfaces();
   }

/**
 * Retrieve the repository utilization list needed by the profile.
 */
   public void getRepositoryUtilizationList()
   {
      m_SnapshotRepositoryProfile.getRepositoryUtilizationList();
   }

/**
 * Provides list of key,value pairs for the properties of the specified TrayComponent.
 *
 *  @param BatteryInfo specified battery
 *  @param StorageArrayInfo to get the logic data from to determine whether label should used over
 *  serial number.
 *@return A vector of key,value String arrays for all properties of the battery.
 */
   public static Vector getBatteryPropertiesFor(BatteryInfo info, StorageArrayInfo arrayInfo)
   {
      return TrayProfile.getBatteryPropertiesFor(info, arrayInfo);
   }

/**
 * Provides list of key,value pairs for the properties of the specified controller.
 *
 *  @param ControllerInfo specified controller
 *@return A vector of key,value String arrays for all properties of the controller.
 */
   public Vector getControllerPropertiesFor(ControllerInfo controllerInfo)
   {
      return m_ControllerProfile.getControllerPropertiesFor(controllerInfo);
   }

/**
 * Provides list of key,value pairs for the properties of the specified drive.
 *
 *  @param DriveInfo specified drive
 *@return A vector of key,value String arrays for all properties of the drive.
 */
   public static Vector getDrivePropertiesFor(DriveInfo driveInfo)
   {
      return DriveProfile.getDrivePropertiesFor(driveInfo);
   }

/**
 * Provides list of key,value pairs for the properties of the specified TrayComponent.
 *
 *  @param esmInfo specified esm
 *  @param StorageArrayInfo to get the logic data from to determine whether label should used over
 *  serial number.
 *@return A vector of key,value String arrays for all properties of the esm.
 */
   public static Vector getESMPropertiesFor(EsmInfo esmInfo, StorageArrayInfo arrayInfo)
   {
      return TrayProfile.getESMPropertiesFor(esmInfo, arrayInfo);
   }

/** Build a colon delimited summary of the component .
 * @param componentType from JALConst
 * @param componentStatus from JALConst
 * @return String
 */
   public static String getComponentStatusString(int componentType, int componentStatus)
   {
      return TrayProfile.getComponentStatusString(componentType, componentStatus);
   }

/**
 * A short string representing the type of GBIC.
 *
 *  @param JALConst.JAL_GBIC_TYPE_*
 *@return A short String naming the GBIC type.
 */
   public static String getGBICTypeString(int gbicType)
   {
      return TrayProfile.getGBICTypeString(gbicType);
   }

/**
 * Provides a human readable more specific profile of the passed minihub.
 *
 *  @param minihubInfo the minihub to profile.
 *  @param StorageArrayInfo in case logic needs to be consulted.
 *  @param indentLevel indent level of the profile lines.
 *@return A String containing the minihub profile.
 */
   public static String getMinihubProfileFor(MinihubInfo minihubInfo, StorageArrayInfo arrayInfo, int indentLevel)
   {
      return m_StaticTrayProfile.getMinihubProfileFor(minihubInfo, arrayInfo, indentLevel);
   }

/**
 * Produces common volume geometry and operation statistics properties.
 *
 * @param VolumeInfo instance to profile
 * @return Vector
 */
   static public Vector getVolumeBasePropertiesFor(VolumeInfo volumeInfo, StorageArrayInfo arrayInfo)
   {
      return VolumeProfile.getVolumeBasePropertiesFor(volumeInfo, arrayInfo);
   }

/**
 * Produces specific type of volume properties.
 *
 * @param VolumeInfo instance to profile
 * @return Vector
 */
   static public Vector getAdditionalVolumePropertiesFor(VolumeInfo volumeInfo, StorageArrayInfo arrayInfo)
   {
      return VolumeProfile.getAdditionalVolumePropertiesFor(volumeInfo, arrayInfo);
   }

/**
 * Retrieves a succinct string containing the status of the SFP
 *
 * @param SfpInfo to examine, wraps around ESM
 * @return String containing status
 */
   public static String getSFPStatusFor(SfpInfo sfpInfo, int indentLevel)
   {
      return TrayProfile.getSFPStatusFor(sfpInfo, indentLevel);
   }

/**
 * Retrieves a profile for the SFP.
 *
 * @param SfpInfo to examine, wraps around ESM
 * @return String containing the profile
 */
   public static String getSFPProfileFor(SfpInfo sfpInfo, int indentLevel)
   {
      return TrayProfile.buildSFPProfileFor(sfpInfo, indentLevel);
   }

/**
 * Builds a profile for a specified instance of SnapshotVolumeInfo.
 *
 * @param Info snapshot volume to profile
 * @return String containing the profile
 */
   public static String getSnapshotProfileFor(SnapshotVolumeInfo Info)
   {
      return SnapshotProfile.buildSnapshotProfileFor(Info);
   }

/**
 * Builds a profile for a specified instance of TrayInfo.
 *
 * @param TrayInfo instance to profile
 * @param StorageArrayInfo any properties needed from the array to parcipate in the build.
 */
   public static String getTrayProfileFor(TrayInfo info, StorageArrayInfo arraySummary)
   {
      return m_StaticTrayProfile.buildTrayProfileFor(info, arraySummary);
   }

/**
 * Builds a profile as gleaned from the volume group instance.
 *
 * @param VolumeGroupInfo instance to profile
 * @return String containing the profile
 */
   public String getVolumeGroupProfileFor(VolumeGroupInfo info)
   {
      return m_VolumeGroupProfile.buildVolumeGroupProfileFor(info);
   }

/**
 * Builds a profile as gleaned from the mirror repository volume instance.
 *
 * @param VolumeInfo instance mirror repository to profile.
 * @return String containing the profile
 */
   public String getMirrorRepositoryProfileFor(VolumeInfo volumeInfo)
   {
      return MirrorRepositoryProfile.buildMirrorRepositoryProfileFor(volumeInfo, m_Facade.getStorageArrayInfo());
   }

/**
 * Builds a profile for the Mirror Bean
 *
 * @param MirrorProxyVolumeInfo instance to profile
 * @param StorageArrayInfo referenced by the volume.
 * @return String containing the profile
 */
   public String getMirrorProfileFor(ServiceBroker broker, StorageArrayInfo arrayInfo, MirrorProxyVolumeInfo mirrorProfile)
   {
      return m_MirrorProfile.buildMirrorProfileFor(broker, arrayInfo, mirrorProfile);
   }



/**
 * Builds a profile for a specified instance of DriveInfo.
 *
 * @param DriveInfo instance to profile
 * @return String containing the profile
 */
   public String getDriveProfileFor(DriveInfo info)
   {
      return m_DriveProfile.buildDriveProfileFor(info);
   }

/**
 * Builds a profile for a specified instance of GhostVolumeInfo.
 *
 * @param GhostVolumeInfo instance to profile
 * @return String containing the profile
 */
   public String getMissingVolumeProfileFor(GhostVolumeInfo info)
   {
      return MissingVolumeProfile.buildMissingVolumeProfileFor(info);
   }

/**
 * Builds a profile for a specified instance of ControllerInfo.
 *
 * @param ControllerInfo instance to profile
 * @return String containing the profile
 */
   public String getControllerProfileFor(ControllerInfo info)
   {
      return m_ControllerProfile.buildControllerProfileFor(info);
   }

/**
 * Builds a summary for a specified instance of ControllerInfo.
 *
 * @param ControllerInfo instance to summarize
 * @return String containing the summary
 */
   public String getControllerSummary(ControllerInfo controller)
   {
      return m_ControllerProfile.buildControllerSummaryFor(controller);
   }

/**
 * Builds a profile for a specified instance of VolumeCopyInfo.
 *
 * @param VolumeCopyInfo instance to profile
 * @return String containing the profile
 */
   public String getVolumeCopyProfileFor(VolumeCopyInfo volumeCopy)
   {
      return m_VolumeCopyProfile.buildVolumeCopyProfileFor(volumeCopy);
   }

/**
 * Builds a profile for a specified instance of VolumeInfo the snapshot repository.
 *
 * @param VolumeInfo repository volume instance to profile
 * @return String containing the profile
 */
   public String getSnapshotRepositoryProfileFor(VolumeInfo info)
   {
      return m_SnapshotRepositoryProfile.buildSnapshotRepositoryProfileFor(info);
   }

/**
 * Builds a profile for a specified instance of VolumeInfo.
 *
 * @param VolumeInfo volume instance to profile
 * @return String containing the profile
 */
   public String getVolumeProfileFor(VolumeInfo info)
   {
      return m_VolumeProfile.buildVolumeProfileFor(info);
   }

/**
 * Provides a human readable LUN mapping summary for table display.
 * @param LunMappingInfo[] array of LUN mappings to summarize.
 * @return String human readable summary for table view
 */
   public String getLunMappingSummary(LunMappingInfo[] lunList, boolean onlyHotSpares)
   {
      return m_PartitionProfile.buildPartitionSummarySection(lunList, onlyHotSpares);
   }

/**
 * Provides a human readable summary for table display.
 * @param VolumeInfo[] array from the storage array facade relative to this profile.
 * @return String human readable summary for table view
 */
   public String getVolumeSummary(VolumeInfo[] volumeList)
   {
      return m_VolumeProfile.buildVolumeSummarySection(volumeList);
   }

/**
 * Provides a human readable missing volume summary for table display.
 * @return String human readable summary for table view
 */
   public String getMissingVolumeSummary()
   {
      return m_MissingVolumeProfile.buildMissingVolumeSummarySection(null);
   }

/**
 * Provides a human readable volume copy summary for table display.
 * @return String human readable summary for table view
 */
   public String getVolumeCopySummary()
   {
      return m_VolumeCopyProfile.buildVolumeCopySummarySection(null);
   }

/**
 * Provides a human readable mirror summary for table display.
 * @return String human readable summary for table view
 */
   public String getMirrorSummary()
   {
      return m_MirrorProfile.buildMirrorSummarySection(null);
   }

/**
 * Provides a human readable mirror repository summary for table display.
 * @return String human readable summary for table view
 */
   public String getMirrorRepositorySummary()
   {
      return m_MirrorRepositoryProfile.buildMirrorRepositorySummarySection(null);
   }

/**
 * Provides human readable volume summary headers for a table display.
 * @return String human readable volume summary headers for table view
 */
   public String getVolumeSummaryHeaders()
   {
      return m_VolumeProfile.buildVolumeSummaryHeader();
   }

/**
 * Provides human readable snapshot repository summary headers for a table display.
 * @return String human readable snapshot repository summary headers for table view
 */
   public String getSnapshotRepositorySummaryHeaders()
   {
      return m_SnapshotRepositoryProfile.buildSnapshotRepositoryVolumeSummaryHeader();
   }

/**
 * Provides human readable snapshot summary headers for a table display.
 * @return String human readable snapshot summary headers for table view
 */
   public String getSnapshotSummaryHeaders()
   {
      return m_SnapshotProfile.buildSnapshotVolumeSummaryHeader();
   }

/**
 * Provides a human readable summary for table display.
 * @param VolumeInfo specific volume to summarize
 * @return String human readable summary for table view
 */
   public String getVolumeSummaryFor(VolumeInfo volume)
   {
      return m_VolumeProfile.buildVolumeSummaryFor(volume);
   }

/**
 * Provides a human readable summary for table display.
 * @param SnapshotVolumeInfo specific snapshot volume to summarize
 * @return String human readable summary for table view
 */
   public String getSnapshotSummaryFor(SnapshotVolumeInfo info)
   {
      return m_SnapshotProfile.buildSnapshotSummaryFor(info);
   }

/**
 * Provides a human readable repository summary for table display.
 * @param VolumeInfo volume holding the snapshot repository data
 * @return String human readable repository for the volume
 */
   public String getSnapshotRepositorySummaryFor(VolumeInfo volume)
   {
      return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummaryFor(volume);
   }

/**
 * Provides a human readable snapshot summary for table display.
 * @param SnapshotVolumeInfo[] array of snapshot volumes to summarize
 * @return String human readable summary of all snapshot volumes
 */
   public String getSnapshotSummary(SnapshotVolumeInfo[] snaps)
   {
      return m_SnapshotProfile.buildSnapshotSummarySection(snaps);
   }

/**
 * Provides a human readable snapshot repository summary for table display.
 * @param VolumeInfo[] array of volumes to summarize for their snapshot repository utilization
 * @return String human readable summary snapshot repository utilization of all volumes
 */
   public String getSnapshotRepositorySummary(VolumeInfo[] repositoryVolumes)
   {
      return m_SnapshotRepositoryProfile.buildSnapshotRepositorySummarySection(repositoryVolumes);
   }

/**
 * Retrieve the host type table (NVSRAM settings) profile string.
 *
 * @return String object containing the host type table
 */
   public String getNVSRAMHostTypeTable()
   {
      return m_PartitionProfile.getNVSRAMHostTypeTable();
   }

/**
 * Does this tray label matter vs the serial number?
 *
 * @param TrayInfo to examine
 * @param StorageArrayInfo for reference
 * @return boolean whether the tray label is valid
 */
   public static boolean isTrayLabelValid(TrayInfo trayInfo, StorageArrayInfo arrayInfo)
   {
      return TrayProfile.isTrayLabelValid(trayInfo, arrayInfo);
   }

/**
 * Appends an indented string and a line separator to an existing string buffer
 *
 * @param String the string fed into the line of the readable profile
 * @param indentLevel indent level of the line
 */
   static void appendIndentedString( StringBuffer profile, String aString, int indentLevel )
   {
      switch(indentLevel)
      {
         case INDENT_LEVEL_6:
            profile.append( m_LevelSixIndent );
            break;
         case INDENT_LEVEL_5:
            profile.append( m_LevelFiveIndent );
            break;
         case INDENT_LEVEL_4:
            profile.append( m_LevelFourIndent );
            break;
         case INDENT_LEVEL_3:
            profile.append( m_LevelThreeIndent );
            break;
         case INDENT_LEVEL_2:
            profile.append( m_LevelTwoIndent );
            break;
         case INDENT_LEVEL_1:
            profile.append( m_Indent );
            break;
         case INDENT_LEVEL_0:
            break;
         default:  /* All deeper levels get one indent beyond level six */
            if( indentLevel > INDENT_LEVEL_6 )
               profile.append( m_LevelSixIndent + m_Indent );
            break;
      }
      profile.append( aString );
      profile.append( m_NewLine );
   }

/**
 * Appends an indented formatted string to an existing string buffer
 *
 * @param String the string fed into the initial line of the readable profile
 * @param Object[] to install into String as {0..n}
 */
   static void appendIndentedString( StringBuffer profile, String aString, Object[] args, int indentLevel )
   {
      switch(indentLevel)
      {
         case INDENT_LEVEL_6:
            profile.append( m_LevelSixIndent );
            break;
         case INDENT_LEVEL_5:
            profile.append( m_LevelFiveIndent );
            break;
         case INDENT_LEVEL_4:
            profile.append( m_LevelFourIndent );
            break;
         case INDENT_LEVEL_3:
            profile.append( m_LevelThreeIndent );
            break;
         case INDENT_LEVEL_2:
            profile.append( m_LevelTwoIndent );
            break;
         case INDENT_LEVEL_1:
            profile.append( m_Indent );
            break;
         case INDENT_LEVEL_0:
            break;
         default:  /* All deeper levels get one indent beyond level six */
            if( indentLevel > INDENT_LEVEL_6 )
               profile.append( m_LevelSixIndent + m_Indent );
            break;
      }
      appendFormattedString( profile, aString, args );
      profile.append( m_NewLine );
   }

/**
 * Appends the string into the existing profile buffer
 *
 * @param String the string fed into the initial line of the readable profile
 * @param Object[] to install into String as {0..n}
 */
   static void appendFormattedString( StringBuffer profile, String aString, Object[] args )
   {
      // A single trailing {0} is replaced directly instead of going through MessageFormat
      if (args.length == 1 && aString.endsWith("{0}"))
      {
         profile.append(aString);
         profile.setLength(profile.length() - "{0}".length() );
         profile.append(args[0]);
      }
      else
         profile.append( MessageFormat.format( aString, args ) );
   }

/**
 * Builds a list of properties representing the controller management network properties
 *
 *  @param ControllerInfo instance to be probed for IP, etc...
 */
   public static Vector getControllerNetworkProperties(ControllerInfo controllerInfo)
   {
      return ControllerProfile.getControllerNetworkProperties(controllerInfo);
   }

/**
 * Retrieve the header text of the profile.
 *
 * @param arrayInfo Storage Array info to base the profile off of
 * @return String
 */
    public String getHeaderText(StorageArrayInfo arrayInfo)
    {
       return m_SummaryProfile.getHeaderText(arrayInfo);
    }
}
