package zaltevo.v1032api00.jrpc;

/**
 * <pre>
 * struct call_body {
 *       unsigned int rpcvers;
 *       unsigned int prog;
 *       unsigned int vers;
 *       unsigned int proc;
 *       opaque_auth cred;
 *       opaque_auth verf;
 *       &#47;*
 *    * procedure-specific parameters start here
 *    *&#47;
 * };
 * </pre>
 */
public class RPCCallMsg implements XDRType, RPCMsgConstants
{
    private int rpcVersion;
    private int programNo;
    private int versionNo;
    private int procedure;

    private RPCOpaqueAuth credential;
    private RPCOpaqueAuth verifier;

    public RPCCallMsg()
    {
        credential = new RPCOpaqueAuth();
        verifier = new RPCOpaqueAuth();
    }

    public RPCCallMsg(RPCCallMsg that)
    {
        rpcVersion = that.rpcVersion;
        programNo = that.programNo;
        versionNo = that.versionNo;
        procedure = that.procedure;
        this.credential = that.credential;
        this.verifier = that.verifier;
    }

    /**
     * @return Returns the rpcVersion.
     */
    public int getRpcVersion()
    {
        return rpcVersion;
    }

    /**
     * @param rpcVersion The rpcVersion to set.
     */
    public void setRpcVersion(int rpcVersion)
    {
        this.rpcVersion = rpcVersion;
    }

    /**
     * @return Returns the programNo.
     */
    public int getProgramNo()
    {
        return programNo;
    }

    /**
     * @param programNo The programNo to set.
     */
    public void setProgramNo(int programNo)
    {
        this.programNo = programNo;
    }

    /**
     * @return Returns the versionNo.
     */
    public int getVersionNo()
    {
        return versionNo;
    }

    /**
     * @param versionNo The versionNo to set.
     */
    public void setVersionNo(int versionNo)
    {
        this.versionNo = versionNo;
    }

    /**
     * @return Returns the procedure.
     */
    public int getProcedure()
    {
        return procedure;
    }

    /**
     * @param procedure The procedure to set.
     */
    public void setProcedure(int procedure)
    {
        this.procedure = procedure;
    }

    /**
     * @return Returns the credential.
     */
    public RPCOpaqueAuth getCredential()
    {
        return credential;
    }

    /**
     * @param credential The credential to set.
     */
    public void setCredential(RPCOpaqueAuth credential)
    {
        this.credential = credential;
    }

    /**
     * @return Returns the verifier.
     */
    public RPCOpaqueAuth getVerifier()
    {
        return verifier;
    }

    /**
     * @param verifier The verifier to set.
     */
    public void setVerifier(RPCOpaqueAuth verifier)
    {
        this.verifier = verifier;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrEncode(zaltevo.v1032api00.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(rpcVersion);
        out.putInt(programNo);
        out.putInt(versionNo);
        out.putInt(procedure);
        credential.xdrEncode(out);
        verifier.xdrEncode(out);
    }

    /* (non-Javadoc)
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrDecode(zaltevo.v1032api00.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        rpcVersion = in.getInt();
        programNo = in.getInt();
        versionNo = in.getInt();
        procedure = in.getInt();
        credential.xdrDecode(in);
        verifier.xdrDecode(in);
    }

}
