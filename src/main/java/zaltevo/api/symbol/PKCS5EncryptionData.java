/*
 * Holds the three parts of a passphrase-based encryption result: an iteration count, a salt and
 * the cipher text, as a serializable bean mapped to XML and described to Swagger. Each setter
 * returns this, so a value can be built in one chained expression such as new
 * PKCS5EncryptionData().setIterations(n).setSalt(s).setCipherText(c).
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
@TypeTableIndex(446)
public class PKCS5EncryptionData implements Serializable {
	
	/**
	 * An int field, so an instance whose setter was never called carries 0 here.
	 */
	@ApiModelProperty(required = true, value = "The number of message digest iterations to be performed when generating "
			+ "the encryption key and initialization vector from the passphrase"
			+ " and salt values.")
	@XmlElement(required = true) 
	private int iterations;
	public int getIterations() { return iterations; }
	public PKCS5EncryptionData setIterations(int iterations) { this.iterations = iterations; return this; }
	
	/**
	 * Kept as a String although described as a byte array, so any byte content has to arrive in
	 * text form; this class does no encoding and starts with null.
	 */
	@ApiModelProperty(required = true, value = "A byte array containing the salt, or random data, "
			+ "selected by the encryption code for this particular "
			+ "encryption operation.")
	@XmlElement(required = true) 
	private String salt;
	public String getSalt() { return salt; }
	public PKCS5EncryptionData setSalt(String salt) { this.salt = salt; return this; }
	
	/**
	 * Also a String; the setter stores whatever it is given, and the multiple-of-8 length rule in
	 * the description is not checked by this class.
	 */
	@ApiModelProperty(required = true, value = "A variable-length array containing the encrypted data, or cipher text."
			+ " The length of this array must be a multiple of 8 in order to "
			+ "conform to the PKCS #5 standard. The standard specifies the "
			+ "appropriate technique for adding pad bytes to ensure that this "
			+ "constraint is met.")
	@XmlElement(required = true) 
	private String cipherText;
	public String getCipherText() { return cipherText; }
	public PKCS5EncryptionData setCipherText(String cipherText) { this.cipherText = cipherText; return this; }
	
}
