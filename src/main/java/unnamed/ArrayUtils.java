/*
 * Static helpers of several kinds live here: small list builders, character and digit helpers for
 * parsing an Instant, spring and tween spec factories, a bit-packed state comparator, and
 * composable screens for movie and series details. The two detail screens fetch a keyed view
 * model, collect its flows into state, derive display strings, and lay them out, either through
 * renderContentCard or through the series layout's nested rows and columns. Every composable here
 * follows one protocol: open a restart group, build a change mask from its arguments, then either
 * emit or skip to the group end, and finally store an update block on the returned restart scope
 * so it can be called again with the same arguments. The only mutable static state is two lazily
 * filled caches, the executor and the event-busy icon.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.EdgeEffect;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.brivetor.player.player.PlayerActivity;
import com.luxiatv.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Being abstract, the class cannot be instantiated directly; every member is static, so callers
 * use it purely as a namespace.
 */
public abstract class ArrayUtils {

    /**
     * Built once when the class loads, so every use of this lambda shares the one instance.
     */
    public static final ComposableLambda lambdaOne = new ComposableLambda(1214231362, false, new ComposeSetter((byte) 14));
    public static final ComposableLambda lambdaTwo = new ComposableLambda(1499367265, false, new ComposeSetter((byte) 15));
    /**
     * Index i holds ten to the power i for i from 0 to 9; ten to the ninth is the largest power of
     * ten that fits in an int.
     */
    public static final int[] powersOfTen = {1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000};
    public static final int[] validIndices = {1, 2, 4, 5, 7, 8, 10, 11, 13, 14};
    public static final int[] separators = {3, 6};
    public static final int[] fourBitsIndices = {1, 2, 4, 5, 7, 8};
    /**
     * Sort order applied by filterByIndexRange to its combined result.
     */
    public static final IndexComparator indexComparator = new IndexComparator((byte) 15);
    public static final SymbolKey resumeToken = new SymbolKey("RESUME_TOKEN", (byte) 6);
    public static final SymbolKey noOwnerKey = new SymbolKey("NO_OWNER", (byte) 6);
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    public static final UnitHolder emptyOwner = new UnitHolder();
    public static final PropertyKey testTagsAsResourceIdKey = new PropertyKey("TestTagsAsResourceId", false, new PropertyMerger((byte) 11));
    public static final PropertyKey accessibilityClassNameKey = new PropertyKey("AccessibilityClassName", true, new PropertyMerger((byte) 3));
    public static final PropertyKey credentialRequestKey = new PropertyKey("CredentialRequest", false, new PropertyMerger((byte) 12));
    public static final TypographyStyle defaultTypography = TypographyStyle.TitleLarge;
    public static final SignalValue defaultSpec = new SignalValue((byte) 26);
    public static final Object lock = new Object();
    /**
     * Null until the first call to backgroundExecutor, which fills it while holding the class lock
     * and then keeps returning it.
     */
    public static ExecutorService executor;
    public static final EmptyState emptyResult = new EmptyState((byte) 14);
    public static VectorIcon spareIcon;
    /**
     * Cache filled by the first call to getEventBusyIcon; later calls return it without rebuilding
     * the path.
     */
    public static VectorIcon eventBusyIcon;
    public static final AlignmentBias negativeOneValue = new AlignmentBias(-1.0f);
    public static final AlignmentBias positiveOneValue = new AlignmentBias(1.0f);

    /**
     * The returned list is immutable, so set or add on it throws UnsupportedOperationException.
     */
    public static List singletonListOf(Object obj) {
        return Collections.singletonList(obj);
    }

    /**
     * A non-empty argument yields a fixed-size list view over the varargs array; a call with no
     * arguments gets the shared immutable empty list instead.
     */
    public static List asListOrEmpty(Object... array) {
        return array.length > 0 ? Arrays.asList(array) : Collections.emptyList();
    }

    /**
     * Adds the two insets on one axis: top plus bottom when vertical is true, otherwise start plus
     * end.
     */
    public static final int sumSide(Side side, boolean vertical) {
        return vertical ? side.topInset() + side.bottomInset() : side.startInset() + side.endInset();
    }

    /**
     * A call with no arguments gets a fresh empty list; otherwise the ArrayList is filled from the
     * array through the ArrayAsCollection wrapper. Either way the result is a growable list the
     * caller may change.
     */
    public static ArrayList newArrayListOf(Object... array) {
        if (array.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayAsCollection(array, true));
    }

    /**
     * The OnPlacedElement goes after everything already in modifier, because then appends to the
     * end of the chain.
     */
    public static final ModifierSpec withCallback(ModifierSpec modifier, OneArgFunction adapter) {
        return modifier.then(new OnPlacedElement(adapter));
    }

    /**
     * On API 31 and later the platform call decides how much of deltaDistance the edge effect
     * consumes and that amount is returned. Older versions only have the void onPull, so the whole
     * deltaDistance is reported as consumed.
     */
    public static float onPullCompat(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Puts the list in a standard shape: size 0 gives the shared empty list, size 1 gives a new
     * immutable singleton holding its element, and a larger list is returned as the same object.
     */
    public static final List singleOrEmptyList(List list) {
        return switch (list.size()) {
            case 0 -> Collections.emptyList();
            case 1 -> singletonListOf(list.get(0));
            default -> list;
        };
    }

    /**
     * Returns null when predicate accepts the character at index, otherwise a ParseFailure. For
     * input "12x", expected "a digit" and index 2, the message is "Expected a digit, but got 'x'
     * at position 2". An index past the end throws from charAt, and the predicate must return a
     * Boolean or the cast fails.
     */
    public static final ParseFailure checkExpectedChar(String input, String expected, int index, OneArgFunction predicate) {
        char charAt = input.charAt(index);
        return ((Boolean) predicate.invoke(charAt)).booleanValue() ? null
                : instantParseError(input, "Expected " + expected + ", but got '" + charAt + "' at position " + index);
    }

    /**
     * Only the message shows a shortened copy of the input, at most 64 characters plus "..." from
     * truncateWithEllipsis; the full input is passed to ParseFailure as its own argument. A
     * 100-character input shows its first 64 characters in the message.
     */
    public static final ParseFailure instantParseError(String input, String message) {
        return new ParseFailure(
                new StringBuilder(message).append(" when parsing an Instant from \"")
                        .append(truncateWithEllipsis(input, 64))
                        .append('"')
                        .toString(),
                input,
                (byte) 28
        );
    }

    /**
     * Turns two ASCII digits at index and index + 1 into an int, so "07" gives 0 * 10 + 7 = 7. The
     * characters are not checked, so callers must confirm both are digits, and index + 1 must lie
     * inside the string.
     */
    public static final int parseTwoDigits(String input, int index) {
        return (input.charAt(index) - '0') * 10 + (input.charAt(index + 1) - '0');
    }

    /**
     * Keeps one CompositionContext per call position across recompositions. The group opened here
     * must be closed by the endGroup before returning, or later group reads in the composer lose
     * their alignment.
     */
    public static final CompositionContext rememberCompositionContext(UiComposer composer) {
        composer.startGroup(206, Marker.contextKey);
        // While inserting, the writer's current group gets marked before the slot is read.
        if (composer.inserting) {
            SlotWriters.markGroup(composer.writer);
        }

        Object obj = composer.nextSlot();
        Remembered remembered = obj instanceof Remembered ? (Remembered) obj : null;

        // No Remembered in the slot means this is the first composition at this position, so the
        // context is built from the composer's current key hash, scope and marker settings and
        // observers, and then stored.
        if (remembered == null) {
            remembered = new ValueHolder(new CompositionContextHolder(new CompositionContext(composer, composer.compoundKeyHash,
                    composer.forceScopes, composer.sourceMarkers, composer.composition.observers)), -1);
            composer.updateValue(remembered);
        }

        // The context object lasts across recompositions, but its locals are refreshed on every
        // pass so content composed under it sees the current composition locals.
        CompositionContext context = ((CompositionContextHolder) remembered.value).state;
        context.localsState.setValue(composer.currentLocals());

        composer.endGroup(false);
        return context;
    }

    /**
     * Each set bit in flags replaces one argument with a default: bit value 1 sets damping to 1.0,
     * 2 sets stiffness to 1500, and 4 drops the visibility threshold to null. With flags 7 the
     * result is SpringCurve(1.0, 1500, null) whatever was passed; with flags 0 all three arguments
     * are used as given.
     */
    public static SpringCurve createSpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold, int flags) {
        if ((flags & 1) != 0) {
            dampingRatio = 1.0f;
        }
        if ((flags & 2) != 0) {
            stiffness = 1500.0f;
        }

        Object threshold = (flags & 4) != 0 ? null : visibilityThreshold;
        return new SpringCurve(dampingRatio, stiffness, threshold);
    }

