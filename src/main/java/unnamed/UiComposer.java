package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The composer of the plain Compose stand-in (no layout, no pixels). It runs compiled composables
 * against a tree of keyed groups kept between compositions: each group holds its remembered slots
 * (rememberedValue/updateRememberedValue, changed), its child groups and, for node groups, the
 * LayoutNode it emitted. Groups are matched by key in order; unvisited groups and slots are dropped
 * at the end of their parent (their Remembered values forgotten, effects cancelled). The
 * Composition re-runs the whole content when a state read during the last run is written, so no
 * body is ever skipped.
 */
public final class UiComposer extends Composer {
    static final int NODE_KEY = 125;

    /** True while the current group is being created (nodes are then created, not reused). */
    public boolean inserting;
    /** Hash of the keys from the root to the current group. */
    public long compoundKeyHash;
    public final Object writer = this;
    public boolean forceScopes;
    public boolean sourceMarkers;
    public final Composition composition;

    static final class Group {
        final int key;
        final Object dataKey;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        LayoutNode node;
        RestartScope scope;
        boolean marked;

        Group(int key, Object dataKey) {
            this.key = key;
            this.dataKey = dataKey;
        }
    }

    private static final class Frame {
        final Group group;
        final boolean isNew;
        final long hash;
        int slot;
        int child;

        Frame(Group group, boolean isNew, long hash) {
            this.group = group;
            this.isNew = isNew;
            this.hash = hash;
        }
    }

    private static final class NodeFrame {
        final LayoutNode node;
        final ArrayList<LayoutNode> kids = new ArrayList<>();

        NodeFrame(LayoutNode node) {
            this.node = node;
        }
    }

    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<NodeFrame> nodes = new ArrayDeque<>();
    private final ArrayDeque<RestartScope> scopes = new ArrayDeque<>();
    private final ArrayDeque<LocalsMap> providers = new ArrayDeque<>();
    private LocalsMap locals = LocalsMap.EMPTY;

    UiComposer(Composition composition) {
        this.composition = composition;
    }

    void begin(Group root, boolean isNew, LayoutNode rootNode, LocalsMap base) {
        frames.clear();
        nodes.clear();
        scopes.clear();
        providers.clear();
        locals = base;
        frames.push(new Frame(root, isNew, 0));
        nodes.push(new NodeFrame(rootNode));
        sync();
    }

    void end() {
        Frame f = frames.pop();
        trim(f);
        NodeFrame nf = nodes.pop();
        nf.node.setChildren(nf.kids);
    }

    private void sync() {
        Frame f = frames.peek();
        inserting = f != null && f.isNew;
        compoundKeyHash = f == null ? 0 : f.hash;
    }

    // ---- groups ----

    public void startGroup(int key, Object dataKey) {
        Frame f = frames.peek();
        List<Group> children = f.group.children;
        Group g = null;
        if (!f.isNew) {
            for (int i = f.child; i < children.size(); i++) {
                Group c = children.get(i);
                if (c.key == key && Objects.equals(c.dataKey, dataKey)) {
                    g = c;
                    if (i != f.child) {
                        children.remove(i);
                        children.add(f.child, c);
                    }
                    break;
                }
            }
        }
        boolean isNew = g == null;
        if (isNew) {
            g = new Group(key, dataKey);
            children.add(f.child, g);
        }
        f.child++;
        frames.push(new Frame(g, isNew || f.isNew, f.hash * 31 + key + (dataKey == null ? 0 : dataKey.hashCode())));
        sync();
    }

    public void startGroup(int key) {
        startGroup(key, null);
    }

    public void startReplaceGroup(int key) {
        startGroup(key, null);
    }


    /** Closes the current group; true closes a node group opened by startNode. */
    public void endGroup(boolean isNode) {
        Frame f = frames.pop();
        trim(f);
        if (isNode) {
            NodeFrame nf = nodes.pop();
            nf.node.setChildren(nf.kids);
            nodes.peek().kids.add(nf.node);
        }
        sync();
    }


    private void trim(Frame f) {
        ArrayList<Object> slots = f.group.slots;
        while (slots.size() > f.slot) {
            forget(slots.remove(slots.size() - 1));
        }
        ArrayList<Group> children = f.group.children;
        while (children.size() > f.child) {
            dispose(children.remove(children.size() - 1));
        }
    }

    private void dispose(Group g) {
        for (Object v : g.slots) {
            forget(v);
        }
        for (Group c : g.children) {
            dispose(c);
        }
        if (g.node != null && composition.focused == g.node) {
            composition.focused = null;
        }
    }

    private static void forget(Object v) {
        if (v instanceof Remembered) {
            ((Remembered) v).onForgotten();
        }
    }

