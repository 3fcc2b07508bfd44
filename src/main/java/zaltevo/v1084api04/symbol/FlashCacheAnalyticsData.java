/*
 * Holds the start and stop times of the latest analytics collection cycle, an array of per-item
 * results and one cumulative real-time item. These are converted to and from the XDR stream in a
 * length-bracketed record: two longs, an item count, that many items, then the real-time item.
 * Decoding reads each field in the same order, only while the position is before the record end,
 * and then skips the rest.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsData implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	//
	// Start time of the latest analytics data collection cycle
	//
	private long startTime;
	
	//
	// Stop time of the latest analytics data collection cycle
	//
	private long stopTime;
	
	//
	// Analytics data collection results.
	//
	private FlashCacheAnalyticsItem analytics[];
	
	//
	// Cumulative real-time analytics data for the Flash cache.
	//
	private FlashCacheAnalyticsItem realCacheAnalytics;
	
	public FlashCacheAnalyticsData() {
		// analytics is left null here; realCacheAnalytics is allocated because xdrDecode fills it
		// in place.
		super();
		this.realCacheAnalytics = new FlashCacheAnalyticsItem();
	}
	
	//
	// copy constructor
	//
	public FlashCacheAnalyticsData( FlashCacheAnalyticsData other ) {
		super();
		this.startTime          = other.startTime;
		this.stopTime           = other.stopTime;
		// The array itself is shared, so replacing an element through either object affects both.
		this.analytics          = other.analytics;
		this.realCacheAnalytics = other.realCacheAnalytics;
	}
	
	//
	// get startTime
	//
	public long getStartTime() {
		return this.startTime;
	}
	
	//
	// set startTime
	//
	public void setStartTime( long startTime ) {
		this.startTime = startTime;
	}
	
	//
	// get stopTime
	//
	public long getStopTime() {
		return this.stopTime;
	}
	
	//
	// set stopTime
	//
	public void setStopTime( long stopTime ) {
		this.stopTime = stopTime;
	}
	
	//
	// get analytics
	//
	public FlashCacheAnalyticsItem[] getAnalytics() {
		return this.analytics;
	}
	
	//
	// set analytics
	//
	public void setAnalytics( FlashCacheAnalyticsItem analytics[] ) {
		this.analytics = analytics;
	}
	
	//
	// get realCacheAnalytics
	//
	public FlashCacheAnalyticsItem getRealCacheAnalytics() {
		return this.realCacheAnalytics;
	}
	
	//
	// set realCacheAnalytics
	//
	public void setRealCacheAnalytics( FlashCacheAnalyticsItem realCacheAnalytics ) {
		this.realCacheAnalytics = realCacheAnalytics;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		xdr.putLong( this.startTime );
		
		xdr.putLong( this.stopTime );
		
		// A null array and an empty array both go out as count 0, so a round trip turns null into
		// an empty array.
		int numAnalytics = this.analytics == null ? 0 : this.analytics.length;
		xdr.putInt( numAnalytics );
		for( int i = 0; i < numAnalytics; i++ ) {
			this.analytics[i].xdrEncode( xdr );
		}
		
		this.realCacheAnalytics.xdrEncode( xdr );
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode startTime
		if( xdr.getPosition() < end ) {
			this.startTime = xdr.getLong();
		}
		
		// decode stopTime
		if( xdr.getPosition() < end ) {
			this.stopTime = xdr.getLong();
		}
		
		// decode analytics
		if( xdr.getPosition() < end ) {
			
			int numAnalytics = xdr.getInt();
			// The count is bounded by the bytes left before end, which caps the array size. For
			// example, a count of 1000 with 20 bytes remaining is rejected with an
			// IllegalStateException, not an RPCError.
			if( numAnalytics < 0 || numAnalytics > end - xdr.getPosition() ) {
				throw new IllegalStateException( "invalid analytics length: " + numAnalytics );
			}
			this.analytics = new FlashCacheAnalyticsItem[ numAnalytics ];
			
			for( int i = 0; i < numAnalytics; i++ ) {
				// Each slot gets a fresh item, so decoding replaces any previous array instead of
				// reusing its elements.
				this.analytics[i] = new FlashCacheAnalyticsItem();
				this.analytics[i].xdrDecode( xdr );
			}
		}
		
		// decode realCacheAnalytics
		if( xdr.getPosition() < end ) {
			this.realCacheAnalytics.xdrDecode( xdr );
		}
		
		// This consumes whatever is left up to end, including any fields beyond those read above.
		xdr.skip( end - xdr.getPosition() );
	}
}
