package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmRecRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmRecRetrieveChunkDetails()
    {
    }

    // copy ctor
    public DbmRecRetrieveChunkDetails(DbmRecRetrieveChunkDetails that)
    {
        this.structureIntegrityCheck = that.structureIntegrityCheck;
        this.totalImageSize = that.totalImageSize;
        this.timestamp = that.timestamp;
        this.configGen = that.configGen;
        this.chunkData = that.chunkData;
        this.sourceLocation = that.sourceLocation;
        this.configType = that.configType;
    }

    private DataCheck structureIntegrityCheck = new DataCheck();


    /**
     * Get the structureIntegrityCheck value.
     * 
     * @return the structureIntegrityCheck value
     */
    public DataCheck getStructureIntegrityCheck()
    {
        return structureIntegrityCheck;
    }

    /**
     * Set the structureIntegrityCheck value.
     * 
     * @param newValue The new structureIntegrityCheck value.
     */
    public void setStructureIntegrityCheck(DataCheck newValue)
    {
        this.structureIntegrityCheck = newValue;
    }

    private int totalImageSize;


    /**
     * Get the totalImageSize value.
     * 
     * @return the totalImageSize value
     */
    public int getTotalImageSize()
    {
        return totalImageSize;
    }

    /**
     * Set the totalImageSize value.
     * 
     * @param newValue The new totalImageSize value.
     */
    public void setTotalImageSize(int newValue)
    {
        this.totalImageSize = newValue;
    }

    private int timestamp;


    /**
     * Get the timestamp value.
     * 
     * @return the timestamp value
     */
    public int getTimestamp()
    {
        return timestamp;
    }

    /**
     * Set the timestamp value.
     * 
     * @param newValue The new timestamp value.
     */
    public void setTimestamp(int newValue)
    {
        this.timestamp = newValue;
    }

    private long configGen;


    /**
     * Get the configGen value.
     * 
     * @return the configGen value
     */
    public long getConfigGen()
    {
        return configGen;
    }

    /**
     * Set the configGen value.
     * 
     * @param newValue The new configGen value.
     */
    public void setConfigGen(long newValue)
    {
        this.configGen = newValue;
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

    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


    /**
     * Get the sourceLocation value.
     * 
     * @return the sourceLocation value
     */
    public DbmDatabaseLocation getSourceLocation()
    {
        return sourceLocation;
    }

    /**
     * Set the sourceLocation value.
     * 
     * @param newValue The new sourceLocation value.
     */
    public void setSourceLocation(DbmDatabaseLocation newValue)
    {
        this.sourceLocation = newValue;
    }

    private DbmRecConfigType configType = new DbmRecConfigType();


    /**
     * Get the configType value.
     * 
     * @return the configType value
     */
    public DbmRecConfigType getConfigType()
    {
        return configType;
    }

    /**
     * Set the configType value.
     * 
     * @param newValue The new configType value.
     */
    public void setConfigType(DbmRecConfigType newValue)
    {
        this.configType = newValue;
    }


    // Encode this object onto the specified stream.
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int previousLen = xdrs.prepareLength();

        structureIntegrityCheck.xdrEncode(xdrs);
        xdrs.putInt(totalImageSize);
        xdrs.putInt(timestamp);
        xdrs.putLong(configGen);
        xdrs.putVariableOpaque(chunkData);
        sourceLocation.xdrEncode(xdrs);
        configType.xdrEncode(xdrs);
        xdrs.setLength(previousLen);
    }

    // Decode the contents of this object from the specified stream.
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int endPos = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < endPos)
        {
            structureIntegrityCheck.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < endPos)
        {
            totalImageSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < endPos)
        {
            timestamp = xdrs.getInt();
        }
        if (xdrs.getPosition() < endPos)
        {
            configGen = xdrs.getLong();
        }
        if (xdrs.getPosition() < endPos)
        {
            chunkData = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < endPos)
        {
            sourceLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < endPos)
        {
            configType.xdrDecode(xdrs);
        }
        xdrs.skip(endPos - xdrs.getPosition());
    }
}
