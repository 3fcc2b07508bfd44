/*
 * Drives a multi-card wizard that pairs a local primary volume with a volume on another storage
 * array and asks the local array to establish a mirror between them. The constructor builds the
 * cards, and the showingCard override fills the remote array list from the service broker and the
 * secondary volume table from a background query. List and table selection handlers record the
 * chosen array coupler and remote volume and enable or disable Next/Finish. onFinish derives a
 * write mode from the feature flags and radio buttons, then starts a background task that retries
 * the establish call with prompted passwords. On success the completion handler either closes the
 * wizard or, when the mirror limit is not reached and eligible local volumes remain, returns to a
 * primary-volume card so another mirror can be created, which requires the population flags and
 * selection fields to be reset.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ComparableUserLabel;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PasswordEntry;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.MirrorVolumeCandidate;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

/**
 * Wizard dialog used to create (establish) a Remote Mirror Relationship between
 * two storage arrays.
 */
public class CreateRVMWizard extends WizardDialog implements ListSelectionListener
{
  /**
   * Local array facade; it supplies the service broker, the local array info, the candidate volume
   * query, the establish call and the refresh run after a mirror is created.
   */
  private StorageArrayFacade m_Facade                  = null;
  private ServiceBroker  m_ServiceBroker               = null;
  /**
   * Couplers that passed the mirroring filter in populateRemoteStorageArrayList, in the broker's
   * order; only used while building the name list.
   */
  private Vector         m_DeviceCouplerVector         = null;
  private AddressService m_SAAddressService            = null;

  /**
   * Local array info, read once in the constructor; its user label is used in the password dialog
   * title and in the unreachable-service error text.
   */
  private StorageArrayInfo m_SAInfo = null;
  
  /**
   * Primary volume to mirror; starts as the constructor argument and is replaced by the primary
   * table selection when another mirror is being created.
   */
  private VolumeInfo               m_LocalVolumeInfo                = null;
  /**
   * Display name of the chosen remote array, including any " (n)" suffix added for duplicate
   * names; it is the key into m_DeviceNameAndCouplerHashtable and is shown in the password prompt.
   */
  private String                   m_SelectedDeviceName             = "";
  /**
   * Written by GetSecondaryVolumeCandidatesTask.performOp and read by its completion handler's
   * done, which turns each element into a table row.
   */
  private MirrorVolumeCandidate[]  m_RemoteVolumeCandidates         = null;
  /**
   * Chosen secondary volume; set by the secondary table selection handler and read by
   * updatePreviewCard and onFinish, so it must be non-null before the preview card is shown.
   */
  private MirrorVolumeCandidate    m_SelectedRemoteVolume           = null;
  /**
   * Eligible local volumes for a further mirror, rebuilt in CreateMirrorTaskComplete.done and used
   * by populatePrimaryVolumeCandidateTable.
   */
  private Vector                   m_PrimaryVolumeCandidatesVector  = null;
  /**
   * Assigned by the CreateMirrorTask constructor, which declares no field of this name, and read
   * back by that task's performOp.
   */
  private int                      m_WriteMode                      = 0;

  /**
   * Sorted after population, so index i here matches row i of m_RemoteStorageArrayList because the
   * list data is copied from this vector after sorting.
   */
  private Vector    m_DeviceNameVector              = null; // the vector of selectable remote sa names
  /**
   * Maps each unique display name to its coupler; keying by name keeps the mapping correct even
   * though the name vector is sorted afterwards.
   */
  private Hashtable m_DeviceNameAndCouplerHashtable = null;

  // The coupler associated with the selected device name
  private DeviceCoupler m_CurrentDeviceCoupler = null;

  private Window  m_Parent                           = null;

  private HelpBroker      m_HelpBroker               = null;

  /**
   * Dialog size applied at the end of the constructor.
   */
  private static final int HEIGHT                               = 530;
  private static final int WIDTH                                = 590;
  private static final int RADIOBUTTON_SPACER                   = 20;
  private static final int TEXT_AREA_MARGIN                     = 10;

  /**
   * Card names are the keys passed to addCard, setNextCard and setBackCard and compared in
   * showedCard and showingCard.
   */
  private static final String INTRODUCTION_CARD          = "CREATE_RVM_INTRODUCTION_CARD_NAME";
  private static final String SEL_PRIMARY_VOLUME_CARD          = "CREATE_RVM_PRIMARY_VOLUME_CARD_NAME";
  private static final String REMOTE_ARRAY_CARD          = "CREATE_RVM_REMOTE_ARRAY_CARD_NAME";
  private static final String SECONDARY_VOLUME_CARD          = "CREATE_RVM_SECONDARY_VOLUME_CARD_NAME";
  private static final String SYNC_PRIORITY_CARD        = "CREATE_RVM_SYNC_PRIORITY_CARD_NAME";
  private static final String WRITE_MODE_CARD            = "CREATE_RVM_WRITE_MODE_CARD_NAME";
  private static final String PREVIEW_CARD               = "CREATE_RVM_PREVIEW_CARD_NAME";

  private static final String CREATE_RVM_INTRO_HELP       = "create_mirror_wiz_intro";
  private static final String CREATE_RVM_SEL_SA_HELP      = "create_mirror_wiz_sel_sa";
  private static final String CREATE_RVM_SET_SYNCH_HELP   = "create_mirror_set_synch";
  private static final String CREATE_RVM_WRITE_MODE_HELP  = "set_write_mode";
  private static final String CREATE_RVM_SEL_SECONDARY_HELP   = "create_mirror_sel_secondary";
  private static final String CREATE_RVM_SEL_PRIMARY_HELP = "create_mirror_sel_primary";

  private JPanel      m_IntroductionCard           = new JPanel();
  private JPanel      m_RemoteStorageArrayCard     = new JPanel();
  private JPanel      m_RemoteSecondaryVolumeCard = new JPanel();
  /**
   * Built in createSyncPriorityCard; onFinish reads the chosen priority and resync flag from it.
   */
  private MirrorSyncPriorityPanel m_SyncPriorityCard = null;
  private JPanel m_LocalPrimaryVolumeCard = new JPanel();
  private JPanel      m_WriteModeCard       = new JPanel();
  private JPanel      m_PreviewCard       = new JPanel();
  private YesConfirmationPanel m_ConfirmPanel;
  private TextAreaNoFocus m_PreviewText;

  private BusyWindow   m_BusyWindow = null;

  private JList m_RemoteStorageArrayList            = null;
  private SortEnabledJTable     m_SecondaryVolumeCandidateTable   = null;
  private SortEnabledJTable     m_PrimaryVolumeCandidateTable     = null;
  private VolumeTableModel          m_RemoteVolumeTableModel          = null;
  private VolumeTableModel          m_LocalVolumeTableModel          = null;

  JRadioButton    m_AsynchronousWriteRadio         = null;
  JRadioButton    m_SynchronousWriteRadio          = null;
  JCheckBox       m_PreserveOrderCheckBox          = null;

  // Vectors of VolumeCandidateDisplayedInfo used to populate the JTables
  private Vector m_RemoteVolumeTableData            = new Vector();
  private Vector m_LocalVolumeTableData          = new Vector();

  /**
   * Reset to empty in onFinish before each creation, so the first establish attempt is made
   * without a password.
   */
  private String m_RemotePassword = "";

  /**
   * Both fields hold the same password dialog once CreateMirrorTask.performOp has run; the dialog
   * is created once and reused for later mirrors.
   */
  private PasswordEntry m_PasswordEntry    = null;
  private PasswordEnter m_PasswordEnter    = null;
  
  /**
   * Set only while showingCard handles the primary volume card; onBack uses it to detect that the
   * back step landed there.
   */
  private boolean m_IsPrimaryVolumeCard = false;

  /**
   * Set only after the remote list has been fully built, so a run that stopped early is attempted
   * again the next time the card is shown.
   */
  boolean m_IsRemoteArrayListPopulated      = false; // this initializes the remote SA list once
  /**
   * Cleared whenever the remote array or primary volume changes, and set only when a query
   * returned at least one candidate, so the secondary table is re-queried exactly when its inputs
   * differ.
   */
  private boolean m_IsSecondaryVolumeListPopulated   = false;

  /**
   * Upper bound on mirror proxy volumes on the local array; once reached, no further mirror is
   * offered after a successful creation.
   */
  private int     m_MaxMirrorAllowed           = 0;
  /**
   * True after the user chooses to create another mirror; from then on the primary volume comes
   * from the primary table and Back from the remote array card leads to the primary card.
   */
  private boolean m_IsCreateAnotherMirrorTrue   = false;

