/*
 * Enumerates the three transport choices a syslog client can use, named in lowercase.
 */
package zaltevo.api.model.syslog;

import io.swagger.annotations.ApiModel;

/**
 * Protocol types available.
 * 
 */
@ApiModel(description = "Supported syslog client protocol types.")
public enum SyslogClientProtocol {
	udp, tcp, tls
}
