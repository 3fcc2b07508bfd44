/*
 * Identifies a foreign controller in lockdown by its board ID string and board sub-model number,
 * as a serializable XML-bound bean with chainable setters.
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
@TypeTableIndex(603)
public class LockDownInfo
    implements Serializable {

    /**
     * boardSubmodelID is a primitive int and defaults to 0, while boardID stays null until set.
     */
    @ApiModelProperty(value="sub-model ID of the foreign controller.", required=true)
    @XmlElement(required=true)
    private int boardSubmodelID;
    public int getBoardSubmodelID() {return boardSubmodelID;}
    public LockDownInfo setBoardSubmodelID(int x) { this.boardSubmodelID = x; return this; }
    
    @ApiModelProperty(value="This field contains the board id of the foreign controller.", required=true)
    @XmlElement(required=true)
    private String boardID;
    public String getBoardID() {return boardID;}
    public LockDownInfo setBoardID(String x) { this.boardID = x; return this; }
};
