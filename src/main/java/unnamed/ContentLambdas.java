/*
 * Holds five untyped slots and a variant byte, and turns them into one of nine UI bodies when
 * invoke is called with a composer and change flags. Each constructor fixes the variant and fills
 * the slots. invoke switches on the variant, casts the slots to the types that branch needs, and
 * emits its content, either through a shared widget or by building layout nodes itself. Callbacks
 * and effects kept across recompositions are read from the composer and rebuilt only on first
 * composition or when certain captured inputs change. Each branch returns Unit, except that an
 * unrecognized update state yields null.
 */
package unnamed;

import android.content.Context;

import com.luxiatv.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements TwoArgFunction, so one instance can be passed anywhere a two-argument body taking a
 * composer and flags is expected.
 */
public final class ContentLambdas implements TwoArgFunction {
    // Selects which composable body invoke runs.
    public final byte variant;
    /**
     * The five slots hold different types per variant, and invoke casts each one according to the
     * variant. A value put in the wrong slot therefore fails only when invoke runs, with a
     * ClassCastException.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds variant 1. The parameters are named after the slot each value lands in, so the
     * episode, passed first, goes to second, and the label, passed second, goes to first.
     */
    public ContentLambdas(EpisodeEntity second, String first, HistoryEntity third, DeviceType fifth, NoArgFunction fourth, int mask) {
        variant = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Reads the variant and slots into locals, then runs the matching branch against composerArg,
     * which must be a UiComposer. In every branch flagsArg must be a non-null Integer. Returns
     * Unit, or null only when the update branch meets an unknown state.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        byte variant = this.variant;
        // Used to create a layout node when the composer is inserting rather than reusing an
        // existing node.
        NodeFactory nodeFactory = ComposeUiNode.nodeFactory;
        ModifierSpec modifier = EmptyModifier.INSTANCE;
        // Sentinel returned by rememberedValue when nothing has been stored in that slot yet; each
        // remember block compares against it.
        EmptyMarker empty = SlotMarker.EMPTY;
        Object fourth = this.fourth;
        Object third = this.third;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object fifth = this.fifth;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    // Variant 0 hands everything to CommonWidgets.labeledAction; third holds the
                    // extra string and fifth the modifier.
                    String title = (String) first;
                    String subtitle = (String) second;
                    NoArgFunction onClick = (NoArgFunction) fourth;
                    ModifierSpec itemModifier = (ModifierSpec) fifth;
                    String extra = (String) third;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // The cast just above only checks that flagsArg is a non-null Integer;
                    // labeledAction gets changedFlags(1), not the incoming flags.
                    CommonWidgets.labeledAction(title, subtitle, onClick, itemModifier, extra, composer,
                            ComposeUtils.changedFlags(1));
                    return unit;
                }
            case 1:
                {
                    // Variant 1 forwards the episode, label, history entity, device type and click
                    // handler to ArrayUtils.renderEpisodeRow, again replacing the flags with
                    // changedFlags(1).
                    EpisodeEntity episode = (EpisodeEntity) second;
                    String label = (String) first;
                    HistoryEntity progress = (HistoryEntity) third;
                    DeviceType deviceType = (DeviceType) fifth;
                    NoArgFunction onClick = (NoArgFunction) fourth;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    ArrayUtils.renderEpisodeRow(episode, label, progress, deviceType, onClick, composer, ComposeUtils.changedFlags(1));
                    return unit;
                }
            case 2:
                {
                    // Variant 2 stacks the name, an optional meta line, an optional overview,
                    // every string from lines, and finally the actions lambda.
                    String name = (String) first;
                    String meta = (String) second;
                    String overview = (String) third;
                    ArrayList lines = (ArrayList) fourth;
                    ComposableLambda actions = (ComposableLambda) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    // shouldCompose gets flags & 1 and a second argument that is false only when
                    // the low two bits equal 2. For example, flags 2 gives false, while 0, 1 and 3
                    // give true. When it returns false, nothing is emitted and skipRest is called.
                    // Variants 3 to 6 and the update dialog use the same test.
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        LocalKey typographyKey = TypographyLocal.key;
                        TextStyleSpec headlineStyle = ((TypeScale) composer.readLocal(typographyKey)).headline;
                        // The name uses the headline style read from the typography local, with
                        // the emphasis weight.
                        TextViews.text(name, null, 0L, 0L, TextWeights.emphasis, null, 0L, null, 0L, 0, false, 0, 0,
                                headlineStyle, composer, 1572864, 0, 131006);
                        // Meta must be non-null here, while overview below may be null. An
                        // empty meta drops both the 6dp spacer and the text.
                        if (meta.length() > 0) {
                            // Each side of these conditionals opens a group with its own key, even
                            // when it emits nothing, so the composer records which outcome ran.
                            composer.startGroup(-1510992061);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 6.0F));
                            TextViews.text(meta, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, ((TypeScale) composer.readLocal(typographyKey)).body, composer, 0, 0, 131066);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1510837340);
                            composer.endGroup(false);
                        }
                        // A null overview skips the 14dp spacer and the two-line text.
                        if (overview == null) {
                            composer.startGroup(-1510812820);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-1510812819);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 14.0F));
                            TextViews.text(overview, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 8, 0,
                                    ((TypeScale) composer.readLocal(typographyKey)).body, composer, 0, 24960, 110590);
                            composer.endGroup(false);
                        }
                        composer.startGroup(-1711297386);
                        // The size is read once and each line is fetched by index. Every entry
                        // gets a 6dp spacer, then secondary-colour text in the caption style. An
                        // empty list leaves this group with no content.
                        int size = lines.size();
                        int index = 0;
                        while (index < size) {
                            Object item = lines.get(index);
                            index++;
                            String line = (String) item;
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 6.0F));
                            TextViews.text(line, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 2, false, 2,
                                    0, ((TypeScale) composer.readLocal(TypographyLocal.key)).caption, composer, 0, 24960,
                                    110586);
                        }
                        composer.endGroup(false);
                        // The actions row always follows a 24dp gap, whether or not any lines were
                        // shown.
                        ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 24.0F));
                        // actions is invoked with flags 0 after all the text, making it the last
                        // child.
                        actions.invoke(composer, 0);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            case 3:
                {
                    // Variant 3 registers a disposable effect keyed on state, then hosts the scene
                    // with the given style and a content lambda built from content and state.
                    SceneState state = (SceneState) first;
                    SceneHandler handler = (SceneHandler) second;
                    SceneStyle style = (SceneStyle) third;
                    SceneController controller = (SceneController) fourth;
                    SceneContent content = (SceneContent) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        // Uses | rather than || so both checks always run. The effect is rebuilt
                        // when state or handler changes instance. A new controller alone keeps the
                        // old SceneEffect and the controller it captured.
                        boolean changed = composer.changedInstance(state) | composer.changedInstance(handler);
                        Object effect = composer.rememberedValue();
                        if (changed || effect == empty) {
                            effect = new SceneEffect(controller, state, handler, (byte) 6);
                            composer.updateRememberedValue(effect);
                        }
                        // The remembered SceneEffect is the effect body, and state is its key.
                        Effects.disposableEffect(state, (OneArgFunction) effect, composer);
                        ComposeUtils.sceneHost(state, style,
                                LambdaCache.remember(-497631156, new SceneContentLambda(content, state, (byte) 11),
                                        composer),
                                composer, 384);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            case 4:
                {
                    // Variant 4 builds a single box node. Its modifier reports placement into
                    // bounds; content is drawn first and the overlay after it.
                    ModifierSpec boxModifier = (ModifierSpec) fifth;
                    MutableState bounds = (MutableState) first;
                    ComposableLambda content = (ComposableLambda) second;
                    OverlayContent overlay = (OverlayContent) third;
                    NoArgFunction onDismiss = (NoArgFunction) fourth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        Object callback = composer.rememberedValue();
                        // The position callback is made only on first composition and never
                        // replaced, so it keeps writing into the bounds state it was first given.
                        if (callback == empty) {
                            callback = new PositionCallback(bounds, (byte) 3);
                            composer.updateRememberedValue(callback);
                        }
                        ModifierSpec positioned = Effects.onPositioned(boxModifier, (OneArgFunction) callback);
                        // Children of the box are aligned to the centre.
                        MeasurePolicy measureRules = BoxLayout.measurePolicy(LayoutConstants.center, true);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        ModifierSpec materialized = LayoutNodes.materializeModifier(composer, positioned);
                        // startNode opens the node. createNode builds it on first insertion, and
                        // useNode reuses the existing node on recomposition. The setters below
                        // then update it, and the children must be emitted before endGroup(true)
                        // closes it.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(LayoutConstants.setMeasurePolicy, composer, measureRules);
                        NodeUpdater.set(LayoutConstants.setLocals, composer, locals);
                        NodeUpdater.set(LayoutConstants.setKeyHash, composer, hashCode);
                        // Measure policy, locals and key hash are applied before reconcile, and
                        // the modifier after it. Variant 6 and the update dialog's outer column
                        // keep the same order.
                        NodeUpdater.reconcile(composer);
                        NodeUpdater.set(LayoutConstants.setModifier, composer, materialized);
                        // Content is emitted before the overlay, so the overlay is the later child
                        // of the box; it receives onDismiss.
                        content.invoke(composer, 0);
                        overlay.render(onDismiss, composer, 6);
                        composer.endGroup(true);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            case 5:
                {
                    // Variant 5 lists subtitle choices: an optional Off row, a message when tracks
                    // is empty, then one row per track.
                    NoArgFunction onOff = (NoArgFunction) fourth;
                    FocusHandle focus = (FocusHandle) first;
                    Boolean selection = (Boolean) second;
                    List tracks = (List) third;
                    OneArgFunction onSelect = (OneArgFunction) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        // The Off row appears only when onOff is non-null, and it always takes the
                        // focus handle. It is marked selected only when selection equals
                        // Boolean.FALSE; a null or TRUE selection leaves it unselected.
                        if (onOff != null) {
                            composer.startGroup(-874094306);
                            LayoutHelpers.optionRow(ComposeStrings.stringResource(R.string.player_subtitles_off, composer),
                                    FocusModifiers.focusWith(modifier, focus),
                                    CoreHelpers.areEqual(selection, Boolean.FALSE), onOff, composer, 0, 0);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-873939585);
                            composer.endGroup(false);
                        }
                        // With no tracks, a message padded by 12 is shown and the loop below runs
                        // zero times. A non-empty list emits an empty group instead.
                        if (tracks.isEmpty()) {
                            composer.startGroup(-873891473);
                            String message = ComposeStrings.stringResource(R.string.player_no_tracks, composer);
                            long color = Palette.textSecondary;
                            TextViews.text(message, SizeModifiers.padding(modifier, 12.0F), color, 0L, null, null, 0L, null,
                                    0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(-873773921);
                            composer.endGroup(false);
                        }
                        Iterator iterator = tracks.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // index goes negative only after more than Integer.MAX_VALUE items
                            // wrap the counter, which throwIndexOverflow reports.
                            if (index < 0) {
                                ArrayUtils.throwIndexOverflow();
                                throw null;
                            }
                            TrackOption track = (TrackOption) item;
                            String label = track.label;
                            // Focus goes to the first track only when there is no Off row to hold
                            // it. For example, with onOff null, index 0 gets focusWith, and index
                            // 1 and later get the plain modifier.
                            ModifierSpec rowModifier = onOff == null && index == 0
                                    ? FocusModifiers.focusWith(modifier, focus) : modifier;
                            // A track shows as selected when its own flag is set and selection is
                            // not FALSE. For example, a track with selected true and a selection
                            // of null or TRUE is shown selected. With selection FALSE, the Off row
                            // is selected and no track is.
                            boolean selected = track.selected && !CoreHelpers.areEqual(selection, Boolean.FALSE);
                            // Each track's click action sits in its own remembered slot, read in
                            // loop order. It is rebuilt when onSelect changes or the track
                            // instance at that position differs, so reordering tracks replaces the
                            // actions.
                            boolean changed = composer.changed(onSelect) | composer.changedInstance(track);
                            Object action = composer.rememberedValue();
                            if (changed || action == empty) {
                                action = new TrackSelectAction(onSelect, track, (byte) 2);
                                composer.updateRememberedValue(action);
                            }
                            LayoutHelpers.optionRow(label, rowModifier, selected, (NoArgFunction) action, composer, 0, 0);
                            index = nextIndex;
                        }
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            case 6:
                {
                    // Variant 6 draws the locked-categories panel: a heading, then a height-capped
                    // lazy list whose items come from a remembered LockedCategoryItems.
                    State categories = (MutableState) first;
                    Set lockedIds = (Set) second;
                    LockStore store = (LockStore) third;
                    Map labels = (Map) fourth;
                    LockListener listener = (LockListener) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        Object remembered = composer.rememberedValue();
                        // The focus handle is taken from the slot when one is already stored,
                        // otherwise from GroupCompose.rememberFocus.
                        FocusHandle focus = (FocusHandle) (remembered == empty
                                ? GroupCompose.rememberFocus(composer) : remembered);
                        // The focus task is launched with this flag as its key. It therefore
                        // tracks the list turning empty or non-empty, not changes in its size or
                        // contents.
                        Boolean hasCategories = !((List) categories.getValue()).isEmpty();
                        Object focusTask = composer.rememberedValue();
                        // The focus request task is created once and never rebuilt, so it keeps
                        // the first focus handle.
                        if (focusTask == empty) {
                            focusTask = new FocusRequestTask(focus, null, (byte) 11);
                            composer.updateRememberedValue(focusTask);
                        }
                        Effects.launchedEffect((TwoArgFunction) focusTask, composer, hasCategories);
                        // The chain caps the width at 560, paints the rounded surface background,
                        // then pads 16 inside it, so the padded area still shows the background.
                        ModifierSpec panel = SizeModifiers.padding(Effects.background(SizeModifiers.maxWidth(modifier, 560.0F),
                                Palette.surface, Shapes.rounded(16.0F)), 16.0F);
                        MeasurePolicy columnRules = ColumnLayout.measurePolicy(SpacedArrangement.Top,
                                LayoutConstants.columnStart, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        ModifierSpec materialized = LayoutNodes.materializeModifier(composer, panel);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(LayoutConstants.setMeasurePolicy, composer, columnRules);
                        NodeUpdater.set(LayoutConstants.setLocals, composer, locals);
                        NodeUpdater.set(LayoutConstants.setKeyHash, composer, hashCode);
                        NodeUpdater.reconcile(composer);
                        NodeUpdater.set(LayoutConstants.setModifier, composer, materialized);
                        String heading = ComposeStrings.stringResource(R.string.settings_locked_categories, composer);
                        TextStyleSpec headingStyle = ((TypeScale) composer.readLocal(TypographyLocal.key)).subtitle;
                        // The heading gets 8dp padding and the subtitle style.
                        TextViews.text(heading, SizeModifiers.padding(modifier, 8.0F), 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, headingStyle, composer, 48, 0, 131068);
                        // The list may range from 0 up to 520 in height, with 4 between items.
                        ModifierSpec listModifier = SizeModifiers.heightRange(modifier, 0.0F, 520.0F, 1);
                        SpacedArrangement spacing = new SpacedArrangement(4.0F, new AlignmentLambda((byte) 8));
                        // Uses | so all four checks run. Items are rebuilt when categories,
                        // lockedIds, store or labels change. Focus and listener are captured but
                        // not compared, so replacing only those keeps the old items.
                        boolean changed = composer.changed(categories) | composer.changedInstance(lockedIds)
                                | composer.changedInstance(store) | composer.changed(labels);
                        Object items = composer.rememberedValue();
                        if (changed || items == empty) {
                            LockedCategoryItems lockedItems = new LockedCategoryItems(categories, lockedIds, store, focus,
                                    listener, labels, (byte) 1);
                            composer.updateRememberedValue(lockedItems);
                            items = lockedItems;
                        }
                        UiKit.lazyColumn(listModifier, null, null, spacing, null, null, false, null,
                                (OneArgFunction) items, composer, 24582, 494);
                        // Closes the panel column node opened by startNode above.
                        composer.endGroup(true);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
            case 7:
                {
                    // Variant 7 forwards state, config, the untyped third and fourth slots and the
                    // style to InputFields.field, without casting the middle two.
                    InputState state = (InputState) first;
                    InputConfig config = (InputConfig) second;
                    InputStyle style = (InputStyle) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // As in variants 0 and 1, flagsArg is only type-checked, and the field
                    // receives changedFlags(1).
                    int changedFlags = ComposeUtils.changedFlags(1);
                    InputFields.field(state, config, this.third, this.fourth, style, composer, changedFlags);
                    return unit;
                }
            default:
                {
                    // Every variant outside 0 to 7 lands here. It builds the update dialog from
                    // the update state, its info, the manager, a later callback and a context.
                    State updateState = (MutableState) first;
                    UpdateInfo info = (UpdateInfo) second;
                    // When mandatory is true, the available and failed states omit the Later
                    // button; the permission state never shows one.
                    boolean mandatory = info.mandatory;
                    UpdateManager manager = (UpdateManager) third;
                    NoArgFunction onLater = (NoArgFunction) fourth;
                    Context context = (Context) fifth;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = (Integer) flagsArg;
                    Alignment rowTop = LayoutConstants.rowTop;
                    if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
                        Object remembered = composer.rememberedValue();
                        // Uses the same focus lookup as variant 6. The handle is attached to the
                        // primary button of whichever state is shown.
                        FocusHandle focus = (FocusHandle) (remembered == empty
                                ? GroupCompose.rememberFocus(composer) : remembered);
                        // The focus task's key is the class of the current state. Moving from
                        // UpdateAvailable to UpdateDownloading relaunches it, while progress
                        // updates that stay within UpdateDownloading do not.
                        ClassRef stateClass = ClassRefs.of(((UpdateState) updateState.getValue()).getClass());
                        Object focusTask = composer.rememberedValue();
                        // Created once and never rebuilt, like the focus task in variant 6.
                        if (focusTask == empty) {
                            focusTask = new FocusRequestTask(focus, null, (byte) 12);
                            composer.updateRememberedValue(focusTask);
                        }
                        Effects.launchedEffect((TwoArgFunction) focusTask, composer, stateClass);
                        // The width is capped at 560 and then filled, and the rounded surface is
                        // painted. 24 of padding sits inside it, and the whole column scrolls
                        // vertically with a remembered scroll state.
                        ModifierSpec dialog = CoreHelpers.verticalScroll(SizeModifiers.padding(Effects.background(
                                SizeModifierFactory.fillMaxWidth(SizeModifiers.maxWidth(modifier, 560.0F), 1.0F), Palette.surface,
                                Shapes.rounded(16.0F)), 24.0F), CoreHelpers.rememberScroll(composer));
                        MeasurePolicy columnRules = ColumnLayout.measurePolicy(SpacedArrangement.Top,
                                LayoutConstants.columnStart, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        ModifierSpec materialized = LayoutNodes.materializeModifier(composer, dialog);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The four setters are held in locals because the header row and each
                        // button row reuse them.
                        ComposeSetter setMeasurePolicy = LayoutConstants.setMeasurePolicy;
                        NodeUpdater.set(setMeasurePolicy, composer, columnRules);
                        ComposeSetter setLocals = LayoutConstants.setLocals;
                        NodeUpdater.set(setLocals, composer, locals);
                        ComposeSetter setKeyHash = LayoutConstants.setKeyHash;
                        NodeUpdater.set(setKeyHash, composer, hashCode);
                        NodeUpdater.reconcile(composer);
                        ComposeSetter setModifier = LayoutConstants.setModifier;
                        NodeUpdater.set(setModifier, composer, materialized);
                        Alignment rowCenter = LayoutConstants.rowCenter;
                        // The header is a row, centred vertically, holding the update icon, a
                        // spacer and the title.
                        MeasurePolicy headerRules = RowLayout.measurePolicy(SpacedArrangement.Start, rowCenter, composer, 48);
                        int headerHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap headerLocals = composer.currentLocals();
                        ModifierSpec headerModifier = LayoutNodes.materializeModifier(composer, modifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, headerRules);
                        NodeUpdater.set(setLocals, composer, headerLocals);
                        // Nested rows set the key hash through applyKeyHash and skip reconcile,
                        // unlike the outer column.
                        GroupCompose.applyKeyHash(headerHash, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, headerModifier);
                        VectorIcon icon = IconCache.systemUpdate;
                        // The icon is cached in a static field, so only a composition that finds
                        // the field null builds it.
                        if (icon == null) {
                            // Built once and cached for later compositions.
                            VectorBuilder builder = new VectorBuilder("Filled.SystemUpdate", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                                    0, false, 96);
                            int fillType = PathDefaults.fillType;
                            SolidFill fill = new SolidFill(ColorValue.black);
                            PathCommands path = new PathCommands((byte) 1);
                            // The path holds three closed subpaths on a 24-unit grid, added with
                            // one black solid fill.
                            path.moveTo(17.0F, 1.01F);
                            path.lineTo(7.0F, 1.0F);
                            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.verticalLineToRelative(18.0F);
                            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.horizontalLineToRelative(10.0F);
                            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            path.lineTo(19.0F, 3.0F);
                            path.curveToRelative(0.0F, -1.1F, -0.9F, -1.99F, -2.0F, -1.99F);
                            path.close();
                            path.moveTo(17.0F, 19.0F);
                            path.lineTo(7.0F, 19.0F);
                            path.lineTo(7.0F, 5.0F);
                            path.horizontalLineToRelative(10.0F);
                            path.verticalLineToRelative(14.0F);
                            path.close();
                            path.moveTo(16.0F, 13.0F);
                            path.horizontalLineToRelative(-3.0F);
                            path.lineTo(13.0F, 8.0F);
                            path.horizontalLineToRelative(-2.0F);
                            path.verticalLineToRelative(5.0F);
                            path.lineTo(8.0F, 13.0F);
                            path.lineToRelative(4.0F, 4.0F);
                            path.lineToRelative(4.0F, -4.0F);
                            path.close();
                            VectorBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            IconCache.systemUpdate = icon;
                        }
                        long accent = Palette.accent;
                        // Tinted with the accent colour, which the download progress bar reuses.
                        IconViews.icon(icon, null, null, accent, composer, 48, 4);
                        ComposeStrings.spacer(composer, SizeModifiers.paddingEdges(modifier, 10.0F, 0.0F, 0.0F, 14));
                        TextViews.text(ComposeStrings.stringResource(R.string.update_title, composer), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, UiKit.typography(composer).title, composer, 0, 0, 131070);
                        // Closes the header row node.
                        composer.endGroup(true);
                        ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 12.0F));
                        // The state is read again here to pick which body follows the 12dp spacer
                        // under the header.
                        UpdateState value = (UpdateState) updateState.getValue();
                        // UpdateAvailable shows the version body, the notes when not blank, then
                        // Update now and, unless mandatory, Later.
                        if (value instanceof UpdateAvailable) {
                            composer.startGroup(-1477183044);
                            TextViews.text(ComposeStrings.formattedString(R.string.update_body, new Object[]{info.versionName},
                                    composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    UiKit.typography(composer).body, composer, 0, 0, 131070);
                            // Notes that are blank, including whitespace-only text, skip the 8dp
                            // spacer and the caption.
                            if (!StringHelpers.isBlank(info.notes)) {
                                composer.startGroup(-1477026773);
                                ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 8.0F));
                                TextViews.text(info.notes, null, Palette.textSecondary, 0L, null, null, 0L, null, 0L, 0,
                                        false, 0, 0, UiKit.typography(composer).caption, composer, 0, 0, 131066);
                                composer.endGroup(false);
                            } else {
                                composer.startGroup(-1476842261);
                                composer.endGroup(false);
                            }
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 20.0F));
                            // Button rows space their children 12 apart and align them to the top.
                            // Each state that has buttons builds the same kind of row.
                            MeasurePolicy buttonRules = RowLayout.measurePolicy(
                                    new SpacedArrangement(12.0F, new AlignmentLambda((byte) 8)), rowTop, composer, 6);
                            int buttonsHash = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap buttonsLocals = composer.currentLocals();
                            ModifierSpec buttonsModifier = LayoutNodes.materializeModifier(composer, modifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, buttonRules);
                            NodeUpdater.set(setLocals, composer, buttonsLocals);
                            GroupCompose.applyKeyHash(buttonsHash, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, buttonsModifier);
                            String updateLabel = ComposeStrings.stringResource(R.string.update_now, composer);
                            // Update now keeps its action until manager or info changes instance,
                            // and it gets the focus handle.
                            boolean changed = composer.changedInstance(manager) | composer.changedInstance(info);
                            Object action = composer.rememberedValue();
                            if (changed || action == empty) {
                                action = new UpdateAction(manager, info, (byte) 1);
                                composer.updateRememberedValue(action);
                            }
                            CommonWidgets.actionButton(updateLabel, (NoArgFunction) action,
                                    FocusModifiers.focusWith(modifier, focus), null, true, composer, 24576, 8);
                            // With mandatory true, only Update now remains. Both outcomes open a
                            // group with its own key, closed by the shared endGroup below.
                            if (!mandatory) {
                                composer.startGroup(1947185970);
                                CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.update_later, composer), onLater,
                                        null, null, false, composer, 0, 28);
                            } else {
                                composer.startGroup(233275783);
                            }
                            // Three closes in order: the Later group, the button row node, then
                            // the UpdateAvailable group. Dropping or reordering one leaves the
                            // composer's groups unbalanced.
                            composer.endGroup(false);
                            composer.endGroup(true);
                            composer.endGroup(false);
                        } else if (value instanceof UpdateDownloading) {
                            // UpdateDownloading shows a percentage, a 12dp spacer and a full-width
                            // linear bar.
                            composer.startGroup(-1476372487);
                            Object[] progressArgs = new Object[1];
                            UpdateDownloading downloading = (UpdateDownloading) value;
                            // The fraction is scaled and truncated: progress 0.427 becomes 42.7,
                            // then 42, and a value of 1 gives 100.
                            progressArgs[0] = (int) (downloading.progress * 100.0F);
                            TextViews.text(ComposeStrings.formattedString(R.string.update_downloading, progressArgs, composer),
                                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    UiKit.typography(composer).body, composer, 0, 0, 131070);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 12.0F));
                            // The progress supplier is rebuilt whenever the state instance
                            // changes, so each new UpdateDownloading value gets a fresh
                            // ProgressLambdas bound to it.
                            boolean changed = composer.changedInstance(value);
                            Object progress = composer.rememberedValue();
                            if (changed || progress == empty) {
                                progress = new ProgressLambdas(downloading, (byte) 7);
                                composer.updateRememberedValue(progress);
                            }
                            // The bar draws in the accent colour over the track colour.
                            ProgressBars.linear((NoArgFunction) progress, SizeModifierFactory.fillMaxWidth(modifier, 1.0F), accent,
                                    Palette.track, 0, 0.0F, null, composer, 48, 112);
                            composer.endGroup(false);
                        } else if (value instanceof UpdateInstalling) {
                            // UpdateInstalling shows only a status line.
                            composer.startGroup(-47611885);
                            TextViews.text(ComposeStrings.stringResource(R.string.update_installing, composer), null, 0L, 0L, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, UiKit.typography(composer).body, composer, 0, 0,
                                    131070);
                            composer.endGroup(false);
                        } else if (value instanceof UpdateNeedsPermission) {
                            // UpdateNeedsPermission explains the missing permission and offers
                            // Open settings, which is focused, and Try install. It never offers
                            // Later.
                            composer.startGroup(-1475788757);
                            TextViews.text(ComposeStrings.stringResource(R.string.update_permission_title, composer), null, 0L, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, UiKit.typography(composer).subtitle,
                                    composer, 0, 0, 131070);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 8.0F));
                            TextViews.text(ComposeStrings.stringResource(R.string.update_permission_body, composer), null,
                                    Palette.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    UiKit.typography(composer).caption, composer, 0, 0, 131066);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 20.0F));
                            MeasurePolicy buttonRules = RowLayout.measurePolicy(
                                    new SpacedArrangement(12.0F, new AlignmentLambda((byte) 8)), rowTop, composer, 6);
                            int buttonsHash = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap buttonsLocals = composer.currentLocals();
                            ModifierSpec buttonsModifier = LayoutNodes.materializeModifier(composer, modifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, buttonRules);
                            NodeUpdater.set(setLocals, composer, buttonsLocals);
                            GroupCompose.applyKeyHash(buttonsHash, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, buttonsModifier);
                            String settingsLabel = ComposeStrings.stringResource(R.string.update_open_settings, composer);
                            boolean contextChanged = composer.changedInstance(context);
                            Object openSettings = composer.rememberedValue();
                            if (contextChanged || openSettings == empty) {
                                // Open settings keeps its ContextAction until the context instance
                                // changes.
                                openSettings = new ContextAction(context, (byte) 3);
                                composer.updateRememberedValue(openSettings);
                            }
                            CommonWidgets.actionButton(settingsLabel, (NoArgFunction) openSettings,
                                    FocusModifiers.focusWith(modifier, focus), null, true, composer, 24576, 8);
                            String installLabel = ComposeStrings.stringResource(R.string.update_try_install, composer);
                            boolean managerChanged = composer.changedInstance(manager);
                            Object tryInstall = composer.rememberedValue();
                            // Try install holds a ProgressLambdas bound to the manager, rebuilt
                            // when the manager instance changes.
                            if (managerChanged || tryInstall == empty) {
                                tryInstall = new ProgressLambdas(manager, (byte) 6);
                                composer.updateRememberedValue(tryInstall);
                            }
                            CommonWidgets.actionButton(installLabel, (NoArgFunction) tryInstall, null, null, false,
                                    composer, 0, 28);
                            // Closes the permission button row node, then this state's group.
                            composer.endGroup(true);
                            composer.endGroup(false);
                        } else if (value instanceof UpdateFailed) {
                            // UpdateFailed shows the failure message in the error colour, then
                            // Retry, which is focused, and Later unless mandatory.
                            composer.startGroup(-1474469025);
                            TextViews.text(ComposeStrings.formattedString(R.string.update_failed,
                                    new Object[]{((UpdateFailed) value).message}, composer), null, Palette.error, 0L, null,
                                    null, 0L, null, 0L, 0, false, 0, 0, UiKit.typography(composer).body, composer, 0, 0,
                                    131066);
                            ComposeStrings.spacer(composer, SizeModifierFactory.height(modifier, 20.0F));
                            MeasurePolicy buttonRules = RowLayout.measurePolicy(
                                    new SpacedArrangement(12.0F, new AlignmentLambda((byte) 8)), rowTop, composer, 6);
                            int buttonsHash = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap buttonsLocals = composer.currentLocals();
                            ModifierSpec buttonsModifier = LayoutNodes.materializeModifier(composer, modifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, buttonRules);
                            NodeUpdater.set(setLocals, composer, buttonsLocals);
                            GroupCompose.applyKeyHash(buttonsHash, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, buttonsModifier);
                            String retryLabel = ComposeStrings.stringResource(R.string.retry, composer);
                            boolean changed = composer.changedInstance(manager) | composer.changedInstance(info);
                            Object retry = composer.rememberedValue();
                            if (changed || retry == empty) {
                                // Retry uses the same UpdateAction type as Update now, but with
                                // variant byte 0 instead of 1.
                                retry = new UpdateAction(manager, info, (byte) 0);
                                composer.updateRememberedValue(retry);
                            }
                            CommonWidgets.actionButton(retryLabel, (NoArgFunction) retry,
                                    FocusModifiers.focusWith(modifier, focus), null, true, composer, 24576, 8);
                            if (!mandatory) {
                                composer.startGroup(816511180);
                                CommonWidgets.actionButton(ComposeStrings.stringResource(R.string.update_later, composer), onLater,
                                        null, null, false, composer, 0, 28);
                            } else {
                                composer.startGroup(-457904339);
                            }
                            // Closes the Later group, the button row node and the UpdateFailed
                            // group, in that order.
                            composer.endGroup(false);
                            composer.endGroup(true);
                            composer.endGroup(false);
                        } else {
                            // UpdateIdle emits an empty group after the header. Any other state
                            // opens and closes its own group, calls Failures.noBranch and returns
                            // null instead of Unit.
                            if (!CoreHelpers.areEqual(value, UpdateIdle.INSTANCE)) {
                                composer.startGroup(-47650572);
                                composer.endGroup(false);
                                Failures.noBranch();
                                return null;
                            }
                            composer.startGroup(-47545093);
                            composer.endGroup(false);
                        }
                        // Closes the outer dialog column opened before the header.
                        composer.endGroup(true);
                    } else {
                        composer.skipRest();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds variant 5 from the Off callback, focus handle, current selection, track list and
     * select callback.
     */
    public ContentLambdas(NoArgFunction fourth, FocusHandle first, Boolean second, List third, OneArgFunction fifth) {
        variant = 5;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Builds variant 4 from the box modifier, bounds state, content, overlay and dismiss callback.
     */
    public ContentLambdas(ModifierSpec fifth, MutableState first, ComposableLambda second, OverlayContent third,
            NoArgFunction fourth) {
        variant = 4;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds variant 7; third and fourth are stored as given and never cast by invoke.
     */
    public ContentLambdas(InputState first, InputConfig second, Object third, Object fourth, InputStyle fifth, int mask) {
        variant = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Takes the variant directly and is the only constructor here for variants 2, 3 and 6 and the
     * update dialog. Callers must place each value in the slot that branch casts from.
     */
    public ContentLambdas(Object first, Object second, Object third, Object fourth, Object fifth, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds variant 0; the extra string is passed last but stored in third.
     */
    public ContentLambdas(String first, String second, NoArgFunction fourth, ModifierSpec fifth, String third, int mask) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }
}
