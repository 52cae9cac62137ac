package unnamed;

import android.content.Context;

public class SettingsMenu {
    public Context context;
    public AccountState settings;
}
