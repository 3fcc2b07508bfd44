/*
 * Lets the user move an existing LUN mapping to another host, host group or the default group, and
 * pick a new LUN for it. populateHostList builds the client list: a synthetic default cluster,
 * then clusters sorted by label, then hosts sorted by label. setLunComboBoxValue fills the LUN
 * combo with every number below the client's limit and then removes the LUNs that client already
 * uses, so the combo's items form the set of free LUNs. ComboBoxListener repeats that fill
 * whenever the client changes, and it shares the m_NoLuns and m_HostsCombo* flags with it. OK
 * validates the entry and then runs one or two confirmation boxes before changeMapping starts the
 * worker. done() runs afterwards.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.Cluster;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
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
import javax.swing.border.EmptyBorder;

/**
 * <P>
 * From this Dialog the User can change a LUN mapping.
 * </P>
 */
class ChangeMappingDialog extends MappingModalDialog implements ActionListener {

    /**
     * Row limit for the LUN drop-down, so a long list of free LUNs scrolls instead of filling the
     * screen.
     */
    static final int COMBOBOX_MAX_ROWS = 10;

    /**
     * Length passed to the FixedLengthDocument that backs the editable LUN field.
     */
    static final int FIXED_DOC_LENGTH = 3;

    /**
     * Used to refetch the array info in populateHostList and done(), and handed to every
     * AMWConfirmationBox.
     */
    StorageArrayFacade m_Facade;

    /**
     * Array snapshot that all LUN lists are computed from. done() replaces it with a fresh copy
     * after the change.
     */
    private StorageArrayInfo m_SaInfo;

    private JLabel m_LunComboBoxLabel;

    /**
     * Editable LUN combo. After setLunComboBoxValue its items are exactly the LUNs still free for
     * m_SelectedClient, and actionPerformed treats them as the availability set.
     */
    JComboBox m_LunComboBox;

    /**
     * Client combo. Its model wraps m_HostsVector, so index lookups in that vector stay in step
     * with the combo.
     */
    JComboBox m_HostsCombo;

    private JButton m_OkButton;

    private JButton m_CancelButton;

    /**
     * Mapping being changed. Its LUN and topology element decide which used LUNs stay selectable.
     */
    LunMappingInfo m_SelectedMapping;

    /**
     * Synthetic cluster standing for the default group. It is always compared by identity, never
     * by label.
     */
    ClusterInfo m_DefaultCluster;

    JTree m_OwningTree;

    /**
     * Scratch array that populateHostList sorts before copying into m_HostsVector.
     */
    private Object m_HostsArray[];

    /**
     * Ordered clients: the default group at index 0, then sorted clusters, then sorted hosts.
     */
    private Vector m_HostsVector;

    private Window m_ParentWindow;

    /**
     * Client whose LUNs currently fill the LUN combo, read from m_HostsVector at the combo's
     * selected index.
     */
    private Object m_SelectedClient;

    /**
     * Cached item count of the LUN combo. removeLunsFromLunComboBox reloads it before each search
     * and lowers it after each removal.
     */
    private int m_LunComboCount = 0;

    /**
     * Index of the client that was removed from the client combo because it had no free LUN.
     */
    private int m_HostsComboIndex = 0;

    /**
     * Set once the placeholder string has been inserted at index 0 of the client combo.
     */
    private boolean m_HostsComboAdded = false;

    /**
     * Set together with m_HostsComboAdded so that the next selection event returns the combo to
     * the placeholder once.
     */
    private boolean m_FirstComeIn = false;

    /**
     * True when the selected client has no free LUN. setLunComboBoxValue then leaves the LUN combo
     * empty and OK disabled.
     */
    private boolean m_NoLuns = false;

    /**
     * Set after a client is removed, so that the next selection event forces index 0.
     */
    private boolean m_HostsComboDeleted = false;

    /**
     * Reference of the volume in the mapping being changed. In the original client,
     * removeVolumesMappedLuns keeps this volume's own LUN.
     */
    private ManagementObjectReference m_VolumeRef;

    /**
     * Client selected when the dialog opened. removeLunsFromLunComboBox compares it to
     * m_SelectedClient by identity.
     */
    private Object m_ClientOnEntry;
    
    /**
     * Error box shown when the chosen client has no free LUN.
     */
    MessageBox m_LunErrorMessageBox = null;
    
    /**
     * Exclusive upper bound of the LUNs offered; the label shows this value minus one. It is reset
     * per client in setLunComboBoxValue.
     */
    private int m_MaximumVisibleLUNs;

