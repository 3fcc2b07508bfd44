/*
 * Runs a card-based Swing wizard that creates a volume on a storage array, either in a new volume
 * group built from unconfigured drives or in an existing group's free extent. showingCard runs
 * before a card appears and sets its title, back target and data. showedCard runs after it appears
 * and picks the card Next leads to, using m_NewVolumeGroup and the recommended/customize radio
 * buttons. Fields such as m_VolumeCandidate, m_GetVolumeCandidates, m_CurrentTask and m_SpinBoxMax
 * carry state between cards and listener callbacks. onFinish copies the chosen values into fields
 * before it starts the creation worker, and the mapping card's next card is the select-free-space
 * card.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.DecimalSpinBox;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.VolumeUsagePanel;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.MessageBoxWithCheckBox;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeCandidate;
import zaltevo.v0912api03.symbol.VolumeGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One object listens for all three event kinds: action events from the recommended/customize
 * buttons, list selections from the candidate and free-space panels, and item changes from the
 * capacity units combo. Each callback therefore compares the event source before acting, so any
 * new listener registration on this object needs a matching source check.
 */
public class CreateVolumeWizard
extends WizardDialog
implements ActionListener, 
           ListSelectionListener, 
           ItemListener
{
    public static final boolean WRITE_ZEROS_ON_VOLUME = false;

    //
    // Card Names.
    //
    private static final String INTRODUCTION_CARD           = "IntroductionCard";
    /**
     * These names are the keys passed to addCard and the values compared in showingCard,
     * showedCard, onNextFinish and onCancel, so each one must stay distinct and be spelled the
     * same everywhere.
     */
    private static final String SELECT_FREE_SPACE_CARD      = "SelectFreeSpaceCard";
    private static final String CREATE_VOLUME_GROUP_CARD    = "CreateVolumeGroupCard";
    private static final String VOLUME_PARAMETERS_CARD      = "VolumeParametersCard";
    private static final String CUSTOMIZE_PARAMETERS_CARD   = "CustomizeParametersCard";
    private static final String VOLUME_TO_LUN_CARD          = "VolumeToLunCard";

    /**
     * This is the floor the capacity spin box gets when the candidate's usable size in the chosen
     * unit is at least this much. Smaller candidates get a floor of 0.0 instead, so the minimum
     * never exceeds the maximum. For example, a candidate worth 0.0005 in the current unit gets
     * minimum 0.0 and maximum 0.0005.
     */
    private static final double  NON_ZERO_MINIMUM = 0.001;
    private static final int    VOLUME_CREATE_WAIT_TIME_MIL = 3000;
    
    //
    // Hard coded values for the dimensions for the whole dialog.
    //
    private static final int DIALOG_DEFAULT_WIDTH = 680;
    private static final int DIALOG_DEFAULT_HEIGHT = 600;
    /**
     * Capacities are scaled to thousandths so onNextFinish can compare entered and available sizes
     * as longs. For example, 12.345 becomes 12345, which keeps three decimal digits of the chosen
     * unit.
     */
    private static final int DECIMAL_DIGITS_DIVISOR = 1000;
    
    /**
     * These are the values of m_CurrentTask. onFinish sets TASK_CREATE_VOLUME before it starts the
     * worker, and valueChanged consumes TASK_REINIT_WIZARD on the next settled selection and
     * resets the field to TASK_NO_TASK.
     */
    private static final int TASK_NO_TASK = 1;
    private static final int TASK_CREATE_VOLUME = 2;
    private static final int TASK_REINIT_WIZARD = 3;
    
    /**
     * updateSpinBox raises the spin box ceiling to this value for a moment, so an earlier value
     * can be positioned without the smaller limit getting in the way.
     */
    private static final double MAX_DOUBLE = Double.MAX_VALUE;
    
    /**
     * launchVolumeGroupSuccessDialog casts this window to PreferenceStoreProvider. A parent that
     * does not implement that interface will fail with a ClassCastException once the
     * create-volume-group card is left with Next.
     */
    Window  m_Parent;
    private HelpBroker m_HelpBroker;
    StorageArrayFacade      m_Facade;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * When this is true, the next showing of the create-volume-group card repopulates the
     * candidate tables, or the volume-parameters card takes its candidate from the free-space
     * panel in the existing-group case. Both branches clear it, so returning to a card with Back
     * keeps the user's current row. Leaving the select-free-space card for a new group sets it
     * again.
     */
    boolean                 m_GetVolumeCandidates = true;
    /**
     * Holds the drives given to the DriveInfo constructor. The candidate panel and the intro card
     * use them, and they are dropped once the select-free-space card has been shown, so later
     * candidates are no longer limited to them.
     */
    private DriveInfo[] m_DefaultDriveInfo;
    
    int                     m_CurrentTask = TASK_NO_TASK;
    
    /**
     * True means the volume goes into a new group made from unconfigured drives; false means it
     * uses an existing free extent. It routes showedCard either to the create-volume-group card or
     * straight to the volume-parameters card, and valueChanged refreshes it from the free-space
     * panel.
     */
    private boolean         m_NewVolumeGroup = false;
    /**
     * Stays true until the select-free-space card has been shown. It decides whether Back from the
     * group or parameters card returns to the introduction card or to the select-free-space card.
     */
    private boolean         m_IsFirstTime = true;
    private boolean         m_HasMixedDriveTypes = false;
    /**
     * Only the free-extent constructor sets this. isVolumeGroupFull and showingFreeSpaceIntroCard
     * read it when the introduction card is shown for an existing-group volume.
     */
    private FreeExtentInfo  m_DefaultFreeExtentInfo;
    /**
     * Drive technology value used to filter volume candidates and to total unconfigured capacity.
     * It starts at 0 and is set by a constructor, by the free-space panel when that card is left,
     * or by the intro card code on mixed arrays.
     */
    private int             m_DriveType = 0;
    /**
     * Sequence number of the group holding the volume just created. launchSuccessDialog records
     * it, and the select-free-space card passes it to populateFreeExtentList; it stays 0 before
     * any volume is found.
     */
    private int             m_DefaultVolumeGroupNum;
    
    boolean                 m_AllowToClose = false;
    
    //
    // Introduction card data.
    //
    private JPanel          m_IntroductionCard = new JPanel();
    private JLabel          m_IntroductionCapacityLabel = new WorkaroundJLabel();
    private TextAreaNoFocus m_IntroductionIntroTextArea;
    private QuickHelpButton m_CapacityHelpButton;
    private QuickHelpButton m_DriveTypeHelpButton;
    
    //
    // Select Free Space data.
    //
    private JPanel                  m_SelectFreeSpaceCard = new JPanel();
    private SelectFreeSpacePanel    m_SelectFreeSpacePanel;
    private TextAreaNoFocus         m_SelectFreeSpaceIntroTextArea;
    
    //
    // Create Volume Group card.
    //
    private VolumeCandidatePanel    m_VolumeCandidatePanel = null;
    VolumeCandidate                 m_VolumeCandidate      = null;
 
    private JPanel m_CreateVolumeGroupCard = new JPanel();
    
    //
    // Volume Parameters card.
    //   
    private JPanel                  m_VolumeParametersCard = new JPanel();
    private CapacityUnitsJComboBox  m_CapacityUnitsComboBox = null;
    private DecimalSpinBox          m_CapacitySpinBox = new DecimalSpinBox();
    JTextField                      m_VolumeNameField = new JTextField();
    private JRadioButton            m_RecommendedRadioButton = new JRadioButton();
    private JRadioButton            m_CustomizeRadioButton = new JRadioButton();
    private JLabel                  m_MaximumCapacityLabel = new WorkaroundJLabel();
    private JLabel                  m_VolumeGroupRaidLevel = new WorkaroundJLabel();

    /**
     * Holds the spin box text parsed back after the box was placed at its maximum.
     * gatherVolumeParameters compares the user's text with it: if they are equal, the user kept
     * the offered maximum, and the spin box's own value is sent instead of the parsed text.
     */
    private double                  m_SpinBoxMax = 0;
    
    //
    // Customize Volume Parameters card.
    //
    private JPanel                  m_CustomizeParametersCard = new JPanel();
    private VolumeUsagePanel         m_VolumeUsagePanel;
    private JRadioButton            m_SlotARadioButton = new JRadioButton();
    private JRadioButton            m_SlotBRadioButton = new JRadioButton();
    private JLabel                  m_VolumeNameLabel = new WorkaroundJLabel();
    private JLabel                  m_VolumeCapacityLabel = new WorkaroundJLabel();
        
    //
    // Volume To Lun Card.
    //
    private JPanel                  m_VolumeToLunCard = new JPanel();
    private JRadioButton            m_DefaultMappingRadioButton = new JRadioButton();
    JRadioButton                    m_MapLaterRadioButton = new JRadioButton();
    JComboBox                       m_HostTypeCombo = new JComboBox();
    /**
     * Index into the array's host port type list. loadComboBox first sets it to the array default,
     * and onFinish replaces it with the index carried by the selected combo item.
     */
    int                      m_HostTypeIndex;
    
    /**
     * These values are filled by gatherVolumeParameters just before the worker starts. m_Capacity
     * is the spin box amount multiplied by the divisor of the chosen unit.
     */
    ControllerInfo m_ControllerInfo = null;
    long              m_Capacity = 0;
    int             m_SegmentSize = 0;
    int             m_ReadAhead = 0;
        
    /**
     * True only when the wizard was built without an introduction card. The select-free-space card
     * is then the first card: it shows its alternate title, intro text and radio label, and Cancel
     * on it cancels normally instead of showing the final message.
     */
    boolean         m_FirstTimeForSelectFreeSpaceCard = false;
             
    /**
     * Builds the wizard with the introduction card included.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker, true);
    }

    /**
     * Creates every card in order and adds each under its name and help topic. The introduction
     * card is added only when showIntroCard is true; otherwise the select-free-space card is
     * marked as the entry card. Mixed drive technology is detected before the cards are built,
     * because the intro text code reads that flag.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                              boolean showIntroCard)
    {
        super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker,
              "create_vol_wiz_intro");

        m_Parent=parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The array information is read once here, and most later lookups of volumes, controllers
        // and host types in this class use this field. isVolumeGroupFull is the exception and asks
        // the facade again.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setSize(680,600);
        
        // This is the default for the plain constructors. The overloads below delegate here and
        // then overwrite it.
        m_NewVolumeGroup = true;
        
        //
        // Figure out if there is mixed drive technology.
        //
        m_HasMixedDriveTypes = false;
        // Finds the first tray that has drive slots, so trays without slots never take part in the
        // comparison. For example, slot counts 0, 12, 12 give i = 1, and only trays 1 and 2 are
        // compared.
        TrayInfo[] trayInfos = m_StorageArrayInfo.getTrayInfos();
        int i=0;
        while (i < trayInfos.length && trayInfos[i].getNumDriveSlots() <= 0)
            i++;
        // Each later populated tray is compared with that first one, and a single different
        // technology type marks the array as mixed and ends the loop. If no tray has slots, i
        // equals the length and the loop body never runs.
        for (int j=i+1; j < trayInfos.length; j++)
        {
            if (trayInfos[j].getNumDriveSlots() > 0)
            {
                if (trayInfos[i].getTrayTechnologyType().getValue() !=
                    trayInfos[j].getTrayTechnologyType().getValue())
                {
                    m_HasMixedDriveTypes = true;
                    if (Trace.isTracing(10))
                        Trace.println(10, "has mixed drive types");
                    break;
                }
            }
        } // End of for j loop.
            
        //
        // Create cards.
        //
        if (showIntroCard)
        {
            createIntroductionCard();
            addCard(m_IntroductionCard, INTRODUCTION_CARD, 
                    "create_vol_wiz_intro");
        }
        else
        {
            // Without an introduction card, the select-free-space card becomes the starting point,
            // which changes its title, its texts and the Cancel behaviour.
            m_FirstTimeForSelectFreeSpaceCard = true;
        }
        createSelectFreeSpaceCard();
        addCard(m_SelectFreeSpaceCard, SELECT_FREE_SPACE_CARD, 
                "create_vol_wiz_allcapacity");
        createCreateVolumeGroupCard();
        addCard(m_CreateVolumeGroupCard, CREATE_VOLUME_GROUP_CARD, 
                "create_vol_wiz_vgparam");
        createVolumeParametersCard();
        addCard(m_VolumeParametersCard, VOLUME_PARAMETERS_CARD, 
                "create_vol_wiz_volparam");
        createCustomizeParametersCard();
        addCard(m_CustomizeParametersCard, CUSTOMIZE_PARAMETERS_CARD, 
                "create_vol_wiz_adv_param");
        createVolumeToLunCard();
        addCard(m_VolumeToLunCard, VOLUME_TO_LUN_CARD, 
                "create_vol_wiz_defmap");
        // The selection listener is added only here because m_VolumeCandidatePanel is created
        // inside createCreateVolumeGroupCard. Moving this line above that call would dereference
        // null.
        m_VolumeCandidatePanel.addListSelectionListener(this);

        // Closing the window, including through cancel(), goes to this listener.
        addWindowListener(new CreateVolumeWizardClosure(this));
    }
    
    /**
     * Starts the wizard from an existing free extent. The panel preselects that extent, and its
     * unconfigured-capacity default is turned off by passing false and -1.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, 
                              FreeExtentInfo defaultFreeExtent, 
                              HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);

        m_NewVolumeGroup = false;
        // These panel calls must follow the delegated constructor, because m_SelectFreeSpacePanel
        // is created there.
        m_SelectFreeSpacePanel.setDefaultFreeExtent(defaultFreeExtent);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        m_DefaultFreeExtentInfo = defaultFreeExtent;
    }

    /**
     * Starts the wizard from specific drives. The first drive's type becomes the panel's
     * unconfigured-capacity default, so the array needs at least one element or this line throws.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, 
                              DriveInfo[] driveInfo, 
                              HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);

        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.
            setDefaultUnconfiguredCapacity(true, driveInfo[0].getPhyDriveType().getValue());
        m_DefaultDriveInfo = driveInfo;
    }
    
    /**
     * Starts the wizard from unconfigured capacity of one drive type. That type is handed to the
     * panel and kept for the candidate lookup on the create-volume-group card.
     */
    public CreateVolumeWizard(Window parent, StorageArrayFacade facade, 
                              int driveType, HelpBroker helpBroker)
    {
        this(parent, facade, helpBroker);

        m_NewVolumeGroup = true;
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(true, driveType);
        m_DriveType = driveType;
    }

    /**
     * Each call that shows the wizard runs initWizard again, so the proposed name, the map-later
     * availability and the default owner are refreshed even if the dialog is already open.
     * super.setVisible(true) runs only when the dialog is not yet visible.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            initWizard();
            if (!isVisible())
                super.setVisible(true);
        }
        else
        {
            super.setVisible(false);
        }
    }
        
    /**
     * Switching between recommended and customize changes the next card at once, because
     * showedCard chose it only when the parameters card first appeared. Choosing customize also
     * resets that card, so the usage defaults follow the current candidate's RAID level and the
     * controller states.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object  source  = event.getSource();

        if (source == m_RecommendedRadioButton)
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if (source == m_CustomizeRadioButton)
        {
            setNextCard(CUSTOMIZE_PARAMETERS_CARD);            
            resetCustomizeParametersCard();
        }
    }
    
    /**
     * Handles settled selections from both panels. Next is enabled only when a candidate exists,
     * except that a new-group choice on the free-space panel enables it because the candidate is
     * picked on a later card. The spin box is then reset to the new maximum, and a pending re-init
     * finally restarts the wizard from the selection.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        Object  source  = event.getSource();       
		
		// Events sent while a selection is still being adjusted are skipped, so the state changes
		// once per completed selection.
		if (!event.getValueIsAdjusting()) {
			if (source == m_VolumeCandidatePanel) 
			{
				m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
				m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
			}
			else if (source == m_SelectFreeSpacePanel) 
			{
				m_VolumeCandidate= m_SelectFreeSpacePanel.getVolumeCandidate();
				m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
				if (!m_NewVolumeGroup)
					m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
				else
					m_NextFinishButton.setEnabled(true);
			}
			// Every settled selection moves the spin box to the new candidate's maximum and
			// discards any capacity the user had typed.
			updateSpinBox(true);
			if (m_CurrentTask == TASK_REINIT_WIZARD)
			{
				// The flag is cleared before the calls below, so selection events raised during
				// re-initialization do not run this branch again. With no candidate the wizard
				// restarts from the select-free-space card; otherwise it refreshes its defaults
				// and returns to the volume-parameters card.
				m_CurrentTask = TASK_NO_TASK;
				if (m_VolumeCandidate == null) 
				{
					reSelectSelectFreeSpaceCard();
				}
				else 
				{
					initWizard();
					// onBack checks the name first and then goes to the back card set here, so the
					// wizard lands on the volume-parameters card.
					setBackCard(VOLUME_PARAMETERS_CARD);
					onBack();
				}
			}
		}
    }

    /**
     * Changing the unit recomputes the limits in the new unit but puts back the number the user
     * had typed, rather than jumping to the maximum as a candidate change does.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if (event.getSource() == m_CapacityUnitsComboBox)
            updateSpinBox(false);
    }
        
    /**
     * Cancel is sent as a window-closing event, so the listener added in the constructor handles
     * it the same way as closing the window.
     */
    public void cancel()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Runs after a card is displayed and sets only the card that Next leads to. The introduction
     * and select-free-space cards branch on m_NewVolumeGroup, the parameters card branches on the
     * recommended button, and the mapping card points to the select-free-space card.
     */
    protected void showedCard(String cardName)
    {
        if (cardName.equals(INTRODUCTION_CARD))
        {
            if (m_NewVolumeGroup)
                setNextCard(CREATE_VOLUME_GROUP_CARD);
            else
                setNextCard(VOLUME_PARAMETERS_CARD);
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setNextCard(VOLUME_PARAMETERS_CARD);
        }
        else if (cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            if (m_RecommendedRadioButton.isSelected())
                setNextCard(VOLUME_TO_LUN_CARD);
            else
                setNextCard(CUSTOMIZE_PARAMETERS_CARD);
        }
        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            setNextCard(VOLUME_TO_LUN_CARD);
        }
        else if (cardName.equals(VOLUME_TO_LUN_CARD))
        {
            setNextCard(SELECT_FREE_SPACE_CARD);
        }
        else if (cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            // Leaving the free-space card drops the preselected drives, so the next candidate
            // lookup is limited only by the drive type chosen there.
            m_DefaultDriveInfo = null;
            if (m_NewVolumeGroup)
            {
                setNextCard(CREATE_VOLUME_GROUP_CARD);
                // The drive type comes from the panel at this moment, so it is ready before the
                // create-volume-group card repopulates its tables.
                m_DriveType = m_SelectFreeSpacePanel.getUnconfiguredDriveType();
                
                //
                // We need to get the volume candidates.
                //
                m_GetVolumeCandidates = true;
            }
            else
                setNextCard(VOLUME_PARAMETERS_CARD);
        }
    }
        
    /**
     * Marks the create task and reads the host type from the combo. gatherVolumeParameters must
     * run before the worker starts, because the worker is given this wizard and the fields it
     * fills are the only place the chosen values are kept.
     */
    protected void onFinish()
    {
        m_CurrentTask = TASK_CREATE_VOLUME;
        // The cast holds because loadComboBox fills the combo only with NVSRamStringIndex items.
        m_HostTypeIndex = ((NVSRamStringIndex) m_HostTypeCombo.getSelectedItem()).getIndex();
        gatherVolumeParameters();
        (new CreateVolumeWizardClosure2(this, this, m_Facade)).start();
    }

    /**
     * Compares the number of volumes in the default extent's group, taken from fresh facade data,
     * with the array's per-group maximum. At or above that limit it closes the wizard, shows a
     * message with the group's sequence number in its title and text, and returns true, so the
     * caller skips filling in the intro text.
     */
    private boolean isVolumeGroupFull()
    {
        Object unused = null;
        Object unused2 = null;
        Object unused3 = null;
        Object unused4 = null;
        
        VolumeGroup volumeGroupInfo = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        StorageArrayInfo staInfo = m_Facade.getStorageArrayInfo();
        VolumeInfo[] volumes = staInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        if (volumes != null && volumes.length >= 
            staInfo.getFeatureParameters().getMaxVolumesPerGroup())
        {
            closeWindow();
            Object[] args = { new Integer(volumeGroupInfo.getSequenceNum()) };
			String tmpMsg1 = Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE_TITLE");
			String title = MessageFormat.format(tmpMsg1, args);
			String tmpMsg2 = Resource.getString("MAX_VOLUME_ON_GROUP_MESSAGE");
			String msg = MessageFormat.format(tmpMsg2, args);
            (new MessageBox((Window) m_Parent, title,
                msg,
                2, 4,
                10)).setVisible(true);
            return true;
        }        
        return false;            
    }
    
    /**
     * Runs before a card is displayed. Every card starts with Next enabled and labelled Next, and
     * each branch then sets its title, back card and data; only the mapping card changes the
     * button to Finish.
     */
    protected void showingCard(String cardName)
    {
        Object[] args = new Object[1];
        double maxUnit = 0.0;
        
        // Next is re-enabled on each card change. The create-volume-group branch and onNextFinish
        // narrow it again to whether a candidate exists.
        m_NextFinishButton.setEnabled(true);
        changeFinishToNext();
        if (cardName.equals(INTRODUCTION_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_INTRODUCTION_CARD_TITLE"));
            setBackCard(null);
            if (m_NewVolumeGroup)
            {
                if (!m_HasMixedDriveTypes)
                    showingNoMixedNewVolumeGroupIntroCard();
                else
                    showingMixedNewVolumeGroupIntroCard();
            }
            else
            {
                // For an existing group the intro text is filled only when the group can take
                // another volume. The spin box is updated in both cases.
                if (!isVolumeGroupFull())
                    showingFreeSpaceIntroCard();
                updateSpinBox(true);
            }
        }
        else if (cardName.equals(CREATE_VOLUME_GROUP_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_TITLE"));
            // Until the select-free-space card has been shown, Back leads to the introduction
            // card.
            if (m_IsFirstTime)
                setBackCard(INTRODUCTION_CARD);
            else
                setBackCard(SELECT_FREE_SPACE_CARD);
            // The tables are rebuilt only when flagged. Coming back to this card with Back
            // therefore keeps the user's row, while a new drive type chosen on the free-space card
            // forces a rebuild.
            if (m_GetVolumeCandidates)
            {
                m_VolumeCandidatePanel.setDriveType(m_DriveType);
                m_VolumeCandidatePanel.setUserDefinedDrives(m_DefaultDriveInfo);
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }
            m_VolumeCandidate = m_VolumeCandidatePanel.getVolumeCandidate();
            updateSpinBox(true);
            m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
        }
        else if (cardName.equals(VOLUME_PARAMETERS_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_PARAMETERS_CARD_TITLE"));
            // A new-group volume always goes back to the group card. An existing-group volume goes
            // back to the introduction or the free-space card, depending on whether the free-space
            // card has been reached yet.
            if (m_NewVolumeGroup)
            {
                setBackCard(CREATE_VOLUME_GROUP_CARD);
            }
            else
            {
                // For an existing group the candidate comes from the free-space panel, and it is
                // taken only once per selection made there.
                if (m_GetVolumeCandidates)
                {
                    m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                    m_GetVolumeCandidates = false;
                }
                if (m_IsFirstTime)
                    setBackCard(INTRODUCTION_CARD);
                else
                    setBackCard(SELECT_FREE_SPACE_CARD);
            }

            // Puts the candidate's usable size, as a GB string, into the maximum-capacity label
            // and its RAID level value into the RAID label.
            args[0] = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
			String tmpMsg1 = Resource.getString("CREATE_VOLUME_MAX_CAPACITY");
			String tmpName1 = MessageFormat.format(tmpMsg1, args);
            m_MaximumCapacityLabel.setText(tmpName1);
            
            args[0] = new Integer(m_VolumeCandidate.getRaidLevel().getValue());
			String tmpMsg2 = Resource.getString("CREATE_VOLUME_GROUP_RAID");
			String tmpName2 = MessageFormat.format(tmpMsg2, args);
            m_VolumeGroupRaidLevel.setText(tmpName2);
        }
        else if (cardName.equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_TITLE"));

            args[0] = m_VolumeNameField.getText().trim();

			String tmpMsg1 = Resource.getString("CREATE_VOLUME_VOLUME_NAME");
			String tmpName1 = MessageFormat.format(tmpMsg1, args);
            m_VolumeNameLabel.setText(tmpName1);
            
            // Shows the entered capacity as a GB string by multiplying the typed number by the
            // divisor of the selected unit. Text that cannot be parsed counts as 0.
            args[0] = 
                DisplayCapacity.convertToGBString(getNumericValue(m_CapacitySpinBox.getTextValue())*
                                                  DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]);
			String tmpMsg2 = Resource.getString("CREATE_VOLUME_VOLUME_CAPACITY");
			String tmpName2 = MessageFormat.format(tmpMsg2, args);
            m_VolumeCapacityLabel.setText(tmpName2);
            
            setBackCard(VOLUME_PARAMETERS_CARD);
        }       
        else if (cardName.equals(VOLUME_TO_LUN_CARD))
        {
            setTitle(Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_TITLE"));
            
            if (m_RecommendedRadioButton.isSelected())
                setBackCard(VOLUME_PARAMETERS_CARD);
            else
                setBackCard(CUSTOMIZE_PARAMETERS_CARD);
            changeNextToFinish();
        }
        else if (cardName.equals(SELECT_FREE_SPACE_CARD))
        {
            // When the wizard started here, the card uses the alternate title, radio label and
            // intro text. Otherwise the default radio label comes back and the standard texts are
            // used.
            if ( m_FirstTimeForSelectFreeSpaceCard)
            {
                setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_TITLE"));                
                m_SelectFreeSpacePanel.setDiffGroupRadioButtonLabel(
                    Resource.getString("DIFF_GROUP_TALP_RADIO_BUTTON"),
                    Resource.getChar("DIFF_GROUP_TALP_RADIO_BUTTON_MNEMONIC"));
                m_SelectFreeSpaceIntroTextArea.setText(
                    Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TALP_INTRO_TEXT"));                
            }
            else
            {
                m_SelectFreeSpacePanel.setDefaultTextDiffGroupRadioButtonLabel();
                setTitle(Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_TITLE"));                
                m_SelectFreeSpaceIntroTextArea.setText(
                    Resource.getString("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
            }
            // Reloads the free extents and passes the group number recorded by
            // launchSuccessDialog.
            m_SelectFreeSpacePanel.populateFreeExtentList(m_DefaultVolumeGroupNum);            
            setBackCard(null);
            // From now on, Back on the group and parameters cards leads here instead of to the
            // introduction card.
            m_IsFirstTime = false;
        }
    }
  
    /**
     * Going back is blocked by an invalid name just like going forward, because both paths check
     * the name field first.
     */
    protected void onBack()
    {
        String name = m_VolumeNameField.getText().trim();
        if (!validateName(name))
            return;
        super.onBack();
    }
 
    /**
     * Checks the name, then, when a candidate exists, compares the entered capacity with the
     * candidate's usable size, both in thousandths of the chosen unit. For example, a usable size
     * worth 100.4 gives 100400, so typing 100.5 (100500) is rejected with 100.4 shown as the
     * limit. Card-specific checks follow before the wizard advances.
     */
    protected void onNextFinish()
    {
        long groupCapacity = 0;
        long volumeCapacity = 0;
        String name = m_VolumeNameField.getText().trim();
        
        if (!validateName(name))
            return;
            
        if (m_VolumeCandidate != null)
        {
            groupCapacity = m_VolumeCandidate.getUsableSize();
            try
            {
                // The entered value is truncated to thousandths. If the text cannot be parsed,
                // volumeCapacity stays 0 and passes the size check.
                volumeCapacity = 
                    (long)(NumberFormat.getInstance().parse(m_CapacitySpinBox.getTextValue()).doubleValue()*DECIMAL_DIGITS_DIVISOR);
            }
            catch (ParseException e)
            {
                if (Trace.isTracing(10))
                    Trace.println(10,
                                  "converting to currentPosition throws parseException - text = " +
                                  m_CapacitySpinBox.getTextValue());
            }
            // The usable size is converted to the selected unit and rounded to thousandths, so
            // both sides of the comparison use the same scale.
            long converted = Math.round(DisplayCapacity.convertToUnit(groupCapacity, m_CapacityUnitsComboBox.getUnit())*DECIMAL_DIGITS_DIVISOR);
            if (volumeCapacity > converted)
            {
                Object[] args = new Object[2];
                args[0] = new Double((double)converted/(double)DECIMAL_DIGITS_DIVISOR);
                args[1] = m_CapacityUnitsComboBox.getCapacityUnitsAsString();
            
				String tmpMsg = Resource.getString("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE");
				String msg = MessageFormat.format(tmpMsg, args);		            
                (new MessageBox(this, SamResource.getGlobalString("ERROR"), 
                                msg, 18,
                                4, 10)).setVisible(true);
                return;
            }    
        }
        
        // Card-specific gates: leaving the group card may first show a confirmation box, leaving
        // the parameters card rejects duplicate names, and leaving the customize card rejects a
        // read-ahead reported as -1 or as a NumberFormatException.
        if (getCurrentCard().equals(CREATE_VOLUME_GROUP_CARD))
            launchVolumeGroupSuccessDialog();
        else if (getCurrentCard().equals(VOLUME_PARAMETERS_CARD))
        {
            // Duplicate names are checked only when leaving the parameters card, and the check
            // runs against the stored array information.
            if (SamUtilities.isDuplicateVolumeName(m_StorageArrayInfo, 
                                                   m_VolumeNameField.getText().trim()))
            {
                (new MessageBox(this, Resource.getString("DUP_VOL_NAME_TITLE"), 
                                Resource.getString("DUP_VOL_NAME_MESSAGE"), 18,
                                4, 10)).setVisible(true);
                return;
            }
            super.onNextFinish();
        }
        else if (getCurrentCard().equals(CUSTOMIZE_PARAMETERS_CARD))
        {
            try
            {
                // The usage panel reports an invalid read-ahead either as -1 or by throwing
                // NumberFormatException, and both show the same error and keep the user on the
                // card.
                if (m_VolumeUsagePanel.getReadAheadValue() == -1)
                {
                    displayReadAheadExceededError();
                    return;
                }
                super.onNextFinish();
            }
            catch (NumberFormatException e)
            {
                displayReadAheadExceededError();
                return;
            }
        }
        else
            super.onNextFinish();
        // showingCard has just enabled Next unconditionally for the new card, so it is narrowed
        // again to whether a candidate exists.
        m_NextFinishButton.setEnabled(m_VolumeCandidate != null);
    }
             
    /**
     * The false argument picks the plain created message rather than the no-space-left text that
     * launchSuccessDialog passes as true.
     */
    protected void onCancel()
    {
        //
        // On the Select Free Space Card a final message box
        // is shown instead of the usual cancel.
        //
        if (getCurrentCard().equals(SELECT_FREE_SPACE_CARD) && 
            !m_FirstTimeForSelectFreeSpaceCard)
            showFinalMessage(false);
        else
            super.onCancel();        
    }
 
    /**
     * Refreshes what depends on the current array contents: a new default name, whether map-later
     * can be chosen, and the preferred controller selection.
     */
    private void initWizard()
    {
        generateUniqueVolumeName();
        m_MapLaterRadioButton.setEnabled
            (m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant());
        selectDefaultOwningController();
    }
    
    /**
     * Slot A maps to physical slot 1 and slot B to slot 2, and the first controller is kept when
     * no selected button matches. Read-ahead and segment size come from the usage panel. The
     * capacity uses the spin box's own value only when the text equals the recorded maximum text;
     * otherwise the typed number is used.
     */
    private void gatherVolumeParameters()
    {
        ControllerInfo[] tempControllerInfos = m_StorageArrayInfo.getControllerInfos();
        double temp;
        
        m_ControllerInfo = tempControllerInfos[0];
        for (int i = 0; i < tempControllerInfos.length; i++)
        {
            if (m_SlotARadioButton.isSelected() && 
                (tempControllerInfos[i].getPhysicalLocation().getSlot() == 1))
            {
                m_ControllerInfo = tempControllerInfos[i];
                break;
            }
            else if (m_SlotBRadioButton.isSelected() && 
                (tempControllerInfos[i].getPhysicalLocation().getSlot() == 2))
            {
                m_ControllerInfo = tempControllerInfos[i];
                break;
            }
        }
        m_ReadAhead = m_VolumeUsagePanel.getReadAheadValue();
        m_SegmentSize = m_VolumeUsagePanel.getSegmentSize();
        temp = getNumericValue(m_CapacitySpinBox.getTextValue()); 
        // If the user kept the value the box was placed at, the spin box's stored value is used
        // instead of the number parsed back from its text.
        if (temp == m_SpinBoxMax)
        {
            temp = m_CapacitySpinBox.getValue();
        }
        // Converts the chosen amount back with the selected unit's divisor. The cast to long
        // truncates any fractional part.
        m_Capacity = (long)(temp*DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[m_CapacityUnitsComboBox.getUnit()]);
    }
    
    /**
     * Resets the usage panel for the candidate's RAID level, or 0 without a candidate. It then
     * enables a slot button only for a controller whose status value is 1 and whose slot name is A
     * or B, before choosing the default owner from the buttons now enabled.
     */
    final void resetCustomizeParametersCard()
    {
        ControllerInfo[] tempControllerInfos = m_StorageArrayInfo.getControllerInfos();
        int             raidLevel=0;
        
        if (m_VolumeCandidate!=null) raidLevel=m_VolumeCandidate.getRaidLevel().getValue();
        m_VolumeUsagePanel.resetValue(raidLevel);
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);
        
        for (int i = 0; i < tempControllerInfos.length; ++i)
        {
            if (tempControllerInfos[i].getStatus().getValue() == 1)
            {
                if (tempControllerInfos[i].getControllerSlotName().equals("A"))
                    m_SlotARadioButton.setEnabled(true);
                else if (tempControllerInfos[i].getControllerSlotName().equals("B"))
                    m_SlotBRadioButton.setEnabled(true);
            }
        }
        selectDefaultOwningController();
    }
    
    /**
     * Lays out the introduction card with the icon on the west and a vertical stack in the centre:
     * intro text, capacity label, and the two help buttons, which are indented by struts and
     * pushed left by glue. The label and button visibility are set later by the showing methods.
     */
    private void createIntroductionCard()
    {
        JPanel bogus = new JPanel();
        JLabel icon = new WorkaroundJLabel();
        
        m_IntroductionCard.setLayout(new BorderLayout());
        // The text area takes the background of a plain panel, so it blends into the card.
        m_IntroductionIntroTextArea = 
            new TextAreaNoFocus(bogus.getBackground());
        m_IntroductionIntroTextArea.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_IntroductionIntroTextArea.setText(Resource.getString
			("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        bogus.add(m_IntroductionIntroTextArea);
        m_CapacityHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_ALLOCATE_CAPACITY_HELP"), 
                                                   "fatip_allocating_capacity", m_HelpBroker);
        m_CapacityHelpButton.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        m_DriveTypeHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_DRIVE_TYPE_HELP"), 
                                                    "fa_drive_type_choice", m_HelpBroker);
        m_DriveTypeHelpButton.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        icon.setIcon(Resource.getIcon(this.getClass(), 
                                      "CREATE_VOLUME_INTRO_CARD_ICON"));
        m_IntroductionCard.add(icon,BorderLayout.WEST);
        bogus.setLayout(new BoxLayout(bogus, BoxLayout.Y_AXIS));
        bogus.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
        bogus.add(Box.createVerticalStrut(20));
        m_IntroductionCapacityLabel.
            setText(Resource.getString
                    ("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"));
        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                            ("ICON_UNCONFIGURED_CAPACITY"));
        Box temp1 = Box.createHorizontalBox();
        temp1.add(Box.createHorizontalStrut(15));
        temp1.add(m_IntroductionCapacityLabel);
        temp1.add(Box.createHorizontalGlue());
        bogus.add(temp1);
        bogus.add(Box.createVerticalStrut(20));
        temp1 = Box.createHorizontalBox();
        temp1.add(Box.createHorizontalStrut(11));
        temp1.add(m_CapacityHelpButton);
        temp1.add(Box.createHorizontalGlue());
        bogus.add(temp1);
        temp1 = Box.createHorizontalBox();
        temp1.add(Box.createHorizontalStrut(11));
        temp1.add(m_DriveTypeHelpButton);
        temp1.add(Box.createHorizontalGlue());
        bogus.add(temp1);
        bogus.add(Box.createVerticalStrut(200));
        m_IntroductionCard.add(bogus,BorderLayout.CENTER);
    }

    /**
     * Stacks the intro text above the free-space panel and registers this wizard for the panel's
     * selections, which valueChanged uses to set m_VolumeCandidate and m_NewVolumeGroup.
     */
    private void createSelectFreeSpaceCard()
    {
        m_SelectFreeSpaceCard.setLayout(new BoxLayout(m_SelectFreeSpaceCard, 
                                                      BoxLayout.Y_AXIS));
        m_SelectFreeSpaceIntroTextArea = 
            new TextAreaNoFocus
                (m_SelectFreeSpaceCard.getBackground(),
                 Resource.getString
					("CREATE_VOLUME_SELECT_FREE_SPACE_CARD_INTRO_TEXT"));
        m_SelectFreeSpaceIntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpaceIntroTextArea);
        m_SelectFreeSpaceCard.add(Box.createVerticalStrut(10));
        m_SelectFreeSpacePanel = 
            new SelectFreeSpacePanel(this,
                                     m_Facade, false);
        m_SelectFreeSpacePanel.addListSelectionListener(this);
        m_SelectFreeSpacePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_SelectFreeSpaceCard.add(m_SelectFreeSpacePanel);
        // The filler can grow to any size, so it takes up the leftover vertical space and keeps
        // the content at the top of the card.
        m_SelectFreeSpaceCard.add(new Box.Filler(new Dimension(0,0), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Builds the group card: intro text, help buttons for RAID level and tray loss protection,
     * then the candidate panel that supplies m_VolumeCandidate.
     */
    private void createCreateVolumeGroupCard()
    {
        m_CreateVolumeGroupCard.setLayout(new BoxLayout(m_CreateVolumeGroupCard, 
                                                        BoxLayout.Y_AXIS));
        JComponent text = 
            new TextAreaNoFocus
                (m_CreateVolumeGroupCard.getBackground(),
                 Resource.getString
					("CREATE_VOLUME_CREATE_VOLUME_GROUP_CARD_INTRO_TEXT"));
        text.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(text);    
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));
        JComponent temp = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), "fa_raidlevel", m_HelpBroker);
        temp.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        Box box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(11));
        box.add(temp);
        m_CreateVolumeGroupCard.add(box);
        temp = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), 
                                   "fa_protectionattributes", m_HelpBroker);
        temp.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(11));
        box.add(temp);
        m_CreateVolumeGroupCard.add(box);
        m_CreateVolumeGroupCard.add(Box.createVerticalStrut(10));

        // The panel is created here and not as a field initializer, so the constructor may
        // register the selection listener only after this method has run.
        m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this);
        m_VolumeCandidatePanel.setBorder(new EmptyBorder(0, 15, 0, 5));
        m_CreateVolumeGroupCard.add(m_VolumeCandidatePanel);
    }
    
    /**
     * Builds the parameters card: RAID and maximum labels that showingCard fills, then a titled
     * grid with the capacity spin box and unit combo, the name field, and the
     * recommended/customize radio pair. Each component gets its own constraints before it is
     * added.
     */
    private void createVolumeParametersCard()
    {
        JLabel nameTypeLabel = new WorkaroundJLabel();
        GridBagConstraints  constraints = new GridBagConstraints();
        JPanel bogus = new JPanel(new GridBagLayout());
        ButtonGroup buttonGroup = new ButtonGroup();
        JLabel capacityLabel = new WorkaroundJLabel();
        JLabel defaultConfigLabel = new WorkaroundJLabel();
        JLabel capacityUnitsLabel = new WorkaroundJLabel();

        m_VolumeParametersCard.setLayout(new BoxLayout(m_VolumeParametersCard,
                                                       BoxLayout.Y_AXIS));

        
        //
        // Intro text.
        //
        TextAreaNoFocus comp = new TextAreaNoFocus(bogus.getBackground(),
            Resource.getString
                ("CREATE_VOLUME_PARAMETERS_CARD_INTRO_TEXT"));
		m_VolumeParametersCard.add(comp);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));
        m_VolumeGroupRaidLevel.setText
            (Resource.getString("CREATE_VOLUME_GROUP_RAID"));
        Container raid = Box.createHorizontalBox();
        raid.add(m_VolumeGroupRaidLevel);
        raid.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(raid);
        m_MaximumCapacityLabel.setText
            (Resource.getString("CREATE_VOLUME_MAX_CAPACITY"));
        Container capacity = Box.createHorizontalBox();
        capacity.add(m_MaximumCapacityLabel);
        capacity.add(Box.createHorizontalGlue());
        m_VolumeParametersCard.add(capacity);
        m_VolumeParametersCard.add(Box.createVerticalStrut(20));
        
        //
        // Bogus panel for top and bottom panels.
        //
        m_VolumeParametersCard.add(bogus);
        
        //
        // Top panel.
        //
        bogus.setBorder(
            new TitledBorder(Resource.getString
                ("CREATE_VOLUME_PARAMETERS_CARD_BORDER_TITLE")));
        
        //
        // Capacity amount and units.
        //
        capacityLabel.setText
            (Resource.getString
                ("CREATE_VOLUME_NEW_VOLUME_CAPACITY"));
        capacityLabel.setDisplayedMnemonic
           (Resource.getChar
                ("CREATE_VOLUME_NEW_VOLUME_CAPACITY_MNEMONIC"));
        capacityLabel.setLabelFor(m_CapacitySpinBox);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(capacityLabel, constraints);
        bogus.add(capacityLabel);
        capacityUnitsLabel.setText
            (Resource.getString
                ("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS"));
        capacityUnitsLabel.setDisplayedMnemonic
            (Resource.getChar
                ("CREATE_VOLUME_NEW_VOLUME_CAPACITY_UNITS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 15, 0, 300);
        ((GridBagLayout) bogus.getLayout()).setConstraints(capacityUnitsLabel, constraints);
        bogus.add(capacityUnitsLabel);
        // The spin box gets a fixed preferred size, because the grid would otherwise size it from
        // its content.
        m_CapacitySpinBox.setPreferredSize(new Dimension(100, 23));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_CapacitySpinBox, constraints);
        bogus.add(m_CapacitySpinBox);
        m_CapacitySpinBox.removeFocusListener();
        m_CapacitySpinBox.setWatchEnterKey(false);
        m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
        capacityUnitsLabel.setLabelFor(m_CapacityUnitsComboBox);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 300);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_CapacityUnitsComboBox, constraints);
        bogus.add(m_CapacityUnitsComboBox);
        
        //
        // Volume Name.
        //
        nameTypeLabel.setText(Resource.getString("CREATE_VOLUME_MAX_NAME_LENGTH"));
        nameTypeLabel.setDisplayedMnemonic(Resource.getChar
            ("CREATE_VOLUME_MAX_NAME_LENGTH_MNEMONIC"));
        nameTypeLabel.setLabelFor(m_VolumeNameField);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(nameTypeLabel, constraints);
        bogus.add(nameTypeLabel);
        m_VolumeNameField.setDocument(new FixedLengthDocument(30));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 300);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_VolumeNameField, constraints);
        bogus.add(m_VolumeNameField);
        
        //
        // Bottom panel.
        //
        defaultConfigLabel.setText(Resource.getString
            ("CREATE_VOLUME_RECOMMENDED_CUSTOMIZ_LABEL"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(20, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(defaultConfigLabel, constraints);
        bogus.add(defaultConfigLabel);
        m_RecommendedRadioButton.setText
            (Resource.getString("CREATE_VOLUME_RECOMMENDED_SETTINGS"));
        m_RecommendedRadioButton.setMnemonic
            (Resource.getChar("CREATE_VOLUME_RECOMMENDED_SETTINGS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_RecommendedRadioButton, constraints);
        bogus.add(m_RecommendedRadioButton);
        m_CustomizeRadioButton.setText
            (Resource.getString("CREATE_VOLUME_CUSTOMIZE_SETTINGS"));
        m_CustomizeRadioButton.setMnemonic
            (Resource.getChar("CREATE_VOLUME_CUSTOMIZE_SETTINGS_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_CustomizeRadioButton, constraints);
        bogus.add(m_CustomizeRadioButton);
        
        // Recommended is selected by default, so showedCard sends the parameters card straight to
        // the mapping card unless the user picks customize.
        m_RecommendedRadioButton.setSelected(true);
        m_CustomizeRadioButton.setSelected(false);
        buttonGroup.add(m_RecommendedRadioButton);
        buttonGroup.add(m_CustomizeRadioButton);
        
        //
        // Add listeners.
        //
        m_CapacityUnitsComboBox.addItemListener(this);
        m_RecommendedRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);
		
		m_VolumeParametersCard.add(new Box.Filler(new Dimension(0,0), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE)));
    }
    
    /**
     * Builds the customize card: name and capacity labels that showingCard fills, the usage panel,
     * and a titled box with the A/B preferred-owner buttons. A button is enabled only for a
     * controller with status value 1 in that slot.
     */
    private void createCustomizeParametersCard()
    {
        GridBagConstraints  constraints = new GridBagConstraints();
        JPanel bogus = new JPanel(new GridBagLayout());
        JPanel center = new JPanel(new GridBagLayout());
        ButtonGroup buttonGroup = new ButtonGroup();
        ControllerInfo[] tempControllerInfos = m_StorageArrayInfo.getControllerInfos();
        
        m_CustomizeParametersCard.setLayout(new BoxLayout(m_CustomizeParametersCard,
                                                          BoxLayout.Y_AXIS));

        JComponent comp = new TextAreaNoFocus(bogus.getBackground(),
            Resource.getString
                ("CREATE_VOLUME_CUSTOMIZE_PARAMETERS_CARD_INTRO_TEXT"));
        comp.setBorder(new EmptyBorder(0, 15, 0, 0));
		m_CustomizeParametersCard.add(comp);
        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));
        JComponent temp1 = new QuickHelpButton(Resource.getString("CREATE_VOLUME_VOLUME_IO_HELP"), "fa_iochartype", m_HelpBroker);
        temp1.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        JComponent temp2 = new QuickHelpButton(Resource.getString("CREATE_VOLUME_PREFERRED_OWNERSHIP_HELP"), 
                                               "fa_preferred_ownership", m_HelpBroker);
        temp2.setAlignmentX(JComboBox.RIGHT_ALIGNMENT);
        Box temp3 = Box.createHorizontalBox();
        temp3.add(Box.createHorizontalStrut(11));
        temp3.add(temp1);
        m_CustomizeParametersCard.add(temp3);
        temp3 = Box.createHorizontalBox();
        temp3.add(Box.createHorizontalStrut(11));
        temp3.add(temp2);
        m_CustomizeParametersCard.add(temp3);
        m_CustomizeParametersCard.add(Box.createVerticalStrut(10));
		m_CustomizeParametersCard.add(bogus);
		
		//
        // Upper panel.
        //
		m_VolumeNameLabel.setText
            (Resource.getString
				("CREATE_VOLUME_VOLUME_NAME"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(1, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_VolumeNameLabel, constraints);
        bogus.add(m_VolumeNameLabel);
		m_VolumeCapacityLabel.setText
            (Resource.getString
				("CREATE_VOLUME_VOLUME_CAPACITY"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 20, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_VolumeCapacityLabel, constraints);
        bogus.add(m_VolumeCapacityLabel);
        
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Facade);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout) bogus.getLayout()).setConstraints(m_VolumeUsagePanel, constraints);
        bogus.add(m_VolumeUsagePanel);
        // Keyboard focus moves from the usage panel to the slot A button.
        m_VolumeUsagePanel.setNextFocusableComponent(m_SlotARadioButton);

        
        // 
        // Slot buttons.
        //
        center.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
            Resource.getString
                ("CREATE_VOLUME_VOLUME_PREFERRED_BORDER")));
        m_SlotARadioButton.setText
            (Resource.getString("CREATE_VOLUME_SLOT_A_BUTTON"));
        m_SlotARadioButton.setMnemonic
            (Resource.getChar("CREATE_VOLUME_SLOT_A_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) center.getLayout()).setConstraints(m_SlotARadioButton, constraints);
        center.add(m_SlotARadioButton);
        
        m_SlotBRadioButton.setText
            (Resource.getString("CREATE_VOLUME_SLOT_B_BUTTON"));
        m_SlotBRadioButton.setMnemonic
            (Resource.getChar("CREATE_VOLUME_SLOT_B_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 15, 0, 10);
        ((GridBagLayout) center.getLayout()).setConstraints(m_SlotBRadioButton, constraints);
        center.add(m_SlotBRadioButton);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(10, 15, 0, 10);
        ((GridBagLayout) bogus.getLayout()).setConstraints(center, constraints);
        bogus.add(center);
        m_SlotARadioButton.setEnabled(false);
        m_SlotBRadioButton.setEnabled(false);
        buttonGroup.add(m_SlotARadioButton);
        buttonGroup.add(m_SlotBRadioButton);
        // This loop matches the one in resetCustomizeParametersCard. Both must change together, or
        // the button states will differ between the first display and a reset.
        for (int i = 0; i < tempControllerInfos.length; ++i)
        {
            if (tempControllerInfos[i].getStatus().getValue() == 1)
            {
                if (tempControllerInfos[i].getControllerSlotName().equals("A"))
                    m_SlotARadioButton.setEnabled(true);
                else if (tempControllerInfos[i].getControllerSlotName().equals("B"))
                    m_SlotBRadioButton.setEnabled(true);
            }
        }
		m_CustomizeParametersCard.add(new Box.Filler(new Dimension(0,0), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE)));
    }

    /**
     * Builds the mapping card with the default-mapping button, a host type combo under it, and the
     * map-later button. The combo is loaded here once.
     */
    private void createVolumeToLunCard()
    {
        JComponent text = 
            new TextAreaNoFocus(m_VolumeToLunCard.getBackground(),
				Resource.getString
					("CREATE_VOLUME_VOLUME_TO_LUN_CARD_INTRO_TEXT"));
        JLabel label = new WorkaroundJLabel();
        ButtonGroup buttonGroup = new ButtonGroup();
        JPanel panel2 = new JPanel();
		
		WorkaroundJLabel label3 = new WorkaroundJLabel();
        
        m_VolumeToLunCard.setLayout(new BoxLayout(m_VolumeToLunCard,
                                                  BoxLayout.Y_AXIS));
        m_VolumeToLunCard.setBorder(BorderFactory
            .createEmptyBorder(10, 15, 15, 15));
        text.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_VolumeToLunCard.add(text);
        m_VolumeToLunCard.add(Box.createVerticalStrut(10));
        label.setText(Resource.getString
            ("CREATE_VOLUME_VOLUME_TO_LUN_CARD_MAPPING_LABEL"));
        m_VolumeToLunCard.add(label);
        m_DefaultMappingRadioButton.setText(Resource.getString
            ("CREATE_VOLUME_DEFAULT_MAPPING_BUTTON"));
        m_DefaultMappingRadioButton.setMnemonic(Resource.getChar
            ("CREATE_VOLUME_DEFAULT_MAPPING_MNEMONIC"));
        m_MapLaterRadioButton.setText(Resource.getString
            ("CREATE_VOLUME_MAP_LATER_BUTTON"));
        m_MapLaterRadioButton.setMnemonic(Resource.getChar
            ("CREATE_VOLUME_MAP_LATER_MNEMONIC"));
        // When the partitions feature is enabled and compliant, map-later is the default.
        // Otherwise default mapping is selected and map-later is disabled. initWizard later
        // refreshes only the enabled state, not the selection.
        if (m_StorageArrayInfo.isAnyPartitionsFeatureEnabledAndCompliant())
        {
            m_DefaultMappingRadioButton.setSelected(false);
            m_MapLaterRadioButton.setSelected(true);
        }
        else
        {
            m_DefaultMappingRadioButton.setSelected(true);
            m_MapLaterRadioButton.setSelected(false);
            m_MapLaterRadioButton.setEnabled(false);
        }
        buttonGroup.add(m_DefaultMappingRadioButton);
        buttonGroup.add(m_MapLaterRadioButton);
        panel2.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 5));
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
        label3.setText
            (Resource.getString
				("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE"));
        label3.setDisplayedMnemonic(Resource.getChar
            ("CREATE_VOLUME_VOLUME_TO_LUN_CARD_HOST_TYPE_MNEMONIC"));
        label3.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
        panel2.add(label3);
        label3.setLabelFor(m_HostTypeCombo);
        loadComboBox();
        m_HostTypeCombo.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
        m_HostTypeCombo.setMaximumSize(new Dimension(320, 21));
        panel2.add(label3);
        panel2.add(Box.createVerticalStrut(5));
        panel2.add(m_HostTypeCombo);
        m_VolumeToLunCard.add(m_DefaultMappingRadioButton);
        m_VolumeToLunCard.add(panel2);
        m_VolumeToLunCard.add(m_MapLaterRadioButton);
        m_VolumeToLunCard.add(new Box.Filler(new Dimension(0,0), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE), new Dimension( Short.MAX_VALUE, Short.MAX_VALUE)));
    }
    
    /**
     * When both slots are usable, it counts existing volumes by preferred owner and selects the
     * less loaded slot, slot A on a tie. For example, 3 volumes on A and 2 on B select B. With
     * only B enabled, B is chosen; in every other case A is selected, even if it is disabled.
     */
    private void selectDefaultOwningController()
    {
        int numPreferredA = 0;
        int numPreferredB = 0;
        int i = 0;
        
        if (m_SlotARadioButton.isEnabled() &&
            m_SlotBRadioButton.isEnabled())
        {
            // Volumes without a preferred manager or location are skipped. Slot 1 counts for A,
            // and any other slot counts for B.
            VolumeInfo[] v = m_StorageArrayInfo.getVolumeInfos();
            for (i = 0; i < v.length; ++i)
            {
                if (v[i].getPreferredManagerInfo() != null && 
                    v[i].getPreferredManagerInfo().getPhysicalLocation() != null)
                {
                    if (v[i].getPreferredManagerInfo().getPhysicalLocation().
                        getSlot() == 1)
                        ++numPreferredA;
                    else
                        ++numPreferredB;
                }
            }
            if (numPreferredA > numPreferredB)
                m_SlotBRadioButton.setSelected(true);
            else
                m_SlotARadioButton.setSelected(true);
        }
        else if (m_SlotBRadioButton.isEnabled())
            m_SlotBRadioButton.setSelected(true);
        else
            m_SlotARadioButton.setSelected(true);
    }
    
    /**
     * Builds one item per host port type, labelled by the translator and carrying its original
     * index, and sorts them case-insensitively by insertion. If every label is empty, a single
     * default item with the array's default index is added instead.
     */
    private void loadComboBox()
    {
        Vector hostTypeTable = new Vector();
        boolean empty = true;
        NVSRamStringIndex temp2 = null;
        NVSRamStringIndex myArray[] = 
            new NVSRamStringIndex[m_StorageArrayInfo.getHostPortType().length];
        int i, j;
        
        m_HostTypeIndex = m_StorageArrayInfo.getDefaultHostPortTypeIndex();
        for (i=0; i < myArray.length; ++i)
        {
            String temp = 
                HostTypeLabelTranslator.getTranslatedLabel(m_StorageArrayInfo.getHostPortType()[i].getValue());
            myArray[i] = new NVSRamStringIndex(temp, i);
            // The item for the array's default index is remembered so it can still be selected
            // after sorting moves it.
            if (i == m_HostTypeIndex)
                temp2 = myArray[i];
            // The list counts as empty only if every translated label has length zero.
            if (temp.length() > 0)
                empty = false;
        }
        
        // Each item goes before the first item whose label compares greater; equal labels keep
        // their array order. For example, labels b, A, c produce A, b, c.
        for (i=0; i<myArray.length; ++i){
            for (j=0; j<hostTypeTable.size(); ++j){
                if (myArray[i].toString().compareToIgnoreCase(
                                  ((NVSRamStringIndex) hostTypeTable.elementAt(j)).
                                    toString())<0){
                        hostTypeTable.insertElementAt(myArray[i], j);
                    break;
                }
            }
            // The table holds exactly i items before the inner loop, so j reaches i only when no
            // insertion point was found, and the item is then appended.
            if (i==j){
                hostTypeTable.addElement(myArray[i]);
            }
        }
            
        // A non-empty list is shown three rows at a time with the default type selected.
        if (!empty)
        {
            for (i=0; i<hostTypeTable.size(); ++i)
                m_HostTypeCombo.addItem(hostTypeTable.elementAt(i));
            m_HostTypeCombo.setMaximumRowCount(3);
            // The item is selected by reference, so it must be the same object that was put into
            // the table.
            m_HostTypeCombo.setSelectedItem(temp2);
        }
        else
        {
            if (Trace.isTracing(10))
            Trace.println(10, "The hostTypeTable is empty, and the default host port type index " +
                          "returned from StorageArrayInfo is " + m_HostTypeIndex);            
            m_HostTypeCombo.addItem(new NVSRamStringIndex
                (Resource.getString("CREATE_VOLUME_VOLUME_TO_LUN_CARD_DEFAULT_HOST_TYPE"), m_HostTypeIndex));
        }
    }

    /**
     * Sets the spin box limits from the candidate's usable size in the current unit. With
     * updateMax the value jumps to the maximum, and that text is recorded in m_SpinBoxMax.
     * Otherwise the maximum text is still recorded, and the earlier typed value is put back.
     */
    private void updateSpinBox(boolean updateMax)
    {
        double incrementUnit;
        double maxUnit = 0.0, maxDiff;
        
        // Without a candidate, the minimum and position go to 0.0. The maximum is left unchanged
        // and m_SpinBoxMax is not updated.
        if (m_VolumeCandidate == null)
        {
            m_CapacitySpinBox.setMinimum(0.0);
            m_CapacitySpinBox.setPosition(0.0);
            return;
        }
        
        incrementUnit = DisplayCapacity.convertToUnit(m_VolumeCandidate.getUsableSize(), m_CapacityUnitsComboBox.getUnit());        
        m_CapacitySpinBox.setMaximum(incrementUnit);
        
        maxUnit = incrementUnit;
        // Candidates smaller than the non-zero floor get a minimum of 0.0, so the minimum never
        // exceeds the maximum.
        if (incrementUnit < NON_ZERO_MINIMUM)
            m_CapacitySpinBox.setMinimum(0.0);
        else
            m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
        // m_SpinBoxMax is taken from the spin box text after positioning, not from maxUnit. The
        // comparison in gatherVolumeParameters therefore matches the text form exactly.
        if (updateMax)
        {
            m_CapacitySpinBox.setPosition(maxUnit);
            m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
        }
        else
        {
            // The value typed earlier is read before the box is moved to the maximum, so it can be
            // put back afterwards.
            double temp = getNumericValue(m_CapacitySpinBox.getTextValue());
            m_CapacitySpinBox.setPosition(maxUnit);
            m_SpinBoxMax = getNumericValue(m_CapacitySpinBox.getTextValue());
            m_CapacitySpinBox.setMaximum(MAX_DOUBLE); // lift the limit so the previous value can be restored
            m_CapacitySpinBox.setPosition(temp);
            m_CapacitySpinBox.setMaximum(maxUnit);
        }
        m_CapacitySpinBox.revalidate();
    }
     
    /**
     * Parses with the default-locale NumberFormat, so separators follow the locale, and parsing
     * stops at the first character that is not part of a number. Empty or unparseable text is
     * traced and yields 0.0.
     */
    private static double getNumericValue(String tempText)
    {
        double tempValue = 0.0;
            
        try
        {
            tempValue = NumberFormat.getInstance().parse(tempText).doubleValue();
        }
        catch (ParseException e)
        {
            if (Trace.isTracing(10))
                Trace.println(10,
                              "converting to volume capacity throws " +
                              "parseException - text = " + tempText);
        }
        return tempValue;
    }

    /**
     * Finds the new volume by its trimmed name to learn its group, then looks for room for another
     * volume: free extents in that group, unconfigured drives, or a free extent in another group.
     * If any room exists it shows the success box; otherwise it shows the no-space-left final
     * message.
     */
    final void launchSuccessDialog()
    {
        boolean volGroupHasFreeSpace = false;
        VolumeGroupInfo volGroup;
        boolean hasUnconfiguredCapacity =
                m_StorageArrayInfo.containsFreeDrives();
        boolean otherVolGroupsHaveFreeSpace = false;
        int i;
        String newVolumeName = m_VolumeNameField.getText().trim();
        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
        volGroup = null;
        FreeExtentInfo[] freeExtents = m_StorageArrayInfo.getFreeExtentInfos();
        // Only the first volume with the matching label is used, and its group's sequence number
        // becomes the default for the free-space list.
        for (i=0; i < volumes.length; ++i)
        {
            if (newVolumeName.equals(volumes[i].getUserAssignedLabel()))
            {
                volGroup = volumes[i].getVolumeGroupInfo();
                volGroupHasFreeSpace = volGroup.getContainsFreeExtents();
                m_DefaultVolumeGroupNum = volGroup.getSequenceNum();
                break;
            }
        }
        // Other groups are scanned only when there are no unconfigured drives and the volume was
        // found. One extent whose group number differs is enough.
        if (!hasUnconfiguredCapacity && volGroup != null)
        {
            for (i=0; i < freeExtents.length; ++i)
            {
                if (volGroup.getSequenceNum() != freeExtents[i].getVolumeGroupInfo().getSequenceNum())
                {
                    otherVolGroupsHaveFreeSpace = true;
                    break;
                }
            }
        }
        // Any single source of space keeps the wizard going with the success box and its listener.
        if (volGroupHasFreeSpace || hasUnconfiguredCapacity || otherVolGroupsHaveFreeSpace)
        {
            MessageBox temp = new MessageBox(this,
                Resource.getString("SUCCESS_DIALOG_TITLE"),
                Resource.getString("SUCCESS_DIALOG_TEXT"),
                3, 8,
                10);
            temp.addWindowListener(new CreateVolumeWizardClosure3(this));
            temp.setVisible(true);                           
        }
        else
        {
            showFinalMessage(true);
        }
    }
    
    /**
     * Returns false after showing an error for names that Utilities.isNameValid rejects. Callers
     * stop navigating on false, and the listener is attached to the message box after setVisible.
     */
    private boolean validateName(String newName)
    {
        MessageBox temp;

        if (!Utilities.isNameValid(newName))
        {
            temp = new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"),
                                  SharedResource.getString("INVALID_NAME"),
                                  18, 
                                  4,
                                  11);
            temp.setVisible(true);
            temp.addWindowListener(new CreateVolumeWizardClosure4(this));
            return false;
        }
        return true;
    }
    
    /**
     * isCarousel true selects the no-space-left text, and false selects the plain created text.
     * The window listener on the box handles what happens after it closes.
     */
    final void showFinalMessage(boolean isCarousel)
    {
        String additionalString = "";
        String finalMessage;
        
        if (isCarousel)
            finalMessage = Resource.getString("VOLUME_CREATED_NO_SPACE_LEFT");
        else
            finalMessage = Resource.getString("VOLUME_CREATED_MESSAGE");
            
        MessageBox temp = new MessageBox(this, Resource.getString("VOLUME_CREATED_TITLE"), 
            finalMessage, 3, 4,
            10);
        temp.addWindowListener(new CreateVolumeWizardClosure5(this));
        temp.setVisible(true);        
    }
    
    /**
     * After clearing the panel defaults, it refreshes the wizard and spin box and advances with
     * onNextFinish, which follows the next card already set by showedCard. The Back button is then
     * disabled and hidden, and the button label is reset to Next.
     */
    final void reSelectSelectFreeSpaceCard()
    {
        //
        // We don't want the FreeExtent and UnconfiguredCapacity
        // state maintained by the SelectFreeSpacePanel an issue
        // so default things to false and -1.
        //
		
        m_SelectFreeSpacePanel.setDefaultFreeExtent(null);
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity(false, -1);
        // initWizard runs before advancing, so the new card already shows a fresh unique name and
        // owner default.
        initWizard();
        updateSpinBox(true);
        
        changeFinishToNext();
        onNextFinish();
        
        m_BackButton.setEnabled(false);
        m_BackButton.setVisible(false);
        changeFinishToNext();
    }    
    
    /**
     * Proposes the smallest positive integer, as text, that matches no volume or snapshot label.
     * For example, existing labels 1, 2 and 4 give 3. The text is selected so that typing replaces
     * it.
     */
    private void generateUniqueVolumeName()
    {
        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
        SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
        boolean unique = false;
        int counter = 0;
        String proposedName = null;

        while (!unique)
        {
            unique = true;
            ++counter;
            proposedName = Integer.toString(counter);

            for (int i=0; i < volumes.length; ++i)
            {
                if (proposedName.equals(volumes[i].getUserAssignedLabel()))
                {
                    unique = false;
                    break;
                }
            }
            
            // Snapshots are checked only when no volume already uses the candidate name.
            if (unique)
            {
                for (int i=0; i < snapshots.length; ++i)
                {
                    if (proposedName.equals(snapshots[i].getUserAssignedLabel()))
                    {
                        unique = false;
                        break;
                    }
                }
            }
        }

        m_VolumeNameField.setText(proposedName);
        m_VolumeNameField.selectAll();
    }
        
    /**
     * Advances with the base behaviour, skipping the name, capacity and card checks in
     * onNextFinish.
     */
    public void standardOnNextFinish()
    {
        super.onNextFinish();
    }

    /**
     * Reads a Boolean preference from the parent's store; when it is absent, true is stored and
     * the dialog is shown. When the value is true, a message box with a checkbox appears and its
     * window listener handles the result. When it is false, the wizard advances directly.
     */
    private void launchVolumeGroupSuccessDialog()
    {
        boolean showDialog = true;
        Object tempObject;
                
        tempObject =
            ((PreferenceStoreProvider) m_Parent).getPreferenceStore().get("zaltevo.v0912api03.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG");
        // The default is written only when no value exists, so a stored false, which skips the
        // dialog, is never overwritten here.
        if (tempObject == null)
            ((PreferenceStoreProvider) m_Parent).getPreferenceStore().put("zaltevo.v0912api03.sam.volume.CreateVolumeWizard_VOLUME_GROUP_DIALOG",
                                                                          new Boolean(true));
        if (tempObject != null)
            showDialog = ((Boolean) tempObject).booleanValue();
        
        if (showDialog)
        {
            MessageBoxWithCheckBox temp =
                new MessageBoxWithCheckBox(this,
                            Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"), 
                            Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE"),
                            Resource.getString("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                            Resource.getChar("VOLUME_GROUP_SUCCESS_CHECKBOX_MESSAGE"),
                            3, 7,
                            10);
            temp.addWindowListener(new CreateVolumeWizardClosure6(this));
            temp.setVisible(true);
        }
        else
        {
            super.onNextFinish();
        }
        
    }
    
    /**
     * Combo item that pairs a display label with its index in the array's host port type list.
     * toString supplies both the label the combo shows and the sort key loadComboBox compares.
     */
    class NVSRamStringIndex
    {
        private String mi_String;
        private int    mi_Index;
        
        public NVSRamStringIndex(String string, int index)
        {
            mi_String = string;
            mi_Index = index;
        }
        
        public void setString(String string){mi_String = string;}
        public void setIndex(int index){mi_Index = index;}
        public int getIndex(){return mi_Index;}
        public String toString(){return mi_String;}
    }
    
    /**
     * The label shows either the total usable capacity of the preselected drives or the
     * unconfigured bytes for m_DriveType, each as a GB string and with a matching icon. The drive
     * type help button is hidden because only one technology exists.
     */
    private void showingNoMixedNewVolumeGroupIntroCard()
    {
        Object[] args = new Object[1];
        m_IntroductionIntroTextArea.setText(Resource.getString
            ("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);
        // Preselected drives take priority, and their usable capacities are summed before
        // conversion.
        if (m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
        {
            long capacity = 0;
            for (int i=0; i < m_DefaultDriveInfo.length; ++i)
                capacity += m_DefaultDriveInfo[i].getUsableCapacity();
            args[0] = 
                DisplayCapacity.convertToGBString(capacity);
            m_IntroductionCapacityLabel.
                setText(MessageFormat.format(Resource.getString
                            ("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_LABEL"),
                            args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                                ("ICON_UNASSIGNED_OPTIMAL_DRIVE"));       
        }
        else
        {
            long bogusCapacity = 
                (long) SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(),
                                                         m_DriveType);
            args[0] = 
                DisplayCapacity.convertToGBString(bogusCapacity);
            m_IntroductionCapacityLabel.
                setText(MessageFormat.format(Resource.getString
                                             ("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_LABEL"),
                                             args));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                                ("ICON_UNCONFIGURED_CAPACITY"));       
        }
        m_DriveTypeHelpButton.setVisible(false);
        m_IntroductionCapacityLabel.setVisible(true);
    }
    
    /**
     * Takes its values from the current candidate first, then from the preselected drives, then
     * from unconfigured capacity of m_DriveType. Each value pairs a GB string with a drive type
     * name, and the drive type help button is shown because several technologies exist.
     */
    private void showingMixedNewVolumeGroupIntroCard()
    {
        Object[] bogusArgs = new Object[2];
        m_IntroductionIntroTextArea.
            setText(Resource.getString
					("CREATE_VOLUME_INTRODUCTION_CARD_UNCONFIGURED_INTRO_TEXT"));
        m_CapacityHelpButton.setVisible(true);
        if (m_VolumeCandidate != null)
        {
            bogusArgs[0] = DisplayCapacity.convertToGBString(m_VolumeCandidate.getUsableSize());
            bogusArgs[1] = 
                SamUtilities.driveTypeValueToString(m_VolumeCandidate.getPhyDriveType().getValue());
        }
        else if (m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
        {
            long capacity = 0;
            for (int i=0; i < m_DefaultDriveInfo.length; ++i)
                capacity += m_DefaultDriveInfo[i].getUsableCapacity();
            // The drive type is taken from the first preselected drive, so later candidate lookups
            // use that technology.
            m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
            bogusArgs[0] = 
                DisplayCapacity.convertToGBString(capacity);
            bogusArgs[1] = 
                SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.
                setText(MessageFormat.format
                            (Resource.getString
								("CREATE_VOLUME_INTRODUCTION_CARD_DRIVE_MIXED_LABEL"),
                                 bogusArgs));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                                ("ICON_UNASSIGNED_OPTIMAL_DRIVE"));       
        }
        else
        {
            long bogusCapacity = 
                (long) SamUtilities.getUnconfiguredBytes(m_StorageArrayInfo.getDriveInfos(),
                                                         m_DriveType);
            bogusArgs[0] = DisplayCapacity.convertToGBString(bogusCapacity);
            bogusArgs[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText
                (MessageFormat.format(Resource.getString
                        ("CREATE_VOLUME_INTRODUCTION_CARD_CAPACITY_MIXED_LABEL"),
                                      bogusArgs));
            m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                                ("ICON_UNCONFIGURED_CAPACITY"));       
        }
        m_DriveTypeHelpButton.setVisible(true);
        m_IntroductionCapacityLabel.setVisible(true);
    }

    /**
     * Shared by both read-ahead failure paths in onNextFinish: the -1 result and the
     * NumberFormatException.
     */
    private void displayReadAheadExceededError()
    {
        (new MessageBox(this, SamResource.getGlobalString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                        SamResource.getString("READ_AHEAD_ERROR"), 18,
                        4, 10)).setVisible(true);
    }
    
    /**
     * Fills the intro text with the extent's raw capacity in GB, the group's sequence number and
     * its RAID level, and hides both help buttons. On mixed arrays the label also names the drive
     * type, which is taken from the group's first drive. It ends by loading the free extent list
     * for that group.
     */
    private void showingFreeSpaceIntroCard()
    {
        Object[] args = new Object[1];
        Object[] bogusArgs = new Object[2];
        Object[] args2 = new Object[3];
        int unconfiguredBytes = 0;

        m_CapacityHelpButton.setVisible(false);
        m_DriveTypeHelpButton.setVisible(false);
        
        long capacity = m_DefaultFreeExtentInfo.getRawCapacity();
        VolumeGroup volGroup = m_DefaultFreeExtentInfo.getVolumeGroupInfo();
        int groupNum = volGroup.getSequenceNum();
        int volGroupRaid = volGroup.getRaidLevel().getValue();
        args2[0] = DisplayCapacity.convertToGBString(capacity);
        args2[1] = new Integer(groupNum);
        args2[2] = new Integer(volGroupRaid);
        m_IntroductionIntroTextArea.setText
            (MessageFormat.format(Resource.getString
                        ("CREATE_VOLUME_INTRODUCTION_CARD_CONFIGURED_INTRO_TEXT"),
                                  args2));
        if (!m_HasMixedDriveTypes)
        {
            args[0] = DisplayCapacity.convertToGBString(capacity);
            m_IntroductionCapacityLabel.
                setText(MessageFormat.format(Resource.getString
                            ("CREATE_VOLUME_INTRODUCTION_CARD_FREE_LABEL"),
                                             args));
        }
        else
        {
            // The group's first drive decides m_DriveType, and that value is also kept for later
            // use by the wizard.
            m_DriveType = 
                m_StorageArrayInfo.getDriveInfosInVolGroup(m_DefaultFreeExtentInfo.getVolumeGroupRef())[0].
                    getPhyDriveType().getValue();
            bogusArgs[0] = DisplayCapacity.convertToGBString(capacity);
            bogusArgs[1] = SamUtilities.driveTypeValueToString(m_DriveType);
            m_IntroductionCapacityLabel.setText
                (MessageFormat.format(Resource.getString
                        ("CREATE_VOLUME_INTRODUCTION_CARD_FREE_MIXED_LABEL"),
                                      bogusArgs));

        }
        m_IntroductionCapacityLabel.setIcon(SamResource.getGlobalIcon
                                            ("ICON_FREE_CAPACITY"));       
        
        m_IntroductionCapacityLabel.setVisible(true);
        m_SelectFreeSpacePanel.populateFreeExtentList(groupNum);
    }
}
