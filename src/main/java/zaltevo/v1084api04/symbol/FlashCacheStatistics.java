/*
 * Carries twenty-one 64-bit values (a sample time plus flash cache counters and sizes) and
 * converts them to and from XDR. Values arrive through the setters or xdrDecode and leave through
 * the getters or xdrEncode, and the copy constructor duplicates all of them. Both codec methods
 * walk the fields in the same fixed order, which is the wire layout, so a change to one must be
 * mirrored in the other. The encoded body sits behind a length prefix, which lets xdrDecode accept
 * bodies shorter or longer than the fields it knows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * A collection of statistical parameters for the flash cache.
 * A flash cache is a caching solution that utilizes the SSD
 * Cache arrays to improve response times, throughput, and
 * latency by decreasing the average access time of a
 * volume. Input/Output access patterns dynamically adjust
 * based on number of read cache volumes, access patterns,
 * physical traits, and controller resource utilization.
 *
 */
public class FlashCacheStatistics implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheStatistics() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheStatistics(FlashCacheStatistics that)
    {
        // Every field is a primitive long, so this assignment list yields a fully independent
        // copy; a field added to the class must also be added here or the copy leaves it at zero.
        timestamp = that.timestamp;
        reads = that.reads;
        readBlocks = that.readBlocks;
        writes = that.writes;
        writeBlocks = that.writeBlocks;
        fullCacheHits = that.fullCacheHits;
        fullCacheHitBlocks = that.fullCacheHitBlocks;
        partialCacheHits = that.partialCacheHits;
        partialCacheHitBlocks = that.partialCacheHitBlocks;
        completeCacheMiss = that.completeCacheMiss;
        completeCacheMissBlocks = that.completeCacheMissBlocks;
        populateOnReads = that.populateOnReads;
        populateOnReadBlocks = that.populateOnReadBlocks;
        populateOnWrites = that.populateOnWrites;
        populateOnWriteBlocks = that.populateOnWriteBlocks;
        invalidates = that.invalidates;
        recycles = that.recycles;
        availableBytes = that.availableBytes;
        allocatedBytes = that.allocatedBytes;
        populatedCleanBytes = that.populatedCleanBytes;
        populatedDirtyBytes = that.populatedDirtyBytes;
    }

    /**
     * The time when the statistics were collected in seconds.
     */
    private long timestamp;
    /**
     * Returned in seconds exactly as set or decoded; no conversion happens between the wire value
     * and this getter.
     */
    public long getTimestamp()
    {
        return this.timestamp;
    }
    /**
     * Like every setter here, stores the value as given with no range check, so any long,
     * including a negative one, is accepted and later encoded unchanged.
     */
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Total read I/O requests.
     */
    private long reads;
    public long getReads()
    {
        return this.reads;
    }
    public void setReads(long reads)
    {
        this.reads = reads;
    }

    /**
     * Total read blocks requested.
     */
    private long readBlocks;
    public long getReadBlocks()
    {
        return this.readBlocks;
    }
    public void setReadBlocks(long readBlocks)
    {
        this.readBlocks = readBlocks;
    }

    /**
     * Total write I/O requests.
     */
    private long writes;
    public long getWrites()
    {
        return this.writes;
    }
    public void setWrites(long writes)
    {
        this.writes = writes;
    }

    /**
     * Total write blocks.
     */
    private long writeBlocks;
    public long getWriteBlocks()
    {
        return this.writeBlocks;
    }
    public void setWriteBlocks(long writeBlocks)
    {
        this.writeBlocks = writeBlocks;
    }

    /**
     * Total read hits.
     */
    private long fullCacheHits;
    /**
     * Full hits, partial hits and complete misses are stored separately; the class derives no
     * ratios and does not check that they sum to reads.
     */
    public long getFullCacheHits()
    {
        return this.fullCacheHits;
    }
    public void setFullCacheHits(long fullCacheHits)
    {
        this.fullCacheHits = fullCacheHits;
    }

    /**
     * Total read hit blocks.
     */
    private long fullCacheHitBlocks;
    public long getFullCacheHitBlocks()
    {
        return this.fullCacheHitBlocks;
    }
    public void setFullCacheHitBlocks(long fullCacheHitBlocks)
    {
        this.fullCacheHitBlocks = fullCacheHitBlocks;
    }

    /**
     * Partially serviced from cache.
     */
    private long partialCacheHits;
    public long getPartialCacheHits()
    {
        return this.partialCacheHits;
    }
    public void setPartialCacheHits(long partialCacheHits)
    {
        this.partialCacheHits = partialCacheHits;
    }

    /**
     * Blocks serviced from cache.
     */
    private long partialCacheHitBlocks;
    public long getPartialCacheHitBlocks()
    {
        return this.partialCacheHitBlocks;
    }
    public void setPartialCacheHitBlocks(long partialCacheHitBlocks)
    {
        this.partialCacheHitBlocks = partialCacheHitBlocks;
    }

    /**
     * Misses detected in cache.
     */
    private long completeCacheMiss;
    public long getCompleteCacheMiss()
    {
        return this.completeCacheMiss;
    }
    public void setCompleteCacheMiss(long completeCacheMiss)
    {
        this.completeCacheMiss = completeCacheMiss;
    }

    /**
     * Blocks not serviced from cache.
     */
    private long completeCacheMissBlocks;
    public long getCompleteCacheMissBlocks()
    {
        return this.completeCacheMissBlocks;
    }
    public void setCompleteCacheMissBlocks(long completeCacheMissBlocks)
    {
        this.completeCacheMissBlocks = completeCacheMissBlocks;
    }

    /**
     * Populate operations triggered by reads.
     */
    private long populateOnReads;
    public long getPopulateOnReads()
    {
        return this.populateOnReads;
    }
    public void setPopulateOnReads(long populateOnReads)
    {
        this.populateOnReads = populateOnReads;
    }

    /**
     * Populate operations blocks triggered by reads.
     */
    private long populateOnReadBlocks;
    public long getPopulateOnReadBlocks()
    {
        return this.populateOnReadBlocks;
    }
    public void setPopulateOnReadBlocks(long populateOnReadBlocks)
    {
        this.populateOnReadBlocks = populateOnReadBlocks;
    }

    /**
     * Populate operations triggered by writes.
     */
    private long populateOnWrites;
    public long getPopulateOnWrites()
    {
        return this.populateOnWrites;
    }
    public void setPopulateOnWrites(long populateOnWrites)
    {
        this.populateOnWrites = populateOnWrites;
    }

    /**
     * Populate operations blocks triggered by writes.
     */
    private long populateOnWriteBlocks;
    public long getPopulateOnWriteBlocks()
    {
        return this.populateOnWriteBlocks;
    }
    public void setPopulateOnWriteBlocks(long populateOnWriteBlocks)
    {
        this.populateOnWriteBlocks = populateOnWriteBlocks;
    }

    /**
     * Total invalidates occurred.
     */
    private long invalidates;
    public long getInvalidates()
    {
        return this.invalidates;
    }
    public void setInvalidates(long invalidates)
    {
        this.invalidates = invalidates;
    }

    /**
     * Total recycles occurred.
     */
    private long recycles;
    public long getRecycles()
    {
        return this.recycles;
    }
    public void setRecycles(long recycles)
    {
        this.recycles = recycles;
    }

    /**
     * Total amount of cache available to the user.
     */
    private long availableBytes;
    /**
     * The byte totals are independent stored values; nothing here checks that allocatedBytes stays
     * within availableBytes or that the clean and dirty totals add up to it.
     */
    public long getAvailableBytes()
    {
        return this.availableBytes;
    }
    public void setAvailableBytes(long availableBytes)
    {
        this.availableBytes = availableBytes;
    }

    /**
     * Total amount of cache allocated to user data.
     */
    private long allocatedBytes;
    public long getAllocatedBytes()
    {
        return this.allocatedBytes;
    }
    public void setAllocatedBytes(long allocatedBytes)
    {
        this.allocatedBytes = allocatedBytes;
    }

    /**
     * Total clean entities.
     */
    private long populatedCleanBytes;
    public long getPopulatedCleanBytes()
    {
        return this.populatedCleanBytes;
    }
    public void setPopulatedCleanBytes(long populatedCleanBytes)
    {
        this.populatedCleanBytes = populatedCleanBytes;
    }

    /**
     * Total dirty entities.
     */
    private long populatedDirtyBytes;
    public long getPopulatedDirtyBytes()
    {
        return this.populatedDirtyBytes;
    }
    public void setPopulatedDirtyBytes(long populatedDirtyBytes)
    {
        this.populatedDirtyBytes = populatedDirtyBytes;
    }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        // The base returned here is handed back to setLength after the last field, so the two
        // calls must enclose every put; xdrDecode expects the body to begin with an int byte
        // count.
        int base = out.prepareLength();

        // Write order defines the wire layout and must match xdrDecode exactly; a new field
        // belongs after populatedDirtyBytes in both methods, because inserting one earlier would
        // shift every later field for a peer decoding the old layout.
        out.putLong(this.timestamp);
        out.putLong(this.reads);
        out.putLong(this.readBlocks);
        out.putLong(this.writes);
        out.putLong(this.writeBlocks);
        out.putLong(this.fullCacheHits);
        out.putLong(this.fullCacheHitBlocks);
        out.putLong(this.partialCacheHits);
        out.putLong(this.partialCacheHitBlocks);
        out.putLong(this.completeCacheMiss);
        out.putLong(this.completeCacheMissBlocks);
        out.putLong(this.populateOnReads);
        out.putLong(this.populateOnReadBlocks);
        out.putLong(this.populateOnWrites);
        out.putLong(this.populateOnWriteBlocks);
        out.putLong(this.invalidates);
        out.putLong(this.recycles);
        out.putLong(this.availableBytes);
        out.putLong(this.allocatedBytes);
        out.putLong(this.populatedCleanBytes);
        // Each long goes out as an 8-byte XDR hyper integer, so the complete body is 21 × 8 = 168
        // bytes.
        out.putLong(this.populatedDirtyBytes);

        out.setLength(base);
    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        // Reads the body length and turns it into the absolute stream position where this
        // structure ends; for example, a length of 168 read so that the position becomes 100 gives
        // an end of 268.
        int offset = in.getInt() + in.getPosition();
        // Each field is read only while the position is still before the end, so a body from a
        // peer that sends fewer fields stops early: with a length of 16, only timestamp and reads
        // are set. Fields not reached keep whatever value this instance already held, zero on a
        // fresh object but the previous data on a reused one.
        if (in.getPosition() < offset) {
            this.timestamp = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.reads = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.readBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.writes = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.writeBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.fullCacheHits = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.fullCacheHitBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.partialCacheHits = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.partialCacheHitBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.completeCacheMiss = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.completeCacheMissBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populateOnReads = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populateOnReadBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populateOnWrites = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populateOnWriteBlocks = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.invalidates = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.recycles = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.availableBytes = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.allocatedBytes = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populatedCleanBytes = in.getLong();
        }
        if (in.getPosition() < offset) {
            this.populatedDirtyBytes = in.getLong();
        }

        // Moves to the end of the body so the next item in the stream is read from the right
        // place; a 176-byte body leaves 8 unknown trailing bytes to skip after the 168 read here,
        // and a fully consumed body skips 0.
        in.skip(offset - in.getPosition());
    }
}
