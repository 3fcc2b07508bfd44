/*
 * Holds the criteria of a volume candidate request and converts them to and from an XDR stream.
 * Each nested value is an XDRType that encodes and decodes its own part, while the three booleans
 * are written directly. xdrEncode and xdrDecode visit the fields in the same fixed order inside a
 * length-prefixed body. The decoder accepts bodies that are shorter or longer than the set of
 * fields it knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCandidateRequest implements XDRType,SYMbolAPIConstants {


    /**
     * Default constructor, initializes to default values.
     */
    public VolumeCandidateRequest () {}

    /**
     * Copy constructor.
     */
    public VolumeCandidateRequest (VolumeCandidateRequest from) {

        // Shallow copy: references are assigned, so the copy and from share the same nested
        // objects, and a change made through a getter on one is seen by the other.
        this.candidateSelectionType = from.candidateSelectionType;
        this.raidLevel = from.raidLevel;
        this.phyDriveType = from.phyDriveType;
        this.dssPreallocEnabled = from.dssPreallocEnabled;
        this.securityType = from.securityType;
        this.driveMediaType = from.driveMediaType;
        this.onlyProtectionInformationCapable = from.onlyProtectionInformationCapable;
        this.volumeCandidateRequestData = from.volumeCandidateRequestData;
        this.allocateReservedSpace = from.allocateReservedSpace;
        this.securityLevel = from.securityLevel;
    }
    /**
     * Setters store whatever reference they are given, so a null stored here makes xdrEncode throw
     * NullPointerException when it reaches this field.
     */
    private CandidateSelectionTypeData candidateSelectionType = new CandidateSelectionTypeData();
    public CandidateSelectionTypeData getCandidateSelectionType() {
        return candidateSelectionType;
    }

    public void setCandidateSelectionType(CandidateSelectionTypeData _x) {
        this.candidateSelectionType = _x;
    }


    private RAIDLevel raidLevel = new RAIDLevel();
    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(RAIDLevel _x) {
        this.raidLevel = _x;
    }


    private PhysicalDriveType phyDriveType = new PhysicalDriveType();
    /**
     * Primitive booleans start as false, and that is the value a fresh object keeps if the decoded
     * body ends before this field.
     */
    private boolean dssPreallocEnabled;
    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    public void setPhyDriveType(PhysicalDriveType _x) {
        this.phyDriveType = _x;
    }

    public boolean getDssPreallocEnabled() {
        return dssPreallocEnabled;
    }

    public void setDssPreallocEnabled(boolean _x) {
        this.dssPreallocEnabled = _x;
    }

    private SecurityType securityType = new SecurityType();
    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType _x) {
        this.securityType = _x;
    }


    private DriveMediaType driveMediaType = new DriveMediaType();
    private boolean onlyProtectionInformationCapable;
    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public void setDriveMediaType(DriveMediaType _x) {
        this.driveMediaType = _x;
    }

    public boolean getOnlyProtectionInformationCapable() {
        return onlyProtectionInformationCapable;
    }

    public void setOnlyProtectionInformationCapable(boolean _x) {
        this.onlyProtectionInformationCapable = _x;
    }

    private VolumeCandidateRequestTypeData volumeCandidateRequestData = new VolumeCandidateRequestTypeData();
    private boolean allocateReservedSpace;
    public VolumeCandidateRequestTypeData getVolumeCandidateRequestData() {
        return volumeCandidateRequestData;
    }

    public void setVolumeCandidateRequestData(VolumeCandidateRequestTypeData _x) {
        this.volumeCandidateRequestData = _x;
    }

    public boolean getAllocateReservedSpace() {
        return allocateReservedSpace;
    }

    public void setAllocateReservedSpace(boolean _x) {
        this.allocateReservedSpace = _x;
    }

    private SecurityLevel securityLevel = new SecurityLevel();
    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(SecurityLevel _x) {
        this.securityLevel = _x;
    }



    // XDRType interface methods

    /**
     * Encode this object to the given stream.
     */
    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        // xdrDecode reads a leading int as the byte length of the body after it; prepareLength
        // here and setLength(_base) at the end are the encoding counterpart around the field
        // writes.
        int _base = _xdr.prepareLength();
        // The write order below must stay identical to the read order in xdrDecode, because fields
        // are identified only by their position and carry no tags.
        candidateSelectionType.xdrEncode(_xdr);
        raidLevel.xdrEncode(_xdr);
        phyDriveType.xdrEncode(_xdr);
        _xdr.putBoolean(dssPreallocEnabled);
        securityType.xdrEncode(_xdr);
        driveMediaType.xdrEncode(_xdr);
        _xdr.putBoolean(onlyProtectionInformationCapable);
        volumeCandidateRequestData.xdrEncode(_xdr);
        _xdr.putBoolean(allocateReservedSpace);
        securityLevel.xdrEncode(_xdr);
        _xdr.setLength(_base);
    }

    /**
     * Decode from the given stream to this object.
     */
    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _last;
        // _last is the absolute position where this body ends; Java evaluates getInt() before
        // getPosition(), so a length of 40 followed by a position of 100 gives 140.
        _last = _xdr.getInt() + _xdr.getPosition();
        // Each field is read only while bytes remain, so a body that ends early leaves the later
        // fields unchanged instead of reading past _last.
        if (_xdr.getPosition() < _last) {
            candidateSelectionType.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            raidLevel.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            phyDriveType.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            dssPreallocEnabled = _xdr.getBoolean();
        }
        if (_xdr.getPosition() < _last) {
            securityType.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            driveMediaType.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            onlyProtectionInformationCapable = _xdr.getBoolean();
        }
        if (_xdr.getPosition() < _last) {
            volumeCandidateRequestData.xdrDecode(_xdr);
        }
        if (_xdr.getPosition() < _last) {
            allocateReservedSpace = _xdr.getBoolean();
        }
        if (_xdr.getPosition() < _last) {
            securityLevel.xdrDecode(_xdr);
        }
        // Skipping to _last discards trailing bytes this class does not read, so the next value in
        // the stream starts in the right place; if every field was read exactly, this skips 0.
        _xdr.skip(_last - _xdr.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
