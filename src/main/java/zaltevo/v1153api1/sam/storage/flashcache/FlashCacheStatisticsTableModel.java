/*
 * Builds a fixed grid of flash cache statistics for a table, with one row per statistic and
 * columns for controller A, controller B and their sum. The constructor does all the work. It
 * copies counters from each non-null statistics object into locals and leaves any missing side at
 * zero. It then adds the two sides for the total column and asks FlashCacheUtils for the
 * percentage figures. A flag picks a short six-row grid or a longer twenty-two-row one, and the
 * headings carry each controller's slot name and availability, cut to two columns for a simplex
 * array; the accessors then read straight from these arrays.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;

import java.text.MessageFormat;

/**
 * This class represents a new table model used to display the flash cache statistics information
 * for the simplex and duplex configurations.
 *
 */
public class FlashCacheStatisticsTableModel extends AbstractObjectsTableModel<FlashCacheInfo>
{
    /**
     * Cell positions within each row of m_RowData: the statistic label first, then the controller
     * A value, the controller B value and the A-plus-B total, in the order every row array is
     * built.
     */
    public static final int COLUMN_STATISTIC = 0;
    public static final int COLUMN_CONTROLLER_A = 1;
    public static final int COLUMN_CONTROLLER_B = 2;
    public static final int COLUMN_TOTAL = 3;

    /**
     * One Object array per statistic, each holding four cells in the order of the COLUMN_
     * constants, with numbers stored boxed as Long or Float. It is not final because setValueAt
     * writes into its cells after construction.
     */
    private Object[][] m_RowData;
    /**
     * Either two or four headings, chosen by the simplex check. Its length, not the row width,
     * sets getColumnCount, so in simplex mode the B and total cells of each row exist but lie
     * beyond the reported columns.
     */
    private final Object[] m_ColumnHeadings;

