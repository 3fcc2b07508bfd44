/*
 * Wraps an array of MelEntry objects as a single XML and Swagger model with a chainable setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel @TypeTableIndex(1253)
public class MelEntryList implements Serializable
{
    /**
     * The setter stores the caller's array itself and the getter returns it, so changes to that
     * array show through this list. It is null until set.
     */
    @ApiModelProperty(value = "A variable-length array of MelEntry objects.", required = true)
    @XmlElement(required = true) private MelEntry [] events;
    
    public  MelEntry [] getEvents()
    {   return this.events;
    }
    
    public  MelEntryList setEvents(MelEntry [] events)
    {   this.events = events;
        return this;
    }
}
