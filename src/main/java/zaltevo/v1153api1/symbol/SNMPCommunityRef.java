/*
 * Gives SNMP community references their own type while taking all fields and encoding from
 * SYMbolRef.
 */
package zaltevo.v1153api1.symbol;

public class SNMPCommunityRef extends SYMbolRef
{
  private static final long serialVersionUID = 1L;

  public SNMPCommunityRef()
  {
    super();
  }

  public SNMPCommunityRef(SNMPCommunityRef _oldInst)
  {
    super(_oldInst);
  }
}
