package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigSummary;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

public class AutoConfigDefaultSummary
{
   // Entries of the two columns in the RAID configuration result table
   private String[] m_ColumnEntries;
   
   // Storage array facade
   private StorageArrayFacade m_Facade; 

  /** The total number of volume groups that are on tray loss protection. */
   private int m_TrayLossProtectionGroups;
 
   /** The total number of volume groups that are on drawer loss protection. */
   private int m_DrawerLossProtectionGroup;
   
   /** The total number of groups that are security capable */
   private int m_SecurityCapableGroups;
   
   /** The total number of groups that are protection capable */
   private int m_ProtectionCapableGroups;
   
   /** The total number of volumes in groups that are protection capable */
   private int m_ProtectionCapableVolumes;
   
   /** The total number of volume groups */
   private int m_TotalVolumeGroups;
   
   /**  The total number of volumes */
   private int m_TotalVolumes;
   
   /**  The total number of hot spares */
   private int m_TotalHotSpares;
   
   /**  The total number of drives not assigned */
   private int m_RemainingUnassignedDrives;
   
   /**  The total configured capacity */
   private long m_TotalConfiguredCapacity;
   
   /**  Stores a reference to the summary table. */
   private TextTablePrinter m_SummaryTable;
   
   /**  Indicates if the trays in this system are TLP capable. */
   private boolean m_DisplayTLPComponents = true;
   
   /**
    * This is the constructor for a summary information represents the result of the Auto Configuration process.
    * 
    * @param displayTLPComponents - whether the tray loss protection information is shown
    * @param  facade - the facade used to communicate to the agent.
    */
   public AutoConfigDefaultSummary(boolean displayTLPComponents, StorageArrayFacade facade)
   {
      Trace.println(82, Level.INFO, "AutoConfigDefaultSummary:constructor");
      
      m_DisplayTLPComponents = displayTLPComponents;
      
      // Number of columns in the RAID configuration result table
      m_ColumnEntries = new String[2];
      
      // Storage array facade
      m_Facade = facade;
   }


   /**
    * This method returns the formated summary string.
    * 
    * @param autoConfigCandidates - a vector of AutoConfigCandidates
    * @param candidateRAIDLevel - the RAID level that will be used in the summary
    * @return String - a formated string representing the summary
    */
   public String getSummaryString(Vector autoConfigCandidates, RAIDLevel candidateRAIDLevel)
   {
      Trace.println(82, Level.INFO, "defaultSummary:getSummaryString");
      
      // sets up the default summary information
      initializeDefaultSummaryInformation(autoConfigCandidates);
      
      // initialize the table based on the RAID Level
      initializeRAIDSummaryHeaderInformation(candidateRAIDLevel);
      
      // get the formatted text table data
      return m_SummaryTable.getTableData();      
   }
   
   /**
    * Initializes the default summary representing the result of Auto Config
    * 
    * @param autoConfigCandidates - a vector of AutoConfigCandidate containing the config result
    */
   private void initializeDefaultSummaryInformation(Vector autoConfigCandidates)
   {
      Trace.println(82, Level.INFO, "defaultSummary:initializing summary");
      
      StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
      int segmentSizeFromDrive = 0x200;
      
      // reset all the values that we want to track back to their initial value of zero.
      resetValues();
      
      if (storageArrayInfo.getDriveInfos() != null && storageArrayInfo.getDriveInfos().length > 0)
      {
         segmentSizeFromDrive = (storageArrayInfo.getDriveInfos())[0].getBlkSize();
      }
      
      // get a summary of the configuration
      for (int count = 0; count < autoConfigCandidates.size(); count++)
      {
         AutoConfigCandidate oneCandidate =
            (AutoConfigCandidate) autoConfigCandidates.elementAt(count);
         AutoConfigSummary autoConfigSummaryValue = oneCandidate.getAutoConfigSummary();
         
         m_TotalVolumeGroups +=
            autoConfigSummaryValue.getTotalVolumeGroups();
         m_TotalHotSpares +=
            autoConfigSummaryValue.getHotSpareCount();
         m_RemainingUnassignedDrives +=
            autoConfigSummaryValue.getUnassignedCount();
         
         VolumeGroupSummary [] groupSummary = autoConfigSummaryValue.getVolumeGroupSummary();
         for (int index=0; index<groupSummary.length; index++)
         {
            m_TotalVolumes += 
               groupSummary[index].getVolumeCount();
            
            m_TotalConfiguredCapacity += groupSummary[index].getVolumeGroupCapacity()* segmentSizeFromDrive;
            
            // Check if this a Tray Loss Protection configuration
            if (groupSummary[index].getTrayLossProtection())
               m_TrayLossProtectionGroups += 1;
            
            // Check if this a Drawer Loss Protection configuration
            if (groupSummary[index].getDrawerLossProtection())
               m_DrawerLossProtectionGroup += 1;
            
            // Check is this is a security capable group
            int type = groupSummary[index].getVolumeGroupSecurityType().getValue();
            if (type == 2 || type == 3)
               m_SecurityCapableGroups += 1;

            // Check if this is a protection capable group
            if (groupSummary[index].getProtectionInformationCapable())
            {
               m_ProtectionCapableGroups += 1;
               m_ProtectionCapableVolumes += groupSummary[index].getVolumeCount();
            }
         }
      }
   
      Trace.println(82, Level.INFO, "defaultSummary:created summary info");
   }

