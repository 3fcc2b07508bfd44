/*
 * Holds one controller's properties as plain mutable fields and converts them to and from an XDR
 * stream as a single length-bounded record. xdrEncode writes every field in a fixed order between
 * prepareLength and setLength, and xdrDecode reads an int length first and then the same fields in
 * the same order, each read only while the stream position is still before the record end. A
 * record that ends early leaves the remaining fields untouched, and any bytes after the last known
 * field are skipped. Array fields travel as an int count followed by the elements, and checkCount
 * bounds each decoded count before any array is allocated. Any field added or moved must change
 * both methods the same way, or every later field is read from the wrong bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Getters return the stored references and setters store the given ones, with no copy or
 * validation. The nested objects are created by their field initializers, so a new instance can be
 * encoded at once, and decode fills them in place.
 */
public class Controller implements XDRType, SYMbolAPIConstants {

    private final static long serialVersionUID = 1L;

    /**
     * Used as the target for xdrDecode: nested objects start as fresh instances, strings and
     * arrays start null, and numbers and flags start at zero or false until a field is read.
     */
    public Controller() {
    }

    /**
     * A shallow copy. Arrays and nested objects such as status are shared with the original, so
     * changing an array element or a nested object through one instance also changes the other. A
     * setter on one instance replaces only that instance's reference. A null original throws
     * NullPointerException on the first field.
     */
    public Controller(Controller original) {
        active = original.active;
        quiesced = original.quiesced;
        status = original.status;
        controllerRef = original.controllerRef;
        physicalLocation = original.physicalLocation;
        manufacturer = original.manufacturer;
        manufacturerDate = original.manufacturerDate;
        appVersion = original.appVersion;
        bootVersion = original.bootVersion;
        productID = original.productID;
        productRevLevel = original.productRevLevel;
        serialNumber = original.serialNumber;
        boardID = original.boardID;
        cacheMemorySize = original.cacheMemorySize;
        processorMemorySize = original.processorMemorySize;
        hostInterfaces = original.hostInterfaces;
        driveInterfaces = original.driveInterfaces;
        netInterfaces = original.netInterfaces;
        inventory = original.inventory;
        reserved1 = original.reserved1;
        reserved2 = original.reserved2;
        hostBoardID = original.hostBoardID;
        physicalCacheMemorySize = original.physicalCacheMemorySize;
        readyToRemove = original.readyToRemove;
        boardSubmodelID = original.boardSubmodelID;
        submodelSupported = original.submodelSupported;
        oemPartNumber = original.oemPartNumber;
        partNumber = original.partNumber;
        rtrAttributes = original.rtrAttributes;
        bootTime = original.bootTime;
        modelName = original.modelName;
        networkSettings = original.networkSettings;
        repairPolicy = original.repairPolicy;
        flashCacheMemorySize = original.flashCacheMemorySize;
        ctrlIocDumpData = original.ctrlIocDumpData;
        locateInProgress = original.locateInProgress;
        hasTrayIdentityIndicator = original.hasTrayIdentityIndicator;
        controllerErrorMode = original.controllerErrorMode;
        codeVersions = original.codeVersions;
    }

