/*
 * Holds one int naming the kind of connectivity test, with the four known kinds as constants, and
 * writes and reads it as a single int with no length frame, unlike the framed records that embed
 * it. The constructor, the setter and the decoder accept any int, so values outside 0 to 3 pass
 * through unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupConnectivityTestType message
 *
 */
public class AsyncMirrorGroupConnectivityTestType implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupConnectivityTestType() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupConnectivityTestType(AsyncMirrorGroupConnectivityTestType source) {
        
        this.value = source.value;
        
    }
    
    /**
     * optional constructor - arguments for each parameter
     */
    public AsyncMirrorGroupConnectivityTestType(
                int value) {

        this.value = value;
            
    }
    public static final int ASYNC_MIRROR_GROUP_CONNECTIVITY_TEST_UNKNOWN = 0;
    public static final int ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST = 1;
    /**
     * Values 2 and 3 are the only ones for which AsyncMirrorGroupConnectivityTestResults writes or
     * reads a result body.
     */
    public static final int ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST = 2;
    public static final int ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST = 3;

    /**
     * value
     */
    private int value;
    /**
     * Read by the enclosing result's switch to pick the union arm.
     */
    public int getValue() { return this.value; }
    public void setValue(int value) {
        this.value = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        //  primitive data serialize
        xdrs.putInt(this.value);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        //  primitive data deserialize
        this.value = xdrs.getInt();
    }
}
