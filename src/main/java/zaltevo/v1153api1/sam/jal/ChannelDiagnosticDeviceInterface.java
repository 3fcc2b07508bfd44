package zaltevo.v1153api1.sam.jal;

public interface ChannelDiagnosticDeviceInterface
{
    //=================================================================================================
    // abstract methods
    //=================================================================================================
    /**
     * Returns the channel diagnostic device type.
     * @return The channel diagnostic device type.
     */
    public int getChannelDiagnosticDeviceType();
}
