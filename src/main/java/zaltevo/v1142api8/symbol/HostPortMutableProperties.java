package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the host port attributes that can be changed by the storage system controller CLI/GUI user.
 */
public class HostPortMutableProperties implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Host Port Label.
     */
    private UserAssignedLabel[] label;
    
    /*
     * Reference identifying the host associated with the host port.
     */
    private HostRef[] hostRef;
    
    /*
     * Unique persistent identifier for the specified non-SCSI host port (iSCSI or NVMe).
     */
    private SCSIInitiatorPortId[] portId;

    public HostPortMutableProperties()
    {
    }

    public HostPortMutableProperties(HostPortMutableProperties original)
    {
        
        this.label = original.label;

        this.hostRef = original.hostRef;

        this.portId = original.portId;

    }

    /*
     * Host Port Label.
     */
    public UserAssignedLabel[] getLabel()
    {
        return label;
    }

    /*
     * Host Port Label.
     */
    public void setLabel(UserAssignedLabel[] _x)
    {
        label = _x;
    }

    /*
     * Reference identifying the host associated with the host port.
     */
    public HostRef[] getHostRef()
    {
        return hostRef;
    }

    /*
     * Reference identifying the host associated with the host port.
     */
    public void setHostRef(HostRef[] _x)
    {
        hostRef = _x;
    }

    /*
     * Unique persistent identifier for the specified non-SCSI host port (iSCSI or NVMe).
     */
    public SCSIInitiatorPortId[] getPortId()
    {
        return portId;
    }

    /*
     * Unique persistent identifier for the specified non-SCSI host port (iSCSI or NVMe).
     */
    public void setPortId(SCSIInitiatorPortId[] _x)
    {
        portId = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;

        _cnt = (label == null) ? 0 : label.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            label[_i].xdrEncode(xdrs);
        }

        _cnt = (hostRef == null) ? 0 : hostRef.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            hostRef[_i].xdrEncode(xdrs);
        }

        _cnt = (portId == null) ? 0 : portId.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            portId[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        int _cnt;

        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            label = new UserAssignedLabel[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                label[_i] = new UserAssignedLabel();
                label[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            hostRef = new HostRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                hostRef[_i] = new HostRef();
                hostRef[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            portId = new SCSIInitiatorPortId[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                portId[_i] = new SCSIInitiatorPortId();
                portId[_i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
