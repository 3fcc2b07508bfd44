package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Variably-sized list of utilization metrics for Series of Pointin-Time (&quot;PiT&quot;) image repositories.
 */
public class PITViewRepositoryUtilizationList implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRepositoryUtilizationList() { 
	}
	public PITViewRepositoryUtilizationList(PITViewRepositoryUtilizationList arg) { 
		repositoryUtilization = arg.repositoryUtilization;
	}
	/**
	 * List of utilization metrics for Series of Pointin-Time (&quot;PiT&quot;) image repositories.
	 */
	private PITViewRepositoryUtilization[] repositoryUtilization; 
	public PITViewRepositoryUtilization[] getRepositoryUtilization(){
		return repositoryUtilization;
	}
	public void setRepositoryUtilization(PITViewRepositoryUtilization[] arg){
		repositoryUtilization = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Output the array length; a null array is encoded as empty*/
		int len0= (repositoryUtilization == null) ? 0 : repositoryUtilization.length;
		stream.putInt(len0);

		/* Now encode each element in the array*/
		for (int i0 = 0; i0 < len0; i0++){
			repositoryUtilization[i0].xdrEncode(stream);
		}

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition){ 
			/*Now get the length of the array and allocate space*/ 
			/*accordingly*/
			int len0 = stream.getInt();
			List<PITViewRepositoryUtilization> list0 = new ArrayList<PITViewRepositoryUtilization>(Math.max(0, Math.min(len0, stopPosition - stream.getPosition())));
			for (int i0 = 0; i0 < len0; i0++) {
				PITViewRepositoryUtilization item0 = new PITViewRepositoryUtilization();
				item0.xdrDecode(stream);
				list0.add(item0);
			}
			repositoryUtilization = list0.toArray(new PITViewRepositoryUtilization[list0.size()]);

		}
		stream.skip(stopPosition - stream.getPosition());
	}
}
