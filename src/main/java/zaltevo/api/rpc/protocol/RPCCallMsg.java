/*
 * Holds the fields of an RPC call body in the order RPCProtocol encodes them at table slot 5: the
 * RPC version, then the program, version and procedure numbers, then the credential and the
 * verifier. Each setter returns this, so a call can be built in one chained expression. Ints that
 * are never set stay 0 and auth fields that are never set stay null.
 */
package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The body of a call (RFC 5531 call_body). */
@TypeTableIndex(5)
public class RPCCallMsg {
    private int rpcVersion;
    private int programNo;
    private int versionNo;
    private int procedure;
    /**
     * Credential and verifier share one opaque-auth spec, T[4], in RPCProtocol, so both encode as
     * a flavor followed by a body of at most 400 bytes.
     */
    private RPCOpaqueAuth credential;
    private RPCOpaqueAuth verifier;

    public int getRpcVersion() {
        return rpcVersion;
    }

    public RPCCallMsg setRpcVersion(int x) {
        this.rpcVersion = x;
        return this;
    }

    public int getProgramNo() {
        return programNo;
    }

    public RPCCallMsg setProgramNo(int x) {
        this.programNo = x;
        return this;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public RPCCallMsg setVersionNo(int x) {
        this.versionNo = x;
        return this;
    }

    public int getProcedure() {
        return procedure;
    }

    public RPCCallMsg setProcedure(int x) {
        this.procedure = x;
        return this;
    }

    public RPCOpaqueAuth getCredential() {
        return credential;
    }

    public RPCCallMsg setCredential(RPCOpaqueAuth x) {
        this.credential = x;
        return this;
    }

    public RPCOpaqueAuth getVerifier() {
        return verifier;
    }

    public RPCCallMsg setVerifier(RPCOpaqueAuth x) {
        this.verifier = x;
        return this;
    }
}
