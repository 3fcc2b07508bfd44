package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains the input data required to request that a health check test suite run.
 *
 */

public class HealthCheckInputDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public HealthCheckInputDescriptor()
	{
		return;
	}

	public HealthCheckInputDescriptor(HealthCheckInputDescriptor original)
	{
		inputData = original.inputData;
		return;
	}

private HealthCheckTestSuiteSpecificData						inputData;
		{
		inputData = new HealthCheckTestSuiteSpecificData ();
		}

		public HealthCheckTestSuiteSpecificData getInputData ()
			{
			return inputData;
			}

		public HealthCheckInputDescriptor setInputData (HealthCheckTestSuiteSpecificData _x)
			{
			inputData = _x;
			return this;
			}


    /**
     * Encode this HealthCheckInputDescriptor
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength ();

		  inputData.xdrEncode (xdrs);


		xdrs. setLength (_base);
    	return;
    }

    /**
     * Decode this HealthCheckInputDescriptor
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrDecode (XDRInputStream xdrs) throws RPCError {
        int _length = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _length)
		    inputData.xdrDecode (xdrs);

		// This next line allows for expansion of the message size in the future
		xdrs.skip(_length - xdrs.getPosition());
    	return;
    }
}
