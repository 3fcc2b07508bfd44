package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * <pre>
 * struct	FlashCacheParamsUpdateDescriptor
 * {
 * 	FlashCacheRef					flashCacheRef;
 * 	FlashCacheConfigType			configType;
 * 	UserAssignedLabel				userLabel;
 * };
 * </pre>
 */
public class FlashCacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheParamsUpdateDescriptor()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheParamsUpdateDescriptor(FlashCacheParamsUpdateDescriptor original)
	{
		this.flashCacheRef = original.flashCacheRef;
		this.configType = original.configType;
		this.userLabel = original.userLabel;
	}

	private FlashCacheRef flashCacheRef = new FlashCacheRef();
	/**
	 * Accessor for Flash Cache's struct flashCacheRef.
	 */
	public FlashCacheRef getFlashCacheRef()
	{
	   return this.flashCacheRef;
	}

	/**
	 * Modifier for Flash Cache's struct flashCacheRef.
	 */
	public FlashCacheParamsUpdateDescriptor setFlashCacheRef(FlashCacheRef _x)
	{
	   this.flashCacheRef = _x;
	   return this;
	}


	private FlashCacheConfigType configType = new FlashCacheConfigType();
	/**
	 * Accessor for Flash Cache's struct configType.
	 */
	public FlashCacheConfigType getConfigType()
	{
	   return this.configType;
	}

	/**
	 * Modifier for Flash Cache's struct configType.
	 */
	public FlashCacheParamsUpdateDescriptor setConfigType(FlashCacheConfigType _x)
	{
	   this.configType = _x;
	   return this;
	}


	private UserAssignedLabel userLabel = new UserAssignedLabel();
	/**
	 * Accessor for Flash Cache's struct userLabel.
	 */
	public UserAssignedLabel getUserLabel()
	{
	   return this.userLabel;
	}

	/**
	 * Modifier for Flash Cache's struct userLabel.
	 */
	public FlashCacheParamsUpdateDescriptor setUserLabel(UserAssignedLabel _x)
	{
	   this.userLabel = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        flashCacheRef.xdrEncode(_xdrs);
        configType.xdrEncode(_xdrs);
        userLabel.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            flashCacheRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            configType.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            userLabel.xdrDecode(_xdrs);
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheParamsUpdateDescriptor.java
