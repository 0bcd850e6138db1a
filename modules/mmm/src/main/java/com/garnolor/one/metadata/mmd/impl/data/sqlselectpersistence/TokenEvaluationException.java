/*
 * Unchecked exception signalling that a template token or placeholder could not be evaluated or
 * rendered.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

public class TokenEvaluationException extends RuntimeException {
  public TokenEvaluationException(String message) {
    super(message);
  }

  public TokenEvaluationException(String message, Throwable cause) {
    super(message, cause);
  }
}
