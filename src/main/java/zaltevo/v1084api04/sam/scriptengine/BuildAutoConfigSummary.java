package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigSummary;
import zaltevo.v1084api04.symbol.AutoConfigTemplate;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupSummary;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This is class is responsible for building and providing the AutoConfig
 * Summary section.  For each candidates array,
 * <ul>
 * <li>Set up summary texts, which are preceded by a section header.
 * <li>Set up summary details for each drives type.
 * </ul>
 */
class BuildAutoConfigSummary
{
    /** An empty space " ". */
    private static final String SPACE = " ";
    /** A comma ",". */
    private static final String COMMA = ",";
    
    /** A segment size divisor for the text displayed in this panel. */
    private static final int SEGMENT_SIZE_DIVISOR = 1024;
    
    /** Indicator of no drives being allocated to a group. */
    private static final int NO_DRIVES_ALLOCATED = 0;
    
    /** A textual summary of the autoconfiguration plan. It is composed of
     * all the info that has been collected, per drive type, by all the utility
     * functions below.
     */
    String m_SummarySection;
    
    /** An array of preferred AutoConfig summary plans. */
    private AutoConfigCandidate[] m_AutoConfigCandidates;
    
    /** An AutoConfig template. */
    private AutoConfigTemplate m_FibreTemplate;
    /** An AutoConfig template. */
    private AutoConfigTemplate m_Fibre520BTemplate;
    /** An AutoConfig template. */
    private AutoConfigTemplate m_SataTemplate;
    /** An AutoConfig template. */
    private AutoConfigTemplate m_PataTemplate;
    /** An AutoConfig template. */
    private AutoConfigTemplate m_SasTemplate;
    
    /** An AutoConfig summary for fibre drive type. */
    private AutoConfigSummary m_FibreSummary;
    /** An AutoConfig summary for fibre drive type. */
    private AutoConfigSummary m_Fibre520BSummary;
    /** An AutoConfig summary for SATA drive type. */
    private AutoConfigSummary m_SataSummary;
    /** An AutoConfig summary for PATA drive type. */
    private AutoConfigSummary m_PataSummary;
    /** An AutoConfig summary for SAS drive type. */
    private AutoConfigSummary m_SasSummary;
    
    /** A volume group summary array. */
    private VolumeGroupSummary[] m_FibreGroupSummaries;
    /** A volume group summary array. */
    private VolumeGroupSummary[] m_Fibre520BGroupSummaries;
    /** A volume group summary array. */
    private VolumeGroupSummary[] m_SataGroupSummaries;
    /** A volume group summary array. */
    private VolumeGroupSummary[] m_PataGroupSummaries;
    /** A volume group summary array. */
    private VolumeGroupSummary[] m_SasGroupSummaries;
    
    /** Storage array information. */
    private StorageArrayInfo m_StorageArrayInfo;
    
    /** A facade to the storage array. */
    private StorageArrayFacade m_Facade;
    
    /**
     * Creates a TextTablePrinter Object. In this case a two column
     * table.
     */
    private TextTablePrinter m_SummaryTextTable = new TextTablePrinter(2);
    
    /** The I/O characteristic type attribute. */
    private String m_CharacteristicType;
    
    /** The total configured capacity attribute. */
    private String m_TotalConfiguredCapacityString;
    
    /** The volume capacities attribute. */
    private String m_VolumeCapacityString;
    
    /** The volume capacity attribute. */
    private long m_VolumeCapacity;
    
    /** The total drive trays attribute. */
    private int m_TotalDriveTrays;
    
    /** The total available drives attribute. */
    private int m_TotalAvailableDrives;
    
    /** The total assigned drives attribute. */
    private int m_TotalAssignedDrives;
    
    /** The total hot spares attribute. */
    private int m_TotalHotSpares;
    
    /** The total unassigned drives attribute. */
    private int m_TotalUnassignedDrives;
    
    /** The total Volume Groups attribute. */
    private int m_TotalVolumeGroups;
    
    /** Number of volume groups with tray loss protection. */
    private int m_TrayLossProtectionGroups;
    
    /** Number of volume groups with drawer loss protection. */
    private int m_DrawerLossProtectionGroups;
    
