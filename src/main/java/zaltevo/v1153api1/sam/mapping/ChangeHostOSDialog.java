/*
 * Lets the user change the operating system type of one host. The constructor builds the layout
 * first; loadOSList then fills the combo and preselects the host's current type, the array default
 * or a placeholder. OK is enabled only when the choice differs from the starting type. On OK,
 * changeHostOS sends the selected type index to the facade through a BackgroundTaskAdapter and
 * calls onCancel however that task ends.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class ChangeHostOSDialog extends HostMenuOptionsDialog 
{
	
    private HostInfo m_LocalHostInfo;
    private WorkaroundEditableJComboBox m_HostTypeCombo;
    /**
     * The array's index for the host's current type, or -1 when no match is found.
     */
    private int m_StartingHostTypeIndex = -1;

    /**
     * constructor
     * @param owner
     * @param facade
     * @param help
     * @param hostInfo
     */
    public ChangeHostOSDialog(Window owner, StorageArrayFacade facade, HelpBroker help, HostInfo hostInfo)
    {
        super(owner, facade, help);
        m_LocalHostInfo = hostInfo;
        // Order matters: buildDialog creates the combo and attaches m_ItemListener, which
        // loadOSList may remove, and the size is taken only after the list is filled.
        buildDialog();
        enableHelp("GUID-60AA955B-1F57-4308-B4C3-CD25054B4983");
        loadOSList();
        setSize(getPreferredSize());
    }

    protected void onOK()
    {
        changeHostOS();
    }

    protected void enableDisableButtonsOnPanel()
    {
    	// The comparison is between array indexes, so reselecting the starting type disables OK
    	// again.
    	if (m_StartingHostTypeIndex == ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex())
            m_OkButton.setEnabled(false);
        else
            m_OkButton.setEnabled(true);
    }

    /**
     * loads a list of operating system types for the available host types
     */
    private void loadOSList()
    {
        int osTypeSortedIndex = -1;

        boolean canMixIBMi = MappingUtil.isIBMiCompliable(m_SAInfo, m_LocalHostInfo);
        HostValuesIndex startHostValuesIndex = null;
        // Get a list of HostTypes for this array
        HostValuesIndex[] hostValuesIndexes = m_SAInfo.getHostValuesIndexes();
        // The display entry for the host's stored type index is matched by name against the
        // array's list, and that list entry's own index becomes the starting index. For example,
        // if the name matches the list entry whose getIndex() is 7, m_StartingHostTypeIndex
        // becomes 7.
        startHostValuesIndex = m_SAInfo.getHostValuesByIndexForDisplay(m_LocalHostInfo.getHostTypeIndex());
        if(startHostValuesIndex != null)
        {
        	for(int count = 0; count < hostValuesIndexes.length; count++)
        	{
        		if(hostValuesIndexes[count].getHostTypeName().equals(startHostValuesIndex.getHostTypeName()))
        		{
        			m_StartingHostTypeIndex = hostValuesIndexes[count].getIndex();
        			break;
        		}
        	}
        }
        
        // Clears any earlier items so the list is rebuilt from scratch.
        if (m_HostTypeCombo.getItemCount() != 0)
            m_HostTypeCombo.removeAllItems();

        // With no known current type, a placeholder goes at position 0, and m_ItemListener is
        // swapped for a listener that enables OK only when an entry after the placeholder is
        // chosen.
        if (m_StartingHostTypeIndex == -1)
        {
            m_HostTypeCombo.removeItemListener(m_ItemListener);
            m_HostTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));
            m_HostTypeCombo.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    if (m_HostTypeCombo.getSelectedIndex() > 0)
                        m_OkButton.setEnabled(true);
                    else
                        m_OkButton.setEnabled(false);
                }
            });
        }

        for (int count = 0; count < hostValuesIndexes.length; count++)
        {
        	// host types with restrictedLun0 set (IBM i) are only listed
        	// when the host can mix IBM i
        	if(canMixIBMi || !hostValuesIndexes[count].getHostSpecificValues().getRestrictedLun0())
        	{
	            m_HostTypeCombo.addItem(hostValuesIndexes[count]);
	
	            // Records the combo position, not the array position, because the placeholder and
	            // filtered-out types shift entries. For example, with list entries indexed 0, 1
	            // and 2, entry 0 filtered out and a starting index of 2, the combo holds entries 1
	            // and 2, and osTypeSortedIndex becomes 1.
	            if (m_StartingHostTypeIndex == hostValuesIndexes[count].getIndex())
	                osTypeSortedIndex = m_HostTypeCombo.getItemCount() - 1;
        	}
        }

        // The fallback applies when the current type was not matched or was filtered out; if the
        // array has no default, position 0 is selected with OK disabled.
        if (osTypeSortedIndex > -1)
            m_HostTypeCombo.setSelectedIndex(osTypeSortedIndex);
        else
        {
            // default operating system type setting for array
            if (m_SAInfo.getDefaultHostValue() != null)
            {
                m_HostTypeCombo.setSelectedItem(m_SAInfo.getDefaultHostValue());
            }
            else
            {
                m_OkButton.setEnabled(false);
                m_HostTypeCombo.setSelectedIndex(0);
            }

            Trace.println(79, Level.INFO, "Change Host OS, Host Type for host port");
        }
    }

    /**
     * responsible for modifying the operating system type for the selected host
     */
    private void changeHostOS()
    {
        // All three outcomes, a cancelled password prompt, an exception or success, end in
        // onCancel, so every path leaves the dialog the same way.
        new BackgroundTaskAdapter(this) 
        {
            public void passwordCancel()
            {
                ChangeHostOSDialog.this.onCancel();
            }

            public void handleException(Exception e)
            {
                ChangeHostOSDialog.this.onCancel();
            }


            public void success()
            {
                ChangeHostOSDialog.this.onCancel();
            }


            public void performOp() throws Exception
            {
                // The selection is read when the operation runs, not when OK is pressed.
                int hostTypeIndex = ((HostValuesIndex)ChangeHostOSDialog.this.m_HostTypeCombo.getSelectedItem()).getIndex();
                ChangeHostOSDialog.this.m_Facade.setHostType(ChangeHostOSDialog.this.m_LocalHostInfo, hostTypeIndex);
            }
        }
        .start();
    }

    /**
     * method responsible for building the change operating system dialog
     */
    private void buildDialog()
    {
        JLabel selectedHostLabel = new JLabel(); 
        Object[] hostName = new Object[1];
        JPanel dialogPanel = new JPanel();

        setTitle(Resource.getString("CHANGE_HOST_OS_TITLE"));

        m_HostTypeCombo = new WorkaroundEditableJComboBox();

        // selected host text
        hostName[0] = m_LocalHostInfo.getHostLabel();
        // MessageFormat puts the host label in place of argument 0 in the SELECTED_HOST text.
        selectedHostLabel.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), hostName));

        dialogPanel.setLayout(new GridBagLayout());
        // One constraints object is reused for all three rows, so settings from an earlier row,
        // such as gridwidth and gridheight, carry over unless they are changed.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();


        // host selection text
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridheight = 1;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the host text ends its row.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;

        dialogPanel.add(selectedHostLabel, gridBagConstraints);

        // set up combo box for change operating system dialog
        WorkaroundJLabel comboLabel = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_OS_LABEL"));
        comboLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_OS_LABEL_MNEMONIC"));
        comboLabel.setLabelFor(m_HostTypeCombo);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The HORIZONTAL fill set here also applies to the combo row below.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
        dialogPanel.add(comboLabel, gridBagConstraints);

        // operating system combo box
        m_HostTypeCombo.setBorder(new EtchedBorder());
        m_HostTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_HostTypeCombo.setMaximumRowCount(6);
        // Attached here, before loadOSList runs, because loadOSList may replace this listener.
        m_HostTypeCombo.addItemListener(m_ItemListener);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        // The 90-pixel right inset keeps the stretched combo short of the right edge.
        gridBagConstraints.insets = new Insets(3, 6, 3, 90);
        dialogPanel.add(m_HostTypeCombo, gridBagConstraints);

        setDefaultButton(0);
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);

        m_DialogPanel.add(dialogPanel, BorderLayout.CENTER);
        setInitialFocusTo(m_HostTypeCombo);
    }
}
