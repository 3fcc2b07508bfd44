/*
 * Runs a three-step Swing wizard that maps storage volumes to one host or one host group, each at
 * a LUN the user picks. The constructor reads the array info once and builds three cards from it:
 * an intro, a host or host group picker, and a volume-and-LUN picker. Picking an entry on the
 * second card stores it in m_ChosenCandidate. A background task then rebuilds the volume list and
 * the combo box of free LUNs for that candidate. Add moves the selected volume into the table and
 * takes its LUN out of the combo box; Remove puts both back. On finish, optional confirmations
 * about active snapshot schedules and protection set two flags, which the task sequencer reads as
 * it creates each mapping.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.sam.util.VolumeMapping;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ScheduleStatus;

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
import javax.swing.GroupLayout;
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
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StoragePartitionWizard extends WizardDialog
                                    implements ActionListener, ListSelectionListener
{
    /**
     * Help identifier passed to the superclass constructor and again to addCard for the intro
     * card.
     */
    private static final String HELP_STORAGE_PARTITIONING_WIZ_INTRO = "GUID-9124F4EB-AB19-4B3F-B966-FA39C2CB3633";
    /**
     * Card names registered through addCard and matched with equals in showingCard, so each string
     * must be the same in both places.
     */
    private static final String INTRO_CARD = "FirstCard";
    private static final String SELECT_HOST_CARD = "SecondCard";
    private static final String SELECT_VOLUME_CARD = "ThirdCard";
    /**
     * Codes stored in m_CardShowing; enableNextButton and enableAddRemoveButtons branch on them,
     * so the three values must stay distinct.
     */
    private static final int INT_INTRO_CARD = 1;
    private static final int INT_SELECT_HOST_CARD = 2;
    private static final int INT_SELECT_VOLUME_CARD = 3;
    /**
     * Means "exactly one entry" in two places: a host or group list of this size gets its entry
     * auto-selected by the radio handlers, and a host or group whose own mappings number exactly
     * this many (and are of type 2) is treated as not partitioned.
     */
    private static final int ONE_ITEM = 1;
    /**
     * Caps the editable LUN field at three characters through FixedLengthDocument; for example
     * "255" can be typed but "1024" cannot.
     */
    private static final int FIXED_DOC_LENGTH = 3;
    
    /* Maximum number of rows the LUN drop-down combo-box will display */
    private static final int COMBOBOX_MAX_ROWS = 10;
    
    /* Component spacing for layout */
    private static int COMPONENT_SPACING = 10;
    
    /**
     * Separator between host labels in getHostsFromHostGroup and between volume entries in
     * updateHostAndHostGroupLabel.
     */
    private static final String COMMA_SPACE = ", ";
    /**
     * Appended in place of the remaining host labels once getHostsFromHostGroup truncates a long
     * member list.
     */
    private static final String COMMA_ELIPSES = ", ...";
    
    private JButton     m_AddButton;
    private JButton     m_RemoveButton;
    
    /**
     * Source of the array info, and the object through which AddVolumeMappingTaskSequencer
     * deactivates schedules, disables protection and creates mappings.
     */
    private StorageArrayFacade     m_Facade;
    /**
     * Fetched once in the constructor; the host lists, volume list and LUN computations all read
     * this object rather than asking the facade again.
     */
    private StorageArrayInfo       m_StorageArrayInfo;
    
    /**
     * Owner of the mapping progress dialog and of the exception dialogs, because the wizard itself
     * closes once mapping starts.
     */
    private Window m_Parent;
    private ObjectJTable m_VolumeTable;
    /**
     * Holds the volumes chosen so far, one VolumeMapping (volume plus LUN) per row; onFinish turns
     * these rows into the mappings to create.
     */
    private VolumeTableModel  m_VolumeModel;
    /**
     * Set only by showingCard. It starts at the intro value, so the enableAddRemoveButtons call in
     * the constructor leaves the buttons untouched.
     */
    private int  m_CardShowing = INT_INTRO_CARD;
    /**
     * Instruction text on the third card; the two radio-button branches of actionPerformed replace
     * it with host or host group wording.
     */
    private TextAreaNoFocus m_IntroTextArea;
    
    private JPanel     m_FirstCard = new JPanel();
    private JPanel     m_SecondCard = new JPanel();
    private JPanel     m_ThirdCard = new JPanel();
    
    /**
     * Both radio buttons sit in one ButtonGroup. Clicking one enables its list and clears and
     * disables the other list.
     */
    private JRadioButton m_HostsRadioButton = new JRadioButton();
    private JRadioButton m_HostGroupsRadioButton = new JRadioButton();
    
    private JList m_HostsJList = null;
    private Vector<HostInfo>  m_HostsForJList = new Vector<HostInfo>(); 
    
    private JList m_HostGroupsJList = null;
    private Vector<ClusterInfo>  m_HostGroupsForJList = new Vector<ClusterInfo>();
    
    private JList m_VolumesJList = null;
    /**
     * Model of the volumes that can still be added. populateVolumeList refills it, addOneVolume
     * removes the added entry, and Remove appends returned volumes at the end.
     */
    private DefaultListModel  m_VolumesForJList = new DefaultListModel(); 
    
    /**
     * The mapping target: a HostInfo, a ClusterInfo, or null before any choice. It is set only in
     * valueChanged and is read by the volume list, the LUN computation, the protection checks and
     * createLUNMapping.
     */
    private Object m_ChosenCandidate = null;
    private JLabel m_HostGroupLabel = new WorkaroundJLabel();
    private JLabel m_HostsLabel = new WorkaroundJLabel();
    
    /**
     * Every host of the array; getHostsFromHostGroup scans it to find a group's members by cluster
     * reference.
     */
    private HostInfo[] m_Hosts;
    /**
     * Text of the hosts label on the third card: one host label, or the possibly truncated member
     * list of a group.
     */
    private String m_HostNames = "";
    
    private JComboBox m_LUNComboBox = null;
    private JLabel    m_LUNComboBoxLabel;
    /**
     * Number of LUNs allowed, so the highest valid LUN is this value minus one. It is first set
     * from the feature parameters in createThirdCard, then reset for each candidate by
     * setLunComboBoxValue; checkEnteredLUN reads it.
     */
    private int    m_MaximumVisibleLUNs;
    
    /**
     * Optional host or host group to preselect, given through setSelectedElement before the wizard
     * is shown.
     */
    private TopologyElement m_TreeSelectedElement = null;
    /**
     * Becomes true only when setDefaultTopologyElement finds and selects the preselected element;
     * while it is false, setVisible falls back to clicking a radio button.
     */
    private boolean         m_SelectedElement = false;
    private HelpBroker m_HelpBroker;
    
    // flag to indicate if an unsupported DA mapping should be cancelled
    private boolean m_DisableDA = false;
    
    // flag to indicate if an enabled snapshot should be cancelled
    private boolean m_DeactivateSnapshotSchedule = false;
    
    // permissions for mapping access and all luns
    private static final int ALL_PERMISSIONS = 15;

    /**
     * Constructor.
     * 
     * @param a_Parent Parent of this window.
     * @param a_Facade Storage array facade.
     */
    public StoragePartitionWizard(Window a_Parent, StorageArrayFacade a_Facade, HelpBroker a_HelpBroker)
    {
        // The title starts empty; showingCard sets a title for each card.
        super(a_Parent, "", a_HelpBroker, HELP_STORAGE_PARTITIONING_WIZ_INTRO);

        m_HelpBroker = a_HelpBroker;
        m_Parent = a_Parent;
        m_Facade = a_Facade;
        
        this.setSize(600,400);
        
        // Must be read before the cards are created, because createSecondCard and createThirdCard
        // build their lists and LUN choices from this info.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        m_Hosts = m_StorageArrayInfo.getHostInfos();
        
        // Card creation order matters: the radio handlers write to m_IntroTextArea, which exists
        // only after createThirdCard. createThirdCard runs with m_ChosenCandidate still null, so
        // the first volume list and LUN range come from the default-group rules.
        createFirstCard();
        
        createSecondCard();

        createThirdCard();
        
        // m_CardShowing is still the intro card here, so this call does not touch the Add and
        // Remove buttons.
        enableAddRemoveButtons();

    }
    
    
    /**
     * Preselection runs after the superclass shows the window. A tree element given through
     * setSelectedElement is tried first; if none was matched, the host groups radio is clicked
     * when any groups exist, otherwise the hosts radio. doClick goes through actionPerformed,
     * which enables that list and auto-selects its entry when it holds exactly one.
     */
    @Override
    public void setVisible(boolean  a_Visible)
    {
        super.setVisible(a_Visible);
        
        boolean  hasTreeSelection = m_TreeSelectedElement != null;
        
        if(a_Visible)
        {
            if(hasTreeSelection)
            {
                setDefaultTopologyElement();
            }
            
            // m_SelectedElement is reset only inside setDefaultTopologyElement, so without a tree
            // element it keeps its starting value of false and a radio button is clicked.
            if(!m_SelectedElement)
            {
                if(!m_HostGroupsForJList.isEmpty())
                {
                  m_HostGroupsRadioButton.doClick();
                }
                else if(!m_HostsForJList.isEmpty())
                {
                  m_HostsRadioButton.doClick();                
                }
            }
        }
    }
    
    
    /**
     * Handles the two radio buttons, Add and Remove. The LUN combo box is also registered here;
     * its events match no branch and only reach the button and label refresh at the end of the
     * method.
     */
    public void actionPerformed(ActionEvent  a_Event)
    {
        Object                    source = a_Event.getSource();
        int                       order;
        boolean                   showMappingTargetVolumeDialog = false;
        MirrorProxyVolumeInfo     mirrorInfo = null;
        SnapshotVolumeInfo        snapshotInfo = null;
        PITViewInfo               pitViewInfo = null;

        if(source == m_HostsRadioButton)
        {
            m_HostsJList.setEnabled(true);
            // With exactly one entry, the list selects the entry at its first visible index. That
            // fires valueChanged, which makes it the candidate and reloads the volumes.
            if(m_HostsJList.getModel().getSize() == ONE_ITEM)
            {
              m_HostsJList.setSelectedIndex(m_HostsJList.getFirstVisibleIndex());
            }
            // Clearing the other list fires valueChanged with no selection, which valueChanged
            // ignores. m_ChosenCandidate therefore keeps its old value until an entry in the newly
            // enabled list is picked.
            m_HostGroupsJList.clearSelection();
            m_HostGroupsJList.setEnabled(false);
            m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_HOST"));
        }
        else if(source == m_HostGroupsRadioButton)
        {
            m_HostGroupsJList.setEnabled(true);
            if(m_HostGroupsJList.getModel().getSize() == ONE_ITEM)
            {
              m_HostGroupsJList.setSelectedIndex(m_HostGroupsJList.getFirstVisibleIndex());
            } 
            m_HostsJList.clearSelection();
            m_HostsJList.setEnabled(false);
            m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
        }
        else if(source == m_AddButton)
        {
            // An invalid or used LUN stops the whole Add path. checkEnteredLUN has already shown
            // its error, and the return also skips the refresh at the end of the method.
            if(checkEnteredLUN() == false)
            {
                return;
            }
            
            // Add is enabled only while the volume list has a selection, so this value is the
            // volume being added.
            VolumeInterface volume = (VolumeInterface)m_VolumesJList.getSelectedValue();
            
            // Volume types 0 and 4 get their mirror proxy info looked up. In this check and the
            // two below, a volume with role 4 sets showMappingTargetVolumeDialog, so the volume
            // copy confirmation appears before the volume is added.
            if(volume.getVolumeType() == 0 || 
               volume.getVolumeType() == 4)
            {
                mirrorInfo = 
                    m_StorageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)volume);
                if(volume.hasVolumeRole(4))
                {
                    showMappingTargetVolumeDialog = true;
                }    
            }
            // The casts below assume type 2 volumes are PITViewInfo objects and type 1 volumes are
            // SnapshotVolumeInfo objects.
            if(volume.getVolumeType() == 2)
            {
                pitViewInfo = (PITViewInfo)volume;
                if(pitViewInfo.hasVolumeRole(4))
                {
                    showMappingTargetVolumeDialog = true;
                }    
            }            
            if(volume.getVolumeType() == 1)
            {
                snapshotInfo = (SnapshotVolumeInfo)volume;
                if(snapshotInfo.hasVolumeRole(4))
                {
                    showMappingTargetVolumeDialog = true;
                }    
            }
            
            // Check if mapping protection incompatible
            boolean protectionCompatible = MappingUtil.isProtectionCompatible(m_ChosenCandidate, volume, m_StorageArrayInfo);
            // Only the first matching branch runs, in this order: protection incompatible, mirror
            // secondary, PIT view with a ghost base or repository, snapshot whose base or
            // repository is not a VolumeInfo, then a plain add. For example, an incompatible
            // mirror secondary goes to addDaVolume and never reaches the secondary confirmation.
            if (protectionCompatible == false) 
            {
                addDaVolume(volume);
            }
            else if(mirrorInfo != null &&
                    mirrorInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY)
            {
                // The volume is added only through AddConfirmation. That listener checks the LUN
                // again and adds whichever volume is selected in the list at that moment.
                AMWConfirmationBox confAdd = 
                    new AMWConfirmationBox(this,
                                            Resource.getString("SELECTED_SECONDARY_TITLE"),
                                            Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                            3,
                                            7,
                                            10,
                                            m_Facade);
                    confAdd.setActionListener(new AddConfirmation(confAdd));            
                    confAdd.setVisible(true);   
            }
            else if (pitViewInfo != null && pitViewInfo.isRepositoryOrBaseVolumeGhost())
            {
                AMWConfirmationBox confAdd = 
                    new AMWConfirmationBox(this,
                                            Resource.getString("SELECTED_FAIL_PITVIEW_TITLE"),
                                            Resource.getString("SELECTED_FAIL_PITVIEW_CONFIRMATION"),
                                            3,
                                            7,
                                            10,
                                            m_Facade);
                    confAdd.setActionListener(new AddConfirmation(confAdd));            
                    confAdd.setVisible(true);  
            }
            else if (snapshotInfo != null && 
                     (JALUtil.isVolumeInfo(snapshotInfo.getBaseVolumeInfo()) == false ||
                      JALUtil.isVolumeInfo(snapshotInfo.getRepositoryVolumeInfo()) == false))
            { 
                AMWConfirmationBox confAdd = 
                    new AMWConfirmationBox(this,
                                            Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
                                            Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
                                            3,
                                            7,
                                            10,
                                            m_Facade);
                    confAdd.setActionListener(new AddConfirmation(confAdd));            
                    confAdd.setVisible(true);  
            }
            else
            {
                // Normal path: for a volume copy target, addOneVolume is deferred until the user
                // answers Yes; otherwise the volume is added at once.
                if(checkEnteredLUN() == true)
                {            
                    if(showMappingTargetVolumeDialog)
                    {
                        displayMappingTargetVolumeDialog(volume);
                    }
                    else
                    {
                        addOneVolume(volume);
                    }
                }
            }
            

        } // End Add Button
        
        else if(source == m_RemoveButton)
        {
            // For each selected row, the volume is appended to the end of the list and its LUN is
            // put back in ascending position. For example, combo [0,1,5] with LUN 3 returned gives
            // index 2 from compareNumbers and becomes [0,1,3,5].
            Object[] selectedObjects = m_VolumeTable.getSelectedObjects();
            for(int i=0; i < selectedObjects.length; i++)
            {
                m_VolumesForJList.addElement(((VolumeMapping)selectedObjects[i]).getVolumeInfo());
                
                Integer mappingLUN = new Integer(((VolumeMapping)selectedObjects[i]).getLUN());
                order = compareNumbers(mappingLUN);
                m_LUNComboBox.insertItemAt(mappingLUN, order);
            }
            // Must run after the loop: removeVolumes reads the same table selection, and removing
            // rows first would clear it.
            m_VolumeModel.removeVolumes();
            // Resets the combo box to its lowest free LUN; compareNumbers may have moved the
            // selection while finding insertion points.
            m_LUNComboBox.setSelectedIndex(0);
        }
        // Runs for every source, including combo box edits, so the Add state follows the current
        // list selection and the count of free LUNs.
        enableAddRemoveButtons();
        
        updateHostAndHostGroupLabel();
    }
    
    /** Display the dialog informing the user that the selected volume
     *  is a target volume in a volume copy relationship.  If so, the user
     *  needs to confirm that they want to create the mapping.
     */
    public void displayMappingTargetVolumeDialog(final Object volume)
    {

        Object[] argument = new Object[1];
        
        VolumeCopyInfo[] volCopyInfos = null;   
        // Looks up the volume copy relationships of this volume by its symbol reference; only the
        // first one supplies the source name for the message.
        volCopyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(((VolumeInterface)volume).getSymbolReference());
        
        Object sourceInfo = volCopyInfos[0].getSourceObjectInfo();
         
        // When the first relationship has no source object, the message names the source with the
        // UNKNOWN text.
        if(sourceInfo != null)
        {
            argument[0] = ((VolumeInterface)sourceInfo).getDisplayLabel();
        }
        else
        {
            argument[0] = Resource.getString("UNKNOWN");        
        }
        
        MessagePanel  messageBox1 = 
            new MessagePanel(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
                             MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), argument),
                             2,  
                             DialogPanel.ButtonOption.YES_NO);
        
        // The volume is added only on a YES response; any other answer leaves the list, the table
        // and the combo box unchanged.
        messageBox1.addDialogPanelListener(new DialogPanelListener()
         {
             public void panelClosed(DialogPanelEvent  a_Event)
             {
                 if(((MessagePanel)a_Event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                 {
                      addOneVolume(volume); 
                 }
             }            
         });
      
        messageBox1.setVisible(true);        
    }
    
    /**
     * Sets the topology element selected in the tree.
     *
     * @param   a_TreeSelectedElement Host or host group to be preselected
     *          when the wizard is shown.
     */    
    public void setSelectedElement(TopologyElement a_TreeSelectedElement)
    {
        // Takes effect only if called before setVisible(true), because the lookup runs in
        // setVisible.
        m_TreeSelectedElement = a_TreeSelectedElement;
    }
    
    /**
     * Moves a volume into the table at the LUN currently in the combo box, drops it from the
     * volume list, and removes that LUN from the combo box. For example, combo [0,2,3] with 2
     * selected yields the row (volume, 2), combo [0,3], and selection back on 0. Callers check the
     * LUN first.
     */
    void addOneVolume(Object volume)
    {
        m_VolumeModel.addVolume(volume, Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()));
        // Removes by selected index, so the volume passed in must be the one selected in the list.
        m_VolumesForJList.removeElementAt(m_VolumesJList.getSelectedIndex());
        
        // Items are compared through parseInt of their text, so a typed String LUN matches the
        // stored Integer item. Only the first match is removed, and the loop stops there.
        for (int i=0; i < m_LUNComboBox.getItemCount(); i++)
        {
            if(Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()) == Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()))
            {
              m_LUNComboBox.removeItemAt(i);
              break;
            }
        }
         
        // When the last free LUN was used, the combo box is left empty; enableAddRemoveButtons
        // then disables Add.
        if(m_LUNComboBox.getItemCount() > 0)
        { 
           m_LUNComboBox.setSelectedIndex(0);
        }
     }
    
    /**
     * Add a DA incompatible volume to the mappings.  For volumes whose DA
     * can't be disabled this method displays an error dialog.
     * 
     * @param volume DA incompatible volume
     */
    private void addDaVolume(VolumeInterface volume)
    {
       // Roles are checked in order, and the first match picks the error text. A volume matching
       // none of them is added after the usual LUN check, and no dialog is shown.
       String disableErrorMessageFormat = null;

       // snapshots and snapshot groups do not support DA incompatible
       if (volume.hasVolumeRole(13) ||
           volume.hasVolumeRole(5))
       {
           disableErrorMessageFormat = Resource.getString("DISABLE_DA_SNAPSHOT_GROUP_ERROR");
       }
       else if (volume.hasVolumeRole(14))
       {
           disableErrorMessageFormat = Resource.getString("DISABLE_DA_CONSISTENCY_GROUP_ERROR");
       }
       // mirror volume pairs do not support DA incompatible
       else if (volume.hasVolumeRole(15) ||
                volume.hasVolumeRole(16) ||
                volume.hasVolumeRole(0) ||
                volume.hasVolumeRole(0))
       {
           disableErrorMessageFormat = Resource.getString("DISABLE_DA_MIRROR_ERROR");
       }
       // snapshots do not support DA incompatible
       else if ((volume.getVolumeType() == 2) || 
                (volume.getVolumeType() == 1))
       {
           disableErrorMessageFormat = Resource.getString("DISABLE_DA_SNAPSHOT_ERROR");
       }
       else
       {
           // Add the volume to the volume table (validate LUN first)
           if (checkEnteredLUN() == true)
           {
              addOneVolume(volume);
           }           
       }
       
       // if an error message was set then display a dialog with an OK button
       if(disableErrorMessageFormat != null)
       {
           String errorMessage = null;
           // A HostInfo target gets host wording in the message; a host group or a null target
           // gets host group wording. The volume label is the first format argument.
           if(m_ChosenCandidate != null && m_ChosenCandidate instanceof HostInfo)
           {
               errorMessage = MessageFormat.format(disableErrorMessageFormat, volume.getDisplayLabel(), Resource.getString("SELECTED_MAPPING_HOST"));
           }
           else
           {
               errorMessage = MessageFormat.format(disableErrorMessageFormat, volume.getDisplayLabel(), Resource.getString("SELECTED_MAPPING_HOST_GROUP"));
           }
           
           // Only the error is shown; the volume stays in the list and no table row is added.
           MessageDialog messageDialog = new MessageDialog(this, 
                                                           Resource.getString("ERROR"), 
                                                           errorMessage, 
                                                           MessageContentPanel.IconOption.ERROR, 
                                                           DialogPanel.ButtonOption.OK);
           messageDialog.setVisible(true);            
       }
    } 

    /** 
     * This method checks to see if the  entered LUN number is within range and "globally" unique 
     * 
     *  A LUN is valid so long as it exists in the combo box and is within numeric range.
     */
    private boolean checkEnteredLUN()
    {
        int  lun    = -1;
        // Highest accepted LUN; for example, 256 allowed LUNs gives 255.
        int  maxLUN = m_MaximumVisibleLUNs-1;
        boolean isFreeLUN = false;
        Object[] oneArg = new Object[1];
        boolean  isValid = true;
        String errorString = "";


        try {
            // Reads the selected item, which may be text typed into the editable field. Empty or
            // non-numeric text raises NumberFormatException and produces the same range message as
            // an out-of-range number.
            lun = Integer.parseInt(m_LUNComboBox.getSelectedItem().toString());
        } catch(NumberFormatException nfe) {
            oneArg[0] = String.valueOf(maxLUN);
            errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), oneArg);
            isValid = false;
        }

        if(isValid)
        {
            // Range check against 0 and maxLUN, using the m_MaximumVisibleLUNs set for the current
            // candidate.
            if (lun < 0  || lun > maxLUN )
            {
                oneArg[0] =  String.valueOf(maxLUN);
                errorString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"),  oneArg ); 
                isValid = false;
            }
        }

        if(isValid)
        {
            // A number in range is accepted only if it is still listed in the combo box. For
            // example, with items [0,1,3], typing 2 fails because 2 is already mapped or added.
            for (int i=0; i < m_LUNComboBox.getItemCount();  i++)
            {
                if  (Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()) == lun)
                {
                  isFreeLUN = true;
                  break;
                }
            }
            
            if (isFreeLUN == false)
            {
                // After a failed lookup the selection snaps back to the lowest free LUN, and the
                // message names that LUN; with no items left, a different message is used.
                if (m_LUNComboBox.getItemCount() > 0)
                {
                    oneArg[0] =  String.valueOf(Integer.parseInt(m_LUNComboBox.getItemAt(0).toString()));
                    m_LUNComboBox.setSelectedIndex(0);
                    errorString =  MessageFormat.format(Resource.getString("LUN_IN_USE"), oneArg);
                }
                else
                {
                    errorString = Resource.getString("NO_LUNS_AVAILABLE");
                }

                isValid = false;
            }
        }

        if (isValid == false)
        {
          // One dialog at most, showing whichever message the first failing check produced.
          new MessagePanel(Resource.getString("ERROR"), 
          errorString,
            4,
                           DialogPanel.ButtonOption.OK).setVisible(true);
        }
       
        return(isValid);
    } 
        
    
    /**
     * Returns the index that keeps the combo box ascending: the position of the first item greater
     * than the value, or the item count when none is greater. For example, [0,4,7] and 5 give 2;
     * an empty box gives 0. It also selects the larger item, and it casts every item to Integer.
     */
    private int compareNumbers(Integer intNumber) 
    {
        int currentIndex = 0;
        
        for (int i=0; i < m_LUNComboBox.getItemCount();  i++)
        {
            if(intNumber.intValue() < 
                    ((Integer)m_LUNComboBox.getItemAt(i)).intValue())
            {
                m_LUNComboBox.setSelectedItem(m_LUNComboBox.getItemAt(i));
                currentIndex = m_LUNComboBox.getSelectedIndex();
                break;
            }
            else
            {
                currentIndex = m_LUNComboBox.getItemCount();            
            }                
        }  // end for
        
        return currentIndex;
    } // end compareNumbers
    
    
    /**
     * Shared by the host list, the host group list, the volume list and the volume table's
     * selection model. Adjusting events are skipped. A real selection in either host list sets the
     * candidate and its host names, clears the table and reloads volumes and LUNs; other sources
     * only refresh the labels and buttons.
     */
    public void valueChanged(ListSelectionEvent  a_Event)
    {
      Object               source  = a_Event.getSource();
      boolean              populateJList = false;
      
      if (a_Event.getValueIsAdjusting())
      {
          return;
      }

      if (source == m_HostsJList)
      {
         if (m_HostsJList.getSelectedIndex() != -1)
         {
             m_ChosenCandidate = m_HostsJList.getSelectedValue();
             
             // A host's label is its own name; for a group, m_HostNames holds the joined member
             // labels from getHostsFromHostGroup.
             m_HostNames = ((HostInfo)m_ChosenCandidate).getHostLabel();
             populateJList = true;             
         }
       }  // end if source
      else
      {
         if (source == m_HostGroupsJList)
         {
             if(m_HostGroupsJList.getSelectedIndex() != -1)
             {                 
                 m_ChosenCandidate = m_HostGroupsJList.getSelectedValue();                  

                 m_HostNames = getHostsFromHostGroup((ClusterInfo)m_ChosenCandidate);
                 populateJList = true;
             }
          }
      }
      
      if(m_ChosenCandidate != null)
      {  
          updateHostAndHostGroupLabel();
          if ( populateJList )
          {
              // Volumes already added are dropped whenever the target changes; the task below
              // rebuilds the volume list and LUNs for the new candidate.
              m_VolumeModel.clear();
              // PopulateVolumeListTask runs populateVolumeList, then setLunComboBoxValue, then
              // selects the first volume.
              TaskFactory.createBackgroundBusyTask(
                      new PopulateVolumeListTask(),
                      this).run();
          }
      }
      enableAddRemoveButtons();
      enableNextButton();
    }
    
    
    /**
     * Sets the title, the back target and m_CardShowing for the card being shown. The intro check
     * is a separate if, and the other two form an else chain; the intro sets no back card.
     */
    protected void showingCard(String a_CardName)
    {
        Object[] oneArg = new Object[1];
        
        if(a_CardName.equals(INTRO_CARD))
        {
            oneArg[0] = Resource.getString("PARTITION_WIZARD_INTRO");
            setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), oneArg)); 
            m_CardShowing = INT_INTRO_CARD;
        }        
       
        if(a_CardName.equals(SELECT_HOST_CARD))
        {
            oneArg[0] = Resource.getString("PARTITION_WIZARD_SEL_HOSTS");
            setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), oneArg)); 
            setBackCard(INTRO_CARD);
            m_CardShowing = INT_SELECT_HOST_CARD;
        }
        else
        { 
            if(a_CardName.equals(SELECT_VOLUME_CARD))
            {
                oneArg[0] = Resource.getString("PARTITION_WIZARD_SEL_VOLS");
                setTitle(MessageFormat.format(Resource.getString("PARTITION_WIZARD_WIN_TITLE"), oneArg)); 
                setBackCard(SELECT_HOST_CARD);
                m_CardShowing = INT_SELECT_VOLUME_CARD;
            }
       }
    }
    
    /**
     * Copies the table rows into an array of mappings. If any mapping is a snapshot with an active
     * schedule, the schedule dialog runs first and its ConfirmListener continues to
     * checkForDaIncompatible; otherwise the DA check runs at once. Both paths create mappings
     * through createMapping.
     */
    protected void onFinish()
    {
        boolean snapShotWithEnabledScheduleExists = false;
        
        // Verify that no snapshot with an enabled schedule is selected for mapping
        
        VolumeMapping[] volumeMappings = new VolumeMapping[m_VolumeModel.getRowCount()];
        for(int i=0; i < volumeMappings.length; i++)
        {
            volumeMappings[i] = (VolumeMapping)m_VolumeModel.getObjectAtRow(i);
        }
        
        for (VolumeMapping volumeMapping : volumeMappings)
        {
            Object volumeInfo = volumeMapping.getVolumeInfo();

            // Same active-schedule test as in showDisableScheduleDialog and
            // AddVolumeMappingTaskSequencer; changing one without the others would list, prompt
            // for and deactivate different snapshots.
            if (volumeInfo instanceof SnapshotVolumeInfo && 
                    ((SnapshotVolumeInfo)volumeInfo).hasValidSchedule() &&
                    ((SnapshotVolumeInfo)volumeInfo).getScheduleInstanceInfo().
                    getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE)
            {
                snapShotWithEnabledScheduleExists = true;
                break;
            }
        }
        if(snapShotWithEnabledScheduleExists)
        {
            //Display Dialog asking if the snapshot schedules should be disabled
            showDisableScheduleDialog(volumeMappings);
        }
        else
        {
            checkForDaIncompatible(volumeMappings);
        }
    }
    
    
    /**
     * On the host card, Next is refused with an error while validToplogyElement rejects the chosen
     * host or group, and the wizard stays on that card. Otherwise the superclass moves on and both
     * button states are refreshed for the new card.
     */
    protected void onNextFinish()
    {
        if (m_CardShowing == INT_SELECT_HOST_CARD &&
            !validToplogyElement())
        {
            new MessagePanel(Resource.getString("ERROR"),
                Resource.getString("PARTITION_WIZARD_NO_HOSTPORTS"),
                4, 
                DialogPanel.ButtonOption.OK).showDialog(this, true);
        }
        else
        {
            super.onNextFinish();
            enableNextButton();
            enableAddRemoveButtons();
        }
        return;
    }
    
    
    /**
     * After moving back, the buttons are recomputed, because Next and Add/Remove depend on which
     * card is showing.
     */
    protected void onBack()
    {
      super.onBack();
      enableNextButton();
      enableAddRemoveButtons();
    }
    
    
    /**
     * Gets the host group name and host names for the display of the  JList.
     * @param    a_HostGroup    ClusterInfo
     * @return   String - If the string gets too long, it is trunucated with ",...".
     */
    protected String  getHostsFromHostGroup(ClusterInfo a_HostGroup)
    {
      // Joins the labels of every host whose cluster reference equals the group's, in m_Hosts
      // order. Before each label after the first, a text already at 70 or more characters gets ",
      // ..." and the method returns. A group with no members yields an empty string. The renderer
      // also calls this each time it paints a group cell.
      boolean  first = true;
      String   hosts = "";
      Object[] oneArgument = new Object[1];
      
      ManagementObjectReference  clusterRef= a_HostGroup.getReference();
      for(int i=0; i < m_Hosts.length; i++)
      { 
          if(clusterRef.equals(m_Hosts[i].getClusterRef()))
          { 
              oneArgument[0] = m_Hosts[i].getHostLabel();
              
              if(first)            
              { 
                  hosts = MessageFormat.format("{0}", oneArgument); 
                  first = false;
              }
              else
              {
                  // Example: with "h1, h2, ..., h9" already 70 characters long, the tenth label is
                  // not added. The first label is never cut, and the last one added can push the
                  // text past 70.
                  if(hosts.length() >= 70)
                  {
                      return(hosts += COMMA_ELIPSES);
                  }
                  hosts += MessageFormat.format(COMMA_SPACE + "{0}", oneArgument);                                
                  first = false;
              }
          }
      }
      
     return(hosts);
   }
    
    /**
     * Next is allowed on the intro card, on the host card once either list has a selection, and on
     * the volume card once the table has at least one row.
     */
    private void enableNextButton()
    {
        boolean isEnableNext = false;
        switch (m_CardShowing)
        {
            case INT_INTRO_CARD:
                isEnableNext = true;
                break;
            case INT_SELECT_HOST_CARD:
                if (m_HostGroupsJList.getSelectedIndex() >= 0 || 
                    m_HostsJList.getSelectedIndex() >= 0)
                {
                    isEnableNext = true;
                }
                break;
            case INT_SELECT_VOLUME_CARD:
                if (m_VolumeTable.getRowCount() > 0)
                {
                    isEnableNext = true;
                }
                break;
            default:
                break;
        }
        m_NextFinishButton.setEnabled(isEnableNext);
    }

    /**
     * Acts only on the volume card. Add needs a selected volume and at least one free LUN; Remove
     * needs at least one selected table row.
     */
    private void enableAddRemoveButtons()
    {
      boolean  enableAdd = true;
      boolean  enableRemove = true;
      
      if(m_CardShowing == INT_SELECT_VOLUME_CARD)
      {        
          if(m_VolumeTable.getSelectedRowCount() == 0)
          {
              enableRemove = false;
          }
          if(m_VolumesJList.getSelectedIndex() < 0 || 
             m_LUNComboBox.getItemCount() == 0)
          {
              enableAdd = false;
          }
          m_AddButton.setEnabled(enableAdd);
          m_RemoveButton.setEnabled(enableRemove);
      }         
    }
    
    private void createFirstCard()
    {
        JPanel middlePanel = new JPanel(new BorderLayout());
        JLabel graphicsLabel = new WorkaroundJLabel();
        // The empty border leaves room around the explanation text next to the intro icon.
        middlePanel.setBorder(BorderFactory.createEmptyBorder(25,20,0,15));
        m_FirstCard.setLayout(new BorderLayout());
        
        graphicsLabel.setIcon(Resource.getIcon("SP_ICON_INTRO"));
        m_FirstCard.add(graphicsLabel, BorderLayout.WEST);
        
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(middlePanel.getBackground(),
            Resource.getString("PARTITION_WIZARD_INTRO_EXPL"));        
        middlePanel.add(introTextArea, BorderLayout.CENTER);
                  
        m_FirstCard.add(middlePanel, BorderLayout.CENTER);
        addCard(m_FirstCard , INTRO_CARD , HELP_STORAGE_PARTITIONING_WIZ_INTRO);
    }
    
    
    private void createSecondCard()
    {
        JPanel middlePanel      = new JPanel(new GridBagLayout());
        
        ButtonGroup buttonGroup = new ButtonGroup();
        // A single renderer instance draws both host lists.
        SelectListRenderer selectListRenderer = new SelectListRenderer(m_Facade);
        
        m_SecondCard.setLayout(new BorderLayout());
        
        buttonGroup.add(m_HostsRadioButton);
        buttonGroup.add(m_HostGroupsRadioButton);
        m_HostsRadioButton.addActionListener(this);
        m_HostGroupsRadioButton.addActionListener(this);
        m_HostsRadioButton.setText(Resource.getString("PARTITION_HOSTS_RADIO_BUTTON"));
        m_HostsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOSTS_RADIO_BUTTON_MNEMONIC"));
        m_HostGroupsRadioButton.setText(Resource.getString("PARTITION_HOST_GROUPS_RADIO_BUTTON"));            
        m_HostGroupsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOST_GROUPS_RADIO_BUTTON_MNEMONIC"));            
        
        // The hosts come already filtered and sorted by label from getValidHosts; the group list
        // below is built the same way from getValidHostGroups.
        Vector<HostInfo> hosts = getValidHosts();          
        for(HostInfo host : hosts )
        {
          m_HostsForJList.addElement(host);
        }
        
        m_HostsJList = new JList(m_HostsForJList);
        m_HostsJList.addListSelectionListener(this);
        m_HostsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostsJList.setCellRenderer(selectListRenderer);
        
        Vector<ClusterInfo> hostGroups = getValidHostGroups();
        for(ClusterInfo hostGroup : hostGroups )
        {
          m_HostGroupsForJList.addElement(hostGroup);
        }
        
        m_HostGroupsJList = new JList(m_HostGroupsForJList);
        m_HostGroupsJList.addListSelectionListener(this);
        m_HostGroupsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostGroupsJList.setCellRenderer(selectListRenderer);
        
        // An empty list has its radio button disabled too, so the user cannot select a source with
        // nothing in it; setVisible also clicks only a non-empty side.
        if(m_HostGroupsForJList.isEmpty())
        {
            m_HostGroupsJList.setEnabled(false);
            m_HostGroupsRadioButton.setEnabled(false);
        }
        
        if(m_HostsForJList.isEmpty())
        {
            m_HostsJList.setEnabled(false);
            m_HostsRadioButton.setEnabled(false);
        }
        
        JScrollPane hostsScrollPane = new JScrollPane(m_HostsJList );
        JScrollPane hostGroupsScrollPane = new JScrollPane(m_HostGroupsJList );
      
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(middlePanel.getBackground(),
            Resource.getString("PARTITION_WIZARD_SELECT_HOST"));        
        m_SecondCard.add(introTextArea, BorderLayout.NORTH);
        
        middlePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_HOST_HOSTS_PANEL_TITLE")));
        
        // One constraints object is reused for every component. Adding to a GridBagLayout copies
        // the constraints, so later edits to gbc do not change components already placed.
        GridBagConstraints gbc = new GridBagConstraints();          
        gbc.weightx    = 1;
        gbc.weighty    = 0;
        gbc.fill       = GridBagConstraints.BOTH;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.anchor     = GridBagConstraints.WEST;
        gbc.insets     = new Insets(10,15,0,15);
        addGBC( m_HostGroupsRadioButton, middlePanel, gbc, 0, 0, 1, 1 );
        
        gbc.weightx    = 1;
        gbc.weighty    = 1;
        // The larger left inset indents each list under its radio button.
        gbc.insets     = new Insets(10,35,0,15); 
        addGBC( hostGroupsScrollPane, middlePanel, gbc, 0, 1, 1, 1 );
        
        gbc.weightx    = 1;
        gbc.weighty    = 0;
        gbc.insets     = new Insets(10,15,0,15);
        addGBC( m_HostsRadioButton, middlePanel, gbc, 0, 2, 1, 1 );
        
        gbc.weightx    = 1;
        gbc.weighty    = 1;
        gbc.insets     = new Insets(10,35,15,15); 
        addGBC( hostsScrollPane, middlePanel, gbc, 0, 3, 1, 1 );
        
        m_SecondCard.add(middlePanel, BorderLayout.CENTER);
        
        addCard(m_SecondCard, SELECT_HOST_CARD, "GUID-CDB50B26-1512-4001-B60A-786705CD27CA");
    }
    
    
    private void createThirdCard()
    {
        // The top panel holds the instruction text and the host and host group labels; the middle
        // panel holds the volume list, the LUN combo box, Add and Remove, and the table.
        JPanel topPanel    = new JPanel(new GridBagLayout());
        JPanel middlePanel = new JPanel(new GridBagLayout());
        
        
        SelectListRenderer selectListRenderer = new SelectListRenderer(m_Facade);
        
        JLabel selectVolumeLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_SELECT_VOLUME"));
        JLabel  volumeTableLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_INCLUDE_VOLUMES"));
        
        Object[] twoArgument = new Object[2];
        int minimiumVisiableLUNs = 0;
  
        // Initial LUN range from the array's mappable LUN count; for example, 256 puts "0" and
        // "255" in the label. setLunComboBoxValue later rewrites both the count and the label for
        // the chosen target.
        m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
        twoArgument[0] = minimiumVisiableLUNs;
        twoArgument[1] = new Integer(m_MaximumVisibleLUNs-1);
        m_LUNComboBoxLabel = 
             new WorkaroundJLabel(MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"), 
                             twoArgument));             
        
        selectVolumeLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_SELECT_VOLUME_MNEMONIC"));
        m_LUNComboBoxLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_ASSIGN_LUN_MNEMONIC"));
        volumeTableLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_INCLUDE_VOLUMES_MNEMONIC"));
        
        m_VolumeModel = new VolumeTableModel();
        m_VolumeTable = new ObjectJTable(m_VolumeModel);
        // Column 1 holds the LUN number, so its width is capped at 35 pixels.
        m_VolumeTable.getColumnModel().getColumn(1).setMaxWidth(35);
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setRowSelectionAllowed(true);
        m_VolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // For this listener the event source is the selection model, not the table, so
        // valueChanged only refreshes labels and buttons for table selection changes.
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        m_VolumeTable.setEditingRow(0);
        volumeTableLabel.setLabelFor(m_VolumeTable);
        
        m_ThirdCard.setLayout(new BorderLayout());
        
        m_IntroTextArea = new TextAreaNoFocus(middlePanel.getBackground(),
            Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
        
        GridBagConstraints gbc = new GridBagConstraints();
        // Intro text
        gbc.weightx    = 1;
        gbc.weighty    = 0;
        gbc.fill       = GridBagConstraints.BOTH;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.anchor     = GridBagConstraints.WEST;
        gbc.insets     = new Insets(12, 10, 0, 12);
        addGBC(m_IntroTextArea, topPanel, gbc, 0, 0, 1, 1);
        
        // Host group and hosts
        addGBC(m_HostGroupLabel, topPanel, gbc, 0, 1, 1, 1);
        gbc.insets     = new Insets(12, 10, 12, 12);
        addGBC(m_HostsLabel, topPanel, gbc, 0, 2, 1, 1);

        m_ThirdCard.add( topPanel, BorderLayout.NORTH);
        
        middlePanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_VOLUMES_LUN_PANEL_TITLE")));
        // Select volumes label
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.insets     = new Insets(10, 10, 0, 0);
        addGBC(selectVolumeLabel, middlePanel, gbc, 0, 0, 1, 1);
       
        
       // Called before m_VolumesJList exists, so populateVolumeList skips clearing the model. With
       // no candidate yet, the access volume rule uses the default cluster.
       populateVolumeList();
       
       m_VolumesJList = new JList(m_VolumesForJList);
       m_VolumesJList.addListSelectionListener(this);
       // Selects the first volume when the list has any entries.
       m_VolumesJList.setSelectedIndex(0);
       m_VolumesJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       m_VolumesJList.setCellRenderer( selectListRenderer);
       selectVolumeLabel.setLabelFor(m_VolumesJList);
       
       JScrollPane volumeScrollPane = new JScrollPane(m_VolumesJList);
       // Volume names JList
       gbc.weightx    = 1;
       gbc.weighty    = 1;
       gbc.fill       = GridBagConstraints.BOTH;
       gbc.insets     = new Insets(2, 10, 10, 0);
       volumeScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
       volumeScrollPane.setMinimumSize(new Dimension(150,130));
       addGBC( volumeScrollPane, middlePanel, gbc, 0, 1, 1, 4);
       
       gbc.weightx  = 1;
       gbc.weighty  = 0;
       gbc.fill     = GridBagConstraints.HORIZONTAL;
       gbc.insets = new Insets(10, 10, 0, 0);      
       addGBC(m_LUNComboBoxLabel, middlePanel, gbc, 1, 0, 2, 1);
       
       m_LUNComboBox = new WorkaroundEditableJComboBox();
       // Combo box actions go to actionPerformed, which only refreshes the buttons and labels for
       // this source.
       m_LUNComboBox.addActionListener(this);
       m_LUNComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
       m_LUNComboBox.setRenderer(new LunComboBoxListCellRenderer());
       ((JTextField)m_LUNComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
       m_LUNComboBoxLabel.setLabelFor(m_LUNComboBox);
       
       Dimension dim  = new Dimension();
       // Preferred width is limited to 37 pixels; the height keeps the combo box's own preferred
       // height.
       if(m_LUNComboBox.getPreferredSize().width >= 37)
       {
           dim.width = 37;
       }
       dim.height = m_LUNComboBox.getPreferredSize().height;
       m_LUNComboBox.setPreferredSize(dim);
       
       // Must follow the creation of m_LUNComboBoxLabel, because this call rewrites the label's
       // range text. With a null candidate it uses the default host values.
       setLunComboBoxValue();
       
       // LUN value combo box
       gbc.weightx    = 1;
       gbc.weighty    = 0;
       gbc.fill       = GridBagConstraints.HORIZONTAL;
       gbc.insets     = new Insets(2, 10, 0, 5);
       addGBC( m_LUNComboBox, middlePanel, gbc, 1, 1, 1, 1 );
       
       m_AddButton  = new JButton( Resource.getString("PARTITION_WIZARD_ADD_BUTTON"));
       m_AddButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_ADD_MNEMONIC"));
       m_AddButton.addActionListener(this);
       gbc.weightx    = 1;
       gbc.weighty    = 0;
       gbc.anchor     = GridBagConstraints.CENTER;
       gbc.fill       = GridBagConstraints.HORIZONTAL;
       gbc.insets     = new Insets(10,5,0,5);
       // Add and Remove share column 2, in rows 2 and 3, between the LUN controls and the table.
       addGBC(m_AddButton, middlePanel, gbc, 2, 2, 1, 1);
       
       m_RemoveButton = new JButton( Resource.getString("PARTITION_WIZARD_REMOVE_BUTTON"));
       m_RemoveButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_REMOVE_MNEMONIC"));
       m_RemoveButton.addActionListener(this);
       addGBC(m_RemoveButton, middlePanel, gbc, 2, 3, 1, 1);
       
       gbc.weightx    = 1;
       gbc.weighty    = 0;
       gbc.anchor     = GridBagConstraints.WEST;
       gbc.fill       = GridBagConstraints.HORIZONTAL;
       gbc.insets     = new Insets(10,10,0,0);
       addGBC(volumeTableLabel, middlePanel, gbc, 3, 0, 1, 1);
       
       JScrollPane  tableScrollPane = new JScrollPane(m_VolumeTable);
       tableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
       
       gbc.weightx    = 1;
       gbc.weighty    = 1;
       gbc.fill       = GridBagConstraints.BOTH;
       gbc.insets     = new Insets(2, 10, 10, 10);
       // A grid width of 0 equals GridBagConstraints.REMAINDER, so the table takes the rest of its
       // row and spans four rows.
       addGBC(tableScrollPane, middlePanel, gbc, 3, 1, 0, 4);
       
       m_ThirdCard.add( middlePanel, BorderLayout.CENTER);
       
       addCard(m_ThirdCard, SELECT_VOLUME_CARD, "GUID-F9FA5C28-708F-4F11-AC1A-8C298459FEB0");
    }
    
    
    /**
     * Refreshes the host and host group labels on the third card from m_ChosenCandidate. A host
     * clears the group label and shows its own label; a group shows its label and m_HostNames. A
     * null candidate leaves both labels unchanged. A volume and LUN summary is also built from the
     * table rows through getValueAt on columns 0 and 1.
     */
    private void updateHostAndHostGroupLabel()
    {
        Object[] twoArgs = new Object[2];
        Object[] oneArg = new Object[1];
        StringBuffer volText = new StringBuffer(Resource.getString("PARTITION_WIZARD_VOLUMES"));
        String hostsText = Resource.getString("PARTITION_WIZARD_HOSTS");
        String groupText = Resource.getString("PARTITION_WIZARD_HOST_GROUP");

        // Get volume names and LUNs from volume table
        for (int i = 0; i < m_VolumeTable.getRowCount(); i++)
        {
            twoArgs[0] = m_VolumeTable.getValueAt(i, 0);
            twoArgs[1] = m_VolumeTable.getValueAt(i, 1);
            volText.append(MessageFormat.format(Resource.getString("PARTITION_WIZARD_VOL_LUN"), twoArgs));
            // If there are more volume for next line
            if (i < m_VolumeTable.getRowCount()-1)
            {
                volText.append(COMMA_SPACE);
            }
        }

        if((m_ChosenCandidate instanceof HostInfo))
        {
            m_HostGroupLabel.setText("");
            m_HostGroupLabel.revalidate();
            
            oneArg[0] = ((HostInfo)m_ChosenCandidate).getHostLabel();
            m_HostsLabel.setText(MessageFormat.format(hostsText, oneArg));
            m_HostsLabel.revalidate();
        }
        else
        {
          if(m_ChosenCandidate instanceof ClusterInfo)
          {
              oneArg[0] = ((ClusterInfo)m_ChosenCandidate).getClusterLabel();
              m_HostGroupLabel.setText(MessageFormat.format(groupText, oneArg));
              m_HostGroupLabel.revalidate();

              oneArg[0] = m_HostNames;
              m_HostsLabel.setText(MessageFormat.format(hostsText, oneArg));
              m_HostsLabel.revalidate();
          }
        }
    }
    
    
    /**
     * Rebuilds the volume list for m_ChosenCandidate. It first decides whether the access volume
     * is offered, then appends the volumes MappingUtil returns for the candidate. When shown, the
     * access volume is the first entry, so the default selection of index 0 picks it.
     */
    private void populateVolumeList()
    {
        AccessVolumeInfo accessVolumeInfo = m_StorageArrayInfo.getAccessVolumeInfo();
        boolean showAccessVolume = true;

        DefaultMappingsCluster defaultCluster = new DefaultMappingsCluster(m_StorageArrayInfo);
        
        List<VolumeInterface> volumes = null;        
        
        // The model is cleared only once the JList exists; on the first call from createThirdCard
        // it is still empty.
        if(m_VolumesJList != null)
        {
            m_VolumesForJList.removeAllElements();
        }
        // compute if access volume is currently mapped to host chosen.
        if (m_ChosenCandidate == null)
        {
            if(defaultCluster.hasUTMMapping(m_StorageArrayInfo))
            {
            	showAccessVolume = false;
            }
        }
        else if(m_ChosenCandidate instanceof HostInfo)
        {
        	ClusterInfo cluster = ((HostInfo) m_ChosenCandidate).getClusterInfo();
        	if (((HostInfo) m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo))
        	{
            	showAccessVolume = false;        		
        	}
        	else if(((HostInfo) m_ChosenCandidate).getIsSAControlled())
        	{
        		if (defaultCluster.hasUTMMapping(m_StorageArrayInfo))
                {
                	showAccessVolume = false;
                }
        	}
        	else if(cluster != null)
        	{
        		if (cluster.hasUTMMapping(m_StorageArrayInfo) || 
        		    (cluster.getIsSAControlled() && defaultCluster.hasUTMMapping(m_StorageArrayInfo)))
        		{
                	showAccessVolume = false;
        		}
            }
        }
        else if(m_ChosenCandidate instanceof ClusterInfo)
        {
    		if (((ClusterInfo) m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo))
        	{
            	showAccessVolume = false;        		
        	}
    		else if(!((ClusterInfo) m_ChosenCandidate).getIsSAControlled())
    		{
        		TopologyElement[] children = ((ClusterInfo) m_ChosenCandidate).getChildren();
        		for (TopologyElement child : children)
        		{
        			// check each host of cluster for access volume mapping
        			// break on first host with a mapping
        			if(child.hasUTMMapping(m_StorageArrayInfo))
                	{
                		showAccessVolume = false;
                		break;
                	}
        		}
    		} 		
    		else
    		{
    			if(defaultCluster.hasUTMMapping(m_StorageArrayInfo))
            	{
            		showAccessVolume = false;
            	}
    		}
        }
        
        // add access volume if requirement is met.
        if(showAccessVolume)
        {
              m_VolumesForJList.addElement(accessVolumeInfo);
        }

        // add remaining eligible volumes
        volumes = MappingUtil.getMappableVolumeInterfaces((TopologyElement) m_ChosenCandidate, m_StorageArrayInfo);
        for(VolumeInterface volume : volumes)
        {
          m_VolumesForJList.addElement(volume);
        }        
    }
    
    
    /**
     * Adds a component to a panel with the specified GridBag values.
     * 
     * @param   a_Component Component to be added.
     * @param   a_Panel Panel to which componet will be added.
     * @param   a_GBC GridBag constraints to be applied to the component.
     * @param   a_GridX Relative horizontal position of the component.
     * @param   a_GridY Relative vertical position of the component.
     * @param   a_GridW Relative width of the component.
     * @param   a_GridH Relative height of the component.
     */
    private void addGBC( Component  a_Component, JPanel  a_Panel, GridBagConstraints  a_GBC, 
      int  a_GridX, int  a_GridY, int  a_GridW, int  a_GridH)
    {
       a_GBC.gridx      = a_GridX;
       a_GBC.gridy      = a_GridY;
       a_GBC.gridwidth  = a_GridW;
       a_GBC.gridheight = a_GridH;
  
       a_Panel.add( a_Component, a_GBC );
    }
    

    
    //
    // getValidHosts() selects the valid list of hosts that are not partitioned in a way that
    // they can't be used for a new mapping
    //
    private Vector<HostInfo> getValidHosts()
    {
        // Chooses which hosts the second card offers. When SamUtilities.canCreatePartitions is
        // false, only hosts that appear as the target of some LUN mapping are kept, and a host
        // whose own mappings are exactly one of type 2 is left out. Otherwise every host is
        // offered. The result is sorted by label.
        Vector<HostInfo>  validHosts = new Vector<HostInfo>();
        HostInfo[]        hosts = m_StorageArrayInfo.getHostInfos();
        LunMappingInfo[]  lunMappings = m_StorageArrayInfo.getLunMappingInfos();
        List<HostInfo> partitionedHosts = new  ArrayList<HostInfo>();
        String[]          sortString = null;
        Vector<HostInfo>  sortedHosts = new Vector<HostInfo>();
        int               i; 
        
        if(!(SamUtilities.canCreatePartitions(m_StorageArrayInfo)))
        {
            for(i=0; i < lunMappings.length; i++)
            {
                Object host = lunMappings[i].getTopologyElement();
                
                if((host != null) && (host instanceof HostInfo))
                { 
                    LunMappingInfo[] mappings = ((HostInfo)host).getMappings(m_StorageArrayInfo);
                
                    // Example: a host with two mappings is kept; a host with a single type 2
                    // mapping is dropped. The contains test keeps a host from being listed once
                    // per mapping.
                    if((mappings.length != ONE_ITEM ||
                                        mappings[0].getMappingType() != 2) &&
                                       !(partitionedHosts.contains((HostInfo) host)))
                    {                
                        partitionedHosts.add((HostInfo) host);                 
                    }
               }
            }
            validHosts.addAll(partitionedHosts);
        }
        else
        {
            for(i=0; i < hosts.length; i++)
            {
                validHosts.addElement(hosts[i]);
            }
        }
        // Create a String array and fill it with all the host labels
        sortString = new String[validHosts.size()];
        for (i = 0; i < validHosts.size(); i++)
        {
            sortString[i] = (validHosts.elementAt(i)).getHostLabel();
        }

        // Sort the host labels
        Arrays.sort(sortString, new Comparator<String>() {
            public int compare(String objectA, String objectB)
            {
                return (objectA.compareTo(objectB));
            }
        });

        // Now get the hosts sorted by host label and use them
        // to set sortedHost
        for (i = 0; i < sortString.length; i++)
        {
            // For each sorted label, the first host carrying that label is taken.
            for (int j = 0; j < validHosts.size(); j++)
            {
                if ((validHosts.elementAt(j)).getHostLabel().equals(sortString[i]))
                {
                    sortedHosts.addElement(validHosts.elementAt(j));
                    break;
                }
            }
        }

        return(sortedHosts);
    }
    
    //
    // getValidHostGroups() selects the valid list of host clusters that are not partitioned 
    // in a way that they can't be used for a new mapping.
    //
    private Vector<ClusterInfo> getValidHostGroups()
    {
         // Chooses which host groups the second card offers. A cluster counts as partitioned when
         // it is the target of some mapping and its own mappings are not exactly one of type 2.
         // Without partition support only those clusters are offered; with it, a cluster is
         // offered if it is partitioned or has at least one child.
         Vector<ClusterInfo>  validHostGroups = new Vector<ClusterInfo>();
         ClusterInfo[]  clusters = m_StorageArrayInfo.getClusterInfos();
         LunMappingInfo[]  lunMappings = m_StorageArrayInfo.getLunMappingInfos();
         List<ClusterInfo>  partitionedClusters = new ArrayList<ClusterInfo>();
         String[]           sortString = null;
         Vector<ClusterInfo>  sortedHostGroups = new Vector<ClusterInfo>();
         
         boolean   canCreatePartition = SamUtilities.canCreatePartitions(m_StorageArrayInfo);
        
         for(LunMappingInfo lunMapping: lunMappings )
         {
             Object cluster = lunMapping.getTopologyElement();
             
             if((cluster != null) && (cluster instanceof ClusterInfo))
             { 
                 LunMappingInfo[] mappings = ((ClusterInfo)cluster).getMappings(m_StorageArrayInfo);
                 
                 if((mappings.length != ONE_ITEM ||
                      mappings[0].getMappingType() != 2) &&
                      !partitionedClusters.contains((ClusterInfo)cluster))
                 {                
                   partitionedClusters.add((ClusterInfo)cluster);
                 }
             }
         }
         if(canCreatePartition == false)
         { 
              validHostGroups.addAll(partitionedClusters);
         }
         else
         {
            for(ClusterInfo info: clusters )
            { 
                boolean partitionCluster = false;
                Iterator<ClusterInfo> iterator = partitionedClusters.iterator();
                while(iterator.hasNext())
                {
                  // Clusters are matched by the text of their cluster references, not by object
                  // identity.
                  if(iterator.next().getClusterRef().toString().equals(info.getClusterRef().toString()))
                  {
                    partitionCluster = true;
                    break;
                  }
                }
                if(partitionCluster || info.getChildren().length > 0 )
                {
                    validHostGroups.addElement(info);
                }
           }
         }
         
        sortString = new String[validHostGroups.size()];

        // Fill the string array with the host group labels
        for (int i = 0; i < validHostGroups.size(); i++)
        {
            sortString[i] = (validHostGroups.elementAt(i)).getClusterLabel();
        }

        // Sort the Strings
        Arrays.sort(sortString, new Comparator<String>() {
            public int compare(String objectA, String objectB)
            {
                return (objectA.compareTo(objectB));
            }
        });

        // Set the sorted host groups
        for (String string : sortString)
        {
            Iterator<ClusterInfo> iterator = validHostGroups.iterator();
            while (iterator.hasNext())
            {
                ClusterInfo hostGroup = iterator.next();
                if (hostGroup.getClusterLabel().equals(string))
                {
                    sortedHostGroups.addElement(hostGroup);
                    break;
                }
            }

        }
         
        return(sortedHostGroups);
    }
    
    // setLunComboBoxValue:
    // Fills the LUN combo box with the LUNs that are still free for the
    // chosen host or host group and updates the LUN range label.
    //
    private void setLunComboBoxValue()
    {
        // Example for a host: 256 allowed LUNs, LUN 0 not mappable, and existing mappings at LUNs
        // 1 and 5 give the items 2, 3, 4, 6 up to 255, and the label shows 1 to 255. Items are
        // added in ascending order, which removeLunsFromLunComboBox and compareNumbers depend on.
        // The LUN count set here is the one checkEnteredLUN enforces.
        Object[] twoArgument = new Object[2];
        
        int minimiumVisiableLUNs = 0;
        
        HostValuesIndex hostValuesIndex = null;
        
         // Starts from an empty box on every call, so switching targets never carries over the
         // previous target's free LUNs.
         m_LUNComboBox.removeAllItems();    
        
        // When no host or host group is chosen, use the default host values
        // and the mappings of the default group.
        //
        if (m_ChosenCandidate == null)
        {
            hostValuesIndex = m_StorageArrayInfo.getDefaultHostValue();
            if  (hostValuesIndex  == null)
            {
                // When the array has no default host values, a basic index is created instead, so
                // the LUN count can still be read.
                hostValuesIndex  = m_StorageArrayInfo.createBasicHostValuesIndex();
            }
            
            m_MaximumVisibleLUNs = hostValuesIndex.getHostSpecificValues().getMaxRestrictedLUNs();
            
            for(int i=0; i < m_MaximumVisibleLUNs; i++)
            {
               // A restricted LUN 0 is left out of the box and moves the lower bound in the label
               // to 1.
               if(i == 0 && hostValuesIndex.getHostSpecificValues().getRestrictedLun0())
               {
                   minimiumVisiableLUNs = 1;
               }
               else
               {
                  m_LUNComboBox.addItem(new Integer(i));
               }
            }
            
            // Need  to  look at LUN mappings on the default group.
            setLunValueForDefaultGroup();
        } // end chosen candidate is null
        else
        {
            if(m_ChosenCandidate instanceof ClusterInfo)
            { 
                m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (ClusterInfo)m_ChosenCandidate);
                for(int i=0; i < m_MaximumVisibleLUNs; i++)
                {
                   if(i == 0 && MappingUtil.isMapableToLun0(m_StorageArrayInfo, (ClusterInfo)m_ChosenCandidate) == false)
                   {
                     minimiumVisiableLUNs = 1;
                   }
                   else
                   {
                     m_LUNComboBox.addItem(new Integer(i));
                   }
                }
                
                // For a group, the LUNs already used by the group and by each of its member hosts
                // are removed.
                setLunValueInHGForHG();
                setLunValueInHostsForHG();
                // An SA-controlled group also loses the LUNs of default-cluster mappings that
                // carry an access volume.
                if(((ClusterInfo)m_ChosenCandidate).getIsSAControlled())
                { 
                    LunMappingInfo[] defaultMappings = 
                        (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);

                    for(int i = 0; i  < defaultMappings.length; i++)
                    {
                        if(defaultMappings[i].getAccessVolumeInfo() != null)
                        {
                            removeLunsFromLunComboBox(defaultMappings, i);
                        }
                    }
                }                
            }
            else
            { 
                if(m_ChosenCandidate instanceof HostInfo)
                { 
                    m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, (HostInfo)m_ChosenCandidate);
                    for(int i=0; i < m_MaximumVisibleLUNs; i++)
                    {
                       if(i == 0 && MappingUtil.isMapableToLun0(m_StorageArrayInfo, (HostInfo)m_ChosenCandidate) == false)
                       {
                         minimiumVisiableLUNs = 1;
                       }
                       else
                       {
                         m_LUNComboBox.addItem(new Integer(i));
                       }
                    }
                    
                    // For a host, its own LUNs are removed first, then those of its cluster when
                    // it has one. Default-cluster access volume LUNs are removed when the cluster,
                    // or a host with no cluster, is SA-controlled.
                    setLunValueInHostForHost(); 
                    ClusterInfo cluster =  ((HostInfo)m_ChosenCandidate).getClusterInfo();
                    if (cluster != null)
                    {
                        setLunValueInHGForHost();
                        
                        if(cluster.getIsSAControlled())
                        {
                            LunMappingInfo[] defaultMappings = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);
                            
                            for(int i = 0; i  < defaultMappings.length; i++)
                            {
                                if(defaultMappings[i].getAccessVolumeInfo() != null)
                                {
                                    removeLunsFromLunComboBox(defaultMappings, i);
                                }
                            }
                        } 
                    }
                    else if(((HostInfo)m_ChosenCandidate).getIsSAControlled())
                    {
                        LunMappingInfo[] defaultMappings = (new DefaultMappingsCluster(m_StorageArrayInfo)).getMappings(m_StorageArrayInfo);
                        
                        for(int i = 0; i  < defaultMappings.length; i++)
                        {
                            if(defaultMappings[i].getAccessVolumeInfo() != null)
                            {            
                             removeLunsFromLunComboBox(defaultMappings, i);
                            }
                        }
                    }
                }
             }
        }
        
        // The label shows the lowest offered LUN (0, or 1 when LUN 0 was skipped) and the highest
        // allowed LUN.
        twoArgument[0] = minimiumVisiableLUNs;
        twoArgument[1] = new Integer(m_MaximumVisibleLUNs-1);        
        m_LUNComboBoxLabel.setText(MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"),  twoArgument));    
    }

   /**
    * Used only with no target chosen: every LUN taken by the default mappings is removed.
    */
   private void setLunValueForDefaultGroup()
   {
       LunMappingInfo[] defaultMappings = 
           LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);
      
       for(int i = 0; i  < defaultMappings.length; i++)
       {
           removeLunsFromLunComboBox(defaultMappings, i);
       }
   }
   
   private void setLunValueInHGForHG()
   {
        // The group's mappings are fetched again on each pass, and the LUN at index i of that
        // array is removed.
        for(int i = 0; i  < ((ClusterInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo).length; i++)
        {
           removeLunsFromLunComboBox(((ClusterInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), i);
        }        
   }
   
   private void setLunValueInHostsForHG()
   {
       // Removes every LUN mapped to any member of the group, since a group mapping is not placed
       // at a LUN a member already uses.
       TopologyElement[] children = 
           ((ClusterInfo)m_ChosenCandidate).getChildren();

       for(TopologyElement child: children)
       { 
               LunMappingInfo[] hostLunMappingsInHG = 
               child.getMappings(m_StorageArrayInfo);
       
        for(int j=0; j  < hostLunMappingsInHG.length; j++)
        {
            removeLunsFromLunComboBox(hostLunMappingsInHG, j);
        }
       }
   }
  
   private void setLunValueInHGForHost()
   {
       // Precondition: the chosen host belongs to a cluster; setLunComboBoxValue calls this only
       // after checking for null.
       LunMappingInfo[] hostGroupLunMappingsInHost = 
           ((HostInfo)m_ChosenCandidate).getClusterInfo().getMappings(m_StorageArrayInfo);
       
        for(int i = 0; i  < hostGroupLunMappingsInHost.length; i++)
        {
            removeLunsFromLunComboBox(hostGroupLunMappingsInHost, i);
        }             
   }
  
   private void setLunValueInHostForHost()
   {
        // Removes each LUN already mapped directly to the chosen host.
        for(int i = 0; i <  ((HostInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo).length; i++)
        {
           removeLunsFromLunComboBox(((HostInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), i);            
        }         
   }

    /**
     * Sets the default topology element (host or host group)
     */
    private void setDefaultTopologyElement ()
    {
        // Reset first, so a failed lookup leaves the flag false and setVisible falls back to a
        // radio button click.
        m_SelectedElement = false;
        
        // if the selected element is not set on this instance
        // then just return with the same behavior as default
        if (m_TreeSelectedElement == null)
        {
            return;
        }
        
        // attempt to set the appropriate selected element based on the type
        
        // if the selected element represents a host group then 
        // scan the host group list for the same reference and everything 
        // else is the same
        if (m_TreeSelectedElement instanceof ClusterInfo)
        {
            for (int i = 0; i < m_HostGroupsForJList.size(); i++)
            {
                // Entries are matched by reference equality of getReference. doClick runs before
                // the selection is made, so the right list is enabled and the other cleared first.
                // Selecting then fires valueChanged, which loads that target's volumes.
                if (((ClusterInfo)m_HostGroupsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
                {
                   m_HostGroupsRadioButton.doClick();
                   m_HostGroupsJList.ensureIndexIsVisible(i);
                   m_HostGroupsJList.setSelectedIndex(i);
                   m_SelectedElement = true;
                   return;
                }
            }
        }
        
        // if the selected element represents a host then 
        // scan the host list for the same reference and everything 
        // else is the same
        else if (m_TreeSelectedElement instanceof HostInfo)
        {
            for (int i = 0; i < m_HostsForJList.size(); i++)
            {
                if (((HostInfo)m_HostsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
                {
                   m_HostsRadioButton.doClick();
                   m_HostsJList.ensureIndexIsVisible(i);
                   m_HostsJList.setSelectedIndex(i);
                   m_SelectedElement = true;
                   return;
                }
            }
        }        
    }
    
    
    /**
     * Decides whether Next may leave the host card. For a group: no selection fails, an empty
     * group passes, and otherwise some child of type 1, cast to HostInfo, must itself have
     * children. For a host: it passes only when it has children. For example, a group whose two
     * hosts both have no children is refused.
     */
    private boolean validToplogyElement()
    {
        if (m_HostGroupsRadioButton.isSelected())
        {        
            ClusterInfo clusterInfo = (ClusterInfo)m_HostGroupsJList.getSelectedValue();
            if(clusterInfo == null)
            {
              return(false);                
            }
            TopologyElement[] topologyElements = clusterInfo.getChildren();
            if (topologyElements.length == 0)
            {
                return true;
            }
            
            for (int j = 0; j < topologyElements.length; j++)
            {
                if (topologyElements[j].getType() == 1 &&
                    ((HostInfo)topologyElements[j]).getChildren().length > 0)
                {
                    return true;
                }
            }
        }
        else
        {
            HostInfo hostInfo = (HostInfo)m_HostsJList.getSelectedValue();
            if (hostInfo != null && hostInfo.getChildren().length > 0)
            {
                return true;
            }
        }
        return false;
    }
    
    // Removes the LUN of the mapping at the given index from the combo box,
    // if that LUN is listed there.
    //
    // lunMappings:  an array of mappings
    private void removeLunsFromLunComboBox(LunMappingInfo lunMappings[], int index)
    {
        // Does nothing when the box is empty or when the mapped LUN is above the last item;
        // because items are ascending, that item is the largest. For example, with items [0,2,3],
        // a mapping at LUN 7 removes nothing, and one at 2 leaves [0,3]. Text is compared through
        // parseInt, and only the first equal item is removed.
        int  lunComboCount = m_LUNComboBox.getItemCount();

        // lunComboCount =  0  , means we've gone about as far as we can go.
        //
        if (lunComboCount > 0)
        {
            if(lunMappings[index].getLun() <=
                 ((Integer)m_LUNComboBox.getItemAt(lunComboCount-1)).intValue())
            {
                for (int i=0; i < lunComboCount; i++)
                {
                    if(Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()) == lunMappings[index].getLun())
                    {
                        m_LUNComboBox.removeItem(m_LUNComboBox.getItemAt(i));
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Lists every snapshot in the mappings whose schedule is valid and active, and picks singular
     * or plural wording from their count. Only onFinish calls it, after finding at least one such
     * snapshot, so a title and message are always set. With two or more, the labels are shown in a
     * disabled list; ConfirmListener acts on the answer when the dialog closes.
     */
    private void showDisableScheduleDialog(VolumeMapping[] volumeMappings)
    {
        JList selectedList = new JList();
        Vector<SnapshotVolumeInfo> snapshotVolumes = new Vector<SnapshotVolumeInfo>();        
        Vector<String> snapshots = new Vector<String>();
        String snapshotLabel = Resource.getString("SNAPSHOT_LABEL");
        JLabel listLabel = new JLabel();
        JPanel panel = new JPanel();
        String dialogMessage = null;
        String dialogTitle = null;
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        // create a dialog component to show the enabled snapshot schedules
        for (VolumeMapping volumeMapping : volumeMappings)
        {
            Object volumeInfo = volumeMapping.getVolumeInfo();
            
            // get all the snapshot volume information
            if (volumeInfo instanceof SnapshotVolumeInfo && 
                    ((SnapshotVolumeInfo)volumeInfo).hasValidSchedule() &&
                    ((SnapshotVolumeInfo)volumeInfo).getScheduleInstanceInfo().
                    getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE)
            {
               snapshotVolumes.add((SnapshotVolumeInfo)volumeInfo);
               // Each list entry is the SNAPSHOT_LABEL prefix followed by the snapshot's user
               // label.
               snapshots.add(snapshotLabel + 
                             ((SnapshotVolumeInfo)volumeInfo).getUserAssignedLabel());
            }
        }
        
        // if multiple enabled snapshot schedules are selected for mapping
        // format the message to reflect this.
        if (snapshotVolumes.size() > 1)
        {
            dialogTitle = Resource.getString("DISABLE_MULTIPLE_SNAPSHOT_SCHEDULE_TITLE");
            dialogMessage = Resource.getString("MESSAGE_DISABLE_MULTIPLE_SNAPSHOT_SCHEDULE");
        }
        else if (snapshotVolumes.size() == 1)
        {
            dialogTitle = Resource.getString("DISABLE_SNAPSHOT_SCHEDULE_TITLE");
            dialogMessage = Resource.getString("MESSAGE_DISABLE_SNAPSHOT_SCHEDULE");
        }

        // create the confirmation dialog component
        ConfirmationDialog  confirmationDialog = 
            new ConfirmationDialog(this, dialogTitle, dialogMessage, 
                UIManager.getIcon("OptionPane.warningIcon"), 
                null, null, true);
        
        if (snapshotVolumes.size() > 1)
        {
            getContentPane().setLayout(new BorderLayout());
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                     
            selectedList.setListData(snapshots);
            selectedList.setEnabled(false);
            JScrollPane selectedListScrollPane = 
                new JScrollPane(selectedList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            
            JPanel selectedListPanel = new JPanel(new BorderLayout());
            selectedListPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 40));
           
            listLabel = new JLabel(Resource.getString("SCHEDULED_SNAPSHOT_LABEL"));
            Box box = Box.createHorizontalBox();
            box.add( listLabel );
            box.add( Box.createHorizontalGlue() );
            selectedListPanel.add( box, BorderLayout.NORTH );

            panel.add(Box.createVerticalStrut(COMPONENT_SPACING));            
            listLabel.setDisplayedMnemonic(Resource.getChar("SCHEDULED_SNAPSHOT_MNEMONIC"));
            listLabel.setLabelFor(selectedList);
            selectedListPanel.add(selectedListScrollPane, BorderLayout.CENTER);
            panel.add(selectedListPanel);       
            panel.add(Box.createVerticalStrut(COMPONENT_SPACING));
            
            getContentPane().add(panel, BorderLayout.CENTER);
            
            confirmationDialog.addMessageComponent(panel);
        }
        
        // The answer is read in windowClosed, which sets m_DeactivateSnapshotSchedule and moves on
        // to the DA check.
        confirmationDialog.addWindowListener(new ConfirmListener(volumeMappings));
        confirmationDialog.setVisible(true);
    }
    
    /**
     * Check if any volumes are not supported for the mapping host topology element.
     * 
     * If there are any that are not then display a confirmation dialog to the user
     * if they want to continue with the mapping and disable DA on those volumes.  
     * 
     * @param volumeMappings list of volumes to check for DA incompatibility issues
     */
    private void checkForDaIncompatible(VolumeMapping[] volumeMappings)
    {
        // Only VolumeInfo mappings are tested for protection compatibility with m_ChosenCandidate.
        // If any fail, the user must confirm; confirming sets m_DisableDA and creates every
        // mapping, while declining clears it and creates none, leaving the wizard open. With no
        // incompatible volumes, the mappings are created at once.
        ArrayList<VolumeInfo> incompatableVols = new ArrayList<VolumeInfo>();
        Object volume;

        // check each volume to be mapped to see if it is DA incompatible
        for (VolumeMapping volumeMapping : volumeMappings)
        {
            volume = volumeMapping.getVolumeInfo();
            if (volume instanceof VolumeInfo)
            {
                // check if volume is DA incompatible
                if (!MappingUtil.isProtectionCompatible(m_ChosenCandidate, (VolumeInfo)volume, m_StorageArrayInfo))
                {
                    incompatableVols.add((VolumeInfo)volume);
                } 
            }
        }
        
        // if any of the volumes are DA incompatible then display a confirmation dialog
        if (incompatableVols.size() > 0)
        {
            ConfirmationDialog confirmDialog = createDisableDaConfirmationDialog(incompatableVols);

            confirmDialog.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent a_Event)
                {
                    ConfirmationDialog confirm = (ConfirmationDialog)a_Event.getSource();
                    
                    // if user confirmed then create the mapping that does not support DA
                    if (confirm.wasConfirmed())
                    {
                        m_DisableDA = true;
                        createMapping(volumeMappings);
                    }
                    else
                    {
                        m_DisableDA = false;
                    }
                }
            });
            confirmDialog.setVisible(true);            
        }
        else
        {
            createMapping(volumeMappings);
        }
    }
     
     /**
     * Creates a confirmation dialog containing a list of the volumes selected that are DA incompatible.
     * 
     * @param incompatibleVols list of  volumes that are DA incompatible.
     * @return confirmation dialog 
     */
    private ConfirmationDialog createDisableDaConfirmationDialog(ArrayList<VolumeInfo> incompatibleVols) 
    {
        // Builds the confirmation for disabling DA: a message worded for a host or a host group, a
        // scrolling list of the affected volume labels, a note, a help link and a closing
        // question, added to the dialog in that order.
        JList<String> daVolumeList = new JList<String>();        
        Vector<String> volumeDisplays = new Vector<String>();
        String volumeLabel = Resource.getString("VOLUME_LABEL");
        String daConfirmMessage;
        String daConfirmNote;
        
        if(m_ChosenCandidate != null && m_ChosenCandidate instanceof HostInfo)
        {
            daConfirmMessage = MessageFormat.format(Resource.getString("STORAGE_PARTITIONING_DISABLE_DA_MESSAGE"), 
                Resource.getString("SELECTED_MAPPING_HOST"));
            daConfirmNote = MessageFormat.format(Resource.getString("STORAGE_PARTITIONING_DISABLE_DA_NOTE"), 
                Resource.getString("SELECTED_MAPPING_HOST"));
        }
        
        else
        {
            daConfirmMessage = MessageFormat.format(Resource.getString("STORAGE_PARTITIONING_DISABLE_DA_MESSAGE"), 
                Resource.getString("SELECTED_MAPPING_HOST_GROUP"));
            daConfirmNote = MessageFormat.format(Resource.getString("STORAGE_PARTITIONING_DISABLE_DA_NOTE"), 
                Resource.getString("SELECTED_MAPPING_HOST"));
        }
        
        // display the volumes that are DA incompatible by their volume label in a scroll list
        VolumeInfo volumeInfo;

        // Each entry is the VOLUME_LABEL prefix followed by the volume's user label.
        for (Iterator<VolumeInfo> iterator = incompatibleVols.iterator(); iterator.hasNext();) 
        {
            volumeInfo = iterator.next();
            volumeDisplays.add(volumeLabel + volumeInfo.getUserAssignedLabel());
        }

        // display name identifies the volumes being disabled
        daVolumeList.setListData(volumeDisplays);
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DISABLE_DA_VOLUME_TITLE"),
            daConfirmMessage);

        // scroll window for the volume selection list
        JScrollPane scrollPane = new JScrollPane(daVolumeList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        JPanel tablePanel = new JPanel();
        GroupLayout layout = new GroupLayout(tablePanel);
        tablePanel.setLayout(layout);
        // Gaps of 15 and 20 pixels set the list panel's left and right margins, and a 15-pixel gap
        // follows it vertically.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGap(15)
                .addComponent(scrollPane)
                .addGap(20));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(scrollPane)
                .addGap(15));
        confirmationDialog.addMessageComponent(tablePanel);

        confirmationDialog.addMessage(daConfirmNote);
        
        // link to online help
        QuickHelpButton daTipsButton =
                new QuickHelpButton(Resource.getString("CREATE_VOLUME_DA_HELP"),
                "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30",
                m_HelpBroker);
            
        JPanel helpLinkPanel = new JPanel();
        layout = new GroupLayout(helpLinkPanel);
        helpLinkPanel.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGap(15)
                .addComponent(daTipsButton)
                .addGap(20));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGap(15)
                .addComponent(daTipsButton)
                .addGap(15));        
        confirmationDialog.addMessageComponent(helpLinkPanel);

        confirmationDialog.addMessageText(Resource.getString("DISABLE_DA_CONFIRM_QUESTION"));
        
        return confirmationDialog;
     }
    
    private void createMapping(VolumeMapping[] volumeMappings)
    {        
        // The sequencer gets the mappings as its performer arguments; performOp runs once for each
        // mapping.
        AddVolumeMappingTaskSequencer  task = 
            new AddVolumeMappingTaskSequencer(m_Facade, volumeMappings);

        // The progress dialog is owned by the wizard's parent, because the wizard closes right
        // after the task starts.
        new SequencerVolumeProgressDialog( m_Parent, task, 
                                           Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING"));
        task.start();
        // Sends itself a closing event so the wizard closes the same way as when the user closes
        // the window.
        dispatchEvent(new WindowEvent(this,  WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Generic exception handler.
     * 
     * @param a_Exception Exception to be handled.
     */
    void handleException(Exception a_Exception)
    { 
      // Failures with the background return code or the password authentication return code get no
      // dialog; every other exception is shown through ExceptionHandler. The wizard closes in
      // every case.
      if ( a_Exception instanceof ManagementOperationFailedException )
      {
          ManagementOperationFailedException  mofException = 
              (ManagementOperationFailedException)a_Exception;
          if(mofException.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND ||
             mofException.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
          { 
          // already handled
          }         
          else
          { 
            ExceptionHandler.showDialog(m_Parent, mofException, m_Facade);
          }
      }
      else
      {
          ExceptionHandler.showDialog(m_Parent, a_Exception, a_Exception.toString(), 
                                      ExceptionHandler.EMPTY_STRING, m_Facade);           
      }
      
      closeWindow();  
    }

    // Volume Table Model
    //
    //   * Each row represents a volume
    //
    class VolumeTableModel extends AbstractObjectsTableModel
    {
        /**
         * Column 0 is the volume name and column 1 is the LUN; getColumnAt, and
         * updateHostAndHostGroupLabel through getValueAt, use these indexes.
         */
        private String[] mi_ColumnHeadings  =
            {
                Resource.getString("PATITION_WIZARD_VOLUME_NAME_COLUMN"),
                Resource.getString("PARTITION_VOLUME_ID_COLUMN")

            };

  
       /**
        * Gets the number of columns for the model.
        */
        public int getColumnCount() { return( mi_ColumnHeadings.length ); }

        /**
         * Gets the value at a column for a table entry.
         *
         * @param  a_TableEntry Table entries must be VolumeMapping objects.
         * @param  a_Column Column for which value is sought.
         */
        public Object getColumnAt( Object  a_TableEntry, int  a_Column)
        {
        Object          value        = null;

            VolumeMapping  volumeMapping = (VolumeMapping)a_TableEntry;

            // Column 1 returns the LUN as an Integer. Column 0 returns the display label for
            // mapping types 1, 2 and 4, the access volume text for type 3, and null for any other
            // type.
            if(a_Column == 1)
            {
                value = new Integer(volumeMapping.getLUN());
            }
            else
            {
            
                switch( volumeMapping.getType())
                {
                   case 1:
                   case 2:
                   case 4:
                        value = ((VolumeInterface)volumeMapping.getVolumeInfo()).getDisplayLabel();
                        break;
                   case 3:
                        value = Resource.getString("ACCESS_VOLUME");
                }
            }
            return ( value );
        }

        public String  getColumnName(int  a_Column)
        {
            return( mi_ColumnHeadings[a_Column] );
        }
        
        /**
         * Adds a volume mapping.
         * 
         * @param volume Volume identifer
         * @param LUN Logical unit number to be mapped.
         */
        public void addVolume(Object volume, int LUN)
        {
          // Appends the row, then selects row 0. The selection event reaches valueChanged, so
          // Remove becomes available once the buttons are refreshed.
          VolumeMapping  volumeMapping = new VolumeMapping(volume, LUN);

            addRow(volumeMapping);
            
            m_VolumeTable.setRowSelectionInterval(0, 0);
        }

        /**
         * Removes selected volume mappings from the table.
         */
        public void removeVolumes()
        {
          // Rows are found again for each object, because every removal shifts the indexes of the
          // rows after it.
          Object[]  selectedObjects = 
              m_VolumeTable.getSelectedObjects();
          
            for(Object object: selectedObjects )
            {
              int row = getRowForObject(object);
                removeRow(row); 
            }
        }

    } // End VolumeTableModel
    
    
    /*
     * This is the class that renders the select lists on the second and third cards
     *
     */
    class SelectListRenderer extends DefaultListCellRenderer
    {
       
       /**
        * Icons are loaded once for each renderer and reused for every cell.
        */
       private Icon  m_HostLabelIcon = Resource.getIcon("ICON_HOST_NODE");
       private Icon  m_HostGroupLabelIcon = Resource.getIcon("ICON_CLUSTER_NODE");
       private Icon  m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");

       public SelectListRenderer(StorageArrayFacade facade)
       {
           
       }
       
       /**
        * Gets the renderer component for the item at the specified index.
        *
        * @param  a_List JList for which the renderer is requested.
        * @param  a_Value Object to be rendered.
        * @param  a_Index Index of the element in the list.
        * @param  a_Selected True if the element is selected and false otherwise.
        * @param  a_CellHasFocus True if the element has focus.
        */
       public Component getListCellRendererComponent( JList  a_List,  Object  a_Value,
           int  a_Index, boolean  a_Selected,  boolean  a_CellHasFocus )
       {
           // The superclass sets the colors, the border and a default text; the branches below
           // replace the icon and text for hosts, groups and volumes.
           super.getListCellRendererComponent( a_List,  a_Value, a_Index,
           a_Selected, a_CellHasFocus );
           
           Object[] twoArgs = new Object[2];

           if (a_Value instanceof HostInfo)
           {
               setIcon(m_HostLabelIcon);
               setText(((HostInfo)a_Value).getHostLabel());
           }
           
           else if (a_Value instanceof ClusterInfo)
           {
               setIcon(m_HostGroupLabelIcon);
               
               twoArgs[0] = ((ClusterInfo)a_Value).getClusterLabel();
               twoArgs[1] = getHostsFromHostGroup((ClusterInfo)a_Value);
               
               // A group with members shows as its label followed by the member list in
               // parentheses, for example "GroupA (h1, h2)". A group with no members shows only
               // its label.
               if(((ClusterInfo)a_Value).getChildren().length > 0)
               {
                   setText(MessageFormat.format("{0} ({1})", twoArgs));
               }
               else
               {
                   setText(MessageFormat.format("{0}", twoArgs));                   
               }
           }
           else if(JALUtil.isVolumeInfo(a_Value) || 
                   ((VolumeInterface)a_Value).getVolumeType() == 2 || 
                   ((VolumeInterface)a_Value).getVolumeType() == 1 ||  
                   ((VolumeInterface)a_Value).getVolumeType() == 3)
           {
               setIcon(m_VolumeLabelIcon);
               
               twoArgs[0] = ((VolumeInterface)a_Value).getDisplayLabel();
               twoArgs[1] = DisplayCapacity.format(((VolumeInterface)a_Value).getCapacity(), true).toString();
                   
               setText(MessageFormat.format("{0} {1}", twoArgs));
           }

           return( this );
       }

    } // End SelectListRenderer
    
    
    class LunComboBoxListCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList a_List, Object a_Value,
                int a_Index, boolean a_IsSelected, boolean a_CellHasFocus)
        {
            JLabel              theLabel = null;
            
            theLabel = (JLabel) super.getListCellRendererComponent(a_List, a_Value, a_Index, a_IsSelected, a_CellHasFocus);
            // Right-aligns LUN numbers in the dropdown so digits of different lengths line up.
            theLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            
            return theLabel;
        }
    } 
    
    
    /**
     * Action listener for the AMWConfirmationBox prompts in actionPerformed. It dismisses the box,
     * checks the LUN again, and adds whichever volume is currently selected in the list.
     */
    class AddConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;
        public AddConfirmation(AMWConfirmationBox messageBox)
        {
            m_MessageBox = messageBox;
        }
        public void actionPerformed(ActionEvent e)
        { 
            m_MessageBox.done();
            
            if (checkEnteredLUN() == true)
            {
                addOneVolume(m_VolumesJList.getSelectedValue());
            }
        }
        
    }
    
    /**
     * Runs one mapping for each performer argument. Any exception from performOp is thrown on to
     * the sequencer.
     */
    class AddVolumeMappingTaskSequencer extends AMWGuiTaskSequencer
    {

        public AddVolumeMappingTaskSequencer(StorageArrayFacade a_StorageArrayFacade,
            Object[] performerArgs)
        {
            super(a_StorageArrayFacade, performerArgs);
        }

        /**
         * Order per mapping: deactivate an active snapshot schedule when the schedule prompt was
         * confirmed, disable protection when the DA prompt was confirmed and the volume is
         * incompatible, then create the LUN mapping for m_ChosenCandidate with ALL_PERMISSIONS. If
         * an earlier step throws, the mapping for that volume is not created.
         */
        public Object performOp(Object a_Arg)
            throws Exception
        {
            VolumeMapping  volumeMapping = (VolumeMapping)a_Arg;
            AbstractVolRef volRef = volumeMapping.getAbstractVolumeRef();  
            Object volume = volumeMapping.getVolumeInfo();
            
            // if user has selected to disable a scheduled snapshot that
            // is being used as part of this mapping, then cancel it
            if (m_DeactivateSnapshotSchedule && volume instanceof SnapshotVolumeInfo &&
                    ((SnapshotVolumeInfo)volume).hasValidSchedule() &&
                    ((SnapshotVolumeInfo)volume).getScheduleInstanceInfo().
                    getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE)
            {
               m_Facade.deactivateSnapshotSchedule((SnapshotVolumeInfo)volume);            
            }
            
            // if this is a volume that is DA incompatible then disable DA protection first
            if (m_DisableDA && volume instanceof VolumeInfo &&
               !MappingUtil.isProtectionCompatible(m_ChosenCandidate, (VolumeInfo)volume, m_StorageArrayInfo))
            {
                m_Facade.disableVolumeProtection((VolumeInfo)volume);
            }
            
            // Create the mapping
            m_Facade.createLUNMapping(volRef, volumeMapping.getLUN(), ALL_PERMISSIONS, m_ChosenCandidate);            
            
            return null;
        } 
    } // End AddVolumeMappingTaskSequencer class
    
    class ConfirmListener extends WindowAdapter
    {
         VolumeMapping[] m_VolumeMappings;
         
         ConfirmListener(VolumeMapping volumeMappings[])
         {
             m_VolumeMappings = volumeMappings;
         }
         
         /**
          * A declined schedule prompt does not cancel Finish: it only clears
          * m_DeactivateSnapshotSchedule, and the DA check and mapping creation still follow.
          * Events whose source is not a ConfirmationDialog are ignored.
          */
         public void windowClosed(WindowEvent a_Event)
         {
            ConfirmationDialog confirm = null;
            
             if((a_Event.getSource() instanceof ConfirmationDialog)) 
             {
                confirm = (ConfirmationDialog)a_Event.getSource();
                
                if (confirm.wasConfirmed())
                {
                    m_DeactivateSnapshotSchedule = true;
                }
                else
                {
                    m_DeactivateSnapshotSchedule = false;
                }
                
                checkForDaIncompatible(m_VolumeMappings);
             }    
        }
    }
    
    /* This task refreshes the volume list and the LUN choices for the currently selected host or host group. */
    private class PopulateVolumeListTask extends AbstractTask<Void>
            
    {
        
        /**
         * Invokes the task.
         * @return Null.
         */
        protected Void doTask(boolean a_CanCancel, boolean a_StopOnFirstError)
                throws Exception
        {
            // The list must be rebuilt before the LUNs are set, and both before a volume is
            // selected; that selection fires valueChanged, which refreshes Add against the new
            // list and LUNs.
            populateVolumeList();

            setLunComboBoxValue();
            
            // Select the first item in the list
            if (m_VolumesJList.getModel().getSize() > 0)
            {
                m_VolumesJList.setSelectedIndex(0);
            }
            return null;
        }
        
    }
}
