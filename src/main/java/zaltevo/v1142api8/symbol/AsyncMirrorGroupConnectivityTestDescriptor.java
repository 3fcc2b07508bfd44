/*
 * Combines a nested group reference and test-type code with two plain int settings in one
 * length-prefixed XDR record. xdrEncode writes them in a fixed order, and xdrDecode reads them in
 * that same order and stops at the record end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupConnectivityTestDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsyncMirrorGroupConnectivityTestDescriptor()
	{
	}

	/**
	 * Shallow copy: groupRef and requestedTestType are shared with the original, and the two ints
	 * are copied.
	 */
	public AsyncMirrorGroupConnectivityTestDescriptor(AsyncMirrorGroupConnectivityTestDescriptor original)
	{
		groupRef = original.groupRef;
		requestedTestType = original.requestedTestType;
		testIterations = original.testIterations;
		timeout = original.timeout;
	}

	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

	public AsyncMirrorGroupRef getGroupRef()
	{
		return groupRef;
	}

	public void setGroupRef(AsyncMirrorGroupRef _x)
	{
		groupRef = _x;
	}

	private AsyncMirrorGroupConnectivityTestType requestedTestType = new AsyncMirrorGroupConnectivityTestType();
	/**
	 * No range checks: zero or negative iteration counts and timeouts are stored and sent
	 * unchanged.
	 */
	private int testIterations;
	private int timeout;

	public AsyncMirrorGroupConnectivityTestType getRequestedTestType()
	{
		return requestedTestType;
	}

	public void setRequestedTestType(AsyncMirrorGroupConnectivityTestType _x)
	{
		requestedTestType = _x;
	}

	public int getTestIterations()
	{
		return testIterations;
	}

	public void setTestIterations(int _x)
	{
		testIterations = _x;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public void setTimeout(int _x)
	{
		timeout = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		int _base = xdrs.prepareLength();
		groupRef.xdrEncode(xdrs);
		requestedTestType.xdrEncode(xdrs);
		xdrs.putInt(testIterations);
		xdrs.putInt(timeout);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		int _length = xdrs.getInt();
		// A record that stops after requestedTestType leaves testIterations and timeout at their
		// previous values, which are 0 for a new object.
		int _last = _length + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			groupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			requestedTestType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			testIterations = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			timeout = xdrs.getInt();
		// Consumes the rest of the record, including any bytes this reader does not recognise, so
		// the stream sits at the next item.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
