/*
 * Shows the point-in-time images of one volume in a sortable, single-selection table inside a
 * details split pane. A background refresh task looks the volume up again by its reference and
 * collects its associated PITInfo objects. For each one that reports zero repository utilization,
 * it also computes a usage figure through PiTUtils. refreshPane then hands both the list and that
 * map to PitTableModel, which turns each PITInfo into cells by model column index. The refresh
 * task must fill the shared fields m_PitInfos and m_LatestPitInfos before refreshPane reads them.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.PiTsNode;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.StatusCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.Timestamp;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class PiTsPanel extends SelectableDetailsSplitPane
{
    /** Volume reference */
    private VolumeRef m_VolumeRef;

    /** Storage Adapter */
    private StorageArrayFacade m_Facade;

    /** Snapshot table */
    private ObjectJTable m_PitTable;

    /** Snapshot table model */
    private PitTableModel m_PitTableModel;

    /** List of all of the snapshots for this volume */
    private List<PITInfo> m_PitInfos;

    /** Computed repository usage for the snapshots that report no utilization */
    private Map<PITInfo, Long> m_LatestPitInfos;

    /**
     * Constructor.
     * 
     * @param node The logical view node that owns this panel.
     * @param volume The volume.
     * @param logicalView  The logical view that owns this panel.
     * @param facade The JalStorageArrayFacade.
     */
    public PiTsPanel(PiTsNode node, VolumeInfo volume, LogicalView logicalView, StorageArrayFacade facade)
    {
        super(node, logicalView, facade);
        m_VolumeRef = volume.getVolumeRef();
        // Assigned before initialize() runs, because buildPitTable and the refresh task both read
        // m_Facade rather than the superclass copy.
        m_Facade = facade;
        initialize();
    }

    @Override
    protected void buildPane()
    {
        // buildPitTable also stores the model in m_PitTableModel, which refreshPane later fills;
        // the table and model must exist before any refresh reaches refreshPane.
        m_PitTable = buildPitTable();

        JPanel pitPanel = buildSelectableTablePanel(m_PitTable, Resource.getString("PIT_TABLE_LABEL"),
                Resource.getChar("PIT_TABLE_MNEMONIC"));
        addPane(pitPanel);

        // The task only gathers data into the two fields and returns null; displaying that data is
        // left to refreshPane.
        setRefreshTask(new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                m_PitInfos = getPITInfos();
                // A fresh map on every refresh keeps usage figures computed for images from an
                // earlier pass from lingering.
                m_LatestPitInfos = new HashMap<PITInfo, Long>();
                for (PITInfo pitInfo : m_PitInfos)
                {
                    // Only images that report zero utilization get a computed figure, so the map
                    // holds no entries for the others and the model shows their reported value.
                    if (pitInfo.getRepositoryCapacityUtilization() == 0)
                    {
                        m_LatestPitInfos.put(pitInfo, PiTUtils.computePITReposUsageCap(pitInfo, m_Facade));
                    }
                }
                return null;
            }
        });
    }

    @Override
    protected void refreshPane()
    {
        m_PitTableModel.setObjectList(m_PitInfos,m_LatestPitInfos);
        // Row heights and column widths are recomputed after the content changes, since new rows
        // can need different sizes.
        m_PitTable.setTableRowAndColumnSizes();
    }

    /**
     * Builds the snapshot table.
     * 
     * @return the snapshot table
     */
    private ObjectJTable buildPitTable()
    {
        // The list holds model column indices in display order. The type column appears only when
        // feature 5 is enabled or the array has at least one volume copy. The associated-volumes
        // column (4) is never added here, so this panel does not show it. With neither type
        // condition met, the order is 0, 2, 3, 5, 6.
        List<Integer> columnOrder = new ArrayList<Integer>();
        columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_TIMESTAMP));
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)
                || m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
        {
            columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_TYPE));
        }
        columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_STATUS));
        columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_ASSOCIATED_PIT_GROUP));
        columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_CREATION_METHOD));
        columnOrder.add(Integer.valueOf(PitTableModel.COLUMN_REPOSITORY_USAGE));

        PitTableModel tableModel = new PitTableModel(m_Facade, columnOrder);
        ObjectJTable pitTable = new ObjectJTable(tableModel);
        // Renderers are found by model index, so they stay attached to the right column whichever
        // view position it ends up in.
        pitTable.getColumnForModelIndex(PitTableModel.COLUMN_STATUS).setCellRenderer(new StatusCellRenderer());
        pitTable.getColumnForModelIndex(PitTableModel.COLUMN_CREATION_METHOD).setCellRenderer(new SystemStringCellRenderer());
        m_PitTableModel = tableModel;
        pitTable.setAutoCreateRowSorter(true);
        pitTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return pitTable;
    }

    /**
     * Gets all of the snapshots for the this volume
     * 
     * @return list of all of the snapshots that is associated to the this volume
     */
    private List<PITInfo> getPITInfos()
    {
        // Returns a new list that is empty when the volume can no longer be found by its
        // reference.
        ArrayList<PITInfo> PITInfos = new ArrayList<PITInfo>();

        VolumeInfo volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_VolumeRef);
        if (volumeInfo != null)
        {
            PITInfo[] associatedPITInfos = volumeInfo.getAssociatedPITInfos();
            for (PITInfo pitInfo : associatedPITInfos)
            {
                PITInfos.add(pitInfo);
            }
        }
        return PITInfos;
    }

    /**
     * Defines seven columns by fixed model indices 0 to 6; the column order given to the
     * constructor chooses which of them are shown and in what order. A separate map supplies
     * computed repository usage for images whose reported usage is zero.
     */
    public static class PitTableModel extends AbstractObjectsTableModel<PITInfo>
    {
        /** Column position for the time stamp */
        public static final int COLUMN_TIMESTAMP = 0;

        /** Column position for the status */
        public static final int COLUMN_STATUS = 2;

        /** Column position for the type */
        public static final int COLUMN_TYPE = 1;

        /** Column position for the Associated PIT Group */
        public static final int COLUMN_ASSOCIATED_PIT_GROUP = 3;

        /** Column position for the Associated PIT Volumes */
        public static final int COLUMN_ASSOCIATED_PIT_VOLUMES = 4;

        /** Column position for the creation method */
        public static final int COLUMN_CREATION_METHOD = 5;

        /** Column position for the repository usage */
        public static final int COLUMN_REPOSITORY_USAGE = 6;

        /** Used to separate multiple PiT Volumes */
        private static final String COMMA = ",";

        /** Latest PiTInfo */
        private Map<PITInfo, Long> mi_LatestPitInfoCapacity = new HashMap<PITInfo, Long>();

        /**
         * Constructor.
         * 
         * @param facade JAL facade
         */
        public PitTableModel(StorageArrayFacade facade)
        {
            // A null order makes the other constructor build its default order.
            this(facade, null);
        }

        /**
         * Constructor.
         * 
         * @param facade  JAL facade
         * @param columnOrder An ordered list of columns found in the table model
         */
        public PitTableModel(StorageArrayFacade facade, List<Integer> columnOrder)
        {
            // Names are added in model-index order, so each name's list position matches its
            // COLUMN_ constant; most are passed through the TWOLINE_HEADER pattern.
            List<String> columnNames = new ArrayList<String>();
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("TIMESTAMP_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("TYPE_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("STATUS_HEADER")));
            columnNames.add(Resource.getString("ASSOCIATED_PIT_GROUP_MULTILINE_HEADER"));
            columnNames.add(Resource.getString("ASSOCIATED_PIT_VOLUMES"));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("CREATION_METHOD_HEADER")));
            columnNames.add(MessageFormat.format(Resource.getString("TWOLINE_HEADER"), Resource.getString("REPOSITORY_USAGE_HEADER")));
            setColumnNames(columnNames);

            // Unlike the order built by PiTsPanel, this default includes the associated-volumes
            // column. The type column uses the same feature-5-or-volume-copies test.
            if (columnOrder == null)
            {
                columnOrder = new ArrayList<Integer>();
                columnOrder.add(Integer.valueOf(COLUMN_TIMESTAMP));
                if (VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 5)
                        || facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
                {
                    columnOrder.add(Integer.valueOf(COLUMN_TYPE));
                }
                columnOrder.add(Integer.valueOf(COLUMN_STATUS));
                columnOrder.add(Integer.valueOf(COLUMN_ASSOCIATED_PIT_GROUP));
                columnOrder.add(Integer.valueOf(COLUMN_ASSOCIATED_PIT_VOLUMES));
                columnOrder.add(Integer.valueOf(COLUMN_CREATION_METHOD));
                columnOrder.add(Integer.valueOf(COLUMN_REPOSITORY_USAGE));
            }

            setColumnOrder(columnOrder);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            switch (column)
            {
                case COLUMN_TIMESTAMP:
                    value = Timestamp.class;
                    break;
                case COLUMN_TYPE:
                case COLUMN_STATUS:
                case COLUMN_ASSOCIATED_PIT_GROUP:
                case COLUMN_ASSOCIATED_PIT_VOLUMES:
                case COLUMN_CREATION_METHOD:
                    value = String.class;
                    break;
                case COLUMN_REPOSITORY_USAGE:
                    value = Capacity.class;
                    break;
                default:
                    // An unknown index trips the assertion when assertions are enabled; otherwise
                    // the column is treated as String.
                    assert false : column;
                    value = String.class;
                    break;
            }
            return value;
        }

        @Override
        protected Object getColumnAt(PITInfo pit, int column)
        {
            Object value = null;
            switch (column)
            {
                case COLUMN_TIMESTAMP:
                    value = new Timestamp(pit.getPitTimestamp());
                    break;
                case COLUMN_TYPE:
                    value = pit.getVolumeCopyType();
                    break;
                case COLUMN_STATUS:
                    value = pit.getStatusString();
                    break;
                case COLUMN_ASSOCIATED_PIT_GROUP:
                    value = pit.getPITGroupInfo().getUserAssignedLabel();
                    break;
                case COLUMN_ASSOCIATED_PIT_VOLUMES:
                    // Null or empty view arrays both produce the not-applicable text rather than
                    // an empty cell.
                    PITViewInfo[] pitViews = pit.getAssociatedPITViewInfos();
                    if (pitViews != null && pitViews.length > 0)
                    {
                        StringBuffer pitVolumes = new StringBuffer();
                        for (PITViewInfo pitView : pitViews)
                        {
                            pitVolumes.append(pitView.getUserAssignedLabel());
                            // A comma follows each label except when the view equals the last
                            // element, so three distinct views labelled A, B and C give "A,B,C",
                            // with no spaces.
                            if (pitViews.length > 1 && !pitView.equals(pitViews[pitViews.length - 1]))
                            {
                                pitVolumes.append(COMMA);
                            }
                        }
                        value = pitVolumes.toString();
                    }
                    else
                    {
                        value = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
                    }

                    break;
                case COLUMN_CREATION_METHOD:
                    value = pit.getCreationMethodString();
                    break;
                case COLUMN_REPOSITORY_USAGE:
                    // With reported usage 0 and a map entry of 1024, the cell is Capacity(1024).
                    // With reported 0 and no entry, it is Capacity(0). Any non-zero reported value
                    // is used as is.
                    if ((pit.getRepositoryCapacityUtilization() == 0) && (mi_LatestPitInfoCapacity.get(pit) != null))
                    {
                        value = new Capacity(mi_LatestPitInfoCapacity.get(pit));
                    }
                    else
                    {
                        value = new Capacity(pit.getRepositoryCapacityUtilization());
                    }
                    break;
                default:
                    assert false : column;
                    value = "";
            }
            return value;
        }

        /**
         * Sets the content for the table model
         * 
         * @param pitInfoList List of PiTs to be included in the table
         * @param capacityUsage Map that relates PiTs to their usage capacities
         */
        public void setObjectList(List<PITInfo> pitInfoList, Map<PITInfo, Long> capacityUsage)
        {
            // The map is replaced before the list is passed on, so by the time rows from the new
            // list are read, the usage lookups use the matching map.
            mi_LatestPitInfoCapacity = capacityUsage;
            super.setObjectList(pitInfoList);
        }
    }

}
