package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import zaltevo.v1153api1.symbol.MirrorProxyRole;

class ChangeMappingDialog extends MappingModalDialog implements ActionListener {

    /**
     * Key for help.
     */
    private static final String CHANGE_MAPPING_HELP_KEY = "spool_change_mapping";

    /**
     * Maximum number of rows to be displayed in the combo boxes.
     */
    private static final int COMBOBOX_MAX_ROWS = 10;

    /**
     * Dimensions of the ChangeMappings dialog.
     */
    private static final int DIALOG_WIDTH = 300;
    private static final int DIALOG_HEIGHT = 200;
    // Extra width added to the preferred width of the Lun combo box.
    private static final int LUN_COMBOBOX_ADDED_WIDTH = 30;

    /**
     * The Lun dropdown error messagebox.
     */
    MessagePanel m_LunErrorMessageBox = null;

    private StorageArrayInfo m_SaInfo;

    /**
     * The help broker.
     */
    private HelpBroker m_HelpBroker;

    /**
     * The dropdown with the logical units.
     */
    JComboBox m_LunComboBox;

    /**
     * The label for the Lun dropdown.
     */
    private JLabel m_LunComboBoxLabel;

    /**
     * The dropdown box of hosts or host groups.
     */
    JComboBox m_HostsCombo;

    /**
     * The ok button.
     */
    private JButton m_OkButton;

    /**
     * The Cancel button.
     */
    private JButton m_CancelButton;

    /**
     * The Lun mapping that is to be moved.
     */
    LunMappingInfo m_SelectedMapping;

    /**
     * The default group topology element.
     */
    DefaultMappingsCluster m_DefaultCluster;

    /**
     * The JTree holding the mappings.
     */
    JTree m_OwningTree;

    private Object[] m_HostsArray;

    /**
     * The entries of the hosts combo box.
     */
    private Vector m_HostsVector;

    /**
     * The currently selected Host in the Hosts dropdown.
     */
    private Object m_SelectedClient;

    /**
     * The number of elements in the LunComboBox of the ChangeMappingDialog.
     */
    private int m_LunComboCount = 0;

    /**
     * Index of the selected item in the hosts combo box.
     */
    private int m_HostsComboIndex = 0;

    /**
     * Determines whether the placeholder item has been added to the Hosts combo box. 
     */
    private boolean m_HostsComboAdded = false;

    /**
     * True right after the placeholder item was first inserted into the Hosts combo box. 
     */
    private boolean m_FirstComeIn = false;

    /**
     * True if no luns are available.
     */
    private boolean m_NoLuns = false;

    /**
     * True after an item of the hosts combo box has been removed. 
     */
    private boolean m_HostsComboDeleted = false;

    /**
     * Maximum number of LUNs visible to the client.
     */
    private int m_MaximumVisibleLUNs;

    /**
     * Whether the default group is offered in the hosts combo box.
     */
    private boolean m_ShowDefaultGroup = true;

    /**
     * An instance of the original user selection in the host combobox.
     */
    private Object m_OriginalHostSelection;

    /**
     * An instance of the original user Lun in the Lun combobox.
     */
    private int m_OriginalLunSelection;

    /**
     * Builds a new change mapping dialog.
     * @param parent The parent frame.
     * @param facade The storage array facade.
     * @param selectedMapping The mapping that is to be changed. 
     * @param helpBroker The help broker to display help topics.
     */
    public ChangeMappingDialog(Window parent, StorageArrayFacade facade, LunMappingInfo selectedMapping,
            HelpBroker helpBroker) {
        this(parent, facade, null, selectedMapping, helpBroker);
    }

