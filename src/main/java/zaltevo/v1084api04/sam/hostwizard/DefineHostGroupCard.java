/*
 * Wizard card where the user either types a new host group name or picks an existing group from a
 * combo box. Picking a group fills a side table with that group's host labels and host types. When
 * the storage array meets the protection-information criteria, protection-enabled groups are
 * dropped from the list unless every port of the new host is protection capable, and an
 * explanatory text is shown. setHostPorts must be called before resetCard, because
 * populateHostGroupList reads the ports. Every radio, combo and key change calls fireCardChanged,
 * so the registered wizard listener is notified.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SimpleSortableJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Wizard card in which the user either names a new host group or selects an existing
 * host group for the new host.
 */ 
public class DefineHostGroupCard extends AbstractContentCard implements ActionListener {

    /**
     * Length passed to the host group name field's document.
     */
    private static int MAX_HOST_LENGTH = 30;
    
    private CardChangedListener m_WizardListener; 
    private HelpBroker m_HelpBroker;
    
    private JComboBox m_HostGroupDropDown;
    private JTextField m_HostGroupText;
    private SimpleSortableJTable m_HostsTable;
    private JRadioButton m_NameRadioButton;
    private JRadioButton m_SelectExistingRadioButton;
    
    // This indicates if we need to display DA critical information
    private boolean m_ShowProtectionInformation;
    /**
     * Created only when m_ShowProtectionInformation is true and otherwise left null; every use is
     * guarded by that flag.
     */
    private TextAreaNoFocus m_DAText;
    
    /**
     * Ports of the host being created; null until setHostPorts is called.
     */
    private GenericInitiator[] m_HostPorts;
    
    /**
     * The protection flag is computed before initComponents because it decides whether m_DAText is
     * built. The combo box stays empty until resetCard fills it.
     */
    public DefineHostGroupCard(CardChangedListener wizardListener, HelpBroker helpBroker) {
        m_WizardListener = wizardListener;
        m_HelpBroker = helpBroker;
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(
            wizardListener.getStorageArrayFacade().getStorageArrayInfo());
        initComponents();
        addListener(wizardListener);
    }
    
    /**
     * Returns the text untrimmed in new-group mode. In existing-group mode it returns the selected
     * combo item, which is the prompt entry at index zero unless the user chose a group;
     * isDataValid rejects that case.
     */
    public String getHostGroupName() {
    
        if (m_NameRadioButton.isSelected()) {
            return m_HostGroupText.getText();
        }
        else {
            return (String)m_HostGroupDropDown.getSelectedItem();
        }
    }
    
    public boolean isNewHostGroupDefined() {
        
        return m_NameRadioButton.isSelected();
    }
    
    /**
     * Implementation of AbstractContentCard. 
     */
    public boolean isDataValid() {
        
        if (m_NameRadioButton.isSelected()) {
            return m_HostGroupText.getText().length() > 0;
        }
        else {
            return m_HostGroupDropDown.getSelectedIndex() > 0;
        }
    }
    
    /**
     * Implementation of AbstractContentCard. 
     */
    public void setInitialFocus() {

        if (m_HostGroupText.isEnabled()) {
            m_HostGroupText.requestFocus();
        }
        else {
            m_HostGroupDropDown.requestFocus();
        }
    }
    
    /**
     *  Implemention of ActionListener.
     */
    public void actionPerformed(ActionEvent event) {

        Object source = event.getSource();
        
        if (source == m_NameRadioButton) {
            // User has chosen to add new host group
            m_HostGroupText.setEnabled(true);
            m_HostGroupDropDown.setEnabled(false);
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            m_HostGroupText.requestFocus();
        }
        else if (source == m_SelectExistingRadioButton) {
            // User has chosen to select existing host group
            m_HostGroupText.setEnabled(false);
            m_HostGroupDropDown.setEnabled(true);
            setHostsInTable();
            m_HostGroupDropDown.requestFocus();
        }
        else if (source == m_HostGroupDropDown){
            setHostsInTable();
        }
        fireCardChanged();
    }
    
