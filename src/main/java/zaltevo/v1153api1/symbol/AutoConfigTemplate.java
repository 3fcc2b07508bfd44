/*
 * Describes volume-group settings and serializes them as one length-prefixed XDR body: drive type,
 * RAID level, width and count values, segment size, read-ahead, security type, media type, a
 * protection-information flag and security level. Nested types encode themselves, while the ints
 * and the boolean are written directly on the stream. xdrDecode reads the fields in exactly the
 * order xdrEncode writes them. Because a shorter body is read only up to its length, any new field
 * has to go at the end of both methods to keep older bodies decodable.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoConfigTemplate implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoConfigTemplate() {
    }

    /**
     * Shallow copy: the six ints and the boolean are copied by value, but the five object fields
     * are shared with the original. Decoding into, or changing, one of those objects therefore
     * affects both instances.
     */
    public AutoConfigTemplate(AutoConfigTemplate original) {
        this.phyDriveType = original.phyDriveType;
        this.raidLevel = original.raidLevel;
        this.volumeGroupWidth = original.volumeGroupWidth;
        this.volumesPerGroup = original.volumesPerGroup;
        this.numberHotSpares = original.numberHotSpares;
        this.numberUnassignedDrives = original.numberUnassignedDrives;
        this.segmentSize = original.segmentSize;
        this.readAhead = original.readAhead;
        this.volumeGroupSecurityType = original.volumeGroupSecurityType;
        this.driveMediaType = original.driveMediaType;
        this.onlyProtectionInformationCapable = original.onlyProtectionInformationCapable;
        this.volumeGroupSecurityLevel = original.volumeGroupSecurityLevel;
    }

    /**
     * Object fields start as fresh instances, so a template built with the no-arg constructor can
     * be encoded at once. A null set through a setter makes xdrEncode fail when it reaches that
     * field.
     */
    private PhysicalDriveType phyDriveType = new PhysicalDriveType();

    public PhysicalDriveType getPhyDriveType() {
        return phyDriveType;
    }

    public AutoConfigTemplate setPhyDriveType(PhysicalDriveType _x) {
        phyDriveType = _x;

        return this;
    }

    private RAIDLevel raidLevel = new RAIDLevel();

    public RAIDLevel getRaidLevel() {
        return raidLevel;
    }

    public AutoConfigTemplate setRaidLevel(RAIDLevel _x) {
        raidLevel = _x;

        return this;
    }

    private int volumeGroupWidth;

    public int getVolumeGroupWidth() {
        return volumeGroupWidth;
    }

    public AutoConfigTemplate setVolumeGroupWidth(int _x) {
        volumeGroupWidth = _x;

        return this;
    }

    private int volumesPerGroup;

    public int getVolumesPerGroup() {
        return volumesPerGroup;
    }

    public AutoConfigTemplate setVolumesPerGroup(int _x) {
        volumesPerGroup = _x;

        return this;
    }

    private int numberHotSpares;

    public int getNumberHotSpares() {
        return numberHotSpares;
    }

    public AutoConfigTemplate setNumberHotSpares(int _x) {
        numberHotSpares = _x;

        return this;
    }

    private int numberUnassignedDrives;

    public int getNumberUnassignedDrives() {
        return numberUnassignedDrives;
    }

    public AutoConfigTemplate setNumberUnassignedDrives(int _x) {
        numberUnassignedDrives = _x;

        return this;
    }

    private int segmentSize;

    public int getSegmentSize() {
        return segmentSize;
    }

    public AutoConfigTemplate setSegmentSize(int _x) {
        segmentSize = _x;

        return this;
    }

    private int readAhead;

    public int getReadAhead() {
        return readAhead;
    }

    public AutoConfigTemplate setReadAhead(int _x) {
        readAhead = _x;

        return this;
    }

    private SecurityType volumeGroupSecurityType = new SecurityType();

    public SecurityType getVolumeGroupSecurityType() {
        return volumeGroupSecurityType;
    }

    public AutoConfigTemplate setVolumeGroupSecurityType(SecurityType _x) {
        volumeGroupSecurityType = _x;

        return this;
    }

    private DriveMediaType driveMediaType = new DriveMediaType();

    public DriveMediaType getDriveMediaType() {
        return driveMediaType;
    }

    public AutoConfigTemplate setDriveMediaType(DriveMediaType _x) {
        driveMediaType = _x;

        return this;
    }

    private boolean onlyProtectionInformationCapable;

    public boolean getOnlyProtectionInformationCapable() {
        return onlyProtectionInformationCapable;
    }

    public AutoConfigTemplate setOnlyProtectionInformationCapable(boolean _x) {
        onlyProtectionInformationCapable = _x;

        return this;
    }

    private SecurityLevel volumeGroupSecurityLevel = new SecurityLevel();

    public SecurityLevel getVolumeGroupSecurityLevel() {
        return volumeGroupSecurityLevel;
    }

    public AutoConfigTemplate setVolumeGroupSecurityLevel(SecurityLevel _x) {
        volumeGroupSecurityLevel = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The statement order here is the wire order and must match the read order in xdrDecode
        // exactly; swapping two ints would silently swap their values on the other side.
        int _base = xdrs.prepareLength();

        phyDriveType.xdrEncode(xdrs);
        raidLevel.xdrEncode(xdrs);
        xdrs.putInt(volumeGroupWidth);
        xdrs.putInt(volumesPerGroup);
        xdrs.putInt(numberHotSpares);
        xdrs.putInt(numberUnassignedDrives);
        xdrs.putInt(segmentSize);
        xdrs.putInt(readAhead);
        volumeGroupSecurityType.xdrEncode(xdrs);
        driveMediaType.xdrEncode(xdrs);
        xdrs.putBoolean(onlyProtectionInformationCapable);
        volumeGroupSecurityLevel.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Java evaluates getInt before getPosition, so _last is the position just past the body,
        // measured after its length prefix has been consumed.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each field is read only while the position is still before _last. Once a shorter body is
        // used up, the remaining fields keep their current values, whether those are defaults or
        // values left by a setter or an earlier decode.
        if (xdrs.getPosition() < _last) {
            // Nested types decode into the instances this template already holds, not into new
            // ones, so objects shared through the copy constructor change for both holders.
            phyDriveType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            raidLevel.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            volumeGroupWidth = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            volumesPerGroup = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            numberHotSpares = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            numberUnassignedDrives = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            segmentSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            readAhead = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            volumeGroupSecurityType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            driveMediaType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // Read with getBoolean to match the putBoolean used by xdrEncode; if either side
            // changes, the later field shifts.
            onlyProtectionInformationCapable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            volumeGroupSecurityLevel.xdrDecode(xdrs);
        }

        // Discards any bytes after the last field this class reads, leaving the stream at whatever
        // follows the body. When every field was read and nothing extra was present, this skips
        // zero.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
