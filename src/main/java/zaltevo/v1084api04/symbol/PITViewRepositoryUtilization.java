package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Information about how much of a Point-in-Time image's repository has been consumed.
 */
public class PITViewRepositoryUtilization implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRepositoryUtilization() { 
	}
	public PITViewRepositoryUtilization(PITViewRepositoryUtilization arg) { 
		viewBytesUsed = arg.viewBytesUsed;
		viewBytesAvailable = arg.viewBytesAvailable;
		viewRef = arg.viewRef;
	}
	/**
	 * Amount of the repository volume that is used.
	 */
	private long viewBytesUsed;
	public long getViewBytesUsed(){
		return viewBytesUsed;
	}
	public void setViewBytesUsed(long arg){
		viewBytesUsed = arg;
	}

	/**
	 * Amount of the repository volume that is still available to be used.
	 */
	private long viewBytesAvailable;
	public long getViewBytesAvailable(){
		return viewBytesAvailable;
	}
	public void setViewBytesAvailable(long arg){
		viewBytesAvailable = arg;
	}

	/**
	 * Reference to the Point-in-Time image that is using the repository volume.
	 */
	private PITViewRef viewRef = new PITViewRef(); 
	public PITViewRef getViewRef(){
		return viewRef;
	}
	public void setViewRef(PITViewRef arg){
		viewRef = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		stream.putLong(viewBytesUsed);

		stream.putLong(viewBytesAvailable);

		viewRef.xdrEncode(stream);

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.viewBytesUsed = stream.getLong();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) this.viewBytesAvailable = stream.getLong();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) viewRef.xdrDecode(stream);

		stream.skip(stopPosition - stream.getPosition());
	}
}
