package unnamed

import android.view.textclassifier.TextSelection

/** Text-selection calls added in Android 12 (API 31); call only there. */
object Api31 {
    /** Asks the classifier to classify the suggested selection too. */
    fun apply(builder: TextSelection.Request.Builder): TextSelection.Request.Builder =
        builder.setIncludeTextClassification(true)
}
