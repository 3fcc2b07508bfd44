package zaltevo.dmv.internal;

import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.IndicationEvent;

import java.util.EventObject;

/**
 * Sent when the device coupler of a storage array (the source) is shut down because
 * a new one is loaded; carries the old coupler and the indication that caused it.
 */
public class DeviceCouplerShutdownEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private transient DeviceCoupler m_DeviceCoupler;
    private transient IndicationEvent m_Cause;
    private boolean m_ManagementClassAvailable;

    public DeviceCouplerShutdownEvent(SADeviceNode source, DeviceCoupler oldCoupler, IndicationEvent cause)
    {
        super(source);
        m_DeviceCoupler = oldCoupler;
        m_Cause = cause;
    }

    public DeviceCoupler getDeviceCoupler()
    {
        return m_DeviceCoupler;
    }

    public IndicationEvent getShutdownCause()
    {
        return m_Cause;
    }

    public boolean isNewManagementClassAvailable()
    {
        return m_ManagementClassAvailable;
    }

    public void setManagementClassAvailable(boolean available)
    {
        m_ManagementClassAvailable = available;
    }
}
