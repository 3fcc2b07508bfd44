package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Unreadable sector database error: how many entries the database holds.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1266)
public class UsmError implements Serializable {

    @ApiModelProperty(value = "Number of entries in the unreadable sector database.", required = true)
    @XmlElement(required = true)
    private int databaseCount;

    public int getDatabaseCount() {
        return databaseCount;
    }

    public UsmError setDatabaseCount(int x) {
        this.databaseCount = x;
        return this;
    }
}
