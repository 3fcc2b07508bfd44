/*
 * Collects one persistent registration: references to a volume, a cluster and a host, a LUN, a
 * reservation type, a RegistrantList and a ptpl_A flag. xdrEncode writes all seven fields inside a
 * single length frame in the order volumeRef, lun, clusterRef, hostRef, reservationTypeID,
 * registrantList, ptpl_A, and xdrDecode reads them in exactly that order. Each nested object is
 * decoded in place into the instance already held, so the objects created at field initialisation
 * are the targets that decoding fills.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PersistentRegistration
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PersistentRegistration()
    {
    }

    /**
     * Copies references, not contents: the new instance and the original share the same volume,
     * cluster, host, reservation type and registrant list objects, so decoding into one alters
     * what the other sees.
     */
    public  PersistentRegistration(PersistentRegistration _o)
    {
        volumeRef = _o.volumeRef;
        lun = _o.lun;
        clusterRef = _o.clusterRef;
        hostRef = _o.hostRef;
        reservationTypeID = _o.reservationTypeID;
        registrantList = _o.registrantList;
        ptpl_A = _o.ptpl_A;
    }

    /**
     * Created up front because both XDR methods call straight into this object; setting it to null
     * makes either method throw NullPointerException.
     */
    private AbstractVolRef volumeRef = new AbstractVolRef();
    private int lun;

    public AbstractVolRef getVolumeRef()
    {
        return volumeRef;
    }

    public void setVolumeRef(AbstractVolRef _x)
    {
        volumeRef = _x;
    }

    public int getLun()
    {
        return lun;
    }

    public void setLun(int _x)
    {
        lun = _x;
    }

    private ClusterRef clusterRef = new ClusterRef();

    public ClusterRef getClusterRef()
    {
        return clusterRef;
    }

    public void setClusterRef(ClusterRef _x)
    {
        clusterRef = _x;
    }

    private HostRef hostRef = new HostRef();

    public HostRef getHostRef()
    {
        return hostRef;
    }

    public void setHostRef(HostRef _x)
    {
        hostRef = _x;
    }

    private ReservationTypeID reservationTypeID = new ReservationTypeID();

    public ReservationTypeID getReservationTypeID()
    {
        return reservationTypeID;
    }

    public void setReservationTypeID(ReservationTypeID _x)
    {
        reservationTypeID = _x;
    }

    private RegistrantList registrantList = new RegistrantList();
    private boolean ptpl_A;

    public RegistrantList getRegistrantList()
    {
        return registrantList;
    }

    public void setRegistrantList(RegistrantList _x)
    {
        registrantList = _x;
    }

    public boolean getPtpl_A()
    {
        return ptpl_A;
    }

    public void setPtpl_A(boolean _x)
    {
        ptpl_A = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        // The line order here is the wire order; moving any of these writes breaks agreement with
        // the reads in xdrDecode.
        volumeRef.xdrEncode(_xdrs);
        _xdrs.putInt(lun);
        clusterRef.xdrEncode(_xdrs);
        hostRef.xdrEncode(_xdrs);
        reservationTypeID.xdrEncode(_xdrs);
        registrantList.xdrEncode(_xdrs);
        _xdrs.putBoolean(ptpl_A);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // The end comes from the frame count plus the position after it, so a count of 40 read at
        // position 8 gives an end of 52.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            lun = _xdrs.getInt();
        }
        if (_xdrs.getPosition() < _last) {
            clusterRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            hostRef.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            reservationTypeID.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            registrantList.xdrDecode(_xdrs);
        }
        // ptpl_A is last, so it is the first field lost from a short record; a record ending after
        // registrantList leaves the flag at its current value, false for a new object.
        if (_xdrs.getPosition() < _last) {
            ptpl_A = _xdrs.getBoolean();
        }
        // Skips whatever follows the seven known fields in this frame.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
