package unnamed;

public class ScreenHolder {
    public CategoryBrowser host;
}
