/*
 * Models a discriminated union: messageType picks which one of eight event descriptors the message
 * carries, and only that member goes on the wire. xdrEncode writes a length prefix, then the type
 * code, then the selected member. xdrDecode reads the prefix and the type, decodes the matching
 * member, and then skips to the end that the prefix recorded. Because of that skip, unknown type
 * codes and payloads longer than this class expects are consumed without breaking the rest of the
 * stream. Members that are not selected keep whatever values they already had.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A message requested by the storage manager to be sent out through one or more management channels (e.g., SNMP, email).
 */
public class InternalMessage implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InternalMessage() { }
    /**
     * Construct a copy of the given source; member objects are shared, not cloned.
     * @param original source
     */
    public InternalMessage(InternalMessage original) {
        // The argument must be non-null; the descriptor objects become shared by both instances.
        this.messageType = original.messageType;
        this.auditLogEvent = original.auditLogEvent;
        this.symbolAccessChangeEvent = original.symbolAccessChangeEvent;
        this.dirServerStatus = original.dirServerStatus;
        this.authFailLockoutEvent = original.authFailLockoutEvent;
        this.ocspResponderServerEvent = original.ocspResponderServerEvent;
        this.certificateRevokedEvent = original.certificateRevokedEvent;
        this.samlServiceEventDesc = original.samlServiceEventDesc;
        this.asupMaintenanceModeEvent = original.asupMaintenanceModeEvent;

    }

    /**
     * The int from getValue() on this object drives both switches; a code outside 1 to 8 selects
     * no member.
     */
    private InternalMessageType messageType=new InternalMessageType();

    /**
     * @return
     * messageType
     */
    public InternalMessageType getMessageType() {
    return(messageType);
    }
    /**
    * @param _x
    * messageType
    * @return
    * this
    */
    public InternalMessage setMessageType(InternalMessageType _x) {
    // Changing the type does not clear the other members; it only decides which one is encoded
    // next.
    messageType=_x;
    return(this);
    }
    
    /**
     * Every member starts as a fresh object, so encoding never hits a null member unless a setter
     * was given null. If that null member is then selected, its xdrEncode call throws a
     * NullPointerException.
     */
    private SecurityAuditLogEventDesc auditLogEvent=new SecurityAuditLogEventDesc();

    /**
     * @return
     * auditLogEvent
     */
    public SecurityAuditLogEventDesc getAuditLogEvent() {
    return(auditLogEvent);
    }
    /**
    * @param _x
    * auditLogEvent
    * @return
    * this
    */
    public InternalMessage setAuditLogEvent(SecurityAuditLogEventDesc _x) {
    auditLogEvent=_x;
    return(this);
    }
    
    private SYMbolAccessChangeDesc symbolAccessChangeEvent=new SYMbolAccessChangeDesc();

    /**
     * @return
     * symbolAccessChangeEvent
     */
    public SYMbolAccessChangeDesc getSymbolAccessChangeEvent() {
    return(symbolAccessChangeEvent);
    }
    /**
    * @param _x
    * symbolAccessChangeEvent
    * @return
    * this
    */
    public InternalMessage setSymbolAccessChangeEvent(SYMbolAccessChangeDesc _x) {
    symbolAccessChangeEvent=_x;
    return(this);
    }
    
    private DirectoryServicesStatusDesc dirServerStatus=new DirectoryServicesStatusDesc();

    /**
     * @return
     * dirServerStatus
     */
    public DirectoryServicesStatusDesc getDirServerStatus() {
    return(dirServerStatus);
    }
    /**
    * @param _x
    * dirServerStatus
    * @return
    * this
    */
    public InternalMessage setDirServerStatus(DirectoryServicesStatusDesc _x) {
    dirServerStatus=_x;
    return(this);
    }
    
    private LocalUserAuthFailLockoutDesc authFailLockoutEvent=new LocalUserAuthFailLockoutDesc();

    /**
     * @return
     * authFailLockoutEvent
     */
    public LocalUserAuthFailLockoutDesc getAuthFailLockoutEvent() {
    return(authFailLockoutEvent);
    }
    /**
    * @param _x
    * authFailLockoutEvent
    * @return
    * this
    */
    public InternalMessage setAuthFailLockoutEvent(LocalUserAuthFailLockoutDesc _x) {
    authFailLockoutEvent=_x;
    return(this);
    }
    
    private OCSPResponderUnreachableDesc ocspResponderServerEvent=new OCSPResponderUnreachableDesc();

    /**
     * @return
     * ocspResponderServerEvent
     */
    public OCSPResponderUnreachableDesc getOcspResponderServerEvent() {
    return(ocspResponderServerEvent);
    }
    /**
    * @param _x
    * ocspResponderServerEvent
    * @return
    * this
    */
    public InternalMessage setOcspResponderServerEvent(OCSPResponderUnreachableDesc _x) {
    ocspResponderServerEvent=_x;
    return(this);
    }
    
    private CertificateRevokedDesc certificateRevokedEvent=new CertificateRevokedDesc();

    /**
     * @return
     * certificateRevokedEvent
     */
    public CertificateRevokedDesc getCertificateRevokedEvent() {
    return(certificateRevokedEvent);
    }
    /**
    * @param _x
    * certificateRevokedEvent
    * @return
    * this
    */
    public InternalMessage setCertificateRevokedEvent(CertificateRevokedDesc _x) {
    certificateRevokedEvent=_x;
    return(this);
    }
    
    private SamlServiceEventDesc samlServiceEventDesc = new SamlServiceEventDesc();

    /**
     * @return
     * samlServiceEventDesc
     */
    public SamlServiceEventDesc getSamlServiceEventDesc() {
    return(samlServiceEventDesc);
    }
    /**
    * @param _x
    * samlServiceEventDesc
    * @return
    * this
    */
    public InternalMessage setSamlServiceEventDesc(SamlServiceEventDesc _x) {
    samlServiceEventDesc=_x;
    return(this);
    }
    
    private AsupMaintenanceModeEventDesc asupMaintenanceModeEvent = new AsupMaintenanceModeEventDesc();

    /**
     * This value, in the discriminated union below, provides the event data for AutoSupport maintenance mode
     * related events.
     * @return
     * asupMaintenanceModeEvent
     */
    public AsupMaintenanceModeEventDesc getAsupMaintenanceModeEvent() {
    return(asupMaintenanceModeEvent);
    }
    /**
    * @param _x
    * asupMaintenanceModeEvent
    * @return
    * this
    */
    public InternalMessage setAsupMaintenanceModeEvent(AsupMaintenanceModeEventDesc _x) {
    asupMaintenanceModeEvent=_x;
    return(this);
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Reserves the length prefix that xdrDecode reads first; setLength fills it in at the end,
        // once the body size is known.
        final int _base=xdrs.prepareLength();
        // The type must be written before the member because the decoder reads it first to choose
        // which member to decode.
        messageType.xdrEncode(xdrs);
        // Only the member selected by the message type is encoded
        switch(messageType.getValue()) {
        case 1:
            // Case 1 selects auditLogEvent, and each later case maps one code to one member field;
            // xdrDecode uses the same mapping, and the two switches must stay aligned.
            auditLogEvent.xdrEncode(xdrs);
            break;
        case 2:
            symbolAccessChangeEvent.xdrEncode(xdrs);
            break;
        case 3:
            dirServerStatus.xdrEncode(xdrs);
            break;
        case 4:
            authFailLockoutEvent.xdrEncode(xdrs);
            break;
        case 5:
            ocspResponderServerEvent.xdrEncode(xdrs);
            break;

        case 6:
            certificateRevokedEvent.xdrEncode(xdrs);
            break;
        case 7:
            samlServiceEventDesc.xdrEncode(xdrs);
            break;
        case 8:
            asupMaintenanceModeEvent.xdrEncode(xdrs);
            break;
        // For an unrecognised type only the type code is written, so the body stays short and the
        // decoder's skip still lines up.
        default:
            break;
        }
        // Writes the final body length into the slot reserved at _base; dropping this call would
        // leave the prefix unset and break xdrDecode's skip arithmetic.
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Computes the absolute end of the body, measured from the position just after the length
        // integer. For example, a length of 20 read with the position at 104 gives _last = 124.
        final int _last=xdrs.getInt()+xdrs.getPosition();
        // The type has to be decoded before the switch, since its value chooses which member reads
        // the rest of the body.
        messageType.xdrDecode(xdrs);
        // Only the selected member is overwritten; the others keep their previous contents, so a
        // reused instance can hold stale data in members it does not carry.
        switch(messageType.getValue()) {
        case 1:
            auditLogEvent.xdrDecode(xdrs);
            break;
        case 2:
            symbolAccessChangeEvent.xdrDecode(xdrs);
            break;
        case 3:
            dirServerStatus.xdrDecode(xdrs);
            break;
        case 4:
            authFailLockoutEvent.xdrDecode(xdrs);
            break;
        case 5:
            ocspResponderServerEvent.xdrDecode(xdrs);
            break;
        case 6:
            certificateRevokedEvent.xdrDecode(xdrs);
            break;
        case 7:
            samlServiceEventDesc.xdrDecode(xdrs);
            break;
        case 8:
            asupMaintenanceModeEvent.xdrDecode(xdrs);
            break;

        // No member is read here, so the whole body after the type is left for the skip below.
        default:
            break;
        }
        // Moves the position to _last whatever the member consumed. In the example above, if
        // decoding stopped at 116, this skips 8 bytes; for an unknown type it skips everything
        // after the type code.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
