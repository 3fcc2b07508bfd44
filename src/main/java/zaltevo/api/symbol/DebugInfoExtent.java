package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(637)
public class DebugInfoExtent implements Serializable {
    
    /**
     * A reference to the controller from which the extent is requested.
     */
    @ApiModelProperty(value = "A reference to the controller from which the extent is requested.", required = true)
    @XmlElement(required = true)
    private String controller;
    
    public String getController() {
        return controller;
    }
    
    public DebugInfoExtent setController(String x) {
        this.controller = x;
        return this;
    }

    /**
     * A controller-assigned identifier of a mutually-consistent collection of debug information extents. On the initial call (chunkNumber = 0), the handle is not significant.
     */
    @ApiModelProperty(value = "A controller-assigned identifier of a mutually-consistent collection of debug information extents. On the initial call (chunkNumber = 0), the handle is not significant.", required = true)
    @XmlElement(required = true)
    private String handle;
    
    public String getHandle() {
        return handle;
    }
    
    public DebugInfoExtent setHandle(String x) {
        this.handle = x;
        return this;
    }

    /**
     * The number of the &quot;chunk&quot; of debug information to return. Note that chunk number zero has special significance - see structure DebugInfo.
     */
    @ApiModelProperty(value = "The number of the \"chunk\" of debug information to return. Note that chunk number zero has special significance - see structure DebugInfo.", required = true)
    @XmlElement(required = true)
    private int chunkNumber;
    
    public int getChunkNumber() {
        return chunkNumber;
    }
    
    public DebugInfoExtent setChunkNumber(int x) {
        this.chunkNumber = x;
        return this;
    }


}
