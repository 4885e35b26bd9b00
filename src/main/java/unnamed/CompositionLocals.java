package unnamed;

/** The app's own composition locals, provided by the root content (ContentFactory). */
public final class CompositionLocals {
    /** The form factor; phones until the root provides the device's. */
    public static final LocalKey deviceType = LocalKey.of("LocalDeviceType", DeviceType.PHONE);
    /** The app's container (App.getContainer()). */
    public static final LocalKey dependencies = LocalKey.computed("LocalDependencies", new ValueMissing());

    private CompositionLocals() {
    }

    /** Default of LocalDependencies: reading it outside the root content is an error. */
    static final class ValueMissing implements Provider {
        @Override
        public Object provide() {
            throw new IllegalStateException("CompositionLocal LocalDependencies not present");
        }
    }
}
