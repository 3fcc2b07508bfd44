package zaltevo.v1080api06.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.HostValuesIndex;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.WizardDialog;
import zaltevo.v1080api06.shared.FixedLengthDocument;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.QuickHelpButton;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.Utilities;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.IOInterfaceTypeData;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.ProtectionType;
import zaltevo.v1080api06.symbol.VolumeCandidate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CreateVolumeWizard extends WizardDialog implements ActionListener, ListSelectionListener, AncestorListener
{
    // Write zeros flag passed to the volume creation.
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;

    // Card names.
    private static final String INTRODUCTION_CARD = "IntroductionCard";
    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
    private static final String CUSTOMIZE_PARAMETERS_CARD = "CustomizeParametersCard";
    private static final String VOLUME_TO_LUN_CARD = "VolumeToLunCard";

    private static final int VOLUME_CREATE_WAIT_TIME_MIL = 3000;

    private static final int DIALOG_DEFAULT_WIDTH = 680;
    private static final int DIALOG_DEFAULT_HEIGHT = 500;

    private static final int ZERO_MAPPING = 0;

    // Background tasks.
    private static final int TASK_NO_TASK = 1;
    private static final int TASK_CREATE_VOLUME = 2;
    private static final int TASK_REINIT_WIZARD = 3;

    // The facade, help broker, parent, etc.
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    // Reference to the facade.
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;

    // Get new volume candidates.
    private boolean m_GetVolumeCandidates = true;

    // Current task is no task.
    private int m_CurrentTask = TASK_NO_TASK;

    // Is this a new volume group?
    private boolean m_NewVolumeGroup = false;

    // Is this the first time through card displaying?
    private boolean m_IsFirstTime = true;
    
    private boolean m_HasMixedDriveTypes = false;

    // The default free extent info (if selected).
    private FreeExtentInfo m_DefaultFreeExtentInfo;
    
    // The default drive type for creating new volume group (if selected).
    private int m_DriveType = 0;
    
    // The default drive media type for creating new volume group 
    // (if selected).
    private int m_DriveMediaType = 0;

    // The default volume group name (if selected).
    private String m_DefaultVolumeGroupName;

    // True when the wizard is completed and the dialog can be closed.
    private boolean m_AllowToClose = false;

    // Maximum capacity that can be used with this volume candidate.
    private String m_NotRoundedCapacity;

    private ProtectionType m_ProtectionType = null;

    // Card JPanels (1 per card).
    private JPanel m_IntroductionCard = new JPanel();
    private JLabel m_IntroductionCapacityLabel = new JLabel();
    private TextAreaNoFocus m_IntroductionIntroTextArea;
    private QuickHelpButton m_CapacityHelpButton;
    private QuickHelpButton m_DriveTypeHelpButton;
    private JPanel m_SelectFreeSpaceCard = new JPanel();
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
    private JLabel m_SelectFreeSpaceIntroTextArea;

    // The current volume candidate (if selected).
    private VolumeCandidate m_VolumeCandidate = null;

    private JPanel m_VolumeParametersCard = new JPanel();
    private JTextField m_VolumeNameField = new JTextField();
    private JRadioButton m_RecommendedRadioButton = new JRadioButton();
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    private JLabel m_MaximumCapacityLabel = new JLabel();
    private JLabel m_VolumeGroupRaidLevel = new JLabel();
    private JLabel m_VolumeGroupName = new JLabel();
    private VolumeCapacityPanel m_VolumeCapacityPanel;
    private JCheckBox m_PiCheckbox = new JCheckBox();
    private JLabel m_PiNoteText = new JLabel();

    private JPanel m_CustomizeParametersCard = new JPanel();
    private VolumeUsagePanel m_VolumeUsagePanel;
    private JRadioButton m_SlotARadioButton = new JRadioButton();
    private JRadioButton m_SlotBRadioButton = new JRadioButton();
    private JLabel m_VolumeNameLabel = new JLabel();
    private JLabel m_VolumeCapacityLabel = new JLabel();
    
    private JPanel m_VolumeToLunCard = new JPanel();
    private JRadioButton m_DefaultMappingRadioButton = new JRadioButton();
    private JRadioButton m_MapLaterRadioButton = new JRadioButton();
    private JComboBox m_HostTypeCombo = new JComboBox();
    private int m_HostTypeIndex;

    private ControllerInfo m_ControllerInfo = null;
    private long m_Capacity = 0;
    private int m_SegmentSize = 0;
    private boolean m_IsReadAhead = false;
    private boolean m_FirstTimeForSelectFreeSpaceCard = false;
    private boolean m_IsMapLater = GlobalFeatureState.getFeatureStateBool(
	    GlobalFeatureState.MAP_LATER);

    // Was the IAF supported warning message already shown?
    protected boolean m_IAFWarningAlreadyShown = false;

    // Was the DA not supported warning message already shown?
    protected boolean m_DAWarningAlreadyShown = false;

    /**
     * Constructs a wizard for the specified frame with the specified title and
     * specified facade.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The facade for the target storage array.
     * @param helpBroker
     *            The broker used to invoke the on-line help.
     * @param showIntroductionCard
     *            True to show the introduction card.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
	    HelpBroker helpBroker, boolean showIntroductionCard)
    {
        super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"),
		helpBroker, "create_vol_wiz_intro");

	// Setup member data.
	m_Parent = parent;
	m_Facade = facade;
	m_HelpBroker = helpBroker;
	
	// Cache the current array info.
	m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	
	// Determine if this array has mixed drive types.
	m_HasMixedDriveTypes = false;
	// First find the first tray that has drives.
	TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
	int tray = 0;
	for(tray = 0;tray<trays.length;tray++)
	    if(trays[tray].getNumDriveSlots() > 0)
		break;
	// Gather the drivetypes for that tray.
	ArrayList trayDriveTypes = m_StorageArrayInfo.getDriveTypesForTray(
		trays[tray].getDriveTechnologies());
	if(trayDriveTypes.size() > 1)
	    m_HasMixedDriveTypes = true;
	
	// Now step through the rest of the trays if no mixed drives yet.
	for(tray++;(!m_HasMixedDriveTypes)&&(tray<trays.length);tray++)
	    if(trays[tray].getNumDriveSlots() > 0)
	    {
        	ArrayList thisTrayDriveTypes = 
			m_StorageArrayInfo.getDriveTypesForTray(
				trays[tray].getDriveTechnologies());
        	if(thisTrayDriveTypes.size() > 1)
        	{
        	    m_HasMixedDriveTypes = true;
        	    break;
        	}
        	else
        	{
        	    // Compare the first drive type in each tray.
        	    if((trayDriveTypes.size()!=0)&&
        		    (thisTrayDriveTypes.size()!=0)&&
        		    (((PhysicalDriveType)trayDriveTypes.get(0)).getValue() != 
        			((PhysicalDriveType)thisTrayDriveTypes.get(0)).getValue()))
        	    {
        		m_HasMixedDriveTypes = true;
        		break;
        	    }
        	}
	    }
	Trace.println(10, Level.FINE, "Has mixed drive types");

	// Create the introductionCard.
	if (showIntroductionCard)
	{
	    createIntroductionCard();
	    // Add the introductionCard.
	    addCard(m_IntroductionCard, INTRODUCTION_CARD, "create_vol_wiz_intro");
	}
	else
	{
	    m_FirstTimeForSelectFreeSpaceCard = true;
	}

	// Create the selectFreeSpaceCard.
	createSelectFreeSpaceCard();
	// Add SelectFreeSpaceCard.
	addCard(m_SelectFreeSpaceCard, SELECT_FREE_SPACE_CARD, 
		"create_vol_wiz_allcapacity");

	// Create the volumeParametersCard. 
	createVolumeParametersCard();
	// Add the volumeParametersCard.
	addCard(m_VolumeParametersCard, VOLUME_PARAMETERS_CARD, 
		"create_vol_wiz_volparam");

	// Create the customizeParametersCard.
	createCustomizeParametersCard();
	// Add the customizeParametersCard.
	addCard(m_CustomizeParametersCard, CUSTOMIZE_PARAMETERS_CARD, 
		"create_vol_wiz_adv_param");

	if (!m_IsMapLater)
	{
	    // Create the volumeToLunCard. 
	    createVolumeToLunCard();
	    // Add the volumeToLunCard.
	    addCard(m_VolumeToLunCard, VOLUME_TO_LUN_CARD, 
	    "create_vol_wiz_defmap");
	}

	// Shows the final message instead of closing directly when a volume
	// has already been created and the select free space card is shown.
	addWindowListener(new WindowAdapter()
	{
	    public void windowClosing(WindowEvent event)
	    {
		// If the event source is this dialog and it is in SelectFreeSpaceCard
		// and not the first selectFreeSpaceCard and we're not ready to
		// close...
		if((event.getSource()==CreateVolumeWizard.this)&&
		   (CreateVolumeWizard.this.getCurrentCard().equals(SELECT_FREE_SPACE_CARD))&&
		   !m_FirstTimeForSelectFreeSpaceCard&&
		   !m_AllowToClose)
		{
		    // Then display the Final Message which allows 
		    // only to return success.
		    showFinalMessage(false);
		}
		else
		{
		    // Else let the default handling proceed.
		    super.windowClosing(event);
		}
	    }
	});

	pack();
    }

    /**
     * Constructs a wizard for the specified frame with the specified title and
     * specified facade.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The facade for the target storage array.
     * @param helpBroker
     *            The broker used to invoke the on-line help.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
	    HelpBroker helpBroker)
    {
	this(parent, facade, helpBroker, true);
    }

    /**
     * Constructs a wizard for the volume group that contains the specified 
     * free extent info.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The facade for the target storage array.
     * @param freeExtentInfo
     *            The specified free extent info object.
     * @param helpBroker
     *            The broker used to invoke the on-line help.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
	    FreeExtentInfo freeExtentInfo, HelpBroker helpBroker)
    {
	this(parent, facade, helpBroker);

	// Setup member data.
	m_SelectFreeSpacePanel.setDefaultFreeExtent(freeExtentInfo);
	m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1, -1);
	
	// Save the default free extent info (if selected).
	m_DefaultFreeExtentInfo = freeExtentInfo;
    }

    /**
     * Constructs a wizard for a new volume group that will use all drive in 
     * the specified array.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The facade for the target storage array.
     * @param drives
     *            The unassigned drives; the first one gives the media and
     *            drive type.
     * @param helpBroker
     *            The broker used to invoke the on-line help.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
	    DriveInfo[] drives, HelpBroker helpBroker)
    {
	this(parent, facade, helpBroker);

	// Setup member data.
	m_NewVolumeGroup = true;
	m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true,
		drives[0].getDriveMediaType().getValue(), 
		drives[0].getPhyDriveType().getValue());
    }

    /**
     * Constructs a wizard for a new volume group that will use all drive in 
     * the specified array.
     * 
     * @param parent
     *            The parent window.
     * @param facade
     *            The facade for the target storage array.
     * @param unassignedDrivesMediaType
     *            The media type of the unassigned drives.
     * @param unassignedDrivesType
     *            The drive type of the unassigned drives.
     * @param helpBroker
     *            The broker used to invoke the on-line help.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade,
	    int unassignedDrivesMediaType, int unassignedDrivesType, 
	    HelpBroker helpBroker)
    {
	this(parent, facade, helpBroker);

	// Setup member data.
	m_NewVolumeGroup = true;
	m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true,
		unassignedDrivesMediaType, unassignedDrivesType);

	// Save the drive media type and type passed in...
	m_DriveMediaType = unassignedDrivesMediaType;
        m_DriveType = unassignedDrivesType;
    }

    public void setVisible(boolean visible)
    {
	if (visible && !isMaximumVolumesAttained())
	{
	    // Initialize the wizard.
	    initWizard();

	    // Call setVisible for the super class.
	    if (!isVisible())
		super.setVisible(true);
	}
	else
	{
	    // Call setVisible for the super class.
	    super.setVisible(false);
	}
    }

    /**
     * Invoked when the user selects recommended radio button or customize
     * radio button in volume parameter card. It will reset the the content
     * card
     * 
     * @param event
     *            The event that caused this method to be invoked.
     */
    public void actionPerformed(ActionEvent event)
    {
	Object source = event.getSource();

	if (source == m_RecommendedRadioButton)
	{
	    // Update the control buttons.
	    if (m_IsMapLater)
	    {
		changeNextToFinish();
		setNextCard(null);
	    }
	    else
	    {
		setNextCard(VOLUME_TO_LUN_CARD);
	    }
	}
	else if (source == m_CustomizeRadioButton)
	{
	    // Update the control buttons.
	    setNextCard(CUSTOMIZE_PARAMETERS_CARD);

            if (m_IsMapLater)
            {
                changeFinishToNext();
            }
	}

    }

    /**
     * Invoked when the user presses a button in the select free space panel.
     * 
     * @param event
     *            The event that caused this method to be invoked.
     */
    public void valueChanged(ListSelectionEvent event)
    {
	Object source = event.getSource();

	if (!event.getValueIsAdjusting())
	{
	    if (source == m_SelectFreeSpacePanel)
	    {
		m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
		m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();

		if (!m_NewVolumeGroup)
		    m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
		else
		    m_NextFinishButton.setEnabled(true);

		resetCustomizeParametersCard();
	    }

	    // Set the volume candidate in the panel.
	    m_VolumeCapacityPanel.setVolumeCandidate(m_VolumeCandidate);
	    m_VolumeCapacityPanel.updateSpinBox(true);

	    if (m_CurrentTask == TASK_REINIT_WIZARD)
	    {
		m_CurrentTask = TASK_NO_TASK;

		if (m_VolumeCandidate == null)
		{
		    reSelectSelectFreeSpaceCard();
		}
		else
		{
		    // initializeWizard.
		    initWizard();

		    // Display volumeParametersCard next.
		    setBackCard(VOLUME_PARAMETERS_CARD);
		    onBack();
		}
	    }
	}
    }

    /**
     * Cancels the create volume wizard.
     * 
     */
    public void cancel()
    {
	// Send the dialog the WINDOW_CLOSING message.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Invoked whenever a new card is shown.
     * 
     * @param nameAppearing
     *            The name of the card that is appearing.
     */
    protected void showedCard(String nameAppearing)
    {
	if (nameAppearing.equals(INTRODUCTION_CARD))
	{
	    // Next by default is volumeParametersCard.
	    setNextCard(VOLUME_PARAMETERS_CARD);
	}
	else if (nameAppearing.equals(VOLUME_PARAMETERS_CARD))
	{
	    // Next is determined by whether the recommended radio button is
	    // selected.
	    if (m_RecommendedRadioButton.isSelected())
	    {
                if (m_IsMapLater)
                {
                    setNextCard(SELECT_FREE_SPACE_CARD);
                    changeNextToFinish();
                }
                else
                {
		    setNextCard(VOLUME_TO_LUN_CARD);
                }
	    }
	    else
	    {
		setNextCard(CUSTOMIZE_PARAMETERS_CARD);

                if (m_IsMapLater)
                {
                    changeFinishToNext();
                }
	    }
	}
	else if (nameAppearing.equals(CUSTOMIZE_PARAMETERS_CARD))
	{
            if (m_IsMapLater)
            {
                setNextCard(SELECT_FREE_SPACE_CARD);
                changeNextToFinish();
            }
            else
            {
                setNextCard(VOLUME_TO_LUN_CARD);
            }
	}
	else if (nameAppearing.equals(VOLUME_TO_LUN_CARD))
	{
	    setNextCard(SELECT_FREE_SPACE_CARD);
	}
	else if (nameAppearing.equals(SELECT_FREE_SPACE_CARD))
	{
	    if (m_NewVolumeGroup)
	    {
		setNextCard(null);
	    }
	    else
	    {
		setNextCard(VOLUME_PARAMETERS_CARD);
	    }
	}
    }

    /**
     * Invoked when the Finish button is pushed.
     * 
     */
    protected void onFinish()
    {
	// Show the IAF warning first if protection information is selected
	// and the warning was not shown yet, else create the volume.
	if(m_PiCheckbox.isSelected() && (!m_IAFWarningAlreadyShown))
	{
	    showIAFNotSupportedWarningDialog();
	}
	else	
	{
	    creatingVolumeOnFinish();
	}
    }

    /**
     * This method is called from onFinish when Finish button is pushed
     * 
     */
    protected void creatingVolumeOnFinish()
    {
	// Set current task to create volume.
	m_CurrentTask = TASK_CREATE_VOLUME;

	if (m_DefaultMappingRadioButton.isSelected())
	{
            // Save the current host type index
            m_HostTypeIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
	    Trace.println(10, Level.INFO, "Host Type: " + ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).toString());
	}

	// Gather the input, then create the volume in a background task.
	gatherVolumeParameters();

	new BackgroundTaskAdapter(this, m_Facade)
	{
	    public void performOp()
		    throws ManagementOperationFailedException
	    {
		// Create the volume.
                if (Trace.isTracing(10, Level.INFO))
                {
                    Trace.println(10, Level.INFO,
                            "Create volume parameters: "
                              +"\n   Controller in slot: "
                                +m_ControllerInfo.getControllerSlotName()
                              +"\n       Volume name: "+
                                m_VolumeNameField.getText().trim()
                              +"\n       Capacity: "+m_Capacity
                              +"\n       Segment size: "+m_SegmentSize
                              +"\n       Read ahead: "+m_IsReadAhead
                              +"\n       Write zeros flag: "+
                                WRITE_ZEROS_ON_VOLUME
                              +"\n       Mappings flag: "+
                                m_MapLaterRadioButton.isSelected());
                }

                // Set the host port type for the default mapping.
                if (m_DefaultMappingRadioButton.isSelected())
                {
                    m_Facade.setHostPortType(null, m_HostTypeIndex);
                }

		if (m_IsMapLater)
		{ 
		    m_MapLaterRadioButton.setSelected(true);
		}

            boolean protectedVolume = false;

            if(VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22) 
                    &&  m_VolumeCandidate.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                protectedVolume = true;
            }

            Trace.println(110, Level.INFO, "createVolume :volume is Protected: " + protectedVolume);

		m_Facade.createVolume(m_ControllerInfo, m_VolumeCandidate,
			m_VolumeNameField.getText().trim(), "", m_Capacity,
			m_SegmentSize, m_IsReadAhead, WRITE_ZEROS_ON_VOLUME,
			m_MapLaterRadioButton.isSelected(), protectedVolume,
                        getProtectionType());

		// Made the change - lets update from the facade!
		m_GetVolumeCandidates = true;
		// Sort of cheesey, but it gives the volume a chance to materialize.
		try
		{
		    Thread.sleep(VOLUME_CREATE_WAIT_TIME_MIL);
		}
		catch (InterruptedException noProblem)
		{
		}
		m_Facade.refresh();
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	    }

	    public void success()
	    {
		switch (m_CurrentTask)
		{
		    case TASK_CREATE_VOLUME :
			// Launch the success dialog.
			launchSuccessDialog();
			
			// Update this value to false to not 
			// disable buttons in reSelectSelectFreeSpaceCard.
			m_FirstTimeForSelectFreeSpaceCard = false;
			break;
		}
	    }

            /**
             * Closes the wizard when the password prompt is cancelled.
             */
            public void passwordCancel()
            {
                // Close the volume creation wizard
                dispatchEvent(new WindowEvent(CreateVolumeWizard.this,
                                              WindowEvent.WINDOW_CLOSING));
            }
	}.start();

    }

    private void refreshVolumeToLunCard()
    {
	boolean enableMapLaterButton = false;
	boolean selectMapLaterButton = false;
        boolean enableDefaultMappingButton = true;
	boolean selectDefaultMappingButton = true;
	// Check if this controller supports storage partitions
	if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 3))
	{
            Trace.println(10, Level.FINEST, "Storage partitions enabled");
	    // everything is fine
	    enableMapLaterButton = true;
	}
        if (VolumeUtils.isPICriteriaMet(m_StorageArrayInfo) && getProtectionType().getValue() > 0)
        {
            DefaultMappingsCluster defaultConfiguration = new DefaultMappingsCluster(m_StorageArrayInfo);
            if (defaultConfiguration.isProtectionInformationCapable(m_StorageArrayInfo))
            {
                enableDefaultMappingButton = true;
                selectDefaultMappingButton = true;
		// It lets us map to the default cluster
                Trace.println(10, Level.FINE, "Default cluster supports PI volumes");
            }
	   else
            {
		enableDefaultMappingButton = false;
		selectDefaultMappingButton = false;
		// No support for DA mappings, choose Map Later
		enableMapLaterButton = true;
		selectMapLaterButton = true;
		Trace.println(10, Level.FINE, "No PI support for Default cluster");
            }
        }

	// Apply the mapping button states.
	m_DefaultMappingRadioButton.setEnabled(enableDefaultMappingButton);
	m_DefaultMappingRadioButton.setSelected(selectDefaultMappingButton);

	m_MapLaterRadioButton.setEnabled(enableMapLaterButton);
	m_MapLaterRadioButton.setSelected(selectMapLaterButton);
    }

    private ProtectionType getProtectionType()
    {
        if(m_PiCheckbox.isSelected())
        {
            m_ProtectionType = new ProtectionType(1);
        }else
        {
            m_ProtectionType = new ProtectionType(0);
        }
        return m_ProtectionType;
    }

    /*
     * Returns true if the maximum number of volumes are already created
     */
    private boolean isMaximumVolumesAttained()
    {
        String title;
        String message;
        Object[] messageArgs = new Object[1];
        DialogPanel dialog = null;

        StorageArrayInfo ainfo = m_Facade.getStorageArrayInfo();

        Trace.println(10, Level.INFO, 
            "CreateVolumeWizard : isMaximumVolumesAttained : " +
            "getMaxVolumes for the array = "+
            m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolumes());

        // If max volumes for this array is exceeded, then can't create more
        if(ainfo.getVolumeInfos().length >= 
            ainfo.getFeatureParameters().getMaxVolumes())
        {
            messageArgs[0] = new Integer(
                ainfo.getFeatureParameters().getMaxVolumes());
            title = MessageFormat.format(
            Resource.getString("MB_MAX_VOLUMES_TITLE"), messageArgs);
            message = MessageFormat.format(Resource.getString(
            "MB_MAX_VOLUMES_CREATED"), messageArgs);
            dialog = new MessagePanel(title, message, 
                4, DialogPanel.ButtonOption.OK);
            dialog.setDefaultButton(DialogPanel.OK_LABEL);
            dialog.showDialog(CreateVolumeWizard.this, true);
            return true;
        }
        else
            return false;
    }

    private boolean isVolumeGroupFull()
    {
	/*
	Method:  isVolumeGroupFull
	Description:  The volume group is full if it contains the maximum number of volumes allowed
	Input Parameters:  None
	Output Parameters:  True if the volume group is full
	*/

	MessagePanel dialog = null;

	VolumeGroupInfo volumeGroupInfo = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
	StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
	if (volumeInfos != null && volumeInfos.length >= storageArrayInfo.getFeatureParameters().getMaxVolumesPerGroup())
	{
	    // The volume group is full
	    Object[] messageArgs = new Object[1];
	    messageArgs[0] = volumeGroupInfo.getUserAssignedLabel();
	    String title = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE"), messageArgs);
	    String message = MessageFormat.format(Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE"), messageArgs);
	    dialog = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
	    dialog.setDefaultButton(DialogPanel.OK_LABEL);
	    dialog.showDialog(CreateVolumeWizard.this, true);
	    dialog.addDialogPanelListener(new DialogPanelListener()
	    {	
		// This method is called when the panel closed by either the ok or cancel button.
		public void panelClosed(DialogPanelEvent event)
		{
		    closeWindow();
	
		}
	    });
	    return true;
	}
	else
	{
	    return false;
	}
    }

    /**
     * Invoked when a new card is shown.
     * 
     * @param nameAppearing
     *            The name of the card that is appearing.
     */
    protected void showingCard(String nameAppearing)
    {
	Object[] messageArgs = new Object[2];

	// Update the next button.
	m_NextFinishButton.setEnabled(true);

	// Update the next button label.
        changeFinishToNext();

	if (nameAppearing.equals(INTRODUCTION_CARD))
	{
	    // Update the title.
	    setTitle(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_TITLE"));

	    // Update the back card.
	    setBackCard(null);

	    // If the volume group is full, the user cannot create any more volumes on it.
	    if (m_DefaultFreeExtentInfo != null && !isVolumeGroupFull())
	    {
		showingFreeSpaceIntroCard();
	    }
	    m_VolumeCapacityPanel.updateSpinBox(true);
	}
	else if (nameAppearing.equals(VOLUME_PARAMETERS_CARD))
	{
	    // Update the title.
	    setTitle(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_TITLE"));

	    // Refresh the volume candidate.
	    if (m_GetVolumeCandidates)
	    {
		m_PiCheckbox.setSelected(false);

        	m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
		
		// Pass the found volume candidate into the panel
		m_VolumeCapacityPanel.setVolumeCandidate(m_VolumeCandidate);
		
		// Disable the protection checkbox if the candidate or the
		// array does not support it.
		if(!m_VolumeCandidate.getProtectionInformationCapabilities().getProtectionInformationCapable()
		        || !VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22))
		{
		    enableProtectionCheckbox(false);
		}
		else
		{
		    enableProtectionCheckbox(true);
		}
		
		// Select it by default when supported.
		if(m_VolumeCandidate.getProtectionInformationCapabilities().getProtectionInformationCapable()
			&& VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22))
		{ 
		    m_PiCheckbox.setSelected(true); // default
		}
		

		m_GetVolumeCandidates = false;

		// Simply resets the card.
		resetCustomizeParametersCard();
	    }

	    // Update the back card.
	    if (m_IsFirstTime)
		setBackCard(INTRODUCTION_CARD);
	    else
		setBackCard(SELECT_FREE_SPACE_CARD);

	    // Update the maximum capacity.
	    messageArgs[1] = DisplayCapacity.getUnit(
		m_VolumeCandidate.getUsableSize()).getLabel();
	    m_NotRoundedCapacity = 
		DisplayCapacity.format(
		    m_VolumeCandidate.getUsableSize(), false).toString();
	    messageArgs[0] = m_NotRoundedCapacity;
	    m_MaximumCapacityLabel.setText(MessageFormat.format
		(Resource.getString("CREATE_VOLUME_MAX_CAPACITY"), messageArgs));

	    // Update the volume group name.
	    VolumeGroupInfo volGroupInfo = 
		m_Facade.getStorageArrayInfo().getFreeExtentInfoFor(
		    m_VolumeCandidate.getFreeExtentRef())
			.getVolumeGroupInfo();

	    messageArgs[0] = volGroupInfo.getUserAssignedLabel();
	    m_VolumeGroupName.setText(MessageFormat.format
		(Resource.getString("CREATE_VOLUME_GROUP_NAME"), messageArgs[0]));


	    // Update the raid level.
	    messageArgs[0] = 
		new Integer(SamUtilities.getRAIDLevelDisplayValue(m_VolumeCandidate));
	    m_VolumeGroupRaidLevel.setText(MessageFormat.format(
		Resource.getString("CREATE_VOLUME_GROUP_RAID"), messageArgs));

            // Set the focus to the capacity spinbox.
            m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();

            // Restore the previously entered capacity.
            m_VolumeCapacityPanel.setCapacityForSpinner(m_Capacity);

            if (m_PiCheckbox.isEnabled())
            {
                displayDANotSupportedWarning();
            }
                

	    if (m_IsMapLater)
	    {
		if (m_RecommendedRadioButton.isSelected())
		{
		    changeNextToFinish();
		}
		else
		{
		    changeFinishToNext();
		}
	    }

	}
	else if (nameAppearing.equals(CUSTOMIZE_PARAMETERS_CARD))
	{
	    // Update the title.
	    setTitle(Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_TITLE"));

	    // Update the volume name.
	    messageArgs[0] = m_VolumeNameField.getText().trim();
	    m_VolumeNameLabel.setText(MessageFormat.format(
		Resource.getString("CREATE_VOLUME_VOLUME_NAME"), messageArgs));

	    // Update the volume capacity.
	    messageArgs[0] = 
                DisplayCapacity.format(m_VolumeCapacityPanel.getCapacityByteCountFromSpinner(), 
                                       true).toString();
	    m_VolumeCapacityLabel.setText(MessageFormat.format(
                    Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY"), 
                    messageArgs));

	    // Update the back card.
	    setBackCard(VOLUME_PARAMETERS_CARD);
	}
	else if (nameAppearing.equals(VOLUME_TO_LUN_CARD))
	{
	    // Update the title.
	    setTitle(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_TITLE"));

	    // Update the back card.
	    if (m_RecommendedRadioButton.isSelected())
		setBackCard(VOLUME_PARAMETERS_CARD);
	    else
		setBackCard(CUSTOMIZE_PARAMETERS_CARD);

	    // Refresh the mapping buttons.
	    refreshVolumeToLunCard();

	    changeNextToFinish();
	}
	else if (nameAppearing.equals(SELECT_FREE_SPACE_CARD))
	{
	    // If this is the first select free space card.
	    if(m_FirstTimeForSelectFreeSpaceCard)
	    {
		// update the title.
		setTitle(Resource.getString(
		"CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_TITLE"));

		// Update text on text panel
		m_SelectFreeSpacePanel.setFreeCapacityRadioButtonLabel(
		    Resource.getString(
		"FREE_CAPACITY_TALP_RADIO_BUTTON"),
		    Resource.getChar(
		"FREE_CAPACITY_TALP_RADIO_BUTTON_MNEMONIC"));
		
		m_SelectFreeSpacePanel.setDiffGroupRadioButtonLabel(
		    Resource.getString(
		"DIFF_GROUP_TALP_RADIO_BUTTON"),
		    Resource.getChar(
		"DIFF_GROUP_TALP_RADIO_BUTTON_MNEMONIC"));
		
		m_SelectFreeSpacePanel.setUnconfiguredRadioButtonLabel(
		    Resource.getString(
		"UNCONFIGURED_TALP_RADIO_BUTTON"),
		    Resource.getChar(
		"UNCONFIGURED_TALP_RADIO_BUTTON_MNEMONIC"));
		
		m_SelectFreeSpaceIntroTextArea.setText(
		    Resource.getString(
		"CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_INTRO_TEXT"));
	    }
	    else
	    {
		// Set the text on the panel to be "Different vol..."
		m_SelectFreeSpacePanel.setDefaultTextDiffGroupRadioButtonLabel();

		// update the title.
		setTitle(Resource.getString(
		"CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TITLE"));

		m_SelectFreeSpaceIntroTextArea.setText(
		    Resource.getString(
		"CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
	    }

	    // Populate the free extent list.
	    m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupName);

	    // Update the back card.
	    setBackCard(null);

	    // Update the first time flag.
	    m_IsFirstTime = false;
	}
    }

    /**
     * Invoked when a Back button is pushed.
     * 
     */
    protected void onBack()
    {
	// Check if the name is legal.
	if (!validateName(m_VolumeNameField.getText().trim()))
	    return;

	m_Capacity = m_VolumeCapacityPanel.getCapacityByteCountFromSpinner();

	super.onBack();
    }

    /**
     * Invoked when a Next or Finish button is pushed.
     * 
     */
    protected void onNextFinish()
    {
	// Check if the name is legal.
	if (!validateName(m_VolumeNameField.getText().trim()))
	    return;

	// Check if the capacity is within the bounds of this
	// volume candidate.
	if (m_VolumeCandidate != null)
	{
	    if(!m_VolumeCapacityPanel.isWithinLowerBound())
	    {
		DialogPanel dialog = new MessagePanel(Resource.getString("VOLUME_SIZE_ERROR"),
		    Resource.getString("CREATE_VOLUME_VOLUME_MINIMUM_SIZE"),
		    4, DialogPanel.ButtonOption.OK);
		dialog.setDefaultButton(DialogPanel.OK_LABEL);
		dialog.showDialog(CreateVolumeWizard.this, true);
		return;
	    }
            m_VolumeCandidate.getRawSize();
	    if(!m_VolumeCapacityPanel.isWithinUpperBound())
	    {
		Object[] messageArgs = new Object[1];
		messageArgs[0] = 
                    DisplayCapacity.format(
			m_VolumeCandidate.getUsableSize(), true).toString();
		String message = MessageFormat.format(Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), messageArgs);
		DialogPanel dialog = new MessagePanel(Resource.getString("VOLUME_SIZE_ERROR"),
		    message,
		    4, DialogPanel.ButtonOption.OK);
		dialog.setDefaultButton(DialogPanel.OK_LABEL);
		dialog.showDialog(CreateVolumeWizard.this, true);
		return;
	    }
	}

	if(getCurrentCard().equals(VOLUME_PARAMETERS_CARD))
	{
	    // Check for duplicate name.
	    if (SamUtilities.isDuplicateVolumeName(
		m_StorageArrayInfo, m_VolumeNameField.getText().trim()))
	    {
		DialogPanel dialog = new MessagePanel(Resource.getString("DUP_VOL_NAME_TITLE"), 
		    Resource.getString("DUP_VOL_NAME_MESSAGE"), 
		    4, DialogPanel.ButtonOption.OK);
		dialog.setDefaultButton(DialogPanel.OK_LABEL);
		dialog.showDialog(CreateVolumeWizard.this, true);
		return;
	    }
	    
	    super.onNextFinish();
	}
	// If the card is select free space card and this is a new volume group to create.
	else if(getCurrentCard().equals(SELECT_FREE_SPACE_CARD)&&
		m_NewVolumeGroup)
	{
	    m_AllowToClose = true;
	    
            m_DriveType = m_SelectFreeSpacePanel.getUnconfiguredDriveType();
            m_DriveMediaType = m_SelectFreeSpacePanel.getUnconfiguredDriveMediaType();

	    cancel();
	    // Launch the create volume group wizard.
	    new CreateVolumeGroupWizard(m_Parent, 
		    m_Facade, m_DriveMediaType, m_DriveType, m_HelpBroker,
		    !m_FirstTimeForSelectFreeSpaceCard, 
                    true).setVisible(true);
	}
	else
	{
	    super.onNextFinish();
	}
	m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
    }

    /**
     * Invoked when a Cancel button is pushed.
     * 
     */
    protected void onCancel()
    {
	// If the current card is select free space card and 
	// this is a not the first time we have been to select free space card.
	if(getCurrentCard().equals(SELECT_FREE_SPACE_CARD)&& 
	   !m_FirstTimeForSelectFreeSpaceCard)
	{
	    // then display the Final Message which allows 
	    // only to return success.
	    showFinalMessage(false);
	}
	else
	{
	    // else let the onCancel do the work...
	    super.onCancel();
	}
    }

    /**
     * Initializes the wizard.
     * 
     */
    private void initWizard()
    {
	// Set the default volume name.
	m_VolumeNameField.setText(
	    SamUtilities.generateUniqueVolumeName(m_StorageArrayInfo));
	m_VolumeNameField.selectAll();
        m_Capacity = 0;
	
	boolean enableMapLaterButton = false;
	// Check if this controller supports storage partitions
	if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 3) && m_StorageArrayInfo.getFeatureView(3).isFullyCompliant())
	{
	    // everything is fine
	    enableMapLaterButton = true;
	}
	
	m_MapLaterRadioButton.setEnabled(enableMapLaterButton);
	
	// Refresh from facade.
	try
	{
	    m_Facade.refresh();
	}
	catch (ManagementOperationFailedException mofe)
	{
	    Trace.println (10, Level.WARNING," Management Op Failed Exception During Refreshing the Facade:"+ mofe.getSymbolReturnCodeValue());
	}
	
	// Select the preferred controller.
	SamUtilities.selectDefaultOwningController(m_Facade);
    }

    /**
     * Gathers and sets the volume parameters.
     * 
     */
    private void gatherVolumeParameters()
    {
	// Gather controller.
	ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
	m_ControllerInfo = controllerInfos[0];
	for (int i = 0; i < controllerInfos.length; i++)
	{
	    if (m_SlotARadioButton.isSelected() && controllerInfos[i].getPhysicalLocation().getSlot() == 1)
	    {
		m_ControllerInfo = controllerInfos[i];
		break;
	    }
	    else if (m_SlotBRadioButton.isSelected() && controllerInfos[i].getPhysicalLocation().getSlot() == 2)
	    {
		m_ControllerInfo = controllerInfos[i];
		break;
	    }
	}

	// Gather read ahead.
	m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();

	// Gather segment size.
	m_SegmentSize = m_VolumeUsagePanel.getSegmentSize();
        
        // Gather capacity
        m_Capacity = m_VolumeCapacityPanel.getCapacityByteCountFromSpinner();
    }

    /**
     * Resets the card.
     * 
     */
    private void resetCustomizeParametersCard()
    {
	// First get the controller array.
	ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

	int raidLevel = 0;
	if (m_VolumeCandidate != null)
	    raidLevel = m_VolumeCandidate.getRaidLevel().getValue();

	// Now the usage panel.
	m_VolumeUsagePanel.resetValue(raidLevel);

	// Now the two controller buttons.
	m_SlotARadioButton.setEnabled(false);
	m_SlotBRadioButton.setEnabled(false);
	for (int i = 0; i < controllerInfos.length; i++)
	{
	    if (controllerInfos[i].getStatus().getValue() == 1)
	    {
		if (controllerInfos[i].getLocationInfo().getSlot() == 1)
		    m_SlotARadioButton.setEnabled(true);
		else if (controllerInfos[i].getLocationInfo().getSlot() == 2)
		    m_SlotBRadioButton.setEnabled(true);
	    }
	}
	ControllerInfo controllerInfo = SamUtilities.selectDefaultOwningController(m_Facade);
	if (controllerInfo != null)
	{
	    if (controllerInfo.getLocationInfo().getSlot() == 1)
		m_SlotARadioButton.setSelected(true);
	    else 
		m_SlotBRadioButton.setSelected(true);
	}
    }

    /**
     * Creates the introduction card.
     * 
     */
    private void createIntroductionCard()
    {
	// Creates the intro panel.
	JPanel introPanel = new JPanel();

	// Creates the icon label.
	JLabel preferredOwnerLabel = new JLabel();

	// Set the layout.  
	m_IntroductionCard.setLayout(new BorderLayout());

	// Create the intro text area.
	m_IntroductionIntroTextArea = 
	    new TextAreaNoFocus(introPanel.getBackground());
	m_IntroductionIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
	m_IntroductionIntroTextArea.setText("");
	introPanel.add(m_IntroductionIntroTextArea);

	// Creates capacity help button.
	m_CapacityHelpButton = new QuickHelpButton(
	    Resource.getString("CREATE_VOLUME_ALLOCATE_CAPACITY_HELP"),
	    "fatip_allocating_capacity", m_HelpBroker);
	m_CapacityHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
    
	// Creates drive type help button.
	m_DriveTypeHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_DRIVE_TYPE_HELP"), "fa_drive_type_choice", m_HelpBroker);
	m_DriveTypeHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

	// Set the intro card icon.
	preferredOwnerLabel.setIcon(Resource.getIcon("CREATE_VOLUME_INTRO_CARD_ICON"));

	// Add the icon label to the card.
	m_IntroductionCard.add(preferredOwnerLabel, BorderLayout.WEST);
	
	// Set the layout for introPanel 
	introPanel.setLayout(new BoxLayout(introPanel, BoxLayout.Y_AXIS));

	// Set border for introPanel.
	introPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));

	// Add a strut.
	introPanel.add(Box.createVerticalStrut(20));

	// Update capacity label.
	m_IntroductionCapacityLabel.setText(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"));
	m_IntroductionCapacityLabel.setIcon(Resource.getIcon("ICON_UNCONFIGURED_CAPACITY"));

	Box box1 = Box.createHorizontalBox();
		box1.add(Box.createHorizontalStrut(15));
		box1.add(m_IntroductionCapacityLabel);
	    	box1.add(Box.createHorizontalGlue());
	introPanel.add(box1);

	// Add another strut, this gives a space between the capacity label and the capacity button
	introPanel.add(Box.createVerticalStrut(20));
	
	// Horizontal box for help button  
	Box box2 = Box.createHorizontalBox();
		box2.add(Box.createHorizontalStrut(11));

		// Add help button.
		box2.add(m_CapacityHelpButton);
    
		// Add horizontal glue.
		box2.add(Box.createHorizontalGlue());
	introPanel.add(box2);

	Box box3 = Box.createHorizontalBox();
	    box3.add(Box.createHorizontalStrut(11));

	    // Add help button.
	    box3.add(m_DriveTypeHelpButton);
	    
	    // Add horizontal glue.
	    box3.add(Box.createHorizontalGlue());

	introPanel.add(box3);
	
	// Add vertical strut in introPanel
	introPanel.add(Box.createVerticalStrut(200));

	// Add the intro panel.
	m_IntroductionCard.add(introPanel, BorderLayout.CENTER);
    }

    /**
     * Creates the select free space card.
     * 
     */
    private void createSelectFreeSpaceCard()
    {
	GroupLayout groupLayout1 = new GroupLayout(m_SelectFreeSpaceCard);
	m_SelectFreeSpaceCard.setLayout(groupLayout1);

	m_SelectFreeSpaceIntroTextArea = new JLabel(
	    Resource.getString(
		"CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
	m_SelectFreeSpaceIntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
	
	// Create the select free space panel.
	m_SelectFreeSpacePanel = new SelectFreeSpacePanel(this, m_Facade, false);
	m_SelectFreeSpacePanel.addListSelectionListener(this);
	m_SelectFreeSpacePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

	groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
	     .addComponent(m_SelectFreeSpaceIntroTextArea, 0, 12, Short.MAX_VALUE)
	     .addGap(6)
	     .addComponent(m_SelectFreeSpacePanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
	groupLayout1.setVerticalGroup(groupLayout1.createSequentialGroup()
	     .addComponent(m_SelectFreeSpaceIntroTextArea)
	     .addGap(6)
	     .addComponent(m_SelectFreeSpacePanel)
	);
    }

    /**
     * Creates the volume parameters card.
     * 
     */
    private void createVolumeParametersCard()
    {
	JLabel maximumNameLengthLabel = new JLabel();
	JPanel borderPanel = new JPanel();
	GroupLayout groupLayout = new GroupLayout(borderPanel);
	ButtonGroup typeButtonGroup = new ButtonGroup();
	JLabel customizeLabel = new JLabel();
        
	JLabel fillerLabel = new JLabel();
	
	GroupLayout groupLayout1 = new GroupLayout(m_VolumeParametersCard);
	groupLayout1.setAutoCreateContainerGaps(true);
	m_VolumeParametersCard.setLayout(groupLayout1);


	// Create the indented introduction text area.
    	JLabel introLabel = new JLabel(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_INTRO_TEXT"));
	
	// Create note label
	JLabel noteLabel = new JLabel(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_NOTE"));

	// Create help.
	QuickHelpButton capacityLimitationHelp = new QuickHelpButton(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_HELP"), "faq_createvolume_capacity_limitation", m_HelpBroker);

	// Set the border and the volume group name.
	borderPanel.setBorder(new TitledBorder(Resource.getString(
		"CREATE_VOLUME_PARAMETERS_CARD_BORDER_TITLE")));
	m_VolumeGroupName.setText(Resource.getString(
		"CREATE_VOLUME_GROUP_NAME"));

	// Update the volume group raid level.
	m_VolumeGroupRaidLevel.setText(Resource.getString(
		"CREATE_VOLUME_GROUP_RAID"));

	// Update the volume group maximum capacity.
	m_MaximumCapacityLabel.setText(Resource.getString(
		"CREATE_VOLUME_MAX_CAPACITY"));

	// Create the volume capacity panel.
	m_VolumeCapacityPanel = new	VolumeCapacityPanel(
	    Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY"),
            Resource.getString("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"), 
            Resource.getChar("CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC"),
            Resource.getChar("CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC"),
	    this);

	// Set mnemonics.
	m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic(
		Resource.getChar("CREATE_VOLUME_NEW_VOLUME_CAPACITY_MNEMONIC"));
	m_VolumeCapacityPanel.setCapacityUnitsLabelMnemonic(
		Resource.getChar(
		    "CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));

	// Update the name length label.
	maximumNameLengthLabel.setText(Resource.getString(
			"CREATE_VOLUME_MAX_NAME_LENGTH"));
	maximumNameLengthLabel.setDisplayedMnemonic(Resource.getChar(
	    "CREATE_VOLUME_MAX_NAME_LENGTH_MNEMONIC"));
	maximumNameLengthLabel.setLabelFor(m_VolumeNameField);


	// Create the volume name.
	m_VolumeNameField.setDocument(new FixedLengthDocument(30));

	customizeLabel.setText(Resource.getString(
		"CREATE_VOLUME_RECOMMENDED_CUSTOMIZ_LABEL"));

	m_RecommendedRadioButton.setText(Resource.getString(
		"CREATE_VOLUME_RECOMMENDED_SETTINGS"));
	m_RecommendedRadioButton.setMnemonic(Resource.getChar(
		"CREATE_VOLUME_RECOMMENDED_SETTINGS_MNEMONIC"));
	m_CustomizeRadioButton.setText(Resource.getString(
		"CREATE_VOLUME_CUSTOMIZE_SETTINGS"));
	m_CustomizeRadioButton.setMnemonic(Resource.getChar(
		"CREATE_VOLUME_CUSTOMIZE_SETTINGS_MNEMONIC")); 

        m_PiCheckbox.setText(Resource.getString("CREATE_VOLUME_PI_CHECKBOX_TEXT"));
       
	m_PiCheckbox.setMnemonic(Resource.getChar("CREATE_VG_WIZARD_PI_CHECKBOX_MNEMONIC"));
        if(!VolumeUtils.isPiDriveExist(m_StorageArrayInfo)) 
        {
	    m_PiCheckbox.setVisible(false);
            m_PiNoteText.setVisible(false);
	} 

        m_PiNoteText.setVerticalAlignment(SwingConstants.TOP);
	m_PiNoteText.setText(Resource.getString("CREATE_VOLUME_PI_NOTE"));

	// select recommended radio button.
	m_RecommendedRadioButton.setSelected(true);
	m_CustomizeRadioButton.setSelected(false); 
	typeButtonGroup.add(m_RecommendedRadioButton);
	typeButtonGroup.add(m_CustomizeRadioButton);
	m_RecommendedRadioButton.addActionListener(this); 
	m_CustomizeRadioButton.addActionListener(this);

	borderPanel.setLayout(groupLayout);
	groupLayout.setAutoCreateContainerGaps(true);

	fillerLabel.setText("<html><br><br><br><br>");
	groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, true)
	     .addComponent(m_VolumeGroupName)
	     .addComponent(m_VolumeGroupRaidLevel)
	     .addComponent(m_MaximumCapacityLabel)
	     .addGroup(groupLayout.createSequentialGroup()
		      .addComponent(m_VolumeCapacityPanel, 0, 10, Short.MAX_VALUE)
		      .addGap(100)
		      )
	     .addComponent(maximumNameLengthLabel)
	     .addGroup(groupLayout.createSequentialGroup()
		      .addComponent(m_VolumeNameField)
		      .addGap(100)
		      )
	     .addComponent(customizeLabel)
	     .addComponent(m_RecommendedRadioButton, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	     .addComponent(m_CustomizeRadioButton, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	     .addComponent(m_PiCheckbox)
	     .addComponent(m_PiNoteText, 0, 10, Short.MAX_VALUE)
	     .addComponent(fillerLabel)
	);
	groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
	     .addComponent(m_VolumeGroupName)
	     .addGap(6)
	     .addComponent(m_VolumeGroupRaidLevel)
	     .addGap(6)
	     .addComponent(m_MaximumCapacityLabel)
	     .addGap(6)
	     .addComponent(m_VolumeCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
	     .addGap(6)
	     .addComponent(maximumNameLengthLabel)
	     .addComponent(m_VolumeNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
	     .addGap(6)
	     .addComponent(customizeLabel)
	     .addComponent(m_RecommendedRadioButton)
	     .addComponent(m_CustomizeRadioButton)
	     .addComponent(m_PiCheckbox)
	     .addGap(6)
	     .addComponent(m_PiNoteText)
	     .addComponent(fillerLabel)
	);

	groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
	     .addComponent(introLabel, 0, 10, Short.MAX_VALUE)
	     .addComponent(noteLabel, 0, 10, Short.MAX_VALUE)
	     .addComponent(capacityLimitationHelp)
	     .addComponent(borderPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
	groupLayout1.setVerticalGroup(groupLayout1.createSequentialGroup()
	     .addComponent(introLabel)
	     .addGap(6)
	     .addComponent(noteLabel)
	     .addGap(6)
	     .addComponent(capacityLimitationHelp)
	     .addComponent(borderPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
	

    }

    /**
     * Creates the customize parameters card.
     * 
     */
    private void createCustomizeParametersCard()
    {
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	JPanel volumeWirgdet = new JPanel(new GridBagLayout());
	JPanel controllerpanel = new JPanel(new GridBagLayout());
   	ButtonGroup controllerGroup = new ButtonGroup();
    	ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

	JPanel fillerPanel = new JPanel(new BorderLayout());

	GroupLayout groupLayout1 = new GroupLayout(m_CustomizeParametersCard);
	m_CustomizeParametersCard.setLayout(groupLayout1);

    	JLabel introLabel = new JLabel(Resource.getString
	    ("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_INTRO_TEXT"));
	introLabel.setBorder(new EmptyBorder(0, 15, 0, 0));
    	QuickHelpButton volumeIOHelp =
	    new QuickHelpButton(Resource.getString("CREATE_VOLUME_VOLUME_IO_HELP"),
		"fa_iochartype", m_HelpBroker);
	volumeIOHelp.setBorder(new EmptyBorder(0, 15, 0, 0));

    	QuickHelpButton preferredOwnershipHelp =
	    new QuickHelpButton(
		Resource.getString("CREATE_VOLUME_PREFERRED_OWNERSHIP_HELP"),
		"fa_preferred_ownership", m_HelpBroker);
	preferredOwnershipHelp.setBorder(new EmptyBorder(0, 15, 0, 0));

	// Create and set the volume info panel.
	m_VolumeNameLabel.setText(Resource.getString(
		"CREATE_VOLUME_VOLUME_NAME"));
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 15, 0, 15);
	((GridBagLayout)volumeWirgdet.getLayout()).setConstraints(
		m_VolumeNameLabel, gridBagConstraints);
	volumeWirgdet.add(m_VolumeNameLabel);

	m_VolumeCapacityLabel.setText(Resource.getString(
		"CREATE_VOLUME_VOLUME_CAPACITY"));
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 15, 10, 15);
	((GridBagLayout)volumeWirgdet.getLayout()).setConstraints(
		m_VolumeCapacityLabel, gridBagConstraints);
	volumeWirgdet.add(m_VolumeCapacityLabel);

	m_VolumeUsagePanel = new VolumeUsagePanel(m_Facade);
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 15, 0, 15);
	((GridBagLayout)volumeWirgdet.getLayout()).setConstraints(
		m_VolumeUsagePanel, gridBagConstraints);
	volumeWirgdet.add(m_VolumeUsagePanel);

	controllerpanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("CREATE_VOLUME_VOLUME_PREFERRED_BORDER")));
     	m_SlotARadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_A_BUTTON"));
	m_SlotARadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_A_MNEMONIC"));
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 15, 0, 10);
	((GridBagLayout)controllerpanel.getLayout()).setConstraints(m_SlotARadioButton, gridBagConstraints);
	controllerpanel.add(m_SlotARadioButton);

    	m_SlotBRadioButton.setText(Resource.getString("CREATE_VOLUME_SLOT_B_BUTTON"));
	m_SlotBRadioButton.setMnemonic(Resource.getChar("CREATE_VOLUME_SLOT_B_MNEMONIC"));
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 15, 0, 10);
	((GridBagLayout)controllerpanel.getLayout()).setConstraints(m_SlotBRadioButton, gridBagConstraints);
	controllerpanel.add(m_SlotBRadioButton);

	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(5, 15, 15, 10);
	((GridBagLayout)volumeWirgdet.getLayout()).setConstraints(controllerpanel, gridBagConstraints);
	volumeWirgdet.add(controllerpanel);
        
	m_SlotARadioButton.setEnabled(false);
	m_SlotBRadioButton.setEnabled(false);

	// Group the controller buttons.
	controllerGroup.add(m_SlotARadioButton);
	controllerGroup.add(m_SlotBRadioButton);
        
	gridBagConstraints.weighty = 1.0;
	((GridBagLayout)volumeWirgdet.getLayout()).setConstraints(fillerPanel, gridBagConstraints);
	volumeWirgdet.add(fillerPanel);
        
	for (int i = 0; i < controllerInfos.length; i++)
	{
	    if (controllerInfos[i].getStatus().getValue() == 1)
	    {
		if (controllerInfos[i].getLocationInfo().getSlot() == 1)
		    m_SlotARadioButton.setEnabled(true);
		else if (controllerInfos[i].getLocationInfo().getSlot() == 2)
		    m_SlotBRadioButton.setEnabled(true);
	    }
	}   

	groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
	     .addComponent(introLabel, 0, 10, Short.MAX_VALUE)
	     .addComponent(volumeIOHelp)
	     .addComponent(preferredOwnershipHelp)
	     .addComponent(volumeWirgdet, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
	groupLayout1.setVerticalGroup(groupLayout1.createSequentialGroup()
	     .addComponent(introLabel)
	     .addGap(6)
	     .addComponent(volumeIOHelp)
	     .addComponent(preferredOwnershipHelp)
	     .addGap(6)
	     .addComponent(volumeWirgdet, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
    }

    /**
     * Creates the volume to lun card.
     * 
     */
    private void createVolumeToLunCard()
    {
	JLabel introText = new JLabel(Resource.getString(
	    "CREATE_VOLUME_VOLUME_TO_LUN_CARD_INTRO_TEXT"));

        JLabel mappingOptionsLabel = new JLabel();
        ButtonGroup mappingButtonGroup = new ButtonGroup();
        JPanel comboPanel = new JPanel();
	JLabel hostLabel = new JLabel();

	GroupLayout groupLayout1 = new GroupLayout(m_VolumeToLunCard);
	m_VolumeToLunCard.setLayout(groupLayout1);

	mappingOptionsLabel.setText(Resource.getString(
		"CREATE_VOLUME_VOLUME_TO_LUN_CARD_MAPPING_LABEL"));
        m_DefaultMappingRadioButton.setText(Resource.getString(
		"CREATE_VOLUME_DEFAULT_MAPPING_BUTTON"));
        m_DefaultMappingRadioButton.setMnemonic(Resource.getChar(
		"CREATE_VOLUME_DEFAULT_MAPPING_MNEMONIC"));
        m_MapLaterRadioButton.setText(Resource.getString(
		"CREATE_VOLUME_MAP_LATER_BUTTON"));
        m_MapLaterRadioButton.setMnemonic(Resource.getChar(
		"CREATE_VOLUME_MAP_LATER_MNEMONIC"));
        mappingButtonGroup.add(m_DefaultMappingRadioButton);
	mappingButtonGroup.add(m_MapLaterRadioButton);

 	comboPanel.setBorder(BorderFactory.createEmptyBorder(5,20,5,5));
	comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.Y_AXIS));
	hostLabel.setText(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE"));
	hostLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE_MNEMONIC"));
	hostLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
	hostLabel.setLabelFor(m_HostTypeCombo);
	loadComboBox();
	m_HostTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
        GroupLayout groupLayout2 = new GroupLayout(comboPanel);
        comboPanel.setLayout(groupLayout2);
        groupLayout2.setHorizontalGroup(groupLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(hostLabel)
	     .addComponent(m_HostTypeCombo)
        );
        groupLayout2.setVerticalGroup(groupLayout2.createSequentialGroup()
             .addComponent(hostLabel)
             .addComponent(m_HostTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        groupLayout1.setHorizontalGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(introText, 0, 100, Short.MAX_VALUE)
             .addComponent(mappingOptionsLabel, 0, 100, Short.MAX_VALUE)
             .addComponent(m_DefaultMappingRadioButton)
             .addComponent(comboPanel)
             .addComponent(m_MapLaterRadioButton)
        );
        groupLayout1.setVerticalGroup(groupLayout1.createSequentialGroup()
             .addComponent(introText)
             .addGap(10)
             .addComponent(mappingOptionsLabel)
             .addGap(10)
             .addComponent(m_DefaultMappingRadioButton)
             .addComponent(comboPanel)
             .addGap(5)
             .addComponent(m_MapLaterRadioButton)
        );
    }
  
  
     /**
     * refresh Combo card data
     */ 
  private void resetVolumeToLunCard() 
  {
       loadComboBox();
  }
    
  
  
    /**
     * Loads/refreshes the combo Box
     */
    
    private void loadComboBox()
    {
        HostValuesIndex[] items = m_StorageArrayInfo.getHostValuesIndexes();
        int currentIndex = m_StorageArrayInfo.getDefaultHostPortTypeIndex();
        HostValuesIndex selected = null;
        LunMappingInfo [] lunTable;
        int idx, lun0used = 0;
        
        m_HostTypeIndex = currentIndex;
	
        m_HostTypeCombo.removeAllItems();
        lunTable = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
        for (idx = 0; idx < lunTable.length; idx++)
        {
            if (lunTable[idx].getLun() == ZERO_MAPPING)
            {
                lun0used = 1;
            }
        }

	for(idx = 0; idx< items.length; idx++) 
        {
            if(lun0used == 1)
            {
                if(!items[idx].getHostSpecificValues().getRestrictedLun0())
                {
                    m_HostTypeCombo.addItem(items[idx]);
                }
            }
            else
            {
                m_HostTypeCombo.addItem(items[idx]);
            }

	    if( items[idx].getIndex() == currentIndex )
                selected = items[idx];
	}                
	m_HostTypeCombo.setMaximumRowCount(3);
	m_HostTypeCombo.setSelectedItem(selected);
    }
    

    
    
    /**
     * Launches the success dialog.
     * 
     */
    private void launchSuccessDialog()
    {
	boolean volumeGroupHasFreeExtents = false;
	boolean otherVolumeGroupHasFreeExtents = false;
	boolean hasUnconfiguredCapacity = false;

	String newVolumeName = m_VolumeNameField.getText().trim();
	VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfos();
	VolumeGroupInfo volumeGroupInfo = null;
	FreeExtentInfo[] freeExtentInfos =
		m_StorageArrayInfo.getFreeExtentInfos();

	hasUnconfiguredCapacity =
		m_StorageArrayInfo.containsFreeDrives();

	// Determine if the volume group that this volume was created on
	// has another free extent in it.
	for (int i = 0; i < volumeInfos.length; i++)
	{
	    if (newVolumeName.equals(volumeInfos[i].getUserAssignedLabel()))
	    {
		volumeGroupInfo = volumeInfos[i].getVolumeGroupInfo();
		volumeGroupHasFreeExtents =
			volumeGroupInfo.getContainsFreeExtents();
		m_DefaultVolumeGroupName =
			volumeGroupInfo.getUserAssignedLabel();
		break;
	    }
	}

	if (!hasUnconfiguredCapacity && volumeGroupInfo != null)
	{
	    for (int i = 0; i < freeExtentInfos.length; i++)
	    {
		if (!volumeGroupInfo.getUserAssignedLabel().equals(
			freeExtentInfos[i].getVolumeGroupInfo().getUserAssignedLabel()))
		{
		    otherVolumeGroupHasFreeExtents = true;
		    break;
		}
	    }
	}

	if (volumeGroupHasFreeExtents
		|| hasUnconfiguredCapacity
		|| otherVolumeGroupHasFreeExtents)
	{
	    DialogPanel m_SuccessDialog = new MessagePanel(Resource.getString("SUCCESS_DIALOG_TITLE"), Resource.getString("SUCCESS_DIALOG_TEXT"), 3, DialogPanel.ButtonOption.YES_NO);
	    m_SuccessDialog.setDefaultButton(DialogPanel.YES_LABEL);
	    m_SuccessDialog.addDialogPanelListener(new DialogPanelListener()
	    {
		public void panelClosed(DialogPanelEvent event)
		{
		    DialogPanel source = (DialogPanel) event.getSource();
		    Object[] messageArgs = new Object[1];
		    if (source.getResponse().equals(DialogPanel.YES_LABEL))
		    {
                        // Again test for the maximum number of volumes
                        if (m_StorageArrayInfo.getVolumeInfos().length >= 
                            m_StorageArrayInfo.getFeatureParameters()
                                .getMaxVolumes())
                        {
                            messageArgs[0] = new Integer(
                                m_StorageArrayInfo.getFeatureParameters()
                                    .getMaxVolumes());
                            DialogPanel dialog1 = new MessagePanel(
                                Resource.getString("MB_MAX_VOLUMES_TITLE"), 
                                MessageFormat.format(Resource.getString("MB_MAX_VOLUMES_CREATED"), messageArgs), 
                                4, DialogPanel.ButtonOption.OK);
                            dialog1.addDialogPanelListener(
                                new DialogPanelListener()                
                            {
                                public void panelClosed(
                                    DialogPanelEvent event) 
                                {
                                    // allow to close
                                    m_AllowToClose = true;
                                    // close it
                                    dispatchEvent(new WindowEvent(
                                        CreateVolumeWizard.this, 
                                            WindowEvent.WINDOW_CLOSING));
                                }
                            });
                            dialog1.showDialog(CreateVolumeWizard.this, true);
                            return;
                        }

	    		if (m_PiCheckbox.isSelected() && SamUtilities.isPikesPeakController(m_StorageArrayInfo))	
	    		{
			    m_IAFWarningAlreadyShown = true;
			}

			// warning is accepted in case either of DA (or)IAF not supported
			m_DAWarningAlreadyShown = true;
			
			reSelectSelectFreeSpaceCard();
			resetCustomizeParametersCard();
			resetVolumeToLunCard();
		    }
		    else
		    {
			showFinalMessage(false);
		    }
		}
	    });
	    m_SuccessDialog.showDialog(this, true);
	}
	else
	{
	    showFinalMessage(true);
	}
    }

    /**
     * Enables or disables the Protection info feature check box according to 
     * the given boolean value
     * 
     * @param value true if the checkbox requires enable else false.
     */
    private void enableProtectionCheckbox( boolean value )
    {
        Trace.println(10, Level.INFO, 
                                " : enableProtectionCheckbox");
        if(m_PiCheckbox.isVisible())
        {
            m_PiCheckbox.setEnabled(value);
            m_PiNoteText.setEnabled(value);
        }
    }

    /**
     * Validates the name of a newly created volume.
     * 
     * @param name
     *            The name of the volume
     * @return True if the name is valid.
     */
    private boolean validateName(String name)
    {
	if (!Utilities.isNameValid(name))
	{
	    // failed check
	    DialogPanel nameDialog = new MessagePanel(
		Resource.getString("INVALID_NAME_ERROR"), 
		Resource.getString("INVALID_NAME"),
		4, DialogPanel.ButtonOption.OK);
	    nameDialog.setDefaultButton(DialogPanel.OK_LABEL);
	    nameDialog.showDialog(CreateVolumeWizard.this, true);
	    nameDialog.addDialogPanelListener(new DialogPanelListener()
	    {
		public void panelClosed(DialogPanelEvent event)
		{
		    // Reset the focus to the volume name text field.
		    m_VolumeNameField.requestFocus();
		}
	    });
	    return false;
	}
	else
	{
	    // Passes check.
	    return true;
	}
    }

    /**
     * Displays the final volume created message and closes the wizard
     * when it is dismissed.
     * 
     */
    private void showFinalMessage(boolean noSpaceLeft)
    {
	String message = "";

	if(noSpaceLeft)
	    message = Resource.getString("VOLUME_CREATED_NO_SPACE_LEFT");
	else
	    message = Resource.getString("VOLUME_CREATED_MESSAGE");

	DialogPanel volumeCreatedDialog =
	    new MessagePanel(Resource.getString("VOLUME_CREATED_TITLE"),
		    message, 3, DialogPanel.ButtonOption.OK);

	volumeCreatedDialog.setDefaultButton(DialogPanel.OK_LABEL);
	volumeCreatedDialog.showDialog(this, true);

	volumeCreatedDialog.addDialogPanelListener(new DialogPanelListener()
	{
	    public void panelClosed(DialogPanelEvent event)
	    {
		m_AllowToClose = true;
		dispatchEvent(new WindowEvent(CreateVolumeWizard.this, 
		    WindowEvent.WINDOW_CLOSING));
	    }
	});

    }

    /**
     * resets the wizard with the selectFreeCard as the current Card.
     * 
     */
    private void reSelectSelectFreeSpaceCard()
    {
	// Reset the data in the volume candidate panel.
	m_SelectFreeSpacePanel.setDefaultFreeExtent(null);
	m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1, -1);

	// reset the wizard.
	initWizard();

	// update the volume capacity panel (spinner model).
	m_VolumeCapacityPanel.updateSpinBox(true);

	// update the nextbutton.
	changeFinishToNext();

	// reselect this card.
	onNextFinish();

	// disable the back button
	m_BackButton.setEnabled(false);
	m_BackButton.setVisible(false);

	// Update the next/finish button.
	changeFinishToNext();
    }


    /**
     * Invokes the default next/finish handling.
     */
    public void standardOnNextFinish()
    {
	super.onNextFinish();
    }


    /**
     * This method will set the capacity and drivetype 
     * according to the default free extent info object.
     *
     */
    private void showingFreeSpaceIntroCard()
    {
	long freeCapacity = 0;
	int raidLevel = 0;
	Object[] messageArgs = new Object[1];
	Object[] messageArgs2 = new Object[2];
	Object[] messageArgs3 = new Object[3];
	VolumeGroupInfo volumeGroupInfo;
	
	// The wizard starts with free space on the 
	// default volume group in the intro card.
	// This will paint the info pane and
	// the configured label.
	// Hide the help buttons.
	m_CapacityHelpButton.setVisible(false);
	m_DriveTypeHelpButton.setVisible(false); 
	
	// First get the raw (must be raw) capacity of the default free extent.
	freeCapacity = m_DefaultFreeExtentInfo.getRawCapacity();
	
	// Now get the default volume group for this free extent info.
	volumeGroupInfo = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
	m_DefaultVolumeGroupName = volumeGroupInfo.getUserAssignedLabel();
	
	// Get the raid level for the default volume group.
	raidLevel = SamUtilities.getRAIDLevelDisplayValue(
	    m_StorageArrayInfo, volumeGroupInfo);
	
        // set the configured intro text
        messageArgs3[0]=DisplayCapacity.format(freeCapacity, true).toString();
	messageArgs3[1]=m_DefaultVolumeGroupName;
	messageArgs3[2]=new Integer(raidLevel);
	m_IntroductionIntroTextArea.setText(
	    MessageFormat.format(Resource.getString(
	    "CREATE_VOLUME_INTRODUCTION_CARD_CONFIGURED_INTRO_TEXT"),
	    messageArgs3));

	// Determines if there are mixed drive types in the array.
        if(!m_HasMixedDriveTypes)
        {
	    // No mixed drive types - put the basic message with configured capacity.
	    messageArgs[0]=DisplayCapacity.format(
		freeCapacity, true).toString();
	    m_IntroductionCapacityLabel.setText(
		MessageFormat.format(Resource.getString(
		"CREATE_VOLUME_INTRODUCTION_CARD_FREE_LABEL"),
		messageArgs));
	}
	else
	{
	    // Mixed drive types - put some more specific data.
	    // First we need to get the drive type for this volume group.
	    DriveInfo[] volumeDrives = 
		m_StorageArrayInfo.getDriveInfosInVolGroup(
		    m_DefaultFreeExtentInfo.getVolumeGroupRef());
	    
	    // Ok, if it's mixed drive types - just take the first one.
	    m_DriveType = volumeDrives[0].getPhyDriveType().getValue();
	    
	    // Show the fact that they are all not the same
	    messageArgs2[0]=DisplayCapacity.format(
		freeCapacity, true).toString();
	    messageArgs2[1] = SamUtilities.driveTypeValueToString(m_DriveType);
	    // set the configured/mixed drive types intro text
	    m_IntroductionCapacityLabel.setText(
		MessageFormat.format( Resource.getString(
		    "CREATE_VOLUME_INTRODUCTION_CARD_FREE_MIXED_LABEL"),
		    messageArgs2));
	}
	
	// Set the icon for the information panel label.
	m_IntroductionCapacityLabel.setIcon(Resource.getIcon(
	    "ICON_FREE_CAPACITY"));
	
	// Show the information about free space.
	m_IntroductionCapacityLabel.setVisible(true);
	
	// Tell the select free space panel what volume group to hilite...
	m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupName);
    }

    /**
     * Requests the focus for the capacity spinbox.
     *      
     */
    public void ancestorAdded(AncestorEvent event)
    {
        if (m_VolumeCapacityPanel != null)
        {
            m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
        }
    }

    /**
     * Method not implemented.
     */
    public void ancestorMoved(AncestorEvent event)
    {
    }
    
    /**
     * Method not implemented.
     */
    public void ancestorRemoved(AncestorEvent event)
    {
    }

    /**
     * Deselects the PI checkbox when no host interface supports DA, or
     * warns when only some host interfaces do not support DA.
     *
     */
    private void displayDANotSupportedWarning()
    {
	IOInterfaceTypeData[] ioInterfaceTypeDataArray = null;
        int hostInterfacesInOneController = 0;
        Vector nonDASupportedHostInterfaces = null;

        // Get the number of host interfaces in one controller
        if ((ioInterfaceTypeDataArray = SamUtilities.getHostInterfacesInOneController(m_Facade)) != 
            null)
        {
            hostInterfacesInOneController = ioInterfaceTypeDataArray.length; 
	}

        // Get previously obtained DA not supported host interface types. 
        nonDASupportedHostInterfaces = SamUtilities.getNonDASupportedHostInterfaceTypes(m_Facade);

        if (hostInterfacesInOneController > 0)
        { 
           if (nonDASupportedHostInterfaces.size() == hostInterfacesInOneController)
           {
               m_PiCheckbox.setSelected(false);
           }
           else if (nonDASupportedHostInterfaces.size() > 0)
           {
               showDANotSupportedWarningDialog(nonDASupportedHostInterfaces);
	   }
	}
    }

    /**
     * Shows a warning dialog for Data Assurance not supported for this Interface
     * @param nonDASupport host interface types that are not Data Assurance capable
     */
    private void showDANotSupportedWarningDialog(Vector nonDASupport)
    {
	String nonDASupportedInterface = SamUtilities.getHostInterfaceType(((zaltevo.v1080api06.symbol.IOInterfaceType)nonDASupport.firstElement()));

	if (!m_DAWarningAlreadyShown)
	{
	    new MessagePanel(Resource.getString("DA_NOT_SUPPORTED_TITLE"), 
		MessageFormat.format(Resource.getString("DA_NOT_SUPPORTED_MESSAGE"),
		    nonDASupportedInterface), 2, DialogPanel.ButtonOption.OK).showDialog(this, true);
	}
    }

    /**
     * Shows a warning dialog that IAF is not supported; the volume is
     * created when OK is clicked.
     */
    private void showIAFNotSupportedWarningDialog()
    {
	MessagePanel iafMessagePanel = new MessagePanel(
    Resource.getString("IAF_NOT_SUPPORTED_TITLE"), 
    Resource.getString("IAF_NOT_SUPPORTED_MESSAGE"), 
		    2, DialogPanel.ButtonOption.OK_CANCEL);

	// Invoked when OK/ cancel option is clicked.
	iafMessagePanel.addDialogPanelListener(new DialogPanelListener()
	{
	    public void panelClosed(DialogPanelEvent event)
	    {
		DialogPanel source = (DialogPanel)event.getSource();

		if (source.getResponse().equals(DialogPanel.OK_LABEL))
		{
		    // Create volume sequence when OK is clicked in warning msg
		    creatingVolumeOnFinish();
		}
		else if (source.getResponse().equals(DialogPanel.CANCEL_LABEL))
		{
		    // Show the same card when Cancel option is clicked in warning msg
		    showingCard(getCurrentCard());
		}
	    }
	});
		
	iafMessagePanel.showDialog(this, true);
    }

}
