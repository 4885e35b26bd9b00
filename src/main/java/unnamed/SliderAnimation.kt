package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Moves the slider towards its target value in steps, and repeats while the
 * target keeps changing.
 */
suspend fun ScrollDispatcher.sliderAnimation(
    sliderValue: Ref.FloatRef,
    sliderPosition: Ref.ObjectRef<AnimatedValue>,
    isDragging: Ref.ObjectRef<SliderState>,
    steps: Float,
    nextPosAnimation: AnimationHelper,
    trackLength: Float,
    positionAnimationSpring: ScrollController,
) {
    val ceil: Ref.BooleanRef
    val b: Ref.BooleanRef
    var c1 = 0
    b = Ref.BooleanRef()
    b.element = true
    ceil = b;
    while (ceil.element) {
        // The flag is cleared on every pass, so the loop ends unless a target change sets it
        // again.
        ceil.element = false
        val dx = sliderValue.element - (sliderPosition.element.value as Number).toFloat()
        val abs = kotlin.math.abs(dx)
        // When less than one step remains, the rest is dispatched at once, and then the loop waits
        // for a new target.
        if (abs < steps) {
            nextPosAnimation.dispatchDelta(this, dx)
            ceil.element = nextPosAnimation.awaitTargetChange(isDragging, sliderValue, positionAnimationSpring, sliderPosition, 50L)
            continue
        }
        // The move is one full step towards the target. For example, dx = -30 with steps = 10
        // gives -10.
        val lerpedOffset = kotlin.math.sign(dx) * steps
        nextPosAnimation.dispatchDelta(this, lerpedOffset)
        val sliderPosition1 = (sliderPosition.element.value as Number).toFloat() + lerpedOffset
        val copyWith = AnimatedValues.copyWith(sliderPosition.element, sliderPosition1)
        sliderPosition.element = copyWith
        val valueAsFloat = (copyWith.value as Number).toFloat()
        val x = sliderValue.element - valueAsFloat
        val PX_PER_DP_SLIDER = abs(x)
        // Remaining distance per track length, capped at 100. For example, 250 / 10 gives 25.
        c1 = (PX_PER_DP_SLIDER / trackLength).roundToInt()
        if (c1 > 100) c1 = 100
        val x2 = sliderValue.element
        val checkTarget = { last: Float ->
            nextPosAnimation.checkTarget(isDragging, sliderValue, positionAnimationSpring, ceil, last)
        }
        // Value reached by the previous animation frame.
        val c = Ref.FloatRef()
        c.element = (sliderPosition.element.value as Number).toFloat()
        AnimationUtils.animateTo(
            sliderPosition.element,
            x2, ArrayUtils.createAnimationSpec(
                c1,
                Defaults.easing,
                2)
        ) { frame -> nextPosAnimation.onAnimationFrame(this@sliderAnimation, frame, c, checkTarget) }
        // The wait is skipped when checkTarget already flagged a new target during the animation.
        if (!ceil.element) {
            ceil.element = nextPosAnimation.awaitTargetChange(isDragging, sliderValue, positionAnimationSpring, sliderPosition, 50L - c1)
        }
    }
}
