/*
 * Builds the filter for a session query: type picks all sessions, the sessions of one target, or
 * the sessions of one initiator. Only the reference matching the type is meant to be filled:
 * initiatorRef for byInitiator, targetRef for byTarget, and neither for all. The setters store
 * values without checking them against type, so the caller must keep the pair consistent.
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
@TypeTableIndex(875)
public class GetIscsiSessionsFilter implements Serializable
{
  @ApiModelProperty(
    value = "This enumeration type identifies the different filter options for the getIscsiSessions procedure.",
    required = true)
  @XmlElement(
    required = true
  )
  private GetIscsiSessionsType type = GetIscsiSessionsType.__UNDEFINED;
  
  public GetIscsiSessionsType getType() { return this.type; }
  
  public GetIscsiSessionsFilter setType(GetIscsiSessionsType x) { this.type = x; return this; }
  

  @ApiModelProperty(
    value = "A reference to an initiator instance. This field is present only if type is GET_ISCSI_SESSIONS_BY_INITIATOR.",
    required = false)
  @XmlElement(
    required = false
  )
  private String initiatorRef;
  
  public String getInitiatorRef() { return this.initiatorRef; }
  
  public GetIscsiSessionsFilter setInitiatorRef(String x) { this.initiatorRef = x; return this; }
  

  @ApiModelProperty(
    value = "A reference to a target instance. This field is present only if type is GET_ISCSI_SESSIONS_BY_TARGET.",
    required = false)
  @XmlElement(
    required = false
  )
  private String targetRef;
  
  public String getTargetRef() { return this.targetRef; }
  
  public GetIscsiSessionsFilter setTargetRef(String x) { this.targetRef = x; return this; }
  
}
