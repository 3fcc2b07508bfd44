/*
 * Wraps one component type for syslog configuration and compares instances by that type alone.
 */
package zaltevo.api.model.syslog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A component whose log a syslog server receives: {u'type': u'auditLog'}
 */
@XmlRootElement
@ApiModel(description = "A component logged to a syslog server.")
public class SyslogComponent {

	@ApiModelProperty(required = true, value = "The type of component")
	private SyslogComponentType type;

	public SyslogComponent() {
	}

	public SyslogComponent(SyslogComponentType type) {
		this.type = type;
	}

	public SyslogComponentType getType() {
		return type;
	}

	public void setType(SyslogComponentType type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		// Types are compared by reference, two components with a null type are equal, and a
		// subclass instance can equal this class.
		return o instanceof SyslogComponent && type == ((SyslogComponent) o).type;
	}

	@Override
	public int hashCode() {
		// Objects.hashCode gives 0 for a null type, matching equals.
		return Objects.hashCode(type);
	}
}
