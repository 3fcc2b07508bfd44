package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.TextTablePrinter;
import zaltevo.v1030api12.symbol.AutoConfigCandidate;
import zaltevo.v1030api12.symbol.AutoConfigCandidateList;
import zaltevo.v1030api12.symbol.AutoConfigSummary;
import zaltevo.v1030api12.symbol.AutoConfigTemplate;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.VolumeGroupSummary;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class AutoConfigPreviewCard extends JPanel implements UserInterfaceConstants
{
    /**[ Private Final Variables ]************************************************
     * Defines private variables used to control the behavior of the code.
     ******************************************************************************/
    private final static int EMPTY_DRIVE_INFO_BUFFER = 0;
    private final static int NO_ALLOCATED_DRIVES = 0;
    /**[ Private Variables ]*******************************************************
     * Defines private variables used to control the behavior of the code.
     ******************************************************************************/
    private String m_TotalConfiguredCapacityString;
    private String m_VolumeCapacityString;
    private RAIDLevel m_RAIDLevel;
    private JTextArea m_DriveInformationTextArea;
    private JPanel m_PreviewCardInformationPanel = new JPanel();
    private TextTablePrinter m_PreviewTextTable;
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
    private boolean m_IsHotSpareOnly;
    String m_CharacteristicType;
    /**[ Constructors ]************************************************************
     * Methods operating on the creation and destruction of the component go here.
     * For example, the following items could go in this section:
     *
     *      - constructors
     *      - create/delete
     *      - initialization
     *
     ******************************************************************************/

    /**
     * AutoConfigPreviewCard
     *
     *   Description: This is the default constructor for the AutoConfigPreviewCard
     *                class.  This will create and initialize all of the local
     *                components used to display this panel..
     *
     *   Input:       autoConfigWizard - the main AutoConfig wizard dialog which is
     *                                   used to specify the parent which all local
     *                                   components associate themselves to so the
     *                                   PropertySource will be the parent dialog's
     *                                   PropertySource.
     *
     *   Output:      <none>
     *
     **/
    public AutoConfigPreviewCard(AutoConfigWizard autoConfigWizard)
    {
        Trace.println(82, "AutoConfigPreviewCard : Constructor-[Enter]");

        // Create a new text area with the instructions and no focus traversal
        TextAreaNoFocus areaNoFocus = new TextAreaNoFocus(Resource.getString("AUTO_CONFIG_PREVIEW_CARD_TEXT"));

        areaNoFocus.setOpaque(false);       // set the background to the container
        this.setOpaque(false);                  // set the background to the container

        m_AutoConfigWizard = autoConfigWizard;

        // Set the layout of this panel to GridBagLayout
        this.setLayout(new GridBagLayout());

        m_StorageArrayInfo = m_AutoConfigWizard.m_Facade.getStorageArrayInfo();

        m_PreviewCardInformationPanel.setLayout(new GridBagLayout());

        // Setup the GridBagConstraints for the panel containing the wizard properties
        GridBagConstraints internalConstraints = new GridBagConstraints();

        internalConstraints.gridx = 0;
        internalConstraints.gridy = 0;
        internalConstraints.weightx = 1;
        internalConstraints.weighty = 0;
        internalConstraints.gridwidth = 0;
        internalConstraints.fill = GridBagConstraints.HORIZONTAL;

        // Add the text to the panel
        this.add(areaNoFocus, internalConstraints);

        //create the Label
        JLabel configurationLabel =
            new JLabel(Resource.getString("PREVIEW_CONFIGURATION_LABEL")); //$NON-NLS-1$

        configurationLabel.setDisplayedMnemonic(
            Resource.getChar("CONFIGURATION_LABEL_MNEMONIC")); //$NON-NLS-1$

        internalConstraints = new GridBagConstraints();

        internalConstraints.gridx = 0;
        internalConstraints.gridy = 1;
        internalConstraints.weightx = 1;
        internalConstraints.weighty = 0;
        internalConstraints.gridwidth = 0;
        internalConstraints.fill = GridBagConstraints.HORIZONTAL;

        this.add(configurationLabel,internalConstraints);

        m_DriveInformationTextArea = new JTextArea();

        m_DriveInformationTextArea.setEditable(false);

        // This FocusListener will listen for when the text area selection
        // contained in each of the controllers is lost during focus and
        // gained during focus.  This will add a caret to the text when
        // focus is gained and remove the caret when focus is lost.
        m_DriveInformationTextArea.addFocusListener(
            new FocusListener()
            {
                public void focusGained(FocusEvent focusEvent)
                {             
                    m_DriveInformationTextArea.getCaret().setVisible(true);
                }
                public void focusLost(FocusEvent focusEvent)
                {
                    m_DriveInformationTextArea.getCaret().setVisible(false);
                }
            }
        );

        m_PreviewPane = new JScrollPane(m_DriveInformationTextArea);

        //Label Association to the jtextArea contained in the JScrollPane
        configurationLabel.setLabelFor(m_DriveInformationTextArea);

        internalConstraints = new GridBagConstraints();

        internalConstraints.gridx = 0;
        internalConstraints.gridy = 2;
        internalConstraints.weightx = 1;
        internalConstraints.weighty = 1;
        internalConstraints.gridwidth = 0;
        internalConstraints.fill = GridBagConstraints.BOTH;
        internalConstraints.anchor = GridBagConstraints.WEST;

        // Add a small offset so that the components do not sit right up against the
        // previous component
        internalConstraints.insets = new Insets(6,0,0,0);

        this.add(m_PreviewPane, internalConstraints);

        Trace.println(82, "AutoConfigPreviewCard : Constructor-[Exit]");
    }

    /**[ Public Methods ]****************************************************************
     * Methods which are public to all classes go here
     *
     ************************************************************************************/
 
    /**
     * buildPreviewInformation
     *
     * Description: This method collects up the information used to create the configuration summary prior to createing the configuration.
     *
     * Parameters:  autoConfigCandidateList <AutoConfigCandidateList>
     *
     * Returnval:   <void>
     **/
    void buildPreviewInformation(AutoConfigCandidateList autoConfigCandidateList)
    {
        AutoConfigTemplate fibreAutoConfigTemplate = null;
        AutoConfigTemplate fibre520BAutoConfigTemplate = null;
        AutoConfigTemplate sataAutoConfigTemplate = null;
        AutoConfigTemplate pataAutoConfigTemplate = null;
        AutoConfigTemplate sasAutoConfigTemplate = null;

        AutoConfigSummary fibreAutoConfigSummary = null;
        AutoConfigSummary fibre520BAutoConfigSummary = null;
        AutoConfigSummary sataAutoConfigSummary = null;
        AutoConfigSummary pataAutoConfigSummary = null;
        AutoConfigSummary sasAutoConfigSummary = null;

        VolumeGroupSummary[] fibreVolumeGroupSummary = null;
        VolumeGroupSummary[] fibre520BVolumeGroupSummary = null;
        VolumeGroupSummary[] sataVolumeGroupSummary = null;
        VolumeGroupSummary[] pataVolumeGroupSummary = null;
        VolumeGroupSummary[] sasVolumeGroupSummary = null;

        int driveTrays2EType = 0;
        int driveTrays520BType = 0;
        int driveTraysSATAType = 0;
        int driveTraysPATAType = 0;
        int driveTraysSASType = 0;
        int sasDriveType = 0;

        Trace.println(82, "AutoConfigPreviewCard : buildPreviewInformation");

        m_DriveInformationBuffer.setLength(0);    // Reset the string buffer

        // Find out how many of each type of drive trays we have of the different types

                // Identify the number of different types of driveTrays

        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();

                // Go through and get all the TrayInfo objects
        for (int trayCount = 0; trayCount < trayInfos.length; trayCount++) {
                        // Get all the driveTypes in the set of DriveTechnologies supported by the current tray
            Iterator phyDriveTypeCount = m_StorageArrayInfo.getDriveTypesForTray(trayInfos[trayCount].getDriveTechnologies()).iterator();

                        /* Loop through the phyDriveTypes which are supported on this Tray */

            while (phyDriveTypeCount.hasNext())
                        {
                PhysicalDriveType driveType =
                    (PhysicalDriveType)phyDriveTypeCount.next();

                // Check what type of the drive is here
                switch (driveType.getValue())
                {
                        // If this is an FC 2E drive, increase the drive tray 2E values
                    case 2:
                        driveTrays2EType++;
                    		break;

                        // If this is an FC 5.2B drive, increase the drive tray 5.2B values
                    case 5:
                        driveTrays520BType++;
                    		break;

                        // If this is a SATA drive, increase the drive tray SATA values
                    case 3:
                        driveTraysSATAType++;
                    		break;

                        // If this is a PATA drive, increase the drive tray PATA values
                    case 4:
                        driveTraysPATAType++;
                    		break;

                        // If this is a SAS drive, increase the drive tray SAS values
                    case 6:
                        driveTraysSASType++;
                    		break;


                    default:
                        Trace.println(82, "AutoConfigPreview: unknown or non-drive tray type");
                    		break;
                }
            }
        }

        // For each AutoConfigCandidate obtained from the createAutoConfiguration method gather up the details about the configured objects
        AutoConfigCandidate[] autoConfigCandidate = autoConfigCandidateList.getAutoConfigCandidate();

        for (int candidate = 0; candidate < autoConfigCandidate.length; candidate++)
        {
            PhysicalDriveType typeOfDrive =
                autoConfigCandidate[candidate].getAutoConfigTemplate().getPhyDriveType();

            int driveType = typeOfDrive.getValue();

            // Check what type of the drive is here
            switch(driveType)
            {
                // If this is an FC 2E drive, create the 2E definitions
                case 2:
                    fibreAutoConfigTemplate = autoConfigCandidate[candidate].getAutoConfigTemplate();
                    fibreAutoConfigSummary = autoConfigCandidate[candidate].getAutoConfigSummary();
                    fibreVolumeGroupSummary = fibreAutoConfigSummary.getVolumeGroupSummary();
                    break;

                // If this is an FC 5.2B drive, create the 5.2B definitions
                case 5:
                    fibre520BAutoConfigTemplate = autoConfigCandidate[candidate].getAutoConfigTemplate();
                    fibre520BAutoConfigSummary = autoConfigCandidate[candidate].getAutoConfigSummary();
                    fibre520BVolumeGroupSummary = fibre520BAutoConfigSummary.getVolumeGroupSummary();
                    break;

                // If this is a SATA drive, create the SATA definitions
                case 3:
                    sataAutoConfigTemplate = autoConfigCandidate[candidate].getAutoConfigTemplate();
                    sataAutoConfigSummary = autoConfigCandidate[candidate].getAutoConfigSummary();
                    sataVolumeGroupSummary = sataAutoConfigSummary.getVolumeGroupSummary();
                    break;

                // If this is a PATA drive, create the PATA definitions
                case 4:
                    pataAutoConfigTemplate = autoConfigCandidate[candidate].getAutoConfigTemplate();
                    pataAutoConfigSummary = autoConfigCandidate[candidate].getAutoConfigSummary();
                    pataVolumeGroupSummary = pataAutoConfigSummary.getVolumeGroupSummary();
                    break;

                // If this is a SAS drive, create the SAS definitions
                case 6:
                    sasAutoConfigTemplate = autoConfigCandidate[candidate].getAutoConfigTemplate();
                    sasAutoConfigSummary = autoConfigCandidate[candidate].getAutoConfigSummary();
                    sasVolumeGroupSummary = sasAutoConfigSummary.getVolumeGroupSummary();
                    sasDriveType = driveType;
                    break;

                // Shouldn't happen ever, but if it does, do nothing
                default:
            }
        }

        // Describes the logic to actually handle the various types of drives

            // Parts of the logic for creating the text area descriptions
            // follows as:

        // a)  If a configuration exists on the type of drive, display a configuration description for the drive type
        // b)  If a configuration exists and it is a hot spare only configuration, display that the drive is in a hot spare only configuration
        // c)  If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
        // d)  If  no configuration is selected and no drive of the selected type exists, then do not display any information about the drive type like it doesn't exist

        // If there is a FC 2E Drive Trays
        if (driveTrays2EType > 0)
        {
            // Change the type of the drive just for this run
            int driveType = 2;

            // a) If a configuration exists
            if (fibreAutoConfigTemplate != null)
            {
                // Take the 2E autoconfig template and volume group summary and set it up for display
                setupSummaryAttributes(fibreAutoConfigTemplate, fibreAutoConfigSummary, fibreVolumeGroupSummary, driveType, driveTrays2EType);
            }
            // c) If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
            else if (m_AutoConfigWizard.m_AvailableFibreDrives > 0)
            {
                // Display the type of FC with no hot spares or assigned drives
                this.setupUnconfiguredDriveInformation(driveType);
            }

            // d) No need to do anything here
        }

        // If there are FC 5.2B Drive Trays
        if (driveTrays520BType > 0)
        {
            // Change the type of the drive just for this run
            int driveType = 5;

            // a) If a configuration exists
            if (fibre520BAutoConfigTemplate != null)
            {
                // Take the 5.2B autoconfig template and volume group summary and set it up for display
                setupSummaryAttributes(fibre520BAutoConfigTemplate, fibre520BAutoConfigSummary, fibre520BVolumeGroupSummary, driveType, driveTrays520BType);
            }
            // c) If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
            else if(m_AutoConfigWizard.m_AvailableFibre520BDrives > 0 )
            {
                // Display the type of FC with no hot spares or assigned drives
                this.setupUnconfiguredDriveInformation(driveType);
            }

            // d) No need to do anything here
        }

        // If there are SATA Drive Trays
        if (driveTraysSATAType > 0)
        {
            // Change the type of the drive just for this run
            int driveType = 3;

            // a) If a configuration exists
            if (sataAutoConfigTemplate != null)
            {
                // Take the SATA autoconfig template and volume group summary and set it up for display
                setupSummaryAttributes(sataAutoConfigTemplate, sataAutoConfigSummary, sataVolumeGroupSummary, driveType, driveTraysSATAType);
            }
            // c) If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
            else if (m_AutoConfigWizard.m_AvailableSATADrives > 0)
            {
                // Display the type of SATA with no hot spares or assigned drives
                this.setupUnconfiguredDriveInformation(driveType);
            }

            // d) No need to do anything here
        }

        // If there are PATA Drive Trays
        if (driveTraysPATAType > 0)
        {
            // Change the type of the drive just for this run
            int driveType = 4;

            // a) If a configuration exists
            if (pataAutoConfigTemplate != null)
            {
                // Take the PATA autoconfig template and volume group summary and set it up for display
                setupSummaryAttributes(pataAutoConfigTemplate, pataAutoConfigSummary, pataVolumeGroupSummary, driveType, driveTraysPATAType);
            }
            // c) If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
            else if (m_AutoConfigWizard.m_AvailablePATADrives > 0)
            {
                // Display the type of PATA with no hot spares or assigned drives
                this.setupUnconfiguredDriveInformation(driveType);
            }

            // d) No need to do anything here
        }

        // If there are SAS Drive Trays
        if (driveTraysSASType > 0)
        {

            // a) If a configuration exists
        	if(sasDriveType == 6){

            // Take the SAS autoconfig template and volume group summary and set it up for display
            setupSummaryAttributes(sasAutoConfigTemplate, sasAutoConfigSummary, sasVolumeGroupSummary, sasDriveType, driveTraysSASType);
        	}
            // c) If no configuration has been selected by the user and there is a drive of the selected type, display that a drive exists but it is not configured
            else if (m_AutoConfigWizard.m_AvailableSASDrives > 0)
            {
                // Display the type of SAS with no hot spares or assigned drives
                setupUnconfiguredDriveInformation(6);
            }
            // d) No need to do anything here

        }

        // Store the drive information in the text area
        String driveInformationString = m_DriveInformationBuffer.toString();

        m_DriveInformationTextArea.setText(driveInformationString);

        // Set the caret to the 0th position in the textarea
        m_DriveInformationTextArea.setCaretPosition(EMPTY_DRIVE_INFO_BUFFER);
        m_PreviewCardInformationPanel.validate();
    }

    /**[ Private Methods ]*****************************************************************
     * Methods which are private to the class go here
     *
     *************************************************************************************/
    /**
     * setupSummaryAttributes
     *
     * Description: This method sets up the summary attributes for the various volume summary information.
     *
     * Parameters:  autoConfigTemplate <AutoConfigTemplate>
     * Parameters:  autoConfigSummary <AutoConfigSummary>
     * Parameters:  volumeGroupSummaryInformation <VolumeGroupSummary[]>
     * Parameters:  driveType <int>
     * Parameters:  driveTrays <int>
     *
     * Returnval:   <void>
     **/
    private void setupSummaryAttributes(AutoConfigTemplate autoConfigTemplate,
                                        AutoConfigSummary autoConfigSummary,
                                        VolumeGroupSummary[] volumeGroupSummaryInformation,
                                        int driveType,
                                        int driveTrays)
    {
        Vector keyVector = new Vector();

        String key;

        StringBuffer keyBuffer = new StringBuffer();

        long capacity = 0;

        // Set the default block size to be 512
        int blockSize = 512;

        Trace.println(82, "AutoConfigPreviewCard : setupSummaryAttributes");

        // Reset all of the variables used to store the AutoConfig information before setting up a new set of attributes
        resetAttributeValues();

        // Create TextTablePrinter for writing out table data
        createTextTablePrinter();

        // Store the values for sum attributes
        m_TotalVolumeGroups = autoConfigSummary.getTotalVolumeGroups();
        m_TotalHotSpares = autoConfigSummary.getHotSpareCount();
        m_TotalUnassignedDrives = autoConfigSummary.getUnassignedCount();
        m_NumberDrivesPerGroup = autoConfigTemplate.getVolumeGroupWidth();

        if (m_StorageArrayInfo.getDriveInfos().length > 0)
        {
            blockSize = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
        }

        // Get the values for the derived attributes
        m_TotalAssignedDrives = m_TotalVolumeGroups * m_NumberDrivesPerGroup;

        if (m_TotalAssignedDrives == 0 && m_TotalHotSpares > 0)
        {
            m_IsHotSpareOnly = true;
        }

        m_TotalAvailableDrives = m_TotalAssignedDrives + m_TotalHotSpares + m_TotalUnassignedDrives;

        for (int volumeGroupIndex = 0; volumeGroupIndex < volumeGroupSummaryInformation.length; volumeGroupIndex++)
        {
            // Number of volumes with the same capacity
            m_TotalVolumes+=volumeGroupSummaryInformation[volumeGroupIndex].getVolumeCount();

            // Get the volume group capacity
            capacity += volumeGroupSummaryInformation[volumeGroupIndex].getVolumeGroupCapacity();

            for (int volume = 0; volume < m_TotalVolumes; volume++)
            {
                // Get the capacity of the volume in bytes
                m_VolumeCapacity = volumeGroupSummaryInformation[volumeGroupIndex].getVolumeCapacity() * blockSize;

                // Get the highest displayable capacity
                DisplayCapacity capacityString = new DisplayCapacity();

                key = capacityString.format(m_VolumeCapacity);

                // If we do not have the key in our set, add it
                if (!keyVector.contains(key))
                {
                    keyVector.addElement(key);
                }
            }

            // Determine how many of the volume groups are tray loss protected
            if (volumeGroupSummaryInformation[volumeGroupIndex].getTrayLossProtection())
            {
                m_TrayLossProtectionGroups++;
            }
        }

        // Get the values from the AutoConfig Template
        m_RAIDLevel = autoConfigTemplate.getRaidLevel();
        m_SegmentSize = autoConfigTemplate.getSegmentSize();

        // Get the segment size in KB
        m_SegmentSize = m_SegmentSize/1024;
        m_CacheReadMultiplier = autoConfigTemplate.getReadAhead();

        // Join the distinct volume capacities into a comma separated list
        for (int keyCount = 0; keyCount < keyVector.size(); keyCount++)
        {
            if (keyCount > 0)
            {
                // Add a ","
                keyBuffer.append(",");
            }

            keyBuffer.append(keyVector.elementAt(keyCount));
        }

        m_VolumeCapacityString = keyBuffer.toString();

        // Get the highest displayable capacity
        DisplayCapacity capacityString = new DisplayCapacity();

        m_TotalConfiguredCapacityString = capacityString.format(capacity*blockSize);

        m_TotalDriveTrays = driveTrays;

        // Setup the Drive Type Summary Information
        setupDriveTypeSummaryInformation(driveType);
    }

    /**
     * createTextTablePrinter
     *
     * Description: This method creates the text table printer.
     *
     * Parameters:  <void>
     *
     * Returnval:   <void>
     **/
    private void createTextTablePrinter()
    {
        String[] columnHeaders = new String[2];

        Trace.println(82, "AutoConfigPreviewCard : createTextTablePrinter");

        columnHeaders[0] = " ";
        columnHeaders[1] = " ";

        // Create the text table printer
        m_PreviewTextTable = new TextTablePrinter(columnHeaders);

        // Add the column with properties
        m_PreviewTextTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_PreviewTextTable.setInterColSpaces(2);
    }

    /**
     * setupDriveTypeSummaryInformation
     *
     * Description: This method adds the drive type rows to the preview table,
     *              picks the I/O characteristic type for the drive type and
     *              then writes the rest of the preview information.
     *
     * Parameters:  driveType <int>
     *
     * Returnval:   <void>
     **/
    private void setupDriveTypeSummaryInformation(int driveType)
    {
        final int DRIVE_TYPE_COLUMN = 0;
        final int DRIVE_TYPE_DATA_COLUMN = 1;

        String[] columnHeaders = new String[2];

        Trace.println(82, "AutoConfigPreviewCard : setupDriveTypeSummaryInformation");

        // Set up an empty column
        columnHeaders[0] = " ";
        columnHeaders[1] = " ";
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Drive Type column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("SUMMARY_DRIVE_TYPE");

        switch (driveType)
        {
            case 2:
            case 5:
                columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SUMMARY_FIBRE_DRIVE");
                m_PreviewTextTable.addRowData(columnHeaders);
                if((driveType == 2) && (!m_AutoConfigWizard.m_IsThisDefaultConfiguration
                   && (m_AutoConfigWizard.m_FibreCharacteristicType != null)))
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_FibreCharacteristicType;
                }
                else if((driveType == 5) && (!m_AutoConfigWizard.m_IsThisDefaultConfiguration
                        && (m_AutoConfigWizard.m_Fibre520BCharacteristicType != null)))
                     {
                         m_CharacteristicType = m_AutoConfigWizard.m_Fibre520BCharacteristicType;
                     }
                break;

            case 3:
                columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SATA_DRIVE");
                m_PreviewTextTable.addRowData(columnHeaders);
                if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration && (m_AutoConfigWizard.m_SATACharacteristicType != null))
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_SATACharacteristicType;
                }

                break;

            case 4:
                columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("PATA_DRIVE");
                m_PreviewTextTable.addRowData(columnHeaders);
                if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration && (m_AutoConfigWizard.m_PATACharacteristicType != null))
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_PATACharacteristicType;
                }

                break;

            case 6:
            	columnHeaders[DRIVE_TYPE_COLUMN] = " ";
            	columnHeaders[DRIVE_TYPE_DATA_COLUMN] = " ";
                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("SUMMARY_DRIVE_TYPE");
                columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SAS_DRIVE");
                m_PreviewTextTable.addRowData(columnHeaders);
                if (!m_AutoConfigWizard.m_IsThisDefaultConfiguration && (m_AutoConfigWizard.m_SASCharacteristicType != null))
                {
                    m_CharacteristicType = m_AutoConfigWizard.m_SASCharacteristicType;
                }

                break;

            default:
                // Trace that an unhandled DriveType was passed in
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "AutoConfigPreviewCard:setupDriveTypeSummaryInformation - " +
                                               "Invalid DriveType was passed into the method.\nDriveType " +
                                               "Value = " + driveType);
                }
            break;
        }
        writePreviewTextTableContents();
    }

    /**
     * writePreviewTextTableContents
     *
     * Description: This method writes all of the preview information into the preview table.
     *
     * Parameters:  <void>
     *
     * Returnval:   <void>
     **/
    private void writePreviewTextTableContents()
    {
        final int DRIVE_TYPE_COLUMN = 0;
        final int DRIVE_TYPE_DATA_COLUMN = 1;

        Object[] messageArguments = new Object[2];
        Object[] sizeMessageArguments = new Object[1];
        String[] columnHeaders = new String[2];

        Trace.println(82, "AutoConfigPreviewCard : writePreviewTextTableContents");

        // Set up the Total Configured Capacity column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");

        if(m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = m_TotalConfiguredCapacityString;
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Drive Trays column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_TOTAL_DRIVE_TRAYS");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalDriveTrays);
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Available Drives column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_AVAILABLE_DRIVES_FOR_CONFIGURATION");
        columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalAvailableDrives);
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Assigned Drives column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_ASSIGNED_DRIVES");
        columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalAssignedDrives);
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Hot Spares column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_HOT_SPARE_DRIVES");
        columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalHotSpares);
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Unassigned Drives column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_UNASSIGNED_DRIVES");
        columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalUnassignedDrives);
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Volume Groups column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("TOTAL_VOLUME_GROUPS");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalVolumeGroups);
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the RAID Level and Data Protection columns
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_RAID_LEVEL");
        switch (m_RAIDLevel.getValue())
        {
            case 0:
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_RAIDLevel.getValue());
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                break;

            case 1:
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_RAIDLevel.getValue());
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                break;

            case 3:
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_RAIDLevel.getValue());
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                break;

            case 5:
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_RAIDLevel.getValue());
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                break;

            case 6:
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_RAIDLevel.getValue());
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_DATA_PROTECTION");
                if (m_IsHotSpareOnly)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
                }
                else
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
                }

                m_PreviewTextTable.addRowData(columnHeaders);
                break;

            default:
                // Trace that an unhandled RAIDLevel was given
                Trace.println(82, "AutoConfigPreviewCard:writePreviewTextTableContents - " +
                                            "Invalid RAID Level was selected and given to the PreviewCard class.\n" +
                                            "RAIDLevel Value = " + m_RAIDLevel.getValue());
            break;
        }

        // Store the I/ O Characteristic Type
        // Get the Characteristic Type for this configuration
        if (m_AutoConfigWizard.m_IsThisDefaultConfiguration)
        {
            if (m_IsHotSpareOnly)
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

        // Set up the Tray Loss Protection and Number of Drives Per Group columns
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_TRAY_LOSS_PROTECTION");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            messageArguments[0] = Integer.toString(m_TrayLossProtectionGroups);
            messageArguments[1] = Integer.toString(m_TotalVolumeGroups);
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), messageArguments);
        }

        m_PreviewTextTable.addRowData(columnHeaders);
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_NUMBER_OF_DRIVES_PER_GROUP");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_NumberDrivesPerGroup);
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Total Volumes and Volume Capacity column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("TOTAL_VOLUMES");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Integer.toString(m_TotalVolumes);
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_VOLUME_CAPACITIES");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = m_VolumeCapacityString;
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_IO_CHARACTERISTIC_TYPE");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = m_CharacteristicType;
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Cache Read Availability and Segment Size columns
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_CACHE_READ_AHEAD");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else if (m_CacheReadMultiplier > 0)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("ENABLED");
        }
        else
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("DISABLED");
        }

        m_PreviewTextTable.addRowData(columnHeaders);
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("PREVIEW_SEGMENT_SIZE");
        if (m_IsHotSpareOnly)
        {
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SE_AUTOCONFIG_HOT_SPARE_ONLY");
        }
        else
        {
            sizeMessageArguments[0] = Integer.toString(m_SegmentSize);
            columnHeaders[DRIVE_TYPE_DATA_COLUMN] = MessageFormat.format(Resource.getString("SUMMARY_CAPACITY_UNITS_KB"), sizeMessageArguments);
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        // Build the drive information buffer for all the prior information entered into the table
        this.buildDriveInformationBuffer();
    }

    private void setupUnconfiguredDriveInformation(int driveType)
    {
        final int DRIVE_TYPE_COLUMN = 0;
        final int DRIVE_TYPE_DATA_COLUMN = 1;

        String unconfiguredMessage = null;
        String[] columnHeaders = new String[2];

        Trace.println(82, "AutoConfigPreviewCard : setupUnconfiguredDriveInformation");

        createTextTablePrinter();

        // Set up an empty row
        columnHeaders[0] = " ";
        columnHeaders[1] = " ";
        m_PreviewTextTable.addRowData(columnHeaders);

        // Set up the Drive Type column
        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("SUMMARY_DRIVE_TYPE");

        switch (driveType)
        {
            case 2:
                if (m_AutoConfigWizard.m_AvailableFibreDrives > 0)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SUMMARY_FIBRE_DRIVE");

                    // Add the message for when the drives are unconfigured
                    unconfiguredMessage = Resource.getString("SUMMARY_FIBRE_UNCONFIGURED");
                }
                break;

            case 3:
                if (m_AutoConfigWizard.m_AvailableSATADrives > 0)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SATA_DRIVE");

                    // Add the message for when the drives are unconfigured
                    unconfiguredMessage = Resource.getString("SUMMARY_SATA_UNCONFIGURED");
                }
                break;

            case 4:
                if (m_AutoConfigWizard.m_AvailablePATADrives > 0)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("PATA_DRIVE");
                    // Add the message for when the drives are unconfigured
                    unconfiguredMessage = Resource.getString("SUMMARY_PATA_UNCONFIGURED");
                }
                break;

            case 5:
                if (m_AutoConfigWizard.m_AvailableFibre520BDrives > 0)
                {
                    columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SUMMARY_FIBRE_DRIVE");

                    // Add the message for when the drives are unconfigured
                    unconfiguredMessage = Resource.getString("SUMMARY_FIBRE_UNCONFIGURED");
                }
                break;

            case 6:
                if (m_AutoConfigWizard.m_AvailableSASDrives > 0)
                {
                	columnHeaders[DRIVE_TYPE_DATA_COLUMN] = Resource.getString("SAS_DRIVE");
                    // Add the message for when the drives are unconfigured
                	unconfiguredMessage = Resource.getString("SUMMARY_SAS_UNCONFIGURED");
                }
                break;


            default:
                // Trace that an unhandled DriveType was passed in
                Trace.println(82, "AutoConfigPreviewCard:setupUnconfiguredDriveInformation - " +
                                            "Invalid DriveType was passed into the method.\nDriveType Value " +
                                            "= " + driveType);
            break;
        }

        m_PreviewTextTable.addRowData(columnHeaders);

        columnHeaders[DRIVE_TYPE_COLUMN] = Resource.getString("VALID_NON_CONFIGURATION_MESSAGE");

        columnHeaders[DRIVE_TYPE_DATA_COLUMN] = unconfiguredMessage;
        m_PreviewTextTable.addRowData(columnHeaders);

        // Build the drive information buffer for all the prior information entered into the table
        buildDriveInformationBuffer();
    }

    /**
     * buildDriveInformationBuffer
     *
     * Description: This method appends the current preview table data to the
     *              drive information buffer.
     *
     * Parameters:  <void>
     * Returnval:   <void>
     **/
    private void buildDriveInformationBuffer()
    {
        Trace.println(82, "AutoConfigPreviewCard:buildDriveInformationBuffer");

        // get the column header for writing out for the first time
        m_PreviewTextTable.getColHeader();

        /* Write out all of the data to a string object to be returned and displayed */

        String driveTableString = m_PreviewTextTable.getTableData();
        m_DriveInformationBuffer.append(driveTableString);
    }

    /**
     * resetAttributeValues
     *
     * Description: This method resets all of the stored summary attributes.
     *
     * Parameters:  <void>
     * Returnval:   <void>
     **/
    private void resetAttributeValues()
    {
        Trace.println(82, "AutoConfigPreviewCard : resetAttributeValues");

        m_TotalConfiguredCapacityString = null;
        m_VolumeCapacityString = null;

        m_VolumeCapacity = 0;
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
