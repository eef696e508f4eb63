/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package node;

public class NodeJsException extends RuntimeException {

    public NodeJsException(String message) {
        super(message);
    }
}