    //-------------------------------------------------------------------------
    /**
     * Create the change mapping dialog for changing an existing mapping.
     * 
     * @param ParentWindow parent frame for this dialog.
     * @param saif StorageArrayInterface for the array underlying this dialog
     * @param mappingInfo LunMappingInfo by which selected LUN was represented in tree.
     * @param tree JTree to which you must return focus when you are done with op.
     * @param saInfo Current StorageArrayInfo.
     * @param broker for help.
     */
    public ChangeMappingDialog(Window ParentWindow, StorageArrayFacade saif,
            StorageArrayInfo saInfo, JTree tree, LunMappingInfo mappingInfo, HelpBroker broker) {

        // The base dialog receives the parent and facade. The fields below are set before any
        // component is built.
        super(ParentWindow, saif);
        // Minimum dialog size. It grows to the preferred size plus 20 when the content needs more.
        int width = 400, height = 285;

        m_Facade = saif;
        m_SaInfo = saInfo;
        m_SelectedMapping = mappingInfo;
        m_ParentWindow = ParentWindow;
        m_OwningTree = tree;

        // Must run before the client combo is created, because it builds m_HostsVector and
        // m_DefaultCluster.
        populateHostList();

        setTitle(Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"));

        //--------------------- Main and Center ----------------------
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        //
        // Add help support.
        //
        if (null != broker) {

            broker.enableHelpKey(getRootPane(), "spool_change_mapping", null);
        }

        //
        // Create the vertical box that holds everything.
        //
        Box mainPanel = Box.createVerticalBox();

        mainPanel.add(Box.createVerticalStrut(10));

        //
        // Volume to be used.
        //
        Box volumePanel = Box.createHorizontalBox();

        Object volumeArgs[] = new Object[1];

        // Label and reference come from the first non-null of volume, access volume and snapshot.
        // If all are null, the label argument and m_VolumeRef stay null.
        if (null != mappingInfo.getVolumeInfo()) {

            volumeArgs[0] = mappingInfo.getVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = mappingInfo.getVolumeInfo().getReference();
        }
        else if (null != mappingInfo.getAccessVolumeInfo()) {

            volumeArgs[0] = Resource.getString("ACCESS_VOLUME");
            m_VolumeRef = mappingInfo.getAccessVolumeInfo().getReference();
        }
        else if (mappingInfo.getSnapshotVolumeInfo() != null) {
            volumeArgs[0] = mappingInfo.getSnapshotVolumeInfo().getUserAssignedLabel();
            m_VolumeRef = mappingInfo.getSnapshotVolumeInfo().getReference();
        }
        JLabel volumeLabel = new JLabel(MessageFormat.format(Resource.getString("CHANGE_MAPPING_VOLUME_LABEL"),
                volumeArgs));
        volumePanel.add(volumeLabel);

        volumePanel.add(Box.createHorizontalGlue());

        mainPanel.add(volumePanel);

        mainPanel.add(Box.createVerticalStrut(10));

        //
        // Identifier.
        //
        Box identPanel = Box.createHorizontalBox();

        Object identArgs[] = new Object[1];

        // The identifier follows the same order: the WWN for volume and snapshot, a fixed text for
        // the access volume.
        if (null != mappingInfo.getVolumeInfo()) {
            identArgs[0] = mappingInfo.getVolumeInfo().getWorldWideNameString();
        }
        else if (null != mappingInfo.getAccessVolumeInfo()) {
            identArgs[0] = Resource.getString("ACCESS_VOLUME");
        }
        else if (mappingInfo.getSnapshotVolumeInfo() != null) {
            identArgs[0] = mappingInfo.getSnapshotVolumeInfo().getWorldWideNameString();
        }

        JLabel identLabel = new JLabel(MessageFormat.format(
                Resource.getString("CHANGE_MAPPING_IDENT_LABEL"), identArgs));
        identPanel.add(identLabel);

        identPanel.add(Box.createHorizontalGlue());

        mainPanel.add(identPanel);

        mainPanel.add(Box.createVerticalStrut(10));

        //
        // Hosts
        //
        Box hostLabelPanel = Box.createHorizontalBox();
        JLabel hostLabel = new JLabel(Resource.getString("CHANGE_MAPPING_CLIENT_COMBO_LABEL"));
        hostLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_CLIENT_COMBO_LABEL_MNEMONIC"));
        hostLabelPanel.add(hostLabel);

        hostLabelPanel.add(Box.createHorizontalGlue());
        mainPanel.add(hostLabelPanel);

        Box hostPanel = Box.createHorizontalBox();
        JPanel jp = new JPanel();

        // The combo model keeps this vector, so inserting or removing combo items also changes
        // m_HostsVector.
        m_HostsCombo = new JComboBox(m_HostsVector);
        hostLabel.setLabelFor(m_HostsCombo);

        jp.add(m_HostsCombo);

        ClientComboRenderer renderer = new ClientComboRenderer(this);

        m_HostsCombo.setRenderer(renderer);
        final int rows = 3;
        m_HostsCombo.setMaximumRowCount(rows);

        // A mapping with no topology element belongs to the default group, so the synthetic
        // cluster is preselected.
        if (m_SelectedMapping.getTopologyElement() == null) {
            m_HostsCombo.setSelectedItem(m_DefaultCluster);
            m_ClientOnEntry = m_DefaultCluster;
        }
        else {
            m_HostsCombo.setSelectedItem(m_SelectedMapping.getTopologyElement());
            m_ClientOnEntry = m_SelectedMapping.getTopologyElement();
        }
        // The listener is added after the initial selection so that setup does not trigger a LUN
        // refill early.
        m_HostsCombo.addItemListener(new ComboBoxListener());
        setInitialFocus(m_HostsCombo);
        ((FlowLayout)jp.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout)jp.getLayout()).setHgap(0);
        hostPanel.add(jp);
        hostPanel.add(Box.createHorizontalGlue());
        
        //
        // The 150 is to keep the combo from taking all available width
        //
        hostPanel.add(Box.createHorizontalStrut(150));
        mainPanel.add(hostPanel);

        //
        // LUN number
        //
        Box lunLabelPanel = Box.createHorizontalBox();

        //
        // The number of LUNs depends on the Client type that is selected.
        //
        m_MaximumVisibleLUNs = m_SaInfo.getFeatureParameters().getMappableLUNCount();

        Object[] args = new Object[1];
        args[0] = new Integer(m_MaximumVisibleLUNs - 1);
        m_LunComboBoxLabel = new WorkaroundJLabel(MessageFormat.format(Resource
                .getString("CHANGE_MAPPING_LUN_LABEL"), args));
        m_LunComboBoxLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_MAPPING_LUN_LABEL_MNEMONIC"));

        lunLabelPanel.add(m_LunComboBoxLabel);

        lunLabelPanel.add(Box.createHorizontalGlue());

        mainPanel.add(lunLabelPanel);

        Box lunPanel = Box.createHorizontalBox();
        jp = new JPanel();
        m_LunComboBox = new WorkaroundEditableJComboBox();
        m_LunComboBoxLabel.setLabelFor(m_LunComboBox);

        // Editable, so the user can type a LUN as well as pick one. actionPerformed parses either
        // form.
        m_LunComboBox.setEditable(true);
        m_LunComboBox.setMaximumRowCount(COMBOBOX_MAX_ROWS);
        // Enter in the LUN field runs the OK path through EnterKeyListener.
        m_LunComboBox.addKeyListener(new EnterKeyListener(this));

        m_LunComboBox.setRenderer(new LunComboBoxListCellRenderer(this));
        JTextField editor = (JTextField)m_LunComboBox.getEditor().getEditorComponent();
        // Every keystroke in the LUN editor goes through this document.
        editor.setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));

        Dimension d = new Dimension();
        // Widens the combo by 40 pixels over its preferred width while keeping the height.
        d.width = (m_LunComboBox.getPreferredSize().width + 40);

        d.height = (m_LunComboBox.getPreferredSize().height);
        m_LunComboBox.setPreferredSize(d);
        m_HostsCombo.setNextFocusableComponent(m_LunComboBox);
        // m_SelectedClient must be set here, because setLunComboBoxValue branches on it.
        m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());
        m_LunComboBox.setSelectedItem(new Integer(m_SelectedMapping.getLun()));

        jp.add(m_LunComboBox);
        ((FlowLayout)jp.getLayout()).setAlignment(FlowLayout.LEFT);
        ((FlowLayout)jp.getLayout()).setHgap(0);

        lunPanel.add(jp);
        lunPanel.add(Box.createHorizontalGlue());

        mainPanel.add(lunPanel);
        //
        // Fill space.
        //
        mainPanel.add(Box.createVerticalStrut(10));

        //
        // OK, Cancel and Help.
        //
        Box buttonBox = Box.createHorizontalBox();

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonBox.add(m_OkButton);
        buttonBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonBox.add(m_CancelButton, null);
        buttonBox.add(Box.createHorizontalStrut(10));

        //
        // Catch the help button if we have one
        //
        JButton helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonBox.add(helpButton);

        if (broker != null) {
            broker.enableHelpOnButton(helpButton, "spool_change_mapping", null);
        }

        // The help ID is set even when no broker was supplied.
        CSH.setHelpIDString(helpButton, "spool_change_mapping");
        mainPanel.add(buttonBox);

        mainPanel.add(Box.createVerticalStrut(10));

        getContentPane().add(mainPanel);

        getContentPane().add(Box.createHorizontalStrut(20));

        // Runs only after m_OkButton exists, because the fill may disable or enable it.
        setLunComboBoxValue();

        //
        // Fix up the label borders
        //
        Insets labelInsets = m_HostsCombo.getInsets();
        EmptyBorder eb = new EmptyBorder(labelInsets);
        hostLabel.setBorder(eb);

        createEscapeListener(m_HostsCombo);
        // Size and prevent user from sizing so much smaller than recommended.
        //
        if (this.getPreferredSize().width > width) {
            // Adds 20 pixels of slack whenever the preferred size exceeds the default.
            width = this.getPreferredSize().width + 20;
        }
        if (this.getPreferredSize().height > height) {
            height = this.getPreferredSize().height + 20;
        }
        this.setSize(width, height);
        this.setResizable(false);
    }

    //-------------------------------------------------------------------------
    /**
     * Make the change mapping call to the controller.
     */
    public void changeMapping() {
        //
        // Run the change in another thread.
        //
        new ChangeMappingDialogClosure(this, this).start();
    }

    //-------------------------------------------------------------------------
    /**
     * Handle button clicks.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        Object args[];
        // -1 is only a placeholder; it is overwritten by a successful parse.
        int lun = -1;
        int maxlun;

        args = new Object[1];

        // Highest accepted LUN. Example: a bound of 256 accepts 0 to 255.
        maxlun = m_MaximumVisibleLUNs - 1;
        boolean lunInUse = false;
        boolean validNumber = true;
        String messageString = "";

        if (source == m_OkButton) {

            //
            // Insure that the LUN is within range.
            //
            try {
                // The selection may be an Integer from the list or typed text, so it is parsed
                // through toString. Text such as "ab" or an empty field throws
                // NumberFormatException.
                lun = Integer.parseInt(m_LunComboBox.getSelectedItem().toString());
            }
            catch (NumberFormatException nfe) {

                args[0] = String.valueOf(maxlun);
                messageString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
                validNumber = false;
            }

            if (validNumber) {
                // A value outside 0 to maxlun reuses the invalid-entry message with maxlun as its
                // argument.
                if ((lun < 0) || (lun > maxlun)) {
                    args[0] = String.valueOf(maxlun);
                    messageString = MessageFormat.format(Resource.getString("LUN_ENTRY_INVALID"), args);
                    validNumber = false;
                }
            }

            //
            // Make sure that the LUN is available.
            //
            if (validNumber) {
                // The combo holds only free LUNs, so a number not among its items is already in
                // use.
                for (int i = 0; i < m_LunComboBox.getItemCount(); i++) {

                    if (Integer.parseInt(m_LunComboBox.getItemAt(i).toString()) == lun) {

                        lunInUse = true;
                        break;
                    }
                }

                if (!lunInUse) {

                    // Suggests the lowest free LUN and selects it. Example: with free LUNs 0, 2
                    // and 5, typing 1 reports 0 and selects 0.
                    if (m_LunComboBox.getItemCount() > 0) {

                        args[0] = String.valueOf(Integer.parseInt(m_LunComboBox.getItemAt(0).toString()));

                        m_LunComboBox.setSelectedIndex(0);
                        messageString = MessageFormat.format(Resource.getString("LUN_IN_USE"), args);
                    }
                    else {

                        messageString = Resource.getString("NO_LUNS_AVAILABLE");
                    }

                    validNumber = false;
                }
            }

            if (!validNumber) {

                // The error box is shown and the method returns, which leaves the dialog open for
                // another try.
                MessageBox save_message = new MessageBox(this, SamResource
                        .getGlobalString("ERROR"), messageString, 18, 4, 10);

                save_message.setVisible(true);
                return;
            }

            // Only a number that is in range and free reaches the confirmation chain.
            confirmChangeMapping();

        }
        else if (source == m_CancelButton) {
            // Cancel sends a window-closing event, so it shares the handling of the window's close
            // control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }


    private void confirmChangeMapping() {

        // The selected client's own flag decides whether an extra first confirmation is shown.
        Object selectedItem = m_HostsCombo.getSelectedItem();

        boolean runHgMappingConfirmation = false;
        boolean runChangeMapping = false;

        if (selectedItem instanceof HostInfo) {

            HostInfo hostInfo = (HostInfo)selectedItem;

            runHgMappingConfirmation = hostInfo.getConfirmLUNMappingCreation();
        }
        else if (selectedItem instanceof ClusterInfo) {

            ClusterInfo clusterInfo = (ClusterInfo)selectedItem;

            runHgMappingConfirmation = clusterInfo.getConfirmLUNMappingCreation();
        }
        else if (selectedItem instanceof DefaultMappingsCluster) {

            // For this client type no first confirmation is asked; the change goes straight to the
            // second box.
            runChangeMapping = true;
        }

        // The first box's listener, ChangeMappingConfirmation, opens the second box itself, so
        // runChangeMapping stays false on this path.
        if (runHgMappingConfirmation){

            AMWConfirmationBox confirmMessageBox = new AMWConfirmationBox(
                    ChangeMappingDialog.this, Resource
                    .getString("CHANGE_MAPPING_DIALOG_TITLE"),
                    Resource.getString("CHANGE_MAPPING_CONFIRMATION"),
                    2, 7, 11, m_Facade);

            ActionListener actionListener = new ChangeMappingConfirmation(
                    confirmMessageBox);

            confirmMessageBox.setActionListener(actionListener);
            confirmMessageBox.setVisible(true);
        }
        else {

            // Without a first confirmation, the second box is shown directly.
            runChangeMapping = true;
        }

        if (runChangeMapping){
            final String message;

            // The second box's text depends on whether the mapping is for an access volume.
            if (m_SelectedMapping.getAccessVolumeInfo() != null){
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            }
            else{
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
            }

            AMWConfirmationBox confirmMessageBox = new AMWConfirmationBox(
                         ChangeMappingDialog.this,
                         Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                         message,
                         2,
                         8,
                         11,
                         m_Facade);

              // Accepting this box leads to changeMapping, possibly after the secondary-mirror
              // check.
              ActionListener actionListener = new ChangeMappingRebootConfirmation(confirmMessageBox);

              confirmMessageBox.setActionListener(actionListener);
              confirmMessageBox.setVisible(true);
        }
    }

    //
    // Populate the entire list of hosts in the array and vector.
    //
    private void populateHostList() {

        //
        // Get the fresh SA Info.
        //
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        // One slot for the default group plus one for each cluster and host. Example: 2 clusters
        // and 3 hosts give 6 slots, with clusters in 1 to 2 and hosts in 3 to 5.
        m_HostsArray = new Object[saInfo.getClusterInfos().length + saInfo.getHostInfos().length + 1];
        m_HostsVector = new Vector(saInfo.getClusterInfos().length + saInfo.getHostInfos().length + 1);

        //
        // Add the default cluster for this tray in all vectors and arrays;
        //
        m_DefaultCluster = (ClusterInfo)new ClusterInfo(new Cluster());
        ((ClusterInfo)m_DefaultCluster).getLabel().setValue(UnicodeTranslator.getBytes("Default Group"));

        // The default group takes slot 0 in both the array and the vector, ahead of every cluster
        // and host.
        m_HostsArray[0] = m_DefaultCluster;
        m_HostsVector.insertElementAt(m_DefaultCluster, 0);

        //
        // Then the cluster infos.
        //
        int clusterIndexStart = 1;
        // Clusters are copied into slots starting at 1 so that they can be sorted in place.
        for (int i = 0; i < saInfo.getClusterInfos().length; i++) {

            m_HostsArray[i + clusterIndexStart] = (ClusterInfo)saInfo.getClusterInfos()[i];
        }

        //
        // Sort the cluster array.
        //
        StringSorter.sortArraySubset(m_HostsArray, clusterIndexStart,
                saInfo.getClusterInfos().length + clusterIndexStart,
                new CompareInterface() {
                    // Clusters are ordered by cluster label.
                    public int compareObjects(Object obj1, Object obj2) {
                        return ((ClusterInfo)obj1).getClusterLabel().compareTo(
                                ((ClusterInfo)obj2).getClusterLabel());
                    }
                });

        //
        // Add the sorted array to the vector.
        //
        for (int i = 0; i < saInfo.getClusterInfos().length; i++) {
            // Sorted clusters are appended after the default group in array order.
            m_HostsVector.addElement(m_HostsArray[i + clusterIndexStart]);
        }

        //
        // Add the host infos after the cluster array.
        //
        int hostIndexStart = saInfo.getClusterInfos().length + 1;
        // Hosts start right after the last cluster slot.
        for (int i = 0; i < saInfo.getHostInfos().length; i++) {

            m_HostsArray[i + hostIndexStart] = (HostInfo)saInfo.getHostInfos()[i];
        }

        //
        // Sort the host array.
        //
        StringSorter.sortArraySubset(m_HostsArray, hostIndexStart,
                saInfo.getHostInfos().length + hostIndexStart,
                new CompareInterface() {
                    // Hosts are ordered by host label.
                    public int compareObjects(Object obj1, Object obj2) {
                        return ((HostInfo)obj1).getHostLabel().compareTo(
                                ((HostInfo)obj2).getHostLabel());
                    }
                });

        //
        // Add the sorted host array to the vector.
        //
        for (int i = 0; i < saInfo.getHostInfos().length; i++) {
            // Sorted hosts are appended after all clusters, which completes the combo order.
            m_HostsVector.addElement(m_HostsArray[i + hostIndexStart]);
        }
    }

    /*
     * Fills the ComboBox with valid luns If cluster is selected, validate it against the mappings for the array if the mapping type is hg remove the luns the hostgroup uses
     * from the combo box remove luns used by the hosts in the hostgroup otherwise if mapping type is Default Group then remove those luns used in that group If host is
     * selected, validate it against the mappings for the array if host has a hostgroup then remove its luns used from combo box remove luns used by the host from combo box
     */
    private void setLunComboBoxValue() {
        // Holds the single argument for the LUN label text.
        Object[] args = new Object[1];
        // Kept so that the label is rewritten only when the LUN bound changes.
        final int previousMaxLuns = m_MaximumVisibleLUNs;
        // The list is rebuilt from scratch on every call: fill 0 up to the bound minus one, then
        // remove used LUNs.
        m_LunComboBox.removeAllItems();
        // A client already known to have no LUNs gets an empty list and a disabled OK.
        if (m_NoLuns) {
            m_OkButton.setEnabled(false);
            return;
        }
        // If cluster is selected, validate it against the mappings for the array
        if (m_SelectedClient instanceof ClusterInfo) {
            // Identity test against the synthetic default cluster; real clusters never match.
            if (m_SelectedClient == m_DefaultCluster) {
                // The default group's bound comes from the host-specific values of the default
                // host port type.
                m_MaximumVisibleLUNs = m_SaInfo.getHostSpecificVals()[m_SaInfo.getDefaultHostPortTypeIndex()]
                        .getMaxRestrictedLUNs();
                for (int luns = 0; luns < m_MaximumVisibleLUNs; luns++) {
                    m_LunComboBox.addItem(new Integer(luns));
                }
                // Removes the LUNs used by the default mappings.
                setLunValueForDefaultGroup();
            }
            // if hostgroup
            else {
                // Host groups and hosts get their bound from MappingUtil for that element.
                m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (ClusterInfo)m_SelectedClient);
                for (int luns = 0; luns < m_MaximumVisibleLUNs; luns++) {
                    m_LunComboBox.addItem(new Integer(luns));
                }
                // Remove the luns used by the hostgroup from combo box
                setLunValueInHGForHG();
                // Remove the luns used by the hosts in the hostgroup from combo box
                setLunValueInHostsForHG();
            }
            // If host is selected
        }
        else if (m_SelectedClient instanceof HostInfo) {

            // A host loses its own LUNs first, then those of its host group if it has one.
            m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_SaInfo, (HostInfo)m_SelectedClient);
            for (int luns = 0; luns < m_MaximumVisibleLUNs; luns++) {
                m_LunComboBox.addItem(new Integer(luns));
            }
            // Remove luns used by the host from combo box
            setLunValueInHostForHost();

            HostInfo hostInfo = (HostInfo)m_SelectedClient;
            // Null when the host has no group; the group step below is skipped in that case.
            ClusterInfo clusterInfo = hostInfo.getClusterInfo();

            // If host has a hostgroup then remove its luns used from combo box
            if (clusterInfo != null) {
                // Remove the luns used by the hostgroup from the combo box
                setLunValueInHGForHost();
            }
        }
        // Example: moving from a bound of 256 to 32 rewrites the label to show 31.
        if (previousMaxLuns != m_MaximumVisibleLUNs) {
            args[0] = new Integer(m_MaximumVisibleLUNs - 1);
            m_LunComboBoxLabel.setText(MessageFormat.format(
                    Resource.getString("CHANGE_MAPPING_LUN_LABEL"), args));
        }
        // Count after all removals; zero means nothing is free for this client.
        m_LunComboCount = m_LunComboBox.getItemCount();
        // With no free LUN the user is told, and that client is taken out of the client combo.
        if (m_LunComboCount == 0) {
            m_NoLuns = true;
                       
            String noAvailMessageString = Resource.getString("CHANGE_MAPPING_NO_LUNS_ERROR");
            m_LunErrorMessageBox = 
                new MessageBox(
                    ChangeMappingDialog.this,
                    SamResource.getGlobalString("ERROR"),
                    noAvailMessageString,
                    2,
                    4,
                    10);
            
            m_LunErrorMessageBox.setVisible(true);
            // Saved before the combo is changed, because the removal below uses it.
            m_HostsComboIndex = m_HostsCombo.getSelectedIndex();
            m_HostsComboDeleted = true;
            // On the first such case the placeholder is inserted at index 0, which shifts the
            // client down by one. Example: a client at index 3 moves to 4 and is removed there.
            if (!m_HostsCombo.getItemAt(0).equals(Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"))) {
                m_HostsComboAdded = true;
                m_FirstComeIn = true;
                m_HostsCombo.insertItemAt(Resource
                        .getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"), 0);
                // Removing the selected item makes the combo select another item, which fires
                // ComboBoxListener. The flags set above steer that call.
                m_HostsCombo.removeItemAt(m_HostsComboIndex + 1);
            }
            else {
                m_HostsCombo.removeItemAt(m_HostsComboIndex);
            }
        } else {
            // Free LUNs exist, so the flags are cleared and OK is enabled again.
            m_NoLuns = false;
            m_HostsComboDeleted = false;
            m_OkButton.setEnabled(true);
        }
    }

    // Remove the luns used by the default host mappings, from combo box
    private void setLunValueForDefaultGroup() {
        // Each default mapping's LUN is removed from the list if still present.
        LunMappingInfo[] defMappings = LunMappingInfo.getDefaultMappings(m_SaInfo);
        for (int i = 0; i < defMappings.length; i++) {
            removeLunsFromLunComboBox(defMappings, i);
        }
    }

    // Remove the luns used by the hostgroup from combo box.
    private void setLunValueInHGForHG() {

        // Removes every LUN mapped directly to the selected host group. The mapping array is
        // fetched again on each pass.
        for (int i = 0; i < ((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo).length; i++) {

            removeLunsFromLunComboBox(((ClusterInfo)m_SelectedClient).getMappings(m_SaInfo), i);
        }
    }

    // Remove the luns used by all the hosts in a hostgroup from combo box
    private void setLunValueInHostsForHG() {
        // Set on reaching the child that owns the mapping being changed. Once set, it stays on
        // across later children until a mapping with the current LUN clears it.
        boolean checkLuns = false;

        for (int i = 0; i < ((ClusterInfo)m_SelectedClient).getChildCount(m_SaInfo); i++) {

            TopologyElement topElement = ((ClusterInfo)m_SelectedClient).getChild(m_SaInfo, i);

            // Compares the child with the mapping's own topology element to find the original
            // owner.
            if (topElement.equals(m_SelectedMapping.getTopologyElement())) {
                checkLuns = true;
            }

            LunMappingInfo[] childMappings = topElement.getMappings(m_SaInfo);

            for (int j = 0; j < childMappings.length; j++) {

                if (checkLuns) {
                    // While the flag is on, the first mapping carrying the current LUN is kept and
                    // clears the flag; any others are removed. Example: LUNs 3 and 7 with current
                    // LUN 7 remove 3 and keep 7.
                    if (childMappings[j].getLun() != m_SelectedMapping.getLun()) {

                        removeLunsFromLunComboBox(childMappings, j);

                    }
                    else {

                        checkLuns = false;
                    }
                }
                else {
                    // Children other than the original owner lose all their mapped LUNs.
                    removeLunsFromLunComboBox(childMappings, j);
                }
            }
        }
    }

    // Remove the luns used by the hostgroup from combo box.
    private void setLunValueInHGForHost() {
        boolean checkLuns = false;

        // The group in force on entry: the entry host's group, or the entry group itself.
        ClusterInfo clusterInfoOnEntry = null;
        if (m_SelectedMapping.getTopologyElement() instanceof HostInfo) {
            clusterInfoOnEntry = ((HostInfo)m_SelectedMapping.getTopologyElement()).getClusterInfo();
        }
        else if (m_SelectedMapping.getTopologyElement() instanceof ClusterInfo) {
            clusterInfoOnEntry = (ClusterInfo)m_SelectedMapping.getTopologyElement();
        }

        ClusterInfo clusterInfo = ((HostInfo)m_SelectedClient).getClusterInfo();

        // Only when the host's group is the entry group can the current LUN be spared below. The
        // caller runs this only for a host that has a group.
        if (clusterInfo.equals(clusterInfoOnEntry)) {
            checkLuns = true;
        }

        LunMappingInfo[] clusterMappings = clusterInfo.getMappings(m_SaInfo);

        for (int i = 0; i < clusterMappings.length; i++) {

            if (checkLuns) {
                // Same rule as for group children: the first group mapping with the current LUN is
                // kept, and the rest are removed.
                if (m_SelectedMapping.getLun() != clusterMappings[i].getLun()) {

                    removeLunsFromLunComboBox(clusterMappings, i);

                }
                else {

                    checkLuns = false;
                }
            }
            else {
                removeLunsFromLunComboBox(clusterMappings, i);
            }
        }
    }

    // Remove the luns used by the selected host from combo box
    private void setLunValueInHostForHost() {
        // Removes every LUN already mapped to the selected host.
        for (int i = 0; i < ((HostInfo)m_SelectedClient).getMappings(m_SaInfo).length; i++) {

            removeLunsFromLunComboBox(((HostInfo)m_SelectedClient).getMappings(m_SaInfo), i);
        }
    }

    // Remove the luns from Combo box.
    private void removeLunsFromLunComboBox(LunMappingInfo[] mappingsCollection, int i) {
        // Reloaded, because earlier calls may have shrunk the list.
        m_LunComboCount = m_LunComboBox.getItemCount();

        // Items stay ascending (filled 0 upward and only removed), so a LUN above the last item
        // cannot be present and the search is skipped.
        if (m_LunComboCount > 0
                && mappingsCollection[i].getLun() <= ((Integer)m_LunComboBox.getItemAt(m_LunComboCount - 1))
                .intValue()) {
            // Linear search for the item equal to this mapping's LUN.
            for (int k = 0; k < (m_LunComboCount); k++) {

                if (Integer.parseInt(m_LunComboBox.getItemAt(k).toString()) == mappingsCollection[i]
                        .getLun()) {
                    // We are in the selected client
                    if (m_SelectedClient == m_ClientOnEntry) {
                        // In the client open on entry, removeVolumesMappedLuns decides, so that
                        // the volume's own LUN survives.
                        removeVolumesMappedLuns(mappingsCollection[i], k);

                    }
                    else {
                        // Any other client loses this LUN unconditionally.
                        m_LunComboBox.removeItem(m_LunComboBox.getItemAt(k));

                        m_LunComboCount--;
                    }
                    // Each LUN occurs at most once in the list, so the search stops at the first
                    // match.
                    break;
                }
            }
        }
    }

    //
    // If we are in the selected client, then we don't want to remove the luns
    // for the selected volume.
    //

    private void removeVolumesMappedLuns(LunMappingInfo mappingInfo, int k) {
        // Each mapping type code reads the volume accessor its branch uses. A code not handled
        // here removes nothing.
        if (mappingInfo.getMappingType() == 1) {
            // Removes the LUN only when it belongs to a different volume. A null m_VolumeRef
            // removes nothing.
            if ((m_VolumeRef != null)
                    && (!mappingInfo.getVolumeInfo().getReference().equals(m_VolumeRef))) {
                m_LunComboBox.removeItem(m_LunComboBox.getItemAt(k));

                m_LunComboCount--;
            }
        }// snapshots
        else if (mappingInfo.getMappingType() == 3) {
            if ((m_VolumeRef != null)
                    && (!mappingInfo.getSnapshotVolumeInfo().getReference().equals(m_VolumeRef))) {
                m_LunComboBox.removeItem(m_LunComboBox.getItemAt(k));

                m_LunComboCount--;
            }
        }
        else if (mappingInfo.getMappingType() == 2) {

            if ((m_VolumeRef != null) && (!mappingInfo.getAccessVolumeInfo().getReference().equals(m_VolumeRef))) {
                m_LunComboBox.removeItem(m_LunComboBox.getItemAt(k));

                m_LunComboCount--;
            }
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Callback from change operation dialog when we are done making the
     * mapping change.
     */
    public void done() {

        // Base completion runs before the tree focus and the notice below.
        super.done();

        //
        // Make sure we go back into the tree.
        //
        TopologyElement te = m_SelectedMapping.getTopologyElement();
        // Focus returns to the tree only when the element has exactly one mapping in the
        // pre-change snapshot.
        if ((te != null) && (te.getMappings(m_SaInfo).length == 1)) {
            m_OwningTree.requestFocus();
        }
        //
        // Refresh the sainfo and get the saicontrolled value for new topElement and oldtopElement
        //
        boolean newHostIsSAControlled = false;
        boolean oldHostIsSAControlled = false;
        // Fresh info is loaded so that the element's state before and after the change can be
        // compared.
        m_SaInfo = m_Facade.getStorageArrayInfo();
        if (te instanceof ClusterInfo) {
            // Looks up the refreshed cluster by reference; the old flag comes from the element
            // captured when the dialog opened.
            ClusterInfo refreshClusterInfo = (ClusterInfo)m_SaInfo
                    .getClusterInfoFor((((ClusterInfo)te).getClusterRef()));
            newHostIsSAControlled = refreshClusterInfo.getIsSAControlled();
            oldHostIsSAControlled = ((ClusterInfo)te).getIsSAControlled();
            
        }
        else if (te instanceof HostInfo) {
            // Same comparison for a host, found by host reference.
            HostInfo refreshHostInfo = (HostInfo)m_SaInfo.getHostInfoFor((((HostInfo)te).getHostRef()));
            newHostIsSAControlled = refreshHostInfo.getIsSAControlled();
            oldHostIsSAControlled = ((HostInfo)te).getIsSAControlled();
            
        }
        //
        // Notify the user if the element has now moved to the default group.
        if (!oldHostIsSAControlled && newHostIsSAControlled) {

            MessageBox previousMappingMessage = 
                new MessageBox(
                    m_ParentWindow,
                    Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_TITLE"),
                    Resource.getString("CHANGE_MAPPING_MOVE_TO_DEFAULT_MESSAGE"),
                    3,
                    4,
                    10);

            // The notice carries ChangeMappingDialogClosure4 as its window listener.
            previousMappingMessage.addWindowListener(new ChangeMappingDialogClosure4(this));

            previousMappingMessage.setVisible(true);
        }

        //
        // If there is now no mapping then position at the root.
        //
        if (te == null) {
            // No element on the mapping, so the tree selects row 1.
            m_OwningTree.setSelectionRow(1);
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Return a string describing this operation, to be used to confirm
     * user changes.
     */
    protected String getOperationString() {
        // Text for the base dialog's confirmation of the operation.
        return Resource.getString("CHANGE_MAPPING_DIALOG_OP_MESG");
    }

    //-------------------------------------------------------------------------
    // The componentry
    //-------------------------------------------------------------------------

    class ComboBoxListener implements ItemListener {

        /**
         * Reacts to client changes; each change fires a deselect and then a select.
         */
        public void itemStateChanged(ItemEvent ie) {
            // Handle DeSelected events by bailing out on selected events
            if (ie.getStateChange() != ItemEvent.SELECTED) {
                // Deselect events are ignored, so the refill runs once per change.
                return;
            }
            // Works by index because the combo model and m_HostsVector share their contents,
            // placeholder included.
            m_SelectedClient = m_HostsVector.elementAt(m_HostsCombo.getSelectedIndex());

            if (m_HostsComboAdded) {
                // First event after the placeholder was added: the selection is forced back to it
                // once and marked as having no LUNs.
                if (m_FirstComeIn) {
                    m_HostsCombo.setSelectedIndex(0);
                    m_FirstComeIn = false;
                    m_NoLuns = true;
                }

                // The placeholder means no client, so the refill leaves the list empty; a real
                // client clears m_NoLuns for a normal fill.
                if (m_HostsCombo.getSelectedItem() != null
                        && m_HostsCombo.getSelectedItem().toString().equals(
                                Resource.getString("CHANGE_MAPPING_HOSTCOMBO_TOPSTRING"))) {
                    m_NoLuns = true;
                }
                else {
                    m_NoLuns = false;
                }
            }

            // After a client was removed, the next event jumps to index 0 once.
            if (m_HostsComboDeleted) {
                m_HostsCombo.setSelectedIndex(0);
                m_HostsComboDeleted = false;
            }
            // Rebuilds the LUN list for whatever is now selected.
            setLunComboBoxValue();            
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Respond to the enter key by doing the OK operation when the User presses
     * enter in the edit window of the combo box.
     */
    static class EnterKeyListener extends KeyAdapter {

        //
        // The owner of this object.
        //
        private final ChangeMappingDialog owner;

        EnterKeyListener(ChangeMappingDialog parent) {
            super();
            owner = parent;
        }

        //---------------------------------------------------------------------
        /**
         * When the User presses enter, do the OK operation.
         */
        public void keyPressed(KeyEvent e) {

            if (KeyEvent.VK_ENTER == e.getKeyCode()) {

                // Cleared before the click; the confirmation listeners set it to true again before
                // changeMapping runs.
                owner.m_CloseAfterOperation = false;

                // doClick sends the event to actionPerformed, so Enter gets the same checks as OK.
                owner.m_OkButton.doClick();
                // Focus returns to the client combo after the attempt.
                owner.setInitialFocus(owner.m_HostsCombo);
            }
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Display data in the LUN combo box right justified.
     */
    static class LunComboBoxListCellRenderer extends DefaultListCellRenderer {
        //
        // The owner of this object.
        //
        private final ChangeMappingDialog owner;

        LunComboBoxListCellRenderer(ChangeMappingDialog parent) {
            super();
            owner = parent;
        }

        //---------------------------------------------------------------------
        /**
         * Return the component to be used to display the combo box items.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSel, boolean hasFoc) {
            // The base renderer supplies colors, the border and the number's text.
            JLabel l = (JLabel)super.getListCellRendererComponent(list, value, index, isSel, hasFoc);
            // Make it right justified
            l.setHorizontalAlignment(JLabel.RIGHT);
            // The same label is returned for every cell, as the base renderer does.
            return l;
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Renderer for the client combo box.
     */
    static class ClientComboRenderer extends DefaultListCellRenderer {
        //
        // The owner of this object.
        //
        private final ChangeMappingDialog owner;

        ClientComboRenderer(ChangeMappingDialog parent) {
            super();
            owner = parent;
        }

        //---------------------------------------------------------------------
        /**
         * Contruct the component to be used to disply the item in the combo
         * box.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSel, boolean hasFoc) {
            // The base renderer sets colors and default text; only the text is replaced below.
            super.getListCellRendererComponent(list, value, index, isSel, hasFoc);

            Object args[] = new Object[1];
            // The synthetic default cluster gets its own fixed text, tested by identity before the
            // general cluster case.
            if (value == owner.m_DefaultCluster) {

                setText(Resource.getString("CLUSTER_COMBO_DEFAULT_CLUSTER"));
            }
            else if (value instanceof ClusterInfo) {

                args[0] = ((ClusterInfo)value).getClusterLabel();

                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_CLUSTER"),
                        args));
            }
            else if (value instanceof HostInfo) {

                args[0] = ((HostInfo)value).getHostLabel();

                setText(MessageFormat.format(Resource.getString("CHANGE_MAPPING_CLIENT_HOST"), args));
            }

            // Values of any other type, such as the placeholder string, keep the base renderer's
            // text.
            return this;
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Listener for close of message box that asks User if they are sure they
     * really want to remove mapping to a secondary mirror member.
     */
    static class SecondaryWindowListener extends WindowAdapter {

        /**
         * The dialog whose change is retried or closed depending on the response.
         */
        private final ChangeMappingDialog owner;

        SecondaryWindowListener(ChangeMappingDialog parent) {
            super();
            owner = parent;
        }

        //---------------------------------------------------------------------
        /**
         * Get the user's response to the question "Are you sure?"
         */
        public void windowClosed(WindowEvent e) {

            //
            // If the user really wants to remove mapping to a secondary
            // then try again.
            //
            if (((MessageBox)e.getWindow()).getResponse() == 13) {

                // On this response the change runs and the dialog is set to close afterwards.
                owner.m_CloseAfterOperation = true;
                owner.showBusyWindow();
                owner.changeMapping();
            }
            //
            // User was second guessing us -- just clear the dialog.
            //
            else if (((MessageBox)e.getWindow()).getResponse() == 15) {

                // The other checked response closes the dialog; any other response does nothing.
                owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Final confirmation step. Accepting it either starts the change or first asks about a
     * secondary mirror member.
     */
    class ChangeMappingRebootConfirmation implements ActionListener {

        AMWConfirmationBox m_MessageBox;

        public ChangeMappingRebootConfirmation(AMWConfirmationBox messageBox) {

            m_MessageBox = messageBox;
        }

        public void actionPerformed(ActionEvent e) {

            // Closes the confirmation box before anything else runs.
            m_MessageBox.done();

            // Only mappings with a data volume are checked for a mirror role.
            VolumeInfo volumeInfo = m_SelectedMapping.getVolumeInfo();

            if (volumeInfo != null){
                MirrorProxyVolume mirrorProxyVolume = m_SaInfo.getMirrorProxyVolumeInfoFor(volumeInfo);
                if (mirrorProxyVolume != null){
                    // Local role 1 marks a secondary mirror member
                    if (mirrorProxyVolume.getLocalRole().getValue() == 1){
                        // Extra question; the change then waits for SecondaryWindowListener
                        // instead of running here.
                        MessageBox removeMappingsMessage = new MessageBox(
                                ChangeMappingDialog.this,
                                Resource.getString("SELECTED_SECONDARY_TITLE"),
                                Resource.getString("SELECTED_SECONDARY_CONFIRMATION"),
                                3,
                                7,
                                10);

                        removeMappingsMessage.addWindowListener(new SecondaryWindowListener(ChangeMappingDialog.this));
                        removeMappingsMessage.setVisible(true);
                        // The return stops the direct change so that it runs at most once.
                        return;
                    }
                }
            }

            // No mirror concern: the change runs with the dialog closing afterwards.
            m_CloseAfterOperation = true;
            showBusyWindow();
            changeMapping();
        }
    }

    /**
     * First of two confirmation steps, used when the client's flag asks for it. Accepting it opens
     * the final step.
     */
    class ChangeMappingConfirmation implements ActionListener {

        AMWConfirmationBox m_MessageBox;

        public ChangeMappingConfirmation(AMWConfirmationBox messageBox) {

            m_MessageBox = messageBox;
        }

        public void actionPerformed(ActionEvent e) {

            // Closes the first box before the second one opens.
            m_MessageBox.done();
            final String message;

            if (m_SelectedMapping.getAccessVolumeInfo() != null){
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_UTM_MAPPING");
            }
            else{
                message = Resource.getString("CHANGE_MAPPING_CONFIRMATION_DATA_MAPPING");
            }

            // The same second box that confirmChangeMapping shows directly when no first step is
            // needed.
            AMWConfirmationBox confirmMessageBox = new AMWConfirmationBox(
                    ChangeMappingDialog.this,
                    Resource.getString("CHANGE_MAPPING_DIALOG_TITLE"),
                    message,
                    2,
                    8,
                    11,
                    m_Facade);

            ActionListener actionListener = new ChangeMappingRebootConfirmation(confirmMessageBox);

            confirmMessageBox.setActionListener(actionListener);
            confirmMessageBox.setVisible(true);
        }
    }
}
