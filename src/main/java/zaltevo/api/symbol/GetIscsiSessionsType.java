/*
 * Chooses how a session query is narrowed: all is code 0, byTarget 1 and byInitiator 2, held in
 * value. __UNDEFINED is the unset default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(47)
public enum GetIscsiSessionsType implements Serializable
{
  all         (0),
  byTarget    (1),
  byInitiator (2),
  __UNDEFINED(464378545);

  public final int value;
  private GetIscsiSessionsType(int v) { this.value = v; }
}
