/*
 * Holds one flash cache record of four parts and converts it to and from the XDR stream: a
 * variable-length wwn byte array, a reference, base information and drive information. Encoding
 * brackets the parts between prepareLength and setLength and writes them in a fixed order.
 * Decoding reads a length, then decodes each part in that same order, but only while the stream
 * position is still before the computed end. It then skips whatever remains, so a part missing
 * from a shorter record keeps the value it already had.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCache implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	//
	// Flash Cache WWN
	//
	private byte[] wwn;
	
	//
	// Flash Cache Reference
	//
	private FlashCacheRef    flashCacheRef;

	//
	// Flash Cache Base Information
	//
	private FlashCacheBase    flashCacheBase;
	
	//
	// Flash Cache Drive Information
	//
	private FlashCacheDriveInfo fcDriveInfo;
	
	/**
	 * The nested parts are created here because xdrDecode fills them in place rather than
	 * replacing them. wwn stays null until it is set or decoded.
	 */
	public FlashCache() {
		super();
		this.flashCacheRef    = new FlashCacheRef();
		this.flashCacheBase   = new FlashCacheBase();
		this.fcDriveInfo      = new FlashCacheDriveInfo();
	}
	
	//
	// copy constructor
	//
	public FlashCache( FlashCache other ) {
		// The copy shares the same wwn array and nested objects, so a change made through one
		// instance shows in the other.
		super();
		this.wwn              = other.wwn;
		this.flashCacheRef    = other.flashCacheRef;
		this.flashCacheBase   = other.flashCacheBase;
		this.fcDriveInfo      = other.fcDriveInfo;
	}
	
	//
	// get wwn
	//
	public byte[] getWwn(){
		return this.wwn;
	}
	
	//
	// set wwn
	//
	public void setWwn( byte wwn[] ) {
		this.wwn = wwn;
	}
	
	//
	// get flashCacheRef
	//
	public FlashCacheRef getFlashCacheRef() {
		return this.flashCacheRef;
	}
	
	//
	// set flashCacheRef
	//
	public void setFlashCacheRef( FlashCacheRef flashCacheRef ) {
		this.flashCacheRef = flashCacheRef;
	}
	
	//
	// get flashCacheBase
	//
	public FlashCacheBase getFlashCacheBase() {
		return this.flashCacheBase;
	}
	
	//
	// set flashCacheBase
	//
	public void setFlashCacheBase( FlashCacheBase flashCacheBase ) {
		this.flashCacheBase = flashCacheBase;
	}
	
	//
	// get fcDriveInfo
	//
	public FlashCacheDriveInfo getFcDriveInfo() {
		return this.fcDriveInfo;
	}
	
	//
	// set fcDriveInfo
	//
	public void setFcDriveInfo( FlashCacheDriveInfo fcDriveInfo ) {
		this.fcDriveInfo = fcDriveInfo;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		// The value from prepareLength must be handed back to setLength after every part has been
		// written, so any new field has to be encoded between these two calls.
		int length = xdr.prepareLength();
		
		xdr.putVariableOpaque( this.wwn );
		
		this.flashCacheRef.xdrEncode( xdr );
		
		this.flashCacheBase.xdrEncode( xdr );
		
		this.fcDriveInfo.xdrEncode( xdr );
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		// getInt runs before getPosition, so end is measured from just after the length word; a
		// length of 40 read at offset 0 leaves the position at 4 and gives an end of 44.
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode wwn
		if( xdr.getPosition() < end ) {
			this.wwn = xdr.getVariableOpaque();
		}
		
		// decode flashCacheRef
		if( xdr.getPosition() < end ) {
			this.flashCacheRef.xdrDecode( xdr );
		}
		
		// decode flashCacheBase
		if( xdr.getPosition() < end ) {
			this.flashCacheBase.xdrDecode( xdr );
		}
		
		// decode fcDriveInfo
		if( xdr.getPosition() < end ) {
			this.fcDriveInfo.xdrDecode( xdr );
		}
		
		// This moves the stream to exactly end, passing over any trailing bytes this class does
		// not read; when every part was consumed it skips 0.
		xdr.skip( end - xdr.getPosition() );
	}

}