   /**
    * Initializes the header information.
    * 
    * @param raidLevel - the RAID Level that will be used by the header information.
    */
   private void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
   {
      Trace.println(82, Level.INFO, "defaultSummary:initializeRAIDSummaryHeaderInformation");
      
      // default to 2 columns width specific to this table
      m_ColumnEntries[0] = " ";
      m_ColumnEntries[1] = " ";
      m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
      
      m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
      m_SummaryTable.setInterColSpaces(2);
      
      switch (raidLevel.getValue())
      {
         // add in the table title and RAID protection level
         case 0:
            m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
            
            // add in the table title
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            // add the protection description
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
         case 1:
            m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
            
            // add in the table title
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);
            
            // add the protection description
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
         case 3:
            m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
            
            // add in the table title
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            // add the protection description
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
         case 5:
            m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
            
            // add in the table title
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            // add the protection description
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
         case 6:
            m_ColumnEntries[0] = Resource.getString("RAID6_CONFIG_SUMMARY");
            
            // add in the table title
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            // add the protection description
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
         default:
            // Should never get this branch unless the raid level is invalid
            Trace.println(79, Level.WARNING,
               "AutoConfigChooseTypeCard:initializeRAIDSummaryHeaderInformation" +
               " - Invalid RAID Level was passed into the method.\nRAIDLevel Value = " +
               raidLevel.getValue());     
            break;
      }
      
      populateSummaryTableContents();
      Trace.println(82, Level.INFO, "defaultSummary:initializeRAIDSummaryHeaderInformation:End");
   }
   
   /**
    * Adds in the body of the table, populating all of the headers and values.
    */
   private void populateSummaryTableContents()
   {
      Object[] objArray = new Object[2];

      TrayInfo [] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
      long OneTB = 1024L * 1024L * 1024L * 1024L;

      Trace.println(82, Level.INFO, "defaultSummary:populateSummaryTableContents");

      // Add information regarding Tray Loss Protection
      if (m_DisplayTLPComponents)
      {
         objArray[0] = Integer.toString(m_TrayLossProtectionGroups);
         objArray[1] = Integer.toString(m_TotalVolumeGroups);

         m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
         m_ColumnEntries[1] =
            MessageFormat.format(Resource.getString("NUMBER_OF_VOLUMEGROUPS"), objArray[0], objArray[1]);
         m_SummaryTable.addRowData(m_ColumnEntries);
      }

      // Add information regarding Drawer Loss Protection
      if (VolumeUtils.isWembleyTrayExists(trayInfos))
      {
         objArray[0] = Integer.toString(m_DrawerLossProtectionGroup);
         objArray[1] = Integer.toString(m_TotalVolumeGroups);
         m_ColumnEntries[0] = Resource.getString("SUMMARY_DRAWER_LOSS_PROTECTION");
         m_ColumnEntries[1] =
            MessageFormat.format(
               Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
               objArray[0],
               objArray[1]);
         m_SummaryTable.addRowData(m_ColumnEntries);
      }

      if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
      {
         objArray[0] = Integer.toString(m_SecurityCapableGroups);
         objArray[1] = Integer.toString(m_TotalVolumeGroups);
         m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURITY_CAPABLE");
         m_ColumnEntries[1] =
            MessageFormat.format(
               Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
               objArray[0],
               objArray[1]);
         m_SummaryTable.addRowData(m_ColumnEntries);

         m_ColumnEntries[0] = Resource.getString("SUMMARY_SECURE");
         m_ColumnEntries[1] = Resource.getString("NO_TEXT_STRING");
         m_SummaryTable.addRowData(m_ColumnEntries);
      }

      m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
      m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
      m_SummaryTable.addRowData(m_ColumnEntries);
      
      m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
      m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
      m_SummaryTable.addRowData(m_ColumnEntries);

      if (VolumeUtils.isPiDriveExist(m_Facade.getStorageArrayInfo()))
      {
         objArray[0] = Integer.toString(m_ProtectionCapableGroups);
         objArray[1] = Integer.toString(m_TotalVolumeGroups);
         m_ColumnEntries[0] = Resource.getString("SUMMARY_PI_CAPABLE");
         m_ColumnEntries[1] =
            MessageFormat.format(
               Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
               objArray[0],
               objArray[1]);
         m_SummaryTable.addRowData(m_ColumnEntries);

         m_ColumnEntries[0] = Resource.getString("SUMMARY_PI_ENABLE");
         objArray[0] = Integer.toString(m_ProtectionCapableVolumes);
         objArray[1] = Integer.toString(m_TotalVolumes);
         m_ColumnEntries[1] =
            MessageFormat.format(
               Resource.getString("NUMBER_OF_VOLUMES"),
               objArray[0],
               objArray[1]);
         m_SummaryTable.addRowData(m_ColumnEntries);
      }
      

      m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
      m_ColumnEntries[1] = DisplayCapacity.format(m_TotalConfiguredCapacity, true, 0).toString();
      m_SummaryTable.addRowData(m_ColumnEntries);

      m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
      m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
      m_SummaryTable.addRowData(m_ColumnEntries);

      m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
      m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
      m_SummaryTable.addRowData(m_ColumnEntries);

      m_SummaryTable.getColHeader();
      
      Trace.println(82, Level.INFO, "defaultSummary:populateSummaryTableContents:End");
   }
   
   /**
    * Resets all the values that the wizard keeps track of back to their initial value of zero.
    */
   private void resetValues()
   {
      m_TotalVolumeGroups = 0;
      m_TotalHotSpares = 0;
      m_RemainingUnassignedDrives = 0;
      m_TotalVolumes = 0;
      m_TotalConfiguredCapacity = 0;
      m_TrayLossProtectionGroups = 0;
      m_DrawerLossProtectionGroup = 0;
      m_SecurityCapableGroups = 0;
      m_ProtectionCapableGroups = 0;
      m_ProtectionCapableVolumes = 0;
   }

}
