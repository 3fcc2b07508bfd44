package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.AutoConfigCandidateList;
import zaltevo.v0912api02.symbol.AutoConfigSummary;
import zaltevo.v0912api02.symbol.AutoConfigTemplate;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <P>The following is a list of JTextArea column names that appear in the
 * Preview card.</P><p>
 * <DL>
 * <DT>Total Configured Capacity</DT>
 * <DT>Assigned Drives</DT>
 * <DT>Unassigned Drives</DT>
 * <DT>Hot Spare Drives</DT>
 * <DT>RAID Level</DT>
 * <DT># of Drives per Group</DT>
 * <DT>Tray Loss Protection</DT>
 * <DT>Total Volumes</DT>
 * <DT>Volume Capacities</DT>
 * <DT>Cache Read Ahead Multiplier</DT>
 * <DT>Segment Size</DT>
 * </DL>
 */
class AutoConfigPreviewCard extends JPanel
{
    private static final int EMPTY_DRIVE_INFO_BUFFER = 0;
    private static final int NO_ALLOCATED_DRIVES = 0;
    
    private String m_TotalConfiguredCapacityString;
    private String m_VolumeCapacityString;
    private JTextArea m_DriveInformationTextArea;
    private JPanel m_PreviewCardInformationPanel = new JPanel();
    private TextTablePrinter m_PreviewTextTable;
    private JScrollPane m_PreviewPane;
    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayInfo m_StorageArrayInfo;
    private StringBuffer m_DriveInformationBuffer = new StringBuffer();
    private RAIDLevel m_RAIDLevel;
    private long m_VolumeCapacity;
    private int m_TotalDriveTrays;
    private int m_TotalAvailableDrives;
    private int m_TotalAssignedDrives;
    private int m_TotalHotSpares;
    private int m_TotalUnassignedDrives;
    private int m_TotalVolumeGroups;
    private int m_TrayLossProtectionGroups;
    private int m_NumberDrivesPerGroup;
    private int m_TotalVolumes;
    private int m_CacheReadMultiplier;
    private int m_SegmentSize;
    private boolean m_IsHotSpareOnly;
    String m_CharacteristicType;
    
