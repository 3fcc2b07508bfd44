/*
 * Provides a modal dialog that moves an existing LUN mapping to another host, host group or the
 * default group, and to another LUN, then runs the change in the background. The constructor
 * builds the client list, lays out a host combo and an editable LUN combo, and fills the LUN combo
 * for the client the mapping already uses. Each new client selection refills the LUN combo with 0
 * up to that client's limit minus one, minus the LUNs its mappings already use; while the client
 * is unchanged, LUNs held by the edited volume itself are kept. Pressing OK validates the typed
 * LUN and then shows one or two confirmation boxes, plus a further prompt for some mirrored
 * volumes, before changeMapping starts the work. A client with no free LUN is removed from the
 * host combo, and a top-string entry is inserted at its head.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.TopologyElement;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.Cluster;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Handles its own OK and Cancel buttons through actionPerformed. The fields below are shared by
 * the constructor, the host combo's item listener, the LUN-filling helpers and the confirmation
 * listeners.
 */
class ChangeMappingDialog extends MappingModalDialog implements ActionListener
{
    /**
     * Number of rows the LUN drop-down shows before it scrolls.
     */
    static final int COMBOBOX_MAX_ROWS = 10;
    /**
     * Length passed to FixedLengthDocument, which backs the text editor of the LUN combo.
     */
    static final int FIXED_DOC_LENGTH = 3;
    StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SaInfo;
    JComboBox m_LunComboBox;
    private JLabel m_LunComboBoxLabel;
    JComboBox m_HostsCombo;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    /**
     * The mapping being changed. Its volume, topology element and LUN seed the dialog and decide
     * which used LUNs stay selectable.
     */
    LunMappingInfo m_SelectedMapping;
    /**
     * Synthetic group built in populateHostList and placed first in the client list. Mappings with
     * no topology element are shown under it, and it is recognised by identity rather than by
     * label.
     */
    ClusterInfo m_DefaultCluster;
    JTree m_OwningTree;
    /**
     * Scratch array, used only for sorting in populateHostList.
     */
    private Object[] m_HostsArray;
    private Window m_ParentWindow;
    /**
     * The client now chosen in the host combo, read by index from m_HostsVector.
     * setLunComboBoxValue and its helpers branch on its type.
     */
    private Object m_SelectedClient;
    /**
     * The client selected when the dialog opened. While m_SelectedClient is still this same
     * object, LUNs held by the edited volume are left in the list.
     */
    private Object m_ClientOnEntry;
    /**
     * Cached item count of the LUN combo, kept in step as the helpers remove items.
     */
    private int m_LunComboCount = 0;
    /**
     * Index of a client found to have no free LUN, remembered so that client can be removed from
     * the host combo.
     */
    private int m_HostsComboIndex = 0;
    /**
     * Set once the top-string entry has been inserted at the head of the host combo.
     */
    private boolean m_HostsComboAdded = false;
    /**
     * Set together with m_HostsComboAdded. The next selection event forces the top-string entry to
     * be selected and then clears this flag.
     */
    private boolean m_FirstComeIn = false;
    /**
     * When true, setLunComboBoxValue leaves the LUN combo empty and disables OK.
     */
    private boolean m_NoLuns = false;
    /**
     * Set after a client was removed for having no free LUN. The next selection event resets the
     * host combo to index 0.
     */
    private boolean m_HostsComboDeleted = false;
    /**
     * Reference of the volume, access volume or snapshot volume being remapped.
     * removeVolumesMappedLuns compares other mappings against it.
     */
    private ManagementObjectReference m_VolumeRef;
    MessageBox m_LunErrorMessageBox = null;
    /**
     * LUN limit for the chosen client. LUNs 0 to this value minus one are offered, and the label
     * shows the upper bound.
     */
    private int m_MaximumVisibleLUNs;


