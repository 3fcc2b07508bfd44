/*
 * Encodes a channel and an id as two XDR ints inside a length frame, and decodes them while
 * tolerating a shorter or longer frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIDriveAddress
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SCSIDriveAddress() {}


	/**
	 * Both fields are ints, so this copy is fully independent of other.
	 */
	public SCSIDriveAddress(SCSIDriveAddress other) {
        channel = other.channel;
        id = other.id;
	}

	private int channel;
	public  int getChannel() {
		return channel;
	}
	public SCSIDriveAddress setChannel(int newValue) {
		channel = newValue;
		return this;
	}

	private int id;
	public  int getId() {
		return id;
	}
	public SCSIDriveAddress setId(int newValue) {
		id = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
		throws RPCError {
		int _base = stream.prepareLength(); // start of struct

		stream.putInt(channel);
		stream.putInt(id);

		stream.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
		throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of struct

		// Each field is read only while the position is before _last: a frame length of 4 reads
		// only channel and id keeps its prior value, 8 reads both, and 12 reads both and the skip
		// passes the extra 4 bytes.
		if (stream.getPosition() < _last) channel = stream.getInt ();
		if (stream.getPosition() < _last)    id   = stream.getInt ();
		stream.skip(_last - stream.getPosition());
	}
}
