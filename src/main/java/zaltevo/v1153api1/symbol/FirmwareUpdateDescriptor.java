package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public FirmwareUpdateDescriptor() {
	}

	public FirmwareUpdateDescriptor( final FirmwareUpdateDescriptor source) {
		firmwareChunkImage = source.firmwareChunkImage;
		firmwareVersion = source.firmwareVersion;
		offset = source.offset;
		totalSize = source.totalSize;
		stagedDownload = source.stagedDownload;
		numberOfFiles = source.numberOfFiles;
		sizeOfStream = source.sizeOfStream;
	}

	/**
	 * Byte stream of the firmware file
	 */
	private byte[] firmwareChunkImage;

	/**
	 * Byte stream of the firmware file
	 */
	public byte[] getFirmwareChunkImage() {
		return firmwareChunkImage;
	}

	/**
	 * Byte stream of the firmware file
	 */
	public FirmwareUpdateDescriptor setFirmwareChunkImage(final byte[] firmwareChunkImage) {
		this.firmwareChunkImage = firmwareChunkImage;
		return this;
	}

	/**
	 * Version of the firmware
	 */
	private byte[] firmwareVersion;

	/**
	 * Version of the firmware
	 */
	public byte[] getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * Version of the firmware
	 */
	public FirmwareUpdateDescriptor setFirmwareVersion(final byte[] firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
		return this;
	}

	/**
	 * The offset of the packet
	 */
	private int offset;

	/**
	 * The offset of the packet
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * The offset of the packet
	 */
	public FirmwareUpdateDescriptor setOffset(final int offset) {
		this.offset = offset;
		return this;
	}

	/**
	 * The full size of the firmware to be downloaded
	 */
	private int totalSize;

	/**
	 * The full size of the firmware to be downloaded
	 */
	public int getTotalSize() {
		return totalSize;
	}

	/**
	 * The full size of the firmware to be downloaded
	 */
	public FirmwareUpdateDescriptor setTotalSize(final int totalSize) {
		this.totalSize = totalSize;
		return this;
	}

	/**
	 * True if staged download desired
	 */
	private boolean stagedDownload;

	/**
	 * True if staged download desired
	 */
	public boolean getStagedDownload() {
		return stagedDownload;
	}

	/**
	 * True if staged download desired
	 */
	public FirmwareUpdateDescriptor setStagedDownload(final boolean stagedDownload) {
		this.stagedDownload = stagedDownload;
		return this;
	}

	/**
	 * At the time of successful firmware download, number of files to be expanded
	 */
	private int numberOfFiles;

	/**
	 * At the time of successful firmware download, number of files to be expanded
	 */
	public int getNumberOfFiles() {
		return numberOfFiles;
	}

	/**
	 * At the time of successful firmware download, number of files to be expanded
	 */
	public FirmwareUpdateDescriptor setNumberOfFiles(final int numberOfFiles) {
		this.numberOfFiles = numberOfFiles;
		return this;
	}

	/**
	 * At the time of successful firmware download, size of the files stream
	 */
	private int sizeOfStream;

	/**
	 * At the time of successful firmware download, size of the files stream
	 */
	public int getSizeOfStream() {
		return sizeOfStream;
	}

	/**
	 * At the time of successful firmware download, size of the files stream
	 */
	public FirmwareUpdateDescriptor setSizeOfStream(final int sizeOfStream) {
		this.sizeOfStream = sizeOfStream;
		return this;
	}

	public void xdrEncode(final XDROutputStream os) throws RPCError {
		final int startPosition = os.prepareLength();
		os.putVariableOpaque(firmwareChunkImage, 0x8000);
		os.putVariableOpaque(firmwareVersion);
		os.putInt(offset);
		os.putInt(totalSize);
		os.putBoolean(stagedDownload);
		os.putInt(numberOfFiles);
		os.putInt(sizeOfStream);
		os.setLength(startPosition);
	}

	public void xdrDecode(final XDRInputStream is) throws RPCError {

		final int endPosition = is.getInt()+is.getPosition();
		if ( is.getPosition() < endPosition )
			firmwareChunkImage = is.getVariableOpaque(0x8000);
		if ( is.getPosition() < endPosition )
			firmwareVersion = is.getVariableOpaque();
		if ( is.getPosition() < endPosition )
			offset = is.getInt();
		if ( is.getPosition() < endPosition )
			totalSize = is.getInt();
		if ( is.getPosition() < endPosition )
			stagedDownload = is.getBoolean();
		if ( is.getPosition() < endPosition )
			numberOfFiles = is.getInt();
		if ( is.getPosition() < endPosition )
			sizeOfStream = is.getInt();
		is.skip(endPosition-is.getPosition());
	}

}