    /** Number of security capable volume groups. */
    private int m_SecurityCapableGroups;
    
    /** Number of drives per Volume Group attribute. */
    private int m_NumberDrivesPerGroup;
    
    /** Total volumes in the plan. */
    private int m_TotalVolumes;
    
    /** The cache read pre-fetch attribute. */
    private int m_CacheReadMultiplier;
    
    /** The segment attribute. */
    private int m_SegmentSize;
    
    /** Integer denoting the physical drive type. */ 
    private int m_FibreDrive;
    
    /** Integer denoting the physical drive type. */ 
    private int m_Fibre520BDrive;
    
    /** Integer denoting the physical drive type. */	
    private int m_SataDrive;
    
    /** Integer denoting the physical drive type. */ 
    private int m_PataDrive;
    
    /** Integer denoting the physical drive type. */
    private int m_SasDrive;
    
    /** Number of Fibre drive trays. */
    private int m_FibreTrays;
    
    /** Number of Fibre drive trays. */
    private int m_Fibre520BTrays;
    
    /** Number of SATA drive trays. */
    private int m_SataTrays;
    
    /** Number of PATA drive trays. */
    private int m_PataTrays;
    
    /** Number of SAS drive trays. */
    private int m_SasTrays;
    
    
    /** The configured RAID Level. */
    private RAIDLevel m_RAIDLevel;
    
    /** Flag to determine the plan has only hot spare drives */
    private boolean m_IsHotSpareOnly;
    
    /** Is the security feature enabled on the storage array? **/
    private boolean m_SecurityFeatureEnabled;
    
    /** Text telling whether security is enabled for the volume groups. **/
    private String  m_SecurityEnabledString;
    
    /** Does this configuration include any high-density enclosures? **/
    private boolean m_HighDensityEnclosuresPresent;
    
    /**
     * Initializes array object references.
     * @param p_Facade A storage array facade.
     * @param p_StorageArrayInfo A storage array info instance.
     * @param p_AutoConfigCandidates An array of preferred AutoConfig
     *        summary plans.
     */    
    BuildAutoConfigSummary(StorageArrayFacade p_Facade,
                           StorageArrayInfo p_StorageArrayInfo,
                           AutoConfigCandidate[] p_AutoConfigCandidates)
    {
        m_Facade = p_Facade;
        m_StorageArrayInfo = p_StorageArrayInfo;
        m_AutoConfigCandidates = new AutoConfigCandidate[
            p_AutoConfigCandidates.length];
        m_AutoConfigCandidates = p_AutoConfigCandidates;
    }
    
    /**
     * Builds the Summary section, formatting the summary view for
     * each drive type.
     */
    void buildSummarySection()
    {
        m_SummarySection = MessageFormat.format(
            Resource.getString("SUMMARY_TEXT_HEADER"),
            m_StorageArrayInfo.getUserAssignedLabel());
        setupInitialPreviewInformation();
        setupSummaryBuffer();
    }
    