    /**
     * <P>Constructor for the AutoConfigPreviewCard object.</P>
     *
     * @param AutoConfigWizard The reference to the auto configuration wizard
     * dialog.
     */
    public AutoConfigPreviewCard(AutoConfigWizard AutoConfigWizard)
    {
        TextAreaNoFocus PreviewCardInformationTextArea =
            new TextAreaNoFocus(m_PreviewCardInformationPanel.getBackground(),
                                Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT"));
        
        m_AutoConfigWizard = AutoConfigWizard;
        setLayout(new BorderLayout());
        
        m_StorageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();
        
        m_PreviewCardInformationPanel.setLayout(new GridBagLayout());
        GridBagConstraints previewCardInformationConstraints = new GridBagConstraints();
        previewCardInformationConstraints.gridx = 0;
        previewCardInformationConstraints.gridy = 0;
        previewCardInformationConstraints.weightx = 1.0;
        previewCardInformationConstraints.weighty = 0.0;
        previewCardInformationConstraints.gridwidth = GridBagConstraints.REMAINDER;
        previewCardInformationConstraints.fill = GridBagConstraints.HORIZONTAL;
        previewCardInformationConstraints.insets = new Insets(0,12,0,12);
        ((GridBagLayout)m_PreviewCardInformationPanel.getLayout()).setConstraints(PreviewCardInformationTextArea ,previewCardInformationConstraints);
        m_PreviewCardInformationPanel.add(PreviewCardInformationTextArea);
        
        m_DriveInformationTextArea= new JTextArea();
        m_DriveInformationTextArea.setEditable(false);
        m_PreviewPane = new JScrollPane(m_DriveInformationTextArea);
        m_PreviewPane.setMinimumSize(new Dimension(600,500));
        m_PreviewPane.setPreferredSize(new Dimension(m_PreviewPane.getMinimumSize()));
        m_PreviewPane.setBorder(BorderFactory.createEmptyBorder(10,25,0,25));
        
        GridBagConstraints PreviewPaneConstraints = new GridBagConstraints();
        PreviewPaneConstraints.gridx = 0;
        PreviewPaneConstraints.gridy = 1;
        PreviewPaneConstraints.weightx = 0.0;
        PreviewPaneConstraints.weighty = 0.0;
        PreviewPaneConstraints.gridwidth = GridBagConstraints.REMAINDER;
        PreviewPaneConstraints.anchor = GridBagConstraints.WEST;
        PreviewPaneConstraints.insets = new Insets(0,12,5,0);
        ((GridBagLayout)m_PreviewCardInformationPanel.getLayout()).setConstraints(m_PreviewPane, PreviewPaneConstraints);
        m_PreviewCardInformationPanel.add(m_PreviewPane);
        add(m_PreviewCardInformationPanel, BorderLayout.NORTH);
    }

    /**
     * <P> Displays the drive technologies and associated configuration 
     * information that will be created based on both the current array config
     * and the array analysis.</P>
     *
     * @param ThisAutoConfigCandidateList The auto-configuration candidates,
     * one per drive technology.
     */
    void getPreviewInformation(AutoConfigCandidateList ThisAutoConfigCandidateList)
    {
        AutoConfigTemplate FibreTemplate = null;
        AutoConfigTemplate SATATemplate = null;
        AutoConfigTemplate PATATemplate = null;
        AutoConfigSummary FibreAutoConfigSummary = null;
        AutoConfigSummary SATAAutoConfigSummary = null;
        AutoConfigSummary PATAAutoConfigSummary = null;
        VolumeGroupSummary[] FibreVGSummary = null;
        VolumeGroupSummary[] SATAVGSummary = null;
        VolumeGroupSummary[] PATAVGSummary = null;
        
        int FibreDriveTrayCount = 0;
        int FibreDriveType = 0;
        int SATADriveTrayCount = 0;
        int SATADriveType = 0;
        int PATADriveTrayCount = 0;
        int PATADriveType = 0;
        
        TrayInfo[] DriveTrayInformation;
        AutoConfigCandidate[] AutoConfigCandidates;
        String InformationBufferString;
        
        m_DriveInformationBuffer.setLength(EMPTY_DRIVE_INFO_BUFFER);
        DriveTrayInformation = m_StorageArrayInfo.getTrayInfos();
        /*
         * Drive type values: 2 = Fibre, 3 = SATA, 4 = PATA.
         */
        for (int TrayIndex = 0; TrayIndex < DriveTrayInformation.length; TrayIndex++)
        {
            switch (DriveTrayInformation[TrayIndex].getTrayTechnologyType().getValue())
            {
                case 2:
                    FibreDriveTrayCount ++;
                    break;
                
                case 3:
                    SATADriveTrayCount ++;
                    break;
                
                case 4:
                    PATADriveTrayCount ++;
                    break;
                
                default:
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79,
                                      "AutoConfigPreview: unknown or non-drive tray type");                                
                    }
            }
        }
        
        AutoConfigCandidates = ThisAutoConfigCandidateList.getAutoConfigCandidate();
        /*
         * Pick out the template and summary returned for each drive technology.
         */
        for (int TemplateIndex = 0; TemplateIndex < AutoConfigCandidates.length; TemplateIndex++)
        {
            if (AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate().getPhyDriveType().getValue() == 2)
            {
                FibreTemplate = AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate();
                FibreAutoConfigSummary = AutoConfigCandidates[TemplateIndex].getAutoConfigSummary();
                FibreVGSummary = FibreAutoConfigSummary.getVolumeGroupSummary();
                FibreDriveType = 2;
            }
                
            else if (AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate().getPhyDriveType().getValue() == 3)
            {
                SATATemplate = AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate();
                SATAAutoConfigSummary = AutoConfigCandidates[TemplateIndex].getAutoConfigSummary();
                SATAVGSummary = SATAAutoConfigSummary.getVolumeGroupSummary();
                SATADriveType = 3;
            }
                
            else if (AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate().getPhyDriveType().getValue() == 4)
            {
                PATATemplate = AutoConfigCandidates[TemplateIndex].getAutoConfigTemplate();
                PATAAutoConfigSummary = AutoConfigCandidates[TemplateIndex].getAutoConfigSummary();
                PATAVGSummary = PATAAutoConfigSummary.getVolumeGroupSummary();
                PATADriveType = 4;
            }
        }
        
