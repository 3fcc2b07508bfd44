package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.AccessVolumeInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.AMWConfirmationBox;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.sam.util.VolumeMapping;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AbstractVolRef;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wizard that maps volumes to a host or a host group. The user chooses
 * a host or host group, then picks volumes from a list and assigns a LUN
 * to each of them.
 */
public class StoragePartitionWizard extends WizardDialog
  implements ActionListener, ListSelectionListener
{
////////////////////////////////////////////// Constants /////////////////////////////////////////////////
  private static final String INTRO_CARD = "FirstCard";
  private static final String SELECT_HOST_CARD = "SecondCard";
  private static final String SELECT_VOLUME_CARD = "ThirdCard";
  private static final int INT_INTRO_CARD = 1;
  private static final int INT_SELECT_HOST_CARD = 2;
  private static final int INT_SELECT_VOLUME_CARD = 3;
  
  private static final int ONE_ITEM = 1;
  private static final int FIXED_DOC_LENGTH = 3;
  private static final int COMBOBOX_MAX_ROWS = 10;
  
  private static int COMPONENT_SPACING = 10;
  private static final String COMMA_SPACE = ", ";
  private static final String COMMA_ELIPSES = ", ...";

///////////////////////////////////////////// Instance Fields /////////////////////////////////////////////
  private JButton m_AddButton;
  private JButton m_RemoveButton; // remove the selected volumes from the table
  
  private StorageArrayFacade m_Facade;
  private StorageArrayInfo m_StorageArrayInfo;
  private Window m_Parent;
  private ObjectJTable m_VolumeTable;
  private VolumeTableModel m_VolumeModel;
  
  private int m_CardShowing = INT_INTRO_CARD;
  
  private TextAreaNoFocus m_IntroTextArea;
  private JPanel m_FirstCard = new JPanel();
  private JPanel m_SecondCard = new JPanel();
  private JPanel m_ThirdCard = new JPanel();

  private JRadioButton m_HostsRadioButton = new JRadioButton();
  private JRadioButton m_HostGroupsRadioButton = new JRadioButton();
  private JList m_HostsJList = null;
  private Vector<HostInfo> m_HostsForJList = new Vector<HostInfo>();
  private JList m_HostGroupsJList = null;
  private Vector<ClusterInfo> m_HostGroupsForJList = new Vector<ClusterInfo>();
  private JList m_VolumesJList = null;
  private DefaultListModel m_VolumesForJList = new DefaultListModel();
  
  private Object m_ChosenCandidate = null; // host or host group that has been chosen
  private JLabel m_HostGroupLabel = new WorkaroundJLabel();
  private JLabel m_HostsLabel = new WorkaroundJLabel();
  private HostInfo [] m_Hosts;
  private String m_HostNames = "";
  private JComboBox m_LUNComboBox = null;
  private JLabel m_LUNComboBoxLabel;
  private int m_MaximumVisibleLUNs;
  private TopologyElement m_TreeSelectedElement = null;
  private boolean m_SelectedElement = false;
  
  private static final int ALL_PERMISSIONS = 15;

//////////////////////////////////////////// Constructors //////////////////////////////////////////////
    /**
     * The constructor will create the application wizard panel that contains
     * the following steps:
     *      - display intro card
     *      - display hosts/host group
     *      - display volumes and LUNs
     *
     * @param aParent Parent window
     * @param aFacade StorageArrayFacade object for the target system.
     * @param aHelpBroker help broker for the wizard
     */
  public StoragePartitionWizard (Window aParent, StorageArrayFacade aFacade, HelpBroker aHelpBroker)
  {
		super( aParent, "", aHelpBroker, "spwiz_major_steps" );
    
    m_Parent = aParent;
    m_Facade = aFacade;
    setSize(600, 400);
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_Hosts = m_StorageArrayInfo.getHostInfos();
    
    // Step 1
    createFirstCard();
    // Step 2
    createSecondCard();
    // Step 3
    createThirdCard();
    // Need to enable or disable the add/remove push buttons
    enableAddRemoveButtons();    
  }

  public void setVisible(boolean show)
  {
    super.setVisible(show);
    boolean firstTime = m_TreeSelectedElement == null ? false : true;
    if( show )
    {
      if (firstTime)
      {
        SwingUtilities.invokeLater(new Runnable ()
            {
              public void run ()
              {
                setDefaultTopologyElement ();
              }
            });
      }
    }
    if (show)
    {
      if (! m_SelectedElement)
      {         
        if (! m_HostGroupsForJList.isEmpty())
        {
          m_HostGroupsRadioButton.doClick();
          if (m_HostGroupsForJList.size() == 1)
            m_HostGroupsJList.setSelectedIndex(0);
        }
        else if (! m_HostsForJList.isEmpty())
        {
          m_HostsRadioButton.doClick();
          if (m_HostsForJList.size() == 1)
            m_HostsJList.setSelectedIndex(0);
        }
      }
    }
  }

////////////////////////////// Methods from ActionListener //////////////////////////////////

  /**
   * This method performs the appropriate action when one of the hosts/host
   * groups radio buttons or the add or remove button is clicked.
   *
   * @param aEvent The action event object.
   */
  public void actionPerformed (ActionEvent aEvent)
  {
    Object eventSource = aEvent.getSource();

    //
    // If this is the Hosts radio button...
    if (eventSource == m_HostsRadioButton)
    {
      m_HostsJList.setEnabled(true);
      if (m_HostsJList.getModel().getSize() == ONE_ITEM)
      {
        m_HostsJList.setSelectedIndex(m_HostsJList.getFirstVisibleIndex());
      }
      m_HostGroupsJList.clearSelection();
      m_HostGroupsJList.setEnabled(false);
      m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_HOST"));
    } 

    //
    //If this clicked on is the Host Groups radio button...
    else if (eventSource == m_HostGroupsRadioButton)
    {
      m_HostGroupsJList.setEnabled(true);
      if (m_HostGroupsJList.getModel().getSize() == ONE_ITEM)
      {
        m_HostGroupsJList.setSelectedIndex(m_HostGroupsJList.getFirstVisibleIndex());
      }
      m_HostsJList.clearSelection();
      m_HostsJList.setEnabled(false);
      m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
    }

    //
    // If this is the "Add" push button...
    else if (eventSource == m_AddButton)
    {
      // If the LUN is not valid, return
      if (!checkEnteredLUN())
        return;
      
      // Get the volume object (data)
      Object selectedVolume = m_VolumesJList.getSelectedValue();
      MirrorProxyVolumeInfo mirror = null;
      boolean mappingTarget = false;
      SnapshotVolumeInfo snapshot = null;
      PITViewInfo pitView = null;
      if (((VolumeInterface)selectedVolume).getVolumeType() == 0 || ((VolumeInterface)selectedVolume).getVolumeType() == 4)
      {
        mirror = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)selectedVolume);
        if (((VolumeInterface)selectedVolume).hasVolumeRole(4))
        {
          mappingTarget = true;
        }
      }
      if (((VolumeInterface)selectedVolume).getVolumeType() == 2)
      {
        pitView = (PITViewInfo)selectedVolume;
        if (pitView.hasVolumeRole(4))
        {
          mappingTarget = true;
        }
      }
      if (((VolumeInterface)selectedVolume).getVolumeType() == 1)
      {
        snapshot = (SnapshotVolumeInfo)selectedVolume;
        if (snapshot.hasVolumeRole(4))
        {
          mappingTarget = true;
        }
      }
      // Check if mirror is a SECONDARY volume  (if it is, display the warning dialog)
      if (( mirror != null ) && (mirror.getLocalRole().getValue() == 1))
      {
        AMWConfirmationBox selectedVolumeIsSecondaryDialog = new AMWConfirmationBox(this, Resource.getString("SELECTED_SECONDARY_TITLE"), Resource.getString("SELECTED_SECONDARY_CONFIRMATION"), 3, 7, 10, m_Facade);
        selectedVolumeIsSecondaryDialog.setActionListener(new AddConfirmation(selectedVolumeIsSecondaryDialog));
        selectedVolumeIsSecondaryDialog.setVisible(true);
      }
      // Check if PITView's repository or base volume is a ghost
      else if ((pitView != null) && pitView.isRepositoryOrBaseVolumeGhost())
      {
        AMWConfirmationBox selectedPitViewIsNotGoodDialog = new AMWConfirmationBox(this, Resource.getString("SELECTED_FAIL_PITVIEW_TITLE"), Resource.getString("SELECTED_FAIL_PITVIEW_CONFIRMATION"), 3, 7, 10, m_Facade);
        selectedPitViewIsNotGoodDialog.setActionListener(new AddConfirmation(selectedPitViewIsNotGoodDialog));
        selectedPitViewIsNotGoodDialog.setVisible(true);
      }
      // If there is a snapshot that is ghosted, then notify the user.
      else if (snapshot != null && (! JALUtil.isVolumeInfo(snapshot.getBaseVolumeInfo()) || ! JALUtil.isVolumeInfo(snapshot.getRepositoryVolumeInfo())))
      {
        AMWConfirmationBox selectedSnapshotIsNotGoodDialog = new AMWConfirmationBox(this, Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"), Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"), 3, 7, 10, m_Facade);
        selectedSnapshotIsNotGoodDialog.setActionListener(new AddConfirmation(selectedSnapshotIsNotGoodDialog));
        selectedSnapshotIsNotGoodDialog.setVisible(true);
      }
      else
      {
        if (checkEnteredLUN())
        {
          if (mappingTarget)
          {
            displayMappingTargetVolumeDialog(selectedVolume);
          }
          else
          {
            addOneVolume(selectedVolume);
          }
        }
      }    
    }

    //
    // Remove the selected volume from the volume/LUN JTable...
    else if (eventSource == m_RemoveButton)
    {
      Object[] selectedVolumes = m_VolumeTable.getSelectedObjects();
      for (int i = 0; i < selectedVolumes.length; i++)
      {
        m_VolumesForJList.addElement(((VolumeMapping)selectedVolumes[i]).getVolumeInfo());
        Integer lun = new Integer(((VolumeMapping)selectedVolumes[i]).getLUN());
        int index = compareNumbers(lun);
        m_LUNComboBox.insertItemAt(lun, index);
      }
      m_VolumeModel.removeVolumes();
      m_LUNComboBox.setSelectedIndex(0);
    }

    //
    //set the enable state of the "Add" and "Remove" push buttons...
    enableAddRemoveButtons();

    //
    //update the message at the top of this panel
    updateHostAndHostGroupLabel();
  }

  public void displayMappingTargetVolumeDialog(final Object selectedVolume)
  {
    int questionType = 2;
    Object targetObjectInfo = null;
    // what is the mapping target for the volume
    targetObjectInfo =  m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)selectedVolume).getSymbolReference())[0].getSourceObjectInfo();
    Object[] arguments = new Object[1];
    if (targetObjectInfo != null)
    {
      arguments[0] = ((VolumeInterface)targetObjectInfo).getDisplayLabel();
    }
    else
    {
      arguments[0] = Resource.getString("UNKNOWN");
    }
    String confirmationMessage = Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG");
    confirmationMessage = MessageFormat.format(confirmationMessage, arguments);
    String confirmationHeader = Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR");
    
    final MessagePanel confirmMappingTargetVolume = new MessagePanel(confirmationHeader, confirmationMessage, questionType, DialogPanel.ButtonOption.YES_NO);
    confirmMappingTargetVolume.addDialogPanelListener(new DialogPanelListener ()
        {
          public void panelClosed (DialogPanelEvent aActionEvent) 
          {
            MessagePanel source = (MessagePanel)aActionEvent.getSource();
            Object response = source.getResponse();
            if (response.equals(DialogPanel.YES_LABEL))
            {
              addOneVolume(selectedVolume);
            }
          }
        });
    confirmMappingTargetVolume.setVisible(true);
  }

  public void setSelectedElement(TopologyElement element) {
    m_TreeSelectedElement = element;
  }
  
  private void addOneVolume(Object selectedVolume)
  {
    // Volume or snapshot is ok.
    m_VolumeModel.addVolume(selectedVolume, Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()));
    // Remove the volume/snapshot from the available list.
    m_VolumesForJList.removeElementAt(m_VolumesJList.getSelectedIndex());
    // Remove the lun selected from the available list.
    for (int i = 0; i < m_LUNComboBox.getItemCount(); i++)
    {
      if (Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()) == Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()))
      {
        m_LUNComboBox.removeItemAt(i);
        break;
      }
    }
    // Select the first item in the LUN list
    if (m_LUNComboBox.getItemCount() > 0)
    {
      m_LUNComboBox.setSelectedIndex(0);
    }
  }
  
  /**
   * Verify the user entered a valid LUN number
   * @return - true if valid. false if invalid.
   */
  private boolean checkEnteredLUN()
  {
    int lun = -1;
    int max = m_MaximumVisibleLUNs-1;
    boolean isLunFound = false;
    Object[] arguments = new Object[1];
    boolean lunIsGood = true;
    String errorMsg = "";

    // Is the value a number?
    try
    {
      lun = Integer.parseInt(m_LUNComboBox.getSelectedItem().toString());
    }
    catch(NumberFormatException err)
    {
      arguments[0] =  String.valueOf(max);
      errorMsg = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), arguments);
      lunIsGood = false;
    }

    // Is the value between 0 and the maximum LUN?
    if (lunIsGood && (lun < 0 || lun > max))
    {
      arguments[0] =  String.valueOf(max);
      errorMsg = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), arguments);
      lunIsGood = false;
    }
    
    // At this point, lun is a number between 0 and the maximum LUN
    if (lunIsGood)
    {
      // Verify that this entry is found in the list of available LUNs.
      for (int i = 0; i < m_LUNComboBox.getItemCount(); i++)
      {
        if (Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()) == lun)
        {
          isLunFound = true;
          break;
        }
      }
      
      // If the entered LUN was not found in the list, then false return value.
      if (! isLunFound)
      {
        if (m_LUNComboBox.getItemCount() > 0)
        {
          arguments[0] =  String.valueOf( Integer.parseInt(m_LUNComboBox.getItemAt(0).toString()) );
          m_LUNComboBox.setSelectedIndex(0);
          errorMsg = MessageFormat.format(Resource.getString("LUN_IN_USE"), arguments);
        }
        else
        {
          errorMsg = Resource.getString("NO_LUNS_AVAILABLE");
        }
        lunIsGood = false;
      }
      
    }
    
    if (! lunIsGood)
    {
      // Inform the user of the error
      MessagePanel errorMessage = new MessagePanel(Resource.getString("ERROR"), errorMsg, 4, DialogPanel.ButtonOption.OK);
      errorMessage.setVisible(true);
    }
    
    return lunIsGood;
  }
  
  private int compareNumbers(Integer myInteger)
  {
     int location = 0;
     for (int i=0; i<m_LUNComboBox.getItemCount(); i++)
     {
        if(myInteger.intValue() < ((Integer)m_LUNComboBox.getItemAt(i)).intValue())
        {
           m_LUNComboBox.setSelectedItem(m_LUNComboBox.getItemAt(i));
           location = m_LUNComboBox.getSelectedIndex();
           break;
        }
        else
        {
           location = m_LUNComboBox.getItemCount();
        }
     }
     return location;
  }

  ///////////////////////// Methods from ListSelectionListener ////////////////////////////
  /**
   * This method is called when a selection is made from the list. It
   * just sets the selected object accordingly.
   *
   * @param aEvent The actual event object
   */
  public void valueChanged (ListSelectionEvent aEvent)
  {
   Object selectedSource = aEvent.getSource();
        boolean didSelectHostHostGroup = false;
        if(aEvent.getValueIsAdjusting()) {
            return;
        }
   //
   // If the event is generated from the hosts list...
   if (selectedSource == m_HostsJList)
   {
    if (m_HostsJList.getSelectedIndex() != -1) {
     // Get the selected HostInfo object
     m_ChosenCandidate = (HostInfo) m_HostsJList.getSelectedValue();
     m_HostNames = ((HostInfo)m_ChosenCandidate).getHostLabel();
            didSelectHostHostGroup = true;
    }
   }
    
   //
   // If the event is generated from the host groups list
   else if (selectedSource == m_HostGroupsJList)
   {
    if (m_HostGroupsJList.getSelectedIndex() != -1) {
     // Get the selected ClusterInfo object
     m_ChosenCandidate = (ClusterInfo) m_HostGroupsJList.getSelectedValue();
     m_HostNames = getHostsFromHostGroup((ClusterInfo) m_ChosenCandidate);
            didSelectHostHostGroup = true;
    }
   }
 
   //
   // m_ChosenCandidate is null until a host or host group has been chosen.
   if( m_ChosenCandidate != null )
   {
    updateHostAndHostGroupLabel();
        if (didSelectHostHostGroup) {
            m_VolumeModel.clear();
   populateVolumeList();
                   // Reset the LUN combo box values or list is repeated.
               setLunComboBoxValue();
            if(m_VolumesJList.getModel().getSize()>0) {
                m_VolumesJList.setSelectedIndex(0);
            }
        }
   }
    enableAddRemoveButtons();// update add remove button
    enableNextButton(); // activate the "Next" button
  }

