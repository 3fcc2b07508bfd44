/*
 * Pairs the drive being replaced with its replacement and encodes both DriveRef values, in that
 * order, inside one length-prefixed XDR structure. On decode each field is read only while bytes
 * remain before the structure's end, and trailing bytes are skipped so the stream lands just after
 * it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveReplacementDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveReplacementDescriptor()
	{

	}

	public DriveReplacementDescriptor(DriveReplacementDescriptor source)
	{
		// Copies references only, so the new descriptor and the source share the same two DriveRef
		// objects.
		this.driveToReplace = source.driveToReplace;
		this.replacementDrive = source.replacementDrive;
	}

	private DriveRef driveToReplace = new DriveRef();

	public DriveRef getDriveToReplace()
	{
		return driveToReplace;
	}

	public void setDriveToReplace(DriveRef driveToReplace)
	{
		this.driveToReplace = driveToReplace;
	}

	private DriveRef replacementDrive = new DriveRef();

	public DriveRef getReplacementDrive()
	{
		return replacementDrive;
	}

	public void setReplacementDrive(DriveRef replacementDrive)
	{
		this.replacementDrive = replacementDrive;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int _count = out.prepareLength();
		driveToReplace.xdrEncode(out);
		replacementDrive.xdrEncode(out);
		out.setLength(_count);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Decodes structure
		int _endPos = in.getInt() + in.getPosition();

		// Structure elements using ordinality
		if (in.getPosition() < _endPos) {
		driveToReplace.xdrDecode(in); 
		}
		// If the declared length ends after the first ref, replacementDrive keeps whatever it held
		// before decoding.
		if (in.getPosition() < _endPos) {
		replacementDrive.xdrDecode(in); 
		}

		/* Skip remaining bytes */
		in.skip(_endPos - in.getPosition());
	}

}
