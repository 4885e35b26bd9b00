package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A node of the plain Compose stand-in's tree: a layout (Box, Row, Column, LazyColumn, by its
 * measure policy) or a leaf (Text, Image, Icon, Spacer, ...), with its modifier chain. It prints
 * itself as indented text and can be clicked or focused by a test.
 */
public final class LayoutNode {
    public Object measurePolicy;
    public LocalsMap locals;
    public int compositeKeyHash;
    public ModifierSpec modifier = EmptyModifier.INSTANCE;
    /** Leaf kind ("Text", "Image", ...); null for layouts, named after their measure policy. */
    public String kind;
    public String text;
    public String imageUrl;
    /** Text style, icon or other leaf value. */
    public Object style;
    public Object payload;
    /** Values set by other node setters (subcomposition state, context, measure block). */
    public final HashMap<String, Object> props = new HashMap<>();
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public LayoutNode parent;
    public Composition owner;

    void setChildren(List<LayoutNode> kids) {
        children.clear();
        children.addAll(kids);
        for (LayoutNode k : kids) {
            k.parent = this;
        }
    }

    public void setModifier(ModifierSpec m) {
        modifier = m == null ? EmptyModifier.INSTANCE : m;
        List<ModifierElement> list = elements();
        for (ModifierElement e : list) {
            if (e.value instanceof FocusHandle) {
                ((FocusHandle) e.value).node = this;
            }
        }
    }

    public List<ModifierElement> elements() {
        ArrayList<ModifierElement> list = new ArrayList<>();
        modifier.elements(list);
        return list;
    }

    /** Value of the first modifier element with this name, or null. */
    public Object element(String name) {
        return ModifierElement.find(modifier, name);
    }

    public String kind() {
        if (kind != null) {
            return kind;
        }
        return measurePolicy instanceof MeasurePolicy ? ((MeasurePolicy) measurePolicy).kind : "Layout";
    }

    public boolean isClickable() {
        return element("clickable") != null;
    }

    public boolean isFocusable() {
        return isClickable() || element("focusable") != null || element("focusRequester") != null;
    }

    public boolean isFocused() {
        return owner != null && owner.focused == this;
    }

    /** Runs this node's click handler (the nearest clickable ancestor's when it has none). */
    public void click() {
        LayoutNode n = this;
        while (n != null && !n.isClickable()) {
            n = n.parent;
        }
        if (n == null) {
            throw new IllegalStateException("no clickable node at " + describe());
        }
        ComposableLambda.call0(n.element("clickable"));
        if (owner != null) {
            owner.settle();
        }
    }

    /** Moves the focus to this node (or its nearest focusable ancestor). */
    public void requestFocus() {
        LayoutNode n = this;
        while (n != null && !n.isFocusable()) {
            n = n.parent;
        }
        LayoutNode target = n == null ? this : n;
        if (target.owner != null) {
            target.owner.setFocus(target);
        }
    }

    /** Texts of this node and its descendants, joined by spaces (a button's label). */
    public String label() {
        StringBuilder sb = new StringBuilder();
        collectText(sb);
        return sb.toString().trim();
    }

    private void collectText(StringBuilder sb) {
        if (text != null) {
            sb.append(text).append(' ');
        }
        for (LayoutNode c : children) {
            c.collectText(sb);
        }
    }

    /** First node in this subtree whose text (or icon name) equals, else contains, the given text. */
    public LayoutNode find(String wanted) {
        LayoutNode exact = search(wanted, true);
        return exact != null ? exact : search(wanted, false);
    }

    private LayoutNode search(String wanted, boolean exact) {
        String own = text != null ? text : payload instanceof String ? (String) payload : null;
        if (own != null && (exact ? own.equals(wanted) : own.contains(wanted))) {
            return this;
        }
        for (LayoutNode c : children) {
            LayoutNode r = c.search(wanted, exact);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    public String describe() {
        StringBuilder sb = new StringBuilder(kind());
        if (text != null) {
            sb.append(" \"").append(text).append('"');
        }
        if (imageUrl != null) {
            sb.append(" url=").append(imageUrl);
        }
        if (payload instanceof String) {
            sb.append(" ").append(payload);
        }
        if (isClickable()) {
            sb.append(" [clickable]");
        }
        if (isFocused()) {
            sb.append(" [focused]");
        }
        Object sem = element("semantics");
        if (sem != null) {
            sb.append(" [").append(sem).append(']');
        }
        return sb.toString();
    }

    /** The subtree as indented text, one node a line. */
    public void print(StringBuilder out, int depth) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(describe()).append('\n');
        for (LayoutNode c : children) {
            c.print(out, depth + 1);
        }
    }

    @Override
    public String toString() {
        return describe();
    }
}
