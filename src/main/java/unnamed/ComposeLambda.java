/*
 * Composable body lambda with two variants, chosen by kind. In kind 1, handled by the default
 * branch, it builds a settings status row. The row's title is the name of the playlist in
 * extraState, or a dash. Its detail is either the sync error or a "last loaded" string made from
 * the timestamp and three counts. In kind 0 it lays out a padded column with an optional channel
 * header, an index picker, then a list of items or a placeholder. Both variants ask the composer
 * whether to run and otherwise skip to the group end.
 */
package unnamed;

import kotlin.Unit;

import com.luxiatv.app.R;

import java.text.Format;
import java.text.NumberFormat;
import java.util.List;

public final class ComposeLambda implements TriFunction {
    /**
     * Selects the branch in invoke: the first constructor sets 0 and the second sets 1; any other
     * value would also take the default branch.
     */
    public final byte kind;
    /**
     * A ChannelContainer for kind 0, used to build the picker's click handler; for kind 1, a
     * second LongFormatter applied to the same timestamp.
     */
    public final Object owner;
    public final MutableState detailState;
    public final LongFormatter formatter;
    public final MutableState extraState;
    /**
     * For kind 0, a MutableState holding the item list; for kind 1, the NumberFormat used for the
     * three counts.
     */
    public final Object payload;

    public ComposeLambda(final ChannelContainer owner, final MutableState detailState, final LongFormatter formatter, final MutableState extraState, final MutableState payload) {
        this.kind = 0;
        this.owner = owner;
        this.detailState = detailState;
        this.formatter = formatter;
        this.extraState = extraState;
        this.payload = payload;
    }

