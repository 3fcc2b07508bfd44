/*
 * Holds a drive's type and its address as an XDR union. The DriveType value is written first and
 * selects which one follows: the SCSI address, the array of Fibre addresses or the SAS address.
 * The two address fields that are not selected are neither written nor read, so they keep their
 * defaults or earlier values. A leading byte count frames the body, and decoding skips whatever is
 * left in that frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Device addressing information for different device types.
 */
public class DriveTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DriveTypeData() {}

    /**
     * Assigns references only, so the copy shares its type, address objects and Fibre array with
     * the original.
     */
    public DriveTypeData(
        DriveTypeData original)
    {
        driveType = original.driveType;
        fibre = original.fibre;
        sas = original.sas;
        scsi = original.scsi;
    }

    /**
     * @xdrdefault new DriveType()
     */
    private DriveType driveType = new DriveType();

    /**
     * The type of the drive.
     */
    public DriveType getDriveType() { return driveType; }
    public DriveTypeData setDriveType(DriveType _x) { driveType = _x; return this; }

    /**
     * Array of Fibre addresses for the drive.
     */
    private FibreDriveAddress[] fibre;

    public FibreDriveAddress[] getFibre() { return fibre; }
    public DriveTypeData setFibre(FibreDriveAddress[] _x) { fibre = _x; return this; }

    /**
     * @xdrdefault new SasDriveAddress()
     */
    private SasDriveAddress sas = new SasDriveAddress();

    /**
     * SAS address for the drive.
     */
    public SasDriveAddress getSas() { return sas; }
    public DriveTypeData setSas(SasDriveAddress _x) { sas = _x; return this; }

    /**
     * @xdrdefault new SCSIDriveAddress()
     */
    private SCSIDriveAddress scsi = new SCSIDriveAddress();

    /**
     * SCSI address for the drive.
     */
    public SCSIDriveAddress getScsi() { return scsi; }
    public DriveTypeData setScsi(SCSIDriveAddress _x) { scsi = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        driveType.xdrEncode(xdrs);
        // A type value matching none of the three cases writes only the type, with no address
        // after it.
        switch (driveType.getValue()) {
        case DriveType.DRIVE_TYPE_SCSI:
            scsi.xdrEncode(xdrs);
            break;
        case DriveType.DRIVE_TYPE_FIBRE:
            {
                // Fibre addresses go out as a count followed by each entry; a null array is sent
                // as zero entries.
                int _cnt = fibre == null ? 0 : fibre.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    fibre[_i].xdrEncode(xdrs);
                }
            }
            break;
        case DriveType.DRIVE_TYPE_SAS:
            sas.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        driveType.xdrDecode(xdrs);
        // This switch must mirror the one in xdrEncode case for case, because the drive type is
        // the only thing on the wire that tells which address follows.
        switch (driveType.getValue()) {
        case DriveType.DRIVE_TYPE_SCSI:
            scsi.xdrDecode(xdrs);
            break;
        case DriveType.DRIVE_TYPE_FIBRE:
            {
                int _cnt = xdrs.getInt();
                // Replaces any earlier array with a new one of the received length, filled with
                // newly decoded entries.
                fibre = new FibreDriveAddress[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    fibre[_i] = new FibreDriveAddress();
                    fibre[_i].xdrDecode(xdrs);
                }
            }
            break;
        case DriveType.DRIVE_TYPE_SAS:
            sas.xdrDecode(xdrs);
            break;
        }
        // Jumps to the end offset taken from the leading byte count, whichever address was read,
        // or none.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
