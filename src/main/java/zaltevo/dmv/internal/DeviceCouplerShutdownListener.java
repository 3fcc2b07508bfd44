package zaltevo.dmv.internal;

/** Told when the device coupler of a storage array shuts down. */
public interface DeviceCouplerShutdownListener
{
	public void deviceCouplerShutdown(DeviceCouplerShutdownEvent e);
}
