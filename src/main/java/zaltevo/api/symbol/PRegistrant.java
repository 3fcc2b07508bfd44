/*
 * Describes one registrant of a persistent reservation: the initiator nexus, its registration key
 * and a reserved label field, all marked required for XML and Swagger. Setters return this for
 * chaining, and every field starts as null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1171)
public class PRegistrant implements Serializable {
	
	/**
	 * The setter keeps the ITNexus reference it is passed rather than a copy, so later changes to
	 * that object show through this registrant.
	 */
	@ApiModelProperty(required = true, // mandatory always
			value = "A group of iSCSI initiators (hosts) participating "
					+ "in the reservation.")
	@XmlElement(required = true)
	private ITNexus itNexus;
	public ITNexus getItNexus() { return itNexus; }
	public PRegistrant setItNexus(ITNexus itNexus) { this.itNexus = itNexus; return this; }
	
	/**
	 * Held as a plain String; the class neither parses nor checks its format.
	 */
	@ApiModelProperty(required = true, // mandatory always
			value = "Authenticates the initiator ports.")
	@XmlElement(required = true)
	private String registrationKey;
	public String getRegistrationKey() { return registrationKey; }
	public PRegistrant setRegistrationKey(String registrationKey) { this.registrationKey = registrationKey; return this; }
	
	@ApiModelProperty(required = true, // mandatory always
			value = "This is not used. It is for backward compatibility to the hostLabel definition found in crystal.")
	@XmlElement(required = true)
	private String reserved;
	public String getReserved() { return reserved; }
	public PRegistrant setReserved(String reserved) { this.reserved = reserved; return this; }

}
