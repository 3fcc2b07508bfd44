package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Error Management
 * 
 * <pre>
 * struct	FlashCacheRecoveryData
 * {
 * 	FlashCacheRef					flashCache;
 * 	DriveRefList					driveRefList;
 * };
 * </pre>
 */
public class FlashCacheRecoveryData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheRecoveryData()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheRecoveryData(FlashCacheRecoveryData original)
	{
		this.flashCache = original.flashCache;
		this.driveRefList = original.driveRefList;
	}

	private FlashCacheRef flashCache = new FlashCacheRef();
	/**
	 * Accessor for Flash Cache's struct flashCache.
	 */
	public FlashCacheRef getFlashCache()
	{
	   return this.flashCache;
	}

	/**
	 * Modifier for Flash Cache's struct flashCache.
	 */
	public FlashCacheRecoveryData setFlashCache(FlashCacheRef _x)
	{
	   this.flashCache = _x;
	   return this;
	}


	private DriveRefList driveRefList = new DriveRefList();
	/**
	 * Accessor for Flash Cache's struct driveRefList.
	 */
	public DriveRefList getDriveRefList()
	{
	   return this.driveRefList;
	}

	/**
	 * Modifier for Flash Cache's struct driveRefList.
	 */
	public FlashCacheRecoveryData setDriveRefList(DriveRefList _x)
	{
	   this.driveRefList = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        flashCache.xdrEncode(_xdrs);
        driveRefList.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            flashCache.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            driveRefList.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheRecoveryData.java
