/*
 * Describes one active rollback: string references to its PIT group and PIT, a pending flag, a
 * completion percentage and a time-to-completion figure. All five fields are plain values filled
 * by chaining setters, and no link between them is checked here.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An active PIT rollback.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1009)
public class PITRollbackOperation implements Serializable {

    /**
     * Both references are plain strings; nothing here checks that the PIT belongs to the group.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String pitGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String pitRef;

    /**
     * A primitive boolean, so an instance that was never filled in reports false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pending;

    /**
     * Not bounded to 0..100; any int is stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    /**
     * The class fixes no unit for this count, and it is not derived from percentComplete or any
     * other field.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeToCompletion;

    public String getPitGroupRef() {
        return pitGroupRef;
    }

    public PITRollbackOperation setPitGroupRef(String x) {
        this.pitGroupRef = x;
        return this;
    }

    public String getPitRef() {
        return pitRef;
    }

    public PITRollbackOperation setPitRef(String x) {
        this.pitRef = x;
        return this;
    }

    public boolean isPending() {
        return pending;
    }

    public PITRollbackOperation setPending(boolean x) {
        this.pending = x;
        return this;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public PITRollbackOperation setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public PITRollbackOperation setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }
}
