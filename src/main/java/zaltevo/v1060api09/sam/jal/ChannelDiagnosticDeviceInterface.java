/*
 * Declares one accessor that reports a channel diagnostic device type as an int.
 */
package zaltevo.v1060api09.sam.jal;

public interface ChannelDiagnosticDeviceInterface
{
    public int getChannelDiagnosticDeviceType();
}
