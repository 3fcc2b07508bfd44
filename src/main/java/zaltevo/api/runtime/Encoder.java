/*
 * Walks an object graph by reflection, guided by a TypeSpec tree, and writes it out through
 * abstract per-kind hooks that a concrete format subclass implements. Both encode overloads start
 * processByType at m_DefaultRootName with Context.NONE and then call flush. processByType switches
 * on the type code and hands off to processX helpers, which recurse into array elements, struct
 * fields, union alternates, pointer targets and typedef values. Every hook call carries a Context
 * that tells the subclass whether the item is the first or a later one in an array or struct, or a
 * union alternate. Two instance flags, set before encode, decide whether nulls and annotated
 * hidden fields are written.
 */
package zaltevo.api.runtime;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlTransient;

public abstract class Encoder {
    /**
     * Position of an item within its container. processArray, processStruct and encodeEnumSet pass
     * the FIRST value until one item has been written, and the NONFIRST value after that.
     */
    public enum Context {
        NONE,
        ARRAY_FIRST,
        ARRAY_NONFIRST,
        STRUCT_FIRST,
        STRUCT_NONFIRST,
        UNION_ALTERNATE
    }

    /**
     * processStruct skips fields that carry this annotation unless m_EncodeHiddenFields is true.
     */
    private static Class<? extends Annotation> m_HiddenFieldAnnotation = XmlTransient.class;

    /**
     * Name given to the top-level value by both encode overloads.
     */
    public String m_DefaultRootName = "root";

    /**
     * When false, processByType drops null values of every type except POINTER. When true, null
     * primitives are written as 0 or false.
     */
    private boolean m_EncodeNulls = false;
    private boolean m_EncodeHiddenFields = false;

    /**
     * Called once at the end of each encode call, after the whole graph has been passed to the
     * hooks.
     */
    protected abstract void flush() throws EncodeException;

