package app.adholder

/**
 * Network codes sent by the config server; an unknown code maps to Custom.
 */
enum class AdNetType(val code: Int) {
    Internal(0),
    Unsupported(1),
    AppHolder3(2),
    Meta(3),
    WelderoAlgo(4),
    Unity(5),
    Fullscreen(6),
    Custom(-1)
}
