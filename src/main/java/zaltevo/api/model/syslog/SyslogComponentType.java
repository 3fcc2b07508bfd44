/*
 * Enumerates the syslog components that can be logged; auditLog is the only constant defined.
 */
package zaltevo.api.model.syslog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Types of syslog components.
 * 
 */
@ApiModel(description = "Available syslog components to log.")
public enum SyslogComponentType {
	@ApiModelProperty(required = true, value = "")
	auditLog
}
