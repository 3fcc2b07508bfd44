/*
 * Bundles SAS statistics: an int elapsed time for the collection and an array of SasData entries.
 * It has plain getters and chained setters.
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
@TypeTableIndex(1129)
public class SasStatistics implements Serializable {

    /**
     * The class fixes no unit for this int. It starts at 0 and is stored and returned as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int collectionElapsedTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SasData[] sasData;

    public int getCollectionElapsedTime() {
        return collectionElapsedTime;
    }

    public SasStatistics setCollectionElapsedTime(int x) {
        this.collectionElapsedTime = x;
        return this;
    }

    public SasData[] getSasData() {
        return sasData;
    }

    public SasStatistics setSasData(SasData[] x) {
        this.sasData = x;
        return this;
    }
}
