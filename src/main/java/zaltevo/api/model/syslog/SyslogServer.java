package zaltevo.api.model.syslog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * {u'id': u'905c37bc00ac001',
 * u'serverAddress': u'example.com',
 * u'port': 514,
 * u'protocol': u'udp',
 * u'components': [{u'type': u'auditLog'}]}
 *
 */
@XmlRootElement
@ApiModel(description = "Syslog server configuration.")
public class SyslogServer {

	@ApiModelProperty(required = true, value = "Syslog server configuration id")
	private String id;

	@ApiModelProperty(required = true, value = "Fully qualified name or IP address of receiver")
	private String serverAddress;

	@ApiModelProperty(required = true, value = "Port number")
	private int port;

	@ApiModelProperty(required = true, value = "Transmission protocol")
	private SyslogClientProtocol protocol;

	@ApiModelProperty(required = true, value = "Array of associated components")
	private List<SyslogComponent> components;

	/**
	 * Default Constructor
	 */
	public SyslogServer() {
	}

	public SyslogServer(String id, String serverAddress, int port, SyslogClientProtocol protocol, List<SyslogComponent> components) {
		this.id = id;
		this.serverAddress = serverAddress;
		this.port = port;
		this.protocol = protocol;
		this.components = components;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the serverAddress
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * @param serverAddress the serverAddress to set
	 */
	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * @return the protocol
	 */
	public SyslogClientProtocol getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */
	public void setProtocol(SyslogClientProtocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * @return the components
	 */
	public List<SyslogComponent> getComponents() {
		return components;
	}

	/**
	 * @param components the components to set
	 */
	public void setComponents(List<SyslogComponent> components) {
		this.components = components;
	}

	/**
	 * Checks whether the other server has the same address, port and protocol.
	 */
	public boolean isDuplicateServer(SyslogServer other) {
		return Objects.equals(serverAddress, other.getServerAddress()) &&
				Objects.equals(port, other.getPort()) &&
				Objects.equals(protocol, other.getProtocol());
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SyslogServer)) {
			return false;
		}
		SyslogServer other = (SyslogServer) o;
		return Objects.equals(id, other.getId()) &&
				Objects.equals(serverAddress, other.getServerAddress()) &&
				Objects.equals(port, other.getPort()) &&
				Objects.equals(protocol, other.getProtocol()) &&
				Objects.deepEquals(components, other.getComponents());
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, serverAddress, port, protocol, components);
	}
}
