/*
 * Wraps a cache backup device record as a located management object. The constructor builds its
 * reference from the device's ref token, and swizzleReferences later attaches a LocationInfo. The
 * remaining methods turn the record's numeric status, type and controller slot into localized text
 * through Resource. swizzleReferences must run before getParent, since m_LocationInfo stays null
 * until then.
 */
package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.CacheBackupDevice;

import java.text.MessageFormat;

public class CacheBackupDeviceInfo extends CacheBackupDevice implements ManagementObjectVersion,ComponentWithLocation
{
    /**
     * Identity handed out by getReference; built once in the constructor from the backup device
     * ref's token and never replaced.
     */
    private ManagementObjectReference m_Ref;
    /**
     * Stays null until the first swizzleReferences call, so getParent and getLocationInfo see null
     * before that.
     */
    private LocationInfo m_LocationInfo = null;
    public CacheBackupDeviceInfo(CacheBackupDevice device)
    {
        super(device);
        m_Ref = new ManagementObjectReference(getBackupDeviceRef().getRefToken());
    }
    public ManagementObjectReference getReference()
    {
        return this.m_Ref;
    }
    public boolean isRoot()
    {
        return false;
    }
    public String getStatusString()
    {
        // Each known status code picks its own resource key, e.g. 4 gives the WRITE_PROTECTED
        // text; any code without a case is traced and shown as NOT_AVAILABLE.
        switch(getBackupDeviceStatus().getValue())
        {
            case 1:
                return Resource.getString("OPTIMAL"); //$NON-NLS-1$      
            case 4:
                return Resource.getString("WRITE_PROTECTED"); //$NON-NLS-1$     
            case 2:
                return Resource.getString("FAILED"); //$NON-NLS-1$    
            case 3:
                return Resource.getString("REMOVED"); //$NON-NLS-1$
            case 0:
                return Resource.getString("UNKNOWN"); //$NON-NLS-1$      
            default:
                // The isTracing check keeps the message string from being built when tracing for
                // 79 is off.
                if (Trace.isTracing(79)) 
                    Trace.println(79,"Encountered unexpected cache backup device status of : " + this.getBackupDeviceStatus().getValue()); //$NON-NLS-1$
                return Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
        }
    }
    public ComponentWithLocation getParent()
    {
        return m_LocationInfo.getParentLocationComponent();
    }
    public String getDeviceTypeString()
    {
        switch(getBackupDeviceType().getValue())
        {
            case 0:
                return Resource.getString("UNKNOWN");   //$NON-NLS-1$   
            case 1:
                return Resource.getString("USB_FLASH_DRIVE");   //$NON-NLS-1$ 
            default:
                if (Trace.isTracing(79)) 
                    Trace.println(79,"Encountered unexpected cache backup device type of : " + this.getBackupDeviceType().getValue()); //$NON-NLS-1$
                return Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
        }
    }
    public String getDeviceConnectorString()
    {
        // args[0] starts at 0 and is replaced only in the type 1 branch, e.g. controller slot 2
        // formats the USB_CONNECTOR pattern with 2 as its first argument.
        Object args[] = { new Integer(0) };
        // Every branch below overwrites this empty default before the return.
        String backupDeviceLabel = "";   //$NON-NLS-1$  
        switch(getBackupDeviceType().getValue())
        {
            case 0:
                 backupDeviceLabel = Resource.getString("UNKNOWN");   //$NON-NLS-1$      
                 break;
            case 1:
                 args[0] =  new Integer(this.getBackupDeviceControllerSlot());
                 backupDeviceLabel = MessageFormat.format(Resource.getString("USB_CONNECTOR"),args);   //$NON-NLS-1$
                 break;
            default:
                 if (Trace.isTracing(79)) 
                    Trace.println(79,"Encountered unexpected cache backup device type of : " + this.getBackupDeviceType().getValue()); //$NON-NLS-1$
                 backupDeviceLabel = Resource.getString("NOT_AVAILABLE");  //$NON-NLS-1$
                 break;
        }
        return backupDeviceLabel;
    }
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // The null check makes repeat calls do nothing, so the LocationInfo is built and swizzled
        // once.
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    public String getName()
    {
        return Resource.getString("CACHE_BACKUP_DEVICE_NAME"); //$NON-NLS-1$
    }
    public String getPositionName()
    {
        
        return JALUtil.getPositionName( this, "CACHE_BACKUP_DEVICE_LOCATION", new String[0]);
    }
}
