/*
 * Extends a drive with a firmware version string and a lock key id value, and bases equals and
 * hashCode only on the drive reference. Drives can therefore be deduplicated or looked up in hash
 * collections by reference alone.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Drive;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DriveEx extends Drive implements Identifiable{

    private String firmwareVersion;
    private String lockKeyIDValue;

    @Override
    public String getId() {
        return getDriveRef();
    }

    @Override
    public boolean equals(Object other) {
        final String id = this.getId();

        if (this == other)
            return true;
        if (!(other instanceof DriveEx))
            return false;

        DriveEx that = (DriveEx) other;

        // Ids match when both are null or both are equal strings; firmware and lock key values
        // play no part.
        if (id != null ? !id.equals(that.getId()) : that.getId() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        final String id = this.getId();
        // A null id hashes to zero, matching equals, which treats null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String versionString) {
        firmwareVersion = versionString;
    }
    
    public String getLockKeyIDValue() {
        return lockKeyIDValue;
    }

    public void setLockKeyIDValue(String value) {
        lockKeyIDValue = value;
    }

}
