/*
 * Bundles one controller's statistics: a controller reference, time data, interface statistics,
 * and two variable-length lists of target and initiator statistics. xdrEncode writes these in that
 * order as a single length-framed body, each list as a count followed by its elements. xdrDecode
 * reads them back in the same order and checks the bytes left before each field. A body that stops
 * early leaves the remaining fields as they were. Bytes past the known fields are skipped, so the
 * stream ends at the body's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiStatisticalData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiStatisticalData()
    {
    }

    /**
     * Shallow copy: the three nested objects and both arrays are shared with the original.
     */
    public IscsiStatisticalData(IscsiStatisticalData original)
    {
        controller = original.controller;
        timeData = original.timeData;
        iscsiInterfaceStatistics = original.iscsiInterfaceStatistics;
        iscsiTargetStatistics = original.iscsiTargetStatistics;
        iscsiInitiatorStatistics = original.iscsiInitiatorStatistics;
    }
    
    /**
     * The three single-valued fields start as fresh instances so that encode and decode need no
     * null checks; setting one to null makes xdrEncode throw.
     */
    private ControllerRef controller = new ControllerRef();
    
    public ControllerRef getController()
    {
        return controller;
    }
    
    public IscsiStatisticalData setController(ControllerRef _x)
    {
        controller = _x;
        return this;
    }
    
    private StatisticalTimeData timeData = new StatisticalTimeData();
    
    public StatisticalTimeData getTimeData()
    {
        return timeData;
    }
    
    public IscsiStatisticalData setTimeData(StatisticalTimeData _x)
    {
        timeData = _x;
        return this;
    }
    
    private IscsiInterfaceStatistics iscsiInterfaceStatistics = new IscsiInterfaceStatistics();
    
    public IscsiInterfaceStatistics getIscsiInterfaceStatistics()
    {
        return iscsiInterfaceStatistics;
    }
    
    public IscsiStatisticalData setIscsiInterfaceStatistics(IscsiInterfaceStatistics _x)
    {
        iscsiInterfaceStatistics = _x;
        return this;
    }
    
    /**
     * Both arrays stay null until set or decoded; xdrEncode sends a null array as count 0.
     */
    private IscsiTargetStatistics iscsiTargetStatistics[];
    
    public IscsiTargetStatistics[] getIscsiTargetStatistics()
    {
        return iscsiTargetStatistics;
    }
    
    public IscsiStatisticalData setIscsiTargetStatistics(IscsiTargetStatistics[] _x)
    {
        iscsiTargetStatistics = _x;
        return this;
    }
    
    private IscsiInitiatorStatistics iscsiInitiatorStatistics[];
    
    public IscsiInitiatorStatistics[] getIscsiInitiatorStatistics()
    {
        return iscsiInitiatorStatistics;
    }
    
    public IscsiStatisticalData setIscsiInitiatorStatistics(IscsiInitiatorStatistics[] _x)
    {
        iscsiInitiatorStatistics = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        controller.xdrEncode(xdrs);
        timeData.xdrEncode(xdrs);
        iscsiInterfaceStatistics.xdrEncode(xdrs);
        // _cnt is reused for the two lists, so it is reassigned before each loop because the lists
        // have independent lengths.
        int _cnt;
        _cnt = iscsiTargetStatistics == null ? 0 : iscsiTargetStatistics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            iscsiTargetStatistics[_i].xdrEncode(xdrs);
        // The initiator count is written only after every target element, which is where the
        // decoder's second count read expects it.
        _cnt = iscsiInitiatorStatistics == null ? 0 : iscsiInitiatorStatistics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            iscsiInitiatorStatistics[_i].xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // If the length int at position 4 reads 200, getPosition then returns 8 and _last is 208.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            controller.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            timeData.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            iscsiInterfaceStatistics.xdrDecode(xdrs);
        }            
        // If the body ends after the interface statistics, both arrays keep their current values,
        // which are null on a fresh object.
        if (xdrs.getPosition() < _last)
        {
            int _cnt;
            _cnt = xdrs.getInt();
            // The bound uses the bytes left after the count is read: with _last 208 and the
            // position at 150, any count above 58 is rejected.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            iscsiTargetStatistics = new IscsiTargetStatistics[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                iscsiTargetStatistics[_i] = new IscsiTargetStatistics();
                iscsiTargetStatistics[_i].xdrDecode(xdrs);
            }
        }            
        // This is checked separately from the target list, so a body can carry the target list and
        // stop before the initiator count.
        if (xdrs.getPosition() < _last)
        {
            int _cnt;
            _cnt = xdrs.getInt();
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            iscsiInitiatorStatistics = new IscsiInitiatorStatistics[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                iscsiInitiatorStatistics[_i] = new IscsiInitiatorStatistics();
                iscsiInitiatorStatistics[_i].xdrDecode(xdrs);
            }
        }
        
        // Skips any remaining body bytes so the next read starts at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
