/*
 * Wraps a single variable-length opaque validator in a length-prefixed XDR structure. Decoding
 * reads the validator only if the structure has bytes after its length word and skips any trailing
 * bytes, so an empty structure leaves validator as it was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmBlkRestoreStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DbmBlkRestoreStartDetails()
    {
    }

    public DbmBlkRestoreStartDetails(DbmBlkRestoreStartDetails orig)
    {
        // Shallow copy: the byte array is shared with orig, so writing into it through one object
        // changes both.
        this.validator = orig.validator;
    }

    private byte validator[];

    public byte [] getValidator()
    {
        return this.validator;
    }

    public DbmBlkRestoreStartDetails setValidator(byte [] validator)
    {
        this.validator = validator;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();
        xdrs.putVariableOpaque(this.validator);
        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        final int savedEndOfStructure = xdrs.getInt() + xdrs.getPosition();

        // decode the field "validator"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.validator = xdrs.getVariableOpaque();
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