  public CreateRVMWizard( Window owner,
                          StorageArrayFacade storageArrayFacade,
                          VolumeInfo primaryVolume,
                          HelpBroker helpBroker )
  {
    // The base wizard receives the title and the introduction help id; cards are then added in the
    // order of the calls below.
    super( owner, Resource.getString( "CREATE_RVM" ), helpBroker, CREATE_RVM_INTRO_HELP );

    m_Facade                        = storageArrayFacade;
    m_LocalVolumeInfo               = primaryVolume;
    m_Parent                        = owner;
    m_HelpBroker                    = helpBroker;
    // Assumes the facade already holds storage array info with feature parameters; the limit is
    // read once and not refreshed for later mirrors.
    m_MaxMirrorAllowed              = m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxMirrors();
    m_SAInfo = m_Facade.getStorageArrayInfo();
    //
    // Create introduction card.
    //
    createIntroductionCard();
    // The primary volume card is added right after the introduction, but showedCard skips past it
    // on the first pass; it is reached only through showPrimaryVolumeCandidatesCard.
    createLocalPrimaryVolumeCard();
//		We hide the CG choice card when the consistency naming feature is enabled,
//		because we are forcing all mirror pairs using the remote mirror wizard to be
//		consistency group mirrors.
    createRemoteStorageArrayCard();
    createRemoteSecondaryVolumeCard();
    // When both data retention and consistency naming are on, the write mode card and its radio
    // buttons are never created, so any code touching those controls must first check the same two
    // flags.
    if(!(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) && 
    GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING) ) )
    {
      createWriteModeCard();
    }
    createSyncPriorityCard();
    createPreviewCard();
    setTitle( Resource.getString( "CREATE_RVM_INTRODUCTION_CARD_TITLE" ) );
    setSize(WIDTH,HEIGHT);
  }


  /**
   * Initialize a card's text area.
   */
  private void setTextArea( TextAreaNoFocus textArea, String text )
  {
    // Matching the card background makes the text area read as plain text.
    textArea.setBackground( m_IntroductionCard.getBackground() );
    textArea.setText( text );
  }

  /**
   * Initialize the introduction card.
   */
  private void createIntroductionCard()
  {
    JPanel      cardPanel = new JPanel();
    JLabel      icon      = new WorkaroundJLabel();
    TextAreaNoFocus  text      = new TextAreaNoFocus();

    m_IntroductionCard.setLayout( new BorderLayout() );

    // Create icon
    icon.setIcon( Resource.getIcon( "ICON_CREATERVM_WIZARD" ) );
    // Top padding of 30 pushes the icon down and the right padding separates it from the text.
    cardPanel.setBorder( BorderFactory.createEmptyBorder( 30, 0, 0,
                                                          TEXT_AREA_MARGIN ) );
    cardPanel.add( icon );
    m_IntroductionCard.add( cardPanel, BorderLayout.WEST );

    // Create introductory text
    if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) && 
    GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING) )
    {
      // With both data retention and consistency naming enabled the introduction shows the
      // alternate text that goes with the forced write mode used in onFinish.
      setTextArea( text, Resource.getString( "CREATE_RVM_INTRODUCTION_DR_TEXT" ) );
    }
    else
    {
      setTextArea( text, Resource.getString( "CREATE_RVM_INTRODUCTION_TEXT" ) );
    }
    // allow instruction text to take up most of the space.
    m_IntroductionCard.add( text, BorderLayout.CENTER );
    addCard( m_IntroductionCard, INTRODUCTION_CARD, CREATE_RVM_INTRO_HELP );
  }
  
  /**
   * Initialize the select secondary storage array card.
   */
  private void createRemoteStorageArrayCard()
  {
    TextAreaNoFocus    text  = new TextAreaNoFocus();
    m_RemoteStorageArrayList      = new JList();
    JScrollPane storageArrayListScrollPane = new JScrollPane( m_RemoteStorageArrayList );
    JLabel      label     = new JLabel();

    // Grid rows: text at row 0, label at row 1 and the list at row 3; row 2 holds nothing, so
    // GridBagLayout gives it no height, and only the list has vertical weight, so it takes the
    // extra space.
    m_RemoteStorageArrayCard.setLayout( new GridBagLayout() );

    // Storage Array List Text
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.fill    = GridBagConstraints.HORIZONTAL;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;

    setTextArea( text,
                 Resource.getString( "CREATE_RVM_REMOTE_ARRAY_TEXT" ) );
    m_RemoteStorageArrayCard.add( text, c );

    //
    // select storage array label
    //
    GridBagConstraints labelConstraints = new GridBagConstraints();
    labelConstraints.gridx = 0;
    labelConstraints.gridy = 1;
    labelConstraints.weightx = 1.0;
    labelConstraints.weighty = 0.0;
    labelConstraints.fill    = GridBagConstraints.NONE;
    labelConstraints.gridwidth = 1;
    labelConstraints.anchor = GridBagConstraints.WEST;
    labelConstraints.insets = new Insets( 6, 0, 6, 6 );

    label.setText( Resource.getString( "CREATE_RVM_LABEL" ) );
    label.setDisplayedMnemonic( Resource.getChar( "CREATE_RVM_LABEL_MNEMONIC" ) );
    // Binding the label to the list lets its mnemonic move keyboard focus to the list.
    label.setLabelFor( m_RemoteStorageArrayList );

    m_RemoteStorageArrayCard.add( label, labelConstraints );
    m_RemoteStorageArrayList.setCellRenderer( new SelectRemoteArrayRenderer() );
    m_RemoteStorageArrayList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    // Selection changes arrive at this class's valueChanged, which records the chosen name and
    // coupler.
    m_RemoteStorageArrayList.addListSelectionListener( this );
    m_RemoteStorageArrayList.setEnabled( true );

    // Storage Array List
    GridBagConstraints c2 = new GridBagConstraints();
    c2.gridx = 0;
    c2.gridy = 3;
    c2.weightx = 1.0;
    c2.weighty = 1.0;
    c2.fill    = GridBagConstraints.BOTH;
    c2.gridwidth = 1;
    c2.anchor = GridBagConstraints.WEST;

    m_RemoteStorageArrayCard.add( storageArrayListScrollPane, c2 );
    addCard( m_RemoteStorageArrayCard, REMOTE_ARRAY_CARD, CREATE_RVM_SEL_SA_HELP );
  }

  /**
   * Initialize the select secondary volume card.
   */
  private void createRemoteSecondaryVolumeCard()
  {
    TextAreaNoFocus         text       = new TextAreaNoFocus();
    JScrollPane    tableScroller = null;

    m_RemoteSecondaryVolumeCard.setLayout( new BorderLayout() );

    setTextArea( text,
                 Resource.getString( "CREATE_RVM_REMOTE_VOLUME_TEXT" ) );
    m_RemoteSecondaryVolumeCard.add( text, BorderLayout.NORTH );
    
    // Put the secondary volume candidates in a table
    m_RemoteVolumeTableModel = new VolumeTableModel();
    // Overriding isManagingFocus to return false tells Swing the table does not handle focus
    // traversal keys itself.
    m_SecondaryVolumeCandidateTable = new SortEnabledJTable( m_RemoteVolumeTableModel ){
      public boolean isManagingFocus(){
        return false;
      }
    };
    m_SecondaryVolumeCandidateTable.setShowGrid(false);
    m_SecondaryVolumeCandidateTable.setPreferredScrollableViewportSize( new Dimension(500, 70) ); 
    m_SecondaryVolumeCandidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    m_SecondaryVolumeCandidateTable.setCellSelectionEnabled( false );
    m_SecondaryVolumeCandidateTable.setRowSelectionAllowed( true );
    m_SecondaryVolumeCandidateTable.setBackground( UIManager.getColor( "window" ) );
    m_SecondaryVolumeCandidateTable.setVisible(true);
    // Columns were already created from the model by the constructor; turning auto-creation off
    // keeps the widths set below when the model data is replaced later.
    m_SecondaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);
    // Name column 75, world wide name 150, capacity and RAID level 40 each, as preferred widths.
    for (int column = 0; column < VolumeTableModel.NUM_COLUMNS; column++){
      TableColumn col = m_SecondaryVolumeCandidateTable.getColumnModel().getColumn( column);
      if (column == VolumeTableModel.VOLUME_NAME_COLUMN)
        col.setPreferredWidth( 75 );
      else if (column == VolumeTableModel.WWW_COLUMN)
        col.setPreferredWidth( 150 );
      else
        col.setPreferredWidth( 40 );
    }
    // Delegates to handleSecondaryVolumeTableSelectionEvent, which keeps m_SelectedRemoteVolume
    // and the Next button in step with the selection.
    m_SecondaryVolumeCandidateTable.getSelectionModel().addListSelectionListener( 
    new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent le){
        handleSecondaryVolumeTableSelectionEvent(le);
      }
    });
    addEscapeListener( m_SecondaryVolumeCandidateTable );
    tableScroller = new JScrollPane(m_SecondaryVolumeCandidateTable);
    
    // Add the volume table to the main card.
    m_RemoteSecondaryVolumeCard.add( tableScroller, BorderLayout.CENTER );
    addCard( m_RemoteSecondaryVolumeCard, SECONDARY_VOLUME_CARD,
             CREATE_RVM_SEL_SECONDARY_HELP );
  }
  
  /**
   * Create a Synchronization Priority Panel and add it to the card map.
   */
  private void createSyncPriorityCard(){
    // The panel supplies both the synchronization priority and the automatic resync choice that
    // onFinish passes to createMirror.
    m_SyncPriorityCard = new MirrorSyncPriorityPanel(m_HelpBroker, 
                                                     2, 
                                                     false, 
                                                     Resource.getString( "CREATE_RVM_SYNC_PRIORITY_TEXT" ) );
    addCard( m_SyncPriorityCard, SYNC_PRIORITY_CARD, CREATE_RVM_SET_SYNCH_HELP );
  }

  /**
   * Builds the synchronous/asynchronous radio pair plus the preserve-order check box; onFinish
   * maps these three controls to write modes 0, 1 or 2.
   */
  private void createWriteModeCard(){
  
  
    TextAreaNoFocus    text  = new TextAreaNoFocus();
    ButtonGroup buttonGroup = new ButtonGroup();
    JPanel      textPanel   = null;
    
    m_WriteModeCard.setLayout( new BoxLayout( m_WriteModeCard, 
                                        BoxLayout.Y_AXIS ) );
    Box quickHelpBox = Box.createHorizontalBox();
    quickHelpBox.add(Box.createHorizontalStrut(6));
    QuickHelpButton quickHelpButton = new QuickHelpButton( 
                                                    Resource.getString(
                                                    "QUICKHELP_TEXT_WHICH_WRITE_MODE_TO_USE" ), 
                                                    "fa_write_mode", m_HelpBroker );
    quickHelpBox.add( quickHelpButton );
    
    quickHelpBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(quickHelpBox);
    // Adds the 'What is a Consistency Group?' quick help text
    Box quickHelpCgBox = Box.createHorizontalBox();
    quickHelpCgBox.add(Box.createHorizontalStrut(6));
    QuickHelpButton quickHelpCgButton = new QuickHelpButton( 
                                                    Resource.getString(
                                                    "QUICKHELP_WHAT_IS_CONSISTENCY_GROUP" ), 
                                                    "fa_write_consistency_grp", m_HelpBroker );
    quickHelpCgBox.add( quickHelpCgButton );
    
    quickHelpCgBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(quickHelpCgBox);

    m_WriteModeCard.add(Box.createVerticalStrut(10));


    textPanel = new JPanel();
    textPanel.setLayout( new BorderLayout() );
    setTextArea( text,
                 Resource.getString( "CREATE_RVM_WRITE_MODE_TEXT" ) );
    textPanel.add( text, BorderLayout.NORTH );
    textPanel.setBorder( BorderFactory.createEmptyBorder( 0,
                                                          TEXT_AREA_MARGIN,
                                                          0,
                                                          0 ) );
    m_WriteModeCard.add( textPanel );

    // create radio button

    m_SynchronousWriteRadio = new JRadioButton( Resource.getString( "CREATE_RVM_SYNC_RADIO_TEXT" ) );
    m_SynchronousWriteRadio.setMnemonic(Resource.getChar( "CREATE_RVM_SYNC_RADIO_MNEMONIC" ) );
    buttonGroup.add( m_SynchronousWriteRadio );
    Box radioBox = Box.createHorizontalBox();
    radioBox.add(m_SynchronousWriteRadio);
    radioBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add( radioBox );

    // create radio button

    m_AsynchronousWriteRadio = new JRadioButton( Resource.getString( "CREATE_RVM_ASYNC_RADIO_TEXT" ) );
    m_AsynchronousWriteRadio.setMnemonic( Resource.getChar( "CREATE_RVM_ASYNC_RADIO_MNEMONIC" ) );
    buttonGroup.add( m_AsynchronousWriteRadio );
    Box asyncRadioBox = Box.createHorizontalBox();
    asyncRadioBox.add(m_AsynchronousWriteRadio );
    asyncRadioBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(asyncRadioBox);

    // create check box

    m_PreserveOrderCheckBox = new JCheckBox( Resource.getString( "CREATE_RVM_PRESERVE_ORDER_CHECKBOX_TEXT" ) );
    m_PreserveOrderCheckBox.setMnemonic( Resource.getChar( "CREATE_RVM_PRESERVE_ORDER_CHECKBOX_MNEMONIC" ));
    Box asyncCheckBox = Box.createHorizontalBox();
    asyncCheckBox.add(Box.createHorizontalStrut(RADIOBUTTON_SPACER));
    asyncCheckBox.add(m_PreserveOrderCheckBox);
    asyncCheckBox.add(Box.createHorizontalGlue());
    m_WriteModeCard.add(asyncCheckBox);

    // A filler with zero minimum and maximal preferred size takes the remaining vertical space so
    // the controls stay at the top.
    m_WriteModeCard.add( new Box.Filler( new Dimension(0,0), new Dimension(Short.MAX_VALUE,Short.MAX_VALUE), new Dimension(Short.MAX_VALUE,Short.MAX_VALUE) ) );

    // create listener for radio button
    ActionListener radioListener = new ActionListener() {
      // The check box is enabled only when asynchronous is chosen and data retention is off; with
      // data retention on it stays disabled but keeps its selected state.
      public void actionPerformed( ActionEvent ae )
      {
        if ( m_AsynchronousWriteRadio.isSelected() == true )
        {
          if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
          {
          // enable check box
            m_PreserveOrderCheckBox.setEnabled(true);
          }
        }
        else
        {
          // disable check box
          m_PreserveOrderCheckBox.setEnabled(false);
        }
      }
    };

    // make sure listener is added to both buttons
    m_SynchronousWriteRadio.addActionListener(radioListener);
    m_AsynchronousWriteRadio.addActionListener(radioListener);

    // initialize buttons
    m_PreserveOrderCheckBox.setSelected(true);
    m_SynchronousWriteRadio.setSelected(true);
    m_PreserveOrderCheckBox.setEnabled(false);
    addCard( m_WriteModeCard, WRITE_MODE_CARD, CREATE_RVM_WRITE_MODE_HELP );
  }
  
  /**
   * Replaces the panel created by the field initializer with one using BorderLayout.
   */
  private void createPreviewCard(){
    m_PreviewCard = new JPanel( new BorderLayout() );
    m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground() );
    m_PreviewCard.add( Box.createVerticalStrut(20 ), BorderLayout.NORTH );
    m_PreviewCard.add( m_PreviewText, BorderLayout.CENTER);
    // The confirmation panel is handed the Next/Finish button, which showingCard disables when
    // this card is shown.
    m_ConfirmPanel = new YesConfirmationPanel(m_NextFinishButton);
    m_PreviewCard.add( m_ConfirmPanel, BorderLayout.SOUTH);
    // The preview card reuses the introduction help id.
    addCard( m_PreviewCard, PREVIEW_CARD, CREATE_RVM_INTRO_HELP );
  
  }
  
  /**
   * Needs m_LocalVolumeInfo and m_SelectedRemoteVolume to be set, which holds once a secondary
   * table row has been selected.
   */
  private void updatePreviewCard(){
    Object[] args = new Object[2];
    args[0] = m_LocalVolumeInfo.getUserAssignedLabel();
    args[1] = UnicodeTranslator.getString(m_SelectedRemoteVolume.getRemoteVolLabel().getValue());
    // The preview text receives {0} as the local volume label and {1} as the remote volume label
    // decoded through UnicodeTranslator.
    m_PreviewText.setText(MessageFormat.format(Resource.getString("CREATE_RVM_PREVIEW_TEXT"), args));
    // Clearing the confirmation text on each visit means the user must confirm again after going
    // back and returning.
    m_ConfirmPanel.clearConfirmationText();
    m_ConfirmPanel.requestFocusOnTextField();
  }


  /**
   * Initialize the select primary volume card.
   */
  private void createLocalPrimaryVolumeCard()
  {
    TextAreaNoFocus         text       = new TextAreaNoFocus();
    JScrollPane    tableScroller = null;

    m_LocalPrimaryVolumeCard.setLayout( new BorderLayout() );

    setTextArea( text,
                 Resource.getString( "CREATE_RVM_LOCAL_VOLUME_TEXT" ) );
    m_LocalPrimaryVolumeCard.add( text, BorderLayout.NORTH );
    
    // Put the primary volume candidates in a table
    m_LocalVolumeTableModel = new VolumeTableModel();
    // Built like the secondary volume table so both tables share column order, widths and
    // selection behaviour.
    m_PrimaryVolumeCandidateTable = new SortEnabledJTable( m_LocalVolumeTableModel ){
      public boolean isManagingFocus(){
        return false;
      }
    };
    m_PrimaryVolumeCandidateTable.setShowGrid(false);
    m_PrimaryVolumeCandidateTable.setPreferredScrollableViewportSize( new Dimension(500, 70) ); 
    m_PrimaryVolumeCandidateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    m_PrimaryVolumeCandidateTable.setCellSelectionEnabled( false );
    m_PrimaryVolumeCandidateTable.setRowSelectionAllowed( true );
    m_PrimaryVolumeCandidateTable.setBackground( UIManager.getColor( "window" ) );
    m_PrimaryVolumeCandidateTable.setAutoCreateColumnsFromModel(false);
    // Same preferred widths as the secondary table: 75 for name, 150 for world wide name, 40 for
    // the rest.
    for (int column = 0; column < VolumeTableModel.NUM_COLUMNS; column++){
      TableColumn col = m_PrimaryVolumeCandidateTable.getColumnModel().getColumn( column);
      if (column == VolumeTableModel.VOLUME_NAME_COLUMN)
        col.setPreferredWidth( 75 );
      else if (column == VolumeTableModel.WWW_COLUMN)
        col.setPreferredWidth( 150 );
      else
        col.setPreferredWidth( 40 );
    }
    // Delegates to handlePrimaryVolumeTableSelectionEvent, which also forces the secondary table
    // to be re-queried for the new volume.
    m_PrimaryVolumeCandidateTable.getSelectionModel().addListSelectionListener( 
    new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent le){
        handlePrimaryVolumeTableSelectionEvent(le);
      }
    });
    addEscapeListener( m_PrimaryVolumeCandidateTable );
    tableScroller = new JScrollPane(m_PrimaryVolumeCandidateTable);
    
    // Add the volume table to the main card.
    m_LocalPrimaryVolumeCard.add( tableScroller, BorderLayout.CENTER );
    addCard( m_LocalPrimaryVolumeCard, SEL_PRIMARY_VOLUME_CARD,
             CREATE_RVM_SEL_PRIMARY_HELP );
  }

  /**
   * Handles selection changes of the remote array list; the tables use their own listeners, so
   * other sources are ignored.
   */
  public void valueChanged( ListSelectionEvent lse )
  {
    if ( lse.getSource() == m_RemoteStorageArrayList )
    {
      int selectedIndex = m_RemoteStorageArrayList.getSelectedIndex();

      // A negative index means nothing is selected, so Next stays disabled until an array is
      // picked.
      if ( selectedIndex < 0 )
      {
        m_NextFinishButton.setEnabled( false );
      }
      else
      {
        // The list index maps straight into the sorted name vector, and the name then gives the
        // coupler.
        m_SelectedDeviceName    = (String)m_DeviceNameVector.elementAt( selectedIndex );
        m_CurrentDeviceCoupler  = (DeviceCoupler)m_DeviceNameAndCouplerHashtable.get( m_SelectedDeviceName );
        // A different array needs a new candidate query, so the secondary card will re-query when
        // next shown.
        m_IsSecondaryVolumeListPopulated = false;
        m_NextFinishButton.setEnabled( true );
      }
    }
  }

  /**
   * Creates the mirror from the selections made in the wizard.
   */
  protected void onFinish()
  {
    // Builds the creation request from the wizard's current selections and hands it to
    // createMirror.
    int                 selectedIndex  = 0;
      
    // the primary volume may or may not be changed if the user wants to create another mirror.
    if ( m_IsCreateAnotherMirrorTrue )
    {
      // In the create-another flow the primary volume is read again from the primary table, which
      // must have a selected row here.
      Object[] localVolumeCandidate = m_PrimaryVolumeCandidateTable.getSelectedObjects();
      m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)localVolumeCandidate[0]).getVolumeInfo();
    }
    
    // Read in both flows but only used when creating another mirror; otherwise
    // m_SelectedRemoteVolume already holds the choice recorded by the selection handler.
    Object[]          object           = m_SecondaryVolumeCandidateTable.getSelectedObjects();

    if ( m_IsCreateAnotherMirrorTrue )
    {
      m_SelectedRemoteVolume = ((VolumeCandidateDisplayedInfo)object[0]).getMirrorVolumeCandidate();
    }

    // Set the remote password to empty.
    m_RemotePassword = "";
    if ( Trace.isTracing( 64 ) )
    {
      Trace.println( 64, "Create RVM: Local Volume: " + m_LocalVolumeInfo.getUserAssignedLabel() );
      Trace.println( 64, "Create RVM: Remote Array: " + m_SelectedDeviceName );
      Trace.println( 64, "Create RVM: Remote Volume: " + UnicodeTranslator.getString( m_SelectedRemoteVolume.getRemoteVolLabel().getValue() ) );
      Trace.println( 64, "Create RVM: Sync Priority: " + m_SyncPriorityCard.getSelectedMirrorSyncPriority() );
      Trace.println( 64, "Create RVM: Auto Resync: " + m_SyncPriorityCard.getIsMirrorResyncSelected() );
    }

    //
    // Set up the write mode.
    // 
    // When the consistency naming feature is enabled we always force creation of consistency group mirrors,
    // as a result we don't have to do the following checking to figure out what the write mode
    // should be if the state is enabled.
    int writeMode;
    // Example: with both flags off, the asynchronous radio selected and preserve order ticked,
    // writeMode is 2; unticking it gives 1; the synchronous radio gives 0. The flag test must come
    // first because the radio buttons are not created when both flags are on.
    if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) && 
    GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING))
    {
      writeMode = 2;
    }
    else if ( m_SynchronousWriteRadio.isSelected() )
    {
      writeMode = 0;
    }
    else if ( m_PreserveOrderCheckBox.isSelected() )
    {
      // asynchronous mirroring with write order preservation
      writeMode = 2;
    }
    else
    {
      // asynchronous mirroring without write order preservation
      writeMode = 1;
    }
    // The coupler passed here identifies the remote array; createMirror adds the current
    // m_LocalVolumeInfo as the primary volume.
    createMirror( m_CurrentDeviceCoupler,
                  m_SelectedRemoteVolume.getRemoteVolWWN(),
                  m_SyncPriorityCard.getSelectedMirrorSyncPriority(),
                  m_SyncPriorityCard.getIsMirrorResyncSelected(),
                  writeMode,
                  m_RemotePassword );
  }
  
  /**
   * After the introduction, the next card is set to the remote array card, so the first pass skips
   * the primary volume card that was added second.
   */
  protected void showedCard( String cardName )
  {
    if( cardName.equals( INTRODUCTION_CARD ) )
    {
      setNextCard( REMOTE_ARRAY_CARD );
    }
    else
    {
      super.showedCard( cardName );
    }
  }

  /**
   * Per-card setup before a card appears: titles, lazy population, Next/Finish state and back
   * targets.
   */
  protected void showingCard( String cardName )
  {
    // Reset on every card so it is true only while the primary card is the one being shown.
    m_IsPrimaryVolumeCard = false;
    if( cardName.equals( INTRODUCTION_CARD ) )
    {
      setTitle( Resource.getString( "CREATE_RVM_INTRODUCTION_CARD_TITLE" ) );
      super.showingCard( cardName );
    }
    else if( cardName.equals( SEL_PRIMARY_VOLUME_CARD ) )
    {
      // The primary card does not call super.showingCard; its Next state is set by its selection
      // handler and by onBack.
      m_IsPrimaryVolumeCard = true;
      setTitle( Resource.getString( "CREATE_RVM_PRIMARY_VOLUME_CARD_TITLE" ) );
      m_HelpButton.setVisible(true);
      
    }
    else if( cardName.equals( REMOTE_ARRAY_CARD ) )
    {
      setTitle( Resource.getString( "CREATE_RVM_REMOTE_ARRAY_CARD_TITLE" ) );
      // The remote list is built once; later visits keep the previous selection.
      if(!m_IsRemoteArrayListPopulated)
      {
        populateRemoteStorageArrayList();
      }
      // disable Next while no secondary storage array is selected
      if(m_RemoteStorageArrayList.getSelectedIndex() < 0)
      {
        // Next/Finish follows whether an array is selected, including the first row chosen
        // automatically during population.
        m_NextFinishButton.setEnabled( false );
      }
      else
      {
        m_NextFinishButton.setEnabled( true );
      }
      
      // Back leads to the primary card in the create-another flow, otherwise to the introduction.
      if(m_IsCreateAnotherMirrorTrue)
        this.setBackCard( SEL_PRIMARY_VOLUME_CARD );
      else
        this.setBackCard( INTRODUCTION_CARD );
      
    }
    else if( cardName.equals(SECONDARY_VOLUME_CARD) )
    {
      // Populating may start a background query; the table is filled when that query completes.
      setTitle( Resource.getString( "CREATE_RVM_SECONDARY_VOLUME_CARD_TITLE" ) );

      // If necessary query to retrieve volume info. that needs to be displayed on card.
      populateSecondaryVolumeCandidateTable();
      super.showingCard( cardName );
    }
    else if( cardName.equals(SYNC_PRIORITY_CARD) )
    {
      setTitle( Resource.getString( "CREATE_RVM_SYNC_PRIORITY_CARD_TITLE" ) );
      // Priority has defaults, so Next is always allowed on this card.
      m_NextFinishButton.setEnabled( true );
      m_HelpButton.setVisible(true);
      super.showingCard( cardName );      
    }
    else if( cardName.equals(WRITE_MODE_CARD) )
    {
      setTitle( Resource.getString( "CREATE_RVM_WRITE_MODE_CARD_TITLE" ) );
      super.showingCard( cardName );      
    }
    else if( cardName.equals( PREVIEW_CARD ) )
    {
      setTitle( Resource.getString( "CREATE_RVM_PREVIEW_CARD_TITLE" ) );
      // Next/Finish starts disabled on the preview card, and the preview is rebuilt from the
      // current selections each time.
      m_NextFinishButton.setEnabled( false );
      m_HelpButton.setVisible(false);
      updatePreviewCard();
      super.showingCard( cardName );
    }
  }
  
  /**
   * Extends the base back step with extra setup when the back step lands on the primary volume
   * card.
   */
  protected void onBack()
  {
    super.onBack();
    if(m_IsPrimaryVolumeCard)
    {
      // Hiding Back on the primary card keeps the user from stepping from it into the cards of the
      // mirror just created.
      m_BackButton.setVisible(false);
      // Next/Finish is enabled only when a primary row is selected;
      // populatePrimaryVolumeCandidateTable selects row 0 before this runs.
      if( m_PrimaryVolumeCandidateTable.getSelectedObjects().length == 0 )
      {
        m_NextFinishButton.setEnabled( false );
      }
      else
      {
        m_NextFinishButton.setEnabled( true );
      }   
      m_NextFinishButton.requestFocus();
    }
  }
  
  /*
   * Switches displayed card to the primary volume card
   */
  private void showPrimaryVolumeCandidatesCard(){
    // Fills the primary table, then uses the back mechanism to jump there: setting the back card
    // and calling onBack lands on the primary card.
    populatePrimaryVolumeCandidateTable();
    setBackCard(SEL_PRIMARY_VOLUME_CARD);
    onBack();
  }
      
  private void showRemoteStorageArrayCard()
  {
    // Same jump technique as showPrimaryVolumeCandidatesCard, used to return to the array list
    // after a failed or empty secondary query.
    setBackCard(REMOTE_ARRAY_CARD);
    onBack();
  }

  /**
   * Populate the storage array list with all secondary storage array candidates.
   */
  private void populateRemoteStorageArrayList()
  {
    // Stores the broker in a field because populateSecondaryVolumeCandidateTable later looks up
    // the address service through it, so this must run first.
    m_ServiceBroker = m_Facade.getServiceBroker();

    // Get the devices supporting the address service
    DeviceCoupler[]  couplers        = m_ServiceBroker.devicesSupportingService( "AddressService" );

    // Get world wide names for possible secondary SA's
    m_DeviceCouplerVector = new Vector( couplers.length );
    
    // The local array's world wide name, used below to exclude the local array from the
    // candidates.
    byte[] thisArrayWWN = m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    
    for ( int numSAs = 0; numSAs < couplers.length; numSAs++ )
    {
      byte[]  remoteArrayWWN  = m_ServiceBroker.getDeviceIdentifier( couplers[numSAs] );
      // A coupler is kept when it either has no mirror state service or reports mirroring active,
      // and its identifier differs from the local array's world wide name.
      MirrorStateService mss = (MirrorStateService)m_ServiceBroker.getServiceForDevice( "MirrorStateService", couplers[numSAs] );

      // We want to remove SA's that do not support remote mirroring and those
      // that we cannot create mirrors to.
      if ( ( ( mss == null ) || ( mss.isMirroringActive() ) ) &&
  			!( Arrays.equals( thisArrayWWN, remoteArrayWWN ) ) )
			{
        m_DeviceCouplerVector.add( couplers[numSAs] );
      }
    }
    // With no candidates a message is shown and closing it sends a window-closing event to the
    // wizard, ending it.
    if ( m_DeviceCouplerVector.size() == 0 )
    {
      MessagePanel messagePanel = new MessagePanel( Resource.getString( "CREATE_RVM_NO_REMOTE_ARRAY_TITLE" ),
                                                    Resource.getString( "CREATE_RVM_NO_REMOTE_ARRAY_MESSAGE" ),
                                                    4,
                                                    3,
                                                    false  );
      messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
      messagePanel.addDialogPanelListener( new DialogPanelListener()
      {
        public void panelClosed( DialogPanelEvent evt )
        {
            dispatchEvent( new WindowEvent( CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING ) );
        }
      } );
      messagePanel.showDialog( this, true );
      // Returns without setting the populated flag, so the list is rebuilt on a later visit if the
      // wizard is still open.
      return;
    }

    // now, get user assigned labels for each association.
    m_DeviceNameVector = new Vector( m_DeviceCouplerVector.size() );

    // need to create a hashtable so that we can map the name and the coupler together    
    m_DeviceNameAndCouplerHashtable = new Hashtable( m_DeviceCouplerVector.size() );
    for ( int numSAs = 0; numSAs < m_DeviceCouplerVector.size(); numSAs++ )
    {
      // Get the device name of each candidate array.
      String  deviceName = m_ServiceBroker.getDeviceName( (DeviceCoupler)m_DeviceCouplerVector.elementAt( numSAs ) );
      // A null name from the broker stops population here, leaving the list data unset and the
      // populated flag false.
      if ( deviceName == null )
      {
        Trace.println( 64, "No device name has been returned." );
        return;
      }
      else if ( deviceName.length() == 0 )
      {
        // Find the proper label for the unnamed SA
        deviceName = Resource.getString( "CREATE_RVM_ARRAY_NAME_UNNAMED" );
      }

      // Distinguish arrays sharing a name by a number
      String  baseName = deviceName;
      // Appends the first free suffix: three arrays all named Alpha become Alpha, Alpha (2) and
      // Alpha (3), each mapped to its own coupler.
      for ( int n = 2; m_DeviceNameAndCouplerHashtable.containsKey( deviceName ); n++ )
      {
        deviceName = baseName + " (" + n + ")";
      }

      // Add the device name to the device name vector
      m_DeviceNameVector.add( deviceName );
      m_DeviceNameAndCouplerHashtable.put( deviceName, m_DeviceCouplerVector.elementAt( numSAs ) );
    }
    // Sort the device name list
    Collections.sort( m_DeviceNameVector );
    
    // Copies the sorted names into the array given to the list, so list rows and vector indices
    // stay aligned for valueChanged.
    String[] strArray = new String[m_DeviceNameVector.size()];
    // Fill the String array from the name vector
    for ( int i = 0; i < m_DeviceNameVector.size(); i++ )
    {
      strArray[i] = (String)(m_DeviceNameVector.elementAt(i));
    }
    // Add device name list to JList
    m_RemoteStorageArrayList.setListData( strArray );
    // select the first one in the array to automatically initialize the view of the next card
    m_RemoteStorageArrayList.setSelectedIndex( 0 );
    // The selection and coupler are also set directly so they are valid even if the selection
    // event is not delivered to valueChanged here.
    m_SelectedDeviceName    = (String)m_DeviceNameVector.elementAt( 0 );
    m_CurrentDeviceCoupler  = (DeviceCoupler)m_DeviceNameAndCouplerHashtable.get( m_SelectedDeviceName );
    // Set only after every step above succeeded, so showingCard skips repopulation on later
    // visits.
    m_IsRemoteArrayListPopulated = true;
  }

  /**
   * Retrieve the view of a remote SA.
   */
  private void populateSecondaryVolumeCandidateTable()
  {
    // Skips the query when the current array and primary volume were already queried successfully.
    if( m_IsSecondaryVolumeListPopulated )
    {
      return;
    }

    // Looks up the address service of the selected remote array through the broker stored by
    // populateRemoteStorageArrayList.
    m_SAAddressService = (AddressService)m_ServiceBroker.getServiceForDevice(
            "AddressService", 
            m_CurrentDeviceCoupler );

    if( m_SAAddressService != null )
    {
      Trace.println( 64,
                     "An SA address service object has been returned" );
      // display busy dialog
      showBusyWindow( this );

      // The task fills m_RemoteVolumeCandidates in performOp, and its completion handler builds
      // the table and closes the busy window.
      GetSecondaryVolumeCandidatesTask getRemoteVolumeListTask = null;

      // Starting the new thread.
      getRemoteVolumeListTask = new GetSecondaryVolumeCandidatesTask( new GetSecondaryVolumeCandidatesTaskComplete() );
      getRemoteVolumeListTask.start();

    }
    else
    {
      // Without an address service no task starts and no busy window opens, so the table keeps its
      // previous contents.
      Trace.println( 64, "The SA Address Service Object did not return, exit the wizard." );
    }
  }

