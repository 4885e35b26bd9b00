package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Material and foundation composables of the Compose stand-in: layouts, LazyColumn, images, buttons, progress. */
public final class UiKit {
    /** The app's image loader, made once per process (its memory cache is shared by all images). */
    private static ImageLoader imageLoader;
    private UiKit() {
    }

    /** Opens a layout node with this policy and modifier; close it with composer.endGroup(true). */
    public static LayoutNode startLayout(UiComposer composer, MeasurePolicy policy, ModifierSpec modifier) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(NodeFactory.INSTANCE);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(ComposeTokens.setMeasurePolicy, composer, policy);
        NodeUpdater.set(ComposeTokens.setLocals, composer, composer.currentLocals());
        GroupCompose.applyKeyHash(Long.hashCode(composer.compoundKeyHash), composer, ComposeTokens.setKeyHash, composer);
        NodeUpdater.set(ComposeTokens.setModifier, composer, modifier);
        return composer.currentNode();
    }

    public static TypeScale typography(UiComposer composer) {
        return (TypeScale) composer.consume(TypographyLocal.key);
    }

    /** LazyColumn(modifier, state, padding, arrangement, alignment, fling, userScroll, overscroll, content of a LazyScope). */
    public static void lazyColumn(ModifierSpec modifier, Object state, Object contentPadding, SpacedArrangement arrangement,
                                  Alignment alignment, Object fling, boolean userScroll, Object overscroll, Object content,
                                  UiComposer composer, int changed, int defaults) {
        MeasurePolicy policy = new MeasurePolicy("LazyColumn", arrangement, alignment, false);
        startLayout(composer, policy, modifier == null ? EmptyModifier.INSTANCE : modifier);
        LazyScope scope = new LazyScope();
        ComposableLambda.call1(content, scope);
        scope.compose(composer);
        composer.endGroup(true);
    }

    /** An image by URL: an Image leaf whose bitmap the app's image loader delivers. */
    public static void image(String url, String contentDescription, ModifierSpec modifier, UiComposer composer) {
        LayoutNode node = composer.emitLeaf("Image", modifier, null, url);
        node.props.put("contentDescription", contentDescription);
        if (composer.changed(url) && url != null) {
            node.payload = "loading";
            Composition composition = composer.composition;
            if (imageLoader == null) {
                Context context = ((Context) composer.consume(CompositionLocalErrors.context)).getApplicationContext();
                imageLoader = ((ImageLoaderFactory) context).newImageLoader(context);
            }
            imageLoader.load(url, (Function1<Object, kotlin.Unit>) result -> {
                if (url.equals(node.imageUrl)) {
                    node.props.put("image", result);
                    node.payload = result instanceof android.graphics.Bitmap ? "loaded " + ((android.graphics.Bitmap) result).getWidth()
                            + "x" + ((android.graphics.Bitmap) result).getHeight() : "failed";
                    composition.invalidate();
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** A clickable, focusable Row holding the label Text. */
    public static void button(String label, Object onClick, ModifierSpec modifier, UiComposer composer) {
        ModifierSpec m = FocusModifiers.clickable(modifier == null ? EmptyModifier.INSTANCE : modifier, onClick);
        startLayout(composer, MeasurePolicy.row(SpacedArrangement.Start, Alignment.CenterVertically), m);
        composer.emitLeaf("Text", EmptyModifier.INSTANCE, label, null);
        composer.endGroup(true);
    }

    /** An indeterminate progress indicator leaf. */
    public static void progress(ModifierSpec modifier, UiComposer composer) {
        composer.emitLeaf("Progress", modifier, null, null);
    }

    /** Items of a lazy list, composed in order when the list composes. */
    public static final class LazyScope {
        private final java.util.ArrayList<Object[]> entries = new java.util.ArrayList<>();

        /** One item: content is a (composer, flags) composable. */
        public void item(Object key, Object content) {
            entries.add(new Object[]{key, content, null});
        }

        /** One item per element: itemContent is an (item, composer, flags) composable. */
        public void items(List<?> list, Object itemContent) {
            for (Object item : list) {
                entries.add(new Object[]{item, itemContent, Boolean.TRUE});
            }
        }

        void compose(UiComposer composer) {
            for (Object[] e : entries) {
                composer.startGroup(-1, e[0]);
                if (e[2] == null) {
                    ComposableLambda.call2(e[1], composer, 0);
                } else {
                    ComposableLambda.call3(e[1], e[0], composer, 0);
                }
                composer.endGroup(false);
            }
        }
    }
}
