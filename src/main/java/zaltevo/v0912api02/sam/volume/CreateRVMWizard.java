package zaltevo.v0912api02.sam.volume;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ComparableUserLabel;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.PasswordEntry;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.MirrorSyncPriorityPanel;
import zaltevo.v0912api02.sam.util.PasswordEnter;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.sam.util.YesConfirmationPanel;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class CreateRVMWizard extends WizardDialog implements ListSelectionListener
{
    // Storage Array Facade
    //
    StorageArrayFacade m_Facade = null;

    // Service Broker interface
    //
    private ServiceBroker m_ServiceBroker   = null;

    // Discovered array list
    //
    private Vector m_DeviceCouplerVector;

    // SA Address Service
    //
    private AddressService m_SAAddressService = null;

    /**
     * Class fields
     *
     */

    private StorageArrayInfo m_SAInfo = null;

    private VolumeInfo       m_LocalVolumeInfo;

    private String           m_SelectedDeviceName = "";

    private MirrorVolumeCandidate[] m_RemoteVolumeCandidates;

    private MirrorVolumeCandidate m_SelectedRemoteVolume;

    private Vector           m_PrimaryVolumeCandidatesVector;

    private int              m_WriteMode;

    //Device name vector
    private Vector           m_DeviceNameVector;

    //Device name and coupler lookup table
    //
    private Hashtable        m_DeviceNameAndCouplerHashtable;

    private DeviceCoupler    m_CurrentDeviceCoupler;

    /**
     * Class constants
     *
     */

    // Wizard window size dimensions
    private static final int HEIGHT = 530;
    private static final int WIDTH  = 590;

    // Component sizes
    private static final int RADIOBUTTON_SPACER = 20;
    private static final int TEXT_AREA_MARGIN   = 10;

    // Names of cards
    private static final String INTRODUCTION_CARD 
        = Resource.getString("CREATE_RVM_INTRODUCTION_CARD_NAME");
    private static final String SEL_PRIMARY_VOLUME_CARD 
        = Resource.getString("CREATE_RVM_PRIMARY_VOLUME_CARD_NAME");
    private static final String REMOTE_ARRAY_CARD 
        = Resource.getString("CREATE_RVM_REMOTE_ARRAY_CARD_NAME");
    private static final String SECONDARY_VOLUME_CARD 
        = Resource.getString("CREATE_RVM_SECONDARY_VOLUME_CARD_NAME");
    private static final String SYNC_PRIORITY_CARD 
        = Resource.getString("CREATE_RVM_SYNC_PRIORITY_CARD_NAME");
    private static final String WRITE_MODE_CARD 
        = Resource.getString("CREATE_RVM_WRITE_MODE_CARD_NAME");
    private static final String PREVIEW_CARD 
        = Resource.getString("CREATE_RVM_PREVIEW_CARD_NAME");

    // Parent of this wizard
    //
    Window m_Parent = null;

    // Help broker
    //
    HelpBroker m_HelpBroker = null;

    /**
     * Components of all cards.
     * These are declared here so they can be accessed between methods.
     */

    // Introduction card
    private JPanel m_IntroductionCard = new JPanel();

    // Select remote storage array card
    private JPanel m_RemoteStorageArrayCard = new JPanel();

    // Select remote volume card
    private JPanel  m_RemoteSecondaryVolumeCard = new JPanel();

    // Select synchronization priority card
    private MirrorSyncPriorityPanel m_SyncPriorityCard = null;


    // Primary volume card
    private JPanel           m_LocalPrimaryVolumeCard = new JPanel();

    // Select write mode card
    private JPanel           m_WriteModeCard = new JPanel();

    // Preview card
    private JPanel          m_PreviewCard = new JPanel();
    private YesConfirmationPanel m_ConfirmPanel;
    private TextAreaNoFocus m_PreviewText;

    // window shown while ops are in progress
    private BusyWindow      m_BusyWindow = null; 

    // Other components.
    private JList  m_RemoteStorageArrayList = null;
    private SortEnabledJTable m_SecondaryVolumeCandidateTable = null;
    private SortEnabledJTable    m_PrimaryVolumeCandidateTable = null;
    private VolumeTableModel m_RemoteVolumeTableModel = null;
    private VolumeTableModel m_LocalVolumeTableModel  = null;
    JRadioButton  m_AsynchronousWriteRadio = null;
    JRadioButton  m_SynchronousWriteRadio = null;
    JCheckBox     m_PreserveOrderCheckBox = null;

    // Rows of the remote volume table
     private Vector           m_RemoteVolumeTableData = new Vector();

    // Rows of the local volume table
     private Vector           m_LocalVolumeTableData = new Vector();

    // Remote storage array password
    private String           m_RemotePassword = "";

    // Password entry interface
    private PasswordEntry m_PasswordEntry;

    // Password Enter dialog
    private PasswordEnter m_PasswordEnter;

    /**
     * Other class fields
     */

    private boolean m_IsPrimaryVolumeCard = false;

    // if the list of remote storage arrays is poplulated.
    boolean         m_IsRemoteArrayListPopulated = false;

    // if the list of secondary volume candidates is populated.
    boolean         m_IsSecondaryVolumeListPopulated = false;

    private int     m_MaxMirrorAllowed = 0;

    // Indicates whether the wizard is in 'Create another mirror' mode.
    boolean         m_IsCreateAnotherMirrorTrue = false;

    /**
     * Constructor.
     *
     * @param parent Parent window of this wizard.
     * @param facade Storage Array Facade for local storage array.
     * @param localVolumeinfo VolumeInfo to be used as primary volume in mirror.
     * @param helpBroker Help Broker interface.
     */
    public CreateRVMWizard(Window parent,
                           StorageArrayFacade facade,
                           VolumeInfo localVolumeinfo,
                           HelpBroker helpBroker) 
    {
            super(parent, 
            Resource.getString("CREATE_RVM"), 
            helpBroker,
            Resource.getString("CREATE_RVM_INTRO_HELP"));

            m_Facade = facade;
            m_LocalVolumeInfo = localVolumeinfo;
            m_Parent = parent;
            m_HelpBroker = helpBroker;

            // Get the max number of mirrors.
            m_MaxMirrorAllowed = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors();

            m_SAInfo = m_Facade.getStorageArrayInfo();
         
            //Create each card, and add it to the card layout.
            createIntroductionCard();
            createLocalPrimaryVolumeCard();
            createRemoteStorageArrayCard();
            createRemoteSecondaryVolumeCard();
            createWriteModeCard();
            createSyncPriorityCard();
            createPreviewCard();

            // Set the title and size of this wizard
            setTitle(Resource.getString("CREATE_RVM_INTRODUCTION_CARD_TITLE"));
            setSize(WIDTH, HEIGHT); // Set the size of the window
    }
        

    /**
     * Sets the caption for a given TextArea.
     * @param caption - The caption to put in the panel
     */
    private void setTextArea(TextAreaNoFocus tafield,
                             String caption) 
    {
        tafield.setBackground(m_IntroductionCard.getBackground());
        tafield.setText(caption);
    }

    /**
     * Create the introduction card.
     */
    private void createIntroductionCard() {

        // Create introduction panel
        JPanel introPanel = new JPanel();

        // Create wizard icon object
        JLabel wizardIcon = new WorkaroundJLabel();

        // Create intro text
        TextAreaNoFocus introText = new TextAreaNoFocus();

        // Set panel layout
        m_IntroductionCard.setLayout(new BorderLayout());

        // Set icon for wizard
        wizardIcon.setIcon(Resource.getIcon(this.getClass(),
                "ICON_CREATERVM_WIZARD"));

        // Create margin to the left and right of the panel
        int textAreaUpperMargin = 30;
        int textAreaLowerMargin = 0;
        int textAreaLeftMargin = 0;
        int textAreaRightMargin = TEXT_AREA_MARGIN;
        Border emptyBorder = BorderFactory.createEmptyBorder(textAreaUpperMargin,
                textAreaLeftMargin, textAreaLowerMargin, textAreaRightMargin);
        introPanel.setBorder(emptyBorder);

               // Add wizard icon to panel
        introPanel.add(wizardIcon);

        // Add introduction panel
        m_IntroductionCard.add(introPanel, BorderLayout.WEST);

        // Set text for intro text area
        setTextArea(introText,Resource.getString("CREATE_RVM_INTRODUCTION_TEXT"));

        // Add introduction text
        m_IntroductionCard.add(introText, BorderLayout.CENTER);

        // Add card to parent wizard
        addCard(m_IntroductionCard, INTRODUCTION_CARD,
                Resource.getString("CREATE_RVM_INTRO_HELP"));
    }

    /**
     * Create the remote array card.
     */
    private void createRemoteStorageArrayCard() {

        // Create message text
        TextAreaNoFocus messageText = new TextAreaNoFocus();
        m_RemoteStorageArrayList = new JList();

        // Create view for list
        JScrollPane scrollPane =
                new JScrollPane(m_RemoteStorageArrayList);


        // Set panel layout
        m_RemoteStorageArrayCard.setLayout(new BorderLayout());

        // Set text for message text area
        setTextArea(messageText, Resource.getString("CREATE_RVM_REMOTE_ARRAY_TEXT"));

        // Add message text to the North part of the Box Layout.
        m_RemoteStorageArrayCard.add(messageText, BorderLayout.NORTH);

        SelectRemoteArrayRenderer cellRenderer =
          new SelectRemoteArrayRenderer(this);
        m_RemoteStorageArrayList.setCellRenderer(cellRenderer);

        m_RemoteStorageArrayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_RemoteStorageArrayList.addListSelectionListener(this);
        m_RemoteStorageArrayList.setEnabled(true);

        // Add list view to card
            m_RemoteStorageArrayCard.add(scrollPane, BorderLayout.CENTER);
            // Add card to parent wizard
                addCard(m_RemoteStorageArrayCard, REMOTE_ARRAY_CARD,
                        Resource.getString("CREATE_RVM_SEL_SA_HELP"));
    }

    /**
     * Create the card for selecting the remote volume.
     */
    private void createRemoteSecondaryVolumeCard() {

        // Create message text
        TextAreaNoFocus messageText = new TextAreaNoFocus();

             JScrollPane scrollPane = null;

        // Set panel layout
        m_RemoteSecondaryVolumeCard.setLayout(new BorderLayout());

        // Set text for message text area
        setTextArea(messageText, Resource.getString("CREATE_RVM_REMOTE_VOLUME_TEXT"));

        // Add message text to the North part of the Box Layout.
        m_RemoteSecondaryVolumeCard.add(messageText, BorderLayout.NORTH);

        m_RemoteVolumeTableModel =  new VolumeTableModel(this);

        m_SecondaryVolumeCandidateTable = new CreateRVMWizardClosure(this, m_RemoteVolumeTableModel);

        // disable grid painting
        m_SecondaryVolumeCandidateTable.setShowGrid( false );

        // Set initial size for table
        m_SecondaryVolumeCandidateTable.setPreferredScrollableViewportSize(new Dimension(500, 70));

        // Only allow a single row to be selected at any one time.
        m_SecondaryVolumeCandidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // Disable cell selection
        m_SecondaryVolumeCandidateTable.setCellSelectionEnabled(false);

        // enable row selection
        m_SecondaryVolumeCandidateTable.setRowSelectionAllowed(true);

        // Set background for table
        m_SecondaryVolumeCandidateTable.setBackground(UIManager.getColor("window"));

        // Make table visible
        m_SecondaryVolumeCandidateTable.setVisible(true);

        // Do not automatically fill in columns.
        m_SecondaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);

   // Set the width for each column
        for( int i = 0; i < 4; i++ ) {
            TableColumn col = m_SecondaryVolumeCandidateTable.getColumnModel().getColumn(i);
            if (i == 0) {
                col.setPreferredWidth(75);
            } else if (i == 3) {
                col.setPreferredWidth(150);
            } else {
                col.setPreferredWidth(40);
            }
        }

        // Register the listener that will respond to changes in selection.
        //
        m_SecondaryVolumeCandidateTable.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener() {
            public void valueChanged( ListSelectionEvent e ){
                handleSecondaryVolumeTableSelectionEvent(e);
            }
            });

        // Register so that when user hits <escape> the wizard
        // is closed.
        //
        addEscapeListener(m_SecondaryVolumeCandidateTable);

        // Create view for table
        scrollPane = new JScrollPane(m_SecondaryVolumeCandidateTable);

        // Add table view to card
        m_RemoteSecondaryVolumeCard.add(scrollPane, BorderLayout.CENTER);

        // Add card to parent wizard
        addCard(m_RemoteSecondaryVolumeCard, SECONDARY_VOLUME_CARD,
                Resource.getString("CREATE_RVM_SEL_SECONDARY_HELP"));
    }

    // Create the synchronization priority card.
    private void createSyncPriorityCard() {

      m_SyncPriorityCard =  new MirrorSyncPriorityPanel(m_HelpBroker,
         2, 
         false,
         Resource.getString("CREATE_RVM_SYNC_PRIORITY_TEXT"));
                
        // Add card to parent wizard
        addCard(m_SyncPriorityCard, SYNC_PRIORITY_CARD, 
                Resource.getString("CREATE_RVM_SET_SYNCH_HELP"));
    }

    private void createWriteModeCard() {

        // Create message text
        TextAreaNoFocus messageText = new TextAreaNoFocus();
        ButtonGroup buttonGroup = new ButtonGroup();
        Box box;

        // Set panel layout
        m_WriteModeCard.setLayout(new BoxLayout(m_WriteModeCard,
                BoxLayout.Y_AXIS));

        // QuickHelp button
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(6));
        box.add(new QuickHelpButton(
            Resource.getString("QUICKHELP_TEXT_WHICH_WRITE_MODE_TO_USE"),
            "fa_write_mode",
            m_HelpBroker));
        box.add(Box.createHorizontalGlue());
        m_WriteModeCard.add(box);

        // QuickHelp button
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(6));
        box.add(new QuickHelpButton(
            Resource.getString("QUICKHELP_WHAT_IS_CONSISTENCY_GROUP"),
            "fa_write_consistency_grp",
            m_HelpBroker));
        box.add(Box.createHorizontalGlue());
        m_WriteModeCard.add(box);

        m_WriteModeCard.add(Box.createVerticalStrut(10));


        // Create a panel so that we can add margins.
        JPanel textAreaPanel = new JPanel();
        textAreaPanel.setLayout(new BorderLayout());

        // Set text for the text area
        setTextArea(messageText,
            Resource.getString("CREATE_RVM_WRITE_MODE_TEXT"));

        // Add text to text area
        textAreaPanel.add(messageText, BorderLayout.NORTH);

        // Create margin to the left and right of the panel
        int textAreaUpperMargin = 0;
        int textAreaLowerMargin = 0;
        int textAreaLeftMargin = TEXT_AREA_MARGIN;
        int textAreaRightMargin = 0;
        Border emptyBorder = BorderFactory.createEmptyBorder(textAreaUpperMargin,
                textAreaLeftMargin, textAreaLowerMargin, textAreaRightMargin);
        textAreaPanel.setBorder(emptyBorder);



        // Add the panel for the text area to the card. 
        m_WriteModeCard.add(textAreaPanel);

        // Add synchronous write radio button
        m_SynchronousWriteRadio =
            new JRadioButton(Resource.getString("CREATE_RVM_SYNC_RADIO_TEXT"));
        m_SynchronousWriteRadio.setMnemonic(Resource.getChar("CREATE_RVM_SYNC_RADIO_MNEMONIC"));
        buttonGroup.add(m_SynchronousWriteRadio);
        box = Box.createHorizontalBox();
        box.add(m_SynchronousWriteRadio);
        box.add(Box.createHorizontalGlue());
        m_WriteModeCard.add(box);

        // Add asynchronous write radio button
        m_AsynchronousWriteRadio =
            new JRadioButton(Resource.getString("CREATE_RVM_ASYNC_RADIO_TEXT"));
        m_AsynchronousWriteRadio.setMnemonic(Resource.getChar("CREATE_RVM_ASYNC_RADIO_MNEMONIC"));
        buttonGroup.add(m_AsynchronousWriteRadio);
        box = Box.createHorizontalBox();
        box.add(m_AsynchronousWriteRadio);
        box.add(Box.createHorizontalGlue());
        m_WriteModeCard.add(box);

        // Add preserve order check box
        m_PreserveOrderCheckBox =
          new JCheckBox(Resource.getString("CREATE_RVM_PRESERVE_ORDER_CHECKBOX_TEXT"));
        m_PreserveOrderCheckBox.setMnemonic(Resource.getChar("CREATE_RVM_PRESERVE_ORDER_CHECKBOX_MNEMONIC"));
        box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(RADIOBUTTON_SPACER));
        box.add(m_PreserveOrderCheckBox);
        box.add(Box.createHorizontalGlue());
        m_WriteModeCard.add(box);

        m_WriteModeCard.add(new Box.Filler(
            new Dimension(0, 0),
            new Dimension(Short.MAX_VALUE, Short.MAX_VALUE),
            new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)
            ));

        // Create action listener for the radio buttons.  This will be
        // used to enable/disable the check box.
        ActionListener blockShadowListener = new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                if (m_AsynchronousWriteRadio.isSelected()) {
                    // If asynchronous mirroring, then enable the checkbox only
                    // if data retention isn't enabled.
                    if (!DataRetentionFeature.isEnabled()) {
                        m_PreserveOrderCheckBox.setEnabled(true);
                    }
                } else {
                    m_PreserveOrderCheckBox.setEnabled(false);
                }
            }
        };

        m_SynchronousWriteRadio.addActionListener(blockShadowListener);
        m_AsynchronousWriteRadio.addActionListener(blockShadowListener);

        // Initial condition will be to have synchronous selected, so set the check
        // box accordingly.
        m_PreserveOrderCheckBox.setSelected(true);
        m_SynchronousWriteRadio.setSelected(true);
        m_PreserveOrderCheckBox.setEnabled(false);

        // Add card to parent wizard
        addCard(m_WriteModeCard, WRITE_MODE_CARD,
                Resource.getString("CREATE_RVM_WRITE_MODE_HELP"));
    }
    
    private void createPreviewCard() {
        m_PreviewCard = new JPanel(new BorderLayout());

        // Add the text area
        m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());

        m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
        m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);

        // Create the confirmation panel below the text area.
        m_ConfirmPanel = new YesConfirmationPanel(m_NextFinishButton);
        m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
     
        // Add card to parent wizard
        addCard(m_PreviewCard, PREVIEW_CARD,
                Resource.getString("CREATE_RVM_INTRO_HELP"));
    }

    private void updatePreviewCard () {
        Object[] args = new Object[2];

        args[0] = m_LocalVolumeInfo.getUserAssignedLabel();

        args[1] = UnicodeTranslator.getString(m_SelectedRemoteVolume.getRemoteVolLabel().getValue());

        m_PreviewText.setText(MessageFormat.format
           (Resource.getString("CREATE_RVM_PREVIEW_TEXT"), args));

        // Clear the user's entry in the confirmation text field.
        m_ConfirmPanel.clearConfirmationText();

        // Request focus on the confirmation field.
        m_ConfirmPanel.requestFocusOnTextField();
    }

    /**
     * Create the primary volume card.
     */
    private void createLocalPrimaryVolumeCard() {

        // Create message text
        TextAreaNoFocus messageText = new TextAreaNoFocus();

           JScrollPane scrollPane = null;

        // Set panel layout
        m_LocalPrimaryVolumeCard.setLayout(new BorderLayout());

        // Set text for message text area
        setTextArea(messageText, Resource.getString("CREATE_RVM_LOCAL_VOLUME_TEXT"));

        // Add message text to the North part of the Box Layout.
        m_LocalPrimaryVolumeCard.add(messageText, BorderLayout.NORTH);

        m_LocalVolumeTableModel =  new VolumeTableModel(this);

        // Create the sortable table.
        m_PrimaryVolumeCandidateTable = new CreateRVMWizardClosure4(this, m_LocalVolumeTableModel);

        // disable grid painting
        m_PrimaryVolumeCandidateTable.setShowGrid( false );

        // Set initial size for table
        m_PrimaryVolumeCandidateTable.setPreferredScrollableViewportSize(new Dimension(500, 70));

        // Only allow a single row to be selected at any one time.
        m_PrimaryVolumeCandidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // Disable cell selection
        m_PrimaryVolumeCandidateTable.setCellSelectionEnabled(false);

        // enable row selection
        m_PrimaryVolumeCandidateTable.setRowSelectionAllowed(true);

        // Set background for table
        m_PrimaryVolumeCandidateTable.setBackground(UIManager.getColor("window"));

        // Do not automatically fill in columns.
        m_PrimaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);

        // Set the width for each column
        for( int i = 0; i < 4; i++ ) {
            TableColumn col = m_PrimaryVolumeCandidateTable.getColumnModel().getColumn(i);
            if (i == 0) {
                col.setPreferredWidth(75);
            } else if (i == 3) {
                col.setPreferredWidth(150);
            } else {
                col.setPreferredWidth(40);
            }
        }

        // Register the listener that will respond to changes in selection.
        //
        m_PrimaryVolumeCandidateTable.getSelectionModel().addListSelectionListener( 
        new ListSelectionListener() {
            public void valueChanged( ListSelectionEvent e ){
                handlePrimaryVolumeTableSelectionEvent(e);
            }
            });

        // Register so that when user hits <escape> the wizard
        // is closed.
        //
        addEscapeListener(m_PrimaryVolumeCandidateTable);

        // Create view for table
        scrollPane = new JScrollPane(m_PrimaryVolumeCandidateTable);

        // Add table view to card
        m_LocalPrimaryVolumeCard.add(scrollPane, BorderLayout.CENTER);

        // Add card to parent wizard
        addCard(m_LocalPrimaryVolumeCard, SEL_PRIMARY_VOLUME_CARD,
                Resource.getString("CREATE_RVM_SEL_PRIMARY_HELP"));
    }

    /**
     * Method setVisible overriding parent.
     */
    public void setVisible(boolean aFlag)
    {

        if (!aFlag) {
            super.setVisible(aFlag);
        } else {
            if (checkForMirrorResources()) {
                super.setVisible(aFlag);
            }
        }
    }

    final boolean checkForMirrorResources () {

        // Get the max number of mirrors.
        int numberOfAvailableMirrors = m_Facade.getStorageArrayInfo()
                .getFeatureParameters().getCurrentMaxMirrors();

        // Check to see if this person just upgraded the repository capacity.
        if (numberOfAvailableMirrors != m_MaxMirrorAllowed) {
            
            // Check to see if there are enough available mirror resources for
            // this primary volume. This is done by checking the current number
            // of unique mirror resources that is in use.
            int numberOfMirrors = m_Facade.getStorageArrayInfo()
                    .getMirrorProxyVolumeInfos().length;
    
            if (numberOfMirrors >= numberOfAvailableMirrors) {
                // Tell the user they may want to upgrade the repository
                // capacitiy.
                MessageBox messageBox = new MessageBox(m_Parent,
                                                    Resource.getString("CREATE_RVM_REPOSITORY_UPGRADE_NEEDED_TITLE"),
                                                    Resource.getString("CREATE_RVM_REPOSITORY_UPGRADE_NEEDED_TEXT"),
                                                    Resource.getString("CREATE_RVM_REPOSITORY_UPGRADE_NEEDED_UPGRADEBUTTON"),
                                                    2,
                                                    25,
                                                    10);
                messageBox.addWindowListener(new CreateRVMWizardClosure6
                                 (this));

                messageBox.setVisible(true);

                return false;
            }
        }
        return true;
    }

    /**
     * Called when the selection in the remote storage array list changes.
     */

    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getSource()==m_RemoteStorageArrayList) {

            int indexSelected = m_RemoteStorageArrayList.getSelectedIndex();

            if (indexSelected<0) {
                // No storage array selected.
                m_NextFinishButton.setEnabled(false);
            } else {
                m_SelectedDeviceName = (String)
                    m_DeviceNameVector.elementAt(indexSelected);
                m_CurrentDeviceCoupler =
                    (DeviceCoupler)m_DeviceNameAndCouplerHashtable.
                    get(m_SelectedDeviceName);
                // Set the list to repopulate the next time card is shown.
                m_IsSecondaryVolumeListPopulated = false;
                // Enable remote volume list button.
                m_NextFinishButton.setEnabled(true);
            }
        }

    }

    /**
     * Process the finalization of the wizard when the Create button is pressed.
     */
    protected void onFinish()
    {

        if (m_IsCreateAnotherMirrorTrue) {
            Object [] selVolumes =m_PrimaryVolumeCandidateTable.getSelectedObjects();
            m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selVolumes[0]).getVolumeInfo();
        }
 
        Object [] selRemoteVolumes =m_SecondaryVolumeCandidateTable.getSelectedObjects();

        if (m_IsCreateAnotherMirrorTrue) {
           m_SelectedRemoteVolume = 
                (MirrorVolumeCandidate)((VolumeCandidateDisplayedInfo)selRemoteVolumes[0]).getMirrorVolumeCandidate();
        }

        m_RemotePassword = "";

        if (Trace.isTracing(64)) {
            Trace.println(64,
               "Create RVM: Local Volume: " +
                m_LocalVolumeInfo.getUserAssignedLabel());

            Trace.println(64,
              "Create RVM: Remote Array: " + 
              m_SelectedDeviceName);

            Trace.println(64,
                "Create RVM: Remote Volume: " +
                UnicodeTranslator.getString(m_SelectedRemoteVolume.getRemoteVolLabel().getValue()));

            Trace.println(64,
              "Create RVM: Sync Priority: " +
              m_SyncPriorityCard.getSelectedMirrorSyncPriority());

            Trace.println(64,
              "Create RVM: Auto Resync: " +
              m_SyncPriorityCard.getIsMirrorResyncSelected());
        }

        // Determine the write mode.
        int writeMode;
        if (m_SynchronousWriteRadio.isSelected()) {
            // Synchronous mirroring.
            writeMode = 0;
        } else {
            // Asynchronous mirroring.
            if (m_PreserveOrderCheckBox.isSelected()) {
                // Write consistency group
                writeMode = 2;
            } else {
                // Write order not preserved.  Just independent mirror.
                writeMode = 1;
            }
        }


        createMirror(m_CurrentDeviceCoupler,
            m_SelectedRemoteVolume.getRemoteVolWWN(),
            m_SyncPriorityCard.getSelectedMirrorSyncPriority(),
            m_SyncPriorityCard.getIsMirrorResyncSelected(),
            writeMode,
            m_RemotePassword);

    }
    /**
     * After the introduction card is shown, the next card is the
     * remote storage array card.
     */
    protected void showedCard(String cardName) {
 
        if (cardName.equals(INTRODUCTION_CARD)) {
            // Set the next card
            setNextCard(REMOTE_ARRAY_CARD);
        } else {
            super.showedCard(cardName);
        }
    }

    /**
     * This method is called whenever the next window in the wizard is about
     * to be shown to the user.
     * @param cardName The name of the card that is about to be shown.
     */
    protected void showingCard(String cardName)
    {

        // Preset this flag to false.  If the showing card is
        // SEL_PRIMARY_VOLUME_CARD, then it is set true.
        m_IsPrimaryVolumeCard = false;

        if (cardName.equals(INTRODUCTION_CARD)) {
            setTitle(Resource.getString("CREATE_RVM_INTRODUCTION_CARD_TITLE"));

            super.showingCard(cardName);
        } else if (cardName.equals(SEL_PRIMARY_VOLUME_CARD)) {
            m_IsPrimaryVolumeCard = true;

            setTitle(Resource.getString("CREATE_RVM_PRIMARY_VOLUME_CARD_TITLE"));

            m_HelpButton.setVisible(true); 
        } else if (cardName.equals(REMOTE_ARRAY_CARD)) {

            setTitle(Resource.getString("CREATE_RVM_REMOTE_ARRAY_CARD_TITLE"));

            // Check to see if the remote arrays list has already
            // been populated.  Only do this once.
            if (!m_IsRemoteArrayListPopulated) {
                // populate the remote storage array list.
                populateRemoteStorageArrayList();
            }

            if (m_RemoteStorageArrayList.getSelectedIndex()<0) {
                m_NextFinishButton.setEnabled(false);
            }else
                m_NextFinishButton.setEnabled(true);

            // Set the proper back card for this situation.
            if (m_IsCreateAnotherMirrorTrue) {
                // then we show the primary volume card when back is pressed.
                setBackCard(SEL_PRIMARY_VOLUME_CARD);
            } else {
                // Then we show the introduction card when back is pressed.
                setBackCard(INTRODUCTION_CARD);
            }

        } else if (cardName.equals(SECONDARY_VOLUME_CARD)) {


            setTitle(Resource.getString("CREATE_RVM_SECONDARY_VOLUME_CARD_TITLE"));

            // populate secondary volume list
            populateSecondaryVolumeCandidateTable();

            super.showingCard(cardName);

        } else if (cardName.equals(SYNC_PRIORITY_CARD)) {

            setTitle(Resource.getString("CREATE_RVM_SYNC_PRIORITY_CARD_TITLE"));

            m_NextFinishButton.setEnabled(true);
            m_HelpButton.setVisible(true);

            super.showingCard(cardName);

        } else if (cardName.equals(WRITE_MODE_CARD)) {

            setTitle(Resource.getString("CREATE_RVM_WRITE_MODE_CARD_TITLE"));

            super.showingCard(cardName);
        } else if (cardName.equals(PREVIEW_CARD)) {

            setTitle(Resource.getString("CREATE_RVM_PREVIEW_CARD_TITLE"));

            // Disable the next/finish button
            m_NextFinishButton.setEnabled(false);

            // Hide the help button.
            m_HelpButton.setVisible(false);

            // update the preview card since the path may have changed
            updatePreviewCard();

            super.showingCard(cardName);
        }
    }

    /**
     * Called when the back button is pressed.
     *
     */
    protected void onBack() {

        super.onBack();

        // On the primary volume card, hide the back button and enable
        // the next button only when a volume is selected.

        if (m_IsPrimaryVolumeCard) {
            m_BackButton.setVisible(false);
            if (m_PrimaryVolumeCandidateTable.
                getSelectedObjects().length
                ==0)  {
                    m_NextFinishButton.setEnabled(false);
            } else {
                m_NextFinishButton.setEnabled(true);
            }

            m_NextFinishButton.requestFocus();
        }
    }

    final void showPrimaryVolumeCandidatesCard () {

        populatePrimaryVolumeCandidateTable();
 
        // Set the back card to be the SEL_PRIMARY_VOLUME_CARD card
        setBackCard(SEL_PRIMARY_VOLUME_CARD);

        // Force the wizard to this card, pushing back arrow.
        onBack();
    }

    final void showRemoteStorageArrayCard () {

        // Set the back card to be the REMOTE_ARRAY_CARD card
        setBackCard(REMOTE_ARRAY_CARD);

        // Force the wizard to this card, pushing back arrow.
        onBack();
    }


    /**
     * Populates the list of discovered "remote" storage arrays.
     *
     */
    private void populateRemoteStorageArrayList() {

        DeviceCoupler[] deviceCouplers;

        // Grab the interface to the service broker
        m_ServiceBroker = m_Facade.getServiceBroker();

        // Retrieve all of the devices that support the AddressService
        deviceCouplers = m_ServiceBroker.devicesSupportingService
            ("AddressService");
        // Create a Vector to hold the devices (we will dynamically add
        // elements to the Vector).
        m_DeviceCouplerVector = new Vector(deviceCouplers.length);

        // Get info about local array.
        StorageArrayFacade localFacade = m_Facade;
        StorageArrayInfo localSAInfo = localFacade.getStorageArrayInfo();
        byte[] localSaWWN = localSAInfo.getSaData().getSaId().getWorldWideName();

        // Now add just mirroring enabled arrays, excluding local array, to list
        for (int i = 0; i < deviceCouplers.length; i++) {
            byte[] remoteSaWWN = m_ServiceBroker.getDeviceIdentifier(deviceCouplers[i]);

            MirrorStateService mss
                = (MirrorStateService)m_ServiceBroker.getServiceForDevice(
                    "MirrorStateService", deviceCouplers[i]);

            // Treat the array as mirroring-capable if MirrorStateService is
            // not implemented.
            boolean mirroringActive = mss == null ? true : mss.isMirroringActive();

            if (mirroringActive && !SamUtilities.areByteArraysEqual(localSaWWN,remoteSaWWN)) {
                m_DeviceCouplerVector.add(deviceCouplers[i]);
           
            }
        }

        // Check to make sure some remote arrays are available.
        if (m_DeviceCouplerVector.size() == 0) {
            // Tell user that no remote arrays have been discovered.
            MessageBox messageBox = new MessageBox(this,
                                                    Resource.getString("CREATE_RVM_NO_REMOTE_ARRAY_TITLE"),
                                                    Resource.getString("CREATE_RVM_NO_REMOTE_ARRAY_MESSAGE"),
                                                    18,
                                                    4,
                                                    10);
            messageBox.addWindowListener(new CreateRVMWizardClosure7
                                         (this));
            messageBox.setVisible(true);

            return;
        }

        //Populate the Device name list
        m_DeviceNameVector = new Vector(m_DeviceCouplerVector.size());

        // initialize the Device name and coupler lookup tabel
        m_DeviceNameAndCouplerHashtable = new Hashtable(m_DeviceCouplerVector.size());

        // Insert device name into the vector for future reference
        for (int i = 0; i < m_DeviceCouplerVector.size(); i++) {

            String deviceName = m_ServiceBroker.getDeviceName((DeviceCoupler)m_DeviceCouplerVector.elementAt(i));
            if (deviceName == null) {
                Trace.println(64, "No device name has been returned.");
                return;
            } else if (deviceName.length() == 0) {
                    deviceName = Resource.getString("CREATE_RVM_ARRAY_NAME_UNNAMED");
            }
            String baseName = deviceName;
            for (int n = 2; m_DeviceNameAndCouplerHashtable.containsKey(deviceName); n++) {
                deviceName = baseName + " (" + n + ")";
            }

            m_DeviceNameVector.add(deviceName);
            m_DeviceNameAndCouplerHashtable.put(deviceName,
                    (DeviceCoupler)m_DeviceCouplerVector.elementAt(i));
        }   
        Collections.sort(m_DeviceNameVector);

        // For the JList control
        String[] deviceNameArray = new String[m_DeviceNameVector.size()];

        for (int i = 0; i < m_DeviceNameVector.size(); i++) {
            deviceNameArray[i] = (String)m_DeviceNameVector.elementAt(i);
        }

        m_RemoteStorageArrayList.setListData(deviceNameArray);

        m_RemoteStorageArrayList.setSelectedIndex(0);
        m_SelectedDeviceName = (String)m_DeviceNameVector.elementAt(0);
        m_CurrentDeviceCoupler = 
            (DeviceCoupler)m_DeviceNameAndCouplerHashtable.get(m_SelectedDeviceName);

        // Set the flag saying that the remote array list has been
        // populated.
        //
        m_IsRemoteArrayListPopulated = true;
    }

    private void populateSecondaryVolumeCandidateTable() {

        // Get out of here if list already populated.
        if (m_IsSecondaryVolumeListPopulated)
            return;

        // Retrieve the external address service.
        m_SAAddressService = (AddressService)
            m_ServiceBroker.getServiceForDevice("AddressService",
                 m_CurrentDeviceCoupler);

        if (m_SAAddressService != null) {

            Trace.println(64, "An SA address service object has been returned");
            // display a "busy" cursor while waiting for the reply.
            showBusyWindow(this);

            GetSecondaryVolumeCandidatesTask getSecondaryVolumeCandidatesTask = 
            new GetSecondaryVolumeCandidatesTask(this, new GetSecondaryVolumeCandidatesTaskComplete());

            getSecondaryVolumeCandidatesTask.start(); // do the action asynchronously.
        } else {
            Trace.println(64, "The SA Address Service Object did not return, exit the wizard.");
        }

    }

    private void populatePrimaryVolumeCandidateTable() {

        // Clear things out.
        m_LocalVolumeTableData.removeAllElements();

        // insert the local candidates into the local table
        for (int i = 0; i < m_PrimaryVolumeCandidatesVector.size(); i++) {
            VolumeCandidateDisplayedInfo volumeCandidate = new VolumeCandidateDisplayedInfo
                ((VolumeInfo)m_PrimaryVolumeCandidatesVector.elementAt(i) );
            m_LocalVolumeTableData.addElement(volumeCandidate);
        }

        m_LocalVolumeTableModel.setData(m_LocalVolumeTableData.toArray());
        // Display the first column sorted in ascending order and disable
        // grid painting.
        m_PrimaryVolumeCandidateTable.setSortOnColumn(0, true);

        m_PrimaryVolumeCandidateTable.setShowGrid( false );

        // Select the very first row
        m_PrimaryVolumeCandidateTable.setRowSelectionInterval(0, 0);
    }

    /**
     * Starts the background task that creates the mirror.
     */
    private void createMirror(DeviceCoupler remoteArrayCoupler,
                              byte[] remoteVolumeWWN,
                              int syncPriority,
                              boolean shouldSetAutoSyncMode,
                              int writeMode,
                              String remotePassword) {

        // display a "busy" cursor while waiting for the reply.
        showBusyWindow(this);

        CreateMirrorTask createMirrorTask =
            new CreateMirrorTask(this, new CreateMirrorTaskComplete(),
                                 m_LocalVolumeInfo, remoteArrayCoupler,
                                 remoteVolumeWWN, syncPriority, writeMode,
                                 shouldSetAutoSyncMode, remotePassword);

        createMirrorTask.start(); // do the action asynchronously.
    }

    /**
     * Responds to selection changes in the secondary volume table.
     */
    public void handleSecondaryVolumeTableSelectionEvent(ListSelectionEvent e) {

        if (!e.getValueIsAdjusting()) {
            Object[] selRemoteVolumes = m_SecondaryVolumeCandidateTable.getSelectedObjects();
            if (selRemoteVolumes.length == 0) {
                m_NextFinishButton.setEnabled(false);
            } else {
                m_SelectedRemoteVolume =
                    ((VolumeCandidateDisplayedInfo)selRemoteVolumes[0]).getMirrorVolumeCandidate();
                m_NextFinishButton.setEnabled(true);
            }
        }
    }

    /**
     * Responds to selection changes in the primary volume table.
     */
    public void handlePrimaryVolumeTableSelectionEvent(ListSelectionEvent e) {

        if (!e.getValueIsAdjusting()) {
            Object[] selVolumes = m_PrimaryVolumeCandidateTable.getSelectedObjects();
            if (selVolumes.length == 0) {
                m_NextFinishButton.setEnabled(false);
            } else {
                m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selVolumes[0]).getVolumeInfo();
                m_NextFinishButton.setEnabled(true);
                // The secondary volume list depends on the primary volume.
                m_IsSecondaryVolumeListPopulated = false;
            }
        }
    }

    /*
     * Places remote volume information into the table model so that
     * it can be viewed by the user.
     */

    class GetSecondaryVolumeCandidatesTaskComplete  implements BackgroundTaskComplete
    {

        /**
         * Put up the appropriate error dialog.
         *
         * @param e The exception to handle
         */
        public void handleException(Exception e)
        {

            CreateRVMWizardClosure11 retryCallback = 
                new CreateRVMWizardClosure11(this);

            closeBusyWindow();

            if (e instanceof ManagementOperationFailedException){

                ManagementOperationFailedException me = (ManagementOperationFailedException) e;
                ExceptionHandler.showDialog(CreateRVMWizard.this,
                                            me,
                                            m_Facade,
                                            retryCallback);

            } else {
                // Put out a dialog with the exception.
                ExceptionHandler.showDialog(CreateRVMWizard.this,
                                            e,
                                            e.toString(), 
                                            Resource.getString("CREATE_RVM_GET_SECONDARY_VOL_OP_MESSAGE"), 
                                            m_Facade, 
                                            retryCallback);

                Trace.printStackTrace(64, e);
            }
        }

        /**
         * Called when the ops is complete. This is called in the AWT
         * event queue thread.
         */
        public void done()
        {
            // Initial sort on name and capacity.
            int[] initialSortColumns = {0, 1};
            boolean[] initialSortAscendingness = {true, true};


            closeBusyWindow();
            Trace.println(64, "Get secodnary volume candidates done.");

            if (m_RemoteVolumeCandidates.length == 0) {
            // Check for no candidates.
                MessageBox messageBox = new MessageBox(CreateRVMWizard.this,
                        Resource.getString
                        ("CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TITLE"),
                        Resource.getString
                        ("CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TEXT"),
                        18,
                        4,
                        10);
                messageBox.addWindowListener(new CreateRVMWizardClosure12
                         (this));
                messageBox.setVisible(true);

                return;
            }

            m_IsSecondaryVolumeListPopulated = true;
            for (int i = 0; i < m_RemoteVolumeCandidates.length; i++) {
                VolumeCandidateDisplayedInfo volumeCandidate = new VolumeCandidateDisplayedInfo
                    (m_RemoteVolumeCandidates[i]);
                m_RemoteVolumeTableData.addElement(volumeCandidate);
            }
            // Rebuild the info in the table model.
            m_RemoteVolumeTableModel.setData(m_RemoteVolumeTableData.toArray());
            // Display the table sorted by name and capacity in ascending order.
            m_SecondaryVolumeCandidateTable.setSortColumns(initialSortColumns, initialSortAscendingness);

           // Select the very first row
            m_SecondaryVolumeCandidateTable.setRowSelectionInterval(0, 0);
            m_SecondaryVolumeCandidateTable.setVisible(true);

            m_NextFinishButton.requestFocus();
        }
    }

    /**
     * Get Secondary (remote) volume candidates back ground task.
     *
     */
    static class GetSecondaryVolumeCandidatesTask extends BackgroundTask {

        byte[]          m_RemoteArrayWWN;
        private final CreateRVMWizard wizard;

        /**
         * Initializes this instance 
         *
         * @param wizard The wizard that owns this task
         * @param parm1 Called when the task completes
         */
        public GetSecondaryVolumeCandidatesTask(CreateRVMWizard wizard, BackgroundTaskComplete parm1)
        {
            super(parm1);
            this.wizard = wizard;
        }



        /**
         * Method performOp get a remote volume
         */
        public void performOp() throws ManagementOperationFailedException 
        {


            // Delete everthing that was in the m_RemoteVolumeTableData.
            // Now that we have a new remote array selected to pick a new remote
            // volume from.
            //
            wizard.m_RemoteVolumeTableData.clear();
            wizard.m_SecondaryVolumeCandidateTable.setVisible(false);


            // Get the selected local volume candidate if the wizard is in
            // Create another mirror situation.
            Object [] selLocalVolumes =wizard.m_PrimaryVolumeCandidateTable.getSelectedObjects();
            if (wizard.m_IsCreateAnotherMirrorTrue) 
                wizard.m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selLocalVolumes[0]).getVolumeInfo();

            // Get info about remote array (WWN)
            m_RemoteArrayWWN = wizard.m_SAAddressService.getArrayNodeWWN();

            // Do the get volume list for mirroring
            if (Trace.isTracing(64)) {
                Trace.println(64, "get VolumeListForMirroring...");
                Trace.println(64, "local Volume label: " + wizard.m_LocalVolumeInfo.getUserAssignedLabel());
                Trace.println(64,
                    "Local Array Name: " + 
                     wizard.m_SelectedDeviceName);
            }

            wizard.m_RemoteVolumeCandidates = wizard.m_Facade.getVolumeListForMirroring(m_RemoteArrayWWN, wizard.m_LocalVolumeInfo);
        }
    }

    ///////////////////////////////////////////////////////

    private static class CreateMirrorTask extends BackgroundTask
    {
        VolumeInfo      m_LocalVolumeInfo;
        DeviceCoupler   m_RemoteArrayCoupler;
        byte[]          m_RemoteVolumeWWN;
        int             m_SyncPriority;
        boolean         m_ShouldSetAutoSyncMode;
        String          m_RemotePassword;
        private final CreateRVMWizard wizard;

        public CreateMirrorTask(CreateRVMWizard wizard, BackgroundTaskComplete parm1, 
                                VolumeInfo localVolumeInfo,  
                                DeviceCoupler remoteArrayCoupler, 
                                byte[] remoteVolumeWWN, int syncPriority,
                                int writeMode, 
                                boolean shouldSetAutoSyncMode,
                                String remotePassword)
        {
            super(parm1);
            this.wizard = wizard;

            m_LocalVolumeInfo = localVolumeInfo;
            m_RemoteArrayCoupler = remoteArrayCoupler;
            m_RemoteVolumeWWN = remoteVolumeWWN;
            m_SyncPriority = syncPriority;
            wizard.m_WriteMode = writeMode;
            m_ShouldSetAutoSyncMode = shouldSetAutoSyncMode;
            m_RemotePassword = remotePassword;

        }



        /**
         * Establishes the mirror, asking for the remote array password
         * when it is required.
         */
        public void performOp() throws ManagementOperationFailedException 
        {
            int loopcnt = 0; // loopcnt
            Object[] args = new Object[1];
            String password = null;
            boolean first_time = true;

                // Prepare the password dialog in case the remote array requires one.
                args[0] = wizard.m_SelectedDeviceName;
                if (wizard.m_PasswordEnter == null) {
                    wizard.m_PasswordEnter = new PasswordEnter(
                            Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TITLE"),
                            MessageFormat.format(Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TEXT"), args),
                            Resource.getString("CREATE_RVM_REMOTE_PASSWORD_REENTRY_TEXT"),
                            Resource.getString("CREATE_RVM_REMOTE_PASSWORD_LABEL"),
                            Resource.getIcon(this.getClass(),"ICON_CREATE_RVM_REMOTE_PASSWORD"));
                } else {
                    wizard.m_PasswordEnter.setInstruction(
                            MessageFormat.format(Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TEXT"), args));
                }

                wizard.m_PasswordEntry = wizard.m_PasswordEnter;

                while (loopcnt <= 3) {

                    try {

                         // Set up a mirror operation with the remote array
                         wizard.m_Facade.establishMirror(m_LocalVolumeInfo, m_RemoteArrayCoupler, 
                                     m_RemoteVolumeWWN, m_SyncPriority, wizard.m_WriteMode, 
                                    m_ShouldSetAutoSyncMode, m_RemotePassword);
                     }
                     catch(ManagementOperationFailedException re){
                        // 177: the remote array needs a (valid) password.
                        if (re.getJALReturnCode().getValue() == 177) {
                           loopcnt++;
                           Trace.println(64,
                           "Password required. loopcnt = " + loopcnt);

                           if (loopcnt > 3) {
                               Trace.println(64,
                                   "Max tries for remote password reached.");
                               // Going to have to let the caller figure out what to do.
                               throw re;
                           }

                           password = wizard.m_PasswordEntry.enterPassword(first_time);
                           if (password != null) {
                               m_RemotePassword = password;
                               first_time = false;
                               continue;
                           }
                           // must be null, so user canceled
                           Trace.println(64,
                               "User canceled password validation.");
                           // Going to have to let the caller figure out what to do.
                           throw re;
                        }
                        throw re;
                    } 

                    // Will get here if no exception was thrown.
                    try
                    {
                         Thread.sleep(3000);
                    }
                    catch(InterruptedException ie)
                    {
                    }

                    // Refresh storage array data
                    wizard.m_Facade.refresh();
                    return;
                } // end while loop 
        }
    }

    /**
     * This handles TaskComplete related activities for the Create Mirror operation.
     * All the work is done is done in the AWT event thread.
     */
    class CreateMirrorTaskComplete implements BackgroundTaskComplete
    {

        /**
         * Initializes this instance
         */
        private CreateMirrorTaskComplete()
        {
            super();
        }

        /**
         * Put up the appropriate error dialog.
         *
         * @param e the exception to handle.
         */
        public void handleException(Exception e)
        {
            Object[] args = new Object[2];
            String advOpMessage;

            CreateRVMWizardClosure8 retryCallback = new CreateRVMWizardClosure8(this);

            // Close the busy window.
            closeBusyWindow();

           if (e instanceof ManagementOperationFailedException) {
                ManagementOperationFailedException managementException = (ManagementOperationFailedException) e;
                switch (managementException.getJALReturnCode().getValue()) {

                    case 30: {
                        // Close the wizard without an error dialog.
                        dispatchEvent(new WindowEvent(CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                        return;
                    }

                    case 1000: {
                         // Local symbol service unreachable.
                         args[0] = Integer.toString(1000);
                         args[1] = m_SAInfo.getUserAssignedLabel();

                         advOpMessage = MessageFormat.format(Resource.getString("CREATE_RVM_LOCAL_SYMBOL_SERVICE_UNREACHABLE_TEXT"),
                                         args);
                         break;
                    }
                    default: {
                        advOpMessage = SamResource.getErrorString(managementException.getJALReturnCode());
                    }

                }

            } else {
                // Put out a dialog with the exception.
                advOpMessage = e.toString();
                Trace.printStackTrace(64, e);
            }

            ExceptionHandler.showDialog(CreateRVMWizard.this, e,
                                        advOpMessage,
                                        Resource.getString("CREATE_RVM_OP_MESSAGE"),
                                        m_Facade,
                                        retryCallback);
        }

        /**
         * Called when the ops is complete. This is called in the AWT
         * event queue thread.
         */
        public void done()
        {
            // Stop the busy cursor.
            closeBusyWindow();

            // Update the capacity information.
            StorageArrayInfo primaryArrayInfo
                    = m_Facade.getStorageArrayInfo();
            VolumeInfo[] volumes 
                    = primaryArrayInfo.getVolumeInfos();

            // Check to see if there are enough available mirror resources.
            int numberOfMirrors = primaryArrayInfo.getMirrorProxyVolumeInfos().length;
    
            // If no more mirrors are allowed, mirror creation is complete.
            if (numberOfMirrors >= m_MaxMirrorAllowed ) {
                displayCreationCompletionMessageBox();
                return;

            } 

            // Populate the candidate LocalPrimaryVolumes into the vector.
            m_PrimaryVolumeCandidatesVector = new Vector(volumes.length);

            // Get the available volumes to pick from.
            for (int i = 0; i < volumes.length; i++) {

                // Check the volumes so that we display only the volumes that meet
                // the remote replication kind of volumes.

                if (volumes[i].getVolumeType() != 2 &&
                       volumes[i].getVolumeType() != 1 &&
                       primaryArrayInfo.getSnapshotVolumeInfoFor(volumes[i].getVolumeRef()) == null && 
                       primaryArrayInfo.getMirrorProxyVolumeInfoFor(volumes[i]) == null && 
                       volumes[i].getStatus().getValue() == 1) {
                    m_PrimaryVolumeCandidatesVector.add(volumes[i]);
                }
            }

            // Check for no candidates.
            if (m_PrimaryVolumeCandidatesVector.size() == 0) {
                displayCreationCompletionMessageBox();
                return;
            }

            MessageBox messageBox = new MessageBox(CreateRVMWizard.this,
                                                    Resource.getString("CREATE_RVM_SUCCESSFUL_MESSAGE_TITLE"),
                                                    Resource.getString("CREATE_RVM_CREATION_SUCCESSFUL_TEXT"),
                                                    3,
                                                    8,
                                                    10);
            messageBox.addWindowListener(new CreateRVMWizardClosure9
                                         (this));
            messageBox.setVisible(true);

        }
    }

    /**
     * Table model for the table that will display information
     * about volumes.
     */
    static class VolumeTableModel extends SortEnabledTableModel {
        // number of columns this table has.
        public static final int NUM_COLUMNS            = 4;

        // columns in the table
        public static final int VOLUME_NAME_COLUMN     = 0;
        public static final int CAPACITY_COLUMN        = 1;
        public static final int RAID_LEVEL_COLUMN      = 2;
        public static final int WWW_COLUMN = 3;

        // vector to keep track of volume candidates viewed in the table.
        private Vector m_VolumeCandidates;

        private String[] m_ColumnHeadings;

        /**
         * Creates an empty volume table model.
         *
         */
        VolumeTableModel(CreateRVMWizard wizard) {
            super();
            this.wizard = wizard;

            m_VolumeCandidates = null;

            // The column headings
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_VOLUME_NAME");
            m_ColumnHeadings[CAPACITY_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_CAPACITY");
            m_ColumnHeadings[RAID_LEVEL_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_RAID_LEVEL");
            m_ColumnHeadings[WWW_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_WORLD_WIDE_NAME");

            m_VolumeCandidates = null;
        }


        /**
         * Creates a volume table model, initialized with volumeCandidates.
         *
         * @param volumeCandidates Volume candidates to show in
         * the table.
         */
        VolumeTableModel(CreateRVMWizard wizard, Vector volumeCandidates) {
            super();
            this.wizard = wizard;

            m_VolumeCandidates = null;

            // The column headings
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[VOLUME_NAME_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_VOLUME_NAME");
            m_ColumnHeadings[CAPACITY_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_CAPACITY");
            m_ColumnHeadings[RAID_LEVEL_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_RAID_LEVEL");
            m_ColumnHeadings[WWW_COLUMN] = Resource.getString("RVM_TABLE_COLUMN_WORLD_WIDE_NAME");

            m_VolumeCandidates = volumeCandidates;
        }

        /**
         * Returns the name of the column at a given index.
         *
         * @param col The index for the column
         * @return The name of the selected column
         */
        public String getColumnName(int col) {
            // If the index is bad, then return an empty string
            String value = "";

            // Check to make sure that the column is good and get the string
            if (col >= 0 && col < m_ColumnHeadings.length) {
                value = m_ColumnHeadings[col];
            }

            return value;
        }

        // The class used for each type of column
    static Class  comparableUserLabelClass;
    static Class   doubleClass;
    static Class   integerClass;
    static Class   stringClass;

        /**
         * Returns the class type of a given column
         *
         * @param col The index for the column
         * @return The class type of the column
         */
        public Class getColumnClass(int col) {
            // cache the reflection classes

            switch(col) {
                case VOLUME_NAME_COLUMN:
    if(comparableUserLabelClass == null){
        comparableUserLabelClass = classForName("zaltevo.v0912api02.sam.jal.ComparableUserLabel");
    }
                    return comparableUserLabelClass;
                case CAPACITY_COLUMN:
    if(doubleClass == null){
        doubleClass = classForName("java.lang.Double");
    }
                    return doubleClass;
                case RAID_LEVEL_COLUMN:
    if(integerClass == null){
        integerClass = classForName("java.lang.Integer");
    }
                    return integerClass;
                case WWW_COLUMN:
    if(stringClass == null){
        stringClass = classForName("java.lang.String");
    }
                    return stringClass;
                default:
    if(stringClass == null){
        stringClass = classForName("java.lang.String");
    }
                    return stringClass;
            }
        }
    
        /**
         * @see javax.swing.table.TableModel#getColumnCount
         * @return The number of columns in the model.
         */
        public int getColumnCount() {
            int value = 0;

            // If there are no data, the return value is 0,
            // Otherwise, it is the number of columns
            if(m_ColumnHeadings != null) value = m_ColumnHeadings.length;

            return value;
        }


        /**
         * Returns the data at the selected cell.
         *
         * @param row The row of the cell
         * @param col The column of the cell
         * @return The data at the cell
         */
        public Object getColumnAt(Object row, int col) {
            Object value = new Object();

            VolumeCandidateDisplayedInfo volumeCandidate = (VolumeCandidateDisplayedInfo) row;

            switch (col) {
                case VOLUME_NAME_COLUMN:
                     ComparableUserLabel volumeName = volumeCandidate.getVolumeName();
                     value = volumeName;
                     break;

                case CAPACITY_COLUMN:
                    Double yuk = new Double(volumeCandidate.getCapacity());
                    value = yuk;
                    break;
                case RAID_LEVEL_COLUMN:
                    Integer raidLevel = new Integer(volumeCandidate.getRaidLevel());
                    value = raidLevel;
                    break;
                case WWW_COLUMN:
                    String wwn = volumeCandidate.getWorldWideName();
                    value = wwn;
                    break;
                default:
                    String yo = new String("");
                    value = yo;
                    break;
            }

            return value;
        }
    private final CreateRVMWizard wizard;

    private static Class classForName(String className) {
      try {
        return Class.forName(className);

      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
    }
    }

    ///////////////////////////////////////////////////////////
    /**
     * class used to store volume candidates information to be displayed in the
     * table.
     */    
    class VolumeCandidateDisplayedInfo {
        private ComparableUserLabel  m_VolumeName; // Comparable sortable.
        private double  m_VolumeCapacity;
        private int     m_RaidLevel;
        private String  m_WorldWideName;

        private MirrorVolumeCandidate m_MirrorVolumeCandidate = null;
        private VolumeInfo m_VolumeInfo = null;

        /**
         * Constructor. This constructor is for the remote mirror volumes.
         */
        public  VolumeCandidateDisplayedInfo(MirrorVolumeCandidate volumeCandidate) {

            // Retrieve the name of the volume.
            m_VolumeName = new ComparableUserLabel (
                UnicodeTranslator.getString(volumeCandidate.getRemoteVolLabel().getValue()));

            // Retrieve capacity.
            m_VolumeCapacity = ((double) volumeCandidate.getCapacity()
                                 / (double)(1024*1024*1024.0));

            // Retrive the raid level of the volume.
            m_RaidLevel = (int) (volumeCandidate.getRaidLevel().getValue());

            // Retrieve world wide name
            m_WorldWideName = Convert.toHexWithColonSeparator(volumeCandidate.getRemoteVolWWN());

            // Keep the volume candidate for later use.
            m_MirrorVolumeCandidate = volumeCandidate;
        }

        /** 
         * Constructor. This constructor is for the local volumes.
         */

        public VolumeCandidateDisplayedInfo(VolumeInfo volumeInfo) {

            // Retrieve the name of the volume.
            m_VolumeName = volumeInfo.getComparableUserLabel();

            // Retrieve capacity.
            m_VolumeCapacity = ((double)volumeInfo.getCapacity()
                                 / (double)(1024*1024*1024.0));

            // Retrive the raid level of the volume.
            m_RaidLevel = (int)(volumeInfo.getRaidLevel().getValue());

            // Retrieve world wide name
            m_WorldWideName = volumeInfo.getWorldWideNameString();

            // Keep the volume candidate for later use.
            m_VolumeInfo = (VolumeInfo)volumeInfo;
        }

        /**
         * Get the name of the volume candidate.
         *
         * @return  the name of the volume.
         */
        ComparableUserLabel getVolumeName() {
            return m_VolumeName;
        }

        /**
         * Get the capacity of the volume candidate.
         *
         * @return  the capacity of the volume.
         */
        double getCapacity() {
            return m_VolumeCapacity;
        }

        /**
         * Get the raid level of the volume candidate.
         *
         * @return  the raid level of the volume.
         */
        int getRaidLevel() {
            return m_RaidLevel;
        }

        /**
         * Get the world wide name  of the volume candidate.
         *
         * @return  the world wide name of the volume.
         */
        String getWorldWideName() {
            return m_WorldWideName;
        }

        /**
         * Get the volume candidate.
         *
         * @return  the volume candidate.
         */
        MirrorVolumeCandidate getMirrorVolumeCandidate() {
            return m_MirrorVolumeCandidate;
        }

        /**
         * Get the volume info of the volume.
         *
         * @return  the volume info associated with the local volume.
         */
        VolumeInfo getVolumeInfo() {
            return m_VolumeInfo;
        }
    } 

    /**
     * Renders remote storage arrays with the storage array icon.
     */
    static class SelectRemoteArrayRenderer extends DefaultListCellRenderer {

        /**
         * Instance veriables
         */
        Icon mi_LabelIcon;
        private final CreateRVMWizard wizard;

        /**
         * Constructor
         *
         */
        SelectRemoteArrayRenderer(CreateRVMWizard wizard) {

            super();
            this.wizard = wizard;

            // Get the icon
            mi_LabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");
        }

        /**
         * @see javax.swing.ListCellRenderer#getListCellRendererComponent
         * @return The component for this cell
         */
        public Component getListCellRendererComponent
                (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // Set the selected status
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setIcon(mi_LabelIcon);
            return this;
        }
    }

    /**
     * Shows the busy window in front of the given window.
     */
    private void showBusyWindow (Window window) {

        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(window);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void closeBusyWindow() {

        if (m_BusyWindow != null) {
             m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
             m_BusyWindow = null;
        }
    }

    final void displayCreationCompletionMessageBox () {

            // Tell the user that mirror creation has completed.
            MessageBox messageBox = new MessageBox(this,
                                                Resource.getString("CREATE_RVM_COMPLETE_MESSAGE_TITLE"),
                                                Resource.getString("CREATE_RVM_CREATION_COMPLETED_TEXT"),
                                                3,
                                                4,
                                                10);
            messageBox.addWindowListener(new CreateRVMWizardClosure10
                                         (this));

            messageBox.setVisible(true);
            return;
    }
 
}
