/*
 * Carries a return code plus, when the code's value is 1, a list of per-controller IB statistics
 * records, all inside one length-prefixed XDR record. xdrEncode writes the return code and
 * switches on its value to decide whether to append a count and each IbStatisticalData record.
 * xdrDecode follows the same switch, so a change to one side needs the same change on the other.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

/**
 * IB statistics returned for the controllers on the storage array.
 */
public class IbStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbStatisticsReturned() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbStatisticsReturned(IbStatisticsReturned original) {
        returnCode = original.returnCode;
        // Shares the array with the original; the elements are not duplicated.
        ibStatistics = original.ibStatistics;
    }

    private ReturnCode returnCode = new ReturnCode();
    private IbStatisticalData[] ibStatistics;

/* (non-Javadoc)
* @see zaltevo.v1142api8.symbol.ReturnCodeType#getReturnCode()
*/
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }

    public IbStatisticalData[] getIbStatistics() {
        return ibStatistics;
    }

    public void setIbStatistics(IbStatisticalData[] _x) {
        this.ibStatistics = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                  {
                // Encoding a null array puts a count of zero on the wire, which decodes as an
                // empty array.
                final int _cnt = ibStatistics == null ? 0 : ibStatistics.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    ibStatistics[_i].xdrEncode(xdrs);
                }
                break;
            }
        }
        xdrs.setLength(_base);
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        // The return code is read without a remaining-length check, unlike the field-by-field
        // decoders, and its value drives the switch below.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                  {
                final int _cnt = xdrs.getInt();
                // The bound assumes each IbStatisticalData record takes at least its 4-byte length
                // word: 20 bytes remaining allows up to 5 entries, while 6 or a negative count
                // raises IllegalArgumentException.
                if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                    throw new IllegalArgumentException("Invalid element count: " + _cnt);
                }
                final List<IbStatisticalData> _items = new ArrayList<IbStatisticalData>(Math.min(_cnt, 64));
                for (int _i = 0; _i < _cnt; _i++) {
                    final IbStatisticalData _item = new IbStatisticalData();
                    _item.xdrDecode(xdrs);
                    _items.add(_item);
                }
                ibStatistics = _items.toArray(new IbStatisticalData[_items.size()]);
                break;
            }
        }
        // When the code is not 1, any bytes after the return code are skipped here and
        // ibStatistics is left unchanged.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
