/*
 * Holds one volume statistics record, a ControllerRef plus 48 long counters, and moves it to and
 * from an XDR stream. Callers fill it through the chained setters or the copy constructor, and
 * xdrEncode writes the reference and then each long in one fixed order between a
 * prepareLength/setLength pair. xdrDecode reads a leading int as the body length and takes fields
 * in that same order only while the stream position is still below the body end. It then skips
 * whatever is left, so shorter or longer bodies from a peer both leave the stream positioned just
 * past this record. The field order in the copy constructor, xdrEncode and xdrDecode is kept
 * identical, and the wire order is the contract with the other side.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Mutable value object with no validation: any long, including negative values, is accepted and
 * sent as is, and no method reads one counter to derive another. An instance is not synchronized,
 * so one thread should fill or decode it before others read it.
 */
public class VolumeCounterGroup
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every long counter at zero and controllerRef at the fresh ControllerRef from its
     * field initializer, which is the state xdrDecode falls back to for fields a short body does
     * not carry.
     */
    public VolumeCounterGroup() {
    }

    /**
     * Field-by-field copy, so a null argument throws NullPointerException at the first access. Any
     * field added to the class must also be added here, or copies will silently carry zero for it.
     */
    public VolumeCounterGroup(final VolumeCounterGroup copy) {
        // Only the reference is copied, so both objects share one ControllerRef and a change made
        // through either getter is visible in both; the fresh ControllerRef made by the field
        // initializer is discarded here.
        this.controllerRef = copy.controllerRef;
        this.baseTime = copy.baseTime;
        this.readHitOps = copy.readHitOps;
        this.readHitBytes = copy.readHitBytes;
        this.readHitTimeTotal = copy.readHitTimeTotal;
        this.readHitTimeMax = copy.readHitTimeMax;
        this.readOps = copy.readOps;
        this.readBytes = copy.readBytes;
        this.readTimeTotal = copy.readTimeTotal;
        this.readTimeMax = copy.readTimeMax;
        this.writeHitOps = copy.writeHitOps;
        this.writeHitBytes = copy.writeHitBytes;
        this.writeHitTimeTotal = copy.writeHitTimeTotal;
        this.writeHitTimeMax = copy.writeHitTimeMax;
        this.writeOps = copy.writeOps;
        this.writeBytes = copy.writeBytes;
        this.writeTimeTotal = copy.writeTimeTotal;
        this.writeTimeMax = copy.writeTimeMax;
        this.otherOps = copy.otherOps;
        this.otherTimeTotal = copy.otherTimeTotal;
        this.otherTimeMax = copy.otherTimeMax;
        this.idleTime = copy.idleTime;
        this.errRedundancyChkUnrecoveredReads = copy.errRedundancyChkUnrecoveredReads;
        this.errRedundancyChkRecoveredReads = copy.errRedundancyChkRecoveredReads;
        this.errRedundancyChkIndeterminateReads = copy.errRedundancyChkIndeterminateReads;
        this.readHitTimeTotalSq = copy.readHitTimeTotalSq;
        this.readTimeTotalSq = copy.readTimeTotalSq;
        this.writeHitTimeTotalSq = copy.writeHitTimeTotalSq;
        this.writeTimeTotalSq = copy.writeTimeTotalSq;
        this.otherTimeTotalSq = copy.otherTimeTotalSq;
        this.flashCacheReadHitOps = copy.flashCacheReadHitOps;
        this.flashCacheReadHitBytes = copy.flashCacheReadHitBytes;
        this.flashCacheReadHitTimeTotal = copy.flashCacheReadHitTimeTotal;
        this.flashCacheReadHitTimeMax = copy.flashCacheReadHitTimeMax;
        this.flashCacheReadHitTimeTotalSq = copy.flashCacheReadHitTimeTotalSq;
        this.prefetchHitBytes = copy.prefetchHitBytes;
        this.prefetchMissBytes = copy.prefetchMissBytes;
        this.startTime = copy.startTime;
        this.observedTime = copy.observedTime;
        this.queueDepthTotal = copy.queueDepthTotal;
        this.queueDepthMax = copy.queueDepthMax;
        this.randomIosTotal = copy.randomIosTotal;
        this.randomBytesTotal = copy.randomBytesTotal;
        this.cacheWriteWaitHitOps = copy.cacheWriteWaitHitOps;
        this.fullStripeWritesBytes = copy.fullStripeWritesBytes;
        this.totalIosShipped = copy.totalIosShipped;
        this.totalBlksEvicted = copy.totalBlksEvicted;
        this.cacheBlksInUse = copy.cacheBlksInUse;
        this.cacheWriteWaitHitBytes = copy.cacheWriteWaitHitBytes;
    }

    /**
     * Initialized eagerly so that xdrDecode can call controllerRef.xdrDecode on a new instance
     * without a null check; both encode and decode dereference this field directly, so it must be
     * non-null before either is called.
     */
    private ControllerRef controllerRef = new ControllerRef();
    /**
     * The 48 long fields are declared in the same order in which they appear on the wire, which
     * makes it easy to check the encode and decode sequences against this list when a field is
     * added or moved.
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
     * Returns the held instance itself, so mutating the result changes this record and anything
     * that shares the reference.
     */
    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    /**
     * Stores the given reference without copying or null checking; passing null makes later
     * xdrEncode or xdrDecode calls throw NullPointerException when they reach the controllerRef
     * step.
     */
    public VolumeCounterGroup setControllerRef(final ControllerRef value) {
        this.controllerRef = value;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    /**
     * Every setter returns this so calls can be chained, for example new
     * VolumeCounterGroup().setReadOps(5).setReadBytes(4096) builds a record with those two
     * counters set and the rest still zero.
     */
    public VolumeCounterGroup setBaseTime(final long value) {
        this.baseTime = value;
        return this;
    }

    public long getReadHitOps() {
        return readHitOps;
    }

    public VolumeCounterGroup setReadHitOps(final long value) {
        this.readHitOps = value;
        return this;
    }

    public long getReadHitBytes() {
        return readHitBytes;
    }

    public VolumeCounterGroup setReadHitBytes(final long value) {
        this.readHitBytes = value;
        return this;
    }

    public long getReadHitTimeTotal() {
        return readHitTimeTotal;
    }

    public VolumeCounterGroup setReadHitTimeTotal(final long value) {
        this.readHitTimeTotal = value;
        return this;
    }

    public long getReadHitTimeMax() {
        return readHitTimeMax;
    }

    public VolumeCounterGroup setReadHitTimeMax(final long value) {
        this.readHitTimeMax = value;
        return this;
    }

    public long getReadOps() {
        return readOps;
    }

    public VolumeCounterGroup setReadOps(final long value) {
        this.readOps = value;
        return this;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public VolumeCounterGroup setReadBytes(final long value) {
        this.readBytes = value;
        return this;
    }

    public long getReadTimeTotal() {
        return readTimeTotal;
    }

    public VolumeCounterGroup setReadTimeTotal(final long value) {
        this.readTimeTotal = value;
        return this;
    }

    public long getReadTimeMax() {
        return readTimeMax;
    }

    public VolumeCounterGroup setReadTimeMax(final long value) {
        this.readTimeMax = value;
        return this;
    }

    public long getWriteHitOps() {
        return writeHitOps;
    }

    public VolumeCounterGroup setWriteHitOps(final long value) {
        this.writeHitOps = value;
        return this;
    }

    public long getWriteHitBytes() {
        return writeHitBytes;
    }

    public VolumeCounterGroup setWriteHitBytes(final long value) {
        this.writeHitBytes = value;
        return this;
    }

    public long getWriteHitTimeTotal() {
        return writeHitTimeTotal;
    }

    public VolumeCounterGroup setWriteHitTimeTotal(final long value) {
        this.writeHitTimeTotal = value;
        return this;
    }

    public long getWriteHitTimeMax() {
        return writeHitTimeMax;
    }

    public VolumeCounterGroup setWriteHitTimeMax(final long value) {
        this.writeHitTimeMax = value;
        return this;
    }

    public long getWriteOps() {
        return writeOps;
    }

    public VolumeCounterGroup setWriteOps(final long value) {
        this.writeOps = value;
        return this;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public VolumeCounterGroup setWriteBytes(final long value) {
        this.writeBytes = value;
        return this;
    }

    public long getWriteTimeTotal() {
        return writeTimeTotal;
    }

    public VolumeCounterGroup setWriteTimeTotal(final long value) {
        this.writeTimeTotal = value;
        return this;
    }

    public long getWriteTimeMax() {
        return writeTimeMax;
    }

    public VolumeCounterGroup setWriteTimeMax(final long value) {
        this.writeTimeMax = value;
        return this;
    }

    public long getOtherOps() {
        return otherOps;
    }

    public VolumeCounterGroup setOtherOps(final long value) {
        this.otherOps = value;
        return this;
    }

    public long getOtherTimeTotal() {
        return otherTimeTotal;
    }

    public VolumeCounterGroup setOtherTimeTotal(final long value) {
        this.otherTimeTotal = value;
        return this;
    }

    public long getOtherTimeMax() {
        return otherTimeMax;
    }

    public VolumeCounterGroup setOtherTimeMax(final long value) {
        this.otherTimeMax = value;
        return this;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public VolumeCounterGroup setIdleTime(final long value) {
        this.idleTime = value;
        return this;
    }

    public long getErrRedundancyChkUnrecoveredReads() {
        return errRedundancyChkUnrecoveredReads;
    }

    public VolumeCounterGroup setErrRedundancyChkUnrecoveredReads(final long value) {
        this.errRedundancyChkUnrecoveredReads = value;
        return this;
    }

    public long getErrRedundancyChkRecoveredReads() {
        return errRedundancyChkRecoveredReads;
    }

    public VolumeCounterGroup setErrRedundancyChkRecoveredReads(final long value) {
        this.errRedundancyChkRecoveredReads = value;
        return this;
    }

    public long getErrRedundancyChkIndeterminateReads() {
        return errRedundancyChkIndeterminateReads;
    }

    public VolumeCounterGroup setErrRedundancyChkIndeterminateReads(final long value) {
        this.errRedundancyChkIndeterminateReads = value;
        return this;
    }

    public long getReadHitTimeTotalSq() {
        return readHitTimeTotalSq;
    }

    public VolumeCounterGroup setReadHitTimeTotalSq(final long value) {
        this.readHitTimeTotalSq = value;
        return this;
    }

    public long getReadTimeTotalSq() {
        return readTimeTotalSq;
    }

    public VolumeCounterGroup setReadTimeTotalSq(final long value) {
        this.readTimeTotalSq = value;
        return this;
    }

    public long getWriteHitTimeTotalSq() {
        return writeHitTimeTotalSq;
    }

    public VolumeCounterGroup setWriteHitTimeTotalSq(final long value) {
        this.writeHitTimeTotalSq = value;
        return this;
    }

    public long getWriteTimeTotalSq() {
        return writeTimeTotalSq;
    }

    public VolumeCounterGroup setWriteTimeTotalSq(final long value) {
        this.writeTimeTotalSq = value;
        return this;
    }

    public long getOtherTimeTotalSq() {
        return otherTimeTotalSq;
    }

    public VolumeCounterGroup setOtherTimeTotalSq(final long value) {
        this.otherTimeTotalSq = value;
        return this;
    }

    public long getFlashCacheReadHitOps() {
        return flashCacheReadHitOps;
    }

    public VolumeCounterGroup setFlashCacheReadHitOps(final long value) {
        this.flashCacheReadHitOps = value;
        return this;
    }

    public long getFlashCacheReadHitBytes() {
        return flashCacheReadHitBytes;
    }

    public VolumeCounterGroup setFlashCacheReadHitBytes(final long value) {
        this.flashCacheReadHitBytes = value;
        return this;
    }

    public long getFlashCacheReadHitTimeTotal() {
        return flashCacheReadHitTimeTotal;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeTotal(final long value) {
        this.flashCacheReadHitTimeTotal = value;
        return this;
    }

    public long getFlashCacheReadHitTimeMax() {
        return flashCacheReadHitTimeMax;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeMax(final long value) {
        this.flashCacheReadHitTimeMax = value;
        return this;
    }

    public long getFlashCacheReadHitTimeTotalSq() {
        return flashCacheReadHitTimeTotalSq;
    }

    public VolumeCounterGroup setFlashCacheReadHitTimeTotalSq(final long value) {
        this.flashCacheReadHitTimeTotalSq = value;
        return this;
    }

    public long getPrefetchHitBytes() {
        return prefetchHitBytes;
    }

    public VolumeCounterGroup setPrefetchHitBytes(final long value) {
        this.prefetchHitBytes = value;
        return this;
    }

    public long getPrefetchMissBytes() {
        return prefetchMissBytes;
    }

    public VolumeCounterGroup setPrefetchMissBytes(final long value) {
        this.prefetchMissBytes = value;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public VolumeCounterGroup setStartTime(final long value) {
        this.startTime = value;
        return this;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public VolumeCounterGroup setObservedTime(final long value) {
        this.observedTime = value;
        return this;
    }

    public long getQueueDepthTotal() {
        return queueDepthTotal;
    }

    public VolumeCounterGroup setQueueDepthTotal(final long value) {
        this.queueDepthTotal = value;
        return this;
    }

    public long getQueueDepthMax() {
        return queueDepthMax;
    }

    public VolumeCounterGroup setQueueDepthMax(final long value) {
        this.queueDepthMax = value;
        return this;
    }

    public long getRandomIosTotal() {
        return randomIosTotal;
    }

    public VolumeCounterGroup setRandomIosTotal(final long value) {
        this.randomIosTotal = value;
        return this;
    }

    public long getRandomBytesTotal() {
        return randomBytesTotal;
    }

    public VolumeCounterGroup setRandomBytesTotal(final long value) {
        this.randomBytesTotal = value;
        return this;
    }

    public long getCacheWriteWaitHitOps() {
        return cacheWriteWaitHitOps;
    }

    public VolumeCounterGroup setCacheWriteWaitHitOps(final long value) {
        this.cacheWriteWaitHitOps = value;
        return this;
    }

    public long getFullStripeWritesBytes() {
        return fullStripeWritesBytes;
    }

    public VolumeCounterGroup setFullStripeWritesBytes(final long value) {
        this.fullStripeWritesBytes = value;
        return this;
    }

    public long getTotalIosShipped() {
        return totalIosShipped;
    }

    public VolumeCounterGroup setTotalIosShipped(final long value) {
        this.totalIosShipped = value;
        return this;
    }

    public long getTotalBlksEvicted() {
        return totalBlksEvicted;
    }

    public VolumeCounterGroup setTotalBlksEvicted(final long value) {
        this.totalBlksEvicted = value;
        return this;
    }

    public long getCacheBlksInUse() {
        return cacheBlksInUse;
    }

    public VolumeCounterGroup setCacheBlksInUse(final long value) {
        this.cacheBlksInUse = value;
        return this;
    }

    public long getCacheWriteWaitHitBytes() {
        return cacheWriteWaitHitBytes;
    }

    public VolumeCounterGroup setCacheWriteWaitHitBytes(final long value) {
        this.cacheWriteWaitHitBytes = value;
        return this;
    }

    /**
     * Serializes the record as one length-delimited body, so a decoder that knows fewer fields can
     * still find where the record ends.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrOut)
        throws RPCError
    {
        int base;
        // The marker returned here must be handed back to setLength after the last field;
        // everything written between the two calls is what the recorded length covers.
        base = xdrOut.prepareLength();
        // The controller reference goes first and writes itself in its own format, so its encoded
        // size is whatever ControllerRef.xdrEncode produces and is included in the body length.
        controllerRef.xdrEncode(xdrOut);
        // From here on every counter is written with putLong in declaration order; this order must
        // stay in step with xdrDecode, since the decoder assigns values purely by position and has
        // no field tags.
        xdrOut.putLong(baseTime);
        xdrOut.putLong(readHitOps);
        xdrOut.putLong(readHitBytes);
        xdrOut.putLong(readHitTimeTotal);
        xdrOut.putLong(readHitTimeMax);
        xdrOut.putLong(readOps);
        xdrOut.putLong(readBytes);
        xdrOut.putLong(readTimeTotal);
        xdrOut.putLong(readTimeMax);
        xdrOut.putLong(writeHitOps);
        xdrOut.putLong(writeHitBytes);
        xdrOut.putLong(writeHitTimeTotal);
        xdrOut.putLong(writeHitTimeMax);
        xdrOut.putLong(writeOps);
        xdrOut.putLong(writeBytes);
        xdrOut.putLong(writeTimeTotal);
        xdrOut.putLong(writeTimeMax);
        xdrOut.putLong(otherOps);
        xdrOut.putLong(otherTimeTotal);
        xdrOut.putLong(otherTimeMax);
        // The counters through cacheWriteWaitHitBytes follow in the same order as the field list,
        // so inserting a new counter anywhere but at the end would shift every later value for an
        // older peer.
        xdrOut.putLong(idleTime);
        xdrOut.putLong(errRedundancyChkUnrecoveredReads);
        xdrOut.putLong(errRedundancyChkRecoveredReads);
        xdrOut.putLong(errRedundancyChkIndeterminateReads);
        xdrOut.putLong(readHitTimeTotalSq);
        xdrOut.putLong(readTimeTotalSq);
        xdrOut.putLong(writeHitTimeTotalSq);
        xdrOut.putLong(writeTimeTotalSq);
        xdrOut.putLong(otherTimeTotalSq);
        xdrOut.putLong(flashCacheReadHitOps);
        xdrOut.putLong(flashCacheReadHitBytes);
        xdrOut.putLong(flashCacheReadHitTimeTotal);
        xdrOut.putLong(flashCacheReadHitTimeMax);
        xdrOut.putLong(flashCacheReadHitTimeTotalSq);
        xdrOut.putLong(prefetchHitBytes);
        xdrOut.putLong(prefetchMissBytes);
        xdrOut.putLong(startTime);
        xdrOut.putLong(observedTime);
        xdrOut.putLong(queueDepthTotal);
        xdrOut.putLong(queueDepthMax);
        xdrOut.putLong(randomIosTotal);
        xdrOut.putLong(randomBytesTotal);
        xdrOut.putLong(cacheWriteWaitHitOps);
        xdrOut.putLong(fullStripeWritesBytes);
        xdrOut.putLong(totalIosShipped);
        xdrOut.putLong(totalBlksEvicted);
        xdrOut.putLong(cacheBlksInUse);
        // New counters should be appended after this one and before setLength, and the matching
        // read added at the end of xdrDecode, so older decoders keep reading the leading fields
        // correctly and skip the rest.
        xdrOut.putLong(cacheWriteWaitHitBytes);
        // Called last so the length spans the controller reference and all 48 longs; a putLong
        // placed after this call would sit outside the declared body and be misread by the next
        // decoder as the start of the following item.
        xdrOut.setLength(base);
    }

    /**
     * Fills this object from a length-delimited body, reading only as many fields as the body
     * holds; fields the body does not reach keep whatever value this object had before, zero on a
     * fresh instance but old data on a reused one.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrIn)
        throws RPCError
    {
        int limit;
        // Java evaluates the operands left to right, so getInt consumes the length before
        // getPosition is read, and limit is the absolute end of the body. For example, if the int
        // is 40 and the position after it is 200, limit is 240 and reads continue only while the
        // position is below 240.
        limit = xdrIn.getInt() + xdrIn.getPosition();
        // Each guard compares the current position with the body end before the next read, so as
        // soon as the position reaches limit every later assignment is passed over and those
        // fields are left untouched.
        if (xdrIn.getPosition() < limit)
            controllerRef.xdrDecode(xdrIn);
        // If a body ends right after the controller reference, the position equals limit here and
        // baseTime and all later counters keep their previous values rather than being reset.
        if (xdrIn.getPosition() < limit)
            baseTime = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readHitOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readHitBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readHitTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readHitTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readOps = xdrIn.getLong();
        // The guards give a cutoff at any field: a body that stops after readBytes leaves
        // readTimeTotal through cacheWriteWaitHitBytes as they were, which lets a record from a
        // peer that knows fewer counters decode without error.
        if (xdrIn.getPosition() < limit)
            readBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeHitOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeHitBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeHitTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeHitTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            otherOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            otherTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            otherTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            idleTime = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            errRedundancyChkUnrecoveredReads = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            errRedundancyChkRecoveredReads = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            errRedundancyChkIndeterminateReads = xdrIn.getLong();
        // The reads keep the exact wire order used by xdrEncode; swapping two lines here would put
        // one counter's value into the other without any error being raised.
        if (xdrIn.getPosition() < limit)
            readHitTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            readTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeHitTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            writeTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            otherTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            flashCacheReadHitOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            flashCacheReadHitBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            flashCacheReadHitTimeTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            flashCacheReadHitTimeMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            flashCacheReadHitTimeTotalSq = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            prefetchHitBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            prefetchMissBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            startTime = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            observedTime = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            queueDepthTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            queueDepthMax = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            randomIosTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            randomBytesTotal = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            cacheWriteWaitHitOps = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            fullStripeWritesBytes = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            totalIosShipped = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            totalBlksEvicted = xdrIn.getLong();
        if (xdrIn.getPosition() < limit)
            cacheBlksInUse = xdrIn.getLong();
        // Last field this class knows; a body longer than this, such as one from a peer that has
        // appended more counters, still has bytes between the current position and limit after
        // this read.
        if (xdrIn.getPosition() < limit)
            cacheWriteWaitHitBytes = xdrIn.getLong();
        // Moves the stream to the body end so the caller's next read starts at the following item.
        // When every field was read and the body held nothing more, the argument is zero; when the
        // body was longer, the unknown trailing bytes are discarded here.
        xdrIn.skip(limit - xdrIn.getPosition());
    }

}
