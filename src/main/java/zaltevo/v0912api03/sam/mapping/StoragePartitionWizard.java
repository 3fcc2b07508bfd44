package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.sam.util.VolumeMapping;
import zaltevo.v0912api03.sam.util.WizardDialog;
import zaltevo.v0912api03.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.Cluster;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StoragePartitionWizard extends WizardDialog implements ActionListener, ListSelectionListener
{
    //
    // One card identifier for each wizard card.
    //
    private static final String INTRO_CARD = "FirstCard";
    private static final String SELECT_HOST_CARD = "SecondCard";
    private static final String SELECT_VOLUME_CARD = "ThirdCard";

    //
    // One integer card indicator for each wizard card.
    //
    private static final int INT_INTRO_CARD = 1;
    private static final int INT_SELECT_HOST_CARD = 2;
    private static final int INT_SELECT_VOLUME_CARD = 3;

    //
    // Constant for one item.
    //
    private static final int ONE_ITEM = 1;
    private static final int FIXED_DOC_LENGTH = 3; // Maximum length of LUN text box.
    private static final int COMBOBOX_MAX_ROWS = 10;

    private static final String COMMA_SPACE = ", ";
    private static final String COMMA_ELIPSES = ", ...";
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private Window m_Parent;

    //
    // Final card layout elements.
    //
    private SortEnabledJTable m_VolumeTable;
    private VolumeTableModel m_VolumeModel;
    private int m_CardShowing = INT_INTRO_CARD;
    private TextAreaNoFocus m_IntroTextArea;
    private JPanel m_FirstCard = new JPanel();
    private JPanel m_SecondCard = new JPanel();
    private JPanel m_ThirdCard = new JPanel();
    private HelpBroker m_HelpBroker;
    private JRadioButton m_HostsRadioButton = new JRadioButton();
    private JRadioButton m_HostGroupsRadioButton = new JRadioButton();
    private JList m_HostsJList = null;
    private Vector m_HostsForJList = new Vector();
    private JList m_HostGroupsJList = null;
    private Vector m_HostGroupsForJList = new Vector();
    private JList m_VolumesJList = null;
    private DefaultListModel m_VolumesForJList = new DefaultListModel();
    private Object m_ChosenCandidate = null;
    private JLabel m_HostGroupLabel = new WorkaroundJLabel();
    private JLabel m_HostsLabel = new WorkaroundJLabel();
    private HostInfo[] m_Hosts;
    private String m_HostNames = "";
    private JComboBox m_LUNComboBox = null;
    private JLabel m_LUNComboBoxLabel;

    //
    // Note: This is NOT the Maximum LUN the array can accept. it is "1" more
    // than the maximum LUN allowed!
    //
    private int m_MaximumVisibleLUNs;

    //
    // If a host or host group is selected in the ModeSelect tree, we want
    // to init the selection in this dialog to that same item.
    //
    private TopologyElement m_TreeSelectedElement = null;

    //
    // True if the m_TreeSelectedElement has been "highlighted"
    // in the list as a visual queue of what item was selected
    // on the ModeSelect Tree.
    //
    private boolean m_SelectedElement = false;
    private static final int ALL_PERMISSIONS = 1|2|4|8;

    public StoragePartitionWizard(Window parent,
                                  StorageArrayFacade facade,
                                  HelpBroker hb)
    {
        super(parent, "", hb, "spwiz_major_steps");
        //
        // CONSTRUCTOR for StoragePartitionWizard
        //
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = hb;

        //
        // Set a new dialog size.
        //
        setSize(600,400);

        //
        // Create this dialog and all the "cards".
        //
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_Hosts = m_StorageArrayInfo.getHostInfos();
        createFirstCard();
        createSecondCard();
        createThirdCard();
        enableAddRemoveButtons();
    }

    public void setVisible(boolean flag)
    {
        // Handles the following startup issues:
        //
        // 1) make the first item in the list visible
        //
        // 2) If the user has selected a host or host group in the ModeSelect tree,
        //   the current item will highlighted/selected in this JList.
        //
        super.setVisible(flag);
        boolean thereIsATreeSelection = m_TreeSelectedElement == null ? false : true;

        if(flag)
        {
            if(thereIsATreeSelection)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        setDefaultTopologyElement();
                    }
                });
            }

            if(!m_SelectedElement)
            {
                if (!m_HostGroupsForJList.isEmpty())
                {
                    m_HostGroupsRadioButton.doClick();
                    if (m_HostGroupsForJList.size() == ONE_ITEM)
                        m_HostGroupsJList.setSelectedIndex(0);
                }
                else if (!m_HostsForJList.isEmpty())
                {
                    m_HostsRadioButton.doClick();
                    if (m_HostsForJList.size() == ONE_ITEM)
                        m_HostsJList.setSelectedIndex(0);
                }
            }
        }
    }

    //
    // Implement ActionListener
    //
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        Integer lunInfo;
        boolean isMappingTarget = false;
        MirrorProxyVolume mVol = null;
        SnapshotVolumeInfo vol = null;

        if (source == m_HostsRadioButton)
        {
            //
            // Enable hosts selection
            //
            m_HostsJList.setEnabled(true);
            if (m_HostsJList.getModel().getSize() == ONE_ITEM)
                m_HostsJList.setSelectedIndex(m_HostsJList.getFirstVisibleIndex());
            //
            // Disable host group selection.
            //
            m_HostGroupsJList.clearSelection();
            m_HostGroupsJList.setEnabled(false);
            m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_HOST"));
        }
        else if (source == m_HostGroupsRadioButton)
        {
            //
            // Enable host group selection.
            //
            m_HostGroupsJList.setEnabled(true);
            if (m_HostGroupsJList.getModel().getSize() == ONE_ITEM)
                m_HostGroupsJList.setSelectedIndex(m_HostGroupsJList.getFirstVisibleIndex());
            //
            // Disable hosts selection.
            //
            m_HostsJList.clearSelection();
            m_HostsJList.setEnabled(false);
            m_IntroTextArea.setText(Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
        }
        else if (source == m_AddButton)
        {
            if(!checkEnteredLUN())
                return;

            Object vi = m_VolumesJList.getSelectedValue();

            if (!(vi instanceof AccessVolumeInfo))
            {
                if(((VolumeInterface)vi).getVolumeType() == 0)
                {
                    mVol = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(new VolumeInfo((VolumeInfo)vi));

                    if(((VolumeInterface)vi).hasVolumeRole(3))
                        isMappingTarget = true;
                }

                if(((VolumeInterface)vi).getVolumeType() == 3)
                {
                    vol = (SnapshotVolumeInfo)vi;

                    if(vol.hasVolumeRole(3))
                        isMappingTarget = true;
                }
            }

            if(mVol != null && mVol.getLocalRole().getValue() == 1)
            {
                AMWConfirmationBox mb = new AMWConfirmationBox(
                    this,
                    Resource.getString("SELECTED_SECONDARY_TITLE"),
                    Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                    3,
                    7,
                    10,
                    m_Facade);

                mb.setActionListener(new AddConfirmation(mb));

                mb.setVisible(true);
            }
            else if(vol != null && (!(vol.getBaseVolumeInfo() instanceof VolumeInfo)
                        || !(vol.getRepositoryVolumeInfo() instanceof VolumeInfo)))
            {
                AMWConfirmationBox mb = new AMWConfirmationBox(
                    this,
                    Resource.getString("SELECTED_FAIL_SNAPSHOT_TITLE"),
                    Resource.getString("SELECTED_FAIL_SNAPSHOT_CONFIRMATION"),
                    3,
                    7,
                    10,
                    m_Facade);

                mb.setActionListener(new AddConfirmation(mb));

                mb.setVisible(true);
            }
            else if (checkEnteredLUN())
            {
                if(isMappingTarget)
                {
                    displayMappingTargetVolumeDialog(vi);
                }
                else
                {
                    addOneVolume(vi);
                }
            }
        }// end add button
        else if (source == m_RemoveButton)
        {
            Object[] values = m_VolumeTable.getSelectedObjects();

            for (int i = 0; i < values.length; i++) {
                m_VolumesForJList.addElement(((VolumeMapping)values[i]).getVolumeInfo());
                lunInfo = new Integer(((VolumeMapping)values[i]).getLUN());
                int count = compareNumbers(lunInfo);
                m_LUNComboBox.insertItemAt(lunInfo, count);
            }

            m_VolumeModel.removeVolumes();
            m_LUNComboBox.setSelectedIndex(0);
        }
        enableAddRemoveButtons();
        updateHostAndHostGroupLabel();
    }


    public void displayMappingTargetVolumeDialog(Object vol)
    {
        Object source = m_Facade.getStorageArrayInfo()
            .getVolumeCopyInfosFor(((VolumeInterface)vol).getSymbolReference())[0].getSourceObjectInfo();

        Object[] params = new Object[1];

        if(source != null)
            params[0] = ((VolumeInterface)source).getDisplayLabel();
        else
            params[0] = Resource.getString("UNKNOWN");

        MessageBox mb = new MessageBox(this,
            Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_HDR"),
            MessageFormat.format(Resource.getString("MAPPING_TARGET_VOLUME_CONFIRM_MSG"), params),
            2,
            8,
            11);

        mb.addWindowListener(new StoragePartitionWizardClosure2(this, vol));

        mb.setVisible(true);
    }

    /***************************************************************************
     * The user can determine which item in this dialog
     * will be the default item when the dialog is in view.
     * To do this, select an item in the ModeSelect tree
     * before opening the Storage Partitioning wizard.
    ***************************************************************************/
    public void setSelectedElement(TopologyElement te)
    {
        m_TreeSelectedElement = te;
    }

    /**************************************************
     * Method: addOneVolume
    ***************************************************/
    final void addOneVolume(Object vi)
    {
        m_VolumeModel.addVolume(
            vi,
            Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()));
        m_VolumesForJList.removeElementAt(m_VolumesJList.getSelectedIndex());

        for(int i=0; i<m_LUNComboBox.getItemCount(); i++)
        {
            //
            // Compare as numbers.
            //
            if (Integer.parseInt(m_LUNComboBox.getSelectedItem().toString()) == Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()))
            {
                m_LUNComboBox.removeItemAt(i);
                break;
            }
        }

        if(m_LUNComboBox.getItemCount() > 0)
            m_LUNComboBox.setSelectedIndex(0);
    }

    /***************************************************************************
     * Validate the LUN value entered by the user.
     *
     * Limit the user to the values allowed.
     * If they input an invalid value, display an error message.
     *
     * Display an error message if the user tries to enter a LUN
     * that is already in use.
     * Default to the first available LUN after the error is displayed.
     *
     * @return (boolean) True if the user has entered valid data
     ***************************************************************************/
    private boolean checkEnteredLUN()
    {
        // value to hold the LUN typed by the user.
        int lun = -1;

        // m_MaximumVisibleLUNs is one more than the highest LUN allowed, that's why subtract 1.
        int maxLUN = m_MaximumVisibleLUNs - ONE_ITEM;
        int i;

        // Format the message to be displayed.
        Object object[] = new Object[1];

        // Determines if the user's input value is valid / available.
        boolean validEntry = true;
        boolean matchFound = false;
        String message = "";

        // Get the value the user pick from combo box list.
        try
        {
            lun = Integer.parseInt(m_LUNComboBox.getSelectedItem().toString());
        }
        catch (NumberFormatException ignore)
        {
            object[0] = String.valueOf(maxLUN);
            message = java.text.MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), object);
            validEntry = false;
        }

        if (validEntry)
        {
            if (lun < 0 || lun > maxLUN)
            {
                object[0] = String.valueOf(maxLUN);
                message = java.text.MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), object);
                validEntry = false;
            }
        }

        if (validEntry)
        {
            // Search entire combo box list.
            for (i=0; i < m_LUNComboBox.getItemCount(); i++)
            {
                // Search for user input lun in combo box list
                if(Integer.parseInt(m_LUNComboBox.getItemAt(i).toString()) == lun)
                {
                    // matched the LUN value!
                    matchFound = true;
                    break;
                }
            }

            // Has a match been found for the lun input by the user?
            if (!matchFound)
            {
                if(m_LUNComboBox.getItemCount() > 0)
                {
                    // Get the next available lun value and set default.
                    object[0] = String.valueOf(Integer.parseInt(m_LUNComboBox.getItemAt(0).toString()));
                    m_LUNComboBox.setSelectedIndex(0);

                    // Display error message.
                    message = java.text.MessageFormat.format(Resource.getString("LUN_IN_USE"), object);
                }
                else
                {
                    message = Resource.getString("NO_LUNS_AVAILABLE");
                }
                // No match found - invalid value.
                validEntry = false;
            }
        }

        if(!validEntry)
        {
            MessageBox msgError = new MessageBox(
                this,
                SamResource.getGlobalString("ERROR"),
                message,
                18,
                4,
                10);
            msgError.setVisible(true);
        }
        return(validEntry);
    }

    private int compareNumbers(Integer number)
    {
        int count = 0;

        for (int i = 0; i < m_LUNComboBox.getItemCount(); i++)
        {
            if (number.intValue() < ((Integer) m_LUNComboBox.getItemAt(i)).intValue())
            {
                m_LUNComboBox.setSelectedItem(m_LUNComboBox.getItemAt(i));
                count = m_LUNComboBox.getSelectedIndex();
                return count;
            }
            else
                count = m_LUNComboBox.getItemCount();
        }

        return count;
    }


    //
    //Implement ListSelectionListener
    //
    public void valueChanged(ListSelectionEvent le)
    {
        Object source = le.getSource();
        boolean userChangedSelection = false;

        if (le.getValueIsAdjusting())
        {
            return;
        }

        if (source == m_HostsJList)
        {
            // If host selected
            if (m_HostsJList.getSelectedIndex() != -1)
            {
                m_ChosenCandidate = (HostInfo)m_HostsJList.getSelectedValue();
                m_HostNames = ((HostInfo)m_ChosenCandidate).getHostLabel();
                userChangedSelection = true;
            }
        }
        else if (source == m_HostGroupsJList)
        {
            // If host group selected
            if (m_HostGroupsJList.getSelectedIndex()!= -1)
            {
                m_ChosenCandidate = (ClusterInfo)m_HostGroupsJList.getSelectedValue();
                // Get an appropriate label for each host in the group cluster.
                m_HostNames = getHostsFromHostGroup((ClusterInfo)m_ChosenCandidate);
                userChangedSelection = true;
            }
        }

        if (m_ChosenCandidate != null)
        {
            updateHostAndHostGroupLabel();
            if(userChangedSelection)
            {
                populateVolumeList();
                setLunComboBoxValue();
            }
        }

        enableAddRemoveButtons();
        enableNextButton();
    }

    protected void showingCard(String cardName)
    {
        Object[] argsSpwPage = new Object[1];

        if (cardName.equals(INTRO_CARD))
        {
            argsSpwPage[0] = Resource.getString("PARTITION_WIZARD_INTRO");
            setTitle(
                java.text.MessageFormat.format(
                    Resource.getString("PARTITION_WIZARD_WIN_TITLE"),
                    argsSpwPage));

            m_CardShowing = INT_INTRO_CARD;
        }

        if (cardName.equals(SELECT_HOST_CARD))
        {
            argsSpwPage[0] = Resource.getString("PARTITION_WIZARD_SEL_HOSTS");
            setTitle(
                java.text.MessageFormat.format(
                    Resource.getString("PARTITION_WIZARD_WIN_TITLE"),
                    argsSpwPage));

            setBackCard(INTRO_CARD);
            m_CardShowing = INT_SELECT_HOST_CARD;
        }
        else if (cardName.equals(SELECT_VOLUME_CARD))
        {
            argsSpwPage[0] = Resource.getString("PARTITION_WIZARD_SEL_VOLS");
            setTitle(
                java.text.MessageFormat.format(
                    Resource.getString("PARTITION_WIZARD_WIN_TITLE"),
                    argsSpwPage));

            setBackCard(SELECT_HOST_CARD);
            m_CardShowing = INT_SELECT_VOLUME_CARD;
        }
    }

    //
    //This method is called when the user clicks the Finish button at the end of the wizard
    //
    protected void onFinish()
    {
        int i;

        VolumeMapping[] vmaps = new VolumeMapping[m_VolumeModel.getRowCount()];

        for (i = 0; i < vmaps.length; i++)
            vmaps[i] = (VolumeMapping)m_VolumeModel.getData()[i];

        AddVolumeMappingTaskSequencer seq = new AddVolumeMappingTaskSequencer(m_Facade, vmaps); 
    
        new SequencerVolumeProgressDialog(m_Parent, seq, 
            Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING"));
        
        seq.start();

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    //
    //This method is called when the user clicks the Next button
    //
    protected void onNextFinish()
    {
        // it is possible for the user to select a host or host group
        // with no hp/init mappings defined.
        // The test here is for the situation where we're about to "transition"
        // from host/host group selection card to the "assign volumes to lun" card.
        if(m_CardShowing == INT_SELECT_HOST_CARD && !validToplogyElement())
        {
            MessageBox msg = new MessageBox(this,
                SamResource.getGlobalString("ERROR"),
                Resource.getString("PARTITION_WIZARD_NO_HOSTPORTS"),
                18,
                4,10);
            msg.setVisible(true);
            return;
        }
        super.onNextFinish();

        enableNextButton();
        enableAddRemoveButtons();
    }

    //
    //This method is called when the user clicks the Back button
    //
    protected void onBack()
    {
        super.onBack();
        enableNextButton();
        enableAddRemoveButtons();
    }

    /********************************************************************
     * Method: getHostsFromHostGroup
     *
     ********************************************************************/
    protected String getHostsFromHostGroup(ClusterInfo thisClusterInfo)
    {
        String hostString = "";
        boolean firstHost = true;

        //
        // Use an object array with the MessageFormat class for substituting
        // strings in resource values.
        // For example: {0},{1}.
        // One placeholder for each item being substituted.
        //
        Object[] subStrArray = new Object[1];

        //
        // Get a reference for the host group selected.
        //
        ManagementObjectReference moo = thisClusterInfo.getReference();

        //
        // Iterate through the entire array of hosts on the storage array.
        // Match up the host's host group reference to the selected host group.
        //
        // 1) If a host is in the selected group,
        //   add the host label to the "host string"
        //
        for (int i = 0; i < m_Hosts.length; i++)
        {
            //
            // Get the reference for the host's host group.
            //
            if (moo.equals(m_Hosts[i].getClusterRef()))
            {
                subStrArray[0] = m_Hosts[i].getHostLabel();
                if (firstHost)
                {
                    //
                    // First item.
                    // Do not precede with a comma and space.
                    //
                    hostString = java.text.MessageFormat.format("{0}", subStrArray);
                    firstHost= false;
                }
                else
                {
                    //
                    // There is more than one host in the host group.
                    // Append to the host names string, separate with a comma and space.
                    // Once the string is 70 characters or longer, end it with ", ...".
                    //
                    if (hostString.length() < 70)
                    {
                        hostString += java.text.MessageFormat.format(", {0}", subStrArray);
                        firstHost= false;
                    }
                    else
                    {
                        return (hostString + COMMA_ELIPSES);
                    }
                }
            }
        }
        return hostString;
    }


    ///////////////////  PRIVATE METHODS  ///////////////////

    /*****************
      Method: enableNextButton
    *****************/
    private void enableNextButton()
    {
        boolean enabled = false;

        switch(m_CardShowing)
        {
            case INT_INTRO_CARD:
                enabled = true;
                break;
            case INT_SELECT_HOST_CARD:
                if (m_HostGroupsJList.getSelectedIndex() >= 0 || m_HostsJList.getSelectedIndex() >= 0)
                    enabled = true;
                break;
            case INT_SELECT_VOLUME_CARD:
                if(m_VolumeTable.getRowCount() > 0)
                    enabled = true;
                break;
        }

        m_NextFinishButton.setEnabled(enabled);
    }


    /***************************************************************************
    * enableAddRemoveButtons
    ***************************************************************************/
    private void enableAddRemoveButtons()
    {
        boolean add = true;
        boolean remove = true;

        if(m_CardShowing == INT_SELECT_VOLUME_CARD)
        {
            if(m_VolumeTable.getSelectedRowCount() == 0)
                remove = false;

            if(m_VolumesJList.getSelectedIndex() < 0 || m_LUNComboBox.getItemCount() == 0)
                add = false;

            m_AddButton.setEnabled(add);
            m_RemoveButton.setEnabled(remove);
        }
    }

    /****************************************************************************
     * Method: createFirstCard
     *
     * Describes the goal of the wizard to the user. Displays a branding image.
     ****************************************************************************/
    private void createFirstCard()
    {
        JPanel spwIntroPanel = new JPanel(new BorderLayout());
        JLabel partitionGraphic = new WorkaroundJLabel();

        spwIntroPanel.setBorder(BorderFactory.createEmptyBorder(25,20,0,15));
        m_FirstCard.setLayout(new BorderLayout());

        partitionGraphic.setIcon(Resource.getIcon(this.getClass(), "SP_ICON_INTRO"));
        m_FirstCard.add(partitionGraphic, BorderLayout.WEST);

        TextAreaNoFocus spwIntroTextArea = new
            TextAreaNoFocus(spwIntroPanel.getBackground(),
                           Resource.getString("PARTITION_WIZARD_INTRO_EXPL"));

        spwIntroPanel.add(spwIntroTextArea, BorderLayout.CENTER);
        m_FirstCard.add(spwIntroPanel, BorderLayout.CENTER);
        addCard(m_FirstCard, INTRO_CARD, "spwiz_major_steps");
    }

    /****************************************************************************
     * Method: createSecondCard
     *
     * Allows the user to partition by either hosts or host groups.
     * Existing volumes could then be assigned to those hosts or host groups.
     ***************************************************************************/
    private void createSecondCard()
    {
        JPanel centerPanel = new JPanel(new GridBagLayout());
        final ButtonGroup group = new ButtonGroup();
        SelectListRenderer listRenderer = new SelectListRenderer(this, m_Facade);
        m_SecondCard.setLayout(new BorderLayout());

        //
        // Add action listeners to radio buttons.
        //
        group.add(m_HostsRadioButton);
        group.add(m_HostGroupsRadioButton);
        m_HostsRadioButton.addActionListener(this);
        m_HostGroupsRadioButton.addActionListener(this);

        //
        // Host button
        //
        m_HostsRadioButton.setText(Resource.getString("PARTITION_HOSTS_RADIO_BUTTON"));
        m_HostsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOSTS_RADIO_BUTTON_MNEMONIC"));

        //
        // Host group button
        //
        m_HostGroupsRadioButton.setText(Resource.getString("PARTITION_HOST_GROUPS_RADIO_BUTTON"));
        m_HostGroupsRadioButton.setMnemonic(Resource.getChar("PARTITION_HOST_GROUPS_RADIO_BUTTON_MNEMONIC"));

        //
        // Collect the hosts that can still be mapped.
        //
        Vector validHosts = getValidHosts();
        for (int i = 0; i < validHosts.size(); i++)
        {
            //
            // Add all valid hosts to the list model.
            // This also adds each host to the ListBox.
            //
            m_HostsForJList.addElement((HostInfo)validHosts.elementAt(i));
        }

        //
        // Create a new list object using the HostsForJList passed in from the storage array.
        // Add a "listener" to the JList.
        // Add a custom renderer.
        //
        m_HostsJList = new JList(m_HostsForJList);
        m_HostsJList.addListSelectionListener(this);
        m_HostsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostsJList.setCellRenderer(listRenderer);

        //
        // Collect the host groups that can still be mapped.
        //
        Vector validHostGroups  = getValidHostGroups();
        for (int i = 0; i < validHostGroups.size(); i++)
        {
            //
            // Add all valid host groups to the list model.
            // This also adds each host group to the ListBox.
            //
            m_HostGroupsForJList.addElement((ClusterInfo)validHostGroups.elementAt(i));
        }

        //
        // Create a new list object using the HostGroupsForJList passed in from the storage array.
        // Add a "listener" to the JList.
        // Add a custom renderer.
        //
        m_HostGroupsJList = new JList(m_HostGroupsForJList);
        m_HostGroupsJList.addListSelectionListener(this);
        m_HostGroupsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostGroupsJList.setCellRenderer(listRenderer);


        //
        // if there's no host groups on the system
        // then don't let the user try and select the
        // host group radio button
        //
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


        //
        // Add the scrolling panes to groups JLabels list box.
        //
        JScrollPane selectHostsPane = new JScrollPane(m_HostsJList);
        JScrollPane selectHostGroupsPane = new JScrollPane(m_HostGroupsJList);

        //
        // Add top label.
        //
        TextAreaNoFocus selectHostTextArea = new
            TextAreaNoFocus(centerPanel.getBackground(),
                           Resource.getString("PARTITION_WIZARD_SELECT_HOST"));
        m_SecondCard.add(selectHostTextArea, BorderLayout.NORTH);

        /* HOSTS */
        //
        // Create a panel to hold radio buttons and the list object.
        //
        centerPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_HOST_HOSTS_PANEL_TITLE")));

        //
        // Create a new layout for the "center" panel.
        //
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        //
        // Horizontal.
        //
        gridBagConstraints.weightx = 1.0;

        //
        // Vertical.
        //
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10,15,0,15);

        //
        // Add the first radio button; host group radio button.
        //
        // addGBC(JComp, JPnl, GBC, x-pos, y-pos, x-width, y-width)
        addGBC(m_HostGroupsRadioButton, centerPanel, gridBagConstraints, 0, 0, 1, 1);

        //
        // Now add the scrolling pane.
        //
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 35, 0, 15);
        addGBC(selectHostGroupsPane, centerPanel, gridBagConstraints, 0, 1, 1, 1);

        //
        // Add the second radio button; host radio button.
        //
        // addGBC(JComp, JPnl, GBC, x-pos, y-pos, x-width, y-width)
        //
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(10, 15, 0, 15);
        addGBC(m_HostsRadioButton, centerPanel, gridBagConstraints, 0, 2, 1, 1);

        //
        // Now add the scrolling pane.
        //
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 35, 15, 15);
        addGBC(selectHostsPane, centerPanel, gridBagConstraints, 0, 3, 1, 1);

        //
        // Add the center panel to the m_SecondCard panel
        //
        m_SecondCard.add(centerPanel, BorderLayout.CENTER);
        addCard(m_SecondCard, SELECT_HOST_CARD, "spwiz_name_hosts");
    }

    /****************************************************************************
     * Method: createThirdCard
     *
     * This panel displays
     * 1.) label for host or group
     * 2.) list of volumes for this host
     * 3.) combo box of lun choices
     * 4.) table of volumes + luns
     ***************************************************************************/
    private void createThirdCard()
    {
        //
        // Create the general card panel.
        //
        JPanel contentPanel = new JPanel(new GridBagLayout());
        //
        // Create a panel to hold volume list and LUN combo box panel.
        //
        JPanel volumeLUNPanel = new JPanel(new GridBagLayout());

        //
        // Use a common model for each list item.
        //
        SelectListRenderer listRenderer = new SelectListRenderer(this, m_Facade);

        JLabel volumeListLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_SELECT_VOLUME"));

        //
        // The maximum LUN allowed == maximum allowed LUNs - 1
        //
        // Note:
        //
        // This is NOT the maximum LUN the array can accept. it is "1" more
        // than the maximum LUN allowed!
        //
        Object[] param = new Object[1];
        //
        // Find out how many LUNs can be mapped.
        //
        m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();

        param[0] = new Integer(m_MaximumVisibleLUNs - 1);
        m_LUNComboBoxLabel = new WorkaroundJLabel(java.text.MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"), param));

        volumeListLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_SELECT_VOLUME_MNEMONIC"));
        m_LUNComboBoxLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_ASSIGN_LUN_MNEMONIC"));

        final JLabel includeVolumeLabel = new WorkaroundJLabel(Resource.getString("PARTITION_WIZARD_INCLUDE_VOLUMES"));

        includeVolumeLabel.setDisplayedMnemonic(Resource.getChar("PARTITION_WIZARD_INCLUDE_VOLUMES_MNEMONIC"));
        m_VolumeModel = new VolumeTableModel(this);
        m_VolumeTable = new SortEnabledJTable(m_VolumeModel);
        m_VolumeTable.getColumnModel().getColumn(1).setMaxWidth(35);
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setRowSelectionAllowed(true);
        m_VolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        m_VolumeTable.setEditingRow(0);
        includeVolumeLabel.setLabelFor(m_VolumeTable);

        m_ThirdCard.setLayout(new BorderLayout());
        m_IntroTextArea = new
          TextAreaNoFocus(volumeLUNPanel.getBackground(),
                         Resource.getString("PARTITION_WIZARD_SPECIFY_VOLUMES_GROUP"));
        GridBagConstraints textGridBagConstraints = new GridBagConstraints();
        textGridBagConstraints.weightx = 1.0; // horizontal
        textGridBagConstraints.weighty = 0.0; // vertical
        textGridBagConstraints.fill = GridBagConstraints.BOTH;
        textGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textGridBagConstraints.anchor = GridBagConstraints.WEST;

        textGridBagConstraints.insets = new Insets(12, 10, 0, 12); //fill specifies we want them next to each other, remainder says keep from wrapping
        addGBC(m_IntroTextArea, contentPanel, textGridBagConstraints, 0, 0, 1, 1);
        addGBC(m_HostGroupLabel, contentPanel, textGridBagConstraints, 0, 1, 1, 1);

        textGridBagConstraints.insets = new Insets(12, 10, 12, 12);
        addGBC(m_HostsLabel, contentPanel, textGridBagConstraints, 0, 2, 1, 1);

        m_ThirdCard.add(contentPanel, BorderLayout.NORTH);
        volumeLUNPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PARTITION_VOLUMES_LUN_PANEL_TITLE")));

        //
        // The volume/LUN panel continues with the same constraints.
        //
        GridBagConstraints gridBagConstraints = textGridBagConstraints;

        //
        // Add the label.
        //
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        addGBC(volumeListLabel, volumeLUNPanel, gridBagConstraints, 0, 0, 1, 1);

        /* LIST OF AVAILABLE VOLUMES */
        //
        // Populate the list box with unassigned volumes for the selected host-host group.
        //
        populateVolumeList();

        //
        // Create a new list object using the VolumesForJList passed in from the storage array.
        // Add a "listener" to the JList.
        // Add a custom renderer.
        //
        m_VolumesJList = new JList(m_VolumesForJList);

        m_VolumesJList.addListSelectionListener(this);
        m_VolumesJList.setSelectedIndex(0);
        m_VolumesJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_VolumesJList.setCellRenderer(listRenderer);
        volumeListLabel.setLabelFor(m_VolumesJList);

        //
        // Add the scrolling panes to list boxes.
        //
        JComponent volumesPane = new JScrollPane(m_VolumesJList);

        //
        // Add the list of volumes list box.
        //
        gridBagConstraints.weightx = 1.0;             //horizontal
        gridBagConstraints.weighty = 1.0;             //vertical
        gridBagConstraints.fill = GridBagConstraints.BOTH; //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(2, 10, 10, 0);

        volumesPane.setBorder(BorderFactory.createLoweredBevelBorder());
        volumesPane.setMinimumSize(new Dimension(150, 130));
        addGBC(volumesPane, volumeLUNPanel, gridBagConstraints, 0, 1, 1, 4);

        //
        // The next column contains the combo box and its label
        // and the buttons.
        //
        gridBagConstraints.weightx = 1.0;             //horizontal
        gridBagConstraints.weighty = 0.0;             //vertical
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        //
        // Add the LUN combo box label in the upper, right corner
        // of the listbox.
        //
        addGBC(m_LUNComboBoxLabel, volumeLUNPanel, gridBagConstraints, 1, 0, 2, 1);

        /* LUN's LIST */
        //
        // Create a new combo box for the LUN list.
        // Limit the number of lines that will be displayed at one time.
        // Add a "listener" to the LUN combo box.
        //
        // Notice we do not pass in a "model" to this combo box at
        // creation time. The LUNs are filled in by setLunComboBoxValue(),
        // and again whenever a host or host group is selected.
        //
        m_LUNComboBox = new WorkaroundEditableJComboBox();
        //
        // Enable the combo box to be editable.
        //
        m_LUNComboBox.setEditable(true);
        m_LUNComboBox.addActionListener(this);
        m_LUNComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS); // Show up to 10 items when the list drops down.

        //
        // Right-align the LUN numbers in the drop-down list.
        //
        m_LUNComboBox.setRenderer(new LunComboBoxListCellRenderer(this));

        //
        // Limit user to only entering 3 characters into this edit box.
        //
        ((JTextField)m_LUNComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
        m_LUNComboBoxLabel.setLabelFor(m_LUNComboBox);

        //
        // Size used for the minimum, maximum and preferred size of the combo box.
        //
        Dimension dim = new Dimension();

        //
        // Set min/max size to 37 pixels wide if default preferred size is over 37 pixels.
        //
        if (m_LUNComboBox.getPreferredSize().width >= 37)
            dim.width = 37;

        //
        // But always set height to default height.
        //
        dim.height = m_LUNComboBox.getPreferredSize().height;
        m_LUNComboBox.setPreferredSize(dim);
        m_LUNComboBox.setMaximumSize(dim);
        m_LUNComboBox.setMinimumSize(dim);

        //
        // Only add LUNs that are available for the default host/host group.
        // We know we have NOT selected either a host/host group yet, also,
        // user could still select different host/host group.
        //
        setLunComboBoxValue();

        //
        // Add the LUN combo box to the panel.
        //
        gridBagConstraints.weightx = 1.0; //horizontal
        gridBagConstraints.weighty = 0.0; //vertical
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL; //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(2, 10, 0, 5);
        addGBC(m_LUNComboBox, volumeLUNPanel, gridBagConstraints, 1, 1, 1, 1);

        //
        // "Add" button
        //
        m_AddButton = new JButton(Resource.getString("PARTITION_WIZARD_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_ADD_MNEMONIC"));
        m_AddButton.addActionListener(this);

        gridBagConstraints.weightx = 1.0;                 //horizontal
        gridBagConstraints.weighty = 0.0;                 //vertical
        gridBagConstraints.anchor = GridBagConstraints.CENTER;     //center the buttons
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;   //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(10,  5, 0, 5);
        addGBC(m_AddButton, volumeLUNPanel, gridBagConstraints, 2, 2, 1, 1);

        //
        // "Remove" button
        //
        m_RemoveButton = new JButton(Resource.getString("PARTITION_WIZARD_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("PARTITION_WIZARD_REMOVE_MNEMONIC"));
        m_RemoveButton.addActionListener(this);
        addGBC(m_RemoveButton, volumeLUNPanel, gridBagConstraints, 2, 3, 1, 1);

        //
        // Label for the table of volumes to include.
        //
        gridBagConstraints.weightx = 1.0;     //horizontal
        gridBagConstraints.weighty = 0.0;     //vertical
        gridBagConstraints.anchor = GridBagConstraints.WEST; //put label on west
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;   //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        addGBC(includeVolumeLabel, volumeLUNPanel, gridBagConstraints, 3, 0, 1, 1);

        JScrollPane scrollpane = new JScrollPane(m_VolumeTable);
        scrollpane.getViewport().setBackground(UIManager.getColor("window"));

        gridBagConstraints.weightx = 1.0;              //horizontal
        gridBagConstraints.weighty = 1.0;              //vertical
        gridBagConstraints.fill = GridBagConstraints.BOTH;  //specifies we want them next to each other, remainder says keep from wrapping
        gridBagConstraints.insets = new Insets(2, 10, 10, 10);

        addGBC(scrollpane, volumeLUNPanel, gridBagConstraints, 3, 1, 0, 4);

        m_ThirdCard.add(volumeLUNPanel, BorderLayout.CENTER);

        addCard(m_ThirdCard, SELECT_VOLUME_CARD, "spwiz_specify_vol_lun");
    }

    private void updateHostAndHostGroupLabel()
    {
        Object[] subStrArray = new Object[2];
        Object[] subStrArray2 = new Object[1];

        final String assignStringFmt = Resource.getString("PARTITION_WIZARD_VOLUMES");
        final String hostLabelStringFmt = Resource.getString("PARTITION_WIZARD_HOSTS");
        final String hostGroupLabelStringFmt = Resource.getString("PARTITION_WIZARD_HOST_GROUP");

        StringBuffer buff = new StringBuffer(assignStringFmt);

        for (int i = 0; i < m_VolumeTable.getRowCount(); i++)
        {
            subStrArray[0] = m_VolumeTable.getValueAt(i,0);
            subStrArray[1] = m_VolumeTable.getValueAt(i,1);
            buff.append(java.text.MessageFormat.format(Resource.getString("PARTITION_WIZARD_VOL_LUN"), subStrArray));

            if (i < m_VolumeTable.getRowCount() - 1)
                buff.append(COMMA_SPACE);
        }

        if (m_ChosenCandidate instanceof HostInfo)
        {
            m_HostGroupLabel.setText("");
            m_HostGroupLabel.revalidate();
            subStrArray2[0] = ((HostInfo)m_ChosenCandidate).getHostLabel();
            m_HostsLabel.setText(java.text.MessageFormat.format(hostLabelStringFmt, subStrArray2));
            m_HostsLabel.revalidate();
        }
        else if (m_ChosenCandidate instanceof ClusterInfo)
        {
            subStrArray2[0] = ((ClusterInfo)m_ChosenCandidate).getClusterLabel();

            m_HostGroupLabel.setText(java.text.MessageFormat.format(hostGroupLabelStringFmt, subStrArray2));
            m_HostGroupLabel.revalidate();
            subStrArray2[0] = m_HostNames;
            m_HostsLabel.setText(java.text.MessageFormat.format(hostLabelStringFmt, subStrArray2));
            m_HostsLabel.revalidate();
        }
    }

    //This method populates the list of volumes that can be assigned to LUNs
    private void populateVolumeList()
    {
        AccessVolumeInfo access = m_StorageArrayInfo.getAccessVolumeInfo();

        boolean listenFromMissingCluster = true;

        //
        // Added default host group to list box.
        //
        DefaultMappingsCluster dmc = new DefaultMappingsCluster(m_StorageArrayInfo);

        //
        // if m_VolumesJList isn't null force contents updating
        //
        if(m_VolumesJList != null)
            m_VolumesForJList.removeAllElements();

        //
        // Now check the various host/cluster combinations.
        // There are six possible combinations of elements to be analyzed.
        //
        // 1) custom host && I have a hostgroup
        //     check host & hg mappings
        // 2) custom host && stand alone host
        //     check host.
        // 3) default host && I have a hgroup
        //     check default & hg mappings... (otherwise default is not auto extended)
        // 4) default host && no hgroups
        //     check default mapping
        // 5) custom host group
        //     check hg mappings.
        // 6) default host group (don't ask)
        //      check default mapping for hosts
        // If the access volume has not been mapped, show it
        if(m_ChosenCandidate == null)      // default host && no hgroups
        {
            if(dmc.hasUTMMapping(m_StorageArrayInfo))
                listenFromMissingCluster = false;
        }
        else if(m_ChosenCandidate instanceof HostInfo)
        {
            ClusterInfo cluster = ((HostInfo) m_ChosenCandidate).getClusterInfo();

            if(((HostInfo) m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo))
                listenFromMissingCluster = false;
            else if(((HostInfo) m_ChosenCandidate).getIsSAControlled())
            {
                if(dmc.hasUTMMapping(m_StorageArrayInfo))
                    listenFromMissingCluster = false;
            }
            else if(cluster != null)
            {
                if(cluster.hasUTMMapping(m_StorageArrayInfo))
                    listenFromMissingCluster = false;
                else if(cluster.getIsSAControlled())
                {
                    if(dmc.hasUTMMapping(m_StorageArrayInfo))
                        listenFromMissingCluster = false;
                }
            }
        }
        else if(m_ChosenCandidate instanceof ClusterInfo)
        {
            if(((ClusterInfo) m_ChosenCandidate).hasUTMMapping(m_StorageArrayInfo))
                listenFromMissingCluster = false;
            else if(!((ClusterInfo) m_ChosenCandidate).getIsSAControlled())
            {
                for(int i = 0; i < ((ClusterInfo) m_ChosenCandidate).getChildCount(m_StorageArrayInfo); i++)
                {
                    if(((ClusterInfo) m_ChosenCandidate).getChild(m_StorageArrayInfo, i).hasUTMMapping(m_StorageArrayInfo))
                    {
                        listenFromMissingCluster = false;
                        break;
                    }
                }
            }
            else if(dmc.hasUTMMapping(m_StorageArrayInfo))
                listenFromMissingCluster = false;
        }

        if (listenFromMissingCluster)
            m_VolumesForJList.addElement(access);

        // Walk the list of various defined volume and display the unassigned volume.
        Vector v = getValidVolumes();
        Collections.sort(v, new VolComparator());

        for (int i = 0; i < v.size(); i++)
        {
            m_VolumesForJList.addElement((VolumeInfo)v.elementAt(i));
        }

        v = getValidSnapshots();

        for (int i = 0; i < v.size(); i++)
        {
            m_VolumesForJList.addElement((SnapshotVolumeInfo)v.elementAt(i));
        }
    }

    private Vector getValidVolumes()
    {
        VolumeInfo[] list = m_StorageArrayInfo.getVolumeInfos();

        VolumeInfo info;

        Vector volumes = new Vector();

        final int maxMaps = MappingView.getMaxGUIMappingsPerVolume();

        boolean volIsUsed = false;
        boolean userCanMap = false;

        for (int i = 0; i < list.length; i++)
        {
            info = list[i];
            userCanMap = info.getPerms().getMapToLUN();

            //
            // Don't add the volume if:
            // 1.) it's mapped to a default host for silence or a default host group.
            // 2) It has too many mappings,
            // otherwise add the volume.
            //
            if (userCanMap && info.getNumMappings() < maxMaps)
            { // Analize now circumstances under which we can add this volume to our list

                // We haven't selected either a defined host or a host group yet.
                // 1) Volume has no mapping OR
                // 2) At least one defined hosts or a defined host groups has a mapping.
                if (m_ChosenCandidate == null)
                {  // we want to test it against default cluster
                    volIsUsed = checkValidVolumesInDefaultGroup(info);

                    if (!volIsUsed)  // volume is not disqualified
                    {
                        volumes.addElement(info);
                    }
                }
                // This is a specific host that we are investigating.
                // 1) No other hosts in its host group and no mapping and this host has no mappings (is available)
                // 2) There is at least one host in its host group that has mappings (unavailable)
                // 3) This host (available) OR
                // 4) This host unavailable and some other host in host group available
                else if (m_ChosenCandidate instanceof HostInfo)
                {  // We test here a Host Info object
                    // Check the host's in to which we are investigating mappings.
                    volIsUsed = checkValidVolumesInHostForHost(info);

                    // If the volume is still valid
                    if (!volIsUsed)
                    {
                        // Check mappings from the host's host group
                        volIsUsed = checkValidVolumesInHGForHost(info);
                    }

                    // Add the volume if it is still valid
                    if (!volIsUsed)
                    {
                        volumes.addElement(info);
                    }
                }
                else if(m_ChosenCandidate instanceof ClusterInfo)
                {
                    // we are testing a host group object
                    // 1) Host group has a mapping (unavailable)
                    // 2) None of the host group's host's have a mapping
                    // 3) There is at least one unassigned host
                    volIsUsed = checkValidVolumesInHGForHG(info);

                    if(!volIsUsed)  // now go check the host's of this group for a mapping
                        volIsUsed = checkValidVolumesInHostForHG(info);

                    if (!volIsUsed)  // only now can the volume fall through
                    {
                        volumes.addElement(info);
                    }
                }
            }
        }

        return volumes;
    }

    /****************************************************************************
     * Check the specified volume against all mapping from default host group (silence).
     *
     ****************************************************************************/
    private boolean checkValidVolumesInDefaultGroup(Object vi)
    {
        return checkMappings(LunMappingInfo.getDefaultMappings(m_StorageArrayInfo), vi);
    }

    /****************************************************************************
     * Check the specified volume against all mapping from the specifed host.
     *
     ****************************************************************************/
    private boolean checkValidVolumesInHostForHost(Object vi)
    {
        return checkMappings(((HostInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), vi);
    }

    /****************************************************************************
     * Check the specified volume against all mapping from specified host. Get
     * mapping from host's host group.
     *
     ****************************************************************************/
    private boolean checkValidVolumesInHGForHost(Object vi)
    {
        boolean isValid = false;

        if (((HostInfo)m_ChosenCandidate).getClusterInfo() != null)
        {
            isValid = checkMappings(((HostInfo)m_ChosenCandidate).getClusterInfo().getMappings(m_StorageArrayInfo), vi);
        }

        return isValid;
    }

    /****************************************************************************
     * Check the specified volume against all mapping from specified host group.
     *
     ****************************************************************************/
    private boolean checkValidVolumesInHGForHG(Object vi)
    {
        return checkMappings(((ClusterInfo)m_ChosenCandidate).getMappings(m_StorageArrayInfo), vi);
    }

    private boolean checkValidVolumesInHostForHG(Object vi)
    {
        boolean isValid = false;

        for (int i = 0; i < ((ClusterInfo)m_ChosenCandidate).getChildCount(m_StorageArrayInfo); i++)
        {
            isValid = checkMappings(((ClusterInfo)m_ChosenCandidate).getChild(m_StorageArrayInfo, i).getMappings(m_StorageArrayInfo), vi);

            if (isValid)
            {
                break;
            }
        }

        return isValid;
    }

    /**************************************************
     * Method: checkMappings
     *
     * Returns true if the volume vi is in the
     * mapping list
     **************************************************/
    private boolean checkMappings(LunMappingInfo[] mappings, Object vi)
    {
        ManagementObjectReference info = null;
        boolean invalidVol = false;

        if(vi instanceof VolumeInfo)
            info = ((VolumeInfo)vi).getReference();
        else if(vi instanceof SnapshotVolumeInfo)
            info = ((SnapshotVolumeInfo)vi).getReference();

        for (int i = 0; i < mappings.length; i++)
        {
            if(mappings[i].getMappingType() == 1)
            {
                if (mappings[i].getVolumeInfo().getReference().equals(info))
                    return true;
            }
            else if(mappings[i].getMappingType() == 3)
            {
                if((mappings[i].getSnapshotVolumeInfo()).getBaseVolumeInfo() instanceof VolumeInfo
                        && (mappings[i].getSnapshotVolumeInfo()).getRepositoryVolumeInfo() instanceof VolumeInfo)
                {
                    if (mappings[i].getSnapshotVolumeInfo().getReference().equals(info))
                        return true;
                }
            }
        }

        return invalidVol;
    }


    private Vector getValidSnapshots()
    {
        SnapshotVolumeInfo[] list = m_StorageArrayInfo.getSnapshotVolumeInfos();

        SnapshotVolumeInfo info;

        //
        // Create a dynamically sized array to hold list of unassigned volumes.
        // These are the volumes from which the user may choose.
        // Walk the list to look for unassigned volumes.
        //
        Vector snapshots = new Vector();

        final int maxMaps = MappingView.getMaxGUIMappingsPerVolume();

        boolean snapshotIsUsed = false;
        boolean userCanMap = false;

        for (int i = 0; i < list.length; i++)
        {
            info = list[i];
            userCanMap = info.getPerms().getMapToLUN();

            // Don't add the snapshot if:
            // 1) It already has too many mappings,
            //    if volume has mappings more than or equal to max mappings currently allowed.
            // 2) It is already mapped to the default host group,
            //    the selected host or host group, or a related host or host group.
            // otherwise add the volume.

            if(userCanMap && info.getNumMappings() < maxMaps)
            {
                // Analize now circumstances under which we can add this volume to our list

                // We haven't selected either a defined host or a host group yet.
                // 1) Volume has no mapping OR
                // 2) At least one defined hosts or a defined host groups has a mapping.
                if (m_ChosenCandidate == null)
                {
                    // we want to test it against default cluster
                    snapshotIsUsed = checkValidVolumesInDefaultGroup(info);

                    // volume is not disqualified
                    if(!snapshotIsUsed)
                        snapshots.addElement(info);
                }
                // This is a specific host that we are investigating.
                // 1) No other hosts in its host group and no mapping and this host has no mappings (is available)
                // 2) There is at least one host in its host group that has mappings (unavailable)
                // 3) This host (available) OR
                //    This host unavailable and some other host in host group available
                else if (m_ChosenCandidate instanceof HostInfo)
                {
                    // We test here a Host Info object
                    // Check the host's in to which we are investigating mappings.
                    snapshotIsUsed = checkValidVolumesInHostForHost(info);

                    // If the volume is still valid
                    if (!snapshotIsUsed)
                    {
                        // Check mappings from the host's host group
                        snapshotIsUsed = checkValidVolumesInHGForHost(info);
                    }

                    // Add the volume if it is still valid
                    if (!snapshotIsUsed)
                    {
                        snapshots.addElement(info);
                    }
                }
                else if(m_ChosenCandidate instanceof ClusterInfo)
                {
                    //
                    // We are testing a host group object
                    // 1) Host group has a mapping (unavailable)
                    // 2) None of the host group's host's have a mapping
                    // 3) There is at least one unassigned host
                    //
                    snapshotIsUsed = checkValidVolumesInHGForHG(info);

                    //
                    // now go check the host's of this group for a mapping
                    //
                    if(!snapshotIsUsed)
                        snapshotIsUsed = checkValidVolumesInHostForHG(info);

                    //
                    // Only now can the volume fall through
                    //
                    if (!snapshotIsUsed)
                    {
                        snapshots.addElement(info);
                    }
                }
            }
        }

        return snapshots;
    }

    /****************************************************************************
     * Method: addGBC
     ****************************************************************************/
    private void addGBC(Component comp, JPanel panel, GridBagConstraints gridBagConstraints, int col, int row, int wd, int ht)
    {
        gridBagConstraints.gridx = col;
        gridBagConstraints.gridy = row;
        gridBagConstraints.gridwidth = wd;
        gridBagConstraints.gridheight = ht;

        panel.add(comp, gridBagConstraints);
    }


    /**************************************************
     * Method: getValidHosts
     *
     * Returns the hosts that have no mapping of their own
     * (host group mappings aside), sorted by label.
     *
     **************************************************/
    private Vector getValidHosts()
    {
        HostInfo[] hosts = m_StorageArrayInfo.getHostInfos();
        LunMappingInfo[] lunMappingfullList = m_StorageArrayInfo.getLunMappingInfos();

        //
        // Set up a temporary resting place for an array
        // excluded host mapping references.
        // We're going to exclude hosts that have a
        // custom mapping to the host.
        //
        Hashtable hostReferencesInUse = new Hashtable();
        TopologyElement mappedElement = null;

        Vector hostList = new Vector();
        Vector sortedHostList = new Vector();
        String[] hostLabels;

        //
        // populate the exclusion list with host references
        // that have a "real" mapping
        //
        for(int i = 0; i < lunMappingfullList.length; i++)
        {
            mappedElement = lunMappingfullList[i].getTopologyElement();

            if(mappedElement != null)
            {
                if(mappedElement instanceof HostInfo
                        && lunMappingfullList[i].getMappingType() != 2)
                    hostReferencesInUse.put(((HostInfo) mappedElement).getHostRef().toString(),
                            new Object());
            }
        }

        for(int i = 0; i < hosts.length; i++)
        {
            if(!hostReferencesInUse.containsKey(hosts[i].getHostRef().toString()))
                hostList.addElement(hosts[i]);
        }

        hostLabels = new String[hostList.size()];

        // collect the labels and sort them
        for(int i = 0; i < hostList.size(); i++)
            hostLabels[i] = ((HostInfo) hostList.elementAt(i)).getHostLabel();

        // sort the labels
        StringSorter.sortStringArray(hostLabels);
        nextHost:
        // Create a new host list in an order that matches the sorted list of host labels.
        for (int outerCtr = 0; outerCtr < hostLabels.length; outerCtr++)
        {
            for (int innerCtr = 0; innerCtr < hostList.size(); innerCtr++)
            {
                if (((HostInfo)hostList.elementAt(innerCtr)).getHostLabel().equals(hostLabels[outerCtr]))
                {
                    // Add host label lookup result to list.
                    sortedHostList.addElement(hostList.elementAt(innerCtr));
                    //
                    // Bump outer counter and restart
                    // search for next host to insert.
                    //
                    continue nextHost;
                }
            }
        }

        return sortedHostList; //return the list of valid hosts in proper order
    }

    private Vector getValidHostGroups()
    {
        ClusterInfo[] hostgroups = m_StorageArrayInfo.getClusterInfos();
        LunMappingInfo[] lunMappingfullList = m_StorageArrayInfo.getLunMappingInfos();
        //
        // Set up a temporary resting place for an array
        // excluded host group mapping references.
        //
        Hashtable hostGroupReferencesInUse = new Hashtable();

        Vector privateHostGroupsCompatibleList = new Vector();
        Vector sortedHostGroupsList = new Vector();
        TopologyElement mappedElement = null;


        // populate the exclusion list with host group references
        // that have a "real" mapping
        for (int i = 0; i < lunMappingfullList.length; i++)
        {
            mappedElement = lunMappingfullList[i].getTopologyElement();

            if(mappedElement != null)
            {
                if (mappedElement instanceof ClusterInfo
                        && (lunMappingfullList[i].getMappingType() != 2))
                    hostGroupReferencesInUse.put(((ClusterInfo) mappedElement).getClusterRef().toString(),
                            new Object());
            }

        }

        for(int i = 0; i < hostgroups.length; i++)
        {
            if (!hostGroupReferencesInUse.containsKey(hostgroups[i].getClusterRef().toString()) && hostgroups[i].getChildCount(m_StorageArrayInfo) > 0) //get rid of host groups without hosts
                privateHostGroupsCompatibleList.addElement(hostgroups[i]);
        }

        String[] host_groupLabels = new String[privateHostGroupsCompatibleList.size()];

        for(int i = 0; i < privateHostGroupsCompatibleList.size(); i++)
            host_groupLabels[i] = ((ClusterInfo) privateHostGroupsCompatibleList.elementAt(i)).getClusterLabel();

        // sort the labels
        StringSorter.sortStringArray(host_groupLabels);

        // Create a new host group list in an order that matches the sorted list of host group labels.
        ho:
        for (int outerCtr = 0; outerCtr < host_groupLabels.length; outerCtr++)
        {
            for (int innerCtr = 0; innerCtr < privateHostGroupsCompatibleList.size(); innerCtr++)
            {
                if (((ClusterInfo)privateHostGroupsCompatibleList.
                      elementAt(innerCtr)).getClusterLabel().
                      equals(host_groupLabels[outerCtr]))
                {
                    // Add host group label lookup result to list.
                    sortedHostGroupsList.addElement(
                        privateHostGroupsCompatibleList.elementAt(innerCtr));
                    //
                    // Bump outer counter and restart
                    // search for next host group to insert.
                    //
                    continue ho;
                }
            }
        }
        return sortedHostGroupsList; //return the list of valid host groups in proper order
    }

    /**************************************************
     * Method: setLunComboBoxValue
     *
     * Fills the LUN combo box with the LUNs still free
     * for the chosen host or host group.
     *
     **************************************************/
    private void setLunComboBoxValue()
    {
        Object[] object = new Object[1];

        int prevMaxVisibleLUNs = m_MaximumVisibleLUNs;

        m_LUNComboBox.removeAllItems();

        //
        // For multivolume mapping operations for default groups which are auto extended,
        // allow admins to just select any combination of volumes and luns available:
        //
        if(m_ChosenCandidate == null)
        {
            m_MaximumVisibleLUNs = m_StorageArrayInfo.
                    getHostSpecificVals()[m_StorageArrayInfo.getDefaultHostPortTypeIndex()].
                    getMaxRestrictedLUNs();
            //
            // Fill up the combo box list with the default luns in the proper ascending order.
            //
            for (int i = 0; i < m_MaximumVisibleLUNs; i++)
            {
                //
                // Just load all the LUNs into the combo box.
                //
                m_LUNComboBox.addItem(new Integer(i));
            }

            setLunValueForDefaultGroup(); // remove those picked in the default group mapping from the box list
        }
        else if(m_ChosenCandidate instanceof ClusterInfo)
        {
            m_MaximumVisibleLUNs =
                MappingUtil.findNumberOfLUNsAllowed(
                m_StorageArrayInfo,
                (ClusterInfo) m_ChosenCandidate);

            for(int i = 0; i < m_MaximumVisibleLUNs; i++)
                m_LUNComboBox.addItem(new Integer(i));

            setLunValueInHGForHG(); // host group
            setLunValueInHostsForHG(); // host

            if(((ClusterInfo) m_ChosenCandidate).getIsSAControlled())
            {
                LunMappingInfo[] all = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo); // default group list
                for (int i = 0; i < all.length; i++)
                {
                    if(all[i].getAccessVolumeInfo() != null)
                        removeLunsFromLunComboBox(all, i);
                }
            }
        }
        else if(m_ChosenCandidate instanceof HostInfo)
        {
            m_MaximumVisibleLUNs =
                MappingUtil.findNumberOfLUNsAllowed(
                    m_StorageArrayInfo,
                    (HostInfo) m_ChosenCandidate);

            for(int i = 0; i < m_MaximumVisibleLUNs; i++)
                m_LUNComboBox.addItem(new Integer(i));

            setLunValueInHostForHost(); // host

            Cluster ci = ((HostInfo) m_ChosenCandidate).getClusterInfo();

            if(ci != null)
            {
                setLunValueInHGForHost(); // host group

                if(ci.getIsSAControlled())
                {
                    LunMappingInfo[] all = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo); // default group list

                    for (int i = 0; i < all.length; i++)
                    {
                        if(all[i].getAccessVolumeInfo() != null)
                            removeLunsFromLunComboBox(all, i);
                    }
                }
            }
            else if(((HostInfo) m_ChosenCandidate).getIsSAControlled())
            {
                LunMappingInfo[] all = new DefaultMappingsCluster(m_StorageArrayInfo).getMappings(m_StorageArrayInfo); // default group list

                for(int i = 0; i < all.length; i++)
                {
                    if(all[i].getAccessVolumeInfo() != null)
                        removeLunsFromLunComboBox(all, i);
                }
            }
        }

        if(prevMaxVisibleLUNs != m_MaximumVisibleLUNs)
        {
            object[0] = new Integer(m_MaximumVisibleLUNs - 1);
            m_LUNComboBoxLabel.setText(java.text.MessageFormat.format(Resource.getString("PARTITION_WIZARD_ASSIGN_LUN"), object));
        }
    }

    /**************************************************
    * Method: setLunValueForDefaultGroup
    *
    * Remove the LUNs used by the default host group
    **************************************************/
    private void setLunValueForDefaultGroup()
    {
        LunMappingInfo[] mappings = LunMappingInfo.getDefaultMappings(m_StorageArrayInfo);

        for(int i=0; i<mappings.length; i++)
            removeLunsFromLunComboBox(mappings, i);
    }

    /**************************************************
    * Method: setLunValueInHGForHG
    *
    * Remove the LUNs used by the selected host group
    **************************************************/
    private void setLunValueInHGForHG()
    {
        for(int i=0; i<((ClusterInfo) m_ChosenCandidate).
            getMappings(m_StorageArrayInfo).length; i++)

            removeLunsFromLunComboBox(
                ((ClusterInfo) m_ChosenCandidate).
                    getMappings(m_StorageArrayInfo), i);
    }


    /**************************************************
    * Method: setLunValueInHostsForHG
    *
    * Remove the LUNs used by any host of the selected host group
    **************************************************/
    private void setLunValueInHostsForHG()
    {
        LunMappingInfo[] mappings;

        for(int j=0; j<((ClusterInfo) m_ChosenCandidate).getChildCount(m_StorageArrayInfo); j++)
        {
            mappings =
                ((ClusterInfo)m_ChosenCandidate).
                    getChild(m_StorageArrayInfo, j).getMappings(m_StorageArrayInfo);

            for(int i=0; i<mappings.length; i++)
                removeLunsFromLunComboBox(mappings, i);
        }
    }

    /**************************************************
     * Method: setLunValueInHGForHost
     * Remove the LUNs used by the host group the selected host is in
     *
     **************************************************/
    private void setLunValueInHGForHost()
    {
        LunMappingInfo[] mappings = ((HostInfo) m_ChosenCandidate).
            getClusterInfo().getMappings(m_StorageArrayInfo);

        for(int i=0; i<mappings.length; i++)
            removeLunsFromLunComboBox(mappings, i);
    }

    /**************************************************
    * Method: setLunValueInHostForHost
    *
    * Remove the LUNs used by the selected host
    **************************************************/
    private void setLunValueInHostForHost()
    {
        for(int i=0; i<((HostInfo) m_ChosenCandidate).
            getMappings(m_StorageArrayInfo).length; i++)

            removeLunsFromLunComboBox(
                ((HostInfo) m_ChosenCandidate).
                    getMappings(m_StorageArrayInfo), i);
    }

    /**************************************************
    * Method: setDefaultTopologyElement
    *
    * Selects the host or host group that matches the
    * element selected in the tree.
    **************************************************/
    private void setDefaultTopologyElement()
    {
        m_SelectedElement = false;

        if ( m_TreeSelectedElement == null)
            return;

        if (m_TreeSelectedElement instanceof ClusterInfo)
        {
            for(int i=0; i<m_HostGroupsForJList.size(); i++)
            {
            if( ((ClusterInfo)m_HostGroupsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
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
            for(int i=0; i<m_HostsForJList.size(); i++)
            {
                if( ((HostInfo)m_HostsJList.getModel().getElementAt(i)).getReference().equals(m_TreeSelectedElement.getReference()))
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

    /**************************************************
    * Method: validToplogyElement
    *
    * True if the selected host, or a host of the
    * selected host group, has host ports.
    **************************************************/
    private boolean validToplogyElement()
    {
        if(m_HostGroupsRadioButton.isSelected())
        {
            ClusterInfo m_hostGroup = (ClusterInfo)m_HostGroupsJList.getSelectedValue();

            if(m_hostGroup == null)
                return false;

            HostInfo m_host;

            //
            // Go through all the hosts in this cluster and look for one that has host
            // ports. If there is not one then it is not valid!
            //
            for(int i=0; i< m_hostGroup.getChildCount(m_StorageArrayInfo); i++)
            {
                m_host = (HostInfo)m_hostGroup.getChild(m_StorageArrayInfo,i);

                if(m_host.getChildCount(m_StorageArrayInfo) > 0)
                    return true;
            }

            return false;
        }
        else
        {
            HostInfo m_host = (HostInfo)m_HostsJList.getSelectedValue();

            if(m_host == null)
                return false;

            if(m_host.getChildCount(m_StorageArrayInfo) > 0)
                return true;

            return false;
        }
    }


    /**************************************************
     Method: removeLunsFromLunComboBox

     Basically, the method:
    Goes through the mappings of the host/cluster looking for a
    match of the mapping lun number to those numbers in the combo box
    (now present as a list).  Eventually one of them will get removed
    from the combo box list (and viola, no more duplicate mappings!).
    Note that if a match occurs in the mappings list, it is always
    removed from the box list.
    **************************************************/
    private void removeLunsFromLunComboBox(LunMappingInfo[] mappings, int i)
    {
        int numLunsinComboList = m_LUNComboBox.getItemCount();
        // only search if the mapped lun is not beyond the last lun in the list
        if (numLunsinComboList > 0 && mappings[i].getLun() <= ((Integer) m_LUNComboBox.getItemAt(numLunsinComboList - 1)).intValue())
        {
            for(int j = 0; j < numLunsinComboList; j++)
            {
                if (Integer.parseInt(m_LUNComboBox.getItemAt(j).toString()) == mappings[i].getLun())
                {
                    m_LUNComboBox.removeItem(m_LUNComboBox.getItemAt(j));
                    break;
                }
            }
        }
    }
    /**************************************************
     * CLASS: VolumeTableModel
    **************************************************/
    static class VolumeTableModel extends SortEnabledTableModel
    {
        private String[] mi_ColumnHeadings;
        private final StoragePartitionWizard wizard;

        VolumeTableModel (StoragePartitionWizard caller)
        {
            wizard = caller;
            mi_ColumnHeadings = new String[] {
                Resource.getString("PATITION_WIZARD_VOLUME_NAME_COLUMN"),
                Resource.getString("PARTITION_VOLUME_ID_COLUMN")};
        }

        public int getColumnCount()
        {
            return mi_ColumnHeadings.length;
        }

        public Object getColumnAt(Object row, int column)
        {
            VolumeMapping map = (VolumeMapping)row;

            if(column == 1)
                return new Integer(map.getLUN());

            switch(map.getType())
                {
                case 1:
                    return ((VolumeInfo)map.getVolumeInfo()).getUserAssignedLabel();
                case 2:
                    return ((SnapshotVolumeInfo)map.getVolumeInfo()).getUserAssignedLabel();
                case 3:
                    return Resource.getString("ACCESS_VOLUME");
                default:
                    break;
                }

            return null;
        }

        public String getColumnName(int column)
        {
            return mi_ColumnHeadings[column];
        }

        public void addVolume(Object vi, int lun)
        {
            addRow(new VolumeMapping(vi, lun));

            wizard.m_VolumeTable.setRowSelectionInterval(0, 0);
        }

        public void removeVolumes()
        {
            Object[] values = wizard.m_VolumeTable.getSelectedObjects();

            for(int i=0; i<values.length; i++)
                {
                    removeRow(getRowForObject(values[i]));
                }
        }
    }

    /**************************************************
     * ACTION: AddVolumeMappingTaskSequencer
    **************************************************/
    class AddVolumeMappingTaskSequencer extends AMWGuiTaskSequencer
    {
        public AddVolumeMappingTaskSequencer(StorageArrayFacade facade, Object[] tasks)
        {
            super(facade, tasks);
        }

        public Object performOp(Object op) throws Exception
        {
            VolumeMapping vmap = (VolumeMapping)op;

            AbstractVolRef volRef = vmap.getAbstractVolumeRef();

            m_Facade.createLUNMapping(volRef,
                vmap.getLUN(),ALL_PERMISSIONS, m_ChosenCandidate);

            return null;
        }
    }

    /**************************************************
     * CLASS: SelectListRenderer
    **************************************************/
    static class SelectListRenderer extends DefaultListCellRenderer
    {
        private Icon m_HostLabelIcon;
        private Icon m_HostGroupLabelIcon;
        private Icon m_VolumeLabelIcon;

        private HostInfo[] m_Hosts;
        private final StoragePartitionWizard wizard;

        public SelectListRenderer(StoragePartitionWizard caller, StorageArrayFacade facade)
        {
            wizard = caller;
            m_HostLabelIcon = Resource.getIcon(
                this.getClass(), "ICON_HOST_NODE");
            m_HostGroupLabelIcon = Resource.getIcon(
                this.getClass(), "ICON_CLUSTER_NODE");
            m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");

            m_Hosts = facade.getStorageArrayInfo().getHostInfos();
        }

        public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean hasFocus)
        {
            super.getListCellRendererComponent(list, value, index,
                                               isSelected, hasFocus);

            Object[] opts = new Object[3];

            if(value instanceof HostInfo)
            {
                setIcon(m_HostLabelIcon);
                setText(((HostInfo)value).getHostLabel());
            }

            else if(value instanceof ClusterInfo)
            {
                setIcon(m_HostGroupLabelIcon);
                opts[0] = ((ClusterInfo)value).getClusterLabel();
                opts[1] = wizard.getHostsFromHostGroup((ClusterInfo)value);
                opts[2] = null;

                setText(java.text.MessageFormat.format("{0} ({1})", opts));

            }
            else if(value instanceof VolumeInfo)
            {
                setIcon(m_VolumeLabelIcon);
                opts[0] = ((VolumeInfo)value).getUserAssignedLabel();
                opts[1] = DisplayCapacity.convertToGBString(((VolumeInfo)value).getCapacity());
                opts[2] = DisplayCapacity.getCapacityUnitsAsString(1);

                //
                // Append the GiB size to the volume name.
                //
                setText(java.text.MessageFormat.format("{0} {1}{2}", opts));
            }
            else if(value instanceof SnapshotVolumeInfo)
            {
                setIcon(m_VolumeLabelIcon);
                opts[0] = ((SnapshotVolumeInfo)value).getUserAssignedLabel();
                opts[1] = DisplayCapacity.convertToGBString(((SnapshotVolumeInfo)value).getExtentSize());
                opts[2] = DisplayCapacity.getCapacityUnitsAsString(1);

                //
                // Append the GiB size to the volume name.
                //
                setText(java.text.MessageFormat.format("{0} {1}{2}", opts));
            }
            else if(value instanceof AccessVolumeInfo)
            {
                setIcon(m_VolumeLabelIcon);
                setText(Resource.getString("ACCESS_VOLUME"));
            }

            return this;
        }
    }

    static class LunComboBoxListCellRenderer extends DefaultListCellRenderer
    {
        private final StoragePartitionWizard wizard;

        LunComboBoxListCellRenderer(StoragePartitionWizard caller)
        {
            wizard = caller;
        }

        public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean hasFocus)
        {
            JLabel item_text_label = null;

            item_text_label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
            item_text_label.setHorizontalAlignment(JLabel.RIGHT);

            return (item_text_label);
        }
    }

    class AddConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;

        public AddConfirmation(AMWConfirmationBox caller)
        {
            m_MessageBox = caller;
        }

        public void actionPerformed(ActionEvent ae)
        {
            m_MessageBox.done();

            if(checkEnteredLUN())
                addOneVolume(m_VolumesJList.getSelectedValue());
        }
    }

    class VolComparator implements Comparator
    {

        public int compare(Object o1, Object o2)
        {
            if(o1 instanceof VolumeInfo && o2 instanceof VolumeInfo)
                return ((VolumeInfo)o1).getUserAssignedLabel().compareTo(((VolumeInfo)o2).getUserAssignedLabel());
            else
                return -1;
        }

        public boolean equals(Object obj)
        {
            return false;
        }
    }
}
