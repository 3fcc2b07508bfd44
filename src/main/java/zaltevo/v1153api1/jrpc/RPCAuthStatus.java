package zaltevo.v1153api1.jrpc;

public class RPCAuthStatus implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	
	public static final int AUTH_OK = 0;
	public static final int AUTH_BADCRED = 1;
	public static final int AUTH_REJECTEDCRED = 2;
	public static final int AUTH_BADVERF = 3;
	public static final int AUTH_REJECTEDVERF = 4;
	public static final int  AUTH_TOOWEAK = 5;
	public static final int AUTH_INVALIDRESP = 6;
	public static final int AUTH_FAILED = 7;
	/** Default constructor */
	public RPCAuthStatus() {
	}
	
	/** Copy constructor */
	public RPCAuthStatus(RPCAuthStatus original) {
	  value = original.value;
	}
	
	/** Create with initial value. */
	public RPCAuthStatus(int initialValue) {
	  this.value = initialValue;
	}
	
	private int value;
	public int getValue() {
	  return this.value;
	}
	public RPCAuthStatus setValue(int _x) {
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
enum auth_stat {
    AUTH_OK=0,              	/* success
    AUTH_BADCRED=1,         	/* bad credential (seal broken)
    AUTH_REJECTEDCRED=2,    	/* client must begin new session
    AUTH_BADVERF=3,         	/* bad verifier (seal broken)
    AUTH_REJECTEDVERF=4,    	/* verifier expired or replayed
    AUTH_TOOWEAK=5,         	/* rejected for security reasons
    AUTH_INVALIDRESP=6,      	/* bogus response verifier
    AUTH_FAILED=7
};
*/
