/*
 * Encodes a drive type together with the address data that matches it, as a length-framed XDR
 * union. driveType is written or read first, and its value selects the arm: a counted
 * FibreDriveAddress array for FIBRE, one SasDriveAddress for SAS, one SCSIDriveAddress for SCSI.
 * UNKNOWN, SATA and any other value carry only the type. Fields of unselected arms are neither
 * written nor changed on decode, so they keep their earlier contents.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveTypeData implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public DriveTypeData()
	{
	}

	/**
	 * Shares the source's driveType, fibre array and address objects rather than copying them.
	 */
	public DriveTypeData(final DriveTypeData o)
	{
		this.driveType = o.driveType;
		this.fibre = o.fibre;
		this.sas = o.sas;
		this.scsi = o.scsi;
	}

	private DriveType			driveType				= new DriveType();

	public DriveType getDriveType()
	{
		return driveType;
	}

	public void setDriveType(final DriveType driveType)
	{
		this.driveType = driveType;
	}

	/**
	 * Starts null, unlike sas and scsi, and only the FIBRE arm fills it.
	 */
	private FibreDriveAddress[]	fibre;

	public FibreDriveAddress[] getFibre()
	{
		return fibre;
	}

	public void setFibre(final FibreDriveAddress[] fibre)
	{
		this.fibre = fibre;
	}

	private SasDriveAddress		sas						= new SasDriveAddress();

	public SasDriveAddress getSas()
	{
		return sas;
	}

	public void setSas(final SasDriveAddress sas)
	{
		this.sas = sas;
	}

	private SCSIDriveAddress	scsi					= new SCSIDriveAddress();

	public SCSIDriveAddress getScsi()
	{
		return scsi;
	}

	public void setScsi(final SCSIDriveAddress scsi)
	{
		this.scsi = scsi;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		driveType.xdrEncode(_out);
		switch (driveType.getValue()) {
			case DriveType.DRIVE_TYPE_FIBRE: {
				// A null fibre array is written as a count of 0 and decodes as an empty array.
				int len$fibre = (fibre == null) ? 0 : fibre.length;
				_out.putInt(len$fibre);
				for (int i$0 = 0; i$0 < len$fibre; i$0++) {
					fibre[i$0].xdrEncode(_out);
				}
				break;
			}
			case DriveType.DRIVE_TYPE_SAS: {
				sas.xdrEncode(_out);
				break;
			}
			case DriveType.DRIVE_TYPE_SCSI: {
				scsi.xdrEncode(_out);
				break;
			}
		}
		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		driveType.xdrDecode(_in);
		switch (driveType.getValue()) {
			case DriveType.DRIVE_TYPE_FIBRE: {
				int len$fibre = _in.getInt();
				// Bounds the element count by the bytes remaining before _max; a negative or
				// larger count throws IllegalArgumentException.
				if (len$fibre < 0 || len$fibre > _max - _in.getPosition()) {
					throw new IllegalArgumentException("Invalid fibre length: " + len$fibre);
				}
				java.util.List<FibreDriveAddress> list$fibre = new java.util.ArrayList<FibreDriveAddress>();
				for (int i$0 = 0; i$0 < len$fibre; i$0++) {
					FibreDriveAddress e$0 = new FibreDriveAddress();
					e$0.xdrDecode(_in);
					list$fibre.add(e$0);
				}
				fibre = list$fibre.toArray(new FibreDriveAddress[list$fibre.size()]);
				break;
			}
			case DriveType.DRIVE_TYPE_SAS: {
				sas.xdrDecode(_in);
				break;
			}
			case DriveType.DRIVE_TYPE_SCSI: {
				scsi.xdrDecode(_in);
				break;
			}
		}
		// Passes over any bytes left in the frame, including whatever follows a type value that
		// has no case here.
		_in.skip(_max - _in.getPosition());
	}
}