    /**
     * Sets up the initial plan information.  There are 3 important
     * things which are done here:
     *
     * <ol>
     * <li>Obtain basic tray FPLN info.  Which and how many of each
     * type of drive tray are present.
     * <li>Obtain basic information like the security feature.  This
     * is later used to tell the user how many volume groups for this
     * FPLN are security capable.
     * <li>Set Auto Configuration Candidates array references.
     * </ol>
     */
    private void setupInitialPreviewInformation()
    {
        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();
        
        for (int i = 0; i < trayInfos.length; i++)
        {
            // Set1: Tray FPLN
            
            // tray types 16 and 23 are high-density enclosures
            if (trayInfos[i].getType().getValue() == 16
                || trayInfos[i].getType().getValue() == 23)
            {
                m_HighDensityEnclosuresPresent = true;
            }
            Iterator trayIt = m_StorageArrayInfo.
                getDriveTypesForTray(trayInfos[i].getDriveTechnologies()).
                iterator();
    
            while (trayIt.hasNext())
            {
                PhysicalDriveType driveType = (PhysicalDriveType)
                    trayIt.next();
                
                // count the tray once per drive technology it holds
                
                switch (driveType.getValue())
                {
                    case 2:
                        m_FibreTrays ++;
                        break;
                    case 3:
                        m_SataTrays ++;
                        break;
                    case 4:
                        m_PataTrays ++;
                        break;
                    case 5:
                        m_Fibre520BTrays ++;
                        break;
                    case 6: 
                        m_SasTrays++;
                        break;
                    default:
                        Trace.println(79,
                            Level.WARNING, "AutoConfigPreview: " +
                            "unknown or non-drive tray type");
                        break;
                }
            }
        }
        
        // Set 2: Security Feature
        
        m_SecurityFeatureEnabled = false;
        
        FeatureView featureView = m_Facade.
            getStorageArrayInfo().
            getFeatureView(21);
        
        if (featureView != null)
        {
            if (featureView.isEnabled())
            {
                m_SecurityFeatureEnabled = true;
            }
        }
        
        // Set 3: Auto Configuration Candidates
        
        for (int i = 0; i < m_AutoConfigCandidates.length; i++)
        {
            AutoConfigTemplate autoConfigTemplate = m_AutoConfigCandidates[i].
                getAutoConfigTemplate();
                
            AutoConfigSummary autoConfigSummary = m_AutoConfigCandidates[i].
                getAutoConfigSummary();
            
            VolumeGroupSummary [] volumeGroupSummary = autoConfigSummary.
                getVolumeGroupSummary();
            
            // Finally we can breakup the m_AutoConfigCandidates into
            // specific drive technology families Fibre, SATA ...
            
            int physicalDriveType = autoConfigTemplate.getPhyDriveType().getValue();
            
            if (physicalDriveType == 2)
            {
                m_FibreTemplate = autoConfigTemplate;
                m_FibreSummary = autoConfigSummary;
                m_FibreGroupSummaries = volumeGroupSummary;
                m_FibreDrive = physicalDriveType;
            }
            else if (physicalDriveType == 5)
            {
                m_Fibre520BTemplate = autoConfigTemplate;
                m_Fibre520BSummary = autoConfigSummary;
                m_Fibre520BGroupSummaries = volumeGroupSummary;
                m_Fibre520BDrive = physicalDriveType;
            }
            else if (physicalDriveType == 3)
            {
                m_SataTemplate = autoConfigTemplate;
                m_SataSummary = autoConfigSummary;
                m_SataGroupSummaries = volumeGroupSummary;
                m_SataDrive = physicalDriveType;
            }
            else if (physicalDriveType == 4)
            {
                m_PataTemplate = autoConfigTemplate;
                m_PataSummary = autoConfigSummary;
                m_PataGroupSummaries = volumeGroupSummary;
                m_PataDrive = physicalDriveType;
            }
            else if (physicalDriveType == 6)
            {
                m_SasTemplate = autoConfigTemplate;
                m_SasSummary = autoConfigSummary;
                m_SasGroupSummaries = volumeGroupSummary;
                m_SasDrive=physicalDriveType;
            }
        }
        
        if (m_FibreTrays > 0 && m_FibreDrive== 2)
        {
            setupSummaryAttributes(m_FibreTemplate, m_FibreSummary,
                m_FibreGroupSummaries, m_FibreDrive, m_FibreTrays);
        }
        
        if (m_Fibre520BTrays > 0 && m_Fibre520BDrive ==
            5)
        {
            setupSummaryAttributes(m_Fibre520BTemplate, m_Fibre520BSummary,
                m_Fibre520BGroupSummaries, m_Fibre520BDrive, m_Fibre520BTrays);
        }
        
        if (m_SataTrays > 0 && m_SataDrive == 3)
        {
            setupSummaryAttributes(m_SataTemplate, m_SataSummary,
                m_SataGroupSummaries, m_SataDrive, m_SataTrays);
        }
        
        if (m_PataTrays > 0 && m_PataDrive == 4)
        {
            setupSummaryAttributes(m_PataTemplate, m_PataSummary,
                m_PataGroupSummaries, m_PataDrive, m_PataTrays);
        }
        if (m_SasTrays > 0 && m_SasDrive==6)
        {
            setupSummaryAttributes(m_SasTemplate, m_SasSummary,
                 m_SasGroupSummaries, m_SasDrive, m_SasTrays);

        }

    }
    
