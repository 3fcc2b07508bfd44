/*
 * Wizard card where the user either types a new host group name or picks an existing host group,
 * and sees the hosts of the picked group in a two-column table. The constructor builds the
 * widgets, and resetCard refills the drop-down, so setHostPorts should be called before resetCard
 * for the protection filter to see the new host's ports. Radio clicks, drop-down choices and key
 * releases in the name field all end in fireCardChanged, which lets the wizard recheck
 * isDataValid. When protection information applies, existing groups the new host's ports cannot
 * join are left out of the list, and an explanatory text is shown.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.IOInterfaceType;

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
 * UI Component class used to get the Host Group name associated with the new host
 */
public class DefineHostGroupCard extends AbstractContentCard implements ActionListener
{
    /**
     * Maximum length of a new host group name.
     */
    private static int MAX_HOST_LENGTH = 30;

    /**
     * Wizard callback, also used to reach the storage array facade whenever the card reads host
     * groups, hosts or controllers.
     */
    private CardChangedListener m_WizardListener;    
    private HelpBroker m_HelpBroker;
    private JComboBox m_HostGroupDropDown;
    private JTextField m_HostGroupText;
    private SimpleSortableJTable m_HostsTable;
    private JRadioButton m_NameRadioButton;
    private JRadioButton m_SelectExistingRadioButton;
    /**
     * Fixed in the constructor; also decides whether m_DAText exists at all.
     */
    private boolean m_ShowProtectionInformation;
    /**
     * Created only when m_ShowProtectionInformation is true, so every use sits behind that flag.
     */
    private TextAreaNoFocus m_DAText;
    /**
     * Stays null until setHostPorts is called, and null is then treated as not protection capable.
     */
    private GenericInitiator[] m_HostPorts;
    
    /**
     * Creates a new instance of DefineHostGroupCard
     */
    public DefineHostGroupCard(CardChangedListener wizardListener, HelpBroker helpBroker) 
    {
        m_WizardListener = wizardListener;
        m_HelpBroker = helpBroker;
        // Must be set before initComponents, which reads the flag to decide whether to build
        // m_DAText.
        m_ShowProtectionInformation = VolumeUtils.isPICriteriaMet(wizardListener.getStorageArrayFacade().getStorageArrayInfo());
        initComponents();
        addListener(wizardListener);
    }

    /**
     * Accessor for the Host Group name entered 
     */
    public String getHostGroupName()
    {
        // In existing-group mode this returns the selected item as it stands, which is the prompt
        // entry when index 0 is selected, so callers should check isDataValid first.
        if (m_NameRadioButton.isSelected())
        {
            return m_HostGroupText.getText();
        }
        else
        {
            return (String)m_HostGroupDropDown.getSelectedItem();
        }
    }

    /**
     * Returns true if a new host group name is to be entered rather than an existing one selected
     */
    public boolean isNewHostGroupDefined()
    {
        return m_NameRadioButton.isSelected();
    }
    
    /**
     * Check that either the Host Group name is valid or the Host Group selection made.
     * A valid Host Group name is one having a non-zero length in the text box where as
     * a valid Host group selection has the associated drop down index as greater zero.
     */
    public boolean isDataValid() 
    {
        // Index 0 of the drop-down always holds the prompt entry, so only indexes above 0 are real
        // groups.
        if (m_NameRadioButton.isSelected())
        {
            return m_HostGroupText.getText().length() > 0;
        }
        else
        {
            return m_HostGroupDropDown.getSelectedIndex() > 0;
        }
    }

    /**
     * Set the initial focus when this card appears.
     */
    public void setInitialFocus()
    {
        // The name field is enabled only in new-name mode, so this puts focus on whichever input
        // is active.
        if (m_HostGroupText.isEnabled())
        {
            m_HostGroupText.requestFocus();
        }
        else
        {
            m_HostGroupDropDown.requestFocus();
        }
    }

    /**
     * Callback for the radio buttons and the Host Group drop down
     */
    public void actionPerformed(ActionEvent event)
    {
        // Every branch, and any other source, ends in fireCardChanged so the wizard re-evaluates
        // the card.
        Object source = event.getSource();
        if (source == m_NameRadioButton)
        {
            m_HostGroupText.setEnabled(true);
            m_HostGroupDropDown.setEnabled(false);
            // Switching to a new name clears and disables the table, because a new group has no
            // hosts yet.
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            m_HostGroupText.requestFocus();
        }
        else if (source == m_SelectExistingRadioButton)            
        {
            m_HostGroupText.setEnabled(false);
            m_HostGroupDropDown.setEnabled(true);
            setHostsInTable();
            m_HostGroupDropDown.requestFocus();
        }
        else if (source == m_HostGroupDropDown)
        {
            setHostsInTable();
        }
        fireCardChanged();
    }

