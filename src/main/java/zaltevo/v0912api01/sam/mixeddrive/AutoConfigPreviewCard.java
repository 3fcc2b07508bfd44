package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigCandidateList;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeGroupSummary;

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

class AutoConfigPreviewCard extends JPanel
{
    // Card panel which houses all the components.
    private JPanel m_PreviewCardInformationPanel = new JPanel();

    private TextTablePrinter m_PreviewTextTable;

    private static final int EMPTY_DRIVE_INFO_BUFFER = 0;

    private String m_TotalConfiguredCapacityString;

    private String m_VolumeCapacityString;

    private RAIDLevel m_RAIDLevel;

    private JTextArea m_DriveInformationTextArea;

    private JScrollPane m_PreviewPane;

    private AutoConfigWizard m_AutoConfigWizard;

    private StorageArrayInfo m_StorageArrayInfo;

    private StringBuffer m_DriveInformationBuffer = new StringBuffer();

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

    private static final int NO_ALLOCATED_DRIVES = 0;

    private boolean m_IsHotSpareOnly;

    String m_CharacteristicType;

    /************************************************
     *
     * public <constructor>
     *
     ************************************************/
    public AutoConfigPreviewCard(AutoConfigWizard p_AutoConfigWizard)
    {
        TextAreaNoFocus l_TextAreaNoFocus = new TextAreaNoFocus(this.m_PreviewCardInformationPanel.getBackground(),
                Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT"));

        // Save reference to the parent AutoConfigWizard.
        m_AutoConfigWizard = p_AutoConfigWizard;

        // Setup a layout manager for the new card.
        setLayout(new BorderLayout());

        // Retrieve the Storage Array information.
        m_StorageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();

        this.m_PreviewCardInformationPanel.setLayout(new GridBagLayout());

        GridBagConstraints l_GridBagConstraints = new GridBagConstraints();

        l_GridBagConstraints.gridx = 0;

        l_GridBagConstraints.gridy = 0;

        l_GridBagConstraints.weightx = 1.0;

        l_GridBagConstraints.weighty = 0.0;

        l_GridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;

        l_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        l_GridBagConstraints.insets = new Insets(0, 12, 0, 12);

        ((GridBagLayout)this.m_PreviewCardInformationPanel.getLayout()).
                setConstraints(l_TextAreaNoFocus, l_GridBagConstraints);

        this.m_PreviewCardInformationPanel.add(l_TextAreaNoFocus);

        // Create a JTextArea Component to hold the preview data.
        this.m_DriveInformationTextArea = new JTextArea();

        // Set the m_DriveInformationTextArea to read-only status.
        this.m_DriveInformationTextArea.setEditable(false);

        // Create a JScrollPane and add the text area to it.
        this.m_PreviewPane = new JScrollPane(this.m_DriveInformationTextArea);

        this.m_PreviewPane.setMinimumSize(new Dimension(600, 500));

        this.m_PreviewPane.setPreferredSize(new Dimension(this.m_PreviewPane.getMinimumSize()));

        this.m_PreviewPane.setBorder(BorderFactory.createEmptyBorder(10, 25, 0, 25));

        GridBagConstraints l_GridBagConstraintsForPreviewPane = new GridBagConstraints();

        l_GridBagConstraintsForPreviewPane.gridx = 0;

        l_GridBagConstraintsForPreviewPane.gridy = 1;

        l_GridBagConstraintsForPreviewPane.weightx = 0.0;

        l_GridBagConstraintsForPreviewPane.weighty = 0.0;

        l_GridBagConstraintsForPreviewPane.gridwidth = GridBagConstraints.REMAINDER;

        l_GridBagConstraintsForPreviewPane.anchor = GridBagConstraints.WEST;

        l_GridBagConstraintsForPreviewPane.insets = new Insets(0, 12, 5, 0);

        ((GridBagLayout)this.m_PreviewCardInformationPanel.getLayout()).
                setConstraints(this.m_PreviewPane, l_GridBagConstraintsForPreviewPane);

        this.m_PreviewCardInformationPanel.add(this.m_PreviewPane);

        add(this.m_PreviewCardInformationPanel, BorderLayout.NORTH);
    }

    /****************************************************************************
     *
     * void getPreviewInformation(AutoConfigCandidateList) : Method which
     *      will parse the specified AutoConfigCandidateList and retrieve the
     *      AutoConfigTemplate and AutoConfigSummary candidate data.  That data
     *      will then be set on the local AutoConfigPreviewCard attributes.
     *      Once the data attributes are established for each PhyDriveType,
     *      that drive information will be added to a drive information text
     *      table which will be displayed in the drive information preview text
     *      area.
     *
     * Inputs   : AutoConfigCandidateList p_AutoConfigCandidateList
     * Outputs  : none
     *
     ***************************************************************************/
    void getPreviewInformation(AutoConfigCandidateList p_AutoConfigCandidateList)
    {
        int l_CandidateType = 0;

        // Initialize the Fibre, SATA, and PATA object attributes.
        AutoConfigTemplate l_FibreAutoConfigTemplate = null;

        AutoConfigTemplate l_SATAAutoConfigTemplate = null;

        AutoConfigTemplate l_PATAutoConfigTemplate = null;

        AutoConfigSummary l_FibreAutoConfigSummary = null;

        AutoConfigSummary l_SATAAutoConfigSummary = null;

        AutoConfigSummary l_PATAAutoConfigSummary = null;

        // Retrieve all the VolumeGroupSummary objects for each drive type.
        VolumeGroupSummary[] l_FibreVolumeGroupSummary = null;

        VolumeGroupSummary[] l_SATAVolumeGroupSummary = null;

        VolumeGroupSummary[] l_PATAVolumeGroupSummary = null;

        // Initialize object attributes.
        int l_FibreCandidateType = 0;

        int l_SATACandidateType = 0;

        int l_PATACandidateType = 0;

        int l_FibreDriveTrays = 0;

        int l_SATADriveTrays = 0;

        int l_PATADriveTrays = 0;

        // Empty the AutoConfig Preview drive information data buffer.
        m_DriveInformationBuffer.setLength(EMPTY_DRIVE_INFO_BUFFER);

        // Retrieve the TrayInfo[] array from the StorageArrayInfo object.
        TrayInfo[] l_TrayInfos = m_StorageArrayInfo.getTrayInfos();

        // Step through each TrayInfo to determine the number of configurable
        // drive trays per drive tray type (2 = Fibre, 3 = SATA, 4 = PATA).

        for (int l_CurrentTrayIndex = 0;
             l_CurrentTrayIndex < l_TrayInfos.length;
             l_CurrentTrayIndex++)
        {
            switch (l_TrayInfos[l_CurrentTrayIndex].getTrayTechnologyType().getValue())
            {
                case 2:
                    l_FibreDriveTrays++;

                    break;

                case 3:
                    l_SATADriveTrays++;

                    break;

                case 4:
                    l_PATADriveTrays++;

                    break;

                default:

                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, 
                        "AutoConfigPreview: unknown or non-drive tray type");
                    }

            } // End switch.

        } // End for.

