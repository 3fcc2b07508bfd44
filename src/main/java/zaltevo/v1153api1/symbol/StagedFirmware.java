/*
 * Carries a validity flag, four fixed-size version byte arrays, a timestamp, a version string and
 * a list of VersionDescriptor entries, and converts them to and from a length-prefixed XDR record.
 * xdrEncode writes the fields in a fixed order. xdrDecode reads them back in that same order,
 * stops at the record's end and then skips any bytes it did not consume. Setters return this so
 * calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StagedFirmware  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StagedFirmware ()
    {
    }

    /**
     * Copies field by field. The byte arrays, the string and the codeVersions array are shared
     * with source, not duplicated, so changing an element through one object shows in the other.
     */
    public StagedFirmware (StagedFirmware source)
    {
        stagedFwValid = source.stagedFwValid;
        fwVersion = source.fwVersion;
        appVersion = source.appVersion;
        bootVersion = source.bootVersion;
        nvsramVersion = source.nvsramVersion;
        timeStamp = source.timeStamp;
        nvsramVersionString = source.nvsramVersionString;
        codeVersions = source.codeVersions;
    }

    public boolean getStagedFwValid () 
    {
        return this.stagedFwValid;
    }

    public StagedFirmware setStagedFwValid (boolean field) 
    {
        this.stagedFwValid = field;
        return this;
    }
    private boolean stagedFwValid;

    public byte[] getFwVersion () 
    {
        return this.fwVersion;
    }

    public StagedFirmware setFwVersion (byte[] field) 
    {
        this.fwVersion = field;
        return this;
    }
    private byte[] fwVersion;

    public byte[] getAppVersion () 
    {
        return this.appVersion;
    }

    public StagedFirmware setAppVersion (byte[] field) 
    {
        this.appVersion = field;
        return this;
    }
    private byte[] appVersion;

    public byte[] getBootVersion () 
    {
        return this.bootVersion;
    }

    public StagedFirmware setBootVersion (byte[] field) 
    {
        this.bootVersion = field;
        return this;
    }
    private byte[] bootVersion;

    public byte[] getNvsramVersion () 
    {
        return this.nvsramVersion;
    }

    public StagedFirmware setNvsramVersion (byte[] field) 
    {
        this.nvsramVersion = field;
        return this;
    }
    private byte[] nvsramVersion;

    public long getTimeStamp () 
    {
        return this.timeStamp;
    }

    public StagedFirmware setTimeStamp (long field) 
    {
        this.timeStamp = field;
        return this;
    }
    private long timeStamp;

    public String getNvsramVersionString () 
    {
        return this.nvsramVersionString;
    }

    public StagedFirmware setNvsramVersionString (String field) 
    {
        this.nvsramVersionString = field;
        return this;
    }
    private String nvsramVersionString;

    public VersionDescriptor[] getCodeVersions () 
    {
        return this.codeVersions;
    }

    public StagedFirmware setCodeVersions (VersionDescriptor[] field) 
    {
        this.codeVersions = field;
        return this;
    }
    private VersionDescriptor[] codeVersions;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        // Reserves a slot for the record length, which setLength fills once the body is written.
        // xdrDecode reads that int and adds the current position to find where the record ends.
        int lengthMark = _xdrs_.prepareLength();

        _xdrs_.putBoolean (this.stagedFwValid);
        // The four opaque fields are fixed at 4, 4, 4 and 17 bytes, and xdrDecode reads the same
        // sizes in the same order, so any change here must be mirrored there.
        _xdrs_.putFixedOpaque (this.fwVersion, 4);
        _xdrs_.putFixedOpaque (this.appVersion, 4);
        _xdrs_.putFixedOpaque (this.bootVersion, 4);
        _xdrs_.putFixedOpaque (this.nvsramVersion, 17);
        _xdrs_.putLong (this.timeStamp);
        _xdrs_.putString (this.nvsramVersionString);
        // A null codeVersions is written as count 0, so it decodes as an empty array rather than
        // null. Every element present must be non-null, or the call below throws
        // NullPointerException.
        int VersionDescriptorArray10 = (codeVersions==null) ? 0 : codeVersions.length;
        _xdrs_.putInt (VersionDescriptorArray10);
        for (int idx = 0; idx < VersionDescriptorArray10; idx++) {
            codeVersions[idx].xdrEncode (_xdrs_);
        }

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        // endPosition is absolute: a length of 40 read with the position then at 4 puts the record
        // end at 44.
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        // Each field is read only while bytes remain, so a shorter record leaves the later fields
        // at their current values instead of reading past the record.
        if (_xdrs_.getPosition() < endPosition) {
            this.stagedFwValid = _xdrs_.getBoolean();
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.fwVersion = _xdrs_.getFixedOpaque (4);
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.appVersion = _xdrs_.getFixedOpaque (4);
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.bootVersion = _xdrs_.getFixedOpaque (4);
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.nvsramVersion = _xdrs_.getFixedOpaque (17);
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.timeStamp = _xdrs_.getLong();
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.nvsramVersionString = _xdrs_.getString();
        }
        if (_xdrs_.getPosition() < endPosition) {
            // The count is checked before allocation, so a corrupt count cannot size the array
            // beyond what the remaining bytes could fill.
            int VersionDescriptorArray11 = checkArrayCount (_xdrs_, _xdrs_.getInt(), endPosition, 4);
            codeVersions = new VersionDescriptor [VersionDescriptorArray11];
            for (int idx = 0; idx < VersionDescriptorArray11; idx++) {
                codeVersions[idx] = new VersionDescriptor();
                codeVersions[idx].xdrDecode (_xdrs_);
            }
        }

        // Moves to the record end even if trailing bytes were not consumed, keeping the stream
        // aligned for whatever follows.
        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

    /**
     * Rejects a negative count, or one whose minimum encoded size exceeds the bytes left. With
     * endPosition 100, position 92 and minElementSize 4, a count of 3 needs 12 bytes against 8
     * remaining and throws IllegalArgumentException. The product is computed in long so a huge
     * count cannot wrap around.
     */
    private static int checkArrayCount (XDRInputStream _xdrs_, int count, int endPosition, int minElementSize)
    {
        long remaining = (long) endPosition - _xdrs_.getPosition();
        if (count < 0 || (long) count * minElementSize > remaining) {
            throw new IllegalArgumentException ("XDR array count out of range: " + count);
        }
        return count;
    }

}
