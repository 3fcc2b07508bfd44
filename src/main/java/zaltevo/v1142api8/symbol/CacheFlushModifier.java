package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CacheFlushModifier implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;

    /** Value indicating the immediate flush */
    public static final int CACHE_FLUSH_IMMEDIATE =  0;
    /** Value indicating the flush within 250 milliseconds */
    public static final int CACHE_FLUSH_250_MSEC	 =  1;
    /** Value indicating the flush within 500 milliseconds */
    public static final int CACHE_FLUSH_500_MSEC	 =  2;
    /** Value indicating the flush within 750 milliseconds */
    public static final int CACHE_FLUSH_750_MSEC =  3;
    /** Value indicating the flush within 1 second */	
    public static final int CACHE_FLUSH_1_SEC	 =  4;
    /** Value indicating the flush within 1500 milliseconds */
    public static final int CACHE_FLUSH_1500_MSEC =  5;
    /** Value indicating the flush within 2 seconds */
    public static final int CACHE_FLUSH_2_SEC	 =  6;
    /** Value indicating the flush within 5 seconds */
    public static final int CACHE_FLUSH_5_SEC	 =  7;
    /** Value indicating the flush within 10 seconds */
    public static final int CACHE_FLUSH_10_SEC =  8;
    /** Value indicating the flush within 20 seconds */
    public static final int CACHE_FLUSH_20_SEC =  9;
    /** Value indicating the flush within 60 seconds */
    public static final int CACHE_FLUSH_60_SEC =  10;
    /** Value indicating the flush within 120 seconds */
    public static final int CACHE_FLUSH_120_SEC =  11;
    /** Value indicating the flush within 300 seconds */
    public static final int CACHE_FLUSH_300_SEC =  12;
    /** Value indicating the flush within 1200 seconds */
    public static final int CACHE_FLUSH_1200_SEC =  13;
    /** Value indicating the flush within 3600 seconds */
    public static final int CACHE_FLUSH_3600_SEC =  14;   
    /** Value indicating the flush within infinite time */
    public static final int CACHE_FLUSH_INFINITE =  15;
    
    private int value;

    // Empty public constructor.
    public CacheFlushModifier() {
    }

    // Public copy constructor.
    public CacheFlushModifier(CacheFlushModifier original) {
        this.value = original.value;
    }

    /**
     * Public constructor for CacheFlushModifier.
     * @param initialValue The value to set in this instance.
     */
    public CacheFlushModifier(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Returns integer value of this enum.
     * @return Returns the integer value of this enum.
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets the integer value of this enum.
     * @param value The value of value to set.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // Marshall the fields.
        xdrs.putInt(value);

    }

    /*
     * This method will unmarshal the contents of this object from
     * the provided XDR input stream.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // unmarshall each field as each becomes available
        value = xdrs.getInt();

    }
}
