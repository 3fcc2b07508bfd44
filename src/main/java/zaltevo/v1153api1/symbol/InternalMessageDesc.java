package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A message previously requested by the storage manager to be sent by
 *                          the crManual through a given management channel (e.g., SNMP (trap), email, etc.)
 */
public class InternalMessageDesc implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InternalMessageDesc() { }
    /**
     * Construct a copy of the given source; member objects are shared, not cloned.
     * @param original source
     */
    public InternalMessageDesc(InternalMessageDesc original) {
        this.internalMessage = original.internalMessage;
        this.previouslySent = original.previouslySent;
    }

    private InternalMessage internalMessage=new InternalMessage();

    /**
     * @return
     * internalMessage
     */
    public InternalMessage getInternalMessage() {
    return(internalMessage);
    }
    /**
    * @param _x
    * internalMessage
    * @return
    * this
    */
    public InternalMessageDesc setInternalMessage(InternalMessage _x) {
    internalMessage=_x;
    return(this);
    }
    
    private boolean previouslySent;

    /**
     * When NTRUE, this flag indicates that this
     *                          particular message had been queued from the storage manager (by the crManual) and then
     *                          transmitted from within the storage manager process immediately before the crManual received
     *                          it. This may happen when the storage manager is very busy and the crManual happens to read
     *                          the queued-message buffer within the storage manager, first, before it has been able to be
     *                          transmitted.
     * @return
     * previouslySent
     */
    public boolean getPreviouslySent() {
    return(previouslySent);
    }
    /**
    * @param _x
    * previouslySent
    * @return
    * this
    */
    public InternalMessageDesc setPreviouslySent(boolean _x) {
    previouslySent=_x;
    return(this);
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base=xdrs.prepareLength();
        internalMessage.xdrEncode(xdrs);
        xdrs.putBoolean(previouslySent);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()  <  _last) {
            internalMessage.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()  <  _last) {
            previouslySent=xdrs.getBoolean();
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
