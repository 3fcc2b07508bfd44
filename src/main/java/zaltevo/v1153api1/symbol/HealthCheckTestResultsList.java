package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains a list of health check test results.
 *
 */

public class HealthCheckTestResultsList implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public HealthCheckTestResultsList()
	{
		return;
	}

	public HealthCheckTestResultsList(HealthCheckTestResultsList original)
	{
		testResultsList = original.testResultsList;
		return;
	}

private HealthCheckTestResult[] 			testResultsList ;

		public HealthCheckTestResult[] getTestResultsList ()
			{
			return testResultsList;
			}
		
		public HealthCheckTestResultsList setTestResultsList (HealthCheckTestResult[] _x)
			{
			testResultsList = _x;
			return this;
			}


    /**
     * Encode this HealthCheckTestResultsList
     * @param xdrs
     * @throws RPCError
     */
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength ();

		{ int _cnt = testResultsList == null ? 0 : testResultsList.length;
				xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i ++) { testResultsList [_i].xdrEncode (xdrs);

		}
		}


		xdrs. setLength (_base);
		return;
	}

    /**
     * Decode this HealthCheckTestResultsList
     * @param xdrs
     * @throws RPCError
     */
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		int _length = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _length) {
			int _cnt = xdrs.getInt();

			// Each encoded element occupies at least four bytes of the remaining message.
			int _capacity = Math.max(0, Math.min(_cnt, (_length - xdrs.getPosition()) / 4));
			List<HealthCheckTestResult> _list = new ArrayList<HealthCheckTestResult>(_capacity);
			for (int _i = 0; _i < _cnt; _i ++) { HealthCheckTestResult _item = new HealthCheckTestResult ();
			_item.xdrDecode (xdrs);
			_list.add (_item);

		}
			testResultsList = _list.toArray (new HealthCheckTestResult [_list.size ()]);
		}

		// This next line allows for expansion of the message size in the future
		xdrs.skip(_length - xdrs.getPosition());
		return;
	}
}