    /**
     * Builds a new change mapping dialog.
     * @param parent The parent frame.
     * @param facade The storage array facade.
     * @param treeOfMappings A tree that holds the mapping that is being changed.
     * @param selectedMapping The mapping that is to be changed. 
     * @param helpBroker The help broker to display help topics.
     */
    public ChangeMappingDialog(Window parent, StorageArrayFacade facade, JTree treeOfMappings,
            LunMappingInfo selectedMapping, HelpBroker helpBroker) {
        super(parent, facade);
        boolean isProtected = false;
        VolumeInterface vi = null;
        m_SaInfo = m_Facade.getStorageArrayInfo();

        m_SelectedMapping = selectedMapping;
        m_OwningTree = treeOfMappings;
        m_HelpBroker = helpBroker;
        m_DefaultCluster = new DefaultMappingsCluster(m_SaInfo);

        if (VolumeUtils.isPICriteriaMet(m_SaInfo)) {
            switch (m_SelectedMapping.getMappingType()) {
            case 0:
                vi = m_SelectedMapping.getGhostVolumeInfo();
                break;
            case 1:
                vi = m_SelectedMapping.getVolumeInfo();
                break;
            case 2:
                vi = m_SelectedMapping.getAccessVolumeInfo();
                break;
            case 3:
                vi = m_SelectedMapping.getSnapshotVolumeInfo();
                break;
            case 4:
                vi = m_SelectedMapping.getPiTViewInfo();
                break;
            default:
                break;
            }

            if (vi != null && vi.getProtectionType().getValue() > 0) {
                isProtected = true;
            }
        }
        populateHostList(isProtected);
        initialize(isProtected);
    }

