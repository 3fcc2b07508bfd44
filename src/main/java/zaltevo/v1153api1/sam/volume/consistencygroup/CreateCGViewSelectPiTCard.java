/*
 * A wizard card lets the user base a consistency-group view either on an existing
 * consistency-group PiT, chosen from a table, or on a new PiT, chosen with a radio button.
 * initComponents filters and sorts the group's PiTs into the table, wires the radio and selection
 * listeners, lays out the panel and preselects the first row when one exists. Radio clicks and row
 * selections write the existing-PiT flag, the PiT sequence number and the matching PiT infos into
 * the shared wizard data model. They also switch the wizard's Next/Finish button, which
 * isDataAvailable and isDataValid re-evaluate on demand.
 */
package zaltevo.v1153api1.sam.volume.consistencygroup;

import zaltevo.v1153api1.sam.configuration.CGPitTableModel;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;

import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wizard card for selecting the PiT.
 */
public class CreateCGViewSelectPiTCard extends AbstractContentCard implements ListSelectionListener
{

    /**
     * The table viewport is sized from this and ROW_HEIGHT: 6 rows times 20 pixels gives a 120
     * pixel tall view before scrolling starts.
     */
    private static final int VISIBLE_ROW_COUNT = 6;
    /**
     * Used as the preferred width of the table scroll pane, with minimum and maximum pinned to the
     * preferred size, so the pane stays 680 pixels wide.
     */
    private static final int PANEL_WIDTH = 680;
    private static final int ROW_HEIGHT = 20;

    /**
     * Supplies both the table rows and the full set of PiTs and members that
     * setPitSequenceAndPitInfosInModel scans.
     */
    private PITConsistencyGroupInfo m_CGPitInfo;
    /**
     * The wizard's Next/Finish button; this card only toggles its enabled state.
     */
    private JButton m_NextButton;
    private ObjectJTable m_CGPitTable;
    private CGPitTableModel m_CGPitTableModel;
    private JRadioButton m_ExistingPitRadio = new JRadioButton();
    private JRadioButton m_NewPitRadio = new JRadioButton();
    /**
     * Shared wizard state that this card writes the user's choice into.
     */
    private CreateCGViewWizard.CreateCGViewDataModel m_ViewDataModel;

    public CreateCGViewSelectPiTCard(PITConsistencyGroupInfo pitCGInfo, StorageArrayFacade facade,
        HelpBroker helpBroker, CreateCGViewWizard.CreateCGViewDataModel dataModel, JButton nextFinishButton)
    {
        m_CGPitInfo = pitCGInfo;
        m_ViewDataModel = dataModel;
        m_NextButton = nextFinishButton;
        initComponents();
    }

    private void initComponents()
    {
        JLabel graphicsLabel = new JLabel();
        JLabel createLabel = new JLabel();
        JLabel existingPitLabel = new JLabel();
        JLabel newPitLabel = new JLabel();
        JPanel viewMainPanel = new JPanel();
        ButtonGroup radioGroup = new ButtonGroup();
        Object arg = new Object();
        JScrollPane tableScrollPane = new JScrollPane();
        // Holds only the PiTs that pass the status filter; its size later decides which radio
        // starts selected.
        List<ConsistencyGroupPITInfo> pitList = new ArrayList<ConsistencyGroupPITInfo>();

        graphicsLabel.setIcon(Resource.getIcon("CREATE_CG_VIEW_ICON"));
        createLabel.setText(Resource.getString("CREATE_LABEL"));

        arg = m_CGPitInfo.getUserAssignedLabel();
        // Fills the resource pattern with the group's user-assigned label.
        existingPitLabel.setText(MessageFormat.format(Resource.getString("EXIST_CG_PIT_LABEL"), arg));
        existingPitLabel.setDisplayedMnemonic(Resource.getChar("EXIST_CG_PIT_LABEL_MNEMONIC"));

        m_ExistingPitRadio.setText(Resource.getString("EXISTING_RADIO_BUTTON"));
        m_ExistingPitRadio.setMnemonic(Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));

        m_NewPitRadio.setText(Resource.getString("NEW_CG_PIT_RADIO_BUTTON"));
        m_NewPitRadio.setMnemonic(Resource.getChar("NEW_CG_PIT_RADIO_BUTTON_MNEMONIC"));

        // The ButtonGroup keeps the two radios mutually exclusive, so exactly one branch of the
        // radio checks below applies once either is selected.
        radioGroup.add(m_ExistingPitRadio);
        radioGroup.add(m_NewPitRadio);

        // Skip CG PiTs in status 2 or 3
        for (ConsistencyGroupPITInfo cgPit : m_CGPitInfo.getAssociatedConsistencyGroupPITInfos())
        {
            if (cgPit.getStatus() != 2 && cgPit.getStatus() != 3)
            {
                pitList.add(cgPit);
            }
        }
        // Sorting by the natural ordering of ConsistencyGroupPITInfo and then reversing gives
        // descending order, so pitList.get(0) is the greatest element. For example, elements
        // ordering as 1, 2, 3 end up as 3, 2, 1.
        Collections.sort(pitList);
        Collections.reverse(pitList);
        m_CGPitTableModel = new CGPitTableModel(pitList);
        m_CGPitTable = new ObjectJTable(m_CGPitTableModel);
        m_CGPitTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // Registering this card means valueChanged runs for user clicks and also for the
        // programmatic preselection further down.
        m_CGPitTable.getSelectionModel().addListSelectionListener(this);
        m_CGPitTable.setRowSelectionAllowed(true);
        m_CGPitTable.setAutoCreateRowSorter(true);
        m_CGPitTable.setRowHeight(ROW_HEIGHT);