    /**
     * Populate the hosts table
     */
    private void setHostsInTable()
    {
        // Rebuilds the table from scratch on every call; each row holds the host label and the
        // host type name.
        ArrayList<ArrayList<String>> tableData = new ArrayList<ArrayList<String>>();
        StorageArrayInfo saInfo = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        // count is declared outside the loop so that after it finishes it tells whether any row
        // was built; if the group lookup returns null it stays 0 and the table is emptied and
        // disabled.
        int count = 0;
        if (m_HostGroupDropDown.getSelectedIndex() > 0)
        {
            ClusterInfo hostGroup = saInfo.getClusterInfoFor((String)m_HostGroupDropDown.getSelectedItem());
            if (hostGroup != null)
            {  
                // Each child is cast to HostInfo, so the group's children are expected to be
                // hosts; a group with 3 hosts gives 3 rows, count ends at 3 and the table is
                // enabled.
                for (count = 0; count < hostGroup.getChildCount(saInfo); count++)
                {
                    HostInfo hostInfo = (HostInfo)hostGroup.getChild(saInfo, count);
                    ArrayList<String> rowData = new ArrayList<String>();
                    rowData.add(hostInfo.getHostLabel());
                    HostValuesIndex hostValuesIndex = saInfo.getHostValuesByIndex(hostInfo.getHostTypeIndex());
                    if (hostValuesIndex != null)
                    {
                        rowData.add(hostValuesIndex.getHostTypeName());
                    }
                    else
                    {
                        // A host whose type index has no host values entry still gets a row, with
                        // a not-available text in the type column.
                        rowData.add(Resource.getString("NOT_AVAILABLE"));
                    }
                    tableData.add(rowData);          
                }
            }
            m_HostsTable.setData(tableData);
            if (count > 0)
            {
                m_HostsTable.setEnabled(true);
            }
            else
            {
                m_HostsTable.setEnabled(false);
            }
        }
        else
        {
            // The prompt entry is selected, so no group is shown.
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
        }
    }
    
    /**
     * Must be called before resetCard, because populateHostGroupList reads these ports when it
     * filters the group list.
     */
    public void setHostPorts(GenericInitiator[] hostPorts)
    { 
        m_HostPorts = hostPorts;
    }
    
    private boolean isNewHostProtectionCapable()
    {
        // Starts false, so null or empty ports give false; the result is true only if every port's
        // interface type is protection capable on the array's controllers, and the loop stops at
        // the first port that is not.
        boolean capable = false;
        ControllerInfo controllers[] = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo().getControllerInfos();
        if (m_HostPorts != null)
        {
            for (GenericInitiator hostPort:m_HostPorts)
            {   
                IOInterfaceType interfaceType = hostPort.getPortType();
                capable = MappingUtil.isInterfaceTypeProtectionCapable(controllers, interfaceType);
                if (capable == false)
                {
                    break;
                }
            }
        }
        return capable;
    }
	
