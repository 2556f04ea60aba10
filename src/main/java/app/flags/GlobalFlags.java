/*
 * Holds one mutable process-wide debug switch, false until code sets it.
 */
package app.flags;

public abstract class GlobalFlags {
	public static boolean isDebug;
}
