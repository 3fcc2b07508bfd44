/*
 * Holds one int code naming a kind of import dependency, with the constants 1 to 11 naming the
 * known kinds, and moves that code to and from an XDR stream as a single integer. The copy
 * constructor copies only that int, and the setter and decoder store any int without checking it
 * against the constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Specifies the types of dependencies associated with an import.
 */
public class ImportDependencyType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ImportDependencyType() {
	}

	public ImportDependencyType(final ImportDependencyType original) {
		value = original.value;
	}

	public ImportDependencyType(final int initialValue) {
		value = initialValue;
	}

	// Snapshot images
	public static final int IMPORT_DEPENDENCY_SNAPSHOT = 1;

	// Volume copies
	public static final int IMPORT_DEPENDENCY_VOLUME_COPY = 2;

	// Metadata
	public static final int IMPORT_DEPENDENCY_METADATA = 3;

	// Mirror pairs
	public static final int IMPORT_DEPENDENCY_MIRROR_PAIR = 4;

	// Host mapping
	public static final int IMPORT_DEPENDENCY_HOST_MAPPING = 5;

	// Persistent reservation
	public static final int IMPORT_DEPENDENCY_PERSISTENT_RESERVATION = 6;

	// RAID 6 support
	public static final int IMPORT_DEPENDENCY_RAID6_SUPPORT = 7;

	// Async Mirror Group Member
	public static final int IMPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER = 8;

	// Concat member
	public static final int IMPORT_DEPENDENCY_CONCAT_MEMBER = 9;

	// Pit Group
	public static final int IMPORT_DEPENDENCY_PIT_GROUP = 10;

	// Pit View
	public static final int IMPORT_DEPENDENCY_PIT_VIEW = 11;

	/**
	 * Any int may be held here, including values outside 1 to 11, since neither setValue nor
	 * xdrDecode range-checks it.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(final int newValue) {
		value = newValue;
	}

	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		// An XDR integer is four bytes, which is the per-element minimum that
		// ImportDependenciesReturned relies on when bounding its decoded count.
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// Overwrites the current value with whatever integer the stream yields.
		value = xdrs.getInt();
	}
}
