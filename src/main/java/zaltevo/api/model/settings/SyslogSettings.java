/*
 * Holds the syslog server configurations as a serializable settings component, starting with an
 * empty list unless a constructor or the setter supplies another. Equality and hashing both depend
 * only on that list, so they stay consistent.
 */
package zaltevo.api.model.settings;

import zaltevo.api.model.syslog.SyslogServer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Model for syslog settings.
 * 
 */
@XmlRootElement
@ApiModel(description = "Syslog server settings.")
public class SyslogSettings implements Serializable, SettingsComponent {
	/**
	 * Default Constructor
	 */
	public SyslogSettings() {
	}

	/**
	 * 
	 * @param servers
	 *            Syslog server configurations
	 */
	public SyslogSettings(List<SyslogServer> servers) {
		// Keeps the caller's list itself, not a copy; passing null replaces the default empty list
		// with null.
		this.servers = servers;
	}

	@ApiModelProperty(required = true, value = "Syslog server configurations.")
	private List<SyslogServer> servers = new ArrayList<SyslogServer>();

	/**
	 * 
	 * @return Syslog server configurations.
	 */
	public List<SyslogServer> getServers() {
		return servers;
	}

	/**
	 * 
	 * @param servers
	 *            Syslog server configurations.
	 */
	public void setServers(List<SyslogServer> servers) {
		this.servers = servers;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof SyslogSettings)) {
			return false;
		}
		SyslogSettings other = (SyslogSettings) o;
		// Equal when both lists hold equal servers in the same order, or both are null.
		return Objects.deepEquals(servers, other.getServers());
	}

	@Override
	public int hashCode() {
		// A null list hashes to 0, matching equals for two null lists.
		return Objects.hashCode(servers);
	}

}
