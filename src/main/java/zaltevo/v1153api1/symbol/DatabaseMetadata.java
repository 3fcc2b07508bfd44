/*
 * Packs a variable-length array of SpecificDatabaseMetadata entries into one length-prefixed XDR
 * structure. xdrEncode writes the element count and then each element's own encoding between
 * prepareLength and setLength. xdrDecode reads that length first, decodes the array only if bytes
 * remain, then skips whatever the structure still holds. A null array is written as a zero count,
 * so decoding gives back an empty array rather than null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DatabaseMetadata implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DatabaseMetadata()
    {
    }

    public DatabaseMetadata(DatabaseMetadata orig)
    {
        // Shallow copy: both objects share the same array, so changing an element through one is
        // visible through the other.
        this.metaDataList = orig.metaDataList;
    }

    private SpecificDatabaseMetadata metaDataList[];

    public SpecificDatabaseMetadata [] getMetaDataList()
    {
        return this.metaDataList;
    }

    public DatabaseMetadata setMetaDataList(SpecificDatabaseMetadata [] metaDataList)
    {
        this.metaDataList = metaDataList;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();

        int metaDataListLength = this.metaDataList == null ? 0 : this.metaDataList.length;
        xdrs.putInt(metaDataListLength);
        for (int i = 0; i < metaDataListLength; ++i)
        {
            this.metaDataList[i].xdrEncode(xdrs);
        }

        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        final int savedEndOfStructure = xdrs.getInt() + xdrs.getPosition();

        // decode the field "metaDataList"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            int metaDataListLength = xdrs.getInt();
            // Each element is assumed to take at least four bytes, so the count may not exceed the
            // remaining bytes divided by four. With 20 bytes left after the count, at most 5
            // entries are accepted; a count of 6, or any negative count, throws.
            if (metaDataListLength < 0 || metaDataListLength > (savedEndOfStructure - xdrs.getPosition()) / 4)
            {
                throw new IllegalArgumentException("invalid length for field \"metaDataList\": " + metaDataListLength);
            }
            this.metaDataList = new SpecificDatabaseMetadata[metaDataListLength];
            for (int i = 0; i < metaDataListLength; ++i)
            {
                this.metaDataList[i] = new SpecificDatabaseMetadata();
                this.metaDataList[i].xdrDecode(xdrs);
            }
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
