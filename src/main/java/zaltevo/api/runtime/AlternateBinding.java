/*
 * Binds a union alternate's name and type to the integer case value that selects it.
 */
package zaltevo.api.runtime;

public class AlternateBinding extends TypeBinding
{
	public AlternateBinding( int caseValue, String alternateName, TypeSpec alternateType )
	{
		super( alternateName, alternateType );
		this.caseValue = caseValue;
	}

	public int caseValue;
}
