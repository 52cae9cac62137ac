package unnamed;

/** The account actions of the settings (DispatchTask run 12 and 13) on the repository's session. */
public class AccountActions {
    public AccountState session;

    public AccountActions(AccountState session) {
        this.session = session;
    }
}
