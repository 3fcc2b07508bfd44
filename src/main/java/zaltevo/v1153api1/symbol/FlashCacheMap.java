package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * <pre>
 * struct	FlashCacheMap
 * {
 * 	FlashCacheRef			flashCache;
 * 	AbstractVolRef			cachedVolume;
 * 	FlashCacheMapRef		flashCacheMapRef;
 * };
 * </pre>
 */
public class FlashCacheMap implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheMap()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheMap(FlashCacheMap original)
	{
		this.flashCache = original.flashCache;
		this.cachedVolume = original.cachedVolume;
		this.flashCacheMapRef = original.flashCacheMapRef;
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
	public FlashCacheMap setFlashCache(FlashCacheRef _x)
	{
	   this.flashCache = _x;
	   return this;
	}


	private AbstractVolRef cachedVolume = new AbstractVolRef();
	/**
	 * Accessor for Flash Cache's struct cachedVolume.
	 */
	public AbstractVolRef getCachedVolume()
	{
	   return this.cachedVolume;
	}

	/**
	 * Modifier for Flash Cache's struct cachedVolume.
	 */
	public FlashCacheMap setCachedVolume(AbstractVolRef _x)
	{
	   this.cachedVolume = _x;
	   return this;
	}


	private FlashCacheMapRef flashCacheMapRef = new FlashCacheMapRef();
	/**
	 * Accessor for Flash Cache's struct flashCacheMapRef.
	 */
	public FlashCacheMapRef getFlashCacheMapRef()
	{
	   return this.flashCacheMapRef;
	}

	/**
	 * Modifier for Flash Cache's struct flashCacheMapRef.
	 */
	public FlashCacheMap setFlashCacheMapRef(FlashCacheMapRef _x)
	{
	   this.flashCacheMapRef = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        flashCache.xdrEncode(_xdrs);
        cachedVolume.xdrEncode(_xdrs);
        flashCacheMapRef.xdrEncode(_xdrs);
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
            cachedVolume.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            flashCacheMapRef.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheMap.java
