package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmRecRestoreStartDetails implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmRecRestoreStartDetails()
    {
    }

    // copy ctor
    public DbmRecRestoreStartDetails(DbmRecRestoreStartDetails that)
    {
        this.totalImageSize = that.totalImageSize;
        this.validator = that.validator;
        this.configType = that.configType;
        this.sourceLocation = that.sourceLocation;
        this.skipMismatchCheck = that.skipMismatchCheck;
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

    private byte[] validator;


    /**
     * Get the validator value.
     * 
     * @return the validator value
     */
    public byte[] getValidator()
    {
        return validator;
    }

    /**
     * Set the validator value.
     * 
     * @param newValue The new validator value.
     */
    public void setValidator(byte[] newValue)
    {
        this.validator = newValue;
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

    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();
    private boolean skipMismatchCheck;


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


    /**
     * Get the skipMismatchCheck value.
     * 
     * @return the skipMismatchCheck value
     */
    public boolean getSkipMismatchCheck()
    {
        return skipMismatchCheck;
    }

    /**
     * Set the skipMismatchCheck value.
     * 
     * @param newValue The new skipMismatchCheck value.
     */
    public void setSkipMismatchCheck(boolean newValue)
    {
        this.skipMismatchCheck = newValue;
    }


    // Encode this object onto the specified stream.
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int previousLen = xdrs.prepareLength();

        xdrs.putInt(totalImageSize);
        xdrs.putVariableOpaque(validator);
        configType.xdrEncode(xdrs);
        sourceLocation.xdrEncode(xdrs);
        xdrs.putBoolean(skipMismatchCheck);
        xdrs.setLength(previousLen);
    }

    // Decode the contents of this object from the specified stream.
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int endPos = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < endPos)
        {
            totalImageSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < endPos)
        {
            validator = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < endPos)
        {
            configType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < endPos)
        {
            sourceLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < endPos)
        {
            skipMismatchCheck = xdrs.getBoolean();
        }
        xdrs.skip(endPos - xdrs.getPosition());
    }
}