    /**
     * Populate the table with the list of hosts included in the selected cluster
     */
    private void setHostsInTable() {

        // A container of host labels and host type
        ArrayList data = new ArrayList();
        
        StorageArrayInfo storageArrayInfo = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        
        // A cluster may have no hosts
        boolean hostsAvailable = false;
        
        // disable the table when no host group is selected
        if (m_HostGroupDropDown.getSelectedIndex() <= 0) {
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            return;
        }

        // Looks the group up by its displayed label; a null result leaves the data empty and the
        // table disabled.
        ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor((String)m_HostGroupDropDown.getSelectedItem());
        if (clusterInfo != null) {
            int numHosts = clusterInfo.getChildCount(storageArrayInfo);
            
            for (int index = 0; index < numHosts; ++index) {
                
                ArrayList row = new ArrayList();
                HostInfo hostInfo = (HostInfo)clusterInfo.getChild(storageArrayInfo, index);
                row.add(hostInfo.getHostLabel());
            
                // Get the host type
                HostValuesIndex hostValuesIndex = 
                    storageArrayInfo.getHostValuesByIndex(hostInfo.getHostTypeIndex());
                
                if (hostValuesIndex != null) {
                    row.add(hostValuesIndex.getHostTypeName());
                }
                else {
                    String notAvail = Resource.getString("NOT_AVAILABLE");
                    row.add(notAvail);
                }

                data.add(row);
                hostsAvailable = true;
            }
        }
        
        m_HostsTable.setData(data);
        if (hostsAvailable) {
            m_HostsTable.setEnabled(true);
        }
        else {
            m_HostsTable.setEnabled(false);
        }
        
    }
    
    /**
     * Set up the host ports which the to-be-created host is associated with
     */
     public void setHostPorts(GenericInitiator[] hostPorts) {
         m_HostPorts = hostPorts;
     }
    
    /**
     * Returns false when m_HostPorts is null or empty. Otherwise it returns true only if every
     * port's type is protection capable for the array's controllers, stopping at the first port
     * that is not. For example, ports [capable, not capable] give false.
     */
    private boolean isNewHostProtectionCapable() {
        boolean isHostCapable = false;
        
        ControllerInfo[] controllerInfos = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo().getControllerInfos();
        if (m_HostPorts != null) {
            for (GenericInitiator hostPort : m_HostPorts) {
                isHostCapable = MappingUtil.isInterfaceTypeProtectionCapable(controllerInfos, hostPort.getPortType());
                if (!isHostCapable) {
                    break;
                }
            } 
        }
            
        return isHostCapable;
    }

