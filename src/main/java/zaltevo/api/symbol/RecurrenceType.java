/*
 * Lists the recurrence kinds, each with a fixed int code kept in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * These are the different types of schedule recurrences.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(167)
public enum RecurrenceType implements Serializable
{
    unknown(0),
    unlimited(1),
    count(2),
    endDate(3),
    __UNDEFINED(464378545);

    /**
     * The code passed to the constructor. It is set once per constant and is separate from
     * ordinal().
     */
    public final int value;
    private RecurrenceType(int v)
    {
        this.value = v;
    }
}
