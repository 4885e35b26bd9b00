package unnamed

import kotlinx.coroutines.withContext

suspend fun UpdatableAnimationState.animateIntoView(
    node: ContentInViewNode,
    spec: BringIntoViewSpec,
    viewportSize: Long,
    animationJob: AnimationJob,
    scope: ScrollDispatcher
) {
    value = node.calculateScrollDelta(spec, viewportSize)
    animateToZero(AnimationStep(node, this, animationJob, scope), AnimationCheck(node, this, spec, 3))
}

suspend fun applySuggestedSelection(
    repository: SelectionProvider,
    text: String,
    position: Long,
    range: SelectionRange,
    controller: SelectionController,
    resultHolder: ResultHolder
) {
    val provider = repository as ClassifierSelectionProvider
    // An empty text or an unspecified position has nothing to suggest.
    if (text.isEmpty() || SelectionRange.isUnspecified(position)) return
    val classifier = SelectionSuggester(text, SelectionRange(position), provider)
    val suggestion: SelectionRange = withContext(provider.context, WrappedTask(provider, classifier, null, 8, false)) ?: return
    val packed = suggestion.packed
    // The suggestion packs two ints, one in the high 32 bits and one in the low 32 bits. Each is
    // measured separately before they are combined.
    val relativeOffset = ResultUtils.combine(
        resultHolder.measure((packed shr 32).toInt()),
        resultHolder.measure((packed and 0xffffffffL).toInt())
    )
    // The suggestion was computed under another context. It is applied only if it changes the
    // range and the controller still shows the same text with the same resultHolder.
    if (!SelectionRange.equalsPacked(relativeOffset, range) &&
        controller.state().content.text == text &&
        resultHolder === controller.resultHolder
    ) {
        controller.updates.post(SelectionController.withRange(controller.state().content, relativeOffset))
        controller.lastRange = SelectionRange(relativeOffset)
    }
}
