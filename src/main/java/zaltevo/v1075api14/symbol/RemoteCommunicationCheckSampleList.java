package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 *  Holds information used to verify communications between two storage arrays.
 */
public class RemoteCommunicationCheckSampleList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long	serialVersionUID	= 1L;

	// A list of the return values from a single sample.
	private int[]				remoteCommunicationCheckSamples;

	// The amount of time (in seconds) spent waiting for a response from both storage arrays.
	private int					timeout;

	// The overall status of the test.
	private ReturnCode			testStatus;

	// The return code for this routine.
	private ReturnCode			returnCode;

	/**
	 * Constructs a new instance of the <code>RemoteCommunicationCheckSampleList</code> object with the default values.
	 */
	public RemoteCommunicationCheckSampleList() {
		testStatus = new ReturnCode();
		returnCode = new ReturnCode();
	}

	/**
	 * Constructs a new instance of the <code>RemoteCommunicationCheckSampleList</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteCommunicationCheckSampleList</code> object from which the values are copied.
	 */
	public RemoteCommunicationCheckSampleList(RemoteCommunicationCheckSampleList newInstance) {
		remoteCommunicationCheckSamples = newInstance.remoteCommunicationCheckSamples;
		timeout = newInstance.timeout;
		testStatus = newInstance.testStatus;
		returnCode = newInstance.returnCode;
	}

	/**
	 * Retrieves a list of the return values from a single sample.
	 * 
	 * @return the return samples.
	 */
	public int[] getRemoteCommunicationCheckSamples() {
		return remoteCommunicationCheckSamples;
	}

	/**
	 * Sets the list of the return values from a single sample.
	 * 
	 * @param remoteCommunicationCheckSamples the new return values.
	 */
	public void setRemoteCommunicationCheckSamples(int[] remoteCommunicationCheckSamples) {
		this.remoteCommunicationCheckSamples = remoteCommunicationCheckSamples;
	}

	/**
	 * Retrieves the amount of time (in seconds) spent waiting for a response from both storage arrays.
	 * 
	 * @return the amount of time.
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Sets the amount of time (in seconds) spent waiting for a response from both storage arrays.
	 * 
	 * @param timeout the new amount of time.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Retrieves the overall status of the test.
	 * 
	 * @return the test status.
	 */
	public ReturnCode getTestStatus() {
		return testStatus;
	}

	/**
	 * Sets the overall status of the test.
	 * 
	 * @param testStatus the new test status.
	 */
	public void setTestStatus(ReturnCode testStatus) {
		this.testStatus = testStatus;
	}

	/**
	 * Retrieves the return code for this routine.
	 * 
	 * @return the return code.
	 */
	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	/**
	 * Sets the return code for this routine.
	 * 
	 * @param returnCode the new return code.
	 */
	public void setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		int numElements = (remoteCommunicationCheckSamples == null) ? 0 : remoteCommunicationCheckSamples.length;
		stream.putInt(numElements);
		for (int index = 0; index < numElements; ++index)
			stream.putInt(remoteCommunicationCheckSamples[index]);
		stream.putInt(timeout);
		testStatus.xdrEncode(stream);
		returnCode.xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int numElements, index, length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length) {
			remoteCommunicationCheckSamples = new int[numElements = stream.getInt()];
			for (index = 0; index < numElements; ++index)
				remoteCommunicationCheckSamples[index] = stream.getInt();
		}
		if (stream.getPosition() < length)
			timeout = stream.getInt();
		if (stream.getPosition() < length)
			testStatus.xdrDecode(stream);
		if (stream.getPosition() < length)
			returnCode.xdrDecode(stream);
		stream.skip(length - stream.getPosition());
	}
}
