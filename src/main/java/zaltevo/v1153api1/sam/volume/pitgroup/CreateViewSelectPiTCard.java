/*
 * Shows a wizard card where the user either picks an existing point-in-time image of the volume or
 * picks a PiT group for a new one, chosen with two linked radio buttons. The constructor copies
 * the group list and calls initComponents, which builds both tables, selects their first rows, and
 * pushes the first choices into the shared CreateViewDataModel. After that, every selection change
 * in either table reaches valueChanged. valueChanged copies both current selections into the data
 * model again and enables the Next button only when the table for the active radio has exactly one
 * selected row. isDataValid applies the same one-row rule when the wizard asks whether the card is
 * complete.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import zaltevo.v1153api1.symbol.PITStatus;

/**
 * Acts as the ListSelectionListener for both tables' selection models, so a row change in either
 * table is handled by valueChanged.
 */
public class CreateViewSelectPiTCard extends AbstractContentCard implements ListSelectionListener
{
    /**
     * Sets each table's viewport height as row height times this count: a 16-pixel row height
     * gives a 96-pixel tall scroll area.
     */
    private static final int VISIBLE_ROW_COUNT = 6;
    private VolumeInfo m_VolumeInfo;
    private javax.help.HelpBroker m_HelpBroker;
    private JButton m_NextButton;
    private PiTGroupTableModel m_PitGroupTableModel;
    private ObjectJTable m_PitGroupTable;
    private ObjectJTable m_PitTable;
    private PiTImageTableModel m_PitTableModel;
    private JRadioButton m_ExistingPitRadio = new JRadioButton();
    private JRadioButton m_NewPitRadio = new JRadioButton();
    private CreateViewWizard.CreateViewDataModel m_ViewDataModel;
    /**
     * Held as a copy-on-write list so createPitGroupTable can remove entries inside a for-each
     * loop; iteration walks a snapshot, so no ConcurrentModificationException occurs.
     */
    private List<PITGroupInfo>           m_PitGroupList;
    /**
     * Stores the caller's list by reference and hands it unchanged to the group table model
     * alongside the filtered group list.
     */
    private List<Long> m_AvailableCapacityList;
    private StorageArrayFacade m_Facade;

    /**
     * Constructor for the CreateViewSelectPiTCard object
     *
     * @param volumeInfo
     * @param dataModel
     */
    public CreateViewSelectPiTCard(StorageArrayFacade facade,
                                   VolumeInfo volumeInfo, javax.help.HelpBroker helpBroker,
                                   CreateViewWizard.CreateViewDataModel dataModel,
                                   JButton nextFinishButton, List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList)
    {
        m_Facade = facade;
        m_VolumeInfo = volumeInfo;
        m_HelpBroker = helpBroker;
        m_ViewDataModel = dataModel;
        m_NextButton = nextFinishButton;
        // Copying into a new list keeps the removals in createPitGroupTable from changing the list
        // the caller passed in.
        m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
        m_PitGroupList.addAll(pitGrpInfoList);
        m_AvailableCapacityList = availableCapacityList;
        // Must run last, because it reads every field assigned above.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        JLabel graphicsLabel = new JLabel();
        JLabel noteTextArea = new JLabel(Resource.getString("NOTE_TEXT_AREA"));
        JLabel createLabel = new JLabel();
        JLabel existingPitLabel = new JLabel();
        JLabel existingPGLabel = new JLabel();
        JPanel viewMainPanel = new JPanel();
        ButtonGroup radioGroup = new ButtonGroup();
        Object arg = new Object();

        QuickHelpButton faq = new QuickHelpButton(
                Resource.getString("FAQ_CREATE_VIEW"),
                "GUID-CE1C25DD-421C-4FAF-9B35-82416A651EC3", m_HelpBroker);

        graphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_VIEW_ICON"));
        noteTextArea.setText(Resource.getString("NOTE_TEXT_AREA"));
        createLabel.setText(Resource.getString("CREATE_LABEL"));
        // The volume's user label fills the {0} placeholder in both table label patterns below.
        arg = m_VolumeInfo.getUserAssignedLabel();
        existingPitLabel.setText(MessageFormat.format(
                Resource.getString("EXIST_PIT_LABEL_FOR_VOLUME"), arg));
        existingPitLabel.setDisplayedMnemonic(
                Resource.getChar("EXIST_PIT_LABEL_MNEMONIC"));
        existingPGLabel.setText(MessageFormat.format(
                Resource.getString("EXIST_PIT_GROUP_LABEL_FOR_VOLUME"), arg));
        existingPGLabel.setDisplayedMnemonic(
                Resource.getChar("EXIST_PIT_GROUP_LABEL_MNEMONIC"));
        m_ExistingPitRadio.setText(Resource.getString("EXISTING_RADIO_BUTTON"));
        m_ExistingPitRadio.setMnemonic(
                Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));

