/*
 * Wraps an array of volume performance snapshots and writes it as a length-prefixed XDR record: an
 * entry count, then each snapshot's own record in array order. Decoding reads the count and builds
 * new VolumePerformance objects one by one until either the count is reached or the record's end
 * offset is hit, then replaces the array with them. Any bytes left over are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for a list of volume performance data samples.
 * 
 * 
 */
public class VolumePerformanceList implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumePerformanceList() {
	}
	
	/**
	 * Shares the source's array, so a change to an element or slot made through either list is
	 * seen by both.
	 */
	public VolumePerformanceList(VolumePerformanceList copy) {
		volumePerf = copy.volumePerf;
	}
	
	private VolumePerformance[] volumePerf;

	public VolumePerformance[] getVolumePerf() {
		return this.volumePerf;
	}
	
	public void setVolumePerf(VolumePerformance[] inValue) {
		this.volumePerf = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		// A null array is sent as zero entries, and decoding that record yields an empty array,
		// not null.
		int arrayEntries = (this.volumePerf == null) ? 0 : this.volumePerf.length;
		xdrOutputStream.putInt(arrayEntries);
		for (int ii = 0; ii < arrayEntries; ++ii) {
			this.volumePerf[ii].xdrEncode(xdrOutputStream);
		}
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			int numEntries = xdrInputStream.getInt();
			// Each VolumePerformance record begins with its own four-byte length, so the bytes
			// left divided by four bound how many entries can fit. This bound only sets the
			// starting capacity; the loop itself still stops on the count or at the end offset.
			int maxEntries = Math.max(0, (fixupPos - xdrInputStream.getPosition()) / 4);
			List<VolumePerformance> entries = new ArrayList<VolumePerformance>(Math.max(0, Math.min(numEntries, maxEntries)));
			for (int ii = 0; ii < numEntries && xdrInputStream.getPosition() < fixupPos; ++ii) {
				VolumePerformance entry = new VolumePerformance();
				entry.xdrDecode(xdrInputStream);
				entries.add(entry);
			}
			this.volumePerf = entries.toArray(new VolumePerformance[entries.size()]);
		}
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
