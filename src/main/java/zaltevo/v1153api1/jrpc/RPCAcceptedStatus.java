package zaltevo.v1153api1.jrpc;

public class RPCAcceptedStatus implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	
	public static final int SUCCESS = 0;
	public static final int PROG_UNAVAIL = 1;
	public static final int PROG_MISMATCH = 2;
	public static final int PROC_UNAVAIL = 3;
	public static final int GARBAGE_ARGS = 4;
	public static final int SYSTEM_ERR = 5;
	
	/** Default constructor */
	public RPCAcceptedStatus() {
	}
	
	/** Copy constructor */
	public RPCAcceptedStatus(RPCAcceptedStatus original) {
	  value = original.value;
	}
	
	/** Create with initial value. */
	public RPCAcceptedStatus(int initialValue) {
	  this.value = initialValue;
	}
	
	private int value;
	public int getValue() {
	  return this.value;
	}
	public RPCAcceptedStatus setValue(int _x) {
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
enum accept_stat {
	SUCCESS       = 0, // RPC executed successfully
	PROG_UNAVAIL  = 1, // remote hasn't exported program
	PROG_MISMATCH = 2, // remote can't support version #
	PROC_UNAVAIL  = 3, // program can't support procedure
	GARBAGE_ARGS  = 4, // procedure can't decode params
	SYSTEM_ERR    = 5  // e.g. memory allocation failure
};
 */
