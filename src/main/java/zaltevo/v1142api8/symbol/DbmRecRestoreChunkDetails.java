package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmRecRestoreChunkDetails implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmRecRestoreChunkDetails()
    {
    }

    // copy ctor
    public DbmRecRestoreChunkDetails(DbmRecRestoreChunkDetails that)
    {
        this.chunkData = that.chunkData;
    }

    private byte[] chunkData;


    /**
     * Get the chunkData value.
     * 
     * @return the chunkData value
     */
    public byte[] getChunkData()
    {
        return chunkData;
    }

    /**
     * Set the chunkData value.
     * 
     * @param newValue The new chunkData value.
     */
    public void setChunkData(byte[] newValue)
    {
        this.chunkData = newValue;
    }


    // Encode this object onto the specified stream.
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int previousLen = xdrs.prepareLength();

        xdrs.putVariableOpaque(chunkData);

        xdrs.setLength(previousLen);
    }

    // Decode the contents of this object from the specified stream.
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int endPos = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < endPos)
        {
            chunkData = xdrs.getVariableOpaque();
        }

        xdrs.skip(endPos - xdrs.getPosition());
    }
}