    /**
     * Starting with the AutoConfig Template and the AutoConfig Summary
     * passed in for a particular drive type, we proceed to set up
     * the summary attributes.
     * @param p_Template An AutoConfig Template.
     * @param p_Summary An AutoConfig Summary.
     * @param p_VolumeGroupSummaries A Volume Group Summary array.
     * @param p_Drive A physical drive type.
     * @param p_TotalDriveTrays The total number of drive trays.
     */
    private void setupSummaryAttributes(
        AutoConfigTemplate p_Template, AutoConfigSummary p_Summary,
        VolumeGroupSummary[] p_VolumeGroupSummaries,
        int p_Drive, int p_TotalDriveTrays)
    {
        Vector volumesCapacityVector = new Vector();
        StringBuffer volumeCapacityBuffer = new StringBuffer();
        long totalConfiguredCapacity = 0L;
        int blkSize = 512;
    
        resetAttributeValues();
        
        if (m_StorageArrayInfo.getDriveInfos() != null &&
            m_StorageArrayInfo.getDriveInfos().length > 0)
        {
            // blocks are all the same size so let's just pick one
        
            blkSize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
        }
            
        m_TotalVolumeGroups = p_Summary.getTotalVolumeGroups();
        m_TotalHotSpares = p_Summary.getHotSpareCount();
        m_TotalUnassignedDrives = p_Summary.getUnassignedCount();
        
        // A Volume group width is determined by the template.
        
        m_NumberDrivesPerGroup = p_Template.getVolumeGroupWidth();
        
        // Only drives in volume groups count as assigned; hot spares are
        // counted separately.

        m_TotalAssignedDrives = (m_TotalVolumeGroups * m_NumberDrivesPerGroup);

        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares +
            m_TotalUnassignedDrives;
        
        // If we have a hot spare candidate in the AutoConfig candidate
        // list, but still no VolumeGroups to show, adjust the text
        // displayed accordingly.
        
        if (m_TotalAssignedDrives == NO_DRIVES_ALLOCATED &&
            m_TotalHotSpares > 0)
        {
            m_IsHotSpareOnly = true;
        }
        
        m_RAIDLevel = p_Template.getRaidLevel();
                    
        if (!m_IsHotSpareOnly)
        {
            // Each Volume group can vary in capacity.  We span through
            // each one adding the number of volumes each one has
            // and the total capacity.
        
            for (int i = 0; i < p_VolumeGroupSummaries.length; i++)
            {
                m_TotalVolumes += p_VolumeGroupSummaries[i].getVolumeCount();
                
                totalConfiguredCapacity += p_VolumeGroupSummaries[i].
                    getVolumeGroupCapacity() * blkSize;
            
                for (int j = 0; j < m_TotalVolumes; j++)
                {
                    m_VolumeCapacity = p_VolumeGroupSummaries[i].
                        getVolumeCapacity() * blkSize;
                    
                    String volumeCapStr = DisplayCapacity.
                        format(m_VolumeCapacity, true).toString();
                    
                    // Add each distinct volume capacity only once.
                    
                    if (!volumesCapacityVector.contains(volumeCapStr))
                    {
                        volumesCapacityVector.addElement(volumeCapStr);
                    }
                }
                if (p_VolumeGroupSummaries[i].getTrayLossProtection())
                {
                    m_TrayLossProtectionGroups++;
                }
                if (p_VolumeGroupSummaries[i].getDrawerLossProtection())
                {
                    m_DrawerLossProtectionGroups++;
                }
                int volumeSecurityType = 
                    p_VolumeGroupSummaries[i].getVolumeGroupSecurityType().getValue();
                // security type 2 is security capable
                if (volumeSecurityType == 2)
                {
                    m_SecurityCapableGroups++;
                }
            }
            
            // Transform this value to kilo bytes for presentation
            // purposes.
            
            m_SegmentSize = p_Template.getSegmentSize();
            m_SegmentSize = (m_SegmentSize / SEGMENT_SIZE_DIVISOR);
            m_CacheReadMultiplier = p_Template.getReadAhead();

            // Now that we have the distinct volume capacities
            // we can now properly prepare the string buffer as a
            // comma separated list.
            
            for (int i = 0; i < volumesCapacityVector.size(); i++)
            {
                if (i > 0)
                {
                    volumeCapacityBuffer.append(COMMA);
                }
                volumeCapacityBuffer.append((String)volumesCapacityVector.
                    elementAt(i));
            }
            
            m_VolumeCapacityString = volumeCapacityBuffer.toString();
                    
            // configured capacity
                    
            m_TotalConfiguredCapacityString = DisplayCapacity.
                format(totalConfiguredCapacity, true).toString();
                    
            m_TotalDriveTrays = p_TotalDriveTrays;
        }
        // security type 3 is secure
        if(p_Template.getVolumeGroupSecurityType().getValue() == 3)
        {
            m_SecurityEnabledString = Resource.getString("PREVIEW_SECURITY_ENABLED_YES");
        }
        else
        {
            m_SecurityEnabledString = Resource.getString("PREVIEW_SECURITY_ENABLED_NO");
        }
        
        setupDriveTypeInformation(p_Drive);
    }
    
