/*
 * A wizard card that lets the user either type a name for a new host group or pick an existing one
 * from a sorted drop-down, and lists the hosts and host types of the picked group in a sortable
 * table. Both radio buttons and the drop-down send their actions to actionPerformed, which
 * switches which input is enabled, refreshes the table and calls fireCardChanged so the wizard can
 * check isDataValid again. Host group and host data come from the storage array info reached
 * through the listener given to the constructor. resetCard must run before the drop-down has any
 * entries; after it, index zero is a prompt entry that every check treats as no selection.
 */
package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.sam.util.CardChangedListener;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SimpleSortableJTable;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.HostPort;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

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
 * The panel to allow the user to choose an existing hostgroup to associate with or to define a
 * new one to associate with.
 * 
 */
public class DefineHostGroupCard extends AbstractContentCard implements ActionListener{
    /** Maximum length of the hostgroup name. **/
    private static int MAX_HOST_LENGTH = 30;
    
    /** This is the card's listener **/
    private CardChangedListener m_WizardListener;

    /** The help broker **/
    private HelpBroker m_HelpBroker;

    /** Radio button to do a new hostgrouip.**/
    private JRadioButton m_NameRadioButton;

    /** Text field for the hostgroup..**/
    private JTextField m_HostGroupText;

    /** RadioButton to get to the dropdwon.**/
    private JRadioButton m_SelectExistingRadioButton;

    /** The dropdown for the hostgroup.**/
    private JComboBox m_HostGroupDropDown;

    /** The table of hosts and host types associated with this hostgroup. **/
    private SimpleSortableJTable m_HostsTable;

    /**
     * Constructor.
     * 
     * @param wizardListener listener to be called back by this panel.
     * @param helpBroker The help broker to use.
     */
    public DefineHostGroupCard(CardChangedListener wizardListener, HelpBroker helpBroker)
    {
        m_WizardListener = wizardListener;
        // The help broker has to be stored before initComponents, because the quick help button is
        // built with it there.
        m_HelpBroker = helpBroker;

        initComponents();

        // The drop-down is still empty at this point; it is filled only when resetCard is called.
        addListener(wizardListener);
    }

    /**
     * Gets the hostgroup name.
     * 
     * @return The name of the hostgroup.
     */
    public String getHostGroupName()
    {
        // In existing-group mode with the prompt still selected, this returns the prompt text
        // itself, so callers should check isDataValid first.
        if (m_NameRadioButton.isSelected())
        {
            return m_HostGroupText.getText();
        }
        else
        {
            // Returns null if the drop-down has no items, for example before resetCard has run.
            return (String)m_HostGroupDropDown.getSelectedItem();
        }
    }

    /**
     * Has the user selected a new hostgroup?
     * @return Whether this is for a new host group or not.
     */
    public boolean isNewHostGroupDefined()
    {
        return m_NameRadioButton.isSelected();
    }
    /**
     * Is the data in this panel valid in the viewpoint of completeness.
     *
     * @return Is the data in this panel valid in the viewpoint of completeness. 
     */
    public boolean isDataValid()
    {
        /**
         * If the name radio is selected the field needs to be filled out and the select
         * existing isn't then the drop down must select an element other than the first one.
         */
        if (m_NameRadioButton.isSelected())
        {
            // Any non-empty text passes, including text of only spaces; the FixedLengthDocument
            // built with MAX_HOST_LENGTH keeps the length bounded.
            return m_HostGroupText.getText().length() > 0;
		}
        else
        {
            // Index zero is the prompt entry and -1 means the list is empty, so only a real host
            // group name, at index one or above, counts as valid.
            return m_HostGroupDropDown.getSelectedIndex() >0;
        }
	}

    /**
     * The initial focus goes to the name field if it is enabled, otherwise to the drop down.
     */
    public void setInitialFocus()
    {
        // The text field is enabled only in new-name mode, as set by actionPerformed when the name
        // radio button is clicked.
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
     * An item in the card has chagned.
     * Fire can card changed and set up the buttons accordingly.
     * @param e The action event.
	 */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_NameRadioButton)
        {
            m_HostGroupText.setEnabled(true);
            m_HostGroupDropDown.setEnabled(false);
            // Clearing the table keeps the hosts of a previously picked group from being shown
            // while a new group is being defined.
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            m_HostGroupText.requestFocus();
		}
        else if (source == m_SelectExistingRadioButton)
        {
            m_HostGroupText.setEnabled(false);
            m_HostGroupDropDown.setEnabled(true);
            // Fills the table from whatever is selected now; if that is still the prompt, the
            // table is left empty and disabled.
            setHostsInTable();
            m_HostGroupDropDown.requestFocus();
        }
        else if (source == m_HostGroupDropDown)
        {
            // A JComboBox also fires this when its selection changes through code, such as while
            // resetCard refills the list; with index zero selected the table is then only cleared.
            setHostsInTable();
		}

