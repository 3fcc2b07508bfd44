/*
 * Builds a fixed table of flash cache statistics for up to two controllers plus a total column,
 * shown through the AbstractObjectsTableModel accessors. The package-private constructor does all
 * the work once. It reads each controller's FlashCacheStatistics and derives percentages through
 * FlashCacheUtils. It then sums the two controllers into totals, picks a short or long row set,
 * and builds column headings from each controller slot's status. After construction the getters
 * only index into m_RowData and m_ColumnHeadings, so fresh statistics need a new model instance.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.symbol.FlashCacheStatistics;

import java.text.MessageFormat;

/**
 * Rows here are statistics and columns are controllers, so cells are read by row and column index
 * rather than per FlashCacheInfo object.
 */
public class FlashCacheStatisticsTableModel extends AbstractObjectsTableModel<FlashCacheInfo>
{
	/**
	* identifies the first column
	*/
	public static final int COLUMN_STATISTIC = 0;
	
	/**
	* identifies the second column
	*/
	public static final int COLUMN_CONTROLLER_A = 1;
	
	/**
	* identifies the third column
	*/
	public static final int COLUMN_CONTROLLER_B = 2;
	
	/**
	* identifies the fourth column
	*/
	public static final int COLUMN_TOTAL = 3;

	/**
	 * One array per row, laid out as {label, controller A, controller B, total} to match
	 * COLUMN_STATISTIC through COLUMN_TOTAL. Counts are boxed as Long and percentages as Float. It
	 * holds 6 rows without block statistics and 22 with them.
	 */
	private Object[][] m_RowData;
	/**
	 * Holds 2 headings in a simplex configuration and 4 otherwise. Its length, not the row width,
	 * sets getColumnCount, so in simplex the controller B and total values stay in every row but
	 * are never reached through column indexes below the count.
	 */
	private final Object[] m_ColumnHeadings;
	
