/*
 * Holds an array of DriveRef values and carries it over XDR as a length-prefixed structure: a
 * count followed by each reference in order. Decoding trusts the byte length over the count,
 * stopping at the structure's end and skipping any bytes it did not read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of drive references
 */
public class DriveRefList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveRefList()
	{

	}

	public DriveRefList(DriveRefList source)
	{
		// Shares the source's array rather than copying it, so element changes show through both
		// lists.
		this.driveRef = source.driveRef;
	}

	private DriveRef[] driveRef;

	public DriveRef[] getDriveRef()
	{
		return driveRef;
	}

	public void setDriveRef(DriveRef[] driveRef)
	{
		this.driveRef = driveRef;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		// A null array is sent as an empty list with count 0.
		int _numDriveRef = driveRef == null ? 0 : driveRef.length;
		out.putInt(_numDriveRef);
		for (int _idx = 0; _idx < _numDriveRef; _idx++) {
			driveRef[_idx].xdrEncode(out); 
		}

		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		int _numDriveRef = in.getInt();
		List<DriveRef> _driveRefList = new ArrayList<DriveRef>();
		// Stops early once the structure's bytes run out, so a count of 5 with bytes for only 2
		// refs yields a two-element array.
		for (int _idx = 0; _idx < _numDriveRef && in.getPosition() < _endPos; _idx++) {
			DriveRef _ref = new DriveRef();
			_ref.xdrDecode(in);
			_driveRefList.add(_ref);
		}
		driveRef = _driveRefList.toArray(new DriveRef[_driveRefList.size()]);
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
