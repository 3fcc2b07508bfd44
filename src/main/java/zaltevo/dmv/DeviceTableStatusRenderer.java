package zaltevo.dmv;

import zaltevo.v1153api1.shared.DoubleIcons;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DeviceTableStatusRenderer extends DefaultTableCellRenderer
{

    private Icon m_ArrayImage = null;
    private Icon m_ArrayWithFWReadyImage = null;
    private Icon m_NeedsAttentionImage = null;
    private Icon m_NeedsAttentionWithFWReadyImage = null;
    private Icon m_NeedsAttentionAlarmImage = null;
    private Icon m_NeedsAttentionWithFWReadyAlarmImage = null;
    private Icon m_FixingImage = null;
    private Icon m_FixingWithFWReadyImage = null;
    private Icon m_FixingAlarmImage = null;
    private Icon m_FixingWithFWReadyAlarmImage = null;
    private Icon m_StagedReadyImage = null;
    private Icon m_AlarmSoundingImage = null;
    private Icon m_UnidentifiedImage = null;
    private Icon m_UnsupportedArrayImage = null;
    private Icon m_UnresponsiveImage = null;
    private Icon m_InitializingImage = null;
    private Icon m_InitializingWithFWReadyImage = null;
    private Icon m_InitializingAlarmImage = null;
    private Icon m_InitializingWithFWReadyAlarmImage = null;
    private Icon m_FWUnsupportedArrayImage;
    private Icon m_SWUnsupportedArrayImage;
    private Icon m_ClientUnsupportedImage;
    private Icon m_CFWUnsupportedImage;

    private String m_OptimalMsg = null;
    private String m_NeedsAttentionMsg = null;
    private String m_FixingMsg = null;
    private String m_UnresponsiveMsg = null;
    private String m_UnknownStatusMsg = null;
    private String m_UnsupportedArrayMsg = null;
    private String m_UnmanageableArrayMsg = null;
    private String m_InitializingMsg = null;
    
    public DeviceTableStatusRenderer()
    {
        super();
        m_StagedReadyImage = 
            SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_FIRMWARE_READY");
        m_AlarmSoundingImage = 
            SalsaResource.getIcon(getClass(), "ICON_ALARM");

        m_ArrayImage = SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_OPTIMAL");
        m_ArrayWithFWReadyImage =
            new DoubleIcons(m_ArrayImage, m_StagedReadyImage, 
                            1);
        m_NeedsAttentionImage = 
            SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        m_NeedsAttentionWithFWReadyImage = 
            new DoubleIcons(m_NeedsAttentionImage, m_StagedReadyImage, 
                            1);
        m_NeedsAttentionAlarmImage = 
            new DoubleIcons(m_NeedsAttentionImage, m_AlarmSoundingImage, 
                            1);
        m_NeedsAttentionWithFWReadyAlarmImage =
            new DoubleIcons(m_NeedsAttentionWithFWReadyImage, m_AlarmSoundingImage, 
                            1);
        m_FixingImage = 
            SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_FIXING");
        m_FixingWithFWReadyImage =
            new DoubleIcons(m_FixingImage, m_StagedReadyImage, 
                            1);
        m_FixingAlarmImage = 
            new DoubleIcons(m_FixingImage, m_AlarmSoundingImage, 
                            1);
        m_FixingWithFWReadyAlarmImage =
            new DoubleIcons(m_FixingWithFWReadyImage, m_AlarmSoundingImage, 
                            1);
        m_UnidentifiedImage =
            SalsaResource.getIcon(getClass(), "ICON_UNIDENTIFIED_DEVICE");
        m_UnresponsiveImage =
            SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NO_RESPONSE");
        m_UnsupportedArrayImage =
            SalsaResource.getIcon(getClass(), "ICON_UNSUPPORTED_ARRAY");
        m_FWUnsupportedArrayImage = SalsaResource.getIcon(getClass(), "ICON_FIRMWARE_UNSUPPORTED_ARRAY");
        m_SWUnsupportedArrayImage = SalsaResource.getIcon(getClass(), "ICON_SOFTWARE_UNSUPPORTED_ARRAY");
        m_InitializingImage =
            SalsaResource.getIcon(getClass(), "ICON_INITIALIZATION");
        m_InitializingWithFWReadyImage = 
            new DoubleIcons(m_InitializingImage, m_StagedReadyImage, 
                            1);
        m_InitializingAlarmImage =
            new DoubleIcons(m_InitializingImage, m_AlarmSoundingImage, 
                            1);
        m_InitializingWithFWReadyAlarmImage =
            new DoubleIcons(m_InitializingWithFWReadyImage, m_AlarmSoundingImage, 
                            1);
        m_ClientUnsupportedImage = new DoubleIcons(m_UnsupportedArrayImage, m_SWUnsupportedArrayImage, 1);
        m_CFWUnsupportedImage = new DoubleIcons(m_UnsupportedArrayImage, m_FWUnsupportedArrayImage, 1);

        m_OptimalMsg = SalsaResource.getString("STATUS_OPTIMAL");
        m_NeedsAttentionMsg = SalsaResource.getString("STATUS_NEEDS_ATTENTION");
        m_FixingMsg = SalsaResource.getString("STATUS_FIXING");
        m_UnresponsiveMsg = SalsaResource.getString("STATUS_UNRESPONSIVE");
        m_UnknownStatusMsg = SalsaResource.getString("STATUS_UNKNOWN");
        m_UnsupportedArrayMsg = SalsaResource.getString("STATUS_UNSUPPORTED_ARRAY");
        m_UnmanageableArrayMsg = SalsaResource.getString("STATUS_UNMANAGEABLE_ARRAY");
        m_InitializingMsg = SalsaResource.getString("STATUS_INITIALIZING");
    }

   // Overridden, parent public method

    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value, 
                                                   boolean isSelected, 
                                                   boolean hasFocus, 
                                                   int row, 
                                                   int column) 
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        int nodeStatus;
        if (value == null) {
            nodeStatus = 18;
        }
        else {
            nodeStatus = ((Integer) value).intValue();
        }
        switch(nodeStatus) {
        case 10:
            setIcon(m_NeedsAttentionAlarmImage);
            setText(m_NeedsAttentionMsg);
            break;
        case 11:
            setIcon(m_NeedsAttentionWithFWReadyAlarmImage);
            setText(m_NeedsAttentionMsg);
            break;
        case 9:
            setIcon(m_NeedsAttentionWithFWReadyImage);
            setText(m_NeedsAttentionMsg);
            break;
        case 8:
            setIcon(m_NeedsAttentionImage);
            setText(m_NeedsAttentionMsg);
            break;
        case 7:
            setIcon(m_FixingWithFWReadyAlarmImage);
            setText(m_FixingMsg);
            break;
        case 5:
            setIcon(m_FixingWithFWReadyImage);
            setText(m_FixingMsg);
            break;
        case 6:
            setIcon(m_FixingAlarmImage);
            setText(m_FixingMsg);
            break;
        case 4:
            setIcon(m_FixingImage);
            setText(m_FixingMsg);
            break;
        case 3:
            setIcon(m_InitializingWithFWReadyAlarmImage);
            setText(m_InitializingMsg);
            break;
        case 1:
            setIcon(m_InitializingWithFWReadyImage);
            setText(m_InitializingMsg);
            break;
        case 2:
            setIcon(m_InitializingAlarmImage);
            setText(m_InitializingMsg);
            break;
        case 0:
            setIcon(m_InitializingImage);
            setText(m_InitializingMsg);
            break;
        case 13:
            setIcon(m_ArrayWithFWReadyImage);
            setText(m_OptimalMsg);
            break;
        case 12:
            setIcon(m_ArrayImage);
            setText(m_OptimalMsg);
            break;
        case 14:
            setIcon(m_UnresponsiveImage);
            setText(m_UnresponsiveMsg);
            break;
        case 15:
            setIcon(m_UnresponsiveImage);
            setText(m_UnresponsiveMsg);
            break;
        case 16:
            setIcon(m_CFWUnsupportedImage);
            setText(m_UnsupportedArrayMsg);
            break;
        case 17:
            setIcon(m_ClientUnsupportedImage);
            setText(m_UnmanageableArrayMsg);
            break;
        
        case 18:
        default:
            setIcon(m_UnidentifiedImage);
            setText(m_UnknownStatusMsg);
            break;
        }
        
        return this;
    }
}