    /**
     * FlashCacheStatisticsTableModel constructor.
     *
     * @param storageArrayFacade the facade of the storage array
     * @param statisticsDataA the statistics data of the flash cache associated with controller A
     * @param statisticsDataB the statistics data of the flash cache associated with controller B
     * @param showMoreInfo whether the detailed statistics rows are shown
     */
    FlashCacheStatisticsTableModel(StorageArrayFacade storageArrayFacade, FlashCacheStatistics statisticsDataA,
                                   FlashCacheStatistics statisticsDataB, boolean showMoreInfo)
    {
        // Every statistic gets an A, B and total local that starts at zero. A controller whose
        // statistics object is null therefore shows zeros rather than failing, and the totals stay
        // zero when both objects are null.
        long readsAValue = 0;
        long readsBValue = 0;
        long readsTotalValue = 0;

        long writesAValue = 0;
        long writesBValue = 0;
        long writesTotalValue = 0;

        long fullHitsAValue = 0;
        long fullHitsBValue = 0;
        long fullHitsTotalValue = 0;

        // Percentages are floats, so these rows end up as boxed Float cells while the counter rows
        // hold boxed Long cells.
        float fullHitsAPercent = 0.0f;
        float fullHitsBPercent = 0.0f;
        float fullHitsTotalPercentage = 0.0f;

        float cacheAllocsPercentAValue = 0.0f;
        float cacheAllocsPercentBValue = 0.0f;
        float cacheAllocsPercentTotalValue = 0.0f;

        float cacheUtilPercentAValue = 0.0f;
        float cacheUtilPercentBValue = 0.0f;
        float cacheUtilPercentTotalValue = 0.0f;

        long availableBytesAValue = 0;
        long availableBytesBValue = 0;
        long availableBytesTotalValue = 0;

        long allocatedBytesAValue = 0;
        long allocatedBytesBValue = 0;
        long allocatedBytesTotalValue = 0;

        long populatedCleanBytesAValue = 0;
        long populatedCleanBytesBValue = 0;
        long populatedCleanBytesTotalValue = 0;

        long readBlocksAValue = 0;
        long readBlocksBValue = 0;
        long readBlocksTotalValue = 0;

        long writeBlocksAValue = 0;
        long writeBlocksBValue = 0;
        long writeBlocksTotalValue = 0;

        long fullCacheHitBlocksAValue = 0;
        long fullCacheHitBlocksBValue = 0;
        long fullCacheHitBlocksTotalValue = 0;

        long partialHitsAValue = 0;
        long partialHitsBValue = 0;
        long partialHitsTotalValue = 0;

        long partialCacheHitBlocksAValue = 0;
        long partialCacheHitBlocksBValue = 0;
        long partialCacheHitBlocksTotalValue = 0;

        long cacheMissAValue = 0;
        long cacheMissBValue = 0;
        long cacheMissTotalValue = 0;

        long cacheMissBlocksAValue = 0;
        long cacheMissBlocksBValue = 0;
        long cacheMissBlocksTotalValue = 0;

        long populateActionReadsAValue = 0;
        long populateActionReadsBValue = 0;
        long populateAcationReadsTotalValue = 0;

        long populateActionWritesAValue = 0;
        long populateActionWritesBValue = 0;
        long populateAcationWritesTotalValue = 0;

        long populateActionReadBlocksAValue = 0;
        long populateActionReadBlocksBValue = 0;
        long populateAcationReadBlocksTotalValue = 0;

        long populateActionWriteBlocksAValue = 0;
        long populateActionWriteBlocksBValue = 0;
        long populateAcationWriteBlocksTotalValue = 0;

        long invalidateActionAValue = 0;
        long invalidateActionBValue = 0;
        long invalidateActionTotal = 0;

        long recycleActionAValue = 0;
        long recycleActionBValue = 0;
        long recycleActionTotal = 0;

        // Controller A's counters are read only when its statistics object exists. The three
        // percentages come from FlashCacheUtils rather than straight from fields of the object.
        if (statisticsDataA != null)
        {
            readsAValue = statisticsDataA.getReads();
            writesAValue = statisticsDataA.getWrites();
            fullHitsAValue = statisticsDataA.getFullCacheHits();
            fullHitsAPercent = FlashCacheUtils.getCacheHitsPercentage(statisticsDataA);
            cacheAllocsPercentAValue = FlashCacheUtils.getCacheAllocationsPercentage(statisticsDataA);
            cacheUtilPercentAValue = FlashCacheUtils.getCacheUtilizationsPercentage(statisticsDataA);

            availableBytesAValue = statisticsDataA.getAvailableBytes();
            allocatedBytesAValue = statisticsDataA.getAllocatedBytes();
            populatedCleanBytesAValue = statisticsDataA.getPopulatedCleanBytes();

            readBlocksAValue = statisticsDataA.getReadBlocks();
            writeBlocksAValue = statisticsDataA.getWriteBlocks();
            fullCacheHitBlocksAValue = statisticsDataA.getFullCacheHitBlocks();
            partialHitsAValue = statisticsDataA.getPartialCacheHits();
            partialCacheHitBlocksAValue = statisticsDataA.getPartialCacheHitBlocks();
            cacheMissAValue = statisticsDataA.getCompleteCacheMiss();
            cacheMissBlocksAValue = statisticsDataA.getCompleteCacheMissBlocks();

            populateActionReadsAValue = statisticsDataA.getPopulateOnReads();
            populateActionReadBlocksAValue = statisticsDataA.getPopulateOnReadBlocks();
            populateActionWritesAValue = statisticsDataA.getPopulateOnWrites();
            populateActionWriteBlocksAValue = statisticsDataA.getPopulateOnWriteBlocks();
            invalidateActionAValue = statisticsDataA.getInvalidates();
            recycleActionAValue = statisticsDataA.getRecycles();
        }
        // Same extraction for controller B, kept as a separate check so that either side can be
        // missing on its own.
        if (statisticsDataB != null)
        {
            readsBValue = statisticsDataB.getReads();
            writesBValue = statisticsDataB.getWrites();
            fullHitsBValue = statisticsDataB.getFullCacheHits();
            fullHitsBPercent = FlashCacheUtils.getCacheHitsPercentage(statisticsDataB);
            cacheAllocsPercentBValue = FlashCacheUtils.getCacheAllocationsPercentage(statisticsDataB);
            cacheUtilPercentBValue = FlashCacheUtils.getCacheUtilizationsPercentage(statisticsDataB);

            availableBytesBValue = statisticsDataB.getAvailableBytes();
            allocatedBytesBValue = statisticsDataB.getAllocatedBytes();
            populatedCleanBytesBValue = statisticsDataB.getPopulatedCleanBytes();

            readBlocksBValue = statisticsDataB.getReadBlocks();
            writeBlocksBValue = statisticsDataB.getWriteBlocks();
            fullCacheHitBlocksBValue = statisticsDataB.getFullCacheHitBlocks();
            partialHitsBValue = statisticsDataB.getPartialCacheHits();
            partialCacheHitBlocksBValue = statisticsDataB.getPartialCacheHitBlocks();
            cacheMissBValue = statisticsDataB.getCompleteCacheMiss();
            cacheMissBlocksBValue = statisticsDataB.getCompleteCacheMissBlocks();

            populateActionReadsBValue = statisticsDataB.getPopulateOnReads();
            populateActionReadBlocksBValue = statisticsDataB.getPopulateOnReadBlocks();
            populateActionWritesBValue = statisticsDataB.getPopulateOnWrites();
            populateActionWriteBlocksBValue = statisticsDataB.getPopulateOnWriteBlocks();
            invalidateActionBValue = statisticsDataB.getInvalidates();
            recycleActionBValue = statisticsDataB.getRecycles();
        }

        // Totals are plain sums of the two sides, so a missing side adds zero. For example, 100
        // reads on A and no statistics for B give a total of 100, while 100 and 40 give 140.
        if (statisticsDataA != null || statisticsDataB != null)
        {
            readsTotalValue = readsAValue + readsBValue;
            writesTotalValue = writesAValue + writesBValue;
            fullHitsTotalValue = fullHitsAValue + fullHitsBValue;
            availableBytesTotalValue = availableBytesAValue + availableBytesBValue;
            allocatedBytesTotalValue = allocatedBytesAValue + allocatedBytesBValue;
            populatedCleanBytesTotalValue = populatedCleanBytesAValue + populatedCleanBytesBValue;

            readBlocksTotalValue = readBlocksAValue + readBlocksBValue;
            writeBlocksTotalValue = writeBlocksAValue + writeBlocksBValue;
            fullCacheHitBlocksTotalValue = fullCacheHitBlocksAValue + fullCacheHitBlocksBValue;
            partialHitsTotalValue = partialHitsAValue + partialHitsBValue;
            partialCacheHitBlocksTotalValue = partialCacheHitBlocksAValue + partialCacheHitBlocksBValue;
            cacheMissTotalValue = cacheMissAValue + cacheMissBValue;
            cacheMissBlocksTotalValue = cacheMissBlocksAValue + cacheMissBlocksBValue;
            populateAcationReadsTotalValue = populateActionReadsAValue + populateActionReadsBValue;
            populateAcationReadBlocksTotalValue = populateActionReadBlocksAValue + populateActionReadBlocksBValue;
            populateAcationWritesTotalValue = populateActionWritesAValue + populateActionWritesBValue;
            populateAcationWriteBlocksTotalValue = populateActionWriteBlocksAValue + populateActionWriteBlocksBValue;
            invalidateActionTotal = invalidateActionAValue + invalidateActionBValue;
            recycleActionTotal = recycleActionAValue + recycleActionBValue;

            // Percentages can't be summed like counters, so the total percentages are computed by
            // FlashCacheUtils from both statistics objects. One of the two may be null at this
            // point, since this block runs when either one is present.
            fullHitsTotalPercentage = FlashCacheUtils.getCacheHitPercentTotal(statisticsDataA, statisticsDataB);
            cacheAllocsPercentTotalValue = FlashCacheUtils.getCacheAllocsPercentTotal(statisticsDataA, statisticsDataB);
            cacheUtilPercentTotalValue = FlashCacheUtils.getCacheUtilPercentTotal(statisticsDataA, statisticsDataB);
        }

        // The short grid holds six rows: reads, writes, full hits, and the hit, allocation and
        // utilization percentages. The byte counts and block-level figures gathered above are
        // computed in both modes but only appear in the longer grid.
        if (!showMoreInfo)
        {
            m_RowData = new Object[][]
            {
                {Resource.getString("READS"), readsAValue, readsBValue, readsTotalValue},
                {Resource.getString("WRITES"), writesAValue, writesBValue, writesTotalValue},
                {Resource.getString("CACHE_HITS"), fullHitsAValue, fullHitsBValue, fullHitsTotalValue},
                {Resource.getString("CACHE_HITS_PERCENT"), fullHitsAPercent, fullHitsBPercent,
                    fullHitsTotalPercentage},
                {Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocsPercentAValue,
                    cacheAllocsPercentBValue, cacheAllocsPercentTotalValue},
                {Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentAValue,
                 cacheUtilPercentBValue, cacheUtilPercentTotalValue}
            };
        }
        else
        {
            // The long grid begins with the same six rows in the same order, so row indices 0 to 5
            // mean the same thing in both modes. It then adds sixteen block, action and byte rows,
            // for twenty-two rows in all.
            m_RowData = new Object[][]
                        {
                            {Resource.getString("READS"), readsAValue, readsBValue, readsTotalValue},
                            {Resource.getString("WRITES"), writesAValue, writesBValue, writesTotalValue},
                            {Resource.getString("CACHE_HITS"), fullHitsAValue, fullHitsBValue, fullHitsTotalValue},
                            {Resource.getString("CACHE_HITS_PERCENT"), fullHitsAPercent, fullHitsBPercent,
                                fullHitsTotalPercentage},
                            {Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocsPercentAValue,
                                cacheAllocsPercentBValue, cacheAllocsPercentTotalValue},
                            {Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentAValue,
                             cacheUtilPercentBValue, cacheUtilPercentTotalValue},
                            {Resource.getString("READ_BLOCKS"), readBlocksAValue, readBlocksBValue, readBlocksTotalValue},
                            {Resource.getString("WRITE_BLOCKS"), writeBlocksAValue, writeBlocksBValue, writeBlocksTotalValue},
                            {Resource.getString("FULL_HIT_BLOCKS"), fullCacheHitBlocksAValue, fullCacheHitBlocksBValue, fullCacheHitBlocksTotalValue},
                            {Resource.getString("PARTIAL_HITS"), partialHitsAValue, partialHitsBValue, partialHitsTotalValue},
                            {Resource.getString("PARTIAL_HIT_BLOCKS"), partialCacheHitBlocksAValue, partialCacheHitBlocksBValue, partialCacheHitBlocksTotalValue},
                            {Resource.getString("CACHE_MISSES"), cacheMissAValue, cacheMissBValue, cacheMissTotalValue},
                            {Resource.getString("CACHE_MISSE_BLOCKS"), cacheMissBlocksAValue, cacheMissBlocksBValue, cacheMissBlocksTotalValue},
                            {Resource.getString("POPULATE_ACTION_READS"), populateActionReadsAValue, populateActionReadsBValue, populateAcationReadsTotalValue},
                            {Resource.getString("POPULATE_ACTION_READ_BLOCKS"), populateActionReadBlocksAValue, populateActionReadBlocksBValue, populateAcationReadBlocksTotalValue},
                            {Resource.getString("POPULATE_ACTION_WRITES"), populateActionWritesAValue, populateActionWritesBValue, populateAcationWritesTotalValue},
                            {Resource.getString("POPULATE_ACTION_WRITE_BLOCKS"), populateActionWriteBlocksAValue, populateActionWriteBlocksBValue, populateAcationWriteBlocksTotalValue},
                            {Resource.getString("INVALIDATE_ACTION"), invalidateActionAValue, invalidateActionBValue, invalidateActionTotal},
                            {Resource.getString("RECYCLE_ACTIONS"), recycleActionAValue, recycleActionBValue, recycleActionTotal},
                            {Resource.getString("AVAILABLE_BYTES"), availableBytesAValue, availableBytesBValue, availableBytesTotalValue},
                            {Resource.getString("ALLOCATE_BYTES"), allocatedBytesAValue, allocatedBytesBValue, allocatedBytesTotalValue},
                            {Resource.getString("USER_DATA_BYTES"), populatedCleanBytesAValue, populatedCleanBytesBValue, populatedCleanBytesTotalValue},
                        };
        }

        // Slot names for slots 1 and 2 label the two controller columns and fill the heading
        // patterns below.
        Object controllerALabel = ControllerInfo.getControllerSlotName(1);
        Object controllerBLabel = ControllerInfo.getControllerSlotName(2);
        String header = "";
        // A controller whose status value differs from optimal gets the not-available heading
        // pattern, filled with its slot name and the not-available text. An optimal one gets the
        // plain pattern with only its slot name. MessageFormat fills the pattern's numbered
        // placeholders in argument order.
        if(StorageUtils.getControllerAtSlot(1,
            storageArrayFacade.getStorageArrayInfo()).getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
        {
            header = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), controllerALabel,
                    Resource.getString("NOT_AVAILABLE"));
        }
        else
        {
            header = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerALabel);
        }
        // header is reused for slot 2, so its slot 1 value has to be captured here before it is
        // overwritten.
        String controller_A_Status = header;
        // Slot 2's status is read even for a simplex array, because the configuration check that
        // decides whether its heading is used comes afterwards.
        if(StorageUtils.getControllerAtSlot(2,
            storageArrayFacade.getStorageArrayInfo()).getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
        {
            header = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), controllerBLabel,
                    Resource.getString("NOT_AVAILABLE"));
        }
        else
        {
            header = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerBLabel);
        }
        String controller_B_Status = header;

        // A simplex array gets only the label column and controller A's column. Otherwise all four
        // columns are shown, with the last one headed as the total.
        if(storageArrayFacade.isSimplexConfiguration())
        {
            m_ColumnHeadings = new Object[]
            {
                Resource.getString("STATISTIC"), controller_A_Status
             };
         }
        else
        {
            m_ColumnHeadings = new Object[]
            {
                Resource.getString("STATISTIC"), controller_A_Status, controller_B_Status, Resource.getString("TOTAL")
            };
        }
    }

    /**
     * Get the class type for the specified column.
     *
     * @param columnIndex the column to get the class type for
     * @return the class of the value in the column
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        // Returns Number for every column index, and the argument is never examined.
        return Number.class;
    }

    /**
     * Get the number of columns in the table.
     *
     * @return the number of columns
     */
    public int getColumnCount()
    {
        // Two in simplex mode and four otherwise, taken from the headings built in the constructor
        // rather than from the row width.
        return m_ColumnHeadings.length;
    }

    /**
     * Get the number of rows in the table.
     *
     * @return the number of rows
     */
    public int getRowCount()
    {
        // Six or twenty-two, depending on the showMoreInfo flag passed to the constructor, and
        // fixed after construction.
        return m_RowData.length;
    }

    /**
     * Get the column name at the specified column index.
     *
     * @param columnIndex the index of the column to get name for
     * @return the name of the column
     */
    public String getColumnName(int columnIndex)
    {
        // Each heading is either a MessageFormat result, which is a String, or a value from
        // Resource.getString. An index past the two or four headings throws
        // ArrayIndexOutOfBoundsException.
        return (String)m_ColumnHeadings[columnIndex];
    }

    /**
     * Get the value in the cell at the specified row and column indices.
     *
     * @param rowIndex    the row of the cell
     * @param columnIndex the column of the cell
     * @return the value in the cell
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Reads the stored cell directly with no bounds check of its own, so a row or column
        // outside the grid throws ArrayIndexOutOfBoundsException. Column 0 returns the label, and
        // later columns return boxed Long or Float values.
        return m_RowData[rowIndex][columnIndex];
    }

    /**
     * Set the value in the cell at the specified row and column indices.
     *
     * @param obj         the value to set in the cell
     * @param rowIndex    the row of the cell
     * @param columnIndex the column of the cell
     */
    public void setValueAt(Object obj, int rowIndex, int columnIndex)
    {
        // Overwrites the stored cell in place, so later getValueAt calls for the same position
        // return obj. No type check is made, and out-of-range indices throw
        // ArrayIndexOutOfBoundsException.
        m_RowData[rowIndex][columnIndex] = obj;
    }

    /**
     * Returns null for any entry and column. This table's values come from m_RowData through
     * getValueAt, not from FlashCacheInfo entries.
     */
    public Object getColumnAt(FlashCacheInfo entry, int column)
    {
        return null;
    }
}
