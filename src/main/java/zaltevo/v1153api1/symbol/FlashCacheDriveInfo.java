/*
 * Serializes a union over the XDR stream: the FlashCacheType discriminant is written first and,
 * unless its value is 3, the fcWithDrives payload follows, all inside a length prefix. Decoding
 * reads the same layout and uses that prefix to find where the union ends.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * <pre>
 *  *************************************************************
 *  Flash Cache Management
 *  *************************************************************
 *  
 *  union FlashCacheDriveInfo	switch(FlashCacheType flashCacheType)
 *  {
 *  	case 3:
 *  		void;
 *  	default:
 *  		FlashCacheWithDrives	fcWithDrives;
 *  };
 * </pre>
 */
public class FlashCacheDriveInfo implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheDriveInfo()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheDriveInfo(FlashCacheDriveInfo original)
	{
		// Shallow copy: both instances share the same FlashCacheType and FlashCacheWithDrives
		// objects, so changes made through one are seen by the other.
		this.flashCacheType = original.flashCacheType;
		this.fcWithDrives = original.fcWithDrives;
	}

	private FlashCacheType flashCacheType = new FlashCacheType();
	/**
	 * Discriminant for Flash Cache's union flashCacheType.
	 */
	public FlashCacheType getFlashCacheType()
	{
	   return this.flashCacheType;
	}

	/**
	 * Modifier for Flash Cache's union flashCacheType.
	 */
	public FlashCacheDriveInfo setFlashCacheType(FlashCacheType _x)
	{
	   this.flashCacheType = _x;
	   return this;
	}


	private FlashCacheWithDrives fcWithDrives = new FlashCacheWithDrives();
	/**
	 * Accessor for Flash Cache's union fcWithDrives.
	 */
	public FlashCacheWithDrives getFcWithDrives()
	{
	   return this.fcWithDrives;
	}

	/**
	 * Modifier for Flash Cache's union fcWithDrives.
	 */
	public FlashCacheDriveInfo setFcWithDrives(FlashCacheWithDrives _x)
	{
	   this.fcWithDrives = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        // The returned value goes back to setLength once every field is written, so these two
        // calls must bracket the whole body.
        int _base = _xdrs.prepareLength();
        flashCacheType.xdrEncode(_xdrs);
        switch (flashCacheType.getValue()) {
        // Value 3 writes nothing after the discriminant; any other value, including an unlisted
        // one, writes fcWithDrives.
        case 3:
            break;
        default:
            fcWithDrives.xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // _last is the end of the union. If the prefix reads 12 and the position after it is 100,
        // _last is 112.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        flashCacheType.xdrDecode(_xdrs);
        switch (flashCacheType.getValue()) {
        case 3:
            break;
        default:
            fcWithDrives.xdrDecode(_xdrs);
        }
        // Skips any bytes the chosen branch did not read, so the stream always ends at _last.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheDriveInfo.java
