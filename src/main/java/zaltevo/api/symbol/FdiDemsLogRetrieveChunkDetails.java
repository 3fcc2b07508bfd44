/*
 * Carries one piece of retrieved log data as a single string field, null until setFdiDemsLogData
 * is called. The setter returns this and stores the string without checking its length or content.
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
@TypeTableIndex(495)
public class FdiDemsLogRetrieveChunkDetails implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String fdiDemsLogData;

    public String getFdiDemsLogData() {
        return fdiDemsLogData;
    }

    public FdiDemsLogRetrieveChunkDetails setFdiDemsLogData(String x) {
        this.fdiDemsLogData = x;
        return this;
    }
}
