/*
 * Holds one statistic as a long value tagged with a StatisticQualifier, in a serializable,
 * XML-bindable form with chainable setters.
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
@TypeTableIndex(393)
public class StatisticalContainer implements Serializable {

    @ApiModelProperty(value="", required=true)
    @XmlElement(required=true)
    private long value;
    public long getValue() {
        return value;
    }
    public StatisticalContainer setValue(long x) {
        value = x;
        return this;
    }

    @ApiModelProperty(value="", required=true)
    @XmlElement(required=true)
    private StatisticQualifier qualifier = StatisticQualifier.__UNDEFINED;
    public StatisticQualifier getQualifier() {
        return qualifier;
    }
    public StatisticalContainer setQualifier(StatisticQualifier x) {
        qualifier = x;
        return this;
    }
}
