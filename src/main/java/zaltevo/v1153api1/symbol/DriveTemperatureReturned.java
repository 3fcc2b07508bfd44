/*
 * Holds the result of a drive-temperature read as XDR data. The result is a return code, followed
 * by an array of per-drive temperature records that is present only when that code's value is 1.
 * The encoded body is preceded by a byte count, which xdrDecode uses to find where the body ends.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure reports the result of reading the drive temperatures.
 */
public class DriveTemperatureReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DriveTemperatureReturned() {}

    /**
     * Assigns references only, so the copy shares its ReturnCode object and its temperature array
     * with the original.
     */
    public DriveTemperatureReturned(
        DriveTemperatureReturned original)
    {
        returnCode = original.returnCode;
        driveTempData = original.driveTempData;
    }

    /**
     * @xdrdefault new ReturnCode()
     */
    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() { return returnCode; }
    public DriveTemperatureReturned setReturnCode(ReturnCode _x) { returnCode = _x; return this; }

    /**
     * Array of temperature data for the tray's drives.
     */
    private DriveTemperatureData[] driveTempData;

    public DriveTemperatureData[] getDriveTempData() { return driveTempData; }
    public DriveTemperatureReturned setDriveTempData(DriveTemperatureData[] _x) { driveTempData = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // xdrDecode reads a leading int as the number of bytes that follow, so the body is written
        // between prepareLength and setLength.
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // the temperature data is only carried for return code 1
        switch (returnCode.getValue()) {
        case 1:
            {
                // A null array is sent as count 0, so the receiving side decodes an empty array,
                // not null.
                int _cnt = driveTempData == null ? 0 : driveTempData.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    driveTempData[_i].xdrEncode(xdrs);
                }
            }
            break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Adds the leading byte count to the current position to get the body's end offset; for
        // example, count 24 with the position then at 100 gives 124.
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // For any value other than 1, nothing more is read, and driveTempData keeps whatever it
        // held before this call.
        switch (returnCode.getValue()) {
        case 1:
            {
                int _cnt = xdrs.getInt();
                driveTempData = new DriveTemperatureData[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    driveTempData[_i] = new DriveTemperatureData();
                    driveTempData[_i].xdrDecode(xdrs);
                }
            }
            break;
        }
        // Skips any unread bytes up to the end offset, so the stream lands on the next item even
        // if the body is longer than this class reads.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
