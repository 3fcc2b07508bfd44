/*
 * Wraps an array of CheckedPendingHost in a public field with no accessors, and the field stays
 * null until it is assigned.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1279) public class CheckedPendingHostList implements Serializable {
   public CheckedPendingHost[] value;
   }
