/*
 * Holds the fixed header of an RPC call body (RPC version, program, version and procedure numbers,
 * then a credential and a verifier) and moves it to and from an XDR stream. Setters return this so
 * calls can be chained, and xdrEncode and xdrDecode walk the fields in the same order, so a change
 * to one must be mirrored in the other.
 */
package zaltevo.v1153api1.jrpc;

public class RPCCallMsg implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	
	                /** Default constructor */
	public RPCCallMsg() {
	}
	
	/** Copy constructor */
	public RPCCallMsg(RPCCallMsg original) {
	  // Only references are assigned here, so the copy shares its credential and verifier objects
	  // with the original.
	  rpcVersion = original.rpcVersion;
	  programNo = original.programNo;
	  versionNo = original.versionNo;
	  procedure = original.procedure;
	  credential = original.credential;
	  verifier = original.verifier;
	}
	
	private int rpcVersion;
	public int getRpcVersion() {
	  return this.rpcVersion;
	}
	public RPCCallMsg setRpcVersion(int _x) {
	  rpcVersion = _x;
	  return this;
	}
	
	private int programNo;
	public int getProgramNo() {
	  return this.programNo;
	}
	public RPCCallMsg setProgramNo(int _x) {
	  programNo = _x;
	  return this;
	}
	
	private int versionNo;
	public int getVersionNo() {
	  return this.versionNo;
	}
	public RPCCallMsg setVersionNo(int _x) {
	  versionNo = _x;
	  return this;
	}
	
	private int procedure;
	public int getProcedure() {
	  return this.procedure;
	}
	public RPCCallMsg setProcedure(int _x) {
	  procedure = _x;
	  return this;
	}
	
	private RPCOpaqueAuth credential = new RPCOpaqueAuth();
	public RPCOpaqueAuth getCredential() {
	  return this.credential;
	}
	public RPCCallMsg setCredential(RPCOpaqueAuth _x) {
	  credential = _x;
	  return this;
	}
	
	private RPCOpaqueAuth verifier = new RPCOpaqueAuth();
	public RPCOpaqueAuth getVerifier() {
	  return this.verifier;
	}
	public RPCCallMsg setVerifier(RPCOpaqueAuth _x) {
	  verifier = _x;
	  return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	  // The four numbers go out as plain ints ahead of the two auth structures.
	  xdrs.putInt(rpcVersion);
	  xdrs.putInt(programNo);
	  xdrs.putInt(versionNo);
	  xdrs.putInt(procedure);
	  credential.xdrEncode(xdrs);
	  verifier.xdrEncode(xdrs);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	  rpcVersion = xdrs.getInt();
	  programNo = xdrs.getInt();
	  versionNo = xdrs.getInt();
	  procedure = xdrs.getInt();
	  // Decoding fills the existing credential and verifier objects in place, so references taken
	  // earlier from the getters see the new contents.
	  credential.xdrDecode(xdrs);
	  verifier.xdrDecode(xdrs);
	}
	
	
}

/*
 *  The body of an RPC call: 
struct call_body {
	unsigned int rpcvers;
	unsigned int prog;
	unsigned int vers;
	unsigned int proc;
	struct opaque_auth cred;
	struct opaque_auth verf;
	opaque args[0];
};
*/
