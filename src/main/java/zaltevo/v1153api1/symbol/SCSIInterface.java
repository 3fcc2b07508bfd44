/*
 * Describes a SCSI interface as a length-framed XDR struct of nine fields, encoded in a fixed
 * order and decoded in that same order. Decoding checks the position against the frame end before
 * each field, so a shorter body from the peer leaves the trailing fields at their previous values
 * and a longer one is skipped. Any change to field order must be made identically in xdrEncode and
 * xdrDecode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class SCSIInterface
  implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;


	public SCSIInterface() {}


	/**
	 * Shallow copy: scsiType and both reserved arrays are shared with other, so changing their
	 * contents affects both objects.
	 */
	public SCSIInterface(SCSIInterface other) {
        channel = other.channel;
        scsiID = other.scsiID;
        speed = other.speed;
        scsiType = other.scsiType;
        width = other.width;
        part = other.part;
        revision = other.revision;
        reserved1 = other.reserved1;
        reserved2 = other.reserved2;
	}

	private int channel;
	public  int getChannel() {
		return channel;
	}
	public SCSIInterface setChannel(int newValue) {
		channel = newValue;
		return this;
	}

	private int scsiID;
	public  int getScsiID() {
		return scsiID;
	}
	public SCSIInterface setScsiID(int newValue) {
		scsiID = newValue;
		return this;
	}

	private int speed;
	public  int getSpeed() {
		return speed;
	}
	public SCSIInterface setSpeed(int newValue) {
		speed = newValue;
		return this;
	}

	private SCSIDriverType scsiType = new SCSIDriverType();
	private int width;
	private String part;
	private int revision;
	/**
	 * Written as exactly 12 opaque bytes, unlike reserved2, which is written as variable-length
	 * opaque data.
	 */
	private byte[] reserved1;
	private byte[] reserved2;
	public SCSIDriverType getScsiType() {
		return scsiType;
	}
	public SCSIInterface setScsiType(SCSIDriverType newValue) {
		scsiType = newValue;
		return this;
	}
	public int getWidth() {
		return width;
	}
	public SCSIInterface setWidth(int newValue) {
		width = newValue;
		return this;
	}
	public String getPart() {
		return part;
	}
	public SCSIInterface setPart(String newValue) {
		part = newValue;
		return this;
	}
	public int getRevision() {
		return revision;
	}
	public SCSIInterface setRevision(int newValue) {
		revision = newValue;
		return this;
	}
	public byte[] getReserved1() {
		return reserved1;
	}
	public SCSIInterface setReserved1(byte[] newValue) {
		reserved1 = newValue;
		return this;
	}
	public byte[] getReserved2() {
		return reserved2;
	}
	public SCSIInterface setReserved2(byte[] newValue) {
		reserved2 = newValue;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream stream)
		throws RPCError {
		int _base = stream.prepareLength(); // start of struct

		stream.putInt(channel);
		stream.putInt(scsiID);
		stream.putInt(speed);
		// The nested driver type writes a bare int with no frame, so it sits in the body like the
		// ints around it.
		scsiType.xdrEncode(stream);
		stream.putInt(width);
		stream.putString(part);
		stream.putInt(revision);
		stream.putFixedOpaque(reserved1,12);
		stream.putVariableOpaque(reserved2);

		stream.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream stream)
		throws RPCError {
		int _last = stream.getInt() + stream.getPosition(); // end of struct

		// A field is decoded only while the position is before _last: a 12-byte body yields
		// channel, scsiID and speed, after which every later check fails and scsiType onward keep
		// their old values.
		if (stream.getPosition() < _last)   channel = stream.getInt ();
		if (stream.getPosition() < _last)   scsiID  = stream.getInt ();
		if (stream.getPosition() < _last)   speed   = stream.getInt ();
		if (stream.getPosition() < _last)   scsiType.xdrDecode(stream);
		if (stream.getPosition() < _last)   width   = stream.getInt ();
		if (stream.getPosition() < _last)   part    = stream.getString ();
		if (stream.getPosition() < _last)   revision= stream.getInt ();
		if (stream.getPosition() < _last)   reserved1 = stream.getFixedOpaque(12);
		if (stream.getPosition() < _last)   reserved2 = stream.getVariableOpaque();
		// Passes over any bytes a longer body adds after reserved2, leaving the stream at the next
		// item.
		stream.skip(_last - stream.getPosition());
	}
}