        // Get the auto configuration candidates array from the AutoConfigCandidateList object.
        AutoConfigCandidate[] l_AutoConfigCandidate =
                p_AutoConfigCandidateList.getAutoConfigCandidate();

        // Create the PhyDriveType objects for each auto configuration candidate.
        for(int l_CurrentCandidateIndex = 0;
            l_CurrentCandidateIndex < l_AutoConfigCandidate.length;
            l_CurrentCandidateIndex++)
        {
            // Retrieve the drive type for the current candidate.
            l_CandidateType =
                    l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigTemplate().
                            getPhyDriveType().getValue();

            // Determine which drive type the auto config candidates will
            // be applied to, (Fibre, SATA, or PATA) and assign those
            // objects to the current drive type.

            if (l_CandidateType == 2)
            {
                l_FibreAutoConfigTemplate =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigTemplate();

                l_FibreAutoConfigSummary =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigSummary();

                l_FibreVolumeGroupSummary =
                        l_FibreAutoConfigSummary.getVolumeGroupSummary();

                l_FibreCandidateType = l_CandidateType;
            }

            if (l_CandidateType == 3)
            {
                l_SATAAutoConfigTemplate =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigTemplate();

                l_SATAAutoConfigSummary =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigSummary();

                l_SATAVolumeGroupSummary =
                        l_SATAAutoConfigSummary.getVolumeGroupSummary();

                l_SATACandidateType = l_CandidateType;
            }

            if (l_CandidateType == 4)
            {
                l_PATAutoConfigTemplate =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigTemplate();

                l_PATAAutoConfigSummary =
                        l_AutoConfigCandidate[l_CurrentCandidateIndex].getAutoConfigSummary();

                l_PATAVolumeGroupSummary =
                        l_PATAAutoConfigSummary.getVolumeGroupSummary();

                l_PATACandidateType = l_CandidateType;
            }

        } //End for.

