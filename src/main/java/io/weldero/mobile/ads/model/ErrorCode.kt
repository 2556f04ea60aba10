/*
 * Failure codes handed to the onError callbacks of init, load and show listeners.
 */
package io.weldero.mobile.ads.model

import androidx.annotation.Keep

@Keep
enum class ErrorCode {
    INIT_ERROR,
    NO_AD,
    LOADED_ERROR,
    SHOW_ERROR,
    NOT_SUPPORT_AD_FORMAT,
    NO_VIEW_TO_ATTACH
}
