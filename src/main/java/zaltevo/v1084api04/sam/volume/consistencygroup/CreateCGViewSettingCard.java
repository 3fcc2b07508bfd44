/*
 * Builds one wizard card for making a view of a consistency-group snapshot. On it the user names
 * the view, picks a host mapping, flash cache and read-write or read-only access, selects member
 * volumes, and chooses automatic or manual repositories. Every choice is written into the shared
 * wizard data model as it is made. Selecting volumes runs objectSelectionChanged, which records
 * the selection and the matching snapshot records in the model. For read-write views it then calls
 * updateMembers, which looks up automatic repository candidates and swaps the repository pane
 * between a table and a message. isDataAvailable is the single gate that enables or disables the
 * Next button.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.PaddedTableCellRenderer;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.volume.MappingComboBox;
import zaltevo.v1084api04.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectSelectionListener;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** 
 *
  This class deals with view setting for a CG view
  */
public class CreateCGViewSettingCard	extends AbstractContentCard
	implements ObjectSelectionListener 
{
   
  /**
   * Full-warning threshold written into the data model each time the automatic repository option
   * is clicked.
   */
  private static final int DEFAULT_THRESHOLD_VALUE = 75;
  /**
   * Width of the member table's viewport and preferred width of the repository panel.
   */
  private static final int PANEL_WIDTH = 670;
  /**
   * Width of the repository table's viewport, also used as its scroll pane's horizontal size in
   * the layout.
   */
  private static final int SCROLL_PANEL = 625;	
  /**
   * Row count used to size both table viewports: the member table gets 20 * 3 = 60 pixels, the
   * repository table rowHeight * 2 * 3.
   */
  private static final int VISIBLE_ROW_COUNT = 3;
  /**
   * Fixed row height applied to the member table so its three-row viewport is exactly 60 pixels.
   */
  private static final int ROW_HEIGHT = 20;
  
  /**
   * Array facade; initComponents reads the storage array info from it for mapping choices, feature
   * checks and default repository capacity.
   */
  private StorageArrayFacade m_Facade;
  /**
   * Snapshot group whose members fill the volume table and whose snapshot records are matched by
   * sequence number in refreshTable and setSelectedPitInfosInModel.
   */
  private PITConsistencyGroupInfo m_PiTCGInfo;  
  /**
   * Wizard button whose enabled state is set only by isDataAvailable.
   */
  private JButton m_NextButton;
  private CreateCGViewWizard m_Wizard;
  private JTextField	m_ViewNameField	= new JTextField();
  /**
   * Shared wizard model; this card writes the view label, mapping, access, flash cache, selected
   * volumes, snapshot records and repository choices into it.
   */
  private CreateCGViewWizard.CreateCGViewDataModel m_ViewDataModel;  
  private JRadioButton m_RWRadioButton    = new JRadioButton();
  private JRadioButton m_RORadioButton    = new JRadioButton();
  private JRadioButton m_ManualRadioButton = new JRadioButton();  
  /**
   * Set by updateMembers when no usable automatic repository candidate exists; while it is true,
   * isDataAvailable returns false for automatic read-write views.
   */
  private boolean m_SuitableRepNotFound  = false;
  private JRadioButton m_AutomaticRadioButton = new JRadioButton();
  private ObjectJTable	m_VolumeTable;
  private ConsistencyGroupVolumeCandidateTableModel	m_VolumeTableModel;
  private ObjectJTable	m_RepositoryTable;
  private ConsistencyGroupRepositoryTableModel m_RepoTableModel;
  /**
   * Message area shown in the repository pane instead of the table when nothing is selected or no
   * candidate was found.
   */
  private TextAreaNoFocus m_TextAreaNoSelection = new TextAreaNoFocus();
  /**
   * Scroll pane whose viewport updateMembers switches between m_RepositoryTable and
   * m_TextAreaNoSelection.
   */
  private JScrollPane m_RepoScrollPane;
  /**
   * Last selection read from the table, shared by updateMembers, getCandidateVolumeRepos and
   * setSelectedPitInfosInModel; it is null until getSelectedVolumes or updateTableSelection
   * assigns it.
   */
  private VolumeInfo[] m_SelectedVolumes ;
  private HelpBroker m_HelpBroker;
  private JCheckBox m_SelectAllCheckbox;
  /**
   * Rebuilt on every getCandidateVolumeRepos call and handed to the data model by updateMembers.
   */
  private List<ConcatVolumeCandidate> m_ConcatVolumeCandidates = null;
  private ButtonGroup m_RepoRadioGroup = new ButtonGroup();

  // Multi-Repository Members
  private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
  
	/**
	 * Constructor
	 */
	public CreateCGViewSettingCard(CreateCGViewWizard wizard, StorageArrayFacade facade, PITConsistencyGroupInfo PiTCGInfo, 
   HelpBroker helpBroker, CreateCGViewWizard.CreateCGViewDataModel viewDataModel, JButton nextButton, MultiRepositoryMemberCandidateSelector multiReposMemCandSelector) {
		// All fields must be assigned before initComponents, because setDefaultViewLabel uses
		// m_Wizard, m_PiTCGInfo and m_ViewDataModel while the components are built.
		Trace.getComponent(119).println(Level.INFO, "CreateCGViewSettingCard - Constructor", new Object[0]);
   
   m_Wizard = wizard;
		m_Facade = facade;      
      m_PiTCGInfo = PiTCGInfo;
      m_NextButton = nextButton;
      m_ViewDataModel = viewDataModel;      
      m_MultiReposMemCandSelector = multiReposMemCandSelector;
      m_HelpBroker = helpBroker;
      
		// Runs last so the listeners and tables it creates can use the facade, snapshot group and
		// data model stored above.
		initComponents();  
	}
  
  
  /**
   * This method will initialize CG view creation Panel
   */
  private void initComponents() {
    // The combo's initial selection is pushed into the model further down, so a mapping is
    // recorded even if the user never touches the combo.
    MappingComboBox _MappingComboBox	= new MappingComboBox(m_Facade.getStorageArrayInfo());
    JCheckBox		_FlashCacheCheckBox	= new JCheckBox();
    JLabel			_IconLabel			= new JLabel();
    JLabel			_ViewNameLabel		= new JLabel();
    JLabel			_MapLabel			= new JLabel();
    JLabel			_AccessLabel		= new JLabel();
    JLabel			_ChooseLabel		= new JLabel();
    JLabel			_NoteTextLabel		= new JLabel();
    JLabel			_NoteLabel			= new JLabel();
    JPanel			_CGPanel			= new JPanel();
    JPanel			_SettingsPanel		= new JPanel();  
    // Called before the name field exists; it stores the default name in the model right away, so
    // the model holds a label even if the field is never edited.
    String _DefaultViewName = setDefaultViewLabel();  
    ButtonGroup		_AccessButtonGroup	= new ButtonGroup();
    ButtonGroup		_RepoButtonGroup	= new ButtonGroup();
    JLabel			_PrefCapacityValueLabel = new JLabel();
    JLabel _UndersizeRepoLabel = new JLabel();
    JLabel _UndersizeRepoValueLabel = new JLabel();
    JLabel _MismatchQoSLabel = new JLabel();
    JLabel _MismatchQoSValueLabel = new JLabel();  
    JLabel _RepoCandLabel = new JLabel();
    JLabel _VolumeLabel = new JLabel();
    JLabel _DefaultRepoCandLabel = new JLabel();
    JLabel _PrefCapacityLabel = new JLabel();
    JPanel _RepoPanel = new JPanel();  
    QuickHelpLabel _QuickHelpRepo =  new QuickHelpLabel(Resource.getString("CG_QUICK_HELP_REPO"));
    QuickHelpLabel _QuickHelpName =  new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
    QuickHelpLabel _QuickHelpFlashCache =  new QuickHelpLabel(Resource.getString("FLASH_READ_CACHE_QUICK_HELP"));
    QuickHelpLabel _QuickHelpAccess =  new QuickHelpLabel(Resource.getString("ACCESS_MODE_HELP"));
    QuickHelpLabel _QuickHelpMap =  new QuickHelpLabel(Resource.getString("MAP_TO_HOST_HELP"));
    
  // Icon Label
    _IconLabel.setIcon(Resource.getIcon("CREATE_CG_VIEW_ICON"));
    
  // View Name Label
    _ViewNameLabel.setText(Resource.getString("CG_VIEW_NAME_LABEL"));
    _ViewNameLabel.setDisplayedMnemonic(Resource.getChar("CG_VIEW_NAME_LABEL_MNEMONIC"));
    _ViewNameLabel.setLabelFor(m_ViewNameField);
    
    // View name text field
    m_ViewNameField.setDocument(new FixedLengthDocument(30));
    m_ViewNameField.setColumns(30);
    m_ViewNameField.setMaximumSize(m_ViewNameField.getPreferredSize());
    m_ViewNameField.setMinimumSize(m_ViewNameField.getPreferredSize());
    m_ViewNameField.setText(_DefaultViewName);
    m_ViewNameField.setEditable(true);
    m_ViewNameField.setEnabled(true);
    m_ViewNameField.setFocusable(true);   
    m_ViewDataModel.setMapping(_MappingComboBox.getSelectedEntity());
    
    // Fires on every edit and caret move, so the Next button state and the model's view label
    // always follow the field's current text.
    m_ViewNameField.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent e)
      {
        isDataAvailable();
        setViewLabel();
      } // caretUdpate()
    });
    
    // Add Action Listener to the MapToHost Combo Box
    _MappingComboBox.addActionListener(new ActionListener()
    {	
      public void actionPerformed(ActionEvent e) 
      {
        m_ViewDataModel.setMapping(_MappingComboBox.getSelectedEntity());
      } // actionPerformed()
    });
    
    // MapToHost label
    _MapLabel.setText(Resource.getString("MAP_LABEL"));
    _MapLabel.setDisplayedMnemonic(Resource.getChar("MAP_LABEL_MNEMONIC"));
    _MapLabel.setLabelFor(_MappingComboBox);
    
    // Flash Cache Check Box
    _FlashCacheCheckBox.setText(Resource.getString("FRC_CHECK_BOX"));
    _FlashCacheCheckBox.setMnemonic(Resource.getChar("FRC_CHECK_BOX_MNEMONIC"));
    
    // Add Action Listener on the Flash Cache Check Box
    _FlashCacheCheckBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent actionEvent)
      {
        m_ViewDataModel.setFlashCache(_FlashCacheCheckBox.isSelected());
      }
    });    
    
    // 47 is the flash cache feature
    if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)){      
            _FlashCacheCheckBox.setVisible(false);           
            _QuickHelpFlashCache.setVisible(false);
          } else {
      _FlashCacheCheckBox.setVisible(true);  
      _QuickHelpFlashCache.setVisible(true);
      // The checkbox is shown only when the feature check passes, and enabled only when the array
      // reports at least one flash cache entry.
      if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) { 
        _FlashCacheCheckBox.setEnabled(true);
      } else {                          
        // If there are no flash cache engines, then the check box shound not be enabled
        _FlashCacheCheckBox.setEnabled(false);
      } // else
    } // else   
    
    // Access Label
    _AccessLabel.setText(Resource.getString("ACCESS_LABEL"));
    
    // Read Write RadioButton
    m_RWRadioButton.setText(Resource.getString("RW_RADIO_BUTTON"));
    m_RWRadioButton.setMnemonic(Resource.getChar("RW_RADIO_BUTTON_MNEMONIC"));
    m_RWRadioButton.setSelected(true);
    
    // ReadOnly RadioButton
    m_RORadioButton.setText(Resource.getString("RO_RADIO_BUTTON"));
    m_RORadioButton.setMnemonic(Resource.getChar("RO_RADIO_BUTTON_MNEMONIC"));
    // Grouping makes read-write and read-only mutually exclusive; read-write starts selected.
    _AccessButtonGroup.add(m_RWRadioButton);
    _AccessButtonGroup.add(m_RORadioButton);
    
    // Choose Label
    _ChooseLabel.setText(Resource.getString("CHOOSE_LABEL"));
    
    // Note Text Label
    _NoteTextLabel.setText(Resource.getString("NOTE_TEXT_LABEL"));
    
    // Note Label
    _NoteLabel.setText(Resource.getString("NOTE_LABEL"));
    
    // Volume Label
    _VolumeLabel.setText(Resource.getString("MEMBER_VOLUMES_LABEL"));
    _VolumeLabel.setDisplayedMnemonic(Resource.getChar("MEMBER_VOLUMES_LABEL_MNEMONIC"));
    _VolumeLabel.setLabelFor(m_VolumeTable);
    
    // Create Volume Candidate table
    createVolumeCandidateTable();    
    JScrollPane _VolumeScrollPane = new JScrollPane(m_VolumeTable);
    
    // Create Repository Table Model
    m_RepoTableModel = new ConsistencyGroupRepositoryTableModel(new ConcatVolumeCandidate[0],new VolumeInfo[0], m_Facade);
    m_RepositoryTable = createRepoTable();    
    m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
    // If no selection has been recorded yet, the pane starts with the no-selection message;
    // updateMembers later swaps the viewport.
    if (m_SelectedVolumes != null){            
     m_RepoScrollPane = new JScrollPane(m_RepositoryTable);
    } else {
      m_RepoScrollPane = new JScrollPane(m_TextAreaNoSelection);      
    } 
    
    // Select all check box
    m_SelectAllCheckbox = new JCheckBox(Resource.getString("SELECT_ALL_CHECKBOX"));
    m_SelectAllCheckbox.setMnemonic(Resource.getChar("SELECT_ALL_CHECKBOX_MNEMONIC"));
    
    // Add action listener to select all checkbox    
    m_SelectAllCheckbox.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
      if (m_SelectAllCheckbox.isSelected()) {        
        m_VolumeTable.selectAll();
      } else {
        m_VolumeTable.clearSelection();
      } // else
        }
    });
    
    // Automatic RadioButton
    m_AutomaticRadioButton.setText(Resource.getString("AUTO_RADIO"));
    m_AutomaticRadioButton.setMnemonic(Resource.getChar("AUTO_RADIO_MNEMONIC")); 

    // ManualRadioButton
    m_ManualRadioButton.setText(Resource.getString("MANUAL_CG_VIEW_RADIO"));
    m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_CG_VIEW_RADIO_MNEMONIC"));   
    
    // Automatic repository creation is the default option.
    m_AutomaticRadioButton.setSelected(true);    
    m_RepoRadioGroup.add(m_AutomaticRadioButton);
    m_RepoRadioGroup.add(m_ManualRadioButton);    
    
    // Automatic RadioButton Listener
    m_AutomaticRadioButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {          
          if(m_AutomaticRadioButton.isSelected()){
            m_Wizard.changeNextToFinish();
            m_ViewDataModel.setFullWarnThresholds(DEFAULT_THRESHOLD_VALUE);
          }
        }
    });    
    
     // Default Repository Candidate Label
    _DefaultRepoCandLabel.setText(Resource.getString("DEFAULT_REPO_CAND_LABEL"));
    
        // Preferred Capacity Label
    _PrefCapacityLabel.setText(Resource.getString("PREF_CAPACITY"));
    
    // Preferred capacity value label
    _PrefCapacityValueLabel.setText(MessageFormat.format(Resource.getString("PREF_CAPACITY_VALUE"), 
      RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));    
    
   // Undersize repositories label
    _UndersizeRepoLabel.setText(Resource.getString("UNDERSIZE_REPO"));
    
    // Undersize repositories label value
    _UndersizeRepoValueLabel.setText(Resource.getString("UNDERSIZE_REPO_VALUE"));

   // Mismatch QoS label
    _MismatchQoSLabel.setText(Resource.getString("MISMATCH_QOS"));
    
   // Mismatch QoS label value
    _MismatchQoSValueLabel.setText(Resource.getString("MISMATCH_QOS_VALUE"));

    // Repository Candidate Labels
    _RepoCandLabel.setText(Resource.getString("REPO_CAND_LABEL"));
    _RepoCandLabel.setDisplayedMnemonic(Resource.getChar("REPO_CAND_LABEL_MNEMONIC"));
    _RepoCandLabel.setLabelFor(m_RepositoryTable);
    
    // Creation of Automated Repositories RadioButton 
    _RepoButtonGroup.add(m_AutomaticRadioButton);
    _RepoButtonGroup.add(m_ManualRadioButton);    
    // The model's auto-repository flag starts true to match the preselected automatic option.
    m_AutomaticRadioButton.setSelected(true);
    m_ViewDataModel.setCreateAutoRepos(true);    
    
    // Selected members for candidate ArrayList
    List members = new ArrayList();
    for(int i=0;i<m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos().length;i++){
      members.add(m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos()[i]);
    } // for
    
    // Read-Write Radio Button Listener    
    m_RWRadioButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {          
          if(m_RWRadioButton.isSelected()){
            m_ViewDataModel.setReadOnlyView(false);            
            m_AutomaticRadioButton.setEnabled(true);
            m_ManualRadioButton.setEnabled(true);
            updateMembers();
            if(m_AutomaticRadioButton.isSelected()){
              m_AutomaticRadioButton.doClick(); 
            }
            else {
           m_ManualRadioButton.doClick();
              }
          } // if            
        } // actionPerformed()
    });
    
     // Read-Only Radio Button Listener    
    m_RORadioButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {                    
          if(m_RORadioButton.isSelected()){
            m_ViewDataModel.setReadOnlyView(true);            
            m_AutomaticRadioButton.setEnabled(false);
            m_ManualRadioButton.setEnabled(false);
            m_ViewDataModel.setCreateAutoRepos(false);
            m_Wizard.changeNextToFinish();
            isDataValid();
          } // if
        } // actionPerformed()
    });
    
    //Action listener added for automatic repo creation
    m_AutomaticRadioButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          if(m_AutomaticRadioButton.isSelected()){
            m_ViewDataModel.setCreateAutoRepos(true);
            m_Wizard.changeNextToFinish();            
          } // if
        } // actionPerformed
    });  
    
    //Action listener added for manual repo creation
    m_ManualRadioButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          if(m_ManualRadioButton.isSelected()){
        m_ViewDataModel.setCreateAutoRepos(false);                   
            m_Wizard.changeFinishToNext();                        
          } // if          
        } // actionPerformed()
    });    
    
    // Settings panel: the vertical group fixes the top-to-bottom order as mapping, flash cache,
    // then access, even though the horizontal group lists access before flash cache.
    GroupLayout _SettingsLayout = new GroupLayout(_SettingsPanel);
    _SettingsPanel.setLayout(_SettingsLayout);
    _SettingsLayout.setHorizontalGroup(
      _SettingsLayout.createParallelGroup()
      .addGroup(_SettingsLayout.createSequentialGroup()
        .addComponent(_MapLabel)
        .addComponent(_QuickHelpMap))
      .addComponent(_MappingComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
      .addGroup(_SettingsLayout.createSequentialGroup()
        .addComponent(_AccessLabel)
        .addComponent(_QuickHelpAccess))
        .addComponent(m_RWRadioButton)
        .addComponent(m_RORadioButton)
      .addGroup(_SettingsLayout.createSequentialGroup()
        .addComponent(_FlashCacheCheckBox)
        .addComponent(_QuickHelpFlashCache))
    );
    
    _SettingsLayout.setVerticalGroup(
      _SettingsLayout.createSequentialGroup()
      .addGroup(_SettingsLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
        .addComponent(_MapLabel)
        .addComponent(_QuickHelpMap))
      .addComponent(_MappingComboBox)
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(_SettingsLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
        .addComponent(_FlashCacheCheckBox)
        .addComponent(_QuickHelpFlashCache))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(_SettingsLayout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
        .addComponent(_AccessLabel)
        .addComponent(_QuickHelpAccess))
        .addComponent(m_RWRadioButton)
        .addComponent(m_RORadioButton));
    
    // FAQ Button
    QuickHelpButton	_FAQHelpButton = new QuickHelpButton(
      Resource.getString("CREATE_CG_VIEW_FAQ_TOPIC"),
      "faq_CG_volume_repos", m_HelpBroker );
    
    // Repository Panel creation    
    GroupLayout _RepoLayout = new GroupLayout(_RepoPanel);
    _RepoPanel.setLayout(_RepoLayout);
    _RepoLayout.setHorizontalGroup(
      _RepoLayout.createParallelGroup()
      .addComponent(_FAQHelpButton)
      .addComponent(_ChooseLabel)
      .addComponent(m_AutomaticRadioButton)
      .addGroup(_RepoLayout.createSequentialGroup()
         .addPreferredGap(m_AutomaticRadioButton, _DefaultRepoCandLabel, LayoutStyle.ComponentPlacement.INDENT)
         .addPreferredGap(m_AutomaticRadioButton, _DefaultRepoCandLabel, LayoutStyle.ComponentPlacement.INDENT)  
      .addGroup(_RepoLayout.createParallelGroup()
      .addGroup(_RepoLayout.createSequentialGroup()
         .addComponent(_DefaultRepoCandLabel)
         .addComponent(_QuickHelpRepo))
      .addGroup(_RepoLayout.createSequentialGroup()
         .addPreferredGap(_DefaultRepoCandLabel, _PrefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)
         .addPreferredGap(_DefaultRepoCandLabel, _PrefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)  
         .addPreferredGap(_DefaultRepoCandLabel, _PrefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT)  
         .addPreferredGap(_DefaultRepoCandLabel, _PrefCapacityLabel, LayoutStyle.ComponentPlacement.INDENT) 
        .addGroup(_RepoLayout.createParallelGroup()
         .addComponent(_PrefCapacityLabel)
         .addComponent(_UndersizeRepoLabel)
         .addComponent(_MismatchQoSLabel))
        .addPreferredGap(_PrefCapacityLabel, _PrefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)
        .addPreferredGap(_PrefCapacityLabel, _PrefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)  
        .addPreferredGap(_PrefCapacityLabel, _PrefCapacityValueLabel, LayoutStyle.ComponentPlacement.INDENT)     
        .addGroup(_RepoLayout.createParallelGroup()
         .addComponent(_PrefCapacityValueLabel)
         .addComponent(_MismatchQoSValueLabel)
         .addComponent(_UndersizeRepoValueLabel)))
      .addComponent(_RepoCandLabel)
      .addComponent(m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, SCROLL_PANEL, GroupLayout.PREFERRED_SIZE)))
      .addComponent(m_ManualRadioButton));
    
    // Vertical sequence of the repository panel: help button, prompt, automatic option, the
    // summary rows aligned on baselines, the candidate table, then the manual option.
    _RepoLayout.setVerticalGroup(
      _RepoLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
      .addGroup(_RepoLayout.createSequentialGroup()
         .addComponent(_FAQHelpButton)
         .addComponent(_ChooseLabel)
         .addComponent(m_AutomaticRadioButton)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(_RepoLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
        .addComponent(_DefaultRepoCandLabel)
        .addComponent(_QuickHelpRepo))
        .addGroup(_RepoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(_PrefCapacityLabel)
         .addComponent(_PrefCapacityValueLabel))
         .addGroup(_RepoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(_UndersizeRepoLabel)
         .addComponent(_UndersizeRepoValueLabel))
         .addGroup(_RepoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
         .addComponent(_MismatchQoSLabel)
         .addComponent(_MismatchQoSValueLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(_RepoCandLabel)
        //Set minimum & preferred size for CG table based on Pref Size and Padding (2x) from Default
        .addComponent( m_RepoScrollPane, GroupLayout.PREFERRED_SIZE, m_RepositoryTable.getRowHeight() * 2 * VISIBLE_ROW_COUNT , GroupLayout.PREFERRED_SIZE )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(m_ManualRadioButton)));
    
    //CG creation panel
    GroupBox _RepoSettingGroupBox = new GroupBox(Resource.getString("CREATE_CG_BORDER"), _RepoPanel);
    
    // Outer panel: icon on the left, with the name, settings, member table and repository group
    // box stacked to its right.
    GroupLayout _CGPanelLayout = new GroupLayout(_CGPanel);
    _CGPanel.setLayout(_CGPanelLayout);
    _CGPanelLayout.setHorizontalGroup(
      _CGPanelLayout.createParallelGroup()
      .addGroup(_CGPanelLayout.createSequentialGroup()
        .addComponent(_IconLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(_CGPanelLayout.createParallelGroup()
          .addGroup(_CGPanelLayout.createSequentialGroup()
        .addComponent(_ViewNameLabel)
        .addComponent(_QuickHelpName))
            .addComponent(m_ViewNameField)          
          .addComponent(_SettingsPanel)          
          .addGroup(_CGPanelLayout.createSequentialGroup()
             .addComponent(_VolumeLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED,GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
        .addComponent(m_SelectAllCheckbox))
        .addComponent(_VolumeScrollPane)
            .addComponent(_RepoSettingGroupBox))));
    
    _CGPanelLayout.setVerticalGroup(
      _CGPanelLayout.createParallelGroup()
        .addComponent(_IconLabel)
        .addGroup(_CGPanelLayout.createSequentialGroup()
        .addGroup(_CGPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
          .addComponent(_ViewNameLabel)
          .addComponent(_QuickHelpName))
        .addComponent(m_ViewNameField)          
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addComponent(_SettingsPanel)
          .addGroup(_CGPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
             .addComponent(_VolumeLabel)
        .addComponent(m_SelectAllCheckbox))
        .addComponent(_VolumeScrollPane)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(_RepoSettingGroupBox)));
    
    // Sets the repository panel's preferred width to PANEL_WIDTH.
    _RepoPanel.setPreferredSize(new Dimension(PANEL_WIDTH, GroupLayout.PREFERRED_SIZE));  

    // Gives the member scroll pane, repository group box and settings panel one common width, that
    // of the widest.
    _CGPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {_VolumeScrollPane, _RepoSettingGroupBox, _SettingsPanel });

    // The card itself holds only the outer panel, kept at its preferred size.
    GroupLayout _ViewSettingCardLayout = new GroupLayout(this);
    setLayout(_ViewSettingCardLayout);
    _ViewSettingCardLayout.setHorizontalGroup(
      _ViewSettingCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, _ViewSettingCardLayout.createSequentialGroup()
      .addComponent(_CGPanel, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));
    
    
    _ViewSettingCardLayout.setVerticalGroup(
      _ViewSettingCardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(_ViewSettingCardLayout.createSequentialGroup()
      .addComponent(_CGPanel, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));
    
  } // initComponents
  
  

  /**
   * Create table for repository
   */
  private ObjectJTable createRepoTable() {
    // The padding constant is passed twice to the renderer's constructor for all Object-typed
    // cells.
    final int jtableDefaultPadding = 6;
    m_RepositoryTable = new ObjectJTable( m_RepoTableModel);
    // With row selection off and column selection left at its default, no cell is drawn as
    // selected, so this table only displays candidates.
    m_RepositoryTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    m_RepositoryTable.setRowSelectionAllowed(false);
    m_RepositoryTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1, jtableDefaultPadding, -1, jtableDefaultPadding));
    //Set initial min & preferred size for CG table based on Pref Size and Padding (2x) from Default
    m_RepositoryTable.setPreferredScrollableViewportSize(new Dimension(SCROLL_PANEL, m_RepositoryTable.getRowHeight() * 2 * VISIBLE_ROW_COUNT ));   
    
    // Set the column renderers:
    m_RepositoryTable.getColumnForModelIndex(2).setCellRenderer(new NumericCellRenderer());
    
    // Set the width of each column, based on the preferred width when rendering the column header:
    m_RepositoryTable.setTableRowAndColumnSizes();

    // Header clicks sort rows in the view only; the model order is unchanged.
    m_RepositoryTable.setAutoCreateRowSorter(true);
    
    return m_RepositoryTable;
  } // createRepoTable()  
  
  /*
  *updateTableSelection() method sets the selected volumes for the View
  */
  public void updateTableSelection() {
    // Copies the model's selection back into the field and the table, restoring the rows recorded
    // earlier in the wizard.
    m_SelectedVolumes   = m_ViewDataModel.getSelectedVolumes();
    m_VolumeTable.setSelectedObjects((Object[])m_SelectedVolumes);
  } // updateTableSelection()
  
  
  /**
   * This method will check if all the data is available and modify the "Next" button accordingly.
   */
  public boolean isDataValid() {
    // Checks the name only when isDataAvailable passes, so the dialog never appears for an
    // incomplete form. An invalid name shows a dialog with a single OK button over the card's
    // window and returns false. The Next button state set by isDataAvailable is left as it is.
    boolean isDataValid	= false;
    if(isDataAvailable() == true)
    {
      isDataValid = true;
      
      // Validate Name field
      if(!Utilities.isNameValid(m_ViewNameField.getText())) {
        MessagePanel _NamingErrorPanel = new MessagePanel(
          Resource.getString("INVALID_NAME_ERROR"),Resource.getString("INVALID_NAME"),
          4, DialogPanel.ButtonOption.OK);
        
        _NamingErrorPanel.setDefaultButton(DialogPanel.OK_LABEL);
        _NamingErrorPanel.setVisible(true);
        _NamingErrorPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        isDataValid = false;
      } // if
    } // if
    return isDataValid;
  } // isDataValid
  
  
  /**
   * This method will check if all the required data for CG view are available
   */
  public boolean isDataAvailable() {
    // Needs a non-empty name and at least one selected row. For read-write with automatic
    // repositories, no suitable candidate means false. For example, name "v1", two rows and no
    // candidate gives false; switching to manual gives true. Read-only needs only the name and a
    // row. Empty name always gives false.
    boolean isAllDataAvailable = false;
    
    if (m_ViewNameField.getText().length() > 0) {
      if (m_RWRadioButton.isSelected() && m_VolumeTable.getSelectedObjects().length >= 1) {
        
        if(m_AutomaticRadioButton.isSelected() && m_SuitableRepNotFound) isAllDataAvailable = false;
        else isAllDataAvailable = true;
        
        // Manual repositories override the result above, so a missing automatic candidate does not
        // block them.
        if (m_ManualRadioButton.isSelected()) isAllDataAvailable = true;
      }
      else if(m_RORadioButton.isSelected() && m_VolumeTable.getSelectedObjects().length >= 1){
        isAllDataAvailable = true;
      }
    } // if
    
    // Set the enable/disable state of the "Next" button based on isAllDataAvailable value
    m_NextButton.setEnabled(isAllDataAvailable);
    
    return isAllDataAvailable;
  } // isDataAvailable
  
  /**
   * This method will set the View label
   */
  private String setViewLabel() {
    // Copies the field text into the model; the caret listener ignores the returned text.
    m_ViewDataModel.setViewLabel(m_ViewNameField.getText());
    return m_ViewNameField.getText();
  } // setVieLabel()
  
  /**
   * This method will set the default View label
   */
  private String setDefaultViewLabel() {
    // The wizard derives the default name from the snapshot group's user-assigned label.
    String _DefaultViewLabel = m_Wizard.getNewViewName(m_PiTCGInfo.getUserAssignedLabel());    
    m_ViewDataModel.setViewLabel(_DefaultViewLabel);
    return _DefaultViewLabel;
  } // setVieLabel()
  
  /**
   * This method is for altering the "Next" button to "Finish" button
   */
  public void changeToFinish() {
    // Only automatic repositories switch to Finish; otherwise the wizard button keeps its current
    // label.
    if(m_AutomaticRadioButton.isSelected()) {
      // The "Next" button will be replaced by the "Finish" button
      m_Wizard.changeNextToFinish();
    } // if
  } // changeToFinish()
  
  /**
   * Starts from a fresh empty list on each call. With no selection recorded, the list stays empty.
   * A single volume uses a RepositoryMemberCandidateSelector built from the multi selector's
   * candidate pool and adds its automatic candidate, which may be null. Several volumes take the
   * multi selector's list as it is. A ManagementOperationFailedException is logged and leaves the
   * list empty, which updateMembers treats as no candidate.
   */
  private List<ConcatVolumeCandidate> getCandidateVolumeRepos() {
    // Get Candidate Volume Repositories
    m_ConcatVolumeCandidates = new ArrayList<ConcatVolumeCandidate>();
    
    // Added check for Null value of selected volumes
    if (m_SelectedVolumes != null){
      try {
        if(m_SelectedVolumes.length == 1) {
          VolumeCandidateInfo[] _RepositoryMemberCandidateInfoArray = m_MultiReposMemCandSelector.getVolumeCandidates();
          RepositoryMemberCandidateSelector _RepositoryMemberCandidateSelector = new RepositoryMemberCandidateSelector(m_SelectedVolumes[0], _RepositoryMemberCandidateInfoArray, m_Facade); 
          ConcatVolumeCandidate _ConcatVolumeCandidate = _RepositoryMemberCandidateSelector.getAutomaticRepositoryMemberCandidate();        
          m_ConcatVolumeCandidates.add(_ConcatVolumeCandidate);        
        }
        else {          
          m_ConcatVolumeCandidates = m_MultiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(Arrays.asList(m_SelectedVolumes));
        }
      }
      catch (ManagementOperationFailedException moExp)
      {
        Trace.getComponent(119).println(Level.SEVERE, 
          "ConsistencyGroupSettingsCard : getCandidateVolumeRepos() : ManagementOperationFailedException " + moExp.getErrorString(), new Object[0]);
      }
    }
    return m_ConcatVolumeCandidates;
  } // getCandidateVolumeRepos
  
  
   /**
  * Update the CG member table after reading the CG info
  */
  public void refreshTable()
  {
    
    // Remembers the current selection, rebuilds the rows, then reselects, so a refresh keeps what
    // the user picked.
    ArrayList members = new ArrayList();
    VolumeInfo[] selectedVolumeInfos = null; 
    Object[] selectedObjects = m_VolumeTable.getSelectedObjects();      
    
    // If the CG View is based on an existing CG PiT, only the members
    // having a PiT with the selected sequence number are shown
    if(m_ViewDataModel.isExistingPit()){
      VolumeInfo[] selectedMembersFromExistingPit = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();
      for (VolumeInfo consistencyGroupMemberInfo : selectedMembersFromExistingPit) {
        PITGroupInfo[] PITGroupInfos = consistencyGroupMemberInfo.getAssociatedCGPITGroupInfos();
        for (PITGroupInfo pITGroupInfo : PITGroupInfos) {
          PITInfo[] PITInfos = pITGroupInfo.getAssociatedPITInfos();
          for(PITInfo PITInfo: PITInfos){
            if(PITInfo.getPitSequenceNumber()==m_ViewDataModel.getPitSequenceNumber()){
              members.add(consistencyGroupMemberInfo);
            } // if
          } // for
        } //for
      } // for    
      // Copies the collected members into the array the table model expects.
      selectedVolumeInfos= new VolumeInfo[members.size()];
      for(int i = 0;i < members.size();i++){
        selectedVolumeInfos[i]=(VolumeInfo)members.get(i);
      } // for
    } // if
    else {
        selectedVolumeInfos = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();
      } // else
    
    members.clear();
    m_VolumeTableModel.updateData(selectedVolumeInfos);    
    // Retain selected rows and the focus on the table
    m_VolumeTable.setSelectedObjects(selectedObjects);    
  } // refreshTable() 
    
  /**
   * Creates the table model for the directly assigned volumes table
   */
  private void createVolumeCandidateTable() 
  {
    // The table initially lists every member of the group. Registering this card as the selection
    // listener routes each selection change to objectSelectionChanged.
    VolumeInfo[] selectedMembers = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();
    m_VolumeTableModel = new ConsistencyGroupVolumeCandidateTableModel(selectedMembers);       
    m_VolumeTable = new ObjectJTable(m_VolumeTableModel);
    m_VolumeTable.addObjectSelectionListener(this);
    m_VolumeTable.setAutoCreateRowSorter(true);
    
    //Set Row Height to Defined Value for table/content visibility
    m_VolumeTable.setRowHeight( ROW_HEIGHT );
    
    TableColumnModel columnModel = m_VolumeTable.getColumnModel();
    TableColumn currentColumn = null;
    // Renderers are assigned by view column index at creation: index 2 gets the numeric renderer
    // and index 1 the status renderer.
    for (int k = 0; k < m_VolumeTable.getColumnCount(); k++)
    {      
      currentColumn = columnModel.getColumn(k);
      if (k == 2)
      { // set the cell renderer for the Capacity column
        currentColumn.setCellRenderer(new NumericCellRenderer());
      }
      if(k == 1)
      { // set the cell renderer for the Status column
        currentColumn.setCellRenderer(new StatusCellRenderer());
      }
    }// for
 
    //Set initial min & preferred size for Member table
    m_VolumeTable.setPreferredScrollableViewportSize(new Dimension( PANEL_WIDTH, m_VolumeTable.getRowHeight() * VISIBLE_ROW_COUNT  ));

  } // createVolumeCandidateTable()
    
  /**
  * This method will return the list of selected volumes from table model.  
  */
  public VolumeInfo[] getSelectedVolumes()
  {
    // Rebuilds m_SelectedVolumes from the table on every call; an empty selection yields a
    // zero-length array, not null.
    Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes()", new Object[0]);
    Object[] selectedVolumeObjects = m_VolumeTable.getSelectedObjects();
    m_SelectedVolumes = new VolumeInfo[selectedVolumeObjects.length];
    for (int i = 0; i < selectedVolumeObjects.length; i++)
    {
      m_SelectedVolumes[i] = (VolumeInfo)selectedVolumeObjects[i];
    }
    Trace.getComponent(119).println(Level.INFO, "ConsistencyGroupSettingsCard : getSelectedVolumes() : selectedVolumes = " + m_SelectedVolumes.length, new Object[0]);
    return m_SelectedVolumes;
  } // getSelectedVolumes()
    
  
  /**
   * This method will process the ObjectSelectionListener fired up by the
   * Candidate Table
   * @param ObjectSelectionEvent
   */
  public void objectSelectionChanged(ObjectSelectionEvent e) {
    // Compares against the group's total member count, not the table's row count. With 4 members
    // and all 4 selected the box is checked; with 3 selected it is cleared.
    if(m_VolumeTable.getSelectedObjects().length == m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos().length) {      
      m_SelectAllCheckbox.setSelected(true);
    } else {    
      m_SelectAllCheckbox.setSelected(false);      
    } // else    
    // Must run first so the model, the snapshot record match and updateMembers all see the current
    // selection.
    getSelectedVolumes(); 
    m_ViewDataModel.setSelectedVolumes(m_SelectedVolumes); 

    setSelectedPitInfosInModel();    
    // Read-write views need repository candidates, and updateMembers ends by refreshing the Next
    // button; read-only views only need the button state.
    if(m_RWRadioButton.isSelected()) updateMembers();
    else isDataAvailable();  
  } // objectSelectionChanged()  
    
  /*
  *This method will set the selected PiTInfos in the view data model
   */
  private void setSelectedPitInfosInModel(){
    // Works in two passes. The first collects every snapshot record, across all group snapshots,
    // whose sequence number equals the model's. The second keeps those whose base volume equals a
    // selected volume, ordered by the selected volumes. For example, with sequence 5 and volumes A
    // and B selected, records for A, B and C at 5 yield A's then B's.
    ArrayList scrapPITInfos = new ArrayList();
    ArrayList selectedPITInfos = new ArrayList();
    ConsistencyGroupPITInfo[] consistencyGroupPITInfos = m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos();
    int consistencyGroupPitCount = consistencyGroupPITInfos.length;
    PITInfo[] PITInfos = null;
    for(int i =0;i<consistencyGroupPitCount;i++){
       PITInfos=consistencyGroupPITInfos[i].getAssociatedPITInfos();       
       for (PITInfo pITInfo : PITInfos) {
         if(pITInfo.getPitSequenceNumber() == m_ViewDataModel.getPitSequenceNumber()){
          scrapPITInfos.add(pITInfo);
         } // if
       } // for
      
      } // for
    /* 
    * Iterating through the selected volumes and setting the corresponding PitInfos
    */
    for (VolumeInfo selectedVolume : m_SelectedVolumes) { 
      for(PITInfo pITInfo : (ArrayList<PITInfo>)scrapPITInfos){
        if(pITInfo.getBaseVolumeInfo().equals(selectedVolume)){ 
         selectedPITInfos.add(pITInfo);
         } // if
     }// for
    }
   // If nothing matched, a zero-length array is stored in the model.
   PITInfo[] PITFinalInfos = new PITInfo[selectedPITInfos.size()];  
   for(int i=0; (selectedPITInfos !=null) && i < selectedPITInfos.size();i++){
      PITFinalInfos[i]=(PITInfo)selectedPITInfos.get(i);
    } // for
   m_ViewDataModel.setPitInfos(PITFinalInfos);     
  } // setSelectedPitInfosInModel()  

    
  /**
   * This method will update the Repository Members table
   */
  public void updateMembers() {    
    // If no volume is selected, we set the 
    // candidate ConcatVolumeCandidate array to null
    if (m_VolumeTable.getSelectedRowCount()>0) {
    getCandidateVolumeRepos();
            
    m_ViewDataModel.setConcatVolumeCandidates(m_ConcatVolumeCandidates);
    
    /* if repository not found*/
    if((m_ConcatVolumeCandidates != null && m_ConcatVolumeCandidates.contains(null)) || m_ConcatVolumeCandidates.size() == 0)
    {               

      m_SuitableRepNotFound = true;            
      Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.", new Object[0]);
      // The message wording depends on whether one volume or several are selected.
      if (m_SelectedVolumes.length == 1){
        m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG_SINGLE"));
      }
      else {
        m_TextAreaNoSelection.setText(Resource.getString("NO_AUTO_REPO_FOUND_MSG"));
      }
      m_RepoScrollPane.setViewportView(m_TextAreaNoSelection);    
      m_ViewDataModel.setCreateAutoRepos(false);
      m_AutomaticRadioButton.setEnabled(false);
      m_ManualRadioButton.doClick();
    } // if
    else {                          
      m_SuitableRepNotFound = false;
      m_RepoTableModel.updateData(m_ConcatVolumeCandidates, m_SelectedVolumes);
      m_RepoScrollPane.setViewportView(m_RepositoryTable);      
      // The model flag follows whichever repository option is currently selected.
      m_ViewDataModel.setCreateAutoRepos(m_AutomaticRadioButton.isSelected());
      m_AutomaticRadioButton.setEnabled(true);
    } // else
    } // Selection is greater than 0
    else {      
      // With no rows selected, the model gets no candidates and the pane shows the no-selection
      // message again.
      m_ViewDataModel.setConcatVolumeCandidates(null);      
      m_TextAreaNoSelection.setEnabled(true);
      m_RepoScrollPane.setViewportView(m_TextAreaNoSelection);
      m_TextAreaNoSelection.setText(Resource.getString("NO_VOLUME_SELECTION_MSG"));
    } // else
    
    // Update the state of the "Next" button
    isDataAvailable();
  } // updateMembers

 } // class
