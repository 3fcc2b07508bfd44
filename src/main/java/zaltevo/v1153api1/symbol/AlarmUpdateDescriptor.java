/*
 * Pairs an alarm reference with the control action to apply to it, and converts both to and from
 * the XDR stream inside a length-prefixed block, written and read in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol "UAT" Data to select alarm and request alarm control action.
 */
public class AlarmUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AlarmUpdateDescriptor() {
    }

    /**
     * Copies references only, so the copy shares alarmRef and alarmControl with the original.
     */
    public AlarmUpdateDescriptor(AlarmUpdateDescriptor original) {
        alarmRef = original.alarmRef;
        alarmControl = original.alarmControl;
    }

    private ComponentRef alarmRef = new ComponentRef();
    private AlarmControl alarmControl = new AlarmControl();

    public ComponentRef getAlarmRef() {
        return alarmRef;
    }

    public AlarmUpdateDescriptor setAlarmRef(ComponentRef _x) {
        alarmRef = _x;
        return this;
    }

    public AlarmControl getAlarmControl() {
        return alarmControl;
    }

    public AlarmUpdateDescriptor setAlarmControl(AlarmControl _x) {
        alarmControl = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        alarmRef.xdrEncode(xdrs);
        alarmControl.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Each field is read only while the position is before the block end; a block holding only
        // alarmRef leaves alarmControl at its current value, and the closing skip passes over any
        // extra bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            alarmRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            alarmControl.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