        // Every path notifies, so the wizard re-checks validity after each mode switch or
        // selection change.
        fireCardChanged();
	}

    /**
     * Gets the hosts associated wiht the choiced hostgroup and fill out the table.
     */
    private void setHostsInTable()
	{
        StorageArrayInfo info = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();

        // Declared outside the loop so that afterwards it equals the number of hosts read, which
        // decides whether the table is enabled.
        int hostCount = 0;

        ArrayList hostTable = new ArrayList();

        ArrayList hostRow;
        HostPortInfo hostPortInfo;

        HostInfo hostInfo;

        ClusterInfo clusterInfo;

        HostPort hostPort;

        // Labels of the host port types, indexed by each port's host port type index to get the
        // type name.
        UserAssignedLabel[] hostPortTypes = info.getHostPortType();

        // The prompt entry (index 0) or an empty list (index -1) means no group is chosen.
        if (m_HostGroupDropDown.getSelectedIndex() <= 0)
        {
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            return;
		}

        // Looked up by the displayed label; if no cluster matches, hostCount stays 0 and an empty,
        // disabled table is set.
        clusterInfo = info.getClusterInfoFor((String)m_HostGroupDropDown.getSelectedItem());

        if (clusterInfo != null)
        {
            for (hostCount = 0; hostCount < clusterInfo.getChildCount(info); hostCount++)
            {
                // Each child of a cluster is cast to HostInfo; the child count is re-read on every
                // loop test.
                hostInfo = (HostInfo)clusterInfo.getChild(info, hostCount);

                hostRow = new ArrayList();

                // The host type is taken from the host's first port.
                hostPortInfo = (HostPortInfo)hostInfo.getChild(info, 0);

                // HostPortInfo is assigned directly to a HostPort variable, so it is a HostPort
                // type and can give its type index.
                hostPort = (hostPortInfo);

                hostRow.add(hostInfo.getHostLabel());
                // The row holds the host label, then the translated type name, in the same order
                // as the two column headings; a port with type index 2, for example, shows the
                // translated value of hostPortTypes[2].
                hostRow.add(
                    HostTypeLabelTranslator.getTranslatedLabel(
                        hostPortTypes[hostPort.getHostPortTypeIndex()].getValue()));

                hostTable.add(hostRow);
			}
		}

        m_HostsTable.setData(hostTable);

        // A group with three hosts leaves hostCount at 3 and enables the table; a group with no
        // hosts, or an unknown group, disables it.
        if (hostCount > 0)
        {
            m_HostsTable.setEnabled(true);
		}
        else
        {
            m_HostsTable.setEnabled(false);
        }
	}

    /**
     * Populate the drop down with the current valid hostgroups.
     */
    private void populateHostGroupList()
	{
        StorageArrayInfo info = m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();

        // Labels are sorted in String natural order, which compares characters case by case, so
        // upper-case names come before lower-case ones.
        ClusterInfo[] hostGroups = info.getClusterInfos();

        String[] hostGroupNames = new String[hostGroups.length];

        for (int count = 0; count < hostGroups.length; count++)
        {
            hostGroupNames[count] = hostGroups[count].getClusterLabel();
        }

        Arrays.sort(hostGroupNames);

        // The prompt goes in before the sorted names so it sits at index zero, which isDataValid
        // and setHostsInTable treat as no choice.
        m_HostGroupDropDown.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));

        for (int count = 0; count < hostGroupNames.length; count++)
        {
            m_HostGroupDropDown.addItem(hostGroupNames[count]);
		}
	}
    
    public void resetCard()
	{
        m_HostGroupText.setText("");
        // Emptying the list first keeps entries from being added twice when the card is reset more
        // than once.
        m_HostGroupDropDown.removeAllItems();

        // doClick runs actionPerformed as if the user clicked: the text field is enabled, the
        // drop-down disabled, the table cleared and a card change fired.
        m_NameRadioButton.doClick();
        
        // Filled after the mode switch, so the list is rebuilt while the drop-down is disabled;
        // adding the first item selects it and clears the table again.
        populateHostGroupList();
	}

    private void initComponents()
    {
        ButtonGroup nameOrSelectionButtonGroup;

        JPanel entryPanel;

        QuickHelpButton quickHelpButton;
        TextAreaNoFocus explainTextArea;
        GridBagConstraints gridBagConstraints;
        JScrollPane hostsTableScrollPane;
        JLabel associatedHostsLable;
        JPanel bottomSpacerPanel;

        nameOrSelectionButtonGroup = new ButtonGroup();
        // Uses m_HelpBroker, which the constructor sets before calling this method.
        quickHelpButton =
            new QuickHelpButton(
                Resource.getString("DEF_HG_CARD_FAQ_TEXT"),
                Resource.getString("FA_HOSTGROUP"),
                m_HelpBroker);
        explainTextArea = new TextAreaNoFocus();
        entryPanel = new JPanel();
        m_NameRadioButton = new JRadioButton();
        // Zero columns means the width comes from the preferred size set later, not from a column
        // count.
        m_HostGroupText =
            new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);

        m_SelectExistingRadioButton = new JRadioButton();
        m_HostGroupDropDown = new JComboBox();
        associatedHostsLable = new JLabel();
        hostsTableScrollPane = new JScrollPane();
        m_HostsTable =
            new SimpleSortableJTable(
                new String[] {
                    Resource.getString("DEF_HG_CARD_COL_HEAD_A"),
                    Resource.getString("DEF_HG_CARD_COL_HEAD_B")
                });
        bottomSpacerPanel = new JPanel();

        // Each component added to the card at gridx 0 goes into the next row, so the order below
        // is the order of rows on screen; the entry panel is pinned to row 2.
        setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(quickHelpButton, gridBagConstraints);

        explainTextArea.setFont(getFont());
        explainTextArea.setBackground(getBackground());
        explainTextArea.setText(Resource.getString("DEF_HG_CARD_EXPLANATION_TEXT"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        add(explainTextArea, gridBagConstraints);

        entryPanel.setLayout(new GridBagLayout());

        m_NameRadioButton.setMnemonic(
            Resource.getChar("DEF_HG_CARD_NAME_RADIO_MNEMONIC"));
        m_NameRadioButton.setText(Resource.getString("DEF_HG_CARD_NAME_RADIO"));
        m_NameRadioButton.addActionListener(this);
        // Putting both radio buttons in one ButtonGroup means selecting one deselects the other,
        // so exactly one mode is chosen after the first click.
        nameOrSelectionButtonGroup.add(m_NameRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .2;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        entryPanel.add(m_NameRadioButton, gridBagConstraints);

        m_HostGroupText.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 42);
        // Firing after each key release lets the wizard update its buttons as the name is typed,
        // once the field's text already includes the key.
        m_HostGroupText.addKeyListener(
            new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    fireCardChanged();
                }
            });
        entryPanel.add(m_HostGroupText, gridBagConstraints);

        m_SelectExistingRadioButton.setMnemonic(
            Resource.getChar("DEF_HG_CARD_EXISTING_HG_RADIO_MNEMONIC"));
        m_SelectExistingRadioButton.setText(
            Resource.getString("DEF_HG_CARD_EXISTING_HG_RADIO"));
        m_SelectExistingRadioButton.addActionListener(this);
        nameOrSelectionButtonGroup.add(m_SelectExistingRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(24, 6, 3, 6);
        entryPanel.add(m_SelectExistingRadioButton, gridBagConstraints);

        m_HostGroupDropDown.setPreferredSize(new Dimension(250, 25));
        m_HostGroupDropDown.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        // At most six host groups are shown before the drop-down list scrolls.
        m_HostGroupDropDown.setMaximumRowCount(6);
        entryPanel.add(m_HostGroupDropDown, gridBagConstraints);

        associatedHostsLable.setDisplayedMnemonic(
            Resource.getChar("DEF_HG_CARD_ASSOCIATED_LABEL_MNEMONIC"));
        associatedHostsLable.setLabelFor(m_HostsTable);
        associatedHostsLable.setText(
            Resource.getString("DEF_HG_CARD_ASSOCIATED_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        // The label sits in column 1 beside the existing-group radio button, and the table below
        // it takes three rows of that column.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(18, 12, 0, 0);
        entryPanel.add(associatedHostsLable, gridBagConstraints);

        hostsTableScrollPane.setPreferredSize(new Dimension(200, 150));
        m_HostsTable.setBorder(new EtchedBorder());
        // A mouse click will not pull focus to the table, but keyboard focus traversal can still
        // reach it.
        m_HostsTable.setRequestFocusEnabled(false);
        m_HostsTable.setShowHorizontalLines(false);
        m_HostsTable.setShowVerticalLines(false);
        m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // The focus listener selects a first row when the table is reached with nothing selected.
        m_HostsTable.addFocusListener(new HostTableListener(this));
        hostsTableScrollPane.setViewportView(m_HostsTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The table column takes most of the extra width (0.8 against 0.2 for the name column).
        gridBagConstraints.weightx = .8;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        entryPanel.add(hostsTableScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(entryPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The spacer takes all spare vertical space, which keeps the other rows packed at the top
        // of the card.
        add(bottomSpacerPanel, gridBagConstraints);
    }
    
    /**
     * Selects the first row of the hosts table when it gains focus and nothing is selected.
     */
    private static class HostTableListener extends FocusAdapter {
        private final DefineHostGroupCard card;

        private HostTableListener(DefineHostGroupCard card) {
            this.card = card;
        }

        /**
         * Selects the first row only when nothing is selected yet and the model has rows; an empty
         * table, or one that already has a selection, is left unchanged.
         */
        public void focusGained(FocusEvent e)
        {
            if ((card.m_HostsTable.getSelectedRowCount() == 0)
              && (card.m_HostsTable.getModel().getRowCount() > 0))
            {
                card.m_HostsTable.setRowSelectionInterval(0, 0);
            }
        }
    }
}