    /**
     * Change the mapping to the newly selected LUN or Host.
     */
    public void changeMapping() {
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                if (m_HostsCombo.getSelectedItem() == m_DefaultCluster) {
                    m_Facade.moveLUNMapping(m_SelectedMapping, Integer.parseInt(m_LunComboBox.getSelectedItem()
                            .toString()), null);
                } else {
                    m_Facade.moveLUNMapping(m_SelectedMapping, Integer.parseInt(m_LunComboBox.getSelectedItem()
                            .toString()), (TopologyElement) m_HostsCombo.getSelectedItem());
                }
                m_Facade.refresh();
            }
        }.start();
    }

    /**
     * Called when the user presses a button.
     * @param ae The action event.
     */
    public void actionPerformed(ActionEvent ae) {
        int lun = -1;
        Object o = ae.getSource();
        Object[] args = new Object[1];
        int max = m_MaximumVisibleLUNs - 1;
        boolean exists = false;
        boolean valid = true;
        String errorMessage = ""; //$NON-NLS-1$
        MessagePanel errorPanel = null;

        if (o == m_OkButton) {
            try {
                lun = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
            } catch (NumberFormatException nfe) {
                args[0] = String.valueOf(max);
                errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args); //$NON-NLS-1$
                valid = false;
            }

            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT)
                    && m_SelectedMapping.getMappingType() == 2
                    && VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_UTM_CHANGE)) {
                (new MessagePanel(Resource.getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TITLE"), Resource
                        .getString("CANNOT_CHANGE_OR_REMOVE_VOLUME_TEXT"), 4,
                        DialogPanel.ButtonOption.OK)).showDialog(this, true);
                return;
            }

            if (valid) {
                if (lun < 0 || lun > max) {
                    args[0] = String.valueOf(max);
                    errorMessage = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args); //$NON-NLS-1$
                    valid = false;
                }
            }

            if (valid) {
                for (int i = 0; i < m_LunComboBox.getItemCount(); i++) {
                    if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == lun) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    if (m_LunComboBox.getItemCount() > 0) {
                        args[0] = (Integer) m_LunComboBox.getItemAt(0);
                        m_LunComboBox.setSelectedIndex(0);
                        errorMessage = MessageFormat.format(Resource.getString("LUN_IN_USE"), args); //$NON-NLS-1$
                    } else {
                        errorMessage = Resource.getString("NO_LUNS_AVAILABLE"); //$NON-NLS-1$
                    }

                    valid = false;
                }
            }

            if (!valid) {
                (new MessagePanel(Resource.getString("ERROR"), errorMessage, 4, //$NON-NLS-1$
                        DialogPanel.ButtonOption.OK)).showDialog(this, true);
                return;
            }

            PITViewInfo pInfo = m_SelectedMapping.getPiTViewInfo();
            if (m_SelectedMapping.getMappingType() == 4 && pInfo != null) {
                VolumeInfo baseInfo = pInfo.getBaseVolumeInfo();
                if (MappingUtil.isMapped(m_SaInfo, m_HostsCombo.getSelectedItem(), baseInfo)) {
                    errorPanel = new MessagePanel(Resource.getString("CONFIRM_PITVIEW_MAPPING_TITLE"), Resource
                            .getString("CONFIRM_PITVIEW_MAPPING_TEXT"), 2,
                            DialogPanel.ButtonOption.YES_NO);
                }
            }
            SnapshotVolumeInfo snapshotInfo = m_SelectedMapping.getSnapshotVolumeInfo();
            if (m_SelectedMapping.getMappingType() == 3 && snapshotInfo != null) {
                VolumeInfo baseInfo = (VolumeInfo) snapshotInfo.getBaseVolumeInfo();
                if (MappingUtil.isMapped(m_SaInfo, m_HostsCombo.getSelectedItem(), baseInfo)) {
                    errorPanel = new MessagePanel(Resource.getString("CONFIRM_SNAPSHOT_MAPPING_TITLE"), Resource
                            .getString("CONFIRM_SNAPSHOT_MAPPING_TEXT"), 2,
                            DialogPanel.ButtonOption.YES_NO);
                }
            }
            if (errorPanel != null) {
                errorPanel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent event) {
                        if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL)) {
                            confirmChangeMapping();
                        } else {
                            dispatchEvent(new WindowEvent(ChangeMappingDialog.this, WindowEvent.WINDOW_CLOSING));
                        }
                    }
                });
                errorPanel.showDialog(this, true);
            } else {
                confirmChangeMapping();
            }

        } else if (o == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * This is called as soon as the Change Mapping command has completed.
     */
    public void done() {
        super.done();

        TopologyElement te = m_SelectedMapping.getTopologyElement();
        if (te != null && m_OwningTree != null && te.getMappings(m_SaInfo).length == 1) {
            // the selected mapping was the only mapping for its owner,
            // so give the focus back to the tree
            m_OwningTree.requestFocus();
        }
        m_SaInfo = m_Facade.getStorageArrayInfo();
        // if there isn't an owner, select the first visible row
        if (te == null && m_OwningTree != null) {
            m_OwningTree.setSelectionRow(1); // index 0 is the root of the tree, and its not visible.
        }
    }

    protected String getOperationString() {
        return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
    }

    private void initialize(boolean isProtectionCapable) {
        int dialogHeight = DIALOG_HEIGHT;
        int DIALOG_WIDTH2 = DIALOG_WIDTH;
        Object[] args = new Object[1];
        int numLunsNotAllowed = 0;

        setTitle(Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        // Add left margin.
        getContentPane().add(Box.createHorizontalStrut(12));

        Box box = Box.createVerticalBox();
        Box horizontalBox;

        box.add(Box.createVerticalStrut(12));

        horizontalBox = Box.createHorizontalBox();
        if (null != m_SelectedMapping.getVolumeInfo()) {
            args[0] = m_SelectedMapping.getVolumeInfo().getUserAssignedLabel();
        } else if (null != m_SelectedMapping.getAccessVolumeInfo()) {
            args[0] = Resource.getString("ACCESS_VOLUME");
        } else if (m_SelectedMapping.getPiTViewInfo() != null) {
            args[0] = m_SelectedMapping.getPiTViewInfo().getUserAssignedLabel();
        } else if (m_SelectedMapping.getSnapshotVolumeInfo() != null) {
            args[0] = m_SelectedMapping.getSnapshotVolumeInfo().getUserAssignedLabel();
        }
        horizontalBox.add(new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"), args)));
        horizontalBox.add(Box.createHorizontalGlue());
        box.add(horizontalBox);

        box.add(Box.createVerticalStrut(12));

        horizontalBox = Box.createHorizontalBox();
        JLabel hostsLabel = new JLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL")); //$NON-NLS-1$
        hostsLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC")); //$NON-NLS-1$

        horizontalBox.add(hostsLabel);
        horizontalBox.add(Box.createHorizontalGlue());
        box.add(horizontalBox);

        horizontalBox = Box.createHorizontalBox();
        JPanel jPanel = new JPanel();
        m_HostsCombo = new JComboBox(m_HostsVector);
        hostsLabel.setLabelFor(m_HostsCombo);
        jPanel.add(m_HostsCombo);
        m_HostsCombo.setRenderer(new ClientComboRenderer());
        m_HostsCombo.setMaximumRowCount(COMBOBOX_MAX_ROWS);
        if (m_SelectedMapping.getTopologyElement() == null) {
            m_HostsCombo.setSelectedItem(m_DefaultCluster);
        } else {
            m_HostsCombo.setSelectedItem(m_SelectedMapping.getTopologyElement());
        }

        setInitialFocus(m_HostsCombo);

        ((FlowLayout) jPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) jPanel.getLayout()).setHgap(0);
        horizontalBox.add(jPanel);
        horizontalBox.add(Box.createHorizontalGlue());
        horizontalBox.add(Box.createHorizontalStrut(150));
        box.add(horizontalBox);

        if (isProtectionCapable) {
            horizontalBox = Box.createHorizontalBox();
            TextAreaNoFocus noteTextPane = new TextAreaNoFocus(Resource.getString("CHANGE_MAPPING_DA_NOTE")); //$NON-NLS-1$
            noteTextPane.setOpaque(false);
            horizontalBox.add(noteTextPane);
            horizontalBox.add(Box.createHorizontalGlue());
            box.add(horizontalBox);
            dialogHeight += 100;
        }

        horizontalBox = Box.createHorizontalBox();
        m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();
        args[0] = new Integer(m_MaximumVisibleLUNs - 1);

        m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"),
                (Object[]) new Integer[] { numLunsNotAllowed, (Integer) args[0] }));
        m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC")); //$NON-NLS-1$
        horizontalBox.add(m_LunComboBoxLabel);
        horizontalBox.add(Box.createHorizontalGlue());
        box.add(horizontalBox);

        horizontalBox = Box.createHorizontalBox();
        jPanel = new JPanel();
        m_LunComboBox = new JComboBox();
        m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

        m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
        m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer());
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

        if (m_SelectedClient == m_DefaultCluster) {
            m_SelectedClient = null;
        }

        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

        jPanel.add(m_LunComboBox);

        ((FlowLayout) jPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout) jPanel.getLayout()).setHgap(0);
        horizontalBox.add(jPanel);
        horizontalBox.add(Box.createHorizontalGlue());
        box.add(horizontalBox);

        box.add(Box.createVerticalStrut(12));

        box.add(buildButtonPanel());

        box.add(Box.createVerticalStrut(12));

        getContentPane().add(box);
        getContentPane().add(Box.createHorizontalStrut(20));

        populateLunComboBox();
        // Make the lun combo box wider than its preferred size.
        Dimension dimension = new Dimension();
        dimension.width = m_LunComboBox.getPreferredSize().width + LUN_COMBOBOX_ADDED_WIDTH;
        dimension.height = m_LunComboBox.getPreferredSize().height;
        m_LunComboBox.setPreferredSize(dimension);

        for (int i = 0; i < m_LunComboBox.getItemCount(); i++) {
            if (((Integer) m_LunComboBox.getItemAt(i)).intValue() == m_SelectedMapping.getLun()) {

                m_LunComboBox.setSelectedIndex(i);
            }
        }

        hostsLabel.setBorder(new EmptyBorder(m_HostsCombo.getInsets()));

        createEscapeListener(m_HostsCombo);

        // Grow the dialog if its preferred size exceeds the default size.
        if (getPreferredSize().width > DIALOG_WIDTH) {
            DIALOG_WIDTH2 = getPreferredSize().width + 20;
        }

        if (getPreferredSize().height > dialogHeight) {
            dialogHeight = getPreferredSize().height + 20;
        }
        setSize(DIALOG_WIDTH2, dialogHeight);
        setResizable(false);

        m_LunComboBox.addItemListener(new ComboBoxListener());
        m_HostsCombo.addItemListener(new ComboBoxListener());
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        m_OriginalHostSelection = m_HostsCombo.getSelectedItem();
        m_OriginalLunSelection = ((Integer) m_LunComboBox.getSelectedItem()).intValue();

        m_OkButton.setEnabled(false); //Starts out disabled since nothing in changeMapping should be changed yet
        getRootPane().setDefaultButton(m_OkButton);
    }

    private Box buildButtonPanel() {
        Box box = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        box.add(m_OkButton);
        box.add(Box.createHorizontalStrut(6));
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        box.add(m_CancelButton, null);
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(getRootPane(), CHANGE_MAPPING_HELP_KEY, null);
            box.add(Box.createHorizontalStrut(6));
            JButton helpButton = new JButton(Resource.getString("HELP"));
            helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            box.add(helpButton);
            m_HelpBroker.enableHelpOnButton(helpButton, CHANGE_MAPPING_HELP_KEY, null);
        }
        return box;
    }

    // Prompts the user to confirm the mapping change.
        void confirmChangeMapping() {
            String message;
            AMWConfirmationBox mb;
            if (m_SelectedMapping.getAccessVolumeInfo() != null)
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            else
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
    
            mb = new AMWConfirmationBox(this, Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                    message,
                    2, 8,
                    11, m_Facade);
    
            mb.setActionListener(new ChangeMappingRebootConfirmation(mb));
            mb.setVisible(true);
        }

    private void populateHostList(boolean isProtectionCapable) {
        boolean insertDefaultGroup = false;
        // Get All clusters and all hosts
        ClusterInfo clusters[] = m_SaInfo.getClusterInfos();
        HostInfo hosts[] = m_SaInfo.getHostInfos();

        // Populate clusters and hosts for protection-capable.
        if (isProtectionCapable) {
            clusters = MappingUtil.getProtectionCapableClusters(clusters);
            hosts = MappingUtil.getProtectionCapableHosts(hosts);
            if (m_ShowDefaultGroup && m_DefaultCluster.isProtectionInformationCapable(m_SaInfo)) {
                insertDefaultGroup = true;
            }
        } else {
            insertDefaultGroup = m_ShowDefaultGroup;
        }

        // Sort everything and vectorize.
        MappingUtil.sort(clusters);
        MappingUtil.sort(hosts);
        m_HostsVector = new Vector();
        if (insertDefaultGroup) {
            m_HostsVector.insertElementAt(m_DefaultCluster, 0);
        }
        for (ClusterInfo cluster : clusters) {
            m_HostsVector.add(cluster);
        }
        for (HostInfo host : hosts) {
            m_HostsVector.add(host);

        }
        Trace.println(115, Level.FINE, "protectedVolume:" + isProtectionCapable + ", No. of clusters:"
                + clusters.length + ", No. of hosts:" + hosts.length);
    }

    /**
     * Returns true if the LUN is currently available to the host.
     * @param mapping The mapping that is being changed.
     * @param client The currently selected client
     * @return true if the LUN is currently available to the host.
     */
    private boolean isLUNAvailable(LunMappingInfo mapping, Object client) {

        if (mapping.getTopologyElement() == null) {
            if (client != null) {
                return false;
            } else {
                return true;
            }
        }

        if (mapping.getTopologyElement().equals(client)) {
            return true;
        }

        if (mapping.getTopologyElement() instanceof ClusterInfo) {
            TopologyElement[] children = ((ClusterInfo) mapping.getTopologyElement()).getChildren();
            for (TopologyElement element : children) {
                if (element == client) {
                    return true;
                }
            }
            return false;
        } else if (mapping.getTopologyElement() instanceof HostInfo) {
            HostInfo selectedHost = (HostInfo) mapping.getTopologyElement();
            ClusterInfo selectedHostsCluster = selectedHost.getClusterInfo();
            if (selectedHostsCluster == null) {
                return false;
            } else if (client == selectedHostsCluster) {
                TopologyElement[] allHostsInCluster = selectedHostsCluster.getChildren();

                for (int i = 0, numberOfHosts = allHostsInCluster.length; i < numberOfHosts; i++) {
                    HostInfo client_host = (HostInfo) allHostsInCluster[i];
                    if (selectedHost == client_host) {
                        // Do not need to worry because this will be removed
                        continue;
                    }
                    LunMappingInfo[] mappings = client_host.getMappings(m_SaInfo);
                    for (int j = 0; j < mappings.length; j++) {
                        if (mappings[j].getLun() == mapping.getLun()) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            Trace.println(79, Level.FINE, "The Topology element for the selected mapping isn't valid");
            return false;
        }
    }

    /**
     * Given that the user has selected a logical units or a host, this procedure will populate
     * the LUN dropdown with all the potential logical units.
     */
    private void populateLunComboBox() {
        // Keeps track whether lun 0 is available.
        boolean lun0IsntAvailable = false;

        m_LunComboBox.removeAllItems();

        if (m_NoLuns) {
            m_OkButton.setEnabled(false); // Need to disable the ok button!
            return;
        }

        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(), m_SelectedClient);

        Integer[] availableLUNs = MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(), m_SelectedClient,
                m_MaximumVisibleLUNs);

        if (isLUNAvailable(m_SelectedMapping, m_SelectedClient)) {
            int currentLUN = m_SelectedMapping.getLun();
            Integer[] updatedAvailableLUNs;
            int i = 0;
            for (; i < availableLUNs.length; i++) {
                if (availableLUNs[i].intValue() >= currentLUN) {
                    break;
                }
            }

            updatedAvailableLUNs = new Integer[availableLUNs.length + 1];
            for (int j = 0; j < i; j++) {
                updatedAvailableLUNs[j] = availableLUNs[j];
            }
            updatedAvailableLUNs[i] = new Integer(currentLUN);
            System.arraycopy(availableLUNs, i, updatedAvailableLUNs, i + 1, availableLUNs.length - i);

            availableLUNs = updatedAvailableLUNs;
        }

        for (int i = 0; i < availableLUNs.length; i++) {

            // Skip Lun 0 if the client can't be mapped to it.
            if (availableLUNs[i].intValue() == 0
                    && !MappingUtil.isMapableToLun0(m_SaInfo, (TopologyElement) m_SelectedClient)) {

                lun0IsntAvailable = true;
                continue;
            }

            m_LunComboBox.addItem(availableLUNs[i]);
        }
        // Adjust the label if Lun 0 was skipped.
        m_LunComboBoxLabel.setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_LUN_LABEL"),
                (lun0IsntAvailable ? 1 : 0), m_MaximumVisibleLUNs - 1));

        m_LunComboCount = m_LunComboBox.getItemCount();
        if (m_LunComboCount == 0) {
            m_NoLuns = true;
            String errorMessage = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");
            m_LunErrorMessageBox = new MessagePanel(Resource.getString("ERROR"), errorMessage, 2, //$NON-NLS-1$
                    DialogPanel.ButtonOption.OK);
            m_LunErrorMessageBox.showDialog(this, true);

            m_HostsComboIndex = m_HostsCombo.getSelectedIndex();
            m_HostsComboDeleted = true;

            // Do not want to insert the String more than one time.
            if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"))) { //$NON-NLS-1$
                m_HostsComboAdded = true;
                m_FirstComeIn = true;
                m_HostsCombo.insertItemAt(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
                /*
                 * The inserted String shifts the selected host down by one, so the host without LUNs
                 * is now at the old index plus one.
                 */
                m_HostsCombo.removeItemAt(m_HostsComboIndex + 1);
            } else {
                /*
                 * The placeholder String is already present, so the host without LUNs is at the
                 * selected index and is removed there.
                 */
                m_HostsCombo.removeItemAt(m_HostsComboIndex);
            }
        } else {
            m_NoLuns = false;
            m_HostsComboDeleted = false;
            m_OkButton.setEnabled(true);
        }
    }

    private void enableDisableOKButton() {
        // An empty Lun combo box leaves nothing to apply.
        Object selectedLun = m_LunComboBox.getSelectedItem();
        m_OkButton.setEnabled(selectedLun != null && (!m_HostsCombo.getSelectedItem().equals(m_OriginalHostSelection)
                || ((Integer) selectedLun).intValue() != m_OriginalLunSelection));
    }

    // Prompts the user to confirm the mapping change.
        private class ChangeMappingConfirmation implements ActionListener {
            AMWConfirmationBox m_MessageBox;
    
            public ChangeMappingConfirmation(AMWConfirmationBox inMB) {
                m_MessageBox = inMB;
            }
    
            public void actionPerformed(ActionEvent ae) {
                String message;
                m_MessageBox.done();
                AMWConfirmationBox mb;
                if (m_SelectedMapping.getAccessVolumeInfo() != null)
                    message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
                else
                    message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
    
                mb = new AMWConfirmationBox(ChangeMappingDialog.this, Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                        message,
                        2, 8,
                        11, m_Facade);
    
                mb.setActionListener(new ChangeMappingRebootConfirmation(mb));
                mb.setVisible(true);
            }
        }

    // Warns about secondary mirror volumes before the mapping is changed.
        private class ChangeMappingRebootConfirmation implements ActionListener {
            AMWConfirmationBox m_MessageBox;
    
            public ChangeMappingRebootConfirmation(AMWConfirmationBox inMB) {
                m_MessageBox = inMB;
            }
    
            public void actionPerformed(ActionEvent ae) {
    
                m_MessageBox.done();
    
                VolumeInfo volumeInfo = m_SelectedMapping.getVolumeInfo();
                if (volumeInfo != null) {
                    MirrorProxyVolumeInfo pair = m_SaInfo.getMirrorProxyVolumeInfoFor(volumeInfo);
                    if (pair != null) {
                        if (pair.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
                            MessagePanel panel = new MessagePanel(Resource.getString("SELECTED_SECONDARY_TITLE"),
                                    Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                    3, DialogPanel.ButtonOption.OK_CANCEL);
                            panel.addDialogPanelListener(new SecondaryWindowListener());
                            panel.setVisible(true);
                            return;
                        }
                    }
                }
                m_CloseAfterOperation = true;
                showBusyWindow();
                changeMapping();
    
            }
        }

    private class SecondaryWindowListener implements DialogPanelListener {
        public void panelClosed(DialogPanelEvent event) {
            if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.OK_LABEL)) {
                m_CloseAfterOperation = true;
                showBusyWindow();
                changeMapping();
            } else if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.CANCEL_LABEL)) {
                dispatchEvent(new WindowEvent(ChangeMappingDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    private class ClientComboRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            Object[] args = new Object[1];
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // There are three types of objects here.  ClusterInfo, HostInfo and DefaultMappingCluster.

            if (value == m_DefaultCluster) {
                this.setText(m_DefaultCluster.getUserLabel());
            } else if (value instanceof ClusterInfo) {
                args[0] = ((ClusterInfo) value).getClusterLabel();
                this.setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"), args));
            } else if (value instanceof HostInfo) {
                args[0] = ((HostInfo) value).getHostLabel();
                this.setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), args));
            }

            return this;
        }
    }

    /**
     * Renders the items in the LUN dropdown.
     */
    private class LunComboBoxListCellRenderer extends DefaultListCellRenderer {

        /**
         * Returns a component that has been configured to display the specified
         * value.
         * 
         * @param list list
         * @param value value
         * @param index index
         * @param isSelected isSelected
         * @param cellHasFocus cellHasFocus
         * @return The component that is drawn.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            label.setHorizontalAlignment(RIGHT);
            return label;
        }
    }

    /**
     * Listener for all the elements in the ChangeMappingDialog.
     */
    private class ComboBoxListener implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            if (ie.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            // A LUN change only affects the state of the OK button.
            if (ie.getSource() == m_LunComboBox) {
                enableDisableOKButton();
                return;
            }

            m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

            if (m_SelectedClient == m_DefaultCluster) {
                m_SelectedClient = null;
            }

            /*
             * Right after the placeholder String was first inserted, select it so that no LUNs are offered.
             */
            if (m_HostsComboAdded) {
                if (m_FirstComeIn) {
                    m_HostsCombo.setSelectedIndex(0);
                    m_FirstComeIn = false;
                    m_NoLuns = true;
                }
                if (m_HostsCombo.getSelectedItem() != null
                        && m_HostsCombo.getSelectedItem().toString().equals(
                                Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"))) {
                    m_NoLuns = true;

                } else {
                    m_NoLuns = false;
                }

            }

            if (m_HostsComboDeleted) {
                m_HostsCombo.setSelectedIndex(0);
                m_HostsComboDeleted = false;
            }

            populateLunComboBox();
            enableDisableOKButton();
        }
    }
}
