package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The unreadable sector database, returned by readUnreadableSectorDatabase.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1260)
public class UnreadableSectorTableInfo implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private UnreadableSectorTableEntry[] database;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public UnreadableSectorTableInfo setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public UnreadableSectorTableEntry[] getDatabase() {
        return database;
    }

    public UnreadableSectorTableInfo setDatabase(UnreadableSectorTableEntry[] x) {
        this.database = x;
        return this;
    }
}
