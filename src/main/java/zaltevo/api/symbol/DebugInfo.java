/*
 * Holds one chunk of a controller's debug information stream, along with what is needed to page
 * through it: the collection handle, the total chunk count, this chunk's data and the index to ask
 * for next. Each setter returns the same object, so all fields can be filled in one chained
 * expression. The fields are plain values with no checks between them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(536)
public class DebugInfo implements Serializable {
    
    /**
     * The handle representing the collection of debug information extents for a particular controller.
     */
    @ApiModelProperty(value = "The handle representing the collection of debug information extents for a particular controller.", required = true)
    @XmlElement(required = true)
    private String handle;
    
    public String getHandle() {
        return handle;
    }
    
    public DebugInfo setHandle(String x) {
        this.handle = x;
        return this;
    }

    /**
     * The number of pieces that the full debug information stream was divided in to.
     */
    @ApiModelProperty(value = "Number of extents in the collection.", required = true)
    @XmlElement(required = true)
    private int numberOfChunks;
    
    public int getNumberOfChunks() {
        return numberOfChunks;
    }
    
    public DebugInfo setNumberOfChunks(int x) {
        this.numberOfChunks = x;
        return this;
    }

    /**
     * Carries one piece of the stream as a string, and the code ties neither its length nor its
     * content to numberOfChunks.
     */
    @ApiModelProperty(value = "An actual chunk of debug data.", required = true)
    @XmlElement(required = true)
    private String debugChunkData;
    
    public String getDebugChunkData() {
        return debugChunkData;
    }
    
    public DebugInfo setDebugChunkData(String x) {
        this.debugChunkData = x;
        return this;
    }

    /**
     * Per the annotation, this is the chunk index to send on the following request. It is stored
     * as given, with no comparison against numberOfChunks.
     */
    @ApiModelProperty(value = "The extent (chunk) to start with on next request.", required = true)
    @XmlElement(required = true)
    private int nextChunkToRetrieve;
    
    public int getNextChunkToRetrieve() {
        return nextChunkToRetrieve;
    }
    
    public DebugInfo setNextChunkToRetrieve(int x) {
        this.nextChunkToRetrieve = x;
        return this;
    }


}
