/*
 * Bundles a controller reference, a base time, a list of per-opcode counters, and byte and idle
 * totals, and encodes them as one length-prefixed XDR record. Decoding reads the fields in the
 * order they are written and stops filling them once the record's declared length is used up, so
 * fields missing from a shorter record keep their prior values. The copy constructor shares the
 * controller reference and the counter array with its source rather than cloning them.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IoCounterGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IoCounterGroup()
	{
	}

	public IoCounterGroup(IoCounterGroup from)
	{
		this.controllerRef = from.controllerRef;
		this.baseTime = from.baseTime;
		this.opcodeCounters = from.opcodeCounters;
		this.bytesIn = from.bytesIn;
		this.bytesOut = from.bytesOut;
		this.idleTime = from.idleTime;
	}

	/**
	 * Starts non-null so that encode, and decode filling it in place, can call into it before any
	 * setter is used.
	 */
	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
	{
		return this.controllerRef;
	}

	public IoCounterGroup setControllerRef(ControllerRef _x)
	{
		this.controllerRef = _x;
		return this;
	}

	private long baseTime;

	public long getBaseTime()
	{
		return this.baseTime;
	}

	public IoCounterGroup setBaseTime(long _x)
	{
		this.baseTime = _x;
		return this;
	}

	private OpcodeCounter[] opcodeCounters;

	public OpcodeCounter[] getOpcodeCounters()
	{
		return this.opcodeCounters;
	}

	public IoCounterGroup setOpcodeCounters(OpcodeCounter[] _x)
	{
		this.opcodeCounters = _x;
		return this;
	}

	private long bytesIn;

	public long getBytesIn()
	{
		return this.bytesIn;
	}

	public IoCounterGroup setBytesIn(long _x)
	{
		this.bytesIn = _x;
		return this;
	}

	private long bytesOut;

	public long getBytesOut()
	{
		return this.bytesOut;
	}

	public IoCounterGroup setBytesOut(long _x)
	{
		this.bytesOut = _x;
		return this;
	}

	private long idleTime;

	public long getIdleTime()
	{
		return this.idleTime;
	}

	public IoCounterGroup setIdleTime(long _x)
	{
		this.idleTime = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		this.controllerRef.xdrEncode(xdrs);
		xdrs.putLong(this.baseTime);
		// A null array is written as a count of zero, so it decodes as an empty array rather than
		// null.
		int _cnt = (this.opcodeCounters == null ? 0 : this.opcodeCounters.length);
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i)
		{
			this.opcodeCounters[_i].xdrEncode(xdrs);
		}
		xdrs.putLong(this.bytesIn);
		xdrs.putLong(this.bytesOut);
		xdrs.putLong(this.idleTime);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// getInt is evaluated before getPosition, so the end is measured from just past the length
		// word: a length of 40 whose read ends at position 8 gives an end of 48.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			this.controllerRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.baseTime = xdrs.getLong();
		}

		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			List<OpcodeCounter> _list = new ArrayList<OpcodeCounter>();
			// The loop also stops at the record's end, so a count of 3 with room for only 2
			// counters yields a 2-element array.
			for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i)
			{
				OpcodeCounter _item = new OpcodeCounter();
				_item.xdrDecode(xdrs);
				_list.add(_item);
			}
			this.opcodeCounters = _list.toArray(new OpcodeCounter[_list.size()]);
		}

		if (xdrs.getPosition() < _last)
		{
			this.bytesIn = xdrs.getLong();
		}

		if (xdrs.getPosition() < _last)
		{
			this.bytesOut = xdrs.getLong();
		}

		if (xdrs.getPosition() < _last)
		{
			this.idleTime = xdrs.getLong();
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of IoCounterGroup
