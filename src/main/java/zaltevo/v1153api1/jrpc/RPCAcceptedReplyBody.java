package zaltevo.v1153api1.jrpc;

public class RPCAcceptedReplyBody implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	/** Default constructor */
	public RPCAcceptedReplyBody() {
	}
	
	/** Copy constructor */
	public RPCAcceptedReplyBody(RPCAcceptedReplyBody original) {
	  status = original.status;
	  versions = original.versions;
	}
	
	private RPCAcceptedStatus status = new RPCAcceptedStatus();
	public RPCAcceptedStatus getStatus() {
	  return this.status;
	}
	public RPCAcceptedReplyBody setStatus(RPCAcceptedStatus _x) {
	  status = _x;
	  return this;
	}
	
	private RPCVersionRange versions = new RPCVersionRange();
	public RPCVersionRange getVersions() {
	  return this.versions;
	}
	public RPCAcceptedReplyBody setVersions(RPCVersionRange _x) {
	  versions = _x;
	  return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	  status.xdrEncode(xdrs);
	  switch (status.getValue()) {
	  case RPCAcceptedStatus.PROG_MISMATCH:
	    versions.xdrEncode(xdrs);
	    break;
	  default:
	    break;
	  }
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	  status.xdrDecode(xdrs);
	  switch (status.getValue()) {
	  case RPCAcceptedStatus.PROG_MISMATCH:
	    versions.xdrDecode(xdrs);
	    break;
	  default:
	    break;
	  }
	}
	
	
}
/*

 switch (accept_stat stat) {

 case SUCCESS:
     opaque data[0];

   case PROG_MISMATCH:
     struct {
         unsigned int low;
         unsigned int high;
     } mismatch_info;

   default:
       /*
        * Void.  Cases include PROG_UNAVAIL, PROC_UNAVAIL,
        * GARBAGE_ARGS, and SYSTEM_ERR.
        *
       VOIDNL
  }

 */