    public void startRestartGroup(int key) {
        startGroup(key, null);
        Group g = frames.peek().group;
        if (g.scope == null) {
            g.scope = new RestartScope();
        }
        g.scope.reads.clear();
        scopes.push(g.scope);
    }

    public RestartScope endRestartGroup() {
        RestartScope scope = scopes.pop();
        endGroup(false);
        return scope;
    }

    /** Marks the current group as holding a composition context (SlotWriter.markGroup). */
    public void markGroup() {
        frames.peek().group.marked = true;
    }

    /** The innermost restart scope being composed, or null. */
    public RestartScope currentScope() {
        return scopes.peek();
    }

    // ---- skipping ----

    /** This runtime recomposes whole contents, so no body is ever skipped. */
    public boolean skipping() {
        return false;
    }

    public boolean shouldExecute(int forceBit, boolean paramsChanged) {
        return paramsChanged || forceBit != 0 || !skipping();
    }

    public boolean shouldCompose(int forceBit, boolean paramsChanged) {
        return shouldExecute(forceBit, paramsChanged);
    }


    /** Keeps the rest of the current group (slots, child groups and their nodes) as it was. */
    public void skipToGroupEnd() {
        Frame f = frames.peek();
        List<Group> children = f.group.children;
        for (int i = f.child; i < children.size(); i++) {
            collectNodes(children.get(i), nodes.peek().kids);
        }
        f.child = children.size();
        f.slot = f.group.slots.size();
    }

    public void skipRest() {
        skipToGroupEnd();
    }


    private static void collectNodes(Group g, List<LayoutNode> out) {
        if (g.node != null) {
            out.add(g.node);
            return;
        }
        for (Group c : g.children) {
            collectNodes(c, out);
        }
    }

    // ---- slots ----

    public Object rememberedValue() {
        Frame f = frames.peek();
        ArrayList<Object> slots = f.group.slots;
        if (f.slot < slots.size()) {
            return slots.get(f.slot++);
        }
        slots.add(SlotMarker.EMPTY);
        f.slot++;
        return SlotMarker.EMPTY;
    }

    public void updateRememberedValue(Object value) {
        Frame f = frames.peek();
        Object old = f.group.slots.set(f.slot - 1, value);
        if (old != value) {
            forget(old);
        }
    }



    public Object nextSlot() {
        return rememberedValue();
    }

    public void updateValue(Object value) {
        updateRememberedValue(value);
    }

    private boolean compare(Object value, boolean byIdentity) {
        Object old = rememberedValue();
        boolean same = old != SlotMarker.EMPTY && (byIdentity ? old == value : Objects.equals(old, value));
        if (!same) {
            Frame f = frames.peek();
            f.group.slots.set(f.slot - 1, value);
        }
        return !same;
    }

    public boolean changed(Object value) {
        return compare(value, false);
    }

    public boolean changed(int value) {
        return compare(value, false);
    }

    public boolean changed(long value) {
        return compare(value, false);
    }

    public boolean changedInstance(Object value) {
        return compare(value, true);
    }



    // ---- nodes ----

    public void startNode() {
        startGroup(NODE_KEY, null);
    }


    public void createNode(NodeFactory factory) {
        LayoutNode node = factory.create();
        node.owner = composition;
        frames.peek().group.node = node;
        nodes.push(new NodeFrame(node));
    }


    public void useNode() {
        Group g = frames.peek().group;
        if (g.node == null) {
            createNode(NodeFactory.INSTANCE);
            return;
        }
        nodes.push(new NodeFrame(g.node));
    }


    /** The node opened by the last createNode/useNode and not yet closed. */
    public LayoutNode currentNode() {
        return nodes.peek().node;
    }

    /**
     * Emits a leaf node (Text, Image, Icon, Spacer, ...) with its modifier, text and image URL and
     * closes it; returns it for further fields (style, payload).
     */
    public LayoutNode emitLeaf(String kind, ModifierSpec modifier, String text, String imageUrl) {
        startNode();
        if (inserting) {
            createNode(NodeFactory.INSTANCE);
        } else {
            useNode();
        }
        LayoutNode node = currentNode();
        node.kind = kind;
        node.text = text;
        node.imageUrl = imageUrl;
        node.setModifier(modifier);
        endGroup(true);
        return node;
    }

    // ---- composition locals ----

    public Object consume(Object key) {
        return locals.get((LocalKey) key);
    }

    public Object readLocal(LocalKey key) {
        return locals.get(key);
    }

    public LocalsMap currentLocals() {
        return locals;
    }

    /** CompositionLocalProvider: provides value for key until the matching endProviders. */
    public void startProviders(LocalKey key, Object value) {
        providers.push(locals);
        locals = locals.plus(key, value);
    }

    public void endProviders() {
        locals = providers.pop();
    }
}
