package zaltevo.v1110api36.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeCandidateInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.FixedLengthDocument;
import zaltevo.v1110api36.shared.ObjectJTable;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.shared.Utilities;
import zaltevo.v1110api36.shared.table.EnableSecurityCellEditor;
import zaltevo.v1110api36.shared.table.EnableSecurityCellRenderer;
import zaltevo.v1110api36.shared.task.AbstractTask;
import zaltevo.v1110api36.shared.task.Task;
import zaltevo.v1110api36.shared.task.TaskAction;
import zaltevo.v1110api36.shared.task.TaskFactory;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessagePanel;
import zaltevo.v1110api36.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1110api36.shared.wizard.ParentModalDialogV2;
import zaltevo.v1110api36.symbol.CandidateSelectionType;
import zaltevo.v1110api36.symbol.DriveMediaType;
import zaltevo.v1110api36.symbol.PhysicalDriveType;
import zaltevo.v1110api36.symbol.RAIDLevel;
import zaltevo.v1110api36.symbol.SecurityType;
import zaltevo.v1110api36.symbol.VolumeCandidate;
import zaltevo.v1110api36.symbol.VolumeGroupType;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is base class for wizard panel classes that need to display a table of volume candidates
 */
public abstract class BaseCreateStoragePanel extends ContentPanel implements ActionListener, ListSelectionListener
{
  public static final String CREATE_STORAGE_COMPLETE = "creationComplete";
  
  private static final int GAP = 12;
  private static final int VISIBLE_ROW_COUNT = 4;
  private static final int VISIBLE_COLUMN_COUNT = 7;
  
  protected StorageArrayFacade m_Facade;
  protected Window m_Parent;
  protected HelpBroker m_HelpBroker;
  
  private StorageArrayInfo m_StorageArrayInfo;
  private PhysicalDriveType m_InitialPhysicalDriveType = null;
  private DriveMediaType m_InitialDriveMediaType = null;

  private String m_EntityTypeCamelCase;
  private String m_EntityTypeLowerCase;
  private String m_EntityTypeLeadingCapital;
  private boolean m_IsSecuritySupported;
  private boolean m_IsSecurityEnabled;
  private boolean m_IsDASupported;
  private boolean m_IsDAEnabled;
  private boolean m_HasCandidates = false;

  private TraceComponent m_TraceComponent = Trace.getComponent(120);

  private JTextField m_NameTextField;
  private JComboBox m_DriveTypeComboBox;
  private DriveTypesAndName[] m_DriveTypesAndNames;
  private JComboBox m_SecureComboBox;
  private JComboBox m_DataAssuranceComboBox;
  private ObjectJTable m_CandidateTable;
  private VolumeCandidateTableModel m_CandidateTableModel;
  private List<VolumeCandidateInfo>[][] m_Lists;
  private JLabel m_NoCandidatesLabel;
  private Object m_PreviousSelectedObject = null;
  private JButton m_ViewButton;
  private ChangeListener m_ChangeListener;
  private Set<PropertyChangeListener> m_CreationCompleteListenerList;

