/*
 * Holds the header of an RPC call message, four ints followed by a credential and a verifier, and
 * writes or reads them to an XDR stream. Encoding and decoding walk the fields in the same fixed
 * order: rpcVersion, programNo, versionNo, procedure, credential, verifier. A message decodes back
 * field for field only if both sides keep that order.
 */
package zaltevo.v1130api31.jrpc;

public class RPCCallMsg implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public RPCCallMsg()
    {
    }

    /**
     * Copies the four ints by value but shares the credential and verifier objects with the
     * original, so decoding into one message changes the other's credential and verifier too.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public RPCCallMsg(RPCCallMsg original)
    {
        rpcVersion = original.rpcVersion;
        programNo = original.programNo;
        versionNo = original.versionNo;
        procedure = original.procedure;
        credential = original.credential;
        verifier = original.verifier;
    }

    /**
     * The int fields default to 0 until they are set or decoded.
     */
    private int rpcVersion;

    public int getRpcVersion()
    {
        return rpcVersion;
    }

    public void setRpcVersion(int _x)
    {
        rpcVersion = _x;
    }

    private int programNo;

    public int getProgramNo()
    {
        return programNo;
    }

    public void setProgramNo(int _x)
    {
        programNo = _x;
    }

    private int versionNo;

    public int getVersionNo()
    {
        return versionNo;
    }

    public void setVersionNo(int _x)
    {
        versionNo = _x;
    }

    private int procedure;

    public int getProcedure()
    {
        return procedure;
    }

    public void setProcedure(int _x)
    {
        procedure = _x;
    }

    private RPCOpaqueAuth credential = new RPCOpaqueAuth();

    public RPCOpaqueAuth getCredential()
    {
        return credential;
    }

    public void setCredential(RPCOpaqueAuth _x)
    {
        credential = _x;
    }

    private RPCOpaqueAuth verifier = new RPCOpaqueAuth();

    public RPCOpaqueAuth getVerifier()
    {
        return verifier;
    }

    public void setVerifier(RPCOpaqueAuth _x)
    {
        verifier = _x;
    }

    /* XDRType interface */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(rpcVersion);
        xdrs.putInt(programNo);
        xdrs.putInt(versionNo);
        xdrs.putInt(procedure);
        credential.xdrEncode(xdrs);
        verifier.xdrEncode(xdrs);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        rpcVersion = xdrs.getInt();
        programNo = xdrs.getInt();
        versionNo = xdrs.getInt();
        procedure = xdrs.getInt();
        // Credential and verifier decode into the objects already held, not into new ones.
        credential.xdrDecode(xdrs);
        verifier.xdrDecode(xdrs);
    }

}
