package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ComponentType Class This class is an enum type for component type.
 * 
 * Attributes:
 * 
 * COMP_TYPE_UNKNOWN - (type: UNKNOWN) Unkown component type MUST BE the Default
 * value
 * 
 * COMP_TYPE_FAN - (type: Fan) FRU for fan product
 * 
 * COMP_TYPE_BATTERY - (type: BATTERY) FRU for battery product.
 * 
 * COMP_TYPE_POWER_SUPPLY - (type: POWER_SUPPLY) FRU for power supply product.
 * 
 * COMP_TYPE_THERMAL_SENSOR - (type: THERMAL_SENSOR) FRU for thermal sensor
 * product.
 * 
 * COMP_TYPE_ESM - (type: ESM) FRU for ESM product.
 * 
 * COMP_TYPE_UPS - (type: UPS) FRU for UPS product.
 * 
 * COMP_TYPE_MINIHUB - (type: MINIHUB) FRU for minihub product.
 * 
 * COMP_TYPE_GBIC - (type: GBIC) FRU for GBIC product.
 * 
 * COMP_TYPE_SFP - (type: SFP) FRU for SFP product.
 * 
 * COMP_TYPE_INTERCONNECT_CRU - (type: INTERCONNECT_CRU) FRU for interconnect cru
 * product.
 * 
 * COMP_TYPE_SUPPORT_CRU - (type: SUPPORT_CRU) FRU for support cru.
 * 
 * COMP_TYPE_ALARM - (type: ALARM) FRU for alarm product.
 * 
 * COMP_TYPE_HOSTBOARD - (type: HOSTBOARD) FRU for hostboard product.
 * 
 * COMP_TYPE_IC_SAS_EXPANDER - (type: IC_SAS_EXPANDER) FRU for SAS expander
 * product.
 * 
 * COMP_TYPE_HOST_IO_CARD - (type: HOST_IO_CARD) FRU for host i/o card product.
 * 
 * COMP_TYPE_CACHE_BACKUP_DEVICE - (type: CACHE_BACKUP_DEVICE) FRU for CACHE backup
 * device product.
 * 
 * COMP_TYPE_CACHE_MEM_DIMM - (type: CACHE_MEM_DIMM) FRU for CACHE memory DIMM
 * product.
 * 
 * COMP_TYPE_PROC_MEM_DIMM - (type: PROC_MEM_DIMM) FRU for processor memory DIMM
 * product.
 * 
 * COMP_TYPE_CHANNEL_PORT - (type: CHANNEL_PORT) FRU type channel prot.
 * 
 * COMP_TYPE_DRIVE - (type: DRIVE) FRU type drive.
 * 
 * COMP_TYPE_CONTROLLER - (type: CONTROLLER) FRU type controller.
 * 
 * COMP_TYPE_ETHERNET_INTERFACE - (type: ETHERNET_INTERFACE) FRU type ethernet
 * interface.
 * 
 * COMP_TYPE_FIBRE_INTERFACE - (type: FIBRE_INTERFACE) FRU type fibre channel
 * interface.
 * 
 * COMP_TYPE_IB_INTERFACE - (type: IB_INTERFACE) FRU type infiniBand channel
 * interface.
 * 
 * COMP_TYPE_ISCSI_INTERFACE - (type: ISCSI_INTERFACE) FRU type iSCSI interface.
 * 
 * COMP_TYPE_SAS_INTERFACE - (type: SAS_INTERFACE) FRU type SAS interface.
 * 
 * COMP_TYPE_TRAY - (type: TRAY) FRU for a tray
 * 
 * COMP_TYPE_STORAGE_ARRAY - (type: STORAGE_ARRAY)
 * 
 * COMP_TYPE_DRAWER - (type: DRAWER)
 */
public class ComponentType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public static final int COMP_TYPE_UNKNOWN = 0;
    public static final int COMP_TYPE_FAN = 1;
    public static final int COMP_TYPE_BATTERY = 2;
    public static final int COMP_TYPE_POWER_SUPPLY = 3;
    public static final int COMP_TYPE_THERMAL_SENSOR = 4;
    public static final int COMP_TYPE_ESM = 5;
    public static final int COMP_TYPE_UPS = 6;
    public static final int COMP_TYPE_MINIHUB = 7;
    public static final int COMP_TYPE_GBIC = 8;
    public static final int COMP_TYPE_SFP = 9;
    public static final int COMP_TYPE_INTERCONNECT_CRU = 10;
    public static final int COMP_TYPE_SUPPORT_CRU = 11;
    public static final int COMP_TYPE_ALARM = 12;
    public static final int COMP_TYPE_HOSTBOARD = 13;
    public static final int COMP_TYPE_IC_SAS_EXPANDER = 14;
    public static final int COMP_TYPE_HOST_IO_CARD = 15;
    public static final int COMP_TYPE_CACHE_BACKUP_DEVICE = 16;
    public static final int COMP_TYPE_CACHE_MEM_DIMM = 17;
    public static final int COMP_TYPE_PROC_MEM_DIMM = 18;
    public static final int COMP_TYPE_CHANNEL_PORT = 20;
    public static final int COMP_TYPE_DRIVE = 21;
    public static final int COMP_TYPE_CONTROLLER = 22;
    public static final int COMP_TYPE_ETHERNET_INTERFACE = 23;
    public static final int COMP_TYPE_FIBRE_INTERFACE = 24;
    public static final int COMP_TYPE_IB_INTERFACE = 25;
    public static final int COMP_TYPE_ISCSI_INTERFACE = 26;
    public static final int COMP_TYPE_SAS_INTERFACE = 27;
    public static final int COMP_TYPE_TRAY = 28;
    public static final int COMP_TYPE_STORAGE_ARRAY = 29;
    public static final int COMP_TYPE_DRAWER = 30;
    public static final int COMP_TYPE_MAXIMUM = 30;

    private int value = 0;

    /**
     * Create a new <code>ComponentType</code> instance with default values
     */
    public ComponentType() {
    }

    /**
     * Create a new <code>ComponentType</code> instance with the provided data
     */
    public ComponentType(ComponentType data) {
        this.value = data.value;
    }

    public ComponentType(int value) {
        this.value = value;
    }

    /** Get the value of <code>value</code> */
    public int getValue() {
        return this.value;
    }

    /** set the value of <code>value</code> */
    public void setValue(int value) {
        this.value = value;
    }

    /** Xdr-encode ComponentType */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    /** Xdr-decode ComponentType */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.value = in.getInt();
    }
};
