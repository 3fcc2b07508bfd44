/*
 * Groups eight default-attribute structures (disk pool, thin volume, PIT groups, ARVM, concat
 * volume, embedded SNMP agent, cumulative statistics and tunneling) into one length-prefixed XDR
 * body. Every field starts as a fresh empty instance, because xdrDecode decodes into the existing
 * objects rather than creating new ones. xdrEncode writes the eight in declaration order, and
 * xdrDecode reads them back in that same order, each only while the position is still before the
 * body's end. After the known fields, any bytes left in the body are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SystemAttributeDefaults implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public SystemAttributeDefaults() {
		super();
	}

	/**
	 * The copy shares all eight sub-objects with original, so changing a group through either
	 * instance is visible in both.
	 */
	public SystemAttributeDefaults(SystemAttributeDefaults original) {
		super();
		diskPoolDefaultAttributes = original.diskPoolDefaultAttributes;
		thinVolDefaultAttributes = original.thinVolDefaultAttributes;
		pitGroupsDefaultAttributes = original.pitGroupsDefaultAttributes;
		arvmDefaultAttributes = original.arvmDefaultAttributes;
		concatDefaultAttributes = original.concatDefaultAttributes;
		snmpAgentDefaultAttributes = original.snmpAgentDefaultAttributes;
		statisticsDefaultAttributes = original.statisticsDefaultAttributes;
		tunnelingDefaultAttributes = original.tunnelingDefaultAttributes;
	}


	/**
	 * Initialized here, as are the seven group fields below, so that encoding and decoding work on
	 * a new instance; a setter given null makes the next xdrEncode or xdrDecode throw a
	 * NullPointerException.
	 */
	private DiskPoolDefaultAttributes diskPoolDefaultAttributes = new DiskPoolDefaultAttributes();

	public DiskPoolDefaultAttributes getDiskPoolDefaultAttributes() {
		return diskPoolDefaultAttributes;
	}

	public void setDiskPoolDefaultAttributes(DiskPoolDefaultAttributes _x) {
		diskPoolDefaultAttributes = _x;
	}

	private ThinVolumeDefaultAttributes thinVolDefaultAttributes = new ThinVolumeDefaultAttributes();

	public ThinVolumeDefaultAttributes getThinVolDefaultAttributes() {
		return thinVolDefaultAttributes;
	}

	public void setThinVolDefaultAttributes(ThinVolumeDefaultAttributes _x) {
		thinVolDefaultAttributes = _x;
	}

	private PITGroupsDefaultAttributes pitGroupsDefaultAttributes = new PITGroupsDefaultAttributes();

	public PITGroupsDefaultAttributes getPitGroupsDefaultAttributes() {
		return pitGroupsDefaultAttributes;
	}

	public void setPitGroupsDefaultAttributes(PITGroupsDefaultAttributes _x) {
		pitGroupsDefaultAttributes = _x;
	}

	private ARVMDefaultAttributes arvmDefaultAttributes = new ARVMDefaultAttributes();

	public ARVMDefaultAttributes getArvmDefaultAttributes() {
		return arvmDefaultAttributes;
	}

	public void setArvmDefaultAttributes(ARVMDefaultAttributes _x) {
		arvmDefaultAttributes = _x;
	}

	private ConcatVolumeDefaultAttributes concatDefaultAttributes = new ConcatVolumeDefaultAttributes();

	public ConcatVolumeDefaultAttributes getConcatDefaultAttributes() {
		return concatDefaultAttributes;
	}

	public void setConcatDefaultAttributes(ConcatVolumeDefaultAttributes _x) {
		concatDefaultAttributes = _x;
	}

	private EmbeddedSNMPAgentDefaultAttributes snmpAgentDefaultAttributes = new EmbeddedSNMPAgentDefaultAttributes();

	public EmbeddedSNMPAgentDefaultAttributes getSnmpAgentDefaultAttributes() {
		return snmpAgentDefaultAttributes;
	}

	public void setSnmpAgentDefaultAttributes(EmbeddedSNMPAgentDefaultAttributes _x) {
		snmpAgentDefaultAttributes = _x;
	}

	private CumulativeStatisticsDefaultAttributes statisticsDefaultAttributes = new CumulativeStatisticsDefaultAttributes();

	public CumulativeStatisticsDefaultAttributes getStatisticsDefaultAttributes() {
		return statisticsDefaultAttributes;
	}

	public void setStatisticsDefaultAttributes(CumulativeStatisticsDefaultAttributes _x) {
		statisticsDefaultAttributes = _x;
	}

	private TunnelingDefaultAttributes tunnelingDefaultAttributes = new TunnelingDefaultAttributes();

	public TunnelingDefaultAttributes getTunnelingDefaultAttributes() {
		return tunnelingDefaultAttributes;
	}

	public void setTunnelingDefaultAttributes(TunnelingDefaultAttributes _x) {
		tunnelingDefaultAttributes = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The body is bracketed by prepareLength and setLength(_base), matching the length int
		// that xdrDecode reads first; the order of the eight calls below is the wire layout and
		// must match xdrDecode.
		int _base = xdrs.prepareLength();

		diskPoolDefaultAttributes.xdrEncode(xdrs);
		thinVolDefaultAttributes.xdrEncode(xdrs);
		pitGroupsDefaultAttributes.xdrEncode(xdrs);
		arvmDefaultAttributes.xdrEncode(xdrs);
		concatDefaultAttributes.xdrEncode(xdrs);
		snmpAgentDefaultAttributes.xdrEncode(xdrs);
		statisticsDefaultAttributes.xdrEncode(xdrs);
		tunnelingDefaultAttributes.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Length plus current position gives the body's absolute end: a length of 200 read when
		// the position stands at 16 gives 216.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Each check stops decoding once the end is reached; if a sender's body holds only the
		// first three groups, the other five keep their existing values.
		if(xdrs.getPosition() < _last)
			diskPoolDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			thinVolDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			pitGroupsDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			arvmDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			concatDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			snmpAgentDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			statisticsDefaultAttributes.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			tunnelingDefaultAttributes.xdrDecode(xdrs);

		// Discards bytes beyond the known groups, so a longer body from a sender with extra fields
		// still leaves the stream positioned at the next item.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