    /**
     * durationMillis is always used as given. The delay is 0 when bit value 2 is set and 90
     * otherwise, and bit value 4 swaps in Defaults.easing for the easing argument. Bit value 1 is
     * not read. With flags 6 the result is TweenCurve(durationMillis, 0, Defaults.easing).
     */
    public static TweenCurve createAnimationSpec(int durationMillis, EasingCurve easing, int flags) {
        int delayMillis = (flags & 2) != 0 ? 0 : 90;
        EasingCurve curve = (flags & 4) != 0 ? Defaults.easing : easing;

        return new TweenCurve(durationMillis, delayMillis, curve);
    }

    /**
     * An empty indexedValues returns the shared empty list even when destination has elements.
     * Otherwise destination is copied into a new list, each element whose index lies in the closed
     * range min to max is appended, and the whole list, copied elements included, is sorted with
     * indexComparator. With min 2, max 4 and indices 1, 3, 5, 4, only the elements with 3 and 4
     * are added.
     */
    public static final List filterByIndexRange(int min, int max, ArrayList indexedValues, List destination) {
        if (indexedValues.isEmpty()) {
            return Collections.emptyList();
        }

        ArrayList filtered = new ArrayList(destination);
        for (int i = 0, size = indexedValues.size(); i < size; i++) {
            // Every element must be a Side, otherwise this cast throws ClassCastException.
            Side element = (Side) indexedValues.get(i);
            int index = element.getIndex();
            if (min <= index && index <= max) {
                filtered.add(element);
            }
        }

        CollectionsKt.sortWith(filtered, ArrayUtils.indexComparator);
        return filtered;
    }

