/*
 * Gathers a storage array's object graph into one length-framed XDR body: a configuration
 * generation, single nested objects and arrays of component objects. xdrEncode writes every field
 * in a fixed order, arrays as a count followed by their elements. xdrDecode reads them back in
 * that order, stopping at whichever field the body's length runs out on, and then skips any
 * remaining bytes. Nested objects start non-null and are decoded in place, while each array is
 * replaced by a freshly built one. checkedSize bounds each array count by the bytes left before
 * the limit.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/*
 * A bundle of information about objects known to the storage array
 */
public class ObjectBundle implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /*
     * This default constructor. Note that no parameters
     * can be initialized.
     */
    public ObjectBundle() {
    }

    /*
     * Construct a ObjectBundle from another ObjectBundle.
     */
    public ObjectBundle(ObjectBundle other) {
        // Shallow copy: nested objects and arrays are shared. Because xdrDecode writes into nested
        // objects in place, decoding into either bundle also changes the other's nested objects.
        this.configGeneration = other.configGeneration;
        this.sa = other.sa;
        this.tray = other.tray;
        this.componentBundle = other.componentBundle;
        this.controller = other.controller;
        this.drive = other.drive;
        this.volumeGroup = other.volumeGroup;
        this.volume = other.volume;
        this.freeExtent = other.freeExtent;
        this.dveVol = other.dveVol;
        this.storagePoolBundle = other.storagePoolBundle;
        this.highLevelVolBundle = other.highLevelVolBundle;
        this.ghostVolBundle = other.ghostVolBundle;
        this.consistencyGroupBundle = other.consistencyGroupBundle;
        this.ioInterface = other.ioInterface;
        this.networkInterface = other.networkInterface;
        this.lockKeyIDs = other.lockKeyIDs;
        this.interposer = other.interposer;
        this.ioInterfaceHicMap = other.ioInterfaceHicMap;
        this.schedule = other.schedule;
        this.remoteArray = other.remoteArray;
        this.flashCacheBundle = other.flashCacheBundle;
        this.snmpBundle = other.snmpBundle;
        this.applicationAwarenessBundle = other.applicationAwarenessBundle;
    }

    /**
     * Written and read first, so any body long enough to hold it sets this value even when every
     * later field is missing.
     */
    private long configGeneration;

    /*
     * The revision number of the configuration currently strewn among
     * the components
     */
    public long getConfigGeneration() {
        return configGeneration;
    }

    public void setConfigGeneration(long _configGeneration) {
        configGeneration = _configGeneration;
    }

    /**
     * Starts non-null because xdrDecode calls sa.xdrDecode on the existing object instead of
     * creating one. Setting it to null makes xdrEncode throw NullPointerException, and xdrDecode
     * too whenever the body reaches this field. The other nested objects below follow the same
     * rule.
     */
    private StorageArray sa = new StorageArray();

    public StorageArray getSa() {
        return sa;
    }

    public void setSa(StorageArray _sa) {
        sa = _sa;
    }

    /**
     * A null array encodes as count 0 and decodes as an empty array. It stays null after a decode
     * only if the body ends before its count.
     */
    private Tray[] tray;

    public Tray[] getTray() {
        return tray;
    }

    public void setTray(Tray[] _tray) {
        tray = _tray;
    }

    private ComponentBundle componentBundle = new ComponentBundle();

    public ComponentBundle getComponentBundle() {
        return componentBundle;
    }

    public void setComponentBundle(ComponentBundle _componentBundle) {
        componentBundle = _componentBundle;
    }

    private Controller[] controller;

    public Controller[] getController() {
        return controller;
    }

    public void setController(Controller[] _controller) {
        controller = _controller;
    }

    private Drive[] drive;

    public Drive[] getDrive() {
        return drive;
    }

    public void setDrive(Drive[] _drive) {
        drive = _drive;
    }

    private VolumeGroup[] volumeGroup;

    public VolumeGroup[] getVolumeGroup() {
        return volumeGroup;
    }

    public void setVolumeGroup(VolumeGroup[] _volumeGroup) {
        volumeGroup = _volumeGroup;
    }

    private Volume[] volume;

    public Volume[] getVolume() {
        return volume;
    }

    public void setVolume(Volume[] _volume) {
        volume = _volume;
    }

    private FreeExtent[] freeExtent;

    public FreeExtent[] getFreeExtent() {
        return freeExtent;
    }

    public void setFreeExtent(FreeExtent[] _freeExtent) {
        freeExtent = _freeExtent;
    }

    private DVEVolume[] dveVol;

    public DVEVolume[] getDveVol() {
        return dveVol;
    }

    public void setDveVol(DVEVolume[] _dveVol) {
        dveVol = _dveVol;
    }

    private StoragePoolBundle storagePoolBundle = new StoragePoolBundle();

    public StoragePoolBundle getStoragePoolBundle() {
        return storagePoolBundle;
    }

    public void setStoragePoolBundle(StoragePoolBundle _storagePoolBundle) {
        storagePoolBundle = _storagePoolBundle;
    }

    /**
     * HLVolumeBundle.xdrDecode reads its own length word and skips its own trailing bytes. Extra
     * fields inside it therefore do not shift the fields that follow it here.
     */
    private HLVolumeBundle highLevelVolBundle = new HLVolumeBundle();

    public HLVolumeBundle getHighLevelVolBundle() {
        return highLevelVolBundle;
    }

    public void setHighLevelVolBundle(HLVolumeBundle _highLevelVolBundle) {
        highLevelVolBundle = _highLevelVolBundle;
    }

    private GhostVolBundle ghostVolBundle = new GhostVolBundle();

    public GhostVolBundle getGhostVolBundle() {
        return ghostVolBundle;
    }

    public void setGhostVolBundle(GhostVolBundle _ghostVolBundle) {
        ghostVolBundle = _ghostVolBundle;
    }

    private ConsistencyGroupBundle consistencyGroupBundle = new ConsistencyGroupBundle();

    public ConsistencyGroupBundle getConsistencyGroupBundle() {
        return consistencyGroupBundle;
    }

    public void setConsistencyGroupBundle(ConsistencyGroupBundle _consistencyGroupBundle) {
        consistencyGroupBundle = _consistencyGroupBundle;
    }

    private IoInterface[] ioInterface;

    public IoInterface[] getIoInterface() {
        return ioInterface;
    }

    public void setIoInterface(IoInterface[] _ioInterface) {
        ioInterface = _ioInterface;
    }

    private NetworkInterface[] networkInterface;

    public NetworkInterface[] getNetworkInterface() {
        return networkInterface;
    }

    public void setNetworkInterface(NetworkInterface[] _networkInterface) {
        networkInterface = _networkInterface;
    }

    private LockKeyID[] lockKeyIDs;

    public LockKeyID[] getLockKeyIDs() {
        return lockKeyIDs;
    }

    public void setLockKeyIDs(LockKeyID[] _lockKeyIDs) {
        lockKeyIDs = _lockKeyIDs;
    }

    private Interposer[] interposer;

    public Interposer[] getInterposer() {
        return interposer;
    }

    public void setInterposer(Interposer[] _interposer) {
        interposer = _interposer;
    }

    private IoInterfaceHicMap[] ioInterfaceHicMap;

    public IoInterfaceHicMap[] getIoInterfaceHicMap() {
        return ioInterfaceHicMap;
    }

    public void setIoInterfaceHicMap(IoInterfaceHicMap[] _ioInterfaceHicMap) {
        ioInterfaceHicMap = _ioInterfaceHicMap;
    }

    private ScheduleInstance[] schedule;

    public ScheduleInstance[] getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleInstance[] _schedule) {
        schedule = _schedule;
    }

    private RemoteArray[] remoteArray;

    public RemoteArray[] getRemoteArray() {
        return remoteArray;
    }

    public void setRemoteArray(RemoteArray[] _remoteArray) {
        remoteArray = _remoteArray;
    }

    private FlashCacheBundle flashCacheBundle = new FlashCacheBundle();

    public FlashCacheBundle getFlashCacheBundle() {
        return flashCacheBundle;
    }

    public void setFlashCacheBundle(FlashCacheBundle _flashCacheBundle) {
        flashCacheBundle = _flashCacheBundle;
    }

    private SNMPAgentBundle snmpBundle = new SNMPAgentBundle();

    public SNMPAgentBundle getSnmpBundle() {
        return snmpBundle;
    }

    public void setSnmpBundle(SNMPAgentBundle _snmpBundle) {
        snmpBundle = _snmpBundle;
    }

    private ApplicationAwarenessBundle applicationAwarenessBundle = new ApplicationAwarenessBundle();

    public ApplicationAwarenessBundle getApplicationAwarenessBundle() {
        return applicationAwarenessBundle;
    }

    public void setApplicationAwarenessBundle(ApplicationAwarenessBundle _applicationAwarenessBundle) {
        applicationAwarenessBundle = _applicationAwarenessBundle;
    }

    /**
     * The field order here must match xdrDecode exactly, including where arrays fall between
     * nested objects; for example, the tray array sits between sa and componentBundle. A field
     * added to one method but not the other shifts every value after it.
     */
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The mark is kept for setLength at the end, which records the body's byte count ahead of
        // it.
        int lengthPosition = xdrs.prepareLength();
        xdrs.putLong(configGeneration);
        sa.xdrEncode(xdrs);
        {
            // A null tray array writes count 0. A null element makes the xdrEncode call below
            // throw NullPointerException, and every other array block below behaves the same way.
            int size = (this.tray == null ? 0 : this.tray.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                tray[i].xdrEncode(xdrs);
            }
        }
        componentBundle.xdrEncode(xdrs);
        {
            int size = (this.controller == null ? 0 : this.controller.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                controller[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.drive == null ? 0 : this.drive.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                drive[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.volumeGroup == null ? 0 : this.volumeGroup.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                volumeGroup[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.volume == null ? 0 : this.volume.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                volume[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.freeExtent == null ? 0 : this.freeExtent.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                freeExtent[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.dveVol == null ? 0 : this.dveVol.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                dveVol[i].xdrEncode(xdrs);
            }
        }
        // These four nested objects are written back to back, between the dveVol elements and the
        // ioInterface count, and each writes its own encoding. HLVolumeBundle's includes its own
        // length word.
        storagePoolBundle.xdrEncode(xdrs);
        highLevelVolBundle.xdrEncode(xdrs);
        ghostVolBundle.xdrEncode(xdrs);
        consistencyGroupBundle.xdrEncode(xdrs);
        {
            int size = (this.ioInterface == null ? 0 : this.ioInterface.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                ioInterface[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.networkInterface == null ? 0 : this.networkInterface.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                networkInterface[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.lockKeyIDs == null ? 0 : this.lockKeyIDs.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                lockKeyIDs[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.interposer == null ? 0 : this.interposer.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                interposer[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.ioInterfaceHicMap == null ? 0 : this.ioInterfaceHicMap.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                ioInterfaceHicMap[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.schedule == null ? 0 : this.schedule.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                schedule[i].xdrEncode(xdrs);
            }
        }
        {
            int size = (this.remoteArray == null ? 0 : this.remoteArray.length);
            xdrs.putInt(size);
            for (int i = 0; i < size; i++) {
                remoteArray[i].xdrEncode(xdrs);
            }
        }
        flashCacheBundle.xdrEncode(xdrs);
        snmpBundle.xdrEncode(xdrs);
        applicationAwarenessBundle.xdrEncode(xdrs);
        // Records the size of everything written since the mark, which is the value xdrDecode
        // reads first to find its limit.
        xdrs.setLength(lengthPosition);
    }

    /**
     * Each field is read only while the position is before the limit. Arrays past the end keep
     * their current value (null on a new bundle), and nested objects past the end keep their
     * contents, so a short body yields a partly filled bundle.
     */
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // getInt runs before getPosition, so the limit counts from after the length word. A value
        // of 500 read at position 20 leaves the position at 24, which gives a limit of 524.
        int limitPosition = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < limitPosition) {
            configGeneration = xdrs.getLong();
        }
        if (xdrs.getPosition() < limitPosition) {
            sa.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            // The remaining space excludes the count word just read. With the limit at 200 and the
            // position at 150, sizes from 0 to 50 pass and 51 throws IllegalArgumentException,
            // which is not an RPCError.
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            // Elements go into a list in stream order, and toArray then yields exactly size of
            // them in that order.
            List<Tray> items = new ArrayList<Tray>();
            for (int i = 0; i < size; i++) {
                Tray item = new Tray();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            // Replaces the field with a new array; any reference to the old array held elsewhere
            // still sees the old contents.
            tray = items.toArray(new Tray[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            componentBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<Controller> items = new ArrayList<Controller>();
            for (int i = 0; i < size; i++) {
                Controller item = new Controller();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            controller = items.toArray(new Controller[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<Drive> items = new ArrayList<Drive>();
            for (int i = 0; i < size; i++) {
                Drive item = new Drive();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            drive = items.toArray(new Drive[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<VolumeGroup> items = new ArrayList<VolumeGroup>();
            for (int i = 0; i < size; i++) {
                VolumeGroup item = new VolumeGroup();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            volumeGroup = items.toArray(new VolumeGroup[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<Volume> items = new ArrayList<Volume>();
            for (int i = 0; i < size; i++) {
                Volume item = new Volume();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            volume = items.toArray(new Volume[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<FreeExtent> items = new ArrayList<FreeExtent>();
            for (int i = 0; i < size; i++) {
                FreeExtent item = new FreeExtent();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            freeExtent = items.toArray(new FreeExtent[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<DVEVolume> items = new ArrayList<DVEVolume>();
            for (int i = 0; i < size; i++) {
                DVEVolume item = new DVEVolume();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            dveVol = items.toArray(new DVEVolume[items.size()]);
        }
        // The nested objects here are decoded into the instances already held. For HLVolumeBundle,
        // any of its sections missing from the stream keep their earlier contents, so decoding
        // twice into one ObjectBundle can mix old and new data in nested objects, unlike the
        // arrays, which are replaced whole.
        if (xdrs.getPosition() < limitPosition) {
            storagePoolBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            highLevelVolBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            ghostVolBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            consistencyGroupBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<IoInterface> items = new ArrayList<IoInterface>();
            for (int i = 0; i < size; i++) {
                IoInterface item = new IoInterface();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            ioInterface = items.toArray(new IoInterface[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<NetworkInterface> items = new ArrayList<NetworkInterface>();
            for (int i = 0; i < size; i++) {
                NetworkInterface item = new NetworkInterface();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            networkInterface = items.toArray(new NetworkInterface[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<LockKeyID> items = new ArrayList<LockKeyID>();
            for (int i = 0; i < size; i++) {
                LockKeyID item = new LockKeyID();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            lockKeyIDs = items.toArray(new LockKeyID[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<Interposer> items = new ArrayList<Interposer>();
            for (int i = 0; i < size; i++) {
                Interposer item = new Interposer();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            interposer = items.toArray(new Interposer[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<IoInterfaceHicMap> items = new ArrayList<IoInterfaceHicMap>();
            for (int i = 0; i < size; i++) {
                IoInterfaceHicMap item = new IoInterfaceHicMap();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            ioInterfaceHicMap = items.toArray(new IoInterfaceHicMap[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<ScheduleInstance> items = new ArrayList<ScheduleInstance>();
            for (int i = 0; i < size; i++) {
                ScheduleInstance item = new ScheduleInstance();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            schedule = items.toArray(new ScheduleInstance[items.size()]);
        }
        if (xdrs.getPosition() < limitPosition) {
            int size = checkedSize(xdrs.getInt(), limitPosition - xdrs.getPosition());
            List<RemoteArray> items = new ArrayList<RemoteArray>();
            for (int i = 0; i < size; i++) {
                RemoteArray item = new RemoteArray();
                item.xdrDecode(xdrs);
                items.add(item);
            }
            remoteArray = items.toArray(new RemoteArray[items.size()]);
        }
        // The last three fields are nested objects, so a body that stops before any of them leaves
        // that object untouched.
        if (xdrs.getPosition() < limitPosition) {
            flashCacheBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            snmpBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limitPosition) {
            applicationAwarenessBundle.xdrDecode(xdrs);
        }
        // Skips the bytes after the last known field; this is 0 when the body was consumed
        // exactly.
        xdrs.skip(limitPosition - xdrs.getPosition());
    }

    /**
     * Bounds a count by the remaining bytes, allowing up to one element per byte.
     * HLVolumeBundle.checkCount allows one per four: 12 remaining bytes permit 12 here but 3
     * there. A negative size would otherwise run the loop zero times and return an empty array;
     * here it throws instead.
     */
    private static int checkedSize(int size, int remaining) {
        if (size < 0 || size > remaining) {
            throw new IllegalArgumentException("Invalid array size " + size
                    + " for " + remaining + " remaining bytes");
        }
        return size;
    }
}
