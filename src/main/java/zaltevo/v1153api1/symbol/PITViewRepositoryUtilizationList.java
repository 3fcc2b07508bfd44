/*
 * Carries a variable-length array of repository utilization records inside a length frame.
 * Encoding writes a count and then each record in order. Decoding reads the count, rejects counts
 * that cannot fit in the remaining frame, and decodes each record into a new object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRepositoryUtilizationList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRepositoryUtilizationList() {
    }
    
    /**
     * Shares the array reference with the original; the elements are not copied.
     */
    public PITViewRepositoryUtilizationList(PITViewRepositoryUtilizationList original) {
        this.repositoryUtilization = original.repositoryUtilization;
    }
    
    // Properties
    
    private PITViewRepositoryUtilization[] repositoryUtilization;
    
    public PITViewRepositoryUtilization[] getRepositoryUtilization() {
        return this.repositoryUtilization;
    }
    
    public PITViewRepositoryUtilizationList setRepositoryUtilization(PITViewRepositoryUtilization[] _x) {
        this.repositoryUtilization = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength(), _cnt = 0;

        // A null array is written as count 0. Each element must be non-null, because each one is
        // encoded in turn.
        _cnt = this.repositoryUtilization == null ? 0 : this.repositoryUtilization.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            this.repositoryUtilization[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is where this record ends: the length prefix plus the position right after it.
        int _last = xdrs.getInt() + xdrs.getPosition(), _cnt = 0;

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            // No element can take less than one byte, so a count above the bytes left fails; with
            // 40 bytes left, a count of 41 is rejected before any array is allocated.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            // Each slot gets its own new object before decoding, since decode fills an existing
            // object rather than returning one.
            this.repositoryUtilization = new PITViewRepositoryUtilization[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.repositoryUtilization[_i] = new PITViewRepositoryUtilization();
                this.repositoryUtilization[_i].xdrDecode(xdrs);
            }
        }

        // Moves past any trailing bytes so the stream ends exactly at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