        m_NewPitRadio.setText(Resource.getString("NEW_RADIO_BUTTON"));
        m_NewPitRadio.setMnemonic(
                Resource.getChar("NEW_RADIO_BUTTON_MNEMONIC"));

        radioGroup.add(m_ExistingPitRadio);
        radioGroup.add(m_NewPitRadio);

        // Each create method selects row 0 before this card is added as a listener, so that first
        // selection does not call valueChanged. If it did, valueChanged would read m_PitGroupTable
        // before the group table exists.
        m_PitTable = createPitTable();
        m_PitTable.getSelectionModel().addListSelectionListener(this);
        m_PitGroupTable = createPitGroupTable();
        m_PitGroupTable.getSelectionModel().addListSelectionListener(this);
        existingPitLabel.setLabelFor(m_PitTable);
        existingPGLabel.setLabelFor(m_PitGroupTable);

        JScrollPane pitTable = new JScrollPane(m_PitTable);
        JScrollPane pitGroupTable = new JScrollPane(m_PitGroupTable);

        // Seeds the data model with the first available PiT, or with null when the PiT table is
        // empty.
        getSelectedPit();

        // The list has already lost its copy-based groups here, so this check can fail even when
        // the caller passed groups; the model's group is then left unset.
        if (m_PitGroupList != null && m_PitGroupList.size() > 0) {
            getSelectedPitGroup();
        }

        // Rebuilds the filtered PiT list to choose the starting mode. Existing-PiT mode is used
        // when any usable PiT exists; otherwise the Existing radio is disabled and group mode is
        // forced. setExistingPit is not called in the else branch.
        if (getAvailablePitList().size() > 0) {
            m_ExistingPitRadio.setSelected(true);
            m_PitTable.setEnabled(true);
            m_PitGroupTable.setEnabled(false);
            m_PitGroupTable.clearSelection();
            m_ViewDataModel.setExistingPit(true);
        } else {
            m_ExistingPitRadio.setEnabled(false);
            m_NewPitRadio.setSelected(true);
            m_PitTable.setEnabled(false);
            m_PitGroupTable.setEnabled(true);
            m_PitTable.clearSelection();
        }

