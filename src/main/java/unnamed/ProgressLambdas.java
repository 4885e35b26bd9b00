package unnamed;

/**
 * Two small functions of the update dialog: tag 7 reads the download progress (0..1) for the
 * progress bar, tag 6 asks the update manager to try the install again.
 */
public final class ProgressLambdas implements NoArgFunction {
    public final Object target;
    public final byte tag;

    public ProgressLambdas(UpdateDownloading downloading, byte tag) {
        this.target = downloading;
        this.tag = tag;
    }

    public ProgressLambdas(UpdateManager manager, byte tag) {
        this.target = manager;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        if (tag == 7) {
            return ((UpdateDownloading) target).progress;
        }
        ((UpdateManager) target).tryInstall();
        return kotlin.Unit.INSTANCE;
    }
}
