/*
 * Carries the result of an RLS request: a return code, an overall time, and three lists of RLSData
 * entries for controllers, drives and ESMs. getReturnCode serves the ReturnCodeType interface.
 * xdrEncode writes the return code, the time, and then each list as a count followed by its
 * entries, all inside one length-delimited record. xdrDecode reads them in the same order,
 * checking the record's end before each part, and builds each entry as a new RLSData that decodes
 * its own nested record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RLSResults()
    {
    }

    /**
     * The copy shares the return code object and the three arrays with the original.
     */
    public  RLSResults(RLSResults original)
    {
        this.returnCode = original.returnCode;
        this.overallRLSTime = original.overallRLSTime;
        this.controllers = original.controllers;
        this.drives = original.drives;
        this.esms = original.esms;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public RLSResults setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
        return this;
    }

    private long overallRLSTime;

    public long getOverallRLSTime()
    {
        return overallRLSTime;
    }

    public RLSResults setOverallRLSTime(long _x)
    {
        this.overallRLSTime = _x;
        return this;
    }

    private RLSData[] controllers;

    public RLSData[] getControllers()
    {
        return controllers;
    }

    public RLSResults setControllers(RLSData[] _x)
    {
        this.controllers = _x;
        return this;
    }

    private RLSData[] drives;

    public RLSData[] getDrives()
    {
        return drives;
    }

    public RLSResults setDrives(RLSData[] _x)
    {
        this.drives = _x;
        return this;
    }

    private RLSData[] esms;

    public RLSData[] getEsms()
    {
        return esms;
    }

    public RLSResults setEsms(RLSData[] _x)
    {
        this.esms = _x;
        return this;
    }

    /**
     * For example, a count of 3 with 2 bytes left throws IllegalArgumentException before any array
     * is allocated, while a count of 0 gives an empty array.
     */
    private static int checkCount(int count, int remaining)
    {
        if(count < 0 || count > remaining)
            throw new IllegalArgumentException("Invalid element count: " + count);
        return count;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        xdrs.putLong(overallRLSTime);
        // A null list is written as count 0 and decodes back as an empty array, not null.
        int _cnt = controllers == null ? 0 : controllers.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i) {
            controllers[_i].xdrEncode(xdrs);
        }
        _cnt = drives == null ? 0 : drives.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i) {
            drives[_i].xdrEncode(xdrs);
        }
        _cnt = esms == null ? 0 : esms.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i) {
            esms[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // With a record length of zero every guard fails, so all fields keep their current values
        // and the skip moves nothing.
        if(xdrs.getPosition() < _last)
		returnCode.xdrDecode(xdrs);

        if(xdrs.getPosition() < _last)
		overallRLSTime = xdrs.getLong();

        if(xdrs.getPosition() < _last)
		{
            // The bytes left are measured after the count is read, so they cover only the entries
            // that follow.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            controllers = new RLSData[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                controllers[_i] = new RLSData();
                controllers[_i].xdrDecode(xdrs);
            }
		}

        if(xdrs.getPosition() < _last)
		{
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            drives = new RLSData[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                drives[_i] = new RLSData();
                drives[_i].xdrDecode(xdrs);
            }
		}

        // ESM entries use the same RLSData type as controller and drive entries.
        if(xdrs.getPosition() < _last)
		{
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            esms = new RLSData[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                esms[_i] = new RLSData();
                esms[_i].xdrDecode(xdrs);
            }
		}


        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