        // The Existing radio is enabled only when the PiT table had rows at construction, so row 0
        // exists for setRowSelectionInterval. That reselection fires valueChanged, which
        // recomputes the Next button from the new selection.
        m_ExistingPitRadio.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                if (m_ExistingPitRadio.isSelected()) {
                    m_ViewDataModel.setExistingPit(true);

                    if (m_PitTable.getSelectedRowCount() == 1) {
                        m_NextButton.setEnabled(true);
                    } else {
                        m_NextButton.setEnabled(false);
                    }

                    m_PitGroupTable.setEnabled(false);
                    m_PitGroupTable.clearSelection();
                    m_PitTable.setEnabled(true);
                    m_PitTable.setRowSelectionInterval(0, 0);
                }
            }
        });

        // The group list may be empty after copy-based groups are removed, so row 0 is selected
        // only when the table has rows. Clearing the PiT table fires valueChanged, which sets the
        // model's PiT to null.
        m_NewPitRadio.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                if (m_NewPitRadio.isSelected()) {
                    m_ViewDataModel.setExistingPit(false);

                    if (m_PitGroupTable.getSelectedRowCount() == 1) {
                        m_NextButton.setEnabled(true);
                    } else {
                        m_NextButton.setEnabled(false);
                    }

                    m_PitTable.setEnabled(false);
                    m_PitTable.clearSelection();
                    m_PitGroupTable.setEnabled(true);
                    if (m_PitGroupTable.getRowCount() > 0) {
                        m_PitGroupTable.setRowSelectionInterval(0, 0);
                    }
                }
            }
        });

        GroupLayout selectPitPanel = new GroupLayout(viewMainPanel);
        viewMainPanel.setLayout(selectPitPanel);
        selectPitPanel.setHorizontalGroup(
            selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPitPanel.createSequentialGroup()
                .addComponent(graphicsLabel)
                .addGap(12, 12, 12)
                .addGroup(selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(faq)
                    .addComponent(noteTextArea)
                    .addComponent(createLabel)
                    .addComponent(m_ExistingPitRadio)
                    .addGroup(selectPitPanel.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(existingPitLabel)
                            .addComponent(pitTable)))
                    .addComponent(m_NewPitRadio)
                    .addGroup(selectPitPanel.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(existingPGLabel)
                            .addComponent(pitGroupTable))))));
        selectPitPanel.setVerticalGroup(
            selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectPitPanel.createSequentialGroup()
                .addGroup(selectPitPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(graphicsLabel)
                    .addGroup(selectPitPanel.createSequentialGroup()
                        .addComponent(faq)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(noteTextArea)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(createLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_ExistingPitRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(existingPitLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pitTable)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_NewPitRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(existingPGLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pitGroupTable)))));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                    .addComponent(viewMainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(viewMainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)));

    }

    /**
     * Filters the group list, wraps it in a sortable single-selection table and preselects the
     * first row so a default group exists.
     */
    private ObjectJTable createPitGroupTable()
    {
        m_PitGroupTableModel = new PiTGroupTableModel();

        //Remove CopyBased (Linked) Pit Groups from the list
        for (PITGroupInfo pitGrpInfo: m_PitGroupList) {
            if (pitGrpInfo.isPitBasedVolumeCopy()) {
                m_PitGroupList.remove(pitGrpInfo);
            }
        }

        m_PitGroupTableModel.setObjectList(m_PitGroupList,m_AvailableCapacityList);
        m_PitGroupTable = new ObjectJTable(m_PitGroupTableModel);
        m_PitGroupTable.setAutoCreateRowSorter(true);
        m_PitGroupTable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

        // No column has been sorted yet at this point, so view row 0 is model row 0, the first
        // remaining group.
        if (m_PitGroupList.size() > 0) {
            m_PitGroupTable.setRowSelectionInterval(0, 0);
        }

        m_PitGroupTable.setTableRowAndColumnSizes();
        m_PitGroupTable
                .setPreferredScrollableViewportSize(new Dimension(
                m_PitGroupTable.getPreferredSize().width,
                m_PitGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_PitGroupTable;
    }

    /**
     * Builds the PiTs a view can be created on, in reverse of PITInfo's natural order, so the
     * table opens with the item that sorts last as row 0.
     */
    private List<PITInfo> getAvailablePitList()
    {

        List<PITInfo> pitList = new ArrayList<PITInfo>();
        PITInfo[] associatedPITGroupInfos = m_VolumeInfo.getAssociatedPITInfos();
        // Sorts the returned array in place using PITInfo's natural ordering. Because of the
        // reverse below, sorted [A, B, C] ends up as [C, B, A] when all three pass the filter.
        Arrays.sort(associatedPITGroupInfos);
        for (PITInfo pitInfo : associatedPITGroupInfos) {
            // skip pits with status 3 or 2
            // and pits already at max views
            if (pitInfo.getStatus().getValue() != PITStatus.PIT_STATUS_PURGED
                && pitInfo.getStatus().getValue() != PITStatus.PIT_STATUS_FAILED
                && pitInfo.getAssociatedPITViewInfos().length < PiTUtils
                    .getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo())
                //filter out copy-based pits too.
                && pitInfo.isPitBasedVolumeCopy() != true) {
                    pitList.add(pitInfo);
            }
        }
        // Reversing one or zero items would change nothing, so only longer lists are reversed.
        if (pitList.size() > 1) {
            Collections.reverse(pitList);
        }

        return pitList;
    }

    /**
     * Builds the sortable single-selection PiT table from the filtered list, preselects row 0 when
     * present, and attaches renderers to the first two model columns.
     */
    private ObjectJTable createPitTable()
    {
        List<PITInfo> pitList = getAvailablePitList();
        m_PitTableModel = new PiTImageTableModel(pitList);
        m_PitTable = new ObjectJTable(m_PitTableModel);
        m_PitTable.setAutoCreateRowSorter(true);
        m_PitTable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

        if (pitList.size() > 0) {
            m_PitTable.setRowSelectionInterval(0, 0);
        }

        // Create the PiT Sequence column
        TableColumn column = m_PitTable.getColumnForModelIndex(0);
        column.setCellRenderer(new NumericCellRenderer());

        // Create the PiT Status column
        column = m_PitTable.getColumnForModelIndex(1);
        column.setCellRenderer(new StatusCellRenderer());

        m_PitTable.setTableRowAndColumnSizes();
        // The width comes from the table's preferred width, and the height shows VISIBLE_ROW_COUNT
        // rows before scrolling.
        m_PitTable
                .setPreferredScrollableViewportSize(new Dimension(
                        m_PitTable.getPreferredSize().width,
                        m_PitTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_PitTable;
    }

    /**
     * Takes the first selected object and writes it to the data model even when nothing is
     * selected. In that case the model's PiT becomes null, which is how clearing the table clears
     * the choice.
     */
    public PITInfo getSelectedPit()
    {
        Object[] obj = null;
        PITInfo pitInfo = null;
        obj = m_PitTable.getSelectedObjects();
        if (obj.length > 0) {
            pitInfo = (PITInfo) obj[0];
        }
        m_ViewDataModel.setPitInfo(pitInfo);
        return pitInfo;
    }

    /**
     * Same as getSelectedPit for the group table, with an added null check on the selected-object
     * array; an empty selection stores null in the model.
     */
    public PITGroupInfo getSelectedPitGroup()
    {
        Object[] obj = null;
        PITGroupInfo pitGroupInfo = null;
        obj = m_PitGroupTable.getSelectedObjects();
        if (obj != null && obj.length > 0) {
            pitGroupInfo = (PITGroupInfo) obj[0];
        }
        m_ViewDataModel.setPitGroupInfo(pitGroupInfo);
        return pitGroupInfo;
    }

    /**
     * Both getters run on every event, so the data model always mirrors both tables. The table
     * that was just cleared by a radio switch therefore sets its model field to null.
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        getSelectedPit();
        getSelectedPitGroup();
        isDataAvailable();

        // Applies the same rule as isDataAvailable: Next is enabled only when the active radio's
        // table has exactly one selected row. When neither radio is selected, the button is left
        // as it is.
        if (m_ExistingPitRadio.isSelected()) {
            if (m_PitTable.getSelectedRowCount() == 1) {
                    m_NextButton.setEnabled(true);
            } else {
                    m_NextButton.setEnabled(false);
            }
        } else if (m_NewPitRadio.isSelected()) {
            if (m_PitGroupTable.getSelectedRowCount() == 1) {
                 m_NextButton.setEnabled(true);
            } else {
                 m_NextButton.setEnabled(false);
            }
        }
    }

    /**
     * Treats the card as valid exactly when isDataAvailable returns true.
     */
    @Override
    public boolean isDataValid()
    {
        // Assume data is invalid until we prove otherwise
        boolean isDataValid = false;
        if (isDataAvailable()) {
            isDataValid = true;
        }
        return isDataValid;
    }
    
    /**
     * In single-selection mode the row count is 0 or 1, so this returns true only when the active
     * radio's table has a selected row. It returns false when neither radio is selected.
     */
    public boolean isDataAvailable()
    {
        // Assume data is not available until we prove otherwise
        boolean isDataAvailable = false;

        if (m_ExistingPitRadio.isSelected()) {
            if (m_PitTable.getSelectedRowCount() == 1) {
                isDataAvailable = true;
            }
        } else if (m_NewPitRadio.isSelected()) {
            if (m_PitGroupTable.getSelectedRowCount() == 1) {
                isDataAvailable = true;
            } 
        }


        return isDataAvailable;
    }

}
