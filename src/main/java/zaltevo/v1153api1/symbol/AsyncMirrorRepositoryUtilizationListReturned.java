package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
 * AsyncMirrorRepositoryUtilizationListReturned. 
 *
 *
 */

public class AsyncMirrorRepositoryUtilizationListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the AsyncMirrorRepositoryUtilizationListReturned object.
	 */
	public AsyncMirrorRepositoryUtilizationListReturned() {
	}
	
    public AsyncMirrorRepositoryUtilizationListReturned(AsyncMirrorRepositoryUtilizationListReturned original) {
        this.returnCode = original.returnCode;
        this.utilization = original.utilization;
    }
    
    private ReturnCode returnCode = new ReturnCode();
    /** Accessor for returnCode. 
     *  @return returnCode 
     */
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    /** Modifies returnCode. 
     *  @param _x returnCode to set
     *  @return AsyncMirrorRepositoryUtilizationListReturned
     */
    public AsyncMirrorRepositoryUtilizationListReturned setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }
	
	private AsyncMirrorRepositoryUtilizationList utilization = new AsyncMirrorRepositoryUtilizationList();
	
	/**
     * Member variable utilization accessor method.
     * 
     * @return utilization
     */
    public AsyncMirrorRepositoryUtilizationList getUtilization() {
     return utilization;
    }
    
    /**
     * utilization member variable setter.
     * 
     * @param _x utilization to set
     * @return AsyncMirrorRepositoryUtilizationListReturned
     */
    public AsyncMirrorRepositoryUtilizationListReturned setUtilization(AsyncMirrorRepositoryUtilizationList _x) {
     utilization = _x;
     return this;
    }

	
	/**
     * XDR encoding routine.
     * 
     * @param xdrs XDR output Stream
     * @throws RPCError error encoding
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
    	int _base = xdrs.prepareLength();
                returnCode.xdrEncode(xdrs);
        switch(returnCode.getValue()) {
                  case 1:
        utilization.xdrEncode(xdrs);
            break;
                  default:
        break;
        }
        xdrs.setLength(_base);
    }

    /**
     * XDR decoding routine.
     * 
     * @param xdrs XDR input Stream
     * @throws RPCError error decoding
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
    	int _last = xdrs.getInt() + xdrs.getPosition();
        	returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue()) {
                  case 1:
        utilization.xdrDecode(xdrs);
            break;
                  default:
        break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
