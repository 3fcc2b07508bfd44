package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Describes the candidate firmware update.
 */
public class FirmwareUpdateDescriptor
	implements XDRType, SYMbolAPIConstants {
	/*
	 * Generated version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private byte[] firmwareChunkImage;

	/**
	 * @return a chunk of the image.
	 */
	public byte[] getFirmwareChunkImage()
		{
		return firmwareChunkImage;
		}

	/**
	 * @param _x - a chunk of the image.
	 */	
	public void setFirmwareChunkImage(byte[] _x)
		{
		firmwareChunkImage = _x;
		}

	private byte[] firmwareVersion;

	/**
	 * @return the firmware version string.
	 */
	public byte[] getFirmwareVersion()
		{
		return firmwareVersion;
		}

	/**
	 * @param _x - the firmware version string.
	 */	
	public void setFirmwareVersion(byte[] _x)
		{
		firmwareVersion = _x;
		}

	private int offset;

	/**
	 * @return The offset to this chunk in the current stream.
	 */
	public int getOffset()
		{
		return offset;
		}

	/**
	 * @param _x - The offset to this chunk in the current stream.
	 */	
	public void setOffset(int _x)
		{
		offset = _x;
		}

	private int totalSize;

	/**
	 * @return The expected size of the current stream.
	 */
	public int getTotalSize()
		{
		return totalSize;
		}

	/**
	 * @param _x - The expected size of the current stream.
	 */	
	public void setTotalSize(int _x)
		{
		totalSize = _x;
		}

	private boolean stagedDownload;

	/**
	 * @return If true, the firmware bundle will be downloaded to
	 * staging areas on both controllers and will not automatically be
	 * activated.
	 */
	public boolean getStagedDownload()
		{
		return stagedDownload;
		}

	/**
	 * @param _x - If true, the firmware bundle will be downloaded to
	 * staging areas on both controllers and will not automatically be
	 * activated.
	 */	
	public void setStagedDownload(boolean _x)
		{
		stagedDownload = _x;
		}

	private int numberOfFiles;

	/**
	 * @return Number of files expected in the bundle.
	 */
	public int getNumberOfFiles()
		{
		return numberOfFiles;
		}

	/**
	 * @param _x - Number of files expected in the bundle.
	 */	
	public void setNumberOfFiles(int _x)
		{
		numberOfFiles = _x;
		}

	private int sizeOfStream;

	/**
	 * @return The full size of the incoming stream, which is a
	 * contatenation of a zip archive with the images inside.
	 */
	public int getSizeOfStream()
		{
		return sizeOfStream;
		}

	/**
	 * @param _x - The full size of the incoming stream, which is a
	 * contatenation of a zip archive with the images inside.
	 */	
	public void setSizeOfStream(int _x)
		{
		sizeOfStream = _x;
		}

	public FirmwareUpdateDescriptor()  {
		}

	public FirmwareUpdateDescriptor(FirmwareUpdateDescriptor original)  {
		firmwareChunkImage = original.firmwareChunkImage;
		firmwareVersion = original.firmwareVersion;
		offset = original.offset;
		totalSize = original.totalSize;
		stagedDownload = original.stagedDownload;
		numberOfFiles = original.numberOfFiles;
		sizeOfStream = original.sizeOfStream;
		}
	
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
		{
		int _base = xdrs.prepareLength();
		xdrs.putVariableOpaque(firmwareChunkImage, 32 * 1024);
		xdrs.putVariableOpaque(firmwareVersion);
		xdrs.putInt(offset);
		xdrs.putInt(totalSize);
		xdrs.putBoolean(stagedDownload);
		xdrs.putInt(numberOfFiles);
		xdrs.putInt(sizeOfStream);
		xdrs.setLength(_base);
		}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	 {
			firmwareChunkImage = xdrs.getVariableOpaque(32 * 1024);
			}

		if (xdrs.getPosition() < _last)	 {
			firmwareVersion = xdrs.getVariableOpaque();
			}

		if (xdrs.getPosition() < _last)	 {
			offset = xdrs.getInt();
			}

		if (xdrs.getPosition() < _last)	 {
			totalSize = xdrs.getInt();
			}

		if (xdrs.getPosition() < _last)	 {
			stagedDownload = xdrs.getBoolean();
			}

		if (xdrs.getPosition() < _last)	 {
			numberOfFiles = xdrs.getInt();
			}

		if (xdrs.getPosition() < _last)	 {
			sizeOfStream = xdrs.getInt();
			}
		xdrs.skip(_last - xdrs.getPosition());
		}
}
