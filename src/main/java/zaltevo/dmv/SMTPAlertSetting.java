package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;
import zaltevo.trace.Trace;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * Class which contains information for an alert notification made via SMTP: an
 * email address, the level of information to include in the email and 
 * the frequency of notifications. 
 */
public class SMTPAlertSetting implements Serializable, AlertSetting
{
    private static final long serialVersionUID = -6536143814421382095L;
    private String m_EmailAddr;
    /**
     * The version of the email alert.
     */
    private int m_Version = 1;
    
    public static final int EVENT_ONLY          = 100;
    public static final int EVENT_AND_PROFILE   = 101;
    public static final int EVENT_AND_SUPPORT   = 102;
    
    public static final int EVERY_EVENT         = 0;
    public static final int EVERY_2_HOURS       = 2;
    public static final int EVERY_4_HOURS       = 4;
    public static final int EVERY_8_HOURS       = 8;
    public static final int EVERY_12_HOURS      = 12;
    public static final int EVERY_24_HOURS      = 24;
    public static final int NO_SELECTION        = -1;
    
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MINUTES_PER_HOUR   = 60;
    
    private int m_InformationToInclude = EVENT_ONLY;
    private int m_NotificationFrequency = EVERY_EVENT;
    private int m_OriginalInformationToInclude = EVENT_ONLY;
    private int m_OriginalNotificationFrequency = EVERY_EVENT;
    private boolean m_IsIncludeAndFrequencyInDataStore;

    public SMTPAlertSetting(String emailAddr)
    {
        m_EmailAddr = emailAddr;
    }
    
    public SMTPAlertSetting(String emailAddr, int include, int notificationFrequency)
    {
        m_EmailAddr = emailAddr;
        setInformationToInclude(include);
        setNotificationFrequency(notificationFrequency);
        setOriginalInfoFreqValues();
        
        m_IsIncludeAndFrequencyInDataStore = true;
    }
    
    /**
     * Set the original Information to Include and Notification Frequency values to the current values.
     */
    public void setOriginalInfoFreqValues()
    {
        m_OriginalInformationToInclude = m_InformationToInclude;
        m_OriginalNotificationFrequency = m_NotificationFrequency;
    }
    
    /**
     * @return the original value of the information to include property
     */
    public int getOriginalInformationToInclude()
    {
        return m_OriginalInformationToInclude;
    }
    
    /**
     * @return the original value of the notification frequency property
     */
    public int getOriginalNotificationFrequency()
    {
        return m_OriginalNotificationFrequency;
    }
    
    @Override
    public int getType()
    {
        return 0;
    }

    @Override
    public Object getDestination()
    {
        return m_EmailAddr;
    }
    
    /** @return the value of the notification frequency property */
    public int getNotificationFrequency()
    {
        return m_NotificationFrequency;
    }
    
    /** Set the value of the notification frequency property
     * @param setting The new value of the notification frequency property
     */
    public void setNotificationFrequency(int setting)
    {
        m_NotificationFrequency = setting;
    }
    
    /** Retrieve the BooleanIsIncludeAndFrequencyInDataStore property. */
    public boolean getIsIncludeAndFrequencyInDataStore()
    {
        return m_IsIncludeAndFrequencyInDataStore;
    }
    
    /** Set the BooleanIsIncludeAndFrequencyInDataStore property to true. */
    public void setIsIncludeAndFrequencyInDataStore()
    {
        m_IsIncludeAndFrequencyInDataStore = true;
    }
    
    /**
     * @return the delay in seconds as compared to the most recent notification
     */
    public long getDelayInSeconds()
    {
        return (m_NotificationFrequency * SECONDS_PER_MINUTE * MINUTES_PER_HOUR);
    }
    
    /**
     * Gets the value of the information to include field
     * @return the integer value for the field corresponding to the constants
     */
    public int getInformationToInclude()
    {
        return m_InformationToInclude;
    }
    
    /**
     * Set the value of the information to include field
     * @param setting the new integer value for the field corresponding to the constants
     */
    public void setInformationToInclude(int setting)
    {
        if(isInformationToIncludeValueSupported(setting))
        {
            m_InformationToInclude = setting;
            
            // If we go back to EVENT_ONLY, make sure that the frequency is reset to every event.
            if(setting == EVENT_ONLY && getNotificationFrequency() != EVERY_EVENT)
                m_NotificationFrequency = EVERY_EVENT;
        }
    }

