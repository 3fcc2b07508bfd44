/*
 * Pairs a code module with a text version string for XML and API models, and its setters return
 * this so calls can be chained.
 */
package zaltevo.api.symbol;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@io.swagger.annotations.ApiModel
@zaltevo.api.runtime.TypeTableIndex(554)
public class VersionDescriptor implements java.io.Serializable
{
    @io.swagger.annotations.ApiModelProperty(value="The code module described", required=true)
    @XmlElement(required=true)
    private CodeModule codeModule = CodeModule.__UNDEFINED;

    @io.swagger.annotations.ApiModelProperty(value="Textual representation of version", required=true)
    @XmlElement(required=true)
    private String versionString;


    /** The code module described
     * Type: CodeModule */
    public CodeModule getCodeModule() {
        return codeModule;
    }
    /**
     * Accepts null without a check, which replaces the __UNDEFINED default.
     */
    public VersionDescriptor setCodeModule(CodeModule x) {
        codeModule = x;
        return this;
    }

    /** Textual representation of version */
    public String getVersionString() {
        return versionString;
    }
    public VersionDescriptor setVersionString(String x) {
        versionString = x;
        return this;
    }

}
