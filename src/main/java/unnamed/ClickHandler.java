package unnamed;

import com.brivetor.player.player.PlayerActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda class for two call sites. Kind 16: the PlayerActivity's view-model factory producer.
 * Kind 28: the guide's day picker, selecting day n on the ChannelContainer.
 */
public final class ClickHandler implements Function0<Object>, OneArgFunction {
    private final Object owner;
    private final byte kind;

    public ClickHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new PlayerViewModelFactory((PlayerActivity) owner);
    }

    @Override
    public Object invoke(Object day) {
        ((ChannelContainer) owner).selectDay(((Number) day).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
