/*
 * Carries one controller's counter data and serializes it over XDR. The data is a controller
 * reference, three time values, an array of CPU utilization records, eighteen running totals for
 * operations and bytes, and two maximum-under-current-load values. Encoding writes a
 * length-bracketed body in declaration order. Decoding reads the body length first, then each
 * field in the same order, stopping once the position reaches the end of the body and skipping any
 * bytes left over. Fields missing from a short body keep whatever value the object already had, so
 * adding or moving a field needs the same change in both xdrEncode and xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ControllerCounterGroup implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerCounterGroup()
    {
    };

    /**
     * The long fields are copied by value, but controllerRef and the cpuUtilizationStats array are
     * shared references. Because xdrDecode decodes into controllerRef in place, decoding into the
     * copy also changes the original's reference object.
     */
    public ControllerCounterGroup(ControllerCounterGroup original)
    {
        this.controllerRef = original.controllerRef;
        this.baseTime = original.baseTime;
        this.startTime = original.startTime;
        this.observedTime = original.observedTime;
        this.cpuUtilizationStats = original.cpuUtilizationStats;
        this.totalIopsServiced = original.totalIopsServiced;
        this.totalBytesServiced = original.totalBytesServiced;
        this.cacheHitsIopsTotal = original.cacheHitsIopsTotal;
        this.cacheHitsBytesTotal = original.cacheHitsBytesTotal;
        this.randomIosTotal = original.randomIosTotal;
        this.randomBytesTotal = original.randomBytesTotal;
        this.readIopsTotal = original.readIopsTotal;
        this.readBytesTotal = original.readBytesTotal;
        this.writeIopsTotal = original.writeIopsTotal;
        this.writeBytesTotal = original.writeBytesTotal;
        this.mirrorIopsTotal = original.mirrorIopsTotal;
        this.mirrorBytesTotal = original.mirrorBytesTotal;
        this.fullStripeWritesBytes = original.fullStripeWritesBytes;
        this.raid0BytesTransferred = original.raid0BytesTransferred;
        this.raid1BytesTransferred = original.raid1BytesTransferred;
        this.raid5BytesTransferred = original.raid5BytesTransferred;
        this.raid6BytesTransferred = original.raid6BytesTransferred;
        this.ddpBytesTransferred = original.ddpBytesTransferred;
        this.maxPossibleBpsUnderCurrentLoad = original.maxPossibleBpsUnderCurrentLoad;
        this.maxPossibleIopsUnderCurrentLoad = original.maxPossibleIopsUnderCurrentLoad;
    };

    /**
     * Starts non-null because xdrEncode and xdrDecode call methods on it without a null check; if
     * it is set to null, both throw a NullPointerException.
     */
    private ControllerRef controllerRef = new ControllerRef();
    /**
     * From here down the fields are declared in the same order they are written and read on the
     * wire, which keeps the two XDR methods easy to compare.
     */
    private long baseTime;
    private long startTime;
    private long observedTime;
    /**
     * The only array field; it stays null until set or decoded, and it is encoded as count 0 while
     * null.
     */
    private CpuUtilizationStats[] cpuUtilizationStats;
    private long totalIopsServiced;
    private long totalBytesServiced;
    private long cacheHitsIopsTotal;
    private long cacheHitsBytesTotal;
    private long randomIosTotal;
    private long randomBytesTotal;
    private long readIopsTotal;
    private long readBytesTotal;
    private long writeIopsTotal;
    private long writeBytesTotal;
    private long mirrorIopsTotal;
    private long mirrorBytesTotal;
    private long fullStripeWritesBytes;
    private long raid0BytesTransferred;
    private long raid1BytesTransferred;
    private long raid5BytesTransferred;
    private long raid6BytesTransferred;
    private long ddpBytesTransferred;
    private long maxPossibleBpsUnderCurrentLoad;
    private long maxPossibleIopsUnderCurrentLoad;

    /**
     * Returns the live object rather than a copy, so changes made through it alter this group and
     * what the next xdrEncode writes.
     */
    public ControllerRef getControllerRef()
    {
        return this.controllerRef;
    }

    /**
     * Accepts null without complaint, but a null reference makes the next xdrEncode or xdrDecode
     * throw.
     */
    public void setControllerRef(ControllerRef value)
    {
        this.controllerRef = value;
    }

    public long getBaseTime()
    {
        return this.baseTime;
    }

    public void setBaseTime(long value)
    {
        this.baseTime = value;
    }

    public long getStartTime()
    {
        return this.startTime;
    }

    public void setStartTime(long value)
    {
        this.startTime = value;
    }

    public long getObservedTime()
    {
        return this.observedTime;
    }

    public void setObservedTime(long value)
    {
        this.observedTime = value;
    }

    /**
     * Returns the stored array itself; after decoding it is never null if the body reached this
     * field, even when the count was 0.
     */
    public CpuUtilizationStats[] getCpuUtilizationStats()
    {
        return this.cpuUtilizationStats;
    }

    /**
     * Stores the caller's array reference directly, so later changes the caller makes to that
     * array show up in the next encode.
     */
    public void setCpuUtilizationStats(CpuUtilizationStats[] value)
    {
        this.cpuUtilizationStats = value;
    }

    public long getTotalIopsServiced()
    {
        return this.totalIopsServiced;
    }

    public void setTotalIopsServiced(long value)
    {
        this.totalIopsServiced = value;
    }

    public long getTotalBytesServiced()
    {
        return this.totalBytesServiced;
    }

    public void setTotalBytesServiced(long value)
    {
        this.totalBytesServiced = value;
    }

    public long getCacheHitsIopsTotal()
    {
        return this.cacheHitsIopsTotal;
    }

    public void setCacheHitsIopsTotal(long value)
    {
        this.cacheHitsIopsTotal = value;
    }

    public long getCacheHitsBytesTotal()
    {
        return this.cacheHitsBytesTotal;
    }

    public void setCacheHitsBytesTotal(long value)
    {
        this.cacheHitsBytesTotal = value;
    }

    public long getRandomIosTotal()
    {
        return this.randomIosTotal;
    }

    public void setRandomIosTotal(long value)
    {
        this.randomIosTotal = value;
    }

    public long getRandomBytesTotal()
    {
        return this.randomBytesTotal;
    }

    public void setRandomBytesTotal(long value)
    {
        this.randomBytesTotal = value;
    }

    public long getReadIopsTotal()
    {
        return this.readIopsTotal;
    }

    public void setReadIopsTotal(long value)
    {
        this.readIopsTotal = value;
    }

    public long getReadBytesTotal()
    {
        return this.readBytesTotal;
    }

    public void setReadBytesTotal(long value)
    {
        this.readBytesTotal = value;
    }

    public long getWriteIopsTotal()
    {
        return this.writeIopsTotal;
    }

    public void setWriteIopsTotal(long value)
    {
        this.writeIopsTotal = value;
    }

    public long getWriteBytesTotal()
    {
        return this.writeBytesTotal;
    }

    public void setWriteBytesTotal(long value)
    {
        this.writeBytesTotal = value;
    }

    public long getMirrorIopsTotal()
    {
        return this.mirrorIopsTotal;
    }

    public void setMirrorIopsTotal(long value)
    {
        this.mirrorIopsTotal = value;
    }

    public long getMirrorBytesTotal()
    {
        return this.mirrorBytesTotal;
    }

    public void setMirrorBytesTotal(long value)
    {
        this.mirrorBytesTotal = value;
    }

    public long getFullStripeWritesBytes()
    {
        return this.fullStripeWritesBytes;
    }

    public void setFullStripeWritesBytes(long value)
    {
        this.fullStripeWritesBytes = value;
    }

    public long getRaid0BytesTransferred()
    {
        return this.raid0BytesTransferred;
    }

    public void setRaid0BytesTransferred(long value)
    {
        this.raid0BytesTransferred = value;
    }

    public long getRaid1BytesTransferred()
    {
        return this.raid1BytesTransferred;
    }

    public void setRaid1BytesTransferred(long value)
    {
        this.raid1BytesTransferred = value;
    }

    public long getRaid5BytesTransferred()
    {
        return this.raid5BytesTransferred;
    }

    public void setRaid5BytesTransferred(long value)
    {
        this.raid5BytesTransferred = value;
    }

    public long getRaid6BytesTransferred()
    {
        return this.raid6BytesTransferred;
    }

    public void setRaid6BytesTransferred(long value)
    {
        this.raid6BytesTransferred = value;
    }

    public long getDdpBytesTransferred()
    {
        return this.ddpBytesTransferred;
    }

    public void setDdpBytesTransferred(long value)
    {
        this.ddpBytesTransferred = value;
    }

    public long getMaxPossibleBpsUnderCurrentLoad()
    {
        return this.maxPossibleBpsUnderCurrentLoad;
    }

    public void setMaxPossibleBpsUnderCurrentLoad(long value)
    {
        this.maxPossibleBpsUnderCurrentLoad = value;
    }

    public long getMaxPossibleIopsUnderCurrentLoad()
    {
        return this.maxPossibleIopsUnderCurrentLoad;
    }

    public void setMaxPossibleIopsUnderCurrentLoad(long value)
    {
        this.maxPossibleIopsUnderCurrentLoad = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The marker from prepareLength goes to setLength at the end, so the length written covers
        // the controller reference, the array and all twenty longs.
        int _base = xdrs.prepareLength();

        // The reference is written as a nested structure with no count in front, unlike the array
        // further down.
        this.controllerRef.xdrEncode(xdrs);
        xdrs.putLong(this.baseTime);
        xdrs.putLong(this.startTime);
        xdrs.putLong(this.observedTime);

        // A null array is sent as count 0 and decodes as an empty array, not null. Each element
        // must be non-null or its xdrEncode call throws.
        int _cnt = this.cpuUtilizationStats == null ? 0 : this.cpuUtilizationStats.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            this.cpuUtilizationStats[_i].xdrEncode(xdrs);
        }

        // These twenty longs carry no per-field tags, so the decoder tells them apart only by
        // position; swapping two lines here without swapping them in xdrDecode silently exchanges
        // their values.
        xdrs.putLong(this.totalIopsServiced);
        xdrs.putLong(this.totalBytesServiced);
        xdrs.putLong(this.cacheHitsIopsTotal);
        xdrs.putLong(this.cacheHitsBytesTotal);
        xdrs.putLong(this.randomIosTotal);
        xdrs.putLong(this.randomBytesTotal);
        xdrs.putLong(this.readIopsTotal);
        xdrs.putLong(this.readBytesTotal);
        xdrs.putLong(this.writeIopsTotal);
        xdrs.putLong(this.writeBytesTotal);
        xdrs.putLong(this.mirrorIopsTotal);
        xdrs.putLong(this.mirrorBytesTotal);
        xdrs.putLong(this.fullStripeWritesBytes);
        xdrs.putLong(this.raid0BytesTransferred);
        xdrs.putLong(this.raid1BytesTransferred);
        xdrs.putLong(this.raid5BytesTransferred);
        xdrs.putLong(this.raid6BytesTransferred);
        xdrs.putLong(this.ddpBytesTransferred);
        xdrs.putLong(this.maxPossibleBpsUnderCurrentLoad);
        xdrs.putLong(this.maxPossibleIopsUnderCurrentLoad);
        // Must remain the last write so the recorded length includes every field above.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // getInt runs before getPosition, so _last points just past the body; a length of 200 read
        // leaving the position at 60 gives _last 260.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Worked case: if the body ends right after observedTime, the position equals _last at the
        // array check, so the array and all twenty counters are skipped. On a fresh object that
        // leaves the array null and every counter 0.
        if (xdrs.getPosition() < _last)
        {
            // Decodes into the existing ControllerRef instead of replacing it, so any holder of
            // the same reference, such as a copy made with the copy constructor, sees the new
            // contents.
            this.controllerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.baseTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.startTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.observedTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            // The count is used directly as the array size, and each element is a new
            // CpuUtilizationStats that reads itself from the stream.
            int _cnt = xdrs.getInt();
            this.cpuUtilizationStats = new CpuUtilizationStats[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                this.cpuUtilizationStats[_i] = new CpuUtilizationStats();
                this.cpuUtilizationStats[_i].xdrDecode(xdrs);
            }
        }
        // The guard is checked once per counter, so a body that ends partway through the counters
        // fills only those before the end, in wire order.
        if (xdrs.getPosition() < _last)
        {
            this.totalIopsServiced = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.totalBytesServiced = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.cacheHitsIopsTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.cacheHitsBytesTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.randomIosTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.randomBytesTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.readIopsTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.readBytesTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.writeIopsTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.writeBytesTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.mirrorIopsTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.mirrorBytesTotal = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.fullStripeWritesBytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.raid0BytesTransferred = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.raid1BytesTransferred = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.raid5BytesTransferred = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.raid6BytesTransferred = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.ddpBytesTransferred = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxPossibleBpsUnderCurrentLoad = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxPossibleIopsUnderCurrentLoad = xdrs.getLong();
        }

        // Advances to _last so the stream is positioned after this body even when the sender
        // included bytes beyond the fields read here.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
