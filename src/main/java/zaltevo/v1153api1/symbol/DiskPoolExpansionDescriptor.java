/*
 * Carries one volume group reference and an array of drive references and moves them to and from
 * an XDR stream. Encoding writes the group, then a count, then each drive in index order. Decoding
 * reads them back inside a length-framed record and skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolExpansionDescriptor implements XDRType, SYMbolAPIConstants {
    /*
     *  Descriptor of details related to converting volume group(s) into a disk pool.
     *
     *  volumeGroupRef  : Volume group reference the from which the disk pool is to be composed.
     *  driveRef        : Array of drive references.
     */

    private static final long serialVersionUID = 1L;

    public                          DiskPoolExpansionDescriptor() {}

    /**
     * Copies references only: the copy shares the original's VolumeGroupRef and its DriveRef
     * array, so changing an element through one changes it for the other.
     */
    public                          DiskPoolExpansionDescriptor(         DiskPoolExpansionDescriptor original) {
        volumeGroupRef            = original.volumeGroupRef          ;
        driveRef                  = original.driveRef                ;
    }

    private VolumeGroupRef          volumeGroupRef                           = new VolumeGroupRef();
    private DriveRef[]              driveRef                                 ;
    public  VolumeGroupRef          getVolumeGroupRef                     () {return volumeGroupRef                         ;}
    public  DiskPoolExpansionDescriptor setVolumeGroupRef                 (  VolumeGroupRef _x) {volumeGroupRef            = _x; return this; }
    public  DriveRef[]              getDriveRef                           () {return driveRef                               ;}
    public  DiskPoolExpansionDescriptor setDriveRef                       (    DriveRef[] _x) {driveRef                   = _x; return this; }

    public  void                    xdrEncode(XDROutputStream xdrs)  throws RPCError {
            int _base                                     = xdrs.prepareLength();
                                                     volumeGroupRef                        .xdrEncode(xdrs);
                                                            // A null array is written as a count of 0, the same
                                                            // as an empty one, so a receiver decoding it gets an
                                                            // empty array rather than null.
                                                            int _cnt = driveRef  ==  null ? 0 : driveRef  .length  ;
                                                            xdrs.putInt(_cnt);
                                                            for (int _i =0; _i < _cnt; _i++) {
                                                         driveRef[_i]                         .xdrEncode(xdrs);
                                                            }
                                                         xdrs.setLength(_base);
    }

    public  void                    xdrDecode(XDRInputStream xdrs) throws RPCError {
            int _last = xdrs.getInt() + xdrs.getPosition();
            if (xdrs.getPosition() < _last) volumeGroupRef.xdrDecode(xdrs);
            // The drive list is read only if bytes remain before _last; otherwise driveRef keeps
            // its previous value, which on a new object is null. When read, a new array of the
            // decoded count replaces the old one and each element is a new DriveRef, e.g. a count
            // of 3 yields three new DriveRef objects decoded in order.
            if (xdrs.getPosition() < _last) {
                                     int _cnt   = xdrs.getInt();
                                     driveRef = new DriveRef[_cnt];
                                     for (int _i =0; _i < _cnt; _i++) {
                                     driveRef[_i] = new DriveRef();
                                 driveRef[_i]                         .xdrDecode(xdrs);
                                     }
            }
            // Moves past anything left in the record after the drive list.
            xdrs.skip(_last + -xdrs.getPosition());
    }

}
