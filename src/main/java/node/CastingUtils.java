/*
 * Converts reflective call arguments in place so boxed numbers fit a target method's parameter
 * types: an Integer becomes a Double when the parameter is Double, and a Double becomes an int
 * when the parameter is int or Integer.
 */
package node;

import java.lang.reflect.Method;

public class CastingUtils {
	public static void cast(Method m, Object[] params) throws Throwable {
		Class<?>[] types = m.getParameterTypes();
		// Counts must match exactly, so a varargs call must have its trailing arguments packed
		// into one array first.
		if (types.length != params.length) {
			throw new Exception("Method argument length mismatch. Expecting "
					+ types.length + " found " + params.length);
		}
		for (int i = 0 ; i < types.length ; i++) {
			params[i] = cast(params[i], types[i]);
		}
	}

	@SuppressWarnings({ "rawtypes" })
	public static Object cast(Object param, Class desired) {
    	if (param == null) {
    		return null;
    	}
    	
    	Class origin = param.getClass();
    	
    	if (origin == Integer.class) {
    		Integer iParam = (Integer) param;
    		
    		if (desired == Double.class) {
    			return iParam.doubleValue();
    		}
    	} else if (origin == Double.class) {
    		Double dParam = (Double) param;
    		
    		if (desired == Integer.class || desired == int.class) {
    			// intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
    			return dParam.intValue();
    		} 
    	}
    	
    	return param;
	}
}
