/*
 * Carries wear and life figures for one drive as one size-framed XDR record: its reference,
 * block-mapping counts, a provisioning percentage, write-block totals, power-on hours and
 * endurance percentages. The four block counters are held as long and written with putLong, while
 * the percentages and the hours are int and written with putInt. xdrEncode writes the drive
 * reference first and then the eight numbers in a fixed order. xdrDecode reads them back in that
 * same order, each only if the position is still before the frame end. A shorter record therefore
 * leaves the trailing fields unchanged, and a longer one has its extra bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CurrentSSDWearLifeStats implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CurrentSSDWearLifeStats() {
    }

    /**
     * Copies the eight numbers by value but shares the DriveRef instance with the original.
     */
    public
    CurrentSSDWearLifeStats(CurrentSSDWearLifeStats _original_) {
        this.driveRef = _original_.driveRef;
        this.availableBlockMappings = _original_.availableBlockMappings;
        this.usedBlockMappings = _original_.usedBlockMappings;
        this.percentAvailableProvisioning = _original_.percentAvailableProvisioning;
        this.hostWriteBlocks = _original_.hostWriteBlocks;
        this.totalNANDWriteBlocks = _original_.totalNANDWriteBlocks;
        this.powerOnHours = _original_.powerOnHours;
        this.percentEnduranceRemaining = _original_.percentEnduranceRemaining;
        this.percentEnduranceUsed = _original_.percentEnduranceUsed;
    }

    /**
     * Created up front so that xdrEncode and xdrDecode can call into it directly. It must not be
     * set to null before encoding or decoding, because both methods call it without a check.
     */
    private DriveRef driveRef = new DriveRef();

    public DriveRef getDriveRef() {
        return driveRef;
    }

    public void setDriveRef(DriveRef _x) {
        driveRef = _x;
    }

    private long availableBlockMappings;

    public long getAvailableBlockMappings() {
        return availableBlockMappings;
    }

    public void setAvailableBlockMappings(long _x) {
        availableBlockMappings = _x;
    }

    private long usedBlockMappings;

    public long getUsedBlockMappings() {
        return usedBlockMappings;
    }

    public void setUsedBlockMappings(long _x) {
        usedBlockMappings = _x;
    }

    private int percentAvailableProvisioning;

    public int getPercentAvailableProvisioning() {
        return percentAvailableProvisioning;
    }

    public void setPercentAvailableProvisioning(int _x) {
        percentAvailableProvisioning = _x;
    }

    private long hostWriteBlocks;

    public long getHostWriteBlocks() {
        return hostWriteBlocks;
    }

    public void setHostWriteBlocks(long _x) {
        hostWriteBlocks = _x;
    }

    private long totalNANDWriteBlocks;

    public long getTotalNANDWriteBlocks() {
        return totalNANDWriteBlocks;
    }

    public void setTotalNANDWriteBlocks(long _x) {
        totalNANDWriteBlocks = _x;
    }

    private int powerOnHours;

    public int getPowerOnHours() {
        return powerOnHours;
    }

    public void setPowerOnHours(int _x) {
        powerOnHours = _x;
    }

    private int percentEnduranceRemaining;

    public int getPercentEnduranceRemaining() {
        return percentEnduranceRemaining;
    }

    public void setPercentEnduranceRemaining(int _x) {
        percentEnduranceRemaining = _x;
    }

    private int percentEnduranceUsed;

    public int getPercentEnduranceUsed() {
        return percentEnduranceUsed;
    }

    public void setPercentEnduranceUsed(int _x) {
        percentEnduranceUsed = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The field order from here to setLength defines the wire layout. Reordering or inserting
        // a field here without the same change in xdrDecode misaligns every field after it.
        int _base_ = xdrs.prepareLength();
        driveRef.xdrEncode(xdrs);
        xdrs.putLong(availableBlockMappings);
        xdrs.putLong(usedBlockMappings);
        xdrs.putInt(percentAvailableProvisioning);
        xdrs.putLong(hostWriteBlocks);
        xdrs.putLong(totalNANDWriteBlocks);
        xdrs.putInt(powerOnHours);
        xdrs.putInt(percentEnduranceRemaining);
        xdrs.putInt(percentEnduranceUsed);
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        if( xdrs.getPosition() < _boundary_ ) { driveRef.xdrDecode(xdrs); }
        // Each guard compares the current position with the frame end. A record that ends right
        // after driveRef leaves all eight numbers at their earlier values, which are zero on a new
        // object.
        if( xdrs.getPosition() < _boundary_ ) { availableBlockMappings = xdrs.getLong(); }
        if( xdrs.getPosition() < _boundary_ ) { usedBlockMappings = xdrs.getLong(); }
        if( xdrs.getPosition() < _boundary_ ) { percentAvailableProvisioning = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { hostWriteBlocks = xdrs.getLong(); }
        if( xdrs.getPosition() < _boundary_ ) { totalNANDWriteBlocks = xdrs.getLong(); }
        if( xdrs.getPosition() < _boundary_ ) { powerOnHours = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { percentEnduranceRemaining = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { percentEnduranceUsed = xdrs.getInt(); }
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
