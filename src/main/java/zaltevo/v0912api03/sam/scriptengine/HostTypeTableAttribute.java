package zaltevo.v0912api03.sam.scriptengine;

/**
 * The <code>HostTypeTableAttribute</code> is used to base a host type table.
 * This is a script language construct.
 */

public class HostTypeTableAttribute extends Attribute
{
	/**
	 * Constructor for HostTypeTableAttribute
	 * <UL>
	 * <LI>PreConditions:</LI>
	 * <LI>PostConditions:</LI>
	 */
	public HostTypeTableAttribute()
	{
		super(35);
	}
}