        if (l_FibreDriveTrays > 0)
        {
            if (l_FibreCandidateType == 2)
            {
                setupSummaryAttributes(l_FibreAutoConfigTemplate,
                                       l_FibreAutoConfigSummary,
                                       l_FibreVolumeGroupSummary,
                                       l_FibreCandidateType,
                                       l_FibreDriveTrays);
            }
            else
            {
                if(m_AutoConfigWizard.m_AvailableFibreDrives > NO_ALLOCATED_DRIVES) 
                {
                    setupUnconfiguredDriveInformation(2);
                }
            }
        }

        if (l_SATADriveTrays > 0)
        {
            if (l_SATACandidateType == 3)
            {
                setupSummaryAttributes(l_SATAAutoConfigTemplate,
                                       l_SATAAutoConfigSummary,
                                       l_SATAVolumeGroupSummary,
                                       l_SATACandidateType,
                                       l_SATADriveTrays);
            }
            else
            {
                if(m_AutoConfigWizard.m_AvailableSATADrives > NO_ALLOCATED_DRIVES)
                {
                    setupUnconfiguredDriveInformation(3);
                }
            }
        }

        if (l_PATADriveTrays > 0)
        {
            if (l_PATACandidateType == 4)
            {
                setupSummaryAttributes(l_PATAutoConfigTemplate,
                                       l_PATAAutoConfigSummary,
                                       l_PATAVolumeGroupSummary,
                                       l_PATACandidateType,
                                       l_PATADriveTrays);
            }
            else
            {
                if(m_AutoConfigWizard.m_AvailablePATADrives > NO_ALLOCATED_DRIVES)
                {
                    setupUnconfiguredDriveInformation(4);
                }
            }
        }

        // Display the drive information in the preview text area component.
        String l_DriveInformationBuffer = m_DriveInformationBuffer.toString();

        m_DriveInformationTextArea.setText(l_DriveInformationBuffer);

        // Force the scroll pane to go to the beginning of the text area.
        this.m_DriveInformationTextArea.setCaretPosition(0);