    private boolean active;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean _x) {
        active = _x;
    }

    private boolean quiesced;

    public boolean getQuiesced() {
        return quiesced;
    }

    public void setQuiesced(boolean _x) {
        quiesced = _x;
    }

    /**
     * Must stay non-null. xdrEncode calls status.xdrEncode without a check, so storing null here
     * through setStatus makes encoding throw NullPointerException. The same holds for
     * controllerRef, physicalLocation, rtrAttributes, networkSettings, repairPolicy,
     * ctrlIocDumpData and controllerErrorMode.
     */
    private ControllerStatus status = new ControllerStatus();

    public ControllerStatus getStatus() {
        return status;
    }

    public void setStatus(ControllerStatus _x) {
        status = _x;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x) {
        controllerRef = _x;
    }

    /**
     * Fields from here down are declared in the same order they appear on the wire, though the
     * encoder, not this order, is what fixes the layout.
     */
    private Location physicalLocation = new Location();
    private String manufacturer;
    private long manufacturerDate;
    private String appVersion;
    private String bootVersion;
    private String productID;
    private String productRevLevel;
    private String serialNumber;
    private String boardID;
    private int cacheMemorySize;
    private int processorMemorySize;
    /**
     * A null array and an empty array encode the same way, as count 0, so after a round trip a
     * null field comes back as a zero-length array. Any null element makes xdrEncode throw
     * NullPointerException, because each element's xdrEncode is called directly. The same applies
     * to driveInterfaces, netInterfaces, inventory and codeVersions.
     */
    private IOInterfaceTypeData[] hostInterfaces;
    private IOInterfaceTypeData[] driveInterfaces;
    private NetInterfaceTypeData[] netInterfaces;
    private InventoryItem[] inventory;
    /**
     * Sent as fixed-size opaque data of 12 and read back as exactly 12, while reserved2 carries
     * its own length on the wire.
     */
    private byte[] reserved1;
    private byte[] reserved2;
    private String hostBoardID;
    private int physicalCacheMemorySize;
    private boolean readyToRemove;
    private String boardSubmodelID;
    private boolean submodelSupported;
    private String oemPartNumber;
    private String partNumber;

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public void setPhysicalLocation(Location _x) {
        physicalLocation = _x;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String _x) {
        manufacturer = _x;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public void setManufacturerDate(long _x) {
        manufacturerDate = _x;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String _x) {
        appVersion = _x;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public void setBootVersion(String _x) {
        bootVersion = _x;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String _x) {
        productID = _x;
    }

    public String getProductRevLevel() {
        return productRevLevel;
    }

    public void setProductRevLevel(String _x) {
        productRevLevel = _x;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String _x) {
        serialNumber = _x;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String _x) {
        boardID = _x;
    }

    public int getCacheMemorySize() {
        return cacheMemorySize;
    }

    public void setCacheMemorySize(int _x) {
        cacheMemorySize = _x;
    }

    public int getProcessorMemorySize() {
        return processorMemorySize;
    }

    public void setProcessorMemorySize(int _x) {
        processorMemorySize = _x;
    }

    public IOInterfaceTypeData[] getHostInterfaces() {
        return hostInterfaces;
    }

    public void setHostInterfaces(IOInterfaceTypeData[] _x) {
        hostInterfaces = _x;
    }

    public IOInterfaceTypeData[] getDriveInterfaces() {
        return driveInterfaces;
    }

    public void setDriveInterfaces(IOInterfaceTypeData[] _x) {
        driveInterfaces = _x;
    }

    public NetInterfaceTypeData[] getNetInterfaces() {
        return netInterfaces;
    }

    public void setNetInterfaces(NetInterfaceTypeData[] _x) {
        netInterfaces = _x;
    }

    public InventoryItem[] getInventory() {
        return inventory;
    }

    public void setInventory(InventoryItem[] _x) {
        inventory = _x;
    }

    public byte[] getReserved1() {
        return reserved1;
    }

    public void setReserved1(byte[] _x) {
        reserved1 = _x;
    }

    public byte[] getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte[] _x) {
        reserved2 = _x;
    }

    public String getHostBoardID() {
        return hostBoardID;
    }

    public void setHostBoardID(String _x) {
        hostBoardID = _x;
    }

    public int getPhysicalCacheMemorySize() {
        return physicalCacheMemorySize;
    }

    public void setPhysicalCacheMemorySize(int _x) {
        physicalCacheMemorySize = _x;
    }

    public boolean getReadyToRemove() {
        return readyToRemove;
    }

    public void setReadyToRemove(boolean _x) {
        readyToRemove = _x;
    }

    public String getBoardSubmodelID() {
        return boardSubmodelID;
    }

    public void setBoardSubmodelID(String _x) {
        boardSubmodelID = _x;
    }

    public boolean getSubmodelSupported() {
        return submodelSupported;
    }

    public void setSubmodelSupported(boolean _x) {
        submodelSupported = _x;
    }

    public String getOemPartNumber() {
        return oemPartNumber;
    }

    public void setOemPartNumber(String _x) {
        oemPartNumber = _x;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String _x) {
        partNumber = _x;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();
    private long bootTime;
    private String modelName;

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public void setRtrAttributes(RTRAttributes _x) {
        rtrAttributes = _x;
    }

    public long getBootTime() {
        return bootTime;
    }

    public void setBootTime(long _x) {
        bootTime = _x;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String _x) {
        modelName = _x;
    }

    private ControllerNetworkSettings networkSettings = new ControllerNetworkSettings();

    public ControllerNetworkSettings getNetworkSettings() {
        return networkSettings;
    }

    public void setNetworkSettings(ControllerNetworkSettings _x) {
        networkSettings = _x;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();
    private int flashCacheMemorySize;

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public void setRepairPolicy(RepairPolicy _x) {
        repairPolicy = _x;
    }

    public int getFlashCacheMemorySize() {
        return flashCacheMemorySize;
    }

    public void setFlashCacheMemorySize(int _x) {
        flashCacheMemorySize = _x;
    }

    private CtrlIOCDumpData ctrlIocDumpData = new CtrlIOCDumpData();
    private boolean locateInProgress;
    private boolean hasTrayIdentityIndicator;

    public CtrlIOCDumpData getCtrlIocDumpData() {
        return ctrlIocDumpData;
    }

    public void setCtrlIocDumpData(CtrlIOCDumpData _x) {
        ctrlIocDumpData = _x;
    }

    public boolean getLocateInProgress() {
        return locateInProgress;
    }

    public void setLocateInProgress(boolean _x) {
        locateInProgress = _x;
    }

    public boolean getHasTrayIdentityIndicator() {
        return hasTrayIdentityIndicator;
    }

    public void setHasTrayIdentityIndicator(boolean _x) {
        hasTrayIdentityIndicator = _x;
    }

    private ControllerErrorModeType controllerErrorMode = new ControllerErrorModeType();
    /**
     * Last field in wire order. A record that ends before it leaves this array as it was, which is
     * null on a freshly built instance.
     */
    private VersionDescriptor[] codeVersions;

    public ControllerErrorModeType getControllerErrorMode() {
        return controllerErrorMode;
    }

    public void setControllerErrorMode(ControllerErrorModeType _x) {
        controllerErrorMode = _x;
    }

    public VersionDescriptor[] getCodeVersions() {
        return codeVersions;
    }

    public void setCodeVersions(VersionDescriptor[] _x) {
        codeVersions = _x;
    }

    /**
     * Writes the record as one length-framed unit that xdrDecode can read back. Nested objects and
     * array elements encode themselves into the same stream at the current point, so their bytes
     * count toward this record's length.
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The value returned here is passed to setLength at the end. That pairing ties the length
        // to exactly the bytes written in between.
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(active);
        xdrs.putBoolean(quiesced);
        status.xdrEncode(xdrs);
        controllerRef.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        xdrs.putString(manufacturer);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(appVersion);
        xdrs.putString(bootVersion);
        xdrs.putString(productID);
        xdrs.putString(productRevLevel);
        xdrs.putString(serialNumber);
        xdrs.putString(boardID);
        xdrs.putInt(cacheMemorySize);
        xdrs.putInt(processorMemorySize);
        // A null array is written as count 0 with no elements, the same as an empty array.
        int _cnt = hostInterfaces == null ? 0 : hostInterfaces.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            hostInterfaces[_i].xdrEncode(xdrs);
        }
        int _cnt1 = driveInterfaces == null ? 0 : driveInterfaces.length;
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++) {
            driveInterfaces[_i].xdrEncode(xdrs);
        }
        int _cnt2 = netInterfaces == null ? 0 : netInterfaces.length;
        xdrs.putInt(_cnt2);
        for (int _i = 0; _i < _cnt2; _i++) {
            netInterfaces[_i].xdrEncode(xdrs);
        }
        int _cnt3 = inventory == null ? 0 : inventory.length;
        xdrs.putInt(_cnt3);
        for (int _i = 0; _i < _cnt3; _i++) {
            inventory[_i].xdrEncode(xdrs);
        }
        // The 12 here must match the 12 in xdrDecode. Otherwise the decoder reads a different
        // number of bytes and every later field is misaligned.
        xdrs.putFixedOpaque(reserved1, 12);
        xdrs.putVariableOpaque(reserved2);
        xdrs.putString(hostBoardID);
        xdrs.putInt(physicalCacheMemorySize);
        xdrs.putBoolean(readyToRemove);
        xdrs.putString(boardSubmodelID);
        xdrs.putBoolean(submodelSupported);
        xdrs.putString(oemPartNumber);
        xdrs.putString(partNumber);
        rtrAttributes.xdrEncode(xdrs);
        xdrs.putLong(bootTime);
        xdrs.putString(modelName);
        networkSettings.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.putInt(flashCacheMemorySize);
        ctrlIocDumpData.xdrEncode(xdrs);
        xdrs.putBoolean(locateInProgress);
        xdrs.putBoolean(hasTrayIdentityIndicator);
        controllerErrorMode.xdrEncode(xdrs);
        // Same count-then-elements layout as the four arrays above. The decoder checks this count
        // against the bytes left in the record.
        int _cnt4 = codeVersions == null ? 0 : codeVersions.length;
        xdrs.putInt(_cnt4);
        for (int _i = 0; _i < _cnt4; _i++) {
            codeVersions[_i].xdrEncode(xdrs);
        }
        // Must come after the last write, so the stored length covers every field. The decoder
        // adds this length to its position to find where the record ends.
        xdrs.setLength(_base);
    }

    /**
     * Reads fields in encode order, stopping at the record end. Fields the record does not reach
     * keep whatever values this instance already had. On a reused instance those are the previous
     * values, not defaults. Unknown trailing data is skipped so the stream ends up after this
     * record.
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The end is the leading length plus the position just after reading it. For example, if
        // the length is 40 and the position after the int is 100, then _last is 140, and each
        // field below is read only while the position is under 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            // Each guard tests only where the field starts. A sender that stops after, say,
            // bootTime leaves modelName and every later field unread.
            active = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            quiesced = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            controllerRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            manufacturer = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            appVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            bootVersion = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            productID = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            productRevLevel = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            serialNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            boardID = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            cacheMemorySize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            processorMemorySize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // The count is checked before the array is allocated. For example, with _last 140, the
            // position at 120 after reading the count, and a count of 25, the count is more than
            // the 20 bytes left, so an IllegalArgumentException is thrown instead of allocating 25
            // elements. That exception is unchecked and is not an RPCError.
            int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            hostInterfaces = new IOInterfaceTypeData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                // A new array holds only nulls, so each element is built before it decodes itself
                // from the stream.
                hostInterfaces[_i] = new IOInterfaceTypeData();
                hostInterfaces[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            driveInterfaces = new IOInterfaceTypeData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                driveInterfaces[_i] = new IOInterfaceTypeData();
                driveInterfaces[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            netInterfaces = new NetInterfaceTypeData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                netInterfaces[_i] = new NetInterfaceTypeData();
                netInterfaces[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            inventory = new InventoryItem[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                inventory[_i] = new InventoryItem();
                inventory[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            // Reads exactly 12 bytes, matching putFixedOpaque in xdrEncode, regardless of what
            // reserved1 held before.
            reserved1 = xdrs.getFixedOpaque(12);
        }
        if (xdrs.getPosition() < _last) {
            reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            hostBoardID = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            physicalCacheMemorySize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            readyToRemove = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            boardSubmodelID = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            submodelSupported = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            oemPartNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            partNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            bootTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            modelName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            networkSettings.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            repairPolicy.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            flashCacheMemorySize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            ctrlIocDumpData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            locateInProgress = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            hasTrayIdentityIndicator = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            controllerErrorMode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // Same bound as the earlier arrays. The remaining bytes are measured after the count
            // has been read.
            int _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            codeVersions = new VersionDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                codeVersions[_i] = new VersionDescriptor();
                codeVersions[_i].xdrDecode(xdrs);
            }
        }
        // Moves past whatever is left of the record. For example, with _last 140 and the position
        // at 128 after the last known field, 12 bytes are skipped. If the record ended exactly at
        // the last field read, the skip is 0.
        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Accepts a count only if it is not negative and not larger than the number of units between
     * the current position and last. It returns the count unchanged so callers can use it inline.
     * Zero is valid and yields an empty array.
     */
    private static int checkCount(XDRInputStream xdrs, int count, int last) throws RPCError {
        if (count < 0 || count > last - xdrs.getPosition()) {
            throw new IllegalArgumentException("invalid array count: " + count);
        }
        return count;
    }
}
