/*
 * Builds a Swing-style table model of flash cache statistics, with one row per statistic and
 * columns for controller A, controller B and their total. All work happens in the constructor. It
 * reads the counters from each controller's statistics object and sums them into totals, taking
 * the rounded percentages from FlashCacheUtils. It then builds either a short or a detailed row
 * layout, plus column headings that reflect controller status and simplex configuration. The
 * accessor methods only read from or write to these two arrays.
 */
package zaltevo.v1110api36.sam.storage.flashcache;

import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.FlashCacheInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.symbol.FlashCacheStatistics;

import java.text.MessageFormat;

/**
 * Cells are filled from FlashCacheStatistics, not from FlashCacheInfo entries, so the generic
 * element type plays no part in what the table shows.
 */
public class FlashCacheStatisticsTableModel extends AbstractObjectsTableModel<zaltevo.v1110api36.sam.jal.FlashCacheInfo>
{

    /**
     * Column indices into each row array: label, controller A, controller B, total. Every row
     * holds four values, even when the simplex heading array exposes only the first two.
     */
    public static final int COLUMN_STATISTIC = 0;
    public static final int COLUMN_CONTROLLER_A = 1;
    public static final int COLUMN_CONTROLLER_B = 2;
    public static final int COLUMN_TOTAL = 3;

    /**
     * One Object[] per statistic, each laid out as [label, A, B, total] with boxed Long or Float
     * values. It is assigned once in the constructor; after that, only setValueAt changes cells.
     */
    private Object m_RowData[][];
    /**
     * Its length decides getColumnCount: 2 in a simplex configuration, 4 otherwise.
     */
    private final Object m_ColumnHeadings[];

