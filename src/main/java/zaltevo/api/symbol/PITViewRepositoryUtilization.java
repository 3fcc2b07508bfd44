/*
 * Holds the used and available byte counts for one view, keyed by a string reference, as a JAXB-
 * and Swagger-annotated bean whose setters return the instance so calls can be chained.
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
@TypeTableIndex(1026)
public class PITViewRepositoryUtilization implements Serializable {

    /**
     * Both counts are primitive longs, so an instance that was never filled reports 0 here rather
     * than null, and no relation between the two counts is enforced in this class.
     */
    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private long viewBytesUsed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long viewBytesAvailable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String viewRef;

    public long getViewBytesUsed() {
        return viewBytesUsed;
    }

    public PITViewRepositoryUtilization setViewBytesUsed(long x) {
        this.viewBytesUsed = x;
        return this;
    }

    public long getViewBytesAvailable() {
        return viewBytesAvailable;
    }

    public PITViewRepositoryUtilization setViewBytesAvailable(long x) {
        this.viewBytesAvailable = x;
        return this;
    }

    public String getViewRef() {
        return viewRef;
    }

    public PITViewRepositoryUtilization setViewRef(String x) {
        this.viewRef = x;
        return this;
    }
}
