package zaltevo.v1153api1.jrpc;

public class RPCAuthType implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	
	public static final int AUTH_NONE = 0;
	public static final int AUTH_UNIX = 1;
	public static final int AUTH_DES = 3;
	/** Default constructor */
	public RPCAuthType() {
	}
	
	/** Copy constructor */
	public RPCAuthType(RPCAuthType original) {
	  value = original.value;
	}
	
	/** Create with initial value. */
	public RPCAuthType(int initialValue) {
	  this.value = initialValue;
	}
	
	private int value;
	public int getValue() {
	  return this.value;
	}
	public RPCAuthType setValue(int _x) {
	  value = _x;
	  return this;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	  xdrs.putInt(value);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	  value = xdrs.getInt();
	}
	
	
}

/*
enum auth_flavor {
    AUTH_NONE  = 0,
    AUTH_UNIX  = 1,
    AUTH_SHORT = 2,
    AUTH_DES   = 3
    /* and more to be defined

 */
