/*
 * Carries one internal event as a tagged record: messageType picks which of the eight event
 * payloads is meaningful, and xdrEncode and xdrDecode move only that payload across the XDR
 * stream. Every payload field starts as an empty object, so getters return non-null until a setter
 * stores null. Both codec methods wrap the content in a length-prefixed frame, which lets the
 * reader skip whatever it does not consume. The type must be set before encoding, because it alone
 * decides which payload is written.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InternalMessage implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public InternalMessage() {
  }

  /**
   * Copies references, not contents: the new message and s share the same type and payload
   * objects, so a change made through one is visible through the other.
   */
  public InternalMessage(InternalMessage s) {
    this.messageType = s.messageType;
    this.auditLogEvent = s.auditLogEvent;
    this.symbolAccessChangeEvent = s.symbolAccessChangeEvent;
    this.dirServerStatus = s.dirServerStatus;
    this.authFailLockoutEvent = s.authFailLockoutEvent;
    this.ocspResponderServerEvent = s.ocspResponderServerEvent;
    this.certificateRevokedEvent = s.certificateRevokedEvent;
    this.samlServiceEventDesc = s.samlServiceEventDesc;
    this.asupMaintenanceModeEvent = s.asupMaintenanceModeEvent;
  }

  /**
   * A default InternalMessageType holds 0, which matches no case in the switches below, so a fresh
   * message encodes only its type.
   */
  private InternalMessageType messageType = new InternalMessageType();

  public InternalMessageType getMessageType() {
    return messageType;
  }

  public void setMessageType(InternalMessageType messageType) {
    this.messageType = messageType;
  }

  private SecurityAuditLogEventDesc auditLogEvent = new SecurityAuditLogEventDesc();

  public SecurityAuditLogEventDesc getAuditLogEvent() {
    return auditLogEvent;
  }

  public void setAuditLogEvent(SecurityAuditLogEventDesc auditLogEvent) {
    this.auditLogEvent = auditLogEvent;
  }

  private SYMbolAccessChangeDesc symbolAccessChangeEvent = new SYMbolAccessChangeDesc();

  public SYMbolAccessChangeDesc getSymbolAccessChangeEvent() {
    return symbolAccessChangeEvent;
  }

  public void setSymbolAccessChangeEvent(SYMbolAccessChangeDesc symbolAccessChangeEvent) {
    this.symbolAccessChangeEvent = symbolAccessChangeEvent;
  }

  private DirectoryServicesStatusDesc dirServerStatus = new DirectoryServicesStatusDesc();

  public DirectoryServicesStatusDesc getDirServerStatus() {
    return dirServerStatus;
  }

  public void setDirServerStatus(DirectoryServicesStatusDesc dirServerStatus) {
    this.dirServerStatus = dirServerStatus;
  }

  private LocalUserAuthFailLockoutDesc authFailLockoutEvent = new LocalUserAuthFailLockoutDesc();

  public LocalUserAuthFailLockoutDesc getAuthFailLockoutEvent() {
    return authFailLockoutEvent;
  }

  public void setAuthFailLockoutEvent(LocalUserAuthFailLockoutDesc authFailLockoutEvent) {
    this.authFailLockoutEvent = authFailLockoutEvent;
  }

  private OCSPResponderUnreachableDesc ocspResponderServerEvent = new OCSPResponderUnreachableDesc();

  public OCSPResponderUnreachableDesc getOcspResponderServerEvent() {
    return ocspResponderServerEvent;
  }

  public void setOcspResponderServerEvent(OCSPResponderUnreachableDesc ocspResponderServerEvent) {
    this.ocspResponderServerEvent = ocspResponderServerEvent;
  }

  private CertificateRevokedDesc certificateRevokedEvent = new CertificateRevokedDesc();

  public CertificateRevokedDesc getCertificateRevokedEvent() {
    return certificateRevokedEvent;
  }

  public void setCertificateRevokedEvent(CertificateRevokedDesc certificateRevokedEvent) {
    this.certificateRevokedEvent = certificateRevokedEvent;
  }

  private SamlServiceEventDesc samlServiceEventDesc = new SamlServiceEventDesc();

  public SamlServiceEventDesc getSamlServiceEventDesc() {
    return samlServiceEventDesc;
  }

  public void setSamlServiceEventDesc(SamlServiceEventDesc samlServiceEventDesc) {
    this.samlServiceEventDesc = samlServiceEventDesc;
  }

  private AsupMaintenanceModeEventDesc asupMaintenanceModeEvent = new AsupMaintenanceModeEventDesc();

  public AsupMaintenanceModeEventDesc getAsupMaintenanceModeEvent() {
    return asupMaintenanceModeEvent;
  }

  public void setAsupMaintenanceModeEvent(AsupMaintenanceModeEventDesc asupMaintenanceModeEvent) {
    this.asupMaintenanceModeEvent = asupMaintenanceModeEvent;
  }

  /**
   * Writes the frame length slot, then the type, then only the payload matching the type; for
   * example, with value 5 only ocspResponderServerEvent is written and the other seven payload
   * fields are ignored.
   */
  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    // The position returned here is handed to setLength after everything is written, so the
    // recorded length spans the type and the chosen payload.
    int _pos1 = _xdr_os.prepareLength();
    messageType.xdrEncode(_xdr_os);
    // A value with no case, such as 0 or anything above 8, writes no payload and is not rejected.
    switch(messageType.getValue()) {
    case InternalMessageType.INTERNAL_MSG_AUDIT_LOG:
      auditLogEvent.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_SYM_ACCESS:
      symbolAccessChangeEvent.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_DIR_SERVER:
      dirServerStatus.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_LOCAL_AUTH_LOCKOUT:
      authFailLockoutEvent.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_OCSP_RESPONDER_UNREACHABLE:
      ocspResponderServerEvent.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_CERTIFICATE_REVOKED:
      certificateRevokedEvent.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_SAML_SERVICE:
      samlServiceEventDesc.xdrEncode(_xdr_os);
      break;
    case InternalMessageType.INTERNAL_MSG_ASUP_MAINTENANCE_MODE:
      asupMaintenanceModeEvent.xdrEncode(_xdr_os);
      break;
    }
    _xdr_os.setLength(_pos1);
  }

  /**
   * Reads the frame length, then the type, then the matching payload into the existing field
   * object; payload fields belonging to other types keep whatever they held before.
   */
  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    // getInt runs before getPosition, so the end offset is measured from just after the length
    // word: a length of 12 read with the stream then at 104 gives an end of 116.
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    messageType.xdrDecode(_xdr_is);
    // Fields here are read without comparing the position to the frame end, so the frame must hold
    // at least the type and its full payload.
    switch(messageType.getValue()) {
    case InternalMessageType.INTERNAL_MSG_AUDIT_LOG:
      auditLogEvent.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_SYM_ACCESS:
      symbolAccessChangeEvent.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_DIR_SERVER:
      dirServerStatus.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_LOCAL_AUTH_LOCKOUT:
      authFailLockoutEvent.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_OCSP_RESPONDER_UNREACHABLE:
      ocspResponderServerEvent.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_CERTIFICATE_REVOKED:
      certificateRevokedEvent.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_SAML_SERVICE:
      samlServiceEventDesc.xdrDecode(_xdr_is);
      break;
    case InternalMessageType.INTERNAL_MSG_ASUP_MAINTENANCE_MODE:
      asupMaintenanceModeEvent.xdrDecode(_xdr_is);
      break;
    }
    // Moves to the frame end, so bytes the payload left unread are passed over and the next value
    // starts in the right place.
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
