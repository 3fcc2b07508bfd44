package zaltevo.v1015api00.sam.jal;

/**
 * Represents a device accessed by channel diagnostics, as seen from an object graph walk of
 * the drive/array channel.
 * 
 */
public interface ChannelDiagnosticDeviceInterface {
    /**
     *  Return the component type of this particular channel diagnostic device e.g., Controller, ESM, ICC_DEVICE
     *
     * @return constant value for the channel diagnostic component class type
     */
    public int getChannelDiagnosticDeviceType();
}