    private void populateHostGroupList()
    {
        StorageArrayInfo storageArrayInfo = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();
        // Outside protection mode every existing host group is listed unfiltered and m_DAText is
        // not touched.
        if (m_ShowProtectionInformation)
        {
            if (isNewHostProtectionCapable() == false)
            {
                // When the new host cannot carry protection information, protection-enabled groups
                // are removed and the explanatory text is shown.
                clusterInfos =  MappingUtil.removeProtectionEnabledClusters(clusterInfos, storageArrayInfo);
                m_DAText.setVisible(true);
            }
            else
            {
                m_DAText.setVisible(false);
            }
        }
        String[] hgNames = new String[clusterInfos.length];
        for (int i = 0; i < clusterInfos.length; i++)
        {
            hgNames[i] = clusterInfos[i].getClusterLabel();
        }
        // Names are sorted before the prompt entry is added, so the prompt stays at index 0
        // whatever its text is.
        Arrays.sort(hgNames);
        m_HostGroupDropDown.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));
        for (int i = 0; i < hgNames.length; i++)
        {
            m_HostGroupDropDown.addItem(hgNames[i]);
        }
    }
    
    public void resetCard()
    {
        // Order matters: the drop-down is emptied before populateHostGroupList adds items,
        // otherwise entries from an earlier reset would repeat.
        m_HostGroupText.setText("");
        m_HostGroupDropDown.removeAllItems();
        // doClick runs actionPerformed as a real click would, so the card starts in new-name mode
        // with the drop-down disabled and the table cleared.
        m_NameRadioButton.doClick();
        populateHostGroupList();
    }
    
    private void initComponents() 
    {                                               
        GridBagConstraints gridBagConstraints;

        ButtonGroup widgetSelectButtonGroup = new ButtonGroup();
        QuickHelpButton faqLabel = new QuickHelpButton(Resource.getString("DEF_HG_CARD_FAQ_TEXT"), "GUID-9795F5C3-8259-4192-8038-93307245A5C6", m_HelpBroker);
        TextAreaNoFocus explanationTextArea = new TextAreaNoFocus();
        JPanel widgetPanel = new JPanel();
        m_NameRadioButton = new JRadioButton();
        // MAX_HOST_LENGTH is passed to the FixedLengthDocument that backs the name field.
        m_HostGroupText = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        m_SelectExistingRadioButton = new JRadioButton();
        m_HostGroupDropDown = new JComboBox();
        JLabel associatedHostsLabel = new JLabel();
        JScrollPane tableScrollPane = new JScrollPane();
        m_HostsTable  = new SimpleSortableJTable(new String[]{Resource.getString("DEF_HG_CARD_COL_HEAD_A"), Resource.getString("DEF_HG_CARD_COL_HEAD_B")});
        JPanel fillerPanel = new JPanel();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(faqLabel, gridBagConstraints);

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

        widgetPanel.setLayout(new GridBagLayout());

        m_NameRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_NAME_RADIO_MNEMONIC"));
        m_NameRadioButton.setText(Resource.getString("DEF_HG_CARD_NAME_RADIO"));
        m_NameRadioButton.addActionListener(this);
        widgetSelectButtonGroup.add(m_NameRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        widgetPanel.add(m_NameRadioButton, gridBagConstraints);

        m_HostGroupText.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 42);
        // Fires on every key release so the wizard's validity check follows the text as it is
        // typed.
        m_HostGroupText.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e) 
            {
                fireCardChanged();
            }
        });
        widgetPanel.add(m_HostGroupText, gridBagConstraints);

        m_SelectExistingRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_EXISTING_HG_RADIO_MNEMONIC"));
        m_SelectExistingRadioButton.setText(Resource.getString("DEF_HG_CARD_EXISTING_HG_RADIO"));
        m_SelectExistingRadioButton.addActionListener(this);
        widgetSelectButtonGroup.add(m_SelectExistingRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(24, 6, 3, 6);
        widgetPanel.add(m_SelectExistingRadioButton, gridBagConstraints);

        m_HostGroupDropDown.setPreferredSize(new Dimension(250, 25));
        m_HostGroupDropDown.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        m_HostGroupDropDown.setMaximumRowCount(6);
        widgetPanel.add(m_HostGroupDropDown, gridBagConstraints);
        
        if (m_ShowProtectionInformation)
        {
            // Only built in protection mode; it is placed at row 4 of the widget panel, below the
            // drop-down.
            m_DAText = new TextAreaNoFocus(Resource.getString("DEF_HG_CARD_DA_TEXT"));
            m_DAText.setOpaque(false);	
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(18, 6, 6, 42);
            widgetPanel.add(m_DAText, gridBagConstraints);
        }

        associatedHostsLabel.setDisplayedMnemonic(Resource.getChar("DEF_HG_CARD_ASSOCIATED_LABEL_MNEMONIC"));
        associatedHostsLabel.setLabelFor(m_HostsTable);
        associatedHostsLabel.setText(Resource.getString("DEF_HG_CARD_ASSOCIATED_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The label and table sit in column 1 beside the radio buttons, and the table spans three
        // rows.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(18, 12, 0, 0);
        widgetPanel.add(associatedHostsLabel, gridBagConstraints);

        tableScrollPane.setPreferredSize(new Dimension(200, 150));

        m_HostsTable.setBorder(new EtchedBorder());
        m_HostsTable.setRequestFocusEnabled(false);
        m_HostsTable.setShowHorizontalLines(false);
        m_HostsTable.setShowVerticalLines(false);
        m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // Selects the first row when the table gains focus, so keyboard users land on a host.
        m_HostsTable.addFocusListener(new HostTableListener());
        tableScrollPane.setViewportView(m_HostsTable);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        widgetPanel.add(tableScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(widgetPanel, gridBagConstraints);

        // The filler panel takes all spare weight, so the controls above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(fillerPanel, gridBagConstraints);
    }                                              
   
    /**
     * A little convenience for selecting the first entry in the hosts table
     * when tabbing around.
     */
    private class HostTableListener extends FocusAdapter
    {
        public void focusGained(FocusEvent e)
        {
            // A selection the user already made is kept; an empty table is left alone.
            if (m_HostsTable.getSelectedRowCount() == 0)
            {
                if (m_HostsTable.getModel().getRowCount() > 0)
                {
                    m_HostsTable.setRowSelectionInterval(0, 0);
                }
            }
        }
    }    
}
