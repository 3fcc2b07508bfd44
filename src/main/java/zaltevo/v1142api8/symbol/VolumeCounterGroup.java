/*
 * Holds one record of counters (a ControllerRef plus 48 signed 64-bit values) and moves it across
 * an XDR stream. A record is filled through the setters or by xdrDecode, can be duplicated with
 * the copy constructor, and is written out with xdrEncode. xdrEncode and xdrDecode walk the fields
 * in the same fixed order, and the order is the wire format. The body is length-prefixed, so
 * decode can accept a shorter body, where missing trailing fields keep their values, or a longer
 * one, where unknown trailing bytes are skipped. Nothing is synchronized, so an instance shared
 * between threads needs outside locking.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * A plain mutable record. Every value field is a long with a getter and setter that store and
 * return it unchanged, with no range or sign checks. Values set here are exactly what xdrEncode
 * writes.
 */
public class VolumeCounterGroup implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every long at zero and controllerRef at the fresh object from its field initializer.
     * That makes it the usual target for xdrDecode, because any field the incoming body does not
     * reach stays zero.
     */
    public VolumeCounterGroup() {
        super();
    }
    
    /**
     * Copies each of the 49 fields one by one. The longs become independent, but controllerRef is
     * copied as a reference, so both instances share one ControllerRef. Changing it through either
     * instance, including a later xdrDecode on either, is seen by both. A null orig throws
     * NullPointerException at the first field access. The field initializer runs before this body,
     * so a throwaway ControllerRef is created and then replaced.
     */
    public VolumeCounterGroup (VolumeCounterGroup orig) {
        // Reference assignment, not a deep copy, so the two objects alias the same controller
        // reference from here on.
        controllerRef = orig.controllerRef;
        baseTime = orig.baseTime;
        readHitOps = orig.readHitOps;
        readHitBytes = orig.readHitBytes;
        readHitTimeTotal = orig.readHitTimeTotal;
        readHitTimeMax = orig.readHitTimeMax;
        readOps = orig.readOps;
        readBytes = orig.readBytes;
        readTimeTotal = orig.readTimeTotal;
        readTimeMax = orig.readTimeMax;
        writeHitOps = orig.writeHitOps;
        writeHitBytes = orig.writeHitBytes;
        writeHitTimeTotal = orig.writeHitTimeTotal;
        writeHitTimeMax = orig.writeHitTimeMax;
        writeOps = orig.writeOps;
        writeBytes = orig.writeBytes;
        writeTimeTotal = orig.writeTimeTotal;
        writeTimeMax = orig.writeTimeMax;
        otherOps = orig.otherOps;
        otherTimeTotal = orig.otherTimeTotal;
        otherTimeMax = orig.otherTimeMax;
        idleTime = orig.idleTime;
        errRedundancyChkUnrecoveredReads = orig.errRedundancyChkUnrecoveredReads;
        errRedundancyChkRecoveredReads = orig.errRedundancyChkRecoveredReads;
        errRedundancyChkIndeterminateReads = orig.errRedundancyChkIndeterminateReads;
        readHitTimeTotalSq = orig.readHitTimeTotalSq;
        readTimeTotalSq = orig.readTimeTotalSq;
        writeHitTimeTotalSq = orig.writeHitTimeTotalSq;
        writeTimeTotalSq = orig.writeTimeTotalSq;
        otherTimeTotalSq = orig.otherTimeTotalSq;
        flashCacheReadHitOps = orig.flashCacheReadHitOps;
        flashCacheReadHitBytes = orig.flashCacheReadHitBytes;
        flashCacheReadHitTimeTotal = orig.flashCacheReadHitTimeTotal;
        flashCacheReadHitTimeMax = orig.flashCacheReadHitTimeMax;
        flashCacheReadHitTimeTotalSq = orig.flashCacheReadHitTimeTotalSq;
        prefetchHitBytes = orig.prefetchHitBytes;
        prefetchMissBytes = orig.prefetchMissBytes;
        startTime = orig.startTime;
        observedTime = orig.observedTime;
        queueDepthTotal = orig.queueDepthTotal;
        queueDepthMax = orig.queueDepthMax;
        randomIosTotal = orig.randomIosTotal;
        randomBytesTotal = orig.randomBytesTotal;
        cacheWriteWaitHitOps = orig.cacheWriteWaitHitOps;
        fullStripeWritesBytes = orig.fullStripeWritesBytes;
        totalIosShipped = orig.totalIosShipped;
        totalBlksEvicted = orig.totalBlksEvicted;
        cacheBlksInUse = orig.cacheBlksInUse;
        // If a field is added to the class, it must also be added here, or copies will silently
        // carry zero for it.
        cacheWriteWaitHitBytes = orig.cacheWriteWaitHitBytes;
    }

    /**
     * Starts non-null because xdrEncode and xdrDecode call methods on it with no null check. After
     * setControllerRef(null), either call throws NullPointerException.
     */
    private ControllerRef controllerRef = new ControllerRef();
    /**
     * Each long below is written by putLong and read by getLong in declaration order. Moving a
     * field, or inserting one between others, changes the wire layout in both directions. The
     * declaration order is not what sets the layout; the order of the calls in the two codec
     * methods is.
     */
    private long baseTime;
    private long readHitOps;
    private long readHitBytes;
    private long readHitTimeTotal;
    private long readHitTimeMax;
    private long readOps;
    private long readBytes;
    private long readTimeTotal;
    private long readTimeMax;
    private long writeHitOps;
    private long writeHitBytes;
    private long writeHitTimeTotal;
    private long writeHitTimeMax;
    private long writeOps;
    private long writeBytes;
    private long writeTimeTotal;
    private long writeTimeMax;
    private long otherOps;
    private long otherTimeTotal;
    private long otherTimeMax;
    private long idleTime;
    private long errRedundancyChkUnrecoveredReads;
    private long errRedundancyChkRecoveredReads;
    private long errRedundancyChkIndeterminateReads;
    private long readHitTimeTotalSq;
    private long readTimeTotalSq;
    private long writeHitTimeTotalSq;
    private long writeTimeTotalSq;
    private long otherTimeTotalSq;
    private long flashCacheReadHitOps;
    private long flashCacheReadHitBytes;
    private long flashCacheReadHitTimeTotal;
    private long flashCacheReadHitTimeMax;
    private long flashCacheReadHitTimeTotalSq;
    private long prefetchHitBytes;
    private long prefetchMissBytes;
    private long startTime;
    private long observedTime;
    private long queueDepthTotal;
    private long queueDepthMax;
    private long randomIosTotal;
    private long randomBytesTotal;
    private long cacheWriteWaitHitOps;
    private long fullStripeWritesBytes;
    private long totalIosShipped;
    private long totalBlksEvicted;
    private long cacheBlksInUse;
    private long cacheWriteWaitHitBytes;

    /**
     * Returns the live object, not a copy. Mutating the result changes what this instance encodes
     * and what any copy made by the copy constructor sees.
     */
    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    /**
     * Stores the given reference as is. A null here makes the next xdrEncode or xdrDecode throw.
     * Sharing one ControllerRef between records means a decode into one overwrites the other's
     * value too.
     */
    public void setControllerRef(ControllerRef controllerRef) {
        this.controllerRef = controllerRef;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public long getReadHitOps() {
        return readHitOps;
    }

    public void setReadHitOps(long readHitOps) {
        this.readHitOps = readHitOps;
    }

    public long getReadHitBytes() {
        return readHitBytes;
    }

    public void setReadHitBytes(long readHitBytes) {
        this.readHitBytes = readHitBytes;
    }

    public long getReadHitTimeTotal() {
        return readHitTimeTotal;
    }

    public void setReadHitTimeTotal(long readHitTimeTotal) {
        this.readHitTimeTotal = readHitTimeTotal;
    }

    public long getReadHitTimeMax() {
        return readHitTimeMax;
    }

    public void setReadHitTimeMax(long readHitTimeMax) {
        this.readHitTimeMax = readHitTimeMax;
    }

    public long getReadOps() {
        return readOps;
    }

    public void setReadOps(long readOps) {
        this.readOps = readOps;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public void setReadBytes(long readBytes) {
        this.readBytes = readBytes;
    }

    public long getReadTimeTotal() {
        return readTimeTotal;
    }

    public void setReadTimeTotal(long readTimeTotal) {
        this.readTimeTotal = readTimeTotal;
    }

    public long getReadTimeMax() {
        return readTimeMax;
    }

    public void setReadTimeMax(long readTimeMax) {
        this.readTimeMax = readTimeMax;
    }

    public long getWriteHitOps() {
        return writeHitOps;
    }

    public void setWriteHitOps(long writeHitOps) {
        this.writeHitOps = writeHitOps;
    }

    public long getWriteHitBytes() {
        return writeHitBytes;
    }

    public void setWriteHitBytes(long writeHitBytes) {
        this.writeHitBytes = writeHitBytes;
    }

    public long getWriteHitTimeTotal() {
        return writeHitTimeTotal;
    }

    public void setWriteHitTimeTotal(long writeHitTimeTotal) {
        this.writeHitTimeTotal = writeHitTimeTotal;
    }

    public long getWriteHitTimeMax() {
        return writeHitTimeMax;
    }

    public void setWriteHitTimeMax(long writeHitTimeMax) {
        this.writeHitTimeMax = writeHitTimeMax;
    }

    public long getWriteOps() {
        return writeOps;
    }

    public void setWriteOps(long writeOps) {
        this.writeOps = writeOps;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public void setWriteBytes(long writeBytes) {
        this.writeBytes = writeBytes;
    }

    public long getWriteTimeTotal() {
        return writeTimeTotal;
    }

    public void setWriteTimeTotal(long writeTimeTotal) {
        this.writeTimeTotal = writeTimeTotal;
    }

    public long getWriteTimeMax() {
        return writeTimeMax;
    }

    public void setWriteTimeMax(long writeTimeMax) {
        this.writeTimeMax = writeTimeMax;
    }

    public long getOtherOps() {
        return otherOps;
    }

    public void setOtherOps(long otherOps) {
        this.otherOps = otherOps;
    }

    public long getOtherTimeTotal() {
        return otherTimeTotal;
    }

    public void setOtherTimeTotal(long otherTimeTotal) {
        this.otherTimeTotal = otherTimeTotal;
    }

    public long getOtherTimeMax() {
        return otherTimeMax;
    }

    public void setOtherTimeMax(long otherTimeMax) {
        this.otherTimeMax = otherTimeMax;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(long idleTime) {
        this.idleTime = idleTime;
    }

    public long getErrRedundancyChkUnrecoveredReads() {
        return errRedundancyChkUnrecoveredReads;
    }

    public void setErrRedundancyChkUnrecoveredReads(long errRedundancyChkUnrecoveredReads) {
        this.errRedundancyChkUnrecoveredReads = errRedundancyChkUnrecoveredReads;
    }

    public long getErrRedundancyChkRecoveredReads() {
        return errRedundancyChkRecoveredReads;
    }

    public void setErrRedundancyChkRecoveredReads(long errRedundancyChkRecoveredReads) {
        this.errRedundancyChkRecoveredReads = errRedundancyChkRecoveredReads;
    }

    public long getErrRedundancyChkIndeterminateReads() {
        return errRedundancyChkIndeterminateReads;
    }

    public void setErrRedundancyChkIndeterminateReads(long errRedundancyChkIndeterminateReads) {
        this.errRedundancyChkIndeterminateReads = errRedundancyChkIndeterminateReads;
    }

    public long getReadHitTimeTotalSq() {
        return readHitTimeTotalSq;
    }

    public void setReadHitTimeTotalSq(long readHitTimeTotalSq) {
        this.readHitTimeTotalSq = readHitTimeTotalSq;
    }

    public long getReadTimeTotalSq() {
        return readTimeTotalSq;
    }

    public void setReadTimeTotalSq(long readTimeTotalSq) {
        this.readTimeTotalSq = readTimeTotalSq;
    }

    public long getWriteHitTimeTotalSq() {
        return writeHitTimeTotalSq;
    }

    public void setWriteHitTimeTotalSq(long writeHitTimeTotalSq) {
        this.writeHitTimeTotalSq = writeHitTimeTotalSq;
    }

    public long getWriteTimeTotalSq() {
        return writeTimeTotalSq;
    }

    public void setWriteTimeTotalSq(long writeTimeTotalSq) {
        this.writeTimeTotalSq = writeTimeTotalSq;
    }

    public long getOtherTimeTotalSq() {
        return otherTimeTotalSq;
    }

    public void setOtherTimeTotalSq(long otherTimeTotalSq) {
        this.otherTimeTotalSq = otherTimeTotalSq;
    }

    public long getFlashCacheReadHitOps() {
        return flashCacheReadHitOps;
    }

    public void setFlashCacheReadHitOps(long flashCacheReadHitOps) {
        this.flashCacheReadHitOps = flashCacheReadHitOps;
    }

    public long getFlashCacheReadHitBytes() {
        return flashCacheReadHitBytes;
    }

    public void setFlashCacheReadHitBytes(long flashCacheReadHitBytes) {
        this.flashCacheReadHitBytes = flashCacheReadHitBytes;
    }

    public long getFlashCacheReadHitTimeTotal() {
        return flashCacheReadHitTimeTotal;
    }

    public void setFlashCacheReadHitTimeTotal(long flashCacheReadHitTimeTotal) {
        this.flashCacheReadHitTimeTotal = flashCacheReadHitTimeTotal;
    }

    public long getFlashCacheReadHitTimeMax() {
        return flashCacheReadHitTimeMax;
    }

    public void setFlashCacheReadHitTimeMax(long flashCacheReadHitTimeMax) {
        this.flashCacheReadHitTimeMax = flashCacheReadHitTimeMax;
    }

    public long getFlashCacheReadHitTimeTotalSq() {
        return flashCacheReadHitTimeTotalSq;
    }

    public void setFlashCacheReadHitTimeTotalSq(long flashCacheReadHitTimeTotalSq) {
        this.flashCacheReadHitTimeTotalSq = flashCacheReadHitTimeTotalSq;
    }

    public long getPrefetchHitBytes() {
        return prefetchHitBytes;
    }

    public void setPrefetchHitBytes(long prefetchHitBytes) {
        this.prefetchHitBytes = prefetchHitBytes;
    }

    public long getPrefetchMissBytes() {
        return prefetchMissBytes;
    }

    public void setPrefetchMissBytes(long prefetchMissBytes) {
        this.prefetchMissBytes = prefetchMissBytes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public void setObservedTime(long observedTime) {
        this.observedTime = observedTime;
    }

    public long getQueueDepthTotal() {
        return queueDepthTotal;
    }

    public void setQueueDepthTotal(long queueDepthTotal) {
        this.queueDepthTotal = queueDepthTotal;
    }

    public long getQueueDepthMax() {
        return queueDepthMax;
    }

    public void setQueueDepthMax(long queueDepthMax) {
        this.queueDepthMax = queueDepthMax;
    }

    public long getRandomIosTotal() {
        return randomIosTotal;
    }

    public void setRandomIosTotal(long randomIosTotal) {
        this.randomIosTotal = randomIosTotal;
    }

    public long getRandomBytesTotal() {
        return randomBytesTotal;
    }

    public void setRandomBytesTotal(long randomBytesTotal) {
        this.randomBytesTotal = randomBytesTotal;
    }

    public long getCacheWriteWaitHitOps() {
        return cacheWriteWaitHitOps;
    }

    public void setCacheWriteWaitHitOps(long cacheWriteWaitHitOps) {
        this.cacheWriteWaitHitOps = cacheWriteWaitHitOps;
    }

    public long getFullStripeWritesBytes() {
        return fullStripeWritesBytes;
    }

    public void setFullStripeWritesBytes(long fullStripeWritesBytes) {
        this.fullStripeWritesBytes = fullStripeWritesBytes;
    }

    public long getTotalIosShipped() {
        return totalIosShipped;
    }

    public void setTotalIosShipped(long totalIosShipped) {
        this.totalIosShipped = totalIosShipped;
    }

    public long getTotalBlksEvicted() {
        return totalBlksEvicted;
    }

    public void setTotalBlksEvicted(long totalBlksEvicted) {
        this.totalBlksEvicted = totalBlksEvicted;
    }

    public long getCacheBlksInUse() {
        return cacheBlksInUse;
    }

    public void setCacheBlksInUse(long cacheBlksInUse) {
        this.cacheBlksInUse = cacheBlksInUse;
    }

    public long getCacheWriteWaitHitBytes() {
        return cacheWriteWaitHitBytes;
    }

    public void setCacheWriteWaitHitBytes(long cacheWriteWaitHitBytes) {
        this.cacheWriteWaitHitBytes = cacheWriteWaitHitBytes;
    }


    /**
     * Writes a length-prefixed body. The length slot is reserved, then controllerRef and the 48
     * longs are written, and then the slot is back-filled with the size of what was written. If
     * each long takes 8 bytes, as an XDR hyper does, the body is controllerRef's encoding plus 384
     * bytes. The order of the putLong calls must match the order of the guarded reads in xdrDecode
     * exactly.
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The returned position marks the reserved length slot. It must be passed unchanged to
        // setLength after the last write so the prefix covers the whole body.
        int position = xdrs.prepareLength();
        // Goes first because xdrDecode reads the controller reference before any counter. Its own
        // encoding length is whatever ControllerRef.xdrEncode writes, and every later field's
        // offset shifts with it.
        controllerRef.xdrEncode(xdrs);
        xdrs.putLong(baseTime);
        xdrs.putLong(readHitOps);
        xdrs.putLong(readHitBytes);
        xdrs.putLong(readHitTimeTotal);
        xdrs.putLong(readHitTimeMax);
        xdrs.putLong(readOps);
        xdrs.putLong(readBytes);
        xdrs.putLong(readTimeTotal);
        xdrs.putLong(readTimeMax);
        xdrs.putLong(writeHitOps);
        xdrs.putLong(writeHitBytes);
        xdrs.putLong(writeHitTimeTotal);
        xdrs.putLong(writeHitTimeMax);
        xdrs.putLong(writeOps);
        xdrs.putLong(writeBytes);
        xdrs.putLong(writeTimeTotal);
        xdrs.putLong(writeTimeMax);
        xdrs.putLong(otherOps);
        xdrs.putLong(otherTimeTotal);
        xdrs.putLong(otherTimeMax);
        xdrs.putLong(idleTime);
        xdrs.putLong(errRedundancyChkUnrecoveredReads);
        xdrs.putLong(errRedundancyChkRecoveredReads);
        xdrs.putLong(errRedundancyChkIndeterminateReads);
        xdrs.putLong(readHitTimeTotalSq);
        xdrs.putLong(readTimeTotalSq);
        xdrs.putLong(writeHitTimeTotalSq);
        xdrs.putLong(writeTimeTotalSq);
        xdrs.putLong(otherTimeTotalSq);
        xdrs.putLong(flashCacheReadHitOps);
        xdrs.putLong(flashCacheReadHitBytes);
        xdrs.putLong(flashCacheReadHitTimeTotal);
        xdrs.putLong(flashCacheReadHitTimeMax);
        xdrs.putLong(flashCacheReadHitTimeTotalSq);
        xdrs.putLong(prefetchHitBytes);
        xdrs.putLong(prefetchMissBytes);
        xdrs.putLong(startTime);
        xdrs.putLong(observedTime);
        xdrs.putLong(queueDepthTotal);
        xdrs.putLong(queueDepthMax);
        xdrs.putLong(randomIosTotal);
        xdrs.putLong(randomBytesTotal);
        xdrs.putLong(cacheWriteWaitHitOps);
        xdrs.putLong(fullStripeWritesBytes);
        xdrs.putLong(totalIosShipped);
        xdrs.putLong(totalBlksEvicted);
        xdrs.putLong(cacheBlksInUse);
        // Last field in the layout. A new field has to be appended after this line, and read after
        // the matching guard in xdrDecode. That way older readers skip it through their trailing
        // skip, and newer readers leave it alone when talking to older writers.
        xdrs.putLong(cacheWriteWaitHitBytes);
        // Must come after every write. Calling it earlier would record a length that omits later
        // fields, and a reader would then stop early and leave them unset.
        xdrs.setLength(position);
    }

    /**
     * Reads the length prefix and computes where the body ends. It then decodes each field only
     * while the stream position is still before that end, and finally skips to the end. Fields are
     * overwritten in place, so decoding into a reused object mixes new leading values with old
     * trailing ones whenever the body is shorter than the full layout. Any RPCError from the
     * stream propagates with the fields read so far already changed.
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Fields beyond the encoded length keep their current values; unknown trailing data is skipped.
        int length = xdrs.getInt();
        // Taken after the length int is consumed, so the length counts only body bytes and not the
        // prefix itself.
        int offset = xdrs.getPosition();
        // For example, with offset 100 and length 24, end is 124. If controllerRef consumed 8
        // bytes, baseTime is read at 108 and readHitOps at 116. At 124 the guard fails, so
        // readHitBytes and every later field keep their current values.
        int end = offset + length;
        // Decodes into the existing ControllerRef object rather than a new one. Any other record
        // sharing that object through the copy constructor or the setter sees the new value.
        if (xdrs.getPosition() < end)
            controllerRef.xdrDecode(xdrs);
        // Each guard tests only that the current position is before end. A field is read whenever
        // the body has not yet been used up at its starting point, and once one guard fails every
        // later guard fails too, since the position no longer moves.
        if (xdrs.getPosition() < end)
            baseTime = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readHitOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readHitBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readHitTimeTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readHitTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readTimeTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeHitOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeHitBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeHitTimeTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeHitTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeTimeTotal = xdrs.getLong();
        // With a zero length, end equals offset, no guard passes, and nothing including
        // controllerRef is changed. The method then only consumes the 4-byte prefix.
        if (xdrs.getPosition() < end)
            writeTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            otherOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            otherTimeTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            otherTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            idleTime = xdrs.getLong();
        if (xdrs.getPosition() < end)
            errRedundancyChkUnrecoveredReads = xdrs.getLong();
        if (xdrs.getPosition() < end)
            errRedundancyChkRecoveredReads = xdrs.getLong();
        if (xdrs.getPosition() < end)
            errRedundancyChkIndeterminateReads = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readHitTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            readTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeHitTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            writeTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            otherTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            flashCacheReadHitOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            flashCacheReadHitBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            flashCacheReadHitTimeTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            flashCacheReadHitTimeMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            flashCacheReadHitTimeTotalSq = xdrs.getLong();
        if (xdrs.getPosition() < end)
            prefetchHitBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            prefetchMissBytes = xdrs.getLong();
        // Guards keep this and all later fields optional on the wire. A body from a writer that
        // stops before them leaves them as they were, which is zero on a freshly constructed
        // object.
        if (xdrs.getPosition() < end)
            startTime = xdrs.getLong();
        if (xdrs.getPosition() < end)
            observedTime = xdrs.getLong();
        if (xdrs.getPosition() < end)
            queueDepthTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            queueDepthMax = xdrs.getLong();
        if (xdrs.getPosition() < end)
            randomIosTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            randomBytesTotal = xdrs.getLong();
        if (xdrs.getPosition() < end)
            cacheWriteWaitHitOps = xdrs.getLong();
        if (xdrs.getPosition() < end)
            fullStripeWritesBytes = xdrs.getLong();
        if (xdrs.getPosition() < end)
            totalIosShipped = xdrs.getLong();
        if (xdrs.getPosition() < end)
            totalBlksEvicted = xdrs.getLong();
        if (xdrs.getPosition() < end)
            cacheBlksInUse = xdrs.getLong();
        // Last field this class knows. Any bytes still before end belong to fields it does not
        // read and are discarded by the skip below.
        if (xdrs.getPosition() < end)
            cacheWriteWaitHitBytes = xdrs.getLong();
        // Moves the stream to the end of this body so the next value read from the same stream
        // starts at the right place. When the body held exactly the known fields, the argument is
        // zero and the position does not change.
        xdrs.skip(end - xdrs.getPosition());
    }

}
