package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Type used to communicate interface information.
 */
public class InterfaceUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /** Construct a default object. */
    public InterfaceUpdateDescriptor()
    {
    }

    /**
     * Copy constructor.
     * @param original object to copy.
     */
    public InterfaceUpdateDescriptor(InterfaceUpdateDescriptor original)
    {
        controllerRef = original.controllerRef;
        preferredID = original.preferredID;
        portName = original.portName;
    }


    // -------------------------------------------------------------
    // Field name: controllerRef
    // Field type: ControllerRef
    // -------------------------------------------------------------
    private ControllerRef controllerRef = new ControllerRef();
    /**
     * Get the value of controllerRef.
     * @return value of controllerRef
     */
    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    /**
     * Public setter for property 'controllerRef'.
     */
    public void setControllerRef(ControllerRef value)
    {
        controllerRef = value;
    }

    // -------------------------------------------------------------
    // Field name: preferredID
    // Field type: int
    // -------------------------------------------------------------
    private int preferredID;
    /**
     * Get the value of preferredID.
     * @return value of preferredID
     */
    public int getPreferredID()
    {
        return preferredID;
    }

    /**
     * Public setter for property 'preferredID'.
     */
    public void setPreferredID(int value)
    {
        preferredID = value;
    }

    // -------------------------------------------------------------
    // Field name: portName
    // Field type: byte[]
    // -------------------------------------------------------------
    private byte[] portName;
    /**
     * Get the value of portName.
     * @return value of portName
     */
    public byte[] getPortName()
    {
        return portName;
    }

    /**
     * Public setter for property 'portName'.
     */
    public void setPortName(byte[] value)
    {
        portName = value;
    }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        int length = xdrOut.prepareLength();
        controllerRef.xdrEncode(xdrOut);
        xdrOut.putInt(preferredID);
        // Port name is a fixed 8-byte opaque
        xdrOut.putFixedOpaque(portName, 8);
        xdrOut.setLength(length);
    }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        int end = xdrIn.getInt() + xdrIn.getPosition();
        // Member
        if (xdrIn.getPosition() < end)
        {
            controllerRef.xdrDecode(xdrIn);
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            preferredID = xdrIn.getInt();
        }
        // Member
        if (xdrIn.getPosition() < end)
        {
            portName = xdrIn.getFixedOpaque(8);
        }
        xdrIn.skip(end - xdrIn.getPosition());
    }
}
