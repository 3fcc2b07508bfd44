package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ComparableUserLabel;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.password.EnterRemotePasswordDialogPanel;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidate;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class CreateRVMWizard extends WizardDialog implements ListSelectionListener {

	
	
	//================================================================================
	// Constants
	//================================================================================

  private static final int HEIGHT = 530;
 
  private static final int WIDTH = 590;
  
  private static final int RADIOBUTTON_SPACER = 20;
  
  private static final int TEXT_AREA_MARGIN = 10;
  
  //================================================================================
	// Card Names
	//================================================================================

  private static final String INTRODUCTION_CARD                   		= "CREATE_RVM_INTRODUCTION_CARD_NAME";
  
  private static final String SEL_PRIMARY_VOLUME_CARD  				    = "CREATE_RVM_PRIMARY_VOLUME_CARD_NAME";
  
  private static final String REMOTE_ARRAY_CARD                   = "CREATE_RVM_REMOTE_ARRAY_CARD_NAME";
  
  private static final String SECONDARY_VOLUME_CARD               = "CREATE_RVM_SECONDARY_VOLUME_CARD_NAME";
  
  private static final String SYNC_PRIORITY_CARD             		  = "CREATE_RVM_SYNC_PRIORITY_CARD_NAME";
  
  private static final String WRITE_MODE_CARD		                  = "CREATE_RVM_WRITE_MODE_CARD_NAME";
  
  private static final String PREVIEW_CARD                        = "CREATE_RVM_PREVIEW_CARD_NAME";
  
  
  
  //================================================================================
	// Help Guids
	//================================================================================

  private static final String CREATE_RVM_INTRO_HELP               		 = "GUID-460C7778-D8AC-4053-8E87-E35949A4833A";
  
  private static final String CREATE_RVM_SEL_SA_HELP              		 = "GUID-9E6919FB-06D2-4B67-8BE9-D49B42E21837";

  private static final String CREATE_RVM_SET_SYNCH_HELP			           = "GUID-C4AEF68B-CD05-43DC-97E1-E2EFA4B0A812";
  
  private static final String CREATE_RVM_WRITE_MODE_HELP			         = "GUID-82B67D93-BF4F-4103-855F-96CAB84FDC43";
  
  private static final String CREATE_RVM_SEL_SECONDARY_HELP       		 = "GUID-296B8C9A-1C45-4A07-9E6C-45C3296C1919";
  
  private static final String CREATE_RVM_SEL_PRIMARY_HELP       	     = "GUID-D1F20504-8831-4643-9F24-F3A2EE938205";

	
	
	//================================================================================
	// Instance Variables
	//================================================================================
  
  // The StorageArrayFacade object for this wizard.
  private StorageArrayFacade  m_Facade                            = null;
  
  private ServiceBroker       m_ServiceBroker                     = null;
  
  // A vector of the all the available DeviceCouplers.  This vector is populated by this class.
  private Vector              m_DeviceCouplerVector               = null;
  
  // This is a reference used to get the AddressService for the SA selected by the user.
  private AddressService      m_SAAddressService                  = null;
  
  private StorageArrayInfo    m_SAInfo                            = null;
  
  // This is a reference to the VolumeInfo of the selected local volume.
  private VolumeInfo          m_LocalVolumeInfo                   = null;
  
  // Set when the user makes a selection in the list of SAs.  It is the displayed
  // name of the SA.
  private String              m_SelectedDeviceName                = "";
  
  // This is an array of the candidate secondary volumes for the selected local volume.
  private MirrorVolumeCandidate[] m_RemoteVolumeCandidates        = null;
  
  // The secondary volume that the user selects to use with the currently selected local one.
  private MirrorVolumeCandidate m_SelectedRemoteVolume            = null;
  
  // This Vector is a list of the VolumeInfo objects that are valid volume candidates.
  private Vector              m_PrimaryVolumeCandidatesVector     = null;
  
  // The write mode used for the mirror being created.
  private int                 m_WriteMode                         = 0;
  
  // A vector of the displayed names of all of the DeviceCouplers.
  private Vector              m_DeviceNameVector                  = null;
  
  // This hashtable maps the displayed name to its DeviceCoupler.
  private Hashtable           m_DeviceNameAndCouplerHashtable     = null;
  
  // The DeviceCoupler set when a device is selected by the user.
  private DeviceCoupler       m_CurrentDeviceCoupler              = null;
  
  private Window              m_Parent                            = null;
  
  private HelpBroker          m_HelpBroker                        = null;
  
  
  // The cards for this wizard.
  private JPanel                  m_IntroductionCard                  = new JPanel();
  private JPanel                  m_RemoteStorageArrayCard            = new JPanel();
  private JPanel                  m_RemoteSecondaryVolumeCard         = new JPanel();
  private MirrorSyncPriorityPanel m_SyncPriorityCard                  = null;
  private JPanel                  m_LocalPrimaryVolumeCard            = new JPanel();
  private JPanel                  m_WriteModeCard                 		= new JPanel();
  private JPanel                  m_PreviewCard                       = new JPanel();
  private YesConfirmationPanel    m_ConfirmPanel;
  private JLabel                  m_PreviewText;
 
  // The following window appears over the wizard while a background task is running.
  private BusyWindow m_BusyWindow                                 = null;
  
  
  // The following objects and variables support the data presented in the
  // REMOTE_STORAGE_ARRAY_CARD.
  private JList                   m_RemoteStorageArrayList            = null;
  
  
  // The tables of secondary and primary volume candidates.
  private SortEnabledJTable       m_SecondaryVolumeCandidateTable     = null;
  private SortEnabledJTable       m_PrimaryVolumeCandidateTable       = null;
  
  // Content Objects for the volume tables.
  private VolumeTableModel        m_RemoteVolumeTableModel            = null;
  private VolumeTableModel        m_LocalVolumeTableModel             = null;
 
  
  // The following objects and variables support the data presented in the
  // WRITE_MODE_CARD.
  JRadioButton m_AsynchronousWriteRadio                              = null;
  JRadioButton m_SynchronousWriteRadio                               = null;
  JCheckBox    m_PreserveOrderCheckBox                               = null;
 
  private Vector              m_RemoteVolumeTableData             = new Vector();
  
  private Vector              m_LocalVolumeTableData              = new Vector();

  private String              m_RemotePassword                    = "";
  
  private PasswordEntry       m_PasswordEntry                     = null;
  
  // Used to keep track of whether the current card shown to the user is the primary volume selection card.
  private boolean             m_IsPrimaryVolumeCard               = false;
  
  // When true, the remote array list has already been populated.
  boolean                     m_IsRemoteArrayListPopulated        = false;

  // When true, the secondary volume table has already been populated.
  private boolean             m_IsSecondaryVolumeListPopulated    = false;

  private int                 m_MaxMirrorAllowed                  = 0;
  
  private boolean m_IsCreateAnotherMirrorTrue                     = false;
  
  
	//================================================================================
	// Constructors
	//================================================================================

  public CreateRVMWizard(
                        Window                 parent,
                        StorageArrayFacade     facade,
                        VolumeInfo             localVolume,
                        HelpBroker             helpBroker
                        )
  {
       super(parent,
                   Resource.getString("CREATE_RVM"),
                   helpBroker,
                   CREATE_RVM_INTRO_HELP);



    m_Facade      = facade;
    m_LocalVolumeInfo  = localVolume;
    m_Parent = parent;
    m_HelpBroker = helpBroker;



    m_MaxMirrorAllowed = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors();
    
    m_SAInfo = facade.getStorageArrayInfo();
    
    createIntroductionCard();
    createLocalPrimaryVolumeCard();
    createRemoteStorageArrayCard();
    createRemoteSecondaryVolumeCard();
    if (((!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) || (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)))
    		&& (SamUtilities.isLegacyRVMAsyncModeSupported(m_SAInfo))) {
    	createWriteModeCard();
    }
    createSyncPriorityCard();
    createPreviewCard();
    
    setTitle(Resource.getString("CREATE_RVM_INTRODUCTION_CARD_TITLE"));
    
    // Set the size of the wizard.
    setSize(WIDTH, HEIGHT);
  }
  
  
  //================================================================================
  // setTextArea  Private Method
  //================================================================================
  
  // This method is used to set the text for the labels in the wizard.
  // It takes a label and a string to display in it and sets up its properties.
  // Used for introduction and instruction text.
  
  private void setTextArea(
                            JLabel    textArea,
                            String    textString
                            )
  {
    // Set the background for the text area to the same color as the introduction card.
    textArea.setBackground(
                            m_IntroductionCard.getBackground()
                            );

    // Set the text.
    textArea.setText(textString);
    
  }
  
	
  //================================================================================
	// createIntroductionCard  Private Method
	//================================================================================

  private void createIntroductionCard()
  {
   
    // Objects used to construct the introduction card.
    JPanel       graphicsPanel  = new JPanel();
    JLabel       iconLabel      = new WorkaroundJLabel();
    JLabel       introTextArea  = new JLabel();
  
    
    m_IntroductionCard.setLayout(new BorderLayout());


    // Add the icon to the image panel.
    iconLabel.setIcon(Resource.getIcon(
                                        "ICON_CREATERVM_WIZARD"
                                        ));
    graphicsPanel.setBorder(
                             BorderFactory.createEmptyBorder(
                                                            30,
                                                            0,
                                                            0,
                                                            10
                                                            )
                             );
    graphicsPanel.add(iconLabel);

    
    // Set up the introductionTextArea.
    // Show a slightly different introduction text when data retention and
    // remote mirror consistency naming are both enabled.
    if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) && GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING))
    {
      setTextArea(introTextArea, Resource.getString("CREATE_RVM_INTRODUCTION_DR_TEXT"));
    }
    else
    {
        setTextArea(introTextArea, Resource.getString("CREATE_RVM_INTRODUCTION_TEXT"));
    }

    // This card uses GroupLayout as its layout manager.
    GroupLayout groupLayout = new GroupLayout(m_IntroductionCard);
    m_IntroductionCard.setLayout(groupLayout);

    // The following code creates the overall layout for the group layout.
    groupLayout.setHorizontalGroup(
      groupLayout.createSequentialGroup()
      .addComponent(graphicsPanel)
      .addComponent(introTextArea)
    );
    groupLayout.setVerticalGroup(
    groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(graphicsPanel)
    .addComponent(introTextArea)
    );

    // Add the card to the wizard.
    addCard(m_IntroductionCard, INTRODUCTION_CARD, CREATE_RVM_INTRO_HELP);
  }
  

  //================================================================================
  // createRemoteStorageArrayCard()  Private Method
  //================================================================================
  
  private void createRemoteStorageArrayCard()
  {

    // Local Variables
    JLabel       introLabel           = new JLabel();
    
    // These allow the card to render properly and scroll as necessary.
    m_RemoteStorageArrayList         = new JList();
    JScrollPane  listScrollPane      = new JScrollPane(m_RemoteStorageArrayList);
    

    JLabel       storageArrayLabel   = new JLabel();
    

    
    storageArrayLabel.setText(Resource.getString("CREATE_RVM_LABEL"));
    storageArrayLabel.setDisplayedMnemonic(Resource.getChar("CREATE_RVM_LABEL_MNEMONIC"));
    storageArrayLabel.setLabelFor(m_RemoteStorageArrayList);
    
    
    // Add the cell renderer to the list and set the Selection Mode
    // to "SINGLE SELECTION" and then add a list Selection Listener.
    m_RemoteStorageArrayList.setCellRenderer(new SelectRemoteArrayRenderer());
    m_RemoteStorageArrayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_RemoteStorageArrayList.addListSelectionListener(this);
    m_RemoteStorageArrayList.setEnabled(true);
	
    
    // Setup the GroupLayout.
	  GroupLayout groupLayout = new GroupLayout(m_RemoteStorageArrayCard);
    m_RemoteStorageArrayCard.setLayout(groupLayout);


    setTextArea(introLabel, Resource.getString("CREATE_RVM_REMOTE_ARRAY_TEXT"));
    
    groupLayout.setHorizontalGroup(
    groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(introLabel)
    .addComponent(storageArrayLabel)
    .addComponent(listScrollPane)
    );
    	
    groupLayout.setVerticalGroup(
    groupLayout.createSequentialGroup()
    .addComponent(introLabel)
    .addGap(6)
    .addComponent(storageArrayLabel)
    .addComponent(listScrollPane)
    );

  
  addCard(m_RemoteStorageArrayCard, 
          REMOTE_ARRAY_CARD,
          CREATE_RVM_SEL_SA_HELP
          );


  }
  
  //================================================================================
  // createRemoteSecondaryVolumeCard()  Private Method
  //================================================================================

  private void createRemoteSecondaryVolumeCard()
  {

  
    JLabel                introTextArea = new JLabel();
    TableColumn           column        = null;
    

    setTextArea(introTextArea, Resource.getString("CREATE_RVM_REMOTE_VOLUME_TEXT"));
    
    
    // Set up the table of candidate volumes.
    m_RemoteVolumeTableModel = new VolumeTableModel();

    m_SecondaryVolumeCandidateTable = 
      new SortEnabledJTable(m_RemoteVolumeTableModel) {
        public boolean isManagingFocus() {
            return false;
        }
    };
    
    m_SecondaryVolumeCandidateTable.setShowGrid(false);
    m_SecondaryVolumeCandidateTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
    m_SecondaryVolumeCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_SecondaryVolumeCandidateTable.setCellSelectionEnabled(false);
    m_SecondaryVolumeCandidateTable.setRowSelectionAllowed(true);
    
    m_SecondaryVolumeCandidateTable.setBackground(UIManager.getColor("window"));
    m_SecondaryVolumeCandidateTable.setVisible(true);

    // We want to specify the column widths for the table.
    m_SecondaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);


    // Set the desired width of the 4 columns in the table.
    for (int i = 0; i < VolumeTableModel.NUM_COLUMNS; i++) {    
  	    
      // Get the selected columns for this table.
      column = m_SecondaryVolumeCandidateTable.getColumnModel().getColumn(i);
  		
      // Set the size.
      if (i == VolumeTableModel.VOLUME_NAME_COLUMN) {
  		  column.setPreferredWidth(75);
  	  }
      else if (i == VolumeTableModel.WWW_COLUMN) {
        column.setPreferredWidth(150);
      }
      else {
        column.setPreferredWidth(40);
      }
      
    }
    
    // Add a listener for the Secondary Volume table.
    ListSelectionModel secondaryVolumeTableSelectionMode = m_SecondaryVolumeCandidateTable.getSelectionModel();
    secondaryVolumeTableSelectionMode.addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt)
                {
                    handleSecondaryVolumeTableSelectionEvent(evt);
                }
            }
    );

    addEscapeListener(m_SecondaryVolumeCandidateTable);
    
    JScrollPane scrollPane = new  JScrollPane(m_SecondaryVolumeCandidateTable);

    
    // Use the GroupLayout to set up the layout.
    GroupLayout groupLayout = new GroupLayout(m_RemoteSecondaryVolumeCard);
    m_RemoteSecondaryVolumeCard.setLayout(groupLayout);
    
    
    // The following code creates the overall layout for the group layout.
    groupLayout.setHorizontalGroup(
    groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    .addComponent(introTextArea)
    .addComponent(scrollPane)
    );
    groupLayout.setVerticalGroup(
    groupLayout.createSequentialGroup()
    .addComponent(introTextArea)
    .addGap(18)
    .addComponent(scrollPane)
    );
    
   
    addCard(m_RemoteSecondaryVolumeCard, SECONDARY_VOLUME_CARD, CREATE_RVM_SEL_SECONDARY_HELP);
    
  }
  
  //================================================================================
  // createSyncPriorityCard()  Private Method
  //================================================================================
  
  private void createSyncPriorityCard()
  {

    m_SyncPriorityCard = new MirrorSyncPriorityPanel(
                                                    m_HelpBroker,
                                                    2,
                                                    false,
                                                    Resource.getString("CREATE_RVM_SYNC_PRIORITY_TEXT")
                                                    );

  
    addCard(
           m_SyncPriorityCard, 
           SYNC_PRIORITY_CARD, 
           CREATE_RVM_SET_SYNCH_HELP
           );

  }

  
  //================================================================================
  // createWriteModeCard()  Private Method
  //================================================================================
  
  private void createWriteModeCard()
  {
  
    JLabel      introTextArea = new JLabel();
    
    Box          horizontalBox = null;
    
    ButtonGroup  radioGroup    =  new ButtonGroup();
    
    
    
    // The write mode card uses a vertical box layout.
    
    m_WriteModeCard.setLayout(new BoxLayout(m_WriteModeCard, BoxLayout.Y_AXIS));
    
    // Add the quickHelp buttons across the top of the card.
    horizontalBox = Box.createHorizontalBox();
    
    horizontalBox.add(Box.createHorizontalStrut(6));
    
    horizontalBox.add(new QuickHelpButton(
                                   Resource.getString("QUICKHELP_TEXT_WHICH_WRITE_MODE_TO_USE"),
                                   "GUID-086A47F1-8DF6-411F-85FD-1F35BE735467",
                                   m_HelpBroker
                                  )
                     );
    horizontalBox.add(Box.createHorizontalGlue());
    
    // Add the horizontal box to the write mode card.
    m_WriteModeCard.add(horizontalBox);

    // Reuse the horizontalBox variable to put another QuickHelpButton below the first one.
    horizontalBox = Box.createHorizontalBox();
    
    horizontalBox.add(Box.createHorizontalStrut(6));
    
    horizontalBox.add(new QuickHelpButton(
                                   Resource.getString("QUICKHELP_WHAT_IS_CONSISTENCY_GROUP"),
                                   "GUID-411D8737-9E09-41B8-9A71-217CDCD1D3DB",
                                   m_HelpBroker
                                  )
                     );
    horizontalBox.add(Box.createHorizontalGlue());
    
    // Add the horizontal box to the write mode card.
    m_WriteModeCard.add(horizontalBox);

    // Create some space between the top and the instruction.
    m_WriteModeCard.add(Box.createVerticalStrut(10));
    
    
    //--------------------------------------------------
    // Create the text area for the instruction
    //--------------------------------------------------
    
    JPanel textWrapper = new JPanel();
    textWrapper.setLayout(new BorderLayout());
    setTextArea(
        introTextArea,
         Resource.getString("CREATE_RVM_WRITE_MODE_TEXT")
         );
    textWrapper.add(introTextArea,BorderLayout.NORTH);
    textWrapper.setBorder(BorderFactory.createEmptyBorder(0, TEXT_AREA_MARGIN, 0, 0));
    m_WriteModeCard.add(textWrapper);
    
    //--------------------------------------------------
    // Create the Synchronous Write Mode Radio Button.
    //--------------------------------------------------
    
    m_SynchronousWriteRadio = new JRadioButton(Resource.getString("CREATE_RVM_SYNC_RADIO_TEXT"));
    m_SynchronousWriteRadio.setMnemonic(Resource.getChar("CREATE_RVM_SYNC_RADIO_MNEMONIC"));
    

    // Add the radio button to the write mode card.  First add it to the
    // Radio Group.  After that, add it to a horizontal box.
    radioGroup.add(m_SynchronousWriteRadio);
    horizontalBox = Box.createHorizontalBox();
    horizontalBox.add(m_SynchronousWriteRadio);
    horizontalBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(horizontalBox);
    
    //--------------------------------------------------
    // Create the Asynchronous Write Mode Radio Button.
    //--------------------------------------------------
    
    m_AsynchronousWriteRadio = new JRadioButton(Resource.getString("CREATE_RVM_ASYNC_RADIO_TEXT"));
    m_AsynchronousWriteRadio.setMnemonic(Resource.getChar("CREATE_RVM_ASYNC_RADIO_MNEMONIC"));
    
    // Add the radio button to the write mode card.  First add it to the
    // Radio Group.  After that, add it to a horizontal box.
    radioGroup.add(m_AsynchronousWriteRadio);
    horizontalBox = Box.createHorizontalBox();
    horizontalBox.add(m_AsynchronousWriteRadio);
    horizontalBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(horizontalBox);
    
    
    //--------------------------------------------------
    // Create the Preserve Order Check Box
    //--------------------------------------------------
    
    m_PreserveOrderCheckBox = new JCheckBox(Resource.getString("CREATE_RVM_PRESERVE_ORDER_CHECKBOX_TEXT"));
    m_PreserveOrderCheckBox.setMnemonic(Resource.getChar("CREATE_RVM_PRESERVE_ORDER_CHECKBOX_MNEMONIC"));
    

    // Add the check box to a horizontal box and then to the write mode card.
    horizontalBox = Box.createHorizontalBox();
    horizontalBox.add(Box.createHorizontalStrut(RADIOBUTTON_SPACER));
    horizontalBox.add(m_PreserveOrderCheckBox);
    horizontalBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(horizontalBox);

    m_WriteModeCard.add(new Box.Filler(new Dimension(0, 0),
                                     new Dimension(32767, 32767),
                                     new Dimension(32767, 32767))
                   );
    
    // Add listener for the RadioButtons.
    ActionListener radioListener =
      new ActionListener()
        {

          public void actionPerformed(ActionEvent e) 
          {
            if (m_AsynchronousWriteRadio.isSelected()) 
            {
              if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
              {
                m_PreserveOrderCheckBox.setEnabled(true);
              }
            } 
            else 
            {
                m_PreserveOrderCheckBox.setEnabled(false);
            }
          }
        };
          m_SynchronousWriteRadio.addActionListener(radioListener);
          m_AsynchronousWriteRadio.addActionListener(radioListener);
    
 
    // Set the selections for the RadioButtons and for the CheckBox.
    m_PreserveOrderCheckBox.setSelected(true);
    m_SynchronousWriteRadio.setSelected(true);
    m_PreserveOrderCheckBox.setEnabled(false);
    
    
    
    addCard(m_WriteModeCard, 
             WRITE_MODE_CARD,
            CREATE_RVM_WRITE_MODE_HELP
            );
  
  }


  private void createPreviewCard()
  {
    m_PreviewCard = new JPanel(new BorderLayout());
    
    m_PreviewText = new JLabel();
    m_PreviewCard.add(m_PreviewText, BorderLayout.NORTH);
    
    m_ConfirmPanel = new YesConfirmationPanel(m_NextFinishButton);
    m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);

    addCard(m_PreviewCard, PREVIEW_CARD, CREATE_RVM_INTRO_HELP);
  }
  
  
  private void updatePreviewCard()
  {

    Object args[] = new Object[2];
    args[0] = m_LocalVolumeInfo.getUserAssignedLabel();
    args[1] = UnicodeTranslator.getString(m_SelectedRemoteVolume.getRemoteVolLabel().getValue());

    m_PreviewText.setText(MessageFormat.format(Resource.getString("CREATE_RVM_PREVIEW_TEXT"), args));

    m_ConfirmPanel.clearConfirmationText();
    m_ConfirmPanel.requestFocusOnTextField();
  }
  
  
  //================================================================================
  // createLocalPrimaryVolumeCard()  Private Method
  //================================================================================
  
  private void createLocalPrimaryVolumeCard()
  {
  
    JLabel                introTextArea = new JLabel();
    TableColumn           column        = null;
    

    m_LocalPrimaryVolumeCard.setLayout(
                                      new BorderLayout()
                                      );
    
    setTextArea(introTextArea, Resource.getString("CREATE_RVM_LOCAL_VOLUME_TEXT"));
                

    m_LocalPrimaryVolumeCard.add(
                                introTextArea,
                                BorderLayout.NORTH
                                );
    
    
    // Set up the table of candidate volumes.
    m_LocalVolumeTableModel = new VolumeTableModel();

    m_PrimaryVolumeCandidateTable =
      new SortEnabledJTable(m_LocalVolumeTableModel) {
        public boolean isManagingFocus() {
            return false;
        }
    };
    m_PrimaryVolumeCandidateTable.setShowGrid(false);
    m_PrimaryVolumeCandidateTable.setPreferredScrollableViewportSize(new Dimension(500, 70));
    m_PrimaryVolumeCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_PrimaryVolumeCandidateTable.setCellSelectionEnabled(false);
    m_PrimaryVolumeCandidateTable.setRowSelectionAllowed(true);
    m_PrimaryVolumeCandidateTable.setBackground(UIManager.getColor("window"));

    // We want to specify the column widths for the table.
    m_PrimaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);

    // Set the desired width of the 4 columns in the table.
    for (int i = 0; i < VolumeTableModel.NUM_COLUMNS; i++) {

      // Get the selected columns for this table.
      column = m_PrimaryVolumeCandidateTable.getColumnModel().getColumn(i);
  		
      // Set the size.
      if (i == VolumeTableModel.VOLUME_NAME_COLUMN) {
  		  column.setPreferredWidth(75);
  	  }
      else if (i == VolumeTableModel.WWW_COLUMN) {
        column.setPreferredWidth(150);
 
      } else {
        column.setPreferredWidth(40);
      }
    }
    
    // Add a listener for the Primary Volume table.
    ListSelectionModel primaryVolumeTableSelectionMode = m_PrimaryVolumeCandidateTable.getSelectionModel();
    primaryVolumeTableSelectionMode.addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent evt)
                {
                    handlePrimaryVolumeTableSelectionEvent(evt);
                }
            }
    );

    addEscapeListener(m_PrimaryVolumeCandidateTable);

    JScrollPane scrollPane = new  JScrollPane(m_PrimaryVolumeCandidateTable);
    
    m_LocalPrimaryVolumeCard.add(
    		scrollPane,
        BorderLayout.CENTER
    );
         
 
    addCard(m_LocalPrimaryVolumeCard,
            SEL_PRIMARY_VOLUME_CARD,
            CREATE_RVM_SEL_PRIMARY_HELP
            );
    
  }

  //================================================================================
  //  valueChanged
  //================================================================================

  // This method handles the selection events of the remote storage array list.
  public void valueChanged(ListSelectionEvent event) 
  {
    // Get the source of the event.
    Object object  = event.getSource();
    int i = 0;
    
    

    if (object == m_RemoteStorageArrayList) 
    {
      i = m_RemoteStorageArrayList.getSelectedIndex();
      
      if (i < 0)
      {
        // Disable the Next/Finish button when no storage array is selected.
        m_NextFinishButton.setEnabled(false);
      }
      else
      {
        m_SelectedDeviceName = (String) m_DeviceNameVector.elementAt(i);
        m_CurrentDeviceCoupler = (DeviceCoupler) m_DeviceNameAndCouplerHashtable.get(m_SelectedDeviceName);
  
        // Make sure that the secondary volume table gets recreated if the user presses next.
        m_IsSecondaryVolumeListPopulated = false;
        
        // Enable the Next/Finish button as soon as the user selects an array.
        m_NextFinishButton.setEnabled(true);
      }
    }
    return;
  }
  

  //================================================================================
  //  onFinish
  //================================================================================

  // This method is called when the user finishes the wizard.  It retrieves the
  // other necessary pieces of information and then kicks off a thread to create
  // the mirror relationship with those parameters.
  protected void onFinish() 
  {
    // Write modes: 0 synchronous, 1 asynchronous, 2 asynchronous with write order preserved.
    int writeMode = 0;
    
    if (m_IsCreateAnotherMirrorTrue) {
    	Object[] selectedObjects = m_PrimaryVolumeCandidateTable.getSelectedObjects();
    	m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selectedObjects[ 0 ]).getVolumeInfo();
    }
    
    // Retrieve the remote volume information.
    Object[] selectedObjects = m_SecondaryVolumeCandidateTable.getSelectedObjects();
    if (m_IsCreateAnotherMirrorTrue) {
    	m_SelectedRemoteVolume = ((VolumeCandidateDisplayedInfo)selectedObjects[ 0 ]).getMirrorVolumeCandidate();
    }
    
    m_RemotePassword = "";
    
    if (Trace.isTracing(64))
    {
      // This block of code logs the actual choices made by the user.
      Trace.println(64, "Create RVM: Local Volume: " + m_LocalVolumeInfo.getUserAssignedLabel());
      Trace.println(64, "Create RVM: Remote Array: " + m_SelectedDeviceName);
      Trace.println(64, "Create RVM: Remote Volume: " + UnicodeTranslator.getString(
    		  m_SelectedRemoteVolume.getRemoteVolLabel().getValue()));
      
      Trace.println(64, "Create RVM: Sync Priority: " + m_SyncPriorityCard.getSelectedMirrorSyncPriority());
      
      Trace.println(64, "Create RVM: Auto Resync: " + m_SyncPriorityCard.getIsMirrorResyncSelected());
      
    }
    
    
    if (!SamUtilities.isLegacyRVMAsyncModeSupported(m_SAInfo) ) {
    	writeMode = 0;
    } else if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) && GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) {
      writeMode = 2;
    } else if (m_SynchronousWriteRadio.isSelected())  {
    	writeMode = 0;
    } else if (m_PreserveOrderCheckBox.isSelected()) {
    	writeMode = 2;
    } else {
    	writeMode = 1;
    }
    
    // Create the mirror using this new information.
    createMirror(m_CurrentDeviceCoupler,
                     m_SelectedRemoteVolume.getRemoteVolWWN(),
                     m_SyncPriorityCard.getSelectedMirrorSyncPriority(),
                     m_SyncPriorityCard.getIsMirrorResyncSelected(),
                     writeMode,
                     m_RemotePassword
                     );
  }
  

  //================================================================================
  //  showedCard
  //================================================================================
  
  // Called after a card has been shown.  The introduction card always leads
  // to the remote array card.
  protected void showedCard(String cardName) 
  {
    if (cardName.equals(INTRODUCTION_CARD)) 
    {
      setNextCard(REMOTE_ARRAY_CARD);      
    }
    else
    {
      super.showedCard(cardName);
    }
    return;
  }

  
  //================================================================================
  //  showingCard
  //================================================================================

  // Updates the title and the buttons before each card is shown.
  protected void showingCard(String cardName) 
  {
    m_IsPrimaryVolumeCard = false;
    
    // For the Introduction card everything is setup.
    if( cardName.equals(INTRODUCTION_CARD) )
    {
      setTitle(Resource.getString("CREATE_RVM_INTRODUCTION_CARD_TITLE"));
      super.showingCard(cardName);
    }
    else if( cardName.equals(SEL_PRIMARY_VOLUME_CARD) )
    {
      m_IsPrimaryVolumeCard = true;
      setTitle(Resource.getString("CREATE_RVM_PRIMARY_VOLUME_CARD_TITLE"));
      m_HelpButton.setVisible(true);
    }
    else if( cardName.equals(REMOTE_ARRAY_CARD) )
    {
      // The user must select a remote array before continuing.
      setTitle(Resource.getString("CREATE_RVM_REMOTE_ARRAY_CARD_TITLE"));
      if (!m_IsRemoteArrayListPopulated) {
        populateRemoteStorageArrayList();
      }
      
      if (m_RemoteStorageArrayList.getSelectedIndex() < 0)
      {
        m_NextFinishButton.setEnabled(false);
      }
      else
      {
        m_NextFinishButton.setEnabled(true);
      }
      
      if (m_IsCreateAnotherMirrorTrue) {
    	  setBackCard(SEL_PRIMARY_VOLUME_CARD);
      }
      else {
    	  setBackCard(INTRODUCTION_CARD);
      }
     
    }
    else if( cardName.equals(SECONDARY_VOLUME_CARD) )
    {
        setTitle(Resource.getString("CREATE_RVM_SECONDARY_VOLUME_CARD_TITLE"));
        populateSecondaryVolumeCandidateTable();
        super.showingCard(cardName);

    }
    else if( cardName.equals(SYNC_PRIORITY_CARD) )
    {
      setTitle(Resource.getString("CREATE_RVM_SYNC_PRIORITY_CARD_TITLE"));
      // Enable the Next/Finish button.
      m_NextFinishButton.setEnabled(true);
      m_HelpButton.setVisible(true);
      super.showingCard(cardName);
    }
    
    else if( cardName.equals(WRITE_MODE_CARD) )
    {
      setTitle(Resource.getString("CREATE_RVM_WRITE_MODE_CARD_TITLE"));
      super.showingCard(cardName);
    }
    else if (cardName.equals(PREVIEW_CARD))
    {
      setTitle(Resource.getString("CREATE_RVM_PREVIEW_CARD_TITLE"));
      m_NextFinishButton.setEnabled(false);
      m_HelpButton.setVisible(false);

      updatePreviewCard();
      super.showingCard(cardName);
    }

  }

  
  //================================================================================
  // onBack()
  //================================================================================
  
  protected void onBack() 
  {
       
    super.onBack();
     
    // On the primary volume card there is no back button, and Next depends on the selection.
    if (m_IsPrimaryVolumeCard) 
    { 
     
      m_BackButton.setVisible(false);
      
      
      if (m_PrimaryVolumeCandidateTable.getSelectedObjects().length == 0)
      {
          // Disable the Next/Finish button when no volume is selected.
          m_NextFinishButton.setEnabled(false);
      }
      else
      {
          // Enable the Next/Finish button when a volume is selected.
          m_NextFinishButton.setEnabled(true);
      }
      m_NextFinishButton.requestFocus();
      
    }
      
  }
  
  
   //================================================================================
  //  showPrimaryVolumeCandidatesCard
  //================================================================================

  // This method is called when the user chooses to create another mirror.
  private void showPrimaryVolumeCandidatesCard()
  {
    populatePrimaryVolumeCandidateTable();
    setBackCard(SEL_PRIMARY_VOLUME_CARD);
    onBack();
  }
  
  //================================================================================
  //  showRemoteStorageArrayCard
  //================================================================================

  // This method returns to the remote storage array card when no secondary
  // volume candidates could be retrieved.
  private void showRemoteStorageArrayCard()
  {
    setBackCard(REMOTE_ARRAY_CARD);
    onBack();
  }
  


  //================================================================================
  //  populateRemoteStorageArrayList
  //================================================================================

  // This method populates the list of Remote Storage Arrays.  The list only shows those
  // arrays that are different than the local one.
  
  private void populateRemoteStorageArrayList()
  {

    // Local Variables
    MirrorStateService mirrorStateService = null;
    
    m_ServiceBroker = m_Facade.getServiceBroker();
    
    // Find all the available Address Services.
    DeviceCoupler[] deviceCouplers = m_ServiceBroker.devicesSupportingService("AddressService");
	  m_DeviceCouplerVector = new Vector( deviceCouplers.length );
    
    byte[] localWWN = m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    
    // Iterate through each of the possible targets.
    for(int i = 0; i < deviceCouplers.length; i++)
    {
      byte[] remoteWWN = m_ServiceBroker.getDeviceIdentifier(deviceCouplers[i]);

      mirrorStateService = (MirrorStateService) m_ServiceBroker.getServiceForDevice(
                                                                                    "MirrorStateService",
                                                                                    deviceCouplers[i]
                                                                                   );
      // Only list arrays without a mirror state service or with mirroring active,
      // and never the local array itself.
      if (((mirrorStateService == null) || (mirrorStateService.isMirroringActive())) && (!Arrays.equals(localWWN, remoteWWN)))
      {
        m_DeviceCouplerVector.add(deviceCouplers[i]);
      }
    }

    if (m_DeviceCouplerVector.size() == 0)
    {
      MessagePanel messagePanel = new MessagePanel(
                                                  Resource.getString("CREATE_RVM_NO_REMOTE_ARRAY_TITLE"),
                                                  Resource.getString("CREATE_RVM_NO_REMOTE_ARRAY_MESSAGE"),
                                                  4,
                                                  3,
                                                  false
                                                  );
    
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      messagePanel.addDialogPanelListener(
                                         new DialogPanelListener() 
                                         {
                                           public void panelClosed(DialogPanelEvent event) 
                                           {
                                             dispatchEvent(new WindowEvent(CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                                           }
                                         }
                                         );
        messagePanel.showDialog(this, true);
        
        
        return;      
    }
        
    // Populate the array list.
    m_DeviceNameVector = new Vector(m_DeviceCouplerVector.size());
    
    // Create the hashtable indexed by the displayed names mapping to the device couplers.
    m_DeviceNameAndCouplerHashtable = new Hashtable(m_DeviceCouplerVector.size());
    
    int i = 0;
    // Loop through all the DeviceCouplers and add the name to the vector.
    for (i=0; i<m_DeviceCouplerVector.size(); i++)
    {
      String currentDeviceName = m_ServiceBroker.getDeviceName(
        (DeviceCoupler) m_DeviceCouplerVector.elementAt(i)
        );
        
      if (currentDeviceName == null)
      {
        Trace.println(64,"No device name has been returned.");
        return;
      }
      if (currentDeviceName.length() == 0)
      {
            // Unnamed storage arrays have a 0-length name.
            currentDeviceName = Resource.getString("CREATE_RVM_ARRAY_NAME_UNNAMED");
      }
      String baseName = currentDeviceName;
      for (int n = 2; m_DeviceNameAndCouplerHashtable.containsKey(currentDeviceName); n++)
      {
        currentDeviceName = baseName + " (" + n + ")";
      }
      m_DeviceNameVector.add(currentDeviceName);

       // Keep track of the StorageArray names, and couplers so that we can 
        // always get which coupler corresponds to which name.

      m_DeviceNameAndCouplerHashtable.put(currentDeviceName, 
                                              (DeviceCoupler) m_DeviceCouplerVector.elementAt(i)
                                              );
    }
    
    // Sort the vector.
    Collections.sort(m_DeviceNameVector);
    
    String[] deviceStrings = new String[m_DeviceNameVector.size()];

    
    // Copy the sorted names into the list data.
    for (i=0; i<m_DeviceNameVector.size();i++) 
    {
      deviceStrings[i] = (String) m_DeviceNameVector.elementAt(i);
    }
    
    m_RemoteStorageArrayList.setListData(deviceStrings);
    m_RemoteStorageArrayList.setSelectedIndex(0);

    m_SelectedDeviceName = (String) m_DeviceNameVector.elementAt(0);
    m_CurrentDeviceCoupler = (DeviceCoupler) m_DeviceNameAndCouplerHashtable.get(m_SelectedDeviceName);
    
    
    m_IsRemoteArrayListPopulated = true;
    
  }
 
  
  //================================================================================
  // populateSecondaryVolumeCandidateTable
  //================================================================================
  
  
  private void populateSecondaryVolumeCandidateTable()
  {

    // Nothing to do if the table is already populated for the current selection.
    if (m_IsSecondaryVolumeListPopulated) return;
    
    // Get the AddressService of the selected remote array; it is used to
    // retrieve the secondary volume candidates.
    m_SAAddressService = (AddressService) m_ServiceBroker.getServiceForDevice(
       "AddressService",
       m_CurrentDeviceCoupler 
    );
    
    if (m_SAAddressService != null)
    {
      Trace.println(64, "An SA address service object has been returned");
    }
    else 
    {
      Trace.println(64, "The SA Address Service Object did not return, exit the wizard.");
      return;
    }        
  
    // Display a busy window while the wizard gets the candidates.
    showBusyWindow(this);
    
    // Now get the secondary volumes.
    GetSecondaryVolumeCandidatesTask getVolumeCandidates = 
      new GetSecondaryVolumeCandidatesTask(new GetSecondaryVolumeCandidatesTaskComplete());
      getVolumeCandidates.start();
      return;
  }
  
  
  //================================================================================
  // populatePrimaryVolumeCandidateTable
  //================================================================================

  private void populatePrimaryVolumeCandidateTable()
  {
     
    // Present the list of Volume Candidates,
    m_LocalVolumeTableData.removeAllElements();
    
    for ( int i = 0; i < m_PrimaryVolumeCandidatesVector.size(); i++ ) {
    	m_LocalVolumeTableData.addElement(new VolumeCandidateDisplayedInfo( (VolumeInfo) m_PrimaryVolumeCandidatesVector.elementAt(i) ) );
    }
    
    m_LocalVolumeTableModel.setData( Arrays.asList( m_LocalVolumeTableData.toArray() ) );
    m_PrimaryVolumeCandidateTable.setSortOnColumn( 0, true );
    m_PrimaryVolumeCandidateTable.setShowGrid(false);
       
    // Select the first volume in the list by default.
    m_PrimaryVolumeCandidateTable.setRowSelectionInterval(0, 0);
    
    return;
  }
  
  
  //================================================================================
  // createMirror
  //================================================================================
  
  private void createMirror (
                              DeviceCoupler           remoteDeviceCoupler,
                              byte[]                  remoteVolumeWWN,
                              int                     syncPriority,
                              boolean                 shouldSetAutoSyncMode,
                              int                     writeMode,
                              String                  remotePassword
                             )
  {
    
	  showBusyWindow(this);
	  
    CreateMirrorTask createMirror = new CreateMirrorTask(
                                                        new CreateMirrorTaskComplete(),
                                                        m_LocalVolumeInfo,
                                                        remoteDeviceCoupler,
                                                        remoteVolumeWWN,
                                                        syncPriority,
                                                        writeMode,
                                                        shouldSetAutoSyncMode,
						        remotePassword
                                                        );
    // Kick off the task in the background.
    createMirror.start();
  }

  //================================================================================
  // handleSecondaryVolumeTableSelectionEvent
  //================================================================================

  public void handleSecondaryVolumeTableSelectionEvent(ListSelectionEvent evt)
  {
      // Only act once the selection has stopped changing.
      if(!evt.getValueIsAdjusting())
      {
          // Get the VolumeCandidateDisplayedInfo that was selected.
          Object[] selectedObjects = m_SecondaryVolumeCandidateTable.getSelectedObjects();
          
          if (selectedObjects.length == 0)
          {
              // Disable the Next/Finish button when no volume is selected.
              m_NextFinishButton.setEnabled(false);
          }
          else
          {
              m_SelectedRemoteVolume = 
                  ((VolumeCandidateDisplayedInfo)selectedObjects[ 0 ]).getMirrorVolumeCandidate();
                  
              // Enable the Next/Finish button when a volume is selected.
              m_NextFinishButton.setEnabled(true);
          }
      }
  }


  public void handlePrimaryVolumeTableSelectionEvent(ListSelectionEvent evt)
  {
      // Only act once the selection has stopped changing.
      if(!evt.getValueIsAdjusting())
      {
          // Get the selected object...should only be one.
          Object[] selectedObjects = m_PrimaryVolumeCandidateTable.getSelectedObjects();
          
          if (selectedObjects.length == 0)
          {
              // Disable the Next/Finish button when no volume is selected.
              m_NextFinishButton.setEnabled(false);
          }
          else
          {
              m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selectedObjects[0]).getVolumeInfo();
                  
              // Enable the Next/Finish button when a volume is selected.
              m_NextFinishButton.setEnabled(true);
              
              // Make sure that the secondary volume table gets recreated if the user presses next.
              m_IsSecondaryVolumeListPopulated = false;
          }
      }
  }
  
  
  //================================================================================
  //  showBusyWindow, closeBusyWindow
  //================================================================================

  private void showBusyWindow(
                              Window    parent
                             )
  {
    if (m_BusyWindow == null)
    {
      m_BusyWindow = new BusyWindow(parent);
    }
    
    m_BusyWindow.setVisible(true);
    
    m_BusyWindow.toFront();
    
    return;
  }
  
  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      // This needs to be set to null, so we know that it was closed properly.
      m_BusyWindow = null;
    }
    
    return;
  }

  //================================================================================
  // Inner Classes
  //================================================================================
  
  //================================================================================
  //  SelectRemoteArrayRenderer
  //================================================================================

  class SelectRemoteArrayRenderer extends DefaultListCellRenderer {

    Icon mi_LabelIcon;
    
    public SelectRemoteArrayRenderer() {
      mi_LabelIcon = Resource.getIcon("ICON_STORAGE_ARRAY");
    }
    
    public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus
      ) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      setIcon(mi_LabelIcon);

      return this;
    }
  }
  
  class VolumeCandidateDisplayedInfo {

    private         ComparableUserLabel        m_VolumeName;
    private         double                     m_VolumeCapacity;
    private         int                        m_RaidLevel;
    private         String                     m_WorldWideName;  
    private         MirrorVolumeCandidate      m_MirrorVolumeCandidate;
    private         VolumeInfo                 m_VolumeInfo;
    
    
    //==============================================================================
    // These constructors build the object from either a remote volume
    // or a local volume object.  The capacity is shown in GiB.
    //==============================================================================
       
    // Remote Volume Constructor.
    public VolumeCandidateDisplayedInfo(
    	MirrorVolumeCandidate remoteVolume
	    ) {
      m_VolumeName          = new ComparableUserLabel(UnicodeTranslator.getString(remoteVolume.getRemoteVolLabel().getValue()));
      m_VolumeCapacity      =  remoteVolume.getCapacity() / 1.073741824E09;
      m_RaidLevel           =  remoteVolume.getRaidLevel().getValue();
      m_WorldWideName       =  Convert.toHexWithColonSeparator(remoteVolume.getRemoteVolWWN());
      m_MirrorVolumeCandidate = remoteVolume;
    }

    // Local Volume Constructor.
    public VolumeCandidateDisplayedInfo(
    	VolumeInfo localVolume
      ) {
      m_VolumeName          =  localVolume.getComparableUserLabel();
      m_VolumeCapacity      =  localVolume.getCapacity() / 1.073741824E09;
      m_RaidLevel           =  localVolume.getRaidLevel().getValue();
      m_WorldWideName       =  localVolume.getWorldWideNameString();
      m_VolumeInfo          =  localVolume;
    }
    
    //==============================================================================
    // This next section contains the get methods for the object.
    //==============================================================================
    
    ComparableUserLabel getVolumeName() {
      return m_VolumeName;
    }
    
    double getCapacity() {
      return m_VolumeCapacity;
    }
    
    int getRaidLevel() {
      return m_RaidLevel;
    }
    
    String getWorldWideName() {
      return m_WorldWideName;
    }

    MirrorVolumeCandidate getMirrorVolumeCandidate() {
      return m_MirrorVolumeCandidate;
    }
    
    VolumeInfo getVolumeInfo() {
      return m_VolumeInfo;
    }

  }

  class VolumeTableModel extends SortEnabledTableModel {

    //==============================================================================
    // This next section contains the constants for the object.
    //==============================================================================  

    public static final int NUM_COLUMNS         = 4;

    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int CAPACITY_COLUMN       = 1;
    public static final int RAID_LEVEL_COLUMN   = 2;
    public static final int WWW_COLUMN              = 3;

    private         String[]      m_ColumnHeadings = new String[NUM_COLUMNS];

    //==============================================================================
    // This next section contains the constructors for the object.
    //==============================================================================  
    
    
    VolumeTableModel() {
      m_ColumnHeadings[VOLUME_NAME_COLUMN]        = Resource.getString("RVM_TABLE_COLUMN_VOLUME_NAME");
      m_ColumnHeadings[CAPACITY_COLUMN]           = Resource.getString("RVM_TABLE_COLUMN_CAPACITY");
      m_ColumnHeadings[RAID_LEVEL_COLUMN]         = Resource.getString("RVM_TABLE_COLUMN_RAID_LEVEL");
      m_ColumnHeadings[WWW_COLUMN]                = Resource.getString("RVM_TABLE_COLUMN_WORLD_WIDE_NAME");
    }
    
    VolumeTableModel( Vector volumeCandidateDisplayedInfo ) {
      m_ColumnHeadings[VOLUME_NAME_COLUMN]        = Resource.getString("RVM_TABLE_COLUMN_VOLUME_NAME");
      m_ColumnHeadings[CAPACITY_COLUMN]           = Resource.getString("RVM_TABLE_COLUMN_CAPACITY");
      m_ColumnHeadings[RAID_LEVEL_COLUMN]         = Resource.getString("RVM_TABLE_COLUMN_RAID_LEVEL");
      m_ColumnHeadings[WWW_COLUMN]                = Resource.getString("RVM_TABLE_COLUMN_WORLD_WIDE_NAME");
    }
    
    //==============================================================================
    // This next section contains the tables methods for the object.
    //==============================================================================  
    
    
    public String getColumnName(int column) {

      String columnName;

      if ((column >= 0) && (column < m_ColumnHeadings.length)) {
        columnName = m_ColumnHeadings[column];
      }

      else {
        columnName = "";
      }

      return columnName;
    }

    public Class getColumnClass(int column) {

      switch (column) {

        case VOLUME_NAME_COLUMN:
          return ComparableUserLabel.class;

        case CAPACITY_COLUMN:
          return Double.class;

        case RAID_LEVEL_COLUMN:
          return Integer.class;

        case WWW_COLUMN:
          return String.class;

        default:
          return String.class;
      }
    }

 
    public int getColumnCount() {

      int     count         = 0;

      if (m_ColumnHeadings != null) {
        count = m_ColumnHeadings.length;
      }

      return count;
    }


    public Object getColumnAt(Object tableEntry, int column) {

      Object  value         = new Object();

      VolumeCandidateDisplayedInfo candidate = (VolumeCandidateDisplayedInfo)tableEntry;


      switch (column) {

        case VOLUME_NAME_COLUMN:
          value = candidate.getVolumeName();
          break;

        case CAPACITY_COLUMN:
          value = new Double(candidate.getCapacity());
          break;

        case RAID_LEVEL_COLUMN:
          value = new Integer(candidate.getRaidLevel());
          break;
          
        case WWW_COLUMN:
          value = candidate.getWorldWideName();
          break;

        default:
          value = new String("");
          break;
      }

      return value;
    }
  }
  
  
  //================================================================================
  //  CreateMirrorTask
  //================================================================================

  private class CreateMirrorTask extends BackgroundTask {


    VolumeInfo                m_LocalVolumeInfo;
    DeviceCoupler             m_RemoteArrayCoupler;
    byte[]                    m_RemoteVolumeWWN;
    int                       m_SyncPriority;
    boolean                   m_ShouldSetAutoSyncMode;
    String                    m_RemotePassword;


    public CreateMirrorTask(
                            BackgroundTaskComplete    backgroundTaskComplete,
                            VolumeInfo                localVolumeInfo,
                            DeviceCoupler             remoteArrayCoupler,
                            byte[]                    remoteVolumeWWN,
                            int                       syncPriority,
                            int                       writeMode,
                            boolean                   shouldSetAutoSyncMode,
			                      String                    remotePassword
                            ) {

      super(backgroundTaskComplete);

      m_LocalVolumeInfo       = localVolumeInfo;
      m_RemoteArrayCoupler    = remoteArrayCoupler;
      m_RemoteVolumeWWN       = remoteVolumeWWN;
      m_SyncPriority          = syncPriority;
      m_WriteMode             = writeMode;
      m_ShouldSetAutoSyncMode = shouldSetAutoSyncMode;
      m_RemotePassword        = remotePassword;
    }


    public void performOp()
    throws ManagementOperationFailedException {

              int       loopcnt = 0;
              Object[]  oneArgument    = new Object[1];
              final int MAX_TRIES = 3;

              oneArgument[0] = m_SelectedDeviceName;
              if( m_PasswordEntry == null ) {
                  m_PasswordEntry = m_Facade.getRemoteArrayPasswordEntry( m_RemoteArrayCoupler, true );
                  m_PasswordEntry.setParentForPasswordDialog( CreateRVMWizard.this );
              }else{
                  ( (EnterRemotePasswordDialogPanel) m_PasswordEntry ).setIsFirstAttempt( true );
              }

              while( loopcnt <= MAX_TRIES ) {
                  try {
                      m_Facade.establishMirror(
                                    m_LocalVolumeInfo,
                                    m_RemoteArrayCoupler,
                                    m_RemoteVolumeWWN,
                                    m_SyncPriority,
                                    m_WriteMode,
                                    m_ShouldSetAutoSyncMode,
				                            m_RemotePassword);
                      break;
                  }catch( ManagementOperationFailedException e ) {
                      // the remote array requires a password.
                      if( e.getJALReturnCode().getValue() == ReturnCode.RETCODE_REMOTE_AUTH_FAIL_PASSWORD ) {
                          loopcnt++;
                          Trace.println( 64, Level.ALL, "Password required. loopcnt = " + loopcnt );
                          if( loopcnt <= MAX_TRIES ) {
                              // Ask the user for the password again.
                              m_RemotePassword = m_PasswordEntry.enterPassword( PasswordUtil.USERTYPE.ADMIN_TYPE );
                              if( m_RemotePassword == null ) {
                                  Trace.println( 64, Level.ALL, "User canceled password validation." );
                                  throw e;
                              }
                          }else{
                              Trace.println( 64, "Max tries for remote password reached." );
                              throw e;
                          }
                      }else{
                          throw e;
                      }
                  }
              }

        try {
            Thread.sleep(3000);
        } catch( InterruptedException ie ) {
            // Can ignore this.
        }

        m_Facade.refresh();
    }
    // End of performOp

  }

  
  //================================================================================
  //  CreateMirrorTaskComplete
  //================================================================================
 
  private class CreateMirrorTaskComplete implements BackgroundTaskComplete {
    
    public void handleException(Exception e) {
      
      WindowListener closeAfterErrorDialogClose = new WindowAdapter() {
        public void windowClosed(WindowEvent event) {
          dispatchEvent(new WindowEvent(CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      };
      
      closeBusyWindow();
      
      // For any Exception, show a dialog that tells the user what has happened.
      String errorString;
      if (e instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException exception = (ManagementOperationFailedException) e;
        switch (exception.getJALReturnCode().getValue()) {
          case 30: 
            // Close the wizard without an error dialog.
            dispatchEvent(new WindowEvent(CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
            return;
          case 10000:
            Object[] twoArguments = new Object[2];
            twoArguments[0] = Integer.toString(10000);
            twoArguments[1] = m_SAInfo.getUserAssignedLabel();
            errorString = MessageFormat.format(Resource.getString("CREATE_RVM_LOCAL_SYMBOL_SERVICE_UNREACHABLE_TEXT"), twoArguments);
            break;
        
          default:
            // All other JAL exceptions.
            errorString = JALUtil.getErrorString(exception.getJALReturnCode());
            break;
        }        
      } 
      else 
      {
        // Use the exception text for all the other non-JAL exceptions.
        errorString = e.toString();
        Trace.printStackTrace(64, e);
      }

      // Show the error dialog; the wizard closes when it is closed.
      ExceptionHandler.showDialog(CreateRVMWizard.this, 
                                  e, 
                                  errorString, 
                                  Resource.getString("CREATE_RVM_OP_MESSAGE"),
                                  m_Facade,
                                  closeAfterErrorDialogClose
                                  );
      
    }
    
    public void done() {

      int maxVolumeCandidates;
      int currentMirrorCount = 0;

      closeBusyWindow();

      // Ask the Facade for an updated count of the mirrors on this array.
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      VolumeInfo[] volumeInfo = saInfo.getVolumeInfos();

      currentMirrorCount = saInfo.getMirrorProxyVolumeInfos().length;
      
      // To determine if the user is up against the max mirror limit or not.
      maxVolumeCandidates = m_MaxMirrorAllowed;
      
      
      // Stop when the array has reached its mirror limit.
      if (currentMirrorCount >= maxVolumeCandidates) 
      {
        displayCreationCompletionMessageBox();
        return;
      }
      
      // Now go and get another list of candidates.
      m_PrimaryVolumeCandidatesVector = new Vector(volumeInfo.length);
      
      // This code here filters the displayed volumes the user may select from for a mirror candidate.
      for (int i=0; i<volumeInfo.length; i++)
      {
        // A candidate has only basic roles, no snapshot, is not already the source
        // of a mirror relationship and has status value 1.
        if (volumeInfo[i].getVolumeRole().hasBasicRoles()
            && saInfo.getSnapshotVolumeInfoFor(volumeInfo[i].getVolumeRef()) == null
            && saInfo.getMirrorProxyVolumeInfoFor(volumeInfo[i]) == null
            && volumeInfo[i].getStatus().getValue() == VolumeStatus.VOL_STATUS_OPTIMAL)
        {
          m_PrimaryVolumeCandidatesVector.add(volumeInfo[i]);
        }
      }

      // If the list of primary candidates is empty then display the
      // creation completion dialog box and exit.
      if (m_PrimaryVolumeCandidatesVector.size() == 0)
      {
        displayCreationCompletionMessageBox();
        return;
      }
     
      MessagePanel messagePanel = new MessagePanel(
                                                  Resource.getString("CREATE_RVM_SUCCESSFUL_MESSAGE_TITLE"),
                                                  Resource.getString("CREATE_RVM_CREATION_SUCCESSFUL_TEXT"),
                                                  3,
                                                  5,
                                                  false
                                                  );
    
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      messagePanel.addDialogPanelListener(
                                         new DialogPanelListener() 
                                         {
                                          public void panelClosed(DialogPanelEvent event) 
                                          {
                                             DialogPanel panel = (DialogPanel) event.getSource();
                                             if (panel.getResponse().equals(DialogPanel.YES_LABEL)) 
                                             {
                                                 // Go back to the selection of the primary candidate card.
                                                m_IsCreateAnotherMirrorTrue = true;
                                                m_IsSecondaryVolumeListPopulated = false;
                                                showPrimaryVolumeCandidatesCard();
                                             }
                                             else
                                             {
                                                closeWindow();
                                             }
                                          }
                                    }
                                         );
      messagePanel.setVisible(true); 
      messagePanel.showDialog(m_Parent, true);


    }    

  }
  
  private void displayCreationCompletionMessageBox() {
      MessagePanel messagePanel = new MessagePanel(
                                                  Resource.getString("CREATE_RVM_COMPLETE_MESSAGE_TITLE"),
                                                  Resource.getString("CREATE_RVM_CREATION_COMPLETED_TEXT"),
                                                  3,
                                                  3,
                                                  false
                                                  );
    
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      messagePanel.addDialogPanelListener(
                                         new DialogPanelListener() 
                                         {
                                           public void panelClosed(DialogPanelEvent event) 
                                           {
                                             dispatchEvent(new WindowEvent(CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
                                           }
                                          }
                                         );
    messagePanel.setVisible(true); 
    messagePanel.showDialog(m_Parent, true);
  }
  
  
  //================================================================================
  //  GetSecondaryVolumeCandidatesTask
  //================================================================================
  
  class GetSecondaryVolumeCandidatesTask extends BackgroundTask {

    // The only input parameter required to retrieve the secondary volume candidates. 
    byte[]       m_RemoteArrayWWN;
    
    
    public GetSecondaryVolumeCandidatesTask(
      BackgroundTaskComplete    backgroundTaskComplete
      ) {

      super(backgroundTaskComplete);
    }


     public void performOp()
    throws ManagementOperationFailedException
    {
   
      // Clear the table and set it invisible until it has been repopulated.
      m_RemoteVolumeTableData.clear();
      m_SecondaryVolumeCandidateTable.setVisible(false);
   
      Object[] selectedObjects = m_PrimaryVolumeCandidateTable.getSelectedObjects();
      if (m_IsCreateAnotherMirrorTrue) {
    	  m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)selectedObjects[ 0 ]).getVolumeInfo();
      }
      
      m_RemoteArrayWWN = m_SAAddressService.getArrayNodeWWN();
      
      if (Trace.isTracing(64))
      {
        Trace.println(64, "get VolumeListForMirroring...");
        Trace.println(64, "local Volume label: " + m_LocalVolumeInfo.getUserAssignedLabel());
        Trace.println(64, "Local Array Name: " + m_SelectedDeviceName);
      }
      // Begin the long call.
      m_RemoteVolumeCandidates = 
        m_Facade.getVolumeListForMirroring(m_RemoteArrayWWN, m_LocalVolumeInfo);
    }
  }

  
  class GetSecondaryVolumeCandidatesTaskComplete implements BackgroundTaskComplete {

   public void handleException(Exception e) {
   
     WindowListener errorDialogCloseAction = new WindowAdapter() {
        public void windowClosed(WindowEvent event) {
            showRemoteStorageArrayCard();
        }
     };
  
     closeBusyWindow();
   
     if (e instanceof ManagementOperationFailedException) {
      ManagementOperationFailedException exception = (ManagementOperationFailedException) e;
   
       ExceptionHandler.showDialog( 
        CreateRVMWizard.this,
        exception,
        m_Facade,
        errorDialogCloseAction
      );
    }
    // Any other exception is shown with its own text and a generic message.
    else {
   
      ExceptionHandler.showDialog( 
        CreateRVMWizard.this,
        e,
        e.toString(),
        Resource.getString("CREATE_RVM_GET_SECONDARY_VOL_OP_MESSAGE"),
        m_Facade,
        errorDialogCloseAction
      );
      Trace.printStackTrace(64, e);
    }
   }
  
  
    public void done() {

      // Sort on the volume name and then the capacity, both ascending.
      int[] sortColumns   = { VolumeTableModel.VOLUME_NAME_COLUMN, VolumeTableModel.CAPACITY_COLUMN };
      boolean[] sortOrders = {true, true};
      int       i             = 0;
      
      // We are done with the busy window.
      closeBusyWindow();

      Trace.println(64, "Get secodnary volume candidates done.");
      
      if (m_RemoteVolumeCandidates.length == 0) {
        // No candidates on the remote array; tell the user and go back to the array list.
        MessagePanel messagePanel = new MessagePanel(
        Resource.getString("CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TITLE"),
        Resource.getString("CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TEXT"),
        4,
        3,
        false
      );
      
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      messagePanel.addDialogPanelListener(
        new DialogPanelListener() {
        
          public void panelClosed(DialogPanelEvent event) {
            showRemoteStorageArrayCard();
          }
      }
      );
      
      messagePanel.setVisible(true);
      messagePanel.showDialog(m_Parent, true);
      return;
    }

        
    // Mark the table as populated so it is not rebuilt while the user moves
    // between the wizard pages.
    m_IsSecondaryVolumeListPopulated = true;
    for ( i = 0; i < m_RemoteVolumeCandidates.length; i++ ) {
    	m_RemoteVolumeTableData.addElement(new VolumeCandidateDisplayedInfo( m_RemoteVolumeCandidates[ i ] ) );
    }
    
    m_RemoteVolumeTableModel.setData( Arrays.asList( m_RemoteVolumeTableData.toArray() ) );
    m_SecondaryVolumeCandidateTable.setSortColumns(sortColumns, sortOrders);
    m_SecondaryVolumeCandidateTable.setRowSelectionInterval(0, 0);
    m_SecondaryVolumeCandidateTable.setVisible(true);

    m_NextFinishButton.requestFocus();
   }
  }
  // End GetSecondaryVolumeCandidatesTaskComplete
  
  
} /// End Of main class

// End CreateRVMWizard
