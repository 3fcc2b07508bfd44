package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

/**
 * This structure is used to return information about the import dependencies for a volume group
 * that is available to be imported. One of these structures is returned by the SYMbol
 * getImportDependencies call.
 */
@javax.xml.bind.annotation.XmlRootElement
@io.swagger.annotations.ApiModel
@TypeTableIndex(438)
public class ImportDependenciesReturned implements java.io.Serializable {

    @io.swagger.annotations.ApiModelProperty(
            value = "An enumeration used to determine the return status of a SYMbol function call.",
            required = true)
    @javax.xml.bind.annotation.XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @io.swagger.annotations.ApiModelProperty(
            value = "This field is an array of ImportDependencyType values that identify all of the " +
                    "import dependencies for the volume group identified in the getImportDependencies call. This " +
                    "field is present only when the returnCode field is RETCODE_OK.",
            required = false)
    @javax.xml.bind.annotation.XmlElement(required = false)
    private ImportDependencyType[] dependencyTypes;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ImportDependenciesReturned setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public ImportDependencyType[] getDependencyTypes() {
        return dependencyTypes;
    }

    public ImportDependenciesReturned setDependencyTypes(ImportDependencyType[] dependencyTypes) {
        this.dependencyTypes = dependencyTypes;
        return this;
    }
}
