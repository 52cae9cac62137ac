package unnamed;

public class AutoDismiss {
    public boolean keepOpen;
}
