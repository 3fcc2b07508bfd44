/*
 * Carries a ReturnCode and, only when that code's value is 1, a DatabaseMetadata payload, all
 * inside one length-prefixed XDR structure. Encoding and decoding both switch on the return code,
 * so the payload is written only if the code is 1 when xdrEncode runs, and the code is always
 * decoded before the payload. Any other value writes no payload and leaves databaseData untouched
 * on decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DatabaseMetadataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DatabaseMetadataReturned()
    {
    }

    public DatabaseMetadataReturned(DatabaseMetadataReturned orig)
    {
        this.returnCode = orig.returnCode;
        // Shallow copy: the ReturnCode and DatabaseMetadata objects are shared with orig.
        this.databaseData = orig.databaseData;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public DatabaseMetadataReturned setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
        return this;
    }

    private DatabaseMetadata databaseData = new DatabaseMetadata();

    public DatabaseMetadata getDatabaseData()
    {
        return this.databaseData;
    }

    public DatabaseMetadataReturned setDatabaseData(DatabaseMetadata databaseData)
    {
        this.databaseData = databaseData;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();

        this.returnCode.xdrEncode(xdrs);

        switch (this.returnCode.getValue())
        {
            case 1:
                this.databaseData.xdrEncode(xdrs);
                break;
            default:
                break;
        }

        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        final int savedEndOfStructure = xdrs.getInt() + xdrs.getPosition();

        // decode the field "returnCode"
        this.returnCode.xdrDecode(xdrs);

        // The payload is decoded into the existing databaseData instance, so a copy that shares it
        // through the copy constructor also sees the decoded values. When the value is not 1, the
        // previous contents remain.
        switch (this.returnCode.getValue())
        {
            case 1:
                this.databaseData.xdrDecode(xdrs);
                break;
            default:
                break;
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
