package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Scrolls towards the mouse-wheel target in threshold steps and animations, and repeats while the
 * target keeps changing.
 */
suspend fun ScrollDispatcher.dispatchMouseWheelScroll(
    targetValue: Ref.FloatRef,
    animationState: Ref.ObjectRef<AnimatedValue>,
    targetScrollDelta: Ref.ObjectRef<MouseWheelScrollDelta>,
    threshold: Float,
    scrollingLogic: MouseWheelScrollingLogic,
    speed: Float,
    controller: ScrollController,
) {
    val requiredAnimation: Ref.BooleanRef
    var durationMillis = 0
    requiredAnimation = Ref.BooleanRef()
    requiredAnimation.element = true
    while (requiredAnimation.element) {
        // The flag is cleared on every pass, so the loop ends unless a target change sets it
        // again.
        requiredAnimation.element = false
        val targetDistance = targetValue.element - animationState.element.value
        val absDistance = kotlin.math.abs(targetDistance)
        // When less than one threshold remains, the rest is dispatched at once, and then the loop waits
        // for a new target.
        if (absDistance < threshold) {
            scrollingLogic.dispatchDelta(this, targetDistance)
            requiredAnimation.element = scrollingLogic.awaitTargetChange(targetScrollDelta, targetValue, controller, animationState, 50L)
            continue
        }
        // The move is one full threshold towards the target. For example, targetDistance = -30 with threshold = 10
        // gives -10.
        val thresholdDelta = kotlin.math.sign(targetDistance) * threshold
        scrollingLogic.dispatchDelta(this, thresholdDelta)
        val newValue = animationState.element.value + thresholdDelta
        val copyWith = AnimatedValues.copyWith(animationState.element, newValue)
        animationState.element = copyWith
        val valueAsFloat = copyWith.value
        val left = targetValue.element - valueAsFloat
        val leftDistance = abs(left)
        // Remaining distance per speed, capped at 100. For example, 250 / 10 gives 25.
        durationMillis = (leftDistance / speed).roundToInt()
        if (durationMillis > 100) durationMillis = 100
        val target = targetValue.element
        val shouldCancelAnimation = { last: Float ->
            scrollingLogic.checkTarget(targetScrollDelta, targetValue, controller, requiredAnimation, last)
        }
        // Value reached by the previous animation frame.
        val lastValue = Ref.FloatRef()
        lastValue.element = animationState.element.value
        AnimationUtils.animateTo(
            animationState.element,
            target, ArrayUtils.createAnimationSpec(
                durationMillis,
                Defaults.easing,
                2)
        ) { frame -> scrollingLogic.onAnimationFrame(this@dispatchMouseWheelScroll, frame, lastValue, shouldCancelAnimation) }
        // The wait is skipped when shouldCancelAnimation already flagged a new target during the animation.
        if (!requiredAnimation.element) {
            requiredAnimation.element = scrollingLogic.awaitTargetChange(targetScrollDelta, targetValue, controller, animationState, 50L - durationMillis)
        }
    }
}
