package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRole;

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

@SuppressWarnings("serial")
public class AsyncMirrorGroupSelectionCard extends AbstractContentCard implements ActionListener,
    ListSelectionListener {

    // The size of the Existing Mirror Group table in pixel.
    private static final int EXISTING_MIRROR_GROUP_TABLE_WIDTH = 85;

    private static final int SINGLE_ROW_SELECTION = 1;

    /* The reference to the storage array facade. */
    private StorageArrayFacade m_Facade;

    private AsyncMirrorGroupTableModel m_MirrorGroupTableModel;

    /* The data model housing user selections. */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;

    private JLabel m_CardImage;

    private JLabel m_IntroductionTitle;

    private JLabel m_ExistingMirrorGroupSelectorTitle;

    private ObjectJTable m_ExistingMirrorGroupTable;

    private ButtonGroup m_OptionGroup;

    private JRadioButton m_ExistingMirrorGroupOption;

    private JRadioButton m_NewMirrorGroupOption;

    /**
     * Constructs an instance of this class.
     *
     * @param facade the storage array facade
     * @param listener the content card changed listener
     * @param cardName the card name
     * @param dataModel the create member data model
     * @param cardDescription the card description
     */
    public AsyncMirrorGroupSelectionCard(StorageArrayFacade facade, CardChangedListener listener, String cardName,
        CreateAsyncMirrorGroupMemberDataModel dataModel, String cardDescription) {
        super(cardName, cardDescription);
        m_Facade = facade;
        m_DataModel = dataModel;
        addListener(listener);

        initializeComponents();
    }

    /**
     * Checks to see if the data in this card is valid.
     *
     * @return the data validity result
     */
    @Override
    public boolean isDataValid() {
        return isDataAvailable();
    }

    public boolean isDataAvailable() {
        boolean isDataAvailable = false;
        if (m_ExistingMirrorGroupOption.isSelected() && m_ExistingMirrorGroupTable.getSelectedRowCount() == 1) {
            isDataAvailable = true;
        } else if (m_NewMirrorGroupOption.isSelected()) {
            isDataAvailable = true;
        }
        return isDataAvailable;
    }

    /**
     * Handles the appropriate action based on selected buttons.
     *
     * @param event the action event
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_ExistingMirrorGroupOption) {
            m_ExistingMirrorGroupTable.setEnabled(true);
        } else if (event.getSource() == m_NewMirrorGroupOption) {
            m_ExistingMirrorGroupTable.clearSelection();
            m_ExistingMirrorGroupTable.setEnabled(false);
        }
        fireCardChanged();
    }

    /**
     * Sets the initial focus for this card.
     */
    public void setInitialFocus() {
        m_ExistingMirrorGroupOption.requestFocusInWindow();
    }

    /**
     * This method is used to handle the selection changes on the mirror group table.
     * When a row is selected, the selected mirror group and the device coupler of its remote array are
     * stored in the data model.
     *
     * @param listSelectionEvent fired when any change is made to the table selection
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        if (listSelectionEvent.getValueIsAdjusting()) {
            return;
        } else if (((ListSelectionModel) listSelectionEvent.getSource()).isSelectionEmpty()) {
            fireCardChanged();
        } else {
            AsyncMirrorGroupInfo asyncMirrorGroupInfo =
                (AsyncMirrorGroupInfo) m_ExistingMirrorGroupTable.getSelectedObjects()[0];
            m_DataModel.setAsyncMirrorGroupInfo(asyncMirrorGroupInfo);
            DeviceCoupler deviceCoupler =
                SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, asyncMirrorGroupInfo);
            m_DataModel.setDeviceCoupler(deviceCoupler);
            fireCardChanged();
        }
    }

    private void initializeComponents() {
        new ArrayList<>();

        m_IntroductionTitle =
            new JLabel(Resource.getString("ASYNC_MIRROR_GROUP_SELECTION_INTRO_TITLE"));

        m_ExistingMirrorGroupSelectorTitle =
            new JLabel(Resource.getString("EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION"));
        m_ExistingMirrorGroupSelectorTitle.setDisplayedMnemonic(Resource
            .getChar("EXISTING_ASYNC_MIRROR_GROUPS_TABLE_CAPTION_MNEMONIC"));

        String[] columnHeaders =
            {Resource.getString("COLUMN_HEADER_ASYNC_MIRROR_GROUP_TITLE"),
                Resource.getString("COLUMN_HEADER_STORAGE_ARRAY_TITLE") };

        // 1 is the primary role
        List<AsyncMirrorGroupInfo> allMirrorGroup =
            MirrorUtils.getAllAsyncMirrorGroups(m_Facade, new AsyncMirrorGroupRole(1));

        m_MirrorGroupTableModel = new AsyncMirrorGroupTableModel(allMirrorGroup, Arrays.asList(columnHeaders));

        m_ExistingMirrorGroupOption =
            new JRadioButton(Resource.getString("EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION"));
        m_ExistingMirrorGroupOption.setMnemonic(Resource
            .getChar("EXISTING_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC"));
        m_ExistingMirrorGroupOption.addActionListener(this);

        m_NewMirrorGroupOption =
            new JRadioButton(Resource.getString("NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION"));
        m_NewMirrorGroupOption.setMnemonic(Resource
            .getChar("NEW_ASYNC_MIRROR_GROUP_OPTION_CAPTION_MNEMONIC"));
        m_NewMirrorGroupOption.addActionListener(this);

        // Group the radio buttons
        m_OptionGroup = new ButtonGroup();
        m_OptionGroup.add(m_ExistingMirrorGroupOption);
        m_OptionGroup.add(m_NewMirrorGroupOption);

        m_CardImage = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SELECT"));

        JScrollPane existingMirrorGroupMembersScrollPane = new JScrollPane();
        m_ExistingMirrorGroupTable = new ObjectJTable(m_MirrorGroupTableModel);
        m_ExistingMirrorGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        existingMirrorGroupMembersScrollPane.setViewportView(m_ExistingMirrorGroupTable);
        m_ExistingMirrorGroupTable.setRowSelectionAllowed(true);
        m_ExistingMirrorGroupTable.setAutoCreateRowSorter(true);
        m_ExistingMirrorGroupSelectorTitle.setLabelFor(m_ExistingMirrorGroupTable);
        m_ExistingMirrorGroupTable.getSelectionModel().addListSelectionListener(this);

        // Default the selection to the Existing Mirror Group option
        m_ExistingMirrorGroupOption.setSelected(true);

        GroupLayout aboutLayout = new GroupLayout(this);
        setLayout(aboutLayout);
        aboutLayout.setHorizontalGroup(aboutLayout
            .createSequentialGroup()
            .addContainerGap()
            .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(12)
            .addGroup(
                aboutLayout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_IntroductionTitle)
                    .addComponent(m_ExistingMirrorGroupOption)
                    .addGroup(
                        aboutLayout.createSequentialGroup().addGap(18)
                            .addComponent(existingMirrorGroupMembersScrollPane, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(aboutLayout.createSequentialGroup().addGap(18).addComponent(m_ExistingMirrorGroupSelectorTitle))
                    .addComponent(m_NewMirrorGroupOption)));
        aboutLayout.setVerticalGroup(aboutLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                aboutLayout.createSequentialGroup().addContainerGap()
                    .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(
                aboutLayout
                    .createSequentialGroup()
                    .addGap(12)
                    .addComponent(m_IntroductionTitle)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        aboutLayout.createSequentialGroup()
                            .addComponent(m_ExistingMirrorGroupOption)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(m_ExistingMirrorGroupSelectorTitle))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(existingMirrorGroupMembersScrollPane, GroupLayout.PREFERRED_SIZE,
                        EXISTING_MIRROR_GROUP_TABLE_WIDTH, GroupLayout.PREFERRED_SIZE).addGap(18)
                    .addComponent(m_NewMirrorGroupOption)));
    }

    /*
     * Returns true if existing mirror group option was selected, otherwise false
     */
    public boolean isExistingMirrorGroupSelected() {
        return m_ExistingMirrorGroupOption.isSelected();
    }

    /**
     * This is the table model which is used to display the primary mirror groups
     * that could be used by user with the new member.
     */
    class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo> {

        /*
         * The column definitions.
         */
        public static final int MIRROR_GROUP_LABEL = 0;

        public static final int REMOTE_ARRAY = 1;

        /**
         * Constructs the table model.
         */
        AsyncMirrorGroupTableModel(List<AsyncMirrorGroupInfo> data, List<String> columns) {
            super(data, columns);
        }

        /**
         * Returns the class.
         *
         * @param column the column whose class is to be determined
         * @return the column class
         */

        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> type = String.class;
            switch (column) {
                case MIRROR_GROUP_LABEL:
                case REMOTE_ARRAY:
                    type = String.class;
                    break;
                default:
                    assert false : column;
                    type = String.class;
            }

            return type;
        }

        /**
         * Returns the value.
         *
         * @param asyncMirrorGroupInfo the mirror group of the row
         * @param column the column for which the value is to be determined
         * @return the cell value
         */

        @Override
        protected Object getColumnAt(AsyncMirrorGroupInfo asyncMirrorGroupInfo, int column) {
            String data = Resource.getString("NOT_AVAILABLE");
            switch (column) {
                case MIRROR_GROUP_LABEL:
                    data = asyncMirrorGroupInfo.getUserAssignedLabel();
                    break;
                case REMOTE_ARRAY:

                    DeviceCoupler remoteDeviceConnection =
                        SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, asyncMirrorGroupInfo);

                    if (remoteDeviceConnection != null) {
                        data = ((ServiceBrokerSupport) remoteDeviceConnection).getDeviceName();
                    } else {
                        String wwn = MirrorUtils.getRemoteArrayWorldWideNumber(m_Facade, asyncMirrorGroupInfo);
                        data = wwn;
                    }

                    break;
                default:
                    break;
            }
            return data;
        }
    }
}
