package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
// Controller firmware update stream descriptor, describes the current FW update
// request in the case where the firmware image is sent in multiple chunks.
// This structure is included in each update request with updated values for
// each new chunk of firmware data.
//
public class FirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	//
	// byte array holding a new fw image chunk (at most 32768 bytes on the wire)
	//
	private byte[] firmwareChunkImage;
	
	//
	// byte array holding an optional firmware version string
	//
	private byte[] firmwareVersion;
	
	//
	// offset in bytes from the beginning of the firmware image being downloaded
	//
	private int offset;
	
	//
	// size in bytes of the original firmware image
	//
	private int totalSize;
	
	//
	// true if the array represents a staged download
	//
	private boolean stagedDownload;
	
	//
	// supplies the number of files in the fw image
	//
	private int numberOfFiles;
	
	//
	// supplies the size of the stream
	//
	private int sizeOfStream;
	
	public FirmwareUpdateDescriptor() {
		super();
	}
	
	//
	// copy constructor
	//
	public FirmwareUpdateDescriptor( FirmwareUpdateDescriptor other ) {
		super();
		this.firmwareChunkImage = other.firmwareChunkImage;
		this.firmwareVersion    = other.firmwareVersion;
		this.offset             = other.offset;
		this.totalSize          = other.totalSize;
		this.stagedDownload     = other.stagedDownload;
		this.numberOfFiles		= other.numberOfFiles;
		this.sizeOfStream       = other.sizeOfStream;
	}
	
	//
	// get firmwareChunkImage
	//
	public byte[] getFirmwareChunkImage() {
		return this.firmwareChunkImage;
	}
	
	//
	// set firmwareChunkImage
	//
	public void setFirmwareChunkImage( byte firmwareChunkImage[] ) {
		this.firmwareChunkImage = firmwareChunkImage;
	}
	
	//
	// get firmwareVersion
	//
	public byte[] getFirmwareVersion() {
		return this.firmwareVersion;
	}
	
	//
	// set firmwareVersion
	//
	public void setFirmwareVersion( byte firmwareVersion[] ) {
		this.firmwareVersion = firmwareVersion;
	}
	
	//
	// get offset
	//
	public int getOffset() {
		return this.offset;
	}
	
	//
	// set offset
	//
	public void setOffset( int offset ) {
		this.offset = offset;
	}
	
	//
	// get totalSize
	//
	public int getTotalSize() {
		return this.totalSize;
	}
	
	//
	// set totalSize
	//
	public void setTotalSize( int totalSize ) {
		this.totalSize = totalSize;
	}
	
	//
	// get stagedDownload
	//
	public boolean getStagedDownload() {
		return this.stagedDownload;
	}
	
	//
	// set stagedDownload
	//
	public void setStagedDownload( boolean stagedDownload ) {
		this.stagedDownload = stagedDownload;
	}
	
	//
	// get numberOfFiles
	//
	public int getNumberOfFiles() {
		return this.numberOfFiles;
	}
	
	//
	// set numberOfFiles
	//
	public void setNumberOfFiles( int numberOfFiles ) {
		this.numberOfFiles = numberOfFiles;
	}
	
	//
	// get sizeOfStream
	//
	public int getSizeOfStream() {
		return this.sizeOfStream;
	}
	
	//
	// set sizeOfStream
	//
	public void setSizeOfStream( int sizeOfStream ) {
		this.sizeOfStream = sizeOfStream;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		int length = xdr.prepareLength();
		
		xdr.putVariableOpaque( this.firmwareChunkImage, 32768 );
		
		xdr.putVariableOpaque( this.firmwareVersion );
		
		xdr.putInt( this.offset );
		
		xdr.putInt( this.totalSize );
		
		xdr.putBoolean( this.stagedDownload );
		
		xdr.putInt( this.numberOfFiles );
		
		xdr.putInt( this.sizeOfStream );
		
		xdr.setLength( length );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		int end = xdr.getInt() + xdr.getPosition();
		
		// decode firmwareChunkImage
		if( xdr.getPosition() < end ) {
			this.firmwareChunkImage = xdr.getVariableOpaque( 32768 );
		}
		
		// decode firmwareVersion
		if( xdr.getPosition() < end ) {
			this.firmwareVersion = xdr.getVariableOpaque();
		}
		
		// decode offset
		if( xdr.getPosition() < end ) {
			this.offset = xdr.getInt();
		}
		
		// decode totalSize
		if( xdr.getPosition() < end ) {
			this.totalSize = xdr.getInt();
		}
		
		// decode stagedDownload
		if( xdr.getPosition() < end ) {
			this.stagedDownload = xdr.getBoolean();
		}
		
		// decode numberOfFiles
		if( xdr.getPosition() < end ) {
			this.numberOfFiles = xdr.getInt();
		}
		
		// decode sizeOfStream
		if( xdr.getPosition() < end ) {
			this.sizeOfStream = xdr.getInt();
		}
		
		xdr.skip( end - xdr.getPosition() );
	}
}
