/*
 * Describes an array type: its element spec, its length, whether the length varies, and the Java
 * element class used to build decoded arrays.
 */
package zaltevo.api.runtime;

public class ArraySpec extends TypeSpec
{
	public ArraySpec( TypeSpec elementType, int maxLength, boolean isVariable, Class<?> eltClass )
	{
		super( TypeCode.ARRAY );
		this.elementType = elementType;
		this.maxLength = maxLength;
		this.isVariable = isVariable;
		this.elementClass = eltClass;
	}

	public TypeSpec elementType;
	public int maxLength;
	public boolean isVariable;
	public Class<?> elementClass;
}
