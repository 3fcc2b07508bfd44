/*
 * Names the code modules with consecutive integer codes 0 to 7 held in value. __UNDEFINED uses a
 * separate placeholder code for a field that is not set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(257) public enum CodeModule implements Serializable {
   unspecified(0), raid(1), hypervisor(2), management(3), iom(4), nvsram(5), bundle(6), bundleDisplay(7), __UNDEFINED(464378545);
   public final int value;
   private CodeModule(int v){value=v;}
   }
