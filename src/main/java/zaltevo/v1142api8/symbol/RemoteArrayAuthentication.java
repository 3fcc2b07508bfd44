/*
 * Carries an array identifier, a long configuration generation value and a variable-length byte
 * identifier, written as plain XDR fields in that order. Unlike the length-prefixed records, there
 * is no size prefix and no trailing skip. xdrDecode must therefore read exactly the fields
 * xdrEncode wrote, in the same order, or every later read in the stream is misaligned.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteArrayAuthentication implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteArrayAuthentication() {
    }

    /**
     * Copy constructor
     */
    public RemoteArrayAuthentication(RemoteArrayAuthentication original) {
        // The copy shares the SAIdentifier object and the operationIdentifier byte array with the
        // original.
        arrayId = original.arrayId;
        cfgGen = original.cfgGen;
        operationIdentifier = original.operationIdentifier;
    }

    /*
     * SAIdentifier arrayId
     */
    private SAIdentifier arrayId = new SAIdentifier();
    public SAIdentifier getArrayId() {
        return arrayId;
    }
    public void setArrayId(SAIdentifier _x) {
        arrayId = _x;
    }

    /*
     * long cfgGen
     */
    private long cfgGen;
    public long getCfgGen() {
        return cfgGen;
    }
    public void setCfgGen(long _x) {
        cfgGen = _x;
    }

    /*
     * byte[] operationIdentifier
     */
    private byte[] operationIdentifier;
    public byte[] getOperationIdentifier() {
        return operationIdentifier;
    }
    public void setOperationIdentifier(byte[] _x) {
        operationIdentifier = _x;
    }

    /**
     * putVariableOpaque writes the byte array as XDR variable-length opaque data carrying its own
     * length, so operationIdentifier may be of any size.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        /*
         * SAIdentifier arrayId
         */
        arrayId.xdrEncode(xdrs);

        /*
         * long cfgGen
         */
        xdrs.putLong(cfgGen);

        /*
         * byte[] operationIdentifier
         */
        xdrs.putVariableOpaque(operationIdentifier);
    }

    /**
     * arrayId is decoded into its existing object in place, while operationIdentifier is replaced
     * by the array getVariableOpaque returns.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        /*
         * SAIdentifier arrayId
         */
        arrayId.xdrDecode(xdrs);

        /*
         * long cfgGen
         */
        cfgGen = xdrs.getLong();

        /*
         * byte[] operationIdentifier
         */
        operationIdentifier = xdrs.getVariableOpaque();
    }}
