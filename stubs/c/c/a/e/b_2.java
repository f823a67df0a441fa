// Replacement for the PIN lock screen library: its start-up object.
package c.c.a.e;

/**
 * Stand-in for the PIN lock library's helper that MAppLockActivity creates before its key check;
 * the app reads nothing from it.
 */
public class b_2 {
}