        if(FibreDriveTrayCount > 0)
        {
            if (FibreDriveType == 2)
            {
                setupSummaryAttributes(FibreTemplate, FibreAutoConfigSummary, FibreVGSummary,
                                       FibreDriveType, FibreDriveTrayCount);
            }
            else if(m_AutoConfigWizard.m_AvailableFibreDrives > 0)
            {
                setupUnconfiguredDriveInformation(2);
            }
        }

        if(SATADriveTrayCount > 0)
        {
            if (SATADriveType == 3)
            {
                setupSummaryAttributes(SATATemplate, SATAAutoConfigSummary,
                                       SATAVGSummary, SATADriveType,
                                       SATADriveTrayCount);
            }
            else if(m_AutoConfigWizard.m_AvailableSATADrives > 0)
            {
                setupUnconfiguredDriveInformation(3);
            }
        }

        if(PATADriveTrayCount > 0)
        {
            if (PATADriveType == 4)
            {
                setupSummaryAttributes(PATATemplate, PATAAutoConfigSummary,
                                       PATAVGSummary, PATADriveType,
                                       PATADriveTrayCount);
            }
            else if(m_AutoConfigWizard.m_AvailablePATADrives > 0)
            {
                setupUnconfiguredDriveInformation(4);
            }
        }

        /*
         * Insert table into text area.
         */
        InformationBufferString = m_DriveInformationBuffer.toString();
        m_DriveInformationTextArea.setText(InformationBufferString);
        
        /*
         * Set caret position in text area to top.
         */
        m_DriveInformationTextArea.setCaretPosition(0);
        
