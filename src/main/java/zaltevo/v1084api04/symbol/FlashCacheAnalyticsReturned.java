/*
 * Wraps the reply to an analytics request: a return code followed, only when that code's value is
 * 1, by the flash cache analytics data. Both directions use a length-bracketed record. For any
 * other code the record carries just the return code, and on decode analyticsData keeps whatever
 * it held before.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	//
	// Symbol return code.  The analytics data is only transferred when its value is 1.
	//
	private ReturnCode returnCode;
	
	//
	// Flash cache analytics data.
	//
	private FlashCacheAnalyticsData analyticsData;
	
	public FlashCacheAnalyticsReturned() {
		super();
		this.returnCode    = new ReturnCode();
		this.analyticsData = new FlashCacheAnalyticsData();
	}
	
	//
	// copy constructor
	//
	public FlashCacheAnalyticsReturned( FlashCacheAnalyticsReturned other ) {
		super();
		this.returnCode    = other.returnCode;
		this.analyticsData = other.analyticsData;
	}
	
	//
	// get returnCode
	//
	public ReturnCode getReturnCode() {
		return this.returnCode;
	}
	
	//
	// set returnCode
	//
	public void setReturnCode( ReturnCode returnCode ) {
		this.returnCode = returnCode;
	}
	
	//
	// get analyticsData
	//
	public FlashCacheAnalyticsData getAnalyticsData() {
		return this.analyticsData;
	}
	
	//
	// set analyticsData
	//
	public void setAnalyticsData( FlashCacheAnalyticsData analyticsData ) {
		this.analyticsData = analyticsData;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		this.returnCode.xdrEncode( xdr );
		
		// Only value 1 writes the data. With value 5, for example, the record contains only the
		// return code before setLength closes it.
		switch( this.returnCode.getValue() ) {
			case 1:
				this.analyticsData.xdrEncode( xdr );
				break;
			default:
				break;
		}
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode returnCode
		this.returnCode.xdrDecode( xdr );
		
		switch( this.returnCode.getValue() ) {
			case 1:
				this.analyticsData.xdrDecode( xdr );
				break;
			default:
				break;
		}
		
		// This skips any bytes the selected branch did not read, such as data sent with a code
		// other than 1.
		xdr.skip( end - xdr.getPosition() );
	}
}