    /**
     * Either statistics argument may be null, and that controller's column then stays zero.
     * isDetailed selects 6 rows or 22 rows. The facade must resolve a controller with a status for
     * both slot 1 and slot 2, because both results are dereferenced to build the headers.
     */
    FlashCacheStatisticsTableModel(
        StorageArrayFacade facade,
        FlashCacheStatistics statisticsDataA,
        FlashCacheStatistics statisticsDataB,
        boolean isDetailed)
    {
        // These zero defaults stand in for a missing controller, so the rows can be built even
        // when neither statistics object is present.
        long readA = 0;
        long readB = 0;
        long readTotal = 0;
        long writeA = 0;
        long writeB = 0;
        long writeTotal = 0;
        long cacheHitsA = 0;
        long cacheHitsB = 0;
        long cacheHitsTotal = 0;
        float cacheHitPercentA = 0.0f;
        float cacheHitPercentB = 0.0f;
        float cacheHitPercentTotal = 0.0f;
        float cacheAllocsPercentA = 0.0f;
        float cacheAllocsPercentB = 0.0f;
        float cacheAllocsPercentTotal = 0.0f;
        float cacheUtilPercentA = 0.0f;
        float cacheUtilPercentB = 0.0f;
        float cacheUtilPercentTotal = 0.0f;
        long availableBytesA = 0;
        long availableBytesB = 0;
        long availableBytesTotal = 0;
        long allocatedBytesA = 0;
        long allocatedBytesB = 0;
        long allocatedBytesTotal = 0;
        long populatedCleanBytesA = 0;
        long populatedCleanBytesB = 0;
        long populatedCleanBytesTotal = 0;

        long readBlockA = 0;
        long readBlockB = 0;
        long readBlockTotal = 0;
        long writeBlockA = 0;
        long writeBlockB = 0;
        long writeBlockTotal = 0;
        long cacheHitBlocksA = 0;
        long cacheHitBlocksB = 0;
        long cacheHitBlocksTotal = 0;
        long partialHitsA = 0;
        long partialHitsB = 0;
        long partialHitsTotal = 0;
        long partialHitBlocksA = 0;
        long partialHitBlocksB = 0;
        long partialHitBlocksTotal = 0;
        long cacheMissA = 0;
        long cacheMissB = 0;
        long cacheMissTotal = 0;
        long cacheMissBlocksA = 0;
        long cacheMissBlocksB = 0;
        long cacheMissBlocksTotal = 0;
        long populateActionReadsA = 0;
        long populateActionReadsB = 0;
        long populateActionReadsTotal = 0;
        long populateActionWritesA = 0;
        long populateActionWritesB = 0;
        long populateActionWritesTotal = 0;
        long populateActionReadBlocksA = 0;
        long populateActionReadBlocksB = 0;
        long populateActionReadBlocksTotal = 0;
        long populateActionWriteBlocksA = 0;
        long populateActionWriteBlocksB = 0;
        long populateActionWriteBlocksTotal = 0;
        long invalidateActionA = 0;
        long invalidateActionB = 0;
        long invalidateActionTotal = 0;
        long recycleActionA = 0;
        long recycleActionB = 0;
        long recycleActionTotal = 0;

        // Counts and byte values are copied as reported. The three percentages come from
        // FlashCacheUtils, already rounded by its formatter.
        if (statisticsDataA != null)
        {
            readA = statisticsDataA.getReads();
            writeA = statisticsDataA.getWrites();
            cacheHitsA = statisticsDataA.getFullCacheHits();
            cacheHitPercentA = (float) FlashCacheUtils.getCacheHitsPercentage(statisticsDataA);
            cacheAllocsPercentA = (float) FlashCacheUtils.getCacheAllocationsPercentage(statisticsDataA);
            cacheUtilPercentA = (float) FlashCacheUtils.getCacheUtilizationsPercentage(statisticsDataA);
            availableBytesA = statisticsDataA.getAvailableBytes();
            allocatedBytesA = statisticsDataA.getAllocatedBytes();
            populatedCleanBytesA = statisticsDataA.getPopulatedCleanBytes();

            readBlockA = statisticsDataA.getReadBlocks();
            writeBlockA = statisticsDataA.getWriteBlocks();
            cacheHitBlocksA = statisticsDataA.getFullCacheHitBlocks();
            partialHitsA = statisticsDataA.getPartialCacheHits();
            partialHitBlocksA = statisticsDataA.getPartialCacheHitBlocks();
            cacheMissA = statisticsDataA.getCompleteCacheMiss();
            cacheMissBlocksA = statisticsDataA.getCompleteCacheMissBlocks();
            populateActionReadsA = statisticsDataA.getPopulateOnReads();
            populateActionReadBlocksA = statisticsDataA.getPopulateOnReadBlocks();
            populateActionWritesA = statisticsDataA.getPopulateOnWrites();
            populateActionWriteBlocksA = statisticsDataA.getPopulateOnWriteBlocks();
            invalidateActionA = statisticsDataA.getInvalidates();
            recycleActionA = statisticsDataA.getRecycles();
        }
        if (statisticsDataB != null)
        {
            readB = statisticsDataB.getReads();
            writeB = statisticsDataB.getWrites();
            cacheHitsB = statisticsDataB.getFullCacheHits();
            cacheHitPercentB = (float) FlashCacheUtils.getCacheHitsPercentage(statisticsDataB);
            cacheAllocsPercentB = (float) FlashCacheUtils.getCacheAllocationsPercentage(statisticsDataB);
            cacheUtilPercentB = (float) FlashCacheUtils.getCacheUtilizationsPercentage(statisticsDataB);
            availableBytesB = statisticsDataB.getAvailableBytes();
            allocatedBytesB = statisticsDataB.getAllocatedBytes();
            populatedCleanBytesB = statisticsDataB.getPopulatedCleanBytes();
            readBlockB = statisticsDataB.getReadBlocks();
            writeBlockB = statisticsDataB.getWriteBlocks();
            cacheHitBlocksB = statisticsDataB.getFullCacheHitBlocks();
            partialHitsB = statisticsDataB.getPartialCacheHits();
            partialHitBlocksB = statisticsDataB.getPartialCacheHitBlocks();
            cacheMissB = statisticsDataB.getCompleteCacheMiss();
            cacheMissBlocksB = statisticsDataB.getCompleteCacheMissBlocks();
            populateActionReadsB = statisticsDataB.getPopulateOnReads();
            populateActionReadBlocksB = statisticsDataB.getPopulateOnReadBlocks();
            populateActionWritesB = statisticsDataB.getPopulateOnWrites();
            populateActionWriteBlocksB = statisticsDataB.getPopulateOnWriteBlocks();
            invalidateActionB = statisticsDataB.getInvalidates();
            recycleActionB = statisticsDataB.getRecycles();
        }

        // With both inputs null this block is skipped and every total stays zero. With one null,
        // that controller's values are zero, so each total equals the other controller's value.
        if(statisticsDataA !=null || statisticsDataB !=null)
        {
            readTotal = readA + readB;
            writeTotal = writeA + writeB;
            cacheHitsTotal = cacheHitsA + cacheHitsB;
            availableBytesTotal = availableBytesA + availableBytesB;
            allocatedBytesTotal = allocatedBytesA + allocatedBytesB;
            populatedCleanBytesTotal = populatedCleanBytesA + populatedCleanBytesB;

            readBlockTotal = readBlockA + readBlockB;
            writeBlockTotal = writeBlockA + writeBlockB;
            cacheHitBlocksTotal = cacheHitBlocksA + cacheHitBlocksB;
            partialHitsTotal = partialHitsA + partialHitsB;
            partialHitBlocksTotal = partialHitBlocksA + partialHitBlocksB;
            cacheMissTotal = cacheMissA + cacheMissB;
            cacheMissBlocksTotal = cacheMissBlocksA + cacheMissBlocksB;
            populateActionReadsTotal = populateActionReadsA + populateActionReadsB;
            populateActionReadBlocksTotal = populateActionReadBlocksA + populateActionReadBlocksB;
            populateActionWritesTotal = populateActionWritesA + populateActionWritesB;
            populateActionWriteBlocksTotal = populateActionWriteBlocksA + populateActionWriteBlocksB;
            invalidateActionTotal = invalidateActionA + invalidateActionB;
            recycleActionTotal = recycleActionA + recycleActionB;

            // Percent totals are recomputed from summed counters, not by adding or averaging
            // per-controller percents. For example, A with 400 I/Os and 50 hits (12.5) plus B with
            // 200 I/Os and 100 hits (50) gives 150/600 = 25, not 31.25.
            cacheHitPercentTotal = (float)FlashCacheUtils.getCacheHitPercentTotal(statisticsDataA, statisticsDataB);
            cacheAllocsPercentTotal = (float)FlashCacheUtils.getCacheAllocsPercentTotal(statisticsDataA, statisticsDataB);
            cacheUtilPercentTotal = (float)FlashCacheUtils.getCacheUtilPercentTotal(statisticsDataA, statisticsDataB);
        }

        // The first six rows are the same in both layouts, so row indices 0 to 5 name the same
        // statistic either way.
        if(!isDetailed)
        {
            m_RowData =
                new Object[][]{
                    {Resource.getString("READS"), readA, readB, readTotal},
                    {Resource.getString("WRITES"), writeA, writeB, writeTotal},
                    {Resource.getString("CACHE_HITS"), cacheHitsA, cacheHitsB, cacheHitsTotal},
                    {Resource.getString("CACHE_HITS_PERCENT"), cacheHitPercentA, cacheHitPercentB, cacheHitPercentTotal},
                    {Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocsPercentA, cacheAllocsPercentB, cacheAllocsPercentTotal},
                    {Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentA, cacheUtilPercentB, cacheUtilPercentTotal}
                };
        }
        else
        {
            // The detailed layout appends 13 block and action rows, then 3 byte rows, after the
            // common six, for 22 rows in all. The USER_DATA_BYTES row shows populated clean bytes
            // only, while the utilization percent counts clean plus dirty bytes.
            m_RowData =
                new Object[][]{
                    {Resource.getString("READS"), readA, readB, readTotal},
                    {Resource.getString("WRITES"), writeA, writeB, writeTotal},
                    {Resource.getString("CACHE_HITS"), cacheHitsA, cacheHitsB, cacheHitsTotal},
                    {Resource.getString("CACHE_HITS_PERCENT"), cacheHitPercentA, cacheHitPercentB, cacheHitPercentTotal},
                    {Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocsPercentA, cacheAllocsPercentB, cacheAllocsPercentTotal},
                    {Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentA, cacheUtilPercentB, cacheUtilPercentTotal},

                    {Resource.getString("READ_BLOCKS"), readBlockA, readBlockB, readBlockTotal},
                    {Resource.getString("WRITE_BLOCKS"), writeBlockA, writeBlockB, writeBlockTotal},
                    {Resource.getString("FULL_HIT_BLOCKS"), cacheHitBlocksA, cacheHitBlocksB, cacheHitBlocksTotal},
                    {Resource.getString("PARTIAL_HITS"), partialHitsA, partialHitsB, partialHitsTotal},
                    {Resource.getString("PARTIAL_HIT_BLOCKS"), partialHitBlocksA, partialHitBlocksB, partialHitBlocksTotal},
                    {Resource.getString("CACHE_MISSES"), cacheMissA, cacheMissB, cacheMissTotal},
                    {Resource.getString("CACHE_MISSE_BLOCKS"), cacheMissBlocksA, cacheMissBlocksB, cacheMissBlocksTotal},
                    {Resource.getString("POPULATE_ACTION_READS"), populateActionReadsA, populateActionReadsB, populateActionReadsTotal},
                    {Resource.getString("POPULATE_ACTION_READ_BLOCKS"), populateActionReadBlocksA, populateActionReadBlocksB, populateActionReadBlocksTotal},
                    {Resource.getString("POPULATE_ACTION_WRITES"), populateActionWritesA, populateActionWritesB, populateActionWritesTotal},
                    {Resource.getString("POPULATE_ACTION_WRITE_BLOCKS"), populateActionWriteBlocksA, populateActionWriteBlocksB, populateActionWriteBlocksTotal},
                    {Resource.getString("INVALIDATE_ACTION"), invalidateActionA, invalidateActionB, invalidateActionTotal},
                    {Resource.getString("RECYCLE_ACTIONS"), recycleActionA, recycleActionB, recycleActionTotal},

                    {Resource.getString("AVAILABLE_BYTES"), availableBytesA, availableBytesB, availableBytesTotal},
                    {Resource.getString("ALLOCATE_BYTES"), allocatedBytesA, allocatedBytesB, allocatedBytesTotal},
                    {Resource.getString("USER_DATA_BYTES"), populatedCleanBytesA, populatedCleanBytesB, populatedCleanBytesTotal}
                };
        }
        // slot 1 is controller A, slot 2 is controller B
        Object controllerA = ControllerInfo.getControllerSlotName(1);
        Object controllerB = ControllerInfo.getControllerSlotName(2);

        // a status value other than 1 marks the controller as not available
        String controllerAHeader;
        // A non-available controller uses the CONTROLLER_LABEL_NA pattern with two arguments (slot
        // name and the NOT_AVAILABLE text). An available one uses CONTROLLER_LABEL with the slot
        // name alone.
        if(StorageUtils.getControllerAtSlot(1, facade.getStorageArrayInfo()).getStatus().getValue() != 1)
        {
            controllerAHeader = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), new Object[] { controllerA, Resource.getString("NOT_AVAILABLE") });
        }else
        {
            controllerAHeader = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), new Object[]{controllerA});
        }

        String controllerBHeader;
        // Slot 2 is queried and its header formatted even in a simplex configuration, where the
        // heading array below leaves it out.
        if(StorageUtils.getControllerAtSlot(2, facade.getStorageArrayInfo()).getStatus().getValue() != 1)
        {
            controllerBHeader = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), new Object[] { controllerB, Resource.getString("NOT_AVAILABLE") });
        }else
        {
            controllerBHeader = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), new Object[]{controllerB});
        }

        // In simplex mode only the statistic and controller A headings are kept. The row arrays
        // still carry B and total values, but with a column count of 2 those values are not
        // reached through normal table use.
        if(facade.isSimplexConfiguration())
        {
            m_ColumnHeadings = new Object[] {
                Resource.getString("STATISTIC"), controllerAHeader
            };
        }else
        {
            m_ColumnHeadings = new Object[] {
                    Resource.getString("STATISTIC"), controllerAHeader, controllerBHeader, Resource.getString("TOTAL")
            };
        }
    }

    @Override
    public int getColumnCount()
    {
        // 2 or 4, depending on the configuration seen at construction.
        return m_ColumnHeadings.length;
    }

    @Override
    public int getRowCount()
    {
        // 6 in the short layout, 22 in the detailed one.
        return m_RowData.length;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // The cast requires every heading to be a String, and columnIndex must be below
        // getColumnCount.
        return (String)m_ColumnHeadings[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Returns the label in column 0 and a boxed Long or Float in the other columns. Indices
        // outside the arrays throw ArrayIndexOutOfBoundsException.
        return m_RowData[rowIndex][columnIndex];
    }

    @Override
    public void setValueAt(Object obj, int rowIndex, int columnIndex)
    {
        // Replaces the cell in place. Any Object is accepted, so later reads of that cell may no
        // longer be a Long or Float.
        m_RowData[rowIndex][columnIndex] = obj;
    }

    @Override
    public Object getColumnAt(zaltevo.v1110api36.sam.jal.FlashCacheInfo tableEntry, int column)
    {
        // Rows here are statistics rather than FlashCacheInfo entries, so this per-entry lookup
        // returns null for every entry and column.
        return null;
    }

}