        m_PreviewCardInformationPanel.validate();
    }

    /**
     * <P>Sets up the attributes that compose the summary based on the
     * underlying auto-configuration paradigm.</P>
     *
     * @param Template This is the template of the drive attributes used for
     * autoconfiguration.
     * @param AutoConfigSummary This is the summary returned as part of the
     * autoconfiguration.
     * @param VolumeGroupSummary This is the summary specifics for the
     * volume groups.
     * @param DriveType This is the type of drive being summarized.
     * @param DriveTrayCount This is the drive tray count.
     */
    private void setupSummaryAttributes(AutoConfigTemplate Template,
                                        AutoConfigSummary AutoConfigSummary,
                                        VolumeGroupSummary[] VolumeGroupSummary,
                                        int DriveType,
                                        int DriveTrayCount)
    {
        Vector VolumeCapacityBuffer = new Vector();
        StringBuffer CapacityStringBuffer = new StringBuffer();
        long TotalCapacity = 0;
        
        resetAttributeValues();
        createTextTablePrinter();
        m_TotalVolumeGroups = AutoConfigSummary.getTotalVolumeGroups();
        m_TotalHotSpares = AutoConfigSummary.getHotSpareCount();
        m_TotalUnassignedDrives = AutoConfigSummary.getUnassignedCount();
        m_NumberDrivesPerGroup = Template.getVolumeGroupWidth();
        
        /*
         * When no drives are assigned to volume groups but hot spares are
         * present, only hot spare drives will be allocated.
         */
        m_TotalAssignedDrives = (m_TotalVolumeGroups * m_NumberDrivesPerGroup);
        if (m_TotalAssignedDrives == NO_ALLOCATED_DRIVES
            && m_TotalHotSpares > NO_ALLOCATED_DRIVES)
        {
            m_IsHotSpareOnly = true;
        }
        m_TotalAvailableDrives = (m_TotalAssignedDrives
                                  + m_TotalHotSpares
                                  + m_TotalUnassignedDrives);
        
        /*
         * Iterate through all volume groups (which in turn identifies all volumes
         * that are created per group).
         */
        for (int VGIndex = 0; VGIndex < VolumeGroupSummary.length; VGIndex++)
        {
            m_TotalVolumes += (VolumeGroupSummary[VGIndex].getVolumeCount());
            TotalCapacity += (VolumeGroupSummary[VGIndex].getVolumeGroupCapacity());
            /*
             * Obtain the volume capacity for all volumes that were
             * created, and put them in a Vector list if they aren't
             * already in the Vector.  Only the distinct volume
             * capacities are kept, not how often each one occurs.
             */
            for (int VolIndex = 0; VolIndex < m_TotalVolumes; VolIndex++)
            {
                m_VolumeCapacity = VolumeGroupSummary[VGIndex].getVolumeCapacity();
                String CapacityString = Resource.createCapacityString(m_VolumeCapacity,
                                                                      Resource.getString("CAPACITY_UNITS_GB"));
                if (!VolumeCapacityBuffer.contains(CapacityString))
                {
                    VolumeCapacityBuffer.addElement(CapacityString);
                }
            }
            if(VolumeGroupSummary[VGIndex].getTrayLossProtection() == true)
            {
                m_TrayLossProtectionGroups ++;
            }
        }

        /*
         * Obtain the RAID Level, Segment Size, and Cache Read Ahead Multiplier
         * from the auto-configuration template for the specified drive type.
         * As all drives for the array in this method are of the same type, these
         * are obtained once per drive type.
         */
        m_RAIDLevel = Template.getRaidLevel();
        m_SegmentSize = Template.getSegmentSize();
        /*
         * The template's segment size is in bytes; convert it to KB for
         * display on the preview card.
         */
        m_SegmentSize = (m_SegmentSize / 1024);
        m_CacheReadMultiplier = Template.getReadAhead();
        
        /*
         * Iterate through the elements in the VolumeCapacityBuffer Vector (which
         * should be just one of each distinct volume capacity).
         */
        for (int VectorIndex = 0; VectorIndex < VolumeCapacityBuffer.size();
             VectorIndex++)
        {
            if (VectorIndex > 0)
            {
                CapacityStringBuffer.append(",");
            }
            CapacityStringBuffer.append(VolumeCapacityBuffer.elementAt(VectorIndex));
        }
        m_VolumeCapacityString = CapacityStringBuffer.toString();
        m_TotalConfiguredCapacityString
                =  Resource.createCapacityString(TotalCapacity,
                                                 Resource.getString("CAPACITY_UNITS_GB"));
        m_TotalDriveTrays = DriveTrayCount;
        setupDriveTypeSummaryInformation(DriveType);
    }

    /**
     * <P> Creates a new two-column TextTablePrinter for the preview table.
     */
    private void createTextTablePrinter()
    {
        String[] m_PreviewColumns = { " ", " "};
        m_PreviewTextTable = new TextTablePrinter(m_PreviewColumns); 
        m_PreviewTextTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);       
        m_PreviewTextTable.setInterColSpaces(2);
        
    }
    
    /**
     * <P>Adds the drive type rows for the given drive type to the text table
     * and then writes the summary rows that will be displayed on the preview
     * card.  The information is formatted and aligned using the
     * TextTablePrinter package.
     * @param DriveType The drive type for which summary information is added to 
     * the TextTablePrinter so that it will be displayed on the preview card.
     */
    private void setupDriveTypeSummaryInformation(int DriveType)
    {
        String[] PreviewArguments = new String[2];
        switch (DriveType)
        {
            case 2:
                PreviewArguments[0] = " ";
                PreviewArguments[1] = " ";
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                PreviewArguments[1] = Resource.getString("SUMMARY_FIBRE_DRIVE");
                m_PreviewTextTable.addRowData(PreviewArguments);
                /*
                 * Use the characteristic type chosen in the wizard, unless
                 * this is the default configuration or none was chosen.
                 */
                if(m_AutoConfigWizard.m_IsThisDefaultConfiguration == false
                   && m_AutoConfigWizard.m_FibreCharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
                }
                break;
            
            case 3:
                PreviewArguments[0] = " ";
                PreviewArguments[1] = " ";
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                PreviewArguments[1] = Resource.getString("SATA_DRIVE");
                m_PreviewTextTable.addRowData(PreviewArguments);
                /*
                 * Use the characteristic type chosen in the wizard, unless
                 * this is the default configuration or none was chosen.
                 */
                if(m_AutoConfigWizard.m_IsThisDefaultConfiguration == false
                   && m_AutoConfigWizard.m_SATACharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
                }
                break;
            
            case 4:
                PreviewArguments[0] = " ";
                PreviewArguments[1] = " ";
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
                PreviewArguments[1] = Resource.getString("PATA_DRIVE");
                m_PreviewTextTable.addRowData(PreviewArguments);
                /*
                 * Use the characteristic type chosen in the wizard, unless
                 * this is the default configuration or none was chosen.
                 */
                if(m_AutoConfigWizard.m_IsThisDefaultConfiguration == false
                   && m_AutoConfigWizard.m_PATACharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
                }
                break;
        }
        writePreviewTextTableContents();
    }

    /**
     * <P> Writes the contents of the preview text table.  The summary information
     * for each allocated drive technology type is formatted and aligned, then
     * stored in the m_PreviewTextTable object.
     */
    private void writePreviewTextTableContents()
    {
        Object[] MessageTokens = new Object[2];
        Object[] SegmentMessageTokens = new Object[1];
        String[] PreviewArguments = new String[2];
        
        PreviewArguments[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = m_TotalConfiguredCapacityString;
        }
        m_PreviewTextTable.addRowData(PreviewArguments);

        PreviewArguments[0] = Resource.getString("PREVIEW_TOTAL_DRIVE_TRAYS");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = Integer.toString(m_TotalDriveTrays);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION");
        PreviewArguments[1] = Integer.toString(m_TotalAvailableDrives);
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        PreviewArguments[1] = Integer.toString(m_TotalAssignedDrives);
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        PreviewArguments[1] = Integer.toString(m_TotalHotSpares);
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        PreviewArguments[1] = Integer.toString(m_TotalUnassignedDrives);
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("TOTAL_VOLUME_GROUPS");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = Integer.toString(m_TotalVolumeGroups);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_RAID_LEVEL");
        switch (m_RAIDLevel.getValue())
        {
            case 0:
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                break;
            
            case 1:
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Integer.toString(m_RAIDLevel.getValue());                    
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                break;
            
            case 3:
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Integer.toString(m_RAIDLevel.getValue());
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                break;
            
            case 5:
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Integer.toString(m_RAIDLevel.getValue());                    
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                
                PreviewArguments[0] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if(m_IsHotSpareOnly == true)
                {
                    PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    PreviewArguments[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }
                m_PreviewTextTable.addRowData(PreviewArguments);
                break;
        }
        
        /*
         * For the default configuration, RAID level 3 is shown as the
         * multimedia characteristic type and all other levels as file system.
         */
        if (m_AutoConfigWizard.m_IsThisDefaultConfiguration == true)
        {
            if(m_IsHotSpareOnly == true)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else if (m_RAIDLevel.getValue() == 3)
            {
                m_CharacteristicType = Resource.getString("MULTIMEDIA");
            }
            else
            {
                m_CharacteristicType = Resource.getString("FILE_SYSTEM");
            }
        }
        
        PreviewArguments[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            MessageTokens[0] = Integer.toString(m_TrayLossProtectionGroups);
            MessageTokens[1] = Integer.toString(m_TotalVolumeGroups);
            PreviewArguments[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),
                                                       MessageTokens);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_NUMBER_OF_DRIVES_PER_GROUP");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = Integer.toString(m_NumberDrivesPerGroup);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("TOTAL_VOLUMES");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = Integer.toString(m_TotalVolumes);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = m_VolumeCapacityString;
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = m_CharacteristicType;
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            PreviewArguments[1] = Integer.toString(m_CacheReadMultiplier);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if(m_IsHotSpareOnly == true)
        {
            PreviewArguments[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            SegmentMessageTokens[0] = Integer.toString(m_SegmentSize);
            PreviewArguments[1] = MessageFormat.format(Resource.getString("SUMMARY_CAPACITY_UNITS_KB"),
                                                       SegmentMessageTokens);
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        buildDriveInformationBuffer();
    }
    
    /**
     * <P> This method sets up the preview card information for any drive 
     * technology type that is present within the storage array, but for which
     * no auto-configuration candidate was returned.  The following information
     * will be presented in the preview card for such drive technology types:
     * <p>
     * <DL>
     * <DT> Drive Type
     * <DT> Message Regarding Status of Drive Technology Analysis
     * </DL>
     * @param DriveType This indicates the type of drive for which a message
     * regarding unsuccessful auto-configuration analysis will be added to the
     * preview table.
     */
    private void setupUnconfiguredDriveInformation(int DriveType)
    {
        String[] PreviewArguments = new String[2];
        String DriveMessage = null;
        
        createTextTablePrinter();
        PreviewArguments[0] = " ";
        PreviewArguments[1] = " ";
        m_PreviewTextTable.addRowData(PreviewArguments);

        PreviewArguments[0] = Resource.getString("SUMMARY_DRIVE_TYPE");
        switch (DriveType)
        {
            case 2:
                if(m_AutoConfigWizard.m_AvailableFibreDrives > 0)
                {
                    PreviewArguments[1] = Resource.getString("SUMMARY_FIBRE_DRIVE");
                    DriveMessage = Resource.getString("SUMMARY_FIBRE_UNCONFIGURED");
                }
                break;
            
            case 3:
                if(m_AutoConfigWizard.m_AvailableSATADrives > 0)
                {
                    PreviewArguments[1] = Resource.getString("SATA_DRIVE");
                    DriveMessage = Resource.getString("SUMMARY_SATA_UNCONFIGURED");
                }
                break;
            
            case 4:
                if(m_AutoConfigWizard.m_AvailablePATADrives > 0)
                {
                    PreviewArguments[1] = Resource.getString("PATA_DRIVE");
                    DriveMessage = Resource.getString("SUMMARY_PATA_UNCONFIGURED");
                }
                break;
        }
        m_PreviewTextTable.addRowData(PreviewArguments);
        
        PreviewArguments[0] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE");
        PreviewArguments[1] = DriveMessage;
        m_PreviewTextTable.addRowData(PreviewArguments);
        buildDriveInformationBuffer();
    }
    
    /**
     * <P> Appends the data contained in the preview text table to the 
     * StringBuffer that will be inserted into the JTextArea component of the 
     * Preview Card.
     */
    private void buildDriveInformationBuffer()
    {
        String PreviewFormattedTable;

        /*
         * getColHeader is called before the table data is read; the header
         * text it returns is not used.
         */
        m_PreviewTextTable.getColHeader();

        /*
         * Formatted rows contained in the TextTablePrinter.
         */
        PreviewFormattedTable = m_PreviewTextTable.getTableData();
        
        m_DriveInformationBuffer.append(PreviewFormattedTable);
    }
    
    /**
     * <P> This method can be used to reset a variety of values that are used to
     * format the preview card.  These variables were also previously set for
     * one or more drive technology types, and have been reset because table data
     * will be appended for a new set of hard drives.
     */
    private void resetAttributeValues()
    {
        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;
        m_VolumeCapacity = 0L;
        m_TotalDriveTrays = 0;
        m_TotalAvailableDrives = 0;
        m_TotalAssignedDrives = 0;
        m_TotalHotSpares = 0;
        m_TotalUnassignedDrives = 0;
        m_TotalVolumeGroups = 0;
        m_TrayLossProtectionGroups = 0;
        m_NumberDrivesPerGroup = 0;
        m_TotalVolumes = 0;
        m_CacheReadMultiplier = 0;
        m_SegmentSize = 0;
        m_RAIDLevel = null;
        m_IsHotSpareOnly = false;
    }
}