    /**
     * Builds and sizes the dialog from the mapping being changed. populateHostList must run before
     * the host combo is created, because the combo is built on m_HostsVector. m_SelectedClient
     * must be set before setLunComboBoxValue runs, because that method fills the LUN list for it.
     */
    public ChangeMappingDialog(Window parent, 
                        StorageArrayFacade facade, 
                        StorageArrayInfo info, 
                        JTree owningTree, 
                        LunMappingInfo mapping, 
                        HelpBroker helpBroker)
    {
        super(parent, facade);
        Object[] messageArg       = new Object[1];  //used for messages with a numeric argument
        int dialogWidth           = 400;  //default width for the dialog
        int dialogHeight          = 285;  //default height for the dialog

        m_Facade = facade;
        m_SaInfo = info;
        m_SelectedMapping = mapping;
        m_ParentWindow = parent;
        m_OwningTree = owningTree;
        populateHostList();

        this.setTitle(Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"));
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
        this.getContentPane().add(Box.createHorizontalStrut(20));
        if (helpBroker != null)
            helpBroker.enableHelpKey(this.getRootPane(), "spool_change_mapping", null);

        Box mainLayoutBox = Box.createVerticalBox();
        mainLayoutBox.add(Box.createVerticalStrut(10));

        Box volumeDescriptionBox = Box.createHorizontalBox();
        // Takes the label and the reference from the first of volume, access volume or snapshot
        // volume that is present. If none is present, messageArg[0] and m_VolumeRef stay null, and
        // removeVolumesMappedLuns then removes nothing.
        if (null != mapping.getVolumeInfo())
        {
            messageArg[0] = mapping.getVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = mapping.getVolumeInfo().getReference();
        } 
        else if (null != mapping.getAccessVolumeInfo())
        {
            messageArg[0] = Resource.getString("ACCESS_VOLUME");
            m_VolumeRef = mapping.getAccessVolumeInfo().getReference();
        }
        else if (mapping.getSnapshotVolumeInfo() != null)
        {
            messageArg[0] = mapping.getSnapshotVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = mapping.getSnapshotVolumeInfo().getReference();
        }
        String volumeDescription = MessageFormat.format(Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"), messageArg);
        volumeDescriptionBox.add(new JLabel(volumeDescription));
        volumeDescriptionBox.add(Box.createHorizontalGlue());
        mainLayoutBox.add(volumeDescriptionBox);
        mainLayoutBox.add(Box.createVerticalStrut(10));

        Box identDescriptionBox = Box.createHorizontalBox();
        // Uses the same order as above. An access volume shows its resource name in place of a
        // world wide name.
        if (null != mapping.getVolumeInfo())
        {
            messageArg[0] = mapping.getVolumeInfo().getWorldWideNameString();
        }
        else if (null != mapping.getAccessVolumeInfo())
        {
            messageArg[0] = Resource.getString("ACCESS_VOLUME");
        }
        else if (mapping.getSnapshotVolumeInfo() != null)
        {
            messageArg[0] = mapping.getSnapshotVolumeInfo().getWorldWideNameString();
        }
        String identDescription = MessageFormat.format(Resource.getString("CHANGE_MAPPING_IDENT_LABEL"), messageArg);
        identDescriptionBox.add(new JLabel(identDescription));
        identDescriptionBox.add(Box.createHorizontalGlue());
        mainLayoutBox.add(identDescriptionBox);
        mainLayoutBox.add(Box.createVerticalStrut(10));

        Box clientLabelBox = Box.createHorizontalBox();
        JLabel clientLabel = new JLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
        clientLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC")); 
        clientLabelBox.add(clientLabel);
        clientLabelBox.add(Box.createHorizontalGlue());
        mainLayoutBox.add(clientLabelBox);

        Box clientComboBox = Box.createHorizontalBox();
        JPanel clientComboJPanel = new JPanel();        
        // JComboBox(Vector) wraps the vector in a DefaultComboBoxModel that uses it directly.
        // Later insertItemAt and removeItemAt calls therefore change m_HostsVector too, so index
        // lookups into it stay aligned with the combo.
        m_HostsCombo = new JComboBox(m_HostsVector);
        clientLabel.setLabelFor(m_HostsCombo);        
        clientComboJPanel.add(m_HostsCombo);

        ClientComboRenderer ccRenderer = new ClientComboRenderer(this);
        m_HostsCombo.setRenderer(ccRenderer);
        m_HostsCombo.setMaximumRowCount(3);
        // A mapping with no topology element is shown under the synthetic default group, so that
        // group is preselected.
        if (mapping.getTopologyElement() == null)
        {
            m_HostsCombo.setSelectedItem(m_DefaultCluster);
            m_ClientOnEntry = m_DefaultCluster;
        }
        else
        {
            m_HostsCombo.setSelectedItem(mapping.getTopologyElement());
            m_ClientOnEntry = mapping.getTopologyElement();
        }      

        // The listener is added after the initial selection, so that selection does not trigger a
        // refill. The constructor fills the LUN list itself through setLunComboBoxValue further
        // down.
        m_HostsCombo.addItemListener (new ComboBoxListener());
        this.setInitialFocus(m_HostsCombo);

        ((FlowLayout)clientComboJPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout)clientComboJPanel.getLayout()).setHgap(0);
        clientComboBox.add(clientComboJPanel);
        clientComboBox.add(Box.createHorizontalGlue());
        clientComboBox.add(Box.createHorizontalStrut(150));
        mainLayoutBox.add(clientComboBox);

        Box lunLabelBox = Box.createHorizontalBox();  
        // The initial label bound comes from the array's mappable LUN count. setLunComboBoxValue
        // rewrites it when the chosen client's limit differs. For example, a count of 256 is shown
        // as 255.
        m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();
        messageArg[0] = new Integer(m_MaximumVisibleLUNs - 1);
        m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"), messageArg));
        m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC"));
        lunLabelBox.add(m_LunComboBoxLabel);
        lunLabelBox.add(Box.createHorizontalGlue());
        mainLayoutBox.add(lunLabelBox);

        Box lunComboBox = Box.createHorizontalBox();
        JPanel lunComboJPanel = new JPanel();
        m_LunComboBox = new WorkaroundEditableJComboBox();
        m_LunComboBoxLabel.setLabelFor(m_LunComboBox);
        m_LunComboBox.setEditable(true);
        m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);

        // Pressing Enter in the LUN combo acts like pressing OK; see EnterKeyListener.
        m_LunComboBox.addKeyListener(new EnterKeyListener(this));
        m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer(this));
        ((JTextField)m_LunComboBox.getEditor().getEditorComponent()).setDocument(
            new FixedLengthDocument(FIXED_DOC_LENGTH));

