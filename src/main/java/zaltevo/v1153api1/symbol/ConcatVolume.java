/*
 * Describes a concatenated volume and carries it as a length-prefixed XDR record. The record holds
 * its reference, status, member count, total capacity, media-scan settings, handle and permitted
 * operations. Fields are encoded in declaration order and decoded in the same order, each read
 * only while the record still has bytes left, so a record that stops early fills just its leading
 * fields. The copy constructor shares nested objects, so decoding into one instance changes the
 * ref, status, scan-parameter and permission objects seen by the other.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolume implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ConcatVolume() {
	}

	public ConcatVolume(ConcatVolume original) {
		this.concatVolRef = original.concatVolRef;
		this.status = original.status;
		this.memberCount = original.memberCount;
		this.aggregateCapacity = original.aggregateCapacity;
		this.mediaScanParams = original.mediaScanParams;
		this.volumeHandle = original.volumeHandle;
		this.allowedOperations = original.allowedOperations;
	}

	/**
	 * Opaque reference to the ConcatVolume
	 */
	private ConcatVolumeRef concatVolRef = new ConcatVolumeRef();

	public ConcatVolumeRef getConcatVolRef() {
		return this.concatVolRef;
	}

	public ConcatVolume setConcatVolRef(ConcatVolumeRef _x) {
		this.concatVolRef = _x;
		return this;
	}

	/**
	 * Status flags for the ConcatVolume
	 */
	private ConcatVolumeStatus status = new ConcatVolumeStatus();

	public ConcatVolumeStatus getStatus() {
		return this.status;
	}

	public ConcatVolume setStatus(ConcatVolumeStatus _x) {
		this.status = _x;
		return this;
	}

	/**
	 * Number of Concat Volume member references
	 */
	private int memberCount;

	public int getMemberCount() {
		return this.memberCount;
	}

	public ConcatVolume setMemberCount(int _x) {
		this.memberCount = _x;
		return this;
	}

	/**
	 * Accumulated capacity of the member volumes
	 */
	private long aggregateCapacity;

	public long getAggregateCapacity() {
		return this.aggregateCapacity;
	}

	public ConcatVolume setAggregateCapacity(long _x) {
		this.aggregateCapacity = _x;
		return this;
	}

	/**
	 * Volume media scan control parameters
	 */
	private VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

	public VolumeMediaScanParams getMediaScanParams() {
		return this.mediaScanParams;
	}

	public ConcatVolume setMediaScanParams(VolumeMediaScanParams _x) {
		this.mediaScanParams = _x;
		return this;
	}

	/**
	 * Assigned volume handle
	 */
	private int volumeHandle;

	public int getVolumeHandle() {
		return this.volumeHandle;
	}

	public ConcatVolume setVolumeHandle(int _x) {
		this.volumeHandle = _x;
		return this;
	}

	/**
	 * Operations allowed on the ConcatVolume
	 */
	private VolumePerms allowedOperations = new VolumePerms();

	public VolumePerms getAllowedOperations() {
		return this.allowedOperations;
	}

	public ConcatVolume setAllowedOperations(VolumePerms _x) {
		this.allowedOperations = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		int _base = xdrs.prepareLength();
		concatVolRef.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		xdrs.putInt(this.memberCount);
		// Capacity is sent as a 64-bit long, while memberCount and volumeHandle are 32-bit ints;
		// xdrDecode must read it with getLong at the same point to stay aligned.
		xdrs.putLong(this.aggregateCapacity);
		mediaScanParams.xdrEncode(xdrs);
		xdrs.putInt(this.volumeHandle);
		allowedOperations.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		// For example, if the ref and status consume the whole body, memberCount and every later
		// field keep their prior values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			concatVolRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			status.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			this.memberCount = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			this.aggregateCapacity = xdrs.getLong();
		}
		if (xdrs.getPosition() < _last) {
			mediaScanParams.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			this.volumeHandle = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			allowedOperations.xdrDecode(xdrs);
		}
		// Moves past any fields placed after allowedOperations so the stream ends exactly at
		// _last.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
