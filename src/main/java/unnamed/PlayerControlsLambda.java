/*
 * Bundles the arguments of one of two composable bodies into a Function2 that is called with a
 * UiComposer and an Integer of change flags. Kind 0 lays out a row of movie action buttons. When a
 * resume position exists, the row has a resume button and a play-from-start button; otherwise it
 * has a single play button. A favourite toggle follows in both cases, and its label and icon track
 * the favourite state. Click handlers live in remembered composer slots and are rebuilt only when
 * their captured inputs change. Kind 1 hands its six values to LayoutNodes.playerControls.
 */
package unnamed;

import android.content.Context;

import com.luxiatv.app.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds the arguments for one of two composable bodies. The kind field records which constructor
 * ran, and invoke casts the six untyped fields back according to that kind.
 */
public final class PlayerControlsLambda implements Function2<Object, Object, Object> {

    /**
     * Only 0 and 1 are ever assigned; invoke takes any value other than 0 down the kind 1 path.
     */
    public final byte kind;

    /**
     * The six value fields keep constructor arguments in order, and their real types depend on
     * kind.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    /**
     * resumePositionMs may be null, and invoke then builds the single play button layout instead
     * of resume and play-from-start.
     */
    public PlayerControlsLambda(Long resumePositionMs, Context context, MovieDetailsModel viewModel, MovieEntity movieEntity, FocusHandle focusHandle, State favoriteState) {
        this.kind = (byte) 0;
        this.first = resumePositionMs;
        this.second = context;
        this.third = viewModel;
        this.fourth = movieEntity;
        this.fifth = focusHandle;
        this.sixth = favoriteState;
    }

