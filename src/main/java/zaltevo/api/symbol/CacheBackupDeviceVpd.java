/*
 * Vital product data record for a cache backup device: five text fields for manufacturer, product
 * name, revision, part number and serial number, plus a manufacture timestamp. The members are
 * independent of one another, and setters return this so a record can be filled in one chained
 * expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Vital product data for a cache backup device.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(339)
public class CacheBackupDeviceVpd implements Serializable {

	public	String	getManufacturer() { return manufacturer; }
	/**
	 * String setters keep the reference exactly as passed, with no trimming, length or character
	 * checks, and a field never set stays null despite the required flag on its annotation.
	 */
	public CacheBackupDeviceVpd setManufacturer(String x) {
		manufacturer = x;
		return this;
	}
	@ApiModelProperty(value="The variable-length ASCII text string that identifies the device manufacturer..", required=true)
	@XmlElement(required=true)
	private	String	manufacturer;

	public	long	getManufactureDate() { return manufactureDate; }
	/**
	 * The value counts seconds, not milliseconds, so for java.util.Date multiply by 1000 first
	 * (1000 seconds becomes 1,000,000 ms), while Instant.ofEpochSecond takes it directly; unset,
	 * it reads 0, the epoch itself.
	 */
	public CacheBackupDeviceVpd setManufactureDate(long x) {
		manufactureDate = x;
		return this;
	}
	@ApiModelProperty(value="The date of manufacture of the device, represented in seconds since midnight GMT on January 1, 1970.", required=true)
	@XmlElement(required=true)
	private	long	manufactureDate;

	public	String	getProductId() { return productId; }
	public CacheBackupDeviceVpd setProductId(String x) {
		productId = x;
		return this;
	}
	@ApiModelProperty(value="The variable-length ASCII text string that identifies the device by name.", required=true)
	@XmlElement(required=true)
	private	String	productId;

	public	String	getProductRevLevel() { return productRevLevel; }
	public CacheBackupDeviceVpd setProductRevLevel(String x) {
		productRevLevel = x;
		return this;
	}
	@ApiModelProperty(value="The variable-length ASCII text string that identifies the device revision level.", required=true)
	@XmlElement(required=true)
	private	String	productRevLevel;

	public	String	getPartNumber() { return partNumber; }
	public CacheBackupDeviceVpd setPartNumber(String x) {
		partNumber = x;
		return this;
	}
	@ApiModelProperty(value="The variable-length ASCII text string that identifies the device part number.", required=true)
	@XmlElement(required=true)
	private	String	partNumber;

	public	String	getSerialNumber() { return serialNumber; }
	public CacheBackupDeviceVpd setSerialNumber(String x) {
		serialNumber = x;
		return this;
	}
	@ApiModelProperty(value="The variable-length ASCII text string that identifies the device serial number.", required=true)
	@XmlElement(required=true)
	private	String	serialNumber;

}