        // Validate the AutoConfigPreviewCard.
        this.m_PreviewCardInformationPanel.validate();

    }

    /***********************************************************************
     *
     * void setupSummaryAttributes(AutoConfigTemplate,
     *                             AutoConfigSummary,
     *                             VolumeGroupSummary[],
     *                             int,
     *                             int) : Helper method which
     *      will parse the specified AutoConfigTemplate and AutoConfigSummary
     *      objects.  Any relevant data will be used to set the status display
     *      attributes in the AutoConfigPreviewCard object for later display.
     *
     * Inputs   : AutoConfigTemplate p_AutoConfigTemplate
     *            AutoConfigSummary p_AutoConfigSummary
     *            VolumeGroupSummary[] p_VolumeGroupSummary
     *            int p_PhyDriveType
     *            int p_TotalDriveTrays
     * Outputs  : void
     *
     ************************************************************************/
    private void setupSummaryAttributes(AutoConfigTemplate p_AutoConfigTemplate,
                                        AutoConfigSummary p_AutoConfigSummary,
                                        VolumeGroupSummary[] p_VolumeGroupSummary,
                                        int p_PhyDriveType,
                                        int p_TotalDriveTrays)
    {
        Vector l_UniqueVolumeCapacities = new Vector();

        StringBuffer l_VolumeCapacityStringBuffer = new StringBuffer();

        long l_TotalConfiguredCapacity = 0;

        resetAttributeValues();

        this.createTextTablePrinter();

        // Retrieve information from retrieved objects used to populate
        // the drive information preview text table.

        // Retrieve the total number of volume groups in the AutoConfigSummary.
        m_TotalVolumeGroups = p_AutoConfigSummary.getTotalVolumeGroups();

        // Retrieve the available hotspare count from the AutoConfigSummary.
        m_TotalHotSpares = p_AutoConfigSummary.getHotSpareCount();

        // Retrieve the unassigned drive count from the AutoConfigSummary.
        m_TotalUnassignedDrives = p_AutoConfigSummary.getUnassignedCount();

        // Retrieve the template volume group widths from the AutoConfigTemplate.
        m_NumberDrivesPerGroup = p_AutoConfigTemplate.getVolumeGroupWidth();

        // Determine the total number of assigned drives.
        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;

        // Determine if the candidate is for hot spare only drives.
        if((m_TotalAssignedDrives == NO_ALLOCATED_DRIVES) &&
           (m_TotalHotSpares > NO_ALLOCATED_DRIVES))
                m_IsHotSpareOnly = true;

        // Determine the total number of available drives.
        m_TotalAvailableDrives =
                m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;

        // Step through the VolumeGroupSummary[].
        for(int l_CurrentVolumeGroupIndex = 0;
            l_CurrentVolumeGroupIndex < p_VolumeGroupSummary.length;
            l_CurrentVolumeGroupIndex++)
        {
            // Determine the total number of volumes across all volume groups.
            m_TotalVolumes += p_VolumeGroupSummary[l_CurrentVolumeGroupIndex].getVolumeCount();

            // Determine the total configured capacity for those volume groups.
            l_TotalConfiguredCapacity +=
                    p_VolumeGroupSummary[l_CurrentVolumeGroupIndex].getVolumeGroupCapacity();

            // Determine the unique volume capacities across all volumes.
            for(int l_CurrentVolumeIndex = 0;
                l_CurrentVolumeIndex < m_TotalVolumes;
                l_CurrentVolumeIndex++)
            {
                m_VolumeCapacity =
                        p_VolumeGroupSummary[l_CurrentVolumeGroupIndex].
                                getVolumeCapacity();

                String l_CapacityString =
                        Resource.createCapacityString(m_VolumeCapacity,
                                                      Resource.getString("CAPACITY_UNITS_GB"));

                if (!l_UniqueVolumeCapacities.contains(l_CapacityString))
                {
                    l_UniqueVolumeCapacities.addElement(l_CapacityString);

                } // End if.

            }   // End for.

            // Determine if tray loss is protected.
            if (p_VolumeGroupSummary[l_CurrentVolumeGroupIndex].getTrayLossProtection())
            {
                m_TrayLossProtectionGroups++;

            } // End if.

        } // End for.

        // Retrieve the raid level from the AutoConfigTemplate.
        m_RAIDLevel = p_AutoConfigTemplate.getRaidLevel();

        // Retrieve the segment size from the AutoConfigTemplate.
        m_SegmentSize = p_AutoConfigTemplate.getSegmentSize();

        // Convert the segment size value from bytes to KB units.
        m_SegmentSize /= 1024;

        // Retrieve the cache read ahead multiplier from the AutoConfigTemplate.
        m_CacheReadMultiplier = p_AutoConfigTemplate.getReadAhead();

        // Step through the unique volume capacities and build a comma
        // separated string containing each unique volume capacity.

        for(int l_CurrentVolumeCapacityIndex = 0;
            l_CurrentVolumeCapacityIndex < l_UniqueVolumeCapacities.size();
            l_CurrentVolumeCapacityIndex++)
        {
            // Place a comma delimiter between volume capacity strings.
            if(l_CurrentVolumeCapacityIndex > 0)
                l_VolumeCapacityStringBuffer.append(",");

            // Build the volume capacity string.
            l_VolumeCapacityStringBuffer.
                    append(l_UniqueVolumeCapacities.elementAt(l_CurrentVolumeCapacityIndex));

        } // End for.

        // Set the volume capacity string.
        this.m_VolumeCapacityString =
                l_VolumeCapacityStringBuffer.toString();

        // Create the total configured capacity string.
        this.m_TotalConfiguredCapacityString =
                Resource.createCapacityString(l_TotalConfiguredCapacity,
                                              Resource.getString("CAPACITY_UNITS_GB"));

        // Set the total number of drive trays per drive type.
        this.m_TotalDriveTrays = p_TotalDriveTrays;

        // Set up the drive type summary information.
        setupDriveTypeSummaryInformation(p_PhyDriveType);

    }

    /***************************************************************************
     *
     * void createTextTablePrinter() : Creates a new two column text table
     *      for the preview information.
     *
     **************************************************************************/
    private void createTextTablePrinter()
    {
        String[] l_Cells =
        {
            " ", " "
        };

        this.m_PreviewTextTable = new TextTablePrinter(l_Cells);

        this.m_PreviewTextTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);

        this.m_PreviewTextTable.setInterColSpaces(2);
    }

    /*********************************************************************************
     *
     * void setupDriveTypeSummaryInformation(int) : Helper method which will create
     *      the drive type summary information for the AutoConfigPreviewCard.  A
     *      text table object will be used and values will  be established to define
     *      the drive type information.
     *
     * Inputs   : int p_PhyDriveType
     * Outputs  : void
     *
     ********************************************************************************/
    private void setupDriveTypeSummaryInformation(int p_PhyDriveType)
    {
        String[] l_Cells = {null, null};

        switch (p_PhyDriveType)
        {
            case 2:
                l_Cells[0] = " ";

                l_Cells[1] = " ";

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("SUMMARY_DRIVE_TYPE");

                l_Cells[1] = Resource.getString("SUMMARY_FIBRE_DRIVE");

                this.m_PreviewTextTable.addRowData(l_Cells);

                if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   m_AutoConfigWizard.m_FibreCharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
                }

                break;

            case 3:
                l_Cells[0] = " ";

                l_Cells[1] = " ";

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("SUMMARY_DRIVE_TYPE");

                l_Cells[1] = Resource.getString("SATA_DRIVE");

                this.m_PreviewTextTable.addRowData(l_Cells);

                if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   m_AutoConfigWizard.m_SATACharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
                }

                break;

            case 4:
                l_Cells[0] = " ";

                l_Cells[1] = " ";

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("SUMMARY_DRIVE_TYPE");

                l_Cells[1] = Resource.getString("PATA_DRIVE");

                this.m_PreviewTextTable.addRowData(l_Cells);

                if(!m_AutoConfigWizard.m_IsThisDefaultConfiguration &&
                   m_AutoConfigWizard.m_PATACharacteristicType != null)
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
                }

                break;

            default:
                break;

        } // End switch.

        writePreviewTextTableContents();

    }

    /****************************************************************************
     *
     * void writePreviewTextTableContents() : Private helper method used specifically
     *      to update the AutoConfigPreviewCard information area with the content
     *      previously set on the local AutoConfigPreviewCard attributes.
     *
     * Inputs   : void
     * Outputs  : void
     *
     ***************************************************************************/
    private void writePreviewTextTableContents()
    {
        Object[] l_Objects2 = {null, null};

        Object[] l_Objects3 = {null};

        // Row cells (label, value) for the Preview Text Table.
        String[] l_Cells =
        {
            null, null
        };

        l_Cells[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = this.m_TotalConfiguredCapacityString;
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_TOTAL_DRIVE_TRAYS");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = Integer.toString(this.m_TotalDriveTrays);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION");

        l_Cells[1] = Integer.toString(this.m_TotalAvailableDrives);

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");

        l_Cells[1] = Integer.toString(this.m_TotalAssignedDrives);

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");

        l_Cells[1] = Integer.toString(this.m_TotalHotSpares);

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");

        l_Cells[1] = Integer.toString(this.m_TotalUnassignedDrives);

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("TOTAL_VOLUME_GROUPS");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = Integer.toString(this.m_TotalVolumeGroups);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_RAID_LEVEL");

        switch (this.m_RAIDLevel.getValue())
        {
            case 0:

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Integer.toString(this.m_RAIDLevel.getValue());
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                break;

            case 1:

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Integer.toString(this.m_RAIDLevel.getValue());
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                break;

            case 3:

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Integer.toString(this.m_RAIDLevel.getValue());
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                break;

            case 5:

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Integer.toString(this.m_RAIDLevel.getValue());
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                l_Cells[0] = Resource.getString("PREVIEW_DATA_PROTECTION");

                if(m_IsHotSpareOnly)
                {
                    l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    l_Cells[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }

                this.m_PreviewTextTable.addRowData(l_Cells);

                break;

        } // End switch.

        if(this.m_AutoConfigWizard.m_IsThisDefaultConfiguration)
        {
            if(m_IsHotSpareOnly)
            {
                m_CharacteristicType = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
            }
            else
            {
                if(m_RAIDLevel.getValue() == 3)
                {
                    m_CharacteristicType = Resource.getString("MULTIMEDIA");
                }
                else
                {
                    m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                }
            }
        }

        l_Cells[0] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Objects2[0] = Integer.toString(this.m_TrayLossProtectionGroups);

            l_Objects2[1] = Integer.toString(this.m_TotalVolumeGroups);

            l_Cells[1] =
                    MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),
                                         l_Objects2);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_NUMBER_OF_DRIVES_PER_GROUP");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = Integer.toString(this.m_NumberDrivesPerGroup);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("TOTAL_VOLUMES");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = Integer.toString(this.m_TotalVolumes);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = this.m_VolumeCapacityString;
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = m_CharacteristicType;
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Cells[1] = Integer.toString(this.m_CacheReadMultiplier);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        l_Cells[0] = Resource.getString("PREVIEW_SEGMENT_SIZE");

        if(m_IsHotSpareOnly)
        {
            l_Cells[1] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            l_Objects3[0] = Integer.toString(this.m_SegmentSize);

            l_Cells[1] = MessageFormat.format(Resource.getString("SUMMARY_CAPACITY_UNITS_KB"),
                                              l_Objects3);
        }

        this.m_PreviewTextTable.addRowData(l_Cells);

        // Append the table data to the DriveInformationBuffer.
        this.buildDriveInformationBuffer();

    }

    /*************************************************************************
     *
     * void setupUnconfiguredDriveInformation(int) : Helper method which will
     *      create the appropriate information for unconfigured drives of a
     *      specific drive type.  A text table object will be used and values
     *      will be established to define the drive type information.
     *
     * Input    :   int p_PhyDriveType
     * Outputs  :   void
     *
     ************************************************************************/
    private void setupUnconfiguredDriveInformation(int p_PhyDriveType)
    {
        String[] l_Cells =
        {
            null, null
        };

        String l_DriveType = null;

        this.createTextTablePrinter();

        // Add blank drive type information to text table.
        l_Cells[0] = " ";

        l_Cells[1] = " ";

        this.m_PreviewTextTable.addRowData(l_Cells);

        // Add the drive type information to the text table.
        l_Cells[0] = Resource.getString("SUMMARY_DRIVE_TYPE");

        switch (p_PhyDriveType)
        {
            case 2:

                if(m_AutoConfigWizard.m_AvailableFibreDrives > NO_ALLOCATED_DRIVES)
                {
                    l_Cells[1] = Resource.getString("SUMMARY_FIBRE_DRIVE");
                    l_DriveType = Resource.getString("SUMMARY_FIBRE_UNCONFIGURED");
                }

                break;

            case 3:

                if(m_AutoConfigWizard.m_AvailableSATADrives > NO_ALLOCATED_DRIVES)
                {
                    l_Cells[1] = Resource.getString("SATA_DRIVE");
                    l_DriveType = Resource.getString("SUMMARY_SATA_UNCONFIGURED");
                }

                break;

            case 4:

                if(m_AutoConfigWizard.m_AvailablePATADrives > NO_ALLOCATED_DRIVES)
                {
                    l_Cells[1] = Resource.getString("PATA_DRIVE");
                    l_DriveType = Resource.getString("SUMMARY_PATA_UNCONFIGURED");
                }

                break;

        } // End switch.

        this.m_PreviewTextTable.addRowData(l_Cells);

        // Add the appropriate message to the text table.
        l_Cells[0] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE");

        l_Cells[1] = l_DriveType;

        this.m_PreviewTextTable.addRowData(l_Cells);

        // Append the table data to the DriveInformationBuffer.
        this.buildDriveInformationBuffer();

    }

    /****************************************************************************
     *
     * void buildDriveInformationBuffer() : Private helper method used to copy
     *      the AutoConfigPreviewCard text table contents to a StringBuffer for
     *      future use.
     *
     * Inputs   : void
     * Outputs  : void
     *
     ***************************************************************************/
    private void buildDriveInformationBuffer()
    {
        // Retrieve the table column headers and table data.
        this.m_PreviewTextTable.getColHeader();

        String l_TableData = this.m_PreviewTextTable.getTableData();

        // Append the table data to the String Buffer.
        m_DriveInformationBuffer.append(l_TableData);

    }

    /***************************************************************************
     *
     * void resetAttributeValues() : Helper method to reset all primitive
     *      attribute data values.
     *
     * Inputs : void
     * Outputs : void
     *
     **************************************************************************/
    private void resetAttributeValues()
    {
        this.m_TotalConfiguredCapacityString = null;

        this.m_VolumeCapacityString = null;

        this.m_VolumeCapacity = 0L;

        this.m_TotalDriveTrays = 0;

        this.m_TotalAvailableDrives = 0;

        this.m_TotalAssignedDrives = 0;

        this.m_TotalHotSpares = 0;

        this.m_TotalUnassignedDrives = 0;

        this.m_TotalVolumeGroups = 0;

        this.m_TrayLossProtectionGroups = 0;

        this.m_NumberDrivesPerGroup = 0;

        this.m_TotalVolumes = 0;

        this.m_CacheReadMultiplier = 0;

        this.m_SegmentSize = 0;

        this.m_RAIDLevel = null;

        this.m_IsHotSpareOnly = false;

    } 

}
