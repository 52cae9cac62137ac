package unnamed;

public abstract class BaseList {
}
