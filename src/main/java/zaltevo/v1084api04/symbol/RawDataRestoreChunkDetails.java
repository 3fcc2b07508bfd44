package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Descriptor for a given chunk of data to be restored.
 */
public class RawDataRestoreChunkDetails  implements XDRType, SYMbolAPIConstants
{


	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates a new empty instance.
	 */
	public RawDataRestoreChunkDetails()
	{
	}
	
	/**
	 * Creates a new instance which is a copy of another instance.
	 */
	public RawDataRestoreChunkDetails(RawDataRestoreChunkDetails src)
	{
  		rawDataTransferType = src.rawDataTransferType;
  		dbmBlk = src.dbmBlk;
  		dbmRec = src.dbmRec;
	}
	
	// RawDataTransferType rawDataTransferType
	private RawDataTransferType rawDataTransferType = new RawDataTransferType();
	/**
	 * Return the value of rawDataTransferType
	 */
	public RawDataTransferType getRawDataTransferType()
	{
		return rawDataTransferType;
	}
	/**
	 * Set the value of RawDataTransferType
	 */
	public void setRawDataTransferType(RawDataTransferType rawDataTransferType)
	{
		this.rawDataTransferType = rawDataTransferType;
	}
	
	// DbmBlkRestoreChunkDetails dbmBlk
	private DbmBlkRestoreChunkDetails dbmBlk = new DbmBlkRestoreChunkDetails();
	/**
	 * Return the value of dbmBlk
	 */
	public DbmBlkRestoreChunkDetails getDbmBlk()
	{
		return dbmBlk;
	}
	/**
	 * Set the value of DbmBlk
	 */
	public void setDbmBlk(DbmBlkRestoreChunkDetails dbmBlk)
	{
		this.dbmBlk = dbmBlk;
	}
	
	// DbmRecRestoreChunkDetails dbmRec
	private DbmRecRestoreChunkDetails dbmRec = new DbmRecRestoreChunkDetails();
	/**
	 * Return the value of dbmRec
	 */
	public DbmRecRestoreChunkDetails getDbmRec()
	{
		return dbmRec;
	}
	/**
	 * Set the value of DbmRec
	 */
	public void setDbmRec(DbmRecRestoreChunkDetails dbmRec)
	{
		this.dbmRec = dbmRec;
	}
	
	// XDRType interface methods
	/**
	 * Encodes this structure to XDR stream.
	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
	*/
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int lengthMark = xdrs.prepareLength();
  		rawDataTransferType.xdrEncode(xdrs);
  		switch((int)rawDataTransferType.getValue()) {
  			case 2:
  				dbmBlk.xdrEncode(xdrs);
  				break;
  			case 3:
  				dbmRec.xdrEncode(xdrs);
  				break;
		}
		xdrs.setLength(lengthMark);
	}
	
	/**
	 * Decodes this structure from XDR stream.
	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
	*/
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int end = xdrs.getInt();
		end += xdrs.getPosition();
  		rawDataTransferType.xdrDecode(xdrs);
  		switch((int)rawDataTransferType.getValue()) {
  			case 2:
  				dbmBlk.xdrDecode(xdrs);
  				break;
  			case 3:
  				dbmRec.xdrDecode(xdrs);
  				break;
		}
		xdrs.skip(end - xdrs.getPosition());
	}
}
