package app.adholder

/**
 * Data class, so equality, hashCode and copy cover both fields.
 */
data class AdModel(val adNets: MutableList<AdSlot>,val id:String)
