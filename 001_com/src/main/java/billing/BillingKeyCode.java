/*
 * Declares a contract for reading a billing key code and for resetting it.
 */
package billing;

public interface BillingKeyCode {
	public int getBillingKeyCode();
	public void resetBillingKeyCode();
}