////////////////////// Methods from WizardDialog parent class ///////////////////////////////
  
  /**
   * This method provides the appropriate intro text and title for wizard.
   * It would only be called if the card is next to be displayed.
   *
   * @param aCardName The name of the card that shows next.
   */
  protected void showingCard (String aCardName)
  {
    Object[] arguments = new Object[1];
    
    if (aCardName.equals(INTRO_CARD))
    {
        arguments[0] = Resource.getString("PARTITION_WIZARD_INTRO");
        setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), arguments));
        m_CardShowing = INT_INTRO_CARD;
    }

    if (aCardName.equals(SELECT_HOST_CARD))
    {
        arguments[0] = Resource.getString("PARTITION_WIZARD_SEL_HOSTS");
        setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), arguments));
        setBackCard(INTRO_CARD);
        m_CardShowing = INT_SELECT_HOST_CARD;
    }
    else if (aCardName.equals(SELECT_VOLUME_CARD))
    {
        arguments[0] =  Resource.getString("PARTITION_WIZARD_SEL_VOLS");
        setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), arguments));
        setBackCard(SELECT_HOST_CARD);
        m_CardShowing = INT_SELECT_VOLUME_CARD;
    }
  }

  /**
   * This method is called when the Finish button is clicked. A mapping
     * is performed for each volume in the mappings JTable.  If a snapshot
     * in the table has an enabled schedule, the user is first asked
     * whether to disable the schedules.
   */
  protected void onFinish()
  {
    // If there is a volume with an active snapshot schedule, then
    // a dialog will be opened asking whether to disable the schedules.
    // Otherwise, the mapping will be created.
    boolean hasScheduledSnapshot = false;
    VolumeMapping[] mappings = new VolumeMapping[m_VolumeModel.getRowCount()];
    for (int i = 0; i < mappings.length; i++)
    {
      mappings[i] = (VolumeMapping)m_VolumeModel.getObjectAtRow(i);
    }
    for (int i = 0; i < mappings.length; i++)
    {
      Object volumeObject =  mappings[i].getVolumeInfo();
      if (volumeObject instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)volumeObject).hasValidSchedule() && ((SnapshotVolumeInfo)volumeObject).getScheduleInstanceInfo().getScheduleStatus().getValue() == 1)
      {
        hasScheduledSnapshot = true;
        break;
      }
    }
    if (hasScheduledSnapshot)
    {  
      showDisableScheduleDialog(mappings);
    }
    else
    {
      createMapping(mappings);
    }
  }

  /**
   * This method is called when the "Next" button is clicked. It will
   * just perform an action depending on the current card that's showing.
   */
  protected void onNextFinish()
  {     
    // Don't let the user continue if there is not host ports in SelectHostCard.
    if (m_CardShowing == INT_SELECT_HOST_CARD && ! validToplogyElement())
    {
      new MessagePanel(Resource.getString("ERROR"), Resource.getString("PARTITION_WIZARD_NO_HOSTPORTS"), 4, DialogPanel.ButtonOption.OK).showDialog(this, true);
      return;
    }
 
    // Still go to next step.
    super.onNextFinish();
    enableNextButton();  // activate or deactivate the "Next" button.
    enableAddRemoveButtons();// update add remove button
  }
    
  /**
   * This method is called when the Back button is clicked. It updates the
   * state of the "Next", "Add" and "Remove" buttons.
   */
  protected void onBack()
  {
    super.onBack();
    enableNextButton();  // activate or deactivate the "Next" button.
    enableAddRemoveButtons();// update add remove button
  }

