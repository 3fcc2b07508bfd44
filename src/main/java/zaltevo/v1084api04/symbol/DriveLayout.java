package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The physical layout of the drives
 */
public class DriveLayout implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveLayout()
	{

	}

	public DriveLayout(DriveLayout source)
	{
		this.driveOrientation = source.driveOrientation;
		this.numRows = source.numRows;
		this.numColumns = source.numColumns;
		this.primaryTraversal = source.primaryTraversal;
		this.secondaryTraversal = source.secondaryTraversal;
	}

	/**
	 * The orientation of the drives in the storage array
	 */
	private DriveOrientation driveOrientation = new DriveOrientation();

	public DriveOrientation getDriveOrientation()
	{
		return driveOrientation;
	}

	public void setDriveOrientation(DriveOrientation driveOrientation)
	{
		this.driveOrientation = driveOrientation;
	}

	/**
	 * Number of drive rows/drawers in the storage array
	 */
	private int numRows;

	public int getNumRows()
	{
		return numRows;
	}

	public void setNumRows(int numRows)
	{
		this.numRows = numRows;
	}

	/**
	 * Number of drive columns in the storage array
	 */
	private int numColumns;

	public int getNumColumns()
	{
		return numColumns;
	}

	public void setNumColumns(int numColumns)
	{
		this.numColumns = numColumns;
	}

	/**
	 * Direction used when representing drives in the storage array
	 */
	private Traversal primaryTraversal = new Traversal();

	public Traversal getPrimaryTraversal()
	{
		return primaryTraversal;
	}

	public void setPrimaryTraversal(Traversal primaryTraversal)
	{
		this.primaryTraversal = primaryTraversal;
	}

	/**
	 * Direction that rows/drawers are stacked
	 */
	private Traversal secondaryTraversal = new Traversal();

	public Traversal getSecondaryTraversal()
	{
		return secondaryTraversal;
	}

	public void setSecondaryTraversal(Traversal secondaryTraversal)
	{
		this.secondaryTraversal = secondaryTraversal;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		driveOrientation.xdrEncode(out);
		out.putInt(numRows);
		out.putInt(numColumns);
		primaryTraversal.xdrEncode(out);
		secondaryTraversal.xdrEncode(out);
		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		driveOrientation.xdrDecode(in); 
		}
		if (in.getPosition() < _endPos) {
		numRows = in.getInt();
		}
		if (in.getPosition() < _endPos) {
		numColumns = in.getInt();
		}
		if (in.getPosition() < _endPos) {
		primaryTraversal.xdrDecode(in); 
		}
		if (in.getPosition() < _endPos) {
		secondaryTraversal.xdrDecode(in); 
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