    protected abstract void encodeByte(byte value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeShort(short value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeInt(int value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeLong(long value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeBoolean(boolean value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeFloat(float value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeDouble(double value, String name, Context ctx) throws EncodeException;

    protected abstract void encodeString(
        String value, String name, Context ctx, int maxLength) throws EncodeException;

    protected abstract void encodeOpaque(
        String value, String name, Context ctx, OpaqueSpec typeSpec) throws EncodeException;

    protected abstract void encodeArrayStart(
        String name, Context ctx, boolean isVariable, int maxLength) throws EncodeException;

    protected abstract void encodeArrayEnd(
            String name, Context ctx, boolean isVariable, int maxLength) throws EncodeException;

    protected abstract void encodeStructStart(
            String name, Context ctx, StructSpec spec) throws EncodeException;

    protected abstract void encodeStructEnd(
            String name, Context ctx, StructSpec spec) throws EncodeException;

    protected abstract void encodeUnionStart(
            String name, Context ctx, UnionSpec spec, EnumValue discrimVal) throws EncodeException;

    protected abstract void encodeUnionEnd(
            String name, Context ctx, UnionSpec spec) throws EncodeException;

    protected abstract void encodeEnum(
            EnumValue value, String name, Context ctx) throws EncodeException;

    protected abstract void encodePointerPrefix(
            String name, Context ctx, boolean isNull) throws EncodeException;

    /**
     * Writes the set as a variable-length array of enums that all carry the set's name. values
     * must not be null; processEnumSet passes an empty array for a null set.
     */
    protected void encodeEnumSet(EnumValue[] values, String name, Context ctx) throws EncodeException {
        encodeArrayStart(name, ctx, true, values.length);
        Context innerCtx = Context.ARRAY_FIRST;
        for (int i = 0; i < values.length; ++i) {
            encodeEnum(values[i], name, innerCtx);
            innerCtx = Context.ARRAY_NONFIRST;
        }
        encodeArrayEnd(name, ctx, true, values.length);
    }

    public void setEncodeNulls(boolean encodeNulls) {
        m_EncodeNulls = encodeNulls;
    }

    public void setEncodeHiddenFields(boolean encodeHiddenFields) {
        m_EncodeHiddenFields = encodeHiddenFields;
    }

    public void encode(Object obj, TypeSpec type) throws EncodeException {
        processByType(obj, m_DefaultRootName, Context.NONE, type);
        flush();
    }

    /**
     * The type is looked up from obj's runtime class, so obj must not be null here.
     */
    public void encode(Object obj, ApiDefinition api) throws EncodeException {
        processByType(obj, m_DefaultRootName, Context.NONE, api.getTypeSpec(obj.getClass()));
        flush();
    }

    protected void processByType(
            Object obj,
            String name,
            Context ctx,
            TypeSpec objType) throws EncodeException {
        // A null type writes nothing, so a field or element without a spec is silently left out.
        if (objType == null)
            return;

        // POINTER is exempt so that a null pointer still gets its prefix with isNull true. Its
        // null target is then dropped on the recursive call.
        if (!m_EncodeNulls &&
            obj == null &&
            objType.typeCode != TypeSpec.TypeCode.POINTER) {
            return;
        }

        switch(objType.typeCode) {
        case BYTE:
            // A null only gets this far when m_EncodeNulls is true, and it becomes 0. The cast
            // throws ClassCastException if obj is a different boxed type.
            encodeByte((obj != null ? ((Byte)obj).byteValue() : 0),
                       name, ctx);
            break;
        case CHAR:
            {
                int x = (obj != null ? (int)((Character)obj).charValue() : 0);
                encodeByte((byte)(x & 0xFF), name, ctx);
            }
            break;
        case SHORT:
            encodeShort((obj != null ? ((Short)obj).shortValue() : 0),
                        name, ctx);
            break;
        case INT:
            encodeInt((obj != null ? ((Integer)obj).intValue() : 0),
                      name, ctx);
            break;
        case LONG:
            encodeLong((obj != null ? ((Long)obj).longValue() : 0),
                       name, ctx);
            break;
        case BOOLEAN:
            encodeBoolean((obj != null ? ((Boolean)obj).booleanValue() : false),
                          name, ctx);
            break;
        case FLOAT:
            encodeFloat((obj != null ? ((Float)obj).floatValue() : 0),
                        name, ctx);
            break;
        case DOUBLE:
            encodeDouble((obj != null ? ((Double)obj).doubleValue() : 0),
                         name, ctx);
            break;
        case STRING:
            processString((String)obj, name, ctx, (StringSpec)objType);
            break;
        case OPAQUE:
            processOpaque((String)obj, name, ctx, (OpaqueSpec)objType);
            break;
        case ARRAY:
            processArray(obj, name, ctx, (ArraySpec)objType);
            break;
        case ENUM:
            processEnum(obj, name, ctx, (EnumSpec)objType);
            break;
        case POINTER:
            // The prefix is written first, then the target is encoded under the same name and
            // context.
            encodePointerPrefix(name, ctx, (obj == null));
            processByType(
                obj, name, ctx,
                ((PointerSpec) objType).targetType);
            break;
        case STRUCT:
            processStruct(obj, name, ctx, (StructSpec)objType);
            break;
        case UNION:
            processUnion(obj, name, ctx, (UnionSpec)objType);
            break;
        case SUBCLASS:
            processSubclass(obj, name, ctx, (SubclassSpec)objType);
            break;
        case TYPEDEF:
            processTypedef(obj, name, ctx, (TypedefSpec)objType);
            break;
        case ENUMSET:
            processEnumSet(obj, name, ctx, (EnumSetSpec)objType);
            break;
        // Unlisted type codes write nothing.
        default:
            break;
        }
    }

    private void processString(
            String obj,
            String name,
            Context ctx,
            StringSpec typeSpec) throws EncodeException {
        encodeString(obj, name, ctx, typeSpec.maxLength);
    }

    private void processOpaque(
            String obj,
            String name,
            Context ctx,
            OpaqueSpec typeSpec) throws EncodeException {
        encodeOpaque(obj, name, ctx, typeSpec);
    }

    private void processEnumSet(
            Object obj,
            String name,
            Context ctx,
            EnumSetSpec typeSpec) throws EncodeException {
        // A null set counts as empty, and any array type is read through java.lang.reflect.Array.
        int count = (obj == null ? 0 : Array.getLength(obj));
        EnumValue[] values = new EnumValue[count];
        for(int i = 0; i < values.length; ++i) {
            // Each element goes through getEnumValue, which throws on a value that the enum spec
            // does not define.
            values[i] = getEnumValue(Array.get(obj, i), typeSpec.enumType);
        }
        encodeEnumSet(values, name, ctx);
    }

    private void processEnum(
            Object obj,
            String name,
            Context ctx,
            EnumSpec typeSpec) throws EncodeException {
        EnumValue evi;
        if (obj != null) {
            evi = getEnumValue(obj, typeSpec);
        }
        else {
            // A null enum, reached only when nulls are encoded, is written with a placeholder name
            // and ApiUtil.BOGUS_ENUM_VALUE.
            evi = new EnumValue("__UNDEFINED", ApiUtil.BOGUS_ENUM_VALUE);
        }

        encodeEnum(evi, name, ctx);
    }

    private void processArray(
            Object array,
            String name,
            Context ctx,
            ArraySpec objType) throws EncodeException {
        // A null array counts as length 0. A fixed array spec with a nonzero length therefore
        // fails the next check.
        int actualLength = (array == null ? 0 : Array.getLength(array));
        // A fixed array must have exactly maxLength items. For example, fixed length 4 with 3
        // items throws "length 3, should be 4".
        if (!objType.isVariable && actualLength != objType.maxLength) {
            String clsName = (array != null ? array.getClass().getCanonicalName() : "null");
            throw EncodeException.build("%s: length %d, should be %d",
                                        clsName, actualLength, objType.maxLength);
        }

        // For a variable array, maxLength 0 means no bound. Otherwise, for example, max 10 with 12
        // items throws.
        if (objType.isVariable && objType.maxLength != 0 && actualLength > objType.maxLength) {
            String clsName = (array != null ? array.getClass().getCanonicalName() : "null");
            throw EncodeException.build("%s: length %d > max %d",
                                        clsName, actualLength, objType.maxLength);
        }

        // The real item count is passed, not the declared maximum.
        encodeArrayStart(name, ctx, objType.isVariable, actualLength);

        Context itemContext = Context.ARRAY_FIRST;
        for(int i = 0; i < actualLength; ++i) {
            // If an element fails, itemContext is not advanced, so the next element written still
            // gets ARRAY_FIRST. The count already passed to encodeArrayStart stays the same.
            try {
                processByType(Array.get(array, i), name, itemContext, objType.elementType);
                itemContext = Context.ARRAY_NONFIRST;
            }
            catch (ArrayIndexOutOfBoundsException | IllegalArgumentException ex) {
                // skip elements that cannot be read
            }
        }

        encodeArrayEnd(name, ctx, objType.isVariable, actualLength);
    }

    private void processStruct(
            Object obj,
            String name,
            Context ctx,
            StructSpec objType) throws EncodeException {
        // Start and end are written even for a null struct, which then has no fields between them.
        encodeStructStart(name, ctx, objType);

        if (objType.isCollapsed) {
            // A collapsed struct is written as the value of its first field only, under the
            // struct's own name and context.
            processByType(obj, name, ctx, objType.fields[0].typeSpec);
        }
        else if (obj != null) {
            Context itemContext = Context.STRUCT_FIRST;
            for(int i = 0; i < objType.fields.length; ++i) {
                TypeBinding binding = objType.fields[i];

                try {
                    Field fld;
                    // getDeclaredField searches only objType.cls itself. A field name not declared
                    // there raises NoSuchFieldException, which is wrapped below.
                    fld = objType.cls.getDeclaredField(binding.itemName);
                    // Skipped hidden fields do not advance the context, so the first field
                    // actually written is STRUCT_FIRST.
                    if (m_EncodeHiddenFields ||
                        !fld.isAnnotationPresent(m_HiddenFieldAnnotation)) {
                        fld.setAccessible(true);

                        processByType(
                                fld.get(obj), binding.itemName, itemContext, binding.typeSpec);
                        itemContext = Context.STRUCT_NONFIRST;
                    }
                }
                catch (Exception caught) {
                    // Any Exception from the loop body is wrapped with the struct's class name,
                    // including ones raised during nested encoding.
                    throw buildException(caught, obj);
                }
            }
        }

        encodeStructEnd(name, ctx, objType);
    }

    /**
     * Reads the discriminator field, turns it into an EnumValue for encodeUnionStart, and writes
     * the one alternate chosen by the discriminator's number. If no alternate is bound, or its
     * itemName is null, nothing is written between start and end.
     */
    private void processUnion(
            Object obj,
            String name,
            Context ctx,
            UnionSpec objType) throws EncodeException{
        Class<?> cls = objType.cls;
        try {
            // discrimType must be an EnumSpec; otherwise the ClassCastException is wrapped by the
            // catch below.
            EnumSpec enumType = (EnumSpec)objType.discrimType;
            EnumValue discrimVal;
            if (obj == null) {
                // A null union gets a placeholder discriminator, and the obj check below writes no
                // alternate.
                discrimVal = new EnumValue("__UNDEFINED", ApiUtil.BOGUS_ENUM_VALUE);
            }
            else {
                Field discrimField = cls.getDeclaredField(objType.discrimName);
                discrimField.setAccessible(true);
                discrimVal = getEnumValue(discrimField.get(obj), enumType);
            }
            encodeUnionStart(name, ctx, objType, discrimVal);

            // The number selects the case. For example, value 2 with cases for 1 and 3 falls back
            // to defaultBinding.
            TypeBinding altBinding = objType.caseMap.get(discrimVal.value);
            if (altBinding == null) {
                altBinding = objType.defaultBinding;
            }

            if (obj != null && altBinding != null && altBinding.itemName != null) {
                Field altField = cls.getDeclaredField(altBinding.itemName);
                altField.setAccessible(true);
                Object altValue = altField.get(obj);
                // Alternates always use UNION_ALTERNATE and their own field name, whatever the
                // union's own context is.
                processByType(
                    altValue, altBinding.itemName, Context.UNION_ALTERNATE, altBinding.typeSpec);
            }
            encodeUnionEnd(name, ctx, objType);
        }
        catch (Exception caught) {
            throw buildException(caught, obj);
        }
    }

    private void processSubclass(
            Object obj,
            String name,
            Context ctx,
            SubclassSpec objType) throws EncodeException {
        // A subclass is encoded by its superType spec, with the same name and context.
        processByType(obj, name, ctx, objType.superType);
    }

    private void processTypedef(
            Object obj,
            String name,
            Context ctx,
            TypedefSpec objType) throws EncodeException {
        try {
            Object targetObj = null;
            // A null typedef passes null on to the wrapped type, where processByType's null rules
            // apply.
            if (obj != null) {
                Field fld = objType.cls.getDeclaredField("value");
                targetObj = fld.get(obj);
            }

            processByType(targetObj, name, ctx, objType.typeSpec);
        }
        catch (Exception caught) {
            throw buildException(caught, obj);
        }
    }

    /**
     * Reads the int from the "value" field of typeSpec.cls on obj and looks up its name, returning
     * both as an EnumValue.
     */
    private EnumValue getEnumValue(
            Object obj,
            EnumSpec typeSpec) throws EncodeException {
        String str = null;
        int val;
        try {
            Field valueField;
            valueField = typeSpec.cls.getDeclaredField("value");
            valueField.setAccessible(true);
            // A null field value fails to unbox with NullPointerException, which is wrapped below.
            val = (Integer) valueField.get(obj);

            str = typeSpec.valueToNameMap.get(val);
        }
        catch (Exception caught) {
            throw buildException(caught, obj);
        }

        // An undefined number fails. For example, 7 when only 0 to 3 are defined throws "bad value
        // '7'".
        if (str == null) {
            throw EncodeException.build(
                "Enum type %s, bad value '%d'",
                    typeSpec.cls.getCanonicalName(), val);
        }

        return new EnumValue(str, val);
    }

    /**
     * Keeps the cause and names obj's class, or "null".
     */
    private EncodeException buildException(
            Exception ex,
            Object obj) {
        String name = (obj != null ? obj.getClass().getCanonicalName() : "null");
        return EncodeException.build(ex, "Processing class '%s'", name);
    }
}
