/*
 * Request structure for power cycling a physical drive: it carries only the drive reference,
 * wrapped in a length-prefixed XDR body on encode and read back by xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
Data structure to perform an operation to power cycle a physical drive.   
*/
public class PowerCyclePhysicalDriveDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    

    public PowerCyclePhysicalDriveDescriptor() {
    }


    /**
     * Shares the driveRef object with old rather than copying it.
     */
    public PowerCyclePhysicalDriveDescriptor(PowerCyclePhysicalDriveDescriptor old) {
        this.driveRef = old.driveRef;
    }


    /**
	 The reference to the physical drive to power cycle.
	*/
    private DriveRef driveRef = new DriveRef();

    public DriveRef getDriveRef(){
        return this.driveRef;
    }
    public void setDriveRef(DriveRef value){
        this.driveRef = value;
    }
            
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.driveRef.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        // An empty body leaves driveRef untouched, and any bytes after the reference up to the
        // declared length are skipped, so a longer body still decodes.
        if (_xdrs.getPosition() < _last)
            this.driveRef.xdrDecode(_xdrs);
        _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
