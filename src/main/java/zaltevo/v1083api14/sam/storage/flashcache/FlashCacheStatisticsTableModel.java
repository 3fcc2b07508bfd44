/*
 * Builds a fixed, read-only-by-design grid of flash cache statistics for two controllers and feeds
 * it to a Swing table through the AbstractObjectsTableModel accessors. The constructor does all
 * the work once: it copies counters from each non-null controller, sums them into a total column,
 * derives hit, allocation and utilization percentages, and stores the result in m_RowData together
 * with the four column headings. The later getters only index into those two arrays, so the
 * table's shape is fixed at construction: 6 rows in the basic view or 22 in the extended view,
 * always 4 columns.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.symbol.FlashCacheStatistics;

import java.text.MessageFormat;

/**
 * The table model for the flash cache statistics.
 *
 * @see AbstractObjectsTableModel
 *
 */
public class FlashCacheStatisticsTableModel extends AbstractObjectsTableModel<FlashCacheInfo>
{
	/**
	 * Maximum percentage.
	 */
	private static final int MAX_PERCENT = 100;

	/**
	 * Column to display the statistics information.
	 */
	public static final int COLUMN_STATISTIC = 0;

	/**
	 * Column to display the statistics information of controller A.
	 */
	public static final int COLUMN_CONTROLLER_A = 1;

	/**
	 * Column to display the statistics information of controller B.
	 */
	public static final int COLUMN_CONTROLLER_B = 2;

	/**
	 * Column to display the statistics information of both controllers.
	 */
	public static final int COLUMN_TOTAL = 3;

	/**
	 * The row data containing the flash cache statistical information that needs to be shown.
	 */
	private Object[][] m_RowData;

	/**
	 * Collection of all the column names that need to displayed.
	 */
	private final Object[] m_ColumnHeadings;

