package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains parameters for converting a readOnly Point-in-Time image into a read/write Point-in-Time image.
 */
public class PITViewRWConversionDescriptor implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRWConversionDescriptor() { 
	}
	public PITViewRWConversionDescriptor(PITViewRWConversionDescriptor arg) { 
		viewRef = arg.viewRef;
		repositoryCandidate = arg.repositoryCandidate;
		fullWarnThreshold = arg.fullWarnThreshold;
	}
	/**
	 * Reference to the Point-in-Time image that is being converted into a read/write Point-in-Time image.
	 */
	private PITViewRef viewRef = new PITViewRef(); 
	public PITViewRef getViewRef(){
		return viewRef;
	}
	public void setViewRef(PITViewRef arg){
		viewRef = arg;
	}

	/**
	 * Description of the new volume that will store new data written to a read/write Point-in-Time image.
	 */
	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor(); 
	public ConcatVolumeCreationDescriptor getRepositoryCandidate(){
		return repositoryCandidate;
	}
	public void setRepositoryCandidate(ConcatVolumeCreationDescriptor arg){
		repositoryCandidate = arg;
	}

	/**
	 * Repository utilization warning threshold.
	 */
	private int fullWarnThreshold;
	public int getFullWarnThreshold(){
		return fullWarnThreshold;
	}
	public void setFullWarnThreshold(int arg){
		fullWarnThreshold = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		viewRef.xdrEncode(stream);

		repositoryCandidate.xdrEncode(stream);

		stream.putInt(fullWarnThreshold);

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) viewRef.xdrDecode(stream);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) repositoryCandidate.xdrDecode(stream);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.fullWarnThreshold = stream.getInt();

		stream.skip(stopPosition - stream.getPosition());
	}
}
