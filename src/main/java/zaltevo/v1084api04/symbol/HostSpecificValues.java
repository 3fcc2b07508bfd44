/*
 * Holds one set of host-specific settings and moves it to and from an XDR stream as a
 * length-prefixed record. Most values are booleans, alongside three char fields, an int, a
 * four-byte opaque block and two nested UserAssignedLabel objects, each reached through a plain
 * getter and setter. xdrEncode writes every field in a fixed order between a reserved length slot
 * and a later call that fills it in. xdrDecode reads the same order back, stops at the end of the
 * declared length and skips any bytes left over. Nothing in the stream names a field, so the
 * encode and decode sequences must list the fields in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Each instance is a mutable value holder. The getters return live references for the two label
 * fields and the reserved1 array, so changes made through them show up in the next xdrEncode call.
 */
public class HostSpecificValues implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostSpecificValues()
    {
    }

    /**
     * Copies field by field from that, which must not be null because every line reads from it.
     * Primitive fields become independent copies. The copy is shallow for hostPortType, hostType
     * and reserved1: both objects then share the same label objects and array, so decoding into or
     * editing one of them also changes the other.
     */
    public HostSpecificValues(HostSpecificValues that)
    {
        this.waitForDownload = that.waitForDownload;
        this.notReadySenseForQuiescenceInProgress = that.notReadySenseForQuiescenceInProgress;
        this.notReadySenseForQuiescenceInProgress2 = that.notReadySenseForQuiescenceInProgress2;
        this.checkConditionForVendorUniqueUAConditions = that.checkConditionForVendorUniqueUAConditions;
        this.reportDeferredErrors = that.reportDeferredErrors;
        this.ignoreForceUnitAccess = that.ignoreForceUnitAccess;
        this.ignoreWriteCacheDisable = that.ignoreWriteCacheDisable;
        this.allowReservationOnUnownedLUNs = that.allowReservationOnUnownedLUNs;
        this.worldWideNameInStandardInquiry = that.worldWideNameInStandardInquiry;
        this.propagateHostBusResets = that.propagateHostBusResets;
        this.reportSCCDeviceEnable = that.reportSCCDeviceEnable;
        this.conditionalFCLogout = that.conditionalFCLogout;
        this.forceSCSI2 = that.forceSCSI2;
        this.reportUnconfiguredLUNs = that.reportUnconfiguredLUNs;
        this.ignoreSyncCache = that.ignoreSyncCache;
        this.ignoreUTMLunOwnership = that.ignoreUTMLunOwnership;
        this.reportLUNPreferredPathInStandardInquiry = that.reportLUNPreferredPathInStandardInquiry;
        this.autoLUNTransfer = that.autoLUNTransfer;
        this.inquiryUnconfiguredDeviceType = that.inquiryUnconfiguredDeviceType;
        this.inquiryUnownedDeviceType = that.inquiryUnownedDeviceType;
        this.unownedBlock0Read = that.unownedBlock0Read;
        this.retainLogins = that.retainLogins;
        this.hostPortType = that.hostPortType;
        this.maxRestrictedLUNs = that.maxRestrictedLUNs;
        this.reserved1 = that.reserved1;
        this.avtExclusionExtentsEnabled = that.avtExclusionExtentsEnabled;
        this.suppressVolOffPreferredPathAlert = that.suppressVolOffPreferredPathAlert;
        this.hostType = that.hostType;
        this.tpgsSupported = that.tpgsSupported;
        this.volumeFormatOptions = that.volumeFormatOptions;
        this.restrictedLun0 = that.restrictedLun0;
        this.usePage2CQuiescenceTimeout = that.usePage2CQuiescenceTimeout;
        this.asymmetricLUAccess = that.asymmetricLUAccess;
        this.ignoreISCSISessionIDInITN = that.ignoreISCSISessionIDInITN;
        this.enableLUCheckConditionParallelResponses = that.enableLUCheckConditionParallelResponses;
        this.disableExplicitTPGS = that.disableExplicitTPGS;
    }

    /**
     * Defaults to false, as every boolean here does. A decoded record that ends before this field
     * leaves it at that value.
     */
    private boolean waitForDownload;

    public boolean getWaitForDownload()
    {
        return this.waitForDownload;
    }

    public void setWaitForDownload(boolean newWaitForDownload)
    {
        this.waitForDownload = newWaitForDownload;
    }

    private boolean notReadySenseForQuiescenceInProgress;

    public boolean getNotReadySenseForQuiescenceInProgress()
    {
        return this.notReadySenseForQuiescenceInProgress;
    }

    public void setNotReadySenseForQuiescenceInProgress(boolean newNotReadySenseForQuiescenceInProgress)
    {
        this.notReadySenseForQuiescenceInProgress = newNotReadySenseForQuiescenceInProgress;
    }

    private boolean notReadySenseForQuiescenceInProgress2;

    public boolean getNotReadySenseForQuiescenceInProgress2()
    {
        return this.notReadySenseForQuiescenceInProgress2;
    }

    public void setNotReadySenseForQuiescenceInProgress2(boolean newNotReadySenseForQuiescenceInProgress2)
    {
        this.notReadySenseForQuiescenceInProgress2 = newNotReadySenseForQuiescenceInProgress2;
    }

    private boolean checkConditionForVendorUniqueUAConditions;

    public boolean getCheckConditionForVendorUniqueUAConditions()
    {
        return this.checkConditionForVendorUniqueUAConditions;
    }

    public void setCheckConditionForVendorUniqueUAConditions(boolean newCheckConditionForVendorUniqueUAConditions)
    {
        this.checkConditionForVendorUniqueUAConditions = newCheckConditionForVendorUniqueUAConditions;
    }

    private boolean reportDeferredErrors;

    public boolean getReportDeferredErrors()
    {
        return this.reportDeferredErrors;
    }

    public void setReportDeferredErrors(boolean newReportDeferredErrors)
    {
        this.reportDeferredErrors = newReportDeferredErrors;
    }

    private boolean ignoreForceUnitAccess;

    public boolean getIgnoreForceUnitAccess()
    {
        return this.ignoreForceUnitAccess;
    }

    public void setIgnoreForceUnitAccess(boolean newIgnoreForceUnitAccess)
    {
        this.ignoreForceUnitAccess = newIgnoreForceUnitAccess;
    }

    private boolean ignoreWriteCacheDisable;

    public boolean getIgnoreWriteCacheDisable()
    {
        return this.ignoreWriteCacheDisable;
    }

    public void setIgnoreWriteCacheDisable(boolean newIgnoreWriteCacheDisable)
    {
        this.ignoreWriteCacheDisable = newIgnoreWriteCacheDisable;
    }

    private boolean allowReservationOnUnownedLUNs;

    public boolean getAllowReservationOnUnownedLUNs()
    {
        return this.allowReservationOnUnownedLUNs;
    }

    public void setAllowReservationOnUnownedLUNs(boolean newAllowReservationOnUnownedLUNs)
    {
        this.allowReservationOnUnownedLUNs = newAllowReservationOnUnownedLUNs;
    }

    private boolean worldWideNameInStandardInquiry;

    public boolean getWorldWideNameInStandardInquiry()
    {
        return this.worldWideNameInStandardInquiry;
    }

    public void setWorldWideNameInStandardInquiry(boolean newWorldWideNameInStandardInquiry)
    {
        this.worldWideNameInStandardInquiry = newWorldWideNameInStandardInquiry;
    }

    private boolean propagateHostBusResets;

    public boolean getPropagateHostBusResets()
    {
        return this.propagateHostBusResets;
    }

    public void setPropagateHostBusResets(boolean newPropagateHostBusResets)
    {
        this.propagateHostBusResets = newPropagateHostBusResets;
    }

    private boolean reportSCCDeviceEnable;

    public boolean getReportSCCDeviceEnable()
    {
        return this.reportSCCDeviceEnable;
    }

    public void setReportSCCDeviceEnable(boolean newReportSCCDeviceEnable)
    {
        this.reportSCCDeviceEnable = newReportSCCDeviceEnable;
    }

    private boolean conditionalFCLogout;

    public boolean getConditionalFCLogout()
    {
        return this.conditionalFCLogout;
    }

    public void setConditionalFCLogout(boolean newConditionalFCLogout)
    {
        this.conditionalFCLogout = newConditionalFCLogout;
    }

    private boolean forceSCSI2;

    public boolean getForceSCSI2()
    {
        return this.forceSCSI2;
    }

    public void setForceSCSI2(boolean newForceSCSI2)
    {
        this.forceSCSI2 = newForceSCSI2;
    }

    private boolean reportUnconfiguredLUNs;

    public boolean getReportUnconfiguredLUNs()
    {
        return this.reportUnconfiguredLUNs;
    }

    public void setReportUnconfiguredLUNs(boolean newReportUnconfiguredLUNs)
    {
        this.reportUnconfiguredLUNs = newReportUnconfiguredLUNs;
    }

    private boolean ignoreSyncCache;

    public boolean getIgnoreSyncCache()
    {
        return this.ignoreSyncCache;
    }

    public void setIgnoreSyncCache(boolean newIgnoreSyncCache)
    {
        this.ignoreSyncCache = newIgnoreSyncCache;
    }

    private boolean ignoreUTMLunOwnership;

    public boolean getIgnoreUTMLunOwnership()
    {
        return this.ignoreUTMLunOwnership;
    }

    public void setIgnoreUTMLunOwnership(boolean newIgnoreUTMLunOwnership)
    {
        this.ignoreUTMLunOwnership = newIgnoreUTMLunOwnership;
    }

    private boolean reportLUNPreferredPathInStandardInquiry;

    public boolean getReportLUNPreferredPathInStandardInquiry()
    {
        return this.reportLUNPreferredPathInStandardInquiry;
    }

    public void setReportLUNPreferredPathInStandardInquiry(boolean newReportLUNPreferredPathInStandardInquiry)
    {
        this.reportLUNPreferredPathInStandardInquiry = newReportLUNPreferredPathInStandardInquiry;
    }

    private boolean autoLUNTransfer;

    public boolean getAutoLUNTransfer()
    {
        return this.autoLUNTransfer;
    }

    public void setAutoLUNTransfer(boolean newAutoLUNTransfer)
    {
        this.autoLUNTransfer = newAutoLUNTransfer;
    }

    /**
     * Held as a Java char, written with putChar and read with getChar. Its wire width is therefore
     * whatever those stream methods use, not the boolean encoding of the neighbouring fields.
     */
    private char inquiryUnconfiguredDeviceType;

    public char getInquiryUnconfiguredDeviceType()
    {
        return this.inquiryUnconfiguredDeviceType;
    }

    public void setInquiryUnconfiguredDeviceType(char newInquiryUnconfiguredDeviceType)
    {
        this.inquiryUnconfiguredDeviceType = newInquiryUnconfiguredDeviceType;
    }

    private char inquiryUnownedDeviceType;

    public char getInquiryUnownedDeviceType()
    {
        return this.inquiryUnownedDeviceType;
    }

    public void setInquiryUnownedDeviceType(char newInquiryUnownedDeviceType)
    {
        this.inquiryUnownedDeviceType = newInquiryUnownedDeviceType;
    }

    private char unownedBlock0Read;

    public char getUnownedBlock0Read()
    {
        return this.unownedBlock0Read;
    }

    public void setUnownedBlock0Read(char newUnownedBlock0Read)
    {
        this.unownedBlock0Read = newUnownedBlock0Read;
    }

    /**
     * The only boolean written between the three char fields and hostPortType.
     */
    private boolean retainLogins;

    public boolean getRetainLogins()
    {
        return this.retainLogins;
    }

    public void setRetainLogins(boolean newRetainLogins)
    {
        this.retainLogins = newRetainLogins;
    }
    
    /**
     * Starts as a fresh label so that xdrDecode can decode into it in place. Unlike reserved1, it
     * is never replaced by decoding, only filled.
     */
    private UserAssignedLabel hostPortType = new UserAssignedLabel();

    public UserAssignedLabel getHostPortType()
    {
        return this.hostPortType;
    }

    /**
     * If the label is set to null, a later xdrEncode or xdrDecode calls a method on null and
     * throws a NullPointerException, so a non-null label is a precondition for both.
     */
    public void setHostPortType(UserAssignedLabel newHostPortType)
    {
        this.hostPortType = newHostPortType;
    }

    /**
     * Written with putInt and read with getInt. No range check is applied in either direction, so
     * any int value, negative ones included, passes through unchanged.
     */
    private int maxRestrictedLUNs;

    public int getMaxRestrictedLUNs()
    {
        return this.maxRestrictedLUNs;
    }

    public void setMaxRestrictedLUNs(int newMaxRestrictedLUNs)
    {
        this.maxRestrictedLUNs = newMaxRestrictedLUNs;
    }
    
    /**
     * Starts null, unlike the two label fields. xdrEncode writes it as a fixed opaque block of
     * width 4. xdrDecode replaces the whole array with the one returned by getFixedOpaque(4), so
     * an array a caller held before decoding is not updated.
     */
    private byte[] reserved1;

    public byte[] getReserved1()
    {
        return this.reserved1;
    }

    /**
     * Stores the caller's array reference as it is, so later changes to that array reach the next
     * encode.
     */
    public void setReserved1(byte[] newReserved1)
    {
        this.reserved1 = newReserved1;
    }

    private boolean avtExclusionExtentsEnabled;

    public boolean getAvtExclusionExtentsEnabled()
    {
        return this.avtExclusionExtentsEnabled;
    }

    public void setAvtExclusionExtentsEnabled(boolean newAvtExclusionExtentsEnabled)
    {
        this.avtExclusionExtentsEnabled = newAvtExclusionExtentsEnabled;
    }

    private boolean suppressVolOffPreferredPathAlert;

    public boolean getSuppressVolOffPreferredPathAlert()
    {
        return this.suppressVolOffPreferredPathAlert;
    }

    public void setSuppressVolOffPreferredPathAlert(boolean newSuppressVolOffPreferredPathAlert)
    {
        this.suppressVolOffPreferredPathAlert = newSuppressVolOffPreferredPathAlert;
    }

    /**
     * The second nested label. It is encoded after suppressVolOffPreferredPathAlert and decoded in
     * place, like hostPortType.
     */
    private UserAssignedLabel hostType = new UserAssignedLabel();

    public UserAssignedLabel getHostType()
    {
        return this.hostType;
    }

    public void setHostType(UserAssignedLabel newHostType)
    {
        this.hostType = newHostType;
    }
    
    private boolean tpgsSupported;

    public boolean getTpgsSupported()
    {
        return this.tpgsSupported;
    }

    public void setTpgsSupported(boolean newTpgsSupported)
    {
        this.tpgsSupported = newTpgsSupported;
    }
    
    private boolean volumeFormatOptions;

    public boolean getVolumeFormatOptions()
    {
        return this.volumeFormatOptions;
    }

    public void setVolumeFormatOptions(boolean newVolumeFormatOptions)
    {
        this.volumeFormatOptions = newVolumeFormatOptions;
    }
    
    private boolean restrictedLun0;

    public boolean getRestrictedLun0()
    {
        return this.restrictedLun0;
    }

    public void setRestrictedLun0(boolean newRestrictedLun0)
    {
        this.restrictedLun0 = newRestrictedLun0;
    }
    
    private boolean usePage2CQuiescenceTimeout;

    public boolean getUsePage2CQuiescenceTimeout()
    {
        return this.usePage2CQuiescenceTimeout;
    }

    public void setUsePage2CQuiescenceTimeout(boolean newUsePage2CQuiescenceTimeout)
    {
        this.usePage2CQuiescenceTimeout = newUsePage2CQuiescenceTimeout;
    }
    
    private boolean asymmetricLUAccess;

    public boolean getAsymmetricLUAccess()
    {
        return this.asymmetricLUAccess;
    }

    public void setAsymmetricLUAccess(boolean newAsymmetricLUAccess)
    {
        this.asymmetricLUAccess = newAsymmetricLUAccess;
    }
    
    private boolean ignoreISCSISessionIDInITN;

    public boolean getIgnoreISCSISessionIDInITN()
    {
        return this.ignoreISCSISessionIDInITN;
    }

    public void setIgnoreISCSISessionIDInITN(boolean newIgnoreISCSISessionIDInITN)
    {
        this.ignoreISCSISessionIDInITN = newIgnoreISCSISessionIDInITN;
    }
    
    private boolean enableLUCheckConditionParallelResponses;

    public boolean getEnableLUCheckConditionParallelResponses()
    {
        return this.enableLUCheckConditionParallelResponses;
    }

    public void setEnableLUCheckConditionParallelResponses(boolean newEnableLUCheckConditionParallelResponses)
    {
        this.enableLUCheckConditionParallelResponses = newEnableLUCheckConditionParallelResponses;
    }
    
    private boolean disableExplicitTPGS;

    public boolean getDisableExplicitTPGS()
    {
        return this.disableExplicitTPGS;
    }

    public void setDisableExplicitTPGS(boolean newDisableExplicitTPGS)
    {
        this.disableExplicitTPGS = newDisableExplicitTPGS;
    }

    /**
     * Writes the record as one length-prefixed unit. The position returned by prepareLength is
     * kept until every field is written, then passed to setLength so the prefix can be filled in
     * once the body is known. That prefix is the int that xdrDecode reads first.
     */
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError
    {
        int _size_pos = _xdr_stream.prepareLength();
        // Eighteen booleans follow, from waitForDownload to autoLUNTransfer. Their order is the
        // wire layout and must match xdrDecode line for line.
        _xdr_stream.putBoolean(waitForDownload);
        _xdr_stream.putBoolean(notReadySenseForQuiescenceInProgress);
        _xdr_stream.putBoolean(notReadySenseForQuiescenceInProgress2);
        _xdr_stream.putBoolean(checkConditionForVendorUniqueUAConditions);
        _xdr_stream.putBoolean(reportDeferredErrors);
        _xdr_stream.putBoolean(ignoreForceUnitAccess);
        _xdr_stream.putBoolean(ignoreWriteCacheDisable);
        _xdr_stream.putBoolean(allowReservationOnUnownedLUNs);
        _xdr_stream.putBoolean(worldWideNameInStandardInquiry);
        _xdr_stream.putBoolean(propagateHostBusResets);
        _xdr_stream.putBoolean(reportSCCDeviceEnable);
        _xdr_stream.putBoolean(conditionalFCLogout);
        _xdr_stream.putBoolean(forceSCSI2);
        _xdr_stream.putBoolean(reportUnconfiguredLUNs);
        _xdr_stream.putBoolean(ignoreSyncCache);
        _xdr_stream.putBoolean(ignoreUTMLunOwnership);
        _xdr_stream.putBoolean(reportLUNPreferredPathInStandardInquiry);
        _xdr_stream.putBoolean(autoLUNTransfer);
        // The three char fields sit between the first boolean run and retainLogins. Moving any of
        // them shifts every later field for a reader.
        _xdr_stream.putChar(inquiryUnconfiguredDeviceType);
        _xdr_stream.putChar(inquiryUnownedDeviceType);
        _xdr_stream.putChar(unownedBlock0Read);
        _xdr_stream.putBoolean(retainLogins);
        // The label writes itself inline into the same stream, so its bytes count toward this
        // record's length.
        hostPortType.xdrEncode(_xdr_stream);
        _xdr_stream.putInt(maxRestrictedLUNs);
        // The width 4 here must stay equal to the 4 passed to getFixedOpaque in xdrDecode.
        _xdr_stream.putFixedOpaque(reserved1, 4);
        _xdr_stream.putBoolean(avtExclusionExtentsEnabled);
        _xdr_stream.putBoolean(suppressVolOffPreferredPathAlert);
        // hostType is written after the two booleans that follow reserved1, mirroring the position
        // of its decode call.
        hostType.xdrEncode(_xdr_stream);
        // Eight booleans close the record. A field added after disableExplicitTPGS would be
        // ignored by a reader that knows fewer fields, because xdrDecode skips to the end of the
        // declared length.
        _xdr_stream.putBoolean(tpgsSupported);
        _xdr_stream.putBoolean(volumeFormatOptions);
        _xdr_stream.putBoolean(restrictedLun0);
        _xdr_stream.putBoolean(usePage2CQuiescenceTimeout);
        _xdr_stream.putBoolean(asymmetricLUAccess);
        _xdr_stream.putBoolean(ignoreISCSISessionIDInITN);
        _xdr_stream.putBoolean(enableLUCheckConditionParallelResponses);
        _xdr_stream.putBoolean(disableExplicitTPGS);
        // Must run last so that the prefix covers every field written above.
        _xdr_stream.setLength(_size_pos);
    }

    /**
     * Reads the int length, then fills fields in encode order only while the stream position is
     * still before start plus that length. Fields beyond the end keep the value they already held,
     * either a constructor default or a value from an earlier call. Decoding a shorter record into
     * a reused object can therefore leave older values in place.
     */
    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError
    {
        int _length = _xdr_stream.getInt();
        // _start is taken after the length int has been read, so the length counts only the body,
        // not the prefix itself.
        int _start = _xdr_stream.getPosition();
        // For example, a length of 8 read when the position is 100 gives a _stop of 108. Once
        // reading reaches 108, every remaining condition is false and the fields after that point
        // are left untouched.
        int _stop = _length + _start;
        // Each guard checks the position only before a read starts. A field that begins before
        // _stop is read in full by its get call.
        if (_xdr_stream.getPosition() < _stop) waitForDownload = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) notReadySenseForQuiescenceInProgress = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) notReadySenseForQuiescenceInProgress2 = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) checkConditionForVendorUniqueUAConditions = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) reportDeferredErrors = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) ignoreForceUnitAccess = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) ignoreWriteCacheDisable = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) allowReservationOnUnownedLUNs = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) worldWideNameInStandardInquiry = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) propagateHostBusResets = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) reportSCCDeviceEnable = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) conditionalFCLogout = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) forceSCSI2 = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) reportUnconfiguredLUNs = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) ignoreSyncCache = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) ignoreUTMLunOwnership = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) reportLUNPreferredPathInStandardInquiry = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) autoLUNTransfer = _xdr_stream.getBoolean();
        // The three char reads take the same places as the putChar calls in xdrEncode.
        if (_xdr_stream.getPosition() < _stop) inquiryUnconfiguredDeviceType = _xdr_stream.getChar();
        if (_xdr_stream.getPosition() < _stop) inquiryUnownedDeviceType = _xdr_stream.getChar();
        if (_xdr_stream.getPosition() < _stop) unownedBlock0Read = _xdr_stream.getChar();
        if (_xdr_stream.getPosition() < _stop) retainLogins = _xdr_stream.getBoolean();
        // Decodes into the existing hostPortType object instead of a new one. Any other holder of
        // this label, such as a copy made by the copy constructor, sees the new contents.
        if (_xdr_stream.getPosition() < _stop) hostPortType.xdrDecode(_xdr_stream);
        if (_xdr_stream.getPosition() < _stop) maxRestrictedLUNs = _xdr_stream.getInt();
        // Replaces reserved1 with a new array from the stream instead of filling the old one.
        if (_xdr_stream.getPosition() < _stop) reserved1 = _xdr_stream.getFixedOpaque(4);
        if (_xdr_stream.getPosition() < _stop) avtExclusionExtentsEnabled = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) suppressVolOffPreferredPathAlert = _xdr_stream.getBoolean();
        // Decodes in place, the same way as hostPortType.
        if (_xdr_stream.getPosition() < _stop) hostType.xdrDecode(_xdr_stream);
        if (_xdr_stream.getPosition() < _stop) tpgsSupported = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) volumeFormatOptions = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) restrictedLun0 = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) usePage2CQuiescenceTimeout = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) asymmetricLUAccess = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) ignoreISCSISessionIDInITN = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) enableLUCheckConditionParallelResponses = _xdr_stream.getBoolean();
        if (_xdr_stream.getPosition() < _stop) disableExplicitTPGS = _xdr_stream.getBoolean();
        // Moves the position to _stop so the next item in the stream starts after this record.
        // This passes over any trailing bytes from fields this class does not read. When the last
        // read ends exactly at _stop, the skip count is zero.
        _xdr_stream.skip(_stop - _xdr_stream.getPosition());
    }
}