    public PlayerControlsLambda(PlayerControlsState controlsState, NoArgFunction onPlayPause, NoArgFunction onBack, NoArgFunction onForward, NoArgFunction onTracks, NoArgFunction onResize, int flags) {
        // Kind 1 only forwards the stored values to LayoutNodes.playerControls.
        this.kind = (byte) 1;
        this.first = controlsState;
        this.second = onPlayPause;
        this.third = onBack;
        this.fourth = onForward;
        this.fifth = onTracks;
        this.sixth = onResize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Long resumePositionMs = (Long) first;
                Context context = (Context) second;
                MovieDetailsModel viewModel = (MovieDetailsModel) third;
                MovieEntity movieEntity = (MovieEntity) fourth;
                FocusHandle focusHandle = (FocusHandle) fifth;
                State favoriteState = (State) sixth;
                UiComposer composer = (UiComposer) composerArg;
                int flags = ((Integer) changed).intValue();
                // The body runs only when this call on the low change bits returns true. Otherwise
                // skipToGroupEnd() is called and nothing is emitted.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Row children are spaced 12.0f apart through SpacedArrangement.
                    MeasurePolicy measurePolicy = RowLayout.measurePolicy(new SpacedArrangement(12.0f, new AlignmentLambda((byte) 8)), ComposeTokens.top, composer, 6);
                    // This hash is stored on the row node at the setKeyHash step below.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap slot = composer.currentLocals();
                    ModifierSpec modifier = EmptyModifier.INSTANCE;
                    ModifierSpec modifierSpec = LayoutNodes.materializeModifier(composer, modifier);
                    NodeFactory.INSTANCE.getClass();
                    // Emit or reuse the row node, then apply its policy, locals, key hash and modifier
                    composer.startNode();
                    // While inserting, a fresh node comes from the factory; on recomposition the
                    // existing node is reused, and the setters that follow update it.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, measurePolicy);
                    NodeUpdater.set(ComposeTokens.setLocals, composer, slot);
                    NodeUpdater.set(ComposeTokens.setKeyHash, composer, Integer.valueOf(keyHash));
                    NodeUpdater.reconcile(composer);
                    NodeUpdater.set(ComposeTokens.setModifier, composer, modifierSpec);
                    EmptyMarker empty = SlotMarker.EMPTY;
                    if (resumePositionMs != null) {
                        // Each branch starts with its own key and ends with endGroup(false). Keep that
                        // pair inside the branch so the two layouts stay distinct.
                        composer.startReplaceGroup(-276056464);
                        // Integer division drops the milliseconds. For example, 3725000 ms gives
                        // 3725 s, which is at least 3600, so the text is 3725/3600=1,
                        // (3725%3600)/60=2 and 3725%60=5, giving "1:02:05". 125000 ms gives 125 s
                        // and so "2:05".
                        long seconds = resumePositionMs / 1000;
                        String positionText = seconds >= 3600 ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 3600), Long.valueOf((seconds % 3600) / 60), Long.valueOf(seconds % 60)}, 3)) : String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)}, 2));
                        // The position text fills the resume_from string resource.
                        String labelStr = ComposeStrings.formattedString(R.string.resume_from, new Object[]{positionText}, composer);
                        // The non-short-circuit | makes every changedInstance and changed call run on each pass, so
                        // the composer sees the same sequence of calls whichever input changed.
                        // The cached handler is rebuilt when any input changed or the slot still
                        // holds the empty marker.
                        boolean resumeChanged = composer.changedInstance(context) | composer.changedInstance(viewModel) | composer.changedInstance(movieEntity) | composer.changed(resumePositionMs.longValue());
                        // rememberedValue reads the next slot in call order, so each branch must
                        // read and update its slots in the same sequence on every pass.
                        Object resumeClick = composer.rememberedValue();
                        if (resumeChanged || resumeClick == empty) {
                            resumeClick = new ResumeActionLambda(context, viewModel, movieEntity, resumePositionMs, (byte) 1);
                            composer.updateRememberedValue(resumeClick);
                        }
                        // Only the first button in each layout gets the focus modifier tied to
                        // focusHandle; the later buttons pass null.
                        CommonWidgets.actionButton(labelStr, (NoArgFunction) resumeClick, FocusModifiers.focusWith(modifier, focusHandle), IconCache.playArrow(), true, composer, 24576, 0);
                        String labelStr2 = ComposeStrings.stringResource(R.string.play_from_start, composer);
                        // The play-from-start handler doesn't capture the resume position, so its
                        // change test leaves that value out.
                        boolean startChanged = composer.changedInstance(context) | composer.changedInstance(viewModel) | composer.changedInstance(movieEntity);
                        Object startClick = composer.rememberedValue();
                        if (startChanged || startClick == empty) {
                            startClick = new PlayActionLambda(context, viewModel, movieEntity, (byte) 0);
                            composer.updateRememberedValue(startClick);
                        }
                        // Replay icon vector, built once and cached
                        VectorIcon replayIcon = IconCache.replay;
                        // The vector is built on first use and kept in the static
                        // IconCache.replay, so later compositions reuse the same instance.
                        if (replayIcon == null) {
                            VectorBuilder builder = new VectorBuilder("Filled.Replay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = PathDefaults.fillType;
                            SolidFill fill = new SolidFill(ColorValue.black);
                            PathCommands path = new PathCommands((byte) 1);
                            path.moveTo(12.0f, 5.0f);
                            path.verticalLineTo(1.0f);
                            path.lineTo(7.0f, 6.0f);
                            path.lineToRelative(5.0f, 5.0f);
                            path.verticalLineTo(7.0f);
                            path.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                            path.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f);
                            path.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f);
                            path.horizontalLineTo(4.0f);
                            path.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
                            path.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f);
                            path.reflectiveCurveToRelative(-3.58f, -8.0f, -8.0f, -8.0f);
                            path.close();
                            // The closed path is added with a solid black fill before the builder
                            // produces the icon.
                            VectorBuilder.addPath(builder, path.nodes, fill);
                            replayIcon = builder.build();
                            IconCache.replay = replayIcon;
                        }
                        // This button gets no focus modifier, so focus stays with the resume
                        // button.
                        CommonWidgets.actionButton(labelStr2, (NoArgFunction) startClick, null, replayIcon, false, composer, 0, 20);
                        composer.endGroup(false);
                    } else {
                        // The no-resume branch has a different group key from the resume branch,
                        // so the composer treats the two layouts as separate groups.
                        composer.startReplaceGroup(-275536625);
                        String labelStr3 = ComposeStrings.stringResource(R.string.play, composer);
                        boolean playChanged = composer.changedInstance(context) | composer.changedInstance(viewModel) | composer.changedInstance(movieEntity);
                        Object playClick = composer.rememberedValue();
                        if (playChanged || playClick == empty) {
                            playClick = new PlayActionLambda(context, viewModel, movieEntity, (byte) 1);
                            composer.updateRememberedValue(playClick);
                        }
                        // With no resume position, the play button takes the focus modifier
                        // instead.
                        CommonWidgets.actionButton(labelStr3, (NoArgFunction) playClick, FocusModifiers.focusWith(modifier, focusHandle), IconCache.playArrow(), true, composer, 24576, 0);
                        composer.endGroup(false);
                    }
                    // The favourite flag is read here for the label and again below for the icon,
                    // so both come from the same state value.
                    String labelStr4 = ComposeStrings.stringResource(((Boolean) favoriteState.getValue()).booleanValue() ? R.string.favorite_remove : R.string.favorite_add, composer);
                    // The handler captures only viewModel, so that is the only input checked for
                    // changes.
                    boolean favoriteChanged = composer.changedInstance(viewModel);
                    Object favoriteClick = composer.rememberedValue();
                    if (favoriteChanged || favoriteClick == empty) {
                        // Bound reference to viewModel.toggleFavorite, so clicking flips the
                        // favourite flag through the model.
                        favoriteClick = new ReferenceActionLambda(0, viewModel, MovieDetailsModel.class, "toggleFavorite", "toggleFavorite()V", 0, (byte) 3);
                        composer.updateRememberedValue(favoriteClick);
                    }
                    CommonWidgets.actionButton(labelStr4, (NoArgFunction) favoriteClick, null, ((Boolean) favoriteState.getValue()).booleanValue() ? IconCache.favorite() : IconCache.favoriteBorder(), false, composer, 0, 20);
                    // Closes the row once all its buttons have been emitted.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                // Kind 1 path; the casts restore the types the second constructor stored.
                PlayerControlsState controlsState = (PlayerControlsState) first;
                NoArgFunction onPlayPause = (NoArgFunction) second;
                NoArgFunction onBack = (NoArgFunction) third;
                NoArgFunction onForward = (NoArgFunction) fourth;
                NoArgFunction onTracks = (NoArgFunction) fifth;
                NoArgFunction onResize = (NoArgFunction) sixth;
                UiComposer composer2 = (UiComposer) composerArg;
                ((Integer) changed).getClass();
                LayoutNodes.playerControls(controlsState, onPlayPause, onBack, onForward, onTracks, onResize, composer2, ResultUtils.updateChangedFlags(3505));
                return unit;
        }
    }
}
