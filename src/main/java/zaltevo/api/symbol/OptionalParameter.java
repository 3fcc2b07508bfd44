/*
 * Marks whether an optional parameter is absent (0) or present (1), with __UNDEFINED for neither;
 * value holds each constant's integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(55)
public enum OptionalParameter implements Serializable {
    absent (0),
    present(1),
    __UNDEFINED (464378545);

    public final int  value;
    OptionalParameter (int v) {
        value = v;
    }
}