    /**
     * The density comes from the display metrics and the font scale from the current
     * configuration. When FontScaleLookup has no mapper for that scale, a linear mapper built from
     * the same scale is used.
     */
    public static final DensityInfo createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleMapper converter = FontScaleLookup.forScale(fontScale);
        return new DensityInfo(context.getResources().getDisplayMetrics().density,
                fontScale,
                converter != null ? converter : new LinearFontScale(fontScale));
    }

    public static final void renderContentCard(String backdrop, String poster, String name, String meta,
                                               String overview, ArrayList lines, ComposableLambda actions, UiComposer composer, int flags) {
        Alignment alignment = ComposeTokens.start;
        SpacedArrangement arrangement = LayoutNodes.topArrangement;
        // This restart group must be closed by endRestartGroup at the end of the method on every
        // path, including the skip path.
        composer.startRestartGroup(-1396111259);

        int mask = flags | (composer.changed(backdrop) ? 4 : 2) | (composer.changed(poster) ? 32 : 16)
                | (composer.changed(name) ? 256 : 128) | (composer.changed(meta) ? 2048 : 1024)
                | (composer.changed(overview) ? 16384 : 8192) | (composer.changed(lines) ? 131072 : 65536);

        // 0x92493 keeps bit 0 and the unchanged bit of each of seven slots, 2, 16, 128, 1024,
        // 8192, 65536 and 524288; 599186 is 0x92492, the same bits without bit 0. The body may
        // skip only when bit 0 is clear and every slot, including the caller-supplied actions
        // slot, has its unchanged bit set.
        if (composer.shouldExecute(mask & 1, (mask & 0x92493) != 599186)) {
            // The device type read from the composition local picks the layout further down: PHONE
            // gets a scrolling column, anything else a side-by-side row.
            DeviceType deviceType = (DeviceType) composer.consume(CompositionLocals.deviceType);
            FillSize fillSize = SizeModifierFactory.fillMaxSize;

            // The measure policy, key hash, locals and materialized modifier are all computed
            // before startNode, because the setters after it apply them to the node being created
            // or reused.
            MeasurePolicy boxMeasure = BoxLayout.measurePolicy(ComposeTokens.topStart, false);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap ownerRef = composer.currentLocals();
            ModifierSpec outer = LayoutNodes.materializeModifier(composer, fillSize);

            // A new node is created only on the first composition; later passes reuse the node at
            // this position. The node is closed by the endGroup(true) just before the skip branch.
            composer.startNode();

            if (composer.inserting) {
                composer.createNode(ComposeUiNode.nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, boxMeasure);
            NodeUpdater.set(ComposeTokens.setLocals, composer, ownerRef);
            NodeUpdater.set(ComposeTokens.setKeyHash, composer, compositeKeyHash);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(ComposeTokens.setModifier, composer, outer);

            // The backdrop is drawn at 30% opacity across the whole box.
            ModifierSpec backgroundModel = CoreHelpers.alpha(fillSize, 0.3f);
            // Shifting right by 3 moves every slot down one place. Bits 4–6 of the result then
            // hold name's slot (mask bits 7–9), and bits 1–3 hold poster's.
            int offsetBits = mask >> 3;
            // For example, a changed name sets 256 in mask; 256 >> 3 is 32, and 32 & 0x70 keeps
            // 32, the changed bit of the callee's second slot.
            int nameBits = offsetBits & 0x70;

            // Bits 1–3 are backdrop's own slot and bits 4–6 are name's, matching the first two
            // arguments of posterImage.
            TextComponents.posterImage(backdrop, name, backgroundModel, ContentScale.crop, composer,
                    (mask & 0xE) | 0xD80 | nameBits, 0);

            // Gradient overlay from the base colour to a translucent copy of it.
            List stops = ArrayUtils.asListOrEmpty(
                    new ColorValue(ColorRefs.base),
                    new ColorValue(ColorValue.withAlpha(0.55f, ColorRefs.base))
            );
            // Emitted after the backdrop image in the same full-size box, so the gradient covers
            // the faded image.
            BoxFactory.box(Effects.background(fillSize, new GradientSpec(0L, 9187343239835811840L, stops)), composer, 0);

            // The text block capturing name, meta, overview, lines and actions is remembered once
            // and invoked in whichever layout branch runs, so both layouts show the same content.
            ComposableLambda cardContent = LambdaCache.remember(
                    1848496510,
                    new ContentLambdas(name, meta, overview, lines, actions, (byte) 2),
                    composer
            );

            ModifierSpec baseModifier = EmptyModifier.INSTANCE;

            // Only one branch runs per pass, and each opens its own replace group with its own
            // key, so a change of device type replaces the subtree instead of reusing slots from
            // the other layout.
            if (deviceType == DeviceType.PHONE) {
                composer.startReplaceGroup(-1835744204);

                // On phones the whole card scrolls vertically inside 16 of padding, with the
                // poster stacked above the text.
                ModifierSpec sized = SizeModifiers.padding(CoreHelpers.verticalScroll(fillSize, CoreHelpers.rememberScroll(composer)), 16.0f);
                MeasurePolicy rowArrangements = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowOwner = composer.currentLocals();
                ModifierSpec rowModifier = LayoutNodes.materializeModifier(composer, sized);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, rowArrangements);
                NodeUpdater.set(ComposeTokens.setLocals, composer, rowOwner);
                GroupCompose.applyKeyHash(rowHash, composer, ComposeTokens.setKeyHash, composer);
                NodeUpdater.set(ComposeTokens.setModifier, composer, rowModifier);

                // A 150-wide poster with aspect ratio 100 / 150 is 150 / (2/3) = 225 tall, with
                // corners rounded by 10.
                ModifierSpec leftModifier = SizeModifierFactory.width(baseModifier, 150.0f);
                ModifierSpec textModifier = SharedUtils.withShape(
                        CoreHelpers.aspectRatio(leftModifier, 100.0f / 150.0f),
                        Shapes.rounded(10.0f)
                );

                // After the shift, bits 1–3 are poster's slot, so this poster call gets the
                // change bits of its own first argument.
                TextComponents.posterImage(poster, name, textModifier, ContentScale.crop, composer,
                        (offsetBits & 0xE) | 0xC00 | nameBits, 0);

                ComposeStrings.spacer(composer, SizeModifierFactory.height(baseModifier, 16.0f));

                cardContent.invoke(composer, 6);

                // Closes the column node opened in this branch, then its replace group; the order
                // must mirror the opens.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1835404847);

                // The wide layout places the poster and the text side by side in a row padded by
                // 40 and spaced by 32.
                ModifierSpec sized = SizeModifiers.padding(fillSize, 40.0f);
                MeasurePolicy rowPolicy = RowLayout.measurePolicy(
                        new SpacedArrangement(32.0f, new AlignmentLambda((byte) 8)),
                        ComposeTokens.centerVertically,
                        composer,
                        6
                );

                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowOwner = composer.currentLocals();
                ModifierSpec rowModifier = LayoutNodes.materializeModifier(composer, sized);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, rowPolicy);
                NodeUpdater.set(ComposeTokens.setLocals, composer, rowOwner);
                GroupCompose.applyKeyHash(rowHash, composer, ComposeTokens.setKeyHash, composer);
                NodeUpdater.set(ComposeTokens.setModifier, composer, rowModifier);

                // 220 wide at the same 2:3 ratio gives a 330-tall poster.
                ModifierSpec leftModifier = SizeModifierFactory.width(baseModifier, 220.0f);
                ModifierSpec textModifier = SharedUtils.withShape(
                        CoreHelpers.aspectRatio(leftModifier, 100.0f / 150.0f),
                        Shapes.rounded(12.0f)
                );

                // The change bits come from offsetBits and nameBits exactly as in the phone
                // branch.
                TextComponents.posterImage(poster, name, textModifier, ContentScale.crop, composer,
                        (offsetBits & 0xE) | 0xC00 | nameBits, 0);

                // Weight 1 gives the text column all the row width the poster leaves, and vertical
                // scrolling keeps long overviews reachable.
                ModifierSpec rightModifier = CoreHelpers.verticalScroll(new WeightModifier(1.0f, true), CoreHelpers.rememberScroll(composer));
                MeasurePolicy rightArrangements = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0);
                int rightHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rightOwner = composer.currentLocals();
                ModifierSpec rightModifierFinal = LayoutNodes.materializeModifier(composer, rightModifier);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, rightArrangements);
                NodeUpdater.set(ComposeTokens.setLocals, composer, rightOwner);
                GroupCompose.applyKeyHash(rightHash, composer, ComposeTokens.setKeyHash, composer);
                NodeUpdater.set(ComposeTokens.setModifier, composer, rightModifierFinal);

                cardContent.invoke(composer, 6);

                // Closes the text column, then the row, then the replace group, in reverse order
                // of opening.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            }

            // Closes the outer box node opened before the branches.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // The update block keeps every argument and the original flags so the scope can call this
        // function again with the same inputs.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentCardUpdate(backdrop, poster, name, meta, overview, lines, actions, flags);
        }
    }

    /**
     * Draws one episode as a full-width clickable card; onClickOrSelection goes to the card, while
     * the other arguments go into the remembered content lambda.
     */
    public static final void renderEpisodeRow(EpisodeEntity episode, String playlistName, HistoryEntity watchProgress,
                                              DeviceType deviceType, NoArgFunction onClickOrSelection, UiComposer composer, int flags) {
        composer.startRestartGroup(-2134231790);

        // Slots: episode 4 or 2, playlistName 32 or 16, watchProgress 256 or 128, deviceType by
        // its ordinal 2048 or 1024, and onClickOrSelection by instance 16384 or 8192.
        int mask = flags | (composer.changed(episode) ? 4 : 2) | (composer.changed(playlistName) ? 32 : 16)
                | (composer.changed(watchProgress) ? 256 : 128) | (composer.changed(deviceType.ordinal()) ? 2048 : 1024)
                | (composer.changedInstance(onClickOrSelection) ? 16384 : 8192);

        // 0x2493 keeps bit 0 and the unchanged bits 2, 16, 128, 1024 and 8192; 9362 is 0x2492. The
        // card is skipped only when bit 0 is clear and all five arguments are unchanged.
        if (composer.shouldExecute(mask & 1, (mask & 0x2493) != 9362)) {
            ModifierSpec baseModifier = EmptyModifier.INSTANCE;

            ComposableLambda content = LambdaCache.remember(
                    776995056,
                    new EpisodeRowLambda(deviceType, episode, playlistName, watchProgress),
                    composer
            );

            // mask >> 12 & 0xE moves the click handler's slot, 8192 or 16384, down to 2 or 4, the
            // card's first-parameter slot. A changed handler gives 16384 >> 12 = 4.
            TextComponents.clickableCard(
                    onClickOrSelection,
                    SizeModifierFactory.fillMaxWidth(baseModifier, 1.0f),
                    null,
                    null,
                    null,
                    1.02f,
                    0L,
                    0L,
                    false,
                    content,
                    composer,
                    (mask >> 12 & 0xE) | 0x30030030,
                    476
            );
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentLambdas(episode, playlistName, watchProgress, deviceType, onClickOrSelection, flags);
        }
    }

    /**
     * Attaches a lifecycle-scoped disposable effect that holds key; the effect is built again when
     * key or the lifecycle owner changes.
     */
    public static final void renderMovieEffect(NoArgFunction key, UiComposer composer, int flags) {
        composer.startRestartGroup(1742443653);

        // key has one slot, 4 when changed and 2 when not.
        int mask = flags | (composer.changedInstance(key) ? 4 : 2);

        // The body is skipped only when bit 0 is clear and key's slot reads unchanged.
        if (composer.shouldExecute(mask & 1, (mask & 0x3) != 2)) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LifecycleLocals.owner);

            // A slot equal to exactly 4 means key changed. The non-short-circuit | makes
            // changedInstance run on every pass, so the composer's slot reads happen in the same
            // order each time.
            boolean keyChanged = ((mask & 0xE) == 4) | composer.changedInstance(lifecycleOwner);
            Object cached = composer.rememberedValue();

            // The marker value means nothing has been remembered yet at this position, so the
            // first composition always builds the effect.
            if (keyChanged || cached == SlotMarker.EMPTY) {
                cached = new ContextEffect(lifecycleOwner, key, (byte) 15);
                composer.updateRememberedValue(cached);
            }

            // The disposable effect is keyed on lifecycleOwner and receives the remembered
            // ContextEffect.
            Effects.disposableEffect(lifecycleOwner, (OneArgFunction) cached, composer);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MovieEffectUpdate(key, flags, (byte) 0);
        }
    }

    /**
     * Loads a movie's view model, shows a loading indicator until the movie arrives, then builds
     * the meta and header lines and hands everything to renderContentCard.
     */
    public static final void renderMovieDetails(String sourceId, BackAction back, UiComposer composer, int flags) {
        composer.startRestartGroup(2078853492);

        int mask = flags | (composer.changed(sourceId) ? 4 : 2);

        if (composer.shouldExecute(mask & 1, (mask & 0x3) != 2)) {
            // Keying the view model by id gives each movie its own instance in the store, and the
            // prefix keeps ids apart from series ids; sourceId "42" becomes "movie-42" where the
            // series screen uses "series-42".
            String key = "movie-".concat(sourceId);

            PlayerDependencies dependencies = (PlayerDependencies) composer.consume(CompositionLocals.dependencies);
            DetailsModelInitializer initializer = new DetailsModelInitializer(dependencies, sourceId, (byte) 0);

            ViewModelStoreOwner owner = ViewModelLocals.current(composer);
            // Without an owner there is no store to keep the view model in, so the screen stops
            // here.
            if (owner == null) {
                ErrorUtils.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }

            ClassRef modelClass = ClassRefs.of(MovieDetailsModel.class);
            ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder((byte) 2);
            // The factory knows only MovieDetailsModel; ViewModelProviderHelper.get returns the
            // instance already stored under key or creates one through the initializer.
            builder.addInitializer(ClassRefs.of(MovieDetailsModel.class), initializer);

            MovieDetailsModel viewModel = (MovieDetailsModel) ViewModelProviderHelper.get(
                    modelClass,
                    owner,
                    key,
                    builder.build(),
                    ArrayUtilsFactory.defaultExtras(owner),
                    composer
            );

            // Each State mirrors the latest value of its flow, and reads below go through these
            // States.
            State movieState = StateHelpers.collectAsState(viewModel.movie, composer);
            State detailsState = StateHelpers.collectAsState(viewModel.details, composer);
            State watchProgressState = StateHelpers.collectAsState(viewModel.progress, composer);
            State favoriteState = StateHelpers.collectAsState(viewModel.isFavorite, composer);

            Context context = (Context) composer.consume(CompositionLocalErrors.context);

            Object focusCandidate = composer.rememberedValue();
            FocusHandle focus = (FocusHandle) (focusCandidate == SlotMarker.EMPTY ? GroupCompose.rememberFocus(composer) : focusCandidate);

            MovieEntity movie = (MovieEntity) movieState.getValue();
            // The early return skips the normal ending, so this path closes the restart group and
            // registers its own update block before leaving.
            if (movie == null) {
                composer.startReplaceGroup(1991428826);
                TextComponents.loadingIndicator(null, composer, 0);
                composer.endGroup(false);

                RestartScope scope2 = composer.endRestartGroup();
                if (scope2 != null) {
                    scope2.updateBlock = new MovieDetailsUpdate(sourceId, back, flags, (byte) 0);
                }
                return;
            }

            // An empty group for the loaded path, matching the group the loading path opens.
            composer.startReplaceGroup(618428689);
            composer.endGroup(false);

            HistoryEntity watchProgress = (HistoryEntity) watchProgressState.getValue();
            Long positionFromResume = null;
            if (watchProgress != null) {
                // Worked cases: 40,000 ms watched of 100,000 resumes at 40,000, since it is over
                // 30,000 and under 95,000. 96,000 of 100,000 is not under 95,000, so playback
                // starts over. With a duration of 0 only the 30-second test applies.
                long watchedMs = watchProgress.positionMs;
                long durationMs = watchProgress.durationMs;

                // Resume only after 30 seconds and, when the length is known, before 95% of it.
                boolean shouldUseProgress = watchedMs > 30_000L && !(durationMs > 0L && !(watchedMs < durationMs * 0.95));
                if (shouldUseProgress) {
                    positionFromResume = watchProgress.positionMs;
                }
            }

            // The refresh callback is rebuilt only when the view model instance changes, so
            // renderMovieEffect keeps receiving the same object otherwise.
            boolean sourceChanged = composer.changedInstance(viewModel);
            Object refresh = composer.rememberedValue();
            if (sourceChanged || refresh == SlotMarker.EMPTY) {
                refresh = new MovieRefresh(viewModel, (byte) 16);
                composer.updateRememberedValue(refresh);
            }

            renderMovieEffect((NoArgFunction) refresh, composer, 0);

            String movieId = movie.id;
            // Created once and never rebuilt; the launched effect is keyed on the movie id, so it
            // runs again whenever a different movie is shown.
            Object focusTask = composer.rememberedValue();
            if (focusTask == SlotMarker.EMPTY) {
                focusTask = new FocusRequestTask(focus, null, (byte) 1);
                composer.updateRememberedValue(focusTask);
            }

            Effects.launchedEffect((TwoArgFunction) focusTask, composer, movieId);

            Integer year = movie.year;
            String yearText = year != null ? String.valueOf(year.intValue()) : null;

            Number rating = movie.rating;
            // %.1f rounds to one decimal using the default locale, so a rating of 8.04 shows as "★
            // 8.0"; in some locales the separator is a comma. Arrays.copyOf only passes the
            // one-element argument array on.
            String ratingText = rating != null ? String.format("★ %.1f", Arrays.copyOf(new Object[]{rating.doubleValue()}, 1)) : null;

            String durationText = null;
            MovieDetailsEntity details = (MovieDetailsEntity) detailsState.getValue();
            Number durationSec = details != null ? details.durationSecs : null;
            // A missing or non-positive duration counts as unknown, and no duration text is shown.
            if (durationSec == null || durationSec.intValue() <= 0) {
                durationSec = null;
            }

            if (durationSec == null) {
                composer.startReplaceGroup(1991856501);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1991856502);
                // (seconds + 59) / 60 rounds up to whole minutes: 3,600 gives 60, 3,601 gives 61
                // and 1 gives 1.
                int minutes = (durationSec.intValue() + 59) / 60;
                durationText = ComposeStrings.formattedString(R.string.minutes, new Object[]{minutes}, composer);
                composer.endGroup(false);
            }

            MovieDetailsEntity genreMeta = (MovieDetailsEntity) detailsState.getValue();
            String genre = genreMeta != null ? genreMeta.genre : null;

            // Null parts are dropped before joining, so with no year and no genre the line holds
            // just the rating and duration with one separator between them.
            List metaParts = SplitHelpers.listOfNotNull(new String[]{yearText, ratingText, durationText, genre});
            String meta = ListConverter.joinToString(metaParts, "  ·  ", null, null, null, 62);

            MovieDetailsEntity backdropMeta = (MovieDetailsEntity) detailsState.getValue();
            // The backdrop falls back to the poster URL when the details are not loaded or have no
            // backdrop.
            String backdrop = backdropMeta != null ? backdropMeta.backdrop : null;
            if (backdrop == null) {
                backdrop = movie.poster;
            }

            String poster = movie.poster;
            String name = movie.name;

            MovieDetailsEntity overviewMeta = (MovieDetailsEntity) detailsState.getValue();
            String overview = overviewMeta != null ? overviewMeta.plot : null;

            MovieDetailsEntity castMeta = (MovieDetailsEntity) detailsState.getValue();
            String castNames = castMeta != null ? castMeta.cast : null;

            String cast;
            // Each branch opens its own replace group key, so the label's formatting call sits in
            // a group separate from the no-cast path.
            if (castNames == null) {
                composer.startReplaceGroup(1992192324);
                composer.endGroup(false);
                cast = null;
            } else {
                composer.startReplaceGroup(1992192325);
                cast = ComposeStrings.formattedString(R.string.cast, new Object[]{castNames}, composer);
                composer.endGroup(false);
            }

            String director = null;
            MovieDetailsEntity directorMeta = (MovieDetailsEntity) detailsState.getValue();
            String directorName = directorMeta != null ? directorMeta.director : null;

            // The director label follows the same pattern as the cast label, with its own pair of
            // group keys.
            if (directorName != null) {
                composer.startReplaceGroup(1992265857);
                director = ComposeStrings.formattedString(R.string.director, new Object[]{directorName}, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1992265856);
                composer.endGroup(false);
            }

            // Holds only the labels that exist, so it can be empty when the details lack both cast
            // and director.
            ArrayList headerMeta = SplitHelpers.listOfNotNull(new String[]{cast, director});

            // The action buttons receive the resume position, which stays null when the progress
            // rules reject it, together with the favourite state and the focus handle.
            ComposableLambda actions = LambdaCache.remember(
                    1874065506,
                    new PlayerControlsLambda(positionFromResume, context, viewModel, movie, focus, favoriteState),
                    composer
            );

            // The backdrop URL goes in first and the poster URL second, so
            // the wide image is the backdrop and the clipped one is the poster. Both take the
            // movie name as their second argument. 6 << 18 sets bits 19 and 20, the slot of the
            // actions lambda, which satisfies that slot's part of the card's skip check.
            renderContentCard(backdrop, poster, name, meta, overview, headerMeta, actions, composer, 6 << 18);

        } else {
            composer.skipToGroupEnd();
        }

        // The loading path registers its own block, with tag 0, before returning early; this one
        // covers the normal and skip paths.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MovieDetailsUpdate(sourceId, back, flags, (byte) 1);
        }
    }

    /**
     * Loads a series view model, works out seasons, progress by episode and the most recent
     * episode, then lays out a header lambda and an episode-list lambda in either a phone column
     * or a wide row.
     */
    public static final void renderSeriesDetails(String sourceId, BackAction back, UiComposer composer, int flags) {
        ComposeSetter setModifier = ComposeTokens.setModifier;
        ComposeSetter setKeyHash = ComposeTokens.setKeyHash;
        ComposeSetter setLocals = ComposeTokens.setLocals;
        ComposeSetter setMeasurePolicy = ComposeTokens.setMeasurePolicy;
        // 48 sets both 16 and 32 in the second slot, and headerFlags 6 sets both 2 and 4 in the
        // first; they are passed as the flags when the two lambdas are invoked below.
        Integer listFlags = 48;
        Alignment centerVertically = ComposeTokens.centerVertically;
        Alignment alignment = ComposeTokens.start;
        SpacedArrangement arrangement = LayoutNodes.topArrangement;
        composer.startRestartGroup(353536663);
        Integer headerFlags = 6;

        int mask = flags | (composer.changed(sourceId) ? 4 : 2);

        if (composer.shouldExecute(mask & 1, (mask & 0x3) != 2)) {
            // The "series-" prefix keeps this key apart from a movie with the same id.
            String key = "series-".concat(sourceId);

            PlayerDependencies dependencies = (PlayerDependencies) composer.consume(CompositionLocals.dependencies);
            DetailsModelInitializer initializer = new DetailsModelInitializer(dependencies, sourceId, (byte) 1);

            ViewModelStoreOwner owner = ViewModelLocals.current(composer);
            if (owner == null) {
                ErrorUtils.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }

            ClassRef modelClass = ClassRefs.of(SeriesDetailsModel.class);
            ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder((byte) 2);
            builder.addInitializer(ClassRefs.of(SeriesDetailsModel.class), initializer);

            SeriesDetailsModel viewModel = (SeriesDetailsModel) ViewModelProviderHelper.get(
                    modelClass,
                    owner,
                    key,
                    builder.build(),
                    ArrayUtilsFactory.defaultExtras(owner),
                    composer
            );

            State seriesState = StateHelpers.collectAsState(viewModel.series, composer);
            State episodesState = StateHelpers.collectAsState(viewModel.episodes, composer);
            State progressState = StateHelpers.collectAsState(viewModel.progress, composer);
            State playbackState = StateHelpers.collectAsState(viewModel.playback, composer);
            State detailsState = StateHelpers.collectAsState(viewModel.details, composer);
            State statusState = StateHelpers.collectAsState(viewModel.status, composer);

            Context context = (Context) composer.consume(CompositionLocalErrors.context);
            DeviceType deviceType = (DeviceType) composer.consume(CompositionLocals.deviceType);

            Object focusCandidate = composer.rememberedValue();
            EmptyMarker empty = SlotMarker.EMPTY;
            FocusHandle focus = (FocusHandle) (focusCandidate == empty ? GroupCompose.rememberFocus(composer) : focusCandidate);

            SeriesEntity series = (SeriesEntity) seriesState.getValue();
            // As on the movie screen, the loading path must end the restart group and set its own
            // update block, with tag 2, before returning.
            if (series == null) {
                composer.startReplaceGroup(951574967);
                TextComponents.loadingIndicator(null, composer, 0);
                composer.endGroup(false);

                RestartScope scope2 = composer.endRestartGroup();
                if (scope2 != null) {
                    scope2.updateBlock = new MovieDetailsUpdate(sourceId, back, flags, (byte) 2);
                }
                return;
            }

            composer.startReplaceGroup(446337653);
            composer.endGroup(false);

            // Distinct season numbers of all episodes, in ascending order.
            boolean episodesChanged = composer.changed(episodesState.getValue());
            // Recomputed only on the first pass or when the episode list changes, giving the
            // distinct season numbers in ascending order; episodes in seasons 2, 1, 2, 3 give 1,
            // 2, 3. The initial capacity is the list's size, or 10 when the size is not known.
            Object seasonsCached = composer.rememberedValue();
            if (episodesChanged || seasonsCached == empty) {
                Iterable episodes = (List) episodesState.getValue();
                ArrayList seasonNumbers = new ArrayList(CollectionSizes.sizeOrDefault(episodes, 10));
                for (EpisodeEntity episode : (Iterable<EpisodeEntity>) episodes) {
                    seasonNumbers.add(Integer.valueOf(episode.season));
                }
                seasonsCached = ListConverter.sorted(ListConverter.distinct(seasonNumbers));
                composer.updateRememberedValue(seasonsCached);
            }
            List seasons = (List) seasonsCached;

            boolean seasonsChanged = composer.changed(seasons);
            Object selectedCached = composer.rememberedValue();
            // The selection is reset to the first season whenever the seasons list changes, and to
            // 1 when there are no episodes; seasons 3 and 4 start with 3 selected.
            if (seasonsChanged || selectedCached == empty) {
                Integer firstSeason = (Integer) ListConverter.firstOrNull(seasons);
                selectedCached = ArrayUtilsFactory.mutableIntStateOf(firstSeason != null ? firstSeason.intValue() : 1);
                composer.updateRememberedValue(selectedCached);
            }
            MutableState selectedSeason = (MutableState) selectedCached;

            // Watch progress keyed by episode id.
            boolean progressChanged = composer.changed(progressState.getValue());
            Object progressCached = composer.rememberedValue();
            if (progressChanged || progressCached == empty) {
                Iterable progressList = (List) progressState.getValue();
                // The map capacity is derived from the entry count and is never below 16.
                int capacity = MapCapacity.forSize(CollectionSizes.sizeOrDefault(progressList, 10));
                LinkedHashMap byEpisode = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                progressCached = byEpisode;
                // A repeated item id overwrites the earlier entry's value, while the LinkedHashMap
                // keeps that key in its first-seen position.
                for (Object entry : progressList) {
                    byEpisode.put(((HistoryEntity) entry).itemId, entry);
                }
                composer.updateRememberedValue(progressCached);
            }
            Map progressByEpisode = (Map) progressCached;

            // Most recently updated progress entry; the first one wins on ties.
            Iterator iterator = ((List) progressState.getValue()).iterator();
            Object latest;
            if (!iterator.hasNext()) {
                latest = null;
            } else {
                // This scan is not remembered and runs on every pass; for update times 5, 9, 9 the
                // second entry wins.
                latest = iterator.next();
                if (iterator.hasNext()) {
                    long latestTime = ((HistoryEntity) latest).updatedAt;
                    do {
                        Object candidate = iterator.next();
                        long candidateTime = ((HistoryEntity) candidate).updatedAt;
                        if (latestTime < candidateTime) {
                            latest = candidate;
                            latestTime = candidateTime;
                        }
                    } while (iterator.hasNext());
                }
            }
            HistoryEntity lastWatched = (HistoryEntity) latest;

            EpisodeEntity resumeEpisode = null;
            // A linear scan that takes the first episode whose id matches the last watched item;
            // resumeEpisode stays null when that item is not in the current episode list.
            if (lastWatched != null) {
                for (Object candidate : (List) episodesState.getValue()) {
                    if (RuntimeHelpers.areEqual(((EpisodeEntity) candidate).id, lastWatched.itemId)) {
                        resumeEpisode = (EpisodeEntity) candidate;
                        break;
                    }
                }
            }

            Integer resumeSeason = resumeEpisode != null ? Integer.valueOf(resumeEpisode.season) : null;
            // Either a different resume episode or a different selected-season state rebuilds the
            // effect, and | keeps both change checks running on every pass. The effect itself is
            // keyed on the resume season number.
            boolean resumeChanged = composer.changedInstance(resumeEpisode) | composer.changed(selectedSeason);
            Object seasonEffect = composer.rememberedValue();
            if (resumeChanged || seasonEffect == empty) {
                seasonEffect = new ResumeSeasonEffect(resumeEpisode, selectedSeason, null, (byte) 2);
                composer.updateRememberedValue(seasonEffect);
            }
            Effects.launchedEffect((TwoArgFunction) seasonEffect, composer, resumeSeason);

            Boolean hasEpisodes = !((List) episodesState.getValue()).isEmpty();
            Object episodesEffect = composer.rememberedValue();
            // The focus task is built only once, but its effect is keyed on whether the list is
            // empty, so it runs again when episodes first appear.
            if (episodesEffect == empty) {
                episodesEffect = new FocusRequestTask(focus, null, (byte) 2);
                composer.updateRememberedValue(episodesEffect);
            }
            Effects.launchedEffect((TwoArgFunction) episodesEffect, composer, hasEpisodes);

            // The header lambda gets the resume episode, the progress map and both the episode and
            // playback states; the list lambda below also gets the season selection and status
            // state.
            ComposableLambda header = LambdaCache.remember(
                    -1350843856,
                    new SeriesHeaderLambda(series, deviceType, resumeEpisode, progressByEpisode, context, viewModel, focus,
                            episodesState, playbackState),
                    composer
            );
            ComposableLambda episodeList = LambdaCache.remember(
                    -798892179,
                    new SeriesEpisodesLambda(seasons, selectedSeason, episodesState, viewModel, progressByEpisode, deviceType,
                            context, series, detailsState, statusState),
                    composer
            );

            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            Object crop = ContentScale.crop;
            NodeFactory nodeFactory = ComposeUiNode.nodeFactory;

            // The phone layout is a padded column: a row with the cover and header column sits on
            // top, and the episode list below takes the remaining height.
            if (deviceType == DeviceType.PHONE) {
                composer.startReplaceGroup(955373862);

                ModifierSpec padded = SizeModifiers.padding(SizeModifierFactory.fillMaxSize, 16.0f, 0.0f, 2);
                MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap columnOwner = composer.currentLocals();
                ModifierSpec columnModifier = LayoutNodes.materializeModifier(composer, padded);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                NodeUpdater.set(setLocals, composer, columnOwner);
                GroupCompose.applyKeyHash(columnHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, columnModifier);

                ModifierSpec rowPadded = SizeModifiers.padding(baseModifier, 0.0f, 12.0f, 1);
                MeasurePolicy rowPolicy = RowLayout.measurePolicy(LayoutNodes.startArrangement, centerVertically, composer, 0);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowOwner = composer.currentLocals();
                ModifierSpec rowModifier = LayoutNodes.materializeModifier(composer, rowPadded);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowOwner);
                GroupCompose.applyKeyHash(rowHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, rowModifier);

                // A 110-wide cover at ratio 0.6666667 is about 165 tall.
                TextComponents.posterImage(series.cover, series.name,
                        SharedUtils.withShape(CoreHelpers.aspectRatio(SizeModifierFactory.width(baseModifier, 110.0f), 0.6666667f),
                                Shapes.rounded(8.0f)),
                        crop, composer, 3072, 0);
                ComposeStrings.spacer(composer, SizeModifierFactory.width(baseModifier, 14.0f));

                MeasurePolicy headerPolicy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0);
                int headerHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap headerOwner = composer.currentLocals();
                ModifierSpec headerModifier = LayoutNodes.materializeModifier(composer, baseModifier);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, headerPolicy);
                NodeUpdater.set(setLocals, composer, headerOwner);
                GroupCompose.applyKeyHash(headerHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, headerModifier);

                header.invoke(composer, headerFlags);

                // Closes the header column and then the row, so the episode list becomes the
                // column's second child, where weight 1 gives it the leftover height.
                composer.endGroup(true);
                composer.endGroup(true);
                episodeList.invoke(new WeightModifier(1.0f, true), composer, listFlags);
                // Closes the outer column, then the phone branch's replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // The wide layout stacks a faded backdrop, a gradient and a padded row inside one
                // full-size box.
                composer.startReplaceGroup(955810311);

                FillSize fillSize = SizeModifierFactory.fillMaxSize;
                MeasurePolicy boxMeasure = BoxLayout.measurePolicy(ComposeTokens.topStart, false);
                int boxHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap boxOwner = composer.currentLocals();
                ModifierSpec boxModifier = LayoutNodes.materializeModifier(composer, fillSize);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, boxMeasure);
                NodeUpdater.set(setLocals, composer, boxOwner);
                GroupCompose.applyKeyHash(boxHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, boxModifier);

                String backdrop = series.backdrop;
                // The backdrop falls back to the cover and is drawn at 25% opacity.
                TextComponents.posterImage(backdrop == null ? series.cover : backdrop, series.name,
                        CoreHelpers.alpha(fillSize, 0.25f), crop, composer, 3456, 0);

                // Gradient overlay from the base colour to a translucent copy of it.
                List stops = ArrayUtils.asListOrEmpty(
                        new ColorValue(ColorRefs.base),
                        new ColorValue(ColorValue.withAlpha(0.6f, ColorRefs.base))
                );
                BoxFactory.box(Effects.background(fillSize, new GradientSpec(0L, 9187343239835811840L, stops)), composer, 0);

                ModifierSpec rowPadded = SizeModifiers.padding(fillSize, 32.0f);
                // The row spaces its two columns 28 apart and centres them vertically.
                MeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(28.0f, new AlignmentLambda((byte) 8)), centerVertically, composer, 6);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap rowOwner = composer.currentLocals();
                ModifierSpec rowModifier = LayoutNodes.materializeModifier(composer, rowPadded);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowOwner);
                GroupCompose.applyKeyHash(rowHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, rowModifier);

                // The weight must be positive, and values above Float.MAX_VALUE are clamped before
                // the weight modifier is built. Weights 0.45 and 0.55 add up to 1, so the header
                // column gets 45% of the width left after padding and spacing.
                float headerWeight = 0.45f;
                if (!(0.45f > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero");
                }
                ModifierSpec headerColumn = CoreHelpers.verticalScroll(
                        new WeightModifier(0.45f > Float.MAX_VALUE ? Float.MAX_VALUE : headerWeight, true),
                        CoreHelpers.rememberScroll(composer));
                MeasurePolicy headerPolicy = ColumnLayout.measurePolicy(arrangement, alignment, composer, 0);
                int headerHash = Long.hashCode(composer.compoundKeyHash);
                LocalsMap headerOwner = composer.currentLocals();
                ModifierSpec headerModifier = LayoutNodes.materializeModifier(composer, headerColumn);

                composer.startNode();

                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                NodeUpdater.set(setMeasurePolicy, composer, headerPolicy);
                NodeUpdater.set(setLocals, composer, headerOwner);
                GroupCompose.applyKeyHash(headerHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, headerModifier);

                // 170 wide at the 2:3 ratio makes the cover 255 tall.
                TextComponents.posterImage(series.cover, series.name,
                        SharedUtils.withShape(CoreHelpers.aspectRatio(SizeModifierFactory.width(baseModifier, 170.0f), 0.6666667f),
                                Shapes.rounded(10.0f)),
                        crop, composer, 3072, 0);
                ComposeStrings.spacer(composer, SizeModifierFactory.height(baseModifier, 16.0f));
                header.invoke(composer, headerFlags);
                composer.endGroup(true);

                float listWeight = 0.55f;
                if (!(0.55f > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero");
                }
                // The list takes the other 55% of the row width and fills the row's full height.
                episodeList.invoke(new WeightModifier(0.55f > Float.MAX_VALUE ? Float.MAX_VALUE : listWeight, true)
                        .then(SizeModifierFactory.fillMaxHeight), composer, listFlags);
                // Closes the row, the box and then the wide branch's replace group.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Tag 3 covers the normal and skip paths; the loading path above used tag 2.
            scope.updateBlock = new MovieDetailsUpdate(sourceId, back, flags, (byte) 3);
        }
    }

    /**
     * Starts PlayerActivity for one episode, resuming from stored progress only when that progress
     * passes the same rules as on the movie screen.
     */
    public static final void playEpisode(EpisodeEntity episode, SeriesDetailsModel viewModel, SeriesEntity series, Context context,
                                         Map progressByEpisode) {
        String episodeId = episode.id;
        HistoryEntity progress = (HistoryEntity) progressByEpisode.get(episodeId);
        long startPosition = 0L;
        if (progress != null) {
            long watchedMs = progress.positionMs;
            if (watchedMs > 30000L) {
                long durationMs = progress.durationMs;
                // For example, 50,000 ms watched of 60,000: 95% is 57,000, and 50,000 is below it,
                // so playback starts at 50,000. With no progress, or 30,000 ms or less watched, it
                // starts at 0.
                if (durationMs > 0L && !(watchedMs < durationMs * 0.95)) {
                    progress = null;
                }
            } else {
                progress = null;
            }
            if (progress != null) {
                startPosition = progress.positionMs;
            }
        }
        long playlistId = viewModel.playlistId;
        String seriesId = series.id;
        // The extras carry the item kind, the playlist id, the episode id, the series id under
        // "context" and the start position in milliseconds.
        context.startActivity(new Intent(context, PlayerActivity.class).putExtra("kind", "episode")
                .putExtra("playlist", playlistId).putExtra("id", episodeId).putExtra("context", seriesId)
                .putExtra("start", startPosition));
    }

    /**
     * Keeps one SubcomposeState per call position and passes it on to subcomposeWithState together
     * with the modifier and the measure function.
     */
    public static final void subcompose(ModifierSpec modifier, TwoArgFunction measure, UiComposer composer, int flags, int defaults) {
        composer.startRestartGroup(-1298353104);
        // When bit 1 of defaults is set the caller omitted modifier; its slot is marked with 6 and
        // EmptyModifier is substituted below.
        int modifierDefault = defaults & 1;
        int mask;
        if (modifierDefault != 0) {
            mask = flags | 6;
        } else if ((flags & 6) == 0) {
            // A slot is computed here only when the caller left it zero, otherwise the caller's
            // bits are kept.
            mask = (composer.changed(modifier) ? 4 : 2) | flags;
        } else {
            mask = flags;
        }
        if ((flags & 0x30) == 0) {
            mask |= composer.changedInstance(measure) ? 32 : 16;
        }
        // 0x13 keeps bit 0 and the unchanged bits 2 and 16; 18 is 0x12. The call is skipped only
        // when bit 0 is clear and both slots read unchanged.
        if (composer.shouldExecute(mask & 1, (mask & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier = EmptyModifier.INSTANCE;
            }
            // The state is created only on the first composition and reused afterwards, even when
            // modifier or measure change.
            Object state = composer.rememberedValue();
            if (state == SlotMarker.EMPTY) {
                state = new SubcomposeState(SlotPolicies.none);
                composer.updateRememberedValue(state);
            }
            // Shifting left by 3 moves the modifier and measure slots up one slot each, onto the
            // callee's second and third parameters, and 0x3f0 keeps just those. The state slot is
            // left 0, so the callee checks it itself. With modifier unchanged (2) and measure
            // changed (32), 34 << 3 is 272 = 16 + 256.
            subcomposeWithState((SubcomposeState) state, modifier, measure, composer, mask << 3 & 0x3f0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SubcompositionUpdate(modifier, measure, flags, defaults);
        }
    }

    /**
     * Emits a layout node bound to state, a remembered composition context and measure, then
     * schedules a side effect on every non-skipping pass.
     */
    public static final void subcomposeWithState(SubcomposeState state, ModifierSpec modifier, TwoArgFunction measure,
                                                 UiComposer composer, int flags) {
        composer.startRestartGroup(-511989831);
        int mask;
        // Each slot the caller left zero is filled here: state by instance, 4 or 2; modifier by
        // value, 32 or 16; measure by instance, 256 or 128.
        if ((flags & 6) == 0) {
            mask = (composer.changedInstance(state) ? 4 : 2) | flags;
        } else {
            mask = flags;
        }
        if ((flags & 0x30) == 0) {
            mask |= composer.changed(modifier) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            mask |= composer.changedInstance(measure) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the unchanged bits 2, 16 and 128; 146 is 0x92.
        if (composer.shouldExecute(mask & 1, (mask & 0x93) != 146)) {
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            // The context has to be remembered before startNode so its group sits ahead of the
            // node in the slot table.
            CompositionContext context = rememberCompositionContext(composer);
            ModifierSpec materialized = LayoutNodes.materializeModifier(composer, modifier);
            LocalsMap locals = composer.currentLocals();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.nodeFactory);
            } else {
                composer.useNode();
            }
            // The state's own setters link the node to the state, the context and the measure
            // function, before the shared locals, modifier and key-hash setters run.
            NodeUpdater.set(state.setRoot, composer, state);
            NodeUpdater.set(state.setContext, composer, context);
            NodeUpdater.set(state.setMeasure, composer, measure);
            NodeUpdater.set(ComposeTokens.setLocals, composer, locals);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(ComposeTokens.setModifier, composer, materialized);
            NodeUpdater.set(ComposeTokens.setKeyHash, composer, keyHash);
            composer.endGroup(true);
            // A skipping pass takes the empty group; otherwise a side effect holding
            // ForceRecompose runs, rebuilt only when the state instance changes.
            if (!composer.skipping()) {
                composer.startReplaceGroup(-1259245908);
                boolean stateChanged = composer.changedInstance(state);
                Object forceRecompose = composer.rememberedValue();
                if (stateChanged || forceRecompose == SlotMarker.EMPTY) {
                    forceRecompose = new ForceRecompose(state, (byte) 1);
                    composer.updateRememberedValue(forceRecompose);
                }
                Effects.sideEffect((NoArgFunction) forceRecompose, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1259187287);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SubcompositionStateUpdate(state, modifier, measure, flags, (byte) 11);
        }
    }

    /**
     * For start < end, not reversed: an offset at or past start gives offset - start; a smaller
     * offset is returned as is if below end - start, else 0. Reversed: an offset below end - start
     * is returned as is, else offset - start when offset >= start, else end - start. For start >=
     * end, reversed gives 0 and not reversed gives end - start. With start 2 and end 10: offset 5
     * gives 3, or 5 reversed; offset 9 reversed gives 7.
     */
    public static final int clampedOffset(int offset, int start, int end, boolean reverse) {
        if (start < end) {
            if (!reverse) {
                if (start <= offset) {
                    return offset - start;
                }
            } else if (end - start > offset) {
                return offset;
            }
            if (!reverse) {
                if (end - start > offset) {
                    return offset;
                }
                return 0;
            }
            if (start <= offset) {
                return offset - start;
            }
        } else if (reverse) {
            return 0;
        }
        return end - start;
    }

    /**
     * Behaves the same way as newArrayListOf: no arguments give an empty ArrayList, otherwise the
     * list is filled from the array.
     */
    public static ArrayList mutableListOfItems(Object... array) {
        if (array.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayAsCollection(array, true));
    }

    /**
     * toIndex and size both come from list.size(), so the range checks pass for every list and the
     * search covers the whole list. The list must already be sorted ascending in the same order
     * compareValues uses.
     */
    public static int binarySearch(ArrayList list, Comparable comparable) {
        int toIndex = list.size();
        int size = list.size();
        if (toIndex >= 0) {
            if (toIndex > size) {
                RangeChecks.indexOutOfBounds(MessageText.format("toIndex (", toIndex, ") is greater than size (", size, ")."));
            }
        } else {
            ErrorUtils.illegalArgument(MessageText.format(toIndex, "fromIndex (0) is greater than toIndex (", ")."));
        }
        int high = toIndex - 1;
        int low = 0;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift gives
            // the right midpoint even when the sum overflows into the sign bit.
            int mid = low + high >>> 1;
            int comparison = Comparisons.compareValues((Comparable) list.get(mid), comparable);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                // Zero means a match; with duplicates, any one of the equal indices may be
                // returned.
                return mid;
            }
            high = mid - 1;
        }
        // When nothing matches, the result is -(insertion point + 1). Searching 1, 3, 5 for 4
        // moves low to 2 and high to 1, so it returns -3.
        return -(low + 1);
    }

    /**
     * Seals the builder as read-only and returns it when it has elements; an empty builder is
     * dropped in favour of the shared EMPTY instance.
     */
    public static CollectionBuilder buildCollection(CollectionBuilder builder) {
        builder.checkIsMutable();
        builder.isReadOnly = true;
        if (builder.length > 0) {
            return builder;
        }
        return CollectionBuilder.EMPTY;
    }

    /**
     * Wraps source in a chain of transform, catch and completion steps, splits the result into
     * context, upstream and buffer settings through ShareConfig, then launches a sharing job in
     * scope that fills a SharedBuffer. The start mode is chosen by comparing the two sharing-mode
     * constants, and the returned ReadOnlyShared holds the buffer and the job.
     */
    public static final ReadOnlyShared shareAsFlow(FlowSource source, kotlinx.coroutines.CoroutineScope scope) {
        EmitStep emitStep = new EmitStep((byte) 0, null, scope);
        FlowChain chain = new FlowWrapper(new FlowTransform(source, emitStep, null, (byte) 1), (byte) 1);
        MapStep mapStep = new MapStep(3, null);
        FlowTransform transformed = new FlowTransform(chain, mapStep, null, (byte) 0);
        FlowWrapper inner = new FlowWrapper(transformed, (byte) 7);
        FlowWrapper outer = new FlowWrapper(inner, (byte) 0);
        CatchStep catchStep = new CatchStep(2, null, (byte) 1);
        CatchingFlow catching = new CatchingFlow(catchStep, outer);
        CompleteStep completeStep = new CompleteStep(3, null, (byte) 0);
        ShareConfig config = ShareConfig.of(new ChainedFlow(catching, completeStep, (byte) 0));
        SharedBuffer buffer = new SharedBuffer(1, config.extraCapacity, config.overflow);
        kotlin.coroutines.CoroutineContext context = config.context;
        FlowChain upstream = (FlowChain) config.upstream;
        SymbolKey noValue = SharedBuffer.NO_VALUE;
        SignalValue eagerly = SharingModes.eagerly;
        SignalValue lazily = SharingModes.lazily;
        kotlinx.coroutines.Job job = RuntimeHelpers.launch(scope, context, lazily != eagerly ? kotlinx.coroutines.CoroutineStart.UNDISPATCHED
                : kotlinx.coroutines.CoroutineStart.DEFAULT, new SharingJob(lazily, upstream, buffer, noValue, null), 0);
        return new ReadOnlyShared(buffer, job);
    }

    /**
     * Characters below '~' are looked up in the table, so the table needs at least 126 entries;
     * '~' and everything above it map to 0.
     */
    public static final byte charClass(char c) {
        if (c < '~') {
            return CharTables.charClasses[c];
        }
        return 0;
    }

    /**
     * A null handle is ignored and an IOException from close is swallowed; any other exception
     * still propagates.
     */
    public static void closeQuietly(StreamHandle handle) {
        if (handle != null) {
            try {
                handle.close();
            } catch (IOException e) {
                // Errors while closing are ignored.
            }
        }
    }

    /**
     * Orders packed values: a value with bit 0 set sorts first. With bit 0 equal and neither float
     * negative, a value with bit 1 set sorts first; otherwise the sign of the float difference
     * decides, NaN giving 0. Floats 2.0 and 1.0 with equal flag bits give 1.
     */
    public static final int compareStates(long first, long second) {
        boolean firstFlag = hasBitZero(first);
        if (firstFlag != hasBitZero(second)) {
            if (firstFlag) {
                return -1;
            }
            return 1;
        }
        int sign = (int) Math.signum(highFloat(first) - highFloat(second));
        if (!(Math.min(highFloat(first), highFloat(second)) < 0.0F) && hasBitOne(first) != hasBitOne(second)) {
            if (hasBitOne(first)) {
                return -1;
            }
            return 1;
        }
        return sign;
    }

    public static CollectionBuilder newCollectionBuilder() {
        return new CollectionBuilder(10);
    }

    /**
     * Writes to target only, adding a leading zero below 10: 7 gives "07" and 12 gives "12".
     * Values of 100 or more are written in full.
     */
    public static final void appendTwoDigits(StringBuilder builder, StringBuilder target, int value) {
        if (value < 10) {
            target.append('0');
        }
        target.append(value);
    }

    /**
     * synchronized on the class, so concurrent first calls create a single executor; every later
     * call returns that same single-thread executor.
     */
    public static synchronized Executor backgroundExecutor() {
        ExecutorService current = ArrayUtils.executor;
        if (current == null) {
            String platformName = PlatformUtil.deviceName;
            current = Executors.newSingleThreadExecutor(new LabeledThreadFactory("ExoPlayer:BackgroundExecutor", (byte) 1));
            ArrayUtils.executor = current;
        }
        return current;
    }

    /**
     * Before API 31 the edge effect exposes no distance, so 0 is reported.
     */
    public static float getDistanceCompat(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0F;
    }

    /**
     * Reinterprets the upper 32 bits as float bits; a packed value of 0x3F800000_00000000 gives
     * 1.0f.
     */
    public static final float highFloat(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /**
     * Builds the icon on a 24 by 24 viewport from three closed subpaths, a cross, an outer frame
     * with two top tabs and an inner rectangle from y 8 to 19, and caches it in eventBusyIcon.
     */
    public static final VectorIcon getEventBusyIcon() {
        VectorIcon cached = ArrayUtils.eventBusyIcon;
        if (cached != null) {
            return cached;
        }
        VectorBuilder builder = new VectorBuilder("Filled.EventBusy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = PathDefaults.fillType;
        SolidFill brush = new SolidFill(ColorValue.black);
        PathCommands path = new PathCommands((byte) 1);
        path.moveTo(9.31F, 17.0F);
        path.lineToRelative(2.44F, -2.44F);
        path.lineTo(14.19F, 17.0F);
        path.lineToRelative(1.06F, -1.06F);
        path.lineToRelative(-2.44F, -2.44F);
        path.lineToRelative(2.44F, -2.44F);
        path.lineTo(14.19F, 10.0F);
        path.lineToRelative(-2.44F, 2.44F);
        path.lineTo(9.31F, 10.0F);
        path.lineToRelative(-1.06F, 1.06F);
        path.lineToRelative(2.44F, 2.44F);
        path.lineToRelative(-2.44F, 2.44F);
        path.lineTo(9.31F, 17.0F);
        path.close();
        path.moveTo(19.0F, 3.0F);
        path.horizontalLineToRelative(-1.0F);
        path.lineTo(18.0F, 1.0F);
        path.horizontalLineToRelative(-2.0F);
        path.verticalLineToRelative(2.0F);
        path.lineTo(8.0F, 3.0F);
        path.lineTo(8.0F, 1.0F);
        path.lineTo(6.0F, 1.0F);
        path.verticalLineToRelative(2.0F);
        path.lineTo(5.0F, 3.0F);
        path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        path.lineTo(3.0F, 19.0F);
        path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
        path.horizontalLineToRelative(14.0F);
        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        path.lineTo(21.0F, 5.0F);
        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
        path.close();
        path.moveTo(19.0F, 19.0F);
        path.lineTo(5.0F, 19.0F);
        path.lineTo(5.0F, 8.0F);
        path.horizontalLineToRelative(14.0F);
        path.verticalLineToRelative(11.0F);
        path.close();
        VectorBuilder.addPath(builder, path.nodes, brush);
        return ArrayUtils.eventBusyIcon = builder.build();
    }

    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * Read by compareStates as its secondary flag.
     */
    public static final boolean hasBitOne(long packed) {
        return (packed & 2L) != 0L;
    }

    /**
     * Read by compareStates as its primary flag.
     */
    public static final boolean hasBitZero(long packed) {
        return (packed & 1L) != 0L;
    }

    /**
     * Always throws, so it never returns normally.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Maps the codes 0 to 28 to their names; any other value gives "Unknown".
     */
    public static String blendModeName(int mode) {
        if (mode == 0) {
            return "Clear";
        }
        if (mode == 1) {
            return "Src";
        }
        if (mode == 2) {
            return "Dst";
        }
        if (mode == 3) {
            return "SrcOver";
        }
        if (mode == 4) {
            return "DstOver";
        }
        if (mode == 5) {
            return "SrcIn";
        }
        if (mode == 6) {
            return "DstIn";
        }
        if (mode == 7) {
            return "SrcOut";
        }
        if (mode == 8) {
            return "DstOut";
        }
        if (mode == 9) {
            return "SrcAtop";
        }
        if (mode == 10) {
            return "DstAtop";
        }
        if (mode == 11) {
            return "Xor";
        }
        if (mode == 12) {
            return "Plus";
        }
        if (mode == 13) {
            return "Modulate";
        }
        if (mode == 14) {
            return "Screen";
        }
        if (mode == 15) {
            return "Overlay";
        }
        if (mode == 16) {
            return "Darken";
        }
        if (mode == 17) {
            return "Lighten";
        }
        if (mode == 18) {
            return "ColorDodge";
        }
        if (mode == 19) {
            return "ColorBurn";
        }
        if (mode == 20) {
            return "HardLight";
        }
        if (mode == 21) {
            return "Softlight";
        }
        if (mode == 22) {
            return "Difference";
        }
        if (mode == 23) {
            return "Exclusion";
        }
        if (mode == 24) {
            return "Multiply";
        }
        if (mode == 25) {
            return "Hue";
        }
        if (mode == 26) {
            return "Saturation";
        }
        if (mode == 27) {
            return "Color";
        }
        if (mode == 28) {
            return "Luminosity";
        }
        return "Unknown";
    }

    /**
     * Only the listed codes get a specific description; 127 is "invalid token", and any other
     * value, 0 or 3 for example, is described as "valid token".
     */
    public static final String tokenDescription(byte token) {
        if (token == 1) {
            return "quotation mark '\"'";
        }
        if (token == 2) {
            return "string escape sequence '\\'";
        }
        if (token == 4) {
            return "comma ','";
        }
        if (token == 5) {
            return "colon ':'";
        }
        if (token == 6) {
            return "start of the object '{'";
        }
        if (token == 7) {
            return "end of the object '}'";
        }
        if (token == 8) {
            return "start of the array '['";
        }
        if (token == 9) {
            return "end of the array ']'";
        }
        if (token == 10) {
            return "end of the input";
        }
        if (token == 127) {
            return "invalid token";
        }
        return "valid token";
    }

    /**
     * Sequences of up to 5000 characters come back unchanged; longer ones are cut to 5000.
     */
    public static final CharSequence trimToMaxLength(CharSequence sequence) {
        if (sequence.length() <= 5000) {
            return sequence;
        }
        // Do not cut a surrogate pair in half.
        if (Character.isHighSurrogate(sequence.charAt(4999)) && Character.isLowSurrogate(sequence.charAt(5000))) {
            // When a surrogate pair straddles the 5000 boundary, the cut moves back one char so
            // the pair is dropped whole and the result is 4999 long.
            return StringsKt.take(sequence, 4999);
        }
        return StringsKt.take(sequence, 5000);
    }

    /**
     * The result can be up to maxLength + 3 characters; "abcdef" with a limit of 3 gives "abc...",
     * and a string exactly at the limit comes back unchanged.
     */
    public static final String truncateWithEllipsis(String input, int maxLength) {
        if (input.length() <= maxLength) {
            return input.toString();
        }
        return input.subSequence(0, maxLength).toString() + "...";
    }
}
