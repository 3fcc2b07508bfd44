package zaltevo.dmv.internal;

import zaltevo.shared.BytesToHexString;
import zaltevo.v1153api1.symbol.ControllerRef;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A controller of a storage array as the device tree knows it: its tray, slot and
 * controller reference, and whether it is the controller the array was reached through.
 */
public class ControllerInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int m_TrayId;
    private int m_Slot;
    private ControllerRef m_ControllerRef;
    private boolean m_IsAccessedController;

    public ControllerInfo(int trayId, int slot, ControllerRef controllerRef, boolean isAccessedController)
    {
        m_TrayId = trayId;
        m_Slot = slot;
        m_ControllerRef = controllerRef;
        m_IsAccessedController = isAccessedController;
    }

    public int getTrayId()
    {
        return m_TrayId;
    }

    public int getSlot()
    {
        return m_Slot;
    }

    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    }

    public boolean isAccessedController()
    {
        return m_IsAccessedController;
    }

    /** Equal to another ControllerInfo or to a ControllerRef with the same reference token. */
    @Override
    public boolean equals(Object other)
    {
        ControllerRef otherRef = null;
        if (other instanceof ControllerInfo) {
            otherRef = ((ControllerInfo) other).m_ControllerRef;
        } else if (other instanceof ControllerRef) {
            otherRef = (ControllerRef) other;
        }
        return otherRef != null && m_ControllerRef != null
            && Arrays.equals(m_ControllerRef.getRefToken(), otherRef.getRefToken());
    }

    @Override
    public int hashCode()
    {
        return m_ControllerRef == null ? 0 : Arrays.hashCode(m_ControllerRef.getRefToken());
    }

    @Override
    public String toString()
    {
        return "Controller tray " + m_TrayId + " slot " + m_Slot + " ref "
            + (m_ControllerRef == null ? "null" : BytesToHexString.getHexString(m_ControllerRef.getRefToken()));
    }
}
