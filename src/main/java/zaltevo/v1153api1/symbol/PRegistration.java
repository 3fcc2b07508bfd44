/*
 * Carries one persistent registration as a single length-prefixed XDR record: a volume reference,
 * a LUN, a reservation type, the registrant list, holdingITNexus and the ptpl_A flag. Fields go
 * out in declaration order and are read back in that same order, each only while the record still
 * has bytes left. A shorter record therefore leaves the trailing fields at their current values.
 * Object-valued fields start as fresh empty instances, so encoding works without setting them
 * first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PRegistration implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PRegistration()
    {
    }

    public PRegistration(PRegistration original)
    {
        // Copies references, so both registrations share the same volumeRef, reservationTypeID,
        // registrantList and holdingITNexus objects.
        volumeRef = original.volumeRef;
        lun = original.lun;
        reservationTypeID = original.reservationTypeID;
        registrantList = original.registrantList;
        holdingITNexus = original.holdingITNexus;
        ptpl_A = original.ptpl_A;
    }

    //
    // getters / setters
    //


    private AbstractVolRef volumeRef = new AbstractVolRef();

    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(AbstractVolRef _x) {
        volumeRef = _x;
    }


    private int lun;

    public int getLun() {
        return lun;
    }

    public void setLun(int _x) {
        lun = _x;
    }


    private ReservationTypeID reservationTypeID = new ReservationTypeID();

    public ReservationTypeID getReservationTypeID() {
        return reservationTypeID;
    }

    public void setReservationTypeID(ReservationTypeID _x) {
        reservationTypeID = _x;
    }


    private PRegistrantList registrantList = new PRegistrantList();

    public PRegistrantList getRegistrantList() {
        return registrantList;
    }

    public void setRegistrantList(PRegistrantList _x) {
        registrantList = _x;
    }


    private ITNexus holdingITNexus = new ITNexus();

    public ITNexus getHoldingITNexus() {
        return holdingITNexus;
    }

    public void setHoldingITNexus(ITNexus _x) {
        holdingITNexus = _x;
    }


    private boolean ptpl_A;

    public boolean getPtpl_A() {
        return ptpl_A;
    }

    public void setPtpl_A(boolean _x) {
        ptpl_A = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        // The order of these writes is the wire layout and must match the reads in xdrDecode.
        volumeRef.xdrEncode(xdrs);
        xdrs.putInt(lun);
        reservationTypeID.xdrEncode(xdrs);
        registrantList.xdrEncode(xdrs);
        holdingITNexus.xdrEncode(xdrs);
        xdrs.putBoolean(ptpl_A);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last marks where this record ends. Each guarded read below stops once the position
        // reaches it, so a shorter record decodes with its later fields left untouched.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            lun = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            reservationTypeID.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            // registrantList decodes its own length prefix and array, so this call advances the
            // position past that whole nested record.
            registrantList.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            holdingITNexus.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            ptpl_A = xdrs.getBoolean();
        }

        // Moves past any bytes left after ptpl_A, keeping the stream aligned for whatever follows
        // this record.
        xdrs.skip(_last - xdrs.getPosition());
    }


}
