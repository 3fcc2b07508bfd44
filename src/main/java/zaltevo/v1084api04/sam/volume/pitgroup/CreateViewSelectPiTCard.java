/*
 * Builds one wizard card where the user picks either an existing point-in-time image of a volume
 * or a point-in-time group to base a new view on. The two radio buttons decide which of two
 * single-selection tables is active, and every selection change in either table goes through
 * valueChanged. That path writes the current picks into the shared wizard data model and enables
 * the Next button only when the active table has exactly one selected row. The tables are built
 * and given a first row selection before the listeners are attached, so the constructor pushes the
 * initial selection into the model directly.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.StatusCellRenderer;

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

/**
 * CreateViewSelectPITCard
 */
public class CreateViewSelectPiTCard extends AbstractContentCard implements ListSelectionListener {
    /**
     * Each table's viewport height is the row height times this count; with a 16-pixel row height
     * the viewport is 96 pixels tall.
     */
    private static final int VISIBLE_ROW_COUNT = 6;
    private VolumeInfo m_VolumeInfo;
    private HelpBroker m_HelpBroker;
    private JButton m_NextButton;
    private ObjectJTable m_PitGroupTable;
    private PiTGroupTableModel m_PitGroupTableModel;
    private ObjectJTable m_PitTable;
    private PiTImageTableModel m_PitTableModel;
    /**
     * Both radios join one ButtonGroup in initComponents, so at most one is selected; the selected
     * one decides which table's selection counts for Next and for isDataAvailable.
     */
    private JRadioButton m_ExistingPitRadio = new JRadioButton();
    private JRadioButton m_NewPitRadio = new JRadioButton();
    /**
     * Shared with the rest of the wizard; this card writes the chosen image, the chosen group and
     * the existing-image flag into it.
     */
    private CreateViewWizard.CreateViewDataModel m_ViewDataModel;
    private List<PITGroupInfo> m_PitGroupList;
    /**
     * Kept by reference and handed to the group table model next to the filtered group list.
     */
    private List<Long> m_AvailableCapacityList;
    private StorageArrayFacade m_Facade;

    /**
     * Constructor.
     *
     * @param volumeInfo
     * @param helpBroker
     */
    public CreateViewSelectPiTCard(StorageArrayFacade facade, VolumeInfo volumeInfo, HelpBroker helpBroker,
            CreateViewWizard.CreateViewDataModel dataModel, JButton nextButton, List<PITGroupInfo> list, List<Long> availableCapacityList) {
        m_Facade = facade;
        m_VolumeInfo = volumeInfo;
        m_HelpBroker = helpBroker;
        m_ViewDataModel = dataModel;
        m_NextButton = nextButton;
        // A copy-on-write list lets createPitGroupTable remove groups while iterating over it,
        // because the iterator walks a snapshot; a plain ArrayList would throw
        // ConcurrentModificationException there.
        m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
        m_PitGroupList.addAll(list);
        m_AvailableCapacityList = availableCapacityList;
        initComponents();
    }

