package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Storage array data added after SAData was defined: the versions of every code module on the array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(472)
public class ExtendedSAData implements Serializable {

    @ApiModelProperty(value = "Versions of the code modules (firmware, NVSRAM, ...).", required = true)
    @XmlElement(required = true)
    private VersionDescriptor[] codeVersions;

    public VersionDescriptor[] getCodeVersions() {
        return codeVersions;
    }

    public ExtendedSAData setCodeVersions(VersionDescriptor[] x) {
        this.codeVersions = x;
        return this;
    }
}
