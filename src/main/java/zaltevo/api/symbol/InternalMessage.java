/*
 * Models a tagged union of internal event messages: messageType names the kind of message, and
 * eight optional fields hold the possible payloads. All fields are independent, and each setter
 * changes only its own field and returns this for chaining. Callers must set the discriminator and
 * the matching payload themselves, because nothing here keeps them consistent or stops several
 * payloads from being set at once.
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
@TypeTableIndex(1036)
public class InternalMessage implements Serializable            /* 1036 */
{
	@ApiModelProperty(value = "Discriminator for the InternalMessage union. Describes what type of message is being sent",  required = true)
	@XmlElement(required = true)
	private InternalMessageType messageType = InternalMessageType.__UNDEFINED;
	@ApiModelProperty(value = "A message about the Security Audit Log",  required = false)
	@XmlElement(required = false)
	private SecurityAuditLogEventDesc auditLogEvent;
	@ApiModelProperty(value = "A message about a SYMbol access change",  required = false)
	@XmlElement(required = false)
	private SYMbolAccessChangeDesc symbolAccessChangeEvent;
	@ApiModelProperty(value = "A message about the Directory Server status",  required = false)
	@XmlElement(required = false)
	private DirectoryServicesStatusDesc dirServerStatus;
	@ApiModelProperty(value = "A message about an authorization failure lockout of a local user",  required = false)
	@XmlElement(required = false)
	private LocalUserAuthFailLockoutDesc authFailLockoutEvent;
	@ApiModelProperty(value = "A message about an unreachable OCSP (On-line Certificate Status Protocol) responder server",  required = false)
	@XmlElement(required = false)
	private OCSPResponderUnreachableDesc ocspResponderServerEvent;
	@ApiModelProperty(value = "A message about a certificate being revoked",  required = false)
	@XmlElement(required = false)
	private CertificateRevokedDesc certificateRevokedEvent;
	@ApiModelProperty(value = "A message about the SAML service status",  required = false)
	@XmlElement(required = false)
	private SamlServiceEventDesc samlServiceEventDesc;
	@ApiModelProperty(value = "A message about ASUP maintenance mode",  required = false)
	@XmlElement(required = false)
	private AsupMaintenanceModeEventDesc asupMaintenanceModeEvent;
	public InternalMessageType getMessageType()
	{
		return this.messageType;
	}
	/**
	 * Replaces only the discriminator. Any payload already set stays in place, so switching kinds
	 * on a reused object leaves the old payload behind unless it is cleared by passing null to its
	 * setter.
	 */
	public InternalMessage setMessageType(final InternalMessageType newValue)
	{
		this.messageType = newValue;
		return this;
	}
	public SecurityAuditLogEventDesc getAuditLogEvent()
	{
		return this.auditLogEvent;
	}
	/**
	 * Does not touch messageType, so a complete message needs both calls, e.g. new
	 * InternalMessage().setMessageType(...).setAuditLogEvent(desc).
	 */
	public InternalMessage setAuditLogEvent(final SecurityAuditLogEventDesc newValue)
	{
		this.auditLogEvent = newValue;
		return this;
	}
	public SYMbolAccessChangeDesc getSymbolAccessChangeEvent()
	{
		return this.symbolAccessChangeEvent;
	}
	public InternalMessage setSymbolAccessChangeEvent(final SYMbolAccessChangeDesc newValue)
	{
		this.symbolAccessChangeEvent = newValue;
		return this;
	}
	public DirectoryServicesStatusDesc getDirServerStatus()
	{
		return this.dirServerStatus;
	}
	public InternalMessage setDirServerStatus(final DirectoryServicesStatusDesc newValue)
	{
		this.dirServerStatus = newValue;
		return this;
	}
	public LocalUserAuthFailLockoutDesc getAuthFailLockoutEvent()
	{
		return this.authFailLockoutEvent;
	}
	public InternalMessage setAuthFailLockoutEvent(final LocalUserAuthFailLockoutDesc newValue)
	{
		this.authFailLockoutEvent = newValue;
		return this;
	}
	public OCSPResponderUnreachableDesc getOcspResponderServerEvent()
	{
		return this.ocspResponderServerEvent;
	}
	public InternalMessage setOcspResponderServerEvent(final OCSPResponderUnreachableDesc newValue)
	{
		this.ocspResponderServerEvent = newValue;
		return this;
	}
	public CertificateRevokedDesc getCertificateRevokedEvent()
	{
		return this.certificateRevokedEvent;
	}
	public InternalMessage setCertificateRevokedEvent(final CertificateRevokedDesc newValue)
	{
		this.certificateRevokedEvent = newValue;
		return this;
	}
	public SamlServiceEventDesc getSamlServiceEventDesc()
	{
		return this.samlServiceEventDesc;
	}
	public InternalMessage setSamlServiceEventDesc(final SamlServiceEventDesc newValue)
	{
		this.samlServiceEventDesc = newValue;
		return this;
	}
	/**
	 * Like the other payload getters, this returns null when the payload was never set, whatever
	 * messageType says.
	 */
	public AsupMaintenanceModeEventDesc getAsupMaintenanceModeEvent()
	{
		return this.asupMaintenanceModeEvent;
	}
	public InternalMessage setAsupMaintenanceModeEvent(final AsupMaintenanceModeEventDesc newValue)
	{
		this.asupMaintenanceModeEvent = newValue;
		return this;
	}
}
