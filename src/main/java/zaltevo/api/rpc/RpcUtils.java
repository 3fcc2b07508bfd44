/*
 * Turns a non-ok ReturnCode into a value of the type that a procedure's result spec declares, so a
 * failure can be handed back where a normal result is expected. The result class comes from the
 * struct, union, subclass or enum spec. The code itself is returned when that class is
 * ReturnCode-compatible or one of the special types. Otherwise an instance is built by reflection
 * and given the code, and the bare code is the fallback.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.EnumSpec;
import zaltevo.api.runtime.StructSpec;
import zaltevo.api.runtime.SubclassSpec;
import zaltevo.api.runtime.UnionSpec;
import zaltevo.api.symbol.ChangeState;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.ReturnCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Certain utility methods only used internally for RPC
 * implementations.
 */
public class RpcUtils 
{
    private static final Logger LOG = LoggerFactory.getLogger(RpcUtils.class);
    
    private RpcUtils() {}
    
    // -----------------------------------------------------------------------------------
    // The "informatics" of trying to find the return codes
    // -----------------------------------------------------------------------------------    
    public static Object makeReturnCode(ReturnCode error, ApiDefinition.ProcTableEntry procedure)
    {
        assert error != ReturnCode.ok;
        // Without a procedure entry there is no result type to match, so the bare code is
        // returned.
        if( procedure == null ){
            return error;
        }
        Class<?> clazz ;
        // Only these four kinds of result spec carry a Java class; any other kind is logged and
        // gets the bare code.
        switch (procedure.resultType.typeCode)
        {
        case STRUCT: clazz = ((StructSpec)procedure.resultType).cls; break;
        case UNION:  clazz = ((UnionSpec)procedure.resultType).cls;  break;
        case SUBCLASS: clazz = ((SubclassSpec)procedure.resultType).cls; break;
        case ENUM:   clazz = ((EnumSpec)procedure.resultType).cls;   break;
        default:
            LOG.error("Unsupported result type {} from procedure {} ({})",
                procedure.resultType.typeCode, procedure.procNumber, procedure.procName);
            return error;
        }
        Object returnCode ;
        // True when the result class is ReturnCode itself or a supertype of it, so the code can be
        // returned without wrapping.
        if (clazz.isAssignableFrom(ReturnCode.class))
        {
            returnCode = error;
        }
        else if (clazz.isAssignableFrom(ObjectBundle.class)
            || clazz.isAssignableFrom(ChangeState.class) )
        // special cases: the error code itself is returned
        {
            returnCode = error;
        }
        else
        {
            // try setReturnCode, then setRetCode
            try {
                // This needs an accessible no-argument constructor. Any failure here, including a
                // missing setReturnCode, leads to a fresh instance and a try with setRetCode. For
                // example, a class with only setRetCode fails the first lookup with
                // NoSuchMethodException and is filled on the second try; a class with neither
                // setter falls back to the bare code.
                returnCode = clazz.newInstance();
                Method m = clazz.getMethod("setReturnCode", ReturnCode.class);
                m.invoke(returnCode, error);
            } catch (InstantiationException | IllegalAccessException 
                | NoSuchMethodException | InvocationTargetException e2) {
                try{
                    returnCode = clazz.newInstance();
                    Method m = clazz.getMethod("setRetCode", ReturnCode.class);
                    m.invoke(returnCode, error);
                } catch (InstantiationException | IllegalAccessException 
                    | NoSuchMethodException | InvocationTargetException e) {
                    LOG.debug("Could not find method to set return code in class: {}", clazz.getName(), e);
                    returnCode = error;
                }                
            }
        }
        return returnCode;
    }    
}
