package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * <pre>
 * struct	FlashCacheStatistics
 * {
 * 	uint64					timestamp;
 * 	uint64					reads;
 * 	uint64					readBlocks;
 * 	uint64					writes;
 * 	uint64					writeBlocks;
 * 	uint64					fullCacheHits;								// all data was in cache
 * 	uint64					fullCacheHitBlocks;
 * 	uint64					partialCacheHits;							// some of data was in cache
 * 	uint64					partialCacheHitBlocks;
 * 	uint64					completeCacheMiss;							// no data was in cache
 * 	uint64					completeCacheMissBlocks;
 * 	uint64					populateOnReads;
 * 	uint64					populateOnReadBlocks;
 * 	uint64					populateOnWrites;
 * 	uint64					populateOnWriteBlocks;
 * 	uint64					invalidates;
 * 	uint64					recycles;
 * 	uint64					availableBytes;
 * 	uint64					allocatedBytes;
 * 	uint64					populatedCleanBytes;
 * 	uint64					populatedDirtyBytes;
 * };
 * </pre>
 */
public class FlashCacheStatistics implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheStatistics()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheStatistics(FlashCacheStatistics original)
	{
		this.timestamp = original.timestamp;
		this.reads = original.reads;
		this.readBlocks = original.readBlocks;
		this.writes = original.writes;
		this.writeBlocks = original.writeBlocks;
		this.fullCacheHits = original.fullCacheHits;
		this.fullCacheHitBlocks = original.fullCacheHitBlocks;
		this.partialCacheHits = original.partialCacheHits;
		this.partialCacheHitBlocks = original.partialCacheHitBlocks;
		this.completeCacheMiss = original.completeCacheMiss;
		this.completeCacheMissBlocks = original.completeCacheMissBlocks;
		this.populateOnReads = original.populateOnReads;
		this.populateOnReadBlocks = original.populateOnReadBlocks;
		this.populateOnWrites = original.populateOnWrites;
		this.populateOnWriteBlocks = original.populateOnWriteBlocks;
		this.invalidates = original.invalidates;
		this.recycles = original.recycles;
		this.availableBytes = original.availableBytes;
		this.allocatedBytes = original.allocatedBytes;
		this.populatedCleanBytes = original.populatedCleanBytes;
		this.populatedDirtyBytes = original.populatedDirtyBytes;
	}

	private long timestamp;
	
	private long reads;
	
	private long readBlocks;
	
	private long writes;
	
	private long writeBlocks;
	
	private long fullCacheHits;
	
	private long fullCacheHitBlocks;
	
	private long partialCacheHits;
	
	private long partialCacheHitBlocks;
	
	private long completeCacheMiss;
	
	private long completeCacheMissBlocks;
	
	private long populateOnReads;
	
	private long populateOnReadBlocks;
	
	private long populateOnWrites;
	
	private long populateOnWriteBlocks;
	
	private long invalidates;
	
	private long recycles;
	
	private long availableBytes;
	
	private long allocatedBytes;
	
	private long populatedCleanBytes;
	
	private long populatedDirtyBytes;
	/**
	 * Accessor for Flash Cache's struct timestamp.
	 */
	public long getTimestamp()
	{
	   return this.timestamp;
	}

	/**
	 * Modifier for Flash Cache's struct timestamp.
	 */
	public FlashCacheStatistics setTimestamp(long _x)
	{
	   this.timestamp = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct reads.
	 */
	public long getReads()
	{
	   return this.reads;
	}

	/**
	 * Modifier for Flash Cache's struct reads.
	 */
	public FlashCacheStatistics setReads(long _x)
	{
	   this.reads = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct readBlocks.
	 */
	public long getReadBlocks()
	{
	   return this.readBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct readBlocks.
	 */
	public FlashCacheStatistics setReadBlocks(long _x)
	{
	   this.readBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct writes.
	 */
	public long getWrites()
	{
	   return this.writes;
	}

	/**
	 * Modifier for Flash Cache's struct writes.
	 */
	public FlashCacheStatistics setWrites(long _x)
	{
	   this.writes = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct writeBlocks.
	 */
	public long getWriteBlocks()
	{
	   return this.writeBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct writeBlocks.
	 */
	public FlashCacheStatistics setWriteBlocks(long _x)
	{
	   this.writeBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct fullCacheHits.
	 */
	public long getFullCacheHits()
	{
	   return this.fullCacheHits;
	}

	/**
	 * Modifier for Flash Cache's struct fullCacheHits.
	 */
	public FlashCacheStatistics setFullCacheHits(long _x)
	{
	   this.fullCacheHits = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct fullCacheHitBlocks.
	 */
	public long getFullCacheHitBlocks()
	{
	   return this.fullCacheHitBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct fullCacheHitBlocks.
	 */
	public FlashCacheStatistics setFullCacheHitBlocks(long _x)
	{
	   this.fullCacheHitBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct partialCacheHits.
	 */
	public long getPartialCacheHits()
	{
	   return this.partialCacheHits;
	}

	/**
	 * Modifier for Flash Cache's struct partialCacheHits.
	 */
	public FlashCacheStatistics setPartialCacheHits(long _x)
	{
	   this.partialCacheHits = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct partialCacheHitBlocks.
	 */
	public long getPartialCacheHitBlocks()
	{
	   return this.partialCacheHitBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct partialCacheHitBlocks.
	 */
	public FlashCacheStatistics setPartialCacheHitBlocks(long _x)
	{
	   this.partialCacheHitBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct completeCacheMiss.
	 */
	public long getCompleteCacheMiss()
	{
	   return this.completeCacheMiss;
	}

	/**
	 * Modifier for Flash Cache's struct completeCacheMiss.
	 */
	public FlashCacheStatistics setCompleteCacheMiss(long _x)
	{
	   this.completeCacheMiss = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct completeCacheMissBlocks.
	 */
	public long getCompleteCacheMissBlocks()
	{
	   return this.completeCacheMissBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct completeCacheMissBlocks.
	 */
	public FlashCacheStatistics setCompleteCacheMissBlocks(long _x)
	{
	   this.completeCacheMissBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populateOnReads.
	 */
	public long getPopulateOnReads()
	{
	   return this.populateOnReads;
	}

	/**
	 * Modifier for Flash Cache's struct populateOnReads.
	 */
	public FlashCacheStatistics setPopulateOnReads(long _x)
	{
	   this.populateOnReads = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populateOnReadBlocks.
	 */
	public long getPopulateOnReadBlocks()
	{
	   return this.populateOnReadBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct populateOnReadBlocks.
	 */
	public FlashCacheStatistics setPopulateOnReadBlocks(long _x)
	{
	   this.populateOnReadBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populateOnWrites.
	 */
	public long getPopulateOnWrites()
	{
	   return this.populateOnWrites;
	}

	/**
	 * Modifier for Flash Cache's struct populateOnWrites.
	 */
	public FlashCacheStatistics setPopulateOnWrites(long _x)
	{
	   this.populateOnWrites = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populateOnWriteBlocks.
	 */
	public long getPopulateOnWriteBlocks()
	{
	   return this.populateOnWriteBlocks;
	}

	/**
	 * Modifier for Flash Cache's struct populateOnWriteBlocks.
	 */
	public FlashCacheStatistics setPopulateOnWriteBlocks(long _x)
	{
	   this.populateOnWriteBlocks = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct invalidates.
	 */
	public long getInvalidates()
	{
	   return this.invalidates;
	}

	/**
	 * Modifier for Flash Cache's struct invalidates.
	 */
	public FlashCacheStatistics setInvalidates(long _x)
	{
	   this.invalidates = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct recycles.
	 */
	public long getRecycles()
	{
	   return this.recycles;
	}

	/**
	 * Modifier for Flash Cache's struct recycles.
	 */
	public FlashCacheStatistics setRecycles(long _x)
	{
	   this.recycles = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct availableBytes.
	 */
	public long getAvailableBytes()
	{
	   return this.availableBytes;
	}

	/**
	 * Modifier for Flash Cache's struct availableBytes.
	 */
	public FlashCacheStatistics setAvailableBytes(long _x)
	{
	   this.availableBytes = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct allocatedBytes.
	 */
	public long getAllocatedBytes()
	{
	   return this.allocatedBytes;
	}

	/**
	 * Modifier for Flash Cache's struct allocatedBytes.
	 */
	public FlashCacheStatistics setAllocatedBytes(long _x)
	{
	   this.allocatedBytes = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populatedCleanBytes.
	 */
	public long getPopulatedCleanBytes()
	{
	   return this.populatedCleanBytes;
	}

	/**
	 * Modifier for Flash Cache's struct populatedCleanBytes.
	 */
	public FlashCacheStatistics setPopulatedCleanBytes(long _x)
	{
	   this.populatedCleanBytes = _x;
	   return this;
	}

	/**
	 * Accessor for Flash Cache's struct populatedDirtyBytes.
	 */
	public long getPopulatedDirtyBytes()
	{
	   return this.populatedDirtyBytes;
	}

	/**
	 * Modifier for Flash Cache's struct populatedDirtyBytes.
	 */
	public FlashCacheStatistics setPopulatedDirtyBytes(long _x)
	{
	   this.populatedDirtyBytes = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        _xdrs.putLong(timestamp);
        _xdrs.putLong(reads);
        _xdrs.putLong(readBlocks);
        _xdrs.putLong(writes);
        _xdrs.putLong(writeBlocks);
        _xdrs.putLong(fullCacheHits);
        _xdrs.putLong(fullCacheHitBlocks);
        _xdrs.putLong(partialCacheHits);
        _xdrs.putLong(partialCacheHitBlocks);
        _xdrs.putLong(completeCacheMiss);
        _xdrs.putLong(completeCacheMissBlocks);
        _xdrs.putLong(populateOnReads);
        _xdrs.putLong(populateOnReadBlocks);
        _xdrs.putLong(populateOnWrites);
        _xdrs.putLong(populateOnWriteBlocks);
        _xdrs.putLong(invalidates);
        _xdrs.putLong(recycles);
        _xdrs.putLong(availableBytes);
        _xdrs.putLong(allocatedBytes);
        _xdrs.putLong(populatedCleanBytes);
        _xdrs.putLong(populatedDirtyBytes);
        _xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            this.timestamp = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.reads = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.readBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.writes = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.writeBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.fullCacheHits = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.fullCacheHitBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.partialCacheHits = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.partialCacheHitBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.completeCacheMiss = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.completeCacheMissBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populateOnReads = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populateOnReadBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populateOnWrites = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populateOnWriteBlocks = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.invalidates = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.recycles = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.availableBytes = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.allocatedBytes = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populatedCleanBytes = _xdrs.getLong();
        }
        if (_xdrs.getPosition() < _last) {
            this.populatedDirtyBytes = _xdrs.getLong();
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheStatistics.java
