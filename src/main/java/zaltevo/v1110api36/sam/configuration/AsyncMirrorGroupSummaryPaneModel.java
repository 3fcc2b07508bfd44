package zaltevo.v1110api36.sam.configuration;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1110api36.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.mirror.MirrorUtils;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.shared.ObjectJTable;
import zaltevo.v1110api36.shared.table.StatusCellRenderer;
import zaltevo.v1110api36.shared.task.Task;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Model for the Asynchronous Mirror Group Summary pane.
 */
public class AsyncMirrorGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel {
    private StorageArrayFacade m_Facade;
    private List<AsyncMirrorGroupInfo> m_AsyncMirrors;
    private AbstractObjectsTableModel<AsyncMirrorGroupInfo> m_AMGTableModel;

    /**
     * Constructor for the Async Mirror Group info model.
     *
     * @param facade represents the storage array.
     */
    public AsyncMirrorGroupSummaryPaneModel(StorageArrayFacade facade) {
        m_Facade = facade;
        m_AMGTableModel = new AsyncMirrorGroupTableModel(m_Facade);
    }

    /**
     * Data for the summary information string.
     */
    @Override
    public String[] fetchSummaryStrings() {
        return fetchSummaryStrings(m_AsyncMirrors);
    }

    /**
     * Gets the summary information for all of the Asynchronous Mirror Groups.
     *
     * @param asyncMirrorGroups a <code>List</code> containing all of the <code>AsyncMirrorGroupInfo</code>s.
     *
     * @return The summary information for all of the Async Mirror Groups.
     */
    public static String[] fetchSummaryStrings(List<AsyncMirrorGroupInfo> asyncMirrorGroups) {

        int totalMirrorGroups      = 0;
        int totalLocalMirrorGroups = 0;
        int totalRemoteMirrorGroups = 0;

        int totalOptimalGroups    = 0;
        int totalNonOptimalGroups = 0;

        String[] summaryDataStrings = new String[4];

        totalMirrorGroups = asyncMirrorGroups.size();

        // Go through the mirrorgroups
        for (AsyncMirrorGroupInfo mirrorGroup : asyncMirrorGroups) {
            // Find the info of hte roles (1 = local primary role)
            if (mirrorGroup.getLocalRole().getValue() == 1) {
                totalLocalMirrorGroups++;
            }
            else {
                totalRemoteMirrorGroups++;
            }

            // find the info of the status (2 = optimal state)
            if (mirrorGroup.getGroupState().getValue() == 2) {
                totalOptimalGroups++;
            }
            else {
                totalNonOptimalGroups++;
            }
        }

        // Set the data for the table.
        summaryDataStrings[0] = MessageFormat.format(Resource.getString(
                "ALL_ASYNC_MIRROR_GROUPS_COUNT"), totalMirrorGroups);

        summaryDataStrings[1] = MessageFormat.format(Resource.getString(
                "ALL_ASYNC_MIRROR_GROUPS_LOCAL_COUNT"), totalLocalMirrorGroups);

        summaryDataStrings[2] = MessageFormat.format(Resource.getString(
                "ALL_ASYNC_MIRROR_GROUPS_REMOTE_COUNT"), totalRemoteMirrorGroups);

        summaryDataStrings[3] = MessageFormat.format(Resource.getString(
                "ALL_ASYNC_MIRROR_GROUPS_STATUS"), totalOptimalGroups, totalNonOptimalGroups);

        return summaryDataStrings;
    }

    /**
     * @return The info panel icon for the Mirror Group Summary.
     */
    @Override
    public ImageIcon getInfoPanelIcon() {
        return Resource.getIcon("ICON_ARVM_MIRROR_GROUP_64");
    }

    /**
     * @return The title component for the Mirror Group Summary.
     */
    @Override
    public JComponent getTitleComponent() {
        JLabel titleLabel = new JLabel(Resource.getString("MIRROR_GROUP_SUMMARY_INFO_TITLE"));

        // Set the font for every locale, except simp chines
        if (!Locale.getDefault().equals(java.util.Locale.SIMPLIFIED_CHINESE)) {
            titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
        }

        return titleLabel;
    }

    /**
     * @return The title of the table for the Mirror Group Summary.
     */
    @Override
    public String getTableTitle() {
        return Resource.getString("MIRROR_GROUP_SUMMARY_TABLE_TITLE");
    }

