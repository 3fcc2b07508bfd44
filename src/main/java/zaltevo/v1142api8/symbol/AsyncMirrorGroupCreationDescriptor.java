/*
 * Carries the settings for creating an asynchronous mirror group: a connection descriptor, a
 * label, four int settings and a RemoteArrayAuthenticator. xdrEncode writes them in a fixed order
 * inside a length frame, and xdrDecode reads them back in that same order, stopping at the frame
 * end. Each field is read only while bytes remain in the frame, so a shorter record leaves the
 * trailing fields as they were and a longer one has its extra tail skipped. Reordering fields on
 * one side breaks the pairing with the other.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupCreationDescriptor message
 *
 */
public class AsyncMirrorGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupCreationDescriptor() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupCreationDescriptor(AsyncMirrorGroupCreationDescriptor source) {
        
        // A shallow copy: the descriptor, label and authenticator objects are shared with source,
        // while the four ints are copied by value.
        this.connectionDescriptor = source.connectionDescriptor;
        this.groupLabel = source.groupLabel;
        this.syncIntervalMinutes = source.syncIntervalMinutes;
        this.syncCompletionTimeAlertThresholdMinutes = source.syncCompletionTimeAlertThresholdMinutes;
        this.recoveryPointAgeAlertThresholdMinutes = source.recoveryPointAgeAlertThresholdMinutes;
        this.repositoryUtilizationWarnThreshold = source.repositoryUtilizationWarnThreshold;
        this.remotePassword = source.remotePassword;
        

    }
    
    /**
     * connectionDescriptor
     */
    private AsyncMirrorGroupMirrorConnectionDescriptor connectionDescriptor = 
           new AsyncMirrorGroupMirrorConnectionDescriptor();
    /**
     * Returns the live nested object; xdrEncode calls it directly, so a value given to the setter
     * must not be null when encoding runs.
     */
    public AsyncMirrorGroupMirrorConnectionDescriptor getConnectionDescriptor() { return this.connectionDescriptor; }
    public void setConnectionDescriptor(AsyncMirrorGroupMirrorConnectionDescriptor value) {
        this.connectionDescriptor = value;
    }
            
    /**
     * groupLabel
     */
    private UserAssignedLabel groupLabel = 
           new UserAssignedLabel();
    public UserAssignedLabel getGroupLabel() { return this.groupLabel; }
    public void setGroupLabel(UserAssignedLabel value) {
        this.groupLabel = value;
    }
            
    /**
     * syncIntervalMinutes
     */
    private int syncIntervalMinutes;
    /**
     * The four int settings are written as plain ints with no range check here, so zero or
     * negative values go out as given.
     */
    public int getSyncIntervalMinutes() { return this.syncIntervalMinutes; }
    public void setSyncIntervalMinutes(int value) {
        this.syncIntervalMinutes = value;
    }
            
    /**
     * syncCompletionTimeAlertThresholdMinutes
     */
    private int syncCompletionTimeAlertThresholdMinutes;
    public int getSyncCompletionTimeAlertThresholdMinutes() { return this.syncCompletionTimeAlertThresholdMinutes; }
    public void setSyncCompletionTimeAlertThresholdMinutes(int value) {
        this.syncCompletionTimeAlertThresholdMinutes = value;
    }
            
    /**
     * recoveryPointAgeAlertThresholdMinutes
     */
    private int recoveryPointAgeAlertThresholdMinutes;
    public int getRecoveryPointAgeAlertThresholdMinutes() { return this.recoveryPointAgeAlertThresholdMinutes; }
    public void setRecoveryPointAgeAlertThresholdMinutes(int value) {
        this.recoveryPointAgeAlertThresholdMinutes = value;
    }
            
    /**
     * repositoryUtilizationWarnThreshold
     */
    private int repositoryUtilizationWarnThreshold;
    public int getRepositoryUtilizationWarnThreshold() { return this.repositoryUtilizationWarnThreshold; }
    public void setRepositoryUtilizationWarnThreshold(int value) {
        this.repositoryUtilizationWarnThreshold = value;
    }
            
    /**
     * remotePassword
     */
    private RemoteArrayAuthenticator remotePassword = 
           new RemoteArrayAuthenticator();
    public RemoteArrayAuthenticator getRemotePassword() { return this.remotePassword; }
    public void setRemotePassword(RemoteArrayAuthenticator value) {
        this.remotePassword = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        // Field order here is the wire order and must match xdrDecode one for one;
        // setLength(_base) has to run after the last field so the frame covers them all.
        int _base = xdrs.prepareLength();
        //  primitive object serialize
        this.connectionDescriptor.xdrEncode(xdrs);
        //  primitive object serialize
        this.groupLabel.xdrEncode(xdrs);
        //  primitive data serialize
        xdrs.putInt(this.syncIntervalMinutes);
        //  primitive data serialize
        xdrs.putInt(this.syncCompletionTimeAlertThresholdMinutes);
        //  primitive data serialize
        xdrs.putInt(this.recoveryPointAgeAlertThresholdMinutes);
        //  primitive data serialize
        xdrs.putInt(this.repositoryUtilizationWarnThreshold);
        //  primitive object serialize
        this.remotePassword.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        // _last is the absolute stream position where this record ends: the leading int plus the
        // position just after reading it. For example, with the position at 100 after that int and
        // a count of 40, _last is 140. If the frame ends right after syncIntervalMinutes, the
        // three threshold ints and remotePassword are not read and keep their earlier values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.connectionDescriptor.xdrDecode(xdrs);
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.groupLabel.xdrDecode(xdrs);
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.syncIntervalMinutes = xdrs.getInt();
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.repositoryUtilizationWarnThreshold = xdrs.getInt();
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.remotePassword.xdrDecode(xdrs);

        // Skips whatever the frame holds beyond the seven known fields, so a longer record still
        // leaves the stream at the next item; when every byte was read, the skip count is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