    /** Does nothing; the destination is set with setEmailAddress.
     * @param des The email address of the destination 
     */
    @Override
    public void setDestination(Object des)
    {
        // There is nothing to do here, the setter is for interface compatibility
        // only.
    }

    /** Set the destination of the alert from the string form of the given object. 
     * @param address The email address of the destination
     */
    public void setEmailAddress(Object address)
    {
        m_EmailAddr = address.toString();
    }
    
    @Override
    public String toString()
    {
        return getClass().getName() + ": Email Destination Address = " + m_EmailAddr;
    }
    
    @Override
    public String getDestinationDisplay()
    {
        if(m_EmailAddr == null)
            return "null";
        else
            return m_EmailAddr;
    }
    
    /**
     * @param value the integer value 
     * @return the string related to the supplied information to include value
     */
    public static String getInformationToIncludeStringFor(int value)
    {
        switch(value)
        {
        case EVENT_ONLY:
            return SalsaResource.getString("EMAIL_ALERTS_EVENT_ONLY");
            
        case EVENT_AND_PROFILE:
            return SalsaResource.getString("EMAIL_ALERTS_EVENT_PLUS_PROFILE");
            
        case EVENT_AND_SUPPORT:
            return SalsaResource.getString("EMAIL_ALERTS_EVENT_PLUS_SUPPORT");
            
        default:
            if(Trace.isTracing(79))
                Trace.println(79, "SMTPAlertSetting - Unexpected information to include value : " + value);
            return new String();
        }
    }
    
    /**
     * @param value the integer value to be checked
     * @return if the supplied value is supported for information to include
     */
    public static boolean isInformationToIncludeValueSupported(int value)
    {
        switch(value)
        {
        case EVENT_ONLY:
        case EVENT_AND_PROFILE:
        case EVENT_AND_SUPPORT:
            return true;
            
        default:
            return false;
        }
    }
    
    /**
     * @param value the integer value 
     * @return the string related to the supplied notification frequency value
     */
    public static String getNotificationFrequencyStringFor(int value)
    {
        if(isNotificationFrequencyValueSupported(value))
        {
            if(value == EVERY_EVENT)
                return SalsaResource.getString("EMAIL_ALERTS_EVERY_EVENT");
            else
            {
                Object[] argument = new Object[1];
                argument[0] = String.valueOf(value);
                
                return MessageFormat.format(SalsaResource.getString("EMAIL_ALERTS_EVERY_X_HOURS"), argument);
            }
        }
        else if(value == NO_SELECTION)
            return SalsaResource.getString("EMAIL_ALERTS_NO_SELECTION");
        else
        {
            if(Trace.isTracing(79))
                Trace.println(79, "SMTPAlertSetting - Unexpected notification frequency value : " + value);
            return new String();
        }
    }
    
    /**
     * @param value the integer value to be checked
     * @return if the supplied value is supported for notification frequency
     */
    public static boolean isNotificationFrequencyValueSupported(int value)
    {
        switch(value)
        {
        case EVERY_EVENT:
        case EVERY_2_HOURS:
        case EVERY_4_HOURS:
        case EVERY_8_HOURS:
        case EVERY_12_HOURS:
        case EVERY_24_HOURS:
            return true;
            
        default:
            return false;
        }
    }
    
    /**
     * Two settings are equal when their email addresses match, ignoring case.
     */
    @Override
    public boolean equals(Object compareObject)
    {
        boolean returnValue = false;
        
        if(compareObject instanceof SMTPAlertSetting)
        {
            SMTPAlertSetting otherAlertSetting = (SMTPAlertSetting) compareObject;
        
            return m_EmailAddr.equalsIgnoreCase(otherAlertSetting.m_EmailAddr);
        }
        
        return returnValue;
    }
    
    @Override
    public int hashCode()
    {
        if(m_EmailAddr == null)
            return 0;
        
        int hash = 0;
        for(int i = 0; i < m_EmailAddr.length(); i++)
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(m_EmailAddr.charAt(i)));
        return hash;
    }
    
    public void update(SMTPAlertSetting newValue)
    {
        m_EmailAddr = newValue.m_EmailAddr;
        m_InformationToInclude = newValue.m_InformationToInclude;
        m_NotificationFrequency = newValue.m_NotificationFrequency;
        m_OriginalInformationToInclude = newValue.m_InformationToInclude;
        m_OriginalNotificationFrequency = newValue.m_NotificationFrequency;
        m_Version = newValue.m_Version;
    }
}
