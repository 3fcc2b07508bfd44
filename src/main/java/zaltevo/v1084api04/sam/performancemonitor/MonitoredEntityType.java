package zaltevo.v1084api04.sam.performancemonitor;

/**
 *  This interface acts as constants holder for 
 *  the types of monitored entities: e.g. Controller,
 *  Volume
 *
 */
public interface MonitoredEntityType
{    
    public static byte VOLUME = 0;
    public static byte VOLUMEGROUP = 1;
    public static byte CONTROLLER = 2;
    public static byte STORAGEARRAY = 3;
    public static byte THIN_VOLUME = 4;
    public static byte DISK_POOL = 5;
    public static byte PIT_VIEW = 6;  	//snapshot pit view
    public static byte SNAPSHOT = 7;  	//snapshot
    public static byte CG_ERV = 8;		//Consistency Group - enterprise replicated volume
    public static byte PG_ERV = 9;		//Protection Group - enterprise replicated volume
    public static byte PV_ERV = 10;		//Protection Volume - enterprise replicated volume
    public static byte ARVM_ERV = 11;	//Asynchronous Remote Volume Mirror - enterprise replicated volume
    public static byte THIN_ERV = 12;	//Thin Volume Repository - enterprise replicated volume
    
    static byte TYPE_COUNT = 13;
    
}
