package zaltevo.v1084api04.sam.jal;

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
