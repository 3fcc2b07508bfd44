/*
 * Wraps an array of IpV6AddressData in one public field, read and assigned directly, with no
 * accessors; it is null until assigned.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(781)
public class IpV6AddressDataBundle implements Serializable {
    public IpV6AddressData[] value;
}
