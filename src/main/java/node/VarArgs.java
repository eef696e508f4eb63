/*
 * Reshapes a flat argument list for a varargs method or constructor by packing every trailing
 * argument into one array of the vararg component type; non-varargs calls get their arguments back
 * unchanged.
 */
package node;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class VarArgs {
    public static Object[] getVarArgs(Method method, Object[] args) {
        if (method.isVarArgs()) {
            return getVarArgs(args, method.getParameterTypes());
        }
        return args;
    }

    public static Object[] getVarArgs(Constructor constructor, Object[] args) {
        if (constructor.isVarArgs()) {
            return getVarArgs(args, constructor.getParameterTypes());
        }
        return args;
    }

    // Packs the trailing arguments into an array of the vararg component type.
    public static Object[] getVarArgs(Object[] args, Class<?>[] paramTypes) {
        // A final argument whose class is exactly the vararg array type is treated as already
        // packed.
        if (args.length == paramTypes.length && args[args.length-1] != null && args[args.length-1].getClass().equals(paramTypes[paramTypes.length-1])) {
            return args;
        }
        Object[] newArgs = new Object[paramTypes.length];
        System.arraycopy(args, 0, newArgs, 0, paramTypes.length-1);
        Class<?> vartype = paramTypes[paramTypes.length-1].getComponentType();
        // With 2 declared parameters and 5 arguments, len is 5-2+1 = 4, so args[1] through args[4]
        // fill the array.
        int len = args.length-paramTypes.length + 1;
        Object varargs = Array.newInstance(vartype, len);
        for (int i = 0; i < len; i++) {
            // Array.set unwraps boxed values when the component type is primitive, such as int[].
            Array.set(varargs, i, args[paramTypes.length-1+i]);
        }
        newArgs[paramTypes.length-1] = varargs;
        return newArgs;
    }
}
