package app.adholder

/**
 * Network codes sent by the config server; an unknown code maps to Custom.
 */
enum class AdNetType(val code: Int) {
    Internal(0),
    Unsupported(1),
    AdMob(2),
    Meta(3),
    AppLovin(4),
    Unity(5),
    Pangle(6),
    Custom(-1)
}