        // Renderers are attached by model column index, so they stay on the right columns even if
        // the user reorders the columns in the view.
        m_CGPitTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());
        m_CGPitTable.getColumnForModelIndex(0).setCellRenderer(new NumericCellRenderer());
        m_CGPitTable.getColumnForModelIndex(2).setCellRenderer(new SystemStringCellRenderer());

        tableScrollPane.setViewportView(m_CGPitTable);

        // The width follows the table's own preferred width, and the height is 20 times 6, which
        // is 120 pixels.
        m_CGPitTable.setPreferredScrollableViewportSize(new Dimension(m_CGPitTable.getPreferredSize().width,
            m_CGPitTable.getRowHeight() * VISIBLE_ROW_COUNT));

        // Choosing an existing PiT re-enables the table, and Next turns on only when exactly one
        // row is already selected.
        m_ExistingPitRadio.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    if (m_ExistingPitRadio.isSelected())
                    {
                        m_ViewDataModel.setExistingPit(true);

                        if (m_CGPitTable.getSelectedRowCount() == 1)
                        {
                            m_NextButton.setEnabled(true);
                        }
                        else
                        {
                            m_NextButton.setEnabled(false);
                        }
                        m_CGPitTable.setEnabled(true);
                    }
                }
            });

        // Choosing a new PiT needs no table row, so Next is enabled straight away and the table is
        // greyed out.
        m_NewPitRadio.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    if (m_NewPitRadio.isSelected())
                    {
                        m_ViewDataModel.setExistingPit(false);
                        m_NextButton.setEnabled(true);
                        m_CGPitTable.setEnabled(false);
                    }
                }
            });

        // No new PiT can be created once the group holds 32 PiTs
        if (m_CGPitInfo.getAssociatedConsistencyGroupPITInfos().length == 32)
        {
            newPitLabel.setText(Resource.getString("NEW_PIT_LABEL"));
            newPitLabel.setEnabled(false);
            m_NewPitRadio.setEnabled(false);
        }

        GroupLayout selectPitPanel = new GroupLayout(viewMainPanel);
        viewMainPanel.setLayout(selectPitPanel);
        // The icon sits on the left and a column of labels and radios sits on the right. The two
        // INDENT gaps push the existing-PiT label and the table in under the existing-PiT radio.
        selectPitPanel.setHorizontalGroup(selectPitPanel.createParallelGroup().addGroup(
            selectPitPanel.createSequentialGroup().addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        selectPitPanel.createParallelGroup().addComponent(createLabel).addComponent(m_ExistingPitRadio).addGroup(
                            selectPitPanel.createSequentialGroup().addPreferredGap(m_ExistingPitRadio, tableScrollPane,
                                LayoutStyle.ComponentPlacement.INDENT).addPreferredGap(m_ExistingPitRadio, tableScrollPane,
                                    LayoutStyle.ComponentPlacement.INDENT).addGroup(
                                        selectPitPanel.createParallelGroup().addComponent(existingPitLabel).addComponent(
                                            tableScrollPane, GroupLayout.PREFERRED_SIZE, PANEL_WIDTH,
                                            GroupLayout.PREFERRED_SIZE))).addComponent(m_NewPitRadio).addComponent(newPitLabel))));
        selectPitPanel.setVerticalGroup(selectPitPanel.createSequentialGroup().addGroup(
            selectPitPanel.createParallelGroup().addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(
                    selectPitPanel.createSequentialGroup().addComponent(createLabel).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED).addComponent(m_ExistingPitRadio).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(existingPitLabel).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(tableScrollPane,
                                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_NewPitRadio).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(newPitLabel).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED))));
        // The outer layout only holds viewMainPanel at its preferred size, trailing-aligned
        // horizontally.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            GroupLayout.Alignment.TRAILING,
            layout.createSequentialGroup().addComponent(viewMainPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addComponent(viewMainPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Next starts disabled; afterwards only the listeners and isDataAvailable change it.
        m_NextButton.setEnabled(false);

        if (pitList.size() > 0)
        {
            m_ExistingPitRadio.setEnabled(true);
            // The radio is selected before the row, so the valueChanged call triggered by the row
            // selection already sees the existing-PiT branch. setSelected fires no ActionEvent, so
            // the model flag is set by hand.
            m_ExistingPitRadio.setSelected(true);
            m_ViewDataModel.setExistingPit(true);
            Object[] obj = new Object[1];
            // The first element of the descending list becomes the preselected row.
            obj[0] = pitList.get(0);
            m_CGPitTable.setSelectedObjects(obj);
            // Fills the model for the preselected PiT; this needs the table selection made just
            // above.
            setPitSequenceAndPitInfosInModel();
        }
        else
        {
            // With no eligible PiT, only the new-PiT option is left, so the existing-PiT radio is
            // disabled.
            m_NewPitRadio.setSelected(true);
            m_ViewDataModel.setExistingPit(false);
            m_ExistingPitRadio.setEnabled(false);
        }
    }

    /**
     * @return The selected CG Pit Info object.
     */
    public ConsistencyGroupPITInfo getSelectedCGPit()
    {
        // Returns the first selected object, or null when nothing is selected; single-selection
        // mode allows at most one.
        Object[] obj = null;
        obj = m_CGPitTable.getSelectedObjects();
        ConsistencyGroupPITInfo pitInfo = null;
        if (obj != null && obj.length > 0)
        {
            pitInfo = (ConsistencyGroupPITInfo)obj[0];
        }
        return pitInfo;
    }

    /**
     * The method to handle the events of selecting the object.
     */
    @Override
    public void valueChanged(ListSelectionEvent event)
    {
        getSelectedCGPit();

        // isDataAvailable sets Next from the current choice. The branches below set it again, and
        // with exactly one row they also refresh the model.
        isDataAvailable();
        if (m_ExistingPitRadio.isSelected())
        {
            if (m_CGPitTable.getSelectedRowCount() == 1)
            {
                m_NextButton.setEnabled(true);
                // The model is refreshed only on a single selected row; when the selection is
                // cleared, the previously stored sequence number and PiT infos stay in the model.
                setPitSequenceAndPitInfosInModel();
            }
            else
            {
                m_NextButton.setEnabled(false);
            }
        }
        else if (m_NewPitRadio.isSelected())
        {
            m_NextButton.setEnabled(true);
        }
    }

    /**
     * Requires a selected row whose CG PiT has at least one associated PiT. The sequence number is
     * read from the first associated PiT and used to gather matching PiTs across every CG PiT of
     * the group, including filtered ones. For example, with members A and B and sequence-5 PiTs on
     * volumes A, B and C, only the A and B PiTs are stored.
     */
    private void setPitSequenceAndPitInfosInModel()
    {
        ArrayList<PITInfo> pitInfos = new ArrayList<PITInfo>();
        ArrayList<PITInfo> selectedPitInfos = new ArrayList<PITInfo>();

        // Index 0 is read without a length check, so an empty associated array throws here.
        m_ViewDataModel.setPitSequenceNumber(this.getSelectedCGPit().getAssociatedPITInfos()[0].getPitSequenceNumber());

        // Build the list of all PiT objects within this Consistency Group
        // having a matching sequence number.
        for (int i = 0; i < m_CGPitInfo.getAssociatedConsistencyGroupPITInfos().length; i++)
        {
            for (int j = 0; j < m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos().length; j++)
            {
                if (m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j].getPitSequenceNumber() == m_ViewDataModel.getPitSequenceNumber())
                {
                    pitInfos.add(m_CGPitInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j]);
                }
            }
        }

        // Filter this list, only adding to selectedPitInfos those PiT objects
        // whose base volume is a member of the Consistency Group.
        for (int i = 0; i < pitInfos.size(); i++)
        {
            for (int j = 0; j < m_CGPitInfo.getAssociatedConsistencyGroupMemberInfos().length; j++)
            {
                // Keeps a PiT only when its base volume equals one of the group's member infos.
                if (pitInfos.get(i).getBaseVolumeInfo().equals(m_CGPitInfo.getAssociatedConsistencyGroupMemberInfos()[j]))
                {
                    selectedPitInfos.add(pitInfos.get(i));
                }
            }
        }

        // Store the filtered list in the CreateCGViewDataModel.
        PITInfo[] selectedinfo = new PITInfo[selectedPitInfos.size()];
        // Copies the filtered list into an array of the same length, keeping its order.
        for (int i = 0; selectedPitInfos != null && i < selectedPitInfos.size(); i++)
        {
            selectedinfo[i] = selectedPitInfos.get(i);
        }
        m_ViewDataModel.setPitInfos(selectedinfo);
    }

    /**
     * @return True/False whether the data in the card is valid.
     */
    @Override
    public boolean isDataValid()
    {
        // Delegates to isDataAvailable, so validating the card also updates the Next button as a
        // side effect.
        boolean isDataValid = false;

        if (isDataAvailable())
        {
            isDataValid = true;
        }

        return isDataValid;
    }

    /**
     * Enables the next button according to the current choice.
     *
     * @return true if a new PiT is chosen or exactly one existing PiT is selected.
     */
    public boolean isDataAvailable()
    {
        // True for an existing PiT with exactly one selected row, or for a new PiT; it is false
        // when neither radio is selected or no row is chosen. The same value drives the Next
        // button.
        boolean isDataAvailable = false;
        if (m_ExistingPitRadio.isSelected())
        {
            if (m_CGPitTable.getSelectedRowCount() == 1)
            {
                isDataAvailable = true;
            }
        }
        else if (m_NewPitRadio.isSelected())
        {
            isDataAvailable = true;
        }
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

}
