/*
 * Holds an array of repository utilization entries and moves it to and from XDR as a
 * length-prefixed block containing an entry count followed by each entry's own encoding. Decoding
 * bounds its work by the block length rather than trusting the count, and it always ends by
 * skipping to the block end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/** 
 * List of Mirror Repository Utilization Structures. 
 *
 *
 */

public class AsyncMirrorRepositoryUtilizationList implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the AsyncMirrorRepositoryUtilizationList object.
	 */
	public AsyncMirrorRepositoryUtilizationList() {
	}
	
    public AsyncMirrorRepositoryUtilizationList(AsyncMirrorRepositoryUtilizationList original) {
        // Assigns the same array reference, so the copy and the original share both the array and
        // its entries.
        this.repositoryUtilization = original.repositoryUtilization;
    }
    
    /**
     * Null until it is set or decoded. Encoding treats null as an empty list.
     */
    private AsyncMirrorRepositoryUtilization[] repositoryUtilization;
	
	/**
     * Member variable repositoryUtilization accessor method.
     * 
     * @return repositoryUtilization
     */
    public AsyncMirrorRepositoryUtilization[] getRepositoryUtilization() {
     return repositoryUtilization;
    }
    
    /**
     * repositoryUtilization member variable setter.
     * 
     * @param _x repositoryUtilization to set
     * @return AsyncMirrorRepositoryUtilizationList
     */
    public AsyncMirrorRepositoryUtilizationList setRepositoryUtilization(AsyncMirrorRepositoryUtilization[] _x) {
     repositoryUtilization = _x;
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
        // A null array encodes as count zero and decodes back as a zero-length array, not null.
        int _cnt = (repositoryUtilization == null? 0:repositoryUtilization.length);
        xdrs.putInt(_cnt);
        for(int _i = 0;_i<_cnt;_i++) {
            repositoryUtilization[_i].xdrEncode(xdrs);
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
        if (xdrs.getPosition() < _last) {
            	int _cnt = xdrs.getInt();
            // Each entry's decode reads at least one four-byte int, so this bounds the initial
            // capacity. For example, with 40 bytes left and a count of 1000000, the capacity is
            // 10. Math.max guards against a negative count.
            int _max = (_last - xdrs.getPosition()) / 4;
            List<AsyncMirrorRepositoryUtilization> _list =
                new ArrayList<AsyncMirrorRepositoryUtilization>(Math.max(0, Math.min(_cnt, _max)));
            // Also stops at the block end, so a count larger than the data does not read past this
            // block.
            for(int _i = 0;_i<_cnt && xdrs.getPosition() < _last;_i++) {
                AsyncMirrorRepositoryUtilization _item = new AsyncMirrorRepositoryUtilization();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            repositoryUtilization = _list.toArray(new AsyncMirrorRepositoryUtilization[_list.size()]);
        }
        // Consumes any trailing bytes this decoder did not read, leaving the stream just after the
        // block.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
