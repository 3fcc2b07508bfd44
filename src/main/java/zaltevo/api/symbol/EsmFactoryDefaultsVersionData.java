/*
 * Pairs a support flag with a version string, each with a getter and a chaining setter.
 * isSupported defaults to false and factoryDefaultsVersion to null. The class neither requires a
 * version when the flag is true nor clears it when the flag is false, so readers should check the
 * flag before trusting the string.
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
@TypeTableIndex(441)
public class EsmFactoryDefaultsVersionData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String factoryDefaultsVersion;

    public boolean isIsSupported() {
        return isSupported;
    }

    public EsmFactoryDefaultsVersionData setIsSupported(boolean x) {
        this.isSupported = x;
        return this;
    }

    public String getFactoryDefaultsVersion() {
        return factoryDefaultsVersion;
    }

    public EsmFactoryDefaultsVersionData setFactoryDefaultsVersion(String x) {
        this.factoryDefaultsVersion = x;
        return this;
    }
}