    /**
     * Adds the drive type row to the summary table and then the summary
     * contents. Fibre and 5.20B drive types are both presented as Fibre.
     *
     * @param p_Drive A physical drive type.
     */
    void setupDriveTypeInformation(int p_Drive)
    {

        // Set up drive technology information
        String [] columnData = new String [2];
    
        columnData[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
    
        switch (p_Drive)
        {
        
            // Both Fibre and 5.20B drive technologies are treated as Fibre.
            
            case 2:
            case 5:
                columnData[1] = Resource.getString("FIBRE_DRIVE");
                break;
            
            case 3: 
                columnData[1] = Resource.getString("SATA_DRIVE");
                break;
            
            case 4: 
                columnData[1] = Resource.getString("PATA_DRIVE");
                break;
            case 6: 
            	columnData[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
            	columnData[1]= Resource.getString("SAS_DRIVE");
            	break;
            default: 
                break;
        }
        
        m_SummaryTextTable.addRowData(columnData);
        
        setupSummaryContents();
    }
    
    /**
     * Sets the text content for the summary view.
     */
    void setupSummaryContents()
    {
        String [] columnData = new String [2];
        Object[] summaryAttributes = new Object[1];
        Object[] securityAttributes = new Object[2];
        
        columnData[0] = Resource.getString("TOTAL_CONFIGURED_CAPACITY");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = m_TotalConfiguredCapacityString;
        }    
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("TOTAL_DRIVE_TRAYS");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = Integer.toString(m_TotalDriveTrays);
        }
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.
            getString("AVAILABLE_DRIVES_FOR_CONFIGURATION");
        columnData[1] = Integer.toString(m_TotalAvailableDrives);
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        columnData[1] = Integer.toString(m_TotalAssignedDrives);
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        columnData[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        columnData[1] = Integer.toString(m_TotalUnassignedDrives);
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = Integer.toString(m_TotalVolumeGroups);
        }
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("PREVIEW_RAID_LEVEL");
        if (m_IsHotSpareOnly)
        {
            m_CharacteristicType = Resource.
                getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            m_SummaryTextTable.addRowData(columnData);
            columnData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            m_SummaryTextTable.addRowData(columnData);
        }
        else
        {
            columnData[1] = Integer.toString(m_RAIDLevel.getValue());
            m_SummaryTextTable.addRowData(columnData);
        
            columnData[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
            switch (m_RAIDLevel.getValue())
            {
                case 0:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnData[1] = Resource.
                        getString("RAID0_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnData);
                    break;
                case 1:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnData[1] = Resource.
                        getString("RAID1_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnData);
                    break;
                case 3:
                    m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    columnData[1] = Resource.
                        getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnData);
                    break;
                case 5:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnData[1] = Resource.
                        getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnData);
                    break;
                case 6:
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    columnData[1] = Resource.
                        getString("RAID6_PROTECTION_DESCRIPTION");
                    m_SummaryTextTable.addRowData(columnData);
                    break;
            }
        }
        
        columnData[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            securityAttributes[0] = Integer.toString(m_TrayLossProtectionGroups);
            securityAttributes[1] = Integer.toString(m_TotalVolumeGroups);
            columnData[1] = MessageFormat.format(Resource.
                    getString("TRAY_LOSS_PROTECTION_RESULTS"), securityAttributes);
        }
        m_SummaryTextTable.addRowData(columnData);
        
        if(m_HighDensityEnclosuresPresent)
        {
            columnData[0] = Resource.getString("PREVIEW_DRAWER_LOSS_PROTECTION");
            if (m_IsHotSpareOnly)   
            {
                columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                securityAttributes[0] = Integer.toString(m_DrawerLossProtectionGroups);
                securityAttributes[1] = Integer.toString(m_TotalVolumeGroups);
                columnData[1] = MessageFormat.format(Resource.
                        getString("DRAWER_LOSS_PROTECTION_RESULTS"), securityAttributes);
            }
            m_SummaryTextTable.addRowData(columnData);
        }
        
        if(m_SecurityFeatureEnabled)
        {
            columnData[0] = Resource.getString("PREVIEW_SECURITY_CAPABLE");
            if(m_IsHotSpareOnly)
            {
                columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                securityAttributes[0] = Integer.toString(m_SecurityCapableGroups);
                securityAttributes[1] = Integer.toString(m_TotalVolumeGroups);
                columnData[1] = MessageFormat.format(Resource.
                    getString("PREVIEW_SECURITY_CAPABLE_RESULTS"), securityAttributes);
            }
            m_SummaryTextTable.addRowData(columnData);
            
            columnData[0] = Resource.getString("PREVIEW_SECURITY_ENABLED");
            if(m_IsHotSpareOnly)
            {
                columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                columnData[1] = m_SecurityEnabledString;
            }
            m_SummaryTextTable.addRowData(columnData);
        }
        
        columnData[0] = Resource.getString("PREVIEW_NUMBER_DRIVES_PER_GROUP");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = Integer.toString(m_NumberDrivesPerGroup);
        }    
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("TOTAL_VOLUMES");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = Integer.toString(m_TotalVolumes);
        }        
        m_SummaryTextTable.addRowData(columnData);
                
