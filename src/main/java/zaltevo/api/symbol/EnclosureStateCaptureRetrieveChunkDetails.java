/*
 * Pairs a tray reference with one chunk of block data, both held as strings, with setters that
 * return this for chaining. Both fields stay null until set.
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
@TypeTableIndex(401)
public class EnclosureStateCaptureRetrieveChunkDetails implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String trayRef;

    /**
     * The block data is kept as a String exactly as given, and this class does no encoding or
     * length check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String blockData;

    public String getTrayRef() {
        return trayRef;
    }

    public EnclosureStateCaptureRetrieveChunkDetails setTrayRef(String x) {
        this.trayRef = x;
        return this;
    }

    public String getBlockData() {
        return blockData;
    }

    public EnclosureStateCaptureRetrieveChunkDetails setBlockData(String x) {
        this.blockData = x;
        return this;
    }
}
