package unnamed;

public class AccountActions {
    public AccountSession session;
}