/*
 *Populates table containing only primary volume candidates. 
*/
private void populatePrimaryVolumeCandidateTable()
{
	// Rebuilds the primary table rows from the eligible volumes found after the last successful
	// creation.
	m_LocalVolumeTableData.removeAllElements();
  
  // The vector was filled and checked non-empty by CreateMirrorTaskComplete.done, so row 0 exists
  // for the default selection below.
  for (int i = 0; i < m_PrimaryVolumeCandidatesVector.size(); i++){
    VolumeCandidateDisplayedInfo elem = new VolumeCandidateDisplayedInfo((VolumeInfo)m_PrimaryVolumeCandidatesVector.elementAt(i));
    m_LocalVolumeTableData.addElement(elem);
  }
  
  // Add the entries vector to the table model.
	m_LocalVolumeTableModel.setData( Arrays.asList( m_LocalVolumeTableData.toArray()));
	
  //  Set up default sort.
	m_PrimaryVolumeCandidateTable.setSortOnColumn( VolumeTableModel.VOLUME_NAME_COLUMN, true );
  m_PrimaryVolumeCandidateTable.setShowGrid(false);

  // Set up default selection.
   m_PrimaryVolumeCandidateTable.setRowSelectionInterval( 0, 0 );
  
}
  /**
   * Method to call performOp in BackgroundTask.
   */
  private void createMirror( DeviceCoupler primaryArray,
                             byte[]        secondaryVolumeWWN,
                             int           syncPriority,
                             boolean       shouldSetAutoSyncMode,
                             int           writeMode,
                             String        remotePassword )
  {
    // Shows the busy window before starting the task; the completion handler closes it on success
    // and on failure.
    CreateMirrorTask  cmt = null;

    showBusyWindow( this );
    cmt = new CreateMirrorTask( new CreateMirrorTaskComplete(),
                                m_LocalVolumeInfo,
                                primaryArray,
                                secondaryVolumeWWN,
                                syncPriority,
                                writeMode,
                                shouldSetAutoSyncMode,
                                remotePassword );
    cmt.start();
  }

  public void handleSecondaryVolumeTableSelectionEvent( ListSelectionEvent le ){
    // Adjusting events during a drag are skipped so only the final selection is recorded.
    if( !le.getValueIsAdjusting() )
    {
      Object[] object = m_SecondaryVolumeCandidateTable.getSelectedObjects();
      
      if( object.length == 0 )
      {
        m_NextFinishButton.setEnabled( false );
      }
      else
      {
        // Rows of this table are built from mirror volume candidates, so this getter returns the
        // stored candidate.
        m_SelectedRemoteVolume = ((VolumeCandidateDisplayedInfo)object[0]).getMirrorVolumeCandidate();
        m_NextFinishButton.setEnabled( true );
      }
    }
  
  }
  
  public void handlePrimaryVolumeTableSelectionEvent( ListSelectionEvent le ){
    if( !le.getValueIsAdjusting() )
    {
      Object[] object = m_PrimaryVolumeCandidateTable.getSelectedObjects();
      
      if( object.length == 0 )
      {
        m_NextFinishButton.setEnabled( false );
      }
      else
      {
        // Rows of the primary table are built from volume infos, so getVolumeInfo is set here.
        m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)object[0]).getVolumeInfo();
        m_NextFinishButton.setEnabled( true );
        // Secondary candidates are queried for a specific local volume, so a new primary choice
        // forces a re-query.
        m_IsSecondaryVolumeListPopulated = false;
      }
    }
  }

  /**
   *  Shows busy window.
   */
  private void showBusyWindow( Window owner  )
  {
    // display busy dialog
    if( m_BusyWindow == null )
    {
      // The busy window is created on first use and reused until closeBusyWindow discards it.
      m_BusyWindow = new BusyWindow( owner );
    }
    m_BusyWindow.setVisible( true );
    m_BusyWindow.toFront();
  }

  /**
   * Closes busy window if currently open.
   */
  private void closeBusyWindow()
  {
    // close busy dialog if already opened
    if ( m_BusyWindow != null )
    {
      // Close the window.
      m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
      // Dropping the reference makes the next showBusyWindow create a fresh window.
      m_BusyWindow = null;
    }
  }

  /**
   * Class used to render a SA in a JList.
   */
  class SelectRemoteArrayRenderer extends DefaultListCellRenderer
  {
    // The icon contained in the JLabel
    Icon          mi_LabelIcon = null;

    public SelectRemoteArrayRenderer()
    {
      super();
      // The icon is loaded once per renderer instance and reused for every cell.
      mi_LabelIcon = Resource.getIcon( "ICON_STORAGE_ARRAY" );
    }

    public Component getListCellRendererComponent( JList  list, Object value,
                                                   int index,
                                                   boolean    isSelected,
                                                   boolean    cellHasFocus )
    {
      super.getListCellRendererComponent( list, value, index, isSelected,
                              cellHasFocus );

      // The default renderer supplies the text and selection colours; only the icon is added here.
      setIcon( mi_LabelIcon );

      return this;
    }
  }

  /**
   * Holds the values shown in one row of a volume table.
   */
  class VolumeCandidateDisplayedInfo
  {
    // Private variables to hold the volume candidate info to be displayed
    private ComparableUserLabel  m_VolumeName;
    /**
     * Capacity is divided by 1.073741824E09, which is 2^30, so 2147483648 becomes 2.0.
     */
    private double m_VolumeCapacity;
    private int    m_RaidLevel;
    private String m_WorldWideName;
    /**
     * Only one of m_MirrorVolumeCandidate and m_VolumeInfo is set, depending on the constructor
     * used, so the other getter returns null for that row.
     */
    private MirrorVolumeCandidate m_MirrorVolumeCandidate;
    private VolumeInfo  m_VolumeInfo;
    
    // Public constructor
    public VolumeCandidateDisplayedInfo( MirrorVolumeCandidate mirrorVolumeCandidate )
    {
      // set volume name
      m_VolumeName = new ComparableUserLabel(
                          UnicodeTranslator.getString(
                          mirrorVolumeCandidate.getRemoteVolLabel().getValue()));
      // set volume capacity in GB
      m_VolumeCapacity = mirrorVolumeCandidate.getCapacity() / 1.073741824E09;
      
      // set volume raid level
      m_RaidLevel = mirrorVolumeCandidate.getRaidLevel().getValue();
      
      // set volume world wide name
      m_WorldWideName = Convert.toHexWithColonSeparator(mirrorVolumeCandidate.getRemoteVolWWN());
      
      // store mirrorVolumeCandidate to as return value for getMirrorVolumeCandidate()
      m_MirrorVolumeCandidate = mirrorVolumeCandidate;
    }
    /**
     * Builds a row for the local primary table from a volume info, using its comparable label and
     * world wide name string.
     */
    public VolumeCandidateDisplayedInfo( VolumeInfo volumeInfo )
    {
      // set volume name
      m_VolumeName = volumeInfo.getComparableUserLabel();
      
      // set volume capacity in GB
      m_VolumeCapacity = volumeInfo.getCapacity() / 1.073741824E09;
      
      // set volume raid level
      m_RaidLevel = volumeInfo.getRaidLevel().getValue();
      
      // set volume world wide name
      m_WorldWideName = volumeInfo.getWorldWideNameString();
      
      // store volumeInfo to as return value for getVolumeInfo()
      m_VolumeInfo = volumeInfo;
    }
    ComparableUserLabel getVolumeName()
    {
      return m_VolumeName;
    }
    double getCapacity()
    {
      return m_VolumeCapacity;
    }
    int getRaidLevel()
    {
      return m_RaidLevel;
    }
    String getWorldWideName()
    {
      return m_WorldWideName;
    }
    MirrorVolumeCandidate getMirrorVolumeCandidate()
    {
      return m_MirrorVolumeCandidate;
    }
    VolumeInfo getVolumeInfo(){
      return m_VolumeInfo;
    }
  }

  /**
   * Table model used to display entries in a volume table for a wizard card.
   */
  class VolumeTableModel extends SortEnabledTableModel
  {
    /**
     * Column indices used by getColumnName, getColumnClass, getColumnAt and the width loops;
     * NUM_COLUMNS must match the headings array length.
     */
    public static final int NUM_COLUMNS            = 4;
    public static final int VOLUME_NAME_COLUMN     = 0;
    public static final int CAPACITY_COLUMN        = 1;
    public static final int RAID_LEVEL_COLUMN      = 2;
    public static final int WWW_COLUMN             = 3;

    /**
     * Headings are filled from resources in the constructor, one per column index.
     */
    private String[]  m_ColumnHeadings        = new String[NUM_COLUMNS];

    /**
     * Constructor for unititialized object.
     */
    VolumeTableModel()
    {
      super();

      m_ColumnHeadings[VOLUME_NAME_COLUMN]     =
        Resource.getString( "RVM_TABLE_COLUMN_VOLUME_NAME" );
      m_ColumnHeadings[CAPACITY_COLUMN]        =
        Resource.getString( "RVM_TABLE_COLUMN_CAPACITY" );
      m_ColumnHeadings[RAID_LEVEL_COLUMN]      =
        Resource.getString( "RVM_TABLE_COLUMN_RAID_LEVEL" );
      m_ColumnHeadings[WWW_COLUMN]             =
        Resource.getString( "RVM_TABLE_COLUMN_WORLD_WIDE_NAME" );
    }
    VolumeTableModel( Vector data )
    {
      super();

      m_ColumnHeadings[VOLUME_NAME_COLUMN]     =
        Resource.getString( "RVM_TABLE_COLUMN_VOLUME_NAME" );
      m_ColumnHeadings[CAPACITY_COLUMN]        =
        Resource.getString( "RVM_TABLE_COLUMN_CAPACITY" );
      m_ColumnHeadings[RAID_LEVEL_COLUMN]      =
        Resource.getString( "RVM_TABLE_COLUMN_RAID_LEVEL" );
      m_ColumnHeadings[WWW_COLUMN]             =
        Resource.getString( "RVM_TABLE_COLUMN_WORLD_WIDE_NAME" );

    }

    public String getColumnName( int column )
    {
      String  columnName = "";

      // Out-of-range column indices return an empty heading instead of throwing.
      if( column >= VOLUME_NAME_COLUMN && column < m_ColumnHeadings.length )
      {
        columnName = m_ColumnHeadings[column];
      }

      return columnName;
    }

    /**
     * The declared classes let JTable pick renderers, such as a numeric one for the capacity
     * Double.
     */
    public Class getColumnClass( int column )
    {
      switch( column )
      {
        case VOLUME_NAME_COLUMN:
          return ComparableUserLabel.class; // users of this column will need to understand the datatype.
        case CAPACITY_COLUMN:
          return Double.class;
        case RAID_LEVEL_COLUMN:
          return Integer.class; // users of this column will need to understand the datatype.
        case WWW_COLUMN:
          return String.class;
      }   
      return String.class;
    }

    /**
     * The count comes from the headings array, which always has NUM_COLUMNS entries.
     */
    public int getColumnCount()
    {
      int colCount = 0;

      if( m_ColumnHeadings != null )
      {
        colCount = m_ColumnHeadings.length;
      }

      return colCount;
    }

    //
    // Retrieve the data for a particular cell
    //
    public Object getColumnAt( Object rowIdentifier, int column )
    {
      Object                        returnObject = new Object();
      // Every row object stored in the data is a VolumeCandidateDisplayedInfo, so the cast relies
      // on setData receiving only such objects.
      VolumeCandidateDisplayedInfo  lvti = (VolumeCandidateDisplayedInfo)rowIdentifier;
      

      switch( column )
      {
        case VOLUME_NAME_COLUMN:
        {
          returnObject = lvti.getVolumeName();
          break;
        }
        case CAPACITY_COLUMN:
        {
          // Capacity and RAID level are boxed so they match the classes reported by
          // getColumnClass.
          returnObject = new Double( lvti.getCapacity() );
          break;
        }
        case RAID_LEVEL_COLUMN:
        {
          returnObject = new Integer(lvti.getRaidLevel());
          break;
        }
        case WWW_COLUMN:
        {
          returnObject = lvti.getWorldWideName();
          break;
        }
        default:
        {
          // Unknown columns yield an empty string, matching the String class that getColumnClass
          // reports for them.
          returnObject = new String( "" );
          break;
        
        }
      }

      return returnObject;
    }
  }
  
  /**
   * Inner class, extends BackgroundTask, creates the mirror relationship.
   */
  private class CreateMirrorTask extends BackgroundTask
  {
    // Primary volume volume info
    VolumeInfo  m_LocalVolumeInfo        = null;
    // Remote array device coupler
    DeviceCoupler   m_RemoteArrayCoupler     = null;
    
    // Remote volume's world wide name
    byte[] m_RemoteVolumeWWN;
    
    // Remote volume's synchronization priority.
    int     m_SyncPriority             = 0;
    
    /** Should mirror toggle auto-sync mode after synchronization completes? */
    boolean m_ShouldSetAutoSyncMode = false;
    
    // Password
    String m_RemotePassword;

    /**
     * This constructor initializes the Inner class (extends BackgorundTask).
     *
     *@param  localVolume  volume to be mirrored by the mirror relationship.
     *@param  remoteArray  device coupler for remote array.
     *@param  remoteVolumeWWN world wide name of the volume to be paired up with local volume for mirror relationship.
     *@param  synchPriority priority settings for mirroring.
     *@param  mode mirror write mode; choose from synchronous, asynch w/seq, asynch w/out seq.
     */
    public CreateMirrorTask( BackgroundTaskComplete taskComplete,
                             VolumeInfo localVolume,
                             DeviceCoupler remoteArray,
                             byte[] remoteVolumeWWN,
                             int synchPriority,
                             int mode,
                             boolean shouldSetAutoSyncMode,
                             String remotePSWD )
    {
      // Stores the request; m_WriteMode here is the wizard's field, since this task declares no
      // field of that name.
      super( taskComplete );

      m_LocalVolumeInfo                    = localVolume;
      m_RemoteArrayCoupler                 = remoteArray;
      m_RemoteVolumeWWN                    = remoteVolumeWWN;
      m_SyncPriority                       = synchPriority;
      m_WriteMode                          = mode;
      m_ShouldSetAutoSyncMode              = shouldSetAutoSyncMode;
      m_RemotePassword                     = remotePSWD;
    }
    
    /**
     * Inner class performOp method (BackgroundTask)
     */
    public void performOp()
    throws ManagementOperationFailedException
    {
      // loopCount counts password-required failures and isFirstPass tells the password dialog
      // whether this is the first prompt.
      int            loopCount        = 0;
      Object[]       messageArgs      = null;
      boolean isFirstPass = true;

      boolean  processed    = false;

      messageArgs = new Object[1];
      messageArgs[0] = m_SelectedDeviceName;
      
        // The dialog is created on the first mirror and reused afterwards, with only its
        // instruction updated to the current remote array name.
        if ( m_PasswordEnter == null )
        {
          m_PasswordEnter = new PasswordEnter( Resource.getString( "CREATE_RVM_REMOTE_PASSWORD_TITLE" ),
                                               MessageFormat.format( Resource.getString( "CREATE_RVM_REMOTE_PASSWORD_TEXT" ), messageArgs ),
                                               Resource.getString( "CREATE_RVM_REMOTE_PASSWORD_REENTRY_TEXT" ),
                                               Resource.getString( "CREATE_RVM_REMOTE_PASSWORD_LABEL" ),
                                               Resource.getIcon( "ICON_CREATE_RVM_REMOTE_PASSWORD" ) );
      
        }
        else
        {
          m_PasswordEnter.setInstruction(MessageFormat.format(
                                         Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TEXT"), messageArgs));
        }

        // Set preferred size
        m_PasswordEnter.setPreferredSize( new Dimension(450,250) );

          // Set dialog title
        m_PasswordEnter.setTitle( MessageFormat.format( Resource.getString("CREATE_RVM_REMOTE_PASSWORD_TITLE_WITH_ARRAY_NAME"), 
                          m_SAInfo.getUserAssignedLabel()));

        // Point to the new message dialog.
        m_PasswordEntry =  m_PasswordEnter;
      
      // Retries the establish call until it succeeds or an exception is rethrown; only
      // password-required failures loop.
      while (!processed)
      {
        try
        {
          m_Facade.establishMirror( m_LocalVolumeInfo, m_RemoteArrayCoupler, m_RemoteVolumeWWN, m_SyncPriority, m_WriteMode, m_ShouldSetAutoSyncMode, m_RemotePassword );
          processed = true;
        }
        catch ( ManagementOperationFailedException e )
        {
          // 177: the remote array requires a password
          if ( e.getJALReturnCode().getValue() == 177 )
          {
            // Trace: the first call fails with 177, so loopCount becomes 1 and the user is
            // prompted; after the third prompt a further 177 makes loopCount 4 and the exception
            // is rethrown, so there are at most three prompts and four attempts.
            loopCount++;
            Trace.println( 64, Level.ALL, "Password required. loopcnt = " + loopCount );
            if ( loopCount > 3 )
            {
              Trace.println( 64, "Max tries for remote password reached." );
              // Just throw the password protected exception and let
              // CreateMirrorTaskComplete.handleException report it.
              throw e;
            }
            else
            {
              // isFirstPass is true only for the first prompt of this task run.
              String password = m_PasswordEntry.enterPassword( isFirstPass );
              if (password == null){
                 // If the user cancels the password validation we'll get a null here.
                 Trace.println( 64, Level.ALL, "User canceled password validation." );
                 throw e;
              }
              // The entered password replaces the task's copy and is used on the next establish
              // attempt.
              m_RemotePassword = password;
              isFirstPass = false;
            }
          }
          else
          {
            // Any other failure code ends the task at once and reaches
            // CreateMirrorTaskComplete.handleException.
            throw e;
          }
        }
      }

      // Give the storage array three seconds to process the change before refreshing.
      try
      { 
        Thread.sleep( 3000 ); 
      }
      catch (InterruptedException e)
      {
        // Do nothing.
      }
      // Refreshing updates the facade's storage array info, which CreateMirrorTaskComplete.done
      // then reads for mirror counts and candidates.
      m_Facade.refresh();
    }
  }

  /**
   * Inner class used to update the UI after the CreateMirrorTask is completed.
   */
  private class CreateMirrorTaskComplete implements BackgroundTaskComplete
  {

    /**
     * Handle a failed creation of the mirror relationship.
     *
     * @param  exception  current operation specific exception.
     */
    public void handleException( Exception exception )
    {
      String          opMessage       = null;
      WindowAdapter   windowAdapter   = null;
      Object[]        messageArgs     = null;
      // The busy window is closed first so the error dialog is not covered.
      closeBusyWindow();
      
      // Window listener used to close the wizard once the error dialog is closed.
      windowAdapter = new WindowAdapter()
      {
        public void windowClosed( WindowEvent windowEvent )
        {
          dispatchEvent( new WindowEvent( CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING ) );
        }
      };

      // Management failures are mapped to messages by return code; other exceptions fall back to
      // their toString text with a stack trace.
      if ( exception instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;

        switch ( moe.getJALReturnCode().getValue() )
        {
          // Code 30 closes the wizard at once without an error dialog.
          case 30:
            {
              // Just close the window if the user canceled the operation when we prompted for the remote password.
              dispatchEvent( new WindowEvent( CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING ) );
              return;

            }
          // Code 1000 produces a message built from the code number and the local array's label.
          case 1000:
            messageArgs = new Object[2];
            messageArgs[0] = Integer.toString( 1000 );
            messageArgs[1] = m_SAInfo.getUserAssignedLabel();
            opMessage = MessageFormat.format( Resource.getString( "CREATE_RVM_LOCAL_SYMBOL_SERVICE_UNREACHABLE_TEXT" ),
                                              messageArgs );

            break;
          default:
            opMessage = JALUtil.getErrorString( moe.getJALReturnCode() );

            break;
        }
      }
      else
      {
        opMessage = exception.toString();
        Trace.printStackTrace( 64, exception );
      }

      // The window adapter passed here closes the wizard after the error dialog closes.
      ExceptionHandler.showDialog( CreateRVMWizard.this,
                                   exception,
                                   opMessage,
                                   Resource.getString( "CREATE_RVM_OP_MESSAGE" ),
                                   m_Facade, windowAdapter );
    }

    /**
     * Method to run when mirror creation is done.
     */
    public void done()
    {
      // Runs after the refresh in performOp, so the counts below include the new mirror.
      closeBusyWindow();
      
      StorageArrayInfo sai =  m_Facade.getStorageArrayInfo();
      VolumeInfo[] volumeInfos = sai.getVolumeInfos();
      
      // Check for other remote mirror volumes to display Ready to Create Another Mirror? message.
      if (sai.getMirrorProxyVolumeInfos().length >= m_MaxMirrorAllowed){
        // When the mirror limit is reached, only the completion message is shown and closing it
        // ends the wizard.
        displayCreationCompletionMessageBox();
      }
      else{
        // A local volume qualifies when it has basic roles, no snapshot, no mirror proxy and a
        // status value of 1.
        m_PrimaryVolumeCandidatesVector  = new Vector(volumeInfos.length);
        
        for (int i = 0; i < volumeInfos.length; i++){
           if( (volumeInfos[i].getVolumeRole().hasBasicRoles()) &&
              (sai.getSnapshotVolumeInfoFor(volumeInfos[i].getVolumeRef()) == null) &&
              (sai.getMirrorProxyVolumeInfoFor(volumeInfos[i]) == null) &&
              (volumeInfos[i].getStatus().getValue() == 1)){
              m_PrimaryVolumeCandidatesVector.add(volumeInfos[i]);
           }
        }
        
        // With no eligible volume left the wizard ends through the completion message rather than
        // offering another mirror.
        if (m_PrimaryVolumeCandidatesVector.size() == 0){
          displayCreationCompletionMessageBox();
        }
        else{
          MessagePanel messagePanel =  new MessagePanel( Resource.getString( "CREATE_RVM_SUCCESSFUL_MESSAGE_TITLE" ),
                                                         Resource.getString( "CREATE_RVM_CREATION_SUCCESSFUL_TEXT" ),
                                                         3,
                                                         5,
                                                         false );
          messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
          messagePanel.addDialogPanelListener( new DialogPanelListener(){ public void panelClosed( DialogPanelEvent panelEvent ){
              // A Yes response starts the create-another flow; any other response closes the
              // wizard.
              String response = ((DialogPanel)panelEvent.getSource()).getResponse();
              if( response.equals( DialogPanel.YES_LABEL ) ){
                m_IsCreateAnotherMirrorTrue = true;
                // Clearing the flag forces a new secondary query for the newly chosen primary
                // volume.
                m_IsSecondaryVolumeListPopulated = false;
                showPrimaryVolumeCandidatesCard();    
              }
              else{
                closeWindow();
              }
            } } );    
              
          messagePanel.setVisible(true);
          messagePanel.showDialog(m_Parent, true);
        }
      }
    }  
  }
  
  private void displayCreationCompletionMessageBox(){
    // Informs the user that creation finished; closing the panel sends a window-closing event to
    // the wizard.
    final MessagePanel messagePanel =  new MessagePanel( Resource.getString( "CREATE_RVM_COMPLETE_MESSAGE_TITLE" ),
                                                         Resource.getString( "CREATE_RVM_CREATION_COMPLETED_TEXT" ),
                                                         3,
                                                         3,
                                                         false );
    messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
    messagePanel.addDialogPanelListener( new DialogPanelListener(){ public void panelClosed( DialogPanelEvent panelEvent ){
        dispatchEvent( new WindowEvent( CreateRVMWizard.this, WindowEvent.WINDOW_CLOSING ) );    
      } } );  
            
    messagePanel.setVisible(true);
    messagePanel.showDialog(m_Parent, true);
  
  }

  /**
   * Inner class, extends BackgroundTask, gets volume candidates for create mirror wizard
   */
  class GetSecondaryVolumeCandidatesTask extends BackgroundTask
  {
    // Remote array's world wide name
    byte[] m_RemoteArrayWWN;

    /**
     * Has no inputs of its own; performOp reads the wizard's current selections and the address
     * service looked up before the task started.
     */
    public GetSecondaryVolumeCandidatesTask( BackgroundTaskComplete taskComplete )
    {
      super( taskComplete );
    }

    /**
     * Override performOp in BackgroundTask.
     */
    public void performOp()
            throws ManagementOperationFailedException
    {
      // clear the table data
      m_RemoteVolumeTableData.clear();
      // make the table disappear for the refresh
      m_SecondaryVolumeCandidateTable.setVisible( false );
      
      // get the local volume in order to get volume info from it
      Object[]          object           = m_PrimaryVolumeCandidateTable.getSelectedObjects();
      
      // In the create-another flow the primary volume is taken from the primary table, which must
      // have a selected row here.
      if ( m_IsCreateAnotherMirrorTrue )
      {
        m_LocalVolumeInfo = ((VolumeCandidateDisplayedInfo)object[0]).getVolumeInfo();
      }

      // get SA's WWN for parameter to pass to
      // StorageArrayFacade.getVolumeListForMirroring method
      m_RemoteArrayWWN = m_SAAddressService.getArrayNodeWWN();

      if ( Trace.isTracing( 64 ) )
      {
        Trace.println( 64, "get VolumeListForMirroring..." );
        Trace.println( 64, "local Volume label: " + m_LocalVolumeInfo.getUserAssignedLabel() );
        Trace.println( 64, "Local Array Name: " + m_SelectedDeviceName);
      }
      // get candidate volumes
      m_RemoteVolumeCandidates = m_Facade.getVolumeListForMirroring( m_RemoteArrayWWN, m_LocalVolumeInfo );
    }
  }

  /**
   * Inner class used to update Wizard when getting remote volume candidate
   * information is complete.
   */
  class GetSecondaryVolumeCandidatesTaskComplete implements BackgroundTaskComplete
  {

    /**
     * Default context of callback (Event dispatch thread).
     *
     * @param  exception  failure while retrieving the secondary volume candidates.
     */
    public void handleException( Exception exception )
    {
      // Both branches below return to the remote array card once the error dialog is closed.
      WindowAdapter   listener    = null;

      // Returns to the remote array card once the error dialog is closed.
      listener = new WindowAdapter()
      {
        public void windowClosed( WindowEvent e )
        {
          showRemoteStorageArrayCard();
        }
      };

      // The busy window opened before the query is closed before any dialog appears.
      closeBusyWindow();
      if ( exception instanceof ManagementOperationFailedException )
      {
        
        ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;
        // show exception dialog with specific JAL error
        ExceptionHandler.showDialog( CreateRVMWizard.this,
                                     moe,
                                     m_Facade,
                                     listener);
      }
      else
      {
        ExceptionHandler.showDialog( CreateRVMWizard.this,
                                     exception,
                                     exception.toString(),
                                     Resource.getString( "CREATE_RVM_GET_SECONDARY_VOL_OP_MESSAGE" ),
                                     CreateRVMWizard.this.m_Facade,
                                     listener);
        Trace.printStackTrace( 64, exception );
      }
      
    }

    /**
     * Default context of callback (Event dispatch thread).
     */
    public void done()
    {
      // Default sort: by name, then by capacity, both ascending.
      int[]       sortColumns   = {VolumeTableModel.VOLUME_NAME_COLUMN, VolumeTableModel.CAPACITY_COLUMN};
      boolean[]   sortAscending = {true, true};

      closeBusyWindow();
      Trace.println( 64, "Get secodnary volume candidates done." );
      // An empty result shows a message and returns to the array list; the populated flag stays
      // false so the next visit queries again.
      if ( m_RemoteVolumeCandidates.length == 0 )
      {
        // No secondary volume candidates were returned; tell the user
        // and go back to the remote array card.
        MessagePanel messagePanel = new MessagePanel( Resource.getString( "CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TITLE" ),
                                                      Resource.getString( "CREATE_RVM_NO_REMOTE_VOLUME_RETRIEVED_TEXT" ),
                                                      4,
                                                      3,
                                                      false );
        messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
        messagePanel.addDialogPanelListener( new DialogPanelListener()
        {
          public void panelClosed( DialogPanelEvent event )
          {
            showRemoteStorageArrayCard();
          }
        } );
        messagePanel.setVisible(true);
        messagePanel.showDialog( m_Parent, true );
        
        return;
      }
      // Set only here, after a non-empty result, so repeated visits to the card reuse these rows.
      m_IsSecondaryVolumeListPopulated = true;
      // Rows are appended to data cleared at the start of performOp, so rows from an earlier query
      // are gone.
      for (int i = 0; i < m_RemoteVolumeCandidates.length; i++){
        VolumeCandidateDisplayedInfo elem = new VolumeCandidateDisplayedInfo( m_RemoteVolumeCandidates[i] );
        m_RemoteVolumeTableData.addElement(elem);
      }
      
      // Add the entries vector to the table model.
      m_RemoteVolumeTableModel.setData( Arrays.asList( m_RemoteVolumeTableData.toArray() ) );
    
      // Set up default sort.
      m_SecondaryVolumeCandidateTable.setSortColumns( sortColumns, sortAscending );
    
      // Set up default selection.
      m_SecondaryVolumeCandidateTable.setRowSelectionInterval( 0, 0 );
      
      // Shows the table again, hidden at the start of performOp; selecting row 0 above also fires
      // the selection handler, which records the remote volume and enables Next.
      m_SecondaryVolumeCandidateTable.setVisible( true );
      m_NextFinishButton.requestFocus();
    }
  }
}
