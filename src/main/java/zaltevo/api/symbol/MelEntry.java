/*
 * Holds one logged event as a plain data object that JAXB can bind to XML and Swagger can
 * describe, with every field marked as a required element. Each field has a getter and a setter,
 * and every setter returns the same instance so calls can be chained, for example new
 * MelEntry().setSequenceNumber(7).setEventType(3). No method checks or relates the values. Rules
 * between fields, such as locationValid deciding whether componentLocation can be used, are left
 * to the code that reads them. Enum fields start at their __UNDEFINED constant, other object
 * fields start null, and numeric and boolean fields start at zero or false.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(1207)
public class MelEntry implements Serializable
{
    /**
     * A long holds the full 64-bit range. The setter stores whatever it is given, so uniqueness
     * and increasing order depend on the caller passing the next counter value.
     */
    @ApiModelProperty(value = "The sequence number of the MEL entry. The controller maintains a unique, "
            + "monotonically increasing 64-bit sequence number value and stamps each MEL entry with the "
            + "next value of this counter.", required = true)
    @XmlElement(required = true) private long sequenceNumber;
    
    public  long getSequenceNumber()
    {   return this.sequenceNumber;
    }
    
    /**
     * Returns this rather than void so setters can be chained; every setter below follows the same
     * pattern.
     */
    public  MelEntry setSequenceNumber(long sequenceNumber)
    {   this.sequenceNumber = sequenceNumber;
        return this;
    }
    
    /**
     * Any int is stored; the class holds no list of known event types to check against.
     */
    @ApiModelProperty(value = "An integer value that indicates the specific type of event being reported.", required = true)
    @XmlElement(required = true) private int eventType;
    
    public  int getEventType()
    {   return this.eventType;
    }
    
    public  MelEntry setEventType(int eventType)
    {   this.eventType = eventType;
        return this;
    }
    
    /**
     * Whole seconds, not milliseconds: use Instant.ofEpochSecond, or multiply by 1000 before
     * Instant.ofEpochMilli or java.util.Date, so 1,000 here becomes 1,000,000 ms.
     */
    @ApiModelProperty(value = "The time at which the MEL entry was generated. "
            + "This value is defined in terms of the number of seconds since midnight GMT on January 1, 1970.", required = true)
    @XmlElement(required = true) private long timeStamp;
    
    public  long getTimeStamp()
    {   return this.timeStamp;
    }
    
    public  MelEntry setTimeStamp(long timeStamp)
    {   this.timeStamp = timeStamp;
        return this;
    }
    
    /**
     * Starts as __UNDEFINED so the required element has a value even when no caller sets it. It is
     * still bound like the other fields, so removing it changes the XML shape.
     */
    @Deprecated
    @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = true)
    @XmlElement(required = true) private EventCategory category = EventCategory.__UNDEFINED;
    
    public  EventCategory getCategory()
    {   return this.category;
    }
    
    @Deprecated
    public  MelEntry setCategory(EventCategory category)
    {   this.category = category;
        return this;
    }
    
    @ApiModelProperty(value = "The type of component that is associated with this entry.", required = true)
    @XmlElement(required = true) private EventComponentType componentType = EventComponentType.__UNDEFINED;
    
    public  EventComponentType getComponentType()
    {   return this.componentType;
    }
    
    public  MelEntry setComponentType(EventComponentType componentType)
    {   this.componentType = componentType;
        return this;
    }
    
    /**
     * Null until set. Whether its content can be used is recorded separately in locationValid,
     * which this class never updates on its own.
     */
    @ApiModelProperty(value = "The location, or other identifying value, of the component associated with this entry.", required = true)
    @XmlElement(required = true) private ComponentLocation componentLocation;
    
    public  ComponentLocation getComponentLocation()
    {   return this.componentLocation;
    }
    
    public  MelEntry setComponentLocation(ComponentLocation componentLocation)
    {   this.componentLocation = componentLocation;
        return this;
    }
    
    /**
     * Defaults to false, so an entry built without setLocationValid(true) marks its
     * componentLocation as not usable even when one was set.
     */
    @ApiModelProperty(value = "A true/false indication of whether the ComponentLocation field is valid for this entry.", required = true)
    @XmlElement(required = true) private boolean locationValid;
    
    public  boolean isLocationValid()
    {   return this.locationValid;
    }
    
    public  MelEntry setLocationValid(boolean locationValid)
    {   this.locationValid = locationValid;
        return this;
    }
    
    /**
     * Starts as __UNDEFINED, so an unset priority is not null unless setPriority(null) is called.
     */
    @ApiModelProperty(value = "The priority code associated with this event.", required = true)
    @XmlElement(required = true) private EventPriority priority = EventPriority.__UNDEFINED;
    
    public  EventPriority getPriority()
    {   return this.priority;
    }
    
    public  MelEntry setPriority(EventPriority priority)
    {   this.priority = priority;
        return this;
    }
    
    /**
     * Any int is accepted. The range of 1 or 2 is not checked here, and a new instance holds 0.
     */
    @ApiModelProperty(value = "The controller that is the source of the event (Controller 1 or 2).", required = true)
    @XmlElement(required = true) private int eventSourceController;
    
    public  int getEventSourceController()
    {   return this.eventSourceController;
    }
    
    public  MelEntry setEventSourceController(int eventSourceController)
    {   this.eventSourceController = eventSourceController;
        return this;
    }
    
    @ApiModelProperty(value = "The Additional Sense Code value associated with this event.", required = true)
    @XmlElement(required = true) private int ASC;
    
    public  int getASC()
    {   return this.ASC;
    }
    
    public  MelEntry setASC(int ASC)
    {   this.ASC = ASC;
        return this;
    }
    
    @ApiModelProperty(value = "The Additional Sense Code Qualifier associated with this event.", required = true)
    @XmlElement(required = true) private int ASCQ;
    
    public  int getASCQ()
    {   return this.ASCQ;
    }
    
    public  MelEntry setASCQ(int ASCQ)
    {   this.ASCQ = ASCQ;
        return this;
    }
    
    /**
     * Zero means no key applies and is also the default for a new instance, so an unset field and
     * no applicable key look the same.
     */
    @ApiModelProperty(value = "The Sense Key value associated with this event, or zero if no key is applicable.", required = true)
    @XmlElement(required = true) private int senseKey;
    
    public  int getSenseKey()
    {   return this.senseKey;
    }
    
    public  MelEntry setSenseKey(int senseKey)
    {   this.senseKey = senseKey;
        return this;
    }
    
    @ApiModelProperty(value = "The raw data stored for this event. "
            + "This information may be useful for debugging or troubleshooting problems with the assistance of a field support or development representative.", required = true)
    @XmlElement(required = true) private String rawData;
    
    public  String getRawData()
    {   return this.rawData;
    }
    
    public  MelEntry setRawData(String rawData)
    {   this.rawData = rawData;
        return this;
    }
    
    /**
     * This class does not apply the override of componentLocation. Readers must check the
     * discriminator inside the extended location themselves before choosing which location to use.
     */
    @ApiModelProperty(value = "Extended component location information for this entry. This data type of this field is a union with "
            + "discriminator extLocType. If the discriminator is set to something other than EXT_COMP_LOCTYPE_UNKNOWN, "
            + "then the location information in this field overrides what is in the componentLocation field.", required = true)
    @XmlElement(required = true) private ExtendedComponentLocation extComponentLocation;
    
    public  ExtendedComponentLocation getExtComponentLocation()
    {   return this.extComponentLocation;
    }
    
    public  MelEntry setExtComponentLocation(ExtendedComponentLocation extComponentLocation)
    {   this.extComponentLocation = extComponentLocation;
        return this;
    }
    
    /**
     * Null until set, like the other object fields that have no __UNDEFINED default.
     */
    @ApiModelProperty(value = "This field allows customized control over the handling of MEL events.", required = true)
    @XmlElement(required = true) private EventControl controlParams;
    
    public  EventControl getControlParams()
    {   return this.controlParams;
    }
    
    public  MelEntry setControlParams(EventControl controlParams)
    {   this.controlParams = controlParams;
        return this;
    }
}
