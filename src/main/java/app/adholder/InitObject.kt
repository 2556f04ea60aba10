/*
 * Holds two strings, uaid and paid, compared and copied as a data class.
 */
package app.adholder

data class InitObject(val uaid:String, val paid:String)
