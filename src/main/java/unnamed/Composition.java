package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * One composed content of the plain Compose stand-in: the root node, the group tree its composer
 * keeps, the states read by the last run (observers), the focused node and the coroutine scope of
 * its effects. A write to an observed state schedules a new run on the main looper (settle() runs
 * it at once). print/find/click/focus are the test API.
 */
public final class Composition {
    private static final ArrayList<Composition> live = new ArrayList<>();
    private static Composition composing;

    /** States read by the last composition; a write to one of them recomposes. */
    public final HashSet<Object> observers = new HashSet<>();
    public final LayoutNode root = new LayoutNode();
    public final UiComposer composer = new UiComposer(this);
    private CoroutineScope scope;
    public LayoutNode focused;
    /** Run after each composition (ComposeSupport shows the printout in the activity). */
    public Runnable onComposed;
    private final UiComposer.Group rootGroup = new UiComposer.Group(0, null);
    private final ArrayList<Runnable> afterComposition = new ArrayList<>();
    private Handler handler;
    private LocalsMap locals;
    private Object content;
    private boolean composedOnce;
    private volatile boolean dirty;
    private boolean posted;
    private boolean disposed;
    private Thread thread;

    public Composition(LocalsMap locals) {
        this.locals = locals == null ? LocalsMap.EMPTY : locals;
        root.kind = "Root";
        root.owner = this;
        synchronized (live) {
            live.add(this);
        }
    }

    /** Composes content, a (composer, flags) composable such as a ComposableLambda. */
    public void setContent(Object content) {
        this.content = content;
        recompose();
    }

    static void recordRead(Object state) {
        Composition c = composing;
        if (c != null && Thread.currentThread() == c.thread) {
            synchronized (c.observers) {
                c.observers.add(state);
            }
            RestartScope scope = c.composer.currentScope();
            if (scope != null) {
                scope.reads.add(state);
            }
        }
    }

    static void recordWrite(Object state) {
        List<Composition> all;
        synchronized (live) {
            all = new ArrayList<>(live);
        }
        for (Composition c : all) {
            boolean seen;
            synchronized (c.observers) {
                seen = c.observers.contains(state);
            }
            if (seen) {
                c.invalidate();
            }
        }
    }

    /** The scope effects run in (Dispatchers.Main.immediate), cancelled by dispose(). */
    public CoroutineScope scope() {
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return scope;
    }

    /** Runs r once the current composition has finished (effects start there). */
    public void afterComposition(Runnable r) {
        afterComposition.add(r);
    }

    /** Marks the content for a new run, posted to the main looper (settle() runs it at once). */
    public void invalidate() {
        dirty = true;
        synchronized (this) {
            if (posted || disposed) {
                return;
            }
            posted = true;
            if (handler == null) {
                Looper main = Looper.getMainLooper();
                if (main == null) {
                    posted = false;
                    return;
                }
                handler = new Handler(main);
            }
        }
        handler.post(() -> {
            synchronized (this) {
                posted = false;
            }
            if (dirty) {
                recompose();
            }
        });
    }

    /** Runs the content again against the kept group tree. */
    public void recompose() {
        if (disposed || composing == this) {
            dirty = true;
            return;
        }
        Composition outer = composing;
        composing = this;
        thread = Thread.currentThread();
        dirty = false;
        synchronized (observers) {
            observers.clear();
        }
        afterComposition.clear();
        try {
            composer.begin(rootGroup, !composedOnce, root, locals);
            composedOnce = true;
            composer.startRestartGroup(-1);
            if (content != null) {
                ComposableLambda.call2(content, composer, 0);
            }
            composer.endRestartGroup();
            composer.end();
        } finally {
            composing = outer;
        }
        ArrayList<Runnable> effects = new ArrayList<>(afterComposition);
        afterComposition.clear();
        for (Runnable r : effects) {
            r.run();
        }
        if (onComposed != null) {
            onComposed.run();
        }
    }

    /** Recomposes while states written by handlers or effects ask for it (at most 20 runs). */
    public void settle() {
        for (int i = 0; dirty && i < 20; i++) {
            recompose();
        }
    }

    public void setFocus(LayoutNode node) {
        LayoutNode old = focused;
        if (old == node) {
            return;
        }
        focused = node;
        if (old != null) {
            notifyFocus(old, false);
        }
        if (node != null) {
            notifyFocus(node, true);
        }
        settle();
    }

    private static void notifyFocus(LayoutNode node, boolean hasFocus) {
        for (ModifierElement e : node.elements()) {
            if ("onFocusChanged".equals(e.name)) {
                ComposableLambda.call1(e.value, hasFocus);
            }
        }
    }

    public String print() {
        StringBuilder sb = new StringBuilder();
        for (LayoutNode c : root.children) {
            c.print(sb, 0);
        }
        return sb.toString();
    }

    /** The first node whose text is (else contains) text, or null. */
    public LayoutNode find(String text) {
        return root.find(text);
    }

    private LayoutNode require(String text) {
        LayoutNode n = find(text);
        if (n == null) {
            throw new IllegalStateException("no node with text \"" + text + "\" in\n" + print());
        }
        return n;
    }

    /** Clicks the clickable node holding this text, then recomposes what the handler changed. */
    public void click(String text) {
        require(text).click();
    }

    /** Focuses the focusable node holding this text (its onFocusChanged handlers run). */
    public void focus(String text) {
        require(text).requestFocus();
    }

    public void dispose() {
        disposed = true;
        composer.begin(rootGroup, false, root, locals);
        composer.end();
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
        synchronized (live) {
            live.remove(this);
        }
    }
}