	/**
	 * FlashCacheStatisticsTableModel constructor to set the table model parameters.
	 *
	 * @param sarray the reference to current storage array.
	 * @param controllerA the statistics data (reference to an object of FlashCacheStatistics) for
	 *            controller A.
	 * @param controllerB the statistics data (reference to an object of FlashCacheStatistics) for
	 *            controller B.
	 * @param extended shows the details in expert mode if true, represents the status otherwise.
	 */
	FlashCacheStatisticsTableModel(StorageArrayFacade sarray, FlashCacheStatistics controllerA, FlashCacheStatistics controllerB, boolean extended)
	{
		// Every counter and percentage starts at zero, so a controller passed as null shows zeros
		// in its column, and when both are null the total column also stays at zero because the
		// totals block below is skipped.
		long readsControllerA = 0L;
		long readsControllerB = 0L;
		long readsTotal = 0L;
		long writesControllerA = 0L;
		long writesControllerB = 0L;
		long writesTotal = 0L;
		long cacheHitsControllerA = 0L;
		long cacheHitsControllerB = 0L;
		long cacheHitsTotal = 0L;
		float cacheHitsPercentControllerA = 0.0F;
		float cacheHitsPercentControllerB = 0.0F;
		float cacheHitsPercentTotal = 0.0F;
		float cacheAllocPercentControllerA = 0.0F;
		float cacheAllocPercentControllerB = 0.0F;
		float cacheAllocPercentTotal = 0.0F;
		float cacheUtilPercentControllerA = 0.0F;
		float cacheUtilPercentControllerB = 0.0F;
		float cacheUtilPercentTotal = 0.0F;
		long availableBytesControllerA = 0L;
		long availableBytesControllerB = 0L;
		long availableBytesTotal = 0L;
		long allocatedBytesControllerA = 0L;
		long allocatedBytesControllerB = 0L;
		long allocatedBytesTotal = 0L;
        long populatedCleanBytesControllerA = 0L;
        long populatedCleanBytesControllerB = 0L;
        long populatedCleanBytesTotal = 0L;
        // The dirty-byte counters have no row of their own; they only feed the utilization
        // percentage, which is also why the dirty total is declared inside the totals block rather
        // than up here.
        long populatedDirtyBytesControllerA = 0L;
        long populatedDirtyBytesControllerB = 0L;
        long readBlocksControllerA = 0L;
        long readBlocksControllerB = 0L;
        long readBlocksTotal = 0L;
        long writeBlocksControllerA = 0L;
        long writeBlocksControllerB = 0L;
        long writeBlocksTotal = 0L;
        long fullCacheHitBlocksControllerA = 0L;
        long fullCacheHitBlocksControllerB = 0L;
        long fullCacheHitBlocksTotal = 0L;
        long partialCacheHitsControllerA = 0L;
        long partialCacheHitsControllerB = 0L;
        long partialCacheHitsTotal = 0L;
        long partialCacheHitBlocksControllerA = 0L;
        long partialCacheHitBlocksControllerB = 0L;
        long partialCacheHitBlocksTotal = 0L;
        long completeCacheMissControllerA = 0L;
        long completeCacheMissControllerB = 0L;
        long completeCacheMissTotal = 0L;
        long completeCacheMissBlocksControllerA = 0L;
        long completeCacheMissBlocksControllerB = 0L;
        long completeCacheMissBlocksTotal = 0L;
        long populateOnReadsControllerA = 0L;
        long populateOnReadsControllerB = 0L;
        long populateOnReadsTotal = 0L;
        long populateOnReadBlocksControllerA = 0L;
        long populateOnReadBlocksControllerB = 0L;
        long populateOnReadBlocksTotal = 0L;
        long populateOnWritesControllerA = 0L;
        long populateOnWritesControllerB = 0L;
        long populateOnWritesTotal = 0L;
        long populateOnWriteBlocksControllerA = 0L;
        long populateOnWriteBlocksControllerB = 0L;
        long populateOnWriteBlocksTotal = 0L;
        long invalidatesControllerA = 0L;
        long invalidatesControllerB = 0L;
        long invalidatesTotal = 0L;
        long recyclesControllerA = 0L;
        long recyclesControllerB = 0L;
        long recyclesTotal = 0L;

        // Controller A is read on its own, so a null A leaves its column at the zero defaults
        // without stopping B's figures from being read.
        if (controllerA != null)
        {
            readsControllerA = controllerA.getReads();
            writesControllerA = controllerA.getWrites();
            // The "cache hits" row holds full cache hits only; partial hits are counted separately
            // and appear only in the extended rows.
            cacheHitsControllerA = controllerA.getFullCacheHits();
            // The three percentage helpers apply the same formulas as the totals block below, but
            // to this one controller's counters.
            cacheHitsPercentControllerA = getCacheHitsPercentage(controllerA);
            cacheAllocPercentControllerA = getCacheAllocationsPercentage(controllerA);
            cacheUtilPercentControllerA = getCacheUtilizationsPercentage(controllerA);
            availableBytesControllerA = controllerA.getAvailableBytes();
            allocatedBytesControllerA = controllerA.getAllocatedBytes();
            populatedCleanBytesControllerA = controllerA.getPopulatedCleanBytes();
            populatedDirtyBytesControllerA = controllerA.getPopulatedDirtyBytes();
            readBlocksControllerA = controllerA.getReadBlocks();
            writeBlocksControllerA = controllerA.getWriteBlocks();
            fullCacheHitBlocksControllerA = controllerA.getFullCacheHitBlocks();
            partialCacheHitsControllerA = controllerA.getPartialCacheHits();
            partialCacheHitBlocksControllerA = controllerA.getPartialCacheHitBlocks();
            completeCacheMissControllerA = controllerA.getCompleteCacheMiss();
            completeCacheMissBlocksControllerA = controllerA.getCompleteCacheMissBlocks();
            populateOnReadsControllerA = controllerA.getPopulateOnReads();
            populateOnReadBlocksControllerA = controllerA.getPopulateOnReadBlocks();
            populateOnWritesControllerA = controllerA.getPopulateOnWrites();
            populateOnWriteBlocksControllerA = controllerA.getPopulateOnWriteBlocks();
            invalidatesControllerA = controllerA.getInvalidates();
            recyclesControllerA = controllerA.getRecycles();
        }

        // Same extraction as for controller A, filling the B column from the second statistics
        // object.
        if (controllerB != null)
        {
            readsControllerB = controllerB.getReads();
            writesControllerB = controllerB.getWrites();
            cacheHitsControllerB = controllerB.getFullCacheHits();
            cacheHitsPercentControllerB = getCacheHitsPercentage(controllerB);
            cacheAllocPercentControllerB = getCacheAllocationsPercentage(controllerB);
            cacheUtilPercentControllerB = getCacheUtilizationsPercentage(controllerB);
            availableBytesControllerB = controllerB.getAvailableBytes();
            allocatedBytesControllerB = controllerB.getAllocatedBytes();
            populatedCleanBytesControllerB = controllerB.getPopulatedCleanBytes();
            populatedDirtyBytesControllerB = controllerB.getPopulatedDirtyBytes();
            readBlocksControllerB = controllerB.getReadBlocks();
            writeBlocksControllerB = controllerB.getWriteBlocks();
            fullCacheHitBlocksControllerB = controllerB.getFullCacheHitBlocks();
            partialCacheHitsControllerB = controllerB.getPartialCacheHits();
            partialCacheHitBlocksControllerB = controllerB.getPartialCacheHitBlocks();
            completeCacheMissControllerB = controllerB.getCompleteCacheMiss();
            completeCacheMissBlocksControllerB = controllerB.getCompleteCacheMissBlocks();
            populateOnReadsControllerB = controllerB.getPopulateOnReads();
            populateOnReadBlocksControllerB = controllerB.getPopulateOnReadBlocks();
            populateOnWritesControllerB = controllerB.getPopulateOnWrites();
            populateOnWriteBlocksControllerB = controllerB.getPopulateOnWriteBlocks();
            invalidatesControllerB = controllerB.getInvalidates();
            recyclesControllerB = controllerB.getRecycles();
        }

        // Totals are recomputed from the summed raw counters rather than from the per-controller
        // percentages, so a controller with more traffic weighs more in the total percentages.
        if (controllerA != null || controllerB != null)
        {
            readsTotal = readsControllerA + readsControllerB;
            writesTotal = writesControllerA + writesControllerB;
            cacheHitsTotal = cacheHitsControllerA + cacheHitsControllerB;
            availableBytesTotal = availableBytesControllerA + availableBytesControllerB;
            allocatedBytesTotal = allocatedBytesControllerA + allocatedBytesControllerB;
            populatedCleanBytesTotal = populatedCleanBytesControllerA + populatedCleanBytesControllerB;
            long populatedDirtyBytesTotal = populatedDirtyBytesControllerA + populatedDirtyBytesControllerB;
            readBlocksTotal = readBlocksControllerA + readBlocksControllerB;
            writeBlocksTotal = writeBlocksControllerA + writeBlocksControllerB;
            fullCacheHitBlocksTotal = fullCacheHitBlocksControllerA + fullCacheHitBlocksControllerB;
            partialCacheHitsTotal = partialCacheHitsControllerA + partialCacheHitsControllerB;
            partialCacheHitBlocksTotal = partialCacheHitBlocksControllerA + partialCacheHitBlocksControllerB;
            completeCacheMissTotal = completeCacheMissControllerA + completeCacheMissControllerB;
            completeCacheMissBlocksTotal = completeCacheMissBlocksControllerA + completeCacheMissBlocksControllerB;
            populateOnReadsTotal = populateOnReadsControllerA + populateOnReadsControllerB;
            populateOnReadBlocksTotal = populateOnReadBlocksControllerA + populateOnReadBlocksControllerB;
            populateOnWritesTotal = populateOnWritesControllerA + populateOnWritesControllerB;
            populateOnWriteBlocksTotal = populateOnWriteBlocksControllerA + populateOnWriteBlocksControllerB;
            invalidatesTotal = invalidatesControllerA + invalidatesControllerB;
            recyclesTotal = recyclesControllerA + recyclesControllerB;

            // percentages are computed in whole numbers
            if (readsTotal != 0 || writesTotal != 0)
            {
                // Worked example: A has 10 full hits out of 20 operations (50%), B has 0 out of 80
                // (0%); the total is 10 * 100 / 100 = 10, not the 25 an average of the two
                // percentages would give. The division is in long arithmetic, so the fraction is
                // dropped before the value widens to float.
                cacheHitsPercentTotal = cacheHitsTotal * 100 / (readsTotal + writesTotal);
            }

            if (availableBytesTotal != 0)
            {
                // Example: 1 allocated byte of 3 available gives 100 / 3 = 33 in long arithmetic,
                // stored as 33.0; the zero check keeps an array with no available bytes at 0
                // instead of throwing ArithmeticException.
                cacheAllocPercentTotal = allocatedBytesTotal * 100 / availableBytesTotal;
            }

            if (allocatedBytesTotal != 0)
            {
                // Utilization counts both clean and dirty populated bytes against allocated bytes;
                // with nothing allocated the guard leaves it at 0 rather than dividing by zero.
                cacheUtilPercentTotal = (populatedCleanBytesTotal + populatedDirtyBytesTotal) * 100 / allocatedBytesTotal;
            }
        }

        // The extended flag only decides how many rows are built; both branches share the same
        // values and the same four-cell row shape.
        if (!extended)
        {
            // Each row is {label, controller A, controller B, total}, matching the
            // COLUMN_STATISTIC, COLUMN_CONTROLLER_A, COLUMN_CONTROLLER_B and COLUMN_TOTAL indices;
            // the long and float values are autoboxed to Long and Float objects.
            m_RowData = new Object[][]
                {
                    { Resource.getString("READS"), readsControllerA, readsControllerB,
                            readsTotal },
                    { Resource.getString("WRITES"), writesControllerA, writesControllerB,
                            writesTotal },
                    { Resource.getString("CACHE_HITS"), cacheHitsControllerA, cacheHitsControllerB,
                            cacheHitsTotal },
                    { Resource.getString("CACHE_HITS_PERCENT"), cacheHitsPercentControllerA,
                            cacheHitsPercentControllerB, cacheHitsPercentTotal },
                    { Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocPercentControllerA,
                            cacheAllocPercentControllerB, cacheAllocPercentTotal },
                    { Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentControllerA,
                            cacheUtilPercentControllerB, cacheUtilPercentTotal },
                };
        } else
        {
            // The first six rows repeat the basic view in the same order, so the basic rows keep
            // the same row indices in either view; the 16 rows after them add block counts,
            // partial hits, misses, populate, invalidate and recycle actions, and the byte counts.
            m_RowData = new Object[][]
                {
                    { Resource.getString("READS"), readsControllerA, readsControllerB,
                            readsTotal },
                    { Resource.getString("WRITES"), writesControllerA, writesControllerB,
                            writesTotal },
                    { Resource.getString("CACHE_HITS"), cacheHitsControllerA, cacheHitsControllerB,
                          cacheHitsTotal },
                    { Resource.getString("CACHE_HITS_PERCENT"), cacheHitsPercentControllerA,
                            cacheHitsPercentControllerB, cacheHitsPercentTotal },
                    { Resource.getString("CACHE_ALLOC_PERCENT"), cacheAllocPercentControllerA,
                            cacheAllocPercentControllerB, cacheAllocPercentTotal },
                    { Resource.getString("CACHE_UTIL_PERCENT"), cacheUtilPercentControllerA,
                            cacheUtilPercentControllerB, cacheUtilPercentTotal },
                    { Resource.getString("READ_BLOCKS"), readBlocksControllerA,
                          readBlocksControllerB, readBlocksTotal },
                    { Resource.getString("WRITE_BLOCKS"), writeBlocksControllerA,
                          writeBlocksControllerB, writeBlocksTotal },
                    { Resource.getString("FULL_HIT_BLOCKS"), fullCacheHitBlocksControllerA,
                          fullCacheHitBlocksControllerB, fullCacheHitBlocksTotal },
                    { Resource.getString("PARTIAL_HITS"), partialCacheHitsControllerA,
                          partialCacheHitsControllerB, partialCacheHitsTotal },
                    { Resource.getString("PARTIAL_HIT_BLOCKS"), partialCacheHitBlocksControllerA,
                          partialCacheHitBlocksControllerB, partialCacheHitBlocksTotal },
                    { Resource.getString("CACHE_MISSES"), completeCacheMissControllerA,
                          completeCacheMissControllerB, completeCacheMissTotal },
                    { Resource.getString("CACHE_MISSE_BLOCKS"), completeCacheMissBlocksControllerA,
                          completeCacheMissBlocksControllerB, completeCacheMissBlocksTotal },
                    { Resource.getString("POPULATE_ACTION_READS"), populateOnReadsControllerA,
                          populateOnReadsControllerB, populateOnReadsTotal },
                    { Resource.getString("POPULATE_ACTION_READ_BLOCKS"), populateOnReadBlocksControllerA,
                          populateOnReadBlocksControllerB, populateOnReadBlocksTotal },
                    { Resource.getString("POPULATE_ACTION_WRITES"), populateOnWritesControllerA,
                          populateOnWritesControllerB, populateOnWritesTotal },
                    { Resource.getString("POPULATE_ACTION_WRITE_BLOCKS"), populateOnWriteBlocksControllerA,
                          populateOnWriteBlocksControllerB, populateOnWriteBlocksTotal },
                    { Resource.getString("INVALIDATE_ACTION"), invalidatesControllerA,
                          invalidatesControllerB, invalidatesTotal },
                    { Resource.getString("RECYCLE_ACTIONS"), recyclesControllerA,
                          recyclesControllerB, recyclesTotal },
                    { Resource.getString("AVAILABLE_BYTES"), availableBytesControllerA,
                          availableBytesControllerB, availableBytesTotal },
                    { Resource.getString("ALLOCATE_BYTES"), allocatedBytesControllerA,
                          allocatedBytesControllerB, allocatedBytesTotal },
                    { Resource.getString("USER_DATA_BYTES"), populatedCleanBytesControllerA,
                          populatedCleanBytesControllerB, populatedCleanBytesTotal },
                };
        }

        // 1 and 2 are the slot indices of controller A and controller B
        String controllerALabel = ControllerInfo.getControllerSlotName(1);
        // The slot names are substituted into the CONTROLLER_LABEL pattern below, so the column
        // headings come from the slot names for slots 1 and 2 and not from the statistics objects.
        String controllerBLabel = ControllerInfo.getControllerSlotName(2);
        // The headings are in the same order as the COLUMN_* constants, and their length of 4 is
        // what getColumnCount reports, so every row built above must keep exactly four cells.
        m_ColumnHeadings = new Object[]
            {
                Resource.getString("STATISTICS"),
                MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerALabel),
                MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerBLabel),
                Resource.getString("TOTAL")
            };
	}

    /**
     * Gets the number of columns.
     *
     * @return the total number of columns.
     */
    @Override
    public int getColumnCount()
    {
        // Always 4, because the heading array is built once in the constructor and never replaced.
        return m_ColumnHeadings.length;
    }

    /**
     * Gets the number of rows.
     *
     * @return the total number of rows.
     */
    @Override
    public int getRowCount()
    {
        // Either 6 or 22 depending on the extended flag given to the constructor; nothing here
        // adds or removes rows afterwards.
        return m_RowData.length;
    }

    /**
     * Gets the column name.
     *
     * @param columnIndex the index of the column.
     * @return the name of the column.
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        // The cast relies on every heading being a String; an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException from the array access.
        return (String)m_ColumnHeadings[columnIndex];
    }

    /**
     * Gets the value at the specified column in given row number.
     *
     * @param rowIndex the index of the row.
     * @param columnIndex the index of the column.
     * @return the value at specified row number and column.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Cells come straight from the grid built in the constructor, so column 0 is a label and
        // the other columns hold boxed Long or Float values.
        return m_RowData[rowIndex][columnIndex];
    }

    /**
     * Sets the value at the specified row number and column.
     *
     * @param value the value to be set.
     * @param rowIndex the index of the row.
     * @param columnIndex the index of the column.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // Overwrites the stored cell in place, so later getValueAt calls for that cell return the
        // new object; out-of-range indices fail with ArrayIndexOutOfBoundsException.
        m_RowData[rowIndex][columnIndex] = value;
    }

    /**
     * Gets the column object at the specified column.
     *
     * @param object the flash cache object.
     * @param columnIndex the index of the column.
     * @return always null.
     */
    @Override
    public Object getColumnAt(FlashCacheInfo object, int columnIndex)
    {
        // Rows here come from m_RowData rather than from FlashCacheInfo objects, so there is no
        // per-object column value to return.
        return null;
    }

    /**
     * Gets the percentage of cache hits.
     *
     * @param flashCacheStatistics the statistical information of current flash cache.
     * @return the percentage of cache hits for current flash cache.
     */
    private float getCacheHitsPercentage(FlashCacheStatistics flashCacheStatistics)
    {
        long writes;
        long reads;
        long cacheHits;
        float cacheHitsPercent = 0.0F;

        // Reads the three counters once from the given object; the caller only passes non-null
        // statistics, so no null check is made here.
        reads = flashCacheStatistics.getReads();
        writes = flashCacheStatistics.getWrites();
        cacheHits = flashCacheStatistics.getFullCacheHits();

        // Any exception raised while computing the percentage is printed, and the method then
        // returns the 0.0 it started with.
        try
        {
            if (reads != 0 || writes != 0)
            {
                // Hits over all reads and writes, computed in long arithmetic: 3 hits with 5 reads
                // and 2 writes gives 300 / 7 = 42, returned as 42.0. The guard keeps an idle
                // controller at 0 instead of dividing by zero.
                cacheHitsPercent = cacheHits * 100 / (reads + writes);
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return cacheHitsPercent;
    }

    /**
     * Gets the percentage of flash cache allocation.
     *
     * @param flashCacheStatistics the statistical information of current flash cache.
     * @return the percentage of cache allocated for current flash cache.
     */
    private float getCacheAllocationsPercentage(FlashCacheStatistics flashCacheStatistics)
    {
        long allocatedBytes;
        long availableBytes;
        float cacheAllocationPercent = 0.0F;

        allocatedBytes = flashCacheStatistics.getAllocatedBytes();
        availableBytes = flashCacheStatistics.getAvailableBytes();

        // An array reporting zero available bytes returns 0.0 rather than throwing on the
        // division.
        if (availableBytes != 0)
        {
            // Whole-number percentage of available space that is allocated: 250 allocated of 1000
            // available gives 25000 / 1000 = 25.0.
            cacheAllocationPercent = allocatedBytes * 100 / availableBytes;
        }

        return cacheAllocationPercent;
    }

    /**
     * Gets the percentage of cache utilization.
     *
     * @param flashCacheStatistics the statistical information of current flash cache.
     * @return the percentage of cache utilized for current flash cache.
     */
    private float getCacheUtilizationsPercentage(FlashCacheStatistics flashCacheStatistics)
    {
        long populatedDirtyBytes;
        long populatedCleanBytes;
        long allocatedBytes;
        float cacheUtilizationPercent = 0.0F;

        // Dirty and clean bytes together count as populated data for utilization.
        populatedDirtyBytes = flashCacheStatistics.getPopulatedDirtyBytes();
        populatedCleanBytes = flashCacheStatistics.getPopulatedCleanBytes();
        allocatedBytes = flashCacheStatistics.getAllocatedBytes();

        // With nothing allocated there is no denominator, so utilization stays at 0.0.
        if (allocatedBytes != 0)
        {
            // Example: 30 dirty and 20 clean bytes in 200 allocated give 50 * 100 / 200 = 25,
            // returned as 25.0; any fraction is dropped by the long division before widening.
            cacheUtilizationPercent = (populatedDirtyBytes + populatedCleanBytes) * 100 / allocatedBytes;
        }

        return cacheUtilizationPercent;
    }
}
