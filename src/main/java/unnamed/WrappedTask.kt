package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a selection suggester with the provider's TextClassifier; null when there is none. The last
 * three arguments are the compiled lambda's continuation, kind and flag, and are not used.
 */
class WrappedTask(
    private val provider: ClassifierSelectionProvider,
    private val suggester: SelectionSuggester,
    continuation: Any?,
    kind: Int,
    flag: Boolean,
) : suspend (CoroutineScope) -> SelectionRange? {
    override suspend fun invoke(scope: CoroutineScope): SelectionRange? {
        val classifier = provider.textClassifier() ?: return null
        return with(suggester) { classifier.invoke() }
    }
}
