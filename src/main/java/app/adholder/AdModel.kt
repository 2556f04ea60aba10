package app.adholder

/**
 * Data class, so equality, hashCode and copy cover both fields; adNets elements are untyped.
 */
data class AdModel(val adNets: List<Any>,val id:String)
