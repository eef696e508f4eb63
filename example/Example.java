// Example: plays the Node.js side of a bridge, calling repeat(Integer, String...) through the node library.
package example;

import java.lang.reflect.Method;
import node.CastingUtils;
import node.NodeJsException;
import node.VarArgs;

public class Example {
    public static String repeat(Integer times, String... words) {
        // Joins the words with spaces, ends the line, then repeats it; times 2 with words a, b
        // gives "a b\na b\n".
        return (String.join(" ", words) + "\n").repeat(times);
    }

    public static void main(String[] argv) {
        // Each argument that parses as a number becomes a Double and any other stays a String, so
        // "2 hi" becomes {2.0, "hi"}.
        Object[] args = new Object[argv.length];
        for (int i = 0; i < argv.length; i++) {
            try {
                args[i] = Double.valueOf(argv[i]);
            } catch (NumberFormatException e) {
                args[i] = argv[i];
            }
        }
        try {
            Method method = Example.class.getMethod("repeat", Integer.class, String[].class);
            // Packing must come before casting, so the two values match the two parameters; cast
            // then turns 2.0 into the Integer 2.
            args = VarArgs.getVarArgs(method, args);
            CastingUtils.cast(method, args);
            System.out.print(method.invoke(null, args));
        } catch (Throwable e) {
            // A failure inside repeat arrives wrapped by invoke, so the inner cause supplies the
            // message.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            throw new NodeJsException(cause.getMessage());
        }
    }
}
