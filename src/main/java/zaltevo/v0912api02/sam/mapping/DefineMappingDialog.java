package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Dialog for defining mappings. The user will select a host group/host, a group of volumes, and a 
  * LUN, and this dialog will create the mappings.
  */
public class DefineMappingDialog
extends MappingModalDialog
implements ActionListener
{
  // Permissions constant:
  public static final int ALL_PERMISSIONS = 15;
  // Constants for combo boxes:
  static final int COMBOBOX_MAX_ROWS = 10;
  static final int FIXED_DOC_LENGTH = 3;
  StorageArrayFacade m_Facade;
  // Need pointers everywhere we might have to set the selected cluster/host in the combo:
  JComboBox m_HostsCombo;
  Object m_SelectedClient;
  ClusterInfo m_DefaultCluster;
  private StorageArrayInfo m_StorageArrayInfo;
  SortEnabledJTable m_VolumeTable;
  private VolumeTableModel m_VolumeModel;
  private JScrollPane m_VolumeScrollPane; //needed to reference it so the content pane can be revalidated
  private JButton m_AddButton, m_CloseButton;
  JComboBox m_LunComboBox;
  private JLabel m_LunComboBoxLabel;
  private String[] m_ColumnHeadings = new String[]{Resource.getString("DEFINE_MAPPING_VOLUME_NAME_COLUMN"), Resource.getString("DEFINE_MAPPING_VOLUME_ID_COLUMN")};
  private Object[] m_HostsArray;
  private Vector m_HostsVector;
  private Object m_SelectedVolume;
  int m_MaximumVisibleLUNs;
  // Extra message boxes and error reports:
  MessageBox m_LunErrorMessageBox = null;
  MessageBox m_VolumeErrorMessageBox = null;
  Vector m_VolumeVector = new Vector();
  boolean m_UndefinedMapping = false;
  boolean m_IsUndefinedMapping = false; //keep track of this for resets
  Object m_Volume;

  /**
   * Create a "define mapping" dialog for a given volume.
   * @param window Parent window.
   * @param facade Storage Array Facade for display and interaction.
   * @param storageArrayInfo Storage array info.
   * @param selectedObject Selected Host group or host.
   * @param volume Selected volume.
   * @param broker Help broker.
   */
  public DefineMappingDialog(Window window, StorageArrayFacade facade, StorageArrayInfo storageArrayInfo,
                             Object selectedObject, Object volume, HelpBroker broker)
  {
    super(window,facade);
    int frameWidth = 430; //initial dialog size
    int frameHeight = 470; 
    Object[] args = new Object[1];
    JPanel mainPanel = new JPanel(new GridBagLayout());
    JPanel centerPanel = new JPanel(new GridBagLayout());
    JPanel southPanel = new JPanel(new FlowLayout());

    m_Facade = facade;
    m_StorageArrayInfo = storageArrayInfo;
    m_SelectedClient = selectedObject;
    m_Volume = volume;
    // Set dialog title:
    setTitle(Resource.getString("DEFINE_MAPPING_DIALOG_TITLE"));
    getContentPane().setLayout(new BorderLayout());
    // Set up help button:
    if(broker != null)
    {
      broker.enableHelpKey(getRootPane(), "spwiz_add_mapping", null);
    }
    // Label for host/host group combo:
    JLabel clientComboLabel = new WorkaroundJLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
    clientComboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC")); 
    // Placeholder cluster standing for the default group:
    m_DefaultCluster = new ClusterInfo(new Cluster());
    m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));
    // Actual combo box:
    populateHostList();
    m_HostsCombo = new JComboBox(m_HostsVector);
    m_HostsCombo.setRenderer(new ClientComboRenderer()); // render the names properly
    m_HostsCombo.setMaximumRowCount(4); // don't show many
    m_HostsCombo.setSelectedIndex(0);
    clientComboLabel.setLabelFor(m_HostsCombo);
    JTextArea problemArea = new TextAreaNoFocus(centerPanel.getBackground(),
                                                Resource.getString("DEFINE_MAPPING_DIALOG_TEXT"));
    problemArea.setFont(m_HostsCombo.getFont()); // match font to other labels
    GridBagConstraints constraints = new GridBagConstraints();
    // Add constraints for banner:
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(20,20,0,20);
    addGBC(problemArea,mainPanel,constraints,0,0,1,1);
    getContentPane().add(mainPanel,BorderLayout.NORTH);
    // Add host/host group combo label:
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(20,20,0,20);
    addGBC(clientComboLabel,centerPanel,constraints,0,0,1,1);
    // Add combo box for host/host group:
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(10,20,10,200);
    addGBC(m_HostsCombo,centerPanel,constraints,0,1,1,1);
    // Add LUN label:
    m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
    args[0] = new Integer(m_MaximumVisibleLUNs - 1);
    m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"),args));
    m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_LUN_LABEL_MNEMONIC"));
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(10,20,0,20);
    addGBC(m_LunComboBoxLabel,centerPanel,constraints,0,2,1,1);
    // Add LUN combo box:
    m_LunComboBox = new WorkaroundEditableJComboBox();
    // Enable regular editing and display for combo box:
    m_LunComboBox.setEditable(true);
    m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
    m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer());
    ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
    m_LunComboBoxLabel.setLabelFor(m_LunComboBox);
    Dimension comboPrefSize = new Dimension();
    comboPrefSize.width = m_LunComboBox.getPreferredSize().width+40;
    comboPrefSize.height = m_LunComboBox.getPreferredSize().height;
    m_LunComboBox.setPreferredSize(comboPrefSize);
    // Add combo box for LUN:
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(10,20,10,300);
    addGBC(m_LunComboBox,centerPanel,constraints,0,3,1,1);
    // Add table label:
    JLabel tableLabel = new WorkaroundJLabel(Resource.getString("DEFINE_MAPPING_TABLE_LABEL"));
    tableLabel.setDisplayedMnemonic(Resource.getChar("DEFINE_MAPPING_TABLE_LABEL_MNEMONIC"));
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(10,20,0,20);
    addGBC(tableLabel,centerPanel,constraints,0,4,1,1);
    // Add table:
    m_VolumeModel = new VolumeTableModel();
    m_VolumeTable = new SortEnabledJTable(m_VolumeModel);
    m_VolumeTable.setRowSelectionAllowed(true);
    setInitialFocus(m_HostsCombo);
    // Calculate width of volume name column based on width of volume ID column:
    Dimension volIdPrefSize = m_VolumeTable.getCellRenderer(0,0).
                                getTableCellRendererComponent(m_VolumeTable, m_ColumnHeadings[1], false, false, 0, 0).
                                  getPreferredSize();
    // Size of table:
    m_VolumeTable.setPreferredScrollableViewportSize(
                    new Dimension(volIdPrefSize.width*2,volIdPrefSize.height*6));
    // Set table output (background should be white to appear editable for selecting text):
    m_VolumeTable.setBackground(UIManager.getColor("window"));
    m_VolumeTable.sizeColumnsToFit(1);
    // Remove grid:
    m_VolumeTable.setShowGrid(false);
    // Disallow multi-selection:
    m_VolumeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Add listener for selecting items from the table:
    m_VolumeTable.getSelectionModel().addListSelectionListener(new VolumeTableListener());
    m_VolumeTable.addKeyListener(new EnterKeyListener());
    JPanel tablePanel = new JPanel();
    tablePanel.setLayout(new GridLayout());
    tablePanel.setBackground(m_VolumeTable.getBackground());
    m_VolumeScrollPane = new JScrollPane(m_VolumeTable);
    tablePanel.add(m_VolumeScrollPane);
    // Associate the label with the table component:
    tableLabel.setLabelFor(m_VolumeTable);
    // Add table scroll panel:
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(10,20,30,20);
    addGBC(tablePanel,centerPanel,constraints,0,5,1,1);
    getContentPane().add(centerPanel,BorderLayout.CENTER);
    // Add buttons:
    m_AddButton = new JButton(Resource.getString("ADD"));
    m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
    m_AddButton.addActionListener(this);
    m_CloseButton = new JButton(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
    JButton helpButton = new JButton(Resource.getString("HELP"));
    helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    southPanel.add(m_AddButton);
    southPanel.add(m_CloseButton);
    southPanel.add(helpButton);
    getContentPane().add(southPanel,BorderLayout.SOUTH);
    // Enable help button:
    if(broker != null)
    {
      broker.enableHelpOnButton(helpButton, "spwiz_add_mapping", null);
    }
    CSH.setHelpIDString(helpButton, "spwiz_add_mapping");
    
    // Set next focusable components.
    m_HostsCombo.setNextFocusableComponent(m_LunComboBox);
    m_LunComboBox.setNextFocusableComponent(m_VolumeTable);
    m_VolumeTable.setNextFocusableComponent(m_AddButton);
    m_AddButton.setNextFocusableComponent(m_CloseButton);
    m_CloseButton.setNextFocusableComponent(helpButton);
    helpButton.setNextFocusableComponent(m_HostsCombo);
    // Create a listener for the escape key on the volume table:
    createEscapeListener(m_VolumeTable);
    findComboElement();

    if(volume != null)    // Need to add the "Select a host or hostgroup."-> this will
    { // always be selected with mappings form root mapping view.
      m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"),0); //add instruction string
      m_HostsCombo.setSelectedIndex(0);
    }
    else
    {  // coming from root mapping view and the user selected undefined mappings in the tree
       // need to add the "Select a host or hostgroup."-> this will remain selected if
	     // there are no undefined mappings
	     if(MappingsMenuHandler.m_UndefinedMappingsSelected)
      {
        m_UndefinedMapping = true;
        m_IsUndefinedMapping = true;
	      m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"),0); //add instruction string
        m_HostsCombo.setSelectedIndex(0);
      }
      else if(m_SelectedClient == null) // nothing selected
      {   // select default cluster
          m_SelectedClient = m_DefaultCluster;
      }
    }
    // Set the selected object.  If the user selected "Select a host or hostgroup"
	// the selectedobject will be "Select a host or hostgroup.".
	// We need to get the new selected object if the user switches views;
    m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());	
    setLunComboBoxValue();
    m_VolumeModel.reloadChoices(); 	
    // Set the selected volume for the select undefined mappings case:
    if(m_Volume != null)
    {
      findVolumeElement(m_Volume);//select the volume in the list
    }
    // Enable/disable buttons:
    setEnabledButtons();
    //Set the initial dialog size
    this.pack();
    if(this.getPreferredSize().width > frameWidth)
    {
      frameWidth = this.getPreferredSize().width + 20;
    }
    if(this.getPreferredSize().height > frameHeight)
    {
      frameHeight = this.getPreferredSize().height + 20;
    }
    m_HostsCombo.addItemListener(new ComboBoxListener());
    this.setSize(frameWidth, frameHeight);
    this.setResizable(false);
    // Make sure the initial order of vols in the table is alphbetized.
    m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN, true);
  }

  /**
   * Executes a volume mapping on a separate thread.
   */
  public void createMapping()
  {
	// Start a mapping thread:
    new DefineMappingDialogClosure(this, this).start();
  }

  /** Respond to a button press.
   * @param e Triggered event from pressing a button.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    Object[] selectedVolumes;
    boolean isMapped = false;
    Object objectToMap = null;
    MirrorProxyVolume secondaryMirrorVol = null;
    AMWConfirmationBox selectSecondaryConfirmation;
    SnapshotVolumeInfo snapshotVolume = null;

    if(source == m_AddButton)
    {
      // Get the LUN to assign the mapping to:
      if(checkEnteredLUN() == false)
      { // Don't assign the mapping if the LUN isn't valid.
        return;
      }
      //Check to see if any of the snapshot volumes are invalid. If so display a confirmation
      //that the snapshot is associated with another array.  
      selectedVolumes = m_VolumeTable.getSelectedObjects();
      if(selectedVolumes[0] instanceof AccessVolumeInfo)
      {
        objectToMap = selectedVolumes[0]; //the Access volume is not mirror.
      }
      else
      {
        objectToMap = selectedVolumes[0];
        // See if this volume is part of a mirror.
        if(((VolumeInterface)selectedVolumes[0]).getVolumeType() == 0)
        {
          secondaryMirrorVol = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)selectedVolumes[0]);
    	  // If there are multiple mappings to the volume, must remove all of them
          if( ((VolumeInterface)selectedVolumes[0]).hasVolumeRole(3) )
    	  {
    	    isMapped = true;
    	  }
        }
        if(((VolumeInterface)selectedVolumes[0]).getVolumeType() == 3)
        {
          snapshotVolume = (SnapshotVolumeInfo)selectedVolumes[0];
          	  // If there are multiple mappings to the volume, must remove all of them
            if( ((VolumeInterface)selectedVolumes[0]).hasVolumeRole(3) )
      	  {
      	    isMapped = true;
      	  }
        }
      }
      // Secondary mirror volumes and invalid snapshots need a confirmation first.
      if(secondaryMirrorVol != null && secondaryMirrorVol.getLocalRole().getValue() == 1)
      {
        selectSecondaryConfirmation = new AMWConfirmationBox(this, 
                      Resource.getString("SELECTED_SECONDARY_TITLE"),
                      Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                      3, 7,
                      10, m_Facade);
        selectSecondaryConfirmation.setActionListener(new AddConfirmation(selectSecondaryConfirmation));
        selectSecondaryConfirmation.setVisible(true);
        //display the Add Secondary mirror confirmation message -> on yes the mapping is created
        //by the confirmation listener.
      }
      else if(snapshotVolume !=null && (!(snapshotVolume.getBaseVolumeInfo() instanceof VolumeInfo) ||
                !(snapshotVolume.getRepositoryVolumeInfo() instanceof VolumeInfo)))
      { //the snapshot image is not valid - display the snapshot
        //warning confirmation message. 
 
        AMWConfirmationBox secondarySnapshotConfirmation = new AMWConfirmationBox(this, 
            Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
            Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
            3, 7,
            10, m_Facade);
        secondarySnapshotConfirmation.setActionListener(new AddConfirmation(secondarySnapshotConfirmation));
        secondarySnapshotConfirmation.setVisible(true);
      }
 
      else if(isMapped == true)
      {
    	//put up a confirmation dialog for this volume
    	displayMappingTargetVolumeDialog(objectToMap);
      }
      else
      {
       	m_CloseAfterOperation = false;
       	showBusyWindow();
       	createMapping();
       	setInitialFocus(m_HostsCombo);
      }
    }
    else if(source == m_CloseButton)
    {
      // Close dialog:
      dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Display a confirmation message before mapping a volume copy target.
   * @param volume Volume to be mapped.
   */
  public void displayMappingTargetVolumeDialog(Object volume)
  {
	Object[] argArray = new Object[1];

	Object sourceObject = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)volume).getSymbolReference())[0].getSourceObjectInfo();
    if(sourceObject != null)
    {
      argArray[0] = ((VolumeInterface)sourceObject).getDisplayLabel();
    }
    else
    {
      argArray[0] = Resource.getString("UNKNOWN");
    }
	   
    MessageBox mappingTarget = new MessageBox(this,
            Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
            MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), argArray),
            2,
            8,
            11);
    mappingTarget.addWindowListener(new DefineMappingDialogClosure2(this));
    mappingTarget.setVisible(true);
  }
  
  /** Take action once the mapping operation returns.
    */	
  public void done()
  {
    // Reset the data elements in this class.
    AccessVolumeInfo accessVolume;
    VolumeInfo[] volumes;
    SnapshotVolumeInfo[] snapshots;
    // These variables hold info for setting up the host combo box after the model has been updated.
    // This information is used to attempt to put the host combo box back into the same state prior
    // to the operation.  The specific host/hostgroup object can't be counted on to be the same,
    // so the references are used to match them up.
    ManagementObjectReference selectedHostOrHostGroupRef = null;
    ManagementObjectReference selectedLUN = null;

    if(m_CloseAfterOperation == false)
    {
      // Get the current references to the updated mappings. These values are used to find the new 
      //equivilant value in the map list.  Capture these for all situtations.
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
      volumes = m_StorageArrayInfo.getVolumeInfos();
      snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
      accessVolume = m_StorageArrayInfo.getAccessVolumeInfo();

      // The selected volume object must be taken from the updated storage array info.
      if(m_Volume instanceof VolumeInfo )
      {
        ManagementObjectReference volumeRef = ((VolumeInfo)m_Volume).getReference();
        for(int volIndex = 0; volIndex < volumes.length; volIndex++)
        {
          if(volumeRef.equals(volumes[volIndex].getReference()))
          {
            m_Volume = volumes[volIndex];
            break;
          }//break to next volume to search for new volume
        }//for all volumes
      }//if volume was the selected item
      else if(m_Volume instanceof SnapshotVolumeInfo)
      {
        ManagementObjectReference snapshotRef = ((SnapshotVolumeInfo)m_Volume).getReference();
        for(int snapshotIndex = 0; snapshotIndex < snapshots.length; snapshotIndex++)
        {
          if(snapshotRef.equals(snapshots[snapshotIndex].getReference()))
          {
            m_Volume = snapshots[snapshotIndex];
            break;
          }//break to next snapshot to search for new snapshot
        }//for all snapshots
      }
      else if(m_Volume instanceof AccessVolumeInfo)
      {
        m_Volume = accessVolume;
      }
      populateHostList();
      m_VolumeTable.clearSelection();//reset the table
      //Get the reference of the currently selected host or host group
      if(m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
      {
        //Compare the list item to the default instead of just the id.
        if(m_HostsCombo.getSelectedItem() != m_DefaultCluster )
        { //The cluster is not the default.. so get the data.
          selectedHostOrHostGroupRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference(); 
        }
      }
      else if(m_HostsCombo.getSelectedItem() instanceof HostInfo)
      {
        selectedHostOrHostGroupRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
      }
      // Now find the equivilant item in the new host vector.
      for (int index=0;index < m_HostsVector.size();index++)
      { // Look for the new equivilant item and set it as the new selected host/hg
        if(m_HostsVector.elementAt(index) instanceof ClusterInfo)
        {
          if(m_HostsVector.elementAt(index) ==  m_DefaultCluster )//m_DefaultCluster is a special case
          {
            m_SelectedClient = m_DefaultCluster;
          }
          else if( selectedHostOrHostGroupRef != null && selectedHostOrHostGroupRef.
                   equals(((ClusterInfo)m_HostsVector.elementAt(index)).getReference() ))
          {
            m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(index);
            break;
          } //break and find m_SelectedClient in map
        }//for each new host group
        else if(m_HostsVector.elementAt(index) instanceof HostInfo) //Not host group but a host
        {
          if( selectedHostOrHostGroupRef != null && selectedHostOrHostGroupRef.
              equals(((HostInfo)m_HostsVector.elementAt(index)).getReference()))
          {
            m_SelectedClient = (HostInfo)m_HostsVector.elementAt(index);
            break;
          }//if idReference equal
        }//if host is selected  
      }//for each host in the map
      setLunComboBoxValue();   // may be at top level, system, or a real host or hostgroup
      // the table models get reloaded so the table reflects the new mappings.
      if(m_UndefinedMapping == false)
      {
        m_Volume = null;
        m_VolumeModel.reloadChoices();
      }
      // Enable/disable buttons:
	  setEnabledButtons();
	  m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN,true);
    }//if close when thread was finished is false 
    super.done();
  }

  /** Take action based on an exception stemming from threaded operations.
   * @param e Exception caught by the thread using this modal dialog.
   */
  public void handleException(Exception e)
  {
	/* for a management operation failed exception with error code 65 -> select 
	   "Select a host or Host Group" in the combo */ 	   
	if( e instanceof ManagementOperationFailedException &&
		((ManagementOperationFailedException)e).getJALReturnCode().getValue() ==
		65) //set to "Select a host"
	{
	  if(m_HostsCombo.getItemAt(0).equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")) == false)		
	  {
		m_HostsCombo.insertItemAt(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING"),0); //add instruction string
	  }
	  m_HostsCombo.setSelectedIndex(0);
	}
	super.handleException(e);
	
  }
  
  /** Dispose of this dialog.
   */
  public void dispose()
  {
	  super.dispose();
  }
  
  /** Add a component to the dialog as configured in the GridbagConstraints object.
    * @param component Component to add to dialog.
    * @param panel Panel shown in this dialog.
    * @param gbc GridBagConstraints object.
    * @param gridx Column where component will be added. (Zero-indexed.)
    * @param gridy Row where component will be added. (Zero-indexed.)
    * @param gridwidth Number of columns the component should occupy.
    * @param gridheight Number of rows the component should occupy.
    */
  private void addGBC(Component component,JPanel panel,GridBagConstraints gbc,int gridx,int gridy,
                      int gridwidth,int gridheight)
  {
    gbc.gridx = gridx; //define grid coordinates
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth; //define cell span
    gbc.gridheight = gridheight;
    panel.add(component,gbc); //add the component to the panel
  }
  
  /** Populate the list of hosts for the combo box.
    */
  private void populateHostList()
  {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    // Set up the array and corresponding vector for the host combo box:
    m_HostsArray = new Object[storageArrayInfo.getClusterInfos().length +
                              storageArrayInfo.getHostInfos().length + 1];
    m_HostsVector = new Vector(storageArrayInfo.getClusterInfos().length +
                               storageArrayInfo.getHostInfos().length + 1);
    m_HostsArray[0] = m_DefaultCluster;
    m_HostsVector.insertElementAt(m_DefaultCluster,0);
    int clusterStart = 1;
    for(int clusterIndex=0; clusterIndex<storageArrayInfo.getClusterInfos().length; clusterIndex++)
    {
      m_HostsArray[clusterIndex+clusterStart] = storageArrayInfo.getClusterInfos()[clusterIndex];
    }
    // Sort the host groups within their portion of the array:
    StringSorter.sortArraySubset(m_HostsArray,clusterStart,
                                 storageArrayInfo.getClusterInfos().length+clusterStart,
                                 new CompareInterface()
                                 {
                                   public int compareObjects(Object obj1,Object obj2)
                                   {
                                     return((ClusterInfo)obj1).getClusterLabel().compareTo((((ClusterInfo)obj2).getClusterLabel()));
                                   }
                                 });
    
    // copy the new list back into the combo box vector
    for(int index=0; index<storageArrayInfo.getClusterInfos().length; index++)
    {
      m_HostsVector.addElement( m_HostsArray[index+clusterStart]);
    }	

    //sort and set up the portion of the array for the hosts:
    int hostsStart = storageArrayInfo.getClusterInfos().length + clusterStart;
    for(int hostIndex=0; hostIndex<storageArrayInfo.getHostInfos().length; hostIndex++)
    {
      m_HostsArray[hostIndex+hostsStart] = storageArrayInfo.getHostInfos()[hostIndex];
    }
    // Now sort the hosts:
    StringSorter.sortArraySubset(m_HostsArray,hostsStart,
                                 storageArrayInfo.getHostInfos().length+hostsStart,
                                 new CompareInterface()
                                 {
                                   public int compareObjects(Object obj1,Object obj2)
                                   {
                                     return((HostInfo)obj1).getHostLabel().compareTo(((HostInfo)obj2).getHostLabel());
                                   }
                                 });
	// copy the new list back into the combo box vector	
	for(int index=0; index<storageArrayInfo.getHostInfos().length; index++)
	{
	  m_HostsVector.addElement(m_HostsArray[index+hostsStart]);
	}
  }
 
  /** Find the correct element in the host list combo box.
    */
  private void findComboElement()
  {
    boolean found = false;
    int comboPosition;
    int minPosition;
    int maxPosition;
    ManagementObjectReference selectedRef = null;
    int number;
    int type;
    
    if( m_SelectedClient == null)
    {
      m_HostsCombo.setSelectedIndex(0);
      return;//there was nothing there...so no selection can be made
    }	    
    minPosition = 1;
    if( m_SelectedClient instanceof ClusterInfo)
    {
      selectedRef = ((ClusterInfo)m_SelectedClient).getReference();
      minPosition = 1; //defaultCluster is listed first
      number = m_Facade.getStorageArrayInfo().getClusterInfos().length;
      type = 1;
    }
    else
    {
      selectedRef = ((HostInfo)m_SelectedClient).getReference();
      minPosition = m_Facade.getStorageArrayInfo().getClusterInfos().length + minPosition;
      number = m_Facade.getStorageArrayInfo().getHostInfos().length;
      type = 2;
    }
    maxPosition = number + minPosition;
    //m_DefaultCluster is 0, so start looking at 1
    for(comboPosition = minPosition; comboPosition < maxPosition; comboPosition++)
    {
      switch(type)
      {
        case 1: //host groups
        {
          if( selectedRef.equals(((ClusterInfo)m_HostsCombo.getItemAt(comboPosition)).
              getReference()) )	
          {
            found = true;
          }
          break;
        }
        case 2: //hosts
        {
          if( selectedRef.equals(((HostInfo)m_HostsCombo.getItemAt(comboPosition)).
              getReference()) )	
          {
            found = true;
          }  
          break;
        }
      }// end switch
      if( found == true)
      { //Once the position is found, set the combo box to that value
        m_HostsCombo.setSelectedIndex(comboPosition);
        break;
      }
    }
  }

  /** Find the correct element in the volume table.
    */
  private void findVolumeElement(Object volume)
  {
    Object[] oneObject = new Object[1];
    if(m_VolumeTable.getRowCount() == 0)
    {
      return;
    }
    oneObject[0] = volume;
    m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN,true);
    //find the item in the table and set the row to be selected
    int trueRow = m_VolumeModel.getRowForObject(volume);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        m_VolumeTable.setSelectedObjects(oneObject);
        m_VolumeTable.scrollRectToVisible(m_VolumeTable.getCellRect(trueRow,
                                                      VolumeTableModel.CAPACITY_COLUMN,true));
      }
    });
  }
  
  /** Get a list of valid volumes for the selected host or host group.
   *  @return a vector of volumes that valid for mapping.
    */
  private Vector getValidVolumes()
  {
    Vector VolumeList = new Vector();
    VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
    //Get the maximum number of mappings allowed
    int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
    boolean hasMapping =false;
    boolean hasVolume =false;
    boolean validMapping = false;
    for (int volumeIndex = 0;volumeIndex<volumes.length; volumeIndex++)
    {
       if(volumes[volumeIndex].getPerms().getMapToLUN() == true &&
          volumes[volumeIndex].getNumMappings() < maxMappings   )
       { //Get the Host group or host definitions and make sure the volume does not exist in 
         //something that may have dependencies.
         if(m_SelectedClient instanceof HostInfo)
         {
           validMapping = checkValidVolumesInHostForHost(volumes[volumeIndex]) ||
                          checkValidVolumesInHGForHost(volumes[volumeIndex]);
           if(validMapping == false)
           {//if the volume is not in the any mapping chain then add it to the list
             VolumeList.addElement(volumes[volumeIndex]);
           }
         }//if client is a host          
         else if(m_SelectedClient instanceof ClusterInfo)
         {
           if(m_SelectedClient == m_DefaultCluster)
           { //make sure that the volume is not in the default group....
             validMapping = checkValidVolumesInDefaultGroup(volumes[volumeIndex]);
             if(validMapping == false)
             {//if the volume is not in the any mapping chain then add it to the list
               VolumeList.addElement(volumes[volumeIndex]);
             }
           }
           else
           {//Get the group mappings and the individual mappings for the host
             validMapping = checkValidVolumesInHGForHG(volumes[volumeIndex]) ||
                            checkValidVolumesInHostForHG(volumes[volumeIndex]);
             if(validMapping == false)
             {//if the volume is not in the any mapping chain then add it to the list
               VolumeList.addElement(volumes[volumeIndex]);
             }//if the volume is not in the hostGroup mapping chain then add it to the list
           }
         }//if client is a hostGroup
       }// if can be mapped
    }//for each volume
    return(VolumeList);
  }//getValidVolumes

  /** Check to see if a volume currently exists in the Default Host Group.
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is already mapped there
    */
  private boolean checkValidVolumesInDefaultGroup(Object volume)
  {
    int mappingIndex = 0;
    return(checkMappings(LunMappingInfo.getDefaultMappings(m_StorageArrayInfo),
                         volume));
  }

  /** Check to see if a volume currently exists in the Host mapping chain if the host is the selected item.
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is already mapped there
    */
  private boolean checkValidVolumesInHostForHost(Object volume)
  {
    int mappingIndex = 0;
    return(checkMappings(((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo),
                         volume));
  }
  
  /** Check to see if a volume currently exists in the HostGroup mapping chain for a host
   *  as the selected item. The Hostgroup mappings must be checked
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is already mapped there
    */
  private boolean checkValidVolumesInHGForHost(Object volume)
  {
    LunMappingInfo[] mappings = null;
    boolean foundMapping = false;
    if( ((HostInfo)m_SelectedClient).getClusterInfo() != null)
    {
      mappings = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
      foundMapping = checkMappings(mappings, volume);
    }
    return(foundMapping);
  }
  
  /** Check to see if a volume currently exists in the mapping chain of a hostGroup
   *  being used as the selected item. The Hostgroup mappings must be checked
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is already mapped there
    */
  private boolean checkValidVolumesInHGForHG(Object volume)
  {
    int mappingIndex = 0;
    return(checkMappings(((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo),
              volume));
  }
  /** Check to see if a volume currently exists in the host mapping chain for each host of a HostGroup
   *  as the selected item. Check the host mappings.
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is already mapped there
    */
  private boolean checkValidVolumesInHostForHG(Object volume)
  {
    boolean foundMapping = false;
    for(int hostIndex =0; hostIndex< ((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); hostIndex++)
    {
      foundMapping = checkMappings(((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo,hostIndex).getMappings(m_StorageArrayInfo),volume);
      if(foundMapping == true)
      {//if the foundMapping is true then don't add the volume to the list of possible volumes to use.
        //just stop checking and return.
        break;
      }
    }
    return(foundMapping);
  }
  
  /** Check to see if the volume currently exists in the mappings for the client. The mappings must be 
   *  for the actual mapping host or hostGroup. This is used in multiple places so it is needed as a helper
   *  method to reduce duplicate code.
   *  @param mappings - the mappings that are to be checked.
   *  @param volume - volume or snapshot that is to be MAPPED!
   *  @return boolean true if the volume is found in the mappings
    */
  private boolean checkMappings(LunMappingInfo[] mappings, Object volume)
  {
    boolean foundMapping = false;
    ManagementObjectReference volumeRef = null;
    if( volume instanceof VolumeInfo)
    {
      volumeRef = ((VolumeInfo)volume).getReference();
    }
    else if(volume instanceof SnapshotVolumeInfo)
    {
      volumeRef = ((SnapshotVolumeInfo)volume).getReference();
    }
    //Check all of the mappings for the passed group of mappings to see if the volume
    //exists in the list of mappings.
    for(int mappingIndex = 0; mappingIndex < mappings.length; mappingIndex++ )
    {
      if(mappings[mappingIndex].getMappingType() == 1)
      { //have to check for volumes
         if( mappings[mappingIndex].getVolumeInfo().getReference().equals(volumeRef) )
        {
          foundMapping = true;
          break;
        }
      }
      else if(mappings[mappingIndex].getMappingType() == 3)
      {
        if(mappings[mappingIndex].getSnapshotVolumeInfo().getBaseVolumeInfo() instanceof VolumeInfo &&
           mappings[mappingIndex].getSnapshotVolumeInfo().getRepositoryVolumeInfo() instanceof VolumeInfo)
        {
          if(mappings[mappingIndex].getSnapshotVolumeInfo().getReference().equals(volumeRef))
          {
            foundMapping = true;
            break;
          }
        }
      }
    }
    return(foundMapping);
  }
  
  /** Get a list of valid snapshots for the selected host or host group.
   *  @return a vector of valid snapshots.
    */
  private Vector getValidSnapshots()
  {
    Vector snapshotList = new Vector();
    SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
    //Get the maximum number of mappings allowed
    int maxMappings = MappingView.getMaxGUIMappingsPerVolume();
    boolean hasMapping =false;
    boolean hasSnapshot =false;
    boolean validMapping = false;
    for (int snapshotIndex = 0;snapshotIndex<snapshots.length; snapshotIndex++)
    {
       if(snapshots[snapshotIndex].getPerms().getMapToLUN() == true &&    
          snapshots[snapshotIndex].getNumMappings() < maxMappings)
       { //now check to see if there is any mapping for the volume in the hostgroups or hosts.
         //Get the Host group or host definitions.
         //Make sure the snapshot does not exist in 
         //something that may have dependencies. Call the same helper functions used for volumes.
         if(m_SelectedClient instanceof HostInfo)
         {
           validMapping = checkValidVolumesInHostForHost(snapshots[snapshotIndex]) ||
                          checkValidVolumesInHGForHost(snapshots[snapshotIndex]);
           if(validMapping == false)
           {//if the volume is not in the any mapping chain then add it to the list
             snapshotList.addElement(snapshots[snapshotIndex]);
           }
         }//if client is a host          
         else if(m_SelectedClient instanceof ClusterInfo)
         {
           if(m_SelectedClient == m_DefaultCluster)
           { //make sure that the volume is not in the default group....
             validMapping = checkValidVolumesInDefaultGroup(snapshots[snapshotIndex]);
             if(validMapping == false)
             {//if the volume is not in the any mapping chain then add it to the list
               snapshotList.addElement(snapshots[snapshotIndex]);
             }
           }
           else
           {//Get the group mappings and the individual mappings for the host
             validMapping = checkValidVolumesInHGForHG(snapshots[snapshotIndex]) ||
                            checkValidVolumesInHostForHG(snapshots[snapshotIndex]);
             if(validMapping == false)
             {//if the volume is not in the any mapping chain then add it to the list
               snapshotList.addElement(snapshots[snapshotIndex]);
             }//if the volume is not in the hostGroup mapping chain then add it to the list
           }
         }//if client is a hostGroup
       }// if can be mapped
    }//for each volume
    return(snapshotList);
  }//getValidSnapshots

  /** Load the LUN combo box with the LUNs that are allowed for the selected client.
    * Already mapped LUNs (including default LUN mappings of the access volume) are removed
    * from the list.
    */
  private void setLunComboBoxValue()
  {
    Object[] args = new Object[1];
    int previousLUNs = m_MaximumVisibleLUNs;
    m_LunComboBox.removeAllItems(); //reset the contents of the combo
    if( m_HostsCombo.getSelectedItem().toString().equals(
        Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")) )
    {
      return;
    }

    if(m_SelectedClient instanceof ClusterInfo)
    {//Get the hostgroup or the root mapping view -  all individual host mappings
      if(m_SelectedClient == m_DefaultCluster)
      {
        // The default group uses the restricted LUN count of the default host type.
        m_MaximumVisibleLUNs = m_StorageArrayInfo.getHostSpecificVals()[m_StorageArrayInfo.
                               getDefaultHostPortTypeIndex()].getMaxRestrictedLUNs();  
        // Load the possible LUN values:
        for(int index=0;index<m_MaximumVisibleLUNs;index++)
        {
          m_LunComboBox.addItem(new Integer(index));
        }
        setLunValueForDefaultGroup(); // remove any luns in use by default mappings
      }//if is the default group
      else
      {
        // There are 3 places to check for managed vs non-managed lun mapping:
        // 1. If the host is a member of a group
        // 2. If host is not a cluster but is specific to a given host type
        // 3. If the hostgroup is specific to a given host type.
        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (ClusterInfo)m_SelectedClient);
        // Load the possible LUN values:
        for(int index=0;index<m_MaximumVisibleLUNs;index++)
        {
          m_LunComboBox.addItem(new Integer(index));
        }
        setLunValueInHGForHG();  // hg mappings
        setLunValueInHostsForHG(); // individual host mappings
        //Now check #3 if the hostgroup is specific to a host type.
        if(((ClusterInfo)(ClusterInfo)m_SelectedClient).getIsSAControlled())
        {
          LunMappingInfo [] lunMapping = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);
          for(int index=0; index<lunMapping.length; index++)
          {
            if(lunMapping[index].getAccessVolumeInfo() != null)
            {
              removeLunsFromLunComboBox(lunMapping,index); 
            }//if SA access vol
          }//for each host type default entry
        }
      }// if not default group
    }//if selected host is a hostGroup
    else if(m_SelectedClient instanceof HostInfo)
    {
      m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (HostInfo)m_SelectedClient);
      // Load the possible LUN values:
      for(int index=0;index<m_MaximumVisibleLUNs;index++)
      {
        m_LunComboBox.addItem(new Integer(index));
      }
      // Get the host specific mappings for #1
      setLunValueInHostForHost();  // host mappings

      // Now check for the host group of the host
      Cluster hostGroup = ((HostInfo)m_SelectedClient).getClusterInfo();
      if(hostGroup != null)
      {//get the hostgroup info and the hostInfo
        setLunValueInHGForHost();  //hostGroup mappings for the selected host
        if(hostGroup.getIsSAControlled())
        {
          LunMappingInfo [] lunMapping = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);
          for(int index=0; index<lunMapping.length; index++)
          {
            if(lunMapping[index].getAccessVolumeInfo() != null)
            {
              removeLunsFromLunComboBox(lunMapping,index); 
            }//if SA access vol
          }//for each host type default entry
        }
      }//if the host is in a hostGroup
      else if( ((HostInfo)m_SelectedClient).getIsSAControlled())
      {
        // This is for the case where the host is NOT a member of a hostGroup 
        LunMappingInfo [] lunMapping = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);
        for(int index=0; index<lunMapping.length; index++)
        {
          if(lunMapping[index].getAccessVolumeInfo() != null)
          {
            removeLunsFromLunComboBox(lunMapping,index); 
          }//if SA access vol
        }//for each host type default entry
      }
    }//if hosts are selected
    if( previousLUNs != m_MaximumVisibleLUNs)
    {
      args[0] = new Integer(m_MaximumVisibleLUNs - 1);
      m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("DEFINE_MAPPING_LUN_LABEL"),args));
    }
  }//setLUNComboBoxValue

  /** Helper method to remove the luns used on the default host group from the lun combo box.
   */
  private void setLunValueForDefaultGroup()
  {
    LunMappingInfo[] defaultHostGroupLunMappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
    // Now remove the already used LUNs:
    for(int index=0; index<defaultHostGroupLunMappings.length; index++)
    {
      removeLunsFromLunComboBox(defaultHostGroupLunMappings,index);
    }
  }
 
  /**Helper method to remove the luns used on the given hostGroup for the lun combo box.
   */
  private void setLunValueInHGForHG()
  {
    LunMappingInfo[] mappings = ((ClusterInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    for(int index=0; index<mappings.length; index++)
    {
      removeLunsFromLunComboBox(mappings,index); 
    }//for each mapping on the hg definition in the storage array
  }
  
  /**Helper method to remove the luns used on each of the hosts of a hostgroup from the lun combo box.
   */
  private void setLunValueInHostsForHG()
  {
    LunMappingInfo[] mappings;
    int hostIndex = 0;
    for(hostIndex=0; hostIndex<((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); hostIndex++)
    {//get each hostInfo and get the mappings for that host from the storage array
      mappings = ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo,hostIndex).getMappings(m_StorageArrayInfo);
      // Now remove the already used LUNs:
      for(int index=0; index<mappings.length; index++)
      {
        removeLunsFromLunComboBox(mappings,index); // remove these from the lun combo.
      }//for each array mapping on the host def in the storage array
    }//for each host of the hostGroup
  }
  
  /**Helper method to remove the luns used on the given host from the lun combo box. This only takes 
   * into account the mappings associated with a hostgroup
   */
  private void setLunValueInHGForHost()
  {
    LunMappingInfo[] mappings = ((HostInfo)m_SelectedClient).getClusterInfo().getMappings(m_StorageArrayInfo);
    for(int index=0; index<mappings.length; index++)
    {
      removeLunsFromLunComboBox(mappings,index); 
    }//for each mapping on the hg definition in the storage array
  }
  
  /**Helper method to remove the luns used on the given host from the lun combo box. This only takes
   * into account the host specific mappings that is ONLY associated with the host.
   */
  private void setLunValueInHostForHost()
  {
    LunMappingInfo[] mappings;
    mappings = ((HostInfo)m_SelectedClient).getMappings(m_StorageArrayInfo);
    // Now remove the already used LUNs:
    for(int index=0; index<mappings.length; index++)
    {
      removeLunsFromLunComboBox(mappings,index); // remove from the combo box
    }
  }
 
  /**Helper method to remove the luns used on the given host from the lun combo box.
   * @param mappings used to determine which lun to remove from the combo box.
   * @param mappingIndex of the specific lun to be removed from the list.
   */
  private void removeLunsFromLunComboBox(LunMappingInfo[] mappings, int mappingIndex )
  {
    int size = m_LunComboBox.getItemCount();
    if(mappings[mappingIndex].getLun() <= ((Integer)m_LunComboBox.getItemAt(size - 1)).intValue() )
    {//remove this LUN from the list 
      for(int listIndex = 0; listIndex < size; listIndex++)
      {
        if(Integer.parseInt(m_LunComboBox.getItemAt(listIndex).toString()) == mappings[mappingIndex].getLun())
        {
          m_LunComboBox.removeItem((m_LunComboBox.getItemAt(listIndex)));
          break;
        }// if found in the combo list
      }//for all values in the box
    }//if the lun for this mapping is in the box - remove it from the box
  }
 
  /** Enable or disable buttons based on whether a table element has been selected.
    */
  private void setEnabledButtons()
  {
    // There needs to be 1 selected item, a valid host -> Select a host... or a host will give
    // a > -1 value for getSelectedIndex
    if(m_VolumeTable.getSelectedRow() > -1 && m_HostsCombo.getSelectedIndex() > -1 &&
      m_LunComboBox.getItemCount() > 0)
    {
      if(m_VolumeTable.getSelectedRowCount() > 1)
      {
        // Don't enable the Add button if multiple volumes are selected:
        m_AddButton.setEnabled(false);
      }
      else if(m_HostsCombo.getSelectedItem().toString().equals(
        Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
      {
    	//disable the add button if "Select Host ..." is selected	 
    	m_AddButton.setEnabled(false);
      }
      else
      {
        m_AddButton.setEnabled(true);
      }
    }
    else
    {
	  // Disable when nothing is selected.
      m_AddButton.setEnabled(false);	
    }
  }
  
  /** Check the entered/selected LUN against the list of LUNs added.
    */
  private boolean checkEnteredLUN()
  {
    // Check to see if the entry was valid - the caller will deal with switching back to the list and
    // re-enabling the appropriate button itself.
    int enteredLUN = -1;
    int maxLUN = m_MaximumVisibleLUNs-1;
    int index = 0;
    boolean isNewLUN = false;
    Object[] args = new Object[1];
    boolean returnValue = true;
    String alertMessage = "";
    
    try 
    {
      enteredLUN = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
    }
    catch(NumberFormatException e)
    {
      // Got a bad value:
      args[0] = String.valueOf(maxLUN);
      alertMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"),args);
      returnValue = false;
    }
    if(returnValue == true && (enteredLUN < 0 || enteredLUN > maxLUN))
    {
      // Got a bad value:
      args[0] = String.valueOf(maxLUN);
      alertMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"),args);
      returnValue = false;
    }
    // We got a good value, make sure it is one that's okay to apply:
    if(returnValue==true)
    {
      for(index=0; index < m_LunComboBox.getItemCount(); index++)
      {
        if(Integer.parseInt(m_LunComboBox.getItemAt(index).toString()) == enteredLUN)
        {
          isNewLUN = true; // It's a new LUN!
          break;
        }
      }
      if(isNewLUN == false)
      {
        // It's a LUN already added:
        if(m_LunComboBox.getItemCount() > 0)
        {
          args[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()) );
          m_LunComboBox.setSelectedIndex(0);
          alertMessage = MessageFormat.format(Resource.getString("LUN_IN_USE"),args);
        }
        else
        {
          // The combo box is empty - no LUNs are available.
          alertMessage = Resource.getString("NO_LUNS_AVAILABLE");	
        }//if the count is zero
        returnValue = false;
      }//if the lun is in use
    }//if a good value was entered.
    if(returnValue == false)
    {
      MessageBox lunMessage = new MessageBox(this,SamResource.getGlobalString("ERROR"),
        alertMessage, 18,4,
        10);
      lunMessage.setVisible(true);
    }
    return returnValue;
  }

  /** Get the operation string.
   *  @return Operation string.
    */
  protected String getOperationString()
  {
	  return Resource.getString("DEFINE_MAPPING_DIALOG_OP_MESG");
  }

  /**
   * Respond to changes in the host combo box selection. When the selection changes, all of the
   * contents need to be cleared, and then update the contents of the LUN and Volume combo boxes
   * according to the new selection.
   */
  final class ComboBoxListener
  implements ItemListener
  {
    /**
     * Respond to changes in the host combo box selection. When the selection changes, all of the
     * contents need to be cleared, and then update the contents of the LUN and Volume combo boxes
     * according to the new selection. Note that we only act on SELECTED item events.
     * @param e Event (change in the combo box selection).
     */
    public void itemStateChanged(ItemEvent e)
    {
      ManagementObjectReference LUNRef = null;
      // Ignore changes not to the selection state:
      if(e.getStateChange() != ItemEvent.SELECTED)
      {
    	return;
      }
      
      if( m_HostsCombo.getSelectedItem() == m_DefaultCluster)
      {
        m_SelectedClient = m_DefaultCluster;
      }
      else if( m_HostsCombo.getSelectedItem() instanceof ClusterInfo)
      {
        LUNRef = ((ClusterInfo)m_HostsCombo.getSelectedItem()).getReference();
      }
      else if( m_HostsCombo.getSelectedItem() instanceof HostInfo)
      {
        LUNRef = ((HostInfo)m_HostsCombo.getSelectedItem()).getReference();
      }
      // Now set LUNref in the new vector
      for (int ref = 0; ref< m_HostsVector.size(); ref++)
      { // Reset the new value in the new selected host/hg
	    if(m_HostsVector.elementAt(ref) == m_DefaultCluster)//m_DefaultCluster is a special case
	    {
	      m_SelectedClient = m_DefaultCluster;
	    }
	    else if( m_HostsVector.elementAt(ref) instanceof ClusterInfo)
	    {
	      if( LUNRef != null && 
	          LUNRef.equals( ((ClusterInfo)m_HostsVector.elementAt(ref)).getReference() ))
	      {
            m_SelectedClient = (ClusterInfo)m_HostsVector.elementAt(ref);
            break;
		  } //break and find m_SelectedClient in map 
		}//if it is a host group
	    else if( m_HostsVector.elementAt(ref) instanceof HostInfo)
	    {
		  if( LUNRef != null &&
		      LUNRef.equals(((HostInfo)m_HostsVector.elementAt(ref)).getReference()))
		  {
		    m_SelectedClient = (HostInfo)m_HostsVector.elementAt(ref);
		    break;
		  }//if idReference equal 	
		}//for each new host		
	  }// for		
      setLunComboBoxValue();
      m_VolumeTable.clearSelection(); //reset the table
      if(m_UndefinedMapping == false)//only need to reload the data is there are visible mappings
	  { m_VolumeModel.reloadChoices();
	  }
      if(m_Volume != null)   // explicitly set to be selected and visible in the table
      {
	    findVolumeElement(m_Volume);
      }
      //if this is a select a default host Info
	  if(m_IsUndefinedMapping == true && m_HostsCombo.getSelectedItem() != null && 
		 (m_HostsCombo.getSelectedItem().toString()).equals(
	     Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")) )
      {
	      m_VolumeModel.setVolumeForUndefinedMappings();
      }
      setEnabledButtons();
      //make sure the table is sorted alphabetically after the data is reloaded.
      m_VolumeTable.setSortOnColumn(VolumeTableModel.VOLUME_NAME_COLUMN,true);
    }
  }
  
  /**
   * Respond to changes in the table of volumes by tracking the selected volume.
   */
  final class VolumeTableListener
  implements ListSelectionListener
  {
    /**
     * Respond to changes in the table of volumes. Note that some events
     * generated here don't actually have a valid selection yet. We can ignore these events.
     * @param event Event (change in volume selection).
     */
    public void valueChanged(ListSelectionEvent event)
    {
	  // Get the selection from the table:
      Object[] selectedItems = m_VolumeTable.getSelectedObjects();
	  // For an invalid selection:
	  if(selectedItems.length == 0)
	  {
	    // Clear the selected Volume:
	    m_SelectedVolume = null;
	    setEnabledButtons();
	    return;
	  }
	  // For a valid selection:
      m_SelectedVolume = selectedItems[0];
      // enable/disable buttons:
      setEnabledButtons();
    }
  }
  
  /**
   * Provide the volume list for the table.
   */
  class VolumeTableModel
  extends SortEnabledTableModel
  {
	public static final int VOLUME_NAME_COLUMN = 0;
	public static final int CAPACITY_COLUMN = 1;
    // Create the model:
    VolumeTableModel()
    {
    }
  
    // How many columns?
    public int getColumnCount()
    {
      return m_ColumnHeadings.length;
    }

    // What is the class of a column?
    public Class getColumnClass(int column)
    {
      switch(column)
      {
        case VOLUME_NAME_COLUMN:
        {
          return String.class;
        }
        case CAPACITY_COLUMN: //fall through
        default:
        {
          return String.class;
        }
      }
    }

    // What is the value of an item in the table?
    public Object getColumnAt(Object obj, int column)
    {
      if(column == CAPACITY_COLUMN)
      {
        if(obj instanceof VolumeInfo)
        {
          return Resource.createCapacityString(((VolumeInfo)obj).getCapacity());
        }
        else if(obj instanceof SnapshotVolumeInfo)
        {
          if(((SnapshotVolumeInfo)obj).getBaseVolumeInfo() instanceof VolumeInfo)
          {
            return Resource.createCapacityString(((SnapshotVolumeInfo)obj).getExtentSize());
          }
          else
          { //probably an error case
            return ("");
          }
        }
        else if(obj instanceof AccessVolumeInfo)
        { // Access volume take up no space
          return("");
        }
      }
      else
      {
        if(obj instanceof VolumeInfo)
        {
          return((VolumeInfo)obj).getUserAssignedLabel();
        }
        else if(obj instanceof SnapshotVolumeInfo)
        {
          return((SnapshotVolumeInfo)obj).getUserAssignedLabel();
        }
        else if(obj instanceof AccessVolumeInfo)
        { 
          return(Resource.getString("ACCESS_VOLUME"));
        }
      }//capacity column is false
      return null;
    }

    // Return the column names:
    public String getColumnName(int column)
    {
      return m_ColumnHeadings[column];
    }
    
    /** Reload the contents of the table.
      */
    public void reloadChoices()
    { 
	  Vector validVolumeList = null;
	  Vector validSnapshotList = null;
	  boolean addAccessVolume = true;
	  int volumeIndex = 0;
	  AccessVolumeInfo accessVolume = null; // used to check for existing mappings
      DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
	  
      accessVolume = m_StorageArrayInfo.getAccessVolumeInfo();
      m_VolumeVector.removeAllElements();
    
      //Need to check each level of the hierarchy from the selected item up - if the access volume
	  // exists in any of the mapping chains it cannot be added again.      
	  if(m_UndefinedMapping == true)
	  {
	  	m_UndefinedMapping = false;		
		addAccessVolume = false;
	  }
	  else if(m_HostsCombo.getSelectedItem().toString().equals(
		      Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")))
	  {
		// no host has been selected - the access volume is not offered
       	addAccessVolume = false;	
		if(m_Volume == null && m_UndefinedMapping == false)
		{
		  return;
		}
	  }
      if(m_SelectedClient instanceof HostInfo)
      {//Get the Host group if it exists
    	ClusterInfo hostGroup = ((HostInfo)m_SelectedClient).getClusterInfo();	  		 
        if(((HostInfo)m_SelectedClient).hasUTMMapping(m_StorageArrayInfo))
        {  	
          addAccessVolume = false;
        }
        else if(((HostInfo)m_SelectedClient).getIsSAControlled())
        { //check the default SA only if there is no postive ACCESS definition for the host
          if(defaultCluster.hasUTMMapping(m_StorageArrayInfo))
          {
            addAccessVolume = false;
          }
        }	
        else if(hostGroup != null)
        {//get the host group and check both the hostGroup and the host for an access volume mapping
          if(hostGroup.hasUTMMapping(m_StorageArrayInfo) ||
		     ( hostGroup.getIsSAControlled() && defaultCluster.hasUTMMapping(m_StorageArrayInfo)) )
          {
            addAccessVolume = false; 
          }
        }
      }//for a host in hostgroup and standalone hosts ONLY
      else if(m_SelectedClient instanceof ClusterInfo  )
      { //Get the group and each host ------ called on a clusterInfo
        if(m_SelectedClient == m_DefaultCluster)
        {
          if(defaultCluster.hasUTMMapping(m_StorageArrayInfo))
          {
            addAccessVolume = false;
          }
        }
        else if(((ClusterInfo)m_SelectedClient).hasUTMMapping(m_StorageArrayInfo))
        {
          addAccessVolume = false;
        }
        else if( ((ClusterInfo)m_SelectedClient).getIsSAControlled())
        { //check to see if there is a access volume on the SA Default Hosts
          if( defaultCluster.hasUTMMapping(m_StorageArrayInfo))
          {
            addAccessVolume = false;	
          }
        }
        else
        {
          for(int childIndex = 0; childIndex < ((ClusterInfo)m_SelectedClient).getChildCount(m_StorageArrayInfo); childIndex++)
          {//See if any of the hosts have mapping to the access volumes.
            if( ((ClusterInfo)m_SelectedClient).getChild(m_StorageArrayInfo,childIndex).hasUTMMapping(m_StorageArrayInfo))
            {
              addAccessVolume = false;
              break;//break andd proceed with the other checks.
            }
          }//for each host in the hostGroup
        }//for each host in the hostGroup on the ClusterInfo that is being displayed.
      }//if a cluster object is being displayed.
      else if(m_SelectedClient.equals(Resource.getString("DEFINE_MAPPING_HOSTCOMBO_TOPSTRING")) )
      {
        m_VolumeModel.setVolumeForUndefinedMappings();
      }
      if(addAccessVolume == true )
      {
        m_VolumeVector.addElement(accessVolume);
      }
      // Get a Vector of valid VolumeMappings to use in the table:
      validVolumeList = getValidVolumes();
      for(volumeIndex = 0; volumeIndex<validVolumeList.size(); volumeIndex++)
      {//Add the valid volumes to the vector - can be empty for that case
        m_VolumeVector.addElement((VolumeInfo)validVolumeList.elementAt(volumeIndex));
      }
      // Get a list of valid snapshots to add to the volume list
      validSnapshotList = getValidSnapshots();
      for(volumeIndex = 0;volumeIndex<validSnapshotList.size(); volumeIndex++)
      {//Add the valid volumes to the vector
        m_VolumeVector.addElement((SnapshotVolumeInfo)validSnapshotList.elementAt(volumeIndex));
      }
      // Load the volumes into the model:
      validVolumeList.clear();
      validSnapshotList.clear();
      setData(m_VolumeVector.toArray());
      //reset the view -> add a new volume to single host where this is the 1st volume
      m_VolumeScrollPane.getViewport().revalidate();
    }
    
    /**
     * Fill the volume list with all volumes and snapshots that can still be mapped.
     */
    public void setVolumeForUndefinedMappings()
    {    	
      int maxMappings = 0;
      VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfos();
      SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
      int volumeIndex = 0;
      m_VolumeVector.clear();// clear the vector to reload it
      //Get the maximum number of mappings allowed
      maxMappings = MappingView.getMaxGUIMappingsPerVolume();
      
      //Create a list of object from each of the current valid volumes
      for(volumeIndex=0;volumeIndex< volumes.length ; volumeIndex++)
      {
        if( volumes[volumeIndex].getPerms().getMapToLUN() == true && 
   		   volumes[volumeIndex].getNumMappings() < maxMappings)
        {
          m_VolumeVector.addElement(volumes[volumeIndex]);
        }//for each volume
      }
      for(volumeIndex=0;volumeIndex<snapshots.length ; volumeIndex++)
      {
        if( snapshots[volumeIndex].getPerms().getMapToLUN() == true &&
            snapshots[volumeIndex].getNumMappings() < maxMappings)
        {
          m_VolumeVector.addElement(snapshots[volumeIndex]);
        }//for each snapshot
      }
      setData(m_VolumeVector.toArray());
    }//setVolumeForUndefinedMappings
  }
  
  /**
   * A modified version of the DefaultListCellRenderer used to format things nicely in the
   * LUN combo box.
   */
  final class LunComboBoxListCellRenderer
  extends DefaultListCellRenderer
  {
    /**
     * A modified version of the DefaultListCellRenderer used to format things nicely in the
     * LUN combo box. Set to right align and defer the rest of the logic to the superclass.
     */
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,
        boolean cellHasFocus)
    {
  	  JLabel returnComponent = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,
  	                                                                      cellHasFocus);
  	  // Right-align:
      returnComponent.setHorizontalAlignment(SwingConstants.RIGHT);
      return(returnComponent);
    }
  }
  
  /**
   * A modified version of the DefaultListCellRenderer used to format things nicely in the
   * Host group/host combo box.
   */
  final class ClientComboRenderer
  extends DefaultListCellRenderer
  {
    Object[] args = new Object[1];

    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,
        boolean cellHasFocus)
    {
      // Defer this to the superclass:
      super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      // Format the value - a label that differs based on the type:
      if(value == m_DefaultCluster)
      {
        setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
      }
      else if(value instanceof ClusterInfo)
      {
        args[0] = ((ClusterInfo)value).getClusterLabel();
        setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"),args));
      }
      else if(value instanceof HostInfo)
      {
        args[0] = ((HostInfo)value).getHostLabel();
        setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"),args));
      }
      return(this);
    }
  }

  /**
   * Used to take action based on the confirmation MessageBox thrown when the user selects
   * a secondary volume.
   */
  final class AddConfirmation 
  implements ActionListener
  {
    AMWConfirmationBox m_MessageBox;
    
    /**
     * Create the listener.
     * @param messageBox MessageBox which will hold the result for this callback.
     */
    public AddConfirmation(AMWConfirmationBox messageBox)
    {
      m_MessageBox = messageBox;  
    }
  
    /**
     * Handle a button press.
     * @param e Event that was triggered.
     */
    public void actionPerformed(ActionEvent e)
    {
      // Dispose of the confirmation dialog as quickly as possible:
      m_MessageBox.done();

      // Execute the mapping:
      m_CloseAfterOperation = false;
      showBusyWindow();
      createMapping();
      setInitialFocus(m_HostsCombo);
    }
  }

  final class EnterKeyListener
  extends KeyAdapter
  {
    public void keyPressed(KeyEvent e)
    {
      if(KeyEvent.VK_ENTER == e.getKeyCode())
      {
        // Use the same checks and confirmations as the Add button:
        if((m_LunComboBox.getItemCount() > 0) && m_AddButton.isEnabled())
        {
          e.consume();
          // Execute the mapping:
          m_AddButton.doClick();
        }
      }
    }
  }
}
