package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains information about a registrant that is contained in an RDMA IB SRP (Remote DMA Infiniband SCSI Remote
 * Protocol) discover response.
 */
public class Registrant implements XDRType, SYMbolAPIConstants {
	private static final long		serialVersionUID	= 1L;

	// The object reference for the controller where the specified host type is located.
	private HostPortRef				hostPortRef;

	// The host port name of the registrant.
	private HostPortName			hostPortName;

	// This indicates which port has a permanently reserved LUN.
	private ReservedPortID			reservedPort;

	// The list of registered ports.
	private RegisteredPorts			registeredPorts;

	/**
	 * Constructs a new instance of the <code>Registrant</code> object with the default values.
	 */
	public Registrant() {
		hostPortRef = new HostPortRef();
		hostPortName = new HostPortName();
		reservedPort = new ReservedPortID();
		registeredPorts = new RegisteredPorts();
	}

	/**
	 * Constructs a new instance of the <code>Registrant</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>Registrant</code> object from which the values are copied.
	 */
	public Registrant(Registrant newInstance) {
		hostPortRef = newInstance.hostPortRef;
		hostPortName = newInstance.hostPortName;
		reservedPort = newInstance.reservedPort;
		registeredPorts = newInstance.registeredPorts;
	}

	/**
	 * Retrieves the object reference for the controller.
	 * 
	 * @return the controller reference.
	 */
	public HostPortRef getHostPortRef() {
		return hostPortRef;
	}

	/**
	 * Sets the object reference for the controller.
	 * 
	 * @param hostPortRef the new value to use for the controller reference.
	 */
	public void setHostPortRef(HostPortRef hostPortRef) {
		this.hostPortRef = hostPortRef;
	}

	/**
	 * Retrieves the host port name of the registrant.
	 * 
	 * @return the host port name.
	 */
	public HostPortName getHostPortName() {
		return hostPortName;
	}

	/**
	 * Sets the host port name of the registrant.
	 * 
	 * @param hostPortName the new value to use for the host port name.
	 */
	public void setHostPortName(HostPortName hostPortName) {
		this.hostPortName = hostPortName;
	}

	/**
	 * Retrieves the information for the port that has a permanently reserved LUN.
	 * 
	 * @return the information for the reserved port.
	 */
	public ReservedPortID getReservedPort() {
		return reservedPort;
	}

	/**
	 * Sets the information for the port that has a permanently reserved LUN.
	 * 
	 * @param reservedPort the new value to use for the reserved port.
	 */
	public void setReservedPort(ReservedPortID reservedPort) {
		this.reservedPort = reservedPort;
	}

	/**
	 * Retrieves the list of registered ports.
	 * 
	 * @return the list of registered ports.
	 */
	public RegisteredPorts getRegisteredPorts() {
		return registeredPorts;
	}

	/**
	 * Sets the list of registered ports.
	 * 
	 * @param registeredPorts the new value to use for the list of registered ports.
	 */
	public void setRegisteredPorts(RegisteredPorts registeredPorts) {
		this.registeredPorts = registeredPorts;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		hostPortRef.xdrEncode(stream);
		hostPortName.xdrEncode(stream);
		reservedPort.xdrEncode(stream);
		registeredPorts.xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length)
			hostPortRef.xdrDecode(stream);
		if (stream.getPosition() < length)
			hostPortName.xdrDecode(stream);
		if (stream.getPosition() < length)
			reservedPort.xdrDecode(stream);
		if (stream.getPosition() < length)
			registeredPorts.xdrDecode(stream);
		stream.skip(length - stream.getPosition());
	}
}