        columnData[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = m_VolumeCapacityString;
        }
        m_SummaryTextTable.addRowData(columnData);
      
        columnData[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        columnData[1] = m_CharacteristicType;
        m_SummaryTextTable.addRowData(columnData);
        
        columnData[0] = Resource.getString("PREVIEW_CACHE_READ_PREFETCH");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnData[1] = (m_CacheReadMultiplier > 0) ?
                Resource.getString("ENABLED") : Resource.getString("DISABLED");
        }    
        m_SummaryTextTable.addRowData(columnData);
                
        columnData[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if (m_IsHotSpareOnly)
        {
            columnData[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            summaryAttributes[0] = Integer.toString(m_SegmentSize);
            columnData[1] = MessageFormat.
                format(Resource.getString("SUMMARY_SEGMENT_KB"),
                summaryAttributes);
        }    
        m_SummaryTextTable.addRowData(columnData);
        
        // We add an empty row to insert some space between each
        // component drive sub-heading.
            
        columnData[0] = SPACE;
        columnData[1] = SPACE;
        m_SummaryTextTable.addRowData(columnData);
    }
    
    /**
     * Sets up the summary buffer.
     */
    private void setupSummaryBuffer()
    {
        m_SummaryTextTable.getColHeader();
        m_SummarySection = m_SummarySection + m_SummaryTextTable.getTableData();
    }
    
    /**
     * Resets the per drive type attribute values to default.
     */
    private void resetAttributeValues()
    {
        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;
        m_CharacteristicType = null;
        m_VolumeCapacity = 0L;
        m_TotalDriveTrays = 0;
        m_TotalAvailableDrives = 0;
        m_TotalAssignedDrives = 0;
        m_TotalHotSpares = 0;
        m_TotalUnassignedDrives = 0;
        m_TotalVolumeGroups = 0;    
        m_TrayLossProtectionGroups = 0;
        m_DrawerLossProtectionGroups = 0;
        m_SecurityCapableGroups = 0;
        m_NumberDrivesPerGroup = 0;
        m_TotalVolumes = 0;
        m_CacheReadMultiplier = 0;
        m_SegmentSize = 0;
        m_RAIDLevel = null;
        m_IsHotSpareOnly = false;
    }
}
