package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Fibre Channel Mirror state enumeration.  The state is a mixture of what is "supported" by the controller
 * on the raw (mac/port) level and what is enabled on the controller level.
 */
public class FibreChannelRemoteMirroringState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Creates and initializes a default instance of the {@code FibreChannelRemoteMirroringState}
     * structure.
     */
    public FibreChannelRemoteMirroringState() {}

    /**
     * Creates and initializes a copy of the a {@code FibreChannelRemoteMirroringState} structure.
     *
     * @param original is the original {@code FibreChannelRemoteMirroringState} structure instance.
     */
    public FibreChannelRemoteMirroringState(FibreChannelRemoteMirroringState original) {
        this.value = original.value;
    }

    /**
     * Creates and initializes a specific {@code FibreChannelRemoteMirroringState} structure.
     *
     * @param initialValue is the initialization value of the {@code FibreChannelRemoteMirroringState}
     *                     structure instance.
     */
    public FibreChannelRemoteMirroringState(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Indicates platform does not support mirroring
     */
    public static final int FC_MIRROR_STATE_UNKNOWN = 0;

    /**
     * Indicates no mirror ports enabled
     */
    public static final int FC_MIRROR_STATE_DISABLED = 1;

    /**
     * Indicates the ability to support legacy remote volume mirroring (M1 and M2) is enabled
     */
    public static final int FC_MIRROR_STATE_ENABLED_LEGACY_RVM = 2;

    /**
     * Indicates the ability to support asynchronous remote volume mirroring is enabled
     */
    public static final int FC_MIRROR_STATE_ENABLED_ARVM = 3;

    /**
     * Indicates the ability to support both legacy remote volume mirroring (M1 and M2)
     * and asynchronous remote volume mirroring is enabled.
     */
    public static final int FC_MIRROR_STATE_ENABLED_ALL = 4;

    // Value
    private int value;
    public int getValue() {
        return  value;
    }
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}

/* End of FibreChannelRemoteMirroringState.java */
