/*
 * Describes one persistent reservation on a volume: the volume reference, LUN, reservation type,
 * registrant list, holding IT nexus and the power-loss persistence flag. Encoding writes these six
 * fields inside one length frame in a fixed order, and decoding reads them back in that same
 * order. Decoding stops at the frame end, so a shorter frame leaves the trailing fields at their
 * previous values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PRegistration
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PRegistration () {}
    /**
     * Copies field references, so the copy shares its nested objects with orig.
     */
    public PRegistration (
        PRegistration orig
    ) {
        this.volumeRef = orig.volumeRef;
        this.lun = orig.lun;
        this.reservationTypeID = orig.reservationTypeID;
        this.registrantList = orig.registrantList;
        this.holdingITNexus = orig.holdingITNexus;
        this.ptpl_A = orig.ptpl_A;
    }

    public AbstractVolRef getVolumeRef ()
    {
        return volumeRef;
    }
    public void setVolumeRef (
        AbstractVolRef value)
    {
        volumeRef = value;
    }

    public int getLun ()
    {
        return lun;
    }
    public void setLun (
        int value)
    {
        lun = value;
    }

    public ReservationTypeID getReservationTypeID ()
    {
        return reservationTypeID;
    }
    public void setReservationTypeID (
        ReservationTypeID value)
    {
        reservationTypeID = value;
    }

    public PRegistrantList getRegistrantList ()
    {
        return registrantList;
    }
    public void setRegistrantList (
        PRegistrantList value)
    {
        registrantList = value;
    }

    public ITNexus getHoldingITNexus ()
    {
        return holdingITNexus;
    }
    public void setHoldingITNexus (
        ITNexus value)
    {
        holdingITNexus = value;
    }

    public boolean getPtpl_A ()
    {
        return ptpl_A;
    }
    public void setPtpl_A (
        boolean value)
    {
        ptpl_A = value;
    }

    /** Identifies which volume has the persistent registration. */
    private AbstractVolRef volumeRef = new AbstractVolRef ();

    /** LUN the registration is valid for. */
    private int lun;

    /** The type of reservation which is in effect. */
    private ReservationTypeID reservationTypeID = new ReservationTypeID ();

    /** List of persistent registrants. */
    private PRegistrantList registrantList = new PRegistrantList ();

    /** The ITnexus who holds the presistent reservation. */
    private ITNexus holdingITNexus = new ITNexus ();

    /**
     * Flag indicating whether configuration information should be
     * persisted. True means activate Persist Through Power Loss feature;
     * False means deactivate this feature.
     */
    private boolean ptpl_A;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        // Field order here must match the order read in xdrDecode; reordering either side
        // misaligns every later field.
        volumeRef.xdrEncode (xdrs);
        xdrs.putInt (lun);
        reservationTypeID.xdrEncode (xdrs);
        registrantList.xdrEncode (xdrs);
        holdingITNexus.xdrEncode (xdrs);
        xdrs.putBoolean (ptpl_A);
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Frame end as an absolute position: the decoded length plus the position just after the
        // length int. For example, a length of 40 read from position 0 leaves the position at 4
        // and gives an end of 44.
        int len_end = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is still before the frame end, so a frame
        // that stops after lun leaves reservationTypeID and the later fields unchanged.
        if (xdrs.getPosition() < len_end) {
            volumeRef.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            lun = xdrs.getInt ();
        }
        if (xdrs.getPosition() < len_end) {
            reservationTypeID.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            registrantList.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            holdingITNexus.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            ptpl_A = xdrs.getBoolean ();
        }
        // Skips any bytes the frame holds past ptpl_A, leaving the stream at the frame end for the
        // caller.
        xdrs.skip (len_end - xdrs.getPosition());
    }

}
