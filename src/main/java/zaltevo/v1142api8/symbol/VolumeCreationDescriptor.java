/*
 * Holds the settings for one volume-creation request and converts them to and from an XDR stream.
 * Callers fill the fields through the setters. xdrEncode then writes them behind a length marker
 * in the order of the struct layout below. xdrDecode reads that length first and fills the fields
 * in the same order until the body runs out. Nested values are XDRType objects that encode
 * themselves, so both methods must keep the same field order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	//  struct VolumeCreationDescriptor {
	//    VolumeCandidate candidate;
	//    UserAssignedLabel label;
	//    ControllerRef controller;
	//    SYMint64 capacity;
	//    SYMint32 segmentSize;
	//    SYMint32 readAhead;
	//    bool writeZeros;
	//    bool noMapping;
	//    UserAssignedLabel volumeGroupLabel;
	//    ProtectionType PIType;
	//  };

	public VolumeCreationDescriptor() {
	}

	/**
	 * Shallow copy: the original's candidate, label, manager, volumeGroupLabel and protectionType
	 * objects are shared, not duplicated. A change made through either instance, including
	 * decoding into it, shows in both.
	 */
	public VolumeCreationDescriptor( VolumeCreationDescriptor original ) {
		candidate = original.candidate;
		label = original.label;
		manager = original.manager;
		capacity = original.capacity;
		segmentSize = original.segmentSize;
		readAhead = original.readAhead;
		writeZeros = original.writeZeros;
		noMapping = original.noMapping;
		volumeGroupLabel = original.volumeGroupLabel;
		protectionType = original.protectionType;
	}

	private VolumeCandidate candidate = new VolumeCandidate();
	public VolumeCandidate getCandidate()             { return candidate; }
	public void            setCandidate(VolumeCandidate _x)    { candidate = _x; }

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel()             { return label; }
	public void              setLabel(UserAssignedLabel _x)    { label = _x; }

	/**
	 * Written in the third slot, where the struct layout lists controller; on the wire only the
	 * position counts, not the name.
	 */
	private ControllerRef manager = new ControllerRef();
	private long          capacity;
	private int           segmentSize;
	private int           readAhead;
	private boolean       writeZeros;
	private boolean       noMapping;

	public ControllerRef getManager()                   { return manager; }
	public void          setManager(ControllerRef _x)   { manager = _x; }
	public long          getCapacity()                  { return capacity; }
	public void          setCapacity(long _x)           { capacity = _x; }
	public int           getSegmentSize()               { return segmentSize; }
	public void          setSegmentSize(int _x)         { segmentSize = _x; }
	public int           getReadAhead()                 { return readAhead; }
	public void          setReadAhead(int _x)           { readAhead = _x; }
	public boolean       getWriteZeros()                { return writeZeros; }
	public void          setWriteZeros(boolean _x)      { writeZeros = _x; }
	public boolean       getNoMapping()                 { return noMapping; }
	public void          setNoMapping(boolean _x)       { noMapping = _x; }

	private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();
	public UserAssignedLabel getVolumeGroupLabel()             { return volumeGroupLabel; }
	public void              setVolumeGroupLabel(UserAssignedLabel _x)    { volumeGroupLabel = _x; }

	/**
	 * Fills the last slot, the one the struct layout calls PIType.
	 */
	private ProtectionType protectionType = new ProtectionType();
	public ProtectionType getProtectionType()             { return protectionType; }
	public void               setProtectionType(ProtectionType _x)    { protectionType = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The value from prepareLength goes back to setLength after every field is written,
		// bracketing the body whose length xdrDecode reads as its first int. Any new field must be
		// written between those two calls.
		int _base = xdrs.prepareLength();
		candidate.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		manager.xdrEncode(xdrs);
		xdrs.putLong(capacity);
		xdrs.putInt(segmentSize);
		xdrs.putInt(readAhead);
		xdrs.putBoolean(writeZeros);
		xdrs.putBoolean(noMapping);
		volumeGroupLabel.xdrEncode(xdrs);
		protectionType.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so _last is measured from just after the length word:
		// reading 40 at position 0 leaves position 4 and gives _last 44.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each guard lets a body that ends early stop reading. Fields it lacks keep their current
		// values, which on a new object are the field initialisers.
		if (xdrs.getPosition() < _last) candidate.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) label.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) manager.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) capacity = xdrs.getLong();
		if (xdrs.getPosition() < _last) segmentSize = xdrs.getInt();
		if (xdrs.getPosition() < _last) readAhead = xdrs.getInt();
		if (xdrs.getPosition() < _last) writeZeros = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) noMapping = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) volumeGroupLabel.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) protectionType.xdrDecode(xdrs);
		// Skips any bytes past the known fields, so a longer body does not shift whatever is read
		// from the stream next.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
