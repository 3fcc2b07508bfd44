/*
 * Holds a list of MgmtClientRecord values and converts it to and from an XDR stream as a
 * length-prefixed, counted list. xdrEncode writes the element count and then each record in order,
 * between prepareLength and setLength. xdrDecode reads that leading length word, then the count,
 * and rebuilds the array without reading past the recorded end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class MgmtClientRecordWriteDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    private MgmtClientRecord[] records;
    
    public MgmtClientRecordWriteDescriptor() {
    }

    /**
     * Shallow copy: both descriptors share the same array object, so changing an element through
     * one is seen through the other.
     */
    public MgmtClientRecordWriteDescriptor(MgmtClientRecordWriteDescriptor org) {
        this.records = org.records;
    }

    public MgmtClientRecord[] getRecords() {
        return records;
    }

    public MgmtClientRecordWriteDescriptor setRecords(MgmtClientRecord[] _x) {
        records = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is written as a count of 0, so the receiving side decodes an empty array
        // rather than null.
        int _cnt = (records == null) ? 0 : records.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            records[_i].xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        // _last is the absolute stream position where this list ends, the length word plus the
        // position just after it.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Caps the preallocation at a quarter of the remaining bytes, so a count of 1,000,000
            // with 40 bytes left reserves room for only 10, and a negative count gives 0.
            int _cap = Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4));
            List<MgmtClientRecord> _list = new ArrayList<MgmtClientRecord>(_cap);
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                MgmtClientRecord _rec = new MgmtClientRecord();
                _rec.xdrDecode(xdrs);
                _list.add(_rec);
            }
            records = _list.toArray(new MgmtClientRecord[_list.size()]);
        }
        // If the length word was zero, records keeps its earlier value. Otherwise any bytes left
        // between the last record read and _last are skipped.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
