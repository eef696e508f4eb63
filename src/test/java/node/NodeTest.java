/*
 * Tests how arguments are prepared for a reflective call. VarArgs.getVarArgs packs trailing
 * arguments into a final array parameter, and CastingUtils.cast converts an argument array in
 * place to the parameter types, rejecting a wrong count. take gives a fixed four-parameter
 * signature and format gives the varargs signature of String.format.
 */
package node;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import org.junit.Test;

public class NodeTest {
    public static void take(Integer i, Double d, String s, Object o) {
    }

    private static Method take() throws Exception {
        return NodeTest.class.getMethod("take", Integer.class, Double.class, String.class, Object.class);
    }

    private static Method format() throws Exception {
        return String.class.getMethod("format", String.class, Object[].class);
    }

    @Test
    public void castsArgumentsToParameterTypes() throws Throwable {
        // The array is changed in place: 2.7 is truncated to the Integer 2 and 3 widens to 3.0,
        // while the String and the null stay as they are.
        Object[] args = {2.7, 3, "x", null};
        CastingUtils.cast(take(), args);
        assertArrayEquals(new Object[] {2, 3.0, "x", null}, args);
        // The two-argument form returns the converted value, and a primitive target also
        // truncates.
        assertEquals(2, CastingUtils.cast(2.7, int.class));
    }

    @Test
    public void refusesWrongArgumentCount() throws Exception {
        try {
            // cast does no packing, so one value against four parameters fails.
            CastingUtils.cast(take(), new Object[] {1});
            fail();
        } catch (Throwable e) {
            assertEquals("Method argument length mismatch. Expecting 4 found 1", e.getMessage());
        }
    }

    @Test
    public void packsTrailingArguments() throws Exception {
        Object[] packed = VarArgs.getVarArgs(format(), new Object[] {"%s-%s", "a", "b"});
        assertEquals("%s-%s", packed[0]);
        assertArrayEquals(new Object[] {"a", "b"}, (Object[]) packed[1]);
    }

    @Test
    public void varArgsBranches() throws Exception {
        Object[] already = {"%s", new Object[] {"a"}};
        assertSame(already, VarArgs.getVarArgs(format(), already));
        // With no trailing values, the array parameter still gets an empty array.
        assertEquals(0, ((Object[]) VarArgs.getVarArgs(format(), new Object[] {"x"})[1]).length);
        // A single null trailing value is packed as a one-element array holding null.
        assertArrayEquals(new Object[] {null}, (Object[]) VarArgs.getVarArgs(format(), new Object[] {"x", null})[1]);
        // The overload that takes parameter types can build a primitive int array.
        assertArrayEquals(new int[] {1, 2}, (int[]) VarArgs.getVarArgs(new Object[] {1, 2}, new Class<?>[] {int[].class})[0]);
        Object[] plain = {"a"};
        assertSame(plain, VarArgs.getVarArgs(String.class.getMethod("concat", String.class), plain));
        // Constructors are packed too, with an array of the parameter's own element type.
        Object[] command = VarArgs.getVarArgs(ProcessBuilder.class.getConstructor(String[].class), new Object[] {"ls", "-l"});
        assertArrayEquals(new String[] {"ls", "-l"}, (String[]) command[0]);
    }
}
