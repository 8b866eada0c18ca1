/*
 * Unchecked exception that carries a message, raised for bad JSON and failed conversions.
 */
package com.briletec.core.error;

public class S5dException extends RuntimeException {
    public S5dException(String message) {
        super(message);
    }
}
