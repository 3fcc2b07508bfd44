/*
 * Supplies the async mirror group summary pane. refreshData reads every group from the facade's
 * storage array info into a list and gives that same list to a nested table model.
 * fetchSummaryStrings then turns the list into four formatted count lines. The nested model maps
 * each group to six columns and resolves the remote array name through the facade. The instance
 * fetchSummaryStrings needs refreshData to have run first, because the list field starts out null.
 * The table passed to setModelAndCustomizeTable shares the model that refreshData fills.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class AsyncMirrorGroupSummaryPaneModel implements OrganizerNodeSummaryPaneModel
{
    /**
     * Source of the storage array info read by refreshData; the table model is given the same
     * facade for its remote array lookups.
     */
    private StorageArrayFacade                                 m_Facade;
    /**
     * Null until the first refreshData; after that it holds the fixed-size list that Arrays.asList
     * builds over the array of groups.
     */
    private List<AsyncMirrorGroupInfo>                         m_AsyncMirrors;
    private AbstractObjectsTableModel<AsyncMirrorGroupInfo>    m_AMGTableModel;

    /**
     * Constructor
     */
    public AsyncMirrorGroupSummaryPaneModel( StorageArrayFacade facade )
    {
        m_Facade = facade;
        // The table model is built once here, so every later refresh fills this one instance
        // rather than a new one.
        m_AMGTableModel = new AsyncMirrorGroupTableModel( m_Facade );
    }

    public String[] fetchSummaryStrings()
    {
        // Delegates to the static overload with the last refreshed list; refreshData must have run
        // first, since the list is null until then.
        return fetchSummaryStrings( m_AsyncMirrors );
    }

    /**
     * Counts all groups in one pass. Each group falls into exactly one of local or remote by role,
     * and into exactly one of optimal or non-optimal by state, so each pair adds up to the total.
     * Example: three groups, two primary and one optimal, give total 3, local 2, remote 1, and
     * status 1 and 2. An empty list yields four lines with zero counts.
     */
    public static String[] fetchSummaryStrings( List<AsyncMirrorGroupInfo> asyncMirrorGroups )
    {
        int totalMirrorGroups = 0;
        int totalLocalMirrorGroups = 0;
        int totalRemoteMirrorGroups = 0;
        int totalOptimalGroups = 0;
        int totalNonOptimalGroups = 0;

        String[] summaryDataStrings = new String[4];

        totalMirrorGroups = asyncMirrorGroups.size();
        for( AsyncMirrorGroupInfo mirrorGroup : asyncMirrorGroups )
        {
            // Only the primary role counts as local; every other role value is counted as remote.
            if( mirrorGroup.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY )
            {
                totalLocalMirrorGroups++;
            }
            else
            {
                totalRemoteMirrorGroups++;
            }
            // Every state value other than optimal is counted as non-optimal.
            if( mirrorGroup.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL )
            {
                totalOptimalGroups++;
            }
            else
            {
                totalNonOptimalGroups++;
            }
        }

        // Create display strings
        summaryDataStrings[0] = MessageFormat.format( Resource
                .getString( "ALL_ASYNC_MIRROR_GROUPS_COUNT" ), totalMirrorGroups );
        summaryDataStrings[1] = MessageFormat.format( Resource
                .getString( "ALL_ASYNC_MIRROR_GROUPS_LOCAL_COUNT" ), totalLocalMirrorGroups );
        summaryDataStrings[2] = MessageFormat.format( Resource
                .getString( "ALL_ASYNC_MIRROR_GROUPS_REMOTE_COUNT" ), totalRemoteMirrorGroups );
        // The status line takes two arguments, the optimal count as placeholder 0 and the
        // non-optimal count as placeholder 1.
        summaryDataStrings[3] = MessageFormat.format( Resource.getString( "ALL_ASYNC_MIRROR_GROUPS_STATUS" ),
                totalOptimalGroups, totalNonOptimalGroups );

        return summaryDataStrings;
    }

    public ImageIcon getInfoPanelIcon()
    {
        return Resource.getIcon( "ICON_ARVM_MIRROR_GROUP_64" );
    }

    public JComponent getTitleComponent()
    {
        JLabel titleLabel = new JLabel( Resource.getString( "MIRROR_GROUP_SUMMARY_INFO_TITLE" ) );
        // The title font is the theme font grown by a size offset of 5, then made bold.
        titleLabel.setFont( ThemeManager.deriveFontFromSizeOffset( 5 ).deriveFont( Font.BOLD ) );

        return titleLabel;
    }

    public String getTableTitle()
    {
        return Resource.getString( "MIRROR_GROUP_SUMMARY_TABLE_TITLE" );
    }

    public char getTableTitleMnemonic()
    {
        return Resource.getChar( "ASYNC_MIRROR_GROUP_MEMBER_TABLE_MNEMONIC" );
    }

    
    public void setModelAndCustomizeTable( ObjectJTable table )
    {
        // Set up table
        table.setModel( m_AMGTableModel );
        // The row sorter reads getColumnClass, so the pair count column, reported as Integer,
        // sorts by number rather than as text.
        table.setAutoCreateRowSorter( true );
        // The status column is found through its model index constant and gets a
        // StatusCellRenderer.
        table.getColumnForModelIndex( AsyncMirrorGroupTableModel.COLUMN_MIRROR_GROUP_STATUS ).setCellRenderer(
                new StatusCellRenderer() );
    }

    public void refreshData()
    {
        // Each call rereads every async mirror group from the facade and replaces both the summary
        // list and the table model's rows, so the two stay in step.
        m_AsyncMirrors = Arrays.asList( m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups() );
        m_AMGTableModel.setObjectList( m_AsyncMirrors );
    }
    

    public Task getRefreshTask()
    {
        // No background refresh task is supplied, so callers receive null.
        return null;
    }

    /**
     * Implements table model for the async mirror groups
     */
    public static class AsyncMirrorGroupTableModel extends AbstractObjectsTableModel<AsyncMirrorGroupInfo>
    {
        /**
         * The column indexes must match the order of the headers added in the constructor and the
         * cases in getColumnClass and getColumnAt.
         */
        public static final int                      COLUMN_MIRROR_GROUP_NAME          = 0;
        public static final int                      COLUMN_MIRROR_GROUP_STATUS        = 1;
        public static final int                      COLUMN_MIRROR_GROUP_ROLE          = 2;
        public static final int                      COLUMN_REMOTE_ARRAY_NAME          = 3;
        public static final int                      COLUMN_MIRROR_PAIR_COUNT          = 4;
        public static final int                      COLUMN_LAST_KNOWN_RECOVERY_POINT  = 5;

        public static final String                   DATE_FORMAT = "MM/dd/yyyy HH:mm:ss a";

        /**
         * Used only by the remote array name column for its coupler and world wide number lookups.
         */
        private StorageArrayFacade                   mi_Facade = null;

        /**
         * Constructor
         */
        public AsyncMirrorGroupTableModel( StorageArrayFacade facade )
        {
            mi_Facade = facade;

            List<String> columnNames = new ArrayList<String>();
            columnNames.add( Resource.getString( "MIRROR_GROUP_NAME_HEADER" ) );         // 0
            columnNames.add( Resource.getString( "MIRROR_GROUP_STATUS_HEADER" ) );       // 1
            columnNames.add( Resource.getString( "MIRROR_GROUP_ROLE_HEADER" ) );         // 2
            columnNames.add( Resource.getString( "REMOTE_ARRAY_NAME_HEADER" ) );         // 3
            columnNames.add( Resource.getString( "MIRROR_PAIR_COUNT_HEADER" ) );         // 4
            columnNames.add( Resource.getString( "LAST_KNOWN_RECOVERY_POINT_HEADER" ) ); // 5
            setColumnNames( columnNames );
        }

        /**
         * Returns the types of objects in each column
         */
        @Override
        public Class<?> getColumnClass( int column )
        {
            Class<?> value;

            // Only the pair count column is reported as Integer. An unknown index trips the
            // assertion when assertions are enabled and otherwise falls back to String.
            switch( column )
            {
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
                    assert ( false ) : column;
                    value = String.class;
                    break;
            }
            return value;
        }

        /**
         * Returns the value at the specified column
         */
        @Override
        protected Object getColumnAt( AsyncMirrorGroupInfo tableEntry, int column )
        {
            Object value;

            switch( column )
            {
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
                    // The name of the coupled device is preferred when a coupler for the remote
                    // array is found; otherwise the cell falls through to the remote array world
                    // wide number.
                    DeviceCoupler coupler = SamUtilities.getRemoteArrayDeviceCoupler( mi_Facade, tableEntry );
                    if (coupler != null) {
                        // The coupler is cast to ServiceBrokerSupport to read its device name, so
                        // every coupler returned here must be of that type.
                        value = ((ServiceBrokerSupport)coupler).getDeviceName();
                        break;
                    }
					value = MirrorUtils.getRemoteArrayWorldWideNumber(mi_Facade, tableEntry);
                    break;
                case COLUMN_MIRROR_PAIR_COUNT:
                    // The pair count adds complete and incomplete members; for example, 4
                    // associated and 1 incomplete give 5.
                    value = tableEntry.getAssociatedMembers().length + tableEntry.getAssociatedIncompleteMembers().length;
                    break;
                case COLUMN_LAST_KNOWN_RECOVERY_POINT:
                    value = MirrorUtils.getLastKnownRecoveryPoint( tableEntry );
                    break;
                default:
                    assert ( false ) : column;
                    // An unknown column asserts when assertions are enabled and otherwise shows an
                    // empty string.
                    value = "";
                    break;
            }
            return value;
        }
    }
}