    /**
     * Populate the drop down list with the list of clusters from the system
     */
    private void populateHostGroupList() {
        
        StorageArrayInfo storageArrayInfo = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
        
        if (m_ShowProtectionInformation) {
            // Filtering happens only when protection information applies and the new host cannot
            // support protection; the explanatory text is shown exactly in that case.
            if (!isNewHostProtectionCapable()) {
                // Remove the clusters that are protection enabled
                clusterInfos = MappingUtil.removeProtectionEnabledClusters(clusterInfos, storageArrayInfo);
                m_DAText.setVisible(true);
            } else {
                m_DAText.setVisible(false);
            }
        }
        
        String[] clusterLabels = new String[clusterInfos.length];
        for (int i = 0; i < clusterInfos.length; ++i) {
            clusterLabels[i] = clusterInfos[i].getClusterLabel();
        }
        
        Arrays.sort(clusterLabels);
    
        m_HostGroupDropDown.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));
        
        for (int i = 0; i < clusterLabels.length; ++i) {
            m_HostGroupDropDown.addItem(clusterLabels[i]);
        }
    }

    /**
     *  Clears the host group name, selects the new host group option
     *  and repopulates the host group list.
     */
    public void resetCard() {
        m_HostGroupText.setText("");
        m_HostGroupDropDown.removeAllItems();
        
        // always start with the new host group radio button selected
        m_NameRadioButton.doClick();
        
        populateHostGroupList();
    }
        
    /** 
     * Initialize all controls on this window.
     */    
    private void initComponents() {
    
        ButtonGroup buttonGroup = new ButtonGroup();
        QuickHelpButton faqButton = new QuickHelpButton(
            Resource.getString("DEF_HG_CARD_FAQ_TEXT"), "fa_hostgroup", m_HelpBroker);
        
        TextAreaNoFocus explanationTextArea = new TextAreaNoFocus();
        JPanel middlePanel = new JPanel();
        m_NameRadioButton = new JRadioButton();
        m_HostGroupText = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        m_SelectExistingRadioButton = new JRadioButton();
        m_HostGroupDropDown = new JComboBox();
        JLabel associatedVolumeLabel = new JLabel();
        JScrollPane jScrollPane = new JScrollPane();
        m_HostsTable = new SimpleSortableJTable(
            new String[]{
                Resource.getString("DEF_HG_CARD_COL_HEAD_A"),
                Resource.getString("DEF_HG_CARD_COL_HEAD_B")
            });
        
        JPanel filler = new JPanel();
                
        GridBagConstraints gridBagConstraints;
        
        setLayout(new GridBagLayout());
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(faqButton, gridBagConstraints);
        
        explanationTextArea.setFont(getFont());
        explanationTextArea.setBackground(getBackground());
        explanationTextArea.setText(Resource.getString("DEF_HG_CARD_EXPLANATION_TEXT"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        add(explanationTextArea, gridBagConstraints);
        
        /**
         * So from this point on, middlePanel is the container for all controls
         * excluding top texts and faqButton and the filler at the bottom
         */
        middlePanel.setLayout(new GridBagLayout());
        
        m_NameRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_NAME_RADIO_MNEMONIC"));
        m_NameRadioButton.setText(Resource.getString("DEF_HG_CARD_NAME_RADIO"));
        m_NameRadioButton.addActionListener(this);
        buttonGroup.add(m_NameRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        middlePanel.add(m_NameRadioButton, gridBagConstraints);

        m_HostGroupText.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 42);
        // Notifies the wizard listener after every key release, so validity tracks typing.
        m_HostGroupText.addKeyListener(
            new KeyAdapter() {
                public void keyReleased(KeyEvent event) {
                    fireCardChanged();                                
                }
            }
        );
        middlePanel.add(m_HostGroupText, gridBagConstraints);
        
        m_SelectExistingRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_EXISTING_HG_RADIO_MNEMONIC"));
        m_SelectExistingRadioButton.setText(Resource.getString("DEF_HG_CARD_EXISTING_HG_RADIO"));
        m_SelectExistingRadioButton.addActionListener(this);
        buttonGroup.add(m_SelectExistingRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(24, 6, 3, 6);
        middlePanel.add(m_SelectExistingRadioButton, gridBagConstraints);
        
        m_HostGroupDropDown.setPreferredSize(new java.awt.Dimension(250, 25));
        m_HostGroupDropDown.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        // Shows at most six entries before the popup scrolls.
        m_HostGroupDropDown.setMaximumRowCount(6);
        middlePanel.add(m_HostGroupDropDown, gridBagConstraints);

        // Built only here, when protection information applies; populateHostGroupList later
        // decides whether it is visible.
        if (m_ShowProtectionInformation) {
            m_DAText = new TextAreaNoFocus(Resource.getString("DEF_HG_CARD_DA_TEXT"));
            m_DAText.setOpaque(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(18, 6, 6, 42);
            middlePanel.add(m_DAText, gridBagConstraints);
        }

        associatedVolumeLabel.setDisplayedMnemonic(Resource.getChar("DEF_HG_CARD_ASSOCIATED_LABEL_MNEMONIC"));
        associatedVolumeLabel.setLabelFor(m_HostsTable);
        associatedVolumeLabel.setText(Resource.getString("DEF_HG_CARD_ASSOCIATED_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(18, 12, 0, 0);
        middlePanel.add(associatedVolumeLabel, gridBagConstraints);
        
        jScrollPane.setPreferredSize(new java.awt.Dimension(200, 150));

        m_HostsTable.setBorder(new EtchedBorder());
        // Clicking the table does not request focus; it can still get focus through the keyboard,
        // such as the associated label's mnemonic.
        m_HostsTable.setRequestFocusEnabled(false);
        m_HostsTable.setShowHorizontalLines(false);
        m_HostsTable.setShowVerticalLines(false);
        m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        m_HostsTable.addFocusListener(new HostTableListener());
        jScrollPane.setViewportView(m_HostsTable);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        middlePanel.add(jScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(middlePanel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(filler, gridBagConstraints);
    }
    
    /**
     * Listener class to handle focus events.  If gaining focus and no row selected, select first row
     */
    private class HostTableListener extends FocusAdapter {

        public void focusGained(FocusEvent event) {

            // Both checks are needed: the row count guard keeps setRowSelectionInterval(0,0) from
            // running on an empty table, and the selection guard keeps an existing choice intact.
            if ((m_HostsTable.getSelectedRowCount() == 0) && (m_HostsTable.getModel().getRowCount() > 0)) {
                m_HostsTable.setRowSelectionInterval(0,0);
            }
        }
    }
}
