/*
 * Carries an array identifier, a long configuration generation value and the volWwn byte array,
 * written as plain XDR fields in that order. There is no size prefix or trailing skip, so
 * xdrDecode must consume exactly what xdrEncode produced.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteMirrorAuthentication implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteMirrorAuthentication() {
    }

    /**
     * Copy constructor
     */
    public RemoteMirrorAuthentication(RemoteMirrorAuthentication original) {
        // The copy shares the SAIdentifier object and the volWwn byte array with the original.
        arrayId = original.arrayId;
        cfgGen = original.cfgGen;
        volWwn = original.volWwn;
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
     * byte[] volWwn
     */
    private byte[] volWwn;
    public byte[] getVolWwn() {
        return volWwn;
    }
    public void setVolWwn(byte[] _x) {
        volWwn = _x;
    }

    /**
     * putVariableOpaque writes volWwn with its own length, so an array of any size can be sent and
     * read back by getVariableOpaque.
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
         * byte[] volWwn
         */
        xdrs.putVariableOpaque(volWwn);
    }

    /**
     * arrayId is decoded into its existing object in place, while volWwn is replaced by the array
     * getVariableOpaque returns.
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
         * byte[] volWwn
         */
        volWwn = xdrs.getVariableOpaque();
    }}
