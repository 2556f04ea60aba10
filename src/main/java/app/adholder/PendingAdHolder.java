/*
 * Wraps one fixed AdSlot whose loader ad callbacks set or clear.
 */
package app.adholder;

public final class PendingAdHolder {
    public final AdSlot ad;

    public PendingAdHolder(AdSlot ad) {
        this.ad = ad;
    }
}
