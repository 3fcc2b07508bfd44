/*
 * Names a base volume and supplies an array of SnapshotConversionLabel entries, each carrying new
 * labels for one snapshot repository.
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
@TypeTableIndex(1162)
public class SnapshotConversionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    /**
     * The array is stored and returned as the same reference and is null when never set; the class
     * checks neither for an empty array nor for duplicate snapRepositoryRef values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SnapshotConversionLabel[] conversionLabels;

    public String getBaseVolume() {
        return baseVolume;
    }

    public SnapshotConversionDescriptor setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public SnapshotConversionLabel[] getConversionLabels() {
        return conversionLabels;
    }

    public SnapshotConversionDescriptor setConversionLabels(SnapshotConversionLabel[] x) {
        this.conversionLabels = x;
        return this;
    }
}
