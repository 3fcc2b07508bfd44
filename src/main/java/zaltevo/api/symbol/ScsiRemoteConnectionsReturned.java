/*
 * Pairs a status code with the remote connections it produced. As the property text states, the
 * array is meant to be read only when returnCode signals success.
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
@TypeTableIndex(1252)
public class ScsiRemoteConnectionsReturned implements Serializable {

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ScsiRemoteConnectionsReturned setReturnCode(ReturnCode x) {
        returnCode = x;
        return this;
    }

    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;


    public ScsiRemoteConnection[] getRemoteConnections() {
        return remoteConnections;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so getRemoteConnections returns that
     * same array and edits to it change this object; the field stays null until set.
     */
    public ScsiRemoteConnectionsReturned setRemoteConnections(ScsiRemoteConnection[] x) {
        remoteConnections = x;
        return this;
    }

    @ApiModelProperty(value = "This field is returned if the value of returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private ScsiRemoteConnection[] remoteConnections;

}
