package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Controller counter data. */
public class ControllerCounterGroup implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public ControllerCounterGroup() { }
	
	public ControllerCounterGroup( ControllerCounterGroup original ) 
	{
		controllerRef = original.controllerRef;
		baseTime = original.baseTime;
		startTime = original.startTime;
		observedTime = original.observedTime;
		cpuUtilizationStats = original.cpuUtilizationStats;
		totalIopsServiced = original.totalIopsServiced;
		totalBytesServiced = original.totalBytesServiced;
		cacheHitsIopsTotal = original.cacheHitsIopsTotal;
		cacheHitsBytesTotal = original.cacheHitsBytesTotal;		
		randomIosTotal = original.randomIosTotal;
		randomBytesTotal = original.randomBytesTotal;
		readIopsTotal = original.readIopsTotal;
		readBytesTotal = original.readBytesTotal;
		writeIopsTotal = original.writeIopsTotal;
		writeBytesTotal = original.writeBytesTotal;
		mirrorIopsTotal = original.mirrorIopsTotal;
		mirrorBytesTotal = original.mirrorBytesTotal;
		fullStripeWritesBytes = original.fullStripeWritesBytes;
		raid0BytesTransferred = original.raid0BytesTransferred;
		raid1BytesTransferred = original.raid1BytesTransferred;
		raid5BytesTransferred = original.raid5BytesTransferred;
		raid6BytesTransferred = original.raid6BytesTransferred;
		ddpBytesTransferred = original.ddpBytesTransferred;
		maxPossibleBpsUnderCurrentLoad = original.maxPossibleBpsUnderCurrentLoad;
		maxPossibleIopsUnderCurrentLoad = original.maxPossibleIopsUnderCurrentLoad;
	}

	/** Controller reference. */
	private ControllerRef controllerRef = new ControllerRef();
	public ControllerRef getControllerRef() { return controllerRef; }
	public ControllerCounterGroup setControllerRef( ControllerRef value ) { controllerRef = value; return this; }
	
	/** Base timestamp. */
	private long baseTime;
	public long getBaseTime() { return baseTime; }
	public ControllerCounterGroup setBaseTime( long value ) { baseTime = value; return this; }
	
	/** Timestamp for the start of the sampling period. */
	private long startTime;
	public long getStartTime() { return startTime; }
	public ControllerCounterGroup setStartTime( long value ) { startTime = value; return this; }
	
	/** Timestamp of the end of the sampling period. */
	private long observedTime;
	public long getObservedTime() { return observedTime; }
	public ControllerCounterGroup setObservedTime( long value ) { observedTime = value; return this; }

	/** CPU utilization statistics. */
	private CpuUtilizationStats[] cpuUtilizationStats;
	public CpuUtilizationStats[] getCpuUtilizationStats() { return cpuUtilizationStats; }
	public ControllerCounterGroup setCpuUtilizationStats( CpuUtilizationStats[] value ) { cpuUtilizationStats = value; return this; }

	/** Total number of host I/Os serviced since controller start time. */
	private long totalIopsServiced;
	public long getTotalIopsServiced() { return totalIopsServiced; }
	public ControllerCounterGroup setTotalIopsServiced( long value ) { totalIopsServiced = value; return this; }

	/** Total bytes transferred for host I/Os serviced since controller start time. */
	private long totalBytesServiced;
	public long getTotalBytesServiced() { return totalBytesServiced; }
	public ControllerCounterGroup setTotalBytesServiced( long value ) { totalBytesServiced = value; return this; }

	/** Total number of host I/Os serviced from cache hits since controller start time. */
	private long cacheHitsIopsTotal;
	public long getCacheHitsIopsTotal() { return cacheHitsIopsTotal; }
	public ControllerCounterGroup setCacheHitsIopsTotal( long value ) { cacheHitsIopsTotal = value; return this; }

	/** Total bytes transferred for host I/Os serviced from cache hits since controller start time. */
	private long cacheHitsBytesTotal;
	public long getCacheHitsBytesTotal() { return cacheHitsBytesTotal; }
	public ControllerCounterGroup setCacheHitsBytesTotal( long value ) { cacheHitsBytesTotal = value; return this; }

	/** Total number of random I/Os since controller start time. */
	private long randomIosTotal;
	public long getRandomIosTotal() { return randomIosTotal; }
	public ControllerCounterGroup setRandomIosTotal( long value ) { randomIosTotal = value; return this; }

	/** Total bytes transferred for random I/Os since controller start time.  */
	private long randomBytesTotal;
	public long getRandomBytesTotal() { return randomBytesTotal; }
	public ControllerCounterGroup setRandomBytesTotal( long value ) { randomBytesTotal = value; return this; }

	/** Total number of read I/Os serviced since controller start time. */
	private long readIopsTotal;
	public long getReadIopsTotal() { return readIopsTotal; }
	public ControllerCounterGroup setReadIopsTotal( long value ) { readIopsTotal = value; return this; }

	/** Total bytes transferred for read I/Os since controller start time. */
	private long readBytesTotal;
	public long getReadBytesTotal() { return readBytesTotal; }
	public ControllerCounterGroup setReadBytesTotal( long value ) { readBytesTotal = value; return this; }

	/** Total number of write I/Os since controller start time. */
	private long writeIopsTotal;
	public long getWriteIopsTotal() { return writeIopsTotal; }
	public ControllerCounterGroup setWriteIopsTotal( long value ) { writeIopsTotal = value; return this; }

	/** Total bytes transferred for write I/Os since controller start time. */
	private long writeBytesTotal;
	public long getWriteBytesTotal() { return writeBytesTotal; }
	public ControllerCounterGroup setWriteBytesTotal( long value ) { writeBytesTotal = value; return this; }

	/** Total number of mirrored I/Os since controller start time. */
	private long mirrorIopsTotal;
	public long getMirrorIopsTotal() { return mirrorIopsTotal; }
	public ControllerCounterGroup setMirrorIopsTotal( long value ) { mirrorIopsTotal = value; return this; }

	/** Total bytes sent for mirrored I/O since controller start time. */
	private long mirrorBytesTotal;
	public long getMirrorBytesTotal() { return mirrorBytesTotal; }
	public ControllerCounterGroup setMirrorBytesTotal( long value ) { mirrorBytesTotal = value; return this; }

	/** Total bytes sent for full-stripe writes since controller start time. */
	private long fullStripeWritesBytes;
	public long getFullStripeWritesBytes() { return fullStripeWritesBytes; }
	public ControllerCounterGroup setFullStripeWritesBytes( long value ) { fullStripeWritesBytes = value; return this; }

	/**
	Total number of bytes transferred on volume groups with RAID level 0 since controller
	start time.
	*/
	private long raid0BytesTransferred;
	public long getRaid0BytesTransferred() { return raid0BytesTransferred; }
	public ControllerCounterGroup setRaid0BytesTransferred( long value ) { raid0BytesTransferred = value; return this; }

	/**
	Total number of bytes transferred on volume groups with RAID level 1 since controller
	start time.
	*/
	private long raid1BytesTransferred;
	public long getRaid1BytesTransferred() { return raid1BytesTransferred; }
	public ControllerCounterGroup setRaid1BytesTransferred( long value ) { raid1BytesTransferred = value; return this; }

	/**
	Total number of bytes transferred on volume groups with RAID level 5 since controller
	start time.
	*/
	private long raid5BytesTransferred;
	public long getRaid5BytesTransferred() { return raid5BytesTransferred; }
	public ControllerCounterGroup setRaid5BytesTransferred( long value ) { raid5BytesTransferred = value; return this; }

	/**
	Total number of bytes transferred on volume groups with RAID level 6 since controller
	start time.
	*/
	private long raid6BytesTransferred;
	public long getRaid6BytesTransferred() { return raid6BytesTransferred; }
	public ControllerCounterGroup setRaid6BytesTransferred( long value ) { raid6BytesTransferred = value; return this; }

	/** Total bytes transferred on volume groups with DDP since controller start time. */
	private long ddpBytesTransferred;
	public long getDdpBytesTransferred() { return ddpBytesTransferred; }
	public ControllerCounterGroup setDdpBytesTransferred( long value ) { ddpBytesTransferred = value; return this; }

	/** Maximum bytes per second possible under the current load. */
	private long maxPossibleBpsUnderCurrentLoad;
	public long getMaxPossibleBpsUnderCurrentLoad() { return maxPossibleBpsUnderCurrentLoad; }
	public ControllerCounterGroup setMaxPossibleBpsUnderCurrentLoad( long value ) { maxPossibleBpsUnderCurrentLoad = value; return this; }

	/** Maximum I/Os per second possible under the current load. */
	private long maxPossibleIopsUnderCurrentLoad;
	public long getMaxPossibleIopsUnderCurrentLoad() { return maxPossibleIopsUnderCurrentLoad; }
	public ControllerCounterGroup setMaxPossibleIopsUnderCurrentLoad( long value ) { maxPossibleIopsUnderCurrentLoad = value; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		final int base = xdrs.prepareLength();
		
		controllerRef.xdrEncode(xdrs);
		xdrs.putLong(baseTime);
		xdrs.putLong(startTime);
		xdrs.putLong(observedTime);
		
		final int cpuUtilizationStatsLength = (cpuUtilizationStats == null) ? 0 : cpuUtilizationStats.length;
		xdrs.putInt(cpuUtilizationStatsLength);
		for (int i = 0; i < cpuUtilizationStatsLength; i ++)
		{
			cpuUtilizationStats[i].xdrEncode(xdrs);
		}
		
		xdrs.putLong(totalIopsServiced);
		xdrs.putLong(totalBytesServiced);
		xdrs.putLong(cacheHitsIopsTotal);
		xdrs.putLong(cacheHitsBytesTotal);
		xdrs.putLong(randomIosTotal);
		xdrs.putLong(randomBytesTotal);
		xdrs.putLong(readIopsTotal);
		xdrs.putLong(readBytesTotal);
		xdrs.putLong(writeIopsTotal);
		xdrs.putLong(writeBytesTotal);
		xdrs.putLong(mirrorIopsTotal);
		xdrs.putLong(mirrorBytesTotal);
		xdrs.putLong(fullStripeWritesBytes);
		xdrs.putLong(raid0BytesTransferred);
		xdrs.putLong(raid1BytesTransferred);
		xdrs.putLong(raid5BytesTransferred);
		xdrs.putLong(raid6BytesTransferred);
		xdrs.putLong(ddpBytesTransferred);
		xdrs.putLong(maxPossibleBpsUnderCurrentLoad);
		xdrs.putLong(maxPossibleIopsUnderCurrentLoad);
		
		xdrs.setLength(base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError 
	{
		final int end = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < end)
		{
			controllerRef.xdrDecode(xdrs);
		}
		
		if (xdrs.getPosition() < end)
		{
			baseTime = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			startTime = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			observedTime = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			final int cpuUtilizationStatsLength = checkLength(xdrs.getInt(), end - xdrs.getPosition());
			cpuUtilizationStats = new CpuUtilizationStats[cpuUtilizationStatsLength];
			for (int i = 0; i < cpuUtilizationStatsLength; i ++)
			{
				cpuUtilizationStats[i] = new CpuUtilizationStats();
				cpuUtilizationStats[i].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < end)
		{
			totalIopsServiced = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			totalBytesServiced = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			cacheHitsIopsTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			cacheHitsBytesTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			randomIosTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			randomBytesTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			readIopsTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			readBytesTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			writeIopsTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			writeBytesTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			mirrorIopsTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			mirrorBytesTotal = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			fullStripeWritesBytes = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			raid0BytesTransferred = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			raid1BytesTransferred = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			raid5BytesTransferred = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			raid6BytesTransferred = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			ddpBytesTransferred = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			maxPossibleBpsUnderCurrentLoad = xdrs.getLong();
		}
		
		if (xdrs.getPosition() < end)
		{
			maxPossibleIopsUnderCurrentLoad = xdrs.getLong();
		}
		
		xdrs.skip(end - xdrs.getPosition());
	}

	private static int checkLength( int length, int remaining )
	{
		if (length < 0 || length > remaining)
		{
			throw new IllegalArgumentException("Invalid array length: " + length);
		}
		return length;
	}
}