  /**
   * Constructs an instance of BaseCreateStoragePanel.
   * @param    parent    Parent window
   * @param    facade    Storage array facade for this storage array
   * @param    helpBroker    The help broker
   * @param    physicalDriveType Initial physical drive type
   * @param    driveMediaType Initial drive media type
   * @param    volumeCandidateLists Volume candidates indexed by the Secure and Data Assurance selections
   * @param    driveTypesAndNames All possible physical drive and media types supported by this array
   */
  public BaseCreateStoragePanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
      PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType, List<VolumeCandidateInfo>[][] volumeCandidateLists,
      DriveTypesAndName[] driveTypesAndNames)
  {
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_InitialPhysicalDriveType = physicalDriveType;
    m_InitialDriveMediaType = driveMediaType;
    m_Lists = volumeCandidateLists;
    m_DriveTypesAndNames = driveTypesAndNames;
    m_CreationCompleteListenerList = new HashSet<PropertyChangeListener>();

    m_EntityTypeCamelCase = getEntityTypeCamelCase();
    m_EntityTypeLowerCase = getEntityTypeLowerCase();
    m_EntityTypeLeadingCapital = getEntityTypeLeadingCapital();
    m_IsSecuritySupported = isSecuritySupported();
    m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21)
        && m_StorageArrayInfo.isSecurityLockKeySet();
    m_IsDASupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22);
    m_IsDAEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22);

    // Initialize components
    initializeComponents();

    // Set up listeners
    m_DriveTypeComboBox.addActionListener(this);
    m_SecureComboBox.addActionListener(this);
    m_DataAssuranceComboBox.addActionListener(this);
    m_CandidateTable.getSelectionModel().addListSelectionListener(this);
    m_ViewButton.addActionListener(this);
    
    updateTableData();
  }

  /**
   * Check if there are any selected secure drives that will be erased before showing the dialog for 
   * creating a storage object. 
   * @param parent Parent window
   * @param facade Storage Arry facade for this storage array
   * @param helpBroker The help broker
   * @param getCandidatesTaskAction The action that will create the Create Storage Wizard and run getting the drive candidates
   */
  public static void checkSecureEraseAndShowDialog(final Window parent, StorageArrayFacade facade, HelpBroker helpBroker, 
      final TaskAction getCandidatesTaskAction)
  {
    List<DriveInfo> secureAvailableDrives = new ArrayList<DriveInfo>();
    StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
    DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
    for (DriveInfo driveInfo : driveInfos)
    {
        if (driveInfo.getAvailable()
            && driveInfo.getFdeEnabled())
        {
          secureAvailableDrives.add(driveInfo);
        }
    }
    if (secureAvailableDrives.isEmpty())
    {
        getCandidatesTaskAction.run(); //if no Secured-Enabled Available drives show the Create Storage wizard.
    }
    else //show the "Secure and Erase Drives" dialog
    {
        final SecureEraseDialog secureEraseDialog = new SecureEraseDialog(parent, facade, helpBroker, 
          Resource.getString("DISK_POOL_CAMEL_CASE").toLowerCase(), (DriveInfo[])secureAvailableDrives.toArray(new DriveInfo[secureAvailableDrives.size()]));
      secureEraseDialog.addDialogPanelListener(new DialogPanelListener() 
      {
        public void panelClosed(DialogPanelEvent event) 
        {
           final SecureEraseDialog dialog = (SecureEraseDialog)event.getSource();
           if(!dialog.wasCancelSelected())
           {
             getCandidatesTaskAction.run();
           }
        }
      });
      secureEraseDialog.showDialog(parent, true);
    }
  }

  /**
   * Sets a change listener
   * @param    changeListener    Change listener
   */
  public void setChangeListener(ChangeListener changeListener)
  {
    m_ChangeListener = changeListener;
  }

  /**
   * Adds a create listener
   * @param    propertyChangeListener    Create listener
   */
  public void addCreateListener(PropertyChangeListener propertyChangeListener)
  {
    m_CreationCompleteListenerList.add(propertyChangeListener);
  }

  /**
   * Catches action events
   * @param    event    Action event
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == m_DriveTypeComboBox)
    {
      getNewCandidates();
    }
    else if (event.getSource() == m_SecureComboBox)
    {
      updateTableData();
    }
    else if (event.getSource() == m_DataAssuranceComboBox)
    {
      updateTableData();
    }
    else if (event.getSource() == m_ViewButton)
    {
      ViewDrivesDialog viewDrivesDialog =
          new ViewDrivesDialog(m_Parent, m_StorageArrayInfo, null,
              ((VolumeCandidateInfo)m_CandidateTable.getSelectedObjects()[0]).getDriveInfos());
      viewDrivesDialog.setVisible(true);
    }

    if (null != m_ChangeListener)
    {
      m_ChangeListener.stateChanged(new ChangeEvent(this));
    }
  }
  
  /**
   * Overrides ListSelectionListener method
   * @param    listSelectionEvent    ListSelectionEvent
   */
  public void valueChanged(ListSelectionEvent listSelectionEvent)
  {
    Object[] selectedObjects = m_CandidateTable.getSelectedObjects();
    boolean isOneRowSelected = selectedObjects.length == 1;
    
    // Clear the secure enable selection when no single row is selected or a different
    // drive group (volume candidate) is selected.
    if (isOneRowSelected == false 
        || selectedObjects[0] != m_PreviousSelectedObject)
    {
      // Unselect the secure eligible drive candidate
      clearSecureEnableSelection();
    }
    
    m_ViewButton.setEnabled(isOneRowSelected);
    
    m_PreviousSelectedObject = isOneRowSelected ? selectedObjects[0] : null;
    
    if (null != m_ChangeListener)
    {
      m_ChangeListener.stateChanged(new ChangeEvent(this));
    }
  }

  /**
   * Tests that data in panel is valid.  Only allow user to continue if name is not empty and if one list item is
   * selected.
   * @returns    true if one list item is selected and the name is not empty
   */
  public boolean isDataValid()
  {
    return (m_NameTextField.getText().trim().length() > 0) && m_CandidateTable.getSelectedRows().length == 1;
  }

  /**
   * Confirm user request to create storage entity.  If confirmation message panel is opened, parent dialog, if
   * specified, is not closed.
   * @param    parent    the parent dialog
   */
  public void confirmAndCreate(final ParentModalDialogV2 parent)
  {
    // Check name
    final String name = m_NameTextField.getText().trim();
    if (!Utilities.isNameValid(name))
    {
      new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"),
          4, DialogPanel.ButtonOption.OK).showDialog((Window)m_Parent.getParent(), true);
      return;
    }

    // Check that name does not already exist
    VolumeGroupInfo[] volumeGroupInfos = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
    for (VolumeGroupInfo volumeGroupInfo : volumeGroupInfos)
    {
      if (volumeGroupInfo.getUserAssignedLabel().equals(name))
      {
        new MessagePanel(Resource.getString("DUPLICATE_NAME_TITLE"), Resource.getString("DUPLICATE_NAME"),
            4, DialogPanel.ButtonOption.OK).showDialog((Window)m_Parent.getParent(), true);
        return;
      }
    }

    // Check if any additional errors need to be reported to the user
    if (hasAdditionalError())
    {
      return;
    }
    
    // Get selected volume candidate
    final VolumeCandidate vc = (VolumeCandidate)m_CandidateTable.getSelectedObjects()[0];
    vc.setCandidateSelectionType(new CandidateSelectionType(2));

    // Display confirmation panel if nonsecure drives were selected
    if (vc.getSecurityType().getValue() == 2)
    {
      final MessagePanelWithMixedContents confirmationPanel =
          new MessagePanelWithMixedContents(Resource.getString("CONFIRM_CREATE_NON_SECURE_TITLE"),
              Resource.getString("CONFIRM_CREATE_NON_SECURE_TEXT"), 2,
              DialogPanel.ButtonOption.YES_NO);
      confirmationPanel.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent event)
        {
          if (confirmationPanel.getResponse().equals(MessagePanel.YES_LABEL))
          {
            doCreate(name, vc);

            if (parent != null)
            {
              parent.requestClose();
            }
          }
        }
      });
      confirmationPanel.showDialog((Window)m_Parent.getParent(), true);
      return;
    }

    doCreate(name, vc);

    if (parent != null)
    {
      parent.requestClose();
    }

  }

  /**
   * Gets the container title.
   * @returns    Container title
   */
  public String getContainerTitle()
  {
    return MessageFormat.format(Resource.getString("CREATE_STORAGE_ENTITY_DIALOG_TITLE"), getEntityTypeCamelCase());
  }

  protected PropertyChangeListener[] getCreationListeners()
  {

    return  m_CreationCompleteListenerList.toArray(new PropertyChangeListener[m_CreationCompleteListenerList.size()]);
  }
  
  /**
   * Gets the storage entity type, camel case
   * @returns    Storage entity type, camel case
   */
  protected abstract String getEntityTypeCamelCase();
  
  /**
   * Gets the graphics icon
   * @returns    Graphics icon
   */
  protected abstract ImageIcon getGraphicsIcon();
  
  /**
   * Gets the name field mnemonic
   * @returns    Name field mnemonic
   */
  protected abstract char getNameFieldMnemonic();
  
  /**
   * Gets the candidate table label
   * @returns    Candidate table label
   */
  protected abstract JLabel getCandidateTableLabel();
  
  /**
   * Create the storage entity
   * @param name Name of the object
   * @param vc Selected volume candidate
   */
  protected abstract void doCreate(String name, VolumeCandidate vc);
  
  /**
   * Gets the RAID level
   * @returns    RAID level
   */
  protected abstract RAIDLevel getRAIDLevel();
  
  /**
   * Gets the volume group type
   * @returns    Volume group type
   */
  protected abstract VolumeGroupType getVolumeGroupType();
  
  /**
   * Generate a unique name
   * @param storageArrayInfo
   * @returns    Unique name
   */
  protected abstract String generateUniqueName(StorageArrayInfo storageArrayInfo);
  
  /**
   * Gets candidate quick help string
   * @returns    Candidate quick help string
   */
  protected String getCandidateQuickHelpString()
  {
    return "";
  }
  
  /**
   * Gets string for "no candidates" condition
   * @returns    "No candidates" string
   */
  protected String getNoCandidatesString()
  {
    return Resource.getString("STORAGE_NO_CANDIDATES");
  }

  /**
   * Gets the storage entity type, lower case
   * @returns    Storage entity type in lower case
   */
  protected String getEntityTypeLowerCase()
  {
    return getEntityTypeCamelCase().toLowerCase();
  }

  /**
   * Gets the storage entity type, capitalized
   * @returns    Storage entity type with leading capital
   */
  protected String getEntityTypeLeadingCapital()
  {
    String entityTypeLeadingCapital = getEntityTypeCamelCase().substring(0, 1) + getEntityTypeCamelCase().substring(1);
    return entityTypeLeadingCapital;
  }

  /**
   * Returns true if security is supported in the storage array of this storage object
   * @returns     true if security is supported
   */
  protected boolean isSecuritySupported()
  {
    return VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21);
  }

  /**
   * Creates an additional panel
   * @returns    Additional panel
   */
  protected JPanel createAdditionalPanel()
  {
    JPanel panel = new JPanel();
    panel.setVisible(false);
    return panel;
  }

  /**
   * Determines if any additional errors need to be reported to the user
   * @returns       true if additional error need to be reported
   */
  protected boolean hasAdditionalError()
  {
    return false;
  }

  /**
   * Creates an additional combo box panel, hidden by default
   * @returns    Additional combo box panel
   */
  protected ComboBoxPanel createAdditionalComboBoxPanel()
  {
    return new ComboBoxPanel();
  }

  /**
   * ComboBoxPanel is a block panel for a combo box, a description label, and a QuickHelpLabel.
   */
  protected class ComboBoxPanel extends JPanel
  {
    
    /** Combo box */
    private JComboBox mi_ComboBox;
    
    /**
     * Creates panel with empty combo box
     */
    private ComboBoxPanel()
    {
      mi_ComboBox = new JComboBox();
      setVisible(false);
    }
    
    /**
     * Constructs an instance of ComboBoxPanel
     * @param label   Label for the combo box
     * @param mnemonic  Mnemonic for the combo box
     * @param quickHelpText The help text
     * @param comboBoxObjects  Choices to populate the combo box
     * @param hideIt Hide the panel
     * @param disableIt Disable the combo box when the panel is not hidden
     * @param selectedIndex The initial selection
     */
    public ComboBoxPanel(String label, char mnemonic, String quickHelpText, Object[] comboBoxObjects,
        boolean hideIt, boolean disableIt, int selectedIndex)
    {
      setBorder(new EmptyBorder(0, 0, 0, BaseCreateStoragePanel.GAP));
      
      // Create combo box
      if (comboBoxObjects == null)
      {
        mi_ComboBox = new JComboBox();
      }
      else
      {
        mi_ComboBox = new JComboBox(comboBoxObjects);
        mi_ComboBox.setSelectedIndex(selectedIndex);
      }
      Utilities.setComboBoxSize(mi_ComboBox);  // Set the combo box size to the length of the longest item
      mi_ComboBox.setMaximumSize(mi_ComboBox.getPreferredSize());
      
      // Create description label
      JLabel description = new JLabel(label);
      description.setDisplayedMnemonic(mnemonic);
      description.setLabelFor(mi_ComboBox);
      
      // Create quick help
      QuickHelpLabel quickHelpLabel = new QuickHelpLabel(quickHelpText);
      if (quickHelpText == null)
      {
        quickHelpLabel.setVisible(false);
      }
      
      // Layout component
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup()
          .addGroup(layout.createSequentialGroup()
            .addComponent(description)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(quickHelpLabel))
          .addComponent(mi_ComboBox));
      layout.setVerticalGroup(layout.createSequentialGroup()
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(description)
            .addComponent(quickHelpLabel))
          .addPreferredGap(ComponentPlacement.RELATED)
          .addComponent(mi_ComboBox));
      
      if (hideIt)
      {
        setVisible(false);
      }
      else if (disableIt)
      {
        mi_ComboBox.setEnabled(false);
      }
    }
    
    /**
     * Gets the combo box
     * @returns       Combo box
     */
    public JComboBox getComboBox()
    {
      return mi_ComboBox;
    }
  }
  
  /**
   * This is a task to get volume candidates.
   */
  public static class GetVolumeCandidatesTask extends AbstractTask<List<VolumeCandidateInfo>[][]>
  {
    /** Storage array facade */
    private StorageArrayFacade mi_Facade;
    
    /** Physical drive type */
    private PhysicalDriveType mi_PhysicalDriveType;
    
    /** Drive media type */
    private DriveMediaType mi_DriveMediaType;

    /** RAID level */
    private RAIDLevel mi_RAIDLevel;
    
    /** Volume group type */
    private VolumeGroupType mi_VolumeGroupType;

    /**
     * Constructs an instance of GetVolumeCandidatesTask
     * @param facade Storage array facade instance
     * @param physicalDriveType Physical drive type
     * @param driveMediaType Drive media type
     * @param raidLevel RAID level
     * @param volumeGroupType Volume group type
     */
    public GetVolumeCandidatesTask(StorageArrayFacade facade, PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType,
        RAIDLevel raidLevel, VolumeGroupType volumeGroupType)
    {
      mi_Facade = facade;
      mi_PhysicalDriveType = physicalDriveType;
      mi_DriveMediaType = driveMediaType;
      mi_RAIDLevel = raidLevel;
      mi_VolumeGroupType = volumeGroupType;
    }
    
    /**
     * Overrides AbstractTask.doTask
     */
    protected List<VolumeCandidateInfo>[][] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
      return StorageUtils.getVolumeCandidates(mi_Facade, mi_PhysicalDriveType, mi_DriveMediaType, mi_RAIDLevel,
          mi_VolumeGroupType);
    }
  }

  /**
   * Initializes components
   */
  private void initializeComponents()
  {
    setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    // Create layout
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // Create icon label
    JLabel iconLabel = new JLabel(getGraphicsIcon());

    // Create name text field
    m_NameTextField = createNameField();

    // Create name label
    JLabel nameLabel = new JLabel(MessageFormat.format(Resource.getString("ENTITY_NAME_LABEL"), m_EntityTypeLeadingCapital));
    nameLabel.setDisplayedMnemonic(getNameFieldMnemonic());
    nameLabel.setLabelFor(m_NameTextField);

    // Create quick help for name
    QuickHelpLabel nameQuickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));

    // Create QOS panel
    JPanel qosPanel = createQOSPanel();

    // Create candidates panel
    JPanel candidatePanel = createCandidatePanel();

    // Create label for candidates
    JLabel candidatesLabel = getCandidateTableLabel();
    candidatesLabel.setLabelFor(m_CandidateTable);

    // Create quick help for candidates -- hidden if no help text is displayed.
    String candidateQuickHelpString = getCandidateQuickHelpString();
    QuickHelpLabel candidateQuickHelpLabel = new QuickHelpLabel(candidateQuickHelpString);
    if (candidateQuickHelpString == null || candidateQuickHelpString.length() == 0)
    {
      candidateQuickHelpLabel.setVisible(false);
    }

    // Populate the candidate table
    updateTableData();

    // Create view button
    m_ViewButton = new JButton(Resource.getString("VIEW_BUTTON_LABEL"));
    m_ViewButton.setMnemonic(Resource.getChar("VIEW_BUTTON_MNEMONIC"));
    m_ViewButton.setEnabled(false);

    // Create additional panel
    JPanel additionalPanel = createAdditionalPanel();

    // Layout components
    layout.setHorizontalGroup(layout.createParallelGroup()
        .addGroup(layout.createSequentialGroup()
          .addComponent(iconLabel)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addGroup(layout.createParallelGroup() 
            .addGroup(layout.createSequentialGroup()
              .addComponent(nameLabel)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(nameQuickHelpLabel))
              .addComponent(m_NameTextField)
            .addComponent(qosPanel)
            .addGroup(layout.createSequentialGroup()
              .addComponent(candidatesLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(candidateQuickHelpLabel))
            .addComponent(candidatePanel)
            .addGroup(layout.createSequentialGroup()
              .addPreferredGap(ComponentPlacement.RELATED, BaseCreateStoragePanel.GAP, Short.MAX_VALUE) // Want View button to be right justified
              .addComponent(m_ViewButton))
            .addComponent(additionalPanel))
          .addPreferredGap(ComponentPlacement.UNRELATED))
       );
    layout.setVerticalGroup(layout.createParallelGroup()
        .addComponent(iconLabel)
        .addGroup(layout.createSequentialGroup()
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
              .addComponent(nameLabel)
              .addComponent(nameQuickHelpLabel))
         .addPreferredGap(ComponentPlacement.RELATED)
          .addComponent(m_NameTextField)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addComponent(qosPanel)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
              .addComponent(candidatesLabel)
              .addComponent(candidateQuickHelpLabel))
          .addPreferredGap(ComponentPlacement.RELATED)
          .addComponent(candidatePanel)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addComponent(m_ViewButton)
          .addComponent(additionalPanel))
      );
  }

  /**
   * Creates text field for name
   * @returns    Text field for name
   */
  private JTextField createNameField()
  {
    JTextField nameTextField = new JTextField();
    nameTextField.setDocument(new FixedLengthDocument(30));
    nameTextField.setColumns(30);
    nameTextField.setMaximumSize(nameTextField.getPreferredSize()); // Prevent GroupLayout from making the text field grow a lot
    nameTextField.setMinimumSize(nameTextField.getPreferredSize()); // Prevent the component from shrinking
    nameTextField.setText(generateUniqueName(m_StorageArrayInfo));
    nameTextField.getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent event)
      {
      }

      public void insertUpdate(DocumentEvent event)
      {
        m_ChangeListener.stateChanged(new ChangeEvent(BaseCreateStoragePanel.this));
      }

      public void removeUpdate(DocumentEvent event)
      {
        insertUpdate(event);
      }
    });

    return nameTextField;
  }

  /**
   * Creates QOS panel
   * @returns    QOS panel
   */
  private JPanel createQOSPanel()
  {
    JPanel qosPanel = new JPanel();
    qosPanel.setBorder(new TitledBorder(MessageFormat.format(
        Resource.getString("QOS_PANEL_TITLE"), m_EntityTypeCamelCase)));
    GroupLayout layout = new GroupLayout(qosPanel);
    qosPanel.setLayout(layout);

    JLabel qosLabel = new JLabel(Resource.getIcon("ICON_QOS_32"));

    // Create label and combo boxes
    JLabel selectorLabel = new JLabel(MessageFormat.format(Resource.getString("SELECTOR_LABEL"),
        m_EntityTypeLowerCase));

    // Add any additional combo boxes
    ComboBoxPanel additionalComboBoxPanel = createAdditionalComboBoxPanel();

    boolean hideIt = false;
    if (m_DriveTypesAndNames.length == 1)
    {
      hideIt = true;
    }

    int selectedIndex = 0;
    if (m_InitialPhysicalDriveType != null && m_InitialDriveMediaType != null)
    {
      if (m_DriveTypesAndNames.length > 1)  // No need to perform the search if only one possible choice
      {
        for (int index = 0; index < m_DriveTypesAndNames.length; index++)
        {
          if (m_DriveTypesAndNames[index].getPhysicalDriveType().getValue() == m_InitialPhysicalDriveType.getValue()
              && m_DriveTypesAndNames[index].getDriveMediaType().getValue() == m_InitialDriveMediaType.getValue())
          {
            selectedIndex = index;
            break;
          }
        }
      }
    }

    ComboBoxPanel driveTypeComboBoxPanel = new ComboBoxPanel(Resource.getString("DRIVE_TYPE_LABEL"),
        Resource.getChar("DRIVE_TYPE_MNEMONIC"), null,
        m_DriveTypesAndNames, hideIt, false, selectedIndex);
    m_DriveTypeComboBox = driveTypeComboBoxPanel.getComboBox();
    selectorLabel.setLabelFor(driveTypeComboBoxPanel);

    hideIt = false;
    boolean disableIt = false;
    String[] securityChoices;
    if (!m_IsSecuritySupported)
    {
      hideIt = true;
      securityChoices = new String[] {""};
    }
    else
    if (!m_IsSecurityEnabled)
    {
      disableIt = true;
      securityChoices = new String[] {Resource.getString("ALL_DRIVES")};
    }
    else
    {
      securityChoices = new String[] {Resource.getString("ALL_DRIVES"), Resource.getString("SECURE_CAPABLE_DRIVES")};
    }
    ComboBoxPanel securityComboBoxPanel = new ComboBoxPanel(Resource.getString("SECURE_LABEL"),
        Resource.getChar("SECURE_MNEMONIC"), Resource.getString("STORAGE_QUICK_HELP_SECURITY"),
        securityChoices, hideIt, disableIt, 0);
    m_SecureComboBox = securityComboBoxPanel.getComboBox();
    m_SecureComboBox.getAccessibleContext().setAccessibleName(selectorLabel.getText() + m_SecureComboBox.getAccessibleContext().getAccessibleName());

    hideIt = false;
    disableIt = false;
    String[] daChoices;
    if (!m_IsDASupported)
    {
      hideIt = true;
      daChoices = new String[] {""};
    }
    else
    if (!m_IsDAEnabled)
    {
      disableIt = true;
      daChoices = new String[] {Resource.getString("ALL_DRIVES")};
    }
    else
    {
      daChoices = new String[] {Resource.getString("ALL_DRIVES"), Resource.getString("DA_DRIVES")};
      selectedIndex = 1;
    }
    ComboBoxPanel daComboBoxPanel = new ComboBoxPanel(Resource.getString("DATA_ASSURANCE_LABEL"),
        Resource.getChar("DATA_ASSURANCE_MNEMONIC"), Resource.getString("STORAGE_QUICK_HELP_DA"), daChoices,
        hideIt, disableIt, 0);
    m_DataAssuranceComboBox = daComboBoxPanel.getComboBox();
    m_DataAssuranceComboBox.getAccessibleContext().setAccessibleName(selectorLabel.getText() + m_DataAssuranceComboBox.getAccessibleContext().getAccessibleName());

    // Preferred unrelated gap, used for the caution label border and the bottom gap of the panel
    int unrelatedGap = LayoutStyle.getInstance().getPreferredGap(m_NameTextField, qosPanel, ComponentPlacement.UNRELATED, SwingConstants.NORTH, qosPanel);
    
    // Create label for caution message if security is supported
    JLabel cautionLabel = new JLabel();
    if (m_IsSecuritySupported)
    {
      cautionLabel.setText(MessageFormat.format(Resource.getString("CAUTION_LABEL"), m_EntityTypeLowerCase));
      cautionLabel.setBorder(new EmptyBorder(unrelatedGap, 0, 0, 0));
    }
    
    // Layout components
    layout.setHorizontalGroup(layout.createParallelGroup()
        .addGroup(layout.createSequentialGroup()
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
              .addComponent(selectorLabel)
              .addPreferredGap(ComponentPlacement.RELATED, BaseCreateStoragePanel.GAP, Short.MAX_VALUE) // Want qos icon to be right justified
              .addComponent(qosLabel))
            .addGroup(layout.createSequentialGroup()
              .addComponent(additionalComboBoxPanel)
              .addComponent(driveTypeComboBoxPanel)
              .addComponent(securityComboBoxPanel)
              .addComponent(daComboBoxPanel))
            .addComponent(cautionLabel))
          .addPreferredGap(ComponentPlacement.UNRELATED))
    );
    layout.setVerticalGroup(layout.createParallelGroup()
        .addGroup(layout.createSequentialGroup()
          .addGroup(layout.createParallelGroup()
              .addComponent(selectorLabel)
              .addComponent(qosLabel))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(additionalComboBoxPanel)
              .addComponent(driveTypeComboBoxPanel)
              .addComponent(securityComboBoxPanel)
              .addComponent(daComboBoxPanel))
          .addComponent(cautionLabel)
          .addGap(unrelatedGap))
      );

    // In case combo boxes all hidden, also hide panel
    if (!additionalComboBoxPanel.isVisible()
        && !driveTypeComboBoxPanel.isVisible()
        && !securityComboBoxPanel.isVisible()
        && !daComboBoxPanel.isVisible())
    {
      qosPanel.setVisible(false);
    }

    return qosPanel;
  }

  /**
   * Creates candidate panel
   * @returns    Candidate panel
   */
  private JPanel createCandidatePanel()
  {
    JPanel candidatePanel = new JPanel();
    GroupLayout layout = new GroupLayout(candidatePanel);
    candidatePanel.setLayout(layout);

    // Determine which columns should be displayed
    List<Integer> columnOrder = new ArrayList<Integer>();
    columnOrder.add(0);
    columnOrder.add(1);
    if (getVolumeGroupType().getValue() == 2)
    {
      columnOrder.add(2);
    }
    columnOrder.add(3);
    columnOrder.add(4);
    columnOrder.add(5);
    if (m_IsSecuritySupported)
    {
      columnOrder.add(6);
    }
    columnOrder.add(7);

    // Create "no candidates" label
    m_NoCandidatesLabel = new JLabel(Resource.getString("STORAGE_NO_CANDIDATES"));
    m_NoCandidatesLabel.setOpaque(false);
    m_NoCandidatesLabel.setBorder(new EmptyBorder(BaseCreateStoragePanel.GAP, BaseCreateStoragePanel.GAP,
        0, BaseCreateStoragePanel.GAP));

    // Create table model
    m_CandidateTableModel = new VolumeCandidateTableModel(m_StorageArrayInfo, columnOrder);
    m_CandidateTableModel.updateData(m_Lists[0][0]);

    // Create table
    m_CandidateTable = createCandidateTable(m_CandidateTableModel);

    // Create scroll pane
    JScrollPane candidatesScrollPane = new JScrollPane(m_CandidateTable);
    
    m_HasCandidates = m_CandidateTableModel.getRowCount() > 0;

    // Layout components
    layout.setHorizontalGroup(layout.createParallelGroup()
        .addComponent(m_NoCandidatesLabel, GroupLayout.Alignment.CENTER)
        .addComponent(candidatesScrollPane));
    layout.setVerticalGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup()
            .addComponent(m_NoCandidatesLabel, GroupLayout.Alignment.CENTER)
            .addComponent(candidatesScrollPane)));
    
    return candidatePanel;
  }

  /**
   * Creates candidate table
   * @param       candidateTableModel  Candidate table model
   * @returns     Candidate table
   */
  private ObjectJTable createCandidateTable(VolumeCandidateTableModel candidateTableModel)
  {
    boolean isAdvancedDriveFormatSupported = m_StorageArrayInfo.isProductCapabilitySupported(66);

    ObjectJTable candidateTable = new ObjectJTable(candidateTableModel);

    // Configure table column and row sorting
    candidateTable.setAutoCreateRowSorter(true); // Allow user to sort rows by clicking on table header
    candidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Secure eligible drive candidate
    candidateTable.setDefaultRenderer(SecurityType.class, new EnableSecurityCellRenderer());
    candidateTable.setDefaultEditor(SecurityType.class, new EnableSecurityCellEditor());

    // Compute the column widths and row heights by the data in the table
    candidateTable.setTableRowAndColumnSizes();

    // Columns to sort and order column
    List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(2);
    sortKeys.add(new RowSorter.SortKey(1, SortOrder.DESCENDING));

    // Advanced drive format columns
    if (!isAdvancedDriveFormatSupported)
    {
      int columnLogicalSectorSize = candidateTable.convertColumnIndexToView(3);
      int columnBlockFormat = candidateTable.convertColumnIndexToView(4);
      candidateTable.hideColumn(columnLogicalSectorSize);
      candidateTable.hideColumn(columnBlockFormat);

      // Also sort by model column 4
      sortKeys.add(new RowSorter.SortKey(4, SortOrder.DESCENDING));
    }

    candidateTable.getRowSorter().setSortKeys(sortKeys);

    // Configure table dimensions
    candidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // the horizontal scroll bar will appear if needed
    candidateTable.setPreferredScrollableViewportSize(new Dimension(candidateTable.widthOfVisibleColumns(
        BaseCreateStoragePanel.VISIBLE_COLUMN_COUNT), candidateTable.getRowHeight() * BaseCreateStoragePanel.VISIBLE_ROW_COUNT));  //set the number of the row and column

    return candidateTable;
  }

  /**
   * Update table data based on current settings.  Add list of candidates to the table and select the
   * first row.  If list is empty, display 'no candidates' message.
   */
  private void updateTableData()
  {
    clearSecureEnableSelection();
    m_CandidateTableModel.updateData(getUserSelectedList());
    m_NoCandidatesLabel.setVisible(false);
    if (m_CandidateTableModel.getRowCount() > 0)
    {
      // Force the selection of the first row
      m_CandidateTable.setRowSelectionInterval(0, 0);
      m_PreviousSelectedObject = m_CandidateTable.getSelectedObjects()[0];
    }
    else
    {
      // Don't have any candidates -- display appropriate message
      if (m_HasCandidates)
      {
        // May have candidates, but didn't for user's selection
        m_NoCandidatesLabel.setText(Resource.getString("STORAGE_NO_CANDIDATES_QOS"));
      }
      else
      {
        // Have no candidates at all for this type
        m_NoCandidatesLabel.setText(getNoCandidatesString());
      }
      m_NoCandidatesLabel.setVisible(true);
    }
  }

  /**
   * Gets the list selected by the user
   * @returns     List selected by the user
   */
  private List<VolumeCandidateInfo> getUserSelectedList()
  {
    int secureSelection = m_SecureComboBox.getSelectedIndex();
    int daSelection = m_DataAssuranceComboBox.getSelectedIndex();
    return m_Lists[secureSelection][daSelection];
  }

  /**
   * Get the volume candidates based on changes to drive type (physical drive type, drive media type) combo box.
   * Update table with new candidates.
   */
  private void getNewCandidates()
  {
    final DriveTypesAndName driveTypesAndName = (DriveTypesAndName)m_DriveTypeComboBox.getSelectedObjects()[0];
    final GetVolumeCandidatesTask task = new GetVolumeCandidatesTask(m_Facade, driveTypesAndName.getPhysicalDriveType(),
        driveTypesAndName.getDriveMediaType(), getRAIDLevel(), getVolumeGroupType());
    TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, m_Parent);

    task.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent event)
      {
        if (event.getPropertyName() == "error")
        {
          m_TraceComponent.printStackTrace(Level.WARNING, (Exception)event.getNewValue());
        }
        else
        if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
          // Check for errors
          if (task.hasErrorOccurred())
          {
            return;
          }

          // Get lists
          try
          {
            m_Lists = (List<VolumeCandidateInfo>[][])task.get();
          }
          catch (Exception taskException)
          {
            // Leave the table unchanged
            return;
          }

          // Update table with new data
          updateTableData();
        }
      }
    });

    taskAction.run();
  }
  
  /**
   *  Set the secure enable column to false if the current drive group is a secure-eligible
   */
  private void clearSecureEnableSelection()
  {
    if (m_PreviousSelectedObject != null)
    {
      VolumeCandidateInfo volumeCandidateInfo = (VolumeCandidateInfo)m_PreviousSelectedObject;
      int row = m_CandidateTableModel.getRowForObject(volumeCandidateInfo);
      int column = 6;
      
      if (volumeCandidateInfo.getSecurityType().getValue() == 3)
      {
        m_CandidateTableModel.setValueAt(new Boolean(false), row, column);
      }

      m_PreviousSelectedObject = null;
    }
  }
}