    /**
     * Kind 1 constructor: formatter and owner format the same syncedAt value, and their outputs
     * are joined with a single space.
     */
    public ComposeLambda(final LongFormatter formatter, final LongFormatter owner, final NumberFormat payload, final MutableState detailState, final MutableState extraState) {
        this.kind = 1;
        this.formatter = formatter;
        this.owner = owner;
        this.payload = payload;
        this.detailState = detailState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(final Object receiver, final Object composerArg, final Object changedArg) {
        // Fields are copied into locals once, and each branch then casts the shared Object fields
        // to the type that its kind stores there.
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final State extraState = this.extraState;
        final MutableState detailState = this.detailState;
        final Object payload = this.payload;
        final Object owner = this.owner;
        final LongFormatter formatter = this.formatter;
        switch (kind) {
            default: {
                final LongFormatter secondFormatter = (LongFormatter) owner;
                final Format format = (NumberFormat) payload;
                final ContentScope scope = (ContentScope) receiver;
                final UiComposer composer = (UiComposer) composerArg;
                final int changed = (int) changedArg;
                scope.getClass();
                // With changed = 0x10 the masked value equals 0x10, so the second argument is
                // false; with 0x11 or 0x00 it is true.
                if (composer.shouldExecute(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final PlaylistSyncStatus summary = (PlaylistSyncStatus) detailState.getValue();
                    String detail;
                    // A null summary opens and closes an empty group and leaves detail null, which
                    // becomes "" in the row; each outcome uses its own group key.
                    if (summary == null) {
                        composer.startGroup(-1289710943);
                        composer.endGroup(false);
                        detail = null;
                    }
                    else {
                        final long loadedAt = summary.syncedAt;
                        final String error = summary.error;
                        // A non-null error takes priority, and its text is shown as-is instead of
                        // the counts.
                        if (error != null) {
                            composer.startGroup(-1288528159);
                            composer.endGroup(false);
                            detail = error;
                        }
                        else {
                            composer.startGroup(-1288526901);
                            // Four format arguments: the timestamp text (for example "A B" when
                            // the formatters return A and B), then the channel, movie and series
                            // counts, each passed through the NumberFormat.
                            final Object[] array = new Object[4];
                            final StringBuilder sb = new StringBuilder();
                            sb.append(formatter.format(loadedAt));
                            sb.append(" ");
                            sb.append(secondFormatter.format(loadedAt));
                            array[0] = sb.toString();
                            array[1] = format.format(Integer.valueOf(summary.channelCount));
                            array[2] = format.format(Integer.valueOf(summary.movieCount));
                            array[3] = format.format(Integer.valueOf(summary.seriesCount));
                            detail = ComposeStrings.formattedString(R.string.settings_last_loaded, array, composer);
                            composer.endGroup(false);
                        }
                    }
                    final Playlist playlist = (Playlist) extraState.getValue();
                    String title;
                    // The title falls back to an em dash when there is no playlist or the playlist
                    // has no name.
                    if (playlist == null || (title = playlist.name) == null) {
                        title = "\u2014";
                    }
                    // The error flag is true only when a summary exists and carries an error.
                    StatusRow.statusRow(title, (detail != null) ? detail : "", false, summary != null && summary.error != null, composer, 0, 4);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 0: {
                final ChannelContainer channelContainer = (ChannelContainer) owner;
                final State mutableState = (MutableState) payload;
                final ModifierSpec modifier = (ModifierSpec) receiver;
                final UiComposer composer = (UiComposer) composerArg;
                int changed = (int) changedArg;
                modifier.getClass();
                // When neither 0x2 nor 0x4 is set, the composer compares the modifier and records
                // 4 if it changed or 2 if it did not.
                if ((changed & 0x6) == 0x0) {
                    changed |= composer.changed(modifier) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 0x1, (changed & 0x13) != 0x12)) {
                    final ModifierSpec padded = SizeModifiers.padding(modifier, 12.0f, 0.0f, 2);
                    final MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(LayoutNodes.topArrangement, ComposeTokens.start, composer, 0);
                    // The key hash, current locals and materialized modifier are captured before
                    // startNode so they can be written into the node below.
                    final int hashCode = Long.hashCode(composer.compoundKeyHash);
                    final Object locals = composer.currentLocals();
                    final ModifierSpec materialized = LayoutNodes.materializeModifier(composer, padded);
                    composer.startNode();
                    final NodeFactory constructor = ComposeUiNode.nodeFactory;
                    // While inserting, a new node is created from the factory; otherwise the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    }
                    else {
                        composer.useNode();
                    }
                    // The policy, locals and key hash are written before reconcile, and the
                    // modifier is written after it.
                    final ComposeSetter setPolicy = ComposeTokens.setMeasurePolicy;
                    NodeUpdater.set(setPolicy, composer, columnPolicy);
                    final ComposeSetter setLocals = ComposeTokens.setLocals;
                    NodeUpdater.set(setLocals, composer, locals);
                    final ComposeSetter setKeyHash = ComposeTokens.setKeyHash;
                    NodeUpdater.set(setKeyHash, composer, hashCode);
                    NodeUpdater.reconcile(composer);
                    final ComposeSetter setModifier = ComposeTokens.setModifier;
                    NodeUpdater.set(setModifier, composer, materialized);
                    final ChannelEntity channel = (ChannelEntity) detailState.getValue();
                    final EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    // Without a channel no header row is emitted, only an empty group.
                    if (channel == null) {
                        composer.startGroup(-1198026765);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startGroup(-1198026764);
                        final Alignment alignment = ComposeTokens.centerVertically;
                        final ModifierSpec rowPadded = SizeModifiers.padding(emptyModifier, 0.0f, 8.0f, 1);
                        final MeasurePolicy rowPolicy = RowLayout.measurePolicy(LayoutNodes.startArrangement, alignment, composer, 48);
                        final int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                        final Object rowLocals = composer.currentLocals();
                        final ModifierSpec rowMaterialized = LayoutNodes.materializeModifier(composer, rowPadded);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        }
                        else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setPolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocals, composer, rowLocals);
                        // For the row, the key hash is written through applyKeyHash instead of the
                        // set-then-reconcile pair used for the column.
                        GroupCompose.applyKeyHash(rowHashCode, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, rowMaterialized);
                        // The header is a 64×40 logo with 6-radius rounded corners, a 12-wide
                        // spacer, then the channel name in the body style of the current
                        // typography.
                        TextComponents.posterImage(channel.logo, channel.name, SharedUtils.withShape(SizeModifierFactory.size(emptyModifier, 64.0f, 40.0f), Shapes.rounded(6.0f)), null, composer, 0, 8);
                        ComposeStrings.spacer(composer, SizeModifierFactory.width(emptyModifier, 12.0f));
                        TextViews.text(channel.name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((TypeScale) composer.consume(TypographyLocal.key)).body, composer, 0, 24960, 110590);
                        // endGroup(true) closes the row node, and endGroup(false) closes the
                        // channel group.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    }
                    final int selectedIndex = ((Number) extraState.getValue()).intValue();
                    // The click handler is kept across recompositions and rebuilt only when the
                    // container instance changes or no handler has been stored yet.
                    final boolean containerChanged = composer.changedInstance(channelContainer);
                    Object clickHandler = composer.rememberedValue();
                    final EmptyMarker empty = SlotMarker.EMPTY;
                    if (containerChanged || clickHandler == empty) {
                        clickHandler = new ClickHandler(channelContainer, (byte) 28);
                        composer.updateRememberedValue(clickHandler);
                    }
                    CoroutineUtils.indexPicker(selectedIndex, (OneArgFunction) clickHandler, composer, 0);
                    ComposeStrings.spacer(composer, SizeModifierFactory.height(emptyModifier, 8.0f));
                    // An empty list shows a placeholder with the guide_no_data text and an
                    // event-busy icon instead of the item list.
                    if (((List) mutableState.getValue()).isEmpty()) {
                        composer.startGroup(-1197453295);
                        TextComponents.placeholderText(ComposeStrings.stringResource(R.string.guide_no_data, composer), null, null, ArrayUtils.getEventBusyIcon(), null, composer, 0, 22);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startGroup(-1197334937);
                        final List items = (List) mutableState.getValue();
                        // The non-short-circuit | makes both changed() checks run on every pass,
                        // so each state is compared even when the first already differs.
                        final boolean itemsChanged = composer.changed(detailState) | composer.changed(formatter);
                        Object itemLambda = composer.rememberedValue();
                        // The item lambda is rebuilt only when detailState or formatter changed,
                        // or on first use.
                        if (itemsChanged || itemLambda == empty) {
                            itemLambda = new ListItemLambda(formatter, detailState, (byte) 0);
                            composer.updateRememberedValue(itemLambda);
                        }
                        CoroutineUtils.itemList(items, (TriFunction) itemLambda, composer, 0);
                        composer.endGroup(false);
                    }
                    // Closes the column node opened at the first startNode.
                    composer.endGroup(true);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
