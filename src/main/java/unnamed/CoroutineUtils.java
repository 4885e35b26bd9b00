package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** The guide's day picker and list, and runBlocking. */
public final class CoroutineUtils {
    /** Days the guide offers, relative to today. */
    static final int FIRST_DAY = -1;
    static final int LAST_DAY = 6;

    private CoroutineUtils() {
    }

    /**
     * A row of day buttons from yesterday to six days ahead ("Mon 16"); the button of the
     * selected day offset is the primary one, and a click hands its offset to onSelect.
     */
    public static void indexPicker(int selectedDay, OneArgFunction onSelect, UiComposer composer, int changed) {
        UiKit.startLayout(composer, MeasurePolicy.row(new SpacedArrangement(8.0f, new AlignmentLambda((byte) 8)),
                Alignment.CenterVertically), SizeModifiers.padding(EmptyModifier.INSTANCE, 0.0f, 8.0f, 1));
        SimpleDateFormat format = new SimpleDateFormat("EEE d");
        for (int day = FIRST_DAY; day <= LAST_DAY; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, day);
            composer.startGroup(-1641205411, day);
            final int offset = day;
            CommonWidgets.actionButton(format.format(calendar.getTime()), () -> onSelect.invoke(offset), null, null,
                    day == selectedDay, composer, 0, 12);
            composer.endGroup(false);
        }
        composer.endGroup(true);
    }

    /** A lazy column with one row per item, each composed by itemContent(item, composer, flags). */
    public static void itemList(List items, TriFunction itemContent, UiComposer composer, int changed) {
        OneArgFunction content = scope -> {
            ((UiKit.LazyScope) scope).items(items, itemContent);
            return kotlin.Unit.INSTANCE;
        };
        UiKit.lazyColumn(SizeModifierFactory.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), null, null,
                new SpacedArrangement(4.0f, new AlignmentLambda((byte) 8)), null, null, true, null, content, composer, 0,
                246);
    }

    /** runBlocking(context) { block }: runs the suspend block to its end on this thread. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
