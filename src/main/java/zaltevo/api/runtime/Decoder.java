/*
 * Turns a format-neutral stream of values into Java objects, driven by TypeSpec trees. decode
 * takes or looks up a root spec, and processByType switches on its type code. The private process
 * methods recurse into arrays, structs, unions, typedefs and subclasses, creating instances and
 * setting fields by reflection. Subclasses supply the wire format through the abstract hooks; each
 * container's start hook is followed by its item reads and then its end hook unless an exception
 * intervenes. An instance's override table lets callers substitute the concrete class instantiated
 * for a declared class.
 */
package zaltevo.api.runtime;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class Decoder
{
	/**
	 * Passed to the hooks to say whether an item is the root, or the first or a later item of an
	 * array, struct or union.
	 */
	public enum Context
	{
		NONE,
		ARRAY_FIRST,
		ARRAY_NONFIRST,
		STRUCT_FIRST,
		STRUCT_NONFIRST,
		UNION_FIRST,
		UNION_NONFIRST,
	};

	/**
	 * Returns the binding of the next struct field, or null when the struct has no more fields;
	 * processStruct loops on it.
	 */
	protected abstract TypeBinding getStructItem( String name, Context ctx, StructSpec objType ) throws DecodeException;
	/**
	 * Returns the name of the next union field, or null at the end; processUnion compares it with
	 * the discriminator name and the alternate names.
	 */
	protected abstract String getUnionItem( String name, Context ctx, UnionSpec objType ) throws DecodeException;
	/**
	 * Checked before each element; true ends the element loop.
	 */
	protected abstract boolean isEndOfArray( String name, Context ctx ) throws DecodeException;

	protected abstract byte decodeByte( String name ) throws DecodeException;
	protected abstract short decodeShort( String name ) throws DecodeException;
	protected abstract int decodeInt( String name ) throws DecodeException;
	protected abstract long decodeLong( String name ) throws DecodeException;
	protected abstract boolean decodeBoolean( String name ) throws DecodeException;
	protected abstract float decodeFloat( String name ) throws DecodeException;
	protected abstract double decodeDouble( String name ) throws DecodeException;
	protected abstract String decodeString( String name, int maxLength ) throws DecodeException;
	protected abstract String decodeOpaque( String name, OpaqueSpec opaqueSpec ) throws DecodeException;
	protected abstract void decodeArrayStart( String name, Context ctx, boolean isVariable, int maxLength ) throws DecodeException;
	protected abstract void decodeArrayEnd( String name, boolean isVariable, int maxLength ) throws DecodeException;
	/**
	 * Returning false makes processStruct yield null for this struct.
	 */
	protected abstract boolean decodeStructStart( String name, Context ctx, StructSpec objType ) throws DecodeException;
	protected abstract void decodeStructEnd( String name, StructSpec objType ) throws DecodeException;
	/**
	 * Returning false makes processUnion yield null for this union.
	 */
	protected abstract boolean decodeUnionStart( String name, Context ctx, UnionSpec unionSpec ) throws DecodeException;
	protected abstract void decodeUnionEnd( String name, UnionSpec unionSpec ) throws DecodeException;
	protected abstract EnumValue decodeEnum( String name, EnumSpec enumSpec ) throws DecodeException;





	/**
	 * Reads an enum set as a variable array with no length cap (maxLength 0), decoding one enum
	 * per element under the set's own name until isEndOfArray reports the end.
	 */
	protected EnumValue[] decodeEnumSet( String name, Context ctx, EnumSetSpec enumSetSpec ) throws DecodeException
	{
		LinkedList<EnumValue> values = new LinkedList<EnumValue>();

		decodeArrayStart( name, ctx, true, 0 );
		Context innerCtx = Context.ARRAY_FIRST;
		while( !isEndOfArray( name, innerCtx ) )
		{
			EnumValue val = decodeEnum( name, enumSetSpec.enumType );
			values.add( val );
			innerCtx = Context.ARRAY_NONFIRST;
		}
		decodeArrayEnd( name, true, 0 );

		EnumValue[] result = new EnumValue[ values.size() ];
		return values.toArray( result );
	}





	/**
	 * Maps a declared class to the class actually instantiated; determineClass consults it before
	 * each newInstance and for array component types.
	 */
	public static class TypeOverrideTable extends HashMap<Class<?>,Class<?>>
	{
	}


	/**
	 * Replaces the whole table, including any entries already added to the default empty one.
	 */
	public void setTypeOverrides( TypeOverrideTable t )
	{
		m_TypeOverrideTable = t;
	}

	/**
	 * Decodes the root value under m_DefaultRootName, with no enclosing container and no object to
	 * fill.
	 */
	public Object decode( TypeSpec type ) throws DecodeException
	{
		return processByType( null, m_DefaultRootName, Context.NONE, type );

	}

	/**
	 * Resolves the root spec through api.getTypeSpec, which returns null for a class lacking a
	 * TypeTableIndex annotation.
	 */
	public Object decode( Class<?> cls, ApiDefinition api )  throws DecodeException
	{
		return processByType( null, m_DefaultRootName, Context.NONE, api.getTypeSpec( cls ) );
	}

	protected Object processByType( String name, Context ctx, TypeSpec objType ) throws DecodeException
	{
		return processByType( null, name, ctx, objType );
	}

	/**
	 * obj is an instance to fill instead of creating one; it is only passed on through pointers,
	 * structs, typedefs, subclasses and unions, and leaf types ignore it. A type code with no case
	 * returns null.
	 */
	protected Object processByType( Object obj, String name, Context ctx, TypeSpec objType ) throws DecodeException
	{
		switch( objType.typeCode )
		{
			case BYTE:
				return decodeByte( name );

			// Characters are read as ints and narrowed, so 65 becomes 'A' and bits above the low
			// 16 are dropped.
			case CHAR:
				return (char)decodeInt( name );

			case SHORT:
				return decodeShort( name );

			case INT:
				return decodeInt( name );

			case LONG:
				return decodeLong( name );

			case BOOLEAN:
				return decodeBoolean( name );

			case FLOAT:
				return decodeFloat( name );

			case DOUBLE:
				return decodeDouble( name );

			case STRING:
				return processString( name, (StringSpec)objType );

			case OPAQUE:
				return processOpaque( name, (OpaqueSpec)objType );

			case ARRAY:
				return processArray( name, ctx, (ArraySpec)objType );

			case ENUM:
				return processEnum( name, (EnumSpec)objType );

			case ENUMSET:
				return processEnumSet( name, ctx, (EnumSetSpec)objType );

			// A pointer adds no structure of its own; the target is decoded in the same slot with
			// the same context and object.
			case POINTER:
				return processByType( obj, name, ctx, ((PointerSpec)objType).targetType );

			case STRUCT:
				return processStruct( obj, name, ctx, (StructSpec)objType );

			case TYPEDEF:
				return processTypedef( obj, name, ctx, (TypedefSpec)objType );

			case SUBCLASS:
				return processSubclass( obj, name, ctx, (SubclassSpec)objType );

			case UNION:
				return processUnion( obj, name, ctx, (UnionSpec)objType );
		}
		return null;
	}




	private String processString( String name, StringSpec typeSpec ) throws DecodeException
	{
		return decodeString( name, typeSpec.maxLength );
	}

	private String processOpaque( String name, OpaqueSpec typeSpec ) throws DecodeException
	{
		return decodeOpaque( name, typeSpec );
	}

	/**
	 * The Java constant is looked up by the decoded name, so the Java enum's constant names must
	 * match the decoded names exactly.
	 */
	private Object processEnum( String name, EnumSpec typeSpec ) throws DecodeException
	{
		EnumValue enumVal = decodeEnum( name, typeSpec );
		return enumConstant( typeSpec.cls, enumVal.name );
	}

	/**
	 * Builds an array typed by the Java enum class rather than Object[]; for example, two decoded
	 * values yield an array of length 2 of that enum type.
	 */
	private Object processEnumSet( String name, Context ctx, EnumSetSpec typeSpec ) throws DecodeException
	{
		EnumValue[] values = decodeEnumSet( name, ctx, typeSpec );
		Object result = java.lang.reflect.Array.newInstance( typeSpec.enumType.cls, values.length );
		for( int i = 0 ; i < values.length ; i++ )
		{
			java.lang.reflect.Array.set( result, i, enumConstant( typeSpec.enumType.cls, values[i].name ) );
		}
		return result;
	}

	/**
	 * Fills the supertype's layout into the given object, or into a new instance of the possibly
	 * overridden subclass. With neither an object nor a class, null is passed down and the
	 * supertype's own handling decides what to create.
	 */
	private Object processSubclass( Object obj, String name, Context ctx, SubclassSpec typeSpec ) throws DecodeException
	{
		try
		{
			Object result = null;
			if( obj != null )
			{
				result = obj;
			}
			else
			{
				if( typeSpec.cls != null )
				{
					result = determineClass( typeSpec.cls ).newInstance();
				}
			}
			return processByType( result, name, ctx, typeSpec.superType );
		}
		catch( Exception ex )
		{
			throw buildException( ex, typeSpec.cls );
		}
	}

	/**
	 * Decodes the wrapped value first, then stores it in a field literally named value that the
	 * typedef class must declare itself; reflection failures are wrapped with the class name.
	 */
	private Object processTypedef( Object obj, String name, Context ctx, TypedefSpec typeSpec ) throws DecodeException
	{
		try
		{
			Object value = processByType( name, ctx, typeSpec.typeSpec );
			Object result = (obj != null) ? obj : determineClass( typeSpec.cls ).newInstance();

			Field fld = typeSpec.cls.getDeclaredField( "value" );
			fld.setAccessible( true );
			fld.set( result, value );
			return result;
		}
		catch( Exception ex )
		{
			throw buildException( ex, typeSpec.cls );
		}

	}

	private Object processArray( String arrayName, Context ctx, ArraySpec typeSpec ) throws DecodeException
	{
		LinkedList<Object> items = new LinkedList<Object>();
		boolean isByteArray = false;
		ByteArrayOutputStream byteOs = null;

		// Byte elements go straight into a stream, so the result is a primitive byte[] rather than
		// an array of boxed values.
		isByteArray = typeSpec.elementClass.equals( byte.class );
		if( isByteArray )
		{
			byteOs = new ByteArrayOutputStream( 1000 );
		}

		decodeArrayStart( arrayName, ctx, typeSpec.isVariable, typeSpec.maxLength );

		int actualLength = 0;
		Context itemContext = Context.ARRAY_FIRST;
		// A null element stops the loop early without being counted; for example, a struct element
		// whose start hook reports no content returns null.
		while( !isEndOfArray( arrayName, itemContext ) )
		{
			Object obj = processByType( null, arrayName, itemContext, typeSpec.elementType );
			itemContext = Context.ARRAY_NONFIRST;
			if( obj == null )
			{
				break;
			}

			// maxLength 0 means no cap. Otherwise the check runs before the element is stored, so
			// with maxLength 3 the fourth element throws.
			if( typeSpec.maxLength > 0 )
			{
				if( actualLength == typeSpec.maxLength )
				{
					throw DecodeException.build( "%s[]: max length exceeded", typeSpec.elementClass.getCanonicalName() );
				}
			}

			if( isByteArray )
			{
				byteOs.write( (Byte)obj );
			}
			else
			{
				items.addLast( obj );
			}
			actualLength++;
		}

		// A fixed array needs exactly maxLength elements; a fixed length of 4 with 3 read throws
		// "length 3, should be 4".
		if( !typeSpec.isVariable )
		{
			if( actualLength != typeSpec.maxLength )
			{
				throw DecodeException.build( "%s: length %d, should be %d", typeSpec.elementClass.getCanonicalName(), actualLength, typeSpec.maxLength );
			}
		}

		decodeArrayEnd( arrayName, typeSpec.isVariable, typeSpec.maxLength );

		if( !isByteArray )
		{
			// The component type comes from determineClass, so an override changes the array's
			// runtime class and each element must be assignable to it.
			Object result = java.lang.reflect.Array.newInstance( determineClass( typeSpec.elementClass), actualLength );
			for( int i = 0 ; i < actualLength ; i++ )
			{
				java.lang.reflect.Array.set( result, i, items.get( i ) );
			}
			return result;
		}
		else
		{
			return byteOs.toByteArray();
		}

	}

	private Object processStruct( Object obj, String name, Context ctx, StructSpec objType ) throws DecodeException
	{
		try
		{
			// Even when this reports no content and the result is null, decodeStructEnd is still
			// called below.
			Boolean hasContent = decodeStructStart( name, ctx, objType );
			Object result;
			if( !hasContent )
				result = null;
			else if( !objType.isCollapsed)
			{
				// Fields are filled into obj when given, or into a new instance, in whatever order
				// the format yields them.
				result = obj;
				if( result == null )
				{
					result = determineClass( objType.cls ).newInstance();
				}
				Context itemContext = Context.STRUCT_FIRST;
				while( true )
				{
					TypeBinding binding = getStructItem( name, itemContext, objType );
					itemContext = Context.STRUCT_NONFIRST;
					if( binding == null )
					{
						break;
					}

					Object fldValue = processByType( binding.itemName, itemContext, binding.typeSpec );
					// getDeclaredField only sees fields declared on objType.cls itself, so a
					// binding naming an inherited field throws NoSuchFieldException, which is
					// wrapped below.
					Field fld = objType.cls.getDeclaredField( binding.itemName );
					fld.setAccessible( true );
					fld.set( result, fldValue );
				}
			}
			else
				// A collapsed struct is decoded as its single field.
				result = processByType(name, ctx, objType.fields[0].typeSpec);
			decodeStructEnd( name, objType );
			return result;
		}
		catch( Exception ex )
		{
			// Every failure, including a nested DecodeException, is wrapped again, so the cause
			// chain records each enclosing struct.
			throw DecodeException.build( ex, "Processing struct '%s'", objType.cls.getCanonicalName() );
		}
	}

	private Object processUnion( Object obj, String unionName, Context ctx, UnionSpec unionSpec ) throws DecodeException
	{
		String clsName = unionSpec.cls.getCanonicalName();
		try
		{
			// An empty union still gets its end call and yields null.
			boolean hasContent = decodeUnionStart( unionName, ctx, unionSpec );
			if( !hasContent )
			{
				decodeUnionEnd( unionName, unionSpec );
				return null;
			}

			// The discriminator and alternate are only checked against each other after the loop,
			// so the discriminator may come before or after the alternate.
			EnumValue discrim = null;
			TypeBinding expectedAltBinding = null;
			TypeBinding actualAltBinding = null;
			Object altValue = null;

			EnumSpec enumSpec = (EnumSpec)unionSpec.discrimType;
			Class<?> discrimClass;

			// discrimClass is the Java type that the decoded discriminator name is resolved
			// against when the field is set below.
			if (unionSpec.discrimType instanceof SubclassSpec)
				discrimClass = ((SubclassSpec)unionSpec.discrimType).cls;
			else
				discrimClass = enumSpec.cls;

			Context itemContext = Context.UNION_FIRST;
			while( true )
			{
				String fieldName = getUnionItem( unionName, itemContext, unionSpec );
				itemContext = Context.UNION_NONFIRST;
				if( fieldName == null )
				{
					break;
				}

				// Only the first field carrying the discriminator name is read as the
				// discriminator. caseMap is keyed by its numeric value and falls back to
				// defaultBinding; for example, value 7 with no case 7 selects the default.
				if( (discrim == null) && fieldName.equals( unionSpec.discrimName ) )
				{
					discrim = decodeEnum( unionName, enumSpec );
					expectedAltBinding = unionSpec.caseMap.get( discrim.value );
					if( expectedAltBinding == null )
					{
						expectedAltBinding = unionSpec.defaultBinding;
					}
				}
				else
				{
					// A second field that is not the discriminator fails here.
					if( actualAltBinding != null )
					{
						throw DecodeException.build( "%s: multiple alternates", clsName );
					}

					// The default alternate is matched by its own item name before the named cases
					// are tried.
					if( (unionSpec.defaultBinding != null) && fieldName.equals( unionSpec.defaultBinding.itemName ) )
					{
						actualAltBinding = unionSpec.defaultBinding;
					}
					else
					{
						actualAltBinding = unionSpec.nameMap.get( fieldName );
					}

					if( actualAltBinding == null )
					{
						throw DecodeException.build( "%s: bad alternate name '%s'", clsName, fieldName );
					}

					// An alternate with no type spec is accepted without reading a value, leaving
					// altValue null.
					if( actualAltBinding.typeSpec != null)
					{
						altValue = processByType( fieldName, itemContext, actualAltBinding.typeSpec );
					}
				}
			}

			if( discrim == null )
			{
				throw DecodeException.build( "%s: No discriminator", clsName );
			}

			// An alternate without a name is a void arm: nothing follows its discriminator
			boolean voidArm = (actualAltBinding == null) && (expectedAltBinding != null) && (expectedAltBinding.itemName == null);
			// The alternate read must be the one the discriminator selects. Both being null also
			// passes, as when the discriminator has no case, there is no default and no alternate
			// follows.
			if( actualAltBinding != expectedAltBinding && !voidArm )
			{
					throw DecodeException.build( "%s: Discriminator/alternate mismatch", clsName );
			}

			Object result = obj;
			if( result == null )
			{
				result = determineClass( unionSpec.cls ).newInstance();
			}

			// Enum.valueOf throws IllegalArgumentException if discrimClass has no constant with
			// the decoded name, and the catch below wraps it.
			Field fld = unionSpec.cls.getDeclaredField( unionSpec.discrimName );
			fld.setAccessible( true );
			fld.set( result, enumConstant( discrimClass, discrim.name ) );

			// If the alternate has no matching declared field, the exception is ignored; with
			// assertions enabled, the resulting AssertionError is an Error and escapes the catch
			// below.
			if( actualAltBinding != null)
			{
				try
				{
					fld = unionSpec.cls.getDeclaredField( actualAltBinding.itemName );
					fld.setAccessible( true );
					fld.set( result, altValue );
				} 
				catch (NoSuchFieldException e)
				{
					assert false;
				}
			}
			decodeUnionEnd( unionName, unionSpec );
			return result;
		}
		catch( Exception ex )
		{
			throw DecodeException.build( ex, "Processing union '%s'", clsName );
		}
	}

	/**
	 * The raw cast lets Enum.valueOf accept a Class<?>; cls must be an enum class and name must be
	 * one of its constants.
	 */
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private static Object enumConstant( Class<?> cls, String name )
	{
		return Enum.valueOf( (Class)cls, name );
	}

	/**
	 * Returns the override registered for cls, or cls itself when there is none.
	 */
	private Class<?> determineClass( Class<?> cls )
	{
		Class<?> override = m_TypeOverrideTable.get( cls );
		if( override != null )
		{
			return override;
		}

		return cls;
	}

	private DecodeException buildException( Exception ex, Class<?> cls )
	{
		// A null class, as with a subclass spec that has none, is reported as <None>.
		String clsName = (cls == null) ? "<None>" : cls.getCanonicalName();
		return DecodeException.build( ex,"Processing class '%s'", clsName );
	}

	/**
	 * Name passed to the hooks for the top-level value.
	 */
	protected String m_DefaultRootName = "root";
	public TypeOverrideTable m_TypeOverrideTable = new TypeOverrideTable();
}
