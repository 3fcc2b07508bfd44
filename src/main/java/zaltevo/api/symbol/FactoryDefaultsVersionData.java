/*
 * Reports a version string together with a flag saying whether it is supported, as a bean with
 * chaining setters.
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
@TypeTableIndex(488)
public class FactoryDefaultsVersionData implements Serializable {

    /**
     * Null until set, and no format is checked on the version text.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String factoryDefaultsVersion;

    /**
     * A primitive boolean, so a fresh object reads false (not supported) until
     * setIsSupported(true) is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSupported;

    public String getFactoryDefaultsVersion() {
        return factoryDefaultsVersion;
    }

    public FactoryDefaultsVersionData setFactoryDefaultsVersion(String x) {
        this.factoryDefaultsVersion = x;
        return this;
    }

    public boolean isIsSupported() {
        return isSupported;
    }

    public FactoryDefaultsVersionData setIsSupported(boolean x) {
        this.isSupported = x;
        return this;
    }
}
