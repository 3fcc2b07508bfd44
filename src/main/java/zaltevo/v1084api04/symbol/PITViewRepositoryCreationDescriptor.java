package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains parameters which describe how to create a new volume for use as a Pointin-Time image repository.
 */
public class PITViewRepositoryCreationDescriptor implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRepositoryCreationDescriptor() { 
	}
	public PITViewRepositoryCreationDescriptor(PITViewRepositoryCreationDescriptor arg) { 
		accessMode = arg.accessMode;
		repositoryCandidate = arg.repositoryCandidate;
	}
	/**
	 * Access mode for the Point-in-Time image.
	 */
	private PITViewAccessMode accessMode = new PITViewAccessMode(); 
	public PITViewAccessMode getAccessMode(){
		return accessMode;
	}
	public void setAccessMode(PITViewAccessMode arg){
		accessMode = arg;
	}

	/**
	 * Description of the new volume that will store point-in-time data.
	 */
	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor(); 
	public ConcatVolumeCreationDescriptor getRepositoryCandidate(){
		return repositoryCandidate;
	}
	public void setRepositoryCandidate(ConcatVolumeCreationDescriptor arg){
		repositoryCandidate = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		accessMode.xdrEncode(stream);

		/* The repository candidate is only present for access mode 1*/
		switch(accessMode.getValue()) {
		case 1:
			repositoryCandidate.xdrEncode(stream);
			break;
		default:
			/* default for the union is empty*/
			break;
		}

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		accessMode.xdrDecode(stream);

		/* The repository candidate is only present for access mode 1*/
		switch(accessMode.getValue()) {
		case 1:
			repositoryCandidate.xdrDecode(stream);
			break;
		default:
			/* default for the union is empty*/
			break;
		}

		stream.skip(stopPosition - stream.getPosition());
	}
}
