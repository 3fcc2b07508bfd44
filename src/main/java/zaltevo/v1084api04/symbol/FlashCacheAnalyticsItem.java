package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsItem implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	//
	// The size of the Flash cache
	//
	private int cacheSize;
	
	//
	// Percentage of cache hits
	//
	private int cacheHitPct;
	
	//
	// Total amount of accumulated write operations
	//
	private long totalBaseWrites;
	
	//
	// Accumulated latency for all write operations
	//
	private long totalBaseWriteLatency;
	
	//
	// Accumulated latency for all read operations
	//
	private long totalBaseReadLatency;
	
	//
	// Total amount of accumulated read operations
	//
	private long totalBaseReads;
	
	//
	// Total amount of accumulated Flash cache reads
	//
	private long totalFlashCacheReads;
	
	//
	// Total accumulated Flash cache read latency
	//
	private long totalFlashCacheReadLatency;
	
	public FlashCacheAnalyticsItem() {
		super();
	}
	
	//
	// copy constructor
	//
	public FlashCacheAnalyticsItem( FlashCacheAnalyticsItem other ) {
		super();
		this.cacheSize                 = other.cacheSize;
		this.cacheHitPct               = other.cacheHitPct;
		this.totalBaseWrites           = other.totalBaseWrites;
		this.totalBaseWriteLatency     = other.totalBaseWriteLatency;
		this.totalBaseReadLatency      = other.totalBaseReadLatency;
		this.totalBaseReads            = other.totalBaseReads;
		this.totalFlashCacheReads      = other.totalFlashCacheReads;
		this.totalFlashCacheReadLatency= other.totalFlashCacheReadLatency;
	}
	
	//
	// get cacheSize
	//
	public int getCacheSize() {
		return this.cacheSize;
	}
	
	//
	// set cacheSize
	//
	public void setCacheSize( int cacheSize ) {
		this.cacheSize = cacheSize;
	}
	
	//
	// get cacheHitPct
	//
	public int getCacheHitPct() {
		return this.cacheHitPct;
	}
	
	//
	// set cacheHitPct
	//
	public void setCacheHitPct( int cacheHitPct ) {
		this.cacheHitPct = cacheHitPct;
	}
	
	//
	// get totalBaseWrites
	//
	public long getTotalBaseWrites() {
		return this.totalBaseWrites;
	}
	
	//
	// set totalBaseWrites
	//
	public void setTotalBaseWrites( long totalBaseWrites ) {
		this.totalBaseWrites = totalBaseWrites;
	}
	
	//
	// get totalBaseWriteLatency
	//
	public long getTotalBaseWriteLatency() {
		return this.totalBaseWriteLatency;
	}
	
	//
	// set totalBaseWriteLatency
	//
	public void setTotalBaseWriteLatency( long totalBaseWriteLatency ) {
		this.totalBaseWriteLatency = totalBaseWriteLatency;
	}
	
	//
	// get totalBaseReadLatency
	//
	public long getTotalBaseReadLatency() {
		return this.totalBaseReadLatency;
	}
	
	//
	// set totalBaseReadLatency
	//
	public void setTotalBaseReadLatency( long totalBaseReadLatency ) {
		this.totalBaseReadLatency = totalBaseReadLatency;
	}
	
	//
	// get totalBaseReads
	//
	public long getTotalBaseReads() {
		return this.totalBaseReads;
	}
	
	//
	// set totalBaseReads
	//
	public void setTotalBaseReads( long totalBaseReads ) {
		this.totalBaseReads = totalBaseReads;
	}
	
	//
	// get totalFlashCacheReads
	//
	public long getTotalFlashCacheReads() {
		return this.totalFlashCacheReads;
	}
	
	//
	// set totalFlashCacheReads
	//
	public void setTotalFlashCacheReads( long totalFlashCacheReads ) {
		this.totalFlashCacheReads = totalFlashCacheReads;
	}
	
	//
	// get totalFlashCacheReadLatency
	//
	public long getTotalFlashCacheReadLatency() {
		return this.totalFlashCacheReadLatency;
	}
	
	//
	// set totalFlashCacheReadLatency
	//
	public void setTotalFlashCacheReadLatency( long totalFlashCacheReadLatency ) {
		this.totalFlashCacheReadLatency = totalFlashCacheReadLatency;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		xdr.putInt( this.cacheSize );
		
		xdr.putInt( this.cacheHitPct );
		
		xdr.putLong( this.totalBaseWrites );
		
		xdr.putLong( this.totalBaseWriteLatency );
		
		xdr.putLong( this.totalBaseReadLatency );
		
		xdr.putLong( this.totalBaseReads );
		
		xdr.putLong( this.totalFlashCacheReads );
		
		xdr.putLong( this.totalFlashCacheReadLatency );
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode cacheSize
		if( xdr.getPosition() < end ) {
			this.cacheSize = xdr.getInt();
		}
		
		// decode cacheHitPct
		if( xdr.getPosition() < end ) {
			this.cacheHitPct = xdr.getInt();
		}
		
		// decode totalBaseWrites
		if( xdr.getPosition() < end ) {
			this.totalBaseWrites = xdr.getLong();
		}
		
		// decode totalBaseWriteLatency
		if( xdr.getPosition() < end ) {
			this.totalBaseWriteLatency = xdr.getLong();
		}
		
		// decode totalBaseReadLatency
		if( xdr.getPosition() < end ) {
			this.totalBaseReadLatency = xdr.getLong();
		}
		
		// decode totalBaseReads
		if( xdr.getPosition() < end ) {
			this.totalBaseReads = xdr.getLong();
		}
		
		// decode totalFlashCacheReads
		if( xdr.getPosition() < end ) {
			this.totalFlashCacheReads = xdr.getLong();
		}
		
		// decode totalFlashCacheReadLatency
		if( xdr.getPosition() < end ) {
			this.totalFlashCacheReadLatency = xdr.getLong();
		}
		
		xdr.skip( end - xdr.getPosition() );
	}
}
