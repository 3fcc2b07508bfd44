/*
 * Groups AsyncMirrorRepositoryUtilization entries into one array so that they can travel as a
 * single element inside AsyncMirrorRepositoryUtilizationListReturned.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of Mirror Repository Utilization Structures.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(141)
public class AsyncMirrorRepositoryUtilizationList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorRepositoryUtilization[] repositoryUtilization;

    public AsyncMirrorRepositoryUtilization[] getRepositoryUtilization() {
        return repositoryUtilization;
    }

    /**
     * Keeps the array reference as passed, not a copy, so the getter returns the same array and
     * later edits to it are visible. The array is null until set.
     */
    public AsyncMirrorRepositoryUtilizationList setRepositoryUtilization(AsyncMirrorRepositoryUtilization[] x) {
        this.repositoryUtilization = x;
        return this;
    }
}
