package app.adholder

/**
 * Format codes sent by the config server; an unknown code maps to Custom.
 */
enum class AdFormat(val code: Int) {
    Interstitial(0),
    Rewarded(1),
    Native(3),
    AppOpen(4),
    Banner(5),
    Custom(-1)
}