        //the combo box is given a generous width beyond its preferred size
        Dimension cbDimension = new Dimension();
        cbDimension.width =  m_LunComboBox.getPreferredSize().width + 40;
        cbDimension.height = m_LunComboBox.getPreferredSize().height;
        m_LunComboBox.setPreferredSize(cbDimension);        
        m_HostsCombo.setNextFocusableComponent(m_LunComboBox);

        // Read by index into m_HostsVector, which the host combo shares as its model.
        m_SelectedClient = m_HostsVector.elementAt (m_HostsCombo.getSelectedIndex());
        // The LUN list is still empty at this point. setLunComboBoxValue below clears and refills
        // it, which is why the current LUN is selected again after that call.
        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));
        lunComboJPanel.add(m_LunComboBox);

        //To make the layout look left justified, i.e. so that the combo isn't centered, had to 
        //put the combo box into a JPanel with a FlowLayout, and set the alignment to left-justified
        //and bring the components close together by setting the hgap
        ((FlowLayout) lunComboJPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) lunComboJPanel.getLayout()).setHgap(0);
        lunComboBox.add(lunComboJPanel);
        lunComboBox.add(Box.createHorizontalGlue());
        mainLayoutBox.add(lunComboBox);

        mainLayoutBox.add(Box.createVerticalStrut(10));

        Box buttonBox = Box.createHorizontalBox();
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonBox.add(m_OkButton);
        buttonBox.add(Box.createHorizontalStrut(10));
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonBox.add(m_CancelButton);
        buttonBox.add(Box.createHorizontalStrut(10));

        JButton helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonBox.add(helpButton);
        if (helpBroker != null)
            helpBroker.enableHelpOnButton(helpButton,"spool_change_mapping", null);
        CSH.setHelpIDString(helpButton, "spool_change_mapping");

        mainLayoutBox.add(buttonBox);
        mainLayoutBox.add(Box.createVerticalStrut(10));
        this.getContentPane().add(mainLayoutBox);
        this.getContentPane().add(Box.createHorizontalStrut(20));

        // Fills the LUN list for the preselected client. Because m_SelectedClient is still
        // m_ClientOnEntry, a LUN held by this same volume is not removed, so the mapping's own LUN
        // stays in the list.
        setLunComboBoxValue();
        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));
        
        // Pads the label by the combo's insets so its text lines up with the combo's contents.
        clientLabel.setBorder(new EmptyBorder(m_HostsCombo.getInsets()));
        createEscapeListener(m_HostsCombo);

        // Grows the default 400 by 285 size to the preferred size plus a 20 pixel margin when the
        // preferred size is larger. For example, a preferred width of 450 gives 470; a smaller
        // preferred size keeps the default.
        if (this.getPreferredSize().width > dialogWidth)
        {
            dialogWidth = this.getPreferredSize().width + 20;
        }
        if (this.getPreferredSize().height > dialogHeight)
        {
            dialogHeight = this.getPreferredSize().height + 20;
        }
        this.setSize(dialogWidth, dialogHeight);
        this.setResizable(false);
    }

    /*
     * Message describing the operation in progress.
     */
    @Override protected String getOperationString()
    {
        return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
    }

    /*
     * Starts the mapping change in the background.
     */
    public void changeMapping()
    {
        new ChangeMappingDialogClosure(this, this).start();
    }

    
    /**
     * OK validates the LUN in three steps: it must parse as an integer, lie between 0 and
     * m_MaximumVisibleLUNs minus one, and be one of the LUNs still listed. The first step that
     * fails sets the error text. Only a fully valid entry goes on to confirmChangeMapping.
     */
    public void actionPerformed (ActionEvent the_Evt)
    {
        int lun              = -1;
        Object source        = the_Evt.getSource();
        Object[] messageArg  = new Object[1];   //used for messages with a numeric argument
        // Uses the limit of the client now selected, as last set by setLunComboBoxValue. With a
        // limit of 256, entries 0 to 255 pass, while 256 or -1 are rejected with LUN_ENTRY_INVALID
        // showing 255.
        int maxAllowedLun    = m_MaximumVisibleLUNs - 1;        
        boolean isInUse      = false;         //flag to indicate if the lun is in the list of available luns
        boolean isValid      = true;          //flag to indicate if the lun is valid
        String errorMessage  = "";            //error message display if there's a problem

        if ( source == m_OkButton )
        {                          
            //validate the lun value                          
            try
            {
                // The editable combo returns typed text as well as list items, so toString
                // followed by parseInt covers both. Text such as "1a" throws and is reported with
                // the same message as an out-of-range number.
                lun = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
            }
            catch (NumberFormatException nfe)
            {
                messageArg[0] = String.valueOf(maxAllowedLun);
                errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), messageArg);
                isValid = false;
            }
            if (isValid)
            {
                if (lun < 0 || lun > maxAllowedLun)
                { 
                    messageArg[0] = String.valueOf(maxAllowedLun);
                    errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), messageArg);
                    isValid = false;
                }
            }
            if (isValid)
            {
                //verify that the item is not in use
                for (int i=0;  i < m_LunComboBox.getItemCount(); i++)  //look for item in our list
                {
                    if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == lun)
                    {
                        isInUse = true;
                        break;
                    }                       
                }
                //if the item wasn't found in the list, select the first item in the list
                if (!isInUse)
                {
                    if (m_LunComboBox.getItemCount() > 0)
                    {
                        int index = Integer.parseInt(m_LunComboBox.getItemAt(0).toString());
                        messageArg[0] = String.valueOf(index);
                        m_LunComboBox.setSelectedIndex(0);  //select the first item in the list
                        errorMessage  = (MessageFormat.format(Resource.getString("LUN_IN_USE"), messageArg));
                    }
                    else
                    {
                        errorMessage = Resource.getString("NO_LUNS_AVAILABLE");
                    }
                    isValid = false;
                }
            }
            if (!isValid)
            {
                // The error box is parented to this dialog. Nothing here closes the dialog, so the
                // entry can be corrected and OK pressed again.
                MessageBox mappingDialog = new MessageBox(this, SamResource.getGlobalString("ERROR"), errorMessage, 
                                              18, 4, 10);
                mappingDialog.setVisible(true);
            }
            else
            {                                    
                confirmChangeMapping();
            }
        }
        else if ( source == m_CancelButton )
        {
            // Sends WINDOW_CLOSING so that Cancel takes the same closing path as the window's own
            // close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Sends out the confirmation boxes based on the various options.
     */
    private void confirmChangeMapping()
    {
        // There are two possible sources of confirmation, which breaks this into
        // two parts.

        boolean really_confirm = false;
        boolean alternate_confirm = false;

        // Exactly one box is shown here. A host or host group whose confirm flag is set gets the
        // first confirmation, whose listener later shows the second box. Every other case,
        // including a flag that is false, goes straight to the second box. m_DefaultCluster is a
        // ClusterInfo, so its own flag decides.
        Object selected = m_HostsCombo.getSelectedItem();

        if (selected instanceof HostInfo)
        {
            really_confirm = ((HostInfo) selected).getConfirmLUNMappingCreation();
        }
        else if (selected instanceof ClusterInfo)
        {
            really_confirm = ((ClusterInfo) selected).getConfirmLUNMappingCreation();
        }
        else if (selected instanceof DefaultMappingsCluster)
        {
            alternate_confirm = true;
        }

        if (really_confirm)
        {
            // Accepting this box runs ChangeMappingConfirmation, which dismisses it and then shows
            // the second box.
            AMWConfirmationBox really_sure = new AMWConfirmationBox(this, Resource
                .getString("CHANGE_MAPPING_DIALOG_TITLE"), Resource
                .getString("CHANGE_MAPPING_CONFIRMATION"), 
                    2, 
                    7, 
                    11, 
                    m_Facade);

            really_sure.setActionListener(new ChangeMappingConfirmation(really_sure));
            really_sure.setVisible(true);
        }
        else
            alternate_confirm = true;

        if (alternate_confirm)
        {
            String msg;

            // A mapping with an access volume gets its own wording; all other mappings use the
            // data mapping text.
            if (m_SelectedMapping.getAccessVolumeInfo() != null)
                msg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            else
                msg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");

            AMWConfirmationBox want_reboot = new AMWConfirmationBox(this, Resource
                .getString("CHANGE_MAPPING_DIALOG_TITLE"), msg,
                                                                    2,
                                                                    8,
                                                                    11, m_Facade);

            // Accepting this box runs ChangeMappingRebootConfirmation, which leads to the actual
            // change.
            want_reboot.setActionListener(new ChangeMappingRebootConfirmation(want_reboot));
            want_reboot.setVisible(true);
        }
    }

    /**
     * Contents of the host combo. populateHostList builds it, and the combo's model shares it, so
     * top-string inserts and client removals appear here too.
     */
    private Vector m_HostsVector;

    /**
     * Builds the client list in a fixed order: the synthetic default group at index 0, then the
     * array's host groups sorted by label, then its hosts sorted by label. With 2 groups and 3
     * hosts the array has 6 slots: 0 is the default group, 1 to 2 are groups and 3 to 5 are hosts.
     * It reads the facade's current storage array info, not the info passed to the constructor.
     */
    private void populateHostList()
    {
        StorageArrayInfo sa = m_Facade.getStorageArrayInfo();

        m_HostsArray = new Object[sa.getClusterInfos().length
                                  + sa.getHostInfos().length
                                  + 1];

        m_HostsVector = new Vector(sa.getClusterInfos().length + 
                                   sa.getHostInfos().length + 1);

        // A new ClusterInfo wrapped around an empty Cluster. Its stored label is set here, but the
        // renderer shows a resource string for it, which it finds by identity.
        m_DefaultCluster = new ClusterInfo(new Cluster());
        m_DefaultCluster.getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));
        m_HostsArray[0] = m_DefaultCluster;
        m_HostsVector.insertElementAt(m_DefaultCluster, 0);

        int clusterOffset = 1;

        for (int i = 0; i < sa.getClusterInfos().length; ++i)
        {
            m_HostsArray[i + clusterOffset] = sa.getClusterInfos()[i];
        }

        // Sorts only the group slots, passing 1 and 1 plus the group count as the range.
        StringSorter.sortArraySubset(m_HostsArray, 1, sa.getClusterInfos().length + clusterOffset, new CompareInterface()
        {
            @Override
            public int compareObjects(Object obj1, Object obj2)
            {
                return ((ClusterInfo)obj1).getClusterLabel().compareTo(((ClusterInfo)obj2).getClusterLabel());
            }
        });

        // Copies the sorted groups into the vector right after the default group, keeping the
        // array's order.
        for (int i = 0; i < sa.getClusterInfos().length; ++i)
        {
            m_HostsVector.addElement(m_HostsArray[i+clusterOffset]);
        }
        
        // Hosts start right after the groups; for example, at index 3 when there are 2 groups.
        int hostOffset = sa.getClusterInfos().length + 1;

        for (int i = 0; i < sa.getHostInfos().length; ++i)
        {
            m_HostsArray[i + hostOffset] = sa.getHostInfos()[i];
        }

        StringSorter.sortArraySubset(m_HostsArray, hostOffset, sa.getHostInfos().length + hostOffset, new CompareInterface()
        {
            @Override
            public int compareObjects(Object obj1, Object obj2)
            {
                return ((HostInfo)obj1).getHostLabel().compareTo(((HostInfo)obj2).getHostLabel());
            }
        });

        for (int i = 0; i < sa.getHostInfos().length; ++i)
        {
            m_HostsVector.addElement(m_HostsArray[i+hostOffset]);
        }
    }

    // Listen to see if they select a new cluster, and update
    // the LUN list with what's available.
    class ComboBoxListener implements ItemListener
    {
        /**
         * Each selection switches the client and refills the LUN list. DESELECTED events from the
         * same change are skipped, so the refill runs once per change.
         */
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() != ItemEvent.SELECTED)
                return;
            m_SelectedClient = m_HostsVector.elementAt (m_HostsCombo.getSelectedIndex());
            // After the top-string entry has been added, the first following selection is forced
            // back to it. Whenever the top-string entry is the selection, the LUN list stays empty
            // and OK is disabled.
            if (m_HostsComboAdded)
            {
                if (m_FirstComeIn)
                {
                    m_HostsCombo.setSelectedIndex(0);
                    m_FirstComeIn = false;
                    m_NoLuns      = true;
                }
                if (m_HostsCombo.getSelectedItem() != null &&
                    m_HostsCombo.getSelectedItem().toString().equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
                {
                    m_NoLuns      = true;
                }
                else
                {
                    m_NoLuns = false;
                }
            }
            // After a client with no free LUN has been removed, the selection resets to the head
            // of the list.
            if (m_HostsComboDeleted)
            {
                m_HostsCombo.setSelectedIndex(0);
                m_HostsComboDeleted = false;
            }
            // m_NoLuns, set above, decides whether this call fills the list or only disables OK.
            setLunComboBoxValue();
        }
    }
    
    /*
       The logic for the Lun mapping dialog is as follows:
       
           For a Default Group:  LUN might have been used by any volume in: 
        
            - all of the Default mappings
            
            For a Host Group:  LUN might have been used by any volume: 
        
                - by this host group
                - by any host in this host group
        
            For a Host:  LUN might have been used by any volume:
        
                - by this specific host
                - by the host group of this host
    */
    private void setLunComboBoxValue()
    {
        Object[] messageArg = new Object[1];   //used for messages with a numeric argument        
        
        //Need to save MaximumVisibleLUNs so we can tell if we need to change the LUN mapping label or not.
        int previousMaximumVisibleLUNs = m_MaximumVisibleLUNs;
        // Every refill starts from an empty list.
        m_LunComboBox.removeAllItems();
        // With m_NoLuns set, the list stays empty and OK is disabled. The label, the limit and the
        // cached count are left as they were.
        if (m_NoLuns)
        {
            m_OkButton.setEnabled(false);
            return;
        }

        //fill the combo box with all luns, then remove the ones which are already in use
        if (m_SelectedClient instanceof ClusterInfo)
        {
            // The synthetic default group is matched by identity before the other groups. Its
            // limit is the max restricted LUN count of the host-specific values at the default
            // host port type index.
            if (m_SelectedClient == m_DefaultCluster)
            {
                m_MaximumVisibleLUNs = m_SaInfo.getHostSpecificVals()[m_SaInfo.getDefaultHostPortTypeIndex()].getMaxRestrictedLUNs();
                // Items are added in ascending order and only removed afterwards, so the last item
                // is always the largest. removeLunsFromLunComboBox relies on this.
                for (int i=0; i < m_MaximumVisibleLUNs; i++)
                {
                    m_LunComboBox.addItem(new Integer(i));                             
                }
                setLunValueForDefaultGroup();
            }
            else
            {
                // For a host group, LUNs used by the group's own mappings and by its member hosts'
                // mappings are removed.
                m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (ClusterInfo) m_SelectedClient);
                for (int i=0; i < m_MaximumVisibleLUNs; i++)
                {
                    m_LunComboBox.addItem(new Integer(i));                             
                }
                setLunValueInHGForHG();
                setLunValueInHostsForHG();
            }
        } 
        else if (m_SelectedClient instanceof HostInfo)
        {
            m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (HostInfo) m_SelectedClient);
            for (int i=0; i < m_MaximumVisibleLUNs; i++)
            {
                m_LunComboBox.addItem(new Integer(i));                             
            }
            setLunValueInHostForHost();
            // A host that belongs to a group also loses the LUNs that group uses.
            if (((HostInfo) m_SelectedClient).getClusterInfo() != null)
                setLunValueInHGForHost();
        }
        
        //We only change the lun mapping label when necessary.           
        if (previousMaximumVisibleLUNs != m_MaximumVisibleLUNs)
        {
            // For example, a limit that changes from 256 to 32 changes the shown bound from 255 to
            // 31.
            messageArg[0] = new Integer(m_MaximumVisibleLUNs - 1);
            m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"), messageArg));
        }
        m_LunComboCount = m_LunComboBox.getItemCount();
        // When no LUN is left for this client, the error is shown, its index is remembered and the
        // client is taken out of the host combo. The first time, the top-string entry goes in at
        // index 0, which shifts the client down by one, hence removal at index plus one; a client
        // at index 3 is removed from index 4.
        if (m_LunComboCount == 0)
        {
            m_NoLuns = true;
            String noLunsAvailableMsg = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");
            m_LunErrorMessageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                                                  noLunsAvailableMsg, 2,
                                                  4, 10);
            m_LunErrorMessageBox.setVisible(true);
            m_HostsComboIndex = m_HostsCombo.getSelectedIndex();
            m_HostsComboDeleted = true;           
            // Item 0 is compared with the top-string text. This stays true until the top-string
            // entry has been inserted; after that the client is removed at its own index.
            if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING")))
            {
                m_HostsComboAdded = true;
                m_FirstComeIn = true;
                m_HostsCombo.insertItemAt(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
                m_HostsCombo.removeItemAt(m_HostsComboIndex+1);
            }
            else
            {
                m_HostsCombo.removeItemAt(m_HostsComboIndex);    
            }
        }
        else
        {
            // A client with free LUNs clears both no-LUN flags and re-enables OK.
            m_NoLuns = false;
            m_HostsComboDeleted = false;
            m_OkButton.setEnabled(true);
        }
    }    
    
    /**
     * Removes every LUN used by the array's default mappings.
     */
    private void setLunValueForDefaultGroup()
    {
        //remove the luns used by the default mappings from the combo box
        LunMappingInfo [] defaultMappings = LunMappingInfo.getDefaultMappings(m_SaInfo);
        for (int i =0; i < defaultMappings.length; i++)
            removeLunsFromLunComboBox(defaultMappings, i);       
    }
                
    /**
     * Removes each LUN used by the selected group's own mappings. getMappings is called again on
     * every pass.
     */
    private void setLunValueInHGForHG()
    {
        for (int i=0; i < ((ClusterInfo) m_SelectedClient).getMappings(m_SaInfo).length; i++)
        {
            removeLunsFromLunComboBox(((ClusterInfo) m_SelectedClient).getMappings(m_SaInfo), i);
        }       
    }
    
    /**
     * Removes the LUNs used by each member of the selected group. Once the loop reaches the
     * topology element the mapping came from, the flag is set. The first mapping from then on that
     * carries the mapping's own LUN is skipped, so that LUN is not removed on its account. The
     * flag is then cleared, and later entries are removed as usual.
     */
    private void setLunValueInHostsForHG()
    {
        boolean isOldTopologyElement = false;
        for (int i = 0; i < ((ClusterInfo) m_SelectedClient).getChildCount(m_SaInfo); i++)
        {
            TopologyElement child = ((ClusterInfo) m_SelectedClient).getChild(m_SaInfo, i);
            
            if (child.equals(m_SelectedMapping.getTopologyElement()))
                isOldTopologyElement = true;
            LunMappingInfo [] childMappings = child.getMappings(m_SaInfo);
            for (int j =0; j < childMappings.length; j++)
            {
                if (isOldTopologyElement)
                {
                    if (childMappings[j].getLun() != m_SelectedMapping.getLun())
                    {
                        removeLunsFromLunComboBox(childMappings, j);
                    } 
                    else
                    {
                        isOldTopologyElement = false;
                    }
                }  
                else
                {
                    removeLunsFromLunComboBox(childMappings, j);
                }
            }
        }
    }
    
    /**
     * Removes the LUNs used by the selected host's group. If that group is the one the mapping
     * came from, either directly or through its host, the first group mapping carrying the
     * mapping's LUN is skipped, so that LUN stays offered.
     */
    private void setLunValueInHGForHost()
    {
        boolean isOldTopologyElement = false;
        ClusterInfo test = null;
        if (m_SelectedMapping.getTopologyElement() instanceof HostInfo)
            test = ((HostInfo) m_SelectedMapping.getTopologyElement()).getClusterInfo();
        else if (m_SelectedMapping.getTopologyElement() instanceof ClusterInfo)
            test = (ClusterInfo) m_SelectedMapping.getTopologyElement();
        ClusterInfo testing = ((HostInfo) m_SelectedClient).getClusterInfo();
        if (testing.equals(test))
            isOldTopologyElement = true;
        LunMappingInfo [] testingMappings = testing.getMappings(m_SaInfo);
        for (int i=0; i < testingMappings.length; i++)
        {
            if (isOldTopologyElement)
            {
                if (m_SelectedMapping.getLun() != testingMappings[i].getLun())
                {
                    removeLunsFromLunComboBox(testingMappings, i);
                } 
                else
                {
                    isOldTopologyElement = false;
                }
            } 
            else
            {
                removeLunsFromLunComboBox(testingMappings, i);
            }
        }
    }
    
    /**
     * Removes each LUN used by the selected host's own mappings.
     */
    private void setLunValueInHostForHost()
    {
        for (int i=0; i < ((HostInfo) m_SelectedClient).getMappings(m_SaInfo).length; i++)
        {
            removeLunsFromLunComboBox(((HostInfo) m_SelectedClient).getMappings(m_SaInfo), i);
        }
    }
    
    /**
     * Removes the LUN of lunMappings[i] from the list if it is present. While the client is still
     * the one on entry, removal goes through removeVolumesMappedLuns, which keeps a LUN held by
     * this same volume. Otherwise the LUN is removed outright.
     */
    private void removeLunsFromLunComboBox(LunMappingInfo [] lunMappings, int i)
    {
        m_LunComboCount = m_LunComboBox.getItemCount();
        // Skips a LUN above the last and largest item, since it cannot be listed; with items up to
        // 31, a mapping on LUN 40 is skipped without scanning. An empty list skips every LUN.
        if (m_LunComboCount > 0 && lunMappings[i].getLun() <= ((Integer)m_LunComboBox.getItemAt(m_LunComboCount-1)).intValue())
        {
            for (int j=0; j < m_LunComboCount; j++)
            {
                if (Integer.parseInt(m_LunComboBox.getItemAt(j).toString()) == lunMappings[i].getLun())
                {
                    if (m_SelectedClient == m_ClientOnEntry)
                    {
                        removeVolumesMappedLuns(lunMappings[i], j);
                        break;
                    }
                    else
                    {
                        m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
                        // Keeps the count in step. The break means only the one matching item is
                        // removed.
                        m_LunComboCount--;
                        break;
                    }
                }
            }   
        }   
    }
    
    /**
     * Removes item j only when the mapping belongs to a volume other than m_VolumeRef. Type 1 is
     * checked through getVolumeInfo, type 3 through getSnapshotVolumeInfo and type 2 through
     * getAccessVolumeInfo. Any other type, or a null m_VolumeRef, removes nothing.
     */
    private void removeVolumesMappedLuns(LunMappingInfo lunMappings, int j)
    {
        if (lunMappings.getMappingType() == 1)
        {
            if (m_VolumeRef != null)
            {
                if (!lunMappings.getVolumeInfo().getReference().equals(m_VolumeRef))
                {
                    m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
                    m_LunComboCount--;
                }
            }
        }
        else if (lunMappings.getMappingType() == 3)
        {
            if (m_VolumeRef != null)
            {
                if (!lunMappings.getSnapshotVolumeInfo().getReference().equals(m_VolumeRef))
                {
                    m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
                    m_LunComboCount--;
                }
            }
        }
        else if (lunMappings.getMappingType() == 2)
        {
            if (m_VolumeRef != null)
            {
                if (!lunMappings.getAccessVolumeInfo().getReference().equals(m_VolumeRef))
                {
                    m_LunComboBox.removeItem(m_LunComboBox.getItemAt(j));
                    m_LunComboCount--;
                }
            }
        }
    }
    
    
    /**
     * Shows the default group by its resource name. It is matched by identity before the general
     * ClusterInfo case, because it is a ClusterInfo too. Groups and hosts get formatted labels,
     * and anything else, such as the top-string entry, keeps the default text.
     */
    static class ClientComboRenderer extends DefaultListCellRenderer
    {
        private final ChangeMappingDialog dialog;

        ClientComboRenderer (ChangeMappingDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            Object[] messageArgument = new Object[1];

            super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);

            if (value == dialog.m_DefaultCluster)
            {
                setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
            }
            else if (value instanceof ClusterInfo)
            {
                messageArgument[0] = ((ClusterInfo)value).getClusterLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), messageArgument));
            }
            else if (value instanceof HostInfo)
            {
                messageArgument[0] = ((HostInfo)value).getHostLabel();
                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), messageArgument));
            }

            return this;
        }
    }


    /**
     * Right-aligns the LUN numbers in the drop-down list.
     */
    static class LunComboBoxListCellRenderer extends DefaultListCellRenderer
    {
        private final ChangeMappingDialog dialog;

        LunComboBoxListCellRenderer (ChangeMappingDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            JLabel renderer = (JLabel)super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);
            renderer.setHorizontalAlignment(SwingConstants.RIGHT);
            return renderer;
        }
    }

    /**
     * Enter clears m_CloseAfterOperation and clicks OK, which runs actionPerformed at once. Every
     * path that calls changeMapping first sets the flag back to true. Focus then returns to the
     * host combo.
     */
    static class EnterKeyListener extends KeyAdapter
    {
        private final ChangeMappingDialog dialog;

        EnterKeyListener (ChangeMappingDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override public void keyPressed(KeyEvent evt)
        {
            if (KeyEvent.VK_ENTER == evt.getKeyCode())
            {
                dialog.m_CloseAfterOperation = false;

                dialog.m_OkButton.doClick();

                // return the focus to the hosts combo
                dialog.setInitialFocus(dialog.m_HostsCombo);
            }
        }
    }


    /**
     * Handles the closing of the SELECTED_SECONDARY prompt. Response 13 shows the busy window and
     * starts the change, response 15 closes the dialog, and any other response does nothing.
     */
    static class SecondaryWindowListener extends WindowAdapter
    {
        private final ChangeMappingDialog dialog;

        SecondaryWindowListener (ChangeMappingDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override public void windowClosed(WindowEvent event)
        {
            if ( ((MessageBox)event.getWindow()).getResponse() == 13 )
            {
                dialog.m_CloseAfterOperation = true;
                dialog.showBusyWindow();
                
                dialog.changeMapping();    
            }
            else if ( ((MessageBox)event.getWindow()).getResponse() == 15 )
            {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * The final confirmation step. It dismisses its box. For a volume whose mirror proxy reports a
     * local role value of 1, it shows one more prompt and leaves the change to
     * SecondaryWindowListener; otherwise it starts the change at once. Mappings without VolumeInfo
     * skip the mirror check.
     */
    class ChangeMappingRebootConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;

        public ChangeMappingRebootConfirmation(AMWConfirmationBox msg)
        {
            m_MessageBox = msg;
        }

        @Override public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();
            
            VolumeInfo volume = m_SelectedMapping.getVolumeInfo();
            if (volume != null)
            {
                MirrorProxyVolume proxy = m_SaInfo.getMirrorProxyVolumeInfoFor(volume);
                if (proxy != null && proxy.getLocalRole().getValue() == 1)
                {
                    MessageBox secondarySelected = new MessageBox(ChangeMappingDialog.this, 
                        Resource.getString("SELECTED_SECONDARY_TITLE"), 
                        Resource.getString("SELECTED_SECONDARY_CONFIRMATION"), 
                        3, 7, 10);

                    secondarySelected.addWindowListener(new SecondaryWindowListener(ChangeMappingDialog.this));
                    secondarySelected.setVisible(true);
                    return;    
                }
            }

            // no secondary, so proceed
            m_CloseAfterOperation = true;
            // The busy window is shown before the background change is started.
            showBusyWindow();
            changeMapping();
        }
    }

    /**
     * The first of the two confirmation steps. It dismisses its box and shows the same second box
     * that confirmChangeMapping shows directly when no first confirmation is needed.
     */
    class ChangeMappingConfirmation implements ActionListener
    {
        AMWConfirmationBox m_MessageBox;

        public ChangeMappingConfirmation(AMWConfirmationBox msg)
        {
            m_MessageBox = msg;
        }

        @Override public void actionPerformed(ActionEvent e)
        {
            m_MessageBox.done();

            String msg;

            if (m_SelectedMapping.getAccessVolumeInfo() != null)
                msg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            else
                msg = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");

            AMWConfirmationBox want_reboot = new AMWConfirmationBox(ChangeMappingDialog.this, Resource
                .getString("CHANGE_MAPPING_DIALOG_TITLE"), msg,
                                                                    2,
                                                                    8,
                                                                    11, m_Facade);

            want_reboot.setActionListener(new ChangeMappingRebootConfirmation(want_reboot));
            want_reboot.setVisible(true);
        }
    }

    /**
     * Runs the parent's done() first. Focus goes to the tree when the target had exactly one
     * mapping. That count uses the snapshot from before the refresh, which is why it comes before
     * m_SaInfo is replaced. The target's SA-controlled flag is then compared between the old
     * target object and its counterpart in the refreshed info.
     */
    @Override public void done()
    {
        boolean old_sa_controlled = false;
        boolean new_sa_controlled = false;

        Object old_object = null;

        super.done();
        TopologyElement mappingTarget = m_SelectedMapping.getTopologyElement();
        if(mappingTarget != null && mappingTarget.getMappings(m_SaInfo).length == 1 )
        {//we are mapping the last volume
            m_OwningTree.requestFocus();
        }

        m_SaInfo = m_Facade.getStorageArrayInfo();

        if (mappingTarget instanceof ClusterInfo)
        {
            // Looks up the same group by reference in the refreshed info; the old value comes from
            // the object the mapping holds. The host branch below works the same way.
            new_sa_controlled = ((ClusterInfo)m_SaInfo.getClusterInfoFor(((ClusterInfo)mappingTarget).getClusterRef())).getIsSAControlled();
            old_sa_controlled = ((ClusterInfo) mappingTarget).getIsSAControlled();
        }
        else if (mappingTarget instanceof HostInfo)
        {
            new_sa_controlled = ((HostInfo)m_SaInfo.getHostInfoFor(((HostInfo)mappingTarget).getHostRef())).getIsSAControlled();
            old_sa_controlled = ((HostInfo) mappingTarget).getIsSAControlled();
        }

        // Only a change from false to true is reported, in a box owned by the parent window.
        if (! old_sa_controlled && new_sa_controlled)
        {
            // We have moved to being SA controlled, so tell the user.
            MessageBox info_box = new MessageBox(m_ParentWindow, Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_TITLE"), Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"), 3, 4, 10);

            // Closing the box is handled by ChangeMappingDialogClosure4.
            info_box.addWindowListener(new ChangeMappingDialogClosure4(this));

            info_box.setVisible(true);
        }

        // For a mapping with no topology element, row 1 of the tree is selected.
        if (mappingTarget == null)
            m_OwningTree.setSelectionRow(1);
    }
}
