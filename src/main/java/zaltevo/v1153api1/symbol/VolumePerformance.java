/*
 * Moves one performance sample to and from an XDR stream: a long time, seventeen int counters and
 * a volume reference, written in declaration order inside a length-prefixed body. The class
 * computes nothing, so percentReadRequests and averageBlocksRequested are kept exactly as set or
 * decoded, like the totals. xdrDecode fills fields only while the body lasts and skips any extra
 * bytes. Both methods must keep the same order, with volumeRef between totalCacheWriteRequests and
 * the last two counters.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Performance characteristics of a particular volume.
 */
public class VolumePerformance
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Time of the performance sample.
	 */
	private long time;
	
	/** Total number of host I/O requests serviced since performance statistics
	 * were requested. */
	private int totalRequestsServiced;

	/** Total number of host blocks requested since performance 
	 * statistics were requested. */
	private int totalBlocksRequested;

	/** Total number of host read requests since performance statistics were 
	 * requested. */
	private int totalReadRequests;

	/** Total number of host read blocks requested since performance statistics
	 * were requested. */
	private int totalReadBlocksRequested;

	/** Total number of host write requests since performance statistics were
	 * requested. */
	private int totalWriteRequests;

	/** Total number of host write blocks requested since performance statistics 
	 * were requested. */
	private int totalWriteBlocksRequested;
    
    /** Percent of read requests.*/
    private int percentReadRequests;
    
    /** Average blocks requested per host I/O request.*/
    private int averageBlocksRequested;
    
    /** Total number of large reads since performance statistics were requested*/
    private int totalLargeReads;

    /** Total number of large read blocks requested since performance statistics
     * were requested. */
    private int totalLargeReadBlocksRequested;
        
    /** Total number of large writes since performance statistics were 
     * requested. */
    private int totalLargeWrites;

    /** Total number of large write blocks requested since performance statistics
     * were requested. */
    private int totalLargeWriteBlocksRequested;

    /** Total number of cache read checks. */
	private int totalCacheReadChecks;
    
    /** Total number of cache read check hits. */
	private int totalCacheReadCheckHits;
	
    /** Total number of cache write requests. */
    private int totalCacheWriteRequests;

	/**
	 * The only nested object; it is created up front so xdrDecode can fill it in place, and on the
	 * wire it sits between totalCacheWriteRequests and totalCacheWriteHits, not at the start.
	 */
	private AbstractVolRef volumeRef = new AbstractVolRef();
	/**
	 * totalCacheWriteHits and totalFlashCacheReadHits come after volumeRef on the wire, so a body
	 * that ends at the volume reference leaves both at their current values.
	 */
	private int totalCacheWriteHits;
	private int totalFlashCacheReadHits;

	
	/**
	 * Leaves time and every counter at zero and volumeRef as an empty instance; on a new object,
	 * these are also the values a field keeps when it is missing from a short decoded body.
	 */
	public VolumePerformance () { }

	/**
	 * Copies all nineteen fields; the primitives are independent afterwards, but volumeRef is
	 * shared, so decoding into either object's volumeRef changes both.
	 */
	public VolumePerformance (VolumePerformance original) {
		time = original.time;
		totalRequestsServiced = original.totalRequestsServiced;
		totalBlocksRequested = original.totalBlocksRequested;
		totalReadRequests = original.totalReadRequests;
		totalReadBlocksRequested = original.totalReadBlocksRequested;
		totalWriteRequests = original.totalWriteRequests;
		totalWriteBlocksRequested = original.totalWriteBlocksRequested;
		percentReadRequests = original.percentReadRequests;
		averageBlocksRequested = original.averageBlocksRequested;
		totalLargeReads = original.totalLargeReads;
		totalLargeReadBlocksRequested = original.totalLargeReadBlocksRequested;
		totalLargeWrites = original.totalLargeWrites;
		totalLargeWriteBlocksRequested = original.totalLargeWriteBlocksRequested;
		totalCacheReadChecks = original.totalCacheReadChecks;
		totalCacheReadCheckHits = original.totalCacheReadCheckHits;
		totalCacheWriteRequests = original.totalCacheWriteRequests;
		volumeRef = original.volumeRef;
		totalCacheWriteHits = original.totalCacheWriteHits;
		totalFlashCacheReadHits = original.totalFlashCacheReadHits;

	}

	/**
	 * time is stored and sent as a raw long; this class never fills it from a clock or interprets
	 * its unit.
	 */
	public long getTime() {
		return time;
	}
	public void setTime(long _x) {
		time = _x;
	}
	/**
	 * Each counter is a signed 32-bit int, so a decoded count with the top bit set reads back as
	 * negative; no range check is made here or in the setters.
	 */
	public int getTotalRequestsServiced() {
		return totalRequestsServiced;
	}
	public void setTotalRequestsServiced(int _x) {
		totalRequestsServiced = _x;
	}
	public int getTotalBlocksRequested() {
		return totalBlocksRequested;
	}
	public void setTotalBlocksRequested(int _x) {
		totalBlocksRequested = _x;
	}
	public int getTotalReadRequests() {
		return totalReadRequests;
	}
	public void setTotalReadRequests(int _x) {
		totalReadRequests = _x;
	}
	public int getTotalReadBlocksRequested() {
		return totalReadBlocksRequested;
	}
	public void setTotalReadBlocksRequested(int _x) {
		totalReadBlocksRequested = _x;
	}
	public int getTotalWriteRequests() {
		return totalWriteRequests;
	}
	public void setTotalWriteRequests(int _x) {
		totalWriteRequests = _x;
	}
	public int getTotalWriteBlocksRequested() {
		return totalWriteBlocksRequested;
	}
	public void setTotalWriteBlocksRequested(int _x) {
		totalWriteBlocksRequested = _x;
	}
    
    public int getPercentReadRequests() {
        return percentReadRequests;
    }
    public void setPercentReadRequests( int _x ) {
        percentReadRequests = _x;
    }
    
    public int getAverageBlocksRequested() {
        return averageBlocksRequested;
    }
    public void setAverageBlocksRequested( int _x ) {
        averageBlocksRequested = _x;
    }
    
    public int getTotalLargeReads() {
        return totalLargeReads;
    }
    public void setTotalLargeReads(int _x) {
        totalLargeReads = _x;
    }

    public int getTotalLargeReadBlocksRequested() {
        return totalLargeReadBlocksRequested;
    }
    public void setTotalLargeReadBlocksRequested(int _x) {
        totalLargeReadBlocksRequested = _x;
    }
    
    public int getTotalLargeWrites() {
        return totalLargeWrites;
    }
    public void setTotalLargeWrites( int _x ) {
        totalLargeWrites = _x;
    }
    
    public int getTotalLargeWriteBlocksRequested() {
        return totalLargeWriteBlocksRequested;
    }
    public void setTotalLargeWriteBlocksRequested(int _x) {
        totalLargeWriteBlocksRequested = _x;
    }

    public int getTotalCacheReadChecks() {
        return totalCacheReadChecks;
    }
    public void setTotalCacheReadChecks( int _x ) {
        totalCacheReadChecks = _x;
    }

    public int getTotalCacheReadCheckHits() {
        return totalCacheReadCheckHits;
    }
    public void setTotalCacheReadCheckHits( int _x ) {
        totalCacheReadCheckHits = _x;
    }
 
    public int getTotalCacheWriteRequests() {
        return totalCacheWriteRequests;
    }
    public void setTotalCacheWriteRequests(int _x) {
        totalCacheWriteRequests = _x;
    }

	public AbstractVolRef getVolumeRef() {
		return volumeRef;
	}
	public void setVolumeRef(AbstractVolRef _x) {
		volumeRef = _x;
	}
	public int getTotalCacheWriteHits() {
		return totalCacheWriteHits;
	}
	public void setTotalCacheWriteHits(int _x) {
		totalCacheWriteHits = _x;
	}
	public int getTotalFlashCacheReadHits() {
		return totalFlashCacheReadHits;
	}
	public void setTotalFlashCacheReadHits(int _x) {
		totalFlashCacheReadHits = _x;
	}

    @Override
    public void xdrEncode( XDROutputStream xdrs )
    throws RPCError {
        // The sequence begins with time as a long, then the fifteen ints up to
        // totalCacheWriteRequests; xdrDecode reads the identical sequence, so any reordering has
        // to be made in both.
        int _base = xdrs.prepareLength();
        xdrs.putLong( time );
        xdrs.putInt( totalRequestsServiced );
        xdrs.putInt( totalBlocksRequested );
        xdrs.putInt( totalReadRequests );
        xdrs.putInt( totalReadBlocksRequested );
        xdrs.putInt( totalWriteRequests );
        xdrs.putInt( totalWriteBlocksRequested );
        xdrs.putInt( percentReadRequests );
        xdrs.putInt( averageBlocksRequested );
        xdrs.putInt( totalLargeReads );
        xdrs.putInt( totalLargeReadBlocksRequested );
        xdrs.putInt( totalLargeWrites );
        xdrs.putInt( totalLargeWriteBlocksRequested );
        xdrs.putInt( totalCacheReadChecks );
        xdrs.putInt( totalCacheReadCheckHits );
        xdrs.putInt( totalCacheWriteRequests );
		// Encoding of the reference is left to AbstractVolRef; if volumeRef is null, a
		// NullPointerException is thrown before the last two counters are written.
		volumeRef.xdrEncode( xdrs );
		xdrs.putInt( totalCacheWriteHits );
		xdrs.putInt( totalFlashCacheReadHits );
		xdrs.setLength( _base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError {
		// getInt() runs before getPosition(), so the position is measured after the length word; a
		// length of 76 that leaves the position at 40 gives _last 116.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Only the start of each field is checked against _last; a shorter body stops the reads
		// early, and every later field keeps its value, which on a reused object is whatever a
		// previous decode left.
		if( xdrs.getPosition() < _last ) {
			time = xdrs.getLong();
		}
		if( xdrs.getPosition() < _last ) {
			totalRequestsServiced = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalBlocksRequested = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalReadRequests = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalReadBlocksRequested = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalWriteRequests = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalWriteBlocksRequested = xdrs.getInt();
		}
        if( xdrs.getPosition() < _last ) {
            percentReadRequests = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            averageBlocksRequested = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalLargeReads = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalLargeReadBlocksRequested = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalLargeWrites = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalLargeWriteBlocksRequested = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalCacheReadChecks = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalCacheReadCheckHits = xdrs.getInt();
        }
        if( xdrs.getPosition() < _last ) {
            totalCacheWriteRequests = xdrs.getInt();
        }
		if( xdrs.getPosition() < _last ) {
			volumeRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			totalCacheWriteHits = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			totalFlashCacheReadHits = xdrs.getInt();
		}
		// Skips any trailing fields this class does not define, so the caller's next read begins
		// after this sample.
		xdrs.skip( _last - xdrs.getPosition() );
	}
}