	FlashCacheStatisticsTableModel(StorageArrayFacade storageArrayFacade, FlashCacheStatistics ctlAStats, 
									FlashCacheStatistics ctlBStats, boolean bShowBlockStats)
	{
	  // Each statistic has three locals: plain for controller A, a b suffix for controller B and a
	  // t suffix for the total. All start at zero, so a controller whose statistics are null shows
	  // zeros in its column.
	  long reads = 0;
	  long readsb = 0;
	  long readst = 0;
	  long writes = 0;
	  long writesb = 0;
	  long writest = 0;
	  long fullCacheRdHits = 0;
	  long fullCacheRdHitsb = 0;
	  long fullCacheRdHitst = 0;
	  long recycles = 0;
	  long recyclesb = 0;
	  long recyclest = 0;
	  long invalidates = 0;
	  long invalidatesb = 0;
	  long invalidatest = 0;
	  float hitspercent = 0;
	  float hitspercentb = 0;
	  float hitspercentt = 0;
	  float allocspercent = 0;
	  float allocspercentb = 0;
	  float allocspercentt = 0;
	  float usedpercent = 0;
	  float usedpercentb = 0;
	  float usedpercentt = 0;
	  long availableBytes = 0;
	  long availableBytesb = 0;
	  long availableBytest = 0;
	  long allocatedBytes = 0;
	  long allocatedBytesb = 0;
	  long allocatedBytest = 0;
	  long userDataBytes = 0;
	  long userDataBytesb = 0;
	  long userDataBytest = 0;
	  long readBlocks = 0;
	  long readBlocksb = 0;
	  long readBlockst = 0;
	  long writeBlocks = 0;
	  long writeBlocksb = 0;
	  long writeBlockst = 0;
	  long fullHitBlocks = 0;
	  long fullHitBlocksb = 0;
	  long fullHitBlockst = 0;
	  long partialHits = 0;
	  long partialHitsb = 0;
	  long partialHitst = 0;
	  long partialHitBlocks = 0;
	  long partialHitBlocksb = 0;
	  long partialHitBlockst = 0;
	  long cacheMisses = 0;
	  long cacheMissesb = 0;
	  long cacheMissest = 0;
	  long cacheMissBlocks = 0;
	  long cacheMissBlocksb = 0;
	  long cacheMissBlockst = 0;
	  long populateOnReads = 0;
	  long populateOnReadsb = 0;
	  long populateOnReadst = 0;
	  long populateOnReadBlocks = 0;
	  long populateOnReadBlocksb = 0;
	  long populateOnReadBlockst = 0;
	  long populateOnWrites = 0;
	  long populateOnWritesb = 0;
	  long populateOnWritest = 0;
	  long populateOnWriteBlocks = 0;
	  long populateOnWriteBlocksb = 0;
	  long populateOnWriteBlockst = 0;
	  
      
      if(ctlAStats != null)
      {
    	reads = ctlAStats.getReads();
        writes = ctlAStats.getWrites();
        fullCacheRdHits = ctlAStats.getFullCacheHits();
        // Percentages come from FlashCacheUtils rather than from the raw counters, so they are
        // already rounded to the resource format's precision.
        hitspercent = FlashCacheUtils.getCacheHitsPercentage(ctlAStats);
        allocspercent = FlashCacheUtils.getCacheAllocationsPercentage(ctlAStats);
        usedpercent = FlashCacheUtils.getCacheUtilizationsPercentage(ctlAStats);
        availableBytes = ctlAStats.getAvailableBytes();
        allocatedBytes = ctlAStats.getAllocatedBytes();
        // The user data row shows only populated clean bytes, whereas the utilization percentage
        // also counts populated dirty bytes.
        userDataBytes = ctlAStats.getPopulatedCleanBytes();
        
        readBlocks = ctlAStats.getReadBlocks();
        writeBlocks = ctlAStats.getWriteBlocks();
        fullHitBlocks = ctlAStats.getFullCacheHitBlocks();
        partialHits = ctlAStats.getPartialCacheHits();
        partialHitBlocks = ctlAStats.getPartialCacheHitBlocks();
        cacheMisses = ctlAStats.getCompleteCacheMiss();
        cacheMissBlocks = ctlAStats.getCompleteCacheMissBlocks();
        populateOnReads = ctlAStats.getPopulateOnReads();
        populateOnReadBlocks = ctlAStats.getPopulateOnReadBlocks();
        populateOnWrites = ctlAStats.getPopulateOnWrites();
        populateOnWriteBlocks = ctlAStats.getPopulateOnWriteBlocks();
        recycles = ctlAStats.getRecycles();
        invalidates = ctlAStats.getInvalidates();
      }
      
	  if(ctlBStats != null)
	      {
		readsb = ctlBStats.getReads();
		writesb = ctlBStats.getWrites();
		fullCacheRdHitsb = ctlBStats.getFullCacheHits();
		hitspercentb = FlashCacheUtils.getCacheHitsPercentage(ctlBStats);
		allocspercentb = FlashCacheUtils.getCacheAllocationsPercentage(ctlBStats);
		usedpercentb = FlashCacheUtils.getCacheUtilizationsPercentage(ctlBStats);
	        availableBytesb = ctlBStats.getAvailableBytes();
	        allocatedBytesb = ctlBStats.getAllocatedBytes();
	        userDataBytesb = ctlBStats.getPopulatedCleanBytes();
	        
	        readBlocksb = ctlBStats.getReadBlocks();
	        writeBlocksb = ctlBStats.getWriteBlocks();
	        fullHitBlocksb = ctlBStats.getFullCacheHitBlocks();
	        partialHitsb = ctlBStats.getPartialCacheHits();
	        partialHitBlocksb = ctlBStats.getPartialCacheHitBlocks();
	        cacheMissesb = ctlBStats.getCompleteCacheMiss();
	        cacheMissBlocksb = ctlBStats.getCompleteCacheMissBlocks();
	        populateOnReadsb = ctlBStats.getPopulateOnReads();
	        populateOnReadBlocksb = ctlBStats.getPopulateOnReadBlocks();
	        populateOnWritesb = ctlBStats.getPopulateOnWrites();
	        populateOnWriteBlocksb = ctlBStats.getPopulateOnWriteBlocks();
	        recyclesb = ctlBStats.getRecycles();
	        invalidatesb = ctlBStats.getInvalidates();
	      }
	  
	  // Totals are filled when at least one controller reported. With both null every total keeps
	  // its zero and the FlashCacheUtils total methods are not called.
	  if(ctlAStats != null || ctlBStats != null)
	      {
		// Counter totals are plain sums, e.g. 100 reads on A and 50 on B give 150.
		readst = reads + readsb;
		writest = writes + writesb;
		fullCacheRdHitst = fullCacheRdHits + fullCacheRdHitsb;
		availableBytest = availableBytes + availableBytesb;
		allocatedBytest = allocatedBytes + allocatedBytesb;
		userDataBytest = userDataBytes + userDataBytesb;
		
		readBlockst = readBlocks + readBlocksb;
		writeBlockst = writeBlocks + writeBlocksb;
		fullHitBlockst = fullHitBlocks + fullHitBlocksb;
		partialHitst = partialHits + partialHitsb;
		partialHitBlockst = partialHitBlocks + partialHitBlocksb;
		cacheMissest = cacheMisses + cacheMissesb;
		cacheMissBlockst = cacheMissBlocks + cacheMissBlocksb;
		populateOnReadst = populateOnReads + populateOnReadsb;
		populateOnReadBlockst = populateOnReadBlocks + populateOnReadBlocksb;
		populateOnWritest = populateOnWrites + populateOnWritesb;
		populateOnWriteBlockst = populateOnWriteBlocks + populateOnWriteBlocksb;
		recyclest = recycles + recyclesb;
		invalidatest = invalidates + invalidatesb;
		
		// Total percentages are recomputed from the pooled counters of both controllers rather
		// than averaged. For example, 10 hits out of 20 reads on A and 0 hits out of 80 reads on B
		// give 10 percent, not 25 percent, the mean of 50 and 0.
		hitspercentt = FlashCacheUtils.getCacheHitPercentTotal(ctlAStats, ctlBStats);
		allocspercentt = FlashCacheUtils.getCacheAllocsPercentTotal(ctlAStats, ctlBStats);
		usedpercentt = FlashCacheUtils.getCacheUtilPercentTotal(ctlAStats, ctlBStats);
	      }
	  // The short set keeps the six request and percentage rows. The block view repeats them in
	  // the same order and appends sixteen block, action and byte rows, so row indexes 0 to 5 mean
	  // the same in both layouts.
	  if (!bShowBlockStats)
	  {
	      m_RowData = new Object[][]
                                      {
	    		  {Resource.getString("READS"), reads, readsb, readst},
                  {Resource.getString("WRITES"), writes, writesb, writest},
                  {Resource.getString("CACHE_HITS"), fullCacheRdHits, fullCacheRdHitsb, fullCacheRdHitst},
                  {Resource.getString("CACHE_HITS_PERCENT"), hitspercent, hitspercentb, hitspercentt},
                  {Resource.getString("CACHE_ALLOC_PERCENT"), allocspercent, allocspercentb, allocspercentt},
                  {Resource.getString("CACHE_UTIL_PERCENT"), usedpercent, usedpercentb, usedpercentt}
                                      };
	  }
	  else

      {
	      m_RowData = new Object[][]
    	                              {
		  {Resource.getString("READS"), reads, readsb, readst},
          {Resource.getString("WRITES"), writes, writesb, writest},
          {Resource.getString("CACHE_HITS"), fullCacheRdHits, fullCacheRdHitsb, fullCacheRdHitst},
          {Resource.getString("CACHE_HITS_PERCENT"), hitspercent, hitspercentb, hitspercentt},
          {Resource.getString("CACHE_ALLOC_PERCENT"), allocspercent, allocspercentb, allocspercentt},
          {Resource.getString("CACHE_UTIL_PERCENT"), usedpercent, usedpercentb, usedpercentt},
          {Resource.getString("READ_BLOCKS"), readBlocks, readBlocksb, readBlockst},
          {Resource.getString("WRITE_BLOCKS"), writeBlocks, writeBlocksb, writeBlockst},
          {Resource.getString("FULL_HIT_BLOCKS"), fullHitBlocks, fullHitBlocksb, fullHitBlockst},
          {Resource.getString("PARTIAL_HITS"), partialHits, partialHitsb, partialHitst},
          {Resource.getString("PARTIAL_HIT_BLOCKS"), partialHitBlocks, partialHitBlocksb, partialHitBlockst},
          {Resource.getString("CACHE_MISSES"), cacheMisses, cacheMissesb, cacheMissest},
          {Resource.getString("CACHE_MISSE_BLOCKS"), cacheMissBlocks, cacheMissBlocksb, cacheMissBlockst},
          {Resource.getString("POPULATE_ACTION_READS"), populateOnReads, populateOnReadsb, populateOnReadst},
          {Resource.getString("POPULATE_ACTION_READ_BLOCKS"), populateOnReadBlocks, populateOnReadBlocksb, populateOnReadBlockst},
          {Resource.getString("POPULATE_ACTION_WRITES"), populateOnWrites, populateOnWritesb, populateOnWritest},
          {Resource.getString("POPULATE_ACTION_WRITE_BLOCKS"), populateOnWriteBlocks, populateOnWriteBlocksb, populateOnWriteBlockst},
          {Resource.getString("INVALIDATE_ACTION"), invalidates, invalidatesb, invalidatest},
          {Resource.getString("RECYCLE_ACTIONS"), recycles, recyclesb, recyclest},
          {Resource.getString("AVAILABLE_BYTES"), availableBytes, availableBytesb, availableBytest},
          {Resource.getString("ALLOCATE_BYTES"), allocatedBytes, allocatedBytesb, allocatedBytest},
          {Resource.getString("USER_DATA_BYTES"), userDataBytes, userDataBytesb, userDataBytest}
                                              };
	  }    
	  
      // The slot names for slots 1 and 2 label controllers A and B and feed the heading patterns
      // below. The not-available pattern receives the slot name as argument 0 and the
      // not-available text as argument 1.
      String controller = ControllerInfo.getControllerSlotName(1);
      String ctlName;
    	      	  
      String controller2 = ControllerInfo.getControllerSlotName(2);
      
      // a status value other than 1 marks the controller as not available
      ControllerInfo ctrl = StorageUtils.getControllerAtSlot(1, storageArrayFacade.getStorageArrayInfo());
      if (ctrl.getStatus().getValue() != 1)
      {
      	ctlName = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), controller, Resource.getString("NOT_AVAILABLE"));
      }
      else
      {
    	  ctlName = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controller);
      }

      String ctlNameb;
      // Slot 2 is looked up and labelled the same way even in a simplex configuration, though its
      // heading is only shown in the four-column layout.
      ctrl = StorageUtils.getControllerAtSlot(2, storageArrayFacade.getStorageArrayInfo());
      if (ctrl.getStatus().getValue() != 1)
      {
    	  ctlNameb = MessageFormat.format(Resource.getString("CONTROLLER_LABEL_NA"), controller2, Resource.getString("NOT_AVAILABLE"));
      }
      else
      {
    	  ctlNameb = MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controller2);
      }

      
      // In a simplex configuration only the statistic and controller A columns are exposed.
      if (storageArrayFacade.isSimplexConfiguration()) 
      {
          m_ColumnHeadings = new Object[] {
                  Resource.getString("STATISTIC"),
                  ctlName
          };    	  
      }
      else
      {
          m_ColumnHeadings = new Object[] {
                  Resource.getString("STATISTIC"),
                  ctlName,
                  ctlNameb,
                  Resource.getString("TOTAL")
          };
      }          
	}

	public int getColumnCount()
	{
		// Follows the heading count, 2 or 4, not the row width, which is always 4.
		return m_ColumnHeadings.length;
	}

	public int getRowCount()
	{
		return m_RowData.length;
	}

	public String getColumnName(int columnIndex)
	{
		// The cast expects every heading built in the constructor to be a String.
		return (String)m_ColumnHeadings[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Any column index below getColumnCount is in range, because every row holds four entries.
		return m_RowData[rowIndex][columnIndex];
	}

	public void setValueAt( Object columnValue, int rowIndex, int columnIndex )
	{
		// Writes straight into the row array, so later getValueAt calls see the new value until a
		// new model is built. No change event is sent from here.
		m_RowData[rowIndex][columnIndex] = columnValue;
	}

	/**
	 * @see AbstractObjectsTableModel#getColumnAt(Object, int)
	 * @param obj
	 * @param columnIndex
	 * @return  always null
	 */
	public Object getColumnAt(FlashCacheInfo obj, int columnIndex)
	{
		// Cells come from m_RowData, not from FlashCacheInfo objects, so the accessors above never
		// go through this method.
		return null;
	}
}