    /**
     * initComponents will initialize this card.
     */
    private void initComponents() {
        JPanel panel;
        JLabel exclamationIconLabel;
        JLabel messageLabel;
        JLabel existingPitLabel;
        JLabel existingPitGroupLabel;
        JLabel createLPITemsLabel;

        JScrollPane pitScrollPane;
        JScrollPane pitGroupScrollPane;
        QuickHelpButton quickHelpButton;

        panel = new JPanel();
        quickHelpButton = new QuickHelpButton(Resource.getString("FAQ_CREATE_VIEW"), "faq_PIT_volume_define", m_HelpBroker);
        exclamationIconLabel = new JLabel();
        messageLabel = new JLabel(Resource.getString("NOTE_TEXT_AREA"));
        existingPitLabel = new JLabel();
        existingPitGroupLabel = new JLabel();
        createLPITemsLabel = new JLabel();

        ButtonGroup viewTypeGroup = new ButtonGroup();

        exclamationIconLabel.setIcon(Resource.getIcon("CREATE_PIT_VIEW_ICON"));
        messageLabel.setText(Resource.getString("NOTE_TEXT_AREA"));
        createLPITemsLabel.setText(Resource.getString("CREATE_LABEL"));

        String volumeName = m_VolumeInfo.getUserAssignedLabel();
        existingPitLabel.setText(MessageFormat.format(Resource.getString("EXIST_PIT_LABEL_FOR_VOLUME"), volumeName));
        existingPitLabel.setDisplayedMnemonic(Resource.getChar("EXIST_PIT_LABEL_MNEMONIC"));
        existingPitGroupLabel.setText(MessageFormat.format(Resource.getString("EXIST_PIT_GROUP_LABEL_FOR_VOLUME"), volumeName));
        existingPitGroupLabel.setDisplayedMnemonic(Resource.getChar("EXIST_PIT_GROUP_LABEL_MNEMONIC"));
        m_ExistingPitRadio.setText(Resource.getString("EXISTING_RADIO_BUTTON"));
        m_ExistingPitRadio.setMnemonic(Resource.getChar("EXISTING_RADIO_BUTTON_MNEMONIC"));
        m_NewPitRadio.setText(Resource.getString("NEW_RADIO_BUTTON"));
        m_NewPitRadio.setMnemonic(Resource.getChar("NEW_RADIO_BUTTON_MNEMONIC"));
        viewTypeGroup.add(m_ExistingPitRadio);
        viewTypeGroup.add(m_NewPitRadio);

        // Create the SnapshotTable.
        m_PitTable = createPitTable();
        // The listener is attached after createPitTable has already selected row 0, so that first
        // selection never reaches valueChanged.
        m_PitTable.getSelectionModel().addListSelectionListener(this);

        // Create the SnapshotGroupTable.
        m_PitGroupTable = createPitGroupTable();
        m_PitGroupTable.getSelectionModel().addListSelectionListener(this);

        existingPitLabel.setLabelFor(m_PitTable);
        existingPitGroupLabel.setLabelFor(m_PitGroupTable);

        // Put the SnapshotTable in a scoll pane.
        pitScrollPane = new JScrollPane(m_PitTable);

        // Put the SnapshotGroupTable in a scroll pane.
        pitGroupScrollPane = new JScrollPane(m_PitGroupTable);

        // Since the initial selections fired no listener, they are written into the data model
        // here; the group lookup runs only when groups remain after filtering.
        getSelectedPit();
        if (m_PitGroupList != null && m_PitGroupList.size() > 0) {
            getSelectedPitGroup();
        }

        // Queries the volume again with the same filters as createPitTable, so its size matches
        // the image table's row count.
        List<PITInfo> pitList = getAvailablePitList();

        // With at least one usable image the card starts in existing-image mode with the group
        // table disabled and cleared; otherwise the existing radio is disabled and new-group mode
        // is the only choice.
        if (pitList.size() > 0) {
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

        // Next is decided from the image table's selection before row 0 is reselected; that
        // reselection then fires valueChanged, which decides Next again from the new selection.
        m_ExistingPitRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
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
                    // Assumes the image table has rows; this radio is left enabled only when the
                    // image list was non-empty at construction.
                    m_PitTable.setRowSelectionInterval(0, 0);
                }
            }
        });

        // Mirrors the existing-image handler, but the group table may be empty after filtering, so
        // row 0 is selected only when a row exists.
        m_NewPitRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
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

        // Stacks the help button, notes, radios and tables in one column beside the icon,
        // indenting each table and its label 18 pixels under its radio.
        GroupLayout panelLayout = new GroupLayout(panel);
        panel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(exclamationIconLabel)
                        .addGap(12, 12, 12)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(quickHelpButton)
                                .addComponent(messageLabel)
                                .addComponent(createLPITemsLabel)
                                .addComponent(m_ExistingPitRadio)
                                .addGroup(panelLayout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(existingPitLabel)
                                                .addComponent(pitScrollPane)))
                                .addComponent(m_NewPitRadio)
                                .addGroup(panelLayout.createSequentialGroup()
                                        .addGap(18, 18, 18)
                                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(existingPitGroupLabel)
                                                .addComponent(pitGroupScrollPane)))))
                                );
        panelLayout.setVerticalGroup(
                panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(exclamationIconLabel)
                                .addGroup(panelLayout.createSequentialGroup()
                                        .addComponent(quickHelpButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(messageLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(createLPITemsLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(m_ExistingPitRadio)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(existingPitLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(pitScrollPane)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(m_NewPitRadio)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(existingPitGroupLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(pitGroupScrollPane)))));

        // Places the inner panel at its preferred size, with a container gap before it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(panel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                        );
    }

    /**
     * Create a table for the SnapshotGroups.
     *
     * @return SnapshotGroupTable
     */
    private ObjectJTable createPitGroupTable() {
        // Also assigns the model and table fields, so callers may use either the return value or
        // the fields.
        m_PitGroupTableModel = new PiTGroupTableModel();
        // Remove unsupported Pit Groups before setting them into the table.
        for (PITGroupInfo pitGroup : m_PitGroupList) {
            if (pitGroup.isPitBasedVolumeCopy()) {
                m_PitGroupList.remove(pitGroup);
            }
        }
        m_PitGroupTableModel.setObjectList(m_PitGroupList, m_AvailableCapacityList);
        m_PitGroupTable = new ObjectJTable(m_PitGroupTableModel);
        m_PitGroupTable.setAutoCreateRowSorter(true);
        m_PitGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the first row so the default new-group choice already has a selection.
        if (m_PitGroupList.size() > 0) {
            m_PitGroupTable.setRowSelectionInterval(0, 0);
        }
        m_PitGroupTable.setTableRowAndColumnSizes();
        // Width follows the table's preferred width; height shows VISIBLE_ROW_COUNT rows and
        // scrolls beyond that.
        m_PitGroupTable.setPreferredScrollableViewportSize(new Dimension(m_PitGroupTable.getPreferredSize().width,
                m_PitGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));
        return m_PitGroupTable;
    }

    private List<PITInfo> getAvailablePitList() {
        // Returns a new list each call; images are kept only if their status value is neither 2
        // nor 3, they are not point-in-time based volume copies, and they have fewer views than
        // the array's per-image maximum.
        List<PITInfo> pitList = new ArrayList<PITInfo>();
        PITInfo[] pitinfos = m_VolumeInfo.getAssociatedPITInfos();
        // Sorts by PITInfo's natural ordering, which requires PITInfo to be Comparable.
        Arrays.sort(pitinfos);
        for (PITInfo pitinfo : pitinfos) {
            if (pitinfo.getStatus().getValue() != 3
                    && pitinfo.getStatus().getValue() != 2
                    && (pitinfo.getAssociatedPITViewInfos().length < PiTUtils
                            .getMaxPiTVolumesPerPiT(m_Facade.getStorageArrayInfo())) && !pitinfo.isPitBasedVolumeCopy()) {
                pitList.add(pitinfo);
            }
        }
        // Reverses the natural order, so sorted images A, B, C are listed as C, B, A; the first
        // row, which gets selected by default, is the last in natural order.
        if (pitList.size() > 1) {
            Collections.reverse(pitList);
        }
        return pitList;
    }

    /**
     * Create a table for the pits.
     *
     * @return PiTTable
     */
    private ObjectJTable createPitTable() {
        List<PITInfo> pits = getAvailablePitList();
        m_PitTableModel = new PiTImageTableModel(pits);
        // Also stores the model and table in the fields, like createPitGroupTable.
        m_PitTable = new ObjectJTable(m_PitTableModel);
        m_PitTable.setAutoCreateRowSorter(true);
        m_PitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (pits.size() > 0) {
            m_PitTable.setRowSelectionInterval(0, 0);
        }

        // Renderers are chosen by model column index, so they still apply if the user reorders
        // columns.
        m_PitTable.getColumnForModelIndex(0).setCellRenderer(new NumericCellRenderer());
        m_PitTable.getColumnForModelIndex(1).setCellRenderer(new StatusCellRenderer());

        m_PitTable.setTableRowAndColumnSizes();
        m_PitTable.setPreferredScrollableViewportSize(new Dimension(m_PitTable.getPreferredSize().width,
                m_PitTable.getRowHeight() * VISIBLE_ROW_COUNT));
        return m_PitTable;
    }

    /**
     * Get the selected Pit.
     *
     * @return Selected Pit.
     */
    public PITInfo getSelectedPit() {
        PITInfo pitInfo = null;
        // Reads the selection from the image table; when nothing is selected, null is stored in
        // the data model.
        Object[] objects = m_PitTable.getSelectedObjects();
        if (objects.length > 0) {
            pitInfo = ((PITInfo) objects[0]);
        }
        // Writing into the model happens on every call, so a cleared table also clears the
        // wizard's chosen image.
        m_ViewDataModel.setPitInfo(pitInfo);
        return pitInfo;
    }

    /**
     * Get the selected PitGroup.
     *
     * @return Selected PitImageGroup.
     */
    public PITGroupInfo getSelectedPitGroup() {
        PITGroupInfo pitGroupInfo = null;
        Object[] objects = m_PitGroupTable.getSelectedObjects();
        // A null or empty selection leaves the model's group set to null.
        if (objects != null && objects.length > 0) {
            pitGroupInfo = ((PITGroupInfo) objects[0]);
        }
        m_ViewDataModel.setPitGroupInfo(pitGroupInfo);
        return pitGroupInfo;
    }

    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e) {
        // Both tables share this listener, so each event refreshes both picks in the data model,
        // whichever table fired.
        getSelectedPit();
        getSelectedPitGroup();
        isDataAvailable();
        // Next is enabled only when the table matching the selected radio has exactly one selected
        // row; with neither radio selected the button is left as it is.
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
     * @see zaltevo.v1084api04.sam.util.AbstractContentCard#isDataValid()
     */
    public boolean isDataValid() {
        // Valid exactly when isDataAvailable reports a usable selection.
        boolean valid = false;

        if (isDataAvailable()) {
            valid = true;
        }

        return valid;
    }

    /**
     * Applies the same single-row rule that valueChanged uses for the Next button, so the button
     * state and this check agree.
     */
    public boolean isDataAvailable() {
        boolean valid = false;

        if (m_ExistingPitRadio.isSelected()) {
            if (m_PitTable.getSelectedRowCount() == 1) {
                valid = true;
            }
        } else if (m_NewPitRadio.isSelected()) {
            if (m_PitGroupTable.getSelectedRowCount() == 1) {
                valid = true;
            }
        }
        return valid;
    }
}
