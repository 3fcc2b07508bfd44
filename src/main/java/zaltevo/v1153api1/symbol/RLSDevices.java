/*
 * Groups three lists of device references (controllers, drives and ESMs) and moves them through
 * the XDR stream as one length-delimited record. Each list is written as a count followed by its
 * elements, in the order controllers, drives, ESMs. Decoding reads the lists in that order,
 * allocating a new array and a new element object for each entry. A list that lies past the
 * record's end is left as it was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSDevices implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RLSDevices()
    {
    }

    /**
     * The copy shares the three arrays with the original, so a change to an element through one is
     * seen through the other.
     */
    public  RLSDevices(RLSDevices original)
    {
        this.controllers = original.controllers;
        this.drives = original.drives;
        this.esms = original.esms;
    }

    private ControllerRef[] controllers;

    public ControllerRef[] getControllers()
    {
        return controllers;
    }

    public RLSDevices setControllers(ControllerRef[] _x)
    {
        this.controllers = _x;
        return this;
    }

    private DriveRef[] drives;

    public DriveRef[] getDrives()
    {
        return drives;
    }

    public RLSDevices setDrives(DriveRef[] _x)
    {
        this.drives = _x;
        return this;
    }

    private ComponentRef[] esms;

    public ComponentRef[] getEsms()
    {
        return esms;
    }

    public RLSDevices setEsms(ComponentRef[] _x)
    {
        this.esms = _x;
        return this;
    }

    /**
     * Rejects a count below zero or larger than the bytes left in the record, so an array is never
     * sized beyond what the record could hold; for example, a count of 50 with 12 bytes left
     * throws IllegalArgumentException.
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
        // A null array is written as count 0, so after a round trip it decodes as an empty array
        // rather than null.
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
        if(xdrs.getPosition() < _last)
		{
            // The bytes left are measured after the count itself has been read, so they cover only
            // the elements.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            controllers = new ControllerRef[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                controllers[_i] = new ControllerRef();
                controllers[_i].xdrDecode(xdrs);
            }
		}

        if(xdrs.getPosition() < _last)
		{
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            drives = new DriveRef[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                drives[_i] = new DriveRef();
                drives[_i].xdrDecode(xdrs);
            }
		}

        if(xdrs.getPosition() < _last)
		{
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            esms = new ComponentRef[_cnt];
            for(int _i = 0;_i < _cnt; ++_i) {
                esms[_i] = new ComponentRef();
                esms[_i].xdrDecode(xdrs);
            }
		}


        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