    /**
     * Function used for setting the data model and customizing the table.
     *
     * @param table The table to fill with data from the table model.
     */
    @Override
    public void setModelAndCustomizeTable(ObjectJTable table) {
        table.setModel(m_AMGTableModel);
        table.setAutoCreateRowSorter(true);
        table.getColumnForModelIndex(AsyncMirrorGroupTableModel.COLUMN_MIRROR_GROUP_STATUS).
                setCellRenderer(new StatusCellRenderer());
    }

    /**
     * The table model doesn't need to be refreshed.
     */
    @Override
    public Task getRefreshTask() {
        return null;
    }

    /**
     * Refresh the data for the pane.
     */
    @Override
    public void refreshData() {
        m_AsyncMirrors = Arrays.asList(m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups());
        m_AMGTableModel.setObjectList(m_AsyncMirrors);
    }

    @Override
    public char getTableTitleMnemonic() {
        return Resource.getChar("ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC");
    }

    /**
     * Class used for the Table Model for the mirrors.
     */
    public static class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo> {
        public static final int COLUMN_MIRROR_GROUP_NAME              = 0;
        public static final int COLUMN_MIRROR_GROUP_STATUS            = 1;
        public static final int COLUMN_MIRROR_GROUP_ROLE              = 2;
        public static final int COLUMN_REMOTE_ARRAY_NAME              = 3;
        public static final int COLUMN_MIRROR_PAIR_COUNT              = 4;
        public static final int COLUMN_LAST_KNOWN_RECOVERY_POINT      = 5;

        public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

        private StorageArrayFacade mi_Facade = null;

        /**
         * Constructor of the table model.
         *
         * @param facade represents the storage array for this model.
         */
        public AsyncMirrorGroupTableModel(StorageArrayFacade facade) {
            mi_Facade = facade;

            java.util.List<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("MIRROR_GROUP_NAME_HEADER"));
            columnNames.add(Resource.getString("MIRROR_GROUP_STATUS_HEADER"));
            columnNames.add(Resource.getString("MIRROR_GROUP_ROLE_HEADER"));
            columnNames.add(Resource.getString("REMOTE_ARRAY_NAME_HEADER"));
            columnNames.add(Resource.getString("MIRROR_PAIR_COUNT_HEADER"));
            columnNames.add(Resource.getString("LAST_KNOWN_RECOVERY_POINT_HEADER"));

            setColumnNames(columnNames);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> value;

            switch (column) {
                case COLUMN_MIRROR_GROUP_NAME:
                case COLUMN_MIRROR_GROUP_STATUS:
                case COLUMN_MIRROR_GROUP_ROLE:
                case COLUMN_REMOTE_ARRAY_NAME:
                case COLUMN_LAST_KNOWN_RECOVERY_POINT:
                    value = String.class;
                    break;
                case COLUMN_MIRROR_PAIR_COUNT:
                    value = Integer.class;
                    break;
                default:
                    assert(false):column;
                    value = String.class;
                    break;
            }

            return value;
        }

        @Override
        protected Object getColumnAt(AsyncMirrorGroupInfo tableEntry, int column) {
            Object value;

            switch (column) {
                case COLUMN_MIRROR_GROUP_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;

                case COLUMN_MIRROR_GROUP_STATUS:
                    value = tableEntry.getStatusString();
                    break;

                case COLUMN_MIRROR_GROUP_ROLE:
                    value = tableEntry.getLocalRoleString();
                    break;

                case COLUMN_REMOTE_ARRAY_NAME:
                    DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler(mi_Facade, tableEntry);
                    if (coupler != null) {
                        value = ((ServiceBrokerSupport)coupler).getDeviceName();
                    }
                    else {
                        value = MirrorUtils.getRemoteArrayWorldWideNumber(mi_Facade, tableEntry);
                    }
                    break;

                case COLUMN_MIRROR_PAIR_COUNT:
                    value = tableEntry.getAssociatedMembers().length + tableEntry.getAssociatedIncompleteMembers().length;
                    break;

                case COLUMN_LAST_KNOWN_RECOVERY_POINT:
                    value = MirrorUtils.getLastKnownRecoveryPoint(tableEntry);
                    break;

                default:
                    assert(false):column;
                    value = "";
                    break;
            }

            return value;
        }
    }
}
