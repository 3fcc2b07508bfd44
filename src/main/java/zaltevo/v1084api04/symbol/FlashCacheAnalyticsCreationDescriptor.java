/*
 * Carries the flash cache type and user-assigned label for creating flash cache analytics, and
 * converts them to and from the XDR stream as a length-bracketed record. Decoding fills the type
 * and then the label, each only while the position is before the record end. It then skips any
 * bytes left in the record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsCreationDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	//
	// Flash Cache Type
	//
	private FlashCacheType    flashCacheType;
	
	//
	// Flash Cache Label
	//
	private UserAssignedLabel flashCacheLabel;
	
	public FlashCacheAnalyticsCreationDescriptor() {
		// Both parts are allocated up front because xdrDecode decodes into the existing objects
		// and xdrEncode calls them directly.
		super();
		this.flashCacheType  = new FlashCacheType();
		this.flashCacheLabel = new UserAssignedLabel(); 
	}

	//
	// copy constructor
	//
	public FlashCacheAnalyticsCreationDescriptor( FlashCacheAnalyticsCreationDescriptor other ) {
		super();
		// Type and label are shared with the source object, not duplicated.
		this.flashCacheType  = other.flashCacheType;
		this.flashCacheLabel = other.flashCacheLabel;
	}
	
	//
	// get flashCacheType
	//
	public FlashCacheType getFlashCacheType() {
		return this.flashCacheType;
	}
	
	//
	// set flashCacheType
	//
	public void setFlashCacheType( FlashCacheType flashCacheType ) {
		this.flashCacheType = flashCacheType;
	}
	
	//
	// get flashCacheLabel
	//
	public UserAssignedLabel getFlashCacheLabel() {
		return this.flashCacheLabel;
	}
	
	//
	// set flashCacheLabel
	//
	public void setFlashCacheLabel( UserAssignedLabel flashCacheLabel ) {
		this.flashCacheLabel = flashCacheLabel;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		this.flashCacheType.xdrEncode( xdr );
		
		this.flashCacheLabel.xdrEncode( xdr );
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		// The end offset is taken after the length word has been read, so the length covers only
		// the bytes that follow it.
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode flashCacheType
		if( xdr.getPosition() < end ) {
			this.flashCacheType.xdrDecode( xdr );
		}
		
		// decode flashCacheLabel
		if( xdr.getPosition() < end ) {
			this.flashCacheLabel.xdrDecode( xdr );
		}
		
		// Skipping to end keeps the stream aligned for the next value even when the record carries
		// extra trailing data.
		xdr.skip( end - xdr.getPosition() );
	}
}
