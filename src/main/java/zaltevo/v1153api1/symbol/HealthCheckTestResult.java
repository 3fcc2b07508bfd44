/*
 * Holds one pass/fail test result (flag, name, raw result bytes and their data type) and converts
 * it to and from an XDR stream as a length-prefixed record. Encoding writes the four fields in a
 * fixed order and then fills in the record length. Decoding reads that length and reads each field
 * only while the position is still inside the record, so a shorter record leaves later fields at
 * their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains the results from a single pass/fail health check test.
 *
 */

public class HealthCheckTestResult implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public HealthCheckTestResult()
	{
		return;
	}

	public HealthCheckTestResult(HealthCheckTestResult original)
	{
		// Copies references, so the copy shares the same byte array and DiagnosticDataType object
		// as the original.
		testPassed = original.testPassed;
		testName = original.testName;
		testResultsData = original.testResultsData;
		testResultsDataType = original.testResultsDataType;
		return;
	}

private boolean						testPassed;

		public boolean getTestPassed ()
			{
			return testPassed;
			}

		public HealthCheckTestResult setTestPassed (boolean _x)
			{
			testPassed = _x;
			return this;
			}

private String						testName;

		public String getTestName ()
			{
			return testName;
			}

		public HealthCheckTestResult setTestName (String _x)
			{
			testName = _x;
			return this;
			}

private byte[]						testResultsData;

		public byte[] getTestResultsData ()
			{
			return testResultsData;
			}

		public HealthCheckTestResult setTestResultsData (byte[] _x)
			{
			testResultsData = _x;
			return this;
			}

private DiagnosticDataType						testResultsDataType;
		{
		// Gives every instance a non-null data type that xdrDecode can decode into.
		testResultsDataType = new DiagnosticDataType ();
		}

		public DiagnosticDataType getTestResultsDataType ()
			{
			return testResultsDataType;
			}

		public HealthCheckTestResult setTestResultsDataType (DiagnosticDataType _x)
			{
			testResultsDataType = _x;
			return this;
			}



    /**
     * Encode this HealthCheckTestResult
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		// The returned base is passed to setLength after all fields are written, so the length
		// covers exactly these fields.
		int _base = xdrs.prepareLength ();

		  xdrs.putBoolean(testPassed);

		  xdrs.putString(testName);

		  xdrs.putVariableOpaque (testResultsData);

		  testResultsDataType.xdrEncode (xdrs);


		xdrs. setLength (_base);
		return;
    }

    /**
     * Decode this HealthCheckTestResult
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrDecode (XDRInputStream xdrs) throws RPCError {
        // Converts the prefix into an end position: a prefix of 20 read leaving the position at 4
        // gives an end of 24.
        int _length = xdrs.getInt() + xdrs.getPosition();

        // Fields must be read in the same order xdrEncode writes them.
        if (xdrs.getPosition() < _length) {
        	this.testPassed = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < _length) {
        	this.testName = xdrs.getString();
        }

        if (xdrs.getPosition() < _length) {
        	testResultsData = xdrs.getVariableOpaque();
        }

        if (xdrs.getPosition() < _length) {
		    testResultsDataType.xdrDecode (xdrs);
        }

		// This next line allows for expansion of the message size in the future
		xdrs.skip(_length - xdrs.getPosition());
		return;
    }
}
