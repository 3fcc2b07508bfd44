/*
 * Describes a degraded path as a channel number plus the drives reached through it, with setters
 * that can be chained.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description of a degraded path.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(704)
public class DegradedPath implements Serializable {
    
    /**
     * The channel reference.
     */
    @ApiModelProperty(value = "The channel reference.", required = true)
    @XmlElement(required = true)
    private int channel;
    
    public int getChannel() {
        return channel;
    }
    
    public DegradedPath setChannel(int x) {
        this.channel = x;
        return this;
    }

    /**
     * The drive reference.
     */
    @ApiModelProperty(value = "The drive reference.", required = true)
    @XmlElement(required = true)
    private String[] drives;
    
    public String[] getDrives() {
        return drives;
    }
    
    /**
     * Stores the given array itself rather than a copy, so later changes the caller makes to it
     * show through getDrives. The field stays null until set.
     */
    public DegradedPath setDrives(String[] x) {
        this.drives = x;
        return this;
    }


}