//////////////////////////////////////////// Applicaton Methods ///////////////////////////////////////////

  /**
   * Get all hosts within the specified host group and return them
   * as a string for display in a label at the top of the "Specify
   * Volumes and LUNs" panel. 
   *
   * @param aHostGroupInfo The ClusterInfo object in question.
   * @return The String with all the host names in the group.
   */
  protected String getHostsFromHostGroup (ClusterInfo aHostGroupInfo)
  {
    boolean firstHost = true;
    String stringToReturn = "";
    Object[] arguments = new Object[1];

    ManagementObjectReference hostGroupRef = aHostGroupInfo.getReference();
    for (int i=0; i<m_Hosts.length; i++) 
    {
      if (hostGroupRef.equals(m_Hosts[i].getClusterRef())) 
      {
        arguments[0] = m_Hosts[i].getHostLabel();
        if (firstHost)
        {
          stringToReturn = MessageFormat.format("{0}", arguments);
          firstHost = false;
        }
        else
        {
          if (stringToReturn.length() >= 70)
          {
            stringToReturn = stringToReturn + COMMA_ELIPSES;
            break;
          }
          stringToReturn = stringToReturn + MessageFormat.format(COMMA_SPACE + "{0}", arguments);
        }
      }
    }
    
    return stringToReturn;
  }
  
  /**
   * This method enables the "Next" button depending upon which card is
   * currently visible.
   */
  private void enableNextButton()
  {
    boolean enable = false;
    
    switch (m_CardShowing)
    {
      case INT_INTRO_CARD:
         enable = true;
         break;
      case INT_SELECT_HOST_CARD:
            if( m_HostGroupsJList.getSelectedIndex() >= 0 || m_HostsJList.getSelectedIndex() >= 0 )
            {
                enable = true;
            }
            break;
      case INT_SELECT_VOLUME_CARD:
         if(m_VolumeTable.getRowCount() > 0)
         {
            enable = true;
         }
         break;
     default:
     break;
    }
    m_NextFinishButton.setEnabled( enable );
  }

  
   /**
    * This method enables the "Add" and "Remove" buttons depending on the combo
    * box choices and objects selected, respectively.
    */
   private void enableAddRemoveButtons()
   {
     boolean addButtonEnable = true;
     boolean removeButtonEnable = true;
     if(m_CardShowing == INT_SELECT_VOLUME_CARD)
     {
      if (m_VolumeTable.getSelectedRowCount() == 0)
        removeButtonEnable = false;
      if (m_VolumesJList.getSelectedIndex() < 0 || m_LUNComboBox.getItemCount() == 0)
        addButtonEnable = false;
      m_AddButton.setEnabled(addButtonEnable);
      m_RemoveButton.setEnabled(removeButtonEnable);
     }
   }


  /**
   * This method creates the first card panel. This is the card that is shown
   * when the wizard is initially displayed.
   */
  private void createFirstCard()
  {
    // Contains right side panel
    JPanel rightPanel = new JPanel(new BorderLayout());
    // Contains icon
    JLabel iconLabel = new WorkaroundJLabel();

    rightPanel.setBorder(BorderFactory.createEmptyBorder(25, 20, 0, 15));
    m_FirstCard.setLayout(new BorderLayout());
    
    // Setup the left panel with icon
    iconLabel.setIcon(Resource.getIcon("SP_ICON_INTRO"));
    m_FirstCard.add(iconLabel, BorderLayout.WEST);
    
    // Setup text for right panel
    rightPanel.add(new TextAreaNoFocus(rightPanel.getBackground(), Resource.getString("PARTITION_WIZARD_INTRO_EXPL")), BorderLayout.CENTER);
    m_FirstCard.add(rightPanel, BorderLayout.CENTER);
    addCard(m_FirstCard, INTRO_CARD, "spwiz_major_steps");
  }

  /**
   * This method is called to create the second card panel. This card allows the user to
   * choose from a list of existing candidates.
   */
  private void createSecondCard()
  {
    JPanel topLayer = new JPanel(new GridBagLayout());
    ButtonGroup radioButtonGroup = new ButtonGroup();
    SelectListRenderer renderer = new SelectListRenderer(m_Facade);

    m_SecondCard.setLayout(new BorderLayout());
    
    // Radio button group
    radioButtonGroup.add(m_HostsRadioButton);
    radioButtonGroup.add(m_HostGroupsRadioButton);
    m_HostsRadioButton.addActionListener(this);
    m_HostGroupsRadioButton.addActionListener(this);
    m_HostsRadioButton.setText(Resource.getString("PARTITION_HOSTS_RADIO_BUTTON"));
    m_HostsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOSTS_RADIO_BUTTON_MNEMONIC"));
    m_HostGroupsRadioButton.setText(Resource.getString("PARTITION_HOST_GROUPS_RADIO_BUTTON"));
    m_HostGroupsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOST_GROUPS_RADIO_BUTTON_MNEMONIC"));

    // Hosts list
    for (HostInfo hostInfo : getValidHosts())
      { m_HostsForJList.addElement(hostInfo); }
    m_HostsJList = new JList(m_HostsForJList);
    m_HostsJList.addListSelectionListener(this);
    m_HostsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_HostsJList.setCellRenderer(renderer);
    
    // Host Groups list
    for (ClusterInfo hostGroup : getValidHostGroups())
      { m_HostGroupsForJList.addElement(hostGroup); }
    m_HostGroupsJList = new JList(m_HostGroupsForJList);
    m_HostGroupsJList.addListSelectionListener(this);
    m_HostGroupsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_HostGroupsJList.setCellRenderer(renderer);
    
    // If no candidates exist, then...
    if (m_HostGroupsForJList.isEmpty())
    {
      m_HostGroupsJList.setEnabled(false);
      m_HostGroupsRadioButton.setEnabled(false);
    }
    if (m_HostsForJList.isEmpty())
    {
      m_HostsJList.setEnabled(false);
      m_HostsRadioButton.setEnabled(false);
    }
    
    // Scroll panes for the hosts and host groups JLists
    JScrollPane hostsJListPane = new JScrollPane(m_HostsJList);
    JScrollPane hostGroupsJListPane = new JScrollPane(m_HostGroupsJList);
    
    //Add a instruction in North
    TextAreaNoFocus introText = new TextAreaNoFocus(topLayer.getBackground(), Resource.getString("PARTITION_WIZARD_SELECT_HOST"));
    m_SecondCard.add(introText, BorderLayout.NORTH);

    topLayer.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_HOST_HOSTS_PANEL_TITLE")));
    GridBagConstraints gBCons = new GridBagConstraints();
    gBCons.weightx = 1.0;
    gBCons.weighty = 0.0;
    gBCons.fill = GridBagConstraints.BOTH;
    gBCons.gridwidth = GridBagConstraints.REMAINDER;
    gBCons.anchor = GridBagConstraints.WEST;
    gBCons.insets = new Insets(10, 15, 0, 15);

    // Host Groups JList
    addGBC(m_HostGroupsRadioButton, topLayer, gBCons, 0, 0, 1, 1);
    gBCons.weightx = 1.0;
    gBCons.weighty = 1.0;
    gBCons.insets = new Insets(10, 35, 0, 15);
    addGBC(hostGroupsJListPane, topLayer, gBCons, 0, 1, 1, 1);
    // Hosts JList
    gBCons.weightx = 1.0;
    gBCons.weighty = 0.0;
    gBCons.insets = new Insets(10, 15, 0, 15);
    addGBC(m_HostsRadioButton, topLayer, gBCons, 0, 2, 1, 1);
    gBCons.weightx = 1.0;
    gBCons.weighty = 1.0;
    gBCons.insets = new Insets(10, 35, 15, 15);
    addGBC(hostsJListPane, topLayer, gBCons, 0, 3, 1, 1);
   
    m_SecondCard.add(topLayer, BorderLayout.CENTER);
    addCard(m_SecondCard, SELECT_HOST_CARD, "spwiz_name_hosts");
  }


  /**
   * This method is called to create the last card panel. This card allows a
   * user to assign volumes and their associated LUNs.
   */
  private void createThirdCard()
  {
    JPanel topLayer = new JPanel(new GridBagLayout());
    JPanel bottomLayer = new JPanel(new GridBagLayout());
    SelectListRenderer renderer = new SelectListRenderer(m_Facade);
    JLabel selectVolumeLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_SELECT_VOLUME"));

    JLabel includeVolumesLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_INCLUDE_VOLUMES"));
    Object[] arguments = new Object[2];
    arguments[0] = 0;
    m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
    arguments[1] =  new Integer(m_MaximumVisibleLUNs-1);
    m_LUNComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"), arguments));
    selectVolumeLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_SELECT_VOLUME_MNEMONIC"));
    m_LUNComboBoxLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_ASSIGN_LUN_MNEMONIC"));

    includeVolumesLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_INCLUDE_VOLUMES_MNEMONIC"));

    m_VolumeModel = new VolumeTableModel();
    m_VolumeTable = new ObjectJTable(m_VolumeModel);

    // Keep the LUN column narrow so that more room is available for the volume column.
    m_VolumeTable.getColumnModel().getColumn(1).setMaxWidth(35);

    m_VolumeTable.setShowGrid( false );

    m_VolumeTable.setRowSelectionAllowed(true);
    m_VolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_VolumeTable.getSelectionModel().addListSelectionListener(this);
    // Mark row 0 as the editing row
    m_VolumeTable.setEditingRow(0);
    includeVolumesLabel.setLabelFor( m_VolumeTable );

    m_ThirdCard.setLayout(new BorderLayout());
    // Add a instruction in North
    m_IntroTextArea = new TextAreaNoFocus(bottomLayer.getBackground(), Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
    
    GridBagConstraints g1 = new GridBagConstraints();
    g1.weightx = 1.0;
    g1.weighty = 0.0;
    g1.fill = GridBagConstraints.BOTH;
    g1.gridwidth = GridBagConstraints.REMAINDER;
    g1.anchor = GridBagConstraints.WEST;
    g1.insets = new Insets(12, 10, 0, 12);
    addGBC(m_IntroTextArea, topLayer, g1, 0, 0, 1, 1);
    
    addGBC(m_HostGroupLabel, topLayer, g1, 0, 1, 1, 1);
    g1.insets = new Insets(12, 10, 12, 12);
    addGBC(m_HostsLabel, topLayer, g1, 0, 2, 1, 1);
    m_ThirdCard.add(topLayer, BorderLayout.NORTH);

    // Panel setup
    bottomLayer.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_VOLUMES_LUN_PANEL_TITLE")));

    // select a volume label
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(10, 10, 0, 0);
    addGBC(selectVolumeLabel, bottomLayer, g1, 0, 0, 1, 1);

    // VolumeList
    populateVolumeList();
    m_VolumesJList = new JList(m_VolumesForJList);
    m_VolumesJList.addListSelectionListener(this);
    m_VolumesJList.setSelectedIndex(0);
    m_VolumesJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_VolumesJList.setCellRenderer(renderer);
    selectVolumeLabel.setLabelFor(m_VolumesJList);
    
    JScrollPane veteLunPane = new JScrollPane(m_VolumesJList);
    g1.weightx = 1.0;
    g1.weighty = 1.0;
    g1.fill = GridBagConstraints.BOTH;
    g1.insets = new Insets(2, 10, 10, 0);
    veteLunPane.setBorder(BorderFactory.createLoweredBevelBorder());
    veteLunPane.setMinimumSize(new Dimension(150, 130));
    addGBC(veteLunPane, bottomLayer, g1, 0, 1, 1, 4);

    // LUN label
    g1.weightx = 1.0;
    g1.weighty = 0.0;
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(10, 10, 0, 0);
    addGBC(m_LUNComboBoxLabel, bottomLayer, g1, 1, 0, 2, 1);

    // LUN combo box
    m_LUNComboBox = new WorkaroundEditableJComboBox();
    m_LUNComboBox.addActionListener(this);
    m_LUNComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
    m_LUNComboBox.setRenderer(new LunComboBoxListCellRenderer());
    JTextField tf = (JTextField)m_LUNComboBox.getEditor().getEditorComponent();
    FixedLengthDocument fixedLengthDocument = new FixedLengthDocument(FIXED_DOC_LENGTH);
    tf.setDocument(fixedLengthDocument);
    m_LUNComboBoxLabel.setLabelFor(m_LUNComboBox);
    Dimension dim = new Dimension();
    if (m_LUNComboBox.getPreferredSize().width >= 37)
    {
      dim.width = 37;
    }
    dim.height = m_LUNComboBox.getPreferredSize().height;
    m_LUNComboBox.setPreferredSize(dim);
    setLunComboBoxValue();
    g1.weightx = 1.0;
    g1.weighty = 0.0;
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(2, 10, 0, 5);
    addGBC(m_LUNComboBox, bottomLayer, g1, 1, 1, 1, 1);

    // Add button
    m_AddButton = new JButton(Resource.getString("PARTITION_WIZARD_ADD_BUTTON"));
    m_AddButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_ADD_MNEMONIC"));
    m_AddButton.addActionListener(this);
    g1.weightx = 1.0;
    g1.weighty = 0.0;
    g1.anchor = GridBagConstraints.CENTER;
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(10, 5, 0, 5);
    addGBC(m_AddButton, bottomLayer, g1, 2, 2, 1, 1);

    // Remove button
    m_RemoveButton = new JButton( Resource.getString("PARTITION_WIZARD_REMOVE_BUTTON") );
    m_RemoveButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_REMOVE_MNEMONIC"));
    m_RemoveButton.addActionListener(this);
    addGBC(m_RemoveButton, bottomLayer, g1, 2, 3, 1, 1);

    // Volumes to include label
    g1.weightx = 1.0;
    g1.weighty = 0.0;
    g1.anchor = GridBagConstraints.WEST;
    g1.fill = GridBagConstraints.HORIZONTAL;
    g1.insets = new Insets(10, 10, 0, 0);
    addGBC(includeVolumesLabel, bottomLayer, g1, 3, 0, 1, 1);

    // JTable to show volume and corresponding luns
    JScrollPane veTablePane = new JScrollPane(m_VolumeTable);
    veTablePane.getViewport().setBackground(UIManager.getColor("window"));
    g1.weightx = 1.0;
    g1.weighty = 1.0;
    g1.fill = GridBagConstraints.BOTH;
    g1.insets = new Insets(2, 10, 10, 10);
    addGBC(veTablePane, bottomLayer, g1, 3, 1, 0, 4);

    m_ThirdCard.add(bottomLayer, BorderLayout.CENTER);
    addCard(m_ThirdCard, SELECT_VOLUME_CARD, "spwiz_specify_vol_lun");
  }

  /**
   * This method updates the message label that appears at the top of the
   * Specify Volumes and LUN Numbers panel. This should be called every time
   * a new selection is made for hosts or host groups. This message has dynamic
   * contents, therefore, it is preferred that it is displayed in a label
   * instead of directly on the panel.
   */
  private void updateHostAndHostGroupLabel()
  {
     Object[] arguments = new Object[2];
     Object[] labelArguments = new Object[1];
     String volumesMessage = Resource.getString("PARTITION_WIZARD_VOLUMES");
     String stringHoststoReturn = Resource.getString("PARTITION_WIZARD_HOSTS");
     String stringToReturn = Resource.getString("PARTITION_WIZARD_HOST_GROUP");
     StringBuffer stringBuffer = new StringBuffer(volumesMessage);

     for (int i = 0; i < m_VolumeTable.getRowCount(); i++)
     {
       arguments[0] = m_VolumeTable.getValueAt(i, 0);
       arguments[1] = m_VolumeTable.getValueAt(i, 1);

       String eachVolume = MessageFormat.format(Resource.getString("PARTITION_WIZARD_VOL_LUN"), arguments);
       stringBuffer.append(eachVolume);
       if(i<m_VolumeTable.getRowCount()-1)
       {
           stringBuffer.append( COMMA_SPACE);
       }
     }
     if (m_ChosenCandidate instanceof HostInfo)
     {
       m_HostGroupLabel.setText("");
       m_HostGroupLabel.revalidate();
       labelArguments[0] = ((HostInfo)m_ChosenCandidate).getHostLabel();
       m_HostsLabel.setText(MessageFormat.format(stringHoststoReturn, labelArguments));
       m_HostsLabel.revalidate();
     }
     else if (m_ChosenCandidate instanceof ClusterInfo)
     {
       labelArguments[0] = ((ClusterInfo)m_ChosenCandidate).getClusterLabel();
       m_HostGroupLabel.setText(MessageFormat.format(stringToReturn, labelArguments));
       m_HostGroupLabel.revalidate();
       labelArguments[0] = m_HostNames;
       m_HostsLabel.setText(MessageFormat.format(stringHoststoReturn, labelArguments));
       m_HostsLabel.revalidate();
     }
   }


  /**
   * This method removes all volumes from the volume list and then repopulates
   * it depending upon what host or host group is selected as the target of
   * the LUN creation.
   */
  private void populateVolumeList()
  {
    AccessVolumeInfo accessVolume = m_StorageArrayInfo.getAccessVolumeInfo();
    boolean validAccessVolume = true;
    DefaultMappingsCluster clusterDefault = new DefaultMappingsCluster(m_StorageArrayInfo);

    if(m_VolumesJList!=null)
    {
      m_VolumesForJList.removeAllElements();
    }

    // Check if there will be a duplicate mapping if a Volume is associated with
    // either the host or host-group.
    if (m_ChosenCandidate == null)                   // Check default Mapping
    {
      if (clusterDefault.hasUTMMapping(m_StorageArrayInfo))                  // If a UTM Mapping is found in the default Mappings
      {
        validAccessVolume = false;                // Don't allow the access volume to be loaded into the Volume list.
      }

    }
    else
    {
      if (m_ChosenCandidate instanceof HostInfo)              //  HostInfo
      {
        ClusterInfo hostGroup = ((HostInfo)m_ChosenCandidate).getClusterInfo();
        if (((HostInfo)m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo)) // Check UTM Mapping for Single Host
        {
          validAccessVolume = false;            // Don't allow the access volume to be loaded into the Volume list.
        }
        else
        {
          if (((HostInfo)m_ChosenCandidate).getIsSAControlled())
          {
            if (clusterDefault.hasUTMMapping(m_StorageArrayInfo))
            {
              validAccessVolume = false;
            }
          }
          else
          {
            if (hostGroup != null)              // If there is a Host group for this host
            {
              if (hostGroup.hasUTMMapping(m_StorageArrayInfo))
              {
                validAccessVolume = false;
              }
              else if (hostGroup.getIsSAControlled())
              {
                if (clusterDefault.hasUTMMapping(m_StorageArrayInfo))
                {
                  validAccessVolume = false;
                }
              }
            }
          }

        }
      }
      else if (m_ChosenCandidate instanceof ClusterInfo)  // Cluster Info
      {
        if (((ClusterInfo)m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo))         // Check UTM Mapping for the host group
        {
          validAccessVolume = false;            // Don't allow the access volume to be loaded into the Volume list.
        }
        else
        {
          if( !((ClusterInfo) m_ChosenCandidate).getIsSAControlled() )    //  Not SA controlled: check the hosts of the group
          {
            TopologyElement[] hosts = ((ClusterInfo)m_ChosenCandidate).getChildren();
            int numberOfHosts = hosts.length;
            for (int i = 0; i < numberOfHosts; i++)
            {
              if ( hosts[i].hasUTMMapping(m_StorageArrayInfo) )
              {
                validAccessVolume = false;
                break;
              }
            }
          }
          else if (clusterDefault.hasUTMMapping(m_StorageArrayInfo))
          {
            validAccessVolume = false;
          }

        }
      }
    }

    // Add the Access volume if the valid flag is set
    if (validAccessVolume)
    {
      m_VolumesForJList.addElement(accessVolume);
    }

    // Get the list of mappable volume interfaces, which means volumes, snapshots and PIT Views.
    VolumeInterface[] volumeInterfaces = MappingUtil.getMappableVolumeInterfaces((TopologyElement)m_ChosenCandidate, m_StorageArrayInfo);
    for (VolumeInterface volumeInterface : volumeInterfaces)
    {
      m_VolumesForJList.addElement(volumeInterface);
    }
  }

  /**
   * This method is a convenience for calling GridBagLayout with less code.
   *
   * @param aComponent The Component object to add to the panel.
   * @param aPanel The panel to add the component to.
   * @param aConstraint The GridBagConstraints to use with this component.
   * @param aColumn The column to put the component in.
   * @param aRow The row to put the component in.
   * @param aColumnSpan The number of columns to span.
   * @param aRowSpan The number of rows to span.
   */
  private void addGBC(Component aComponent, JPanel aPanel,
    GridBagConstraints aConstraint, int aColumn, int aRow,
    int aColumnSpan, int aRowSpan)
  {
    aConstraint.gridx = aColumn;
    aConstraint.gridy = aRow;
    aConstraint.gridwidth = aColumnSpan;
    aConstraint.gridheight = aRowSpan;
    aPanel.add(aComponent, aConstraint);
  }

  
    /**
     * Determines the hosts that are available and accessible for the host partition wizard.
     * @return A Vector of HostInfo object sorted by name
     */
  private Vector<HostInfo> getValidHosts()
  {
    // Here we will get a list of valid hosts lun mappings
    Vector<HostInfo> unsortedHosts = new Vector<HostInfo>();
    HostInfo[] storageHosts = m_StorageArrayInfo.getHostInfos();
    LunMappingInfo[] mappings = m_StorageArrayInfo.getLunMappingInfos();
    List<HostInfo> hostsWithMappings = new ArrayList<HostInfo>();
    TopologyElement element = null;
    Vector<HostInfo> sortedVector = new Vector<HostInfo>();
    // If partitions cannot be created then only show the hosts that are
    // in mappings, otherwise show all hosts.
    if (! SamUtilities.canCreatePartitions(m_StorageArrayInfo))
    {
      for (int ndx = 0; ndx < mappings.length; ndx++)
      {
        element = mappings[ndx].getTopologyElement();
        if (element != null && element instanceof HostInfo)
        {
          // ignore the host if it is a default mapping
          LunMappingInfo[] hostMappings = ((HostInfo)element).getMappings(m_StorageArrayInfo);
          if ( hostMappings.length != 1 || hostMappings[0].getMappingType() != 2)
          {
            if ( ! hostsWithMappings.contains((HostInfo)element))
            {
              hostsWithMappings.add((HostInfo)element);
            }
          }
        }
      }
      // Append hosts with mappings
      unsortedHosts.addAll(hostsWithMappings);
    }
    else
    {
      for (int ndx = 0; ndx < storageHosts.length; ndx++)
      {
        unsortedHosts.addElement(storageHosts[ndx]);
      }
    }
    // Create a list of host names
    String[] hostNames = new String[unsortedHosts.size()];

    for (int i = 0; i< unsortedHosts.size(); i++)
    {
      hostNames[i] = ((HostInfo) unsortedHosts.elementAt(i)).getHostLabel();
    }
    Arrays.sort(hostNames, new Comparator<String>()
    {
      public int compare(String str1, String str2)
        { return str1.compareTo(str2); }
    });
    // Rearrange the host list
    for (int i=0; i<hostNames.length; i++)
    {
      for (int j=0; j<unsortedHosts.size(); j++)
      {
        if (((HostInfo)unsortedHosts.elementAt(j)).getHostLabel().equals(hostNames[i]))
        {
          sortedVector.addElement(unsortedHosts.elementAt(j));
          break;
        }
      }
    }    
    return sortedVector;
  }

    /**
   * Determines the host groups that are available and accessible for the host partition wizard.
   * @return A Vector of ClusterInfo object sorted by name
   */
  private Vector<ClusterInfo> getValidHostGroups()
  {
    // Here we will get a list of valid host group lun mappings
    Vector<ClusterInfo> unsortedHostGroups = new Vector<ClusterInfo>();
    ClusterInfo[] storedHostGroups = m_StorageArrayInfo.getClusterInfos();
    LunMappingInfo[] mappings = m_StorageArrayInfo.getLunMappingInfos();
    List<ClusterInfo> hostGroupsWithMappings = new ArrayList<ClusterInfo>();
    TopologyElement element = null;
    Vector<ClusterInfo> sortedVector = new Vector<ClusterInfo>();
    boolean isDefaultHostPartitionEnabled = SamUtilities.canCreatePartitions(m_StorageArrayInfo);
    for (LunMappingInfo mappingInfo : mappings)
    {
      element = mappingInfo.getTopologyElement();
      if (element != null && element instanceof ClusterInfo)
      {
        // ignore the host group if it is a default mapping
        LunMappingInfo[] hostGroupMappings = ((ClusterInfo)element).getMappings(m_StorageArrayInfo);
        if ( hostGroupMappings.length != 1 || hostGroupMappings[0].getMappingType() != 2)
        {
          if ( ! hostGroupsWithMappings.contains((ClusterInfo)element))
          {
            hostGroupsWithMappings.add((ClusterInfo)element);
          }
        }
      }
    }
    // If partitions cannot be created then only show the host groups that are
    // in mappings, otherwise show the host groups in mappings or with hosts.
    if (! isDefaultHostPartitionEnabled)
    {
      unsortedHostGroups.addAll(hostGroupsWithMappings);
    }
    else
    {
      for (ClusterInfo hostGroup : storedHostGroups)
      {
        boolean hostGroupIsInMappings = false;
        for (ClusterInfo hostGroupInMappings : hostGroupsWithMappings)
        {
          if (hostGroupInMappings.getClusterRef().toString().equals(hostGroup.getClusterRef().toString()))
          {
            hostGroupIsInMappings = true;
            break;
          }
        }
        if (hostGroupIsInMappings || hostGroup.getChildren().length > 0)
        {
          unsortedHostGroups.addElement(hostGroup);
        }
      }
    }
    // Create a list of host group labels
    String[] hostGroupLabels = new String[unsortedHostGroups.size()];

    for (int i = 0; i< unsortedHostGroups.size(); i++)
    {
      hostGroupLabels[i] = ((ClusterInfo) unsortedHostGroups.elementAt(i)).getClusterLabel();
    }
    java.util.Arrays.sort(hostGroupLabels, new Comparator<String>()
      {
        public int compare(String str1, String str2)
          { return str1.compareTo(str2); }
      });
      
    // Rearrange the host group list
    for (String hostGroupLabel : hostGroupLabels)
    {
      for (ClusterInfo hostGroup : unsortedHostGroups)
      {
        if (hostGroup.getClusterLabel().equals(hostGroupLabel))
        {
          sortedVector.addElement(hostGroup);
          break;
        }
      }
    }    
    return sortedVector;
  }
  
  /**
   * Set the list of LUNs based on what type of location (host/host group) the
   * wizard is configuring.
   */
  private void setLunComboBoxValue()
  {
    Object[] arguments = new Object[2];
    int minLunValue = 0;
    boolean restricted = false;
    HostValuesIndex defaultHostValue = null;
    m_LUNComboBox.removeAllItems();
     if (m_ChosenCandidate == null)
     {
      defaultHostValue = m_StorageArrayInfo.getDefaultHostValue();
      if(defaultHostValue == null)
      {
       defaultHostValue = m_StorageArrayInfo.createBasicHostValuesIndex();
      }
      m_MaximumVisibleLUNs = defaultHostValue.getHostSpecificValues().getMaxRestrictedLUNs();
      for (int i = minLunValue; i < m_MaximumVisibleLUNs; i++)
      {
        if (i == 0 && defaultHostValue.getHostSpecificValues().getRestrictedLun0())
        {
          restricted = true;
        }
        else
        {
          m_LUNComboBox.addItem(new Integer(i));
        }
      }
      // Remove LUNs used in default group.
      setLunValueForDefaultGroup();
     }
     else if (m_ChosenCandidate instanceof ClusterInfo)
     {
       m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (ClusterInfo)m_ChosenCandidate);
       for (int i = minLunValue; i < m_MaximumVisibleLUNs; i++)
       {
         if (i == 0 && ! MappingUtil.isMapableToLun0(m_StorageArrayInfo, (ClusterInfo)m_ChosenCandidate) )
         {
           restricted = true;
         }
         else
         {
           m_LUNComboBox.addItem(new Integer(i));
         }
       }

       // Remove the LUNs already used by this host group
       setLunValueInHGForHG();
       // Remove the LUNs used by the hosts of this host group
       setLunValueInHostsForHG();
       if (((ClusterInfo)m_ChosenCandidate).getIsSAControlled())
       {
         DefaultMappingsCluster clusterDefault = new DefaultMappingsCluster(m_StorageArrayInfo);
         LunMappingInfo[] mappings = clusterDefault.getMappings(m_StorageArrayInfo);
         for (int j = 0; j < mappings.length; j++)
         {
           if (mappings[j].getAccessVolumeInfo() != null)
           {
             removeLunsFromLunComboBox(mappings, j);
           }
         }
       }
     }
     else if (m_ChosenCandidate instanceof HostInfo)
     {
       m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (HostInfo)m_ChosenCandidate);
       for (int i = minLunValue; i < m_MaximumVisibleLUNs; i++)
       {
         if (i == 0 && ! MappingUtil.isMapableToLun0(m_StorageArrayInfo, (HostInfo)m_ChosenCandidate))
         {
           restricted = true;
         }
         else
         {
           m_LUNComboBox.addItem(new Integer(i));
         }
       }
       // Remove the LUNs already used by this host
       setLunValueInHostForHost();

       ClusterInfo hostGroup = ((HostInfo)m_ChosenCandidate).getClusterInfo();
       if (hostGroup != null)
       {
         // Remove the LUNs used by the host group of this host
         setLunValueInHGForHost();
         if (hostGroup.getIsSAControlled())
         {
           DefaultMappingsCluster clusterDefault = new DefaultMappingsCluster(m_StorageArrayInfo);
           LunMappingInfo[] mappings = clusterDefault.getMappings(m_StorageArrayInfo);
           for (int j = 0; j < mappings.length; j++)
           {
             if (mappings[j].getAccessVolumeInfo() != null)
             {
               removeLunsFromLunComboBox(mappings, j);
             }
           }
         }
       }
       else
       {
         if (((HostInfo)m_ChosenCandidate).getIsSAControlled())
         {
           DefaultMappingsCluster clusterDefault = new DefaultMappingsCluster(m_StorageArrayInfo);
           LunMappingInfo[] mappings = clusterDefault.getMappings(m_StorageArrayInfo);
           for (int j = 0; j < mappings.length; j++)
           {
             if (mappings[j].getAccessVolumeInfo() != null)
             {
               removeLunsFromLunComboBox(mappings, j);
             }
           }
         }
       }

     }

     // The lowest LUN shown is 1 when LUN 0 is restricted
     arguments[0] = restricted ? 1 : 0;
     arguments[1] = new Integer(m_MaximumVisibleLUNs-1);
     m_LUNComboBoxLabel.setText(MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"), arguments));
  }
  
  private void setLunValueForDefaultGroup()
  {
    LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
    for(int i = 0; i < mappings.length; i++)
    {
      removeLunsFromLunComboBox(mappings, i);
    }
  }

  private void setLunValueInHGForHG()
  {
    for (int i = 0; i < ((ClusterInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo).length; i ++)
    {
      removeLunsFromLunComboBox(((ClusterInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), i);
    }
  }

  private void setLunValueInHostsForHG()
  {
    TopologyElement[] hosts = ((ClusterInfo)m_ChosenCandidate).getChildren();
    for (TopologyElement withinHost : hosts)
    {
      LunMappingInfo[] luns = withinHost.getMappings(m_StorageArrayInfo);
      for (int j = 0; j < luns.length; j ++)
      {
        removeLunsFromLunComboBox(luns, j);
      }
    }
  }

  private void setLunValueInHGForHost()
  {
    LunMappingInfo[] luns = ((HostInfo)m_ChosenCandidate).getClusterInfo().getMappings(m_StorageArrayInfo);
    for (int i = 0; i < luns.length; i ++)
    {
      removeLunsFromLunComboBox(luns, i);
    }
  }

  private void setLunValueInHostForHost()
  {
    for (int i = 0; i < ((HostInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo).length; i ++)
    {
      removeLunsFromLunComboBox ( ((HostInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), i);
    }

  }

  private void setDefaultTopologyElement()
  {
    m_SelectedElement = false;
    if (m_TreeSelectedElement == null)
      return;
    if (m_TreeSelectedElement instanceof ClusterInfo)
    {
      for (int i = 0; i < m_HostGroupsForJList.size(); i++)
      {
        if (((ClusterInfo)m_HostGroupsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
        {
          m_HostGroupsRadioButton.doClick();
          m_HostGroupsJList.setSelectedIndex(i);
          m_HostGroupsJList.ensureIndexIsVisible(i);
          m_SelectedElement = true;
          return;
        }
      }
    }
    else if (m_TreeSelectedElement instanceof HostInfo)
    {
      for (int i = 0; i < m_HostsForJList.size(); i++)
      {
        if (((HostInfo)m_HostsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
        {
          m_HostsRadioButton.doClick();
          m_HostsJList.setSelectedIndex(i);
          m_HostsJList.ensureIndexIsVisible(i);
          m_SelectedElement = true;
          return;
        }
      }
    }
  }
  
    private boolean validToplogyElement()
    {
        TopologyElement anyTop = null;
        if (m_HostGroupsRadioButton.isSelected()) 
        {
            anyTop = (ClusterInfo)m_HostGroupsJList.getSelectedValue();
            if (anyTop == null)
            {
                return false;
            }
            TopologyElement[] hosts = ((ClusterInfo)anyTop).getChildren ();
            if (hosts.length == 0)
            {
                return true;
            }
            for (int i=0; i<hosts.length; i++)
            {
                // a host with host ports
                if (hosts[i].getType() == 1)
                {
                    if (((HostInfo)hosts[i]).getChildren().length > 0)
                    {
                        return true;
                    }                        
                }
            }
        }
        else
        {
            anyTop = (HostInfo)m_HostsJList.getSelectedValue();
            if (anyTop == null)
            {
                return false;
            }
            if ( ((HostInfo)anyTop).getChildren().length > 0)
            {
                return true;
            }
        }
        return false;
    }

/////////////////////////////////// Private Methods /////////////////////////////////////////

  /**
   * This method will remove a LUN in use from the combobox.
   * @param mappingArray - contains a list of mapping info objects
   * @param startIndex - the index of the mapping info object whose LUN is removed.
   */
  private void removeLunsFromLunComboBox(LunMappingInfo[] mappingArray, int startIndex)
  {
    int lastElement = m_LUNComboBox.getItemCount();
    if (lastElement > 0)
    {
      if (mappingArray[startIndex].getLun() > ((Integer)m_LUNComboBox.getItemAt(lastElement-1)).intValue())
      {
        return;
      }
    }
    else
    {
      return;
    }
    for (int i = 0; i < lastElement; i++)
    {
      if (Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()) == mappingArray[startIndex].getLun())
      {
        m_LUNComboBox.removeItem(m_LUNComboBox.getItemAt(i));
        break;
      }
    }
  }
  
  /**
   * This method displays a dialog asking the user for permission to disable
   * the enabled schedules of the snapshots that are being mapped.
   */
  private void showDisableScheduleDialog(final VolumeMapping[] mappings)
  {
    JList snapshotJList = new JList();
    final Vector<SnapshotVolumeInfo> schedulerSnapshots = new Vector<SnapshotVolumeInfo>();
    Vector<String> displayScheduleLabels = new Vector<String>();
    String snapshotName = Resource.getString("SNAPSHOT_LABEL");
    JLabel list = new JLabel();
     
    //
    // Panel holding the list of scheduled snapshots
    JPanel okCancelPanel = new JPanel();
    okCancelPanel.setLayout(new BoxLayout(okCancelPanel, BoxLayout.Y_AXIS));
      
     // Collect the snapshots that have an enabled schedule.
     for (int i = 0; i < mappings.length; i++)  
     {
      Object volumeObject = mappings[i].getVolumeInfo();
      if (volumeObject instanceof SnapshotVolumeInfo && ((SnapshotVolumeInfo)volumeObject).hasValidSchedule() && ((SnapshotVolumeInfo)volumeObject).getScheduleInstanceInfo().getScheduleStatus().getValue() == 1)
      {
        schedulerSnapshots.add((SnapshotVolumeInfo)volumeObject);
        displayScheduleLabels.add(snapshotName + ((SnapshotVolumeInfo)volumeObject).getUserAssignedLabel());
      }
     }

    ConfirmationDialog disableSnapshotSchedule = null;
    String messageHeader = null;
    String messageLabel = null;
    
    if (schedulerSnapshots.size() > 1)
    {    
      messageHeader = Resource.getString("DISABLE_MULTIPLE_SNAPSHOT_SCHEDULE_TITLE");  
      messageLabel = Resource.getString("MESSAGE_DISABLE_MULTIPLE_SNAPSHOT_SCHEDULE");
    }
    else if (schedulerSnapshots.size() == 1)
    {
      messageHeader = Resource.getString("DISABLE_SNAPSHOT_SCHEDULE_TITLE");  
      messageLabel = Resource.getString("MESSAGE_DISABLE_SNAPSHOT_SCHEDULE");   
    }
    
    Icon questionIcon = UIManager.getIcon("OptionPane.warningIcon");
    disableSnapshotSchedule = new ConfirmationDialog(this, messageHeader, messageLabel, questionIcon, null, null, true);
    // With several snapshots, list them in the dialog.
    if (schedulerSnapshots.size() > 1) 
    {
      getContentPane().setLayout(new BorderLayout());
      okCancelPanel.setLayout(new BoxLayout(okCancelPanel, BoxLayout.Y_AXIS));
      snapshotJList.setListData(displayScheduleLabels);
      snapshotJList.setEnabled(false);
      JScrollPane scrollableSnapshotJList = new JScrollPane(snapshotJList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      JPanel labelAndList = new JPanel( new BorderLayout() );
      labelAndList.setBorder( BorderFactory.createEmptyBorder( 0, 15, 0, 40 ));
      JLabel label = new JLabel(Resource.getString("SCHEDULED_SNAPSHOT_LABEL"));
      Box textLabel = Box.createHorizontalBox();
      textLabel.add(label);
      textLabel.add(Box.createHorizontalGlue());
      labelAndList.add( textLabel, BorderLayout.NORTH );
      //Add vertical spacer
      okCancelPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
      label.setDisplayedMnemonic(Resource.getChar("SCHEDULED_SNAPSHOT_MNEMONIC"));
      label.setLabelFor(snapshotJList);
      labelAndList.add( scrollableSnapshotJList, BorderLayout.CENTER );
      okCancelPanel.add(labelAndList);

      //Add vertical spacer
      okCancelPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
            
      //Add the panel to the content pane.
      getContentPane().add(okCancelPanel, BorderLayout.CENTER);

      disableSnapshotSchedule.addMessageComponent(okCancelPanel);
    }
    ConfirmListener confirmListener = new ConfirmListener(mappings, schedulerSnapshots);
    disableSnapshotSchedule.addWindowListener( confirmListener );
    disableSnapshotSchedule.setVisible(true);
  }

 class ConfirmListener extends WindowAdapter
  {
    VolumeMapping[] m_VolumeMappings;
    Vector<SnapshotVolumeInfo> m_SnapshotVolumes;

    ConfirmListener(VolumeMapping[] mappings, Vector<SnapshotVolumeInfo> volumes)
    {
      m_VolumeMappings = mappings;
      m_SnapshotVolumes = volumes;
    }

   /**
    * When the confirmation dialog closes, disables the snapshot schedules
    * if the user confirmed, then creates the mappings.
    *
    * @param actionEvent the window event
    */
   public void windowClosed(WindowEvent actionEvent)
   {
     SnapshotVolumeInfo labelledSnapshot = null;
     Vector<SnapshotVolumeInfo> labelledSnapshots = new Vector<SnapshotVolumeInfo>();

     if (actionEvent.getSource() instanceof ConfirmationDialog)
     {
       ConfirmationDialog dialog = (ConfirmationDialog)actionEvent.getSource();
       if( dialog.wasConfirmed() )
       {
          Iterator<SnapshotVolumeInfo> scheduledSnap = m_SnapshotVolumes.iterator();
         while (scheduledSnap.hasNext())
         {
           SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)scheduledSnap.next();
           try
           {
             m_Facade.deactivateSnapshotSchedule(snapshot);
           }
           catch (Exception exception)
            {
              handleException(exception);
              return;
            }
         }
       }
       createMapping(m_VolumeMappings);
     }
   }
  }

  /**
   * Create the mapping(s)
   */
  private void createMapping(VolumeMapping[] mappings)
  {
    AddVolumeMappingTaskSequencer taskSeq = new AddVolumeMappingTaskSequencer(m_Facade, mappings);
    SequencerVolumeProgressDialog progress = new SequencerVolumeProgressDialog(m_Parent, taskSeq, Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING"));
    taskSeq.start();
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  void handleException( Exception aException )
  {
    if( aException instanceof ManagementOperationFailedException )
    {
      ManagementOperationFailedException aJALException = (ManagementOperationFailedException)aException;
      if( aJALException.getJALReturnCode().getValue() == 14 || aJALException.getSymbolReturnCodeValue() == 30 )
      {
        // these return codes are not reported to the user
      }
      else
      {
        ExceptionHandler.showDialog( m_Parent, aJALException, m_Facade );
      }
    }
    else
    {
      ExceptionHandler.showDialog( m_Parent, aException, aException.toString(), ExceptionHandler.EMPTY_STRING, m_Facade );
    }
    closeWindow();
  }

//////////////////////////////////////// VolumeTableModel Class ////////////////////////////////////////

  /**
   * This class is the TableModel that's used by the m_VolumeTable JTable
   * object. It's basically what correlates volume objects to LUNs.
   */
  class VolumeTableModel extends AbstractObjectsTableModel
  {
    private String[] mi_ColumnHeadings =
      {
          Resource.getString("PATITION_WIZARD_VOLUME_NAME_COLUMN"),
          Resource.getString("PARTITION_VOLUME_ID_COLUMN")
      };

   /**
    * This method returns the number of columns in the table.
    *
    * @return the columns that exist in this subclass.
    */
   public int getColumnCount()
   {
    return mi_ColumnHeadings.length;
   }
   
   /**
    * This method returns the object that belongs at the given column.
    *
    * @param aValue any data object for this row.
    * @param aColumn the index of the column requested.
    * @return an object that will be used in the table model.
    */
   public Object getColumnAt(Object aValue, int aColumn)
   {
      VolumeMapping volumeMapping = (VolumeMapping)aValue;
      
      if (aColumn == 1)
      {
        return new Integer(volumeMapping.getLUN());
      }
      
      switch ( volumeMapping.getType() )
      {
        case 1:
        case 2:
        case 4:
          return  ((VolumeInterface)(VolumeInterface)volumeMapping.getVolumeInfo()).getDisplayLabel();
        case 3:
          return Resource.getString("ACCESS_VOLUME");
      }

      return null;
   }
   
   /**
    * Returns the name of the requested column.
    *
    * @param aColumn the index of the column.
    * @return the name of the column at the index specified.
    */
   public String getColumnName(int aColumn)
   {
      return mi_ColumnHeadings[aColumn];
   }

   /**
    * This method will add a volume to the table model.
    *
    * @param aSelectedVeteObject The selected volume/snapshot object.
    * @param lun The LUN assigned to the volume.
    */
   public void addVolume(Object aSelectedVeteObject, int lun)
   {
      addRow(new VolumeMapping(aSelectedVeteObject, lun));
      m_VolumeTable.setRowSelectionInterval(0, 0);
   }

   /**
    * This method will remove the selected volumes from the table model.
    */
   public void removeVolumes()
   {
     Object[] volumes = m_VolumeTable.getSelectedObjects();
     for(int i=0; i< volumes.length;i++)
     {
       int row = getRowForObject((Object)volumes[i]);
        // Remove the selected vete or snap objects.
      removeRow(row);
     }
   }
  }

  ////////////////////////////////// SelectListRenderer Class ///////////////////////////////

  /**
   * The SelectListRenderer class is used to display selection information in
   * the lists in the second and third panels.
   */
  class SelectListRenderer extends DefaultListCellRenderer
  {
   // Instance fields
   private Icon m_HostLabelIcon = Resource.getIcon("ICON_HOST_NODE");
   private Icon m_HostGroupLabelIcon = Resource.getIcon("ICON_CLUSTER_NODE");
   private Icon m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");

   /**
    * This constructor just calls super().
    */
   public SelectListRenderer(StorageArrayFacade facade)
   {
     super();
   }

   /**
    * This method determines the Icon and text to use.
    *
    * @param aList The JList object that called this method.
    * @param aValue The object representing the cell.
    * @param aRow The index of the item in the list.
    * @param aIsSelected true if the cell is highlighted.
    * @param aCellHasFocus true if the cell has focus indication.
    * @return the Component object that represents the cell.
    */
   public Component getListCellRendererComponent(JList aList, Object aValue,
       int aRow, boolean aIsSelected, boolean aCellHasFocus)
   {
     super.getListCellRendererComponent(aList, aValue, aRow, aIsSelected,
         aCellHasFocus);
     Object[] arguments = new Object[2];
     if (aValue instanceof HostInfo)
     {
        setIcon(m_HostLabelIcon);
        setText(((HostInfo)aValue).getHostLabel());
     }
     else if (aValue instanceof ClusterInfo)
     {
        setIcon(m_HostGroupLabelIcon);
        arguments[0] = ((ClusterInfo)aValue).getClusterLabel();
        arguments[1] = StoragePartitionWizard.this.getHostsFromHostGroup((ClusterInfo)aValue);
        if (((ClusterInfo)aValue).getChildren().length > 0)
        {
          setText(MessageFormat.format("{0} ({1})", arguments));
        }
        else
        {
          setText(MessageFormat.format("{0}", arguments));
        }
     }
     else if ( JALUtil.isVolumeInfo( aValue ) || 
         ((VolumeInterface)aValue).getVolumeType() == 2 || 
         ((VolumeInterface)aValue).getVolumeType() == 1 ||
         ((VolumeInterface)aValue).getVolumeType() == 3)
     {
        setIcon(m_VolumeLabelIcon);
        arguments[0] = ((VolumeInterface)aValue).getDisplayLabel();
        arguments[1] =  DisplayCapacity.format(((VolumeInterface)aValue).getCapacity(), true).toString();
        setText(MessageFormat.format("{0} {1}", arguments));
     }

     return this;
   }
  }

  //////////////////////////////////// LunComboBoxListCellRenderer Class //////////////////////////////////////

  /**
   * This cell renderer is used for the items of the LUN combo box.
   */
  class LunComboBoxListCellRenderer extends DefaultListCellRenderer
  {

   /**
    * This method right-aligns the LUN value.
    *
    * @param aList The JList object that called this method.
    * @param aValue The object representing the cell.
    * @param aRow The index of the item in the list.
    * @param aIsSelected true if the cell is highlighted.
    * @param aCellHasFocus true if the cell has focus indication.
    * @return the Component object that represents the cell.
    */
   public Component getListCellRendererComponent(JList aList, Object aValue,
       int aRow, boolean aIsSelected, boolean aCellHasFocus)
   {
     Object[] args = {null};
     JLabel label = (JLabel)super.getListCellRendererComponent(aList, aValue,
         aRow, aIsSelected, aCellHasFocus);
     label.setHorizontalAlignment(SwingConstants.RIGHT);
     return label;
   }
  }
 
 /////////////////////////////////// AddConfirmation Class ///////////////////////////////////
 
  /**
   * This class listens to the choice the user made in the AMWConfirmationBox.
   */
  class AddConfirmation implements ActionListener
  {
     AMWConfirmationBox m_MessageBox;

     public AddConfirmation( AMWConfirmationBox aBox )
     {
        m_MessageBox = aBox;
     }

    public void actionPerformed(ActionEvent aEvent)
    {
      // Hide the message box
      m_MessageBox.done();

      if (checkEnteredLUN())
      {
        // Add the entry
        addOneVolume(m_VolumesJList.getSelectedValue());
      }
    }
  }

///////////////////////////////////////// AddVolume class //////////////////////////////////////////////
    /**
      * This class creates a LUN mapping for each of the objects it processes.
      */
  class AddVolumeMappingTaskSequencer extends AMWGuiTaskSequencer
  {
    public AddVolumeMappingTaskSequencer (StorageArrayFacade aFacade, Object [] objects)
    {
        super( aFacade, objects );  
    }
    
    public Object performOp (Object anObjectToProcess) throws Exception
    {
        VolumeMapping mapping = (VolumeMapping)anObjectToProcess;
        AbstractVolRef aVeteRef = mapping.getAbstractVolumeRef();
        m_Facade.createLUNMapping( aVeteRef, mapping.getLUN(), ALL_PERMISSIONS, m_ChosenCandidate );
        return null;
    }
  }
}
