/*
 * Carries the reply of a physical-drive power cycle: a return code and the drive reference,
 * written and read in that order as a length-prefixed XDR body. As a ReturnCodeType it exposes the
 * code through getReturnCode, which returns the same object as getRetCode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
Return data of the operation to power cycle a physical drive.   
*/
public class PowerCyclePhysicalDriveDataReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    

    public PowerCyclePhysicalDriveDataReturn() {
    }


    /**
     * Shallow copy; retCode and driveRef are shared with old.
     */
    public PowerCyclePhysicalDriveDataReturn(PowerCyclePhysicalDriveDataReturn old) {
        this.retCode = old.retCode;
        this.driveRef = old.driveRef;
    }


    /**
	 The reply code from SYMbol.
	*/
    private ReturnCode retCode = new ReturnCode();

    public ReturnCode getRetCode(){
        return this.retCode;
    }
    public void setRetCode(ReturnCode value){
        this.retCode = value;
    }
    public ReturnCode getReturnCode() {
        return retCode;
    }
                

    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef(){
        return this.driveRef;
    }
    public void setDriveRef(DriveRef value){
        this.driveRef = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        int _base = _xdrs.prepareLength();
        this.retCode.xdrEncode(_xdrs);
        this.driveRef.xdrEncode(_xdrs);
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        int _len = _xdrs.getInt();
        int _last = _len + _xdrs.getPosition();
        // Each field is decoded only if bytes remain, so a body holding just the return code
        // leaves driveRef as it was; whatever is left before _last is skipped.
        if (_xdrs.getPosition() < _last)
            this.retCode.xdrDecode(_xdrs);

        if (_xdrs.getPosition() < _last)
            this.driveRef.xdrDecode(_xdrs);
        _xdrs.skip(_last - _xdrs.getPosition());
    }    
}
