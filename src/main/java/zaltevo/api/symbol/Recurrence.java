/*
 * Holds a schedule recurrence rule as a serializable model for XML binding and Swagger: a kind
 * taken from RecurrenceType plus a count and an end-date value. The annotations say which kind
 * each extra value goes with. Each setter returns the same object, so a rule can be built in one
 * chained expression.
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
@TypeTableIndex(633)
public class Recurrence implements Serializable
{
    @ApiModelProperty(value = "This enumeration is used to specify the type of schedule recurrence.", required = true)
    @XmlElement(required = true)
    private RecurrenceType recurrenceType = RecurrenceType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if recurrenceType is equal to RECURRENCE_COUNT.", required = false)
    @XmlElement(required = false)
    private int recurrenceCount;

    @ApiModelProperty(value = "This field is present only if recurrenceType is equal to RECURRENCE_END_DATE.", required = false)
    @XmlElement(required = false)
    private long recurrenceEndDate;

    public RecurrenceType getRecurrenceType()
    {
        return recurrenceType;
    }

    public Recurrence setRecurrenceType(RecurrenceType x)
    {
        this.recurrenceType = x; return this;
    }

    public int getRecurrenceCount()
    {
        return recurrenceCount;
    }

    public Recurrence setRecurrenceCount(int x)
    {
        this.recurrenceCount = x; return this;
    }

    public long getRecurrenceEndDate()
    {
        return recurrenceEndDate;
    }

    public Recurrence setRecurrenceEndDate(long x)
    {
        this.recurrenceEndDate = x; return this;
    }
}
