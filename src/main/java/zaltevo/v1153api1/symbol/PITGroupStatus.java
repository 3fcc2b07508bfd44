package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group status type constants.
 *
 */
public class PITGroupStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * PIT group status is unknown.
     */
    public static final int PITGRP_STATUS_UNKNOWN = 0;
    
    /**
     * PIT group status is optimal/fully operational.
     */
    public static final int PITGRP_STATUS_OPTIMAL = 1;
    
    /**
     * PIT group repository is full.
     */
    public static final int PITGRP_STATUS_FULL = 2;
    
    /**
     * PIT group is failed.
     */
    public static final int PITGRP_STATUS_FAILED = 3;
    
    /**
     * PIT group repository is over its warning threshold.
     */
    public static final int PITGRP_STATUS_OVER_THRESHOLD = 4;
    
    /**
     * Default constructor.
     */
    public PITGroupStatus()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupStatus(PITGroupStatus src)
    {
        value = src.value;
    }
    
    /**
     * Initializing constructor.
     *
     * @param initialValue initial value.
     */
    public PITGroupStatus(int initialValue)
    {
        value = initialValue;
    }
    
    /**
     * Value.
     */
    private int value;
    
    /**
     * Get the value of this instance.
     *
     * @return instance value
     */
    public int getValue()
    {
        return value;
    }
    
    /**
     * Set the value of this instance.
     *
     * @param value new instance value
     * @return object on which method is called
     */
    public PITGroupStatus setValue(int value)
    {
        this.value = value;
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        value = xdrs.getInt();
    }
    
} // class
