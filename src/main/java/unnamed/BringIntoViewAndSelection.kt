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
    selectionProvider: SelectionProvider,
    text: String,
    position: Long,
    range: SelectionRange,
    controller: SelectionController,
    offsetMapping: OffsetMapping
) {
    val provider = selectionProvider as ClassifierSelectionProvider
    // An empty text or an unspecified position has nothing to suggest.
    if (text.isEmpty() || SelectionRange.isUnspecified(position)) return
    val suggester = SelectionSuggester(text, SelectionRange(position), provider)
    val suggestion: SelectionRange = withContext(provider.context, WrappedTask(provider, suggester, null, 8, false)) ?: return
    val packed = suggestion.packed
    // The suggestion packs two ints, one in the high 32 bits and one in the low 32 bits. Each is
    // mapped separately before they are combined.
    val relativeOffset = ResultUtils.combine(
        offsetMapping.mapOffset((packed shr 32).toInt()),
        offsetMapping.mapOffset((packed and 0xffffffffL).toInt())
    )
    // The suggestion was computed under another context. It is applied only if it changes the
    // range and the controller still shows the same text with the same offsetMapping.
    if (!SelectionRange.equalsPacked(relativeOffset, range) &&
        controller.state().content.text == text &&
        offsetMapping === controller.offsetMapping
    ) {
        controller.updates.post(SelectionController.withRange(controller.state().content, relativeOffset))
        controller.lastRange = SelectionRange(relativeOffset)
    }
}
