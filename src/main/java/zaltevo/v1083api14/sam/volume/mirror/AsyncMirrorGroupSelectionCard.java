/*
 * Wizard card that lets the user pick an existing async mirror group from a table or choose a new
 * one. The table lists the groups MirrorUtils returns for role value 1 in single-selection mode,
 * and its second column names each group's remote array through SamUtilities. Picking a row writes
 * the group and its remote-array DeviceCoupler into the shared
 * CreateAsyncMirrorGroupMemberDataModel and fires a card change. The radio buttons enable the
 * table, or clear and disable it. The card counts as valid when the new-group option is chosen, or
 * when the existing option is chosen with exactly one row selected.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRole;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Card for choosing an existing async mirror group or a new one.
 */
public class AsyncMirrorGroupSelectionCard extends AbstractContentCard
        implements ActionListener
{

    /** Preferred height of the existing mirror group table. */
    private static final int EXISTING_MIRROR_GROUP_TABLE_WIDTH = 85;

    /**
     * Number of table rows that must be selected when the existing mirror
     * group option is chosen.
     */
    private static final int SINGLE_ROW_SELECTION = 1;

    /** StorageArrayFacade instance for accessing the storage array. */
    private StorageArrayFacade m_Facade;

    /**
     * TableModel for determining the AsynchronousMirrorGroups that are defined
     * on this array.
     */
    private AsyncMirrorGroupTableModel m_MirrorGroupTableModel;

    /** Data Model shared by This Card */

    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

    /** <code>JLabel</code> for the image of this card. */
    private JLabel m_CardImage;

    /** <code>JLabel</code> for the introduction text. */
    private JLabel m_IntroductionTitle;

    /**
     * The <code>JLabel</code> text for the table of existing Mirror Groups that
     * could be used for this volume.
     */
    private JLabel m_ExistingAMGSelectorTitle;

    /**
     * The <code>ObjectJTable</code> that contains the existing mirror groups
     * defined for this/another storage array.
     */
    private ObjectJTable m_ExistingMirrorGroupTable;

    /** <code>ButtonGroup</code> for the option group. */
    private ButtonGroup m_OptionGroup;

    /** <code>JRadioButton</code> for a new mirror group. */
    private JRadioButton m_NewMirrorGroupOption;

    /** <code>JRadioButton</code> for an existing mirror group. */
    private JRadioButton m_ExistingMirrorGroupOption;

    /**
     * The card-changed listener is registered before initializeComponents, so it is in place for
     * every fireCardChanged the table and radio buttons trigger.
     */
    public AsyncMirrorGroupSelectionCard(StorageArrayFacade facade,
            CardChangedListener cardChangedlistener, String introductionText,
            CreateAsyncMirrorGroupMemberDataModel dataModel, String helpIdentifier)
    {
        super(introductionText, helpIdentifier);
        m_Facade = facade;
        m_DataModel = dataModel;

        addListener(cardChangedlistener);
        initializeComponents();
    }

    /**
     * Used to check data
     */
    @Override
    public boolean isDataValid()
    {
        // Validity is the same check as isDataAvailable; the data model's contents are not
        // inspected.
        return isDataAvailable();
    }

    public boolean isDataAvailable()
    {
        // Example: the existing option with no row selected gives a count of 0, so false;
        // selecting a row makes the count 1 and true; the new option yields true whatever the
        // table holds.
        boolean isDataAvailable = false;
        if (m_ExistingMirrorGroupOption.isSelected()
                && m_ExistingMirrorGroupTable.getSelectedRowCount() == SINGLE_ROW_SELECTION)
        {
            isDataAvailable = true;
        }
        else if (m_NewMirrorGroupOption.isSelected())
        {
            isDataAvailable = true;
        }

        return isDataAvailable;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Both radio buttons route here through addActionListener(this).
        if (e.getSource() == m_ExistingMirrorGroupOption)
        {
            m_ExistingMirrorGroupTable.setEnabled(true);
        }
        else if (e.getSource() == m_NewMirrorGroupOption)
        {
            // Clearing the selection fires the table listener, which returns on an empty
            // selection, so the group and coupler already in the data model are left as they were.
            m_ExistingMirrorGroupTable.clearSelection();
            m_ExistingMirrorGroupTable.setEnabled(false);
        }
        // Notifies listeners so they can recheck isDataValid after the option switch.
        fireCardChanged();
    }

    private void initializeComponents()
    {
        new ArrayList<Object>();

        m_IntroductionTitle = new JLabel(Resource
                .getString("ASYNC_MIRROR_GROUP_SELECTION_INTRO_TITLE"));
        m_ExistingAMGSelectorTitle = new JLabel(Resource
                .getString("EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION"));
        m_ExistingAMGSelectorTitle.setDisplayedMnemonic(Resource
                .getChar("EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION_MNEMONIC"));

        // setup mirror group table model
        String[] columnTitles = {
            Resource.getString("COLUMN_HEADER_ASYNC_MIRROR_GROUP_TITLE"),
            Resource.getString("COLUMN_HEADER_STORAGE_ARRAY_TITLE") };

        // role value 1 is the primary role
        List<AsyncMirrorGroupInfo> asyncMirrorGroups = MirrorUtils
                .getAllAsyncMirrorGroups(m_Facade, new AsyncMirrorGroupRole(1));
        // Column titles are passed in the order that MIRROR_GROUP_LABEL (0) and REMOTE_ARRAY (1)
        // expect; only groups with role value 1 reach the table.
        m_MirrorGroupTableModel = new AsyncMirrorGroupTableModel(asyncMirrorGroups, Arrays
                .asList(columnTitles));

        m_ExistingMirrorGroupOption = new JRadioButton(Resource
                .getString("EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION"));
        m_ExistingMirrorGroupOption.setMnemonic(Resource
                .getChar("EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC"));
        m_ExistingMirrorGroupOption.addActionListener(this);

        m_NewMirrorGroupOption = new JRadioButton(Resource
                .getString("NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION"));
        m_NewMirrorGroupOption.setMnemonic(Resource
                .getChar("NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC"));
        m_NewMirrorGroupOption.addActionListener(this);

        // Adding both buttons to one ButtonGroup makes the two options mutually exclusive.
        m_OptionGroup = new ButtonGroup();
        m_OptionGroup.add(m_ExistingMirrorGroupOption);
        m_OptionGroup.add(m_NewMirrorGroupOption);

        m_CardImage = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SELECT"));

        JScrollPane scrollPane = new JScrollPane();
        m_ExistingMirrorGroupTable = new ObjectJTable(m_MirrorGroupTableModel);
        // Single selection keeps getSelectedRowCount at 0 or 1, which the count check in
        // isDataAvailable relies on.
        m_ExistingMirrorGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(m_ExistingMirrorGroupTable);
        m_ExistingMirrorGroupTable.setRowSelectionAllowed(true);
        m_ExistingMirrorGroupTable.getSelectionModel().addListSelectionListener(
                new ListSelectionListener()
                {

                    public void valueChanged(ListSelectionEvent e)
                    {
                        // Ignores intermediate events while a selection is still changing, so the
                        // remote lookup runs once per settled selection.
                        if (e.getValueIsAdjusting())
                        {

                            return;
                        }

                        ListSelectionModel source = (ListSelectionModel)e.getSource();
                        // An empty selection, as after clearSelection, leaves the data model
                        // untouched and fires nothing.
                        if (source.isSelectionEmpty())
                        {

                            return;
                        }
                        // In single-selection mode the minimum index is the only selected row, and
                        // it is used directly as the row index into the table model.
                        int index = source.getMinSelectionIndex();

                        AsyncMirrorGroupInfo selectedMirrorGroup = m_MirrorGroupTableModel
                                .getObjectAtRow(index);

                        m_DataModel.setAsyncMirrorGroupInfo(selectedMirrorGroup);

                        // The remote array coupler is looked up at selection time and stored next
                        // to the group; the card change fires only after both are in the data
                        // model.
                        DeviceCoupler remoteArrayDeviceCoupler = SamUtilities
                                .getRemoteArrayDeviceCoupler(m_Facade, selectedMirrorGroup);
                        m_DataModel.setDeviceCoupler(remoteArrayDeviceCoupler);
                        fireCardChanged();
                    }
                });
        // Existing-group is the default option; setSelected raises no ActionEvent, so the table
        // keeps its default enabled state and no card change fires.
        m_ExistingMirrorGroupOption.setSelected(true);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the image sits at the left with a 12-pixel gap, and the table and its
        // caption are indented 18 pixels under the radio options.
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().addComponent(
                m_CardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addGap(12).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(m_IntroductionTitle)
                        .addComponent(m_ExistingMirrorGroupOption).addGroup(
                                layout.createSequentialGroup().addGap(18).addComponent(scrollPane,
                                        0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(
                                layout.createSequentialGroup().addGap(18).addComponent(
                                        m_ExistingAMGSelectorTitle)).addComponent(
                                m_NewMirrorGroupOption)));
        // Vertically the image and the text column start together, the scroll pane is fixed at
        // EXISTING_MIRROR_GROUP_TABLE_WIDTH (85) pixels high, and the new-group option follows 18
        // pixels lower.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addComponent(m_CardImage,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)).addGroup(
                layout.createSequentialGroup().addGap(12).addComponent(m_IntroductionTitle)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                layout.createSequentialGroup().addComponent(
                                        m_ExistingMirrorGroupOption).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                        m_ExistingAMGSelectorTitle)).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(scrollPane,
                                GroupLayout.PREFERRED_SIZE, EXISTING_MIRROR_GROUP_TABLE_WIDTH,
                                GroupLayout.PREFERRED_SIZE).addGap(18).addComponent(
                                m_NewMirrorGroupOption)));

    }

    /**
     * Reports which option is chosen by reading only the radio button, not the table selection.
     */
    public boolean isExistingMirrorGroupSelected()
    {
        return m_ExistingMirrorGroupOption.isSelected();
    }

    // ////////////////////////////////////////////////////////
    // Inner Class: AsyncMirrorGroupTableModel
    class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo>
    {
        // Column indices. These values must reside in sequence
        // without gaps unless the corresponding column header
        // entries are updated to match.
        public static final int MIRROR_GROUP_LABEL = 0;
        public static final int REMOTE_ARRAY = 1;

        /**
         * Rows come from the given group list and headers from columnTitles.
         */
        AsyncMirrorGroupTableModel(List<AsyncMirrorGroupInfo> asyncMirrorGroups,
                List<String> columnTitles)
        {
            super(asyncMirrorGroups, columnTitles);
        }

        /**
         * Each cell starts from the not-available text; column 0 replaces it with the group's
         * user-assigned label, column 1 with the remote array's device name when a coupler is
         * found, and any other column keeps the default.
         */
        @Override
        protected Object getColumnAt(AsyncMirrorGroupInfo object, int column)
        {
            String arrayName = Resource.getString("NOT_AVAILABLE");

            switch (column) {
                case MIRROR_GROUP_LABEL:
                    arrayName = object.getUserAssignedLabel();
                    break;

                case REMOTE_ARRAY:
                    // The coupler is looked up again on each call here, separately from the lookup
                    // done on selection.
                    DeviceCoupler remoteArrayDeviceCoupler = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade,
                            object);
                    if (remoteArrayDeviceCoupler != null)
                    {
                        // A non-null coupler is cast to ServiceBrokerSupport to read its device
                        // name; a null one leaves the not-available text.
                        arrayName = ((ServiceBrokerSupport) remoteArrayDeviceCoupler).getDeviceName();
                    }
                    break;
            }

            return arrayName;

        }
    }
}
