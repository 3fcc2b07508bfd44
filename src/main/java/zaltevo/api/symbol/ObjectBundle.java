/*
 * Gathers a storage system's configuration into one serializable graph: a long generation value,
 * single objects and nested bundles, and arrays of trays, controllers, drives, volume groups,
 * volumes, free extents, interfaces, schedules, remote arrays and similar items. It is a JAXB root
 * element and Swagger model; each of its twenty-four fields has a getter and a fluent setter that
 * returns this, so a builder can chain setConfigGeneration(7).setDrive(drives).setVolume(volumes).
 * No method looks across fields, so any agreement between, say, the drive and volume arrays is
 * left to whoever fills the bundle. The order of setter calls does not matter because each touches
 * only its own field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(933)
public class ObjectBundle implements Serializable {

    /**
     * The only primitive field, so it reads 0 when never set; the class never changes it on its
     * own, and comparing two bundles' values is up to the caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long configGeneration;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StorageArray sa;

    /**
     * Every array field starts null, not empty, despite required = true, so code iterating tray,
     * controller, drive and the rest needs a null check before looping.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Tray[] tray;

    /**
     * Fields typed as a bundle hold one nested aggregate each rather than an array, and are
     * likewise null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ComponentBundle componentBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Controller[] controller;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Drive[] drive;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeGroup[] volumeGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Volume[] volume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FreeExtent[] freeExtent;

    /**
     * Accessor names follow the shortened field names, such as getDveVol and
     * getHighLevelVolBundle, not the type names DVEVolume and HLVolumeBundle.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DVEVolume[] dveVol;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StoragePoolBundle storagePoolBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HLVolumeBundle highLevelVolBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GhostVolBundle ghostVolBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConsistencyGroupBundle consistencyGroupBundle;

    /**
     * Kept separate from ioInterfaceHicMap; no code here pairs entries of the two arrays by index
     * or by reference.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IoInterface[] ioInterface;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private NetworkInterface[] networkInterface;

    /**
     * The plural field name carries into the accessors getLockKeyIDs and setLockKeyIDs, unlike the
     * singular names used for tray, drive or volume.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private LockKeyID[] lockKeyIDs;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Interposer[] interposer;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IoInterfaceHicMap[] ioInterfaceHicMap;

    /**
     * Named schedule but typed ScheduleInstance[], and the accessors getSchedule and setSchedule
     * follow the field name rather than the type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleInstance[] schedule;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RemoteArray[] remoteArray;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FlashCacheBundle flashCacheBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SNMPAgentBundle snmpBundle;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ApplicationAwarenessBundle applicationAwarenessBundle;

    public long getConfigGeneration() {
        return configGeneration;
    }

    public ObjectBundle setConfigGeneration(long x) {
        this.configGeneration = x;
        return this;
    }

    public StorageArray getSa() {
        return sa;
    }

    public ObjectBundle setSa(StorageArray x) {
        this.sa = x;
        return this;
    }

    /**
     * Returns the internal array, not a copy, so edits made through the result alter this bundle.
     */
    public Tray[] getTray() {
        return tray;
    }

    /**
     * Keeps the caller's array itself, so writing into that array afterwards changes what getTray
     * returns; every other array setter here behaves the same way.
     */
    public ObjectBundle setTray(Tray[] x) {
        this.tray = x;
        return this;
    }

    public ComponentBundle getComponentBundle() {
        return componentBundle;
    }

    public ObjectBundle setComponentBundle(ComponentBundle x) {
        this.componentBundle = x;
        return this;
    }

    public Controller[] getController() {
        return controller;
    }

    public ObjectBundle setController(Controller[] x) {
        this.controller = x;
        return this;
    }

    public Drive[] getDrive() {
        return drive;
    }

    public ObjectBundle setDrive(Drive[] x) {
        this.drive = x;
        return this;
    }

    public VolumeGroup[] getVolumeGroup() {
        return volumeGroup;
    }

    public ObjectBundle setVolumeGroup(VolumeGroup[] x) {
        this.volumeGroup = x;
        return this;
    }

    public Volume[] getVolume() {
        return volume;
    }

    public ObjectBundle setVolume(Volume[] x) {
        this.volume = x;
        return this;
    }

    public FreeExtent[] getFreeExtent() {
        return freeExtent;
    }

    public ObjectBundle setFreeExtent(FreeExtent[] x) {
        this.freeExtent = x;
        return this;
    }

    public DVEVolume[] getDveVol() {
        return dveVol;
    }

    public ObjectBundle setDveVol(DVEVolume[] x) {
        this.dveVol = x;
        return this;
    }

    public StoragePoolBundle getStoragePoolBundle() {
        return storagePoolBundle;
    }

    public ObjectBundle setStoragePoolBundle(StoragePoolBundle x) {
        this.storagePoolBundle = x;
        return this;
    }

    public HLVolumeBundle getHighLevelVolBundle() {
        return highLevelVolBundle;
    }

    public ObjectBundle setHighLevelVolBundle(HLVolumeBundle x) {
        this.highLevelVolBundle = x;
        return this;
    }

    public GhostVolBundle getGhostVolBundle() {
        return ghostVolBundle;
    }

    public ObjectBundle setGhostVolBundle(GhostVolBundle x) {
        this.ghostVolBundle = x;
        return this;
    }

    public ConsistencyGroupBundle getConsistencyGroupBundle() {
        return consistencyGroupBundle;
    }

    public ObjectBundle setConsistencyGroupBundle(ConsistencyGroupBundle x) {
        this.consistencyGroupBundle = x;
        return this;
    }

    public IoInterface[] getIoInterface() {
        return ioInterface;
    }

    public ObjectBundle setIoInterface(IoInterface[] x) {
        this.ioInterface = x;
        return this;
    }

    public NetworkInterface[] getNetworkInterface() {
        return networkInterface;
    }

    public ObjectBundle setNetworkInterface(NetworkInterface[] x) {
        this.networkInterface = x;
        return this;
    }

    public LockKeyID[] getLockKeyIDs() {
        return lockKeyIDs;
    }

    public ObjectBundle setLockKeyIDs(LockKeyID[] x) {
        this.lockKeyIDs = x;
        return this;
    }

    public Interposer[] getInterposer() {
        return interposer;
    }

    public ObjectBundle setInterposer(Interposer[] x) {
        this.interposer = x;
        return this;
    }

    public IoInterfaceHicMap[] getIoInterfaceHicMap() {
        return ioInterfaceHicMap;
    }

    public ObjectBundle setIoInterfaceHicMap(IoInterfaceHicMap[] x) {
        this.ioInterfaceHicMap = x;
        return this;
    }

    public ScheduleInstance[] getSchedule() {
        return schedule;
    }

    public ObjectBundle setSchedule(ScheduleInstance[] x) {
        this.schedule = x;
        return this;
    }

    public RemoteArray[] getRemoteArray() {
        return remoteArray;
    }

    public ObjectBundle setRemoteArray(RemoteArray[] x) {
        this.remoteArray = x;
        return this;
    }

    public FlashCacheBundle getFlashCacheBundle() {
        return flashCacheBundle;
    }

    public ObjectBundle setFlashCacheBundle(FlashCacheBundle x) {
        this.flashCacheBundle = x;
        return this;
    }

    public SNMPAgentBundle getSnmpBundle() {
        return snmpBundle;
    }

    public ObjectBundle setSnmpBundle(SNMPAgentBundle x) {
        this.snmpBundle = x;
        return this;
    }

    public ApplicationAwarenessBundle getApplicationAwarenessBundle() {
        return applicationAwarenessBundle;
    }

    /**
     * Like the other setters, stores null without complaint, so a bundle can be returned with this
     * part left empty.
     */
    public ObjectBundle setApplicationAwarenessBundle(ApplicationAwarenessBundle x) {
        this.applicationAwarenessBundle = x;
        return this;
    }
}
