/*
 * Unchecked exception that carries only a message and adds nothing else to RuntimeException.
 */
package com.briletec.core.exception;

public class LayoutException extends RuntimeException {
    public LayoutException(String message) {
        super(message);
    }
}
