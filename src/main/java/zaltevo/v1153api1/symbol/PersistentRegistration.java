/*
 * Describes a persistent registration: a volume reference, a LUN, cluster and host references, a
 * reservation type, a registrant list and a boolean flag. xdrEncode writes all seven as one
 * length-prefixed record in that fixed order. xdrDecode reads them back in the same order, each
 * only while the position is still inside the record, then skips any trailing bytes. Nested
 * objects are encoded and decoded by their own xdrEncode and xdrDecode, so their layout is set
 * there.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PersistentRegistration implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PersistentRegistration() { }
	
	/**
	 * Only references are copied: the five nested objects are shared with the original, so
	 * changing one through either instance affects both.
	 */
	public PersistentRegistration(PersistentRegistration original) {
		volumeRef = original.volumeRef;
		lun = original.lun;
		clusterRef = original.clusterRef;
		hostRef = original.hostRef;
		reservationTypeID = original.reservationTypeID;
		registrantList = original.registrantList;
		ptpl_A = original.ptpl_A;
	}

	/**
	 * Nested fields start as fresh instances, which xdrEncode and xdrDecode call into directly;
	 * setting one to null makes xdrEncode throw NullPointerException at that field.
	 */
	private AbstractVolRef volumeRef = new AbstractVolRef();

	public AbstractVolRef getVolumeRef() {
		return volumeRef;
	}
	
	public PersistentRegistration setVolumeRef(AbstractVolRef newValue) {
		volumeRef = newValue;
		return this;
	}
	
	
	private int lun;

	public int getLun() {
		return lun;
	}
	
	public PersistentRegistration setLun(int newValue) {
		lun = newValue;
		return this;
	}
	
	
	private ClusterRef clusterRef = new ClusterRef();

	public ClusterRef getClusterRef() {
		return clusterRef;
	}
	
	public PersistentRegistration setClusterRef(ClusterRef newValue) {
		clusterRef = newValue;
		return this;
	}
	
	
	private HostRef hostRef = new HostRef();

	public HostRef getHostRef() {
		return hostRef;
	}
	
	public PersistentRegistration setHostRef(HostRef newValue) {
		hostRef = newValue;
		return this;
	}
	
	
	private ReservationTypeID reservationTypeID = new ReservationTypeID();

	public ReservationTypeID getReservationTypeID() {
		return reservationTypeID;
	}
	
	public PersistentRegistration setReservationTypeID(ReservationTypeID newValue) {
		reservationTypeID = newValue;
		return this;
	}
	
	
	private RegistrantList registrantList = new RegistrantList();

	public RegistrantList getRegistrantList() {
		return registrantList;
	}
	
	public PersistentRegistration setRegistrantList(RegistrantList newValue) {
		registrantList = newValue;
		return this;
	}
	
	
	private boolean ptpl_A;

	public boolean getPtpl_A() {
		return ptpl_A;
	}
	
	public PersistentRegistration setPtpl_A(boolean newValue) {
		ptpl_A = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		volumeRef.xdrEncode(xdrs);
		xdrs.putInt(lun);
		clusterRef.xdrEncode(xdrs);
		hostRef.xdrEncode(xdrs);
		reservationTypeID.xdrEncode(xdrs);
		registrantList.xdrEncode(xdrs);
		xdrs.putBoolean(ptpl_A);
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		// A shorter record stops early: if the length ends right after lun, the cluster, host,
		// reservation, registrant and flag fields keep their current values.
		if (xdrs.getPosition() < limit) volumeRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) lun = xdrs.getInt();
		if (xdrs.getPosition() < limit) clusterRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) hostRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) reservationTypeID.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) registrantList.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) ptpl_A = xdrs.getBoolean();
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
