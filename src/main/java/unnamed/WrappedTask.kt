package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs a selection suggester with the provider's TextClassifier; null when there is none. */
class WrappedTask(
    private val provider: ClassifierSelectionProvider,
    private val suggester: SelectionSuggester,
    private val unused: Any?,
    private val kind: Int,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> OffsetBox? {
    override suspend fun invoke(scope: CoroutineScope): OffsetBox? {
        val classifier = provider.textClassifier() ?: return null
        return with(suggester) { classifier.invoke() }
    }
}
