/*
 * Declares a single method that returns a status as a byte.
 */
package download.dispatch;

public interface StatusProvider {
   byte getStatus();
}
