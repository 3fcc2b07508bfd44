package zaltevo.v1153api1.sam.performancemonitor;

/**
 * Enumerations used to identify which monitored entity type we are working with.
 *
 */
@Deprecated
public interface MonitoredEntityType
{
    byte VOLUME = 0x00;
    byte VOLUMEGROUP = 0x01;    
    byte CONTROLLER = 0x02;
    byte STORAGEARRAY = 0x03;
    byte THIN_VOLUME = 0x04;
    byte DISK_POOL = 0x05;    
    byte PIT_VIEW = 0x06;
    byte SNAPSHOT = 0x07;
    byte CG_ERV = 0x08; //Consistency group ERV
    byte PG_ERV = 0x09; //Protection group ERV
    byte PV_ERV = 0x0a; //Protected Snapshot collections projection ERV
    byte ARVM_ERV = 0x0b;
    byte THIN_ERV = 0x0c;
    byte TYPE_COUNT = 0x0d;
}
